/*
 * Converts collections of NotificationRule between value and builder form for the model classes,
 * and wraps every result as an unmodifiable list. All three methods share one rule: null or the
 * auto-construct list sentinel maps to that sentinel. This is how the model tells a field the
 * caller never set apart from one set to an empty list.
 */
package software.amazon.awssdk.services.cloudwatchomni.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class NotificationRuleListCopier {
    static List<NotificationRule> copy(Collection<? extends NotificationRule> notificationRuleListParam) {
        List<NotificationRule> list;
        // For example, a two-element input [a, b] yields a new two-element list holding the same a
        // and b objects. Calling add on the result throws UnsupportedOperationException.
        if (notificationRuleListParam != null && !(notificationRuleListParam instanceof SdkAutoConstructList)) {
            List<NotificationRule> modifiableList = new ArrayList<>(notificationRuleListParam.size());
            notificationRuleListParam.forEach((entry) -> {
                modifiableList.add(entry);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<NotificationRule> copyFromBuilder(Collection<? extends NotificationRule.Builder> notificationRuleListParam) {
        List<NotificationRule> list;
        if (notificationRuleListParam != null && !(notificationRuleListParam instanceof SdkAutoConstructList)) {
            List<NotificationRule> modifiableList = new ArrayList<>(notificationRuleListParam.size());
            notificationRuleListParam.forEach((entry) -> {
                // Builders are built one by one in input order. If any build call throws, the
                // exception escapes and no partial list is returned.
                NotificationRule member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<NotificationRule.Builder> copyToBuilder(Collection<? extends NotificationRule> notificationRuleListParam) {
        List<NotificationRule.Builder> list;
        if (notificationRuleListParam != null && !(notificationRuleListParam instanceof SdkAutoConstructList)) {
            List<NotificationRule.Builder> modifiableList = new ArrayList<>(notificationRuleListParam.size());
            notificationRuleListParam.forEach((entry) -> {
                // Null entries stay null. Every other entry is replaced by the builder its
                // toBuilder returns.
                NotificationRule.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
