package software.amazon.awssdk.services.endusermessaging.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

import software.amazon.awssdk.annotations.Mutable;
import software.amazon.awssdk.annotations.NotThreadSafe;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * <p>
 * List of updateable parameter fields for a channel.
 * </p>
 */
public final class UpdateChannelParameters implements SdkPojo, Serializable,
        ToCopyableBuilder<UpdateChannelParameters.Builder, UpdateChannelParameters> {
    private static final SdkField<UpdateTextParameters> TEXT_FIELD = SdkField
            .<UpdateTextParameters> builder(MarshallingType.SDK_POJO).memberName("text").getter(getter(UpdateChannelParameters::text))
            .setter(setter(Builder::text)).constructor(UpdateTextParameters::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("text").build()).build();

    private static final SdkField<UpdateVoiceParameters> VOICE_FIELD = SdkField
            .<UpdateVoiceParameters> builder(MarshallingType.SDK_POJO).memberName("voice")
            .getter(getter(UpdateChannelParameters::voice)).setter(setter(Builder::voice))
            .constructor(UpdateVoiceParameters::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("voice").build()).build();

    /**
     * The wire member is "notify", but the Java accessor is notifyValue, because Object already
     * declares a final notify() that no model method may override or reuse. Member-name lookups,
     * this field's locationName and the toString label all keep "notify".
     */
    private static final SdkField<UpdateNotifyParameters> NOTIFY_FIELD = SdkField
            .<UpdateNotifyParameters> builder(MarshallingType.SDK_POJO).memberName("notify")
            .getter(getter(UpdateChannelParameters::notifyValue)).setter(setter(Builder::notifyValue))
            .constructor(UpdateNotifyParameters::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("notify").build()).build();

    private static final SdkField<UpdateWhatsAppParameters> WHATS_APP_FIELD = SdkField
            .<UpdateWhatsAppParameters> builder(MarshallingType.SDK_POJO).memberName("whatsApp")
            .getter(getter(UpdateChannelParameters::whatsApp)).setter(setter(Builder::whatsApp))
            .constructor(UpdateWhatsAppParameters::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("whatsApp").build()).build();

    /**
     * Unmodifiable and shared by every instance and builder of this class, so callers of sdkFields
     * cannot alter it.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(TEXT_FIELD, VOICE_FIELD,
            NOTIFY_FIELD, WHATS_APP_FIELD));

    /**
     * Must stay below the four field constants. Static initializers run in textual order, so
     * moving this line up would put nulls into the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final UpdateTextParameters text;

    private final UpdateVoiceParameters voice;

    private final UpdateNotifyParameters notifyValue;

    private final UpdateWhatsAppParameters whatsApp;

    /**
     * Copies references and validates nothing, so any member, or all of them, may be null.
     * Reassigning a member on the builder afterwards does not affect this instance.
     */
    private UpdateChannelParameters(BuilderImpl builder) {
        this.text = builder.text;
        this.voice = builder.voice;
        this.notifyValue = builder.notifyValue;
        this.whatsApp = builder.whatsApp;
    }

    /**
     * <p>
     * Parameters specific to Text message channel.
     * </p>
     *
     * @return Parameters specific to Text message channel.
     */
    public final UpdateTextParameters text() {
        return text;
    }

    /**
     * <p>
     * Parameters specific to Voice call channel.
     * </p>
     *
     * @return Parameters specific to Voice call channel.
     */
    public final UpdateVoiceParameters voice() {
        return voice;
    }

    /**
     * <p>
     * Parameters specific to Notify channel type.
     * </p>
     *
     * @return Parameters specific to Notify channel type.
     */
    public final UpdateNotifyParameters notifyValue() {
        return notifyValue;
    }

    /**
     * <p>
     * Parameters specific to WhatsApp message channel.
     * </p>
     *
     * @return Parameters specific to WhatsApp message channel.
     */
    public final UpdateWhatsAppParameters whatsApp() {
        return whatsApp;
    }

    /**
     * The returned builder starts with this instance's current values, and editing it never
     * changes this instance.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Returns BuilderImpl rather than the Builder interface, since only the implementation has the
     * bean-style getX/setX pairs.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * Must use the same members that equalsBySdkFields compares, or equal objects could hash
     * differently. With all four members null the result is 1*31*31*31*31 = 923521.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(text());
        hashCode = 31 * hashCode + Objects.hashCode(voice());
        hashCode = 31 * hashCode + Objects.hashCode(notifyValue());
        hashCode = 31 * hashCode + Objects.hashCode(whatsApp());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        return equalsBySdkFields(obj);
    }

    /**
     * Null members compare equal to each other, so two instances with nothing set are equal. The
     * instanceof test matches only this class, since the class is final.
     */
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof UpdateChannelParameters)) {
            return false;
        }
        UpdateChannelParameters other = (UpdateChannelParameters) obj;
        return Objects.equals(text(), other.text()) && Objects.equals(voice(), other.voice())
                && Objects.equals(notifyValue(), other.notifyValue()) && Objects.equals(whatsApp(), other.whatsApp());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("UpdateChannelParameters").add("Text", text()).add("Voice", voice())
                .add("Notify", notifyValue()).add("WhatsApp", whatsApp()).build();
    }

    /**
     * Keys are wire member names, so "notify" works and "notifyValue" returns empty. Unknown names
     * and unset members both give an empty Optional. A set member whose type is not clazz throws
     * ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "text":
            return Optional.ofNullable(clazz.cast(text()));
        case "voice":
            return Optional.ofNullable(clazz.cast(voice()));
        case "notify":
            return Optional.ofNullable(clazz.cast(notifyValue()));
        case "whatsApp":
            return Optional.ofNullable(clazz.cast(whatsApp()));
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

    /**
     * Keys must match each field's memberName, including "notify" rather than the Java accessor
     * name.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("text", TEXT_FIELD);
        map.put("voice", VOICE_FIELD);
        map.put("notify", NOTIFY_FIELD);
        map.put("whatsApp", WHATS_APP_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the untyped form SdkField stores. Passing any other object type
     * throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<UpdateChannelParameters, T> g) {
        return obj -> g.apply((UpdateChannelParameters) obj);
    }

    /**
     * Same adaptation for builder setters; the first argument must be a Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Marked mutable and not thread-safe, so do not share one builder across threads without
     * outside locking.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, UpdateChannelParameters> {
        /**
         * <p>
         * Parameters specific to Text message channel.
         * </p>
         *
         * @param text
         *        Parameters specific to Text message channel.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder text(UpdateTextParameters text);

        /**
         * <p>
         * Parameters specific to Text message channel.
         * </p>
         * This is a convenience that creates an instance of the {@link UpdateTextParameters.Builder} avoiding the need
         * to create one manually via {@link UpdateTextParameters#builder()}.
         *
         * When the {@link Consumer} completes, {@link UpdateTextParameters.Builder#build()} is called immediately and
         * its result is passed to {@link #text(UpdateTextParameters)}.
         *
         * @param text
         *        a consumer that will call methods on {@link UpdateTextParameters.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #text(UpdateTextParameters)
         */
        default Builder text(Consumer<UpdateTextParameters.Builder> text) {
            // The nested value is built as soon as the consumer returns, and it replaces any
            // earlier text value.
            return text(UpdateTextParameters.builder().applyMutation(text).build());
        }

        /**
         * <p>
         * Parameters specific to Voice call channel.
         * </p>
         *
         * @param voice
         *        Parameters specific to Voice call channel.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder voice(UpdateVoiceParameters voice);

        /**
         * <p>
         * Parameters specific to Voice call channel.
         * </p>
         * This is a convenience that creates an instance of the {@link UpdateVoiceParameters.Builder} avoiding the need
         * to create one manually via {@link UpdateVoiceParameters#builder()}.
         *
         * When the {@link Consumer} completes, {@link UpdateVoiceParameters.Builder#build()} is called immediately and
         * its result is passed to {@link #voice(UpdateVoiceParameters)}.
         *
         * @param voice
         *        a consumer that will call methods on {@link UpdateVoiceParameters.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #voice(UpdateVoiceParameters)
         */
        default Builder voice(Consumer<UpdateVoiceParameters.Builder> voice) {
            return voice(UpdateVoiceParameters.builder().applyMutation(voice).build());
        }

        /**
         * <p>
         * Parameters specific to Notify channel type.
         * </p>
         *
         * @param notifyValue
         *        Parameters specific to Notify channel type.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder notifyValue(UpdateNotifyParameters notifyValue);

        /**
         * <p>
         * Parameters specific to Notify channel type.
         * </p>
         * This is a convenience that creates an instance of the {@link UpdateNotifyParameters.Builder} avoiding the need
         * to create one manually via {@link UpdateNotifyParameters#builder()}.
         *
         * When the {@link Consumer} completes, {@link UpdateNotifyParameters.Builder#build()} is called immediately and
         * its result is passed to {@link #notifyValue(UpdateNotifyParameters)}.
         *
         * @param notifyValue
         *        a consumer that will call methods on {@link UpdateNotifyParameters.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #notifyValue(UpdateNotifyParameters)
         */
        default Builder notifyValue(Consumer<UpdateNotifyParameters.Builder> notifyValue) {
            return notifyValue(UpdateNotifyParameters.builder().applyMutation(notifyValue).build());
        }

        /**
         * <p>
         * Parameters specific to WhatsApp message channel.
         * </p>
         *
         * @param whatsApp
         *        Parameters specific to WhatsApp message channel.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder whatsApp(UpdateWhatsAppParameters whatsApp);

        /**
         * <p>
         * Parameters specific to WhatsApp message channel.
         * </p>
         * This is a convenience that creates an instance of the {@link UpdateWhatsAppParameters.Builder} avoiding the
         * need to create one manually via {@link UpdateWhatsAppParameters#builder()}.
         *
         * When the {@link Consumer} completes, {@link UpdateWhatsAppParameters.Builder#build()} is called immediately
         * and its result is passed to {@link #whatsApp(UpdateWhatsAppParameters)}.
         *
         * @param whatsApp
         *        a consumer that will call methods on {@link UpdateWhatsAppParameters.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #whatsApp(UpdateWhatsAppParameters)
         */
        default Builder whatsApp(Consumer<UpdateWhatsAppParameters.Builder> whatsApp) {
            return whatsApp(UpdateWhatsAppParameters.builder().applyMutation(whatsApp).build());
        }
    }

    static final class BuilderImpl implements Builder {
        private UpdateTextParameters text;

        private UpdateVoiceParameters voice;

        private UpdateNotifyParameters notifyValue;

        private UpdateWhatsAppParameters whatsApp;

        private BuilderImpl() {
        }

        /**
         * Goes through the fluent setters, so it fills the same four fields that build() reads
         * back.
         */
        private BuilderImpl(UpdateChannelParameters model) {
            text(model.text);
            voice(model.voice);
            notifyValue(model.notifyValue);
            whatsApp(model.whatsApp);
        }

        /**
         * Returns text.toBuilder(), or null when unset. This builder keeps its stored value until
         * setText or text is called again.
         */
        public final UpdateTextParameters.Builder getText() {
            return text != null ? text.toBuilder() : null;
        }

        /**
         * Builds the nested builder at once, and null clears the member. The parameter is the
         * implementation type, pairing with getText for bean-style access.
         */
        public final void setText(UpdateTextParameters.BuilderImpl text) {
            this.text = text != null ? text.build() : null;
        }

        @Override
        public final Builder text(UpdateTextParameters text) {
            this.text = text;
            return this;
        }

        public final UpdateVoiceParameters.Builder getVoice() {
            return voice != null ? voice.toBuilder() : null;
        }

        public final void setVoice(UpdateVoiceParameters.BuilderImpl voice) {
            this.voice = voice != null ? voice.build() : null;
        }

        @Override
        public final Builder voice(UpdateVoiceParameters voice) {
            this.voice = voice;
            return this;
        }

        public final UpdateNotifyParameters.Builder getNotifyValue() {
            return notifyValue != null ? notifyValue.toBuilder() : null;
        }

        public final void setNotifyValue(UpdateNotifyParameters.BuilderImpl notifyValue) {
            this.notifyValue = notifyValue != null ? notifyValue.build() : null;
        }

        @Override
        public final Builder notifyValue(UpdateNotifyParameters notifyValue) {
            this.notifyValue = notifyValue;
            return this;
        }

        public final UpdateWhatsAppParameters.Builder getWhatsApp() {
            return whatsApp != null ? whatsApp.toBuilder() : null;
        }

        public final void setWhatsApp(UpdateWhatsAppParameters.BuilderImpl whatsApp) {
            this.whatsApp = whatsApp != null ? whatsApp.build() : null;
        }

        @Override
        public final Builder whatsApp(UpdateWhatsAppParameters whatsApp) {
            this.whatsApp = whatsApp;
            return this;
        }

        @Override
        public UpdateChannelParameters build() {
            // Each call makes a new instance, so one builder can produce several independent
            // models.
            return new UpdateChannelParameters(this);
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
