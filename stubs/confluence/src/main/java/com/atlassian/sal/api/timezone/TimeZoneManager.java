// Stand-in for the Confluence host API (not on Central): only the members that part 003_org calls.
package com.atlassian.sal.api.timezone;

import java.util.TimeZone;

public interface TimeZoneManager {

    TimeZone getUserTimeZone();
}
