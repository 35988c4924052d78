package software.amazon.awssdk.services.bedrockagentcore.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

import software.amazon.awssdk.annotations.Mutable;
import software.amazon.awssdk.annotations.NotThreadSafe;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Configuration for tools file system integration. Holds either an S3 Files configuration or an EFS configuration.
 */
public final class ToolsFileSystemConfiguration implements SdkPojo, Serializable,
        ToCopyableBuilder<ToolsFileSystemConfiguration.Builder, ToolsFileSystemConfiguration> {
    private static final SdkField<S3FilesConfiguration> S3_FILES_CONFIGURATION_FIELD = SdkField
            .<S3FilesConfiguration>builder(MarshallingType.SDK_POJO).memberName("s3FilesConfiguration")
            .getter(getter(ToolsFileSystemConfiguration::s3FilesConfiguration))
            .setter(setter(Builder::s3FilesConfiguration)).constructor(S3FilesConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("s3FilesConfiguration")
                    .build()).build();

    private static final SdkField<EfsConfiguration> EFS_CONFIGURATION_FIELD = SdkField
            .<EfsConfiguration>builder(MarshallingType.SDK_POJO).memberName("efsConfiguration")
            .getter(getter(ToolsFileSystemConfiguration::efsConfiguration))
            .setter(setter(Builder::efsConfiguration)).constructor(EfsConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("efsConfiguration")
                    .build()).build();

    /**
     * Field order here is the order the marshaller visits members; memberNameToFieldInitializer
     * must list the same fields.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(
            S3_FILES_CONFIGURATION_FIELD, EFS_CONFIGURATION_FIELD));

    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final S3FilesConfiguration s3FilesConfiguration;

    private final EfsConfiguration efsConfiguration;

    /**
     * Set only from the builder's tag; it is not part of equals, hashCode or toString, so two
     * instances equal by value can still report different types.
     */
    private final Type type;

    /**
     * Takes the builder's values and tag as they are; nothing here checks that only one member is
     * set.
     */
    private ToolsFileSystemConfiguration(BuilderImpl builder) {
        this.s3FilesConfiguration = builder.s3FilesConfiguration;
        this.efsConfiguration = builder.efsConfiguration;
        this.type = builder.type;
    }

    /**
     * <p>
     * S3 Files configuration.
     * </p>
     *
     * @return S3 Files configuration.
     */
    public final S3FilesConfiguration s3FilesConfiguration() {
        return s3FilesConfiguration;
    }

    /**
     * <p>
     * EFS configuration.
     * </p>
     *
     * @return EFS configuration.
     */
    public final EfsConfiguration efsConfiguration() {
        return efsConfiguration;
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

    /**
     * Built from the same two members that equalsBySdkFields compares, which keeps equal objects
     * with equal hash codes.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;

        hashCode = 31 * hashCode + Objects.hashCode(s3FilesConfiguration());
        hashCode = 31 * hashCode + Objects.hashCode(efsConfiguration());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        return equalsBySdkFields(obj);
    }

    @Override
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ToolsFileSystemConfiguration)) {
            return false;
        }
        ToolsFileSystemConfiguration other = (ToolsFileSystemConfiguration) obj;
        return Objects.equals(s3FilesConfiguration(), other.s3FilesConfiguration())
                && Objects.equals(efsConfiguration(), other.efsConfiguration());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        return ToString.builder("ToolsFileSystemConfiguration").add("S3FilesConfiguration", s3FilesConfiguration())
                .add("EfsConfiguration", efsConfiguration()).build();
    }

    /**
     * Looks up by wire member name; an unknown name gives an empty Optional, and clazz.cast throws
     * ClassCastException when the stored value is not of the requested class.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
            case "s3FilesConfiguration":
                return Optional.ofNullable(clazz.cast(s3FilesConfiguration()));
            case "efsConfiguration":
                return Optional.ofNullable(clazz.cast(efsConfiguration()));
            default:
                return Optional.empty();
        }
    }

    /**
     * Create an instance of this class with {@link #s3FilesConfiguration()} initialized to the given value.
     *
     * <p>
     * S3 Files configuration.
     * </p>
     *
     * @param s3FilesConfiguration
     *        S3 Files configuration.
     * @return an instance of this class with {@link #s3FilesConfiguration()} initialized to the given value.
     */
    public static ToolsFileSystemConfiguration fromS3FilesConfiguration(S3FilesConfiguration s3FilesConfiguration) {
        // Builds through the builder so the returned instance's type() is S3_FILES_CONFIGURATION
        // when the argument is non-null, or UNKNOWN_TO_SDK_VERSION when it is null.
        return builder().s3FilesConfiguration(s3FilesConfiguration).build();
    }

    /**
     * Create an instance of this class with {@link #s3FilesConfiguration()} initialized to the given value.
     *
     * <p>
     * S3 Files configuration.
     * </p>
     *
     * This is a convenience that creates an instance of the {@link S3FilesConfiguration.Builder} avoiding the need to
     * create one manually via {@link S3FilesConfiguration#builder()}.
     *
     * When the {@link Consumer} completes, {@link S3FilesConfiguration.Builder#build()} is called immediately and its
     * result is passed to {@link #fromS3FilesConfiguration(S3FilesConfiguration)}.
     *
     * @param s3FilesConfiguration
     *        a consumer that will call methods on {@link S3FilesConfiguration.Builder}
     * @return an instance of this class with {@link #s3FilesConfiguration()} initialized to the given value.
     * @see #s3FilesConfiguration()
     */
    public static ToolsFileSystemConfiguration fromS3FilesConfiguration(
            Consumer<S3FilesConfiguration.Builder> s3FilesConfiguration) {
        // The consumer fills in a fresh builder, which is then built before being stored.
        S3FilesConfiguration.Builder builder = S3FilesConfiguration.builder();
        s3FilesConfiguration.accept(builder);
        return fromS3FilesConfiguration(builder.build());
    }

    /**
     * Create an instance of this class with {@link #efsConfiguration()} initialized to the given value.
     *
     * <p>
     * EFS configuration.
     * </p>
     *
     * @param efsConfiguration
     *        EFS configuration.
     * @return an instance of this class with {@link #efsConfiguration()} initialized to the given value.
     */
    public static ToolsFileSystemConfiguration fromEfsConfiguration(EfsConfiguration efsConfiguration) {
        // Builds through the builder so the returned instance's type() is EFS_CONFIGURATION when
        // the argument is non-null, or UNKNOWN_TO_SDK_VERSION when it is null.
        return builder().efsConfiguration(efsConfiguration).build();
    }

    /**
     * Create an instance of this class with {@link #efsConfiguration()} initialized to the given value.
     *
     * <p>
     * EFS configuration.
     * </p>
     *
     * This is a convenience that creates an instance of the {@link EfsConfiguration.Builder} avoiding the need to
     * create one manually via {@link EfsConfiguration#builder()}.
     *
     * When the {@link Consumer} completes, {@link EfsConfiguration.Builder#build()} is called immediately and its
     * result is passed to {@link #fromEfsConfiguration(EfsConfiguration)}.
     *
     * @param efsConfiguration
     *        a consumer that will call methods on {@link EfsConfiguration.Builder}
     * @return an instance of this class with {@link #efsConfiguration()} initialized to the given value.
     * @see #efsConfiguration()
     */
    public static ToolsFileSystemConfiguration fromEfsConfiguration(Consumer<EfsConfiguration.Builder> efsConfiguration) {
        EfsConfiguration.Builder builder = EfsConfiguration.builder();
        efsConfiguration.accept(builder);
        return fromEfsConfiguration(builder.build());
    }

    /**
     * May return null when more than one member was set on the builder.
     */
    public Type type() {
        return type;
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
        map.put("s3FilesConfiguration", S3_FILES_CONFIGURATION_FIELD);
        map.put("efsConfiguration", EFS_CONFIGURATION_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the untyped shape that SdkField needs; a wrong object type fails
     * with ClassCastException at the cast.
     */
    private static <T> Function<Object, T> getter(Function<ToolsFileSystemConfiguration, T> g) {
        return obj -> g.apply((ToolsFileSystemConfiguration) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, ToolsFileSystemConfiguration> {
        /**
         * <p>
         * S3 Files configuration.
         * </p>
         *
         * @param s3FilesConfiguration
         *        S3 Files configuration.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder s3FilesConfiguration(S3FilesConfiguration s3FilesConfiguration);

        /**
         * <p>
         * S3 Files configuration.
         * </p>
         * This is a convenience method that creates an instance of the {@link S3FilesConfiguration.Builder} avoiding the
         * need to create one manually via {@link S3FilesConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link S3FilesConfiguration.Builder#build()} is called immediately and
         * its result is passed to {@link #s3FilesConfiguration(S3FilesConfiguration)}.
         *
         * @param s3FilesConfiguration
         *        a consumer that will call methods on {@link S3FilesConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #s3FilesConfiguration(S3FilesConfiguration)
         */
        default Builder s3FilesConfiguration(Consumer<S3FilesConfiguration.Builder> s3FilesConfiguration) {
            return s3FilesConfiguration(S3FilesConfiguration.builder().applyMutation(s3FilesConfiguration).build());
        }

        /**
         * <p>
         * EFS configuration.
         * </p>
         *
         * @param efsConfiguration
         *        EFS configuration.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder efsConfiguration(EfsConfiguration efsConfiguration);

        /**
         * <p>
         * EFS configuration.
         * </p>
         * This is a convenience method that creates an instance of the {@link EfsConfiguration.Builder} avoiding the need
         * to create one manually via {@link EfsConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link EfsConfiguration.Builder#build()} is called immediately and its
         * result is passed to {@link #efsConfiguration(EfsConfiguration)}.
         *
         * @param efsConfiguration
         *        a consumer that will call methods on {@link EfsConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #efsConfiguration(EfsConfiguration)
         */
        default Builder efsConfiguration(Consumer<EfsConfiguration.Builder> efsConfiguration) {
            return efsConfiguration(EfsConfiguration.builder().applyMutation(efsConfiguration).build());
        }
    }

    static final class BuilderImpl implements Builder {
        private S3FilesConfiguration s3FilesConfiguration;

        private EfsConfiguration efsConfiguration;

        /**
         * Starts as UNKNOWN_TO_SDK_VERSION with no members recorded, matching the empty case in
         * handleUnionValueChange.
         */
        private Type type = Type.UNKNOWN_TO_SDK_VERSION;

        /**
         * Records which members currently hold a value; the tag is recomputed from its size, so it
         * must stay in step with the fields.
         */
        private Set<Type> setTypes = EnumSet.noneOf(Type.class);

        private BuilderImpl() {
        }

        /**
         * Goes through the setters rather than assigning fields so that setTypes and type are
         * rebuilt from the model's values; the model's own type field is not copied.
         */
        private BuilderImpl(ToolsFileSystemConfiguration model) {
            s3FilesConfiguration(model.s3FilesConfiguration);
            efsConfiguration(model.efsConfiguration);
        }

        /**
         * Returns a fresh builder from the stored value, so changes made to it do not reach this
         * builder unless passed back through a setter.
         */
        public final S3FilesConfiguration.Builder getS3FilesConfiguration() {
            return s3FilesConfiguration != null ? s3FilesConfiguration.toBuilder() : null;
        }

        /**
         * Takes a builder, builds it at once and stores the result; null clears the member and
         * updates the tag the same way the fluent setter does.
         */
        public final void setS3FilesConfiguration(S3FilesConfiguration.BuilderImpl s3FilesConfiguration) {
            Object oldValue = this.s3FilesConfiguration;
            this.s3FilesConfiguration = s3FilesConfiguration != null ? s3FilesConfiguration.build() : null;
            handleUnionValueChange(Type.S3_FILES_CONFIGURATION, oldValue, this.s3FilesConfiguration);
        }

        @Override
        public final Builder s3FilesConfiguration(S3FilesConfiguration s3FilesConfiguration) {
            Object oldValue = this.s3FilesConfiguration;
            this.s3FilesConfiguration = s3FilesConfiguration;
            handleUnionValueChange(Type.S3_FILES_CONFIGURATION, oldValue, this.s3FilesConfiguration);
            return this;
        }

        public final EfsConfiguration.Builder getEfsConfiguration() {
            return efsConfiguration != null ? efsConfiguration.toBuilder() : null;
        }

        public final void setEfsConfiguration(EfsConfiguration.BuilderImpl efsConfiguration) {
            Object oldValue = this.efsConfiguration;
            this.efsConfiguration = efsConfiguration != null ? efsConfiguration.build() : null;
            handleUnionValueChange(Type.EFS_CONFIGURATION, oldValue, this.efsConfiguration);
        }

        @Override
        public final Builder efsConfiguration(EfsConfiguration efsConfiguration) {
            Object oldValue = this.efsConfiguration;
            this.efsConfiguration = efsConfiguration;
            handleUnionValueChange(Type.EFS_CONFIGURATION, oldValue, this.efsConfiguration);
            return this;
        }

        @Override
        public ToolsFileSystemConfiguration build() {
            return new ToolsFileSystemConfiguration(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }

        /**
         * Keeps the union tag in step with which members hold a value; every member setter must
         * call this after storing its new value, passing the value it replaced.
         */
        private final void handleUnionValueChange(Type type, Object oldValue, Object newValue) {
            // Once the tag already names this member, changing that member's value (even to null)
            // leaves the tag as it is, so setting S3 Files to a value and then to null still
            // reports S3_FILES_CONFIGURATION.
            if (this.type == type) {
                return;
            }

            // The same reference (including null to null) changes nothing, so setTypes is left
            // untouched.
            if (oldValue == newValue) {
                return;
            }

            // Null or an auto-construct placeholder counts as "not set" and drops the member from
            // setTypes; a real value counts only when the old value was unset, so replacing one
            // real value with another does not add it twice.
            if (newValue == null || newValue instanceof SdkAutoConstructList || newValue instanceof SdkAutoConstructMap) {
                setTypes.remove(type);
            } else if (oldValue == null || oldValue instanceof SdkAutoConstructList
                    || oldValue instanceof SdkAutoConstructMap) {
                setTypes.add(type);
            }

            // Exactly one member set gives its tag; none gives UNKNOWN_TO_SDK_VERSION; two or more
            // (for example both S3 Files and EFS set) gives null rather than guessing.
            if (setTypes.size() == 1) {
                this.type = setTypes.iterator().next();
            } else if (setTypes.isEmpty()) {
                this.type = Type.UNKNOWN_TO_SDK_VERSION;
            } else {
                this.type = null;
            }
        }
    }

    /**
     * UNKNOWN_TO_SDK_VERSION stands for "no known member set".
     */
    public enum Type {
        S3_FILES_CONFIGURATION, EFS_CONFIGURATION, UNKNOWN_TO_SDK_VERSION;
    }
}
