/*
 * Copies ResourceLogicalExpression collections into new unmodifiable lists in three directions:
 * value to value, builder to value and value to builder. Each method first checks for null or an
 * auto-construct placeholder and returns the shared auto-construct list in that case, so an unset
 * field stays unset rather than becoming an empty list. Any other input, including an empty
 * collection, yields a fresh list of the same length and order.
 */
package software.amazon.awssdk.services.networksecuritymanager.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class ResourceLogicalExpressionListCopier {
    static List<ResourceLogicalExpression> copy(Collection<? extends ResourceLogicalExpression> resourceLogicalExpressionListParam) {
        List<ResourceLogicalExpression> list;
        if (resourceLogicalExpressionListParam == null || resourceLogicalExpressionListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<ResourceLogicalExpression> modifiableList = new ArrayList<>(resourceLogicalExpressionListParam.size());
            // Only the list is copied; each expression object is the same instance as in the
            // input.
            resourceLogicalExpressionListParam.forEach(modifiableList::add);
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<ResourceLogicalExpression> copyFromBuilder(
            Collection<? extends ResourceLogicalExpression.Builder> resourceLogicalExpressionListParam) {
        List<ResourceLogicalExpression> list;
        if (resourceLogicalExpressionListParam == null || resourceLogicalExpressionListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<ResourceLogicalExpression> modifiableList = new ArrayList<>(resourceLogicalExpressionListParam.size());
            resourceLogicalExpressionListParam.forEach(item -> {
                // A null builder yields a null entry instead of a failure, so positions line up
                // with the input. build() is called once per builder, producing new expression
                // objects.
                ResourceLogicalExpression member = item == null ? null : item.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<ResourceLogicalExpression.Builder> copyToBuilder(Collection<? extends ResourceLogicalExpression> resourceLogicalExpressionListParam) {
        List<ResourceLogicalExpression.Builder> list;
        if (resourceLogicalExpressionListParam == null || resourceLogicalExpressionListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<ResourceLogicalExpression.Builder> modifiableList = new ArrayList<>(resourceLogicalExpressionListParam.size());
            resourceLogicalExpressionListParam.forEach(item -> {
                // toBuilder() is applied to each element and null stays null; for example [e1,
                // null] becomes [e1.toBuilder(), null]. The returned list cannot be resized.
                ResourceLogicalExpression.Builder member = item == null ? null : item.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}
