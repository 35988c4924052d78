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
 * <p>
 * <h1> Provides information about a specific configuration for either a managed workgroup or a serverless
 * workgroup. </h1>
 * </p>
 */
public final class DescribeConfigurationResponse extends RedshiftArcadiaCoralResponse implements
    ToCopyableBuilder<DescribeConfigurationResponse.Builder, DescribeConfigurationResponse> {
    private static final SdkField<Integer> BASE_CAPACITY_FIELD = SdkField.<Integer> builder(MarshallingType.INTEGER)
            .memberName("baseCapacity").getter(getter(DescribeConfigurationResponse::baseCapacity))
            .setter(setter(Builder::baseCapacity))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("baseCapacity").build()).build();

    /**
     * Each element is built through ConfigParameter::builder and read from a "member" entry of the
     * payload list.
     */
    private static final SdkField<List<ConfigParameter>> CONFIG_PARAMETERS_FIELD = SdkField
            .<List<ConfigParameter>> builder(MarshallingType.LIST)
            .memberName("configParameters")
            .getter(getter(DescribeConfigurationResponse::configParameters))
            .setter(setter(Builder::configParameters))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("configParameters").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<ConfigParameter> builder(MarshallingType.SDK_POJO)
                                            .constructor(ConfigParameter::builder)
                                            .traits(
                                                    LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                            .locationName("member").build()).build()).build()).build();

    /**
     * The getter uses the raw string, not the enum, so a status unknown to this enum still
     * round-trips through marshalling.
     */
    private static final SdkField<String> CONFIG_STATUS_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("configStatus")
            .getter(getter(DescribeConfigurationResponse::configStatusAsString))
            .setter(setter(Builder::configStatus))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("configStatus").build()).build();

    private static final SdkField<Instant> CREATED_DATE_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("createdDate").getter(getter(DescribeConfigurationResponse::createdDate))
            .setter(setter(Builder::createdDate))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdDate").build()).build();

    private static final SdkField<String> DB_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("dbName").getter(getter(DescribeConfigurationResponse::dbName)).setter(setter(Builder::dbName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("dbName").build()).build();

    private static final SdkField<String> DEFAULT_IAM_ROLE_ARN_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("defaultIamRoleArn")
            .getter(getter(DescribeConfigurationResponse::defaultIamRoleArn))
            .setter(setter(Builder::defaultIamRoleArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("defaultIamRoleArn").build())
            .build();

    private static final SdkField<Endpoint> ENDPOINT_FIELD = SdkField.<Endpoint> builder(MarshallingType.SDK_POJO)
            .memberName("endpoint").getter(getter(DescribeConfigurationResponse::endpoint)).setter(setter(Builder::endpoint))
            .constructor(Endpoint::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("endpoint").build()).build();

    private static final SdkField<Boolean> ENHANCED_VPC_ROUTING_FIELD = SdkField.<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("enhancedVpcRouting").getter(getter(DescribeConfigurationResponse::enhancedVpcRouting))
            .setter(setter(Builder::enhancedVpcRouting))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("enhancedVpcRouting").build())
            .build();

    /**
     * Each element is built through IamRole::builder and read from a "member" entry of the payload
     * list.
     */
    private static final SdkField<List<IamRole>> IAM_ROLES_FIELD = SdkField
            .<List<IamRole>> builder(MarshallingType.LIST)
            .memberName("iamRoles")
            .getter(getter(DescribeConfigurationResponse::iamRoles))
            .setter(setter(Builder::iamRoles))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("iamRoles").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<IamRole> builder(MarshallingType.SDK_POJO).constructor(IamRole::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member").build()).build())
                            .build()).build();

    private static final SdkField<String> KMS_KEY_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("kmsKeyId").getter(getter(DescribeConfigurationResponse::kmsKeyId)).setter(setter(Builder::kmsKeyId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("kmsKeyId").build()).build();

    /**
     * Elements are plain strings, so no per-element constructor is needed, unlike the two object
     * lists.
     */
    private static final SdkField<List<String>> LOG_EXPORTS_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("logExports")
            .getter(getter(DescribeConfigurationResponse::logExports))
            .setter(setter(Builder::logExports))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("logExports").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member").build())
                                            .build()).build()).build();

    private static final SdkField<String> MASTER_USERNAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("masterUsername").getter(getter(DescribeConfigurationResponse::masterUsername))
            .setter(setter(Builder::masterUsername))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("masterUsername").build())
            .build();

    private static final SdkField<String> NAMESPACE_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("namespaceArn").getter(getter(DescribeConfigurationResponse::namespaceArn))
            .setter(setter(Builder::namespaceArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("namespaceArn").build()).build();

    private static final SdkField<Instant> STATUS_CHANGE_TIME_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("statusChangeTime").getter(getter(DescribeConfigurationResponse::statusChangeTime))
            .setter(setter(Builder::statusChangeTime))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("statusChangeTime").build())
            .build();

    private static final SdkField<VpcConfig> VPC_CONFIG_FIELD = SdkField.<VpcConfig> builder(MarshallingType.SDK_POJO)
            .memberName("vpcConfig").getter(getter(DescribeConfigurationResponse::vpcConfig)).setter(setter(Builder::vpcConfig))
            .constructor(VpcConfig::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("vpcConfig").build()).build();

    /**
     * Order and membership of this list define which members are marshalled and unmarshalled; a
     * field added to the class but left out here is never read from or written to the payload.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.<SdkField<?>> asList(
            BASE_CAPACITY_FIELD, CONFIG_PARAMETERS_FIELD, CONFIG_STATUS_FIELD, CREATED_DATE_FIELD, DB_NAME_FIELD,
            DEFAULT_IAM_ROLE_ARN_FIELD, ENDPOINT_FIELD, ENHANCED_VPC_ROUTING_FIELD, IAM_ROLES_FIELD, KMS_KEY_ID_FIELD,
            LOG_EXPORTS_FIELD, MASTER_USERNAME_FIELD, NAMESPACE_ARN_FIELD, STATUS_CHANGE_TIME_FIELD, VPC_CONFIG_FIELD));

    private final Integer baseCapacity;

    private final List<ConfigParameter> configParameters;

    private final String configStatus;

    private final Instant createdDate;

    private final String dbName;

    private final String defaultIamRoleArn;

    private final Endpoint endpoint;

    private final Boolean enhancedVpcRouting;

    private final List<IamRole> iamRoles;

    private final String kmsKeyId;

    private final List<String> logExports;

    private final String masterUsername;

    private final String namespaceArn;

    private final Instant statusChangeTime;

    private final VpcConfig vpcConfig;

    /**
     * Fields are taken straight from the builder without further copying here; any copying happens
     * in the builder's list setters.
     */
    private DescribeConfigurationResponse(BuilderImpl builder) {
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
        this.statusChangeTime = builder.statusChangeTime;
        this.vpcConfig = builder.vpcConfig;
    }

    /**
     * <p>
     * Returns base capacity of the serverless workgroup.
     * </p>
     * 
     * @return Returns base capacity of the serverless workgroup.
     */
    public final Integer baseCapacity() {
        return baseCapacity;
    }

    /**
     * Returns true if the ConfigParameters property was specified by the sender (it may be empty), or false if the
     * sender did not specify the value (it will be empty). For responses returned by the service, this will always be
     * true. For requests created by the caller, this will only be true if the caller application explicitly sets the
     * value to something.
     */
    public final boolean hasConfigParameters() {
        // A list still holding the builder's auto-construct placeholder counts as "not set", so an
        // unset list and an explicitly empty list report differently here even though both hold no
        // elements.
        return configParameters != null && !(configParameters instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * Returns array of parameters set for the config.
     * </p>
     * 
     * @return Returns array of parameters set for the config.
     */
    public final List<ConfigParameter> configParameters() {
        return configParameters;
    }

    /**
     * <p>
     * Returns the status of the configuration.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #configStatus} will
     * return {@link ConfigStatusString#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #configStatusAsString}.
     * </p>
     * 
     * @return Returns the status of the configuration.
     * @see ConfigStatusString
     */
    public final ConfigStatusString configStatus() {
        // The raw string is kept and only mapped to the enum on each read, so a status value newer
        // than this enum is not lost; configStatusAsString returns it unchanged.
        return ConfigStatusString.fromValue(configStatus);
    }

    /**
     * <p>
     * Returns the status of the configuration.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #configStatus} will
     * return {@link ConfigStatusString#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #configStatusAsString}.
     * </p>
     * 
     * @return Returns the status of the configuration.
     * @see ConfigStatusString
     */
    public final String configStatusAsString() {
        return configStatus;
    }

    /**
     * <p>
     * Returns the creation date of the configuration.
     * </p>
     * 
     * @return Returns the creation date of the configuration.
     */
    public final Instant createdDate() {
        return createdDate;
    }

    /**
     * <p>
     * Returns the name of default database for the configuration.
     * </p>
     * 
     * @return Returns the name of default database for the configuration.
     */
    public final String dbName() {
        return dbName;
    }

    /**
     * <p>
     * Returns the default IAM role Arn associated with the managed workgroup or serverless workgroup.
     * </p>
     * 
     * @return Returns the default IAM role Arn associated with the managed workgroup or serverless workgroup.
     */
    public final String defaultIamRoleArn() {
        return defaultIamRoleArn;
    }

    /**
     * <p>
     * Returns the connection endpoint for connecting to the warehouse.
     * </p>
     * 
     * @return Returns the connection endpoint for connecting to the warehouse.
     */
    public final Endpoint endpoint() {
        return endpoint;
    }

    /**
     * <p>
     * Returns the value that specifies whether to turn on enhanced virtual private cloud (VPC) routing, which forces
     * Amazon Redshift Serverless to route traffic through your VPC instead of over the internet.
     * </p>
     * 
     * @return Returns the value that specifies whether to turn on enhanced virtual private cloud (VPC) routing, which
     *         forces Amazon Redshift Serverless to route traffic through your VPC instead of over the internet.
     */
    public final Boolean enhancedVpcRouting() {
        return enhancedVpcRouting;
    }

    /**
     * Returns true if the IamRoles property was specified by the sender (it may be empty), or false if the sender did
     * not specify the value (it will be empty). For responses returned by the service, this will always be true. For
     * requests created by the caller, this will only be true if the caller application explicitly sets the value to
     * something.
     */
    public final boolean hasIamRoles() {
        return iamRoles != null && !(iamRoles instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * Returns the IAM roles associated with future cluster.
     * </p>
     * 
     * @return Returns the IAM roles associated with future cluster.
     */
    public final List<IamRole> iamRoles() {
        return iamRoles;
    }

    /**
     * <p>
     * Returns KMS Key used to encrypt resources in the config.
     * </p>
     * 
     * @return Returns KMS Key used to encrypt resources in the config.
     */
    public final String kmsKeyId() {
        return kmsKeyId;
    }

    /**
     * Returns true if the LogExports property was specified by the sender (it may be empty), or false if the sender did
     * not specify the value (it will be empty). For responses returned by the service, this will always be true. For
     * requests created by the caller, this will only be true if the caller application explicitly sets the value to
     * something.
     */
    public final boolean hasLogExports() {
        return logExports != null && !(logExports instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * Returns array of exported logs types of the config.
     * </p>
     * 
     * @return Returns array of exported logs types of the config.
     */
    public final List<String> logExports() {
        return logExports;
    }

    /**
     * <p>
     * Returns the admin user name for the warehouse.
     * </p>
     * 
     * @return Returns the admin user name for the warehouse.
     */
    public final String masterUsername() {
        return masterUsername;
    }

    /**
     * <p>
     * Returns the namespace Arn of the warehouse.
     * </p>
     * 
     * @return Returns the namespace Arn of the warehouse.
     */
    public final String namespaceArn() {
        return namespaceArn;
    }

    /**
     * <p>
     * Returns the time of last status change.
     * </p>
     * 
     * @return Returns the time of last status change.
     */
    public final Instant statusChangeTime() {
        return statusChangeTime;
    }

    /**
     * <p>
     * Returns the VPC config of the warehouse. All the VPC related settings of the warehouse could be configured here.
     * </p>
     * 
     * @return Returns the VPC config of the warehouse. All the VPC related settings of the warehouse could be
     *         configured here.
     */
    public final VpcConfig vpcConfig() {
        return vpcConfig;
    }

    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder type for callers that need a class to populate through its
     * bean-style getters and setters.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;
        // The superclass hash is folded in first so that hashCode stays consistent with equals,
        // which also requires super.equals.
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(baseCapacity());
        // Feeding null instead of the placeholder keeps the hash of an unset list in step with
        // equalsBySdkFields, which also tells unset and empty apart through hasConfigParameters().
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
        hashCode = 31 * hashCode + Objects.hashCode(statusChangeTime());
        hashCode = 31 * hashCode + Objects.hashCode(vpcConfig());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the superclass state and every modelled field must match; equalsBySdkFields alone
        // ignores what the superclass holds.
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

        if (!(obj instanceof DescribeConfigurationResponse)) {
            return false;
        }
        DescribeConfigurationResponse other = (DescribeConfigurationResponse) obj;
        // Each list is compared on its has-flag as well as its contents, so an unset list and an
        // explicitly empty list are unequal even when the two lists compare equal.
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
                && Objects.equals(namespaceArn(), other.namespaceArn())
                && Objects.equals(statusChangeTime(), other.statusChangeTime())
                && Objects.equals(vpcConfig(), other.vpcConfig());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging. Sensitive data will be
     * redacted from this string using a placeholder value.
     */
    @Override
    public final String toString() {
        return ToString.builder("DescribeConfigurationResponse").add("BaseCapacity", baseCapacity())
                .add("ConfigParameters", hasConfigParameters() ? configParameters() : null)
                .add("ConfigStatus", configStatusAsString()).add("CreatedDate", createdDate()).add("DbName", dbName())
                .add("DefaultIamRoleArn", defaultIamRoleArn()).add("Endpoint", endpoint())
                .add("EnhancedVpcRouting", enhancedVpcRouting()).add("IamRoles", hasIamRoles() ? iamRoles() : null)
                .add("KmsKeyId", kmsKeyId()).add("LogExports", hasLogExports() ? logExports() : null)
                .add("MasterUsername", masterUsername() == null ? null : "*** Sensitive Data Redacted ***")
                .add("NamespaceArn", namespaceArn()).add("StatusChangeTime", statusChangeTime())
                .add("VpcConfig", vpcConfig()).build();
    }

    /**
     * An unknown field name yields an empty Optional; a known name whose value does not fit clazz
     * makes clazz.cast throw ClassCastException. A null value also yields an empty Optional, so
     * "absent" and "unknown name" look the same to the caller.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
            case "baseCapacity":
                return Optional.ofNullable(clazz.cast(baseCapacity()));
            case "configParameters":
                // Returns the stored list as is, which may be the auto-construct placeholder
                // rather than null when the list was never set.
                return Optional.ofNullable(clazz.cast(configParameters()));
            case "configStatus":
                // Returns the raw string, not the enum, so a caller asking for String.class gets
                // the wire value even when the enum would map it to UNKNOWN_TO_SDK_VERSION.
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
            case "statusChangeTime":
                return Optional.ofNullable(clazz.cast(statusChangeTime()));
            case "vpcConfig":
                return Optional.ofNullable(clazz.cast(vpcConfig()));
            default:
                return Optional.empty();
        }
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    /**
     * Adapts a typed getter to the untyped form SdkField needs; the cast fails with
     * ClassCastException if the field is applied to any other type.
     */
    private static <T> Function<Object, T> getter(Function<DescribeConfigurationResponse, T> g) {
        return obj -> g.apply((DescribeConfigurationResponse) obj);
    }

    /**
     * Adapts a typed builder setter to the untyped form SdkField needs; the target must be a
     * Builder or the cast throws.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    public interface Builder extends RedshiftArcadiaCoralResponse.Builder, SdkPojo,
            CopyableBuilder<Builder, DescribeConfigurationResponse> {
        /**
         * <p>
         * Returns base capacity of the serverless workgroup.
         * </p>
         * 
         * @param baseCapacity
         *        Returns base capacity of the serverless workgroup.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder baseCapacity(Integer baseCapacity);

        /**
         * <p>
         * Returns array of parameters set for the config.
         * </p>
         * 
         * @param configParameters
         *        Returns array of parameters set for the config.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder configParameters(Collection<ConfigParameter> configParameters);

        /**
         * <p>
         * Returns array of parameters set for the config.
         * </p>
         * 
         * @param configParameters
         *        Returns array of parameters set for the config.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder configParameters(ConfigParameter... configParameters);

        /**
         * <p>
         * Returns array of parameters set for the config.
         * </p>
         * This is a convenience method that creates an instance of the {@link ConfigParameter.Builder} for each
         * consumer, avoiding the need to create one manually via {@link ConfigParameter#builder()}.
         *
         * When each {@link Consumer} completes, {@link ConfigParameter.Builder#build()} is called immediately and the
         * results are passed to {@link #configParameters(Collection)}.
         * 
         * @param configParameters
         *        consumers that will call methods on {@link ConfigParameter.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #configParameters(Collection)
         */
        Builder configParameters(Consumer<ConfigParameter.Builder>... configParameters);

        /**
         * <p>
         * Returns the status of the configuration.
         * </p>
         * 
         * @param configStatus
         *        Returns the status of the configuration.
         * @see ConfigStatusString
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ConfigStatusString
         */
        Builder configStatus(String configStatus);

        /**
         * <p>
         * Returns the status of the configuration.
         * </p>
         * 
         * @param configStatus
         *        Returns the status of the configuration.
         * @see ConfigStatusString
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ConfigStatusString
         */
        Builder configStatus(ConfigStatusString configStatus);

        /**
         * <p>
         * Returns the creation date of the configuration.
         * </p>
         * 
         * @param createdDate
         *        Returns the creation date of the configuration.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder createdDate(Instant createdDate);

        /**
         * <p>
         * Returns the name of default database for the configuration.
         * </p>
         * 
         * @param dbName
         *        Returns the name of default database for the configuration.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder dbName(String dbName);

        /**
         * <p>
         * Returns the default IAM role Arn associated with the managed workgroup or serverless workgroup.
         * </p>
         * 
         * @param defaultIamRoleArn
         *        Returns the default IAM role Arn associated with the managed workgroup or serverless workgroup.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder defaultIamRoleArn(String defaultIamRoleArn);

        /**
         * <p>
         * Returns the connection endpoint for connecting to the warehouse.
         * </p>
         * 
         * @param endpoint
         *        Returns the connection endpoint for connecting to the warehouse.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder endpoint(Endpoint endpoint);

        /**
         * <p>
         * Returns the connection endpoint for connecting to the warehouse.
         * </p>
         * This is a convenience method that creates an instance of the {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.Endpoint.Builder} avoiding
         * the need to create one manually via {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.Endpoint#builder()}.
         *
         * When the {@link Consumer} completes, {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.Endpoint.Builder#build()} is called immediately and
         * its result is passed to {@link #endpoint(Endpoint)}.
         * 
         * @param endpoint
         *        a consumer that will call methods on {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.Endpoint.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #endpoint(software.amazon.awssdk.services.redshiftarcadiacoral.model.Endpoint)
         */
        default Builder endpoint(Consumer<Endpoint.Builder> endpoint) {
            // The consumer runs on a fresh Endpoint builder and the built result replaces any
            // endpoint set earlier rather than being merged into it.
            return endpoint(Endpoint.builder().applyMutation(endpoint).build());
        }

        /**
         * <p>
         * Returns the value that specifies whether to turn on enhanced virtual private cloud (VPC) routing, which forces
         * Amazon Redshift Serverless to route traffic through your VPC instead of over the internet.
         * </p>
         * 
         * @param enhancedVpcRouting
         *        Returns the value that specifies whether to turn on enhanced virtual private cloud (VPC) routing,
         *        which forces Amazon Redshift Serverless to route traffic through your VPC instead of over the
         *        internet.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder enhancedVpcRouting(Boolean enhancedVpcRouting);

        /**
         * <p>
         * Returns the IAM roles associated with future cluster.
         * </p>
         * 
         * @param iamRoles
         *        Returns the IAM roles associated with future cluster.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder iamRoles(Collection<IamRole> iamRoles);

        /**
         * <p>
         * Returns the IAM roles associated with future cluster.
         * </p>
         * 
         * @param iamRoles
         *        Returns the IAM roles associated with future cluster.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder iamRoles(IamRole... iamRoles);

        /**
         * <p>
         * Returns the IAM roles associated with future cluster.
         * </p>
         * This is a convenience method that creates an instance of the {@link IamRole.Builder} for each consumer,
         * avoiding the need to create one manually via {@link IamRole#builder()}.
         *
         * When each {@link Consumer} completes, {@link IamRole.Builder#build()} is called immediately and the results
         * are passed to {@link #iamRoles(Collection)}.
         * 
         * @param iamRoles
         *        consumers that will call methods on {@link IamRole.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #iamRoles(Collection)
         */
        Builder iamRoles(Consumer<IamRole.Builder>... iamRoles);

        /**
         * <p>
         * Returns KMS Key used to encrypt resources in the config.
         * </p>
         * 
         * @param kmsKeyId
         *        Returns KMS Key used to encrypt resources in the config.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder kmsKeyId(String kmsKeyId);

        /**
         * <p>
         * Returns array of exported logs types of the config.
         * </p>
         * 
         * @param logExports
         *        Returns array of exported logs types of the config.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder logExports(Collection<String> logExports);

        /**
         * <p>
         * Returns array of exported logs types of the config.
         * </p>
         * 
         * @param logExports
         *        Returns array of exported logs types of the config.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder logExports(String... logExports);

        /**
         * <p>
         * Returns the admin user name for the warehouse.
         * </p>
         * 
         * @param masterUsername
         *        Returns the admin user name for the warehouse.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder masterUsername(String masterUsername);

        /**
         * <p>
         * Returns the namespace Arn of the warehouse.
         * </p>
         * 
         * @param namespaceArn
         *        Returns the namespace Arn of the warehouse.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder namespaceArn(String namespaceArn);

        /**
         * <p>
         * Returns the time of last status change.
         * </p>
         * 
         * @param statusChangeTime
         *        Returns the time of last status change.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder statusChangeTime(Instant statusChangeTime);

        /**
         * <p>
         * Returns the VPC config of the warehouse. All the VPC related settings of the warehouse could be configured
         * here.
         * </p>
         * 
         * @param vpcConfig
         *        Returns the VPC config of the warehouse. All the VPC related settings of the warehouse could be
         *        configured here.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder vpcConfig(VpcConfig vpcConfig);

        /**
         * <p>
         * Returns the VPC config of the warehouse. All the VPC related settings of the warehouse could be configured
         * here.
         * </p>
         * This is a convenience method that creates an instance of the {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.VpcConfig.Builder}
         * avoiding the need to create one manually via {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.VpcConfig#builder()}.
         *
         * When the {@link Consumer} completes, {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.VpcConfig.Builder#build()} is called
         * immediately and its result is passed to {@link #vpcConfig(VpcConfig)}.
         * 
         * @param vpcConfig
         *        a consumer that will call methods on {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.VpcConfig.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #vpcConfig(software.amazon.awssdk.services.redshiftarcadiacoral.model.VpcConfig)
         */
        default Builder vpcConfig(Consumer<VpcConfig.Builder> vpcConfig) {
            // The consumer runs on a fresh VpcConfig builder and the built result replaces any
            // earlier vpcConfig rather than being merged into it.
            return vpcConfig(VpcConfig.builder().applyMutation(vpcConfig).build());
        }
    }

    static final class BuilderImpl extends RedshiftArcadiaCoralResponse.BuilderImpl implements Builder {
        private Integer baseCapacity;

        /**
         * The default is the shared auto-construct placeholder, not null, so hasConfigParameters()
         * on the built response reports false until a setter replaces it.
         */
        private List<ConfigParameter> configParameters = DefaultSdkAutoConstructList.getInstance();

        private String configStatus;

        private Instant createdDate;

        private String dbName;

        private String defaultIamRoleArn;

        private Endpoint endpoint;

        private Boolean enhancedVpcRouting;

        /**
         * Starts as the auto-construct placeholder for the same reason as configParameters;
         * hasIamRoles() depends on this default.
         */
        private List<IamRole> iamRoles = DefaultSdkAutoConstructList.getInstance();

        private String kmsKeyId;

        /**
         * Starts as the auto-construct placeholder for the same reason as configParameters;
         * hasLogExports() and getLogExports() depend on this default.
         */
        private List<String> logExports = DefaultSdkAutoConstructList.getInstance();

        private String masterUsername;

        private String namespaceArn;

        private Instant statusChangeTime;

        private VpcConfig vpcConfig;

        private BuilderImpl() {
        }

        /**
         * Goes through the fluent setters rather than assigning fields, so the lists pass through
         * their copiers and the new builder does not share a list instance with the model.
         */
        private BuilderImpl(DescribeConfigurationResponse model) {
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
            statusChangeTime(model.statusChangeTime);
            vpcConfig(model.vpcConfig);
        }

        public final Integer getBaseCapacity() {
            return baseCapacity;
        }

        public final void setBaseCapacity(Integer baseCapacity) {
            this.baseCapacity = baseCapacity;
        }

        @Override
        @Transient
        public final Builder baseCapacity(Integer baseCapacity) {
            this.baseCapacity = baseCapacity;
            return this;
        }

        public final List<ConfigParameter.Builder> getConfigParameters() {
            // A placeholder list is still turned into builders here, then reported as null so that
            // bean-style serializers see an unset list as absent rather than empty.
            List<ConfigParameter.Builder> result = ConfigParameterListCopier.copyToBuilder(this.configParameters);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setConfigParameters(Collection<ConfigParameter.BuilderImpl> configParameters) {
            // Bean-style setter used with builder elements; the list is rebuilt from them through
            // the copier rather than kept as given.
            this.configParameters = ConfigParameterListCopier.copyFromBuilder(configParameters);
        }

        @Override
        @Transient
        public final Builder configParameters(Collection<ConfigParameter> configParameters) {
            this.configParameters = ConfigParameterListCopier.copy(configParameters);
            return this;
        }

        @Override
        @Transient
        @SafeVarargs
        public final Builder configParameters(ConfigParameter... configParameters) {
            // Delegates to the collection overload so varargs input goes through the same copier;
            // passing a null array makes Arrays.asList throw NullPointerException.
            configParameters(Arrays.asList(configParameters));
            return this;
        }

        @Override
        @Transient
        @SafeVarargs
        public final Builder configParameters(Consumer<ConfigParameter.Builder>... configParameters) {
            // Every consumer gets its own new ConfigParameter builder; the built elements keep the
            // consumers' order and replace any list set before.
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
            // Stores the enum's string form, so both configStatus overloads leave the builder
            // holding the same raw String; null clears the value.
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
            // Hands out a fresh builder from the stored value, so changes made to the returned
            // builder do not alter this builder's endpoint.
            return endpoint != null ? endpoint.toBuilder() : null;
        }

        public final void setEndpoint(Endpoint.BuilderImpl endpoint) {
            // Stores the built Endpoint, not the builder passed in, so later changes to that
            // builder are not seen here; null clears the field.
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
            List<IamRole.Builder> result = IamRoleListCopier.copyToBuilder(this.iamRoles);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setIamRoles(Collection<IamRole.BuilderImpl> iamRoles) {
            // Bean-style setter used with builder elements; the list is rebuilt from them through
            // the copier rather than kept as given.
            this.iamRoles = IamRoleListCopier.copyFromBuilder(iamRoles);
        }

        @Override
        @Transient
        public final Builder iamRoles(Collection<IamRole> iamRoles) {
            this.iamRoles = IamRoleListCopier.copy(iamRoles);
            return this;
        }

        @Override
        @Transient
        @SafeVarargs
        public final Builder iamRoles(IamRole... iamRoles) {
            // Delegates to the collection overload so varargs input goes through the same copier;
            // a null array makes Arrays.asList throw.
            iamRoles(Arrays.asList(iamRoles));
            return this;
        }

        @Override
        @Transient
        @SafeVarargs
        public final Builder iamRoles(Consumer<IamRole.Builder>... iamRoles) {
            // Every consumer gets its own new IamRole builder; the built elements keep the
            // consumers' order and replace any list set before.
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
            // An unset list is reported as null, not as the placeholder, matching
            // getConfigParameters and getIamRoles.
            if (logExports instanceof SdkAutoConstructList) {
                return null;
            }
            return logExports;
        }

        public final void setLogExports(Collection<String> logExports) {
            // Goes through the same copier as the fluent setter, so both paths store the list the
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
            // Delegates to the collection overload so varargs input goes through the same copier;
            // a null array makes Arrays.asList throw.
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

        public final Instant getStatusChangeTime() {
            return statusChangeTime;
        }

        public final void setStatusChangeTime(Instant statusChangeTime) {
            this.statusChangeTime = statusChangeTime;
        }

        @Override
        @Transient
        public final Builder statusChangeTime(Instant statusChangeTime) {
            this.statusChangeTime = statusChangeTime;
            return this;
        }

        public final VpcConfig.Builder getVpcConfig() {
            // Hands out a fresh builder from the stored value, so changes made to the returned
            // builder do not alter this builder's vpcConfig.
            return vpcConfig != null ? vpcConfig.toBuilder() : null;
        }

        public final void setVpcConfig(VpcConfig.BuilderImpl vpcConfig) {
            // Stores the built VpcConfig, not the builder passed in, so later changes to that
            // builder are not seen here; null clears the field.
            this.vpcConfig = vpcConfig != null ? vpcConfig.build() : null;
        }

        @Override
        @Transient
        public final Builder vpcConfig(VpcConfig vpcConfig) {
            this.vpcConfig = vpcConfig;
            return this;
        }

        @Override
        public DescribeConfigurationResponse build() {
            // Each call makes a new response from the builder's current state; the builder stays
            // usable afterwards.
            return new DescribeConfigurationResponse(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }
    }
}
