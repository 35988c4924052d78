/*
 * An immutable request value with two string fields, both copied from BuilderImpl at construction.
 * toBuilder starts a new builder from the current values and from the base request's settings
 * through super(model), so a copy can change one field and keep the rest. Nothing checks the
 * fields, so either may be null. sdkFields reports an empty list for this request.
 */
package software.amazon.awssdk.services.athenastreaming.model;

import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.awscore.AwsRequest;
import software.amazon.awssdk.awscore.AwsRequestOverrideConfiguration;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/** Request of the Athena Streaming operation GetQueryResultStream. */
public final class GetQueryResultStreamRequest extends AwsRequest implements ToCopyableBuilder<GetQueryResultStreamRequest.Builder, GetQueryResultStreamRequest> {
    private final String queryExecutionId;
    private final String range;

    private GetQueryResultStreamRequest(BuilderImpl builder) {
        // The base class takes the override configuration from the same builder.
        super(builder);
        this.queryExecutionId = builder.queryExecutionId;
        this.range = builder.range;
    }

    public String queryExecutionId() {
        return queryExecutionId;
    }

    /** Byte range of the result to read, as an HTTP Range value. */
    public String range() {
        return range;
    }

    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    @Override
    public List<SdkField<?>> sdkFields() {
        // Returns an empty list, whichever fields are set.
        return Collections.emptyList();
    }

    public interface Builder extends AwsRequest.Builder, CopyableBuilder<Builder, GetQueryResultStreamRequest> {
        Builder queryExecutionId(String queryExecutionId);

        Builder range(String range);

        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);
    }

    /**
     * Package-private, so outside code gets a builder only through builder() or toBuilder().
     */
    static final class BuilderImpl extends AwsRequest.BuilderImpl implements Builder {
        private String queryExecutionId;
        private String range;

        /**
         * All fields start null.
         */
        private BuilderImpl() {
        }

        /**
         * super(model) copies the base request's override configuration along with the two fields.
         */
        private BuilderImpl(GetQueryResultStreamRequest model) {
            super(model);
            this.queryExecutionId = model.queryExecutionId;
            this.range = model.range;
        }

        @Override
        public Builder queryExecutionId(String queryExecutionId) {
            this.queryExecutionId = queryExecutionId;
            return this;
        }

        @Override
        public Builder range(String range) {
            this.range = range;
            return this;
        }

        @Override
        public Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration) {
            // Delegates to the base builder and returns this, so a chain keeps the Builder type.
            super.overrideConfiguration(overrideConfiguration);
            return this;
        }

        @Override
        public GetQueryResultStreamRequest build() {
            // Each call returns a new request; the builder can keep changing afterwards without
            // affecting requests already built.
            return new GetQueryResultStreamRequest(this);
        }
    }
}
