/*
 * Base class for VMware task strategies. It holds the task context given at construction and,
 * after init(), the progress monitor, connector message sender and thread coordinator that
 * subclasses use to talk to the connector. It also sorts restored files into configuration and
 * raw-disk sets, and uploads configuration files to register a VM. waitForConnection replaces
 * messageSender, so subclasses must read the field each time and not keep a copy; close stops
 * whichever sender is current.
 */
package eu.jaldato.vprotect.engine.hypervisor.vmware.strategy;

import com.vmware.vim25.ManagedObjectReference;

import eu.jaldato.vprotect.engine.api.domain.Hypervisor;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.exception.ExternalAPIException;
import eu.jaldato.vprotect.engine.httpapi.performancemonitor.DataWriterPerformanceMonitor;
import eu.jaldato.vprotect.engine.hypervisor.vmware.ProgressMonitor;
import eu.jaldato.vprotect.engine.hypervisor.vmware.VmwareResourceFetcher;
import eu.jaldato.vprotect.engine.hypervisor.vmware.VmwareUtils;
import eu.jaldato.vprotect.engine.hypervisor.vmware.connection.Connection;
import eu.jaldato.vprotect.engine.hypervisor.vmware.connector.ConnectorMessageSender;
import eu.jaldato.vprotect.engine.hypervisor.vmware.http.HttpFilesUpload;
import eu.jaldato.vprotect.engine.hypervisor.vmware.stateregister.StateRegister;
import eu.jaldato.vprotect.engine.hypervisor.vmware.strategy.threadcoordinator.ThreadCoordinator;
import eu.jaldato.vprotect.engine.hypervisor.vmware.strategy.threadcoordinator.configuration.VMwareThreadCoordinationRouter;
import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;

import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class VmwareTaskStrategy {
    private static final Logger log = LogManager.getLogger(VmwareTaskStrategy.class);
    protected final VmwareResourceFetcher resourceFetcher;
    protected final String passwordForJob;
    protected final Connection connection;
    protected final Hypervisor hypervisor;
    protected final Task task;
    protected final VirtualMachine vm;
    /**
     * Set to the task's GUID in init and sent with every connector request.
     */
    protected String connectionUuid;
    protected ConnectorMessageSender messageSender;
    protected ProgressMonitor monitor;
    protected ThreadCoordinator threadCoordinator;
    /**
     * Ten-second pause between reconnect attempts.
     */
    protected static final long WAIT_FOR_CONNECTION = TimeUnit.SECONDS.toMillis(10);
    /**
     * Transport modes passed to the connector as one colon-separated list.
     */
    protected static final String TRANSPORT_MODES = "san:hotadd:nbd:nbdssl";

    VmwareTaskStrategy(VmwareResourceFetcher resourceFetcher,
                       String passwordForJob,
                       Connection connection,
                       Hypervisor hypervisor,
                       Task task,
                       VirtualMachine vm) {
        this.resourceFetcher = resourceFetcher;
        this.passwordForJob = passwordForJob;
        this.connection = connection;
        this.hypervisor = hypervisor;
        this.task = task;
        this.vm = vm;
    }

    /**
     * Must run before any use of the monitor or sender; the sender is built from the monitor and
     * coordinator, so they are created first.
     */
    public void init() {
        threadCoordinator = VMwareThreadCoordinationRouter.createProd()
                .createByToggle(task, vm);
        monitor = new ProgressMonitor(task, 90, vm, new DataWriterPerformanceMonitor());
        messageSender = new ConnectorMessageSender(passwordForJob, monitor, threadCoordinator);
        connectionUuid = task.getGuid();
    }

    /**
     * The retry count goes up first, so the caller's retry-limit check counts this attempt. Then
     * the old sender is stopped and, after the pause, a new one is given the same register.
     */
    protected void waitForConnection(StateRegister register) throws InterruptedException {
        register.incrementRetryCount();
        messageSender.stop();
        Thread.sleep(WAIT_FOR_CONNECTION);
        messageSender = new ConnectorMessageSender(passwordForJob, monitor, threadCoordinator);
        messageSender.setStateRegisterForDaemonClient(register);
    }

    public void close() {
        // Null before init() has run.
        if (messageSender == null) return;
        messageSender.stop();
    }

    protected Set<RestoredBackupFile> getVmConfigFiles(List<RestoredBackupFile> restoredFiles) {
        return restoredFiles.stream().filter(this::checkConfigFormat).collect(Collectors.toSet());
    }

    private boolean checkConfigFormat(RestoredBackupFile restoredBackupFile) {
        // Full and incremental metadata and NVRAM files all count as configuration.
        List<BackupFileFormat> configFormats = List.of(BackupFileFormat.VM_META_VMWARE, BackupFileFormat.NVRAM, BackupFileFormat.VM_META_VMWARE_INC, BackupFileFormat.NVRAM_INC);
        return configFormats.contains(restoredBackupFile.getBackupFile().getFormat());
    }

    protected Set<RestoredBackupFile> getVmDiskFiles(List<RestoredBackupFile> restoredFiles) {
        // Only RAW files are disks, so a file in neither format set lands in neither result.
        return restoredFiles.stream().filter(n -> n.getBackupFile().getFormat().equals(BackupFileFormat.RAW)).collect(Collectors.toSet());
    }

    /**
     * An empty set throws before any remote call. The data center path is found from the datastore
     * name, and the upload runs on the calling thread and returns the registered VM reference.
     */
    protected ManagedObjectReference importVmxConfFiles(Set<RestoredBackupFile> filesToUpload, String vmNameForRestore, String datastoreName, boolean generateUuidForVm) {
        log.info("Starting restoring vmx config files");
        if (filesToUpload.isEmpty())
            throw new ExternalAPIException("Missing vmx file");
        String dataCenterPath = resourceFetcher.fetchDataCenterPathByDataStoreName(datastoreName);
        HttpFilesUpload upload = VmwareUtils.createHttpFilesUpload(filesToUpload, vmNameForRestore, datastoreName, dataCenterPath, connection, generateUuidForVm, task, hypervisor, resourceFetcher);
        upload.run();
        log.info("Restoring vmx config file success");
        return upload.getRegisteredVMRef();
    }

    public ProgressMonitor getMonitor() {
        return monitor;
    }
}
