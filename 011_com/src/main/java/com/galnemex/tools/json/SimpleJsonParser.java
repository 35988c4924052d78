/*
 * Walks a JSON tree, parsed once in the constructor, and hands every leaf value with its dotted
 * path to a caller-supplied callback instead of storing it. Each call to parse starts a fresh
 * queryStack, so parse can be called again. The two loop methods recurse into each other
 * depth-first, pushing a member name or "[index]" segment before each child and popping it after.
 * Leaves are reported in document order, and objects and arrays, even empty ones, get no callback
 * of their own.
 */
package com.galnemex.tools.json;

import com.galnemex.tools.json.eclipsesource.Json;
import com.galnemex.tools.json.eclipsesource.JsonArray;
import com.galnemex.tools.json.eclipsesource.JsonObject;
import com.galnemex.tools.json.eclipsesource.JsonValue;

import java.io.IOException;
import java.io.Reader;
import java.util.Stack;

// Simple JSON parser which reports each JSON value together with its path in the simplified select query language.
// The path consists of the member names and array indexes, separated by dots.
// A callback interface named SimpleJsonParserCallbackInterface is called for each JSON value.

public class SimpleJsonParser {
  private final JsonValue jsonRoot;
  /**
   * Stays null until parse runs; it then holds the path segments from the root down to the member
   * being visited.
   */
  private Stack<String> queryStack = null;


  public SimpleJsonParser(String jsonSource) {
    jsonRoot = Json.parse(jsonSource);
  }


  public SimpleJsonParser(Reader jsonReader) throws IOException {
    jsonRoot = Json.parse(jsonReader);
  }


  /**
   * The root must be an object or array; otherwise IllegalArgumentException is thrown before any
   * callback runs.
   */
  public void parse(SimpleJsonParserCallbackInterface callbackInterface) {
    queryStack = new Stack<>();

    if (jsonRoot.isObject()) {
      loopJsonObject(jsonRoot.asObject(), callbackInterface);
    } else if (jsonRoot.isArray()) {
      loopJsonArray(jsonRoot.asArray(), callbackInterface);
    } else {
      throw new IllegalArgumentException("The root of JSON data is not an Object or Array");
    }
  }


  private void loopJsonObject(JsonObject obj, SimpleJsonParserCallbackInterface callbackInterface) {
    for (JsonObject.Member member : obj) {
      String name = member.getName();
      queryStack.push(name);
      String queryStackString = queryStackToString();

      JsonValue value = member.getValue();
      // Unlike the cached extractor, a JSON null reaches the callback as the JSON null value, not
      // as a Java null.
      if (value.isNull()) {
        callbackInterface.onSimpleJsonValue(queryStackString, value);
      } else if (value.isObject()) {
        loopJsonObject(value.asObject(), callbackInterface);
      } else if (value.isArray()) {
        loopJsonArray(value.asArray(), callbackInterface);
      } else {
        callbackInterface.onSimpleJsonValue(queryStackString, value);
      }

      queryStack.pop();
    }
  }


  private void loopJsonArray(JsonArray arr, SimpleJsonParserCallbackInterface callbackInterface) {
    int index = 0;
    for (JsonValue arrElement : arr) {
      // For [[5]] the inner element is reported with the path "[0].[0]".
      queryStack.push("[" + index + "]");
      String queryStackString = queryStackToString();

      if (arrElement.isNull()) {
        callbackInterface.onSimpleJsonValue(queryStackString, arrElement);
      } else if (arrElement.isObject()) {
        loopJsonObject(arrElement.asObject(), callbackInterface);
      } else if (arrElement.isArray()) {
        loopJsonArray(arrElement.asArray(), callbackInterface);
      } else {
        callbackInterface.onSimpleJsonValue(queryStackString, arrElement);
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


  /**
   * Renders a leaf for display: JSON null becomes the text null, a string comes back without
   * quotes, and any other value falls back to its toString form.
   */
  public static String JsonValueToString(JsonValue jsonValue) {
    if (jsonValue.isNull()) {
      return "null";
    }

    if (jsonValue.isString()) {
      return jsonValue.asString();
    }

    return jsonValue.toString();
  }

}
