package software.amazon.awssdk.services.ecrpublic.internal;

import software.amazon.awssdk.annotations.SdkInternalApi;

/**
 * Internal class to provide the SDK version.
 */
@SdkInternalApi
public final class ServiceVersionInfo {
    public static final String VERSION = "2.60.x";

    /**
     * Private constructor so this constant holder is never instantiated.
     */
    private ServiceVersionInfo() {
    }
}
