/*
 * Exception type with no modeled members of its own. It is made only through its builder: build()
 * passes the builder to the private constructor, which hands it to the superclass. toBuilder()
 * goes the other way, seeding a fresh builder from an existing exception so that a changed copy
 * can be built. The builder's setters write state inherited from the parent builder and return the
 * builder, so calls can be chained.
 */
package software.amazon.awssdk.services.bedrockagentcorecontrol.model;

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

/**
 * <p>
 * An exception that indicates a concurrent modification has occurred.
 * </p>
 */
public final class ConcurrentModificationException extends BedrockAgentCoreControlException implements
        ToCopyableBuilder<ConcurrentModificationException.Builder, ConcurrentModificationException> {
    /**
     * With no members, the field list is empty. The exception's sdkFields() and the builder's
     * sdkFields() both return this one shared list.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.emptyList();

    /**
     * The name-to-field lookup is built once, at class load, from memberNameToFieldInitializer().
     * It is empty because there are no members to index.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    /**
     * This constructor is private, so BuilderImpl.build() is the only way to create an instance.
     */
    private ConcurrentModificationException(BuilderImpl builder) {
        super(builder);
    }

    @Override
    public Builder toBuilder() {
        // Each call returns a new builder, so changing it leaves this exception untouched.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder class rather than an instance of it.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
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

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, ConcurrentModificationException>,
            BedrockAgentCoreControlException.Builder {
        @Override
        Builder awsErrorDetails(AwsErrorDetails awsErrorDetails);

        @Override
        Builder message(String message);

        @Override
        Builder requestId(String requestId);

        @Override
        Builder statusCode(int statusCode);

        @Override
        Builder cause(Throwable cause);

        @Override
        Builder writableStackTrace(Boolean writableStackTrace);

        @Override
        Builder numAttempts(Integer numAttempts);
    }

    /**
     * The setters assign fields declared in the parent builder. They are narrowed to return
     * BuilderImpl, which keeps chained calls on this type.
     */
    static final class BuilderImpl extends BedrockAgentCoreControlException.BuilderImpl implements Builder {
        private BuilderImpl() {
        }

        private BuilderImpl(ConcurrentModificationException model) {
            super(model);
        }

        @Override
        public BuilderImpl awsErrorDetails(AwsErrorDetails awsErrorDetails) {
            this.awsErrorDetails = awsErrorDetails;
            return this;
        }

        @Override
        public BuilderImpl message(String message) {
            this.message = message;
            return this;
        }

        @Override
        public BuilderImpl requestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        /**
         * statusCode takes a primitive int, so unlike the boxed writableStackTrace and numAttempts
         * it cannot be set to null.
         */
        @Override
        public BuilderImpl statusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }

        @Override
        public BuilderImpl cause(Throwable cause) {
            this.cause = cause;
            return this;
        }

        @Override
        public BuilderImpl writableStackTrace(Boolean writableStackTrace) {
            this.writableStackTrace = writableStackTrace;
            return this;
        }

        @Override
        public BuilderImpl numAttempts(Integer numAttempts) {
            this.numAttempts = numAttempts;
            return this;
        }

        @Override
        public ConcurrentModificationException build() {
            // Every call creates a separate exception from the builder's current state.
            return new ConcurrentModificationException(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
