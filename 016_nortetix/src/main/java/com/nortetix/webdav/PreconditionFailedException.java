package com.nortetix.webdav;

/**
 * A precondition of the request, such as a lock token or If header, does not hold (412 Precondition Failed).
 */
public class PreconditionFailedException extends Exception {

    public PreconditionFailedException(String message) {
        super(message);
    }
}
