package software.amazon.awssdk.services.healthlake.model;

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
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

public final class RestoreFhirDatastoreRequest extends HealthLakeRequest implements
        ToCopyableBuilder<RestoreFhirDatastoreRequest.Builder, RestoreFhirDatastoreRequest> {
    /**
     * All members are carried in the request payload; none is bound to a header, path or query
     * string.
     */
    private static final SdkField<String> SOURCE_DATASTORE_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("SourceDatastoreId").getter(getter(RestoreFhirDatastoreRequest::sourceDatastoreId))
            .setter(setter(Builder::sourceDatastoreId))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("SourceDatastoreId").build())
            .build();

    /**
     * Nested structure fields name a constructor so that unmarshalling can create the nested
     * builder before filling it.
     */
    private static final SdkField<RestoreConfiguration> RESTORE_CONFIGURATION_FIELD = SdkField
            .<RestoreConfiguration> builder(MarshallingType.SDK_POJO).memberName("RestoreConfiguration")
            .getter(getter(RestoreFhirDatastoreRequest::restoreConfiguration)).setter(setter(Builder::restoreConfiguration))
            .constructor(RestoreConfiguration::builder)
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("RestoreConfiguration").build())
            .build();

    private static final SdkField<String> DATASTORE_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("DatastoreName").getter(getter(RestoreFhirDatastoreRequest::datastoreName))
            .setter(setter(Builder::datastoreName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("DatastoreName").build())
            .build();

    private static final SdkField<SseConfiguration> SSE_CONFIGURATION_FIELD = SdkField.<SseConfiguration> builder(MarshallingType.SDK_POJO)
            .memberName("SseConfiguration").getter(getter(RestoreFhirDatastoreRequest::sseConfiguration))
            .setter(setter(Builder::sseConfiguration)).constructor(SseConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("SseConfiguration").build())
            .build();

    /**
     * When no client token is set, the idempotency-token default trait lets the marshaller supply
     * a generated token. Two requests built without a token can therefore go out with different
     * tokens, so a retry that must count as the same restore should set clientToken explicitly.
     */
    private static final SdkField<String> CLIENT_TOKEN_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("ClientToken")
            .getter(getter(RestoreFhirDatastoreRequest::clientToken))
            .setter(setter(Builder::clientToken))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ClientToken").build(),
                    DefaultValueTrait.idempotencyToken()).build();

    /**
     * A list of structured Tag values. Each element is marshalled with the member field info
     * below, and a missing list is held as the auto-construct placeholder, not null.
     */
    private static final SdkField<List<Tag>> TAGS_FIELD = SdkField
            .<List<Tag>> builder(MarshallingType.LIST)
            .memberName("Tags")
            .getter(getter(RestoreFhirDatastoreRequest::tags))
            .setter(setter(Builder::tags))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Tags").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<Tag> builder(MarshallingType.SDK_POJO).constructor(Tag::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<IdentityProviderConfiguration> IDENTITY_PROVIDER_CONFIGURATION_FIELD = SdkField
            .<IdentityProviderConfiguration> builder(MarshallingType.SDK_POJO)
            .memberName("IdentityProviderConfiguration")
            .getter(getter(RestoreFhirDatastoreRequest::identityProviderConfiguration))
            .setter(setter(Builder::identityProviderConfiguration))
            .constructor(IdentityProviderConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("IdentityProviderConfiguration").build()).build();

    private static final SdkField<AnalyticsConfiguration> ANALYTICS_CONFIGURATION_FIELD = SdkField
            .<AnalyticsConfiguration> builder(MarshallingType.SDK_POJO)
            .memberName("AnalyticsConfiguration")
            .getter(getter(RestoreFhirDatastoreRequest::analyticsConfiguration))
            .setter(setter(Builder::analyticsConfiguration))
            .constructor(AnalyticsConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("AnalyticsConfiguration").build()).build();

    private static final SdkField<NlpConfiguration> NLP_CONFIGURATION_FIELD = SdkField
            .<NlpConfiguration> builder(MarshallingType.SDK_POJO)
            .memberName("NlpConfiguration")
            .getter(getter(RestoreFhirDatastoreRequest::nlpConfiguration))
            .setter(setter(Builder::nlpConfiguration))
            .constructor(NlpConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("NlpConfiguration").build()).build();

    private static final SdkField<ProfileConfiguration> PROFILE_CONFIGURATION_FIELD = SdkField
            .<ProfileConfiguration> builder(MarshallingType.SDK_POJO)
            .memberName("ProfileConfiguration")
            .getter(getter(RestoreFhirDatastoreRequest::profileConfiguration))
            .setter(setter(Builder::profileConfiguration))
            .constructor(ProfileConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("ProfileConfiguration").build()).build();

    /**
     * This list fixes the order in which the SDK walks the members during marshalling and
     * unmarshalling. Every member field must appear here and in SDK_NAME_TO_FIELD, or it is
     * silently skipped.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(SOURCE_DATASTORE_ID_FIELD,
            RESTORE_CONFIGURATION_FIELD, DATASTORE_NAME_FIELD, SSE_CONFIGURATION_FIELD, CLIENT_TOKEN_FIELD, TAGS_FIELD,
            IDENTITY_PROVIDER_CONFIGURATION_FIELD, ANALYTICS_CONFIGURATION_FIELD, NLP_CONFIGURATION_FIELD,
            PROFILE_CONFIGURATION_FIELD));

    /**
     * Built from the same constants as SDK_FIELDS. Keys are the wire member names, which match the
     * locationName of each field's trait.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String sourceDatastoreId;

    private final RestoreConfiguration restoreConfiguration;

    private final String datastoreName;

    private final SseConfiguration sseConfiguration;

    private final String clientToken;

    private final List<Tag> tags;

    private final IdentityProviderConfiguration identityProviderConfiguration;

    private final AnalyticsConfiguration analyticsConfiguration;

    private final NlpConfiguration nlpConfiguration;

    private final ProfileConfiguration profileConfiguration;

    /**
     * Field values are taken from the builder as they stand at build() time. Later changes to the
     * builder do not reach this instance, because each setter replaces a field rather than
     * changing it in place.
     */
    private RestoreFhirDatastoreRequest(BuilderImpl builder) {
        super(builder);
        this.sourceDatastoreId = builder.sourceDatastoreId;
        this.restoreConfiguration = builder.restoreConfiguration;
        this.datastoreName = builder.datastoreName;
        this.sseConfiguration = builder.sseConfiguration;
        this.clientToken = builder.clientToken;
        // The tags list is assigned as held by the builder; it has already passed through
        // TagListCopier or is the auto-construct placeholder.
        this.tags = builder.tags;
        this.identityProviderConfiguration = builder.identityProviderConfiguration;
        this.analyticsConfiguration = builder.analyticsConfiguration;
        this.nlpConfiguration = builder.nlpConfiguration;
        this.profileConfiguration = builder.profileConfiguration;
    }

    /**
     * <p>
     * The datastore Id for the source datastore.
     * </p>
     * 
     * @return The datastore Id for the source datastore.
     */
    public final String sourceDatastoreId() {
        return sourceDatastoreId;
    }

    /**
     * <p>
     * An object that contains information about the restore.
     * </p>
     * 
     * @return An object that contains information about the restore.
     */
    public final RestoreConfiguration restoreConfiguration() {
        return restoreConfiguration;
    }

    /**
     * <p>
     * The name of the destination datastore.
     * </p>
     * 
     * @return The name of the destination datastore.
     */
    public final String datastoreName() {
        return datastoreName;
    }

    /**
     * <p>
     * An object that contains information about the server-side encryption.
     * </p>
     * 
     * @return An object that contains information about the server-side encryption.
     */
    public final SseConfiguration sseConfiguration() {
        return sseConfiguration;
    }

    /**
     * <p>
     * An optional user-provided token used for ensuring idempotency.
     * </p>
     * 
     * @return An optional user-provided token used for ensuring idempotency.
     */
    public final String clientToken() {
        return clientToken;
    }

    /**
     * For responses, this returns true if the service returned a value for the Tags property. This DOES NOT check that
     * the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is useful
     * because the SDK will never return a null collection or map, but you may need to differentiate between the service
     * returning nothing (or null) and the service returning an empty collection or map. For requests, this returns true
     * if a value for the property was specified in the request builder, and false if a value was not specified.
     */
    public final boolean hasTags() {
        // Both null and the auto-construct placeholder count as "not specified". An explicitly
        // supplied empty list returns true.
        return tags != null && !(tags instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * Optional user provided tags
     * </p>
     * <p>
     * This returns an unmodifiable list of values.
     * </p>
     * 
     * @return Optional user provided tags
     */
    public final List<Tag> tags() {
        return tags;
    }

    /**
     * <p>
     * An object that contains the IdP configuration details.
     * </p>
     * 
     * @return An object that contains the IdP configuration details.
     */
    public final IdentityProviderConfiguration identityProviderConfiguration() {
        return identityProviderConfiguration;
    }

    /**
     * <p>
     * The configuration of the analytics that is set up for the datastore.
     * </p>
     * 
     * @return The configuration of the analytics that is set up for the datastore.
     */
    public final AnalyticsConfiguration analyticsConfiguration() {
        return analyticsConfiguration;
    }

    /**
     * <p>
     * The configuration of the custom natural language processing.
     * </p>
     * 
     * @return The configuration of the custom natural language processing.
     */
    public final NlpConfiguration nlpConfiguration() {
        return nlpConfiguration;
    }

    /**
     * <p>
     * The configuration for datastore profiling.
     * </p>
     * 
     * @return The configuration for datastore profiling.
     */
    public final ProfileConfiguration profileConfiguration() {
        return profileConfiguration;
    }

    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder type so that bean-style tools can create and fill it through
     * its get/set methods.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * Starts from the superclass hash and folds in each member with a factor of 31. For example,
     * with super.hashCode() equal to 7, the first step gives 31*1+7 = 38, and the next gives 38*31
     * plus the source datastore id's hash. Overflow simply wraps, as int arithmetic does.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(sourceDatastoreId());
        hashCode = 31 * hashCode + Objects.hashCode(restoreConfiguration());
        hashCode = 31 * hashCode + Objects.hashCode(datastoreName());
        hashCode = 31 * hashCode + Objects.hashCode(sseConfiguration());
        hashCode = 31 * hashCode + Objects.hashCode(clientToken());
        // The placeholder is hashed as null, so an unset tag list adds the same amount as a null
        // one. This keeps hashCode consistent with equalsBySdkFields, which also tells unset tags
        // apart through hasTags().
        hashCode = 31 * hashCode + Objects.hashCode(hasTags() ? tags() : null);
        hashCode = 31 * hashCode + Objects.hashCode(identityProviderConfiguration());
        hashCode = 31 * hashCode + Objects.hashCode(analyticsConfiguration());
        hashCode = 31 * hashCode + Objects.hashCode(nlpConfiguration());
        hashCode = 31 * hashCode + Objects.hashCode(profileConfiguration());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // The superclass part must match as well as the member fields, so two requests with the
        // same members but different override configuration are not equal.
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
        if (!(obj instanceof RestoreFhirDatastoreRequest)) {
            return false;
        }
        RestoreFhirDatastoreRequest other = (RestoreFhirDatastoreRequest) obj;
        // hasTags() is compared before the lists themselves. A request whose tags were never set
        // is therefore not equal to one given an explicit empty list, even if both lists compare
        // as empty.
        return Objects.equals(sourceDatastoreId(), other.sourceDatastoreId())
                && Objects.equals(restoreConfiguration(), other.restoreConfiguration())
                && Objects.equals(datastoreName(), other.datastoreName())
                && Objects.equals(sseConfiguration(), other.sseConfiguration())
                && Objects.equals(clientToken(), other.clientToken()) && hasTags() == other.hasTags()
                && Objects.equals(tags(), other.tags())
                && Objects.equals(identityProviderConfiguration(), other.identityProviderConfiguration())
                && Objects.equals(analyticsConfiguration(), other.analyticsConfiguration())
                && Objects.equals(nlpConfiguration(), other.nlpConfiguration())
                && Objects.equals(profileConfiguration(), other.profileConfiguration());
    }

    @Override
    public final String toString() {
        // Unset tags print as null, so the output keeps "never set" distinct from an empty list.
        return ToString.builder("RestoreFhirDatastoreRequest").add("SourceDatastoreId", sourceDatastoreId())
                .add("RestoreConfiguration", restoreConfiguration()).add("DatastoreName", datastoreName())
                .add("SseConfiguration", sseConfiguration()).add("ClientToken", clientToken())
                .add("Tags", hasTags() ? tags() : null)
                .add("IdentityProviderConfiguration", identityProviderConfiguration())
                .add("AnalyticsConfiguration", analyticsConfiguration()).add("NlpConfiguration", nlpConfiguration())
                .add("ProfileConfiguration", profileConfiguration()).build();
    }

    /**
     * Looks up by wire member name, which is case-sensitive. An unknown name gives an empty
     * Optional, and so does a known member whose value is null. A clazz that does not fit the
     * stored value makes clazz.cast throw ClassCastException rather than return empty.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "SourceDatastoreId":
            return Optional.ofNullable(clazz.cast(sourceDatastoreId()));
        case "RestoreConfiguration":
            return Optional.ofNullable(clazz.cast(restoreConfiguration()));
        case "DatastoreName":
            return Optional.ofNullable(clazz.cast(datastoreName()));
        case "SseConfiguration":
            return Optional.ofNullable(clazz.cast(sseConfiguration()));
        case "ClientToken":
            return Optional.ofNullable(clazz.cast(clientToken()));
        case "Tags":
            // Returns the raw field, so an unset tag list comes back as the auto-construct
            // placeholder (present, empty), not as an empty Optional.
            return Optional.ofNullable(clazz.cast(tags()));
        case "IdentityProviderConfiguration":
            return Optional.ofNullable(clazz.cast(identityProviderConfiguration()));
        case "AnalyticsConfiguration":
            return Optional.ofNullable(clazz.cast(analyticsConfiguration()));
        case "NlpConfiguration":
            return Optional.ofNullable(clazz.cast(nlpConfiguration()));
        case "ProfileConfiguration":
            return Optional.ofNullable(clazz.cast(profileConfiguration()));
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
     * A member added to the class needs an entry here keyed by its exact member name, matching the
     * case label in getValueForField. The map is wrapped as unmodifiable because it is shared by
     * every instance and builder.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("SourceDatastoreId", SOURCE_DATASTORE_ID_FIELD);
        map.put("RestoreConfiguration", RESTORE_CONFIGURATION_FIELD);
        map.put("DatastoreName", DATASTORE_NAME_FIELD);
        map.put("SseConfiguration", SSE_CONFIGURATION_FIELD);
        map.put("ClientToken", CLIENT_TOKEN_FIELD);
        map.put("Tags", TAGS_FIELD);
        map.put("IdentityProviderConfiguration", IDENTITY_PROVIDER_CONFIGURATION_FIELD);
        map.put("AnalyticsConfiguration", ANALYTICS_CONFIGURATION_FIELD);
        map.put("NlpConfiguration", NLP_CONFIGURATION_FIELD);
        map.put("ProfileConfiguration", PROFILE_CONFIGURATION_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the untyped form SdkField needs. Passing an object that is not a
     * RestoreFhirDatastoreRequest throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<RestoreFhirDatastoreRequest, T> g) {
        return obj -> g.apply((RestoreFhirDatastoreRequest) obj);
    }

    /**
     * Same adaptation for builder setters. The target must be a Builder, which BuilderImpl
     * satisfies.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * The builder holds mutable state with no synchronization; each thread should use its own.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends HealthLakeRequest.Builder, SdkPojo,
            CopyableBuilder<Builder, RestoreFhirDatastoreRequest> {
        /**
         * <p>
         * The datastore Id for the source datastore.
         * </p>
         * 
         * @param sourceDatastoreId
         *        The datastore Id for the source datastore.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder sourceDatastoreId(String sourceDatastoreId);

        /**
         * <p>
         * An object that contains information about the restore.
         * </p>
         * 
         * @param restoreConfiguration
         *        An object that contains information about the restore.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder restoreConfiguration(RestoreConfiguration restoreConfiguration);

        /**
         * <p>
         * An object that contains information about the restore.
         * </p>
         * This is a convenience method that creates an instance of the {@link RestoreConfiguration.Builder} avoiding the
         * need to create one manually via {@link RestoreConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link RestoreConfiguration.Builder#build()} is called immediately and
         * its result is passed to {@link #restoreConfiguration(RestoreConfiguration)}.
         * 
         * @param restoreConfiguration
         *        a consumer that will call methods on {@link RestoreConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #restoreConfiguration(RestoreConfiguration)
         */
        default Builder restoreConfiguration(Consumer<RestoreConfiguration.Builder> restoreConfiguration) {
            // The consumer works on a fresh builder, so any RestoreConfiguration set earlier is
            // replaced, not merged.
            return restoreConfiguration(RestoreConfiguration.builder().applyMutation(restoreConfiguration).build());
        }

        /**
         * <p>
         * The name of the destination datastore.
         * </p>
         * 
         * @param datastoreName
         *        The name of the destination datastore.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder datastoreName(String datastoreName);

        /**
         * <p>
         * An object that contains information about the server-side encryption.
         * </p>
         * 
         * @param sseConfiguration
         *        An object that contains information about the server-side encryption.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder sseConfiguration(SseConfiguration sseConfiguration);

        /**
         * <p>
         * An object that contains information about the server-side encryption.
         * </p>
         * This is a convenience method that creates an instance of the {@link SseConfiguration.Builder} avoiding the
         * need to create one manually via {@link SseConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link SseConfiguration.Builder#build()} is called immediately and its
         * result is passed to {@link #sseConfiguration(SseConfiguration)}.
         * 
         * @param sseConfiguration
         *        a consumer that will call methods on {@link SseConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #sseConfiguration(SseConfiguration)
         */
        default Builder sseConfiguration(Consumer<SseConfiguration.Builder> sseConfiguration) {
            // Replaces any SseConfiguration set earlier; it is not merged with it.
            return sseConfiguration(SseConfiguration.builder().applyMutation(sseConfiguration).build());
        }

        /**
         * <p>
         * An optional user-provided token used for ensuring idempotency.
         * </p>
         * 
         * @param clientToken
         *        An optional user-provided token used for ensuring idempotency.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder clientToken(String clientToken);

        /**
         * <p>
         * Optional user provided tags
         * </p>
         * 
         * @param tags
         *        Optional user provided tags
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder tags(Collection<Tag> tags);

        /**
         * <p>
         * Optional user provided tags
         * </p>
         * 
         * @param tags
         *        Optional user provided tags
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder tags(Tag... tags);

        /**
         * <p>
         * Optional user provided tags
         * </p>
         * This is a convenience method that creates an instance of the {@link Tag.Builder} avoiding the need to create
         * one manually via {@link Tag#builder()}.
         *
         * When the {@link Consumer} completes, {@link Tag.Builder#build()} is called immediately and its result is
         * passed to {@link #tags(java.util.Collection<Tag>)}.
         * 
         * @param tags
         *        a consumer that will call methods on {@link software.amazon.awssdk.services.healthlake.model.Tag.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #tags(java.util.Collection<Tag>)
         */
        Builder tags(Consumer<Tag.Builder>... tags);

        /**
         * <p>
         * An object that contains the IdP configuration details.
         * </p>
         * 
         * @param identityProviderConfiguration
         *        An object that contains the IdP configuration details.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder identityProviderConfiguration(IdentityProviderConfiguration identityProviderConfiguration);

        /**
         * <p>
         * An object that contains the IdP configuration details.
         * </p>
         * This is a convenience method that creates an instance of the {@link IdentityProviderConfiguration.Builder}
         * avoiding the need to create one manually via {@link IdentityProviderConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link IdentityProviderConfiguration.Builder#build()} is called
         * immediately and its result is passed to
         * {@link #identityProviderConfiguration(IdentityProviderConfiguration)}.
         * 
         * @param identityProviderConfiguration
         *        a consumer that will call methods on {@link IdentityProviderConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #identityProviderConfiguration(IdentityProviderConfiguration)
         */
        default Builder identityProviderConfiguration(
                Consumer<IdentityProviderConfiguration.Builder> identityProviderConfiguration) {
            // Replaces any identity provider configuration set earlier.
            return identityProviderConfiguration(IdentityProviderConfiguration.builder()
                    .applyMutation(identityProviderConfiguration).build());
        }

        /**
         * <p>
         * The configuration of the analytics that is set up for the datastore.
         * </p>
         * 
         * @param analyticsConfiguration
         *        The configuration of the analytics that is set up for the datastore.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder analyticsConfiguration(AnalyticsConfiguration analyticsConfiguration);

        /**
         * <p>
         * The configuration of the analytics that is set up for the datastore.
         * </p>
         * This is a convenience method that creates an instance of the {@link AnalyticsConfiguration.Builder} avoiding
         * the need to create one manually via {@link AnalyticsConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link AnalyticsConfiguration.Builder#build()} is called immediately and
         * its result is passed to {@link #analyticsConfiguration(AnalyticsConfiguration)}.
         * 
         * @param analyticsConfiguration
         *        a consumer that will call methods on {@link AnalyticsConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #analyticsConfiguration(AnalyticsConfiguration)
         */
        default Builder analyticsConfiguration(Consumer<AnalyticsConfiguration.Builder> analyticsConfiguration) {
            // Replaces any analytics configuration set earlier.
            return analyticsConfiguration(AnalyticsConfiguration.builder().applyMutation(analyticsConfiguration).build());
        }

        /**
         * <p>
         * The configuration of the custom natural language processing.
         * </p>
         * 
         * @param nlpConfiguration
         *        The configuration of the custom natural language processing.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder nlpConfiguration(NlpConfiguration nlpConfiguration);

        /**
         * <p>
         * The configuration of the custom natural language processing.
         * </p>
         * This is a convenience method that creates an instance of the {@link NlpConfiguration.Builder} avoiding the
         * need to create one manually via {@link NlpConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link NlpConfiguration.Builder#build()} is called immediately and its
         * result is passed to {@link #nlpConfiguration(NlpConfiguration)}.
         * 
         * @param nlpConfiguration
         *        a consumer that will call methods on {@link NlpConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #nlpConfiguration(NlpConfiguration)
         */
        default Builder nlpConfiguration(Consumer<NlpConfiguration.Builder> nlpConfiguration) {
            // Replaces any NLP configuration set earlier.
            return nlpConfiguration(NlpConfiguration.builder().applyMutation(nlpConfiguration).build());
        }

        /**
         * <p>
         * The configuration for datastore profiling.
         * </p>
         * 
         * @param profileConfiguration
         *        The configuration for datastore profiling.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder profileConfiguration(ProfileConfiguration profileConfiguration);

        /**
         * <p>
         * The configuration for datastore profiling.
         * </p>
         * This is a convenience method that creates an instance of the {@link ProfileConfiguration.Builder} avoiding the
         * need to create one manually via {@link ProfileConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link ProfileConfiguration.Builder#build()} is called immediately and
         * its result is passed to {@link #profileConfiguration(ProfileConfiguration)}.
         * 
         * @param profileConfiguration
         *        a consumer that will call methods on {@link ProfileConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #profileConfiguration(ProfileConfiguration)
         */
        default Builder profileConfiguration(Consumer<ProfileConfiguration.Builder> profileConfiguration) {
            // Replaces any profile configuration set earlier.
            return profileConfiguration(ProfileConfiguration.builder().applyMutation(profileConfiguration).build());
        }

        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    /**
     * Each member is kept in two forms: fluent methods, which return the builder for chaining, and
     * bean-style get/set pairs, which work with nested builders. Both forms write the same fields.
     */
    static final class BuilderImpl extends HealthLakeRequest.BuilderImpl implements Builder {
        private String sourceDatastoreId;

        private RestoreConfiguration restoreConfiguration;

        private String datastoreName;

        private SseConfiguration sseConfiguration;

        private String clientToken;

        /**
         * Tags start as the shared auto-construct placeholder, not null. This is what lets
         * hasTags() tell "never set" apart from "set to an empty list"; replacing it with null or
         * a new empty list would make both cases look alike.
         */
        private List<Tag> tags = DefaultSdkAutoConstructList.getInstance();

        private IdentityProviderConfiguration identityProviderConfiguration;

        private AnalyticsConfiguration analyticsConfiguration;

        private NlpConfiguration nlpConfiguration;

        private ProfileConfiguration profileConfiguration;

        /**
         * Leaves every member null except tags, which starts as the auto-construct placeholder.
         */
        private BuilderImpl() {
        }

        /**
         * Copies go through the fluent setters, not straight field assignment. The tags therefore
         * pass through the copier again, and the placeholder stays the placeholder, so hasTags()
         * gives the same answer on the rebuilt request.
         */
        private BuilderImpl(RestoreFhirDatastoreRequest model) {
            super(model);
            sourceDatastoreId(model.sourceDatastoreId);
            restoreConfiguration(model.restoreConfiguration);
            datastoreName(model.datastoreName);
            sseConfiguration(model.sseConfiguration);
            clientToken(model.clientToken);
            tags(model.tags);
            identityProviderConfiguration(model.identityProviderConfiguration);
            analyticsConfiguration(model.analyticsConfiguration);
            nlpConfiguration(model.nlpConfiguration);
            profileConfiguration(model.profileConfiguration);
        }

        public final String getSourceDatastoreId() {
            return sourceDatastoreId;
        }

        public final void setSourceDatastoreId(String sourceDatastoreId) {
            this.sourceDatastoreId = sourceDatastoreId;
        }

        @Override
        public final Builder sourceDatastoreId(String sourceDatastoreId) {
            this.sourceDatastoreId = sourceDatastoreId;
            return this;
        }

        /**
         * Bean-style getters hand out a fresh builder from the stored value, so changes to the
         * returned builder do not alter this builder until it is passed back through a setter. A
         * null value yields null, not an empty builder.
         */
        public final RestoreConfiguration.Builder getRestoreConfiguration() {
            return restoreConfiguration != null ? restoreConfiguration.toBuilder() : null;
        }

        /**
         * Bean-style setter that takes the nested builder and stores its built result; null clears
         * the field.
         */
        public final void setRestoreConfiguration(RestoreConfiguration.BuilderImpl restoreConfiguration) {
            this.restoreConfiguration = restoreConfiguration != null ? restoreConfiguration.build() : null;
        }

        @Override
        public final Builder restoreConfiguration(RestoreConfiguration restoreConfiguration) {
            this.restoreConfiguration = restoreConfiguration;
            return this;
        }

        public final String getDatastoreName() {
            return datastoreName;
        }

        public final void setDatastoreName(String datastoreName) {
            this.datastoreName = datastoreName;
        }

        @Override
        public final Builder datastoreName(String datastoreName) {
            this.datastoreName = datastoreName;
            return this;
        }

        /**
         * Same bean-style pattern as for RestoreConfiguration: a copy out as a builder, and a
         * built value in.
         */
        public final SseConfiguration.Builder getSseConfiguration() {
            return sseConfiguration != null ? sseConfiguration.toBuilder() : null;
        }

        public final void setSseConfiguration(SseConfiguration.BuilderImpl sseConfiguration) {
            this.sseConfiguration = sseConfiguration != null ? sseConfiguration.build() : null;
        }

        @Override
        public final Builder sseConfiguration(SseConfiguration sseConfiguration) {
            this.sseConfiguration = sseConfiguration;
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

        /**
         * The copied builder list is reported as null when the tags were never set. Bean-style
         * readers then see the property as absent rather than as an empty list.
         */
        public final List<Tag.Builder> getTags() {
            List<Tag.Builder> result = TagListCopier.copyToBuilder(this.tags);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Bean-style setter that takes tag builders. The copier turns them back into built Tag
         * values before they are stored.
         */
        public final void setTags(Collection<Tag.BuilderImpl> tags) {
            this.tags = TagListCopier.copyFromBuilder(tags);
        }

        @Override
        public final Builder tags(Collection<Tag> tags) {
            // All collection forms of tags() end here, so every stored list comes from
            // TagListCopier. The varargs and consumer overloads delegate to this method rather
            // than assigning the field themselves.
            this.tags = TagListCopier.copy(tags);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder tags(Tag... tags) {
            // Arrays.asList wraps the varargs array without copying it. The following copy step is
            // what decouples the stored list from the caller's array.
            tags(Arrays.asList(tags));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder tags(Consumer<Tag.Builder>... tags) {
            // Each consumer runs against its own fresh Tag builder and is built at once. Tags keep
            // the order of the consumers, and one consumer yields exactly one tag.
            tags(Stream.of(tags).map(c -> Tag.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        /**
         * Same bean-style pattern as the other nested configurations.
         */
        public final IdentityProviderConfiguration.Builder getIdentityProviderConfiguration() {
            return identityProviderConfiguration != null ? identityProviderConfiguration.toBuilder() : null;
        }

        public final void setIdentityProviderConfiguration(
                IdentityProviderConfiguration.BuilderImpl identityProviderConfiguration) {
            this.identityProviderConfiguration = identityProviderConfiguration != null ? identityProviderConfiguration
                    .build() : null;
        }

        @Override
        public final Builder identityProviderConfiguration(IdentityProviderConfiguration identityProviderConfiguration) {
            this.identityProviderConfiguration = identityProviderConfiguration;
            return this;
        }

        public final AnalyticsConfiguration.Builder getAnalyticsConfiguration() {
            return analyticsConfiguration != null ? analyticsConfiguration.toBuilder() : null;
        }

        public final void setAnalyticsConfiguration(AnalyticsConfiguration.BuilderImpl analyticsConfiguration) {
            this.analyticsConfiguration = analyticsConfiguration != null ? analyticsConfiguration.build() : null;
        }

        @Override
        public final Builder analyticsConfiguration(AnalyticsConfiguration analyticsConfiguration) {
            this.analyticsConfiguration = analyticsConfiguration;
            return this;
        }

        public final NlpConfiguration.Builder getNlpConfiguration() {
            return nlpConfiguration != null ? nlpConfiguration.toBuilder() : null;
        }

        public final void setNlpConfiguration(NlpConfiguration.BuilderImpl nlpConfiguration) {
            this.nlpConfiguration = nlpConfiguration != null ? nlpConfiguration.build() : null;
        }

        @Override
        public final Builder nlpConfiguration(NlpConfiguration nlpConfiguration) {
            this.nlpConfiguration = nlpConfiguration;
            return this;
        }

        public final ProfileConfiguration.Builder getProfileConfiguration() {
            return profileConfiguration != null ? profileConfiguration.toBuilder() : null;
        }

        public final void setProfileConfiguration(ProfileConfiguration.BuilderImpl profileConfiguration) {
            this.profileConfiguration = profileConfiguration != null ? profileConfiguration.build() : null;
        }

        @Override
        public final Builder profileConfiguration(ProfileConfiguration profileConfiguration) {
            this.profileConfiguration = profileConfiguration;
            return this;
        }

        /**
         * Overridden only to narrow the return type, so chained calls keep this request's Builder
         * type.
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

        /**
         * Each call creates a new request from the current builder state, so one builder can
         * produce several independent requests.
         */
        @Override
        public RestoreFhirDatastoreRequest build() {
            return new RestoreFhirDatastoreRequest(this);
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
