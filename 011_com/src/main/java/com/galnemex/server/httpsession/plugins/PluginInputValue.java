package com.galnemex.server.httpsession.plugins;

import com.galnemex.server.utils.VerifyBasicInput;

import libs.com.eclipsesource.json.JsonObject;

/**
 * PluginInputValue
 */ 
public class PluginInputValue
{
    private String label;                   // The label of a user input field in the UI.
    private String variableName;            // The name of the variable the user has to enter into the input field
    
    
    /**
     * Constructor
     * 
     * @param label                The label of a user input field in the UI.
     * @param variableName         The name of the variable the user has to enter into the input field
     * 
     * @throws IllegalArgumentException
     */
    public PluginInputValue(String label, String variableName) throws IllegalArgumentException 
    {
        if (!VerifyBasicInput.verifyHttpSessionPluginInputOutputLabel(label))
            throw new IllegalArgumentException("Invalid label");

        if (!VerifyBasicInput.verifyVariableName(variableName))
            throw new IllegalArgumentException("Invalid variable name");
        
        this.label        = label;
        this.variableName = variableName;
    }

    
    /**
     * Constructor for creating PluginInputValue instances from JSON data.
     * 
     * @param pluginInputValueJsonObject    single plug-in input value (JSON)
     */    
    public PluginInputValue(JsonObject pluginInputValueJsonObject) throws IllegalArgumentException 
    {
        // Read but not used; no check depends on it.
        String productVersion = pluginInputValueJsonObject.getString("productVersion", "");
        // Missing keys become empty strings, which then go through the same checks as the other
        // constructor.
        label                 = pluginInputValueJsonObject.getString("label", "");
        variableName          = pluginInputValueJsonObject.getString("variableName", "");

        if (!VerifyBasicInput.verifyHttpSessionPluginInputOutputLabel(label))
            throw new IllegalArgumentException("Invalid label");
        
        if (!VerifyBasicInput.verifyVariableName(variableName))
            throw new IllegalArgumentException("Invalid variable name");
   }
    
    
    /**
     * Get the label of a user input field in the UI.
     *
     * @return (String)
     */
    public String getLabel()
    {
        return label;
    }

    
    /**
     * Set the label of a user input field in the UI.
     * 
     * @param label          The label of a user input field in the UI.
     * 
     * @throws IllegalArgumentException
     */
    public void setLabel(String label) throws IllegalArgumentException
    {
        // This setter uses a different label check than the constructors, so a label accepted here
        // may be refused on reload.
        if (!VerifyBasicInput.verifyUserInputFieldLabel(label))
            throw new IllegalArgumentException("Invalid label");
        
        this.label = label;
    }

    
    /**
     * Get the name of the variable the user has to enter into the input field.
     *
     * @return (String)
     */
    public String getVariableName()
    {
        return variableName;
    }

    
    /**
     * Set the name of the variable the user has to enter into the input field.
     * 
     * @param variableName   The name of the variable the user has to enter into the input field.
     * 
     * @throws IllegalArgumentException
     */
    public void setVariableName(String variableName) throws IllegalArgumentException 
    {
        if (!VerifyBasicInput.verifyVariableName(variableName))
            throw new IllegalArgumentException("Invalid variable name");
        
        this.variableName = variableName;
    }
    
    
    /**
     * Returns the JSON object for this plug-in input value instance.
     * 
     * @return JsonObject
     */
    public JsonObject toJsonObject()
    {
        JsonObject pluginInputValueJsonObject = new JsonObject();
        
        // A fixed version string is always written, whatever value the instance was loaded with.
        pluginInputValueJsonObject.add("productVersion", "4.7.4");
        pluginInputValueJsonObject.add("label", label);
        pluginInputValueJsonObject.add("variableName", variableName);
        
        return pluginInputValueJsonObject;
    }
    
    
    /**
     * Dump instance to STDOUT 
     */
    public void dumpToStdout()
    {
        System.out.println("--- vvv --- " + this.getClass().getSimpleName() + " --- vvv ---");
        System.out.println("label = " + label);
        System.out.println("variableName = " + variableName);
        System.out.println("--- ^^^ --- " + this.getClass().getSimpleName() + " --- ^^^ ---");
    }
}
