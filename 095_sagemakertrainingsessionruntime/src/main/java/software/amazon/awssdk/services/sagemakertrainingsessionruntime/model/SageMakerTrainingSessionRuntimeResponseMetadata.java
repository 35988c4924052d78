package software.amazon.awssdk.services.sagemakertrainingsessionruntime.model;

import software.amazon.awssdk.annotations.SdkPublicApi;
import software.amazon.awssdk.awscore.AwsResponseMetadata;

/**
 * Metadata about a response to a SageMakerTrainingSessionRuntime API operation.
 */
@SdkPublicApi
public final class SageMakerTrainingSessionRuntimeResponseMetadata extends AwsResponseMetadata {
    /**
     * Private, so create() is the only way to get an instance. The given metadata is handed to the
     * superclass constructor.
     */
    private SageMakerTrainingSessionRuntimeResponseMetadata(AwsResponseMetadata responseMetadata) {
        super(responseMetadata);
    }

    /**
     * @param responseMetadata
     * 		The response metadata for this response.
     * @return The new {@link SageMakerTrainingSessionRuntimeResponseMetadata}.
     */
    public static SageMakerTrainingSessionRuntimeResponseMetadata create(AwsResponseMetadata responseMetadata) {
        // Makes a new wrapper on every call. Nothing is cached.
        return new SageMakerTrainingSessionRuntimeResponseMetadata(responseMetadata);
    }
}
