/*
 * Converts collections of OrganizationAccessGrantSummary values or their builders into read-only
 * lists in three ways: a plain copy, builders to built summaries, and summaries to fresh builders.
 * A null input or an SdkAutoConstructList gives back the shared DefaultSdkAutoConstructList
 * instance, so "never set" stays distinct from an explicitly empty list. Any other input is copied
 * in iteration order into a new ArrayList and wrapped as unmodifiable, so later changes to the
 * caller's collection do not reach the result.
 */
package software.amazon.awssdk.services.cloudwatchomni.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class OrganizationAccessGrantSummaryListCopier {
    static List<OrganizationAccessGrantSummary> copy(
            Collection<? extends OrganizationAccessGrantSummary> organizationAccessGrantSummaryListParam) {
        final List<OrganizationAccessGrantSummary> organizationAccessGrantSummaryListCopy;
        // A null or auto-construct input maps to the shared marker instance; an empty but real
        // collection skips this branch and yields a new empty unmodifiable list instead.
        if (organizationAccessGrantSummaryListParam == null
                || organizationAccessGrantSummaryListParam instanceof SdkAutoConstructList) {
            organizationAccessGrantSummaryListCopy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<OrganizationAccessGrantSummary> modifiableList = new ArrayList<OrganizationAccessGrantSummary>(
                    organizationAccessGrantSummaryListParam.size());
            // Elements are added as the same references rather than copied, and null entries are
            // kept as null.
            organizationAccessGrantSummaryListParam.forEach(modifiableList::add);
            organizationAccessGrantSummaryListCopy = Collections.unmodifiableList(modifiableList);
        }
        return organizationAccessGrantSummaryListCopy;
    }

    static List<OrganizationAccessGrantSummary> copyFromBuilder(
            Collection<? extends OrganizationAccessGrantSummary.Builder> organizationAccessGrantSummaryListParam) {
        final List<OrganizationAccessGrantSummary> organizationAccessGrantSummaryListCopy;
        if (organizationAccessGrantSummaryListParam == null
                || organizationAccessGrantSummaryListParam instanceof SdkAutoConstructList) {
            organizationAccessGrantSummaryListCopy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<OrganizationAccessGrantSummary> modifiableList = new ArrayList<OrganizationAccessGrantSummary>(
                    organizationAccessGrantSummaryListParam.size());
            organizationAccessGrantSummaryListParam.forEach(entry -> {
                // Null builders stay null rather than failing; otherwise build() makes a new
                // summary from the builder's current field values, so later edits to that builder
                // do not change this list.
                OrganizationAccessGrantSummary member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            organizationAccessGrantSummaryListCopy = Collections.unmodifiableList(modifiableList);
        }
        return organizationAccessGrantSummaryListCopy;
    }

    static List<OrganizationAccessGrantSummary.Builder> copyToBuilder(
            Collection<? extends OrganizationAccessGrantSummary> organizationAccessGrantSummaryListParam) {
        final List<OrganizationAccessGrantSummary.Builder> organizationAccessGrantSummaryListCopy;
        if (organizationAccessGrantSummaryListParam == null
                || organizationAccessGrantSummaryListParam instanceof SdkAutoConstructList) {
            organizationAccessGrantSummaryListCopy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<OrganizationAccessGrantSummary.Builder> modifiableList = new ArrayList<OrganizationAccessGrantSummary.Builder>(
                    organizationAccessGrantSummaryListParam.size());
            organizationAccessGrantSummaryListParam.forEach(entry -> {
                // toBuilder() gives each entry its own BuilderImpl seeded from the summary's
                // fields, so editing a returned builder leaves the source summary untouched.
                OrganizationAccessGrantSummary.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            organizationAccessGrantSummaryListCopy = Collections.unmodifiableList(modifiableList);
        }
        return organizationAccessGrantSummaryListCopy;
    }
}
