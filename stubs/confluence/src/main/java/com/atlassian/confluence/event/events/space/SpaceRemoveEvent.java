// Stand-in for the Confluence host API (not on Central): only the members that part 003_org calls.
package com.atlassian.confluence.event.events.space;

import com.atlassian.confluence.spaces.Space;

public class SpaceRemoveEvent {

    private final Space space;

    public SpaceRemoveEvent(Space space) {
        this.space = space;
    }

    public Space getSpace() {
        return space;
    }
}
