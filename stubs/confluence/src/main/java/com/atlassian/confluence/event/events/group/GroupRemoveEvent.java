// Stand-in for the Confluence host API (not on Central): only the members that part 003_org calls.
package com.atlassian.confluence.event.events.group;

import com.atlassian.user.Group;

public class GroupRemoveEvent {

    private final Group group;

    public GroupRemoveEvent(Group group) {
        this.group = group;
    }

    public Group getGroup() {
        return group;
    }
}
