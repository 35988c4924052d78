package software.amazon.awssdk.services.securityagent.model;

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

import lombok.AccessLevel;
import lombok.NoArgsConstructor;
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

/**
 * <p>
 * A list of different asset types tagged in the testing target.
 * </p>
 */
public final class Assets implements SdkPojo, Serializable, ToCopyableBuilder<Assets.Builder, Assets> {
    /**
     * This is the marshalling metadata for one member. The value travels in the payload under
     * "endpoints", and each element is created through Endpoint::builder when unmarshalling. The
     * getter and setter tie this entry to Assets::endpoints and Builder::endpoints, so renaming
     * either accessor means changing this entry with it.
     */
    private static final SdkField<List<Endpoint>> ENDPOINTS_FIELD = SdkField
            .<List<Endpoint>> builder(MarshallingType.LIST)
            .memberName("endpoints")
            .getter(getter(Assets::endpoints))
            .setter(setter(Builder::endpoints))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("endpoints").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<Endpoint> builder(MarshallingType.SDK_POJO).constructor(Endpoint::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<List<Actor>> ACTORS_FIELD = SdkField
            .<List<Actor>> builder(MarshallingType.LIST)
            .memberName("actors")
            .getter(getter(Assets::actors))
            .setter(setter(Builder::actors))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("actors").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<Actor> builder(MarshallingType.SDK_POJO).constructor(Actor::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<List<DocumentInfo>> DOCUMENTS_FIELD = SdkField
            .<List<DocumentInfo>> builder(MarshallingType.LIST)
            .memberName("documents")
            .getter(getter(Assets::documents))
            .setter(setter(Builder::documents))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("documents").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<DocumentInfo> builder(MarshallingType.SDK_POJO)
                                            .constructor(DocumentInfo::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<List<SourceCodeRepository>> SOURCE_CODE_FIELD = SdkField
            .<List<SourceCodeRepository>> builder(MarshallingType.LIST)
            .memberName("sourceCode")
            .getter(getter(Assets::sourceCode))
            .setter(setter(Builder::sourceCode))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("sourceCode").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<SourceCodeRepository> builder(MarshallingType.SDK_POJO)
                                            .constructor(SourceCodeRepository::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<List<IntegratedRepository>> INTEGRATED_REPOSITORIES_FIELD = SdkField
            .<List<IntegratedRepository>> builder(MarshallingType.LIST)
            .memberName("integratedRepositories")
            .getter(getter(Assets::integratedRepositories))
            .setter(setter(Builder::integratedRepositories))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("integratedRepositories")
                    .build(), ListTrait
                    .builder()
                    .memberLocationName(null)
                    .memberFieldInfo(
                            SdkField.<IntegratedRepository> builder(MarshallingType.SDK_POJO)
                                    .constructor(IntegratedRepository::builder)
                                    .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member")
                                            .build()).build()).build()).build();

    /**
     * This has the same shape as the other list fields. It is the member whose contents toString
     * replaces with the redaction text.
     */
    private static final SdkField<List<TrustedCaCertificate>> TRUSTED_CA_CERTIFICATES_FIELD = SdkField
            .<List<TrustedCaCertificate>> builder(MarshallingType.LIST)
            .memberName("trustedCaCertificates")
            .getter(getter(Assets::trustedCaCertificates))
            .setter(setter(Builder::trustedCaCertificates))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("trustedCaCertificates")
                    .build(), ListTrait
                    .builder()
                    .memberLocationName(null)
                    .memberFieldInfo(
                            SdkField.<TrustedCaCertificate> builder(MarshallingType.SDK_POJO)
                                    .constructor(TrustedCaCertificate::builder)
                                    .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member")
                                            .build()).build()).build()).build();

    private static final SdkField<List<ClientCertificate>> CLIENT_CERTIFICATES_FIELD = SdkField
            .<List<ClientCertificate>> builder(MarshallingType.LIST)
            .memberName("clientCertificates")
            .getter(getter(Assets::clientCertificates))
            .setter(setter(Builder::clientCertificates))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("clientCertificates").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<ClientCertificate> builder(MarshallingType.SDK_POJO)
                                            .constructor(ClientCertificate::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * This also depends on textual order: it reads the seven field constants, so it must come
     * after them. The list order is the order in which generic SDK code walks the members. It
     * matches the order used in hashCode, equals and toString, so keep all four aligned when
     * adding a member.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(ENDPOINTS_FIELD,
            ACTORS_FIELD, DOCUMENTS_FIELD, SOURCE_CODE_FIELD, INTEGRATED_REPOSITORIES_FIELD, TRUSTED_CA_CERTIFICATES_FIELD,
            CLIENT_CERTIFICATES_FIELD));

    /**
     * Java serialization compares this value between writer and reader. A mismatch makes
     * deserialization fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private final List<Endpoint> endpoints;

    private final List<Actor> actors;

    private final List<DocumentInfo> documents;

    private final List<SourceCodeRepository> sourceCode;

    private final List<IntegratedRepository> integratedRepositories;

    private final List<TrustedCaCertificate> trustedCaCertificates;

    private final List<ClientCertificate> clientCertificates;

    /**
     * The builder's current list references are taken as they are, with no further copy here. The
     * placeholder passes through unchanged, which is what lets the has* methods tell an unset
     * member from an empty one.
     */
    private Assets(BuilderImpl builder) {
        this.endpoints = builder.endpoints;
        this.actors = builder.actors;
        this.documents = builder.documents;
        this.sourceCode = builder.sourceCode;
        this.integratedRepositories = builder.integratedRepositories;
        this.trustedCaCertificates = builder.trustedCaCertificates;
        this.clientCertificates = builder.clientCertificates;
    }

    /**
     * For responses, this returns true if the service returned a value for the Endpoints property. This DOES NOT check
     * that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is
     * useful because the SDK will never return a null collection or map, but you may need to differentiate between the
     * service returning nothing (or null) and the service returning an empty collection or map. For requests, this
     * returns true if a value for the property was specified in the request builder, and false if a value was not
     * specified.
     */
    public final boolean hasEndpoints() {
        // This returns false both for null and for the auto-construct placeholder, and true for
        // any other list, including an empty one. Callers that must tell "not set" from "set to
        // empty" need this check, not isEmpty().
        return endpoints != null && !(endpoints instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * A list of endpoints tagged in the testing target.
     * </p>
     * 
     * @return A list of endpoints tagged in the testing target.
     */
    public final List<Endpoint> endpoints() {
        // This returns the stored list itself. When the builder default was never replaced, that
        // is the placeholder list rather than null, so hasEndpoints() is the way to tell absent
        // from empty.
        return endpoints;
    }

    /**
     * For responses, this returns true if the service returned a value for the Actors property. This DOES NOT check that
     * the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is useful
     * because the SDK will never return a null collection or map, but you may need to differentiate between the service
     * returning nothing (or null) and the service returning an empty collection or map. For requests, this returns true
     * if a value for the property was specified in the request builder, and false if a value was not specified.
     */
    public final boolean hasActors() {
        return actors != null && !(actors instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * A list of actors tagged in the testing target.
     * </p>
     * 
     * @return A list of actors tagged in the testing target.
     */
    public final List<Actor> actors() {
        return actors;
    }

    /**
     * For responses, this returns true if the service returned a value for the Documents property. This DOES NOT check
     * that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is
     * useful because the SDK will never return a null collection or map, but you may need to differentiate between the
     * service returning nothing (or null) and the service returning an empty collection or map. For requests, this
     * returns true if a value for the property was specified in the request builder, and false if a value was not
     * specified.
     */
    public final boolean hasDocuments() {
        return documents != null && !(documents instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * A list of documents tagged in the testing target.
     * </p>
     * 
     * @return A list of documents tagged in the testing target.
     */
    public final List<DocumentInfo> documents() {
        return documents;
    }

    /**
     * For responses, this returns true if the service returned a value for the SourceCode property. This DOES NOT check
     * that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is
     * useful because the SDK will never return a null collection or map, but you may need to differentiate between the
     * service returning nothing (or null) and the service returning an empty collection or map. For requests, this
     * returns true if a value for the property was specified in the request builder, and false if a value was not
     * specified.
     */
    public final boolean hasSourceCode() {
        return sourceCode != null && !(sourceCode instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * A list of source code repositories tagged in the testing target.
     * </p>
     * 
     * @return A list of source code repositories tagged in the testing target.
     */
    public final List<SourceCodeRepository> sourceCode() {
        return sourceCode;
    }

    /**
     * For responses, this returns true if the service returned a value for the IntegratedRepositories property. This DOES
     * NOT check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property).
     * This is useful because the SDK will never return a null collection or map, but you may need to differentiate between
     * the service returning nothing (or null) and the service returning an empty collection or map. For requests, this
     * returns true if a value for the property was specified in the request builder, and false if a value was not specified.
     */
    public final boolean hasIntegratedRepositories() {
        return integratedRepositories != null && !(integratedRepositories instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * A list of integrated repositories tagged in the testing target.
     * </p>
     * 
     * @return A list of integrated repositories tagged in the testing target.
     */
    public final List<IntegratedRepository> integratedRepositories() {
        return integratedRepositories;
    }

    /**
     * For responses, this returns true if the service returned a value for the TrustedCaCertificates property. This DOES
     * NOT check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property).
     * This is useful because the SDK will never return a null collection or map, but you may need to differentiate between
     * the service returning nothing (or null) and the service returning an empty collection or map. For requests, this
     * returns true if a value for the property was specified in the request builder, and false if a value was not specified.
     */
    public final boolean hasTrustedCaCertificates() {
        // This follows the same rule as the other has* methods, but toString does not use it for
        // this member.
        return trustedCaCertificates != null && !(trustedCaCertificates instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * A list of trusted CA certificates tagged in the testing target.
     * </p>
     * 
     * @return A list of trusted CA certificates tagged in the testing target.
     */
    public final List<TrustedCaCertificate> trustedCaCertificates() {
        return trustedCaCertificates;
    }

    /**
     * For responses, this returns true if the service returned a value for the ClientCertificates property. This DOES NOT
     * check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This
     * is useful because the SDK will never return a null collection or map, but you may need to differentiate between the
     * service returning nothing (or null) and the service returning an empty collection or map. For requests, this returns
     * true if a value for the property was specified in the request builder, and false if a value was not specified.
     */
    public final boolean hasClientCertificates() {
        return clientCertificates != null && !(clientCertificates instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * A list of client certificates tagged in the testing target.
     * </p>
     * 
     * @return A list of client certificates tagged in the testing target.
     */
    public final List<ClientCertificate> clientCertificates() {
        return clientCertificates;
    }

    @Override
    public Builder toBuilder() {
        // The new builder starts from this object's values. This object's fields are final, so
        // changes made through the builder only affect objects built from it.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        // A fresh builder has every member unset. Calling build() right away gives an object whose
        // has* methods all return false.
        return new BuilderImpl();
    }

    /**
     * The class returned here is the concrete builder whose getX/setX pairs accept and return
     * element builders rather than built elements.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Worked example: with all seven members unset, each step adds 0, so the result is 31^7 =
        // 27512614111. In int arithmetic that wraps to 1742810335. The wrap is ordinary int
        // overflow.
        int hashCode = 1;

        // Each step hashes through the has* check. An unset list therefore contributes 0 rather
        // than the placeholder's own hash, so two objects that equals treats as equal always hash
        // alike.
        hashCode = 31 * hashCode + Objects.hashCode(hasEndpoints() ? endpoints() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasActors() ? actors() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasDocuments() ? documents() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasSourceCode() ? sourceCode() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasIntegratedRepositories() ? integratedRepositories() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasTrustedCaCertificates() ? trustedCaCertificates() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasClientCertificates() ? clientCertificates() : null);
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality is decided only by the seven SDK fields and their has* flags.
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
        // The class is final, so instanceof accepts only Assets itself, and equality stays
        // symmetric between any two instances.
        if (!(obj instanceof Assets)) {
            return false;
        }
        Assets other = (Assets) obj;
        // Each has* flag is compared before its list. An object whose list was never set therefore
        // never equals one where that list was set explicitly, even when both are empty. Keep each
        // flag check paired with its list when adding members, or equals and hashCode will
        // disagree.
        return hasEndpoints() == other.hasEndpoints() && Objects.equals(endpoints(), other.endpoints())
                && hasActors() == other.hasActors() && Objects.equals(actors(), other.actors())
                && hasDocuments() == other.hasDocuments() && Objects.equals(documents(), other.documents())
                && hasSourceCode() == other.hasSourceCode() && Objects.equals(sourceCode(), other.sourceCode())
                && hasIntegratedRepositories() == other.hasIntegratedRepositories()
                && Objects.equals(integratedRepositories(), other.integratedRepositories())
                && hasTrustedCaCertificates() == other.hasTrustedCaCertificates()
                && Objects.equals(trustedCaCertificates(), other.trustedCaCertificates())
                && hasClientCertificates() == other.hasClientCertificates()
                && Objects.equals(clientCertificates(), other.clientCertificates());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging. Sensitive data will be
     * redacted from this string using a placeholder value.
     */
    @Override
    public final String toString() {
        // The trusted CA certificate list is never printed. Unlike the other members, it is tested
        // with a plain null check rather than hasTrustedCaCertificates(). Any non-null value,
        // including the unset placeholder list a fresh builder leaves behind, shows the redaction
        // text. Only a null field shows as null. The other six members print their contents when
        // set and null when unset.
        return ToString.builder("Assets").add("Endpoints", hasEndpoints() ? endpoints() : null)
                .add("Actors", hasActors() ? actors() : null).add("Documents", hasDocuments() ? documents() : null)
                .add("SourceCode", hasSourceCode() ? sourceCode() : null)
                .add("IntegratedRepositories", hasIntegratedRepositories() ? integratedRepositories() : null)
                .add("TrustedCaCertificates", trustedCaCertificates() == null ? null : "*** Sensitive Data Redacted ***")
                .add("ClientCertificates", hasClientCertificates() ? clientCertificates() : null).build();
    }

    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        // The name must match the memberName exactly; any other string, including a different
        // case, gives Optional.empty(). This reads the field directly rather than through the has*
        // check. A member whose builder default was never replaced therefore yields a present
        // Optional holding the placeholder list, not an empty Optional. clazz.cast throws
        // ClassCastException unless clazz is a supertype of the stored list, such as List,
        // Collection or Object.
        switch (fieldName) {
            case "endpoints":
                return Optional.ofNullable(clazz.cast(endpoints()));
            case "actors":
                return Optional.ofNullable(clazz.cast(actors()));
            case "documents":
                return Optional.ofNullable(clazz.cast(documents()));
            case "sourceCode":
                return Optional.ofNullable(clazz.cast(sourceCode()));
            case "integratedRepositories":
                return Optional.ofNullable(clazz.cast(integratedRepositories()));
            case "trustedCaCertificates":
                return Optional.ofNullable(clazz.cast(trustedCaCertificates()));
            case "clientCertificates":
                return Optional.ofNullable(clazz.cast(clientCertificates()));
            default:
                return Optional.empty();
        }
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        // The same unmodifiable list is returned for every instance, so callers cannot add or
        // remove fields through it.
        return SDK_FIELDS;
    }

    @Override
    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    /**
     * Each key must equal its field's memberName, or sdkFieldNameToField lookups will miss. The
     * map is wrapped unmodifiable because one instance is shared by every object and builder.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("endpoints", ENDPOINTS_FIELD);
        map.put("actors", ACTORS_FIELD);
        map.put("documents", DOCUMENTS_FIELD);
        map.put("sourceCode", SOURCE_CODE_FIELD);
        map.put("integratedRepositories", INTEGRATED_REPOSITORIES_FIELD);
        map.put("trustedCaCertificates", TRUSTED_CA_CERTIFICATES_FIELD);
        map.put("clientCertificates", CLIENT_CERTIFICATES_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * This must stay below every *_FIELD constant. Static initializers run in textual order, and
     * the initializer reads those constants. If this line moved above them, the map would be built
     * while they are still null, and every lookup by member name would return null.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * This adapts a typed accessor to the untyped form SdkField expects. The cast throws
     * ClassCastException if generic code hands over anything other than an Assets.
     */
    private static <T> Function<Object, T> getter(Function<Assets, T> g) {
        return obj -> g.apply((Assets) obj);
    }

    /**
     * This does the same for setters. The target must be this class's Builder, which BuilderImpl
     * implements, so generic code must pass a builder here, never a built Assets.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @NoArgsConstructor(access = AccessLevel.PRIVATE)
    static final class BuilderImpl implements Builder {
        /**
         * Every list starts as the shared auto-construct placeholder rather than null. That
         * placeholder is how "never set" is recorded: the has* methods on the built object return
         * false for it.
         */
        private List<Endpoint> endpoints = DefaultSdkAutoConstructList.getInstance();

        private List<Actor> actors = DefaultSdkAutoConstructList.getInstance();

        private List<DocumentInfo> documents = DefaultSdkAutoConstructList.getInstance();

        private List<SourceCodeRepository> sourceCode = DefaultSdkAutoConstructList.getInstance();

        private List<IntegratedRepository> integratedRepositories = DefaultSdkAutoConstructList.getInstance();

        private List<TrustedCaCertificate> trustedCaCertificates = DefaultSdkAutoConstructList.getInstance();

        private List<ClientCertificate> clientCertificates = DefaultSdkAutoConstructList.getInstance();

        /**
         * Every member is routed through the same public setter callers use, so the copier rules
         * that apply to caller input also apply when starting from an existing object.
         */
        private BuilderImpl(Assets model) {
            endpoints(model.endpoints);
            actors(model.actors);
            documents(model.documents);
            sourceCode(model.sourceCode);
            integratedRepositories(model.integratedRepositories);
            trustedCaCertificates(model.trustedCaCertificates);
            clientCertificates(model.clientCertificates);
        }

        /**
         * The placeholder is turned into null here, so bean-style access through the getX/setX
         * pairs sees an unset member as absent rather than as a list. The other getX methods
         * follow the same rule.
         */
        public final List<Endpoint.Builder> getEndpoints() {
            List<Endpoint.Builder> result = EndpointListCopier.copyToBuilder(this.endpoints);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * This is the bean-style counterpart that takes concrete element builders. It replaces the
         * current list wholesale with the copier's result, just as the fluent setters do.
         */
        public final void setEndpoints(Collection<Endpoint.BuilderImpl> endpoints) {
            this.endpoints = EndpointListCopier.copyFromBuilder(endpoints);
        }

        @Override
        public final Builder endpoints(Collection<Endpoint> endpoints) {
            // This replaces the whole list. Calling it twice keeps only the second list, and the
            // varargs and consumer overloads replace it the same way rather than appending.
            this.endpoints = EndpointListCopier.copy(endpoints);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder endpoints(Endpoint... endpoints) {
            // Zero arguments give an empty list. A null array, which needs an explicit cast to
            // reach this overload, makes Arrays.asList throw NullPointerException before the field
            // is touched.
            endpoints(Arrays.asList(endpoints));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder endpoints(Consumer<Endpoint.Builder>... endpoints) {
            // Each consumer is applied to its own fresh builder and built at once, in argument
            // order, so later changes to those builders cannot reach this list. A null array makes
            // Stream.of throw NullPointerException, and a null element throws the same exception
            // when applyMutation invokes it.
            endpoints(Stream.of(endpoints).map(c -> Endpoint.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        public final List<Actor.Builder> getActors() {
            List<Actor.Builder> result = ActorListCopier.copyToBuilder(this.actors);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setActors(Collection<Actor.BuilderImpl> actors) {
            this.actors = ActorListCopier.copyFromBuilder(actors);
        }

        @Override
        public final Builder actors(Collection<Actor> actors) {
            this.actors = ActorListCopier.copy(actors);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder actors(Actor... actors) {
            actors(Arrays.asList(actors));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder actors(Consumer<Actor.Builder>... actors) {
            actors(Stream.of(actors).map(c -> Actor.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        public final List<DocumentInfo.Builder> getDocuments() {
            List<DocumentInfo.Builder> result = DocumentListCopier.copyToBuilder(this.documents);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setDocuments(Collection<DocumentInfo.BuilderImpl> documents) {
            this.documents = DocumentListCopier.copyFromBuilder(documents);
        }

        @Override
        public final Builder documents(Collection<DocumentInfo> documents) {
            this.documents = DocumentListCopier.copy(documents);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder documents(DocumentInfo... documents) {
            documents(Arrays.asList(documents));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder documents(Consumer<DocumentInfo.Builder>... documents) {
            documents(Stream.of(documents).map(c -> DocumentInfo.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        public final List<SourceCodeRepository.Builder> getSourceCode() {
            List<SourceCodeRepository.Builder> result = SourceCodeRepositoryListCopier.copyToBuilder(this.sourceCode);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setSourceCode(Collection<SourceCodeRepository.BuilderImpl> sourceCode) {
            this.sourceCode = SourceCodeRepositoryListCopier.copyFromBuilder(sourceCode);
        }

        @Override
        public final Builder sourceCode(Collection<SourceCodeRepository> sourceCode) {
            this.sourceCode = SourceCodeRepositoryListCopier.copy(sourceCode);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder sourceCode(SourceCodeRepository... sourceCode) {
            sourceCode(Arrays.asList(sourceCode));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder sourceCode(Consumer<SourceCodeRepository.Builder>... sourceCode) {
            sourceCode(Stream.of(sourceCode).map(c -> SourceCodeRepository.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        public final List<IntegratedRepository.Builder> getIntegratedRepositories() {
            List<IntegratedRepository.Builder> result = IntegratedRepositoryListCopier.copyToBuilder(this.integratedRepositories);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setIntegratedRepositories(Collection<IntegratedRepository.BuilderImpl> integratedRepositories) {
            this.integratedRepositories = IntegratedRepositoryListCopier.copyFromBuilder(integratedRepositories);
        }

        @Override
        public final Builder integratedRepositories(Collection<IntegratedRepository> integratedRepositories) {
            this.integratedRepositories = IntegratedRepositoryListCopier.copy(integratedRepositories);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder integratedRepositories(IntegratedRepository... integratedRepositories) {
            integratedRepositories(Arrays.asList(integratedRepositories));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder integratedRepositories(Consumer<IntegratedRepository.Builder>... integratedRepositories) {
            integratedRepositories(Stream.of(integratedRepositories)
                    .map(c -> IntegratedRepository.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        public final List<TrustedCaCertificate.Builder> getTrustedCaCertificates() {
            List<TrustedCaCertificate.Builder> result = TrustedCaCertificateListCopier.copyToBuilder(this.trustedCaCertificates);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setTrustedCaCertificates(Collection<TrustedCaCertificate.BuilderImpl> trustedCaCertificates) {
            this.trustedCaCertificates = TrustedCaCertificateListCopier.copyFromBuilder(trustedCaCertificates);
        }

        @Override
        public final Builder trustedCaCertificates(Collection<TrustedCaCertificate> trustedCaCertificates) {
            this.trustedCaCertificates = TrustedCaCertificateListCopier.copy(trustedCaCertificates);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder trustedCaCertificates(TrustedCaCertificate... trustedCaCertificates) {
            trustedCaCertificates(Arrays.asList(trustedCaCertificates));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder trustedCaCertificates(Consumer<TrustedCaCertificate.Builder>... trustedCaCertificates) {
            trustedCaCertificates(Stream.of(trustedCaCertificates)
                    .map(c -> TrustedCaCertificate.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        public final List<ClientCertificate.Builder> getClientCertificates() {
            List<ClientCertificate.Builder> result = ClientCertificateListCopier.copyToBuilder(this.clientCertificates);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setClientCertificates(Collection<ClientCertificate.BuilderImpl> clientCertificates) {
            this.clientCertificates = ClientCertificateListCopier.copyFromBuilder(clientCertificates);
        }

        @Override
        public final Builder clientCertificates(Collection<ClientCertificate> clientCertificates) {
            this.clientCertificates = ClientCertificateListCopier.copy(clientCertificates);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder clientCertificates(ClientCertificate... clientCertificates) {
            clientCertificates(Arrays.asList(clientCertificates));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder clientCertificates(Consumer<ClientCertificate.Builder>... clientCertificates) {
            clientCertificates(Stream.of(clientCertificates)
                    .map(c -> ClientCertificate.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        @Override
        public Assets build() {
            // Each call creates a new object from the builder's current lists. Reassigning a list
            // in the builder afterwards does not change objects already built.
            return new Assets(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            // The builder reports the same field metadata as the built object, so generic code can
            // populate a builder with the getters and setters defined above.
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }

    /**
     * Builders are mutable and not thread safe: use one builder from a single thread, or build
     * first and share the immutable result.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, Assets> {
        /**
         * <p>
         * A list of endpoints tagged in the testing target.
         * </p>
         * 
         * @param endpoints
         *        A list of endpoints tagged in the testing target.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder endpoints(Collection<Endpoint> endpoints);

        /**
         * <p>
         * A list of endpoints tagged in the testing target.
         * </p>
         * 
         * @param endpoints
         *        A list of endpoints tagged in the testing target.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder endpoints(Endpoint... endpoints);

        /**
         * <p>
         * A list of endpoints tagged in the testing target.
         * </p>
         * This is a convenience method that creates an instance of the {@link Endpoint.Builder} avoiding the need to create
         * one manually via {@link Endpoint#builder()}.
         * 
         * When the {@link Consumer} completes, {@link Endpoint.Builder#build()} is called immediately and its result is
         * passed to {@link #endpoints(List<Endpoint>)}.
         * 
         * @param endpoints
         *        a consumer that will call methods on {@link Endpoint.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #endpoints(java.util.Collection<Endpoint>)
         */
        Builder endpoints(Consumer<Endpoint.Builder>... endpoints);

        /**
         * <p>
         * A list of actors tagged in the testing target.
         * </p>
         * 
         * @param actors
         *        A list of actors tagged in the testing target.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder actors(Collection<Actor> actors);

        /**
         * <p>
         * A list of actors tagged in the testing target.
         * </p>
         * 
         * @param actors
         *        A list of actors tagged in the testing target.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder actors(Actor... actors);

        /**
         * <p>
         * A list of actors tagged in the testing target.
         * </p>
         * This is a convenience method that creates an instance of the {@link Actor.Builder} avoiding the need to create one
         * manually via {@link Actor#builder()}.
         * 
         * When the {@link Consumer} completes, {@link Actor.Builder#build()} is called immediately and its result is passed
         * to {@link #actors(List<Actor>)}.
         * 
         * @param actors
         *        a consumer that will call methods on {@link Actor.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #actors(java.util.Collection<Actor>)
         */
        Builder actors(Consumer<Actor.Builder>... actors);

        /**
         * <p>
         * A list of documents tagged in the testing target.
         * </p>
         * 
         * @param documents
         *        A list of documents tagged in the testing target.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder documents(Collection<DocumentInfo> documents);

        /**
         * <p>
         * A list of documents tagged in the testing target.
         * </p>
         * 
         * @param documents
         *        A list of documents tagged in the testing target.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder documents(DocumentInfo... documents);

        /**
         * <p>
         * A list of documents tagged in the testing target.
         * </p>
         * This is a convenience method that creates an instance of the {@link DocumentInfo.Builder} avoiding the need to
         * create one manually via {@link DocumentInfo#builder()}.
         * 
         * When the {@link Consumer} completes, {@link DocumentInfo.Builder#build()} is called immediately and its result is
         * passed to {@link #documents(List<DocumentInfo>)}.
         * 
         * @param documents
         *        a consumer that will call methods on {@link DocumentInfo.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #documents(java.util.Collection<DocumentInfo>)
         */
        Builder documents(Consumer<DocumentInfo.Builder>... documents);

        /**
         * <p>
         * A list of source code repositories tagged in the testing target.
         * </p>
         * 
         * @param sourceCode
         *        A list of source code repositories tagged in the testing target.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder sourceCode(Collection<SourceCodeRepository> sourceCode);

        /**
         * <p>
         * A list of source code repositories tagged in the testing target.
         * </p>
         * 
         * @param sourceCode
         *        A list of source code repositories tagged in the testing target.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder sourceCode(SourceCodeRepository... sourceCode);

        /**
         * <p>
         * A list of source code repositories tagged in the testing target.
         * </p>
         * This is a convenience method that creates an instance of the {@link SourceCodeRepository.Builder} avoiding the
         * need to create one manually via {@link SourceCodeRepository#builder()}.
         * 
         * When the {@link Consumer} completes, {@link SourceCodeRepository.Builder#build()} is called immediately and its
         * result is passed to {@link #sourceCode(List<SourceCodeRepository>)}.
         * 
         * @param sourceCode
         *        a consumer that will call methods on {@link SourceCodeRepository.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #sourceCode(java.util.Collection<SourceCodeRepository>)
         */
        Builder sourceCode(Consumer<SourceCodeRepository.Builder>... sourceCode);

        /**
         * <p>
         * A list of integrated repositories tagged in the testing target.
         * </p>
         * 
         * @param integratedRepositories
         *        A list of integrated repositories tagged in the testing target.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder integratedRepositories(Collection<IntegratedRepository> integratedRepositories);

        /**
         * <p>
         * A list of integrated repositories tagged in the testing target.
         * </p>
         * 
         * @param integratedRepositories
         *        A list of integrated repositories tagged in the testing target.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder integratedRepositories(IntegratedRepository... integratedRepositories);

        /**
         * <p>
         * A list of integrated repositories tagged in the testing target.
         * </p>
         * This is a convenience method that creates an instance of the {@link IntegratedRepository.Builder} avoiding the
         * need to create one manually via {@link IntegratedRepository#builder()}.
         * 
         * When the {@link Consumer} completes, {@link IntegratedRepository.Builder#build()} is called immediately and its
         * result is passed to {@link #integratedRepositories(List<IntegratedRepository>)}.
         * 
         * @param integratedRepositories
         *        a consumer that will call methods on {@link IntegratedRepository.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #integratedRepositories(java.util.Collection<IntegratedRepository>)
         */
        Builder integratedRepositories(Consumer<IntegratedRepository.Builder>... integratedRepositories);

        /**
         * <p>
         * A list of trusted CA certificates tagged in the testing target.
         * </p>
         * 
         * @param trustedCaCertificates
         *        A list of trusted CA certificates tagged in the testing target.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder trustedCaCertificates(Collection<TrustedCaCertificate> trustedCaCertificates);

        /**
         * <p>
         * A list of trusted CA certificates tagged in the testing target.
         * </p>
         * 
         * @param trustedCaCertificates
         *        A list of trusted CA certificates tagged in the testing target.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder trustedCaCertificates(TrustedCaCertificate... trustedCaCertificates);

        /**
         * <p>
         * A list of trusted CA certificates tagged in the testing target.
         * </p>
         * This is a convenience method that creates an instance of the {@link TrustedCaCertificate.Builder} avoiding the
         * need to create one manually via {@link TrustedCaCertificate#builder()}.
         * 
         * When the {@link Consumer} completes, {@link TrustedCaCertificate.Builder#build()} is called immediately and its
         * result is passed to {@link #trustedCaCertificates(List<TrustedCaCertificate>)}.
         * 
         * @param trustedCaCertificates
         *        a consumer that will call methods on {@link TrustedCaCertificate.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #trustedCaCertificates(java.util.Collection<TrustedCaCertificate>)
         */
        Builder trustedCaCertificates(Consumer<TrustedCaCertificate.Builder>... trustedCaCertificates);

        /**
         * <p>
         * A list of client certificates tagged in the testing target.
         * </p>
         * 
         * @param clientCertificates
         *        A list of client certificates tagged in the testing target.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder clientCertificates(Collection<ClientCertificate> clientCertificates);

        /**
         * <p>
         * A list of client certificates tagged in the testing target.
         * </p>
         * 
         * @param clientCertificates
         *        A list of client certificates tagged in the testing target.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder clientCertificates(ClientCertificate... clientCertificates);

        /**
         * <p>
         * A list of client certificates tagged in the testing target.
         * </p>
         * This is a convenience method that creates an instance of the {@link ClientCertificate.Builder} avoiding the need
         * to create one manually via {@link ClientCertificate#builder()}.
         * 
         * When the {@link Consumer} completes, {@link ClientCertificate.Builder#build()} is called immediately and its
         * result is passed to {@link #clientCertificates(List<ClientCertificate>)}.
         * 
         * @param clientCertificates
         *        a consumer that will call methods on {@link ClientCertificate.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #clientCertificates(java.util.Collection<ClientCertificate>)
         */
        Builder clientCertificates(Consumer<ClientCertificate.Builder>... clientCertificates);
    }
}
