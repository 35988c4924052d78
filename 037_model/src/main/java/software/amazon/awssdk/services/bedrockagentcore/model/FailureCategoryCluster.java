package software.amazon.awssdk.services.bedrockagentcore.model;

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
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * <p>
 * A failure category with session count and sub-category breakdown.
 * </p>
 */
public final class FailureCategoryCluster implements SdkPojo, Serializable,
        ToCopyableBuilder<FailureCategoryCluster.Builder, FailureCategoryCluster> {
    private static final SdkField<Integer> CLUSTER_ID_FIELD = SdkField
            .<Integer> builder(MarshallingType.INTEGER).memberName("clusterId").getter(getter(FailureCategoryCluster::clusterId))
            .setter(setter(Builder::clusterId)).traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("clusterId").build()).build();

    private static final SdkField<String> NAME_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("name").getter(getter(FailureCategoryCluster::name))
            .setter(setter(Builder::name))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("name").build()).build();

    private static final SdkField<String> DESCRIPTION_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("description").getter(getter(FailureCategoryCluster::description))
            .setter(setter(Builder::description))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("description").build()).build();

    private static final SdkField<Integer> AFFECTED_SESSION_COUNT_FIELD = SdkField
            .<Integer> builder(MarshallingType.INTEGER).memberName("affectedSessionCount")
            .getter(getter(FailureCategoryCluster::affectedSessionCount)).setter(setter(Builder::affectedSessionCount))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("affectedSessionCount").build())
            .build();

    private static final SdkField<List<FailureSubCategoryCluster>> SUB_CATEGORIES_FIELD = SdkField
            .<List<FailureSubCategoryCluster>> builder(MarshallingType.LIST).memberName("subCategories")
            .getter(getter(FailureCategoryCluster::subCategories))
            .setter(setter(Builder::subCategories))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("subCategories").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<FailureSubCategoryCluster> builder(MarshallingType.SDK_POJO)
                                            .constructor(FailureSubCategoryCluster::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build())
            .build();

    /**
     * The order of this list is the order fields are marshalled and walked by generic SdkPojo
     * code; keep it in step with the member declarations when adding a field.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(CLUSTER_ID_FIELD, NAME_FIELD,
            DESCRIPTION_FIELD, AFFECTED_SESSION_COUNT_FIELD, SUB_CATEGORIES_FIELD));

    /**
     * Built after the field constants above because static initialisers run in textual order;
     * moving this line earlier would fill the map with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final Integer clusterId;

    private final String name;

    private final String description;

    private final Integer affectedSessionCount;

    private final List<FailureSubCategoryCluster> subCategories;

    private FailureCategoryCluster(BuilderImpl builder) {
        this.clusterId = builder.clusterId;
        this.name = builder.name;
        this.description = builder.description;
        this.affectedSessionCount = builder.affectedSessionCount;
        // The list is stored as handed over by the builder; the builder's setters have already
        // copied it into an unmodifiable list or the auto-construct sentinel, so the model never
        // shares a caller's mutable list.
        this.subCategories = builder.subCategories;
    }

    /**
     * <p>
     * The cluster index.
     * </p>
     * 
     * @return The cluster index.
     */
    public final Integer clusterId() {
        return clusterId;
    }

    /**
     * <p>
     * The category name.
     * </p>
     * 
     * @return The category name.
     */
    public final String name() {
        return name;
    }

    /**
     * <p>
     * A human-readable description.
     * </p>
     * 
     * @return A human-readable description.
     */
    public final String description() {
        return description;
    }

    /**
     * <p>
     * Distinct sessions affected.
     * </p>
     * 
     * @return Distinct sessions affected.
     */
    public final Integer affectedSessionCount() {
        return affectedSessionCount;
    }

    /**
     * For responses, this returns true if the service returned a value for the SubCategories property. This DOES NOT check
     * that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is useful
     * because the SDK will never return a null collection or map, but you may need to differentiate between the service
     * returning nothing (or null) and the service returning an empty collection or map. For requests, this returns true if a
     * value for the property was specified in the request builder, and false if a value was not specified.
     */
    public final boolean hasSubCategories() {
        // An empty list and an absent list both look empty to callers; only the
        // SdkAutoConstructList sentinel marks "never set", so a list the service sent empty still
        // reports true here.
        return subCategories != null && !(subCategories instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The failure sub-categories within this cluster.
     * </p>
     * 
     * @return The failure sub-categories within this cluster.
     */
    public final List<FailureSubCategoryCluster> subCategories() {
        return subCategories;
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
        hashCode = 31 * hashCode + Objects.hashCode(clusterId());
        hashCode = 31 * hashCode + Objects.hashCode(name());
        hashCode = 31 * hashCode + Objects.hashCode(description());
        hashCode = 31 * hashCode + Objects.hashCode(affectedSessionCount());
        // Hashing null for an unset list keeps this consistent with equals, which treats the
        // sentinel and a real list as different even when both are empty.
        hashCode = 31 * hashCode + Objects.hashCode(hasSubCategories() ? subCategories() : null);
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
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
        if (!(obj instanceof FailureCategoryCluster)) {
            return false;
        }
        FailureCategoryCluster other = (FailureCategoryCluster) obj;
        return Objects.equals(clusterId(), other.clusterId()) && Objects.equals(name(), other.name())
                && Objects.equals(description(), other.description())
                && Objects.equals(affectedSessionCount(), other.affectedSessionCount())
                && hasSubCategories() == other.hasSubCategories() && Objects.equals(subCategories(), other.subCategories());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging. Sensitive data will be
     * redacted from this string using a placeholder value.
     */
    @Override
    public final String toString() {
        return ToString.builder("FailureCategoryCluster").add("ClusterId", clusterId()).add("Name", name())
                .add("Description", description()).add("AffectedSessionCount", affectedSessionCount())
                .add("SubCategories", hasSubCategories() ? subCategories() : null).build();
    }

    /**
     * Looks a member up by its wire name, as used in SDK_NAME_TO_FIELD; an unknown name gives an
     * empty Optional, and a class that does not match the value throws ClassCastException from
     * clazz.cast.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "clusterId":
            return Optional.ofNullable(clazz.cast(clusterId()));
        case "name":
            return Optional.ofNullable(clazz.cast(name()));
        case "description":
            return Optional.ofNullable(clazz.cast(description()));
        case "affectedSessionCount":
            return Optional.ofNullable(clazz.cast(affectedSessionCount()));
        case "subCategories":
            // Unlike toString and hashCode, this returns the sentinel list when unset, so the
            // Optional is present and empty rather than absent.
            return Optional.ofNullable(clazz.cast(subCategories()));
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
     * Keys must match each field's memberName exactly, or lookups by name from generic marshalling
     * code miss the field.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("clusterId", CLUSTER_ID_FIELD);
        map.put("name", NAME_FIELD);
        map.put("description", DESCRIPTION_FIELD);
        map.put("affectedSessionCount", AFFECTED_SESSION_COUNT_FIELD);
        map.put("subCategories", SUB_CATEGORIES_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the untyped form SdkField needs; the cast fails only if a field
     * is applied to another model type.
     */
    private static <T> Function<Object, T> getter(Function<FailureCategoryCluster, T> g) {
        return obj -> g.apply((FailureCategoryCluster) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> {
            s.accept((Builder) obj, val);
        };
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, FailureCategoryCluster> {
        /**
         * <p>
         * The cluster index.
         * </p>
         * 
         * @param clusterId
         *        The cluster index.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder clusterId(Integer clusterId);

        /**
         * <p>
         * The category name.
         * </p>
         * 
         * @param name
         *        The category name.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder name(String name);

        /**
         * <p>
         * A human-readable description.
         * </p>
         * 
         * @param description
         *        A human-readable description.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder description(String description);

        /**
         * <p>
         * Distinct sessions affected.
         * </p>
         * 
         * @param affectedSessionCount
         *        Distinct sessions affected.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder affectedSessionCount(Integer affectedSessionCount);

        /**
         * <p>
         * The failure sub-categories within this cluster.
         * </p>
         * 
         * @param subCategories
         *        The failure sub-categories within this cluster.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder subCategories(Collection<FailureSubCategoryCluster> subCategories);

        /**
         * <p>
         * The failure sub-categories within this cluster.
         * </p>
         * 
         * @param subCategories
         *        The failure sub-categories within this cluster.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder subCategories(FailureSubCategoryCluster... subCategories);

        /**
         * <p>
         * The failure sub-categories within this cluster.
         * </p>
         * This is a convenience method that creates an instance of the {@link FailureSubCategoryCluster.Builder} avoiding
         * the need to create one manually via {@link FailureSubCategoryCluster#builder()}.
         *
         * When the {@link Consumer} completes, {@link FailureSubCategoryCluster.Builder#build()} is called immediately and
         * its result is passed to {@link #subCategories(List<FailureSubCategoryCluster>)}.
         * 
         * @param subCategories
         *        a consumer that will call methods on {@link FailureSubCategoryCluster.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #subCategories(java.util.Collection<FailureSubCategoryCluster>)
         */
        Builder subCategories(Consumer<FailureSubCategoryCluster.Builder>... subCategories);
    }

    static final class BuilderImpl implements Builder {
        private Integer clusterId;

        private String name;

        private String description;

        private Integer affectedSessionCount;

        /**
         * Starts as the shared sentinel so a builder that never sets the list produces a model
         * whose hasSubCategories() is false.
         */
        private List<FailureSubCategoryCluster> subCategories = DefaultSdkAutoConstructList.getInstance();

        private BuilderImpl() {
        }

        /**
         * Goes through the fluent setters so the list is re-copied, keeping the new builder
         * independent of the model it came from.
         */
        private BuilderImpl(FailureCategoryCluster model) {
            clusterId(model.clusterId);
            name(model.name);
            description(model.description);
            affectedSessionCount(model.affectedSessionCount);
            subCategories(model.subCategories);
        }

        public final Integer getClusterId() {
            return clusterId;
        }

        public final void setClusterId(Integer clusterId) {
            this.clusterId = clusterId;
        }

        @Override
        public final Builder clusterId(Integer clusterId) {
            this.clusterId = clusterId;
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

        public final String getDescription() {
            return description;
        }

        public final void setDescription(String description) {
            this.description = description;
        }

        @Override
        public final Builder description(String description) {
            this.description = description;
            return this;
        }

        public final Integer getAffectedSessionCount() {
            return affectedSessionCount;
        }

        public final void setAffectedSessionCount(Integer affectedSessionCount) {
            this.affectedSessionCount = affectedSessionCount;
        }

        @Override
        public final Builder affectedSessionCount(Integer affectedSessionCount) {
            this.affectedSessionCount = affectedSessionCount;
            return this;
        }

        /**
         * Bean-style getter for serialisation frameworks: returns null when the list was never
         * set, so the sentinel is not serialised as an empty list.
         */
        public final List<FailureSubCategoryCluster.Builder> getSubCategories() {
            List<FailureSubCategoryCluster.Builder> result = FailureSubCategoryClusterListCopier.copyToBuilder(subCategories);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Bean-style setter taking builders; each is built into a model, and a null collection
         * resets the field to the sentinel.
         */
        public final void setSubCategories(Collection<FailureSubCategoryCluster.BuilderImpl> subCategories) {
            this.subCategories = FailureSubCategoryClusterListCopier.copyFromBuilder(subCategories);
        }

        @Override
        public final Builder subCategories(Collection<FailureSubCategoryCluster> subCategories) {
            // Copies into an unmodifiable list so later changes to the caller's collection do not
            // reach the built model; null resets to unset.
            this.subCategories = FailureSubCategoryClusterListCopier.copy(subCategories);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder subCategories(FailureSubCategoryCluster... subCategories) {
            // Arrays.asList wraps the array, but the copy in the collection overload detaches it
            // before storing.
            subCategories(Arrays.asList(subCategories));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder subCategories(Consumer<FailureSubCategoryCluster.Builder>... subCategories) {
            // Each consumer mutates a fresh sub-category builder that is built at once, so the
            // resulting list holds finished models in argument order.
            subCategories(Stream.of(subCategories).map(c -> FailureSubCategoryCluster.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        @Override
        public FailureCategoryCluster build() {
            return new FailureCategoryCluster(this);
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
