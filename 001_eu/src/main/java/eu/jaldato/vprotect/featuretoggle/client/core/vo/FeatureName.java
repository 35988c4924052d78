/*
 * Value wrapper for the name; of performs no validation.
 */
package eu.jaldato.vprotect.featuretoggle.client.core.vo;

/** A toggle's display name. */
public record FeatureName(String value) {
    public static FeatureName of(String value) {
        return new FeatureName(value);
    }
}
