/*
 * Reports a layout that lacks fields a query named, as FileMaker error 102, and keeps the layout
 * name, the missing names and the request URL for callers.
 */
package com.nortetix.fmpjdbc;

import java.util.List;

/**
 * A query named fields that the layout does not show (FileMaker error 102).
 */
public class MissingFieldException extends FileMakerException {
    private final String whichLayout;
    private final List<String> missingFields;
    private final String requestUrl;

    public MissingFieldException(String whichLayout, List<String> missingFields, String requestUrl) {
        // The message shows the list through its toString, e.g. [a, b]; the list itself is stored
        // as passed.
        super("Layout " + whichLayout + " is missing the fields " + missingFields, 102);
        this.whichLayout = whichLayout;
        this.missingFields = missingFields;
        this.requestUrl = requestUrl;
    }

    public String getWhichLayout() {
        return whichLayout;
    }

    public List<String> getMissingFields() {
        return missingFields;
    }

    public String getRequestUrl() {
        return requestUrl;
    }
}
