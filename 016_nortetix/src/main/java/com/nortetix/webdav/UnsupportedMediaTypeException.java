package com.nortetix.webdav;

/**
 * The request body has a type the resource cannot take (415 Unsupported Media Type).
 */
public class UnsupportedMediaTypeException extends Exception {

    public UnsupportedMediaTypeException(String message) {
        super(message);
    }
}
