/*
 * Converts collections of KeyFilter values or builders into the unmodifiable lists that model
 * classes keep. A null input or an auto-construct list maps to the shared
 * DefaultSdkAutoConstructList instance. Any other input, including an empty one, gives a new
 * unmodifiable list in the input's order.
 */
package software.amazon.awssdk.services.cloudwatchomni.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class KeyFilterListCopier {
    static List<KeyFilter> copy(Collection<? extends KeyFilter> keyFilterListParam) {
        final List<KeyFilter> keyFilterList;
        if (keyFilterListParam != null && !(keyFilterListParam instanceof SdkAutoConstructList)) {
            List<KeyFilter> modifiableList = new ArrayList<>(keyFilterListParam.size());
            // Elements are kept by reference and nulls pass through, so [f, null] copies to an
            // unmodifiable [f, null].
            keyFilterListParam.forEach(entry -> modifiableList.add(entry));
            keyFilterList = Collections.unmodifiableList(modifiableList);
        } else {
            keyFilterList = DefaultSdkAutoConstructList.getInstance();
        }
        return keyFilterList;
    }

    static List<KeyFilter> copyFromBuilder(Collection<? extends KeyFilter.Builder> keyFilterListParam) {
        final List<KeyFilter> keyFilterList;
        if (keyFilterListParam != null && !(keyFilterListParam instanceof SdkAutoConstructList)) {
            List<KeyFilter> modifiableList = new ArrayList<>(keyFilterListParam.size());
            keyFilterListParam.forEach(entry -> {
                // A null builder yields a null entry, keeping positions aligned with the input;
                // every other builder is built once here.
                KeyFilter member = entry == null ? null : (KeyFilter) entry.build();

                modifiableList.add(member);
            });
            keyFilterList = Collections.unmodifiableList(modifiableList);
        } else {
            keyFilterList = DefaultSdkAutoConstructList.getInstance();
        }
        return keyFilterList;
    }

    static List<KeyFilter.Builder> copyToBuilder(Collection<? extends KeyFilter> keyFilterListParam) {
        final List<KeyFilter.Builder> keyFilterList;
        if (keyFilterListParam != null && !(keyFilterListParam instanceof SdkAutoConstructList)) {
            List<KeyFilter.Builder> modifiableList = new ArrayList<>(keyFilterListParam.size());
            keyFilterListParam.forEach(entry -> {
                // Turns each value into a fresh builder via toBuilder(); the list can't change
                // size, but the builders in it remain mutable.
                KeyFilter.Builder member = entry == null ? null : entry.toBuilder();

                modifiableList.add(member);
            });
            keyFilterList = Collections.unmodifiableList(modifiableList);
        } else {
            keyFilterList = DefaultSdkAutoConstructList.getInstance();
        }
        return keyFilterList;
    }
}
