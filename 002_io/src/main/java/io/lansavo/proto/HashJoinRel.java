package io.lansavo.proto;

/**
 * <pre>
 * Accepts 2 inputs and joins them on the given key fields.
 * </pre>
 *
 * Protobuf type {@code lansavo.HashJoinRel}
 */
@SuppressWarnings("serial")
public final class HashJoinRel extends
        com.google.protobuf.GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:lansavo.HashJoinRel)
        HashJoinRelOrBuilder {
    private static final long serialVersionUID = 0L;

    // Use HashJoinRel.newBuilder() to construct.
    private HashJoinRel(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    private HashJoinRel() {
        // Lists start as the shared empty list, never null, so size() and iteration work on the
        // default instance.
        leftKeys_ = java.util.Collections.emptyList();
        rightKeys_ = java.util.Collections.emptyList();
        keys_ = java.util.Collections.emptyList();
        // 0 is the unspecified value of both enums, so neither field is written for a fresh
        // message.
        type_ = 0;
        buildInput_ = 0;
    }

    @Override
    @SuppressWarnings({ "unused" })
    protected Object newInstance(UnusedPrivateParameter unused) {
        // Goes through the no-argument constructor, so instances created this way also start with
        // non-null lists and enums at 0.
        return new HashJoinRel();
    }

    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
        return Algebra.internal_static_lansavo_HashJoinRel_descriptor;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the reflection accessors for this class and its Builder on first use.
        return Algebra.internal_static_lansavo_HashJoinRel_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        HashJoinRel.class, HashJoinRel.Builder.class);
    }

    /**
     * <pre>
     * Type of the join operation
     * </pre>
     *
     * Protobuf enum {@code lansavo.HashJoinRel.JoinType}
     */
    public enum JoinType
            implements com.google.protobuf.ProtocolMessageEnum {
        /**
         * <code>JOIN_TYPE_UNSPECIFIED = 0;</code>
         */
        JOIN_TYPE_UNSPECIFIED(0),
        /**
         * <pre>
         * An inner join
         * </pre>
         *
         * <code>JOIN_TYPE_INNER = 1;</code>
         */
        JOIN_TYPE_INNER(1),
        /**
         * <pre>
         * A full outer join
         * </pre>
         *
         * <code>JOIN_TYPE_OUTER = 2;</code>
         */
        JOIN_TYPE_OUTER(2),
        /**
         * <pre>
         * A left outer join
         * </pre>
         *
         * <code>JOIN_TYPE_LEFT = 3;</code>
         */
        JOIN_TYPE_LEFT(3),
        /**
         * <pre>
         * A right outer join
         * </pre>
         *
         * <code>JOIN_TYPE_RIGHT = 4;</code>
         */
        JOIN_TYPE_RIGHT(4),
        /**
         * <pre>
         * A left semi-join
         * </pre>
         *
         * <code>JOIN_TYPE_LEFT_SEMI = 5;</code>
         */
        JOIN_TYPE_LEFT_SEMI(5),
        /**
         * <pre>
         * A right semi-join
         * </pre>
         *
         * <code>JOIN_TYPE_RIGHT_SEMI = 6;</code>
         */
        JOIN_TYPE_RIGHT_SEMI(6),
        /**
         * <pre>
         * A left anti-join
         * </pre>
         *
         * <code>JOIN_TYPE_LEFT_ANTI = 7;</code>
         */
        JOIN_TYPE_LEFT_ANTI(7),
        /**
         * <pre>
         * A right anti-join
         * </pre>
         *
         * <code>JOIN_TYPE_RIGHT_ANTI = 8;</code>
         */
        JOIN_TYPE_RIGHT_ANTI(8),
        /**
         * <pre>
         * A left single join
         * </pre>
         *
         * <code>JOIN_TYPE_LEFT_SINGLE = 9;</code>
         */
        JOIN_TYPE_LEFT_SINGLE(9),
        /**
         * <pre>
         * A right single join
         * </pre>
         *
         * <code>JOIN_TYPE_RIGHT_SINGLE = 10;</code>
         */
        JOIN_TYPE_RIGHT_SINGLE(10),
        /**
         * <pre>
         * A left join that produces a mark indicating if a record was produced.
         * </pre>
         *
         * <code>JOIN_TYPE_LEFT_MARK = 11;</code>
         */
        JOIN_TYPE_LEFT_MARK(11),
        /**
         * <pre>
         * A right join that produces a mark indicating if a record was produced.
         * </pre>
         *
         * <code>JOIN_TYPE_RIGHT_MARK = 12;</code>
         */
        JOIN_TYPE_RIGHT_MARK(12),
        /**
         * Stands for any wire number this enum does not list. It has no number and no descriptor,
         * so getNumber and getValueDescriptor throw for it. It must stay last: getValueDescriptor
         * indexes descriptor values by ordinal, which only lines up while the listed constants
         * come first and in descriptor order.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>JOIN_TYPE_UNSPECIFIED = 0;</code>
         */
        public static final int JOIN_TYPE_UNSPECIFIED_VALUE = 0;
        /**
         * <pre>
         * An inner join
         * </pre>
         *
         * <code>JOIN_TYPE_INNER = 1;</code>
         */
        public static final int JOIN_TYPE_INNER_VALUE = 1;
        /**
         * <pre>
         * A full outer join
         * </pre>
         *
         * <code>JOIN_TYPE_OUTER = 2;</code>
         */
        public static final int JOIN_TYPE_OUTER_VALUE = 2;
        /**
         * <pre>
         * A left outer join
         * </pre>
         *
         * <code>JOIN_TYPE_LEFT = 3;</code>
         */
        public static final int JOIN_TYPE_LEFT_VALUE = 3;
        /**
         * <pre>
         * A right outer join
         * </pre>
         *
         * <code>JOIN_TYPE_RIGHT = 4;</code>
         */
        public static final int JOIN_TYPE_RIGHT_VALUE = 4;
        /**
         * <pre>
         * A left semi-join
         * </pre>
         *
         * <code>JOIN_TYPE_LEFT_SEMI = 5;</code>
         */
        public static final int JOIN_TYPE_LEFT_SEMI_VALUE = 5;
        /**
         * <pre>
         * A right semi-join
         * </pre>
         *
         * <code>JOIN_TYPE_RIGHT_SEMI = 6;</code>
         */
        public static final int JOIN_TYPE_RIGHT_SEMI_VALUE = 6;
        /**
         * <pre>
         * A left anti-join
         * </pre>
         *
         * <code>JOIN_TYPE_LEFT_ANTI = 7;</code>
         */
        public static final int JOIN_TYPE_LEFT_ANTI_VALUE = 7;
        /**
         * <pre>
         * A right anti-join
         * </pre>
         *
         * <code>JOIN_TYPE_RIGHT_ANTI = 8;</code>
         */
        public static final int JOIN_TYPE_RIGHT_ANTI_VALUE = 8;
        /**
         * <pre>
         * A left single join
         * </pre>
         *
         * <code>JOIN_TYPE_LEFT_SINGLE = 9;</code>
         */
        public static final int JOIN_TYPE_LEFT_SINGLE_VALUE = 9;
        /**
         * <pre>
         * A right single join
         * </pre>
         *
         * <code>JOIN_TYPE_RIGHT_SINGLE = 10;</code>
         */
        public static final int JOIN_TYPE_RIGHT_SINGLE_VALUE = 10;
        /**
         * <pre>
         * A left join that produces a mark indicating if a record was produced.
         * </pre>
         *
         * <code>JOIN_TYPE_LEFT_MARK = 11;</code>
         */
        public static final int JOIN_TYPE_LEFT_MARK_VALUE = 11;
        /**
         * <pre>
         * A right join that produces a mark indicating if a record was produced.
         * </pre>
         *
         * <code>JOIN_TYPE_RIGHT_MARK = 12;</code>
         */
        public static final int JOIN_TYPE_RIGHT_MARK_VALUE = 12;

        @Override
        public final int getNumber() {
            // Throws instead of returning -1, so an unknown value cannot be written back as -1.
            // The raw number stays in the message's int field and is available from getTypeValue.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static JoinType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static JoinType forNumber(int value) {
            // Returns null for any number outside 0 to 12, and callers turn that into
            // UNRECOGNIZED. For example, 13 gives null here, getType returns UNRECOGNIZED, and
            // getTypeValue still returns 13.
            switch (value) {
                case 0:
                    return JOIN_TYPE_UNSPECIFIED;
                case 1:
                    return JOIN_TYPE_INNER;
                case 2:
                    return JOIN_TYPE_OUTER;
                case 3:
                    return JOIN_TYPE_LEFT;
                case 4:
                    return JOIN_TYPE_RIGHT;
                case 5:
                    return JOIN_TYPE_LEFT_SEMI;
                case 6:
                    return JOIN_TYPE_RIGHT_SEMI;
                case 7:
                    return JOIN_TYPE_LEFT_ANTI;
                case 8:
                    return JOIN_TYPE_RIGHT_ANTI;
                case 9:
                    return JOIN_TYPE_LEFT_SINGLE;
                case 10:
                    return JOIN_TYPE_RIGHT_SINGLE;
                case 11:
                    return JOIN_TYPE_LEFT_MARK;
                case 12:
                    return JOIN_TYPE_RIGHT_MARK;
                default:
                    return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<JoinType>
                internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Lookup by wire number for the protobuf runtime. It delegates to forNumber, so an
         * unlisted number yields null here too.
         */
        private static final com.google.protobuf.Internal.EnumLiteMap<JoinType> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<JoinType>() {
                    @Override
                    public JoinType findValueByNumber(int number) {
                        return JoinType.forNumber(number);
                    }
                };

        @Override
        public final com.google.protobuf.Descriptors.EnumValueDescriptor
                getValueDescriptor() {
            if (this == UNRECOGNIZED) {
                throw new IllegalStateException(
                        "Can't get the descriptor of an unrecognized enum value.");
            }
            // ordinal() equals the descriptor index only because the constants are declared in
            // descriptor order. Reordering them would return the wrong descriptor.
            return getDescriptor().getValues().get(ordinal());
        }

        @Override
        public final com.google.protobuf.Descriptors.EnumDescriptor
                getDescriptorForType() {
            return getDescriptor();
        }

        public static final com.google.protobuf.Descriptors.EnumDescriptor
                getDescriptor() {
            // Index 0 because JoinType is the first enum declared in HashJoinRel, and BuildInput
            // sits at index 1. Adding an enum ahead of them would shift both indexes.
            return HashJoinRel.getDescriptor().getEnumTypes().get(0);
        }

        /**
         * Cached once, because values() returns a new array on every call.
         */
        private static final JoinType[] VALUES = values();

        public static JoinType valueOf(
                com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
            // Descriptors are compared by identity. A value descriptor from another enum is
            // rejected even if its names or numbers match.
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            // An index of -1 marks a descriptor for a number the enum does not list, and it maps
            // to UNRECOGNIZED.
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }

        private final int value;

        private JoinType(int value) {
            this.value = value;
        }

        // @@protoc_insertion_point(enum_scope:lansavo.HashJoinRel.JoinType)
    }

    /**
     * <pre>
     * Determines which input is the build side
     * </pre>
     *
     * Protobuf enum {@code lansavo.HashJoinRel.BuildInput}
     */
    public enum BuildInput
            implements com.google.protobuf.ProtocolMessageEnum {
        /**
         * <code>BUILD_INPUT_UNSPECIFIED = 0;</code>
         */
        BUILD_INPUT_UNSPECIFIED(0),
        /**
         * <pre>
         * Build the left side
         * </pre>
         *
         * <code>BUILD_INPUT_LEFT = 1;</code>
         */
        BUILD_INPUT_LEFT(1),
        /**
         * <pre>
         * Build the right side
         * </pre>
         *
         * <code>BUILD_INPUT_RIGHT = 2;</code>
         */
        BUILD_INPUT_RIGHT(2),
        /**
         * As with JoinType, this stands for unlisted numbers and must stay last so ordinals match
         * descriptor indexes.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>BUILD_INPUT_UNSPECIFIED = 0;</code>
         */
        public static final int BUILD_INPUT_UNSPECIFIED_VALUE = 0;
        /**
         * <pre>
         * Build the left side
         * </pre>
         *
         * <code>BUILD_INPUT_LEFT = 1;</code>
         */
        public static final int BUILD_INPUT_LEFT_VALUE = 1;
        /**
         * <pre>
         * Build the right side
         * </pre>
         *
         * <code>BUILD_INPUT_RIGHT = 2;</code>
         */
        public static final int BUILD_INPUT_RIGHT_VALUE = 2;

        @Override
        public final int getNumber() {
            // Throws for UNRECOGNIZED. The raw number stays available from getBuildInputValue.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static BuildInput valueOf(int value) {
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static BuildInput forNumber(int value) {
            // Returns null for any number outside 0 to 2. For example, 3 gives null here and
            // UNRECOGNIZED from getBuildInput.
            switch (value) {
                case 0:
                    return BUILD_INPUT_UNSPECIFIED;
                case 1:
                    return BUILD_INPUT_LEFT;
                case 2:
                    return BUILD_INPUT_RIGHT;
                default:
                    return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<BuildInput>
                internalGetValueMap() {
            return internalValueMap;
        }

        private static final com.google.protobuf.Internal.EnumLiteMap<BuildInput> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<BuildInput>() {
                    @Override
                    public BuildInput findValueByNumber(int number) {
                        return BuildInput.forNumber(number);
                    }
                };

        @Override
        public final com.google.protobuf.Descriptors.EnumValueDescriptor
                getValueDescriptor() {
            if (this == UNRECOGNIZED) {
                throw new IllegalStateException(
                        "Can't get the descriptor of an unrecognized enum value.");
            }
            // Relies on declaration order matching descriptor order, as in JoinType.
            return getDescriptor().getValues().get(ordinal());
        }

        @Override
        public final com.google.protobuf.Descriptors.EnumDescriptor
                getDescriptorForType() {
            return getDescriptor();
        }

        public static final com.google.protobuf.Descriptors.EnumDescriptor
                getDescriptor() {
            // Index 1 because BuildInput is the second enum declared in HashJoinRel.
            return HashJoinRel.getDescriptor().getEnumTypes().get(1);
        }

        private static final BuildInput[] VALUES = values();

        public static BuildInput valueOf(
                com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
            // Identity check: only descriptors of this exact enum type are accepted.
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }

        private final int value;

        private BuildInput(int value) {
            this.value = value;
        }

        // @@protoc_insertion_point(enum_scope:lansavo.HashJoinRel.BuildInput)
    }

    private int bitField0_;
    public static final int COMMON_FIELD_NUMBER = 1;
    private RelCommon common_;

    /**
     * <code>.lansavo.RelCommon common = 1;</code>
     *
     * @return Whether the common field is set.
     */
    @Override
    public boolean hasCommon() {
        // Message bit 0x01. Above 0x04 the message's bits differ from the builder's; see
        // buildPartial0.
        return ((bitField0_ & 0x00000001) != 0);
    }

    /**
     * <code>.lansavo.RelCommon common = 1;</code>
     *
     * @return The common.
     */
    @Override
    public RelCommon getCommon() {
        // Never returns null: an unset field reads as the default instance, so hasCommon is the
        // only way to tell absent from empty.
        return common_ == null ? RelCommon.getDefaultInstance() : common_;
    }

    /**
     * <code>.lansavo.RelCommon common = 1;</code>
     */
    @Override
    public RelCommonOrBuilder getCommonOrBuilder() {
        return common_ == null ? RelCommon.getDefaultInstance() : common_;
    }

    public static final int LEFT_FIELD_NUMBER = 2;
    private Rel left_;

    /**
     * <pre>
     * The left input of the join operation
     * </pre>
     *
     * <code>.lansavo.Rel left = 2;</code>
     *
     * @return Whether the left field is set.
     */
    @Override
    public boolean hasLeft() {
        return ((bitField0_ & 0x00000002) != 0);
    }

    /**
     * <pre>
     * The left input of the join operation
     * </pre>
     *
     * <code>.lansavo.Rel left = 2;</code>
     *
     * @return The left.
     */
    @Override
    public Rel getLeft() {
        // Never null. Use hasLeft to tell an absent left input from an empty one.
        return left_ == null ? Rel.getDefaultInstance() : left_;
    }

    /**
     * <pre>
     * The left input of the join operation
     * </pre>
     *
     * <code>.lansavo.Rel left = 2;</code>
     */
    @Override
    public RelOrBuilder getLeftOrBuilder() {
        return left_ == null ? Rel.getDefaultInstance() : left_;
    }

    public static final int RIGHT_FIELD_NUMBER = 3;
    private Rel right_;

    /**
     * <pre>
     * The right input of the join operation
     * </pre>
     *
     * <code>.lansavo.Rel right = 3;</code>
     *
     * @return Whether the right field is set.
     */
    @Override
    public boolean hasRight() {
        return ((bitField0_ & 0x00000004) != 0);
    }

    /**
     * <pre>
     * The right input of the join operation
     * </pre>
     *
     * <code>.lansavo.Rel right = 3;</code>
     *
     * @return The right.
     */
    @Override
    public Rel getRight() {
        // Never null. Use hasRight to tell an absent right input from an empty one.
        return right_ == null ? Rel.getDefaultInstance() : right_;
    }

    /**
     * <pre>
     * The right input of the join operation
     * </pre>
     *
     * <code>.lansavo.Rel right = 3;</code>
     */
    @Override
    public RelOrBuilder getRightOrBuilder() {
        return right_ == null ? Rel.getDefaultInstance() : right_;
    }

    /**
     * The deprecated left keys are still parsed, written, compared and hashed like keys. Nothing
     * here checks that they match right keys in count.
     */
    public static final int LEFT_KEYS_FIELD_NUMBER = 4;
    @SuppressWarnings("serial")
    private java.util.List<io.lansavo.proto.Expression.FieldReference> leftKeys_;

    /**
     * <pre>
     * Pairs of fields (one on each side) to use as join keys
     * Deprecated in favor of keys field below
     * </pre>
     * <p>
     * repeated .lansavo.Expression.FieldReference left_keys = 4 [deprecated = true];
     */
    @Override
    @Deprecated
    public java.util.List<io.lansavo.proto.Expression.FieldReference> getLeftKeysList() {
        // Returns the stored list without copying it.
        return leftKeys_;
    }

    /**
     * <pre>
     * Pairs of fields (one on each side) to use as join keys
     * Deprecated in favor of keys field below
     * </pre>
     * <p>
     * repeated .lansavo.Expression.FieldReference left_keys = 4 [deprecated = true];
     */
    @Override
    @Deprecated
    public java.util.List<? extends io.lansavo.proto.Expression.FieldReferenceOrBuilder>
            getLeftKeysOrBuilderList() {
        return leftKeys_;
    }

    /**
     * <pre>
     * Pairs of fields (one on each side) to use as join keys
     * Deprecated in favor of keys field below
     * </pre>
     * <p>
     * repeated .lansavo.Expression.FieldReference left_keys = 4 [deprecated = true];
     */
    @Override
    @Deprecated
    public int getLeftKeysCount() {
        // The list is never null here: construction and building always assign one, empty when
        // there are no keys.
        return leftKeys_.size();
    }

    /**
     * <pre>
     * Pairs of fields (one on each side) to use as join keys
     * Deprecated in favor of keys field below
     * </pre>
     * <p>
     * repeated .lansavo.Expression.FieldReference left_keys = 4 [deprecated = true];
     */
    @Override
    @Deprecated
    public io.lansavo.proto.Expression.FieldReference getLeftKeys(int index) {
        return leftKeys_.get(index);
    }

    /**
     * <pre>
     * Pairs of fields (one on each side) to use as join keys
     * Deprecated in favor of keys field below
     * </pre>
     * <p>
     * repeated .lansavo.Expression.FieldReference left_keys = 4 [deprecated = true];
     */
    @Override
    @Deprecated
    public io.lansavo.proto.Expression.FieldReferenceOrBuilder getLeftKeysOrBuilder(
            int index) {
        return leftKeys_.get(index);
    }

    public static final int RIGHT_KEYS_FIELD_NUMBER = 5;
    @SuppressWarnings("serial")
    private java.util.List<io.lansavo.proto.Expression.FieldReference> rightKeys_;

    /**
     * <pre>
     * Deprecated in favor of keys field below
     * </pre>
     * <p>
     * repeated .lansavo.Expression.FieldReference right_keys = 5 [deprecated = true];
     */
    @Override
    @Deprecated
    public java.util.List<io.lansavo.proto.Expression.FieldReference> getRightKeysList() {
        return rightKeys_;
    }

    /**
     * <pre>
     * Deprecated in favor of keys field below
     * </pre>
     * <p>
     * repeated .lansavo.Expression.FieldReference right_keys = 5 [deprecated = true];
     */
    @Override
    @Deprecated
    public java.util.List<? extends io.lansavo.proto.Expression.FieldReferenceOrBuilder>
            getRightKeysOrBuilderList() {
        return rightKeys_;
    }

    /**
     * <pre>
     * Deprecated in favor of keys field below
     * </pre>
     * <p>
     * repeated .lansavo.Expression.FieldReference right_keys = 5 [deprecated = true];
     */
    @Override
    @Deprecated
    public int getRightKeysCount() {
        return rightKeys_.size();
    }

    /**
     * <pre>
     * Deprecated in favor of keys field below
     * </pre>
     * <p>
     * repeated .lansavo.Expression.FieldReference right_keys = 5 [deprecated = true];
     */
    @Override
    @Deprecated
    public io.lansavo.proto.Expression.FieldReference getRightKeys(int index) {
        return rightKeys_.get(index);
    }

    /**
     * <pre>
     * Deprecated in favor of keys field below
     * </pre>
     * <p>
     * repeated .lansavo.Expression.FieldReference right_keys = 5 [deprecated = true];
     */
    @Override
    @Deprecated
    public io.lansavo.proto.Expression.FieldReferenceOrBuilder getRightKeysOrBuilder(
            int index) {
        return rightKeys_.get(index);
    }

    /**
     * Field number 8 is declared ahead of field 6. The wire order used by writeTo and
     * getSerializedSize follows numbers, not this order.
     */
    public static final int KEYS_FIELD_NUMBER = 8;
    @SuppressWarnings("serial")
    private java.util.List<ComparisonJoinKey> keys_;

    /**
     * <pre>
     * Key fields from the left and right sides to perform the comparison on.
     * </pre>
     * <p>
     * repeated .lansavo.ComparisonJoinKey keys = 8;
     */
    @Override
    public java.util.List<ComparisonJoinKey> getKeysList() {
        return keys_;
    }

    /**
     * <pre>
     * Key fields from the left and right sides to perform the comparison on.
     * </pre>
     * <p>
     * repeated .lansavo.ComparisonJoinKey keys = 8;
     */
    @Override
    public java.util.List<? extends ComparisonJoinKeyOrBuilder> getKeysOrBuilderList() {
        return keys_;
    }

    /**
     * <pre>
     * Key fields from the left and right sides to perform the comparison on.
     * </pre>
     * <p>
     * repeated .lansavo.ComparisonJoinKey keys = 8;
     */
    @Override
    public int getKeysCount() {
        return keys_.size();
    }

    /**
     * <pre>
     * Key fields from the left and right sides to perform the comparison on.
     * </pre>
     * <p>
     * repeated .lansavo.ComparisonJoinKey keys = 8;
     */
    @Override
    public ComparisonJoinKey getKeys(int index) {
        return keys_.get(index);
    }

    /**
     * <pre>
     * Key fields from the left and right sides to perform the comparison on.
     * </pre>
     * <p>
     * repeated .lansavo.ComparisonJoinKey keys = 8;
     */
    @Override
    public ComparisonJoinKeyOrBuilder getKeysOrBuilder(int index) {
        return keys_.get(index);
    }

    public static final int POST_JOIN_FILTER_FIELD_NUMBER = 6;
    private Expression postJoinFilter_;

    /**
     * <pre>
     * An optional post-join filter condition.
     * </pre>
     *
     * <code>.lansavo.Expression post_join_filter = 6;</code>
     *
     * @return Whether the postJoinFilter field is set.
     */
    @Override
    public boolean hasPostJoinFilter() {
        // The post-join filter is message bit 0x08 but builder bit 0x40.
        return ((bitField0_ & 0x00000008) != 0);
    }

    /**
     * <pre>
     * An optional post-join filter condition.
     * </pre>
     *
     * <code>.lansavo.Expression post_join_filter = 6;</code>
     *
     * @return The postJoinFilter.
     */
    @Override
    public Expression getPostJoinFilter() {
        // Never null. An unset filter reads as the default Expression, so hasPostJoinFilter
        // decides whether a filter exists.
        return postJoinFilter_ == null ? Expression.getDefaultInstance() : postJoinFilter_;
    }

    /**
     * <pre>
     * An optional post-join filter condition.
     * </pre>
     *
     * <code>.lansavo.Expression post_join_filter = 6;</code>
     */
    @Override
    public ExpressionOrBuilder getPostJoinFilterOrBuilder() {
        return postJoinFilter_ == null ? Expression.getDefaultInstance() : postJoinFilter_;
    }

    public static final int TYPE_FIELD_NUMBER = 7;
    /**
     * A plain int rather than the enum, so numbers this enum does not list survive a parse and are
     * written back unchanged.
     */
    private int type_ = 0;

    /**
     * <pre>
     * The join type
     * </pre>
     *
     * <code>.lansavo.HashJoinRel.JoinType type = 7;</code>
     *
     * @return The enum numeric value on the wire for type.
     */
    @Override
    public int getTypeValue() {
        // The raw wire number, which may be one this enum does not list.
        return type_;
    }

    /**
     * <pre>
     * The join type
     * </pre>
     *
     * <code>.lansavo.HashJoinRel.JoinType type = 7;</code>
     *
     * @return The type.
     */
    @Override
    public JoinType getType() {
        // An unlisted number maps to UNRECOGNIZED instead of null, so callers always get a
        // constant.
        JoinType result = JoinType.forNumber(type_);
        return result == null ? JoinType.UNRECOGNIZED : result;
    }

    public static final int BUILD_INPUT_FIELD_NUMBER = 9;
    /**
     * Stored as an int for the same reason as type_: unlisted numbers are kept.
     */
    private int buildInput_ = 0;

    /**
     * <pre>
     * Determines which input is the build side
     * </pre>
     *
     * <code>.lansavo.HashJoinRel.BuildInput build_input = 9;</code>
     *
     * @return The enum numeric value on the wire for buildInput.
     */
    @Override
    public int getBuildInputValue() {
        return buildInput_;
    }

    /**
     * <pre>
     * Determines which input is the build side
     * </pre>
     *
     * <code>.lansavo.HashJoinRel.BuildInput build_input = 9;</code>
     *
     * @return The buildInput.
     */
    @Override
    public BuildInput getBuildInput() {
        // An unlisted number maps to UNRECOGNIZED.
        BuildInput result = BuildInput.forNumber(buildInput_);
        return result == null ? BuildInput.UNRECOGNIZED : result;
    }

    public static final int ADVANCED_EXTENSION_FIELD_NUMBER = 10;
    private AdvancedExtension advancedExtension_;

    /**
     * <pre>
     * Advanced extension for experimental features.
     * Optional
     * </pre>
     *
     * <code>optional .lansavo.extensions.AdvancedExtension advanced_extension = 10;</code>
     *
     * @return Whether the advancedExtension field is set.
     */
    @Override
    public boolean hasAdvancedExtension() {
        // The advanced extension is message bit 0x10 but builder bit 0x200.
        return ((bitField0_ & 0x00000010) != 0);
    }

    /**
     * <pre>
     * Advanced extension for experimental features.
     * Optional
     * </pre>
     *
     * <code>optional .lansavo.extensions.AdvancedExtension advanced_extension = 10;</code>
     *
     * @return The advancedExtension.
     */
    @Override
    public AdvancedExtension getAdvancedExtension() {
        // Never null. Use hasAdvancedExtension to tell absent from empty.
        return advancedExtension_ == null ? AdvancedExtension.getDefaultInstance()
                : advancedExtension_;
    }

    /**
     * <pre>
     * Advanced extension for experimental features.
     * Optional
     * </pre>
     *
     * <code>optional .lansavo.extensions.AdvancedExtension advanced_extension = 10;</code>
     */
    @Override
    public AdvancedExtensionOrBuilder getAdvancedExtensionOrBuilder() {
        return advancedExtension_ == null ? AdvancedExtension.getDefaultInstance()
                : advancedExtension_;
    }

    /**
     * -1 means not yet computed, 1 means initialized and 0 means not initialized.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        // Nothing here is a required field, so the check always ends as true and is cached.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // Fields are written in field-number order 1 to 10, not in class declaration order (keys,
        // field 8, is declared before the post-join filter, field 6). getSerializedSize adds the
        // sizes in the same way and must count exactly what this method writes.
        if (((bitField0_ & 0x00000001) != 0)) {
            output.writeMessage(1, getCommon());
        }
        if (((bitField0_ & 0x00000002) != 0)) {
            output.writeMessage(2, getLeft());
        }
        if (((bitField0_ & 0x00000004) != 0)) {
            output.writeMessage(3, getRight());
        }
        // Each element becomes its own field-4 record, and an empty list writes nothing. The
        // deprecated lists are still written whenever they hold elements.
        for (int i = 0; i < leftKeys_.size(); i++) {
            output.writeMessage(4, leftKeys_.get(i));
        }
        for (int i = 0; i < rightKeys_.size(); i++) {
            output.writeMessage(5, rightKeys_.get(i));
        }
        if (((bitField0_ & 0x00000008) != 0)) {
            output.writeMessage(6, getPostJoinFilter());
        }
        // Enums are written only when nonzero. 0 is the unspecified default and is left off the
        // wire, while unlisted numbers are written unchanged.
        if (type_ != JoinType.JOIN_TYPE_UNSPECIFIED.getNumber()) {
            output.writeEnum(7, type_);
        }
        for (int i = 0; i < keys_.size(); i++) {
            output.writeMessage(8, keys_.get(i));
        }
        if (buildInput_ != BuildInput.BUILD_INPUT_UNSPECIFIED.getNumber()) {
            output.writeEnum(9, buildInput_);
        }
        if (((bitField0_ & 0x00000010) != 0)) {
            output.writeMessage(10, getAdvancedExtension());
        }
        // Unknown fields go last, so data from fields this class does not list round-trips.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed. A built message does not change, so the size is cached after
        // the first call.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (((bitField0_ & 0x00000001) != 0)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(1, getCommon());
        }
        if (((bitField0_ & 0x00000002) != 0)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(2, getLeft());
        }
        if (((bitField0_ & 0x00000004) != 0)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(3, getRight());
        }
        for (int i = 0; i < leftKeys_.size(); i++) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(4, leftKeys_.get(i));
        }
        for (int i = 0; i < rightKeys_.size(); i++) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(5, rightKeys_.get(i));
        }
        if (((bitField0_ & 0x00000008) != 0)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(6, getPostJoinFilter());
        }
        // This condition must match writeTo exactly, otherwise the computed size would disagree
        // with the bytes written.
        if (type_ != JoinType.JOIN_TYPE_UNSPECIFIED.getNumber()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeEnumSize(7, type_);
        }
        for (int i = 0; i < keys_.size(); i++) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(8, keys_.get(i));
        }
        if (buildInput_ != BuildInput.BUILD_INPUT_UNSPECIFIED.getNumber()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeEnumSize(9, buildInput_);
        }
        if (((bitField0_ & 0x00000010) != 0)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(10, getAdvancedExtension());
        }
        // Unknown fields are counted, as writeTo also writes them.
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // Any object of another type is handed to the superclass comparison.
        if (!(obj instanceof HashJoinRel)) {
            return super.equals(obj);
        }
        HashJoinRel other = (HashJoinRel) obj;

        // Presence is compared before value, so an unset field and one set to its default instance
        // are unequal.
        if (hasCommon() != other.hasCommon()) {
            return false;
        }
        if (hasCommon()) {
            if (!getCommon().equals(other.getCommon())) {
                return false;
            }
        }
        if (hasLeft() != other.hasLeft()) {
            return false;
        }
        if (hasLeft()) {
            if (!getLeft().equals(other.getLeft())) {
                return false;
            }
        }
        if (hasRight() != other.hasRight()) {
            return false;
        }
        if (hasRight()) {
            if (!getRight().equals(other.getRight())) {
                return false;
            }
        }
        // The deprecated key lists count toward equality just like keys.
        if (!getLeftKeysList().equals(other.getLeftKeysList())) {
            return false;
        }
        if (!getRightKeysList().equals(other.getRightKeysList())) {
            return false;
        }
        if (!getKeysList().equals(other.getKeysList())) {
            return false;
        }
        if (hasPostJoinFilter() != other.hasPostJoinFilter()) {
            return false;
        }
        if (hasPostJoinFilter()) {
            if (!getPostJoinFilter().equals(other.getPostJoinFilter())) {
                return false;
            }
        }
        // Raw numbers are compared, so two different unlisted numbers are unequal even though both
        // read as UNRECOGNIZED.
        if (type_ != other.type_) {
            return false;
        }
        if (buildInput_ != other.buildInput_) {
            return false;
        }
        if (hasAdvancedExtension() != other.hasAdvancedExtension()) {
            return false;
        }
        if (hasAdvancedExtension()) {
            if (!getAdvancedExtension().equals(other.getAdvancedExtension())) {
                return false;
            }
        }
        // Unknown fields also count: two messages that differ only in unlisted fields are unequal.
        if (!getUnknownFields().equals(other.getUnknownFields())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 0 means not yet computed. A hash that really is 0 is recomputed on each call, with the
        // same result.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Starts at 41 and mixes in the descriptor with factor 19. Each present field then adds 37
        // * hash + field number, followed by 53 * hash + value hash. For example, the type step
        // with running hash h and type 1 gives 53 * (37 * h + 7) + 1.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasCommon()) {
            hash = (37 * hash) + COMMON_FIELD_NUMBER;
            hash = (53 * hash) + getCommon().hashCode();
        }
        if (hasLeft()) {
            hash = (37 * hash) + LEFT_FIELD_NUMBER;
            hash = (53 * hash) + getLeft().hashCode();
        }
        if (hasRight()) {
            hash = (37 * hash) + RIGHT_FIELD_NUMBER;
            hash = (53 * hash) + getRight().hashCode();
        }
        // Lists are mixed in only when nonempty. An empty list and an absent one compare equal, so
        // they must hash alike.
        if (getLeftKeysCount() > 0) {
            hash = (37 * hash) + LEFT_KEYS_FIELD_NUMBER;
            hash = (53 * hash) + getLeftKeysList().hashCode();
        }
        if (getRightKeysCount() > 0) {
            hash = (37 * hash) + RIGHT_KEYS_FIELD_NUMBER;
            hash = (53 * hash) + getRightKeysList().hashCode();
        }
        if (getKeysCount() > 0) {
            hash = (37 * hash) + KEYS_FIELD_NUMBER;
            hash = (53 * hash) + getKeysList().hashCode();
        }
        if (hasPostJoinFilter()) {
            hash = (37 * hash) + POST_JOIN_FILTER_FIELD_NUMBER;
            hash = (53 * hash) + getPostJoinFilter().hashCode();
        }
        // Both enum fields are mixed in unconditionally, even at 0, unlike the message fields
        // above.
        hash = (37 * hash) + TYPE_FIELD_NUMBER;
        hash = (53 * hash) + type_;
        hash = (37 * hash) + BUILD_INPUT_FIELD_NUMBER;
        hash = (53 * hash) + buildInput_;
        if (hasAdvancedExtension()) {
            hash = (37 * hash) + ADVANCED_EXTENSION_FIELD_NUMBER;
            hash = (53 * hash) + getAdvancedExtension().hashCode();
        }
        // Unknown fields are mixed in last with factor 29, matching their part in equals.
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static HashJoinRel parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static HashJoinRel parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static HashJoinRel parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static HashJoinRel parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static HashJoinRel parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static HashJoinRel parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static HashJoinRel parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static HashJoinRel parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static HashJoinRel parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static HashJoinRel parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static HashJoinRel parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static HashJoinRel parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // toBuilder on the default instance returns a new empty Builder, so every call gets its
        // own builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(HashJoinRel prototype) {
        // Uses the same merge rules as mergeFrom. On a fresh builder this copies every field that
        // is set, plus all nonzero enums.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so the merge is skipped.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // A builder with a parent reports its changes to that parent.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * <pre>
     * Accepts 2 inputs and joins them on the given key fields.
     * </pre>
     *
     * Protobuf type {@code lansavo.HashJoinRel}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:lansavo.HashJoinRel)
            HashJoinRelOrBuilder {
        public static final com.google.protobuf.Descriptors.Descriptor
                getDescriptor() {
            return Algebra.internal_static_lansavo_HashJoinRel_descriptor;
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return Algebra.internal_static_lansavo_HashJoinRel_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            HashJoinRel.class, HashJoinRel.Builder.class);
        }

        // Construct using HashJoinRel.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            // When the runtime flag alwaysUseFieldBuilders is set, all nested builders are created
            // eagerly instead of on first access. That moves every message and list field into its
            // nested builder right away.
            if (com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders) {
                getCommonFieldBuilder();
                getLeftFieldBuilder();
                getRightFieldBuilder();
                getLeftKeysFieldBuilder();
                getRightKeysFieldBuilder();
                getKeysFieldBuilder();
                getPostJoinFilterFieldBuilder();
                getAdvancedExtensionFieldBuilder();
            }
        }

        @Override
        public Builder clear() {
            super.clear();
            bitField0_ = 0;
            common_ = null;
            // The nested builder is disposed so it stops reporting to this builder. The next
            // access creates a fresh one.
            if (commonBuilder_ != null) {
                commonBuilder_.dispose();
                commonBuilder_ = null;
            }
            left_ = null;
            if (leftBuilder_ != null) {
                leftBuilder_.dispose();
                leftBuilder_ = null;
            }
            right_ = null;
            if (rightBuilder_ != null) {
                rightBuilder_.dispose();
                rightBuilder_ = null;
            }
            // Without a nested builder the list goes back to the shared empty list. With one, the
            // nested builder is emptied and keeps owning the elements, so leftKeys_ stays null.
            if (leftKeysBuilder_ == null) {
                leftKeys_ = java.util.Collections.emptyList();
            } else {
                leftKeys_ = null;
                leftKeysBuilder_.clear();
            }
            bitField0_ = (bitField0_ & ~0x00000008);
            if (rightKeysBuilder_ == null) {
                rightKeys_ = java.util.Collections.emptyList();
            } else {
                rightKeys_ = null;
                rightKeysBuilder_.clear();
            }
            bitField0_ = (bitField0_ & ~0x00000010);
            if (keysBuilder_ == null) {
                keys_ = java.util.Collections.emptyList();
            } else {
                keys_ = null;
                keysBuilder_.clear();
            }
            bitField0_ = (bitField0_ & ~0x00000020);
            postJoinFilter_ = null;
            if (postJoinFilterBuilder_ != null) {
                postJoinFilterBuilder_.dispose();
                postJoinFilterBuilder_ = null;
            }
            // 0 is JOIN_TYPE_UNSPECIFIED and BUILD_INPUT_UNSPECIFIED, the values the message never
            // writes.
            type_ = 0;
            buildInput_ = 0;
            advancedExtension_ = null;
            if (advancedExtensionBuilder_ != null) {
                advancedExtensionBuilder_.dispose();
                advancedExtensionBuilder_ = null;
            }
            return this;
        }

        @Override
        public com.google.protobuf.Descriptors.Descriptor
                getDescriptorForType() {
            return Algebra.internal_static_lansavo_HashJoinRel_descriptor;
        }

        @Override
        public HashJoinRel getDefaultInstanceForType() {
            return HashJoinRel.getDefaultInstance();
        }

        @Override
        public HashJoinRel build() {
            HashJoinRel result = buildPartial();
            // result.isInitialized() always returns true for this message, so build never throws
            // at this point.
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public HashJoinRel buildPartial() {
            HashJoinRel result = new HashJoinRel(this);
            // Runs first because it clears the list-ownership bits 0x08, 0x10 and 0x20. A builder
            // that holds nothing but lists then has bitField0_ of 0 and skips buildPartial0.
            buildPartialRepeatedFields(result);
            if (bitField0_ != 0) {
                buildPartial0(result);
            }
            onBuilt();
            return result;
        }

        private void buildPartialRepeatedFields(
                HashJoinRel result) {
            if (leftKeysBuilder_ == null) {
                if (((bitField0_ & 0x00000008) != 0)) {
                    // Wraps the list and gives up ownership. The message and the builder now share
                    // one list, and the cleared bit makes ensureLeftKeysIsMutable copy it before
                    // the builder's next edit. Later builder changes therefore never reach the
                    // built message.
                    leftKeys_ = java.util.Collections.unmodifiableList(leftKeys_);
                    bitField0_ = (bitField0_ & ~0x00000008);
                }
                result.leftKeys_ = leftKeys_;
            } else {
                // When a nested list builder owns the elements, its build() supplies the message's
                // list, and the nested builder stays usable afterwards.
                result.leftKeys_ = leftKeysBuilder_.build();
            }
            if (rightKeysBuilder_ == null) {
                if (((bitField0_ & 0x00000010) != 0)) {
                    // The same hand-over as for left keys: the shared list is wrapped, and the
                    // builder copies it before editing again.
                    rightKeys_ = java.util.Collections.unmodifiableList(rightKeys_);
                    bitField0_ = (bitField0_ & ~0x00000010);
                }
                result.rightKeys_ = rightKeys_;
            } else {
                result.rightKeys_ = rightKeysBuilder_.build();
            }
            if (keysBuilder_ == null) {
                if (((bitField0_ & 0x00000020) != 0)) {
                    // The same hand-over for keys. Without clearing bit 0x20, a later addKeys
                    // would write into the list the built message holds.
                    keys_ = java.util.Collections.unmodifiableList(keys_);
                    bitField0_ = (bitField0_ & ~0x00000020);
                }
                result.keys_ = keys_;
            } else {
                result.keys_ = keysBuilder_.build();
            }
        }

        /**
         * Copies the singular fields into the message and translates their presence bits, because
         * the builder and the message number their bits differently. The builder uses 0x01 common,
         * 0x02 left, 0x04 right, 0x08, 0x10 and 0x20 for list ownership, 0x40 post-join filter,
         * 0x80 type, 0x100 build input and 0x200 advanced extension. The message keeps only 0x01
         * common, 0x02 left, 0x04 right, 0x08 post-join filter and 0x10 advanced extension. A
         * change to either layout has to be repeated here, in the message's has-methods, in
         * writeTo and in getSerializedSize.
         */
        private void buildPartial0(
                HashJoinRel result) {
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) != 0)) {
                result.common_ = commonBuilder_ == null
                        ? common_
                        : commonBuilder_.build();
                to_bitField0_ |= 0x00000001;
            }
            if (((from_bitField0_ & 0x00000002) != 0)) {
                result.left_ = leftBuilder_ == null
                        ? left_
                        : leftBuilder_.build();
                to_bitField0_ |= 0x00000002;
            }
            if (((from_bitField0_ & 0x00000004) != 0)) {
                result.right_ = rightBuilder_ == null
                        ? right_
                        : rightBuilder_.build();
                to_bitField0_ |= 0x00000004;
            }
            if (((from_bitField0_ & 0x00000040) != 0)) {
                result.postJoinFilter_ = postJoinFilterBuilder_ == null
                        ? postJoinFilter_
                        : postJoinFilterBuilder_.build();
                // Builder bit 0x40 becomes message bit 0x08. The message has no list-ownership
                // bits, so the post-join filter moves down three places.
                to_bitField0_ |= 0x00000008;
            }
            // The join type sets no message bit. The message decides whether to write the type
            // from its value alone, so a type of 0 counts as absent there.
            if (((from_bitField0_ & 0x00000080) != 0)) {
                result.type_ = type_;
            }
            // Build input follows the same rule as the join type: on the message, presence means
            // the value is not 0.
            if (((from_bitField0_ & 0x00000100) != 0)) {
                result.buildInput_ = buildInput_;
            }
            if (((from_bitField0_ & 0x00000200) != 0)) {
                result.advancedExtension_ = advancedExtensionBuilder_ == null
                        ? advancedExtension_
                        : advancedExtensionBuilder_.build();
                // Builder bit 0x200 becomes message bit 0x10, for the same reason as the post-join
                // filter.
                to_bitField0_ |= 0x00000010;
            }
            // This ORs rather than assigns, so bits already on the result are kept.
            result.bitField0_ |= to_bitField0_;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }

        @Override
        public Builder setField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(
                com.google.protobuf.Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                com.google.protobuf.Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(com.google.protobuf.Message other) {
            // Same-type input takes the field-by-field merge below. Any other message goes through
            // the descriptor-based merge of the superclass.
            if (other instanceof HashJoinRel) {
                return mergeFrom((HashJoinRel) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(HashJoinRel other) {
            // Merging the default instance would change nothing, so it returns before onChanged.
            if (other == HashJoinRel.getDefaultInstance()) {
                return this;
            }
            // Singular message fields present in the other message are merged field by field into
            // this builder's value, not replaced.
            if (other.hasCommon()) {
                mergeCommon(other.getCommon());
            }
            if (other.hasLeft()) {
                mergeLeft(other.getLeft());
            }
            if (other.hasRight()) {
                mergeRight(other.getRight());
            }
            // Merging the lists. If this builder's list is empty, the other message's list is
            // adopted without copying and the ownership bit is cleared, so the first later edit
            // copies it and the other message is never changed. Otherwise the list is made private
            // and the other elements are appended after the existing ones.
            if (leftKeysBuilder_ == null) {
                if (!other.leftKeys_.isEmpty()) {
                    if (leftKeys_.isEmpty()) {
                        leftKeys_ = other.leftKeys_;
                        bitField0_ = (bitField0_ & ~0x00000008);
                    } else {
                        ensureLeftKeysIsMutable();
                        leftKeys_.addAll(other.leftKeys_);
                    }
                    onChanged();
                }
            } else {
                // In nested-builder mode, an empty nested builder is discarded and the other list
                // is adopted the same way. A new nested builder is created at once only when
                // alwaysUseFieldBuilders asks for one; otherwise the next builder access creates
                // it.
                if (!other.leftKeys_.isEmpty()) {
                    if (leftKeysBuilder_.isEmpty()) {
                        leftKeysBuilder_.dispose();
                        leftKeysBuilder_ = null;
                        leftKeys_ = other.leftKeys_;
                        bitField0_ = (bitField0_ & ~0x00000008);
                        leftKeysBuilder_ = com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders
                                ? getLeftKeysFieldBuilder() : null;
                    } else {
                        leftKeysBuilder_.addAllMessages(other.leftKeys_);
                    }
                }
            }
            // Right keys merge the same way as left keys: adopt when empty, otherwise append in
            // order.
            if (rightKeysBuilder_ == null) {
                if (!other.rightKeys_.isEmpty()) {
                    if (rightKeys_.isEmpty()) {
                        rightKeys_ = other.rightKeys_;
                        bitField0_ = (bitField0_ & ~0x00000010);
                    } else {
                        ensureRightKeysIsMutable();
                        rightKeys_.addAll(other.rightKeys_);
                    }
                    onChanged();
                }
            } else {
                if (!other.rightKeys_.isEmpty()) {
                    if (rightKeysBuilder_.isEmpty()) {
                        rightKeysBuilder_.dispose();
                        rightKeysBuilder_ = null;
                        rightKeys_ = other.rightKeys_;
                        bitField0_ = (bitField0_ & ~0x00000010);
                        rightKeysBuilder_ = com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders
                                ? getRightKeysFieldBuilder() : null;
                    } else {
                        rightKeysBuilder_.addAllMessages(other.rightKeys_);
                    }
                }
            }
            // Keys merge the same way: adopt the other list when this one is empty, otherwise
            // append after the existing keys.
            if (keysBuilder_ == null) {
                if (!other.keys_.isEmpty()) {
                    if (keys_.isEmpty()) {
                        keys_ = other.keys_;
                        bitField0_ = (bitField0_ & ~0x00000020);
                    } else {
                        ensureKeysIsMutable();
                        keys_.addAll(other.keys_);
                    }
                    onChanged();
                }
            } else {
                if (!other.keys_.isEmpty()) {
                    if (keysBuilder_.isEmpty()) {
                        keysBuilder_.dispose();
                        keysBuilder_ = null;
                        keys_ = other.keys_;
                        bitField0_ = (bitField0_ & ~0x00000020);
                        keysBuilder_ = com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders
                                ? getKeysFieldBuilder() : null;
                    } else {
                        keysBuilder_.addAllMessages(other.keys_);
                    }
                }
            }
            if (other.hasPostJoinFilter()) {
                mergePostJoinFilter(other.getPostJoinFilter());
            }
            // Only a nonzero type overwrites. Merging a message whose type is 0 (unspecified)
            // keeps this builder's type, so a merge can never reset it to 0. A number this enum
            // does not list is copied as is.
            if (other.type_ != 0) {
                setTypeValue(other.getTypeValue());
            }
            // Build input follows the same rule: 0 in the other message leaves this builder's
            // value untouched.
            if (other.buildInput_ != 0) {
                setBuildInputValue(other.getBuildInputValue());
            }
            if (other.hasAdvancedExtension()) {
                mergeAdvancedExtension(other.getAdvancedExtension());
            }
            // Unknown fields of the other message are kept, so data in fields this class does not
            // list survives a merge.
            this.mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        /**
         * The builder has no required fields to check, so it is always initialized.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            // A null registry is rejected before any input is read.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of the input, which ends the loop through case
                    // 0.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 =
                        // 10. The value is parsed into the nested builder, so repeated records of
                        // field 1 merge rather than replace.
                        case 10: {
                            input.readMessage(
                                    getCommonFieldBuilder().getBuilder(),
                                    extensionRegistry);
                            bitField0_ |= 0x00000001;
                            break;
                        } // case 10
                        // Tag 18 is field 2, length-delimited: (2 << 3) | 2 = 18.
                        case 18: {
                            input.readMessage(
                                    getLeftFieldBuilder().getBuilder(),
                                    extensionRegistry);
                            bitField0_ |= 0x00000002;
                            break;
                        } // case 18
                        // Tag 26 is field 3, length-delimited: (3 << 3) | 2 = 26.
                        case 26: {
                            input.readMessage(
                                    getRightFieldBuilder().getBuilder(),
                                    extensionRegistry);
                            bitField0_ |= 0x00000004;
                            break;
                        } // case 26
                        // Tag 34 is field 4, length-delimited: (4 << 3) | 2 = 34. Each record is
                        // parsed whole and appended, so several records accumulate in arrival
                        // order.
                        case 34: {
                            io.lansavo.proto.Expression.FieldReference m =
                                    input.readMessage(
                                            io.lansavo.proto.Expression.FieldReference.parser(),
                                            extensionRegistry);
                            if (leftKeysBuilder_ == null) {
                                ensureLeftKeysIsMutable();
                                leftKeys_.add(m);
                            } else {
                                leftKeysBuilder_.addMessage(m);
                            }
                            break;
                        } // case 34
                        // Tag 42 is field 5, length-delimited: (5 << 3) | 2 = 42. Elements are
                        // appended like left keys.
                        case 42: {
                            io.lansavo.proto.Expression.FieldReference m =
                                    input.readMessage(
                                            io.lansavo.proto.Expression.FieldReference.parser(),
                                            extensionRegistry);
                            if (rightKeysBuilder_ == null) {
                                ensureRightKeysIsMutable();
                                rightKeys_.add(m);
                            } else {
                                rightKeysBuilder_.addMessage(m);
                            }
                            break;
                        } // case 42
                        // Tag 50 is field 6, length-delimited: (6 << 3) | 2 = 50. The presence bit
                        // used is the builder's 0x40.
                        case 50: {
                            input.readMessage(
                                    getPostJoinFilterFieldBuilder().getBuilder(),
                                    extensionRegistry);
                            bitField0_ |= 0x00000040;
                            break;
                        } // case 50
                        // Tag 56 is field 7 with wire type 0 (varint): 7 << 3 = 56. Any number is
                        // stored, unlisted ones included, and bit 0x80 is set even when the value
                        // read is 0.
                        case 56: {
                            type_ = input.readEnum();
                            bitField0_ |= 0x00000080;
                            break;
                        } // case 56
                        // Tag 66 is field 8, length-delimited: (8 << 3) | 2 = 66. The tags need
                        // not arrive in number order.
                        case 66: {
                            ComparisonJoinKey m =
                                    input.readMessage(
                                            ComparisonJoinKey.parser(),
                                            extensionRegistry);
                            if (keysBuilder_ == null) {
                                ensureKeysIsMutable();
                                keys_.add(m);
                            } else {
                                keysBuilder_.addMessage(m);
                            }
                            break;
                        } // case 66
                        // Tag 72 is field 9, varint: 9 << 3 = 72. As with type, any number is
                        // stored.
                        case 72: {
                            buildInput_ = input.readEnum();
                            bitField0_ |= 0x00000100;
                            break;
                        } // case 72
                        // Tag 82 is field 10, length-delimited: (10 << 3) | 2 = 82.
                        case 82: {
                            input.readMessage(
                                    getAdvancedExtensionFieldBuilder().getBuilder(),
                                    extensionRegistry);
                            bitField0_ |= 0x00000200;
                            break;
                        } // case 82
                        default: {
                            // Unlisted tags are kept as unknown fields. false is returned only for
                            // an end-group tag, which ends this message.
                            if (!super.parseUnknownField(input, extensionRegistry,
                                    tag)) {
                                done = true; // was an endgroup tag
                            }
                            break;
                        } // default:
                    } // switch (tag)
                } // while (!done)
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // Rethrows the underlying IOException when the parse error wraps one.
                throw e.unwrapIOException();
            } finally {
                // Runs in finally so that a parent builder is told of the change even when parsing
                // fails partway.
                onChanged();
            } // finally
            return this;
        }

        private int bitField0_;

        private RelCommon common_;
        private com.google.protobuf.SingleFieldBuilderV3<RelCommon, RelCommon.Builder, RelCommonOrBuilder> commonBuilder_;

        /**
         * <code>.lansavo.RelCommon common = 1;</code>
         *
         * @return Whether the common field is set.
         */
        @Override
        public boolean hasCommon() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        /**
         * <code>.lansavo.RelCommon common = 1;</code>
         *
         * @return The common.
         */
        @Override
        public RelCommon getCommon() {
            if (commonBuilder_ == null) {
                return common_ == null ? RelCommon.getDefaultInstance() : common_;
            } else {
                return commonBuilder_.getMessage();
            }
        }

        /**
         * <code>.lansavo.RelCommon common = 1;</code>
         */
        public Builder setCommon(RelCommon value) {
            if (commonBuilder_ == null) {
                // The null check applies only on the direct path. Otherwise the value goes to the
                // nested builder's setMessage.
                if (value == null) {
                    throw new NullPointerException();
                }
                common_ = value;
            } else {
                commonBuilder_.setMessage(value);
            }
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }

        /**
         * <code>.lansavo.RelCommon common = 1;</code>
         */
        public Builder setCommon(
                RelCommon.Builder builderForValue) {
            if (commonBuilder_ == null) {
                // Built right away, so later changes to builderForValue do not reach this field.
                common_ = builderForValue.build();
            } else {
                commonBuilder_.setMessage(builderForValue.build());
            }
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }

        /**
         * <code>.lansavo.RelCommon common = 1;</code>
         */
        public Builder mergeCommon(RelCommon value) {
            // Merges into the held value only when the field is set and the value is not the
            // shared default instance. In every other case value is stored directly, since merging
            // into an empty value gives the same fields.
            if (commonBuilder_ == null) {
                if (((bitField0_ & 0x00000001) != 0) &&
                        common_ != null &&
                        common_ != RelCommon.getDefaultInstance()) {
                    getCommonBuilder().mergeFrom(value);
                } else {
                    common_ = value;
                }
            } else {
                commonBuilder_.mergeFrom(value);
            }
            // This check only sees a directly held value. When a nested builder holds the field,
            // common_ stays null, and the presence bit is left as it was, apart from
            // getCommonBuilder above setting it.
            if (common_ != null) {
                bitField0_ |= 0x00000001;
                onChanged();
            }
            return this;
        }

        /**
         * <code>.lansavo.RelCommon common = 1;</code>
         */
        public Builder clearCommon() {
            // Clears presence and drops both the held value and the nested builder.
            bitField0_ = (bitField0_ & ~0x00000001);
            common_ = null;
            if (commonBuilder_ != null) {
                commonBuilder_.dispose();
                commonBuilder_ = null;
            }
            onChanged();
            return this;
        }

        /**
         * <code>.lansavo.RelCommon common = 1;</code>
         */
        public RelCommon.Builder getCommonBuilder() {
            // Marks the field present before returning, even if the caller never edits it.
            // hasCommon becomes true, and the field is written even if empty.
            bitField0_ |= 0x00000001;
            onChanged();
            return getCommonFieldBuilder().getBuilder();
        }

        /**
         * <code>.lansavo.RelCommon common = 1;</code>
         */
        @Override
        public RelCommonOrBuilder getCommonOrBuilder() {
            if (commonBuilder_ != null) {
                return commonBuilder_.getMessageOrBuilder();
            } else {
                return common_ == null
                        ? RelCommon.getDefaultInstance()
                        : common_;
            }
        }

        /**
         * <code>.lansavo.RelCommon common = 1;</code>
         */
        private com.google.protobuf.SingleFieldBuilderV3<RelCommon, RelCommon.Builder, RelCommonOrBuilder> getCommonFieldBuilder() {
            // Hands the current value, or the default instance when unset, to a
            // SingleFieldBuilderV3 and sets common_ to null. Afterwards all common accessors read
            // through commonBuilder_. getParentForChildren lets edits made in the nested builder
            // reach this builder.
            if (commonBuilder_ == null) {
                commonBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<>(
                        getCommon(),
                        getParentForChildren(),
                        isClean());
                common_ = null;
            }
            return commonBuilder_;
        }

        private Rel left_;
        private com.google.protobuf.SingleFieldBuilderV3<Rel, Rel.Builder, RelOrBuilder> leftBuilder_;

        /**
         * <pre>
         * The left input of the join operation
         * </pre>
         *
         * <code>.lansavo.Rel left = 2;</code>
         *
         * @return Whether the left field is set.
         */
        @Override
        public boolean hasLeft() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        /**
         * <pre>
         * The left input of the join operation
         * </pre>
         *
         * <code>.lansavo.Rel left = 2;</code>
         *
         * @return The left.
         */
        @Override
        public Rel getLeft() {
            if (leftBuilder_ == null) {
                return left_ == null ? Rel.getDefaultInstance() : left_;
            } else {
                return leftBuilder_.getMessage();
            }
        }

        /**
         * <pre>
         * The left input of the join operation
         * </pre>
         *
         * <code>.lansavo.Rel left = 2;</code>
         */
        public Builder setLeft(Rel value) {
            if (leftBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                left_ = value;
            } else {
                leftBuilder_.setMessage(value);
            }
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * The left input of the join operation
         * </pre>
         *
         * <code>.lansavo.Rel left = 2;</code>
         */
        public Builder setLeft(
                Rel.Builder builderForValue) {
            if (leftBuilder_ == null) {
                left_ = builderForValue.build();
            } else {
                leftBuilder_.setMessage(builderForValue.build());
            }
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * The left input of the join operation
         * </pre>
         *
         * <code>.lansavo.Rel left = 2;</code>
         */
        public Builder mergeLeft(Rel value) {
            // The same merge rule as common: merge only into a set, non-default left value,
            // otherwise store value directly.
            if (leftBuilder_ == null) {
                if (((bitField0_ & 0x00000002) != 0) &&
                        left_ != null &&
                        left_ != Rel.getDefaultInstance()) {
                    getLeftBuilder().mergeFrom(value);
                } else {
                    left_ = value;
                }
            } else {
                leftBuilder_.mergeFrom(value);
            }
            if (left_ != null) {
                bitField0_ |= 0x00000002;
                onChanged();
            }
            return this;
        }

        /**
         * <pre>
         * The left input of the join operation
         * </pre>
         *
         * <code>.lansavo.Rel left = 2;</code>
         */
        public Builder clearLeft() {
            bitField0_ = (bitField0_ & ~0x00000002);
            left_ = null;
            if (leftBuilder_ != null) {
                leftBuilder_.dispose();
                leftBuilder_ = null;
            }
            onChanged();
            return this;
        }

        /**
         * <pre>
         * The left input of the join operation
         * </pre>
         *
         * <code>.lansavo.Rel left = 2;</code>
         */
        public Rel.Builder getLeftBuilder() {
            // Like getCommonBuilder, this sets presence as soon as it is called.
            bitField0_ |= 0x00000002;
            onChanged();
            return getLeftFieldBuilder().getBuilder();
        }

        /**
         * <pre>
         * The left input of the join operation
         * </pre>
         *
         * <code>.lansavo.Rel left = 2;</code>
         */
        @Override
        public RelOrBuilder getLeftOrBuilder() {
            if (leftBuilder_ != null) {
                return leftBuilder_.getMessageOrBuilder();
            } else {
                return left_ == null ? Rel.getDefaultInstance() : left_;
            }
        }

        /**
         * <pre>
         * The left input of the join operation
         * </pre>
         *
         * <code>.lansavo.Rel left = 2;</code>
         */
        private com.google.protobuf.SingleFieldBuilderV3<Rel, Rel.Builder, RelOrBuilder> getLeftFieldBuilder() {
            // The same move for left: left_ is null from here on and leftBuilder_ holds the value.
            if (leftBuilder_ == null) {
                leftBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<>(
                        getLeft(),
                        getParentForChildren(),
                        isClean());
                left_ = null;
            }
            return leftBuilder_;
        }

        private Rel right_;
        private com.google.protobuf.SingleFieldBuilderV3<Rel, Rel.Builder, RelOrBuilder> rightBuilder_;

        /**
         * <pre>
         * The right input of the join operation
         * </pre>
         *
         * <code>.lansavo.Rel right = 3;</code>
         *
         * @return Whether the right field is set.
         */
        @Override
        public boolean hasRight() {
            return ((bitField0_ & 0x00000004) != 0);
        }

        /**
         * <pre>
         * The right input of the join operation
         * </pre>
         *
         * <code>.lansavo.Rel right = 3;</code>
         *
         * @return The right.
         */
        @Override
        public Rel getRight() {
            if (rightBuilder_ == null) {
                return right_ == null ? Rel.getDefaultInstance() : right_;
            } else {
                return rightBuilder_.getMessage();
            }
        }

        /**
         * <pre>
         * The right input of the join operation
         * </pre>
         *
         * <code>.lansavo.Rel right = 3;</code>
         */
        public Builder setRight(Rel value) {
            if (rightBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                right_ = value;
            } else {
                rightBuilder_.setMessage(value);
            }
            bitField0_ |= 0x00000004;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * The right input of the join operation
         * </pre>
         *
         * <code>.lansavo.Rel right = 3;</code>
         */
        public Builder setRight(
                Rel.Builder builderForValue) {
            if (rightBuilder_ == null) {
                right_ = builderForValue.build();
            } else {
                rightBuilder_.setMessage(builderForValue.build());
            }
            bitField0_ |= 0x00000004;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * The right input of the join operation
         * </pre>
         *
         * <code>.lansavo.Rel right = 3;</code>
         */
        public Builder mergeRight(Rel value) {
            // The same merge rule for right.
            if (rightBuilder_ == null) {
                if (((bitField0_ & 0x00000004) != 0) &&
                        right_ != null &&
                        right_ != Rel.getDefaultInstance()) {
                    getRightBuilder().mergeFrom(value);
                } else {
                    right_ = value;
                }
            } else {
                rightBuilder_.mergeFrom(value);
            }
            if (right_ != null) {
                bitField0_ |= 0x00000004;
                onChanged();
            }
            return this;
        }

        /**
         * <pre>
         * The right input of the join operation
         * </pre>
         *
         * <code>.lansavo.Rel right = 3;</code>
         */
        public Builder clearRight() {
            bitField0_ = (bitField0_ & ~0x00000004);
            right_ = null;
            if (rightBuilder_ != null) {
                rightBuilder_.dispose();
                rightBuilder_ = null;
            }
            onChanged();
            return this;
        }

        /**
         * <pre>
         * The right input of the join operation
         * </pre>
         *
         * <code>.lansavo.Rel right = 3;</code>
         */
        public Rel.Builder getRightBuilder() {
            // Sets presence of right as soon as it is called.
            bitField0_ |= 0x00000004;
            onChanged();
            return getRightFieldBuilder().getBuilder();
        }

        /**
         * <pre>
         * The right input of the join operation
         * </pre>
         *
         * <code>.lansavo.Rel right = 3;</code>
         */
        @Override
        public RelOrBuilder getRightOrBuilder() {
            if (rightBuilder_ != null) {
                return rightBuilder_.getMessageOrBuilder();
            } else {
                return right_ == null ? Rel.getDefaultInstance() : right_;
            }
        }

        /**
         * <pre>
         * The right input of the join operation
         * </pre>
         *
         * <code>.lansavo.Rel right = 3;</code>
         */
        private com.google.protobuf.SingleFieldBuilderV3<Rel, Rel.Builder, RelOrBuilder> getRightFieldBuilder() {
            // The same move for right: right_ is null from here on and rightBuilder_ holds the
            // value.
            if (rightBuilder_ == null) {
                rightBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<>(
                        getRight(),
                        getParentForChildren(),
                        isClean());
                right_ = null;
            }
            return rightBuilder_;
        }

        private java.util.List<io.lansavo.proto.Expression.FieldReference> leftKeys_ = java.util.Collections.emptyList();

        /**
         * Copy-on-write guard. Bit 0x08 set means leftKeys_ is a private ArrayList this builder
         * may edit. While the bit is clear, the list may be the shared empty list, a list adopted
         * from another message in mergeFrom, or one already handed to a built message, so it is
         * copied before the first write.
         */
        private void ensureLeftKeysIsMutable() {
            if (!((bitField0_ & 0x00000008) != 0)) {
                leftKeys_ = new java.util.ArrayList<io.lansavo.proto.Expression.FieldReference>(leftKeys_);
                bitField0_ |= 0x00000008;
            }
        }

        private com.google.protobuf.RepeatedFieldBuilderV3<io.lansavo.proto.Expression.FieldReference, io.lansavo.proto.Expression.FieldReference.Builder, io.lansavo.proto.Expression.FieldReferenceOrBuilder> leftKeysBuilder_;

        /**
         * <pre>
         * Pairs of fields (one on each side) to use as join keys
         * Deprecated in favor of keys field below
         * </pre>
         * <p>
         * repeated .lansavo.Expression.FieldReference left_keys = 4 [deprecated = true];
         */
        @Override
        @Deprecated
        public java.util.List<io.lansavo.proto.Expression.FieldReference> getLeftKeysList() {
            // Outside nested-builder mode this returns a read-only view of leftKeys_.
            if (leftKeysBuilder_ == null) {
                return java.util.Collections
                        .unmodifiableList(leftKeys_);
            } else {
                return leftKeysBuilder_.getMessageList();
            }
        }

        /**
         * <pre>
         * Pairs of fields (one on each side) to use as join keys
         * Deprecated in favor of keys field below
         * </pre>
         * <p>
         * repeated .lansavo.Expression.FieldReference left_keys = 4 [deprecated = true];
         */
        @Override
        @Deprecated
        public int getLeftKeysCount() {
            if (leftKeysBuilder_ == null) {
                return leftKeys_.size();
            } else {
                return leftKeysBuilder_.getCount();
            }
        }

        /**
         * <pre>
         * Pairs of fields (one on each side) to use as join keys
         * Deprecated in favor of keys field below
         * </pre>
         * <p>
         * repeated .lansavo.Expression.FieldReference left_keys = 4 [deprecated = true];
         */
        @Override
        @Deprecated
        public io.lansavo.proto.Expression.FieldReference getLeftKeys(int index) {
            if (leftKeysBuilder_ == null) {
                return leftKeys_.get(index);
            } else {
                return leftKeysBuilder_.getMessage(index);
            }
        }

        /**
         * <pre>
         * Pairs of fields (one on each side) to use as join keys
         * Deprecated in favor of keys field below
         * </pre>
         * <p>
         * repeated .lansavo.Expression.FieldReference left_keys = 4 [deprecated = true];
         */
        @Deprecated
        public Builder setLeftKeys(
                int index, io.lansavo.proto.Expression.FieldReference value) {
            if (leftKeysBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureLeftKeysIsMutable();
                // The list is made private first. An out-of-range index then throws from
                // ArrayList.set.
                leftKeys_.set(index, value);
                onChanged();
            } else {
                leftKeysBuilder_.setMessage(index, value);
            }
            return this;
        }

        /**
         * <pre>
         * Pairs of fields (one on each side) to use as join keys
         * Deprecated in favor of keys field below
         * </pre>
         * <p>
         * repeated .lansavo.Expression.FieldReference left_keys = 4 [deprecated = true];
         */
        @Deprecated
        public Builder setLeftKeys(
                int index, io.lansavo.proto.Expression.FieldReference.Builder builderForValue) {
            if (leftKeysBuilder_ == null) {
                ensureLeftKeysIsMutable();
                leftKeys_.set(index, builderForValue.build());
                onChanged();
            } else {
                leftKeysBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * <pre>
         * Pairs of fields (one on each side) to use as join keys
         * Deprecated in favor of keys field below
         * </pre>
         * <p>
         * repeated .lansavo.Expression.FieldReference left_keys = 4 [deprecated = true];
         */
        @Deprecated
        public Builder addLeftKeys(io.lansavo.proto.Expression.FieldReference value) {
            if (leftKeysBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureLeftKeysIsMutable();
                leftKeys_.add(value);
                onChanged();
            } else {
                leftKeysBuilder_.addMessage(value);
            }
            return this;
        }

        /**
         * <pre>
         * Pairs of fields (one on each side) to use as join keys
         * Deprecated in favor of keys field below
         * </pre>
         * <p>
         * repeated .lansavo.Expression.FieldReference left_keys = 4 [deprecated = true];
         */
        @Deprecated
        public Builder addLeftKeys(
                int index, io.lansavo.proto.Expression.FieldReference value) {
            if (leftKeysBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureLeftKeysIsMutable();
                leftKeys_.add(index, value);
                onChanged();
            } else {
                leftKeysBuilder_.addMessage(index, value);
            }
            return this;
        }

        /**
         * <pre>
         * Pairs of fields (one on each side) to use as join keys
         * Deprecated in favor of keys field below
         * </pre>
         * <p>
         * repeated .lansavo.Expression.FieldReference left_keys = 4 [deprecated = true];
         */
        @Deprecated
        public Builder addLeftKeys(
                io.lansavo.proto.Expression.FieldReference.Builder builderForValue) {
            if (leftKeysBuilder_ == null) {
                ensureLeftKeysIsMutable();
                leftKeys_.add(builderForValue.build());
                onChanged();
            } else {
                leftKeysBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * <pre>
         * Pairs of fields (one on each side) to use as join keys
         * Deprecated in favor of keys field below
         * </pre>
         * <p>
         * repeated .lansavo.Expression.FieldReference left_keys = 4 [deprecated = true];
         */
        @Deprecated
        public Builder addLeftKeys(
                int index, io.lansavo.proto.Expression.FieldReference.Builder builderForValue) {
            if (leftKeysBuilder_ == null) {
                ensureLeftKeysIsMutable();
                leftKeys_.add(index, builderForValue.build());
                onChanged();
            } else {
                leftKeysBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * <pre>
         * Pairs of fields (one on each side) to use as join keys
         * Deprecated in favor of keys field below
         * </pre>
         * <p>
         * repeated .lansavo.Expression.FieldReference left_keys = 4 [deprecated = true];
         */
        @Deprecated
        public Builder addAllLeftKeys(
                Iterable<? extends io.lansavo.proto.Expression.FieldReference> values) {
            if (leftKeysBuilder_ == null) {
                ensureLeftKeysIsMutable();
                com.google.protobuf.AbstractMessageLite.Builder.addAll(
                        values, leftKeys_);
                onChanged();
            } else {
                leftKeysBuilder_.addAllMessages(values);
            }
            return this;
        }

        /**
         * <pre>
         * Pairs of fields (one on each side) to use as join keys
         * Deprecated in favor of keys field below
         * </pre>
         * <p>
         * repeated .lansavo.Expression.FieldReference left_keys = 4 [deprecated = true];
         */
        @Deprecated
        public Builder clearLeftKeys() {
            // Returns to the shared empty list and drops ownership, so the next edit starts a new
            // private list.
            if (leftKeysBuilder_ == null) {
                leftKeys_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000008);
                onChanged();
            } else {
                leftKeysBuilder_.clear();
            }
            return this;
        }

        /**
         * <pre>
         * Pairs of fields (one on each side) to use as join keys
         * Deprecated in favor of keys field below
         * </pre>
         * <p>
         * repeated .lansavo.Expression.FieldReference left_keys = 4 [deprecated = true];
         */
        @Deprecated
        public Builder removeLeftKeys(int index) {
            if (leftKeysBuilder_ == null) {
                ensureLeftKeysIsMutable();
                // The list is made private first. An out-of-range index then throws from
                // ArrayList.remove.
                leftKeys_.remove(index);
                onChanged();
            } else {
                leftKeysBuilder_.remove(index);
            }
            return this;
        }

        /**
         * <pre>
         * Pairs of fields (one on each side) to use as join keys
         * Deprecated in favor of keys field below
         * </pre>
         * <p>
         * repeated .lansavo.Expression.FieldReference left_keys = 4 [deprecated = true];
         */
        @Deprecated
        public io.lansavo.proto.Expression.FieldReference.Builder getLeftKeysBuilder(
                int index) {
            // Switches left keys to nested-builder mode. From then on the elements live in
            // leftKeysBuilder_ and leftKeys_ stays null.
            return getLeftKeysFieldBuilder().getBuilder(index);
        }

        /**
         * <pre>
         * Pairs of fields (one on each side) to use as join keys
         * Deprecated in favor of keys field below
         * </pre>
         * <p>
         * repeated .lansavo.Expression.FieldReference left_keys = 4 [deprecated = true];
         */
        @Override
        @Deprecated
        public io.lansavo.proto.Expression.FieldReferenceOrBuilder getLeftKeysOrBuilder(
                int index) {
            if (leftKeysBuilder_ == null) {
                return leftKeys_.get(index);
            } else {
                return leftKeysBuilder_.getMessageOrBuilder(index);
            }
        }

        /**
         * <pre>
         * Pairs of fields (one on each side) to use as join keys
         * Deprecated in favor of keys field below
         * </pre>
         * <p>
         * repeated .lansavo.Expression.FieldReference left_keys = 4 [deprecated = true];
         */
        @Override
        @Deprecated
        public java.util.List<? extends io.lansavo.proto.Expression.FieldReferenceOrBuilder>
                getLeftKeysOrBuilderList() {
            if (leftKeysBuilder_ != null) {
                return leftKeysBuilder_.getMessageOrBuilderList();
            } else {
                return java.util.Collections.unmodifiableList(leftKeys_);
            }
        }

        /**
         * <pre>
         * Pairs of fields (one on each side) to use as join keys
         * Deprecated in favor of keys field below
         * </pre>
         * <p>
         * repeated .lansavo.Expression.FieldReference left_keys = 4 [deprecated = true];
         */
        @Deprecated
        public io.lansavo.proto.Expression.FieldReference.Builder addLeftKeysBuilder() {
            // Appends a default element and returns its builder. Edits made through that builder
            // show up in the list.
            return getLeftKeysFieldBuilder().addBuilder(
                    io.lansavo.proto.Expression.FieldReference.getDefaultInstance());
        }

        /**
         * <pre>
         * Pairs of fields (one on each side) to use as join keys
         * Deprecated in favor of keys field below
         * </pre>
         * <p>
         * repeated .lansavo.Expression.FieldReference left_keys = 4 [deprecated = true];
         */
        @Deprecated
        public io.lansavo.proto.Expression.FieldReference.Builder addLeftKeysBuilder(
                int index) {
            return getLeftKeysFieldBuilder().addBuilder(
                    index, io.lansavo.proto.Expression.FieldReference.getDefaultInstance());
        }

        /**
         * <pre>
         * Pairs of fields (one on each side) to use as join keys
         * Deprecated in favor of keys field below
         * </pre>
         * <p>
         * repeated .lansavo.Expression.FieldReference left_keys = 4 [deprecated = true];
         */
        @Deprecated
        public java.util.List<io.lansavo.proto.Expression.FieldReference.Builder>
                getLeftKeysBuilderList() {
            return getLeftKeysFieldBuilder().getBuilderList();
        }

        /**
         * Moves the list into a RepeatedFieldBuilderV3 and sets leftKeys_ to null, so from here on
         * the nested builder is the only holder. This is why every left-keys accessor checks
         * leftKeysBuilder_ first. The ownership bit is passed along so the nested builder knows
         * whether it may edit the list in place or must copy it first.
         */
        private com.google.protobuf.RepeatedFieldBuilderV3<io.lansavo.proto.Expression.FieldReference, io.lansavo.proto.Expression.FieldReference.Builder, io.lansavo.proto.Expression.FieldReferenceOrBuilder> getLeftKeysFieldBuilder() {
            if (leftKeysBuilder_ == null) {
                leftKeysBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<>(
                        leftKeys_,
                        ((bitField0_ & 0x00000008) != 0),
                        getParentForChildren(),
                        isClean());
                leftKeys_ = null;
            }
            return leftKeysBuilder_;
        }

        private java.util.List<io.lansavo.proto.Expression.FieldReference> rightKeys_ = java.util.Collections.emptyList();

        /**
         * Copy-on-write guard for right keys, using bit 0x10. The list is copied into a private
         * ArrayList before the first edit whenever that bit is clear.
         */
        private void ensureRightKeysIsMutable() {
            if (!((bitField0_ & 0x00000010) != 0)) {
                rightKeys_ = new java.util.ArrayList<io.lansavo.proto.Expression.FieldReference>(rightKeys_);
                bitField0_ |= 0x00000010;
            }
        }

        private com.google.protobuf.RepeatedFieldBuilderV3<io.lansavo.proto.Expression.FieldReference, io.lansavo.proto.Expression.FieldReference.Builder, io.lansavo.proto.Expression.FieldReferenceOrBuilder> rightKeysBuilder_;

        /**
         * <pre>
         * Deprecated in favor of keys field below
         * </pre>
         * <p>
         * repeated .lansavo.Expression.FieldReference right_keys = 5 [deprecated = true];
         */
        @Override
        @Deprecated
        public java.util.List<io.lansavo.proto.Expression.FieldReference> getRightKeysList() {
            if (rightKeysBuilder_ == null) {
                return java.util.Collections
                        .unmodifiableList(rightKeys_);
            } else {
                return rightKeysBuilder_.getMessageList();
            }
        }

        /**
         * <pre>
         * Deprecated in favor of keys field below
         * </pre>
         * <p>
         * repeated .lansavo.Expression.FieldReference right_keys = 5 [deprecated = true];
         */
        @Override
        @Deprecated
        public int getRightKeysCount() {
            if (rightKeysBuilder_ == null) {
                return rightKeys_.size();
            } else {
                return rightKeysBuilder_.getCount();
            }
        }

        /**
         * <pre>
         * Deprecated in favor of keys field below
         * </pre>
         * <p>
         * repeated .lansavo.Expression.FieldReference right_keys = 5 [deprecated = true];
         */
        @Override
        @Deprecated
        public io.lansavo.proto.Expression.FieldReference getRightKeys(int index) {
            if (rightKeysBuilder_ == null) {
                return rightKeys_.get(index);
            } else {
                return rightKeysBuilder_.getMessage(index);
            }
        }

        /**
         * <pre>
         * Deprecated in favor of keys field below
         * </pre>
         * <p>
         * repeated .lansavo.Expression.FieldReference right_keys = 5 [deprecated = true];
         */
        @Deprecated
        public Builder setRightKeys(
                int index, io.lansavo.proto.Expression.FieldReference value) {
            if (rightKeysBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureRightKeysIsMutable();
                rightKeys_.set(index, value);
                onChanged();
            } else {
                rightKeysBuilder_.setMessage(index, value);
            }
            return this;
        }

        /**
         * <pre>
         * Deprecated in favor of keys field below
         * </pre>
         * <p>
         * repeated .lansavo.Expression.FieldReference right_keys = 5 [deprecated = true];
         */
        @Deprecated
        public Builder setRightKeys(
                int index, io.lansavo.proto.Expression.FieldReference.Builder builderForValue) {
            if (rightKeysBuilder_ == null) {
                ensureRightKeysIsMutable();
                rightKeys_.set(index, builderForValue.build());
                onChanged();
            } else {
                rightKeysBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * <pre>
         * Deprecated in favor of keys field below
         * </pre>
         * <p>
         * repeated .lansavo.Expression.FieldReference right_keys = 5 [deprecated = true];
         */
        @Deprecated
        public Builder addRightKeys(io.lansavo.proto.Expression.FieldReference value) {
            if (rightKeysBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureRightKeysIsMutable();
                rightKeys_.add(value);
                onChanged();
            } else {
                rightKeysBuilder_.addMessage(value);
            }
            return this;
        }

        /**
         * <pre>
         * Deprecated in favor of keys field below
         * </pre>
         * <p>
         * repeated .lansavo.Expression.FieldReference right_keys = 5 [deprecated = true];
         */
        @Deprecated
        public Builder addRightKeys(
                int index, io.lansavo.proto.Expression.FieldReference value) {
            if (rightKeysBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureRightKeysIsMutable();
                rightKeys_.add(index, value);
                onChanged();
            } else {
                rightKeysBuilder_.addMessage(index, value);
            }
            return this;
        }

        /**
         * <pre>
         * Deprecated in favor of keys field below
         * </pre>
         * <p>
         * repeated .lansavo.Expression.FieldReference right_keys = 5 [deprecated = true];
         */
        @Deprecated
        public Builder addRightKeys(
                io.lansavo.proto.Expression.FieldReference.Builder builderForValue) {
            if (rightKeysBuilder_ == null) {
                ensureRightKeysIsMutable();
                rightKeys_.add(builderForValue.build());
                onChanged();
            } else {
                rightKeysBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * <pre>
         * Deprecated in favor of keys field below
         * </pre>
         * <p>
         * repeated .lansavo.Expression.FieldReference right_keys = 5 [deprecated = true];
         */
        @Deprecated
        public Builder addRightKeys(
                int index, io.lansavo.proto.Expression.FieldReference.Builder builderForValue) {
            if (rightKeysBuilder_ == null) {
                ensureRightKeysIsMutable();
                rightKeys_.add(index, builderForValue.build());
                onChanged();
            } else {
                rightKeysBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * <pre>
         * Deprecated in favor of keys field below
         * </pre>
         * <p>
         * repeated .lansavo.Expression.FieldReference right_keys = 5 [deprecated = true];
         */
        @Deprecated
        public Builder addAllRightKeys(
                Iterable<? extends io.lansavo.proto.Expression.FieldReference> values) {
            if (rightKeysBuilder_ == null) {
                ensureRightKeysIsMutable();
                com.google.protobuf.AbstractMessageLite.Builder.addAll(
                        values, rightKeys_);
                onChanged();
            } else {
                rightKeysBuilder_.addAllMessages(values);
            }
            return this;
        }

        /**
         * <pre>
         * Deprecated in favor of keys field below
         * </pre>
         * <p>
         * repeated .lansavo.Expression.FieldReference right_keys = 5 [deprecated = true];
         */
        @Deprecated
        public Builder clearRightKeys() {
            // Returns to the shared empty list and drops ownership of the right-keys list.
            if (rightKeysBuilder_ == null) {
                rightKeys_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000010);
                onChanged();
            } else {
                rightKeysBuilder_.clear();
            }
            return this;
        }

        /**
         * <pre>
         * Deprecated in favor of keys field below
         * </pre>
         * <p>
         * repeated .lansavo.Expression.FieldReference right_keys = 5 [deprecated = true];
         */
        @Deprecated
        public Builder removeRightKeys(int index) {
            if (rightKeysBuilder_ == null) {
                ensureRightKeysIsMutable();
                rightKeys_.remove(index);
                onChanged();
            } else {
                rightKeysBuilder_.remove(index);
            }
            return this;
        }

        /**
         * <pre>
         * Deprecated in favor of keys field below
         * </pre>
         * <p>
         * repeated .lansavo.Expression.FieldReference right_keys = 5 [deprecated = true];
         */
        @Deprecated
        public io.lansavo.proto.Expression.FieldReference.Builder getRightKeysBuilder(
                int index) {
            return getRightKeysFieldBuilder().getBuilder(index);
        }

        /**
         * <pre>
         * Deprecated in favor of keys field below
         * </pre>
         * <p>
         * repeated .lansavo.Expression.FieldReference right_keys = 5 [deprecated = true];
         */
        @Override
        @Deprecated
        public io.lansavo.proto.Expression.FieldReferenceOrBuilder getRightKeysOrBuilder(
                int index) {
            if (rightKeysBuilder_ == null) {
                return rightKeys_.get(index);
            } else {
                return rightKeysBuilder_.getMessageOrBuilder(index);
            }
        }

        /**
         * <pre>
         * Deprecated in favor of keys field below
         * </pre>
         * <p>
         * repeated .lansavo.Expression.FieldReference right_keys = 5 [deprecated = true];
         */
        @Override
        @Deprecated
        public java.util.List<? extends io.lansavo.proto.Expression.FieldReferenceOrBuilder>
                getRightKeysOrBuilderList() {
            if (rightKeysBuilder_ != null) {
                return rightKeysBuilder_.getMessageOrBuilderList();
            } else {
                return java.util.Collections.unmodifiableList(rightKeys_);
            }
        }

        /**
         * <pre>
         * Deprecated in favor of keys field below
         * </pre>
         * <p>
         * repeated .lansavo.Expression.FieldReference right_keys = 5 [deprecated = true];
         */
        @Deprecated
        public io.lansavo.proto.Expression.FieldReference.Builder addRightKeysBuilder() {
            return getRightKeysFieldBuilder().addBuilder(
                    io.lansavo.proto.Expression.FieldReference.getDefaultInstance());
        }

        /**
         * <pre>
         * Deprecated in favor of keys field below
         * </pre>
         * <p>
         * repeated .lansavo.Expression.FieldReference right_keys = 5 [deprecated = true];
         */
        @Deprecated
        public io.lansavo.proto.Expression.FieldReference.Builder addRightKeysBuilder(
                int index) {
            return getRightKeysFieldBuilder().addBuilder(
                    index, io.lansavo.proto.Expression.FieldReference.getDefaultInstance());
        }

        /**
         * <pre>
         * Deprecated in favor of keys field below
         * </pre>
         * <p>
         * repeated .lansavo.Expression.FieldReference right_keys = 5 [deprecated = true];
         */
        @Deprecated
        public java.util.List<io.lansavo.proto.Expression.FieldReference.Builder>
                getRightKeysBuilderList() {
            return getRightKeysFieldBuilder().getBuilderList();
        }

        /**
         * The same move for right keys: after this call rightKeys_ is null and rightKeysBuilder_
         * holds the elements.
         */
        private com.google.protobuf.RepeatedFieldBuilderV3<io.lansavo.proto.Expression.FieldReference, io.lansavo.proto.Expression.FieldReference.Builder, io.lansavo.proto.Expression.FieldReferenceOrBuilder> getRightKeysFieldBuilder() {
            if (rightKeysBuilder_ == null) {
                rightKeysBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<>(
                        rightKeys_,
                        ((bitField0_ & 0x00000010) != 0),
                        getParentForChildren(),
                        isClean());
                rightKeys_ = null;
            }
            return rightKeysBuilder_;
        }

        private java.util.List<ComparisonJoinKey> keys_ = java.util.Collections.emptyList();

        /**
         * Copy-on-write guard for keys, using bit 0x20. This guard is what keeps built messages
         * and merged-from messages unaffected by edits made here.
         */
        private void ensureKeysIsMutable() {
            if (!((bitField0_ & 0x00000020) != 0)) {
                keys_ = new java.util.ArrayList<ComparisonJoinKey>(keys_);
                bitField0_ |= 0x00000020;
            }
        }

        private com.google.protobuf.RepeatedFieldBuilderV3<ComparisonJoinKey, ComparisonJoinKey.Builder, ComparisonJoinKeyOrBuilder> keysBuilder_;

        /**
         * <pre>
         * Key fields from the left and right sides to perform the comparison on.
         * </pre>
         * <p>
         * repeated .lansavo.ComparisonJoinKey keys = 8;
         */
        @Override
        public java.util.List<ComparisonJoinKey> getKeysList() {
            if (keysBuilder_ == null) {
                return java.util.Collections
                        .unmodifiableList(keys_);
            } else {
                return keysBuilder_.getMessageList();
            }
        }

        /**
         * <pre>
         * Key fields from the left and right sides to perform the comparison on.
         * </pre>
         * <p>
         * repeated .lansavo.ComparisonJoinKey keys = 8;
         */
        @Override
        public int getKeysCount() {
            if (keysBuilder_ == null) {
                return keys_.size();
            } else {
                return keysBuilder_.getCount();
            }
        }

        /**
         * <pre>
         * Key fields from the left and right sides to perform the comparison on.
         * </pre>
         * <p>
         * repeated .lansavo.ComparisonJoinKey keys = 8;
         */
        @Override
        public ComparisonJoinKey getKeys(int index) {
            if (keysBuilder_ == null) {
                return keys_.get(index);
            } else {
                return keysBuilder_.getMessage(index);
            }
        }

        /**
         * <pre>
         * Key fields from the left and right sides to perform the comparison on.
         * </pre>
         * <p>
         * repeated .lansavo.ComparisonJoinKey keys = 8;
         */
        public Builder setKeys(
                int index, ComparisonJoinKey value) {
            if (keysBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureKeysIsMutable();
                keys_.set(index, value);
                onChanged();
            } else {
                keysBuilder_.setMessage(index, value);
            }
            return this;
        }

        /**
         * <pre>
         * Key fields from the left and right sides to perform the comparison on.
         * </pre>
         * <p>
         * repeated .lansavo.ComparisonJoinKey keys = 8;
         */
        public Builder setKeys(
                int index, ComparisonJoinKey.Builder builderForValue) {
            if (keysBuilder_ == null) {
                ensureKeysIsMutable();
                keys_.set(index, builderForValue.build());
                onChanged();
            } else {
                keysBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * <pre>
         * Key fields from the left and right sides to perform the comparison on.
         * </pre>
         * <p>
         * repeated .lansavo.ComparisonJoinKey keys = 8;
         */
        public Builder addKeys(ComparisonJoinKey value) {
            if (keysBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureKeysIsMutable();
                keys_.add(value);
                onChanged();
            } else {
                keysBuilder_.addMessage(value);
            }
            return this;
        }

        /**
         * <pre>
         * Key fields from the left and right sides to perform the comparison on.
         * </pre>
         * <p>
         * repeated .lansavo.ComparisonJoinKey keys = 8;
         */
        public Builder addKeys(
                int index, ComparisonJoinKey value) {
            if (keysBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureKeysIsMutable();
                keys_.add(index, value);
                onChanged();
            } else {
                keysBuilder_.addMessage(index, value);
            }
            return this;
        }

        /**
         * <pre>
         * Key fields from the left and right sides to perform the comparison on.
         * </pre>
         * <p>
         * repeated .lansavo.ComparisonJoinKey keys = 8;
         */
        public Builder addKeys(
                ComparisonJoinKey.Builder builderForValue) {
            if (keysBuilder_ == null) {
                ensureKeysIsMutable();
                keys_.add(builderForValue.build());
                onChanged();
            } else {
                keysBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * <pre>
         * Key fields from the left and right sides to perform the comparison on.
         * </pre>
         * <p>
         * repeated .lansavo.ComparisonJoinKey keys = 8;
         */
        public Builder addKeys(
                int index, ComparisonJoinKey.Builder builderForValue) {
            if (keysBuilder_ == null) {
                ensureKeysIsMutable();
                keys_.add(index, builderForValue.build());
                onChanged();
            } else {
                keysBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * <pre>
         * Key fields from the left and right sides to perform the comparison on.
         * </pre>
         * <p>
         * repeated .lansavo.ComparisonJoinKey keys = 8;
         */
        public Builder addAllKeys(
                Iterable<? extends ComparisonJoinKey> values) {
            if (keysBuilder_ == null) {
                ensureKeysIsMutable();
                com.google.protobuf.AbstractMessageLite.Builder.addAll(
                        values, keys_);
                onChanged();
            } else {
                keysBuilder_.addAllMessages(values);
            }
            return this;
        }

        /**
         * <pre>
         * Key fields from the left and right sides to perform the comparison on.
         * </pre>
         * <p>
         * repeated .lansavo.ComparisonJoinKey keys = 8;
         */
        public Builder clearKeys() {
            // Returns to the shared empty list and drops ownership of the keys list.
            if (keysBuilder_ == null) {
                keys_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000020);
                onChanged();
            } else {
                keysBuilder_.clear();
            }
            return this;
        }

        /**
         * <pre>
         * Key fields from the left and right sides to perform the comparison on.
         * </pre>
         * <p>
         * repeated .lansavo.ComparisonJoinKey keys = 8;
         */
        public Builder removeKeys(int index) {
            if (keysBuilder_ == null) {
                ensureKeysIsMutable();
                keys_.remove(index);
                onChanged();
            } else {
                keysBuilder_.remove(index);
            }
            return this;
        }

        /**
         * <pre>
         * Key fields from the left and right sides to perform the comparison on.
         * </pre>
         * <p>
         * repeated .lansavo.ComparisonJoinKey keys = 8;
         */
        public ComparisonJoinKey.Builder getKeysBuilder(
                int index) {
            // Switches keys to nested-builder mode. keys_ stays null afterwards.
            return getKeysFieldBuilder().getBuilder(index);
        }

        /**
         * <pre>
         * Key fields from the left and right sides to perform the comparison on.
         * </pre>
         * <p>
         * repeated .lansavo.ComparisonJoinKey keys = 8;
         */
        @Override
        public ComparisonJoinKeyOrBuilder getKeysOrBuilder(
                int index) {
            if (keysBuilder_ == null) {
                return keys_.get(index);
            } else {
                return keysBuilder_.getMessageOrBuilder(index);
            }
        }

        /**
         * <pre>
         * Key fields from the left and right sides to perform the comparison on.
         * </pre>
         * <p>
         * repeated .lansavo.ComparisonJoinKey keys = 8;
         */
        @Override
        public java.util.List<? extends ComparisonJoinKeyOrBuilder>
                getKeysOrBuilderList() {
            if (keysBuilder_ != null) {
                return keysBuilder_.getMessageOrBuilderList();
            } else {
                return java.util.Collections.unmodifiableList(keys_);
            }
        }

        /**
         * <pre>
         * Key fields from the left and right sides to perform the comparison on.
         * </pre>
         * <p>
         * repeated .lansavo.ComparisonJoinKey keys = 8;
         */
        public ComparisonJoinKey.Builder addKeysBuilder() {
            // Appends a default ComparisonJoinKey and returns its builder for editing in place.
            return getKeysFieldBuilder().addBuilder(
                    ComparisonJoinKey.getDefaultInstance());
        }

        /**
         * <pre>
         * Key fields from the left and right sides to perform the comparison on.
         * </pre>
         * <p>
         * repeated .lansavo.ComparisonJoinKey keys = 8;
         */
        public ComparisonJoinKey.Builder addKeysBuilder(
                int index) {
            return getKeysFieldBuilder().addBuilder(
                    index, ComparisonJoinKey.getDefaultInstance());
        }

        /**
         * <pre>
         * Key fields from the left and right sides to perform the comparison on.
         * </pre>
         * <p>
         * repeated .lansavo.ComparisonJoinKey keys = 8;
         */
        public java.util.List<ComparisonJoinKey.Builder>
                getKeysBuilderList() {
            return getKeysFieldBuilder().getBuilderList();
        }

        /**
         * The same move for keys: after this call keys_ is null and keysBuilder_ holds the
         * elements, so the ownership bit 0x20 is passed in.
         */
        private com.google.protobuf.RepeatedFieldBuilderV3<ComparisonJoinKey, ComparisonJoinKey.Builder, ComparisonJoinKeyOrBuilder> getKeysFieldBuilder() {
            if (keysBuilder_ == null) {
                keysBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<>(
                        keys_,
                        ((bitField0_ & 0x00000020) != 0),
                        getParentForChildren(),
                        isClean());
                keys_ = null;
            }
            return keysBuilder_;
        }

        private Expression postJoinFilter_;
        private com.google.protobuf.SingleFieldBuilderV3<Expression, Expression.Builder, ExpressionOrBuilder> postJoinFilterBuilder_;

        /**
         * <pre>
         * An optional post-join filter condition.
         * </pre>
         *
         * <code>.lansavo.Expression post_join_filter = 6;</code>
         *
         * @return Whether the postJoinFilter field is set.
         */
        @Override
        public boolean hasPostJoinFilter() {
            return ((bitField0_ & 0x00000040) != 0);
        }

        /**
         * <pre>
         * An optional post-join filter condition.
         * </pre>
         *
         * <code>.lansavo.Expression post_join_filter = 6;</code>
         *
         * @return The postJoinFilter.
         */
        @Override
        public Expression getPostJoinFilter() {
            if (postJoinFilterBuilder_ == null) {
                return postJoinFilter_ == null ? Expression.getDefaultInstance() : postJoinFilter_;
            } else {
                return postJoinFilterBuilder_.getMessage();
            }
        }

        /**
         * <pre>
         * An optional post-join filter condition.
         * </pre>
         *
         * <code>.lansavo.Expression post_join_filter = 6;</code>
         */
        public Builder setPostJoinFilter(Expression value) {
            if (postJoinFilterBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                postJoinFilter_ = value;
            } else {
                postJoinFilterBuilder_.setMessage(value);
            }
            bitField0_ |= 0x00000040;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * An optional post-join filter condition.
         * </pre>
         *
         * <code>.lansavo.Expression post_join_filter = 6;</code>
         */
        public Builder setPostJoinFilter(
                Expression.Builder builderForValue) {
            if (postJoinFilterBuilder_ == null) {
                postJoinFilter_ = builderForValue.build();
            } else {
                postJoinFilterBuilder_.setMessage(builderForValue.build());
            }
            bitField0_ |= 0x00000040;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * An optional post-join filter condition.
         * </pre>
         *
         * <code>.lansavo.Expression post_join_filter = 6;</code>
         */
        public Builder mergePostJoinFilter(Expression value) {
            // The same merge rule for the post-join filter, with builder bit 0x40 as presence.
            if (postJoinFilterBuilder_ == null) {
                if (((bitField0_ & 0x00000040) != 0) &&
                        postJoinFilter_ != null &&
                        postJoinFilter_ != Expression.getDefaultInstance()) {
                    getPostJoinFilterBuilder().mergeFrom(value);
                } else {
                    postJoinFilter_ = value;
                }
            } else {
                postJoinFilterBuilder_.mergeFrom(value);
            }
            if (postJoinFilter_ != null) {
                bitField0_ |= 0x00000040;
                onChanged();
            }
            return this;
        }

        /**
         * <pre>
         * An optional post-join filter condition.
         * </pre>
         *
         * <code>.lansavo.Expression post_join_filter = 6;</code>
         */
        public Builder clearPostJoinFilter() {
            bitField0_ = (bitField0_ & ~0x00000040);
            postJoinFilter_ = null;
            if (postJoinFilterBuilder_ != null) {
                postJoinFilterBuilder_.dispose();
                postJoinFilterBuilder_ = null;
            }
            onChanged();
            return this;
        }

        /**
         * <pre>
         * An optional post-join filter condition.
         * </pre>
         *
         * <code>.lansavo.Expression post_join_filter = 6;</code>
         */
        public Expression.Builder getPostJoinFilterBuilder() {
            // Sets the builder's bit 0x40 as soon as it is called, so the filter is written even
            // if it is left empty.
            bitField0_ |= 0x00000040;
            onChanged();
            return getPostJoinFilterFieldBuilder().getBuilder();
        }

        /**
         * <pre>
         * An optional post-join filter condition.
         * </pre>
         *
         * <code>.lansavo.Expression post_join_filter = 6;</code>
         */
        @Override
        public ExpressionOrBuilder getPostJoinFilterOrBuilder() {
            if (postJoinFilterBuilder_ != null) {
                return postJoinFilterBuilder_.getMessageOrBuilder();
            } else {
                return postJoinFilter_ == null
                        ? Expression.getDefaultInstance()
                        : postJoinFilter_;
            }
        }

        /**
         * <pre>
         * An optional post-join filter condition.
         * </pre>
         *
         * <code>.lansavo.Expression post_join_filter = 6;</code>
         */
        private com.google.protobuf.SingleFieldBuilderV3<Expression, Expression.Builder, ExpressionOrBuilder> getPostJoinFilterFieldBuilder() {
            // The same move for the post-join filter. postJoinFilter_ is null afterwards, which is
            // why mergePostJoinFilter's final check then sees null.
            if (postJoinFilterBuilder_ == null) {
                postJoinFilterBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<>(
                        getPostJoinFilter(),
                        getParentForChildren(),
                        isClean());
                postJoinFilter_ = null;
            }
            return postJoinFilterBuilder_;
        }

        private int type_ = 0;

        /**
         * <pre>
         * The join type
         * </pre>
         *
         * <code>.lansavo.HashJoinRel.JoinType type = 7;</code>
         *
         * @return The enum numeric value on the wire for type.
         */
        @Override
        public int getTypeValue() {
            return type_;
        }

        /**
         * <pre>
         * The join type
         * </pre>
         *
         * <code>.lansavo.HashJoinRel.JoinType type = 7;</code>
         *
         * @param value The enum numeric value on the wire for type to set.
         * @return This builder for chaining.
         */
        public Builder setTypeValue(int value) {
            // Accepts any int without checking. An unlisted number is stored and reads back as
            // UNRECOGNIZED from getType.
            type_ = value;
            bitField0_ |= 0x00000080;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * The join type
         * </pre>
         *
         * <code>.lansavo.HashJoinRel.JoinType type = 7;</code>
         *
         * @return The type.
         */
        @Override
        public JoinType getType() {
            JoinType result = JoinType.forNumber(type_);
            return result == null ? JoinType.UNRECOGNIZED : result;
        }

        /**
         * <pre>
         * The join type
         * </pre>
         *
         * <code>.lansavo.HashJoinRel.JoinType type = 7;</code>
         *
         * @param value The type to set.
         * @return This builder for chaining.
         */
        public Builder setType(JoinType value) {
            // UNRECOGNIZED has no number, and getNumber throws IllegalArgumentException for it.
            // Use setTypeValue to store a raw number.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000080;
            type_ = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * <pre>
         * The join type
         * </pre>
         *
         * <code>.lansavo.HashJoinRel.JoinType type = 7;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearType() {
            bitField0_ = (bitField0_ & ~0x00000080);
            // Back to 0, the unspecified type, which the built message does not write.
            type_ = 0;
            onChanged();
            return this;
        }

        private int buildInput_ = 0;

        /**
         * <pre>
         * Determines which input is the build side
         * </pre>
         *
         * <code>.lansavo.HashJoinRel.BuildInput build_input = 9;</code>
         *
         * @return The enum numeric value on the wire for buildInput.
         */
        @Override
        public int getBuildInputValue() {
            return buildInput_;
        }

        /**
         * <pre>
         * Determines which input is the build side
         * </pre>
         *
         * <code>.lansavo.HashJoinRel.BuildInput build_input = 9;</code>
         *
         * @param value The enum numeric value on the wire for buildInput to set.
         * @return This builder for chaining.
         */
        public Builder setBuildInputValue(int value) {
            // Accepts any int without checking, like setTypeValue.
            buildInput_ = value;
            bitField0_ |= 0x00000100;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * Determines which input is the build side
         * </pre>
         *
         * <code>.lansavo.HashJoinRel.BuildInput build_input = 9;</code>
         *
         * @return The buildInput.
         */
        @Override
        public BuildInput getBuildInput() {
            BuildInput result = BuildInput.forNumber(buildInput_);
            return result == null ? BuildInput.UNRECOGNIZED : result;
        }

        /**
         * <pre>
         * Determines which input is the build side
         * </pre>
         *
         * <code>.lansavo.HashJoinRel.BuildInput build_input = 9;</code>
         *
         * @param value The buildInput to set.
         * @return This builder for chaining.
         */
        public Builder setBuildInput(BuildInput value) {
            // UNRECOGNIZED is refused by getNumber below. Use setBuildInputValue for raw numbers.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000100;
            buildInput_ = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * <pre>
         * Determines which input is the build side
         * </pre>
         *
         * <code>.lansavo.HashJoinRel.BuildInput build_input = 9;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearBuildInput() {
            bitField0_ = (bitField0_ & ~0x00000100);
            // Back to 0, the unspecified build input, which is never written.
            buildInput_ = 0;
            onChanged();
            return this;
        }

        private AdvancedExtension advancedExtension_;
        private com.google.protobuf.SingleFieldBuilderV3<AdvancedExtension, AdvancedExtension.Builder, AdvancedExtensionOrBuilder> advancedExtensionBuilder_;

        /**
         * <pre>
         * Advanced extension for experimental features.
         * Optional
         * </pre>
         *
         * <code>optional .lansavo.extensions.AdvancedExtension advanced_extension = 10;</code>
         *
         * @return Whether the advancedExtension field is set.
         */
        @Override
        public boolean hasAdvancedExtension() {
            return ((bitField0_ & 0x00000200) != 0);
        }

        /**
         * <pre>
         * Advanced extension for experimental features.
         * Optional
         * </pre>
         *
         * <code>optional .lansavo.extensions.AdvancedExtension advanced_extension = 10;</code>
         *
         * @return The advancedExtension.
         */
        @Override
        public AdvancedExtension getAdvancedExtension() {
            if (advancedExtensionBuilder_ == null) {
                return advancedExtension_ == null ? AdvancedExtension.getDefaultInstance()
                        : advancedExtension_;
            } else {
                return advancedExtensionBuilder_.getMessage();
            }
        }

        /**
         * <pre>
         * Advanced extension for experimental features.
         * Optional
         * </pre>
         *
         * <code>optional .lansavo.extensions.AdvancedExtension advanced_extension = 10;</code>
         */
        public Builder setAdvancedExtension(AdvancedExtension value) {
            if (advancedExtensionBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                advancedExtension_ = value;
            } else {
                advancedExtensionBuilder_.setMessage(value);
            }
            bitField0_ |= 0x00000200;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * Advanced extension for experimental features.
         * Optional
         * </pre>
         *
         * <code>optional .lansavo.extensions.AdvancedExtension advanced_extension = 10;</code>
         */
        public Builder setAdvancedExtension(
                AdvancedExtension.Builder builderForValue) {
            if (advancedExtensionBuilder_ == null) {
                advancedExtension_ = builderForValue.build();
            } else {
                advancedExtensionBuilder_.setMessage(builderForValue.build());
            }
            bitField0_ |= 0x00000200;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * Advanced extension for experimental features.
         * Optional
         * </pre>
         *
         * <code>optional .lansavo.extensions.AdvancedExtension advanced_extension = 10;</code>
         */
        public Builder mergeAdvancedExtension(AdvancedExtension value) {
            // The same merge rule for the advanced extension, with builder bit 0x200 as presence.
            if (advancedExtensionBuilder_ == null) {
                if (((bitField0_ & 0x00000200) != 0) &&
                        advancedExtension_ != null &&
                        advancedExtension_ != AdvancedExtension.getDefaultInstance()) {
                    getAdvancedExtensionBuilder().mergeFrom(value);
                } else {
                    advancedExtension_ = value;
                }
            } else {
                advancedExtensionBuilder_.mergeFrom(value);
            }
            if (advancedExtension_ != null) {
                bitField0_ |= 0x00000200;
                onChanged();
            }
            return this;
        }

        /**
         * <pre>
         * Advanced extension for experimental features.
         * Optional
         * </pre>
         *
         * <code>optional .lansavo.extensions.AdvancedExtension advanced_extension = 10;</code>
         */
        public Builder clearAdvancedExtension() {
            bitField0_ = (bitField0_ & ~0x00000200);
            advancedExtension_ = null;
            if (advancedExtensionBuilder_ != null) {
                advancedExtensionBuilder_.dispose();
                advancedExtensionBuilder_ = null;
            }
            onChanged();
            return this;
        }

        /**
         * <pre>
         * Advanced extension for experimental features.
         * Optional
         * </pre>
         *
         * <code>optional .lansavo.extensions.AdvancedExtension advanced_extension = 10;</code>
         */
        public AdvancedExtension.Builder getAdvancedExtensionBuilder() {
            // Sets the builder's bit 0x200 as soon as it is called.
            bitField0_ |= 0x00000200;
            onChanged();
            return getAdvancedExtensionFieldBuilder().getBuilder();
        }

        /**
         * <pre>
         * Advanced extension for experimental features.
         * Optional
         * </pre>
         *
         * <code>optional .lansavo.extensions.AdvancedExtension advanced_extension = 10;</code>
         */
        @Override
        public AdvancedExtensionOrBuilder getAdvancedExtensionOrBuilder() {
            if (advancedExtensionBuilder_ != null) {
                return advancedExtensionBuilder_.getMessageOrBuilder();
            } else {
                return advancedExtension_ == null
                        ? AdvancedExtension.getDefaultInstance()
                        : advancedExtension_;
            }
        }

        /**
         * <pre>
         * Advanced extension for experimental features.
         * Optional
         * </pre>
         *
         * <code>optional .lansavo.extensions.AdvancedExtension advanced_extension = 10;</code>
         */
        private com.google.protobuf.SingleFieldBuilderV3<AdvancedExtension, AdvancedExtension.Builder, AdvancedExtensionOrBuilder> getAdvancedExtensionFieldBuilder() {
            // The same move for the advanced extension. advancedExtension_ is null afterwards.
            if (advancedExtensionBuilder_ == null) {
                advancedExtensionBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<>(
                        getAdvancedExtension(),
                        getParentForChildren(),
                        isClean());
                advancedExtension_ = null;
            }
            return advancedExtensionBuilder_;
        }

        @Override
        public final Builder setUnknownFields(
                final com.google.protobuf.UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final com.google.protobuf.UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        // @@protoc_insertion_point(builder_scope:lansavo.HashJoinRel)
    }

    // @@protoc_insertion_point(class_scope:lansavo.HashJoinRel)
    private static final HashJoinRel DEFAULT_INSTANCE;
    static {
        // Every newBuilder call and every getDefaultInstance call depends on this single shared
        // instance.
        DEFAULT_INSTANCE = new HashJoinRel();
    }

    public static HashJoinRel getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final com.google.protobuf.Parser<HashJoinRel> PARSER = new com.google.protobuf.AbstractParser<HashJoinRel>() {
        @Override
        public HashJoinRel parsePartialFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // Each parse gets its own builder, so parses never share state.
            Builder builder = newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // The partly read message is attached, so callers can see what was parsed before
                // the failure.
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (com.google.protobuf.UninitializedMessageException e) {
                // Reported as a parse error, with the partial message attached.
                throw e.asInvalidProtocolBufferException()
                        .setUnfinishedMessage(builder.buildPartial());
            } catch (java.io.IOException e) {
                throw new com.google.protobuf.InvalidProtocolBufferException(e)
                        .setUnfinishedMessage(builder.buildPartial());
            }
            // buildPartial skips the initialization check, which could never fail here anyway.
            return builder.buildPartial();
        }
    };

    /**
     * One parser object is shared by all callers.
     */
    public static com.google.protobuf.Parser<HashJoinRel> parser() {
        return PARSER;
    }

    @Override
    public com.google.protobuf.Parser<HashJoinRel> getParserForType() {
        return PARSER;
    }

    @Override
    public HashJoinRel getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
