/*
 * Represents a page break in a recording, carrying a free-text description and a user delay in
 * milliseconds, and round-trips both through JSON alongside the base fields.
 */
package com.galnemex.proxyrecorder.recording;

import com.galnemex.tools.json.eclipsesource.JsonObject;

public class RecordedPageBreakElement extends AbstractRecordedElement {
 private String description = "";
 private int usersDelayMillis = 0;

 public RecordedPageBreakElement(JsonObject jsonObject) {
  super(jsonObject);

  String version = jsonObject.getString("productVersion", "");
  description = jsonObject.getString("description", "");
  // Absent keys fall back to an empty description and a zero delay; the stored delay is taken as
  // read, without the non-negative check the other constructor and the setter apply.
  usersDelayMillis = jsonObject.getInt("usersDelayMillis", 0);
 }

 public RecordedPageBreakElement(String description, int usersDelayMillis) {
  super(AbstractRecordedElement.ELEMENT_TYPE_PAGE_BREAK);

  if (usersDelayMillis < 0)
   throw(new IllegalArgumentException("Invalid user's delay in milliseconds"));

  this.description = description;
  this.usersDelayMillis = usersDelayMillis;
 }

 public String getDescription() {
  return(description);
 }

 public void setDescription(String description) {
  this.description = description;
 }

 public int getUsersDelayMillis() {
  return(usersDelayMillis);
 }

 public void setUsersDelayMillis(int usersDelayMillis) {
  if (usersDelayMillis < 0)
   throw(new IllegalArgumentException("Invalid user's delay in milliseconds"));

  this.usersDelayMillis = usersDelayMillis;
 }

 public String toString() {
  // For description Login and delay 1500 this gives 'Login' | 1500 ms.
  return("'" + description + "' | " + usersDelayMillis + " ms");
 }

 public JsonObject toJsonObject() {
  JsonObject jsonObject = new JsonObject();
  super.addToJsonObject(jsonObject);

  jsonObject.add("productVersion", "1.2.1");
  jsonObject.add("description", description);
  jsonObject.add("usersDelayMillis", usersDelayMillis);

  return(jsonObject);
 }
}
