package software.amazon.awssdk.services.partnercentralaccount.internal;

import software.amazon.awssdk.annotations.SdkInternalApi;

/**
 * Internal-only class to expose the AWS Java SDK version to other internal components.
 */
@SdkInternalApi
public final class ServiceVersionInfo {
    public static final String VERSION = "2.60.x";

    /**
     * Private constructor keeps this holder of constants from being instantiated.
     */
    private ServiceVersionInfo() {
    }
}
