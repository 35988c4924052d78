// Stand-in for the Confluence host API (not on Central): only the members that part 003_org calls.
package com.atlassian.confluence.setup;

import java.io.File;

public interface BootstrapManager {

    File getLocalHome();

    File getSharedHome();
}
