package software.amazon.awssdk.services.partnercentralselling.model;

import java.io.Serializable;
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
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * <p>
 * Contains AWS products insights organized by source.
 * </p>
 */
public final class AwsProductsSpendInsightsBySource implements SdkPojo, Serializable,
        ToCopyableBuilder<AwsProductsSpendInsightsBySource.Builder, AwsProductsSpendInsightsBySource> {
    /**
     * Member name and payload location name are both "Partner". The constructor supplies a fresh
     * AwsProductInsights builder for the nested structure. The getter and setter adapt typed
     * method references to Object so the shared field machinery can drive them.
     */
    private static final SdkField<AwsProductInsights> PARTNER_FIELD = SdkField
            .<AwsProductInsights> builder(MarshallingType.SDK_POJO).memberName("Partner")
            .getter(getter(AwsProductsSpendInsightsBySource::partner)).setter(setter(Builder::partner))
            .constructor(AwsProductInsights::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Partner").build()).build();

    /**
     * Same shape as PARTNER_FIELD but bound to "AWS". Changing a name here without also changing
     * memberNameToFieldInitializer and getValueForField breaks name lookups.
     */
    private static final SdkField<AwsProductInsights> AWS_FIELD = SdkField.<AwsProductInsights> builder(MarshallingType.SDK_POJO)
            .memberName("AWS").getter(getter(AwsProductsSpendInsightsBySource::aws)).setter(setter(Builder::aws))
            .constructor(AwsProductInsights::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("AWS").build()).build();

    /**
     * Fixed order, Partner then AWS. The same unmodifiable list is handed out by both the model
     * and its builder.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(PARTNER_FIELD, AWS_FIELD));

    /**
     * This must stay below PARTNER_FIELD and AWS_FIELD. Static initializers run in textual order,
     * so declaring it earlier would fill the map with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final AwsProductInsights partner;

    private final AwsProductInsights aws;

    /**
     * References are copied as they are, with no validation, so either field may be null. Later
     * calls on the builder reassign its own fields and leave this instance unchanged.
     */
    private AwsProductsSpendInsightsBySource(BuilderImpl builder) {
        this.partner = builder.partner;
        this.aws = builder.aws;
    }

    /**
     * <p>
     * AWS products insights data from partner source.
     * </p>
     * 
     * @return AWS products insights data from partner source.
     */
    public final AwsProductInsights partner() {
        return partner;
    }

    /**
     * <p>
     * AWS products insights from AWS source.
     * </p>
     * 
     * @return AWS products insights from AWS source.
     */
    public final AwsProductInsights aws() {
        return aws;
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
        // Fields are combined in the same order equals compares them, and a null field adds 0.
        // With both fields null the result is 31 * (31 * 1 + 0) + 0 = 961.
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(partner());
        hashCode = 31 * hashCode + Objects.hashCode(aws());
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
        // The class is final, so instanceof admits no subclass that could break symmetry.
        if (!(obj instanceof AwsProductsSpendInsightsBySource)) {
            return false;
        }
        AwsProductsSpendInsightsBySource other = (AwsProductsSpendInsightsBySource) obj;
        return Objects.equals(partner(), other.partner()) && Objects.equals(aws(), other.aws());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        return ToString.builder("AwsProductsSpendInsightsBySource").add("Partner", partner()).add("AWS", aws()).build();
    }

    /**
     * Names are matched case-sensitively against the member names. An unknown name or a null value
     * gives an empty Optional. A non-null value whose type does not fit clazz throws
     * ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "Partner":
            return Optional.ofNullable(clazz.cast(partner()));
        case "AWS":
            return Optional.ofNullable(clazz.cast(aws()));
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
        map.put("Partner", PARTNER_FIELD);
        map.put("AWS", AWS_FIELD);
        return Collections.unmodifiableMap(map);
    }

    private static <T> Function<Object, T> getter(Function<AwsProductsSpendInsightsBySource, T> g) {
        // The cast throws ClassCastException if the field machinery passes any other type.
        return obj -> g.apply((AwsProductsSpendInsightsBySource) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, AwsProductsSpendInsightsBySource> {
        /**
         * <p>
         * AWS products insights data from partner source.
         * </p>
         * 
         * @param partner
         *        AWS products insights data from partner source.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder partner(AwsProductInsights partner);

        /**
         * <p>
         * AWS products insights data from partner source.
         * </p>
         * This is a convenience method that creates an instance of the {@link AwsProductInsights.Builder} avoiding the
         * need to create one manually via {@link AwsProductInsights#builder()}.
         *
         * When the {@link Consumer} completes, {@link AwsProductInsights.Builder#build()} is called immediately and its
         * result is passed to {@link #partner(AwsProductInsights)}.
         * 
         * @param partner
         *        a consumer that will call methods on {@link AwsProductInsights.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #partner(AwsProductInsights)
         */
        default Builder partner(Consumer<AwsProductInsights.Builder> partner) {
            // The consumer runs on a fresh builder and the built result replaces any earlier
            // partner value rather than merging with it.
            return partner(AwsProductInsights.builder().applyMutation(partner).build());
        }

        /**
         * <p>
         * AWS products insights from AWS source.
         * </p>
         * 
         * @param aws
         *        AWS products insights from AWS source.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder aws(AwsProductInsights aws);

        /**
         * <p>
         * AWS products insights from AWS source.
         * </p>
         * This is a convenience method that creates an instance of the {@link AwsProductInsights.Builder} avoiding the
         * need to create one manually via {@link AwsProductInsights#builder()}.
         *
         * When the {@link Consumer} completes, {@link AwsProductInsights.Builder#build()} is called immediately and its
         * result is passed to {@link #aws(AwsProductInsights)}.
         * 
         * @param aws
         *        a consumer that will call methods on {@link AwsProductInsights.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #aws(AwsProductInsights)
         */
        default Builder aws(Consumer<AwsProductInsights.Builder> aws) {
            return aws(AwsProductInsights.builder().applyMutation(aws).build());
        }
    }

    static final class BuilderImpl implements Builder {
        private AwsProductInsights partner;

        private AwsProductInsights aws;

        private BuilderImpl() {
        }

        private BuilderImpl(AwsProductsSpendInsightsBySource model) {
            // Copies go through the fluent setters, so a model and a builder made from it share
            // the nested references.
            partner(model.partner);
            aws(model.aws);
        }

        public final AwsProductInsights.Builder getPartner() {
            // This returns a new builder on each call. Edits to it do not change this field unless
            // the result is passed back through setPartner.
            return partner != null ? partner.toBuilder() : null;
        }

        public final void setPartner(AwsProductInsights.BuilderImpl partner) {
            // The builder is built at once, and null clears the field.
            this.partner = partner != null ? partner.build() : null;
        }

        @Override
        public final Builder partner(AwsProductInsights partner) {
            this.partner = partner;
            return this;
        }

        public final AwsProductInsights.Builder getAws() {
            return aws != null ? aws.toBuilder() : null;
        }

        public final void setAws(AwsProductInsights.BuilderImpl aws) {
            this.aws = aws != null ? aws.build() : null;
        }

        @Override
        public final Builder aws(AwsProductInsights aws) {
            this.aws = aws;
            return this;
        }

        @Override
        public AwsProductsSpendInsightsBySource build() {
            // Each call creates a new instance, so the builder can be reused after build.
            return new AwsProductsSpendInsightsBySource(this);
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
