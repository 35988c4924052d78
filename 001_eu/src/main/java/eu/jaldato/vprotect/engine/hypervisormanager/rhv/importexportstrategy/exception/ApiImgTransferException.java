package eu.jaldato.vprotect.engine.hypervisormanager.rhv.importexportstrategy.exception;

/** An image transfer could not be carried out (for example, its host is unknown to the manager). */
public class ApiImgTransferException extends RuntimeException {
    public ApiImgTransferException(String message) {
        super(message);
    }
}
