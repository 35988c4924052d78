package io.lansavo.relation;

import io.lansavo.extension.AdvancedExtension;
import io.lansavo.hint.Hint;
import io.lansavo.type.Type;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.immutables.value.Generated;

@Generated(from = "ExtensionSingle", generator = "Immutables")
public final class ImmutableExtensionSingle extends ExtensionSingle {

    private final Rel.Remap remap;
    private final AdvancedExtension commonExtension;
    private final Hint hint;
    private final Type.Struct deriveRecordType;
    private final Rel input;
    private final Extension.SingleRelDetail detail;

    private ImmutableExtensionSingle(Rel.Remap remap,
            AdvancedExtension commonExtension,
            Hint hint,
            Type.Struct deriveRecordType,
            Rel input,
            Extension.SingleRelDetail detail) {

        this.remap = remap;
        this.commonExtension = commonExtension;
        this.hint = hint;
        this.deriveRecordType = deriveRecordType;
        this.input = input;
        this.detail = detail;
    }

    @Override
    public Optional<Rel.Remap> getRemap() {
        return Optional.ofNullable(remap);
    }

    @Override
    public java.util.Optional<io.lansavo.extension.AdvancedExtension> getCommonExtension() {
        return Optional.ofNullable(commonExtension);
    }

    @Override
    public java.util.Optional<Hint> getHint() {
        return Optional.ofNullable(hint);
    }

    @Override
    protected Type.Struct deriveRecordType() {
        return deriveRecordType;
    }

    @Override
    public Rel getInput() {
        return input;
    }

    @Override
    public Extension.SingleRelDetail getDetail() {
        return detail;
    }

    public final ImmutableExtensionSingle withRemap(Rel.Remap value) {
        Rel.Remap newValue = Objects.requireNonNull(value, "remap");
        if (this.remap == newValue) {
            return this;
        }
        return new ImmutableExtensionSingle(newValue,
                this.commonExtension,
                this.hint,
                this.deriveRecordType,
                this.input,
                this.detail);
    }

    public final ImmutableExtensionSingle withRemap(java.util.Optional<? extends Rel.Remap> optional) {
        Rel.Remap value = optional.orElse(null);
        if (this.remap == value) {
            return this;
        }
        return new ImmutableExtensionSingle(value,
                this.commonExtension,
                this.hint,
                this.deriveRecordType,
                this.input,
                this.detail);
    }

    public final ImmutableExtensionSingle withCommonExtension(io.lansavo.extension.AdvancedExtension value) {
        io.lansavo.extension.AdvancedExtension newValue = Objects.requireNonNull(value, "commonExtension");
        if (this.commonExtension == newValue) {
            return this;
        }
        return new ImmutableExtensionSingle(this.remap,
                newValue,
                this.hint,
                this.deriveRecordType,
                this.input,
                this.detail);
    }

    public final ImmutableExtensionSingle withCommonExtension(
            java.util.Optional<? extends io.lansavo.extension.AdvancedExtension> optional) {
        io.lansavo.extension.AdvancedExtension value =
                optional.orElse(null);
        if (this.commonExtension == value) {
            return this;
        }
        return new ImmutableExtensionSingle(this.remap,
                value,
                this.hint,
                this.deriveRecordType,
                this.input,
                this.detail);
    }

    public final ImmutableExtensionSingle withHint(Hint value) {
        Hint newValue = Objects.requireNonNull(value, "hint");
        if (this.hint == newValue) {
            return this;
        }
        return new ImmutableExtensionSingle(this.remap,
                this.commonExtension,
                newValue,
                this.deriveRecordType,
                this.input,
                this.detail);
    }

    public final ImmutableExtensionSingle withHint(java.util.Optional<? extends Hint> optional) {
        Hint value = optional.orElse(null);
        if (this.hint == value) {
            return this;
        }
        return new ImmutableExtensionSingle(this.remap,
                this.commonExtension,
                value,
                this.deriveRecordType,
                this.input,
                this.detail);
    }

    public final ImmutableExtensionSingle withDeriveRecordType(Type.Struct value) {
        if (this.deriveRecordType == value) {
            return this;
        }
        Type.Struct newValue = Objects.requireNonNull(value, "deriveRecordType");
        return new ImmutableExtensionSingle(this.remap,
                this.commonExtension,
                this.hint,
                newValue,
                this.input,
                this.detail);
    }

    public final ImmutableExtensionSingle withInput(Rel value) {
        if (this.input == value) {
            return this;
        }
        Rel newValue = Objects.requireNonNull(value, "input");
        return new ImmutableExtensionSingle(this.remap,
                this.commonExtension,
                this.hint,
                this.deriveRecordType,
                newValue,
                this.detail);
    }

    public final ImmutableExtensionSingle withDetail(Extension.SingleRelDetail value) {
        if (this.detail == value) {
            return this;
        }
        Extension.SingleRelDetail newValue = Objects.requireNonNull(value, "detail");
        return new ImmutableExtensionSingle(this.remap,
                this.commonExtension,
                this.hint,
                this.deriveRecordType,
                this.input,
                newValue);
    }

    @Override
    public boolean equals(Object another) {
        if (this == another) {
            return true;
        }
        return another instanceof ImmutableExtensionSingle
                && equalsByValue((ImmutableExtensionSingle) another);
    }

    private boolean equalsByValue(ImmutableExtensionSingle another) {
        return Objects.equals(remap, another.remap)
                && Objects.equals(commonExtension, another.commonExtension)
                && Objects.equals(hint, another.hint)
                && deriveRecordType.equals(another.deriveRecordType)
                && input.equals(another.input)
                && detail.equals(another.detail);
    }

    @Override
    public int hashCode() {
        int h = 5381;
        h += (h << 5) + Objects.hashCode(remap);
        h += (h << 5) + Objects.hashCode(commonExtension);
        h += (h << 5) + Objects.hashCode(hint);
        h += (h << 5) + deriveRecordType.hashCode();
        h += (h << 5) + input.hashCode();
        h += (h << 5) + detail.hashCode();
        return h;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ExtensionSingle{");
        if (remap != null) {
            builder.append("remap=").append(remap);
        }
        if (commonExtension != null) {
            if (builder.length() > 16) {
                builder.append(", ");
            }
            builder.append("commonExtension=").append(commonExtension);
        }
        if (hint != null) {
            if (builder.length() > 16) {
                builder.append(", ");
            }
            builder.append("hint=").append(hint);
        }
        if (builder.length() > 16) {
            builder.append(", ");
        }
        builder.append("deriveRecordType=").append(deriveRecordType);
        builder.append(", ");
        builder.append("input=").append(input);
        builder.append(", ");
        builder.append("detail=").append(detail);
        return builder.append("}").toString();
    }

    /**
     * Creates an immutable copy of a {@link ExtensionSingle} value. Uses accessors to get values to
     * initialize the new immutable instance. If an instance is already immutable, it is returned as
     * is.
     *
     * @param instance The instance to copy
     * @return A copied immutable ExtensionSingle instance
     */
    public static ImmutableExtensionSingle copyOf(ExtensionSingle instance) {
        if (instance instanceof ImmutableExtensionSingle) {
            return (ImmutableExtensionSingle) instance;
        }
        return ImmutableExtensionSingle.builder().from(instance).build();
    }

    /**
     * Creates a builder for {@link ImmutableExtensionSingle ImmutableExtensionSingle}. <pre>
     * ImmutableExtensionSingle.builder()
     *    .remap(io.lansavo.relation.Rel.Remap) // optional remap
     *    .commonExtension(io.lansavo.extension.AdvancedExtension) // optional commonExtension
     *    .hint(io.lansavo.hint.Hint) // optional hint
     *    .deriveRecordType(io.lansavo.type.Type.Struct) // required #1
     *    .input(io.lansavo.relation.Rel) // required #2
     *    .detail(io.lansavo.relation.Extension.SingleRelDetail) // required #3
     *    .build();
     * </pre>
     *
     * @return A new ImmutableExtensionSingle builder
     */
    public static ImmutableExtensionSingle.Builder builder() {
        return new ImmutableExtensionSingle.Builder();
    }

    /**
     * Builds instances of type {@link ImmutableExtensionSingle ImmutableExtensionSingle}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance. <p><em>{@code Builder} is not thread-safe and generally should not be
     * stored in a field or collection, but instead used immediately to create instances.</em>
     */
    @Generated(from = "ExtensionSingle", generator = "Immutables")
    public static final class Builder {

        private static final long INIT_BIT_DERIVE_RECORD_TYPE = 0x1L;
        private static final long INIT_BIT_INPUT = 0x2L;
        private static final long INIT_BIT_DETAIL = 0x4L;
        private long initBits = 0x7L;

        private Rel.Remap remap;
        private AdvancedExtension commonExtension;
        private Hint hint;
        private Type.Struct deriveRecordType;
        private Rel input;
        private Extension.SingleRelDetail detail;

        private Builder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code Rel} instance. Regular
         * attribute values will be replaced with those from the given instance. Absent optional
         * values will not replace present values.
         *
         * @param instance The instance from which to copy values
         * @return This builder for use in a chained invocation
         */
        public final Builder from(Rel instance) {
            Objects.requireNonNull(instance, "instance");
            mergeInternal(instance);
            return this;
        }

        /**
         * Fill a builder with attribute values from the provided {@code ExtensionSingle}
         * instance. Regular attribute values will be replaced with those from the given instance.
         * Absent optional values will not replace present values. Copies the value stored in
         * strict-derived abstract Struct attribute {@code deriveRecordType}.
         *
         * @param instance The instance from which to copy values
         * @return This builder for use in a chained invocation
         */
        public final Builder from(ExtensionSingle instance) {
            Objects.requireNonNull(instance, "instance");
            mergeInternal(instance);
            return this;
        }

        /**
         * Fill a builder with attribute values from the provided {@code AbstractRel} instance.
         * Regular attribute values will be replaced with those from the given instance. Absent
         * optional values will not replace present values. Copies the value stored in strict-derived
         * abstract Struct attribute {@code deriveRecordType}.
         *
         * @param instance The instance from which to copy values
         * @return This builder for use in a chained invocation
         */
        public final Builder from(AbstractRel instance) {
            Objects.requireNonNull(instance, "instance");
            mergeInternal(instance);
            return this;
        }

        /**
         * Fill a builder with attribute values from the provided {@code SingleInputRel} instance.
         * Regular attribute values will be replaced with those from the given instance. Absent
         * optional values will not replace present values. Copies the value stored in strict-derived
         * abstract Struct attribute {@code deriveRecordType}. Replaces the value stored in the
         * {@link #input(Rel)} attribute.
         *
         * @param instance The instance from which to copy values
         * @return This builder for use in a chained invocation
         */
        public final Builder from(SingleInputRel instance) {
            Objects.requireNonNull(instance, "instance");
            mergeInternal(instance);
            return this;
        }

        private void mergeInternal(Object object) {
            long bits = 0;
            if (object instanceof Rel) {
                Rel instance = (Rel) object;
                if ((bits & 0x1L) == 0) {
                    Optional<AdvancedExtension> commonExtensionOptional = instance.getCommonExtension();
                    if (commonExtensionOptional.isPresent()) {
                        commonExtension(commonExtensionOptional);
                    }
                    bits |= 0x1L;
                }
                if ((bits & 0x4L) == 0) {
                    Optional<Hint> hintOptional = instance.getHint();
                    if (hintOptional.isPresent()) {
                        hint(hintOptional);
                    }
                    bits |= 0x4L;
                }
                if ((bits & 0x10L) == 0) {
                    Optional<Rel.Remap> remapOptional = instance.getRemap();
                    if (remapOptional.isPresent()) {
                        remap(remapOptional);
                    }
                    bits |= 0x10L;
                }
            }
            if (object instanceof ExtensionSingle) {
                ExtensionSingle instance = (ExtensionSingle) object;
                if ((bits & 0x2L) == 0) {
                    input(instance.getInput());
                    bits |= 0x2L;
                }
                if ((bits & 0x8L) == 0) {
                    deriveRecordType(instance.deriveRecordType());
                    bits |= 0x8L;
                }
                detail(instance.getDetail());
            }
            if (object instanceof AbstractRel) {
                AbstractRel instance = (AbstractRel) object;
                if ((bits & 0x8L) == 0) {
                    deriveRecordType(instance.deriveRecordType());
                    bits |= 0x8L;
                }
                if ((bits & 0x1L) == 0) {
                    Optional<AdvancedExtension> commonExtensionOptional = instance.getCommonExtension();
                    if (commonExtensionOptional.isPresent()) {
                        commonExtension(commonExtensionOptional);
                    }
                    bits |= 0x1L;
                }
                if ((bits & 0x4L) == 0) {
                    Optional<Hint> hintOptional = instance.getHint();
                    if (hintOptional.isPresent()) {
                        hint(hintOptional);
                    }
                    bits |= 0x4L;
                }
                if ((bits & 0x10L) == 0) {
                    Optional<Rel.Remap> remapOptional = instance.getRemap();
                    if (remapOptional.isPresent()) {
                        remap(remapOptional);
                    }
                    bits |= 0x10L;
                }
            }
            if (object instanceof SingleInputRel) {
                SingleInputRel instance = (SingleInputRel) object;
                if ((bits & 0x2L) == 0) {
                    input(instance.getInput());
                    bits |= 0x2L;
                }
                if ((bits & 0x8L) == 0) {
                    deriveRecordType(instance.deriveRecordType());
                    bits |= 0x8L;
                }
                if ((bits & 0x1L) == 0) {
                    Optional<AdvancedExtension> commonExtensionOptional = instance.getCommonExtension();
                    if (commonExtensionOptional.isPresent()) {
                        commonExtension(commonExtensionOptional);
                    }
                    bits |= 0x1L;
                }
                if ((bits & 0x4L) == 0) {
                    Optional<Hint> hintOptional = instance.getHint();
                    if (hintOptional.isPresent()) {
                        hint(hintOptional);
                    }
                    bits |= 0x4L;
                }
                if ((bits & 0x10L) == 0) {
                    Optional<Rel.Remap> remapOptional = instance.getRemap();
                    if (remapOptional.isPresent()) {
                        remap(remapOptional);
                    }
                    bits |= 0x10L;
                }
            }
        }

        /**
         * Initializes the value for the {@link ExtensionSingle#getRemap() remap} attribute.
         *
         * @param remap The not-null value to set
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder remap(Rel.Remap remap) {
            this.remap = Objects.requireNonNull(remap, "remap");
            return this;
        }

        /**
         * Initializes the optional value {@link ExtensionSingle#getRemap() remap} to remap.
         *
         * @param remap The value for remap
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder remap(java.util.Optional<? extends Rel.Remap> remap) {
            this.remap = remap.orElse(null);
            return this;
        }

        /**
         * Initializes the value for the {@link ExtensionSingle#getCommonExtension() commonExtension}
         * attribute.
         *
         * @param commonExtension The not-null value to set
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder commonExtension(io.lansavo.extension.AdvancedExtension commonExtension) {
            this.commonExtension = Objects.requireNonNull(commonExtension, "commonExtension");
            return this;
        }

        /**
         * Initializes the optional value {@link ExtensionSingle#getCommonExtension() commonExtension}
         * to commonExtension.
         *
         * @param commonExtension The value for commonExtension
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder commonExtension(
                java.util.Optional<? extends io.lansavo.extension.AdvancedExtension> commonExtension) {
            this.commonExtension =
                    commonExtension.orElse(null);
            return this;
        }

        /**
         * Initializes the value for the {@link ExtensionSingle#getHint() hint} attribute.
         *
         * @param hint The not-null value to set
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder hint(Hint hint) {
            this.hint = Objects.requireNonNull(hint, "hint");
            return this;
        }

        /**
         * Initializes the optional value {@link ExtensionSingle#getHint() hint} to hint.
         *
         * @param hint The value for hint
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder hint(java.util.Optional<? extends Hint> hint) {
            this.hint = hint.orElse(null);
            return this;
        }

        /**
         * Initializes the value for the
         * {@link ExtensionSingle#deriveRecordType() deriveRecordType} attribute.
         *
         * @param deriveRecordType The value for deriveRecordType
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder deriveRecordType(Type.Struct deriveRecordType) {
            this.deriveRecordType = Objects.requireNonNull(deriveRecordType, "deriveRecordType");
            initBits &= ~INIT_BIT_DERIVE_RECORD_TYPE;
            return this;
        }

        /**
         * Initializes the value for the {@link ExtensionSingle#getInput() input} attribute.
         *
         * @param input The not-null value to set
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder input(Rel input) {
            this.input = Objects.requireNonNull(input, "input");
            initBits &= ~INIT_BIT_INPUT;
            return this;
        }

        /**
         * Initializes the value for the {@link ExtensionSingle#getDetail() detail} attribute.
         *
         * @param detail The not-null value to set
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder detail(Extension.SingleRelDetail detail) {
            this.detail = Objects.requireNonNull(detail, "detail");
            initBits &= ~INIT_BIT_DETAIL;
            return this;
        }

        /**
         * Builds a new {@link ImmutableExtensionSingle ImmutableExtensionSingle}.
         *
         * @return An immutable instance of ExtensionSingle
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public ImmutableExtensionSingle build() {
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new ImmutableExtensionSingle(remap,
                    commonExtension,
                    hint,
                    deriveRecordType,
                    input,
                    detail);
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            if ((initBits & INIT_BIT_DERIVE_RECORD_TYPE) != 0) {
                attributes.add("deriveRecordType");
            }
            if ((initBits & INIT_BIT_INPUT) != 0) {
                attributes.add("input");
            }
            if ((initBits & INIT_BIT_DETAIL) != 0) {
                attributes.add("detail");
            }
            return "Cannot build ExtensionSingle, some of required attributes are not set " + attributes;
        }
    }
}
