package com.nortetix.core;

/**
 * A problem the user can fix, with a message meant for the user (for example, a missing setting).
 */
public class FeedbackException extends Exception {
    public FeedbackException(String message) {
        super(message);
    }
}
