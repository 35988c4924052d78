package software.amazon.awssdk.services.networkmanager.model;

import software.amazon.awssdk.awscore.AwsRequest;

/**
 * Base class of every NetworkManager service request: carries the SDK request state of {@link AwsRequest}.
 */
public abstract class NetworkManagerRequest extends AwsRequest {
    protected NetworkManagerRequest(Builder builder) {
        super(builder);
    }

    @Override
    public abstract Builder toBuilder();

    public interface Builder extends AwsRequest.Builder {
        @Override
        NetworkManagerRequest build();
    }

    protected abstract static class BuilderImpl extends AwsRequest.BuilderImpl implements Builder {
        protected BuilderImpl() {
        }

        protected BuilderImpl(NetworkManagerRequest request) {
            super(request);
        }
    }
}
