package com.galnemex.server.httpsession;

import libs.com.eclipsesource.json.JsonObject;

/**
* This element-class represents a session's "measurement group" element.
*/

public class MeasurementGroupSessionElement extends AbstractSessionElement
{
	private String title = "";
	

	/**
	* Constructor.
	*/
	public MeasurementGroupSessionElement(String title)
	{
		super(1);
		
		// The JSON constructor has no such check and defaults a missing title to an empty string.
		if(title == null)
			throw new HttpSessionInvalidDataException("title is null");
		
		this.title = title;
	}

	/**
	* Constructor for internal use; parameters are created from a JSON object.
	*/
	public MeasurementGroupSessionElement(JsonObject sessionElementObject, long elementId, boolean elementInactive)
	{
		super(1, elementId);

		setElementInactive(elementInactive);

		this.title = sessionElementObject.getString("title", "");
	}

	/**
	* Returns a cloned object (clone/copy).
	*/
	public MeasurementGroupSessionElement clone()
	{
		// Creating the clone with a new id-less element means it does not keep this element's id.
		MeasurementGroupSessionElement clonedElement = new MeasurementGroupSessionElement(new String(title));

		clonedElement.setElementInactive(isElementInactive());
		
		return clonedElement;
	}

	public String getTitle()
	{
		return title;
	}
	
	public void setTitle(String title)
	{
		if(title == null)
			throw new HttpSessionInvalidDataException("title is null");
		this.title = title;
	}
	
	/*** toJson ***/

	/**
	* Converts the object to a Json object.
	*/
	public JsonObject toJsonObject()
	{
		JsonObject jsonObject = new JsonObject();
		
		// Element
		addAbstractSessionElementJsonData(jsonObject);

		// Data
		jsonObject.add("title", title);
	
		return jsonObject;
	}


	/**
	* Dump method for debugging/internal usage.
	*/
	public void dumpToStdout()
	{
		System.out.println("--- vvv --- " + getClass().getSimpleName() + "--- vvv ---");
		dumpAbstractSessionElementToStdout();
		System.out.println("title = " + title);
		System.out.println("--- ^^^ --- " + getClass().getSimpleName() + "--- ^^^ ---");
	}

}
