package software.amazon.awssdk.services.odb.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;

import software.amazon.awssdk.annotations.Mutable;
import software.amazon.awssdk.annotations.NotThreadSafe;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Immutable value holding nine optional URL strings, any of which may be null. Instances are
 * created only through BuilderImpl, so every field is fixed at build time.
 */
public final class AutonomousDatabaseConnectionUrls implements SdkPojo, Serializable,
        ToCopyableBuilder<AutonomousDatabaseConnectionUrls.Builder, AutonomousDatabaseConnectionUrls> {
    /**
     * memberName is the key used by getValueForField and SDK_NAME_TO_FIELD, and locationName is
     * the payload key. The getter reads from the built object while the setter writes into a
     * Builder.
     */
    private static final SdkField<String> APEX_URL_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("apexUrl").getter(getter(AutonomousDatabaseConnectionUrls::apexUrl)).setter(setter(Builder::apexUrl))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("apexUrl").build()).build();

    private static final SdkField<String> DATABASE_TRANSFORMS_URL_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("databaseTransformsUrl").getter(getter(AutonomousDatabaseConnectionUrls::databaseTransformsUrl))
            .setter(setter(Builder::databaseTransformsUrl))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("databaseTransformsUrl").build())
            .build();

    private static final SdkField<String> GRAPH_STUDIO_URL_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("graphStudioUrl").getter(getter(AutonomousDatabaseConnectionUrls::graphStudioUrl))
            .setter(setter(Builder::graphStudioUrl))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("graphStudioUrl").build())
            .build();

    private static final SdkField<String> MACHINE_LEARNING_NOTEBOOK_URL_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("machineLearningNotebookUrl")
            .getter(getter(AutonomousDatabaseConnectionUrls::machineLearningNotebookUrl))
            .setter(setter(Builder::machineLearningNotebookUrl))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("machineLearningNotebookUrl")
                    .build())
            .build();

    private static final SdkField<String> MACHINE_LEARNING_USER_MANAGEMENT_URL_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("machineLearningUserManagementUrl")
            .getter(getter(AutonomousDatabaseConnectionUrls::machineLearningUserManagementUrl))
            .setter(setter(Builder::machineLearningUserManagementUrl))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("machineLearningUserManagementUrl")
                    .build())
            .build();

    private static final SdkField<String> MONGO_DB_URL_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("mongoDbUrl").getter(getter(AutonomousDatabaseConnectionUrls::mongoDbUrl))
            .setter(setter(Builder::mongoDbUrl))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("mongoDbUrl").build()).build();

    private static final SdkField<String> ORDS_URL_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("ordsUrl").getter(getter(AutonomousDatabaseConnectionUrls::ordsUrl)).setter(setter(Builder::ordsUrl))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ordsUrl").build()).build();

    private static final SdkField<String> SPATIAL_STUDIO_URL_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("spatialStudioUrl").getter(getter(AutonomousDatabaseConnectionUrls::spatialStudioUrl))
            .setter(setter(Builder::spatialStudioUrl))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("spatialStudioUrl").build())
            .build();

    private static final SdkField<String> SQL_DEV_WEB_URL_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("sqlDevWebUrl").getter(getter(AutonomousDatabaseConnectionUrls::sqlDevWebUrl))
            .setter(setter(Builder::sqlDevWebUrl))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("sqlDevWebUrl").build()).build();

    /**
     * Every field constant must appear here and in memberNameToFieldInitializer. A new member also
     * needs updates to the constructor, the builder copy constructor, hashCode, equalsBySdkFields,
     * toString and getValueForField, or it is silently dropped.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(APEX_URL_FIELD,
            DATABASE_TRANSFORMS_URL_FIELD, GRAPH_STUDIO_URL_FIELD, MACHINE_LEARNING_NOTEBOOK_URL_FIELD,
            MACHINE_LEARNING_USER_MANAGEMENT_URL_FIELD, MONGO_DB_URL_FIELD, ORDS_URL_FIELD, SPATIAL_STUDIO_URL_FIELD,
            SQL_DEV_WEB_URL_FIELD));

    /**
     * This must stay below the field constants because static initializers run in textual order.
     * Declared earlier, memberNameToFieldInitializer would store null for every field.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * Both this class and BuilderImpl are serializable, and changing the shape of either needs
     * this value reviewed.
     */
    private static final long serialVersionUID = 1L;

    private final String apexUrl;

    private final String databaseTransformsUrl;

    private final String graphStudioUrl;

    private final String machineLearningNotebookUrl;

    private final String machineLearningUserManagementUrl;

    private final String mongoDbUrl;

    private final String ordsUrl;

    private final String spatialStudioUrl;

    private final String sqlDevWebUrl;

    /**
     * Only references are copied. String is immutable, so later changes to the builder never reach
     * this instance.
     */
    private AutonomousDatabaseConnectionUrls(BuilderImpl builder) {
        this.apexUrl = builder.apexUrl;
        this.databaseTransformsUrl = builder.databaseTransformsUrl;
        this.graphStudioUrl = builder.graphStudioUrl;
        this.machineLearningNotebookUrl = builder.machineLearningNotebookUrl;
        this.machineLearningUserManagementUrl = builder.machineLearningUserManagementUrl;
        this.mongoDbUrl = builder.mongoDbUrl;
        this.ordsUrl = builder.ordsUrl;
        this.spatialStudioUrl = builder.spatialStudioUrl;
        this.sqlDevWebUrl = builder.sqlDevWebUrl;
    }

    /**
     * <p>
     * The URL to the Oracle APEX Application Development.
     * </p>
     * 
     * @return The URL to the Oracle APEX Application Development.
     */
    public final String apexUrl() {
        return apexUrl;
    }

    /**
     * <p>
     * The URL of the Database Transforms for the Autonomous Database.
     * </p>
     * 
     * @return The URL of the Database Transforms for the Autonomous Database.
     */
    public final String databaseTransformsUrl() {
        return databaseTransformsUrl;
    }

    /**
     * <p>
     * The URL of the Graph Studio for the Autonomous Database.
     * </p>
     * 
     * @return The URL of the Graph Studio for the Autonomous Database.
     */
    public final String graphStudioUrl() {
        return graphStudioUrl;
    }

    /**
     * <p>
     * The URL of the Oracle Machine Learning Notebook for the Autonomous Database.
     * </p>
     * 
     * @return The URL of the Oracle Machine Learning Notebook for the Autonomous Database.
     */
    public final String machineLearningNotebookUrl() {
        return machineLearningNotebookUrl;
    }

    /**
     * <p>
     * The URL of Oracle Machine Learning user management.
     * </p>
     * 
     * @return The URL of Oracle Machine Learning user management.
     */
    public final String machineLearningUserManagementUrl() {
        return machineLearningUserManagementUrl;
    }

    /**
     * <p>
     * The URL of the MongoDB API for the Autonomous Database.
     * </p>
     * 
     * @return The URL of the MongoDB API for the Autonomous Database.
     */
    public final String mongoDbUrl() {
        return mongoDbUrl;
    }

    /**
     * <p>
     * The Oracle REST Data Services (ORDS) URL of the Web Access for the Autonomous Database.
     * </p>
     * 
     * @return The Oracle REST Data Services (ORDS) URL of the Web Access for the Autonomous Database.
     */
    public final String ordsUrl() {
        return ordsUrl;
    }

    /**
     * <p>
     * The URL of the Oracle Spatial Studio for the Autonomous Database.
     * </p>
     * 
     * @return The URL of the Oracle Spatial Studio for the Autonomous Database.
     */
    public final String spatialStudioUrl() {
        return spatialStudioUrl;
    }

    /**
     * <p>
     * The URL of the Oracle SQL Developer Web for the Autonomous Database.
     * </p>
     * 
     * @return The URL of the Oracle SQL Developer Web for the Autonomous Database.
     */
    public final String sqlDevWebUrl() {
        return sqlDevWebUrl;
    }

    @Override
    public Builder toBuilder() {
        // Returns a fresh builder preloaded with this instance's values. Editing and building it
        // yields a new object and leaves this one unchanged.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder type, which holds the bean-style getters and setters that the
     * public Builder interface lacks.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Fields are mixed in a fixed order with multiplier 31, and a null field contributes 0.
        // For example, an instance with all nine fields null hashes to 31^9, which wraps in int
        // arithmetic to -196513505. Overflow is harmless here, and the order must match no
        // external rule, only stay consistent with equals.
        int hashCode = 1;

        hashCode = 31 * hashCode + Objects.hashCode(apexUrl());
        hashCode = 31 * hashCode + Objects.hashCode(databaseTransformsUrl());
        hashCode = 31 * hashCode + Objects.hashCode(graphStudioUrl());
        hashCode = 31 * hashCode + Objects.hashCode(machineLearningNotebookUrl());
        hashCode = 31 * hashCode + Objects.hashCode(machineLearningUserManagementUrl());
        hashCode = 31 * hashCode + Objects.hashCode(mongoDbUrl());
        hashCode = 31 * hashCode + Objects.hashCode(ordsUrl());
        hashCode = 31 * hashCode + Objects.hashCode(spatialStudioUrl());
        hashCode = 31 * hashCode + Objects.hashCode(sqlDevWebUrl());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality is purely by value across all nine fields, so two separately built instances
        // with the same URLs are equal and share a hash code.
        return equalsBySdkFields(obj);
    }

    @Override
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null argument is unequal, never an exception.
        if (obj == null) {
            return false;
        }
        // The class is final, so instanceof cannot admit a subclass and equality stays symmetric.
        if (!(obj instanceof AutonomousDatabaseConnectionUrls)) {
            return false;
        }
        AutonomousDatabaseConnectionUrls other = (AutonomousDatabaseConnectionUrls) obj;
        // Objects.equals treats two nulls as equal, so unset fields match each other but never
        // match an empty string.
        return Objects.equals(apexUrl(), other.apexUrl())
                && Objects.equals(databaseTransformsUrl(), other.databaseTransformsUrl())
                && Objects.equals(graphStudioUrl(), other.graphStudioUrl())
                && Objects.equals(machineLearningNotebookUrl(), other.machineLearningNotebookUrl())
                && Objects.equals(machineLearningUserManagementUrl(), other.machineLearningUserManagementUrl())
                && Objects.equals(mongoDbUrl(), other.mongoDbUrl()) && Objects.equals(ordsUrl(), other.ordsUrl())
                && Objects.equals(spatialStudioUrl(), other.spatialStudioUrl())
                && Objects.equals(sqlDevWebUrl(), other.sqlDevWebUrl());
    }

    @Override
    public final String toString() {
        // Labels here are capitalized and differ from the memberName keys, so they cannot be used
        // with getValueForField. Values are included as they stand.
        return ToString.builder("AutonomousDatabaseConnectionUrls").add("ApexUrl", apexUrl())
                .add("DatabaseTransformsUrl", databaseTransformsUrl()).add("GraphStudioUrl", graphStudioUrl())
                .add("MachineLearningNotebookUrl", machineLearningNotebookUrl())
                .add("MachineLearningUserManagementUrl", machineLearningUserManagementUrl()).add("MongoDbUrl", mongoDbUrl())
                .add("OrdsUrl", ordsUrl()).add("SpatialStudioUrl", spatialStudioUrl()).add("SqlDevWebUrl", sqlDevWebUrl())
                .build();
    }

    /**
     * fieldName must match a memberName exactly, e.g. "ordsUrl", not "OrdsUrl". An unknown name or
     * an unset field gives Optional.empty(). A null fieldName throws NullPointerException from the
     * string switch, and a clazz that String cannot be cast to throws ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "apexUrl":
            return Optional.ofNullable(clazz.cast(apexUrl()));
        case "databaseTransformsUrl":
            return Optional.ofNullable(clazz.cast(databaseTransformsUrl()));
        case "graphStudioUrl":
            return Optional.ofNullable(clazz.cast(graphStudioUrl()));
        case "machineLearningNotebookUrl":
            return Optional.ofNullable(clazz.cast(machineLearningNotebookUrl()));
        case "machineLearningUserManagementUrl":
            return Optional.ofNullable(clazz.cast(machineLearningUserManagementUrl()));
        case "mongoDbUrl":
            return Optional.ofNullable(clazz.cast(mongoDbUrl()));
        case "ordsUrl":
            return Optional.ofNullable(clazz.cast(ordsUrl()));
        case "spatialStudioUrl":
            return Optional.ofNullable(clazz.cast(spatialStudioUrl()));
        case "sqlDevWebUrl":
            return Optional.ofNullable(clazz.cast(sqlDevWebUrl()));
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
     * Keys must equal the memberName used in each SdkField. Wrapping the map as unmodifiable lets
     * the same instance be returned to every caller without copying.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("apexUrl", APEX_URL_FIELD);
        map.put("databaseTransformsUrl", DATABASE_TRANSFORMS_URL_FIELD);
        map.put("graphStudioUrl", GRAPH_STUDIO_URL_FIELD);
        map.put("machineLearningNotebookUrl", MACHINE_LEARNING_NOTEBOOK_URL_FIELD);
        map.put("machineLearningUserManagementUrl", MACHINE_LEARNING_USER_MANAGEMENT_URL_FIELD);
        map.put("mongoDbUrl", MONGO_DB_URL_FIELD);
        map.put("ordsUrl", ORDS_URL_FIELD);
        map.put("spatialStudioUrl", SPATIAL_STUDIO_URL_FIELD);
        map.put("sqlDevWebUrl", SQL_DEV_WEB_URL_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Lets generic code read a field from an untyped reference. Passing anything other than this
     * model fails with ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<AutonomousDatabaseConnectionUrls, T> g) {
        return obj -> g.apply((AutonomousDatabaseConnectionUrls) obj);
    }

    /**
     * The setter targets the Builder because the model itself has no mutable state. Values are
     * applied before build() is called.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * A builder is mutable and must not be shared across threads without outside synchronization.
     * Each setter overwrites the previous value, the last call wins, and passing null clears the
     * field.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, AutonomousDatabaseConnectionUrls> {
        /**
         * <p>
         * The URL to the Oracle APEX Application Development.
         * </p>
         * 
         * @param apexUrl
         *        The URL to the Oracle APEX Application Development.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder apexUrl(String apexUrl);

        /**
         * <p>
         * The URL of the Database Transforms for the Autonomous Database.
         * </p>
         * 
         * @param databaseTransformsUrl
         *        The URL of the Database Transforms for the Autonomous Database.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder databaseTransformsUrl(String databaseTransformsUrl);

        /**
         * <p>
         * The URL of the Graph Studio for the Autonomous Database.
         * </p>
         * 
         * @param graphStudioUrl
         *        The URL of the Graph Studio for the Autonomous Database.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder graphStudioUrl(String graphStudioUrl);

        /**
         * <p>
         * The URL of the Oracle Machine Learning Notebook for the Autonomous Database.
         * </p>
         * 
         * @param machineLearningNotebookUrl
         *        The URL of the Oracle Machine Learning Notebook for the Autonomous Database.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder machineLearningNotebookUrl(String machineLearningNotebookUrl);

        /**
         * <p>
         * The URL of Oracle Machine Learning user management.
         * </p>
         * 
         * @param machineLearningUserManagementUrl
         *        The URL of Oracle Machine Learning user management.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder machineLearningUserManagementUrl(String machineLearningUserManagementUrl);

        /**
         * <p>
         * The URL of the MongoDB API for the Autonomous Database.
         * </p>
         * 
         * @param mongoDbUrl
         *        The URL of the MongoDB API for the Autonomous Database.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder mongoDbUrl(String mongoDbUrl);

        /**
         * <p>
         * The Oracle REST Data Services (ORDS) URL of the Web Access for the Autonomous Database.
         * </p>
         * 
         * @param ordsUrl
         *        The Oracle REST Data Services (ORDS) URL of the Web Access for the Autonomous Database.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder ordsUrl(String ordsUrl);

        /**
         * <p>
         * The URL of the Oracle Spatial Studio for the Autonomous Database.
         * </p>
         * 
         * @param spatialStudioUrl
         *        The URL of the Oracle Spatial Studio for the Autonomous Database.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder spatialStudioUrl(String spatialStudioUrl);

        /**
         * <p>
         * The URL of the Oracle SQL Developer Web for the Autonomous Database.
         * </p>
         * 
         * @param sqlDevWebUrl
         *        The URL of the Oracle SQL Developer Web for the Autonomous Database.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder sqlDevWebUrl(String sqlDevWebUrl);
    }

    /**
     * Both the fluent setters and the bean-style get/set pairs write the same fields, so either
     * style can be mixed on one builder.
     */
    static final class BuilderImpl implements Builder {
        private String apexUrl;

        private String databaseTransformsUrl;

        private String graphStudioUrl;

        private String machineLearningNotebookUrl;

        private String machineLearningUserManagementUrl;

        private String mongoDbUrl;

        private String ordsUrl;

        private String spatialStudioUrl;

        private String sqlDevWebUrl;

        /**
         * A new builder starts with every field null, which build() accepts as is.
         */
        private BuilderImpl() {
        }

        /**
         * Reads the model's fields directly, including nulls, so the copy matches the source field
         * for field.
         */
        private BuilderImpl(AutonomousDatabaseConnectionUrls model) {
            apexUrl(model.apexUrl);
            databaseTransformsUrl(model.databaseTransformsUrl);
            graphStudioUrl(model.graphStudioUrl);
            machineLearningNotebookUrl(model.machineLearningNotebookUrl);
            machineLearningUserManagementUrl(model.machineLearningUserManagementUrl);
            mongoDbUrl(model.mongoDbUrl);
            ordsUrl(model.ordsUrl);
            spatialStudioUrl(model.spatialStudioUrl);
            sqlDevWebUrl(model.sqlDevWebUrl);
        }

        public final String getApexUrl() {
            return apexUrl;
        }

        /**
         * This bean-style setter has the same effect as the fluent apexUrl but returns nothing, so
         * it cannot be chained. The same pairing holds for every other field below.
         */
        public final void setApexUrl(String apexUrl) {
            this.apexUrl = apexUrl;
        }

        @Override
        public final Builder apexUrl(String apexUrl) {
            this.apexUrl = apexUrl;
            return this;
        }

        public final String getDatabaseTransformsUrl() {
            return databaseTransformsUrl;
        }

        public final void setDatabaseTransformsUrl(String databaseTransformsUrl) {
            this.databaseTransformsUrl = databaseTransformsUrl;
        }

        @Override
        public final Builder databaseTransformsUrl(String databaseTransformsUrl) {
            this.databaseTransformsUrl = databaseTransformsUrl;
            return this;
        }

        public final String getGraphStudioUrl() {
            return graphStudioUrl;
        }

        public final void setGraphStudioUrl(String graphStudioUrl) {
            this.graphStudioUrl = graphStudioUrl;
        }

        @Override
        public final Builder graphStudioUrl(String graphStudioUrl) {
            this.graphStudioUrl = graphStudioUrl;
            return this;
        }

        public final String getMachineLearningNotebookUrl() {
            return machineLearningNotebookUrl;
        }

        public final void setMachineLearningNotebookUrl(String machineLearningNotebookUrl) {
            this.machineLearningNotebookUrl = machineLearningNotebookUrl;
        }

        @Override
        public final Builder machineLearningNotebookUrl(String machineLearningNotebookUrl) {
            this.machineLearningNotebookUrl = machineLearningNotebookUrl;
            return this;
        }

        public final String getMachineLearningUserManagementUrl() {
            return machineLearningUserManagementUrl;
        }

        public final void setMachineLearningUserManagementUrl(String machineLearningUserManagementUrl) {
            this.machineLearningUserManagementUrl = machineLearningUserManagementUrl;
        }

        @Override
        public final Builder machineLearningUserManagementUrl(String machineLearningUserManagementUrl) {
            this.machineLearningUserManagementUrl = machineLearningUserManagementUrl;
            return this;
        }

        public final String getMongoDbUrl() {
            return mongoDbUrl;
        }

        public final void setMongoDbUrl(String mongoDbUrl) {
            this.mongoDbUrl = mongoDbUrl;
        }

        @Override
        public final Builder mongoDbUrl(String mongoDbUrl) {
            this.mongoDbUrl = mongoDbUrl;
            return this;
        }

        public final String getOrdsUrl() {
            return ordsUrl;
        }

        public final void setOrdsUrl(String ordsUrl) {
            this.ordsUrl = ordsUrl;
        }

        @Override
        public final Builder ordsUrl(String ordsUrl) {
            this.ordsUrl = ordsUrl;
            return this;
        }

        public final String getSpatialStudioUrl() {
            return spatialStudioUrl;
        }

        public final void setSpatialStudioUrl(String spatialStudioUrl) {
            this.spatialStudioUrl = spatialStudioUrl;
        }

        @Override
        public final Builder spatialStudioUrl(String spatialStudioUrl) {
            this.spatialStudioUrl = spatialStudioUrl;
            return this;
        }

        public final String getSqlDevWebUrl() {
            return sqlDevWebUrl;
        }

        public final void setSqlDevWebUrl(String sqlDevWebUrl) {
            this.sqlDevWebUrl = sqlDevWebUrl;
        }

        @Override
        public final Builder sqlDevWebUrl(String sqlDevWebUrl) {
            this.sqlDevWebUrl = sqlDevWebUrl;
            return this;
        }

        @Override
        public AutonomousDatabaseConnectionUrls build() {
            return new AutonomousDatabaseConnectionUrls(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            // The builder shares the model's static field metadata, so marshalling can populate it
            // through the same SdkField setters.
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
