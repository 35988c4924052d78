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

public final class UpdateMicrovmImageResponse extends LambdaMicrovmsResponse implements
        ToCopyableBuilder<UpdateMicrovmImageResponse.Builder, UpdateMicrovmImageResponse> {
    private static final SdkField<String> IMAGE_ARN_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("imageArn")
            .getter(getter(UpdateMicrovmImageResponse::imageArn))
            .setter(setter(Builder::imageArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("imageArn").build()).build();

    private static final SdkField<String> NAME_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("name")
            .getter(getter(UpdateMicrovmImageResponse::name))
            .setter(setter(Builder::name))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("name").build()).build();

    private static final SdkField<String> STATE_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("state")
            .getter(getter(UpdateMicrovmImageResponse::stateAsString))
            .setter(setter(Builder::state))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("state").build()).build();

    private static final SdkField<String> LATEST_ACTIVE_IMAGE_VERSION_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("latestActiveImageVersion")
            .getter(getter(UpdateMicrovmImageResponse::latestActiveImageVersion))
            .setter(setter(Builder::latestActiveImageVersion))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("latestActiveImageVersion").build()).build();

    private static final SdkField<String> LATEST_FAILED_IMAGE_VERSION_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("latestFailedImageVersion")
            .getter(getter(UpdateMicrovmImageResponse::latestFailedImageVersion))
            .setter(setter(Builder::latestFailedImageVersion))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("latestFailedImageVersion").build()).build();

    private static final SdkField<Instant> CREATED_AT_FIELD = SdkField
            .<Instant> builder(MarshallingType.INSTANT).memberName("createdAt")
            .getter(getter(UpdateMicrovmImageResponse::createdAt))
            .setter(setter(Builder::createdAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("createdAt").build()).build();

    private static final SdkField<String> BASE_IMAGE_ARN_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("baseImageArn")
            .getter(getter(UpdateMicrovmImageResponse::baseImageArn))
            .setter(setter(Builder::baseImageArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("baseImageArn").build()).build();

    private static final SdkField<String> BASE_IMAGE_VERSION_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("baseImageVersion")
            .getter(getter(UpdateMicrovmImageResponse::baseImageVersion))
            .setter(setter(Builder::baseImageVersion))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("baseImageVersion").build()).build();

    private static final SdkField<String> BUILD_ROLE_ARN_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("buildRoleArn")
            .getter(getter(UpdateMicrovmImageResponse::buildRoleArn))
            .setter(setter(Builder::buildRoleArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("buildRoleArn").build()).build();

    private static final SdkField<String> DESCRIPTION_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("description")
            .getter(getter(UpdateMicrovmImageResponse::description))
            .setter(setter(Builder::description))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("description").build()).build();

    private static final SdkField<CodeArtifact> CODE_ARTIFACT_FIELD = SdkField
            .<CodeArtifact> builder(MarshallingType.SDK_POJO).memberName("codeArtifact")
            .getter(getter(UpdateMicrovmImageResponse::codeArtifact))
            .setter(setter(Builder::codeArtifact))
            .constructor(CodeArtifact::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("codeArtifact").build()).build();

    private static final SdkField<Logging> LOGGING_FIELD = SdkField
            .<Logging> builder(MarshallingType.SDK_POJO).memberName("logging")
            .getter(getter(UpdateMicrovmImageResponse::logging))
            .setter(setter(Builder::logging))
            .constructor(Logging::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("logging").build()).build();

    private static final SdkField<List<String>> EGRESS_NETWORK_CONNECTORS_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST).memberName("egressNetworkConnectors")
            .getter(getter(UpdateMicrovmImageResponse::egressNetworkConnectors))
            .setter(setter(Builder::egressNetworkConnectors))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("egressNetworkConnectors").build(), ListTrait
                    .builder()
                    .memberLocationName(null)
                    .memberFieldInfo(
                            SdkField.<String> builder(MarshallingType.STRING)
                                    .traits(LocationTrait.builder()
                                            .location(MarshallLocation.PAYLOAD)
                                            .locationName("member").build()).build()).build())
            .build();

    /**
     * Each list element is a nested structure, so the element field carries a constructor that the
     * unmarshaller uses to build every entry.
     */
    private static final SdkField<List<CpuConfiguration>> CPU_CONFIGURATIONS_FIELD = SdkField
            .<List<CpuConfiguration>> builder(MarshallingType.LIST).memberName("cpuConfigurations")
            .getter(getter(UpdateMicrovmImageResponse::cpuConfigurations))
            .setter(setter(Builder::cpuConfigurations))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("cpuConfigurations").build(), ListTrait
                    .builder()
                    .memberLocationName(null)
                    .memberFieldInfo(
                            SdkField.<CpuConfiguration> builder(MarshallingType.SDK_POJO)
                                    .constructor(CpuConfiguration::builder).traits(LocationTrait
                                            .builder().location(MarshallLocation.PAYLOAD)
                                            .locationName("member").build()).build()).build())
            .build();

    private static final SdkField<List<Resources>> RESOURCES_FIELD = SdkField
            .<List<Resources>> builder(MarshallingType.LIST).memberName("resources")
            .getter(getter(UpdateMicrovmImageResponse::resources))
            .setter(setter(Builder::resources))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("resources").build(), ListTrait
                    .builder()
                    .memberLocationName(null)
                    .memberFieldInfo(
                            SdkField.<Resources> builder(MarshallingType.SDK_POJO)
                                    .constructor(Resources::builder).traits(LocationTrait.builder()
                                            .location(MarshallLocation.PAYLOAD)
                                            .locationName("member").build()).build()).build())
            .build();

    /**
     * This member is marshalled as raw strings through the AsStrings accessors. Values unknown to
     * this SDK still round-trip intact.
     */
    private static final SdkField<List<String>> ADDITIONAL_OS_CAPABILITIES_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("additionalOsCapabilities")
            .getter(getter(UpdateMicrovmImageResponse::additionalOsCapabilitiesAsStrings))
            .setter(setter(Builder::additionalOsCapabilitiesWithStrings))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("additionalOsCapabilities").build(), ListTrait
                    .builder()
                    .memberLocationName(null)
                    .memberFieldInfo(
                            SdkField.<String> builder(MarshallingType.STRING)
                                    .traits(LocationTrait.builder()
                                            .location(MarshallLocation.PAYLOAD)
                                            .locationName("member").build()).build()).build())
            .build();

    private static final SdkField<Hooks> HOOKS_FIELD = SdkField
            .<Hooks> builder(MarshallingType.SDK_POJO).memberName("hooks")
            .getter(getter(UpdateMicrovmImageResponse::hooks))
            .setter(setter(Builder::hooks))
            .constructor(Hooks::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("hooks").build()).build();

    /**
     * The map is keyed and valued by strings. Only the value needs field info, because keys are
     * plain strings.
     */
    private static final SdkField<Map<String, String>> ENVIRONMENT_VARIABLES_FIELD = SdkField
            .<Map<String, String>> builder(MarshallingType.MAP)
            .memberName("environmentVariables")
            .getter(getter(UpdateMicrovmImageResponse::environmentVariables))
            .setter(setter(Builder::environmentVariables))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("environmentVariables").build(), MapTrait
                    .builder()
                    .keyLocationName("key")
                    .valueLocationName("value")
                    .valueFieldInfo(
                            SdkField.<String> builder(MarshallingType.STRING)
                                    .traits(LocationTrait.builder()
                                            .location(MarshallLocation.PAYLOAD)
                                            .locationName("value").build()).build()).build())
            .build();

    private static final SdkField<Instant> UPDATED_AT_FIELD = SdkField
            .<Instant> builder(MarshallingType.INSTANT).memberName("updatedAt")
            .getter(getter(UpdateMicrovmImageResponse::updatedAt))
            .setter(setter(Builder::updatedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("updatedAt").build()).build();

    private static final SdkField<String> IMAGE_VERSION_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("imageVersion")
            .getter(getter(UpdateMicrovmImageResponse::imageVersion))
            .setter(setter(Builder::imageVersion))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("imageVersion").build()).build();

    /**
     * The order of this list is the order the marshaller walks the members. Each entry must also
     * appear in SDK_NAME_TO_FIELD and in getValueForField under the same member name.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections
            .unmodifiableList(Arrays.asList(IMAGE_ARN_FIELD, NAME_FIELD, STATE_FIELD,
                    LATEST_ACTIVE_IMAGE_VERSION_FIELD, LATEST_FAILED_IMAGE_VERSION_FIELD,
                    CREATED_AT_FIELD, BASE_IMAGE_ARN_FIELD, BASE_IMAGE_VERSION_FIELD,
                    BUILD_ROLE_ARN_FIELD, DESCRIPTION_FIELD, CODE_ARTIFACT_FIELD, LOGGING_FIELD,
                    EGRESS_NETWORK_CONNECTORS_FIELD, CPU_CONFIGURATIONS_FIELD, RESOURCES_FIELD,
                    ADDITIONAL_OS_CAPABILITIES_FIELD, HOOKS_FIELD, ENVIRONMENT_VARIABLES_FIELD,
                    UPDATED_AT_FIELD, IMAGE_VERSION_FIELD));

    /**
     * This must stay below every *_FIELD constant. memberNameToFieldInitializer reads those
     * constants while the class is initializing, and any constant declared later would still be
     * null at that point.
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

    private final Instant updatedAt;

    private final String imageVersion;

    /**
     * Fields are taken from the builder by reference. The builder's list and map setters already
     * pass values through the copiers, so later builder changes replace the builder's own
     * references rather than altering these.
     */
    private UpdateMicrovmImageResponse(BuilderImpl builder) {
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
        this.updatedAt = builder.updatedAt;
        this.imageVersion = builder.imageVersion;
    }

    /**
     * <p>
     * The full Amazon Resource Name (ARN) of the updated microVM image.
     * </p>
     * 
     * @return The full Amazon Resource Name (ARN) of the updated microVM image.
     */
    public final String imageArn() {
        return imageArn;
    }

    /**
     * <p>
     * The name of the microVM image.
     * </p>
     * 
     * @return The name of the microVM image.
     */
    public final String name() {
        return name;
    }

    /**
     * <p>
     * The current state of the microVM image.
     * </p>
     * <ul>
     * <li>
     * <p>
     * {@code Creating} – The microVM image is being initialized.
     * </p>
     * </li>
     * <li>
     * <p>
     * {@code Active} – The microVM image is ready to use.
     * </p>
     * </li>
     * <li>
     * <p>
     * {@code Failed} – The microVM image is in a failed state.
     * </p>
     * </li>
     * <li>
     * <p>
     * {@code Retired} – The microVM image has been retired.
     * </p>
     * </li>
     * </ul>
     * <p>
     * The service returns {@link software.amazon.awssdk.services.lambdamicrovms.model.MicrovmImageState} if the state
     * received from the service is known to the SDK, otherwise {@code UNKNOWN_TO_SDK_VERSION} is returned. To capture
     * the raw state use {@link #stateAsString}.
     * </p>
     * 
     * @return The current state of the microVM image.</p>
     *         <ul>
     *         <li>
     *         <p>
     *         {@code Creating} – The microVM image is being initialized.
     *         </p>
     *         </li>
     *         <li>
     *         <p>
     *         {@code Active} – The microVM image is ready to use.
     *         </p>
     *         </li>
     *         <li>
     *         <p>
     *         {@code Failed} – The microVM image is in a failed state.
     *         </p>
     *         </li>
     *         <li>
     *         <p>
     *         {@code Retired} – The microVM image has been retired.
     *         </p>
     *         </li>
     * @see MicrovmImageState
     */
    public final MicrovmImageState state() {
        // The stored value stays a String. A state this SDK does not know becomes
        // UNKNOWN_TO_SDK_VERSION here, while stateAsString keeps the original text.
        return MicrovmImageState.fromValue(state);
    }

    /**
     * <p>
     * The current state of the microVM image.
     * </p>
     * <ul>
     * <li>
     * <p>
     * {@code Creating} – The microVM image is being initialized.
     * </p>
     * </li>
     * <li>
     * <p>
     * {@code Active} – The microVM image is ready to use.
     * </p>
     * </li>
     * <li>
     * <p>
     * {@code Failed} – The microVM image is in a failed state.
     * </p>
     * </li>
     * <li>
     * <p>
     * {@code Retired} – The microVM image has been retired.
     * </p>
     * </li>
     * </ul>
     * <p>
     * The service returns {@link software.amazon.awssdk.services.lambdamicrovms.model.MicrovmImageState} if the state
     * received from the service is known to the SDK, otherwise {@code UNKNOWN_TO_SDK_VERSION} is returned. To capture
     * the raw state use {@link #stateAsString}.
     * </p>
     * 
     * @return The current state of the microVM image.</p>
     *         <ul>
     *         <li>
     *         <p>
     *         {@code Creating} – The microVM image is being initialized.
     *         </p>
     *         </li>
     *         <li>
     *         <p>
     *         {@code Active} – The microVM image is ready to use.
     *         </p>
     *         </li>
     *         <li>
     *         <p>
     *         {@code Failed} – The microVM image is in a failed state.
     *         </p>
     *         </li>
     *         <li>
     *         <p>
     *         {@code Retired} – The microVM image has been retired.
     *         </p>
     *         </li>
     * @see MicrovmImageState
     */
    public final String stateAsString() {
        return state;
    }

    /**
     * <p>
     * The version identifier of the image that is currently active.
     * </p>
     * 
     * @return The version identifier of the image that is currently active.
     */
    public final String latestActiveImageVersion() {
        return latestActiveImageVersion;
    }

    /**
     * <p>
     * The version identifier of the image that most recently failed to build.
     * </p>
     * 
     * @return The version identifier of the image that most recently failed to build.
     */
    public final String latestFailedImageVersion() {
        return latestFailedImageVersion;
    }

    /**
     * <p>
     * The date and time the microVM image was created.
     * </p>
     * 
     * @return The date and time the microVM image was created.
     */
    public final Instant createdAt() {
        return createdAt;
    }

    /**
     * <p>
     * The Amazon Resource Name (ARN) of the base Docker image used to build the microVM image.
     * </p>
     * 
     * @return The Amazon Resource Name (ARN) of the base Docker image used to build the microVM image.
     */
    public final String baseImageArn() {
        return baseImageArn;
    }

    /**
     * <p>
     * The version identifier of the base Docker image used to build the microVM image.
     * </p>
     * 
     * @return The version identifier of the base Docker image used to build the microVM image.
     */
    public final String baseImageVersion() {
        return baseImageVersion;
    }

    /**
     * <p>
     * The full Amazon Resource Name (ARN) of the IAM role used during the microVM image build process.
     * </p>
     * 
     * @return The full Amazon Resource Name (ARN) of the IAM role used during the microVM image build process.
     */
    public final String buildRoleArn() {
        return buildRoleArn;
    }

    /**
     * <p>
     * The user-supplied description specified during microVM image creation.
     * </p>
     * 
     * @return The user-supplied description specified during microVM image creation.
     */
    public final String description() {
        return description;
    }

    /**
     * <p>
     * The artifact used to customize the base Docker image.
     * </p>
     * 
     * @return The artifact used to customize the base Docker image.
     */
    public final CodeArtifact codeArtifact() {
        return codeArtifact;
    }

    /**
     * <p>
     * The logging configuration for the microVM image.
     * </p>
     * 
     * @return The logging configuration for the microVM image.
     */
    public final Logging logging() {
        return logging;
    }

    /**
     * For responses, this returns true if the service returned a value for the EgressNetworkConnectors property.
     * This DOES NOT check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property).
     * This is useful because the SDK will never return a null collection or map, but you may need to differentiate between the service
     * returning nothing (or null) and the service returning an empty collection or map. For requests, this returns true
     * if a value for the property was specified in the request builder, and false if a value was not specified.
     */
    public final boolean hasEgressNetworkConnectors() {
        // An unset list holds the SdkAutoConstructList sentinel, not null. This check therefore
        // tells "the service sent nothing" apart from "the service sent an empty list".
        return egressNetworkConnectors != null && !(egressNetworkConnectors instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The list of network connector definitions in effect for the microVM at launch time.
     * </p>
     * 
     * @return The list of network connector definitions in effect for the microVM at launch time.
     */
    public final List<String> egressNetworkConnectors() {
        return egressNetworkConnectors;
    }

    /**
     * For responses, this returns true if the service returned a value for the CpuConfigurations property. This DOES
     * NOT check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property).
     * This is useful because the SDK will never return a null collection or map, but you may need to differentiate
     * between the service returning nothing (or null) and the service returning an empty collection or map. For
     * requests, this returns true if a value for the property was specified in the request builder, and false if a value
     * was not specified.
     */
    public final boolean hasCpuConfigurations() {
        // This uses the same sentinel test as hasEgressNetworkConnectors. An explicitly empty list
        // reports true, while the auto-constructed default reports false.
        return cpuConfigurations != null && !(cpuConfigurations instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * A list of CPU configurations specifying the CPU architecture and instance type the microVM uses.
     * </p>
     * 
     * @return A list of CPU configurations specifying the CPU architecture and instance type the microVM uses.
     */
    public final List<CpuConfiguration> cpuConfigurations() {
        return cpuConfigurations;
    }

    /**
     * For responses, this returns true if the service returned a value for the Resources property. This DOES NOT check
     * that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is
     * useful because the SDK will never return a null collection or map, but you may need to differentiate between the
     * service returning nothing (or null) and the service returning an empty collection or map. For requests, this
     * returns true if a value for the property was specified in the request builder, and false if a value was not
     * specified.
     */
    public final boolean hasResources() {
        // An empty Resources list the service actually returned counts as present. Only the
        // auto-construct sentinel or null counts as absent.
        return resources != null && !(resources instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * Additional resource entitlements available to the microVM.
     * </p>
     * 
     * @return Additional resource entitlements available to the microVM.
     */
    public final List<Resources> resources() {
        return resources;
    }

    /**
     * <p>
     * Additional resource entitlements available to the microVM.
     * </p>
     * 
     * @return Additional resource entitlements available to the microVM.
     */
    public final List<Capability> additionalOsCapabilities() {
        // Each call converts the stored strings to Capability values again. Use
        // additionalOsCapabilitiesAsStrings for the exact values sent.
        return CapabilityListCopier.copyStringToEnum(additionalOsCapabilities);
    }

    /**
     * For responses, this returns true if the service returned a value for the AdditionalOsCapabilities property. This
     * DOES NOT check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the
     * property). This is useful because the SDK will never return a null collection or map, but you may need to
     * differentiate between the service returning nothing (or null) and the service returning an empty collection or
     * map. For requests, this returns true if a value for the property was specified in the request builder, and false
     * if a value was not specified.
     */
    public final boolean hasAdditionalOsCapabilities() {
        // This tests the raw string list, so the result is the same whichever enum or string
        // setter filled it.
        return additionalOsCapabilities != null && !(additionalOsCapabilities instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * Additional resource entitlements available to the microVM.
     * </p>
     * <p>
     * This method returns an unmodifiable list of the raw String values.
     * </p>
     * 
     * @return Returns a {@link java.util.List}<{@link String}>.
     * @see #additionalOsCapabilities()
     */
    public final List<String> additionalOsCapabilitiesAsStrings() {
        return additionalOsCapabilities;
    }

    /**
     * <p>
     * The lifecycle hooks configuration for the microVM.
     * </p>
     * 
     * @return The lifecycle hooks configuration for the microVM.
     */
    public final Hooks hooks() {
        return hooks;
    }

    /**
     * For responses, this returns true if the service returned a value for the EnvironmentVariables property. This DOES
     * NOT check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property).
     * This is useful because the SDK will never return a null collection or map, but you may need to differentiate
     * between the service returning nothing (or null) and the service returning an empty collection or map. For
     * requests, this returns true if a value for the property was specified in the request builder, and false if a value
     * was not specified.
     */
    public final boolean hasEnvironmentVariables() {
        // Maps use SdkAutoConstructMap as their sentinel, so the "unset" test differs from the
        // list properties.
        return environmentVariables != null && !(environmentVariables instanceof SdkAutoConstructMap);
    }

    /**
     * <p>
     * A map of environment variables used during the microVM image build process.
     * </p>
     * 
     * @return A map of environment variables used during the microVM image build process.
     */
    public final Map<String, String> environmentVariables() {
        return environmentVariables;
    }

    /**
     * <p>
     * The date and time the microVM image was last updated.
     * </p>
     * 
     * @return The date and time the microVM image was last updated.
     */
    public final Instant updatedAt() {
        return updatedAt;
    }

    /**
     * <p>
     * The version identifier of the microVM image that was updated.
     * </p>
     * 
     * @return The version identifier of the microVM image that was updated.
     */
    public final String imageVersion() {
        return imageVersion;
    }

    @Override
    public Builder toBuilder() {
        // The returned builder starts from this response's values. Changing it never alters this
        // immutable instance.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * This exposes the concrete builder type so serializers can fill it through its get/set bean
     * methods.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;
        // The superclass hash is folded in first, so response metadata from the base class takes
        // part in the result.
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(imageArn());
        hashCode = 31 * hashCode + Objects.hashCode(name());
        // The raw state string is hashed instead of the enum. Two unrecognised states therefore
        // hash differently, even though both would map to UNKNOWN_TO_SDK_VERSION through state().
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
        // An absent list hashes as null rather than as the empty sentinel. This keeps hashCode
        // consistent with equals, which also compares the has* flags.
        hashCode = 31 * hashCode
                + Objects.hashCode(hasEgressNetworkConnectors() ? egressNetworkConnectors() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasCpuConfigurations() ? cpuConfigurations() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasResources() ? resources() : null);
        hashCode = 31
                * hashCode
                + Objects.hashCode(hasAdditionalOsCapabilities() ? additionalOsCapabilitiesAsStrings() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hooks());
        hashCode = 31 * hashCode + Objects.hashCode(hasEnvironmentVariables() ? environmentVariables() : null);
        hashCode = 31 * hashCode + Objects.hashCode(updatedAt());
        hashCode = 31 * hashCode + Objects.hashCode(imageVersion());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the base-class equality and the member-by-member comparison must hold. Two
        // responses with identical members but different base state are not equal.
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
        if (!(obj instanceof UpdateMicrovmImageResponse)) {
            return false;
        }
        UpdateMicrovmImageResponse other = (UpdateMicrovmImageResponse) obj;
        return Objects.equals(imageArn(), other.imageArn()) && Objects.equals(name(), other.name())
                && Objects.equals(stateAsString(), other.stateAsString())
                && Objects.equals(latestActiveImageVersion(), other.latestActiveImageVersion())
                && Objects.equals(latestFailedImageVersion(), other.latestFailedImageVersion())
                && Objects.equals(createdAt(), other.createdAt())
                && Objects.equals(baseImageArn(), other.baseImageArn())
                && Objects.equals(baseImageVersion(), other.baseImageVersion())
                && Objects.equals(buildRoleArn(), other.buildRoleArn())
                && Objects.equals(description(), other.description())
                && Objects.equals(codeArtifact(), other.codeArtifact())
                && Objects.equals(logging(), other.logging())
                && hasEgressNetworkConnectors() == other.hasEgressNetworkConnectors()
                && Objects.equals(egressNetworkConnectors(), other.egressNetworkConnectors())
                && hasCpuConfigurations() == other.hasCpuConfigurations()
                && Objects.equals(cpuConfigurations(), other.cpuConfigurations())
                && hasResources() == other.hasResources()
                && Objects.equals(resources(), other.resources())
                && hasAdditionalOsCapabilities() == other.hasAdditionalOsCapabilities()
                && Objects.equals(additionalOsCapabilitiesAsStrings(), other.additionalOsCapabilitiesAsStrings())
                && Objects.equals(hooks(), other.hooks())
                && hasEnvironmentVariables() == other.hasEnvironmentVariables()
                && Objects.equals(environmentVariables(), other.environmentVariables())
                && Objects.equals(updatedAt(), other.updatedAt())
                && Objects.equals(imageVersion(), other.imageVersion());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging. Sensitive data will be
     * redacted from this string using a placeholder value.
     */
    @Override
    public final String toString() {
        return ToString.builder("UpdateMicrovmImageResponse").add("ImageArn", imageArn())
                .add("Name", name()).add("State", stateAsString())
                .add("LatestActiveImageVersion", latestActiveImageVersion())
                .add("LatestFailedImageVersion", latestFailedImageVersion())
                .add("CreatedAt", createdAt()).add("BaseImageArn", baseImageArn())
                .add("BaseImageVersion", baseImageVersion())
                .add("BuildRoleArn", buildRoleArn()).add("Description", description())
                .add("CodeArtifact", codeArtifact()).add("Logging", logging())
                .add("EgressNetworkConnectors",
                        hasEgressNetworkConnectors() ? egressNetworkConnectors() : null)
                .add("CpuConfigurations", hasCpuConfigurations() ? cpuConfigurations() : null)
                .add("Resources", hasResources() ? resources() : null)
                .add("AdditionalOsCapabilities", hasAdditionalOsCapabilities() ? additionalOsCapabilitiesAsStrings() : null)
                .add("Hooks", hooks())
                .add("EnvironmentVariables", environmentVariables() == null ? null : "*** Sensitive Data Redacted ***")
                .add("UpdatedAt", updatedAt()).add("ImageVersion", imageVersion()).build();
    }

    /**
     * This is a lookup by wire member name. An unknown name yields Optional.empty(), and a set
     * member whose type does not match clazz makes clazz.cast throw ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "imageArn":
            return Optional.ofNullable(clazz.cast(imageArn()));
        case "name":
            return Optional.ofNullable(clazz.cast(name()));
        case "state":
            // This returns the raw string, not MicrovmImageState. Callers must pass String.class
            // here.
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
            // This returns the stored string list, not the Capability enum list, to match the
            // field's registered getter.
            return Optional.ofNullable(clazz.cast(additionalOsCapabilitiesAsStrings()));
        case "hooks":
            return Optional.ofNullable(clazz.cast(hooks()));
        case "environmentVariables":
            // Unlike toString, this hands back the unredacted environment variable map.
            return Optional.ofNullable(clazz.cast(environmentVariables()));
        case "updatedAt":
            return Optional.ofNullable(clazz.cast(updatedAt()));
        case "imageVersion":
            return Optional.ofNullable(clazz.cast(imageVersion()));
        default:
            // A missing or misspelled member name is not an error here; it yields
            // Optional.empty().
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
     * Every member name here must match a memberName in the corresponding SdkField, or lookups by
     * name miss that field.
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
        map.put("updatedAt", UPDATED_AT_FIELD);
        map.put("imageVersion", IMAGE_VERSION_FIELD);
        // The map is wrapped as unmodifiable because it is shared by every instance and by every
        // builder.
        return Collections.unmodifiableMap(map);
    }

    /**
     * This adapts a typed accessor to the untyped Object form SdkField expects. The cast fails if
     * the marshaller ever hands it another type.
     */
    private static <T> Function<Object, T> getter(Function<UpdateMicrovmImageResponse, T> g) {
        return obj -> g.apply((UpdateMicrovmImageResponse) obj);
    }

    /**
     * The setter adapter casts the target to Builder, because unmarshalling fills a builder rather
     * than the immutable response.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends LambdaMicrovmsResponse.Builder, SdkPojo,
            CopyableBuilder<Builder, UpdateMicrovmImageResponse> {
        /**
         * <p>
         * The full Amazon Resource Name (ARN) of the updated microVM image.
         * </p>
         * 
         * @param imageArn The full Amazon Resource Name (ARN) of the updated microVM image.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder imageArn(String imageArn);

        /**
         * <p>
         * The name of the microVM image.
         * </p>
         * 
         * @param name The name of the microVM image.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder name(String name);

        /**
         * <p>
         * The current state of the microVM image.
         * </p>
         * <ul>
         * <li>
         * <p>
         * {@code Creating} – The microVM image is being initialized.
         * </p>
         * </li>
         * <li>
         * <p>
         * {@code Active} – The microVM image is ready to use.
         * </p>
         * </li>
         * <li>
         * <p>
         * {@code Failed} – The microVM image is in a failed state.
         * </p>
         * </li>
         * <li>
         * <p>
         * {@code Retired} – The microVM image has been retired.
         * </p>
         * </li>
         * </ul>
         * 
         * @param state The current state of the microVM image.</p>
         *            <ul>
         *            <li>
         *            <p>
         *            {@code Creating} – The microVM image is being initialized.
         *            </p>
         *            </li>
         *            <li>
         *            <p>
         *            {@code Active} – The microVM image is ready to use.
         *            </p>
         *            </li>
         *            <li>
         *            <p>
         *            {@code Failed} – The microVM image is in a failed state.
         *            </p>
         *            </li>
         *            <li>
         *            <p>
         *            {@code Retired} – The microVM image has been retired.
         *            </p>
         *            </li>
         * @see MicrovmImageState
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see MicrovmImageState
         */
        Builder state(String state);

        /**
         * <p>
         * The current state of the microVM image.
         * </p>
         * <ul>
         * <li>
         * <p>
         * {@code Creating} – The microVM image is being initialized.
         * </p>
         * </li>
         * <li>
         * <p>
         * {@code Active} – The microVM image is ready to use.
         * </p>
         * </li>
         * <li>
         * <p>
         * {@code Failed} – The microVM image is in a failed state.
         * </p>
         * </li>
         * <li>
         * <p>
         * {@code Retired} – The microVM image has been retired.
         * </p>
         * </li>
         * </ul>
         * 
         * @param state The current state of the microVM image.</p>
         *            <ul>
         *            <li>
         *            <p>
         *            {@code Creating} – The microVM image is being initialized.
         *            </p>
         *            </li>
         *            <li>
         *            <p>
         *            {@code Active} – The microVM image is ready to use.
         *            </p>
         *            </li>
         *            <li>
         *            <p>
         *            {@code Failed} – The microVM image is in a failed state.
         *            </p>
         *            </li>
         *            <li>
         *            <p>
         *            {@code Retired} – The microVM image has been retired.
         *            </p>
         *            </li>
         * @see MicrovmImageState
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see MicrovmImageState
         */
        Builder state(MicrovmImageState state);

        /**
         * <p>
         * The version identifier of the image that is currently active.
         * </p>
         * 
         * @param latestActiveImageVersion The version identifier of the image that is currently active.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder latestActiveImageVersion(String latestActiveImageVersion);

        /**
         * <p>
         * The version identifier of the image that most recently failed to build.
         * </p>
         * 
         * @param latestFailedImageVersion The version identifier of the image that most recently failed to build.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder latestFailedImageVersion(String latestFailedImageVersion);

        /**
         * <p>
         * The date and time the microVM image was created.
         * </p>
         * 
         * @param createdAt The date and time the microVM image was created.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder createdAt(Instant createdAt);

        /**
         * <p>
         * The Amazon Resource Name (ARN) of the base Docker image used to build the microVM image.
         * </p>
         * 
         * @param baseImageArn The Amazon Resource Name (ARN) of the base Docker image used to build the microVM image.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder baseImageArn(String baseImageArn);

        /**
         * <p>
         * The version identifier of the base Docker image used to build the microVM image.
         * </p>
         * 
         * @param baseImageVersion The version identifier of the base Docker image used to build the microVM image.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder baseImageVersion(String baseImageVersion);

        /**
         * <p>
         * The full Amazon Resource Name (ARN) of the IAM role used during the microVM image build process.
         * </p>
         * 
         * @param buildRoleArn The full Amazon Resource Name (ARN) of the IAM role used during the microVM image build
         *            process.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder buildRoleArn(String buildRoleArn);

        /**
         * <p>
         * The user-supplied description specified during microVM image creation.
         * </p>
         * 
         * @param description The user-supplied description specified during microVM image creation.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder description(String description);

        /**
         * <p>
         * The artifact used to customize the base Docker image.
         * </p>
         * 
         * @param codeArtifact The artifact used to customize the base Docker image.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder codeArtifact(CodeArtifact codeArtifact);

        /**
         * <p>
         * The artifact used to customize the base Docker image.
         * </p>
         * This is a convenience method that creates an instance of the {@link CodeArtifact.Builder} avoiding the need to
         * create one manually via {@link CodeArtifact#builder()}.
         *
         * When the {@link Consumer} completes, {@link CodeArtifact.Builder#build()} is called immediately and its
         * result is passed to {@link #codeArtifact(CodeArtifact)}.
         * 
         * @param codeArtifact a consumer that will call methods on {@link CodeArtifact.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #codeArtifact(CodeArtifact)
         */
        default Builder codeArtifact(Consumer<CodeArtifact.Builder> codeArtifact) {
            // The nested object is built immediately, so changes made to the builder after this
            // call are not seen.
            return codeArtifact(CodeArtifact.builder().applyMutation(codeArtifact).build());
        }

        /**
         * <p>
         * The logging configuration for the microVM image.
         * </p>
         * 
         * @param logging The logging configuration for the microVM image.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder logging(Logging logging);

        /**
         * <p>
         * The logging configuration for the microVM image.
         * </p>
         * This is a convenience method that creates an instance of the {@link Logging.Builder} avoiding the need to
         * create one manually via {@link Logging#builder()}.
         *
         * When the {@link Consumer} completes, {@link Logging.Builder#build()} is called immediately and its result is
         * passed to {@link #logging(Logging)}.
         * 
         * @param logging a consumer that will call methods on {@link Logging.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #logging(Logging)
         */
        default Builder logging(Consumer<Logging.Builder> logging) {
            return logging(Logging.builder().applyMutation(logging).build());
        }

        /**
         * <p>
         * The list of network connector definitions in effect for the microVM at launch time.
         * </p>
         * 
         * @param egressNetworkConnectors The list of network connector definitions in effect for the microVM at launch
         *            time.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder egressNetworkConnectors(Collection<String> egressNetworkConnectors);

        /**
         * <p>
         * The list of network connector definitions in effect for the microVM at launch time.
         * </p>
         * 
         * @param egressNetworkConnectors The list of network connector definitions in effect for the microVM at launch
         *            time.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder egressNetworkConnectors(String... egressNetworkConnectors);

        /**
         * <p>
         * A list of CPU configurations specifying the CPU architecture and instance type the microVM uses.
         * </p>
         * 
         * @param cpuConfigurations A list of CPU configurations specifying the CPU architecture and instance type the
         *            microVM uses.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder cpuConfigurations(Collection<CpuConfiguration> cpuConfigurations);

        /**
         * <p>
         * A list of CPU configurations specifying the CPU architecture and instance type the microVM uses.
         * </p>
         * 
         * @param cpuConfigurations A list of CPU configurations specifying the CPU architecture and instance type the
         *            microVM uses.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder cpuConfigurations(CpuConfiguration... cpuConfigurations);

        /**
         * <p>
         * A list of CPU configurations specifying the CPU architecture and instance type the microVM uses.
         * </p>
         * This is a convenience method that creates an instance of the {@link CpuConfiguration.Builder} avoiding the
         * need to create one manually via {@link CpuConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link CpuConfiguration.Builder#build()} is called immediately and its
         * result is passed to {@link #cpuConfigurations(List<CpuConfiguration>)}.
         * 
         * @param cpuConfigurations a consumer that will call methods on {@link CpuConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #cpuConfigurations(java.util.Collection<CpuConfiguration>)
         */
        Builder cpuConfigurations(Consumer<CpuConfiguration.Builder>... cpuConfigurations);

        /**
         * <p>
         * Additional resource entitlements available to the microVM.
         * </p>
         * 
         * @param resources Additional resource entitlements available to the microVM.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder resources(Collection<Resources> resources);

        /**
         * <p>
         * Additional resource entitlements available to the microVM.
         * </p>
         * 
         * @param resources Additional resource entitlements available to the microVM.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder resources(Resources... resources);

        /**
         * <p>
         * Additional resource entitlements available to the microVM.
         * </p>
         * This is a convenience method that creates an instance of the {@link Resources.Builder} avoiding the need to
         * create one manually via {@link Resources#builder()}.
         *
         * When the {@link Consumer} completes, {@link Resources.Builder#build()} is called immediately and its result
         * is passed to {@link #resources(List<Resources>)}.
         * 
         * @param resources a consumer that will call methods on {@link Resources.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #resources(java.util.Collection<Resources>)
         */
        Builder resources(Consumer<Resources.Builder>... resources);

        /**
         * <p>
         * Additional resource entitlements available to the microVM.
         * </p>
         * 
         * @param additionalOsCapabilities Additional resource entitlements available to the microVM.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder additionalOsCapabilitiesWithStrings(Collection<String> additionalOsCapabilities);

        /**
         * <p>
         * Additional resource entitlements available to the microVM.
         * </p>
         * 
         * @param additionalOsCapabilities Additional resource entitlements available to the microVM.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder additionalOsCapabilitiesWithStrings(String... additionalOsCapabilities);

        /**
         * <p>
         * Additional resource entitlements available to the microVM.
         * </p>
         * 
         * @param additionalOsCapabilities Additional resource entitlements available to the microVM.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder additionalOsCapabilities(Collection<Capability> additionalOsCapabilities);

        /**
         * <p>
         * Additional resource entitlements available to the microVM.
         * </p>
         * 
         * @param additionalOsCapabilities Additional resource entitlements available to the microVM.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder additionalOsCapabilities(Capability... additionalOsCapabilities);

        /**
         * <p>
         * The lifecycle hooks configuration for the microVM.
         * </p>
         * 
         * @param hooks The lifecycle hooks configuration for the microVM.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder hooks(Hooks hooks);

        /**
         * <p>
         * The lifecycle hooks configuration for the microVM.
         * </p>
         * This is a convenience method that creates an instance of the {@link Hooks.Builder} avoiding the need to
         * create one manually via {@link Hooks#builder()}.
         *
         * When the {@link Consumer} completes, {@link Hooks.Builder#build()} is called immediately and its result is
         * passed to {@link #hooks(Hooks)}.
         * 
         * @param hooks a consumer that will call methods on {@link Hooks.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #hooks(Hooks)
         */
        default Builder hooks(Consumer<Hooks.Builder> hooks) {
            // This builds the Hooks right away and replaces any value set earlier.
            return hooks(Hooks.builder().applyMutation(hooks).build());
        }

        /**
         * <p>
         * A map of environment variables used during the microVM image build process.
         * </p>
         * 
         * @param environmentVariables A map of environment variables used during the microVM image build process.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder environmentVariables(Map<String, String> environmentVariables);

        /**
         * <p>
         * The date and time the microVM image was last updated.
         * </p>
         * 
         * @param updatedAt The date and time the microVM image was last updated.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder updatedAt(Instant updatedAt);

        /**
         * <p>
         * The version identifier of the microVM image that was updated.
         * </p>
         * 
         * @param imageVersion The version identifier of the microVM image that was updated.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder imageVersion(String imageVersion);
    }

    static final class BuilderImpl extends LambdaMicrovmsResponse.BuilderImpl implements Builder {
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
         * Lists start as the auto-construct sentinel, so a builder that never sets them yields
         * has*() == false on the built response.
         */
        private List<String> egressNetworkConnectors = DefaultSdkAutoConstructList.getInstance();

        private List<CpuConfiguration> cpuConfigurations = DefaultSdkAutoConstructList.getInstance();

        private List<Resources> resources = DefaultSdkAutoConstructList.getInstance();

        private List<String> additionalOsCapabilities = DefaultSdkAutoConstructList.getInstance();

        private Hooks hooks;

        /**
         * The map starts as the auto-construct sentinel, so hasEnvironmentVariables() is false
         * unless a map is set.
         */
        private Map<String, String> environmentVariables = DefaultSdkAutoConstructMap.getInstance();

        private Instant updatedAt;

        private String imageVersion;

        private BuilderImpl() {
        }

        /**
         * The constructor goes through the fluent setters, so every list and map is re-copied. The
         * new builder therefore does not share mutable state with the source model.
         */
        private BuilderImpl(UpdateMicrovmImageResponse model) {
            super(model);
            imageArn(model.imageArn);
            name(model.name);
            // The raw string is passed on, so an unknown state survives the round trip unchanged.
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
            // The raw strings are copied, not enums. This preserves capability values this SDK
            // does not recognise.
            additionalOsCapabilitiesWithStrings(model.additionalOsCapabilities);
            hooks(model.hooks);
            environmentVariables(model.environmentVariables);
            updatedAt(model.updatedAt);
            imageVersion(model.imageVersion);
        }

        public final String getImageArn() {
            return imageArn;
        }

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

        @Override
        public final Builder state(String state) {
            this.state = state;
            return this;
        }

        @Override
        public final Builder state(MicrovmImageState state) {
            // A null enum clears the state. Otherwise the enum's toString supplies the wire value.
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

        public final CodeArtifact.Builder getCodeArtifact() {
            // Each call returns a fresh builder from the stored object, so edits to it do not
            // change this builder unless they are set back.
            return codeArtifact != null ? codeArtifact.toBuilder() : null;
        }

        public final void setCodeArtifact(CodeArtifact.BuilderImpl codeArtifact) {
            // This is the bean-style entry point for deserializers. It builds the nested object
            // immediately, and null clears the member.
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
            // The sentinel is reported as null, so bean-style serializers treat an unset list as
            // absent rather than empty.
            if (egressNetworkConnectors instanceof SdkAutoConstructList) {
                return null;
            }
            return egressNetworkConnectors;
        }

        public final void setEgressNetworkConnectors(Collection<String> egressNetworkConnectors) {
            this.egressNetworkConnectors = UpdateMicrovmImageResponseEgressNetworkConnectorsListCopier
                    .copy(egressNetworkConnectors);
        }

        @Override
        public final Builder egressNetworkConnectors(Collection<String> egressNetworkConnectors) {
            this.egressNetworkConnectors = UpdateMicrovmImageResponseEgressNetworkConnectorsListCopier
                    .copy(egressNetworkConnectors);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder egressNetworkConnectors(String... egressNetworkConnectors) {
            // Arrays.asList is a view over the caller's array. The collection setter then copies
            // it, so later changes to the array do not leak in.
            egressNetworkConnectors(Arrays.asList(egressNetworkConnectors));
            return this;
        }

        public final List<CpuConfiguration.Builder> getCpuConfigurations() {
            // The list is copied into nested builders first and checked for the sentinel second.
            // The copier is expected to return the sentinel for an unset list, which is then
            // reported as null.
            List<CpuConfiguration.Builder> result = CpuConfigurationListCopier
                    .copyToBuilder(this.cpuConfigurations);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setCpuConfigurations(
                Collection<CpuConfiguration.BuilderImpl> cpuConfigurations) {
            // The nested builders are built at set time, so later changes to them are not seen.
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
            // Each consumer gets its own fresh CpuConfiguration builder and is built immediately,
            // in array order.
            cpuConfigurations(Stream.of(cpuConfigurations)
                    .map(c -> CpuConfiguration.builder().applyMutation(c).build())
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
            // Each consumer gets its own fresh Resources builder, and the results keep the order
            // of the arguments.
            resources(Stream.of(resources).map(c -> Resources.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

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
        public final Builder additionalOsCapabilitiesWithStrings(
                Collection<String> additionalOsCapabilities) {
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
            // Enums are stored as their string values, so both setter families share one backing
            // list.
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
            // An unset map reads as null here, while the built response still holds the non-null
            // sentinel.
            if (environmentVariables instanceof SdkAutoConstructMap) {
                return null;
            }
            return environmentVariables;
        }

        public final void setEnvironmentVariables(Map<String, String> environmentVariables) {
            // The map is copied, so later changes to the caller's map do not reach the built
            // response.
            this.environmentVariables = EnvironmentVariableMapCopier.copy(environmentVariables);
        }

        @Override
        public final Builder environmentVariables(Map<String, String> environmentVariables) {
            this.environmentVariables = EnvironmentVariableMapCopier.copy(environmentVariables);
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

        @Override
        public UpdateMicrovmImageResponse build() {
            // Each call creates a new response from the builder's current values. The builder can
            // be reused afterwards, and reused builders share the already-copied collections.
            return new UpdateMicrovmImageResponse(this);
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
