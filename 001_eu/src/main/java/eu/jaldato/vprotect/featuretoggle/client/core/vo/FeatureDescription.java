/*
 * Value wrapper for description text; of accepts any string, null included.
 */
package eu.jaldato.vprotect.featuretoggle.client.core.vo;

/** A toggle's description. */
public record FeatureDescription(String value) {
    public static FeatureDescription of(String value) {
        return new FeatureDescription(value);
    }
}
