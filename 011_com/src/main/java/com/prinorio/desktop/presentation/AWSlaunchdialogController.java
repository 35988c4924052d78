/*
 * Controller for the dialog that launches an EC2 instance from the AMI, region and security group
 * shown in its labels. launch combines that label text with the agent secret and default instance
 * type from the settings and the slider's auto-shutdown minutes, then asks the service to start
 * the instance. On success it closes the dialog, schedules an instance-list refresh and confirms
 * with an alert; on failure it shows an error and disables the launch button. launch reads the
 * labels' text directly, so they must be filled before the user presses launch.
 */
package com.prinorio.desktop.presentation;

import com.prinorio.awsclient.AWSInstanceElement;
import com.prinorio.desktop.model.SettingsName;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Slider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;

@Controller("aWSlaunchdialogController")
public class AWSlaunchdialogController  extends CommonController implements Initializable {

	private static final Logger logger = LoggerFactory.getLogger(AWSlaunchdialogController.class);

	@FXML
	private Label regionLabel;
	@FXML
	private Label instanceTypeLabel;
	@FXML
	private Label sgLabel;
	@FXML
	private Label AMIIDLabel;
	@FXML
	private Label agentSecretLabel;
	@FXML
	private Label errorMessageLabel;
	@FXML
	private Button launchButton;
	@FXML
	private Label awsInstanceTerminationIntervalLabel;
	@FXML
	private Slider awsInstanceTerminationIntervalSlider;

	@Override
	public void initialize(URL url, ResourceBundle rb) {
	}

	@FXML
	public void launch() {
		// retrieve the agent secret
		String AGENT_SECRET = realLoadCompanionService.getSetting(SettingsName.AGENT_SECRET);
		String instanceType = realLoadCompanionService.getSetting(SettingsName.AWS_DEFAULT_INSTANCE_TYPE);

		// build the AWSinstanceElement object
		AWSInstanceElement ae = new AWSInstanceElement();
		ae.setInstanceName("Name");
		ae.setImageAMIID(AMIIDLabel.getText());
		ae.setAwsRegion(regionLabel.getText());
		ae.setSecurityGroup(sgLabel.getText());
		ae.setAgentSecret(AGENT_SECRET);
		ae.setInstanceType(instanceType);
		// The cast truncates the slider value, e.g. 29.7 is sent as 29 minutes.
		ae.setAutoShutdownMinutes((int)awsInstanceTerminationIntervalSlider.getValue());

		// Only failures from startAwsInstance onward are caught; a RuntimeException raised while
		// reading settings or filling the element above would propagate out of this handler.
		try {
			realLoadCompanionService.startAwsInstance(ae);
			// clearing the text to indicate in case the launch was successful
			errorMessageLabel.setText("");
			launchButton.setDisable(false);
			// hide the dialog
			sgLabel.getScene().getWindow().hide();
			// refresh the AWS ec2 instances asynchronously
			realLoadCompanionScheduler.executeRefreshAwsInstancesTaskAsync();
			// launching success should send an alert to the user
			Alert alert = new Alert(Alert.AlertType.INFORMATION);
			alert.setTitle("AWS EC2 instance launched");
			alert.setHeaderText(null);
			alert.setContentText("The Measuring Agent was launched in region " + regionLabel.getText());
			// showAndWait blocks this handler until the user closes the alert; by then the dialog
			// is already hidden and the refresh already scheduled.
			alert.showAndWait();

		} catch(RuntimeException e) {
			// changes the label,so the user knows something went wrong

			String errorMessage = "Something went wrong... Please try other AMIs or the same AMI later";
			// The full exception goes only to the log, while the user sees just the fixed text.
			logger.error(errorMessage, e);
			errorMessageLabel.setText(errorMessage);
			// disable the button
			launchButton.setDisable(true);
		}
	}

	@FXML
	public void cancel() {
		// hide the dialog
		sgLabel.getScene().getWindow().hide();
	}

	@FXML
	public void updateAWSTerminationInterval() {
		// Any value above 0 is rounded to whole minutes by %1.0f, e.g. 29.7 reads "30 minutes"; 0
		// or below reads OFF.
		if (awsInstanceTerminationIntervalSlider.getValue() > 0) {
			awsInstanceTerminationIntervalLabel.setText(String.format("%1.0f",awsInstanceTerminationIntervalSlider.getValue())+" minutes");
		} else {
			awsInstanceTerminationIntervalLabel.setText("OFF");
		}
	}

	public Label getRegionLabel() {
		return regionLabel;
	}

	public Label getInstanceTypeLabel() {
		return instanceTypeLabel;
	}

	public Label getSgLabel() {
		return sgLabel;
	}

	public Label getAMIIDLabel() {
		return AMIIDLabel;
	}

	public Label getAgentSecretLabel() {
		return agentSecretLabel;
	}

	public Label getErrorMessageLabel() {
		return errorMessageLabel;
	}

	public Button getLaunchButton() {
		return launchButton;
	}

}
