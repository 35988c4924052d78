/*
 * A session element that carries only a name, built from a string or from stored JSON, with an
 * inactive flag kept by the base class and copied by clone.
 */
package com.galnemex.server.httpsession;

import libs.com.eclipsesource.json.JsonObject;

public class URLSynchPointSessionElement extends AbstractSessionElement
{
	private String name = "";

	
	public URLSynchPointSessionElement(String name)
	{
		super(11);
		if (name == null)
		{
			throw new HttpSessionInvalidDataException("name is null");
		}
		this.name = name; 
	}

	/**
	 * Unlike the other constructor, this path has no null check; a missing name key yields an
	 * empty name.
	 */
	public URLSynchPointSessionElement(JsonObject sessionElementObject, long elementId, boolean elementInactive)
	{
		super(11, elementId);
		setElementInactive(elementInactive);
		this.name = sessionElementObject.getString("name", "");
	}


	@Override
	public URLSynchPointSessionElement clone()
	{
		// Goes through the name constructor, so the element id is not passed on; only the name and
		// the inactive flag are copied.
		URLSynchPointSessionElement clonedElement = new URLSynchPointSessionElement(new String(name));
		clonedElement.setElementInactive(isElementInactive());
		return clonedElement;
	}
	
	/**
	 * Keeps the constructor's rule: null is rejected, and any other string, including an empty
	 * one, is stored.
	 */
	public void setName(String name)
	{
		if (name == null)
		{
			throw new HttpSessionInvalidDataException("name is null");
		}
		this.name = name; 
	}

	public String getName()
	{
		return name;
	}

	@Override
	public JsonObject toJsonObject()
	{
		final JsonObject jsonObject = new JsonObject();
		addAbstractSessionElementJsonData(jsonObject);
		jsonObject.add("name", name);
		return jsonObject;
	}

	@Override
	public void dumpToStdout()
	{
		System.out.println("--- vvv --- " + this.getClass().getSimpleName() + "--- vvv ---");
		dumpAbstractSessionElementToStdout();
		System.out.println("name = " + name);
		System.out.println("--- ^^^ --- " + this.getClass().getSimpleName() + "--- ^^^ ---");
	}

	
}
