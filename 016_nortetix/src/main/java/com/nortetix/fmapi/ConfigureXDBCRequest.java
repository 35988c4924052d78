/*
 * Turns XDBC on or off by sending {"enabled": <flag>} as UTF-8 bytes in a PATCH to /xdbc/config
 * through defaultSend. The reply's "/response" node is then mapped to XDBCSettings, so the caller
 * gets the settings object the server returns.
 */
package com.nortetix.fmapi;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The Admin API provides XDBC configuration options.
 */
public class ConfigureXDBCRequest extends AdminAPIRequest<XDBCSettings> {

    /**
     * Final and set once, so each instance always sends the same value.
     */
    private final boolean enabled;

    public ConfigureXDBCRequest(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    protected ExecuteResult<XDBCSettings> _execute(AdminClient client) throws IOException {
        ObjectNode body = objectMapper.createObjectNode();
        body.put("enabled", enabled);

        return defaultSend(client,
                "PATCH", "/xdbc/config",
                body.toString().getBytes(StandardCharsets.UTF_8),
                "Configure XDBC settings",
                resultJson -> objectMapper.convertValue(resultJson.at("/response"), XDBCSettings.class));
    }
}
