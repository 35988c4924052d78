/*
 * Holds one text-search hit inside a recorded element. It records which element (id and index),
 * where in that element the hit is (HTTP request or response header or content, or a sent or
 * received WebSocket frame), which text conversion was applied before matching, and the line-level
 * match details from SearchTextInLinesResult. The constructor checks the location and conversion
 * codes against fixed sets, while the WebSocket frame number is set afterwards through a protected
 * setter and stays -1 until then. compareTo sorts hits by element index, then location code, then
 * frame number, then absolute match position, and toJsonObject writes every field, including the
 * nested line result.
 */
package com.galnemex.proxyrecorder.search;

import com.galnemex.tools.json.eclipsesource.JsonObject;
import com.galnemex.tools.text.SearchTextInLinesResult;

import java.util.Arrays;
import java.util.HashSet;

public class SearchTextInRecordingResult implements Comparable<SearchTextInRecordingResult>
{
    /**
     * Location codes run from 1 to 6, and their numeric order matters because compareTo sorts on
     * them: request header, request content, response header, response content, sent frame,
     * received frame.
     */
    public static final int LOCATION_HTTP_REQUEST_HEADER = 1;
    public static final int LOCATION_HTTP_REQUEST_CONTENT = 2;
    public static final int LOCATION_HTTP_RESPONSE_HEADER = 3;
    public static final int LOCATION_HTTP_RESPONSE_CONTENT = 4;
    public static final int LOCATION_SENT_WEBSOCKET_FRAME = 5;
    public static final int LOCATION_RECEIVED_WEBSOCKET_FRAME = 6;
    /**
     * The constructor uses this set to reject any location outside 1..6, for example 0 or 7.
     */
    private static final HashSet<Integer> VALID_FOUND_LOCATION_SET =
            new HashSet<>(Arrays.asList(LOCATION_HTTP_REQUEST_HEADER,
                                        LOCATION_HTTP_REQUEST_CONTENT,
                                        LOCATION_HTTP_RESPONSE_HEADER,
                                        LOCATION_HTTP_RESPONSE_CONTENT,
                                        LOCATION_SENT_WEBSOCKET_FRAME,
                                        LOCATION_RECEIVED_WEBSOCKET_FRAME));

    /**
     * Conversion codes run from 1 to 3. compareTo ignores them, so two hits that differ only in
     * conversion compare as equal.
     */
    public static final int TEXT_CONVERSION_NONE = 1;
    public static final int TEXT_CONVERSION_ENCODED = 2;
    public static final int TEXT_CONVERSION_DECODED = 3;
    private static final HashSet<Integer> VALID_TEXT_CONVERSION_SET =
            new HashSet<>(Arrays.asList(TEXT_CONVERSION_NONE,
                                        TEXT_CONVERSION_ENCODED,
                                        TEXT_CONVERSION_DECODED));

    private final long elementId;
    private final int elementIndex;
    private final int location;
    private final int textConversion;
    /**
     * -1 means no frame number has been assigned. Because compareTo compares this value, an unset
     * hit sorts before frame 0 or higher when element and location are the same.
     */
    private int webSocketFrameNumber = -1;
    private final SearchTextInLinesResult searchTextInLinesResult;

    /**
     * The constructor throws IllegalArgumentException before assigning any field if location or
     * textConversion is unknown. searchTextInLinesResult is stored without a null check, and both
     * toJsonObject and compareTo dereference it.
     */
    protected SearchTextInRecordingResult(long elementId,
                                          int elementIndex,
                                          int location,
                                          int textConversion,
                                          SearchTextInLinesResult searchTextInLinesResult)
    {
        if (VALID_FOUND_LOCATION_SET.contains(location) == false) throw new IllegalArgumentException("Invalid location");
        if (VALID_TEXT_CONVERSION_SET.contains(textConversion) == false) throw new IllegalArgumentException("Invalid textConversion");
        this.elementId = elementId;
        this.elementIndex = elementIndex;
        this.location = location;
        this.textConversion = textConversion;
        this.searchTextInLinesResult = searchTextInLinesResult;
    }

    public int getWebSocketFrameNumber()
    {
        return this.webSocketFrameNumber;
    }

    /**
     * Set this before the result is sorted or serialized, because compareTo and toJsonObject both
     * read the frame number.
     */
    protected void setWebSocketFrameNumber(int webSocketFrameNumber)
    {
        this.webSocketFrameNumber = webSocketFrameNumber;
    }

    public long getElementId()
    {
        return this.elementId;
    }

    public int getElementIndex()
    {
        return this.elementIndex;
    }

    public int getLocation()
    {
        return this.location;
    }

    public int getTextConversion()
    {
        return this.textConversion;
    }

    public SearchTextInLinesResult getSearchTextInLinesResult()
    {
        return this.searchTextInLinesResult;
    }

    /**
     * Turns a location code into a display label. Unlike the constructor, it returns "???" for an
     * unknown code instead of throwing.
     */
    public static String locationToString(int location)
    {
        switch (location)
        {
            case LOCATION_HTTP_REQUEST_HEADER:
                return("HTTP Request Header");

            case LOCATION_HTTP_REQUEST_CONTENT:
                return("HTTP Request Content");

            case LOCATION_HTTP_RESPONSE_HEADER:
                return("HTTP Response Header");

            case LOCATION_HTTP_RESPONSE_CONTENT:
                return("HTTP Response Content");

            case LOCATION_SENT_WEBSOCKET_FRAME:
                return("Sent WebSocket Frame");

            case LOCATION_RECEIVED_WEBSOCKET_FRAME:
                return("Received WebSocket Frame");
        }
        return("???");
    }

    /**
     * Turns a conversion code into a display label and returns "???" for an unknown code.
     */
    public static String textConversionToString(int textConversion)
    {
        switch (textConversion)
        {
            case TEXT_CONVERSION_NONE:
                return("None");

            case TEXT_CONVERSION_ENCODED:
                return("Encoded");

            case TEXT_CONVERSION_DECODED:
                return("Decoded");
        }
        return("???");
    }

    /**
     * Writes the numeric codes rather than their labels. webSocketFrameNumber is written even when
     * it is still -1.
     */
    public JsonObject toJsonObject()
    {
        JsonObject o = new JsonObject();
        o.add("elementId", this.elementId);
        o.add("elementIndex", this.elementIndex);
        o.add("location", this.location);
        o.add("textConversion", this.textConversion);
        o.add("webSocketFrameNumber", this.webSocketFrameNumber);
        o.add("searchTextInLinesResult", this.searchTextInLinesResult.toJsonObject());

        return (o);
    }

    /**
     * Each key is compared in turn and the first non-zero result decides. Example: two hits in
     * element index 3, both at response content (4) with frame -1, found at absolute indexes 120
     * and 45, so the second sorts first. elementId and textConversion are not compared.
     * Integer.compare is used instead of subtraction, so the comparison cannot overflow.
     */
    public int compareTo(SearchTextInRecordingResult otherInstance)
    {
        int compareElementIndex = Integer.compare(this.elementIndex, otherInstance.elementIndex);
        if (compareElementIndex != 0) return(compareElementIndex);

        int compareLocation = Integer.compare(this.location, otherInstance.location);
        if (compareLocation != 0) return(compareLocation);

        int compareWebSocketFrameNumber = Integer.compare(this.webSocketFrameNumber, otherInstance.webSocketFrameNumber);
        if (compareWebSocketFrameNumber != 0) return(compareWebSocketFrameNumber);

        return(Integer.compare(this.searchTextInLinesResult.getFoundAtAbsoluteIndex(), otherInstance.searchTextInLinesResult.getFoundAtAbsoluteIndex()));
    }
    
}
