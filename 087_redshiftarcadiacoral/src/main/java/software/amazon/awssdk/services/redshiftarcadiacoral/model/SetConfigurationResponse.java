/*
 * Holds the result of a set-configuration call as an immutable value with fourteen fields, among
 * them a capacity, config parameters, a status, a creation time, IAM roles, log exports and nested
 * endpoint and VPC objects. Each field is described twice: once as a typed accessor and once as an
 * SdkField entry in SDK_FIELDS. The getter of that entry reads a response and its setter writes
 * into a Builder, so generic marshalling code can read and fill the object by member name without
 * knowing this class. Instances come only from BuilderImpl.build(), which hands the builder to the
 * private constructor, and toBuilder() goes the other way by loading every field into a fresh
 * BuilderImpl. List fields start as an auto-construct marker list in the builder, and hasX
 * methods, equals, hashCode and toString treat that marker as "never set" rather than as an empty
 * list.
 */
package software.amazon.awssdk.services.redshiftarcadiacoral.model;

import java.beans.Transient;
import java.time.Instant;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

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
 * Immutable once built: every field is final and assigned once from a BuilderImpl, and
 * ToCopyableBuilder ties it to Builder so builder().build() and toBuilder() round-trip.
 */
public final class SetConfigurationResponse extends RedshiftArcadiaCoralResponse implements
        ToCopyableBuilder<SetConfigurationResponse.Builder, SetConfigurationResponse> {
    /**
     * Integer member read from and written to the payload under the key baseCapacity; the getter
     * and setter helpers near the end of the class adapt the typed method references to the
     * Object-typed functions SdkField stores.
     */
    private static final SdkField<Integer> BASE_CAPACITY_FIELD = SdkField.<Integer> builder(MarshallingType.INTEGER)
            .memberName("baseCapacity").getter(getter(SetConfigurationResponse::baseCapacity))
            .setter(setter(Builder::baseCapacity))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("baseCapacity").build()).build();

    /**
     * The LocationTrait places the list itself under configParameters, while the ListTrait's
     * memberFieldInfo describes a single element, a ConfigParameter object created through
     * ConfigParameter::builder, so each entry is handled as a nested object.
     */
    private static final SdkField<List<ConfigParameter>> CONFIG_PARAMETERS_FIELD = SdkField
            .<List<ConfigParameter>> builder(MarshallingType.LIST).memberName("configParameters")
            .getter(getter(SetConfigurationResponse::configParameters)).setter(setter(Builder::configParameters))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("configParameters").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<ConfigParameter> builder(MarshallingType.SDK_POJO).constructor(ConfigParameter::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member").build())
                                            .build()).build()).build();

    /**
     * The getter is configStatusAsString rather than configStatus, so marshalling sees the raw
     * stored string without going through the ConfigStatusString conversion.
     */
    private static final SdkField<String> CONFIG_STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("configStatus").getter(getter(SetConfigurationResponse::configStatusAsString))
            .setter(setter(Builder::configStatus))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("configStatus").build()).build();

    /**
     * Only the INSTANT marshalling type is given; no extra trait here says how the timestamp is
     * formatted.
     */
    private static final SdkField<Instant> CREATED_DATE_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("createdDate").getter(getter(SetConfigurationResponse::createdDate))
            .setter(setter(Builder::createdDate))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdDate").build()).build();

    private static final SdkField<String> DB_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("dbName").getter(getter(SetConfigurationResponse::dbName)).setter(setter(Builder::dbName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("dbName").build()).build();

    private static final SdkField<String> DEFAULT_IAM_ROLE_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("defaultIamRoleArn").getter(getter(SetConfigurationResponse::defaultIamRoleArn))
            .setter(setter(Builder::defaultIamRoleArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("defaultIamRoleArn").build())
            .build();

    /**
     * SDK_POJO member: constructor(Endpoint::builder) gives the unmarshaller a builder to fill for
     * the nested endpoint object.
     */
    private static final SdkField<Endpoint> ENDPOINT_FIELD = SdkField.<Endpoint> builder(MarshallingType.SDK_POJO)
            .memberName("endpoint").getter(getter(SetConfigurationResponse::endpoint)).setter(setter(Builder::endpoint))
            .constructor(Endpoint::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("endpoint").build()).build();

    private static final SdkField<Boolean> ENHANCED_VPC_ROUTING_FIELD = SdkField.<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("enhancedVpcRouting").getter(getter(SetConfigurationResponse::enhancedVpcRouting))
            .setter(setter(Builder::enhancedVpcRouting))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("enhancedVpcRouting").build())
            .build();

    /**
     * Same list layout as configParameters, with IamRole objects as elements.
     */
    private static final SdkField<List<IamRole>> IAM_ROLES_FIELD = SdkField
            .<List<IamRole>> builder(MarshallingType.LIST)
            .memberName("iamRoles")
            .getter(getter(SetConfigurationResponse::iamRoles))
            .setter(setter(Builder::iamRoles))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("iamRoles").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<IamRole> builder(MarshallingType.SDK_POJO).constructor(IamRole::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member").build())
                                            .build()).build()).build();

    private static final SdkField<String> KMS_KEY_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("kmsKeyId").getter(getter(SetConfigurationResponse::kmsKeyId)).setter(setter(Builder::kmsKeyId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("kmsKeyId").build()).build();

    /**
     * List of plain strings: the element field info has no constructor because each entry is a
     * STRING rather than a nested object.
     */
    private static final SdkField<List<String>> LOG_EXPORTS_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("logExports")
            .getter(getter(SetConfigurationResponse::logExports))
            .setter(setter(Builder::logExports))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("logExports").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member").build())
                                            .build()).build()).build();

    private static final SdkField<String> MASTER_USERNAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("masterUsername").getter(getter(SetConfigurationResponse::masterUsername))
            .setter(setter(Builder::masterUsername))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("masterUsername").build()).build();

    private static final SdkField<String> NAMESPACE_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("namespaceArn").getter(getter(SetConfigurationResponse::namespaceArn))
            .setter(setter(Builder::namespaceArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("namespaceArn").build()).build();

    private static final SdkField<VpcConfig> VPC_CONFIG_FIELD = SdkField.<VpcConfig> builder(MarshallingType.SDK_POJO)
            .memberName("vpcConfig").getter(getter(SetConfigurationResponse::vpcConfig)).setter(setter(Builder::vpcConfig))
            .constructor(VpcConfig::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("vpcConfig").build()).build();

    /**
     * Fixed, unmodifiable order of all fourteen field definitions; both the response and
     * BuilderImpl return this same list from sdkFields(). A new member must be added here as well
     * as to the constructor, equals, hashCode, toString and getValueForField, or field-driven code
     * will skip it.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(BASE_CAPACITY_FIELD,
            CONFIG_PARAMETERS_FIELD, CONFIG_STATUS_FIELD, CREATED_DATE_FIELD, DB_NAME_FIELD, DEFAULT_IAM_ROLE_ARN_FIELD,
            ENDPOINT_FIELD, ENHANCED_VPC_ROUTING_FIELD, IAM_ROLES_FIELD, KMS_KEY_ID_FIELD, LOG_EXPORTS_FIELD, MASTER_USERNAME_FIELD,
            NAMESPACE_ARN_FIELD, VPC_CONFIG_FIELD));

    /**
     * Boxed so an absent value stays null instead of defaulting to 0.
     */
    private final Integer baseCapacity;

    /**
     * Holds whatever list the builder had, which may be the auto-construct marker when nothing was
     * set; hasConfigParameters() tells the two apart.
     */
    private final List<ConfigParameter> configParameters;

    /**
     * Kept as the raw string, so any text received is preserved even if no ConfigStatusString
     * constant matches it.
     */
    private final String configStatus;

    private final Instant createdDate;

    private final String dbName;

    private final String defaultIamRoleArn;

    private final Endpoint endpoint;

    /**
     * Boxed, so null means the value was not present rather than false.
     */
    private final Boolean enhancedVpcRouting;

    private final List<IamRole> iamRoles;

    private final String kmsKeyId;

    private final List<String> logExports;

    /**
     * Only shown in masked form by toString().
     */
    private final String masterUsername;

    private final String namespaceArn;

    private final VpcConfig vpcConfig;

    /**
     * Copies references straight from the builder with no further copying; list fields already
     * went through their copiers when the builder's setters ran. super(builder) runs first so the
     * inherited response state is set before the fields of this class.
     */
    private SetConfigurationResponse(BuilderImpl builder) {
        super(builder);
        this.baseCapacity = builder.baseCapacity;
        this.configParameters = builder.configParameters;
        this.configStatus = builder.configStatus;
        this.createdDate = builder.createdDate;
        this.dbName = builder.dbName;
        this.defaultIamRoleArn = builder.defaultIamRoleArn;
        this.endpoint = builder.endpoint;
        this.enhancedVpcRouting = builder.enhancedVpcRouting;
        this.iamRoles = builder.iamRoles;
        this.kmsKeyId = builder.kmsKeyId;
        this.logExports = builder.logExports;
        this.masterUsername = builder.masterUsername;
        this.namespaceArn = builder.namespaceArn;
        this.vpcConfig = builder.vpcConfig;
    }

    public final Integer baseCapacity() {
        return baseCapacity;
    }

    /**
     * Returns true if a value was set for the ConfigParameters property, as opposed to the auto-constructed empty
     * list.
     *
     * @return True if a value was set for the ConfigParameters property.
     * @see #configParameters()
     */
    public final boolean hasConfigParameters() {
        // An auto-construct list means no value was ever supplied; an explicitly set list, even an
        // empty one, gives true, and a null field gives false.
        return configParameters != null && !(configParameters instanceof SdkAutoConstructList);
    }

    /**
     * @see #hasConfigParameters()
     */
    public final List<ConfigParameter> configParameters() {
        // Returns the stored list itself; while hasConfigParameters() is false this can be the
        // marker list rather than null.
        return configParameters;
    }

    /**
     * Returns the status as a {@link ConfigStatusString}. The raw value is available from
     * {@link #configStatusAsString}.
     *
     * @see ConfigStatusString
     */
    public final ConfigStatusString configStatus() {
        // Converts the stored string on every call; configStatusAsString() gives the exact value
        // received.
        return ConfigStatusString.fromValue(configStatus);
    }

    /**
     * Returns the raw status value.
     *
     * @see ConfigStatusString
     */
    public final String configStatusAsString() {
        return configStatus;
    }

    public final Instant createdDate() {
        return createdDate;
    }

    public final String dbName() {
        return dbName;
    }

    public final String defaultIamRoleArn() {
        return defaultIamRoleArn;
    }

    public final Endpoint endpoint() {
        return endpoint;
    }

    public final Boolean enhancedVpcRouting() {
        return enhancedVpcRouting;
    }

    /**
     * Returns true if a value was set for the IamRoles property, as opposed to the auto-constructed empty list.
     *
     * @return True if a value was set for the IamRoles property.
     * @see #iamRoles()
     */
    public final boolean hasIamRoles() {
        // Same rule as hasConfigParameters(): true only for a non-null list that is not the
        // auto-construct marker.
        return iamRoles != null && !(iamRoles instanceof SdkAutoConstructList);
    }

    /**
     * @see #hasIamRoles()
     */
    public final List<IamRole> iamRoles() {
        return iamRoles;
    }

    public final String kmsKeyId() {
        return kmsKeyId;
    }

    /**
     * Returns true if a value was set for the LogExports property, as opposed to the auto-constructed empty list.
     *
     * @return True if a value was set for the LogExports property.
     * @see #logExports()
     */
    public final boolean hasLogExports() {
        // Same rule as hasConfigParameters(), applied to the string list.
        return logExports != null && !(logExports instanceof SdkAutoConstructList);
    }

    /**
     * @see #hasLogExports()
     */
    public final List<String> logExports() {
        return logExports;
    }

    public final String masterUsername() {
        return masterUsername;
    }

    public final String namespaceArn() {
        return namespaceArn;
    }

    public final VpcConfig vpcConfig() {
        return vpcConfig;
    }

    @Override
    public Builder toBuilder() {
        // Starts a new builder preloaded with every field of this response; building it gives an
        // equal but separate instance, and edits to the builder leave this object as it is.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        // Each call returns a fresh, empty builder whose list fields start as the auto-construct
        // marker.
        return new BuilderImpl();
    }

    public static Class<? extends Builder> serializableBuilderClass() {
        // Exposes the concrete builder class, whose get/set pairs give bean-style access to every
        // field.
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Folds each field in with the usual multiplier 31, starting from 1 and mixing in the
        // inherited hash first. Example: with super.hashCode() 0 and baseCapacity 8, the first
        // steps give 31*1+0 = 31, then 31*31+8 = 969.
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(baseCapacity());
        // An unset list hashes as null, so a marker list and a null field contribute the same
        // value; the same holds for iamRoles and logExports below.
        hashCode = 31 * hashCode + Objects.hashCode(hasConfigParameters() ? configParameters() : null);
        hashCode = 31 * hashCode + Objects.hashCode(configStatusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(createdDate());
        hashCode = 31 * hashCode + Objects.hashCode(dbName());
        hashCode = 31 * hashCode + Objects.hashCode(defaultIamRoleArn());
        hashCode = 31 * hashCode + Objects.hashCode(endpoint());
        hashCode = 31 * hashCode + Objects.hashCode(enhancedVpcRouting());
        hashCode = 31 * hashCode + Objects.hashCode(hasIamRoles() ? iamRoles() : null);
        hashCode = 31 * hashCode + Objects.hashCode(kmsKeyId());
        hashCode = 31 * hashCode + Objects.hashCode(hasLogExports() ? logExports() : null);
        hashCode = 31 * hashCode + Objects.hashCode(masterUsername());
        hashCode = 31 * hashCode + Objects.hashCode(namespaceArn());
        hashCode = 31 * hashCode + Objects.hashCode(vpcConfig());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the inherited state and the field-by-field comparison must agree for two responses
        // to be equal.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    @Override
    public final boolean equalsBySdkFields(Object obj) {
        // Same instance is equal at once, skipping the field checks.
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // instanceof also rejects null and other response types, returning false instead of
        // throwing on the cast below.
        if (!(obj instanceof SetConfigurationResponse)) {
            return false;
        }
        SetConfigurationResponse other = (SetConfigurationResponse) obj;
        // Compares only this class's fields, not the inherited state. Each list is checked by its
        // hasX flag as well as by content, so a response whose list was never set is not equal to
        // one holding an explicitly set empty list. The status is compared as the raw string.
        return Objects.equals(baseCapacity(), other.baseCapacity())
                && hasConfigParameters() == other.hasConfigParameters()
                && Objects.equals(configParameters(), other.configParameters())
                && Objects.equals(configStatusAsString(), other.configStatusAsString())
                && Objects.equals(createdDate(), other.createdDate()) && Objects.equals(dbName(), other.dbName())
                && Objects.equals(defaultIamRoleArn(), other.defaultIamRoleArn())
                && Objects.equals(endpoint(), other.endpoint())
                && Objects.equals(enhancedVpcRouting(), other.enhancedVpcRouting()) && hasIamRoles() == other.hasIamRoles()
                && Objects.equals(iamRoles(), other.iamRoles()) && Objects.equals(kmsKeyId(), other.kmsKeyId())
                && hasLogExports() == other.hasLogExports() && Objects.equals(logExports(), other.logExports())
                && Objects.equals(masterUsername(), other.masterUsername())
                && Objects.equals(namespaceArn(), other.namespaceArn()) && Objects.equals(vpcConfig(), other.vpcConfig());
    }

    /**
     * Returns a string representation of this object. The master user name is redacted using a placeholder value.
     */
    @Override
    public final String toString() {
        // Lists that were never set print as null instead of an empty list. MasterUsername never
        // prints its value: a non-null name is replaced by a fixed placeholder and a null one
        // stays null, so the output still shows whether a name was present.
        return ToString.builder("SetConfigurationResponse").add("BaseCapacity", baseCapacity())
                .add("ConfigParameters", hasConfigParameters() ? configParameters() : null)
                .add("ConfigStatus", configStatusAsString()).add("CreatedDate", createdDate()).add("DbName", dbName())
                .add("DefaultIamRoleArn", defaultIamRoleArn()).add("Endpoint", endpoint())
                .add("EnhancedVpcRouting", enhancedVpcRouting()).add("IamRoles", hasIamRoles() ? iamRoles() : null)
                .add("KmsKeyId", kmsKeyId()).add("LogExports", hasLogExports() ? logExports() : null)
                .add("MasterUsername", masterUsername() == null ? null : "*** Sensitive Data Redacted ***")
                .add("NamespaceArn", namespaceArn()).add("VpcConfig", vpcConfig()).build();
    }

    /**
     * Looks a field up by the member name used in the SdkField definitions and casts it to the
     * requested class; a class that does not fit the value makes Class.cast throw
     * ClassCastException. configStatus yields the raw string, and list fields yield the stored
     * list even when it is the auto-construct marker, so an unset list comes back as a present
     * Optional.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "baseCapacity":
            return Optional.ofNullable(clazz.cast(baseCapacity()));
        case "configParameters":
            return Optional.ofNullable(clazz.cast(configParameters()));
        case "configStatus":
            return Optional.ofNullable(clazz.cast(configStatusAsString()));
        case "createdDate":
            return Optional.ofNullable(clazz.cast(createdDate()));
        case "dbName":
            return Optional.ofNullable(clazz.cast(dbName()));
        case "defaultIamRoleArn":
            return Optional.ofNullable(clazz.cast(defaultIamRoleArn()));
        case "endpoint":
            return Optional.ofNullable(clazz.cast(endpoint()));
        case "enhancedVpcRouting":
            return Optional.ofNullable(clazz.cast(enhancedVpcRouting()));
        case "iamRoles":
            return Optional.ofNullable(clazz.cast(iamRoles()));
        case "kmsKeyId":
            return Optional.ofNullable(clazz.cast(kmsKeyId()));
        case "logExports":
            return Optional.ofNullable(clazz.cast(logExports()));
        case "masterUsername":
            return Optional.ofNullable(clazz.cast(masterUsername()));
        case "namespaceArn":
            return Optional.ofNullable(clazz.cast(namespaceArn()));
        case "vpcConfig":
            return Optional.ofNullable(clazz.cast(vpcConfig()));
        // An unknown name and a field holding null both give Optional.empty(), so callers cannot
        // tell the two apart from the result alone.
        default:
            return Optional.empty();
        }
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        // The same static list for every instance; it describes the class, not this object's
        // values.
        return SDK_FIELDS;
    }

    /**
     * Wraps a typed accessor into the Object-based function SdkField stores; the cast throws
     * ClassCastException if handed anything other than a SetConfigurationResponse.
     */
    private static <T> Function<Object, T> getter(Function<SetConfigurationResponse, T> g) {
        return obj -> g.apply((SetConfigurationResponse) obj);
    }

    /**
     * Same adapter for writing: the target must be a Builder, which BuilderImpl is.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Every fluent setter returns the builder so calls can be chained before build(). List members
     * come in three forms: a collection, varargs of built elements, and varargs of consumers that
     * each configure a fresh element builder.
     */
    public interface Builder extends RedshiftArcadiaCoralResponse.Builder,
            SdkPojo, CopyableBuilder<Builder, SetConfigurationResponse> {
        Builder baseCapacity(Integer baseCapacity);

        Builder configParameters(Collection<ConfigParameter> configParameters);

        Builder configParameters(ConfigParameter... configParameters);

        Builder configParameters(Consumer<ConfigParameter.Builder>... configParameters);

        /**
         * @see ConfigStatusString
         */
        Builder configStatus(String configStatus);

        /**
         * @see ConfigStatusString
         */
        Builder configStatus(ConfigStatusString configStatus);

        Builder createdDate(Instant createdDate);

        Builder dbName(String dbName);

        Builder defaultIamRoleArn(String defaultIamRoleArn);

        Builder endpoint(Endpoint endpoint);

        /**
         * Applies the consumer to a new {@link Endpoint.Builder}, builds it and passes the result to
         * {@link #endpoint(Endpoint)}.
         */
        default Builder endpoint(Consumer<Endpoint.Builder> endpoint) {
            // Each call replaces the whole endpoint; nothing is merged into an endpoint set
            // earlier.
            return endpoint(Endpoint.builder().applyMutation(endpoint).build());
        }

        Builder enhancedVpcRouting(Boolean enhancedVpcRouting);

        Builder iamRoles(Collection<IamRole> iamRoles);

        Builder iamRoles(IamRole... iamRoles);

        Builder iamRoles(Consumer<IamRole.Builder>... iamRoles);

        Builder kmsKeyId(String kmsKeyId);

        Builder logExports(Collection<String> logExports);

        Builder logExports(String... logExports);

        Builder masterUsername(String masterUsername);

        Builder namespaceArn(String namespaceArn);

        Builder vpcConfig(VpcConfig vpcConfig);

        /**
         * Applies the consumer to a new {@link VpcConfig.Builder}, builds it and passes the result to
         * {@link #vpcConfig(VpcConfig)}.
         */
        default Builder vpcConfig(Consumer<VpcConfig.Builder> vpcConfig) {
            // Replaces any earlier VPC configuration outright, as with endpoint.
            return vpcConfig(VpcConfig.builder().applyMutation(vpcConfig).build());
        }
    }

    /**
     * Keeps each value in a plain mutable field; fluent methods and bean-style get/set pairs write
     * the same fields, so either style can fill the builder before build().
     */
    static final class BuilderImpl extends RedshiftArcadiaCoralResponse.BuilderImpl
            implements Builder {
        private Integer baseCapacity;

        /**
         * Starts as the shared auto-construct marker, so an untouched builder builds a response
         * whose hasConfigParameters() is false; iamRoles and logExports start the same way.
         */
        private List<ConfigParameter> configParameters = DefaultSdkAutoConstructList.getInstance();

        private String configStatus;

        private Instant createdDate;

        private String dbName;

        private String defaultIamRoleArn;

        private Endpoint endpoint;

        private Boolean enhancedVpcRouting;

        private List<IamRole> iamRoles = DefaultSdkAutoConstructList.getInstance();

        private String kmsKeyId;

        private List<String> logExports = DefaultSdkAutoConstructList.getInstance();

        private String masterUsername;

        private String namespaceArn;

        private VpcConfig vpcConfig;

        /**
         * Used by builder(): scalar fields start null and list fields start as the marker.
         */
        private BuilderImpl() {
        }

        /**
         * Runs each value through the same fluent setters that callers use, so list fields pass
         * through their copiers just as caller-supplied lists do.
         */
        private BuilderImpl(SetConfigurationResponse model) {
            super(model);
            baseCapacity(model.baseCapacity);
            configParameters(model.configParameters);
            configStatus(model.configStatus);
            createdDate(model.createdDate);
            dbName(model.dbName);
            defaultIamRoleArn(model.defaultIamRoleArn);
            endpoint(model.endpoint);
            enhancedVpcRouting(model.enhancedVpcRouting);
            iamRoles(model.iamRoles);
            kmsKeyId(model.kmsKeyId);
            logExports(model.logExports);
            masterUsername(model.masterUsername);
            namespaceArn(model.namespaceArn);
            vpcConfig(model.vpcConfig);
        }

        /**
         * Bean-style getter and setter for the same field the fluent baseCapacity(Integer) writes;
         * the other get/set pairs below follow this pattern.
         */
        public final Integer getBaseCapacity() {
            return baseCapacity;
        }

        public final void setBaseCapacity(Integer baseCapacity) {
            this.baseCapacity = baseCapacity;
        }

        /**
         * java.beans.Transient marks the fluent form so bean introspection relies on the get/set
         * pair for this property; the same holds for every fluent setter below.
         */
        @Override
        @Transient
        public final Builder baseCapacity(Integer baseCapacity) {
            this.baseCapacity = baseCapacity;
            return this;
        }

        public final List<ConfigParameter.Builder> getConfigParameters() {
            // Turns the stored elements into builders through the copier; when the result is still
            // an auto-construct list the method reports null, so bean-style readers see "unset"
            // rather than an empty list.
            List<ConfigParameter.Builder> result = ConfigParameterListCopier.copyToBuilder(this.configParameters);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setConfigParameters(Collection<ConfigParameter.BuilderImpl> configParameters) {
            // Builds the incoming element builders through the copier; this is the path bean-style
            // code uses to supply the list.
            this.configParameters = ConfigParameterListCopier.copyFromBuilder(configParameters);
        }

        @Override
        @Transient
        public final Builder configParameters(Collection<ConfigParameter> configParameters) {
            // Replaces the whole list with the copier's result; values set earlier, through any
            // overload, are dropped.
            this.configParameters = ConfigParameterListCopier.copy(configParameters);
            return this;
        }

        @Override
        @Transient
        @SafeVarargs
        public final Builder configParameters(ConfigParameter... configParameters) {
            // Arrays.asList only wraps the array; the collection overload then runs it through the
            // copier.
            configParameters(Arrays.asList(configParameters));
            return this;
        }

        @Override
        @Transient
        @SafeVarargs
        public final Builder configParameters(Consumer<ConfigParameter.Builder>... configParameters) {
            // Each consumer configures its own fresh ConfigParameter builder, in order. Example:
            // two consumers give a two-element list, which then goes through the collection
            // overload and its copier.
            configParameters(Stream.of(configParameters).map(c -> ConfigParameter.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        public final String getConfigStatus() {
            return configStatus;
        }

        public final void setConfigStatus(String configStatus) {
            this.configStatus = configStatus;
        }

        @Override
        @Transient
        public final Builder configStatus(String configStatus) {
            this.configStatus = configStatus;
            return this;
        }

        @Override
        @Transient
        public final Builder configStatus(ConfigStatusString configStatus) {
            // Stores the constant's string form, so configStatusAsString() later returns that
            // text; a null argument clears the field.
            this.configStatus(configStatus == null ? null : configStatus.toString());
            return this;
        }

        public final Instant getCreatedDate() {
            return createdDate;
        }

        public final void setCreatedDate(Instant createdDate) {
            this.createdDate = createdDate;
        }

        @Override
        @Transient
        public final Builder createdDate(Instant createdDate) {
            this.createdDate = createdDate;
            return this;
        }

        public final String getDbName() {
            return dbName;
        }

        public final void setDbName(String dbName) {
            this.dbName = dbName;
        }

        @Override
        @Transient
        public final Builder dbName(String dbName) {
            this.dbName = dbName;
            return this;
        }

        public final String getDefaultIamRoleArn() {
            return defaultIamRoleArn;
        }

        public final void setDefaultIamRoleArn(String defaultIamRoleArn) {
            this.defaultIamRoleArn = defaultIamRoleArn;
        }

        @Override
        @Transient
        public final Builder defaultIamRoleArn(String defaultIamRoleArn) {
            this.defaultIamRoleArn = defaultIamRoleArn;
            return this;
        }

        public final Endpoint.Builder getEndpoint() {
            // Returns a new builder made from the stored endpoint; edits to it change nothing here
            // until it is passed back through setEndpoint.
            return endpoint != null ? endpoint.toBuilder() : null;
        }

        public final void setEndpoint(Endpoint.BuilderImpl endpoint) {
            // Builds the incoming builder at once, so later edits to that builder do not reach
            // this field.
            this.endpoint = endpoint != null ? endpoint.build() : null;
        }

        @Override
        @Transient
        public final Builder endpoint(Endpoint endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        public final Boolean getEnhancedVpcRouting() {
            return enhancedVpcRouting;
        }

        public final void setEnhancedVpcRouting(Boolean enhancedVpcRouting) {
            this.enhancedVpcRouting = enhancedVpcRouting;
        }

        @Override
        @Transient
        public final Builder enhancedVpcRouting(Boolean enhancedVpcRouting) {
            this.enhancedVpcRouting = enhancedVpcRouting;
            return this;
        }

        public final List<IamRole.Builder> getIamRoles() {
            // Same null-for-unset rule as getConfigParameters().
            List<IamRole.Builder> result = IamRoleListCopier.copyToBuilder(this.iamRoles);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setIamRoles(Collection<IamRole.BuilderImpl> iamRoles) {
            this.iamRoles = IamRoleListCopier.copyFromBuilder(iamRoles);
        }

        @Override
        @Transient
        public final Builder iamRoles(Collection<IamRole> iamRoles) {
            // Replaces the whole list, like the collection overload for configParameters.
            this.iamRoles = IamRoleListCopier.copy(iamRoles);
            return this;
        }

        @Override
        @Transient
        @SafeVarargs
        public final Builder iamRoles(IamRole... iamRoles) {
            iamRoles(Arrays.asList(iamRoles));
            return this;
        }

        @Override
        @Transient
        @SafeVarargs
        public final Builder iamRoles(Consumer<IamRole.Builder>... iamRoles) {
            // Builds one IamRole per consumer, in order, then hands the list to the collection
            // overload.
            iamRoles(Stream.of(iamRoles).map(c -> IamRole.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        public final String getKmsKeyId() {
            return kmsKeyId;
        }

        public final void setKmsKeyId(String kmsKeyId) {
            this.kmsKeyId = kmsKeyId;
        }

        @Override
        @Transient
        public final Builder kmsKeyId(String kmsKeyId) {
            this.kmsKeyId = kmsKeyId;
            return this;
        }

        public final Collection<String> getLogExports() {
            // Strings need no conversion, so the stored list itself is returned, or null while it
            // is still the marker.
            if (logExports instanceof SdkAutoConstructList) {
                return null;
            }
            return logExports;
        }

        public final void setLogExports(Collection<String> logExports) {
            // Same copier as the fluent logExports(Collection), so both styles store lists the
            // same way.
            this.logExports = ExportedLogListCopier.copy(logExports);
        }

        @Override
        @Transient
        public final Builder logExports(Collection<String> logExports) {
            this.logExports = ExportedLogListCopier.copy(logExports);
            return this;
        }

        @Override
        @Transient
        @SafeVarargs
        public final Builder logExports(String... logExports) {
            // Wraps the varargs array and defers to the collection overload.
            logExports(Arrays.asList(logExports));
            return this;
        }

        public final String getMasterUsername() {
            return masterUsername;
        }

        public final void setMasterUsername(String masterUsername) {
            this.masterUsername = masterUsername;
        }

        @Override
        @Transient
        public final Builder masterUsername(String masterUsername) {
            this.masterUsername = masterUsername;
            return this;
        }

        public final String getNamespaceArn() {
            return namespaceArn;
        }

        public final void setNamespaceArn(String namespaceArn) {
            this.namespaceArn = namespaceArn;
        }

        @Override
        @Transient
        public final Builder namespaceArn(String namespaceArn) {
            this.namespaceArn = namespaceArn;
            return this;
        }

        public final VpcConfig.Builder getVpcConfig() {
            // Returns a new builder from the stored VPC config, as getEndpoint() does.
            return vpcConfig != null ? vpcConfig.toBuilder() : null;
        }

        public final void setVpcConfig(VpcConfig.BuilderImpl vpcConfig) {
            // Builds immediately, so later edits to the passed builder are not seen here.
            this.vpcConfig = vpcConfig != null ? vpcConfig.build() : null;
        }

        @Override
        @Transient
        public final Builder vpcConfig(VpcConfig vpcConfig) {
            this.vpcConfig = vpcConfig;
            return this;
        }

        @Override
        public SetConfigurationResponse build() {
            // Each call makes a new response from the builder's current values; the builder stays
            // usable, and because its setters assign new field values rather than changing stored
            // ones, later calls do not reach a response already built.
            return new SetConfigurationResponse(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            // Same list the response returns, so field-driven code fills a builder with the same
            // definitions it uses to read a response.
            return SDK_FIELDS;
        }
    }
}
