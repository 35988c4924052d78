package com.nortetix.fmpjdbc;

/**
 * The server has no XML web publishing endpoint (it is turned off).
 */
public class WebPublishingDisabledException extends FileMakerException {
    public WebPublishingDisabledException(String message) {
        super(message, 959);
    }
}
