package software.amazon.awssdk.services.cloudwatchomni.model;

import java.io.Serializable;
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
import java.util.stream.Collectors;
import java.util.stream.Stream;

import software.amazon.awssdk.annotations.Mutable;
import software.amazon.awssdk.annotations.NotThreadSafe;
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
 * Immutable filter model. Each field is stored exactly as the builder held it, and enum-typed
 * members keep their raw strings so that values this SDK does not recognise survive unchanged.
 */
public final class NodeFilters implements SdkPojo, Serializable, ToCopyableBuilder<NodeFilters.Builder, NodeFilters> {
    /**
     * Each SdkField links the JSON member name to a getter on the model and a setter on the
     * Builder. The marshaller drives all reads and writes through these links.
     */
    private static final SdkField<String> NODE_ID_FIELD = SdkField.builder(MarshallingType.STRING).memberName("nodeId")
            .getter(getter(NodeFilters::nodeId)).setter(setter(Builder::nodeId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("nodeId").build()).build();

    /**
     * The getter is nodeTypeAsString, not nodeType(). The raw string is therefore written back as
     * is, even when NodeType has no constant for it.
     */
    private static final SdkField<String> NODE_TYPE_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("nodeType").getter(getter(NodeFilters::nodeTypeAsString)).setter(setter(Builder::nodeType))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("nodeType").build()).build();

    private static final SdkField<String> NAME_FIELD = SdkField.builder(MarshallingType.STRING).memberName("name")
            .getter(getter(NodeFilters::name)).setter(setter(Builder::name))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("name").build()).build();

    /**
     * The list holds nested KeyFilter objects. The member field's constructor, KeyFilter::builder,
     * is how each element is created during unmarshalling.
     */
    private static final SdkField<List<KeyFilter>> TAGS_FIELD = SdkField
            .<List<KeyFilter>> builder(MarshallingType.LIST)
            .memberName("tags")
            .getter(getter(NodeFilters::tags))
            .setter(setter(Builder::tags))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("tags").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<KeyFilter> builder(MarshallingType.SDK_POJO).constructor(KeyFilter::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<List<KeyFilter>> TELEMETRY_ATTRIBUTES_FIELD = SdkField
            .<List<KeyFilter>> builder(MarshallingType.LIST)
            .memberName("telemetryAttributes")
            .getter(getter(NodeFilters::telemetryAttributes))
            .setter(setter(Builder::telemetryAttributes))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("telemetryAttributes").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<KeyFilter> builder(MarshallingType.SDK_POJO).constructor(KeyFilter::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * The list members here are plain strings, so no constructor is needed. Every element gets the
     * "member" location name, the same as the other list fields.
     */
    private static final SdkField<List<String>> REGION_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("region")
            .getter(getter(NodeFilters::region))
            .setter(setter(Builder::region))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("region").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<List<String>> CLOUD_PROVIDER_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("cloudProvider")
            .getter(getter(NodeFilters::cloudProvider))
            .setter(setter(Builder::cloudProvider))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("cloudProvider").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<List<String>> SOURCE_ACCOUNT_ID_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("sourceAccountId")
            .getter(getter(NodeFilters::sourceAccountId))
            .setter(setter(Builder::sourceAccountId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("sourceAccountId").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<List<String>> NAMESPACE_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("namespace")
            .getter(getter(NodeFilters::namespace))
            .setter(setter(Builder::namespace))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("namespace").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * The getter and setter use the string forms, so category values outside NodeCategory pass
     * through marshalling unchanged.
     */
    private static final SdkField<List<String>> CATEGORY_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("category")
            .getter(getter(NodeFilters::categoryAsStrings))
            .setter(setter(Builder::categoryWithStrings))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("category").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<List<String>> STAGE_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("stage")
            .getter(getter(NodeFilters::stage))
            .setter(setter(Builder::stage))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("stage").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * This field reads and writes strings for the same reason as CATEGORY_FIELD.
     */
    private static final SdkField<List<String>> SOURCES_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("sources")
            .getter(getter(NodeFilters::sourcesAsStrings))
            .setter(setter(Builder::sourcesWithStrings))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("sources").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * Lists every field in a fixed order, which is the order code iterating sdkFields() visits
     * them. A new member must be added here and in memberNameToFieldInitializer, or it will not be
     * marshalled.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(NODE_ID_FIELD,
            NODE_TYPE_FIELD, NAME_FIELD, TAGS_FIELD, TELEMETRY_ATTRIBUTES_FIELD, REGION_FIELD, CLOUD_PROVIDER_FIELD,
            SOURCE_ACCOUNT_ID_FIELD, NAMESPACE_FIELD, CATEGORY_FIELD, STAGE_FIELD, SOURCES_FIELD));

    /**
     * This line must stay below all the *_FIELD constants. Static initialisers run in textual
     * order, so placing it higher would store null entries in the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * Pins the serialised form. It has to change if the set of instance fields changes
     * incompatibly.
     */
    private static final long serialVersionUID = 1L;

    private final String nodeId;

    private final String nodeType;

    private final String name;

    private final List<KeyFilter> tags;

    private final List<KeyFilter> telemetryAttributes;

    private final List<String> region;

    private final List<String> cloudProvider;

    private final List<String> sourceAccountId;

    private final List<String> namespace;

    private final List<String> category;

    private final List<String> stage;

    private final List<String> sources;

    /**
     * Copies the builder's references without further copying. The builder setters always assign a
     * new value through a copier rather than mutating the current one, so later builder calls do
     * not reach into this instance.
     */
    private NodeFilters(BuilderImpl builder) {
        this.nodeId = builder.nodeId;
        this.nodeType = builder.nodeType;
        this.name = builder.name;
        this.tags = builder.tags;
        this.telemetryAttributes = builder.telemetryAttributes;
        this.region = builder.region;
        this.cloudProvider = builder.cloudProvider;
        this.sourceAccountId = builder.sourceAccountId;
        this.namespace = builder.namespace;
        this.category = builder.category;
        this.stage = builder.stage;
        this.sources = builder.sources;
    }

    /**
     * <p>
     * The unique identifier of the specific node
     * </p>
     * 
     * @return The unique identifier of the specific node
     */
    public final String nodeId() {
        return nodeId;
    }

    /**
     * <p>
     * The type of the resource this node represents
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #nodeType} will
     * return {@link NodeType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #nodeTypeAsString}.
     * </p>
     * 
     * @return The type of the resource this node represents
     * @see NodeType
     */
    public final NodeType nodeType() {
        // The conversion runs on every call; only the raw string is stored. A null field is passed
        // straight to NodeType.fromValue.
        return NodeType.fromValue(nodeType);
    }

    /**
     * <p>
     * The type of the resource this node represents
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #nodeType} will
     * return {@link NodeType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #nodeTypeAsString}.
     * </p>
     * 
     * @return The type of the resource this node represents
     * @see NodeType
     */
    public final String nodeTypeAsString() {
        return nodeType;
    }

    /**
     * <p>
     * The human-readable name of the node
     * </p>
     * 
     * @return The human-readable name of the node
     */
    public final String name() {
        return name;
    }

    /**
     * For responses, this returns true if the service returned a value for the Tags property. This DOES NOT check that
     * the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is useful
     * because the SDK will never return a null collection or map, but you may need to differentiate between the service
     * returning nothing (or null) and the service returning an empty collection or map. For requests, this returns true
     * if a value for the property was specified in the request builder, and false if a value was not specified.
     */
    public final boolean hasTags() {
        // An auto-construct list stands for "never set". It is not the same as a list that was set
        // and happens to be empty, and only the second counts as present here.
        return tags != null && !(tags instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * Key-value pairs used to filter nodes based on their metadata tags. Multiple tag filters are combined with AND
     * logic
     * </p>
     * <p>
     * This list is backed by a "DefaultSdkAutoConstructList" which can represent either a null value or an empty
     * collection. If you need to differentiate between null and empty, use the "has" method (i.e., {@code hasTags}).
     * </p>
     * 
     * @return Key-value pairs used to filter nodes based on their metadata tags. Multiple tag filters are combined with
     *         AND logic
     */
    public final List<KeyFilter> tags() {
        return tags;
    }

    /**
     * For responses, this returns true if the service returned a value for the TelemetryAttributes property. This DOES
     * NOT check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property).
     * This is useful because the SDK will never return a null collection or map, but you may need to differentiate
     * between the service returning nothing (or null) and the service returning an empty collection or map. For
     * requests, this returns true if a value for the property was specified in the request builder, and false if a value
     * was not specified.
     */
    public final boolean hasTelemetryAttributes() {
        return telemetryAttributes != null && !(telemetryAttributes instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * Filters for telemetry attributes associated with the node. These can include various metrics and metadata specific
     * to the node type
     * </p>
     * <p>
     * This list is backed by a "DefaultSdkAutoConstructList" which can represent either a null value or an empty
     * collection. If you need to differentiate between null and empty, use the "has" method (i.e.,
     * {@code hasTelemetryAttributes}).
     * </p>
     * 
     * @return Filters for telemetry attributes associated with the node. These can include various metrics and metadata
     *         specific to the node type
     */
    public final List<KeyFilter> telemetryAttributes() {
        return telemetryAttributes;
    }

    /**
     * For responses, this returns true if the service returned a value for the Region property. This DOES NOT check
     * that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is
     * useful because the SDK will never return a null collection or map, but you may need to differentiate between the
     * service returning nothing (or null) and the service returning an empty collection or map. For requests, this
     * returns true if a value for the property was specified in the request builder, and false if a value was not
     * specified.
     */
    public final boolean hasRegion() {
        return region != null && !(region instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * Array of AWS region identifiers to filter by (e.g., ["us-east-1", "eu-west-1"])
     * </p>
     * <p>
     * This list is backed by a "DefaultSdkAutoConstructList" which can represent either a null value or an empty
     * collection. If you need to differentiate between null and empty, use the "has" method (i.e., {@code hasRegion}).
     * </p>
     * 
     * @return Array of AWS region identifiers to filter by (e.g., ["us-east-1", "eu-west-1"])
     */
    public final List<String> region() {
        return region;
    }

    /**
     * For responses, this returns true if the service returned a value for the CloudProvider property. This DOES NOT
     * check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This
     * is useful because the SDK will never return a null collection or map, but you may need to differentiate between
     * the service returning nothing (or null) and the service returning an empty collection or map. For requests, this
     * returns true if a value for the property was specified in the request builder, and false if a value was not
     * specified.
     */
    public final boolean hasCloudProvider() {
        return cloudProvider != null && !(cloudProvider instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * Cloud providers to filter by (e.g., ["aws", "gcp", "azure"])
     * </p>
     * <p>
     * This list is backed by a "DefaultSdkAutoConstructList" which can represent either a null value or an empty
     * collection. If you need to differentiate between null and empty, use the "has" method (i.e.,
     * {@code hasCloudProvider}).
     * </p>
     * 
     * @return Cloud providers to filter by (e.g., ["aws", "gcp", "azure"])
     */
    public final List<String> cloudProvider() {
        return cloudProvider;
    }

    /**
     * For responses, this returns true if the service returned a value for the SourceAccountId property. This DOES NOT
     * check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property).
     * This is useful because the SDK will never return a null collection or map, but you may need to differentiate
     * between the service returning nothing (or null) and the service returning an empty collection or map. For
     * requests, this returns true if a value for the property was specified in the request builder, and false if a value
     * was not specified.
     */
    public final boolean hasSourceAccountId() {
        return sourceAccountId != null && !(sourceAccountId instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * AWS account identifiers to filter by (e.g., ["123456789012", "234567890123"])
     * </p>
     * <p>
     * This list is backed by a "DefaultSdkAutoConstructList" which can represent either a null value or an empty
     * collection. If you need to differentiate between null and empty, use the "has" method (i.e.,
     * {@code hasSourceAccountId}).
     * </p>
     * 
     * @return AWS account identifiers to filter by (e.g., ["123456789012", "234567890123"])
     */
    public final List<String> sourceAccountId() {
        return sourceAccountId;
    }

    /**
     * For responses, this returns true if the service returned a value for the Namespace property. This DOES NOT check
     * that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is
     * useful because the SDK will never return a null collection or map, but you may need to differentiate between the
     * service returning nothing (or null) and the service returning an empty collection or map. For requests, this
     * returns true if a value for the property was specified in the request builder, and false if a value was not
     * specified.
     */
    public final boolean hasNamespace() {
        return namespace != null && !(namespace instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * Namespace values to filter by for AWS services (e.g., AWS/EC2, AWS/RDS)
     * </p>
     * <p>
     * This list is backed by a "DefaultSdkAutoConstructList" which can represent either a null value or an empty
     * collection. If you need to differentiate between null and empty, use the "has" method (i.e.,
     * {@code hasNamespace}).
     * </p>
     * 
     * @return Namespace values to filter by for AWS services (e.g., AWS/EC2, AWS/RDS)
     */
    public final List<String> namespace() {
        return namespace;
    }

    /**
     * <p>
     * Categories to filter by (e.g., ["RESOURCE"])
     * </p>
     * 
     * @return Categories to filter by (e.g., ["RESOURCE"])
     */
    public final List<NodeCategory> category() {
        // Builds a fresh enum list from the stored strings on every call. Callers should keep the
        // result rather than call this in a loop.
        return NodeCategorySetCopier.copyStringToEnum(category);
    }

    /**
     * For responses, this returns true if the service returned a value for the Category property. This DOES NOT check
     * that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is
     * useful because the SDK will never return a null collection or map, but you may need to differentiate between the
     * service returning nothing (or null) and the service returning an empty collection or map. For requests, this
     * returns true if a value for the property was specified in the request builder, and false if a value was not
     * specified.
     */
    public final boolean hasCategory() {
        return category != null && !(category instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * Categories to filter by (e.g., ["RESOURCE"])
     * </p>
     * <p>
     * This list is backed by a "DefaultSdkAutoConstructList" which can represent either a null value or an empty
     * collection. If you need to differentiate between null and empty, use the "has" method (i.e., {@code hasCategory}
     * ).
     * </p>
     * 
     * @return Categories to filter by (e.g., ["RESOURCE"])
     */
    public final List<String> categoryAsStrings() {
        return category;
    }

    /**
     * For responses, this returns true if the service returned a value for the Stage property. This DOES NOT check that
     * the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is useful
     * because the SDK will never return a null collection or map, but you may need to differentiate between the service
     * returning nothing (or null) and the service returning an empty collection or map. For requests, this returns true
     * if a value for the property was specified in the request builder, and false if a value was not specified.
     */
    public final boolean hasStage() {
        return stage != null && !(stage instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * Environment stages to filter by (e.g., ["prod", "dev"])
     * </p>
     * <p>
     * This list is backed by a "DefaultSdkAutoConstructList" which can represent either a null value or an empty
     * collection. If you need to differentiate between null and empty, use the "has" method (i.e., {@code hasStage}).
     * </p>
     * 
     * @return Environment stages to filter by (e.g., ["prod", "dev"])
     */
    public final List<String> stage() {
        return stage;
    }

    /**
     * <p>
     * Source types of the nodes to filter by
     * </p>
     * 
     * @return Source types of the nodes to filter by
     */
    public final List<Source> sources() {
        // As with category(), the enum view is derived again on each call from the stored strings.
        return SourceSetCopier.copyStringToEnum(sources);
    }

    /**
     * For responses, this returns true if the service returned a value for the Sources property. This DOES NOT check
     * that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is
     * useful because the SDK will never return a null collection or map, but you may need to differentiate between the
     * service returning nothing (or null) and the service returning an empty collection or map. For requests, this
     * returns true if a value for the property was specified in the request builder, and false if a value was not
     * specified.
     */
    public final boolean hasSources() {
        return sources != null && !(sources instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * Source types of the nodes to filter by
     * </p>
     * <p>
     * This list is backed by a "DefaultSdkAutoConstructList" which can represent either a null value or an empty
     * collection. If you need to differentiate between null and empty, use the "has" method (i.e., {@code hasSources}).
     * </p>
     * 
     * @return Source types of the nodes to filter by
     */
    public final List<String> sourcesAsStrings() {
        return sources;
    }

    @Override
    public Builder toBuilder() {
        // Routes through BuilderImpl(NodeFilters), which sends every field back through the fluent
        // setters and their copiers.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder type so bean-style tooling can instantiate it and use its
     * get/set pairs.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier fold over every field; int overflow is expected and harmless.
        // With every field null, each step adds Objects.hashCode(null) = 0. After two fields the
        // value is 31 * (31 * 1 + 0) + 0 = 961.
        int hashCode = 1;

        hashCode = 31 * hashCode + Objects.hashCode(nodeId());
        hashCode = 31 * hashCode + Objects.hashCode(nodeTypeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(name());
        // An unset auto-construct list hashes as null. This keeps hashCode consistent with equals,
        // which separates unset from set-but-empty through the has flags.
        hashCode = 31 * hashCode + Objects.hashCode(hasTags() ? tags() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasTelemetryAttributes() ? telemetryAttributes() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasRegion() ? region() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasCloudProvider() ? cloudProvider() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasSourceAccountId() ? sourceAccountId() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasNamespace() ? namespace() : null);
        // Hashes the string form so that unknown category values still take part.
        hashCode = 31 * hashCode + Objects.hashCode(hasCategory() ? categoryAsStrings() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasStage() ? stage() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasSources() ? sourcesAsStrings() : null);
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Delegates so that equality uses the SDK field contract, which compares raw strings for
        // the enum-typed members.
        return equalsBySdkFields(obj);
    }

    @Override
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof NodeFilters)) {
            return false;
        }
        NodeFilters other = (NodeFilters) obj;
        // The has flags are compared before each list. An unset list and an explicitly empty list
        // can be equal as lists but still make the objects unequal.
        return Objects.equals(nodeId(), other.nodeId())
                && Objects.equals(nodeTypeAsString(), other.nodeTypeAsString())
                && Objects.equals(name(), other.name())
                && hasTags() == other.hasTags()
                && Objects.equals(tags(), other.tags())
                && hasTelemetryAttributes() == other.hasTelemetryAttributes()
                && Objects.equals(telemetryAttributes(), other.telemetryAttributes())
                && hasRegion() == other.hasRegion()
                && Objects.equals(region(), other.region())
                && hasCloudProvider() == other.hasCloudProvider()
                && Objects.equals(cloudProvider(), other.cloudProvider())
                && hasSourceAccountId() == other.hasSourceAccountId()
                && Objects.equals(sourceAccountId(), other.sourceAccountId())
                && hasNamespace() == other.hasNamespace()
                && Objects.equals(namespace(), other.namespace())
                && hasCategory() == other.hasCategory()
                && Objects.equals(categoryAsStrings(), other.categoryAsStrings())
                && hasStage() == other.hasStage()
                && Objects.equals(stage(), other.stage())
                && hasSources() == other.hasSources()
                && Objects.equals(sourcesAsStrings(), other.sourcesAsStrings());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // Unset lists are printed as null, so the output shows which collections were actually
        // supplied.
        return ToString.builder("NodeFilters").add("NodeId", nodeId()).add("NodeType", nodeTypeAsString())
                .add("Name", name()).add("Tags", hasTags() ? tags() : null)
                .add("TelemetryAttributes", hasTelemetryAttributes() ? telemetryAttributes() : null)
                .add("Region", hasRegion() ? region() : null)
                .add("CloudProvider", hasCloudProvider() ? cloudProvider() : null)
                .add("SourceAccountId", hasSourceAccountId() ? sourceAccountId() : null)
                .add("Namespace", hasNamespace() ? namespace() : null)
                .add("Category", hasCategory() ? categoryAsStrings() : null).add("Stage", hasStage() ? stage() : null)
                .add("Sources", hasSources() ? sourcesAsStrings() : null).build();
    }

    /**
     * Looks a field up by its member name. Enum-typed members come back in string form. An unknown
     * name gives Optional.empty(). A class argument that does not match the stored type throws
     * ClassCastException from Class.cast.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "nodeId":
            return Optional.ofNullable(clazz.cast(nodeId()));
        case "nodeType":
            return Optional.ofNullable(clazz.cast(nodeTypeAsString()));
        case "name":
            return Optional.ofNullable(clazz.cast(name()));
        case "tags":
            return Optional.ofNullable(clazz.cast(tags()));
        case "telemetryAttributes":
            return Optional.ofNullable(clazz.cast(telemetryAttributes()));
        case "region":
            return Optional.ofNullable(clazz.cast(region()));
        case "cloudProvider":
            return Optional.ofNullable(clazz.cast(cloudProvider()));
        case "sourceAccountId":
            return Optional.ofNullable(clazz.cast(sourceAccountId()));
        case "namespace":
            return Optional.ofNullable(clazz.cast(namespace()));
        case "category":
            return Optional.ofNullable(clazz.cast(categoryAsStrings()));
        case "stage":
            return Optional.ofNullable(clazz.cast(stage()));
        case "sources":
            return Optional.ofNullable(clazz.cast(sourcesAsStrings()));
        default:
            return Optional.empty();
        }
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        // The shared unmodifiable list is returned, so callers cannot change field order or
        // membership.
        return SDK_FIELDS;
    }

    @Override
    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    /**
     * The keys must match each SdkField's memberName exactly. A mismatch would make name-based
     * lookups miss the field.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("nodeId", NODE_ID_FIELD);
        map.put("nodeType", NODE_TYPE_FIELD);
        map.put("name", NAME_FIELD);
        map.put("tags", TAGS_FIELD);
        map.put("telemetryAttributes", TELEMETRY_ATTRIBUTES_FIELD);
        map.put("region", REGION_FIELD);
        map.put("cloudProvider", CLOUD_PROVIDER_FIELD);
        map.put("sourceAccountId", SOURCE_ACCOUNT_ID_FIELD);
        map.put("namespace", NAMESPACE_FIELD);
        map.put("category", CATEGORY_FIELD);
        map.put("stage", STAGE_FIELD);
        map.put("sources", SOURCES_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the Object-based signature that SdkField expects. Passing any
     * object other than a NodeFilters throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<NodeFilters, T> g) {
        return obj -> g.apply((NodeFilters) obj);
    }

    /**
     * Same adaptation for setters. The target must be a Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Builders are mutable and not thread-safe, so each one should be confined to a single thread
     * until build() is called.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, NodeFilters> {
        /**
         * <p>
         * The unique identifier of the specific node
         * </p>
         * 
         * @param nodeId
         *        The unique identifier of the specific node
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder nodeId(String nodeId);

        /**
         * <p>
         * The type of the resource this node represents
         * </p>
         * 
         * @param nodeType
         *        The type of the resource this node represents
         * @see NodeType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see NodeType
         */
        Builder nodeType(String nodeType);

        /**
         * <p>
         * The type of the resource this node represents
         * </p>
         * 
         * @param nodeType
         *        The type of the resource this node represents
         * @see NodeType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see NodeType
         */
        Builder nodeType(NodeType nodeType);

        /**
         * <p>
         * The human-readable name of the node
         * </p>
         * 
         * @param name
         *        The human-readable name of the node
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder name(String name);

        /**
         * <p>
         * Key-value pairs used to filter nodes based on their metadata tags. Multiple tag filters are combined with AND
         * logic
         * </p>
         * 
         * @param tags
         *        Key-value pairs used to filter nodes based on their metadata tags. Multiple tag filters are combined
         *        with AND logic
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder tags(Collection<KeyFilter> tags);

        /**
         * <p>
         * Key-value pairs used to filter nodes based on their metadata tags. Multiple tag filters are combined with AND
         * logic
         * </p>
         * 
         * @param tags
         *        Key-value pairs used to filter nodes based on their metadata tags. Multiple tag filters are combined
         *        with AND logic
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder tags(KeyFilter... tags);

        /**
         * <p>
         * Key-value pairs used to filter nodes based on their metadata tags. Multiple tag filters are combined with AND
         * logic
         * </p>
         * This is a convenience method that creates an instance of the {@link KeyFilter.Builder} avoiding the need to
         * create one manually via {@link KeyFilter#builder()}.
         *
         * When the {@link Consumer} completes, {@link KeyFilter.Builder#build()} is called immediately and its result
         * is passed to {@link #tags(List<KeyFilter>)}.
         * 
         * @param tags
         *        a consumer that will call methods on {@link KeyFilter.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #tags(java.util.Collection)
         */
        Builder tags(Consumer<KeyFilter.Builder>... tags);

        /**
         * <p>
         * Filters for telemetry attributes associated with the node. These can include various metrics and metadata
         * specific to the node type
         * </p>
         * 
         * @param telemetryAttributes
         *        Filters for telemetry attributes associated with the node. These can include various metrics and
         *        metadata specific to the node type
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder telemetryAttributes(Collection<KeyFilter> telemetryAttributes);

        /**
         * <p>
         * Filters for telemetry attributes associated with the node. These can include various metrics and metadata
         * specific to the node type
         * </p>
         * 
         * @param telemetryAttributes
         *        Filters for telemetry attributes associated with the node. These can include various metrics and
         *        metadata specific to the node type
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder telemetryAttributes(KeyFilter... telemetryAttributes);

        /**
         * <p>
         * Filters for telemetry attributes associated with the node. These can include various metrics and metadata
         * specific to the node type
         * </p>
         * This is a convenience method that creates an instance of the {@link KeyFilter.Builder} avoiding the need to
         * create one manually via {@link KeyFilter#builder()}.
         *
         * When the {@link Consumer} completes, {@link KeyFilter.Builder#build()} is called immediately and its result
         * is passed to {@link #telemetryAttributes(List<KeyFilter>)}.
         * 
         * @param telemetryAttributes
         *        a consumer that will call methods on {@link KeyFilter.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #telemetryAttributes(java.util.Collection)
         */
        Builder telemetryAttributes(Consumer<KeyFilter.Builder>... telemetryAttributes);

        /**
         * <p>
         * Array of AWS region identifiers to filter by (e.g., ["us-east-1", "eu-west-1"])
         * </p>
         * 
         * @param region
         *        Array of AWS region identifiers to filter by (e.g., ["us-east-1", "eu-west-1"])
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder region(Collection<String> region);

        /**
         * <p>
         * Array of AWS region identifiers to filter by (e.g., ["us-east-1", "eu-west-1"])
         * </p>
         * 
         * @param region
         *        Array of AWS region identifiers to filter by (e.g., ["us-east-1", "eu-west-1"])
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder region(String... region);

        /**
         * <p>
         * Cloud providers to filter by (e.g., ["aws", "gcp", "azure"])
         * </p>
         * 
         * @param cloudProvider
         *        Cloud providers to filter by (e.g., ["aws", "gcp", "azure"])
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder cloudProvider(Collection<String> cloudProvider);

        /**
         * <p>
         * Cloud providers to filter by (e.g., ["aws", "gcp", "azure"])
         * </p>
         * 
         * @param cloudProvider
         *        Cloud providers to filter by (e.g., ["aws", "gcp", "azure"])
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder cloudProvider(String... cloudProvider);

        /**
         * <p>
         * AWS account identifiers to filter by (e.g., ["123456789012", "234567890123"])
         * </p>
         * 
         * @param sourceAccountId
         *        AWS account identifiers to filter by (e.g., ["123456789012", "234567890123"])
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder sourceAccountId(Collection<String> sourceAccountId);

        /**
         * <p>
         * AWS account identifiers to filter by (e.g., ["123456789012", "234567890123"])
         * </p>
         * 
         * @param sourceAccountId
         *        AWS account identifiers to filter by (e.g., ["123456789012", "234567890123"])
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder sourceAccountId(String... sourceAccountId);

        /**
         * <p>
         * Namespace values to filter by for AWS services (e.g., AWS/EC2, AWS/RDS)
         * </p>
         * 
         * @param namespace
         *        Namespace values to filter by for AWS services (e.g., AWS/EC2, AWS/RDS)
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder namespace(Collection<String> namespace);

        /**
         * <p>
         * Namespace values to filter by for AWS services (e.g., AWS/EC2, AWS/RDS)
         * </p>
         * 
         * @param namespace
         *        Namespace values to filter by for AWS services (e.g., AWS/EC2, AWS/RDS)
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder namespace(String... namespace);

        /**
         * <p>
         * Categories to filter by (e.g., ["RESOURCE"])
         * </p>
         * 
         * @param category
         *        Categories to filter by (e.g., ["RESOURCE"])
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder categoryWithStrings(Collection<String> category);

        /**
         * <p>
         * Categories to filter by (e.g., ["RESOURCE"])
         * </p>
         * 
         * @param category
         *        Categories to filter by (e.g., ["RESOURCE"])
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder categoryWithStrings(String... category);

        /**
         * <p>
         * Categories to filter by (e.g., ["RESOURCE"])
         * </p>
         * 
         * @param category
         *        Categories to filter by (e.g., ["RESOURCE"])
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder category(Collection<NodeCategory> category);

        /**
         * <p>
         * Categories to filter by (e.g., ["RESOURCE"])
         * </p>
         * 
         * @param category
         *        Categories to filter by (e.g., ["RESOURCE"])
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder category(NodeCategory... category);

        /**
         * <p>
         * Environment stages to filter by (e.g., ["prod", "dev"])
         * </p>
         * 
         * @param stage
         *        Environment stages to filter by (e.g., ["prod", "dev"])
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder stage(Collection<String> stage);

        /**
         * <p>
         * Environment stages to filter by (e.g., ["prod", "dev"])
         * </p>
         * 
         * @param stage
         *        Environment stages to filter by (e.g., ["prod", "dev"])
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder stage(String... stage);

        /**
         * <p>
         * Source types of the nodes to filter by
         * </p>
         * 
         * @param sources
         *        Source types of the nodes to filter by
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder sourcesWithStrings(Collection<String> sources);

        /**
         * <p>
         * Source types of the nodes to filter by
         * </p>
         * 
         * @param sources
         *        Source types of the nodes to filter by
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder sourcesWithStrings(String... sources);

        /**
         * <p>
         * Source types of the nodes to filter by
         * </p>
         * 
         * @param sources
         *        Source types of the nodes to filter by
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder sources(Collection<Source> sources);

        /**
         * <p>
         * Source types of the nodes to filter by
         * </p>
         * 
         * @param sources
         *        Source types of the nodes to filter by
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder sources(Source... sources);
    }

    /**
     * Every list starts as the shared auto-construct instance. That is what makes hasX() return
     * false on a model built without setting that list.
     */
    static final class BuilderImpl implements Builder {
        private String nodeId;

        private String nodeType;

        private String name;

        private List<KeyFilter> tags = DefaultSdkAutoConstructList.getInstance();

        private List<KeyFilter> telemetryAttributes = DefaultSdkAutoConstructList.getInstance();

        private List<String> region = DefaultSdkAutoConstructList.getInstance();

        private List<String> cloudProvider = DefaultSdkAutoConstructList.getInstance();

        private List<String> sourceAccountId = DefaultSdkAutoConstructList.getInstance();

        private List<String> namespace = DefaultSdkAutoConstructList.getInstance();

        private List<String> category = DefaultSdkAutoConstructList.getInstance();

        private List<String> stage = DefaultSdkAutoConstructList.getInstance();

        private List<String> sources = DefaultSdkAutoConstructList.getInstance();

        private BuilderImpl() {
        }

        /**
         * Goes through the setters rather than plain assignment, so each list passes through the
         * same copier used for caller input.
         */
        private BuilderImpl(NodeFilters model) {
            nodeId(model.nodeId);
            nodeType(model.nodeType);
            name(model.name);
            tags(model.tags);
            telemetryAttributes(model.telemetryAttributes);
            region(model.region);
            cloudProvider(model.cloudProvider);
            sourceAccountId(model.sourceAccountId);
            namespace(model.namespace);
            // Uses the string setter so that unknown category values copied from the model are
            // kept.
            categoryWithStrings(model.category);
            stage(model.stage);
            // Uses the string setter for the same reason as categoryWithStrings above.
            sourcesWithStrings(model.sources);
        }

        public final String getNodeId() {
            return nodeId;
        }

        public final void setNodeId(String nodeId) {
            this.nodeId = nodeId;
        }

        @Override
        public final Builder nodeId(String nodeId) {
            this.nodeId = nodeId;
            return this;
        }

        public final String getNodeType() {
            return nodeType;
        }

        public final void setNodeType(String nodeType) {
            this.nodeType = nodeType;
        }

        @Override
        public final Builder nodeType(String nodeType) {
            this.nodeType = nodeType;
            return this;
        }

        @Override
        public final Builder nodeType(NodeType nodeType) {
            // A null enum clears the field. Any other value is stored as its toString() form.
            this.nodeType(nodeType == null ? null : nodeType.toString());
            return this;
        }

        public final String getName() {
            return name;
        }

        public final void setName(String name) {
            this.name = name;
        }

        @Override
        public final Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * Bean-style accessor that returns the elements as builders. The unset placeholder is
         * reported as null, so serializers treat the list as absent rather than empty.
         */
        public final List<KeyFilter.Builder> getTags() {
            List<KeyFilter.Builder> result = KeyFilterListCopier.copyToBuilder(this.tags);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Bean-style setter. It takes builder implementations and converts them back into
         * KeyFilter values.
         */
        public final void setTags(Collection<KeyFilter.BuilderImpl> tags) {
            this.tags = KeyFilterListCopier.copyFromBuilder(tags);
        }

        @Override
        public final Builder tags(Collection<KeyFilter> tags) {
            this.tags = KeyFilterListCopier.copy(tags);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder tags(KeyFilter... tags) {
            // Arrays.asList throws NullPointerException if the array itself is null. Individual
            // null elements are passed through to the collection setter.
            tags(Arrays.asList(tags));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder tags(Consumer<KeyFilter.Builder>... tags) {
            // Each consumer configures a fresh KeyFilter builder, which is built at once. List
            // order follows argument order.
            tags(Stream.of(tags).map(c -> KeyFilter.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        /**
         * Returns null for the unset placeholder, as getTags does.
         */
        public final List<KeyFilter.Builder> getTelemetryAttributes() {
            List<KeyFilter.Builder> result = KeyFilterListCopier.copyToBuilder(this.telemetryAttributes);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setTelemetryAttributes(Collection<KeyFilter.BuilderImpl> telemetryAttributes) {
            this.telemetryAttributes = KeyFilterListCopier.copyFromBuilder(telemetryAttributes);
        }

        @Override
        public final Builder telemetryAttributes(Collection<KeyFilter> telemetryAttributes) {
            this.telemetryAttributes = KeyFilterListCopier.copy(telemetryAttributes);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder telemetryAttributes(KeyFilter... telemetryAttributes) {
            telemetryAttributes(Arrays.asList(telemetryAttributes));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder telemetryAttributes(Consumer<KeyFilter.Builder>... telemetryAttributes) {
            // One KeyFilter is built per consumer, in argument order, as in the tags variant.
            telemetryAttributes(Stream.of(telemetryAttributes).map(c -> KeyFilter.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        /**
         * The auto-construct placeholder is hidden as null so that bean tooling can tell "unset"
         * apart from an empty collection.
         */
        public final Collection<String> getRegion() {
            if (region instanceof SdkAutoConstructList) {
                return null;
            }
            return region;
        }

        public final void setRegion(Collection<String> region) {
            // The bean-style setter and the fluent setter use the same copier, so both paths store
            // the same representation.
            this.region = StringSetCopier.copy(region);
        }

        @Override
        public final Builder region(Collection<String> region) {
            this.region = StringSetCopier.copy(region);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder region(String... region) {
            // A null array throws NullPointerException from Arrays.asList before the collection
            // overload is reached.
            region(Arrays.asList(region));
            return this;
        }

        /**
         * Null stands for the unset placeholder, as in getRegion.
         */
        public final Collection<String> getCloudProvider() {
            if (cloudProvider instanceof SdkAutoConstructList) {
                return null;
            }
            return cloudProvider;
        }

        public final void setCloudProvider(Collection<String> cloudProvider) {
            this.cloudProvider = StringSetCopier.copy(cloudProvider);
        }

        @Override
        public final Builder cloudProvider(Collection<String> cloudProvider) {
            this.cloudProvider = StringSetCopier.copy(cloudProvider);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder cloudProvider(String... cloudProvider) {
            cloudProvider(Arrays.asList(cloudProvider));
            return this;
        }

        /**
         * Null stands for the unset placeholder, as in getRegion.
         */
        public final Collection<String> getSourceAccountId() {
            if (sourceAccountId instanceof SdkAutoConstructList) {
                return null;
            }
            return sourceAccountId;
        }

        public final void setSourceAccountId(Collection<String> sourceAccountId) {
            this.sourceAccountId = StringSetCopier.copy(sourceAccountId);
        }

        @Override
        public final Builder sourceAccountId(Collection<String> sourceAccountId) {
            this.sourceAccountId = StringSetCopier.copy(sourceAccountId);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder sourceAccountId(String... sourceAccountId) {
            sourceAccountId(Arrays.asList(sourceAccountId));
            return this;
        }

        /**
         * Null stands for the unset placeholder, as in getRegion.
         */
        public final Collection<String> getNamespace() {
            if (namespace instanceof SdkAutoConstructList) {
                return null;
            }
            return namespace;
        }

        public final void setNamespace(Collection<String> namespace) {
            this.namespace = StringSetCopier.copy(namespace);
        }

        @Override
        public final Builder namespace(Collection<String> namespace) {
            this.namespace = StringSetCopier.copy(namespace);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder namespace(String... namespace) {
            namespace(Arrays.asList(namespace));
            return this;
        }

        /**
         * Returns the stored strings, not enums, so raw values round-trip through bean tooling.
         */
        public final Collection<String> getCategory() {
            if (category instanceof SdkAutoConstructList) {
                return null;
            }
            return category;
        }

        public final void setCategory(Collection<String> category) {
            this.category = NodeCategorySetCopier.copy(category);
        }

        @Override
        public final Builder categoryWithStrings(Collection<String> category) {
            // Stores the strings through the copier, which keeps values that NodeCategory does not
            // define.
            this.category = NodeCategorySetCopier.copy(category);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder categoryWithStrings(String... category) {
            categoryWithStrings(Arrays.asList(category));
            return this;
        }

        @Override
        public final Builder category(Collection<NodeCategory> category) {
            // Converts the enums to their string form at set time. The field stays a list of
            // strings whichever setter is used.
            this.category = NodeCategorySetCopier.copyEnumToString(category);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder category(NodeCategory... category) {
            category(Arrays.asList(category));
            return this;
        }

        /**
         * Null stands for the unset placeholder, as in getRegion.
         */
        public final Collection<String> getStage() {
            if (stage instanceof SdkAutoConstructList) {
                return null;
            }
            return stage;
        }

        public final void setStage(Collection<String> stage) {
            this.stage = StringSetCopier.copy(stage);
        }

        @Override
        public final Builder stage(Collection<String> stage) {
            this.stage = StringSetCopier.copy(stage);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder stage(String... stage) {
            stage(Arrays.asList(stage));
            return this;
        }

        /**
         * Returns the raw strings and reports the unset placeholder as null.
         */
        public final Collection<String> getSources() {
            if (sources instanceof SdkAutoConstructList) {
                return null;
            }
            return sources;
        }

        public final void setSources(Collection<String> sources) {
            this.sources = SourceSetCopier.copy(sources);
        }

        @Override
        public final Builder sourcesWithStrings(Collection<String> sources) {
            this.sources = SourceSetCopier.copy(sources);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder sourcesWithStrings(String... sources) {
            sourcesWithStrings(Arrays.asList(sources));
            return this;
        }

        @Override
        public final Builder sources(Collection<Source> sources) {
            // Converts the enums to strings, so sources and sourcesWithStrings store the same
            // representation.
            this.sources = SourceSetCopier.copyEnumToString(sources);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder sources(Source... sources) {
            sources(Arrays.asList(sources));
            return this;
        }

        @Override
        public NodeFilters build() {
            // The model takes the builder's current references. Setters assign new references
            // rather than mutating, so building again or editing the builder afterwards does not
            // change this result.
            return new NodeFilters(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            // Returns the same shared field list as the model, so builder and model marshal
            // identically.
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
