package com.amazon.athena.jdbc.authentication.utils;

import com.amazon.athena.jdbc.support.AuthenticationException;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import software.amazon.awssdk.protocols.jsoncore.JsonNode;
import software.amazon.awssdk.protocols.jsoncore.JsonNodeParser;

/**
 * Azure AD answers a token request for the SAML 2 token type with the assertion (base64url) as its
 * access_token; STS takes a whole SAML response, base64-encoded.
 */
public final class AzureAdAuthUtils {
    private AzureAdAuthUtils() {
    }

    /** The base64url-encoded assertion of a successful answer. */
    public static String extractAzureAdSamlAssertion(String responseContent) {
        JsonNode json = parse(responseContent);
        return json.field("access_token").map(JsonNode::text)
                .filter(token -> !token.isEmpty())
                .orElseThrow(() -> new AuthenticationException("Azure AD's answer has no SAML assertion"));
    }

    /** Throws with Azure AD's error description. */
    public static void throwOnBadAzureAdSamlResponse(String responseContent) {
        String description;
        try {
            JsonNode json = parse(responseContent);
            description = json.field("error_description").map(JsonNode::text)
                    .orElseGet(() -> json.field("error").map(JsonNode::text).orElse(responseContent));
        } catch (AuthenticationException notJson) {
            description = responseContent;
        }
        throw new AuthenticationException(String.format("Azure AD refused the SAML assertion request: %s", description));
    }

    /** Wraps the assertion in a SAML response and base64-encodes it as STS takes it. */
    public static String wrapAndEncodeAssertion(String encodedSamlAssertion) {
        String assertion = new String(Base64.getUrlDecoder().decode(encodedSamlAssertion.trim()), StandardCharsets.UTF_8);
        String response = "<samlp:Response xmlns:samlp=\"urn:oasis:names:tc:SAML:2.0:protocol\">"
                + "<samlp:Status><samlp:StatusCode Value=\"urn:oasis:names:tc:SAML:2.0:status:Success\"/></samlp:Status>"
                + assertion + "</samlp:Response>";
        return Base64.getEncoder().encodeToString(response.getBytes(StandardCharsets.UTF_8));
    }

    private static JsonNode parse(String content) {
        try {
            return JsonNodeParser.create().parse(content);
        } catch (RuntimeException e) {
            throw new AuthenticationException("Azure AD's answer is not JSON", e);
        }
    }
}
