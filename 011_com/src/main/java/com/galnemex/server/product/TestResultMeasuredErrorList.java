package com.galnemex.server.product;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import libs.com.eclipsesource.json.JsonArray;
import libs.com.eclipsesource.json.JsonObject;
import libs.com.eclipsesource.json.JsonValue;

/**
 * Test-Result: Holds a list of measured detailed errors.    <br>
 */

public class TestResultMeasuredErrorList {

    /**
     * The list is kept in place; the isSortedByUniqueErrorId flag records whether it is currently
     * in uniqueErrorId order.
     */
    private final ArrayList<TestResultMeasuredError> measuredErrorList = new ArrayList<TestResultMeasuredError>(512);
    private       boolean isSortedByUniqueErrorId = false;

    /**
     * TestResultMeasuredErrorList1.                <br>
     * The default constructor without parameters.  <br>
     */
    public TestResultMeasuredErrorList() {
    }


    /**
     * TestResultMeasuredErrorList2.                                <br>
     * Creates this object as a clone of an existing object.        <br>
     *                                                              <br>
     * @param instanceToClone the instance to clone from.           <br>
     */
    public TestResultMeasuredErrorList(TestResultMeasuredErrorList instanceToClone) {

        for(TestResultMeasuredError testResultMeasuredError : instanceToClone.measuredErrorList) {
            this.measuredErrorList.add(new TestResultMeasuredError(testResultMeasuredError));
        }

        // The copied errors keep their source order, and the flag is reset so the first sorted
        // access sorts the list again.
        this.isSortedByUniqueErrorId = false;
    }


    /**
     * TestResultMeasuredErrorList3.                                            <br>
     * @param statisticObject the JSON object to read parameters from.          <br>
     * @param useShortNames   true = use short names (Default: false). <br>
     * @throws TestResultInvalidDataException when parsing failed. <br>
     * @throws java.io.IOException when parsing failed.                          <br>
     */
     public TestResultMeasuredErrorList(JsonObject statisticObject, boolean useShortNames) throws TestResultInvalidDataException, java.io.IOException {

         if(!useShortNames) {
             String productVersion = statisticObject.getString("productVersion", "");
             if(productVersion.length() == 0) {
                 throw new TestResultInvalidDataException("productVersion missing");
             }
             // get returns null for a missing array key, so a missing "measuredErrorsArray" ends
             // in NullPointerException rather than TestResultInvalidDataException.
             JsonArray measuredErrorsArray = statisticObject.get("measuredErrorsArray").asArray();
             for (JsonValue jsonValue : measuredErrorsArray) {
                 JsonObject jsonObject = jsonValue.asObject();
                 // Any invalid element aborts the whole list with the exception from the error's
                 // constructor.
                 TestResultMeasuredError testResultMeasuredError = new TestResultMeasuredError(jsonObject, false);
                 this.measuredErrorList.add(testResultMeasuredError);
             }
         }
         else {
             String productVersion = statisticObject.getString("pV", "");
             if(productVersion.length() == 0) {
                 throw new TestResultInvalidDataException("productVersion missing");
             }
             JsonArray measuredErrorsArray = statisticObject.get("errArray").asArray();
             for (JsonValue jsonValue : measuredErrorsArray) {
                 JsonObject jsonObject = jsonValue.asObject();
                 TestResultMeasuredError testResultMeasuredError = new TestResultMeasuredError(jsonObject, true);
                 this.measuredErrorList.add(testResultMeasuredError);
             }
         }

         // The flag is still false at this point, so this always sorts the parsed errors by
         // uniqueErrorId.
         sortListByUniqueErrorId();
    }


    /**
     * addMeasuredError.                            <br>
     * @param measuredError the error to add.       <br>
     */
    public void addMeasuredError(TestResultMeasuredError measuredError) {

        this.measuredErrorList.add(measuredError);
        // Any addition clears the flag, so the next sorted access sorts again; an error changed
        // later through setUniqueErrorId does not clear it.
        this.isSortedByUniqueErrorId = false;
    }


    /**
     * getFirstError.                               <br>
     * @return the first error in the list          <br>
     * or null when no error was found.             <br>
     */
    public TestResultMeasuredError getFirstError() {

        if(this.measuredErrorList.size() == 0) {
            return null;
        }

        // Navigation methods sort on demand, so "first", "next", "previous" and "last" always
        // refer to uniqueErrorId order.
        if(this.isSortedByUniqueErrorId == false) {
            sortListByUniqueErrorId();
        }

        return this.measuredErrorList.get(0);
    }


    /**
     * getNextError.                               <br>
     * @param measuredError the error to get the next one from. <br>
     * @return the next error in the list          <br>
     * or null when no error was found.            <br>
     */
    public TestResultMeasuredError getNextError(TestResultMeasuredError measuredError) {

        if(this.isSortedByUniqueErrorId == false) {
            sortListByUniqueErrorId();
        }

        // indexOf uses equals, which this error class does not override, so the lookup is by
        // reference identity; a copied error is not found and gives null.
        int currentIndex = this.measuredErrorList.indexOf(measuredError);
        if (currentIndex == -1) {
            return null;
        }

        int nextIndex = currentIndex + 1;
        if (nextIndex < this.measuredErrorList.size()) {
            return this.measuredErrorList.get(nextIndex);
        } else {
            return null;
        }
    }


    /**
     * getPrevError.                               <br>
     * @param measuredError the error to get the previous one from. <br>
     * @return the previous error in the list      <br>
     * or null when no error was found.            <br>
     */
    public TestResultMeasuredError getPrevError(TestResultMeasuredError measuredError) {

        if(this.isSortedByUniqueErrorId == false) {
            sortListByUniqueErrorId();
        }

        int currentIndex = this.measuredErrorList.indexOf(measuredError);
        if (currentIndex == -1) {
            return null;
        }

        int prevIndex = currentIndex - 1;
        if (prevIndex >= 0) {
            return this.measuredErrorList.get(prevIndex);
        } else {
            return null;
        }
    }


    /**
     * getLastError.                               <br>
     * @return the last error in the list           <br>
     * or null when no error was found.             <br>
     */
    public TestResultMeasuredError getLastError() {

        if(this.measuredErrorList.size() == 0) {
            return null;
        }

        if(this.isSortedByUniqueErrorId == false) {
            sortListByUniqueErrorId();
        }

        return this.measuredErrorList.get(this.measuredErrorList.size() - 1);
    }


    /**
     * sortListByUniqueErrorId.                                                    <br>
     * Sorts the list ascending by the unique error id, unless already sorted.     <br>
     */
    public void sortListByUniqueErrorId() {

        // sort

        if(this.isSortedByUniqueErrorId) {
            return;
        }
        // Collections.sort is stable, so errors with equal uniqueErrorId keep their relative
        // order.
        Collections.sort(this.measuredErrorList, new TestResultMeasuredErrorListUniqueErrorIdComparator());

        this.isSortedByUniqueErrorId = true;
    }


    /**
     * getAllMeasuredErrors.                   <br>
     * @return all MeasuredError's, sorted by unique error id <br>
     */
    public ArrayList<TestResultMeasuredError> getAllMeasuredErrors() {

        // get data sorted by unique error id

        sortListByUniqueErrorId();

        // Returns the live internal list, not a copy; changes by the caller bypass the sort flag.
        return this.measuredErrorList;
    }


    /**
     * getAllMeasuredErrors.                                   <br>
     * @param sortReverse               true = sort reversed.  <br>
     * @return all MeasuredError's                              <br>
     */
    public ArrayList<TestResultMeasuredError> getAllMeasuredErrors(boolean sortReverse) {

        // make a copy of the list

        ArrayList<TestResultMeasuredError> resultList = new ArrayList<TestResultMeasuredError>(this.measuredErrorList);

        // sort by timestamp, ascending or reversed (DESC)

        if(!sortReverse) {
            // Sorts a copy by timestamp through compareTo, leaving the internal uniqueErrorId
            // order and its flag untouched.
            Collections.sort(resultList);
        }
        else {
            Collections.sort(resultList, Collections.reverseOrder());
        }

        return resultList;
    }


    /**
     * toPartialJsonObject.                                  <br>
     * Used for serializing this instance to a JSON object   <br>
     * but only small summary data (without error logs)      <br>
     *                                                       <br>
     * @param useShortNames true = use short names (Default: false) <br>
     * @param noWarnings    true = Return no warnings.       <br>
     * @return a JSON object                                 <br>
     */
    public JsonObject toPartialJsonObject(boolean useShortNames, boolean noWarnings) {

        // return a JSON object

        JsonObject jsonObject = new JsonObject();

        long sumSeverityWarning = 0;
        long sumSeverityError = 0;
        long sumSeverityFatal = 0;
        JsonArray measuredErrorsArray = new JsonArray();
        // Goes through getAllMeasuredErrors, so the output is in uniqueErrorId order and the
        // internal list is sorted as a side effect.
        for(TestResultMeasuredError measuredError : getAllMeasuredErrors()) {
            // noWarnings removes warnings only from the array; the severity sums below still count
            // every error, so sumSeverityWarning can be non-zero while the array holds no
            // warnings.
            if(noWarnings) {
                if(measuredError.getErrorSeverity().compareTo(TestResultMeasuredError.ERROR_SEVERITY_WARNING) != 0) {
                    measuredErrorsArray.add(measuredError.toJsonObject(useShortNames)); // without errorLog
                }
            }
            else {
                measuredErrorsArray.add(measuredError.toJsonObject(useShortNames)); // without errorLog
            }
            switch(measuredError.getErrorSeverity()) {
                case TestResultMeasuredError.ERROR_SEVERITY_WARNING : ++sumSeverityWarning; break;
                case TestResultMeasuredError.ERROR_SEVERITY_ERROR   : ++sumSeverityError; break;
                case TestResultMeasuredError.ERROR_SEVERITY_FATAL   : ++sumSeverityFatal; break;
            }
        }

        if(!useShortNames) {
            jsonObject.add("productVersion", "4.7.4");
            jsonObject.add("measuredErrorsArray", measuredErrorsArray);
            jsonObject.add("sumSeverityWarning", sumSeverityWarning);
            jsonObject.add("sumSeverityError", sumSeverityError);
            jsonObject.add("sumSeverityFatal", sumSeverityFatal);
        }
        else {
            jsonObject.add("pV", "4.7.4");
            jsonObject.add("errArray", measuredErrorsArray);
            jsonObject.add("sumW", sumSeverityWarning);
            jsonObject.add("sumE", sumSeverityError);
            jsonObject.add("sumF", sumSeverityFatal);
        }

        return jsonObject;
    }


    /**
     * toPartialJsonObject.                                  <br>
     * Used for serializing this instance to a JSON object   <br>
     * but only small summary data (without error logs)      <br>
     *                                                       <br>
     * @param useShortNames true = use short names (Default: false)    <br>
     * @param statisticId    0..n returns errors for a statistic-ID    <br>
     *                      -1 returns all errors without statistic-ID <br>
     * @param noWarnings true = Return no warnings.                    <br>
     * @return a JSON object                                  <br>
     */
    public JsonObject toPartialJsonObject(boolean useShortNames, long statisticId, boolean noWarnings) {

        // return a JSON object

        JsonObject jsonObject = new JsonObject();

        long sumSeverityWarning = 0;
        long sumSeverityError = 0;
        long sumSeverityFatal = 0;
        JsonArray measuredErrorsArray = new JsonArray();
        for(TestResultMeasuredError measuredError : getAllMeasuredErrors()) {
            // Exact match only: -1 selects the errors whose statistic ID was never set.
            if(measuredError.getStatisticId() == statisticId) {
                if(noWarnings) {
                    if(measuredError.getErrorSeverity().compareTo(TestResultMeasuredError.ERROR_SEVERITY_WARNING) != 0) {
                        measuredErrorsArray.add(measuredError.toJsonObject(useShortNames)); // without errorLog
                    }
                }
                else {
                    measuredErrorsArray.add(measuredError.toJsonObject(useShortNames)); // without errorLog
                }
                // The sums cover only errors matching the statisticId, but they still include
                // warnings excluded by noWarnings.
                switch(measuredError.getErrorSeverity()) {
                    case TestResultMeasuredError.ERROR_SEVERITY_WARNING : ++sumSeverityWarning; break;
                    case TestResultMeasuredError.ERROR_SEVERITY_ERROR   : ++sumSeverityError; break;
                    case TestResultMeasuredError.ERROR_SEVERITY_FATAL   : ++sumSeverityFatal; break;
                }
            }
        }

        if(!useShortNames) {
            jsonObject.add("productVersion", "4.7.4");
            jsonObject.add("measuredErrorsArray", measuredErrorsArray);
            jsonObject.add("sumSeverityWarning", sumSeverityWarning);
            jsonObject.add("sumSeverityError", sumSeverityError);
            jsonObject.add("sumSeverityFatal", sumSeverityFatal);
        }
        else {
            jsonObject.add("pV", "4.7.4");
            jsonObject.add("errArray", measuredErrorsArray);
            jsonObject.add("sumW", sumSeverityWarning);
            jsonObject.add("sumE", sumSeverityError);
            jsonObject.add("sumF", sumSeverityFatal);
        }

        return jsonObject;
    }


    /**
     * toJsonObject.                                        <br>
     * Used for serializing this instance to a JSON object. <br>
     * This is FULL and results in large Strings.           <br>
     * @param useShortNames true = use short names (Default: false)<br>
     * @return a JSON object                                 <br>
     * @throws java.io.IOException when unzipping an error log failed. <br>
     */
    public JsonObject toJsonObject(boolean useShortNames) throws java.io.IOException {

        // return a JSON object

        JsonObject jsonObject = new JsonObject();

        // The full output is always in uniqueErrorId order, and each element includes its
        // decompressed log.
        sortListByUniqueErrorId();
        JsonArray measuredErrorsArray = new JsonArray();
        for(TestResultMeasuredError testResultMeasuredError : this.measuredErrorList) {
            // One unreadable compressed log fails the whole serialization with IOException.
            measuredErrorsArray.add(testResultMeasuredError.toFullJsonObject(useShortNames));
        }

        if(!useShortNames) {
            jsonObject.add("productVersion", "4.7.4");
            jsonObject.add("measuredErrorsArray", measuredErrorsArray);
        }
        else {
            jsonObject.add("pV", "4.7.4");
            jsonObject.add("errArray", measuredErrorsArray);
        }

        return jsonObject;
    }

}
