package eu.jaldato.vprotect.engine.remote.ssh.connector;

import eu.jaldato.vprotect.engine.cmdexecutor.ExecResult;
import eu.jaldato.vprotect.engine.exception.ExternalAPIException;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.Duration;
import java.util.EnumSet;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.sshd.client.SshClient;
import org.apache.sshd.client.channel.ChannelExec;
import org.apache.sshd.client.channel.ClientChannelEvent;
import org.apache.sshd.client.session.ClientSession;
import org.apache.sshd.common.keyprovider.FileKeyPairProvider;

/** Runs commands on a hypervisor host over SSH, signed in with the user's private key. */
public class SshConnector {
    private static final Logger LOGGER = LogManager.getLogger(SshConnector.class);
    private static final Duration TIMEOUT = Duration.ofSeconds(30);

    private final String host;
    private final int port;
    private final String user;
    private final Path privateKey;

    public SshConnector(String host, int port, String user, Path privateKey) {
        this.host = host;
        this.port = port;
        this.user = user;
        this.privateKey = privateKey;
    }

    /** Runs the command; a non-zero exit code throws. */
    public ExecResult exec(String command) {
        return exec(command, false, false);
    }

    public ExecResult exec(String command, boolean ignoreExitCode, boolean logOutput) {
        ExecResult result;
        try (SshClient client = SshClient.setUpDefaultClient()) {
            client.setKeyIdentityProvider(new FileKeyPairProvider(privateKey));
            client.start();
            try (ClientSession session = client.connect(user, host, port).verify(TIMEOUT).getSession()) {
                session.auth().verify(TIMEOUT);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ByteArrayOutputStream err = new ByteArrayOutputStream();
                try (ChannelExec channel = session.createExecChannel(command)) {
                    channel.setOut(out);
                    channel.setErr(err);
                    channel.open().verify(TIMEOUT);
                    channel.waitFor(EnumSet.of(ClientChannelEvent.CLOSED), 0L);
                    Integer status = channel.getExitStatus();
                    result = new ExecResult(status == null ? -1 : status,
                            out.toString(StandardCharsets.UTF_8), err.toString(StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            throw new ExternalAPIException(e, "SSH command on " + host + " failed: " + command);
        }
        if (logOutput) {
            LOGGER.info("{}@{}: {} -> {}\n{}", user, host, command, result.getReturnCode(), result.getOutput());
        }
        if (result.getReturnCode() != 0 && !ignoreExitCode) {
            throw new ExternalAPIException("SSH command on " + host + " exited with " + result.getReturnCode() + ": " + command + ": " + result.getError(), result.getReturnCode());
        }
        return result;
    }
}
