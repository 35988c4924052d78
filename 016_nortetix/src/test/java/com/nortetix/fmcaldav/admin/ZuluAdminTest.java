/*
 * Starts the admin application the way its container would and drives its pages and wizard with
 * Wicket's tester. The XML publishing, licence and Google Calendar servers each start on free
 * ports. System properties point the application at all three, and one published calendar record
 * is inserted over JDBC. Only after that does the context listener run against a mock servlet
 * context. Every test shares the static application, context and ZuluSyncServer singleton, so any
 * configuration a test saves stays visible to later tests. The helpers chain in order: logIn, then
 * wizardToSyncType up to the sync type step, then nextWithGoogle, with field resolving generated
 * row paths.
 */
package com.nortetix.fmcaldav.admin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.List;

import java.io.File;
import java.net.URL;
import java.net.URLDecoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

import javax.servlet.ServletContextEvent;

import com.nortetix.fmcaldav.DBUtil;
import com.nortetix.fmcaldav.ZuluContextListener;
import com.nortetix.fmcaldav.admin.wizard.steps.CalendarMappingStep;
import com.nortetix.fmcaldav.admin.wizard.steps.SyncTypeStep;
import com.nortetix.google.GoogleOAuth;
import com.nortetix.google.OAuthServlet;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.TableConfig;
import com.nortetix.sync.SyncDirection;
import com.nortetix.zulu.shared.ZuluTableConfig;
import com.nortetix.license.client.network.LicenseServer;
import com.nortetix.zulu.shared.EventProperty;
import com.nortetix.zulu.shared.FieldMap;
import com.nortetix.zulu.shared.FieldMapping;
import com.nortetix.zulu.shared.ZuluSyncServer;

import org.apache.wicket.Component;
import org.apache.wicket.ajax.AbstractAjaxTimerBehavior;
import org.apache.wicket.extensions.wizard.Wizard;
import org.apache.wicket.protocol.http.mock.MockHttpServletRequest;
import org.apache.wicket.protocol.http.mock.MockHttpServletResponse;
import org.apache.wicket.protocol.http.mock.MockServletContext;
import org.apache.wicket.util.tester.FormTester;
import org.apache.wicket.feedback.FeedbackMessage;
import org.apache.wicket.util.tester.BaseWicketTester;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import stubs.fmsadmin.XmlPublishingServer;
import stubs.googlecalendar.GoogleCalendarServer;
import stubs.licenseserver.LicenseServerStub;

/**
 * The Zulu admin application, started as its web application starts it (context listener, then the Wicket
 * application), driven by Wicket's tester against the XML publishing and licence server stand-ins.
 */
class ZuluAdminTest {
    static XmlPublishingServer fms;
    static LicenseServerStub licenseServer;
    static GoogleCalendarServer google;
    static Application app;
    static MockServletContext context;
    BaseWicketTester tester;

    @BeforeAll
    static void start() throws Exception {
        fms = XmlPublishingServer.fromSettings();
        // The returned port serves both as the JDBC host for the application and as the address
        // for the seeding connection below.
        int fmsPort = fms.start(0);
        licenseServer = new LicenseServerStub();
        // Every property set in this method has to be in place before contextInitialized runs at
        // the end, because the application reads them while it starts.
        System.setProperty(LicenseServer.URL_SETTING, "http://127.0.0.1:" + licenseServer.start(0));
        System.setProperty("360WorksDirectory", Files.createTempDirectory("zulu360").toString());
        System.setProperty("adminUsername", "admin");
        System.setProperty("adminPassword", "secret");
        // The application's JDBC settings name this driver and the XML publishing server's port,
        // so its database calls reach that server.
        System.setProperty("jdbc.driver", "com.nortetix.fmpjdbc.Driver");
        System.setProperty("jdbc.host", "127.0.0.1:" + fmsPort);
        System.setProperty("zulu.timezone", "UTC");
        google = new GoogleCalendarServer();
        int googlePort = google.start(0);
        // The OAuth endpoint and the API root both point at the local Google Calendar server, so
        // sign-in and calendar listing never leave the machine.
        System.setProperty("com.nortetix.google.oauthUrl", "http://127.0.0.1:" + googlePort + "/o/oauth2");
        System.setProperty("com.nortetix.google.rootUrl", "http://127.0.0.1:" + googlePort + "/");
        System.setProperty("google.client.id", "zulu-client");
        System.setProperty("google.client.secret", "zulu-secret");
        // one calendar published from the FileMaker solution (as Publisher records it)
        Class.forName("com.nortetix.fmpjdbc.Driver");
        // The account and database are the ones the wizard enters later, so the wizard sees this
        // same seeded record.
        try (Connection conn = DriverManager.getConnection("jdbc:fmp360://127.0.0.1:" + fmsPort + "/Calendar", "calendar", "secret")) {
            // This maps each event property to a field name on the layout, and the serialized form
            // is what the calendar list row stores.
            FieldMap events = new FieldMap(List.of(new FieldMapping(EventProperty.PKEVENT, "id"), new FieldMapping(EventProperty.UUID, "uuid"),
                    new FieldMapping(EventProperty.SUMMARY, "summary"), new FieldMapping(EventProperty.START_DATE, "start_date"),
                    new FieldMapping(EventProperty.START_TIME, "start_time"), new FieldMapping(EventProperty.END_DATE, "end_date"),
                    new FieldMapping(EventProperty.END_TIME, "end_time"), new FieldMapping(EventProperty.CREATION_TIMESTAMP, "created"),
                    new FieldMapping(EventProperty.MODIFICATION_TIMESTAMP, "modified"), new FieldMapping(EventProperty.DELETED, "deleted")), 19f);
            // The row's display name and layout name come back in the mapping test as the hub
            // table's calendar name and table name.
            DBUtil.doUpdate(conn, "INSERT INTO ZuluCalendarList (zulu_uuid, zulu_displayName, zulu_databaseName, zulu_layoutName, zulu_properties) VALUES (?, ?, ?, ?, ?)",
                    "cal-1", "Work", "Calendar", "Events", events.toSerialized());
        }
        app = new Application();
        // The mock context is made to report /Zulu as its context path, the path the web
        // application is deployed under.
        context = new MockServletContext(app, null) {
            @Override
            public String getContextPath() {
                return "/Zulu";
            }
        };
        // The listener is given the mock context, just as a container hands it the real one,
        // before any page is rendered.
        new ZuluContextListener().contextInitialized(new ServletContextEvent(context));
    }

    @AfterAll
    static void stop() {
        // Only the three servers need stopping; the application runs inside the mock context, not
        // a container.
        fms.stop();
        licenseServer.stop();
        google.stop();
    }

    @BeforeEach
    void tester() {
        // Each tester is bound to the same shared application and context that the listener
        // initialized.
        tester = tester == null ? new BaseWicketTester(app, context) : tester;
    }

    void logIn(String password) {
        // logIn only submits the sign-in form; each caller checks which page was rendered
        // afterwards.
        tester.startPage(LoginPage.class);
        FormTester form = tester.newFormTester("signInPanel:signInForm");
        form.setValue("username", "admin");
        form.setValue("password", password);
        form.submit();
    }

    @Test
    void adminLogInRefusesAWrongPasswordAndOpensTheConfigurationsOnTheRightOne() {
        // A wrong password keeps the login page and leaves exactly one error message.
        logIn("wrong");
        assertFalse(tester.isRenderedPage(LoginPage.class).wasFailed(), tester.getLastResponseAsString());
        assertEquals(List.of("Sign in failed"), tester.getMessages(FeedbackMessage.ERROR).stream().map(String::valueOf).toList());
        logIn("secret");
        assertFalse(tester.isRenderedPage(SyncAdminPage.class).wasFailed(), tester.getLastResponseAsString());
        // The empty-list message shows that no sync configuration was saved before this check.
        assertFalse(tester.ifContains("There are no sync configurations yet").wasFailed(), tester.getLastResponseAsString());
    }

    /** log-in, new configuration, FileMaker account, the published calendar chosen: the wizard at the sync type */
    void wizardToSyncType(String name) {
        logIn("secret");
        // The add button opens CreateSyncConfigurationPage, where the wizard's first step asks for
        // a name and an admin email.
        tester.newFormTester("form").submit("addAccountButton");
        assertFalse(tester.isRenderedPage(CreateSyncConfigurationPage.class).wasFailed(), tester.getLastResponseAsString());
        FormTester form = tester.newFormTester("configwizard:form");
        form.setValue("view:name", name);
        form.setValue("view:adminEmail", "admin@example.org");
        form.submit("buttons:next");
        form = tester.newFormTester("configwizard:form");
        // These credentials match the seeding connection, so the account step can read the
        // published calendar list.
        form.setValue("view:fmAccountDetails:username", "calendar");
        form.setValue("view:fmAccountDetails:password", "secret");
        form.setValue("view:database", "Calendar");
        form.submit("buttons:next");
        // After the account step the page reports that the field mapping of the published calendar
        // is valid.
        assertFalse(tester.ifContains("Field Mapping Ok!").wasFailed(), tester.getLastResponseAsString());
        // Pressing next before any calendar is chosen must give exactly this one error and stay on
        // the step.
        tester.newFormTester("configwizard:form").submit("buttons:next");
        assertEquals(List.of("Please select at least one valid calendar to sync"), tester.getMessages(FeedbackMessage.ERROR).stream().map(String::valueOf).toList());
        form = tester.newFormTester("configwizard:form");
        // The mapping rows are generated with an index, so field looks the real path up in the
        // rendered page.
        form.setValue(field("view:container:mapping:\\d+:shouldSync"), "true");
        form.submit("buttons:next");
        Wizard wizard = (Wizard) tester.getComponentFromLastRenderedPage("configwizard");
        assertTrue(wizard.getWizardModel().getActiveStep() instanceof SyncTypeStep);
        // The first sync type is selected and its Ajax onchange fired, so the Google sign-in panel
        // is rendered for the later steps.
        tester.newFormTester("configwizard:form").select("view:syncType", 0);
        tester.executeAjaxEvent("configwizard:form:view:syncType:googleChoice", "onchange");
    }

    /** the form field path (from the form) of the last page's field whose name matches */
    String field(String regex) {
        // The regex is wrapped in a name attribute, and group 1 returns the whole matched name.
        // For example, view:mapping:\d+:gCal finds name="view:mapping:0:gCal" and returns
        // view:mapping:0:gCal.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"(" + regex + ")\"").matcher(tester.getLastResponseAsString());
        // If nothing matches, the failure message shows the regex that was not found.
        assertTrue(m.find(), regex);
        return m.group(1);
    }

    void nextWithGoogle() {
        FormTester form = tester.newFormTester("configwizard:form");
        // The first sync type is selected again before next, since the wizard step takes the
        // choice from this submit.
        form.select("view:syncType", 0);
        form.submit("buttons:next");
    }

    @Test
    void wizardTakesTheFileMakerAccountAndPublishedCalendarThenWantsASignedInCalendarAccount() {
        wizardToSyncType("Not signed in");
        nextWithGoogle();
        // Without a Google sign-in, next is refused with this single error.
        assertEquals(List.of("You must authenticate your Google account before you may continue."), tester.getMessages(FeedbackMessage.ERROR).stream().map(String::valueOf).toList());
        // A refused wizard saves nothing, so no configuration carries this name.
        assertTrue(ZuluSyncServer.getInstance().getConfigurations().stream().noneMatch(c -> "Not signed in".equals(c.getName())));
    }

    @Test
    void calendarMappingPairsThePublishedCalendarWithAGoogleCalendarAndSavesTheConfiguration() throws Exception {
        wizardToSyncType("Team calendars");
        // the Google sign-in: the consent page answers the relay address with a code, which comes back to /auth
        tester.executeAjaxEvent("configwizard:form:view:panelContainer:authPanel:authenticate", "onclick");
        URL consent = GoogleOAuth.getSharedInstance().getAuthenticationURL("http://127.0.0.1/Zulu/");
        // HttpClient does not follow redirects by default, so the consent page's redirect and its
        // Location header stay readable here.
        HttpResponse<Void> consented = HttpClient.newHttpClient().send(HttpRequest.newBuilder(consent.toURI()).build(), HttpResponse.BodyHandlers.discarding());
        // The code query parameter is cut out of Location and URL-decoded. For example,
        // ...?code=a%2Fb&state=x gives a/b.
        String code = URLDecoder.decode(consented.headers().firstValue("Location").orElseThrow().replaceAll(".*[?&]code=([^&]*).*", "$1"), StandardCharsets.UTF_8);
        // The callback request uses the tester's session, so the tokens OAuthServlet stores are
        // seen by the wizard's panel.
        MockHttpServletRequest callback = new MockHttpServletRequest(app, tester.getHttpSession(), context);
        callback.setMethod("GET");
        callback.setParameter("code", code);
        new OAuthServlet().service(callback, new MockHttpServletResponse(callback));
        tester.startPage(CreateSyncConfigurationPage.class); // where OAuthServlet sends the browser: the wizard page resumed
        // the sign-in panel's timer takes the new tokens as the account, then finds its calendars
        Component authPanel = tester.getComponentFromLastRenderedPage("configwizard:form:view:panelContainer:authPanel");
        // Each executeBehavior runs one timer tick, so two calls cover both stages of the panel's
        // work.
        tester.executeBehavior(authPanel.getBehaviors(AbstractAjaxTimerBehavior.class).get(0));
        tester.executeBehavior(authPanel.getBehaviors(AbstractAjaxTimerBehavior.class).get(0));
        nextWithGoogle();
        // If the wizard did not reach the mapping step, the assertion message lists the error
        // messages that held it back.
        assertTrue(((Wizard) tester.getComponentFromLastRenderedPage("configwizard")).getWizardModel().getActiveStep() instanceof CalendarMappingStep, String.valueOf(tester.getMessages(FeedbackMessage.ERROR)));
        // Submitting through the row's sync direction control sends the form once before a Google
        // calendar is chosen for that row.
        tester.newFormTester("configwizard:form").submit(field("view:mapping:\\d+:syncDirection"));
        FormTester form = tester.newFormTester("configwizard:form");
        // The published calendar is paired with the first Google calendar offered.
        form.select(field("view:mapping:\\d+:gCal"), 0);
        form.submit("buttons:finish");
        assertFalse(tester.isRenderedPage(SyncAdminPage.class).wasFailed(), tester.getLastResponseAsString());

        // The configuration is found by its wizard name, because the singleton also keeps
        // configurations from other tests.
        MirrorConfig saved = ZuluSyncServer.getInstance().getConfigurations().stream().filter(c -> "Team calendars".equals(c.getName())).findFirst().orElseThrow();
        ZuluTableConfig hub = (ZuluTableConfig) saved.getHubTables().get(0);
        TableConfig spoke = saved.getSpokeTables().get(0);
        assertEquals("Work", hub.getCalendarName());
        assertEquals("Events", hub.getTableName());
        // The hub is the seeded calendar and layout, with the read-only sync direction.
        assertEquals(SyncDirection.readOnly, hub.getSyncDirection());
        // Both the spoke's table name and its occurrence name are the account address that the
        // local Google server reports for the calendar.
        assertEquals("sync@example.com", spoke.getTableName());
        assertEquals("sync@example.com", spoke.getTableOccurrenceName());
        // Saving also wrote the configurations and schedules file into the data directory.
        assertTrue(new File(System.getProperty("360WorksDirectory"), "SyncData4_Zulu/MirrorSync_configsAndSchedules.dat").isFile());
    }
}
