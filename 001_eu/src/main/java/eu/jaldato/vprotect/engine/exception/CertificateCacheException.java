package eu.jaldato.vprotect.engine.exception;

/** No certificate owner (hypervisor, manager) is known for an address. */
public class CertificateCacheException extends RuntimeException {
    public CertificateCacheException(String message) {
        super(message);
    }
}
