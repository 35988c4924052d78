/*
 * Spreads the measured errors of one test over 50 consecutive time slots so that a chart can show
 * which error types occurred when. The constructor first creates one element per slot with its
 * timestamp, then hands each error, optionally filtered to statistics flagged for the summary, to
 * the element whose timestamp lies nearest. The array and slot width are read through getters or
 * written out by toJsonObject, which delegates each slot to the element's own serialization.
 */
package com.galnemex.server.product;

import java.util.HashMap;

import libs.com.eclipsesource.json.JsonArray;
import libs.com.eclipsesource.json.JsonObject;

//===============================================================================================================================
// TestResultErrorTypeDistributionArray
//===============================================================================================================================
public class TestResultErrorTypeDistributionArray 
{
// Number of elements in array
private static final int NUM_ELEMENTS = 50; 
    
private TestResultErrorTypeDistributionArrayElement[] elementsArray = new TestResultErrorTypeDistributionArrayElement[NUM_ELEMENTS]; 
/**
 * Slot width, rounded: 20 for a test running from 0 to 1000, and 0 for a zero-length test.
 */
long timeGranularity = 0;    
    
//===============================================================================================================================
// Build TestResultErrorTypeDistributionArray
//===============================================================================================================================
public TestResultErrorTypeDistributionArray(long testStartTimestamp,
                                            long testEndTimestamp, 
                                            TestResultMeasuredErrorList measuredErrorList,
                                            boolean summaryStatisticsOnly,
                                            HashMap<Long, TestResultDeclaredStatistic> declaredStatisticMap)
{
    long testDuration = testEndTimestamp - testStartTimestamp;
    
    // Build empty array
    this.timeGranularity = Math.round(testDuration / (double)NUM_ELEMENTS);
    for(int x=0; x<NUM_ELEMENTS; x++)
    {
        // Each interval inside the test duration has some span. In the middle of this span resides the
        // "label timestamp" for the interval which will end in a distinct distributed chart segment dot.
        
        long offsetTime = Math.round(((double)testDuration * x) / NUM_ELEMENTS);
        // Element x sits at start + round(duration * x / 50): for start 0 and end 1000 the
        // timestamps are 0, 20, ..., 980, so element 0 is at the test start and no element is at
        // the end.
        long elementTimestamp = testStartTimestamp + offsetTime;
        elementsArray[x] = new TestResultErrorTypeDistributionArrayElement(elementTimestamp);    
    }
    
    // Add measured errors to array elements
    for(TestResultMeasuredError measuredError: measuredErrorList.getAllMeasuredErrors()) 
    {
        // Exclude statistics that don't go into summary
        if(summaryStatisticsOnly)
        {
            // The declared statistic is looked up only in summary mode; there an error whose
            // statistic id is missing from the map throws instead of being skipped.
            TestResultDeclaredStatistic declaredStatistic = declaredStatisticMap.get(measuredError.getStatisticId());
            if(declaredStatistic == null) throw new TestResultInvalidDataException("Invalid declared statistic id = " + measuredError.getStatisticId());
            if(!declaredStatistic.isAddToSummaryStatistic()) continue;
        }
        
        long errorTimestamp = measuredError.getTimestamp();        
        // Errors outside the test window are clamped onto its edges, so they land in the first or
        // last slot rather than being dropped.
        if(errorTimestamp < testStartTimestamp) 
        {
            errorTimestamp = testStartTimestamp;
        }
        if(errorTimestamp > testEndTimestamp) 
        {
            errorTimestamp = testEndTimestamp;
        }
        
        // This picks the nearest element timestamp: with start 0 and end 1000, an error at 9 gives
        // round(0.45) = 0, at 10 gives round(0.5) = 1, and at 990 gives round(49.5) = 50. For a
        // zero-length test the division is 0/0 in float, which is NaN, and Math.round(NaN) returns
        // 0.
        int arrayIndex = Math.round((((errorTimestamp - testStartTimestamp) * NUM_ELEMENTS) / (float)testDuration)); 
        // NOTE: round() for float returns int !
        if(arrayIndex < 0) arrayIndex = 0;
        // Needed because errors in the last half slot round to 50, one past the array end, as the
        // 990 example shows.
        if(arrayIndex > (NUM_ELEMENTS - 1)) arrayIndex = NUM_ELEMENTS - 1; 
        TestResultErrorTypeDistributionArrayElement mapElement = this.elementsArray[arrayIndex];
        mapElement.addError(measuredError);
    }
}

//===============================================================================================================================
// Get elements array
//===============================================================================================================================
public TestResultErrorTypeDistributionArrayElement[] getArray()
{
    // Returns the internal array itself, so changes made through it appear in later toJsonObject
    // output.
    return this.elementsArray;
}

public long getTimeGranularity() 
{
    return this.timeGranularity;
}

//===============================================================================================================================
// toJsonObject
//===============================================================================================================================
public JsonObject toJsonObject(boolean useShortNames)
{
    JsonObject jsonObject = new JsonObject();
    JsonArray elementsArray = new JsonArray();
    for(TestResultErrorTypeDistributionArrayElement element: this.getArray())
    {
        elementsArray.add(element.toJsonObject(useShortNames));
    }
    
    if(useShortNames == false)
    {
        jsonObject.add("timeGranularity", this.timeGranularity);
        jsonObject.add("elementsArray", elementsArray);
    }
    else
    {
        jsonObject.add("tg", this.timeGranularity);
        jsonObject.add("eArray", elementsArray);
    }
    
    return jsonObject;
}

}
