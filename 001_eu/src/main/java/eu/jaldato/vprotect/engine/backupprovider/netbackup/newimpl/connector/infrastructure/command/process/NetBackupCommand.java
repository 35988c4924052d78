package eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.infrastructure.command.process;

import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.core.exception.NetBackupErrorCode;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.core.exception.NetBackupException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** Runs one NetBackup client command from {@code <home>/bin} and hands back its output. */
public final class NetBackupCommand {
    private static final Logger log = LogManager.getLogger(NetBackupCommand.class);

    /** Date format of the -s/-e options and of bplist -l listings. */
    public static final String DATE_FORMAT = "MM/dd/yyyy HH:mm:ss";

    private NetBackupCommand() {
    }

    public static Path executable(String netBackupHomeDir, String command) {
        return Path.of(netBackupHomeDir, "bin", command);
    }

    /** Output of the command; a nonzero exit throws with the output. */
    public static String run(String netBackupHomeDir, String command, List<String> args) {
        List<String> commandLine = new ArrayList<>();
        commandLine.add(executable(netBackupHomeDir, command).toString());
        commandLine.addAll(args);
        log.debug("Running {}", commandLine);
        try {
            Process process = new ProcessBuilder(commandLine).redirectErrorStream(true).start();
            String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            int exit = process.waitFor();
            if (exit != 0) {
                throw new NetBackupException(NetBackupErrorCode.COMMAND_FAILED, command + " exited with " + exit + ": " + output.trim());
            }
            return output;
        } catch (IOException e) {
            throw new NetBackupException(NetBackupErrorCode.COMMAND_FAILED, command + ": " + e.getMessage());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new NetBackupException(NetBackupErrorCode.COMMAND_FAILED, command + " interrupted");
        }
    }

    public static String format(Date date) {
        return new SimpleDateFormat(DATE_FORMAT).format(date);
    }
}
