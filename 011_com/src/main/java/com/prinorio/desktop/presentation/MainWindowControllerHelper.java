/*
 * Backs the main window controller: it fills the request details table from the selected row,
 * opens the file, directory, preferences, about and portal import and export dialogs, and edits
 * the recorded session through the service before redrawing the tables with
 * refreshHttpSessionElementsInView. It also turns context menu items on or off, sets up table cell
 * and row factories, changes log levels and switches portal accounts. The service, context,
 * project service and scheduler fields it reads are shared with its superclass. Each call gets the
 * widgets it works on as arguments. configureEditScreenComponents must run first so that selection
 * changes reach displayDetails through the listener it installs.
 */
package com.prinorio.desktop.presentation;

import com.galnemex.server.httpsession.AbstractSessionElement;
import com.galnemex.server.httpsession.URLSessionElement;
import com.galnemex.tools.logging.LogAdapterInterface;
import com.prinorio.desktop.businesslogic.GalnemexElementEnum;
import com.prinorio.desktop.businesslogic.GalnemexLogAdapter;
import com.prinorio.desktop.businesslogic.HttpSessionConverter;
import com.prinorio.desktop.model.AWSImageElement;
import com.prinorio.desktop.model.DomainNameElement;
import com.prinorio.desktop.model.HttpSessionElement;
import com.prinorio.desktop.model.MeasuringAgent;
import com.prinorio.desktop.model.PortalAccount;
import com.prinorio.desktop.model.Project;
import com.prinorio.desktop.model.SessionDetailsElement;
import com.prinorio.desktop.model.SettingsName;
import com.prinorio.desktop.utility.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.TreeSet;
import java.util.stream.Stream;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.Scene;
import javafx.scene.control.Accordion;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.Slider;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TitledPane;
import javafx.scene.image.Image;
import javafx.stage.DirectoryChooser;
import javafx.stage.FileChooser;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.config.LoggerConfig;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component under the bean name mainWindowControllerHelper, so it is a
 * single shared instance inside the application context.
 */
@SuppressWarnings("ALL")
@Component("mainWindowControllerHelper")
public class MainWindowControllerHelper extends AbstractMainWindowControllerHelper {

    private static final Logger logger = LoggerFactory.getLogger(MainWindowControllerHelper.class);

    public MainWindowControllerHelper() {
    }

    /**
     * Builds label and value rows for the first selected request and replaces the details table
     * with them. It reads index 0 of the selection, so callers must make sure at least one row is
     * selected; the listener installed by configureEditScreenComponents calls it only when exactly
     * one row is selected. A null element, or a type none of the branches matches, gives an empty
     * list, which clears the table.
     */
    public void displayDetails(TableView<HttpSessionElement> requestListTable, TableView<SessionDetailsElement> requestDetailsTable) {
        ObservableList<HttpSessionElement> selectedRows = requestListTable.getSelectionModel().getSelectedItems();
        HttpSessionElement httpSessionElement = selectedRows.get(0);
        List<SessionDetailsElement> items = new ArrayList<>();
        // Each branch compares the element's numeric type with the enum's type number. A URL
        // element gets six rows, and each other matched type gets two rows: its one specific field
        // plus the element type text.
        if (httpSessionElement != null
                && httpSessionElement.getElementType() == GalnemexElementEnum.URL.getTypeNumber()) {
            items.add(new SessionDetailsElement("HTTP Method", httpSessionElement.getHttpMethod()));
            items.add(new SessionDetailsElement("Payload", httpSessionElement.getPayload()));
            items.add(new SessionDetailsElement("URL", httpSessionElement.getUrl()));
            items.add(new SessionDetailsElement("Headers", httpSessionElement.getHeaders()));
            items.add(new SessionDetailsElement("Repsonse Code", httpSessionElement.getResponseCode()));
            items.add(new SessionDetailsElement("Element Type", httpSessionElement.getElementTypeText()));
        } else if (httpSessionElement != null
                && httpSessionElement.getElementType() == GalnemexElementEnum.MEASUREMENT_GROUP.getTypeNumber()) {
            items.add(new SessionDetailsElement("Measurement Group Name", httpSessionElement.getOtherName()));
            items.add(new SessionDetailsElement("Element Type", httpSessionElement.getElementTypeText()));
        } else if (httpSessionElement != null
                && httpSessionElement.getElementType() == GalnemexElementEnum.TIME_DELAY.getTypeNumber()) {
            // The delay is shown with an "ms" suffix, for example 1500 becomes "1500ms".
            items.add(new SessionDetailsElement("Time Delay", httpSessionElement.getDelayTimeMillis() + "ms"));
            items.add(new SessionDetailsElement("Element Type", httpSessionElement.getElementTypeText()));
        } else if (httpSessionElement != null
                && httpSessionElement.getElementType() == GalnemexElementEnum.GENERAL_REQUEST_HEADER_FIELD.getTypeNumber()) {
            items.add(new SessionDetailsElement("Header Field Name", httpSessionElement.getOtherName()));
            items.add(new SessionDetailsElement("Element Type", httpSessionElement.getElementTypeText()));
        } else if (httpSessionElement != null
                && httpSessionElement.getElementType() == GalnemexElementEnum.PLUGIN.getTypeNumber()) {
            items.add(new SessionDetailsElement("Plugin File Name", httpSessionElement.getOtherName()));
            items.add(new SessionDetailsElement("Element Type", httpSessionElement.getElementTypeText()));
        }
        // Sets a fresh list instead of editing the old one, so rows from the previous selection
        // never stay behind.
        requestDetailsTable.setItems(FXCollections.observableList(items));
    }

    /**
     * Asks for an input file, picks a converter bean from the file extension, loads the session
     * through the service and redraws both tables and the export menu items. Nothing is loaded or
     * redrawn if the dialog is cancelled, the file has no extension, or the extension is neither
     * HAR nor XML.
     */
    public void openFileDialog(AnnotationConfigApplicationContext context, Stage primaryStage, TableView<HttpSessionElement> requestListTable, TableView<DomainNameElement> uniqueDomainsTable, MenuItem exportToFileMenuItem, MenuItem exportToPortalMenuItem) throws IOException {

        FileChooser fileChooser = new FileChooser();
        // A null initial directory leaves the choice to the platform default. It is replaced only
        // when the stored input directory setting names a directory that exists.
        fileChooser.setInitialDirectory(null);
        String inputDirectoryPath = this.realLoadCompanionService.getSetting(SettingsName.INPUT_DIRECTORY);
        // isBlank is called directly on the setting, so getSetting must return a non-null string
        // for INPUT_DIRECTORY.
        if (!inputDirectoryPath.isBlank()) {
            File inputDirectory = new File(inputDirectoryPath);
            if (inputDirectory.exists() && inputDirectory.isDirectory()) {
                fileChooser.setInitialDirectory(inputDirectory);
            }
        }
        File inputFile = fileChooser.showOpenDialog(primaryStage);
        if (inputFile == null) {
            return;
        }
        String fileExtention = FileUtil.getFileExtension(inputFile);
        if ("".equals(fileExtention)) {
            return;
        }
        // The match ignores case, so "capture.har" and "capture.HAR" both select the HAR converter
        // bean. The converter has to be set on the service before loadInputFile, because that call
        // uses whichever converter was set last.
        if ("HAR".equalsIgnoreCase(fileExtention)) {
            realLoadCompanionService.setHttpSessionConverter((HttpSessionConverter) context.getBean("httpSessionHarFileConverter"));
        } else if ("XML".equalsIgnoreCase(fileExtention)) {
            realLoadCompanionService.setHttpSessionConverter((HttpSessionConverter) context.getBean("httpSessionXmlFileConverter"));
        } else {
            return;
        }

        List<AbstractSessionElement> elements = this.realLoadCompanionService.loadInputFile(inputFile);

        // This block runs only at debug level, so the per-element strings are never built
        // otherwise. Only URL elements are logged; other element types are skipped.
        if (logger.isDebugEnabled()) {
            for (AbstractSessionElement httpSessionElement : elements) {
                if (httpSessionElement instanceof URLSessionElement) {
                    URLSessionElement urlSessionElement = ((URLSessionElement) httpSessionElement);
                    logger.debug("--------------START--------------");
                    logger.debug("urlSessionElement.getHttpRequestMethod()=" + urlSessionElement.getHttpRequestMethod());
                    logger.debug("urlSessionElement.getRequestContentType()=" + urlSessionElement.getRequestContentType());
                    logger.debug("urlSessionElement.getRequestContent().toString()=" + urlSessionElement.getRequestContent().toString());
                    String statusText = "";
                    if (urlSessionElement.getValidHttpStatusCodeSet() != null) {
                        // Casts the set to TreeSet so first() returns the lowest code. For example
                        // {200, 304} logs "200", while an empty set logs an empty string.
                        TreeSet<Integer> statusCodeSet = (TreeSet<Integer>) urlSessionElement.getValidHttpStatusCodeSet();
                        Integer statusCode = null;
                        if (statusCodeSet != null
                                && !statusCodeSet.isEmpty()) {
                            statusCode = statusCodeSet.first();
                        }
                        if (statusCode != null) {
                            statusText = String.valueOf(statusCode);
                        }
                    }
                    logger.debug("urlSessionElement.getValidHttpStatusCodeSet().first()=" + statusText);
                    logger.debug("urlSessionElement.getUrl()" + urlSessionElement.getUrl());
                    logger.debug("--------------END--------------");
                }
            }
        }

        // The list the service returned becomes the new content of the request table, the domain
        // table and the export menu item states.
        refreshHttpSessionElementsInView(elements, requestListTable, uniqueDomainsTable, exportToFileMenuItem, exportToPortalMenuItem);
    }

    /**
     * Lets the user pick an output directory and has the service write the JSON export into it.
     * The starting directory comes from the OUTPUT_DIRECTORY setting under the same rules used for
     * the input file. Cancelling writes nothing.
     */
    public void saveFileDialog(Stage primaryStage) {
        DirectoryChooser chooser = new DirectoryChooser();
        chooser.setTitle("Export session");
        chooser.setInitialDirectory(null);
        String outputDirectoryPath = this.realLoadCompanionService.getSetting(SettingsName.OUTPUT_DIRECTORY);
        if (!outputDirectoryPath.isBlank()) {
            File outputDirectory = new File(outputDirectoryPath);
            if (outputDirectory.exists() && outputDirectory.isDirectory()) {
                chooser.setInitialDirectory(outputDirectory);
            }
        }
        File selectedDirectory = chooser.showDialog(primaryStage);
        if (selectedDirectory == null) {
            return;
        }
        this.realLoadCompanionService.generateJsonOutputFile(selectedDirectory);
    }

    /**
     * Opens the preferences scene in a new application-modal stage. show() returns right away, so
     * the controller gets its stage and loads its preferences after the window is already visible.
     */
    public void showPreferencesDialog(Scene preferencesScene, PreferencesController preferencesController) {
        Stage stage = new Stage();
        stage.initModality(Modality.APPLICATION_MODAL);
        stage.setScene(preferencesScene);
        stage.getIcons().add(new Image("/com/prinorio/desktop/presentation/GALNEMEX-Logo.png"));
        stage.setTitle("Preferences");
        stage.show();
        preferencesController.setStage(stage);
        preferencesController.initialisePreferences();
    }

    /**
     * The version, commit id and commit time labels are set before the stage is shown, so the
     * dialog opens with them already filled in.
     */
    public void showAboutDialog(Scene aboutScene, AboutController aboutController) {
        aboutController.getVersionLabel().setText(this.realLoadCompanionContext.getVersion());
        aboutController.getBuildLabel().setText(aboutController.getGitCommitId());
        aboutController.getTimeLabel().setText(aboutController.getGitCommitCommitterTime());
        Stage stage = new Stage();
        stage.initModality(Modality.APPLICATION_MODAL);
        stage.setScene(aboutScene);
        stage.getIcons().add(new Image("/com/prinorio/desktop/presentation/GALNEMEX-Logo.png"));
        stage.setTitle("About");
        stage.show();
    }

    /**
     * The service removes every selected row and returns the remaining elements, which are then
     * redrawn. This replaces all table contents and resets the selection state the view depends
     * on.
     */
    public void deleteSelectedRows(TableView<HttpSessionElement> requestListTable, TableView<DomainNameElement> uniqueDomainsTable, MenuItem exportToFileMenuItem, MenuItem exportToPortalMenuItem) {
        ObservableList<HttpSessionElement> rowsToBeDeleted = requestListTable.getSelectionModel().getSelectedItems();
        List<AbstractSessionElement> sessions = this.realLoadCompanionService.deleteSelectedHttpSessionElements(rowsToBeDeleted);
        refreshHttpSessionElementsInView(sessions, requestListTable, uniqueDomainsTable, exportToFileMenuItem, exportToPortalMenuItem);
    }

    /**
     * Inserts a "Time Delay" element after the row getSelectedItem reports, with a fixed delay of
     * 1000 ms and a deviation value of 10, then redraws from the list the service returns.
     */
    public void addTimeDelayAfterRow(TableView<HttpSessionElement> requestListTable, TableView<DomainNameElement> uniqueDomainsTable, MenuItem exportToFileMenuItem, MenuItem exportToPortalMenuItem) {
        final HttpSessionElement httpSessionElement = requestListTable.getSelectionModel().getSelectedItem();
        long delayTime = 1000L;
        int randomDeviation = 10;
        String title = "Time Delay";
        List<AbstractSessionElement> sessions = this.realLoadCompanionService.addTimeDelayAfterRow(title, delayTime, randomDeviation, httpSessionElement);
        refreshHttpSessionElementsInView(sessions, requestListTable, uniqueDomainsTable, exportToFileMenuItem, exportToPortalMenuItem);
    }

    /**
     * Same as addTimeDelayAfterRow with the same fixed values, except the service places the delay
     * element before the selected row.
     */
    public void addTimeDelayBeforeRow(TableView<HttpSessionElement> requestListTable, TableView<DomainNameElement> uniqueDomainsTable, MenuItem exportToFileMenuItem, MenuItem exportToPortalMenuItem) {
        final HttpSessionElement httpSessionElement = requestListTable.getSelectionModel().getSelectedItem();
        long delayTime = 1000L;
        int randomDeviation = 10;
        String title = "Time Delay";
        List<AbstractSessionElement> sessions = this.realLoadCompanionService.addTimeDelayBeforeRow(title, delayTime, randomDeviation, httpSessionElement);
        refreshHttpSessionElementsInView(sessions, requestListTable, uniqueDomainsTable, exportToFileMenuItem, exportToPortalMenuItem);
    }

    public void selectRowsByDomainName(TableView<HttpSessionElement> requestListTable, TableView<DomainNameElement> uniqueDomainsTable) {
        ObservableList<DomainNameElement> domainsToBeSelected = uniqueDomainsTable.getSelectionModel().getSelectedItems();
        requestListTable.getSelectionModel().clearSelection();
        ObservableList<HttpSessionElement> httpSessionElements = requestListTable.getItems();
        Stream<HttpSessionElement> httpSessionElementsStream = httpSessionElements.stream();
        // Rows with a null or blank URL are filtered out before the contains check. Only rows
        // whose type equals the URL type number can match.
        httpSessionElementsStream.filter(session -> session.getUrl() != null && !session.getUrl().isBlank() && domainsToBeSelected.parallelStream().anyMatch(domainElement -> session.getElementType() == GalnemexElementEnum.URL.getTypeNumber()
                        && session.getUrl().contains(domainElement.getDomainName())))
                .forEach(session -> requestListTable.getSelectionModel().select(session));
    }

    /**
     * The combo item is cast to a String and converted with LogAdapterInterface.stringToLogLevel
     * before it is handed to the adapter, which sets the level for the realtime messages console.
     */
    public void setRealtimeMessagesConsoleLogLevel(ComboBox logLevelFilter, GalnemexLogAdapter galnemexLogAdapter) {
        String logLevel = (String) logLevelFilter.getSelectionModel().getSelectedItem();
        galnemexLogAdapter.setLogLevel(LogAdapterInterface.stringToLogLevel(logLevel));
    }

    /**
     * The cached project list is dropped first so getProjectTree builds a fresh tree. The
     * controller's tree root is replaced before the modal import window is shown.
     */
    public void showImportDialog(Scene importScene, ResourceSetImportController resourceController) {
        realLoadCompanionProjectService.removeProjectListCache();
        List<Project> projectTree = realLoadCompanionProjectService.getProjectTree();
        resourceController.getResourceSetTreeView().setRoot(resourceController.populateProjects(projectTree));
        Stage stage = new Stage();
        stage.initModality(Modality.APPLICATION_MODAL);
        stage.setScene(importScene);
        stage.setTitle("Import from portal");
        stage.show();
    }

    public void showExportDialog(Scene exportScene, ResourceSetSelectorController rsController) {
        // The previous export task is reset to null each time, so a new dialog does not start with
        // an old task. The project tree is then reloaded the same way as for import.
        rsController.setResourceExportTask(null);
        realLoadCompanionProjectService.removeProjectListCache();
        List<Project> projectTree = realLoadCompanionProjectService.getProjectTree();
        rsController.getResourceSetTreeView().setRoot(rsController.populateProjects(projectTree));
        Stage stage = new Stage();
        stage.initModality(Modality.APPLICATION_MODAL);
        stage.setScene(exportScene);
        stage.setTitle("Export to portal");
        stage.show();
    }

    /**
     * Overwrites the whole text area with the buffer's current contents rather than appending, so
     * the area always mirrors the buffer.
     */
    public void refreshLog(StringBuffer logCache, TextArea proxyRecorderTextArea) {
        proxyRecorderTextArea.setText(logCache.toString());
    }

    /**
     * Variant without a window event, so choosing Cancel only closes the alert.
     */
    public void showExitConfirmationScreen(long numOfAwsInstancesOnScreen) {
        showExitConfirmationScreen(numOfAwsInstancesOnScreen, null);
    }

    /**
     * Shows a blocking confirmation that states how many agents are running. For example, 2 gives
     * "2 EC2 Measuring Agent(s) is/are currently running. Do you want to exit?". Exit calls
     * Platform.exit. Cancel consumes the event when one was passed, which stops the pending window
     * close. An empty result does nothing.
     */
    public void showExitConfirmationScreen(long numOfAwsInstancesOnScreen, WindowEvent e) {
        ButtonType exitButton = new ButtonType("Exit anyways", ButtonBar.ButtonData.OK_DONE);
        ButtonType cancelButton = new ButtonType("Cancel", ButtonBar.ButtonData.CANCEL_CLOSE);
        Alert alert = new Alert(Alert.AlertType.CONFIRMATION, numOfAwsInstancesOnScreen + " EC2 " + "Measuring Agent(s) is/are currently running. Do you want to exit?", exitButton, cancelButton);
        alert.setTitle("Exit confirmation");
        Optional<ButtonType> result = alert.showAndWait();
        if (result.isPresent()) {
            if (result.get() == exitButton) {
                Platform.exit();
            } else {
                alert.close();
                if (e != null) {
                    e.consume();
                }
            }
        }
    }

    /**
     * Removes from the front of the shared log buffer as many characters as the text area shows,
     * then clears the area. Text appended after the last refresh therefore survives. For example,
     * 120 characters on screen and 150 in the buffer leaves the last 30. If the screen holds more
     * than the buffer, the buffer is left untouched.
     */
    public void clearProxyRecorderLog(TextArea proxyRecorderTextArea) {
        String proxyRecorderLogOnScreen = proxyRecorderTextArea.getText();
        StringBuffer logCache = this.realLoadCompanionContext.getLogCache();
        // Locks the buffer so the length check and the delete happen as one step with respect to
        // any other code that locks the same buffer.
        synchronized (logCache) {
            if (logger.isDebugEnabled()) {
                logger.debug("proxyRecorderlogOnScreen.length()=" + proxyRecorderLogOnScreen.length());
                logger.debug("logCache.length()=" + logCache.length());
            }
            if (proxyRecorderLogOnScreen.length() <= logCache.length()) {
                logCache.delete(0, proxyRecorderLogOnScreen.length());
            }
        }
        proxyRecorderTextArea.clear();
    }

    /**
     * Looks only at the first menu item whose text is "Clear", ignoring case. It is disabled when
     * the text area is null or blank and enabled otherwise. The loop stops at that item, so any
     * later "Clear" items keep their state.
     */
    public void enableOrDisableProxyRecorderLogClearMenu(TextArea proxyRecorderTextArea, ContextMenu proxyRecorderLogContextMenu) {
        ObservableList<MenuItem> items = proxyRecorderLogContextMenu.getItems();
        if (items == null || items.isEmpty()) {
            return;
        }
        for (MenuItem item : items) {
            if (!"Clear".equalsIgnoreCase(item.getText())) {
                continue;
            }
            if (proxyRecorderTextArea.getText() == null || proxyRecorderTextArea.getText().isBlank()) {
                item.setDisable(true);
            } else {
                item.setDisable(false);
            }
            break;
        }
    }

    /**
     * Disables every item in the menu while the request table is empty or the proxy recorder is
     * recording. Otherwise every item is enabled.
     */
    public void enableOrDisableHttpRequestsTableContextMenu(TableView<HttpSessionElement> requestListTable, ContextMenu httpRequestsTableContextMenu) {
        final boolean isRequestListTableEmpty = (requestListTable.getItems() == null || requestListTable.getItems().isEmpty()) ? true : false;
        ObservableList<MenuItem> items = httpRequestsTableContextMenu.getItems();
        if (items == null || items.isEmpty()) {
            return;
        }
        for (MenuItem item : items) {
            if (isRequestListTableEmpty || this.realLoadCompanionContext.getProxyRecorderContext().isRecording()) {
                item.setDisable(true);
            } else {
                item.setDisable(false);
            }
        }
    }

    /**
     * Uses the same rule as the request table menu, applied to the unique domains table: every
     * item is disabled when the table is empty or recording is in progress.
     */
    public void enableOrDisableUniqueDomainsTableContextMenu(TableView<DomainNameElement> uniqueDomainsTable, ContextMenu uniqueDomainsTableContextMenu) {
        final boolean isUniqueDomainsTableEmpty = (uniqueDomainsTable.getItems() == null || uniqueDomainsTable.getItems().isEmpty()) ? true : false;
        ObservableList<MenuItem> items = uniqueDomainsTableContextMenu.getItems();
        if (items == null || items.isEmpty()) {
            return;
        }
        for (MenuItem item : items) {
            if (isUniqueDomainsTableEmpty || this.realLoadCompanionContext.getProxyRecorderContext().isRecording()) {
                item.setDisable(true);
            } else {
                item.setDisable(false);
            }
        }
    }

    /**
     * Sets up the edit screen. It shows the proxy port setting, installs the row and label cell
     * factories, allows multiple selection in both tables, sets the page break label, expands the
     * log pane and registers the listener that keeps the details table in step with the selection.
     */
    public void configureEditScreenComponents(TableView<HttpSessionElement> requestListTable, TableView<DomainNameElement> uniqueDomainsTable, Accordion proxyRecorderAccordion, TitledPane proxyRecorderLogPane, TableView<SessionDetailsElement> requestDetailsTable, Label pageBreakDurationLabel, Slider pageBreakDelayMs, Label proxyPort) {
        proxyPort.setText(this.realLoadCompanionService.getSetting(SettingsName.PROXY_PORT));

        requestListTable.setRowFactory(p -> new MeasuringGroupTableRow());
        // The casts assume columns 0 and 1 of the request table hold Label values. Changing the
        // column order in the layout would put these cell factories on the wrong columns.
        TableColumn<HttpSessionElement, Label> elementTypeTableColumn = (TableColumn<HttpSessionElement, Label>) requestListTable.getColumns().get(0);
        elementTypeTableColumn.setCellFactory(p -> new LabelTableCell());
        TableColumn<HttpSessionElement, Label> elementTypeExtraTableColumn = (TableColumn<HttpSessionElement, Label>) requestListTable.getColumns().get(1);
        elementTypeExtraTableColumn.setCellFactory(p -> new LabelTableCell());
        requestListTable.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);

        uniqueDomainsTable.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);

        updatePageBreakDurationLabel(pageBreakDurationLabel, pageBreakDelayMs);

        proxyRecorderAccordion.setExpandedPane(proxyRecorderLogPane);

        final ObservableList<HttpSessionElement> selectedItemsForRequestList = requestListTable.getSelectionModel().getSelectedItems();
        // Runs on every selection change. With exactly one row selected, URL, measurement group,
        // plugin, time delay and header field rows are shown through displayDetails, while sync
        // point and outbound IP rows clear the table. With none or several rows selected the table
        // is cleared. A single row of any other type leaves the table as it was.
        selectedItemsForRequestList.addListener((ListChangeListener)(change -> {
                    if (selectedItemsForRequestList.size() < 1) {
                        requestDetailsTable.getItems().clear();
                    } else if (selectedItemsForRequestList.size() == 1) {
                        if (selectedItemsForRequestList.get(0).getElementType() == GalnemexElementEnum.URL.getTypeNumber()
                                || selectedItemsForRequestList.get(0).getElementType() == GalnemexElementEnum.MEASUREMENT_GROUP.getTypeNumber()
                                || selectedItemsForRequestList.get(0).getElementType() == GalnemexElementEnum.PLUGIN.getTypeNumber()
                                || selectedItemsForRequestList.get(0).getElementType() == GalnemexElementEnum.TIME_DELAY.getTypeNumber()
                                || selectedItemsForRequestList.get(0).getElementType() == GalnemexElementEnum.GENERAL_REQUEST_HEADER_FIELD.getTypeNumber()
                        ) {
                            displayDetails(requestListTable, requestDetailsTable);
                        } else if (selectedItemsForRequestList.get(0).getElementType() == GalnemexElementEnum.URL_SYNCH_POINT.getTypeNumber()
                                || selectedItemsForRequestList.get(0).getElementType() == GalnemexElementEnum.OUTBOUND_IP_ADDRESS.getTypeNumber()) {
                            requestDetailsTable.getItems().clear();
                        }
                    } else {
                        requestDetailsTable.getItems().clear();
                    }
                })
        );
    }

    /**
     * Column 0 of the images table gets AWSAMITableSetToolTips as its cell factory. The cast
     * assumes that column holds Label values.
     */
    public void configureAWSScreenComponents(TableView<AWSImageElement> awsImagesTable) {
        TableColumn<AWSImageElement, Label> awsImageTableTypeColumn = (TableColumn<AWSImageElement, Label>) awsImagesTable.getColumns().get(0);
        awsImageTableTypeColumn.setCellFactory(p -> new AWSAMITableSetToolTips());
    }

    /**
     * Both export menu items start disabled. The environment filter is filled with the stored
     * portal accounts, and the service's active account is passed along as the current one.
     */
    public void configureOtherScreenComponents(MenuItem exportToFileMenuItem, MenuItem exportToPortalMenuItem, ComboBox<PortalAccount> environmentMainFilter) {
        exportToFileMenuItem.setDisable(true);
        exportToPortalMenuItem.setDisable(true);
        //Initialize environment label.
        List<PortalAccount> portalAccountList = this.realLoadCompanionService.retrievePortalAccounts();
        PortalAccount activePortalAccount = this.realLoadCompanionService.getActivePortalAccount();
        refreshEnvironmentMainFilter(portalAccountList, activePortalAccount, environmentMainFilter);
    }

    public void updatePageBreakDurationLabel(Label pageBreakDurationLabel, Slider pageBreakDelayMs) {
        // The %1.0f format rounds to a whole number, so a slider value of 2499.6 reads "Page break
        // duration: 2500 ms".
        pageBreakDurationLabel.setText(String.format("Page break duration: %1.0f", pageBreakDelayMs.getValue()) + " ms");
    }

    /**
     * The combo's selected item must be a String holding a log4j level name such as "DEBUG"; any
     * other item type makes the cast fail.
     */
    public void setApplicationRealtimeMessagesConsoleLogLevel(ComboBox applicationLogLevelFilter) {
        String logLevel = (String) applicationLogLevelFilter.getSelectionModel().getSelectedItem();
        // Changes only the "com.prinorio.desktop" logger config and then pushes the change to the
        // live loggers. Without updateLoggers the new level would not take effect.
        LoggerContext ctx = (LoggerContext) LogManager.getContext(this.getClass().getClassLoader(), false);
        Configuration config = ctx.getConfiguration();
        LoggerConfig loggerConfig = config.getLoggerConfig("com.prinorio.desktop");
        loggerConfig.setLevel(Level.getLevel(logLevel));
        ctx.updateLoggers();
    }

    /**
     * Saves the selected account's id as the portal account setting, reloads the account list and
     * redraws the filter with that account, empties the agents table and reschedules the
     * scheduler's tasks. The saved setting is written before scheduleTasks runs.
     */
    public void switchEnvironments(ComboBox<PortalAccount> environmentMainFilter, TableView<MeasuringAgent> portalAgentsTable) {
        PortalAccount selectedPortalAccount = (PortalAccount) (environmentMainFilter.getSelectionModel().getSelectedItem());
        // A null selection would fail at getId, so this needs the filter to have an account
        // selected.
        realLoadCompanionService.saveSetting(SettingsName.PORTAL_ACCOUNT_SELECTION, Long.toString(selectedPortalAccount.getId()));
        List<PortalAccount> portalAccountList = this.realLoadCompanionService.retrievePortalAccounts();
        refreshEnvironmentMainFilter(portalAccountList, selectedPortalAccount, environmentMainFilter);
        portalAgentsTable.getItems().setAll(new ArrayList<>());
        realLoadCompanionScheduler.scheduleTasks();
    }

}
