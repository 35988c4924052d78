package software.amazon.awssdk.services.continuum.model;

import java.io.Serializable;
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
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * <p>
 * Configuration for environment sources (S3, repository, etc.)
 * </p>
 */
public final class EnvironmentSourceConfiguration implements SdkPojo, Serializable,
        ToCopyableBuilder<EnvironmentSourceConfiguration.Builder, EnvironmentSourceConfiguration> {
    /**
     * Describes how s3Sources is marshalled: a payload list named "s3Sources" whose members are
     * SDK_POJO structures built through EnvironmentS3IntegrationSource::builder.
     */
    private static final SdkField<List<EnvironmentS3IntegrationSource>> S3_SOURCES_FIELD = SdkField
            .<List<EnvironmentS3IntegrationSource>> builder(MarshallingType.LIST).memberName("s3Sources")
            .getter(getter(EnvironmentSourceConfiguration::s3Sources))
            .setter(setter(Builder::s3Sources))
            .traits(new Trait[]{LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("s3Sources").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField
                                            .<EnvironmentS3IntegrationSource> builder(MarshallingType.SDK_POJO)
                                            .constructor(EnvironmentS3IntegrationSource::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()}).build();

    private static final SdkField<List<EnvironmentRepositorySource>> REPOSITORY_SOURCES_FIELD = SdkField
            .<List<EnvironmentRepositorySource>> builder(MarshallingType.LIST).memberName("repositorySources")
            .getter(getter(EnvironmentSourceConfiguration::repositorySources))
            .setter(setter(Builder::repositorySources))
            .traits(new Trait[]{LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("repositorySources").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField
                                            .<EnvironmentRepositorySource> builder(MarshallingType.SDK_POJO)
                                            .constructor(EnvironmentRepositorySource::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()}).build();

    /**
     * The order here is the field order used by generic SdkPojo walkers, such as marshallers. Keep
     * it in step with the name map below.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(S3_SOURCES_FIELD,
            REPOSITORY_SOURCES_FIELD));

    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final List<EnvironmentS3IntegrationSource> s3Sources;

    private final List<EnvironmentRepositorySource> repositorySources;

    /**
     * Takes the builder's lists without copying them. This works because every builder setter
     * stores a list the copier has already made unmodifiable.
     */
    private EnvironmentSourceConfiguration(BuilderImpl builder) {
        this.s3Sources = builder.s3Sources;
        this.repositorySources = builder.repositorySources;
    }

    /**
     * Returns true if the S3Sources property was specified (it may be empty), or false if it was not specified.
     */
    public final boolean hasS3Sources() {
        // The auto-construct sentinel means the field was never specified. A real list, even an
        // empty one, counts as specified.
        return s3Sources != null && !(s3Sources instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * S3 sources configuration. Multiple S3 sources can be configured.
     * </p>
     *
     * @return S3 sources configuration. Multiple S3 sources can be configured.
     */
    public final List<EnvironmentS3IntegrationSource> s3Sources() {
        return s3Sources;
    }

    /**
     * Returns true if the RepositorySources property was specified (it may be empty), or false if it was not
     * specified.
     */
    public final boolean hasRepositorySources() {
        return repositorySources != null && !(repositorySources instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * Repositories sources configuration Multiple repositories sources can be configured.
     * </p>
     *
     * @return Repositories sources configuration Multiple repositories sources can be configured.
     */
    public final List<EnvironmentRepositorySource> repositorySources() {
        return repositorySources;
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
        // Hashes unset fields as null, so hashing follows the has-checks that equals uses.
        hashCode = 31 * hashCode + Objects.hashCode(hasS3Sources() ? s3Sources() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasRepositorySources() ? repositorySources() : null);
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        return equalsBySdkFields(obj);
    }

    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof EnvironmentSourceConfiguration)) {
            return false;
        }
        EnvironmentSourceConfiguration other = (EnvironmentSourceConfiguration) obj;
        // The has-checks are compared along with the values, so an unset list and an explicitly
        // empty list are unequal.
        return hasS3Sources() == other.hasS3Sources() && Objects.equals(s3Sources(), other.s3Sources())
                && hasRepositorySources() == other.hasRepositorySources()
                && Objects.equals(repositorySources(), other.repositorySources());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // Unset lists print as null instead of an empty list, so the output shows whether the
        // field was specified.
        return ToString.builder("EnvironmentSourceConfiguration").add("S3Sources", hasS3Sources() ? s3Sources() : null)
                .add("RepositorySources", hasRepositorySources() ? repositorySources() : null).build();
    }

    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
            case "s3Sources":
                // clazz.cast throws ClassCastException if clazz does not fit a List. An unknown
                // field name gives an empty Optional rather than an error.
                return Optional.ofNullable(clazz.cast(s3Sources()));
            case "repositorySources":
                return Optional.ofNullable(clazz.cast(repositorySources()));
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

    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("s3Sources", S3_SOURCES_FIELD);
        map.put("repositorySources", REPOSITORY_SOURCES_FIELD);
        return Collections.unmodifiableMap(map);
    }

    private static <T> Function<Object, T> getter(Function<EnvironmentSourceConfiguration, T> g) {
        // Adapts a typed getter to the Object-typed form SdkField expects. Passing in anything
        // other than this class throws ClassCastException.
        return obj -> g.apply((EnvironmentSourceConfiguration) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, EnvironmentSourceConfiguration> {
        /**
         * <p>
         * S3 sources configuration. Multiple S3 sources can be configured.
         * </p>
         *
         * @param s3Sources
         *        S3 sources configuration. Multiple S3 sources can be configured.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder s3Sources(Collection<EnvironmentS3IntegrationSource> s3Sources);

        /**
         * <p>
         * S3 sources configuration. Multiple S3 sources can be configured.
         * </p>
         *
         * @param s3Sources
         *        S3 sources configuration. Multiple S3 sources can be configured.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder s3Sources(EnvironmentS3IntegrationSource... s3Sources);

        /**
         * <p>
         * S3 sources configuration. Multiple S3 sources can be configured.
         * </p>
         * This is a convenience method that creates an instance of the {@link EnvironmentS3IntegrationSource.Builder}
         * avoiding the need to create one manually via {@link EnvironmentS3IntegrationSource#builder()}.
         *
         * When the {@link Consumer} completes, {@link EnvironmentS3IntegrationSource.Builder#build()} is called
         * immediately and its result is passed to {@link #s3Sources(java.util.Collection)}.
         *
         * @param s3Sources
         *        a consumer that will call methods on
         *        {@link software.amazon.awssdk.services.continuum.model.EnvironmentS3IntegrationSource.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #s3Sources(java.util.Collection)
         */
        Builder s3Sources(Consumer<EnvironmentS3IntegrationSource.Builder>... s3Sources);

        /**
         * <p>
         * Repositories sources configuration Multiple repositories sources can be configured.
         * </p>
         *
         * @param repositorySources
         *        Repositories sources configuration Multiple repositories sources can be configured.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder repositorySources(Collection<EnvironmentRepositorySource> repositorySources);

        /**
         * <p>
         * Repositories sources configuration Multiple repositories sources can be configured.
         * </p>
         *
         * @param repositorySources
         *        Repositories sources configuration Multiple repositories sources can be configured.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder repositorySources(EnvironmentRepositorySource... repositorySources);

        /**
         * <p>
         * Repositories sources configuration Multiple repositories sources can be configured.
         * </p>
         * This is a convenience method that creates an instance of the {@link EnvironmentRepositorySource.Builder}
         * avoiding the need to create one manually via {@link EnvironmentRepositorySource#builder()}.
         *
         * When the {@link Consumer} completes, {@link EnvironmentRepositorySource.Builder#build()} is called
         * immediately and its result is passed to {@link #repositorySources(java.util.Collection)}.
         *
         * @param repositorySources
         *        a consumer that will call methods on
         *        {@link software.amazon.awssdk.services.continuum.model.EnvironmentRepositorySource.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #repositorySources(java.util.Collection)
         */
        Builder repositorySources(Consumer<EnvironmentRepositorySource.Builder>... repositorySources);
    }

    static final class BuilderImpl implements Builder {
        /**
         * Both lists start as the auto-construct sentinel, so a builder that is never touched
         * builds a model whose has-checks return false.
         */
        private List<EnvironmentS3IntegrationSource> s3Sources = DefaultSdkAutoConstructList.getInstance();

        private List<EnvironmentRepositorySource> repositorySources = DefaultSdkAutoConstructList.getInstance();

        private BuilderImpl() {
        }

        /**
         * Goes through the public setters so the model's lists are copied again, and the new
         * builder does not share mutable state with the model.
         */
        private BuilderImpl(EnvironmentSourceConfiguration model) {
            s3Sources(model.s3Sources);
            repositorySources(model.repositorySources);
        }

        /**
         * Returns null for an unset field instead of the sentinel, so a field that was never
         * specified reads as absent rather than empty.
         */
        public final List<EnvironmentS3IntegrationSource.Builder> getS3Sources() {
            List<EnvironmentS3IntegrationSource.Builder> result = EnvironmentS3SourcesCopier
                    .copyToBuilder(this.s3Sources);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * This setter receives builders and builds each one immediately. Later changes to those
         * builders are not reflected here.
         */
        public final void setS3Sources(Collection<EnvironmentS3IntegrationSource.BuilderImpl> s3Sources) {
            this.s3Sources = EnvironmentS3SourcesCopier.copyFromBuilder(s3Sources);
        }

        @Override
        public final Builder s3Sources(Collection<EnvironmentS3IntegrationSource> s3Sources) {
            this.s3Sources = EnvironmentS3SourcesCopier.copy(s3Sources);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder s3Sources(EnvironmentS3IntegrationSource... s3Sources) {
            // Passing a null varargs array makes Arrays.asList throw NullPointerException.
            s3Sources(Arrays.asList(s3Sources));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder s3Sources(Consumer<EnvironmentS3IntegrationSource.Builder>... s3Sources) {
            // Each consumer mutates a new builder, and that builder is built at once, in the order
            // the consumers are given.
            s3Sources(Stream.of(s3Sources).map(c -> EnvironmentS3IntegrationSource.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        public final List<EnvironmentRepositorySource.Builder> getRepositorySources() {
            List<EnvironmentRepositorySource.Builder> result = EnvironmentRepositorySourcesCopier
                    .copyToBuilder(this.repositorySources);
            // As with getS3Sources, a sentinel result means "unset" and is reported as null.
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setRepositorySources(Collection<EnvironmentRepositorySource.BuilderImpl> repositorySources) {
            this.repositorySources = EnvironmentRepositorySourcesCopier.copyFromBuilder(repositorySources);
        }

        @Override
        public final Builder repositorySources(Collection<EnvironmentRepositorySource> repositorySources) {
            this.repositorySources = EnvironmentRepositorySourcesCopier.copy(repositorySources);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder repositorySources(EnvironmentRepositorySource... repositorySources) {
            repositorySources(Arrays.asList(repositorySources));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder repositorySources(Consumer<EnvironmentRepositorySource.Builder>... repositorySources) {
            repositorySources(Stream.of(repositorySources)
                    .map(c -> EnvironmentRepositorySource.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        @Override
        public EnvironmentSourceConfiguration build() {
            return new EnvironmentSourceConfiguration(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }

        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
