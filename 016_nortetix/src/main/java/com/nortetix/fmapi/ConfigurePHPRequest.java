/*
 * Turns PHP on or off with a PATCH whose body is {"enabled": true} or {"enabled": false}. The
 * reply body is not read, so the result carries no value.
 */
package com.nortetix.fmapi;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * The Admin API provides PHP configuration options.
 */
public class ConfigurePHPRequest extends AdminAPIRequest<Void> {

    /**
     * Boxed but set only from the primitive constructor argument, so it is never null.
     */
    Boolean enabled;

    public ConfigurePHPRequest(boolean enabled) {
        this.enabled = enabled;
    }


    @Override
    public ExecuteResult<Void> _execute(AdminClient adminClient) throws IOException {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("enabled", enabled);
        String route = "/fmi/admin/api/v1/php/config";
        HttpURLConnection connection = adminClient.openRequest(route, "PATCH", "application/json");
        DataAPIUtils.write(json.toString(), connection);
        connection.getResponseCode(); // sends the request; the response body is not needed.
        // The description reads "Enable PHP" or "Disable PHP" according to the flag.
        return new EmptyExecuteResult(connection, this, (enabled ? "Enable" : "Disable") + " PHP");
    }
}
