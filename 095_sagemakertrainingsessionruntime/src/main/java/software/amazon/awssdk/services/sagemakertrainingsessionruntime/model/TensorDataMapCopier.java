/*
 * Copies a string-keyed TensorData map in three ways: values as they are, values built from
 * builders, and values turned into builders. Each returns an unmodifiable LinkedHashMap copy that
 * keeps the source's iteration order, or the shared empty auto-construct map for null or
 * auto-construct input.
 */
package software.amazon.awssdk.services.sagemakertrainingsessionruntime.model;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructMap;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;

final class TensorDataMapCopier {
    static Map<String, TensorData> copy(Map<String, ? extends TensorData> tensorDataMapParam) {
        final Map<String, TensorData> tensorDataMap;

        // Treating an auto-construct map like null keeps "never set" apart from a caller's real
        // empty map, which is copied to a new empty map.
        if (tensorDataMapParam == null || tensorDataMapParam instanceof SdkAutoConstructMap) {

            tensorDataMap = DefaultSdkAutoConstructMap.getInstance();
        } else {
            // Keys and values, nulls included, are copied as references, so the TensorData
            // instances are shared rather than cloned.
            Map<String, TensorData> modifiableMap = new LinkedHashMap<>(tensorDataMapParam.size());
            tensorDataMapParam.forEach((key, value) -> {
                modifiableMap.put(key, value);
            });
            tensorDataMap = Collections.unmodifiableMap(modifiableMap);
        }

        return tensorDataMap;
    }

    static Map<String, TensorData> copyFromBuilder(Map<String, ? extends TensorData.Builder> tensorDataMapParam) {
        final Map<String, TensorData> tensorDataMap;

        if (tensorDataMapParam == null || tensorDataMapParam instanceof SdkAutoConstructMap) {

            tensorDataMap = DefaultSdkAutoConstructMap.getInstance();
        } else {
            Map<String, TensorData> modifiableMap = new LinkedHashMap<>(tensorDataMapParam.size());
            tensorDataMapParam.forEach((key, value) -> {
                // Each builder is built here, so later edits to it don't reach the copy, and a
                // null builder stays a null entry.
                TensorData member = value == null ? null : value.build();
                modifiableMap.put(key, member);
            });
            tensorDataMap = Collections.unmodifiableMap(modifiableMap);
        }

        return tensorDataMap;
    }

    static Map<String, TensorData.Builder> copyToBuilder(Map<String, ? extends TensorData> tensorDataMapParam) {
        final Map<String, TensorData.Builder> tensorDataMap;

        if (tensorDataMapParam == null || tensorDataMapParam instanceof SdkAutoConstructMap) {

            tensorDataMap = DefaultSdkAutoConstructMap.getInstance();
        } else {
            Map<String, TensorData.Builder> modifiableMap = new LinkedHashMap<>(tensorDataMapParam.size());
            tensorDataMapParam.forEach((key, value) -> {
                // toBuilder gives each value a fresh builder, so edits to the returned builders
                // leave the source TensorData unchanged.
                TensorData.Builder member = value == null ? null : value.toBuilder();
                modifiableMap.put(key, member);
            });
            tensorDataMap = Collections.unmodifiableMap(modifiableMap);
        }

        return tensorDataMap;
    }
}
