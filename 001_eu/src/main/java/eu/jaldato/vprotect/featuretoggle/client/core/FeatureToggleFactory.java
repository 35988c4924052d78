package eu.jaldato.vprotect.featuretoggle.client.core;

/** Builders for the kinds of feature toggle. */
public final class FeatureToggleFactory {
    private FeatureToggleFactory() {
    }

    public static EnableDisableFeatureToggle.EnableDisableFeatureToggleBuilder enableDisableBuilder() {
        return EnableDisableFeatureToggle.builder();
    }
}
