/*
 * A service error of type AthenaStreamingException; it is built only inside this package, from an
 * AwsServiceException builder.
 */
package software.amazon.awssdk.services.athenastreaming.model;

import software.amazon.awssdk.awscore.exception.AwsServiceException;

public final class InvalidRequestException extends AthenaStreamingException {
    InvalidRequestException(AwsServiceException.Builder builder) {
        super(builder);
    }
}
