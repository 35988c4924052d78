/*
 * Describes one user input field of a session: a label, an input type and a default value, each
 * checked through VerifyBasicInput and UserInputField before it is stored. Validation runs in a
 * fixed order: label, then type membership, then a general default-value check, then a
 * type-specific check for integer, real and boolean only. The first failure throws
 * HttpSessionInvalidDataException. The class also holds run-time state (a variable name, a current
 * value and an executed flag), which only toJsonObject(true) emits and which neither constructor
 * nor clone sets.
 */
package com.galnemex.server.httpsession;

import com.galnemex.server.product.UserInputField;
import com.galnemex.server.utils.VerifyBasicInput;

import libs.com.eclipsesource.json.JsonObject;

public class UserInputFieldSessionElement extends AbstractSessionElement
{
 	private String label;
 	private String inputType;
 	private String defaultValue;
	
 	// The following transient fields are only included by toJsonObject(true)
	private String variableName = "";
	private String currentValue = "";
	private boolean alreadyExecuted = false;

	
	public UserInputFieldSessionElement(String label, String inputType, String defaultValue) throws HttpSessionInvalidDataException
	{
		super(7);
		if (!VerifyBasicInput.verifyUserInputFieldLabel(label))
		{
			throw new HttpSessionInvalidDataException("Invalid label");
		}
		if (!UserInputField.VALID_INPUT_TYPE_SET.contains(inputType))
		{
			throw new HttpSessionInvalidDataException("Invalid input type");
		}
		if (!VerifyBasicInput.verifyUserInputFieldDefaultValue(defaultValue))
		{
			throw new HttpSessionInvalidDataException("Invalid default value");
		}
		// The default value must pass the check for the chosen type; any other type accepted by
		// VALID_INPUT_TYPE_SET gets only the general check above.
		switch (inputType)
		{
			case "integer": 
				if (!UserInputField.verifyIntegerInput(defaultValue)) throw new HttpSessionInvalidDataException("Invalid default value for input type 'integer'");
				break;
			case "real": 
				if (!UserInputField.verifyRealInput(defaultValue)) throw new HttpSessionInvalidDataException("Invalid default value for input type 'real'");
				break;
			case "boolean": 
				if (!UserInputField.verifyBooleanInput(defaultValue)) throw new HttpSessionInvalidDataException("Invalid default value for input type 'boolean'");
				break;
		}
		this.label = label;
		this.inputType = inputType;
		this.defaultValue = defaultValue;
	}


	/**
	 * Missing keys become empty strings and then face exactly the same checks as in the value
	 * constructor, so a stored object that would fail there fails here too.
	 */
	public UserInputFieldSessionElement(JsonObject sessionElementObject, long elementId, boolean elementInactive) throws HttpSessionInvalidDataException
	{
		super(7, elementId);
		setElementInactive(elementInactive);
		this.label = sessionElementObject.getString("label", "");
		this.inputType = sessionElementObject.getString("inputType", "");
		this.defaultValue = sessionElementObject.getString("defaultValue", "");
		if (!VerifyBasicInput.verifyUserInputFieldLabel(label))
		{
			throw new HttpSessionInvalidDataException("Invalid label");
		}
		if (!UserInputField.VALID_INPUT_TYPE_SET.contains(inputType))
		{
			throw new HttpSessionInvalidDataException("Invalid input type");
		}
		if (!VerifyBasicInput.verifyUserInputFieldDefaultValue(defaultValue))
		{
			throw new HttpSessionInvalidDataException("Invalid default value");
		}
		switch (inputType)
		{
			case "integer": 
				if (!UserInputField.verifyIntegerInput(defaultValue)) throw new HttpSessionInvalidDataException("Invalid default value for input type 'integer'");
				break;
			case "real": 
				if (!UserInputField.verifyRealInput(defaultValue)) throw new HttpSessionInvalidDataException("Invalid default value for input type 'real'");
				break;
			case "boolean": 
				if (!UserInputField.verifyBooleanInput(defaultValue)) throw new HttpSessionInvalidDataException("Invalid default value for input type 'boolean'");
				break;
		}
	}

	
	@Override
	public UserInputFieldSessionElement clone()
	{
		// Rebuilt through the validating constructor, so only the three persistent fields and the
		// inactive flag are copied; the element id is not passed and transient state starts fresh.
		UserInputFieldSessionElement clonedElement = new UserInputFieldSessionElement(new String(label), new String(inputType), new String(defaultValue));
		clonedElement.setElementInactive(isElementInactive());
		return clonedElement;
	}

	public String getLabel()
	{
		return label;
	}

	/**
	 * The label is checked on its own and plays no part in the type checks.
	 */
	public void setLabel(String label) throws HttpSessionInvalidDataException
	{
		if (!VerifyBasicInput.verifyUserInputFieldLabel(label))
		{
			throw new HttpSessionInvalidDataException("Invalid label");
		}
		this.label = label;
	}

	public String getInputType()
	{
		return inputType;
	}

	/**
	 * Only membership is checked, and the stored default is not re-checked against the new type.
	 * Because setDefaultValue checks against whatever type is current, set the type first when
	 * changing both.
	 */
	public void setInputType(String inputType) throws HttpSessionInvalidDataException
	{
		if (!UserInputField.VALID_INPUT_TYPE_SET.contains(inputType))
		{
			throw new HttpSessionInvalidDataException("Invalid input type");
		}
		this.inputType = inputType;
	}

	public String getDefaultValue()
	{
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) throws HttpSessionInvalidDataException
	{
		if (!VerifyBasicInput.verifyUserInputFieldDefaultValue(defaultValue))
		{
			throw new HttpSessionInvalidDataException("Invalid default value");
		}
		// These are the same type-specific checks as in the constructors, applied against the
		// stored inputType; on failure the old default is kept.
		switch (inputType)
		{
			case "integer": 
				if (!UserInputField.verifyIntegerInput(defaultValue)) throw new HttpSessionInvalidDataException("Invalid default value for input type 'integer'");
				break;
			case "real": 
				if (!UserInputField.verifyRealInput(defaultValue)) throw new HttpSessionInvalidDataException("Invalid default value for input type 'real'");
				break;
			case "boolean": 
				if (!UserInputField.verifyBooleanInput(defaultValue)) throw new HttpSessionInvalidDataException("Invalid default value for input type 'boolean'");
				break;
		}
		this.defaultValue = defaultValue;
	}


	public String getTransientVariableName()
	{
		return variableName;
	}

	public void setTransientVariableName(String variableName)
	{
		this.variableName = variableName;
	}


	public String getTransientCurrentValue()
	{
		return currentValue;
	}

	public void setTransientCurrentValue(String currentValue)
	{
		this.currentValue = currentValue;
	}


	public boolean isTransientAlreadyExecuted()
	{
		return alreadyExecuted;
	}

	public void setTransientAlreadyExecuted(boolean alreadyExecuted)
	{
		this.alreadyExecuted = alreadyExecuted;
	}

	
	@Override
	public JsonObject toJsonObject()
	{
		final JsonObject jsonObject = new JsonObject();
		addAbstractSessionElementJsonData(jsonObject);
		jsonObject.add("label", label);
		jsonObject.add("inputType", inputType);
		jsonObject.add("defaultValue", defaultValue);
		return jsonObject;
	}


	/**
	 * Starts from the persistent JSON and appends the three transient keys only when asked, so
	 * toJsonObject(false) gives the same content as toJsonObject().
	 */
	public JsonObject toJsonObject(boolean includeTransientFields)
	{
		final JsonObject jsonObject = toJsonObject(); 
		if (includeTransientFields)
		{
			jsonObject.add("variableName", variableName);
			jsonObject.add("currentValue", currentValue);
			jsonObject.add("alreadyExecuted", alreadyExecuted);
		}
		return jsonObject;
	}

	
	@Override
	public void dumpToStdout()
	{
		// Prints the base data and the persistent fields only; transient state is not shown.
		System.out.println("--- vvv --- " + this.getClass().getSimpleName() + "--- vvv ---");
		dumpAbstractSessionElementToStdout();
		System.out.println("label = " + label);
		System.out.println("inputType = " + inputType);
		System.out.println("defaultValue = " + defaultValue);
		System.out.println("--- ^^^ --- " + this.getClass().getSimpleName() + "--- ^^^ ---");
	}

	
}
