/*
 * Copies collections of business plan history entries into new unmodifiable lists in three forms:
 * entries to entries, builders to built entries, and entries to fresh builders. Each method treats
 * a null input and an auto-constructed input the same way and returns the shared auto-construct
 * sentinel list instead, so model code that checks for that sentinel sees the property as unset.
 */
package software.amazon.awssdk.services.partnercentralaccount.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class BusinessPlanHistoryEntryListCopier {
    static List<BusinessPlanHistoryEntry> copy(Collection<? extends BusinessPlanHistoryEntry> businessPlanHistoryEntryListParam) {
        List<BusinessPlanHistoryEntry> list;
        // An empty but non-null collection still takes this branch and yields an empty
        // unmodifiable list, which counts as an explicitly set value rather than the sentinel.
        if (businessPlanHistoryEntryListParam != null && !(businessPlanHistoryEntryListParam instanceof SdkAutoConstructList)) {
            List<BusinessPlanHistoryEntry> modifiableList = new ArrayList<>(businessPlanHistoryEntryListParam.size());
            businessPlanHistoryEntryListParam.forEach(entry -> {
                // Element references are added as they are, so this is a shallow copy and null
                // elements keep their positions.
                modifiableList.add(entry);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<BusinessPlanHistoryEntry> copyFromBuilder(
        Collection<? extends BusinessPlanHistoryEntry.Builder> businessPlanHistoryEntryListParam) {
        List<BusinessPlanHistoryEntry> list;
        if (businessPlanHistoryEntryListParam != null && !(businessPlanHistoryEntryListParam instanceof SdkAutoConstructList)) {
            List<BusinessPlanHistoryEntry> modifiableList = new ArrayList<>(businessPlanHistoryEntryListParam.size());
            businessPlanHistoryEntryListParam.forEach(entry -> {
                // A null builder stays null so positions match the input; each non-null builder is
                // built once, at copy time, and later edits to that builder do not reach this
                // list.
                BusinessPlanHistoryEntry member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<BusinessPlanHistoryEntry.Builder> copyToBuilder(
        Collection<? extends BusinessPlanHistoryEntry> businessPlanHistoryEntryListParam) {
        List<BusinessPlanHistoryEntry.Builder> list;
        if (businessPlanHistoryEntryListParam != null && !(businessPlanHistoryEntryListParam instanceof SdkAutoConstructList)) {
            List<BusinessPlanHistoryEntry.Builder> modifiableList = new ArrayList<>(businessPlanHistoryEntryListParam.size());
            businessPlanHistoryEntryListParam.forEach(entry -> {
                // A null entry stays null; every other entry gets its own new builder from
                // toBuilder.
                BusinessPlanHistoryEntry.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
