package eu.jaldato.vprotect.engine.hypervisor.vmware;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.api.domain.VirtualMachineDisk;
import eu.jaldato.vprotect.engine.httpapi.performancemonitor.DataWriterPerformanceMonitor;
import eu.jaldato.vprotect.engine.shared.registry.Registry;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Progress of a VMware task, reported to the server in percent. The disk transfer fills the range up
 * to {@code maxProgress} percent in proportion to the bytes moved out of {@link #getTotalCapacity()},
 * the size of the VM's disks that are not excluded from backup.
 */
public class ProgressMonitor {
    private static final Logger log = LogManager.getLogger(ProgressMonitor.class);
    private final Task task;
    private final int maxProgress;
    private final VirtualMachine vm;
    private final DataWriterPerformanceMonitor performanceMonitor;
    private long totalCapacity;
    private long transferred;
    private volatile int progress;

    public ProgressMonitor(Task task, int maxProgress, VirtualMachine vm, DataWriterPerformanceMonitor performanceMonitor) {
        this.task = task;
        this.maxProgress = maxProgress;
        this.vm = vm;
        this.performanceMonitor = performanceMonitor;
        this.totalCapacity = Registry.repo().virtualMachineDisk().list(vm.getGuid()).stream()
                .filter(disk -> !disk.isExcludedFromBackup()).mapToLong(VirtualMachineDisk::getSize).sum();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        log.debug("Task {} ({}): {}%", task.getGuid(), vm.getName(), progress);
        Registry.repo().task().updateProgress(task, progress, 100);
    }

    public int getProgress() {
        return progress;
    }

    public long getTotalCapacity() {
        return totalCapacity;
    }

    /** Bytes moved by the connector since the last report. */
    public synchronized void addTransferred(long bytes) {
        transferred += bytes;
        performanceMonitor.written(bytes);
        if (totalCapacity > 0) {
            setProgress((int) Math.min(maxProgress, transferred * maxProgress / totalCapacity));
        }
    }
}
