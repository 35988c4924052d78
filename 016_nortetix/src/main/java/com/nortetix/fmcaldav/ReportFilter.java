/*
 * Parses a calendar-query filter element into plain values: an event time range, a minimum
 * modification time, property text matches and whether events are wanted at all. The element
 * constructor walks the component filters under the top comp-filter and keeps only VEVENT and
 * VTODO ones. Anything absent stays null or empty, meaning no restriction.
 */
package com.nortetix.fmcaldav;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;

import org.jdom.Element;

/**
 * The filter of a CalDAV calendar-query REPORT (RFC 4791 9.7): the time range of the VEVENT/VTODO component,
 * text matches on its properties, and a LAST-MODIFIED time range. An empty filter matches everything.
 */
public class ReportFilter {
    private Date eventTimeRangeStart;
    private Date eventTimeRangeEnd;
    private Timestamp modifiedFromMinimum;
    private Boolean deleteFlag;
    /**
     * Turns false once the query names any other component, and stays false even when an event
     * filter is also present.
     */
    private boolean includeEvents = true;
    private final Map<String, String> eventPropertyTextMatch = new LinkedHashMap<>();

    public ReportFilter() {
    }

    /**
     * @param eventPropertyTextMatch property name (e.g. UID) -> the text its value must equal
     */
    public ReportFilter(Map<String, String> eventPropertyTextMatch) {
        // Copies the entries, so later changes to the caller's map do not reach this filter.
        this.eventPropertyTextMatch.putAll(eventPropertyTextMatch);
    }

    /**
     * @param filterElement the C:filter element of the report; null matches everything
     */
    public ReportFilter(Element filterElement) throws com.nortetix.webdav.IllegalRequestException {
        if (filterElement == null) {
            return;
        }
        // The first comp-filter is taken as the calendar level; without one the filter stays
        // empty.
        Element calendar = filterElement.getChild("comp-filter", DOMUtil.namespaceCalDAV());
        if (calendar == null) {
            return;
        }
        for (Object each : calendar.getChildren("comp-filter", DOMUtil.namespaceCalDAV())) {
            Element component = (Element) each;
            String name = component.getAttributeValue("name");
            if (!"VEVENT".equalsIgnoreCase(name) && !"VTODO".equalsIgnoreCase(name)) {
                // only events and to-dos are stored; a query for other components finds none
                includeEvents = false;
                continue;
            }
            Element timeRange = component.getChild("time-range", DOMUtil.namespaceCalDAV());
            if (timeRange != null) {
                // Each event component overwrites the range, so the last one with a time-range
                // wins, and a missing start or end attribute leaves that bound null.
                eventTimeRangeStart = parseUtc(timeRange.getAttributeValue("start"));
                eventTimeRangeEnd = parseUtc(timeRange.getAttributeValue("end"));
            }
            for (Object eachProp : component.getChildren("prop-filter", DOMUtil.namespaceCalDAV())) {
                Element propFilter = (Element) eachProp;
                String propName = propFilter.getAttributeValue("name");
                Element textMatch = propFilter.getChild("text-match", DOMUtil.namespaceCalDAV());
                Element propTimeRange = propFilter.getChild("time-range", DOMUtil.namespaceCalDAV());
                if (textMatch != null) {
                    // Text matches build up across components; a repeated property name keeps the
                    // last text.
                    eventPropertyTextMatch.put(propName, textMatch.getText());
                } else if ("LAST-MODIFIED".equalsIgnoreCase(propName) && propTimeRange != null) {
                    // Only the start of a LAST-MODIFIED range is kept, as a Timestamp with the
                    // same milliseconds; its end is ignored, and a text-match in the same
                    // prop-filter takes precedence.
                    Date start = parseUtc(propTimeRange.getAttributeValue("start"));
                    modifiedFromMinimum = start == null ? null : new Timestamp(start.getTime());
                }
            }
        }
    }

    /** A CalDAV UTC date-time such as 20060104T000000Z; null stays null. */
    private static Date parseUtc(String value) throws com.nortetix.webdav.IllegalRequestException {
        if (value == null) {
            return null;
        }
        // The quoted Z is only a literal, so the zone is set to UTC explicitly; otherwise the
        // value would be read in the JVM's default zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(value);
        } catch (ParseException e) {
            // An unparsable value rejects the whole request instead of being ignored.
            throw new com.nortetix.webdav.IllegalRequestException("Invalid time-range value " + value, e);
        }
    }

    public Date getEventTimeRangeStart() {
        return eventTimeRangeStart;
    }

    public void setEventTimeRangeStart(Date eventTimeRangeStart) {
        this.eventTimeRangeStart = eventTimeRangeStart;
    }

    public Date getEventTimeRangeEnd() {
        return eventTimeRangeEnd;
    }

    public void setEventTimeRangeEnd(Date eventTimeRangeEnd) {
        this.eventTimeRangeEnd = eventTimeRangeEnd;
    }

    public Timestamp getModifiedFromMinimum() {
        return modifiedFromMinimum;
    }

    public Boolean getDeleteFlag() {
        return deleteFlag;
    }

    public boolean isIncludeEvents() {
        return includeEvents;
    }

    public Map<String, String> getEventPropertyTextMatch() {
        // Returns the live map, so a caller's changes alter this filter.
        return eventPropertyTextMatch;
    }
}
