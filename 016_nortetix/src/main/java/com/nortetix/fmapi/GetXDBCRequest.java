/*
 * Reads XDBC settings with a bodiless GET to /xdbc/config. The reply's "/response" node is mapped
 * to XDBCSettings.
 */
package com.nortetix.fmapi;

import java.io.IOException;

/**
 * The Admin API provides XDBC configuration options.
 */
public class GetXDBCRequest extends AdminAPIRequest<XDBCSettings> {

    @Override
    protected ExecuteResult<XDBCSettings> _execute(AdminClient client) throws IOException {
        return defaultSend(client,
                "GET", "/xdbc/config",
                null,
                "Get XDBC settings",
                resultJson -> objectMapper.convertValue(resultJson.at("/response"), XDBCSettings.class));
    }
}
