/*
 * Normalizes local variable names before the builder stores them: null or placeholder input
 * becomes the shared DefaultSdkAutoConstructList, which hasCaptureLocals reads as unset, and any
 * other input becomes an unmodifiable copy.
 */
package software.amazon.awssdk.services.applicationsignals.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class CodeCaptureConfigurationCaptureLocalsListCopier {
    static List<String> copy(Collection<String> codeCaptureConfigurationCaptureLocalsListParam) {
        final List<String> list;
        if (codeCaptureConfigurationCaptureLocalsListParam == null
                || codeCaptureConfigurationCaptureLocalsListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            // An empty collection also takes this path, so [] stays distinct from unset, and the
            // copy stops later changes to the caller's collection from reaching the model.
            List<String> modifiableList = new ArrayList<>(codeCaptureConfigurationCaptureLocalsListParam);
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}
