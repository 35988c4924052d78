// Stand-in for the Confluence host API (not on Central): only the members that part 003_org calls.
package com.atlassian.confluence.event.events.cluster;

/** Marks an event that the host also sends to the other nodes of a cluster. */
public interface ClusterEvent {
}
