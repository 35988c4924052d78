/*
 * Holds the settings for taking a token out of a data source: an anchor pattern, delimiter
 * characters, a reverse-search flag, a trim flag and a 0-based index. The extractor type is fixed
 * to TYPE_ANCHOR_DELIMITER_CHARS, so only the data source is chosen by the caller. New extractors
 * get a generated id and an empty extracted value. Stored ones are rebuilt from the JSON keys
 * toJsonObject writes, plus the id and value the base class keeps. getHash covers only
 * configuration, so recording a new extracted value leaves it unchanged.
 */
package com.galnemex.server.httpsession;

import libs.com.eclipsesource.json.JsonObject;

// Variable-extractor to get a delimiter-char separated token from something ..

public class AnchorDelimiterCharsVariableExtractor extends AbstractVariableExtractor {

  /**
   * After construction both strings are non-empty and extractIndex is at least 0; both
   * constructors and the three checking setters enforce this.
   */
  private String anchorPattern = "";
  private String delimiterChars = "";
  private boolean searchReverse = false;
  private boolean trimExtractedValues = false;
  /**
   * Counted from 0, unlike the assigner's 1-based replacePosition; negative values throw
   * HttpSessionInvalidDataException.
   */
  private int extractIndex = -1;  // 0..n

  
  // -----------------------------------------------------------------------------------------------------------------------------------
  // --- create new variable-extractor (id will be generated) ---
  
  public AnchorDelimiterCharsVariableExtractor(long elementId, int dataSourceType, String anchorPattern, String delimiterChars, boolean searchReverse, boolean trimExtractedValues, int extractIndex)
  {
    // The extracted value starts empty, which the base accepts because it rejects only null.
    super(elementId, dataSourceType, TYPE_ANCHOR_DELIMITER_CHARS, "");  // original-extracted-value set to unknown "" !
    
    if (anchorPattern == null) {
      throw new HttpSessionInvalidDataException("anchorPattern is null");
    }
    if (anchorPattern.length() == 0) {
      throw new HttpSessionInvalidDataException("anchorPattern is empty");
    }

    if (delimiterChars == null) {
      throw new HttpSessionInvalidDataException("delimiterChars is null");
    }
    if (delimiterChars.length() == 0) {
      throw new HttpSessionInvalidDataException("delimiterChars is empty");
    }
    
    if (extractIndex < 0){
      throw new HttpSessionInvalidDataException("invalid extractIndex");
    }

    this.anchorPattern = anchorPattern;
    this.delimiterChars = delimiterChars;
    this.searchReverse = searchReverse;
    this.trimExtractedValues = trimExtractedValues;
    this.extractIndex = extractIndex;
  }


  // -----------------------------------------------------------------------------------------------------------------------------------
  // --- set existing variable-extractor data ---
  
  public AnchorDelimiterCharsVariableExtractor(JsonObject varExtractorObject, long elementId, int dataSourceType, long extractorId, String originalExtractedValue)
  {
    // The stored extractorId and extracted value pass straight to the base, so a reloaded
    // extractor keeps both.
    super(elementId, dataSourceType, TYPE_ANCHOR_DELIMITER_CHARS, extractorId, originalExtractedValue);
    
    // Missing keys default to an empty string or -1, which the checks below reject, so an
    // incomplete JSON object cannot yield an extractor.
    anchorPattern = varExtractorObject.getString("anchorPattern", ""); 
    delimiterChars = varExtractorObject.getString("delimiterChars", "");
    searchReverse = varExtractorObject.getBoolean("searchReverse", false); 
    trimExtractedValues = varExtractorObject.getBoolean("trimExtractedValues", false); 
    extractIndex = varExtractorObject.getInt("extractIndex", -1); 
    
    if (anchorPattern.length() == 0) {
      throw new HttpSessionInvalidDataException("anchorPattern is empty");
    }

    if (delimiterChars.length() == 0) {
      throw new HttpSessionInvalidDataException("delimiterChars is empty");
    }
    
    if (extractIndex < 0){
      throw new HttpSessionInvalidDataException("invalid extractIndex");
    }
  }

 
  // -----------------------------------------------------------------------------------------------------------------------------------
  @Override
  public AnchorDelimiterCharsVariableExtractor clone()
  {
    // Goes through the new-extractor constructor, which generates a fresh random extractorId. The
    // clone therefore has a different id, but since extractorId is not hashed, it has the same
    // getHash.
    AnchorDelimiterCharsVariableExtractor clonedExtractor = new AnchorDelimiterCharsVariableExtractor(getElementId(), getDataSourceType(),
        new String(anchorPattern), new String(delimiterChars), searchReverse, trimExtractedValues, extractIndex);
    
    // Set separately because that constructor always starts with an empty extracted value.
    clonedExtractor.setOriginalExtractedValue(new String(getOriginalExtractedValue()));
    
    return clonedExtractor;
  }

  // -----------------------------------------------------------------------------------------------------------------------------------

  @Override
  public String getHash()
  {
    // originalExtractedValue is left out, so storing a freshly extracted value does not register
    // as a configuration change.
    return calcHash(
        "|anchorPattern=" + anchorPattern +
        "|delimiterChars=" + (delimiterChars) +
        "|searchReverse=" + searchReverse +
        "|trimExtractedValues=" + trimExtractedValues +
        "|extractIndex=" + extractIndex);
  }
  
  
  // -----------------------------------------------------------------------------------------------------------------------------------
  public String getAnchorPattern()
  {
    return anchorPattern;
  }
  
  public void setAnchorPattern(String anchorPattern)
  {
    if (anchorPattern == null) {
      throw new HttpSessionInvalidDataException("anchorPattern is null");
    }
    if (anchorPattern.length() == 0) {
      throw new HttpSessionInvalidDataException("anchorPattern is empty");
    }

    // ok
    this.anchorPattern = anchorPattern;
  }  
  
  public String getDelimiterChars()
  {
    return delimiterChars;
  }
  
  public void setDelimiterChars(String delimiterChars)
  {
    if (delimiterChars == null) {
      throw new HttpSessionInvalidDataException("delimiterChars is null");
    }
    if (delimiterChars.length() == 0) {
      throw new HttpSessionInvalidDataException("delimiterChars is empty");
    }
 

    // ok
    this.delimiterChars = delimiterChars;
  }

  public boolean isSearchReverse()
  {
    return searchReverse;
  }
  
  /**
   * Booleans have no invalid value, so this setter and setTrimExtractedValues assign without
   * checks.
   */
  public void setSearchReverse(boolean searchReverse)
  {
    this.searchReverse = searchReverse;
  }
  
  public boolean isTrimExtractedValues()
  {
    return trimExtractedValues;
  }
  
  public void setTrimExtractedValues(boolean trimExtractedValues)
  {
    this.trimExtractedValues = trimExtractedValues;
  }
  
  public int getExtractIndex()
  {
    return extractIndex;
  }
  
  public void setExtractIndex(int extractIndex)
  {
    // Same lower bound as the constructors; a negative index leaves the current value in place.
    if (extractIndex < 0){
      throw new HttpSessionInvalidDataException("invalid extractIndex");
    }
    
    // ok
    this.extractIndex = extractIndex;
  }
  
  // -----------------------------------------------------------------------------------------------------------------------------------
  // serialize
  
  @Override
  public JsonObject toJsonObject() 
  {
    JsonObject jsonObject = new JsonObject();
    
    // Base fields, including extractorId and the extracted value, go in first; the keys after them
    // match those the JSON constructor reads back.
    addAbstractVariableExtractorJsonData(jsonObject);
    jsonObject.add("anchorPattern", anchorPattern);
    jsonObject.add("delimiterChars", delimiterChars);
    jsonObject.add("searchReverse", searchReverse);
    jsonObject.add("trimExtractedValues", trimExtractedValues);
    jsonObject.add("extractIndex", extractIndex);
    
    return jsonObject;
  }
  

  // -----------------------------------------------------------------------------------------------------------------------------------
  
  @Override
  public void dumpToStdout() 
  {
    // Framed by vvv and ^^^ lines with the runtime class name so this extractor's block stands out
    // among other dumps.
    System.out.println("--- vvv --- " + this.getClass().getSimpleName() + "--- vvv ---");
    dumpAbstractVariableExtractorToStdout();
    System.out.println("anchorPattern = " + anchorPattern);  
    System.out.println("delimiterChars = " + delimiterChars); 
    System.out.println("searchReverse = " + searchReverse);  
    System.out.println("trimExtractedValues = " + trimExtractedValues);  
    System.out.println("extractIndex = " + extractIndex);  
    System.out.println("--- ^^^ --- " + this.getClass().getSimpleName() + "--- ^^^ ---");
  }
}
