package com.nortetix.fmapi;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Turns the Web Publishing Engine on or off (the Admin API's WPE configuration of the master machine).
 */
public class ConfigureWPERequest extends AdminAPIRequest<Boolean> {

    private final boolean enabled;

    public ConfigureWPERequest(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    protected ExecuteResult<Boolean> _execute(AdminClient client) throws IOException {
        ObjectNode body = objectMapper.createObjectNode();
        body.put("enabled", enabled);
        return defaultSend(client,
                "PATCH", "/wpe/config/1",
                body.toString().getBytes(StandardCharsets.UTF_8),
                "Configure WPE",
                resultJson -> resultJson.at("/response/enabled").asBoolean(enabled));
    }
}
