package com.nortetix.fmapi;

import java.io.IOException;

/**
 * The FileMaker Server refused the account name or password.
 */
public class InvalidCredentialsException extends IOException {

    public InvalidCredentialsException(String message) {
        super(message);
    }
}
