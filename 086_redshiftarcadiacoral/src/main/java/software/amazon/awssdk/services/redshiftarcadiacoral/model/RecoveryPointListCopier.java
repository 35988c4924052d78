/*
 * Converts RecoveryPoint lists for RecoveryPointMessage and its builder: copy backs the
 * recoveryPoints setters, copyFromBuilder backs setRecoveryPoints, and copyToBuilder backs
 * getRecoveryPoints. Returning the auto-construct singleton for null or unset input is what lets
 * hasRecoveryPoints report false and getRecoveryPoints return null.
 */
package software.amazon.awssdk.services.redshiftarcadiacoral.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class RecoveryPointListCopier {
    static List<RecoveryPoint> copy(Collection<? extends RecoveryPoint> recoveryPointListParam) {
        // A caller-supplied empty list is not an SdkAutoConstructList, so it is copied to a real
        // empty list and hasRecoveryPoints then reports true.
        List<RecoveryPoint> list = (recoveryPointListParam == null || recoveryPointListParam instanceof SdkAutoConstructList) ? DefaultSdkAutoConstructList
                .getInstance() : Collections
                .unmodifiableList(new ArrayList<RecoveryPoint>(recoveryPointListParam));
        return list;
    }

    static List<RecoveryPoint> copyFromBuilder(Collection<? extends RecoveryPoint.Builder> recoveryPointListParam) {
        List<RecoveryPoint> list = (recoveryPointListParam == null || recoveryPointListParam instanceof SdkAutoConstructList) ? DefaultSdkAutoConstructList
                .getInstance()
                : Collections
                        .unmodifiableList(new ArrayList<RecoveryPoint>(recoveryPointListParam.stream()
                                .map(entry -> entry.build()).collect(Collectors.toList())));
        return list;
    }

    static List<RecoveryPoint.Builder> copyToBuilder(Collection<? extends RecoveryPoint> recoveryPointListParam) {
        // Passing the stored auto-construct list back in returns that same singleton, which
        // getRecoveryPoints detects with instanceof.
        List<RecoveryPoint.Builder> list = (recoveryPointListParam == null || recoveryPointListParam instanceof SdkAutoConstructList) ? DefaultSdkAutoConstructList
                .getInstance()
                : Collections
                        .unmodifiableList(new ArrayList<RecoveryPoint.Builder>(recoveryPointListParam.stream()
                                .map(entry -> entry.toBuilder()).collect(Collectors.toList())));
        return list;
    }
}
