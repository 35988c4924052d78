/*
 * Copies collections of CodeRemediationTaskDetails models or builders into unmodifiable lists,
 * converting elements to models or to builders on the way. All three methods share one shape: a
 * null input or an SdkAutoConstructList becomes the shared DefaultSdkAutoConstructList instance,
 * and any other input is copied in iteration order into a new ArrayList sized to the input, then
 * wrapped unmodifiable.
 */
package software.amazon.awssdk.services.securityagent.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class CodeRemediationTaskDetailsListCopier {
    static List<CodeRemediationTaskDetails> copy(
            Collection<? extends CodeRemediationTaskDetails> codeRemediationTaskDetailsListParam) {
        List<CodeRemediationTaskDetails> list;
        // A null input and an auto-construct list both map to the same shared instance rather than
        // to a fresh empty copy.
        if (codeRemediationTaskDetailsListParam == null || codeRemediationTaskDetailsListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<CodeRemediationTaskDetails> modifiableList = new ArrayList<>(codeRemediationTaskDetailsListParam.size());
            // Entries are added as they are, so null entries are kept and the element objects are
            // shared with the input; only the list itself is new.
            codeRemediationTaskDetailsListParam.forEach(entry -> {
                modifiableList.add(entry);
            });
            // An empty but non-null input gives an empty unmodifiable list here, not the
            // auto-construct instance.
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<CodeRemediationTaskDetails> copyFromBuilder(
            Collection<? extends CodeRemediationTaskDetails.Builder> codeRemediationTaskDetailsListParam) {
        List<CodeRemediationTaskDetails> list;
        if (codeRemediationTaskDetailsListParam == null || codeRemediationTaskDetailsListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<CodeRemediationTaskDetails> modifiableList = new ArrayList<>(codeRemediationTaskDetailsListParam.size());
            codeRemediationTaskDetailsListParam.forEach(entry -> {
                // A null builder stays null; any other builder is built into a new model, so later
                // edits to that builder do not reach the returned list.
                CodeRemediationTaskDetails member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<CodeRemediationTaskDetails.Builder> copyToBuilder(
            Collection<? extends CodeRemediationTaskDetails> codeRemediationTaskDetailsListParam) {
        List<CodeRemediationTaskDetails.Builder> list;
        if (codeRemediationTaskDetailsListParam == null || codeRemediationTaskDetailsListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<CodeRemediationTaskDetails.Builder> modifiableList = new ArrayList<>(codeRemediationTaskDetailsListParam.size());
            codeRemediationTaskDetailsListParam.forEach(entry -> {
                // toBuilder creates a new BuilderImpl for each entry, so changing a returned
                // builder leaves the source model unchanged.
                CodeRemediationTaskDetails.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}
