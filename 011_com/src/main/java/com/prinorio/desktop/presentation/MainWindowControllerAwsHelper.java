/*
 * Backs the AWS and measuring-agent tabs of the main window: each public method takes the JavaFX
 * controls it needs, reads the current selection or filter values, calls the inherited companion
 * service, context and scheduler, and then updates the controls or shows an error alert. Image
 * listing and filtering share one path: AMIs come from the service, pass through
 * convertAwsImagesForDisplay and fill the images table, and the version and zone combo boxes start
 * with a single-space entry that selectAWSFilter reads as "no filter". Actions that change
 * instances or agents start an asynchronous refresh task instead of updating tables directly.
 */
package com.prinorio.desktop.presentation;

import com.prinorio.awsclient.AWSInstanceElement;
import com.prinorio.desktop.businesslogic.TransportClientException;
import com.prinorio.desktop.model.AWSImageElement;
import com.prinorio.desktop.model.AvailableElasticIP;
import com.prinorio.desktop.model.AwsImage;
import com.prinorio.desktop.model.MeasuringAgent;
import com.prinorio.desktop.model.SettingsName;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;

import javafx.collections.ObservableList;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.ChoiceDialog;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Tab;
import javafx.scene.control.TableView;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.stage.Modality;
import javafx.stage.Stage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

import software.amazon.awssdk.services.ec2.model.Address;
import software.amazon.awssdk.services.ec2.model.DescribeAddressesResponse;

/**
 * Spring bean under this explicit name; it keeps no state of its own besides the logger, and all
 * service, context and scheduler access goes through fields inherited from
 * AbstractMainWindowControllerHelper.
 */
@Component("mainWindowControllerAwsHelper")
public class MainWindowControllerAwsHelper extends AbstractMainWindowControllerHelper{

    private static final Logger logger = LoggerFactory.getLogger(MainWindowControllerAwsHelper.class);


    /**
     * Re-fetches the AMIs on every call rather than filtering the rows already shown, then applies
     * the two combo values as filters combined with AND.
     */
    public void selectAWSFilter(TableView<AWSImageElement> awsImagesTable, ComboBox agentVersionFilter, ComboBox awsZoneFilter) {

        Set<AwsImage> awsImageList = realLoadCompanionService.getAwsAmis(realLoadCompanionContext.getMinimumRequiredMeasuringAgentVersion());
        List<AWSImageElement> awsImages = convertAwsImagesForDisplay(awsImageList);

        // Cleared only after the fetch, so if getAwsAmis throws, the table keeps its previous
        // rows.
        awsImagesTable.getItems().clear();

        String selectedVersion = (String) agentVersionFilter.getValue();
        String selectedZone = (String) awsZoneFilter.getValue();

        // The single-space string is the blank first item the combos are filled with, so choosing
        // it behaves like no selection at all.
        boolean isSelectedVersionNullOrWhitespace = ( selectedVersion == null || " ".equals(selectedVersion));
        boolean isSelectedZoneNullOrWhitespace = ( selectedZone == null || " ".equals(selectedZone));
        // Four cases: no filter, zone only, version only, or both. For example, version " " and
        // zone "eu-west-1" takes the zone-only branch and adds just the images whose region equals
        // "eu-west-1".
        if( isSelectedVersionNullOrWhitespace && isSelectedZoneNullOrWhitespace){
            awsImagesTable.getItems().addAll(awsImages);
        }else if(isSelectedVersionNullOrWhitespace){
            Stream<AWSImageElement> awsImageElementsStream = awsImages.stream();
            awsImageElementsStream.filter(awsImageElement -> {
                // Images with a null or blank region never match a chosen zone.
                return awsImageElement.getRegion() != null
                        && !awsImageElement.getRegion().isBlank()
                        && awsImageElement.getRegion().equals(selectedZone);
            }).forEach( awsImageElement -> awsImagesTable.getItems().add(awsImageElement));

        }else if(isSelectedZoneNullOrWhitespace){
            Stream<AWSImageElement> awsImageElementsStream = awsImages.stream();
            awsImageElementsStream.filter(awsImageElement -> {
                // Images with a null or blank version never match a chosen version.
                return awsImageElement.getImageVersion() != null
                        && !awsImageElement.getImageVersion().isBlank()
                        && awsImageElement.getImageVersion().equals(selectedVersion);
            }).forEach( awsImageElement -> awsImagesTable.getItems().add(awsImageElement));
        }else{
            Stream<AWSImageElement> awsImageElementsStream = awsImages.stream();
            awsImageElementsStream.filter(awsImageElement -> {
                // Both values must match exactly; a blank version or blank region on an image
                // excludes it.
                return awsImageElement.getImageVersion() != null
                        && !awsImageElement.getImageVersion().isBlank()
                        && awsImageElement.getImageVersion().equals(selectedVersion)
                        && awsImageElement.getRegion() != null
                        && !awsImageElement.getRegion().isBlank()
                        && awsImageElement.getRegion().equals(selectedZone);
            }).forEach( awsImageElement -> awsImagesTable.getItems().add(awsImageElement));
        }
    }

    /**
     * Runs the launch dialog's preparation: validates settings, opens the dialog for the selected
     * AMI, creates a security group in the AMI's region, and on success adds that region to the
     * stored region list and the zone filter.
     */
    public void launchAwsAgentInstance(Scene awsLaunchScene, ComboBox awsZoneFilter, TableView<AWSImageElement> awsImagesTable, AWSlaunchdialogController awsLaunchDialogController) {

        // The agent secret is checked before the AWS credentials, so when both are missing only
        // this alert appears.
        if (realLoadCompanionService.getSetting(SettingsName.AGENT_SECRET).isEmpty()) {
            Alert alert = new Alert(Alert.AlertType.ERROR);
            alert.setTitle("Agent Secret Not Set");
            alert.setHeaderText(null);
            alert.setContentText("Please configure the Agent Secret in the Settings menu.");
            alert.showAndWait();
            return;
        }
        if (!realLoadCompanionContext.isValidAwsCredential()) {
            Alert alert = new Alert(Alert.AlertType.ERROR);
            alert.setTitle("Invalid AWS Credentials");
            alert.setHeaderText(null);
            alert.setContentText("Make sure you've configured valid AWS credentials in the Settings menu.");
            alert.showAndWait();
            return;
        }


        // With no AMI selected the method does nothing, and no message is shown.
        AWSImageElement selectedAmi = (AWSImageElement) awsImagesTable.getSelectionModel().getSelectedItem();

        if(selectedAmi != null){
            /* Show Launch Dialog */
            Stage stage = new Stage();
            stage.initModality(Modality.APPLICATION_MODAL);
            stage.setScene(awsLaunchScene);
            // show() does not block, so the labels below are filled while the modal dialog is
            // already visible.
            stage.show();

            /* Set the values for label in the AWS Launch Dialog */
            awsLaunchDialogController.getInstanceTypeLabel().setText(realLoadCompanionService.getSetting(SettingsName.AWS_DEFAULT_INSTANCE_TYPE));
            awsLaunchDialogController.getRegionLabel().setText(selectedAmi.getRegion());
            // Placeholder text shown until the security group call returns; it is overwritten only
            // on success.
            awsLaunchDialogController.getSgLabel().setText("Initializing...");
            awsLaunchDialogController.getAMIIDLabel().setText(selectedAmi.getImageId());
            awsLaunchDialogController.getAgentSecretLabel().setText(realLoadCompanionService.getSetting(SettingsName.AGENT_SECRET));

            /* Create SG for AWS launch dialog. Return NULL if an error occurs */
            String sg = null;
            String errorMessage = "Something went wrong... Please try other AMIs or the same AMI later";
            // Runtime failures are logged and treated the same as a null result, so the dialog
            // stays open with an error instead of propagating the exception.
            try{
                sg = realLoadCompanionService.createAwsSecurityGroup(selectedAmi.getRegion());

            }catch (RuntimeException e){
                logger.error(errorMessage, e);
            }

            // Without a security group the Launch button is disabled, so the dialog cannot start
            // an instance.
            if(sg == null){
                awsLaunchDialogController.getErrorMessageLabel().setText(errorMessage);
                awsLaunchDialogController.getLaunchButton().setDisable(true);
            }else{
                awsLaunchDialogController.getSgLabel().setText(sg);
                awsLaunchDialogController.getErrorMessageLabel().setText("");
                awsLaunchDialogController.getLaunchButton().setDisable(false);

                /*
                 * Since a new region is available for Launching an Agent, the AWS zone filter should be updated to incorporate
                 * the new region.
                 */
                String commaSeparatedRegions = realLoadCompanionService.getSetting(SettingsName.AWS_REGIONS);

                // Only a region not yet in the stored comma-separated list is appended and saved.
                // Example: setting "eu-west-1" and AMI region "us-east-1" gives
                // "eu-west-1,us-east-1".
                if(!commaSeparatedRegions.contains(selectedAmi.getRegion())){
                    commaSeparatedRegions = commaSeparatedRegions + "," + selectedAmi.getRegion();

                    /* We now save the AWS regions with the new region added into SETTINGS table */
                    realLoadCompanionService.saveSetting(SettingsName.AWS_REGIONS, commaSeparatedRegions );
                    // Reads the setting back after saving so the combo is built from what was
                    // actually stored.
                    commaSeparatedRegions = realLoadCompanionService.getSetting(SettingsName.AWS_REGIONS);

                    // The TreeSet removes duplicates and sorts the regions, so the example above
                    // yields the combo items " ", "eu-west-1", "us-east-1".
                    TreeSet<String> awsZoneFilterSet = new TreeSet<>();
                    String[] regions = null;
                    if( commaSeparatedRegions != null &&  !commaSeparatedRegions.isBlank()) {
                        regions = commaSeparatedRegions.split(",");
                    }

                    if (regions != null && regions.length > 0) {
                        for (String region : regions) {
                            awsZoneFilterSet.add(region);
                        }
                    }

                    awsZoneFilter.getItems().clear();
                    // The single-space entry is put back first so selectAWSFilter can still be
                    // used without a zone.
                    awsZoneFilter.getItems().add(" ");
                    awsZoneFilterSet.forEach((String awsZone) -> awsZoneFilter.getItems().add(awsZone));
                }

            }
        }
    }

    /**
     * Acts on the single selected row only; it asks the service to stop that instance in its own
     * region and then schedules a refresh so the table shows the new state.
     */
    public void terminateAwsInstances(TableView<AWSInstanceElement> awsInstancesTable) {

        /* Get the selected agents from TableView */
        AWSInstanceElement selectedInstances = (AWSInstanceElement) awsInstancesTable.getSelectionModel().getSelectedItem();

        if(selectedInstances != null){
            /* Call Companion Service to terminate an Instance */
            realLoadCompanionService.stopAwsInstance(selectedInstances.getInstanceId(), selectedInstances.getAwsRegion());

            /* Execute an ASYNC task that fetches the latest state of the AWS Instances */
            realLoadCompanionScheduler.executeRefreshAwsInstancesTaskAsync();
        }
    }

    /**
     * Offers the elastic IPs in the instance's region that are not yet associated and links the
     * chosen one to the selected instance.
     */
    public void assignElasticIP(TableView<AWSInstanceElement> awsInstancesTable){
        /* Get the selected agents from TableView */
        AWSInstanceElement selectedInstances = (AWSInstanceElement) awsInstancesTable.getSelectionModel().getSelectedItem();

        if(selectedInstances != null){

            DescribeAddressesResponse availableElasticIPs = realLoadCompanionService.describeAddresses(selectedInstances.getAwsRegion());

            ArrayList<AvailableElasticIP> eligibleElasticIPs = new ArrayList<>();
            for (Address a : availableElasticIPs.addresses()){
                // A null association id marks an address that is not attached to anything; only
                // those are offered.
                if(a.associationId() == null){
                    AvailableElasticIP aIP = new AvailableElasticIP(a.publicIp(), a.allocationId(), a.domainAsString());
                    eligibleElasticIPs.add(aIP);
                }
            }

            // With no free address the user gets an alert and no dialog is opened.
            if(eligibleElasticIPs.size() <=0){
                Alert alert = new Alert(Alert.AlertType.ERROR);
                alert.setTitle("No elastic IP available");
                alert.setHeaderText(null);
                alert.setContentText("There is no unassigned elastic IP in the selected AWS Region. Can't proceed.");
                alert.showAndWait();
                return;
            }

            /* Create a dropdown dialog with a list of IPs */
            ChoiceDialog d = new ChoiceDialog( eligibleElasticIPs.get(0) , eligibleElasticIPs );

            d.setHeaderText("Select elastic IP to assign");
            d.setContentText("IP address ");



            Optional<Address> o = d.showAndWait();

            // The result is empty when the dialog is cancelled, in which case nothing is assigned
            // or refreshed.
            if( !o.isEmpty() ){

                /* Assign the selected elastic IP to the instance */
                realLoadCompanionService.associateElasticIpToInstance(selectedInstances.getAwsRegion(),
                        selectedInstances.getInstanceId(),
                        ((AvailableElasticIP)d.getSelectedItem()).getAllocationID());



                /* Refresh the AWS Instances asynchronously */
                realLoadCompanionScheduler.executeRefreshAwsInstancesTaskAsync();
            }
        }
    }



    /**
     * Fills the images table and both filter combos when the tab is selected and does nothing when
     * it is not. The minimum agent version comes from the context passed in, which shadows the
     * inherited field.
     */
    public void awsTabSelected(RealLoadCompanionContext realLoadCompanionContext, Tab awsTab, TableView<AWSImageElement> awsImagesTable, ComboBox agentVersionFilter, ComboBox awsZoneFilter) {
        if(awsTab.isSelected()) {
            // Starting with an empty set means a failed fetch leaves the table empty and the
            // version filter holding only the blank entry.
            Set<AwsImage> awsImages = new TreeSet<>();

            /* Just to ensure that the AWS Tab can Load even if retrieving the AMIs fails */
            try {
                awsImages = realLoadCompanionService.getAwsAmis(realLoadCompanionContext.getMinimumRequiredMeasuringAgentVersion());
            }catch (RuntimeException e){
                logger.error("An unexpected error occurs while retrieving AWS AMIs", e);
            }

            List<AWSImageElement> awsImageElementList = convertAwsImagesForDisplay(awsImages);
            // setAll replaces the whole row list instead of appending to it.
            awsImagesTable.getItems().setAll(awsImageElementList);

            /* Populate Version and Zone filters for AWS Instances screen. */

            TreeSet<String> agentVersionFilterSet = new TreeSet<>();
            TreeSet<String> awsZoneFilterSet = new TreeSet<>();
            // Versions come from the fetched images, sorted and without duplicates; zones come
            // from the stored region setting instead of from the images.
            awsImages.forEach((awsImage)-> agentVersionFilterSet.add(awsImage.getImageVersion()));

            String[] awsRegions = null;
            String commaSeparatedRegions = realLoadCompanionService.getSetting(SettingsName.AWS_REGIONS);
            // A null or blank setting leaves awsRegions null, so the zone combo ends up with only
            // the blank entry.
            if( commaSeparatedRegions != null &&  !commaSeparatedRegions.isBlank()){
                awsRegions = commaSeparatedRegions.split(",");
            }

            if(awsRegions != null){
                for(String region :awsRegions){
                    awsZoneFilterSet.add(region);
                }
            }

            // Both combos are rebuilt from scratch with the blank entry first, matching what
            // selectAWSFilter treats as "no filter".
            agentVersionFilter.getItems().clear();
            agentVersionFilter.getItems().add(" ");
            agentVersionFilterSet.forEach((String agentVersion) -> agentVersionFilter.getItems().add(agentVersion));

            awsZoneFilter.getItems().clear();
            awsZoneFilter.getItems().add(" ");
            awsZoneFilterSet.forEach((String awsZone) -> awsZoneFilter.getItems().add(awsZone));

        }

    }

    /**
     * Starts the asynchronous instance refresh only when the context reports valid AWS
     * credentials; otherwise it shows an alert and returns.
     */
    public void refreshAWSInstances() {
        if (!realLoadCompanionContext.isValidAwsCredential()) {
            Alert alert = new Alert(Alert.AlertType.ERROR);
            alert.setTitle("Invalid AWS Credentials");
            alert.setHeaderText(null);
            alert.setContentText("Make sure you've configured valid AWS credentials in the Settings menu.");
            alert.showAndWait();
            return;
        }

        realLoadCompanionScheduler.executeRefreshAwsInstancesTaskAsync();
    }

    /**
     * Puts the selected instance's public IP on the system clipboard as plain text; with no
     * selection the clipboard is left unchanged.
     */
    public void copyAWSImageIPtoClipBoard(TableView<AWSInstanceElement> awsInstancesTable) {

        AWSInstanceElement selectedInstances = (AWSInstanceElement) awsInstancesTable.getSelectionModel().getSelectedItem();

        if(selectedInstances != null){
            //We create a ClipboardContent where we will then place our text
            final ClipboardContent content = new ClipboardContent();
            content.putString(selectedInstances.getInstancePublicIP());
            //The clipboard is accessed from here and the ClipboardContent is set
            final Clipboard clipboard = Clipboard.getSystemClipboard();
            clipboard.setContent(content);
        }

    }

    /**
     * Same as the IP copy but places the instance id on the clipboard.
     */
    public void copyAWSInstanceIDtoClipBoard(TableView<AWSInstanceElement> awsInstancesTable) {

        AWSInstanceElement selectedInstances = (AWSInstanceElement) awsInstancesTable.getSelectionModel().getSelectedItem();

        if(selectedInstances != null){
            //We create a ClipboardContent where we will then place our text
            final ClipboardContent content = new ClipboardContent();
            content.putString(selectedInstances.getInstanceId());
            //The clipboard is accessed from here and the ClipboardContent is set
            final Clipboard clipboard = Clipboard.getSystemClipboard();
            clipboard.setContent(content);
        }

    }

    /**
     * Guards the agent refresh with the portal API credential check; deregisterMeasuringAgent also
     * goes through this method after deleting an agent.
     */
    public void refreshMeasuringAgents(){
        if (!realLoadCompanionContext.isValidUserApiCredential()) {
            Alert alert = new Alert(Alert.AlertType.ERROR);
            alert.setTitle("Invalid Portal API Credentials");
            alert.setHeaderText(null);
            alert.setContentText("Make sure you've configured valid Portal API credentials in the Settings menu.");
            alert.showAndWait();
            return;
        }

        /* Execute measuring agents refresh task asynchronously */
        realLoadCompanionScheduler.executeRefreshMeasuringAgentsTaskAsync();
    }

    /**
     * Registers the selected AWS instance as a measuring agent with the portal, after checking
     * credentials, instance state and existing registrations.
     */
    public void registerAWSInstanceWithPortal(TableView<AWSInstanceElement> awsInstancesTable){
        AWSInstanceElement selectedAgent = (AWSInstanceElement) awsInstancesTable.getSelectionModel().getSelectedItem();

        // The credential check runs before the selection is examined, so the alert can appear even
        // when no row is selected.
        if (!realLoadCompanionContext.isValidUserApiCredential()) {
            Alert alert = new Alert(Alert.AlertType.ERROR);
            alert.setTitle("Invalid Portal API Credentials");
            alert.setHeaderText(null);
            alert.setContentText("Make sure you've configured valid Portal API credentials in the Settings menu.");
            alert.showAndWait();
            return;
        }

        // Only instances in the "running" or "pending" state qualify; any other state, or no
        // selection, exits silently.
        if( selectedAgent != null && (selectedAgent.getInstanceState().equals("running")
                || selectedAgent.getInstanceState().equals("pending")) ) {

            /* Check if the AWS instance is already registered as Measuring Agent */
            boolean alreadyRegistered = false;
            for (MeasuringAgent a : realLoadCompanionService.getMeasuringAgents()) {
                // An instance counts as registered when any agent URL contains its public IP as a
                // substring.
                if (a.getAgentUrl().contains(selectedAgent.getInstancePublicIP())) {
                    alreadyRegistered = true;
                    break;
                }
            }

            if (alreadyRegistered) {
                Alert alert = new Alert(Alert.AlertType.ERROR);
                alert.setTitle("Error registering agent");
                alert.setHeaderText(null);
                alert.setContentText("This agent is already registered with the Real Load Portal.");
                alert.showAndWait();
            } else {
                try {
                    // The refresh runs only after a successful registration; a
                    // TransportClientException skips it and shows an alert instead.
                    realLoadCompanionService.registerMeasuringAgent(selectedAgent);

                    /* Refresh Load Agents screen */
                    realLoadCompanionScheduler.executeRefreshMeasuringAgentsTaskAsync();
                }catch(TransportClientException e){
                    /* In Case there is Error contacting with Portal to Register the Agent */
                    logger.error("Error while registering agent with portal", e);
                    Alert alert = new Alert(Alert.AlertType.ERROR);
                    alert.setTitle("Error registering agent");
                    alert.setHeaderText(null);
                    alert.setContentText("An error occurred while registering the measuring agent with the Real Load Portal. Plz check the logs.");
                    alert.showAndWait();
                }
            }
        }
    }

    /**
     * Deletes the selected portal agent and then refreshes the list; if the portal credentials are
     * invalid by then, the delete has already been sent and only the refresh is replaced by an
     * alert.
     */
    public void deregisterMeasuringAgent(TableView<MeasuringAgent> portalAgentsTable){
        /* Get the selected agents from TableView */
        MeasuringAgent rowToBeDeleted = (MeasuringAgent) portalAgentsTable.getSelectionModel().getSelectedItem();

        if(rowToBeDeleted != null) {
            realLoadCompanionService.deleteMeasuringAgent(rowToBeDeleted);
           refreshMeasuringAgents();
        }
    }

    /**
     * Counts only the rows currently in the table, not fresh AWS state. For example, rows in the
     * states "running", "pending" and "RUNNING" give 2, because the comparison ignores case and
     * null states are skipped.
     */
    public long countRunningAwsInstancesOnScreen(TableView<AWSInstanceElement> awsInstancesTable){
        ObservableList<AWSInstanceElement> awsInstanceElements = awsInstancesTable.getItems();
        Stream<AWSInstanceElement> awsInstanceElementsStream = awsInstanceElements.stream();
        return awsInstanceElementsStream.filter(awsInstanceElement -> {
            return awsInstanceElement.getInstanceState() != null
                    && "running".equalsIgnoreCase(awsInstanceElement.getInstanceState());
        }).count();
    }



    /**
     * Maps each image to a table row, passing region, id, name, version and type in that order;
     * the list follows the set's iteration order, and an empty set gives an empty list.
     */
    private List<AWSImageElement> convertAwsImagesForDisplay(Set<AwsImage> awsImages) {
        List<AWSImageElement> awsImageElementList = new ArrayList<>();
        awsImages.forEach(( AwsImage awsImage)-> {
            AWSImageElement awsImageElement = new AWSImageElement(
                    awsImage.getRegion(),
                    awsImage.getImageId(),
                    awsImage.getImageName(),
                    awsImage.getImageVersion(),
                    awsImage.getImageType());
            awsImageElementList.add(awsImageElement);
        });
        return awsImageElementList;
    }

}
