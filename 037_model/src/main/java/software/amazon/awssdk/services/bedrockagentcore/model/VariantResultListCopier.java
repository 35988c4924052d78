/*
 * Turns collections of VariantResult into read-only lists in three ways: values to values,
 * builders to built values, and values to new builders. In each method a null input, or one that
 * is already an SdkAutoConstructList, returns the shared DefaultSdkAutoConstructList instance
 * instead of a new list.
 */
package software.amazon.awssdk.services.bedrockagentcore.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class VariantResultListCopier {
    static List<VariantResult> copy(Collection<? extends VariantResult> variantResultListParam) {
        List<VariantResult> list;
        if (variantResultListParam == null || variantResultListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<VariantResult> modifiableList = new ArrayList<>(variantResultListParam.size());
            // Entries are added as they are, so null elements stay null and the same objects are
            // shared; only the list is new.
            variantResultListParam.forEach(entry -> {
                modifiableList.add(entry);
            });
            // For example, a two-element input gives a fixed two-element list whose add method
            // throws UnsupportedOperationException.
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<VariantResult> copyFromBuilder(Collection<? extends VariantResult.Builder> variantResultListParam) {
        List<VariantResult> list;
        if (variantResultListParam == null || variantResultListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<VariantResult> modifiableList = new ArrayList<>(variantResultListParam.size());
            variantResultListParam.forEach(entry -> {
                // Each builder is built once here, so later edits to the source builders do not
                // reach the returned list.
                VariantResult member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<VariantResult.Builder> copyToBuilder(Collection<? extends VariantResult> variantResultListParam) {
        List<VariantResult.Builder> list;
        if (variantResultListParam == null || variantResultListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<VariantResult.Builder> modifiableList = new ArrayList<>(variantResultListParam.size());
            variantResultListParam.forEach(entry -> {
                // toBuilder creates a new BuilderImpl for each element, so editing a returned
                // builder leaves the source value unchanged.
                VariantResult.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}
