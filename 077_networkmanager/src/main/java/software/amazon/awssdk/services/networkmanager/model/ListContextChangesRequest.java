/*
 * Models the input of a paged listing of changes in a context store as an immutable value created
 * through a mutable builder. Setter calls fill BuilderImpl fields, and build() passes the
 * BuilderImpl to the private constructor, which copies them into final fields; toBuilder runs the
 * other way. The static SdkField descriptors tie each member to its getter, builder setter and
 * HTTP location. The store ID goes into the request path and the other three members go into query
 * parameters, which lets generic SDK code marshal and compare requests through these descriptors.
 */
package software.amazon.awssdk.services.networkmanager.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

import software.amazon.awssdk.annotations.Mutable;
import software.amazon.awssdk.annotations.NotThreadSafe;
import software.amazon.awssdk.awscore.AwsRequestOverrideConfiguration;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

public final class ListContextChangesRequest extends NetworkManagerRequest implements
                                                                          ToCopyableBuilder<ListContextChangesRequest.Builder, ListContextChangesRequest> {
  private static final SdkField<String> CONTEXT_STORE_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("ContextStoreId")
      .getter(getter(ListContextChangesRequest::contextStoreId))
      .setter(setter(Builder::contextStoreId))
      .traits(LocationTrait.builder().location(MarshallLocation.PATH).locationName("contextStoreId").build()).build();

  private static final SdkField<String> FROM_VERSION_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("FromVersionId")
      .getter(getter(ListContextChangesRequest::fromVersionId))
      .setter(setter(Builder::fromVersionId))
      .traits(LocationTrait.builder().location(MarshallLocation.QUERY_PARAM).locationName("fromVersionId").build()).build();

  /**
   * Boxed Integer, so an unset limit can stay null rather than defaulting to zero.
   */
  private static final SdkField<Integer> MAX_RESULTS_FIELD = SdkField.<Integer> builder(MarshallingType.INTEGER)
      .memberName("MaxResults")
      .getter(getter(ListContextChangesRequest::maxResults))
      .setter(setter(Builder::maxResults))
      .traits(LocationTrait.builder().location(MarshallLocation.QUERY_PARAM).locationName("maxResults").build()).build();

  private static final SdkField<String> NEXT_TOKEN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("NextToken")
      .getter(getter(ListContextChangesRequest::nextToken))
      .setter(setter(Builder::nextToken))
      .traits(LocationTrait.builder().location(MarshallLocation.QUERY_PARAM).locationName("nextToken").build()).build();

  /**
   * This order is the order generic code sees through sdkFields(). The list is read-only and
   * shared by every instance and builder.
   */
  private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(CONTEXT_STORE_ID_FIELD,
      FROM_VERSION_ID_FIELD, MAX_RESULTS_FIELD, NEXT_TOKEN_FIELD));

  /**
   * Must stay declared after the four field constants, because static initializers run top to
   * bottom. Moving it above them would fill the map with null descriptors.
   */
  private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

  private final String contextStoreId;

  private final String fromVersionId;

  private final Integer maxResults;

  private final String nextToken;

  /**
   * Reachable only through BuilderImpl.build(). super(builder) first takes the base request state,
   * then the four members are copied, so later builder changes do not alter this object.
   */
  private ListContextChangesRequest(BuilderImpl builder) {
    super(builder);
    this.contextStoreId = builder.contextStoreId;
    this.fromVersionId = builder.fromVersionId;
    this.maxResults = builder.maxResults;
    this.nextToken = builder.nextToken;
  }

  public final String contextStoreId() {
    return contextStoreId;
  }

  public final String fromVersionId() {
    return fromVersionId;
  }

  public final Integer maxResults() {
    return maxResults;
  }

  public final String nextToken() {
    return nextToken;
  }

  @Override
  public Builder toBuilder() {
    return new BuilderImpl(this);
  }

  public static Builder builder() {
    return new BuilderImpl();
  }

  public static Class<? extends Builder> serializableBuilderClass() {
    return BuilderImpl.class;
  }

  @Override
  public final int hashCode() {
    // Folds the base hash and each member in with multiplier 31, and a null member contributes 0.
    // For example, with a base hash of 0 and all four members null, 1 becomes 31 and is then
    // multiplied by 31 four more times, giving 28629151. Larger values wrap around in int
    // arithmetic.
    int hashCode = 1;
    hashCode = 31 * hashCode + super.hashCode();
    hashCode = 31 * hashCode + Objects.hashCode(contextStoreId());
    hashCode = 31 * hashCode + Objects.hashCode(fromVersionId());
    hashCode = 31 * hashCode + Objects.hashCode(maxResults());
    hashCode = 31 * hashCode + Objects.hashCode(nextToken());
    return hashCode;
  }

  @Override
  public final boolean equals(Object obj) {
    // Both halves must match. The base class comparison runs first, and equalsBySdkFields then
    // compares only the four members.
    return super.equals(obj) && equalsBySdkFields(obj);
  }

  @Override
  public final boolean equalsBySdkFields(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (!(obj instanceof ListContextChangesRequest)) {
      return false;
    }
    ListContextChangesRequest other = (ListContextChangesRequest) obj;
    return Objects.equals(contextStoreId(), other.contextStoreId())
        && Objects.equals(fromVersionId(), other.fromVersionId()) && Objects.equals(maxResults(), other.maxResults())
        && Objects.equals(nextToken(), other.nextToken());
  }

  @Override
  public final String toString() {
    return ToString.builder("ListContextChangesRequest").add("ContextStoreId", contextStoreId())
        .add("FromVersionId", fromVersionId()).add("MaxResults", maxResults()).add("NextToken", nextToken()).build();
  }

  /**
   * Keys are the capitalised member names, unlike SDK_NAME_TO_FIELD, which uses lowercase location
   * names. An unknown name or an unset member gives an empty Optional. clazz.cast throws
   * ClassCastException when a value is present but of another type, for example when asking for
   * MaxResults as String.
   */
  public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
    switch (fieldName) {
    case "ContextStoreId":
      return Optional.ofNullable(clazz.cast(contextStoreId()));
    case "FromVersionId":
      return Optional.ofNullable(clazz.cast(fromVersionId()));
    case "MaxResults":
      return Optional.ofNullable(clazz.cast(maxResults()));
    case "NextToken":
      return Optional.ofNullable(clazz.cast(nextToken()));
    default:
      return Optional.empty();
    }
  }

  @Override
  public final List<SdkField<?>> sdkFields() {
    return SDK_FIELDS;
  }

  @Override
  public final Map<String, SdkField<?>> sdkFieldNameToField() {
    return SDK_NAME_TO_FIELD;
  }

  /**
   * Keyed by each field's location name, for example maxResults. The map is wrapped unmodifiable
   * because all instances and builders share it.
   */
  private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
    Map<String, SdkField<?>> map = new HashMap<>();
    map.put("contextStoreId", CONTEXT_STORE_ID_FIELD);
    map.put("fromVersionId", FROM_VERSION_ID_FIELD);
    map.put("maxResults", MAX_RESULTS_FIELD);
    map.put("nextToken", NEXT_TOKEN_FIELD);
    return Collections.unmodifiableMap(map);
  }

  /**
   * Adapts a typed accessor to the Object-typed getter SdkField expects. The cast throws
   * ClassCastException if it is handed any other object.
   */
  private static <T> Function<Object, T> getter(Function<ListContextChangesRequest, T> g) {
    return obj -> g.apply((ListContextChangesRequest) obj);
  }

  /**
   * Does the same adaptation for builder setters, so the receiving object must be a Builder.
   */
  private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
    return (obj, val) -> s.accept((Builder) obj, val);
  }

  /**
   * Fluent setters return a builder so calls can be chained. overrideConfiguration is redeclared
   * so chaining keeps this Builder type instead of the base one.
   */
  @Mutable
  @NotThreadSafe
  public interface Builder extends NetworkManagerRequest.Builder, SdkPojo, CopyableBuilder<Builder, ListContextChangesRequest> {
    Builder contextStoreId(String contextStoreId);

    Builder fromVersionId(String fromVersionId);

    Builder maxResults(Integer maxResults);

    Builder nextToken(String nextToken);

    @Override
    Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

    @Override
    Builder overrideConfiguration(
        Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
  }

  /**
   * Holds mutable, unvalidated state. The bean-style get/set pairs and the fluent setters write
   * the same fields, so either style can fill them.
   */
  static final class BuilderImpl extends NetworkManagerRequest.BuilderImpl implements Builder {
    private String contextStoreId;

    private String fromVersionId;

    private Integer maxResults;

    private String nextToken;

    private BuilderImpl() {
    }

    /**
     * super(model) carries over the base request state before the four members are copied through
     * the fluent setters.
     */
    private BuilderImpl(ListContextChangesRequest model) {
      super(model);
      contextStoreId(model.contextStoreId);
      fromVersionId(model.fromVersionId);
      maxResults(model.maxResults);
      nextToken(model.nextToken);
    }

    public final String getContextStoreId() {
      return contextStoreId;
    }

    public final void setContextStoreId(String contextStoreId) {
      this.contextStoreId = contextStoreId;
    }

    @Override
    public final Builder contextStoreId(String contextStoreId) {
      this.contextStoreId = contextStoreId;
      return this;
    }

    public final String getFromVersionId() {
      return fromVersionId;
    }

    public final void setFromVersionId(String fromVersionId) {
      this.fromVersionId = fromVersionId;
    }

    @Override
    public final Builder fromVersionId(String fromVersionId) {
      this.fromVersionId = fromVersionId;
      return this;
    }

    public final Integer getMaxResults() {
      return maxResults;
    }

    public final void setMaxResults(Integer maxResults) {
      this.maxResults = maxResults;
    }

    @Override
    public final Builder maxResults(Integer maxResults) {
      this.maxResults = maxResults;
      return this;
    }

    public final String getNextToken() {
      return nextToken;
    }

    public final void setNextToken(String nextToken) {
      this.nextToken = nextToken;
    }

    @Override
    public final Builder nextToken(String nextToken) {
      this.nextToken = nextToken;
      return this;
    }

    /**
     * Hands storage to the base builder and returns this, so the narrower Builder type survives
     * chaining.
     */
    @Override
    public Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration) {
      super.overrideConfiguration(overrideConfiguration);
      return this;
    }

    @Override
    public Builder overrideConfiguration(
        Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
      super.overrideConfiguration(builderConsumer);
      return this;
    }

    /**
     * Each call creates a new request from the current fields, so one builder can produce several
     * independent requests.
     */
    @Override
    public ListContextChangesRequest build() {
      return new ListContextChangesRequest(this);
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
