/*
 * Defines an immutable request for an audio transcription call and the mutable builder that
 * creates it. It carries media, language settings, channel and speaker options, custom
 * vocabularies, a vocabulary filter, redaction settings and output configuration. Callers fill a
 * BuilderImpl through the fluent Builder methods or the bean-style get/set pairs, and build() then
 * hands that builder to the private constructor, which reads each member once into a final field.
 * The static SdkField descriptors tie each wire member name to a getter on the request and a
 * setter on the builder, so generic marshalling code can read and write every member without
 * knowing this class. The two list members start as an auto-construct placeholder, so the has*
 * methods, equals, hashCode and toString can tell an omitted list from one that was set empty.
 */
package software.amazon.awssdk.services.transcribe.model;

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
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Instances come only from BuilderImpl because the constructor is private, and toBuilder hands
 * back a builder seeded from an existing instance, so a changed copy is made by rebuilding rather
 * than by mutating this object.
 */
public final class TranscribeAudioRequest extends TranscribeRequest implements ToCopyableBuilder<TranscribeAudioRequest.Builder, TranscribeAudioRequest> {
    /**
     * The Media member is described as a nested POJO placed in the request payload. The
     * constructor hook lets generic unmarshalling code obtain a fresh SyncMedia builder, fill it,
     * and then store the result through Builder::media.
     */
    private static final SdkField<SyncMedia> MEDIA_FIELD = SdkField
            .<SyncMedia> builder(MarshallingType.SDK_POJO).memberName("Media").getter(getter(TranscribeAudioRequest::media))
            .setter(setter(Builder::media)).constructor(SyncMedia::builder)
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Media").build() })
            .build();

    /**
     * The getter reads the raw string through languageAsString rather than the enum accessor, so a
     * language code this SDK's enum does not list still passes through marshalling unchanged.
     */
    private static final SdkField<String> LANGUAGE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("Language").getter(getter(TranscribeAudioRequest::languageAsString)).setter(setter(Builder::language))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Language").build() })
            .build();

    /**
     * Like Language, the detection mode is marshalled as its stored string, and the setter goes
     * through the String overload of the builder method, so no enum conversion happens on either
     * path.
     */
    private static final SdkField<String> LANGUAGE_DETECTION_MODE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("LanguageDetectionMode").getter(getter(TranscribeAudioRequest::languageDetectionModeAsString))
            .setter(setter(Builder::languageDetectionMode))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("LanguageDetectionMode").build() })
            .build();

    /**
     * LanguageOptions is described as a list whose ListTrait gives every element the marshalling
     * type STRING and the location name member. Both the getter and the setter use the string
     * forms, languageOptionsAsStrings and languageOptionsWithStrings, so generic code never goes
     * through SyncLanguage for this member.
     */
    private static final SdkField<List<String>> LANGUAGE_OPTIONS_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("LanguageOptions")
            .getter(getter(TranscribeAudioRequest::languageOptionsAsStrings))
            .setter(setter(Builder::languageOptionsWithStrings))
            .traits(new Trait[] {
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("LanguageOptions").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING).traits(new Trait[] {
                                            LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member")
                                                    .build() }).build()).build() }).build();

    /**
     * Boolean members use the boxed type, so a getter returning null means the member was never
     * set, which generic code sees as different from an explicit false.
     */
    private static final SdkField<Boolean> CHANNEL_IDENTIFICATION_FIELD = SdkField.<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("ChannelIdentification").getter(getter(TranscribeAudioRequest::channelIdentification))
            .setter(setter(Builder::channelIdentification))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("ChannelIdentification").build() })
            .build();

    private static final SdkField<Boolean> SHOW_SPEAKER_LABELS_FIELD = SdkField.<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("ShowSpeakerLabels").getter(getter(TranscribeAudioRequest::showSpeakerLabels))
            .setter(setter(Builder::showSpeakerLabels))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("ShowSpeakerLabels").build() })
            .build();

    /**
     * The value is a boxed Integer with no range check anywhere in this class, so zero, negative
     * numbers or null are all stored and returned exactly as given.
     */
    private static final SdkField<Integer> MAX_SPEAKER_LABELS_FIELD = SdkField.<Integer> builder(MarshallingType.INTEGER)
            .memberName("MaxSpeakerLabels").getter(getter(TranscribeAudioRequest::maxSpeakerLabels))
            .setter(setter(Builder::maxSpeakerLabels))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("MaxSpeakerLabels").build() })
            .build();

    /**
     * A list of nested POJOs: the element descriptor carries a constructor hook for
     * VocabularySettingsEntry builders, so generic code can build each list element on its own
     * before the whole list goes to Builder::vocabularySettings.
     */
    private static final SdkField<List<VocabularySettingsEntry>> VOCABULARY_SETTINGS_FIELD = SdkField
            .<List<VocabularySettingsEntry>> builder(MarshallingType.LIST)
            .memberName("VocabularySettings")
            .getter(getter(TranscribeAudioRequest::vocabularySettings))
            .setter(setter(Builder::vocabularySettings))
            .traits(new Trait[] {
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("VocabularySettings").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<VocabularySettingsEntry> builder(MarshallingType.SDK_POJO)
                                            .constructor(VocabularySettingsEntry::builder)
                                            .traits(new Trait[] {
                                                    LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                            .locationName("member").build() }).build()).build() }).build();

    /**
     * Nested POJO member stored as a built VocabularyFilterSettings; the constructor hook supplies
     * the builder that generic code fills before calling the setter.
     */
    private static final SdkField<VocabularyFilterSettings> VOCABULARY_FILTER_SETTINGS_FIELD = SdkField
            .<VocabularyFilterSettings> builder(MarshallingType.SDK_POJO).memberName("VocabularyFilterSettings")
            .getter(getter(TranscribeAudioRequest::vocabularyFilterSettings)).setter(setter(Builder::vocabularyFilterSettings))
            .constructor(VocabularyFilterSettings::builder)
            .traits(new Trait[] {
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("VocabularyFilterSettings")
                            .build() }).build();

    /**
     * Same nested POJO pattern as the vocabulary filter, here for ContentRedaction; the getter
     * returns the built object and the setter takes one.
     */
    private static final SdkField<ContentRedaction> CONTENT_REDACTION_FIELD = SdkField
            .<ContentRedaction> builder(MarshallingType.SDK_POJO).memberName("ContentRedaction")
            .getter(getter(TranscribeAudioRequest::contentRedaction)).setter(setter(Builder::contentRedaction))
            .constructor(ContentRedaction::builder)
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("ContentRedaction").build() })
            .build();

    /**
     * Nested POJO descriptor for the output configuration, placed in the payload under the name
     * OutputConfiguration like every other member of this request.
     */
    private static final SdkField<SyncOutputConfiguration> OUTPUT_CONFIGURATION_FIELD = SdkField
            .<SyncOutputConfiguration> builder(MarshallingType.SDK_POJO).memberName("OutputConfiguration")
            .getter(getter(TranscribeAudioRequest::outputConfiguration)).setter(setter(Builder::outputConfiguration))
            .constructor(SyncOutputConfiguration::builder)
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("OutputConfiguration").build() })
            .build();

    /**
     * This list and the map built by memberNameToFieldInitializer both have to contain every
     * descriptor. A member added to one but not the other would make sdkFields and
     * sdkFieldNameToField disagree about which members exist.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(MEDIA_FIELD, LANGUAGE_FIELD,
            LANGUAGE_DETECTION_MODE_FIELD, LANGUAGE_OPTIONS_FIELD, CHANNEL_IDENTIFICATION_FIELD, SHOW_SPEAKER_LABELS_FIELD,
            MAX_SPEAKER_LABELS_FIELD, VOCABULARY_SETTINGS_FIELD, VOCABULARY_FILTER_SETTINGS_FIELD, CONTENT_REDACTION_FIELD,
            OUTPUT_CONFIGURATION_FIELD));

    /**
     * Declared after all the descriptors on purpose: static initializers run in textual order, so
     * calling memberNameToFieldInitializer before the descriptor fields are assigned would put
     * null values into the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final SyncMedia media;

    /**
     * Kept as the raw wire string; language() converts it to SyncLanguage on each call instead of
     * storing an enum.
     */
    private final String language;

    private final String languageDetectionMode;

    /**
     * Holds whatever list the builder held at build time, including the shared auto-construct
     * placeholder when no options were ever set; hasLanguageOptions depends on that placeholder to
     * report omission.
     */
    private final List<String> languageOptions;

    private final Boolean channelIdentification;

    private final Boolean showSpeakerLabels;

    private final Integer maxSpeakerLabels;

    /**
     * Same placeholder rule as languageOptions: an untouched builder leaves the auto-construct
     * list here, and hasVocabularySettings tests for it.
     */
    private final List<VocabularySettingsEntry> vocabularySettings;

    private final VocabularyFilterSettings vocabularyFilterSettings;

    private final ContentRedaction contentRedaction;

    private final SyncOutputConfiguration outputConfiguration;

    /**
     * Reads every member directly from the builder's fields after super(builder) has taken the
     * state the parent request type keeps. A later setter call on the same builder only reassigns
     * the builder's own field, so it does not change a request that was already built.
     */
    private TranscribeAudioRequest(BuilderImpl builder) {
        super(builder);
        this.media = builder.media;
        this.language = builder.language;
        this.languageDetectionMode = builder.languageDetectionMode;
        this.languageOptions = builder.languageOptions;
        this.channelIdentification = builder.channelIdentification;
        this.showSpeakerLabels = builder.showSpeakerLabels;
        this.maxSpeakerLabels = builder.maxSpeakerLabels;
        this.vocabularySettings = builder.vocabularySettings;
        this.vocabularyFilterSettings = builder.vocabularyFilterSettings;
        this.contentRedaction = builder.contentRedaction;
        this.outputConfiguration = builder.outputConfiguration;
    }

    /**
     * <p>
     * The media you want to transcribe.
     * </p>
     * 
     * @return The media you want to transcribe.
     */
    public final SyncMedia media() {
        return media;
    }

    /**
     * <p>
     * The language code for the language spoken in the input media file.
     * </p>
     * <p>
     * If the service returns the enum value {@code UNKNOWN_TO_SDK_VERSION}, the {@link #languageAsString()} method should be
     * used instead.
     * </p>
     * 
     * @return The language code for the language spoken in the input media file.
     * @see SyncLanguage
     */
    public final SyncLanguage language() {
        // Converts the stored string on every call instead of caching an enum, so the string stays
        // the only stored form and languageAsString can still return a code the enum does not
        // list.
        return SyncLanguage.fromValue(language);
    }

    /**
     * <p>
     * The language code for the language spoken in the input media file.
     * </p>
     * 
     * @return The language code for the language spoken in the input media file.
     * @see SyncLanguage
     */
    public final String languageAsString() {
        return language;
    }

    /**
     * <p>
     * Determines how Amazon Transcribe analyzes a file for language detection.
     * </p>
     * 
     * @return Determines how Amazon Transcribe analyzes a file for language detection.
     * @see LanguageDetectionMode
     */
    public final LanguageDetectionMode languageDetectionMode() {
        // Converted on each call from the stored string, the same way language() is, so the raw
        // mode text is never lost even when the enum cannot represent it.
        return LanguageDetectionMode.fromValue(languageDetectionMode);
    }

    /**
     * <p>
     * Determines how Amazon Transcribe analyzes a file for language detection.
     * </p>
     * 
     * @return Determines how Amazon Transcribe analyzes a file for language detection.
     * @see LanguageDetectionMode
     */
    public final String languageDetectionModeAsString() {
        return languageDetectionMode;
    }

    /**
     * <p>
     * A list of languages that might be present in your audio.
     * </p>
     * 
     * @return A list of languages that might be present in your audio.
     */
    public final List<SyncLanguage> languageOptions() {
        // Builds the enum list from the stored strings through
        // SyncLanguageOptionsCopier.copyStringToEnum on each call; use hasLanguageOptions to learn
        // whether the member was supplied at all.
        return SyncLanguageOptionsCopier.copyStringToEnum(languageOptions);
    }

    /**
     * Returns true if the LanguageOptions property was specified by the sender (it may be empty), or false if the sender did
     * not specify the value (it will be empty).
     * 
     * @return True if LanguageOptions property was specified by the sender.
     * @see #languageOptionsAsStrings
     */
    public final boolean hasLanguageOptions() {
        // Returns false both for null and for the SdkAutoConstructList placeholder that
        // BuilderImpl installs by default. Example: builder().build() keeps that placeholder in
        // the field, so this check sees an SdkAutoConstructList and gives false, while an
        // explicitly supplied list that is not a placeholder gives true even when empty.
        return languageOptions != null && !(languageOptions instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * A list of languages that might be present in your audio.
     * </p>
     * <p>
     * To use a value that is not listed, you can pass the value as a string to the {@link #languageOptionsWithStrings}
     * method.
     * </p>
     * 
     * @return A list of languages that might be present in your audio.
     */
    public final List<String> languageOptionsAsStrings() {
        // Returns the stored list reference as held, which may be the auto-construct placeholder
        // when the member was never set.
        return languageOptions;
    }

    /**
     * <p>
     * Enables channel identification in multi-channel audio.
     * </p>
     * 
     * @return Enables channel identification in multi-channel audio.
     */
    public final Boolean channelIdentification() {
        // Boxed return, so null means the flag was not set, not that it is false.
        return channelIdentification;
    }

    /**
     * <p>
     * Determines whether speaker identification is enabled in the input media.
     * </p>
     * 
     * @return Determines whether speaker identification is enabled in the input media.
     */
    public final Boolean showSpeakerLabels() {
        return showSpeakerLabels;
    }

    /**
     * <p>
     * Specify the maximum number of speakers you want to partition in your media.
     * </p>
     * 
     * @return Specify the maximum number of speakers you want to partition in your media.
     */
    public final Integer maxSpeakerLabels() {
        return maxSpeakerLabels;
    }

    /**
     * Returns true if the VocabularySettings property was specified by the sender (it may be empty), or false if the sender
     * did not specify the value (it will be empty).
     * 
     * @return True if VocabularySettings property was specified by the sender.
     * @see #vocabularySettings
     */
    public final boolean hasVocabularySettings() {
        // Same test as hasLanguageOptions: null or the auto-construct placeholder means the caller
        // never supplied vocabulary settings.
        return vocabularySettings != null && !(vocabularySettings instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * A list of custom vocabularies to be used for the transcription.
     * </p>
     * 
     * @return A list of custom vocabularies to be used for the transcription.
     */
    public final List<VocabularySettingsEntry> vocabularySettings() {
        // Returns the stored list as held, possibly the placeholder; check hasVocabularySettings
        // before treating an empty result as a value the caller chose.
        return vocabularySettings;
    }

    /**
     * <p>
     * The vocabulary filter settings for words that you don't want included in your transcription output.
     * </p>
     * 
     * @return The vocabulary filter settings for words that you don't want included in your transcription output.
     */
    public final VocabularyFilterSettings vocabularyFilterSettings() {
        return vocabularyFilterSettings;
    }

    /**
     * <p>
     * An object that contains the request parameters for content redaction.
     * </p>
     * 
     * @return An object that contains the request parameters for content redaction.
     */
    public final ContentRedaction contentRedaction() {
        return contentRedaction;
    }

    /**
     * <p>
     * An object containing the details of your configured output location.
     * </p>
     * 
     * @return An object containing the details of your configured output location.
     */
    public final SyncOutputConfiguration outputConfiguration() {
        return outputConfiguration;
    }

    @Override
    public Builder toBuilder() {
        // The new builder is seeded by running each of this request's fields back through the
        // builder's fluent setters, so the list members pass through their copier classes again.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        // A fresh builder has null for every member except the two lists, which hold the
        // auto-construct placeholder until a setter replaces them.
        return new BuilderImpl();
    }

    public static Class<? extends Builder> serializableBuilderClass() {
        // Points generic code at the concrete BuilderImpl, whose getX and setX pairs take and
        // return nested builders rather than built objects.
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // The usual 31-multiplier fold, starting from 1 and then the parent's hash; each step
        // computes 31 times the running value plus one member's hash, and int overflow simply
        // wraps. Example: with a parent hash of 0 the first step gives 31*1+0 = 31, and a null
        // media then gives 31*31+0 = 961.
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(media());
        hashCode = 31 * hashCode + Objects.hashCode(languageAsString());
        hashCode = 31 * hashCode + Objects.hashCode(languageDetectionModeAsString());
        // Feeding null when hasLanguageOptions is false makes an omitted list hash the same as a
        // null list, which keeps hashCode in line with equals comparing the has* flags.
        hashCode = 31 * hashCode + Objects.hashCode(hasLanguageOptions() ? languageOptionsAsStrings() : null);
        hashCode = 31 * hashCode + Objects.hashCode(channelIdentification());
        hashCode = 31 * hashCode + Objects.hashCode(showSpeakerLabels());
        hashCode = 31 * hashCode + Objects.hashCode(maxSpeakerLabels());
        hashCode = 31 * hashCode + Objects.hashCode(hasVocabularySettings() ? vocabularySettings() : null);
        hashCode = 31 * hashCode + Objects.hashCode(vocabularyFilterSettings());
        hashCode = 31 * hashCode + Objects.hashCode(contentRedaction());
        hashCode = 31 * hashCode + Objects.hashCode(outputConfiguration());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the parent's state and every member declared here must match; equalsBySdkFields on
        // its own checks only the members of this class.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    @Override
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null argument is rejected here, before the instanceof test and the cast below.
        if (obj == null) {
            return false;
        }
        // The instanceof test also rejects other request types, and because the class is final no
        // subclass can make the comparison one-sided.
        if (!(obj instanceof TranscribeAudioRequest)) {
            return false;
        }
        TranscribeAudioRequest other = (TranscribeAudioRequest) obj;
        // The enum-backed members are compared as raw strings, so two unrecognised codes are equal
        // only when their text matches exactly. The has* comparisons are placed next to the list
        // comparisons so an omitted list and an explicitly set empty list count as different, even
        // though both lists hold no elements.
        return Objects.equals(media(), other.media()) && Objects.equals(languageAsString(), other.languageAsString())
                && Objects.equals(languageDetectionModeAsString(), other.languageDetectionModeAsString())
                && hasLanguageOptions() == other.hasLanguageOptions()
                && Objects.equals(languageOptionsAsStrings(), other.languageOptionsAsStrings())
                && Objects.equals(channelIdentification(), other.channelIdentification())
                && Objects.equals(showSpeakerLabels(), other.showSpeakerLabels())
                && Objects.equals(maxSpeakerLabels(), other.maxSpeakerLabels())
                && hasVocabularySettings() == other.hasVocabularySettings()
                && Objects.equals(vocabularySettings(), other.vocabularySettings())
                && Objects.equals(vocabularyFilterSettings(), other.vocabularyFilterSettings())
                && Objects.equals(contentRedaction(), other.contentRedaction())
                && Objects.equals(outputConfiguration(), other.outputConfiguration());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // A list member that was never set prints as null, so the output shows an omitted list
        // differently from an empty one that the caller supplied.
        return ToString.builder("TranscribeAudioRequest").add("Media", media()).add("Language", languageAsString())
                .add("LanguageDetectionMode", languageDetectionModeAsString())
                .add("LanguageOptions", hasLanguageOptions() ? languageOptionsAsStrings() : null)
                .add("ChannelIdentification", channelIdentification()).add("ShowSpeakerLabels", showSpeakerLabels())
                .add("MaxSpeakerLabels", maxSpeakerLabels())
                .add("VocabularySettings", hasVocabularySettings() ? vocabularySettings() : null)
                .add("VocabularyFilterSettings", vocabularyFilterSettings()).add("ContentRedaction", contentRedaction())
                .add("OutputConfiguration", outputConfiguration()).build();
    }

    /**
     * Looks a member up by the same wire name used in the descriptors and casts it with
     * clazz.cast, so asking for the wrong type throws ClassCastException whenever the value is
     * non-null. A null value and an unknown name both produce Optional.empty(). Example: after
     * maxSpeakerLabels(3), asking for MaxSpeakerLabels with Integer.class yields Optional.of(3),
     * while String.class throws.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "Media":
            return Optional.ofNullable(clazz.cast(media()));
        case "Language":
            return Optional.ofNullable(clazz.cast(languageAsString()));
        case "LanguageDetectionMode":
            return Optional.ofNullable(clazz.cast(languageDetectionModeAsString()));
        case "LanguageOptions":
            // Returns the stored string list even when it is still the auto-construct placeholder,
            // so the Optional can be present for a member that was never set; check
            // hasLanguageOptions when that matters.
            return Optional.ofNullable(clazz.cast(languageOptionsAsStrings()));
        case "ChannelIdentification":
            return Optional.ofNullable(clazz.cast(channelIdentification()));
        case "ShowSpeakerLabels":
            return Optional.ofNullable(clazz.cast(showSpeakerLabels()));
        case "MaxSpeakerLabels":
            return Optional.ofNullable(clazz.cast(maxSpeakerLabels()));
        case "VocabularySettings":
            return Optional.ofNullable(clazz.cast(vocabularySettings()));
        case "VocabularyFilterSettings":
            return Optional.ofNullable(clazz.cast(vocabularyFilterSettings()));
        case "ContentRedaction":
            return Optional.ofNullable(clazz.cast(contentRedaction()));
        case "OutputConfiguration":
            return Optional.ofNullable(clazz.cast(outputConfiguration()));
        default:
            // Names are matched case-sensitively, so a lowercase media lands here and yields an
            // empty Optional.
            return Optional.empty();
        }
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        // The same unmodifiable list instance is returned to every request and every builder, so
        // callers must not expect a copy they can change.
        return SDK_FIELDS;
    }

    @Override
    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        // Filled in a plain HashMap and then wrapped as unmodifiable, so callers of
        // sdkFieldNameToField cannot add or remove entries. Each key must equal the memberName of
        // its descriptor, or lookups by wire name will miss.
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("Media", MEDIA_FIELD);
        map.put("Language", LANGUAGE_FIELD);
        map.put("LanguageDetectionMode", LANGUAGE_DETECTION_MODE_FIELD);
        map.put("LanguageOptions", LANGUAGE_OPTIONS_FIELD);
        map.put("ChannelIdentification", CHANNEL_IDENTIFICATION_FIELD);
        map.put("ShowSpeakerLabels", SHOW_SPEAKER_LABELS_FIELD);
        map.put("MaxSpeakerLabels", MAX_SPEAKER_LABELS_FIELD);
        map.put("VocabularySettings", VOCABULARY_SETTINGS_FIELD);
        map.put("VocabularyFilterSettings", VOCABULARY_FILTER_SETTINGS_FIELD);
        map.put("ContentRedaction", CONTENT_REDACTION_FIELD);
        map.put("OutputConfiguration", OUTPUT_CONFIGURATION_FIELD);
        return Collections.unmodifiableMap(map);
    }

    private static <T> Function<Object, T> getter(Function<TranscribeAudioRequest, T> g) {
        // Adapts a typed accessor to the Object-typed function that SdkField expects; the cast
        // throws ClassCastException if generic code passes anything other than a
        // TranscribeAudioRequest.
        return obj -> g.apply((TranscribeAudioRequest) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        // The builder-side twin of getter: the value is always handed to a Builder method, so
        // descriptor setters act on builders and never on built requests.
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Extends SdkPojo so the descriptors can fill it generically, and CopyableBuilder so build()
     * yields the immutable request. It is marked not thread safe, so one instance should be filled
     * from a single thread.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends TranscribeRequest.Builder, SdkPojo, CopyableBuilder<Builder, TranscribeAudioRequest> {
        /**
         * <p>
         * The media you want to transcribe.
         * </p>
         * 
         * @param media
         *        The media you want to transcribe.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder media(SyncMedia media);

        /**
         * <p>
         * The media you want to transcribe.
         * </p>
         * This is a convenience method that creates an instance of the {@link SyncMedia.Builder} avoiding the need to create
         * one manually via {@link SyncMedia#builder()}.
         * 
         * When the {@link Consumer} completes, {@link SyncMedia.Builder#build()} is called immediately and its result is
         * passed to {@link #media(SyncMedia)}.
         * 
         * @param media
         *        a consumer that will call methods on {@link SyncMedia.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #media(SyncMedia)
         */
        default Builder media(Consumer<SyncMedia.Builder> media) {
            // A fresh SyncMedia builder is created on every call, so values set by an earlier
            // media call are replaced rather than merged into.
            return media(SyncMedia.builder().applyMutation(media).build());
        }

        /**
         * <p>
         * The language code for the language spoken in the input media file.
         * </p>
         * 
         * @param language
         *        The language code for the language spoken in the input media file.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see SyncLanguage
         */
        Builder language(String language);

        /**
         * <p>
         * The language code for the language spoken in the input media file.
         * </p>
         * 
         * @param language
         *        The language code for the language spoken in the input media file.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see SyncLanguage
         */
        Builder language(SyncLanguage language);

        /**
         * <p>
         * Determines how Amazon Transcribe analyzes a file for language detection.
         * </p>
         * 
         * @param languageDetectionMode
         *        Determines how Amazon Transcribe analyzes a file for language detection.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see LanguageDetectionMode
         */
        Builder languageDetectionMode(String languageDetectionMode);

        /**
         * <p>
         * Determines how Amazon Transcribe analyzes a file for language detection.
         * </p>
         * 
         * @param languageDetectionMode
         *        Determines how Amazon Transcribe analyzes a file for language detection.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see LanguageDetectionMode
         */
        Builder languageDetectionMode(LanguageDetectionMode languageDetectionMode);

        /**
         * <p>
         * A list of languages that might be present in your audio.
         * </p>
         * 
         * @param languageOptions
         *        A list of languages that might be present in your audio.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see SyncLanguage
         */
        Builder languageOptionsWithStrings(Collection<String> languageOptions);

        /**
         * <p>
         * A list of languages that might be present in your audio.
         * </p>
         * 
         * @param languageOptions
         *        A list of languages that might be present in your audio.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see SyncLanguage
         */
        Builder languageOptionsWithStrings(String... languageOptions);

        /**
         * <p>
         * A list of languages that might be present in your audio.
         * </p>
         * 
         * @param languageOptions
         *        A list of languages that might be present in your audio.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see SyncLanguage
         */
        Builder languageOptions(Collection<SyncLanguage> languageOptions);

        /**
         * <p>
         * A list of languages that might be present in your audio.
         * </p>
         * 
         * @param languageOptions
         *        A list of languages that might be present in your audio.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see SyncLanguage
         */
        Builder languageOptions(SyncLanguage... languageOptions);

        /**
         * <p>
         * Enables channel identification in multi-channel audio.
         * </p>
         * 
         * @param channelIdentification
         *        Enables channel identification in multi-channel audio.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder channelIdentification(Boolean channelIdentification);

        /**
         * <p>
         * Determines whether speaker identification is enabled in the input media.
         * </p>
         * 
         * @param showSpeakerLabels
         *        Determines whether speaker identification is enabled in the input media.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder showSpeakerLabels(Boolean showSpeakerLabels);

        /**
         * <p>
         * Specify the maximum number of speakers you want to partition in your media.
         * </p>
         * 
         * @param maxSpeakerLabels
         *        Specify the maximum number of speakers you want to partition in your media.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder maxSpeakerLabels(Integer maxSpeakerLabels);

        /**
         * <p>
         * A list of custom vocabularies to be used for the transcription.
         * </p>
         * 
         * @param vocabularySettings
         *        A list of custom vocabularies to be used for the transcription.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder vocabularySettings(Collection<VocabularySettingsEntry> vocabularySettings);

        /**
         * <p>
         * A list of custom vocabularies to be used for the transcription.
         * </p>
         * 
         * @param vocabularySettings
         *        A list of custom vocabularies to be used for the transcription.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder vocabularySettings(VocabularySettingsEntry... vocabularySettings);

        /**
         * <p>
         * A list of custom vocabularies to be used for the transcription.
         * </p>
         * This is a convenience method that creates an instance of the {@link VocabularySettingsEntry.Builder} avoiding the
         * need to create one manually via {@link VocabularySettingsEntry#builder()}.
         * 
         * When the {@link Consumer} completes, {@link VocabularySettingsEntry.Builder#build()} is called immediately and its
         * result is passed to {@link #vocabularySettings(java.util.Collection)}.
         * 
         * @param vocabularySettings
         *        a consumer that will call methods on {@link VocabularySettingsEntry.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #vocabularySettings(java.util.Collection)
         * @see VocabularySettingsEntry.Builder#build()
         */
        Builder vocabularySettings(Consumer<VocabularySettingsEntry.Builder>... vocabularySettings);

        /**
         * <p>
         * The vocabulary filter settings for words that you don't want included in your transcription output.
         * </p>
         * 
         * @param vocabularyFilterSettings
         *        The vocabulary filter settings for words that you don't want included in your transcription output.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder vocabularyFilterSettings(VocabularyFilterSettings vocabularyFilterSettings);

        /**
         * <p>
         * The vocabulary filter settings for words that you don't want included in your transcription output.
         * </p>
         * This is a convenience method that creates an instance of the {@link VocabularyFilterSettings.Builder} avoiding the
         * need to create one manually via {@link VocabularyFilterSettings#builder()}.
         * 
         * When the {@link Consumer} completes, {@link VocabularyFilterSettings.Builder#build()} is called immediately and its
         * result is passed to {@link #vocabularyFilterSettings(VocabularyFilterSettings)}.
         * 
         * @param vocabularyFilterSettings
         *        a consumer that will call methods on {@link VocabularyFilterSettings.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #vocabularyFilterSettings(VocabularyFilterSettings)
         */
        default Builder vocabularyFilterSettings(Consumer<VocabularyFilterSettings.Builder> vocabularyFilterSettings) {
            // As with media, each call starts from an empty VocabularyFilterSettings builder, so
            // the consumer's result fully replaces any filter settings stored before.
            return vocabularyFilterSettings(VocabularyFilterSettings.builder().applyMutation(vocabularyFilterSettings).build());
        }

        /**
         * <p>
         * An object that contains the request parameters for content redaction.
         * </p>
         * 
         * @param contentRedaction
         *        An object that contains the request parameters for content redaction.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder contentRedaction(ContentRedaction contentRedaction);

        /**
         * <p>
         * An object that contains the request parameters for content redaction.
         * </p>
         * This is a convenience method that creates an instance of the {@link ContentRedaction.Builder} avoiding the need to
         * create one manually via {@link ContentRedaction#builder()}.
         * 
         * When the {@link Consumer} completes, {@link ContentRedaction.Builder#build()} is called immediately and its result
         * is passed to {@link #contentRedaction(ContentRedaction)}.
         * 
         * @param contentRedaction
         *        a consumer that will call methods on {@link ContentRedaction.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #contentRedaction(ContentRedaction)
         */
        default Builder contentRedaction(Consumer<ContentRedaction.Builder> contentRedaction) {
            // Builds the redaction settings from a new builder and stores them through the plain
            // setter, overwriting whatever redaction object was set earlier.
            return contentRedaction(ContentRedaction.builder().applyMutation(contentRedaction).build());
        }

        /**
         * <p>
         * An object containing the details of your configured output location.
         * </p>
         * 
         * @param outputConfiguration
         *        An object containing the details of your configured output location.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder outputConfiguration(SyncOutputConfiguration outputConfiguration);

        /**
         * <p>
         * An object containing the details of your configured output location.
         * </p>
         * This is a convenience method that creates an instance of the {@link SyncOutputConfiguration.Builder} avoiding the
         * need to create one manually via {@link SyncOutputConfiguration#builder()}.
         * 
         * When the {@link Consumer} completes, {@link SyncOutputConfiguration.Builder#build()} is called immediately and its
         * result is passed to {@link #outputConfiguration(SyncOutputConfiguration)}.
         * 
         * @param outputConfiguration
         *        a consumer that will call methods on {@link SyncOutputConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #outputConfiguration(SyncOutputConfiguration)
         */
        default Builder outputConfiguration(Consumer<SyncOutputConfiguration.Builder> outputConfiguration) {
            // Builds the output configuration from a new builder once the consumer returns and
            // stores it through the plain setter, replacing any earlier value.
            return outputConfiguration(SyncOutputConfiguration.builder().applyMutation(outputConfiguration).build());
        }

        /**
         * Redeclared so the fluent chain keeps returning this Builder type instead of the parent
         * request's builder type.
         */
        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    /**
     * Collects member values until build(). Fields start null, except the two lists, which start
     * as the shared auto-construct placeholder so that a request built without touching them
     * reports false from its has* methods.
     */
    static final class BuilderImpl extends TranscribeRequest.BuilderImpl implements Builder {
        private SyncMedia media;

        private String language;

        private String languageDetectionMode;

        /**
         * The shared placeholder instance is never added to; every setter for this member replaces
         * the reference instead.
         */
        private List<String> languageOptions = DefaultSdkAutoConstructList.getInstance();

        private Boolean channelIdentification;

        private Boolean showSpeakerLabels;

        private Integer maxSpeakerLabels;

        /**
         * Same placeholder default as languageOptions, replaced by the first call to any
         * vocabularySettings setter.
         */
        private List<VocabularySettingsEntry> vocabularySettings = DefaultSdkAutoConstructList.getInstance();

        private VocabularyFilterSettings vocabularyFilterSettings;

        private ContentRedaction contentRedaction;

        private SyncOutputConfiguration outputConfiguration;

        /**
         * Leaves every member at its default: null for scalars and nested objects, the placeholder
         * for lists.
         */
        private BuilderImpl() {
        }

        /**
         * super(model) carries over the parent request state first. Each member is then routed
         * through the public fluent setters rather than assigned directly, so list members take
         * the same copier path as values a caller passes in.
         */
        private BuilderImpl(TranscribeAudioRequest model) {
            super(model);
            media(model.media);
            language(model.language);
            languageDetectionMode(model.languageDetectionMode);
            languageOptionsWithStrings(model.languageOptions);
            channelIdentification(model.channelIdentification);
            showSpeakerLabels(model.showSpeakerLabels);
            maxSpeakerLabels(model.maxSpeakerLabels);
            vocabularySettings(model.vocabularySettings);
            vocabularyFilterSettings(model.vocabularyFilterSettings);
            contentRedaction(model.contentRedaction);
            outputConfiguration(model.outputConfiguration);
        }

        public final SyncMedia.Builder getMedia() {
            // Returns a builder made from the stored media rather than the stored object itself,
            // so bean-style code edits a builder and must call setMedia to store the change.
            return media != null ? media.toBuilder() : null;
        }

        public final void setMedia(SyncMedia.BuilderImpl media) {
            // Takes the concrete BuilderImpl and builds it at once, so the field always holds a
            // built SyncMedia; passing null clears the member.
            this.media = media != null ? media.build() : null;
        }

        @Override
        public final Builder media(SyncMedia media) {
            this.media = media;
            return this;
        }

        public final String getLanguage() {
            return language;
        }

        public final void setLanguage(String language) {
            this.language = language;
        }

        @Override
        public final Builder language(String language) {
            this.language = language;
            return this;
        }

        @Override
        public final Builder language(SyncLanguage language) {
            // Stores the enum's toString form, so the string and enum overloads share one stored
            // field; passing null clears the member.
            this.language(language == null ? null : language.toString());
            return this;
        }

        public final String getLanguageDetectionMode() {
            return languageDetectionMode;
        }

        public final void setLanguageDetectionMode(String languageDetectionMode) {
            this.languageDetectionMode = languageDetectionMode;
        }

        @Override
        public final Builder languageDetectionMode(String languageDetectionMode) {
            this.languageDetectionMode = languageDetectionMode;
            return this;
        }

        @Override
        public final Builder languageDetectionMode(LanguageDetectionMode languageDetectionMode) {
            // Same conversion as the language enum overload: the enum becomes its string form, and
            // null clears the stored mode.
            this.languageDetectionMode(languageDetectionMode == null ? null : languageDetectionMode.toString());
            return this;
        }

        public final Collection<String> getLanguageOptions() {
            // Reports null instead of the placeholder, so bean-style readers see an omitted list
            // as absent rather than as an empty collection.
            if (languageOptions instanceof SdkAutoConstructList) {
                return null;
            }
            return languageOptions;
        }

        public final void setLanguageOptions(Collection<String> languageOptions) {
            // Takes the same path as languageOptionsWithStrings: whatever
            // SyncLanguageOptionsCopier.copy returns replaces the current list.
            this.languageOptions = SyncLanguageOptionsCopier.copy(languageOptions);
        }

        @Override
        public final Builder languageOptionsWithStrings(Collection<String> languageOptions) {
            this.languageOptions = SyncLanguageOptionsCopier.copy(languageOptions);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder languageOptionsWithStrings(String... languageOptions) {
            // Wraps the varargs array with Arrays.asList and defers to the Collection overload, so
            // both overloads end in one copier call. A call with no arguments passes an empty
            // list, not the placeholder, and a null array makes Arrays.asList throw
            // NullPointerException.
            languageOptionsWithStrings(Arrays.asList(languageOptions));
            return this;
        }

        @Override
        public final Builder languageOptions(Collection<SyncLanguage> languageOptions) {
            // The enums are turned into their string forms through copyEnumToString, so this
            // builder only ever stores strings for this member, whichever overload was used.
            this.languageOptions = SyncLanguageOptionsCopier.copyEnumToString(languageOptions);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder languageOptions(SyncLanguage... languageOptions) {
            // Wraps the varargs and defers to the Collection overload; with no arguments the
            // stored result comes from an empty list rather than the placeholder.
            languageOptions(Arrays.asList(languageOptions));
            return this;
        }

        public final Boolean getChannelIdentification() {
            return channelIdentification;
        }

        public final void setChannelIdentification(Boolean channelIdentification) {
            this.channelIdentification = channelIdentification;
        }

        @Override
        public final Builder channelIdentification(Boolean channelIdentification) {
            this.channelIdentification = channelIdentification;
            return this;
        }

        public final Boolean getShowSpeakerLabels() {
            return showSpeakerLabels;
        }

        public final void setShowSpeakerLabels(Boolean showSpeakerLabels) {
            this.showSpeakerLabels = showSpeakerLabels;
        }

        @Override
        public final Builder showSpeakerLabels(Boolean showSpeakerLabels) {
            this.showSpeakerLabels = showSpeakerLabels;
            return this;
        }

        public final Integer getMaxSpeakerLabels() {
            return maxSpeakerLabels;
        }

        public final void setMaxSpeakerLabels(Integer maxSpeakerLabels) {
            this.maxSpeakerLabels = maxSpeakerLabels;
        }

        @Override
        public final Builder maxSpeakerLabels(Integer maxSpeakerLabels) {
            this.maxSpeakerLabels = maxSpeakerLabels;
            return this;
        }

        public final List<VocabularySettingsEntry.Builder> getVocabularySettings() {
            // Converts the stored entries into builders through
            // VocabularySettingsListCopier.copyToBuilder, then returns null when the result is an
            // auto-construct list, so an omitted member reads as absent.
            List<VocabularySettingsEntry.Builder> result = VocabularySettingsListCopier.copyToBuilder(this.vocabularySettings);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setVocabularySettings(Collection<VocabularySettingsEntry.BuilderImpl> vocabularySettings) {
            // Builds each supplied entry builder through copyFromBuilder, so the field holds built
            // entries again rather than builders.
            this.vocabularySettings = VocabularySettingsListCopier.copyFromBuilder(vocabularySettings);
        }

        @Override
        public final Builder vocabularySettings(Collection<VocabularySettingsEntry> vocabularySettings) {
            // Whatever VocabularySettingsListCopier.copy returns replaces the current list; it is
            // never appended to.
            this.vocabularySettings = VocabularySettingsListCopier.copy(vocabularySettings);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder vocabularySettings(VocabularySettingsEntry... vocabularySettings) {
            vocabularySettings(Arrays.asList(vocabularySettings));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder vocabularySettings(Consumer<VocabularySettingsEntry.Builder>... vocabularySettings) {
            // Each consumer gets its own fresh VocabularySettingsEntry builder, is applied to it,
            // and is built, in argument order. The resulting list then replaces any entries
            // already set. Example: two consumers produce a two-element list whether or not
            // entries were there before.
            vocabularySettings(Stream.of(vocabularySettings).map(c -> VocabularySettingsEntry.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        public final VocabularyFilterSettings.Builder getVocabularyFilterSettings() {
            // Gives bean-style code a builder made from the stored filter settings; changes to it
            // take effect only after setVocabularyFilterSettings is called.
            return vocabularyFilterSettings != null ? vocabularyFilterSettings.toBuilder() : null;
        }

        public final void setVocabularyFilterSettings(VocabularyFilterSettings.BuilderImpl vocabularyFilterSettings) {
            // Builds the supplied BuilderImpl straight away, so the field never holds a builder;
            // null clears the member.
            this.vocabularyFilterSettings = vocabularyFilterSettings != null ? vocabularyFilterSettings.build() : null;
        }

        @Override
        public final Builder vocabularyFilterSettings(VocabularyFilterSettings vocabularyFilterSettings) {
            this.vocabularyFilterSettings = vocabularyFilterSettings;
            return this;
        }

        public final ContentRedaction.Builder getContentRedaction() {
            // Returns a builder for the stored redaction settings, or null when none were set.
            return contentRedaction != null ? contentRedaction.toBuilder() : null;
        }

        public final void setContentRedaction(ContentRedaction.BuilderImpl contentRedaction) {
            // Stores the built result of the given builder, or clears the member when null is
            // passed.
            this.contentRedaction = contentRedaction != null ? contentRedaction.build() : null;
        }

        @Override
        public final Builder contentRedaction(ContentRedaction contentRedaction) {
            this.contentRedaction = contentRedaction;
            return this;
        }

        public final SyncOutputConfiguration.Builder getOutputConfiguration() {
            // Returns a builder for the stored output configuration, or null when none was set.
            return outputConfiguration != null ? outputConfiguration.toBuilder() : null;
        }

        public final void setOutputConfiguration(SyncOutputConfiguration.BuilderImpl outputConfiguration) {
            // Builds the supplied builder at once and keeps only the built
            // SyncOutputConfiguration; null clears it.
            this.outputConfiguration = outputConfiguration != null ? outputConfiguration.build() : null;
        }

        @Override
        public final Builder outputConfiguration(SyncOutputConfiguration outputConfiguration) {
            this.outputConfiguration = outputConfiguration;
            return this;
        }

        @Override
        public Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration) {
            // The parent builder holds the override configuration; this override only narrows the
            // return type so chained calls keep the Builder methods of this class.
            super.overrideConfiguration(overrideConfiguration);
            return this;
        }

        @Override
        public Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
            super.overrideConfiguration(builderConsumer);
            return this;
        }

        @Override
        public TranscribeAudioRequest build() {
            // Each call creates a new request from the current field values, so one builder can
            // produce several requests. Those requests hold the same list and nested object
            // references the builder held when each was built, because the constructor assigns
            // them directly.
            return new TranscribeAudioRequest(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            // Builder and built request return the same descriptor list, which is what lets a
            // descriptor's getter read a request while its setter writes into this builder.
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            // Returns the same unmodifiable name-to-descriptor map as the request, so lookups by
            // wire name work the same on both sides.
            return SDK_NAME_TO_FIELD;
        }
    }
}
