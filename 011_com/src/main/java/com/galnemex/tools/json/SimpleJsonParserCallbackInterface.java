package com.galnemex.tools.json;

import com.galnemex.tools.json.eclipsesource.JsonValue;

// Callback interface which is called by SimpleJsonParser when a simple JSON value was parsed.

public interface SimpleJsonParserCallbackInterface {
  /**
   * The path is in the dotted query form, such as "a.[0].b"; the value is never an object or
   * array.
   */
  void onSimpleJsonValue(String queryStackString, JsonValue jsonValue);
}
