/*
 * Maps a task type to the Runnable that performs it. Each type is built with a constructor, a
 * static factory or a router. The backup provider is passed only to destination-related tasks such
 * as init, cleanup, store and export; the rest ignore it. A type with no case returns null, and
 * SCOPED_INVENTORY_SYNC throws instead. The two-argument overload reads the type from the task
 * itself.
 */
package eu.jaldato.vprotect.engine.task;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.enums.HypervisorManagerType;
import eu.jaldato.vprotect.engine.api.enums.TaskType;
import eu.jaldato.vprotect.engine.backupprovider.IBackupProvider;
import eu.jaldato.vprotect.engine.exception.WebsocketException;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import eu.jaldato.vprotect.engine.task.backupcleanup.strategy.NewBackupCleanupTask;
import eu.jaldato.vprotect.engine.task.connectivity.configuration.ConnectivityTaskRouter;
import eu.jaldato.vprotect.engine.task.upload.UploadFilesTask;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.OpenstackExportTask;

import featuretoggle.FeatureToggleDefinitions;

public class TaskFactory {

    /**
     * Private constructor: the class only exposes static methods.
     */
    private TaskFactory() {
    }

    /**
     * Callers must handle a null result for unlisted types. A null type makes the enum switch
     * throw NullPointerException.
     */
    public static Runnable create(TaskType type, final Task task, final IBackupProvider backupProvider) {

        Runnable runnable = null;

        switch (type) {
            case DELETE: {
                runnable = new DeleteTask(task);
                break;
            }
            case BACKUP_DESTINATION_INIT: {
                runnable = new BackupDestinationInitTask(task, backupProvider);
                break;
            }
            case INVENTORY_SYNC: {
                runnable = InventorySyncTask.of(task);
                break;
            }
            case TAPE_MANAGER_INVENTORY_SYNC: {
                runnable = new TapeManagerInventorySyncTask(task);
                break;
            }
            case BACKUP_CLEANUP: {
                runnable = new NewBackupCleanupTask(task, backupProvider);
                break;
            }
            case MOUNT: {
                runnable = new MountTask(task);
                break;
            }
            case UNMOUNT: {
                runnable = new UnmountTask(task);
                break;
            }
            case RESTORE: {
                runnable = RestoreTask.create(task);
                break;
            }
            case SNAPSHOT: {
                runnable = new SnapshotTask(task);
                break;
            }
            case SNAPSHOT_REVERSION: {
                runnable = new SnapshotReversionTask(task);
                break;
            }
            case IMPORT: {
                runnable = ImportTask.create(task);
                break;
            }
            case STAGING_CLEANUP: {
                runnable = new StagingCleanupTask(task);
                break;
            }
            case STORE: {
                runnable = new StoreTask(task, backupProvider);
                break;
            }
            case EXPORT: {
                // The OpenStack-specific export is used only when both conditions in
                // shouldUseOpenstackExportTask hold; otherwise the generic export task is built.
                runnable = shouldUseOpenstackExportTask(task) ?
                        OpenstackExportTask.create(task, backupProvider)
                        : ExportTask.of(task, backupProvider);
                break;
            }
            case SNAPSHOT_CLEANUP: {
                runnable = new SnapshotCleanupTask(task);
                break;
            }
            // Throws instead of returning a task, so this type always fails at creation here.
            case SCOPED_INVENTORY_SYNC:
                throw new WebsocketException("WebSocket connection is unavailable for scoped inventory synchronization. " +
                    "This task cannot be started through HTTP polling. " +
                    "Restore the WebSocket connection and retry the task.");
            case LIVE_MIGRATION: {
                runnable = new LiveMigrationTask(task);
                break;
            }
            case UPLOAD:
                runnable = new UploadFilesTask(task);
                break;
            case BACKUP_DESTINATION_SYNC:
                runnable = BackupDestinationSyncTaskGateway.createBackupDestinationSyncTask(task);
                break;
            case CONNECTIVITY_TEST:
                // Which connectivity test implementation is returned is decided by a feature
                // toggle inside the router.
                runnable = ConnectivityTaskRouter.create().createByToggle(task);
                break;
            case IMPORT_TAPE:
                runnable = new ImportTapeTask(task);
                break;
            case EJECT_TAPE:
                runnable = new EjectTapeTask(task);
                break;
        }
        return runnable;
    }

    /**
     * Convenience overload for callers that have only the task; the type comes from
     * task.getType().
     */
    public static Runnable create(final Task task, final IBackupProvider backupProvider) {
        return create(task.getType(), task, backupProvider);
    }

    private static boolean shouldUseOpenstackExportTask(final Task task) {
        // Because of short-circuiting, the feature toggle is queried only for tasks whose
        // hypervisor manager is OPENSTACK.
        return task.getHypervisorManagerType() == HypervisorManagerType.OPENSTACK
               && Registry.featureToggleClient().isEnabled(FeatureToggleDefinitions.NEW_TASK_FACTORY);
    }
}
