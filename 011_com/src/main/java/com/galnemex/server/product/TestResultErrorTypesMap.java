/*
 * Counts the measured errors of a whole test per error type and in total, without regard to time.
 * The constructor walks the error list once, optionally skipping errors whose declared statistic
 * is not flagged for the summary, and fills the map and the total together. getMapEntries and
 * toJsonObject then report the types from most to fewest errors, with the total alongside.
 */
package com.galnemex.server.product;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import libs.com.eclipsesource.json.JsonArray;
import libs.com.eclipsesource.json.JsonObject;

//===============================================================================================================================
// TestResultErrorTypesMap
//===============================================================================================================================
public class TestResultErrorTypesMap 
{
private HashMap<String, TestResultErrorTypesMapEntry> errorTypesMap = new HashMap<String, TestResultErrorTypesMapEntry>();
/**
 * Equals the sum of all entry counts, because it is incremented exactly once for each error that
 * reaches the map; errors A, A, B give entries A:2 and B:1 and a total of 3.
 */
private long totalNumErrors = 0;
    
public TestResultErrorTypesMap(TestResultMeasuredErrorList measuredErrorList,
                               boolean summaryStatisticsOnly,
                               HashMap<Long, TestResultDeclaredStatistic> declaredStatisticMap)
{
    // Add measured errors to map
    for(TestResultMeasuredError measuredError: measuredErrorList.getAllMeasuredErrors()) 
    {
        // Exclude statistics that don't go into summary
        if(summaryStatisticsOnly)
        {
            // Looked up only in summary mode; an unknown statistic id then throws and aborts the
            // whole build, while outside summary mode the same error is simply counted.
            TestResultDeclaredStatistic declaredStatistic = declaredStatisticMap.get(measuredError.getStatisticId());
            if(declaredStatistic == null) throw new TestResultInvalidDataException("Invalid declared statistic id = " + measuredError.getStatisticId());
            if(!declaredStatistic.isAddToSummaryStatistic()) continue;
        }
        
        // Incremented after the summary filter, so skipped errors count neither here nor in any
        // entry.
        this.totalNumErrors++;
        String errorType = measuredError.getErrorType();
        TestResultErrorTypesMapEntry mapEntry = this.errorTypesMap.get(errorType);
        if(mapEntry == null)
        {
            mapEntry = new TestResultErrorTypesMapEntry(errorType, 1);
            this.errorTypesMap.put(errorType, mapEntry);
        }
        else
        {
            mapEntry.incNumErrors();
        }
    }
}

//===============================================================================================================================
// Get errorType data sorted by numErrors, descending
//===============================================================================================================================
public ArrayList<TestResultErrorTypesMapEntry> getMapEntries()
{
    // A new list on each call, sorted largest count first through the reversed natural order; ties
    // keep the undefined HashMap iteration order because Collections.sort is stable.
    ArrayList<TestResultErrorTypesMapEntry> resultList = new ArrayList<>(this.errorTypesMap.values());
    Collections.sort(resultList, Collections.reverseOrder());
    return resultList;
}

public long getTotalNumErrors()
{
    return this.totalNumErrors;
}

//===============================================================================================================================
// toJsonObject
//===============================================================================================================================
public JsonObject toJsonObject(boolean useShortNames)
{
    JsonObject jsonObject = new JsonObject();
    JsonArray mapEntriesArray = new JsonArray();
    for(TestResultErrorTypesMapEntry mapEntry: this.getMapEntries()) 
    {
        mapEntriesArray.add(mapEntry.toJsonObject(useShortNames));
    }
    
    if(useShortNames == false)
    {
        jsonObject.add("mapEntriesArray", mapEntriesArray); 
        jsonObject.add("totalNumErrors", this.totalNumErrors);
    }
    else
    {
        jsonObject.add("meArray", mapEntriesArray); 
        jsonObject.add("te", this.totalNumErrors);
    }
    
    return jsonObject;
}

}
