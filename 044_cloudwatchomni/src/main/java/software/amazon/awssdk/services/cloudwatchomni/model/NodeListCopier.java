/*
 * Makes copies of Node collections for the model classes. The plain copy shares the Node
 * references, copyFromBuilder builds each builder into a Node, and copyToBuilder turns each Node
 * into a builder through toBuilder. Null or sentinel input gives back the shared auto-construct
 * list, so a field left unset is still recognizable as unset.
 */
package software.amazon.awssdk.services.cloudwatchomni.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class NodeListCopier {
    static List<Node> copy(Collection<? extends Node> nodeListParam) {
        List<Node> list;
        if (nodeListParam != null && !(nodeListParam instanceof SdkAutoConstructList)) {
            // The ArrayList is sized to the input up front. The result keeps the input's order,
            // its duplicates and its null slots.
            List<Node> modifiableList = new ArrayList<>(nodeListParam.size());
            nodeListParam.forEach((entry) -> {
                modifiableList.add(entry);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<Node> copyFromBuilder(Collection<? extends Node.Builder> nodeListParam) {
        List<Node> list;
        if (nodeListParam != null && !(nodeListParam instanceof SdkAutoConstructList)) {
            List<Node> modifiableList = new ArrayList<>(nodeListParam.size());
            nodeListParam.forEach((entry) -> {
                // build is called on each element at copy time, so later edits to those builders
                // do not reach the returned list.
                Node member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<Node.Builder> copyToBuilder(Collection<? extends Node> nodeListParam) {
        List<Node.Builder> list;
        if (nodeListParam != null && !(nodeListParam instanceof SdkAutoConstructList)) {
            List<Node.Builder> modifiableList = new ArrayList<>(nodeListParam.size());
            nodeListParam.forEach((entry) -> {
                // A null Node becomes a null builder rather than being skipped, so list positions
                // line up with the input.
                Node.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
