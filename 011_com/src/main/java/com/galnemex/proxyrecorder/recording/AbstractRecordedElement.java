/*
 * Gives every recorded item its shared identity: a type code checked against a fixed set, a
 * generated id and a creation time in milliseconds. Subclasses build it either fresh from a type
 * or from a stored JSON object. They write these three values back through addToJsonObject before
 * adding their own fields in toJsonObject.
 */
package com.galnemex.proxyrecorder.recording;

import com.galnemex.tools.json.eclipsesource.JsonObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Random;

// Base class for all recorded elements (URL, page break etc.)
public abstract class AbstractRecordedElement {
 public static final int ELEMENT_TYPE_PAGE_BREAK = 0;
 public static final int ELEMENT_TYPE_URL = 1;
 /**
  * Both constructors and RecordedSession.getNumElementTypes check type codes against this set.
  */
 public static final HashSet<Integer> VALID_ELEMENT_TYPES_SET = new HashSet<>(Arrays.asList(ELEMENT_TYPE_PAGE_BREAK, ELEMENT_TYPE_URL));

 // Used to generate element ids
 private final static Random elementIdGenerator = new Random(System.nanoTime());

 private final int elementType;
 private final long elementId;
 private final long createTimeStamp;

 public AbstractRecordedElement(int elementType) throws IllegalArgumentException {
  if (VALID_ELEMENT_TYPES_SET.contains(elementType) == false)
   throw(new IllegalArgumentException("Invalid element type: " + elementType));

  this.elementType = elementType;

  // The id is the absolute value of a random int plus the nanosecond clock modulo 1000, summed as
  // a long; for example, a random -5 and a clock ending in 123 give 128.
  elementId = Math.abs(elementIdGenerator.nextInt()) + (System.nanoTime() % 1000L);

  createTimeStamp = System.currentTimeMillis();
 }

 public AbstractRecordedElement(JsonObject jsonObject) throws IllegalArgumentException {
  // Missing keys read as -1, so an object without elementType fails the check below.
  elementType = jsonObject.getInt("elementType", -1);
  elementId = jsonObject.getLong("elementId", -1);
  createTimeStamp = jsonObject.getLong("createTimeStamp", -1);

  if (VALID_ELEMENT_TYPES_SET.contains(elementType) == false)
   throw(new IllegalArgumentException("Invalid element type: " + elementType));
 }

 public int getElementType() {
  return(elementType);
 }

 /**
  * An unknown code gives "???" instead of throwing.
  */
 public static String elementTypeToString(int type) {
  switch(type) {
   case ELEMENT_TYPE_PAGE_BREAK:
    return("Page Break");

   case ELEMENT_TYPE_URL:
    return("URL");
  }

  return("???");
 }

 public long getElementId() {
  return(elementId);
 }

 public long getCreateTimeStamp() {
  return(createTimeStamp);
 }

 public void addToJsonObject(JsonObject jsonObject) {
  jsonObject.add("elementType", elementType);
  jsonObject.add("elementId", elementId);
  jsonObject.add("createTimeStamp", createTimeStamp);
 }

 abstract public JsonObject toJsonObject();
}
