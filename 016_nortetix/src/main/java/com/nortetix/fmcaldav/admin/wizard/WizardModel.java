/*
 * Turns the wizard's collected choices into sync table pairs on a MirrorConfig when the wizard
 * finishes. An earlier step stores a list of PotentialSyncCalendar objects through
 * setFileMakerSyncCalendars. finish then picks a Google or Exchange spoke from the first spoke
 * properties entry and creates any calendars the user asked for. For each calendar it builds a
 * FileMaker hub ZuluTableConfig and a matching spoke ZuluTableConfig, column by column, and adds
 * the pair to the config. Brand-new configs are then registered with ZuluSyncServer before the
 * base wizard finish runs. Two static helpers let the UI pick an image for a sync direction and
 * step through the selectable directions.
 */
package com.nortetix.fmcaldav.admin.wizard;

import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.services.calendar.Calendar;
import com.google.api.services.calendar.model.CalendarListEntry;
import com.nortetix.core.AppSettings;
import com.nortetix.core.FeedbackException;
import com.nortetix.database.JDBCUtils;
import com.nortetix.exchange.ExchangeCalendar;
import com.nortetix.exchange.ExchangeCalendarInfo;
import com.nortetix.exchange.ExchangeDatabase;
import com.nortetix.exchange.ExchangeProperties;
import com.nortetix.fmcaldav.admin.wizard.steps.CalendarMappingStep;
import com.nortetix.google.GoogleCalendar;
import com.nortetix.google.GoogleCalendarInfo;
import com.nortetix.google.GoogleCalendarNode;
import com.nortetix.google.GoogleDatabase;
import com.nortetix.google.GoogleOAuth;
import com.nortetix.google.GoogleProperties;
import com.nortetix.google.GoogleTokenStore;
import com.nortetix.license.client.InvalidLicenseException;
import com.nortetix.mirror.config.server.MirrorSyncDatabase;
import com.nortetix.mirror.model.AutoEnter;
import com.nortetix.mirror.model.ColumnInfo;
import com.nortetix.mirror.model.ConflictStrategy;
import com.nortetix.mirror.model.DatabaseProperties;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.MirrorSyncException;
import com.nortetix.sync.DatabaseException;
import com.nortetix.sync.SyncDirection;
import com.nortetix.zulu.shared.EventProperty;
import com.nortetix.zulu.shared.FieldMap;
import com.nortetix.zulu.shared.ZuluSyncServer;
import com.nortetix.zulu.shared.ZuluTableConfig;

import java.io.IOException;
import java.sql.Types;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import microsoft.exchange.webservices.data.core.enumeration.property.WellKnownFolderName;
import microsoft.exchange.webservices.data.core.service.folder.CalendarFolder;

import org.apache.wicket.RestartResponseAtInterceptPageException;
import org.apache.wicket.extensions.wizard.dynamic.DynamicWizardModel;
import org.apache.wicket.extensions.wizard.dynamic.IDynamicWizardStep;
import org.apache.wicket.request.resource.PackageResourceReference;
import org.apache.wicket.request.resource.ResourceReference;

/**
 * Master Wizard Model used to track information collected in a particular Wizard step for use in another.
 * This also keeps track of the underlying MirrorConfig object.
 */
@SuppressWarnings("serial")
public class WizardModel extends DynamicWizardModel {
    /**
     * The configuration being edited. finish changes it in place by removing and re-adding table
     * pairs and setting its email level, and registers it only if it is brand new.
     */
    private final MirrorConfig config;
    /**
     * Filled in by an earlier wizard step. finish loops over it directly, so it must be set
     * (possibly empty) before finish runs, or the loop throws NullPointerException.
     */
    private List<PotentialSyncCalendar> fileMakerSyncCalendars;
    private static final Logger log = Logger.getLogger(WizardModel.class.getName());

    /**
     * Clearing the Google calendar cache here means calendar lists shown during this wizard run
     * are fetched fresh for the account in use rather than reused from an earlier run.
     */
    public WizardModel(final IDynamicWizardStep startStep, final MirrorConfig newConfig) {
        super(startStep);
        this.config = newConfig;
        GoogleCalendarInfo.clearCalendarCache(); // Start with a fresh calendar cache
    }

    public List<PotentialSyncCalendar> getFileMakerSyncCalendars() {
        return fileMakerSyncCalendars;
    }

    public void setFileMakerSyncCalendars(final List<PotentialSyncCalendar> fileMakerSyncCalendars) {
        this.fileMakerSyncCalendars = fileMakerSyncCalendars;
    }

    @Override
    public void finish() {
        // Only the first spoke entry is used, and its type alone decides between Google and
        // Exchange. The Exchange database is connected here because createExchangeCalendar and
        // getCalendarIds below need a live service. The Google database is only constructed, and
        // its server info is queried later.
        final DatabaseProperties spokeProps = config.getSpokesDatabaseProperties().get(0);
        MirrorSyncDatabase spokeDb;
        if (config.getSpokesDatabaseProperties().get(0).getType() instanceof GoogleCalendar) {
            spokeDb = new GoogleDatabase((GoogleProperties) spokeProps);
        } else {
            final ExchangeCalendarInfo exchangeCalendarInfo = new ExchangeCalendarInfo((ExchangeProperties) spokeProps);
            // Instantiate and connect to the database so we have access to its internal APIs
            spokeDb = exchangeCalendarInfo.createDatabase();
            // A failed Exchange connection aborts finish before any tables are removed or added,
            // so the config is left unchanged.
            try {
                spokeDb.establishConnection(exchangeCalendarInfo);
            } catch (final DatabaseException e) {
                throw new RuntimeException(e);
            }
        }

        // For an existing config every table pair is dropped and then rebuilt from the list, so a
        // calendar left out of the list stops being synced. A new config has nothing to remove.
        if (!config.isBrandNew()) {
            config.removeAllTablesToSync();
        }

        // Each selected calendar yields one hub/spoke pair. If an exception leaves the loop part
        // way, the pairs added so far stay on the config and the later ones are missing.
        for (final PotentialSyncCalendar cal : fileMakerSyncCalendars) {

            // Hub side: the FileMaker layout.
            final ZuluTableConfig fmConfig = new ZuluTableConfig();
            // Spoke side: the Google or Exchange calendar.
            final ZuluTableConfig spokeConfig = new ZuluTableConfig();

            // Set up min start date
            if (cal.getMinStartDate() != null) {
                // The minimum start date is applied only to the spoke side, and only when one was
                // chosen.
                spokeConfig.setMinStartDate(cal.getMinStartDate());
            }

            // If asked to create a new calendar the calendar name will be "Create for me...";
            // otherwise it identifies an existing calendar.
            if ("Create for me...".equals(cal.getgCal())) {
                // The name returned by the create call becomes the spoke table name. It must match
                // a key in the id map fetched below, or the spoke's table occurrence name ends up
                // null.
                try {
                    String tableName;
                    if (spokeDb instanceof GoogleDatabase) {
                        // For Google, failures inside this call surface as
                        // RestartResponseAtInterceptPageException, a runtime exception. It is not
                        // caught here, so it sends the user back to the mapping step instead of
                        // reaching the retry logic.
                        tableName = createGoogleCalendar((GoogleProperties) spokeProps, cal.getCalendar(), cal.getColor());
                    } else {
                        tableName = createExchangeCalendar((ExchangeDatabase) spokeDb, cal.getCalendar());
                    }
                    spokeConfig.setTableName(tableName);
                } catch (IOException | DatabaseException e) {
                    // If its an Exchange database and the exception says it already exists
                    // try to append a hashCode to the calendar name and then insert it again
                    if (spokeDb instanceof ExchangeDatabase && e.getMessage().contains("already exists")) {
                        try {
                            spokeConfig.setTableName(createExchangeCalendar((ExchangeDatabase) spokeDb, cal.getCalendar() + " " + this.hashCode()));
                        } catch (IOException | DatabaseException f) {
                            log.log(Level.SEVERE, "Unable to create Exchange calendar using unique hashcode", f);
                            throw new RuntimeException(f);
                        }
                    } else {
                        throw new RuntimeException(e);
                    }
                }
            } else {
                // An existing calendar is named by its display name, which serves as the key into
                // the id map below.
                spokeConfig.setTableName(cal.getgCal());      // user selected existing calendar
            }

            final Map<String, String> idMap;

            // The id map is fetched for every calendar after any creation step, so a calendar
            // created in this iteration is included.
            try {
                if (spokeDb instanceof GoogleDatabase) {
                    idMap = ((GoogleCalendarInfo) ((GoogleDatabase) spokeDb).getServerInfo()).getCalendarIds();
                } else {
                    idMap = ((ExchangeDatabase) spokeDb).getCalendarIds();
                }
            } catch (DatabaseException | MirrorSyncException e) {
                throw new RuntimeException(e.getMessage(), e);
            } finally {
                // For Google the cache is cleared even when the lookup fails, so the next
                // iteration or the next wizard fetch sees calendars created after this point.
                if (spokeDb instanceof GoogleDatabase) {
                    //Clear the calendar cache so it is not kept out of date.
                    GoogleCalendarInfo.clearCalendarCache();
                }
            }

            // The FileMaker side is always the hub and the calendar always a spoke.
            spokeConfig.setHub(false);
            fmConfig.setHub(true);
            fmConfig.setTableName(cal.getLayout());
            fmConfig.setTableOccurrenceName(cal.getLayout());
            fmConfig.setCalendarName(cal.getCalendar());
            // The spoke's occurrence name is the calendar id found under its display name. For
            // example, a table name of "Team" yields whatever id the map holds for "Team", or null
            // if that name is not a key.
            spokeConfig.setTableOccurrenceName(idMap.get(spokeConfig.getTableName()));

            // Each block below adds a column only when the mapping names a FileMaker column for
            // that property. The spoke side always uses the EventProperty name itself as its
            // column name.
            final FieldMap calendarFieldMap = cal.getMapping();

            // The key pair is VARCHAR of length Integer.MAX_VALUE on both sides. FileMaker keys
            // auto-enter as Sequential while the spoke key auto-enters a UUID, so each side
            // generates its own key.
            if (calendarFieldMap.getIdColumnNotQuoted() != null) {

                final int type = Types.VARCHAR;
                // The positional boolean flags follow ColumnInfo's constructor order. The
                // FileMaker key differs from the spoke key only in its third flag and its
                // AutoEnter kind.
                final ColumnInfo fmPk = new ColumnInfo(calendarFieldMap.getIdColumnNotQuoted(), type, Integer.MAX_VALUE, 0, false, true, true, false, true, AutoEnter.Sequential, JDBCUtils.getDataTypeName(type));
                final ColumnInfo gPk = new ColumnInfo(EventProperty.PKEVENT.toString(), type, Integer.MAX_VALUE, 0, false, true, false, false, true, AutoEnter.UUID, JDBCUtils.getDataTypeName(type));
                fmConfig.setPrimaryKey1(fmPk);
                spokeConfig.setPrimaryKey1(gPk);

            }

            // The FileMaker and spoke timestamp columns differ only in their final boolean flag;
            // both auto-enter a modification timestamp.
            if (calendarFieldMap.getModifiedColumnNotQuoted() != null) {

                //for FileMaker modification timestamp, user cannot update
                final ColumnInfo fmMod = new ColumnInfo(calendarFieldMap.getModifiedColumnNotQuoted(), Types.TIMESTAMP, Integer.MAX_VALUE, 0, false, true, false, false, true, AutoEnter.ModificationTimestamp, JDBCUtils.getDataTypeName(Types.TIMESTAMP));


                //google spoke, always make a non user updatable
                final ColumnInfo gMod = new ColumnInfo(EventProperty.MODIFICATION_TIMESTAMP.toString(), Types.TIMESTAMP, Integer.MAX_VALUE, 0, false, true, false, false, false, AutoEnter.ModificationTimestamp, JDBCUtils.getDataTypeName(Types.TIMESTAMP));


                fmConfig.setModTimeColumn(fmMod);
                spokeConfig.setModTimeColumn(gMod);

            }

            // Same pattern as the modification timestamp, with CreationTimestamp auto-entry on
            // both sides.
            if (calendarFieldMap.getCreatedColumnNotQuoted() != null) {

                //for FileMaker creation timestamp, user cannot update
                final ColumnInfo fmCreate = new ColumnInfo(calendarFieldMap.getCreatedColumnNotQuoted(), Types.TIMESTAMP, Integer.MAX_VALUE, 0, false, true, false, false, true, AutoEnter.CreationTimestamp, JDBCUtils.getDataTypeName(Types.TIMESTAMP));


                //google spoke, always make a non user updatable
                final ColumnInfo gCreate = new ColumnInfo(EventProperty.CREATION_TIMESTAMP.toString(), Types.TIMESTAMP, Integer.MAX_VALUE, 0, false, true, false, false, false, AutoEnter.CreationTimestamp, JDBCUtils.getDataTypeName(Types.TIMESTAMP));


                fmConfig.setCreationTimestampColumn(fmCreate);
                spokeConfig.setCreationTimestampColumn(gCreate);

            }

            // The UUID column is registered as the writeback column on each side. The spoke side
            // auto-enters a UUID, while the FileMaker side has no auto-entry.
            if (calendarFieldMap.columnNameNotQuotedForProperty(EventProperty.UUID) != null) {

                final ColumnInfo fmZuluUuid = new ColumnInfo(calendarFieldMap.columnNameNotQuotedForProperty(EventProperty.UUID), Types.VARCHAR, Integer.MAX_VALUE, 0, true, true, false, true, true, AutoEnter.None, JDBCUtils.getDataTypeName(Types.VARCHAR));
                final ColumnInfo gZuluUuid = new ColumnInfo(EventProperty.UUID.toString(), Types.VARCHAR, Integer.MAX_VALUE, 0, false, true, false, false, true, AutoEnter.UUID, JDBCUtils.getDataTypeName(Types.VARCHAR));
                fmConfig.setWriteback(fmZuluUuid);
                spokeConfig.setWriteback(gZuluUuid);
            }
            // The deleted column exists only on the FileMaker side; the spoke gets no counterpart.
            // The same property is used in the custom where clause further down.
            if (calendarFieldMap.columnNameNotQuotedForProperty(EventProperty.DELETED) != null) {

                final ColumnInfo zuluDeleted = new ColumnInfo(calendarFieldMap.columnNameNotQuotedForProperty(EventProperty.DELETED), Types.VARCHAR, Integer.MAX_VALUE, 0, true, true, false, true, true, AutoEnter.None, JDBCUtils.getDataTypeName(Types.VARCHAR));

                fmConfig.setDeletedColumn(zuluDeleted);
            }


            // From here on, data columns are added to both sides in pairs and in the same order.
            // Both configs therefore receive the same number of data columns in matching sequence.
            // Reordering or adding to only one side would break that correspondence.
            if (calendarFieldMap.columnNameNotQuotedForProperty(EventProperty.SUMMARY) != null) {

                final ColumnInfo fmSummary = new ColumnInfo(calendarFieldMap.columnNameNotQuotedForProperty(EventProperty.SUMMARY), Types.VARCHAR, Integer.MAX_VALUE, 0, true, true, false, false, true, AutoEnter.None, JDBCUtils.getDataTypeName(Types.VARCHAR));
                final ColumnInfo gSummary = new ColumnInfo(EventProperty.SUMMARY.toString(), Types.VARCHAR, Integer.MAX_VALUE, 0, true, true, false, true, true, AutoEnter.None, JDBCUtils.getDataTypeName(Types.VARCHAR));
                fmConfig.addDataColumn(fmSummary);
                spokeConfig.addDataColumn(gSummary);

            }
            // Dates map as DATE and times as TIME on both sides, with identical flags per pair.
            if (calendarFieldMap.columnNameNotQuotedForProperty(EventProperty.START_DATE) != null) {
                //NULL allowed
                final ColumnInfo fmStartDate = new ColumnInfo(calendarFieldMap.columnNameNotQuotedForProperty(EventProperty.START_DATE), Types.DATE, Integer.MAX_VALUE, 0, true, true, false, true, true, AutoEnter.None, JDBCUtils.getDataTypeName(Types.DATE));
                final ColumnInfo gStartDate = new ColumnInfo(EventProperty.START_DATE.toString(), Types.DATE, Integer.MAX_VALUE, 0, true, true, false, true, true, AutoEnter.None, JDBCUtils.getDataTypeName(Types.DATE));
                fmConfig.addDataColumn(fmStartDate);
                spokeConfig.addDataColumn(gStartDate);

            }
            if (calendarFieldMap.columnNameNotQuotedForProperty(EventProperty.END_DATE) != null) {
                //NULL allowed
                final ColumnInfo fmEndDate = new ColumnInfo(calendarFieldMap.columnNameNotQuotedForProperty(EventProperty.END_DATE), Types.DATE, Integer.MAX_VALUE, 0, true, true, false, true, true, AutoEnter.None, JDBCUtils.getDataTypeName(Types.DATE));
                final ColumnInfo gEndDate = new ColumnInfo(EventProperty.END_DATE.toString(), Types.DATE, Integer.MAX_VALUE, 0, true, true, false, true, true, AutoEnter.None, JDBCUtils.getDataTypeName(Types.DATE));
                fmConfig.addDataColumn(fmEndDate);
                spokeConfig.addDataColumn(gEndDate);

            }
            if (calendarFieldMap.columnNameNotQuotedForProperty(EventProperty.START_TIME) != null) {
                //NULL allowed
                final ColumnInfo fmStartTime = new ColumnInfo(calendarFieldMap.columnNameNotQuotedForProperty(EventProperty.START_TIME), Types.TIME, Integer.MAX_VALUE, 0, true, true, false, true, true, AutoEnter.None, JDBCUtils.getDataTypeName(Types.TIME));
                final ColumnInfo gStartTime = new ColumnInfo(EventProperty.START_TIME.toString(), Types.TIME, Integer.MAX_VALUE, 0, true, true, false, true, true, AutoEnter.None, JDBCUtils.getDataTypeName(Types.TIME));
                fmConfig.addDataColumn(fmStartTime);
                spokeConfig.addDataColumn(gStartTime);

            }
            if (calendarFieldMap.columnNameNotQuotedForProperty(EventProperty.END_TIME) != null) {

                //NULL allowed
                final ColumnInfo fmEndTime = new ColumnInfo(calendarFieldMap.columnNameNotQuotedForProperty(EventProperty.END_TIME), Types.TIME, Integer.MAX_VALUE, 0, true, true, false, true, true, AutoEnter.None, JDBCUtils.getDataTypeName(Types.TIME));
                final ColumnInfo gEndTime = new ColumnInfo(EventProperty.END_TIME.toString(), Types.TIME, Integer.MAX_VALUE, 0, true, true, false, true, true, AutoEnter.None, JDBCUtils.getDataTypeName(Types.TIME));
                fmConfig.addDataColumn(fmEndTime);
                spokeConfig.addDataColumn(gEndTime);

            }
            if (calendarFieldMap.columnNameNotQuotedForProperty(EventProperty.DESCRIPTION) != null) {
                final ColumnInfo fmDescription = new ColumnInfo(calendarFieldMap.columnNameNotQuotedForProperty(EventProperty.DESCRIPTION), Types.VARCHAR, Integer.MAX_VALUE, 0, true, true, false, true, true, AutoEnter.None, JDBCUtils.getDataTypeName(Types.VARCHAR));
                final ColumnInfo gDescription = new ColumnInfo(EventProperty.DESCRIPTION.toString(), Types.VARCHAR, Integer.MAX_VALUE, 0, true, true, false, true, true, AutoEnter.None, JDBCUtils.getDataTypeName(Types.VARCHAR));
                fmConfig.addDataColumn(fmDescription);
                spokeConfig.addDataColumn(gDescription);
            }

            // For an Exchange spoke neither side receives the alarm type column, which keeps the
            // paired data columns aligned. The trigger minutes below are still synced.
            if (calendarFieldMap.columnNameNotQuotedForProperty(EventProperty.ALARM_TYPE) != null) {
                final ColumnInfo fmAlarmType = new ColumnInfo(calendarFieldMap.columnNameNotQuotedForProperty(EventProperty.ALARM_TYPE), Types.VARCHAR, Integer.MAX_VALUE, 0, true, true, false, true, true, AutoEnter.None, JDBCUtils.getDataTypeName(Types.VARCHAR));
                final ColumnInfo gAlarmType = new ColumnInfo(EventProperty.ALARM_TYPE.toString(), Types.VARCHAR, Integer.MAX_VALUE, 0, true, true, false, true, true, AutoEnter.None, JDBCUtils.getDataTypeName(Types.VARCHAR));
                if (config.getSpokesDatabaseProperties().get(0).getType() instanceof ExchangeCalendar) // Alarm type is not synced to Exchange; the alarm trigger is.
                {
                    // do not sync this column to Exchange
                } else {
                    fmConfig.addDataColumn(fmAlarmType);
                    spokeConfig.addDataColumn(gAlarmType);
                }
            }

            // Trigger minutes are the only INTEGER data column in the pair list.
            if (calendarFieldMap.columnNameNotQuotedForProperty(EventProperty.ALARM_TRIGGER_MINUTES) != null) {
                final ColumnInfo fmAlarmTriggerMinutes = new ColumnInfo(calendarFieldMap.columnNameNotQuotedForProperty(EventProperty.ALARM_TRIGGER_MINUTES), Types.INTEGER, Integer.MAX_VALUE, 0, true, true, false, true, true, AutoEnter.None, JDBCUtils.getDataTypeName(Types.INTEGER));
                final ColumnInfo gAlarmTriggerMinutes = new ColumnInfo(EventProperty.ALARM_TRIGGER_MINUTES.toString(), Types.INTEGER, Integer.MAX_VALUE, 0, true, true, false, true, true, AutoEnter.None, JDBCUtils.getDataTypeName(Types.INTEGER));
                fmConfig.addDataColumn(fmAlarmTriggerMinutes);
                spokeConfig.addDataColumn(gAlarmTriggerMinutes);
            }
            if (calendarFieldMap.columnNameNotQuotedForProperty(EventProperty.LOCATION) != null) {
                final ColumnInfo fmLocation = new ColumnInfo(calendarFieldMap.columnNameNotQuotedForProperty(EventProperty.LOCATION), Types.VARCHAR, Integer.MAX_VALUE, 0, true, true, false, true, true, AutoEnter.None, JDBCUtils.getDataTypeName(Types.VARCHAR));
                final ColumnInfo gLocation = new ColumnInfo(EventProperty.LOCATION.toString(), Types.VARCHAR, Integer.MAX_VALUE, 0, true, true, false, true, true, AutoEnter.None, JDBCUtils.getDataTypeName(Types.VARCHAR));
                fmConfig.addDataColumn(fmLocation);
                spokeConfig.addDataColumn(gLocation);
            }

            // iCalendar data is the only data pair using AutoEnter.Other rather than None.
            if (calendarFieldMap.columnNameNotQuotedForProperty(EventProperty.ICAL_DATA) != null) {

                final ColumnInfo fmICalData = new ColumnInfo(calendarFieldMap.columnNameNotQuotedForProperty(EventProperty.ICAL_DATA), Types.VARCHAR, Integer.MAX_VALUE, 0, true, true, false, true, true, AutoEnter.Other, JDBCUtils.getDataTypeName(Types.VARCHAR));
                final ColumnInfo calICalData = new ColumnInfo(EventProperty.ICAL_DATA.toString(), Types.VARCHAR, Integer.MAX_VALUE, 0, true, true, false, true, true, AutoEnter.Other, JDBCUtils.getDataTypeName(Types.VARCHAR));
                fmConfig.addDataColumn(fmICalData);
                spokeConfig.addDataColumn(calICalData);
            }

            // Recurrence rule and recurrence id are each paired as VARCHAR columns.
            if (calendarFieldMap.columnNameNotQuotedForProperty(EventProperty.RECURRENCE) != null) {
                final ColumnInfo recurrence = new ColumnInfo(calendarFieldMap.columnNameNotQuotedForProperty(EventProperty.RECURRENCE), Types.VARCHAR, Integer.MAX_VALUE, 0, true, true, false, true, true, AutoEnter.None, JDBCUtils.getDataTypeName(Types.VARCHAR));
                final ColumnInfo gRecurrence = new ColumnInfo(EventProperty.RECURRENCE.toString(), Types.VARCHAR, Integer.MAX_VALUE, 0, true, true, false, true, true, AutoEnter.None, JDBCUtils.getDataTypeName(Types.VARCHAR));
                fmConfig.addDataColumn(recurrence);
                spokeConfig.addDataColumn(gRecurrence);
            }

            if (calendarFieldMap.columnNameNotQuotedForProperty(EventProperty.RECURRENCEID) != null) {
                final ColumnInfo recurrence = new ColumnInfo(calendarFieldMap.columnNameNotQuotedForProperty(EventProperty.RECURRENCEID), Types.VARCHAR, Integer.MAX_VALUE, 0, true, true, false, true, true, AutoEnter.None, JDBCUtils.getDataTypeName(Types.VARCHAR));
                final ColumnInfo gRecurrence = new ColumnInfo(EventProperty.RECURRENCEID.toString(), Types.VARCHAR, Integer.MAX_VALUE, 0, true, true, false, true, true, AutoEnter.None, JDBCUtils.getDataTypeName(Types.VARCHAR));
                fmConfig.addDataColumn(recurrence);
                spokeConfig.addDataColumn(gRecurrence);
            }

            // Attendee properties come in Google and Exchange variants. Any spoke type other than
            // GoogleCalendar takes the Exchange branch, and only the matching variant's mapped
            // columns are added.
            if (config.getSpokesDatabaseProperties().get(0).getType() instanceof GoogleCalendar) {
                if (calendarFieldMap.columnNameNotQuotedForProperty(EventProperty.GREQUIREDATTENDEES) != null) {
                    final ColumnInfo fmRequiredAttendees = new ColumnInfo(calendarFieldMap.columnNameNotQuotedForProperty(EventProperty.GREQUIREDATTENDEES), Types.VARCHAR, Integer.MAX_VALUE, 0, true, true, false, true, true, AutoEnter.None, JDBCUtils.getDataTypeName(Types.VARCHAR));
                    final ColumnInfo gRequiredAttendees = new ColumnInfo(EventProperty.GREQUIREDATTENDEES.toString(), Types.VARCHAR, Integer.MAX_VALUE, 0, true, true, false, true, true, AutoEnter.None, JDBCUtils.getDataTypeName(Types.VARCHAR));
                    fmConfig.addDataColumn(fmRequiredAttendees);
                    spokeConfig.addDataColumn(gRequiredAttendees);
                }
                if (calendarFieldMap.columnNameNotQuotedForProperty(EventProperty.GOPTIONALATTENDEES) != null) {
                    final ColumnInfo fmOptionalAttendees = new ColumnInfo(calendarFieldMap.columnNameNotQuotedForProperty(EventProperty.GOPTIONALATTENDEES), Types.VARCHAR, Integer.MAX_VALUE, 0, true, true, false, true, true, AutoEnter.None, JDBCUtils.getDataTypeName(Types.VARCHAR));
                    final ColumnInfo gOptionalAttendees = new ColumnInfo(EventProperty.GOPTIONALATTENDEES.toString(), Types.VARCHAR, Integer.MAX_VALUE, 0, true, true, false, true, true, AutoEnter.None, JDBCUtils.getDataTypeName(Types.VARCHAR));
                    fmConfig.addDataColumn(fmOptionalAttendees);
                    spokeConfig.addDataColumn(gOptionalAttendees);
                }
            } else {
                if (calendarFieldMap.columnNameNotQuotedForProperty(EventProperty.EREQUIREDATTENDEES) != null) {

                    final ColumnInfo fmRequiredAttendees = new ColumnInfo(calendarFieldMap.columnNameNotQuotedForProperty(EventProperty.EREQUIREDATTENDEES), Types.VARCHAR, Integer.MAX_VALUE, 0, true, true, false, true, true, AutoEnter.None, JDBCUtils.getDataTypeName(Types.VARCHAR));
                    final ColumnInfo gRequiredAttendees = new ColumnInfo(EventProperty.EREQUIREDATTENDEES.toString(), Types.VARCHAR, Integer.MAX_VALUE, 0, true, true, false, true, true, AutoEnter.None, JDBCUtils.getDataTypeName(Types.VARCHAR));
                    fmConfig.addDataColumn(fmRequiredAttendees);
                    spokeConfig.addDataColumn(gRequiredAttendees);
                }
                if (calendarFieldMap.columnNameNotQuotedForProperty(EventProperty.EOPTIONALATTENDEES) != null) {

                    final ColumnInfo fmOptionalAttendees = new ColumnInfo(calendarFieldMap.columnNameNotQuotedForProperty(EventProperty.EOPTIONALATTENDEES), Types.VARCHAR, Integer.MAX_VALUE, 0, true, true, false, true, true, AutoEnter.None, JDBCUtils.getDataTypeName(Types.VARCHAR));
                    final ColumnInfo gOptionalAttendees = new ColumnInfo(EventProperty.EOPTIONALATTENDEES.toString(), Types.VARCHAR, Integer.MAX_VALUE, 0, true, true, false, true, true, AutoEnter.None, JDBCUtils.getDataTypeName(Types.VARCHAR));
                    fmConfig.addDataColumn(fmOptionalAttendees);
                    spokeConfig.addDataColumn(gOptionalAttendees);
                }
            }


            //if layout is marked for deletion, do not upsert them

            final String customWhereClause = "WHERE " + calendarFieldMap.columnNameQuotedForProperty(EventProperty.DELETED) + " <> '1'";


            //Configure filter only for Filemaker
            if (cal.getFilterKey() != null) {
                // Filtering applies only to the hub, and the filter value is copied only when a
                // key is set.
                fmConfig.setFilterKey(cal.getFilterKey());
                fmConfig.setFilterValue(cal.getFilterValue());
            }

            // The clause is built from the quoted DELETED column name: with the name quoted as Q
            // it reads "WHERE Q <> '1'". That leaves out FileMaker rows whose deleted column holds
            // 1.
            fmConfig.setCustomWhereClause(customWhereClause);

            // The switch that follows sets the FileMaker direction again together with the
            // spoke's, so its result is what is stored for both sides.
            if (cal.getDirection() == SyncDirection.readWrite) {

                fmConfig.setSyncDirection(SyncDirection.readWrite);
            } else if (cal.getDirection() == SyncDirection.readOnly) {

                fmConfig.setSyncDirection(SyncDirection.readOnly);
            } else if (cal.getDirection() == SyncDirection.writeOnlyRelaxed) {

            }

            // TODO: Someday allow the user to control the spoke sync direction
            switch (cal.getDirection()) {
                // Both sides always get the same direction. A direction of noSync or
                // writeOnlyStrict matches no case, so neither side's direction is set by this
                // switch.
                case readOnly:
                    fmConfig.setSyncDirection(SyncDirection.readOnly);
                    spokeConfig.setSyncDirection(SyncDirection.readOnly);
                    break;
                case readWrite:
                    fmConfig.setSyncDirection(SyncDirection.readWrite);
                    spokeConfig.setSyncDirection(SyncDirection.readWrite);
                    break;
                case writeOnlyRelaxed:
                    // Boolean.parseBoolean returns true only for "true" in any letter case; a
                    // missing (null) setting keeps the relaxed mode.
                    final AppSettings settings = AppSettings.getSharedInstance();
                    if (Boolean.parseBoolean(settings.getProperty("enforceStrictWrites"))) {
                        fmConfig.setSyncDirection(SyncDirection.writeOnlyStrict);
                        spokeConfig.setSyncDirection(SyncDirection.writeOnlyStrict);
                    } else {
                        fmConfig.setSyncDirection(SyncDirection.writeOnlyRelaxed);
                        spokeConfig.setSyncDirection(SyncDirection.writeOnlyRelaxed);
                    }
                    break;
            }
            // Both sides resolve conflicts by most recent change, with automatic merging turned
            // off.
            fmConfig.setConflictStrategy(ConflictStrategy.MostRecentWins);
            fmConfig.setAutoMergeEnabled(false);
            spokeConfig.setConflictStrategy(ConflictStrategy.MostRecentWins);
            spokeConfig.setAutoMergeEnabled(false);

            // The pair is added only after both configs are fully built.
            config.addTablesToSync(fmConfig, spokeConfig);

            // The email level is a single setting on the whole config, re-read on every iteration,
            // so the last calendar's pass decides it; with an empty list it is not set at all.
            // Level.parse accepts names such as WARNING or integers such as 900. A null or unknown
            // value throws, and the level falls back to SEVERE.
            final String property = AppSettings.getSharedInstance().getProperty("zulu.admin.email.level");
            final Level parse;
            try {
                parse = Level.parse(property);
            } catch (final Exception e) {
                log.log(Level.WARNING, "Could not parse Sync Warning Level: " + property + ". Setting to WARNING");
                //fall back to SEVERE so only important errors are reported
                config.setAdminEmailLevel(Level.SEVERE);
                continue;
            }
            config.setAdminEmailLevel(parse);
        }

        // The brand-new flag is cleared before the config is handed to ZuluSyncServer. Existing
        // configs were already changed in place and are not registered again. License, I/O and
        // feedback failures are rethrown unchecked.
        try {
            if (config.isBrandNew()) {
                config.setBrandNew(false);
                ZuluSyncServer.getInstance().addConfiguration(config, false, false);
            }
            super.finish();
        } catch (InvalidLicenseException | IOException | FeedbackException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Create a calendar folder in Exchange that can be synced with.
     *
     * @param exchangeDatabase the connected Exchange database
     * @param calendarName the display name of the new calendar
     * @return the display name of the created calendar
     * @throws IOException if the calendar could not be created
     */
    private String createExchangeCalendar(final ExchangeDatabase exchangeDatabase, final String calendarName) throws IOException, DatabaseException {
        // The folder is bound to the connected database's Exchange service and saved under the
        // well-known Calendar folder. Its display name is returned as the table name, and finish
        // then looks that name up in getCalendarIds. Any failure is rethrown as
        // IOException(cause), which keeps the cause's text for the "already exists" check in
        // finish.
        try {
            final CalendarFolder newCal = new CalendarFolder(exchangeDatabase.getExchangeService());
            newCal.setDisplayName(calendarName);
            //the save command creates the new calendar
            newCal.save(WellKnownFolderName.Calendar);
            //for now we will just return the display name of the calendar
            final String result = newCal.getDisplayName();
            return result;
        } catch (final Exception e) {
            throw new IOException(e);
        }
    }

    /**
     * Creates the calendar with the account's stored access tokens, then adds a calendar-list
     * entry for the new calendar's id so a chosen colour can be applied. The entry's summary is
     * returned as the table name. On an API or I/O failure the error is shown on the active step,
     * which must be a CalendarMappingStep or the cast throws ClassCastException, and the user is
     * sent back to that step's page.
     */
    private String createGoogleCalendar(final GoogleProperties gProps, final String calendarName, String calendarColor) throws IOException {
        final GoogleOAuth auth = GoogleOAuth.getSharedInstance();
        final GoogleTokenStore accessTokens = gProps.getAccount().getAccessTokens();
        Calendar calService;
        try {
            // Without a service nothing can be created, so a token failure aborts finish
            // unchecked.
            calService = auth.getServiceFromAccessTokens(accessTokens);
        } catch (final IOException e) {
            throw new RuntimeException(e);
        }
        com.google.api.services.calendar.model.Calendar newCal = new com.google.api.services.calendar.model.Calendar();
        CalendarListEntry entry = new CalendarListEntry();
        newCal.setSummary(calendarName);
        final String tzid;
        // The configured zulu.timezone wins; otherwise the JVM's default time zone id is used.
        if ((tzid = AppSettings.getSharedInstance().getProperty("zulu.timezone")) != null) {
            newCal.setTimeZone(tzid);
        } else {
            newCal.setTimeZone(java.util.Calendar.getInstance().getTimeZone().getID());
        }
        // A null or empty colour leaves the entry uncoloured. A colour that cannot be parsed is
        // logged and skipped without stopping creation.
        if (calendarColor != null && !"".equals(calendarColor)) {
            try {
                // The decoded colour is mapped to the nearest of Google's fixed colour ids, and
                // the colour id is set on the list entry rather than on the calendar.
                int colorId = GoogleCalendarNode.getClosestGoogleColor(GoogleCalendarNode.decode(calendarColor));
                entry.setColorId(String.valueOf(colorId));
            } catch (final NumberFormatException e) {
                log.log(Level.WARNING, "Could not parse calendar color, will not set.", e);
            }
        }
        log.info("Creating new Google Calendar: " + calendarName);
        try {
            // The calendar must be inserted first, because the list entry needs the id that Google
            // assigns to it.
            newCal = calService.calendars().insert(newCal).execute();
            entry.setId(newCal.getId());
            entry = calService.calendarList().insert(entry).execute();
            log.info("Successfully inserted " + entry.getSummary() + "into Google Calendar");
            return entry.getSummary();
        } catch (final GoogleJsonResponseException e) {
            // The log message includes the HTTP status code from Google along with the detail
            // message.
            final String errorMessage = "Could not insert calendar " + calendarName + " into Google because a status code " + e.getStatusCode() + " occurred. Detail message is " + e.getMessage();
            log.log(Level.WARNING, errorMessage, e);

            // set a Wicket error and bring user back to CalendarMappingStep
            CalendarMappingStep activeStep = (CalendarMappingStep) this.getActiveStep();
            ((CalendarMappingStep) getActiveStep()).error("An error " + e.getStatusCode() + " occurred communicating with Google. This is usually caused by a temporary API issue. Please press the finish button again to retry the request.");
            // This is a Wicket runtime exception, so it passes through the IOException handler in
            // finish and ends that request. The user presses finish again to retry.
            throw new RestartResponseAtInterceptPageException(activeStep.getWebPage());

        } catch (final IOException e) {
            // Any other I/O failure takes the same route back to the mapping step, showing the
            // exception message to the user.
            log.log(Level.WARNING, "Could not insert calendar " + calendarName + " into Google because of an unknown error.", e);
            // set a Wicket error and bring user back to CalendarMappingStep
            CalendarMappingStep activeStep = (CalendarMappingStep) this.getActiveStep();
            ((CalendarMappingStep) getActiveStep()).error("A communication error occurred: " + e.getMessage());
            throw new RestartResponseAtInterceptPageException(activeStep.getWebPage());
        }
    }

    /**
     * Convenience method for getting the image to display to the user for a sync direction.
     *
     * @param sourceClass the class the resource path is relative to
     * @param path the path prefix of the images folder
     * @param newDirection the sync direction to show
     * @return the image resource for the sync direction
     */
    public static ResourceReference imageForSyncDirection(final Class<?> sourceClass, final String path, final SyncDirection newDirection) {
        // The path prefix is joined directly with "images/...", so it must end in a slash or be
        // empty. For example, "res/" gives "res/images/arrow_left.png".
        final PackageResourceReference ref;

        // Both write-only modes share the right arrow. readWrite and any direction without its own
        // case, such as noSync, show the two-way image. The default label sitting before
        // writeOnlyStrict does not affect which case matches.
        switch (newDirection) {
            case readOnly:
                ref = new PackageResourceReference(sourceClass, path + "images/arrow_left.png");
                break;
            case readWrite:
                ref = new PackageResourceReference(sourceClass, path + "images/syncdirection_both.png");
                break;
            case writeOnlyRelaxed:
                ref = new PackageResourceReference(sourceClass, path + "images/arrow_right.png");
                break;
            default:
                ref = new PackageResourceReference(sourceClass, path + "images/syncdirection_both.png");
                break;
            case writeOnlyStrict:
                ref = new PackageResourceReference(sourceClass, path + "images/arrow_right.png");
                break;

        }

        return ref;
    }

    /**
     * Cycles forward through the SyncDirection constants in declaration order, wrapping from the
     * last back to the first. A null argument throws NullPointerException.
     */
    public static SyncDirection nextSyncDirection(SyncDirection current) {
        final SyncDirection[] vals = SyncDirection.values();
        // Iterate through the cycle until the next value is reached,
        // skipping the noSync and writeOnlyStrict modalities.
        do {
            // The modulo wraps the index to 0 after the last constant. The loop skips noSync and
            // writeOnlyStrict, and it always stops because readOnly, readWrite and
            // writeOnlyRelaxed are never skipped.
            current = vals[(current.ordinal() + 1) % vals.length];
        } while (current == SyncDirection.noSync || current == SyncDirection.writeOnlyStrict);

        return current;
    }


}
