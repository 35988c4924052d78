/*
 * Builds the AWS SDK's profile credentials provider, and names a profile only when ProfileName is
 * given; connectionParameters lists that one parameter.
 */
package com.amazon.athena.jdbc.authentication;

import com.amazon.athena.jdbc.configuration.ConnectionParameter;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import software.amazon.awssdk.auth.credentials.AwsCredentialsProvider;
import software.amazon.awssdk.auth.credentials.ProfileCredentialsProvider;

/** "ProfileCredentials": a profile of the shared credentials and config files (ProfileName, else the default). */
public class ProfileCredentialsProviderFactory implements CredentialsProviderFactory {
    public static final ConnectionParameter<String> PROFILE_NAME_PARAMETER = ConnectionParameter.<String>builder()
            .name("ProfileName").deprecatedAlias("AwsCredentialsProviderArguments").build();

    @Override
    public String name() {
        return "ProfileCredentials";
    }

    @Override
    public AwsCredentialsProvider create(Map<ConnectionParameter<?>, String> parameters) {
        ProfileCredentialsProvider.Builder builder = ProfileCredentialsProvider.builder();
        // When ProfileName is absent, the builder is left untouched, so the SDK picks its own
        // default profile (the AWS_PROFILE setting, else "default").
        PROFILE_NAME_PARAMETER.findValue(parameters).ifPresent(builder::profileName);
        return builder.build();
    }

    @Override
    public Collection<ConnectionParameter<?>> connectionParameters() {
        return Collections.singletonList(PROFILE_NAME_PARAMETER);
    }
}
