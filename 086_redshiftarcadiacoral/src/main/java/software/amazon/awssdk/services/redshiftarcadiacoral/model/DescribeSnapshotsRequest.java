/*
 * Holds the parameters of a snapshot-listing request as an immutable object: names, start and end
 * times, a marker, a record limit, an owner account, an identifier and a list of sort entries.
 * Values are collected in the mutable BuilderImpl, fixed by build() through the private
 * constructor, and toBuilder() goes the other way so a request can be copied and changed. The
 * static SdkField descriptors and their getter/setter adapters let generic marshalling code read
 * each member from a request by name and write it into a Builder, always in the request payload.
 * The sort list starts as an auto-construct placeholder, so a list that was never set can be told
 * apart from a real one.
 */
package software.amazon.awssdk.services.redshiftarcadiacoral.model;

import java.beans.Transient;
import java.time.Instant;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import software.amazon.awssdk.awscore.AwsRequestOverrideConfiguration;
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

public final class DescribeSnapshotsRequest extends RedshiftArcadiaCoralRequest implements
                                                                                ToCopyableBuilder<DescribeSnapshotsRequest.Builder, DescribeSnapshotsRequest> {
    /**
     * Each descriptor pairs a member name with a getter on the built request and a setter on the
     * Builder. It puts the value in the payload under the same name, and its marshalling type
     * picks the encoding, for example INSTANT for the two time members.
     */
    private static final SdkField<String> DB_NAME_FIELD = SdkField
        .<String> builder(MarshallingType.STRING).memberName("dbName")
        .getter(getter(DescribeSnapshotsRequest::dbName)).setter(setter(Builder::dbName))
        .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("dbName").build()).build();

    private static final SdkField<Instant> END_TIME_FIELD = SdkField
        .<Instant> builder(MarshallingType.INSTANT).memberName("endTime")
        .getter(getter(DescribeSnapshotsRequest::endTime)).setter(setter(Builder::endTime))
        .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("endTime").build()).build();

    private static final SdkField<String> MARKER_FIELD = SdkField
        .<String> builder(MarshallingType.STRING).memberName("marker")
        .getter(getter(DescribeSnapshotsRequest::marker)).setter(setter(Builder::marker))
        .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("marker").build()).build();

    private static final SdkField<Integer> MAX_RECORDS_FIELD = SdkField
        .<Integer> builder(MarshallingType.INTEGER).memberName("maxRecords")
        .getter(getter(DescribeSnapshotsRequest::maxRecords)).setter(setter(Builder::maxRecords))
        .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("maxRecords").build()).build();

    private static final SdkField<String> OWNER_ACCOUNT_FIELD = SdkField
        .<String> builder(MarshallingType.STRING).memberName("ownerAccount")
        .getter(getter(DescribeSnapshotsRequest::ownerAccount)).setter(setter(Builder::ownerAccount))
        .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ownerAccount").build()).build();

    private static final SdkField<String> SNAPSHOT_IDENTIFIER_FIELD = SdkField
        .<String> builder(MarshallingType.STRING).memberName("snapshotIdentifier")
        .getter(getter(DescribeSnapshotsRequest::snapshotIdentifier)).setter(setter(Builder::snapshotIdentifier))
        .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("snapshotIdentifier").build()).build();

    /**
     * Unlike the scalar descriptors, this one adds a ListTrait whose element descriptor is an
     * SDK_POJO created through SnapshotSortingEntity::builder, so each element is rebuilt from a
     * fresh entity builder; elements carry the location name member.
     */
    private static final SdkField<List<SnapshotSortingEntity>> SORTING_ENTITIES_FIELD = SdkField
        .<List<SnapshotSortingEntity>> builder(MarshallingType.LIST).memberName("sortingEntities")
        .getter(getter(DescribeSnapshotsRequest::sortingEntities)).setter(setter(Builder::sortingEntities))
        .traits(LocationTrait
                    .builder()
                    .location(MarshallLocation.PAYLOAD)
                    .locationName("sortingEntities")
                    .build(),
                ListTrait
                    .builder()
                    .memberLocationName(null)
                    .memberFieldInfo(SdkField.<SnapshotSortingEntity> builder(MarshallingType.SDK_POJO)
                                         .constructor(SnapshotSortingEntity::builder)
                                         .traits(LocationTrait.builder()
                                                              .location(MarshallLocation.PAYLOAD)
                                                              .locationName("member")
                                                              .build())
                                         .build()).build()).build();

    private static final SdkField<Instant> START_TIME_FIELD = SdkField
        .<Instant> builder(MarshallingType.INSTANT).memberName("startTime")
        .getter(getter(DescribeSnapshotsRequest::startTime)).setter(setter(Builder::startTime))
        .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("startTime").build()).build();

    /**
     * The order here is the order in which generic code walks the members. The list is
     * unmodifiable, so the request and BuilderImpl both return this one shared instance from
     * sdkFields().
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(DB_NAME_FIELD, END_TIME_FIELD,
                                                                                                   MARKER_FIELD, MAX_RECORDS_FIELD,
                                                                                                   OWNER_ACCOUNT_FIELD, SNAPSHOT_IDENTIFIER_FIELD,
                                                                                                   SORTING_ENTITIES_FIELD, START_TIME_FIELD));

    private final String dbName;

    private final Instant endTime;

    private final String marker;

    private final Integer maxRecords;

    private final String ownerAccount;

    private final String snapshotIdentifier;

    private final List<SnapshotSortingEntity> sortingEntities;

    private final Instant startTime;

    /**
     * Each builder field is read once, so reassigning a builder field after build() does not
     * change this request. The base class gets the builder first to take its own state.
     */
    private DescribeSnapshotsRequest(BuilderImpl builder) {
        super(builder);
        this.dbName = builder.dbName;
        this.endTime = builder.endTime;
        this.marker = builder.marker;
        this.maxRecords = builder.maxRecords;
        this.ownerAccount = builder.ownerAccount;
        this.snapshotIdentifier = builder.snapshotIdentifier;
        this.sortingEntities = builder.sortingEntities;
        this.startTime = builder.startTime;
    }

    public final String dbName() {
        return dbName;
    }

    public final Instant endTime() {
        return endTime;
    }

    public final String marker() {
        return marker;
    }

    public final Integer maxRecords() {
        return maxRecords;
    }

    public final String ownerAccount() {
        return ownerAccount;
    }

    public final String snapshotIdentifier() {
        return snapshotIdentifier;
    }

    /**
     * Returns false for null and for the auto-construct placeholder that BuilderImpl starts with,
     * so a request built without ever setting sort entries reports false.
     */
    public final boolean hasSortingEntities() {

        return sortingEntities != null && !(sortingEntities instanceof SdkAutoConstructList);
    }

    /**
     * May return the placeholder list itself when nothing was set; use hasSortingEntities() to
     * tell that case apart from a real list.
     */
    public final List<SnapshotSortingEntity> sortingEntities() {
        return sortingEntities;
    }

    public final Instant startTime() {
        return startTime;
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
     * Starts at 1 and folds in the base-class hash, then each member in declaration order, with
     * multiplier 31; int overflow simply wraps. The sort list is hashed as null when
     * hasSortingEntities() is false, which matches how equalsBySdkFields treats it.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;

        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(dbName());
        hashCode = 31 * hashCode + Objects.hashCode(endTime());
        hashCode = 31 * hashCode + Objects.hashCode(marker());
        hashCode = 31 * hashCode + Objects.hashCode(maxRecords());
        hashCode = 31 * hashCode + Objects.hashCode(ownerAccount());
        hashCode = 31 * hashCode + Objects.hashCode(snapshotIdentifier());
        hashCode = 31 * hashCode + Objects.hashCode(hasSortingEntities() ? sortingEntities() : null);
        hashCode = 31 * hashCode + Objects.hashCode(startTime());
        return hashCode;
    }

    /**
     * Needs both the base-class comparison and the member comparison. equalsBySdkFields on its own
     * ignores whatever state the base class compares.
     */
    @Override
    public final boolean equals(Object obj) {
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
        if (!(obj instanceof DescribeSnapshotsRequest)) {
            return false;
        }
        DescribeSnapshotsRequest other = (DescribeSnapshotsRequest) obj;
        // hasSortingEntities is compared before the lists themselves. A request holding the
        // placeholder and one holding a real empty list are therefore unequal, even though neither
        // list has elements.
        return Objects.equals(dbName(), other.dbName()) && Objects.equals(endTime(), other.endTime()) &&
               Objects.equals(marker(), other.marker()) && Objects.equals(maxRecords(), other.maxRecords()) &&
               Objects.equals(ownerAccount(), other.ownerAccount()) &&
               Objects.equals(snapshotIdentifier(), other.snapshotIdentifier()) &&
               hasSortingEntities() == other.hasSortingEntities() && Objects.equals(sortingEntities(), other.sortingEntities()) &&
               Objects.equals(startTime(), other.startTime());
    }

    @Override
    public final String toString() {
        // The sort list is printed as null when it is unset, so the placeholder never shows up in
        // the output as an empty list.
        return ToString.builder("DescribeSnapshotsRequest").add("DbName", dbName()).add("EndTime", endTime())
                       .add("Marker", marker()).add("MaxRecords", maxRecords()).add("OwnerAccount", ownerAccount())
                       .add("SnapshotIdentifier", snapshotIdentifier())
                       .add("SortingEntities", hasSortingEntities() ? sortingEntities() : null).add("StartTime", startTime())
                       .build();
    }

    /**
     * Looks a member up by its wire name and casts it to clazz. An unknown name or a null member
     * gives Optional.empty(), and a mismatched class throws ClassCastException, for example asking
     * for maxRecords as String.class. Unlike toString, this returns sortingEntities without the
     * hasSortingEntities filter.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "dbName":
            return Optional.ofNullable(clazz.cast(dbName()));
        case "endTime":
            return Optional.ofNullable(clazz.cast(endTime()));
        case "marker":
            return Optional.ofNullable(clazz.cast(marker()));
        case "maxRecords":
            return Optional.ofNullable(clazz.cast(maxRecords()));
        case "ownerAccount":
            return Optional.ofNullable(clazz.cast(ownerAccount()));
        case "snapshotIdentifier":
            return Optional.ofNullable(clazz.cast(snapshotIdentifier()));
        case "sortingEntities":
            return Optional.ofNullable(clazz.cast(sortingEntities()));
        case "startTime":
            return Optional.ofNullable(clazz.cast(startTime()));
        default:
            return Optional.empty();
        }
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    /**
     * Adapts a typed getter to the Object-typed function that SdkField stores. The cast assumes
     * the descriptor is only applied to DescribeSnapshotsRequest instances; anything else throws
     * ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<DescribeSnapshotsRequest, T> g) {
        return obj -> g.apply((DescribeSnapshotsRequest) obj);
    }

    /**
     * Does the same for setters: the target object must be a Builder, or the cast fails at
     * marshalling time.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Each fluent setter returns the builder so calls chain. The array and consumer overloads of
     * sortingEntities both end in the Collection form.
     */
    public interface Builder extends RedshiftArcadiaCoralRequest.Builder, SdkPojo,
                                     CopyableBuilder<Builder, DescribeSnapshotsRequest> {
        Builder dbName(String dbName);

        Builder endTime(Instant endTime);

        Builder marker(String marker);

        Builder maxRecords(Integer maxRecords);

        Builder ownerAccount(String ownerAccount);

        Builder snapshotIdentifier(String snapshotIdentifier);

        Builder sortingEntities(Collection<SnapshotSortingEntity> sortingEntities);

        Builder sortingEntities(SnapshotSortingEntity... sortingEntities);

        Builder sortingEntities(Consumer<SnapshotSortingEntity.Builder>... sortingEntities);

        Builder startTime(Instant startTime);

        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    /**
     * Holds values until build(). A bean-style get/set pair and its fluent setter write the same
     * field, so the two styles can be mixed. Fields have no synchronization.
     */
    static final class BuilderImpl extends RedshiftArcadiaCoralRequest.BuilderImpl implements Builder {
        private String dbName;

        private Instant endTime;

        private String marker;

        private Integer maxRecords;

        private String ownerAccount;

        private String snapshotIdentifier;

        /**
         * Starts as the auto-construct placeholder rather than null, which is what lets
         * hasSortingEntities() report a list that was never touched as unset.
         */
        private List<SnapshotSortingEntity> sortingEntities = DefaultSdkAutoConstructList.getInstance();

        private Instant startTime;

        private BuilderImpl() {
        }

        /**
         * Copies through the fluent setters, so the sort list passes through
         * SnapshotSortingEntityListCopier.copy again rather than being assigned directly.
         */
        private BuilderImpl(DescribeSnapshotsRequest model) {
            super(model);
            dbName(model.dbName);
            endTime(model.endTime);
            marker(model.marker);
            maxRecords(model.maxRecords);
            ownerAccount(model.ownerAccount);
            snapshotIdentifier(model.snapshotIdentifier);
            sortingEntities(model.sortingEntities);
            startTime(model.startTime);
        }

        public final String getDbName() {
            return dbName;
        }

        public final void setDbName(String dbName) {
            this.dbName = dbName;
        }

        @Override
        @Transient
        public final Builder dbName(String dbName) {
            this.dbName = dbName;
            return this;
        }

        public final Instant getEndTime() {
            return endTime;
        }

        public final void setEndTime(Instant endTime) {
            this.endTime = endTime;
        }

        @Override
        @Transient
        public final Builder endTime(Instant endTime) {
            this.endTime = endTime;
            return this;
        }

        public final String getMarker() {
            return marker;
        }

        public final void setMarker(String marker) {
            this.marker = marker;
        }

        @Override
        @Transient
        public final Builder marker(String marker) {
            this.marker = marker;
            return this;
        }

        public final Integer getMaxRecords() {
            return maxRecords;
        }

        public final void setMaxRecords(Integer maxRecords) {
            this.maxRecords = maxRecords;
        }

        @Override
        @Transient
        public final Builder maxRecords(Integer maxRecords) {
            this.maxRecords = maxRecords;
            return this;
        }

        public final String getOwnerAccount() {
            return ownerAccount;
        }

        public final void setOwnerAccount(String ownerAccount) {
            this.ownerAccount = ownerAccount;
        }

        @Override
        @Transient
        public final Builder ownerAccount(String ownerAccount) {
            this.ownerAccount = ownerAccount;
            return this;
        }

        public final String getSnapshotIdentifier() {
            return snapshotIdentifier;
        }

        public final void setSnapshotIdentifier(String snapshotIdentifier) {
            this.snapshotIdentifier = snapshotIdentifier;
        }

        @Override
        @Transient
        public final Builder snapshotIdentifier(String snapshotIdentifier) {
            this.snapshotIdentifier = snapshotIdentifier;
            return this;
        }

        /**
         * Turns the stored entities into builders through the copier and reports the placeholder
         * case as null, so bean-style readers see no list rather than an empty one.
         */
        public final List<SnapshotSortingEntity.Builder> getSortingEntities() {
            List<SnapshotSortingEntity.Builder> result = SnapshotSortingEntityListCopier.copyToBuilder(this.sortingEntities);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Bean-style counterpart that takes entity builders and lets the copier produce the stored
         * list.
         */
        public final void setSortingEntities(Collection<SnapshotSortingEntity.BuilderImpl> sortingEntities) {
            this.sortingEntities = SnapshotSortingEntityListCopier.copyFromBuilder(sortingEntities);
        }

        @Override
        @Transient
        public final Builder sortingEntities(Collection<SnapshotSortingEntity> sortingEntities) {
            // Whatever the copier returns replaces the current list, so earlier entries are not
            // kept.
            this.sortingEntities = SnapshotSortingEntityListCopier.copy(sortingEntities);
            return this;
        }

        @Override
        @Transient
        @SafeVarargs
        public final Builder sortingEntities(SnapshotSortingEntity... sortingEntities) {
            // Wraps the array in a fixed-size list view and delegates, leaving the stored form to
            // the copier.
            sortingEntities(Arrays.asList(sortingEntities));
            return this;
        }

        @Override
        @Transient
        @SafeVarargs
        public final Builder sortingEntities(Consumer<SnapshotSortingEntity.Builder>... sortingEntities) {
            // Applies each consumer to a fresh SnapshotSortingEntity builder and builds it, in
            // argument order. For example, two consumers give a two-element list that replaces any
            // earlier entries.
            sortingEntities(Stream.of(sortingEntities).map(c -> SnapshotSortingEntity.builder().applyMutation(c).build())
                                  .collect(Collectors.toList()));
            return this;
        }

        public final Instant getStartTime() {
            return startTime;
        }

        public final void setStartTime(Instant startTime) {
            this.startTime = startTime;
        }

        @Override
        @Transient
        public final Builder startTime(Instant startTime) {
            this.startTime = startTime;
            return this;
        }

        /**
         * Overridden only to narrow the return type to this Builder, so chained calls keep access
         * to the request setters.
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
         * Each call creates a new request from the builder's current state, so one builder can
         * produce several requests.
         */
        @Override
        public DescribeSnapshotsRequest build() {
            return new DescribeSnapshotsRequest(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }
    }
}
