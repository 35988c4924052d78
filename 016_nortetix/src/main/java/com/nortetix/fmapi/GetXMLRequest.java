/*
 * Reports whether XML is enabled, using a GET to the XML config route. The request's parsed JSON
 * is read only when parse is called.
 */
package com.nortetix.fmapi;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * The Admin API provides XML configuration options.
 */
public class GetXMLRequest extends AdminAPIRequest<Boolean> {

    @Override
    public ExecuteResult<Boolean> _execute(AdminClient adminClient) throws IOException {
        String route = "/fmi/admin/api/v1/xml/config";
        HttpURLConnection connection = adminClient.openRequest(route, "GET", "application/json");
        return new ExecuteResult<Boolean>(connection, this, "Get XML status") {
            @Override
            public Boolean parse() {
                // Reads the top-level "enabled" field of the parsed reply, not a "/response"
                // subtree as the defaultSend-based requests do.
                return GetXMLRequest.this.getParsedJsonResult().get("enabled").booleanValue();
            }
        };
    }
}
