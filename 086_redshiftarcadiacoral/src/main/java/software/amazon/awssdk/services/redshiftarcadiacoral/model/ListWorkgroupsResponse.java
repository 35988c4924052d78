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

/**
 * Immutable result of a ListWorkgroups call: an optional paging token and a list of workgroups. A
 * list that was never set is held as the shared auto-construct sentinel, not null. Callers can
 * iterate without a null check, and hasWorkgroups() still tells "absent" from "sent but empty".
 */
public final class ListWorkgroupsResponse extends RedshiftArcadiaCoralResponse implements
        ToCopyableBuilder<ListWorkgroupsResponse.Builder, ListWorkgroupsResponse> {
    private static final SdkField<String> NEXT_TOKEN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("nextToken").getter(getter(ListWorkgroupsResponse::nextToken)).setter(setter(Builder::nextToken))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("nextToken").build()).build();

    /**
     * Each list element is read and written as a nested Workgroup object under the location name
     * "member", created through Workgroup::builder.
     */
    private static final SdkField<List<Workgroup>> WORKGROUPS_FIELD = SdkField
            .<List<Workgroup>> builder(MarshallingType.LIST)
            .memberName("workgroups")
            .getter(getter(ListWorkgroupsResponse::workgroups))
            .setter(setter(Builder::workgroups))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("workgroups").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<Workgroup> builder(MarshallingType.SDK_POJO).constructor(Workgroup::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * Shared by the model and its builder through sdkFields(); unmodifiable, so the field set
     * cannot change at run time.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(NEXT_TOKEN_FIELD,
            WORKGROUPS_FIELD));

    private final String nextToken;

    private final List<Workgroup> workgroups;

    /**
     * Takes the builder's list reference as is. Every builder setter replaces that reference with
     * a fresh unmodifiable list instead of mutating it, so later use of the same builder never
     * changes a response already built.
     */
    private ListWorkgroupsResponse(BuilderImpl builder) {
        super(builder);
        this.nextToken = builder.nextToken;
        this.workgroups = builder.workgroups;
    }

    /**
     * <p>
     * If your <code>ListWorkgroups</code> operation returns a <code>nextToken</code> value, you can specify that value for
     * that parameter in a subsequent call to <code>ListWorkgroups</code> to list the next set of workgroups.
     * </p>
     * 
     * @return If your <code>ListWorkgroups</code> operation returns a <code>nextToken</code> value, you can specify that
     *         value for that parameter in a subsequent call to <code>ListWorkgroups</code> to list the next set of
     *         workgroups.
     */
    public final String nextToken() {
        return nextToken;
    }

    /**
     * For responses, this returns true if the service returned a value for the Workgroups property. This DOES NOT check
     * that the value is non-empty (for example, the result of calling <code>.size()</code> on the returned list). Use
     * {@link #workgroups()} to access the empty list if no value was sent over the wire.
     */
    public final boolean hasWorkgroups() {
        // False both for null and for the sentinel; an explicitly sent empty list gives true.
        return workgroups != null && !(workgroups instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The list of serverless workgroups.
     * </p>
     * 
     * @return The list of serverless workgroups.
     */
    public final List<Workgroup> workgroups() {
        return workgroups;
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
        // Inherited response state is part of the hash, matching equals(), which also asks
        // super.equals first.
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(nextToken());
        // An unset list adds 0 (hashed as null) while a sent empty list adds 1, in line with
        // equals treating the two as different.
        hashCode = 31 * hashCode + Objects.hashCode(hasWorkgroups() ? workgroups() : null);
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the inherited response state and the modelled fields must match.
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
        if (!(obj instanceof ListWorkgroupsResponse)) {
            return false;
        }
        ListWorkgroupsResponse other = (ListWorkgroupsResponse) obj;
        // Comparing the hasWorkgroups flags keeps a response with no workgroups sent unequal to
        // one that sent an empty list, although both lists are empty.
        return Objects.equals(nextToken(), other.nextToken()) && hasWorkgroups() == other.hasWorkgroups()
                && Objects.equals(workgroups(), other.workgroups());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // Prints null for an unset list so the sentinel is not shown as an empty list.
        return ToString.builder("ListWorkgroupsResponse").add("NextToken", nextToken())
                .add("Workgroups", hasWorkgroups() ? workgroups() : null).build();
    }

    /**
     * Lookup by wire member name. Unknown names give an empty Optional; a class not matching the
     * field type throws ClassCastException; a null name throws NullPointerException from the
     * string switch.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "nextToken":
            return Optional.ofNullable(clazz.cast(nextToken()));
        case "workgroups":
            return Optional.ofNullable(clazz.cast(workgroups()));
        default:
            return Optional.empty();
        }
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    /**
     * Adapters that let the untyped SdkField accessors reach the typed getter and builder setter;
     * any other object type throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<ListWorkgroupsResponse, T> g) {
        return obj -> g.apply((ListWorkgroupsResponse) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    public interface Builder extends RedshiftArcadiaCoralResponse.Builder, SdkPojo,
            CopyableBuilder<Builder, ListWorkgroupsResponse> {
        /**
         * <p>
         * If your <code>ListWorkgroups</code> operation returns a <code>nextToken</code> value, you can specify that value
         * for that parameter in a subsequent call to <code>ListWorkgroups</code> to list the next set of workgroups.
         * </p>
         * 
         * @param nextToken
         *        If your <code>ListWorkgroups</code> operation returns a <code>nextToken</code> value, you can specify
         *        that value for that parameter in a subsequent call to <code>ListWorkgroups</code> to list the next set of
         *        workgroups.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder nextToken(String nextToken);

        /**
         * <p>
         * The list of serverless workgroups.
         * </p>
         * 
         * @param workgroups
         *        The list of serverless workgroups.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder workgroups(Collection<Workgroup> workgroups);

        /**
         * <p>
         * The list of serverless workgroups.
         * </p>
         * 
         * @param workgroups
         *        The list of serverless workgroups.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder workgroups(Workgroup... workgroups);

        /**
         * <p>
         * The list of serverless workgroups.
         * </p>
         * This is a convenience method that creates an instance of the {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.Workgroup.Builder}
         * avoiding the need to create one manually via {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.Workgroup#builder()}.
         *
         * When the {@link Consumer} completes, {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.Workgroup.Builder#build()} is called immediately
         * and its result is passed to {@link #workgroups(Collection)}.
         * 
         * @param workgroups
         *        a consumer that will call methods on
         *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.Workgroup.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #workgroups(Collection)
         */
        @SuppressWarnings("unchecked")
        Builder workgroups(Consumer<Workgroup.Builder>... workgroups);
    }

    static final class BuilderImpl extends RedshiftArcadiaCoralResponse.BuilderImpl implements Builder {
        private String nextToken;

        /**
         * Starts as the sentinel so a response built without setting workgroups reports
         * hasWorkgroups() false.
         */
        private List<Workgroup> workgroups = DefaultSdkAutoConstructList.getInstance();

        private BuilderImpl() {
        }

        /**
         * Goes through the fluent setters so the list passes the copier; a sentinel stays a
         * sentinel, keeping the "not sent" state.
         */
        private BuilderImpl(ListWorkgroupsResponse model) {
            super(model);
            nextToken(model.nextToken);
            workgroups(model.workgroups);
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

        /**
         * Bean-style getter: null rather than an empty list when no value was set, otherwise a new
         * list of builders, so editing them does not change this builder.
         */
        public final List<Workgroup.Builder> getWorkgroups() {
            List<Workgroup.Builder> result = WorkgroupListCopier.copyToBuilder(this.workgroups);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Each element builder is built at this point; a null collection leaves the list unset.
         */
        public final void setWorkgroups(Collection<Workgroup.BuilderImpl> workgroups) {
            this.workgroups = WorkgroupListCopier.copyFromBuilder(workgroups);
        }

        @Override
        @Transient
        public final Builder workgroups(Collection<Workgroup> workgroups) {
            // A null collection resets to the unset state; any other collection is snapshotted, so
            // later changes to the caller's collection are not seen.
            this.workgroups = WorkgroupListCopier.copy(workgroups);
            return this;
        }

        @Override
        @Transient
        @SafeVarargs
        public final Builder workgroups(Workgroup... workgroups) {
            workgroups(Arrays.asList(workgroups));
            return this;
        }

        @Override
        @Transient
        @SafeVarargs
        public final Builder workgroups(Consumer<Workgroup.Builder>... workgroups) {
            // Each consumer is applied to a fresh Workgroup builder and built at once, in argument
            // order; no arguments sets an empty but present list.
            workgroups(Stream.of(workgroups).map(c -> Workgroup.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        @Override
        public ListWorkgroupsResponse build() {
            return new ListWorkgroupsResponse(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }
    }
}
