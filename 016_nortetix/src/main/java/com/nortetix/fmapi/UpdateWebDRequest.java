/*
 * Turns WebDirect on or off with a PATCH to /webdirect/config whose body is {"enabled": <flag>} in
 * UTF-8.
 */
package com.nortetix.fmapi;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The Admin API provides WebDirect configuration options.
 */
public class UpdateWebDRequest extends AdminAPIRequest<WebDirectSettings> {

    private final boolean enabled;

    public UpdateWebDRequest(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    protected ExecuteResult<WebDirectSettings> _execute(AdminClient client) throws IOException {
        ObjectNode body = objectMapper.createObjectNode();
        body.put("enabled", enabled);

        // The mapped "/response" node gives the caller the WebDirect settings from the same reply,
        // with no separate GetWebDRequest needed.
        return defaultSend(client,
                "PATCH", "/webdirect/config",
                body.toString().getBytes(StandardCharsets.UTF_8),
                "Update WebDirect settings",
                resultJson -> objectMapper.convertValue(resultJson.at("/response"), WebDirectSettings.class));
    }
}
