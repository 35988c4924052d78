/*
 * Makes defensive copies of AssociatedEnvironment lists in three directions: models to models,
 * builders to built models, and models to builders. Every method first checks the input: null or
 * an SdkAutoConstructList returns the shared DefaultSdkAutoConstructList instance, which keeps
 * "never set" apart from a list the caller set explicitly. An explicitly empty collection instead
 * becomes a new, empty unmodifiable list. Any other input is copied in order into a private
 * ArrayList and wrapped read-only, so later changes to the argument never reach the result.
 */
package software.amazon.awssdk.services.continuum.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class AssociatedEnvironmentsCopier {
    /**
     * Shallow copy: the new list holds the same element references as the input, nulls included;
     * only the container is new.
     */
    static List<AssociatedEnvironment> copy(
            Collection<? extends AssociatedEnvironment> associatedEnvironmentsParam) {
        List<AssociatedEnvironment> list;
        if (associatedEnvironmentsParam == null
                || associatedEnvironmentsParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            // The list is presized to the input's size, so filling it never triggers a regrow.
            List<AssociatedEnvironment> modifiableList = new ArrayList<>(
                    associatedEnvironmentsParam.size());
            associatedEnvironmentsParam.forEach(entry -> modifiableList.add(entry));
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<AssociatedEnvironment> copyFromBuilder(
            Collection<? extends AssociatedEnvironment.Builder> associatedEnvironmentsParam) {
        List<AssociatedEnvironment> list;
        if (associatedEnvironmentsParam == null
                || associatedEnvironmentsParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<AssociatedEnvironment> modifiableList = new ArrayList<>(
                    associatedEnvironmentsParam.size());
            // A null builder stays null instead of throwing, so [b1, null, b2] becomes
            // [b1.build(), null, b2.build()], with its size and positions kept.
            associatedEnvironmentsParam.forEach(entry -> {
                AssociatedEnvironment member = entry == null ? null : entry
                        .build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<AssociatedEnvironment.Builder> copyToBuilder(
            Collection<? extends AssociatedEnvironment> associatedEnvironmentsParam) {
        List<AssociatedEnvironment.Builder> list;
        if (associatedEnvironmentsParam == null
                || associatedEnvironmentsParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<AssociatedEnvironment.Builder> modifiableList = new ArrayList<>(
                    associatedEnvironmentsParam.size());
            associatedEnvironmentsParam.forEach(entry -> {
                // Each non-null model is turned into a builder through toBuilder, one per
                // position, and null entries stay null.
                AssociatedEnvironment.Builder member = entry == null ? null
                        : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}
