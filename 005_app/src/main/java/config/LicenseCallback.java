/*
 * Tracks the platform license across configuration reloads and reports the outcome in the log.
 * Before each load, beforeLoad compares the current license with the stored one and forces a
 * reload when they differ. A successful load reaches applyLicense through onLoad, and a rejected
 * one reaches onFailure. Three atomic flags carry state between these callbacks: licenseChanged is
 * set in beforeLoad, configurationChanged is set by markConfigurationChanged, and initialLoad
 * starts true. Both result paths consume these flags to choose which message, if any, to log.
 */
package config;

import com.hivemq.commons.configuration.service.BeforeLoadOutput;
import com.hivemq.commons.configuration.service.ConfigurationLoadCallback;
import com.hivemq.commons.result.Failure;
import com.hivemq.extension.sdk.api.services.admin.LicenseEdition;
import com.hivemq.platform.sdk.api.services.licensing.PlatformLicenseInformation;
import com.hivemq.platform.sdk.api.services.licensing.PlatformLicenseService;

import hak.config.ExtensionConfig;
import hak.forwarding.ForwardingList;
import app.licensing.FeatureGates;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LicenseCallback implements ConfigurationLoadCallback {

    private static final @NotNull Logger logger =
            LoggerFactory.getLogger(LicenseCallback.class);

    /**
     * Holds the license seen at the last beforeLoad. It is seeded in the constructor so that the
     * first comparison always has an old value.
     */
    private final @NotNull AtomicReference<PlatformLicenseInformation> licenseInformation = new AtomicReference<>();

    private final @NotNull AtomicBoolean licenseChanged = new AtomicBoolean();
    private final @NotNull AtomicBoolean configurationChanged = new AtomicBoolean();

    /**
     * Stays true until the first applyLicense or onFailure call, so onFailure can tell a failure
     * on the very first load from later ones.
     */
    private final @NotNull AtomicBoolean initialLoad = new AtomicBoolean(true);

    private final @NotNull PlatformLicenseService licenseService;

    public LicenseCallback(final @NotNull PlatformLicenseService licenseService) {
        // Seeding here means an unchanged license at the first beforeLoad causes no forced reload.
        this.licenseInformation.set(licenseService.getLicenseInformation());
        this.licenseService = licenseService;
    }

    @Override
    public void beforeLoad(final @NotNull BeforeLoadOutput output) {

        final PlatformLicenseInformation currentLicenseInformation = licenseService.getLicenseInformation();

        // The swap is atomic, and it stores the new license before the reload runs, so
        // getLicenseInformation already returns it during that load.
        final PlatformLicenseInformation oldLicenseInformation =
                licenseInformation.getAndSet(currentLicenseInformation);

        if (!oldLicenseInformation.equals(currentLicenseInformation)) {

            // forcing an update will trigger a new callback check
            licenseChanged.set(true);
            output.forceReload();
        }
    }

    public @NotNull PlatformLicenseInformation getLicenseInformation() {
        return this.licenseInformation.get();
    }

    // Marks that the next load or failure stems from a configuration change.
    public void markConfigurationChanged() {
        configurationChanged.set(true);
    }

    public void applyLicense(final @NotNull ExtensionConfig config) {

        // we want to suppress this logging line in certain cases:
        //   - if only the license changed
        //   - if only the initial load occurred
        initialLoad.set(false);
        // The license flag is consumed even when nothing is logged. For example, a license-only
        // change (licenseChanged true, configurationChanged false) clears the flag silently, while
        // a change to both logs the license message.
        final boolean licenseHadChange = licenseChanged.getAndSet(false);
        if (configurationChanged.getAndSet(false)) {
            if (licenseHadChange) {
                logger.info(
                        "HiveMQ Enterprise Extension for Amazon Kinesis: License information updated successfully, all license issues are resolved.");
            } else {
                logger.info(
                        "HiveMQ Enterprise Extension for Amazon Kinesis: Configuration updated successfully, all license issues are resolved.");
            }
        }

        final PlatformLicenseInformation licenseInformation = this.licenseInformation.get();
        // Only the STARTER edition gets a per-feature usage summary; other editions log nothing
        // more here.
        if (licenseInformation.getEdition() == LicenseEdition.STARTER) {
            logFeatureUsage(config, licenseInformation);
        }
    }

    @Override
    public void onFailure(final @NotNull Failure failure) {

        // Both flags are consumed whether or not a message follows. configurationChanged is only
        // read here, so it stays set until a later successful applyLicense clears it.
        final boolean initialLoadHadFailure = initialLoad.getAndSet(false);
        final boolean licenseHadFailure = licenseChanged.getAndSet(false);
        if (configurationChanged.get()) {
            // On the first load the message has no fallback sentence. Later failures say whether
            // the previous license, after a license change, or the previous configuration stays in
            // use.
            if (initialLoadHadFailure) {
                logger.error(
                        "HiveMQ Enterprise Extension for Amazon Kinesis: You configured features that are not included in your license. Please acquire a license that includes the configured features or adjust your configuration.");
            } else {
                if (licenseHadFailure) {
                    logger.error(
                            "HiveMQ Enterprise Extension for Amazon Kinesis: You configured features that are not included in your license. Please acquire a license that includes the configured features or adjust your configuration.\n" +
                                    "The extension uses the previous license until you resolve the issue. If you restart the extension without resolving the issue, it will not work.");
                } else {
                    logger.error(
                            "HiveMQ Enterprise Extension for Amazon Kinesis: You configured features that are not included in your license. Please acquire a license that includes the configured features or adjust your configuration.\n" +
                                    "The extension uses the previous configuration until you resolve the issue. If you restart the extension without resolving the issue, it will not work.");
                }
            }
        }
    }

    @Override
    public void onLoad(final @NotNull Object configInput) {
        // The cast requires the loader to pass an ExtensionConfig; any other type throws
        // ClassCastException before any flag is touched.
        applyLicense((ExtensionConfig) configInput);
    }

    /**
     * Collects every usage line into one builder so that the summary is logged as a single
     * multi-line entry.
     */
    private void logFeatureUsage(final @NotNull ExtensionConfig extensionConfig,
                                 final @NotNull PlatformLicenseInformation licenseInformation) {
        final StringBuilder usageOutput = new StringBuilder();
        usageOutput.append(
                "HiveMQ Enterprise Extension for Amazon Kinesis: You are using the following features of your HiveMQ license:");

        {
            // Only routes whose strategy is a ForwardingList count towards the mapping limit.
            final long forwardingListCount = extensionConfig.getRoutes()
                    .stream()
                    .filter(forwarding -> forwarding.getStrategy() instanceof ForwardingList)
                    .count();
            final long limit = FeatureGates.Feature.MQTT_TO_KINESIS_MAPPINGS.resolve(licenseInformation);
            appendUsage(usageOutput, forwardingListCount, limit, "<mqtt-to-kinesis-routes> with <mapping> <processor>");
        }

        logger.info(usageOutput.toString());
    }

    private void appendUsage(final @NotNull StringBuilder usageOutput,
                             final long configured,
                             final long licensed,
                             final @NotNull String featureText) {
        // For example, 2 configured and a limit of 5 append the line "- 2 of 5
        // <mqtt-to-kinesis-routes> with <mapping> <processor>." after a newline and a tab.
        usageOutput.append("\n\t- ").append(configured).append(" of ").append(licensed).append(" ").append(featureText)
                .append(".");
    }
}
