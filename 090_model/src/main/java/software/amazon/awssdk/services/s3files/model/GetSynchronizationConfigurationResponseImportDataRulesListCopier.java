/*
 * Copies import rule collections for the response builder in three ways: a plain copy, building
 * rules from builders, and turning rules into builders. A null or auto-construct input becomes the
 * shared auto-construct list. Any other input becomes a new unmodifiable list sized from the
 * input, with order kept. getImportDataRules relies on copyToBuilder passing the marker through,
 * so it can return null when no rules were set.
 */
package software.amazon.awssdk.services.s3files.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class GetSynchronizationConfigurationResponseImportDataRulesListCopier {
    static List<ImportDataRule> copy(Collection<? extends ImportDataRule> getSynchronizationConfigurationResponseImportDataRulesListParam) {
        List<ImportDataRule> list;
        // Null input, as from a builder whose field was never set, resets the field to the
        // auto-construct marker, so hasImportDataRules reports no value and toString shows null.
        if (getSynchronizationConfigurationResponseImportDataRulesListParam == null
                || getSynchronizationConfigurationResponseImportDataRulesListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            // Sizing from the input means a collection of three rules gets a backing list of
            // capacity three, filled in the input's iteration order.
            List<ImportDataRule> modifiableList = new ArrayList<>(
                    getSynchronizationConfigurationResponseImportDataRulesListParam.size());
            getSynchronizationConfigurationResponseImportDataRulesListParam.forEach(entry -> {
                modifiableList.add(entry);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<ImportDataRule> copyFromBuilder(
            Collection<? extends ImportDataRule.Builder> getSynchronizationConfigurationResponseImportDataRulesListParam) {
        List<ImportDataRule> list;
        if (getSynchronizationConfigurationResponseImportDataRulesListParam == null
                || getSynchronizationConfigurationResponseImportDataRulesListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<ImportDataRule> modifiableList = new ArrayList<>(
                    getSynchronizationConfigurationResponseImportDataRulesListParam.size());
            getSynchronizationConfigurationResponseImportDataRulesListParam.forEach(entry -> {
                // A null builder entry is kept as a null element rather than built. Each other
                // builder's build() runs here, once per entry.
                ImportDataRule member = (entry == null) ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<ImportDataRule.Builder> copyToBuilder(Collection<? extends ImportDataRule> getSynchronizationConfigurationResponseImportDataRulesListParam) {
        List<ImportDataRule.Builder> list;
        if (getSynchronizationConfigurationResponseImportDataRulesListParam == null
                || getSynchronizationConfigurationResponseImportDataRulesListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<ImportDataRule.Builder> modifiableList = new ArrayList<>(
                    getSynchronizationConfigurationResponseImportDataRulesListParam.size());
            getSynchronizationConfigurationResponseImportDataRulesListParam.forEach(entry -> {
                // Each rule is converted with toBuilder, so edits made through the returned
                // builders do not reach the rules held by the response builder.
                ImportDataRule.Builder member = (entry == null) ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}
