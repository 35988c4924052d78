/*
 * Copies collections of DataAutomationLibraryEntitySummary into unmodifiable lists, converting
 * between built objects and their builders in either direction. Each of the three static methods
 * turns a null or SdkAutoConstructList input into the shared DefaultSdkAutoConstructList instance,
 * so "never set" stays distinct from an explicitly empty list. Any other input fills a new
 * ArrayList sized to the input and is wrapped unmodifiable. No state is shared between calls.
 */
package software.amazon.awssdk.services.bedrockdataautomation.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class DataAutomationLibraryEntitySummariesCopier {
    static List<DataAutomationLibraryEntitySummary> copy(
            Collection<? extends DataAutomationLibraryEntitySummary> dataAutomationLibraryEntitySummariesParam) {
        List<DataAutomationLibraryEntitySummary> list;
        // An empty ArrayList is not caught here: it yields an empty unmodifiable list rather than
        // the sentinel, so a has-check on the owning model reports it as set.
        if (dataAutomationLibraryEntitySummariesParam == null
                || dataAutomationLibraryEntitySummariesParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<DataAutomationLibraryEntitySummary> modifiableList = new ArrayList<DataAutomationLibraryEntitySummary>(
                    dataAutomationLibraryEntitySummariesParam.size());
            // Elements are added by reference, so the returned list no longer follows the source
            // collection, but it shares the element objects with it; null elements are kept.
            dataAutomationLibraryEntitySummariesParam.forEach(e -> modifiableList.add(e));
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<DataAutomationLibraryEntitySummary> copyFromBuilder(
            Collection<? extends DataAutomationLibraryEntitySummary.Builder> dataAutomationLibraryEntitySummariesParam) {
        List<DataAutomationLibraryEntitySummary> list;
        if (dataAutomationLibraryEntitySummariesParam == null
                || dataAutomationLibraryEntitySummariesParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<DataAutomationLibraryEntitySummary> modifiableList = new ArrayList<DataAutomationLibraryEntitySummary>(
                    dataAutomationLibraryEntitySummariesParam.size());
            dataAutomationLibraryEntitySummariesParam.forEach(e -> {
                // Each non-null builder is built once here, and null entries stay null.
                modifiableList.add(e == null ? null : e.build());
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<DataAutomationLibraryEntitySummary.Builder> copyToBuilder(
            Collection<? extends DataAutomationLibraryEntitySummary> dataAutomationLibraryEntitySummariesParam) {
        List<DataAutomationLibraryEntitySummary.Builder> list;
        if (dataAutomationLibraryEntitySummariesParam == null
                || dataAutomationLibraryEntitySummariesParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<DataAutomationLibraryEntitySummary.Builder> modifiableList = new ArrayList<DataAutomationLibraryEntitySummary.Builder>(
                    dataAutomationLibraryEntitySummariesParam.size());
            dataAutomationLibraryEntitySummariesParam.forEach(e -> {
                // The list itself is unmodifiable, but the builders it holds are new mutable
                // objects from toBuilder.
                modifiableList.add(e == null ? null : e.toBuilder());
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}
