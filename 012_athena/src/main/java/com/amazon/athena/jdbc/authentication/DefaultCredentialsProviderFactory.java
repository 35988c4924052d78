/*
 * Hands back the AWS SDK's default credentials chain and ignores every connection parameter, so
 * none are registered.
 */
package com.amazon.athena.jdbc.authentication;

import com.amazon.athena.jdbc.configuration.ConnectionParameter;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import software.amazon.awssdk.auth.credentials.AwsCredentialsProvider;
import software.amazon.awssdk.auth.credentials.DefaultCredentialsProvider;

/** "DefaultChain": the AWS SDK's default chain (environment, system properties, profile, container, instance). */
public class DefaultCredentialsProviderFactory implements CredentialsProviderFactory {
    @Override
    public String name() {
        return "DefaultChain";
    }

    @Override
    public AwsCredentialsProvider create(Map<ConnectionParameter<?>, String> parameters) {
        // A new chain is built on each call, with no settings taken from the parameter map.
        return DefaultCredentialsProvider.builder().build();
    }

    @Override
    public Collection<ConnectionParameter<?>> connectionParameters() {
        return Collections.emptyList();
    }
}
