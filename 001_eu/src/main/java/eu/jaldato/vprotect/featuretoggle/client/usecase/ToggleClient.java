/*
 * Resolves a toggle in two steps: it looks up the declaration first, then reads the server's map,
 * keyed by the id's string. A missing entry, a null map or a supplier that throws a
 * RuntimeException all fall back to the declared toggle unchanged.
 */
package eu.jaldato.vprotect.featuretoggle.client.usecase;

import eu.jaldato.vprotect.featuretoggle.client.core.vo.FeatureId;
import eu.jaldato.vprotect.featuretoggle.client.ports.FeatureToggleDefinitionsProvider;

import java.util.Map;
import java.util.Objects;
import java.util.function.Supplier;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Answers whether a feature is on: the value set on the server when there is one, else the
 * toggle's declared default. An id with no declaration is an error.
 */
public class ToggleClient {
    private static final Logger log = LogManager.getLogger(ToggleClient.class);

    private final FeatureToggleDefinitionsProvider definitions;
    /**
     * Called on every get, so each lookup asks again; nothing is cached here.
     */
    private final Supplier<Map<String, Boolean>> serverValues;

    public ToggleClient(FeatureToggleDefinitionsProvider definitions, Supplier<Map<String, Boolean>> serverValues) {
        this.definitions = Objects.requireNonNull(definitions);
        this.serverValues = Objects.requireNonNull(serverValues);
    }

    public FeatureToggle get(FeatureId featureId) {
        FeatureToggle toggle = definitions.get(featureId);
        if (toggle == null) {
            throw new IllegalArgumentException("Unknown feature toggle: " + featureId);
        }
        Map<String, Boolean> values;
        try {
            // A RuntimeException here is logged and the default returned, so a server that cannot
            // be read does not make the lookup fail; only the unknown-id check above throws.
            values = serverValues.get();
        } catch (RuntimeException e) {
            log.warn("Could not read feature toggles from the server, using defaults: {}", e.getMessage());
            return toggle;
        }
        Boolean value = values == null ? null : values.get(featureId.value());
        // For example, the map {"X": false} for toggle X declared ENABLED gives a disabled copy;
        // the declaration itself is not changed.
        return value == null ? toggle : toggle.withEnabled(value);
    }

    public boolean isEnabled(FeatureId featureId) {
        return get(featureId).isEnabled();
    }

    /**
     * An unknown id throws here too, through get.
     */
    public boolean isDisabled(FeatureId featureId) {
        return !isEnabled(featureId);
    }
}
