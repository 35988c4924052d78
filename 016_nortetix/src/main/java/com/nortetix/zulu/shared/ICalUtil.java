package com.nortetix.zulu.shared;

import com.nortetix.core.AppSettings;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.logging.Logger;

import net.fortuna.ical4j.data.CalendarBuilder;
import net.fortuna.ical4j.data.CalendarOutputter;
import net.fortuna.ical4j.data.CalendarParser;
import net.fortuna.ical4j.data.CalendarParserImpl;
import net.fortuna.ical4j.data.ContentHandler;
import net.fortuna.ical4j.data.ParserException;
import net.fortuna.ical4j.model.Calendar;
import net.fortuna.ical4j.model.ComponentList;
import net.fortuna.ical4j.model.DateTime;
import net.fortuna.ical4j.model.Parameter;
import net.fortuna.ical4j.model.ParameterFactory;
import net.fortuna.ical4j.model.ParameterList;
import net.fortuna.ical4j.model.Property;
import net.fortuna.ical4j.model.PropertyList;
import net.fortuna.ical4j.model.component.VAlarm;
import net.fortuna.ical4j.model.component.VEvent;
import net.fortuna.ical4j.model.component.VToDo;
import net.fortuna.ical4j.model.parameter.Value;
import net.fortuna.ical4j.model.property.CalScale;
import net.fortuna.ical4j.model.property.ExDate;
import net.fortuna.ical4j.model.property.ProdId;
import net.fortuna.ical4j.model.property.RefreshInterval;
import net.fortuna.ical4j.model.property.Version;
import net.fortuna.ical4j.model.property.XProperty;
import net.fortuna.ical4j.util.CompatibilityHints;
import net.fortuna.ical4j.validate.ValidationException;

import org.jetbrains.annotations.Nullable;

public final class ICalUtil {
    private static final Logger log = Logger.getLogger(ICalUtil.class.getName());
    /**
     * Process-wide switch read by stringForVEvent. When true, a validation failure during output
     * is rethrown wrapped in a RuntimeException; when false, the output is retried without
     * validation. It is public and mutable, so a caller that changes it affects every later
     * serialization.
     */
    public static boolean strict = false;

    private ICalUtil() {
    }

    /**
     * Parses iCalendar text into a wrapper around the whole calendar. Unless the
     * allowCarriageReturnsInICS system property is true, text containing no carriage return at all
     * has every LF turned into CRLF, because iCalendar lines end in CRLF. Text that already has a
     * CR anywhere is left as it is, so existing CRLF pairs are not doubled. For example
     * "BEGIN:VCALENDAR\nEND:VCALENDAR" becomes "BEGIN:VCALENDAR\r\nEND:VCALENDAR".
     */
    public static VEventWrapper icalEventForString(String ics) throws ParserException {
        if (!Boolean.getBoolean("com.nortetix.caldav.allowCarriageReturnsInICS") && ics.indexOf('\r') == -1) {
            ics = ics.replace("\n", "\r\n");
        }
        try {
            return icalEventForInputStream(new ByteArrayInputStream(ics.getBytes("UTF-8")));
        } catch (IOException e) {
            // Any IOException, whether from the charset name or from reading the in-memory stream,
            // becomes unchecked and carries the input text. A ParserException for malformed text
            // still propagates as declared.
            throw new RuntimeException("Couldn't create VEventWrapper from ics string: " + ics);
        }
    }

    /**
     * Builds an ical4j Calendar from the stream and wraps it, so the wrapper holds the first
     * VEVENT, the first VTODO and the full calendar. Syntax errors surface as ParserException.
     */
    public static VEventWrapper icalEventForInputStream(InputStream ics) throws ParserException, IOException {
        CalendarBuilder builder = new CalendarBuilder(new CalendarParserImpl());
        // CompatibilityHints are static in ical4j. Enabling relaxed parsing and unfolding here
        // leaves them on for every later parse in the JVM, including the builders in
        // parseDatesFromExDates and validateRecurrence once this method has run. They are set
        // before build so that they already apply to this parse.
        CompatibilityHints.setHintEnabled(CompatibilityHints.KEY_RELAXED_PARSING, true);
        CompatibilityHints.setHintEnabled(CompatibilityHints.KEY_RELAXED_UNFOLDING, true);
        Calendar calendar = builder.build(ics);
        return new VEventWrapper(calendar);
    }

    /**
     * Convenience overload that writes no X-WR-CALNAME property.
     */
    public static String stringForVEvent(VEventWrapper event, boolean includeTimezones,
                                         String appVersion, boolean stripNonAscii) throws IOException {
        return stringForVEvent(event, includeTimezones, appVersion, stripNonAscii, null);
    }

    public static String stringForVEvent(VEventWrapper event, boolean includeTimezones,
                                         String appVersion, boolean stripNonAscii, @Nullable String displayName) throws IOException {
        if (event == null) {
            throw new NullPointerException();
        }

        net.fortuna.ical4j.model.Calendar calendar = new net.fortuna.ical4j.model.Calendar();
        configureCalendar(calendar, appVersion, displayName);
        // The VTIMEZONE is added ahead of the components that refer to it. It is added only when
        // requested and only when it carries a TZID value; a start date with no ical4j time zone
        // yields no VTIMEZONE at all.
        if (includeTimezones && event.getVTimezone() != null && event.getVTimezone().getTimeZoneId().getValue() != null) {
            calendar.getComponents().add(event.getVTimezone());
        }

        // A wrapper built from a single VEvent or VToDo has no calendar, so only its own component
        // is added. A wrapper built from a parsed calendar contributes every VEVENT and VTODO in
        // it, for example a master event plus its overrides. Other component types, including the
        // source calendar's VTIMEZONE blocks, are dropped.
        if (event.getCalendar() == null) {
            if (event.getEvent() != null) {
                calendar.getComponents().add(event.getEvent());
            }

            if (event.getTodo() != null) {
                calendar.getComponents().add(event.getTodo());
            }
        } else {
            for (Object comp : event.getCalendar().getComponents()) {
                if (comp instanceof VEvent) {
                    calendar.getComponents().add((VEvent) comp);
                } else if (comp instanceof VToDo) {
                    calendar.getComponents().add((VToDo) comp);
                }
            }
        }
        boolean validate = true;
        // The outputter starts in validating mode. On a ValidationException the text is produced
        // again with validation switched off, unless strict is set.
        CalendarOutputter outputter = new CalendarOutputter(true);
        StringWriter sw = new StringWriter();
        try {
            outputter.output(calendar, sw);
        } catch (ValidationException ex) {
            if (strict) {
                throw new RuntimeException(ex);
            }
            outputter.setValidating(false);
            // A new writer discards whatever the failed validating pass may already have written,
            // so the retry output is not appended to a partial copy.
            sw = new StringWriter();
            try {
                outputter.output(calendar, sw);
            } catch (ValidationException ex2) {
                // With validation off, a ValidationException is not expected; if one still occurs,
                // it is rethrown unchecked.
                throw new RuntimeException(ex2);
            }
        }

        String result = sw.toString();
        // Unless the allowCarriageReturnsInICS property is true, the outputter's CRLF line endings
        // become plain LF, folded continuation lines included, which reverses the LF to CRLF step
        // in icalEventForString.
        if (!Boolean.getBoolean("com.nortetix.caldav.allowCarriageReturnsInICS")) {
            result = result.replace("\r\n", "\n");
        }
        stripNonAscii = false;
        if (stripNonAscii) {
            char[] rawChars = result.toCharArray();

            StringBuffer cookedString = new StringBuffer((int) (rawChars.length * 1.1));
            for (char c : rawChars) {
                if (c > 126) {
                    switch (c) {
                        case '“':
                        case '”':
                            cookedString.append('"');
                            break;
                        case '’':
                        case '‘':
                            cookedString.append('\'');
                            break;
                        default:
                            if (c == 'ö') {
                                cookedString.append("oe");
                            } else if (c == 'ä') {
                                cookedString.append("ae");
                            } else if (c == 'ü') {
                                cookedString.append("ue");
                            } else if (c == 'Ö') {
                                cookedString.append("Oe");
                            } else if (c == 'Ä') {
                                cookedString.append("Ae");
                            } else if (c == 'Ü') {
                                cookedString.append("Ue");
                            } else if (c == 'ß') {
                                cookedString.append("ss");
                            } else if (c == 'æ') {
                                cookedString.append("ae");
                            } else if (c == 'Æ') {
                                cookedString.append("Ae");
                            } else if (c == 'å') {
                                cookedString.append("aa");
                            } else if (c == 'A') {
                                cookedString.append("Aa");
                            } else if (c == 'ø') {
                                cookedString.append("oe");
                            } else if (c == 'Ø') {
                                cookedString.append("Oe");
                            } else if (c == 'é' || c == 'è') {
                                cookedString.append("e");
                            } else if (c == 'ô') {
                                cookedString.append("o");
                            } else if (c == 'û') {
                                cookedString.append("u");
                            } else if (c == 'î' || c == 'ï') {
                                cookedString.append("i");
                            } else if (c == 'ç') {
                                cookedString.append("c");
                            } else if (c == 'à') {
                                cookedString.append("a");
                            } else {
                                cookedString.append(' ');
                            }
                    }
                } else {
                    cookedString.append(c);
                }
            }
            result = cookedString.toString();
        }

        return result;
    }

    /**
     * Appends VERSION 2.0, a PRODID containing appVersion, and CALSCALE GREGORIAN after any
     * properties already present. Nothing is replaced, so calling it twice on one calendar adds
     * each property twice.
     */
    public static void configureCalendar(Calendar calendar, String appVersion) {

        calendar.getProperties().add(Version.VERSION_2_0);
        calendar.getProperties().add(new ProdId("-//ExampleVendor//FMCalDAV " + appVersion + "//EN"));
        calendar.getProperties().add(CalScale.GREGORIAN);
    }

    /**
     * Writes the same header as the two-argument form, plus optional calendar-level properties.
     * X-WR-CALNAME is added when displayName is non-null. When the zulu.caldav.refresh.interval
     * setting exists, REFRESH-INTERVAL tagged VALUE=DURATION and X-PUBLISHED-TTL are both added
     * with the raw setting, so the setting must be a duration: PT1H gives
     * REFRESH-INTERVAL;VALUE=DURATION:PT1H and X-PUBLISHED-TTL:PT1H.
     */
    public static void configureCalendar(Calendar calendar, String appVersion, String displayName) {

        calendar.getProperties().add(Version.VERSION_2_0);
        calendar.getProperties().add(new ProdId("-//ExampleVendor//FMCalDAV " + appVersion + "//EN"));

        if (displayName != null) {
            calendar.getProperties().add(new XProperty("X-WR-CALNAME", displayName));
        }

        String refreshInterval = AppSettings.getSharedInstance().getProperty("zulu.caldav.refresh.interval");
        if (refreshInterval != null) {
            ParameterList pl = new ParameterList();
            pl.add(new Value("DURATION"));
            calendar.getProperties().add(new RefreshInterval(pl, refreshInterval));
            calendar.getProperties().add(new XProperty("X-PUBLISHED-TTL", refreshInterval));
        }
        calendar.getProperties().add(CalScale.GREGORIAN);
    }

    /**
     * Removes every property whose name equals the new one (case-sensitive) and then appends the
     * new property. The list ends up with exactly one property of that name, placed at the end; if
     * nothing matched, the property is simply appended.
     */
    public static void replaceProperty(PropertyList propertyList, Property newProperty) {
        Iterator iter = propertyList.iterator();
        while (iter.hasNext()) {
            Property eachProp = (Property) iter.next();
            if (eachProp.getName().equals(newProperty.getName())) {
                iter.remove();
            }
        }

        propertyList.add(newProperty);
    }

    /**
     * Linear search that returns the first alarm whose ACTION value equals the given action, for
     * example "DISPLAY", or null when none matches or the list is empty. The action must be
     * non-null, and every alarm checked before a match must have an ACTION property, because both
     * are dereferenced.
     */
    public static VAlarm alarmWithAction(ComponentList alarms, String action) {
        Iterator iter = alarms.iterator();
        while (iter.hasNext()) {
            VAlarm eachAlarm = (VAlarm) iter.next();
            if (action.equals(eachAlarm.getAction().getValue())) {
                return eachAlarm;
            }
        }
        return null;
    }

    /**
     * Truncates the calendar to midnight of its current day in its own time zone and leaves the
     * date fields alone: 14:35:20.500 becomes 00:00:00.000 on the same date.
     */
    public static void setTimeToFirstSecondOfDay(java.util.Calendar c) {
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
    }

    /**
     * CalendarParser that passes InputStream input to a new CalendarParserImpl on each call. The
     * Reader overload throws AbstractMethodError, so a builder using this parser must only ever
     * reach the stream overload.
     */
    private static class ZuluParser implements CalendarParser {

        public ZuluParser() {
        }

        public void parse(InputStream inputStream, ContentHandler contentHandler) throws IOException, ParserException {
            CalendarParserImpl parser = new CalendarParserImpl();
            parser.parse(inputStream, contentHandler);
        }

        public void parse(Reader reader, ContentHandler contentHandler) throws IOException, ParserException {
            throw new AbstractMethodError("Not Implemented");
        }
    }

    /**
     * Parameter named EMAIL whose value is kept in its own field and returned unchanged by
     * getValue.
     */
    private static final class EmailParameter extends Parameter {
        private String value;

        public EmailParameter(String s, ParameterFactory parameterFactory) {
            super("EMAIL", parameterFactory);
            value = s;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Single-string form that wraps exDate in a one-element mutable list and delegates to the list
     * overload.
     */
    public static ArrayList<java.sql.Date> parseDatesFromExDates(String exDate) throws IOException, ParserException {
        return parseDatesFromExDates(new ArrayList<>(Collections.singletonList(exDate)));
    }
    /**
     * Turns EXDATE content lines into SQL dates. Each string must be a whole property line,
     * property name included, because it is pasted verbatim as its own line inside a minimal
     * VCALENDAR/VEVENT that the builder then parses. A malformed line raises ParserException, and
     * an empty list yields an empty result.
     */
    public static ArrayList<java.sql.Date> parseDatesFromExDates(ArrayList<String> exDates) throws ParserException, IOException {
        StringBuilder rrBuilder = new StringBuilder();
        rrBuilder
                .append("BEGIN:VCALENDAR\n")
                .append("PRODID:SPANNING EXPORT\n")
                .append("VERSION:2.0\n")
                .append("CALSCALE:GREGORIAN\n")
                .append("METHOD:PUBLISH\n")
                .append("BEGIN:VEVENT\n");
        for (String exDate : exDates) {
            rrBuilder.append(exDate + "\n");
        }
        rrBuilder
                .append("END:VEVENT\n")
                .append("END:VCALENDAR");

        InputStream inputStream = new ByteArrayInputStream(rrBuilder.toString().getBytes(StandardCharsets.UTF_8));
        Reader reader = new InputStreamReader(inputStream);
        CalendarBuilder calendarBuilder = new CalendarBuilder();

        net.fortuna.ical4j.model.Calendar recurrenceCalendar = calendarBuilder.build(reader);
        VEvent component = (net.fortuna.ical4j.model.component.VEvent) recurrenceCalendar
                .getComponent("VEVENT");

        // Results follow the order of the EXDATE properties. Only the first date of each property
        // is read, so a line listing two comma-separated dates contributes a single entry.
        PropertyList properties = component.getProperties(new String[]{"EXDATE"});
        ArrayList<java.sql.Date> dates = new ArrayList<>();
        for (Object property : properties) {
            ExDate exDate = (ExDate) property;
            Object o = exDate.getDates().get(0);
            long time;
            // A timed value arrives as an ical4j DateTime, a subclass of its Date, and an all-day
            // value as a plain Date. Both give epoch milliseconds through getTime.
            if (o instanceof DateTime) {
                time = ((DateTime) o).getTime();
            } else {
                time = ((net.fortuna.ical4j.model.Date) o).getTime();
            }
            dates.add(new java.sql.Date(time));
        }
        return dates;
    }

    /**
     * Checks an RRULE content line and EXDATE lines by inserting them into a fixed sample event
     * that has a zoned DTSTART and DTEND, then parsing the result. The parsed calendar is
     * discarded, so returning normally only means the builder accepted the text. The rrule, like
     * each exdate, must be a complete line that includes its property name.
     */
    public static void validateRecurrence(String rrule, ArrayList<String> exDates) throws ParserException, IOException {
        StringBuilder rrBuilder = new StringBuilder();
        rrBuilder
                .append("BEGIN:VCALENDAR\n")
                .append("PRODID:SPANNING EXPORT\n")
                .append("VERSION:2.0\n")
                .append("CALSCALE:GREGORIAN\n")
                .append("METHOD:PUBLISH\n")
                .append("BEGIN:VEVENT\n")
                .append("CREATED:20181107T172555Z\n")
                .append("UID:58D7502D-A135-49BA-834E-59467D01630D\n")
                .append("DTEND;TZID=America/New_York:20181107T081500\n")
                .append("TRANSP:OPAQUE\n")
                .append("X-APPLE-TRAVEL-ADVISORY-BEHAVIOR:AUTOMATIC\n")
                .append("SUMMARY:test from ical\n")
                .append("DTSTART;TZID=America/New_York:20181107T061500\n")
                .append("DTSTAMP:20181107T172604Z\n")
                .append("SEQUENCE:0\n");
        rrBuilder.append(rrule + "\n");
        for (String exDate : exDates) {
            rrBuilder.append(exDate + "\n");
        }
        rrBuilder
                .append("END:VEVENT\n")
                .append("END:VCALENDAR");

        InputStream inputStream = new ByteArrayInputStream(rrBuilder.toString().getBytes(StandardCharsets.UTF_8));
        Reader reader = new InputStreamReader(inputStream);
        CalendarBuilder calendarBuilder = new CalendarBuilder();

        // Parsing throws if the recurrence or exception dates are invalid
        calendarBuilder.build(reader);
    }
}
