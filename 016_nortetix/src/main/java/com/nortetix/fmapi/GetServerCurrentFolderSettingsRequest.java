package com.nortetix.fmapi;

import java.io.IOException;

/**
 * Reads the server's default database folder, whether the additional database folder is on, and the backup folder.
 */
public class GetServerCurrentFolderSettingsRequest extends AdminAPIRequest<CurrentFolderSettings> {

    @Override
    protected ExecuteResult<CurrentFolderSettings> _execute(AdminClient client) throws IOException {
        return defaultSend(client,
                "GET", "/server/config/folders",
                null,
                "Get current folder settings",
                resultJson -> objectMapper.convertValue(resultJson.at("/response"), CurrentFolderSettings.class));
    }
}
