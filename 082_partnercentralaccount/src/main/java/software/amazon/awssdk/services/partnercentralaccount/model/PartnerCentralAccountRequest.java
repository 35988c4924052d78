package software.amazon.awssdk.services.partnercentralaccount.model;

import software.amazon.awssdk.awscore.AwsRequest;

/**
 * Base class of every PartnerCentralAccount service request: carries the SDK request state of {@link AwsRequest}.
 */
public abstract class PartnerCentralAccountRequest extends AwsRequest {
    protected PartnerCentralAccountRequest(Builder builder) {
        super(builder);
    }

    @Override
    public abstract Builder toBuilder();

    public interface Builder extends AwsRequest.Builder {
        @Override
        PartnerCentralAccountRequest build();
    }

    protected abstract static class BuilderImpl extends AwsRequest.BuilderImpl implements Builder {
        protected BuilderImpl() {
        }

        protected BuilderImpl(PartnerCentralAccountRequest request) {
            super(request);
        }
    }
}
