// Stand-in for the Confluence host API (not on Central): only the members that part 003_org calls.
package com.atlassian.confluence.event.events.user;

import com.atlassian.confluence.user.ConfluenceUser;

public class UserRemoveEvent {

    private final ConfluenceUser user;

    public UserRemoveEvent(ConfluenceUser user) {
        this.user = user;
    }

    public ConfluenceUser getUser() {
        return user;
    }
}
