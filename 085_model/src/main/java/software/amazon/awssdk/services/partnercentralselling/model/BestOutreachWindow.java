package software.amazon.awssdk.services.partnercentralselling.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiConsumer;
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
 * A predicted time window with the highest likelihood of effective contact.
 * </p>
 */
public final class BestOutreachWindow implements SdkPojo, Serializable,
        ToCopyableBuilder<BestOutreachWindow.Builder, BestOutreachWindow> {
    /**
     * The getter reads dayAsString, so the raw service string is marshalled. A day this SDK does
     * not know survives a round trip unchanged.
     */
    private static final SdkField<String> DAY_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("Day")
            .getter(getter(BestOutreachWindow::dayAsString))
            .setter(setter(Builder::day))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Day").build()).build();

    /**
     * Start and end times are plain strings. Nothing here parses them or checks their format or
     * that start precedes end.
     */
    private static final SdkField<String> START_TIME_UTC_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("StartTimeUtc").getter(getter(BestOutreachWindow::startTimeUtc)).setter(setter(Builder::startTimeUtc))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("StartTimeUtc").build()).build();

    private static final SdkField<String> END_TIME_UTC_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("EndTimeUtc").getter(getter(BestOutreachWindow::endTimeUtc)).setter(setter(Builder::endTimeUtc))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("EndTimeUtc").build()).build();

    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(DAY_FIELD,
            START_TIME_UTC_FIELD, END_TIME_UTC_FIELD));

    /**
     * This must follow the three field constants, because static initializers run in textual order
     * and earlier placement would map names to null.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final String day;

    private final String startTimeUtc;

    private final String endTimeUtc;

    /**
     * There is no validation, so any field may be null, including a day that matches no DayOfWeek
     * constant.
     */
    private BestOutreachWindow(BuilderImpl builder) {
        this.day = builder.day;
        this.startTimeUtc = builder.startTimeUtc;
        this.endTimeUtc = builder.endTimeUtc;
    }

    /**
     * <p>
     * The day of the week for the best outreach window.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #day} will return
     * {@link DayOfWeek#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #dayAsString}.
     * </p>
     * 
     * @return The day of the week for the best outreach window.
     * @see DayOfWeek
     */
    public final DayOfWeek day() {
        // The enum is derived from the stored string on every call rather than cached.
        return DayOfWeek.fromValue(day);
    }

    /**
     * <p>
     * The day of the week for the best outreach window.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #day} will return
     * {@link DayOfWeek#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #dayAsString}.
     * </p>
     * 
     * @return The day of the week for the best outreach window.
     * @see DayOfWeek
     */
    public final String dayAsString() {
        return day;
    }

    /**
     * <p>
     * The start time for the best outreach window in UTC.
     * </p>
     * 
     * @return The start time for the best outreach window in UTC.
     */
    public final String startTimeUtc() {
        return startTimeUtc;
    }

    /**
     * <p>
     * The end time for the best outreach window in UTC.
     * </p>
     * 
     * @return The end time for the best outreach window in UTC.
     */
    public final String endTimeUtc() {
        return endTimeUtc;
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
        // The raw day string is hashed, not the enum. Two windows with different unrecognised days
        // therefore hash and compare as different even though day() returns the same constant for
        // both. With all fields null the result is 29791.
        hashCode = 31 * hashCode + Objects.hashCode(dayAsString());
        hashCode = 31 * hashCode + Objects.hashCode(startTimeUtc());
        hashCode = 31 * hashCode + Objects.hashCode(endTimeUtc());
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
        if (!(obj instanceof BestOutreachWindow)) {
            return false;
        }
        BestOutreachWindow other = (BestOutreachWindow) obj;
        // Comparison is on raw strings and is case-sensitive, matching hashCode.
        return Objects.equals(dayAsString(), other.dayAsString()) && Objects.equals(startTimeUtc(), other.startTimeUtc())
                && Objects.equals(endTimeUtc(), other.endTimeUtc());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        return ToString.builder("BestOutreachWindow").add("Day", dayAsString()).add("StartTimeUtc", startTimeUtc())
                .add("EndTimeUtc", endTimeUtc()).build();
    }

    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "Day":
            // This returns the raw string, so clazz must accept String. Asking for DayOfWeek.class
            // with a day set throws ClassCastException.
            return Optional.ofNullable(clazz.cast(dayAsString()));
        case "StartTimeUtc":
            return Optional.ofNullable(clazz.cast(startTimeUtc()));
        case "EndTimeUtc":
            return Optional.ofNullable(clazz.cast(endTimeUtc()));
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
        map.put("Day", DAY_FIELD);
        map.put("StartTimeUtc", START_TIME_UTC_FIELD);
        map.put("EndTimeUtc", END_TIME_UTC_FIELD);
        return Collections.unmodifiableMap(map);
    }

    private static <T> Function<Object, T> getter(Function<BestOutreachWindow, T> g) {
        return obj -> g.apply((BestOutreachWindow) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, BestOutreachWindow> {
        /**
         * <p>
         * The day of the week for the best outreach window.
         * </p>
         * 
         * @param day
         *        The day of the week for the best outreach window.
         * @see DayOfWeek
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see DayOfWeek
         */
        Builder day(String day);

        /**
         * <p>
         * The day of the week for the best outreach window.
         * </p>
         * 
         * @param day
         *        The day of the week for the best outreach window.
         * @see DayOfWeek
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see DayOfWeek
         */
        Builder day(DayOfWeek day);

        /**
         * <p>
         * The start time for the best outreach window in UTC.
         * </p>
         * 
         * @param startTimeUtc
         *        The start time for the best outreach window in UTC.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder startTimeUtc(String startTimeUtc);

        /**
         * <p>
         * The end time for the best outreach window in UTC.
         * </p>
         * 
         * @param endTimeUtc
         *        The end time for the best outreach window in UTC.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder endTimeUtc(String endTimeUtc);
    }

    static final class BuilderImpl implements Builder {
        private String day;

        private String startTimeUtc;

        private String endTimeUtc;

        private BuilderImpl() {
        }

        private BuilderImpl(BestOutreachWindow model) {
            // The raw day string is copied, so an unrecognised value is kept rather than
            // normalised.
            day(model.day);
            startTimeUtc(model.startTimeUtc);
            endTimeUtc(model.endTimeUtc);
        }

        /**
         * Bean-style accessors work on the raw string, in parallel with the fluent setters.
         */
        public final String getDay() {
            return day;
        }

        public final void setDay(String day) {
            this.day = day;
        }

        @Override
        public final Builder day(String day) {
            this.day = day;
            return this;
        }

        @Override
        public final Builder day(DayOfWeek day) {
            // Stores the enum's string form, and null clears the field. The raw string overload is
            // what actually holds the value.
            this.day(day == null ? null : day.toString());
            return this;
        }

        public final String getStartTimeUtc() {
            return startTimeUtc;
        }

        public final void setStartTimeUtc(String startTimeUtc) {
            this.startTimeUtc = startTimeUtc;
        }

        @Override
        public final Builder startTimeUtc(String startTimeUtc) {
            this.startTimeUtc = startTimeUtc;
            return this;
        }

        public final String getEndTimeUtc() {
            return endTimeUtc;
        }

        public final void setEndTimeUtc(String endTimeUtc) {
            this.endTimeUtc = endTimeUtc;
        }

        @Override
        public final Builder endTimeUtc(String endTimeUtc) {
            this.endTimeUtc = endTimeUtc;
            return this;
        }

        @Override
        public BestOutreachWindow build() {
            return new BestOutreachWindow(this);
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
