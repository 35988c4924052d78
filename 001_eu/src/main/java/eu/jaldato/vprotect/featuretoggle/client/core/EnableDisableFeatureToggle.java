/*
 * An immutable two-state toggle in which value, once set, overrides defaultValue. Changes produce
 * copies through toBuilder, so an instance already handed out keeps its state.
 */
package eu.jaldato.vprotect.featuretoggle.client.core;

import eu.jaldato.vprotect.featuretoggle.client.core.vo.FeatureDescription;
import eu.jaldato.vprotect.featuretoggle.client.core.vo.FeatureId;
import eu.jaldato.vprotect.featuretoggle.client.core.vo.FeatureName;
import eu.jaldato.vprotect.featuretoggle.client.core.vo.FeatureSettings;
import eu.jaldato.vprotect.featuretoggle.client.usecase.FeatureToggle;

import lombok.Builder;
import lombok.Getter;

/** A toggle that is either enabled or disabled. */
@Getter
@Builder(toBuilder = true)
public class EnableDisableFeatureToggle implements FeatureToggle {

    public enum Types {
        ENABLED, DISABLED
    }

    private final FeatureId featureId;
    private final FeatureName featureName;
    private final FeatureDescription featureDescription;
    private final FeatureSettings settings;
    private final Types defaultValue;
    private final Types value;

    @Override
    public boolean isEnabled() {
        // When both are null the toggle counts as disabled; value null with defaultValue ENABLED
        // gives true.
        return (value != null ? value : defaultValue) == Types.ENABLED;
    }

    @Override
    public FeatureToggle withEnabled(boolean enabled) {
        // The copy keeps id, name, description, settings and default, and replaces only value.
        return toBuilder().value(enabled ? Types.ENABLED : Types.DISABLED).build();
    }
}
