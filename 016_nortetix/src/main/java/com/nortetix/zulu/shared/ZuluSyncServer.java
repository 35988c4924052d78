/*
 * Provides one process-wide sync server for the Zulu code by extending SyncServer. createInstance
 * must run once before getInstance is called, or getInstance throws IllegalStateException. Most
 * overrides only delegate to SyncServer. getLicenseChecker builds and keeps a ZuluLicenseChecker
 * for the given prefs file. getAuditLogServiceFor returns null, so no configuration gets an audit
 * log service.
 */
package com.nortetix.zulu.shared;

import com.nortetix.core.FeedbackException;
import com.nortetix.license.client.InvalidLicenseException;
import com.nortetix.mirror.config.server.AuditLogService;
import com.nortetix.mirror.config.server.LicenseChecker;
import com.nortetix.mirror.config.server.SyncServer;
import com.nortetix.mirror.model.LicenseInfo;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.SyncSchedule;
import com.nortetix.sync.MissingConfigurationException;
import com.nortetix.sync.SyncStoreException;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ZuluSyncServer extends SyncServer {
	private static final Logger log = Logger.getLogger(ZuluSyncServer.class.getName());

	/**
	 * Singleton set only by createInstance; a second createInstance call throws instead of
	 * replacing it.
	 */
	private static ZuluSyncServer instance;
	/**
	 * Holds the checker built by the most recent getLicenseChecker call; null until that method
	 * runs.
	 */
	private ZuluLicenseChecker zuluLicenseChecker;

	@Override
	public void addConfiguration(MirrorConfig additionalConfig, boolean checkLicense, boolean clearConfigurationCaches)
			throws InvalidLicenseException, IOException, FeedbackException
	{
		super.addConfiguration(additionalConfig, checkLicense, clearConfigurationCaches);
	}

	@Override
	public void removeConfiguration(String configId, boolean userInitiated) throws MissingConfigurationException {
		super.removeConfiguration(configId, userInitiated);
	}

	@Override
	public void removeSyncData(@NotNull String oldConfigId) throws IOException, MissingConfigurationException {
		super.removeSyncData(oldConfigId);
	}

	@Override
	public void disableScheduledSync(final String configId) {
		super.disableScheduledSync(configId);
	}

	@Override
	public void scheduleConfiguration(String configId, @Nullable SyncSchedule syncSchedule) {
		super.scheduleConfiguration(configId, syncSchedule);
	}

	/**
	 * Private, so instances come only from createInstance.
	 */
	private ZuluSyncServer(String contextName, File dataDir) throws IOException {
		super(contextName, dataDir);
	}

	/**
	 * <p>This method should be called once. That is, once per instance of the JVM. If not called, an IllegalStateException
	 * will be thrown.</p>
	 *
	 * @param dataDir the data directory
	 * @return the SyncServer
	 * @throws java.io.IOException if the data directory could not get created.
	 */
	public static ZuluSyncServer createInstance(String contextName, File dataDir) throws IOException {
		// The superclass factory runs first, before the data directory is checked and before the
		// Zulu instance exists.
		SyncServer.createInstance(contextName, dataDir);
		// Creates the directory and any missing parents; an existing directory passes unchanged,
		// and a failed mkdirs becomes an IOException.
		if (!dataDir.exists() && !dataDir.mkdirs()) {
			throw new IOException("Data directory at " + dataDir.getAbsolutePath() + " does not exist and could not be created.");
		}
		// Only the first call builds the instance; later calls throw, whatever contextName and
		// dataDir they pass.
		if (instance == null) {
			instance = new ZuluSyncServer(contextName, dataDir);
			log.info("New SyncServer instance '" + contextName + "' created with dataDir: " + dataDir);
			return instance;
		} else {
			throw new IllegalStateException("An instance of SyncServer has already been created; call getInstance instead");
		}
	}

	/**
	 * @return The singleton SyncServer.
	 */
	public static ZuluSyncServer getInstance() {
		if (instance == null) {
			throw new IllegalStateException("You must call createInstance() before getInstance()");
		}
		return instance;
	}

	@Nullable
	@Override
	public AuditLogService getAuditLogServiceFor(MirrorConfig config, boolean createIfNecessary) throws IllegalStateException {
		// Always null, whatever the config or the createIfNecessary flag.
		return null;
	}

	@Override
	protected LicenseChecker getLicenseChecker(File prefsFile) throws IOException {
		// Each call replaces the stored checker with a new one for prefsFile.
		zuluLicenseChecker = new ZuluLicenseChecker(prefsFile);
		return zuluLicenseChecker;
	}

	/**
	 * Synchronized on this server, so concurrent calls through this override run one at a time.
	 */
	@Override
	public synchronized LicenseInfo setRegistration(String key, String companyName) throws InvalidLicenseException, SQLException, SyncStoreException {
		return super.setRegistration(key, companyName);
	}

}
