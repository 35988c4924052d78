package eu.jaldato.vprotect.engine.util;

import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.cmdexecutor.CommandExecutor;
import eu.jaldato.vprotect.engine.cmdexecutor.ExecResult;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/** qemu-img on this node. */
public final class QemuUtil {

    private QemuUtil() {
    }

    /**
     * Merges a restored qcow2 incremental into its restored full image: the incremental is pointed
     * at the full image as its backing file and committed into it.
     */
    public static void mergeQcow2(BackupFile full, BackupFile incremental, Map<String, String> restoredFiles) throws IOException {
        String fullPath = restoredFiles.get(full.getGuid());
        String incrementalPath = restoredFiles.get(incremental.getGuid());
        String fullFormat = full.getFormat() == BackupFileFormat.QCOW2 ? "qcow2" : "raw";
        run(List.of("qemu-img", "rebase", "-u", "-b", fullPath, "-F", fullFormat, incrementalPath));
        run(List.of("qemu-img", "commit", incrementalPath));
    }

    private static void run(List<String> command) throws IOException {
        ExecResult result = new CommandExecutor().exec(command);
        if (result.getReturnCode() != 0) {
            throw new IOException(String.join(" ", command) + " failed: " + result.getError());
        }
    }
}
