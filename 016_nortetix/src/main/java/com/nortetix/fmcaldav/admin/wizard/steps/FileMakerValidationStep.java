/*
 * Reads the calendars published in the FileMaker ZuluCalendarList table and shows each as a wizard
 * row with a sync checkbox and a field-mapping status. On each render the view calls
 * getFieldMapForCalendars and merges its result by UUID into mapOfSyncedCalendars. Rows, the
 * all/none checkbox and next() all work on those same PotentialSyncCalendar objects, so a
 * selection survives a refresh. isMappingValid marks rows valid while they are populated. next()
 * then checks selection, validity and the license limit before passing the chosen calendars to the
 * WizardModel and moving to SyncTypeStep.
 */
package com.nortetix.fmcaldav.admin.wizard.steps;

import com.nortetix.fmcaldav.admin.wizard.PotentialSyncCalendar;
import com.nortetix.fmcaldav.admin.wizard.WizardModel;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.TableConfig;
import com.nortetix.sync.DatabaseException;
import com.nortetix.sync.SyncDirection;
import com.nortetix.zulu.ZuluDatabase;
import com.nortetix.zulu.ZuluFileMakerServerInfo;
import com.nortetix.zulu.ZuluServerProperties;
import com.nortetix.zulu.shared.CalDAVRegistration;
import com.nortetix.zulu.shared.EventProperty;
import com.nortetix.zulu.shared.FieldMap;
import com.nortetix.zulu.shared.ZuluSyncServer;
import com.nortetix.zulu.shared.ZuluTableConfig;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import org.apache.wicket.ajax.AjaxRequestTarget;
import org.apache.wicket.ajax.form.AjaxFormSubmitBehavior;
import org.apache.wicket.extensions.wizard.dynamic.DynamicWizardStep;
import org.apache.wicket.extensions.wizard.dynamic.IDynamicWizardStep;
import org.apache.wicket.markup.html.WebMarkupContainer;
import org.apache.wicket.markup.html.basic.Label;
import org.apache.wicket.markup.html.form.Button;
import org.apache.wicket.markup.html.form.CheckBox;
import org.apache.wicket.markup.html.image.Image;
import org.apache.wicket.markup.repeater.Item;
import org.apache.wicket.markup.repeater.RefreshingView;
import org.apache.wicket.markup.repeater.util.ModelIteratorAdapter;
import org.apache.wicket.model.CompoundPropertyModel;
import org.apache.wicket.model.IModel;
import org.apache.wicket.model.Model;
import org.apache.wicket.model.PropertyModel;
import org.apache.wicket.request.resource.PackageResourceReference;
import org.apache.wicket.request.resource.ResourceReference;

public class FileMakerValidationStep extends DynamicWizardStep {
    private static final Logger log = Logger.getLogger(FileMakerValidationStep.class.getName());

    /**
     * The wizard's shared model, also passed on to the next step; hub tables and the FileMaker
     * version are read from it and the version may be written into it.
     */
    private CompoundPropertyModel<MirrorConfig> configModel;
    /**
     * Connection settings for the FileMaker hub, used each time the calendar list is queried.
     */
    private ZuluServerProperties fmProperties;
    private List<PotentialSyncCalendar> listOfSyncedCalendars = new ArrayList<>();
    /**
     * Calendars by UUID; the displayed rows, the all/none toggle and next() all read and change
     * these same objects.
     */
    private HashMap<String,PotentialSyncCalendar> mapOfSyncedCalendars = new HashMap<>();
    /**
     * Bound by field name through a PropertyModel, so renaming this field breaks the all/none
     * checkbox.
     */
    private boolean allNoneBox;
    private boolean toggled = false;

    public FileMakerValidationStep(IDynamicWizardStep previousStep, String title, String summary,
                                   IModel<?> model) {
        // Unchecked cast: the caller must pass a CompoundPropertyModel of MirrorConfig, or the
        // cast on the next statement fails.
        super(previousStep, title, summary, (IModel<MirrorConfig>) model);

        configModel = (CompoundPropertyModel<MirrorConfig>) model;

        // The hub database properties must be ZuluServerProperties; any other type throws
        // ClassCastException here.
        fmProperties = (ZuluServerProperties) configModel.getObject().getHubDatabaseProperties();
        allNoneBox = false;
        initComponents();
    }

    private void initComponents(){

        // Needs a markup id so the all/none Ajax handler can repaint it.
        WebMarkupContainer container = new WebMarkupContainer("container");
        container.setOutputMarkupId(true);

        RefreshingView<PotentialSyncCalendar> calendarView = new RefreshingView<PotentialSyncCalendar>("mapping") {


            @Override
            protected Iterator<IModel<PotentialSyncCalendar>> getItemModels() {
                // Called with retry true, so a missing web server gets one more attempt before an
                // error is shown.
                HashMap<String, PotentialSyncCalendar> fieldMap = getFieldMapForCalendars(true);
                // Every failure path of the query returns an empty map, so a failed read also
                // clears all rows and selections.
                if(fieldMap.size() == 0){
                    mapOfSyncedCalendars = new HashMap<>();
                } else {
                    for (Map.Entry<String, PotentialSyncCalendar> calendar : fieldMap.entrySet()) {
                        // An existing object is kept for a known UUID, so its checkbox and valid
                        // flag survive a refresh. New values for that UUID are not taken over, and
                        // calendars missing from a non-empty result stay in the map.
                        mapOfSyncedCalendars.computeIfAbsent(calendar.getKey(), (x) -> calendar.getValue());
                    }
                }
                // Sorted by display name because HashMap order is unspecified, which keeps row
                // order stable between renders.
                List<PotentialSyncCalendar> sortedCalendars =
                        mapOfSyncedCalendars.values().stream()
                                .sorted(Comparator.comparing(PotentialSyncCalendar::getCalendar))
                                .collect(Collectors.toList());

                return new ModelIteratorAdapter<PotentialSyncCalendar>(sortedCalendars) {
                    protected IModel<PotentialSyncCalendar> model(PotentialSyncCalendar object) {
                        // A CompoundPropertyModel lets the child components bind by id, e.g.
                        // "shouldSync" and "calendar", to the properties of the same name.
                        return new CompoundPropertyModel<PotentialSyncCalendar>(object);
                    }
                };
            }

            @Override
            protected void populateItem(Item<PotentialSyncCalendar> tableItem) {
                tableItem.add(new CheckBox("shouldSync"));
                tableItem.add(new Label("calendar"));
                // Only the valid branch sets the valid flag; next() refuses any selected calendar
                // whose flag is not set.
                if (!isMappingValid(tableItem.getModelObject().getMapping())) {
                    // The image path is resolved relative to this class's package.
                    ResourceReference resourceRef = new PackageResourceReference(FileMakerValidationStep.class, "../../images/ex.png");
                    tableItem.add(new Image("syncIcon", resourceRef));
                    tableItem.add(new Label("status", new Model<String>("There is an issue with this calendar. Please re-publish then click \"Refresh\"")));
                } else {
                    tableItem.getModelObject().setValid(true);

                    ResourceReference resourceRef = new PackageResourceReference(FileMakerValidationStep.class, "../../images/syncdirection_both.png");
                    tableItem.add(new Image("syncIcon", resourceRef));
                    tableItem.add(new Label("status", new Model<String>("Field Mapping Ok!")));
                }
            }
        };

        calendarView.setOutputMarkupId(true);

        container.add(calendarView);
        add(container);

        Button refreshButton = new Button("refresh") {
            @Override
            public void onSubmit() {
                // A full page response re-renders the view, which queries FileMaker again.
                setResponsePage(getPage());
            }
        };
        add(refreshButton);

        CheckBox allNoneCheckBox = new CheckBox("allNoneBox", new PropertyModel<Boolean>(this, "allNoneBox"));
        // The form is submitted first so posted checkbox values are applied. The handler then
        // overrides every row's shouldSync, and repainting the container shows the result.
        allNoneCheckBox.add(new AjaxFormSubmitBehavior("onchange") {
            @Override
            protected void onSubmit(AjaxRequestTarget target) {
                super.onSubmit(target);
                // After the submit this model already holds the new checkbox value.
                if(allNoneCheckBox.getModel().getObject()){
                    for (PotentialSyncCalendar entry : mapOfSyncedCalendars.values()) {
                        entry.setShouldSync(true);
                    }
                } else {
                    for (PotentialSyncCalendar entry : mapOfSyncedCalendars.values()) {
                        entry.setShouldSync(false);
                    }
                }
                target.add(container);
            }
        });
        container.add(allNoneCheckBox);

    }

    /**
     * Returns false for a null map or for the first of nine required properties that is unmapped,
     * logging only that one. For example, a map missing both SUMMARY and END_TIME logs only the
     * Summary warning.
     */
    private boolean isMappingValid(FieldMap map){

        if(map == null){
            log.warning("No field mapping found");
            return false;
        }

        if(! map.isMapped(EventProperty.UUID)){
            log.warning("Field Mapping is missing field for: UUID");
            return false;
        }

        if(! map.isMapped(EventProperty.SUMMARY)){
            log.warning("Field Mapping is missing field for: Summary");
            return false;
        }

        if(! map.isMapped(EventProperty.CREATION_TIMESTAMP)){
            log.warning("Field Mapping is missing field for: CREATION_TIMESTAMP");
            return false;
        }

        if(! map.isMapped(EventProperty.MODIFICATION_TIMESTAMP)){
            log.warning("Field Mapping is missing field for: MODIFICATION_TIMESTAMP");
            return false;
        }

        if(! map.isMapped(EventProperty.PKEVENT)){
            log.warning("Field Mapping is missing field for: PKEVENT");
            return false;
        }

        if(! map.isMapped(EventProperty.START_DATE)){
            log.warning("Field Mapping is missing field for: START_DATE");
            return false;
        }

        if(! map.isMapped(EventProperty.END_DATE)){
            log.warning("Field Mapping is missing field for: END_DATE");
            return false;
        }

        if(! map.isMapped(EventProperty.START_TIME)){
            log.warning("Field Mapping is missing field for: START_TIME");
            return false;
        }

        if(! map.isMapped(EventProperty.END_TIME)){
            log.warning("Field Mapping is missing field for: END_TIME");
            return false;
        }

        return true;
    }

    /**
     * Reads the published calendars from the ZuluCalendarList table.
     * @param retry whether to try once more when the web server appears not to be running
     * @return a map of calendar UUID to calendar, empty if the calendars could not be read
     */
    private HashMap<String, PotentialSyncCalendar> getFieldMapForCalendars (boolean retry) {
        // All nine columns are quoted identifiers, so their names are matched with the exact case
        // written here.
        final String QUERY_STATEMENT = "SELECT \"zulu_uuid\",\"zulu_displayName\",\"zulu_properties\",\"zulu_layoutName\",\"zulu_filterKey\",\"zulu_filterValue\",\"zulu_color\",\"zulu_showDaysInPast\",\"zulu_showDaysInFuture\" FROM \"ZuluCalendarList\" ";


        PreparedStatement statement = null;
        ResultSet resultSet = null;

        try{
            List<TableConfig> hubTables = configModel.getObject().getHubTables();

            // Calendar names already configured in this configuration; the set is also added to
            // below as rows are read.
            Set<String> configCalendarNames = hubTables.stream().map((hubTable) -> ((ZuluTableConfig)hubTable).getCalendarName()).collect(Collectors.toSet());


            final ZuluServerProperties serverProperties = (ZuluServerProperties) fmProperties;
            final ZuluFileMakerServerInfo zuluFileMakerServerInfo = new ZuluFileMakerServerInfo((ZuluServerProperties)fmProperties, new ZuluDatabase(serverProperties));
            Connection dbConnection = zuluFileMakerServerInfo.openConnection(true);
            log.log(Level.INFO, "About to query FileMaker database for available calendars. Query string: " + QUERY_STATEMENT);

            statement = dbConnection.prepareStatement(QUERY_STATEMENT);

            resultSet = statement.executeQuery();
            String uuid;
            String properties;
            FieldMap thisMap;


            HashMap<String, PotentialSyncCalendar> ret = new HashMap<>();


            // Every UUID read so far, including rows later skipped for lacking a layout; any
            // repeat aborts the whole read.
            List<String> uuidDupeCheck = new ArrayList<>();
            while (resultSet.next()){
                uuid = resultSet.getString("zulu_uuid");
                String name = resultSet.getString("zulu_displayName");

                properties = resultSet.getString("zulu_properties");
                String layoutName = resultSet.getString("zulu_layoutName");

                String filterKey = resultSet.getString("zulu_filterKey");
                String filterValue = resultSet.getString("zulu_filterValue");
                String color = resultSet.getString("zulu_color");
                // JDBC getInt returns 0 for SQL NULL, so missing day ranges become 0.
                int daysInPast = resultSet.getInt("zulu_showDaysInPast");
                int daysInFuture = resultSet.getInt("zulu_showDaysInFuture");
                // A blank UUID aborts the whole read; the catch below matches this exact message
                // text.
                if(uuid == null || "".equals(uuid.trim())){
                    throw new SQLException("Empty UUID");
                }

                if(uuidDupeCheck.contains(uuid)){
                    throw new SQLException("Duplicate UUIDs detected");
                }

                uuidDupeCheck.add(uuid);
                // A missing display name aborts the read and is reported through the generic error
                // branch.
                if(name == null){
                    throw new SQLException("Found calendar with no display name.  UUID for calendar: " + uuid + ".  Fix this, republish your calendars and try again.");
                }
                // A missing layout skips only this row; the others are still read.
                if(layoutName == null){
                    log.log(Level.WARNING, "Found calendar with no layout name.  UUID for calendar: " + uuid + ".  Skipping this calendar.");
                    continue;
                }

                // Without serialized properties the mapping is null, so the row is later shown
                // with an issue.
                if(properties != null) {
                    thisMap = FieldMap.fromSerialized(properties);
                    // The FileMaker version is taken from the first calendar that has properties,
                    // and only while none is set yet.
                    if(configModel.getObject().getFmVersion() == null){
                        configModel.getObject().setFmVersion(thisMap.getFmVersion());
                    }
                } else {
                    thisMap = null;
                }

                PotentialSyncCalendar calendar = new PotentialSyncCalendar();
                calendar.setUuid(uuid);
                calendar.setCalendar(name);
                calendar.setMapping(thisMap);
                calendar.setLayout(layoutName);
                calendar.setFilterKey(filterKey);
                calendar.setFilterValue(filterValue);
                calendar.setColor(color);
                calendar.setDaysInPast(daysInPast);
                calendar.setDaysInFuture(daysInFuture);

                // Set.add returns false when the name is already present, which marks the calendar
                // as previously synced. Two new rows both named "Team" give true for the first and
                // false for the second. The second row is then preselected but finds no table
                // config, and only the warning below is logged.
                if(configCalendarNames.add(name)) {
                    // This is a new name. Can't be sync'd yet
                    calendar.setShouldSync(false);
                } else {
                    // There is already a name. Must previously be sync'd.
                    calendar.setShouldSync(true);

                    // retrieve the current direction value:
                    Optional<TableConfig> targetConfig = configModel.getObject().getHubTables().stream().filter((hubTable) -> ((ZuluTableConfig) hubTable).getCalendarName().equals(name)).findFirst();
                    if (targetConfig.isPresent()) {
                        SyncDirection derivedDirection = targetConfig.get().getSyncDirection();
                        // strict write-only is offered as relaxed write-only
                        if(derivedDirection== SyncDirection.writeOnlyStrict){
                            derivedDirection=SyncDirection.writeOnlyRelaxed;
                        }
                        calendar.setDirection(derivedDirection);
                    } else {
                        log.log(Level.WARNING, "We should have found Calendar " + name + " in the configuration, but we didn't. something is wrong and the old sync direction will not be set.");
                    }
                }

                ret.put(uuid, calendar);
            }

            return ret;

        } catch (SQLException e){
            // Only the first failure of this kind retries; the recursive call passes false, so a
            // second failure falls through to the error message.
            if(e.getMessage() != null && e.getMessage().contains("There does not seem to be a web server running") && retry){
                warn("There appears to be an issue with your web server, fetched table names using FileMaker native port 16020.");
                return getFieldMapForCalendars(false);
            }
            if(e.getMessage() != null && e.getMessage().contains("There does not seem to be a web server running")){
                error("There does not appear to be a web server running. Please start the web server then click the 'Refresh' button");
            }else if ("Duplicate UUIDs detected".equals(e.getMessage())){
                error("A duplicate calendar UUID has been detected. Please correct this problem, then try again");
            } else if ("Empty UUID".equals(e.getMessage())){
                error("One of your UUID's is empty, or contains only whitespace. Be sure all calendars have a unique UUID, then try again");
            }else {
                error(e);
            }
            return new HashMap<>();
        } catch (IOException | ClassNotFoundException e) {
            error("unable to deserialize zulu_properties for one or more calendars. Please re-publish, then try again.");
            return new HashMap<>();
        } catch (DatabaseException e) {
            error(e.getMessage());
            return new HashMap<>();
        }finally {
            try{
                // If the failure came before the statement or result set was created, the null is
                // caught as NullPointerException below. Closing the statement first also closes
                // its result set under JDBC, and closing a closed result set does nothing.
                statement.close();
                resultSet.close();
            } catch (SQLException e){
                log.log(Level.WARNING, "Couldn't close dbs from FileMakerValidationStep.", e);
            }catch (NullPointerException e){
                log.log(Level.WARNING, "Couldn't close prepared statement or resultset because they were null. an SQLException must have occurred.");
            }
        }
    }

    public boolean isLastStep(){
        // Always false, so the wizard always offers Next rather than Finish from this step.
        return false;
    }

    /**
     * Stays on this step by returning this, with an error message, when a selected calendar is
     * invalid, nothing is selected, or the license limit would be exceeded. Otherwise it builds
     * the next step.
     */
    public IDynamicWizardStep next(){
        // are there any calendars selected for sync?
        boolean syncingOne = false;
        List<PotentialSyncCalendar> syncingCalendars = new ArrayList<>();
        for(PotentialSyncCalendar entry : mapOfSyncedCalendars.values()){
            // One selected invalid calendar blocks the whole step, even if others are valid.
            if(entry.isShouldSync() && ! entry.isValid()){
                error("Warning: One or more of your selected calendars is not valid. Please adjust your selection.");
                return this;
            }
            if(entry.isShouldSync()){
                syncingOne = true;
                syncingCalendars.add(entry);
            }
        }

        if(! syncingOne){
            error("Please select at least one valid calendar to sync");
            return this;
        }

        int licenseLimit = CalDAVRegistration.sharedInstance().getLicenseLimit();
        // Counts distinct calendar names across all server configurations plus the selected ones,
        // each name once. With a limit of 5, existing names A–D and selections D and E give 5 and
        // pass. Adding F gives 6 and is rejected.
        Set<String> tableNames = ZuluSyncServer.getInstance().getConfigurations().stream().flatMap(c -> c.getHubTables().stream()).map(t -> ((ZuluTableConfig) t).getCalendarName()).collect(Collectors.toSet());

        for (PotentialSyncCalendar syncingCalendar : syncingCalendars) {
            tableNames.add(syncingCalendar.getCalendar());
        }

        if(tableNames.size() > licenseLimit){
            error("Your license only allows you to sync " + licenseLimit + " calendars across all of your configurations.  Upgrade your license or reduce the number of syncing calendars.");
            return this;
        }

        WizardModel model = (WizardModel) getWizardModel();
        // Later steps read the chosen calendars from the wizard model, not from this step.
        model.setFileMakerSyncCalendars(syncingCalendars);

        // The same config model is passed on, so changes made here, such as the FileMaker version,
        // carry forward.
        return new SyncTypeStep(this, "Sync Type", "Please click the radio button corresponding to the desired sync destination.", configModel);

    }
}
