package software.amazon.awssdk.services.s3tables.model;

import software.amazon.awssdk.awscore.AwsResponse;

/**
 * Base class of every S3Tables service response: carries the SDK response state of {@link AwsResponse}.
 */
public abstract class S3TablesResponse extends AwsResponse {
    protected S3TablesResponse(Builder builder) {
        super(builder);
    }

    public interface Builder extends AwsResponse.Builder {
        @Override
        S3TablesResponse build();
    }

    protected abstract static class BuilderImpl extends AwsResponse.BuilderImpl implements Builder {
        protected BuilderImpl() {
        }

        protected BuilderImpl(S3TablesResponse response) {
            super(response);
        }
    }
}
