package com.nortetix.zulu.shared;

import java.io.Serializable;

/**
 * A calendar as the calendar nodes pass it between each other: title, description (summary),
 * colour as "#rrggbb" and IANA time zone name; any of them may be null when the source has none.
 */
public class SyncCalendar implements Serializable {
    private static final long serialVersionUID = 1L;

    public String title;
    public String summary;
    public String color;
    public String timeZone;

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return title + (summary == null ? "" : " (" + summary + ")");
    }
}
