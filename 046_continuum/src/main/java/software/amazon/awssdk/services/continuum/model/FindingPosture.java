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

public final class FindingPosture implements SdkPojo, Serializable,
        ToCopyableBuilder<FindingPosture.Builder, FindingPosture> {
    /**
     * The memberName and the payload location name are the same string. The memberName also keys
     * SDK_NAME_TO_FIELD and getValueForField.
     */
    private static final SdkField<String> APPLICATION_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("application")
            .getter(getter(FindingPosture::application))
            .setter(setter(Builder::application))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("application").build())
            .build();

    private static final SdkField<String> APPLICATION_UID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("applicationUid")
            .getter(getter(FindingPosture::applicationUid))
            .setter(setter(Builder::applicationUid))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("applicationUid")
                    .build()).build();

    private static final SdkField<String> APPLICATION_VERSION_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("applicationVersion")
            .getter(getter(FindingPosture::applicationVersion))
            .setter(setter(Builder::applicationVersion))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("applicationVersion")
                    .build()).build();

    private static final SdkField<String> CONTROL_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("control").getter(getter(FindingPosture::control)).setter(setter(Builder::control))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("control").build()).build();

    private static final SdkField<String> DESCRIPTION_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("description")
            .getter(getter(FindingPosture::description))
            .setter(setter(Builder::description))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("description").build())
            .build();

    /**
     * Each element is marshalled as a plain string under the location name "member". The outer
     * list is placed in the payload as "standards".
     */
    private static final SdkField<List<String>> STANDARDS_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("standards")
            .getter(getter(FindingPosture::standards))
            .setter(setter(Builder::standards))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("standards").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<List<String>> REQUIREMENTS_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("requirements")
            .getter(getter(FindingPosture::requirements))
            .setter(setter(Builder::requirements))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("requirements").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * The constructor hook lets unmarshalling create a FindingComplianceCheck builder for each
     * element of the list.
     */
    private static final SdkField<List<FindingComplianceCheck>> CHECKS_FIELD = SdkField
            .<List<FindingComplianceCheck>> builder(MarshallingType.LIST)
            .memberName("checks")
            .getter(getter(FindingPosture::checks))
            .setter(setter(Builder::checks))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("checks").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<FindingComplianceCheck> builder(MarshallingType.SDK_POJO)
                                            .constructor(FindingComplianceCheck::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * Status and StatusId are separate members, and nothing here checks that they agree.
     */
    private static final SdkField<String> STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("status").getter(getter(FindingPosture::status)).setter(setter(Builder::status))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("status").build()).build();

    /**
     * The value is boxed, so null stands for "not set" and is kept distinct from 0.
     */
    private static final SdkField<Integer> STATUS_ID_FIELD = SdkField.<Integer> builder(MarshallingType.INTEGER)
            .memberName("statusId").getter(getter(FindingPosture::statusId)).setter(setter(Builder::statusId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("statusId").build()).build();

    private static final SdkField<String> REMEDIATION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("remediation").getter(getter(FindingPosture::remediation)).setter(setter(Builder::remediation))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("remediation").build())
            .build();

    /**
     * This is marshalled like Standards: string elements named "member" inside the
     * "remediationReferences" payload list.
     */
    private static final SdkField<List<String>> REMEDIATION_REFERENCES_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("remediationReferences")
            .getter(getter(FindingPosture::remediationReferences))
            .setter(setter(Builder::remediationReferences))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("remediationReferences")
                    .build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * The order here is the order sdkFields() reports the members in. Each entry must also appear
     * in SDK_NAME_TO_FIELD and in getValueForField under the same memberName.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(APPLICATION_FIELD,
            APPLICATION_UID_FIELD, APPLICATION_VERSION_FIELD, CONTROL_FIELD, DESCRIPTION_FIELD, STANDARDS_FIELD,
            REQUIREMENTS_FIELD, CHECKS_FIELD, STATUS_FIELD, STATUS_ID_FIELD, REMEDIATION_FIELD,
            REMEDIATION_REFERENCES_FIELD));

    /**
     * This must stay below every *_FIELD constant. Static initializers run in textual order, so
     * moving it higher would fill the map with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * Fixed so that instances serialized before a field change still deserialize as long as the
     * field layout stays compatible.
     */
    private static final long serialVersionUID = 1L;

    private final String application;

    private final String applicationUid;

    private final String applicationVersion;

    private final String control;

    private final String description;

    private final List<String> standards;

    private final List<String> requirements;

    private final List<FindingComplianceCheck> checks;

    private final String status;

    private final Integer statusId;

    private final String remediation;

    private final List<String> remediationReferences;

    /**
     * The builder's current references are stored without further copying. Later builder calls
     * reassign the builder's fields, so they do not replace what this instance holds.
     */
    private FindingPosture(BuilderImpl builder) {
        this.application = builder.application;
        this.applicationUid = builder.applicationUid;
        this.applicationVersion = builder.applicationVersion;
        this.control = builder.control;
        this.description = builder.description;
        this.standards = builder.standards;
        this.requirements = builder.requirements;
        this.checks = builder.checks;
        this.status = builder.status;
        this.statusId = builder.statusId;
        this.remediation = builder.remediation;
        this.remediationReferences = builder.remediationReferences;
    }

    /**
     * Returns the value of the Application property for this object.
     * 
     * @return The value of the Application property for this object.
     */
    public final String application() {
        return application;
    }

    /**
     * Returns the value of the ApplicationUid property for this object.
     * 
     * @return The value of the ApplicationUid property for this object.
     */
    public final String applicationUid() {
        return applicationUid;
    }

    /**
     * Returns the value of the ApplicationVersion property for this object.
     * 
     * @return The value of the ApplicationVersion property for this object.
     */
    public final String applicationVersion() {
        return applicationVersion;
    }

    /**
     * Returns the value of the Control property for this object.
     * 
     * @return The value of the Control property for this object.
     */
    public final String control() {
        return control;
    }

    /**
     * Returns the value of the Description property for this object.
     * 
     * @return The value of the Description property for this object.
     */
    public final String description() {
        return description;
    }

    /**
     * For responses, this returns true if the service returned a value for the Standards property. This DOES NOT check
     * that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is
     * useful because the SDK will never return a null collection or map, but you may need to differentiate between the
     * service returning nothing (or null) and the service returning an empty collection or map. For requests, this
     * returns true if a value for the property was specified in the request builder, and false if a value was not
     * specified.
     */
    public final boolean hasStandards() {
        // An unset list still holds the shared auto-construct sentinel, never null, so this test
        // is how "not set" is told apart from "set to an empty list". A null field would also
        // count as not set.
        return standards != null && !(standards instanceof SdkAutoConstructList);
    }

    /**
     * Returns the value of the Standards property for this object.
     * 
     * @return The value of the Standards property for this object.
     */
    public final List<String> standards() {
        return standards;
    }

    /**
     * For responses, this returns true if the service returned a value for the Requirements property. This DOES NOT
     * check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property).
     * This is useful because the SDK will never return a null collection or map, but you may need to differentiate
     * between the service returning nothing (or null) and the service returning an empty collection or map. For
     * requests, this returns true if a value for the property was specified in the request builder, and false if a value
     * was not specified.
     */
    public final boolean hasRequirements() {
        return requirements != null && !(requirements instanceof SdkAutoConstructList);
    }

    /**
     * Returns the value of the Requirements property for this object.
     * 
     * @return The value of the Requirements property for this object.
     */
    public final List<String> requirements() {
        return requirements;
    }

    /**
     * For responses, this returns true if the service returned a value for the Checks property. This DOES NOT check
     * that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is
     * useful because the SDK will never return a null collection or map, but you may need to differentiate between the
     * service returning nothing (or null) and the service returning an empty collection or map. For requests, this
     * returns true if a value for the property was specified in the request builder, and false if a value was not
     * specified.
     */
    public final boolean hasChecks() {
        return checks != null && !(checks instanceof SdkAutoConstructList);
    }

    /**
     * Returns the value of the Checks property for this object.
     * 
     * @return The value of the Checks property for this object.
     */
    public final List<FindingComplianceCheck> checks() {
        return checks;
    }

    /**
     * Returns the value of the Status property for this object.
     * 
     * @return The value of the Status property for this object.
     */
    public final String status() {
        return status;
    }

    /**
     * Returns the value of the StatusId property for this object.
     * 
     * @return The value of the StatusId property for this object.
     */
    public final Integer statusId() {
        return statusId;
    }

    /**
     * Returns the value of the Remediation property for this object.
     * 
     * @return The value of the Remediation property for this object.
     */
    public final String remediation() {
        return remediation;
    }

    /**
     * For responses, this returns true if the service returned a value for the RemediationReferences property. This
     * DOES NOT check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the
     * property). This is useful because the SDK will never return a null collection or map, but you may need to
     * differentiate between the service returning nothing (or null) and the service returning an empty collection or
     * map. For requests, this returns true if a value for the property was specified in the request builder, and false
     * if a value was not specified.
     */
    public final boolean hasRemediationReferences() {
        return remediationReferences != null && !(remediationReferences instanceof SdkAutoConstructList);
    }

    /**
     * Returns the value of the RemediationReferences property for this object.
     * 
     * @return The value of the RemediationReferences property for this object.
     */
    public final List<String> remediationReferences() {
        return remediationReferences;
    }

    @Override
    public Builder toBuilder() {
        // The new builder starts from this instance's values, and later changes to it do not
        // affect this object.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        // A new builder starts with every scalar null and every list set to the unset sentinel.
        return new BuilderImpl();
    }

    /**
     * This exposes the concrete builder class so that reflection-based serializers can instantiate
     * it. The constructor itself is private.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Each member folds in as 31 * running + hash of the member. For example, starting from 1
        // with an application hash of 5 gives 36, and a null applicationUid then gives 36 * 31 + 0
        // = 1116.
        int hashCode = 1;

        hashCode = 31 * hashCode + Objects.hashCode(application());
        hashCode = 31 * hashCode + Objects.hashCode(applicationUid());
        hashCode = 31 * hashCode + Objects.hashCode(applicationVersion());
        hashCode = 31 * hashCode + Objects.hashCode(control());
        hashCode = 31 * hashCode + Objects.hashCode(description());
        // An unset list hashes as null, which keeps hashCode in line with equals, where presence
        // is part of identity.
        hashCode = 31 * hashCode + Objects.hashCode(hasStandards() ? standards() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasRequirements() ? requirements() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasChecks() ? checks() : null);
        hashCode = 31 * hashCode + Objects.hashCode(status());
        hashCode = 31 * hashCode + Objects.hashCode(statusId());
        hashCode = 31 * hashCode + Objects.hashCode(remediation());
        hashCode = 31 * hashCode + Objects.hashCode(hasRemediationReferences() ? remediationReferences() : null);
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality is decided only by the SDK members listed in equalsBySdkFields.
        return equalsBySdkFields(obj);
    }

    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // A subclass cannot exist because the class is final, so this instanceof check acts as an
        // exact type check.
        if (!(obj instanceof FindingPosture)) {
            return false;
        }
        FindingPosture other = (FindingPosture) obj;
        return Objects.equals(application(), other.application())
                && Objects.equals(applicationUid(), other.applicationUid())
                && Objects.equals(applicationVersion(), other.applicationVersion())
                && Objects.equals(control(), other.control())
                && Objects.equals(description(), other.description())
                && hasStandards() == other.hasStandards()
                && Objects.equals(standards(), other.standards())
                && hasRequirements() == other.hasRequirements()
                && Objects.equals(requirements(), other.requirements())
                && hasChecks() == other.hasChecks()
                && Objects.equals(checks(), other.checks())
                && Objects.equals(status(), other.status())
                && Objects.equals(statusId(), other.statusId())
                && Objects.equals(remediation(), other.remediation())
                && hasRemediationReferences() == other.hasRemediationReferences()
                && Objects.equals(remediationReferences(), other.remediationReferences());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // Unset lists print as null rather than as [], matching how hashCode treats them.
        return ToString.builder("FindingPosture").add("Application", application())
                .add("ApplicationUid", applicationUid()).add("ApplicationVersion", applicationVersion())
                .add("Control", control()).add("Description", description())
                .add("Standards", hasStandards() ? standards() : null)
                .add("Requirements", hasRequirements() ? requirements() : null)
                .add("Checks", hasChecks() ? checks() : null).add("Status", status()).add("StatusId", statusId())
                .add("Remediation", remediation())
                .add("RemediationReferences", hasRemediationReferences() ? remediationReferences() : null).build();
    }

    /**
     * The name must match a memberName exactly, since the switch is case-sensitive. An unknown
     * name and a member whose value is null both give Optional.empty(), so the result cannot tell
     * them apart. A clazz that does not fit the stored value makes clazz.cast throw
     * ClassCastException. A list member is returned as is, including the sentinel when unset.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "application":
            return Optional.ofNullable(clazz.cast(application()));
        case "applicationUid":
            return Optional.ofNullable(clazz.cast(applicationUid()));
        case "applicationVersion":
            return Optional.ofNullable(clazz.cast(applicationVersion()));
        case "control":
            return Optional.ofNullable(clazz.cast(control()));
        case "description":
            return Optional.ofNullable(clazz.cast(description()));
        case "standards":
            return Optional.ofNullable(clazz.cast(standards()));
        case "requirements":
            return Optional.ofNullable(clazz.cast(requirements()));
        case "checks":
            return Optional.ofNullable(clazz.cast(checks()));
        case "status":
            return Optional.ofNullable(clazz.cast(status()));
        case "statusId":
            return Optional.ofNullable(clazz.cast(statusId()));
        case "remediation":
            return Optional.ofNullable(clazz.cast(remediation()));
        case "remediationReferences":
            return Optional.ofNullable(clazz.cast(remediationReferences()));
        default:
            return Optional.empty();
        }
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    /**
     * The same unmodifiable map is returned on every call, so callers cannot change it.
     */
    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("application", APPLICATION_FIELD);
        map.put("applicationUid", APPLICATION_UID_FIELD);
        map.put("applicationVersion", APPLICATION_VERSION_FIELD);
        map.put("control", CONTROL_FIELD);
        map.put("description", DESCRIPTION_FIELD);
        map.put("standards", STANDARDS_FIELD);
        map.put("requirements", REQUIREMENTS_FIELD);
        map.put("checks", CHECKS_FIELD);
        map.put("status", STATUS_FIELD);
        map.put("statusId", STATUS_ID_FIELD);
        map.put("remediation", REMEDIATION_FIELD);
        map.put("remediationReferences", REMEDIATION_REFERENCES_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * This adapts a typed accessor to the untyped form SdkField needs. Passing anything but a
     * FindingPosture throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<FindingPosture, T> g) {
        return obj -> g.apply((FindingPosture) obj);
    }

    /**
     * The target must be a Builder, or the cast throws ClassCastException.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * A builder holds mutable state, so one instance must not be shared across threads without
     * external locking.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, FindingPosture> {
        /**
         * Sets the value of the Application property for this object.
         * 
         * @param application
         *        The new value for the Application property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder application(String application);

        /**
         * Sets the value of the ApplicationUid property for this object.
         * 
         * @param applicationUid
         *        The new value for the ApplicationUid property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder applicationUid(String applicationUid);

        /**
         * Sets the value of the ApplicationVersion property for this object.
         * 
         * @param applicationVersion
         *        The new value for the ApplicationVersion property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder applicationVersion(String applicationVersion);

        /**
         * Sets the value of the Control property for this object.
         * 
         * @param control
         *        The new value for the Control property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder control(String control);

        /**
         * Sets the value of the Description property for this object.
         * 
         * @param description
         *        The new value for the Description property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder description(String description);

        /**
         * Sets the value of the Standards property for this object.
         * 
         * @param standards
         *        The new value for the Standards property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder standards(Collection<String> standards);

        /**
         * Sets the value of the Standards property for this object.
         * 
         * @param standards
         *        The new value for the Standards property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder standards(String... standards);

        /**
         * Sets the value of the Requirements property for this object.
         * 
         * @param requirements
         *        The new value for the Requirements property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder requirements(Collection<String> requirements);

        /**
         * Sets the value of the Requirements property for this object.
         * 
         * @param requirements
         *        The new value for the Requirements property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder requirements(String... requirements);

        /**
         * Sets the value of the Checks property for this object.
         * 
         * @param checks
         *        The new value for the Checks property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder checks(Collection<FindingComplianceCheck> checks);

        /**
         * Sets the value of the Checks property for this object.
         * 
         * @param checks
         *        The new value for the Checks property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder checks(FindingComplianceCheck... checks);

        /**
         * Sets the value of the Checks property for this object.
         *
         * This is a convenience method that creates an instance of the
         * {@link FindingComplianceCheck.Builder} avoiding the need to create one
         * manually via {@link FindingComplianceCheck#builder()}.
         *
         * When the {@link Consumer} completes, {@link FindingComplianceCheck.Builder#build()} is called immediately and
         * its result is passed to {@link #checks(Collection)}.
         * 
         * @param checks
         *        a consumer that will call methods on
         *        {@link software.amazon.awssdk.services.continuum.model.FindingComplianceCheck.Builder} #checks(java.util
         *        .Collection<FindingComplianceCheck>)
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder checks(Consumer<FindingComplianceCheck.Builder>... checks);

        /**
         * Sets the value of the Status property for this object.
         * 
         * @param status
         *        The new value for the Status property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder status(String status);

        /**
         * Sets the value of the StatusId property for this object.
         * 
         * @param statusId
         *        The new value for the StatusId property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder statusId(Integer statusId);

        /**
         * Sets the value of the Remediation property for this object.
         * 
         * @param remediation
         *        The new value for the Remediation property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder remediation(String remediation);

        /**
         * Sets the value of the RemediationReferences property for this object.
         * 
         * @param remediationReferences
         *        The new value for the RemediationReferences property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder remediationReferences(Collection<String> remediationReferences);

        /**
         * Sets the value of the RemediationReferences property for this object.
         * 
         * @param remediationReferences
         *        The new value for the RemediationReferences property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder remediationReferences(String... remediationReferences);
    }

    /**
     * The list fields start as the auto-construct sentinel, which is what lets has*() report false
     * for members that were never set. Scalar members start as null.
     */
    static final class BuilderImpl implements Builder {
        private String application;

        private String applicationUid;

        private String applicationVersion;

        private String control;

        private String description;

        /**
         * Do not replace this with a new empty list. That would make hasStandards() true on every
         * built instance.
         */
        private List<String> standards = DefaultSdkAutoConstructList.getInstance();

        private List<String> requirements = DefaultSdkAutoConstructList.getInstance();

        /**
         * Same sentinel rule as Standards: an empty list here would make hasChecks() true.
         */
        private List<FindingComplianceCheck> checks = DefaultSdkAutoConstructList.getInstance();

        private String status;

        private Integer statusId;

        private String remediation;

        private List<String> remediationReferences = DefaultSdkAutoConstructList.getInstance();

        private BuilderImpl() {
        }

        /**
         * The copy goes through the fluent setters, so each list passes through its copier again
         * instead of being shared by plain field assignment. The fields are read directly, so an
         * unset list arrives here as the sentinel.
         */
        private BuilderImpl(FindingPosture model) {
            application(model.application);
            applicationUid(model.applicationUid);
            applicationVersion(model.applicationVersion);
            control(model.control);
            description(model.description);
            standards(model.standards);
            requirements(model.requirements);
            checks(model.checks);
            status(model.status);
            statusId(model.statusId);
            remediation(model.remediation);
            remediationReferences(model.remediationReferences);
        }

        /**
         * The get/set pairs beside each fluent setter give the builder a JavaBean shape. Each pair
         * writes to the same field as the fluent form.
         */
        public final String getApplication() {
            return application;
        }

        public final void setApplication(String application) {
            this.application = application;
        }

        @Override
        public final Builder application(String application) {
            this.application = application;
            return this;
        }

        public final String getApplicationUid() {
            return applicationUid;
        }

        public final void setApplicationUid(String applicationUid) {
            this.applicationUid = applicationUid;
        }

        @Override
        public final Builder applicationUid(String applicationUid) {
            this.applicationUid = applicationUid;
            return this;
        }

        public final String getApplicationVersion() {
            return applicationVersion;
        }

        public final void setApplicationVersion(String applicationVersion) {
            this.applicationVersion = applicationVersion;
        }

        @Override
        public final Builder applicationVersion(String applicationVersion) {
            this.applicationVersion = applicationVersion;
            return this;
        }

        public final String getControl() {
            return control;
        }

        public final void setControl(String control) {
            this.control = control;
        }

        @Override
        public final Builder control(String control) {
            this.control = control;
            return this;
        }

        public final String getDescription() {
            return description;
        }

        public final void setDescription(String description) {
            this.description = description;
        }

        @Override
        public final Builder description(String description) {
            this.description = description;
            return this;
        }

        public final Collection<String> getStandards() {
            // The sentinel is hidden as null here, so bean-style callers see "not set" rather than
            // an empty list.
            if (standards instanceof SdkAutoConstructList) {
                return null;
            }
            return standards;
        }

        /**
         * The bean setter and the fluent setter both route through the same copier, so either path
         * gives the same stored list.
         */
        public final void setStandards(Collection<String> standards) {
            this.standards = FindingStringListCopier.copy(standards);
        }

        @Override
        public final Builder standards(Collection<String> standards) {
            this.standards = FindingStringListCopier.copy(standards);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder standards(String... standards) {
            // Arrays.asList throws NullPointerException when the array itself is null, so a null
            // varargs array fails here instead of clearing the property. The list is then passed
            // through the Collection overload.
            standards(Arrays.asList(standards));
            return this;
        }

        /**
         * An unset Requirements is reported as null here, not as the empty sentinel.
         */
        public final Collection<String> getRequirements() {
            if (requirements instanceof SdkAutoConstructList) {
                return null;
            }
            return requirements;
        }

        public final void setRequirements(Collection<String> requirements) {
            this.requirements = FindingStringListCopier.copy(requirements);
        }

        @Override
        public final Builder requirements(Collection<String> requirements) {
            this.requirements = FindingStringListCopier.copy(requirements);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder requirements(String... requirements) {
            // A null array fails in Arrays.asList. Single elements may still be null.
            requirements(Arrays.asList(requirements));
            return this;
        }

        /**
         * The sentinel test runs on the converted list, not on the field itself, so an unset
         * Checks reads as null only if copyToBuilder hands the sentinel back as an
         * SdkAutoConstructList.
         */
        public final List<FindingComplianceCheck.Builder> getChecks() {
            List<FindingComplianceCheck.Builder> result = FindingComplianceCheckListCopier.copyToBuilder(checks);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * This takes builder implementations and converts them through copyFromBuilder, which is
         * the reverse of getChecks.
         */
        public final void setChecks(Collection<FindingComplianceCheck.BuilderImpl> checks) {
            this.checks = FindingComplianceCheckListCopier.copyFromBuilder(checks);
        }

        @Override
        public final Builder checks(Collection<FindingComplianceCheck> checks) {
            this.checks = FindingComplianceCheckListCopier.copy(checks);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder checks(FindingComplianceCheck... checks) {
            // A null array throws here, while an empty array sets Checks to an empty list, which
            // counts as set.
            checks(Arrays.asList(checks));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder checks(Consumer<FindingComplianceCheck.Builder>... checks) {
            // Each consumer gets its own fresh FindingComplianceCheck builder, which is built at
            // once. The resulting list replaces any earlier Checks and does not append to it. With
            // no consumers, Checks is set to an empty list, which counts as set.
            checks(Stream.of(checks).map(c -> FindingComplianceCheck.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        public final String getStatus() {
            return status;
        }

        public final void setStatus(String status) {
            this.status = status;
        }

        @Override
        public final Builder status(String status) {
            this.status = status;
            return this;
        }

        public final Integer getStatusId() {
            return statusId;
        }

        public final void setStatusId(Integer statusId) {
            this.statusId = statusId;
        }

        @Override
        public final Builder statusId(Integer statusId) {
            this.statusId = statusId;
            return this;
        }

        public final String getRemediation() {
            return remediation;
        }

        public final void setRemediation(String remediation) {
            this.remediation = remediation;
        }

        @Override
        public final Builder remediation(String remediation) {
            this.remediation = remediation;
            return this;
        }

        /**
         * An unset RemediationReferences is reported as null here, not as the empty sentinel.
         */
        public final Collection<String> getRemediationReferences() {
            if (remediationReferences instanceof SdkAutoConstructList) {
                return null;
            }
            return remediationReferences;
        }

        public final void setRemediationReferences(Collection<String> remediationReferences) {
            this.remediationReferences = FindingStringListCopier.copy(remediationReferences);
        }

        @Override
        public final Builder remediationReferences(Collection<String> remediationReferences) {
            this.remediationReferences = FindingStringListCopier.copy(remediationReferences);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder remediationReferences(String... remediationReferences) {
            // A null array throws here. To clear the property, use the Collection overload.
            remediationReferences(Arrays.asList(remediationReferences));
            return this;
        }

        /**
         * Each call builds a new instance from the builder's current state, so one builder may be
         * reused to produce several objects.
         */
        @Override
        public FindingPosture build() {
            return new FindingPosture(this);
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
