package software.amazon.awssdk.services.s3files.model;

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
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Immutable result of reading a synchronization configuration. When built through BuilderImpl, the
 * two rule lists are never null. An unset list is held as the shared auto-construct placeholder,
 * and a set list is an unmodifiable copy.
 */
public final class GetSynchronizationConfigurationResponse extends S3FilesResponse implements
        ToCopyableBuilder<GetSynchronizationConfigurationResponse.Builder, GetSynchronizationConfigurationResponse> {
    /**
     * Describes how latestVersionNumber maps to the payload member of the same name. The getter
     * and setter adapt the typed accessors to the untyped form SdkField needs.
     */
    private static final SdkField<Integer> LATEST_VERSION_NUMBER_FIELD = SdkField.<Integer> builder(MarshallingType.INTEGER)
            .memberName("latestVersionNumber").getter(getter(GetSynchronizationConfigurationResponse::latestVersionNumber))
            .setter(setter(Builder::latestVersionNumber)).traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("latestVersionNumber").build()).build();

    /**
     * List member whose elements are SDK_POJO values built from ImportDataRule::builder, each
     * located as "member" within the list.
     */
    private static final SdkField<List<ImportDataRule>> IMPORT_DATA_RULES_FIELD = SdkField
            .<List<ImportDataRule>> builder(MarshallingType.LIST).memberName("importDataRules")
            .getter(getter(GetSynchronizationConfigurationResponse::importDataRules))
            .setter(setter(Builder::importDataRules))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("importDataRules").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<ImportDataRule> builder(MarshallingType.SDK_POJO).constructor(ImportDataRule::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member").build())
                                            .build()).build()).build();

    private static final SdkField<List<ExpirationDataRule>> EXPIRATION_DATA_RULES_FIELD = SdkField
            .<List<ExpirationDataRule>> builder(MarshallingType.LIST).memberName("expirationDataRules")
            .getter(getter(GetSynchronizationConfigurationResponse::expirationDataRules))
            .setter(setter(Builder::expirationDataRules))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("expirationDataRules").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<ExpirationDataRule> builder(MarshallingType.SDK_POJO).constructor(ExpirationDataRule::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member").build())
                                            .build()).build()).build();

    /**
     * One shared, unmodifiable field list, returned by both the response and its builder.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(LATEST_VERSION_NUMBER_FIELD,
            IMPORT_DATA_RULES_FIELD, EXPIRATION_DATA_RULES_FIELD));

    /**
     * Must stay below the three field constants: static initializers run in textual order, so
     * moving it up would fill the map with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final Integer latestVersionNumber;

    private final List<ImportDataRule> importDataRules;

    private final List<ExpirationDataRule> expirationDataRules;

    /**
     * Takes the builder's lists as they are. Builder setters already store unmodifiable copies,
     * and later setter calls replace the reference rather than mutate it, so a built response is
     * not affected by further builder use.
     */
    private GetSynchronizationConfigurationResponse(BuilderImpl builder) {
        super(builder);
        this.latestVersionNumber = builder.latestVersionNumber;
        this.importDataRules = builder.importDataRules;
        this.expirationDataRules = builder.expirationDataRules;
    }

    /**
     * <p>
     * The latest version number of the synchronization configuration.
     * </p>
     * 
     * @return The latest version number of the synchronization configuration.
     */
    public final Integer latestVersionNumber() {
        return latestVersionNumber;
    }

    /**
     * Returns true if a value for the ImportDataRules property was set, as opposed to the default auto-constructed empty
     * list. This lets callers tell an absent value apart from an explicitly empty one.
     */
    public final boolean hasImportDataRules() {
        // False both for null and for the auto-construct placeholder. In the placeholder case
        // importDataRules() still returns an empty list, so only this method tells unset apart
        // from explicitly empty.
        return importDataRules != null && !(importDataRules instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The rules that control which data is imported.
     * </p>
     * 
     * @return The rules that control which data is imported.
     */
    public final List<ImportDataRule> importDataRules() {
        // Returns an unmodifiable list, so callers cannot add or remove rules through it.
        return importDataRules;
    }

    /**
     * Returns true if a value for the ExpirationDataRules property was set, as opposed to the default auto-constructed
     * empty list. This lets callers tell an absent value apart from an explicitly empty one.
     */
    public final boolean hasExpirationDataRules() {
        return expirationDataRules != null && !(expirationDataRules instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The expiration rules of the synchronization configuration.
     * </p>
     * 
     * @return The expiration rules of the synchronization configuration.
     */
    public final List<ExpirationDataRule> expirationDataRules() {
        return expirationDataRules;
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
        // Unset lists hash as null, while an explicitly empty list hashes as an empty list. This
        // matches equalsBySdkFields, which also keeps the two apart.
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(latestVersionNumber());
        hashCode = 31 * hashCode + Objects.hashCode(hasImportDataRules() ? importDataRules() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasExpirationDataRules() ? expirationDataRules() : null);
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both parts must hold: the base class check and the modeled-field comparison below.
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
        if (!(obj instanceof GetSynchronizationConfigurationResponse)) {
            return false;
        }
        GetSynchronizationConfigurationResponse other = (GetSynchronizationConfigurationResponse) obj;
        // The has-flags are compared first because an unset list and an explicitly empty one are
        // both empty lists and would otherwise compare equal.
        return Objects.equals(latestVersionNumber(), other.latestVersionNumber())
                && hasImportDataRules() == other.hasImportDataRules()
                && Objects.equals(importDataRules(), other.importDataRules())
                && hasExpirationDataRules() == other.hasExpirationDataRules()
                && Objects.equals(expirationDataRules(), other.expirationDataRules());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // Unset lists print as null rather than [], so the output shows whether a value was set.
        return ToString.builder("GetSynchronizationConfigurationResponse")
                .add("LatestVersionNumber", latestVersionNumber())
                .add("ImportDataRules", hasImportDataRules() ? importDataRules() : null)
                .add("ExpirationDataRules", hasExpirationDataRules() ? expirationDataRules() : null).build();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        // Keys are the member names as marshalled, such as "importDataRules". An unknown name
        // gives Optional.empty(). A class that does not match the value's type throws
        // ClassCastException. An unset list comes back as an empty list, not as Optional.empty().
        switch (fieldName) {
        case "latestVersionNumber":
            return Optional.ofNullable(clazz.cast(latestVersionNumber()));
        case "importDataRules":
            return Optional.ofNullable(clazz.cast(importDataRules()));
        case "expirationDataRules":
            return Optional.ofNullable(clazz.cast(expirationDataRules()));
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
     * Keys must match the memberName values given to each SdkField above.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("latestVersionNumber", LATEST_VERSION_NUMBER_FIELD);
        map.put("importDataRules", IMPORT_DATA_RULES_FIELD);
        map.put("expirationDataRules", EXPIRATION_DATA_RULES_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor for SdkField. Passing any object that is not this response type
     * throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<GetSynchronizationConfigurationResponse, T> g) {
        return obj -> g.apply((GetSynchronizationConfigurationResponse) obj);
    }

    /**
     * The target is cast to Builder, so the setters only work on builder instances.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends S3FilesResponse.Builder, SdkPojo,
            CopyableBuilder<Builder, GetSynchronizationConfigurationResponse> {
        /**
         * <p>
         * The latest version number of the synchronization configuration.
         * </p>
         * 
         * @param latestVersionNumber
         *        The latest version number of the synchronization configuration.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder latestVersionNumber(Integer latestVersionNumber);

        /**
         * <p>
         * The rules that control which data is imported.
         * </p>
         * 
         * @param importDataRules
         *        The rules that control which data is imported.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder importDataRules(Collection<ImportDataRule> importDataRules);

        /**
         * <p>
         * The rules that control which data is imported.
         * </p>
         * 
         * @param importDataRules
         *        The rules that control which data is imported.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder importDataRules(ImportDataRule... importDataRules);

        /**
         * <p>
         * The rules that control which data is imported.
         * </p>
         * This is a convenience method that creates an instance of the {@link ImportDataRule.Builder} avoiding the need to create
         * one manually via {@link ImportDataRule#builder()}.
         *
         * When the {@link Consumer} completes, {@link ImportDataRule.Builder#build()} is called immediately and its result is
         * passed to {@link #importDataRules(Collection)}.
         * 
         * @param importDataRules
         *        a consumer that will call methods on {@link ImportDataRule.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #importDataRules(Collection)
         */
        Builder importDataRules(Consumer<ImportDataRule.Builder>... importDataRules);

        /**
         * <p>
         * The expiration rules of the synchronization configuration.
         * </p>
         * 
         * @param expirationDataRules
         *        The expiration rules of the synchronization configuration.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder expirationDataRules(Collection<ExpirationDataRule> expirationDataRules);

        /**
         * <p>
         * The expiration rules of the synchronization configuration.
         * </p>
         * 
         * @param expirationDataRules
         *        The expiration rules of the synchronization configuration.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder expirationDataRules(ExpirationDataRule... expirationDataRules);

        /**
         * <p>
         * The expiration rules of the synchronization configuration.
         * </p>
         * This is a convenience method that creates an instance of the {@link ExpirationDataRule.Builder} avoiding the need to
         * create one manually via {@link ExpirationDataRule#builder()}.
         *
         * When the {@link Consumer} completes, {@link ExpirationDataRule.Builder#build()} is called immediately and its result is
         * passed to {@link #expirationDataRules(Collection)}.
         * 
         * @param expirationDataRules
         *        a consumer that will call methods on {@link ExpirationDataRule.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #expirationDataRules(Collection)
         */
        Builder expirationDataRules(Consumer<ExpirationDataRule.Builder>... expirationDataRules);
    }

    /**
     * Both lists start as the auto-construct placeholder so that a list never set stays
     * distinguishable from an empty one after build().
     */
    static final class BuilderImpl extends S3FilesResponse.BuilderImpl implements Builder {
        private Integer latestVersionNumber;

        private List<ImportDataRule> importDataRules = DefaultSdkAutoConstructList.getInstance();

        private List<ExpirationDataRule> expirationDataRules = DefaultSdkAutoConstructList.getInstance();

        private BuilderImpl() {
        }

        /**
         * Goes through the fluent setters, so the model's lists pass through the copiers. Set
         * lists become fresh unmodifiable copies, and unset lists stay the placeholder.
         */
        private BuilderImpl(GetSynchronizationConfigurationResponse model) {
            super(model);
            latestVersionNumber(model.latestVersionNumber);
            importDataRules(model.importDataRules);
            expirationDataRules(model.expirationDataRules);
        }

        public final Integer getLatestVersionNumber() {
            return latestVersionNumber;
        }

        public final void setLatestVersionNumber(Integer latestVersionNumber) {
            this.latestVersionNumber = latestVersionNumber;
        }

        @Override
        public final Builder latestVersionNumber(Integer latestVersionNumber) {
            this.latestVersionNumber = latestVersionNumber;
            return this;
        }

        /**
         * Returns builders converted from the stored rules, or null when the list was never set,
         * instead of an empty list.
         */
        public final List<ImportDataRule.Builder> getImportDataRules() {
            List<ImportDataRule.Builder> result = GetSynchronizationConfigurationResponseImportDataRulesListCopier
                    .copyToBuilder(this.importDataRules);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Builds each given builder immediately. Null elements stay null, and a null collection
         * leaves the list unset.
         */
        public final void setImportDataRules(Collection<ImportDataRule.BuilderImpl> importDataRules) {
            this.importDataRules = GetSynchronizationConfigurationResponseImportDataRulesListCopier
                    .copyFromBuilder(importDataRules);
        }

        @Override
        public final Builder importDataRules(Collection<ImportDataRule> importDataRules) {
            // A null argument resets the list to unset. Any other collection, including an empty
            // one, counts as set.
            this.importDataRules = GetSynchronizationConfigurationResponseImportDataRulesListCopier.copy(importDataRules);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder importDataRules(ImportDataRule... importDataRules) {
            // Calling with no arguments stores an empty list, which makes hasImportDataRules()
            // true.
            importDataRules(Arrays.asList(importDataRules));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder importDataRules(Consumer<ImportDataRule.Builder>... importDataRules) {
            // Each consumer is applied to a fresh builder that is built right away. Changes made
            // to that builder afterwards are not seen here.
            importDataRules(Stream.of(importDataRules).map(c -> ImportDataRule.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        public final List<ExpirationDataRule.Builder> getExpirationDataRules() {
            List<ExpirationDataRule.Builder> result = GetSynchronizationConfigurationResponseExpirationDataRulesListCopier
                    .copyToBuilder(this.expirationDataRules);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setExpirationDataRules(Collection<ExpirationDataRule.BuilderImpl> expirationDataRules) {
            this.expirationDataRules = GetSynchronizationConfigurationResponseExpirationDataRulesListCopier
                    .copyFromBuilder(expirationDataRules);
        }

        @Override
        public final Builder expirationDataRules(Collection<ExpirationDataRule> expirationDataRules) {
            // A null argument resets the list to unset. Any other collection, including an empty
            // one, counts as set.
            this.expirationDataRules = GetSynchronizationConfigurationResponseExpirationDataRulesListCopier.copy(expirationDataRules);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder expirationDataRules(ExpirationDataRule... expirationDataRules) {
            expirationDataRules(Arrays.asList(expirationDataRules));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder expirationDataRules(Consumer<ExpirationDataRule.Builder>... expirationDataRules) {
            // Each consumer is applied to a fresh builder that is built right away. Changes made
            // to that builder afterwards are not seen here.
            expirationDataRules(Stream.of(expirationDataRules).map(c -> ExpirationDataRule.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        @Override
        public GetSynchronizationConfigurationResponse build() {
            // Does not copy. This is sound because every setter replaces the list reference
            // instead of changing the list in place.
            return new GetSynchronizationConfigurationResponse(this);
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
