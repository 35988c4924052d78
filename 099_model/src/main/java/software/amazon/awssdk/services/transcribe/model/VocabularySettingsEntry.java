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

public final class VocabularySettingsEntry implements SdkPojo, Serializable,
        ToCopyableBuilder<VocabularySettingsEntry.Builder, VocabularySettingsEntry> {
    private static final SdkField<String> LANGUAGE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("Language").getter(getter(VocabularySettingsEntry::languageAsString))
            .setter(setter(Builder::language))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Language").build()).build();

    private static final SdkField<String> VOCABULARY_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("VocabularyName").getter(getter(VocabularySettingsEntry::vocabularyName))
            .setter(setter(Builder::vocabularyName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("VocabularyName").build())
            .build();

    private static final SdkField<List<VocabularyPhrase>> PHRASES_FIELD = SdkField
            .<List<VocabularyPhrase>> builder(MarshallingType.LIST)
            .memberName("Phrases")
            .getter(getter(VocabularySettingsEntry::phrases))
            .setter(setter(Builder::phrases))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Phrases").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField
                                            .<VocabularyPhrase> builder(MarshallingType.SDK_POJO)
                                            .constructor(VocabularyPhrase::builder)
                                            .traits(
                                                    LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                            .locationName("member").build()).build()).build()).build();

    /**
     * One unmodifiable list is shared by every instance and builder, so callers cannot change it.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(LANGUAGE_FIELD,
            VOCABULARY_NAME_FIELD, PHRASES_FIELD));

    /**
     * Static fields initialise in textual order, so this must stay below the three field
     * constants. Moving it above them would fill the map with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final String language;

    private final String vocabularyName;

    private final List<VocabularyPhrase> phrases;

    /**
     * Values are taken from the builder as they stand, with no validation, so language and
     * vocabularyName may be null.
     */
    private VocabularySettingsEntry(BuilderImpl builder) {
        this.language = builder.language;
        this.vocabularyName = builder.vocabularyName;
        this.phrases = builder.phrases;
    }

    /**
     * <p>
     * The code for the language of the vocabulary.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #language} will
     * return {@link SyncLanguage#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #languageAsString}.
     * </p>
     * 
     * @return The code for the language of the vocabulary.
     * @see SyncLanguage
     */
    public final SyncLanguage language() {
        // Values this SDK's enum does not know come back as UNKNOWN_TO_SDK_VERSION;
        // languageAsString() keeps the raw code.
        return SyncLanguage.fromValue(language);
    }

    /**
     * <p>
     * The code for the language of the vocabulary.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #language} will
     * return {@link SyncLanguage#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #languageAsString}.
     * </p>
     * 
     * @return The code for the language of the vocabulary.
     * @see SyncLanguage
     */
    public final String languageAsString() {
        return language;
    }

    /**
     * <p>
     * The name of the vocabulary.
     * </p>
     * 
     * @return The name of the vocabulary.
     */
    public final String vocabularyName() {
        return vocabularyName;
    }

    /**
     * For responses, this returns true if the service returned a value for the Phrases property. This DOES NOT check
     * that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is
     * useful because the SDK will never return a null collection or map, but you may need to differentiate between the
     * service returning nothing (or null) and the service returning an empty collection or map. For requests, this
     * returns true if a value for the property was specified in the request builder, and false if a value was not
     * specified.
     */
    public final boolean hasPhrases() {
        // The auto-construct placeholder counts as "not set", so this tells an unset list apart
        // from an explicitly empty one, even though both read as empty through phrases().
        return phrases != null && !(phrases instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The phrases of the custom vocabulary.
     * </p>
     * {@note This method will never return null. It will return an empty list if no value has been explicitly set.}
     * 
     * @return The phrases of the custom vocabulary.
     */
    public final List<VocabularyPhrase> phrases() {
        return phrases;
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
        // Hashing and equality use the raw string, so two different codes that both map to
        // UNKNOWN_TO_SDK_VERSION still differ.
        hashCode = 31 * hashCode + Objects.hashCode(languageAsString());
        hashCode = 31 * hashCode + Objects.hashCode(vocabularyName());
        // An unset list hashes as null (0), while an explicit empty list hashes as 1. This keeps
        // the hash consistent with equals, which separates the two.
        hashCode = 31 * hashCode + Objects.hashCode(hasPhrases() ? phrases() : null);
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        return equalsBySdkFields(obj);
    }

    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof VocabularySettingsEntry)) {
            return false;
        }
        VocabularySettingsEntry other = (VocabularySettingsEntry) obj;
        // List equality alone would treat the empty placeholder and an explicit empty list as
        // equal, so the hasPhrases() match is also required.
        return Objects.equals(languageAsString(), other.languageAsString())
                && Objects.equals(vocabularyName(), other.vocabularyName()) && hasPhrases() == other.hasPhrases()
                && Objects.equals(phrases(), other.phrases());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // An unset phrases list prints as null, so the output shows whether it was ever set.
        return ToString.builder("VocabularySettingsEntry").add("Language", languageAsString())
                .add("VocabularyName", vocabularyName()).add("Phrases", hasPhrases() ? phrases() : null).build();
    }

    /**
     * An unknown name gives an empty Optional, and a class that does not match the value throws
     * ClassCastException. Phrases returns the list even when unset, unlike toString.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "Language":
            return Optional.ofNullable(clazz.cast(languageAsString()));
        case "VocabularyName":
            return Optional.ofNullable(clazz.cast(vocabularyName()));
        case "Phrases":
            return Optional.ofNullable(clazz.cast(phrases()));
        default:
            return Optional.empty();
        }
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("Language", LANGUAGE_FIELD);
        map.put("VocabularyName", VOCABULARY_NAME_FIELD);
        map.put("Phrases", PHRASES_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the Object-based form that SdkField expects; it fails with
     * ClassCastException for any other type.
     */
    private static <T> Function<Object, T> getter(Function<VocabularySettingsEntry, T> g) {
        return obj -> g.apply((VocabularySettingsEntry) obj);
    }

    /**
     * Adapts a typed builder setter the same way; the target must be a Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> {
            Builder b = (Builder) obj;
            s.accept(b, val);
        };
    }

    /**
     * Builders hold mutable state and are not meant to be shared across threads.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, VocabularySettingsEntry> {
        /**
         * <p>
         * The code for the language of the vocabulary.
         * </p>
         * 
         * @param language
         *        The code for the language of the vocabulary.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see SyncLanguage
         */
        Builder language(String language);

        /**
         * <p>
         * The code for the language of the vocabulary.
         * </p>
         * 
         * @param language
         *        The code for the language of the vocabulary.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see SyncLanguage
         */
        Builder language(SyncLanguage language);

        /**
         * <p>
         * The name of the vocabulary.
         * </p>
         * 
         * @param vocabularyName
         *        The name of the vocabulary.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder vocabularyName(String vocabularyName);

        /**
         * <p>
         * The phrases of the custom vocabulary.
         * </p>
         * 
         * @param phrases
         *        The phrases of the custom vocabulary.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder phrases(Collection<VocabularyPhrase> phrases);

        /**
         * <p>
         * The phrases of the custom vocabulary.
         * </p>
         * 
         * @param phrases
         *        The phrases of the custom vocabulary.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder phrases(VocabularyPhrase... phrases);

        /**
         * <p>
         * The phrases of the custom vocabulary.
         * </p>
         * This is a convenience method that creates an instance of the {@link VocabularyPhrase.Builder} avoiding the need to
         * create one manually via {@link VocabularyPhrase#builder()}.
         *
         * When the {@link Consumer} completes, {@link VocabularyPhrase.Builder#build()} is called immediately and its result
         * is passed to {@link #phrases(Collection)}.
         * 
         * @param phrases
         *        a consumer that will call methods on {@link VocabularyPhrase.Builder} to create a list of input
         *        {@link VocabularyPhrase} objects.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder phrases(Consumer<VocabularyPhrase.Builder>... phrases);
    }

    static final class BuilderImpl implements Builder {
        private String language;

        private String vocabularyName;

        /**
         * Starting from the shared placeholder keeps phrases() non-null on a built object and
         * keeps hasPhrases() false until a list is set.
         */
        private List<VocabularyPhrase> phrases = DefaultSdkAutoConstructList.getInstance();

        private BuilderImpl() {
        }

        /**
         * Going through the public setters sends the list through the same copier that callers'
         * lists pass through, instead of sharing the reference unchanged.
         */
        private BuilderImpl(VocabularySettingsEntry model) {
            language(model.language);
            vocabularyName(model.vocabularyName);
            phrases(model.phrases);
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
            // The enum is stored as its string form, and null clears the language.
            this.language(language == null ? null : language.toString());
            return this;
        }

        public final String getVocabularyName() {
            return vocabularyName;
        }

        public final void setVocabularyName(String vocabularyName) {
            this.vocabularyName = vocabularyName;
        }

        @Override
        public final Builder vocabularyName(String vocabularyName) {
            this.vocabularyName = vocabularyName;
            return this;
        }

        public final List<VocabularyPhrase.Builder> getPhrases() {
            List<VocabularyPhrase.Builder> result = VocabularyPhraseListCopier.copyToBuilder(this.phrases);
            // A placeholder copy means the phrases were never set, so bean-style access sees null
            // rather than an empty list.
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * This bean-style setter builds each phrase builder into a finished phrase when it is
         * called.
         */
        public final void setPhrases(Collection<VocabularyPhrase.BuilderImpl> phrases) {
            this.phrases = VocabularyPhraseListCopier.copyFromBuilder(phrases);
        }

        @Override
        public final Builder phrases(Collection<VocabularyPhrase> phrases) {
            this.phrases = VocabularyPhraseListCopier.copy(phrases);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder phrases(VocabularyPhrase... phrases) {
            // A null array makes Arrays.asList throw NullPointerException; to clear the list, pass
            // a null Collection to phrases(Collection) instead.
            phrases(Arrays.asList(phrases));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder phrases(Consumer<VocabularyPhrase.Builder>... phrases) {
            // Each consumer fills a fresh phrase builder that is built at once, so the list holds
            // finished phrases in argument order. A null array throws NullPointerException here
            // too.
            phrases(Stream.of(phrases).map(c -> VocabularyPhrase.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        @Override
        public VocabularySettingsEntry build() {
            return new VocabularySettingsEntry(this);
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
