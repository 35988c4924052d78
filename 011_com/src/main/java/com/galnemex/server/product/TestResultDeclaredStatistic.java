/*
 * Holds the description of one declared statistic of a test result: its type, titles, unit text,
 * sort position, summary flag and background colour. Three constructors build it, two from
 * arguments and one from a JsonObject, and each checks that the type is a member of
 * VALID_STATISTIC_TYPES_SET, throwing TestResultInvalidDataException otherwise. toJsonObject
 * writes the fields under either long or short keys, and the JSON constructor reads back exactly
 * those keys, so a round trip works when both sides use the same useShortNames flag. Setters keep
 * the non-null rule for strings, and compareTo orders instances by sortPosition.
 */
package com.galnemex.server.product;

import java.util.Arrays;
import java.util.HashSet;

import libs.com.eclipsesource.json.JsonObject;

//###############################################################################################################################
// TestResultDeclaredStatistic      
//###############################################################################################################################
public class TestResultDeclaredStatistic implements Comparable<TestResultDeclaredStatistic>
{
/**
 * These type strings are also the values stored in statisticType and written to JSON, so changing
 * one changes what the JSON constructor accepts.
 */
public static final String STATISTIC_TYPE_SAMPLE_EVENT_TIME_CHART     	= "sample-event-time-chart";
public static final String STATISTIC_TYPE_THROUGHPUT_TIME_CHART 		= "throughput-time-chart";
public static final String STATISTIC_TYPE_CUMULATIVE_COUNTER_LONG 		= "cumulative-counter-long";
public static final String STATISTIC_TYPE_EFFICIENCY_RATIO_PERCENT 		= "efficiency-ratio-percent";
public static final String STATISTIC_TYPE_AVERAGE_AND_CURRENT_VALUE 	= "average-and-current-value";
    
/**
 * Membership in this set is the only type check the constructors make; any string not listed here
 * is rejected, including the empty default and null, since null is never added to the set and
 * contains(null) therefore returns false.
 */
public static final HashSet<String> VALID_STATISTIC_TYPES_SET       = new HashSet<String>(Arrays.asList(STATISTIC_TYPE_SAMPLE_EVENT_TIME_CHART,
																			                            STATISTIC_TYPE_THROUGHPUT_TIME_CHART,
																			                            STATISTIC_TYPE_CUMULATIVE_COUNTER_LONG,
																			                            STATISTIC_TYPE_EFFICIENCY_RATIO_PERCENT,
																			                            STATISTIC_TYPE_AVERAGE_AND_CURRENT_VALUE));

/**
 * Stays -1 only when the JSON form lacks a statistic id; both argument constructors set it from
 * their caller.
 */
private long statisticId                    = -1;
/**
 * Defaults to the empty string, which is not in VALID_STATISTIC_TYPES_SET, so no constructor can
 * finish with this default still in place.
 */
private String statisticType                = ""; // one from STATISTIC_TYPE constants
private String statisticTitle               = "";
private String statisticSubtitle            = "";
private String yAxisTitle                   = "";
private String unitText                     = "";
/**
 * The value -1 is kept by the three-argument constructor and by JSON input without a sort
 * position, so such statistics sort before any with position 0 or higher in compareTo.
 */
private int sortPosition                    = -1;
private boolean addToSummaryStatistic       = false;
private String backgroundColor              = "";
    
//===============================================================================================================================
// Throws TestResultInvalidDataException if data is invalid
//===============================================================================================================================
public TestResultDeclaredStatistic(long statisticId,
                                   String statisticType,
                                   String statisticTitle,
                                   String statisticSubtitle,
                                   String yAxisTitle,
                                   String unitText,
                                   int sortPosition,
                                   boolean addToSummaryStatistic,
                                   String backgroundColor)
{
    super();
    
    // All checks run before any field is assigned; every string argument besides the type must be
    // non-null, but an empty string passes.
    if(!VALID_STATISTIC_TYPES_SET.contains(statisticType)) 
    {
        throw new TestResultInvalidDataException("Invalid statisticType");
    }
    // Only null is rejected here; an empty title, subtitle or colour is stored as given.
    if(statisticTitle == null) throw new TestResultInvalidDataException("statisticTitle is null");
    if(statisticSubtitle == null) throw new TestResultInvalidDataException("statisticSubtitle is null");
    if(yAxisTitle == null) throw new TestResultInvalidDataException("yAxisTitle is null");
    if(unitText == null) throw new TestResultInvalidDataException("unitText is null");
    if(backgroundColor == null) throw new TestResultInvalidDataException("backgroundColor is null");
    
    this.statisticId = statisticId;
    this.statisticType = statisticType;
    this.statisticTitle = statisticTitle;
    this.statisticSubtitle = statisticSubtitle;
    this.yAxisTitle = yAxisTitle;
    this.unitText = unitText;
    this.sortPosition = sortPosition;
    this.addToSummaryStatistic = addToSummaryStatistic;
    this.backgroundColor = backgroundColor;
}
    
//===============================================================================================================================
// Throws TestResultInvalidDataException if data is invalid
//===============================================================================================================================
public TestResultDeclaredStatistic(long statisticId,
                                   String statisticType,
                                   String statisticTitle)
{
    super();
    
    // The three-argument form validates only the type and title; subtitle, yAxisTitle, unitText
    // and backgroundColor keep their empty-string defaults, sortPosition stays -1 and
    // addToSummaryStatistic stays false until the setters change them.
    if(!VALID_STATISTIC_TYPES_SET.contains(statisticType)) 
    {
        throw new TestResultInvalidDataException("Invalid statisticType");
    }
    if(statisticTitle == null) throw new TestResultInvalidDataException("statisticTitle is null");
    
    this.statisticId = statisticId;
    this.statisticType = statisticType;
    this.statisticTitle = statisticTitle;
}
 
//===============================================================================================================================
// Constructor for converting json string to TestResultDeclaredStatistic
//===============================================================================================================================
public TestResultDeclaredStatistic(JsonObject statisticObject, boolean useShortNames) throws TestResultInvalidDataException
{
    super();
    
    // The two key sets are alternatives: JSON written with short names and read with useShortNames
    // false finds no productVersion key and throws, and the reverse mix fails the same way.
    if(useShortNames == false)
    {
        // productVersion only has to be a non-empty string; its value is read and then neither
        // stored nor compared.
        String productVersion = statisticObject.getString("productVersion", "");
        if(productVersion.length() == 0) 
        {
            throw new TestResultInvalidDataException("productVersion missing");
        }
    
        // Optional elements
        this.statisticId = statisticObject.getLong("statisticId", -1);
        // Missing keys fall back to the same defaults the field declarations use, so an object
        // holding only productVersion, a valid statisticType and nothing else yields a statistic
        // with empty strings, -1 for id and position, and false.
        this.statisticType = statisticObject.getString("statisticType", "");
        this.statisticTitle = statisticObject.getString("statisticTitle", "");
        this.statisticSubtitle = statisticObject.getString("statisticSubtitle", "");
        this.yAxisTitle = statisticObject.getString("yAxisTitle", "");
        this.unitText = statisticObject.getString("unitText", "");
        this.sortPosition = statisticObject.getInt("sortPosition", -1);
        this.addToSummaryStatistic = statisticObject.getBoolean("addToSummaryStatistic", false);
        this.backgroundColor = statisticObject.getString("backgroundColor", "");
    }
    else
    {
        String productVersion = statisticObject.getString("pV", "");
        if(productVersion.length() == 0) 
        {
            throw new TestResultInvalidDataException("productVersion missing");
        }
    
        // Optional elements
        this.statisticId = statisticObject.getLong("sId", -1);
        // Same fields as the long branch, read under the short keys that toJsonObject writes when
        // useShortNames is true.
        this.statisticType = statisticObject.getString("sTy", "");
        this.statisticTitle = statisticObject.getString("sTi", "");
        this.statisticSubtitle = statisticObject.getString("sSub", "");
        this.yAxisTitle = statisticObject.getString("yAT", "");
        this.unitText = statisticObject.getString("uTx", "");
        this.sortPosition = statisticObject.getInt("sPo", -1);
        this.addToSummaryStatistic = statisticObject.getBoolean("aSu", false);
        this.backgroundColor = statisticObject.getString("bCo", "");
    }
    
    // Validate non-optional elements
    if(!VALID_STATISTIC_TYPES_SET.contains(statisticType)) 
    {
        // Reached for both key sets after all fields are read; a missing or misspelled type key
        // leaves the empty default, which is not in the set, so reading fails here.
        throw new TestResultInvalidDataException("Invalid statisticType");
    }
    if(statisticTitle == null) throw new TestResultInvalidDataException("statisticTitle is null");
    if(statisticSubtitle == null) throw new TestResultInvalidDataException("statisticSubtitle is null");
    if(yAxisTitle == null) throw new TestResultInvalidDataException("yAxisTitle is null");
    if(unitText == null) throw new TestResultInvalidDataException("unitText is null");
    if(backgroundColor == null) throw new TestResultInvalidDataException("backgroundColor is null");
}

//===============================================================================================================================
// setStatisticSubtitle
//===============================================================================================================================
public void setStatisticSubtitle(String statisticSubtitle)
{
    // Setters exist only for the fields after the title; statisticId, statisticType and
    // statisticTitle are fixed after construction, so the type stays one that passed validation.
    if(statisticSubtitle == null) throw new TestResultInvalidDataException("statisticSubtitle is null");
    this.statisticSubtitle = statisticSubtitle;
}

//===============================================================================================================================
// setyAxisTitle
//===============================================================================================================================
public void setyAxisTitle(String yAxisTitle)
{
    if(yAxisTitle == null) throw new TestResultInvalidDataException("yAxisTitle is null");
    this.yAxisTitle = yAxisTitle;
}

//===============================================================================================================================
// setUnitText
//===============================================================================================================================
public void setUnitText(String unitText)
{
    if(unitText == null) throw new TestResultInvalidDataException("unitText is null");
    this.unitText = unitText;
}

//===============================================================================================================================
// setSortPosition  
//===============================================================================================================================
public void setSortPosition(int sortPosition)
{
    // No range check: any int, negative values included, is accepted and only affects the order
    // compareTo gives.
    this.sortPosition = sortPosition;
}

//===============================================================================================================================
// setAddToSummaryStatistic 
//===============================================================================================================================
public void setAddToSummaryStatistic(boolean addToSummaryStatistic)
{
    // This flag decides whether errors of this statistic are counted when error maps and
    // distribution arrays are built with summaryStatisticsOnly set.
    this.addToSummaryStatistic = addToSummaryStatistic;
}

//===============================================================================================================================
// setBackgroundColor
//===============================================================================================================================
public void setBackgroundColor(String backgroundColor)
{
    if(backgroundColor == null) throw new TestResultInvalidDataException("backgroundColor is null");
    this.backgroundColor = backgroundColor;
}

//===============================================================================================================================
// Getters
//===============================================================================================================================

// statisticType is one from VALID_STATISTIC_TYPES_SET 
public long getStatisticId() { return this.statisticId; }
public String getStatisticType() { return this.statisticType; }
public String getStatisticTitle() { return this.statisticTitle; }
public String getStatisticSubtitle() { return this.statisticSubtitle; }
public String getyAxisTitle() { return this.yAxisTitle; }

public int getSortPosition() { return this.sortPosition; }
public boolean isAddToSummaryStatistic() { return this.addToSummaryStatistic; }
public String getBackgroundColor() { return this.backgroundColor; }

//===============================================================================================================================
// toJsonObject
//===============================================================================================================================
public JsonObject toJsonObject(boolean useShortNames)
{
    JsonObject jsonObject = new JsonObject();
    if(useShortNames == false)
    {
        // Each branch writes a fixed product version literal first, which is what satisfies the
        // JSON constructor's productVersion check when this output is read back.
        jsonObject.add("productVersion", "4.7.4");
        
        jsonObject.add("statisticId", this.statisticId);
        jsonObject.add("statisticType", this.statisticType);
        jsonObject.add("statisticTitle", this.statisticTitle);
        jsonObject.add("statisticSubtitle", this.statisticSubtitle);
        jsonObject.add("yAxisTitle", this.yAxisTitle);
        jsonObject.add("unitText", this.unitText);
        jsonObject.add("sortPosition", this.sortPosition);
        jsonObject.add("addToSummaryStatistic", this.addToSummaryStatistic);
        jsonObject.add("backgroundColor", this.backgroundColor);
    }
    else
    {
        jsonObject.add("pV", "4.7.4");
        
        // Short keys mirror the long ones one for one; renaming a key here without the same change
        // in the JSON constructor makes round trips lose that field to its default, or fail
        // outright for the type.
        jsonObject.add("sId", this.statisticId);
        jsonObject.add("sTy", this.statisticType);
        jsonObject.add("sTi", this.statisticTitle);
        jsonObject.add("sSub", this.statisticSubtitle);
        jsonObject.add("yAT", this.yAxisTitle);
        jsonObject.add("uTx", this.unitText);
        jsonObject.add("sPo", this.sortPosition);
        jsonObject.add("aSu", this.addToSummaryStatistic);
        jsonObject.add("bCo", this.backgroundColor);
    }
    
    return jsonObject;
}

//===============================================================================================================================
// 'natural' compare by sortPosition
//===============================================================================================================================
public int compareTo(TestResultDeclaredStatistic otherTestResultDeclaredStatistic)
{
    // sortPosition is an int widened to long for the comparison, so no subtraction overflow can
    // occur; positions 3 and -1 give a positive result, placing -1 first, while equal positions
    // compare as 0 and their relative order is left to the caller's sort.
    return Long.compare(this.sortPosition, otherTestResultDeclaredStatistic.getSortPosition());
}

//===============================================================================================================================
// Dump all data
//===============================================================================================================================
public void dump()
{
    // Prints to standard output between header and footer lines carrying the class's simple name;
    // every field is listed even when empty.
    System.out.println("--- vvv --- " + this.getClass().getSimpleName() + " --- vvv ---");
    System.out.println("statisticId = " + this.statisticId);
    System.out.println("statisticType = " + this.statisticType);
    System.out.println("statisticTitle = " + this.statisticTitle);
    System.out.println("statisticSubtitle = " + this.statisticSubtitle);
    System.out.println("yAxisTitle = " + this.yAxisTitle);
    System.out.println("unitText = " + this.unitText);
    System.out.println("sortPosition = " + this.sortPosition);
    System.out.println("addToSummaryStatistic = " + this.addToSummaryStatistic);
    System.out.println("backgroundColor = " + this.backgroundColor);
    System.out.println("--- ^^^ --- " + this.getClass().getSimpleName() + " --- ^^^ ---");
}


}
