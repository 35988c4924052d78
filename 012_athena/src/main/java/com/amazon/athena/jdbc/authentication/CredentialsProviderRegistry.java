/*
 * Keeps credentials provider factories by name and creates providers through them. register stores
 * each factory under its exact name and also maps the lowercased name to that exact name. A
 * user-supplied name therefore goes through normalizeName first, and its result is what create
 * needs, because create looks up the exact name only.
 */
package com.amazon.athena.jdbc.authentication;

import com.amazon.athena.jdbc.configuration.ConnectionParameter;
import com.amazon.athena.logging.AthenaLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import software.amazon.awssdk.auth.credentials.AwsCredentialsProvider;

public class CredentialsProviderRegistry {
    private static final AthenaLogger logger = AthenaLogger.of(CredentialsProviderRegistry.class);
    private final Map<String, CredentialsProviderFactory> credentialsProviderFactories;
    private final Map<String, String> credentialsProviderNames = new HashMap<>();

    public CredentialsProviderRegistry() {
        this.credentialsProviderFactories = new HashMap<>();
    }

    public void register(CredentialsProviderFactory factory) {
        String lowerCaseName = factory.name().toLowerCase();
        // Names differing only in case count as duplicates here; the lowercase mapping is pointed
        // at the new factory's exact spelling.
        if (credentialsProviderNames.containsKey(lowerCaseName)) {
            logger.warn("Replacing credentials provider factory for credentials provider \"{}\"", factory.name());
        }
        credentialsProviderNames.put(lowerCaseName, factory.name());
        credentialsProviderFactories.put(factory.name(), factory);
    }

    public Optional<String> normalizeName(String name) {
        return Optional.ofNullable(this.credentialsProviderNames.get(name.toLowerCase()));
    }

    public Optional<AwsCredentialsProvider> create(String name, Map<ConnectionParameter<?>, String> parameters) {
        // Empty when no factory is registered under exactly this name; otherwise the factory
        // builds a new provider on each call.
        return Optional.ofNullable(credentialsProviderFactories.get(name)).map(factory -> factory.create(parameters));
    }
}
