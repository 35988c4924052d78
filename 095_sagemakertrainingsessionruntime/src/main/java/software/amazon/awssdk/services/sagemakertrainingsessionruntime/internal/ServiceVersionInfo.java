package software.amazon.awssdk.services.sagemakertrainingsessionruntime.internal;

import software.amazon.awssdk.annotations.SdkInternalApi;

/**
 * The SageMakerTrainingSessionRuntime service version information. This class should not be used directly.
 */
@SdkInternalApi
public final class ServiceVersionInfo {
    /**
     * Every SdkField uses the same version string.
     */
    public static final String VERSION = "2.57.x";

    /**
     * Private so the class only ever serves as a holder for VERSION.
     */
    private ServiceVersionInfo() {
    }
}
