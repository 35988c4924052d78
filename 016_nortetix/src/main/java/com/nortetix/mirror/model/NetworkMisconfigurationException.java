package com.nortetix.mirror.model;

/**
 * The server cannot be reached the way the configuration says (addresses, ports).
 */
public class NetworkMisconfigurationException extends Exception {
    public NetworkMisconfigurationException(String message) {
        super(message);
    }

    public NetworkMisconfigurationException(String message, Throwable cause) {
        super(message, cause);
    }

    public NetworkMisconfigurationException(Throwable cause) {
        super(cause);
    }
}
