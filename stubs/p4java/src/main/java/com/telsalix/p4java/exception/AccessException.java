// Stand-in for the Perforce client API's exception for refused credentials.
package com.telsalix.p4java.exception;

public class AccessException extends P4JavaException {

    public AccessException(String message) {
        super(message);
    }
}
