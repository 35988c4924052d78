/* Stand-in for the HiveMQ Enterprise/Platform extension SDK (not served by any registry): only the members the Kinesis extension calls. */
package com.hivemq.platform.sdk.api.services.licensing;

/** Tells the current licence. */
public interface PlatformLicenseService {

    PlatformLicenseInformation getLicenseInformation();
}
