/*
 * A JavaFX controller, registered as a Spring bean, that receives the main window's menu, button,
 * tab and table events and hands almost all of the work to four injected helpers. It passes those
 * helpers the FXML-injected controls they need, and it handles proxy recording, page breaks, the
 * keep-on-top toggle and the exit check itself. Shared state comes through
 * realLoadCompanionContext and realLoadCompanionService, which are declared outside this class.
 * The primary stage and the dialog scenes are plain fields that stay null until their setters run.
 * The stage must be set before the recording, keep-on-top and file dialog handlers run, because
 * they use it directly.
 */
package com.prinorio.desktop.presentation;

import com.galnemex.proxyrecorder.recording.AbstractRecordedElement;
import com.galnemex.server.httpsession.AbstractSessionElement;
import com.prinorio.awsclient.AWSInstanceElement;
import com.prinorio.desktop.businesslogic.HttpSessionConverter;
import com.prinorio.desktop.model.AWSImageElement;
import com.prinorio.desktop.model.DomainNameElement;
import com.prinorio.desktop.model.HttpSessionElement;
import com.prinorio.desktop.model.MeasuringAgent;
import com.prinorio.desktop.model.PortalAccount;
import com.prinorio.desktop.model.SessionDetailsElement;

import java.io.IOException;
import java.util.List;

import javafx.application.Platform;
import javafx.fxml.FXML;
import javafx.scene.Scene;
import javafx.scene.control.Accordion;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.control.Slider;
import javafx.scene.control.Tab;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.TreeTableColumn;
import javafx.scene.control.TreeTableView;
import javafx.scene.layout.FlowPane;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;

import reactor.core.Disposable;

@Controller("mainWindowController")
public class MainWindowController extends CommonController {
    /**
     * Logs debug traces of the recording flag and the recorded element count while recording
     * starts, stops and refreshes.
     */
    private static final Logger logger = LoggerFactory.getLogger(MainWindowController.class);

    /**
     * This helper receives the file dialogs, the preference, about, import and export dialogs, the
     * request table edits, the logs, the environment filter and the exit confirmation.
     */
    @Autowired
    @Qualifier("mainWindowControllerHelper")
    private MainWindowControllerHelper mainWindowControllerHelper;

    /**
     * This helper receives the project tab selection, the project tree refresh, the environment
     * switch and the project tree column setup.
     */
    @Autowired
    @Qualifier("mainWindowControllerProjectExplorerHelper")
    private MainWindowControllerProjectExplorerHelper mainWindowControllerProjectExplorerHelper;

    /**
     * This helper receives the monitoring websocket subscribe and unsubscribe calls, the
     * environment switch and the monitoring tree column setup.
     */
    @Autowired
    @Qualifier("mainWindowControllerMonitoringHelper")
    private MainWindowControllerMonitoringHelper mainWindowControllerMonitoringHelper;

    /**
     * This helper receives the AWS image filters, the instance actions, the portal agent actions
     * and the count of running instances that decides how the application exits.
     */
    @Autowired
    @Qualifier("mainWindowControllerAwsHelper")
    private MainWindowControllerAwsHelper mainWindowControllerAwsHelper;

    // Scene windows.
    private Stage primaryStage;
    /**
     * This and the following scenes are null until their setters run; each dialog handler passes
     * its scene, together with that dialog's controller from the context, to the helper.
     */
    private Scene preferencesScene;
    private Scene aboutScene;
    private Scene importScene;
    private Scene exportScene;
    /**
     * Set through setAWSlaunchScene and passed to launchAwsAgentInstance together with the zone
     * filter and the image table.
     */
    private Scene AWSlaunchScene;

    /**
     * Holds the displayed request list. Most editing handlers pass it with uniqueDomainsTable and
     * both export menu items, so the helper can update all four together.
     */
    @FXML
    private TableView<HttpSessionElement> requestListTable;
    @FXML
    private TableView<DomainNameElement> uniqueDomainsTable;
    @FXML
    private TableView<SessionDetailsElement> requestDetailsTable;
    @FXML
    private TableView<AWSInstanceElement> awsInstancesTable;
    @FXML
    private TableView<AWSImageElement> awsImagesTable;
    /**
     * This and the next three indicators are used only by their getters, so code outside this
     * class can show progress for the AWS, portal agent, project and monitoring views.
     */
    @FXML
    private ProgressIndicator awsProgressIndicator;
    @FXML
    private ProgressIndicator portalAgentsProgressIndicator;
    @FXML
    private ProgressIndicator projectExplorerProgressIndicator;
    @FXML
    private ProgressIndicator monitoringProgressIndicator;
    @FXML
    private TableView<MeasuringAgent> portalAgentsTable;
    @FXML
    private TextArea proxyRecorderTextArea;
    @FXML
    private Button startRecordButton;
    @FXML
    private Button stopRecordButton;
    /**
     * An untyped ComboBox. Its selection is combined with awsZoneFilter on every change of either
     * filter to rebuild the image list.
     */
    @FXML
    private ComboBox agentVersionFilter;
    @FXML
    private ComboBox awsZoneFilter;
    @FXML
    private ComboBox logLevelFilter;
    @FXML
    private Label proxyRecorderErrorMessage;
    @FXML
    private Tab awsTab;
    /**
     * Passed together with exportToPortalMenuItem to each helper call that changes the request
     * list, and also to configureOtherScreenComponents.
     */
    @FXML
    private MenuItem exportToFileMenuItem;
    @FXML
    private MenuItem exportToPortalMenuItem;
    @FXML
    private TextField pageBreakName;
    /**
     * Read as a double and cast to int milliseconds when a page break is inserted, so the fraction
     * is dropped: 1500.7 becomes 1500.
     */
    @FXML
    private Slider pageBreakDelayMs;
    @FXML
    private Label pageBreakDurationLabel;
    @FXML
    private Label requestsRecordedLabel;
    @FXML
    private Accordion proxyRecorderAccordion;
    @FXML
    private TitledPane proxyRecorderLogPane;
    @FXML
    private TitledPane applicationLogPane;
    /**
     * Selecting this alone does not pin the window; keepOnTopToggled and startProxyRecorder pin it
     * only while recording is active.
     */
    @FXML
    private ToggleButton keepWindowOnTopToggleButton;
    /**
     * This and the two verify checkboxes are read each time recorded elements are converted, so a
     * change shows up on the next refresh and not on earlier output.
     */
    @FXML
    private CheckBox proxyRecParallelizeCheckBox;
    @FXML
    private Label proxyPort;
    @FXML
    private CheckBox proxyRecVerifyHTTPCodeCheckBox;
    @FXML
    private CheckBox proxyRecVerifyHTTPContTypeCheckBox;
    /**
     * Not read in this class; it is exposed through getProxyRecAutoInsertBreaksCheckBox.
     */
    @FXML
    private CheckBox proxyRecAutoInsertBreaksCheckBox;
    @FXML
    private ContextMenu proxyRecorderLogContextMenu;
    @FXML
    private ContextMenu httpRequestsTableContextMenu;
    @FXML
    private ContextMenu uniqueDomainsTableContextMenu;
    @FXML
    private TreeTableView projectsTable;
    @FXML
    private TreeTableView monitoringTable;
    @FXML
    private Label monitoringLastUpdatedTimeStamp;
    @FXML
    private Tab projectsTab;
    @FXML
    private TreeTableColumn projectExplorerFileTSColumn;
    @FXML
    private TreeTableColumn projectExplorerFileSize;
    @FXML
    private TreeTableColumn projectExplorerProjectNameColumn;
    @FXML
    private TreeTableColumn projectExplorerFileTypeColumn;
    @FXML
    private TreeTableColumn projectExplorerResourceSetNameColumn;
    @FXML
    private TreeTableColumn projectExplorerFileNameColumn;
    @FXML
    private TreeTableColumn monitoringNameColumn;
    @FXML
    private TreeTableColumn monitoringIdColumn;
    @FXML
    private TreeTableColumn monitoringSystemStatusColumn;
    @FXML
    private TreeTableColumn monitoringExecutionStateColumn;
    @FXML
    private TreeTableColumn monitoringNumOfErrorsColumn;
    @FXML
    private TreeTableColumn monitoringNumOfWarningsColumn;
    @FXML
    private TreeTableColumn monitoringExecutionIntervalColumn;
    @FXML
    private TreeTableColumn monitoringAvailabilityPercentColumn;
    @FXML
    private TreeTableColumn monitoringUpdateDateTimeColumn;
    /**
     * Passed last to configureMonitoringScreenComponents, after the last-updated label.
     */
    @FXML
    public TreeTableColumn monitoringAveragePassedLoopTimeColumn;
    @FXML
    private TextArea applicationLogTextArea;
    @FXML
    private ComboBox applicationLogLevelFilter;
    /**
     * Typed to PortalAccount. Its selection drives switchEnvironments and it is filled through
     * refreshEnvironmentMainFilter.
     */
    @FXML
    private ComboBox<PortalAccount> environmentMainFilter;
    @FXML
    private FlowPane projectElementFileTypesFlowPane;

    //
    // File menu.
    //
    @FXML
    public void openFileDialog() throws IOException {
        // Opens file.open dialog
        mainWindowControllerHelper.openFileDialog(realLoadCompanionContext.getContext(),
                primaryStage,
                requestListTable,
                uniqueDomainsTable,
                exportToFileMenuItem,
                exportToPortalMenuItem);
    }

    /**
     * Only the stage is needed, presumably as the owner window of the save dialog.
     */
    @FXML
    public void saveFileDialog() throws IOException {
        mainWindowControllerHelper.saveFileDialog(primaryStage);
    }

    /**
     * Pairs the stored preferences scene with the preferences controller taken from the context.
     * It does nothing useful until setPreferencesScene has run.
     */
    @FXML
    public void showPreferencesDialog() {
        mainWindowControllerHelper.showPreferencesDialog(preferencesScene, realLoadCompanionContext.getPreferencesController());
    }

    @FXML
    public void showAboutDialog() {
        mainWindowControllerHelper.showAboutDialog(aboutScene, realLoadCompanionContext.getAboutController());
    }

    @FXML
    public void showImportDialog() {
        mainWindowControllerHelper.showImportDialog(importScene, realLoadCompanionContext.getResourceSetImportController());
    }

    @FXML
    public void showExportDialog() {
        mainWindowControllerHelper.showExportDialog(exportScene, realLoadCompanionContext.getResourceSetSelectorController());
    }

    //
    // Delete Selection menu.
    //
    @FXML
    public void deleteSelectedRows() {
        // Also refreshes state through the same table and menu item arguments, so deleting rows
        // and deleting domains stay consistent.
        mainWindowControllerHelper.deleteSelectedRows(requestListTable, uniqueDomainsTable, exportToFileMenuItem, exportToPortalMenuItem);
    }

    @FXML
    public void deleteSelectedDomains() {
        // Uses the same logic as deleting selected rows
        deleteSelectedRows();
    }

    //
    // Add Time Delay After Selection.
    //
    @FXML
    public void addTimeDelayAfterRow() {
        // Takes the same four arguments as the delete handler; the helper decides where the delay
        // goes from the current selection.
        mainWindowControllerHelper.addTimeDelayAfterRow(requestListTable, uniqueDomainsTable, exportToFileMenuItem, exportToPortalMenuItem);
    }

    //
    // Add Time Delay Before Selection.
    //
    @FXML
    public void addTimeDelayBeforeRow() {
        // Mirrors addTimeDelayAfterRow with the same arguments, differing only in the helper
        // method called.
        mainWindowControllerHelper.addTimeDelayBeforeRow(requestListTable, uniqueDomainsTable, exportToFileMenuItem, exportToPortalMenuItem);
    }

    //
    // Selected rows by Domain Names
    //
    @FXML
    public void selectRowsByDomainName() {
        // Both tables are passed, so the helper can work from the selection in one table on the
        // other.
        mainWindowControllerHelper.selectRowsByDomainName(requestListTable, uniqueDomainsTable);
    }

    //
    // Proxy recorder stop/start buttons and related things.
    //
    @FXML
    public void startProxyRecorder() {
        // start recording
        realLoadCompanionContext.getProxyRecorderContext().clearRecordedSession();
        // Refreshes right after clearing, so the request table empties before any new traffic is
        // recorded rather than showing the previous session.
        refreshWithCurrentlyRecordedSessions();
        // Empties the log cache in place with setLength(0), so every holder of the same buffer
        // sees it cleared and refreshLog starts from nothing.
        realLoadCompanionContext.getLogCache().setLength(0);
        // The flag is raised only after clearing and refreshing, so an insertPageBreak that checks
        // isRecording cannot add to the old session.
        realLoadCompanionContext.getProxyRecorderContext().setRecordingState(true);
        // The two buttons are kept opposite; stopRecording reverses both.
        startRecordButton.setDisable(true);
        stopRecordButton.setDisable(false);
        // The guard keeps the string building and the size lookup from running when debug logging
        // is off.
        if(logger.isDebugEnabled()) {
            logger.debug("proxyRecorderContext.isRecording()=" + realLoadCompanionContext.getProxyRecorderContext().isRecording());
            logger.debug("proxyRecorderContext.getRecordedSession().getElementList().size()=" + realLoadCompanionContext.getProxyRecorderContext().getRecordedSession().getElementList().size());
        }
        // The window is pinned only when the toggle is already selected; otherwise it keeps its
        // current state.
        if (keepWindowOnTopToggleButton.isSelected()) {
            primaryStage.setAlwaysOnTop(true);
        }
    }

    @FXML
    public void stopRecording() {
        // Always unpins the window first, whatever the toggle state, because pinning applies only
        // while recording.
        primaryStage.setAlwaysOnTop(false);
        // The flag is lowered before the final refresh, so the table shows the session as it stood
        // when recording stopped.
        realLoadCompanionContext.getProxyRecorderContext().setRecordingState(false);
        startRecordButton.setDisable(false);
        stopRecordButton.setDisable(true);
        refreshWithCurrentlyRecordedSessions();
        // Logs the same two values as startProxyRecorder, here without the debug-enabled guard.
        logger.debug("proxyRecorderContext.isRecording()=" + realLoadCompanionContext.getProxyRecorderContext().isRecording());
        logger.debug("proxyRecorderContext.getRecordedSession().getElementList().size()=" + realLoadCompanionContext.getProxyRecorderContext().getRecordedSession().getElementList().size());
    }

    //
    // Assign Elastic IP Address menu.
    //

    @FXML
    public void assignElasticIP() {

        // Acts on the selection in the running instance table.
        mainWindowControllerAwsHelper.assignElasticIP(awsInstancesTable);
    }

    //
    // Keep Window on Top toggle.
    //
    @FXML
    public void keepOnTopToggled() {
        // Pins the window only when both conditions hold. Toggle on while idle gives false, toggle
        // on while recording gives true, and toggle off always gives false.
        if(keepWindowOnTopToggleButton.isSelected() && realLoadCompanionContext.getProxyRecorderContext().isRecording()) {
            primaryStage.setAlwaysOnTop(true);
        } else {
            primaryStage.setAlwaysOnTop(false);
        }
    }

    //
    // Insert Page Break button.
    //
    @FXML
    public void insertPageBreak() {
        // The page break goes into the recorded session only while recording. Otherwise the typed
        // name and the delay are discarded.
        if (realLoadCompanionContext.getProxyRecorderContext().isRecording()) {
            realLoadCompanionContext.getProxyRecorderContext().addRecordedPageBreak(pageBreakName.getText(), (int) pageBreakDelayMs.getValue());
        }
        // The name field is cleared whether or not a break was recorded.
        pageBreakName.setText("");
    }

    //
    // Proxy recorder log area refresh.
    //
    @FXML
    public void refreshLog() {
        // Copies the current proxy recorder log cache into the text area; the refresh happens only
        // when this handler fires.
        mainWindowControllerHelper.refreshLog(realLoadCompanionContext.getLogCache(), proxyRecorderTextArea);
    }

    @FXML
    public void setRealtimeMessagesConsoleLogLevel() {
        // Pairs the console log level combo box with the log adapter held by the context.
        mainWindowControllerHelper.setRealtimeMessagesConsoleLogLevel(logLevelFilter,
                realLoadCompanionContext.getGalnemexLogAdapter()
        );
    }

    //
    // Exit application.
    //
    @FXML
    public void quitApplication() {

        // Lets check if there are any running AWS Instances on screen
        long numOfRunningAwsInstancesOnScreen = mainWindowControllerAwsHelper.countRunningAwsInstancesOnScreen(awsInstancesTable);
        // Any running instance still listed in the table routes the exit through a confirmation
        // dialog. A count of 0 exits at once.
        if (numOfRunningAwsInstancesOnScreen > 0) {
            // show alert asking user if (s)he really wants to exit app and left AWS Instances running.
            mainWindowControllerHelper.showExitConfirmationScreen(numOfRunningAwsInstancesOnScreen);
        } else {
            // Ends the JavaFX application without any confirmation.
            Platform.exit();
        }
    }

    //
    // AWS Images and Agents select Agent Version.
    //
    @FXML
    public void selectAWSVersionFilter() {
        // change Images list based on selected filter's combination
        mainWindowControllerAwsHelper.selectAWSFilter(awsImagesTable, agentVersionFilter, awsZoneFilter);

    }

    //
    // AWS Images and Agents select Zone.
    //
    @FXML
    public void selectAWSZoneFilter() {
        // change Images list based on selected filter's combination
        mainWindowControllerAwsHelper.selectAWSFilter(awsImagesTable, agentVersionFilter, awsZoneFilter);
    }

    //
    // AWS Images launch instance button.
    //
    @FXML
    public void launchAWSAgentInstance() {
        // The zone filter and the image table give the launch dialog its current zone and image
        // selection.
        mainWindowControllerAwsHelper.launchAwsAgentInstance(AWSlaunchScene, awsZoneFilter, awsImagesTable, realLoadCompanionContext.getaWSlaunchdialogController());
    }

    //
    // AWS Instances working with running instances.
    //
    @FXML
    public void terminateAWSInstances() {
        // Acts on the instances selected in the running instance table.
        mainWindowControllerAwsHelper.terminateAwsInstances(awsInstancesTable);
    }

    @FXML
    public void registerAWSInstanceWithPortal() {
        // Acts on the selection in the running instance table, like terminateAWSInstances.
        mainWindowControllerAwsHelper.registerAWSInstanceWithPortal(awsInstancesTable);
    }

    //
    // AWS Tab has been selected for first time or user clicked on tab.
    //
    @FXML
    public void awsTabSelected() {
        // Only this handler passes the whole context, along with the tab, the image table and both
        // filters, so the helper can load the image data and fill the filters when the tab opens.
        mainWindowControllerAwsHelper.awsTabSelected(realLoadCompanionContext,
                awsTab,
                awsImagesTable,
                agentVersionFilter,
                awsZoneFilter);
    }

    //
    // Project Tab has been selected for first time or user clicked on tab.
    //
    @FXML
    public void projectsTabSelected() {
        // Passes the tab, the tree and the file type pane, so the helper can decide whether to
        // load the project tree.
        mainWindowControllerProjectExplorerHelper.projectsTabSelected(projectsTab, projectsTable, projectElementFileTypesFlowPane);
    }

    //
    // AWS Instances refresh button.
    //
    @FXML
    public void refreshAWSInstances() {
        // No controls are passed; the helper works from its own references.
        mainWindowControllerAwsHelper.refreshAWSInstances();
    }

    //
    // AWS Instances Copy AWS Instance IP.
    //
    @FXML
    public void copyAWSImageIPtoClipBoard() {
        // Copies a value from the selected row of the running instance table.
        mainWindowControllerAwsHelper.copyAWSImageIPtoClipBoard(awsInstancesTable);
    }

    //
    // AWS Instances Copy AWS InstanceID.
    //
    @FXML
    public void copyAWSInstanceIDtoClipBoard() {
        // Copies the ID from the selected row of the running instance table.
        mainWindowControllerAwsHelper.copyAWSInstanceIDtoClipBoard(awsInstancesTable);
    }

    //
    // Portal Agents refresh.
    //
    @FXML
    public void refreshMeasuringAgents() {
        // No arguments; the helper works from its own references to the portal agent view.
        mainWindowControllerAwsHelper.refreshMeasuringAgents();
    }

    /**
     * Called from outside this class. It forwards the force and first-load flags unchanged,
     * together with the project tree and the file type pane.
     */
    public void refreshProjectExplorer(boolean forceRefresh, boolean isFirstLoading) {
        mainWindowControllerProjectExplorerHelper.refreshProjectExplorer(
                projectsTable,
                projectElementFileTypesFlowPane,
                forceRefresh,
                isFirstLoading);
    }

    // trigger service for websocket interaction
    public void subscribeMonitoringGroupsAndJobs() {
        // Has no arguments; the monitoring helper works from its own references.
        mainWindowControllerMonitoringHelper.subscribeMonitoringGroupsAndJobs();
    }

    /**
     * Returns the helper's Reactor Disposable, so the caller can hold it and call dispose() when
     * the subscription should end.
     */
    public Disposable unsubscribeMonitoringGroupsAndJobs() {
        return mainWindowControllerMonitoringHelper.unsubscribeMonitoringGroupsAndJobs();
    }

    //
    // Portal Agents de-register button.
    //
    @FXML
    public void deregisterMeasuringAgent() {
        // Acts on the selection in the portal agents table.
        mainWindowControllerAwsHelper.deregisterMeasuringAgent(portalAgentsTable);
    }

    //
    // Launch help browser for context sensitive help.
    //
    public
    @FXML
    void helpEditorTabMain() {
        // Opens a help page in the system's default browser through the HostServices of the
        // application object kept in the context.
        realLoadCompanionContext.getApplication().getHostServices().showDocument("https://help.example/docs/desktop-companion/editor/");
    }

    public
    @FXML
    void helpEditorTabReqDetails() {
        // Opens the same help page as helpEditorTabMain.
        realLoadCompanionContext.getApplication().getHostServices().showDocument("https://help.example/docs/desktop-companion/editor/");
    }

    public
    @FXML
    void helpEditorTabUniqueDomains() {
        // Opens the section of the editor help page about selecting by domain.
        realLoadCompanionContext.getApplication().getHostServices().showDocument("https://help.example/docs/desktop-companion/editor/#domain-based-selection");
    }

    public
    @FXML
    void helpAWSTabMain() {
        // Opens the measuring agent help page; the next two handlers open sections within it.
        realLoadCompanionContext.getApplication().getHostServices().showDocument("https://help.example/docs/desktop-companion/measuring_agents/");
    }

    public
    @FXML
    void helpAWSTabRunning() {
        // Opens the help section on listing running instances.
        realLoadCompanionContext.getApplication().getHostServices().showDocument("https://help.example/docs/desktop-companion/measuring_agents/#listing-running-ec2-instances");
    }

    public
    @FXML
    void helpAWSTabPortalAgents() {
        // Opens the help section on de-registering an instance.
        realLoadCompanionContext.getApplication().getHostServices().showDocument("https://help.example/docs/desktop-companion/measuring_agents/#de-register-an-instance");
    }

    @FXML
    public void updatePageBreakDurationLabel() {
        // Formats the slider's current delay into the duration label next to it.
        mainWindowControllerHelper.updatePageBreakDurationLabel(pageBreakDurationLabel, pageBreakDelayMs);
    }

    @FXML
    public void clearProxyRecorderLog() {
        // Clears only the text area; the log cache behind it is not touched here, so the next
        // refreshLog shows its contents again.
        mainWindowControllerHelper.clearProxyRecorderLog(proxyRecorderTextArea);
    }

    @FXML
    public void enableOrDisableProxyRecorderLogClearMenu() {
        // The helper decides from the text area's content whether the clear item of the context
        // menu is enabled.
        mainWindowControllerHelper.enableOrDisableProxyRecorderLogClearMenu(proxyRecorderTextArea, proxyRecorderLogContextMenu);
    }

    @FXML
    public void enableOrDisableHttpRequestsTableContextMenu() {
        // Enables or disables the request table's context menu from the state of the request
        // table.
        mainWindowControllerHelper.enableOrDisableHttpRequestsTableContextMenu(requestListTable, httpRequestsTableContextMenu);
    }

    @FXML
    public void enableOrDisableUniqueDomainsTableContextMenu() {
        // Enables or disables the domain table's context menu from the state of the domain table.
        mainWindowControllerHelper.enableOrDisableUniqueDomainsTableContextMenu(uniqueDomainsTable, uniqueDomainsTableContextMenu);
    }

    @FXML
    public void refreshApplicationLog() {
        // Replaces the whole text area with the full about log cache on each call, rather than
        // appending.
        applicationLogTextArea.setText(realLoadCompanionContext.getAboutLogCache().toString());
    }

    @FXML
    public void setApplicationRealtimeMessagesConsoleLogLevel() {
        // Only the combo box is passed; the helper applies the chosen level itself.
        mainWindowControllerHelper.setApplicationRealtimeMessagesConsoleLogLevel(applicationLogLevelFilter);
    }

    @FXML
    public void switchEnvironments() {
        // Switching environments touches three views in turn: the main helper reads the selected
        // account and updates the portal agents, then the project tree and the monitoring tree are
        // updated.
        mainWindowControllerHelper.switchEnvironments(environmentMainFilter, portalAgentsTable);
        mainWindowControllerProjectExplorerHelper.switchEnvironments(projectsTable, projectElementFileTypesFlowPane);
        mainWindowControllerMonitoringHelper.switchEnvironments(monitoringTable);
    }

    public void resubscribeGalnemexWebSocket(TreeTableView monitoringTable) {
        // Takes its monitoring tree as an argument instead of using the field, so a caller can
        // pass the one from getMonitoringTable.
        mainWindowControllerMonitoringHelper.resubscribeGalnemexWebSocket(monitoringTable);
    }

    /**
     * A public wrapper around the same count that quitApplication uses, for code that handles
     * closing outside this class.
     */
    public long anyRunningAwsInstancesOnScreen() {
        return mainWindowControllerAwsHelper.countRunningAwsInstancesOnScreen(awsInstancesTable);
    }

    public void showExitConfirmationScreen(long numOfRunningAwsInstancesOnScreen, WindowEvent e) {
        // Unlike the call in quitApplication, this overload also passes the window event to the
        // helper.
        mainWindowControllerHelper.showExitConfirmationScreen(numOfRunningAwsInstancesOnScreen, e);
    }

    public void refreshWithCurrentlyRecordedSessions() {
        // display collected request on requests tab.
        realLoadCompanionService.setHttpSessionConverter((HttpSessionConverter) realLoadCompanionContext.getContext().getBean("httpSessionRecordedElementsConverter"));
        //
        // Convert recorded elements into our session format for displays.
        //
        List<AbstractRecordedElement> recordedElements = realLoadCompanionContext.getProxyRecorderContext().getRecordedSession().getElementList();
        logger.debug("The size of the recorded elements: " + recordedElements.size());
        // Converts the recorded session with the three checkbox states read at this moment, so
        // toggling a checkbox changes the output only on the next refresh.
        List<AbstractSessionElement> elements = realLoadCompanionService.loadRecordedElements(realLoadCompanionContext.getProxyRecorderContext().getRecordedSession(),
                proxyRecParallelizeCheckBox.isSelected(),
                proxyRecVerifyHTTPCodeCheckBox.isSelected(),
                proxyRecVerifyHTTPContTypeCheckBox.isSelected()
        );
        // Rebuilds both tables and the export menu items from the converted elements.
        mainWindowControllerHelper.refreshHttpSessionElementsInView(elements,
                requestListTable,
                uniqueDomainsTable,
                exportToFileMenuItem,
                exportToPortalMenuItem);
        // Counts the converted elements, not the raw recorded list that was logged above.
        requestsRecordedLabel.setText("Requests Recorded: " + elements.size());
    }

    public MainWindowControllerHelper getMainWindowControllerHelper() {
        // Lets code outside this class reach the same helper instance the handlers use.
        return this.mainWindowControllerHelper;
    }

    public void configureScreenComponents() {
        // Can run only after FXML injection because it passes the injected controls. It then
        // configures the edit view, the AWS images, the menus and environment filter, the project
        // tree and the monitoring tree, in that order.
        mainWindowControllerHelper.configureEditScreenComponents(
                requestListTable,
                uniqueDomainsTable,
                proxyRecorderAccordion,
                proxyRecorderLogPane,
                requestDetailsTable,
                pageBreakDurationLabel,
                pageBreakDelayMs,
                proxyPort);
        // Only the image table is configured here; the instance and agent tables are not passed.
        mainWindowControllerHelper.configureAWSScreenComponents(awsImagesTable);
        // The export items and the environment filter get their initial setup here;
        // refreshEnvironmentMainFilter fills the filter later.
        mainWindowControllerHelper.configureOtherScreenComponents(exportToFileMenuItem,
                exportToPortalMenuItem,
                environmentMainFilter);
        mainWindowControllerProjectExplorerHelper.configureProjectTreeScreenComponents(projectsTable,
                projectExplorerFileTSColumn,
                projectExplorerFileTypeColumn,
                projectExplorerProjectNameColumn,
                projectExplorerFileSize,
                projectExplorerFileNameColumn,
                projectExplorerResourceSetNameColumn);
        // Passes the monitoring tree, all of its columns and the last-updated label, so the helper
        // sets them all up in one call.
        mainWindowControllerMonitoringHelper.configureMonitoringScreenComponents(monitoringTable,
                monitoringNameColumn,
                monitoringIdColumn,
                monitoringSystemStatusColumn,
                monitoringExecutionStateColumn,
                monitoringNumOfErrorsColumn,
                monitoringNumOfWarningsColumn,
                monitoringExecutionIntervalColumn,
                monitoringAvailabilityPercentColumn,
                monitoringUpdateDateTimeColumn,
                monitoringLastUpdatedTimeStamp,
                monitoringAveragePassedLoopTimeColumn);
    }

    public void refreshEnvironmentMainFilter(List<PortalAccount> portalAccountList, PortalAccount activePortalAccount) {
        // Fills the environment combo box from the account list and selects the active account, if
        // there is one.
        mainWindowControllerHelper.refreshEnvironmentMainFilter(portalAccountList, activePortalAccount, environmentMainFilter);
    }

    //
    // Getters and Setters.
    //

    public TableView<HttpSessionElement> getRequestListTable() {
        // The same table instance the handlers pass to the helpers, so changes made through this
        // getter show in the window.
        return requestListTable;
    }

    public TreeTableView getMonitoringTable() {
        // Returns the raw-typed monitoring tree, for callers such as resubscribeGalnemexWebSocket.
        return monitoringTable;
    }

    public TableView<DomainNameElement> getUniqueDomainsTable() {
        return uniqueDomainsTable;
    }

    public ComboBox getLogLevelFilter() {
        return logLevelFilter;
    }

    public ComboBox getAwsZoneFilter() {
        return awsZoneFilter;
    }

    public MenuItem getExportToFileMenuItem() {
        return exportToFileMenuItem;
    }

    public MenuItem getExportToPortalMenuItem() {
        return exportToPortalMenuItem;
    }

    public TableView<MeasuringAgent> getPortalAgentsTable() {
        return portalAgentsTable;
    }

    public TableView<AWSInstanceElement> getAwsInstancesTable() {
        return awsInstancesTable;
    }

    public void setPrimaryStage(Stage primaryStage) {
        // Must be called before the recording, keep-on-top, quit or file dialog handlers, all of
        // which use this stage.
        this.primaryStage = primaryStage;
    }

    public void setPreferencesScene(Scene preferencesScene) {
        // Must run before showPreferencesDialog, which passes this scene on as it stands.
        this.preferencesScene = preferencesScene;
    }

    public void setAboutScene(Scene aboutScene) {
        this.aboutScene = aboutScene;
    }

    public void setImportScene(Scene importScene) {
        this.importScene = importScene;
    }

    public void setExportScene(Scene exportScene) {
        this.exportScene = exportScene;
    }

    public void setAWSlaunchScene(Scene AWSlaunchScene) {
        // Must run before launchAWSAgentInstance, which passes this scene to the AWS helper.
        this.AWSlaunchScene = AWSlaunchScene;
    }

    public Label getProxyRecorderErrorMessage() {
        return proxyRecorderErrorMessage;
    }

    public ProgressIndicator getAwsProgressIndicator() {
        return awsProgressIndicator;
    }

    public ProgressIndicator getPortalAgentsProgressIndicator() {
        return portalAgentsProgressIndicator;
    }

    public ProgressIndicator getProjectExplorerProgressIndicator() {
        return projectExplorerProgressIndicator;
    }

    public ProgressIndicator getMonitoringProgressIndicator() {
        return monitoringProgressIndicator;
    }

    public RealLoadCompanionContext getRealLoadCompanionContext() {
        return realLoadCompanionContext;
    }

    public void setRealLoadCompanionContext(RealLoadCompanionContext realLoadCompanionContext) {
        // Replaces the context that every handler here reads, so later handler calls use the new
        // context's recorder, logs and dialog controllers.
        this.realLoadCompanionContext = realLoadCompanionContext;
    }

    public CheckBox getProxyRecAutoInsertBreaksCheckBox() {
        return proxyRecAutoInsertBreaksCheckBox;
    }

    public Label getRequestsRecordedLabel() {
        return requestsRecordedLabel;
    }

    public ComboBox getApplicationLogLevelFilter() {
        return applicationLogLevelFilter;
    }

    public TitledPane getApplicationLogPane() {
        return applicationLogPane;
    }

    public Label getMonitoringLastUpdatedTimeStamp() {
        return monitoringLastUpdatedTimeStamp;
    }
}
