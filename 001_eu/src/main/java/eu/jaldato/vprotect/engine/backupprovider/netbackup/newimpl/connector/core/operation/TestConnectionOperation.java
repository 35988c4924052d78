/*
 * Checks, in this order, that a home folder is given and holds an executable bpclntcmd, that
 * "bpclntcmd -pn" runs, and that "bpclntcmd -hn" runs for each client name. The first failure
 * stops the check and is reported as a NetBackupConnectorException.
 */
package eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.core.operation;

import eu.jaldato.vprotect.engine.backupprovider.netbackup.connector.NetBackupConnectorException;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.core.exception.NetBackupException;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.infrastructure.command.process.NetBackupCommand;

import java.nio.file.Files;
import java.util.List;

/** Checks the client install under the home folder, the master server (bpclntcmd -pn) and each client name (-hn). */
public class TestConnectionOperation {
    private final String netBackupHomeDir;
    private final List<String> clientNames;

    private TestConnectionOperation(String netBackupHomeDir, List<String> clientNames) {
        this.netBackupHomeDir = netBackupHomeDir;
        this.clientNames = clientNames;
    }

    public static TestConnectionOperation of(String netBackupHomeDir, List<String> clientNames) {
        return new TestConnectionOperation(netBackupHomeDir, clientNames);
    }

    public void testConnection() throws NetBackupConnectorException {
        // The null check comes first, so executable() is never called with a null home folder.
        if (netBackupHomeDir == null || !Files.isExecutable(NetBackupCommand.executable(netBackupHomeDir, "bpclntcmd"))) {
            throw new NetBackupConnectorException("No NetBackup client under " + netBackupHomeDir);
        }
        try {
            NetBackupCommand.run(netBackupHomeDir, "bpclntcmd", List.of("-pn"));
            // With an empty client name list, only the -pn step runs.
            for (String clientName : clientNames) {
                NetBackupCommand.run(netBackupHomeDir, "bpclntcmd", List.of("-hn", clientName));
            }
        } catch (NetBackupException e) {
            // Only a NetBackupException is converted here, keeping just its message; other runtime
            // exceptions pass through unchanged.
            throw new NetBackupConnectorException(e.getMessage());
        }
    }
}
