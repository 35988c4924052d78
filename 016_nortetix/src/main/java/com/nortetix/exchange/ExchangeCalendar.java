/*
 * Describes the Exchange calendar source type to the mirror framework. It names ExchangeDatabase
 * and ExchangeCalendarInfo by class-name strings, supplies ExchangeProperties as the settings
 * object, and reports fixed capabilities: fixed tables and fields, creation and modification
 * timestamp detection, and no multi-spoke support.
 */
package com.nortetix.exchange;

import com.nortetix.mirror.model.DatabaseClassification;
import com.nortetix.mirror.model.DatabaseProperties;
import com.nortetix.mirror.model.DatabaseType2;

public class ExchangeCalendar extends DatabaseType2 {

    private static final long serialVersionUID = 1L;

    public ExchangeCalendar() {
        // The classification passed here matches what getDatabaseClassification returns; the flags
        // are constants.
        super("Exchange Calendar", DatabaseClassification.other, false, false, null, false, false, false, false, true, false, false);
    }

    @Override
    public String getDatabaseClassName() {
        // Given as a string literal rather than a class reference, so moving or renaming
        // ExchangeDatabase means editing this text.
        return "com.nortetix.exchange.ExchangeDatabase";
    }

    @Override
    public String getDatabaseConfigPanelClassName() {
        throw new AbstractMethodError("This feature has not been implemented yet.");
    }

    @Override
    public String getDatabasePostConfigPanelClassName() {
        return null;
    }

    @Override
    public DatabaseClassification getDatabaseClassification() {
        return DatabaseClassification.other;
    }

    @Override
    public String getServerInfoClassName() {
        // Like the database class name, this literal must track ExchangeCalendarInfo's real
        // package and name.
        return "com.nortetix.exchange.ExchangeCalendarInfo";
    }

    @Override
    public boolean isDynamicTables() {
        return false;
    }

    @Override
    public boolean isDynamicFields() {
        return false;
    }

    @Override
    public DatabaseProperties createDatabaseProperties() {
        // The no-arg constructor leaves uniqueId and account null, so an account must be set
        // before ExchangeCalendarInfo.createExchangeService reads it.
        return new ExchangeProperties();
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
