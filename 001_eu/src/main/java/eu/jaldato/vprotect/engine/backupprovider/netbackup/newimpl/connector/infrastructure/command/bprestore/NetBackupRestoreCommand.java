/*
 * Writes a temporary one-line rename file that maps the backed-up path to the target, then runs
 * bprestore in wait mode for the client, with an optional keyword and progress log. The rename
 * file is deleted afterwards whatever the outcome. I/O failures during preparation become a
 * NetBackupException with COMMAND_FAILED.
 */
package eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.infrastructure.command.bprestore;

import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.core.exception.NetBackupErrorCode;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.core.exception.NetBackupException;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.core.operation.config.NetBackupConfig;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.infrastructure.command.process.NetBackupCommand;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.infrastructure.log.ProgressLogPathGenerator;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Restores one backed-up file to another path with a waiting bprestore run and a rename file
 * ({@code change <source> to <target>}); keyword null takes the newest version.
 */
public final class NetBackupRestoreCommand {

    private NetBackupRestoreCommand() {
    }

    public static void restore(NetBackupConfig config, String keyword, String source, Path target) {
        Path renameFile = null;
        try {
            // The target's parent folder is created first, so the target must have a parent path.
            Files.createDirectories(target.getParent());
            renameFile = Files.createTempFile("bprestore-rename", ".txt");
            // Source /data/disk.raw and target /restore/g/disk.raw give the line "change
            // /data/disk.raw to /restore/g/disk.raw".
            Files.writeString(renameFile, "change " + source + " to " + target + "\n");
            List<String> args = new ArrayList<>(List.of("-w", "-C", config.getClientName()));
            if (keyword != null) {
                args.addAll(List.of("-k", keyword));
            }
            if (config.getProgressLogDir() != null) {
                args.addAll(List.of("-L", ProgressLogPathGenerator.of().getLogPath(config.getProgressLogDir())));
            }
            // The rename file and then the source path come last, after all the options.
            args.addAll(List.of("-R", renameFile.toString(), source));
            // With -w, the call returns only when the restore ends, which matters because the
            // rename file is deleted right after.
            NetBackupCommand.run(config.getNetBackupHomeDir(), "bprestore", args);
        } catch (IOException e) {
            // Only IOExceptions from the folder and temp-file steps are wrapped here; anything
            // thrown by run passes through once the finally block has run.
            throw new NetBackupException(NetBackupErrorCode.COMMAND_FAILED, "restore of " + source + ": " + e.getMessage());
        } finally {
            // renameFile is null when createTempFile was not reached or failed, and the result of
            // delete is ignored.
            if (renameFile != null) {
                renameFile.toFile().delete();
            }
        }
    }
}
