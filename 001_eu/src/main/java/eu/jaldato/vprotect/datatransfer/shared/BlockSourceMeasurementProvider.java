package eu.jaldato.vprotect.datatransfer.shared;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/** Measures the size of a source that declares none. */
@FunctionalInterface
public interface BlockSourceMeasurementProvider {

    Measurement measure(Path source) throws IOException;

    /** The size of a regular file. */
    static BlockSourceMeasurementProvider nio() {
        return source -> new Measurement(Files.size(source));
    }

    /** The size of a block device, as {@code blockdev --getsize64} reports it. */
    static BlockSourceMeasurementProvider commandLine(CommandLineExecutor executor) {
        return source -> {
            String output = executor.run(List.of("blockdev", "--getsize64", source.toString())).trim();
            try {
                return new Measurement(Long.parseLong(output));
            } catch (NumberFormatException e) {
                throw new IOException("Cannot read size of " + source + ": " + output, e);
            }
        };
    }

    record Measurement(long size) {
    }
}
