/*
 * Copies lists of system event types, either as plain strings or converting between the wire
 * strings and the SystemEventType enum. Each method returns a new unmodifiable list. A null input,
 * or one that is already an SdkAutoConstructList placeholder, returns the shared
 * DefaultSdkAutoConstructList instance, which marks the list as never set.
 */
package software.amazon.awssdk.services.resiliencehubv2.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class SystemEventTypeListCopier {
  static List<String> copy(Collection<String> systemEventTypeListParam) {
    List<String> systemEventTypeListCopy;
    if (systemEventTypeListParam != null && !(systemEventTypeListParam instanceof SdkAutoConstructList)) {
      List<String> modifiableList = new ArrayList<>(systemEventTypeListParam.size());
      systemEventTypeListParam.forEach((x) -> modifiableList.add(x));
      systemEventTypeListCopy = Collections.unmodifiableList(modifiableList);
    } else {
      systemEventTypeListCopy = DefaultSdkAutoConstructList.getInstance();
    }
    return systemEventTypeListCopy;
  }

  static List<String> copyEnumToString(Collection<SystemEventType> systemEventTypeListParam) {
    List<String> systemEventTypeListCopy;
    if (systemEventTypeListParam != null && !(systemEventTypeListParam instanceof SdkAutoConstructList)) {
      List<String> modifiableList = new ArrayList<>(systemEventTypeListParam.size());
      systemEventTypeListParam.forEach((x) -> {
        // The enum's toString returns its wire value, so SYSTEM_CREATED becomes "SYSTEM_CREATED";
        // UNKNOWN_TO_SDK_VERSION holds a null value, which String.valueOf turns into the text
        // "null".
        String entry = x == null ? null : x.toString();
        modifiableList.add(entry);
      });
      systemEventTypeListCopy = Collections.unmodifiableList(modifiableList);
    } else {
      systemEventTypeListCopy = DefaultSdkAutoConstructList.getInstance();
    }
    return systemEventTypeListCopy;
  }

  static List<SystemEventType> copyStringToEnum(Collection<String> systemEventTypeListParam) {
    List<SystemEventType> systemEventTypeListCopy;
    if (systemEventTypeListParam != null && !(systemEventTypeListParam instanceof SdkAutoConstructList)) {
      List<SystemEventType> modifiableList = new ArrayList<>(systemEventTypeListParam.size());
      systemEventTypeListParam.forEach((x) -> {
        // fromValue maps null to null and any unrecognised string, such as "SYSTEM_RENAMED", to
        // UNKNOWN_TO_SDK_VERSION, so no entry is dropped and the output keeps the input's length
        // and order.
        SystemEventType entry = SystemEventType.fromValue(x);
        modifiableList.add(entry);
      });
      systemEventTypeListCopy = Collections.unmodifiableList(modifiableList);
    } else {
      systemEventTypeListCopy = DefaultSdkAutoConstructList.getInstance();
    }
    return systemEventTypeListCopy;
  }
}
