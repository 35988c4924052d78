package software.amazon.awssdk.services.redshiftarcadiacoral.model;

import java.beans.Transient;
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

public final class ListTableRestoreStatusResponse extends RedshiftArcadiaCoralResponse implements
        ToCopyableBuilder<ListTableRestoreStatusResponse.Builder, ListTableRestoreStatusResponse> {
    /**
     * Field metadata that reads nextToken from the response and writes it through the builder,
     * kept in the JSON payload under the same name.
     */
    private static final SdkField<String> NEXT_TOKEN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("nextToken").getter(getter(ListTableRestoreStatusResponse::nextToken))
            .setter(setter(Builder::nextToken))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("nextToken").build()).build();

    private static final SdkField<List<TableRestoreStatus>> TABLE_RESTORE_STATUSES_FIELD = SdkField
            .<List<TableRestoreStatus>> builder(MarshallingType.LIST)
            .memberName("tableRestoreStatuses")
            .getter(getter(ListTableRestoreStatusResponse::tableRestoreStatuses))
            .setter(setter(Builder::tableRestoreStatuses))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("tableRestoreStatuses").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<TableRestoreStatus> builder(MarshallingType.SDK_POJO)
                                            .constructor(TableRestoreStatus::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * Order here sets the order in which the fields are walked by marshalling and by generic field
     * access.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(NEXT_TOKEN_FIELD,
            TABLE_RESTORE_STATUSES_FIELD));

    private final String nextToken;

    private final List<TableRestoreStatus> tableRestoreStatuses;

    /**
     * Builder values are taken as they stand, so a list made by BuilderImpl is the one this
     * response keeps.
     */
    private ListTableRestoreStatusResponse(BuilderImpl builder) {
        super(builder);
        this.nextToken = builder.nextToken;
        this.tableRestoreStatuses = builder.tableRestoreStatuses;
    }

    /**
     * <p>
     * A value that indicates the starting point for the next set of table restore status records in a subsequent request.
     * </p>
     * 
     * @return A value that indicates the starting point for the next set of table restore status records in a subsequent
     *         request.
     */
    public final String nextToken() {
        return nextToken;
    }

    /**
     * Returns true if the TableRestoreStatuses property holds a value other than the default (automatically
     * constructed) list. This does not check that the value is non-empty.
     */
    public final boolean hasTableRestoreStatuses() {
        // Only null and the shared auto-constructed placeholder count as unset, so an explicitly
        // supplied empty list makes this true.
        return tableRestoreStatuses != null && !(tableRestoreStatuses instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * A list of TableRestoreStatus objects.
     * </p>
     * 
     * @return A list of TableRestoreStatus objects.
     */
    public final List<TableRestoreStatus> tableRestoreStatuses() {
        return tableRestoreStatuses;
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
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(nextToken());
        // An unset placeholder list hashes as null, the same way equality and toString treat it,
        // so a response whose list was never set does not hash like one set to an explicit empty
        // list.
        hashCode = 31 * hashCode + Objects.hashCode(hasTableRestoreStatuses() ? tableRestoreStatuses() : null);
        return hashCode;
    }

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
        if (!(obj instanceof ListTableRestoreStatusResponse)) {
            return false;
        }
        ListTableRestoreStatusResponse other = (ListTableRestoreStatusResponse) obj;
        // The presence check comes before the list comparison because an unset placeholder and an
        // explicit empty list compare equal as lists but must not make the objects equal.
        return Objects.equals(nextToken(), other.nextToken())
                && hasTableRestoreStatuses() == other.hasTableRestoreStatuses()
                && Objects.equals(tableRestoreStatuses(), other.tableRestoreStatuses());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        return ToString.builder("ListTableRestoreStatusResponse").add("NextToken", nextToken())
                .add("TableRestoreStatuses", hasTableRestoreStatuses() ? tableRestoreStatuses() : null).build();
    }

    /**
     * The switch keys are the member names from the SdkField definitions; any other name yields an
     * empty Optional, and a class that does not match makes cast throw ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "nextToken":
            return Optional.ofNullable(clazz.cast(nextToken()));
        case "tableRestoreStatuses":
            return Optional.ofNullable(clazz.cast(tableRestoreStatuses()));
        default:
            return Optional.empty();
        }
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    /**
     * Adapts a typed accessor to the untyped form SdkField expects; the cast fails if any object
     * other than this response is passed.
     */
    private static <T> Function<Object, T> getter(Function<ListTableRestoreStatusResponse, T> g) {
        return obj -> g.apply((ListTableRestoreStatusResponse) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    public interface Builder extends RedshiftArcadiaCoralResponse.Builder, SdkPojo,
            CopyableBuilder<Builder, ListTableRestoreStatusResponse> {
        /**
         * <p>
         * A value that indicates the starting point for the next set of table restore status records in a subsequent
         * request.
         * </p>
         * 
         * @param nextToken
         *        A value that indicates the starting point for the next set of table restore status records in a
         *        subsequent request.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder nextToken(String nextToken);

        /**
         * <p>
         * A list of TableRestoreStatus objects.
         * </p>
         * 
         * @param tableRestoreStatuses
         *        A list of TableRestoreStatus objects.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder tableRestoreStatuses(Collection<TableRestoreStatus> tableRestoreStatuses);

        /**
         * <p>
         * A list of TableRestoreStatus objects.
         * </p>
         * 
         * @param tableRestoreStatuses
         *        A list of TableRestoreStatus objects.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder tableRestoreStatuses(TableRestoreStatus... tableRestoreStatuses);

        /**
         * <p>
         * A list of TableRestoreStatus objects.
         * </p>
         * <p>
         * Each {@link Consumer} is applied to a new {@link TableRestoreStatus.Builder}; the built results are passed to
         * {@link #tableRestoreStatuses(Collection)}.
         * </p>
         * 
         * @param tableRestoreStatuses
         *        the consumers to configure the builders
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #tableRestoreStatuses(Collection)
         */
        Builder tableRestoreStatuses(Consumer<TableRestoreStatus.Builder>... tableRestoreStatuses);
    }

    static final class BuilderImpl extends RedshiftArcadiaCoralResponse.BuilderImpl implements Builder {
        private String nextToken;

        /**
         * The builder starts with the shared auto-constructed placeholder instead of null, so a
         * response built without the list reports hasTableRestoreStatuses() as false while
         * tableRestoreStatuses() still returns an empty list.
         */
        private List<TableRestoreStatus> tableRestoreStatuses = DefaultSdkAutoConstructList.getInstance();

        private BuilderImpl() {
        }

        private BuilderImpl(ListTableRestoreStatusResponse model) {
            super(model);
            nextToken(model.nextToken);
            // This goes through the fluent setter so the list passes through the copier and the
            // new builder does not share the model's list.
            tableRestoreStatuses(model.tableRestoreStatuses);
        }

        public final String getNextToken() {
            return nextToken;
        }

        public final void setNextToken(String nextToken) {
            this.nextToken = nextToken;
        }

        @Override
        @Transient
        public final Builder nextToken(String nextToken) {
            this.nextToken = nextToken;
            return this;
        }

        public final List<TableRestoreStatus.Builder> getTableRestoreStatuses() {
            List<TableRestoreStatus.Builder> result = TableRestoreStatusListCopier
                    .copyToBuilder(this.tableRestoreStatuses);
            // The placeholder list is reported as null so that bean-style serialization of the
            // builder cannot tell an unset list from an empty one set on purpose.
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setTableRestoreStatuses(Collection<TableRestoreStatus.BuilderImpl> tableRestoreStatuses) {
            this.tableRestoreStatuses = TableRestoreStatusListCopier.copyFromBuilder(tableRestoreStatuses);
        }

        @Override
        @Transient
        public final Builder tableRestoreStatuses(Collection<TableRestoreStatus> tableRestoreStatuses) {
            // The incoming collection goes through the copier before it is stored, so later
            // changes the caller makes to its own collection are not meant to reach this builder.
            this.tableRestoreStatuses = TableRestoreStatusListCopier.copy(tableRestoreStatuses);
            return this;
        }

        @Override
        @Transient
        @SafeVarargs
        public final Builder tableRestoreStatuses(TableRestoreStatus... tableRestoreStatuses) {
            // Varargs delegate to the collection overload so every way of setting the list runs
            // through the same copier.
            tableRestoreStatuses(Arrays.asList(tableRestoreStatuses));
            return this;
        }

        @Override
        @Transient
        @SafeVarargs
        public final Builder tableRestoreStatuses(Consumer<TableRestoreStatus.Builder>... tableRestoreStatuses) {
            // Each consumer configures a fresh TableRestoreStatus builder, and the built values
            // are collected into a list in argument order; two consumers give a two-element list.
            tableRestoreStatuses(Stream.of(tableRestoreStatuses)
                    .map(c -> TableRestoreStatus.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        @Override
        public ListTableRestoreStatusResponse build() {
            return new ListTableRestoreStatusResponse(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }
    }
}
