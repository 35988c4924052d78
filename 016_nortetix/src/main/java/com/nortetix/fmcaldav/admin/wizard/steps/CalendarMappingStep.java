/*
 * The final wizard step, where each calendar listed by the wizard model is mapped to a calendar on
 * the first spoke, the sync direction is set, and a minimum start date is entered. The type of the
 * first spoke's properties picks one of two nearly identical repeating views: one reads calendar
 * names through GoogleCalendarInfo, the other through a database opened from ExchangeCalendarInfo.
 * The names are fetched lazily while the view renders and are cached in spokeCalendars. Each row
 * is bound to a PotentialSyncCalendar through a CompoundPropertyModel, so the label, date field,
 * direction button and drop-down all read and write that object. next() returns this step itself,
 * and the step reports that it is last.
 */
package com.nortetix.fmcaldav.admin.wizard.steps;

import com.nortetix.exchange.ExchangeCalendar;
import com.nortetix.exchange.ExchangeCalendarInfo;
import com.nortetix.exchange.ExchangeProperties;
import com.nortetix.fmcaldav.admin.wizard.PotentialSyncCalendar;
import com.nortetix.fmcaldav.admin.wizard.WizardModel;
import com.nortetix.google.GoogleCalendar;
import com.nortetix.google.GoogleCalendarInfo;
import com.nortetix.google.GoogleProperties;
import com.nortetix.mirror.config.server.MirrorSyncDatabase;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.MirrorSyncException;
import com.nortetix.sync.DatabaseException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.wicket.Component;
import org.apache.wicket.ajax.AjaxRequestTarget;
import org.apache.wicket.ajax.form.AjaxFormComponentUpdatingBehavior;
import org.apache.wicket.behavior.Behavior;
import org.apache.wicket.extensions.wizard.dynamic.DynamicWizardStep;
import org.apache.wicket.extensions.wizard.dynamic.IDynamicWizardStep;
import org.apache.wicket.markup.ComponentTag;
import org.apache.wicket.markup.html.basic.Label;
import org.apache.wicket.markup.html.form.DropDownChoice;
import org.apache.wicket.markup.html.form.ImageButton;
import org.apache.wicket.markup.html.form.TextField;
import org.apache.wicket.markup.repeater.Item;
import org.apache.wicket.markup.repeater.RefreshingView;
import org.apache.wicket.markup.repeater.util.ModelIteratorAdapter;
import org.apache.wicket.model.CompoundPropertyModel;
import org.apache.wicket.model.IModel;
import org.apache.wicket.model.PropertyModel;

public class CalendarMappingStep extends DynamicWizardStep {

    private static final Logger log = Logger.getLogger(CalendarMappingStep.class.getName());

    // The compound property model holding the config, used to populate the components on this page.
    private final CompoundPropertyModel<MirrorConfig> configModel;

    // Other lists and values used by components of this page.
    List<String> spokeCalendars;

    private String errorMessage;

    public CalendarMappingStep(IDynamicWizardStep previousStep, String title, String summary,
            IModel<?> model) {
        // The model passed to the wizard and configModel are the same instance; the cast requires
        // a CompoundPropertyModel over a MirrorConfig.
        super(previousStep, title, summary, model);
        if (errorMessage != null && !errorMessage.isEmpty()) {
            error(errorMessage);
            errorMessage = "";
        }
        this.configModel = (CompoundPropertyModel<MirrorConfig>) model;
        // initComponents declares SQLException, so it is rethrown unchecked and callers of the
        // constructor need no handler.
        try {
            initComponents();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    private void initComponents() throws SQLException {

        // Only the first spoke's properties decide the branch; if its type is neither
        // GoogleCalendar nor ExchangeCalendar, no "mapping" view is added.
        if (this.configModel.getObject().getSpokesDatabaseProperties().get(0).getType() instanceof GoogleCalendar) {
            this.add(new RefreshingView<PotentialSyncCalendar>("mapping") {
                @Override
                protected Iterator<IModel<PotentialSyncCalendar>> getItemModels() {
                    // RefreshingView calls this on every render, so the rows always follow the
                    // wizard model's current calendar list.
                    final WizardModel wizardModel = (WizardModel) getWizardModel();
                    final List<PotentialSyncCalendar> syncingCals = wizardModel.getFileMakerSyncCalendars();

                    // The cache is reused only once it holds two or more names; a null list, or a
                    // list of zero or one names, is fetched again on the next render.
                    if (spokeCalendars == null || spokeCalendars.size() <= 1) {
                        GoogleProperties gProperties
                                = (GoogleProperties) CalendarMappingStep.this.configModel.getObject().getSpokesDatabaseProperties().get(0);
                        GoogleCalendarInfo gInfo = new GoogleCalendarInfo(gProperties);
                        // Resetting before the fetch means a failed fetch leaves an empty list
                        // rather than the previous contents.
                        spokeCalendars = new ArrayList<>();
                        try {
                            spokeCalendars = gInfo.getTableNames();
                        } catch (MirrorSyncException e) {
                            // The failure is reported as a feedback error on the view, and
                            // rendering goes on with whatever names are present.
                            this.error("Could not fetch Google/Exchange calendar names: " + e.getMessage());
                        }
                    }

                    // Wrapping each calendar in a CompoundPropertyModel lets the row's child
                    // component ids resolve to properties of that calendar.
                    return new ModelIteratorAdapter<PotentialSyncCalendar>(syncingCals.iterator()) {
                        @Override
                        protected IModel<PotentialSyncCalendar> model(PotentialSyncCalendar object) {
                            return new CompoundPropertyModel<>(object);
                        }
                    };
                }

                @Override
                protected void populateItem(final Item<PotentialSyncCalendar> tableItem) {

                    // A Label with no model of its own shows the row's "calendar" property through
                    // the compound model.
                    final Label tableName = new Label("calendar");
                    tableItem.add(tableName);
                    // The image reflects the current direction. Each click advances the direction
                    // with nextSyncDirection and swaps the image to match.
                    ImageButton directionButton = new ImageButton("syncDirection",
                            WizardModel.imageForSyncDirection(CalendarMappingStep.class, "../../",
                                    tableItem.getModelObject().getDirection())) {
                        @Override
                        public void onSubmit() {
                            tableItem.getModelObject().setDirection(
                                    WizardModel.nextSyncDirection(
                                            tableItem.getModelObject().getDirection()));
                            setImageResourceReference(
                                    WizardModel.imageForSyncDirection(CalendarMappingStep.class, "../../",
                                            tableItem.getModelObject().getDirection()));
                        }
                    };
                    tableItem.add(directionButton);

                    // Sorting a copy leaves the cached list in its fetched order.
                    List<String> sortedCals = new ArrayList<>(spokeCalendars);

                    // Sorts alphabetically, keeping "Create for me..." first.
                    class GoogleCalendarSortComparator implements Comparator<String> {

                        @Override
                        public int compare(String st1, String st2) {
                            // The "Create for me..." entry sorts ahead of everything else; the
                            // rest use case-sensitive compareTo. For example, ["work", "Create for
                            // me...", "Home"] becomes ["Create for me...", "Home", "work"], with
                            // capitals ahead of lower case.
                            if (st1.equals("Create for me...")) {
                                return -1;
                            } else if (st2.equals("Create for me...")) {
                                return 1;
                            } else {
                                return st1.compareTo(st2);
                            }
                        }
                    }

                    sortedCals.sort(new GoogleCalendarSortComparator());

                    final String defaultChoice;
                    // When the row's calendar name matches an existing spoke calendar, it is
                    // written into gCal so the drop-down opens on it; otherwise gCal is left as it
                    // was.
                    if (spokeCalendars.contains(tableItem.getModelObject().getCalendar())) {
                        defaultChoice = tableItem.getModelObject().getCalendar();
                        tableItem.getModelObject().setgCal(tableItem.getModelObject().getCalendar());
                    } else {
                        defaultChoice = "Create for me...";
                    }

                    // The selection is bound directly to the row object's gCal property.
                    DropDownChoice<String> calendarChoices = new DropDownChoice<>("gCal", new PropertyModel<String>(tableItem.getModelObject(), "gCal"), sortedCals);
                    // The empty onUpdate still matters: the behavior pushes each selection into
                    // gCal over Ajax as it changes, without waiting for a form submit.
                    AjaxFormComponentUpdatingBehavior choiceChangeListener = new AjaxFormComponentUpdatingBehavior("onchange") {
                        @Override
                        protected void onUpdate(AjaxRequestTarget target) {
                        }
                    };
                    calendarChoices.add(choiceChangeListener);
                    tableItem.add(calendarChoices);
                    // Without a model of its own, the field binds to the row's "minStartDate"
                    // property through the compound model.
                    final TextField<Date> minStartDate = new TextField("minStartDate");
                    minStartDate.add(new PlaceholderBehavior("e.g. 1/13/2019"));
                    tableItem.add(minStartDate);
                }
            });
        } else if (this.configModel.getObject().getSpokesDatabaseProperties().get(0).getType() instanceof ExchangeCalendar) {
            // The rows here are laid out the same way as in the other branch; only the way
            // calendar names are fetched differs.
            this.add(new RefreshingView<PotentialSyncCalendar>("mapping") {
                @Override
                protected Iterator<IModel<PotentialSyncCalendar>> getItemModels() {
                    final WizardModel wizardModel = (WizardModel) getWizardModel();
                    final List<PotentialSyncCalendar> syncingCals = wizardModel.getFileMakerSyncCalendars();

                    if (spokeCalendars == null || spokeCalendars.size() <= 1) {
                        ExchangeProperties eProperties
                                = (ExchangeProperties) CalendarMappingStep.this.configModel.getObject().getSpokesDatabaseProperties().get(0);
                        ExchangeCalendarInfo eInfo = new ExchangeCalendarInfo(eProperties);
                        spokeCalendars = new ArrayList<>();
                        // The connection must be established before table names are read, and
                        // try-with-resources closes the database afterwards.
                        try (MirrorSyncDatabase db = eInfo.createDatabase()) {
                            db.establishConnection(eInfo);
                            // Copying into an ArrayList lets the placeholder entry be appended
                            // below.
                            spokeCalendars = new ArrayList<>(db.getTableNames());
                        } catch (DatabaseException e) {
                            String msg = "Could not fetch Exchange calendar names: " + e.getMessage();
                            log.log(Level.SEVERE, msg, e);
                            this.error(msg);
                        }
                        // The placeholder is appended even after a failure, giving ["Create for
                        // me..."] with size 1, which triggers another fetch on the next render.
                        spokeCalendars.add("Create for me...");
                    }

                    return new ModelIteratorAdapter<PotentialSyncCalendar>(syncingCals.iterator()) {
                        @Override
                        protected IModel<PotentialSyncCalendar> model(PotentialSyncCalendar object) {
                            return new CompoundPropertyModel<>(object);
                        }
                    };
                }

                @Override
                protected void populateItem(final Item<PotentialSyncCalendar> tableItem) {

                    final Label tableName = new Label("calendar");
                    tableItem.add(tableName);
                    ImageButton directionButton = new ImageButton("syncDirection",
                            WizardModel.imageForSyncDirection(CalendarMappingStep.class, "../../",
                                    tableItem.getModelObject().getDirection())) {
                        @Override
                        public void onSubmit() {
                            tableItem.getModelObject().setDirection(
                                    WizardModel.nextSyncDirection(
                                            tableItem.getModelObject().getDirection()));
                            setImageResourceReference(
                                    WizardModel.imageForSyncDirection(CalendarMappingStep.class, "../../",
                                            tableItem.getModelObject().getDirection()));
                        }
                    };
                    tableItem.add(directionButton);

                    List<String> sortedCals = new ArrayList<>(spokeCalendars);

                    // Sorts alphabetically, keeping "Create for me..." first.
                    class ExchangeCalendarSortComparator implements Comparator<String> {

                        @Override
                        public int compare(String st1, String st2) {
                            if (st1.equals("Create for me...")) {
                                return -1;
                            } else if (st2.equals("Create for me...")) {
                                return 1;
                            } else {
                                return st1.compareTo(st2);
                            }
                        }
                    }

                    Collections.sort(sortedCals, new ExchangeCalendarSortComparator());

                    final String defaultChoice;
                    if (spokeCalendars.contains(tableItem.getModelObject().getCalendar())) {
                        defaultChoice = tableItem.getModelObject().getCalendar();
                        tableItem.getModelObject().setgCal(tableItem.getModelObject().getCalendar());
                    } else {
                        defaultChoice = "Create for me...";
                    }

                    // This drop-down has no Ajax behavior, so a selection only reaches gCal when
                    // the form is submitted.
                    tableItem.add(new DropDownChoice<>("gCal", new PropertyModel<String>(tableItem.getModelObject(), "gCal"), sortedCals));
                    final TextField<Date> minStartDate = new TextField("minStartDate");
                    minStartDate.add(new PlaceholderBehavior("e.g. 1/13/2019"));
                    minStartDate.setVisible(true);
                    tableItem.add(minStartDate);
                }
            });
        }
    }

    @Override
    public boolean isLastStep() {
        // Paired with next() returning this and isLastAvailable() returning false, the wizard
        // treats this as its final step.
        return true;
    }

    @Override
    public IDynamicWizardStep next() {
        return this;
    }

    @Override
    public boolean isLastAvailable() {
        return false;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Adds an HTML placeholder attribute to the tag of whatever component it is attached to, each
     * time that component renders.
     */
    public class PlaceholderBehavior extends Behavior {

        private final String placeholder;

        public PlaceholderBehavior(String placeholder) {
            this.placeholder = placeholder;
        }

        @Override
        public void onComponentTag(Component component, ComponentTag tag) {
            // Any placeholder written in the markup is overwritten by this value.
            tag.put("placeholder", placeholder);
        }
    }
}
