/*
 * Counts, for one time slot of the error distribution, how many errors of each error type fell
 * into it. addError is called once per error while the distribution array is built; getMapEntries
 * and toJsonObject then read the counts out, ordered from most to fewest errors. The slot
 * timestamp is fixed at construction and the counts only grow.
 */
package com.galnemex.server.product;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import libs.com.eclipsesource.json.JsonArray;
import libs.com.eclipsesource.json.JsonObject;

//===============================================================================================================================
// TestResultErrorTypeDistributionArrayElement
//===============================================================================================================================
public class TestResultErrorTypeDistributionArrayElement 
{
/**
 * Timestamp of the slot as computed by the distribution array, not taken from any error.
 */
private long elementTimestamp;

/**
 * Keyed by error type string; each value's count equals the number of addError calls made with
 * that type.
 */
private HashMap<String, TestResultErrorTypeDistributionArrayElementData> errorTypesMap = 
        new HashMap<String, TestResultErrorTypeDistributionArrayElementData>();

public TestResultErrorTypeDistributionArrayElement(long elementTimestamp)
{
    this.elementTimestamp = elementTimestamp;
}

//===============================================================================================================================
// addError
//===============================================================================================================================
public void addError(TestResultMeasuredError measuredError)
{
    String errorType = measuredError.getErrorType();
    // The first error of a type creates its data object with count 1 and every later one
    // increments it, so each type appears once; types A, B, A give A:2 and B:1.
    TestResultErrorTypeDistributionArrayElementData elementData = this.errorTypesMap.get(errorType);
    if(elementData == null)
    {
        elementData = new TestResultErrorTypeDistributionArrayElementData(errorType, 1);
        this.errorTypesMap.put(errorType, elementData);
    }
    else
    {
        elementData.incNumErrors();
    }    
}

//===============================================================================================================================
// Getters
//===============================================================================================================================
public long getElementTimestamp() { return this.elementTimestamp; }
 
//===============================================================================================================================
// getMapEntries sorted by number of errors (descending)
//===============================================================================================================================
public ArrayList<TestResultErrorTypeDistributionArrayElementData> getMapEntries()
{
    // Copies the values into a new list on each call, so sorting never touches the map;
    // reverseOrder flips the ascending compareTo into largest count first, and since
    // Collections.sort is stable, ties keep the HashMap's undefined iteration order.
    ArrayList<TestResultErrorTypeDistributionArrayElementData> resultList = new ArrayList<>(this.errorTypesMap.values());
    Collections.sort(resultList, Collections.reverseOrder());
    return resultList;
}

//===============================================================================================================================
// toJsonObject
//===============================================================================================================================
public JsonObject toJsonObject(boolean useShortNames)
{
    JsonObject jsonObject = new JsonObject();
    JsonArray elementDataArray = new JsonArray();
    // The JSON array follows getMapEntries' order, largest count first; a slot that received no
    // errors yields an empty array.
    for(TestResultErrorTypeDistributionArrayElementData elementData: this.getMapEntries()) 
    {
        elementDataArray.add(elementData.toJsonObject(useShortNames));
    }
    
    if(useShortNames == false)
    {
        jsonObject.add("elementTimestamp", this.elementTimestamp); 
        jsonObject.add("elementDataArray", elementDataArray); 
    }
    else
    {
        jsonObject.add("et", this.elementTimestamp); 
        jsonObject.add("edArray", elementDataArray); 
    }
    
    return jsonObject;
} 

}
