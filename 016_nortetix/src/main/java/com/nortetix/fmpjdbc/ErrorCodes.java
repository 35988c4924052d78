/*
 * Looks up a readable message for a FileMaker error code in a map that is filled once when the
 * class loads; codes that are not in the map get a generic text built from the number.
 */
package com.nortetix.fmpjdbc;

import java.util.HashMap;
import java.util.Map;

/**
 * Messages for FileMaker's numeric error codes.
 */
public class ErrorCodes {
    /**
     * Written only by the static block below and afterwards only read by getMessage, so supporting
     * a new code means adding one put there.
     */
    private static final Map<Integer, String> MESSAGES = new HashMap<>();

    static {
        MESSAGES.put(-1, "Unknown error");
        MESSAGES.put(0, "No error");
        MESSAGES.put(3, "Command is unavailable");
        MESSAGES.put(4, "Command is unknown");
        MESSAGES.put(100, "File is missing");
        MESSAGES.put(101, "Record is missing");
        MESSAGES.put(102, "Field is missing");
        MESSAGES.put(104, "Script is missing");
        MESSAGES.put(105, "Layout is missing");
        MESSAGES.put(106, "Table is missing");
        MESSAGES.put(200, "Record access is denied");
        MESSAGES.put(201, "Field cannot be modified");
        MESSAGES.put(202, "Field access is denied");
        MESSAGES.put(212, "Invalid user account and/or password");
        MESSAGES.put(301, "Record is in use by another user");
        MESSAGES.put(302, "Table is in use by another user");
        MESSAGES.put(401, "No records match the request");
        MESSAGES.put(500, "Date value does not meet validation entry options");
        MESSAGES.put(502, "Value in field is not a valid number");
        MESSAGES.put(504, "Value in field is not unique");
        MESSAGES.put(509, "Field requires a valid value");
        MESSAGES.put(802, "Unable to open file");
        MESSAGES.put(959, "Web publishing is disabled");
    }

    /**
     * Never returns null: a known code gives its text, for example 401 gives No records match the
     * request, and any other code, for example 999, gives FileMaker error 999.
     */
    public static String getMessage(int errorCode) {
        String message = MESSAGES.get(errorCode);
        return message == null ? "FileMaker error " + errorCode : message;
    }
}
