/*
 * Backs up a VMware virtual machine through an external connector process, either as a full copy
 * of every disk or as only the changed blocks of each disk. `init` builds the progress monitor,
 * thread coordinator and connector message sender, then asks for disk access and starts a
 * background task-state poll. Both export paths download the VM configuration files over HTTP,
 * then walk the disks of a shared `ExportStateRegister`, which records progress, connection errors
 * and retry counts. When the connection breaks they wait and reconnect until the register's retry
 * limit is reached. `init` must run before `exportFull` or `exportIncremental`, because both
 * depend on the fields it sets.
 */
package eu.jaldato.vprotect.engine.hypervisor.vmware.strategy;

import com.vmware.vim25.DiskChangeExtent;
import com.vmware.vim25.ManagedObjectReference;

import dev.failsafe.Failsafe;
import dev.failsafe.Fallback;
import dev.failsafe.RetryPolicy;

import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.Hypervisor;
import eu.jaldato.vprotect.engine.api.domain.ProtectedEntitySnapshot;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.VirtualMachineDisk;
import eu.jaldato.vprotect.engine.api.domain.policy.BackupRule;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.api.enums.ThreadContextKey;
import eu.jaldato.vprotect.engine.exception.ExternalAPIException;
import eu.jaldato.vprotect.engine.httpapi.performancemonitor.DataWriterPerformanceMonitor;
import eu.jaldato.vprotect.engine.hypervisor.vmware.ProgressMonitor;
import eu.jaldato.vprotect.engine.hypervisor.vmware.VmwareResourceFetcher;
import eu.jaldato.vprotect.engine.hypervisor.vmware.VmwareUtils;
import eu.jaldato.vprotect.engine.hypervisor.vmware.certificate.VmwareVddkThumbprintProvider;
import eu.jaldato.vprotect.engine.hypervisor.vmware.connection.Connection;
import eu.jaldato.vprotect.engine.hypervisor.vmware.connector.ConnectorMessageSender;
import eu.jaldato.vprotect.engine.hypervisor.vmware.http.HttpFilesDownload;
import eu.jaldato.vprotect.engine.hypervisor.vmware.socket.VmwareDiskNonDuplicateUuidComponents;
import eu.jaldato.vprotect.engine.hypervisor.vmware.socket.VmwareServiceException;
import eu.jaldato.vprotect.engine.hypervisor.vmware.stateregister.ExportStateRegister;
import eu.jaldato.vprotect.engine.hypervisor.vmware.stateregister.VmwareDiskWithBackingInfo;
import eu.jaldato.vprotect.engine.hypervisor.vmware.strategy.bootverifier.BootVerifier;
import eu.jaldato.vprotect.engine.hypervisor.vmware.strategy.threadcoordinator.configuration.VMwareThreadCoordinationRouter;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import eu.jaldato.vprotect.engine.shared.stage.LegacyExportStagingPath;
import eu.jaldato.vprotect.engine.exception.TaskStateChangeException;
import eu.jaldato.vprotect.engine.util.FileUtil;
import eu.jaldato.vprotect.engine.util.TaskUtil;
import eu.jaldato.vprotect.engine.util.ThreadContextUtil;
import eu.jaldato.vprotect.engine.util.filemonitor.IncrementalDirectorySizeMonitor;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * One instance serves one task and one VM, and holds the connector session state (`vmMoRef`,
 * thumbprint, `connectionUuid`) shared by every request it sends.
 */
public class ExportStrategy extends VmwareTaskStrategy {
    private static final Logger log = LogManager.getLogger(ExportStrategy.class);
    /**
     * With 10 retries one minute apart, the changed-block fetch makes up to 11 attempts over about
     * ten minutes before the fallback fires.
     */
    private static final long RETRY_INTERVAL_MINUTES = 1;
    private static final int RETRY_ATTEMPTS = 10;

    private ManagedObjectReference vmMoRef;
    private String sha1Thumbprint;
    private ManagedObjectReference snapMoRef;
    /**
     * Runs only the 20-second task-state poll started in `init`;
     * `stopThreadsForSendingAndReceivingMessages` shuts it down.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();
    private final BootVerifier bootVerifier;

    public ExportStrategy(Hypervisor hypervisor,
                          Task task,
                          VirtualMachine vm,
                          VmwareResourceFetcher resourceFetcher,
                          String passwordForJob,
                          Connection connection,
                          BootVerifier bootVerifier) {
        super(resourceFetcher, passwordForJob, connection, hypervisor, task, vm);
        this.bootVerifier = bootVerifier;
    }

    /**
     * Order matters here: cancellation is checked before any resource is created, the monitor
     * exists before the sender that uses it, and the daemon client runs before the first request
     * is sent. The task GUID becomes the connection id that keys every later connector request.
     * Exceptions recorded by the coordinator during prepare-for-access are rethrown only after the
     * staging directory and the state poll are set up.
     */
    @Override
    public void init() throws TaskStateChangeException {
        TaskUtil.checkIfTaskCancelledOrFailed(task);
        monitor = new ProgressMonitor(task, 93, vm, new DataWriterPerformanceMonitor());
        threadCoordinator = VMwareThreadCoordinationRouter.createProd().createByToggle(task, vm);
        messageSender = new ConnectorMessageSender(passwordForJob, monitor, threadCoordinator);
        messageSender.startDeamonClient();
        vmMoRef = VmwareUtils.getExternalReferenceToVm(vm);
        sha1Thumbprint = VmwareVddkThumbprintProvider.getSha1Thumbprint(hypervisor, task);
        connectionUuid = task.getGuid();

        messageSender.sendRequestForPrepareForAccess(vmMoRef, sha1Thumbprint, hypervisor, passwordForJob, connectionUuid);
        FileUtil.createDirectory(new File(new LegacyExportStagingPath(task, vm).path()));
        checkTaskStateForVmwareService();
        threadCoordinator.throwPreviouslyHandledExceptionAsVmwareStrategyException();
        monitor.setProgress(1);
    }

    /**
     * The `finally` block stops the sender, the state poll and the executor whether the export
     * succeeds, fails or is interrupted, so a full export ends the connector session for this
     * strategy.
     */
    private List<BackupFile> exportDisks() {
        LinkedList<BackupFile> backupFiles;
        try {
            backupFiles = exportFullDisks();
        } catch (InterruptedException e) {
            throw new ExternalAPIException(e, "Thread interrupted while waiting for connection with vmware service");
        } finally {
            stopThreadsForSendingAndReceivingMessages();
        }
        return backupFiles;
    }

    /**
     * Each pass first rethrows any stored exception, then reconnects. A connection error raised by
     * the connect itself, or a `true` from `exportDisks`, sends control to `waitForConnection` and
     * then round the loop again. A clean pass ends access and disconnects, and any exception those
     * requests record is rethrown before the loop breaks.
     */
    private LinkedList<BackupFile> exportFullDisks() throws InterruptedException {
        LinkedList<BackupFile> backupFiles = new LinkedList<>();

        ExportStateRegister register = ExportStateRegister.getExportStateRegisterForFullBackup(vm, resourceFetcher);
        messageSender.setStateRegisterForDaemonClient(register);

        // The loop also ends when the register's retry limit is reached, and
        // `isRetryLimitExceeded` then turns that state into an exception.
        while (!register.isRetryLimitExceeded()) {
            threadCoordinator.throwPreviouslyHandledExceptionAsVmwareStrategyException();
            connectViaVixDiskLib(false);
            if (register.isConnectionError() || exportDisks(backupFiles, register, null)) {
                waitForConnection(register);
            } else {
                messageSender.trySendRequestForEndAccess(vmMoRef, sha1Thumbprint, hypervisor, passwordForJob, connectionUuid);
                messageSender.trySendRequestForDisconnectingViaVixDiskLib(connectionUuid);
                threadCoordinator.throwPreviouslyHandledExceptionAsVmwareStrategyException();
                break;
            }
        }
        isRetryLimitExceeded(register);
        return backupFiles;
    }

    /*
     * Adds the exported files to backupFiles; returns true when a connection error interrupted the export.
     */
    private boolean exportDisks(LinkedList<BackupFile> backupFiles, ExportStateRegister register, Map<String, Set<DiskChangeExtent>> changedBlocks) {
        // The monitor thread tracks the growth of the staging directory while disks are written,
        // and both returns interrupt it.
        Thread diskFileMonitoringThread = createDiskFileMonitoringThread();
        diskFileMonitoringThread.start();

        while (!register.didExportedEveryDisk()) {

            // A disk is marked finished only after its files were kept. A disk cut off by a
            // connection error therefore stays unfinished and its partial result is dropped, so
            // the next pass can export it again.
            VmwareDiskWithBackingInfo disk = register.getNextVirtualMachineDisk();
            List<BackupFile> files = getBackupFilesAndExportDisk(vm, changedBlocks, connectionUuid, disk);

            if (register.isConnectionError()) {
                diskFileMonitoringThread.interrupt();
                return true;
            }

            backupFiles.addAll(files);
            register.finishExportingDisk();
        }
        diskFileMonitoringThread.interrupt();
        return false;
    }

    /**
     * The monitor watches the same staging path that `init` created and that the configuration
     * download writes into.
     */
    private Thread createDiskFileMonitoringThread() {
        String stagingDirectoryPath = new LegacyExportStagingPath(task, vm).path();
        return new Thread(new IncrementalDirectorySizeMonitor(task, new DataWriterPerformanceMonitor(), stagingDirectoryPath), "vmware-incremental-size-monitor-export");
    }

    /**
     * The configuration files are downloaded before any disk is read, and the messaging threads
     * are stopped at the end of the disk export.
     */
    public List<BackupFile> exportFull(Backup backup) throws TaskStateChangeException {
        return Stream.concat(exportVmxFiles(backup).stream(), exportDisks().stream()).collect(Collectors.toList());
    }

    /**
     * A null `changedBlocks` map selects the full-disk export; any map, even an empty one, selects
     * the changed-block export.
     */
    private List<BackupFile> getBackupFilesAndExportDisk(VirtualMachine vm, Map<String, Set<DiskChangeExtent>> changedBlocks, String uuidForConnection, VmwareDiskWithBackingInfo disk) {
        if (changedBlocks == null)
            return getBackupFilesAndExportDisk(vm, uuidForConnection, disk);
        else
            return getBackupFilesAndExportIncDisk(vm, changedBlocks, uuidForConnection, disk);
    }

    /**
     * `filePath` is the local destination for the raw image, and `diskPath` is the backing disk
     * path the connector opens. The path is recorded as an allocated resource for this node before
     * the read starts.
     */
    private List<BackupFile> getBackupFilesAndExportDisk(VirtualMachine protectedEntity, String uuidForConnection, VmwareDiskWithBackingInfo disk) {
        String filePath = VmwareUtils.getFilePath(protectedEntity, disk.getVirtualMachineDisk(), task);
        String diskPath = disk.getGenericBackingInfoData().getDiskPath();
        Registry.repo().allocatedResource().createOrUpdateForNode(diskPath, task);
        return exportDisk(diskPath, filePath, disk.getVirtualMachineDisk(), uuidForConnection);

    }

    /**
     * For included disks, the handle is opened, the whole disk is read into `filePath`, and errors
     * are checked before the handle is closed. The file is marked mountable only after that
     * sequence returns. Excluded disks are never opened and get a placeholder entry instead.
     */
    private List<BackupFile> exportDisk(String diskPath, String filePath, VirtualMachineDisk disk, String connectionUuid) {
        threadCoordinator.throwPreviouslyHandledExceptionAsVmwareStrategyException();
        var files = new ArrayList<BackupFile>();
        var uuidForDiskHandler = disk.getUuid();
        if (!disk.isExcludedFromBackup()) {
            messageSender.sendRequestForOpenDiskHandler(hypervisor, uuidForDiskHandler, connectionUuid, diskPath, 4);
            messageSender.trySendRequestForReadDisk(disk, connectionUuid, diskPath, 4, filePath, true, null);
            messageSender.checkForErrorsAndSendRequestForCloseDiskHandler(hypervisor, uuidForDiskHandler, connectionUuid);

            BackupFile rawDiskBackupFile = new BackupFile(filePath, BackupFileFormat.RAW);
            rawDiskBackupFile.setVmDisk(disk.getNameAndGuid());
            rawDiskBackupFile.setMountable(true);
            files.add(rawDiskBackupFile);
            // The boot check inspects the file just written, so it must follow the read.
            updateDiskBootableInfo(filePath, disk);
        } else {
            files.add(VmwareUtils.createExcludedBackupFile(disk, filePath));
        }
        return files;
    }

    /**
     * Task status is checked first, so a cancelled task does not start a download. Any failure
     * during connect or download is rethrown as `ExternalAPIException`.
     */
    private List<BackupFile> exportVmxFiles(Backup backup) throws TaskStateChangeException {
        threadCoordinator.checkTaskStatusAndRethrowException();

        String dirPath = new LegacyExportStagingPath(task, vm).path();
        HttpFilesDownload download = new HttpFilesDownload(dirPath, vmMoRef, resourceFetcher, task, hypervisor);
        try {
            download.setConnection(this.connection);
            download.connect();
            return download.getVM(backup);
        } catch (Exception ex) {
            throw new ExternalAPIException(ex, "Error while downloading VM config files");
        }
    }

    /**
     * The changed-block map is fetched for the temporary snapshot before any disk is read. The
     * snapshot reference is looked up by using the snapshot's UUID as its name.
     */
    public List<BackupFile> exportIncremental(ProtectedEntitySnapshot tempSnapshot, Backup backup) {
        ExportStateRegister register = ExportStateRegister.getExportStateRegisterForIncrementalBackup(vm, resourceFetcher);
        messageSender.setStateRegisterForDaemonClient(register);

        Map<String, Set<DiskChangeExtent>> uuidToAllocatedBlocks = fetchDiskUuidToDiskChangeExtentSet(vm, tempSnapshot.getUuid(), task.getBackupRule().orElse(null));

        monitor.setProgress(1);
        snapMoRef = resourceFetcher.fetchSnapshotByName(vmMoRef, tempSnapshot.getUuid());
        LinkedList<BackupFile> backupFiles;

        try {
            backupFiles = exportIncrementalDisks(backup, register, uuidToAllocatedBlocks);
        } catch (InterruptedException e) {
            throw new ExternalAPIException(e, "Thread interrupted while waiting for connection with vmware service");
        }
        return backupFiles;
    }

    /**
     * The fallback is the outer policy and the retry policy the inner one. Each failed fetch is
     * retried after a one-minute delay, and only after the last retry fails does the fallback
     * replace the failure with a `VmwareStrategyException` that asks for a full backup.
     */
    private Map<String, Set<DiskChangeExtent>> fetchDiskUuidToDiskChangeExtentSet(VirtualMachine vm, String snapshotName, BackupRule backupRule) {
        return Failsafe.with(
                        getChangeDataDownloadFallbackPolicy(vm, snapshotName, backupRule),
                        getChangeDataDownloadRetryPolicy(snapshotName, backupRule))
                .get(() -> resourceFetcher.fetchDiskUuidToDiskChangeExtentSet(vm, snapshotName, backupRule));
    }
    
    /**
     * Any `Throwable` triggers a retry except an `Error`, which stops retrying at once. Each
     * failed attempt is logged with its exception, and each retry is logged with its attempt count
     * against `RETRY_ATTEMPTS`.
     */
    private RetryPolicy<Object> getChangeDataDownloadRetryPolicy(String snapshotName, BackupRule backupRule) {
        return RetryPolicy.builder()
                .onFailedAttempt(e -> log.error("Attempt failed", e.getLastException()))
                .onRetry(e -> log.error("Failed to get disk change extent data for snapshot {} and backup rule {}. Retrying. ({}/{})",
                        snapshotName, backupRule.getNameAndGuid(), e.getAttemptCount(), RETRY_ATTEMPTS))
                .onRetriesExceeded(e -> log.error("Failed to get disk change extent data in {} attempts", RETRY_ATTEMPTS))
                .handle(Throwable.class)
                .abortOn(Error.class)
                .withDelay(Duration.ofMinutes(RETRY_INTERVAL_MINUTES))
                .withMaxRetries(RETRY_ATTEMPTS)
                .build();
    }

    private Fallback<Object> getChangeDataDownloadFallbackPolicy(VirtualMachine vm, String snapshotName, BackupRule backupRule) {
        return Fallback.ofException(
                e ->
                        new VmwareStrategyException(String.format(
                                "Failed to get disk change extent data for vm %s, snapshot %s and backup rule %s. Max retries exceeded. Perform full backup to solve the issue.",
                                vm.getNameAndGuid(), snapshotName, backupRule.getName()
                        ))
        );
    }

    /**
     * The list starts with the configuration files, so disk files follow them. Passing the extents
     * map makes every disk take the changed-block path. Unlike the full loop, each pass checks
     * task status rather than rethrowing stored exceptions, and nothing is rethrown after the
     * disconnect.
     */
    private LinkedList<BackupFile> exportIncrementalDisks(Backup backup, ExportStateRegister register, Map<String, Set<DiskChangeExtent>> uuidToAllocatedBlocks) throws InterruptedException {
        LinkedList<BackupFile> backupFiles = new LinkedList<>(exportVmxFiles(backup));

        while (!register.isRetryLimitExceeded()) {
            threadCoordinator.checkTaskStatusAndRethrowException();
            connectViaVixDiskLib(true);
            if (register.isConnectionError() || exportDisks(backupFiles, register, uuidToAllocatedBlocks)) {
                waitForConnection(register);
            } else {
                messageSender.trySendRequestForEndAccess(vmMoRef, sha1Thumbprint, hypervisor, passwordForJob, connectionUuid);
                messageSender.trySendRequestForDisconnectingViaVixDiskLib(connectionUuid);
                break;
            }
        }
        isRetryLimitExceeded(register);
        return backupFiles;
    }

    /**
     * The loops leave either by `break`, where the limit is not reached and nothing is thrown, or
     * by exhausting retries, where this throws `VmwareServiceException`.
     */
    private static void isRetryLimitExceeded(ExportStateRegister register) {
        if (register.isRetryLimitExceeded()) {
            throw new VmwareServiceException("Broken connection with vmware service. Number of retries was exceeded");
        }
    }

    /**
     * Clearing the flag ends the state poll at its next loop check. `shutdown` accepts no new work
     * but does not interrupt a poll that is sleeping.
     */
    private void stopThreadsForSendingAndReceivingMessages() {
        log.debug("Trying to stop threads to send and receive messages.");
        messageSender.stop();
        threadCoordinator.setShouldTaskStateCheckKeepRunning(false);
        executorService.shutdown();
    }

    /**
     * The changed-block path uses the device path and not the backing disk path used by the full
     * export. The extents are looked up by the UUID that `parseVmDiskUuid` derives from the disk
     * UUID, so a disk with no entry passes a null set on.
     */
    private List<BackupFile> getBackupFilesAndExportIncDisk(VirtualMachine protectedEntity, Map<String, Set<DiskChangeExtent>> changedBlocks, String uuidForConnection, VmwareDiskWithBackingInfo disk) {

        VirtualMachineDisk virtualMachineDisk = disk.getVirtualMachineDisk();

        String filePath = VmwareUtils.getFilePath(protectedEntity, virtualMachineDisk, task);

        Registry.repo().allocatedResource().createOrUpdateForNode(virtualMachineDisk.getDevicePath(), task);
        return exportDiskForIncremental(virtualMachineDisk.getDevicePath(),
                changedBlocks.get(VmwareDiskNonDuplicateUuidComponents.parseVmDiskUuid(virtualMachineDisk.getUuid())),
                filePath,
                virtualMachineDisk,
                uuidForConnection);
    }

    /**
     * For a `filePath` of `disk0.raw`, the changed blocks go to `disk0.raw.inc` and the block list
     * to `disk0.raw.inc.cbt`. Each disk yields a `RAW_INC` file and a `CBT_VMWARE` file, and the
     * same block set used for the read is the one saved as the map.
     */
    private List<BackupFile> exportDiskForIncremental(String diskPath, Set<DiskChangeExtent> blocks, String filePath, VirtualMachineDisk disk, String uuidForConnection) {
        threadCoordinator.throwPreviouslyHandledExceptionAsVmwareStrategyException();
        var files = new ArrayList<BackupFile>();
        if (!disk.isExcludedFromBackup()) {
            String rawDiskFilePathForIncremental = filePath + ".inc";
            var uuidForDiskHandler = disk.getUuid();

            messageSender.sendRequestForOpenDiskHandler(hypervisor, uuidForDiskHandler, connectionUuid, diskPath, 4);
            // Unlike the full read, the flag here is false and the block set restricts what the
            // connector reads.
            messageSender.trySendRequestForReadDisk(disk, uuidForConnection, diskPath, 4, rawDiskFilePathForIncremental, false, blocks);
            messageSender.checkForErrorsAndSendRequestForCloseDiskHandler(hypervisor, uuidForDiskHandler, connectionUuid);

            BackupFile rawDiskBackupFile = new BackupFile(rawDiskFilePathForIncremental, BackupFileFormat.RAW_INC);
            rawDiskBackupFile.setVmDisk(disk.getNameAndGuid());
            files.add(rawDiskBackupFile);

            String filePathForSectorsMap = rawDiskFilePathForIncremental + ".cbt";
            VmwareUtils.saveSetOfSectorsToFile(blocks, filePathForSectorsMap);

            BackupFile sectorsMap = new BackupFile(filePathForSectorsMap, BackupFileFormat.CBT_VMWARE);
            sectorsMap.setVmDisk(disk.getNameAndGuid());
            files.add(sectorsMap);

        } else {
            files.add(VmwareUtils.createExcludedBackupFile(disk, filePath));
        }
        return files;
    }

    /**
     * Every 20 seconds the poll requests progress from the connector, then checks the task state.
     * An interrupt stops the messaging threads, records the exception and restores the interrupt
     * flag. Any other failure asks the connector to cancel and records the exception so the export
     * thread rethrows it at its next coordinator check. It then stops the threads, which ends the
     * loop.
     */
    private void checkTaskStateForVmwareService() {
        executorService.execute(() -> {
            ThreadContextUtil.push(ThreadContextKey.TASK, task.getGuid());
            log.debug("Starting check task state for VMware service.");
            while (threadCoordinator.shouldTaskStateCheckKeepRunning()) {
                try {
                    Thread.sleep(TimeUnit.SECONDS.toMillis(20L));
                    messageSender.sendRequestForProgressStatus(connectionUuid);
                    threadCoordinator.checkTaskStatusAndRethrowException();
                } catch (InterruptedException e) {
                    stopThreadsForSendingAndReceivingMessages();
                    threadCoordinator.handleException(e);
                    Thread.currentThread().interrupt();
                } catch (Exception e) {
                    messageSender.sendRequestForCancelTask(connectionUuid);
                    threadCoordinator.handleException("Try to stop checking task state for VMware service.", e);
                    stopThreadsForSendingAndReceivingMessages();
                    log.debug("Stopped checking task state for VMware service.");
                }
            }
        });
    }

    /**
     * The local `snapMoRef` shadows the field: the incremental path always passes null, while the
     * full path passes the field, which only `exportIncremental` sets in this class. The transport
     * string and the monitor's total capacity go to the connector unchanged.
     */
    private void connectViaVixDiskLib(boolean isIncremental) {
        ManagedObjectReference snapMoRef = isIncremental ? null : this.snapMoRef;
        messageSender.trySendRequestForConnectViaVixDiskLib(true,
                "san:hotadd:nbd:nbdssl",
                vmMoRef,
                snapMoRef,
                hypervisor,
                sha1Thumbprint,
                connectionUuid,
                monitor.getTotalCapacity());
    }

    /**
     * A failed boot check is logged and swallowed, so it never fails the backup. A successful
     * check stores the flag on the disk record through the registry.
     */
    private void updateDiskBootableInfo(String filePath, VirtualMachineDisk disk){
        try {
            var isBootable = bootVerifier.isBootable(Path.of(filePath), disk.getVirtualMachine().getName());
            disk.setBootable(isBootable);
            Registry.repo().virtualMachineDisk().update(disk);
            log.info("Bootable flag with value [{}] for disk with internal id [{}] was updated.", isBootable, disk.getGuid());
        } catch (IOException | InterruptedException exception){
            log.warn("Impossible to update bootable flag for disk: {}", exception.getMessage());
        }
    }

    /**
     * Holds the value `init` set, or null before `init` runs.
     */
    public ManagedObjectReference getVmMoRef() {
        return vmMoRef;
    }

    /**
     * Null unless `exportIncremental` has resolved the temporary snapshot.
     */
    public ManagedObjectReference getSnapMoRef() {
        return snapMoRef;
    }
}
