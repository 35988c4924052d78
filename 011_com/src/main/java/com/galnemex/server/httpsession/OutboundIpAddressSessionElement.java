package com.galnemex.server.httpsession;

import libs.com.eclipsesource.json.JsonObject;

/**
* This element-class represents a "outbound IP address" session-element.
*/

public class OutboundIpAddressSessionElement extends AbstractSessionElement
{
	
	// --- START --- Transient data
	private boolean variableAssignerExists = false;
	/**
	 * Both fields are transient: the JSON constructor never reads them and clone does not copy
	 * them, so a clone starts with false and an empty name.
	 */
	private String variableName = "";
	
	// --- END --- Transient data


	/**
	* Constructor.
	*/
	public OutboundIpAddressSessionElement()
	{
		super(14);
	}

	/**
	* Constructor for internal use; parameters are created from a JSON object.
	*/
	public OutboundIpAddressSessionElement(JsonObject sessionElementObject, long elementId, boolean elementInactive) throws HttpSessionInvalidDataException
	{
		// No data fields are read from sessionElementObject; the element carries only the base
		// element data and the inactive flag.
		super(14, elementId);

		setElementInactive(elementInactive);
	}

	
	/**
	* Returns a cloned object (clone/copy).
	*/
	public OutboundIpAddressSessionElement clone()
	{
		OutboundIpAddressSessionElement clonedElement = new OutboundIpAddressSessionElement();
		
		clonedElement.setElementInactive(isElementInactive());
		
		return clonedElement;
	}

	// --- START --- Transient data

	public boolean isTransientVariableAssignerExists()
	{
		return variableAssignerExists;
	}

	public void setTransientVariableAssignerExists(boolean variableAssignerExists)
	{
		this.variableAssignerExists = variableAssignerExists;
	}


	public String getTransientVariableName()
	{
		return variableName;
	}

	public void setTransientVariableName(String variableName)
	{
		this.variableName = variableName;
	}

	// --- END --- Transient data


	/*** toJson ***/

	/**
	* Converts the object to a Json object.
	*/
	public JsonObject toJsonObject()
	{
		JsonObject jsonObject = new JsonObject();
		
		// Element
		addAbstractSessionElementJsonData(jsonObject);
		
		return jsonObject;
	}

	/**
	* Converts the object to a Json object.
	* <p>
	* If requested, the transient variable assigner data is also added.
	*/
	public JsonObject toJsonObject(boolean includeTransientData)
	{
		// The transient fields are appended on request only and are not read back by the JSON
		// constructor.
		JsonObject jsonObject = toJsonObject();

		if(includeTransientData == true)
		{
			jsonObject.add("variableAssignerExists", variableAssignerExists);
			jsonObject.add("variableName", variableName);
		}
		
		return jsonObject;
	}

	
	/**
	* Dump method for debugging/internal usage.
	*/
	public void dumpToStdout()
	{
		System.out.println("--- vvv --- " + getClass().getSimpleName() + "--- vvv ---");
		dumpAbstractSessionElementToStdout();
		System.out.println("--- ^^^ --- " + getClass().getSimpleName() + "--- ^^^ ---");
	}
	
}
