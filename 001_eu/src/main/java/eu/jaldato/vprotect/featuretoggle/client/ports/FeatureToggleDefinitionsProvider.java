package eu.jaldato.vprotect.featuretoggle.client.ports;

import eu.jaldato.vprotect.featuretoggle.client.core.vo.FeatureId;
import eu.jaldato.vprotect.featuretoggle.client.usecase.FeatureToggle;

/** Where the declared toggles and their defaults come from. */
public interface FeatureToggleDefinitionsProvider {
    FeatureToggle get(FeatureId featureId);
}
