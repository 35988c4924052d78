package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.core;

/** A call through the HTTP client could not be built, sent or read. */
public class OpenstackHttpClientException extends RuntimeException {

    public OpenstackHttpClientException(String message) {
        super(message);
    }

    public OpenstackHttpClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
