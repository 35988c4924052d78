// Stand-in for the Confluence host API (not on Central): only the members that part 003_org calls.
package com.atlassian.confluence.cluster;

public interface ClusterManager {

    boolean isClustered();
}
