/*
 * Resolves license-controlled feature limits for the extension's mapping and transformer kinds
 * from the platform license information.
 */
package app.licensing;

import com.hivemq.platform.sdk.api.services.licensing.PlatformLicenseInformation;

import org.jetbrains.annotations.NotNull;

public final class FeatureGates {

    public enum Feature {

        /**
         * Each constant pairs a license feature-gate key with the value used when the license does
         * not set it: 1 for the mapping kinds, 0 for the transformer kinds.
         */
        MQTT_TO_KINESIS_MAPPINGS("9a5d825e3c1681ada760a6a30a9a03c8", 1),
        KINESIS_TO_MQTT_MAPPINGS("eb8f348071e6029dbf8b108e837740c8", 1),
        MQTT_TO_KINESIS_TRANSFORMERS("ba7f6d025cce1d6227102b4ab8db3e2b", 0),
        KINESIS_TO_MQTT_TRANSFORMERS("16e94807a832bdb4da43bbd67884101a", 0);

        private final @NotNull String key;
        private final long defaultValue;

        Feature(final @NotNull String key, final long defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }

        /**
         * Reads the long value for this key from the license's extension feature gates and falls
         * back to the default when the key is absent.
         */
        public long resolve(final @NotNull PlatformLicenseInformation information) {
            return information.getExtensionFeatureGates().getLongOrDefault(key, defaultValue);
        }

    }

}
