/*
 * Fetches the WPE machine list with a GET and maps the reply's "/response" array to a List of
 * WPEMachine.
 */
package com.nortetix.fmapi;

import com.fasterxml.jackson.core.type.TypeReference;

import java.io.IOException;
import java.util.List;

/**
 * The Admin API provides WPE configuration options.
 */
public class GetWPESettingsRequest extends AdminAPIRequest<List<WPEMachine>> {

    @Override
    protected ExecuteResult<List<WPEMachine>> _execute(AdminClient client) throws IOException {
        return defaultSend(client,
                "GET", "/wpe/config",
                null,
                "Get WPE settings",
                resultJson -> objectMapper.convertValue(resultJson.at("/response"), new TypeReference<List<WPEMachine>>(){}));
    }
}
