/*
 * Turns collections of StartNetworkMigrationMappingUpdateConstruct values or builders into
 * read-only lists. Each method sends null input, or input that is already an SdkAutoConstructList,
 * to the shared DefaultSdkAutoConstructList instance. Any other input is copied in iteration order
 * into a presized ArrayList and wrapped unmodifiable. The three methods differ only in how they
 * convert each element: copy keeps it as is, copyFromBuilder builds it, and copyToBuilder turns it
 * back into a builder.
 */
package software.amazon.awssdk.services.mgn.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class StartNetworkMigrationMappingUpdateConstructsCopier {
    static List<StartNetworkMigrationMappingUpdateConstruct> copy(
            Collection<? extends StartNetworkMigrationMappingUpdateConstruct> startNetworkMigrationMappingUpdateConstructsParam) {
        List<StartNetworkMigrationMappingUpdateConstruct> list;
        // An empty ArrayList does not take this branch; it yields an empty unmodifiable list
        // instead of the auto-construct instance.
        if (startNetworkMigrationMappingUpdateConstructsParam == null
                || startNetworkMigrationMappingUpdateConstructsParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<StartNetworkMigrationMappingUpdateConstruct> modifiableList = new ArrayList<>(startNetworkMigrationMappingUpdateConstructsParam
                    .size());
            startNetworkMigrationMappingUpdateConstructsParam.forEach(entry -> {
                // Elements are added as the same references, and null entries are kept as nulls.
                modifiableList.add(entry);
            });
            // The fresh ArrayList means later adds or removes on the caller's collection are not
            // seen here, and the wrapper blocks changes to the result.
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<StartNetworkMigrationMappingUpdateConstruct> copyFromBuilder(
            Collection<? extends StartNetworkMigrationMappingUpdateConstruct.Builder> startNetworkMigrationMappingUpdateConstructsParam) {
        List<StartNetworkMigrationMappingUpdateConstruct> list;
        if (startNetworkMigrationMappingUpdateConstructsParam == null
                || startNetworkMigrationMappingUpdateConstructsParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<StartNetworkMigrationMappingUpdateConstruct> modifiableList = new ArrayList<>(startNetworkMigrationMappingUpdateConstructsParam
                    .size());
            startNetworkMigrationMappingUpdateConstructsParam.forEach(entry -> {
                // A null builder becomes a null element. Otherwise build() runs once, at copy
                // time, so later changes to that builder do not reach the list.
                StartNetworkMigrationMappingUpdateConstruct member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<StartNetworkMigrationMappingUpdateConstruct.Builder> copyToBuilder(
            Collection<? extends StartNetworkMigrationMappingUpdateConstruct> startNetworkMigrationMappingUpdateConstructsParam) {
        List<StartNetworkMigrationMappingUpdateConstruct.Builder> list;
        if (startNetworkMigrationMappingUpdateConstructsParam == null
                || startNetworkMigrationMappingUpdateConstructsParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<StartNetworkMigrationMappingUpdateConstruct.Builder> modifiableList = new ArrayList<>(startNetworkMigrationMappingUpdateConstructsParam
                    .size());
            startNetworkMigrationMappingUpdateConstructsParam.forEach(entry -> {
                // Each value gets a new builder through toBuilder, so editing a returned builder
                // leaves the source value unchanged.
                StartNetworkMigrationMappingUpdateConstruct.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}
