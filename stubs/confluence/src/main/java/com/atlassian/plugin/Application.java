// Stand-in for the Confluence host API (not on Central): only the members that part 003_org calls.
package com.atlassian.plugin;

public interface Application {

    String getKey();
}
