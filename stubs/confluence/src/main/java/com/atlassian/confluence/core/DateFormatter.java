// Stand-in for the Confluence host API (not on Central): only the members that part 003_org calls.
package com.atlassian.confluence.core;

import com.atlassian.confluence.languages.LocaleManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/** Formats dates with the site's date-time pattern and locale in the given time zone. */
public class DateFormatter {

    private final TimeZone timeZone;
    private final FormatSettingsManager formatSettingsManager;
    private final LocaleManager localeManager;

    public DateFormatter(TimeZone timeZone, FormatSettingsManager formatSettingsManager, LocaleManager localeManager) {
        this.timeZone = timeZone;
        this.formatSettingsManager = formatSettingsManager;
        this.localeManager = localeManager;
    }

    public String formatDateTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat(formatSettingsManager.getDateTimeFormat(), localeManager.getSiteDefaultLocale());
        format.setTimeZone(timeZone);
        return format.format(date);
    }
}
