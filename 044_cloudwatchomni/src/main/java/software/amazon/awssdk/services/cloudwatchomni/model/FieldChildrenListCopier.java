/*
 * Turns a collection of Field values or Field builders into a read-only list of Field, and turns a
 * collection of Field into a list of builders. Each of the three methods treats null and an
 * SdkAutoConstructList alike and returns the shared DefaultSdkAutoConstructList instance.
 * Otherwise it fills a fresh ArrayList pre-sized to the input and wraps it with
 * Collections.unmodifiableList.
 */
package software.amazon.awssdk.services.cloudwatchomni.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class FieldChildrenListCopier {
    static List<Field> copy(Collection<? extends Field> fieldChildrenListParam) {
        List<Field> list;
        if (fieldChildrenListParam != null && !(fieldChildrenListParam instanceof SdkAutoConstructList)) {
            List<Field> modifiableList = new ArrayList<>(fieldChildrenListParam.size());
            fieldChildrenListParam.forEach(entry -> modifiableList.add(entry));
            list = Collections.unmodifiableList(modifiableList);
        } else {
            // An empty but non-null input does not reach here: it yields an empty unmodifiable
            // list, which stays distinct from the auto-construct instance.
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<Field> copyFromBuilder(Collection<? extends Field.Builder> fieldChildrenListParam) {
        List<Field> list;
        if (fieldChildrenListParam != null && !(fieldChildrenListParam instanceof SdkAutoConstructList)) {
            List<Field> modifiableList = new ArrayList<>(fieldChildrenListParam.size());
            fieldChildrenListParam.forEach(entry -> {
                // For example, input [builderA, null] gives [builtA, null]: nulls pass through and
                // each other builder is built once.
                Field member = entry == null ? null : (Field) entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<Field.Builder> copyToBuilder(Collection<? extends Field> fieldChildrenListParam) {
        List<Field.Builder> list;
        if (fieldChildrenListParam != null && !(fieldChildrenListParam instanceof SdkAutoConstructList)) {
            List<Field.Builder> modifiableList = new ArrayList<>(fieldChildrenListParam.size());
            fieldChildrenListParam.forEach(entry -> {
                // toBuilder() is called once per element, so the returned list holds one builder
                // per Field, in input order.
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
