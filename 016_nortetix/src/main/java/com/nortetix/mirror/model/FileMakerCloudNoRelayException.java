package com.nortetix.mirror.model;

/**
 * A FileMaker Cloud server can only be reached through a relay, and none is set.
 */
public class FileMakerCloudNoRelayException extends ServerUnavailableException {
    public FileMakerCloudNoRelayException(String message) {
        super(message);
    }

    public FileMakerCloudNoRelayException(String message, Throwable cause) {
        super(message, cause);
    }

    public FileMakerCloudNoRelayException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
