/*
 * Reads the credentials and changes them and the HTTP transport only when app.firebase.url is
 * non-empty. It then reuses an app that is already registered, or initializes one. Building the
 * bean a second time therefore does not fail on a duplicate app.
 */
package com.live.config;

import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.auth.oauth2.GoogleCredentials;
import com.google.auth.oauth2.UserCredentials;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.ClassPathResource;

/**
 * The FirebaseMessaging of FireBaseMessageService, from the credentials file on the classpath named
 * by app.firebase.configFile. When app.firebase.url is set, the messaging requests that the SDK
 * addresses to FCM go to that base URL instead, and user credentials take their access tokens from
 * its /token endpoint.
 */
@Configuration
public class FirebaseConfig {
    /**
     * Prefix tested against each outgoing URL; only URLs that start with it are redirected.
     */
    private static final String FCM_HOST = "https://fcm.googleapis.com";

    /**
     * The ':' default makes app.firebase.url optional; when it is absent the value is an empty
     * string.
     */
    @Bean
    public FirebaseMessaging firebaseMessaging(@Value("${app.firebase.configFile}") String configFile,
                                               @Value("${app.google.projectId}") String projectId,
                                               @Value("${app.firebase.url:}") String fcmUrl) throws IOException {
        // The stream is closed as soon as the credentials are parsed.
        try (InputStream in = new ClassPathResource(configFile).getInputStream()) {
            GoogleCredentials credentials = GoogleCredentials.fromStream(in);
            // Only user credentials are changed; other credential types keep their own token
            // endpoint.
            if (!fcmUrl.isEmpty() && credentials instanceof UserCredentials) {
                credentials = ((UserCredentials) credentials).toBuilder().setTokenServerUri(URI.create(fcmUrl + "/token")).build();
            }
            FirebaseOptions.Builder options = FirebaseOptions.builder()
                    .setCredentials(credentials)
                    .setProjectId(projectId);
            if (!fcmUrl.isEmpty()) {
                options.setHttpTransport(new NetHttpTransport.Builder().setConnectionFactory(url ->
                        (HttpURLConnection) (url.toString().startsWith(FCM_HOST)
                                ? new URL(fcmUrl + url.toString().substring(FCM_HOST.length())) : url).openConnection()).build());
            }
            // When any app is already registered, the default app is reused as it is, with
            // whatever options it was first given.
            FirebaseApp app = FirebaseApp.getApps().isEmpty() ? FirebaseApp.initializeApp(options.build()) : FirebaseApp.getInstance();
            return FirebaseMessaging.getInstance(app);
        }
    }
}
