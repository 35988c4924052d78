/*
 * Holds the three string values of a request that looks up one business plan attachment import
 * task, as an immutable object made through a mutable builder. Values go into a BuilderImpl from
 * builder() or toBuilder(), and build() copies them into final fields. Static SdkField descriptors
 * link each member name to a getter on the request and a setter on the builder and place the value
 * in the payload. The descriptor list and name map are shared by the request and the builder.
 * Nothing here checks the values, so each may be null.
 */
package software.amazon.awssdk.services.partnercentralaccount.model;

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

public final class GetBusinessPlanAttachmentImportTaskRequest extends PartnerCentralAccountRequest implements
        ToCopyableBuilder<GetBusinessPlanAttachmentImportTaskRequest.Builder, GetBusinessPlanAttachmentImportTaskRequest> {
    /**
     * The getter reads a built request, the setter writes a Builder, and the trait puts the value
     * in the payload under "Catalog".
     */
    private static final SdkField<String> CATALOG_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("Catalog").getter(getter(GetBusinessPlanAttachmentImportTaskRequest::catalog))
            .setter(setter(Builder::catalog))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Catalog").build()).build();

    private static final SdkField<String> PLAN_IDENTIFIER_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("PlanIdentifier")
            .getter(getter(GetBusinessPlanAttachmentImportTaskRequest::planIdentifier))
            .setter(setter(Builder::planIdentifier))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("PlanIdentifier").build())
            .build();

    /**
     * "TaskId" is repeated as a literal in memberNameToFieldInitializer, getValueForField and
     * toString; a rename has to touch all of them.
     */
    private static final SdkField<String> TASK_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("TaskId").getter(getter(GetBusinessPlanAttachmentImportTaskRequest::taskId)).setter(setter(Builder::taskId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("TaskId").build()).build();

    /**
     * Unmodifiable and created once; sdkFields() on the request and on the builder both return
     * this instance.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(CATALOG_FIELD,
            PLAN_IDENTIFIER_FIELD, TASK_ID_FIELD));

    /**
     * Static fields initialize top to bottom and this initializer reads the three descriptors, so
     * placing it above them would map each name to null.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String catalog;

    private final String planIdentifier;

    private final String taskId;

    /**
     * Called only by BuilderImpl.build(); super(builder) takes the inherited state, such as
     * anything stored through overrideConfiguration, then the three values are copied by
     * reference.
     */
    private GetBusinessPlanAttachmentImportTaskRequest(BuilderImpl builder) {
        super(builder);
        this.catalog = builder.catalog;
        this.planIdentifier = builder.planIdentifier;
        this.taskId = builder.taskId;
    }

    /**
     * @return The catalog of the request.
     */
    public final String catalog() {
        return catalog;
    }

    /**
     * @return The business plan identifier.
     */
    public final String planIdentifier() {
        return planIdentifier;
    }

    /**
     * @return The identifier of the business plan attachment import task.
     */
    public final String taskId() {
        return taskId;
    }

    /**
     * Seeds a new builder with this request's values; building from it makes a separate request
     * and leaves this one as it is.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    /**
     * Every value of a new builder is null until set.
     */
    public static Builder builder() {
        return new BuilderImpl();
    }

    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * Starts at 1, adds the superclass hash, then the three values in order, with null adding 0;
     * with all values null and superclass hash s the result is 923521 + 29791 * s, with int
     * overflow wrapping silently.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(catalog());
        hashCode = 31 * hashCode + Objects.hashCode(planIdentifier());
        hashCode = 31 * hashCode + Objects.hashCode(taskId());
        return hashCode;
    }

    /**
     * Requires both superclass equality and equal values; equalsBySdkFields by itself looks only
     * at the three values.
     */
    @Override
    public final boolean equals(Object obj) {
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    /**
     * Objects.equals treats two nulls as equal and a null against a value as unequal.
     */
    @Override
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof GetBusinessPlanAttachmentImportTaskRequest)) {
            return false;
        }
        GetBusinessPlanAttachmentImportTaskRequest other = (GetBusinessPlanAttachmentImportTaskRequest) obj;
        return Objects.equals(catalog(), other.catalog()) && Objects.equals(planIdentifier(), other.planIdentifier())
                && Objects.equals(taskId(), other.taskId());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        return ToString.builder("GetBusinessPlanAttachmentImportTaskRequest").add("Catalog", catalog())
                .add("PlanIdentifier", planIdentifier()).add("TaskId", taskId()).build();
    }

    /**
     * Member names must match exactly, including case; unknown names and null values give
     * Optional.empty(), and a clazz incompatible with String throws ClassCastException for a
     * non-null value.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "Catalog":
            return Optional.ofNullable(clazz.cast(catalog()));
        case "PlanIdentifier":
            return Optional.ofNullable(clazz.cast(planIdentifier()));
        case "TaskId":
            return Optional.ofNullable(clazz.cast(taskId()));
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
     * The keys are hand-written literals that must stay the same as each descriptor's memberName.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("Catalog", CATALOG_FIELD);
        map.put("PlanIdentifier", PLAN_IDENTIFIER_FIELD);
        map.put("TaskId", TASK_ID_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Lets SdkField call a typed accessor through Object; any other object type throws
     * ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<GetBusinessPlanAttachmentImportTaskRequest, T> g) {
        return obj -> g.apply((GetBusinessPlanAttachmentImportTaskRequest) obj);
    }

    /**
     * Casts to Builder, so descriptor setters only ever write into a builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Setters replace the stored value and return the same builder, so repeated calls keep only
     * the last value.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends PartnerCentralAccountRequest.Builder,
            SdkPojo,
            CopyableBuilder<Builder, GetBusinessPlanAttachmentImportTaskRequest> {
        /**
         * @param catalog
         *        The catalog of the request.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder catalog(String catalog);

        /**
         * @param planIdentifier
         *        The business plan identifier.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder planIdentifier(String planIdentifier);

        /**
         * @param taskId
         *        The identifier of the business plan attachment import task.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder taskId(String taskId);

        /**
         * Narrows the return type so chained calls keep this Builder's methods.
         */
        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    /**
     * Keeps values until build(); each build makes a new request from the current values, and
     * later builder changes leave earlier requests untouched.
     */
    static final class BuilderImpl extends PartnerCentralAccountRequest.BuilderImpl implements Builder {
        private String catalog;

        private String planIdentifier;

        private String taskId;

        private BuilderImpl() {
        }

        /**
         * Inherited state is copied by super(model) before the three values are set through the
         * fluent methods.
         */
        private BuilderImpl(GetBusinessPlanAttachmentImportTaskRequest model) {
            super(model);
            catalog(model.catalog);
            planIdentifier(model.planIdentifier);
            taskId(model.taskId);
        }

        public final String getCatalog() {
            return catalog;
        }

        public final void setCatalog(String catalog) {
            this.catalog = catalog;
        }

        @Override
        public final Builder catalog(String catalog) {
            this.catalog = catalog;
            return this;
        }

        public final String getPlanIdentifier() {
            return planIdentifier;
        }

        public final void setPlanIdentifier(String planIdentifier) {
            this.planIdentifier = planIdentifier;
        }

        @Override
        public final Builder planIdentifier(String planIdentifier) {
            this.planIdentifier = planIdentifier;
            return this;
        }

        public final String getTaskId() {
            return taskId;
        }

        /**
         * Writes the same field as taskId(...) but returns void, for bean-style callers.
         */
        public final void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        @Override
        public final Builder taskId(String taskId) {
            this.taskId = taskId;
            return this;
        }

        /**
         * The superclass stores the configuration; returning this keeps the chain typed as this
         * Builder.
         */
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
        public GetBusinessPlanAttachmentImportTaskRequest build() {
            return new GetBusinessPlanAttachmentImportTaskRequest(this);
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
