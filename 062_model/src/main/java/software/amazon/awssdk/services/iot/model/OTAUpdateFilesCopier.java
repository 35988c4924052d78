/*
 * Converts collections of OTAUpdateFile values and builders into unmodifiable lists through three
 * parallel methods: copy keeps the elements, copyFromBuilder builds each builder, and
 * copyToBuilder turns each element back into a builder. All three follow one rule: a null input or
 * an SdkAutoConstructList marker returns the shared DefaultSdkAutoConstructList instance. Any
 * other input, even an empty one, gets a fresh list.
 */
package software.amazon.awssdk.services.iot.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class OTAUpdateFilesCopier {
  static List<OTAUpdateFile> copy(Collection<? extends OTAUpdateFile> otaUpdateFilesParam) {
    List<OTAUpdateFile> list;
    if (otaUpdateFilesParam != null && !(otaUpdateFilesParam instanceof SdkAutoConstructList)) {
      // Sized to the input count. The copy is shallow: the list is new, but the OTAUpdateFile
      // objects are shared with the caller.
      List<OTAUpdateFile> modifiableList = new ArrayList<>(otaUpdateFilesParam.size());
      otaUpdateFilesParam.forEach(modifiableList::add);
      list = Collections.unmodifiableList(modifiableList);
    } else {
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }

  static List<OTAUpdateFile> copyFromBuilder(Collection<? extends OTAUpdateFile.Builder> otaUpdateFilesParam) {
    List<OTAUpdateFile> list;
    if (otaUpdateFilesParam != null && !(otaUpdateFilesParam instanceof SdkAutoConstructList)) {
      List<OTAUpdateFile> modifiableList = new ArrayList<>(otaUpdateFilesParam.size());
      otaUpdateFilesParam.forEach(b -> {
        // A null builder becomes a null entry instead of causing a failure, so [a, null, b]
        // becomes [built a, null, built b] and positions are kept.
        OTAUpdateFile member = b == null ? null : b.build();
        modifiableList.add(member);
      });
      list = Collections.unmodifiableList(modifiableList);
    } else {
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }

  static List<OTAUpdateFile.Builder> copyToBuilder(Collection<? extends OTAUpdateFile> otaUpdateFilesParam) {
    List<OTAUpdateFile.Builder> list;
    if (otaUpdateFilesParam != null && !(otaUpdateFilesParam instanceof SdkAutoConstructList)) {
      List<OTAUpdateFile.Builder> modifiableList = new ArrayList<>(otaUpdateFilesParam.size());
      otaUpdateFilesParam.forEach(b -> {
        OTAUpdateFile.Builder member = b == null ? null : b.toBuilder();
        modifiableList.add(member);
      });
      list = Collections.unmodifiableList(modifiableList);
    } else {
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }
}
