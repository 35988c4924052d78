/*
 * Unchecked exception carrying a message and the failure that caused it.
 */
package eu.jaldato.vprotect.engine.shared.ceph.exception;

public class ExportCephDiskException extends RuntimeException {
    public ExportCephDiskException(String message, Throwable cause) {
        super(message, cause);
    }
}
