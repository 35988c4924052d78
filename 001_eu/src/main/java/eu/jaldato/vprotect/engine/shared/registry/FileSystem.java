package eu.jaldato.vprotect.engine.shared.registry;

import java.nio.file.Path;

/** The file system the OpenStack layer resolves its paths in (the node's own: {@code FileSystems.getDefault()::getPath}). */
@FunctionalInterface
public interface FileSystem {

    Path getPath(String first, String... more);
}
