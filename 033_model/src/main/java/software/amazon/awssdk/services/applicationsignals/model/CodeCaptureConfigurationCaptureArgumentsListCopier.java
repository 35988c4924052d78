/*
 * Normalizes argument names before the builder stores them: null or placeholder input becomes the
 * shared DefaultSdkAutoConstructList, which hasCaptureArguments reads as unset, and any other
 * input becomes an unmodifiable copy.
 */
package software.amazon.awssdk.services.applicationsignals.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class CodeCaptureConfigurationCaptureArgumentsListCopier {
    static List<String> copy(Collection<String> codeCaptureConfigurationCaptureArgumentsListParam) {
        final List<String> list;
        if (codeCaptureConfigurationCaptureArgumentsListParam == null
                || codeCaptureConfigurationCaptureArgumentsListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            // Empty input lands here too, which keeps [] apart from unset, and copying first keeps
            // later edits to the caller's collection out of the model.
            List<String> modifiableList = new ArrayList<>(codeCaptureConfigurationCaptureArgumentsListParam);
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}
