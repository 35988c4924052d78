// Stand-in for the Perforce client API's base exception (the real API is not served by any registry).
package com.telsalix.p4java.exception;

public class P4JavaException extends Exception {

    public P4JavaException(String message) {
        super(message);
    }
}
