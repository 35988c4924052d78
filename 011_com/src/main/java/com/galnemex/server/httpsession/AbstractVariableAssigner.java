/*
 * Base class for variable assigners. Each one ties an element id to a target kind (URL, HTTP
 * request header or content, output file, plug-in, URL plug-in, or outbound IP address) and to an
 * assigner type code. Both constructors check those two codes against fixed sets. One creates a
 * pseudo-random assigner id, and the other stores the id it is given. calcHash produces a SHA-256
 * hex fingerprint of the element id, target and assigner type plus a string the caller supplies.
 * Static helpers turn target, assigner and encode codes into labels, and shared methods write the
 * common fields to JSON or stdout.
 */
package com.galnemex.server.httpsession;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Random;

import libs.com.eclipsesource.json.JsonObject;

import org.apache.commons.codec.digest.DigestUtils;

public abstract class AbstractVariableAssigner
{
  /**
   * The valid targets are 0 to 6. ASSIGN_TO_INVALID (-1) is not in VALID_ASSIGN_TO_SET, so the
   * constructors reject it.
   */
  public static final int ASSIGN_TO_INVALID = -1;
  public static final int ASSIGN_TO_URL = 0;
  public static final int ASSIGN_TO_HTTP_REQUEST_HEADER = 1;
  public static final int ASSIGN_TO_HTTP_REQUEST_CONTENT = 2;
  public static final int ASSIGN_TO_OUTPUT_FILE = 3;
  public static final int ASSIGN_TO_PLUGIN = 4;
  public static final int ASSIGN_TO_URL_PLUGIN = 5;
  public static final int ASSIGN_TO_OUTBOUND_IP_ADDRESS = 6;
  public static final HashSet<Integer> VALID_ASSIGN_TO_SET =
      new HashSet<>(Arrays.asList(ASSIGN_TO_URL,
                                  ASSIGN_TO_HTTP_REQUEST_HEADER,
                                  ASSIGN_TO_HTTP_REQUEST_CONTENT,
                                  ASSIGN_TO_OUTPUT_FILE,
                                  ASSIGN_TO_PLUGIN,
                                  ASSIGN_TO_URL_PLUGIN,
                                  ASSIGN_TO_OUTBOUND_IP_ADDRESS));


  /**
   * Assigner type codes come in groups with gaps. 8, 9, 15 to 19, 23 to 29, anything above 30, and
   * TYPE_INVALID (-1) are all outside VALID_ASSIGNER_TYPES_SET.
   */
  public static final int TYPE_INVALID = -1;
  public static final int TYPE_IMPLICIT_ASSIGNER = 0;
  public static final int TYPE_REPLACE_TEXT_PATTERN = 1;
  public static final int TYPE_ANCHOR_LEFT_RIGHT_TOKEN = 2;
  public static final int TYPE_ANCHOR_DELIMITER_TOKEN = 3;
  public static final int TYPE_SIMPLE_JSON_QUERY = 4;
  public static final int TYPE_REPLACE_HTTP_HEADER_FIELD_VALUE = 5;
  public static final int TYPE_REPLACE_TEXT_PATTERN_REGEX = 6;
  public static final int TYPE_REPLACE_WWW_FORM_PARAMETER_VALUE = 7;
  public static final int TYPE_REPLACE_URL_PROTOCOL = 10;
  public static final int TYPE_REPLACE_URL_HOST = 11;
  public static final int TYPE_REPLACE_URL_PORT = 12;
  public static final int TYPE_REPLACE_URL_PATH = 13;
  public static final int TYPE_REPLACE_URL_QUERY_PARAMETER_VALUE = 14;
  public static final int TYPE_PLUGIN_INPUT_VALUE = 20;
  public static final int TYPE_URL_PLUGIN_INPUT_VALUE = 21;
  public static final int TYPE_SET_OUTBOUND_IP_ADDRESS = 22;
  public static final int TYPE_OUTPUT_FILE_VALUE = 30;
  public static final HashSet<Integer> VALID_ASSIGNER_TYPES_SET =
      new HashSet<>(Arrays.asList(TYPE_IMPLICIT_ASSIGNER,
                                  TYPE_REPLACE_TEXT_PATTERN,
                                  TYPE_ANCHOR_LEFT_RIGHT_TOKEN,
                                  TYPE_ANCHOR_DELIMITER_TOKEN,
                                  TYPE_SIMPLE_JSON_QUERY,
                                  TYPE_REPLACE_HTTP_HEADER_FIELD_VALUE,
                                  TYPE_REPLACE_TEXT_PATTERN_REGEX,
                                  TYPE_REPLACE_WWW_FORM_PARAMETER_VALUE,
                                  TYPE_REPLACE_URL_PROTOCOL,
                                  TYPE_REPLACE_URL_HOST,
                                  TYPE_REPLACE_URL_PORT,
                                  TYPE_REPLACE_URL_PATH,
                                  TYPE_REPLACE_URL_QUERY_PARAMETER_VALUE,
                                  TYPE_PLUGIN_INPUT_VALUE,
                                  TYPE_URL_PLUGIN_INPUT_VALUE,
                                  TYPE_SET_OUTBOUND_IP_ADDRESS,
                                  TYPE_OUTPUT_FILE_VALUE));


  /**
   * Encode algorithm codes 0 to 2. VALID_ENCODE_ALGORITHM_SET holds exactly these three, and
   * encodeAlgorithmToString gives their labels.
   */
  public static final int ENCODE_ALGORITHM_NONE = 0;
  public static final int ENCODE_ALGORITHM_ENCODE = 1;
  public static final int ENCODE_ALGORITHM_DECODE = 2;
  public static final HashSet<Integer> VALID_ENCODE_ALGORITHM_SET =
          new HashSet<>(Arrays.asList(ENCODE_ALGORITHM_NONE,
                                      ENCODE_ALGORITHM_DECODE,
                                      ENCODE_ALGORITHM_ENCODE));


  /**
   * All instances share this generator, which is seeded from System.nanoTime when the class loads.
   */
  private static Random assignerIdGenerator = new Random(System.nanoTime());
  /**
   * These -1 defaults hold only until a constructor assigns them. Both constructors throw before
   * assigning anything if a code is invalid.
   */
  private long elementId = -1;
  private int assignToType = -1;
  private int assignerType = -1;
  private long assignerId = -1;

  /**
   * assignToType is checked before assignerType, so when both are invalid the exception message
   * names assignToType. elementId is not checked.
   */
  public AbstractVariableAssigner(long elementId, int assignToType, int assignerType)
  {
    if (VALID_ASSIGN_TO_SET.contains(assignToType) == false) throw new HttpSessionInvalidDataException("Invalid assignToType: " + assignToType);
    if (VALID_ASSIGNER_TYPES_SET.contains(assignerType) == false) throw new HttpSessionInvalidDataException("Invalid assignerType: " + assignerType);
    this.elementId = elementId;
    this.assignToType = assignToType;
    this.assignerType = assignerType;
    // The id is abs(random int) plus nanoTime mod 1000, computed as a long. Example: nextInt gives
    // 1000 and nanoTime ends in ...042, so the id is 1042. For nextInt == Integer.MIN_VALUE the id
    // stays negative. Uniqueness is not checked.
    this.assignerId = Math.abs(assignerIdGenerator.nextInt()) + (System.nanoTime() % 1000);
  }

  /**
   * The assignerId is stored exactly as passed, with no validation.
   */
  public AbstractVariableAssigner(long elementId, int assignToType, int assignerType, long assignerId)
  {
    if (VALID_ASSIGN_TO_SET.contains(assignToType) == false) throw new HttpSessionInvalidDataException("Invalid assignToType: " + assignToType);
    if (VALID_ASSIGNER_TYPES_SET.contains(assignerType) == false) throw new HttpSessionInvalidDataException("Invalid assignerType: " + assignerType);
    this.elementId = elementId;
    this.assignToType = assignToType;
    this.assignerType = assignerType;
    this.assignerId = assignerId;
  }

  public abstract AbstractVariableAssigner clone();

  /**
   * Hashes the three common fields as "|name=value" pairs and then appends concreteData with no
   * separator. Example: elementId 7, assignToType 1, assignerType 5 and concreteData "|x=A" hash
   * the string "|elementId=7|assignToType=1|assignerType=5|x=A". The result is 64 lowercase hex
   * characters over the UTF-8 bytes. assignerId is not part of the input, so two assigners that
   * differ only in id get the same hash. A null concreteData is appended as the text "null".
   */
  String calcHash(String concreteData)
  {
    return(DigestUtils.sha256Hex("|elementId=" + this.elementId + "|assignToType=" + this.assignToType + "|assignerType=" + this.assignerType + concreteData));
  }

  public abstract String getHash();

  public long getElementId()
  {
    return elementId;
  }

  public int getAssignToType()
  {
    return(this.assignToType);
  }

  public int getAssignerType()
  {
    return(this.assignerType);
  }

  public long getAssignerId()
  {
    return assignerId;
  }

  /**
   * Turns a target code into a display label and returns "???" for an unknown code, including
   * ASSIGN_TO_INVALID.
   */
  public static String assignToTypeToString(int assignToType)
  {
    switch (assignToType)
    {
      case ASSIGN_TO_URL:
        return("URL");

      case ASSIGN_TO_HTTP_REQUEST_HEADER:
        return("HTTP Request Header");

      case ASSIGN_TO_HTTP_REQUEST_CONTENT:
        return("HTTP Request Content");

      case ASSIGN_TO_OUTPUT_FILE:
        return("Output File");

      case ASSIGN_TO_PLUGIN:
        return("Plug-In");

      case ASSIGN_TO_URL_PLUGIN:
        return("URL Plug-In");

      case ASSIGN_TO_OUTBOUND_IP_ADDRESS:
        return("Outbound IP Address");
    }
    return("???");
  }

  /**
   * Turns an assigner type code into a display label. Some labels differ from the constant names,
   * for example TYPE_REPLACE_TEXT_PATTERN gives "Replace Text". Unknown codes give "???".
   */
  public static String assignerTypeToString(int assignerType)
  {
    switch (assignerType)
    {
      case AbstractVariableAssigner.TYPE_IMPLICIT_ASSIGNER:
        return("Implicit Assigner");

      case AbstractVariableAssigner.TYPE_REPLACE_TEXT_PATTERN:
        return("Replace Text");

      case AbstractVariableAssigner.TYPE_ANCHOR_LEFT_RIGHT_TOKEN:
        return("Search Anchor: Replace Left-Side/Right-Side Token");

      case AbstractVariableAssigner.TYPE_ANCHOR_DELIMITER_TOKEN:
        return("Search Anchor: Replace Delimiter-Char Token");

      case AbstractVariableAssigner.TYPE_SIMPLE_JSON_QUERY:
        return("Simple Json Query");

      case AbstractVariableAssigner.TYPE_REPLACE_HTTP_HEADER_FIELD_VALUE:
        return("Replace HTTP Header Field Value");

      case AbstractVariableAssigner.TYPE_REPLACE_TEXT_PATTERN_REGEX:
        return("Replace Text with Regex");

      case AbstractVariableAssigner.TYPE_REPLACE_WWW_FORM_PARAMETER_VALUE:
        return("Replace WWW Form Parameter Value");

      case AbstractVariableAssigner.TYPE_REPLACE_URL_PROTOCOL:
        return("Replace URL Protocol");

      case AbstractVariableAssigner.TYPE_REPLACE_URL_HOST:
        return("Replace URL Host");

      case AbstractVariableAssigner.TYPE_REPLACE_URL_PORT:
        return("Replace URL Port");

      case AbstractVariableAssigner.TYPE_REPLACE_URL_PATH:
        return("Replace URL Path");

      case AbstractVariableAssigner.TYPE_REPLACE_URL_QUERY_PARAMETER_VALUE:
        return("Replace URL Query Parameter Value");

      case AbstractVariableAssigner.TYPE_PLUGIN_INPUT_VALUE:
        return("Plug-In Input Value");

      case AbstractVariableAssigner.TYPE_URL_PLUGIN_INPUT_VALUE:
        return("URL Plug-In Input Value");

      case AbstractVariableAssigner.TYPE_SET_OUTBOUND_IP_ADDRESS:
        return("Set Outbound IP Address");

      case AbstractVariableAssigner.TYPE_OUTPUT_FILE_VALUE:
        return("Output File Line Value");
    }
    return("???");
  }

  /**
   * Turns an encode algorithm code into a label. ENCODE_ALGORITHM_NONE gives "[no conversion]",
   * and an unknown code gives "???".
   */
  public static String encodeAlgorithmToString(int encodeAlgorithm)
  {
    switch (encodeAlgorithm)
    {
      case AbstractVariableAssigner.ENCODE_ALGORITHM_NONE:
        return("[no conversion]");

      case AbstractVariableAssigner.ENCODE_ALGORITHM_ENCODE:
        return("encode");

      case AbstractVariableAssigner.ENCODE_ALGORITHM_DECODE:
        return("decode");
    }
    return("???");
  }

  abstract public JsonObject toJsonObject();

  /**
   * Adds a fixed productVersion string and the four common fields to the caller's object, with the
   * target and assigner type as numeric codes.
   */
  public void addAbstractVariableAssignerJsonData(JsonObject jsonObject)
  {
    jsonObject.add("productVersion", "4.7.4");

    jsonObject.add("elementId", this.elementId);
    jsonObject.add("assignToType", this.assignToType);
    jsonObject.add("assignerType", this.assignerType);
    jsonObject.add("assignerId", this.assignerId);
  }

  public abstract void dumpToStdout();

  /**
   * Prints the target and assigner type as labels and the two ids as raw numbers.
   */
  public void dumpAbstractVariableAssignerToStdout()
  {
    System.out.println("elementId = " + this.elementId);
    System.out.println("assignToType = " + assignToTypeToString(this.assignToType));
    System.out.println("assignerType = " + assignerTypeToString(this.assignerType));
    System.out.println("assignerId = " + this.assignerId);
  }

}
