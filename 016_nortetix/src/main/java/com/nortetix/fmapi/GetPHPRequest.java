/*
 * Reads the PHP configuration with a GET and defers all work to parse. parse wraps the request's
 * parsed JSON result in a PhpSettings object.
 */
package com.nortetix.fmapi;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * The Admin API provides PHP configuration options.
 */
public class GetPHPRequest extends AdminAPIRequest<PhpSettings> {

    @Override
    public ExecuteResult<PhpSettings> _execute(AdminClient adminClient) throws IOException {

        String route = "/fmi/admin/api/v1/php/config";
        HttpURLConnection connection = adminClient.openRequest(route, "GET", "application/json");
        return new ExecuteResult<PhpSettings>(connection, this, "Get PHP configuration") {

            @Override
            public PhpSettings parse() {
                // Uses the outer request's parsed JSON, which is read from the connection opened
                // in _execute.
                return new PhpSettings(GetPHPRequest.this.getParsedJsonResult());
            }
        };
    }
}
