package com.prinorio.desktop.presentation;

import com.prinorio.awsclient.AWSInstanceElement;
import com.prinorio.desktop.businesslogic.IncorrectCredentialException;
import com.prinorio.desktop.businesslogic.RealLoadCompanionService;
import com.prinorio.desktop.businesslogic.TransportClientException;
import com.prinorio.desktop.model.MeasuringAgent;
import com.prinorio.desktop.model.SettingsName;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.List;

import javafx.application.Platform;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * Bodies of the tasks run by RealLoadCompanionScheduler; they run on scheduler threads, not on the
 * JavaFX thread.
 */
@Component("realLoadCompanionScheduledTasks")
public class RealLoadCompanionScheduledTasks {

	private static final Logger logger = LoggerFactory.getLogger(RealLoadCompanionScheduledTasks.class);

	@Autowired
	@Qualifier("realLoadCompanionService")
	private RealLoadCompanionService realLoadCompanionService;

	@Autowired
	@Qualifier("realLoadCompanionContext")
	private RealLoadCompanionContext realLoadCompanionContext;

	/**
	 * A scheduled task to fetch the measuring agents from RealLoad and to show them to the main screen
	 */
	public void refreshMeasuringAgents() {
		// The indicator may not exist yet, for example before the main window is loaded, so it is
		// null-checked; the table below is not.
		if (realLoadCompanionContext.getMainWindowController().getPortalAgentsProgressIndicator() != null) {
			realLoadCompanionContext.getMainWindowController().getPortalAgentsProgressIndicator().setVisible(true);
		}
		List<MeasuringAgent> measuringAgents = realLoadCompanionService.getMeasuringAgents();
		if (logger.isDebugEnabled()) {
			logger.debug("measuringAgents.size()=" + measuringAgents.size());
		}

		// setAll replaces the table contents, so an empty list clears the table.
		realLoadCompanionContext.getMainWindowController().getPortalAgentsTable().getItems().setAll(measuringAgents);
		if (realLoadCompanionContext.getMainWindowController().getPortalAgentsProgressIndicator() != null) {
			realLoadCompanionContext.getMainWindowController().getPortalAgentsProgressIndicator().setVisible(false);
		}
	}

	/**
	 * A scheduled task to fetch the AWS instances from AWS and to show them to the main screen
	 */
	public void refreshAwsInstances() {
		if (realLoadCompanionContext.getMainWindowController().getAwsProgressIndicator() != null) {
			realLoadCompanionContext.getMainWindowController().getAwsProgressIndicator().setVisible(true);
		}
		List<AWSInstanceElement> awsInstances = realLoadCompanionService.refreshAwsInstances();
		if (logger.isDebugEnabled()) {
			logger.debug("awsInstances.size()=" + awsInstances.size());
		}

		realLoadCompanionContext.getMainWindowController().getAwsInstancesTable().getItems().setAll(awsInstances);
		if (realLoadCompanionContext.getMainWindowController().getAwsProgressIndicator() != null) {
			realLoadCompanionContext.getMainWindowController().getAwsProgressIndicator().setVisible(false);
		}
	}

	/**
	 * A scheduled task to refresh the project explorer tree on the main screen
	 */
	public void refreshProjectExplorer(boolean forceRefresh, boolean isFirstLoading) {
		if (realLoadCompanionContext.getMainWindowController().getProjectExplorerProgressIndicator() != null) {
			realLoadCompanionContext.getMainWindowController().getProjectExplorerProgressIndicator().setVisible(true);
		}

		realLoadCompanionContext.getMainWindowController().refreshProjectExplorer(forceRefresh, isFirstLoading);

		if (realLoadCompanionContext.getMainWindowController().getProjectExplorerProgressIndicator() != null) {
			realLoadCompanionContext.getMainWindowController().getProjectExplorerProgressIndicator().setVisible(false);
		}
	}

	/**
	 * A scheduled task to subscribe to the monitoring of Test Job Groups and Test Jobs
	 */
	public void subscribeMonitoringGroupsAndJobs() {
		realLoadCompanionContext.getMainWindowController().subscribeMonitoringGroupsAndJobs();
	}

	/**
	 * A scheduled task to check whether AWS API credentials are correct or not, then
	 * setting appropriate flags according to the testing result
	 */
	public void checkAndSetAwsCredentialFlags() {
		// An empty or blank region setting, or no region setting at all, leaves awsRegions null
		// and marks the credential invalid.
		String awsAccessKeyId = realLoadCompanionService.getSetting(SettingsName.AWS_ACCESS_KEY_ID);
		String awsSecretAccessKey = realLoadCompanionService.getSetting(SettingsName.AWS_SECRET_ACCESS_KEY);
		String commaSeparatedRegions = realLoadCompanionService.getSetting(SettingsName.AWS_REGIONS);
		String[] awsRegions = null;
		if (commaSeparatedRegions != null && !commaSeparatedRegions.isBlank()) {
			// Entries are not trimmed, so "a, b" yields " b" as its second region.
			awsRegions = commaSeparatedRegions.split(",");
		}
		if (awsRegions != null && awsRegions.length > 0) {
			// Every configured region must pass; the first failure or exception marks the
			// credential invalid and stops the check.
			for (String region : awsRegions) {
				boolean result = false;
				try {
					result = realLoadCompanionService.testAwsCredential(awsAccessKeyId, awsSecretAccessKey, region);
				} catch (RuntimeException e) {
					realLoadCompanionContext.setValidAwsCredential(false);
					logger.error("An unexpected error occurs while testing AWS credential.", e);
					return;
				}
				if (! result) {
					realLoadCompanionContext.setValidAwsCredential(false);
					logger.error("Incorrect credential");
					return;
				}
			}
			// Reached only when every region passed.
			realLoadCompanionContext.setValidAwsCredential(true);
		} else {
			realLoadCompanionContext.setValidAwsCredential(false);
			logger.error("No AWS regions are configured.");
			return;
		}
		
	}

	/**
	 * A scheduled task to check whether RealLoad API credentials are correct or not, then
	 * setting appropriate flags according to the testing result
	 */
	public void checkAndSetUserApiCredentialFlags() {
		realLoadCompanionContext.getMainWindowController().checkAndSetUserApiCredentialFlags();
	}

	/**
	 * A scheduled task which, when the RealLoad API credentials are valid, fetches and stores
	 * the minimum required version of Measuring Agents and caches the available AWS AMIs list
	 */
	public void setMinimumVersionAndCacheAwsAmis() {
		if (realLoadCompanionContext.isValidUserApiCredential()) {
			String minimumRequiredMeasuringAgentVersion;
			// On failure the previously stored version is kept and used for the AMI lookup below.
			try {
				minimumRequiredMeasuringAgentVersion = realLoadCompanionService.getMinimumRequiredMeasuringAgentVersion();
				realLoadCompanionContext.setMinimumRequiredMeasuringAgentVersion(minimumRequiredMeasuringAgentVersion);
			} catch (IncorrectCredentialException e) {
				logger.error("Incorrect credential");
			} catch (RuntimeException e) {
				logger.error("An unexpected error occurs while retrieving the minimum required measuring agent version.");
			}
			
			try {
				// Clears the cache first so the next call reloads the list instead of returning
				// the stale copy.
				realLoadCompanionService.removeAwsImagesListCache();
				realLoadCompanionService.getAwsAmis(realLoadCompanionContext.getMinimumRequiredMeasuringAgentVersion());
			} catch (TransportClientException tce) {
				logger.error(tce.toString());
			}	
		}
		
	}
	
	/**
	 * A scheduled task which, when the RealLoad API credentials are valid,
	 * reloads the cached Test Job Templates list
	 */
	public void refreshTestJobTemplates() {
		if (realLoadCompanionContext.isValidUserApiCredential()) {
			try {
				// Clear-then-reload keeps the cached template list current; if the reload fails
				// the cache is left empty.
				realLoadCompanionService.removeTestJobTemplateListCache();
				realLoadCompanionService.getTestJobTemplateList();
			} catch (TransportClientException tce) {
				logger.error(tce.toString());
			}	
		}		
	}

	/**
	 * A scheduled task to check if the last updated timestamp is older than a few minutes and
	 * resubscribing the WebSocket subscriptions of the monitoring table
	 */
	public void resubscribeGalnemexWebSocket() {
		if (realLoadCompanionContext.getMainWindowController().getMonitoringLastUpdatedTimeStamp() != null) {
			String monitoringLastUpdatedText = realLoadCompanionContext.getMainWindowController().getMonitoringLastUpdatedTimeStamp().getText();
			if (monitoringLastUpdatedText != null && ! monitoringLastUpdatedText.isBlank()) {
				// Placeholder text shown before the first update; there is no timestamp to compare
				// yet.
				if ("Initializing...".equals(monitoringLastUpdatedText)) {
					return;
				}
				
				LocalDateTime currentTime = LocalDateTime.now();
				LocalDateTime monitoringLastUpdated;
				try {
					// Must match the format the main window writes, e.g. "05 March 2024 14:07:09";
					// kk is the 1-24 hour field.
					monitoringLastUpdated = LocalDateTime.parse(monitoringLastUpdatedText, DateTimeFormatter.ofPattern("dd LLLL yyyy kk:mm:ss"));
				} catch (DateTimeParseException e) {
					logger.error("The 'monitoringLastUpdatedText' is not in date time format: " + monitoringLastUpdatedText +  " Terminating the 'resubscribeGalnemexWebSocket' task...", e);
					return;
				}
				// Whole minutes only, so 3 minutes 59 seconds counts as 3 and does not yet trigger
				// a resubscribe.
				long minutesPassedSinceLastUpdated = ChronoUnit.MINUTES.between(monitoringLastUpdated, currentTime);
				if (logger.isDebugEnabled()) {
					logger.debug("currentTime=" + currentTime);
					logger.debug("monitoringLastUpdated=" + monitoringLastUpdated);
					logger.debug("minutesPassedSinceLastUpdated=" + minutesPassedSinceLastUpdated);
				}
				if (minutesPassedSinceLastUpdated > 3) {
					// Resubscribing touches the monitoring table, so it is handed to the JavaFX
					// thread.
					Platform.runLater(() -> {
						realLoadCompanionContext.getMainWindowController().resubscribeGalnemexWebSocket(realLoadCompanionContext.getMainWindowController().getMonitoringTable());
					});
				}
			}
		}
	}

}
