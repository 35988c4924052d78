// Stand-in for the UPM licensing API (not on Central). The host's implementation here,
// stubs.confluence.UnlicensedPluginLicenseManager, always refuses: it holds no licence.
package com.atlassian.upm.api.license;

import com.atlassian.upm.api.license.entity.PluginLicense;
import com.atlassian.upm.api.util.Option;

public interface PluginLicenseManager {

    Option<PluginLicense> getLicense();

    String getPluginKey();
}
