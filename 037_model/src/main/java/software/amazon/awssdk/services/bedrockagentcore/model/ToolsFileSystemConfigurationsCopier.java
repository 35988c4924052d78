/*
 * Copies collections of ToolsFileSystemConfiguration into unmodifiable lists, as built objects or
 * as builders. Each of the three methods returns the shared auto-construct list when the input is
 * null or is itself an auto-construct list, which keeps "never set" apart from an explicitly empty
 * list. Any other input is copied in iteration order into a new ArrayList and then wrapped
 * unmodifiable, so later changes to the caller's collection do not show through.
 */
package software.amazon.awssdk.services.bedrockagentcore.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class ToolsFileSystemConfigurationsCopier {
    static List<ToolsFileSystemConfiguration> copy(
            Collection<? extends ToolsFileSystemConfiguration> toolsFileSystemConfigurationsParam) {
        List<ToolsFileSystemConfiguration> list;
        // A non-null empty collection takes this branch and yields an empty unmodifiable list, not
        // the auto-construct placeholder.
        if (toolsFileSystemConfigurationsParam != null
                && !(toolsFileSystemConfigurationsParam instanceof SdkAutoConstructList)) {
            List<ToolsFileSystemConfiguration> modifiableList = new ArrayList<>(toolsFileSystemConfigurationsParam.size());
            // The same element references are stored, null entries included; the elements
            // themselves are not rebuilt.
            toolsFileSystemConfigurationsParam.forEach(entry -> {
                modifiableList.add(entry);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<ToolsFileSystemConfiguration> copyFromBuilder(
            Collection<? extends ToolsFileSystemConfiguration.Builder> toolsFileSystemConfigurationsParam) {
        List<ToolsFileSystemConfiguration> list;
        if (toolsFileSystemConfigurationsParam != null
                && !(toolsFileSystemConfigurationsParam instanceof SdkAutoConstructList)) {
            List<ToolsFileSystemConfiguration> modifiableList = new ArrayList<>(toolsFileSystemConfigurationsParam.size());
            toolsFileSystemConfigurationsParam.forEach(entry -> {
                // A null builder becomes a null entry rather than failing, and every other builder
                // is built at copy time.
                ToolsFileSystemConfiguration member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<ToolsFileSystemConfiguration.Builder> copyToBuilder(
            Collection<? extends ToolsFileSystemConfiguration> toolsFileSystemConfigurationsParam) {
        List<ToolsFileSystemConfiguration.Builder> list;
        if (toolsFileSystemConfigurationsParam != null
                && !(toolsFileSystemConfigurationsParam instanceof SdkAutoConstructList)) {
            List<ToolsFileSystemConfiguration.Builder> modifiableList = new ArrayList<>(toolsFileSystemConfigurationsParam
                    .size());
            toolsFileSystemConfigurationsParam.forEach(entry -> {
                // toBuilder creates a new builder for each element whose union type is recomputed
                // from the copied members, so editing it leaves the source object unchanged.
                ToolsFileSystemConfiguration.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
