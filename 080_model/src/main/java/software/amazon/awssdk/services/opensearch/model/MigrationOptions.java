package software.amazon.awssdk.services.opensearch.model;

import java.io.Serializable;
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
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Options for migrating data: source, workspace, export options and conflict resolution.
 */
public final class MigrationOptions implements SdkPojo, Serializable, ToCopyableBuilder<MigrationOptions.Builder, MigrationOptions> {
    /**
     * Describes how source is read, written and placed. The getter and setter are wrapped to
     * accept Object. MigrationSource::builder supplies a fresh nested builder when a value is
     * filled in. The value goes in the payload under "source".
     */
    private static final SdkField<MigrationSource> SOURCE_FIELD = SdkField
            .<MigrationSource> builder(MarshallingType.SDK_POJO).memberName("source").getter(getter(MigrationOptions::source))
            .setter(setter(Builder::source)).constructor(MigrationSource::builder)
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("source").build() })
            .build();

    private static final SdkField<MigrationWorkspace> WORKSPACE_FIELD = SdkField
            .<MigrationWorkspace> builder(MarshallingType.SDK_POJO).memberName("workspace")
            .getter(getter(MigrationOptions::workspace)).setter(setter(Builder::workspace))
            .constructor(MigrationWorkspace::builder)
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("workspace").build() })
            .build();

    private static final SdkField<ExportOptions> EXPORT_OPTIONS_FIELD = SdkField
            .<ExportOptions> builder(MarshallingType.SDK_POJO).memberName("exportOptions")
            .getter(getter(MigrationOptions::exportOptions)).setter(setter(Builder::exportOptions))
            .constructor(ExportOptions::builder)
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("exportOptions").build() })
            .build();

    /**
     * A plain string member, so unlike the nested members it has no constructor for a nested
     * builder.
     */
    private static final SdkField<String> CONFLICT_RESOLUTION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("conflictResolution").getter(getter(MigrationOptions::conflictResolution))
            .setter(setter(Builder::conflictResolution))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("conflictResolution").build() })
            .build();

    /**
     * This is one shared list for every instance and every builder. It is wrapped as unmodifiable
     * so that no caller can reorder or extend it. Its order is the declaration order: source,
     * workspace, exportOptions, conflictResolution.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(SOURCE_FIELD,
            WORKSPACE_FIELD, EXPORT_OPTIONS_FIELD, CONFLICT_RESOLUTION_FIELD));

    /**
     * Must stay below the four field constants, because the initializer reads them during static
     * initialization. If it were declared above them, the map would hold null values.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final MigrationSource source;

    private final MigrationWorkspace workspace;

    private final ExportOptions exportOptions;

    private final String conflictResolution;

    /**
     * Copies the builder's references as they are, with no validation. Any member may be null, and
     * the built object does not change if the builder is reused afterwards.
     */
    private MigrationOptions(BuilderImpl builder) {
        this.source = builder.source;
        this.workspace = builder.workspace;
        this.exportOptions = builder.exportOptions;
        this.conflictResolution = builder.conflictResolution;
    }

    /**
     * Information that identifies its source to migrate data.
     * 
     * @return Information that identifies its source to migrate data.
     */
    public final MigrationSource source() {
        return source;
    }

    /**
     * Information about the workspace used for data migration.
     * 
     * @return Information about the workspace used for data migration.
     */
    public final MigrationWorkspace workspace() {
        return workspace;
    }

    /**
     * Specifies S3 bucket configurations for data migration and recoverability.
     * 
     * @return Specifies S3 bucket configurations for data migration and recoverability.
     */
    public final ExportOptions exportOptions() {
        return exportOptions;
    }

    /**
     * When you migrate data, determines how conflicts between existing data and incoming data are resolved.
     * 
     * @return The conflict resolution value as a raw string.
     */
    public final String conflictResolution() {
        return conflictResolution;
    }

    /**
     * The returned builder is independent of this object, which is unchanged by anything done to
     * the builder.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Reports the implementation class rather than the Builder interface, since only BuilderImpl
     * carries the get/set pairs.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * Must use the same four members as equalsBySdkFields, so that equal objects hash alike. A
     * null member contributes 0. With all four null the result is 1 → 31 → 961 → 29791 → 923521.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(source());
        hashCode = 31 * hashCode + Objects.hashCode(workspace());
        hashCode = 31 * hashCode + Objects.hashCode(exportOptions());
        hashCode = 31 * hashCode + Objects.hashCode(conflictResolution());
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
        // The class is final, so instanceof admits only this exact type, and the comparison stays
        // symmetric.
        if (!(obj instanceof MigrationOptions)) {
            return false;
        }
        MigrationOptions other = (MigrationOptions) obj;
        return Objects.equals(source(), other.source()) && Objects.equals(workspace(), other.workspace())
                && Objects.equals(exportOptions(), other.exportOptions())
                && Objects.equals(conflictResolution(), other.conflictResolution());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("MigrationOptions").add("Source", source()).add("Workspace", workspace())
                .add("ExportOptions", exportOptions()).add("ConflictResolution", conflictResolution()).build();
    }

    /**
     * Names must match the memberName strings. An unknown name or a null member gives
     * Optional.empty(). A clazz that does not fit the stored value makes clazz.cast throw
     * ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "source":
            return Optional.ofNullable(clazz.cast(source()));
        case "workspace":
            return Optional.ofNullable(clazz.cast(workspace()));
        case "exportOptions":
            return Optional.ofNullable(clazz.cast(exportOptions()));
        case "conflictResolution":
            return Optional.ofNullable(clazz.cast(conflictResolution()));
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
     * Each key must equal the memberName given in the matching descriptor, or a lookup by name
     * will miss the field. The map is built once and returned unmodifiable.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("source", SOURCE_FIELD);
        map.put("workspace", WORKSPACE_FIELD);
        map.put("exportOptions", EXPORT_OPTIONS_FIELD);
        map.put("conflictResolution", CONFLICT_RESOLUTION_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the Object-typed slot of SdkField. Passing anything other than a
     * MigrationOptions throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<MigrationOptions, T> g) {
        return obj -> g.apply((MigrationOptions) obj);
    }

    /**
     * Same adaptation for setters. The target object must be a Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, MigrationOptions> {
        /**
         * Information that identifies its source to migrate data.
         * 
         * @param source
         *        Information that identifies its source to migrate data.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder source(MigrationSource source);

        /**
         * Information that identifies its source to migrate data.
         * This is a convenience method that creates an instance of the {@link MigrationSource.Builder} avoiding the need
         * to create one manually via {@link MigrationSource#builder()}.
         *
         * <p>
         * When the {@link Consumer} completes, {@link MigrationSource.Builder#build()} is called immediately and its
         * result is passed to {@link #source(MigrationSource)}.
         * 
         * @param source
         *        a consumer that will call methods on {@link MigrationSource.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #source(MigrationSource)
         */
        default Builder source(Consumer<MigrationSource.Builder> source) {
            // The nested value is built at once and stored. Changes made later through the
            // consumer's builder do not reach this builder.
            return source(MigrationSource.builder().applyMutation(source).build());
        }

        /**
         * Information about the workspace used for data migration.
         * 
         * @param workspace
         *        Information about the workspace used for data migration.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder workspace(MigrationWorkspace workspace);

        /**
         * Information about the workspace used for data migration.
         * This is a convenience method that creates an instance of the {@link MigrationWorkspace.Builder} avoiding the
         * need to create one manually via {@link MigrationWorkspace#builder()}.
         *
         * <p>
         * When the {@link Consumer} completes, {@link MigrationWorkspace.Builder#build()} is called immediately and its
         * result is passed to {@link #workspace(MigrationWorkspace)}.
         * 
         * @param workspace
         *        a consumer that will call methods on {@link MigrationWorkspace.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #workspace(MigrationWorkspace)
         */
        default Builder workspace(Consumer<MigrationWorkspace.Builder> workspace) {
            return workspace(MigrationWorkspace.builder().applyMutation(workspace).build());
        }

        /**
         * Specifies S3 bucket configurations for data migration and recoverability.
         * 
         * @param exportOptions
         *        Specifies S3 bucket configurations for data migration and recoverability.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder exportOptions(ExportOptions exportOptions);

        /**
         * Specifies S3 bucket configurations for data migration and recoverability.
         * This is a convenience method that creates an instance of the {@link ExportOptions.Builder} avoiding the need to
         * create one manually via {@link ExportOptions#builder()}.
         *
         * <p>
         * When the {@link Consumer} completes, {@link ExportOptions.Builder#build()} is called immediately and its result is
         * passed to {@link #exportOptions(ExportOptions)}.
         * 
         * @param exportOptions
         *        a consumer that will call methods on {@link ExportOptions.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #exportOptions(ExportOptions)
         */
        default Builder exportOptions(Consumer<ExportOptions.Builder> exportOptions) {
            return exportOptions(ExportOptions.builder().applyMutation(exportOptions).build());
        }

        /**
         * When you migrate data, determines how conflicts between existing data and incoming data are resolved.
         * 
         * @param conflictResolution
         *        The conflict resolution value as a raw string.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder conflictResolution(String conflictResolution);
    }

    /**
     * Keeps two kinds of accessor. The fluent methods store values directly. The get/set pairs
     * take and return nested builders, and this class is what serializableBuilderClass reports.
     */
    static final class BuilderImpl implements Builder {
        private MigrationSource source;

        private MigrationWorkspace workspace;

        private ExportOptions exportOptions;

        private String conflictResolution;

        private BuilderImpl() {
        }

        /**
         * Starts from the model's current references, so build() with no further calls yields an
         * object equal to the model.
         */
        private BuilderImpl(MigrationOptions model) {
            source(model.source);
            workspace(model.workspace);
            exportOptions(model.exportOptions);
            conflictResolution(model.conflictResolution);
        }

        /**
         * Returns a builder derived from the stored value, or null when none is set. Edits to it
         * are stored only if it is passed back through setSource.
         */
        public final MigrationSource.Builder getSource() {
            return source != null ? source.toBuilder() : null;
        }

        /**
         * Builds the given nested builder immediately. A null argument clears the member.
         */
        public final void setSource(MigrationSource.BuilderImpl source) {
            this.source = source != null ? source.build() : null;
        }

        @Override
        public final Builder source(MigrationSource source) {
            this.source = source;
            return this;
        }

        public final MigrationWorkspace.Builder getWorkspace() {
            return workspace != null ? workspace.toBuilder() : null;
        }

        /**
         * Same as setSource: the nested builder is built now, and null clears the value.
         */
        public final void setWorkspace(MigrationWorkspace.BuilderImpl workspace) {
            this.workspace = workspace != null ? workspace.build() : null;
        }

        @Override
        public final Builder workspace(MigrationWorkspace workspace) {
            this.workspace = workspace;
            return this;
        }

        public final ExportOptions.Builder getExportOptions() {
            return exportOptions != null ? exportOptions.toBuilder() : null;
        }

        /**
         * Same as setSource: the nested builder is built now, and null clears the value.
         */
        public final void setExportOptions(ExportOptions.BuilderImpl exportOptions) {
            this.exportOptions = exportOptions != null ? exportOptions.build() : null;
        }

        @Override
        public final Builder exportOptions(ExportOptions exportOptions) {
            this.exportOptions = exportOptions;
            return this;
        }

        public final String getConflictResolution() {
            return conflictResolution;
        }

        /**
         * The string is kept as given. No check against allowed values happens here.
         */
        public final void setConflictResolution(String conflictResolution) {
            this.conflictResolution = conflictResolution;
        }

        @Override
        public final Builder conflictResolution(String conflictResolution) {
            this.conflictResolution = conflictResolution;
            return this;
        }

        /**
         * Every call creates a new MigrationOptions from the builder's current state. The builder
         * stays usable afterwards.
         */
        @Override
        public MigrationOptions build() {
            return new MigrationOptions(this);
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
