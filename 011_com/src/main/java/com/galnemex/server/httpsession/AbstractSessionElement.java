/*
 * Base class for session elements, each with a type code from a fixed set, a long id and an
 * inactive flag. Both constructors check the type against VALID_ELEMENT_TYPES_SET and throw
 * HttpSessionInvalidDataException for an unknown code. The one-argument constructor makes a
 * pseudo-random id, and the two-argument one stores the id it is given. Subclasses implement
 * clone, toJsonObject and dumpToStdout, and can call addAbstractSessionElementJsonData and
 * dumpAbstractSessionElementToStdout to output the common fields.
 */
package com.galnemex.server.httpsession;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Random;

import libs.com.eclipsesource.json.JsonObject;

public abstract class AbstractSessionElement
{
  /**
   * The codes are not contiguous. 8, 9, 15 to 49 and -1 are not in the valid set, so the
   * constructors reject them.
   */
  public static final int TYPE_INVALID = -1;
  public static final int TYPE_MEASUREMENT_GROUP = 1;
  public static final int TYPE_INPUT_FILE = 2;
  public static final int TYPE_BASIC_AUTHENTICATION = 3;
  public static final int TYPE_CLIENT_CERTIFICATE = 4;
  public static final int TYPE_DELAY_TIME = 5;
  public static final int TYPE_GENERAL_REQUEST_HEADER_FIELD = 6;
  public static final int TYPE_USER_INPUT_FIELD = 7;
  public static final int TYPE_URL = 10;
  public static final int TYPE_URL_SYNCH_POINT = 11;
  public static final int TYPE_COOKIE_MODIFIER = 12;
  public static final int TYPE_PLUGIN = 13;
  public static final int TYPE_OUTBOUND_IP_ADDRESS = 14;
  public static final int TYPE_OUTPUT_FILE = 50;
  public static final HashSet<Integer> VALID_ELEMENT_TYPES_SET =
      new HashSet<>(Arrays.asList(TYPE_MEASUREMENT_GROUP,
                                  TYPE_INPUT_FILE,
                                  TYPE_BASIC_AUTHENTICATION,
                                  TYPE_CLIENT_CERTIFICATE,
                                  TYPE_DELAY_TIME,
                                  TYPE_GENERAL_REQUEST_HEADER_FIELD,
                                  TYPE_USER_INPUT_FIELD,
                                  TYPE_URL,
                                  TYPE_URL_SYNCH_POINT,
                                  TYPE_COOKIE_MODIFIER,
                                  TYPE_PLUGIN,
                                  TYPE_OUTBOUND_IP_ADDRESS,
                                  TYPE_OUTPUT_FILE));



  /**
   * All instances share this generator, which is seeded from System.nanoTime once when the class
   * loads.
   */
  private static final Random elementIdGenerator = new Random(System.nanoTime());
  /**
   * Every constructor that returns normally overwrites these defaults. A bad type throws before
   * any field is assigned.
   */
  private int elementType = TYPE_INVALID;
  private long elementId = -1;
  private boolean elementInactive = false;

  public AbstractSessionElement(int elementType)
  {
    if (VALID_ELEMENT_TYPES_SET.contains(elementType) == false) throw new HttpSessionInvalidDataException("Invalid elementType :" + elementType);
    this.elementType = elementType;
    // The id is abs(random int) plus nanoTime mod 1000, added in long arithmetic. Example: nextInt
    // gives -42 and nanoTime ends in ...567, so the id is 42 + 567 = 609. When nextInt returns
    // Integer.MIN_VALUE, Math.abs leaves it negative, so the id can be negative. Nothing here
    // checks that ids are unique.
    this.elementId = Math.abs(elementIdGenerator.nextInt()) + (System.nanoTime() % 1000);
    this.elementInactive = false;
  }

  /**
   * The id is stored as given, with no range or uniqueness check.
   */
  public AbstractSessionElement(int elementType, long elementId)
  {
    if (VALID_ELEMENT_TYPES_SET.contains(elementType) == false) throw new HttpSessionInvalidDataException("Invalid elementType :" + elementType);
    this.elementType = elementType;
    this.elementId = elementId;
    this.elementInactive = false;
  }

  public int getElementType()
  {
    return elementType;
  }

  public long getElementId()
  {
    return elementId;
  }

  public boolean isElementInactive()
  {
    return elementInactive;
  }

  public void setElementInactive(boolean elementInactive)
  {
    this.elementInactive = elementInactive;
  }

  /**
   * Turns a type code into a display label. Unknown codes, including TYPE_INVALID, give "???".
   */
  public static String elementTypeToString(int elementType)
  {
    switch(elementType)
    {
      case AbstractSessionElement.TYPE_MEASUREMENT_GROUP:
        return("Measurement Group");

      case AbstractSessionElement.TYPE_INPUT_FILE:
        return("Input File");

      case AbstractSessionElement.TYPE_BASIC_AUTHENTICATION:
        return("Basic Authentication");

      case AbstractSessionElement.TYPE_CLIENT_CERTIFICATE:
        return("SSL/TLS Client Certificate");

      case AbstractSessionElement.TYPE_DELAY_TIME:
        return("Delay Time");

      case AbstractSessionElement.TYPE_GENERAL_REQUEST_HEADER_FIELD:
        return("General Request Header Field");

      case AbstractSessionElement.TYPE_USER_INPUT_FIELD:
        return("User Input Field");

      case AbstractSessionElement.TYPE_URL:
        return("URL");

      case AbstractSessionElement.TYPE_URL_SYNCH_POINT:
        return("URL Synchronisation Point");

      case AbstractSessionElement.TYPE_COOKIE_MODIFIER:
        return("Cookie Modifier");

      case AbstractSessionElement.TYPE_PLUGIN:
        return("Plug-In");

      case AbstractSessionElement.TYPE_OUTBOUND_IP_ADDRESS:
        return("Outbound IP Address");

      case AbstractSessionElement.TYPE_OUTPUT_FILE:
        return("Output File");
    }
    return("???");
  }

  public abstract AbstractSessionElement clone();

  abstract public JsonObject toJsonObject();

  /**
   * Adds a fixed productVersion string together with the three common fields to the object the
   * caller passes in. The type is written as its numeric code.
   */
  public void addAbstractSessionElementJsonData(JsonObject jsonObject)
  {
    jsonObject.add("productVersion", "4.7.4");

    jsonObject.add("elementType", this.elementType);
    jsonObject.add("elementId", this.elementId);
    jsonObject.add("elementInactive", this.elementInactive);
  }

  public abstract void dumpToStdout();

  /**
   * Prints the type as its label rather than the code, unlike the JSON output.
   */
  public void dumpAbstractSessionElementToStdout()
  {
    System.out.println("elementType = " + elementTypeToString(this.elementType));
    System.out.println("elementId = " + this.elementId);
    System.out.println("elementInactive = " + this.elementInactive);
  }

}
