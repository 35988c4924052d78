package eu.jaldato.vprotect.engine.remote.ssh.exception;

/** A command run on a remote host over SSH failed. */
public class SshExecException extends RuntimeException {

    public SshExecException(String message) {
        super(message);
    }
}
