/*
 * Flattens a parsed JSON tree once, in the constructor, into a map from dotted path strings to
 * leaf values, so each later lookup is a single hash lookup. initCache starts a depth-first walk
 * in which loopJsonObject and loopJsonArray recurse into each other, and both use the shared
 * queryStack to build each key. Only scalars and nulls get entries; objects and arrays, even empty
 * ones, get no key of their own.
 */
package com.galnemex.tools.json;

import com.galnemex.tools.json.eclipsesource.Json;
import com.galnemex.tools.json.eclipsesource.JsonArray;
import com.galnemex.tools.json.eclipsesource.JsonObject;
import com.galnemex.tools.json.eclipsesource.JsonValue;

import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Stack;

// Simple cached JSON value extractor using a simplified select query language as input.
// Parses the complete JSON and caches all JSON values under their select query key.
// Then returns found JSON values when using method getQueryResult().


public class SimpleCachedJsonValueExtractor {
  private Stack<String> queryStack;
  /**
   * A JSON null is stored as a Java null, so use containsQuery, not a null check on
   * getQueryResult, to tell a null leaf from a missing path.
   */
  private HashMap<String, JsonValue> cache;


  public SimpleCachedJsonValueExtractor(String jsonSource) {
    queryStack = new Stack<>();
    cache = new HashMap<>();

    JsonValue jsonRoot = Json.parse(jsonSource);
    initCache(jsonRoot);
  }


  public SimpleCachedJsonValueExtractor(Reader jsonReader) throws IOException {
    queryStack = new Stack<>();
    cache = new HashMap<>();

    JsonValue jsonRoot = Json.parse(jsonReader);
    initCache(jsonRoot);
  }


  /**
   * A scalar root has no path to key it under, so it is rejected with IllegalArgumentException.
   */
  private void initCache(JsonValue jsonRoot) {
    if (jsonRoot.isObject()) {
      loopJsonObject(jsonRoot.asObject());
    } else if (jsonRoot.isArray()) {
      loopJsonArray(jsonRoot.asArray());
    } else {
      throw new IllegalArgumentException("The root of the Json data is not an Object or Array");
    }
  }


  private void loopJsonObject(JsonObject obj) {
    // For {"a":{"b":[1,{"c":2}]}} the entries are "a.b.[0]" -> 1 and "a.b.[1].c" -> 2. A repeated
    // member name gives the same key, so the later put replaces the earlier value.
    for (JsonObject.Member member : obj) {
      String name = member.getName();
      queryStack.push(name);
      String queryStackString = queryStackToString();

      JsonValue value = member.getValue();
      if (value.isNull()) {
        cache.put(queryStackString, null);
      } else if (value.isObject()) {
        loopJsonObject(value.asObject());
      } else if (value.isArray()) {
        loopJsonArray(value.asArray());
      } else {
        cache.put(queryStackString, value);
      }

      // Popping returns the stack to the parent path before the next sibling's segment is pushed.
      queryStack.pop();
    }
  }


  private void loopJsonArray(JsonArray arr) {
    int index = 0;
    for (JsonValue arrElement : arr) {
      queryStack.push("[" + index + "]");
      String queryStackString = queryStackToString();

      if (arrElement.isNull()) {
        cache.put(queryStackString, null);
      } else if (arrElement.isObject()) {
        loopJsonObject(arrElement.asObject());
      } else if (arrElement.isArray()) {
        loopJsonArray(arrElement.asArray());
      } else {
        cache.put(queryStackString, arrElement);
      }

      index++;
      queryStack.pop();
    }
  }


  private String queryStackToString() {
    StringBuilder query = new StringBuilder(64);
    int count = 0;
    // Stack iterates from bottom to top, so the outermost segment comes first in the key.
    for (String stackElement : queryStack) {
      if (count > 0) {
        query.append('.');
      }
      query.append(stackElement);
      count++;
    }
    return query.toString();
  }


  public boolean containsQuery(String simpleQuery) {
    return cache.containsKey(simpleQuery);
  }


  public JsonValue getQueryResult(String simpleQuery) {
    if (!cache.containsKey(simpleQuery)) {
      throw new RuntimeException("No such query in cache");
    }

    return cache.get(simpleQuery);
  }

}
