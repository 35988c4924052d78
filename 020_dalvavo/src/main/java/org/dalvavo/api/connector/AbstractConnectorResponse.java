package org.dalvavo.api.connector;

import lombok.Data;
import org.dalvavo.base.ws.ResponseStatus;

/**
 * Base of every command's answer: its status and, on failure, the error text.
 */
@Data
public abstract class AbstractConnectorResponse {
    private ResponseStatus status;
    private String errorText;
}
