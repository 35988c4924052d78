/*
 * Admin-only Wicket page that shows where sync data lives, the configured time zone and database
 * host, and a change log of the last sync run grouped by destination node. The sync server
 * singleton is reached through a detachable model that the page and its form share, so it is
 * reloaded each request rather than stored with the page. The change log reads the application's
 * last-sync operations map twice: once for its keys in the outer list model, and again per row to
 * fetch that node's inserts, updates and deletions. Links lead to the webapp root, a database
 * connection test, the email log and logout.
 */
package com.nortetix.fmcaldav.admin;

import com.nortetix.core.AppSettings;
import com.nortetix.fmcaldav.CalendarsCollectionResource;
import com.nortetix.fmcaldav.EventsCollectionResource;
import com.nortetix.fmcaldav.ZuluContextListener;
import com.nortetix.google.CalendarEventInterface;
import com.nortetix.google.GoogleCalendarNode;
import com.nortetix.google.GoogleEventNode;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.sync.DeleteResult;
import com.nortetix.sync.InsertResult;
import com.nortetix.sync.Node;
import com.nortetix.sync.OperationsForNode;
import com.nortetix.sync.UpdateResult;
import com.nortetix.sync.WriteResult;
import com.nortetix.wicket.model.MemoryModel;
import com.nortetix.zulu.ZuluFileMakerServer;
import com.nortetix.zulu.ZuluServerProperties;
import com.nortetix.zulu.shared.SyncCalendar;
import com.nortetix.zulu.shared.ZuluSyncServer;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.wicket.AttributeModifier;
import org.apache.wicket.authroles.authorization.strategies.role.annotations.AuthorizeInstantiation;
import org.apache.wicket.markup.head.CssHeaderItem;
import org.apache.wicket.markup.head.IHeaderResponse;
import org.apache.wicket.markup.html.WebMarkupContainer;
import org.apache.wicket.markup.html.WebPage;
import org.apache.wicket.markup.html.basic.Label;
import org.apache.wicket.markup.html.form.Button;
import org.apache.wicket.markup.html.form.Form;
import org.apache.wicket.markup.html.link.Link;
import org.apache.wicket.markup.html.list.ListItem;
import org.apache.wicket.markup.html.list.ListView;
import org.apache.wicket.markup.html.pages.RedirectPage;
import org.apache.wicket.markup.html.panel.FeedbackPanel;
import org.apache.wicket.model.AbstractReadOnlyModel;
import org.apache.wicket.model.CompoundPropertyModel;
import org.apache.wicket.model.IModel;
import org.apache.wicket.model.LoadableDetachableModel;
import org.apache.wicket.model.Model;
import org.apache.wicket.protocol.http.servlet.ServletWebRequest;
import org.apache.wicket.request.cycle.RequestCycle;
import org.apache.wicket.request.http.handler.RedirectRequestHandler;
import org.apache.wicket.request.resource.CssResourceReference;

/**
 * Wicket's role strategy refuses to build this page unless the session's roles include ADMIN,
 * which ZuluAdminSession adds on a successful login.
 */
@AuthorizeInstantiation("ADMIN")
public class SyncAdminPage extends WebPage {
    private static final Logger log = Logger.getLogger(SyncAdminPage.class.getName());

    private final IModel<ZuluSyncServer> syncServerModel;
    /**
     * Context path of the current request, captured when the page is built; it is used for the
     * root link and, minus its first character, to locate the data folder.
     */
    private final String contextName = ((ServletWebRequest)RequestCycle.get().getRequest()).getContainerRequest().getContextPath();
    private WebMarkupContainer changeLog;


    public SyncAdminPage() {
        // Touching the session here creates one if none exists yet, so it is in place before any
        // component is built.
        getSession();
        // Loads the shared ZuluSyncServer instance on first use in each request and drops it on
        // detach, so only the model is kept with the serialized page, not the server object.
        syncServerModel = new LoadableDetachableModel<ZuluSyncServer>() {
            @Override
            protected ZuluSyncServer load() {
                return ZuluSyncServer.getInstance();
            }
        };
        initComponents();
    }

    @Override
    public void renderHead(final IHeaderResponse response) {
        response.render(CssHeaderItem.forReference(new CssResourceReference(SyncAdminPage.class, "images/zulu.css")));
        super.renderHead(response);
    }

    private void initComponents() {
        //goes back to the root of the webapp
        add(new Link<Object>("rootlink") {
            @Override
            public void onClick() {
                // Redirects to the context path, which is the webapp's own root rather than the
                // server root.
                final RedirectPage redirect = new RedirectPage(contextName);
                setResponsePage(redirect);
            }
        });

        add(new Link<Object>("runtest") {
            @Override
            public void onClick() {
                // Reports the connection result through feedback messages on this page, which the
                // feedback panel below renders.
                runConfigTest();
            }
        });

        //goes to the EmailLog page
        add(new Link<Object>("emailLog") {
            @Override
            public void onClick() {
                setResponsePage(EmailLog.class);
            }
        });

        add(new Link<Object>("logout") {
            @Override
            public void onClick() {
                // The session is invalidated first, then the redirect is scheduled to run after
                // this request handler, sending the browser to the server root "/" rather than
                // this webapp's context path.
                getSession().invalidate();
                getRequestCycle().scheduleRequestHandlerAfterCurrent(
                        new RedirectRequestHandler("/"));
            }
        });

        // Kept in a field so the per-node change log list can be attached to it further down.
        add(changeLog = new WebMarkupContainer("changeLog"));

        add(new SyncAdminForm("form"));
        FeedbackPanel fbPanel = new FeedbackPanel("feedbackPanel");
        // With escaping off, feedback messages are rendered as raw markup rather than escaped
        // text.
        fbPanel.setEscapeModelStrings(false);
        add(fbPanel);

        // Recomputed on every render: it returns null when the data folder can't be located, and
        // queues an error message as well. Otherwise it returns a sentence with the folder path,
        // worded differently depending on whether the folder exists yet.
        Label pathToFile = new Label("pathToFile", new Model<Serializable>(){
            @Override
            public Serializable getObject() {
                File syncFolder = null;
                try {
                    // Drops the first character of the context path, its leading slash, before
                    // looking up the data folder.
                    syncFolder = ZuluContextListener.locateDataDir(contextName.substring(1));
                } catch (IOException e) {
                    log.log(java.util.logging.Level.WARNING, "Couldn't find the Examplesoft folder.", e);
                    error("Couldn't find the Examplesoft folder, please contact Examplesoft support");
                }

                if (syncFolder == null) {
                    return null;
                }
                if (syncFolder.exists()) {
                    return  "Sync Data Location: <code>"+ syncFolder.getAbsolutePath() + "</code>.";
                } else {
                    return "The Zulu sync folder has not been created yet; it will be written to <code>"
                            + syncFolder.getAbsolutePath() + "</code> after first successful sync";
                }
            }
        });
        pathToFile.setEscapeModelStrings(false);
        add(pathToFile);
        // Uses the zulu.timezone setting when present, else the JVM's default zone, and shows only
        // the raw offset, so daylight saving is not reflected.
        Label zuluTimezone = new Label("zuluTimezone", new Model<String>() {
            @Override
            public String getObject() {
                final String tzid;
                final TimeZone tz;
                if (( tzid = AppSettings.getSharedInstance().getProperty("zulu.timezone")) != null) {
                    tz = TimeZone.getTimeZone(tzid);
                } else {
                    tz = Calendar.getInstance().getTimeZone();
                }
                // For a raw offset of -19,800,000 ms, hours is -5 and minutes is -330 - (-300) =
                // -30; the next step makes it 30, giving "(GMT-5:30)".
                long hours = TimeUnit.MILLISECONDS.toHours(tz.getRawOffset());
                long minutes = TimeUnit.MILLISECONDS.toMinutes(tz.getRawOffset()) - TimeUnit.HOURS.toMinutes(hours);
                minutes = Math.abs(minutes);
                String tzInfo;
                // Positive hours need an explicit plus sign, while negative ones already carry
                // their minus from %d; a zero offset prints as "GMT0:00".
                if (hours > 0) {
                    tzInfo = String.format("(GMT+%d:%02d) %s", hours, minutes, tz.getID());
                } else {
                    tzInfo = String.format("(GMT%d:%02d) %s", hours, minutes, tz.getID());
                }
                return "Zulu TimeZone: <code>" + tzInfo + "</code>";
            }
        });
        zuluTimezone.setEscapeModelStrings(false);
        add(zuluTimezone);
        Label jdbcHost = new Label("jdbcHost", new Model<String>(){
            @Override
            public String getObject() {
                // Read on each render; if the property is unset, string concatenation shows the
                // text null.
                final String host = AppSettings.getSharedInstance().getProperty("jdbc.host");
                return "FileMaker Server: <code>" + host +"</code>";
            }
        });

        jdbcHost.setEscapeModelStrings(false);
        add(jdbcHost);

//edit list

        final AbstractReadOnlyModel<List<Node>> opsModel = new AbstractReadOnlyModel<List<Node>>() {
            @Override
            public List<Node> getObject() {
                final Application app = (Application) getApplication();
               return new ArrayList<>(app.getLastSyncOperations() == null ?
                        Collections.<Node>emptyList() :
                        app.getLastSyncOperations().getOperationsForNodes().keySet()
                );
            }
        };

        changeLog.add(new ListView<Node>("destinationNodes", opsModel) {
            @Override
            protected void populateItem(ListItem<Node> nodeListItem) {
                // Looks the node up again in the same map the outer model listed, so the row's
                // operations come from the current last-sync result.
                final Node destNode = nodeListItem.getModelObject();
                final Application app = (Application) getApplication();
                final OperationsForNode opsForNode = app.getLastSyncOperations().getOperationsForNodes().get(destNode);
                String destNodeString;
                // Builds a readable destination name for each node type: FileMaker events table,
                // FileMaker calendar table, Google calendar list or Google events. Any other node
                // falls back to its toString.
                if(destNode instanceof EventsCollectionResource) {
                    EventsCollectionResource eventsCollection = (EventsCollectionResource) destNode;
                    destNodeString = "FileMaker Events Table (" + eventsCollection.getSyncAccount().fmAccount.getUsername() + "@" + eventsCollection.getDatabase() + "/" + eventsCollection.getEventTableName() + ")";
                } else if (destNode instanceof CalendarsCollectionResource) {
                    CalendarsCollectionResource calendarsCollection = (CalendarsCollectionResource) destNode;
                    destNodeString = "FileMaker Calendar Table (" + calendarsCollection.getUsername() +"@" + calendarsCollection.getDatabaseTag() + ")";
                } else if (destNode instanceof GoogleCalendarNode) {
                    GoogleCalendarNode googleCalendars = (GoogleCalendarNode) destNode;
                    destNodeString = "Google Calendar List (" + googleCalendars.getUsername() + ")";
                } else if (destNode instanceof GoogleEventNode) {
                    GoogleEventNode googleEvents = (GoogleEventNode) destNode;
                    destNodeString = "Google Events (" + googleEvents.getUsername() + ", " + googleEvents.getCalendarName() + ")";
                } else {
                    destNodeString = destNode.toString();
                }
                nodeListItem.add(new Label("dbName", destNodeString));

                // Each of the three nested lists wraps one of this node's operation lists and
                // hides itself when that list is empty, so a node shows only the kinds of change
                // it received.
                nodeListItem.add(new ListView<InsertResult>("inserts", new MemoryModel<List<InsertResult>>(opsForNode.getInserts())) {
                    @Override
                    protected void populateItem(ListItem<InsertResult> insertListItem) {
                        // A failure while reading the inserted record's data is caught, logged and
                        // reported as a feedback error on the page.
                        try {
                            populateEditOperationListItem(insertListItem, insertListItem.getModelObject().getOperation().getData());
                        }catch(Exception e) {
                            String message = "Could not get data for inserted list item: " + e;
                            log.log(Level.WARNING, message, e);
                            error(message);
                        }
                    }

                    @Override
                    public boolean isVisible() {
                        return !getModelObject().isEmpty();
                    }
                });

                nodeListItem.add(new ListView<UpdateResult>("updates", new MemoryModel<List<UpdateResult>>(opsForNode.getUpdates())) {
                    @Override
                    protected void populateItem(ListItem<UpdateResult> updateListItem) {
                        try {
                            final Object data = updateListItem.getModelObject().getOperation().getData();
                            populateEditOperationListItem(updateListItem, data);
                        }catch(Exception e) {
                            String message = "Could not get data for inserted list item: " + e;
                            log.log(Level.WARNING, message, e);
                            error(message);
                        }
                    }

                    @Override
                    public boolean isVisible() {
                        return !getModelObject().isEmpty();
                    }
                });

                nodeListItem.add(new ListView<DeleteResult>("deletes", new MemoryModel<List<DeleteResult>>(opsForNode.getDeletions())) {
                    @Override
                    protected void populateItem(ListItem<DeleteResult> deletionListItem) {
                        // Deletions are described only by the target node id, with the result
                        // object placed in the title attribute.
                        final String destNodeId = deletionListItem.getModelObject().getOperation().getTargetNodeId();
                        deletionListItem.add(new Label("description", "Record " + destNodeId));
                        deletionListItem.add(new AttributeModifier("title", new MemoryModel<>(deletionListItem.getModelObject())));
                    }

                    @Override
                    public boolean isVisible() {
                        return !getModelObject().isEmpty();
                    }
                });

            }
        });
    }

    @Override
    protected void onBeforeRender() {
        super.onBeforeRender();
    }

    /**
     * Adds the description label and tooltip for an insert or update row. An event shows its
     * summary and a calendar its title, each with the record itself as the title attribute; any
     * other data is shown by its toString and gets no title.
     */
    private void populateEditOperationListItem(final ListItem<? extends WriteResult> listItem, final Object data) {
        if (data instanceof CalendarEventInterface) {
            final CalendarEventInterface eventRecord = (CalendarEventInterface) data;
            listItem.add(new Label("description", eventRecord.getSummary()));
            listItem.add(new AttributeModifier("title", new MemoryModel<>(eventRecord)));
        } else if (data instanceof SyncCalendar) {
            SyncCalendar calendarRecord = (SyncCalendar) data;
            listItem.add(new Label("description", calendarRecord.getTitle()));
            listItem.add(new AttributeModifier("title", new MemoryModel<>(calendarRecord)));
        } else {
            listItem.add(new Label("description", data.toString()));
        }
    }

    /**
     * Form bound to the sync server through a compound property model, so child components resolve
     * their values by their ids against the server's properties.
     */
    private class SyncAdminForm extends Form<ZuluSyncServer> {


        public SyncAdminForm(final String id) {
            super(id);
            setModel(new CompoundPropertyModel<>(syncServerModel));

            // Chooses once, when the form is built, between a no-configurations panel and the
            // configuration list. Both use the id configurations, so the markup needs only one
            // slot.
            if (syncServerModel.getObject().getConfigurations() == null ||
                syncServerModel.getObject().getConfigurations().size() < 1) {
                add(new NoConfigurationsPanel("configurations", new CompoundPropertyModel<ZuluSyncServer>(syncServerModel)));
            } else {
                add(new ConfigurationList("configurations"));
            }
            add(new Button("addAccountButton") {
                @Override
                public void onSubmit() {
                    doSave();
                    // Starts a brand-new configuration with layout detection off and a hub
                    // database pointing at a FileMaker server with a random id, then hands it to
                    // the creation page.
                    final MirrorConfig config = new MirrorConfig();
                    config.setDetectLayouts(false);
                    final ZuluServerProperties fmProperties =
                            new ZuluServerProperties(new ZuluFileMakerServer(), UUID.randomUUID());
                    String host = AppSettings.getSharedInstance().getProperty("jdbc.host");
                    // An unset or empty jdbc.host falls back to the loopback address 127.0.0.1.
                    if (host == null || host.length() < 1) {
                        host = "127.0.0.1";
                    }
                    fmProperties.setHostname(host);
                    config.setHubDatabaseProperties(fmProperties);
                    config.setBrandNew(true);
                    setResponsePage(new CreateSyncConfigurationPage(Model.of(config)));
                }

            });
        }

        @Override
        protected void onSubmit() {
            refreshVisibility();
        }

        private void refreshVisibility() {
        }

        private void doSave() {
        }


    }

    /**
     * Tests reachability by opening a JDBC connection with fixed test credentials;
     * try-with-resources closes the connection at once.
     */
    private void runConfigTest() {
        String host = AppSettings.getSharedInstance().getProperty("jdbc.host");
        String jdbcUrl = "jdbc:fmp360://" + host + "/";
        try (final Connection connection = DriverManager.getConnection(jdbcUrl, "test", "test")) {
            info("Successfully communicating with FileMaker Server at: " + host);
        } catch (SQLException e) {
            // A SQLException with error code 212 gets the same success message as a completed
            // connection. Any other failure is logged as severe and shown with its SQL state and
            // error code.
            if (e.getErrorCode() == 212) {
                info("Successfully communicating with FileMaker Server at: " + host);
            } else {
                final String msg = "Could not communicate with FileMaker Server: " + e.getMessage() +
                        "\nSQL State: " + e.getSQLState() + "\nError Code: " + e.getErrorCode();
                log.log(Level.SEVERE, msg, e);
                error("Could not communicate with FileMaker Server at " + host + "\n Error: " + msg);
            }
        }
    }

}
