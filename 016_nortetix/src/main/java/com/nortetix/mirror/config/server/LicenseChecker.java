/*
 * Loads a license key and company name from a preferences file, with system properties as the
 * fallback, and registers them with a license plugin model that talks to a license server. From
 * that server's response, or from a built-in table keyed by order ID, it caches a device limit and
 * a per-pairing configuration limit map. Callers check proposed device counts, configuration
 * counts or whole sets of sync configurations against these cached limits; when a check fails they
 * force one server refresh and check again before throwing LicenseExceededException. The
 * registration, device count, limit map, server-to-server total and license model are shared
 * mutable state: some methods lock the object monitor and others lock the limit map.
 * setRegistration has to run first, because it is the only place the license model is created and
 * the limit-reading methods call it.
 */
package com.nortetix.mirror.config.server;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nortetix.deployment.DeploymentInfo;
import com.nortetix.format.SecondsDurationFormatter;
import com.nortetix.infrastructure.LogUtils;
import com.nortetix.license.client.ExpiredLicenseException;
import com.nortetix.license.client.InvalidLicenseException;
import com.nortetix.license.client.License;
import com.nortetix.license.client.LicenseExceededException;
import com.nortetix.license.client.OfflineLicenseException;
import com.nortetix.license.client.Registration;
import com.nortetix.license.client.network.LicenseParams;
import com.nortetix.license.client.network.LicensePluginModel;
import com.nortetix.mirror.model.Capabilities;
import com.nortetix.mirror.model.DatabaseClassification;
import com.nortetix.mirror.model.Device;
import com.nortetix.mirror.model.LicenseInfo;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.shared.StringUtils;
import com.nortetix.util.PropertiesHolder;

import java.io.File;
import java.io.IOException;
import java.text.Format;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LicenseChecker implements AutoCloseable
{
	/**
	 * Shared logger; info lines record each registration change and every refresh of the limit
	 * map.
	 */
	private static final Logger log = Logger.getLogger(LicenseChecker.class.getName());
	private final static boolean skipLicenseChecks = false;
	/**
	 * Preference key for the saved license key; setRegistration writes it only after every check
	 * on the key has passed.
	 */
	private final static String LICENSE_KEY = "licenseKey";
	/**
	 * Preference key for the saved company name; it is written together with the license key.
	 */
	private final static String COMPANY_NAME = "companyName";
	/**
	 * Preference key for a random UUID that identifies this installation; it is created once and
	 * then reused for every registration.
	 */
	final static String PERSISTENT_DEVICE_ID = "persistentDeviceId";

	/**
	 * Preferences store opened on the file passed to the constructor; it holds the key, company
	 * name and device ID, and is saved right after each change.
	 */
	private final PropertiesHolder props;
	/**
	 * Current registration; it stays null until setRegistration completes without throwing, and
	 * getRegistration(true) sets it back to null so the next read rebuilds it from preferences.
	 */
	@Nullable private Registration registration;
	/**
	 * Licensed device limit, overwritten by every limits read; Integer.MAX_VALUE is shown as
	 * unlimited, and 0 forces an immediate refresh and is treated as an invalid license.
	 */
	private int deviceCount = 10;
	/**
	 * Configuration limits keyed by "X to Y" for a pair of database classifications; lookups build
	 * the key after sorting the pair, so the order of hub and spoke makes no difference. A value
	 * of Integer.MAX_VALUE means unlimited.
	 */
	private final Map<String, AtomicInteger> licensedConfigLimits = new HashMap<>();
	/**
	 * Shared pool for every configuration that has no fmClient side, recomputed by
	 * updateLicenseLimits as the sum of all non-client limits, or Integer.MAX_VALUE when any of
	 * them is unlimited.
	 */
	private final AtomicInteger allServerToServerCount = new AtomicInteger(0);

	/**
	 * An invalid license does not stop construction: the warning is logged, registration stays
	 * null and the first getRegistration call retries. Any other failure is rethrown as a
	 * RuntimeException, so the object is never created in an unknown state.
	 */
	public LicenseChecker(File prefsLocation) throws IOException
	{
		if (Boolean.getBoolean("com.nortetix.devmode"))
		{
		}

		log.info("Creating LicenseChecker at startup");
		props = new PropertiesHolder(prefsLocation, false);

		try
		{
			// If this throws after setRegistration has built the license model, the model stays
			// assigned even though registration is still null.
			setRegistrationFromPrefs();
		}
		catch (InvalidLicenseException e)
		{
			log.log(Level.WARNING, "MirrorSync is not running with a valid license key", e);
		}
		catch (Throwable t)
		{
			log.log(Level.SEVERE, "Unexpected error occurred while checking license at startup", t);
			throw new RuntimeException(t);
		}
	}

	/**
	 * Each value comes from the preferences file; the system property is used only when the file
	 * has no saved value, and a null from both becomes an empty string inside setRegistration.
	 */
	private void setRegistrationFromPrefs() throws InvalidLicenseException
	{
		log.info("Creating registration from preferences");

		String companyName = props.getProperty(COMPANY_NAME, System.getProperty("com.nortetix.companyName"));
		setRegistration(props.getProperty(LICENSE_KEY, System.getProperty("com.nortetix.licenseKey")), companyName);

		log.info("Registration was set successfully from preferences for company name " + companyName);
	}

	/**
	 * Applies only to licenses whose variant is 0. Those get a 24-hour window counted from
	 * firstSyncTimestamp, or an InvalidLicenseException when allowDemoMode is false; every other
	 * variant returns null, meaning no demo message. For example, a first sync 20 hours ago gives
	 * an expiry 4 hours from now, so the message reports 14400 seconds through the duration
	 * formatter.
	 */
	String checkDemoMode(long firstSyncTimestamp, boolean allowDemoMode) throws InvalidLicenseException
	{
		final License license = getRegistration().getLicense();

		if (license.getVariant() == 0)
			if (allowDemoMode)
			{
				final GregorianCalendar expiration = new GregorianCalendar();
				expiration.setTimeInMillis(firstSyncTimestamp);
				expiration.add(Calendar.HOUR, 24);

				// Once 24 hours have passed since the first sync the demo is over, and the
				// exception carries the license for the caller to report.
				if (expiration.getTimeInMillis() < System.currentTimeMillis())
					throw new ExpiredLicenseException("Demo mode has expired for this file. To restart the demo period, use the MirrorSync config" +
														" utility to right-click on the name of the configuration and select 'Reset SyncData'." +
														" You will need to download new offline files to continue with the demo evaluation." +
														" You can purchase a license at http://vendor.example/MirrorSync.", license);

				final Format f = new SecondsDurationFormatter(true);
				int secondsRemaining = (int) (expiration.getTimeInMillis() - System.currentTimeMillis()) / 1000;
				return "DEMO MODE: This device can sync for another " + f.format(secondsRemaining) + " in demo mode.";
			}
			else
				throw new InvalidLicenseException("Demo mode is not allowed in this configuration.", license);
		return null;
	}

	/**
	 * Factory hook that subclasses can override; it builds both the real registration and the
	 * throwaway registration that getRegistration uses to carry a license error.
	 */
	protected Registration createNewRegistration()
	{
		return new MirrorSyncRegistration();
	}

	/**
	 * Builds a new registration and license model for the given key and company, then validates
	 * them. The registration field and the saved preferences change only when no exception
	 * escapes, so a rejected key leaves the previous saved key in place. An empty key or company
	 * is allowed and marks demo mode, which skips the additional-device key check further down.
	 */
	synchronized void setRegistration(String key, String companyName) throws InvalidLicenseException
	{
		if (key == null)
			key = "";
		if (companyName == null)
			companyName = "";

		boolean demoMode = false;
		if (key.isEmpty() || companyName.isEmpty())
		{
			log.info("Registration set to empty values for key and companyName; will run in demo mode");
			demoMode = true;
		}

		final Registration registration = createNewRegistration();
		registration.setLicenseKey(key);
		registration.setCompanyName(companyName);

		// Closes the previous license model before a new one replaces it, so only one model per
		// checker stays open.
		close();

		// The device ID is generated and saved once, on the first registration; later calls reuse
		// the stored value, which keeps the identity stable across restarts and key changes.
		String persistentDeviceId = props.getProperty(PERSISTENT_DEVICE_ID, null);
		if (StringUtils.isEmpty(persistentDeviceId))
		{
			persistentDeviceId = UUID.randomUUID().toString();
			props.setProperty(PERSISTENT_DEVICE_ID, persistentDeviceId);
			props.save(null);
		}
		// Describes this machine to the license server as a series of XML elements built from JVM
		// system properties and the persistent device ID.
		final String environment = "<Platform>" + System.getProperty("os.name") + "</Platform>" +
				"<JavaVersion>" + System.getProperty("java.runtime.version") + "</JavaVersion>" +
				"<Architecture>" + System.getProperty("os.arch") + "</Architecture>" +
				"<Language>" + System.getProperty("user.language") + "</Language>" +
				"<Country>" + System.getProperty("user.country") + "</Country>" +
				"<PersistentDeviceId>" + persistentDeviceId + "</PersistentDeviceId>";

		LicenseParams params = new LicenseParams(registration, null, true, environment, 3, true, true, true);
		// Replaces the field before the check runs, so the limit readers use this model even if
		// the key is then rejected.
		licenseModel = LicensePluginModel.getLicensePluginModel(params, props);

		try
		{
			// An OfflineLicenseException is swallowed so the registration still completes when the
			// server can't be reached. Any other InvalidLicenseException propagates from here,
			// before the registration or the preferences are changed.
			licenseModel.checkLicense();

			final String msVersion = DeploymentInfo.getApplicationInstance().getVersion();
			// Sets the header that the email log handler attaches to outgoing log mail; this runs
			// only after a successful online check.
			SyncServer.emailLogHandler.setContextInfo("Registered to " + companyName + "\nOrder ID: " +
					registration.getLicense().getOrderID() + "\nMirrorSync version: " + msVersion + "\n\n" +
					LogUtils.getSystemInfo(true, true, true));
		}
		catch (OfflineLicenseException e)
		{
			//ignore
		}

		// Variant 9 keys are refused as the main key unless the key or company is empty; the
		// message directs the user to the primary key instead.
		if (!demoMode && registration.getLicense().getVariant() == 9)
			throw new InvalidLicenseException("This license key is for additional devices. Please instead use the main MirrorSync license key, which is automatically linked to the extra devices.",
					registration.getLicense());

		// Only the last 8 characters of the key are logged. A 20-character key logs characters 13
		// to 20, and a key shorter than 8 is logged whole.
		final String keyFragment = key.length() >= 8 ? key.substring(key.length() - 8) : key;
		log.info("Setting registration for company " + companyName + " to license key ending with " + keyFragment);

		this.registration = registration;

		//only store the license key if there was no exception
		props.put(LICENSE_KEY, key);
		props.put(COMPANY_NAME, companyName);

		props.save(null);
	}

	/** Retrieves the current registration object
	 * @param forceUpdate If true, then the existing registration object will be nulled out and a fresh one will be recreated */
	public synchronized Registration getRegistration(boolean forceUpdate)
	{
		// Clearing the field makes the no-argument overload read the preferences again and rebuild
		// the registration and license model through setRegistration.
		if (forceUpdate)
		{
			log.config("getRegistration called with forceUpdate = true; setting registration to null");
			registration = null;
		}

		return getRegistration();
	}

	/**
	 * Never returns null. When the saved key is rejected it returns a new registration holding the
	 * error, and does not cache it, so every later call retries the saved preferences until one
	 * succeeds.
	 */
	@NotNull synchronized Registration getRegistration()
	{
		if (registration == null)
		{
			log.info("Registration is null; setting from preferences");
			try
			{
				setRegistrationFromPrefs();
			}
			catch (InvalidLicenseException e)
			{
				final Registration result = createNewRegistration();
				result.storeLicenseError(e);
				return result;
			}
		}
		return registration;
	}

	/** Checks the given device count against the licensed device limit */
	void checkDeviceLimit(int proposedCount) throws InvalidLicenseException
	{
		// Checks the cached limit first so the server is contacted only when the proposed count is
		// above it. For example, with a cached limit of 5 and a proposal of 6 the server is asked
		// again; if it now reports 10 the check passes, and if it still reports 5 the exception is
		// thrown.
		LicenseInfo licenseInfo = getLicenseInfo(null, false);
		if (proposedCount > licenseInfo.getDeviceLimit())
		{
			//re-check the server to see if the device limit has increased; but only if we don't already know it's higher than the proposed count
			log.info("Proposed count : " + proposedCount + "; device limit: " + licenseInfo.getDeviceLimit());
			updateLicenseLimitsImmediate();
			licenseInfo = getLicenseInfo(null, false);
			if (proposedCount > licenseInfo.getDeviceLimit())
				throw new LicenseExceededException("This license key is only valid for up to " + licenseInfo.getDeviceLimit() +
								" devices. You must upgrade your license key or delete devices before you can synchronize more." +
								" You can do this easily from the MirrorSync configuration utility by clicking the 'Licensing' button.", getRegistration().getLicense());
		}
	}

	/**
	 * Compares the proposal with the sum of all pairing limits that getLicenseInfo reports; the
	 * server is re-checked only when the cached sum is too low.
	 */
	public void validateConfigurationCount(int proposedConfigurationCount) throws InvalidLicenseException
	{
		LicenseInfo licenseInfo = getLicenseInfo(null, false);
		if (proposedConfigurationCount > licenseInfo.getConfigurationCountLimit())
		{
			//re-check the server to see if the configuration limit has increased; but only if we don't already know it's higher than the proposed count
			updateLicenseLimitsImmediate();
			licenseInfo = getLicenseInfo(null, false);
			// The second comparison runs while holding the limit map lock, so no limits read can
			// change the map during the check.
			synchronized (licensedConfigLimits)
			{
				if (proposedConfigurationCount > licenseInfo.getConfigurationCountLimit())
					throw new LicenseExceededException("This license key is only valid for up to " + licenseInfo.getConfigurationCountLimit() +
									" configurations. You must upgrade your license key or delete configurations before you can synchronize more.", getRegistration().getLicense());
			}
		}
	}

	/**
	 * Counts every configuration, plus the proposed one, against the license. Configurations are
	 * first collected by ID, so a proposed configuration with an existing ID replaces the saved
	 * copy instead of being counted twice. Each configuration adds its spoke count either to the
	 * shared server-to-server pool or to its own pairing's limit. When checkServerOnFailure is
	 * true, the first overage triggers one server refresh and a full re-run with retries turned
	 * off, and that re-run throws if the limits are still too low.
	 */
	public void validateConfigurations(Collection<? extends MirrorConfig> configurations, @Nullable MirrorConfig proposedConfiguration, boolean checkServerOnFailure) throws InvalidLicenseException
	{
		final Map<String, AtomicInteger> actualUsages = new HashMap<>();
		final Map<UUID, MirrorConfig> configsById = new HashMap<>(configurations.size() + 1);
		for (MirrorConfig configuration : configurations)
			configsById.put(configuration.getId(), configuration);

		if (proposedConfiguration != null)
			configsById.put(proposedConfiguration.getId(), proposedConfiguration);

		// Usage accumulates across this loop, so the second configuration of a pairing is checked
		// against the total of both.
		for (MirrorConfig configuration : configsById.values())
		{
			// Configurations without spokes, or without hub properties, use no license capacity
			// and are skipped.
			if (configuration.getSpokesDatabaseProperties().isEmpty())
				continue;

			final List<DatabaseClassification> classifications = new ArrayList<>(2);
			if (configuration.getHubDatabaseProperties() == null)
				continue;

			classifications.add(configuration.getHubDatabaseProperties().getType().getDatabaseClassification());
			try
			{
				// Only the first spoke's type decides the pairing, even when the configuration has
				// several spokes; a NullPointerException here means the type can't be classified,
				// and that configuration is skipped.
				classifications.add(configuration.getFirstSpokeProperties().getType().getDatabaseClassification());
			}
			catch (NullPointerException e)
			{
				log.log(Level.SEVERE, "Error when checking license for spoke; this could be due to old unsupported type such as CPS", e);
				continue;
			}

			// Sorting puts the two classifications in enum order, so a hub of jdbc with a spoke of
			// fmServer builds the same key as the reverse.
			Collections.sort(classifications);

			// any pairing without an FM client counts against the shared server-to-server limit
			final boolean isServerToServer = classifications.stream().noneMatch(dbClassification -> dbClassification == DatabaseClassification.fmClient);

			// The key is built from enum names in sorted order; a pairing missing from the license
			// map gets a limit of 0 below, so any use of it is over the limit.
			final String lookupKey = classifications.get(0).name() + " to " + classifications.get(1).name();
			final String descriptionKey = classifications.get(0).getDescription() + " to " + classifications.get(1).getDescription();

			final int limit;
			synchronized (licensedConfigLimits)
			{
				final AtomicInteger atomicInteger = licensedConfigLimits.get(lookupKey);
				limit = atomicInteger == null ? 0 : atomicInteger.get();
			}

			try
			{
				// Every server-to-server configuration adds to one counter, whatever its pairing,
				// and that counter is compared with the summed pool.
				final AtomicInteger countForAllServerTypes = actualUsages.computeIfAbsent("serverToServer", k -> new AtomicInteger(0));
				// A configuration uses one unit per spoke. For example, an fmServer-to-fmClient
				// configuration with 2 spokes under a limit of 1 gives 2 > 1 and throws.
				final int spokeCount = configuration.getSpokesDatabaseProperties().size();

				if (isServerToServer)
				{
					if (countForAllServerTypes.addAndGet(spokeCount) > allServerToServerCount.get())
						throw new LicenseExceededException("You have exceeded the limit of " + allServerToServerCount.get() +
								" server-to-server configurations for this license.", getRegistration().getLicense());
				}
				else
				{
					final AtomicInteger countForClassification = actualUsages.computeIfAbsent(lookupKey, k -> new AtomicInteger(0));
					final int configCountForType = countForClassification.addAndGet(spokeCount);
					if (configCountForType > limit)
						throw new LicenseExceededException("You have exceeded the limit of " + limit + " " + descriptionKey + " configurations for this license.", getRegistration().getLicense());
				}
			}
			catch (InvalidLicenseException e)
			{
				// The retry starts from fresh empty usage counts, because the recursive call
				// rebuilds its own map from the full collection.
				if (checkServerOnFailure)
				{
					updateLicenseLimitsImmediate();
					validateConfigurations(configurations, proposedConfiguration, false);
				}
				else
					throw e;
			}
		}
	}

	/**
	 * Adds up the limits of every pairing that includes the given classification, trying it
	 * against each enum value with the same sorted key as the validators, and answers whether the
	 * total is above zero. For example, fmServer with limits of 1 to fmClient and 2 to jdbc gives
	 * 3 and returns true.
	 */
	public boolean hasLicensesForDatabaseClassification(DatabaseClassification classification)
	{
		int result = 0;
		for (DatabaseClassification candidate : DatabaseClassification.values())
		{
			final List<DatabaseClassification> classifications = new ArrayList<>(2);
			classifications.add(classification);
			classifications.add(candidate);
			Collections.sort(classifications);

			final String lookupKey = classifications.get(0).name() + " to " + classifications.get(1).name();
			final AtomicInteger atomicInteger = licensedConfigLimits.get(lookupKey);
			if (atomicInteger != null)
				result += atomicInteger.get();
		}

		return result > 0;
	}

	/** Returns the license info, including the device and configuration counts.
	 * Always returns a LicenseInfo, even if there is an invalid key or a problem connecting to the server.
	 * @param deviceList The list of devices retrieved from the server
	 * @param immediateRefresh If true, then the license server will be re-checked to see if the counts have updated. On failure, the existing counts will be used. If false, the cached counts will be provided, unless no counts are known yet. */
	protected LicenseInfo getLicenseInfo(@Nullable List<Device> deviceList, boolean immediateRefresh)
	{
		if (deviceList == null)
			deviceList = Collections.emptyList();

		int configurationLimit = 0;

		// Taken before the limit lock, so the registration used for the release date and order ID
		// stays the same even if the field is replaced meanwhile.
		@NotNull final Registration tempRegistration = getRegistration();
		final long maxReleaseDate;

		synchronized (licensedConfigLimits)
		{
			try
			{
				// Even without immediateRefresh, a device count of 0 or an empty map forces a
				// server round trip, because the cache has nothing usable.
				if (immediateRefresh || deviceCount == 0 || licensedConfigLimits.isEmpty())
					updateLicenseLimitsImmediate();
				else
					updateLicenseLimits();

				// Still empty after a refresh means the license grants nothing; the raw server
				// response is logged to help diagnose this before the error is returned.
				if (deviceCount == 0 || licensedConfigLimits.isEmpty())
				{
					String lastResponse = licenseModel.getLastResponse();
					log.warning("Last response from license server:\n" + lastResponse);
					throw new InvalidLicenseException("This license does not include any devices or solutions", registration == null ? null : registration.getLicense());
				}

				maxReleaseDate = tempRegistration.getLicense(false).getMaxReleaseDate();
			}
			catch (InvalidLicenseException e)
			{
				return new LicenseInfo(deviceList, e);
			}

			// Sums the limits of all pairings, stopping at Integer.MAX_VALUE instead of
			// overflowing. Limits {1, 2} give 3, and {1, Integer.MAX_VALUE} give Integer.MAX_VALUE
			// whatever order the map is iterated in.
			for (AtomicInteger atomicInteger : licensedConfigLimits.values())
			{
				if (configurationLimit == Integer.MAX_VALUE)
					continue;
				else
					if (atomicInteger.get() == Integer.MAX_VALUE)
						configurationLimit = Integer.MAX_VALUE;
					else
						configurationLimit += atomicInteger.get();
			}
		}

		boolean demoMode = false;

		String deviceLimitString = String.valueOf(deviceCount);
		if (deviceCount == Integer.MAX_VALUE)
			deviceLimitString = "unlimited ";

		String configurationLimitString = String.valueOf(configurationLimit);
		// Any total of 1000 or more is shown as unlimited, so a built-in limit of 9999 and a true
		// Integer.MAX_VALUE display the same.
		if (configurationLimit >= 1000)
			configurationLimitString = "unlimited";

		// The saved key and company are read back from preferences, not from the registration, so
		// the caller sees what was last accepted and stored.
		return new LicenseInfo(deviceList, "You are syncing " + deviceList.size() + " / " + deviceLimitString + " devices. You can sync up to " + configurationLimitString + " configurations.", tempRegistration.getLicenseInfo(),
				props.getProperty(LICENSE_KEY, null), props.getProperty(COMPANY_NAME, null), demoMode,
				deviceCount, configurationLimit, maxReleaseDate, tempRegistration.getOrderId());
	}

	/**
	 * Created by setRegistration and replaced on every new registration; it stays null until the
	 * first registration attempt, and close() releases it.
	 */
	protected LicensePluginModel licenseModel = null;

	/**
	 * Reloads the limit map and then recomputes the server-to-server pool from it. Only keys whose
	 * text contains the fmClient name are left out of the pool. For example, fmServer-to-fmServer
	 * 1, fmServer-to-jdbc 2 and fmServer-to-fmClient 1 give a pool of 3. Any unlimited non-client
	 * entry makes the whole pool Integer.MAX_VALUE after the loop.
	 */
	public void updateLicenseLimits()
	{
		readLicenseLimitsFromLicenseServerOrHardCoded();

		boolean isUnlimited = false;
		// Reset first so that a new total never adds on to the previous one.
		allServerToServerCount.set(0);
		for (Map.Entry<String, AtomicInteger> entry : licensedConfigLimits.entrySet())
		{
			String type = entry.getKey();
			AtomicInteger count = entry.getValue();

			//all limits except the client ones add up to the number of server-to-server configs
			if (type.contains(DatabaseClassification.fmClient.name()))
				continue;
			if (count.get() == Integer.MAX_VALUE)
			{
				count.set(Integer.MAX_VALUE);
				isUnlimited = true;
			}
			else
				allServerToServerCount.addAndGet(count.get());
		}

		if (isUnlimited)
			allServerToServerCount.set(Integer.MAX_VALUE);
	}

	/**
	 * Fills the device count and limit map for the current registration. A matching built-in order
	 * ID takes priority over the server response; otherwise the capabilities in the last server
	 * response are parsed; and if that leaves no usable limits, a minimal allowance of one device
	 * and one fmServer-to-fmClient configuration is added.
	 */
	public void readLicenseLimitsFromLicenseServerOrHardCoded()
	{
		try
		{
			// Stays -1 when there is no registration or its license can't be read, so none of the
			// built-in entries can match.
			int orderId = -1;
			if (registration != null)
				try
				{
					orderId = registration.getLicense().getOrderID();
				}
				catch (Exception e)
				{
					log.log(Level.WARNING, "Couldn't orderId", e);
				}

			// Each built-in entry clears the map, installs fixed pairings and a device count, and
			// returns at once. That skips the server response and the zero checks; the finally
			// block still logs the result.
			if (orderId == 69277)
			{
				log.info("Hard-coded license info for Customer 01");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					final String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					deviceCount = 41;
					return;
				}
			}

			if (orderId == 70510)
			{
				log.info("Hard-coded license info for Customer 02");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					final String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					deviceCount = 21;
					return;
				}
			}

			if (orderId == 76455)
			{
				log.info("Hard-coded license info for Customer 03");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					final String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					deviceCount = 1;
					return;
				}
			}

			if (orderId == 81505)
			{
				log.info("Hard-coded license info for Customer 03 (paid license)");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					deviceCount = Integer.MAX_VALUE;

					// Integer.MAX_VALUE marks this pairing as unlimited, which the summing code in
					// getLicenseInfo and updateLicenseLimits treats as a ceiling rather than a
					// number to add.
					licensedConfigLimits.put(DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient, new AtomicInteger(Integer.MAX_VALUE));
					licensedConfigLimits.put(DatabaseClassification.fmServer + " to " + DatabaseClassification.jdbc, new AtomicInteger(1));
					licensedConfigLimits.put(DatabaseClassification.fmServer + " to " + DatabaseClassification.fmServer, new AtomicInteger(2));
					return;
				}
			}

			// This entry applies only while the current time is before a fixed calendar date;
			// after that, this order ID falls through to the server response like any other.
			if (orderId == 78534 && new GregorianCalendar(2014, 11, 25).getTimeInMillis() > System.currentTimeMillis())
			{
				log.info("Hard-coded temporary license info for Customer 04");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();

					String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.jdbc;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					lookupKey = DatabaseClassification.fmClient + " to " + DatabaseClassification.jdbc;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					deviceCount = 10;
					return;
				}
			}

			if (orderId == 77030)
			{
				log.info("Hard-coded license info for Customer 05");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();

					String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(2));
					deviceCount = 11;
					return;
				}
			}

			if (orderId == 81641)
			{
				log.info("Hard-coded license info for Customer 06");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();

					String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.jdbc;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(2));
					lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmServer;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					deviceCount = 1;
					return;
				}
			}

			if (orderId == 80394)
			{
				log.info("Hard-coded license info for Customer 04");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();

					String lookupKey = DatabaseClassification.fmClient + " to " + DatabaseClassification.jdbc;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					deviceCount = 11;
					return;
				}
			}

			if (orderId == 82645)
			{
				log.info("Hard-coded license info for Customer 07");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					deviceCount = 11;
					return;
				}
			}

			if (orderId == 81300)
			{
				log.info("Hard-coded license info for Customer 08");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmServer;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					deviceCount = 1;
					return;
				}
			}

			if (orderId == 79272)
			{
				log.info("Hard-coded license info for Customer 09");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmServer;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					deviceCount = 1;
					return;
				}
			}

			if (orderId == 83537)
			{
				log.info("Hard-coded license info for Customer 05");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmServer;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					deviceCount = 20;
					return;
				}
			}

			if (orderId == 85731)
			{
				log.info("Hard-coded license info for Customer 10");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmServer;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					deviceCount = 21;
					return;
				}
			}

			if (orderId == 88265)
			{
				log.info("Hard-coded license info for Customer 11");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					deviceCount = 1;
					return;
				}
			}

			if (orderId == 90976)
			{
				log.info("Hard-coded license info for Customer 12");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					deviceCount = 1;
					return;
				}
			}

			if (orderId == 90283)
			{
				log.info("Hard-coded license info for Customer 13");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					deviceCount = 1;
					return;
				}
			}

			if (orderId == 91561)
			{
				log.info("Hard-coded license info for Customer 14");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					final String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					deviceCount = 5;
					return;
				}
			}

			if (orderId == 92961)
			{
				log.info("Hard-coded license info for Customer 15");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					final String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(Integer.MAX_VALUE));
					deviceCount = 11;
					return;
				}
			}

			if (orderId == 90392)
			{
				log.info("Hard-coded license info for Customer 16");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					final String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					deviceCount = 11;
					return;
				}
			}

			if (orderId == 93889)
			{
				log.info("Hard-coded license info for Customer 17");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					final String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					deviceCount = 11;
					return;
				}
			}

			if (orderId == 145733)
			{
				log.info("Hard-coded license info for Customer 16");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					final String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					deviceCount = 5;
					return;
				}
			}

			if (orderId == 78282)
			{
				log.info("Hard-coded license info for Customer 18");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(4));
					lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmServer;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(4));
					lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.jdbc;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(4));
					lookupKey = DatabaseClassification.imap + " to " + DatabaseClassification.fmServer;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(4));
					lookupKey = DatabaseClassification.imap + " to " + DatabaseClassification.jdbc;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(4));

					lookupKey = DatabaseClassification.jdbc + " to " + DatabaseClassification.jdbc;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(4));
					lookupKey = DatabaseClassification.jdbc + " to " + DatabaseClassification.imap;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(4));

					deviceCount = 99;
					return;
				}
			}

			if (orderId == 96865)
			{
				log.info("Hard-coded license info for Customer 19");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.jdbc;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(2));
					deviceCount = 1;
					return;
				}
			}

			if (orderId == 99189)
			{
				log.info("Hard-coded license info for Customer 20 - Customer 11");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					deviceCount = 1;
					return;
				}
			}

			if (orderId == 99231)
			{
				log.info("Hard-coded license info for Customer 21");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					final String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					deviceCount = 11;
					return;
				}
			}

			if (orderId == 99468)
			{
				log.info("Hard-coded license info Version 3 for Customer 16");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					final String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					deviceCount = 11;
					return;
				}
			}

			if (orderId == 113036)
			{
				log.info("Hard-coded license info Version 3 for Customer 16");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					final String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(2));
					deviceCount = 11;
					return;
				}
			}

			if (orderId == 109549)
			{
				log.info("Hard-coded license info for Customer 22");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					final String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					deviceCount = 1;
					return;
				}
			}

			if (orderId == 97402)
			{
				log.info("Hard-coded license info for Customer 23");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmServer;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					deviceCount = 1;
					return;
				}
			}

			if (orderId == 99234)
			{
				log.info("Hard-coded license info for Customer 24");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					deviceCount = 9;
					return;
				}
			}

			if (orderId == 110328)
			{
				log.info("Hard-coded license info for Customer 25");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					// 9999 is an ordinary finite number to the summing code, but any total of 1000
					// or more is shown as unlimited in getLicenseInfo's message.
					licensedConfigLimits.put(lookupKey, new AtomicInteger(9999));
					lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmServer;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.jdbc;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(9999));
					deviceCount = 9999;
					return;
				}
			}

			if (orderId == 109124)
			{
				log.info("Hard-coded license info for Customer 26");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.jdbc;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					deviceCount = 5;
					return;
				}
			}

			if (orderId == 107284)
			{
				log.info("Hard-coded license info for Customer 27");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					deviceCount = 15;
					return;
				}
			}

			if (orderId == 101060)
			{
				log.info("Hard-coded license info for Customer 28");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					deviceCount = 3;
					return;
				}
			}

			if (orderId == 113365)
			{
				log.info("Hard-coded license info for Customer 29");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					deviceCount = 1;
					return;
				}
			}

			if (orderId == 114947)
			{
				log.info("Hard-coded license info for Customer 30");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(2));
					deviceCount = 35;
					return;
				}
			}

			if (orderId == 111580)
			{
				log.info("Hard-coded license info for Customer 32");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					deviceCount = 1;
					return;
				}
			}

			if (orderId == 114338)
			{
				log.info("Hard-coded license info for Customer 33");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(2));
					deviceCount = 21;
					return;
				}
			}

			if (orderId == 119296)
			{
				log.info("Hard-coded license info for Customer 31");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					deviceCount = 25;
					return;
				}
			}

			if (orderId == 107428)
			{
				log.info("Hard-coded license info for Customer 34");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmServer;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(2));
					deviceCount = 1;
					return;
				}
			}

			if (orderId == 113804)
			{
				log.info("Hard-coded license info for Customer 15");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(9999));
					deviceCount = 4;
					return;
				}
			}

			if (orderId == 117968)
			{
				log.info("Hard-coded license info for Customer 35");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					deviceCount = 4;
					return;
				}
			}

			if (orderId == 117161)
			{
				log.info("Hard-coded license info for Customer 36");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					deviceCount = 6;
					return;
				}
			}

			if (orderId == 122398)
			{
				log.info("Hard-coded license info for Customer 27");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					deviceCount = 15;
					return;
				}
			}

			if (orderId == 122947)
			{
				log.info("Hard-coded license info for Customer 37");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(2));
					deviceCount = 13;
					return;
				}
			}

			if (orderId == 125356)
			{
				log.info("Hard-coded license info for Customer 35");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					deviceCount = 3;
					return;
				}
			}

			if (orderId == 122971)
			{
				log.info("Hard-coded license info for Customer 38");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					deviceCount = 5;
					return;
				}
			}

			if (orderId == 124776)
			{
				log.info("Hard-coded license info for Customer 39");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					deviceCount = 1;
					return;
				}
			}

			if (orderId == 127416)
			{
				log.info("Hard-coded license info for Customer 39");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					deviceCount = 2;
					return;
				}
			}

			if (orderId == 104195)
			{
				log.info("Hard-coded license info for Customer 40");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(2));
					deviceCount = 16;
					return;
				}
			}

			if (orderId == 129462)
			{
				log.info("Hard-coded license info for Customer 41");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(9999));
					deviceCount = 6;
					return;
				}
			}

			if (orderId == 130279)
			{
				log.info("Hard-coded license info for Customer 42");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					deviceCount = 6;
					return;
				}
			}

			if (orderId == 132050)
			{
				log.info("Hard-coded license info for Customer 43");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmServer;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(2));
					deviceCount = 1;
					return;
				}
			}

			if (orderId == 137222)
			{
				log.info("Hard-coded license info for Customer 44");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					deviceCount = 10;
					return;
				}
			}

			if (orderId == 121545)
			{
				log.info("Hard-coded license info for Customer 45");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					deviceCount = 31;
					return;
				}
			}

			if (orderId == 142831)
			{
				log.info("Hard-coded license info for Customer 46");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					deviceCount = 15;
					return;
				}
			}

			if (orderId == 141405)
			{
				log.info("Hard-coded license info for Customer 47");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					deviceCount = 15;
					return;
				}
			}

			if (orderId == 131629)
			{
				log.info("Hard-coded license info for Customer 48");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmServer;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					deviceCount = 2;
					return;
				}
			}

			if (orderId == 124331)
			{
				log.info("Hard-coded license info for Customer 49");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmServer;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.jdbc;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					deviceCount = 1;
					return;
				}
			}

			if (orderId == 155667)
			{
				log.info("Hard-coded license info for Customer 50");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmServer;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					deviceCount = 1;
					return;
				}
			}

			if (orderId == 149798)
			{
				log.info("Hard-coded license info for Customer 51");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					deviceCount = 5;
					return;
				}
			}

			if (orderId == 144167)
			{
				log.info("Hard-coded license info for Customer 52");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmServer;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					deviceCount = 1;
					return;
				}
			}

			if (orderId == 132824)
			{
				log.info("Hard-coded license info for Customer 53");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
					deviceCount = 2;
					return;
				}
			}

			if (orderId == 147318)
			{
				log.info("Hard-coded license info for Customer 54");
				synchronized (licensedConfigLimits)
				{
					licensedConfigLimits.clear();
					String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(3));
					deviceCount = 11;
					return;
				}
			}

			// From here on the limits come from the plugin model's last server reply, which
			// updateLicenseLimitsImmediate refreshes first when a new round trip is wanted.
			String lastResponse;
			try
			{
				lastResponse = licenseModel.getLastResponse();
				// A null reply leaves the map as it was, so the limits from the last successful
				// read stay in force while offline.
				if (lastResponse == null)
				{
					log.warning("Last response was null. Assume that we are running offline; will use license limits embedded into cached key");
				}
				else
				{
					try
					{
						synchronized (licensedConfigLimits)
						{
							// The map is cleared only when a reply exists, so the reply fully
							// replaces the previous limits instead of merging with them.
							licensedConfigLimits.clear();

							// The capabilities are JSON wrapped in a <capabilities> element inside
							// the reply text; a missing or empty element takes the branch below.
							final String json = StringUtils.textBetween(lastResponse, "<capabilities>", "</capabilities>").orElse(null);
							if (StringUtils.isEmpty(json))
							{
								log.warning("Did not receive <capabilities> tag in response: " + lastResponse);
								// Without capabilities, only licenses that report isPortfolio get
								// defaults, and variant 5 adds three more pairings; any other
								// license leaves the map empty and ends in the fallback below.
								if (registration != null && registration.getLicense().isPortfolio())
								{
									log.info("Enabling default Portfolio license limits");
									deviceCount = 11;
									String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient;
									licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
									if (registration.getLicense().getVariant() == 5)
									{
										log.info("Adding FBA Portfolio limits");
										lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.fmServer;
										licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
										lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.jdbc;
										licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
										lookupKey = DatabaseClassification.fmClient + " to " + DatabaseClassification.jdbc;
										licensedConfigLimits.put(lookupKey, new AtomicInteger(1));
									}
								}
							}
							else
							{
								log.fine("Received JSON from license server: " + json);

								Capabilities capabilities;
								try
								{
									// A parse failure is wrapped in an unchecked exception, which
									// passes through both catch blocks here; the map has already
									// been cleared at that point and no fallback is added.
									capabilities = MirrorConfig.jsonConfigMapper.readValue(json, Capabilities.class);
								}
								catch (JsonProcessingException e)
								{
									throw new RuntimeException(e);
								}

								for (Capabilities.Configuration configuration : capabilities.getConfigurations())
								{
									try
									{
										// Sorting matches the enum order that
										// validateConfigurations uses to build its keys; an entry
										// with a null database throws here and is skipped.
										Collections.sort(configuration.getDatabases());
									}
									catch (NullPointerException e)
									{
										log.log(Level.SEVERE, "One or more of the databases in this configuration is null; will skip: " + configuration);
										continue;
									}
									final String lookupKey = configuration.getDatabases().get(0) + " to " + configuration.getDatabases().get(1);
									// Repeated pairings in the reply add up instead of overwriting
									// each other. For example, two fmServer-to-fmClient entries of
									// 1 and 2 give 3, and an Integer.MAX_VALUE on either side
									// makes the total Integer.MAX_VALUE.
									final AtomicInteger count = licensedConfigLimits.computeIfAbsent(lookupKey, k -> new AtomicInteger());
									if (count.get() == Integer.MAX_VALUE || configuration.getCount() == Integer.MAX_VALUE)
										count.set(Integer.MAX_VALUE);
									else
										count.addAndGet(configuration.getCount());
								}

								// Taken straight from the reply; a 0 here is caught by the device
								// check below and replaced by the fallback.
								deviceCount = capabilities.getDeviceCount();
							}
						}
					}
					catch (NumberFormatException e)
					{
						// A malformed number keeps whatever was added to the map before the
						// failure, and the zero checks below do not run in this case.
						log.log(Level.WARNING, "Could not update device count from response: " + lastResponse, e);
					}
				}

				// This entry adds two pairings on top of what the server reply supplied, without
				// clearing the map, unlike the early-return entries above.
				if (orderId == 80291)
				{
					log.info("Hard-coded license info for Customer 55");
					String lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.other;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(3));
					lookupKey = DatabaseClassification.fmServer + " to " + DatabaseClassification.salesforce;
					licensedConfigLimits.put(lookupKey, new AtomicInteger(3));
				}

				// These checks turn missing or empty limits into InvalidLicenseException so that
				// the catch below installs the minimal allowance.
				if (registration == null)
					throw new InvalidLicenseException("There is no registration object set");

				if (deviceCount == 0)
					throw new InvalidLicenseException("Device limit is 0");

				if (licensedConfigLimits.isEmpty())
					throw new InvalidLicenseException("There are no configurations allowed in this license");

				registration.getLicense();
			}
			catch (InvalidLicenseException e)
			{
				// fall back to a single server-to-client configuration and a single device
				synchronized (licensedConfigLimits)
				{
					// The minimal pairing is added without clearing the map, so any entries
					// already present stay alongside it.
					licensedConfigLimits.put(DatabaseClassification.fmServer + " to " + DatabaseClassification.fmClient, new AtomicInteger(1));
					deviceCount = 1;
				}
			}
		}
		finally
		{
			// Runs on every exit, including the early returns of the built-in entries, so the log
			// always shows the map that was produced.
			log.info("Updated license limits: " + licensedConfigLimits);
		}
	}

	/**
	 * Asks the license model to contact the server again, then rebuilds the limits from its reply.
	 * If the server can't be reached, the IOException is logged and the model's last cached reply
	 * is used instead.
	 */
	private void updateLicenseLimitsImmediate() throws InvalidLicenseException
	{
		try
		{
			licenseModel.forceUpdate();
		}
		catch (IOException e)
		{
			log.log(Level.WARNING, "Could not communicate with license server. Will use in-memory values.", e);
		}

		updateLicenseLimits();
	}

	/**
	 * Does nothing when no model has been created yet; setRegistration also calls this before
	 * replacing the model.
	 */
	@Override
	public void close()
	{
		if (licenseModel != null)
			licenseModel.close(5000);
	}

	/** Checks the license key and the number of supported configurations */
	public void checkLicense(Collection<? extends MirrorConfig> configurations) throws InvalidLicenseException
	{
		getRegistration(true).checkLicense();
		validateConfigurations(configurations, null, true);
	}
}
