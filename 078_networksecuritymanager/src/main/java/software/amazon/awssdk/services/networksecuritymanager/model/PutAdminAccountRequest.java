package software.amazon.awssdk.services.networksecuritymanager.model;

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

/**
 * Request model; accountId, priority and adminScope all go in the payload, while override
 * configuration is kept by the base request.
 */
public final class PutAdminAccountRequest extends NetworkSecurityManagerRequest implements
        ToCopyableBuilder<PutAdminAccountRequest.Builder, PutAdminAccountRequest> {
    /**
     * The memberName and locationName must match the keys in memberNameToFieldInitializer and
     * getValueForField, or lookup by name misses the field.
     */
    private static final SdkField<String> ACCOUNT_ID_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("accountId").getter(getter(PutAdminAccountRequest::accountId))
            .setter(setter(Builder::accountId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("accountId").build()).build();

    private static final SdkField<Integer> PRIORITY_FIELD = SdkField.builder(MarshallingType.INTEGER).memberName("priority")
            .getter(getter(PutAdminAccountRequest::priority)).setter(setter(Builder::priority))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("priority").build()).build();

    /**
     * The constructor supplies an AdminScopeInput builder so a nested payload object can be
     * unmarshalled before it is built.
     */
    private static final SdkField<AdminScopeInput> ADMIN_SCOPE_FIELD = SdkField.builder(MarshallingType.SDK_POJO)
            .memberName("adminScope").getter(getter(PutAdminAccountRequest::adminScope))
            .setter(setter(Builder::adminScope)).constructor(AdminScopeInput::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("adminScope").build()).build();

    /**
     * Marshalling order follows this list; a new member must also be added to the name map and the
     * switch.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(ACCOUNT_ID_FIELD,
            PRIORITY_FIELD, ADMIN_SCOPE_FIELD));

    /**
     * Declared after the field constants so they are already assigned when this initializer runs.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String accountId;

    private final Integer priority;

    private final AdminScopeInput adminScope;

    /**
     * super(builder) must run first and carries the base request state such as override
     * configuration; the properties are copied as references and may be null.
     */
    private PutAdminAccountRequest(BuilderImpl builder) {
        super(builder);
        this.accountId = builder.accountId;
        this.priority = builder.priority;
        this.adminScope = builder.adminScope;
    }

    /**
     * Returns the value of the AccountId property for this object.
     *
     * @return The value of the AccountId property for this object.
     */
    public final String accountId() {
        return accountId;
    }

    /**
     * Returns the value of the Priority property for this object.
     *
     * @return The value of the Priority property for this object.
     */
    public final Integer priority() {
        return priority;
    }

    /**
     * Returns the value of the AdminScope property for this object.
     *
     * @return The value of the AdminScope property for this object.
     */
    public final AdminScopeInput adminScope() {
        return adminScope;
    }

    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;
        // Includes the base request hash so requests that differ only in override configuration
        // hash differently, consistent with equals.
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(accountId());
        hashCode = 31 * hashCode + Objects.hashCode(priority());
        hashCode = 31 * hashCode + Objects.hashCode(adminScope());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Requires both the base-request comparison and the property comparison; equalsBySdkFields
        // alone ignores override configuration.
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
        // The class is final, so instanceof cannot admit a subclass with extra state.
        if (!(obj instanceof PutAdminAccountRequest)) {
            return false;
        }
        PutAdminAccountRequest other = (PutAdminAccountRequest) obj;
        return Objects.equals(accountId(), other.accountId()) && Objects.equals(priority(), other.priority())
                && Objects.equals(adminScope(), other.adminScope());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging. Sensitive data will be
     * redacted from this string using a placeholder value.
     */
    @Override
    public final String toString() {
        return ToString.builder("PutAdminAccountRequest").add("AccountId", accountId()).add("Priority", priority())
                .add("AdminScope", adminScope()).build();
    }

    /**
     * Unknown names give empty rather than an error; a mismatched clazz throws ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "accountId":
            return Optional.ofNullable(clazz.cast(accountId()));
        case "priority":
            return Optional.ofNullable(clazz.cast(priority()));
        case "adminScope":
            return Optional.ofNullable(clazz.cast(adminScope()));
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

    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("accountId", ACCOUNT_ID_FIELD);
        map.put("priority", PRIORITY_FIELD);
        map.put("adminScope", ADMIN_SCOPE_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Casts the untyped object; it must be a PutAdminAccountRequest.
     */
    private static <T> Function<Object, T> getter(Function<PutAdminAccountRequest, T> g) {
        return obj -> g.apply((PutAdminAccountRequest) obj);
    }

    /**
     * Setter targets are builders, not built requests.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends NetworkSecurityManagerRequest.Builder, SdkPojo,
            CopyableBuilder<Builder, PutAdminAccountRequest> {
        /**
         * 
         *
         * @param accountId
         *        ID of the admin account.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder accountId(String accountId);

        /**
         * 
         *
         * @param priority
         *        Priority of the admin account.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder priority(Integer priority);

        /**
         * 
         *
         * @param adminScope
         *        Admin scope for the admin account.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder adminScope(AdminScopeInput adminScope);

        /**
         *
         * This is a convenience that creates an instance of the {@link AdminScopeInput.Builder} avoiding the need to create
         * one manually via {@link AdminScopeInput#builder()}.
         *
         * When the {@link Consumer} completes, {@link AdminScopeInput.Builder#build()} is called immediately and its result
         * is passed to {@link #adminScope(AdminScopeInput)}.
         *
         * @param adminScope
         *        a consumer that will call methods on {@link AdminScopeInput.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #adminScope(AdminScopeInput)
         */
        default Builder adminScope(Consumer<AdminScopeInput.Builder> adminScope) {
            // Builds the scope at once from the consumer's edits and replaces any scope set
            // earlier.
            return adminScope(AdminScopeInput.builder().applyMutation(adminScope).build());
        }

        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    static final class BuilderImpl extends NetworkSecurityManagerRequest.BuilderImpl implements Builder {
        private String accountId;

        private Integer priority;

        private AdminScopeInput adminScope;

        private BuilderImpl() {
        }

        /**
         * super(model) copies the base request state before the three properties are taken over
         * through the fluent setters.
         */
        private BuilderImpl(PutAdminAccountRequest model) {
            super(model);
            accountId(model.accountId);
            priority(model.priority);
            adminScope(model.adminScope);
        }

        public final String getAccountId() {
            return accountId;
        }

        public final void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        @Override
        public final Builder accountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        public final Integer getPriority() {
            return priority;
        }

        public final void setPriority(Integer priority) {
            this.priority = priority;
        }

        @Override
        public final Builder priority(Integer priority) {
            this.priority = priority;
            return this;
        }

        /**
         * Hands out a fresh builder each call, so mutating it does not change the stored scope.
         */
        public final AdminScopeInput.Builder getAdminScope() {
            return adminScope != null ? adminScope.toBuilder() : null;
        }

        /**
         * Deserialization setter taking the concrete builder; it is built at once and null stays
         * null.
         */
        public final void setAdminScope(AdminScopeInput.BuilderImpl adminScope) {
            this.adminScope = adminScope != null ? adminScope.build() : null;
        }

        @Override
        public final Builder adminScope(AdminScopeInput adminScope) {
            this.adminScope = adminScope;
            return this;
        }

        /**
         * Overridden only to narrow the return type to this Builder so chained calls keep
         * request-specific methods.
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
        public PutAdminAccountRequest build() {
            // Each call creates a new request; the builder can be changed and built again without
            // affecting earlier results.
            return new PutAdminAccountRequest(this);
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
