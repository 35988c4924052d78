// Stand-in for the Confluence host API (not on Central): only the members that part 003_org calls.
package com.atlassian.confluence.event.events.cluster;

/** How an event published on another node arrives on this one. */
public class ClusterEventWrapper {

    private final Object event;

    public ClusterEventWrapper(Object event) {
        this.event = event;
    }

    public Object getEvent() {
        return event;
    }
}
