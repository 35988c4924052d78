package software.amazon.awssdk.services.athenastreaming.model;

import software.amazon.awssdk.awscore.exception.AwsServiceException;

/** Base of the errors the Athena Streaming API answers with. */
public class AthenaStreamingException extends AwsServiceException {
    protected AthenaStreamingException(AwsServiceException.Builder builder) {
        super(builder);
    }

    public static AwsServiceException.Builder builder() {
        return AwsServiceException.builder();
    }

    /** The exception for an error code of the service: one of the subclasses, else this class. */
    public static AthenaStreamingException of(AwsServiceException.Builder builder) {
        String code = builder.awsErrorDetails() == null ? null : builder.awsErrorDetails().errorCode();
        if ("InvalidRequestException".equals(code)) {
            return new InvalidRequestException(builder);
        } else if ("TooManyRequestsException".equals(code)) {
            return new TooManyRequestsException(builder);
        } else if ("RangeNotSatisfiableException".equals(code)) {
            return new RangeNotSatisfiableException(builder);
        } else if ("InternalServerException".equals(code)) {
            return new InternalServerException(builder);
        }
        return new AthenaStreamingException(builder);
    }
}
