/*
 * Reads the additional database folder with a bodiless GET and maps the reply's "response" object
 * onto CurrentFolderSettings, the same type the folder-settings request fills.
 */
package com.nortetix.fmapi;

import java.io.IOException;

/**
 * Reads the path of the server's additional database folder.
 */
public class GetServerAdditionalDatabaseFolderRequest extends AdminAPIRequest<CurrentFolderSettings> {

    @Override
    protected ExecuteResult<CurrentFolderSettings> _execute(AdminClient client) throws IOException {
        return defaultSend(client,
                "GET", "/server/config/additionaldbfolder",
                null,
                "Get additional database folder",
                resultJson -> objectMapper.convertValue(resultJson.at("/response"), CurrentFolderSettings.class));
    }
}
