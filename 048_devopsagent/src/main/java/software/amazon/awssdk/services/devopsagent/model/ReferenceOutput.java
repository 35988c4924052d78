/*
 * Holds five optional string values describing a reference as an immutable object, and describes
 * those values to the SDK's generic marshalling code. Callers get a Builder from builder() or
 * toBuilder(), fill it through fluent or bean-style setters, and call build(), which copies the
 * builder's five fields into a new final instance. The static SdkField descriptors tie each
 * payload member name to the model getter and the builder setter, so generic code can read a built
 * object and fill a builder without naming members. Equality, hashing and toString all use the
 * same five values in the same order.
 */
package software.amazon.awssdk.services.devopsagent.model;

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

public final class ReferenceOutput implements SdkPojo, Serializable, ToCopyableBuilder<ReferenceOutput.Builder, ReferenceOutput> {
    /**
     * Each descriptor pairs a string payload member with a getter on the built object and a setter
     * on the builder, and the wrapping helpers cast the untyped argument to the right type.
     */
    private static final SdkField<String> SYSTEM_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("system").getter(getter(ReferenceOutput::system)).setter(setter(Builder::system))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("system").build()).build();

    private static final SdkField<String> TITLE_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("title").getter(getter(ReferenceOutput::title)).setter(setter(Builder::title))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("title").build()).build();

    private static final SdkField<String> REFERENCE_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("referenceId").getter(getter(ReferenceOutput::referenceId)).setter(setter(Builder::referenceId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("referenceId").build()).build();

    private static final SdkField<String> REFERENCE_URL_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("referenceUrl").getter(getter(ReferenceOutput::referenceUrl)).setter(setter(Builder::referenceUrl))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("referenceUrl").build()).build();

    private static final SdkField<String> ASSOCIATION_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("associationId").getter(getter(ReferenceOutput::associationId)).setter(setter(Builder::associationId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("associationId").build()).build();

    /**
     * The list keeps the declaration order system, title, referenceId, referenceUrl,
     * associationId, and this is the order in which code walking sdkFields() visits the members.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections
            .unmodifiableList(Arrays.asList(SYSTEM_FIELD, TITLE_FIELD, REFERENCE_ID_FIELD, REFERENCE_URL_FIELD,
                    ASSOCIATION_ID_FIELD));

    /**
     * Static initializers run in textual order, so this line must stay below the five descriptor
     * constants; if it moved above them, the map would be filled with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * A fixed version id keeps the serialized form stable for this serializable class.
     */
    private static final long serialVersionUID = 1L;

    private final String system;

    private final String title;

    private final String referenceId;

    private final String referenceUrl;

    private final String associationId;

    /**
     * The values are copied as given, with no validation, so any of them may be null. Later
     * changes to the builder do not affect this instance.
     */
    private ReferenceOutput(BuilderImpl builder) {
        this.system = builder.system;
        this.title = builder.title;
        this.referenceId = builder.referenceId;
        this.referenceUrl = builder.referenceUrl;
        this.associationId = builder.associationId;
    }

    /**
     * <p>
     * The system the reference originated from
     * </p>
     * 
     * @return The system the reference originated from
     */
    public final String system() {
        // Returns null when the builder never set this value; the other getters behave the same
        // way.
        return system;
    }

    /**
     * <p>
     * The title of the reference
     * </p>
     * 
     * @return The title of the reference
     */
    public final String title() {
        return title;
    }

    /**
     * <p>
     * The identifier of the reference
     * </p>
     * 
     * @return The identifier of the reference
     */
    public final String referenceId() {
        return referenceId;
    }

    /**
     * <p>
     * The URL of the reference
     * </p>
     * 
     * @return The URL of the reference
     */
    public final String referenceUrl() {
        return referenceUrl;
    }

    /**
     * <p>
     * The ID of the association
     * </p>
     * 
     * @return The ID of the association
     */
    public final String associationId() {
        return associationId;
    }

    @Override
    public Builder toBuilder() {
        // The new builder starts with this object's five values, and editing it leaves this
        // instance unchanged.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder type, whose getX/setX pairs give bean-style access that the
     * fluent Builder interface does not declare.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier fold over the same fields that equals compares, in the same
        // order. With all five values null, each Objects.hashCode is 0, so the result is 31^5 =
        // 28629151. Overflow wraps silently, as int arithmetic does.
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(system());
        hashCode = 31 * hashCode + Objects.hashCode(title());
        hashCode = 31 * hashCode + Objects.hashCode(referenceId());
        hashCode = 31 * hashCode + Objects.hashCode(referenceUrl());
        hashCode = 31 * hashCode + Objects.hashCode(associationId());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Delegating keeps equals and equalsBySdkFields identical, and because both use the fields
        // that hashCode uses, equal objects hash alike.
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
        // The class is final, so only another ReferenceOutput can pass this check, and there are
        // no subclasses to compare against.
        if (!(obj instanceof ReferenceOutput)) {
            return false;
        }
        ReferenceOutput other = (ReferenceOutput) obj;
        return Objects.equals(system(), other.system()) && Objects.equals(title(), other.title())
                && Objects.equals(referenceId(), other.referenceId()) && Objects.equals(referenceUrl(), other.referenceUrl())
                && Objects.equals(associationId(), other.associationId());
    }

    @Override
    public final String toString() {
        return ToString.builder("ReferenceOutput").add("System", system()).add("Title", title())
                .add("ReferenceId", referenceId()).add("ReferenceUrl", referenceUrl()).add("AssociationId", associationId())
                .build();
    }

    /**
     * Looks up a member by its exact, case-sensitive payload name: "system" matches, but "System"
     * falls to the default and gives an empty Optional. A null value also gives an empty Optional,
     * because casting null returns null. A non-null value with a class that cannot hold a String,
     * such as Integer.class, throws ClassCastException. A null fieldName throws
     * NullPointerException from the string switch.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "system":
            return Optional.ofNullable(clazz.cast(system()));
        case "title":
            return Optional.ofNullable(clazz.cast(title()));
        case "referenceId":
            return Optional.ofNullable(clazz.cast(referenceId()));
        case "referenceUrl":
            return Optional.ofNullable(clazz.cast(referenceUrl()));
        case "associationId":
            return Optional.ofNullable(clazz.cast(associationId()));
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
     * Keys are the payload member names used in the descriptors. The map is made unmodifiable
     * because the single static instance is returned by every model and every builder.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("system", SYSTEM_FIELD);
        map.put("title", TITLE_FIELD);
        map.put("referenceId", REFERENCE_ID_FIELD);
        map.put("referenceUrl", REFERENCE_URL_FIELD);
        map.put("associationId", ASSOCIATION_ID_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the untyped form that SdkField stores; passing an object that is
     * not a ReferenceOutput throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<ReferenceOutput, T> g) {
        return obj -> g.apply((ReferenceOutput) obj);
    }

    /**
     * The cast targets Builder, so descriptor setters can only fill builders and never touch an
     * immutable built instance.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, ReferenceOutput> {
        /**
         * <p>
         * The system the reference originated from
         * </p>
         * 
         * @param system
         *        The system the reference originated from
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder system(String system);

        /**
         * <p>
         * The title of the reference
         * </p>
         * 
         * @param title
         *        The title of the reference
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder title(String title);

        /**
         * <p>
         * The identifier of the reference
         * </p>
         * 
         * @param referenceId
         *        The identifier of the reference
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder referenceId(String referenceId);

        /**
         * <p>
         * The URL of the reference
         * </p>
         * 
         * @param referenceUrl
         *        The URL of the reference
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder referenceUrl(String referenceUrl);

        /**
         * <p>
         * The ID of the association
         * </p>
         * 
         * @param associationId
         *        The ID of the association
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder associationId(String associationId);
    }

    /**
     * The only Builder implementation here. It is mutable, so one instance should not be shared
     * across threads while it is being filled.
     */
    static final class BuilderImpl implements Builder {
        private String system;

        private String title;

        private String referenceId;

        private String referenceUrl;

        private String associationId;

        private BuilderImpl() {
        }

        /**
         * Reads the model's private fields directly and routes them through the fluent setters, so
         * a copy starts equal to its source.
         */
        private BuilderImpl(ReferenceOutput model) {
            system(model.system);
            title(model.title);
            referenceId(model.referenceId);
            referenceUrl(model.referenceUrl);
            associationId(model.associationId);
        }

        /**
         * The bean-style getX/setX pairs and the fluent setters write the same fields, so mixing
         * the two styles on one builder is consistent.
         */
        public final String getSystem() {
            return system;
        }

        public final void setSystem(String system) {
            this.system = system;
        }

        @Override
        public final Builder system(String system) {
            this.system = system;
            return this;
        }

        public final String getTitle() {
            return title;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        @Override
        public final Builder title(String title) {
            this.title = title;
            return this;
        }

        public final String getReferenceId() {
            return referenceId;
        }

        public final void setReferenceId(String referenceId) {
            this.referenceId = referenceId;
        }

        @Override
        public final Builder referenceId(String referenceId) {
            this.referenceId = referenceId;
            return this;
        }

        public final String getReferenceUrl() {
            return referenceUrl;
        }

        public final void setReferenceUrl(String referenceUrl) {
            this.referenceUrl = referenceUrl;
        }

        @Override
        public final Builder referenceUrl(String referenceUrl) {
            this.referenceUrl = referenceUrl;
            return this;
        }

        public final String getAssociationId() {
            return associationId;
        }

        public final void setAssociationId(String associationId) {
            this.associationId = associationId;
        }

        @Override
        public final Builder associationId(String associationId) {
            this.associationId = associationId;
            return this;
        }

        @Override
        public ReferenceOutput build() {
            // Each call takes a snapshot of the builder's current values. The builder stays
            // usable, and repeated calls give independent instances that are equal but not
            // identical.
            return new ReferenceOutput(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            // Returns the model's descriptor list so generic code can apply each descriptor's
            // setter to this builder.
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
