/*
 * A caller runs this on its own thread and interrupts that thread to stop it. Each pass walks the
 * whole folder tree again, sums the lengths of its regular files and reports the difference since
 * the previous pass. The average rate is logged once, on stop.
 */
package eu.jaldato.vprotect.engine.util.filemonitor;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.httpapi.performancemonitor.DataWriterPerformanceMonitor;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Watches a staging folder while files are written into it and counts its growth into the task's
 * write-rate monitor, once a second until the thread is interrupted.
 */
public class IncrementalDirectorySizeMonitor implements Runnable {
    private static final Logger log = LogManager.getLogger(IncrementalDirectorySizeMonitor.class);
    private final Task task;
    private final DataWriterPerformanceMonitor performanceMonitor;
    private final Path directory;

    public IncrementalDirectorySizeMonitor(Task task, DataWriterPerformanceMonitor performanceMonitor, String directory) {
        this.task = task;
        this.performanceMonitor = performanceMonitor;
        this.directory = Path.of(directory);
    }

    @Override
    public void run() {
        // The size before the first sleep is the baseline, so files already present are not
        // counted as written.
        long last = size();
        while (!Thread.currentThread().isInterrupted()) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // Sleep clears the interrupt flag when it throws, so the loop is left here rather
                // than by its condition.
                break;
            }
            long now = size();
            // A shrink, from deleted files or from a failed walk that yields 0, would be negative
            // and is counted as zero.
            performanceMonitor.written(Math.max(0, now - last));
            last = now;
        }
        log.debug("Task {}: {} B/s into {}", task.getGuid(), (long) performanceMonitor.bytesPerSecond(), directory);
    }

    private long size() {
        try (Stream<Path> files = Files.walk(directory)) {
            return files.filter(Files::isRegularFile).mapToLong(p -> p.toFile().length()).sum();
        } catch (IOException | RuntimeException e) {
            // A missing folder or a file vanishing during the walk makes the size 0 for this pass.
            return 0;
        }
    }
}
