package software.amazon.awssdk.services.continuum.model;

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
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Immutable patch proposal. format is stored as the raw service string, so values this SDK's
 * PatchFormat does not list survive a round trip.
 */
public final class RemediationProposalBody implements SdkPojo, Serializable,
                                                      ToCopyableBuilder<RemediationProposalBody.Builder, RemediationProposalBody> {
    private static final SdkField<String> PATCH_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("patch")
                                                                .getter(getter(RemediationProposalBody::patch))
                                                                .setter(setter(Builder::patch))
                                                                .traits(new Trait[] {
                                                                    LocationTrait.builder()
                                                                                 .location(MarshallLocation.PAYLOAD)
                                                                                 .locationName("patch").build() }).build();

    /**
     * The getter is formatAsString, not format(), so marshalling writes the raw string back
     * unchanged instead of UNKNOWN_TO_SDK_VERSION.
     */
    private static final SdkField<String> FORMAT_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("format")
                                                                 .getter(getter(RemediationProposalBody::formatAsString))
                                                                 .setter(setter(Builder::format))
                                                                 .traits(new Trait[] {
                                                                     LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                                                  .locationName("format").build() }).build();

    private static final SdkField<String> FILENAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
                                                                   .memberName("filename")
                                                                   .getter(getter(RemediationProposalBody::filename))
                                                                   .setter(setter(Builder::filename))
                                                                   .traits(new Trait[] {
                                                                       LocationTrait.builder()
                                                                                    .location(MarshallLocation.PAYLOAD)
                                                                                    .locationName("filename").build() })
                                                                   .build();

    private static final SdkField<String> PATCH_SHA256_FIELD = SdkField.<String> builder(MarshallingType.STRING)
                                                                       .memberName("patchSha256")
                                                                       .getter(getter(RemediationProposalBody::patchSha256))
                                                                       .setter(setter(Builder::patchSha256))
                                                                       .traits(new Trait[] {
                                                                           LocationTrait.builder()
                                                                                        .location(MarshallLocation.PAYLOAD)
                                                                                        .locationName("patchSha256").build() })
                                                                       .build();

    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(PATCH_FIELD, FORMAT_FIELD,
                                                                                                  FILENAME_FIELD,
                                                                                                  PATCH_SHA256_FIELD));

    /**
     * This must come after the field constants it reads, because static initialization runs in
     * textual order.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final String patch;

    private final String format;

    private final String filename;

    private final String patchSha256;

    private RemediationProposalBody(BuilderImpl builder) {
        this.patch = builder.patch;
        this.format = builder.format;
        this.filename = builder.filename;
        this.patchSha256 = builder.patchSha256;
    }

    /**
     * <p>
     * The proposed patch content.
     * </p>
     *
     * @return The proposed patch content.
     */
    public final String patch() {
        return patch;
    }

    /**
     * <p>
     * The format/type of the patch.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #format} will
     * return {@link PatchFormat#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #formatAsString}.
     * </p>
     *
     * @return The format/type of the patch.
     * @see PatchFormat
     */
    public final PatchFormat format() {
        // Converted on every call. An unrecognized string maps to UNKNOWN_TO_SDK_VERSION, while
        // the raw text stays in formatAsString().
        return PatchFormat.fromValue(format);
    }

    /**
     * <p>
     * The format/type of the patch.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #format} will
     * return {@link PatchFormat#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #formatAsString}.
     * </p>
     *
     * @return The format/type of the patch.
     * @see PatchFormat
     */
    public final String formatAsString() {
        return format;
    }

    /**
     * <p>
     * The file name for this patch.
     * </p>
     *
     * @return The file name for this patch.
     */
    public final String filename() {
        return filename;
    }

    /**
     * <p>
     * The SHA-256 hash of the patch.
     * </p>
     *
     * @return The SHA-256 hash of the patch.
     */
    public final String patchSha256() {
        return patchSha256;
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

        hashCode = 31 * hashCode + Objects.hashCode(patch());
        // Uses the raw string, matching equals, so two values that both map to
        // UNKNOWN_TO_SDK_VERSION but differ in text are not equal.
        hashCode = 31 * hashCode + Objects.hashCode(formatAsString());
        hashCode = 31 * hashCode + Objects.hashCode(filename());
        hashCode = 31 * hashCode + Objects.hashCode(patchSha256());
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
        if (!(obj instanceof RemediationProposalBody)) {
            return false;
        }
        RemediationProposalBody other = (RemediationProposalBody) obj;
        return Objects.equals(patch(), other.patch()) && Objects.equals(formatAsString(), other.formatAsString())
               && Objects.equals(filename(), other.filename()) && Objects.equals(patchSha256(), other.patchSha256());
    }

    @Override
    public final String toString() {
        return ToString.builder("RemediationProposalBody").add("Patch", patch()).add("Format", formatAsString())
                       .add("Filename", filename()).add("PatchSha256", patchSha256()).build();
    }

    /**
     * Unknown names give an empty Optional. format comes back as the raw String, so clazz must be
     * String or the cast throws.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
            case "patch":
                return Optional.ofNullable(clazz.cast(patch()));
            case "format":
                return Optional.ofNullable(clazz.cast(formatAsString()));
            case "filename":
                return Optional.ofNullable(clazz.cast(filename()));
            case "patchSha256":
                return Optional.ofNullable(clazz.cast(patchSha256()));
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
        map.put("patch", PATCH_FIELD);
        map.put("format", FORMAT_FIELD);
        map.put("filename", FILENAME_FIELD);
        map.put("patchSha256", PATCH_SHA256_FIELD);
        return Collections.unmodifiableMap(map);
    }

    private static <T> Function<Object, T> getter(Function<RemediationProposalBody, T> g) {
        return obj -> g.apply((RemediationProposalBody) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, RemediationProposalBody> {
        /**
         * <p>
         * The proposed patch content.
         * </p>
         * 
         * @param patch
         *        The proposed patch content.
         * @return Returns a reference to this object so that method calls can be chained together.
         */

        Builder patch(String patch);

        /**
         * <p>
         * The format/type of the patch.
         * </p>
         * 
         * @param format
         *        The format/type of the patch.
         * @see PatchFormat
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see PatchFormat
         */

        Builder format(String format);

        /**
         * <p>
         * The format/type of the patch.
         * </p>
         * 
         * @param format
         *        The format/type of the patch.
         * @see PatchFormat
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see PatchFormat
         */

        Builder format(PatchFormat format);

        /**
         * <p>
         * The file name for this patch.
         * </p>
         * 
         * @param filename
         *        The file name for this patch.
         * @return Returns a reference to this object so that method calls can be chained together.
         */

        Builder filename(String filename);

        /**
         * <p>
         * The SHA-256 hash of the patch.
         * </p>
         * 
         * @param patchSha256
         *        The SHA-256 hash of the patch.
         * @return Returns a reference to this object so that method calls can be chained together.
         */

        Builder patchSha256(String patchSha256);
    }

    static final class BuilderImpl implements Builder {
        private String patch;

        private String format;

        private String filename;

        private String patchSha256;

        private BuilderImpl() {
        }

        /**
         * Copies the raw format string, so an unlisted format is kept through toBuilder().
         */
        private BuilderImpl(RemediationProposalBody model) {
            patch(model.patch);
            format(model.format);
            filename(model.filename);
            patchSha256(model.patchSha256);
        }

        public final String getPatch() {
            return patch;
        }

        public final void setPatch(String patch) {
            this.patch = patch;
        }

        @Override
        public final Builder patch(String patch) {
            this.patch = patch;
            return this;
        }

        public final String getFormat() {
            return format;
        }

        public final void setFormat(String format) {
            this.format = format;
        }

        @Override
        public final Builder format(String format) {
            this.format = format;
            return this;
        }

        @Override
        public final Builder format(PatchFormat format) {
            // Stores the enum's string form, and null clears the field. Passing
            // UNKNOWN_TO_SDK_VERSION stores its toString(), not any original service value.
            this.format(format == null ? null : format.toString());
            return this;
        }

        public final String getFilename() {
            return filename;
        }

        public final void setFilename(String filename) {
            this.filename = filename;
        }

        @Override
        public final Builder filename(String filename) {
            this.filename = filename;
            return this;
        }

        public final String getPatchSha256() {
            return patchSha256;
        }

        public final void setPatchSha256(String patchSha256) {
            this.patchSha256 = patchSha256;
        }

        @Override
        public final Builder patchSha256(String patchSha256) {
            this.patchSha256 = patchSha256;
            return this;
        }

        @Override
        public RemediationProposalBody build() {
            return new RemediationProposalBody(this);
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
