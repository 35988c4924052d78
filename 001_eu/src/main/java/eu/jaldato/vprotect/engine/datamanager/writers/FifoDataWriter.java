package eu.jaldato.vprotect.engine.datamanager.writers;

import eu.jaldato.vprotect.engine.httpapi.progressmonitor.ProgressMonitor;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes blocks into a named pipe that another process (bpbackup) reads. A pipe has no positions:
 * skipped blocks are not part of the stream and its length is what was written.
 */
public class FifoDataWriter implements DataWriter {
    private final OutputStream output;
    private final ProgressMonitor progressMonitor;

    public FifoDataWriter(String fifoPath, ProgressMonitor progressMonitor) throws IOException {
        this.output = new FileOutputStream(fifoPath);
        this.progressMonitor = progressMonitor;
    }

    @Override
    public void write(byte[] data, int length) throws IOException {
        output.write(data, 0, length);
        if (progressMonitor != null) {
            progressMonitor.updateByteCount(length);
        }
    }

    @Override
    public void skip(long length) {
        if (progressMonitor != null) {
            progressMonitor.updateByteCount(length);
        }
    }

    @Override
    public void adjustFileLength(long length) {
        // the stream's length is what was written
    }

    @Override
    public void close() throws IOException {
        output.close();
    }
}
