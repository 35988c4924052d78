/*
 * Runs each command over a fresh SSH session: run sets up a client, connects, signs in with the
 * key file, executes the command on an exec channel and returns its exit status, closing
 * everything before it returns. exec captures stdout and stderr as UTF-8 text. send streams a
 * local file into the command's input, and download streams the output of sudo cat into a local
 * file. upload calls each transfer's own upload, which uses the connector set on that transfer,
 * then changes the owner of the destination through exec. No connection is kept between calls.
 */
package eu.jaldato.vprotect.engine.remote.ssh.connector;

import eu.jaldato.vprotect.engine.cmdexecutor.ExecResult;
import eu.jaldato.vprotect.engine.exception.ExternalAPIException;
import eu.jaldato.vprotect.engine.remote.ssh.transfer.AbstractSshTransfer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.EnumSet;
import java.util.List;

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
    /**
     * Bounds connecting, signing in and opening the channel, each to 30 seconds; waiting for the
     * command itself has no limit.
     */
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

    /**
     * Both streams are buffered in memory in full before the result is built.
     */
    public ExecResult exec(String command, boolean ignoreExitCode, boolean logOutput) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        int status = run(command, null, out, err);
        ExecResult result = new ExecResult(status, out.toString(StandardCharsets.UTF_8), err.toString(StandardCharsets.UTF_8));
        if (logOutput) {
            LOGGER.info("{}@{}: {} -> {}\n{}", user, host, command, result.getReturnCode(), result.getOutput());
        }
        // With ignoreExitCode set, a non-zero code, including the -1 for a missing exit status,
        // comes back in the result. Otherwise it throws with the code and the stderr text.
        if (result.getReturnCode() != 0 && !ignoreExitCode) {
            throw new ExternalAPIException("SSH command on " + host + " exited with " + result.getReturnCode() + ": " + command + ": " + result.getError(), result.getReturnCode());
        }
        return result;
    }

    /** Copies the files to the host, each to its upload destination, owned by the given user and group. */
    public void upload(List<AbstractSshTransfer> transfers, String user, String group) {
        // Transfers run in list order. A failing upload or chown throws and stops the loop,
        // leaving earlier files uploaded and later ones untouched.
        for (AbstractSshTransfer transfer : transfers) {
            transfer.upload();
            // Goes through exec with the default flags, so a non-zero exit of chown throws.
            exec(String.format("sudo chown %s:%s '%s'", user, group, transfer.getUploadDestination()));
        }
    }

    /** Runs the command with the local file as its input; a non-zero exit code throws. */
    public void send(Path source, String command) {
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        int status;
        // The local file is opened before any session, so a missing source throws "Cannot read"
        // without connecting.
        try (InputStream in = Files.newInputStream(source)) {
            // Stdout is discarded; only stderr is kept, for the error message.
            status = run(command, in, OutputStream.nullOutputStream(), err);
        } catch (IOException e) {
            throw new ExternalAPIException(e, "Cannot read " + source);
        }
        if (status != 0) {
            throw new ExternalAPIException("SSH command on " + host + " exited with " + status + ": " + command + ": " + err.toString(StandardCharsets.UTF_8), status);
        }
    }

    /** Copies a file of the host to this node; the size of the copy is returned. */
    public long download(String remotePath, Path target) {
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        int status;
        try (OutputStream out = Files.newOutputStream(target)) {
            // The target is created or truncated before the copy starts, so a failed copy leaves
            // only what was written so far.
            status = run(String.format("sudo cat '%s'", remotePath), null, out, err);
        } catch (IOException e) {
            throw new ExternalAPIException(e, "Cannot write " + target);
        }
        if (status != 0) {
            throw new ExternalAPIException("Cannot copy " + remotePath + " from " + host + ": " + err.toString(StandardCharsets.UTF_8), status);
        }
        // The length is read after the stream is closed and the exit status is 0. For example, a
        // complete 1 GiB remote file gives 1073741824.
        return target.toFile().length();
    }

    /**
     * Returns the remote exit status. Stdin is attached only when in is given, and output goes to
     * the caller's streams, which this method does not close.
     */
    private int run(String command, InputStream in, OutputStream out, OutputStream err) {
        // A new client is set up and started for every command and closed by try-with-resources at
        // the end.
        try (SshClient client = SshClient.setUpDefaultClient()) {
            // Signs in with the key pair that FileKeyPairProvider reads from privateKey.
            client.setKeyIdentityProvider(new FileKeyPairProvider(privateKey));
            client.start();
            try (ClientSession session = client.connect(user, host, port).verify(TIMEOUT).getSession()) {
                session.auth().verify(TIMEOUT);
                try (ChannelExec channel = session.createExecChannel(command)) {
                    if (in != null) {
                        channel.setIn(in);
                    }
                    channel.setOut(out);
                    channel.setErr(err);
                    channel.open().verify(TIMEOUT);
                    // A timeout of 0 waits with no limit until the channel closes, that is, until
                    // the command ends.
                    channel.waitFor(EnumSet.of(ClientChannelEvent.CLOSED), 0L);
                    Integer status = channel.getExitStatus();
                    // A missing exit status is mapped to -1 so that callers treat it as a failure.
                    return status == null ? -1 : status;
                }
            }
        } catch (Exception e) {
            // Any failure in connecting, signing in or running is wrapped with the host and
            // command. A non-zero exit is not an exception here; it is returned as the status.
            throw new ExternalAPIException(e, "SSH command on " + host + " failed: " + command);
        }
    }
}
