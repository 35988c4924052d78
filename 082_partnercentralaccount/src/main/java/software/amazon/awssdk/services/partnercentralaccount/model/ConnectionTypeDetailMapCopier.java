/*
 * Converts maps of ConnectionTypeDetail between the forms the model uses: plain values or
 * builders, and enum keys or string keys. Each method follows the same path. A null or
 * SdkAutoConstructMap input returns the shared DefaultSdkAutoConstructMap instance. Any other
 * input is copied entry by entry into a LinkedHashMap sized to the input, which keeps its
 * iteration order, and the copy is wrapped as unmodifiable. The methods share no state, so they
 * can be called in any order.
 */
package software.amazon.awssdk.services.partnercentralaccount.model;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructMap;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;

final class ConnectionTypeDetailMapCopier {
    static Map<String, ConnectionTypeDetail> copy(Map<String, ? extends ConnectionTypeDetail> connectionTypeDetailMapParam) {
        final Map<String, ConnectionTypeDetail> map;
        // An input that is already the auto-construct placeholder stays the placeholder rather
        // than becoming an ordinary copy. Null input is handled the same way.
        if (connectionTypeDetailMapParam == null || connectionTypeDetailMapParam instanceof SdkAutoConstructMap) {
            map = DefaultSdkAutoConstructMap.getInstance();
        } else {
            Map<String, ConnectionTypeDetail> modifiableMap = new LinkedHashMap<>(connectionTypeDetailMapParam.size());
            connectionTypeDetailMapParam.forEach((key, value) -> {
                // Values are stored as the same instances, nulls included. Only the map is new, so
                // later changes to the caller's map do not reach the result.
                ConnectionTypeDetail member = value;
                modifiableMap.put(key, member);
            });
            map = Collections.unmodifiableMap(modifiableMap);
        }
        return map;
    }

    static Map<String, ConnectionTypeDetail> copyFromBuilder(Map<String, ? extends ConnectionTypeDetail.Builder> connectionTypeDetailMapParam) {
        final Map<String, ConnectionTypeDetail> map;
        if (connectionTypeDetailMapParam == null || connectionTypeDetailMapParam instanceof SdkAutoConstructMap) {
            map = DefaultSdkAutoConstructMap.getInstance();
        } else {
            Map<String, ConnectionTypeDetail> modifiableMap = new LinkedHashMap<>(connectionTypeDetailMapParam.size());
            connectionTypeDetailMapParam.forEach((key, value) -> {
                // Each builder is built once, here. Later changes to a builder in the input
                // therefore do not affect the returned details, and a null builder stays a null
                // value.
                ConnectionTypeDetail member = value == null ? null : value.build();
                modifiableMap.put(key, member);
            });
            map = Collections.unmodifiableMap(modifiableMap);
        }
        return map;
    }

    static Map<String, ConnectionTypeDetail.Builder> copyToBuilder(Map<String, ? extends ConnectionTypeDetail> connectionTypeDetailMapParam) {
        final Map<String, ConnectionTypeDetail.Builder> map;
        if (connectionTypeDetailMapParam == null || connectionTypeDetailMapParam instanceof SdkAutoConstructMap) {
            map = DefaultSdkAutoConstructMap.getInstance();
        } else {
            Map<String, ConnectionTypeDetail.Builder> modifiableMap = new LinkedHashMap<>(connectionTypeDetailMapParam.size());
            connectionTypeDetailMapParam.forEach((key, value) -> {
                // toBuilder returns a fresh BuilderImpl for each entry, so editing a returned
                // builder never changes the stored ConnectionTypeDetail.
                ConnectionTypeDetail.Builder member = value == null ? null : value.toBuilder();
                modifiableMap.put(key, member);
            });
            map = Collections.unmodifiableMap(modifiableMap);
        }
        return map;
    }

    static Map<String, ConnectionTypeDetail> copyEnumToString(Map<ConnectionType, ? extends ConnectionTypeDetail> connectionTypeDetailMapParam) {
        final Map<String, ConnectionTypeDetail> map;
        if (connectionTypeDetailMapParam == null || connectionTypeDetailMapParam instanceof SdkAutoConstructMap) {
            map = DefaultSdkAutoConstructMap.getInstance();
        } else {
            Map<String, ConnectionTypeDetail> modifiableMap = new LinkedHashMap<>(connectionTypeDetailMapParam.size());
            connectionTypeDetailMapParam.forEach((key, value) -> {
                // A null enum key becomes a null string key, which LinkedHashMap accepts.
                String result = key == null ? null : key.toString();
                modifiableMap.put(result, value);
            });
            map = Collections.unmodifiableMap(modifiableMap);
        }
        return map;
    }

    static Map<ConnectionType, ConnectionTypeDetail> copyStringToEnum(
            Map<String, ? extends ConnectionTypeDetail> connectionTypeDetailMapParam) {
        final Map<ConnectionType, ConnectionTypeDetail> map;
        if (connectionTypeDetailMapParam == null || connectionTypeDetailMapParam instanceof SdkAutoConstructMap) {
            map = DefaultSdkAutoConstructMap.getInstance();
        } else {
            Map<ConnectionType, ConnectionTypeDetail> modifiableMap = new LinkedHashMap<>(connectionTypeDetailMapParam.size());
            connectionTypeDetailMapParam.forEach((key, value) -> {
                // Keys that fromValue maps to UNKNOWN_TO_SDK_VERSION are dropped. For example, an
                // input with one recognized key and one unrecognized key gives a one-entry map.
                ConnectionType result = ConnectionType.fromValue(key);
                if (result != ConnectionType.UNKNOWN_TO_SDK_VERSION) {
                    modifiableMap.put(result, value);
                }
            });
            map = Collections.unmodifiableMap(modifiableMap);
        }
        return map;
    }
}
