package com.nortetix.fmcaldav.admin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.List;

import javax.servlet.ServletContextEvent;

import com.nortetix.fmcaldav.DBUtil;
import com.nortetix.fmcaldav.ZuluContextListener;
import com.nortetix.fmcaldav.admin.wizard.steps.SyncTypeStep;
import com.nortetix.license.client.network.LicenseServer;
import com.nortetix.zulu.shared.EventProperty;
import com.nortetix.zulu.shared.FieldMap;
import com.nortetix.zulu.shared.FieldMapping;
import com.nortetix.zulu.shared.ZuluSyncServer;

import org.apache.wicket.extensions.wizard.Wizard;
import org.apache.wicket.protocol.http.mock.MockServletContext;
import org.apache.wicket.util.tester.FormTester;
import org.apache.wicket.feedback.FeedbackMessage;
import org.apache.wicket.util.tester.BaseWicketTester;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import stubs.fmsadmin.XmlPublishingServer;
import stubs.licenseserver.LicenseServerStub;

/**
 * The Zulu admin application, started as its web application starts it (context listener, then the Wicket
 * application), driven by Wicket's tester against the XML publishing and licence server stand-ins.
 */
class ZuluAdminTest {
    static XmlPublishingServer fms;
    static LicenseServerStub licenseServer;
    static Application app;
    static MockServletContext context;
    BaseWicketTester tester;

    @BeforeAll
    static void start() throws Exception {
        fms = XmlPublishingServer.fromSettings();
        int fmsPort = fms.start(0);
        licenseServer = new LicenseServerStub();
        System.setProperty(LicenseServer.URL_SETTING, "http://127.0.0.1:" + licenseServer.start(0));
        System.setProperty("360WorksDirectory", Files.createTempDirectory("zulu360").toString());
        System.setProperty("adminUsername", "admin");
        System.setProperty("adminPassword", "secret");
        System.setProperty("jdbc.driver", "com.nortetix.fmpjdbc.Driver");
        System.setProperty("jdbc.host", "127.0.0.1:" + fmsPort);
        System.setProperty("zulu.timezone", "UTC");
        // one calendar published from the FileMaker solution (as Publisher records it)
        Class.forName("com.nortetix.fmpjdbc.Driver");
        try (Connection conn = DriverManager.getConnection("jdbc:fmp360://127.0.0.1:" + fmsPort + "/Calendar", "calendar", "secret")) {
            FieldMap events = new FieldMap(List.of(new FieldMapping(EventProperty.PKEVENT, "id"), new FieldMapping(EventProperty.UUID, "uuid"),
                    new FieldMapping(EventProperty.SUMMARY, "summary"), new FieldMapping(EventProperty.START_DATE, "start_date"),
                    new FieldMapping(EventProperty.START_TIME, "start_time"), new FieldMapping(EventProperty.END_DATE, "end_date"),
                    new FieldMapping(EventProperty.END_TIME, "end_time"), new FieldMapping(EventProperty.CREATION_TIMESTAMP, "created"),
                    new FieldMapping(EventProperty.MODIFICATION_TIMESTAMP, "modified"), new FieldMapping(EventProperty.DELETED, "deleted")), 19f);
            DBUtil.doUpdate(conn, "INSERT INTO ZuluCalendarList (zulu_uuid, zulu_displayName, zulu_databaseName, zulu_layoutName, zulu_properties) VALUES (?, ?, ?, ?, ?)",
                    "cal-1", "Work", "Calendar", "Events", events.toSerialized());
        }
        app = new Application();
        context = new MockServletContext(app, null) {
            @Override
            public String getContextPath() {
                return "/Zulu";
            }
        };
        new ZuluContextListener().contextInitialized(new ServletContextEvent(context));
    }

    @AfterAll
    static void stop() {
        fms.stop();
        licenseServer.stop();
    }

    @BeforeEach
    void tester() {
        tester = tester == null ? new BaseWicketTester(app, context) : tester;
    }

    void logIn(String password) {
        tester.startPage(LoginPage.class);
        FormTester form = tester.newFormTester("signInPanel:signInForm");
        form.setValue("username", "admin");
        form.setValue("password", password);
        form.submit();
    }

    @Test
    void adminLogInRefusesAWrongPasswordAndOpensTheConfigurationsOnTheRightOne() {
        logIn("wrong");
        assertFalse(tester.isRenderedPage(LoginPage.class).wasFailed(), tester.getLastResponseAsString());
        assertEquals(List.of("Sign in failed"), tester.getMessages(FeedbackMessage.ERROR).stream().map(String::valueOf).toList());
        logIn("secret");
        assertFalse(tester.isRenderedPage(SyncAdminPage.class).wasFailed(), tester.getLastResponseAsString());
        assertFalse(tester.ifContains("There are no sync configurations yet").wasFailed(), tester.getLastResponseAsString());
    }

    @Test
    void wizardTakesTheFileMakerAccountAndPublishedCalendarThenWantsASignedInCalendarAccount() {
        logIn("secret");
        tester.newFormTester("form").submit("addAccountButton");
        assertFalse(tester.isRenderedPage(CreateSyncConfigurationPage.class).wasFailed(), tester.getLastResponseAsString());
        FormTester form = tester.newFormTester("configwizard:form");
        form.setValue("view:name", "Team calendars");
        form.setValue("view:adminEmail", "admin@example.org");
        form.submit("buttons:next");
        form = tester.newFormTester("configwizard:form");
        form.setValue("view:fmAccountDetails:username", "calendar");
        form.setValue("view:fmAccountDetails:password", "secret");
        form.setValue("view:database", "Calendar");
        form.submit("buttons:next");
        assertFalse(tester.ifContains("Field Mapping Ok!").wasFailed(), tester.getLastResponseAsString());
        tester.newFormTester("configwizard:form").submit("buttons:next");
        assertEquals(List.of("Please select at least one valid calendar to sync"), tester.getMessages(FeedbackMessage.ERROR).stream().map(String::valueOf).toList());
        form = tester.newFormTester("configwizard:form");
        java.util.regex.Matcher row = java.util.regex.Pattern.compile("name=\"(view:container:mapping:\\d+:shouldSync)\"").matcher(tester.getLastResponseAsString());
        assertTrue(row.find());
        form.setValue(row.group(1), "true");
        form.submit("buttons:next");
        Wizard wizard = (Wizard) tester.getComponentFromLastRenderedPage("configwizard");
        assertTrue(wizard.getWizardModel().getActiveStep() instanceof SyncTypeStep);
        tester.newFormTester("configwizard:form").select("view:syncType", 0);
        tester.executeAjaxEvent("configwizard:form:view:syncType:googleChoice", "onchange");
        form = tester.newFormTester("configwizard:form");
        form.select("view:syncType", 0);
        form.submit("buttons:next");
        assertEquals(List.of("You must authenticate your Google account before you may continue."), tester.getMessages(FeedbackMessage.ERROR).stream().map(String::valueOf).toList());
        assertEquals(0, ZuluSyncServer.getInstance().getConfigurations().size());
    }
}
