/*
 * A Wicket text field that offers Ajax autocomplete suggestions and turns the submitted text back
 * into one of the suggested objects. Subclasses supply candidates through getChoices and display
 * text through getTextValue. The same getTextValue feeds both the suggestion renderer and the
 * converter. Each suggestion request stores the typed input in lastInput; on submit, the converter
 * runs getChoices again with that input and returns the first candidate whose text equals the
 * submitted value. So getChoices must return the same candidates for an input at both times.
 */
package com.nortetix.wicket.component;

import java.util.Iterator;
import java.util.Locale;

import org.apache.wicket.AttributeModifier;
import org.apache.wicket.behavior.Behavior;
import org.apache.wicket.extensions.ajax.markup.html.autocomplete.AbstractAutoCompleteTextRenderer;
import org.apache.wicket.extensions.ajax.markup.html.autocomplete.AutoCompleteBehavior;
import org.apache.wicket.extensions.ajax.markup.html.autocomplete.IAutoCompleteRenderer;
import org.apache.wicket.markup.html.form.TextField;
import org.apache.wicket.model.IModel;
import org.apache.wicket.util.convert.IConverter;

public abstract class AutoCompleteTextField extends TextField
{

    /**
     * Whatever was last typed in.  This is used by our typesafe converter.
     */
    private String lastInput;
    
   
    
  
    protected AutoCompleteTextField(String id)
    {
        this(id, null, false);
    }

  
    protected AutoCompleteTextField(String id, boolean preselect)
    {
        this(id, null, preselect);
    }

    /**
     * The field's type is Object, so the submitted text is converted through getConverter.
     */
    public AutoCompleteTextField(String id, IModel model, boolean preselect)
    {
        super(id, model, Object.class);
        // Switches off the browser's own form autocomplete so only the Ajax suggestions appear.
        add(new Behavior[] {
            new AttributeModifier("autocomplete", "off") 
        });
        // Delegates to the overridable getTextValue so each suggestion shows exactly the text the
        // converter later compares against.
        IAutoCompleteRenderer renderer = new AbstractAutoCompleteTextRenderer() {
            protected String getTextValue(Object object)
            {
                return AutoCompleteTextField.this.getTextValue(object);
            }

        };
        add(new Behavior[] {
            new AutoCompleteBehavior(renderer, preselect) {
        
                private static final long serialVersionUID = 1L;
        
                // Runs on every Ajax suggestion request; the input is remembered before the
                // choices are returned so the converter can rebuild the same list.
                protected Iterator getChoices(String input)
                {
                    AutoCompleteTextField.this.lastInput = input;
                    return AutoCompleteTextField.this.getChoices(input);
                }

            }
        });
    }

    /**
     * Final, so subclasses cannot bypass the lookup-based conversion; the type argument is ignored
     * and a new converter is built on every call.
     */
    public final IConverter getConverter(Class type)
    {
        return new IConverter() {

            public Object convertToObject(String value, Locale locale)
            {
                if(value == null)
                    return null;
                // Example: lastInput "ap" gives apple and apricot; a submitted "apricot" returns
                // the apricot object, while "apples" matches nothing and yields null. If no
                // suggestion was ever requested, getChoices receives null.
                Iterator it = AutoCompleteTextField.this.getChoices(lastInput);
                do
                {
                    if(!it.hasNext())
                        break;
                    Object eachObject = it.next();
                    String eachObjectString = getTextValue(eachObject);
                    if(value.equals(eachObjectString))
                        return eachObject;
                } while(true);
                return null;
            }

            public String convertToString(Object value, Locale locale)
            {
                return AutoCompleteTextField.this.getTextValue(value);
            }

        };
    }

  
    protected abstract Iterator getChoices(String s);

    /**
     * Default uses String.valueOf, so a null object shows as "null".
     */
    protected String getTextValue(Object object)
    {
        return String.valueOf(object);
    }
}
