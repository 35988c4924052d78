package software.amazon.awssdk.services.partnercentralaccount.model;

import java.io.Serializable;
import java.time.Instant;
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
import software.amazon.awssdk.core.traits.TimestampFormatTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * A single entry in the history of a business plan.
 */
public final class BusinessPlanHistoryEntry implements SdkPojo, Serializable,
                                                       ToCopyableBuilder<BusinessPlanHistoryEntry.Builder, BusinessPlanHistoryEntry> {
    private static final SdkField<String> ID_FIELD = SdkField
        .<String> builder(MarshallingType.STRING).memberName("Id").getter(getter(BusinessPlanHistoryEntry::id))
        .setter(setter(Builder::id))
        .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Id").build()).build();

    /**
     * The getter uses the raw string, not the enum, so a value the enum does not list is
     * marshalled back exactly as it was received.
     */
    private static final SdkField<String> SCOPE_FIELD = SdkField
        .<String> builder(MarshallingType.STRING)
        .memberName("Scope")
        .getter(getter(BusinessPlanHistoryEntry::scopeAsString))
        .setter(setter(Builder::scope))
        .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Scope").build()).build();

    private static final SdkField<String> ACTION_FIELD = SdkField
        .<String> builder(MarshallingType.STRING)
        .memberName("Action")
        .getter(getter(BusinessPlanHistoryEntry::actionAsString))
        .setter(setter(Builder::action))
        .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Action").build()).build();

    private static final SdkField<String> PLAN_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
        .memberName("PlanId").getter(getter(BusinessPlanHistoryEntry::planId)).setter(setter(Builder::planId))
        .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("PlanId").build()).build();

    private static final SdkField<String> PLAN_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
        .memberName("PlanArn").getter(getter(BusinessPlanHistoryEntry::planArn)).setter(setter(Builder::planArn))
        .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("PlanArn").build()).build();

    private static final SdkField<String> PLAN_ITEM_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
        .memberName("PlanItemId").getter(getter(BusinessPlanHistoryEntry::planItemId)).setter(setter(Builder::planItemId))
        .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("PlanItemId").build()).build();

    private static final SdkField<String> CATALOG_FIELD = SdkField.<String> builder(MarshallingType.STRING)
        .memberName("Catalog").getter(getter(BusinessPlanHistoryEntry::catalog)).setter(setter(Builder::catalog))
        .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Catalog").build()).build();

    private static final SdkField<String> TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("Type")
        .getter(getter(BusinessPlanHistoryEntry::typeAsString)).setter(setter(Builder::type))
        .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Type").build()).build();

    private static final SdkField<String> CHANGED_BY_FIELD = SdkField
        .<String> builder(MarshallingType.STRING)
        .memberName("ChangedBy")
        .getter(getter(BusinessPlanHistoryEntry::changedByAsString))
        .setter(setter(Builder::changedBy))
        .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ChangedBy").build()).build();

    /**
     * ChangedAt is written and read as an ISO 8601 timestamp, not epoch seconds.
     */
    private static final SdkField<Instant> CHANGED_AT_FIELD = SdkField
        .<Instant> builder(MarshallingType.INSTANT)
        .memberName("ChangedAt")
        .getter(getter(BusinessPlanHistoryEntry::changedAt))
        .setter(setter(Builder::changedAt))
        .traits(
            LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ChangedAt").build(),
            TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    /**
     * Each list element is a nested structure rebuilt through
     * BusinessPlanHistoryAttributeChange::builder. Elements carry the location name "member" and
     * no separate member location name.
     */
    private static final SdkField<List<BusinessPlanHistoryAttributeChange>> CHANGES_FIELD = SdkField
        .<List<BusinessPlanHistoryAttributeChange>> builder(MarshallingType.LIST)
        .memberName("Changes")
        .getter(getter(BusinessPlanHistoryEntry::changes))
        .setter(setter(Builder::changes))
        .traits(
            LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Changes").build(),
            ListTrait
                .builder()
                .memberLocationName(null)
                .memberFieldInfo(
                    SdkField
                        .<BusinessPlanHistoryAttributeChange> builder(MarshallingType.SDK_POJO)
                        .constructor(BusinessPlanHistoryAttributeChange::builder)
                        .traits(
                            LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member").build())
                        .build()).build()).build();

    /**
     * This list and the map built in memberNameToFieldInitializer must name the same members. A
     * new member also has to be added to the constructor, the copying BuilderImpl constructor,
     * hashCode, equals, toString and getValueForField, or it will be silently dropped from one of
     * them.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(ID_FIELD, SCOPE_FIELD,
                                                                                                  ACTION_FIELD, PLAN_ID_FIELD,
                                                                                                  PLAN_ARN_FIELD,
                                                                                                  PLAN_ITEM_ID_FIELD,
                                                                                                  CATALOG_FIELD, TYPE_FIELD,
                                                                                                  CHANGED_BY_FIELD,
                                                                                                  CHANGED_AT_FIELD,
                                                                                                  CHANGES_FIELD));

    /**
     * This must stay below every field constant it reads, because static initializers run in
     * source order. If it is moved above them, the map is filled with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * Changing this breaks deserialisation of instances serialised before the change.
     */
    private static final long serialVersionUID = 1L;

    private final String id;

    private final String scope;

    private final String action;

    private final String planId;

    private final String planArn;

    private final String planItemId;

    private final String catalog;

    private final String type;

    private final String changedBy;

    private final Instant changedAt;

    private final List<BusinessPlanHistoryAttributeChange> changes;

    /**
     * No copying happens here. The list stored is whatever the builder's changes setters produced,
     * and the other members are immutable values.
     */
    private BusinessPlanHistoryEntry(BuilderImpl builder) {
        this.id = builder.id;
        this.scope = builder.scope;
        this.action = builder.action;
        this.planId = builder.planId;
        this.planArn = builder.planArn;
        this.planItemId = builder.planItemId;
        this.catalog = builder.catalog;
        this.type = builder.type;
        this.changedBy = builder.changedBy;
        this.changedAt = builder.changedAt;
        this.changes = builder.changes;
    }

    /**
     * <p>
     * The unique identifier for this history entry.
     * </p>
     * 
     * @return The unique identifier for this history entry.
     */
    public final String id() {
        return id;
    }

    /**
     * <p>
     * The scope of the action.
     * </p>
     * 
     * @return The scope of the action, converted with {@link BusinessPlanHistoryScope#fromValue}.
     * @see BusinessPlanHistoryScope
     */
    public final BusinessPlanHistoryScope scope() {
        // The field keeps the raw string; only this accessor converts it. Use scopeAsString when
        // the exact received value matters.
        return BusinessPlanHistoryScope.fromValue(scope);
    }

    /**
     * <p>
     * The scope of the action.
     * </p>
     * 
     * @return The scope of the action as a raw string.
     * @see BusinessPlanHistoryScope
     */
    public final String scopeAsString() {
        return scope;
    }

    /**
     * <p>
     * The action that was performed.
     * </p>
     * 
     * @return The action that was performed, converted with {@link BusinessPlanHistoryAction#fromValue}.
     * @see BusinessPlanHistoryAction
     */
    public final BusinessPlanHistoryAction action() {
        return BusinessPlanHistoryAction.fromValue(action);
    }

    /**
     * <p>
     * The action that was performed.
     * </p>
     * 
     * @return The action that was performed as a raw string.
     * @see BusinessPlanHistoryAction
     */
    public final String actionAsString() {
        return action;
    }

    /**
     * <p>
     * The unique identifier of the business plan.
     * </p>
     * 
     * @return The unique identifier of the business plan.
     */
    public final String planId() {
        return planId;
    }

    /**
     * <p>
     * The Amazon Resource Name (ARN) of the business plan.
     * </p>
     * 
     * @return The Amazon Resource Name (ARN) of the business plan.
     */
    public final String planArn() {
        return planArn;
    }

    /**
     * <p>
     * The unique identifier of the business plan item.
     * </p>
     * 
     * @return The unique identifier of the business plan item.
     */
    public final String planItemId() {
        return planItemId;
    }

    /**
     * <p>
     * The catalog of the business plan.
     * </p>
     * 
     * @return The catalog of the business plan.
     */
    public final String catalog() {
        return catalog;
    }

    /**
     * <p>
     * The type of the business plan item.
     * </p>
     * 
     * @return The type of the business plan item, converted with {@link BusinessPlanItemType#fromValue}.
     * @see BusinessPlanItemType
     */
    public final BusinessPlanItemType type() {
        return BusinessPlanItemType.fromValue(type);
    }

    /**
     * <p>
     * The type of the business plan item.
     * </p>
     * 
     * @return The type of the business plan item as a raw string.
     * @see BusinessPlanItemType
     */
    public final String typeAsString() {
        return type;
    }

    /**
     * <p>
     * The type of entity that made the change.
     * </p>
     * 
     * @return The type of entity that made the change, converted with {@link BusinessPlanHistoryChangeActor#fromValue}.
     * @see BusinessPlanHistoryChangeActor
     */
    public final BusinessPlanHistoryChangeActor changedBy() {
        return BusinessPlanHistoryChangeActor.fromValue(changedBy);
    }

    /**
     * <p>
     * The type of entity that made the change.
     * </p>
     * 
     * @return The type of entity that made the change as a raw string.
     * @see BusinessPlanHistoryChangeActor
     */
    public final String changedByAsString() {
        return changedBy;
    }

    /**
     * <p>
     * The timestamp when the change was made.
     * </p>
     * 
     * @return The timestamp when the change was made.
     */
    public final Instant changedAt() {
        return changedAt;
    }

    /**
     * Returns true if the Changes property holds a value, that is, if it is neither null nor the auto-constructed
     * default list. An explicitly set empty list counts as a value.
     */
    public final boolean hasChanges() {
        // The builder's default list stands for "never set". Building an entry without touching
        // changes therefore returns false here, while passing an empty collection or calling the
        // varargs overload with no arguments returns true.
        return changes != null && !(changes instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The attribute changes recorded in this entry.
     * </p>
     * 
     * @return The attribute changes recorded in this entry.
     */
    public final List<BusinessPlanHistoryAttributeChange> changes() {
        // If changes was never set on the builder, this still holds the builder's auto-construct
        // default rather than null. Use hasChanges to tell an unset list from an empty one.
        return changes;
    }

    @Override
    public Builder toBuilder() {
        // The returned builder starts from this entry's values. Changing it leaves this entry
        // unchanged.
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
        // Starting from 1, each member folds in as h = 31 * h + hash. Integer overflow wraps
        // silently, which only scrambles the value further. The field order here must match
        // equals.
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(id());
        hashCode = 31 * hashCode + Objects.hashCode(scopeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(actionAsString());
        hashCode = 31 * hashCode + Objects.hashCode(planId());
        hashCode = 31 * hashCode + Objects.hashCode(planArn());
        hashCode = 31 * hashCode + Objects.hashCode(planItemId());
        hashCode = 31 * hashCode + Objects.hashCode(catalog());
        hashCode = 31 * hashCode + Objects.hashCode(typeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(changedByAsString());
        hashCode = 31 * hashCode + Objects.hashCode(changedAt());
        // An unset list is hashed as null, while an explicitly set empty list hashes as an empty
        // list. This keeps hashCode consistent with equals, which treats those two states as
        // different.
        hashCode = 31 * hashCode + Objects.hashCode(hasChanges() ? changes() : null);
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality is defined only through the SDK fields, so both methods are final to keep them
        // from diverging in subclasses.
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
        if (!(obj instanceof BusinessPlanHistoryEntry)) {
            return false;
        }
        BusinessPlanHistoryEntry other = (BusinessPlanHistoryEntry) obj;
        // Enum-backed members are compared by their raw strings, so two entries holding the same
        // unrecognised value still compare equal. Both lists are empty when unset and when set to
        // empty, so List.equals alone would not tell them apart; the hasChanges comparison does.
        return Objects.equals(id(), other.id()) && Objects.equals(scopeAsString(), other.scopeAsString())
               && Objects.equals(actionAsString(), other.actionAsString()) && Objects.equals(planId(), other.planId())
               && Objects.equals(planArn(), other.planArn()) && Objects.equals(planItemId(), other.planItemId())
               && Objects.equals(catalog(), other.catalog()) && Objects.equals(typeAsString(), other.typeAsString())
               && Objects.equals(changedByAsString(), other.changedByAsString())
               && Objects.equals(changedAt(), other.changedAt()) && hasChanges() == other.hasChanges()
               && Objects.equals(changes(), other.changes());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        // An unset Changes list prints as null, so output tells it apart from an explicitly empty
        // list.
        return ToString.builder("BusinessPlanHistoryEntry").add("Id", id()).add("Scope", scopeAsString())
            .add("Action", actionAsString()).add("PlanId", planId()).add("PlanArn", planArn())
            .add("PlanItemId", planItemId()).add("Catalog", catalog()).add("Type", typeAsString())
            .add("ChangedBy", changedByAsString()).add("ChangedAt", changedAt())
            .add("Changes", hasChanges() ? changes() : null).build();
    }

    /**
     * Field names are the case-sensitive wire member names, such as "PlanItemId", and any other
     * name yields an empty Optional. Enum-backed members come back as raw strings. A mismatched
     * clazz throws ClassCastException, for example asking for "ChangedAt" as String.class. Unlike
     * toString, "Changes" returns the list even when it was never set.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
            case "Id":
                return Optional.ofNullable(clazz.cast(id()));
            case "Scope":
                return Optional.ofNullable(clazz.cast(scopeAsString()));
            case "Action":
                return Optional.ofNullable(clazz.cast(actionAsString()));
            case "PlanId":
                return Optional.ofNullable(clazz.cast(planId()));
            case "PlanArn":
                return Optional.ofNullable(clazz.cast(planArn()));
            case "PlanItemId":
                return Optional.ofNullable(clazz.cast(planItemId()));
            case "Catalog":
                return Optional.ofNullable(clazz.cast(catalog()));
            case "Type":
                return Optional.ofNullable(clazz.cast(typeAsString()));
            case "ChangedBy":
                return Optional.ofNullable(clazz.cast(changedByAsString()));
            case "ChangedAt":
                return Optional.ofNullable(clazz.cast(changedAt()));
            case "Changes":
                return Optional.ofNullable(clazz.cast(changes()));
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
     * Keys must equal the memberName of each field, since lookups by wire name go through this
     * map. The map is unmodifiable and shared by all instances and builders.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("Id", ID_FIELD);
        map.put("Scope", SCOPE_FIELD);
        map.put("Action", ACTION_FIELD);
        map.put("PlanId", PLAN_ID_FIELD);
        map.put("PlanArn", PLAN_ARN_FIELD);
        map.put("PlanItemId", PLAN_ITEM_ID_FIELD);
        map.put("Catalog", CATALOG_FIELD);
        map.put("Type", TYPE_FIELD);
        map.put("ChangedBy", CHANGED_BY_FIELD);
        map.put("ChangedAt", CHANGED_AT_FIELD);
        map.put("Changes", CHANGES_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * This adapts a typed getter to the untyped form SdkField needs. It throws ClassCastException
     * when given anything other than a BusinessPlanHistoryEntry.
     */
    private static <T> Function<Object, T> getter(Function<BusinessPlanHistoryEntry, T> g) {
        return obj -> g.apply((BusinessPlanHistoryEntry) obj);
    }

    /**
     * This adapts a typed builder setter to the untyped form SdkField needs. The target must be a
     * Builder, or the cast fails.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    static final class BuilderImpl implements Builder {
        private String id;

        private String scope;

        private String action;

        private String planId;

        private String planArn;

        private String planItemId;

        private String catalog;

        private String type;

        private String changedBy;

        private Instant changedAt;

        /**
         * The shared auto-construct instance is the "not set" marker that hasChanges and
         * getChanges test for. Starting from null instead would change what hasChanges reports.
         */
        private List<BusinessPlanHistoryAttributeChange> changes = DefaultSdkAutoConstructList.getInstance();

        private BuilderImpl() {
        }

        /**
         * Values are copied through the fluent setters, so changes goes through the list copier
         * again. The new builder does not share mutable state with the model.
         */
        private BuilderImpl(BusinessPlanHistoryEntry model) {
            id(model.id);
            scope(model.scope);
            action(model.action);
            planId(model.planId);
            planArn(model.planArn);
            planItemId(model.planItemId);
            catalog(model.catalog);
            type(model.type);
            changedBy(model.changedBy);
            changedAt(model.changedAt);
            changes(model.changes);
        }

        public final String getId() {
            return id;
        }

        public final void setId(String id) {
            this.id = id;
        }

        @Override
        public final Builder id(String id) {
            this.id = id;
            return this;
        }

        public final String getScope() {
            return scope;
        }

        public final void setScope(String scope) {
            this.scope = scope;
        }

        @Override
        public final Builder scope(String scope) {
            this.scope = scope;
            return this;
        }

        @Override
        public final Builder scope(BusinessPlanHistoryScope scope) {
            // The enum is stored by its string form, and null clears the member. Reading it back
            // with the String getter returns that string form.
            this.scope(scope == null ? null : scope.toString());
            return this;
        }

        public final String getAction() {
            return action;
        }

        public final void setAction(String action) {
            this.action = action;
        }

        @Override
        public final Builder action(String action) {
            this.action = action;
            return this;
        }

        @Override
        public final Builder action(BusinessPlanHistoryAction action) {
            this.action(action == null ? null : action.toString());
            return this;
        }

        public final String getPlanId() {
            return planId;
        }

        public final void setPlanId(String planId) {
            this.planId = planId;
        }

        @Override
        public final Builder planId(String planId) {
            this.planId = planId;
            return this;
        }

        public final String getPlanArn() {
            return planArn;
        }

        public final void setPlanArn(String planArn) {
            this.planArn = planArn;
        }

        @Override
        public final Builder planArn(String planArn) {
            this.planArn = planArn;
            return this;
        }

        public final String getPlanItemId() {
            return planItemId;
        }

        public final void setPlanItemId(String planItemId) {
            this.planItemId = planItemId;
        }

        @Override
        public final Builder planItemId(String planItemId) {
            this.planItemId = planItemId;
            return this;
        }

        public final String getCatalog() {
            return catalog;
        }

        public final void setCatalog(String catalog) {
            this.catalog = catalog;
        }

        @Override
        public final Builder catalog(String catalog) {
            this.catalog = catalog;
            return this;
        }

        public final String getType() {
            return type;
        }

        public final void setType(String type) {
            this.type = type;
        }

        @Override
        public final Builder type(String type) {
            this.type = type;
            return this;
        }

        @Override
        public final Builder type(BusinessPlanItemType type) {
            this.type(type == null ? null : type.toString());
            return this;
        }

        public final String getChangedBy() {
            return changedBy;
        }

        public final void setChangedBy(String changedBy) {
            this.changedBy = changedBy;
        }

        @Override
        public final Builder changedBy(String changedBy) {
            this.changedBy = changedBy;
            return this;
        }

        @Override
        public final Builder changedBy(BusinessPlanHistoryChangeActor changedBy) {
            this.changedBy(changedBy == null ? null : changedBy.toString());
            return this;
        }

        public final Instant getChangedAt() {
            return changedAt;
        }

        public final void setChangedAt(Instant changedAt) {
            this.changedAt = changedAt;
        }

        @Override
        public final Builder changedAt(Instant changedAt) {
            this.changedAt = changedAt;
            return this;
        }

        /**
         * This returns null instead of an empty list when changes was never set, so bean-style
         * readers see the member as absent. Otherwise each stored element is turned into a
         * builder.
         */
        public final List<BusinessPlanHistoryAttributeChange.Builder> getChanges() {
            List<BusinessPlanHistoryAttributeChange.Builder> result = BusinessPlanHistoryAttributeChangeListCopier
                .copyToBuilder(this.changes);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Each supplied builder is built into an immutable element when this is called. Later
         * edits to those builders do not reach this one.
         */
        public final void setChanges(
            Collection<BusinessPlanHistoryAttributeChange.BuilderImpl> changes) {
            this.changes = BusinessPlanHistoryAttributeChangeListCopier.copyFromBuilder(changes);
        }

        @Override
        public final Builder changes(Collection<BusinessPlanHistoryAttributeChange> changes) {
            this.changes = BusinessPlanHistoryAttributeChangeListCopier.copy(changes);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder changes(BusinessPlanHistoryAttributeChange... changes) {
            // With no arguments this stores an empty list, which counts as set for hasChanges.
            changes(Arrays.asList(changes));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder changes(Consumer<BusinessPlanHistoryAttributeChange.Builder>... changes) {
            // Each consumer gets its own fresh builder, which is built at once, so one consumer
            // never sees another's settings. The resulting list replaces any earlier value.
            changes(Stream.of(changes).map(c -> BusinessPlanHistoryAttributeChange.builder().applyMutation(c).build())
                .collect(Collectors.toList()));
            return this;
        }

        @Override
        public BusinessPlanHistoryEntry build() {
            // Nothing is validated here. Any member left unset is simply null in the built entry,
            // except changes, which keeps the auto-construct default.
            return new BusinessPlanHistoryEntry(this);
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

    /**
     * Builder instances are mutable and not thread-safe. A builder shared between threads needs
     * outside synchronisation, while built entries are immutable.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, BusinessPlanHistoryEntry> {
        /**
         * <p>
         * The unique identifier for this history entry.
         * </p>
         * 
         * @param id
         *        The unique identifier for this history entry.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder id(String id);

        /**
         * <p>
         * The scope of the action.
         * </p>
         * 
         * @param scope
         *        The scope of the action.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see BusinessPlanHistoryScope
         */
        Builder scope(String scope);

        /**
         * <p>
         * The scope of the action.
         * </p>
         * 
         * @param scope
         *        The scope of the action.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see BusinessPlanHistoryScope
         */
        Builder scope(BusinessPlanHistoryScope scope);

        /**
         * <p>
         * The action that was performed.
         * </p>
         * 
         * @param action
         *        The action that was performed.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see BusinessPlanHistoryAction
         */
        Builder action(String action);

        /**
         * <p>
         * The action that was performed.
         * </p>
         * 
         * @param action
         *        The action that was performed.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see BusinessPlanHistoryAction
         */
        Builder action(BusinessPlanHistoryAction action);

        /**
         * <p>
         * The unique identifier of the business plan.
         * </p>
         * 
         * @param planId
         *        The unique identifier of the business plan.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder planId(String planId);

        /**
         * <p>
         * The Amazon Resource Name (ARN) of the business plan.
         * </p>
         * 
         * @param planArn
         *        The Amazon Resource Name (ARN) of the business plan.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder planArn(String planArn);

        /**
         * <p>
         * The unique identifier of the business plan item.
         * </p>
         * 
         * @param planItemId
         *        The unique identifier of the business plan item.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder planItemId(String planItemId);

        /**
         * <p>
         * The catalog of the business plan.
         * </p>
         * 
         * @param catalog
         *        The catalog of the business plan.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder catalog(String catalog);

        /**
         * <p>
         * The type of the business plan item.
         * </p>
         * 
         * @param type
         *        The type of the business plan item.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see BusinessPlanItemType
         */
        Builder type(String type);

        /**
         * <p>
         * The type of the business plan item.
         * </p>
         * 
         * @param type
         *        The type of the business plan item.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see BusinessPlanItemType
         */
        Builder type(BusinessPlanItemType type);

        /**
         * <p>
         * The type of entity that made the change.
         * </p>
         * 
         * @param changedBy
         *        The type of entity that made the change.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see BusinessPlanHistoryChangeActor
         */
        Builder changedBy(String changedBy);

        /**
         * <p>
         * The type of entity that made the change.
         * </p>
         * 
         * @param changedBy
         *        The type of entity that made the change.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see BusinessPlanHistoryChangeActor
         */
        Builder changedBy(BusinessPlanHistoryChangeActor changedBy);

        /**
         * <p>
         * The timestamp when the change was made.
         * </p>
         * 
         * @param changedAt
         *        The timestamp when the change was made.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder changedAt(Instant changedAt);

        /**
         * <p>
         * The attribute changes recorded in this entry.
         * </p>
         * 
         * @param changes
         *        The attribute changes recorded in this entry.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder changes(Collection<BusinessPlanHistoryAttributeChange> changes);

        /**
         * <p>
         * The attribute changes recorded in this entry.
         * </p>
         * 
         * @param changes
         *        The attribute changes recorded in this entry.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder changes(BusinessPlanHistoryAttributeChange... changes);

        /**
         * <p>
         * The attribute changes recorded in this entry.
         * </p>
         * Each consumer is applied to a new
         * {@link software.amazon.awssdk.services.partnercentralaccount.model.BusinessPlanHistoryAttributeChange.Builder},
         * which is then built; the results are passed to {@link #changes(Collection)}.
         * 
         * @param changes
         *        consumers that will call methods on
         *        {@link software.amazon.awssdk.services.partnercentralaccount.model.BusinessPlanHistoryAttributeChange.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #changes(Collection)
         */
        Builder changes(Consumer<BusinessPlanHistoryAttributeChange.Builder>... changes);
    }
}
