/*
 * Reads WebDirect settings with a bodiless GET to /webdirect/config. The reply's "/response" node
 * is mapped to a WebDirectSettings object.
 */
package com.nortetix.fmapi;

import java.io.IOException;

/**
 * The Admin API provides WebDirect configuration options.
 */
public class GetWebDRequest extends AdminAPIRequest<WebDirectSettings> {

    @Override
    protected ExecuteResult<WebDirectSettings> _execute(AdminClient client) throws IOException {
        return defaultSend(client,
                "GET", "/webdirect/config",
                null,
                "Get WebDirect settings",
                resultJson -> objectMapper.convertValue(resultJson.at("/response"), WebDirectSettings.class));
    }
}
