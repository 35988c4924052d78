/*
 * Turns an identity provider's SAML response into temporary AWS session credentials.
 * resolveCredentials asks the subclass's getSamlAssertion for a response only when the cached
 * credentials are missing or near expiry. chooseRole then reads the decoded XML for pairs of role
 * ARN and provider ARN, and the chosen pair goes to STS or to Lake Formation. Both clients are
 * built lazily on first use, sign requests anonymously and are then reused; the request builders
 * are shared too, with each call setting all their fields again.
 */
package com.amazon.athena.jdbc.authentication;

import com.amazon.athena.jdbc.configuration.ConnectionParameter;
import com.amazon.athena.jdbc.configuration.ConnectionParameters;
import com.amazon.athena.jdbc.support.AuthenticationException;
import com.amazon.athena.jdbc.support.EndpointHelper;
import com.amazon.athena.logging.AthenaLogger;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import software.amazon.awssdk.auth.credentials.AnonymousCredentialsProvider;
import software.amazon.awssdk.auth.credentials.AwsCredentials;
import software.amazon.awssdk.auth.credentials.AwsCredentialsProvider;
import software.amazon.awssdk.auth.credentials.AwsSessionCredentials;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.lakeformation.LakeFormationClient;
import software.amazon.awssdk.services.lakeformation.LakeFormationClientBuilder;
import software.amazon.awssdk.services.lakeformation.model.AssumeDecoratedRoleWithSamlRequest;
import software.amazon.awssdk.services.lakeformation.model.AssumeDecoratedRoleWithSamlResponse;
import software.amazon.awssdk.services.sts.StsClient;
import software.amazon.awssdk.services.sts.StsClientBuilder;
import software.amazon.awssdk.services.sts.model.AssumeRoleWithSamlRequest;
import software.amazon.awssdk.services.sts.model.Credentials;
import software.amazon.awssdk.utils.Pair;

/**
 * Credentials from a SAML assertion that an identity provider gives (each subclass asks its own):
 * the assertion's AWS role (the preferred role, else the first) is assumed through STS
 * AssumeRoleWithSAML, or through Lake Formation AssumeDecoratedRoleWithSAML when Lake Formation is
 * enabled. The credentials are kept until shortly before they expire.
 */
public abstract class SamlCredentialsProvider extends IdpCredentialsProvider implements AwsCredentialsProvider {
    private static final AthenaLogger logger = AthenaLogger.of(SamlCredentialsProvider.class);
    /**
     * The attribute whose values carry the role pairs; other attributes of the assertion are
     * skipped.
     */
    private static final String ROLE_ATTRIBUTE = "https://aws.amazon.com/SAML/Attributes/Role";
    /**
     * Credentials are renewed once less than this time remains before they expire.
     */
    private static final Duration REFRESH_MARGIN = Duration.ofMinutes(5);
    /**
     * Matches decimal (&#43;) and hex (&#x2B;) numeric references and the five named XML
     * references; group 1 is the text between & and the semicolon.
     */
    private static final Pattern CHARACTER_REFERENCE = Pattern.compile("&(#[0-9]+|#[xX][0-9a-fA-F]+|amp|lt|gt|quot|apos);");

    /**
     * Reused for every request. resolveCredentials is synchronized, so two calls never fill this
     * builder at once.
     */
    private final AssumeRoleWithSamlRequest.Builder assumeRoleRequestFactory;
    private final AssumeDecoratedRoleWithSamlRequest.Builder assumeDecoratedRoleRequestFactory;
    private final StsClientBuilder stsClientFactory;
    private final LakeFormationClientBuilder lakeFormationClientFactory;
    /**
     * Null until the first assumeRole builds it, unless the constructor was given a client; after
     * that it stays for later calls.
     */
    private StsClient stsClient;
    private LakeFormationClient lakeFormationClient;
    private final String preferredRole;
    private final Integer roleSessionDuration;
    private final Region region;
    private final boolean lakeFormationEnabled;
    protected final Map<ConnectionParameter<?>, String> parameters;

    /**
     * The last credentials obtained; it is read and replaced only under the lock of
     * resolveCredentials.
     */
    private AwsSessionCredentials credentials;

    protected SamlCredentialsProvider(AssumeRoleWithSamlRequest.Builder assumeRoleRequestFactory,
                                      AssumeDecoratedRoleWithSamlRequest.Builder assumeDecoratedRoleRequestFactory,
                                      StsClientBuilder stsClientFactory,
                                      LakeFormationClientBuilder lakeFormationClientFactory,
                                      StsClient stsClient,
                                      LakeFormationClient lakeFormationClient,
                                      String preferredRole,
                                      Integer roleSessionDuration,
                                      Region region,
                                      boolean lakeFormationEnabled,
                                      Map<ConnectionParameter<?>, String> parameters) {
        // A null builder is replaced by the SDK's own, and a given one is used as is. A null
        // client, in contrast, is kept as null and built later on first use.
        this.assumeRoleRequestFactory = assumeRoleRequestFactory != null ? assumeRoleRequestFactory : AssumeRoleWithSamlRequest.builder();
        this.assumeDecoratedRoleRequestFactory = assumeDecoratedRoleRequestFactory != null ? assumeDecoratedRoleRequestFactory
                : AssumeDecoratedRoleWithSamlRequest.builder();
        this.stsClientFactory = stsClientFactory != null ? stsClientFactory : StsClient.builder();
        this.lakeFormationClientFactory = lakeFormationClientFactory != null ? lakeFormationClientFactory : LakeFormationClient.builder();
        this.stsClient = stsClient;
        this.lakeFormationClient = lakeFormationClient;
        this.preferredRole = preferredRole;
        this.roleSessionDuration = roleSessionDuration;
        this.region = region;
        this.lakeFormationEnabled = lakeFormationEnabled;
        this.parameters = parameters;
    }

    /** The base64-encoded SAML response of the identity provider. */
    protected abstract String getSamlAssertion();

    @Override
    public synchronized AwsCredentials resolveCredentials() {
        // Example: credentials that expire at 12:00 are reused at 11:50, because 11:55 is not
        // after 12:00, but renewed at 11:56, because 12:01 is. Credentials with no expiration time
        // are renewed on every call.
        if (credentials == null || credentials.expirationTime().map(t -> Instant.now().plus(REFRESH_MARGIN).isAfter(t)).orElse(true)) {
            // The assertion is fetched only when renewing, so a cached result needs no new sign-in
            // at the identity provider.
            String samlAssertion = getSamlAssertion();
            Pair<String, String> role = chooseRole(samlAssertion);
            credentials = lakeFormationEnabled ? assumeDecoratedRole(samlAssertion, role) : assumeRole(samlAssertion, role);
        }
        return credentials;
    }

    private AwsSessionCredentials assumeRole(String samlAssertion, Pair<String, String> role) {
        logger.info("Assuming role {} with a SAML assertion", role.left());
        if (stsClient == null) {
            // Anonymous because AssumeRoleWithSAML needs no signed caller: the assertion itself
            // authenticates the request. The region comes from this provider's setting.
            StsClientBuilder builder = stsClientFactory.region(region).credentialsProvider(AnonymousCredentialsProvider.create());
            // When the STS endpoint parameter is set, it replaces the SDK's regional endpoint.
            ConnectionParameters.STS_ENDPOINT_PARAMETER.findValue(parameters)
                    .map(endpoint -> EndpointHelper.constructEndpointUri(endpoint, "STS"))
                    .ifPresent(builder::endpointOverride);
            stsClient = builder.build();
        }
        // Role and principal come from chooseRole's pair, and a null session duration is passed on
        // as is.
        Credentials c = stsClient.assumeRoleWithSAML(assumeRoleRequestFactory
                .samlAssertion(samlAssertion)
                .roleArn(role.left())
                .principalArn(role.right())
                .durationSeconds(roleSessionDuration)
                .build()).credentials();
        // Copies STS's credentials into the SDK type, keeping the expiration that
        // resolveCredentials checks.
        return AwsSessionCredentials.builder().accessKeyId(c.accessKeyId()).secretAccessKey(c.secretAccessKey())
                .sessionToken(c.sessionToken()).expirationTime(c.expiration()).build();
    }

    private AwsSessionCredentials assumeDecoratedRole(String samlAssertion, Pair<String, String> role) {
        logger.info("Assuming role {} with a SAML assertion through Lake Formation", role.left());
        // Built once like the STS client, and also anonymous.
        if (lakeFormationClient == null) {
            lakeFormationClient = lakeFormationClientFactory.region(region)
                    .credentialsProvider(AnonymousCredentialsProvider.create()).build();
        }
        AssumeDecoratedRoleWithSamlResponse response = lakeFormationClient.assumeDecoratedRoleWithSAML(
                assumeDecoratedRoleRequestFactory
                        .samlAssertion(samlAssertion)
                        .roleArn(role.left())
                        .principalArn(role.right())
                        .durationSeconds(roleSessionDuration)
                        .build());
        // The same copy as in assumeRole; here the response holds the key fields directly rather
        // than in a nested Credentials object.
        return AwsSessionCredentials.builder().accessKeyId(response.accessKeyId()).secretAccessKey(response.secretAccessKey())
                .sessionToken(response.sessionToken()).expirationTime(response.expiration()).build();
    }

    /** The (role ARN, SAML provider ARN) to assume: the preferred role if the assertion has it, else the first. */
    private Pair<String, String> chooseRole(String samlAssertion) {
        List<Pair<String, String>> roles = roles(samlAssertion);
        // An assertion with no usable pair fails here rather than sending an empty role to AWS.
        if (roles.isEmpty()) {
            throw new AuthenticationException("The SAML assertion names no AWS role");
        }
        if (preferredRole != null) {
            // The preferred role is compared exactly against the role ARN, the left of the pair,
            // not against the provider ARN. A preferred role that the assertion lacks fails,
            // instead of falling back to the first role.
            return roles.stream().filter(r -> r.left().equals(preferredRole)).findFirst()
                    .orElseThrow(() -> new AuthenticationException(
                            String.format("The preferred role %s is not among the roles of the SAML assertion", preferredRole)));
        }
        // Without a preferred role, the first pair in document order is chosen.
        return roles.get(0);
    }

    private static List<Pair<String, String>> roles(String samlAssertion) {
        List<Pair<String, String>> roles = new ArrayList<>();
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            // Rejects any DOCTYPE declaration, and the next line blocks access to external DTDs,
            // so the parser fetches nothing outside the assertion.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            factory.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
            Document document = factory.newDocumentBuilder()
                    .parse(new ByteArrayInputStream(Base64.getMimeDecoder().decode(samlAssertion)));
            // With namespace awareness on, "*" matches Attribute under any namespace prefix, for
            // example saml2:Attribute.
            NodeList attributes = document.getElementsByTagNameNS("*", "Attribute");
            for (int i = 0; i < attributes.getLength(); i++) {
                Element attribute = (Element) attributes.item(i);
                if (!ROLE_ATTRIBUTE.equals(attribute.getAttribute("Name"))) {
                    continue;
                }
                NodeList values = attribute.getElementsByTagNameNS("*", "AttributeValue");
                for (int j = 0; j < values.getLength(); j++) {
                    // A value looks like
                    // "arn:aws:iam::111:role/R,arn:aws:iam::111:saml-provider/P"; a value that
                    // doesn't split into exactly two parts is skipped.
                    String[] arns = values.item(j).getTextContent().trim().split(",");
                    if (arns.length == 2) {
                        // The pair may come in either order
                        boolean providerFirst = arns[0].contains(":saml-provider/");
                        // Stored as (role, provider) either way, so "P,R" and "R,P" both give (R,
                        // P).
                        roles.add(Pair.of(arns[providerFirst ? 1 : 0].trim(), arns[providerFirst ? 0 : 1].trim()));
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, from bad base64 to malformed XML, becomes an AuthenticationException
            // that keeps the cause.
            throw new AuthenticationException(String.format("Could not read the SAML assertion: %s", e.getMessage()), e);
        }
        return roles;
    }

    /** Replaces HTML character references (&amp;amp;, &amp;#43;, &amp;#x2B; ...) by their characters. */
    protected static String decodeHtmlCharacterReferences(String value) {
        // A null value is returned unchanged.
        if (value == null) {
            return null;
        }
        Matcher matcher = CHARACTER_REFERENCE.matcher(value);
        // A StringBuffer, because this appendReplacement overload takes one.
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            String reference = matcher.group(1);
            String replacement;
            switch (reference) {
                case "amp":
                    replacement = "&";
                    break;
                case "lt":
                    replacement = "<";
                    break;
                case "gt":
                    replacement = ">";
                    break;
                case "quot":
                    replacement = "\"";
                    break;
                case "apos":
                    replacement = "'";
                    break;
                default:
                    // Example: "#x2B" parses 2B in base 16 to 43, and "#43" parses 43 in base 10;
                    // both give "+". A number beyond int range, or beyond the last Unicode code
                    // point, throws.
                    int codePoint = reference.startsWith("#x") || reference.startsWith("#X")
                            ? Integer.parseInt(reference.substring(2), 16) : Integer.parseInt(reference.substring(1));
                    replacement = new String(Character.toChars(codePoint));
            }
            // quoteReplacement is needed, because a decoded "$" or "\" would otherwise be read as
            // a group reference or an escape.
            matcher.appendReplacement(out, Matcher.quoteReplacement(replacement));
        }
        // Copies the text after the last reference; a string with no references comes back
        // unchanged.
        matcher.appendTail(out);
        return out.toString();
    }
}
