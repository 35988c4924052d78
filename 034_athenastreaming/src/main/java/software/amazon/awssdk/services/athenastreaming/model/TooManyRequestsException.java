/*
 * A service error of type AthenaStreamingException; only this package constructs it, passing an
 * AwsServiceException builder to the superclass.
 */
package software.amazon.awssdk.services.athenastreaming.model;

import software.amazon.awssdk.awscore.exception.AwsServiceException;

public final class TooManyRequestsException extends AthenaStreamingException {
    TooManyRequestsException(AwsServiceException.Builder builder) {
        super(builder);
    }
}
