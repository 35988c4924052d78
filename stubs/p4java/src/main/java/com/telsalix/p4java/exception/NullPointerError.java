// Stand-in for the Perforce client API's error for a missing server connection.
package com.telsalix.p4java.exception;

public class NullPointerError extends RuntimeException {

    public NullPointerError(String message) {
        super(message);
    }
}
