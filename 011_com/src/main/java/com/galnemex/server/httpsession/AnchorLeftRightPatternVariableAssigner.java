/*
 * Holds the settings of a variable assigner that is located by an anchor pattern plus a left-side
 * and a right-side pattern, with flags for reverse search and value escaping and a choice of which
 * occurrence to replace. Objects are built either from explicit arguments or from a JsonObject.
 * Both paths enforce the same rules: three non-empty patterns and a replacePosition of -1 or at
 * least 1. toJsonObject writes the same keys the JsonObject constructor reads, getHash folds all
 * six settings into the base class hash, and clone rebuilds through the validating constructor.
 */
package com.galnemex.server.httpsession;

import libs.com.eclipsesource.json.JsonObject;

public class AnchorLeftRightPatternVariableAssigner extends AbstractVariableAssigner {
	
	/**
	 * Marks every occurrence and is also the lower bound of the accepted range, so -1 and any
	 * value from 1 upward pass the checks while 0 and -2 fail.
	 */
	public static final int REPLACE_POSITION_ALL = -1;
	
	
	/**
	 * The empty defaults never survive construction, because both constructors either store
	 * checked non-empty patterns or throw.
	 */
	private String anchorPattern = "";
	private String leftSidePattern = "";
	private String rightSidePattern = "";
	private boolean searchReverse = false;
	private int replacePosition = REPLACE_POSITION_ALL;
	private boolean escapeValue = false;
	
	
	/**
	 * All checks run before any field is stored, and the first failing one throws
	 * HttpSessionInvalidDataException with a message naming the argument.
	 */
	public AnchorLeftRightPatternVariableAssigner(
			long sessionElementId, int assignToType, 
			String anchorPattern, String leftSidePattern, String rightSidePattern, boolean searchReverse, int replacePosition, boolean escapeValue) {
		super(sessionElementId, assignToType, 2);
		
		if (anchorPattern == null) {
			throw new HttpSessionInvalidDataException("anchorPattern is null");
		}
		if (anchorPattern.length() == 0) {
			throw new HttpSessionInvalidDataException("anchorPattern is empty");
		}
		if (leftSidePattern == null) {
			throw new HttpSessionInvalidDataException("leftSidePattern is null");
		}
		if (leftSidePattern.length() == 0) {
			throw new HttpSessionInvalidDataException("leftSidePattern is empty");
		}
		if (rightSidePattern == null) {
			throw new HttpSessionInvalidDataException("rightSidePattern is null");
		}
		if (rightSidePattern.length() == 0) {
			throw new HttpSessionInvalidDataException("rightSidePattern is empty");
		}
		// For example, replacePosition 3 passes, while 0 and -5 throw.
		if ((replacePosition < REPLACE_POSITION_ALL) || (replacePosition == 0)) {
			throw new HttpSessionInvalidDataException("Invalid value of replacePosition");
		}
		
		this.anchorPattern = anchorPattern;
		this.leftSidePattern = leftSidePattern;
		this.rightSidePattern = rightSidePattern;
		this.searchReverse = searchReverse;
		this.replacePosition = replacePosition;
		this.escapeValue = escapeValue;
	}

	/**
	 * Reads each setting with a default and then validates the stored fields. An absent pattern
	 * key reads as "" and fails the empty check, while an absent replacePosition becomes
	 * REPLACE_POSITION_ALL and passes.
	 */
	public AnchorLeftRightPatternVariableAssigner(
			JsonObject varAssignerObject, 
			long elementId, int assignToType, long assignerId) {
		super(elementId, assignToType, 2, assignerId);
		
		this.anchorPattern = varAssignerObject.getString("anchorPattern", ""); 
		this.leftSidePattern = varAssignerObject.getString("leftSidePattern", ""); 
		this.rightSidePattern = varAssignerObject.getString("rightSidePattern", ""); 
		this.searchReverse = varAssignerObject.getBoolean("searchReverse", false);
		this.replacePosition = varAssignerObject.getInt("replacePosition", REPLACE_POSITION_ALL);
		this.escapeValue = varAssignerObject.getBoolean("escapeValue", false);		
		
		if (anchorPattern == null) {
			throw new HttpSessionInvalidDataException("anchorPattern is null");
		}
		if (anchorPattern.length() == 0) {
			throw new HttpSessionInvalidDataException("anchorPattern is empty");
		}
		if (leftSidePattern == null) {
			throw new HttpSessionInvalidDataException("leftSidePattern is null");
		}
		if (leftSidePattern.length() == 0) {
			throw new HttpSessionInvalidDataException("leftSidePattern is empty");
		}
		if (rightSidePattern == null) {
			throw new HttpSessionInvalidDataException("rightSidePattern is null");
		}
		if (rightSidePattern.length() == 0) {
			throw new HttpSessionInvalidDataException("rightSidePattern is empty");
		}
		if ((replacePosition < REPLACE_POSITION_ALL) || (replacePosition == 0)) {
			throw new HttpSessionInvalidDataException("Invalid value of replacePosition");
		}
	}


	/**
	 * Builds the new object through the validating constructor, using the element id and assign-to
	 * type from the base class, and new String gives it its own String instances for the patterns.
	 */
	@Override
	public AnchorLeftRightPatternVariableAssigner clone() {
		return new AnchorLeftRightPatternVariableAssigner(
				getElementId(), getAssignToType(), 
				new String(this.anchorPattern), new String(this.leftSidePattern), 
				new String(this.rightSidePattern), this.searchReverse, 
				this.replacePosition, this.escapeValue);
	}

	
	/**
	 * Concatenates the settings as "|name=value" segments in a fixed order, for example
	 * "|anchorPattern=a|leftSidePattern=b|...|escapeValue=false", and passes that to calcHash. Two
	 * assigners with equal settings produce the same input string, and any changed setting changes
	 * it.
	 */
	@Override
	public String getHash() {
		return super.calcHash(
				  "|anchorPattern=" + this.anchorPattern
				+ "|leftSidePattern=" + this.leftSidePattern
				+ "|rightSidePattern=" + this.rightSidePattern
				+ "|searchReverse=" + this.searchReverse
				+ "|replacePosition=" + this.replacePosition
				+ "|escapeValue=" + this.escapeValue);
	}

	
	public String getAnchorPattern() {
		return anchorPattern;
	}
	/**
	 * The setters repeat the constructor checks so the non-empty rule also holds after
	 * construction, and a rejected value leaves the old one in place.
	 */
	public void setAnchorPattern(String anchorPattern) {
		if (anchorPattern == null) {
			throw new HttpSessionInvalidDataException("anchorPattern is null");
		}
		if (anchorPattern.length() == 0) {
			throw new HttpSessionInvalidDataException("anchorPattern is empty");
		}
		
		this.anchorPattern = anchorPattern;
	}

	public String getLeftSidePattern() {
		return leftSidePattern;
	}
	public void setLeftSidePattern(String leftSidePattern) {
		if (leftSidePattern == null) {
			throw new HttpSessionInvalidDataException("leftSidePattern is null");
		}
		if (leftSidePattern.length() == 0) {
			throw new HttpSessionInvalidDataException("leftSidePattern is empty");
		}
		
		this.leftSidePattern = leftSidePattern;
	}

	public String getRightSidePattern() {
		return rightSidePattern;
	}
	public void setRightSidePattern(String rightSidePattern) {
		if (rightSidePattern == null) {
			throw new HttpSessionInvalidDataException("rightSidePattern is null");
		}
		if (rightSidePattern.length() == 0) {
			throw new HttpSessionInvalidDataException("rightSidePattern is empty");
		}
		
		this.rightSidePattern = rightSidePattern;
	}

	public boolean isSearchReverse() {
		return searchReverse;
	}
	public void setSearchReverse(boolean searchReverse) {
		this.searchReverse = searchReverse;
	}

	public int getReplacePosition() {
		return replacePosition;
	}
	/**
	 * Applies the same range rule as the constructors: -1 or a value of at least 1.
	 */
	public void setReplacePosition(int replacePosition) {
		if ((replacePosition < REPLACE_POSITION_ALL) || (replacePosition == 0)) {
			throw new HttpSessionInvalidDataException("Invalid value of replacePosition");
		}
		
		this.replacePosition = replacePosition;
	}

	public boolean isEscapeValue() {
		return escapeValue;
	}
	public void setEscapeValue(boolean escapeValue) {
		this.escapeValue = escapeValue;
	}

	/**
	 * Base-class data is added first, and the six settings then go under the key names the
	 * JsonObject constructor reads.
	 */
	@Override
	public JsonObject toJsonObject() {
		JsonObject jsonObject = new JsonObject();
		
		// Properties of the abstract class
		super.addAbstractVariableAssignerJsonData(jsonObject);
		
		// Properties of this class
		jsonObject.add("anchorPattern", this.anchorPattern);
		jsonObject.add("leftSidePattern", this.leftSidePattern);
		jsonObject.add("rightSidePattern", this.rightSidePattern);
		jsonObject.add("searchReverse", this.searchReverse);
		jsonObject.add("replacePosition", this.replacePosition);
		jsonObject.add("escapeValue", this.escapeValue);
		
		return jsonObject;
	}
	

	/**
	 * Prints the base-class properties and then each setting, between marker lines that carry the
	 * simple class name.
	 */
	@Override
	public void dumpToStdout() {
		System.out.println("--- vvv --- " + this.getClass().getSimpleName() + "--- vvv ---");
		
		// Dump the properties of the base class
		super.dumpAbstractVariableAssignerToStdout();
		
		// Dump the properties of this class
		System.out.println("anchorPattern = " + this.anchorPattern);
		System.out.println("leftSidePattern = " + this.leftSidePattern);
		System.out.println("rightSidePattern = " + this.rightSidePattern);
		System.out.println("searchReverse = " + this.searchReverse);
		System.out.println("replacePosition = " + this.replacePosition);
		System.out.println("escapeValue = " + this.escapeValue);

		
		System.out.println("--- ^^^ --- " + this.getClass().getSimpleName() + "--- ^^^ ---");
	}

}
