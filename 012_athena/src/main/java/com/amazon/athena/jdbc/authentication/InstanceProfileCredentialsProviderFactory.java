/*
 * Hands back the SDK's instance-profile provider, which reads the instance role's credentials from
 * instance metadata. It ignores every connection parameter and registers none.
 */
package com.amazon.athena.jdbc.authentication;

import com.amazon.athena.jdbc.configuration.ConnectionParameter;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import software.amazon.awssdk.auth.credentials.AwsCredentialsProvider;
import software.amazon.awssdk.auth.credentials.InstanceProfileCredentialsProvider;

/** "InstanceProfile": the credentials of the EC2 instance's role, from the instance metadata service. */
public class InstanceProfileCredentialsProviderFactory implements CredentialsProviderFactory {
    @Override
    public String name() {
        return "InstanceProfile";
    }

    @Override
    public AwsCredentialsProvider create(Map<ConnectionParameter<?>, String> parameters) {
        // Built with SDK defaults; the map is not consulted.
        return InstanceProfileCredentialsProvider.builder().build();
    }

    @Override
    public Collection<ConnectionParameter<?>> connectionParameters() {
        return Collections.emptyList();
    }
}
