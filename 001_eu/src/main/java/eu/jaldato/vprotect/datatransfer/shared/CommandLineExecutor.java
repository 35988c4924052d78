package eu.jaldato.vprotect.datatransfer.shared;

import java.io.IOException;
import java.util.List;

/** Runs a local command and returns its standard output. */
@FunctionalInterface
public interface CommandLineExecutor {
    String run(List<String> command) throws IOException;
}
