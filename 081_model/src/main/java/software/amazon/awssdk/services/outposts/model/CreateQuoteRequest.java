package software.amazon.awssdk.services.outposts.model;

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

/**
 * Immutable request for creating a quote; every list is either the auto-construct placeholder
 * (unset) or a copy made by the builder, and payment options and terms are held as raw strings.
 */
public final class CreateQuoteRequest extends OutpostsRequest implements
        ToCopyableBuilder<CreateQuoteRequest.Builder, CreateQuoteRequest> {
    private static final SdkField<String> OUTPOST_IDENTIFIER_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("OutpostIdentifier").getter(getter(CreateQuoteRequest::outpostIdentifier))
            .setter(setter(Builder::outpostIdentifier))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("OutpostIdentifier").build())
            .build();

    private static final SdkField<String> COUNTRY_CODE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("CountryCode").getter(getter(CreateQuoteRequest::countryCode)).setter(setter(Builder::countryCode))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("CountryCode").build()).build();

    private static final SdkField<List<QuoteCapacity>> REQUESTED_CAPACITIES_FIELD = SdkField
            .<List<QuoteCapacity>> builder(MarshallingType.LIST).memberName("RequestedCapacities")
            .getter(getter(CreateQuoteRequest::requestedCapacities)).setter(setter(Builder::requestedCapacities))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("RequestedCapacities").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField
                                            .<QuoteCapacity> builder(MarshallingType.SDK_POJO)
                                            .constructor(QuoteCapacity::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<List<QuoteConstraint>> REQUESTED_CONSTRAINTS_FIELD = SdkField
            .<List<QuoteConstraint>> builder(MarshallingType.LIST).memberName("RequestedConstraints")
            .getter(getter(CreateQuoteRequest::requestedConstraints)).setter(setter(Builder::requestedConstraints))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("RequestedConstraints").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField
                                            .<QuoteConstraint> builder(MarshallingType.SDK_POJO)
                                            .constructor(QuoteConstraint::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * The getter and setter go through the string forms, not the enum forms, so marshalling never
     * drops or rewrites values outside PaymentOption.
     */
    private static final SdkField<List<String>> REQUESTED_PAYMENT_OPTIONS_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST).memberName("RequestedPaymentOptions")
            .getter(getter(CreateQuoteRequest::requestedPaymentOptionsAsStrings))
            .setter(setter(Builder::requestedPaymentOptionsWithStrings))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("RequestedPaymentOptions")
                    .build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * As with payment options, the string accessors carry the value so unknown payment terms pass
     * through unchanged.
     */
    private static final SdkField<List<String>> REQUESTED_PAYMENT_TERMS_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST).memberName("RequestedPaymentTerms")
            .getter(getter(CreateQuoteRequest::requestedPaymentTermsAsStrings))
            .setter(setter(Builder::requestedPaymentTermsWithStrings))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("RequestedPaymentTerms").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<String> DESCRIPTION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("Description").getter(getter(CreateQuoteRequest::description)).setter(setter(Builder::description))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Description").build()).build();

    /**
     * Order here is the order in which fields are walked when marshalling; SDK_NAME_TO_FIELD must
     * list the same seven fields under the same member names.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(OUTPOST_IDENTIFIER_FIELD,
            COUNTRY_CODE_FIELD, REQUESTED_CAPACITIES_FIELD, REQUESTED_CONSTRAINTS_FIELD, REQUESTED_PAYMENT_OPTIONS_FIELD,
            REQUESTED_PAYMENT_TERMS_FIELD, DESCRIPTION_FIELD));

    /**
     * Initialized after the field constants it reads; static initializers run top to bottom, so
     * moving this line above them would store nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String outpostIdentifier;

    private final String countryCode;

    private final List<QuoteCapacity> requestedCapacities;

    private final List<QuoteConstraint> requestedConstraints;

    private final List<String> requestedPaymentOptions;

    private final List<String> requestedPaymentTerms;

    private final String description;

    /**
     * Lists are taken by reference from the builder, and the builder's setters already hold copied
     * lists, so callers' collections are not shared with the built request.
     */
    private CreateQuoteRequest(BuilderImpl builder) {
        super(builder);
        this.outpostIdentifier = builder.outpostIdentifier;
        this.countryCode = builder.countryCode;
        this.requestedCapacities = builder.requestedCapacities;
        this.requestedConstraints = builder.requestedConstraints;
        this.requestedPaymentOptions = builder.requestedPaymentOptions;
        this.requestedPaymentTerms = builder.requestedPaymentTerms;
        this.description = builder.description;
    }

    /**
     * <p>
     * The OutpostId or Arn
     * </p>
     * 
     * @return The OutpostId or Arn
     */

    public final String outpostIdentifier() {
        return outpostIdentifier;
    }

    /**
     * <p>
     * The country code of the location
     * </p>
     * 
     * @return The country code of the location
     */

    public final String countryCode() {
        return countryCode;
    }

    /**
     * For responses, this returns true if the service returned a value for the RequestedCapacities property. This
     * DOES NOT check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the
     * property). This is useful because the SDK will never return a null collection or map, but you may need to
     * differentiate between the service returning nothing (or null) and the service returning an empty collection
     * or map. For requests, this returns true if a value for the property was specified in the request builder, and
     * false if a value was not specified.
     */
    public final boolean hasRequestedCapacities() {
        // True only when the list was set through the builder: the builder starts every list as
        // the shared auto-construct placeholder, so a placeholder here means "never specified"
        // while a real empty list means "specified as empty".
        return requestedCapacities != null && !(requestedCapacities instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The requested capacity
     * </p>
     * 
     * @return The requested capacity
     */

    public final List<QuoteCapacity> requestedCapacities() {
        return requestedCapacities;
    }

    /**
     * For responses, this returns true if the service returned a value for the RequestedConstraints property. This
     * DOES NOT check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the
     * property). This is useful because the SDK will never return a null collection or map, but you may need to
     * differentiate between the service returning nothing (or null) and the service returning an empty collection
     * or map. For requests, this returns true if a value for the property was specified in the request builder, and
     * false if a value was not specified.
     */
    public final boolean hasRequestedConstraints() {
        return requestedConstraints != null && !(requestedConstraints instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The requested constraints
     * </p>
     * 
     * @return The requested constraints
     */

    public final List<QuoteConstraint> requestedConstraints() {
        return requestedConstraints;
    }

    /**
     * <p>
     * The requested payment options
     * </p>
     * 
     * @return The requested payment options as a list of {@link PaymentOption}
     */

    public final List<PaymentOption> requestedPaymentOptions() {
        // Converts the stored strings to enum values on every call; the wire form is kept as
        // strings so values this client does not know survive a round trip, and use the AsStrings
        // accessor to see them unchanged.
        return PaymentOptionListCopier.copyStringToEnum(requestedPaymentOptions);
    }

    /**
     * For responses, this returns true if the service returned a value for the RequestedPaymentOptions property.
     * This DOES NOT check that the value is non-empty (for which, you should check the {@code isEmpty()} method on
     * the property). This is useful because the SDK will never return a null collection or map, but you may need to
     * differentiate between the service returning nothing (or null) and the service returning an empty collection
     * or map. For requests, this returns true if a value for the property was specified in the request builder, and
     * false if a value was not specified.
     */
    public final boolean hasRequestedPaymentOptions() {
        return requestedPaymentOptions != null && !(requestedPaymentOptions instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The requested payment options
     * </p>
     * 
     * @return The requested payment options as their string values
     * @see PaymentOption
     */

    public final List<String> requestedPaymentOptionsAsStrings() {
        // Raw wire values, used by the field getter for marshalling so unknown payment options are
        // sent exactly as received.
        return requestedPaymentOptions;
    }

    /**
     * <p>
     * The requested payment terms
     * </p>
     * 
     * @return The requested payment terms as a list of {@link PaymentTerm}
     */

    public final List<PaymentTerm> requestedPaymentTerms() {
        // Converts the stored strings to enum values on each call; the raw strings are what get
        // marshalled.
        return PaymentTermListCopier.copyStringToEnum(requestedPaymentTerms);
    }

    /**
     * For responses, this returns true if the service returned a value for the RequestedPaymentTerms property. This
     * DOES NOT check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the
     * property). This is useful because the SDK will never return a null collection or map, but you may need to
     * differentiate between the service returning nothing (or null) and the service returning an empty collection
     * or map. For requests, this returns true if a value for the property was specified in the request builder, and
     * false if a value was not specified.
     */
    public final boolean hasRequestedPaymentTerms() {
        return requestedPaymentTerms != null && !(requestedPaymentTerms instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The requested payment terms
     * </p>
     * 
     * @return The requested payment terms as their string values
     * @see PaymentTerm
     */

    public final List<String> requestedPaymentTermsAsStrings() {
        return requestedPaymentTerms;
    }

    /**
     * <p>
     * The description of the quote
     * </p>
     * 
     * @return The description of the quote
     */

    public final String description() {
        return description;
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
        // Standard 31-multiplier fold: each step is 31 * previous + fieldHash, starting from 1 and
        // mixing in the superclass hash first.
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(outpostIdentifier());
        hashCode = 31 * hashCode + Objects.hashCode(countryCode());
        // Lists that were never set hash as null rather than as the placeholder, matching
        // equalsBySdkFields, which compares the has-flags before the contents; both must change
        // together to keep the equals/hashCode contract.
        hashCode = 31 * hashCode + Objects.hashCode(hasRequestedCapacities() ? requestedCapacities() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasRequestedConstraints() ? requestedConstraints() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasRequestedPaymentOptions() ? requestedPaymentOptionsAsStrings() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasRequestedPaymentTerms() ? requestedPaymentTermsAsStrings() : null);
        hashCode = 31 * hashCode + Objects.hashCode(description());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the superclass state (such as override configuration) and every modelled field must
        // match; equalsBySdkFields alone ignores the former.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof CreateQuoteRequest)) {
            return false;
        }
        CreateQuoteRequest other = (CreateQuoteRequest) obj;
        return Objects.equals(outpostIdentifier(), other.outpostIdentifier())
                && Objects.equals(countryCode(), other.countryCode())
                && hasRequestedCapacities() == other.hasRequestedCapacities()
                && Objects.equals(requestedCapacities(), other.requestedCapacities())
                && hasRequestedConstraints() == other.hasRequestedConstraints()
                && Objects.equals(requestedConstraints(), other.requestedConstraints())
                && hasRequestedPaymentOptions() == other.hasRequestedPaymentOptions()
                && Objects.equals(requestedPaymentOptionsAsStrings(), other.requestedPaymentOptionsAsStrings())
                && hasRequestedPaymentTerms() == other.hasRequestedPaymentTerms()
                && Objects.equals(requestedPaymentTermsAsStrings(), other.requestedPaymentTermsAsStrings())
                && Objects.equals(description(), other.description());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging. Sensitive data will be
     * redacted from this string using a placeholder value.
     */
    @Override
    public final String toString() {
        return ToString.builder("CreateQuoteRequest").add("OutpostIdentifier", outpostIdentifier())
                .add("CountryCode", countryCode())
                .add("RequestedCapacities", hasRequestedCapacities() ? requestedCapacities() : null)
                .add("RequestedConstraints", hasRequestedConstraints() ? requestedConstraints() : null)
                .add("RequestedPaymentOptions", hasRequestedPaymentOptions() ? requestedPaymentOptionsAsStrings() : null)
                .add("RequestedPaymentTerms", hasRequestedPaymentTerms() ? requestedPaymentTermsAsStrings() : null)
                .add("Description", description() == null ? null : "*** Sensitive Data Redacted ***").build();
    }

    /**
     * Returns Optional.empty() for unknown names instead of throwing; clazz.cast throws
     * ClassCastException when the caller asks for a type the field does not hold.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "OutpostIdentifier":
            return Optional.ofNullable(clazz.cast(outpostIdentifier()));
        case "CountryCode":
            return Optional.ofNullable(clazz.cast(countryCode()));
        case "RequestedCapacities":
            return Optional.ofNullable(clazz.cast(requestedCapacities()));
        case "RequestedConstraints":
            return Optional.ofNullable(clazz.cast(requestedConstraints()));
        case "RequestedPaymentOptions":
            // Returns the string form, matching what the field's getter marshals.
            return Optional.ofNullable(clazz.cast(requestedPaymentOptionsAsStrings()));
        case "RequestedPaymentTerms":
            return Optional.ofNullable(clazz.cast(requestedPaymentTermsAsStrings()));
        case "Description":
            return Optional.ofNullable(clazz.cast(description()));
        default:
            return Optional.empty();
        }
    }

    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    /**
     * Keys must equal each field's memberName; the map is wrapped unmodifiable because the same
     * instance is returned to every caller.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("OutpostIdentifier", OUTPOST_IDENTIFIER_FIELD);
        map.put("CountryCode", COUNTRY_CODE_FIELD);
        map.put("RequestedCapacities", REQUESTED_CAPACITIES_FIELD);
        map.put("RequestedConstraints", REQUESTED_CONSTRAINTS_FIELD);
        map.put("RequestedPaymentOptions", REQUESTED_PAYMENT_OPTIONS_FIELD);
        map.put("RequestedPaymentTerms", REQUESTED_PAYMENT_TERMS_FIELD);
        map.put("Description", DESCRIPTION_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the untyped form SdkField needs; the cast fails with
     * ClassCastException if a field is applied to another type.
     */
    private static <T> Function<Object, T> getter(Function<CreateQuoteRequest, T> g) {
        return obj -> g.apply((CreateQuoteRequest) obj);
    }

    /**
     * Setters are applied to a Builder, not to the immutable request.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Not thread-safe: a single builder must not be shared between threads while setters run.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends OutpostsRequest.Builder, SdkPojo, CopyableBuilder<Builder, CreateQuoteRequest> {
        /**
         * <p>
         * The OutpostId or Arn
         * </p>
         * 
         * @param outpostIdentifier
         *        The OutpostId or Arn
         * @return Returns a reference to this object so that method calls can be chained together.
         */

        Builder outpostIdentifier(String outpostIdentifier);

        /**
         * <p>
         * The country code of the location
         * </p>
         * 
         * @param countryCode
         *        The country code of the location
         * @return Returns a reference to this object so that method calls can be chained together.
         */

        Builder countryCode(String countryCode);

        /**
         * <p>
         * The requested capacity
         * </p>
         * 
         * @param requestedCapacities
         *        The requested capacity
         * @return Returns a reference to this object so that method calls can be chained together.
         */

        Builder requestedCapacities(Collection<QuoteCapacity> requestedCapacities);

        /**
         * <p>
         * The requested capacity
         * </p>
         * 
         * @param requestedCapacities
         *        The requested capacity
         * @return Returns a reference to this object so that method calls can be chained together.
         */

        Builder requestedCapacities(QuoteCapacity... requestedCapacities);

        /**
         * <p>
         * The requested capacity
         * </p>
         * Each {@link Consumer} is applied to a new {@link QuoteCapacity.Builder}, and the built results are passed
         * to {@link #requestedCapacities(Collection)}.
         * 
         * @param requestedCapacities
         *        consumers that will call methods on {@link QuoteCapacity.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #requestedCapacities(Collection)
         */

        Builder requestedCapacities(Consumer<QuoteCapacity.Builder>... requestedCapacities);

        /**
         * <p>
         * The requested constraints
         * </p>
         * 
         * @param requestedConstraints
         *        The requested constraints
         * @return Returns a reference to this object so that method calls can be chained together.
         */

        Builder requestedConstraints(Collection<QuoteConstraint> requestedConstraints);

        /**
         * <p>
         * The requested constraints
         * </p>
         * 
         * @param requestedConstraints
         *        The requested constraints
         * @return Returns a reference to this object so that method calls can be chained together.
         */

        Builder requestedConstraints(QuoteConstraint... requestedConstraints);

        /**
         * <p>
         * The requested constraints
         * </p>
         * Each {@link Consumer} is applied to a new {@link QuoteConstraint.Builder}, and the built results are passed
         * to {@link #requestedConstraints(Collection)}.
         * 
         * @param requestedConstraints
         *        consumers that will call methods on {@link QuoteConstraint.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #requestedConstraints(Collection)
         */

        Builder requestedConstraints(Consumer<QuoteConstraint.Builder>... requestedConstraints);

        /**
         * <p>
         * The requested payment options
         * </p>
         * 
         * @param requestedPaymentOptions
         *        The requested payment options
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see PaymentOption
         */

        Builder requestedPaymentOptionsWithStrings(Collection<String> requestedPaymentOptions);

        /**
         * <p>
         * The requested payment options
         * </p>
         * 
         * @param requestedPaymentOptions
         *        The requested payment options
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see PaymentOption
         */

        Builder requestedPaymentOptionsWithStrings(String... requestedPaymentOptions);

        /**
         * <p>
         * The requested payment options
         * </p>
         * 
         * @param requestedPaymentOptions
         *        The requested payment options
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see PaymentOption
         */

        Builder requestedPaymentOptions(Collection<PaymentOption> requestedPaymentOptions);

        /**
         * <p>
         * The requested payment options
         * </p>
         * 
         * @param requestedPaymentOptions
         *        The requested payment options
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see PaymentOption
         */

        Builder requestedPaymentOptions(PaymentOption... requestedPaymentOptions);

        /**
         * <p>
         * The requested payment terms
         * </p>
         * 
         * @param requestedPaymentTerms
         *        The requested payment terms
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see PaymentTerm
         */

        Builder requestedPaymentTermsWithStrings(Collection<String> requestedPaymentTerms);

        /**
         * <p>
         * The requested payment terms
         * </p>
         * 
         * @param requestedPaymentTerms
         *        The requested payment terms
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see PaymentTerm
         */

        Builder requestedPaymentTermsWithStrings(String... requestedPaymentTerms);

        /**
         * <p>
         * The requested payment terms
         * </p>
         * 
         * @param requestedPaymentTerms
         *        The requested payment terms
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see PaymentTerm
         */

        Builder requestedPaymentTerms(Collection<PaymentTerm> requestedPaymentTerms);

        /**
         * <p>
         * The requested payment terms
         * </p>
         * 
         * @param requestedPaymentTerms
         *        The requested payment terms
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see PaymentTerm
         */

        Builder requestedPaymentTerms(PaymentTerm... requestedPaymentTerms);

        /**
         * <p>
         * The description of the quote
         * </p>
         * 
         * @param description
         *        The description of the quote
         * @return Returns a reference to this object so that method calls can be chained together.
         */

        Builder description(String description);

        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    /**
     * Holds mutable state until build(); the bean-style get/set pairs sit next to the fluent
     * setters so both the fluent and the bean-property form reach the same fields.
     */
    static final class BuilderImpl extends OutpostsRequest.BuilderImpl implements Builder {
        private String outpostIdentifier;

        private String countryCode;

        /**
         * Starts as the auto-construct placeholder rather than null so that has-methods on the
         * built request can tell an unset list from one explicitly set to empty; replacing this
         * with null or a fresh ArrayList would make every has-method report the wrong answer.
         */
        private List<QuoteCapacity> requestedCapacities = DefaultSdkAutoConstructList.getInstance();

        private List<QuoteConstraint> requestedConstraints = DefaultSdkAutoConstructList.getInstance();

        private List<String> requestedPaymentOptions = DefaultSdkAutoConstructList.getInstance();

        private List<String> requestedPaymentTerms = DefaultSdkAutoConstructList.getInstance();

        private String description;

        private BuilderImpl() {
        }

        /**
         * Copies go through the fluent setters so each list is copied again and the new builder
         * can be changed without touching the source request; the string setters are used so
         * unknown enum values are kept.
         */
        private BuilderImpl(CreateQuoteRequest model) {
            super(model);
            outpostIdentifier(model.outpostIdentifier);
            countryCode(model.countryCode);
            requestedCapacities(model.requestedCapacities);
            requestedConstraints(model.requestedConstraints);
            requestedPaymentOptionsWithStrings(model.requestedPaymentOptions);
            requestedPaymentTermsWithStrings(model.requestedPaymentTerms);
            description(model.description);
        }

        public final String getOutpostIdentifier() {
            return outpostIdentifier;
        }

        public final void setOutpostIdentifier(String outpostIdentifier) {
            this.outpostIdentifier = outpostIdentifier;
        }

        @Override
        public final Builder outpostIdentifier(String outpostIdentifier) {
            this.outpostIdentifier = outpostIdentifier;
            return this;
        }

        public final String getCountryCode() {
            return countryCode;
        }

        public final void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        @Override
        public final Builder countryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public final List<QuoteCapacity.Builder> getRequestedCapacities() {
            // Converts each element to its own builder so edits to the returned builders do not
            // alter this builder's list until they are set back.
            List<QuoteCapacity.Builder> result = QuoteCapacityListCopier.copyToBuilder(this.requestedCapacities);
            // Getters used for bean-style serialization report an unset list as null, so a round
            // trip through these accessors does not turn "not specified" into "specified as
            // empty".
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setRequestedCapacities(Collection<QuoteCapacity.BuilderImpl> requestedCapacities) {
            this.requestedCapacities = QuoteCapacityListCopier.copyFromBuilder(requestedCapacities);
        }

        @Override
        public final Builder requestedCapacities(Collection<QuoteCapacity> requestedCapacities) {
            // Stores a copy, so later changes to the caller's collection do not leak into the
            // builder or the built request.
            this.requestedCapacities = QuoteCapacityListCopier.copy(requestedCapacities);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder requestedCapacities(QuoteCapacity... requestedCapacities) {
            // Arrays.asList wraps the varargs array and the collection overload then copies it, so
            // later writes to the caller's array have no effect.
            requestedCapacities(Arrays.asList(requestedCapacities));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder requestedCapacities(Consumer<QuoteCapacity.Builder>... requestedCapacities) {
            // Each consumer gets a fresh QuoteCapacity builder; the results replace any previous
            // list rather than appending to it.
            requestedCapacities(Stream.of(requestedCapacities)
                    .map(c -> QuoteCapacity.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        public final List<QuoteConstraint.Builder> getRequestedConstraints() {
            List<QuoteConstraint.Builder> result = QuoteConstraintListCopier.copyToBuilder(this.requestedConstraints);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setRequestedConstraints(Collection<QuoteConstraint.BuilderImpl> requestedConstraints) {
            this.requestedConstraints = QuoteConstraintListCopier.copyFromBuilder(requestedConstraints);
        }

        @Override
        public final Builder requestedConstraints(Collection<QuoteConstraint> requestedConstraints) {
            this.requestedConstraints = QuoteConstraintListCopier.copy(requestedConstraints);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder requestedConstraints(QuoteConstraint... requestedConstraints) {
            requestedConstraints(Arrays.asList(requestedConstraints));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder requestedConstraints(Consumer<QuoteConstraint.Builder>... requestedConstraints) {
            // Each consumer builds a new QuoteConstraint; the resulting list replaces the old one.
            requestedConstraints(Stream.of(requestedConstraints)
                    .map(c -> QuoteConstraint.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        public final Collection<String> getRequestedPaymentOptions() {
            // Same rule as the capacities getter: the placeholder becomes null so an unset list
            // stays distinguishable from an empty one.
            if (requestedPaymentOptions instanceof SdkAutoConstructList) {
                return null;
            }
            return requestedPaymentOptions;
        }

        public final void setRequestedPaymentOptions(Collection<String> requestedPaymentOptions) {
            this.requestedPaymentOptions = PaymentOptionListCopier.copy(requestedPaymentOptions);
        }

        @Override
        public final Builder requestedPaymentOptionsWithStrings(Collection<String> requestedPaymentOptions) {
            this.requestedPaymentOptions = PaymentOptionListCopier.copy(requestedPaymentOptions);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder requestedPaymentOptionsWithStrings(String... requestedPaymentOptions) {
            requestedPaymentOptionsWithStrings(Arrays.asList(requestedPaymentOptions));
            return this;
        }

        @Override
        public final Builder requestedPaymentOptions(Collection<PaymentOption> requestedPaymentOptions) {
            // Stores each enum's string value, so the enum and string setters both leave the field
            // in the wire form.
            this.requestedPaymentOptions = PaymentOptionListCopier.copyEnumToString(requestedPaymentOptions);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder requestedPaymentOptions(PaymentOption... requestedPaymentOptions) {
            requestedPaymentOptions(Arrays.asList(requestedPaymentOptions));
            return this;
        }

        public final Collection<String> getRequestedPaymentTerms() {
            if (requestedPaymentTerms instanceof SdkAutoConstructList) {
                return null;
            }
            return requestedPaymentTerms;
        }

        public final void setRequestedPaymentTerms(Collection<String> requestedPaymentTerms) {
            this.requestedPaymentTerms = PaymentTermListCopier.copy(requestedPaymentTerms);
        }

        @Override
        public final Builder requestedPaymentTermsWithStrings(Collection<String> requestedPaymentTerms) {
            this.requestedPaymentTerms = PaymentTermListCopier.copy(requestedPaymentTerms);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder requestedPaymentTermsWithStrings(String... requestedPaymentTerms) {
            requestedPaymentTermsWithStrings(Arrays.asList(requestedPaymentTerms));
            return this;
        }

        @Override
        public final Builder requestedPaymentTerms(Collection<PaymentTerm> requestedPaymentTerms) {
            // Converted to strings at set time; later reads convert back through
            // PaymentTermListCopier.
            this.requestedPaymentTerms = PaymentTermListCopier.copyEnumToString(requestedPaymentTerms);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder requestedPaymentTerms(PaymentTerm... requestedPaymentTerms) {
            requestedPaymentTerms(Arrays.asList(requestedPaymentTerms));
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

        @Override
        public CreateQuoteRequest build() {
            // The builder stays usable after build; because the request holds the builder's list
            // references, a later setter on the builder replaces its own reference instead of
            // altering the built request.
            return new CreateQuoteRequest(this);
        }

        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }

        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
