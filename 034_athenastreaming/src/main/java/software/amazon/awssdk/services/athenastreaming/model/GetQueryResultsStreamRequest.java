/*
 * An immutable request holding a query execution id, an optional result count and a continuation
 * token, created only through its builder. BuilderImpl gathers the three values through chained
 * setters that each return the same builder. build() hands the builder to the private constructor,
 * which lets AwsRequest take the override configuration and then copies the values into final
 * fields. toBuilder() goes the other way: it seeds a fresh builder from an existing request, so a
 * caller can change one value and build a new request while the old one stays as it was.
 */
package software.amazon.awssdk.services.athenastreaming.model;

import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.awscore.AwsRequest;
import software.amazon.awssdk.awscore.AwsRequestOverrideConfiguration;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/** Request of the Athena Streaming operation GetQueryResultsStream. */
public final class GetQueryResultsStreamRequest extends AwsRequest implements ToCopyableBuilder<GetQueryResultsStreamRequest.Builder, GetQueryResultsStreamRequest> {
    private final String queryExecutionId;
    /**
     * The value is boxed, so an unset count stays null instead of becoming 0.
     */
    private final Integer maxResults;
    private final String nextToken;

    private GetQueryResultsStreamRequest(BuilderImpl builder) {
        // The superclass must run first, as Java requires; it takes the override configuration
        // that the setter below stored in the AwsRequest builder state.
        super(builder);
        this.queryExecutionId = builder.queryExecutionId;
        this.maxResults = builder.maxResults;
        this.nextToken = builder.nextToken;
    }

    public String queryExecutionId() {
        return queryExecutionId;
    }

    public Integer maxResults() {
        return maxResults;
    }

    public String nextToken() {
        return nextToken;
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

    public interface Builder extends AwsRequest.Builder, CopyableBuilder<Builder, GetQueryResultsStreamRequest> {
        Builder queryExecutionId(String queryExecutionId);

        Builder maxResults(Integer maxResults);

        Builder nextToken(String nextToken);

        /**
         * This is re-declared to return this Builder, so a chain that sets the override
         * configuration can still reach queryExecutionId, maxResults and nextToken afterwards.
         */
        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);
    }

    static final class BuilderImpl extends AwsRequest.BuilderImpl implements Builder {
        private String queryExecutionId;
        private Integer maxResults;
        private String nextToken;

        /**
         * A fresh builder starts with all three values null; build() accepts that without checks.
         */
        private BuilderImpl() {
        }

        /**
         * The copy constructor reads the request's fields directly, which is possible because
         * BuilderImpl is nested in the same class.
         */
        private BuilderImpl(GetQueryResultsStreamRequest model) {
            super(model);
            this.queryExecutionId = model.queryExecutionId;
            this.maxResults = model.maxResults;
            this.nextToken = model.nextToken;
        }

        @Override
        public Builder queryExecutionId(String queryExecutionId) {
            this.queryExecutionId = queryExecutionId;
            return this;
        }

        @Override
        public Builder maxResults(Integer maxResults) {
            this.maxResults = maxResults;
            return this;
        }

        @Override
        public Builder nextToken(String nextToken) {
            this.nextToken = nextToken;
            return this;
        }

        @Override
        public Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration) {
            // The superclass stores the configuration, and returning this keeps the narrower
            // Builder type for chaining.
            super.overrideConfiguration(overrideConfiguration);
            return this;
        }

        @Override
        public GetQueryResultsStreamRequest build() {
            return new GetQueryResultsStreamRequest(this);
        }
    }
}
