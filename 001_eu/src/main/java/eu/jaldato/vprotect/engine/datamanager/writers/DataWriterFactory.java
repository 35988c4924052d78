/*
 * Picks a DataWriter for an export output path. An existing path that is not a regular file, such
 * as a named pipe, gets a FifoDataWriter; any other path is opened or created as a random-access
 * file. The file writer writes at its current position and seeks forward on skip, so skipped
 * ranges stay unwritten. The final length is set only through adjustFileLength.
 */
package eu.jaldato.vprotect.engine.datamanager.writers;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.httpapi.progressmonitor.ProgressMonitor;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The writer for an export's output path: a named pipe that a backup client reads (streamed), or
 * the staging file itself (skipped blocks stay holes, the length is set at the end).
 */
public final class DataWriterFactory {

    private DataWriterFactory() {
    }

    public static DataWriter createWriter(String outputPath, ProgressMonitor progressMonitor, Task task) {
        try {
            Path path = Path.of(outputPath);
            // A path that does not exist yet falls through to the file branch, where
            // RandomAccessFile in rw mode creates it.
            if (Files.exists(path) && !Files.isRegularFile(path)) {
                return new FifoDataWriter(outputPath, progressMonitor);
            }
            return fileWriter(new RandomAccessFile(path.toFile(), "rw"), progressMonitor);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot open " + outputPath + " for task " + task.getGuid(), e);
        }
    }

    private static DataWriter fileWriter(RandomAccessFile file, ProgressMonitor progressMonitor) {
        return new DataWriter() {
            @Override
            public void write(byte[] data, int length) throws IOException {
                file.write(data, 0, length);
                progressMonitor.updateByteCount(length);
            }

            @Override
            public void skip(long length) throws IOException {
                // Seeking past the end does not grow the file by itself, so a trailing 4 MiB skip
                // only shows in the length once adjustFileLength covers it; the skipped bytes
                // still count toward progress.
                file.seek(file.getFilePointer() + length);
                progressMonitor.updateByteCount(length);
            }

            @Override
            public void adjustFileLength(long length) throws IOException {
                file.setLength(length);
            }

            @Override
            public void close() throws IOException {
                file.close();
            }
        };
    }
}
