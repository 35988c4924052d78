package software.amazon.awssdk.services.resiliencehubv2.model;

import software.amazon.awssdk.awscore.exception.AwsServiceException;

/**
 * Base class of every error that the Resiliencehubv2 service returns.
 */
public class Resiliencehubv2Exception extends AwsServiceException {
    private static final long serialVersionUID = 1L;

    protected Resiliencehubv2Exception(Builder builder) {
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
        Resiliencehubv2Exception build();
    }

    protected static class BuilderImpl extends AwsServiceException.BuilderImpl implements Builder {
        protected BuilderImpl() {
        }

        protected BuilderImpl(Resiliencehubv2Exception ex) {
            super(ex);
        }

        @Override
        public Resiliencehubv2Exception build() {
            return new Resiliencehubv2Exception(this);
        }
    }
}
