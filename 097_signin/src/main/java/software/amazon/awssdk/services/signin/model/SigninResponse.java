package software.amazon.awssdk.services.signin.model;

import software.amazon.awssdk.awscore.AwsResponse;

/**
 * Base class of every Signin service response: carries the SDK response state of {@link AwsResponse}.
 */
public abstract class SigninResponse extends AwsResponse {
    protected SigninResponse(Builder builder) {
        super(builder);
    }

    public interface Builder extends AwsResponse.Builder {
        @Override
        SigninResponse build();
    }

    protected abstract static class BuilderImpl extends AwsResponse.BuilderImpl implements Builder {
        protected BuilderImpl() {
        }

        protected BuilderImpl(SigninResponse response) {
            super(response);
        }
    }
}
