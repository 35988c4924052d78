/*
 * Copies OutgoingCertificate collections into unmodifiable lists, either element for element, by
 * building each builder, or by turning each certificate into a builder. Every method first checks
 * for null or an SdkAutoConstructList marker and returns the shared DefaultSdkAutoConstructList
 * instance in that case. Otherwise it fills an ArrayList sized to the input in iteration order and
 * wraps it, so the result cannot be changed and does not follow later edits to the source
 * collection.
 */
package software.amazon.awssdk.services.iot.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class OutgoingCertificatesCopier {
  static List<OutgoingCertificate> copy(Collection<? extends OutgoingCertificate> outgoingCertificatesParam) {
    List<OutgoingCertificate> list;
    // An empty but ordinary collection is not a marker, so it produces a new empty unmodifiable
    // list, not the shared instance.
    if (outgoingCertificatesParam != null && !(outgoingCertificatesParam instanceof SdkAutoConstructList)) {
      List<OutgoingCertificate> modifiableList = new ArrayList<>(outgoingCertificatesParam.size());
      outgoingCertificatesParam.forEach(modifiableList::add);
      list = Collections.unmodifiableList(modifiableList);
    } else {
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }

  static List<OutgoingCertificate> copyFromBuilder(
      Collection<? extends OutgoingCertificate.Builder> outgoingCertificatesParam) {
    List<OutgoingCertificate> list;
    if (outgoingCertificatesParam != null && !(outgoingCertificatesParam instanceof SdkAutoConstructList)) {
      List<OutgoingCertificate> modifiableList = new ArrayList<>(outgoingCertificatesParam.size());
      outgoingCertificatesParam.forEach(b -> {
        // build() is called once for each non-null builder, in iteration order; a null entry stays
        // null at the same index, so two builders and one null give a list of three.
        OutgoingCertificate member = b == null ? null : b.build();
        modifiableList.add(member);
      });
      list = Collections.unmodifiableList(modifiableList);
    } else {
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }

  static List<OutgoingCertificate.Builder> copyToBuilder(Collection<? extends OutgoingCertificate> outgoingCertificatesParam) {
    List<OutgoingCertificate.Builder> list;
    if (outgoingCertificatesParam != null && !(outgoingCertificatesParam instanceof SdkAutoConstructList)) {
      List<OutgoingCertificate.Builder> modifiableList = new ArrayList<>(outgoingCertificatesParam.size());
      outgoingCertificatesParam.forEach(b -> {
        OutgoingCertificate.Builder member = b == null ? null : b.toBuilder();
        modifiableList.add(member);
      });
      list = Collections.unmodifiableList(modifiableList);
    } else {
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }
}
