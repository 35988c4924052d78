/*
 * A service error of type AthenaStreamingException; package-private construction from an
 * AwsServiceException builder keeps creation inside this package.
 */
package software.amazon.awssdk.services.athenastreaming.model;

import software.amazon.awssdk.awscore.exception.AwsServiceException;

public final class RangeNotSatisfiableException extends AthenaStreamingException {
    RangeNotSatisfiableException(AwsServiceException.Builder builder) {
        super(builder);
    }
}
