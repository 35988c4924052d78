/*
 * Converts expiration rule collections between the forms the response builder stores and exposes.
 * Each of the three methods maps a null or auto-construct input to the shared
 * DefaultSdkAutoConstructList instance. Any other input becomes a new unmodifiable list of the
 * same size and order, so later changes to the caller's collection do not reach the builder. The
 * builder's setters call copy and copyFromBuilder, and its getter calls copyToBuilder and turns an
 * auto-construct result into null.
 */
package software.amazon.awssdk.services.s3files.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class GetSynchronizationConfigurationResponseExpirationDataRulesListCopier {
    static List<ExpirationDataRule> copy(
            Collection<? extends ExpirationDataRule> getSynchronizationConfigurationResponseExpirationDataRulesListParam) {
        List<ExpirationDataRule> list;
        // Returning the auto-construct marker instead of a new empty list is what lets
        // hasExpirationDataRules return false. An explicit empty ArrayList falls to the else
        // branch and yields an empty list for which it returns true.
        if (getSynchronizationConfigurationResponseExpirationDataRulesListParam == null
                || getSynchronizationConfigurationResponseExpirationDataRulesListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<ExpirationDataRule> modifiableList = new ArrayList<>(
                    getSynchronizationConfigurationResponseExpirationDataRulesListParam.size());
            // Entries are added as the same objects, nulls included. A collection of two rules
            // gives a two-element list holding those two rule instances.
            getSynchronizationConfigurationResponseExpirationDataRulesListParam.forEach(entry -> {
                modifiableList.add(entry);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<ExpirationDataRule> copyFromBuilder(
            Collection<? extends ExpirationDataRule.Builder> getSynchronizationConfigurationResponseExpirationDataRulesListParam) {
        List<ExpirationDataRule> list;
        if (getSynchronizationConfigurationResponseExpirationDataRulesListParam == null
                || getSynchronizationConfigurationResponseExpirationDataRulesListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<ExpirationDataRule> modifiableList = new ArrayList<>(
                    getSynchronizationConfigurationResponseExpirationDataRulesListParam.size());
            getSynchronizationConfigurationResponseExpirationDataRulesListParam.forEach(entry -> {
                // A null builder stays null instead of failing on build(). Every other builder is
                // built once, at copy time, so later edits to that builder do not change the
                // stored rule.
                ExpirationDataRule member = (entry == null) ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<ExpirationDataRule.Builder> copyToBuilder(
            Collection<? extends ExpirationDataRule> getSynchronizationConfigurationResponseExpirationDataRulesListParam) {
        List<ExpirationDataRule.Builder> list;
        if (getSynchronizationConfigurationResponseExpirationDataRulesListParam == null
                || getSynchronizationConfigurationResponseExpirationDataRulesListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<ExpirationDataRule.Builder> modifiableList = new ArrayList<>(
                    getSynchronizationConfigurationResponseExpirationDataRulesListParam.size());
            getSynchronizationConfigurationResponseExpirationDataRulesListParam.forEach(entry -> {
                // Each rule gets its own builder from toBuilder, so edits made through the
                // returned builders leave the stored rules as they were.
                ExpirationDataRule.Builder member = (entry == null) ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}
