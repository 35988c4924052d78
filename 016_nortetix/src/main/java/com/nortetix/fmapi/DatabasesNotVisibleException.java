package com.nortetix.fmapi;

import java.io.IOException;

/**
 * Database files exist in the server's folder, but the server does not list them.
 */
public class DatabasesNotVisibleException extends IOException {

    public DatabasesNotVisibleException(String message) {
        super(message);
    }
}
