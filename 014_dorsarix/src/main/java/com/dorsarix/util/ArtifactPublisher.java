/*
 * Replaces a target file with an already written file by a move, first giving the new file the
 * target's POSIX permissions, or, when there is no target, the permissions a fresh file gets in
 * that directory. The move is atomic where the file system allows it, so readers see either the
 * old file or the new one; otherwise it falls back to an ordinary replacing move.
 */
package com.dorsarix.util;

import java.io.IOException;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.PosixFileAttributeView;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Set;

/**
 * Publishes a fully written artifact over its target location.
 */
public final class ArtifactPublisher {
    private ArtifactPublisher() {
    }

    /**
     * Atomic renames generally need both paths on the same file store, so prepared is expected to
     * live in the target's directory.
     */
    public static void replaceFromSameDirectory(Path prepared, Path target)
            throws IOException {
        Path directory = target.toAbsolutePath().getParent();

        // On file stores without POSIX attributes, such as typical Windows volumes, no permissions
        // are copied.
        if (Files.getFileStore(directory)
                .supportsFileAttributeView(PosixFileAttributeView.class)) {
            Set<PosixFilePermission> permissions;
            try {
                permissions = Files.getPosixFilePermissions(target);
            } catch (NoSuchFileException missing) {
                // No existing target: take the mode a new file gets in this directory
                Path probe = Files.createTempFile(directory, "mode-", ".tmp",
                        PosixFilePermissions.asFileAttribute(
                                PosixFilePermissions.fromString("rw-rw-rw-")));
                try {
                    permissions = Files.getPosixFilePermissions(probe);
                } finally {
                    // The probe is deleted even if reading its permissions throws.
                    Files.delete(probe);
                }
            }
            Files.setPosixFilePermissions(prepared, permissions);
        }

        try {
            Files.move(prepared, target, StandardCopyOption.ATOMIC_MOVE,
                    StandardCopyOption.REPLACE_EXISTING);
        } catch (AtomicMoveNotSupportedException unsupported) {
            Logger.LogInfo("Atomic replacement unavailable; publishing the completed file using a regular move.");
            Files.move(prepared, target, StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
