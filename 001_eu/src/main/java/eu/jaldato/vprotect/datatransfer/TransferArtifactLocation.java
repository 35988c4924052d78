package eu.jaldato.vprotect.datatransfer;

import java.nio.file.Path;

/** The versioned relative path of a transferred artifact and where its destination keeps it. */
public record TransferArtifactLocation(Path relativePath, String providerLocation) {
}
