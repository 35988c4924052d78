/*
 * Reads OData settings with a bodiless GET. Unlike most requests here, it maps the whole reply
 * JSON to ODataSettings, not a "/response" subtree.
 */
package com.nortetix.fmapi;

import java.io.IOException;

/**
 * The Admin API provides OData configuration options.
 */
public class GetODataSettingsRequest extends AdminAPIRequest<ODataSettings> {

    @Override
    protected ExecuteResult<ODataSettings> _execute(AdminClient client) throws IOException {
        return defaultSend(client,
                "GET", "/fmodata/config",
                null,
                "Get OData settings",
                resultJson -> objectMapper.convertValue(resultJson, ODataSettings.class));
    }
}
