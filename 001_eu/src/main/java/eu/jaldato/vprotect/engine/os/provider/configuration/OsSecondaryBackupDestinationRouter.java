/*
 * Answers whether OS-agent retention runs on the node by asking a feature toggle.
 */
package eu.jaldato.vprotect.engine.os.provider.configuration;

import eu.jaldato.vprotect.engine.shared.registry.Registry;

import featuretoggle.FeatureToggleDefinitions;

/** Whether OS-agent retention runs on the node (toggle os-agent-secondary-backup-destination). */
public class OsSecondaryBackupDestinationRouter {

    public static OsSecondaryBackupDestinationRouter create() {
        return new OsSecondaryBackupDestinationRouter();
    }

    public boolean shouldRunOsRetentionByToggle(Class<?> caller) {
        // Reads the toggle client from the Registry on each call, so a changed toggle shows at the
        // next call.
        return Registry.featureToggleClient().isEnabled(FeatureToggleDefinitions.OS_AGENT_SECONDARY_BACKUP_DESTINATION);
    }
}
