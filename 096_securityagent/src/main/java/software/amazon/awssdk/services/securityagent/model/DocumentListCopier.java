/*
 * Makes read-only list copies for DocumentInfo list members in three directions: values to values,
 * builders to built values, and values to builders. Each method first maps a null argument or an
 * SdkAutoConstructList to the instance from DefaultSdkAutoConstructList, which keeps "not set"
 * separate from an explicitly empty list. Otherwise it walks the input in iteration order into a
 * presized ArrayList and wraps that with Collections.unmodifiableList. Later changes to the
 * caller's collection therefore do not show in the result, and the result rejects writes.
 */
package software.amazon.awssdk.services.securityagent.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class DocumentListCopier {
    static List<DocumentInfo> copy(Collection<? extends DocumentInfo> documentListParam) {
        List<DocumentInfo> list;
        if (documentListParam == null || documentListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<DocumentInfo> modifiableList = new ArrayList<>(documentListParam.size());
            // Elements are added by reference, nulls included; only the list is copied, not the
            // DocumentInfo objects in it.
            documentListParam.forEach(e -> modifiableList.add(e));
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<DocumentInfo> copyFromBuilder(Collection<? extends DocumentInfo.Builder> documentListParam) {
        List<DocumentInfo> list;
        if (documentListParam == null || documentListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {

            List<DocumentInfo> modifiableList = new ArrayList<>(documentListParam.size());
            documentListParam.forEach(e -> {
                // A null builder becomes a null entry instead of failing, so [b1, null, b2] yields
                // [b1.build(), null, b2.build()] with size and order kept.
                DocumentInfo member = (e == null) ? null : e.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<DocumentInfo.Builder> copyToBuilder(Collection<? extends DocumentInfo> documentListParam) {
        List<DocumentInfo.Builder> list;
        if (documentListParam == null || documentListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {

            List<DocumentInfo.Builder> modifiableList = new ArrayList<>(documentListParam.size());
            documentListParam.forEach(e -> {
                DocumentInfo.Builder member = (e == null) ? null : e.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}
