/*
 * Builds a JSON response for a client from named payload values plus an error state: an optional
 * generic message and a fixed set of boolean error flags declared up front. Callers add payloads
 * and mark errors in any order, then call toJson. toJson decides isError and, only when it is
 * true, adds the message and every declared flag.
 */
package com.galnemex.server.userapi;

import java.util.HashMap;
import java.util.Iterator;

import libs.com.eclipsesource.json.JsonArray;
import libs.com.eclipsesource.json.JsonObject;

// Class to build the JSON response to the client
public class JsonApiResponse {

    private String genericErrorText;                   // Empty string = No generic error to show
    private HashMap<String, Boolean> errorFieldMap;    // Field names must end with "Error"
    private JsonObject responseObject;


    /**
     * Every name must end in "Error" and starts as false. For example, new
     * JsonApiResponse("emailError", "nameError") declares two flags, while "email" throws.
     */
    public JsonApiResponse(String... errorFieldNames) {
        this.genericErrorText = "";
        this.errorFieldMap = new HashMap<>();
        this.responseObject = new JsonObject();

        for (String errorFieldName : errorFieldNames) {
            if (!errorFieldName.endsWith("Error")) {
                throw new IllegalArgumentException("Invalid errorFieldName, must ends with \"*Error\": " + errorFieldName);
            }
            this.errorFieldMap.put(errorFieldName, false);
        }
    }

    public void setGenericErrorText(String genericErrorText) {
        this.genericErrorText = genericErrorText;
    }

    public void setErrorFieldError(String fieldName) {
        // Only flags declared in the constructor can be set, so a misspelled name throws instead
        // of quietly adding a new key.
        if (!this.errorFieldMap.containsKey(fieldName)) {
            throw new RuntimeException("Undeclared error field \"" + fieldName + "\"");
        }
        this.errorFieldMap.put(fieldName, true);
    }

    public boolean isError() {
        // The response counts as failed if the generic text is non-empty or at least one flag is
        // true. The loop stops at the first true flag.
        boolean isError = (this.genericErrorText.length() > 0);
        if (!isError) {
            for (Boolean isFieldError : this.errorFieldMap.values()) {
                if (isFieldError) {
                    isError = true;
                    break; // Break for loop --->
                }
            }
        }
        return isError;
    }


    // -------------------------------------------------

    public void addPayload(String name, String value) {
        this.responseObject.add(name, value);
    }

    public void addPayload(String name, int value) {
        this.responseObject.add(name, value);
    }

    public void addPayload(String name, long value) {
        this.responseObject.add(name, value);
    }

    public void addPayload(String name, boolean value) {
        this.responseObject.add(name, value);
    }

    public void addPayload(String name, float value) {
        this.responseObject.add(name, value);
    }

    public void addPayload(String name, JsonObject payloadObject) {
        this.responseObject.add(name, payloadObject);
    }

    public void addPayload(String name, JsonArray payloadArray) {
        this.responseObject.add(name, payloadArray);
    }


    public JsonObject toJson() {

        // Adds to and returns the same object that holds the payloads. Example: with flags
        // emailError and nameError and only nameError set, the result gets isError true,
        // genericErrorText "", emailError false and nameError true. With nothing set it gets
        // isError false and no error keys.
        boolean isError = isError();
        this.responseObject.add("isError", isError);

        if (isError) {
            this.responseObject.add("genericErrorText", this.genericErrorText);

            for (String key : this.errorFieldMap.keySet()) {
                boolean value = this.errorFieldMap.get(key);
                this.responseObject.add(key, value);
            }
        }

        return this.responseObject;
    }

}
