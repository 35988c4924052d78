/*
 * Copies Field collections: copy keeps the elements, copyFromBuilder builds each builder into a
 * Field, and copyToBuilder turns each Field into a builder. A null input, or one that is already
 * an SdkAutoConstructList, maps to the shared DefaultSdkAutoConstructList instance. Any other
 * input, even an empty one, becomes a new unmodifiable list, so later changes to the caller's
 * collection do not show in the result.
 */
package software.amazon.awssdk.services.cloudwatchomni.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class FieldListCopier {
    static List<Field> copy(Collection<? extends Field> fieldListParam) {
        List<Field> list;
        if (fieldListParam != null && !(fieldListParam instanceof SdkAutoConstructList)) {
            List<Field> modifiableList = new ArrayList<>(fieldListParam.size());
            // Shallow copy: the list is new, but its Field elements are the same objects as in the
            // input.
            fieldListParam.forEach(entry -> modifiableList.add(entry));
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<Field> copyFromBuilder(Collection<? extends Field.Builder> fieldListParam) {
        List<Field> list;
        if (fieldListParam != null && !(fieldListParam instanceof SdkAutoConstructList)) {
            List<Field> modifiableList = new ArrayList<>(fieldListParam.size());
            fieldListParam.forEach(entry -> {
                // The cast to Field narrows whatever build() returns; a null builder becomes a
                // null element instead of causing a NullPointerException.
                Field member = entry == null ? null : (Field) entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<Field.Builder> copyToBuilder(Collection<? extends Field> fieldListParam) {
        List<Field.Builder> list;
        if (fieldListParam != null && !(fieldListParam instanceof SdkAutoConstructList)) {
            List<Field.Builder> modifiableList = new ArrayList<>(fieldListParam.size());
            fieldListParam.forEach(entry -> {
                Field.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
