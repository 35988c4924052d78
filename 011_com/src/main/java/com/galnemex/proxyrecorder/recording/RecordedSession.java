/*
 * Holds the ordered list of recorded elements of one session together with a set of their ids, and
 * changes both under one lock, the list's monitor. Elements are placed by position or relative to
 * another element's id, removed singly or a page at a time, and read back as copies. The whole
 * session serializes to a JSON object tagged with a magic string. The JSON constructor checks that
 * tag and rebuilds each element by its type code, and the file methods wrap these two with UTF-8
 * file I/O.
 */
package com.galnemex.proxyrecorder.recording;

import com.galnemex.tools.json.eclipsesource.Json;
import com.galnemex.tools.json.eclipsesource.JsonArray;
import com.galnemex.tools.json.eclipsesource.JsonObject;
import com.galnemex.tools.json.eclipsesource.JsonValue;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

// For storing all recorded data (requests, responses etc.) belonging to one proxy session
public class RecordedSession {
 public static final String MAGIC_PATTERN = "ProxyRecorderSession";

 /**
  * Every access to this list and to the id set below synchronizes on this list.
  */
 private final ArrayList<AbstractRecordedElement> recordedElementList = new ArrayList<>();
 /**
  * Holds the id of each element added to the list, so containsElement can answer without scanning.
  */
 private final HashSet<Long> recordedElementIdMap = new HashSet<>();

 public RecordedSession(JsonObject jsonObject) {
  // A missing magicPattern reads as an empty string and so fails this comparison.
  if (jsonObject.getString("magicPattern", "").compareTo(MAGIC_PATTERN) != 0)
   throw(new IllegalArgumentException("Invalid object data - magic pattern mismatch"));

  String version = jsonObject.getString("productVersion", "");

  JsonArray recordedElementArray = jsonObject.get("recordedElementArray").asArray();
  for (JsonValue v : recordedElementArray) {
   JsonObject elementObject = v.asObject();
   int elementType = elementObject.getInt("elementType", -1);
   long elementId = elementObject.getLong("elementId", -1);

   // The type is read here only to choose the subclass; an unknown code aborts loading of the
   // whole session.
   switch(elementType) {
    case AbstractRecordedElement.ELEMENT_TYPE_PAGE_BREAK:
     recordedElementList.add(new RecordedPageBreakElement(elementObject));
     recordedElementIdMap.add(elementId);
     break;

    case AbstractRecordedElement.ELEMENT_TYPE_URL:
     recordedElementList.add(new RecordedUrlElement(elementObject));
     recordedElementIdMap.add(elementId);
     break;

    default:
     throw(new IllegalArgumentException("Invalid element type: " + elementType));
   }
  }
 }

 public RecordedSession() {
 }

 public void addElement(AbstractRecordedElement recordedElement) {
  synchronized(recordedElementList) {
   recordedElementList.add(recordedElement);
   recordedElementIdMap.add(recordedElement.getElementId());
  }
 }

 public void addElementAtStart(AbstractRecordedElement recordedElement) {
  synchronized(recordedElementList) {
   recordedElementList.add(0, recordedElement);
   recordedElementIdMap.add(recordedElement.getElementId());
  }
 }

 public void addElementBefore(long beforeElementId, AbstractRecordedElement recordedElement) {
  synchronized(recordedElementList) {
   // Scans for the first element with the given id and inserts in front of it, shifting it and the
   // rest one place on; if none matches, the lock is released and an exception is thrown.
   for(int x = 0; x < recordedElementList.size(); x++) {
    AbstractRecordedElement listElement = recordedElementList.get(x);
    if (listElement.getElementId() == beforeElementId) {
     recordedElementList.add(x, recordedElement);
     recordedElementIdMap.add(recordedElement.getElementId());
     return;
    }
   }
  }

  throw(new IllegalArgumentException("Invalid before element id"));
 }

 public void addElementAfter(long afterElementId, AbstractRecordedElement recordedElement) {
  synchronized(recordedElementList) {
   for(int x = 0; x < recordedElementList.size(); x++) {
    AbstractRecordedElement listElement = recordedElementList.get(x);
    if (listElement.getElementId() == afterElementId) {
     // When the match is the last element, the new one is appended; for example, inserting after C
     // in A, B, C gives A, B, C, new.
     if (x == (recordedElementList.size() - 1)) {
      recordedElementList.add(recordedElement);
      recordedElementIdMap.add(recordedElement.getElementId());
      return;
     }

     recordedElementList.add(x + 1, recordedElement);
     recordedElementIdMap.add(recordedElement.getElementId());
     return;
    }
   }
  }

  throw(new IllegalArgumentException("Invalid after element id"));
 }

 public void removeElement(long elementId) {
  synchronized(recordedElementList) {
   for(int x = 0; x < recordedElementList.size(); x++) {
    AbstractRecordedElement listElement = recordedElementList.get(x);
    if (listElement.getElementId() == elementId) {
     recordedElementList.remove(x);
     recordedElementIdMap.remove(elementId);
     return;
    }
   }
  }

  throw(new IllegalArgumentException("Invalid element id"));
 }

 // Removes a page break and, optionally, all elements of its page
 public void removePageBreakElement(long pageBreakElementId, boolean inclusiveAllPageElements) {
  synchronized(recordedElementList) {
   // Ids are collected first and removed after the loop, because removing from the list inside its
   // for-each loop would throw ConcurrentModificationException.
   ArrayList<Long> removeElementIdList = new ArrayList<Long>();

   boolean pageBreakFound = false;
   // For the list P1, U1, U2, P2, U3 and page break P1, elements before P1 are skipped, U1 and U2
   // are added only when inclusiveAllPageElements is set, and the scan stops at P2; a matching id
   // that is not a page break throws before anything is removed.
   for(AbstractRecordedElement listElement : recordedElementList) {
    if (listElement.getElementId() == pageBreakElementId) {
     if (listElement.getElementType() != AbstractRecordedElement.ELEMENT_TYPE_PAGE_BREAK)
      throw(new IllegalArgumentException("Element id is not a page break"));

     removeElementIdList.add(listElement.getElementId());
     pageBreakFound = true;
     continue;
    }

    if (pageBreakFound == false)
     continue;

    if (listElement.getElementType() == AbstractRecordedElement.ELEMENT_TYPE_PAGE_BREAK)
     break;

    if (inclusiveAllPageElements)
     removeElementIdList.add(listElement.getElementId());
   }

   if (pageBreakFound == false)
    throw(new IllegalArgumentException("Invalid page break element id"));

   // removeElement takes the same monitor again, which Java's reentrant monitors allow, and
   // rescans the list for each id.
   for(long elementId : removeElementIdList)
    removeElement(elementId);
  }

 }

 public boolean containsElement(long elementId) {
  synchronized(recordedElementList) {
   return(recordedElementIdMap.contains(elementId));
  }
 }

 // Get element by element id
 public AbstractRecordedElement getElement(long elementId) {
  // Linear scan returning the first element with the id, or null when none matches.
  synchronized(recordedElementList) {
   for(AbstractRecordedElement listElement : recordedElementList) {
    if (listElement.getElementId() == elementId)
     return(listElement);
   }
  }

  return(null);
 }

 public List<AbstractRecordedElement> getElementList() {
  synchronized(recordedElementList) {
   // Returns a copy, so callers can iterate it without holding the lock and without seeing later
   // changes.
   return(new ArrayList<AbstractRecordedElement>(recordedElementList));
  }
 }

 public int getNumElements() {
  synchronized(recordedElementList) {
   return(recordedElementList.size());
  }
 }

 public int getNumElementTypes(int elementType) {
  if (AbstractRecordedElement.VALID_ELEMENT_TYPES_SET.contains(elementType) == false)
   throw(new IllegalArgumentException("Invalid element type: " + elementType));

  synchronized(recordedElementList) {
   int numElementTypes = 0;
   for(AbstractRecordedElement listElement : recordedElementList) {
    if (listElement.getElementType() == elementType)
     numElementTypes++;
   }

   return(numElementTypes);
  }
 }

 public void clear() {
  synchronized(recordedElementList) {
   recordedElementList.clear();
   recordedElementIdMap.clear();
  }
 }

 public JsonObject toJsonObject() {
  JsonObject jsonObject = new JsonObject();

  jsonObject.add("magicPattern", MAGIC_PATTERN);
  jsonObject.add("productVersion", "1.2.1");

  JsonArray recordedElementArray = new JsonArray();

  // Iterates a snapshot, so elements are serialized outside the lock; URL elements go through
  // their no-argument toJsonObject, which passes true for all three flags.
  for(AbstractRecordedElement recordElement : getElementList())
   recordedElementArray.add(recordElement.toJsonObject());

  jsonObject.add("recordedElementArray", recordedElementArray);

  return(jsonObject);
 }

 public JsonObject toJsonObject(boolean includeUrlRequestContentData, boolean includeUrlResponseContentData, boolean includeUrlWebSocketFrames) {
  JsonObject jsonObject = new JsonObject();

  jsonObject.add("magicPattern", MAGIC_PATTERN);
  jsonObject.add("productVersion", "1.2.1");

  JsonArray recordedElementArray = new JsonArray();

  for(AbstractRecordedElement recordElement : getElementList()) {
   // URL elements are cast so the three flags reach their own serializer; other types take no such
   // options.
   if (recordElement.getElementType() == AbstractRecordedElement.ELEMENT_TYPE_URL) {
    RecordedUrlElement urlElement = (RecordedUrlElement) recordElement;

    recordedElementArray.add(urlElement.toJsonObject(includeUrlRequestContentData, includeUrlResponseContentData, includeUrlWebSocketFrames));
   }
   else
    recordedElementArray.add(recordElement.toJsonObject());
  }

  jsonObject.add("recordedElementArray", recordedElementArray);

  return(jsonObject);
 }

 public void saveToJsonFile(File jsonFile) throws IOException {
  Files.writeString(jsonFile.toPath(), toJsonObject().toString(), StandardCharsets.UTF_8);
 }

 public static RecordedSession loadFromJsonFile(File jsonFile) throws IOException {
  // The reader is closed by try-with-resources even when parsing or the session constructor
  // throws; the parsed value must be a JSON object.
  try (BufferedReader br = new BufferedReader(new FileReader(jsonFile, StandardCharsets.UTF_8))) {
   JsonObject jsonObject = Json.parse(br).asObject();
   return(new RecordedSession(jsonObject));
  }
 }
}
