// Stand-in for the Confluence host API (not on Central): only the members that part 003_org calls.
package com.atlassian.confluence.core;

public interface FormatSettingsManager {

    String getDateTimeFormat();
}
