package eu.jaldato.vprotect.engine.task.exception;

/** The task's backup destination has no provider on this node. */
public class BackupProviderInstantiationException extends RuntimeException {
    public BackupProviderInstantiationException(String message) {
        super(message);
    }
}
