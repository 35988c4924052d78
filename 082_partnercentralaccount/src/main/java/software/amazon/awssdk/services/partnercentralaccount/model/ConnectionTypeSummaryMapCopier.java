/*
 * Converts maps of ConnectionTypeSummary between plain values and builders, and between
 * ConnectionType keys and string keys. Every method first checks for null or an
 * SdkAutoConstructMap and returns the shared DefaultSdkAutoConstructMap instance in that case.
 * Otherwise it walks the input once, puts each converted entry into a LinkedHashMap with the
 * input's size as capacity so the input's iteration order is kept, and returns that map wrapped as
 * unmodifiable. The methods are stateless and independent of each other.
 */
package software.amazon.awssdk.services.partnercentralaccount.model;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructMap;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;

final class ConnectionTypeSummaryMapCopier {
    static Map<String, ConnectionTypeSummary> copy(Map<String, ? extends ConnectionTypeSummary> connectionTypeSummaryMapParam) {
        final Map<String, ConnectionTypeSummary> map;
        // Passing a placeholder map through unchanged means an input that was never set comes out
        // as the placeholder, not as a separate empty copy. A null input is treated as unset.
        if (connectionTypeSummaryMapParam == null || connectionTypeSummaryMapParam instanceof SdkAutoConstructMap) {
            map = DefaultSdkAutoConstructMap.getInstance();
        } else {
            Map<String, ConnectionTypeSummary> modifiableMap = new LinkedHashMap<>(connectionTypeSummaryMapParam.size());
            connectionTypeSummaryMapParam.forEach((key, value) -> {
                // No per-value copy is made here. The returned map holds the caller's summary
                // objects and any null values exactly as given, while the map itself is detached
                // from the input.
                ConnectionTypeSummary member = value;
                modifiableMap.put(key, member);
            });
            map = Collections.unmodifiableMap(modifiableMap);
        }
        return map;
    }

    static Map<String, ConnectionTypeSummary> copyFromBuilder(
            Map<String, ? extends ConnectionTypeSummary.Builder> connectionTypeSummaryMapParam) {
        final Map<String, ConnectionTypeSummary> map;
        if (connectionTypeSummaryMapParam == null || connectionTypeSummaryMapParam instanceof SdkAutoConstructMap) {
            map = DefaultSdkAutoConstructMap.getInstance();
        } else {
            Map<String, ConnectionTypeSummary> modifiableMap = new LinkedHashMap<>(connectionTypeSummaryMapParam.size());
            connectionTypeSummaryMapParam.forEach((key, value) -> {
                // build() is called once per non-null builder at copy time, so the result is fixed
                // even if the input builders are changed afterwards. Null builders become null
                // values.
                ConnectionTypeSummary member = value == null ? null : value.build();
                modifiableMap.put(key, member);
            });
            map = Collections.unmodifiableMap(modifiableMap);
        }
        return map;
    }

    static Map<String, ConnectionTypeSummary.Builder> copyToBuilder(
            Map<String, ? extends ConnectionTypeSummary> connectionTypeSummaryMapParam) {
        final Map<String, ConnectionTypeSummary.Builder> map;
        if (connectionTypeSummaryMapParam == null || connectionTypeSummaryMapParam instanceof SdkAutoConstructMap) {
            map = DefaultSdkAutoConstructMap.getInstance();
        } else {
            Map<String, ConnectionTypeSummary.Builder> modifiableMap = new LinkedHashMap<>(connectionTypeSummaryMapParam.size());
            connectionTypeSummaryMapParam.forEach((key, value) -> {
                // Each non-null summary becomes a builder through its own toBuilder. The returned
                // map cannot be modified, but the builders inside it can still be changed.
                ConnectionTypeSummary.Builder member = value == null ? null : value.toBuilder();
                modifiableMap.put(key, member);
            });
            map = Collections.unmodifiableMap(modifiableMap);
        }
        return map;
    }

    static Map<String, ConnectionTypeSummary> copyEnumToString(
            Map<ConnectionType, ? extends ConnectionTypeSummary> connectionTypeSummaryMapParam) {
        final Map<String, ConnectionTypeSummary> map;
        if (connectionTypeSummaryMapParam == null || connectionTypeSummaryMapParam instanceof SdkAutoConstructMap) {
            map = DefaultSdkAutoConstructMap.getInstance();
        } else {
            Map<String, ConnectionTypeSummary> modifiableMap = new LinkedHashMap<>(connectionTypeSummaryMapParam.size());
            connectionTypeSummaryMapParam.forEach((key, value) -> {
                // A null ConnectionType key is stored as a null String key. Every other key is
                // stored as its toString() form.
                String result = key == null ? null : key.toString();
                modifiableMap.put(result, value);
            });
            map = Collections.unmodifiableMap(modifiableMap);
        }
        return map;
    }

    static Map<ConnectionType, ConnectionTypeSummary> copyStringToEnum(
            Map<String, ? extends ConnectionTypeSummary> connectionTypeSummaryMapParam) {
        final Map<ConnectionType, ConnectionTypeSummary> map;
        if (connectionTypeSummaryMapParam == null || connectionTypeSummaryMapParam instanceof SdkAutoConstructMap) {
            map = DefaultSdkAutoConstructMap.getInstance();
        } else {
            Map<ConnectionType, ConnectionTypeSummary> modifiableMap = new LinkedHashMap<>(connectionTypeSummaryMapParam.size());
            connectionTypeSummaryMapParam.forEach((key, value) -> {
                // Entries whose key fromValue resolves to UNKNOWN_TO_SDK_VERSION are skipped. For
                // example, a two-entry input where one key is unrecognized returns a map with only
                // the recognized entry.
                ConnectionType result = ConnectionType.fromValue(key);
                if (result != ConnectionType.UNKNOWN_TO_SDK_VERSION) {
                    modifiableMap.put(result, value);
                }
            });
            // Because of this wrapping, calling put on the returned map throws
            // UnsupportedOperationException.
            map = Collections.unmodifiableMap(modifiableMap);
        }
        return map;
    }
}
