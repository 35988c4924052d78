/*
 * Describes one named connection parameter: its primary name, extra and deprecated aliases, an
 * optional default, a secret flag and an optional converter from the raw string. Callers match
 * user keys against the names case-insensitively through findPreferredKey and isDeprecated.
 * findValue then reads a map keyed by parameter objects, returning the converted value or the
 * default.
 */
package com.amazon.athena.jdbc.configuration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;

import lombok.Builder;
import lombok.NonNull;
import lombok.Singular;

public class ConnectionParameter<ValueType> {
    private final String name;
    /**
     * Primary name first, then aliases, then deprecated aliases; this order sets matching priority
     * in findPreferredKey.
     */
    private final List<String> allNames;
    private final Set<String> deprecatedAliases;
    private final ValueType defaultValue;
    private final boolean isSecret;
    private final Function<String, ValueType> valueConverter;

    public ConnectionParameter(String name) {
        this(name, Collections.emptySet(), Collections.emptySet());
    }

    public ConnectionParameter(String name, Set<String> aliases, Set<String> deprecatedAliases) {
        this(name, aliases, deprecatedAliases, null, false, null);
    }

    /**
     * Lombok generates a builder from this constructor; a null isSecret becomes false, and a name
     * present in both alias sets appears twice in allNames.
     */
    @Builder
    private ConnectionParameter(@NonNull String name, @Singular("alias") Set<String> aliases, @Singular("deprecatedAlias") Set<String> deprecatedAliases, ValueType defaultValue, Boolean isSecret, Function<String, ValueType> valueConverter) {
        this.name = name;
        this.deprecatedAliases = deprecatedAliases;
        this.defaultValue = defaultValue;
        this.isSecret = isSecret != null ? isSecret : false;
        this.valueConverter = valueConverter;
        allNames = new ArrayList<>();
        allNames.add(name);
        allNames.addAll(aliases);
        allNames.addAll(deprecatedAliases);
    }

    public String name() {
        return name;
    }

    public Collection<String> allNames() {
        return allNames;
    }

    public boolean isDeprecated(String parameterName) {
        return isDeprecated(parameterName, true);
    }

    public boolean isSecret() {
        return isSecret;
    }

    /**
     * The case-insensitive path scans every deprecated alias linearly, since the set itself only
     * matches exact case.
     */
    public boolean isDeprecated(String parameterName, boolean caseSensitive) {
        if (caseSensitive) {
            return deprecatedAliases.contains(parameterName);
        } else {
            for (String deprecatedAlias : deprecatedAliases) {
                if (deprecatedAlias.equalsIgnoreCase(parameterName)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Returns the key of the given parameters that matches, ignoring case,
     * the first of this parameter's names (name, aliases, then deprecated aliases).
     */
    public Optional<String> findPreferredKey(Map<String, String> parameters) {
        // Names drive the outer loop so name priority beats map order: with name "Workgroup" and
        // alias "wg", and keys {"WG", "workgroup"}, the result is "workgroup".
        for (String name : allNames) {
            for (String key : parameters.keySet()) {
                if (name.equalsIgnoreCase(key)) {
                    return Optional.of(key);
                }
            }
        }
        return Optional.empty();
    }

    public Optional<ValueType> findValue(Map<ConnectionParameter<?>, String> parameters) {
        // The map is keyed by this parameter object itself, not by any of its names.
        String rawValue = parameters.get(this);

        if(rawValue == null) {
            // An absent entry yields the default, or empty when no default was set.
            return Optional.ofNullable(defaultValue);
        } else {
            if(valueConverter != null) {
                return Optional.ofNullable(valueConverter.apply(rawValue));
            } else {
                // Without a converter the raw string is returned unchanged under an unchecked
                // cast.
                return Optional.ofNullable((ValueType) rawValue);
            }
        }

    }
}
