/*
 * Splits a connection URL into values for the known connection parameters. matchingProtocol
 * decides whether the URL belongs to this parser, trying the main protocol first and then the
 * deprecated ones. parseUrl requires "//" after the protocol, takes the text before the first
 * semicolon as the host and reads each later segment as Name=Value. Defaults are copied in first
 * and URL entries replace them regardless of case. Each parameter then picks its key from the
 * merged map through findPreferredKey.
 */
package com.amazon.athena.jdbc.configuration;

import com.amazon.athena.logging.AthenaLogger;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * Parses connection URLs of the form {@code PROTOCOL://[host[:port]][;Name=Value]...}. Values from
 * the URL win over the connection properties; names match the parameters' names and aliases
 * without regard to case.
 */
public class UrlParser {
    private static final AthenaLogger logger = AthenaLogger.of(UrlParser.class);

    private final String protocol;
    private final Set<String> deprecatedProtocols;
    private final Collection<ConnectionParameter<?>> connectionParameters;

    public UrlParser(String protocol, Set<String> deprecatedProtocols, Collection<ConnectionParameter<?>> connectionParameters) {
        this.protocol = protocol;
        this.deprecatedProtocols = deprecatedProtocols;
        this.connectionParameters = connectionParameters;
    }

    public boolean isMatchingUrl(String url) {
        return matchingProtocol(url).isPresent();
    }

    private Optional<String> matchingProtocol(String url) {
        if (url == null) {
            return Optional.empty();
        }
        // The colon is part of the test, so a protocol "p" does not claim a URL that starts with
        // "pq:".
        if (url.startsWith(protocol + ":")) {
            return Optional.of(protocol);
        }
        // When several deprecated protocols match, the set's iteration order decides which one is
        // returned.
        return deprecatedProtocols.stream().filter(p -> url.startsWith(p + ":")).findFirst();
    }

    /**
     * Empty when the URL is not for this driver.
     *
     * @throws IllegalArgumentException when the URL is for this driver but malformed
     */
    public Optional<Map<ConnectionParameter<?>, String>> parseUrl(String url, Map<String, String> defaults) {
        Optional<String> matched = matchingProtocol(url);
        if (!matched.isPresent()) {
            return Optional.empty();
        }
        if (matched.get().equals(protocol) && deprecatedProtocols.contains(matched.get())) {
            logger.warn("The {} protocol is deprecated", matched.get());
        }
        // Skips the protocol and its colon; what remains must start with "//".
        String rest = url.substring(matched.get().length() + 1);
        if (!rest.startsWith("//")) {
            throw new IllegalArgumentException(String.format("Malformed connection URL, expected \"%s://\"", matched.get()));
        }
        rest = rest.substring(2);

        // Insertion order is kept, so defaults come first and URL segments follow in the order
        // written.
        Map<String, String> given = new LinkedHashMap<>();
        if (defaults != null) {
            defaults.forEach((key, value) -> given.put(String.valueOf(key), String.valueOf(value)));
        }
        String[] parts = rest.split(";");
        if (!parts[0].trim().isEmpty()) {
            given.put(ConnectionParameters.HOST.name(), parts[0].trim());
        }
        for (int i = 1; i < parts.length; i++) {
            String part = parts[i];
            if (part.trim().isEmpty()) {
                continue;
            }
            int eq = part.indexOf('=');
            // -1 means there is no '=' and 0 means an empty name; both throw. Only the first '='
            // splits, so "A=b=c" stores "b=c", and values are kept untrimmed.
            if (eq <= 0) {
                throw new IllegalArgumentException(String.format("Malformed connection URL, \"%s\" is not Name=Value", part));
            }
            String name = part.substring(0, eq).trim();
            // An earlier key that differs only in case is replaced
            given.keySet().removeIf(key -> key.equalsIgnoreCase(name));
            // Later segments win: "x=1;X=2" leaves only the key "X" with value "2".
            given.put(name, part.substring(eq + 1));
        }

        Map<ConnectionParameter<?>, String> parameters = new HashMap<>();
        for (ConnectionParameter<?> parameter : connectionParameters) {
            parameter.findPreferredKey(given).ifPresent(key -> {
                if (parameter.isDeprecated(key, false)) {
                    logger.warn("The connection parameter name \"{}\" is deprecated, use \"{}\"", key, parameter.name());
                }
                parameters.put(parameter, given.get(key));
            });
        }
        return Optional.of(parameters);
    }
}
