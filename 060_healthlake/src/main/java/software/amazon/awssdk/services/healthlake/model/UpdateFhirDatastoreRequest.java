package software.amazon.awssdk.services.healthlake.model;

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
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

public final class UpdateFhirDatastoreRequest extends HealthLakeRequest implements
        ToCopyableBuilder<UpdateFhirDatastoreRequest.Builder, UpdateFhirDatastoreRequest> {
    /**
     * Every member is marshalled into the request payload under a location name equal to its
     * member name. Renaming either string changes the wire format.
     */
    private static final SdkField<String> DATASTORE_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("DatastoreId").getter(getter(UpdateFhirDatastoreRequest::datastoreId))
            .setter(setter(Builder::datastoreId))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("DatastoreId").build()).build();

    private static final SdkField<String> DATASTORE_NAME_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("DatastoreName")
            .getter(getter(UpdateFhirDatastoreRequest::datastoreName)).setter(setter(Builder::datastoreName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("DatastoreName").build()).build();

    /**
     * The constructor supplies a fresh nested builder, so the unmarshaller can build the nested
     * object before passing it to the setter.
     */
    private static final SdkField<AnalyticsConfiguration> ANALYTICS_CONFIGURATION_FIELD = SdkField
            .<AnalyticsConfiguration> builder(MarshallingType.SDK_POJO).memberName("AnalyticsConfiguration")
            .getter(getter(UpdateFhirDatastoreRequest::analyticsConfiguration)).setter(setter(Builder::analyticsConfiguration))
            .constructor(AnalyticsConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("AnalyticsConfiguration")
                    .build()).build();

    private static final SdkField<NlpConfiguration> NLP_CONFIGURATION_FIELD = SdkField
            .<NlpConfiguration> builder(MarshallingType.SDK_POJO).memberName("NlpConfiguration")
            .getter(getter(UpdateFhirDatastoreRequest::nlpConfiguration)).setter(setter(Builder::nlpConfiguration))
            .constructor(NlpConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("NlpConfiguration").build())
            .build();

    private static final SdkField<ProfileConfiguration> PROFILE_CONFIGURATION_FIELD = SdkField
            .<ProfileConfiguration> builder(MarshallingType.SDK_POJO).memberName("ProfileConfiguration")
            .getter(getter(UpdateFhirDatastoreRequest::profileConfiguration)).setter(setter(Builder::profileConfiguration))
            .constructor(ProfileConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ProfileConfiguration").build())
            .build();

    private static final SdkField<IdentityProviderConfiguration> IDENTITY_PROVIDER_CONFIGURATION_FIELD = SdkField
            .<IdentityProviderConfiguration> builder(MarshallingType.SDK_POJO)
            .memberName("IdentityProviderConfiguration")
            .getter(getter(UpdateFhirDatastoreRequest::identityProviderConfiguration))
            .setter(setter(Builder::identityProviderConfiguration)).constructor(IdentityProviderConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("IdentityProviderConfiguration")
                    .build()).build();

    private static final SdkField<BackupConfiguration> BACKUP_CONFIGURATION_FIELD = SdkField
            .<BackupConfiguration> builder(MarshallingType.SDK_POJO).memberName("BackupConfiguration")
            .getter(getter(UpdateFhirDatastoreRequest::backupConfiguration))
            .setter(setter(Builder::backupConfiguration)).constructor(BackupConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("BackupConfiguration")
                    .build()).build();

    /**
     * Marshalling walks this list in order, so the order sets the order of the members in the
     * payload. Every field declared above must appear here and also in
     * memberNameToFieldInitializer, or that member will be silently left out of serialization or
     * name lookup.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(DATASTORE_ID_FIELD,
            DATASTORE_NAME_FIELD, ANALYTICS_CONFIGURATION_FIELD, NLP_CONFIGURATION_FIELD, PROFILE_CONFIGURATION_FIELD,
            IDENTITY_PROVIDER_CONFIGURATION_FIELD, BACKUP_CONFIGURATION_FIELD));

    /**
     * This must be declared after the *_FIELD constants. Static initializers run in textual order,
     * so moving it above them would put null values into the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String datastoreId;

    private final String datastoreName;

    private final AnalyticsConfiguration analyticsConfiguration;

    private final NlpConfiguration nlpConfiguration;

    private final ProfileConfiguration profileConfiguration;

    private final IdentityProviderConfiguration identityProviderConfiguration;

    private final BackupConfiguration backupConfiguration;

    /**
     * Copies references from the builder without copying the values. Nested configurations are
     * immutable models, so changing the builder afterwards does not affect this instance. No
     * member is validated here, and any of them may be null.
     */
    private UpdateFhirDatastoreRequest(BuilderImpl builder) {
        super(builder);
        this.datastoreId = builder.datastoreId;
        this.datastoreName = builder.datastoreName;
        this.analyticsConfiguration = builder.analyticsConfiguration;
        this.nlpConfiguration = builder.nlpConfiguration;
        this.profileConfiguration = builder.profileConfiguration;
        this.identityProviderConfiguration = builder.identityProviderConfiguration;
        this.backupConfiguration = builder.backupConfiguration;
    }

    /**
     * <p>
     * The ID of the Data Store to be updated.
     * </p>
     * 
     * @return The ID of the Data Store to be updated.
     */
    public final String datastoreId() {
        return datastoreId;
    }

    /**
     * 
     * @return The name to be given to the updated Data Store.
     */
    public final String datastoreName() {
        return datastoreName;
    }

    /**
     * <p>
     * Specifies an updated Data Store's analytics configuration.
     * </p>
     * 
     * @return Specifies an updated Data Store's analytics configuration.
     */
    public final AnalyticsConfiguration analyticsConfiguration() {
        return analyticsConfiguration;
    }

    /**
     * <p>
     * Specifies an updated Data Store's NLP configuration.
     * </p>
     * 
     * @return Specifies an updated Data Store's NLP configuration.
     */
    public final NlpConfiguration nlpConfiguration() {
        return nlpConfiguration;
    }

    /**
     * <p>
     * Specifies an updated Data Store's profile configuration.
     * </p>
     * 
     * @return Specifies an updated Data Store's profile configuration.
     */
    public final ProfileConfiguration profileConfiguration() {
        return profileConfiguration;
    }

    /**
     * <p>
     * Specifies an updated identity provider configuration.
     * </p>
     * 
     * @return Specifies an updated identity provider configuration.
     */
    public final IdentityProviderConfiguration identityProviderConfiguration() {
        return identityProviderConfiguration;
    }

    /**
     * <p>
     * Specifies an updated backup configuration.
     * </p>
     * 
     * @return Specifies an updated backup configuration.
     */
    public final BackupConfiguration backupConfiguration() {
        return backupConfiguration;
    }

    @Override
    public Builder toBuilder() {
        // Starts a builder that is pre-filled from this instance. Changes made to that builder
        // never alter this request.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder class, whose get/set pairs let bean-style tooling create and
     * fill it.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Folds super.hashCode() in first and then each member, with a seed of 1 and a multiplier
        // of 31. This keeps the result consistent with equals, which also consults super. A null
        // member contributes 0 through Objects.hashCode. If a member is added to equals, it must
        // be added here as well, or equal objects could hash apart.
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(datastoreId());
        hashCode = 31 * hashCode + Objects.hashCode(datastoreName());
        hashCode = 31 * hashCode + Objects.hashCode(analyticsConfiguration());
        hashCode = 31 * hashCode + Objects.hashCode(nlpConfiguration());
        hashCode = 31 * hashCode + Objects.hashCode(profileConfiguration());
        hashCode = 31 * hashCode + Objects.hashCode(identityProviderConfiguration());
        hashCode = 31 * hashCode + Objects.hashCode(backupConfiguration());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both halves must hold: super.equals compares the base request state (such as override
        // configuration), and equalsBySdkFields compares only the seven members declared here. Two
        // requests with the same members but different base state are therefore not equal.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    /**
     * Compares only the seven members, each with Objects.equals, so two nulls in the same member
     * count as equal. It ignores base request state, which makes it the check to use when override
     * settings should not matter. A null or foreign-typed argument gives false rather than an
     * exception.
     */
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // A null argument would already fail this instanceof test. The explicit null check above
        // only makes that case visible to a reader.
        if (!(obj instanceof UpdateFhirDatastoreRequest)) {
            return false;
        }
        UpdateFhirDatastoreRequest other = (UpdateFhirDatastoreRequest) obj;
        return Objects.equals(datastoreId(), other.datastoreId())
                && Objects.equals(datastoreName(), other.datastoreName())
                && Objects.equals(analyticsConfiguration(), other.analyticsConfiguration())
                && Objects.equals(nlpConfiguration(), other.nlpConfiguration())
                && Objects.equals(profileConfiguration(), other.profileConfiguration())
                && Objects.equals(identityProviderConfiguration(), other.identityProviderConfiguration())
                && Objects.equals(backupConfiguration(), other.backupConfiguration());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        // Every member is listed here, in the same order as SDK_FIELDS. A newly added member must
        // also be added here to appear in the output.
        return ToString.builder("UpdateFhirDatastoreRequest").add("DatastoreId", datastoreId())
                .add("DatastoreName", datastoreName()).add("AnalyticsConfiguration", analyticsConfiguration())
                .add("NlpConfiguration", nlpConfiguration()).add("ProfileConfiguration", profileConfiguration())
                .add("IdentityProviderConfiguration", identityProviderConfiguration())
                .add("BackupConfiguration", backupConfiguration()).build();
    }

    /**
     * Looks a member up by its wire name, the same keys used in SDK_NAME_TO_FIELD. An unknown name
     * returns Optional.empty(), and so does a member that is unset. If clazz does not match the
     * member's type, clazz.cast throws ClassCastException instead of returning empty.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "DatastoreId":
            return Optional.ofNullable(clazz.cast(datastoreId()));
        case "DatastoreName":
            return Optional.ofNullable(clazz.cast(datastoreName()));
        case "AnalyticsConfiguration":
            return Optional.ofNullable(clazz.cast(analyticsConfiguration()));
        case "NlpConfiguration":
            return Optional.ofNullable(clazz.cast(nlpConfiguration()));
        case "ProfileConfiguration":
            return Optional.ofNullable(clazz.cast(profileConfiguration()));
        case "IdentityProviderConfiguration":
            return Optional.ofNullable(clazz.cast(identityProviderConfiguration()));
        case "BackupConfiguration":
            return Optional.ofNullable(clazz.cast(backupConfiguration()));
        default:
            return Optional.empty();
        }
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    /**
     * The keys are the wire member names and must match the memberName and locationName of each
     * field. The map is wrapped as unmodifiable, so callers sharing SDK_NAME_TO_FIELD cannot
     * change it.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("DatastoreId", DATASTORE_ID_FIELD);
        map.put("DatastoreName", DATASTORE_NAME_FIELD);
        map.put("AnalyticsConfiguration", ANALYTICS_CONFIGURATION_FIELD);
        map.put("NlpConfiguration", NLP_CONFIGURATION_FIELD);
        map.put("ProfileConfiguration", PROFILE_CONFIGURATION_FIELD);
        map.put("IdentityProviderConfiguration", IDENTITY_PROVIDER_CONFIGURATION_FIELD);
        map.put("BackupConfiguration", BACKUP_CONFIGURATION_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * This adapts a typed accessor to the Object-based form that SdkField expects. The cast throws
     * ClassCastException if the field is read from any other type.
     */
    private static <T> Function<Object, T> getter(Function<UpdateFhirDatastoreRequest, T> g) {
        return obj -> g.apply((UpdateFhirDatastoreRequest) obj);
    }

    /**
     * The setter is applied to a Builder, not to the request. The request itself is immutable, so
     * the SDK fills a builder while unmarshalling.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<UpdateFhirDatastoreRequest.Builder, T> s) {
        return (obj, val) -> s.accept((UpdateFhirDatastoreRequest.Builder) obj, val);
    }

    /**
     * A builder holds plain mutable fields with no synchronization. Each builder should be
     * confined to one thread, or external locking is needed.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends HealthLakeRequest.Builder, SdkPojo,
            CopyableBuilder<Builder, UpdateFhirDatastoreRequest> {
        /**
         * <p>
         * The ID of the Data Store to be updated.
         * </p>
         * 
         * @param datastoreId
         *        The ID of the Data Store to be updated.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder datastoreId(String datastoreId);

        /**
         * 
         * @param datastoreName
         *        The name to be given to the updated Data Store.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder datastoreName(String datastoreName);

        /**
         * <p>
         * Specifies an updated Data Store's analytics configuration.
         * </p>
         * 
         * @param analyticsConfiguration
         *        Specifies an updated Data Store's analytics configuration.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder analyticsConfiguration(AnalyticsConfiguration analyticsConfiguration);

        /**
         * <p>
         * Specifies an updated Data Store's analytics configuration.
         * </p>
         * 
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
            // Builds the nested configuration at once and sets it, replacing any earlier value for
            // this member rather than merging with it.
            return analyticsConfiguration(AnalyticsConfiguration.builder().applyMutation(analyticsConfiguration).build());
        }

        /**
         * <p>
         * Specifies an updated Data Store's NLP configuration.
         * </p>
         * 
         * @param nlpConfiguration
         *        Specifies an updated Data Store's NLP configuration.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder nlpConfiguration(NlpConfiguration nlpConfiguration);

        /**
         * <p>
         * Specifies an updated Data Store's NLP configuration.
         * </p>
         * 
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
            // The same replace-not-merge rule applies here: the built NlpConfiguration overwrites
            // the current one.
            return nlpConfiguration(NlpConfiguration.builder().applyMutation(nlpConfiguration).build());
        }

        /**
         * <p>
         * Specifies an updated Data Store's profile configuration.
         * </p>
         * 
         * @param profileConfiguration
         *        Specifies an updated Data Store's profile configuration.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder profileConfiguration(ProfileConfiguration profileConfiguration);

        /**
         * <p>
         * Specifies an updated Data Store's profile configuration.
         * </p>
         * 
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
            // Replaces any ProfileConfiguration already set on this builder.
            return profileConfiguration(ProfileConfiguration.builder().applyMutation(profileConfiguration).build());
        }

        /**
         * <p>
         * Specifies an updated identity provider configuration.
         * </p>
         * 
         * @param identityProviderConfiguration
         *        Specifies an updated identity provider configuration.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder identityProviderConfiguration(IdentityProviderConfiguration identityProviderConfiguration);

        /**
         * <p>
         * Specifies an updated identity provider configuration.
         * </p>
         * 
         * This is a convenience method that creates an instance of the {@link IdentityProviderConfiguration.Builder}
         * avoiding the need to create one manually via {@link IdentityProviderConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link IdentityProviderConfiguration.Builder#build()} is called
         * immediately and its result is passed to {@link #identityProviderConfiguration(IdentityProviderConfiguration)}.
         * 
         * @param identityProviderConfiguration
         *        a consumer that will call methods on {@link IdentityProviderConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #identityProviderConfiguration(IdentityProviderConfiguration)
         */
        default Builder identityProviderConfiguration(Consumer<IdentityProviderConfiguration.Builder> identityProviderConfiguration) {
            // Replaces any IdentityProviderConfiguration already set on this builder.
            return identityProviderConfiguration(IdentityProviderConfiguration.builder()
                    .applyMutation(identityProviderConfiguration).build());
        }

        /**
         * <p>
         * Specifies an updated backup configuration.
         * </p>
         * 
         * @param backupConfiguration
         *        Specifies an updated backup configuration.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder backupConfiguration(BackupConfiguration backupConfiguration);

        /**
         * <p>
         * Specifies an updated backup configuration.
         * </p>
         * 
         * This is a convenience method that creates an instance of the {@link BackupConfiguration.Builder} avoiding the
         * need to create one manually via {@link BackupConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link BackupConfiguration.Builder#build()} is called immediately and its
         * result is passed to {@link #backupConfiguration(BackupConfiguration)}.
         * 
         * @param backupConfiguration
         *        a consumer that will call methods on {@link BackupConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #backupConfiguration(BackupConfiguration)
         */
        default Builder backupConfiguration(Consumer<BackupConfiguration.Builder> backupConfiguration) {
            // Replaces any BackupConfiguration already set on this builder.
            return backupConfiguration(BackupConfiguration.builder().applyMutation(backupConfiguration).build());
        }

        /**
         * Overridden only to narrow the return type to this Builder, so that chained calls keep
         * access to the request-specific setters.
         */
        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    /**
     * This is the only Builder implementation. It stores finished nested models rather than nested
     * builders, so build() just hands references to the request.
     */
    static final class BuilderImpl extends HealthLakeRequest.BuilderImpl implements Builder {
        private String datastoreId;

        private String datastoreName;

        private AnalyticsConfiguration analyticsConfiguration;

        private NlpConfiguration nlpConfiguration;

        private ProfileConfiguration profileConfiguration;

        private IdentityProviderConfiguration identityProviderConfiguration;

        private BackupConfiguration backupConfiguration;

        private BuilderImpl() {
        }

        /**
         * Reuses the fluent setters, so any logic later added to them also applies when copying.
         * super(model) carries over the base request state.
         */
        private BuilderImpl(UpdateFhirDatastoreRequest model) {
            super(model);
            datastoreId(model.datastoreId);
            datastoreName(model.datastoreName);
            analyticsConfiguration(model.analyticsConfiguration);
            nlpConfiguration(model.nlpConfiguration);
            profileConfiguration(model.profileConfiguration);
            identityProviderConfiguration(model.identityProviderConfiguration);
            backupConfiguration(model.backupConfiguration);
        }

        public final String getDatastoreId() {
            return datastoreId;
        }

        public final void setDatastoreId(String datastoreId) {
            this.datastoreId = datastoreId;
        }

        @Override
        public final Builder datastoreId(String datastoreId) {
            this.datastoreId = datastoreId;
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
         * Returns a new builder each time. Changing the returned builder does not update this
         * builder's value; setAnalyticsConfiguration must be called to store the change. If the
         * member is unset, null is returned.
         */
        public final AnalyticsConfiguration.Builder getAnalyticsConfiguration() {
            return analyticsConfiguration != null ? analyticsConfiguration.toBuilder() : null;
        }

        /**
         * Builds the given builder right away. Changes made to that builder after this call are
         * not seen, and passing null clears the member.
         */
        public final void setAnalyticsConfiguration(AnalyticsConfiguration.BuilderImpl analyticsConfiguration) {
            this.analyticsConfiguration = analyticsConfiguration != null ? analyticsConfiguration.build() : null;
        }

        @Override
        public final Builder analyticsConfiguration(AnalyticsConfiguration analyticsConfiguration) {
            this.analyticsConfiguration = analyticsConfiguration;
            return this;
        }

        /**
         * Returns a separate copy each time. Edits are stored only by passing the copy back
         * through setNlpConfiguration. If the member is unset, null is returned.
         */
        public final NlpConfiguration.Builder getNlpConfiguration() {
            return nlpConfiguration != null ? nlpConfiguration.toBuilder() : null;
        }

        /**
         * Takes a snapshot of the builder by building it now. Passing null clears the member.
         */
        public final void setNlpConfiguration(NlpConfiguration.BuilderImpl nlpConfiguration) {
            this.nlpConfiguration = nlpConfiguration != null ? nlpConfiguration.build() : null;
        }

        @Override
        public final Builder nlpConfiguration(NlpConfiguration nlpConfiguration) {
            this.nlpConfiguration = nlpConfiguration;
            return this;
        }

        /**
         * Returns a new copy each time, and edits to it are not stored back. If the member is
         * unset, null is returned.
         */
        public final ProfileConfiguration.Builder getProfileConfiguration() {
            return profileConfiguration != null ? profileConfiguration.toBuilder() : null;
        }

        /**
         * Builds the builder immediately, so later changes to it are ignored. Passing null clears
         * the member.
         */
        public final void setProfileConfiguration(ProfileConfiguration.BuilderImpl profileConfiguration) {
            this.profileConfiguration = profileConfiguration != null ? profileConfiguration.build() : null;
        }

        @Override
        public final Builder profileConfiguration(ProfileConfiguration profileConfiguration) {
            this.profileConfiguration = profileConfiguration;
            return this;
        }

        /**
         * Returns a new copy each time, and edits to it are not stored back. If the member is
         * unset, null is returned.
         */
        public final IdentityProviderConfiguration.Builder getIdentityProviderConfiguration() {
            return identityProviderConfiguration != null ? identityProviderConfiguration.toBuilder() : null;
        }

        /**
         * Builds the builder immediately, so later changes to it are ignored. Passing null clears
         * the member.
         */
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

        /**
         * Returns a new copy each time, and edits to it are not stored back. If the member is
         * unset, null is returned.
         */
        public final BackupConfiguration.Builder getBackupConfiguration() {
            return backupConfiguration != null ? backupConfiguration.toBuilder() : null;
        }

        /**
         * Builds the builder immediately, so later changes to it are ignored. Passing null clears
         * the member.
         */
        public final void setBackupConfiguration(BackupConfiguration.BuilderImpl backupConfiguration) {
            this.backupConfiguration = backupConfiguration != null ? backupConfiguration.build() : null;
        }

        @Override
        public final Builder backupConfiguration(BackupConfiguration backupConfiguration) {
            this.backupConfiguration = backupConfiguration;
            return this;
        }

        /**
         * Delegates to the base builder and returns this, so the chain stays typed as this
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
        public UpdateFhirDatastoreRequest build() {
            // Performs no validation, so a request with a null datastoreId can be built. The
            // builder can be reused after build() because the request copies its references.
            return new UpdateFhirDatastoreRequest(this);
        }

        /**
         * Shares the request's static field list, so the builder and the model marshal the same
         * members in the same order.
         */
        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }

        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
