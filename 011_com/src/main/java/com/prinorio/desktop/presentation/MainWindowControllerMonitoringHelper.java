/*
 * Keeps a JavaFX tree table of monitoring groups and their jobs in step with a websocket feed.
 * configureMonitoringScreenComponents must run first: it installs a hidden root and binds every
 * column to a Monitoring property and a custom cell factory. subscribeMonitoringGroupsAndJobs then
 * hands the service three callbacks: refreshMonitoringTable for each incoming JSON message, plus a
 * Consumer and a Runnable that post a full resubscribe to the JavaFX thread. Each message is
 * parsed, routed by its "action" text into the service's group and job state, and the table is
 * then rebuilt from that state on the JavaFX thread. One static lock serialises message handling
 * with the table rebuild.
 */
package com.prinorio.desktop.presentation;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.prinorio.desktop.businesslogic.GalnemexExecutionStateEnum;
import com.prinorio.desktop.businesslogic.GalnemexSystemStatusEnum;
import com.prinorio.desktop.businesslogic.RealLoadCompanionMonitoringService;
import com.prinorio.desktop.model.Monitoring;
import com.prinorio.desktop.model.MonitoringGroup;
import com.prinorio.desktop.model.MonitoringJob;
import com.prinorio.desktop.model.SettingsName;
import com.prinorio.desktop.utility.JacksonUtil;
import com.prinorio.desktop.utility.LogUtil;

import java.io.IOException;
import java.text.DecimalFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.Label;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeTableCell;
import javafx.scene.control.TreeTableColumn;
import javafx.scene.control.TreeTableRow;
import javafx.scene.control.TreeTableView;
import javafx.scene.control.cell.TreeItemPropertyValueFactory;
import javafx.util.Callback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

import reactor.core.Disposable;

/**
 * Spring bean that keeps the monitoring tree table in step with the GALNEMEX websocket. Incoming
 * messages update the monitoring service's groups and jobs, and the whole table is then rebuilt
 * from that state on the JavaFX thread.
 */
@Component("mainWindowControllerMonitoringHelper")
public class MainWindowControllerMonitoringHelper extends AbstractMainWindowControllerHelper {

	/**
	 * Shown in the last-updated label until the first websocket message replaces it with a
	 * timestamp.
	 */
	public static final String LAST_UPDATED_LABEL_INITIAL_TEXT = "Initializing...";
	/**
	 * "##0.00" always prints at least one integer digit and exactly two decimals, so 99.5 becomes
	 * "99.50" and 0.125 becomes "0.13" under the default half-even rounding.
	 */
	private static final DecimalFormat twoDigitsDecimalFormat = new DecimalFormat("##0.00");
	private static final String SUBSCRIBE_TO_REAL_TIME_MONITOR_ACTION = "subscribeToRealtimeMonitor";
	private static final String MS_PER_LOOP_TEXT = "ms/loop";
	/**
	 * Static, so every instance shares it. It is held on the websocket thread while a message is
	 * processed and again on the JavaFX thread while the table is rebuilt, so a rebuild cannot
	 * interleave with a state update. Because it is reentrant, a message handled on the JavaFX
	 * thread can still take it again inside the rebuild.
	 */
	private static final ReentrantLock lock = new ReentrantLock();
	/**
	 * Used only by the last-update column cells. The last-updated label uses its own pattern,
	 * built inline in refreshMonitoringTable.
	 */
	private static final DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd-MMM-yyyy HH:mm:ss");

	private static final Logger logger = LoggerFactory.getLogger(MainWindowControllerMonitoringHelper.class);

	/**
	 * Holds the monitoring groups and jobs that every message handler reads and updates, and that
	 * the table rebuild reads. It also reads settings and owns the websocket subscription.
	 */
	@Autowired
	@Qualifier("realLoadCompanionMonitoringService")
	protected RealLoadCompanionMonitoringService realLoadCompanionMonitoringService;

	/**
	 * A private Jackson mapper used only for readTree, turning each websocket message into a
	 * JsonNode tree.
	 */
	private ObjectMapper objectMapper;

	public MainWindowControllerMonitoringHelper() {
		this.objectMapper = new ObjectMapper();
	}

	/**
	 * The function configures the UI components (TreeTable) on the monitoring
	 * screen.
	 * 
	 * @param monitoringTable
	 * @param monitoringNameColumn
	 * @param monitoringIdColumn
	 * @param monitoringSystemStatusColumn
	 * @param monitoringExecutionStateColumn
	 * @param monitoringNumOfErrorsColumn
	 * @param monitoringNumOfWarningsColumn
	 * @param monitoringExecutionIntervalColumn
	 * @param monitoringAvailabilityPercentColumn
	 * @param monitoringUpdateDateTimeColumn
	 * @param monitoringLastUpdatedTimeStamp
	 * @param monitoringAveragePassedLoopTimeColumn
	 */
	public void configureMonitoringScreenComponents(TreeTableView monitoringTable,
			TreeTableColumn monitoringNameColumn, TreeTableColumn monitoringIdColumn,
			TreeTableColumn monitoringSystemStatusColumn, TreeTableColumn monitoringExecutionStateColumn,
			TreeTableColumn monitoringNumOfErrorsColumn, TreeTableColumn monitoringNumOfWarningsColumn,
			TreeTableColumn monitoringExecutionIntervalColumn, TreeTableColumn monitoringAvailabilityPercentColumn,
			TreeTableColumn monitoringUpdateDateTimeColumn, Label monitoringLastUpdatedTimeStamp,
			TreeTableColumn monitoringAveragePassedLoopTimeColumn) {

		// The root is an empty placeholder that is never shown, so the monitoring groups added as
		// its children appear as top-level rows. It must stay expanded, or its children would not
		// be displayed.
		TreeItem<Monitoring> rootNode = new TreeItem<Monitoring>();
		rootNode.setExpanded(true);
		monitoringTable.setRoot(rootNode);
		monitoringTable.setShowRoot(false);

		// Entry can be selected using the Control- or Shift- keys while clicking the
		// mouse. The selected entries are highlighted with a different colour. However,
		// the highlight colour should not be changed, when the mouse pointer hovers over
		// an entry, to avoid confusing the user.
		monitoringTable.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
		// The font size setting is appended to the style verbatim when it is neither null nor
		// blank; otherwise only the transparent selection bar is set. The transparent selection
		// bar lets the row styles from setBackgroundColour stay visible on selected rows.
		String monitoringTableFontSizeText = realLoadCompanionMonitoringService
				.getSetting(SettingsName.MONITORING_TABLE_FONT_SIZE);
		if (monitoringTableFontSizeText != null && !monitoringTableFontSizeText.isBlank()) {
			monitoringTable.setStyle("-fx-selection-bar: transparent ;-fx-font-size: " + monitoringTableFontSizeText);
		} else {
			monitoringTable.setStyle("-fx-selection-bar: transparent");
		}

		// Each TreeItemPropertyValueFactory looks up the named property (or getter) on the row's
		// Monitoring value, so group and job rows share these columns. A property a row's class
		// lacks leaves that cell empty.
		monitoringNameColumn.setCellValueFactory(new TreeItemPropertyValueFactory<Monitoring, String>("monitoringName"));
		monitoringNameColumn.setCellFactory(stringTypeColumnCallback);

		monitoringIdColumn.setCellValueFactory(new TreeItemPropertyValueFactory<Monitoring, Long>("monitoringId"));
		monitoringIdColumn.setCellFactory(longTypeColumnCallback);

		monitoringSystemStatusColumn
				.setCellValueFactory(new TreeItemPropertyValueFactory<Monitoring, String>("systemStatus"));
		monitoringSystemStatusColumn.setCellFactory(stringTypeColumnCallback);

		monitoringExecutionStateColumn
				.setCellValueFactory(new TreeItemPropertyValueFactory<Monitoring, String>("executionState"));
		monitoringExecutionStateColumn.setCellFactory(executionStateColumnCallback);

		// The error and warning columns both use value factories and cell factories that colour
		// the whole row, so a row is styled whichever of the two cells updates.
		monitoringNumOfErrorsColumn.setCellValueFactory(new TreeItemPropertyValueFactory<Monitoring, Long>("numOfErrors"));
		monitoringNumOfErrorsColumn.setCellFactory(numOfErrorsColumnCallback);

		monitoringNumOfWarningsColumn
				.setCellValueFactory(new TreeItemPropertyValueFactory<Monitoring, Long>("numOfWarnings"));
		monitoringNumOfWarningsColumn.setCellFactory(numOfWarningsColumnCallback);

		monitoringExecutionIntervalColumn
				.setCellValueFactory(new TreeItemPropertyValueFactory<Monitoring, Long>("executionInterval"));
		monitoringExecutionIntervalColumn.setCellFactory(monitoringExecutionIntervalColumnCallback);

		monitoringAvailabilityPercentColumn
				.setCellValueFactory(new TreeItemPropertyValueFactory<Monitoring, Float>("availabilityPercent"));
		monitoringAvailabilityPercentColumn.setCellFactory(availabilityPercentColumnCallback);

		// The cell value comes from the Monitoring's lastUpdateDateTime. The message handlers
		// stamp it with the local time when they create a group or job.
		monitoringUpdateDateTimeColumn
				.setCellValueFactory(new TreeItemPropertyValueFactory<Monitoring, LocalDateTime>("lastUpdateDateTime"));
		monitoringUpdateDateTimeColumn.setCellFactory(dateTimeColumnCallback);

		monitoringAveragePassedLoopTimeColumn
				.setCellValueFactory(new TreeItemPropertyValueFactory<Monitoring, Long>("averagePassedLoopTime"));
		monitoringAveragePassedLoopTimeColumn.setCellFactory(averagePassedLoopTimeColumnCallback);

		// The label keeps this placeholder until the first processed message overwrites it from
		// inside the JavaFX-thread task.
		monitoringLastUpdatedTimeStamp.setText(LAST_UPDATED_LABEL_INITIAL_TEXT);
	}

	/**
	 * This is the method which initiates (and caches) the corresponding subscription
	 * with GALNEMEX API.
	 */
	public void subscribeMonitoringGroupsAndJobs() {
		// The service gets the message handler plus the two resubscribe callbacks. The returned
		// Disposable is what unsubscribeMonitoringGroupsAndJobs later looks up under the same
		// action key.
		Disposable subscription = realLoadCompanionMonitoringService.subscribeMonitoringGroupsAndJobs(
				refreshMonitoringTable, resubscribeGalnemexWebSocket, resubscribeGalnemexWebSocketRunnable);
		Map<String, Disposable> subscriptionMap = realLoadCompanionContext.getGalnemexWebSocketSubscriptionMap();
		// Only stored when the key is absent. If an entry is already cached, that older entry is
		// kept and the new Disposable is not recorded in the map.
		if (!subscriptionMap.containsKey(SUBSCRIBE_TO_REAL_TIME_MONITOR_ACTION)) {
			subscriptionMap.put(SUBSCRIBE_TO_REAL_TIME_MONITOR_ACTION, subscription);
		}
	}

	/**
	 * The function unsubscribes the websocket handling the monitoring groups and
	 * monitoring jobs. The cached subscription is removed and the connection is cut
	 * from the client (RealLoadCompanion).
	 */
	public Disposable unsubscribeMonitoringGroupsAndJobs() {
		// The map is shared context state keyed by action name. Removing the entry here means a
		// later subscribe can cache its fresh Disposable.
		Map<String, Disposable> subscriptionMap = realLoadCompanionContext.getGalnemexWebSocketSubscriptionMap();
		Disposable subscription = null;
		if (subscriptionMap.containsKey(SUBSCRIBE_TO_REAL_TIME_MONITOR_ACTION)) {
			subscription = subscriptionMap.remove(SUBSCRIBE_TO_REAL_TIME_MONITOR_ACTION);
		}
		if (subscription == null) {
			logger.warn("The subscription to be removed does not exist. The process will continue...");
		}
		// Runs even when nothing was cached, so a null subscription reaches the service after the
		// warning is logged. The caller gets back whatever was removed, or null.
		realLoadCompanionMonitoringService.unsubscribeFromWebSocket(subscription);
		return subscription;
	}

	/**
	 * Switching environments is handled as a plain resubscribe, so the table is emptied and
	 * refilled from the new connection's messages.
	 */
	public void switchEnvironments(TreeTableView monitoringTable) {
		resubscribeGalnemexWebSocket(monitoringTable);
	}

	/**
	 * Does nothing unless the context reports a valid user API credential. The order matters: the
	 * old subscription is cut, then the cached groups are dropped, then the visible rows are
	 * cleared before the new subscription starts, so messages from the old connection cannot
	 * repopulate stale groups. The table is modified directly, so this must run on the JavaFX
	 * thread.
	 */
	public void resubscribeGalnemexWebSocket(TreeTableView monitoringTable) {
		if (realLoadCompanionContext.isValidUserApiCredential()) {
			// The value returned by the unsubscribe call is not needed here; only the removal and
			// the disconnect matter.
			unsubscribeMonitoringGroupsAndJobs();
			realLoadCompanionMonitoringService.removeMonitoringGroupCache();
			monitoringTable.getRoot().getChildren().clear();
			subscribeMonitoringGroupsAndJobs();
		}
	}

	/**
	 * The function executes the subscription to the GALNEMEX websocket - it is called
	 * for disconnection exceptions.
	 */
	private Consumer resubscribeGalnemexWebSocket = param -> {
		// The parameter is ignored. Both callbacks defer the resubscribe to the JavaFX thread
		// because it clears the table's rows, and they fetch the table from the main window
		// controller at run time.
		Platform.runLater(() -> resubscribeGalnemexWebSocket(realLoadCompanionContext.getMainWindowController().getMonitoringTable()));
	};
	/**
	 * Same resubscribe as the Consumer above, in the Runnable shape the service also accepts.
	 */
	private Runnable resubscribeGalnemexWebSocketRunnable = () -> {
		Platform.runLater(() -> resubscribeGalnemexWebSocket(realLoadCompanionContext.getMainWindowController().getMonitoringTable()));
	};

	/**
	 * The function gets invoked by the subscription mechanism with the latest
	 * changes in the monitoring groups and/or monitoring jobs.
	 */
	private Consumer<String> refreshMonitoringTable = message -> {
		// A reentrant lock is used to keep the implementation thread safe (especially
		// considering the asynchronous calling of the GALNEMEX websocket).
		lock.lock();
		try {
			// The progress indicator is shown for the length of one message and hidden again after
			// the state update. The null check covers a controller whose indicator has not been
			// created.
			if (realLoadCompanionContext.getMainWindowController().getMonitoringProgressIndicator() != null) {
				realLoadCompanionContext.getMainWindowController().getMonitoringProgressIndicator().setVisible(true);
			}
			// The message objects sent by the GALNEMEX websocket are converted into JSON nodes
			// to measure sublevels, fields, arrays etc. in a generic way.
			JsonNode rootNode = null;
			try {
				// If parsing fails, the LogUtil helper is called with a message for that failure
				// type, before any node checks run.
				rootNode = objectMapper.readTree(message);
			} catch (JsonProcessingException e) {
				LogUtil.logAndRaiseRealLoadCompanionException("An error occurred while parsing JSON.", logger);
			} catch (IOException e) {
				LogUtil.logAndRaiseRealLoadCompanionException("An error occurred while open/read input file.", logger);
			}
			// Dumping the whole parsed tree is gated on debug logging, so the extra output costs
			// nothing in normal runs.
			if (logger.isDebugEnabled()) {
				JacksonUtil.displayInputFileContents(rootNode);
			}
			// The root node of the JSON payload which contains all the information about
			// monitoring and which influences the logic how monitoring entries are created,
			// updated, is retrieved.
			JacksonUtil.checkIfObject(rootNode, "root node", logger);
			// Every message must be a JSON object with a text "action". The JacksonUtil checks are
			// applied to the root and to this field before asText is read, and the switch below
			// branches on that text.
			JsonNode actionNode = rootNode.get("action");
			JacksonUtil.checkIfText(actionNode, "action", logger);
			String action = actionNode.asText();
			// The function (may) modify the monitoring groups and/or monitoring jobs
			// (entries) depending on the value of the action which was sent by GALNEMEX.
			switch (action) {
			// For each known action the service state is updated first and the table rebuilt
			// afterwards, so the rebuild always sees the change just applied.
			case "onMonitoringGroupEvent":
				processMonitoringGroupEvent(rootNode);
				refreshMonitoringTable();
				break;
			case "onMonitoringGroupExecuted":
				processMonitoringGroupExecuted(rootNode);
				refreshMonitoringTable();
				break;
			case "onMonitoringJobEvent":
				processMonitoringJobEvent(rootNode);
				refreshMonitoringTable();
				break;
			case "onMonitoringJobExecuted":
				processMonitoringJobExecuted(rootNode);
				refreshMonitoringTable();
				break;
			// Unknown actions change nothing and trigger no rebuild, but they still hide the
			// progress indicator and refresh the last-updated label below.
			default:
				break;
			}
			// Hidden once the state update finishes. The table rebuild itself was only queued with
			// Platform.runLater and may still be pending.
			if (realLoadCompanionContext.getMainWindowController().getMonitoringProgressIndicator() != null) {
				realLoadCompanionContext.getMainWindowController().getMonitoringProgressIndicator().setVisible(false);
			}
			// The timestamp when the monitoring groups and/or monitoring jobs entries have
			// been last updated is set - to allow the user to know whether these entries
			// have actually been updated.
			Platform.runLater(new Runnable() {

				@Override
				public void run() {
					// "LLLL" prints the full stand-alone month name and "kk" prints hour-of-day
					// from 1 to 24, so midnight shows as 24. The null check covers a controller
					// whose label is not yet created.
					if (realLoadCompanionContext.getMainWindowController().getMonitoringLastUpdatedTimeStamp() != null) {
						realLoadCompanionContext.getMainWindowController().getMonitoringLastUpdatedTimeStamp()
								.setText(DateTimeFormatter.ofPattern("dd LLLL yyyy kk:mm:ss").format(LocalDateTime.now()));
					}
				}
			});
		} finally {
			lock.unlock();
		}
	};

	/**
	 * The function processes the JSON payload sent by GALNEMEX when monitoring groups
	 * are created, updated, etc. and updates the monitoring service accordingly.
	 * 
	 * @param rootNode The root node of the JSON payload.
	 */
	private void processMonitoringGroupEvent(JsonNode rootNode) {
		// A group event carries monitoringEvent.monitoringGroup with a numeric id, a text title
		// and a numeric executionInterval. Each field passes through a JacksonUtil check before
		// its value is read.
		JsonNode monitoringEventNode = rootNode.get("monitoringEvent");
		JacksonUtil.checkIfObject(monitoringEventNode, "monitoringEvent", logger);
		JsonNode monitoringGroupNode = monitoringEventNode.get("monitoringGroup");
		JacksonUtil.checkIfObject(monitoringGroupNode, "monitoringGroup", logger);
		JsonNode monitoringGroupIdNode = monitoringGroupNode.get("monitoringGroupId");
		JacksonUtil.checkIfNumber(monitoringGroupIdNode, "monitoringGroupId", logger);
		long monitoringGroupId = monitoringGroupIdNode.asLong();
		JsonNode titleNode = monitoringGroupNode.get("title");
		JacksonUtil.checkIfText(titleNode, "title", logger);
		String title = titleNode.asText();
		JsonNode executionIntervalNode = monitoringGroupNode.get("executionInterval");
		JacksonUtil.checkIfNumber(executionIntervalNode, "executionInterval", logger);
		long executionInterval = executionIntervalNode.asLong();
		// An existing group only gets its title and interval replaced, so its execution statistics
		// and jobs are kept. An unknown id creates a new group stamped with the current time.
		if (realLoadCompanionMonitoringService.monitoringGroupExists(monitoringGroupId)) {
			realLoadCompanionMonitoringService.updateMonitoringGroupGeneralDetails(monitoringGroupId, title,
					executionInterval);
		} else {
			MonitoringGroup newMonitoringGroup = new MonitoringGroup.Builder(monitoringGroupId)
					.withMonitoringGroupName(title).withExecutionInterval(executionInterval)
					.withLastUpdateDateTime(LocalDateTime.now()).build();
			realLoadCompanionMonitoringService.addMonitoringGroup(newMonitoringGroup);
		}
	}

	/**
	 * The function processes the JSON payload sent by GALNEMEX when the execution
	 * details/statistics for monitoring groups change and updates the monitoring
	 * service accordingly.
	 * 
	 * @param rootNode The root node of the JSON payload.
	 */
	private void processMonitoringGroupExecuted(JsonNode rootNode) {
		JsonNode monitoringEventNode = rootNode.get("monitoringEvent");
		JacksonUtil.checkIfObject(monitoringEventNode, "monitoringEvent", logger);
		JsonNode groupExecutionResultNode = monitoringEventNode.get("groupExecutionResult");
		JacksonUtil.checkIfObject(groupExecutionResultNode, "groupExecutionResult", logger);
		JsonNode monitoringGroupIdNode = groupExecutionResultNode.get("monitoringGroupId");
		JacksonUtil.checkIfNumber(monitoringGroupIdNode, "monitoringGroupId", logger);
		long monitoringGroupId = monitoringGroupIdNode.asLong();
		JsonNode groupSystemStatusNode = groupExecutionResultNode.get("groupSystemStatus");
		JacksonUtil.checkIfNumber(groupSystemStatusNode, "groupSystemStatus", logger);
		int groupSystemStatus = groupSystemStatusNode.asInt();
		// Status codes the enum does not map come back as null and are shown as "---".
		String groupSystemStatusText = GalnemexSystemStatusEnum.getStatusText(groupSystemStatus);
		if (groupSystemStatusText == null) {
			groupSystemStatusText = "---";
		}
		JsonNode sumErrorsSeverityWarningNode = groupExecutionResultNode.get("sumErrorsSeverityWarning");
		// The id, the system status, all three severity sums and the combined test-job state are
		// read and checked as required fields. There are no defaults for missing values in a group
		// result.
		JacksonUtil.checkIfNumber(sumErrorsSeverityWarningNode, "sumErrorsSeverityWarningNode", logger);
		long sumErrorsSeverityWarning = sumErrorsSeverityWarningNode.asLong();
		JsonNode sumErrorsSeverityErrorNode = groupExecutionResultNode.get("sumErrorsSeverityError");
		JacksonUtil.checkIfNumber(sumErrorsSeverityErrorNode, "sumErrorsSeverityError", logger);
		long sumErrorsSeverityError = sumErrorsSeverityErrorNode.asLong();
		JsonNode sumErrorsSeverityFatalNode = groupExecutionResultNode.get("sumErrorsSeverityFatal");
		JacksonUtil.checkIfNumber(sumErrorsSeverityFatalNode, "sumErrorsSeverityFatal", logger);
		// Fatal errors are folded into the error count, so the table shows one error column. For
		// example, 2 errors and 1 fatal give 3.
		sumErrorsSeverityError += sumErrorsSeverityFatalNode.asLong();
		JsonNode groupCombinedTestjobStateNode = groupExecutionResultNode.get("groupCombinedTestjobState");
		JacksonUtil.checkIfText(groupCombinedTestjobStateNode, "groupCombinedTestjobState", logger);
		String groupCombinedTestjobState = groupCombinedTestjobStateNode.asText();
		// -1 marks "no availability measured". The availability cell prints "---" for any value
		// that is not above zero.
		float measuredAvailabilityPercent = -1;
		// Unlike the other fields, the statistic is read from the top level of the payload, not
		// from monitoringEvent. It is optional; when it is present, its
		// measuredAvailabilityPercent is checked as a number and narrowed from double to float.
		JsonNode groupExecutionStatisticNode = rootNode.get("groupExecutionStatistic");
		if (groupExecutionStatisticNode != null) {
			JacksonUtil.checkIfObject(groupExecutionStatisticNode, "groupExecutionStatistic", logger);
			JsonNode measuredAvailabilityPercentNode = groupExecutionStatisticNode.get("measuredAvailabilityPercent");
			JacksonUtil.checkIfNumber(measuredAvailabilityPercentNode, "measuredAvailabilityPercent", logger);
			measuredAvailabilityPercent = (float) measuredAvailabilityPercentNode.asDouble();
		}
		// Execution results for a group the service does not know are dropped, since only a group
		// event creates groups.
		if (realLoadCompanionMonitoringService.monitoringGroupExists(monitoringGroupId)) {
			realLoadCompanionMonitoringService.updateMonitoringGroupExecutionDetails(monitoringGroupId,
					groupSystemStatusText, groupCombinedTestjobState, sumErrorsSeverityError,
					sumErrorsSeverityWarning, measuredAvailabilityPercent);
		}
	}

	/**
	 * The function processes the JSON payload sent by GALNEMEX when monitoring jobs are
	 * created, updated, etc. and updates the monitoring service accordingly.
	 * 
	 * @param rootNode The root node of the JSON payload.
	 */
	private void processMonitoringJobEvent(JsonNode rootNode) {
		// Job messages carry the group id and job id at the top level of the payload. The job's
		// properties sit under monitoringEvent.monitoringJobProperties.
		JsonNode monitoringGroupIdNode = rootNode.get("monitoringGroupId");
		JacksonUtil.checkIfNumber(monitoringGroupIdNode, "monitoringGroupId", logger);
		long monitoringGroupId = monitoringGroupIdNode.asLong();
		JsonNode monitoringJobIdNode = rootNode.get("monitoringJobId");
		JacksonUtil.checkIfNumber(monitoringJobIdNode, "monitoringJobId", logger);
		long monitoringJobId = monitoringJobIdNode.asLong();
		JsonNode monitoringEventNode = rootNode.get("monitoringEvent");
		JacksonUtil.checkIfObject(monitoringEventNode, "monitoringEvent", logger);
		JsonNode monitoringJobPropertiesNode = monitoringEventNode.get("monitoringJobProperties");
		JacksonUtil.checkIfObject(monitoringJobPropertiesNode, "monitoringJobProperties", logger);
		JsonNode monitoringJobTitleNode = monitoringJobPropertiesNode.get("monitoringJobTitle");
		JacksonUtil.checkIfText(monitoringJobTitleNode, "monitoringJobTitle", logger);
		String monitoringJobTitle = monitoringJobTitleNode.asText();

		// The value of enableJobExecution is received as text (string) - to allow the
		// logic to compare against a possible no value. In such case, it is assumed the
		// value to be true.

		JsonNode enableJobExecutionNode = monitoringJobPropertiesNode.get("enableJobExecution");
		// The field must still pass the text check. After that, only the exact lowercase string
		// "false" disables execution; blank text, "FALSE" or any other value leave the job
		// enabled.
		JacksonUtil.checkIfText(enableJobExecutionNode, "enableJobExecution", logger);
		String enableJobExecutionText = enableJobExecutionNode.asText();
		boolean enableJobExecution = true;
		if (enableJobExecutionText != null && !enableJobExecutionText.isBlank()) {
			if ("false".equals(enableJobExecutionText)) {
				enableJobExecution = false;
			}
		}
		// An existing job gets its title and enable flag replaced. Otherwise a new job, stamped
		// with the current time, is added under the given group id.
		if (realLoadCompanionMonitoringService.monitoringJobExists(monitoringGroupId, monitoringJobId)) {
			realLoadCompanionMonitoringService.updateMonitoringJobGeneralDetails(monitoringGroupId, monitoringJobId,
					monitoringJobTitle, enableJobExecution);
		} else {
			MonitoringJob newMonitoringJob = new MonitoringJob.Builder(monitoringJobId)
					.withMonitoringJobName(monitoringJobTitle).withLastUpdateDateTime(LocalDateTime.now())
					.withEnableJobExecution(enableJobExecution).build();
			realLoadCompanionMonitoringService.addMonitoringJob(monitoringGroupId, newMonitoringJob);
		}
	}

	/**
	 * The function processes the JSON payload sent by GALNEMEX when the execution
	 * details/statistics for monitoring jobs change and updates the monitoring
	 * service accordingly.
	 * 
	 * @param rootNode The root node of the JSON payload.
	 */
	private void processMonitoringJobExecuted(JsonNode rootNode) {
		JsonNode monitoringGroupIdNode = rootNode.get("monitoringGroupId");
		JacksonUtil.checkIfNumber(monitoringGroupIdNode, "monitoringGroupId", logger);
		long monitoringGroupId = monitoringGroupIdNode.asLong();
		JsonNode monitoringJobIdNode = rootNode.get("monitoringJobId");
		JacksonUtil.checkIfNumber(monitoringJobIdNode, "monitoringJobId", logger);
		long monitoringJobId = monitoringJobIdNode.asLong();
		JsonNode monitoringEventNode = rootNode.get("monitoringEvent");
		JacksonUtil.checkIfObject(monitoringEventNode, "monitoringEvent", logger);
		JsonNode jobExecutionResultNode = monitoringEventNode.get("jobExecutionResult");
		JacksonUtil.checkIfObject(jobExecutionResultNode, "jobExecutionResult", logger);
		JsonNode systemStatusNode = jobExecutionResultNode.get("systemStatus");
		JacksonUtil.checkIfNumber(systemStatusNode, "systemStatus", logger);
		int systemStatus = systemStatusNode.asInt();
		// As for groups, a status code with no mapped text shows as "---".
		String systemStatusText = GalnemexSystemStatusEnum.getStatusText(systemStatus);
		if (systemStatusText == null) {
			systemStatusText = "---";
		}

		// The JSON payload sent when the monitoring job fails before the execution
		// process does not include any information for some keys. In this case, default
		// values are assigned (to -1).

		long sumErrorsSeverityFatal = -1;
		// Each count and the loop time are optional in a job result. An absent value keeps its -1
		// default, which the cells treat as "not available", and a present value must still pass
		// the number check.
		JsonNode sumErrorsSeverityFatalNode = jobExecutionResultNode.get("sumErrorsSeverityFatal");
		if (sumErrorsSeverityFatalNode != null) {
			JacksonUtil.checkIfNumber(sumErrorsSeverityFatalNode, "sumErrorsSeverityFatal", logger);
			sumErrorsSeverityFatal = sumErrorsSeverityFatalNode.asLong();
		}
		long sumErrorsSeverityError = -1;
		JsonNode sumErrorsSeverityErrorNode = jobExecutionResultNode.get("sumErrorsSeverityError");
		if (sumErrorsSeverityErrorNode != null) {
			JacksonUtil.checkIfNumber(sumErrorsSeverityErrorNode, "sumErrorsSeverityError", logger);
			sumErrorsSeverityError = sumErrorsSeverityErrorNode.asLong();
		}
		// Fatal errors are counted as errors here as well, mirroring the group handling.
		sumErrorsSeverityError += sumErrorsSeverityFatal;
		long sumErrorsSeverityWarning = -1;
		JsonNode sumErrorsSeverityWarningNode = jobExecutionResultNode.get("sumErrorsSeverityWarning");
		if (sumErrorsSeverityWarningNode != null) {
			JacksonUtil.checkIfNumber(sumErrorsSeverityWarningNode, "sumErrorsSeverityWarning", logger);
			sumErrorsSeverityWarning = sumErrorsSeverityWarningNode.asLong();
		}
		// The combined test-job state is required, and it feeds the execution-state column through
		// the enum's display text.
		JsonNode combinedTestjobStateNode = jobExecutionResultNode.get("combinedTestjobState");
		JacksonUtil.checkIfText(combinedTestjobStateNode, "combinedTestjobState", logger);
		String combinedTestjobState = combinedTestjobStateNode.asText();
		float measuredAvailabilityPercent = -1;
		// As with groups, the statistic is optional and read from the top level of the payload.
		// When it is absent, availability stays -1 and the cell shows "---".
		JsonNode jobExecutionStatisticNode = rootNode.get("jobExecutionStatistic");
		if (jobExecutionStatisticNode != null) {
			JacksonUtil.checkIfObject(jobExecutionStatisticNode, "jobExecutionStatistic", logger);
			JsonNode measuredAvailabilityPercentNode = jobExecutionStatisticNode.get("measuredAvailabilityPercent");
			JacksonUtil.checkIfNumber(measuredAvailabilityPercentNode, "measuredAvailabilityPercent", logger);
			measuredAvailabilityPercent = (float) measuredAvailabilityPercentNode.asDouble();
		}
		// The average loop time, when present, is displayed only on job rows and is formatted with
		// thousands grouping by the loop-time cell.
		long averagePassedLoopTime = -1;
		JsonNode averagePassedLoopTimeNode = jobExecutionResultNode.get("averagePassedLoopTime");
		if (averagePassedLoopTimeNode != null) {
			JacksonUtil.checkIfNumber(averagePassedLoopTimeNode, "averagePassedLoopTime", logger);
			averagePassedLoopTime = averagePassedLoopTimeNode.asLong();
		}
		// Results for a job the service does not know are dropped. Only a job event adds jobs.
		if (realLoadCompanionMonitoringService.monitoringJobExists(monitoringGroupId, monitoringJobId)) {
			realLoadCompanionMonitoringService.updateMonitoringJobExecutionDetails(monitoringGroupId, monitoringJobId,
					systemStatusText, combinedTestjobState, sumErrorsSeverityError, sumErrorsSeverityWarning,
					measuredAvailabilityPercent, averagePassedLoopTime);
		}
	}

	/**
	 * The function rebuilds the monitoring table from all monitoring groups and
	 * their monitoring jobs, sorted by name.
	 */
	private void refreshMonitoringTable() {
		// The group tree items are built and sorted by name on the calling thread. The jobs of
		// each group are read later, inside the JavaFX task, so they reflect the service state at
		// the time that task runs.
		Collection<MonitoringGroup> monitoringGroups = realLoadCompanionMonitoringService.getMonitoringGroups();
		ArrayList<TreeItem<Monitoring>> monitoringGroupTreeItemList = monitoringGroups.stream()
				.sorted(Comparator.comparing(Monitoring::getMonitoringName))
				.map(monitoringGroup -> new TreeItem<Monitoring>(monitoringGroup))
				.collect(Collectors.toCollection(ArrayList::new));
		// The table reference is taken now and captured by the JavaFX task below, which does all
		// the node changes on the JavaFX thread.
		TreeTableView monitoringTable = realLoadCompanionContext.getMainWindowController().getMonitoringTable();
		// This task takes the shared lock, so it waits while a message handler on another thread
		// is still updating the service state.
		Platform.runLater(() -> {
			lock.lock();
			try {
				boolean doesMonitoringTableRefreshAtStartup = realLoadCompanionContext
						.doesMonitoringTableRefreshAtStartup();
				// All group items are recreated on each refresh, so their expanded state cannot
				// carry over. Instead a single flag is derived: if any old group was expanded,
				// every new group is expanded.
				boolean isAnyGroupExpanded = false;
				if (!monitoringTable.getRoot().getChildren().isEmpty()) {
					ObservableList<TreeItem<Monitoring>> monitoringGroupNodeList = monitoringTable.getRoot()
							.getChildren();
					// The function only signals if one expanded group is detected.
					isAnyGroupExpanded = monitoringGroupNodeList.stream()
							.anyMatch(monitoringGroupNode -> monitoringGroupNode.isExpanded());
					// Clearing before adding prevents duplicate group rows, because every refresh
					// appends a full set of new items.
					monitoringTable.getRoot().getChildren().clear();
				}
				Iterator<TreeItem<Monitoring>> iterator = monitoringGroupTreeItemList.iterator();
				while (iterator.hasNext()) {
					TreeItem<Monitoring> monitoringGroupTreeItem = iterator.next();
					// Expanding or collapsing any group triggers a table refresh so the rows below
					// it are redrawn.
					monitoringGroupTreeItem.expandedProperty().addListener((observable, oldValue, newValue) -> {
						monitoringTable.refresh();
					});
					// The cast holds because only MonitoringGroup values are placed in this list.
					// Jobs come from the group's job map and become its children, sorted by name.
					MonitoringGroup monitoringGroup = (MonitoringGroup) monitoringGroupTreeItem.getValue();
					Map<Long, MonitoringJob> monitoringJobMap = monitoringGroup.getMonitoringJobMap();
					ArrayList<TreeItem<Monitoring>> monitoringJobList = monitoringJobMap.values().stream()
							.sorted(Comparator.comparing(Monitoring::getMonitoringName))
							.map(monitoringJob -> new TreeItem<Monitoring>(monitoringJob))
							.collect(Collectors.toCollection(ArrayList::new));
					// Wrapped in an observable list before addAll; the children end up in the same
					// order as the sorted list.
					ObservableList<TreeItem<Monitoring>> monitoringJobNodeList = FXCollections
							.observableArrayList(monitoringJobList);
					monitoringGroupTreeItem.getChildren().addAll(monitoringJobNodeList);

					// The group nodes are rebuilt on every refresh, so the expanded state is
					// restored: groups are expanded at startup or if any group was expanded
					// before the refresh.
					monitoringGroupTreeItem.setExpanded(doesMonitoringTableRefreshAtStartup || isAnyGroupExpanded);
					monitoringTable.getRoot().getChildren().add(monitoringGroupTreeItem);
				}
				// The startup state is only used for the first refresh, which always expands
				// the monitoring groups.
				if (doesMonitoringTableRefreshAtStartup) {
					realLoadCompanionContext.setMonitoringTableRefreshAtStartup(false);
				}
				// This is to refresh expanded nodes, otherwise they are not properly shown
				// (aesthetically more pleasing to not have blank space in the pane).
				monitoringTable.refresh();
			} finally {
				lock.unlock();
			}
		});
	}

	/**
	 * Plain text cells: a null item or an empty row shows nothing, so reused cells do not keep old
	 * text.
	 */
	private Callback<TreeTableColumn<Monitoring, String>, TreeTableCell<Monitoring, String>> stringTypeColumnCallback = new Callback<TreeTableColumn<Monitoring, String>, TreeTableCell<Monitoring, String>>() {

		@Override
		public TreeTableCell<Monitoring, String> call(TreeTableColumn<Monitoring, String> param) {
			TreeTableCell<Monitoring, String> cell = new TreeTableCell<Monitoring, String>() {

				@Override
				protected void updateItem(String item, boolean empty) {
					super.updateItem(item, empty);
					if (!empty && item != null) {
						setText(item);
					} else {
						setText(null);
					}
				}
			};
			return cell;
		}
	};

	/**
	 * The same as the string cell, but the Long is converted with String.valueOf.
	 */
	private Callback<TreeTableColumn<Monitoring, Long>, TreeTableCell<Monitoring, Long>> longTypeColumnCallback = new Callback<TreeTableColumn<Monitoring, Long>, TreeTableCell<Monitoring, Long>>() {

		@Override
		public TreeTableCell<Monitoring, Long> call(TreeTableColumn<Monitoring, Long> param) {
			TreeTableCell<Monitoring, Long> cell = new TreeTableCell<Monitoring, Long>() {

				@Override
				protected void updateItem(Long item, boolean empty) {
					super.updateItem(item, empty);
					if (!empty && item != null) {
						setText(String.valueOf(item));
					} else {
						setText(null);
					}
				}
			};
			return cell;
		}
	};

	/**
	 * The cell reads the error count from the row's Monitoring value and ignores the bound item
	 * except as a presence check. It then styles the whole row by errors, warnings and the
	 * disabled flag.
	 */
	private Callback<TreeTableColumn<Monitoring, Long>, TreeTableCell<Monitoring, Long>> numOfErrorsColumnCallback = new Callback<TreeTableColumn<Monitoring, Long>, TreeTableCell<Monitoring, Long>>() {

		@Override
		public TreeTableCell<Monitoring, Long> call(TreeTableColumn<Monitoring, Long> param) {
			TreeTableCell<Monitoring, Long> cell = new TreeTableCell<Monitoring, Long>() {

				@Override
				protected void updateItem(Long item, boolean empty) {
					super.updateItem(item, empty);
					// Reads the tree item through this cell's table row property and calls
					// getTreeItem on the row without a null check.
					ReadOnlyObjectProperty<TreeTableRow<Monitoring>> row = super.tableRowProperty();
					TreeItem<Monitoring> treeitem = row.get().getTreeItem();
					if (treeitem != null) {
						Object o = treeitem.getValue();
						if (!empty && item != null && o instanceof Monitoring) {
							Monitoring monitoring = (Monitoring) o;
							Long numOfErrors = monitoring.getNumOfErrors();
							// A null count shows "---" and leaves the row style unchanged.
							if (numOfErrors == null) {
								setText("---");
							} else {
								// Negative counts, such as the -1 default for missing data, print
								// nothing here but still take part in the row colouring below.
								if (numOfErrors >= 0) {
									setText(String.valueOf(numOfErrors));
								}
								// A missing warning count is treated as 0, so the colour then
								// depends only on errors and the disabled flag.
								Long numOfWarnings = monitoring.getNumOfWarnings();
								numOfWarnings = (numOfWarnings == null) ? 0 : numOfWarnings;
								boolean isJobDisabled = false;
								// Only job rows can be disabled; group rows always take the colour
								// chosen from their counts.
								if (monitoring instanceof MonitoringJob) {
									MonitoringJob monitoringJob = (MonitoringJob) monitoring;
									if (!monitoringJob.isEnableJobExecution()) {
										isJobDisabled = true;
									}
								}
								// Example: 0 errors and 2 warnings on an enabled job select the
								// warning style. The same job with execution disabled gets the
								// disabled style whatever its counts.
								setBackgroundColour(numOfErrors, numOfWarnings, isJobDisabled, row);
							}
						} else {
							setText(null);
						}
					} else {
						setText(null);
					}
				}
			};
			return cell;
		}
	};

	/**
	 * Mirrors the error cell with the roles swapped. It shows the warning count, treats a missing
	 * error count as 0, and applies the same row colouring, so both cells choose the same style
	 * for a row.
	 */
	private Callback<TreeTableColumn<Monitoring, Long>, TreeTableCell<Monitoring, Long>> numOfWarningsColumnCallback = new Callback<TreeTableColumn<Monitoring, Long>, TreeTableCell<Monitoring, Long>>() {

		@Override
		public TreeTableCell<Monitoring, Long> call(TreeTableColumn<Monitoring, Long> param) {
			TreeTableCell<Monitoring, Long> cell = new TreeTableCell<Monitoring, Long>() {

				@Override
				protected void updateItem(Long item, boolean empty) {
					super.updateItem(item, empty);
					ReadOnlyObjectProperty<TreeTableRow<Monitoring>> row = super.tableRowProperty();
					TreeItem<Monitoring> treeitem = row.get().getTreeItem();
					if (treeitem != null) {
						Object o = treeitem.getValue();
						if (!empty && item != null && o instanceof Monitoring) {
							Monitoring monitoring = (Monitoring) o;
							Long numOfWarnings = monitoring.getNumOfWarnings();
							if (numOfWarnings == null) {
								setText("---");
							} else {
								if (numOfWarnings >= 0) {
									setText(String.valueOf(numOfWarnings));
								}
								// The error count is read again from the Monitoring value, so this
								// cell picks the same style as the error cell even though it is
								// bound to warnings.
								Long numOfErrors = monitoring.getNumOfErrors();
								numOfErrors = (numOfErrors == null) ? 0 : numOfErrors;
								boolean isJobDisabled = false;
								if (monitoring instanceof MonitoringJob) {
									MonitoringJob monitoringJob = (MonitoringJob) monitoring;
									if (!monitoringJob.isEnableJobExecution()) {
										isJobDisabled = true;
									}
								}
								setBackgroundColour(numOfErrors, numOfWarnings, isJobDisabled, row);
							}
						} else {
							setText(null);
						}
					} else {
						setText(null);
					}
				}
			};
			return cell;
		}
	};

	/**
	 * Formats the timestamp with the shared day-month-year pattern, with a 24-hour clock and a
	 * month abbreviation.
	 */
	private Callback<TreeTableColumn<Monitoring, LocalDateTime>, TreeTableCell<Monitoring, LocalDateTime>> dateTimeColumnCallback = new Callback<TreeTableColumn<Monitoring, LocalDateTime>, TreeTableCell<Monitoring, LocalDateTime>>() {

		@Override
		public TreeTableCell<Monitoring, LocalDateTime> call(TreeTableColumn<Monitoring, LocalDateTime> param) {
			TreeTableCell<Monitoring, LocalDateTime> cell = new TreeTableCell<Monitoring, LocalDateTime>() {

				@Override
				protected void updateItem(LocalDateTime item, boolean empty) {
					super.updateItem(item, empty);
					if (!empty && item != null) {
						setText(item.format(formatter));
					} else {
						setText(null);
					}
				}
			};
			return cell;
		}
	};

	/**
	 * Job rows whose execution is disabled show "Disabled" instead of their state. Every other row
	 * shows the enum's display text for the raw state string.
	 */
	private Callback<TreeTableColumn<Monitoring, String>, TreeTableCell<Monitoring, String>> executionStateColumnCallback = new Callback<TreeTableColumn<Monitoring, String>, TreeTableCell<Monitoring, String>>() {

		@Override
		public TreeTableCell<Monitoring, String> call(TreeTableColumn<Monitoring, String> param) {
			TreeTableCell<Monitoring, String> cell = new TreeTableCell<Monitoring, String>() {

				@Override
				protected void updateItem(String item, boolean empty) {
					super.updateItem(item, empty);
					ReadOnlyObjectProperty<TreeTableRow<Monitoring>> row = super.tableRowProperty();
					TreeItem<Monitoring> treeitem = row.get().getTreeItem();
					if (treeitem != null) {
						Object o = treeitem.getValue();
						if (!empty && item != null && o instanceof Monitoring) {
							// Only MonitoringJob carries the enable flag, so group rows always go
							// to the display-text branch.
							if (o instanceof MonitoringJob) {
								MonitoringJob monitoringJob = (MonitoringJob) o;
								boolean jobExecutionEnabled = monitoringJob.isEnableJobExecution();
								if (jobExecutionEnabled) {
									setText(GalnemexExecutionStateEnum.getDisplayStateText(item));
								} else {
									setText("Disabled");
								}
							} else {
								setText(GalnemexExecutionStateEnum.getDisplayStateText(item));
							}
						} else {
							setText(null);
						}
					} else {
						setText(null);
					}
				}
			};
			return cell;
		}
	};

	/**
	 * Only group rows show an interval; job rows stay blank even if a value is bound.
	 */
	private Callback<TreeTableColumn<Monitoring, Long>, TreeTableCell<Monitoring, Long>> monitoringExecutionIntervalColumnCallback = new Callback<TreeTableColumn<Monitoring, Long>, TreeTableCell<Monitoring, Long>>() {

		@Override
		public TreeTableCell<Monitoring, Long> call(TreeTableColumn<Monitoring, Long> param) {
			TreeTableCell<Monitoring, Long> cell = new TreeTableCell<Monitoring, Long>() {

				@Override
				protected void updateItem(Long item, boolean empty) {
					super.updateItem(item, empty);
					ReadOnlyObjectProperty<TreeTableRow<Monitoring>> row = super.tableRowProperty();
					TreeItem<Monitoring> treeitem = row.get().getTreeItem();
					if (treeitem != null) {
						Object o = treeitem.getValue();
						if (!empty && item != null && o instanceof MonitoringGroup) {
							MonitoringGroup monitoringGroup = (MonitoringGroup) o;
							Long executionInterval = monitoringGroup.getExecutionInterval();
							if (executionInterval == null) {
								setText(null);
							} else {
								// Integer division by 60 truncates. For example, 300 shows "5
								// minutes", 90 and 60 show "1 minute", and anything below 60 shows
								// "0 minute".
								long minutes = executionInterval / 60;
								String minutesText = (minutes < 2) ? " minute" : " minutes";
								setText(minutes + minutesText);
							}
						} else {
							setText(null);
						}
					} else {
						setText(null);
					}
				}
			};
			return cell;
		}
	};

	/**
	 * Only positive values are printed, with two decimals and a percent sign. Zero and the -1
	 * default both show "---".
	 */
	private Callback<TreeTableColumn<Monitoring, Float>, TreeTableCell<Monitoring, Float>> availabilityPercentColumnCallback = new Callback<TreeTableColumn<Monitoring, Float>, TreeTableCell<Monitoring, Float>>() {

		@Override
		public TreeTableCell<Monitoring, Float> call(TreeTableColumn<Monitoring, Float> param) {
			TreeTableCell<Monitoring, Float> cell = new TreeTableCell<Monitoring, Float>() {

				@Override
				protected void updateItem(Float item, boolean empty) {
					super.updateItem(item, empty);
					if (!empty && item != null) {
						// When the monitoring job fails before the execution process, it is set to -1.
						if (item > 0) {
							// For example, 99.5 becomes "99.50%".
							setText(twoDigitsDecimalFormat.format(item) + "%");
						} else {
							setText("---");
						}
					} else {
						setText(null);
					}
				}
			};
			return cell;
		}
	};

	/**
	 * Only job rows show a loop time. Group rows stay blank.
	 */
	private Callback<TreeTableColumn<Monitoring, Long>, TreeTableCell<Monitoring, Long>> averagePassedLoopTimeColumnCallback = new Callback<TreeTableColumn<Monitoring, Long>, TreeTableCell<Monitoring, Long>>() {

		@Override
		public TreeTableCell<Monitoring, Long> call(TreeTableColumn<Monitoring, Long> param) {
			TreeTableCell<Monitoring, Long> cell = new TreeTableCell<Monitoring, Long>() {

				@Override
				protected void updateItem(Long item, boolean empty) {
					super.updateItem(item, empty);
					ReadOnlyObjectProperty<TreeTableRow<Monitoring>> row = super.tableRowProperty();
					TreeItem<Monitoring> treeitem = row.get().getTreeItem();
					if (treeitem != null) {
						Object o = treeitem.getValue();
						// The value is read from the job rather than the bound item, which only
						// has to be non-null for the row to be treated as filled.
						if (!empty && item != null && o instanceof MonitoringJob) {
							MonitoringJob monitoringJob = (MonitoringJob) o;
							Long averagePassedLoopTime = monitoringJob.getAveragePassedLoopTime();
							if (averagePassedLoopTime == null) {
								setText("-- ms/loop");
							} else if (averagePassedLoopTime >= 0) {
								// "%,d" groups thousands with the default locale's separator, so
								// 1234 shows as "1,234 ms/loop" in an English locale. Zero is
								// printed normally, while null or negative shows "-- ms/loop".
								setText(String.format("%,d", averagePassedLoopTime) + " " + MS_PER_LOOP_TEXT);
							} else {
								// When the monitoring job fails before the execution process, it is set to
								// -1L.
								setText("-- ms/loop");
							}
						} else {
							setText(null);
						}
					} else {
						setText(null);
					}
				}
			};
			return cell;
		}
	};

	/**
	 * Styles the entire row, not just the cell. The order of the checks decides the result:
	 * disabled first, then any error above zero, then any warning above zero, and otherwise the
	 * success style. Each branch also registers a listener on the row's selected property that
	 * keeps the same background and switches the font weight to bold when the row is selected and
	 * back to normal when it is not.
	 */
	private void setBackgroundColour(long numOfErrors, long numOfWarnings, boolean isGroupDisabled,
			ReadOnlyObjectProperty<TreeTableRow<Monitoring>> row) {
		// The disabled check comes before the counts, so a disabled job keeps the disabled style
		// even with errors or warnings.
		if (isGroupDisabled) {
			// #E2E3E5 is the color of Bootstrap's .table-secondary.
			row.get().setStyle("-fx-text-background-color: black;"
					+ "-fx-background-color:#E2E3E5;"
					+ "-fx-font-weight: normal");

			// When an item is selected, its background colour is changed to the default
			// selection colour (transparent). This solution allows updating the colour to
			// be consistent with the non-selected.
			row.get().selectedProperty().addListener((observable, oldValue, newValue) -> {
				// The selection bar was made transparent in configureMonitoringScreenComponents,
				// so bold text is what marks a selected row here.
				if (newValue) {
					// #E2E3E5 is the color of Bootstrap's .table-secondary.
					row.get().setStyle("-fx-text-background-color: black;"
							+ "-fx-background-color:#E2E3E5;"
							+ "-fx-font-weight: bold;");
				} else {
					// #E2E3E5 is the color of Bootstrap's .table-secondary.
					row.get().setStyle("-fx-text-background-color: black;"
							+ "-fx-background-color:#E2E3E5;"
							+ "-fx-font-weight: normal");
				}
			});
		} else {
			// Errors win over warnings: a row with 1 error and 5 warnings gets the error style.
			if (numOfErrors > 0) {
				// #F8D7DA is the color of Bootstrap's alert-danger.
				row.get().setStyle("-fx-text-background-color: black;"
						+ "-fx-background-color:#F8D7DA;"
						+ "-fx-font-weight: normal");

				// Same selection handling as in the disabled branch, with the error style's
				// background kept in both states.
				row.get().selectedProperty().addListener((observable, oldValue, newValue) -> {
					if (newValue) {
						// #F8D7DA is the color of Bootstrap's alert-danger.
						row.get().setStyle("-fx-text-background-color: black;"
								+ "-fx-background-color:#F8D7DA;"
								+ "-fx-font-weight: bold;");
					} else {
						// #F8D7DA is the color of Bootstrap's alert-danger.
						row.get().setStyle("-fx-text-background-color: black;"
								+ "-fx-background-color:#F8D7DA;"
								+ "-fx-font-weight: normal");
					}
				});
			} else if (numOfWarnings > 0) {
				// #FFF3CD is the color of Bootstrap's alert-warning.
				row.get().setStyle("-fx-text-background-color: black;"
						+ "-fx-background-color:#FFF3CD;"
						+ "-fx-font-weight: normal");

				// Same selection handling, with the warning style's background kept whether the
				// row is selected or not.
				row.get().selectedProperty().addListener((observable, oldValue, newValue) -> {
					if (newValue) {
						// #FFF3CD is the color of Bootstrap's alert-warning.
						row.get().setStyle("-fx-text-background-color: black;"
								+ "-fx-background-color:#FFF3CD;"
								+ "-fx-font-weight: bold;");
					} else {
						// #FFF3CD is the color of Bootstrap's alert-warning.
						row.get().setStyle("-fx-text-background-color: black;"
								+ "-fx-background-color:#FFF3CD;"
								+ "-fx-font-weight: normal");
					}
				});
			} else {
				// #D4EDDA is the color of Bootstrap's alert-success.
				row.get().setStyle("-fx-text-background-color: black;"
						+ "-fx-background-color:#D4EDDA;"
						+ "-fx-font-weight: normal");

				// Zero or negative counts of both kinds end here, so rows whose counts default to
				// -1 also get the success style.
				row.get().selectedProperty().addListener((observable, oldValue, newValue) -> {
					if (newValue) {
						// #D4EDDA is the color of Bootstrap's alert-success.
						row.get().setStyle("-fx-text-background-color: black;"
								+ "-fx-background-color:#D4EDDA;"
								+ "-fx-font-weight: bold;");
					} else {
						// #D4EDDA is the color of Bootstrap's alert-success.
						row.get().setStyle("-fx-text-background-color: black;"
								+ "-fx-background-color:#D4EDDA;"
								+ "-fx-font-weight: normal");
					}
				});
			}
		}
	}

}
