/*
 * Verifies sign-in tokens from Google, Facebook and LINE and turns the verified identity into an
 * AuthenticationModel, then builds new Streamer or Viewer entities from that model. Each sign-in
 * method calls the provider remotely, and rejected or unreadable tokens surface as an
 * ApplicationException with BAD_REQUEST. The mapping methods are meant to run after the matching
 * sign-in call, reading the provider id, email and names it filled in. They create unsaved
 * entities marked ACTIVE, and streamers are also set to PENDING approval and NORMAL priority.
 * Endpoint URLs come from configuration, with built-in defaults.
 */
package com.live.helper;

import com.google.api.client.googleapis.auth.oauth2.GoogleIdToken;
import com.google.api.client.googleapis.auth.oauth2.GoogleIdTokenVerifier;
import com.google.api.client.googleapis.javanet.GoogleNetHttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.live.common.enums.AppStatus;
import com.live.common.enums.ApprovalStatus;
import com.live.common.enums.Priority;
import com.live.common.exception.ApplicationException;
import com.live.common.util.Validator;
import com.live.controller.model.response.AuthenticationModel;
import com.live.controller.model.response.UserFbResponse;
import com.live.controller.response.APIStatus;
import com.live.entity.mysql.Streamer;
import com.live.entity.mysql.Viewer;

import java.util.Collections;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.configurationprocessor.json.JSONException;
import org.springframework.boot.configurationprocessor.json.JSONObject;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.social.NotAuthorizedException;
import org.springframework.social.facebook.api.Facebook;
import org.springframework.social.facebook.api.impl.FacebookTemplate;
import org.springframework.stereotype.Component;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

/**
 * Spring singleton whose only state is the injected URLs; each call builds its own transport,
 * template or HTTP client, so calls share nothing.
 */
@Component
public class SocialHelper {
    private static final Logger log = LoggerFactory.getLogger(SocialHelper.class);

    /**
     * Certificate endpoint the Google verifier reads public keys from to check token signatures;
     * it can be overridden through google.api.certs-url.
     */
    @Value("${google.api.certs-url:https://www.googleapis.com/oauth2/v1/certs}")
    private String googleCertsUrl;

    /**
     * Base Graph API URL returned by the FacebookTemplate subclass in sigInByFacebook, so requests
     * go to the configured address rather than the library's built-in one.
     */
    @Value("${facebook.api.url:https://graph.facebook.com/v2.5/}")
    private String facebookApiUrl;

    /**
     * LINE endpoint that checks an ID token against a channel id and answers with the token's
     * claims as JSON.
     */
    @Value("${line.api.verify-url:https://api.line.me/oauth2/v2.1/verify}")
    private String lineVerifyUrl;

    /**
     * Accepts a Google ID token only if its signature checks out and its audience is clientId,
     * then wraps the token payload in an AuthenticationModel.
     */
    public AuthenticationModel sigInByGoogle(String tokenId, String clientId) {
        GoogleIdToken googleIdToken;
        try {
            // A new trusted transport and verifier are built on every call, so no verifier
            // instance is reused between sign-ins.
            NetHttpTransport HTTP_TRANSPORT = GoogleNetHttpTransport.newTrustedTransport();
            GoogleIdTokenVerifier verifier = new GoogleIdTokenVerifier.Builder(
                    HTTP_TRANSPORT, new JacksonFactory())
                    .setAudience(Collections.singletonList(clientId))
                    .setPublicCertsEncodedUrl(googleCertsUrl)
                    .build();
            googleIdToken = verifier.verify(tokenId);
        } catch (Exception e) {
            // Any failure while building the transport or verifying, such as network or
            // malformed-token errors, is reported as the same bad-request error.
            throw new ApplicationException(APIStatus.BAD_REQUEST, "Invalid google token");
        }

        // GoogleIdTokenVerifier.verify returns null instead of throwing when a token fails its
        // signature, audience, issuer or expiry checks.
        if (googleIdToken == null) {
            throw new ApplicationException(APIStatus.BAD_REQUEST, "Invalid google token");
        }
        GoogleIdToken.Payload payload = googleIdToken.getPayload();

        return new AuthenticationModel(payload);
    }

    /**
     * Uses the Facebook access token to read its owner's own profile ("me") and wraps the reply in
     * an AuthenticationModel.
     */
    public AuthenticationModel sigInByFacebook(String tokenId) {
        Facebook facebook = new FacebookTemplate(tokenId) {
            @Override
            public String getBaseGraphApiUrl() {
                return facebookApiUrl;
            }
        };
        // Only these four profile fields are requested; the Facebook mapping methods below treat
        // email as optional.
        String[] fields = {"id", "first_name", "last_name", "email"};
        UserFbResponse res;
        try {
            res = facebook.fetchObject("me", UserFbResponse.class, fields);
        } catch (NotAuthorizedException e) {
            throw new ApplicationException(APIStatus.BAD_REQUEST, "Invalid facebook token");
        }

        if (res == null) {
            throw new ApplicationException(APIStatus.BAD_REQUEST, "Invalid facebook token");
        }

        return new AuthenticationModel(res);
    }

    /**
     * Posts the LINE ID token and channel id to the verify endpoint and copies email, name and
     * subject id from the JSON reply into a new AuthenticationModel.
     */
    public AuthenticationModel signInByLine(String tokenId, String clientId) {
        String urlToken = lineVerifyUrl;
        RestTemplate restTemplate = new RestTemplate();

        MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
        map.add("id_token", tokenId);
        map.add("client_id", clientId);

        HttpHeaders headers = new HttpHeaders();
        // The map is sent as an application/x-www-form-urlencoded body rather than as JSON.
        headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
        HttpEntity<MultiValueMap<String, Object>> httpEntity = new HttpEntity<>(map, headers);

        String email;
        String name;
        String lineId;

        try {
            // Email starts as the empty string, so it stays non-null when the reply's email is
            // empty.
            email = "";

            String res = restTemplate.postForObject(urlToken, httpEntity, String.class);
            // This JSONObject's getString throws JSONException for a missing key, so a reply
            // without email, name or sub ends in the catch below.
            JSONObject resTokenInfo = new JSONObject(res);

            if (resTokenInfo.getString("email") != null && !resTokenInfo.getString("email").isEmpty()) {
                email = resTokenInfo.getString("email");
            }
            name = resTokenInfo.getString("name");
            // The token's sub claim becomes the LINE id stored on the model.
            lineId = resTokenInfo.getString("sub");
        } catch (RestClientException | JSONException ex) {
            log.error(ex.getMessage());
            throw new ApplicationException(APIStatus.BAD_REQUEST, "Invalid LINE token");
        }

        // LINE supplies a single display name, which is put in firstName; lastName is left unset.
        AuthenticationModel model = new AuthenticationModel();
        model.setEmail(email);
        model.setFirstName(name);
        model.setLineId(lineId);
        return model;
    }

    /**
     * Builds an unsaved streamer from a Google sign-in; the email goes through Validator before it
     * is stored, and the name joins first and last names with a space, e.g. "Ann" and "Lee" give
     * "Ann Lee".
     */
    public Streamer mappingGoogleInfoWithStreamer(AuthenticationModel authenticationModel) {
        Streamer streamer = new Streamer();
        streamer.setGoogleId(authenticationModel.getGoogleId());
        Validator.validateEmail(authenticationModel.getEmail());
        streamer.setEmail(authenticationModel.getEmail());
        streamer.setStatus(AppStatus.ACTIVE);
        // New streamers from every provider start with PENDING approval.
        streamer.setApprovalStatus(ApprovalStatus.PENDING);
        streamer.setPriority(Priority.NORMAL);
        streamer.setName(authenticationModel.getFirstName() + " " + authenticationModel.getLastName());
        streamer.setPriority(Priority.NORMAL);
        return streamer;
    }

    /**
     * Same as the Google streamer mapping, except that approval status and priority are not set
     * for viewers.
     */
    public Viewer mappingGoogleInfoWithViewer(AuthenticationModel authenticationModel) {
        Viewer viewer = new Viewer();
        viewer.setGoogleId(authenticationModel.getGoogleId());
        Validator.validateEmail(authenticationModel.getEmail());
        viewer.setEmail(authenticationModel.getEmail());
        viewer.setStatus(AppStatus.ACTIVE);
        viewer.setName(authenticationModel.getFirstName() + " " + authenticationModel.getLastName());
        return viewer;
    }

    /**
     * Facebook email is optional: validation and assignment happen only for a non-blank email, so
     * a profile without one yields a streamer with no email.
     */
    public Streamer mappingFacebookInfoWithStreamer(AuthenticationModel authenticationModel) {
        Streamer streamer = new Streamer();
        streamer.setFacebookId(authenticationModel.getFacebookId());
        if (authenticationModel.getEmail() != null && !authenticationModel.getEmail().trim().isEmpty()) {
            Validator.validateEmail(authenticationModel.getEmail());
            streamer.setEmail(authenticationModel.getEmail());
        }

        streamer.setStatus(AppStatus.ACTIVE);
        streamer.setApprovalStatus(ApprovalStatus.PENDING);
        streamer.setName(authenticationModel.getFirstName() + " " + authenticationModel.getLastName());
        streamer.setPriority(Priority.NORMAL);
        return streamer;
    }

    /**
     * Viewer counterpart of the Facebook streamer mapping, with the same optional-email rule.
     */
    public Viewer mappingFacebookInfoWithViewer(AuthenticationModel authenticationModel) {
        Viewer viewer = new Viewer();
        viewer.setFacebookId(authenticationModel.getFacebookId());
        if (authenticationModel.getEmail() != null && !authenticationModel.getEmail().trim().isEmpty()) {
            Validator.validateEmail(authenticationModel.getEmail());
            viewer.setEmail(authenticationModel.getEmail());
        }
        viewer.setStatus(AppStatus.ACTIVE);
        viewer.setName(authenticationModel.getFirstName() + " " + authenticationModel.getLastName());
        return viewer;
    }

    /**
     * Builds an unsaved streamer from a LINE sign-in; the email, which may be the empty default
     * from signInByLine, is passed to validation unconditionally.
     */
    public Streamer mappingLineInfoWithStreamer(AuthenticationModel authenticationModel) {
        Streamer streamer = new Streamer();
        streamer.setLineId(authenticationModel.getLineId());
        Validator.validateEmail(authenticationModel.getEmail());
        streamer.setName(authenticationModel.getFirstName());
        streamer.setEmail(authenticationModel.getEmail());
        streamer.setStatus(AppStatus.ACTIVE);
        streamer.setPriority(Priority.NORMAL);
        streamer.setApprovalStatus(ApprovalStatus.PENDING);
        streamer.setName(Validator.replaceString(streamer.getEmail()));
        streamer.setPriority(Priority.NORMAL);
        return streamer;
    }

    /**
     * Viewer counterpart of the LINE streamer mapping, with the same unconditional email
     * validation.
     */
    public Viewer mappingLineInfoWithViewer(AuthenticationModel authenticationModel) {
        Viewer viewer = new Viewer();
        viewer.setLineId(authenticationModel.getLineId());
        Validator.validateEmail(authenticationModel.getEmail());
        viewer.setEmail(authenticationModel.getEmail());
        viewer.setName(authenticationModel.getFirstName());
        viewer.setStatus(AppStatus.ACTIVE);
        viewer.setName(Validator.replaceString(viewer.getEmail()));
        return viewer;
    }
}
