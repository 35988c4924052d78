/*
 * Holds an immutable request made of a domain name and three optional option objects, built
 * through a mutable builder. Each member is described by an SdkField that pairs a getter on the
 * request with a setter on the builder and a marshalling location: the domain name goes into the
 * request path, and the three option objects go into the payload. The field list and the
 * name-to-field map let generic SDK code read and write members without knowing this class, and
 * getValueForField gives the same by-name access with a type cast. Requests come from builder() or
 * toBuilder(), are filled through fluent setters, and build() copies the builder's fields into a
 * new instance.
 */
package software.amazon.awssdk.services.elasticsearch.model;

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

public final class UpdateCloneRequest extends ElasticsearchRequest implements
        ToCopyableBuilder<UpdateCloneRequest.Builder, UpdateCloneRequest> {
    /**
     * The PATH location means the domain name is placed into the request URI path under the name
     * DomainName, not into the body.
     */
    private static final SdkField<String> DOMAIN_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("DomainName").getter(getter(UpdateCloneRequest::domainName))
            .setter(setter(Builder::domainName))
            .traits(LocationTrait.builder().location(MarshallLocation.PATH).locationName("DomainName").build()).build();

    /**
     * The constructor entry supplies a fresh builder for the nested object, so generic code can
     * fill it member by member before building it.
     */
    private static final SdkField<TrafficSplitRequestOptions> TRAFFIC_SPLIT_OPTIONS_FIELD = SdkField
            .<TrafficSplitRequestOptions> builder(MarshallingType.SDK_POJO).memberName("TrafficSplitOptions")
            .getter(getter(UpdateCloneRequest::trafficSplitOptions)).setter(setter(Builder::trafficSplitOptions))
            .constructor(TrafficSplitRequestOptions::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("TrafficSplitOptions").build())
            .build();

    private static final SdkField<CutoverRequestOptions> CUTOVER_OPTIONS_FIELD = SdkField
            .<CutoverRequestOptions> builder(MarshallingType.SDK_POJO).memberName("CutoverOptions")
            .getter(getter(UpdateCloneRequest::cutoverOptions)).setter(setter(Builder::cutoverOptions))
            .constructor(CutoverRequestOptions::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("CutoverOptions").build()).build();

    private static final SdkField<RetentionOptions> RETENTION_OPTIONS_FIELD = SdkField
            .<RetentionOptions> builder(MarshallingType.SDK_POJO).memberName("RetentionOptions")
            .getter(getter(UpdateCloneRequest::retentionOptions)).setter(setter(Builder::retentionOptions))
            .constructor(RetentionOptions::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("RetentionOptions").build())
            .build();

    /**
     * Generic marshalling walks this list in order. It is wrapped unmodifiable because one static
     * instance is handed out by both the request and every builder.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(DOMAIN_NAME_FIELD,
            TRAFFIC_SPLIT_OPTIONS_FIELD, CUTOVER_OPTIONS_FIELD, RETENTION_OPTIONS_FIELD));

    private final String domainName;

    private final TrafficSplitRequestOptions trafficSplitOptions;

    private final CutoverRequestOptions cutoverOptions;

    private final RetentionOptions retentionOptions;

    /**
     * References are taken as they are. Later fluent calls on the same builder replace the
     * builder's own fields and do not reach a request already built.
     */
    private UpdateCloneRequest(BuilderImpl builder) {
        super(builder);
        this.domainName = builder.domainName;
        this.trafficSplitOptions = builder.trafficSplitOptions;
        this.cutoverOptions = builder.cutoverOptions;
        this.retentionOptions = builder.retentionOptions;
    }

    public final String domainName() {
        return domainName;
    }

    public final TrafficSplitRequestOptions trafficSplitOptions() {
        return trafficSplitOptions;
    }

    public final CutoverRequestOptions cutoverOptions() {
        return cutoverOptions;
    }

    public final RetentionOptions retentionOptions() {
        return retentionOptions;
    }

    /**
     * The new builder starts with this request's members and inherited state, so changing it and
     * calling build yields an altered copy and leaves this request unchanged.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder class, whose bean-style get/set pairs exchange nested builders
     * rather than built option objects.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Starts at 1 and, for each part in turn, multiplies by 31 and adds that part's hash, with
        // the parent hash first and a null member adding 0. With a parent hash of 0 and all
        // members null: 1, 31, 961, 29791, 923521, 28629151.
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(domainName());
        hashCode = 31 * hashCode + Objects.hashCode(trafficSplitOptions());
        hashCode = 31 * hashCode + Objects.hashCode(cutoverOptions());
        hashCode = 31 * hashCode + Objects.hashCode(retentionOptions());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both checks must pass. equalsBySdkFields alone compares only the four members and
        // ignores whatever the parent compares.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Because the class is final, only UpdateCloneRequest instances get past this check, so
        // the cast below cannot fail.
        if (!(obj instanceof UpdateCloneRequest)) {
            return false;
        }
        UpdateCloneRequest other = (UpdateCloneRequest) obj;
        return Objects.equals(domainName(), other.domainName())
                && Objects.equals(trafficSplitOptions(), other.trafficSplitOptions())
                && Objects.equals(cutoverOptions(), other.cutoverOptions())
                && Objects.equals(retentionOptions(), other.retentionOptions());
    }

    @Override
    public final String toString() {
        return ToString.builder("UpdateCloneRequest").add("DomainName", domainName())
                .add("TrafficSplitOptions", trafficSplitOptions()).add("CutoverOptions", cutoverOptions())
                .add("RetentionOptions", retentionOptions()).build();
    }

    /**
     * Names are matched exactly and case-sensitively against the member names. An unknown name or
     * an unset member gives an empty Optional. A clazz that does not fit the member's type makes
     * clazz.cast throw ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "DomainName":
            return Optional.ofNullable(clazz.cast(domainName()));
        case "TrafficSplitOptions":
            return Optional.ofNullable(clazz.cast(trafficSplitOptions()));
        case "CutoverOptions":
            return Optional.ofNullable(clazz.cast(cutoverOptions()));
        case "RetentionOptions":
            return Optional.ofNullable(clazz.cast(retentionOptions()));
        default:
            return Optional.empty();
        }
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    /**
     * This must stay below the four field constants. Static initializers run in textual order, so
     * moving it above them would fill the map with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    @Override
    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        // The keys are the same strings used as member names in the field definitions and in
        // getValueForField, so all three lookups agree.
        map.put("DomainName", DOMAIN_NAME_FIELD);
        map.put("TrafficSplitOptions", TRAFFIC_SPLIT_OPTIONS_FIELD);
        map.put("CutoverOptions", CUTOVER_OPTIONS_FIELD);
        map.put("RetentionOptions", RETENTION_OPTIONS_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the Object-typed form SdkField expects. Passing anything other
     * than an UpdateCloneRequest throws ClassCastException at apply time.
     */
    private static <T> Function<Object, T> getter(Function<UpdateCloneRequest, T> g) {
        return obj -> g.apply((UpdateCloneRequest) obj);
    }

    /**
     * The target is the Builder, not the request, because generic code writes values while
     * building and the request itself has no setters.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends ElasticsearchRequest.Builder, SdkPojo, CopyableBuilder<Builder, UpdateCloneRequest> {
        /**
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder domainName(String domainName);

        /**
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder trafficSplitOptions(TrafficSplitRequestOptions trafficSplitOptions);

        /**
         * This is a convenience that creates an instance of the {@link TrafficSplitRequestOptions.Builder} avoiding the
         * need to create one manually via {@link TrafficSplitRequestOptions#builder()}.
         *
         * When the {@link Consumer} completes, {@link TrafficSplitRequestOptions.Builder#build()} is called immediately
         * and its result is passed to {@link #trafficSplitOptions(TrafficSplitRequestOptions)}.
         * 
         * @param trafficSplitOptions
         *        a consumer that will call methods on {@link TrafficSplitRequestOptions.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #trafficSplitOptions(TrafficSplitRequestOptions)
         */
        default Builder trafficSplitOptions(Consumer<TrafficSplitRequestOptions.Builder> trafficSplitOptions) {
            // A fresh nested builder is built at once and the result replaces any earlier value;
            // it is not merged with options set before.
            return trafficSplitOptions(TrafficSplitRequestOptions.builder().applyMutation(trafficSplitOptions).build());
        }

        /**
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder cutoverOptions(CutoverRequestOptions cutoverOptions);

        /**
         * This is a convenience that creates an instance of the {@link CutoverRequestOptions.Builder} avoiding the need to
         * create one manually via {@link CutoverRequestOptions#builder()}.
         *
         * When the {@link Consumer} completes, {@link CutoverRequestOptions.Builder#build()} is called immediately and its
         * result is passed to {@link #cutoverOptions(CutoverRequestOptions)}.
         * 
         * @param cutoverOptions
         *        a consumer that will call methods on {@link CutoverRequestOptions.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #cutoverOptions(CutoverRequestOptions)
         */
        default Builder cutoverOptions(Consumer<CutoverRequestOptions.Builder> cutoverOptions) {
            // As with traffic split options, this replaces any cutover options set earlier instead
            // of combining with them.
            return cutoverOptions(CutoverRequestOptions.builder().applyMutation(cutoverOptions).build());
        }

        /**
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder retentionOptions(RetentionOptions retentionOptions);

        /**
         * This is a convenience that creates an instance of the {@link RetentionOptions.Builder} avoiding the need to
         * create one manually via {@link RetentionOptions#builder()}.
         *
         * When the {@link Consumer} completes, {@link RetentionOptions.Builder#build()} is called immediately and its result
         * is passed to {@link #retentionOptions(RetentionOptions)}.
         * 
         * @param retentionOptions
         *        a consumer that will call methods on {@link RetentionOptions.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #retentionOptions(RetentionOptions)
         */
        default Builder retentionOptions(Consumer<RetentionOptions.Builder> retentionOptions) {
            // The consumer runs against a new RetentionOptions builder, and its built result
            // overwrites the stored value.
            return retentionOptions(RetentionOptions.builder().applyMutation(retentionOptions).build());
        }

        /**
         * Redeclared only to narrow the return type to this Builder, so chained calls keep access
         * to the members above.
         */
        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfig);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    /**
     * Holds the member values while the request is being assembled. Each fluent setter overwrites
     * one field and returns this builder for chaining.
     */
    static final class BuilderImpl extends ElasticsearchRequest.BuilderImpl implements Builder {
        private String domainName;

        private TrafficSplitRequestOptions trafficSplitOptions;

        private CutoverRequestOptions cutoverOptions;

        private RetentionOptions retentionOptions;

        /**
         * Leaves all four members null, which build() passes through unchanged.
         */
        private BuilderImpl() {
        }

        /**
         * super(model) carries over the inherited state, and the fluent setters copy the four
         * members by reference.
         */
        private BuilderImpl(UpdateCloneRequest model) {
            super(model);
            domainName(model.domainName);
            trafficSplitOptions(model.trafficSplitOptions);
            cutoverOptions(model.cutoverOptions);
            retentionOptions(model.retentionOptions);
        }

        public final String getDomainName() {
            return domainName;
        }

        public final void setDomainName(String domainName) {
            this.domainName = domainName;
        }

        @Override
        public final Builder domainName(String domainName) {
            this.domainName = domainName;
            return this;
        }

        /**
         * Hands out a builder derived from the stored object, or null when unset. This pairs with
         * setTrafficSplitOptions, so bean-style code works with builders throughout.
         */
        public final TrafficSplitRequestOptions.Builder getTrafficSplitOptions() {
            return trafficSplitOptions != null ? trafficSplitOptions.toBuilder() : null;
        }

        /**
         * Builds the nested builder immediately, so only a built object is stored; a null argument
         * clears the member.
         */
        public final void setTrafficSplitOptions(TrafficSplitRequestOptions.BuilderImpl trafficSplitOptions) {
            this.trafficSplitOptions = trafficSplitOptions != null ? trafficSplitOptions.build() : null;
        }

        @Override
        public final Builder trafficSplitOptions(TrafficSplitRequestOptions trafficSplitOptions) {
            this.trafficSplitOptions = trafficSplitOptions;
            return this;
        }

        /**
         * Mirrors the traffic split getter: null when unset, otherwise a builder from the stored
         * options.
         */
        public final CutoverRequestOptions.Builder getCutoverOptions() {
            return cutoverOptions != null ? cutoverOptions.toBuilder() : null;
        }

        /**
         * Stores the built form of the given builder, or null to clear the member.
         */
        public final void setCutoverOptions(CutoverRequestOptions.BuilderImpl cutoverOptions) {
            this.cutoverOptions = cutoverOptions != null ? cutoverOptions.build() : null;
        }

        @Override
        public final Builder cutoverOptions(CutoverRequestOptions cutoverOptions) {
            this.cutoverOptions = cutoverOptions;
            return this;
        }

        /**
         * Returns null when no retention options are set; otherwise it returns a builder derived
         * from them.
         */
        public final RetentionOptions.Builder getRetentionOptions() {
            return retentionOptions != null ? retentionOptions.toBuilder() : null;
        }

        /**
         * Builds the incoming builder at once, keeping the stored field in its built form.
         */
        public final void setRetentionOptions(RetentionOptions.BuilderImpl retentionOptions) {
            this.retentionOptions = retentionOptions != null ? retentionOptions.build() : null;
        }

        @Override
        public final Builder retentionOptions(RetentionOptions retentionOptions) {
            this.retentionOptions = retentionOptions;
            return this;
        }

        /**
         * Delegates storage to the parent and returns this, typed as this Builder, so chaining
         * continues.
         */
        @Override
        public Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfig) {
            super.overrideConfiguration(overrideConfig);
            return this;
        }

        @Override
        public Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
            super.overrideConfiguration(builderConsumer);
            return this;
        }

        /**
         * Each call makes a new request from the current field values, so the builder can be
         * changed and built again.
         */
        @Override
        public UpdateCloneRequest build() {
            return new UpdateCloneRequest(this);
        }

        /**
         * The builder shares the request's field list. The setters held in those fields cast their
         * target to Builder, so generic code can write into this instance.
         */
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
