/*
 * Builds a fixed AWS SDK credentials provider from the access key in User and the secret key in
 * Password, and adds a session token when SessionToken is given. name and connectionParameters
 * tell the driver how to select this factory and which parameters it reads.
 */
package com.amazon.athena.jdbc.authentication;

import static com.amazon.athena.jdbc.configuration.ConnectionParameters.PASSWORD_PARAMETER;
import static com.amazon.athena.jdbc.configuration.ConnectionParameters.USER_PARAMETER;

import com.amazon.athena.jdbc.configuration.ConnectionParameter;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Optional;

import software.amazon.awssdk.auth.credentials.AwsBasicCredentials;
import software.amazon.awssdk.auth.credentials.AwsCredentialsProvider;
import software.amazon.awssdk.auth.credentials.AwsSessionCredentials;
import software.amazon.awssdk.auth.credentials.StaticCredentialsProvider;

/** "Static": the access key in User and Password, with a session token in SessionToken if given. */
public class StaticCredentialsProviderFactory implements CredentialsProviderFactory {
    public static final ConnectionParameter<String> SESSION_TOKEN_PARAMETER = ConnectionParameter.<String>builder()
            .name("SessionToken").isSecret(true).build();

    @Override
    public String name() {
        return "Static";
    }

    @Override
    public AwsCredentialsProvider create(Map<ConnectionParameter<?>, String> parameters) {
        Optional<String> accessKeyId = USER_PARAMETER.findValue(parameters);
        Optional<String> secretAccessKey = PASSWORD_PARAMETER.findValue(parameters);
        // Both values must be present. Whichever one is missing, the message names both parameters
        // and this provider.
        if (!accessKeyId.isPresent() || !secretAccessKey.isPresent()) {
            throw new IllegalArgumentException(String.format("The %s and %s parameters must be specified when using the %s credentials provider",
                    USER_PARAMETER.name(), PASSWORD_PARAMETER.name(), name()));
        }
        Optional<String> sessionToken = SESSION_TOKEN_PARAMETER.findValue(parameters);
        // With a token, the result is temporary session credentials; without one, it is long-term
        // basic credentials. The provider returns this same object on every call and never
        // refreshes it.
        return StaticCredentialsProvider.create(sessionToken.isPresent()
                ? AwsSessionCredentials.create(accessKeyId.get(), secretAccessKey.get(), sessionToken.get())
                : AwsBasicCredentials.create(accessKeyId.get(), secretAccessKey.get()));
    }

    @Override
    public Collection<ConnectionParameter<?>> connectionParameters() {
        return Arrays.asList(USER_PARAMETER, PASSWORD_PARAMETER, SESSION_TOKEN_PARAMETER);
    }
}
