package eu.jaldato.vprotect.engine.task.mount.strategy.instantrestorestrategy.instantrestore;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** A restored backup file and where the hypervisor's copy of it lives on the instant restore share. */
@Getter
@AllArgsConstructor
public class InstantRestoreFilePath {
    private final String sourcePath;
    private final String destinationPath;
}
