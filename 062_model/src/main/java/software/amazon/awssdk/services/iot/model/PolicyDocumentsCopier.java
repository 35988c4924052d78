/*
 * Makes an unmodifiable snapshot of a collection of Strings. A null input or an
 * SdkAutoConstructList marker returns the shared DefaultSdkAutoConstructList instance. Any other
 * collection is copied into a new ArrayList in its iteration order.
 */
package software.amazon.awssdk.services.iot.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class PolicyDocumentsCopier {
  static List<String> copy(Collection<String> policyDocumentsParam) {
    List<String> list;
    if (policyDocumentsParam != null && !(policyDocumentsParam instanceof SdkAutoConstructList)) {
      List<String> modifiableList = new ArrayList<>(policyDocumentsParam);
      list = Collections.unmodifiableList(modifiableList);
    } else {
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }
}
