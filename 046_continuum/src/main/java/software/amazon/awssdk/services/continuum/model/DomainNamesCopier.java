/*
 * Gives a defensive, unmodifiable copy of a string collection; a null input or an auto-construct
 * list input becomes the shared DefaultSdkAutoConstructList instance instead.
 */
package software.amazon.awssdk.services.continuum.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class DomainNamesCopier {
    static List<String> copy(Collection<String> domainNamesParam) {
        List<String> domainNames;
        // An auto-construct input maps to the shared default instance, so the result can still be
        // told apart from an explicitly supplied empty list.
        if (domainNamesParam == null || domainNamesParam instanceof SdkAutoConstructList) {
            domainNames = DefaultSdkAutoConstructList.getInstance();
        } else {
            // The copy keeps element references and order, so later changes to the caller's
            // collection do not show through the returned view.
            List<String> temp = new ArrayList<>(domainNamesParam);
            domainNames = Collections.unmodifiableList(temp);
        }
        return domainNames;
    }
}
