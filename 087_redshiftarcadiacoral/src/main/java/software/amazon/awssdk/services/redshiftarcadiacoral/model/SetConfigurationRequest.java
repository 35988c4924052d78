/*
 * Holds the inputs for a set-configuration call in an immutable request, together with the builder
 * that assembles them. Each value is described once by a static SdkField that links its payload
 * name to a request getter and a builder setter. The shared SDK_FIELDS list lets generic
 * marshalling code read a request or fill a builder without knowing these methods. Callers get a
 * BuilderImpl from builder() or toBuilder(), set values through fluent or bean-style methods, and
 * call build(), whose private constructor moves the builder's state into final fields. List
 * members start as the auto-construct marker, and the has-methods, equals, hashCode and toString
 * treat that marker as unset.
 */
package software.amazon.awssdk.services.redshiftarcadiacoral.model;

import java.beans.Transient;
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

import software.amazon.awssdk.awscore.AwsRequestOverrideConfiguration;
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

public final class SetConfigurationRequest extends RedshiftArcadiaCoralRequest implements
        ToCopyableBuilder<SetConfigurationRequest.Builder, SetConfigurationRequest> {
    /**
     * Describes additionalInfo as a payload list whose elements are structures. The ListTrait
     * gives each element the location name member. The element field's constructor,
     * ConfigParameter::builder, supplies the builder that generic code starts from for each
     * element. The element field has no getter or setter of its own, because elements are reached
     * through the enclosing list.
     */
    private static final SdkField<List<ConfigParameter>> ADDITIONAL_INFO_FIELD = SdkField
            .<List<ConfigParameter>> builder(MarshallingType.LIST)
            .memberName("additionalInfo")
            .getter(getter(SetConfigurationRequest::additionalInfo))
            .setter(setter(Builder::additionalInfo))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("additionalInfo").build(),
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
     * An Integer in the payload under baseCapacity. The getter and setter adapters let generic
     * code read it from a request and write it into a builder through plain Object references.
     */
    private static final SdkField<Integer> BASE_CAPACITY_FIELD = SdkField
            .<Integer> builder(MarshallingType.INTEGER)
            .memberName("baseCapacity")
            .getter(getter(SetConfigurationRequest::baseCapacity))
            .setter(setter(Builder::baseCapacity))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("baseCapacity").build()).build();

    /**
     * Same shape as ADDITIONAL_INFO_FIELD, under the payload name configParameters. The two lists
     * hold the same element type but are stored and marshalled separately.
     */
    private static final SdkField<List<ConfigParameter>> CONFIG_PARAMETERS_FIELD = SdkField
            .<List<ConfigParameter>> builder(MarshallingType.LIST)
            .memberName("configParameters")
            .getter(getter(SetConfigurationRequest::configParameters))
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

    private static final SdkField<String> DB_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("dbName")
            .getter(getter(SetConfigurationRequest::dbName))
            .setter(setter(Builder::dbName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("dbName").build()).build();

    private static final SdkField<String> DEFAULT_IAM_ROLE_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("defaultIamRoleArn")
            .getter(getter(SetConfigurationRequest::defaultIamRoleArn))
            .setter(setter(Builder::defaultIamRoleArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("defaultIamRoleArn").build())
            .build();

    private static final SdkField<Boolean> ENHANCED_VPC_ROUTING_FIELD = SdkField
            .<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("enhancedVpcRouting")
            .getter(getter(SetConfigurationRequest::enhancedVpcRouting))
            .setter(setter(Builder::enhancedVpcRouting))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("enhancedVpcRouting").build())
            .build();

    /**
     * A list of plain strings. Unlike the ConfigParameter lists, the element field has no
     * constructor, because its elements are strings rather than structures that need a builder.
     */
    private static final SdkField<List<String>> IAM_ROLES_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("iamRoles")
            .getter(getter(SetConfigurationRequest::iamRoles))
            .setter(setter(Builder::iamRoles))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("iamRoles").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(
                                                    LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                            .locationName("member").build()).build()).build()).build();

    private static final SdkField<String> KMS_KEY_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("kmsKeyId")
            .getter(getter(SetConfigurationRequest::kmsKeyId))
            .setter(setter(Builder::kmsKeyId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("kmsKeyId").build()).build();

    /**
     * Same shape as IAM_ROLES_FIELD, under the payload name logExports.
     */
    private static final SdkField<List<String>> LOG_EXPORTS_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("logExports")
            .getter(getter(SetConfigurationRequest::logExports))
            .setter(setter(Builder::logExports))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("logExports").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(
                                                    LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                            .locationName("member").build()).build()).build()).build();

    /**
     * Marshalled as an ordinary payload string. The only masking in this class is in toString,
     * which hides this value and masterUsername.
     */
    private static final SdkField<String> MASTER_USER_PASSWORD_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("masterUserPassword")
            .getter(getter(SetConfigurationRequest::masterUserPassword))
            .setter(setter(Builder::masterUserPassword))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("masterUserPassword").build())
            .build();

    private static final SdkField<String> MASTER_USERNAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("masterUsername")
            .getter(getter(SetConfigurationRequest::masterUsername))
            .setter(setter(Builder::masterUsername))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("masterUsername").build())
            .build();

    /**
     * A nested structure. The constructor VpcConfig::builder gives generic code a VpcConfig
     * builder to start from, and the setter stores the built value through Builder::vpcConfig.
     */
    private static final SdkField<VpcConfig> VPC_CONFIG_FIELD = SdkField.<VpcConfig> builder(MarshallingType.SDK_POJO)
            .memberName("vpcConfig")
            .getter(getter(SetConfigurationRequest::vpcConfig))
            .setter(setter(Builder::vpcConfig))
            .constructor(VpcConfig::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("vpcConfig").build()).build();

    /**
     * Fixes the order in which generic code visits the members. The list is unmodifiable and is
     * returned by both sdkFields() methods, so a field left out of it is not reachable through
     * sdkFields().
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(ADDITIONAL_INFO_FIELD,
            BASE_CAPACITY_FIELD, CONFIG_PARAMETERS_FIELD, DB_NAME_FIELD, DEFAULT_IAM_ROLE_ARN_FIELD,
            ENHANCED_VPC_ROUTING_FIELD, IAM_ROLES_FIELD, KMS_KEY_ID_FIELD, LOG_EXPORTS_FIELD, MASTER_USER_PASSWORD_FIELD,
            MASTER_USERNAME_FIELD, VPC_CONFIG_FIELD));

    /**
     * Final fields set only by the constructor. Each may be null when the builder never received a
     * value, and the four list fields may instead hold the auto-construct marker.
     */
    private final List<ConfigParameter> additionalInfo;

    private final Integer baseCapacity;

    private final List<ConfigParameter> configParameters;

    private final String dbName;

    private final String defaultIamRoleArn;

    /**
     * Boxed so that an unset flag stays null and stays distinct from false. The same holds for the
     * Integer baseCapacity, where null is distinct from 0.
     */
    private final Boolean enhancedVpcRouting;

    private final List<String> iamRoles;

    private final String kmsKeyId;

    private final List<String> logExports;

    private final String masterUserPassword;

    private final String masterUsername;

    private final VpcConfig vpcConfig;

    /**
     * Moves the builder's current references straight into the final fields. No copier runs here,
     * because the builder's list setters have already passed each list through its copier.
     * super(builder) carries over whatever base request state the base builder holds.
     */
    private SetConfigurationRequest(BuilderImpl builder) {
        super(builder);
        this.additionalInfo = builder.additionalInfo;
        this.baseCapacity = builder.baseCapacity;
        this.configParameters = builder.configParameters;
        this.dbName = builder.dbName;
        this.defaultIamRoleArn = builder.defaultIamRoleArn;
        this.enhancedVpcRouting = builder.enhancedVpcRouting;
        this.iamRoles = builder.iamRoles;
        this.kmsKeyId = builder.kmsKeyId;
        this.logExports = builder.logExports;
        this.masterUserPassword = builder.masterUserPassword;
        this.masterUsername = builder.masterUsername;
        this.vpcConfig = builder.vpcConfig;
    }

    /**
     * True only when additionalInfo holds an ordinary list. Null and the auto-construct marker
     * both count as unset, so a supplied list can be told apart from one never set, even though
     * additionalInfo() returns the non-null marker in the second case.
     */
    public final boolean hasAdditionalInfo() {
        return additionalInfo != null && !(additionalInfo instanceof SdkAutoConstructList);
    }

    /**
     * May return the auto-construct marker rather than null when nothing was set. Check
     * hasAdditionalInfo() first wherever unset and set must be told apart.
     */
    public final List<ConfigParameter> additionalInfo() {
        return additionalInfo;
    }

    /**
     * Null when never set; no default value is filled in.
     */
    public final Integer baseCapacity() {
        return baseCapacity;
    }

    /**
     * Same rule as hasAdditionalInfo, applied to configParameters.
     */
    public final boolean hasConfigParameters() {
        return configParameters != null && !(configParameters instanceof SdkAutoConstructList);
    }

    public final List<ConfigParameter> configParameters() {
        return configParameters;
    }

    public final String dbName() {
        return dbName;
    }

    public final String defaultIamRoleArn() {
        return defaultIamRoleArn;
    }

    public final Boolean enhancedVpcRouting() {
        return enhancedVpcRouting;
    }

    public final boolean hasIamRoles() {
        return iamRoles != null && !(iamRoles instanceof SdkAutoConstructList);
    }

    public final List<String> iamRoles() {
        return iamRoles;
    }

    public final String kmsKeyId() {
        return kmsKeyId;
    }

    public final boolean hasLogExports() {
        return logExports != null && !(logExports instanceof SdkAutoConstructList);
    }

    public final List<String> logExports() {
        return logExports;
    }

    public final String masterUserPassword() {
        return masterUserPassword;
    }

    public final String masterUsername() {
        return masterUsername;
    }

    public final VpcConfig vpcConfig() {
        return vpcConfig;
    }

    /**
     * Starts a builder from this request's values. BuilderImpl(SetConfigurationRequest) sends each
     * list back through the same copier the fluent setters use, so later edits reassign the new
     * builder's own fields and leave this request's final fields unchanged.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    /**
     * A fresh builder whose four list fields start as the auto-construct marker and whose other
     * fields start as null.
     */
    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Gives serializers the concrete builder class, whose bean-style get/set pairs they can use
     * where the Builder interface offers only fluent methods.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Starts at 1 and, for each value in turn, multiplies by 31 and adds that value's hash,
        // beginning with the base-class hash. With a base hash of 7, the first step gives 31 * 1 +
        // 7 = 38. An unset list, whether null or the marker, contributes the hash of null, which
        // Objects.hashCode gives as 0.
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(hasAdditionalInfo() ? additionalInfo() : null);
        hashCode = 31 * hashCode + Objects.hashCode(baseCapacity());
        hashCode = 31 * hashCode + Objects.hashCode(hasConfigParameters() ? configParameters() : null);
        hashCode = 31 * hashCode + Objects.hashCode(dbName());
        hashCode = 31 * hashCode + Objects.hashCode(defaultIamRoleArn());
        hashCode = 31 * hashCode + Objects.hashCode(enhancedVpcRouting());
        hashCode = 31 * hashCode + Objects.hashCode(hasIamRoles() ? iamRoles() : null);
        hashCode = 31 * hashCode + Objects.hashCode(kmsKeyId());
        hashCode = 31 * hashCode + Objects.hashCode(hasLogExports() ? logExports() : null);
        hashCode = 31 * hashCode + Objects.hashCode(masterUserPassword());
        hashCode = 31 * hashCode + Objects.hashCode(masterUsername());
        hashCode = 31 * hashCode + Objects.hashCode(vpcConfig());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Requires base-class equality first, so two requests with equal members but different
        // base state are unequal.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    /**
     * Compares only this class's members and stops at the first difference. Any object that is not
     * a SetConfigurationRequest gives false. For each list the has-flags must match before the
     * lists themselves are compared, so a request holding the auto-construct marker never equals
     * one holding an ordinary list.
     */
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof SetConfigurationRequest)) {
            return false;
        }
        SetConfigurationRequest other = (SetConfigurationRequest) obj;
        return hasAdditionalInfo() == other.hasAdditionalInfo()
                && Objects.equals(additionalInfo(), other.additionalInfo())
                && Objects.equals(baseCapacity(), other.baseCapacity())
                && hasConfigParameters() == other.hasConfigParameters()
                && Objects.equals(configParameters(), other.configParameters()) && Objects.equals(dbName(), other.dbName())
                && Objects.equals(defaultIamRoleArn(), other.defaultIamRoleArn())
                && Objects.equals(enhancedVpcRouting(), other.enhancedVpcRouting()) && hasIamRoles() == other.hasIamRoles()
                && Objects.equals(iamRoles(), other.iamRoles()) && Objects.equals(kmsKeyId(), other.kmsKeyId())
                && hasLogExports() == other.hasLogExports() && Objects.equals(logExports(), other.logExports())
                && Objects.equals(masterUserPassword(), other.masterUserPassword())
                && Objects.equals(masterUsername(), other.masterUsername()) && Objects.equals(vpcConfig(), other.vpcConfig());
    }

    @Override
    public final String toString() {
        // Unset lists print as null instead of as the marker. masterUserPassword and
        // masterUsername print as a fixed redaction text whenever they are non-null, while a null
        // value still prints as null.
        return ToString.builder("SetConfigurationRequest").add("AdditionalInfo", hasAdditionalInfo() ? additionalInfo() : null)
                .add("BaseCapacity", baseCapacity())
                .add("ConfigParameters", hasConfigParameters() ? configParameters() : null).add("DbName", dbName())
                .add("DefaultIamRoleArn", defaultIamRoleArn()).add("EnhancedVpcRouting", enhancedVpcRouting())
                .add("IamRoles", hasIamRoles() ? iamRoles() : null).add("KmsKeyId", kmsKeyId())
                .add("LogExports", hasLogExports() ? logExports() : null)
                .add("MasterUserPassword", masterUserPassword() == null ? null : "*** Sensitive Data Redacted ***")
                .add("MasterUsername", masterUsername() == null ? null : "*** Sensitive Data Redacted ***")
                .add("VpcConfig", vpcConfig()).build();
    }

    /**
     * Looks up a member by the same name used in its memberName entry above and casts it to clazz.
     * A wrong clazz makes Class.cast throw ClassCastException. A null value or an unknown name
     * gives an empty Optional. For example, getValueForField("dbName", String.class) returns the
     * dbName, or empty when it was never set. A list that was never set comes back holding the
     * auto-construct marker rather than empty.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "additionalInfo":
            return Optional.ofNullable(clazz.cast(additionalInfo()));
        case "baseCapacity":
            return Optional.ofNullable(clazz.cast(baseCapacity()));
        case "configParameters":
            return Optional.ofNullable(clazz.cast(configParameters()));
        case "dbName":
            return Optional.ofNullable(clazz.cast(dbName()));
        case "defaultIamRoleArn":
            return Optional.ofNullable(clazz.cast(defaultIamRoleArn()));
        case "enhancedVpcRouting":
            return Optional.ofNullable(clazz.cast(enhancedVpcRouting()));
        case "iamRoles":
            return Optional.ofNullable(clazz.cast(iamRoles()));
        case "kmsKeyId":
            return Optional.ofNullable(clazz.cast(kmsKeyId()));
        case "logExports":
            return Optional.ofNullable(clazz.cast(logExports()));
        case "masterUserPassword":
            return Optional.ofNullable(clazz.cast(masterUserPassword()));
        case "masterUsername":
            return Optional.ofNullable(clazz.cast(masterUsername()));
        case "vpcConfig":
            return Optional.ofNullable(clazz.cast(vpcConfig()));
        default:
            return Optional.empty();
        }
    }

    /**
     * Returns the same shared, unmodifiable list that the builder returns.
     */
    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    /**
     * Adapts a typed getter to the Object-typed function that SdkField needs. The cast throws
     * ClassCastException if the field is read from anything other than a SetConfigurationRequest.
     */
    private static <T> Function<Object, T> getter(Function<SetConfigurationRequest, T> g) {
        return obj -> g.apply((SetConfigurationRequest) obj);
    }

    /**
     * The setter counterpart. Values are written into a Builder, never into a request, because the
     * request's fields are final.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Fluent builder contract: each list member has a Collection overload plus varargs overloads.
     * Every one of them replaces the whole list rather than appending to it, and each setter
     * returns the builder for chaining.
     */
    public interface Builder extends RedshiftArcadiaCoralRequest.Builder, SdkPojo,
            CopyableBuilder<Builder, SetConfigurationRequest> {
        Builder additionalInfo(Collection<ConfigParameter> additionalInfo);

        Builder additionalInfo(ConfigParameter... additionalInfo);

        /**
         * Each consumer configures one fresh ConfigParameter builder, giving one element per
         * consumer in argument order.
         */
        Builder additionalInfo(Consumer<ConfigParameter.Builder>... additionalInfo);

        Builder baseCapacity(Integer baseCapacity);

        Builder configParameters(Collection<ConfigParameter> configParameters);

        Builder configParameters(ConfigParameter... configParameters);

        Builder configParameters(Consumer<ConfigParameter.Builder>... configParameters);

        Builder dbName(String dbName);

        Builder defaultIamRoleArn(String defaultIamRoleArn);

        Builder enhancedVpcRouting(Boolean enhancedVpcRouting);

        Builder iamRoles(Collection<String> iamRoles);

        Builder iamRoles(String... iamRoles);

        Builder kmsKeyId(String kmsKeyId);

        Builder logExports(Collection<String> logExports);

        Builder logExports(String... logExports);

        Builder masterUserPassword(String masterUserPassword);

        Builder masterUsername(String masterUsername);

        Builder vpcConfig(VpcConfig vpcConfig);

        /**
         * Builds a new VpcConfig from an empty builder, so the consumer neither sees nor extends
         * any vpcConfig set earlier; the result replaces it.
         */
        default Builder vpcConfig(Consumer<VpcConfig.Builder> vpcConfig) {
            return vpcConfig(VpcConfig.builder().applyMutation(vpcConfig).build());
        }

        /**
         * Redeclared so that a chain through these methods keeps the Builder type rather than the
         * base builder type.
         */
        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfig);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    /**
     * Mutable state behind Builder. The bean-style get/set pairs and the fluent methods write the
     * same fields, so either style can be mixed on one builder.
     */
    static final class BuilderImpl extends RedshiftArcadiaCoralRequest.BuilderImpl implements Builder {
        /**
         * Starts as the shared auto-construct marker rather than null. An untouched builder
         * therefore builds a request whose hasAdditionalInfo() is false while additionalInfo() is
         * non-null.
         */
        private List<ConfigParameter> additionalInfo = DefaultSdkAutoConstructList.getInstance();

        private Integer baseCapacity;

        private List<ConfigParameter> configParameters = DefaultSdkAutoConstructList.getInstance();

        private String dbName;

        private String defaultIamRoleArn;

        private Boolean enhancedVpcRouting;

        private List<String> iamRoles = DefaultSdkAutoConstructList.getInstance();

        private String kmsKeyId;

        private List<String> logExports = DefaultSdkAutoConstructList.getInstance();

        private String masterUserPassword;

        private String masterUsername;

        private VpcConfig vpcConfig;

        private BuilderImpl() {
        }

        /**
         * Routes every value through the fluent setters, so the four lists pass through their
         * copiers again. The order of these calls has no effect, because each one sets a separate
         * field.
         */
        private BuilderImpl(SetConfigurationRequest model) {
            super(model);
            additionalInfo(model.additionalInfo);
            baseCapacity(model.baseCapacity);
            configParameters(model.configParameters);
            dbName(model.dbName);
            defaultIamRoleArn(model.defaultIamRoleArn);
            enhancedVpcRouting(model.enhancedVpcRouting);
            iamRoles(model.iamRoles);
            kmsKeyId(model.kmsKeyId);
            logExports(model.logExports);
            masterUserPassword(model.masterUserPassword);
            masterUsername(model.masterUsername);
            vpcConfig(model.vpcConfig);
        }

        /**
         * Bean-style view of the list as element builders, produced by the copier. When the copier
         * hands back the auto-construct marker, this returns null, so bean tools see an unset list
         * as absent.
         */
        public final List<ConfigParameter.Builder> getAdditionalInfo() {
            List<ConfigParameter.Builder> result = AdditionalInfoListCopier.copyToBuilder(this.additionalInfo);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Accepts element builders, as bean tools supply them, and turns them back into built
         * elements through the copier.
         */
        public final void setAdditionalInfo(Collection<ConfigParameter.BuilderImpl> additionalInfo) {
            this.additionalInfo = AdditionalInfoListCopier.copyFromBuilder(additionalInfo);
        }

        @Override
        @Transient
        public final Builder additionalInfo(Collection<ConfigParameter> additionalInfo) {
            // Replaces the stored list with the copier's result for the given collection. The
            // varargs overloads below all end here.
            this.additionalInfo = AdditionalInfoListCopier.copy(additionalInfo);
            return this;
        }

        @Override
        @Transient
        @SafeVarargs
        public final Builder additionalInfo(ConfigParameter... additionalInfo) {
            // Wraps the array as a list and hands it to the Collection overload, so the copier
            // rule lives in one place.
            additionalInfo(Arrays.asList(additionalInfo));
            return this;
        }

        @Override
        @Transient
        @SafeVarargs
        public final Builder additionalInfo(Consumer<ConfigParameter.Builder>... additionalInfo) {
            // Builds one ConfigParameter per consumer, in argument order, and passes the collected
            // list on; two consumers give a two-element list.
            additionalInfo(Stream.of(additionalInfo).map(c -> ConfigParameter.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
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
            // Works like getAdditionalInfo, using the copier for configParameters.
            List<ConfigParameter.Builder> result = ConfigParameterListCopier.copyToBuilder(this.configParameters);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setConfigParameters(Collection<ConfigParameter.BuilderImpl> configParameters) {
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
            configParameters(Arrays.asList(configParameters));
            return this;
        }

        @Override
        @Transient
        @SafeVarargs
        public final Builder configParameters(Consumer<ConfigParameter.Builder>... configParameters) {
            configParameters(Stream.of(configParameters).map(c -> ConfigParameter.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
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

        /**
         * String elements need no builders, so the stored list is returned as is. The one
         * exception is the auto-construct marker, which is reported as null.
         */
        public final Collection<String> getIamRoles() {
            if (iamRoles instanceof SdkAutoConstructList) {
                return null;
            }
            return iamRoles;
        }

        public final void setIamRoles(Collection<String> iamRoles) {
            // Uses the same copier as the fluent iamRoles(Collection), so bean-style and fluent
            // setting store the list the same way.
            this.iamRoles = IamRoleArnListCopier.copy(iamRoles);
        }

        @Override
        @Transient
        public final Builder iamRoles(Collection<String> iamRoles) {
            this.iamRoles = IamRoleArnListCopier.copy(iamRoles);
            return this;
        }

        @Override
        @Transient
        @SafeVarargs
        public final Builder iamRoles(String... iamRoles) {
            iamRoles(Arrays.asList(iamRoles));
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

        /**
         * Same rule as getIamRoles: the marker is reported as null and any other list is returned
         * as stored.
         */
        public final Collection<String> getLogExports() {
            if (logExports instanceof SdkAutoConstructList) {
                return null;
            }
            return logExports;
        }

        public final void setLogExports(Collection<String> logExports) {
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
            logExports(Arrays.asList(logExports));
            return this;
        }

        public final String getMasterUserPassword() {
            return masterUserPassword;
        }

        public final void setMasterUserPassword(String masterUserPassword) {
            this.masterUserPassword = masterUserPassword;
        }

        @Override
        @Transient
        public final Builder masterUserPassword(String masterUserPassword) {
            this.masterUserPassword = masterUserPassword;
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

        /**
         * Bean-style view of the nested structure as a builder derived from the stored VpcConfig,
         * or null when none is set.
         */
        public final VpcConfig.Builder getVpcConfig() {
            return vpcConfig != null ? vpcConfig.toBuilder() : null;
        }

        public final void setVpcConfig(VpcConfig.BuilderImpl vpcConfig) {
            // Builds the supplied builder into a VpcConfig when bean tools set the property; null
            // clears it.
            this.vpcConfig = vpcConfig != null ? vpcConfig.build() : null;
        }

        @Override
        @Transient
        public final Builder vpcConfig(VpcConfig vpcConfig) {
            this.vpcConfig = vpcConfig;
            return this;
        }

        @Override
        public Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration) {
            // Stores the value through the base builder and returns this typed as Builder.
            super.overrideConfiguration(overrideConfiguration);
            return this;
        }

        @Override
        public Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
            super.overrideConfiguration(builderConsumer);
            return this;
        }

        @Override
        public SetConfigurationRequest build() {
            // Each call makes a new request from the current values and leaves the builder usable
            // for further changes and builds.
            return new SetConfigurationRequest(this);
        }

        /**
         * Exposes the same field list as the request, so generic code can fill this builder member
         * by member through the setters bound in each SdkField.
         */
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }
    }
}
