package com.nortetix.mirror.model;

/**
 * A server the sync needs (another sync server, a relay, FileMaker Server) cannot be used.
 */
public class ServerUnavailableException extends Exception {
    public ServerUnavailableException(String message) {
        super(message);
    }

    public ServerUnavailableException(String message, Throwable cause) {
        super(message, cause);
    }
}
