package eu.jaldato.vprotect.engine.backupprovider.synthetic;

/** A synthetic (merged on the destination) backup is not possible. */
public class SyntheticBackupException extends Exception {
    public SyntheticBackupException(String message) {
        super(message);
    }
}
