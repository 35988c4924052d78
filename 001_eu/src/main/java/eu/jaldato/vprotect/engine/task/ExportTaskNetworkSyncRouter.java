package eu.jaldato.vprotect.engine.task;

import eu.jaldato.vprotect.engine.shared.registry.Registry;

import featuretoggle.FeatureToggleDefinitions;

/** Whether the export task syncs network cards before exporting (toggle export-task-network-sync). */
class ExportTaskNetworkSyncRouter {

    static ExportTaskNetworkSyncRouter create() {
        return new ExportTaskNetworkSyncRouter();
    }

    boolean createByToggle() {
        return Registry.featureToggleClient().isEnabled(FeatureToggleDefinitions.EXPORT_TASK_NETWORK_SYNC);
    }
}
