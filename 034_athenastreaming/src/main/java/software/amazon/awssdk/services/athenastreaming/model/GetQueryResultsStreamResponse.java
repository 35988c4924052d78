/*
 * A streamed-operation response whose only modeled value is a nullable row count, with the rest of
 * its state held by AwsResponse. The builder's updateCount setter stores the count, and build()
 * passes the builder to the private constructor, which copies it into a final field. toBuilder()
 * copies both the count and the superclass state into a new builder, so a rebuilt response keeps
 * the same count.
 */
package software.amazon.awssdk.services.athenastreaming.model;

import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.awscore.AwsResponse;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/** Response of the Athena Streaming operation GetQueryResultsStream; its body is streamed to the response transformer. */
public final class GetQueryResultsStreamResponse extends AwsResponse implements ToCopyableBuilder<GetQueryResultsStreamResponse.Builder, GetQueryResultsStreamResponse> {
    /**
     * A Long rather than a long, so null can stand for no count.
     */
    private final Long updateCount;

    private GetQueryResultsStreamResponse(BuilderImpl builder) {
        super(builder);
        // This is copied after super(builder) has taken the response metadata; the builder is not
        // used by this object afterwards.
        this.updateCount = builder.updateCount;
    }

    /** Rows changed by a data manipulation statement; null when the statement reports none. */
    public Long updateCount() {
        return updateCount;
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
        return Collections.emptyList();
    }

    public interface Builder extends AwsResponse.Builder, CopyableBuilder<Builder, GetQueryResultsStreamResponse> {
        Builder updateCount(Long updateCount);
    }

    static final class BuilderImpl extends AwsResponse.BuilderImpl implements Builder {
        /**
         * Null until the setter runs, so a response built without calling it reports null.
         */
        private Long updateCount;

        private BuilderImpl() {
        }

        private BuilderImpl(GetQueryResultsStreamResponse model) {
            super(model);
            // Along with the superclass state, this carries the count over, so toBuilder().build()
            // keeps the same value.
            this.updateCount = model.updateCount;
        }

        @Override
        public Builder updateCount(Long updateCount) {
            this.updateCount = updateCount;
            return this;
        }

        @Override
        public GetQueryResultsStreamResponse build() {
            return new GetQueryResultsStreamResponse(this);
        }
    }
}
