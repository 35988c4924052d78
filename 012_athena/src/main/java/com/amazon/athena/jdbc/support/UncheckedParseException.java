package com.amazon.athena.jdbc.support;

import java.text.ParseException;

/** Carries a parse failure out of code that cannot throw the checked {@link ParseException}. */
public class UncheckedParseException extends RuntimeException {
    public UncheckedParseException(String message) {
        super(message);
    }

    public UncheckedParseException(ParseException cause) {
        super(cause.getMessage(), cause);
    }
}
