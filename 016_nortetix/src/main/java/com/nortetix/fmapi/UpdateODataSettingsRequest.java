/*
 * Turns OData on or off by sending {"enabled": <flag>} as UTF-8 bytes in a PATCH to
 * /fmodata/config through defaultSend. The result type is Void.
 */
package com.nortetix.fmapi;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The Admin API provides OData configuration options.
 */
public class UpdateODataSettingsRequest extends AdminAPIRequest<Void> {

    private final boolean enabled;

    public UpdateODataSettingsRequest(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    protected ExecuteResult<Void> _execute(AdminClient client) throws IOException {
        ObjectNode body = objectMapper.createObjectNode();
        body.put("enabled", enabled);

        return defaultSend(client,
                "PATCH", "/fmodata/config",
                body.toString().getBytes(StandardCharsets.UTF_8),
                "Update OData settings",
                resultJson -> null);
    }
}
