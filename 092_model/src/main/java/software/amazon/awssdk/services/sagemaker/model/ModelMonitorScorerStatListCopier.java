/*
 * Copies collections of ModelMonitorScorerStat into new unmodifiable lists, in three forms:
 * objects to objects, builders to built objects, and objects to fresh builders. All three methods
 * follow the same path: a null input or an SdkAutoConstructList input returns the shared
 * DefaultSdkAutoConstructList instance, while any other input is copied element by element in
 * iteration order. Null elements stay in place as nulls.
 */
package software.amazon.awssdk.services.sagemaker.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class ModelMonitorScorerStatListCopier {
    static List<ModelMonitorScorerStat> copy(Collection<? extends ModelMonitorScorerStat> modelMonitorScorerStatListParam) {
        List<ModelMonitorScorerStat> list;
        // Passing the marker through keeps an unset list distinct from a set empty one: a null
        // input returns the shared instance, while an empty ArrayList becomes a new empty
        // unmodifiable list.
        if (modelMonitorScorerStatListParam != null && !(modelMonitorScorerStatListParam instanceof SdkAutoConstructList)) {
            List<ModelMonitorScorerStat> modifiableList = new ArrayList<>(modelMonitorScorerStatListParam.size());
            // The copy is shallow: the list is new, but each element is the same stat object as in
            // the input.
            modelMonitorScorerStatListParam.forEach(entry -> modifiableList.add(entry));
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<ModelMonitorScorerStat> copyFromBuilder(
            Collection<? extends ModelMonitorScorerStat.Builder> modelMonitorScorerStatListParam) {
        List<ModelMonitorScorerStat> list;
        if (modelMonitorScorerStatListParam != null && !(modelMonitorScorerStatListParam instanceof SdkAutoConstructList)) {
            List<ModelMonitorScorerStat> modifiableList = new ArrayList<>(modelMonitorScorerStatListParam.size());
            modelMonitorScorerStatListParam.forEach(entry -> {
                // Each non-null builder is built once at this point, so later changes to that
                // builder do not reach the returned list.
                ModelMonitorScorerStat member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<ModelMonitorScorerStat.Builder> copyToBuilder(Collection<? extends ModelMonitorScorerStat> modelMonitorScorerStatListParam) {
        List<ModelMonitorScorerStat.Builder> list;
        if (modelMonitorScorerStatListParam != null && !(modelMonitorScorerStatListParam instanceof SdkAutoConstructList)) {
            List<ModelMonitorScorerStat.Builder> modifiableList = new ArrayList<>(modelMonitorScorerStatListParam.size());
            modelMonitorScorerStatListParam.forEach(entry -> {
                // toBuilder copies the stat's fields into a new builder, so changes to the
                // returned builders leave the source stats unchanged.
                ModelMonitorScorerStat.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
