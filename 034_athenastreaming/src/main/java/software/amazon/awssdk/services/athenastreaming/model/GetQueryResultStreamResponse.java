/*
 * A response type that adds no modeled fields, so all of its state is the SDK response metadata
 * that AwsResponse keeps. builder() starts an empty BuilderImpl, and toBuilder() seeds one from an
 * existing response through the AwsResponse copy constructor. build() passes the builder to the
 * private constructor.
 */
package software.amazon.awssdk.services.athenastreaming.model;

import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.awscore.AwsResponse;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/** Response of the Athena Streaming operation GetQueryResultStream; its body is streamed to the response transformer. */
public final class GetQueryResultStreamResponse extends AwsResponse implements ToCopyableBuilder<GetQueryResultStreamResponse.Builder, GetQueryResultStreamResponse> {

    private GetQueryResultStreamResponse(BuilderImpl builder) {
        super(builder);

    }

    @Override
    public Builder toBuilder() {
        // This copies only what AwsResponse.BuilderImpl copies, because this class declares
        // nothing else to carry over.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    @Override
    public List<SdkField<?>> sdkFields() {
        // The list is empty because the class declares no fields of its own; Collections.emptyList
        // gives an immutable shared list.
        return Collections.emptyList();
    }

    public interface Builder extends AwsResponse.Builder, CopyableBuilder<Builder, GetQueryResultStreamResponse> {

    }

    static final class BuilderImpl extends AwsResponse.BuilderImpl implements Builder {

        private BuilderImpl() {
        }

        private BuilderImpl(GetQueryResultStreamResponse model) {
            super(model);

        }

        @Override
        public GetQueryResultStreamResponse build() {
            return new GetQueryResultStreamResponse(this);
        }
    }
}
