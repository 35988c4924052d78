/*
 * Backs the preferences dialog. initialisePreferences fills the controls from stored settings,
 * portal accounts and the SDK's region list. saveAndClose writes them back through the companion
 * service, updates the main window's region filter and monitoring table style, closes the dialog
 * and reschedules background tasks. The environment combo starts with a placeholder account of id
 * -1: selecting it puts the user API section into create mode, and any stored account puts it into
 * edit/delete mode. The credential test buttons check the values currently in the fields and save
 * nothing, and the stage given to setStage is the one saveAndClose closes.
 */
package com.prinorio.desktop.presentation;

import com.prinorio.desktop.businesslogic.IncorrectCredentialException;
import com.prinorio.desktop.model.PortalAccount;
import com.prinorio.desktop.model.SettingsName;
import com.prinorio.desktop.utility.DefaultCACerts;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.MultipleSelectionModel;
import javafx.scene.control.PasswordField;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.Slider;
import javafx.scene.control.Spinner;
import javafx.scene.control.TextField;
import javafx.scene.control.TreeTableView;
import javafx.stage.DirectoryChooser;
import javafx.stage.FileChooser;
import javafx.stage.Stage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;

import software.amazon.awssdk.regions.Region;

/**
 * Spring controller bean; the service, scheduler and context fields it uses are inherited from
 * CommonController.
 */
@Controller("preferencesController")
public class PreferencesController extends CommonController {

    private static final Logger logger = LoggerFactory.getLogger(PreferencesController.class);

    @FXML
    private Button closeButton;

    @FXML
    private Button saveAndCloseButton;

    @FXML
    private TextField outputFolderTextField;

    @FXML
    private TextField inputFolderTextField;

    @FXML
    private TextField textEditorTextField;

    @FXML
    private PasswordField awsAccessKeySecret;

    @FXML
    private TextField awsAccessKeyID;

    @FXML
    private PasswordField agentSecret;

    @FXML
    private TextField awsInstanceType;

    @FXML
    private ListView allAWSZonesList;

    @FXML
    private TextField proxyPort;

    @FXML
    private TextField proxyBackendServerStartPortRange;

    @FXML
    private TextField proxyBackendServerEndPortRange;

    @FXML
    private CheckBox debugHttpHeaders;

    @FXML
    private TextField dumpProxyServerStatesIntervalSeconds;

    @FXML
    private TextField userApiUrl;

    @FXML
    private PasswordField userApiToken;

    @FXML
    private Label successMessageLabel;

    @FXML
    private Label errorMessageLabel;

    @FXML
    private Label successMessageAwsLabel;

    @FXML
    private Label errorMessageAwsLabel;

    //////////////////////////
    // Common fields
    //////////////////////////

    private Stage stage;

    //////////////////////////
    // AWS EC2 Refresh Slider fields
    //////////////////////////

    @FXML
    private Label awsRefreshLabel;

    @FXML
    private Slider awsRefreshSlider;

    //////////////////////////
    // User API Refresh Slider fields
    //////////////////////////

    @FXML
    private Label userAPiRefreshLabel;

    @FXML
    private Slider userAPIRefreshSlider;

    /**
     * After refreshEnvironmentSettingsFilter runs, the first item is the id -1 placeholder and the
     * rest are the stored portal accounts.
     */
    @FXML
    private ComboBox<PortalAccount> environmentSettingFilter;

    @FXML
    private Button createPortalAccountButton;

    @FXML
    private Button deletePortalAccountButton;

    @FXML
    private TextField environmentName;

    @FXML
    private CheckBox monitoringUnfoldAllTickbox;

    /**
     * Can hold a null value: listeners added in initialisePreferences set it to null when the
     * editor text is not an integer.
     */
    @FXML
    public Spinner monitoringFontSize;


    //////////////////////////
    // Public methods
    //////////////////////////

    /**
     * Close dialog
     */
    @FXML
    public void close() {
        // Hides the window without saving, so edits stay only in the controls.
        closeButton.getScene().getWindow().hide();
    }

    /**
     * Export CA cert
     */
    @FXML
    public void exportCAcert() {

        // request user to choose a target folder
        DirectoryChooser chooser = new DirectoryChooser();
        chooser.setTitle("Select default output folder");
        // The dialog stage is the chooser's owner; a cancelled chooser returns null and nothing is
        // written.
        File selectedDirectory = chooser.showDialog(this.stage);
        if (selectedDirectory == null) {
            return;

        } else {
            try {
                // export CA cert to chosen directory
                FileWriter myWriter = new FileWriter(selectedDirectory.getAbsolutePath()
                        + File.separator + "RecProxyCert.cer");

                // Writes the built-in CA public key text as RecProxyCert.cer in the chosen folder,
                // replacing any file of that name because FileWriter truncates by default.
                myWriter.write(DefaultCACerts.DEFAULT_CA_PUBKEY);
                myWriter.close();

            } catch (IOException e) {
                // A failure is only logged; the dialog shows the user no message.
                logger.error("An unexpected error occurs while producing CA cert.", e);
            }
        }
    }

    /**
     * Save and close
     */
    @FXML
    public void saveAndClose() {

        // The save button is disabled while the id -1 placeholder is selected (see
        // resetUserAPISettings), so this updates an existing account with the URL, token and
        // refresh interval now in the fields.
        PortalAccount selectedPortalAccount = this.environmentSettingFilter.getSelectionModel().getSelectedItem();
        selectedPortalAccount.setUrl(this.userApiUrl.getText());
        selectedPortalAccount.setAuthenticationToken(this.userApiToken.getText());
        selectedPortalAccount.setRefreshInterval(this.userAPIRefreshSlider.getValue());
        this.realLoadCompanionService.savePortalAccount(selectedPortalAccount);

        // save settings
        this.realLoadCompanionService.saveSetting(SettingsName.INPUT_DIRECTORY, this.inputFolderTextField.getText());
        this.realLoadCompanionService.saveSetting(SettingsName.OUTPUT_DIRECTORY, this.outputFolderTextField.getText());
        this.realLoadCompanionService.saveSetting(SettingsName.AWS_ACCESS_KEY_ID, this.awsAccessKeyID.getText());
        this.realLoadCompanionService.saveSetting(SettingsName.AWS_SECRET_ACCESS_KEY, this.awsAccessKeySecret.getText());
        this.realLoadCompanionService.saveSetting(SettingsName.AGENT_SECRET, this.agentSecret.getText());
        this.realLoadCompanionService.saveSetting(SettingsName.AWS_DEFAULT_INSTANCE_TYPE, this.awsInstanceType.getText());
        this.realLoadCompanionService.saveSetting(SettingsName.DEBUG_HTTP_HEADERS, Boolean.toString(this.debugHttpHeaders.isSelected()));
        this.realLoadCompanionService.saveSetting(SettingsName.DUMP_PROXY_SERVER_STATES_INTERVAL_SECONDS, this.dumpProxyServerStatesIntervalSeconds.getText());
        this.realLoadCompanionService.saveSetting(SettingsName.PROXY_BACKEND_SERVER_START_PORT_RANGE, this.proxyBackendServerStartPortRange.getText());
        this.realLoadCompanionService.saveSetting(SettingsName.PROXY_BACKEND_SERVER_END_PORT_RANGE, this.proxyBackendServerEndPortRange.getText());
        this.realLoadCompanionService.saveSetting(SettingsName.PROXY_PORT, this.proxyPort.getText());
        this.realLoadCompanionService.saveSetting(SettingsName.AWS_REFRESH_INTERVAL, String.valueOf(awsRefreshSlider.getValue()));
        this.realLoadCompanionService.saveSetting(SettingsName.TEXT_EDITOR, this.textEditorTextField.getText());
        this.realLoadCompanionService.saveSetting(SettingsName.MONITORING_UNFOLD_ALL, Boolean.toString(this.monitoringUnfoldAllTickbox.isSelected()));

        // A null spinner value, which the editor listener produces for non-integer text, falls
        // back to the setting's default value.
        String monitoringFontSizeText = this.monitoringFontSize.getValue() == null? SettingsName.MONITORING_TABLE_FONT_SIZE.getDefaultValue():
                this.monitoringFontSize.getValue().toString();
        this.realLoadCompanionService.saveSetting(SettingsName.MONITORING_TABLE_FONT_SIZE, monitoringFontSizeText);

        // set credentials exist flag
        this.checkAndSetUserApiCredentialFlags();
        // The user API flags are rechecked directly just above, while the AWS credential check is
        // handed to the scheduler to run asynchronously.
        realLoadCompanionScheduler.executeCheckAndSetAwsCredentialFlagsAsync();

        // set AWS zones to filter-combo on main screen
        ObservableList<String> rowsToBeSaved = this.allAWSZonesList.getSelectionModel().getSelectedItems();
        // Selected regions are stored as one comma-separated string, e.g. eu-west-1 and us-west-2
        // become "eu-west-1,us-west-2"; initialisePreferences splits it back.
        String commaSeparatedRegions = String.join(",", rowsToBeSaved);
        this.realLoadCompanionService.saveSetting(SettingsName.AWS_REGIONS, commaSeparatedRegions);
        // The TreeSet sorts the regions and drops duplicates before they refill the main window's
        // filter.
        TreeSet<String> awsZoneFilterSet = new TreeSet<>();
        if(rowsToBeSaved != null) {
            for (String region : rowsToBeSaved) {
                awsZoneFilterSet.add(region);
            }
        }
        ComboBox awsZoneFilter = this.realLoadCompanionContext.getMainWindowController().getAwsZoneFilter();
        awsZoneFilter.getItems().clear();
        // A single-space entry is added first, ahead of the sorted regions.
        awsZoneFilter.getItems().add(" ");
        awsZoneFilterSet.forEach( (awsZone) -> {
            awsZoneFilter.getItems().add(awsZone);
        });

        // Apply monitoring Font Size setting
        TreeTableView monitoringTable = this.realLoadCompanionContext.getMainWindowController().getMonitoringTable();
        // With size 12 the style becomes "-fx-selection-bar: transparent ;-fx-font-size: 12"; a
        // blank value keeps only the transparent selection bar.
        if (monitoringFontSizeText != null && !monitoringFontSizeText.isBlank()) {
            monitoringTable.setStyle("-fx-selection-bar: transparent ;-fx-font-size: " + monitoringFontSizeText);
        }else{
            monitoringTable.setStyle("-fx-selection-bar: transparent");
        }

        // close dialog
        stage.close();
        this.saveAndCloseButton.getScene().getWindow().hide();

        // Resubscription and rescheduling come last, after every setting and the portal account
        // have been stored.
        this.realLoadCompanionContext.getMainWindowController().resubscribeGalnemexWebSocket(this.realLoadCompanionContext.getMainWindowController().getMonitoringTable());

        this.realLoadCompanionScheduler.scheduleTasks();
    }

    /**
     * Show dialog to search input folder
     */
    @FXML
    public void selectInputFolder() {

        // request user to choose an input folder
        DirectoryChooser chooser = new DirectoryChooser();
        // A null initial directory leaves the starting folder to the platform's default.
        chooser.setInitialDirectory(null);
        chooser.setTitle("Select default input folder");
        File selectedDirectory = chooser.showDialog(this.stage);
        if (selectedDirectory == null) {
            return;
        }
        // Only the text field changes; the path is stored when saveAndClose runs.
        this.inputFolderTextField.setText(selectedDirectory.getAbsolutePath());
    }

    /**
     * Show dialog to search output folder
     */
    @FXML
    public void selectOutputFolder() {

        // request user to choose an output folder
        DirectoryChooser chooser = new DirectoryChooser();
        chooser.setTitle("Select default output folder");
        File selectedDirectory = chooser.showDialog(this.stage);
        if (selectedDirectory == null) {
            return;
        }
        // Only the text field changes; the path is stored when saveAndClose runs.
        this.outputFolderTextField.setText(selectedDirectory.getAbsolutePath());
    }

    /**
     * Show dialog to search text editor executable
     */
    @FXML
    public void selectTextEditor() {

        // request user to choose a text editor executable
        FileChooser chooser = new FileChooser();
        chooser.setTitle("Select default text editor");
        chooser.setInitialDirectory(null);
        File textEditorExecutable = chooser.showOpenDialog(this.stage);
        if (textEditorExecutable == null) {
            return;
        }
        // Only the text field changes; the executable path is stored when saveAndClose runs.
        this.textEditorTextField.setText(textEditorExecutable.getAbsolutePath());
    }

    /**
     * Check user API credential
     */
    @FXML
    public void checkUserAPICredentials() {

        // Tests the values in the fields, which may differ from the saved account, and stores
        // nothing.
        final String portal = this.userApiUrl.getText();
        final String authenticationToken = this.userApiToken.getText();
        try {
            this.realLoadCompanionService.testUserApiTestUrlAndCredential(portal, authenticationToken);
            this.successMessageLabel.setText("Tested OK");
            this.errorMessageLabel.setText("");
        } catch (IncorrectCredentialException e) {

            // A rejected credential gets its own message; the next catch turns any other runtime
            // failure into a generic one.
            this.successMessageLabel.setText("");
            this.errorMessageLabel.setText("Incorrect credential");

        } catch (RuntimeException e) {
            this.successMessageLabel.setText("");
            this.errorMessageLabel.setText("An unexpected system error occurs. Please try again later.");
        }
    }

    /**
     * Change AWS EC2 refresh interval
     */
    @FXML
    public void updateAWSEC2RefreshInterval() {

        // Values above 60 show as whole seconds, e.g. 90.6 becomes "91 s"; 60 or less shows "OFF".
        if (this.awsRefreshSlider.getValue() > 60) {
            this.awsRefreshLabel.setText(String.format("%1.0f", this.awsRefreshSlider.getValue()) + " s");
        } else {
            this.awsRefreshLabel.setText("OFF");
        }
    }

    /**
     * Change user API refresh interval
     */
    @FXML
    public void updateUserAPIRefreshInterval() {

        // Same rule as the AWS label: above 60 shows rounded seconds, otherwise "OFF".
        if (this.userAPIRefreshSlider.getValue() > 60) {
            this.userAPiRefreshLabel.setText(String.format("%1.0f", this.userAPIRefreshSlider.getValue()) + " s");
        } else {
            this.userAPiRefreshLabel.setText("OFF");
        }
    }

    /**
     * Check AWS credential
     */
    @FXML
    public void checkAwsCredential() {

        // Each selected region is tested with the key fields' current text; the first exception or
        // failed result stops the loop with an error, and "Tested OK" appears only when every
        // region passes.
        final ObservableList<String> rowsToBeSaved = this.allAWSZonesList.getSelectionModel().getSelectedItems();
        // An empty selection is rejected before any test runs.
        if( rowsToBeSaved != null && !rowsToBeSaved.isEmpty() ) {
            for (String region : rowsToBeSaved) {
                boolean result = false;
                try {
                    result = this.realLoadCompanionService.testAwsCredential(this.awsAccessKeyID.getText(), this.awsAccessKeySecret.getText(), region);
                } catch (RuntimeException e) {
                    this.successMessageAwsLabel.setText("");
                    this.errorMessageAwsLabel.setText("An unexpected system error occurs. Please try again later.");
                    return;
                }
                if (!result) {
                    this.successMessageAwsLabel.setText("");
                    this.errorMessageAwsLabel.setText("Incorrect credential");
                    return;
                }
            }

            this.successMessageAwsLabel.setText("Tested OK");
            this.errorMessageAwsLabel.setText("");
        }else{
            this.successMessageAwsLabel.setText("");
            this.errorMessageAwsLabel.setText("Please choose at least one region.");
        }
    }

    /**
     * Open help page for general settings
     */
    @FXML
    public void helpGeneralTab() {
        // Opens the help page through the application's HostServices, which hands it to the system
        // browser.
        this.realLoadCompanionContext.getApplication().getHostServices().showDocument(
                "https://www.vendor.example/docs/desktop-companion/settings/#general-settings");
    }

    /**
     * Open help page for AWS settings
     */
    @FXML
    public void helpAWSTab() {
        this.realLoadCompanionContext.getApplication().getHostServices().showDocument(
                "https://www.vendor.example/docs/desktop-companion/settings/#aws-settings");
    }

    /**
     * Open help page for Proxy Rec. settings
     */
    @FXML
    public void helpProxyRecTab() {
        this.realLoadCompanionContext.getApplication().getHostServices().showDocument(
                "https://www.vendor.example/docs/desktop-companion/settings/#proxy-recorder-settings");
    }

    /**
     * Resets UserAPI settings
     */
    @FXML
    public void resetUserAPISettings() {

        PortalAccount selectedPortalAccount = this.environmentSettingFilter.getSelectionModel().getSelectedItem();
        // Id -1 marks the placeholder: the section switches to create mode, with the empty name
        // field shown, the default portal URL, no token, the default refresh interval, save
        // disabled and only the create button visible.
        if(selectedPortalAccount.getId() == -1){
            this.environmentName.setText("");
            this.environmentName.setVisible(true);
            this.userApiUrl.setText("https://portal.vendor.example/RemoteUserAPI");
            this.userApiToken.setText("");
            // The default interval is kept as text and parsed here, so it must be a valid double.
            this.userAPIRefreshSlider.setValue(Double.parseDouble(SettingsName.USER_API_REFRESH_INTERVAL.getDefaultValue()));
            this.saveAndCloseButton.setDisable(true);
            this.createPortalAccountButton.setVisible(true);
            this.deletePortalAccountButton.setVisible(false);

        }else{
            // For a stored account the fields show its values, the name field is hidden, and
            // deletion is offered instead of creation.
            this.environmentName.setText("");
            this.environmentName.setVisible(false);
            this.userApiUrl.setText(selectedPortalAccount.getUrl());
            this.userApiToken.setText(selectedPortalAccount.getAuthenticationToken());
            this.userAPIRefreshSlider.setValue(selectedPortalAccount.getRefreshInterval());
            this.saveAndCloseButton.setDisable(false);
            this.createPortalAccountButton.setVisible(false);
            this.deletePortalAccountButton.setVisible(true);
        }
    }

    /**
     * Creates a new portal account
     */
    @FXML
    public void createPortalAccount() {

        try {
            // Uses the name, URL, token and interval as entered; the account list is reloaded
            // below whether creation succeeded or failed.
            this.realLoadCompanionService.createPortalAccount(environmentName.getText(), userApiUrl.getText(), userApiToken.getText(), userAPIRefreshSlider.getValue());
            this.successMessageLabel.setText("Created");
            this.errorMessageLabel.setText("");

        } catch (RuntimeException e){
            this.successMessageLabel.setText("");
            this.errorMessageLabel.setText("Creating failed");
        }

        processPostPortalAccountUpdateTasks();

        // Save is enabled last, after the reload has reset the user API section.
        this.saveAndCloseButton.setDisable(false);
    }

    /**
     * Deletes the selected portal account
     */
    @FXML
    public void deletePortalAccount() {

        PortalAccount portalAccount = this.environmentSettingFilter.getSelectionModel().getSelectedItem();
        try {
            // Removes the account by its id; the reload after the try runs in both outcomes.
            this.realLoadCompanionService.removePortalAccount(portalAccount.getId());
            this.successMessageLabel.setText("Deleted");
            this.errorMessageLabel.setText("");

        } catch (RuntimeException e){
            this.successMessageLabel.setText("");
            this.errorMessageLabel.setText("Deleting failed");
        }
        processPostPortalAccountUpdateTasks();
    }

    /**
     * Initialise settings
     */
    public void initialisePreferences() {

        // initialise setting fields
        this.inputFolderTextField.setText(this.realLoadCompanionService.getSetting(SettingsName.INPUT_DIRECTORY));
        // Settings are copied into the controls as stored text; only the boolean, interval and
        // font size values are converted.
        this.outputFolderTextField.setText(this.realLoadCompanionService.getSetting(SettingsName.OUTPUT_DIRECTORY));
        this.awsAccessKeyID.setText(this.realLoadCompanionService.getSetting(SettingsName.AWS_ACCESS_KEY_ID));
        this.awsAccessKeySecret.setText(this.realLoadCompanionService.getSetting(SettingsName.AWS_SECRET_ACCESS_KEY));
        this.agentSecret.setText(this.realLoadCompanionService.getSetting(SettingsName.AGENT_SECRET));
        this.awsInstanceType.setText(this.realLoadCompanionService.getSetting(SettingsName.AWS_DEFAULT_INSTANCE_TYPE));
        this.debugHttpHeaders.setSelected(Boolean.parseBoolean(this.realLoadCompanionService.getSetting(SettingsName.DEBUG_HTTP_HEADERS)));
        this.dumpProxyServerStatesIntervalSeconds.setText(this.realLoadCompanionService.getSetting(SettingsName.DUMP_PROXY_SERVER_STATES_INTERVAL_SECONDS));
        this.proxyBackendServerEndPortRange.setText(this.realLoadCompanionService.getSetting(SettingsName.PROXY_BACKEND_SERVER_END_PORT_RANGE));
        this.proxyBackendServerStartPortRange.setText(this.realLoadCompanionService.getSetting(SettingsName.PROXY_BACKEND_SERVER_START_PORT_RANGE));
        this.proxyPort.setText(this.realLoadCompanionService.getSetting(SettingsName.PROXY_PORT));
        // The stored AWS refresh interval must parse as a double, and below the font size as an
        // int, or a NumberFormatException stops initialisation at that point.
        this.awsRefreshSlider.setValue(Double.parseDouble(this.realLoadCompanionService.getSetting(SettingsName.AWS_REFRESH_INTERVAL)));
        this.textEditorTextField.setText(this.realLoadCompanionService.getSetting(SettingsName.TEXT_EDITOR));
        this.monitoringUnfoldAllTickbox.setSelected(Boolean.parseBoolean(this.realLoadCompanionService.getSetting(SettingsName.MONITORING_UNFOLD_ALL)));
        this.monitoringFontSize.getValueFactory().setValue(Integer.parseInt(this.realLoadCompanionService.getSetting(SettingsName.MONITORING_TABLE_FONT_SIZE)));

        // The region list is rebuilt on each call from every region the AWS SDK defines, using
        // each region's string form, then sorted so stored names can be matched.
        this.allAWSZonesList.getItems().clear();
        Region.regions().forEach( (region1) -> {
            this.allAWSZonesList.getItems().add(region1.toString());
        });
        this.allAWSZonesList.getItems().sort(Comparator.naturalOrder());


        String commaSeparatedRegions = this.realLoadCompanionService.getSetting(SettingsName.AWS_REGIONS);
        String[] regions = null;
        // A null or blank stored value leaves regions null, so no region is selected.
        if(commaSeparatedRegions != null && !commaSeparatedRegions.isBlank()) {
            regions = commaSeparatedRegions.split(",");
        }
        MultipleSelectionModel selectionModel = this.allAWSZonesList.getSelectionModel();
        // Multiple mode must be set before selecting, or each select call would replace the
        // previous one; clearing first drops any selection left from an earlier call.
        selectionModel.setSelectionMode(SelectionMode.MULTIPLE);
        selectionModel.clearSelection();
        if(regions != null && regions.length>0) {
            for (String region : regions) {
                // Each stored name is selected by value, e.g. "eu-west-1,us-west-2" selects those
                // two entries.
                selectionModel.select(region);
            }
        }

        // Typing non-integer text into the spinner editor sets the value to null, which
        // saveAndClose turns into the default font size.
        this.monitoringFontSize.getEditor().textProperty().addListener((observableValue, oldValue, newValue) -> {

            if(newValue != null) {
                try {
                    Integer.parseInt(newValue);

                } catch (NumberFormatException nfe) {
                    this.monitoringFontSize.getValueFactory().setValue(null);
                }
            }
        });

        this.monitoringFontSize.valueProperty().addListener((observableValue, oldValue, newValue) -> {

            if(newValue == null) {
                this.monitoringFontSize.getValueFactory().setValue(null);
            }
        });

        // clear message fields
        this.successMessageLabel.setText("");
        this.errorMessageLabel.setText("");
        this.successMessageAwsLabel.setText("");
        this.errorMessageAwsLabel.setText("");

        // set refresh interval labels
        this.updateAWSEC2RefreshInterval();
        this.updateUserAPIRefreshInterval();

        // The placeholder and stored accounts fill the combo with the active account selected, and
        // resetUserAPISettings then fills the user API fields from that selection.
        List<PortalAccount> portalAccountList = this.realLoadCompanionService.retrievePortalAccounts();
        PortalAccount portalAccount = this.realLoadCompanionService.getActivePortalAccount();
        this.refreshEnvironmentSettingsFilter(portalAccountList, portalAccount);

        this.resetUserAPISettings();
    }

    //////////////////////////
    // Private methods
    //////////////////////////

    public void setStage(Stage stage) {
        // This stage owns the file choosers and is closed by saveAndClose.
        this.stage = stage;
    }

    /**
     * Runs after a create or delete: reloads the accounts and the active one from the service,
     * refreshes this dialog's combo and user API fields, and passes the same list to the main
     * window's environment filter so both stay in step.
     */
    private void processPostPortalAccountUpdateTasks() {

        List<PortalAccount> portalAccountList = this.realLoadCompanionService.retrievePortalAccounts();
        PortalAccount activePortalAccount = this.realLoadCompanionService.getActivePortalAccount();
        this.refreshEnvironmentSettingsFilter(portalAccountList, activePortalAccount);
        this.resetUserAPISettings();

        this.realLoadCompanionContext.getMainWindowController().refreshEnvironmentMainFilter(portalAccountList, activePortalAccount);
    }

    private void refreshEnvironmentSettingsFilter(List<PortalAccount> portalAccountList, PortalAccount activePortalAccount) {

        // remove onAction reaction to populate ComboBox
        EventHandler<ActionEvent> handler = this.environmentSettingFilter.getOnAction();
        // The onAction handler is detached while the items are rebuilt, so clearing and refilling
        // the combo does not fire it, and reattached afterwards.
        this.environmentSettingFilter.setOnAction(null);

        // set Portal Accounts to the environment filter
        this.environmentSettingFilter.getItems().clear();
        // The id -1 placeholder goes first; resetUserAPISettings treats selecting it as create
        // mode.
        this.environmentSettingFilter.getItems().add(new PortalAccount(-1, "Enter a new name", null, null, -1));
        this.environmentSettingFilter.getItems().addAll(portalAccountList);

        // now reinstall the onAction
        this.environmentSettingFilter.setOnAction(handler);

        // Selection happens after the handler is back, so if it changes the combo's value the
        // handler runs, since a ComboBox fires onAction on value changes.
        this.environmentSettingFilter.getSelectionModel().select(activePortalAccount);
    }
}
