/*
 * An error with no members of its own, built through a nested builder that records the error
 * details, message, request id, status code, cause, stack-trace flag and attempt count. build()
 * then hands the builder to the parent exception's constructor. toBuilder copies an existing
 * instance into a new builder through the parent builder's copy constructor, so a changed error
 * can be derived from an existing one. Its field list and name map are both empty, so field-driven
 * code sees no members declared by this class.
 */
package software.amazon.awssdk.services.lambdaweb.model;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import software.amazon.awssdk.annotations.Mutable;
import software.amazon.awssdk.annotations.NotThreadSafe;
import software.amazon.awssdk.awscore.exception.AwsErrorDetails;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

public final class AccessDeniedException extends LambdaWebException implements
        ToCopyableBuilder<AccessDeniedException.Builder, AccessDeniedException> {
    /**
     * Empty because this error declares no members of its own. Both the exception's and the
     * builder's sdkFields return this one shared list.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.emptyList();

    /**
     * Filled once at class load. The initializer returns an empty map, which matches the empty
     * SDK_FIELDS list.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    /**
     * Private, so instances come only from BuilderImpl.build(), which passes along every value the
     * setters stored.
     */
    private AccessDeniedException(AccessDeniedException.BuilderImpl builder) {
        super(builder);
    }

    @Override
    public AccessDeniedException.Builder toBuilder() {
        // Copying an exception into a builder and building again gives an exception with the same
        // values. The copying itself is done by the parent builder's copy constructor.
        return new AccessDeniedException.BuilderImpl(this);
    }

    public static AccessDeniedException.Builder builder() {
        return new AccessDeniedException.BuilderImpl();
    }

    /**
     * Returns the concrete builder class rather than the interface, for callers that need a real
     * class to instantiate.
     */
    public static Class<? extends AccessDeniedException.Builder> serializableBuilderClass() {
        return AccessDeniedException.BuilderImpl.class;
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    @Override
    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        return Collections.emptyMap();
    }

    /**
     * Each parent setter is redeclared only to narrow its return type. This keeps chained calls
     * typed as AccessDeniedException.Builder, so build() yields an AccessDeniedException without a
     * cast.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<AccessDeniedException.Builder, AccessDeniedException>,
            LambdaWebException.Builder {
        @Override
        AccessDeniedException.Builder awsErrorDetails(AwsErrorDetails awsErrorDetails);

        @Override
        AccessDeniedException.Builder message(String message);

        @Override
        AccessDeniedException.Builder requestId(String requestId);

        @Override
        AccessDeniedException.Builder statusCode(int statusCode);

        @Override
        AccessDeniedException.Builder cause(Throwable cause);

        @Override
        AccessDeniedException.Builder writableStackTrace(Boolean writableStackTrace);

        @Override
        AccessDeniedException.Builder numAttempts(Integer numAttempts);
    }

    /**
     * The setters write fields inherited from the parent builder and return this, so calls can be
     * chained in any order. A repeated call to the same setter overwrites the earlier value.
     */
    static final class BuilderImpl extends LambdaWebException.BuilderImpl implements AccessDeniedException.Builder {
        private BuilderImpl() {
        }

        private BuilderImpl(AccessDeniedException model) {
            super(model);
        }

        @Override
        public AccessDeniedException.BuilderImpl awsErrorDetails(AwsErrorDetails awsErrorDetails) {
            this.awsErrorDetails = awsErrorDetails;
            return this;
        }

        @Override
        public AccessDeniedException.BuilderImpl message(String message) {
            this.message = message;
            return this;
        }

        @Override
        public AccessDeniedException.BuilderImpl requestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        /**
         * Takes a primitive int, so unlike numAttempts (an Integer) the status code cannot be set
         * to null through this method.
         */
        @Override
        public AccessDeniedException.BuilderImpl statusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }

        @Override
        public AccessDeniedException.BuilderImpl cause(Throwable cause) {
            this.cause = cause;
            return this;
        }

        @Override
        public AccessDeniedException.BuilderImpl writableStackTrace(Boolean writableStackTrace) {
            this.writableStackTrace = writableStackTrace;
            return this;
        }

        @Override
        public AccessDeniedException.BuilderImpl numAttempts(Integer numAttempts) {
            this.numAttempts = numAttempts;
            return this;
        }

        /**
         * Each call makes a new exception from the builder's current values, so one builder can
         * produce several exceptions.
         */
        @Override
        public AccessDeniedException build() {
            return new AccessDeniedException(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }

        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
