/*
 * Describes the Google Calendar plugin to the host framework. It passes fixed capability flags to
 * DatabaseType2 and names GoogleDatabase and GoogleCalendarInfo as its backing classes, with
 * GoogleProperties as its settings type. It reports creation and modification timestamps as
 * detectable and multi-spoke as unsupported.
 */
package com.nortetix.google;

import com.nortetix.mirror.model.DatabaseClassification;
import com.nortetix.mirror.model.DatabaseProperties;
import com.nortetix.mirror.model.DatabaseType2;

/**
 * Class that represents Google Calendar as a plugin within Mirror Sync
 */
public class GoogleCalendar extends DatabaseType2 {
    private static final long serialVersionUID = 1L;

    public GoogleCalendar() {
        super("Google Calendar", DatabaseClassification.other, false,
                false, null, false, false, true,
                true, false, false, false);
    }

    @Override
    public String getDatabaseClassName() {
        // Given as the fully qualified class name in a string rather than as a class literal.
        return "com.nortetix.google.GoogleDatabase";
    }

    @Override
    public String getDatabaseConfigPanelClassName() {
        // TODO: Implement this
        throw new AbstractMethodError("This feature has not been implemented yet.");
    }

    @Override
    public DatabaseClassification getDatabaseClassification() {
        return DatabaseClassification.other;
    }

    @Override
    public String getServerInfoClassName() {
        // Server info is supplied by GoogleCalendarInfo, named here through its class literal.
        return GoogleCalendarInfo.class.getName();
    }

    @Override
    public DatabaseProperties createDatabaseProperties() {
        return new GoogleProperties();
    }

    @Override
    public boolean canDetectCreationTimestamp() {
        return true;
    }

    @Override
    public boolean canDetectModificationTimestamp() {
        return true;
    }

    @Override
    public boolean supportsMultiSpoke() {
        return false;
    }
}
