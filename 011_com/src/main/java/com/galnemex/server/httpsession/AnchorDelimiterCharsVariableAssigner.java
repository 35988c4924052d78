/*
 * Holds the settings for overwriting a variable's value with a token of an existing variable. The
 * settings are an anchor pattern, delimiter characters, a 1-based position, a reverse flag and an
 * encode algorithm code. One constructor validates caller-supplied settings. The other reads them
 * from a JSON object, using the same keys toJsonObject writes, and applies the same checks
 * afterwards. Element id, assign-to type and assigner id live in AbstractVariableAssigner, whose
 * JSON and dump helpers run before this class adds its own fields. getHash passes all five
 * settings to the inherited calcHash so that edits can be detected.
 */
package com.galnemex.server.httpsession;

import libs.com.eclipsesource.json.JsonObject;

// Variable-assigner to overwrite a variable's value with a delimiter-char-separated token of an existing variable

public class AnchorDelimiterCharsVariableAssigner extends AbstractVariableAssigner {

  /**
   * Once a constructor returns, both strings are non-empty and replacePosition is at least 1; the
   * initial values written here would fail those checks, so no instance keeps them.
   */
  private String anchorPattern = "";
  private String delimiterChars = "";
  /**
   * Counted from 1, unlike the extractor's 0-based extractIndex; anything below 1 throws
   * IllegalArgumentException.
   */
  private int replacePosition = -1;   // 1..n
  private boolean replaceReverse = false;
  /**
   * Must be a member of the inherited VALID_ENCODE_ALGORITHM_SET in both constructors and the
   * setter.
   */
  private int encodeAlgorithm = 0;
   

  
  // for creating a new assigner
  public AnchorDelimiterCharsVariableAssigner(long elementId, int assignToType,  String anchorPattern, String delimiterChars, int replacePosition, boolean replaceReverse, int encodeAlgorithm)
  {
    super(elementId, assignToType, 3);
    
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

    // Position and encode errors raise IllegalArgumentException, while string errors raise
    // HttpSessionInvalidDataException, so code validating user input must catch both types.
    if ((replacePosition < 1)){
      throw new IllegalArgumentException("invalid replace position: " + replacePosition + " | required value = 1..n");
    }
    if (VALID_ENCODE_ALGORITHM_SET.contains(encodeAlgorithm) == false)
    {
      throw new IllegalArgumentException("invalid encode algorithm: " + encodeAlgorithm);
    }
    

    // ok
    this.anchorPattern = anchorPattern;
    this.delimiterChars = delimiterChars;
    this.replacePosition = replacePosition;
    this.replaceReverse = replaceReverse;
    this.encodeAlgorithm = encodeAlgorithm;
  }


  // for creating existing assigner
  public AnchorDelimiterCharsVariableAssigner(JsonObject varAssignerObject, long elementId, int assignToType, long assignerId)
  {
    // Rebuild path: the assigner id read from storage is handed to the base instead of a new one.
    super(elementId, assignToType, 3, assignerId);

    // A missing anchorPattern or delimiterChars key falls back to an empty string, and a missing
    // replacePosition falls back to -1. The checks below reject both, so an incomplete object is
    // refused rather than loaded.
    anchorPattern = varAssignerObject.getString("anchorPattern", ""); 
    delimiterChars = varAssignerObject.getString("delimiterChars", "");
    replacePosition = varAssignerObject.getInt("replacePosition", -1); 
    replaceReverse = varAssignerObject.getBoolean("replaceReverse", false); 
    encodeAlgorithm = varAssignerObject.getInt("encodeAlgorithm", -1); 
    
    // Fields are assigned before the checks here, but a thrown exception still means the
    // constructor never hands out the object.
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
    
    if ((replacePosition < 1)){
      throw new IllegalArgumentException("invalid replace position: " + replacePosition + " | required value = 1..n");
    }

    if (VALID_ENCODE_ALGORITHM_SET.contains(encodeAlgorithm) == false)
    {
      throw new IllegalArgumentException("invalid encode algorithm: " + encodeAlgorithm);
    }
  }

  
  // -----------------------------------------------------------------------------------------------------------------------------------
  @Override
  public AnchorDelimiterCharsVariableAssigner clone()
  {
    // Copies the settings through the constructor for new assigners, which takes no assignerId, so
    // this instance's id is not passed to the copy.
    return new AnchorDelimiterCharsVariableAssigner(getElementId(), getAssignToType(),
        new String(anchorPattern), new String(delimiterChars), replacePosition, replaceReverse, encodeAlgorithm);
  }

  // -----------------------------------------------------------------------------------------------------------------------------------

  @Override
  public String getHash()
  {
    // Each field gets a "|name=" prefix so adjacent values stay separate: anchor "ab" with
    // delimiters "c" hashes differently from anchor "a" with delimiters "bc".
    return calcHash(
        "|anchorPattern=" + anchorPattern +
        "|delimiterChars=" + (delimiterChars) +
        "|replacePosition=" + replacePosition +
        "|replaceReverse=" + replaceReverse +
        "|encodeAlgorithm=" + (encodeAlgorithm));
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
  
  public int getReplacePosition()
  {
    return replacePosition;
  }
  
  public void setReplacePosition(int replacePosition)
  {
    // Applies the same 1..n rule as the constructors, so a setter cannot produce a value the JSON
    // constructor would later refuse.
    if ((replacePosition < 1)){
      throw new IllegalArgumentException("invalid replace position: " + replacePosition + " | required value = 1..n");
    }
    // ok
    this.replacePosition = replacePosition;
  }

  public boolean isReplaceReverse()
  {
    return replaceReverse;
  }
  
  public void setReplaceReverse(boolean replaceReverse)
  {
    this.replaceReverse = replaceReverse;
  }
  
  public int getEncodeAlgorithm()
  {
    return encodeAlgorithm;
  }
  
  public void setEncodeAlgorithm(int encodeAlgorithm)
  {
    // Same membership test as the constructors; an unlisted code leaves the current value
    // untouched.
    if (VALID_ENCODE_ALGORITHM_SET.contains(encodeAlgorithm) == false)
    {
      throw new IllegalArgumentException("invalid encode algorithm: " + encodeAlgorithm);
    }

    // ok
    this.encodeAlgorithm = encodeAlgorithm;
  }
  
  
  // -----------------------------------------------------------------------------------------------------------------------------------
  // serialize
  
  @Override
  public JsonObject toJsonObject() 
  {
    JsonObject jsonObject = new JsonObject();
    
    // Base fields go in first; the keys after them match the names the JSON constructor reads, so
    // output of this method can be fed back to it.
    addAbstractVariableAssignerJsonData(jsonObject);
    jsonObject.add("anchorPattern", anchorPattern);
    jsonObject.add("delimiterChars", delimiterChars);
    jsonObject.add("replacePosition", replacePosition);
    jsonObject.add("replaceReverse", replaceReverse);
    jsonObject.add("encodeAlgorithm", encodeAlgorithm);
    
    return jsonObject;
  }
  

  // -----------------------------------------------------------------------------------------------------------------------------------
  
  @Override
  public void dumpToStdout() 
  {
    // Output is framed by vvv and ^^^ lines carrying the runtime class name, marking where this
    // assigner's dump starts and ends.
    System.out.println("--- vvv --- " + this.getClass().getSimpleName() + "--- vvv ---");
    dumpAbstractVariableAssignerToStdout();
    System.out.println("anchorPattern = " + anchorPattern);  
    System.out.println("delimiterChars = " + delimiterChars); 
    System.out.println("replacePosition = " + replacePosition);  
    System.out.println("replaceReverse = " + replaceReverse); 
    System.out.println("encodeAlgorithm = " + encodeAlgorithm);
    System.out.println("--- ^^^ --- " + this.getClass().getSimpleName() + "--- ^^^ ---");
  }

}
