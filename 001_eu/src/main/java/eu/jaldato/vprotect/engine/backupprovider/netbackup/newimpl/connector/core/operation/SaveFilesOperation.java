/*
 * Builds a single bpbackup command line for all the files: wait mode, policy, keyword, client and
 * an optional progress log. It runs the command and returns a NetBackupSaveResult with the client
 * name, the summed file sizes, and start and end times around the run. Files are saved under their
 * own paths; dirPath only appears in the log line.
 */
package eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.core.operation;

import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.core.operation.config.NetBackupConfig;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.infrastructure.command.bpbackup.NetBackupSaveResult;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.infrastructure.command.process.NetBackupCommand;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.infrastructure.log.ProgressLogPathGenerator;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** Saves files with one waiting bpbackup run under a policy and keyword. */
public class SaveFilesOperation {
    private static final Logger log = LogManager.getLogger(SaveFilesOperation.class);

    private final NetBackupConfig config;
    private final String policyName;
    private final List<BackupFile> files;
    private final Task task;

    private SaveFilesOperation(NetBackupConfig config, String policyName, List<BackupFile> files, Task task) {
        this.config = config;
        this.policyName = policyName;
        this.files = files;
        this.task = task;
    }

    public static SaveFilesOperation of(NetBackupConfig config, String policyName, List<BackupFile> files, Task task) {
        return new SaveFilesOperation(config, policyName, files, task);
    }

    public NetBackupSaveResult saveFiles(String dirPath, String keyword) {
        // With -w, bpbackup waits until the backup ends, so the timing below covers the whole
        // save. The -k keyword is what later listings and restores match, for example a keyword
        // ending in the backup guid.
        List<String> args = new ArrayList<>(List.of("-w", "-p", policyName, "-k", keyword, "-h", config.getClientName()));
        if (config.getProgressLogDir() != null) {
            // A progress log is requested only when a progress log folder is configured; the log
            // file path comes from ProgressLogPathGenerator.
            args.addAll(List.of("-L", ProgressLogPathGenerator.of().getLogPath(config.getProgressLogDir())));
        }
        // Each file path becomes its own argument after the options, and an empty list adds none.
        files.forEach(file -> args.add(file.getPath()));
        log.info("Saving {} file(s) of {} for task {} to NetBackup policy {}", files.size(), dirPath, task.getGuid(), policyName);
        // The result records its start time when it is created, so it must be made before the run;
        // finish() sets the end time once the run returns.
        NetBackupSaveResult result = new NetBackupSaveResult();
        // The command's output is not used. If run throws, finish() is not called and no result is
        // returned.
        NetBackupCommand.run(config.getNetBackupHomeDir(), "bpbackup", args);
        result.finish();
        result.setClientName(config.getClientName());
        // The total is the sum of the sizes in the BackupFile records, not a figure from
        // NetBackup: files of 100 and 250 bytes give 350.
        result.setTotalSize(files.stream().mapToLong(BackupFile::getSize).sum());
        return result;
    }
}
