/*
 * Builds read-only lists of BusinessPlanAttachmentImportTask from plain values, from builders, or
 * as builders made from values. Each method decides first between two outcomes. A null input or an
 * SdkAutoConstructList input maps to DefaultSdkAutoConstructList.getInstance(). Any other
 * collection is copied once into a new ArrayList sized to the source, with each element either
 * kept, built or turned into a builder, and the list is then wrapped with
 * Collections.unmodifiableList. Element order follows the source's iteration order.
 */
package software.amazon.awssdk.services.partnercentralaccount.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class BusinessPlanAttachmentImportTaskListCopier {
    static List<BusinessPlanAttachmentImportTask> copy(
            Collection<? extends BusinessPlanAttachmentImportTask> businessPlanAttachmentImportTaskListParam) {
        List<BusinessPlanAttachmentImportTask> list;
        // A null input reaches the else branch through the first test, and an auto-construct input
        // through the second. Both therefore yield the same auto-construct list, and neither is
        // ever iterated.
        if (businessPlanAttachmentImportTaskListParam != null
                && !(businessPlanAttachmentImportTaskListParam instanceof SdkAutoConstructList)) {
            List<BusinessPlanAttachmentImportTask> modifiableList = new ArrayList(
                    businessPlanAttachmentImportTaskListParam.size());
            businessPlanAttachmentImportTaskListParam.forEach(entry -> {
                // Each task goes in as is, with no null check, so a source [t1, null] gives [t1,
                // null].
                modifiableList.add(entry);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<BusinessPlanAttachmentImportTask> copyFromBuilder(
            Collection<? extends BusinessPlanAttachmentImportTask.Builder> businessPlanAttachmentImportTaskListParam) {
        List<BusinessPlanAttachmentImportTask> list;
        if (businessPlanAttachmentImportTaskListParam != null
                && !(businessPlanAttachmentImportTaskListParam instanceof SdkAutoConstructList)) {
            List<BusinessPlanAttachmentImportTask> modifiableList = new ArrayList(
                    businessPlanAttachmentImportTaskListParam.size());
            businessPlanAttachmentImportTaskListParam.forEach(entry -> {
                // The null check comes before build() so a null builder in the source adds a null
                // element instead of throwing NullPointerException.
                BusinessPlanAttachmentImportTask member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<BusinessPlanAttachmentImportTask.Builder> copyToBuilder(
            Collection<? extends BusinessPlanAttachmentImportTask> businessPlanAttachmentImportTaskListParam) {
        List<BusinessPlanAttachmentImportTask.Builder> list;
        if (businessPlanAttachmentImportTaskListParam != null
                && !(businessPlanAttachmentImportTaskListParam instanceof SdkAutoConstructList)) {
            List<BusinessPlanAttachmentImportTask.Builder> modifiableList = new ArrayList(
                    businessPlanAttachmentImportTaskListParam.size());
            businessPlanAttachmentImportTaskListParam.forEach(entry -> {
                // toBuilder is applied to each non-null task, giving one builder per element in
                // source order.
                BusinessPlanAttachmentImportTask.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            // The same auto-construct list is returned whether the caller passed null or an
            // auto-construct list.
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
