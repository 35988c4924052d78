/*
 * A wizard step that collects hub database credentials and a database name, then checks that the
 * chosen database holds a ZuluCalendarList table before moving on. The constructor wraps the
 * config's hub properties in models before building components, since the panels and the
 * autocomplete field read those models. The autocomplete field lists database names by opening a
 * JDBC connection with the hostname, username and password held in fmPropertiesModel. next()
 * builds a ZuluDatabase from the same properties and hands the shared configModel to the following
 * step only when the table check passes.
 */
package com.nortetix.fmcaldav.admin.wizard.steps;

import com.nortetix.fmcaldav.admin.UsernameDisplayChangePanel;
import com.nortetix.fmcaldav.admin.UsernamePasswordPanel;
import com.nortetix.mirror.model.DatabaseInfo;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.SqlProperties;
import com.nortetix.sync.DatabaseException;
import com.nortetix.zulu.ZuluDatabase;
import com.nortetix.zulu.ZuluServerProperties;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.wicket.Component;
import org.apache.wicket.extensions.ajax.markup.html.autocomplete.AutoCompleteSettings;
import org.apache.wicket.extensions.ajax.markup.html.autocomplete.AutoCompleteTextField;
import org.apache.wicket.extensions.wizard.dynamic.DynamicWizardStep;
import org.apache.wicket.extensions.wizard.dynamic.IDynamicWizardStep;
import org.apache.wicket.model.CompoundPropertyModel;
import org.apache.wicket.model.IModel;
import org.apache.wicket.model.Model;

public class AccountSetupStep extends DynamicWizardStep {

    private static final Logger log = Logger.getLogger(AccountSetupStep.class.getName());

    // Models used to contain the config's data for the various wizard steps.
    private CompoundPropertyModel<MirrorConfig> configModel;
    /**
     * Wraps the very hub properties object held by the config, so edits made through the account
     * panels land on the config itself.
     */
    private CompoundPropertyModel<ZuluServerProperties> fmPropertiesModel;

    // Panels that are generated or used whenever certain conditions are met.
    private UsernamePasswordPanel fmAccountDetails;

    public AccountSetupStep(IDynamicWizardStep previousStep, String title, String summary,
            IModel<?> model) {

        // The casts require a CompoundPropertyModel over a MirrorConfig whose hub properties are
        // ZuluServerProperties; any other shape throws ClassCastException here.
        super(previousStep, title, summary, new CompoundPropertyModel<>(new Model<ZuluServerProperties>(
                (ZuluServerProperties) ((MirrorConfig) ((CompoundPropertyModel<?>) model).getObject()).getHubDatabaseProperties())));
        ZuluServerProperties props
                = (ZuluServerProperties) ((MirrorConfig) ((CompoundPropertyModel<?>) model).getObject()).getHubDatabaseProperties();
        this.fmPropertiesModel = new CompoundPropertyModel<>(new Model<>(props));
        this.configModel = (CompoundPropertyModel<MirrorConfig>) model;

        // Must run after both model fields are assigned, because initComponents reads each of
        // them.
        initComponents();
    }

    private void initComponents() {

        // Show the stored username if one is set, otherwise ask for username and password.
        ZuluServerProperties fmProperties
                = (ZuluServerProperties) ((MirrorConfig) this.configModel.getObject()).getHubDatabaseProperties();
        // Null or empty username both fall to the credential-entry panel; fmAccountDetails is only
        // set in that branch and stays null otherwise.
        if (fmProperties.getUsername() != null && fmProperties.getUsername().length() >= 1) {
            this.add(new UsernameDisplayChangePanel("fmAccountDetails", this.fmPropertiesModel));
        } else {
            this.fmAccountDetails = new UsernamePasswordPanel("fmAccountDetails", this.fmPropertiesModel);
            this.add(this.fmAccountDetails);
        }

        AutoCompleteSettings settings = new AutoCompleteSettings();
        // With the list shown on focus, the field calls getChoices with empty input, which matches
        // every database name.
        settings.setShowCompleteListOnFocusGain(true);
        this.add(new DatabaseListField("database", settings).setRequired(true));
    }

    class DatabaseListField extends AutoCompleteTextField<String> {

        public DatabaseListField(String string, AutoCompleteSettings settings) {
            super(string, settings);
        }

        @Override
        protected Iterator<String> getChoices(String input) {
            // Matching is a case-insensitive prefix test: input "cal" keeps "Calendars" but not
            // "MyCal". Null input becomes "", so every name passes.
            String lowerInput = (null == input) ? "" : input.toLowerCase();
            List<String> filtered = new ArrayList<>();

            try {
                // Each call opens a new connection through getAllDatabaseNames, so every lookup
                // hits the server.
                for (DatabaseInfo eachDb : getAllDatabaseNames((ZuluServerProperties) fmPropertiesModel.getObject())) {
                    if (eachDb.getDbName().toLowerCase().startsWith(lowerInput)) {
                        filtered.add(eachDb.getDbName());
                    }
                }
            } catch (SQLException e) {
                // A failed lookup shows as a feedback error on the field and yields no suggestions
                // rather than propagating.
                this.error("An Error occurred fetching table names: " + e.getMessage());
                return new ArrayList<String>().iterator();
            }
            return filtered.iterator();
        }
    }

    /**
     * Reads host and credentials from fmPropertiesModel and turns the first column of each catalog
     * row into a DatabaseInfo; an empty server gives an empty list. Both connection failures and a
     * missing driver class surface as SQLException with the original as cause.
     */
    public List<DatabaseInfo> getAllDatabaseNames(ZuluServerProperties fmProperties) throws SQLException {

        ZuluServerProperties object = (ZuluServerProperties) this.fmPropertiesModel.getObject();
        String host = object.getHostname();
        String user = object.getUsername();
        String pass = object.getPassword();

        ArrayList<DatabaseInfo> databases = new ArrayList<>();
        try {

            // Load the FileMaker JDBC driver.
            Class.forName("com.nortetix.fmpjdbc.Driver");
            // try-with-resources closes the result set and the connection on every path.
            try (Connection conn = DriverManager.getConnection("jdbc:fmp360://" + host + "/", user, pass);
                    ResultSet catalogs = conn.getMetaData().getCatalogs()) {
                while (catalogs.next()) {
                    DatabaseInfo info = new DatabaseInfo(catalogs.getString(1));
                    databases.add(info);
                }
            } catch (SQLException e) {
                String msg = "Could not fetch database names because of an error: " + e.getMessage();
                log.log(Level.SEVERE, msg);
                throw new SQLException(msg, e);
            }
        } catch (ClassNotFoundException e) {
            // A missing driver class is turned into SQLException so callers handle a single
            // exception type.
            throw new SQLException("ExampleSoft JDBC Driver missing from classpath.  Please contact ExampleSoft about this issue.  Error message: " + e.getMessage(),
                    e);
        }
        return databases;
    }

    @Override
    public boolean isLastStep() {
        return false;
    }

    @Override
    public IDynamicWizardStep next() {
        // Returning this on any failure keeps the wizard on this step with the error message
        // shown.
        try {
            ZuluDatabase z = new ZuluDatabase((SqlProperties) this.fmPropertiesModel.getObject());
            Collection<String> tableNames = z.getTableNames();
            // The table name check is an exact, case-sensitive match.
            if (!tableNames.contains("ZuluCalendarList")) {
                this.error("No ZuluCalendarList table was found, please import your "
                        + "Zulu schema, or choose a different file.");
                return this;
            }
            // The step is marked complete only after the table check succeeds.
            this.setComplete(true);
        } catch (DatabaseException e) {
            log.log(Level.SEVERE, "Unexpected error occurred while fetching table names: " + e.getMessage());
            this.error("Error while fetching table names: " + e.getMessage());
            return this;
        }

        // The following step receives this step as its previous step and the same configModel, so
        // config edits carry forward.
        return new FileMakerValidationStep(this,
                "FileMaker Field-Mapping Confirmation",
                "Please verify your Field-Mapping and make any corrections in FileMaker if necessary.",
                this.configModel);
    }
}
