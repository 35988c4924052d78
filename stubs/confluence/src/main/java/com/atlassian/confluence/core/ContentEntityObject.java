// Stand-in for the Confluence host API (not on Central): only the members that part 003_org calls.
package com.atlassian.confluence.core;

public class ContentEntityObject {

    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
