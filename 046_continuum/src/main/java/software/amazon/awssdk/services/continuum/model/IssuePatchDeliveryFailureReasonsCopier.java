/*
 * Copies failure-reason lists for IssuePatchDelivery and converts them between raw strings and
 * DeliveryReason values. The builder's string setters and toBuilder call copy, the enum setters
 * call copyEnumToString, and the model's failureReasons() getter calls copyStringToEnum. Each
 * method turns a null or auto-construct input into the shared empty auto-construct list, which
 * hasFailureReasons reads as "not set". Any other input is copied element by element into a new
 * unmodifiable list, so later changes to the caller's collection do not reach the model.
 */
package software.amazon.awssdk.services.continuum.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class IssuePatchDeliveryFailureReasonsCopier {
    static List<String> copy(Collection<String> issuePatchDeliveryFailureReasonsParam) {
        List<String> issuePatchDeliveryFailureReasons = null;
        // A null input and the auto-construct marker both give the marker back, while an explicit
        // empty list goes to the else branch and yields a real empty list that hasFailureReasons
        // reports as present.
        if (issuePatchDeliveryFailureReasonsParam == null || issuePatchDeliveryFailureReasonsParam instanceof SdkAutoConstructList) {
            // Use empty SDK auto construct list
            issuePatchDeliveryFailureReasons = DefaultSdkAutoConstructList.getInstance();
        } else {
            // Create new collection and copy the input.
            List<String> issuePatchDeliveryFailureReasonsList = new ArrayList<>(issuePatchDeliveryFailureReasonsParam.size());
            issuePatchDeliveryFailureReasonsParam.forEach(e -> issuePatchDeliveryFailureReasonsList.add(e));
            // Wrapping keeps callers of failureReasonsAsStrings from changing the model's stored
            // list.
            issuePatchDeliveryFailureReasons = Collections.unmodifiableList(issuePatchDeliveryFailureReasonsList);
        }
        return issuePatchDeliveryFailureReasons;
    }

    static List<String> copyEnumToString(Collection<DeliveryReason> issuePatchDeliveryFailureReasonsParam) {
        List<String> issuePatchDeliveryFailureReasons = null;
        if (issuePatchDeliveryFailureReasonsParam == null || issuePatchDeliveryFailureReasonsParam instanceof SdkAutoConstructList) {
            // Use empty SDK auto construct list
            issuePatchDeliveryFailureReasons = DefaultSdkAutoConstructList.getInstance();
        } else {
            // Create new collection and copy the input.
            List<String> issuePatchDeliveryFailureReasonsList = new ArrayList<>(issuePatchDeliveryFailureReasonsParam.size());
            issuePatchDeliveryFailureReasonsParam.forEach(e -> {
                // Null entries stay null instead of throwing, and other entries are stored through
                // toString, the same form status(IssuePatchDeliveryStatus) stores.
                String toEnumResult = e == null ? null : e.toString();
                issuePatchDeliveryFailureReasonsList.add(toEnumResult);
            });
            issuePatchDeliveryFailureReasons = Collections.unmodifiableList(issuePatchDeliveryFailureReasonsList);
        }
        return issuePatchDeliveryFailureReasons;
    }

    static List<DeliveryReason> copyStringToEnum(Collection<String> issuePatchDeliveryFailureReasonsParam) {
        List<DeliveryReason> issuePatchDeliveryFailureReasons = null;
        // For an unset field the getter returns an empty list rather than null.
        if (issuePatchDeliveryFailureReasonsParam == null || issuePatchDeliveryFailureReasonsParam instanceof SdkAutoConstructList) {
            // Use empty SDK auto construct list
            issuePatchDeliveryFailureReasons = DefaultSdkAutoConstructList.getInstance();
        } else {
            // Create new collection and copy the input.
            List<DeliveryReason> issuePatchDeliveryFailureReasonsList = new ArrayList<>(issuePatchDeliveryFailureReasonsParam.size());
            issuePatchDeliveryFailureReasonsParam.forEach(e -> {
                // This runs on every failureReasons() call, so each call builds a fresh list: two
                // stored strings give two DeliveryReason entries in the same order.
                DeliveryReason toEnumResult = DeliveryReason.fromValue(e);
                issuePatchDeliveryFailureReasonsList.add(toEnumResult);
            });
            issuePatchDeliveryFailureReasons = Collections.unmodifiableList(issuePatchDeliveryFailureReasonsList);
        }
        return issuePatchDeliveryFailureReasons;
    }
}
