/*
 * Obtains a SAML assertion from an AD FS server and hands it to the SamlCredentialsProvider base
 * class by overriding getSamlAssertion. The class is built through its Builder, which also passes
 * the STS and Lake Formation request and client builders, preferred role, session duration, region
 * and Lake Formation flag to the superclass constructor. When Windows integrated authentication is
 * off, two HTTP calls run in turn: a GET to the loginToRp page to scrape the form action, then a
 * POST of username and password whose response is scraped for the SAMLResponse value. When it is
 * on, a nested controller copies a bundled executable to a temporary file, runs it, takes its
 * output as the assertion and deletes the file.
 */
package com.amazon.athena.jdbc.authentication;

import com.amazon.athena.jdbc.configuration.ConnectionParameter;
import com.amazon.athena.jdbc.configuration.ConnectionParameters;
import com.amazon.athena.jdbc.support.AuthenticationException;
import com.amazon.athena.logging.AthenaLogger;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.lakeformation.LakeFormationClientBuilder;
import software.amazon.awssdk.services.lakeformation.model.AssumeDecoratedRoleWithSamlRequest;
import software.amazon.awssdk.services.sts.StsClientBuilder;
import software.amazon.awssdk.services.sts.model.AssumeRoleWithSamlRequest;
import software.amazon.awssdk.utils.IoUtils;

/**
 * Credentials provider for AD FS, which supports both Windows Integrated Authentication (WIA)
 * and form-based authentication.
 */
public class AdfsCredentialsProvider extends SamlCredentialsProvider {
    private static final AthenaLogger logger = AthenaLogger.of(AdfsCredentialsProvider.class);
    private static final String URI_TEMPLATE = "https://%s:%s//adfs/ls/IdpInitiatedSignOn.aspx?loginToRp=%s";
    private static final String FORM_ACTION_URI_TEMPLATE = "https://%s:%s%s";
    /**
     * The lazy ".*?" stops at the first action attribute after "<form" on the same line, since "."
     * does not cross line breaks without DOTALL; group 1 is everything up to the closing quote.
     */
    private static final Pattern FORM_ACTION_PATTERN = Pattern.compile("<form.*?action=\"([^\"]+)\"");
    /**
     * "\W+" skips any run of non-word characters between the field name and value=, so markup such
     * as name="SAMLResponse" value="X" matches, with the quote and space in between; group 1 is X.
     */
    private static final Pattern SAML_ASSERTION_PATTERN = Pattern.compile("SAMLResponse\\W+value=\"([^\"]+)\"");
    /**
     * Username and password are sent only by the form-based path, as form fields of the POST built
     * in createSamlRequest.
     */
    private final String username;
    private final String password;
    private final String hostName;
    private final Integer portNumber;
    private final String relyingParty;
    /**
     * Chooses between the form-based and the Windows integrated path each time getSamlAssertion
     * runs.
     */
    private final Boolean wiaEnabled;
    /**
     * These four fields are passed only to the Windows integrated controller; they can be replaced
     * through the package-private builder methods, otherwise the constructor supplies defaults.
     */
    private final String osName;
    private final ProcessBuilder processBuilder;
    private final ClassLoader classLoader;
    private final IoExceptionThrowingConsumer<Path> filesDeleter;
    /**
     * Read from the connection parameters; an absent parameter leaves an empty Optional. Only the
     * Windows integrated path reads these; form-based requests get their settings from the clients
     * produced by httpClientFactory.
     */
    private final Optional<Boolean> useProxyForIdp;
    private final Optional<String> proxyHost;
    private final Optional<Integer> proxyPort;
    private final Optional<String> proxyUsername;
    private final Optional<String> proxyPassword;
    /**
     * Invoked once per HTTP request; each client is closed by the try-with-resources block that
     * used it.
     */
    private final Supplier<CloseableHttpClient> httpClientFactory;

    // Instances are created through the builder.
    private AdfsCredentialsProvider(
            final String username,
            final String password,
            final String hostName,
            final Integer portNumber,
            final String relyingParty,
            final boolean wiaEnabled,
            final String osName,
            final ProcessBuilder processBuilder,
            final ClassLoader classLoader,
            final IoExceptionThrowingConsumer<Path> filesDeleter,
            final String preferredRole,
            final Integer roleSessionDuration,
            final Region region,
            final Supplier<CloseableHttpClient> httpClientFactory,
            final AssumeRoleWithSamlRequest.Builder assumeRoleRequestFactory,
            final StsClientBuilder stsClientFactory,
            final AssumeDecoratedRoleWithSamlRequest.Builder assumeDecoratedRoleRequestFactory,
            final LakeFormationClientBuilder lakeFormationClientFactory,
            final boolean lakeFormationEnabled,
            final Map<ConnectionParameter<?>, String> parameters
    ) {

        super(
                assumeRoleRequestFactory,
                assumeDecoratedRoleRequestFactory,
                stsClientFactory,
                lakeFormationClientFactory,
                null,
                null,
                preferredRole,
                roleSessionDuration,
                region,
                lakeFormationEnabled,
                parameters
        );

        // The following parameters are required for form-based authentication.
        this.username = username;
        this.password = password;
        this.hostName = hostName;
        this.portNumber = portNumber;
        this.relyingParty = relyingParty;

        // The following parameter is required in order to allow the use of Windows integrated authentication.
        this.wiaEnabled = wiaEnabled;

        // The following parameters are package-private and optional.
        // Default values are used when not provided by the builder.
        this.osName = (osName == null) ? System.getProperty("os.name") : osName;
        this.processBuilder = (processBuilder == null) ? new ProcessBuilder() : processBuilder;
        this.classLoader = (classLoader == null) ? AdfsCredentialsProvider.class.getClassLoader() : classLoader;
        // Files::delete removes the extracted executable after the controller runs, and throws an
        // IOException if the file cannot be deleted, for example when it is already gone.
        this.filesDeleter = (filesDeleter == null) ? Files::delete : filesDeleter;

        // The following parameters are optional and used in case of using a proxy for IdP.
        useProxyForIdp = ConnectionParameters.PROXY_ENABLED_FOR_IDP_PARAMETER.findValue(parameters);
        proxyHost = ConnectionParameters.PROXY_HOST_PARAMETER.findValue(parameters);
        proxyPort = ConnectionParameters.PROXY_PORT_PARAMETER.findValue(parameters);
        proxyUsername = ConnectionParameters.PROXY_USERNAME_PARAMETER.findValue(parameters);
        proxyPassword = ConnectionParameters.PROXY_PASSWORD_PARAMETER.findValue(parameters);

        // The default supplier calls createHttpClient with the same connection parameters on every
        // get(), so the GET and the POST each run on a new client.
        this.httpClientFactory = (httpClientFactory == null)
                ? () -> IdpCredentialsProvider.createHttpClient(parameters)
                : httpClientFactory;
    }

    /**
     * Performs no validation: every field may stay null, and both boolean flags default to false,
     * so without wiaEnabled(true) the form-based path is used. Null defaults are filled in only by
     * the provider's constructor.
     */
    public static class Builder {
        private String username;
        private String password;
        private String hostName;
        private String relyingParty;
        private boolean wiaEnabled;
        private String osName;
        private ProcessBuilder processBuilder;
        private ClassLoader classLoader;
        private IoExceptionThrowingConsumer<Path> filesDeleter;
        private Integer portNumber;
        private String preferredRole;
        private Integer roleSessionDuration;
        private Region region;
        private boolean lakeFormationEnabled;
        private Supplier<CloseableHttpClient> httpClientFactory;
        private AssumeRoleWithSamlRequest.Builder assumeRoleWithSamlRequestFactory;
        private AssumeDecoratedRoleWithSamlRequest.Builder assumeDecoratedRoleWithSamlRequestFactory;
        private StsClientBuilder stsClientFactory;
        private LakeFormationClientBuilder lakeFormationClientFactory;
        private Map<ConnectionParameter<?>, String> parameters;

        public Builder username(final String username) {
            this.username = username;
            return this;
        }

        public Builder password(final String password) {
            this.password = password;
            return this;
        }

        public Builder hostName(final String hostName) {
            this.hostName = hostName;
            return this;
        }

        public Builder relyingParty(final String relyingParty) {
            this.relyingParty = relyingParty;
            return this;
        }

        public Builder wiaEnabled(final boolean wiaEnabled) {
            this.wiaEnabled = wiaEnabled;
            return this;
        }

        public Builder osName(final String osName) {
            this.osName = osName;
            return this;
        }

        /**
         * The package-private setters let code in the same package swap the process builder, class
         * loader, file deleter, HTTP client and AWS request or client builders without changing
         * the public API.
         */
        Builder processBuilder(final ProcessBuilder processBuilder) {
            this.processBuilder = processBuilder;
            return this;
        }

        Builder classLoader(final ClassLoader classLoader) {
            this.classLoader = classLoader;
            return this;
        }

        Builder filesDeleter(final IoExceptionThrowingConsumer<Path> filesDeleter) {
            this.filesDeleter = filesDeleter;
            return this;
        }

        public Builder portNumber(final Integer portNumber) {
            this.portNumber = portNumber;
            return this;
        }

        public Builder preferredRole(final String preferredRole) {
            this.preferredRole = preferredRole;
            return this;
        }

        public Builder roleSessionDuration(final Integer roleSessionDuration) {
            this.roleSessionDuration = roleSessionDuration;
            return this;
        }

        public Builder region(final Region region) {
            this.region = region;
            return this;
        }

        public Builder lakeFormationEnabled(final boolean lakeFormationEnabled) {
            this.lakeFormationEnabled = lakeFormationEnabled;
            return this;
        }

        Builder httpClientFactory(final Supplier<CloseableHttpClient> httpClientFactory) {
            this.httpClientFactory = httpClientFactory;
            return this;
        }

        Builder assumeRoleWithSamlRequestFactory(final AssumeRoleWithSamlRequest.Builder assumeRoleWithSamlRequestFactory) {
            this.assumeRoleWithSamlRequestFactory = assumeRoleWithSamlRequestFactory;
            return this;
        }

        Builder assumeDecoratedRoleWithSamlRequestFactory(
                final AssumeDecoratedRoleWithSamlRequest.Builder assumeDecoratedRoleWithSamlRequestFactory
        ) {
            this.assumeDecoratedRoleWithSamlRequestFactory = assumeDecoratedRoleWithSamlRequestFactory;
            return this;
        }

        Builder stsClientBuilder(final StsClientBuilder stsClientFactory) {
            this.stsClientFactory = stsClientFactory;
            return this;
        }

        Builder lakeFormationClientBuilder(final LakeFormationClientBuilder lakeFormationClientFactory) {
            this.lakeFormationClientFactory = lakeFormationClientFactory;
            return this;
        }

        public Builder connectionParameters(final Map<ConnectionParameter<?>, String> parameters) {
            this.parameters = parameters;
            return this;
        }

        /**
         * The argument order must match the constructor exactly, including the STS client builder
         * coming before the decorated-role request builder; several neighbouring arguments share a
         * type, so a swap would still compile.
         */
        public AdfsCredentialsProvider build() {
            return new AdfsCredentialsProvider(username, password, hostName, portNumber, relyingParty, wiaEnabled,
                    osName, processBuilder, classLoader, filesDeleter, preferredRole, roleSessionDuration, region,
                    httpClientFactory, assumeRoleWithSamlRequestFactory, stsClientFactory,
                    assumeDecoratedRoleWithSamlRequestFactory, lakeFormationClientFactory, lakeFormationEnabled,
                    parameters);
        }
    }

    /**
     * Returns a builder to instantiate a new {@link AdfsCredentialsProvider}.
     *
     * @return the builder
     */
    public static Builder builder(){
        return new Builder();
    }

    @Override
    protected String getSamlAssertion() {
        if (!wiaEnabled) {
            logger.info("Using form-based AD FS authentication as Windows integrated authentication is not enabled.");
            return formBasedAuthentication();
        }
        logger.info("Using Windows integrated AD FS authentication as it is enabled.");

        WindowsIntegratedAuthenticationController wia = new WindowsIntegratedAuthenticationController(
                hostName,
                portNumber,
                proxyHost,
                proxyPort,
                proxyUsername,
                proxyPassword,
                useProxyForIdp,
                osName,
                processBuilder,
                classLoader,
                filesDeleter
        );
        return wia.authenticate();
    }

    /**
     * Two-step flow: the GET body is scanned for a form action, the POST goes to the resolved URI,
     * and the POST body is scanned for the assertion. Any non-200 status, I/O error or missing
     * SAMLResponse ends in an AuthenticationException.
     */
    private String formBasedAuthentication() {
        // Only null is rejected here; empty strings pass and are posted as empty form fields.
        if (username == null || password == null) {
            throw new AuthenticationException("Both username and password must be provided to use AD FS form based " +
                    "authentication");
        }

        // First, the "loginToRp" AD FS endpoint is used to get the HTML form with the action URI.
        URI uri = constructAdfsEndpoint();
        logger.info("Making a request to get the form action from the AD FS URI: {}", uri);
        HttpGet get = new HttpGet(uri);
        String responseString = getHttpResponse(get);

        String action = getFormAction(responseString);
        // The form action might be the full URL or just a relative path. In case it is a relative path, a full URL
        // is constructed before making the request to get the SAML assertion.
        if (action != null && action.startsWith("/")) {
            uri = constructFormActionEndpoint(action);
        }

        // Then, the action URI is used to get the SAML assertion.
        logger.info("Making a request to get SAML assertion from the form action URI: {}", uri);
        HttpPost request = createSamlRequest(uri);
        return fetchSamlAssertion(request);
    }

    private URI constructAdfsEndpoint() {
        try {
            // A null host, port or relying party is formatted as the text "null" by String.format
            // rather than failing at this point.
            return new URI(String.format(URI_TEMPLATE, hostName, portNumber, relyingParty));
        } catch (URISyntaxException e) {
            // Wrapped as IllegalArgumentException rather than AuthenticationException, so a
            // malformed host, port or relying party surfaces as a different exception type than an
            // HTTP failure.
            throw new IllegalArgumentException(String.format("Could not construct a valid AD FS endpoint URL from " +
                    "the provided host (\"%s\"), port (\"%s\"), and relying party (\"%s\")", hostName, portNumber,
                    relyingParty), e);
        }
    }

    private URI constructFormActionEndpoint(String action) {
        try {
            return new URI(String.format(FORM_ACTION_URI_TEMPLATE, hostName, portNumber, action));
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(String.format("Could not construct a valid AD FS form action endpoint " +
                    "URL from the provided host (\"%s\"), port (\"%s\"), and form action (\"%s\")", hostName,
                    portNumber, action), e);
        }
    }

    /**
     * The response is closed before the client because resources close in reverse order. The
     * AuthenticationException from validateHttpResponse is not an IOException, so it propagates as
     * is instead of being rewrapped with the form-action message.
     */
    private String getHttpResponse(HttpGet request) {
        try (CloseableHttpClient httpClient = httpClientFactory.get();
             CloseableHttpResponse response = httpClient.execute(request)) {
            validateHttpResponse(response);
            return extractResponseBody(response);
        } catch (IOException e) {
            throw new AuthenticationException("Unable to obtain the form action from AD FS", e);
        }
    }

    /**
     * The two fields are URL-encoded as UTF-8, so a password "a&b" is sent as password=a%26b; the
     * explicit Content-Type header matches that encoding.
     */
    private HttpPost createSamlRequest(URI uri) {
        List<NameValuePair> parameters = new ArrayList<>(2);
        parameters.add(new BasicNameValuePair("username", username));
        parameters.add(new BasicNameValuePair("password", password));

        HttpPost post = new HttpPost(uri);
        post.addHeader("Content-Type", "application/x-www-form-urlencoded");
        post.setEntity(new UrlEncodedFormEntity(parameters, StandardCharsets.UTF_8));

        return post;
    }

    /**
     * The body is read and scanned while the response is still open, since the entity stream is
     * unusable once the try block closes it.
     */
    private String fetchSamlAssertion(HttpPost request) {
        try (CloseableHttpClient httpClient = httpClientFactory.get();
             CloseableHttpResponse response = httpClient.execute(request)) {
            validateHttpResponse(response);
            String responseString = extractResponseBody(response);
            return extractSamlAssertion(responseString);
        } catch (IOException e) {
            throw new AuthenticationException("Unable to obtain the SAML Assertion from AD FS", e);
        }
    }

    private void validateHttpResponse(CloseableHttpResponse response) {
        // Only status 200 passes; a 302 or 204 that reaches this method is reported as an error
        // carrying that code.
        if (response.getStatusLine().getStatusCode() != 200) {
            throw new AuthenticationException(String.format("Unexpected error from AD FS (HTTP response status code %s)",
                    response.getStatusLine().getStatusCode()));
        }
    }

    private String extractResponseBody(CloseableHttpResponse response) {
        try {
            // Consumes the entity stream fully into a String; an I/O failure while reading is
            // reported with its own message, separate from the request failure messages.
            return EntityUtils.toString(response.getEntity());
        } catch (IOException e) {
            throw new AuthenticationException("An error occurred while processing the response from AD FS", e);
        }
    }

    /**
     * Returns the first match exactly as it appears in the markup; unlike the form action, no
     * character references are decoded here.
     */
    private String extractSamlAssertion(String responseString) {
        Matcher samlAssertionMatcher = SAML_ASSERTION_PATTERN.matcher(responseString);
        if (samlAssertionMatcher.find()) {
            return samlAssertionMatcher.group(1);
        }
        throw new AuthenticationException("Unable to extract the SAMLResponse field from the response body");
    }

    /**
     * Returns null when the page has no matching form tag, and the caller then posts to the
     * loginToRp URI.
     */
    private String getFormAction(String responseString) {
        Matcher formActionMatcher = FORM_ACTION_PATTERN.matcher(responseString);
        if (formActionMatcher.find()) {
            // The captured attribute passes through decodeHtmlCharacterReferences before the "/"
            // check and URI construction, since HTML attribute values may contain character
            // references such as &amp;.
            return decodeHtmlCharacterReferences(formActionMatcher.group(1));
        }
        return null;
    }

    /**
     * Class for getting the SAML assertion using Windows Integrated Authentication (WIA).
     * The WIA implementation invokes the bundled adfs.exe executable, which is driven via command-line arguments.
     */
    static class WindowsIntegratedAuthenticationController {
        private final String hostName;
        private final Integer portNumber;
        private final Optional<String> proxyHost;
        private final Optional<Integer> proxyPort;
        private final Optional<String> proxyUsername;
        private final Optional<String> proxyPassword;
        private final Optional<Boolean> useProxyForIdp;
        private final ProcessBuilder processBuilder;
        private final ClassLoader classLoader;
        private final IoExceptionThrowingConsumer<Path> filesDeleter;

        public WindowsIntegratedAuthenticationController(
                String hostName,
                Integer portNumber,
                Optional<String> proxyHost,
                Optional<Integer> proxyPort,
                Optional<String> proxyUsername,
                Optional<String> proxyPassword,
                Optional<Boolean> useProxyForIdp,
                String osName,
                ProcessBuilder processBuilder,
                ClassLoader classLoader,
                IoExceptionThrowingConsumer<Path> filesDeleter) {

            this.hostName = hostName;
            this.portNumber = portNumber;
            this.proxyHost = proxyHost;
            this.proxyPort = proxyPort;
            this.proxyUsername = proxyUsername;
            this.proxyPassword = proxyPassword;
            this.useProxyForIdp = useProxyForIdp;
            this.processBuilder = processBuilder;
            this.classLoader = classLoader;
            this.filesDeleter = filesDeleter;

            // The check is a case-insensitive substring test, so "Windows 10" or "Windows Server
            // 2019" pass and "Linux" or "Mac OS X" throw; the fields are assigned first, but no
            // instance is returned when this throws.
            if (!osName.toLowerCase().contains("windows")) {
                throw new AuthenticationException("Windows integrated AD FS authentication is only supported on "
                        + "Windows platforms.");
            }
        }

        private String authenticate() {
            // Extraction happens outside the try/finally, so if it fails there is no path to
            // delete and the finally block never runs.
            Path executablePath = extractAuthenticationExecutable(classLoader, "adfs.exe");
            String samlAssertion;
            try {
                try {
                    String[] command;
                    // Proxy arguments are added only when the flag is present and true and both
                    // proxy host and port are set; host and port only gate this branch and are not
                    // passed themselves, while a missing proxy username or password becomes an
                    // empty string argument.
                    if (useProxyForIdp.isPresent() && useProxyForIdp.get() && proxyHost.isPresent() && proxyPort.isPresent()) {
                        command = new String[]{
                                executablePath.toString(),
                                hostName,
                                String.valueOf(portNumber),
                                proxyUsername.orElse(""),
                                proxyPassword.orElse("")
                        };
                    } else {
                        command = new String[]{executablePath.toString(), hostName, String.valueOf(portNumber)};
                    }
                    processBuilder.command(command);
                    // Merging stderr into stdout means anything the executable writes to stderr
                    // becomes part of the returned assertion, and leaves a single stream to drain,
                    // so an unread stderr pipe cannot fill and block the process.
                    processBuilder.redirectErrorStream(true);
                    logger.info("Start the AD FS executable with the parameters {}", sanitizeCommand(command));
                    Process process = processBuilder.start();
                    // The output is read to end of stream before waitFor; waiting first could
                    // stall if the process blocked on a full output pipe.
                    samlAssertion = IoUtils.toUtf8String(process.getInputStream());
                    int exitCode = process.waitFor();
                    // A non-zero exit discards whatever output was read, even if it looked like an
                    // assertion.
                    if (exitCode != 0) {
                        throw new AuthenticationException("AD FS process returned incorrect code: " + exitCode);
                    }
                } catch (IOException | InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new AuthenticationException("Failed to execute AD FS command.", e);
                }
            } finally {
                // Deletion runs on success and on failure; if it throws, its
                // AuthenticationException replaces any exception already propagating from the try
                // block.
                try {
                    filesDeleter.accept(executablePath);
                    logger.info("Deleted the temporary file \"{}\"", executablePath.toString());
                } catch (IOException e) {
                    throw new AuthenticationException("Failed to delete AD FS authentication executable.", e);
                }
            }

            return samlAssertion;
        }

        /**
         * Sanitizes the provided AD FS command by masking sensitive information (passwords).
         *
         * @param command the raw command array containing the executable path and optional credentials.
         * @return a sanitized string representation of the command safe for logging.
         */
        private String sanitizeCommand(String[] command) {
            // authenticate builds only 3- or 5-element commands. Three elements hold no
            // credentials and are joined unchanged; for five, index 3 (proxy username) is kept and
            // index 4 (proxy password) is replaced, so "exe h 443 u p" is logged as "exe h 443 u
            // <sanitized-password>".
            if (command.length == 3) {
                return String.join(" ", command);
            }
            return String.join(" ", command[0], command[1], command[2], command[3], "<sanitized-password>");
        }

        /**
         * Extracts the "adfs.exe" program from the JAR file to a temporary directory to be executed as a shell command.
         */
        private Path extractAuthenticationExecutable(ClassLoader classLoader, String fileName) {
            // createTempFile places an empty file with prefix "adfs" and suffix ".tmp" in the
            // default temporary directory. REPLACE_EXISTING is needed because that file already
            // exists and Files.copy would otherwise throw FileAlreadyExistsException. The caller
            // owns the returned path and must delete it.
            InputStream inputStream;
            try {
                inputStream = classLoader.getResourceAsStream(fileName);
                Path tempFile = Files.createTempFile("adfs", ".tmp");
                Files.copy(inputStream, tempFile, StandardCopyOption.REPLACE_EXISTING);
                return Paths.get(tempFile.toString());
            } catch (IOException e) {
                logger.warn("Failed to extract AD FS authentication executable \"{}\"", fileName);
                throw new AuthenticationException("Failed to extract AD FS authentication executable.", e);
            }
        }
    }

    /**
     * Custom functional interface similar to {@link java.util.function.Consumer} except that the accept method
     * throws {@link IOException}.
     *
     * @param <T> the type of the input to the operation
     */
    @FunctionalInterface
    interface IoExceptionThrowingConsumer<T> {
        /**
         * Performs an operation on the given argument that can throw IOException.
         *
         * @param path the input argument
         * @throws IOException if an I/O error occurs
         */
        void accept(T path) throws IOException;
    }
}
