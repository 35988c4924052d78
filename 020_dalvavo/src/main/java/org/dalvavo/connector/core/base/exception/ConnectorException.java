/*
 * The message joins the code's text and the cause's, as in "Unable to connect: refused"; without a
 * cause it is the code's text alone.
 */
package org.dalvavo.connector.core.base.exception;

import lombok.Getter;

@Getter
public class ConnectorException extends Exception {
    private final ConnectorErrorCode errorCode;

    public ConnectorException(ConnectorErrorCode errorCode, Throwable cause) {
        super(errorCode.getMessage() + (cause == null ? "" : ": " + cause.getMessage()), cause);
        this.errorCode = errorCode;
    }
}
