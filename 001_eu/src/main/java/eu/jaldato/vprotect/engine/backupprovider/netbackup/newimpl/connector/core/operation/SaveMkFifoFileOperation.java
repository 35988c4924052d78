/*
 * Streams a backup into NetBackup through a named pipe. The constructor assembles the bpbackup
 * command line once, pointing it at the pipe path. start() recreates the pipe with mkfifo and
 * launches bpbackup to read from it. The caller then writes data into the pipe, calls waitFor()
 * for bpbackup's exit code and calls cleanup() to remove the pipe. The process field stays null
 * until start() runs, so waitFor() and getProcess() depend on start() having been called first.
 */
package eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.core.operation;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.core.NetBackupKeyword;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.core.operation.config.NetBackupConfig;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.infrastructure.command.bpbackup.NetBackupSaveFilesCommandParams;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.infrastructure.log.ProgressLogPathGenerator;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * If we use bpbackup and linux system, we can use mkfifo for streaming
 * data from vprotect to netbackup through a named pipe
 */
public class SaveMkFifoFileOperation {

    private final Path fifoPath;
    /**
     * Null until start(), which replaces it on every call.
     */
    private Process process;
    /**
     * Built once in the constructor, so repeated start() calls reuse the same arguments and the
     * same progress log path.
     */
    private final List<String> command;
    private final File progressLogPath;

    public SaveMkFifoFileOperation(Path fifoPath,NetBackupConfig config,String policyName,Task task) {
        this.fifoPath = fifoPath;
        NetBackupSaveFilesCommandParams params = NetBackupSaveFilesCommandParams.builder()
                .path(fifoPath.toString())
                .policyName(policyName)
                .backupTag(NetBackupKeyword.forTask(task,task.getBackup().getGuid()))
                .clientName(config.getClientName())
                .build();
        // A progress log file path is generated under the configured progress log directory at
        // construction and passed to bpbackup through the -L flag.
        this.progressLogPath = new File(ProgressLogPathGenerator.of().getLogPath(config.getProgressLogDir()));
        this.command = buildCommand(params,this.progressLogPath.getPath(),config.getNetBackupHomeDir());
    }

    /**
     * Starts the bpbackup process for the given fifo path.
     */
    public SaveMkFifoFileOperation start() throws IOException, InterruptedException {
        // Removes any leftover file at the path first, because mkfifo fails when the path already
        // exists.
        Files.deleteIfExists(fifoPath);
        Process mkfifo = new ProcessBuilder("mkfifo", fifoPath.toString()).start();
        // A nonzero mkfifo exit aborts before bpbackup is launched, so no process is started
        // against a missing pipe.
        int mkfifoExit = mkfifo.waitFor();
        if (mkfifoExit != 0) {
            throw new IllegalStateException("mkfifo failed for path: " + fifoPath);
        }
        // Always redirect bpbackup output to a debug log file
        File logFile = new File("/tmp/bpbackup-fifo.log");
        // Output and error both append to the same log file, so successive runs accumulate in it.
        // The call returns as soon as bpbackup has started, not when it finishes.
        this.process = new ProcessBuilder(command)
                .redirectOutput(ProcessBuilder.Redirect.appendTo(logFile))
                .redirectError(ProcessBuilder.Redirect.appendTo(logFile))
                .start();
        return this;
    }

    /**
     * Waits for the bpbackup process to finish and returns the exit code.
     */
    public int waitFor() throws InterruptedException {
        return process.waitFor();
    }

    /**
     * Cleans up the fifo file.
     */
    public void cleanup() throws IOException {
        // Removes only the pipe entry and does not stop a running bpbackup process.
        Files.deleteIfExists(fifoPath);
    }

    /**
     * Builds NetBackup bpbackup command with optional parameters.
     */
    private  ArrayList<String> buildCommand(NetBackupSaveFilesCommandParams params, String progressLogPath,String netBackupHomeDir) {
        // The executable resolves to bin/bpbackup under the configured NetBackup home.
        String cmd = Paths.get(netBackupHomeDir, "bin", "bpbackup").toString();

        ArrayList<String> command = new ArrayList<>();
        command.add(cmd);

        // Optional flags are added only when their values are non-empty, and the pipe path always
        // comes last. Example: policy P, keyword K, client C and log L give bpbackup -w -p P -k K
        // -h C -L L -en <fifo> when the schedule name is empty.
        command.add("-w");
        if (StringUtils.isNotEmpty(params.getPolicyName())) {
            command.add("-p");
            command.add(params.getPolicyName());
        }
        if (StringUtils.isNotEmpty(params.getScheduleName())) {
            command.add("-s");
            command.add(params.getScheduleName());
        }
        if (StringUtils.isNotEmpty(params.getBackupTag())) {
            command.add("-k");
            command.add(params.getBackupTag());
        }
        if (StringUtils.isNotEmpty(params.getClientName())) {
            command.add("-h");
            command.add(params.getClientName());
        }
        if (progressLogPath != null && !progressLogPath.isBlank()) {
            command.add("-L");
            command.add(progressLogPath);
            command.add("-en");
        }
        command.add(params.getPath());
        return command;
    }

    public Path getFifoPath() {
        return fifoPath;
    }

    public Process getProcess() {
        return process;
    }

    public List<String> getCommand() {
        return command;
    }

    public File getProgressLogPath() {
        return progressLogPath;
    }
}
