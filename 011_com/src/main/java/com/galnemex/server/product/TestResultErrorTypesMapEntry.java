/*
 * Holds one error type and its error count for the whole-test error map. The map creates it with
 * count 1 on the first error of a type and calls incNumErrors for each further one; toJsonObject
 * writes both values under long or short keys, and compareTo lets the map sort entries by count.
 */
package com.galnemex.server.product;

import libs.com.eclipsesource.json.JsonObject;

//===============================================================================================================================
// TestResultErrorTypesMapEntry
//===============================================================================================================================
public class TestResultErrorTypesMapEntry implements Comparable<TestResultErrorTypesMapEntry>
{
private String errorType;
private long numErrors;
    
public TestResultErrorTypesMapEntry(String errorType, long numErrors)
{
    this.errorType = errorType;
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
        // These short keys match those of TestResultErrorTypeDistributionArrayElementData, so both
        // produce the same JSON shape for a type and its count.
        jsonObject.add("ty", this.errorType);
        jsonObject.add("ne", this.numErrors);
    }    
    
    return jsonObject;
}
    
//===============================================================================================================================
// 'natural' compare by numErrors
//===============================================================================================================================
public int compareTo(TestResultErrorTypesMapEntry otherInstance) 
{
    // Compares count only, ascending: entries with 7 and 3 errors give a positive result, so the
    // map's reverseOrder sort puts the 7 first; equal counts compare as 0 whatever the types.
    return Long.compare(numErrors, otherInstance.numErrors);
}


}
