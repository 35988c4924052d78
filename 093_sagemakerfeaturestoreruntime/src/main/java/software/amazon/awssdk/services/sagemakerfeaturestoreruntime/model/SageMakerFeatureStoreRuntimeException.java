package software.amazon.awssdk.services.sagemakerfeaturestoreruntime.model;

import software.amazon.awssdk.awscore.exception.AwsServiceException;

/**
 * Base class of every error that the SageMakerFeatureStoreRuntime service returns.
 */
public class SageMakerFeatureStoreRuntimeException extends AwsServiceException {
    private static final long serialVersionUID = 1L;

    protected SageMakerFeatureStoreRuntimeException(Builder builder) {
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
        SageMakerFeatureStoreRuntimeException build();
    }

    protected static class BuilderImpl extends AwsServiceException.BuilderImpl implements Builder {
        protected BuilderImpl() {
        }

        protected BuilderImpl(SageMakerFeatureStoreRuntimeException ex) {
            super(ex);
        }

        @Override
        public SageMakerFeatureStoreRuntimeException build() {
            return new SageMakerFeatureStoreRuntimeException(this);
        }
    }
}
