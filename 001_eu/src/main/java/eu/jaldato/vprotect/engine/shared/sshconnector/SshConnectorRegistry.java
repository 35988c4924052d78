package eu.jaldato.vprotect.engine.shared.sshconnector;

import eu.jaldato.vprotect.engine.remote.ssh.connector.SshConnector;

import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** One SSH connector per host, user and key; the SSH port is the setting {@code vprotect.ssh.port} (default 22). */
public class SshConnectorRegistry {
    private final Map<String, SshConnector> connectors = new ConcurrentHashMap<>();

    public SshConnector get(String host, String user, Path privateKey) {
        int port = Integer.getInteger("vprotect.ssh.port", 22);
        return connectors.computeIfAbsent(user + "@" + host + ":" + port + " " + privateKey,
                key -> new SshConnector(host, port, user, privateKey));
    }
}
