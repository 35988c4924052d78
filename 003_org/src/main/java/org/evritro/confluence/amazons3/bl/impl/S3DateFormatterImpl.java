/*
 * Formats a date and time for display in the current user's time zone, using Confluence's format
 * settings and locale manager.
 */
package org.evritro.confluence.amazons3.bl.impl;

import com.atlassian.confluence.core.DateFormatter;
import com.atlassian.confluence.core.FormatSettingsManager;
import com.atlassian.confluence.languages.LocaleManager;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.atlassian.sal.api.timezone.TimeZoneManager;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.evritro.atlassian.amazons3.common.bl.S3DateFormatter;

@Named
@Singleton
public class S3DateFormatterImpl implements S3DateFormatter {

    private final FormatSettingsManager formatSettingsManager;
    private final LocaleManager localeManager;
    private final TimeZoneManager timeZoneManager;

    @Inject
    public S3DateFormatterImpl(@ComponentImport final FormatSettingsManager formatSettingsManager,
                               @ComponentImport final LocaleManager localeManager,
                               @ComponentImport final TimeZoneManager timeZoneManager) {
        this.timeZoneManager = timeZoneManager;
        this.formatSettingsManager = formatSettingsManager;
        this.localeManager = localeManager;
    }

    @Override
    public String formatDateTime(final Date date) {
        // A formatter is built on each call because the time zone comes from the user of the
        // current request, so two users can get different text for the same date.
        final DateFormatter dateFormatter = new DateFormatter(timeZoneManager.getUserTimeZone(), formatSettingsManager, localeManager);
        return dateFormatter.formatDateTime(date);
    }
}
