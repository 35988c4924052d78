package eu.jaldato.vprotect.featuretoggle.client.core.vo;

/** The id a feature toggle is registered and looked up under. */
public record FeatureId(String value) {
    public static FeatureId create(String value) {
        return new FeatureId(value);
    }

    @Override
    public String toString() {
        return value;
    }
}
