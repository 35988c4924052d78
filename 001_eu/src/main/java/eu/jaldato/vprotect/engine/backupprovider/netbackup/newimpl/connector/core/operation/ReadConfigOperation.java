/*
 * Reads bp.conf in the NetBackup home folder line by line into a key/value map. It returns the
 * CLIENT_NAME and BPCD_WHITELIST_PATH values. CLIENT_NAME is required, while the whitelist path is
 * null when the file does not set it.
 */
package eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.core.operation;

import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.core.exception.NetBackupErrorCode;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.core.exception.NetBackupException;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.infrastructure.configreader.NetBackupConfigValues;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Reads the client's {@code <home>/bp.conf} ({@code KEY = VALUE} lines; the first of a key counts). */
public class ReadConfigOperation {
    private final String netBackupHomeDir;

    private ReadConfigOperation(String netBackupHomeDir) {
        this.netBackupHomeDir = netBackupHomeDir;
    }

    public static ReadConfigOperation of(String netBackupHomeDir) {
        return new ReadConfigOperation(netBackupHomeDir);
    }

    public NetBackupConfigValues readConfig() {
        Path file = Path.of(netBackupHomeDir, "bp.conf");
        List<String> lines;
        try {
            // Any read failure, including a missing file, becomes a NetBackupException with
            // CONFIG_READ_FAILED and the file path.
            lines = Files.readAllLines(file);
        } catch (IOException e) {
            throw new NetBackupException(NetBackupErrorCode.CONFIG_READ_FAILED, file.toString());
        }
        Map<String, String> values = new HashMap<>();
        for (String line : lines) {
            // Only the first '=' splits the line, so a value may contain more '=' characters; a
            // line without '=' or starting with '=' (eq 0) is skipped.
            int eq = line.indexOf('=');
            // Indented comment lines are skipped too, because the line is trimmed before the '#'
            // check.
            if (eq > 0 && !line.trim().startsWith("#")) {
                // putIfAbsent keeps the first occurrence, so "CLIENT_NAME = a" followed by
                // "CLIENT_NAME = b" gives a. Both key and value are trimmed, so "CLIENT_NAME=a"
                // reads the same.
                values.putIfAbsent(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
        }
        // An empty value, as in "CLIENT_NAME =", still passes this check and gives an empty client
        // name.
        if (!values.containsKey("CLIENT_NAME")) {
            throw new NetBackupException(NetBackupErrorCode.CONFIG_READ_FAILED, "no CLIENT_NAME in " + file);
        }
        return new NetBackupConfigValues(values.get("CLIENT_NAME"), values.get("BPCD_WHITELIST_PATH"));
    }
}
