/*
 * Makes read-only copies of QuestionDifference lists and converts them between built objects and
 * their builders. All three methods take the same path: a null argument, or one that is already an
 * SdkAutoConstructList, returns the shared DefaultSdkAutoConstructList instance. Any other
 * collection is copied element by element into a new ArrayList of the same size, and that list is
 * then wrapped as unmodifiable.
 */
package software.amazon.awssdk.services.wellarchitected.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class QuestionDifferencesCopier {
    static List<QuestionDifference> copy(Collection<? extends QuestionDifference> questionDifferencesParam) {
        List<QuestionDifference> list;
        // The instanceof test keeps a null or auto-constructed input apart from an explicit empty
        // collection. An empty ArrayList argument gives an empty unmodifiable copy, not the shared
        // auto-construct instance.
        if (questionDifferencesParam != null && !(questionDifferencesParam instanceof SdkAutoConstructList)) {
            List<QuestionDifference> modifiableList = new ArrayList<QuestionDifference>(questionDifferencesParam.size());
            // Entries are added by reference, null ones included, so the copy is shallow. Later
            // adds or removes on the caller's collection do not reach the result, but the
            // QuestionDifference objects themselves are shared.
            questionDifferencesParam.forEach(entry -> modifiableList.add(entry));
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<QuestionDifference> copyFromBuilder(
            Collection<? extends QuestionDifference.Builder> questionDifferencesParam) {
        List<QuestionDifference> list;
        if (questionDifferencesParam != null && !(questionDifferencesParam instanceof SdkAutoConstructList)) {
            List<QuestionDifference> modifiableList = new ArrayList<QuestionDifference>(questionDifferencesParam.size());
            questionDifferencesParam.forEach(entry -> {
                // A null builder becomes a null element instead of failing. Each non-null builder
                // is built once, so three builders give three QuestionDifference objects in the
                // same order.
                QuestionDifference member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<QuestionDifference.Builder> copyToBuilder(Collection<? extends QuestionDifference> questionDifferencesParam) {
        List<QuestionDifference.Builder> list;
        if (questionDifferencesParam != null && !(questionDifferencesParam instanceof SdkAutoConstructList)) {
            List<QuestionDifference.Builder> modifiableList = new ArrayList<QuestionDifference.Builder>(
                    questionDifferencesParam.size());
            questionDifferencesParam.forEach(entry -> {
                // This reverses copyFromBuilder: each non-null element is turned into a builder
                // with toBuilder, and a null element stays null, so sizes and positions match the
                // input.
                QuestionDifference.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
