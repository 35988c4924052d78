/*
 * Holds the state that the desktop application's components share, as one Spring bean. That state
 * covers the injected UI controllers, the JavaFX Application and Spring context set after startup,
 * the proxy recorder context, log caches, credential flags, version data, temp directories and
 * WebSocket subscriptions. Scheduled tasks write the AWS credential flag and the minimum agent
 * version here. The scheduler reads both credential flags before each run to decide whether a job
 * does any work. Getters return the live objects, so callers share and change the same caches and
 * map; the controllers and version have no setter and are filled only by Spring injection.
 */
package com.prinorio.desktop.presentation;

import com.galnemex.proxyrecorder.main.ProxyRecorderContext;
import com.prinorio.desktop.businesslogic.GalnemexLogAdapter;

import java.util.HashMap;
import java.util.Map;

import javafx.application.Application;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.stereotype.Component;

import reactor.core.Disposable;

@Component("realLoadCompanionContext")
public class RealLoadCompanionContext {

	/**
	 * Each controller is injected by bean name, so its getter returns the Spring-managed instance
	 * rather than a copy or a new object.
	 */
	@Autowired
	@Qualifier("mainWindowController")
	private MainWindowController mainWindowController;

	@Autowired
	@Qualifier("preferencesController")
	private PreferencesController preferencesController;

	@Autowired
	@Qualifier("aboutController")
	private AboutController aboutController;
	
	@Autowired
	@Qualifier("resourceSetSelectorController")
	private ResourceSetSelectorController resourceSetSelectorController;
	
	@Autowired
	@Qualifier("resourceSetImportController")
	private ResourceSetImportController resourceSetImportController;

	@Autowired
	@Qualifier("aWSlaunchdialogController")
	private AWSlaunchdialogController aWSlaunchdialogController;
	
	/**
	 * Null until setApplication is called; the Spring context, proxy recorder context and log
	 * adapter below stay null in the same way until their setters run.
	 */
	private Application application;

	private AnnotationConfigApplicationContext context;

	private ProxyRecorderContext proxyRecorderContext;

	private GalnemexLogAdapter galnemexLogAdapter;

	/**
	 * StringBuffer synchronizes each call, so appends from different threads don't interleave
	 * within a single call; getLogCache hands out this same instance to every caller.
	 */
	private StringBuffer logCache = new StringBuffer("");

	private StringBuilder aboutLogCache = new StringBuilder("");
	
	/**
	 * Set by checkAndSetAwsCredentialFlags: true only when a region list is configured and the
	 * credential test passes for every region, and false on any failed test or exception. The
	 * scheduler's AWS jobs skip their work while it is false.
	 */
	private boolean validAwsCredential;
	
	/**
	 * Gates the scheduler's agent, template, project explorer and WebSocket jobs, and also
	 * setMinimumVersionAndCacheAwsAmis.
	 */
	private boolean validUserApiCredential;

	/**
	 * Keeps its previous value, null at start, when retrieving the version fails, and that stale
	 * value is still passed to getAwsAmis.
	 */
	private String minimumRequiredMeasuringAgentVersion;

	/**
	 * Resolved from the project.version property when Spring creates the bean.
	 */
	@Value("${project.version}")
	private String version;

	private String tempResourceUploadDir;

	private String tempGeneralDir;

	/**
	 * Subscriptions stored by key, whose Disposable lets a caller cancel each one; the getter
	 * returns this live HashMap, which does no locking of its own.
	 */
	private Map<String, Disposable> galnemexWebSocketSubscriptionMap = new HashMap<>();
	
	private boolean monitoringTableRefreshAtStartup;
	
	public AnnotationConfigApplicationContext getContext() {
		return context;
	}

	public void setContext(AnnotationConfigApplicationContext context) {
		this.context = context;
	}

	public ProxyRecorderContext getProxyRecorderContext() {
		return proxyRecorderContext;
	}

	public void setProxyRecorderContext(ProxyRecorderContext proxyRecorderContext) {
		this.proxyRecorderContext = proxyRecorderContext;
	}

	public GalnemexLogAdapter getGalnemexLogAdapter() {
		return galnemexLogAdapter;
	}

	public void setGalnemexLogAdapter(GalnemexLogAdapter galnemexLogAdapter) {
		this.galnemexLogAdapter = galnemexLogAdapter;
	}

	public StringBuffer getLogCache() {
		return logCache;
	}

	public StringBuilder getAboutLogCache() {
		return aboutLogCache;
	}

	public MainWindowController getMainWindowController() {
		return mainWindowController;
	}

	public PreferencesController getPreferencesController() {
		return preferencesController;
	}

	public ResourceSetSelectorController getResourceSetSelectorController() {
		return resourceSetSelectorController;
	}

	public ResourceSetImportController getResourceSetImportController() {
		return resourceSetImportController;
	}

	public AWSlaunchdialogController getaWSlaunchdialogController() {
		return aWSlaunchdialogController;
	}

	public AboutController getAboutController() {
		return aboutController;
	}

	public Application getApplication() {
		return application;
	}

	public void setApplication(Application application) {
		this.application = application;
	}

	public boolean isValidAwsCredential() {
		return validAwsCredential;
	}

	public void setValidAwsCredential(boolean validAwsCredential) {
		this.validAwsCredential = validAwsCredential;
	}

	public boolean isValidUserApiCredential() {
		return validUserApiCredential;
	}

	public void setValidUserApiCredential(boolean validUserApiCredential) {
		this.validUserApiCredential = validUserApiCredential;
	}

	public String getMinimumRequiredMeasuringAgentVersion() {
		return minimumRequiredMeasuringAgentVersion;
	}

	public void setMinimumRequiredMeasuringAgentVersion(String minimumRequiredMeasuringAgentVersion) {
		this.minimumRequiredMeasuringAgentVersion = minimumRequiredMeasuringAgentVersion;
	}

	public String getVersion() {
		return version;
	}

	public String getTempResourceUploadDir() {
		return tempResourceUploadDir;
	}

	public void setTempResourceUploadDir(String tempResourceUploadDir) {
		this.tempResourceUploadDir = tempResourceUploadDir;
	}

	public String getTempGeneralDir() {
		return tempGeneralDir;
	}

	public void setTempGeneralDir(String tempGeneralDir) {
		this.tempGeneralDir = tempGeneralDir;
	}

	public Map<String, Disposable> getGalnemexWebSocketSubscriptionMap() {
		return galnemexWebSocketSubscriptionMap;
	}

	public boolean doesMonitoringTableRefreshAtStartup() {
		return monitoringTableRefreshAtStartup;
	}

	public void setMonitoringTableRefreshAtStartup(boolean monitoringTableRefreshAtStartup) {
		this.monitoringTableRefreshAtStartup = monitoringTableRefreshAtStartup;
	}	
	
}
