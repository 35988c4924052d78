package com.nortetix.zulu.shared;

import com.nortetix.core.AppSettings;

import java.time.ZoneId;
import java.util.ArrayList;
import java.util.TimeZone;
import java.util.logging.Logger;

import net.fortuna.ical4j.model.Calendar;
import net.fortuna.ical4j.model.Parameter;
import net.fortuna.ical4j.model.TimeZoneRegistryFactory;
import net.fortuna.ical4j.model.component.VEvent;
import net.fortuna.ical4j.model.component.VTimeZone;
import net.fortuna.ical4j.model.component.VToDo;

import org.jetbrains.annotations.NotNull;

public class VEventWrapper {
    private static final Logger log = Logger.getLogger(VEventWrapper.class.getName());
    private VEvent event;
    private final ArrayList<VEvent> overrides
            = new ArrayList<>();
    private Calendar calendar;
    private VToDo todo;

    public VEventWrapper(VEvent event) {
        if (event == null) {
            throw new NullPointerException("event must not be null.");
        } else {
            this.event = event;
        }
    }

    public VEventWrapper(VToDo todo) {
        if (todo == null) {
            throw new NullPointerException("event must not be null.");
        } else {
            this.todo = todo;
        }
    }

    public VEventWrapper(@NotNull Calendar calendar) {
        if (calendar == null) {
            $$$reportNull$$$0(0);
        }

        this.event = (VEvent)calendar.getComponent("VEVENT");
        this.todo = (VToDo)calendar.getComponent("VTODO");
        this.calendar = calendar;
        calendar.getComponent("VTIMEZONE");
    }

    public VEvent getEvent() {
        return this.event;
    }

    public VToDo getTodo() {
        return this.todo;
    }

    /**
     * Resolution order: with no event, the zulu.timezone setting parsed as a ZoneId. With an
     * event, the start date's own zone, then its TZID parameter looked up in a new registry, then
     * the JVM default. ZoneId.of throws if the setting is missing or is not a valid zone ID.
     */
    public TimeZone getTimeZone() {
        if (this.event == null) {
            String zuluTZid = AppSettings.getSharedInstance().getProperty("zulu.timezone");
            ZoneId zoneId = ZoneId.of(zuluTZid);
            return TimeZone.getTimeZone(zoneId);
        } else {
            TimeZone result;
            if (this.event.getStartDate() != null && this.event.getStartDate().getTimeZone() != null) {
                result = this.event.getStartDate().getTimeZone();
            } else {
                Parameter tzidParameter = this.getEvent().getStartDate().getParameter("TZID");
                if (tzidParameter != null) {
                    String tzid = tzidParameter.getValue();
                    result = TimeZoneRegistryFactory.getInstance().createRegistry().getTimeZone(tzid);
                } else {
                    result = TimeZone.getDefault();
                }
            }

            return result;
        }
    }

    public VTimeZone getVTimezone() {
        VTimeZone vTimeZone = null;
        if (this.event != null && this.event.getStartDate() != null && this.event.getStartDate().getTimeZone() != null) {
            vTimeZone = this.event.getStartDate().getTimeZone().getVTimeZone();
        }

        return vTimeZone;
    }

    public Calendar getCalendar() {
        return this.calendar;
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    /**
     * Requires a non-null event that has a SUMMARY property.
     */
    public String toString() {
        return "VEventWrapper{event=" + this.event.getSummary().getValue() + "}";
    }

    private static void $$$reportNull$$$0(int i) {
        String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "calendar",
                "com/nortetix/zulu/shared/VEventWrapper", "<init>");
        throw new IllegalArgumentException(message);
    }
}
