package com.nortetix.aws.exception;

import java.io.IOException;

/**
 * AWS refused a request because this machine's clock is too far off (error RequestTimeTooSkewed).
 */
public class ServerClockMismatchException extends IOException {
    public ServerClockMismatchException(String message) {
        super(message);
    }
}
