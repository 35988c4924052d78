package software.amazon.awssdk.services.healthlake.model;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructMap;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;

/**
 * Copies the profile mapping for the model builders; null or the placeholder gives the placeholder.
 */
final class ProfileMappingCopier {
    static Map<String, String> copy(Map<String, String> param) {
        if (param == null || param instanceof SdkAutoConstructMap) {
            return DefaultSdkAutoConstructMap.getInstance();
        }
        return Collections.unmodifiableMap(new LinkedHashMap<>(param));
    }
}
