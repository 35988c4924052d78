package software.amazon.awssdk.services.transcribe.model;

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

/**
 * Provides transcribe audio metadata.
 */
public final class TranscribeAudioMetadata implements SdkPojo, Serializable,
                                                      ToCopyableBuilder<TranscribeAudioMetadata.Builder, TranscribeAudioMetadata> {
    /**
     * The getter reads the raw string, so marshalling sends unknown enum values unchanged. The
     * location name is the wire name.
     */
    private static final SdkField<String> LANGUAGE_CODE_FIELD = SdkField.<String>builder(MarshallingType.STRING)
            .memberName("LanguageCode").getter(getter(TranscribeAudioMetadata::languageCodeAsString))
            .setter(setter(Builder::languageCode))
            .traits(new Trait[]{LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("LanguageCode").build()}).build();

    /**
     * Each list element is unmarshalled by starting from SyncLanguageCodeItem::builder.
     */
    private static final SdkField<List<SyncLanguageCodeItem>> LANGUAGE_CODES_FIELD = SdkField
            .<List<SyncLanguageCodeItem>>builder(MarshallingType.LIST).memberName("LanguageCodes")
            .getter(getter(TranscribeAudioMetadata::languageCodes))
            .setter(setter(Builder::languageCodes))
            .traits(new Trait[]{LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("LanguageCodes").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<SyncLanguageCodeItem> builder(MarshallingType.SDK_POJO)
                                            .constructor(SyncLanguageCodeItem::builder)
                                            .traits(new Trait[]{LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()}).build()).build()}).build();

    private static final SdkField<String> MEDIA_FORMAT_FIELD = SdkField.<String>builder(MarshallingType.STRING)
            .memberName("MediaFormat").getter(getter(TranscribeAudioMetadata::mediaFormatAsString))
            .setter(setter(Builder::mediaFormat))
            .traits(new Trait[]{LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("MediaFormat").build()}).build();

    private static final SdkField<Integer> MEDIA_SAMPLE_RATE_HERTZ_FIELD = SdkField.<Integer>builder(MarshallingType.INTEGER)
            .memberName("MediaSampleRateHertz").getter(getter(TranscribeAudioMetadata::mediaSampleRateHertz))
            .setter(setter(Builder::mediaSampleRateHertz))
            .traits(new Trait[]{LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("MediaSampleRateHertz").build()})
            .build();

    private static final SdkField<Integer> SPEAKERS_COUNT_FIELD = SdkField.<Integer>builder(MarshallingType.INTEGER)
            .memberName("SpeakersCount").getter(getter(TranscribeAudioMetadata::speakersCount))
            .setter(setter(Builder::speakersCount))
            .traits(new Trait[]{LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("SpeakersCount").build()}).build();

    private static final SdkField<Integer> NUMBER_OF_CHANNELS_FIELD = SdkField.<Integer>builder(MarshallingType.INTEGER)
            .memberName("NumberOfChannels").getter(getter(TranscribeAudioMetadata::numberOfChannels))
            .setter(setter(Builder::numberOfChannels))
            .traits(new Trait[]{LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("NumberOfChannels").build()})
            .build();

    /**
     * This has the same ordering constraint as the name map: it must follow the field constants it
     * lists.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(LANGUAGE_CODE_FIELD,
            LANGUAGE_CODES_FIELD, MEDIA_FORMAT_FIELD, MEDIA_SAMPLE_RATE_HERTZ_FIELD, SPEAKERS_COUNT_FIELD,
            NUMBER_OF_CHANNELS_FIELD));

    /**
     * This must stay below the field constants. Static initialisers run in textual order, so the
     * map would otherwise be filled with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private final String languageCode;

    private final List<SyncLanguageCodeItem> languageCodes;

    private final String mediaFormat;

    private final Integer mediaSampleRateHertz;

    private final Integer speakersCount;

    private final Integer numberOfChannels;

    /**
     * The list is not copied again. The builder already holds an unmodifiable copy, and later
     * builder calls replace the reference instead of mutating it, so the built object is
     * unaffected.
     */
    private TranscribeAudioMetadata(BuilderImpl builder) {
        this.languageCode = builder.languageCode;
        this.languageCodes = builder.languageCodes;
        this.mediaFormat = builder.mediaFormat;
        this.mediaSampleRateHertz = builder.mediaSampleRateHertz;
        this.speakersCount = builder.speakersCount;
        this.numberOfChannels = builder.numberOfChannels;
    }

    /**
     * The language code.
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #languageCode} will
     * return {@link SyncLanguageCode#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #languageCodeAsString}.
     * </p>
     * 
     * @return The language code.
     * @see SyncLanguageCode
     */
    public final SyncLanguageCode languageCode() {
        // An unrecognised raw string maps to UNKNOWN_TO_SDK_VERSION; languageCodeAsString still
        // holds the service's value.
        return SyncLanguageCode.fromValue(languageCode);
    }

    /**
     * The language code.
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #languageCode} will
     * return {@link SyncLanguageCode#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #languageCodeAsString}.
     * </p>
     * 
     * @return The language code.
     * @see SyncLanguageCode
     */
    public final String languageCodeAsString() {
        return languageCode;
    }

    /**
     * For responses, returns true if the service returned a value for the LanguageCodes property. This DOES NOT check
     * that the value is non-null (for example, by calling {@code languageCodes() == null}). For requests, returns true
     * if a value for the property was specified in the request builder, and false if a value was not specified.
     */
    public final boolean hasLanguageCodes() {
        // Both null and the auto-construct marker count as unset. A list that was explicitly set
        // to empty returns true.
        return languageCodes != null && !(languageCodes instanceof SdkAutoConstructList);
    }

    /**
     * The language codes
     *
     * @return The language codes.
     */
    public final List<SyncLanguageCodeItem> languageCodes() {
        return languageCodes;
    }

    /**
     * Returns the value of the MediaFormat property for this object.
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #mediaFormat} will
     * return {@link MediaFormat#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #mediaFormatAsString}.
     * </p>
     * 
     * @return The value of the MediaFormat property for this object.
     * @see MediaFormat
     */
    public final MediaFormat mediaFormat() {
        return MediaFormat.fromValue(mediaFormat);
    }

    /**
     * Returns the value of the MediaFormat property for this object.
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #mediaFormat} will
     * return {@link MediaFormat#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #mediaFormatAsString}.
     * </p>
     * 
     * @return The value of the MediaFormat property for this object.
     * @see MediaFormat
     */
    public final String mediaFormatAsString() {
        return mediaFormat;
    }

    /**
     * Returns the value of the MediaSampleRateHertz property for this object.
     *
     * @return The value of the MediaSampleRateHertz property for this object.
     */
    public final Integer mediaSampleRateHertz() {
        return mediaSampleRateHertz;
    }

    /**
     * Returns the value of the SpeakersCount property for this object.
     *
     * @return The value of the SpeakersCount property for this object.
     */
    public final Integer speakersCount() {
        return speakersCount;
    }

    /**
     * Returns the value of the NumberOfChannels property for this object.
     *
     * @return The value of the NumberOfChannels property for this object.
     */
    public final Integer numberOfChannels() {
        return numberOfChannels;
    }

    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * This exposes the concrete builder, whose get/set pairs mirror the fluent setters.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * Each step is 31 * previous + field hash, starting at 1. With every field null and the list
     * unset, the result is 31^6 = 887503681.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;

        hashCode = 31 * hashCode + Objects.hashCode(languageCodeAsString());
        // An unset list hashes as null (0), not as an empty list (1). This keeps hashCode
        // consistent with equals, which treats unset and empty as different.
        hashCode = 31 * hashCode + Objects.hashCode(hasLanguageCodes() ? languageCodes() : null);
        hashCode = 31 * hashCode + Objects.hashCode(mediaFormatAsString());
        hashCode = 31 * hashCode + Objects.hashCode(mediaSampleRateHertz());
        hashCode = 31 * hashCode + Objects.hashCode(speakersCount());
        hashCode = 31 * hashCode + Objects.hashCode(numberOfChannels());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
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
        if (!(obj instanceof TranscribeAudioMetadata)) {
            return false;
        }
        TranscribeAudioMetadata other = (TranscribeAudioMetadata) obj;
        // Comparing raw strings keeps two different values that are both unknown to this SDK
        // version from comparing equal through UNKNOWN_TO_SDK_VERSION. The hasLanguageCodes check
        // separates unset from explicitly empty.
        return Objects.equals(languageCodeAsString(), other.languageCodeAsString())
               && hasLanguageCodes() == other.hasLanguageCodes() && Objects.equals(languageCodes(), other.languageCodes())
               && Objects.equals(mediaFormatAsString(), other.mediaFormatAsString())
               && Objects.equals(mediaSampleRateHertz(), other.mediaSampleRateHertz())
               && Objects.equals(speakersCount(), other.speakersCount())
               && Objects.equals(numberOfChannels(), other.numberOfChannels());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("TranscribeAudioMetadata").add("LanguageCode", languageCodeAsString())
                .add("LanguageCodes", hasLanguageCodes() ? languageCodes() : null)
                .add("MediaFormat", mediaFormatAsString()).add("MediaSampleRateHertz", mediaSampleRateHertz())
                .add("SpeakersCount", speakersCount()).add("NumberOfChannels", numberOfChannels()).build();
    }

    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "LanguageCode":
            // Names are the case-sensitive wire member names, and an unknown name yields empty.
            // Enum-backed fields come back as raw strings. clazz.cast throws ClassCastException if
            // the requested type does not match.
            return Optional.ofNullable(clazz.cast(languageCodeAsString()));
        case "LanguageCodes":
            // Unlike hashCode and toString, this returns the marker list as a present value when
            // the list is unset.
            return Optional.ofNullable(clazz.cast(languageCodes()));
        case "MediaFormat":
            return Optional.ofNullable(clazz.cast(mediaFormatAsString()));
        case "MediaSampleRateHertz":
            return Optional.ofNullable(clazz.cast(mediaSampleRateHertz()));
        case "SpeakersCount":
            return Optional.ofNullable(clazz.cast(speakersCount()));
        case "NumberOfChannels":
            return Optional.ofNullable(clazz.cast(numberOfChannels()));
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

    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("LanguageCode", LANGUAGE_CODE_FIELD);
        map.put("LanguageCodes", LANGUAGE_CODES_FIELD);
        map.put("MediaFormat", MEDIA_FORMAT_FIELD);
        map.put("MediaSampleRateHertz", MEDIA_SAMPLE_RATE_HERTZ_FIELD);
        map.put("SpeakersCount", SPEAKERS_COUNT_FIELD);
        map.put("NumberOfChannels", NUMBER_OF_CHANNELS_FIELD);
        return Collections.unmodifiableMap(map);
    }

    private static <T> Function<Object, T> getter(Function<TranscribeAudioMetadata, T> g) {
        // The cast throws ClassCastException if the SDK field machinery passes any other type.
        return obj -> g.apply((TranscribeAudioMetadata) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        // The target must be a Builder. Passing a built TranscribeAudioMetadata fails the cast.
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, TranscribeAudioMetadata> {
        /**
         * The language code.
         *
         * @param languageCode The language code.
         * @see SyncLanguageCode
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see SyncLanguageCode
         */
        Builder languageCode(String languageCode);

        /**
         * The language code.
         *
         * @param languageCode The language code.
         * @see SyncLanguageCode
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see SyncLanguageCode
         */
        Builder languageCode(SyncLanguageCode languageCode);

        /**
         * The language codes
         *
         * @param languageCodes The language codes.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder languageCodes(Collection<SyncLanguageCodeItem> languageCodes);

        /**
         * The language codes
         *
         * @param languageCodes The language codes.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder languageCodes(SyncLanguageCodeItem... languageCodes);

        /**
         * The language codes
         *
         * @param languageCodes
         *        a consumer that will call methods on {@link software.amazon.awssdk.services.transcribe.model.SyncLanguageCodeItem.Builder} This is a convenience method that
         *        creates an instance of the {@link software.amazon.awssdk.services.transcribe.model.SyncLanguageCodeItem.Builder} avoiding the need to create one manually
         *        via {@link software.amazon.awssdk.services.transcribe.model.SyncLanguageCodeItem#builder()}.
         * 
         *        When the {@link Consumer} completes, {@link software.amazon.awssdk.services.transcribe.model.SyncLanguageCodeItem.Builder#build()} is called immediately and
         *        its result is passed to {@link #languageCodes(List<SyncLanguageCodeItem>)}.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #languageCodes(java.util.Collection<software.amazon.awssdk.services.transcribe.model.SyncLanguageCodeItem>)
         */
        Builder languageCodes(Consumer<SyncLanguageCodeItem.Builder>... languageCodes);

        /**
         * Sets the value of the MediaFormat property for this object.
         *
         * @param mediaFormat The new value for the MediaFormat property for this object.
         * @see MediaFormat
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see MediaFormat
         */
        Builder mediaFormat(String mediaFormat);

        /**
         * Sets the value of the MediaFormat property for this object.
         *
         * @param mediaFormat The new value for the MediaFormat property for this object.
         * @see MediaFormat
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see MediaFormat
         */
        Builder mediaFormat(MediaFormat mediaFormat);

        /**
         * Sets the value of the MediaSampleRateHertz property for this object.
         *
         * @param mediaSampleRateHertz The new value for the MediaSampleRateHertz property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder mediaSampleRateHertz(Integer mediaSampleRateHertz);

        /**
         * Sets the value of the SpeakersCount property for this object.
         *
         * @param speakersCount The new value for the SpeakersCount property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder speakersCount(Integer speakersCount);

        /**
         * Sets the value of the NumberOfChannels property for this object.
         *
         * @param numberOfChannels The new value for the NumberOfChannels property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder numberOfChannels(Integer numberOfChannels);
    }

    static final class BuilderImpl implements Builder {
        private String languageCode;

        /**
         * Every list setter goes through the copier, which turns null into this marker. Built
         * objects therefore hold the marker, not null, when the list was never set.
         */
        private List<SyncLanguageCodeItem> languageCodes = DefaultSdkAutoConstructList.getInstance();

        private String mediaFormat;

        private Integer mediaSampleRateHertz;

        private Integer speakersCount;

        private Integer numberOfChannels;

        private BuilderImpl() {
        }

        /**
         * Raw strings are passed, so enum values unknown to this SDK version survive a toBuilder
         * round trip. The marker is carried over, so the copy still reports hasLanguageCodes as
         * false.
         */
        private BuilderImpl(TranscribeAudioMetadata model) {
            languageCode(model.languageCode);
            languageCodes(model.languageCodes);
            mediaFormat(model.mediaFormat);
            mediaSampleRateHertz(model.mediaSampleRateHertz);
            speakersCount(model.speakersCount);
            numberOfChannels(model.numberOfChannels);
        }

        public final String getLanguageCode() {
            return languageCode;
        }

        public final void setLanguageCode(String languageCode) {
            this.languageCode = languageCode;
        }

        @Override
        public final Builder languageCode(String languageCode) {
            this.languageCode = languageCode;
            return this;
        }

        @Override
        public final Builder languageCode(SyncLanguageCode languageCode) {
            // A null enum clears the value, the same as passing a null string.
            this.languageCode(languageCode == null ? null : languageCode.toString());
            return this;
        }

        public final List<SyncLanguageCodeItem.Builder> getLanguageCodes() {
            List<SyncLanguageCodeItem.Builder> result = SyncLanguageCodeListCopier.copyToBuilder(this.languageCodes);
            // An unset list is reported as null here, while an explicitly empty list comes back as
            // an empty list.
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setLanguageCodes(Collection<SyncLanguageCodeItem.BuilderImpl> languageCodes) {
            // Each builder is built into an item, and null entries stay null. A null collection
            // resets the list to unset.
            this.languageCodes = SyncLanguageCodeListCopier.copyFromBuilder(languageCodes);
        }

        @Override
        public final Builder languageCodes(Collection<SyncLanguageCodeItem> languageCodes) {
            // Later changes to the caller's collection do not reach this builder, because the
            // copier snapshots it into an unmodifiable list.
            this.languageCodes = SyncLanguageCodeListCopier.copy(languageCodes);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder languageCodes(SyncLanguageCodeItem... languageCodes) {
            // A null array is rejected by Arrays.asList with a NullPointerException. To clear the
            // list, pass a null Collection, which resets it to the unset marker.
            languageCodes(Arrays.asList(languageCodes));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder languageCodes(Consumer<SyncLanguageCodeItem.Builder>... languageCodes) {
            // Each consumer mutates a fresh builder that is built immediately. Element order
            // follows argument order.
            languageCodes(Stream.of(languageCodes).map(c -> SyncLanguageCodeItem.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        public final String getMediaFormat() {
            return mediaFormat;
        }

        public final void setMediaFormat(String mediaFormat) {
            this.mediaFormat = mediaFormat;
        }

        @Override
        public final Builder mediaFormat(String mediaFormat) {
            this.mediaFormat = mediaFormat;
            return this;
        }

        @Override
        public final Builder mediaFormat(MediaFormat mediaFormat) {
            this.mediaFormat(mediaFormat == null ? null : mediaFormat.toString());
            return this;
        }

        public final Integer getMediaSampleRateHertz() {
            return mediaSampleRateHertz;
        }

        public final void setMediaSampleRateHertz(Integer mediaSampleRateHertz) {
            this.mediaSampleRateHertz = mediaSampleRateHertz;
        }

        @Override
        public final Builder mediaSampleRateHertz(Integer mediaSampleRateHertz) {
            this.mediaSampleRateHertz = mediaSampleRateHertz;
            return this;
        }

        public final Integer getSpeakersCount() {
            return speakersCount;
        }

        public final void setSpeakersCount(Integer speakersCount) {
            this.speakersCount = speakersCount;
        }

        @Override
        public final Builder speakersCount(Integer speakersCount) {
            this.speakersCount = speakersCount;
            return this;
        }

        public final Integer getNumberOfChannels() {
            return numberOfChannels;
        }

        public final void setNumberOfChannels(Integer numberOfChannels) {
            this.numberOfChannels = numberOfChannels;
        }

        @Override
        public final Builder numberOfChannels(Integer numberOfChannels) {
            this.numberOfChannels = numberOfChannels;
            return this;
        }

        @Override
        public TranscribeAudioMetadata build() {
            // Each call creates a new instance. Changing the builder afterwards does not affect
            // objects that were already built.
            return new TranscribeAudioMetadata(this);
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
