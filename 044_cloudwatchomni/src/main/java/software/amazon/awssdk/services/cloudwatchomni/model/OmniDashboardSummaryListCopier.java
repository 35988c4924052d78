/*
 * Copies a collection of dashboard summaries into a new unmodifiable list in one of three ways:
 * entries kept as they are, each entry built from its builder, or each entry turned back into a
 * builder. A null input and an SdkAutoConstructList input both return the shared
 * DefaultSdkAutoConstructList instance, so callers can still tell "never set" apart from "set to
 * empty". Otherwise the elements go into a fresh ArrayList, so later adds or removes on the source
 * collection do not reach the result.
 */
package software.amazon.awssdk.services.cloudwatchomni.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class OmniDashboardSummaryListCopier {
    static List<OmniDashboardSummary> copy(Collection<? extends OmniDashboardSummary> omniDashboardSummaryListParam) {
        List<OmniDashboardSummary> list;
        // An empty but ordinary collection does not match this test, so it yields a new empty
        // unmodifiable list rather than the auto-construct marker.
        if (omniDashboardSummaryListParam == null || omniDashboardSummaryListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            final List<OmniDashboardSummary> modifiableList = new ArrayList<>(omniDashboardSummaryListParam.size());
            omniDashboardSummaryListParam.forEach(entry -> {
                modifiableList.add(entry);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<OmniDashboardSummary> copyFromBuilder(Collection<? extends OmniDashboardSummary.Builder> omniDashboardSummaryListParam) {
        List<OmniDashboardSummary> list;
        if (omniDashboardSummaryListParam == null || omniDashboardSummaryListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            final List<OmniDashboardSummary> modifiableList = new ArrayList<>(omniDashboardSummaryListParam.size());
            omniDashboardSummaryListParam.forEach(entry -> {
                // A null builder stays a null element instead of failing on build(), so the output
                // keeps the input's size and order.
                OmniDashboardSummary member = (entry == null ? null : (OmniDashboardSummary) entry.build());
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<OmniDashboardSummary.Builder> copyToBuilder(Collection<? extends OmniDashboardSummary> omniDashboardSummaryListParam) {
        List<OmniDashboardSummary.Builder> list;
        if (omniDashboardSummaryListParam == null || omniDashboardSummaryListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            final List<OmniDashboardSummary.Builder> modifiableList = new ArrayList<>(omniDashboardSummaryListParam.size());
            omniDashboardSummaryListParam.forEach(entry -> {
                // A null summary likewise stays null, so the result lines up one-to-one with the
                // input.
                OmniDashboardSummary.Builder member = (entry == null ? null : entry.toBuilder());
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}
