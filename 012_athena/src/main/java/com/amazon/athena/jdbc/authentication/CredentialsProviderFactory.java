package com.amazon.athena.jdbc.authentication;

import com.amazon.athena.jdbc.configuration.ConnectionParameter;

import java.util.Collection;
import java.util.Map;

import software.amazon.awssdk.auth.credentials.AwsCredentialsProvider;

/**
 * Makes the credentials provider named by the CredentialsProvider connection parameter. The
 * driver registers one factory per provider; its connection parameters become known to the URL
 * parser.
 */
public interface CredentialsProviderFactory {
    /** The name given in the CredentialsProvider parameter (matched without regard to case). */
    String name();

    /** @throws IllegalArgumentException when a parameter the provider needs is missing or wrong */
    AwsCredentialsProvider create(Map<ConnectionParameter<?>, String> parameters);

    /** The connection parameters the provider reads. */
    Collection<ConnectionParameter<?>> connectionParameters();
}
