/*
 * Declares each connection parameter as a static ConnectionParameter. Each one is built with its
 * name, any alias or deprecated alias, a converter from the string value to its type, a default
 * and a secret flag. A registry of known parameters starts with the general ones. The identity
 * provider parameters declared here, and the two SSO endpoints, enter it only when
 * registerConnectionParameters adds them. connectionParameters returns a copy of the registry, and
 * checkIfPresentAndThrow checks a list of required parameters against a map of given values.
 */
package com.amazon.athena.jdbc.configuration;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.slf4j.event.Level;

import software.amazon.awssdk.regions.Region;

/**
 * The connection parameters the driver knows, with their names in a connection URL or in the
 * connection properties, their value types and defaults. Credentials provider factories register
 * theirs through {@link #registerConnectionParameters(Collection)}.
 */
public final class ConnectionParameters {
    /**
     * Integer.valueOf does not trim, so " 8" throws NumberFormatException, unlike the boolean
     * converter.
     */
    private static final Function<String, Integer> INTEGER = Integer::valueOf;
    /**
     * Goes through toBoolean, unlike Boolean.valueOf, which would read any text other than true as
     * false.
     */
    private static final Function<String, Boolean> BOOLEAN = ConnectionParameters::toBoolean;
    /**
     * Reads a count of milliseconds: "1500" becomes a Duration of 1.5 seconds.
     */
    private static final Function<String, Duration> MILLIS = value -> Duration.ofMillis(Long.parseLong(value));

    // Where to connect
    public static final ConnectionParameter<String> HOST = string("Host");
    /**
     * Region.of takes any id, so a region name is not checked against known regions here.
     */
    public static final ConnectionParameter<Region> REGION_PARAMETER = ConnectionParameter.<Region>builder()
            .name("Region").alias("AwsRegion").valueConverter(Region::of).build();
    public static final ConnectionParameter<String> ATHENA_ENDPOINT_PARAMETER = ConnectionParameter.<String>builder()
            .name("AthenaEndpoint").deprecatedAlias("EndpointOverride").build();
    public static final ConnectionParameter<String> ATHENA_STREAMING_ENDPOINT_PARAMETER = string("AthenaStreamingEndpoint");
    public static final ConnectionParameter<String> S3_ENDPOINT_PARAMETER = string("S3Endpoint");
    public static final ConnectionParameter<String> STS_ENDPOINT_PARAMETER = string("StsEndpoint");
    public static final ConnectionParameter<String> SSO_OIDC_ENDPOINT_PARAMETER = string("SsoOidcEndpoint");
    /**
     * Both SSO endpoints are declared with the other endpoints but are left out of the initial
     * registry below.
     */
    public static final ConnectionParameter<String> SSO_ADMIN_ENDPOINT_PARAMETER = string("SsoAdminEndpoint");

    // Credentials
    public static final ConnectionParameter<String> CREDENTIALS_PROVIDER_PARAMETER = ConnectionParameter.<String>builder()
            .name("CredentialsProvider").deprecatedAlias("AwsCredentialsProviderClass").build();
    public static final ConnectionParameter<String> USER_PARAMETER = ConnectionParameter.<String>builder()
            .name("User").alias("AccessKeyId").deprecatedAlias("UID").build();
    /**
     * Password is one of four parameters flagged secret, along with ProxyPassword,
     * JwtWebIdentityToken and OidcClientSecret.
     */
    public static final ConnectionParameter<String> PASSWORD_PARAMETER = ConnectionParameter.<String>builder()
            .name("Password").alias("SecretAccessKey").deprecatedAlias("PWD").isSecret(true).build();

    // Queries
    public static final ConnectionParameter<String> WORK_GROUP_PARAMETER = ConnectionParameter.<String>builder()
            .name("WorkGroup").defaultValue("primary").build();
    public static final ConnectionParameter<String> CATALOG_PARAMETER = ConnectionParameter.<String>builder()
            .name("Catalog").defaultValue("AwsDataCatalog").build();
    public static final ConnectionParameter<String> DATABASE_PARAMETER = ConnectionParameter.<String>builder()
            .name("Database").alias("Schema").defaultValue("default").build();
    public static final ConnectionParameter<String> OUTPUT_LOCATION_PARAMETER = ConnectionParameter.<String>builder()
            .name("OutputLocation").deprecatedAlias("S3OutputLocation").build();
    public static final ConnectionParameter<String> EXPECTED_BUCKET_OWNER_PARAMETER = string("ExpectedBucketOwner");
    public static final ConnectionParameter<String> ACL_OPTION_PARAMETER = string("AclOption");
    public static final ConnectionParameter<String> ENCRYPTION_OPTION_PARAMETER = ConnectionParameter.<String>builder()
            .name("EncryptionOption").deprecatedAlias("S3OutputEncOption").build();
    public static final ConnectionParameter<String> KMS_KEY_PARAMETER = ConnectionParameter.<String>builder()
            .name("KmsKey").deprecatedAlias("S3OutputEncKMSKey").build();
    public static final ConnectionParameter<Boolean> ENABLE_RESULT_REUSE_BY_AGE_PARAMETER = ConnectionParameter.<Boolean>builder()
            .name("EnableResultReuseByAge").valueConverter(BOOLEAN).build();
    public static final ConnectionParameter<Integer> MAX_RESULT_REUSE_AGE_IN_MINUTES_PARAMETER = ConnectionParameter.<Integer>builder()
            .name("MaxResultReuseAgeInMinutes").valueConverter(INTEGER).build();
    /**
     * Both interval bounds go through MILLIS, so values are whole milliseconds: "2.5" throws
     * NumberFormatException.
     */
    public static final ConnectionParameter<Duration> MIN_QUERY_EXECUTION_POLLING_INTERVAL_MILLIS_PARAMETER = ConnectionParameter.<Duration>builder()
            .name("MinQueryExecutionPollingIntervalMillis").valueConverter(MILLIS).defaultValue(Duration.ofMillis(10)).build();
    public static final ConnectionParameter<Duration> MAX_QUERY_EXECUTION_POLLING_INTERVAL_MILLIS_PARAMETER = ConnectionParameter.<Duration>builder()
            .name("MaxQueryExecutionPollingIntervalMillis").valueConverter(MILLIS).defaultValue(Duration.ofMillis(1000)).build();
    /**
     * The multiplier is parsed with Long.valueOf, so it takes no fractional value such as 1.5.
     */
    public static final ConnectionParameter<Long> QUERY_EXECUTION_POLLING_INTERVAL_MULTIPLIER_PARAMETER = ConnectionParameter.<Long>builder()
            .name("QueryExecutionPollingIntervalMultiplier").valueConverter(Long::valueOf).defaultValue(2L).build();

    // Results
    public static final ConnectionParameter<String> RESULT_FETCHER = ConnectionParameter.<String>builder()
            .name("ResultFetcher").defaultValue("auto").build();
    public static final ConnectionParameter<Integer> FETCH_SIZE_PARAMETER = ConnectionParameter.<Integer>builder()
            .name("FetchSize").valueConverter(INTEGER).defaultValue(0).build();
    public static final ConnectionParameter<Set<String>> LEGACY_MODES_PARAMETER = ConnectionParameter.<Set<String>>builder()
            .name("LegacyModes").valueConverter(ConnectionParameters::toSet).build();

    // Network
    public static final ConnectionParameter<Duration> NETWORK_TIMEOUT_MILLIS = ConnectionParameter.<Duration>builder()
            .name("NetworkTimeoutMillis").valueConverter(MILLIS).build();
    public static final ConnectionParameter<Integer> NUM_RETRIES_PARAMETER = ConnectionParameter.<Integer>builder()
            .name("NumRetries").alias("MaxErrorRetry").valueConverter(INTEGER).build();
    public static final ConnectionParameter<Boolean> CONNECTION_TEST_PARAMETER = ConnectionParameter.<Boolean>builder()
            .name("ConnectionTest").valueConverter(BOOLEAN).defaultValue(true).build();
    public static final ConnectionParameter<String> PROXY_HOST_PARAMETER = string("ProxyHost");
    public static final ConnectionParameter<Integer> PROXY_PORT_PARAMETER = ConnectionParameter.<Integer>builder()
            .name("ProxyPort").valueConverter(INTEGER).build();
    public static final ConnectionParameter<String> PROXY_USERNAME_PARAMETER = string("ProxyUsername");
    public static final ConnectionParameter<String> PROXY_PASSWORD_PARAMETER = ConnectionParameter.<String>builder()
            .name("ProxyPassword").isSecret(true).build();
    public static final ConnectionParameter<Boolean> PROXY_ENABLED_FOR_IDP_PARAMETER = ConnectionParameter.<Boolean>builder()
            .name("UseProxyForIdp").valueConverter(BOOLEAN).defaultValue(false).build();

    // Logging and client identification
    public static final ConnectionParameter<Path> LOG_PATH_PARAMETER = ConnectionParameter.<Path>builder()
            .name("LogPath").valueConverter(Paths::get).build();
    /**
     * Trims and upper-cases before Level.valueOf, so " debug " gives DEBUG; a name that is not an
     * SLF4J level throws IllegalArgumentException.
     */
    public static final ConnectionParameter<Level> LOG_LEVEL_PARAMETER = ConnectionParameter.<Level>builder()
            .name("LogLevel").valueConverter(value -> Level.valueOf(value.trim().toUpperCase(Locale.ROOT))).build();
    public static final ConnectionParameter<String> APPLICATION_NAME_PARAMETER = string("ApplicationName");

    // Identity providers (used by the credentials provider factories)
    public static final ConnectionParameter<String> PREFERRED_ROLE_PARAMETER = string("PreferredRole");
    public static final ConnectionParameter<Integer> ROLE_SESSION_DURATION_PARAMETER = ConnectionParameter.<Integer>builder()
            .name("RoleSessionDuration").alias("Duration").valueConverter(INTEGER).build();
    public static final ConnectionParameter<Boolean> LAKE_FORMATION_ENABLED_PARAMETER = ConnectionParameter.<Boolean>builder()
            .name("LakeFormationEnabled").valueConverter(BOOLEAN).defaultValue(false).build();
    /**
     * IdpResponseTimeout, ListenPort and IdpPortNumber take plain integers through INTEGER and
     * have no default here.
     */
    public static final ConnectionParameter<Integer> IDP_RESPONSE_TIMEOUT = ConnectionParameter.<Integer>builder()
            .name("IdpResponseTimeout").valueConverter(INTEGER).build();
    public static final ConnectionParameter<Integer> LISTEN_PORT = ConnectionParameter.<Integer>builder()
            .name("ListenPort").valueConverter(INTEGER).build();
    public static final ConnectionParameter<Integer> IDP_PORT_NUMBER = ConnectionParameter.<Integer>builder()
            .name("IdpPortNumber").valueConverter(INTEGER).build();
    public static final ConnectionParameter<String> SSO_LOGIN_URL = ConnectionParameter.<String>builder()
            .name("SsoLoginUrl").alias("LoginUrl").build();
    public static final ConnectionParameter<String> JWT_WEB_IDENTITY_TOKEN_PARAMETER = ConnectionParameter.<String>builder()
            .name("JwtWebIdentityToken").deprecatedAlias("web_identity_token").isSecret(true).build();
    public static final ConnectionParameter<String> JWT_ROLE_SESSION_NAME_PARAMETER = ConnectionParameter.<String>builder()
            .name("JwtRoleSessionName").deprecatedAlias("role_session_name").build();
    public static final ConnectionParameter<String> OIDC_CLIENT_ID_PARAMETER = string("OidcClientId");
    public static final ConnectionParameter<String> OIDC_CLIENT_SECRET_PARAMETER = ConnectionParameter.<String>builder()
            .name("OidcClientSecret").isSecret(true).build();
    public static final ConnectionParameter<String> IDP_WELL_KNOWN_CONFIGURATION_URL_PARAMETER = string("IdpWellKnownConfigurationUrl");
    public static final ConnectionParameter<String> SCOPE_PARAMETER = string("Scope");
    public static final ConnectionParameter<String> WORKGROUP_ARN_PARAMETER = string("WorkgroupArn");
    public static final ConnectionParameter<String> ACCESS_ROLE_ARN_PARAMETER = string("AccessRoleArn");
    public static final ConnectionParameter<String> APPLICATION_ROLE_ARN_PARAMETER = string("ApplicationRoleArn");
    public static final ConnectionParameter<String> CUSTOMER_IDC_APPLICATION_ARN = string("CustomerIdcApplicationArn");
    /**
     * One of the identity provider parameters that defaults to true; like the rest of this group,
     * it is not in the initial registry.
     */
    public static final ConnectionParameter<Boolean> ENABLE_TOKEN_CACHING_PARAMETER = ConnectionParameter.<Boolean>builder()
            .name("EnableTokenCaching").valueConverter(BOOLEAN).defaultValue(true).build();

    /**
     * The LinkedHashSet keeps these in the listed order, with registered parameters after them,
     * and a parameter equal to one already present is not added again. The synchronized wrapper
     * guards single calls but not iteration, which connectionParameters handles.
     */
    private static final Set<ConnectionParameter<?>> REGISTERED = Collections.synchronizedSet(new LinkedHashSet<>(Arrays.asList(
            HOST, REGION_PARAMETER, ATHENA_ENDPOINT_PARAMETER, ATHENA_STREAMING_ENDPOINT_PARAMETER, S3_ENDPOINT_PARAMETER,
            STS_ENDPOINT_PARAMETER, CREDENTIALS_PROVIDER_PARAMETER, USER_PARAMETER, PASSWORD_PARAMETER,
            WORK_GROUP_PARAMETER, CATALOG_PARAMETER, DATABASE_PARAMETER, OUTPUT_LOCATION_PARAMETER,
            EXPECTED_BUCKET_OWNER_PARAMETER, ACL_OPTION_PARAMETER, ENCRYPTION_OPTION_PARAMETER, KMS_KEY_PARAMETER,
            ENABLE_RESULT_REUSE_BY_AGE_PARAMETER, MAX_RESULT_REUSE_AGE_IN_MINUTES_PARAMETER,
            MIN_QUERY_EXECUTION_POLLING_INTERVAL_MILLIS_PARAMETER, MAX_QUERY_EXECUTION_POLLING_INTERVAL_MILLIS_PARAMETER,
            QUERY_EXECUTION_POLLING_INTERVAL_MULTIPLIER_PARAMETER, RESULT_FETCHER, FETCH_SIZE_PARAMETER,
            LEGACY_MODES_PARAMETER, NETWORK_TIMEOUT_MILLIS, NUM_RETRIES_PARAMETER, CONNECTION_TEST_PARAMETER,
            PROXY_HOST_PARAMETER, PROXY_PORT_PARAMETER, PROXY_USERNAME_PARAMETER, PROXY_PASSWORD_PARAMETER,
            LOG_PATH_PARAMETER, LOG_LEVEL_PARAMETER, APPLICATION_NAME_PARAMETER)));

    private ConnectionParameters() {
    }

    /**
     * Makes a parameter through the one-argument constructor, setting only its name; used for
     * string parameters with nothing else to configure.
     */
    private static ConnectionParameter<String> string(String name) {
        return new ConnectionParameter<>(name);
    }

    private static Boolean toBoolean(String value) {
        // Trimmed and lower-cased in the root locale, so " TRUE " is true under any default
        // locale, including Turkish, where "I" would not lower to "i".
        String v = value.trim().toLowerCase(Locale.ROOT);
        if (v.equals("true") || v.equals("1")) {
            return true;
        } else if (v.equals("false") || v.equals("0")) {
            return false;
        }
        // Any other text, such as "yes", throws rather than falling back to false; the message
        // quotes the untrimmed value.
        throw new IllegalArgumentException(String.format("\"%s\" is not a boolean value", value));
    }

    private static Set<String> toSet(String value) {
        // Splits on commas, trims each item, drops empty ones and keeps first-seen order: " a,
        // ,b,a" gives [a, b], and an empty value gives an empty set.
        return Arrays.stream(value.split(",")).map(String::trim).filter(s -> !s.isEmpty())
                .collect(Collectors.toCollection(LinkedHashSet::new));
    }

    /** A copy of the parameters registered so far. */
    public static Collection<ConnectionParameter<?>> connectionParameters() {
        // Holding the set's lock while copying keeps a concurrent registration from being seen
        // halfway. The caller gets a list it may change without touching the registry.
        synchronized (REGISTERED) {
            return new ArrayList<>(REGISTERED);
        }
    }

    public static void registerConnectionParameters(Collection<ConnectionParameter<?>> parameters) {
        // addAll on the synchronized set runs under its lock, so a concurrent copy sees all of
        // these or none; parameters already registered stay in once.
        REGISTERED.addAll(parameters);
    }

    /** Throws naming every parameter of the list that has no value. */
    public static void checkIfPresentAndThrow(List<ConnectionParameter<?>> required,
                                              Map<ConnectionParameter<?>, String> parameters) {
        // Collects, in the list's order, the names of required parameters for which findValue
        // finds nothing in the map; Region and User both missing gives "Region, User".
        String missing = required.stream()
                .filter(parameter -> !parameter.findValue(parameters).isPresent())
                .map(ConnectionParameter::name)
                .collect(Collectors.joining(", "));
        // An empty join means every required parameter has a value; an empty required list never
        // throws.
        if (!missing.isEmpty()) {
            // Throws IllegalArgumentException, the same type toBoolean throws and the supertype of
            // NumberFormatException, so callers can catch bad and missing values alike.
            throw new IllegalArgumentException(String.format("Missing required connection parameter(s): %s", missing));
        }
    }
}
