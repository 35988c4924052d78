package software.amazon.awssdk.services.securityagent.model;

import java.util.Arrays;
import java.util.Collection;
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
import software.amazon.awssdk.core.traits.ListTrait;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Immutable request naming an agent space, a job, a destination and finding ids to export.
 * Instances come only from BuilderImpl.build(). Adding a member means updating the field
 * constants, both field collections, getValueForField, equals, hashCode, toString and both builder
 * types together.
 */
public final class BatchExportFindingsRequest extends SecurityAgentRequest implements
    ToCopyableBuilder<BatchExportFindingsRequest.Builder, BatchExportFindingsRequest> {
  private static final SdkField<String> AGENT_SPACE_ID_FIELD = SdkField. <String> builder(MarshallingType.STRING)
      .memberName("agentSpaceId").getter(getter(BatchExportFindingsRequest::agentSpaceId))
      .setter(setter(Builder::agentSpaceId))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("agentSpaceId").build()).build();

  private static final SdkField<String> PENTEST_JOB_ID_FIELD = SdkField. <String> builder(MarshallingType.STRING)
      .memberName("pentestJobId").getter(getter(BatchExportFindingsRequest::pentestJobId)).setter(setter(Builder::pentestJobId))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("pentestJobId").build()).build();

  private static final SdkField<String> CODE_REVIEW_JOB_ID_FIELD = SdkField. <String> builder(MarshallingType.STRING)
      .memberName("codeReviewJobId").getter(getter(BatchExportFindingsRequest::codeReviewJobId))
      .setter(setter(Builder::codeReviewJobId))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("codeReviewJobId").build()).build();

  private static final SdkField<IssueDestination> ISSUE_DESTINATION_FIELD = SdkField
      .<IssueDestination> builder(MarshallingType.SDK_POJO).memberName("issueDestination")
      .getter(getter(BatchExportFindingsRequest::issueDestination)).setter(setter(Builder::issueDestination))
      .constructor(IssueDestination::builder)
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("issueDestination").build()).build();

  /**
   * Each element is marshalled as a string whose location name is "member". The list itself goes
   * in the payload under "findingIds".
   */
  private static final SdkField<List<String>> FINDING_IDS_FIELD = SdkField. <List<String>> builder(MarshallingType.LIST)
      .memberName("findingIds").getter(getter(BatchExportFindingsRequest::findingIds))
      .setter(setter(Builder::findingIds))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("findingIds").build(), ListTrait
          .builder()
          .memberLocationName(null)
          .memberFieldInfo(
              SdkField. <String> builder(MarshallingType.STRING).traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                  .locationName("member").build()).build()).build()).build();

  /**
   * Must hold the same five fields as the name map below.
   */
  private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(AGENT_SPACE_ID_FIELD,
      PENTEST_JOB_ID_FIELD, CODE_REVIEW_JOB_ID_FIELD, ISSUE_DESTINATION_FIELD, FINDING_IDS_FIELD));

  /**
   * Must stay below the field constants. Static initializers run in textual order, so declaring
   * this earlier would put null values into the map.
   */
  private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

  private final String agentSpaceId;

  private final String pentestJobId;

  private final String codeReviewJobId;

  private final IssueDestination issueDestination;

  private final List<String> findingIds;

  /**
   * Values are taken from the builder as they stand. Two requests built from one builder share the
   * same list and destination objects.
   */
  private BatchExportFindingsRequest(BuilderImpl builder) {
    super(builder);
    this.agentSpaceId = builder.agentSpaceId;
    this.pentestJobId = builder.pentestJobId;
    this.codeReviewJobId = builder.codeReviewJobId;
    this.issueDestination = builder.issueDestination;
    this.findingIds = builder.findingIds;
  }

  /**
   * <p>
   * The unique identifier of the agent space containing the findings to export.
   * </p>
   *
   * @return The unique identifier of the agent space containing the findings to export.
   */
  public final String agentSpaceId() {
    return agentSpaceId;
  }

  /**
   * <p>
   * The unique identifier of the pentest job containing the findings.
   * </p>
   *
   * @return The unique identifier of the pentest job containing the findings.
   */
  public final String pentestJobId() {
    return pentestJobId;
  }

  /**
   * <p>
   * The unique identifier of the code review job containing the findings.
   * </p>
   *
   * @return The unique identifier of the code review job containing the findings.
   */
  public final String codeReviewJobId() {
    return codeReviewJobId;
  }

  /**
   * <p>
   * Specifies where to export the findings.
   * </p>
   *
   * @return Specifies where to export the findings.
   */
  public final IssueDestination issueDestination() {
    return issueDestination;
  }

  /**
   * For responses, this returns true if the service returned a value for the FindingIds property. This DOES NOT
   * check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property).
   * This is useful because the SDK will never return a null collection or map, but you may need to differentiate
   * between the service returning nothing (or null) and the service returning an empty collection or map. For
   * requests, this returns true if a value for the property was specified in the request builder, and false if a
   * value was not specified.
   */
  public final boolean hasFindingIds() {
    // False both for null and for the auto-construct placeholder. True for an explicitly set list,
    // even an empty one.
    return findingIds != null && !(findingIds instanceof SdkAutoConstructList);
  }

  /**
   * <p>
   * The list of finding IDs to export to the external system.
   * </p>
   *
   * @return The list of finding IDs to export to the external system.
   */
  public final List<String> findingIds() {
    return findingIds;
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
    int hashCode = 1;
    hashCode = 31 * hashCode + super.hashCode();
    hashCode = 31 * hashCode + Objects.hashCode(agentSpaceId());
    hashCode = 31 * hashCode + Objects.hashCode(pentestJobId());
    hashCode = 31 * hashCode + Objects.hashCode(codeReviewJobId());
    hashCode = 31 * hashCode + Objects.hashCode(issueDestination());
    // An unset list is hashed as null, so the placeholder instance itself never feeds the hash.
    hashCode = 31 * hashCode + Objects.hashCode(hasFindingIds() ? findingIds() : null);
    return hashCode;
  }

  @Override
  public final boolean equals(Object obj) {
    // Both the base request state and every member must match.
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
    if (!(obj instanceof BatchExportFindingsRequest)) {
      return false;
    }
    BatchExportFindingsRequest other = (BatchExportFindingsRequest) obj;
    // Comparing hasFindingIds first keeps an explicitly set empty list from ever equalling an
    // unset one.
    return Objects.equals(agentSpaceId(), other.agentSpaceId()) && Objects.equals(pentestJobId(), other.pentestJobId())
        && Objects.equals(codeReviewJobId(), other.codeReviewJobId())
        && Objects.equals(issueDestination(), other.issueDestination()) && hasFindingIds() == other.hasFindingIds()
        && Objects.equals(findingIds(), other.findingIds());
  }

  /**
   * Returns a string representation of this object.
   */
  @Override
  public final String toString() {
    // An unset list prints as null, so it reads differently from an explicitly set empty list.
    return ToString.builder("BatchExportFindingsRequest").add("AgentSpaceId", agentSpaceId())
        .add("PentestJobId", pentestJobId()).add("CodeReviewJobId", codeReviewJobId())
        .add("IssueDestination", issueDestination()).add("FindingIds", hasFindingIds() ? findingIds() : null).build();
  }

  /**
   * Keys are wire member names; an unknown name gives an empty Optional. clazz.cast throws
   * ClassCastException when the value is not of the requested type. For an unset findingIds this
   * returns the placeholder list, not an empty Optional.
   */
  public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
    switch (fieldName) {
      case "agentSpaceId":
        return Optional.ofNullable(clazz.cast(agentSpaceId()));
      case "pentestJobId":
        return Optional.ofNullable(clazz.cast(pentestJobId()));
      case "codeReviewJobId":
        return Optional.ofNullable(clazz.cast(codeReviewJobId()));
      case "issueDestination":
        return Optional.ofNullable(clazz.cast(issueDestination()));
      case "findingIds":
        return Optional.ofNullable(clazz.cast(findingIds()));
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

  private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
    Map<String, SdkField<?>> map = new HashMap<>();
    map.put("agentSpaceId", AGENT_SPACE_ID_FIELD);
    map.put("pentestJobId", PENTEST_JOB_ID_FIELD);
    map.put("codeReviewJobId", CODE_REVIEW_JOB_ID_FIELD);
    map.put("issueDestination", ISSUE_DESTINATION_FIELD);
    map.put("findingIds", FINDING_IDS_FIELD);
    return Collections.unmodifiableMap(map);
  }

  /**
   * Adapts a typed accessor to the Object-based form SdkField uses. Any other object type fails
   * with ClassCastException.
   */
  private static <T> Function<Object, T> getter(Function<BatchExportFindingsRequest, T> g) {
    return obj -> g.apply((BatchExportFindingsRequest) obj);
  }

  /**
   * Same adaptation for builder setters; the target must be a Builder.
   */
  private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
    return (obj, val) -> s.accept((Builder) obj, val);
  }

  @Mutable
  @NotThreadSafe
  public interface Builder extends SecurityAgentRequest.Builder, SdkPojo,
      CopyableBuilder<Builder, BatchExportFindingsRequest> {
    /**
     * <p>
     * The unique identifier of the agent space containing the findings to export.
     * </p>
     *
     * @param agentSpaceId
     *        The unique identifier of the agent space containing the findings to export.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder agentSpaceId(String agentSpaceId);

    /**
     * <p>
     * The unique identifier of the pentest job containing the findings.
     * </p>
     *
     * @param pentestJobId
     *        The unique identifier of the pentest job containing the findings.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder pentestJobId(String pentestJobId);

    /**
     * <p>
     * The unique identifier of the code review job containing the findings.
     * </p>
     *
     * @param codeReviewJobId
     *        The unique identifier of the code review job containing the findings.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder codeReviewJobId(String codeReviewJobId);

    /**
     * <p>
     * Specifies where to export the findings.
     * </p>
     *
     * @param issueDestination
     *        Specifies where to export the findings.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder issueDestination(IssueDestination issueDestination);

    /**
     * This is a convenience that creates an instance of the {@link IssueDestination.Builder} avoiding the need to
     * create one manually via {@link IssueDestination#builder()}.
     *
     * <p>
     * When the {@link Consumer} completes, {@link IssueDestination.Builder#build()} is called immediately and its
     * result is passed to {@link #issueDestination(IssueDestination)}.
     *
     * @param issueDestination
     *        a consumer that will call methods on {@link IssueDestination.Builder}
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #issueDestination(IssueDestination)
     * @see IssueDestination.Builder
     * @see IssueDestination#builder()
     */

    default Builder issueDestination(Consumer<IssueDestination.Builder> issueDestination) {
      // The consumer mutates a fresh builder that is built at once. The result replaces any
      // earlier destination rather than merging with it.
      return issueDestination(IssueDestination.builder().applyMutation(issueDestination).build());
    }

    /**
     * <p>
     * The list of finding IDs to export to the external system.
     * </p>
     *
     * @param findingIds
     *        The list of finding IDs to export to the external system.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder findingIds(Collection<String> findingIds);

    /**
     * <p>
     * The list of finding IDs to export to the external system.
     * </p>
     *
     * @param findingIds
     *        The list of finding IDs to export to the external system.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder findingIds(String... findingIds);

    @Override
    Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

    @Override
    Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
  }

  static final class BuilderImpl extends SecurityAgentRequest.BuilderImpl implements Builder {
    private String agentSpaceId;

    private String pentestJobId;

    private String codeReviewJobId;

    private IssueDestination issueDestination;

    /**
     * Starts as the placeholder so hasFindingIds() stays false until a list is set.
     */
    private List<String> findingIds = DefaultSdkAutoConstructList.getInstance();

    private BuilderImpl() {
    }

    /**
     * Copies go through the same fluent setters callers use, so the list is passed through
     * FindingIdListCopier again.
     */
    private BuilderImpl(BatchExportFindingsRequest model) {
      super(model);
      agentSpaceId(model.agentSpaceId);
      pentestJobId(model.pentestJobId);
      codeReviewJobId(model.codeReviewJobId);
      issueDestination(model.issueDestination);
      findingIds(model.findingIds);
    }

    public final String getAgentSpaceId() {
      return agentSpaceId;
    }

    public final void setAgentSpaceId(String agentSpaceId) {
      this.agentSpaceId = agentSpaceId;
    }

    @Override
    public final Builder agentSpaceId(String agentSpaceId) {
      this.agentSpaceId = agentSpaceId;
      return this;
    }

    public final String getPentestJobId() {
      return pentestJobId;
    }

    public final void setPentestJobId(String pentestJobId) {
      this.pentestJobId = pentestJobId;
    }

    @Override
    public final Builder pentestJobId(String pentestJobId) {
      this.pentestJobId = pentestJobId;
      return this;
    }

    public final String getCodeReviewJobId() {
      return codeReviewJobId;
    }

    public final void setCodeReviewJobId(String codeReviewJobId) {
      this.codeReviewJobId = codeReviewJobId;
    }

    @Override
    public final Builder codeReviewJobId(String codeReviewJobId) {
      this.codeReviewJobId = codeReviewJobId;
      return this;
    }

    /**
     * Bean-style accessor; returns null when no destination is set.
     */
    public final IssueDestination.Builder getIssueDestination() {
      return issueDestination != null ? issueDestination.toBuilder() : null;
    }

    /**
     * The passed builder is built immediately, so later changes to it do not reach this builder.
     */
    public final void setIssueDestination(IssueDestination.BuilderImpl issueDestination) {
      this.issueDestination = issueDestination != null ? issueDestination.build() : null;
    }

    @Override
    public final Builder issueDestination(IssueDestination issueDestination) {
      this.issueDestination = issueDestination;
      return this;
    }

    /**
     * Reports an unset list as null, so bean-style callers never see the placeholder.
     */
    public final Collection<String> getFindingIds() {
      if (findingIds instanceof SdkAutoConstructList) {
        return null;
      }
      return findingIds;
    }

    /**
     * Setter and fluent method both route through the copier, keeping the list in the same state
     * whichever path is used.
     */
    public final void setFindingIds(Collection<String> findingIds) {
      this.findingIds = FindingIdListCopier.copy(findingIds);
    }

    @Override
    public final Builder findingIds(Collection<String> findingIds) {
      this.findingIds = FindingIdListCopier.copy(findingIds);
      return this;
    }

    @Override
    @SafeVarargs
    public final Builder findingIds(String... findingIds) {
      // A null array makes Arrays.asList throw NullPointerException. Passing no arguments gives an
      // empty list, which counts as set.
      findingIds(Arrays.asList(findingIds));
      return this;
    }

    @Override
    public Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration) {
      super.overrideConfiguration(overrideConfiguration);
      return this;
    }

    @Override
    public Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
      super.overrideConfiguration(builderConsumer);
      return this;
    }

    @Override
    public BatchExportFindingsRequest build() {
      // Every call makes a new request from the current values. Mutating the builder afterwards
      // does not change requests already built.
      return new BatchExportFindingsRequest(this);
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
