package com.nortetix.mirror.config;

/**
 * An admin API call came before the client logged in.
 */
public class NotLoggedInException extends Exception {
    public NotLoggedInException(String message) {
        super(message);
    }
}
