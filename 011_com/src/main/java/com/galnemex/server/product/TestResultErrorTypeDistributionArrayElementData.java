/*
 * Pairs an error type with its error count for one slot of the error distribution. The count
 * starts at the constructor value and grows by one per incNumErrors call; toJsonObject writes both
 * values under long or short keys, and compareTo orders instances by count so that the slot
 * element can sort them.
 */
package com.galnemex.server.product;

import libs.com.eclipsesource.json.JsonObject;

//===============================================================================================================================
// TestResultErrorTypeDistributionArrayElementData
//===============================================================================================================================
public class TestResultErrorTypeDistributionArrayElementData implements Comparable<TestResultErrorTypeDistributionArrayElementData>
{
private String errorType;
private long numErrors;
    
public TestResultErrorTypeDistributionArrayElementData(String errorType, long numErrors)
{
    this.errorType = errorType;
    // The slot element's addError passes 1 here, for the error that caused the entry to be
    // created.
    this.numErrors = numErrors;
}

//===============================================================================================================================
// incNumErrors
//===============================================================================================================================
public void incNumErrors()
{
    this.numErrors++;
}
    
//===============================================================================================================================
// Getters
//===============================================================================================================================
public String getErrorType() { return this.errorType; }
public long getNumErrors() { return this.numErrors; }

//===============================================================================================================================
// toJsonObject
//===============================================================================================================================
public JsonObject toJsonObject(boolean useShortNames)
{
    JsonObject jsonObject = new JsonObject();
    if(useShortNames == false)
    {
        jsonObject.add("errorType", this.errorType);
        jsonObject.add("numErrors", this.numErrors);  
    }
    else
    {
        // The short keys "ty" and "ne" are the same ones TestResultErrorTypesMapEntry writes,
        // giving both kinds of entry one JSON shape.
        jsonObject.add("ty", this.errorType);
        jsonObject.add("ne", this.numErrors);
    }    
    
    return jsonObject;
}
    
//===============================================================================================================================
// 'natural' compare by numErrors
//===============================================================================================================================
public int compareTo(TestResultErrorTypeDistributionArrayElementData otherInstance) 
{
    // Ascending by count only: counts 2 and 5 give a negative result. Callers sort with
    // Collections.reverseOrder to put the largest count first; the error type plays no part, so
    // different types with equal counts compare as 0.
    return Long.compare(numErrors, otherInstance.numErrors);
}


}
