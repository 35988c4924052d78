/*
 * Sends a PATCH with {"enabled": true|false} to the XML configuration route and yields the setting
 * as the server reports it.
 */
package com.nortetix.fmapi;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Turns XML web publishing on or off (the Admin API's XML configuration).
 */
public class ConfigureXMLRequest extends AdminAPIRequest<Boolean> {

    private final boolean enabled;

    public ConfigureXMLRequest(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    protected ExecuteResult<Boolean> _execute(AdminClient client) throws IOException {
        ObjectNode body = objectMapper.createObjectNode();
        body.put("enabled", enabled);
        // Reads a top-level "enabled" field of the reply; when it is missing, the result falls
        // back to the requested value.
        return defaultSend(client,
                "PATCH", "/fmi/admin/api/v1/xml/config",
                body.toString().getBytes(StandardCharsets.UTF_8),
                "Configure XML publishing",
                resultJson -> resultJson.path("enabled").asBoolean(enabled));
    }
}
