package software.amazon.awssdk.services.lambdamicrovms.model;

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
import software.amazon.awssdk.awscore.AwsRequestOverrideConfiguration;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.DefaultValueTrait;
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
 * Request model for updating a Microvm image. Instances are immutable once built and carry no
 * validation of their own, so a missing required value such as imageIdentifier is only detected
 * later in the request pipeline. New instances come from builder() or toBuilder(), never from the
 * private constructor.
 */
public final class UpdateMicrovmImageRequest extends LambdaMicrovmsRequest implements
        ToCopyableBuilder<UpdateMicrovmImageRequest.Builder, UpdateMicrovmImageRequest> {
    private static final SdkField<String> BASE_IMAGE_ARN_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("baseImageArn")
            .getter(getter(UpdateMicrovmImageRequest::baseImageArn)).setter(setter(Builder::baseImageArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("baseImageArn").build())
            .build();

    private static final SdkField<String> BASE_IMAGE_VERSION_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("baseImageVersion")
            .getter(getter(UpdateMicrovmImageRequest::baseImageVersion)).setter(setter(Builder::baseImageVersion))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("baseImageVersion").build())
            .build();

    private static final SdkField<String> BUILD_ROLE_ARN_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("buildRoleArn")
            .getter(getter(UpdateMicrovmImageRequest::buildRoleArn)).setter(setter(Builder::buildRoleArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("buildRoleArn").build()).build();

    private static final SdkField<String> DESCRIPTION_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("description")
            .getter(getter(UpdateMicrovmImageRequest::description)).setter(setter(Builder::description))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("description").build()).build();

    private static final SdkField<CodeArtifact> CODE_ARTIFACT_FIELD = SdkField
            .<CodeArtifact> builder(MarshallingType.SDK_POJO).memberName("codeArtifact")
            .getter(getter(UpdateMicrovmImageRequest::codeArtifact)).setter(setter(Builder::codeArtifact))
            .constructor(CodeArtifact::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("codeArtifact").build()).build();

    private static final SdkField<Logging> LOGGING_FIELD = SdkField
            .<Logging> builder(MarshallingType.SDK_POJO).memberName("logging")
            .getter(getter(UpdateMicrovmImageRequest::logging)).setter(setter(Builder::logging))
            .constructor(Logging::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("logging").build()).build();

    /**
     * memberLocationName is null and each element is marked "member"; list members carry no
     * wrapper name of their own in the payload.
     */
    private static final SdkField<List<String>> EGRESS_NETWORK_CONNECTORS_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST).memberName("egressNetworkConnectors")
            .getter(getter(UpdateMicrovmImageRequest::egressNetworkConnectors))
            .setter(setter(Builder::egressNetworkConnectors))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("egressNetworkConnectors").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<List<CpuConfiguration>> CPU_CONFIGURATIONS_FIELD = SdkField
            .<List<CpuConfiguration>> builder(MarshallingType.LIST).memberName("cpuConfigurations")
            .getter(getter(UpdateMicrovmImageRequest::cpuConfigurations)).setter(setter(Builder::cpuConfigurations))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("cpuConfigurations").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<CpuConfiguration> builder(MarshallingType.SDK_POJO)
                                            .constructor(CpuConfiguration::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<List<Resources>> RESOURCES_FIELD = SdkField
            .<List<Resources>> builder(MarshallingType.LIST).memberName("resources")
            .getter(getter(UpdateMicrovmImageRequest::resources)).setter(setter(Builder::resources))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("resources").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<Resources> builder(MarshallingType.SDK_POJO).constructor(Resources::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * The getter and setter use the String forms, so values the Capability enum does not know
     * still round-trip unchanged through marshalling.
     */
    private static final SdkField<List<String>> ADDITIONAL_OS_CAPABILITIES_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST).memberName("additionalOsCapabilities")
            .getter(getter(UpdateMicrovmImageRequest::additionalOsCapabilitiesAsStrings))
            .setter(setter(Builder::additionalOsCapabilitiesWithStrings))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("additionalOsCapabilities").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<Hooks> HOOKS_FIELD = SdkField
            .<Hooks> builder(MarshallingType.SDK_POJO).memberName("hooks").getter(getter(UpdateMicrovmImageRequest::hooks))
            .setter(setter(Builder::hooks))
            .constructor(Hooks::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("hooks").build()).build();

    /**
     * Keys and values are both plain strings under "key"/"value". This field is also the one
     * toString redacts.
     */
    private static final SdkField<Map<String, String>> ENVIRONMENT_VARIABLES_FIELD = SdkField
            .<Map<String, String>> builder(MarshallingType.MAP).memberName("environmentVariables")
            .getter(getter(UpdateMicrovmImageRequest::environmentVariables)).setter(setter(Builder::environmentVariables))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("environmentVariables").build(),
                    MapTrait
                            .builder()
                            .keyLocationName("key")
                            .valueLocationName("value")
                            .valueFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("value").build()).build()).build()).build();

    /**
     * Unlike every other member this one is bound to the request URI path, not the JSON payload.
     * Renaming its locationName must match the path template of the operation.
     */
    private static final SdkField<String> IMAGE_IDENTIFIER_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("imageIdentifier")
            .getter(getter(UpdateMicrovmImageRequest::imageIdentifier))
            .setter(setter(Builder::imageIdentifier))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PATH).locationName("imageIdentifier").build()).build();

    /**
     * The idempotency-token trait lets the SDK supply a generated token when none is set. Callers
     * only need clientToken when a retry must reuse a token they already sent.
     */
    private static final SdkField<String> CLIENT_TOKEN_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("clientToken")
            .getter(getter(UpdateMicrovmImageRequest::clientToken)).setter(setter(Builder::clientToken))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("clientToken").build(),
                    DefaultValueTrait.idempotencyToken())
            .build();

    /**
     * This is the single list of marshallable members, handed out by both the model and the
     * builder through sdkFields(). A new member needs a *_FIELD constant here, an entry in
     * memberNameToFieldInitializer and a case in getValueForField, or it is silently ignored by
     * that path.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(BASE_IMAGE_ARN_FIELD,
            BASE_IMAGE_VERSION_FIELD, BUILD_ROLE_ARN_FIELD, DESCRIPTION_FIELD, CODE_ARTIFACT_FIELD, LOGGING_FIELD,
            EGRESS_NETWORK_CONNECTORS_FIELD, CPU_CONFIGURATIONS_FIELD, RESOURCES_FIELD, ADDITIONAL_OS_CAPABILITIES_FIELD,
            HOOKS_FIELD, ENVIRONMENT_VARIABLES_FIELD, IMAGE_IDENTIFIER_FIELD, CLIENT_TOKEN_FIELD));

    /**
     * This must stay below every *_FIELD constant. Java runs static initializers in declaration
     * order, so placing it higher would let memberNameToFieldInitializer read null field
     * constants.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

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

    private final String imageIdentifier;

    private final String clientToken;

    /**
     * Collection fields are taken by reference from the builder, so whatever the builder's copiers
     * stored is what this instance exposes. No null or format checks happen here.
     */
    private UpdateMicrovmImageRequest(BuilderImpl builder) {
        super(builder);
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
        this.imageIdentifier = builder.imageIdentifier;
        this.clientToken = builder.clientToken;
    }

    /**
     * <p>
     * ARN of the base image to update from.
     * </p>
     * 
     * @return ARN of the base image to update from.
     */
    public final String baseImageArn() {
        return baseImageArn;
    }

    /**
     * <p>
     * Version of the base image to update from.
     * </p>
     * 
     * @return Version of the base image to update from.
     */
    public final String baseImageVersion() {
        return baseImageVersion;
    }

    /**
     * <p>
     * ARN of the build role for the Microvm Image.
     * </p>
     * 
     * @return ARN of the build role for the Microvm Image.
     */
    public final String buildRoleArn() {
        return buildRoleArn;
    }

    /**
     * <p>
     * Description of the Microvm Image.
     * </p>
     * 
     * @return Description of the Microvm Image.
     */
    public final String description() {
        return description;
    }

    /**
     * <p>
     * Code artifacts to be installed into the image.
     * </p>
     * 
     * @return Code artifacts to be installed into the image.
     */
    public final CodeArtifact codeArtifact() {
        return codeArtifact;
    }

    /**
     * <p>
     * Logging for the Microvm Image.
     * </p>
     * 
     * @return Logging for the Microvm Image.
     */
    public final Logging logging() {
        return logging;
    }

    /**
     * For responses, this returns true if the service returned a value for the EgressNetworkConnectors property. This
     * DOES NOT check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the
     * property). This is useful because the SDK will never return a null collection or map, but you may need to
     * differentiate between the service returning nothing (or null) and the service returning an empty collection or
     * map. For requests, this returns true if a value for the property was specified in the request builder, and false
     * if a value was not specified.
     */
    public final boolean hasEgressNetworkConnectors() {
        // The auto-construct list is a sentinel meaning "never set". This returns false for it but
        // true for an explicit empty list, and that difference is what decides whether an empty
        // list is sent at all.
        return egressNetworkConnectors != null && !(egressNetworkConnectors instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * List of egress network connector identifiers to be used by Microvms.
     * </p>
     * 
     * @return List of egress network connector identifiers to be used by Microvms.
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
        return cpuConfigurations != null && !(cpuConfigurations instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * Configuration information for CPU reservation.
     * </p>
     * 
     * @return Configuration information for CPU reservation.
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
        return resources != null && !(resources instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * Configuration information for resource reservation.
     * </p>
     * 
     * @return Configuration information for resource reservation.
     */
    public final List<Resources> resources() {
        return resources;
    }

    /**
     * Returns the value of the AdditionalOsCapabilities property for this object.
     * <p>
     * This method will never return null. If you would like to know whether the service returned this field (so that you
     * can differentiate between null and empty), you can use the {@link #hasAdditionalOsCapabilities} method.
     * </p>
     * 
     * @return The value of the AdditionalOsCapabilities property for this object.
     */
    public final List<Capability> additionalOsCapabilities() {
        // The stored form is always the String list. This enum view is derived from it on each
        // call, so use additionalOsCapabilitiesAsStrings when unrecognised values must be kept.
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
        return additionalOsCapabilities != null && !(additionalOsCapabilities instanceof SdkAutoConstructList);
    }

    /**
     * Returns the value of the AdditionalOsCapabilities property for this object.
     * <p>
     * This method will never return null. If you would like to know whether the service returned this field (so that you
     * can differentiate between null and empty), you can use the {@link #hasAdditionalOsCapabilities} method.
     * </p>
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
     * For responses, this returns true if the service returned a value for the EnvironmentVariables property. This DOES
     * NOT check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property).
     * This is useful because the SDK will never return a null collection or map, but you may need to differentiate
     * between the service returning nothing (or null) and the service returning an empty collection or map. For
     * requests, this returns true if a value for the property was specified in the request builder, and false if a value
     * was not specified.
     */
    public final boolean hasEnvironmentVariables() {
        // Same sentinel rule as the list members, but for the auto-construct map.
        return environmentVariables != null && !(environmentVariables instanceof SdkAutoConstructMap);
    }

    /**
     * <p>
     * Environment variables for the Microvm Image.
     * </p>
     * 
     * @return Environment variables for the Microvm Image.
     */
    public final Map<String, String> environmentVariables() {
        return environmentVariables;
    }

    /**
     * <p>
     * Identifier of the image.
     * </p>
     * 
     * @return Identifier of the image.
     */
    public final String imageIdentifier() {
        return imageIdentifier;
    }

    /**
     * <p>
     * The client-provided idempotency token for providing idempotency to requests. Used to ensure duplicate requests are
     * not processed.
     * </p>
     * 
     * @return The client-provided idempotency token for providing idempotency to requests. Used to ensure duplicate
     *         requests are not processed.
     */
    public final String clientToken() {
        return clientToken;
    }

    /**
     * The copy goes through the builder's setters, so collection members pass through their
     * copiers again instead of being shared as-is.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder, whose get/set bean accessors are what serialization tools can
     * bind to; the Builder interface lacks them.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;

        // The standard 31-multiplier fold. Each collection contributes null when unset, so an
        // untouched sentinel and a plain null hash alike, while an explicit empty list hashes as a
        // list.
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(baseImageArn());
        hashCode = 31 * hashCode + Objects.hashCode(baseImageVersion());
        hashCode = 31 * hashCode + Objects.hashCode(buildRoleArn());
        hashCode = 31 * hashCode + Objects.hashCode(description());
        hashCode = 31 * hashCode + Objects.hashCode(codeArtifact());
        hashCode = 31 * hashCode + Objects.hashCode(logging());
        hashCode = 31 * hashCode + Objects.hashCode(hasEgressNetworkConnectors() ? egressNetworkConnectors() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasCpuConfigurations() ? cpuConfigurations() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasResources() ? resources() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasAdditionalOsCapabilities() ? additionalOsCapabilitiesAsStrings()
                : null);
        hashCode = 31 * hashCode + Objects.hashCode(hooks());
        hashCode = 31 * hashCode + Objects.hashCode(hasEnvironmentVariables() ? environmentVariables() : null);
        hashCode = 31 * hashCode + Objects.hashCode(imageIdentifier());
        hashCode = 31 * hashCode + Objects.hashCode(clientToken());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the parent's state (such as override configuration) and every SDK field must match.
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
        if (!(obj instanceof UpdateMicrovmImageRequest)) {
            return false;
        }
        UpdateMicrovmImageRequest other = (UpdateMicrovmImageRequest) obj;
        // The has* comparisons are needed because an unset sentinel and an explicitly set empty
        // list compare equal as lists. Without them, a request that sends [] would equal one that
        // sends nothing.
        return Objects.equals(baseImageArn(), other.baseImageArn()) && Objects.equals(baseImageVersion(),
                other.baseImageVersion()) && Objects.equals(buildRoleArn(), other.buildRoleArn())
                && Objects.equals(description(), other.description()) && Objects.equals(codeArtifact(), other.codeArtifact())
                && Objects.equals(logging(), other.logging())
                && hasEgressNetworkConnectors() == other.hasEgressNetworkConnectors()
                && Objects.equals(egressNetworkConnectors(), other.egressNetworkConnectors())
                && hasCpuConfigurations() == other.hasCpuConfigurations()
                && Objects.equals(cpuConfigurations(), other.cpuConfigurations()) && hasResources() == other.hasResources()
                && Objects.equals(resources(), other.resources())
                && hasAdditionalOsCapabilities() == other.hasAdditionalOsCapabilities()
                && Objects.equals(additionalOsCapabilitiesAsStrings(), other.additionalOsCapabilitiesAsStrings())
                && Objects.equals(hooks(), other.hooks()) && hasEnvironmentVariables() == other.hasEnvironmentVariables()
                && Objects.equals(environmentVariables(), other.environmentVariables())
                && Objects.equals(imageIdentifier(), other.imageIdentifier())
                && Objects.equals(clientToken(), other.clientToken());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging. Sensitive data will be
     * redacted from this string using a placeholder value.
     */
    @Override
    public final String toString() {
        // Environment variable contents never appear; only null versus non-null is shown. This
        // member is not gated by hasEnvironmentVariables, so even an unset (sentinel) map prints
        // as redacted.
        return ToString.builder("UpdateMicrovmImageRequest").add("BaseImageArn", baseImageArn())
                .add("BaseImageVersion", baseImageVersion()).add("BuildRoleArn", buildRoleArn())
                .add("Description", description()).add("CodeArtifact", codeArtifact()).add("Logging", logging())
                .add("EgressNetworkConnectors", hasEgressNetworkConnectors() ? egressNetworkConnectors() : null)
                .add("CpuConfigurations", hasCpuConfigurations() ? cpuConfigurations() : null)
                .add("Resources", hasResources() ? resources() : null)
                .add("AdditionalOsCapabilities", hasAdditionalOsCapabilities() ? additionalOsCapabilitiesAsStrings() : null)
                .add("Hooks", hooks())
                .add("EnvironmentVariables", environmentVariables() == null ? null : "*** Sensitive Data Redacted ***")
                .add("ImageIdentifier", imageIdentifier()).add("ClientToken", clientToken()).build();
    }

    /**
     * Looks up by the wire member name, not the Java accessor name. An unknown name gives
     * Optional.empty(). A clazz that does not match the member's type throws ClassCastException
     * instead of returning empty, and "additionalOsCapabilities" yields the String list.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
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
        case "imageIdentifier":
            return Optional.ofNullable(clazz.cast(imageIdentifier()));
        case "clientToken":
            return Optional.ofNullable(clazz.cast(clientToken()));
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
     * Keys must equal each field's memberName exactly; a typo here only shows up when a field is
     * looked up by name. The map is wrapped unmodifiable because it is shared by every instance
     * and builder.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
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
        map.put("imageIdentifier", IMAGE_IDENTIFIER_FIELD);
        map.put("clientToken", CLIENT_TOKEN_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the Object-typed signature SdkField expects. A
     * non-UpdateMicrovmImageRequest argument fails with ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<UpdateMicrovmImageRequest, T> g) {
        return obj -> g.apply((UpdateMicrovmImageRequest) obj);
    }

    /**
     * Same adaptation for the builder side; the target object must be a Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * A builder is meant for one thread at a time and is changed in place by every setter. Share
     * built requests, not builders.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends LambdaMicrovmsRequest.Builder, SdkPojo,
            CopyableBuilder<Builder, UpdateMicrovmImageRequest> {
        /**
         * <p>
         * ARN of the base image to update from.
         * </p>
         * 
         * @param baseImageArn
         *        ARN of the base image to update from.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder baseImageArn(String baseImageArn);

        /**
         * <p>
         * Version of the base image to update from.
         * </p>
         * 
         * @param baseImageVersion
         *        Version of the base image to update from.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder baseImageVersion(String baseImageVersion);

        /**
         * <p>
         * ARN of the build role for the Microvm Image.
         * </p>
         * 
         * @param buildRoleArn
         *        ARN of the build role for the Microvm Image.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder buildRoleArn(String buildRoleArn);

        /**
         * <p>
         * Description of the Microvm Image.
         * </p>
         * 
         * @param description
         *        Description of the Microvm Image.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder description(String description);

        /**
         * <p>
         * Code artifacts to be installed into the image.
         * </p>
         * 
         * @param codeArtifact
         *        Code artifacts to be installed into the image.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder codeArtifact(CodeArtifact codeArtifact);

        /**
         * <p>
         * Code artifacts to be installed into the image.
         * </p>
         * This is a convenience method that creates an instance of the {@link CodeArtifact.Builder} avoiding the need to
         * create one manually via {@link CodeArtifact#builder()}.
         *
         * When the {@link Consumer} completes, {@link CodeArtifact.Builder#build()} is called immediately and its
         * result is passed to {@link #codeArtifact(CodeArtifact)}.
         * 
         * @param codeArtifact
         *        a consumer that will call methods on {@link CodeArtifact.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #codeArtifact(CodeArtifact)
         */
        default Builder codeArtifact(Consumer<CodeArtifact.Builder> codeArtifact) {
            // The consumer runs on a fresh CodeArtifact builder, and any previously set
            // codeArtifact is replaced, not merged.
            return codeArtifact(CodeArtifact.builder().applyMutation(codeArtifact).build());
        }

        /**
         * <p>
         * Logging for the Microvm Image.
         * </p>
         * 
         * @param logging
         *        Logging for the Microvm Image.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder logging(Logging logging);

        /**
         * <p>
         * Logging for the Microvm Image.
         * </p>
         * This is a convenience method that creates an instance of the {@link Logging.Builder} avoiding the need to
         * create one manually via {@link Logging#builder()}.
         *
         * When the {@link Consumer} completes, {@link Logging.Builder#build()} is called immediately and its result is
         * passed to {@link #logging(Logging)}.
         * 
         * @param logging
         *        a consumer that will call methods on {@link Logging.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #logging(Logging)
         */
        default Builder logging(Consumer<Logging.Builder> logging) {
            // Replaces any earlier logging value with a newly built one; nothing from the old
            // value is kept.
            return logging(Logging.builder().applyMutation(logging).build());
        }

        /**
         * <p>
         * List of egress network connector identifiers to be used by Microvms.
         * </p>
         * 
         * @param egressNetworkConnectors
         *        List of egress network connector identifiers to be used by Microvms.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder egressNetworkConnectors(Collection<String> egressNetworkConnectors);

        /**
         * <p>
         * List of egress network connector identifiers to be used by Microvms.
         * </p>
         * 
         * @param egressNetworkConnectors
         *        List of egress network connector identifiers to be used by Microvms.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder egressNetworkConnectors(String... egressNetworkConnectors);

        /**
         * <p>
         * Configuration information for CPU reservation.
         * </p>
         * 
         * @param cpuConfigurations
         *        Configuration information for CPU reservation.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder cpuConfigurations(Collection<CpuConfiguration> cpuConfigurations);

        /**
         * <p>
         * Configuration information for CPU reservation.
         * </p>
         * 
         * @param cpuConfigurations
         *        Configuration information for CPU reservation.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder cpuConfigurations(CpuConfiguration... cpuConfigurations);

        /**
         * <p>
         * Configuration information for CPU reservation.
         * </p>
         * This is a convenience method that creates an instance of the {@link CpuConfiguration.Builder} avoiding the
         * need to create one manually via {@link CpuConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link CpuConfiguration.Builder#build()} is called immediately and its
         * result is passed to {@link #cpuConfigurations(java.util.Collection<CpuConfiguration>)}.
         * 
         * @param cpuConfigurations
         *        a consumer that will call methods on {@link CpuConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #cpuConfigurations(java.util.Collection<CpuConfiguration>)
         */
        @SuppressWarnings("unchecked")
        Builder cpuConfigurations(Consumer<CpuConfiguration.Builder>... cpuConfigurations);

        /**
         * <p>
         * Configuration information for resource reservation.
         * </p>
         * 
         * @param resources
         *        Configuration information for resource reservation.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder resources(Collection<Resources> resources);

        /**
         * <p>
         * Configuration information for resource reservation.
         * </p>
         * 
         * @param resources
         *        Configuration information for resource reservation.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder resources(Resources... resources);

        /**
         * <p>
         * Configuration information for resource reservation.
         * </p>
         * This is a convenience method that creates an instance of the {@link Resources.Builder} avoiding the need to
         * create one manually via {@link Resources#builder()}.
         *
         * When the {@link Consumer} completes, {@link Resources.Builder#build()} is called immediately and its result is
         * passed to {@link #resources(java.util.Collection<Resources>)}.
         * 
         * @param resources
         *        a consumer that will call methods on {@link Resources.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #resources(java.util.Collection<Resources>)
         */
        @SuppressWarnings("unchecked")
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
         * Sets the value of the Hooks property for this object.
         * 
         * This is a convenience method that creates an instance of the {@link Hooks.Builder} avoiding the need to create
         * one manually via {@link Hooks#builder()}.
         *
         * When the {@link Consumer} completes, {@link Hooks.Builder#build()} is called immediately and its result is
         * passed to {@link #hooks(Hooks)}.
         * 
         * @param hooks
         *        a consumer that will call methods on {@link Hooks.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #hooks(Hooks)
         */
        default Builder hooks(Consumer<Hooks.Builder> hooks) {
            // As with codeArtifact, this replaces hooks wholesale with the result of the consumer.
            return hooks(Hooks.builder().applyMutation(hooks).build());
        }

        /**
         * <p>
         * Environment variables for the Microvm Image.
         * </p>
         * 
         * @param environmentVariables
         *        Environment variables for the Microvm Image.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder environmentVariables(Map<String, String> environmentVariables);

        /**
         * <p>
         * Identifier of the image.
         * </p>
         * 
         * @param imageIdentifier
         *        Identifier of the image.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder imageIdentifier(String imageIdentifier);

        /**
         * <p>
         * The client-provided idempotency token for providing idempotency to requests. Used to ensure duplicate requests
         * are not processed.
         * </p>
         * 
         * @param clientToken
         *        The client-provided idempotency token for providing idempotency to requests. Used to ensure duplicate
         *        requests are not processed.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder clientToken(String clientToken);

        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    /**
     * Collection fields start as sentinels so the has* methods report "not set" until a setter
     * runs. Scalars start as null.
     */
    static final class BuilderImpl extends LambdaMicrovmsRequest.BuilderImpl implements Builder {
        private String baseImageArn;

        private String baseImageVersion;

        private String buildRoleArn;

        private String description;

        private CodeArtifact codeArtifact;

        private Logging logging;

        /**
         * Keep the sentinel default rather than null or a new list. The model's has* checks,
         * equals and hashCode all key off this instance type.
         */
        private List<String> egressNetworkConnectors = DefaultSdkAutoConstructList.getInstance();

        private List<CpuConfiguration> cpuConfigurations = DefaultSdkAutoConstructList.getInstance();

        private List<Resources> resources = DefaultSdkAutoConstructList.getInstance();

        private List<String> additionalOsCapabilities = DefaultSdkAutoConstructList.getInstance();

        private Hooks hooks;

        private Map<String, String> environmentVariables = DefaultSdkAutoConstructMap.getInstance();

        private String imageIdentifier;

        private String clientToken;

        private BuilderImpl() {
        }

        /**
         * Goes through the public setters rather than direct field copies, so lists and maps get
         * re-copied. Capabilities use the String setter so unknown values survive the round trip.
         */
        private BuilderImpl(UpdateMicrovmImageRequest model) {
            super(model);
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
            imageIdentifier(model.imageIdentifier);
            clientToken(model.clientToken);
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
         * Returns a new builder derived from the stored value. Editing it does not change this
         * builder unless the result is set back.
         */
        public final CodeArtifact.Builder getCodeArtifact() {
            return codeArtifact != null ? codeArtifact.toBuilder() : null;
        }

        /**
         * The bean-style setter accepts a builder and builds it immediately, so later edits to
         * that builder are not seen; null clears the field.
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
            // The bean getter reports the sentinel as null so bean-style callers see "unset"
            // rather than an empty list.
            if (egressNetworkConnectors instanceof SdkAutoConstructList) {
                return null;
            }
            return egressNetworkConnectors;
        }

        public final void setEgressNetworkConnectors(Collection<String> egressNetworkConnectors) {
            // Stores the copier's result, not the caller's collection.
            this.egressNetworkConnectors = UpdateMicrovmImageRequestEgressNetworkConnectorsListCopier
                    .copy(egressNetworkConnectors);
        }

        @Override
        public final Builder egressNetworkConnectors(Collection<String> egressNetworkConnectors) {
            this.egressNetworkConnectors = UpdateMicrovmImageRequestEgressNetworkConnectorsListCopier
                    .copy(egressNetworkConnectors);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder egressNetworkConnectors(String... egressNetworkConnectors) {
            // Arrays.asList over a null array throws NullPointerException. To clear the field,
            // pass a null Collection to the other overload instead.
            egressNetworkConnectors(Arrays.asList(egressNetworkConnectors));
            return this;
        }

        public final List<CpuConfiguration.Builder> getCpuConfigurations() {
            // The stored models are converted to builders first, and then the sentinel check is
            // applied to that result.
            List<CpuConfiguration.Builder> result = CpuConfigurationListCopier.copyToBuilder(this.cpuConfigurations);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Each incoming builder is built on the way in, so the stored list holds models, not live
         * builders.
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
            // Each consumer gets its own fresh builder and the results keep the argument order.
            // The whole list is replaced, not appended to.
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
            // Same as the CPU overload: one fresh builder per consumer, order kept, earlier list
            // replaced.
            resources(Stream.of(resources).map(c -> Resources.builder().applyMutation(c).build()).collect(Collectors.toList()));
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
        public final Builder additionalOsCapabilitiesWithStrings(Collection<String> additionalOsCapabilities) {
            // The String path stores the values as given, with no check against the Capability
            // enum.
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
            // Enum values are turned into their String form here, so the builder always holds
            // Strings whichever setter was used.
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
            // The sentinel map is reported as null, matching the list getters.
            if (environmentVariables instanceof SdkAutoConstructMap) {
                return null;
            }
            return environmentVariables;
        }

        public final void setEnvironmentVariables(Map<String, String> environmentVariables) {
            // Stores the copier's result; later changes to the caller's map are not meant to reach
            // this builder.
            this.environmentVariables = EnvironmentVariableMapCopier.copy(environmentVariables);
        }

        @Override
        public final Builder environmentVariables(Map<String, String> environmentVariables) {
            this.environmentVariables = EnvironmentVariableMapCopier.copy(environmentVariables);
            return this;
        }

        public final String getImageIdentifier() {
            return imageIdentifier;
        }

        public final void setImageIdentifier(String imageIdentifier) {
            this.imageIdentifier = imageIdentifier;
        }

        @Override
        public final Builder imageIdentifier(String imageIdentifier) {
            this.imageIdentifier = imageIdentifier;
            return this;
        }

        public final String getClientToken() {
            return clientToken;
        }

        public final void setClientToken(String clientToken) {
            this.clientToken = clientToken;
        }

        @Override
        public final Builder clientToken(String clientToken) {
            this.clientToken = clientToken;
            return this;
        }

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
        public UpdateMicrovmImageRequest build() {
            // Each call creates a new request from the current builder state. The builder can keep
            // being changed afterwards for further requests.
            return new UpdateMicrovmImageRequest(this);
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
