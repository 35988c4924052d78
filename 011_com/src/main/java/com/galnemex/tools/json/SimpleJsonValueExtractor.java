/*
 * Answers one path query at a time by walking the parsed tree until it finds the first leaf whose
 * dotted path equals the query. select resets queryStack, queryResult and queryMatch, then runs
 * the same mutually recursive object and array walk as the other classes. Once queryMatch is set,
 * every enclosing loop returns at its next step, so the rest of the tree is skipped. Call
 * getQueryResult only after a select that returned true. Each select repeats the walk from the
 * root, while the cached extractor walks only once.
 */
package com.galnemex.tools.json;

import com.galnemex.tools.json.eclipsesource.Json;
import com.galnemex.tools.json.eclipsesource.JsonArray;
import com.galnemex.tools.json.eclipsesource.JsonObject;
import com.galnemex.tools.json.eclipsesource.JsonValue;

import java.io.IOException;
import java.io.Reader;
import java.util.Stack;

// Simple JSON value extractor using a simplified select query language as input.
// JSON is parsed and the query is compared with the path of each value within the parsed JSON.
// Then returns found JSON value when using method getQueryResult().

public class SimpleJsonValueExtractor {
  private JsonValue jsonRoot;
  private Stack<String> queryStack = null;
  /**
   * Starts false, so getQueryResult throws until a select succeeds; once set, it also stops the
   * traversal.
   */
  private boolean queryMatch = false;
  private JsonValue queryResult = null;


  public SimpleJsonValueExtractor(String jsonSource) {
    jsonRoot = Json.parse(jsonSource);
  }


  public SimpleJsonValueExtractor(Reader jsonReader) throws IOException {
    jsonRoot = Json.parse(jsonReader);
  }


  /**
   * Only leaf paths can match: in {"a":{"b":1}}, querying "a" returns false, while "a.b" returns
   * true.
   */
  public boolean select(String simpleQuery) {
    queryStack = new Stack<>();
    queryResult = null;
    queryMatch = false;

    if (jsonRoot.isObject()) {
      loopJsonObject(jsonRoot.asObject(), simpleQuery);
    } else if (jsonRoot.isArray()) {
      loopJsonArray(jsonRoot.asArray(), simpleQuery);
    } else {
      throw new IllegalArgumentException("The root of the Json data is not an Object or Array");
    }

    return queryMatch;
  }


  public JsonValue getQueryResult() {
    // Reflects only the most recent select; after a failed select this throws even if an earlier
    // select matched.
    if (!queryMatch) {
      throw new RuntimeException("No match for query");
    }

    return queryResult;
  }


  private void loopJsonObject(JsonObject obj, String simpleQuery) {
    for (JsonObject.Member member : obj) {
      // This early return skips the pop below and leaves the stack unbalanced, which does no harm
      // because select builds a new stack on each call.
      if (queryMatch) {
        return;
      }

      String name = member.getName();
      queryStack.push(name);
      String queryStackString = queryStackToString();

      JsonValue value = member.getValue();
      if (value.isNull()) {
        // compareTo returns zero only for equal strings, so paths must match exactly, with no
        // wildcards and no case folding.
        if (queryStackString.compareTo(simpleQuery) == 0) {
          queryResult = value;
          queryMatch = true;
        }
      } else if (value.isObject()) {
        loopJsonObject(value.asObject(), simpleQuery);
      } else if (value.isArray()) {
        loopJsonArray(value.asArray(), simpleQuery);
      } else if (queryStackString.compareTo(simpleQuery) == 0) {
        queryResult = value;
        queryMatch = true;
      }

      queryStack.pop();
    }
  }


  private void loopJsonArray(JsonArray arr, String simpleQuery) {
    int index = 0;
    for (JsonValue arrElement : arr) {
      if (queryMatch) {
        return;
      }

      queryStack.push("[" + index + "]");
      String queryStackString = queryStackToString();

      if (arrElement.isNull()) {
        if (queryStackString.compareTo(simpleQuery) == 0) {
          // A matched JSON null is kept as the JSON null value, so getQueryResult returns it
          // rather than a Java null.
          queryResult = arrElement;
          queryMatch = true;
        }
      } else if (arrElement.isObject()) {
        loopJsonObject(arrElement.asObject(), simpleQuery);
      } else if (arrElement.isArray()) {
        loopJsonArray(arrElement.asArray(), simpleQuery);
      } else if (queryStackString.compareTo(simpleQuery) == 0) {
        queryResult = arrElement;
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


  /**
   * Same rendering as SimpleJsonParser: the text null for JSON null, strings without quotes, and
   * toString for anything else.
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
