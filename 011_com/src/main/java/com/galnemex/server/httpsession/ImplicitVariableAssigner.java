package com.galnemex.server.httpsession;

import libs.com.eclipsesource.json.JsonObject;

/**
* This element-class represents an "implicit (left-side=right-side) variable-assigner".
*/

public class ImplicitVariableAssigner extends AbstractVariableAssigner
{
	private String leftSidePattern;
	private String rightSidePattern;


	/**
	* Constructor.
	*/
	public ImplicitVariableAssigner(long elementId, int assignToType, String leftSidePattern, String rightSidePattern)
	{
		// The assigner type is passed through from assignToType, and clone feeds getAssignerType()
		// back into this same parameter position.
		super(elementId, assignToType, 0);
		
		this.leftSidePattern = leftSidePattern;
		this.rightSidePattern = rightSidePattern;
	}

	/**
	* Returns a cloned object (clone/copy).
	*/
	public ImplicitVariableAssigner clone()
	{
		// The patterns are passed on as they are, so the clone shares the same String instances.
		return new ImplicitVariableAssigner(getElementId(), getAssignerType(), leftSidePattern, rightSidePattern);
	}
	
	/**
	* Returns a hash-string of this assigner's content.
	* <p>
	* A hash-string is used to detect changes in an assigner for a session.
	*/
	public String getHash()
	{
		// Both patterns are included, so changing either side changes the hash; a null pattern is
		// concatenated as the text "null".
		return calcHash("|leftSidePattern=" + leftSidePattern + "|rightSidePattern=" + rightSidePattern);
	}
	
	public String getLeftSidePattern()
	{
		return leftSidePattern;
	}

	public String getRightSidePattern()
	{
		return rightSidePattern;
	}

	/*** toJson ***/

	/**
	* Converts the object to a Json object.
	*/
	public JsonObject toJsonObject()
	{
		JsonObject jsonObject = new JsonObject();
		
		addAbstractVariableAssignerJsonData(jsonObject);
		jsonObject.add("leftSidePattern", leftSidePattern);
		jsonObject.add("rightSidePattern", rightSidePattern);
	
		return jsonObject;
	}


	/**
	* Dump method for debugging/internal usage.
	*/
	public void dumpToStdout()
	{
		System.out.println("--- vvv --- " + getClass().getSimpleName() + "--- vvv ---");
		dumpAbstractVariableAssignerToStdout();
		System.out.println("leftSidePattern = " + leftSidePattern);
		System.out.println("rightSidePattern = " + rightSidePattern);		
		System.out.println("--- ^^^ --- " + getClass().getSimpleName() + "--- ^^^ ---");
	}
	
}
