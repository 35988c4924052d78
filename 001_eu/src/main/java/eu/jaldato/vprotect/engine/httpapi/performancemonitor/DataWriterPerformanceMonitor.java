package eu.jaldato.vprotect.engine.httpapi.performancemonitor;

/** Measures the write rate of a task: bytes written since it started, per second. */
public class DataWriterPerformanceMonitor {
    private final long start = System.nanoTime();
    private long bytes;

    public synchronized void written(long count) {
        bytes += count;
    }

    public synchronized double bytesPerSecond() {
        double seconds = (System.nanoTime() - start) / 1e9;
        return seconds <= 0 ? 0 : bytes / seconds;
    }
}
