package eu.jaldato.vprotect.featuretoggle.client.usecase;

import eu.jaldato.vprotect.featuretoggle.client.core.vo.FeatureId;

/** One feature toggle and its current value. */
public interface FeatureToggle {
    FeatureId getFeatureId();

    boolean isEnabled();

    default boolean isDisabled() {
        return !isEnabled();
    }

    /** The same toggle with the value set to enabled or disabled. */
    FeatureToggle withEnabled(boolean enabled);
}
