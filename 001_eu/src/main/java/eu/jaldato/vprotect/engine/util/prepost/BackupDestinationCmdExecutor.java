package eu.jaldato.vprotect.engine.util.prepost;

import eu.jaldato.vprotect.engine.api.enums.AccessCmdType;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Runs a backup destination's access command before (PRE) or after (POST) it is used. A failing
 * command throws, unless exception checking was switched off (after a failed transfer, so the POST
 * error does not hide the first one).
 */
public class BackupDestinationCmdExecutor {
    private static final Logger log = LogManager.getLogger(BackupDestinationCmdExecutor.class);

    private final Map<AccessCmdType, List<String>> commands;
    private boolean exceptionCheck = true;

    public BackupDestinationCmdExecutor(Map<AccessCmdType, List<String>> commands) {
        this.commands = commands;
    }

    /** isFailed: the guarded work failed, so errors of the following command are only logged. */
    public void changeExceptionCheck(boolean isFailed) {
        this.exceptionCheck = !isFailed;
    }

    public void executeAccessCommand(AccessCmdType type) {
        List<String> command = commands.get(type);
        if (command == null || command.isEmpty()) {
            return;
        }
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            String output = new String(process.getInputStream().readAllBytes());
            int code = process.waitFor();
            log.info("{} access command {} exited with {}: {}", type, command, code, output.trim());
            if (code != 0) {
                fail(type + " access command " + command + " exited with " + code);
            }
        } catch (IOException e) {
            fail(type + " access command " + command + " could not run: " + e.getMessage());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            fail(type + " access command interrupted");
        }
    }

    private void fail(String message) {
        if (exceptionCheck) {
            throw new IllegalStateException(message);
        }
        log.warn(message);
    }
}
