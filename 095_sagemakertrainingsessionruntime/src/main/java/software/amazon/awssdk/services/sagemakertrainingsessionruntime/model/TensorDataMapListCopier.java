/*
 * Makes deep-enough copies of a list of string-keyed TensorData maps, in three directions: model
 * to model, builder to model, and model to builder. All three share one shape: walk the outer
 * collection in iteration order, copy each inner map into an insertion-ordered map, then wrap both
 * levels as unmodifiable. A null or auto-construct outer collection comes back as the shared
 * auto-construct list. A null or auto-construct inner map comes back as the shared auto-construct
 * map, so the result never holds a null map.
 */
package software.amazon.awssdk.services.sagemakertrainingsessionruntime.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructMap;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;

final class TensorDataMapListCopier {
    /**
     * Copies the values by reference into new containers, so later changes to the caller's list or
     * maps do not show through. For example, input [{"a": t1}, null] yields [unmodifiable {"a":
     * t1}, auto-construct map].
     */
    static List<Map<String, TensorData>> copy(Collection<? extends Map<String, ? extends TensorData>> tensorDataMapListParam) {
        List<Map<String, TensorData>> list;
        // An incoming SdkAutoConstructList is handled the same as null, so the unset marker passes
        // through as the shared instance instead of being turned into a real empty list.
        if(tensorDataMapListParam != null && !(tensorDataMapListParam instanceof SdkAutoConstructList)) {
            List<Map<String, TensorData>> modifiableList = new ArrayList<>(tensorDataMapListParam.size());
            tensorDataMapListParam.forEach((entry) -> {
                Map<String, TensorData> map;
                // The inner check mirrors the outer one, so a null element in the list becomes the
                // auto-construct map rather than a null entry.
                if(entry != null && !(entry instanceof SdkAutoConstructMap)) {
                    Map<String, TensorData> modifiableMap = new LinkedHashMap<>(entry.size());
                    entry.forEach((key, value) -> {
                        // Keys and values are kept as given, including null values, and
                        // LinkedHashMap keeps the source map's iteration order.
                        modifiableMap.put(key, value);
                    });
                    map = Collections.unmodifiableMap(modifiableMap);
                } else {
                    map = DefaultSdkAutoConstructMap.getInstance();
                }
                modifiableList.add(map);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }

        return list;
    }

    /**
     * Turns each builder into a built TensorData at copy time, so later edits to those builders do
     * not change the returned list.
     */
    static List<Map<String, TensorData>> copyFromBuilder(Collection<? extends Map<String, ? extends TensorData.Builder>> tensorDataMapListParam) {
        List<Map<String, TensorData>> list;
        if(tensorDataMapListParam != null && !(tensorDataMapListParam instanceof SdkAutoConstructList)) {
            List<Map<String, TensorData>> modifiableList = new ArrayList<>(tensorDataMapListParam.size());
            tensorDataMapListParam.forEach((entry) -> {
                Map<String, TensorData> map;
                if(entry != null && !(entry instanceof SdkAutoConstructMap)) {
                    Map<String, TensorData> modifiableMap = new LinkedHashMap<>(entry.size());
                    entry.forEach((key, value) -> {
                        // A null builder stays a null value under its key instead of failing on
                        // build().
                        TensorData member = value == null ? null : (TensorData)value.build();
                        modifiableMap.put(key, member);
                    });
                    map = Collections.unmodifiableMap(modifiableMap);
                } else {
                    map = DefaultSdkAutoConstructMap.getInstance();
                }
                modifiableList.add(map);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }

        return list;
    }

    /**
     * Gives each model its own new builder from toBuilder(), so callers can edit the returned
     * builders without touching the source models.
     */
    static List<Map<String, TensorData.Builder>> copyToBuilder(Collection<? extends Map<String, ? extends TensorData>> tensorDataMapListParam) {
        List<Map<String, TensorData.Builder>> list;
        if(tensorDataMapListParam != null && !(tensorDataMapListParam instanceof SdkAutoConstructList)) {
            List<Map<String, TensorData.Builder>> modifiableList = new ArrayList<>(tensorDataMapListParam.size());
            tensorDataMapListParam.forEach((entry) -> {
                Map<String, TensorData.Builder> map;
                if(entry != null && !(entry instanceof SdkAutoConstructMap)) {
                    Map<String, TensorData.Builder> modifiableMap = new LinkedHashMap<>(entry.size());
                    entry.forEach((key, value) -> {
                        // A null model maps to a null builder, keeping the key present in the
                        // copied map.
                        TensorData.Builder member = value == null ? null : value.toBuilder();
                        modifiableMap.put(key, member);
                    });
                    map = Collections.unmodifiableMap(modifiableMap);
                } else {
                    map = DefaultSdkAutoConstructMap.getInstance();
                }
                modifiableList.add(map);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }

        return list;
    }
}
