/*
 * Supplies AWS session credentials obtained by exchanging a web identity token for a role through
 * STS AssumeRoleWithWebIdentity. resolveCredentials keeps the last credentials and calls STS again
 * only when none exist yet, they carry no expiration time, or they expire within 180 seconds of
 * the current time on the injected clock.
 */
package com.amazon.athena.jdbc.authentication;

import com.amazon.athena.logging.AthenaLogger;

import java.time.Clock;
import java.util.Optional;

import software.amazon.awssdk.auth.credentials.AwsCredentials;
import software.amazon.awssdk.auth.credentials.AwsCredentialsProvider;
import software.amazon.awssdk.auth.credentials.AwsSessionCredentials;
import software.amazon.awssdk.services.sts.StsClient;
import software.amazon.awssdk.services.sts.model.AssumeRoleWithWebIdentityRequest;
import software.amazon.awssdk.services.sts.model.AssumeRoleWithWebIdentityResponse;
import software.amazon.awssdk.services.sts.model.Credentials;

public class JwtCredentialsProvider implements AwsCredentialsProvider
{
    private static final AthenaLogger logger = AthenaLogger.of(JwtCredentialsProvider.class);
    /**
     * Refresh margin: credentials expiring in fewer than this many seconds are treated as already
     * stale.
     */
    private static final int EXPIRATION_THRESHOLD_SECS = 180;

    private final String webIdentityToken;
    private final String roleArn;
    private final String roleSessionName;
    private final Integer roleSessionDuration;
    private final StsClient stsClient;
    private final Clock clock;

    /**
     * Last credentials returned by STS; null until the first resolveCredentials call.
     */
    private AwsSessionCredentials credentials;

    JwtCredentialsProvider(String webIdentityToken, String roleArn, String roleSessionName, Integer roleSessionDuration, StsClient stsClient) {
        this(webIdentityToken, roleArn, roleSessionName, roleSessionDuration, stsClient, Clock.systemDefaultZone());
    }

    /**
     * Taking a Clock lets the expiry check run against a fixed or controlled time; the
     * five-argument constructor uses the system default zone clock.
     */
    JwtCredentialsProvider(String webIdentityToken, String roleArn, String roleSessionName, Integer roleSessionDuration, StsClient stsClient, Clock clock) {
        this.webIdentityToken = webIdentityToken;
        this.roleArn = roleArn;
        this.roleSessionName = roleSessionName;
        this.roleSessionDuration = roleSessionDuration;
        this.stsClient = stsClient;
        this.clock = clock;
    }

    @Override
    public AwsCredentials resolveCredentials()
    {
        // Example: with the clock at 12:00:00 the threshold is 12:03:00, so credentials expiring
        // at 12:02:59 are refreshed while ones expiring at 12:03:00 are kept; a null cache or
        // missing expiration gives true.
        boolean needsUpdate = Optional.ofNullable(credentials)
                .flatMap(credentials -> credentials.expirationTime()
                        .map(t -> t.compareTo(clock.instant().plusSeconds(EXPIRATION_THRESHOLD_SECS)) < 0))
                .orElse(true);

        if (needsUpdate) {
            credentials = obtainCredentialsFromSts();
        }

        return credentials;
    }

    @SuppressWarnings("ConstantConditions") // durationSeconds can be null
    private AwsSessionCredentials obtainCredentialsFromSts()
    {
        // A null roleSessionDuration leaves durationSeconds unset, so STS uses its default session
        // length.
        AssumeRoleWithWebIdentityRequest request = AssumeRoleWithWebIdentityRequest.builder()
                .webIdentityToken(webIdentityToken)
                .roleArn(roleArn)
                .roleSessionName(roleSessionName)
                .durationSeconds(roleSessionDuration)
                .build();

        logger.debug("Obtaining credentials from STS");
        logger.trace("Sending AssumeRoleWithWebIdentity request: {}", request);
        AssumeRoleWithWebIdentityResponse response = stsClient.assumeRoleWithWebIdentity(request);
        logger.info("Obtained credentials from STS");
        Credentials stsCredentials = response.credentials();

        // The STS expiration is copied onto the session credentials so that later
        // resolveCredentials calls can compare it.
        return AwsSessionCredentials.builder()
                .accessKeyId(stsCredentials.accessKeyId())
                .secretAccessKey(stsCredentials.secretAccessKey())
                .sessionToken(stsCredentials.sessionToken())
                .expirationTime(stsCredentials.expiration())
                .build();
    }
}
