/*
 * Makes unmodifiable copies of DataShare collections in three forms: as models, as models built
 * from builders, or as builders made from models with toBuilder. In each method, a null or
 * SdkAutoConstructList input returns the shared DefaultSdkAutoConstructList instance, which keeps
 * not set apart from set to empty. Any other input, an empty one included, gets a fresh list.
 */
package software.amazon.awssdk.services.redshiftarcadiacoral.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class DataShareListCopier {
    static List<DataShare> copy(Collection<? extends DataShare> dataShareListParam) {
        List<DataShare> list;
        if (dataShareListParam != null && !(dataShareListParam instanceof SdkAutoConstructList)) {
            List<DataShare> modifiableList = new ArrayList<>();
            dataShareListParam.forEach(entry -> {
                // Only the references are copied, so the DataShare objects themselves are shared
                // with the input.
                modifiableList.add(entry);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<DataShare> copyFromBuilder(Collection<? extends DataShare.Builder> dataShareListParam) {
        List<DataShare> list;
        if (dataShareListParam != null && !(dataShareListParam instanceof SdkAutoConstructList)) {
            List<DataShare> modifiableList = new ArrayList<>();
            dataShareListParam.forEach(entry -> {
                // build() runs once per entry, so each returned model is a snapshot, and later
                // setter calls on those builders do not change it.
                DataShare member = entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<DataShare.Builder> copyToBuilder(Collection<? extends DataShare> dataShareListParam) {
        List<DataShare.Builder> list;
        if (dataShareListParam != null && !(dataShareListParam instanceof SdkAutoConstructList)) {
            List<DataShare.Builder> modifiableList = new ArrayList<>();
            dataShareListParam.forEach(entry -> {
                // toBuilder makes a new BuilderImpl for each model, so setters called on a
                // returned builder leave the source DataShare unchanged.
                DataShare.Builder member = entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
