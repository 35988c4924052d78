package com.nortetix.webdav;

/**
 * A resource already exists where one is to be created: a failed precondition (412) for COPY, MOVE and PUT, which
 * MKCOL answers with 405.
 */
public class ResourceExistsException extends PreconditionFailedException {

    public ResourceExistsException(String message) {
        super(message);
    }
}
