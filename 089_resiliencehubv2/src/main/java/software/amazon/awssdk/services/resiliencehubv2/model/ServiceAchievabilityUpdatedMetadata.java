/*
 * Immutable value object holding four string fields of a metadata record: an assessment id,
 * achievability against an availability SLO, and two RTO/RPO bands. It is built only through its
 * nested Builder: builder() or toBuilder() gives a BuilderImpl, its setters collect values, and
 * build() copies them into final fields. The static SdkField descriptors, listed in SDK_FIELDS and
 * indexed by member name, let generic SDK code get and set each member at the payload key of the
 * same name. equals, hashCode, toString and getValueForField each spell out the same four members
 * by hand, so a new member must be added to all of them.
 */
package software.amazon.awssdk.services.resiliencehubv2.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiConsumer;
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
 * Metadata for a <code>ServiceAchievabilityUpdated</code> event.
 * </p>
 */
public final class ServiceAchievabilityUpdatedMetadata implements SdkPojo, Serializable,
        ToCopyableBuilder<ServiceAchievabilityUpdatedMetadata.Builder, ServiceAchievabilityUpdatedMetadata> {
    /**
     * Pairs the payload key with a getter on the built object and a setter on Builder, so a value
     * can be read from an instance or written into a builder before build().
     */
    private static final SdkField<String> ASSESSMENT_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("assessmentId").getter(getter(ServiceAchievabilityUpdatedMetadata::assessmentId))
            .setter(setter(Builder::assessmentId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("assessmentId").build()).build();

    /**
     * Same pattern as ASSESSMENT_ID_FIELD; for each member, memberName, locationName and the key
     * in SDK_NAME_TO_FIELD must be the same string.
     */
    private static final SdkField<String> AVAILABILITY_SLO_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("availabilitySlo").getter(getter(ServiceAchievabilityUpdatedMetadata::availabilitySlo))
            .setter(setter(Builder::availabilitySlo))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("availabilitySlo").build())
            .build();

    private static final SdkField<String> MULTI_AZ_RTO_RPO_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("multiAzRtoRpo").getter(getter(ServiceAchievabilityUpdatedMetadata::multiAzRtoRpo))
            .setter(setter(Builder::multiAzRtoRpo))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("multiAzRtoRpo").build())
            .build();

    private static final SdkField<String> MULTI_REGION_RTO_RPO_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("multiRegionRtoRpo").getter(getter(ServiceAchievabilityUpdatedMetadata::multiRegionRtoRpo))
            .setter(setter(Builder::multiRegionRtoRpo))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("multiRegionRtoRpo").build())
            .build();

    /**
     * Lists the members in the same order that hashCode, equals and toString use them; nothing
     * enforces that they agree.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(ASSESSMENT_ID_FIELD,
            AVAILABILITY_SLO_FIELD, MULTI_AZ_RTO_RPO_FIELD, MULTI_REGION_RTO_RPO_FIELD));

    /**
     * Must come after the four descriptors, since static initializers run in order; earlier, the
     * map would hold nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * Fixes the serialized form's version; all four fields are Strings, so the whole object
     * serializes.
     */
    private static final long serialVersionUID = 1L;

    private final String assessmentId;

    private final String availabilitySlo;

    private final String multiAzRtoRpo;

    private final String multiRegionRtoRpo;

    /**
     * Reads the builder's values once, so later builder changes do not affect this instance; any
     * value never set stays null.
     */
    private ServiceAchievabilityUpdatedMetadata(BuilderImpl builder) {
        this.assessmentId = builder.assessmentId;
        this.availabilitySlo = builder.availabilitySlo;
        this.multiAzRtoRpo = builder.multiAzRtoRpo;
        this.multiRegionRtoRpo = builder.multiRegionRtoRpo;
    }

    /**
     * <p>
     * Assessment identifier.
     * </p>
     * 
     * @return Assessment identifier.
     */
    public final String assessmentId() {
        return assessmentId;
    }

    /**
     * <p>
     * Achievability against the selected Availability SLO tier.
     * </p>
     * 
     * @return Achievability against the selected Availability SLO tier.
     */
    public final String availabilitySlo() {
        return availabilitySlo;
    }

    /**
     * <p>
     * Multi-AZ RTO/RPO band.
     * </p>
     * 
     * @return Multi-AZ RTO/RPO band.
     */
    public final String multiAzRtoRpo() {
        return multiAzRtoRpo;
    }

    /**
     * <p>
     * Multi-Region RTO/RPO band.
     * </p>
     * 
     * @return Multi-Region RTO/RPO band.
     */
    public final String multiRegionRtoRpo() {
        return multiRegionRtoRpo;
    }

    @Override
    public Builder toBuilder() {
        // Seeds a new builder with all four values, so changing one and calling build() gives a
        // new object and leaves this one unchanged.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    public static Class<? extends Builder> serializableBuilderClass() {
        // Returns the concrete class behind Builder, which is otherwise package-private.
        return BuilderImpl.class;
    }

    /**
     * Folds the four fields with the usual multiplier of 31, null counting as 0 through
     * Objects.hashCode. With all four null the value goes 1, 31, 961, 29791, 923521, so every
     * all-null instance hashes to 923521, and such instances are also equal.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(assessmentId());
        hashCode = 31 * hashCode + Objects.hashCode(availabilitySlo());
        hashCode = 31 * hashCode + Objects.hashCode(multiAzRtoRpo());
        hashCode = 31 * hashCode + Objects.hashCode(multiRegionRtoRpo());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality compares the same four fields that hashCode uses, so equal instances always
        // have equal hash codes.
        return equalsBySdkFields(obj);
    }

    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Because the class is final, this instanceof test is as strict as comparing classes,
        // which keeps equals symmetric.
        if (!(obj instanceof ServiceAchievabilityUpdatedMetadata)) {
            return false;
        }
        ServiceAchievabilityUpdatedMetadata other = (ServiceAchievabilityUpdatedMetadata) obj;
        // Objects.equals treats two nulls as equal, so an unset field matches another unset field.
        return Objects.equals(assessmentId(), other.assessmentId()) && Objects.equals(availabilitySlo(), other.availabilitySlo())
                && Objects.equals(multiAzRtoRpo(), other.multiAzRtoRpo()) && Objects.equals(multiRegionRtoRpo(), other.multiRegionRtoRpo());
    }

    @Override
    public final String toString() {
        // Labels use capitalised names, unlike the lower-camel member names used as keys in the
        // field map.
        return ToString.builder("ServiceAchievabilityUpdatedMetadata").add("AssessmentId", assessmentId())
                .add("AvailabilitySlo", availabilitySlo()).add("MultiAzRtoRpo", multiAzRtoRpo())
                .add("MultiRegionRtoRpo", multiRegionRtoRpo()).build();
    }

    /**
     * Looks a member up by its payload name. For example, getValueForField("multiAzRtoRpo",
     * String.class) returns the value wrapped, or Optional.empty() if unset. An unknown name also
     * gives Optional.empty(), and a clazz that String cannot be cast to makes clazz.cast throw
     * ClassCastException when the value is non-null.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
            case "assessmentId":
                return Optional.ofNullable(clazz.cast(assessmentId()));
            case "availabilitySlo":
                return Optional.ofNullable(clazz.cast(availabilitySlo()));
            case "multiAzRtoRpo":
                return Optional.ofNullable(clazz.cast(multiAzRtoRpo()));
            case "multiRegionRtoRpo":
                return Optional.ofNullable(clazz.cast(multiRegionRtoRpo()));
            default:
                return Optional.empty();
        }
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    /**
     * Each key must equal the matching descriptor's memberName; the unmodifiable wrapper keeps the
     * shared map from being changed through sdkFieldNameToField().
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("assessmentId", ASSESSMENT_ID_FIELD);
        map.put("availabilitySlo", AVAILABILITY_SLO_FIELD);
        map.put("multiAzRtoRpo", MULTI_AZ_RTO_RPO_FIELD);
        map.put("multiRegionRtoRpo", MULTI_REGION_RTO_RPO_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the untyped Function SdkField takes; reading from any other kind
     * of object throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<ServiceAchievabilityUpdatedMetadata, T> g) {
        return obj -> g.apply((ServiceAchievabilityUpdatedMetadata) obj);
    }

    /**
     * Write-side adapter; it targets Builder because the model's fields are final.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> {
            s.accept((Builder) obj, val);
        };
    }

    /**
     * A builder for {@link ServiceAchievabilityUpdatedMetadata}.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo,
            CopyableBuilder<Builder, ServiceAchievabilityUpdatedMetadata> {
        /**
         * <p>
         * Assessment identifier.
         * </p>
         * 
         * @param assessmentId
         *        Assessment identifier.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder assessmentId(String assessmentId);

        /**
         * <p>
         * Achievability against the selected Availability SLO tier.
         * </p>
         * 
         * @param availabilitySlo
         *        Achievability against the selected Availability SLO tier.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder availabilitySlo(String availabilitySlo);

        /**
         * <p>
         * Multi-AZ RTO/RPO band.
         * </p>
         * 
         * @param multiAzRtoRpo
         *        Multi-AZ RTO/RPO band.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder multiAzRtoRpo(String multiAzRtoRpo);

        /**
         * <p>
         * Multi-Region RTO/RPO band.
         * </p>
         * 
         * @param multiRegionRtoRpo
         *        Multi-Region RTO/RPO band.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder multiRegionRtoRpo(String multiRegionRtoRpo);
    }

    /**
     * Mutable holder for the four values until build(); every field starts null and stays null
     * unless set.
     */
    static final class BuilderImpl implements Builder {
        private String assessmentId;

        private String availabilitySlo;

        private String multiAzRtoRpo;

        private String multiRegionRtoRpo;

        private BuilderImpl() {
        }

        /**
         * Used by toBuilder(); the strings are immutable, so sharing them with the model is fine.
         */
        private BuilderImpl(ServiceAchievabilityUpdatedMetadata model) {
            assessmentId(model.assessmentId);
            availabilitySlo(model.availabilitySlo);
            multiAzRtoRpo(model.multiAzRtoRpo);
            multiRegionRtoRpo(model.multiRegionRtoRpo);
        }

        /**
         * The bean-style get and set pairs mirror the fluent setters but return nothing, so the
         * builder also follows the JavaBean pattern.
         */
        public final String getAssessmentId() {
            return assessmentId;
        }

        public final void setAssessmentId(String assessmentId) {
            this.assessmentId = assessmentId;
        }

        @Override
        public final Builder assessmentId(String assessmentId) {
            this.assessmentId = assessmentId;
            return this;
        }

        public final String getAvailabilitySlo() {
            return availabilitySlo;
        }

        public final void setAvailabilitySlo(String availabilitySlo) {
            this.availabilitySlo = availabilitySlo;
        }

        @Override
        public final Builder availabilitySlo(String availabilitySlo) {
            this.availabilitySlo = availabilitySlo;
            return this;
        }

        public final String getMultiAzRtoRpo() {
            return multiAzRtoRpo;
        }

        public final void setMultiAzRtoRpo(String multiAzRtoRpo) {
            this.multiAzRtoRpo = multiAzRtoRpo;
        }

        @Override
        public final Builder multiAzRtoRpo(String multiAzRtoRpo) {
            this.multiAzRtoRpo = multiAzRtoRpo;
            return this;
        }

        public final String getMultiRegionRtoRpo() {
            return multiRegionRtoRpo;
        }

        public final void setMultiRegionRtoRpo(String multiRegionRtoRpo) {
            this.multiRegionRtoRpo = multiRegionRtoRpo;
        }

        @Override
        public final Builder multiRegionRtoRpo(String multiRegionRtoRpo) {
            this.multiRegionRtoRpo = multiRegionRtoRpo;
            return this;
        }

        /**
         * Each call makes a new instance from the current values, so one builder can build several
         * objects.
         */
        @Override
        public ServiceAchievabilityUpdatedMetadata build() {
            return new ServiceAchievabilityUpdatedMetadata(this);
        }

        /**
         * Returns the same shared list as the model, so generic code walks builders and built
         * objects alike.
         */
        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }

        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
