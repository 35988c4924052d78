/*
 * Copies lists of storage lens metrics categories, either as plain strings or converting between
 * strings and the StorageLensMetricsCategoryType enum. Every method returns the shared
 * DefaultSdkAutoConstructList instance for a null input or an SdkAutoConstructList input.
 * Otherwise it returns an unmodifiable copy that keeps the input's order and size.
 */
package software.amazon.awssdk.services.s3tables.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class StorageLensMetricsCategoryListCopier {
    static List<String> copy(Collection<String> storageLensMetricsCategoryListParam) {
        List<String> storageLensMetricsCategoryList;
        if (storageLensMetricsCategoryListParam != null
            && !(storageLensMetricsCategoryListParam instanceof SdkAutoConstructList)) {
            List<String> modifiableList = new ArrayList<>(storageLensMetricsCategoryListParam.size());
            // Strings are copied by reference, and null entries are kept.
            storageLensMetricsCategoryListParam.forEach(e -> modifiableList.add(e));
            storageLensMetricsCategoryList = Collections.unmodifiableList(modifiableList);
        } else {
            storageLensMetricsCategoryList = DefaultSdkAutoConstructList.getInstance();
        }
        return storageLensMetricsCategoryList;
    }

    /**
     * Each enum constant is converted with toString(), and a null element stays null, so [null]
     * gives [null].
     */
    static List<String> copyEnumToString(Collection<StorageLensMetricsCategoryType> storageLensMetricsCategoryListParam) {
        List<String> storageLensMetricsCategoryList;
        if (storageLensMetricsCategoryListParam != null
            && !(storageLensMetricsCategoryListParam instanceof SdkAutoConstructList)) {
            List<String> modifiableList = new ArrayList<>(storageLensMetricsCategoryListParam.size());
            storageLensMetricsCategoryListParam.forEach(e -> {
                String s = e == null ? null : e.toString();
                modifiableList.add(s);
            });
            storageLensMetricsCategoryList = Collections.unmodifiableList(modifiableList);
        } else {
            storageLensMetricsCategoryList = DefaultSdkAutoConstructList.getInstance();
        }
        return storageLensMetricsCategoryList;
    }

    static List<StorageLensMetricsCategoryType> copyStringToEnum(Collection<String> storageLensMetricsCategoryListParam) {
        List<StorageLensMetricsCategoryType> storageLensMetricsCategoryList;
        if (storageLensMetricsCategoryListParam != null
            && !(storageLensMetricsCategoryListParam instanceof SdkAutoConstructList)) {
            List<StorageLensMetricsCategoryType> modifiableList = new ArrayList<>(storageLensMetricsCategoryListParam.size());
            storageLensMetricsCategoryListParam.forEach(e -> {
                // fromValue is called on every element, null ones included, so what ends up here
                // for null or unrecognised strings is decided by the enum's fromValue.
                StorageLensMetricsCategoryType member = StorageLensMetricsCategoryType.fromValue(e);
                modifiableList.add(member);
            });
            storageLensMetricsCategoryList = Collections.unmodifiableList(modifiableList);
        } else {
            storageLensMetricsCategoryList = DefaultSdkAutoConstructList.getInstance();
        }
        return storageLensMetricsCategoryList;
    }
}
