package software.amazon.awssdk.services.lambdamicrovms.model;

import java.time.Instant;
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
import software.amazon.awssdk.core.traits.MapTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructMap;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Immutable response model for the create-image call, produced only by BuilderImpl.build(). Any
 * member may be null. List and map members hold an auto-construct placeholder when the builder
 * never set them. Marshalling reaches the members through SDK_FIELDS and its getter/setter
 * adapters rather than through the fields directly.
 */
public final class CreateMicrovmImageResponse extends LambdaMicrovmsResponse implements
        ToCopyableBuilder<CreateMicrovmImageResponse.Builder, CreateMicrovmImageResponse> {
    /**
     * Each descriptor ties a wire name (memberName and payload locationName, kept identical) to
     * the getter used when writing and the builder setter used when reading. The getter and setter
     * helpers near the end of the class adapt these typed method references to Object.
     */
    private static final SdkField<String> IMAGE_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("imageArn").getter(getter(CreateMicrovmImageResponse::imageArn))
            .setter(setter(Builder::imageArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("imageArn").build()).build();

    private static final SdkField<String> NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("name")
            .getter(getter(CreateMicrovmImageResponse::name)).setter(setter(Builder::name))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("name").build()).build();

    /**
     * The getter reads stateAsString rather than state(), so the raw service string is what gets
     * marshalled, and any value is carried through unchanged.
     */
    private static final SdkField<String> STATE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("state").getter(getter(CreateMicrovmImageResponse::stateAsString))
            .setter(setter(Builder::state))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("state").build()).build();

    private static final SdkField<String> LATEST_ACTIVE_IMAGE_VERSION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("latestActiveImageVersion").getter(getter(CreateMicrovmImageResponse::latestActiveImageVersion))
            .setter(setter(Builder::latestActiveImageVersion))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("latestActiveImageVersion")
                    .build()).build();

    private static final SdkField<String> LATEST_FAILED_IMAGE_VERSION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("latestFailedImageVersion").getter(getter(CreateMicrovmImageResponse::latestFailedImageVersion))
            .setter(setter(Builder::latestFailedImageVersion))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("latestFailedImageVersion")
                    .build()).build();

    private static final SdkField<Instant> CREATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("createdAt").getter(getter(CreateMicrovmImageResponse::createdAt)).setter(setter(Builder::createdAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdAt").build()).build();

    private static final SdkField<String> BASE_IMAGE_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("baseImageArn").getter(getter(CreateMicrovmImageResponse::baseImageArn))
            .setter(setter(Builder::baseImageArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("baseImageArn").build()).build();

    private static final SdkField<String> BASE_IMAGE_VERSION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("baseImageVersion").getter(getter(CreateMicrovmImageResponse::baseImageVersion))
            .setter(setter(Builder::baseImageVersion))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("baseImageVersion").build())
            .build();

    private static final SdkField<String> BUILD_ROLE_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("buildRoleArn").getter(getter(CreateMicrovmImageResponse::buildRoleArn))
            .setter(setter(Builder::buildRoleArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("buildRoleArn").build()).build();

    private static final SdkField<String> DESCRIPTION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("description").getter(getter(CreateMicrovmImageResponse::description))
            .setter(setter(Builder::description))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("description").build()).build();

    private static final SdkField<CodeArtifact> CODE_ARTIFACT_FIELD = SdkField.<CodeArtifact> builder(MarshallingType.SDK_POJO)
            .memberName("codeArtifact").getter(getter(CreateMicrovmImageResponse::codeArtifact))
            .setter(setter(Builder::codeArtifact)).constructor(CodeArtifact::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("codeArtifact").build()).build();

    private static final SdkField<Logging> LOGGING_FIELD = SdkField
            .<Logging> builder(MarshallingType.SDK_POJO).memberName("logging")
            .getter(getter(CreateMicrovmImageResponse::logging)).setter(setter(Builder::logging))
            .constructor(Logging::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("logging").build()).build();

    private static final SdkField<List<String>> EGRESS_NETWORK_CONNECTORS_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST).memberName("egressNetworkConnectors")
            .getter(getter(CreateMicrovmImageResponse::egressNetworkConnectors)).setter(setter(Builder::egressNetworkConnectors))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("egressNetworkConnectors")
                    .build(), ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member")
                                                    .build()).build()).build()).build();

    private static final SdkField<List<CpuConfiguration>> CPU_CONFIGURATIONS_FIELD = SdkField
            .<List<CpuConfiguration>> builder(MarshallingType.LIST).memberName("cpuConfigurations")
            .getter(getter(CreateMicrovmImageResponse::cpuConfigurations)).setter(setter(Builder::cpuConfigurations))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("cpuConfigurations").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<CpuConfiguration> builder(MarshallingType.SDK_POJO)
                                            .constructor(CpuConfiguration::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member")
                                                    .build()).build()).build()).build();

    private static final SdkField<List<Resources>> RESOURCES_FIELD = SdkField
            .<List<Resources>> builder(MarshallingType.LIST).memberName("resources")
            .getter(getter(CreateMicrovmImageResponse::resources)).setter(setter(Builder::resources))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("resources").build(), ListTrait
                    .builder()
                    .memberLocationName(null)
                    .memberFieldInfo(
                            SdkField.<Resources> builder(MarshallingType.SDK_POJO).constructor(Resources::builder)
                                    .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member")
                                            .build()).build()).build()).build();

    /**
     * Both the getter and the setter use the string forms of AdditionalOsCapabilities. The stored
     * list is therefore always strings, and the Capability enum view is produced only when read.
     */
    private static final SdkField<List<String>> ADDITIONAL_OS_CAPABILITIES_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST).memberName("additionalOsCapabilities")
            .getter(getter(CreateMicrovmImageResponse::additionalOsCapabilitiesAsStrings))
            .setter(setter(Builder::additionalOsCapabilitiesWithStrings))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("additionalOsCapabilities")
                    .build(), ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member")
                                                    .build()).build()).build()).build();

    private static final SdkField<Hooks> HOOKS_FIELD = SdkField.<Hooks> builder(MarshallingType.SDK_POJO).memberName("hooks")
            .getter(getter(CreateMicrovmImageResponse::hooks)).setter(setter(Builder::hooks)).constructor(Hooks::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("hooks").build()).build();

    /**
     * Only the value needs its own field info, since the map keys are always strings here. Tags
     * below use the same key and value location names.
     */
    private static final SdkField<Map<String, String>> ENVIRONMENT_VARIABLES_FIELD = SdkField
            .<Map<String, String>> builder(MarshallingType.MAP).memberName("environmentVariables")
            .getter(getter(CreateMicrovmImageResponse::environmentVariables)).setter(setter(Builder::environmentVariables))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("environmentVariables").build(),
                    MapTrait
                            .builder()
                            .keyLocationName("key")
                            .valueLocationName("value")
                            .valueFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("value")
                                                    .build()).build()).build())
            .build();

    private static final SdkField<Map<String, String>> TAGS_FIELD = SdkField
            .<Map<String, String>> builder(MarshallingType.MAP).memberName("tags")
            .getter(getter(CreateMicrovmImageResponse::tags)).setter(setter(Builder::tags))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("tags").build(), MapTrait.builder()
                    .keyLocationName("key").valueLocationName("value")
                    .valueFieldInfo(SdkField.<String> builder(MarshallingType.STRING)
                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("value").build())
                            .build()).build()).build();

    private static final SdkField<Instant> UPDATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("updatedAt").getter(getter(CreateMicrovmImageResponse::updatedAt)).setter(setter(Builder::updatedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updatedAt").build()).build();

    private static final SdkField<String> IMAGE_VERSION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("imageVersion").getter(getter(CreateMicrovmImageResponse::imageVersion))
            .setter(setter(Builder::imageVersion))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("imageVersion").build()).build();

    /**
     * Every SdkField constant above must appear here exactly once; a member left out is invisible
     * to code that walks sdkFields(). The list is unmodifiable because this one instance is handed
     * out by both the model and its builder.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(IMAGE_ARN_FIELD, NAME_FIELD,
            STATE_FIELD, LATEST_ACTIVE_IMAGE_VERSION_FIELD, LATEST_FAILED_IMAGE_VERSION_FIELD, CREATED_AT_FIELD,
            BASE_IMAGE_ARN_FIELD, BASE_IMAGE_VERSION_FIELD, BUILD_ROLE_ARN_FIELD, DESCRIPTION_FIELD, CODE_ARTIFACT_FIELD,
            LOGGING_FIELD, EGRESS_NETWORK_CONNECTORS_FIELD, CPU_CONFIGURATIONS_FIELD, RESOURCES_FIELD,
            ADDITIONAL_OS_CAPABILITIES_FIELD, HOOKS_FIELD, ENVIRONMENT_VARIABLES_FIELD, TAGS_FIELD, UPDATED_AT_FIELD,
            IMAGE_VERSION_FIELD));

    /**
     * Must stay below every SdkField constant. Static initializers run top to bottom, so moving
     * this line above them would fill the map with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String imageArn;

    private final String name;

    private final String state;

    private final String latestActiveImageVersion;

    private final String latestFailedImageVersion;

    private final Instant createdAt;

    private final String baseImageArn;

    private final String baseImageVersion;

    private final String buildRoleArn;

    private final String description;

    private final CodeArtifact codeArtifact;

    private final Logging logging;

    private final List<String> egressNetworkConnectors;

    private final List<CpuConfiguration> cpuConfigurations;

    private final List<Resources> resources;

    private final List<String> additionalOsCapabilities;

    private final Hooks hooks;

    private final Map<String, String> environmentVariables;

    private final Map<String, String> tags;

    private final Instant updatedAt;

    private final String imageVersion;

    /**
     * Takes the builder's references as they are, with no further copying here. Collection members
     * were already passed through the copier classes by the builder setters. Nested model members
     * are whatever object was last set.
     */
    private CreateMicrovmImageResponse(BuilderImpl builder) {
        super(builder);
        this.imageArn = builder.imageArn;
        this.name = builder.name;
        this.state = builder.state;
        this.latestActiveImageVersion = builder.latestActiveImageVersion;
        this.latestFailedImageVersion = builder.latestFailedImageVersion;
        this.createdAt = builder.createdAt;
        this.baseImageArn = builder.baseImageArn;
        this.baseImageVersion = builder.baseImageVersion;
        this.buildRoleArn = builder.buildRoleArn;
        this.description = builder.description;
        this.codeArtifact = builder.codeArtifact;
        this.logging = builder.logging;
        this.egressNetworkConnectors = builder.egressNetworkConnectors;
        this.cpuConfigurations = builder.cpuConfigurations;
        this.resources = builder.resources;
        this.additionalOsCapabilities = builder.additionalOsCapabilities;
        this.hooks = builder.hooks;
        this.environmentVariables = builder.environmentVariables;
        this.tags = builder.tags;
        this.updatedAt = builder.updatedAt;
        this.imageVersion = builder.imageVersion;
    }

    /**
     * Returns the value of the ImageArn property for this object.
     * 
     * @return The value of the ImageArn property for this object.
     */
    public final String imageArn() {
        return imageArn;
    }

    /**
     * Returns the value of the Name property for this object.
     * 
     * @return The value of the Name property for this object.
     */
    public final String name() {
        return name;
    }

    /**
     * Returns the value of the State property for this object.
     * 
     * @return The value of the State property for this object. The raw value returned by the service is available from
     *         {@link #stateAsString}.
     * 
     * @see MicrovmImageState
     */
    public final MicrovmImageState state() {
        // Converted from the stored raw string on every call. stateAsString() is the form to use
        // when the exact service value matters, and it is what hashCode, equals, toString and
        // marshalling use.
        return MicrovmImageState.fromValue(state);
    }

    /**
     * Returns the value of the State property for this object.
     * 
     * @return The raw value of the State property for this object, as returned by the service.
     * 
     * @see MicrovmImageState
     */
    public final String stateAsString() {
        return state;
    }

    /**
     * Returns the value of the LatestActiveImageVersion property for this object.
     * 
     * @return The value of the LatestActiveImageVersion property for this object.
     */
    public final String latestActiveImageVersion() {
        return latestActiveImageVersion;
    }

    /**
     * Returns the value of the LatestFailedImageVersion property for this object.
     * 
     * @return The value of the LatestFailedImageVersion property for this object.
     */
    public final String latestFailedImageVersion() {
        return latestFailedImageVersion;
    }

    /**
     * Returns the value of the CreatedAt property for this object.
     * 
     * @return The value of the CreatedAt property for this object.
     */
    public final Instant createdAt() {
        return createdAt;
    }

    /**
     * Returns the value of the BaseImageArn property for this object.
     * 
     * @return The value of the BaseImageArn property for this object.
     */
    public final String baseImageArn() {
        return baseImageArn;
    }

    /**
     * Returns the value of the BaseImageVersion property for this object.
     * 
     * @return The value of the BaseImageVersion property for this object.
     */
    public final String baseImageVersion() {
        return baseImageVersion;
    }

    /**
     * Returns the value of the BuildRoleArn property for this object.
     * 
     * @return The value of the BuildRoleArn property for this object.
     */
    public final String buildRoleArn() {
        return buildRoleArn;
    }

    /**
     * Returns the value of the Description property for this object.
     * 
     * @return The value of the Description property for this object.
     */
    public final String description() {
        return description;
    }

    /**
     * Returns the value of the CodeArtifact property for this object.
     * 
     * @return The value of the CodeArtifact property for this object.
     */
    public final CodeArtifact codeArtifact() {
        return codeArtifact;
    }

    /**
     * Returns the value of the Logging property for this object.
     * 
     * @return The value of the Logging property for this object.
     */
    public final Logging logging() {
        return logging;
    }

    /**
     * Returns true if the EgressNetworkConnectors property was specified by the sender (it may be empty), or false if the
     * sender did not specify the value (it will be empty).
     * 
     * @return True if the EgressNetworkConnectors property was specified by the sender (it may be empty), or false if the
     *         sender did not specify the value (it will be empty).
     */
    public final boolean hasEgressNetworkConnectors() {
        // Only a null reference and an SdkAutoConstructList instance count as unset. The builder
        // starts every list with such a placeholder, so a response built without this member
        // reports false.
        return egressNetworkConnectors != null && !(egressNetworkConnectors instanceof SdkAutoConstructList);
    }

    /**
     * Returns the value of the EgressNetworkConnectors property for this object.
     * 
     * @return The value of the EgressNetworkConnectors property for this object.
     */
    public final List<String> egressNetworkConnectors() {
        // When unset this returns the placeholder, not null; check hasEgressNetworkConnectors()
        // before treating an empty result as a value the sender supplied.
        return egressNetworkConnectors;
    }

    /**
     * Returns true if the CpuConfigurations property was specified by the sender (it may be empty), or false if the sender
     * did not specify the value (it will be empty).
     * 
     * @return True if the CpuConfigurations property was specified by the sender (it may be empty), or false if the sender
     *         did not specify the value (it will be empty).
     */
    public final boolean hasCpuConfigurations() {
        // Same unset rule as hasEgressNetworkConnectors().
        return cpuConfigurations != null && !(cpuConfigurations instanceof SdkAutoConstructList);
    }

    /**
     * Returns the value of the CpuConfigurations property for this object.
     * 
     * @return The value of the CpuConfigurations property for this object.
     */
    public final List<CpuConfiguration> cpuConfigurations() {
        // Returns the placeholder when unset; hasCpuConfigurations() tells the two cases apart.
        return cpuConfigurations;
    }

    /**
     * Returns true if the Resources property was specified by the sender (it may be empty), or false if the sender did not
     * specify the value (it will be empty).
     * 
     * @return True if the Resources property was specified by the sender (it may be empty), or false if the sender did not
     *         specify the value (it will be empty).
     */
    public final boolean hasResources() {
        // Same unset rule as the other list members.
        return resources != null && !(resources instanceof SdkAutoConstructList);
    }

    /**
     * Returns the value of the Resources property for this object.
     * 
     * @return The value of the Resources property for this object.
     */
    public final List<Resources> resources() {
        return resources;
    }

    /**
     * Returns the value of the AdditionalOsCapabilities property for this object.
     * 
     * @return The value of the AdditionalOsCapabilities property for this object.
     */
    public final List<Capability> additionalOsCapabilities() {
        // Builds a new enum list from the stored strings on every call.
        // additionalOsCapabilitiesAsStrings() returns the stored list itself and is the form used
        // by equality, hashing and marshalling.
        return CapabilityListCopier.copyStringToEnum(additionalOsCapabilities);
    }

    /**
     * Returns true if the AdditionalOsCapabilities property was specified by the sender (it may be empty), or false if the
     * sender did not specify the value (it will be empty).
     * 
     * @return True if the AdditionalOsCapabilities property was specified by the sender (it may be empty), or false if the
     *         sender did not specify the value (it will be empty).
     */
    public final boolean hasAdditionalOsCapabilities() {
        return additionalOsCapabilities != null && !(additionalOsCapabilities instanceof SdkAutoConstructList);
    }

    /**
     * Returns the value of the AdditionalOsCapabilities property for this object.
     * 
     * @return The value of the AdditionalOsCapabilities property for this object.
     */
    public final List<String> additionalOsCapabilitiesAsStrings() {
        return additionalOsCapabilities;
    }

    /**
     * Returns the value of the Hooks property for this object.
     * 
     * @return The value of the Hooks property for this object.
     */
    public final Hooks hooks() {
        return hooks;
    }

    /**
     * Returns true if the EnvironmentVariables property was specified by the sender (it may be empty), or false if the
     * sender did not specify the value (it will be empty).
     * 
     * @return True if the EnvironmentVariables property was specified by the sender (it may be empty), or false if the sender
     *         did not specify the value (it will be empty).
     */
    public final boolean hasEnvironmentVariables() {
        // Maps follow the same rule with SdkAutoConstructMap as the placeholder type.
        return environmentVariables != null && !(environmentVariables instanceof SdkAutoConstructMap);
    }

    /**
     * Returns the value of the EnvironmentVariables property for this object.
     * 
     * @return The value of the EnvironmentVariables property for this object.
     */
    public final Map<String, String> environmentVariables() {
        return environmentVariables;
    }

    /**
     * Returns true if the Tags property was specified by the sender (it may be empty), or false if the sender did not specify
     * the value (it will be empty).
     * 
     * @return True if the Tags property was specified by the sender (it may be empty), or false if the sender did not specify
     *         the value (it will be empty).
     */
    public final boolean hasTags() {
        return tags != null && !(tags instanceof SdkAutoConstructMap);
    }

    /**
     * Returns the value of the Tags property for this object.
     * 
     * @return The value of the Tags property for this object.
     */
    public final Map<String, String> tags() {
        return tags;
    }

    /**
     * Returns the value of the UpdatedAt property for this object.
     * 
     * @return The value of the UpdatedAt property for this object.
     */
    public final Instant updatedAt() {
        return updatedAt;
    }

    /**
     * Returns the value of the ImageVersion property for this object.
     * 
     * @return The value of the ImageVersion property for this object.
     */
    public final String imageVersion() {
        return imageVersion;
    }

    /**
     * Returns a fresh builder pre-filled from this instance through the copy constructor. Changing
     * it never alters this object; build() makes a new one.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    /**
     * Every collection member starts as its auto-construct placeholder, so has-checks on a
     * response built without setting them return false.
     */
    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes BuilderImpl, whose bean-style get/set pairs work on builder-shaped nested values.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;
        // Standard 31-multiplier fold, starting from the superclass hash. For example, with
        // super.hashCode() = 5 this line gives 31 + 5 = 36, and a null imageArn then gives 31 * 36
        // + 0 = 1116. Int overflow in later steps wraps, which is harmless for a hash.
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(imageArn());
        hashCode = 31 * hashCode + Objects.hashCode(name());
        hashCode = 31 * hashCode + Objects.hashCode(stateAsString());
        hashCode = 31 * hashCode + Objects.hashCode(latestActiveImageVersion());
        hashCode = 31 * hashCode + Objects.hashCode(latestFailedImageVersion());
        hashCode = 31 * hashCode + Objects.hashCode(createdAt());
        hashCode = 31 * hashCode + Objects.hashCode(baseImageArn());
        hashCode = 31 * hashCode + Objects.hashCode(baseImageVersion());
        hashCode = 31 * hashCode + Objects.hashCode(buildRoleArn());
        hashCode = 31 * hashCode + Objects.hashCode(description());
        hashCode = 31 * hashCode + Objects.hashCode(codeArtifact());
        hashCode = 31 * hashCode + Objects.hashCode(logging());
        // A collection member hashes as null unless its has-check is true. This keeps hashCode
        // consistent with equalsBySdkFields, where the has-flags are compared first. An unset
        // placeholder and a null both add Objects.hashCode(null), which is 0.
        hashCode = 31 * hashCode + Objects.hashCode(hasEgressNetworkConnectors() ? egressNetworkConnectors() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasCpuConfigurations() ? cpuConfigurations() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasResources() ? resources() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasAdditionalOsCapabilities() ? additionalOsCapabilitiesAsStrings()
                : null);
        hashCode = 31 * hashCode + Objects.hashCode(hooks());
        hashCode = 31 * hashCode + Objects.hashCode(hasEnvironmentVariables() ? environmentVariables() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasTags() ? tags() : null);
        hashCode = 31 * hashCode + Objects.hashCode(updatedAt());
        hashCode = 31 * hashCode + Objects.hashCode(imageVersion());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // The superclass comparison runs first. equalsBySdkFields then compares only the members
        // declared in this class.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    /**
     * Compares only the members declared here and does not consult the superclass; equals() adds
     * that part.
     */
    @Override
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The class is final, so this instanceof admits only this exact type, and the comparison
        // stays symmetric.
        if (!(obj instanceof CreateMicrovmImageResponse)) {
            return false;
        }
        CreateMicrovmImageResponse other = (CreateMicrovmImageResponse) obj;
        // For every list and map the has-flags are compared before the contents. A member counted
        // as unset therefore never equals one counted as set, whatever the contents. State and
        // capabilities compare by their raw strings, not by enum.
        return Objects.equals(imageArn(), other.imageArn()) && Objects.equals(name(), other.name())
                && Objects.equals(stateAsString(), other.stateAsString())
                && Objects.equals(latestActiveImageVersion(), other.latestActiveImageVersion())
                && Objects.equals(latestFailedImageVersion(), other.latestFailedImageVersion())
                && Objects.equals(createdAt(), other.createdAt())
                && Objects.equals(baseImageArn(), other.baseImageArn())
                && Objects.equals(baseImageVersion(), other.baseImageVersion())
                && Objects.equals(buildRoleArn(), other.buildRoleArn())
                && Objects.equals(description(), other.description())
                && Objects.equals(codeArtifact(), other.codeArtifact()) && Objects.equals(logging(), other.logging())
                && hasEgressNetworkConnectors() == other.hasEgressNetworkConnectors()
                && Objects.equals(egressNetworkConnectors(), other.egressNetworkConnectors())
                && hasCpuConfigurations() == other.hasCpuConfigurations()
                && Objects.equals(cpuConfigurations(), other.cpuConfigurations())
                && hasResources() == other.hasResources() && Objects.equals(resources(), other.resources())
                && hasAdditionalOsCapabilities() == other.hasAdditionalOsCapabilities()
                && Objects.equals(additionalOsCapabilitiesAsStrings(), other.additionalOsCapabilitiesAsStrings())
                && Objects.equals(hooks(), other.hooks()) && hasEnvironmentVariables() == other.hasEnvironmentVariables()
                && Objects.equals(environmentVariables(), other.environmentVariables()) && hasTags() == other.hasTags()
                && Objects.equals(tags(), other.tags()) && Objects.equals(updatedAt(), other.updatedAt())
                && Objects.equals(imageVersion(), other.imageVersion());
    }

    @Override
    public final String toString() {
        // EnvironmentVariables is tested with a plain null check, not hasEnvironmentVariables().
        // Even the unset placeholder therefore prints the redaction text, and only a null map
        // prints null; the values themselves never reach the output. Tags, by contrast, are
        // printed in full when set.
        return ToString.builder("CreateMicrovmImageResponse").add("ImageArn", imageArn()).add("Name", name())
                .add("State", stateAsString()).add("LatestActiveImageVersion", latestActiveImageVersion())
                .add("LatestFailedImageVersion", latestFailedImageVersion()).add("CreatedAt", createdAt())
                .add("BaseImageArn", baseImageArn()).add("BaseImageVersion", baseImageVersion())
                .add("BuildRoleArn", buildRoleArn()).add("Description", description()).add("CodeArtifact", codeArtifact())
                .add("Logging", logging())
                .add("EgressNetworkConnectors", hasEgressNetworkConnectors() ? egressNetworkConnectors() : null)
                .add("CpuConfigurations", hasCpuConfigurations() ? cpuConfigurations() : null)
                .add("Resources", hasResources() ? resources() : null)
                .add("AdditionalOsCapabilities", hasAdditionalOsCapabilities() ? additionalOsCapabilitiesAsStrings() : null)
                .add("Hooks", hooks())
                .add("EnvironmentVariables",
                        environmentVariables() == null ? null : "*** Sensitive Data Redacted ***")
                .add("Tags", hasTags() ? tags() : null).add("UpdatedAt", updatedAt()).add("ImageVersion", imageVersion())
                .build();
    }

    /**
     * Looks a member up by its wire member name. Enum-backed members (state,
     * additionalOsCapabilities) come back as raw strings. Lists and maps come back as stored, so
     * an unset one yields its placeholder inside a present Optional rather than Optional.empty().
     * A null member or an unknown name gives Optional.empty(). A clazz that does not match the
     * member's type makes clazz.cast throw ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "imageArn":
            return Optional.ofNullable(clazz.cast(imageArn()));
        case "name":
            return Optional.ofNullable(clazz.cast(name()));
        case "state":
            return Optional.ofNullable(clazz.cast(stateAsString()));
        case "latestActiveImageVersion":
            return Optional.ofNullable(clazz.cast(latestActiveImageVersion()));
        case "latestFailedImageVersion":
            return Optional.ofNullable(clazz.cast(latestFailedImageVersion()));
        case "createdAt":
            return Optional.ofNullable(clazz.cast(createdAt()));
        case "baseImageArn":
            return Optional.ofNullable(clazz.cast(baseImageArn()));
        case "baseImageVersion":
            return Optional.ofNullable(clazz.cast(baseImageVersion()));
        case "buildRoleArn":
            return Optional.ofNullable(clazz.cast(buildRoleArn()));
        case "description":
            return Optional.ofNullable(clazz.cast(description()));
        case "codeArtifact":
            return Optional.ofNullable(clazz.cast(codeArtifact()));
        case "logging":
            return Optional.ofNullable(clazz.cast(logging()));
        case "egressNetworkConnectors":
            return Optional.ofNullable(clazz.cast(egressNetworkConnectors()));
        case "cpuConfigurations":
            return Optional.ofNullable(clazz.cast(cpuConfigurations()));
        case "resources":
            return Optional.ofNullable(clazz.cast(resources()));
        case "additionalOsCapabilities":
            return Optional.ofNullable(clazz.cast(additionalOsCapabilitiesAsStrings()));
        case "hooks":
            return Optional.ofNullable(clazz.cast(hooks()));
        case "environmentVariables":
            return Optional.ofNullable(clazz.cast(environmentVariables()));
        case "tags":
            return Optional.ofNullable(clazz.cast(tags()));
        case "updatedAt":
            return Optional.ofNullable(clazz.cast(updatedAt()));
        case "imageVersion":
            return Optional.ofNullable(clazz.cast(imageVersion()));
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
     * Keys must match each field's memberName exactly, and the same names are switched on in
     * getValueForField. Renaming a member means changing all three places. Wrapped unmodifiable
     * because sdkFieldNameToField() returns this single shared map.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("imageArn", IMAGE_ARN_FIELD);
        map.put("name", NAME_FIELD);
        map.put("state", STATE_FIELD);
        map.put("latestActiveImageVersion", LATEST_ACTIVE_IMAGE_VERSION_FIELD);
        map.put("latestFailedImageVersion", LATEST_FAILED_IMAGE_VERSION_FIELD);
        map.put("createdAt", CREATED_AT_FIELD);
        map.put("baseImageArn", BASE_IMAGE_ARN_FIELD);
        map.put("baseImageVersion", BASE_IMAGE_VERSION_FIELD);
        map.put("buildRoleArn", BUILD_ROLE_ARN_FIELD);
        map.put("description", DESCRIPTION_FIELD);
        map.put("codeArtifact", CODE_ARTIFACT_FIELD);
        map.put("logging", LOGGING_FIELD);
        map.put("egressNetworkConnectors", EGRESS_NETWORK_CONNECTORS_FIELD);
        map.put("cpuConfigurations", CPU_CONFIGURATIONS_FIELD);
        map.put("resources", RESOURCES_FIELD);
        map.put("additionalOsCapabilities", ADDITIONAL_OS_CAPABILITIES_FIELD);
        map.put("hooks", HOOKS_FIELD);
        map.put("environmentVariables", ENVIRONMENT_VARIABLES_FIELD);
        map.put("tags", TAGS_FIELD);
        map.put("updatedAt", UPDATED_AT_FIELD);
        map.put("imageVersion", IMAGE_VERSION_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the Object-typed function SdkField expects. Passing any object that
     * is not a CreateMicrovmImageResponse fails with ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<CreateMicrovmImageResponse, T> g) {
        return obj -> g.apply((CreateMicrovmImageResponse) obj);
    }

    /**
     * Adapts a typed builder setter the same way; the target object must be a Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Mutable and not thread-safe. A builder shared across threads needs outside locking.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends LambdaMicrovmsResponse.Builder,
            SdkPojo, CopyableBuilder<Builder, CreateMicrovmImageResponse> {
        /**
         * Sets the value of the ImageArn property for this object.
         * 
         * @param imageArn
         *        The new value for the ImageArn property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder imageArn(String imageArn);

        /**
         * Sets the value of the Name property for this object.
         * 
         * @param name
         *        The new value for the Name property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder name(String name);

        /**
         * Sets the value of the State property for this object.
         * 
         * @param state
         *        The new value for the State property for this object.
         * @see MicrovmImageState
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see MicrovmImageState
         */
        Builder state(String state);

        /**
         * Sets the value of the State property for this object.
         * 
         * @param state
         *        The new value for the State property for this object.
         * @see MicrovmImageState
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see MicrovmImageState
         */
        Builder state(MicrovmImageState state);

        /**
         * Sets the value of the LatestActiveImageVersion property for this object.
         * 
         * @param latestActiveImageVersion
         *        The new value for the LatestActiveImageVersion property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder latestActiveImageVersion(String latestActiveImageVersion);

        /**
         * Sets the value of the LatestFailedImageVersion property for this object.
         * 
         * @param latestFailedImageVersion
         *        The new value for the LatestFailedImageVersion property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder latestFailedImageVersion(String latestFailedImageVersion);

        /**
         * Sets the value of the CreatedAt property for this object.
         * 
         * @param createdAt
         *        The new value for the CreatedAt property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder createdAt(Instant createdAt);

        /**
         * Sets the value of the BaseImageArn property for this object.
         * 
         * @param baseImageArn
         *        The new value for the BaseImageArn property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder baseImageArn(String baseImageArn);

        /**
         * Sets the value of the BaseImageVersion property for this object.
         * 
         * @param baseImageVersion
         *        The new value for the BaseImageVersion property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder baseImageVersion(String baseImageVersion);

        /**
         * Sets the value of the BuildRoleArn property for this object.
         * 
         * @param buildRoleArn
         *        The new value for the BuildRoleArn property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder buildRoleArn(String buildRoleArn);

        /**
         * Sets the value of the Description property for this object.
         * 
         * @param description
         *        The new value for the Description property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder description(String description);

        /**
         * Sets the value of the CodeArtifact property for this object.
         * 
         * @param codeArtifact
         *        The new value for the CodeArtifact property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder codeArtifact(CodeArtifact codeArtifact);

        /**
         * Sets the value of the CodeArtifact property for this object. This is a convenience method that creates an instance
         * of the {@link CodeArtifact.Builder} avoiding the need to create one manually via {@link CodeArtifact#builder()}.
         *
         * When the {@link Consumer} completes, {@link CodeArtifact.Builder#build()} is called immediately and its result is
         * passed to {@link #codeArtifact(CodeArtifact)}.
         * 
         * @param codeArtifact
         *        A {@link Consumer} that will call methods on {@link CodeArtifact.Builder} to create a new instance.
         */
        default Builder codeArtifact(Consumer<CodeArtifact.Builder> codeArtifact) {
            // Always starts from an empty CodeArtifact builder. It replaces any earlier value
            // instead of editing it.
            return codeArtifact(CodeArtifact.builder().applyMutation(codeArtifact).build());
        }

        /**
         * Sets the value of the Logging property for this object.
         * 
         * @param logging
         *        The new value for the Logging property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder logging(Logging logging);

        /**
         * Sets the value of the Logging property for this object. This is a convenience method that creates an instance of the
         * {@link Logging.Builder} avoiding the need to create one manually via {@link Logging#builder()}.
         *
         * When the {@link Consumer} completes, {@link Logging.Builder#build()} is called immediately and its result is passed
         * to {@link #logging(Logging)}.
         * 
         * @param logging
         *        A {@link Consumer} that will call methods on {@link Logging.Builder} to create a new instance.
         */
        default Builder logging(Consumer<Logging.Builder> logging) {
            // Like the CodeArtifact consumer overload, this replaces Logging with a newly built
            // value rather than modifying the old one.
            return logging(Logging.builder().applyMutation(logging).build());
        }

        /**
         * Sets the value of the EgressNetworkConnectors property for this object.
         * 
         * @param egressNetworkConnectors
         *        The new value for the EgressNetworkConnectors property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder egressNetworkConnectors(Collection<String> egressNetworkConnectors);

        /**
         * Sets the value of the EgressNetworkConnectors property for this object.
         * 
         * @param egressNetworkConnectors
         *        The new value for the EgressNetworkConnectors property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder egressNetworkConnectors(String... egressNetworkConnectors);

        /**
         * Sets the value of the CpuConfigurations property for this object.
         * 
         * @param cpuConfigurations
         *        The new value for the CpuConfigurations property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder cpuConfigurations(Collection<CpuConfiguration> cpuConfigurations);

        /**
         * Sets the value of the CpuConfigurations property for this object.
         * 
         * @param cpuConfigurations
         *        The new value for the CpuConfigurations property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder cpuConfigurations(CpuConfiguration... cpuConfigurations);

        /**
         * Sets the value of the CpuConfigurations property for this object. This is a convenience method that creates an
         * instance of the {@link CpuConfiguration.Builder} avoiding the need to create one manually via
         * {@link CpuConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link CpuConfiguration.Builder#build()} is called immediately and its result
         * is passed to {@link #cpuConfigurations(java.util.Collection<CpuConfiguration>)}.
         * 
         * @param cpuConfigurations
         *        A {@link Consumer} that will call methods on {@link CpuConfiguration.Builder} to create a new instance.
         * @see #cpuConfigurations(java.util.Collection<CpuConfiguration>)
         */
        @SuppressWarnings("varargs")
        Builder cpuConfigurations(Consumer<CpuConfiguration.Builder>... cpuConfigurations);

        /**
         * Sets the value of the Resources property for this object.
         * 
         * @param resources
         *        The new value for the Resources property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder resources(Collection<Resources> resources);

        /**
         * Sets the value of the Resources property for this object.
         * 
         * @param resources
         *        The new value for the Resources property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder resources(Resources... resources);

        /**
         * Sets the value of the Resources property for this object. This is a convenience method that creates an instance of
         * the {@link Resources.Builder} avoiding the need to create one manually via {@link Resources#builder()}.
         *
         * When the {@link Consumer} completes, {@link Resources.Builder#build()} is called immediately and its result is
         * passed to {@link #resources(java.util.Collection<Resources>)}.
         * 
         * @param resources
         *        A {@link Consumer} that will call methods on {@link Resources.Builder} to create a new instance.
         * @see #resources(java.util.Collection<Resources>)
         */
        @SuppressWarnings("varargs")
        Builder resources(Consumer<Resources.Builder>... resources);

        /**
         * Sets the value of the AdditionalOsCapabilities property for this object.
         * 
         * @param additionalOsCapabilities
         *        The new value for the AdditionalOsCapabilities property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder additionalOsCapabilitiesWithStrings(Collection<String> additionalOsCapabilities);

        /**
         * Sets the value of the AdditionalOsCapabilities property for this object.
         * 
         * @param additionalOsCapabilities
         *        The new value for the AdditionalOsCapabilities property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder additionalOsCapabilitiesWithStrings(String... additionalOsCapabilities);

        /**
         * Sets the value of the AdditionalOsCapabilities property for this object.
         * 
         * @param additionalOsCapabilities
         *        The new value for the AdditionalOsCapabilities property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder additionalOsCapabilities(Collection<Capability> additionalOsCapabilities);

        /**
         * Sets the value of the AdditionalOsCapabilities property for this object.
         * 
         * @param additionalOsCapabilities
         *        The new value for the AdditionalOsCapabilities property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder additionalOsCapabilities(Capability... additionalOsCapabilities);

        /**
         * Sets the value of the Hooks property for this object.
         * 
         * @param hooks
         *        The new value for the Hooks property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder hooks(Hooks hooks);

        /**
         * Sets the value of the Hooks property for this object. This is a convenience method that creates an instance of the
         * {@link Hooks.Builder} avoiding the need to create one manually via {@link Hooks#builder()}.
         *
         * When the {@link Consumer} completes, {@link Hooks.Builder#build()} is called immediately and its result is passed
         * to {@link #hooks(Hooks)}.
         * 
         * @param hooks
         *        A {@link Consumer} that will call methods on {@link Hooks.Builder} to create a new instance.
         */
        default Builder hooks(Consumer<Hooks.Builder> hooks) {
            // Replaces Hooks with a newly built value; any earlier Hooks is discarded, not merged.
            return hooks(Hooks.builder().applyMutation(hooks).build());
        }

        /**
         * Sets the value of the EnvironmentVariables property for this object.
         * 
         * @param environmentVariables
         *        The new value for the EnvironmentVariables property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder environmentVariables(Map<String, String> environmentVariables);

        /**
         * Sets the value of the Tags property for this object.
         * 
         * @param tags
         *        The new value for the Tags property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder tags(Map<String, String> tags);

        /**
         * Sets the value of the UpdatedAt property for this object.
         * 
         * @param updatedAt
         *        The new value for the UpdatedAt property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder updatedAt(Instant updatedAt);

        /**
         * Sets the value of the ImageVersion property for this object.
         * 
         * @param imageVersion
         *        The new value for the ImageVersion property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder imageVersion(String imageVersion);
    }

    /**
     * Holds pending values. Each fluent method replaces the held value and returns this for
     * chaining. The bean-style get/set pairs read and write the same fields, so the two styles can
     * be mixed.
     */
    static final class BuilderImpl extends LambdaMicrovmsResponse.BuilderImpl
            implements Builder {
        private String imageArn;

        private String name;

        private String state;

        private String latestActiveImageVersion;

        private String latestFailedImageVersion;

        private Instant createdAt;

        private String baseImageArn;

        private String baseImageVersion;

        private String buildRoleArn;

        private String description;

        private CodeArtifact codeArtifact;

        private Logging logging;

        /**
         * The placeholder default is what makes hasEgressNetworkConnectors() return false when the
         * list was never set. Starting with null would also give false, but the model getter would
         * then return null instead of the placeholder.
         */
        private List<String> egressNetworkConnectors = DefaultSdkAutoConstructList.getInstance();

        private List<CpuConfiguration> cpuConfigurations = DefaultSdkAutoConstructList.getInstance();

        private List<Resources> resources = DefaultSdkAutoConstructList.getInstance();

        private List<String> additionalOsCapabilities = DefaultSdkAutoConstructList.getInstance();

        private Hooks hooks;

        /**
         * Maps follow the same placeholder rule as the lists above, which is what
         * hasEnvironmentVariables() and hasTags() rely on.
         */
        private Map<String, String> environmentVariables = DefaultSdkAutoConstructMap.getInstance();

        private Map<String, String> tags = DefaultSdkAutoConstructMap.getInstance();

        private Instant updatedAt;

        private String imageVersion;

        /**
         * Used by builder(); every member starts null or as its placeholder.
         */
        private BuilderImpl() {
        }

        /**
         * Goes through the fluent setters, so lists and maps take the same copier path as any
         * caller-supplied value. State is passed as the raw string through state(String), and the
         * capabilities through additionalOsCapabilitiesWithStrings. Both therefore keep exactly
         * the stored strings, with no enum round trip.
         */
        private BuilderImpl(CreateMicrovmImageResponse model) {
            super(model);
            imageArn(model.imageArn);
            name(model.name);
            state(model.state);
            latestActiveImageVersion(model.latestActiveImageVersion);
            latestFailedImageVersion(model.latestFailedImageVersion);
            createdAt(model.createdAt);
            baseImageArn(model.baseImageArn);
            baseImageVersion(model.baseImageVersion);
            buildRoleArn(model.buildRoleArn);
            description(model.description);
            codeArtifact(model.codeArtifact);
            logging(model.logging);
            egressNetworkConnectors(model.egressNetworkConnectors);
            cpuConfigurations(model.cpuConfigurations);
            resources(model.resources);
            additionalOsCapabilitiesWithStrings(model.additionalOsCapabilities);
            hooks(model.hooks);
            environmentVariables(model.environmentVariables);
            tags(model.tags);
            updatedAt(model.updatedAt);
            imageVersion(model.imageVersion);
        }

        public final String getImageArn() {
            return imageArn;
        }

        /**
         * Bean-style twin of imageArn(String). Both write the same field; this one just returns
         * nothing.
         */
        public final void setImageArn(String imageArn) {
            this.imageArn = imageArn;
        }

        @Override
        public final Builder imageArn(String imageArn) {
            this.imageArn = imageArn;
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

        public final String getState() {
            return state;
        }

        public final void setState(String state) {
            this.state = state;
        }

        /**
         * Accepts any string without checking it against MicrovmImageState.
         */
        @Override
        public final Builder state(String state) {
            this.state = state;
            return this;
        }

        @Override
        public final Builder state(MicrovmImageState state) {
            // Stores the enum's toString() form. A null enum clears the state instead of throwing.
            this.state(state == null ? null : state.toString());
            return this;
        }

        public final String getLatestActiveImageVersion() {
            return latestActiveImageVersion;
        }

        public final void setLatestActiveImageVersion(String latestActiveImageVersion) {
            this.latestActiveImageVersion = latestActiveImageVersion;
        }

        @Override
        public final Builder latestActiveImageVersion(String latestActiveImageVersion) {
            this.latestActiveImageVersion = latestActiveImageVersion;
            return this;
        }

        public final String getLatestFailedImageVersion() {
            return latestFailedImageVersion;
        }

        public final void setLatestFailedImageVersion(String latestFailedImageVersion) {
            this.latestFailedImageVersion = latestFailedImageVersion;
        }

        @Override
        public final Builder latestFailedImageVersion(String latestFailedImageVersion) {
            this.latestFailedImageVersion = latestFailedImageVersion;
            return this;
        }

        public final Instant getCreatedAt() {
            return createdAt;
        }

        public final void setCreatedAt(Instant createdAt) {
            this.createdAt = createdAt;
        }

        @Override
        public final Builder createdAt(Instant createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        public final String getBaseImageArn() {
            return baseImageArn;
        }

        public final void setBaseImageArn(String baseImageArn) {
            this.baseImageArn = baseImageArn;
        }

        @Override
        public final Builder baseImageArn(String baseImageArn) {
            this.baseImageArn = baseImageArn;
            return this;
        }

        public final String getBaseImageVersion() {
            return baseImageVersion;
        }

        public final void setBaseImageVersion(String baseImageVersion) {
            this.baseImageVersion = baseImageVersion;
        }

        @Override
        public final Builder baseImageVersion(String baseImageVersion) {
            this.baseImageVersion = baseImageVersion;
            return this;
        }

        public final String getBuildRoleArn() {
            return buildRoleArn;
        }

        public final void setBuildRoleArn(String buildRoleArn) {
            this.buildRoleArn = buildRoleArn;
        }

        @Override
        public final Builder buildRoleArn(String buildRoleArn) {
            this.buildRoleArn = buildRoleArn;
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

        /**
         * Returns a builder made from the stored value, not the value itself. The stored field
         * changes only through setCodeArtifact or codeArtifact(...), so edits to the returned
         * builder need to be passed back.
         */
        public final CodeArtifact.Builder getCodeArtifact() {
            return codeArtifact != null ? codeArtifact.toBuilder() : null;
        }

        /**
         * Builds immediately; a null builder clears the value.
         */
        public final void setCodeArtifact(CodeArtifact.BuilderImpl codeArtifact) {
            this.codeArtifact = codeArtifact != null ? codeArtifact.build() : null;
        }

        @Override
        public final Builder codeArtifact(CodeArtifact codeArtifact) {
            this.codeArtifact = codeArtifact;
            return this;
        }

        public final Logging.Builder getLogging() {
            return logging != null ? logging.toBuilder() : null;
        }

        public final void setLogging(Logging.BuilderImpl logging) {
            this.logging = logging != null ? logging.build() : null;
        }

        @Override
        public final Builder logging(Logging logging) {
            this.logging = logging;
            return this;
        }

        public final Collection<String> getEgressNetworkConnectors() {
            // Reports the placeholder as null, so bean-style readers see "unset" rather than an
            // empty list.
            if (egressNetworkConnectors instanceof SdkAutoConstructList) {
                return null;
            }
            return egressNetworkConnectors;
        }

        public final void setEgressNetworkConnectors(Collection<String> egressNetworkConnectors) {
            // Uses the same copier as the fluent setter, so both paths store the list the same
            // way.
            this.egressNetworkConnectors = CreateMicrovmImageResponseEgressNetworkConnectorsListCopier
                    .copy(egressNetworkConnectors);
        }

        @Override
        public final Builder egressNetworkConnectors(Collection<String> egressNetworkConnectors) {
            this.egressNetworkConnectors = CreateMicrovmImageResponseEgressNetworkConnectorsListCopier
                    .copy(egressNetworkConnectors);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder egressNetworkConnectors(String... egressNetworkConnectors) {
            // Arrays.asList wraps the varargs array, and the Collection overload then passes it
            // through the copier. A null array reference makes Arrays.asList throw
            // NullPointerException.
            egressNetworkConnectors(Arrays.asList(egressNetworkConnectors));
            return this;
        }

        /**
         * Converts the stored elements to builders. A placeholder result is reported as null, like
         * the other bean-style getters.
         */
        public final List<CpuConfiguration.Builder> getCpuConfigurations() {
            List<CpuConfiguration.Builder> result = CpuConfigurationListCopier
                    .copyToBuilder(this.cpuConfigurations);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Takes builders rather than models, matching the shape returned by
         * getCpuConfigurations().
         */
        public final void setCpuConfigurations(Collection<CpuConfiguration.BuilderImpl> cpuConfigurations) {
            this.cpuConfigurations = CpuConfigurationListCopier.copyFromBuilder(cpuConfigurations);
        }

        @Override
        public final Builder cpuConfigurations(Collection<CpuConfiguration> cpuConfigurations) {
            this.cpuConfigurations = CpuConfigurationListCopier.copy(cpuConfigurations);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder cpuConfigurations(CpuConfiguration... cpuConfigurations) {
            cpuConfigurations(Arrays.asList(cpuConfigurations));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder cpuConfigurations(Consumer<CpuConfiguration.Builder>... cpuConfigurations) {
            // Each consumer gets its own fresh CpuConfiguration builder. The built elements keep
            // the argument order, and the result replaces the whole list rather than appending.
            cpuConfigurations(Stream.of(cpuConfigurations).map(c -> CpuConfiguration.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        public final List<Resources.Builder> getResources() {
            List<Resources.Builder> result = ResourcesListCopier.copyToBuilder(this.resources);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setResources(Collection<Resources.BuilderImpl> resources) {
            this.resources = ResourcesListCopier.copyFromBuilder(resources);
        }

        @Override
        public final Builder resources(Collection<Resources> resources) {
            this.resources = ResourcesListCopier.copy(resources);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder resources(Resources... resources) {
            resources(Arrays.asList(resources));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder resources(Consumer<Resources.Builder>... resources) {
            // Same as the CpuConfiguration consumer overload: one fresh builder per consumer,
            // argument order kept, whole list replaced.
            resources(Stream.of(resources).map(c -> Resources.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        /**
         * Returns the stored strings, or null for the placeholder; never the Capability enum form.
         */
        public final Collection<String> getAdditionalOsCapabilities() {
            if (additionalOsCapabilities instanceof SdkAutoConstructList) {
                return null;
            }
            return additionalOsCapabilities;
        }

        public final void setAdditionalOsCapabilities(Collection<String> additionalOsCapabilities) {
            this.additionalOsCapabilities = CapabilityListCopier.copy(additionalOsCapabilities);
        }

        @Override
        public final Builder additionalOsCapabilitiesWithStrings(Collection<String> additionalOsCapabilities) {
            this.additionalOsCapabilities = CapabilityListCopier.copy(additionalOsCapabilities);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder additionalOsCapabilitiesWithStrings(String... additionalOsCapabilities) {
            additionalOsCapabilitiesWithStrings(Arrays.asList(additionalOsCapabilities));
            return this;
        }

        @Override
        public final Builder additionalOsCapabilities(Collection<Capability> additionalOsCapabilities) {
            // Converts each enum to its string form before storing. The stored list is strings
            // whichever overload was used, matching what the copy constructor and marshalling
            // expect.
            this.additionalOsCapabilities = CapabilityListCopier.copyEnumToString(additionalOsCapabilities);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder additionalOsCapabilities(Capability... additionalOsCapabilities) {
            additionalOsCapabilities(Arrays.asList(additionalOsCapabilities));
            return this;
        }

        public final Hooks.Builder getHooks() {
            return hooks != null ? hooks.toBuilder() : null;
        }

        public final void setHooks(Hooks.BuilderImpl hooks) {
            this.hooks = hooks != null ? hooks.build() : null;
        }

        @Override
        public final Builder hooks(Hooks hooks) {
            this.hooks = hooks;
            return this;
        }

        public final Map<String, String> getEnvironmentVariables() {
            if (environmentVariables instanceof SdkAutoConstructMap) {
                return null;
            }
            return environmentVariables;
        }

        /**
         * Uses the same copier as the fluent setter. toString redacts this member whenever the
         * stored map is non-null.
         */
        public final void setEnvironmentVariables(Map<String, String> environmentVariables) {
            this.environmentVariables = EnvironmentVariableMapCopier.copy(environmentVariables);
        }

        @Override
        public final Builder environmentVariables(Map<String, String> environmentVariables) {
            this.environmentVariables = EnvironmentVariableMapCopier.copy(environmentVariables);
            return this;
        }

        public final Map<String, String> getTags() {
            if (tags instanceof SdkAutoConstructMap) {
                return null;
            }
            return tags;
        }

        public final void setTags(Map<String, String> tags) {
            this.tags = TagsCopier.copy(tags);
        }

        @Override
        public final Builder tags(Map<String, String> tags) {
            this.tags = TagsCopier.copy(tags);
            return this;
        }

        public final Instant getUpdatedAt() {
            return updatedAt;
        }

        public final void setUpdatedAt(Instant updatedAt) {
            this.updatedAt = updatedAt;
        }

        @Override
        public final Builder updatedAt(Instant updatedAt) {
            this.updatedAt = updatedAt;
            return this;
        }

        public final String getImageVersion() {
            return imageVersion;
        }

        public final void setImageVersion(String imageVersion) {
            this.imageVersion = imageVersion;
        }

        @Override
        public final Builder imageVersion(String imageVersion) {
            this.imageVersion = imageVersion;
            return this;
        }

        /**
         * Each call returns a new instance holding the builder's current references. Every setter
         * in this builder assigns a new reference rather than modifying the one it holds. Later
         * builder calls therefore do not change an instance already built, so one builder can
         * produce several instances.
         */
        @Override
        public CreateMicrovmImageResponse build() {
            return new CreateMicrovmImageResponse(this);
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
