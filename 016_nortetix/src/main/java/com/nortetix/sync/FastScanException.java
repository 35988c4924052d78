package com.nortetix.sync;

/**
 * The fast deletion scan cannot go on (for example, insert orders do not match), so the engine
 * falls back to the slow scan.
 */
public class FastScanException extends RuntimeException {
    public FastScanException(String message) {
        super(message);
    }

    public FastScanException(Throwable cause) {
        super(cause);
    }
}
