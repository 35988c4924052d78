/*
 * A service error of type AthenaStreamingException; only code in this package can construct it,
 * from an AwsServiceException builder.
 */
package software.amazon.awssdk.services.athenastreaming.model;

import software.amazon.awssdk.awscore.exception.AwsServiceException;

public final class InternalServerException extends AthenaStreamingException {
    InternalServerException(AwsServiceException.Builder builder) {
        super(builder);
    }
}
