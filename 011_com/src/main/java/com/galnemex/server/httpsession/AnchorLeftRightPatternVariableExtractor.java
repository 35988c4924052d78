/*
 * Holds the settings of a variable extractor that finds a value through an anchor pattern plus
 * left-side and right-side patterns, with flags for reverse search and trimming and an
 * extractIndex that picks the match. Instances come from explicit arguments, or from a JsonObject
 * together with a previously extracted value. Both paths require three non-empty patterns and an
 * extractIndex of zero or more. clone copies the settings and the base class's original extracted
 * value, getHash folds the settings into the base hash, and toJsonObject writes the keys the
 * JsonObject constructor reads.
 */
package com.galnemex.server.httpsession;

import libs.com.eclipsesource.json.JsonObject;

public class AnchorLeftRightPatternVariableExtractor extends AbstractVariableExtractor {
	

	private String anchorPattern = "";
	private String leftSidePattern = "";
	private String rightSidePattern = "";
	private boolean searchReverse = false;
	private boolean trimExtractedValues = false;
	/**
	 * The -1 start value is outside the accepted range, and each constructor replaces it with a
	 * value of zero or more or throws.
	 */
	private int extractIndex = -1;
	
	
	/**
	 * Passes "" as the last base-constructor argument. clone sets the base's original extracted
	 * value afterwards through setOriginalExtractedValue.
	 */
	public AnchorLeftRightPatternVariableExtractor(
			long sessionElementId, int dataSourceType, 
			String anchorPattern, String leftSidePattern, String rightSidePattern, boolean searchReverse, boolean trimExtractedValues, int extractIndex) {
		
		// Call the constructor of the super class
		super(sessionElementId, dataSourceType, 1, "");
		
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
		// For example, extractIndex 0 and 2 pass, while -1 throws.
		if (extractIndex < 0) {
			throw new HttpSessionInvalidDataException("invalid extractIndex");
		}
		
		this.anchorPattern = anchorPattern;
		this.leftSidePattern = leftSidePattern;
		this.rightSidePattern = rightSidePattern;
		this.searchReverse = searchReverse;
		this.trimExtractedValues = trimExtractedValues;
		this.extractIndex = extractIndex;
	}

	/**
	 * Hands the given original extracted value to the base constructor and then reads each setting
	 * with a default. A missing pattern key reads as "" and a missing extractIndex as -1, so
	 * either absence makes the checks below throw.
	 */
	public AnchorLeftRightPatternVariableExtractor(
			JsonObject varExtractorObject, 
			long elementId, int dataSourceType, long extractorId, String originalExtractedValue) {
		
		// Call the constructor of the super class
		super(elementId, dataSourceType, 1, extractorId, originalExtractedValue);
				
		this.anchorPattern = varExtractorObject.getString("anchorPattern", ""); 
		this.leftSidePattern = varExtractorObject.getString("leftSidePattern", ""); 
		this.rightSidePattern = varExtractorObject.getString("rightSidePattern", ""); 
		this.searchReverse = varExtractorObject.getBoolean("searchReverse", false);
		this.trimExtractedValues = varExtractorObject.getBoolean("trimExtractedValues", false);
		this.extractIndex = varExtractorObject.getInt("extractIndex", -1);
		
		if (anchorPattern.length() == 0) {
			throw new HttpSessionInvalidDataException("anchorPattern is empty");
		}
		if (leftSidePattern.length() == 0) {
			throw new HttpSessionInvalidDataException("leftSidePattern is empty");
		}
		if (rightSidePattern.length() == 0) {
			throw new HttpSessionInvalidDataException("rightSidePattern is empty");
		}
		if (extractIndex < 0) {
			throw new HttpSessionInvalidDataException("invalid extractIndex");
		}
	}
	
	
	/**
	 * Rebuilds through the validating constructor and then sets the original extracted value
	 * separately, because that constructor does not take it. new String gives the new object its
	 * own String instances.
	 */
	@Override
	public AnchorLeftRightPatternVariableExtractor clone() {
		AnchorLeftRightPatternVariableExtractor clonedExtractor = 
			new AnchorLeftRightPatternVariableExtractor(
					super.getElementId(), 
					super.getDataSourceType(), 
					new String(this.anchorPattern), 
					new String(this.leftSidePattern), 
					new String(this.rightSidePattern), 
					this.searchReverse, 
					this.trimExtractedValues, 
					this.extractIndex);
		clonedExtractor.setOriginalExtractedValue(new String(super.getOriginalExtractedValue()));
		
		return clonedExtractor;
	}

	
	/**
	 * Builds "|name=value" segments for the six settings in a fixed order and hashes them through
	 * calcHash; the original extracted value is not among the segments appended here.
	 */
	@Override
	public String getHash() {
		return super.calcHash(
				  "|anchorPattern=" + this.anchorPattern
				+ "|leftSidePattern=" + this.leftSidePattern
				+ "|rightSidePattern=" + this.rightSidePattern
				+ "|searchReverse=" + this.searchReverse
				+ "|trimExtractedValues=" + this.trimExtractedValues
				+ "|extractIndex=" + this.extractIndex);
	}
	

	public String getAnchorPattern() {
		return anchorPattern;
	}
	/**
	 * Each pattern setter enforces the same null and empty checks as the constructor and throws
	 * before the field changes.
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

	public boolean isTrimExtractedValues() {
		return trimExtractedValues;
	}
	public void setTrimExtractedValues(boolean trimExtractedValues) {
		this.trimExtractedValues = trimExtractedValues;
	}

	public int getExtractIndex() {
		return extractIndex;
	}
	/**
	 * Keeps extractIndex at zero or above after construction too.
	 */
	public void setExtractIndex(int extractIndex) {
		if (extractIndex < 0) {
			throw new HttpSessionInvalidDataException("invalid extractIndex");
		}
		this.extractIndex = extractIndex;
	}
	
	
	/**
	 * Base-class data is added first, then the six settings under the keys the JsonObject
	 * constructor reads.
	 */
	@Override
	public JsonObject toJsonObject() {
		JsonObject jsonObject = new JsonObject();

		// Properties of the abstract class
		super.addAbstractVariableExtractorJsonData(jsonObject);
		
		// Properties of this class
		jsonObject.add("anchorPattern", this.anchorPattern);
		jsonObject.add("leftSidePattern", this.leftSidePattern);
		jsonObject.add("rightSidePattern", this.rightSidePattern);
		jsonObject.add("searchReverse", this.searchReverse);
		jsonObject.add("trimExtractedValues", this.trimExtractedValues);
		jsonObject.add("extractIndex", this.extractIndex);
		
		return jsonObject;
	}


	/**
	 * Prints the base-class properties and then each setting, between marker lines that name the
	 * class.
	 */
	@Override
	public void dumpToStdout() {
		System.out.println("--- vvv --- " + this.getClass().getSimpleName() + "--- vvv ---");
		
		// Dump the properties of the base class
		super.dumpAbstractVariableExtractorToStdout();
		
		// Dump the properties of this class
		System.out.println("anchorPattern = " + this.anchorPattern);
		System.out.println("leftSidePattern = " + this.leftSidePattern);
		System.out.println("rightSidePattern = " + this.rightSidePattern);
		System.out.println("searchReverse = " + this.searchReverse);
		System.out.println("trimExtractedValues = " + this.trimExtractedValues);
		System.out.println("extractIndex = " + this.extractIndex);
		
		System.out.println("--- ^^^ --- " + this.getClass().getSimpleName() + "--- ^^^ ---");
	}

}
