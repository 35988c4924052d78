/* Stand-in for the HiveMQ Enterprise/Platform extension SDK (not served by any registry): only the members the Kinesis extension calls. */
package com.hivemq.platform.sdk.api.services.licensing;

import com.hivemq.extension.sdk.api.services.admin.LicenseEdition;

/** Edition and extension feature gates of the current licence. */
public interface PlatformLicenseInformation {

    LicenseEdition getEdition();

    FeatureGates getExtensionFeatureGates();

    /** Numeric limits a licence grants per feature key. */
    interface FeatureGates {
        long getLongOrDefault(String key, long defaultValue);
    }
}
