/*
 * Copies maps of SQS message attribute values between the built form held by a model and the
 * builder form used while editing it, in three variants: a plain copy, builders to built values,
 * and built values to builders. Each variant turns null or an auto-construct map into the shared
 * DefaultSdkAutoConstructMap marker, so SqsParameters can tell an unset map from an empty one with
 * an instanceof SdkAutoConstructMap check; any other input becomes a new unmodifiable
 * LinkedHashMap.
 */
package software.amazon.awssdk.services.eventbridgev2.model;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructMap;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;

final class SqsMessageAttributeMapCopier {
    static Map<String, SqsMessageAttributeValue> copy(
            Map<String, ? extends SqsMessageAttributeValue> sqsMessageAttributeMapParam) {
        Map<String, SqsMessageAttributeValue> __mapResult;
        // Null and the marker map both collapse to the marker, so copying an unset map leaves it
        // unset; an empty ordinary map skips this branch and yields an empty unmodifiable copy,
        // for which hasMessageAttributes() returns true.
        if (sqsMessageAttributeMapParam == null) {
            __mapResult = DefaultSdkAutoConstructMap.getInstance();
        } else if (sqsMessageAttributeMapParam instanceof SdkAutoConstructMap) {
            __mapResult = DefaultSdkAutoConstructMap.getInstance();
        } else {
            // The map is presized to the source's size, and LinkedHashMap keeps the source's
            // iteration order; values are shared references.
            __mapResult = new LinkedHashMap<>(sqsMessageAttributeMapParam.size());
            for (Map.Entry<String, ? extends SqsMessageAttributeValue> __entry : sqsMessageAttributeMapParam.entrySet()) {
                __mapResult.put(__entry.getKey(), __entry.getValue());
            }
            // The wrapper makes the result read-only, and later changes to the source map do not
            // reach it.
            __mapResult = Collections.unmodifiableMap(__mapResult);
        }
        return __mapResult;
    }

    static Map<String, SqsMessageAttributeValue> copyFromBuilder(
            Map<String, ? extends SqsMessageAttributeValue.Builder> sqsMessageAttributeMapParam) {
        Map<String, SqsMessageAttributeValue> __mapResult;
        if (sqsMessageAttributeMapParam == null) {
            __mapResult = DefaultSdkAutoConstructMap.getInstance();
        } else if (sqsMessageAttributeMapParam instanceof SdkAutoConstructMap) {
            __mapResult = DefaultSdkAutoConstructMap.getInstance();
        } else {
            __mapResult = new LinkedHashMap<>(sqsMessageAttributeMapParam.size());
            for (Map.Entry<String, ? extends SqsMessageAttributeValue.Builder> __entry : sqsMessageAttributeMapParam
                    .entrySet()) {
                // A null builder entry stays null instead of throwing; every other entry becomes a
                // built value through build().
                SqsMessageAttributeValue __value = __entry.getValue() == null ? null : __entry.getValue().build();
                __mapResult.put(__entry.getKey(), __value);
            }
            __mapResult = Collections.unmodifiableMap(__mapResult);
        }
        return __mapResult;
    }

    static Map<String, SqsMessageAttributeValue.Builder> copyToBuilder(
            Map<String, ? extends SqsMessageAttributeValue> sqsMessageAttributeMapParam) {
        Map<String, SqsMessageAttributeValue.Builder> __mapResult;
        if (sqsMessageAttributeMapParam == null) {
            __mapResult = DefaultSdkAutoConstructMap.getInstance();
        } else if (sqsMessageAttributeMapParam instanceof SdkAutoConstructMap) {
            __mapResult = DefaultSdkAutoConstructMap.getInstance();
        } else {
            __mapResult = new LinkedHashMap<>(sqsMessageAttributeMapParam.size());
            for (Map.Entry<String, ? extends SqsMessageAttributeValue> __entry : sqsMessageAttributeMapParam.entrySet()) {
                // This mirrors copyFromBuilder: each non-null value becomes a builder through
                // toBuilder(), and null stays null; the BuilderImpl getters in SqsParameters
                // return null when this yields the marker.
                SqsMessageAttributeValue.Builder __value = __entry.getValue() == null ? null : __entry.getValue().toBuilder();
                __mapResult.put(__entry.getKey(), __value);
            }
            __mapResult = Collections.unmodifiableMap(__mapResult);
        }
        return __mapResult;
    }
}
