/*
 * Immutable event payload naming a service function by id and name and listing the resource
 * strings added to it. Static SdkField descriptors tie each member name and payload location to a
 * getter on the model and a setter on the Builder. sdkFields and sdkFieldNameToField expose these
 * descriptors for generic SdkPojo handling. Instances come only from BuilderImpl.build, and
 * toBuilder copies an instance back into a new builder. The resources list starts as the
 * auto-construct placeholder, which hasResourcesAdded, equals, hashCode and toString treat as not
 * set.
 */
package software.amazon.awssdk.services.resiliencehubv2.model;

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
import java.util.function.Function;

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

public final class ServiceFunctionResourcesAddedMetadata
        implements SdkPojo, Serializable,
        ToCopyableBuilder<ServiceFunctionResourcesAddedMetadata.Builder, ServiceFunctionResourcesAddedMetadata> {
    private static final SdkField<String> SERVICE_FUNCTION_ID_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("serviceFunctionId").getter(getter(ServiceFunctionResourcesAddedMetadata::serviceFunctionId))
            .setter(setter(Builder::serviceFunctionId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("serviceFunctionId").build()).build();

    private static final SdkField<String> SERVICE_FUNCTION_NAME_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("serviceFunctionName").getter(getter(ServiceFunctionResourcesAddedMetadata::serviceFunctionName))
            .setter(setter(Builder::serviceFunctionName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("serviceFunctionName").build())
            .build();

    /**
     * Besides the payload location, the list field carries a ListTrait whose member descriptor
     * marks each element as a string located at "member".
     */
    private static final SdkField<List<String>> RESOURCES_ADDED_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST).memberName("resourcesAdded")
            .getter(getter(ServiceFunctionResourcesAddedMetadata::resourcesAdded))
            .setter(setter(Builder::resourcesAdded))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("resourcesAdded").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.builder(MarshallingType.STRING).traits(LocationTrait.builder()
                                            .location(MarshallLocation.PAYLOAD).locationName("member").build())
                                            .build()).build()).build();

    /**
     * The fields are listed by sdkFields in this order.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(SERVICE_FUNCTION_ID_FIELD,
            SERVICE_FUNCTION_NAME_FIELD, RESOURCES_ADDED_FIELD));

    /**
     * Keyed by member name; it holds the same three descriptors as SDK_FIELDS.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = Collections.unmodifiableMap(memberNameToFieldInitializer());

    private static final long serialVersionUID = 1L;

    private final String serviceFunctionId;

    private final String serviceFunctionName;

    private final List<String> resourcesAdded;

    /**
     * Takes the builder's current values; the list reference is shared with the builder rather
     * than copied again here.
     */
    private ServiceFunctionResourcesAddedMetadata(BuilderImpl builder) {
        this.serviceFunctionId = builder.serviceFunctionId;
        this.serviceFunctionName = builder.serviceFunctionName;
        this.resourcesAdded = builder.resourcesAdded;
    }

    public final String serviceFunctionId() {
        return serviceFunctionId;
    }

    public final String serviceFunctionName() {
        return serviceFunctionName;
    }

    /**
     * False for null and for the auto-construct placeholder, so callers can tell a never-set list
     * from a set one before reading resourcesAdded.
     */
    public final boolean hasResourcesAdded() {
        return resourcesAdded != null && !(resourcesAdded instanceof SdkAutoConstructList);
    }

    /**
     * Can return the placeholder when the list was never set, so check hasResourcesAdded first.
     */
    public final List<String> resourcesAdded() {
        return resourcesAdded;
    }

    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder class, since BuilderImpl itself is package-private.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(serviceFunctionId());
        hashCode = 31 * hashCode + Objects.hashCode(serviceFunctionName());
        // An unset list hashes as null, so two instances with unset lists and equal strings hash
        // alike, matching equals.
        hashCode = 31 * hashCode + Objects.hashCode(hasResourcesAdded() ? resourcesAdded() : null);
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
        if (!(obj instanceof ServiceFunctionResourcesAddedMetadata)) {
            return false;
        }
        ServiceFunctionResourcesAddedMetadata other = (ServiceFunctionResourcesAddedMetadata) obj;
        return Objects.equals(serviceFunctionId(), other.serviceFunctionId())
                && Objects.equals(serviceFunctionName(), other.serviceFunctionName())
                && hasResourcesAdded() == other.hasResourcesAdded()
                && Objects.equals(resourcesAdded(), other.resourcesAdded());
    }

    @Override
    public final String toString() {
        return ToString.builder("ServiceFunctionResourcesAddedMetadata").add("ServiceFunctionId", serviceFunctionId())
                .add("ServiceFunctionName", serviceFunctionName())
                .add("ResourcesAdded", hasResourcesAdded() ? resourcesAdded() : null).build();
    }

    /**
     * Looks the member up by its wire name and casts it to clazz. An unknown name gives an empty
     * Optional, and a clazz that does not fit throws ClassCastException, for example
     * getValueForField("serviceFunctionId", Integer.class) when an id is set.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
            case "serviceFunctionId":
                return Optional.ofNullable(clazz.cast(serviceFunctionId()));
            case "serviceFunctionName":
                return Optional.ofNullable(clazz.cast(serviceFunctionName()));
            case "resourcesAdded":
                return Optional.ofNullable(clazz.cast(resourcesAdded()));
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
     * Must list the same fields as SDK_FIELDS so that lookups by name and by position agree.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("serviceFunctionId", SERVICE_FUNCTION_ID_FIELD);
        map.put("serviceFunctionName", SERVICE_FUNCTION_NAME_FIELD);
        map.put("resourcesAdded", RESOURCES_ADDED_FIELD);
        return map;
    }

    /**
     * Adapts a typed model getter to the Object-typed form SdkField takes; passing any object that
     * is not this model fails the cast.
     */
    private static <T> Function<Object, T> getter(Function<ServiceFunctionResourcesAddedMetadata, T> g) {
        return obj -> g.apply((ServiceFunctionResourcesAddedMetadata) obj);
    }

    /**
     * Same adaptation for builder setters; the target object must be a Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, ServiceFunctionResourcesAddedMetadata> {
        Builder serviceFunctionId(String serviceFunctionId);

        Builder serviceFunctionName(String serviceFunctionName);

        Builder resourcesAdded(Collection<String> resourcesAdded);

        Builder resourcesAdded(String... resourcesAdded);
    }

    static final class BuilderImpl implements Builder {
        private String serviceFunctionId;

        private String serviceFunctionName;

        /**
         * Starts as the placeholder, so a builder that never sets the list builds a model whose
         * hasResourcesAdded is false.
         */
        private List<String> resourcesAdded = DefaultSdkAutoConstructList.getInstance();

        private BuilderImpl() {
        }

        /**
         * Goes through the fluent setters, so the model's list passes through ArnListCopier.copy
         * again.
         */
        private BuilderImpl(ServiceFunctionResourcesAddedMetadata model) {
            serviceFunctionId(model.serviceFunctionId);
            serviceFunctionName(model.serviceFunctionName);
            resourcesAdded(model.resourcesAdded);
        }

        public final String getServiceFunctionId() {
            return serviceFunctionId;
        }

        public final void setServiceFunctionId(String serviceFunctionId) {
            this.serviceFunctionId = serviceFunctionId;
        }

        @Override
        public final Builder serviceFunctionId(String serviceFunctionId) {
            this.serviceFunctionId = serviceFunctionId;
            return this;
        }

        public final String getServiceFunctionName() {
            return serviceFunctionName;
        }

        public final void setServiceFunctionName(String serviceFunctionName) {
            this.serviceFunctionName = serviceFunctionName;
        }

        @Override
        public final Builder serviceFunctionName(String serviceFunctionName) {
            this.serviceFunctionName = serviceFunctionName;
            return this;
        }

        /**
         * Returns null rather than the placeholder while the list is unset.
         */
        public final Collection<String> getResourcesAdded() {
            if (resourcesAdded instanceof SdkAutoConstructList) {
                return null;
            }
            return resourcesAdded;
        }

        public final void setResourcesAdded(Collection<String> resourcesAdded) {
            // The bean setter and the fluent setter both store whatever ArnListCopier.copy returns
            // for the input.
            this.resourcesAdded = ArnListCopier.copy(resourcesAdded);
        }

        @Override
        public final Builder resourcesAdded(Collection<String> resourcesAdded) {
            this.resourcesAdded = ArnListCopier.copy(resourcesAdded);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder resourcesAdded(String... resourcesAdded) {
            // The array is wrapped by Arrays.asList and passed to the Collection overload; a null
            // array makes Arrays.asList throw NullPointerException.
            resourcesAdded(Arrays.asList(resourcesAdded));
            return this;
        }

        @Override
        public ServiceFunctionResourcesAddedMetadata build() {
            // Makes a new model from the builder's current fields on each call, so one builder can
            // build several instances.
            return new ServiceFunctionResourcesAddedMetadata(this);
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
