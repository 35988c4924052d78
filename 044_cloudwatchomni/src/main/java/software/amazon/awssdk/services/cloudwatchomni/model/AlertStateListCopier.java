/*
 * Copies collections of alert-state values into unmodifiable lists, optionally converting between
 * AlertState constants and their string form. All three methods map a null or SdkAutoConstructList
 * input to the shared DefaultSdkAutoConstructList instance, so an unset list stays distinct from a
 * supplied empty one. Otherwise each copies the elements in iteration order into a new list and
 * wraps it read-only.
 */
package software.amazon.awssdk.services.cloudwatchomni.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class AlertStateListCopier {
    static List<String> copy(Collection<String> alertStateListParam) {
        List<String> list;
        if (alertStateListParam == null || alertStateListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<String> modifiableList = new ArrayList<>(alertStateListParam.size());
            // Copying rather than wrapping keeps later changes to the caller's collection out of
            // the result.
            alertStateListParam.forEach(modifiableList::add);
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<String> copyEnumToString(Collection<AlertState> alertStateListParam) {
        List<String> list;
        if (alertStateListParam == null || alertStateListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<String> modifiableList = new ArrayList<>(alertStateListParam.size());
            alertStateListParam.forEach(entry -> {
                // Null elements stay null instead of failing on toString.
                String result = entry == null ? null : entry.toString();
                modifiableList.add(result);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<AlertState> copyStringToEnum(Collection<String> alertStateListParam) {
        List<AlertState> list;
        if (alertStateListParam == null || alertStateListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<AlertState> modifiableList = new ArrayList<>(alertStateListParam.size());
            alertStateListParam.forEach(entry -> {
                // Whatever fromValue returns is kept, one entry per input string, so sizes match.
                AlertState result = AlertState.fromValue(entry);
                modifiableList.add(result);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}
