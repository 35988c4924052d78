// Stand-in for the Confluence host API (not on Central): only the members that part 003_org calls.
package com.atlassian.confluence.plugin;

import com.atlassian.plugin.Application;

public class ConfluenceApplication implements Application {

    private final String key;

    public ConfluenceApplication(String key) {
        this.key = key;
    }

    @Override
    public String getKey() {
        return key;
    }
}
