/*
 * Replaces the first leaf whose dotted path equals a query, inside a tree parsed once and kept in
 * jsonRoot, so edits from successive update calls add up on the same tree. update resets the walk
 * state. The mutually recursive object and array loops then push name or "[index]" segments,
 * compare the joined path with the query and, on a match, write newValue into the container
 * holding the leaf through obj.set or arr.set. Setting queryMatch makes every enclosing loop
 * return at its next step, so each call changes at most one value. Afterwards, getResultRoot
 * returns the modified tree and getOldValue the value that was replaced.
 */
package com.galnemex.tools.json;

import com.galnemex.tools.json.eclipsesource.Json;
import com.galnemex.tools.json.eclipsesource.JsonArray;
import com.galnemex.tools.json.eclipsesource.JsonObject;
import com.galnemex.tools.json.eclipsesource.JsonValue;

import java.io.IOException;
import java.io.Reader;
import java.util.Stack;

// Simple JSON value modifier using a simplified select query language as input.
// JSON is parsed and the query is compared with the path of each value within the parsed JSON.
// Then sets the new value when using method update().

public class SimpleJsonValueModifier {
  private JsonValue jsonRoot;
  private Stack<String> queryStack = null;
  private boolean queryMatch = false;
  /**
   * Holds a Java null both when nothing matched and when the replaced leaf was a JSON null; the
   * boolean from update tells the two cases apart.
   */
  private JsonValue oldValue = null;


  public SimpleJsonValueModifier(String jsonSource) {
    jsonRoot = Json.parse(jsonSource);
  }


  public SimpleJsonValueModifier(Reader jsonReader) throws IOException {
    jsonRoot = Json.parse(jsonReader);
  }


  /**
   * Only a leaf can be replaced: a path that names an object or array never counts as a match, so
   * the call returns false and leaves the tree as it was. For {"a":[1,2]}, update("a.[1]", x)
   * gives {"a":[1,x]} and sets oldValue to 2.
   */
  public boolean update(String simpleQuery, JsonValue newValue) {
    queryStack = new Stack<>();
    queryMatch = false;
    oldValue = null;

    if (jsonRoot.isObject()) {
      loopJsonObject(jsonRoot.asObject(), simpleQuery, newValue);
    } else if (jsonRoot.isArray()) {
      loopJsonArray(jsonRoot.asArray(), simpleQuery, newValue);
    } else {
      throw new IllegalArgumentException("The root of the Json data is not an Object or Array");
    }

    return queryMatch;
  }


  public JsonValue getResultRoot() {
    return jsonRoot;
  }


  public JsonValue getOldValue() {
    return oldValue;
  }


  private void loopJsonObject(JsonObject obj, String simpleQuery, JsonValue newValue) {
    for (JsonObject.Member member : obj) {
      if (queryMatch) {
        return;
      }

      String name = member.getName();
      queryStack.push(name);
      String queryStackString = queryStackToString();

      JsonValue value = member.getValue();
      if (value.isNull()) {
        if (queryStackString.compareTo(simpleQuery) == 0) {
          // Set new value into JSON (replace old one)
          oldValue = null;
          // Replaces the member by name in the object being iterated; the loop then pops and
          // returns on its next step without visiting the remaining members.
          obj.set(name, newValue);
          queryMatch = true;
        }
      } else if (value.isObject()) {
        loopJsonObject(value.asObject(), simpleQuery, newValue);
      } else if (value.isArray()) {
        loopJsonArray(value.asArray(), simpleQuery, newValue);
      } else if (queryStackString.compareTo(simpleQuery) == 0) {
        // Set new value into JSON (replace old one)
        oldValue = value;
        obj.set(name, newValue);
        queryMatch = true;
      }

      queryStack.pop();
    }
  }


  private void loopJsonArray(JsonArray arr, String simpleQuery, JsonValue newValue) {
    int index = 0;
    for (JsonValue arrElement : arr) {
      // Returning here skips the pop, which does no harm because update creates a new stack on
      // each call.
      if (queryMatch) {
        return;
      }

      queryStack.push("[" + index + "]");
      String queryStackString = queryStackToString();

      if (arrElement.isNull()) {
        if (queryStackString.compareTo(simpleQuery) == 0) {
          // Set new value into JSON (replace old one)
          oldValue = null;
          // index still holds the current element's position here, because it is incremented only
          // after this branch.
          arr.set(index, newValue);
          queryMatch = true;
        }
      } else if (arrElement.isObject()) {
        loopJsonObject(arrElement.asObject(), simpleQuery, newValue);
      } else if (arrElement.isArray()) {
        loopJsonArray(arrElement.asArray(), simpleQuery, newValue);
      } else if (queryStackString.compareTo(simpleQuery) == 0) {
        // Set new value into JSON (replace old one)
        oldValue = arrElement;
        arr.set(index, newValue);
        queryMatch = true;
      }

      index++;
      queryStack.pop();
    }
  }


  private String queryStackToString() {
    StringBuilder query = new StringBuilder(64);
    int count = 0;
    for (String stackElement : queryStack) {
      if (count > 0) {
        query.append('.');
      }
      query.append(stackElement);
      count++;
    }
    return query.toString();
  }

}
