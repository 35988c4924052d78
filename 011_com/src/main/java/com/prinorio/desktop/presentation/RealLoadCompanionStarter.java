/*
 * Boots the desktop application as a JavaFX Application backed by a Spring annotation context,
 * whose beans serve as the FXML controllers of the main window and its dialogs. start() runs a
 * fixed sequence: it fills blank settings with defaults, then starts the proxy recorder thread
 * from those settings, wires the Log4j cache appenders, launches background jobs and creates two
 * temporary directories whose paths go into the shared RealLoadCompanionContext bean. stop() reads
 * those paths back to delete the directories, shuts down the task scheduler and websocket
 * subscriptions, and closes the Spring context last. The helpers call getBean on the context
 * field, so they only work after start() has refreshed it.
 */
package com.prinorio.desktop.presentation;

import com.galnemex.proxyrecorder.main.ProxyRecorderContext;
import com.galnemex.proxyrecorder.main.ProxyRecorderMainThread;
import com.galnemex.proxyrecorder.recording.RecordingListenerInterface;
import com.prinorio.desktop.businesslogic.AboutLogCacheAppender;
import com.prinorio.desktop.businesslogic.GalnemexLogAdapter;
import com.prinorio.desktop.businesslogic.LogCacheAppender;
import com.prinorio.desktop.businesslogic.RealLoadCompanionProjectService;
import com.prinorio.desktop.businesslogic.RealLoadCompanionService;
import com.prinorio.desktop.businesslogic.TransportClientException;
import com.prinorio.desktop.configuration.ApplicationConfiguration;
import com.prinorio.desktop.model.PortalAccount;
import com.prinorio.desktop.model.SettingsName;
import com.prinorio.desktop.utility.DefaultCACerts;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Stream;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.config.LoggerConfig;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler;

import reactor.core.Disposable;

public class RealLoadCompanionStarter extends Application {

	private static final String REAL_LOAD_COMPANION_CONTEXT_BEAN_NAME = "realLoadCompanionContext";

	private static final String REAL_LOAD_COMPANION_SERVICE_BEAN_NAME = "realLoadCompanionService";

	private static final Logger logger = LoggerFactory.getLogger(RealLoadCompanionStarter.class);

	/**
	 * Created and refreshed in start(), then used by every helper and FXML controller factory for
	 * bean lookups, and closed in stop().
	 */
	private AnnotationConfigApplicationContext context;

	@Override
	public void start(Stage primaryStage) throws Exception {

		// Installed only on the thread that calls start(), the JavaFX application thread; the
		// recorder and job threads started below are not covered. The stack trace is rendered into
		// text so the whole trace lands in one log message.
		Thread.currentThread().setUncaughtExceptionHandler((thread, throwable) -> {
			StringWriter sw = new StringWriter();
			throwable.printStackTrace(new PrintWriter(sw));
			logger.error("An unexpected exception occurs in " + thread.getName() + " : " + sw);
		});

		context = new AnnotationConfigApplicationContext();
		context.register(ApplicationConfiguration.class);
		// Beans can only be fetched after refresh(), so register and refresh must come before any
		// getBean call below.
		context.refresh();

		RealLoadCompanionContext realLoadCompanionContext = (RealLoadCompanionContext) context
				.getBean(REAL_LOAD_COMPANION_CONTEXT_BEAN_NAME);
		realLoadCompanionContext.setContext(context);

		MainWindowController mainWindowController = (MainWindowController) context.getBean("mainWindowController");

		// Dialog scenes are loaded before the main window FXML; an IOException from any of the
		// five loads aborts start().
		prepareChildScenes(mainWindowController);

		// Set the primary stage (main window) to main window controller
		mainWindowController.setPrimaryStage(primaryStage);

		// Initialize logger for Proxy Recorder and assign it to realLoadCompanionContext
		GalnemexLogAdapter galnemexLogAdapter = new GalnemexLogAdapter();
		realLoadCompanionContext.setGalnemexLogAdapter(galnemexLogAdapter);

		// Create main window with Spring context
		FXMLLoader mainwindowLoader = new FXMLLoader();
		// With this factory, FXMLLoader asks Spring for the controller class named in the FXML
		// instead of instantiating it, so controllers receive injected dependencies.
		mainwindowLoader.setControllerFactory(context::getBean);
		mainwindowLoader.setLocation(RealLoadCompanionStarter.class.getResource("mainwindow.fxml"));
		AnchorPane mainWindow = (AnchorPane) mainwindowLoader.load();
		Scene mainWindowScene = new Scene(mainWindow);

		RealLoadCompanionService realLoadCompanionService = (RealLoadCompanionService) context
				.getBean(REAL_LOAD_COMPANION_SERVICE_BEAN_NAME);

		// Retrieve AWS AMI list.
		try {
			// A failure here is only logged and startup continues.
			realLoadCompanionService.getAwsAmis();
		} catch (TransportClientException tce) {
			logger.error(tce.toString());
		}

		// Set the default values for all the settings, if the value is blank.
		setSettingsToDefaultValuesIfBlank(realLoadCompanionService);

		// Boolean.parseBoolean gives true only for "true" in any letter case; any other value,
		// null included, gives false.
		realLoadCompanionContext.setMonitoringTableRefreshAtStartup(
				Boolean.parseBoolean(realLoadCompanionService.getSetting(SettingsName.MONITORING_UNFOLD_ALL)));

		// Load client certificates
		try {
			realLoadCompanionService.loadClientCertificates();
		} catch (TransportClientException tce) {
			logger.error(tce.toString());
		}

		// Start proxy recorder
		startupProxyRecorder(mainWindowController, realLoadCompanionService, galnemexLogAdapter,
				realLoadCompanionContext);

		// Start real time logging
		configureRealtimeLogging(mainWindowController, realLoadCompanionContext);

		// Set the full application class to the context
		realLoadCompanionContext.setApplication(this);

		// Configure some screen components, especially for proxy recorder.
		mainWindowController.configureScreenComponents();

		// Execute some initial asynchronous tasks such as checking and setting credential status flag
		executeInitialAsynchronousTasks();

		RealLoadCompanionProjectService realLoadCompanionProjectService = (RealLoadCompanionProjectService) context
				.getBean("realLoadCompanionProjectService");

		RealLoadCompanionScheduledTasks realLoadCompanionScheduledTasks = (RealLoadCompanionScheduledTasks) context
				.getBean("realLoadCompanionScheduledTasks");

		// Start auto resource upload scheduled task
		startAutoResourceUploadTask(realLoadCompanionProjectService, realLoadCompanionScheduledTasks,
				realLoadCompanionContext);

		// Prepare temporary directory for general purpose
		prepareTemporaryGeneralDirectory(realLoadCompanionContext);

		// Set the close event handler
		primaryStage.setOnCloseRequest(event -> {
			// Check if any running AWS instances in screen.
			long numOfRunningAwsInstancesOnScreen = mainWindowController.anyRunningAwsInstancesOnScreen();

			// If exists then show termination confirmation dialog
			if (numOfRunningAwsInstancesOnScreen > 0) {
				// Hands the close event over together with the instance count, leaving the
				// decision to close to the confirmation screen.
				mainWindowController.showExitConfirmationScreen(numOfRunningAwsInstancesOnScreen, event);
			} else {
				// Platform.exit ends the JavaFX runtime, which in turn calls stop() below.
				Platform.exit();
			}
		});

		// Stage preparation and start to show
		primaryStage.setScene(mainWindowScene);
		// The icon path is a classpath resource; a missing image fails here, after all services
		// have already started.
		primaryStage.getIcons().add(new Image("/com/prinorio/desktop/presentation/GALNEMEX-Logo.png"));
		primaryStage.setTitle("RealLoad Desktop Companion");
		primaryStage.show();

		// Set the log level filter value and application log pane to expanded
		LoggerContext ctx = (LoggerContext) LogManager.getContext(getClass().getClassLoader(), false);
		Configuration config = ctx.getConfiguration();
		LoggerConfig loggerConfig = config.getLoggerConfig("com.prinorio.desktop");
		mainWindowController.getApplicationLogLevelFilter().setValue(loggerConfig.getLevel().name());
		mainWindowController.getApplicationLogPane().setExpanded(true);

		// The certificate list is fetched only when debug logging is on.
		if (logger.isDebugEnabled()) {
			realLoadCompanionService.getClientCertificates()
					.forEach(clientCertificate -> logger.debug(clientCertificate.toString()));
		}

	}

	/**
	 * Uses the context bean and the scheduler bean before context.close(), because closing
	 * destroys the beans these steps look up.
	 */
	@Override
	public void stop() {

		// Remove temporary directories
		deleteTempDirectories();

		// destroy() shuts down the scheduler's thread pool so no scheduled task keeps running
		// after exit.
		ThreadPoolTaskScheduler taskScheduler = (ThreadPoolTaskScheduler) context.getBean("taskScheduler");
		taskScheduler.destroy();

		RealLoadCompanionContext realLoadCompanionContext = (RealLoadCompanionContext) context
				.getBean(REAL_LOAD_COMPANION_CONTEXT_BEAN_NAME);
		Map<String, Disposable> subscriptionMap = realLoadCompanionContext.getGalnemexWebSocketSubscriptionMap();
		// Each websocket subscription held in the context is disposed so no further events arrive
		// once the beans are gone.
		subscriptionMap.values().stream().forEach(subscription -> subscription.dispose());

		context.close();
	}

	/**
	 * Builds recorder properties from the saved settings, creates the recorder thread with the
	 * default CA key pair, attaches a listener, stores the recorder context for other code and
	 * starts the thread. Any Throwable, Errors included, is caught so a bad port or setting leaves
	 * the application running without a recorder and shows the message on screen; in that case no
	 * recorder context is stored.
	 */
	private void startupProxyRecorder(MainWindowController mainWindowController,
			RealLoadCompanionService realLoadCompanionService, GalnemexLogAdapter galnemexLogAdapter,
			RealLoadCompanionContext realLoadCompanionContext) {
		if (logger.isDebugEnabled()) {
			logger.debug("Proxy Recorder V1.2.1");
			// Integer division by 1024 * 1024 converts bytes to whole megabytes, truncating; for
			// example 4294967296 bytes logs 4096 MB.
			logger.debug("Max. Memory = " + Runtime.getRuntime().maxMemory() / (1024 * 1024) + " MB");
		}

		try {
			// Log level passed to the recorder's adapter as a raw number; its meaning is defined
			// by GalnemexLogAdapter.
			galnemexLogAdapter.setLogLevel(7);
			ProxyRecorderMainThread mainThread = new ProxyRecorderMainThread(galnemexLogAdapter,
					createAndPopulateProperties(realLoadCompanionService), DefaultCACerts.DEFAULT_CA_PUBKEY,
					DefaultCACerts.DEFAULT_CA_PRIVKEY);
			ProxyRecorderContext proxyRecorderContext = mainThread.getProxyRecorderContext();
			RecordingListenerInterface recordingListener = new ProxyRecorderListener(realLoadCompanionContext);
			// The listener is registered before the thread is started, so it is in place before
			// the recorder runs.
			proxyRecorderContext.registerRecordingListener(recordingListener);
			realLoadCompanionContext.setProxyRecorderContext(proxyRecorderContext);

			// As a daemon thread the recorder does not keep the JVM alive after the JavaFX runtime
			// exits.
			mainThread.setDaemon(true);
			mainThread.start();
			// Clears the error label on success.
			mainWindowController.getProxyRecorderErrorMessage().setText("");
		} catch (Throwable tr) {
			String errorMessage = "Proxy Recorder could not start successfully. "
					+ "Please ensure all the settings are correct and restart the application. Go to File -> Preferences";
			logger.error(errorMessage, tr);
			mainWindowController.getProxyRecorderErrorMessage().setText(errorMessage);
		}
	}

	/**
	 * Runs InitialAsynchronousJob on a new daemon thread so start() does not wait for it. Only
	 * failures in the bean lookups or thread creation are caught here; exceptions thrown inside
	 * the job happen on the other thread.
	 */
	private void executeInitialAsynchronousTasks() {
		try {
			RealLoadCompanionScheduler realLoadCompanionScheduler = (RealLoadCompanionScheduler) context
					.getBean("realLoadCompanionScheduler");

			RealLoadCompanionScheduledTasks realLoadCompanionScheduledTasks = (RealLoadCompanionScheduledTasks) context
					.getBean("realLoadCompanionScheduledTasks");

			InitialAsynchronousJob initialAsynchronousJob = new InitialAsynchronousJob(realLoadCompanionScheduler,
					realLoadCompanionScheduledTasks);

			Thread thread = new Thread(initialAsynchronousJob);
			thread.setDaemon(true);
			thread.start();
		} catch (Throwable tr) {
			String errorMessage = "Check and set credential flags failed in an unexpected way.";
			logger.error(errorMessage, tr);
			// Rethrowing the caught Throwable compiles without a throws clause because the try
			// block can only throw unchecked exceptions (precise rethrow); it aborts start().
			throw tr;
		}
	}

	/**
	 * Connects the appenders named "LogToCache" and "AboutLogToCache" in the Log4j configuration
	 * to the caches held by the context bean, so log events are collected for the on-screen log
	 * views. The appender names must match the logging configuration.
	 */
	private void configureRealtimeLogging(MainWindowController mainWindowController,
			RealLoadCompanionContext realLoadCompanionContext) {
		// This local context shadows the Spring context field; it is the current Log4j
		// LoggerContext.
		LoggerContext context = LoggerContext.getContext(false);
		Configuration configuration = context.getConfiguration();

		LogCacheAppender appender = configuration.getAppender("LogToCache");
		AboutLogCacheAppender aboutAppender = configuration.getAppender("AboutLogToCache");

		appender.setLogCache(realLoadCompanionContext.getLogCache());
		aboutAppender.setLogCache(realLoadCompanionContext.getAboutLogCache());

		// This filter starts at INFO, separately from the application log level filter that
		// start() sets from the logger configuration.
		mainWindowController.getLogLevelFilter().setValue("INFO");
	}

	/**
	 * Reads every setting first, then writes the default value for each one that isBlank reports
	 * as empty or whitespace-only, for example "  ". The portal account selection is handled
	 * first: when it is null or blank, a default PortalAccount is built and saved, then the
	 * selection is saved.
	 */
	private void setSettingsToDefaultValuesIfBlank(RealLoadCompanionService realLoadCompanionService) {
		String debugHttpHeaders = realLoadCompanionService.getSetting(SettingsName.DEBUG_HTTP_HEADERS);
		String dumpProxyServerStatesIntervalSecondes = realLoadCompanionService
				.getSetting(SettingsName.DUMP_PROXY_SERVER_STATES_INTERVAL_SECONDS);
		String proxyBackendServerStartPortRange = realLoadCompanionService
				.getSetting(SettingsName.PROXY_BACKEND_SERVER_START_PORT_RANGE);
		String proxyBackendServerEndPortRange = realLoadCompanionService
				.getSetting(SettingsName.PROXY_BACKEND_SERVER_END_PORT_RANGE);
		String proxyPort = realLoadCompanionService.getSetting(SettingsName.PROXY_PORT);
		String awsDefaultInstanceType = realLoadCompanionService.getSetting(SettingsName.AWS_DEFAULT_INSTANCE_TYPE);
		String awsRefreshInterval = realLoadCompanionService.getSetting(SettingsName.AWS_REFRESH_INTERVAL);
		String textEditor = realLoadCompanionService.getSetting(SettingsName.TEXT_EDITOR);
		String monitoringUnfoldAll = realLoadCompanionService.getSetting(SettingsName.MONITORING_UNFOLD_ALL);
		String monitoringTableFontSize = realLoadCompanionService.getSetting(SettingsName.MONITORING_TABLE_FONT_SIZE);

		// Check and set default portal account
		String portalAccountSelection = realLoadCompanionService.getSetting(SettingsName.PORTAL_ACCOUNT_SELECTION);
		if (portalAccountSelection == null || portalAccountSelection.isBlank()) {
			// The account id and the selection saved below come from the same default value, so
			// the saved selection matches the new account's id; Long.parseLong throws
			// NumberFormatException if that default is not numeric.
			PortalAccount portalAccount = new PortalAccount(
					Long.parseLong(SettingsName.PORTAL_ACCOUNT_SELECTION.getDefaultValue()),
					SettingsName.ENVIRONMENT_NAME.getDefaultValue(), SettingsName.PORTAL_URL.getDefaultValue(),
					SettingsName.AUTHENTICATION_TOKEN.getDefaultValue(),
					Double.parseDouble(SettingsName.AWS_REFRESH_INTERVAL.getDefaultValue()));
			realLoadCompanionService.savePortalAccount(portalAccount);
			realLoadCompanionService.saveSetting(SettingsName.PORTAL_ACCOUNT_SELECTION,
					SettingsName.PORTAL_ACCOUNT_SELECTION.getDefaultValue());
		}

		// Check and set default debug http headers
		if (debugHttpHeaders.isBlank()) {
			realLoadCompanionService.saveSetting(SettingsName.DEBUG_HTTP_HEADERS,
					SettingsName.DEBUG_HTTP_HEADERS.getDefaultValue());
		}

		// Check and set default dump proxy server states interval
		if (dumpProxyServerStatesIntervalSecondes.isBlank()) {
			realLoadCompanionService.saveSetting(SettingsName.DUMP_PROXY_SERVER_STATES_INTERVAL_SECONDS,
					SettingsName.DUMP_PROXY_SERVER_STATES_INTERVAL_SECONDS.getDefaultValue());
		}

		// Check and set default proxy back end server start port range
		if (proxyBackendServerStartPortRange.isBlank()) {
			realLoadCompanionService.saveSetting(SettingsName.PROXY_BACKEND_SERVER_START_PORT_RANGE,
					SettingsName.PROXY_BACKEND_SERVER_START_PORT_RANGE.getDefaultValue());
		}

		// Check and set default proxy back end server end port range
		if (proxyBackendServerEndPortRange.isBlank()) {
			realLoadCompanionService.saveSetting(SettingsName.PROXY_BACKEND_SERVER_END_PORT_RANGE,
					SettingsName.PROXY_BACKEND_SERVER_END_PORT_RANGE.getDefaultValue());
		}

		// Check proxy port
		if (proxyPort.isBlank()) {
			realLoadCompanionService.saveSetting(SettingsName.PROXY_PORT, SettingsName.PROXY_PORT.getDefaultValue());
		}

		// Check and set default aws default instance type
		if (awsDefaultInstanceType.isBlank()) {
			realLoadCompanionService.saveSetting(SettingsName.AWS_DEFAULT_INSTANCE_TYPE,
					SettingsName.AWS_DEFAULT_INSTANCE_TYPE.getDefaultValue());
		}

		// Check and set default aws refresh interval
		if (awsRefreshInterval.isBlank()) {
			realLoadCompanionService.saveSetting(SettingsName.AWS_REFRESH_INTERVAL,
					SettingsName.AWS_REFRESH_INTERVAL.getDefaultValue());
		}

		// Check and set default text editor
		if (textEditor.isBlank()) {
			realLoadCompanionService.saveSetting(SettingsName.TEXT_EDITOR, SettingsName.TEXT_EDITOR.getDefaultValue());
		}

		// Check and set default monitoring unfold all
		if (monitoringUnfoldAll.isBlank()) {
			realLoadCompanionService.saveSetting(SettingsName.MONITORING_UNFOLD_ALL,
					SettingsName.MONITORING_UNFOLD_ALL.getDefaultValue());
		}

		// Check and set default monitoring table font size
		if (monitoringTableFontSize.isBlank()) {
			realLoadCompanionService.saveSetting(SettingsName.MONITORING_TABLE_FONT_SIZE,
					SettingsName.MONITORING_TABLE_FONT_SIZE.getDefaultValue());
		}
	}

	/**
	 * Maps saved settings onto the recorder's property keys, whose names differ from the setting
	 * names, for example DUMP_PROXY_SERVER_STATES_INTERVAL_SECONDS becomes
	 * "DumpProxyServerStatisticIntervalSeconds". Properties rejects null values with a
	 * NullPointerException, so these settings must be filled before this runs.
	 */
	private Properties createAndPopulateProperties(RealLoadCompanionService realLoadCompanionService) {
		Properties p = new Properties();
		p.setProperty("DebugHttpHeaders",
				realLoadCompanionService.getSetting(SettingsName.DEBUG_HTTP_HEADERS));
		p.setProperty("DumpProxyServerStatisticIntervalSeconds",
				realLoadCompanionService.getSetting(SettingsName.DUMP_PROXY_SERVER_STATES_INTERVAL_SECONDS));
		p.setProperty("ProxyBackEndServerStartPortRange",
				realLoadCompanionService.getSetting(SettingsName.PROXY_BACKEND_SERVER_START_PORT_RANGE));
		p.setProperty("ProxyBackEndServerEndPortRange",
				realLoadCompanionService.getSetting(SettingsName.PROXY_BACKEND_SERVER_END_PORT_RANGE));
		p.setProperty("ProxyPort", realLoadCompanionService.getSetting(SettingsName.PROXY_PORT));
		// This value is fixed and does not come from the settings.
		p.setProperty("ServerCertFileCacheEnabled", "false");
		return p;
	}

	/**
	 * Loads five dialog scenes, each with its own FXMLLoader and the Spring controller factory,
	 * and hands each scene to the main window controller. Each root is cast to the type its FXML
	 * declares, VBox for four and AnchorPane for the AWS launcher, so changing an FXML root
	 * element needs a matching cast change here; resource names are resolved relative to this
	 * class's package.
	 */
	private void prepareChildScenes(MainWindowController mainWindowController) throws IOException {
		// Create preferences dialog screen with spring context
		FXMLLoader preferencesLoader = new FXMLLoader();
		preferencesLoader.setControllerFactory(context::getBean);
		preferencesLoader.setLocation(RealLoadCompanionStarter.class.getResource("preferences.fxml"));
		VBox preferencesWindow = (VBox) preferencesLoader.load();
		Scene preferencesScene = new Scene(preferencesWindow);
		mainWindowController.setPreferencesScene(preferencesScene);

		// Create about dialog screen with spring context
		FXMLLoader aboutLoader = new FXMLLoader();
		aboutLoader.setControllerFactory(context::getBean);
		aboutLoader.setLocation(RealLoadCompanionStarter.class.getResource("about.fxml"));
		VBox aboutWindow = (VBox) aboutLoader.load();
		Scene aboutScene = new Scene(aboutWindow);
		mainWindowController.setAboutScene(aboutScene);

		// Create resourceset import dialog screen with spring context
		FXMLLoader importLoader = new FXMLLoader();
		importLoader.setControllerFactory(context::getBean);
		importLoader.setLocation(RealLoadCompanionStarter.class.getResource("resourcesetImporter.fxml"));
		VBox importWindow = (VBox) importLoader.load();
		Scene importScene = new Scene(importWindow);
		mainWindowController.setImportScene(importScene);

		// Create resourceset export dialog screen with spring context
		FXMLLoader exportLoader = new FXMLLoader();
		exportLoader.setControllerFactory(context::getBean);
		exportLoader.setLocation(RealLoadCompanionStarter.class.getResource("resourcesetselector.fxml"));
		VBox exportWindow = (VBox) exportLoader.load();
		Scene exportScene = new Scene(exportWindow);
		mainWindowController.setExportScene(exportScene);

		// Create AWS launcher dialog screen with spring context
		FXMLLoader awsLauncherLoader = new FXMLLoader();
		awsLauncherLoader.setControllerFactory(context::getBean);
		awsLauncherLoader.setLocation(RealLoadCompanionStarter.class.getResource("AWSlaunchdialog.fxml"));
		AnchorPane awsLauncehrWindow = (AnchorPane) awsLauncherLoader.load();
		Scene awsLauncherScene = new Scene(awsLauncehrWindow);
		mainWindowController.setAWSlaunchScene(awsLauncherScene);
	}

	/**
	 * Creates the resource upload temporary directory, records its path in the context for stop(),
	 * and starts ResourceUpdateTask on a new thread. A failure to create the directory is logged
	 * and rethrown, aborting start().
	 */
	private void startAutoResourceUploadTask(RealLoadCompanionProjectService realLoadCompanionProjectService,
			RealLoadCompanionScheduledTasks realLoadCompanionScheduledTasks,
			RealLoadCompanionContext realLoadCompanionContext) throws IOException {
		Path tempDir;
		try {
			tempDir = Files.createTempDirectory("RealLoadCompanion_RU_");
		} catch (IOException e) {
			logger.error("An error occurs while creating a temporary directory for downloaded resource.", e);
			throw e;
		}

		// Make sure directory is deleted on exit. (in the case of normal exit)
		tempDir.toFile().deleteOnExit();

		realLoadCompanionContext.setTempResourceUploadDir(tempDir.toString());

		ResourceUpdateTask projectResourceUpdateTask = new ResourceUpdateTask(realLoadCompanionProjectService,
				realLoadCompanionScheduledTasks, tempDir);
		// The failure handler runs on the JavaFX application thread and logs only a fixed message,
		// not the task's exception.
		projectResourceUpdateTask
				.setOnFailed(e -> logger.error("An unexpected error occurs while running resource update task."));

		new Thread(projectResourceUpdateTask).start();
	}

	/**
	 * Same pattern as the upload directory: create, mark for deletion at exit, and store the path
	 * in the context for stop() and other users.
	 */
	private void prepareTemporaryGeneralDirectory(RealLoadCompanionContext realLoadCompanionContext)
			throws IOException {
		Path tempGeneralDir;
		try {
			tempGeneralDir = Files.createTempDirectory("RealLoadCompanion_");
		} catch (IOException e) {
			logger.error("An error occurs while creating a temporary directory for general purposes.", e);
			throw e;
		}

		// Make sure directory is deleted on exit. (in the case of normal exit)
		tempGeneralDir.toFile().deleteOnExit();

		realLoadCompanionContext.setTempGeneralDir(tempGeneralDir.toString());
	}

	/**
	 * Deletes both temporary directory trees whose paths start() stored in the context. Errors are
	 * logged per file and do not stop the remaining deletions.
	 */
	private void deleteTempDirectories() {
		RealLoadCompanionContext realLoadCompanionContext = (RealLoadCompanionContext) context
				.getBean(RealLoadCompanionStarter.REAL_LOAD_COMPANION_CONTEXT_BEAN_NAME);

		String tempResourceUploadDir = realLoadCompanionContext.getTempResourceUploadDir();
		Path pathToResourceUploadDir = Paths.get(tempResourceUploadDir);

		try (Stream<Path> walk = Files.walk(pathToResourceUploadDir)) {
			// Reverse order puts children before parents, for example dir/a/b.txt, then dir/a,
			// then dir, so each directory is empty when deleted.
			walk.sorted(Comparator.reverseOrder()).forEach(file -> {
				try {
					Files.deleteIfExists(file);
				} catch (IOException e) {
					logger.error("An error occurs while deleting the temporary resource upload directory .", e);
				}
			});
		} catch (IOException e) {
			logger.error("An error occurs while walking through the temporary resource upload directory .", e);
		}

		String tempGeneralDir = realLoadCompanionContext.getTempGeneralDir();
		Path pathToTempGeneralDir = Paths.get(tempGeneralDir);

		try (Stream<Path> walk = Files.walk(pathToTempGeneralDir)) {
			walk.sorted(Comparator.reverseOrder()).forEach(file -> {
				try {
					Files.deleteIfExists(file);
				} catch (IOException e) {
					logger.error("An error occurs while deleting the temporary general directory .", e);
				}
			});
		} catch (IOException e) {
			logger.error("An error occurs while walking through the temporary general directory .", e);
		}
	}
}
