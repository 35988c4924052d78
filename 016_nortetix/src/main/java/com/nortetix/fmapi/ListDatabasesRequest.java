/*
 * Fetches the hosted databases with a bodiless GET and maps the "response/databases" array of the
 * reply into a list.
 */
package com.nortetix.fmapi;

import com.fasterxml.jackson.core.type.TypeReference;

import java.io.IOException;
import java.util.List;

/**
 * Lists the databases the server hosts, open or closed.
 */
public class ListDatabasesRequest extends AdminAPIRequest<List<Database>> {

    @Override
    protected ExecuteResult<List<Database>> _execute(AdminClient client) throws IOException {
        // The anonymous TypeReference keeps the element type at run time, so Jackson builds
        // Database objects rather than plain maps.
        return defaultSend(client,
                "GET", "/databases",
                null,
                "List databases",
                resultJson -> objectMapper.convertValue(resultJson.at("/response/databases"), new TypeReference<List<Database>>() {}));
    }
}
