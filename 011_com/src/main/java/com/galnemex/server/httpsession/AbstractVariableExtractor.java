/*
 * Holds the fields every variable extractor shares: element id, data source, extractor type, an
 * extractor id and the last extracted value. It checks them before storing any of them. Concrete
 * extractors call one of the two constructors and pass their own fields to calcHash through
 * getHash. In toJsonObject they add their keys after addAbstractVariableExtractorJsonData, and in
 * dumpToStdout they print theirs after dumpAbstractVariableExtractorToStdout. Source and type
 * codes are validated against the two sets, and the two ToString methods turn them into display
 * labels. The hash covers element id, source, type and subclass data but not the extractor id or
 * extracted value, so it changes only when the configuration does.
 */
package com.galnemex.server.httpsession;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Random;

import libs.com.eclipsesource.json.JsonObject;

import org.apache.commons.codec.digest.DigestUtils;

// Variable-extractor (Super-Class) for all kind of extractors to get a special timestamp, field-value, etc. from something ..
// (plug-in, input-file, url-plugin, input-field, search anchor, json query, http status code, http header field)
// Use getHash() to detect changes to this or derived object-instances.
public abstract class AbstractVariableExtractor {

  
  // -----------------------------------------------------------------------------------------------------------------------------------
  // --- constants for extractor data sources ---
  
  public static final int SOURCE_INVALID = -1;
  /**
   * Data-source codes are checked against VALID_EXTRACTOR_SOURCES_SET. SOURCE_INVALID is left out
   * of that set, so it marks an unset source and both constructors refuse it.
   */
  public static final int SOURCE_HTTP_RESPONSE_HEADER = 1;
  public static final int SOURCE_HTTP_RESPONSE_CONTENT = 2;
  public static final int SOURCE_INPUT_FILE = 3;
  public static final int SOURCE_USER_INPUT_FIELD = 4;
  public static final int SOURCE_PLUGIN = 5;
  public static final int SOURCE_URL_PLUGIN = 6;
  
  /**
   * Set membership is the only validity test the constructors apply, so a new source constant is
   * rejected until it is added here and given a label in dataSourceTypeToString.
   */
  public static final HashSet<Integer> VALID_EXTRACTOR_SOURCES_SET = new HashSet<Integer>(Arrays.asList(
      new Integer[] { 
            SOURCE_HTTP_RESPONSE_HEADER, 
            SOURCE_HTTP_RESPONSE_CONTENT, 
            SOURCE_INPUT_FILE, 
            SOURCE_USER_INPUT_FIELD,
            SOURCE_PLUGIN, 
            SOURCE_URL_PLUGIN 
      }));
  
  
  // --- constants for extractor types ---
  
  public static final int TYPE_INVALID = -1;
  /**
   * Type codes are not contiguous: 2 and 9 have no constant and are absent from
   * VALID_EXTRACTOR_TYPES_SET, so an extractor built with either fails in the constructor.
   */
  public static final int TYPE_ANCHOR_LEFT_RIGHT_PATTERN = 1;
  
  public static final int TYPE_SIMPLE_JSON_QUERY = 3;
  
  public static final int TYPE_ANCHOR_DELIMITER_CHARS = 4;
  
  public static final int TYPE_HTTP_STATUS_CODE = 5;
  public static final int TYPE_HTTP_HEADER_FIELD_VALUE = 6;
 
  public static final int TYPE_PLUGIN_OUTPUT_VALUE = 7;
  public static final int TYPE_URL_PLUGIN_OUTPUT_VALUE = 8;

  public static final int TYPE_INPUT_FILE_LINE_TOKEN = 10;
  public static final int TYPE_USER_INPUT_FIELD_VALUE = 11;

  
  /**
   * Every type a subclass passes to super must be listed here, or that subclass cannot be built at
   * all; extractorTypeToString also needs a matching case, or the type is shown as ???.
   */
  public static final HashSet<Integer> VALID_EXTRACTOR_TYPES_SET = new HashSet<Integer>(Arrays.asList(     // must be valid for all availbale types !
      new Integer[] { 
            TYPE_ANCHOR_LEFT_RIGHT_PATTERN, 
            TYPE_SIMPLE_JSON_QUERY, 
            TYPE_ANCHOR_DELIMITER_CHARS, 
            TYPE_HTTP_STATUS_CODE, 
            TYPE_HTTP_HEADER_FIELD_VALUE,
            TYPE_PLUGIN_OUTPUT_VALUE, 
            TYPE_URL_PLUGIN_OUTPUT_VALUE,
            TYPE_INPUT_FILE_LINE_TOKEN, 
            TYPE_USER_INPUT_FIELD_VALUE,
      }));


  
  
  // -----------------------------------------------------------------------------------------------------------------------------------
  
  private static final Random extractorIdGenerator = new Random(System.nanoTime());
  
  private long elementId = -1;
  private int dataSourceType = SOURCE_INVALID;
  private int extractorType = TYPE_INVALID;
  /**
   * Not part of getHash, so two extractors that differ only in this id produce the same hash.
   */
  private long extractorId = -1;                     // used to detect a extractor within a list of many extractors
  /**
   * Never null, because both constructors and the setter reject null; new subclass instances may
   * start it as an empty string.
   */
  private String originalExtractedValue = "";
  

  // ----------------------------------------------------------------------------------------------------------------------------------- 
  // --- create new variable-extractor (id will be generated) ---
  public AbstractVariableExtractor(long elementId, int dataSourceType, int extractorType, String originalExtractedValue) {

    // All checks run before any field is assigned, so an invalid argument throws before anything
    // is stored.
    if (VALID_EXTRACTOR_SOURCES_SET.contains(dataSourceType) == false)
    {
      throw new HttpSessionInvalidDataException("Invalid dataSourceType :" + dataSourceType);
    }
    
    if (VALID_EXTRACTOR_TYPES_SET.contains(extractorType) == false)
    {
      throw new HttpSessionInvalidDataException("Invalid extractorType :" + extractorType);
    }
    
    if (originalExtractedValue == null) {
      throw new HttpSessionInvalidDataException("original extracted value is null");
    }
    
    // ok
    this.elementId = elementId;
    this.dataSourceType = dataSourceType;
    this.extractorType = extractorType;
    // A random int made non-negative by Math.abs, widened to long, plus System.nanoTime() % 1000.
    // For example, 123456789 with a nanoTime ending in 321 gives 123457110. The generator is
    // static, so all instances draw from one seeded sequence.
    this.extractorId = Math.abs(extractorIdGenerator.nextInt()) + (System.nanoTime() % 1000);  // random id
    this.originalExtractedValue = originalExtractedValue;
  } // AbstractVariableExtractor()
  
  
  // ----------------------------------------------------------------------------------------------------------------------------------- 
  // --- set existing variable-extractor data ---
  public AbstractVariableExtractor(long elementId, int dataSourceType, int extractorType, long extractorId, String originalExtractedValue) {
    
    // This is the rebuild path: the given extractorId is kept unchanged instead of generating one,
    // so an extractor read back from storage keeps its id.
    if (VALID_EXTRACTOR_SOURCES_SET.contains(dataSourceType) == false)
    {
      throw new HttpSessionInvalidDataException("Invalid dataSourceType :" + dataSourceType);
    }
    
    if (VALID_EXTRACTOR_TYPES_SET.contains(extractorType) == false)
    {
      throw new HttpSessionInvalidDataException("Invalid extractorType :" + extractorType);
    }
    
    if (originalExtractedValue == null) {
      throw new HttpSessionInvalidDataException("original extracted value is null");
    }

    // ok
    this.elementId = elementId;
    this.dataSourceType = dataSourceType;
    this.extractorType = extractorType;
    this.extractorId = extractorId;
    this.originalExtractedValue = originalExtractedValue;
  } // AbstractVariableExtractor()

  
  // -----------------------------------------------------------------------------------------------------------------------------------
  @Override
  public abstract AbstractVariableExtractor clone(); 

  
  // -----------------------------------------------------------------------------------------------------------------------------------
  // --- hash used to detect changes !

  String calcHash(String concreteData)
  {
    // Returns SHA-256 as hex over the base fields followed by the subclass string. For elementId
    // 7, source 2 and type 4, the input begins "|elementId=7|dataSourceType=2|extractorType=4" and
    // concreteData follows. Leaving out extractorId and originalExtractedValue means a clone or a
    // new extraction result keeps the same hash.
    return DigestUtils.sha256Hex(
        "|elementId=" + elementId +
        "|dataSourceType=" + dataSourceType +
        "|extractorType=" + extractorType + 
        concreteData);
  }
  
  /**
   * Subclasses must feed every configurable field into calcHash, otherwise changes to an omitted
   * field go undetected.
   */
  public abstract String getHash();


  // -----------------------------------------------------------------------------------------------------------------------------------
  
  public long getElementId() 
  {
    return elementId;
  }
  
  public int getDataSourceType() 
  {
    return dataSourceType;
  }
  
  public int getExtractorType() 
  {
    return extractorType;
  }
  
  
  public long getExtractorId() 
  {
    return extractorId;
  }
  
  public String getOriginalExtractedValue() 
  {
    return originalExtractedValue;
  }
  
  public void setOriginalExtractedValue(String originalExtractedValue) 
  {
    // Only the extracted value changes; since it is not hashed, getHash returns the same value
    // before and after this call.
    if (originalExtractedValue == null) {
      throw new HttpSessionInvalidDataException("original extracted value is null");
    }
    
    // ok
    this.originalExtractedValue = originalExtractedValue;
  }
  
  // -----------------------------------------------------------------------------------------------------------------------------------
  // data-source-type for gui
  
  public static String dataSourceTypeToString(int dataSourceType) {
    // Unknown codes, including SOURCE_INVALID, map to ??? instead of throwing, so display code
    // does not fail on a bad code.
    switch (dataSourceType) {
      case SOURCE_HTTP_RESPONSE_HEADER: return "HTTP Response Header";
      case SOURCE_HTTP_RESPONSE_CONTENT: return "HTTP Response Content";
      case SOURCE_INPUT_FILE: return "Input File";
      case SOURCE_USER_INPUT_FIELD: return "User Input Field";
      case SOURCE_PLUGIN: return "Plug-In";
      case SOURCE_URL_PLUGIN: return "URL Plug-In";
      default: return "???";
    }
  }
  
  // -----------------------------------------------------------------------------------------------------------------------------------
  // extractor-type for gui 

  public static String extractorTypeToString(int extractorType) 
  {
    switch (extractorType) {
    
    case TYPE_ANCHOR_LEFT_RIGHT_PATTERN: return "Search Anchor: Extract Left-Side/Right-Side Token" ;
    case TYPE_SIMPLE_JSON_QUERY: return "Simple Json Query";
    case TYPE_ANCHOR_DELIMITER_CHARS: return "Search Anchor: Extract Delimiter-Chars Token" ;
    case TYPE_HTTP_STATUS_CODE: return "HTTP Status Code" ;
    case TYPE_HTTP_HEADER_FIELD_VALUE: return "HTTP Header Field Value" ;
    
    case TYPE_PLUGIN_OUTPUT_VALUE: return "Plug-In Output Value" ;
    case TYPE_URL_PLUGIN_OUTPUT_VALUE: return "URL Plug-In Output Value" ;
    
    case TYPE_INPUT_FILE_LINE_TOKEN: return "Input File Line Token" ;
    case TYPE_USER_INPUT_FIELD_VALUE: return "User Input Field Value" ;

    default: return "???";
    }
  }

  // -----------------------------------------------------------------------------------------------------------------------------------
  public abstract JsonObject toJsonObject();   // abstract method to create json-object from child-class which adds addAbstractVariableExtractorJsonData()

  /**
   * Writes a fixed productVersion string and the base fields into the caller's object; subclasses
   * call it first and then add their own keys. extractorId and originalExtractedValue are
   * included, which is what the rebuild constructor needs to restore them.
   */
  public void addAbstractVariableExtractorJsonData(JsonObject jsonObject)
  {
    jsonObject.add("productVersion", "4.7.4");
    jsonObject.add("elementId", elementId);
    jsonObject.add("dataSourceType", dataSourceType);
    jsonObject.add("extractorType", extractorType);
    jsonObject.add("extractorId", extractorId);
    jsonObject.add("originalExtractedValue", originalExtractedValue);
  }

  
  // -----------------------------------------------------------------------------------------------------------------------------------
  public abstract void dumpToStdout();  // abstract method to call chien-class' dump methods
  
  /**
   * Prints readable labels rather than raw codes for source and type by going through the two
   * ToString methods; subclasses call it between their own header and footer lines.
   */
  public void dumpAbstractVariableExtractorToStdout() 
  {
    System.out.println("elementId = " + elementId) ;
    System.out.println("dataSourceType = " + dataSourceTypeToString(dataSourceType));
    System.out.println("extractorType = " + extractorTypeToString(extractorType));
    System.out.println("extractorId = " + extractorId) ;
    System.out.println("originalExtractedValue = " + originalExtractedValue) ;
  }
  
}
