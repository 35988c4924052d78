/*
 * Reads the standby connect state with a GET and returns the boolean at "/response/connectState".
 */
package com.nortetix.fmapi;

import java.io.IOException;

/**
 * Reads the standby server connect state from the Admin API.
 */
public class GetStandbyConnectStateRequest extends AdminAPIRequest<Boolean> {

    @Override
    protected ExecuteResult<Boolean> _execute(AdminClient client) throws IOException {
        return defaultSend(client,
                "GET", "/fmi/admin/api/v2/standby/connectstate",
                null,
                "Get standby connect state",
                resultJson -> resultJson.at("/response/connectState").booleanValue());
    }
}
