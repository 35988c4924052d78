/*
 * Counts the bytes a task has processed against a fixed total and passes each count on to an
 * optional write performance monitor. The total is set when the monitor is built, either summed
 * from the files' sizes or given directly.
 */
package eu.jaldato.vprotect.engine.backupprovider.filesystem;

import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.httpapi.performancemonitor.DataWriterPerformanceMonitor;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/** Progress of a task over a known set of backup files: bytes done out of their total size. */
@Getter
public class FileSystemProgressMonitor {
    private final Task task;
    private final long totalSize;
    private long processed;
    @Setter
    private DataWriterPerformanceMonitor performanceMonitor;

    public FileSystemProgressMonitor(List<BackupFile> files, Task task) {
        this.task = task;
        // The sum of the files' sizes; an empty list gives 0.
        this.totalSize = files.stream().mapToLong(BackupFile::getSize).sum();
    }

    public FileSystemProgressMonitor(long totalSize, Task task, DataWriterPerformanceMonitor performanceMonitor) {
        this.task = task;
        this.totalSize = totalSize;
        this.performanceMonitor = performanceMonitor;
    }

    /**
     * Synchronized so that several writer threads can add to processed without losing counts; the
     * performance monitor is also called under this lock.
     */
    public synchronized void add(long bytes) {
        processed += bytes;
        if (performanceMonitor != null) {
            performanceMonitor.written(bytes);
        }
    }
}
