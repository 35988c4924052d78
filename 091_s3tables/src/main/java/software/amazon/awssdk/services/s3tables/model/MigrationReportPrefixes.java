/*
 * Holds three string prefixes that may each be null, in an immutable model built through a mutable
 * builder and described to the SDK's marshalling layer by SdkField descriptors. Each descriptor
 * pairs a member name and payload location with a getter that reads a built model and a setter
 * that writes into a builder, so generic code can serialize and deserialize without calling the
 * named methods. BuilderImpl gathers values, and build() hands it to the private constructor,
 * which copies each value once. toBuilder() runs the other way, feeding the current values back
 * through the fluent setters. Equality, hashing and toString all read the same three values in the
 * same order.
 */
package software.amazon.awssdk.services.s3tables.model;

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

public final class MigrationReportPrefixes implements SdkPojo,
        Serializable, ToCopyableBuilder<MigrationReportPrefixes.Builder, MigrationReportPrefixes> {
    /**
     * Marshalled as a string under the payload key "tableCompatibilityReport". Its getter reads
     * from a built model but its setter writes into a Builder, so deserialization fills a builder
     * and then builds it.
     */
    private static final SdkField<String> TABLE_COMPATIBILITY_REPORT_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("tableCompatibilityReport").getter(getter(MigrationReportPrefixes::tableCompatibilityReport))
            .setter(setter(Builder::tableCompatibilityReport))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("tableCompatibilityReport")
                    .build()).build();

    /**
     * Same shape as the table descriptor, keyed "objectCompatibilityReport" both as member name
     * and as payload location.
     */
    private static final SdkField<String> OBJECT_COMPATIBILITY_REPORT_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("objectCompatibilityReport").getter(getter(MigrationReportPrefixes::objectCompatibilityReport))
            .setter(setter(Builder::objectCompatibilityReport))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("objectCompatibilityReport")
                    .build()).build();

    /**
     * Keyed "objectMigrationReport"; the member name here must match the map key and the switch
     * case used further down.
     */
    private static final SdkField<String> OBJECT_MIGRATION_REPORT_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("objectMigrationReport").getter(getter(MigrationReportPrefixes::objectMigrationReport))
            .setter(setter(Builder::objectMigrationReport))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("objectMigrationReport").build())
            .build();

    /**
     * Static initializers run top to bottom, so this list and the map below must stay after the
     * three descriptors they reference. The list order is the order the descriptors are exposed to
     * generic code.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays
            .asList(TABLE_COMPATIBILITY_REPORT_FIELD, OBJECT_COMPATIBILITY_REPORT_FIELD, OBJECT_MIGRATION_REPORT_FIELD));

    /**
     * Built once at class load and wrapped unmodifiable, so the same map is shared by every
     * instance and every builder.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * Kept fixed so serialized instances stay readable as long as the field layout is unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null when the builder never set it; nothing here substitutes a default.
     */
    private final String tableCompatibilityReport;

    private final String objectCompatibilityReport;

    private final String objectMigrationReport;

    /**
     * Reads the builder's fields directly rather than through its getters. Since the values are
     * immutable strings, later changes to the builder do not reach this object.
     */
    private MigrationReportPrefixes(BuilderImpl builder) {
        this.tableCompatibilityReport = builder.tableCompatibilityReport;
        this.objectCompatibilityReport = builder.objectCompatibilityReport;
        this.objectMigrationReport = builder.objectMigrationReport;
    }

    /**
     * <p>
     * The prefix for the table compatibility report.
     * </p>
     * 
     * @return The prefix for the table compatibility report.
     */
    public final String tableCompatibilityReport() {
        return tableCompatibilityReport;
    }

    /**
     * <p>
     * The prefix for the object compatibility report.
     * </p>
     * 
     * @return The prefix for the object compatibility report.
     */
    public final String objectCompatibilityReport() {
        return objectCompatibilityReport;
    }

    /**
     * <p>
     * The prefix for the object migration report.
     * </p>
     * 
     * @return The prefix for the object migration report.
     */
    public final String objectMigrationReport() {
        return objectMigrationReport;
    }

    /**
     * The returned builder starts with this object's values; editing it and calling build() yields
     * a new instance and leaves this one untouched.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    /**
     * Starts with all three values null.
     */
    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete class behind the Builder interface for code that needs the builder's
     * type rather than an instance.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Objects.hashCode gives 0 for null, so when all three values are null the result is
        // ((1*31+0)*31+0)*31+0 = 29791. The multiply-then-add order makes the position of each
        // value matter.
        int hashCode = 1;

        hashCode = 31 * hashCode + Objects.hashCode(tableCompatibilityReport());
        hashCode = 31 * hashCode + Objects.hashCode(objectCompatibilityReport());
        hashCode = 31 * hashCode + Objects.hashCode(objectMigrationReport());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Delegates to the field-by-field comparison, which uses the same three values as
        // hashCode, so equal objects hash alike.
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
        // The class is final, so this check admits only exact instances and cannot lose symmetry
        // to a subclass.
        if (!(obj instanceof MigrationReportPrefixes)) {
            return false;
        }
        MigrationReportPrefixes other = (MigrationReportPrefixes) obj;
        return Objects.equals(tableCompatibilityReport(), other.tableCompatibilityReport())
                && Objects.equals(objectCompatibilityReport(), other.objectCompatibilityReport())
                && Objects.equals(objectMigrationReport(), other.objectMigrationReport());
    }

    @Override
    public final String toString() {
        // Labels are capitalized member names; they differ from the lower-camel keys that
        // getValueForField accepts.
        return ToString.builder("MigrationReportPrefixes").add("TableCompatibilityReport", tableCompatibilityReport())
                .add("ObjectCompatibilityReport", objectCompatibilityReport())
                .add("ObjectMigrationReport", objectMigrationReport()).build();
    }

    /**
     * Matches on the lower-camel member name. An unknown name and a null value both give an empty
     * Optional, so callers cannot tell them apart. A non-null value with an incompatible clazz
     * makes clazz.cast throw ClassCastException. A null value passes the cast and comes back
     * empty.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "tableCompatibilityReport":
            return Optional.ofNullable(clazz.cast(tableCompatibilityReport()));
        case "objectCompatibilityReport":
            return Optional.ofNullable(clazz.cast(objectCompatibilityReport()));
        case "objectMigrationReport":
            return Optional.ofNullable(clazz.cast(objectMigrationReport()));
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
     * Keys must equal each descriptor's memberName and the cases in getValueForField. Adding a
     * member means updating this map, SDK_FIELDS and that switch together.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("tableCompatibilityReport", TABLE_COMPATIBILITY_REPORT_FIELD);
        map.put("objectCompatibilityReport", OBJECT_COMPATIBILITY_REPORT_FIELD);
        map.put("objectMigrationReport", OBJECT_MIGRATION_REPORT_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to Function<Object, T> with a cast; passing any object that is not a
     * MigrationReportPrefixes throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<MigrationReportPrefixes, T> g) {
        return obj -> g.apply((MigrationReportPrefixes) obj);
    }

    /**
     * The cast targets Builder, not the model, because the descriptors write only into builders.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Marked mutable and not thread safe: sharing one builder across threads needs outside
     * synchronization.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, MigrationReportPrefixes> {
        /**
         * <p>
         * The prefix for the table compatibility report.
         * </p>
         * 
         * @param tableCompatibilityReport
         *        The prefix for the table compatibility report.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder tableCompatibilityReport(String tableCompatibilityReport);

        /**
         * <p>
         * The prefix for the object compatibility report.
         * </p>
         * 
         * @param objectCompatibilityReport
         *        The prefix for the object compatibility report.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder objectCompatibilityReport(String objectCompatibilityReport);

        /**
         * <p>
         * The prefix for the object migration report.
         * </p>
         * 
         * @param objectMigrationReport
         *        The prefix for the object migration report.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder objectMigrationReport(String objectMigrationReport);
    }

    /**
     * Offers two setter styles per value: a fluent one returning this and a void setX paired with
     * getX. Both write the same field.
     */
    static final class BuilderImpl implements Builder {
        private String tableCompatibilityReport;

        private String objectCompatibilityReport;

        private String objectMigrationReport;

        private BuilderImpl() {
        }

        /**
         * Copies through the fluent setters, so any logic later added to them also applies when
         * copying from a model.
         */
        private BuilderImpl(MigrationReportPrefixes model) {
            tableCompatibilityReport(model.tableCompatibilityReport);
            objectCompatibilityReport(model.objectCompatibilityReport);
            objectMigrationReport(model.objectMigrationReport);
        }

        /**
         * Getters and setters in get/set form exist alongside the fluent methods for tools that
         * expect that naming.
         */
        public final String getTableCompatibilityReport() {
            return tableCompatibilityReport;
        }

        @Override
        public final Builder tableCompatibilityReport(String tableCompatibilityReport) {
            this.tableCompatibilityReport = tableCompatibilityReport;
            return this;
        }

        public final void setTableCompatibilityReport(String tableCompatibilityReport) {
            this.tableCompatibilityReport = tableCompatibilityReport;
        }

        public final String getObjectCompatibilityReport() {
            return objectCompatibilityReport;
        }

        @Override
        public final Builder objectCompatibilityReport(String objectCompatibilityReport) {
            this.objectCompatibilityReport = objectCompatibilityReport;
            return this;
        }

        public final void setObjectCompatibilityReport(String objectCompatibilityReport) {
            this.objectCompatibilityReport = objectCompatibilityReport;
        }

        public final String getObjectMigrationReport() {
            return objectMigrationReport;
        }

        @Override
        public final Builder objectMigrationReport(String objectMigrationReport) {
            this.objectMigrationReport = objectMigrationReport;
            return this;
        }

        public final void setObjectMigrationReport(String objectMigrationReport) {
            this.objectMigrationReport = objectMigrationReport;
        }

        @Override
        public MigrationReportPrefixes build() {
            return new MigrationReportPrefixes(this);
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
