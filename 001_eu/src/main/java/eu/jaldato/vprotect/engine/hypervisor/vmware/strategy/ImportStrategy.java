/*
 * Restores a VMware virtual machine from backup files that have already been restored locally. It
 * splits the files into configuration files and raw disk images, uploads the configuration to a
 * datastore to register a new VM, creates that VM's disks, then writes each raw image into the
 * matching remote disk through the connector message sender. The base class's init() must run
 * first, because the monitor, message sender, thread coordinator and connection id used here are
 * set there. The registered VM reference in restoredVm is shared by the import steps and
 * getRestoredVm, while a background poller checks the remote task's state as the disks are
 * written.
 */
package eu.jaldato.vprotect.engine.hypervisor.vmware.strategy;

import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.VirtualDisk;

import eu.jaldato.vprotect.engine.api.RepositoryRegistry;
import eu.jaldato.vprotect.engine.api.domain.Hypervisor;
import eu.jaldato.vprotect.engine.api.domain.HypervisorStorage;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.TaskFiles;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.exception.ExternalAPIException;
import eu.jaldato.vprotect.engine.hypervisor.vmware.ProgressMonitor;
import eu.jaldato.vprotect.engine.hypervisor.vmware.VmwareResourceFetcher;
import eu.jaldato.vprotect.engine.hypervisor.vmware.VmwareUtils;
import eu.jaldato.vprotect.engine.hypervisor.vmware.certificate.VmwareVddkThumbprintProvider;
import eu.jaldato.vprotect.engine.hypervisor.vmware.connection.Connection;
import eu.jaldato.vprotect.engine.hypervisor.vmware.socket.GenericBackingInfoData;
import eu.jaldato.vprotect.engine.hypervisor.vmware.socket.VmwareDiskNonDuplicateUuidComponents;
import eu.jaldato.vprotect.engine.hypervisor.vmware.socket.VmwareServiceException;
import eu.jaldato.vprotect.engine.hypervisor.vmware.stateregister.ImportStateRegister;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;
import eu.jaldato.vprotect.engine.exception.TaskStateChangeException;
import eu.jaldato.vprotect.engine.util.ProtectedEntityUtil;
import eu.jaldato.vprotect.engine.util.TaskUtil;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ImportStrategy extends VmwareTaskStrategy {
    private static final Logger log = LogManager.getLogger(
            ImportStrategy.class);
    private final RepositoryRegistry repository;
    private static final String DISK_PATH = "DISK_PATH";
    private static final String UUID = "UUID";
    private ManagedObjectReference restoredVm;
    /**
     * Single-thread executor that runs only the status poller started by
     * checkTaskStateForVmwareService; it is shut down at the end of importDisks, or by the poller
     * itself after a failure.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * Passed unchanged to importVmxConfFiles, and from there to the configuration upload.
     */
    private boolean generateUuidForVm;

    public ImportStrategy(VmwareResourceFetcher resourceFetcher,
                          String passwordForJob,
                          Connection connection,
                          Hypervisor hypervisor,
                          Task task,
                          VirtualMachine vm,
                          boolean generateUuidForVm) {
        super(resourceFetcher, passwordForJob, connection, hypervisor, task, vm);
        this.generateUuidForVm = generateUuidForVm;
        this.repository = Registry.repo();
    }

    /**
     * The task state is checked before each costly stage, so a cancelled or failed task stops
     * between stages rather than partway through one. Files are split by format, and a file that
     * is neither a configuration format nor RAW is ignored.
     */
    public void importFull(VirtualMachine vm, List<RestoredBackupFile> restoredFiles) throws TaskStateChangeException {
        TaskUtil.checkIfTaskCancelledOrFailed(task);

        Set<RestoredBackupFile> vmConfigFiles = getVmConfigFiles(restoredFiles);
        Set<RestoredBackupFile> vmDiskFiles = getVmDiskFiles(restoredFiles);

        String vmNameForRestore = ProtectedEntityUtil.fetchRestoredPeNameFromTask(task);

        String datastoreName = getDatastoreName();

        // Registering the VM and writing its disks run under this instance's lock; restoredVm,
        // assigned here, is read by the disk creation and import steps that follow.
        synchronized (this) {
            TaskUtil.checkIfTaskCancelledOrFailed(task);
            restoredVm = importVmxConfFiles(vmConfigFiles, vmNameForRestore, datastoreName, generateUuidForVm);

            TaskUtil.checkIfTaskCancelledOrFailed(task);

            createDisksAndTransferData(vmDiskFiles, vmNameForRestore);

            monitor.setProgress(95);
        }
    }

    /**
     * Disk creation runs even when vmDiskFiles is empty, because the disks to create come from the
     * task's files rather than from this set.
     */
    private void createDisksAndTransferData(Set<RestoredBackupFile> vmDiskFiles, String vmNameForRestore) {
        if (vmDiskFiles.isEmpty()) {
            log.warn("No disk files to import - skipping creation of disks for vm");
        }
        VmwareUtils.createNewVmDiskBeforeDataTransfer(vmNameForRestore, resourceFetcher, connection, restoredVm, task.getTaskFiles(), null);
        monitor.setProgress(5);

        TaskUtil.checkIfTaskCancelledOrFailed(task);
        importDisks(vmDiskFiles, monitor, vm);
    }

    private String getDatastoreName() {
        // Uses the storage of the first task file that has a storage id; if that id is unknown,
        // getHypervisorStorage throws instead of falling back.
        Optional<String> datastoreName = task.getTaskFiles().stream().filter(tf -> tf.getStorageId() != null).map(tf -> getHypervisorStorage(tf).getName()).findFirst();
        if (datastoreName.isPresent()) {
            return datastoreName.get();
        } else {
            log.warn("No data store name found in task files - assuming we are restoring a backup without disks");
            // Fallback for restores without disks: uses the task's restore storage id, and throws
            // ExternalAPIException if no storage matches it.
            return Optional.ofNullable(repository.hypervisorStorage().getByUuid(task.getRestoreStorageId())).map(HypervisorStorage::getName)
                    .orElseThrow(() -> new ExternalAPIException("No storage id provided"));
        }
    }

    private HypervisorStorage getHypervisorStorage(TaskFiles taskFiles) {
        HypervisorStorage storage = repository.hypervisorStorage().getByUuid(taskFiles.getStorageId());
        if (storage == null) {
            throw new VmwareStrategyException(String.format("Couldn't find data store for storage id '%s'", taskFiles.getStorageId()));
        }
        return storage;
    }

    private String getThumbprint() {
        return VmwareVddkThumbprintProvider.getSha1Thumbprint(hypervisor, task);
    }

    /**
     * Each pass of the outer loop connects through VixDiskLib. If the connection fails, it waits
     * and retries, which raises the retry count. Otherwise it imports the disks in register order.
     * A connection error partway through stops the pass, and after reconnecting the same disk is
     * imported again. A clean pass disconnects and leaves the loop.
     */
    private synchronized void importDisks(Set<RestoredBackupFile> rawDiskFiles, ProgressMonitor monitor, VirtualMachine vm) {
        String sha1Thumbprint = getThumbprint();
        checkTaskStateForVmwareService();
        // The register is built from the disks actually attached to restoredVm after creation, not
        // from the backup files.
        ImportStateRegister register = new ImportStateRegister(resourceFetcher.fetchVmDisks(restoredVm, false));
        messageSender.startDeamonClient();
        // The loop below reads connection errors and disk progress from this register.
        messageSender.setStateRegisterForDaemonClient(register);
        try {
            // Reconnect and continue importing after connection errors until all disks are done or retries run out
            while (!register.isRetryLimitExceeded()) {
                messageSender.sendRequestForConnectViaVixDiskLib(false, TRANSPORT_MODES, restoredVm, null, hypervisor, sha1Thumbprint, connectionUuid, monitor.getTotalCapacity());
                // Rethrows any failure already recorded by the background poller before work
                // continues.
                threadCoordinator.throwPreviouslyHandledExceptionAsVmwareStrategyException();
                if (register.isConnectionError()) {
                    waitForConnection(register);
                } else {
                    boolean errorOccurred = false;
                    while (!register.didImportedEveryDisk()) {
                        VirtualDisk disk = register.getNextVirtualDisk();
                        importOneDisk(rawDiskFiles, connectionUuid, disk, vm);
                        if (register.isConnectionError()) {
                            errorOccurred = true;
                            break;
                        }
                        // Reached only when no connection error occurred, so a disk whose write
                        // was interrupted stays current for the next pass.
                        register.finishImportedDisk();
                    }
                    if (!errorOccurred) {
                        messageSender.sendRequestForDisconnectingViaVixDiskLib(connectionUuid);
                        break;
                    } else {
                        waitForConnection(register);
                    }
                }
            }
            // True only when the loop ended by running out of retries rather than by the break
            // after a clean pass.
            if (register.isRetryLimitExceeded()) {
                throw new VmwareServiceException("Broken connection with vmware service. Number of retries was exceeded");
            }
        } catch (InterruptedException e) {
            throw new ExternalAPIException(e, "Thread interrupted while waiting for connection with vmware service");
        }
        // Accepts no new tasks; the running poller still exits only when the coordinator tells it
        // to stop.
        executorService.shutdown();
    }

    /**
     * A remote disk with no matching backup file is skipped without error, and the caller still
     * marks it as imported. The handle id combines the VM uuid, the disk's backing uuid, its
     * controller key and its unit number, so two disks sharing a backing uuid (for example unit 0
     * and unit 1 on one controller) get distinct handles. The steps run in order: record the
     * allocated resource, open the handle, write from the restore path, close.
     */
    private void importOneDisk(Set<RestoredBackupFile> rawDiskFiles, String connectionUuid, VirtualDisk remoteDisk, VirtualMachine vm) {
        Optional<RestoredBackupFile> restoredBackupFile = VmwareUtils.getRestoredBackupFileForDisk(rawDiskFiles, remoteDisk);
        restoredBackupFile.ifPresent(backupFile -> {
            GenericBackingInfoData backingInfo = GenericBackingInfoData.getFromDisk(remoteDisk, false);
            String remoteDiskPath = backingInfo.getDiskPath();
            VmwareDiskNonDuplicateUuidComponents diskData = new VmwareDiskNonDuplicateUuidComponents(vm.getUuid(),
                    backingInfo.getUuid(), remoteDisk.getControllerKey().toString(), remoteDisk.getUnitNumber().toString());
            String uuidForDiskHandler = diskData.toNonDuplicateDiskUuid();
            String restorePath = backupFile.getRestorePath();

            // Checked both before allocating the resource and again before writing, so a poller
            // failure aborts the disk as early as possible.
            threadCoordinator.throwPreviouslyHandledExceptionAsVmwareStrategyException();
            repository.allocatedResource().createOrUpdateForNode(remoteDiskPath, task);
            this.messageSender.sendRequestForOpenDiskHandler(hypervisor, uuidForDiskHandler, connectionUuid, remoteDiskPath, 2);
            threadCoordinator.throwPreviouslyHandledExceptionAsVmwareStrategyException();
            this.messageSender.sendRequestForWriteDisk(uuidForDiskHandler, connectionUuid, remoteDiskPath, restorePath);
            this.messageSender.sendRequestForCloseDiskHandler(hypervisor, uuidForDiskHandler, connectionUuid);
        });
    }

    // Periodically polls progress in the background and cancels the remote task on failure
    private void checkTaskStateForVmwareService() {
        // Every 20 seconds it asks for progress, then lets the coordinator check the task status.
        // An interruption is recorded and the interrupt flag is restored. Any other exception
        // cancels the remote task, is recorded so the import loop rethrows it, and shuts down the
        // executor.
        executorService.execute(() -> {
            while (threadCoordinator.shouldTaskStateCheckKeepRunning()) {
                try {
                    Thread.sleep(TimeUnit.SECONDS.toMillis(20));
                    this.messageSender.sendRequestForProgressStatus(connectionUuid);
                    threadCoordinator.checkTaskStatusAndRethrowException();
                } catch (InterruptedException e) {
                    threadCoordinator.handleException(e);
                    Thread.currentThread().interrupt();
                } catch (Exception e) {
                    this.messageSender.sendRequestForCancelTask(connectionUuid);
                    threadCoordinator.handleException(e);
                    executorService.shutdown();
                }
            }
        });
    }

    /**
     * Null until importFull has registered the VM.
     */
    public ManagedObjectReference getRestoredVm() {
        return restoredVm;
    }
}
