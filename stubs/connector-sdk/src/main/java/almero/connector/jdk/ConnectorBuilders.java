// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.jdk;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import almero.connector.config.ConfigPropertyKey;
import almero.connector.source.ConnectorId;
import almero.connector.source.ConnectorType;
import almero.connector.source.InstantSourceTechnicalMetadata;
import almero.connector.source.InternItemReference;
import almero.connector.source.NumberSourceConnectionConfigurationProperty;
import almero.connector.source.NumberSourceTechnicalMetadata;
import almero.connector.source.SourceField;
import almero.connector.source.SourceItem;
import almero.connector.source.SourceProperty;
import almero.connector.source.StringSourceConnectionConfigurationProperty;
import almero.connector.source.StringSourceTechnicalMetadata;
import almero.connector.source.TagsSourceTechnicalMetadata;
import almero.connector.source.ZeePath;
import almero.connector.spi.SourceConnectorConfiguration;

/** Factories for properties, the settings form, the connector declaration and source items. */
public final class ConnectorBuilders {
    private ConnectorBuilders() {
    }

    public static StringSourceTechnicalMetadata stringData(UUID id, String label) {
        return new StringSourceTechnicalMetadata(id, label, false);
    }

    public static StringSourceTechnicalMetadata requiredStringData(UUID id, String label) {
        return new StringSourceTechnicalMetadata(id, label, true);
    }

    public static InstantSourceTechnicalMetadata requiredInstantData(UUID id, String label) {
        return new InstantSourceTechnicalMetadata(id, label, true);
    }

    public static TagsSourceTechnicalMetadata requiredTagsData(UUID id, String label) {
        return new TagsSourceTechnicalMetadata(id, label, true);
    }

    public static NumberSourceTechnicalMetadata numberData(UUID id, String label) {
        return new NumberSourceTechnicalMetadata(id, label, false);
    }

    public static StringSourceConnectionConfigurationProperty stringConfig(UUID id, ConfigPropertyKey key, String label) {
        return new StringSourceConnectionConfigurationProperty(id, key, label);
    }

    public static NumberSourceConnectionConfigurationProperty numberConfig(UUID id, ConfigPropertyKey key, String label) {
        return new NumberSourceConnectionConfigurationProperty(id, key, label);
    }

    public static ConfigurationBuilder sourceConnectorConfiguration(ConnectorId id) {
        return new ConfigurationBuilder(id);
    }

    public static FormBuilder sourcePropertyForm(UUID id) {
        return new FormBuilder(id);
    }

    public static SectionBuilder sourceSection(String name) {
        return new SectionBuilder(name);
    }

    public static DatasetBuilder sourceDataset(String name) {
        return new DatasetBuilder(name);
    }

    public static FieldBuilder sourceField(String name) {
        return new FieldBuilder(name);
    }

    public static ProcessBuilder sourceProcess(String name) {
        return new ProcessBuilder(name);
    }

    /** A settings form: labelled sections of connection properties. */
    public record SourcePropertyForm(UUID id, String label, List<SourceSection> sections) {
    }

    public record SourceSection(String name, List<SourceProperty<?>> properties) {
    }

    public static final class ConfigurationBuilder {
        private final ConnectorId id;
        private ConnectorType type;
        private Class<?> connectorClass;
        private SourcePropertyForm form;
        private final List<SourceProperty<?>> metadata = new ArrayList<>();
        private String itemCode;

        private ConfigurationBuilder(ConnectorId id) {
            this.id = id;
        }

        public ConfigurationBuilder connectorType(ConnectorType value) {
            type = value;
            return this;
        }

        public ConfigurationBuilder connectorClass(Class<?> value) {
            connectorClass = value;
            return this;
        }

        public ConfigurationBuilder dataStorageForm(SourcePropertyForm value) {
            form = value;
            return this;
        }

        public ConfigurationBuilder technicalMetadata(SourceProperty<?> value) {
            metadata.add(value);
            return this;
        }

        public ConfigurationBuilder itemCode(String value) {
            itemCode = value;
            return this;
        }

        public SourceConnectorConfiguration build() {
            return new SourceConnectorConfiguration(id, Objects.requireNonNull(type, "connectorType"),
                    Objects.requireNonNull(connectorClass, "connectorClass"), form, List.copyOf(metadata), itemCode);
        }
    }

    public static final class FormBuilder {
        private final UUID id;
        private String label;
        private final List<SourceSection> sections = new ArrayList<>();

        private FormBuilder(UUID id) {
            this.id = id;
        }

        public FormBuilder label(String value) {
            label = value;
            return this;
        }

        public FormBuilder section(SourceSection value) {
            sections.add(value);
            return this;
        }

        public SourcePropertyForm build() {
            return new SourcePropertyForm(id, label, List.copyOf(sections));
        }
    }

    public static final class SectionBuilder {
        private final String name;
        private final List<SourceProperty<?>> properties = new ArrayList<>();

        private SectionBuilder(String name) {
            this.name = name;
        }

        public SectionBuilder property(SourceProperty<?> value) {
            properties.add(value);
            return this;
        }

        public SourceSection build() {
            return new SourceSection(name, List.copyOf(properties));
        }
    }

    public static final class DatasetBuilder {
        private final String name;
        private ZeePath nativePath;
        private List<SourceField> fields = List.of();
        private List<String> primaryKey = List.of();
        private String description;
        private PropertyValueMap technicalMetadata = PropertyValueMap.create();
        private Instant updateTime;

        private DatasetBuilder(String name) {
            this.name = name;
        }

        public DatasetBuilder nativePath(ZeePath value) {
            nativePath = value;
            return this;
        }

        public DatasetBuilder fields(List<SourceField> value) {
            fields = value;
            return this;
        }

        public DatasetBuilder primaryKey(List<String> value) {
            primaryKey = value;
            return this;
        }

        public DatasetBuilder description(String value) {
            description = value;
            return this;
        }

        public DatasetBuilder technicalMetadata(PropertyValueMap value) {
            technicalMetadata = value;
            return this;
        }

        public DatasetBuilder updateTime(Instant value) {
            updateTime = value;
            return this;
        }

        public SourceItem build() {
            return new SourceItem(ConnectorType.DATASET, name, Objects.requireNonNull(nativePath, "nativePath").value(),
                    fields, primaryKey, description, technicalMetadata, updateTime, List.of(), List.of());
        }
    }

    public static final class FieldBuilder {
        private final String name;
        private String key;
        private Integer nativeIndex;
        private String nativeType;
        private JDataType dataType = JDataType.Unknown;
        private String description;
        private Boolean nullable;
        private Boolean multivalued;
        private PropertyValueMap sourceProperties = PropertyValueMap.create();

        private FieldBuilder(String name) {
            this.name = name;
        }

        public FieldBuilder key(String value) {
            key = value;
            return this;
        }

        public FieldBuilder nativeIndex(Integer value) {
            nativeIndex = value;
            return this;
        }

        public FieldBuilder nativeType(String value) {
            nativeType = value;
            return this;
        }

        public FieldBuilder dataType(JDataType value) {
            dataType = value;
            return this;
        }

        public FieldBuilder description(String value) {
            description = value;
            return this;
        }

        public FieldBuilder nullable(Boolean value) {
            nullable = value;
            return this;
        }

        public FieldBuilder multivalued(Boolean value) {
            multivalued = value;
            return this;
        }

        public FieldBuilder sourceProperties(PropertyValueMap value) {
            sourceProperties = value;
            return this;
        }

        public SourceField build() {
            return new SourceField(name, key != null ? key : name, nativeIndex, nativeType, dataType, description,
                    nullable, multivalued, sourceProperties);
        }
    }

    public static final class ProcessBuilder {
        private final String name;
        private String nativePath;
        private List<InternItemReference> in = List.of();
        private List<InternItemReference> out = List.of();
        private String description;
        private PropertyValueMap technicalMetadata = PropertyValueMap.create();
        private Instant updateTime;

        private ProcessBuilder(String name) {
            this.name = name;
        }

        public ProcessBuilder nativePath(String value) {
            nativePath = value;
            return this;
        }

        public ProcessBuilder itemReferenceIn(List<InternItemReference> value) {
            in = value;
            return this;
        }

        public ProcessBuilder itemReferenceOut(List<InternItemReference> value) {
            out = value;
            return this;
        }

        public ProcessBuilder markdownDescription(String value) {
            description = value;
            return this;
        }

        public ProcessBuilder technicalMetadata(PropertyValueMap value) {
            technicalMetadata = value;
            return this;
        }

        public ProcessBuilder updateTime(Instant value) {
            updateTime = value;
            return this;
        }

        public SourceItem build() {
            return new SourceItem(ConnectorType.DATAPROCESS, name, Objects.requireNonNull(nativePath, "nativePath"),
                    List.of(), List.of(), description, technicalMetadata, updateTime, in, out);
        }
    }
}
