package software.amazon.awssdk.services.s3tables.model;

import software.amazon.awssdk.awscore.exception.AwsServiceException;

/**
 * Base class of every error that the S3Tables service returns.
 */
public class S3TablesException extends AwsServiceException {
    private static final long serialVersionUID = 1L;

    protected S3TablesException(Builder builder) {
        super(builder);
    }

    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    public interface Builder extends AwsServiceException.Builder {
        @Override
        S3TablesException build();
    }

    protected static class BuilderImpl extends AwsServiceException.BuilderImpl implements Builder {
        protected BuilderImpl() {
        }

        protected BuilderImpl(S3TablesException ex) {
            super(ex);
        }

        @Override
        public S3TablesException build() {
            return new S3TablesException(this);
        }
    }
}
