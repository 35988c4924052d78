/*
 * Exchanges a caller's JWT for temporary AWS credentials that carry an Identity Center user
 * identity. obtainCredentials drives a fixed chain: an anonymous STS AssumeRoleWithWebIdentity for
 * the application role, then resolution of the IdC application ARN and the access role ARN (from
 * configuration or resource tags, using the application-role credentials), then an IdC token from
 * CreateTokenWithIAM held in a shared cache, and finally STS AssumeRole on the access role with
 * the token's identity context attached. The two resolved ARNs are stored on the instance after
 * the first successful lookup and reused by later calls.
 */
package com.amazon.athena.jdbc.authentication;

import com.amazon.athena.jdbc.authentication.utils.JwtTrustedIdentityProviderUtils;
import com.amazon.athena.jdbc.cache.Cache;
import com.amazon.athena.jdbc.cache.TokenCacheEntry;
import com.amazon.athena.logging.AthenaLogger;

import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.util.Base64;
import java.util.Optional;

import software.amazon.awssdk.services.athena.AthenaClient;
import software.amazon.awssdk.services.athena.model.ListTagsForResourceRequest;
import software.amazon.awssdk.services.athena.model.Tag;
import software.amazon.awssdk.services.ssoadmin.SsoAdminClient;
import software.amazon.awssdk.services.ssooidc.SsoOidcClient;
import software.amazon.awssdk.services.ssooidc.model.CreateTokenWithIamRequest;
import software.amazon.awssdk.services.ssooidc.model.CreateTokenWithIamResponse;
import software.amazon.awssdk.services.sts.StsClient;
import software.amazon.awssdk.services.sts.model.AssumeRoleRequest;
import software.amazon.awssdk.services.sts.model.AssumeRoleResponse;
import software.amazon.awssdk.services.sts.model.AssumeRoleWithWebIdentityRequest;
import software.amazon.awssdk.services.sts.model.AssumeRoleWithWebIdentityResponse;
import software.amazon.awssdk.services.sts.model.Credentials;
import software.amazon.awssdk.services.sts.model.ProvidedContext;

public class TrustedIdentityPropagationAuthenticationWorkflow {
    private static final AthenaLogger logger = AthenaLogger.of(TrustedIdentityPropagationAuthenticationWorkflow.class);

    /**
     * Margin handed to TokenCacheEntry.isExpired, so a cached token this close to its expiration
     * is treated as stale and refreshed rather than returned.
     */
    private static final Duration EXPIRATION_THRESHOLD_SECS = Duration.ofSeconds(180);
    /**
     * Grant type for the first exchange, where the caller's JWT itself is sent as the assertion.
     */
    private static final String GRANT_TYPE = "urn:ietf:params:oauth:grant-type:jwt-bearer";
    /**
     * Sent only on the refresh path, together with REFRESH_TOKEN_GRANT_TYPE and the stored refresh
     * token.
     */
    private static final String REFRESH_TOKEN_REQUESTED_TYPE = "urn:ietf:params:oauth:token-type:refresh_token";
    /**
     * Identifies the context provider in the ProvidedContext attached to the final AssumeRole
     * call.
     */
    private static final String PROVIDER_ARN = "arn:aws:iam::aws:contextProvider/IdentityCenter";

    /**
     * Tag key looked up on the Athena workgroup when no IdC application ARN was configured.
     */
    private static final String CUSTOMER_APPLICATION_ARN_TAG = "AthenaDriverOidcAppArn";
    /**
     * Tag key looked up on the IdC application when no access role ARN was configured.
     */
    private static final String ACCESS_ROLE_ARN_TAG = "AthenaDriverOidcAppAccessRoleArn";
    private static final String REFRESH_TOKEN_GRANT_TYPE = "refresh_token";

    /**
     * Source of "now" for computing cached token expiration instants.
     */
    private final Clock clock;
    private final JwtTrustedIdentityProviderUtils jwtTrustedIdentityProviderUtils;
    private final Cache<TokenCacheEntry> idcTokenCache;

    private final Integer roleSessionDuration;
    private final String applicationRoleArn;
    private final String workgroupArn;
    private final String roleSessionName;
    private final String accessRoleArn;
    private final String customerIdcApplicationArn;

    /**
     * Null until the first successful resolution; after that the resolve methods return at once,
     * so tag lookups happen at most once per successful instance.
     */
    private String resolvedCustomerIdcApplicationArn;
    private String resolvedAccessRoleArn;

    public TrustedIdentityPropagationAuthenticationWorkflow(
            final String applicationRoleArn,
            final String workgroupArn,
            final String customerIdcApplicationArn,
            final String accessRoleArn,
            final String roleSessionName,
            final Integer roleSessionDuration,
            final JwtTrustedIdentityProviderUtils jwtTrustedIdentityProviderUtils,
            final Cache<TokenCacheEntry> idcTokenCache) {
        // Delegates with the system clock; the protected constructor accepts any Clock, so
        // expiration times can be computed from a fixed instant.
        this(applicationRoleArn, workgroupArn, customerIdcApplicationArn, accessRoleArn, roleSessionName,
                roleSessionDuration, jwtTrustedIdentityProviderUtils, Clock.systemDefaultZone(), idcTokenCache);
    }

    protected TrustedIdentityPropagationAuthenticationWorkflow(
            final String applicationRoleArn,
            final String workgroupArn,
            final String customerIdcApplicationArn,
            final String accessRoleArn,
            final String roleSessionName,
            final Integer roleSessionDuration,
            final JwtTrustedIdentityProviderUtils jwtTrustedIdentityProviderUtils,
            final Clock clock,
            final Cache<TokenCacheEntry> idcTokenCache) {
        this.applicationRoleArn = applicationRoleArn;
        this.workgroupArn = workgroupArn;
        this.customerIdcApplicationArn = customerIdcApplicationArn;
        this.accessRoleArn = accessRoleArn;
        this.roleSessionName = roleSessionName;
        this.roleSessionDuration = roleSessionDuration;

        this.jwtTrustedIdentityProviderUtils = jwtTrustedIdentityProviderUtils;
        this.clock = clock;
        this.idcTokenCache = idcTokenCache;
    }

    public Credentials obtainCredentials(final String webIdentityToken) {

        logger.debug("Obtaining credentials from STS");

        logger.trace("Sending AssumeRoleWithWebIdentity request with ApplicationRoleArn: {}", applicationRoleArn);
        final Credentials stsCredentials = assumeApplicationRoleWithJwt(webIdentityToken);

        // Order matters: resolveAccessRoleArn tags the IdC application by
        // resolvedCustomerIdcApplicationArn, and resolveIdcToken uses both resolved ARNs in its
        // cache key and request, so each step needs the one before it.
        resolveCustomerIdcApplication(stsCredentials);
        resolveAccessRoleArn(stsCredentials);

        final TokenCacheEntry tokenCacheEntry = resolveIdcToken(stsCredentials, webIdentityToken);

        // The application-role credentials sign this last call; only the identity context from the
        // IdC token entry is carried forward.
        return getStsIdentityEnhancedAccessRoleCredentials(stsCredentials, tokenCacheEntry.getStsIdentityContext());
    }

    private Credentials assumeApplicationRoleWithJwt(final String webIdentityToken) {
        // Anonymous because the JWT is the only credential available at this stage;
        // try-with-resources closes the client after the single call.
        try (StsClient stsClient = jwtTrustedIdentityProviderUtils.createAnonymousStsClient()) {
            final AssumeRoleWithWebIdentityRequest assumeRoleWithWebIdentityRequest = AssumeRoleWithWebIdentityRequest.builder()
                    .webIdentityToken(webIdentityToken)
                    .roleArn(applicationRoleArn)
                    .roleSessionName(roleSessionName)
                    .build();

            final AssumeRoleWithWebIdentityResponse stsResponse = stsClient.assumeRoleWithWebIdentity(assumeRoleWithWebIdentityRequest);

            logger.info("Obtained application role temporary credentials from STS.");

            return stsResponse.credentials();
        }
    }

    /**
     * Priority is: already resolved value, then the configured ARN, then the workgroup tag lookup.
     */
    private void resolveCustomerIdcApplication(final Credentials stsCredentials) {
        if (resolvedCustomerIdcApplicationArn != null) {
            return;
        }

        if (customerIdcApplicationArn != null) {
            resolvedCustomerIdcApplicationArn = customerIdcApplicationArn;
            return;
        }

        logger.info("No IDC application ARN specified, attempting to find it by listing the Workgroup Tags");

        try (AthenaClient athenaClient = jwtTrustedIdentityProviderUtils.createAthenaClient(stsCredentials)) {
            final ListTagsForResourceRequest listTagsForResourceRequest = ListTagsForResourceRequest.builder()
                    .resourceARN(workgroupArn)
                    .build();

            // Walks every page of workgroup tags and keeps the first tag whose key equals
            // CUSTOMER_APPLICATION_ARN_TAG exactly.
            final Optional<String> tagValue = athenaClient.listTagsForResourcePaginator(listTagsForResourceRequest).stream()
                    .flatMap(item -> item.tags().stream())
                    .filter(tag -> tag.key().equals(CUSTOMER_APPLICATION_ARN_TAG))
                    .findFirst()
                    .map(Tag::value);

            tagValue.ifPresent(value -> logger.info("Successfully found the customer application ARN: {} from Athena Workgroup", value));

            // With no matching tag this throws IllegalArgumentException and leaves the field null,
            // so the next obtainCredentials call repeats the lookup.
            resolvedCustomerIdcApplicationArn = tagValue.orElseThrow(() -> new IllegalArgumentException("Unable to find the customer application ARN from the workgroup tags"));
        }
    }

    private void resolveAccessRoleArn(final Credentials stsCredentials) {
        if (resolvedAccessRoleArn != null) {
            return;
        }

        if (accessRoleArn != null) {
            resolvedAccessRoleArn = accessRoleArn;
            return;
        }

        logger.info("No access role ARN specified, attempting to find it by listing the tags on the IdC application");

        try (SsoAdminClient ssoAdminClient = jwtTrustedIdentityProviderUtils.createSsoAdminClient(stsCredentials)) {
            // Fully qualified because the Athena ListTagsForResourceRequest and Tag types already
            // occupy the simple names.
            final software.amazon.awssdk.services.ssoadmin.model.ListTagsForResourceRequest listTagsForResourceRequest =
                    software.amazon.awssdk.services.ssoadmin.model.ListTagsForResourceRequest.builder()
                    .resourceArn(resolvedCustomerIdcApplicationArn)
                    .build();

            final Optional<String> tagValue = ssoAdminClient.listTagsForResourcePaginator(listTagsForResourceRequest).stream()
                    .flatMap(item -> item.tags().stream())
                    .filter(tag -> tag.key().equals(ACCESS_ROLE_ARN_TAG))
                    .findFirst()
                    .map(software.amazon.awssdk.services.ssoadmin.model.Tag::value);

            tagValue.ifPresent(value -> logger.info("Found an access role ARN from IDC application tags: {}", value));

            // As with the workgroup lookup, a missing tag throws and leaves resolvedAccessRoleArn
            // null for a later retry.
            resolvedAccessRoleArn = tagValue.orElseThrow(() -> new IllegalArgumentException("Unable to find the access role ARN from the IdC application tags"));
        }
    }

    /**
     * Returns a cache entry that is still usable, and fetches a new token or refreshes an expiring
     * one otherwise. A different JWT, application or role gives a different key, so entries are
     * never shared across them.
     */
    private TokenCacheEntry resolveIdcToken(final Credentials stsCredentials, final String webIdentityToken) {
        // Cache key combines application ARN, token and access role, Base64-encoded.
        final String formattedCachedKey = String.format("%s_%s_%s", resolvedCustomerIdcApplicationArn, webIdentityToken, resolvedAccessRoleArn);
        // For example, "app_jwt_role" is formatted first and then Base64-encoded, giving the
        // string used as the cache key.
        final String cacheKey = Base64.getEncoder().encodeToString(formattedCachedKey.getBytes());
        final Optional<TokenCacheEntry> cacheEntry = idcTokenCache.get(cacheKey);

        if (cacheEntry.isPresent()) {
            final TokenCacheEntry tokenCacheEntry = cacheEntry.get();
            if (!tokenCacheEntry.isExpired(EXPIRATION_THRESHOLD_SECS)) {
                logger.debug("Cached IDC token found.");
                return tokenCacheEntry;
            }

            logger.debug("The cached token is either expired or about to expire, refreshing it.");
            // Uses the refresh token stored in the stale entry; the result overwrites the entry
            // under the same key.
            final TokenCacheEntry updatedCacheEntry = getOrRefreshIdcToken(stsCredentials, tokenCacheEntry.getRefreshToken(), webIdentityToken);

            idcTokenCache.store(cacheKey, updatedCacheEntry);
            return updatedCacheEntry;
        }

        logger.debug("No cached entry found, trying to fetch a token.");

        // A null refresh token selects the JWT-bearer path in getOrRefreshIdcToken.
        final TokenCacheEntry updatedCacheEntry = getOrRefreshIdcToken(stsCredentials, null, webIdentityToken);

        idcTokenCache.store(cacheKey, updatedCacheEntry);
        return updatedCacheEntry;
    }

    /**
     * The refresh token decides the grant. Non-null sends a refresh_token grant, and null sends
     * the JWT as a jwt-bearer assertion. Either way the request is signed with the
     * application-role credentials and uses the IdC application ARN as the client id.
     */
    private TokenCacheEntry getOrRefreshIdcToken(final Credentials stsCredentials, final String refreshToken, final String webIdentityToken) {
        try (SsoOidcClient ssoOidcClient = jwtTrustedIdentityProviderUtils.createSsoOidcClient(stsCredentials)) {
            final CreateTokenWithIamRequest.Builder createTokenWithIamRequestBuilder = CreateTokenWithIamRequest.builder()
                    .clientId(resolvedCustomerIdcApplicationArn);

            if (refreshToken != null) {
                createTokenWithIamRequestBuilder
                        .grantType(REFRESH_TOKEN_GRANT_TYPE)
                        .requestedTokenType(REFRESH_TOKEN_REQUESTED_TYPE)
                        .refreshToken(refreshToken);
            } else {
                createTokenWithIamRequestBuilder
                        .grantType(GRANT_TYPE)
                        .assertion(webIdentityToken);
            }

            final CreateTokenWithIamResponse createTokenWithIamResponse = ssoOidcClient.createTokenWithIAM(createTokenWithIamRequestBuilder.build());

            logger.info("Successfully created a token after calling IDC.");

            // Expiration is absolute. An expiresIn of 3600 returned when the clock reads T is
            // stored as T plus 3600 seconds.
            final Instant idcTokenExpirationTime = clock.instant()
                    .plusSeconds(createTokenWithIamResponse.expiresIn());
            logger.debug("Retrieved IDC token expiration time: {}", idcTokenExpirationTime);

            return TokenCacheEntry.builder()
                    .refreshToken(createTokenWithIamResponse.refreshToken())
                    .idToken(createTokenWithIamResponse.idToken())
                    .expiration(idcTokenExpirationTime)
                    .stsIdentityContext(createTokenWithIamResponse.awsAdditionalDetails().identityContext())
                    .build();
        }
    }

    /**
     * Assumes the resolved access role, with the IdC identity context attached under PROVIDER_ARN,
     * so the returned credentials carry the user's identity as well as the role's permissions.
     */
    private Credentials getStsIdentityEnhancedAccessRoleCredentials(
            final Credentials stsCredentials,
            final String stsIdentityContext) {
        try (StsClient stsClient = jwtTrustedIdentityProviderUtils.createStsClient(stsCredentials)) {
            final ProvidedContext providedContext = ProvidedContext.builder()
                    .providerArn(PROVIDER_ARN)
                    .contextAssertion(stsIdentityContext)
                    .build();

            final AssumeRoleRequest assumeRoleRequest = AssumeRoleRequest.builder()
                    .roleArn(resolvedAccessRoleArn)
                    .roleSessionName(roleSessionName)
                    .durationSeconds(roleSessionDuration)
                    .providedContexts(providedContext)
                    .build();

            final AssumeRoleResponse assumeRoleResponse = stsClient.assumeRole(assumeRoleRequest);

            logger.info("Successfully obtained Identity Enhanced credentials with access role from STS");
            return assumeRoleResponse.credentials();
        }
    }
}
