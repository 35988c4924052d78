package eu.jaldato.vprotect.engine.httpapi.progressmonitor;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.httpapi.performancemonitor.DataWriterPerformanceMonitor;
import eu.jaldato.vprotect.engine.shared.registry.Registry;

import lombok.Getter;

/**
 * Progress of a data transfer out of a known total: bytes done are counted and reported to the
 * server as the task's progress at most every few seconds.
 */
@Getter
public class ProgressMonitor extends AbstractProgressMonitor {
    private static final long REPORT_INTERVAL_MILLIS = 5000;
    private final long totalSize;
    private final Task task;
    private final DataWriterPerformanceMonitor performanceMonitor;
    private long processed;
    private long lastReport;

    public ProgressMonitor(long totalSize, Task task) {
        this(totalSize, task, new DataWriterPerformanceMonitor());
    }

    public ProgressMonitor(long totalSize, Task task, DataWriterPerformanceMonitor performanceMonitor) {
        this.totalSize = totalSize;
        this.task = task;
        this.performanceMonitor = performanceMonitor;
    }

    @Override
    public synchronized void updateByteCount(long bytes) {
        processed += bytes;
        performanceMonitor.written(bytes);
        long now = System.currentTimeMillis();
        if (now - lastReport >= REPORT_INTERVAL_MILLIS || processed >= totalSize) {
            lastReport = now;
            Registry.repo().task().updateProgress(task, Math.min(processed, totalSize), totalSize);
        }
    }
}
