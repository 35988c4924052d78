/*
 * License checking for the application. Creating a registration makes sure a persistent device
 * identifier exists in user preferences and passes it, together with platform details, to the
 * license plugin model. Validation adds up the hub tables of all configurations and compares the
 * total with the license limit. Both the registration and the limit are read through
 * CalDAVRegistration.sharedInstance.
 */
package com.nortetix.zulu.shared;

import com.nortetix.license.client.InvalidLicenseException;
import com.nortetix.license.client.Registration;
import com.nortetix.license.client.network.LicenseParams;
import com.nortetix.license.client.network.LicensePluginModel;
import com.nortetix.mirror.config.server.LicenseChecker;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.shared.StringUtils;
import com.nortetix.util.PropertiesHolder;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import org.jetbrains.annotations.Nullable;

public class ZuluLicenseChecker extends LicenseChecker {
    private static final Logger log = Logger.getLogger(ZuluLicenseChecker.class.getName());
    private PropertiesHolder props;
    /**
     * Preferences key under which the generated device UUID is kept between runs.
     */
    static final String PERSISTENT_DEVICE_ID = "persistentDeviceId";

    public ZuluLicenseChecker(File prefsLocation) throws IOException {
        super(prefsLocation);
    }

    /**
     * Calls close() before reopening the preferences store, then makes sure a device ID exists: a
     * missing or empty value is replaced with a random UUID, which is saved at once so later runs
     * send the same ID. A BackingStoreException is logged and the registration is still returned,
     * in which case the plugin model may not have been set up.
     */
    protected Registration createNewRegistration() {
        Registration registration = CalDAVRegistration.sharedInstance(true);

        close();
        try {
            props = new PropertiesHolder(Preferences.userNodeForPackage(getClass()));

            String persistentDeviceId = props.getProperty(PERSISTENT_DEVICE_ID, null);
            if (StringUtils.isEmpty(persistentDeviceId)) {
                persistentDeviceId = UUID.randomUUID().toString();
                props.setProperty(PERSISTENT_DEVICE_ID, persistentDeviceId);
                props.save(null);
            }

            // Environment details for the license request, built as a run of sibling XML elements
            // from JVM system properties plus the device ID.
            String environmentXML = "<Platform>" + System.getProperty("os.name") + "</Platform>"
                    + "<JavaVersion>" + System.getProperty("java.runtime.version") + "</JavaVersion>"
                    + "<Architecture>" + System.getProperty("os.arch") + "</Architecture>"
                    + "<Language>" + System.getProperty("user.language") + "</Language>"
                    + "<Country>" + System.getProperty("user.country") + "</Country>"
                    + "<PersistentDeviceId>" + persistentDeviceId + "</PersistentDeviceId>";
            LicenseParams licenseParams =
                    new LicenseParams(registration, null, true, environmentXML,
                            3, true, true, true);
            LicensePluginModel.getLicensePluginModel(licenseParams, props);
        } catch (BackingStoreException e) {
            log.log(Level.WARNING, "Could not create preferences package for Zulu: " + e.getMessage(), e);
        }

        return registration;
    }

    /**
     * Counts hub tables, treated as calendars, across every existing configuration plus the
     * proposed one if given. For two configurations with 2 and 3 tables and a proposal with 1, the
     * count is 6.
     */
    public void validateConfigurations(Collection<? extends MirrorConfig> configurations,
                                       @Nullable MirrorConfig proposedConfiguration, boolean checkServerOnFailure) throws InvalidLicenseException {
        int calendars = proposedConfiguration == null ? 0 : proposedConfiguration.getHubTables().size();

        for (MirrorConfig configuration : configurations) {
            calendars += configuration.getHubTables().size();
        }

        this.validateConfigurationCount(calendars);
    }

    /**
     * The limit is inclusive: with a limit of 5, a count of 5 passes and a count of 6 throws
     * InvalidLicenseException with the license key attached.
     */
    public void validateConfigurationCount(int proposedConfigurationCount) throws InvalidLicenseException {
        int licenseLimit = CalDAVRegistration.sharedInstance().getLicenseLimit();
        if (licenseLimit < proposedConfigurationCount) {
            throw new InvalidLicenseException("Calendar License Limits Exceeded.  Please reduce the calendars you are syncing.  "
                    + "Calendar license limit: " + licenseLimit,
                    CalDAVRegistration.sharedInstance().getLicenseKey());
        }
    }

    /**
     * Only logs the license model's last response at INFO level.
     */
    public void updateLicenseLimits() {
        String lastResponse = this.licenseModel.getLastResponse();
        log.info(lastResponse);
    }
}
