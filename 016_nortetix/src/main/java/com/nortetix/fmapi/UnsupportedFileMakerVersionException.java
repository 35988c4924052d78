package com.nortetix.fmapi;

import java.io.IOException;

/**
 * The FileMaker Server version does not offer the requested API call.
 */
public class UnsupportedFileMakerVersionException extends IOException {

    public UnsupportedFileMakerVersionException(String message) {
        super(message);
    }
}
