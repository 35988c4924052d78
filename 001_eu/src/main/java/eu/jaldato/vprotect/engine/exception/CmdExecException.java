package eu.jaldato.vprotect.engine.exception;

/** A command run by the node failed. */
public class CmdExecException extends RuntimeException {

    public CmdExecException(String message) {
        super(message);
    }
}
