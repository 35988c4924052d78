package software.amazon.awssdk.services.lambdaweb.internal;

import software.amazon.awssdk.annotations.SdkInternalApi;

/**
 * Class to store the version of the SDK.
 */
@SdkInternalApi
public final class ServiceVersionInfo {

    /**
     * Version of the SDK.
     */
    public static final String VERSION = "2.56.x";

    /* Ensure non-instantiability. */
    private ServiceVersionInfo() {
    }
}
