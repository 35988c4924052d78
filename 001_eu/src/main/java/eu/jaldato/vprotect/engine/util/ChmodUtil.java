package eu.jaldato.vprotect.engine.util;

import eu.jaldato.vprotect.engine.remote.ssh.connector.SshConnector;

import java.util.List;
import java.util.stream.Collectors;

/** File permissions on a remote host. */
public final class ChmodUtil {

    private ChmodUtil() {
    }

    /** Lets every user of the host read the files (as the node's SSH user must, to copy them). */
    public static void chmodReadPermissionForAllUsers(List<String> files, SshConnector ssh) {
        if (files.isEmpty()) {
            return;
        }
        ssh.exec("sudo chmod a+r " + files.stream().map(f -> "'" + f + "'").collect(Collectors.joining(" ")));
    }
}
