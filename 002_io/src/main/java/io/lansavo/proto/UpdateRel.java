/*
 * Holds an update relation (an optional base table in a one-of, a table schema, an optional row
 * condition, a list of column transformations and an extension) and its nested
 * column-transformation message, each with an immutable message class, a mutable Builder and a
 * shared parser. Data comes in through the static parse methods, which feed a stream to a
 * Builder's tag-reading mergeFrom and then call buildPartial, or through Builder setters followed
 * by build. It goes out through writeTo and getSerializedSize, which walk fields in ascending
 * field-number order and append unknown fields last. Message and Builder keep field presence in
 * separate bit masks whose bit positions differ, and buildPartial0 maps one layout onto the other.
 * Each Builder holds a nested value either as a plain message or, once a field builder for it has
 * been requested, inside that field builder rather than in both.
 */
package io.lansavo.proto;

/**
 * Protobuf type {@code lansavo.UpdateRel}
 */
public final class UpdateRel extends com.google.protobuf.GeneratedMessageV3
        implements
        // @@protoc_insertion_point(message_implements:lansavo.UpdateRel)
        UpdateRelOrBuilder {
    /**
     * Kept constant at zero; changing it would stop previously Java-serialized instances of this
     * class from deserializing against the new class.
     */
    private static final long serialVersionUID = 0L;

    // Use UpdateRel.newBuilder() to construct.
    private UpdateRel(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        // Called only from the Builder's buildPartial, which then copies the field values into the
        // new instance itself; only library-level state comes from the superclass call.
        super(builder);
    }

    /**
     * Creates the empty message stored as DEFAULT_INSTANCE; the list starts as the shared
     * immutable empty list, so getTransformationsCount, writeTo and hashCode never meet a null
     * list.
     */
    private UpdateRel() {
        transformations_ = java.util.Collections.emptyList();
    }

    /**
     * Returns a new empty message for the library's reflective creation path; the parameter
     * carries no data and is not read.
     */
    @java.lang.Override
    @SuppressWarnings({ "unused" })
    protected java.lang.Object newInstance(
            UnusedPrivateParameter unused) {
        return new UpdateRel();
    }

    /**
     * Returns the schema descriptor kept in Algebra; hashCode mixes it in first, so messages of
     * different types with equal field values tend to hash differently.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
        return Algebra.internal_static_lansavo_UpdateRel_descriptor;
    }

    @java.lang.Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
        // Returns the shared accessor table after making sure it is bound to this class and its
        // Builder, which reflective get and set calls by descriptor depend on.
        return Algebra.internal_static_lansavo_UpdateRel_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        UpdateRel.class, UpdateRel.Builder.class);
    }

    /**
     * Protobuf type {@code lansavo.UpdateRel.TransformExpression}
     */
    public static final class TransformExpression
            extends com.google.protobuf.GeneratedMessageV3
            implements
            // @@protoc_insertion_point(message_implements:lansavo.UpdateRel.TransformExpression)
            TransformExpressionOrBuilder {
        /**
         * Nested message pairing one expression with the int32 index of the column it writes;
         * UpdateRel keeps an ordered list of these. Presence of the expression is tracked by bit
         * 0x1 of bitField0_, while the column index has no presence bit in the message and counts
         * as unset when it is zero.
         */
        private static final long serialVersionUID = 0L;

        // Use TransformExpression.newBuilder() to construct.
        private TransformExpression(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Creates the instance stored as DEFAULT_INSTANCE, with no expression and column 0.
         */
        private TransformExpression() {
        }

        @java.lang.Override
        @SuppressWarnings({ "unused" })
        protected java.lang.Object newInstance(
                UnusedPrivateParameter unused) {
            return new TransformExpression();
        }

        public static final com.google.protobuf.Descriptors.Descriptor
                getDescriptor() {
            return Algebra.internal_static_lansavo_UpdateRel_TransformExpression_descriptor;
        }

        @java.lang.Override
        protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
                internalGetFieldAccessorTable() {
            return Algebra.internal_static_lansavo_UpdateRel_TransformExpression_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            TransformExpression.class, TransformExpression.Builder.class);
        }

        /**
         * Presence mask of a built TransformExpression: only bit 0x1 is used, for transformation.
         * The Builder keeps its own mask with a second bit, 0x2, for columnTarget.
         */
        private int bitField0_;
        public static final int TRANSFORMATION_FIELD_NUMBER = 1;
        /**
         * Null when unset; readers go through getTransformation, which substitutes the Expression
         * default instance.
         */
        private io.lansavo.proto.Expression transformation_;

        /**
         * <pre>
         * An expression to calculate a transform
         * </pre>
         *
         * <code>.lansavo.Expression transformation = 1;</code>
         * @return Whether the transformation field is set.
         */
        @java.lang.Override
        public boolean hasTransformation() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        /**
         * <pre>
         * An expression to calculate a transform
         * </pre>
         *
         * <code>.lansavo.Expression transformation = 1;</code>
         * @return The transformation.
         */
        @java.lang.Override
        public io.lansavo.proto.Expression getTransformation() {
            // Never returns null: an absent expression reads as the Expression default instance,
            // so callers must use hasTransformation to tell an unset expression from an explicitly
            // set empty one.
            return transformation_ == null ? io.lansavo.proto.Expression.getDefaultInstance() : transformation_;
        }

        /**
         * <pre>
         * An expression to calculate a transform
         * </pre>
         *
         * <code>.lansavo.Expression transformation = 1;</code>
         */
        @java.lang.Override
        public io.lansavo.proto.ExpressionOrBuilder getTransformationOrBuilder() {
            return transformation_ == null ? io.lansavo.proto.Expression.getDefaultInstance() : transformation_;
        }

        public static final int COLUMN_TARGET_FIELD_NUMBER = 2;
        /**
         * Zero doubles as the unset value: writeTo skips it, and the Builder's typed mergeFrom
         * does not copy a zero from another message.
         */
        private int columnTarget_ = 0;

        /**
         * <pre>
         * The index of the field to be changed
         * </pre>
         *
         * <code>int32 column_target = 2;</code>
         * @return The columnTarget.
         */
        @java.lang.Override
        public int getColumnTarget() {
            return columnTarget_;
        }

        /**
         * Cache for isInitialized: -1 means not yet computed, 0 false, 1 true.
         */
        private byte memoizedIsInitialized = -1;

        @java.lang.Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1)
                return true;
            if (isInitialized == 0)
                return false;

            // No field of this message is required, so the check always ends true and the cache is
            // set to 1 on the first call.
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes present fields in field-number order and then the unknown fields kept from
         * parsing, so a parse followed by a write keeps data this class does not recognise.
         */
        @java.lang.Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            if (((bitField0_ & 0x00000001) != 0)) {
                output.writeMessage(1, getTransformation());
            }
            // A zero column is omitted entirely; a negative column is written as a ten-byte
            // varint, because int32 values are sign-extended to 64 bits on the wire.
            if (columnTarget_ != 0) {
                output.writeInt32(2, columnTarget_);
            }
            getUnknownFields().writeTo(output);
        }

        @java.lang.Override
        public int getSerializedSize() {
            // memoizedSize is -1 until the first call; the cached size stays valid because a built
            // message's fields are not changed afterwards.
            int size = memoizedSize;
            if (size != -1)
                return size;

            size = 0;
            if (((bitField0_ & 0x00000001) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(1, getTransformation());
            }
            // For columnTarget 3 this adds 2 bytes, one for tag 16 and one for the value; for -1
            // it adds 11 bytes, the tag plus a ten-byte varint.
            if (columnTarget_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(2, columnTarget_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @java.lang.Override
        public boolean equals(final java.lang.Object obj) {
            // Compares presence before values, so an absent expression never equals an explicitly
            // set default one; objects of other types fall through to the superclass comparison.
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof io.lansavo.proto.UpdateRel.TransformExpression)) {
                return super.equals(obj);
            }
            io.lansavo.proto.UpdateRel.TransformExpression other = (io.lansavo.proto.UpdateRel.TransformExpression) obj;

            if (hasTransformation() != other.hasTransformation())
                return false;
            if (hasTransformation()) {
                if (!getTransformation()
                        .equals(other.getTransformation()))
                    return false;
            }
            // The column is compared without a presence check, so 0 set explicitly and 0 by
            // default compare equal.
            if (getColumnTarget() != other.getColumnTarget())
                return false;
            if (!getUnknownFields().equals(other.getUnknownFields()))
                return false;
            return true;
        }

        @java.lang.Override
        public int hashCode() {
            // A cached value of 0 means not yet computed, so a hash that happens to come out as 0
            // is recomputed on every call.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Starts from 41, mixes in the descriptor, then for each contributing field its number
            // times 37 and its value times 53, and finally the unknown fields times 29.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasTransformation()) {
                hash = (37 * hash) + TRANSFORMATION_FIELD_NUMBER;
                hash = (53 * hash) + getTransformation().hashCode();
            }
            // The column is mixed in even when zero, matching equals, which compares it without a
            // presence check.
            hash = (37 * hash) + COLUMN_TARGET_FIELD_NUMBER;
            hash = (53 * hash) + getColumnTarget();
            hash = (29 * hash) + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Each parseFrom overload delegates to PARSER; forms taking in-memory data throw
         * InvalidProtocolBufferException on malformed input, while stream forms use
         * parseWithIOException so plain I/O failures surface as IOException.
         */
        public static io.lansavo.proto.UpdateRel.TransformExpression parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static io.lansavo.proto.UpdateRel.TransformExpression parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static io.lansavo.proto.UpdateRel.TransformExpression parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static io.lansavo.proto.UpdateRel.TransformExpression parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static io.lansavo.proto.UpdateRel.TransformExpression parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static io.lansavo.proto.UpdateRel.TransformExpression parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static io.lansavo.proto.UpdateRel.TransformExpression parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static io.lansavo.proto.UpdateRel.TransformExpression parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, which lets several
         * messages share one stream; it returns null when the stream is already at its end.
         */
        public static io.lansavo.proto.UpdateRel.TransformExpression parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static io.lansavo.proto.UpdateRel.TransformExpression parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static io.lansavo.proto.UpdateRel.TransformExpression parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static io.lansavo.proto.UpdateRel.TransformExpression parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @java.lang.Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Starts from the default instance, which toBuilder turns into a blank Builder without
         * merging anything.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Returns a Builder filled by merging prototype into a blank one; the prototype itself is
         * left unchanged.
         */
        public static Builder newBuilder(io.lansavo.proto.UpdateRel.TransformExpression prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @java.lang.Override
        public Builder toBuilder() {
            // The default instance skips the merge, since merging it would copy nothing.
            return this == DEFAULT_INSTANCE
                    ? new Builder()
                    : new Builder().mergeFrom(this);
        }

        @java.lang.Override
        protected Builder newBuilderForType(
                com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
            // The new Builder reports its changes to parent, which lets an enclosing builder learn
            // that its nested value is no longer the one last built.
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * <pre>
         **
         * Used to describe a transformation to a column
         * </pre>
         *
         * Protobuf type {@code lansavo.UpdateRel.TransformExpression}
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder>
                implements
                // @@protoc_insertion_point(builder_implements:lansavo.UpdateRel.TransformExpression)
                io.lansavo.proto.UpdateRel.TransformExpressionOrBuilder {
            public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
                return Algebra.internal_static_lansavo_UpdateRel_TransformExpression_descriptor;
            }

            @java.lang.Override
            protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return Algebra.internal_static_lansavo_UpdateRel_TransformExpression_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                io.lansavo.proto.UpdateRel.TransformExpression.class,
                                io.lansavo.proto.UpdateRel.TransformExpression.Builder.class);
            }

            // Construct using io.lansavo.proto.UpdateRel.TransformExpression.newBuilder()
            private Builder() {
                // Builders start empty; when the library flag is off, the nested field builder is
                // created only when first asked for.
                maybeForceBuilderInitialization();
            }

            private Builder(
                    com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                // With the library flag alwaysUseFieldBuilders on, the expression's field builder
                // is created up front, so the value is held there from the start instead of in
                // transformation_.
                if (com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getTransformationFieldBuilder();
                }
            }

            @java.lang.Override
            public Builder clear() {
                // Returns the Builder to the empty state: both bits are cleared, the expression is
                // dropped and any nested field builder is disposed so it stops reporting changes
                // to this Builder.
                super.clear();
                bitField0_ = 0;
                transformation_ = null;
                if (transformationBuilder_ != null) {
                    transformationBuilder_.dispose();
                    transformationBuilder_ = null;
                }
                columnTarget_ = 0;
                return this;
            }

            @java.lang.Override
            public com.google.protobuf.Descriptors.Descriptor
                    getDescriptorForType() {
                return Algebra.internal_static_lansavo_UpdateRel_TransformExpression_descriptor;
            }

            @java.lang.Override
            public io.lansavo.proto.UpdateRel.TransformExpression getDefaultInstanceForType() {
                return io.lansavo.proto.UpdateRel.TransformExpression.getDefaultInstance();
            }

            @java.lang.Override
            public io.lansavo.proto.UpdateRel.TransformExpression build() {
                // buildPartial plus an initialization check; since isInitialized always returns
                // true for this type, build and buildPartial give the same result here.
                io.lansavo.proto.UpdateRel.TransformExpression result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @java.lang.Override
            public io.lansavo.proto.UpdateRel.TransformExpression buildPartial() {
                // Fields are copied only when some bit is set, so an untouched Builder yields a
                // message with the constructor defaults; onBuilt then records that the current
                // state has been built.
                io.lansavo.proto.UpdateRel.TransformExpression result = new io.lansavo.proto.UpdateRel.TransformExpression(this);
                if (bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            /**
             * Maps Builder bits to message bits: bit 0x1 carries over for the expression, while
             * bit 0x2 copies the column value but sets no message bit, because the message keeps
             * none for it. A Builder mask of 0x3 gives a message with both values and a mask of
             * 0x1.
             */
            private void buildPartial0(io.lansavo.proto.UpdateRel.TransformExpression result) {
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    // Takes the built value from the field builder when one exists, because
                    // transformation_ is null in that state.
                    result.transformation_ = transformationBuilder_ == null
                            ? transformation_
                            : transformationBuilder_.build();
                    to_bitField0_ |= 0x00000001;
                }
                if (((from_bitField0_ & 0x00000002) != 0)) {
                    result.columnTarget_ = columnTarget_;
                }
                result.bitField0_ |= to_bitField0_;
            }

            @java.lang.Override
            public Builder clone() {
                return super.clone();
            }

            @java.lang.Override
            public Builder setField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    java.lang.Object value) {
                return super.setField(field, value);
            }

            @java.lang.Override
            public Builder clearField(
                    com.google.protobuf.Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @java.lang.Override
            public Builder clearOneof(
                    com.google.protobuf.Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @java.lang.Override
            public Builder setRepeatedField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    int index, java.lang.Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @java.lang.Override
            public Builder addRepeatedField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    java.lang.Object value) {
                return super.addRepeatedField(field, value);
            }

            @java.lang.Override
            public Builder mergeFrom(com.google.protobuf.Message other) {
                // Uses the typed merge when other is a TransformExpression and otherwise the
                // superclass's reflective merge, which matches fields by descriptor.
                if (other instanceof io.lansavo.proto.UpdateRel.TransformExpression) {
                    return mergeFrom((io.lansavo.proto.UpdateRel.TransformExpression) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(io.lansavo.proto.UpdateRel.TransformExpression other) {
                // Merging the default instance changes nothing, so it returns at once by identity.
                if (other == io.lansavo.proto.UpdateRel.TransformExpression.getDefaultInstance())
                    return this;
                // A present expression is merged field by field into any existing one rather than
                // replacing it.
                if (other.hasTransformation()) {
                    mergeTransformation(other.getTransformation());
                }
                // A column is copied only when non-zero, so merging a message whose column is 0
                // never resets a column already set here.
                if (other.getColumnTarget() != 0) {
                    setColumnTarget(other.getColumnTarget());
                }
                this.mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @java.lang.Override
            public final boolean isInitialized() {
                // No field is required, so a Builder is always ready to build.
                return true;
            }

            @java.lang.Override
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                // The registry must be non-null even though this message declares no extensions;
                // null is rejected before any input is read.
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        // Each tag is the field number shifted left three bits OR'd with the wire
                        // type: 10 is field 1 length-delimited and 16 is field 2 as a varint; 0
                        // means the input has ended.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                // Reading into the same nested builder means a field 1 that
                                // appears twice is merged rather than replaced.
                                input.readMessage(
                                        getTransformationFieldBuilder().getBuilder(),
                                        extensionRegistry);
                                bitField0_ |= 0x00000001;
                                break;
                            } // case 10
                            case 16: {
                                // A field 2 that appears twice overwrites, so the last column
                                // value read wins.
                                columnTarget_ = input.readInt32();
                                bitField0_ |= 0x00000002;
                                break;
                            } // case 16
                            default: {
                                // Unrecognised fields are kept in the unknown field set and
                                // written back by writeTo; parseUnknownField returns false only
                                // for an end-group tag, which ends this message.
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true; // was an endgroup tag
                                }
                                break;
                            } // default:
                        } // switch (tag)
                    } // while (!done)
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    // unwrapIOException rethrows the original IOException when the parse error
                    // merely wrapped one, so callers see the underlying I/O failure.
                    throw e.unwrapIOException();
                } finally {
                    // Runs even when parsing fails, so fields already read are still reported as a
                    // change to any parent builder.
                    onChanged();
                } // finally
                return this;
            }

            /**
             * Builder presence mask: bit 0x1 for transformation and bit 0x2 for columnTarget;
             * buildPartial0 carries over only the first to the message.
             */
            private int bitField0_;

            /**
             * Holds the expression only while transformationBuilder_ is null;
             * getTransformationFieldBuilder moves the value out and sets this to null.
             */
            private io.lansavo.proto.Expression transformation_;
            /**
             * Created lazily by getTransformationFieldBuilder; once it exists it holds the
             * expression and all reads and writes go through it.
             */
            private com.google.protobuf.SingleFieldBuilderV3<io.lansavo.proto.Expression, io.lansavo.proto.Expression.Builder, io.lansavo.proto.ExpressionOrBuilder> transformationBuilder_;

            /**
             * <pre>
             * An expression to calculate a transform
             * </pre>
             *
             * <code>.lansavo.Expression transformation = 1;</code>
             * @return Whether the transformation field is set.
             */
            public boolean hasTransformation() {
                return ((bitField0_ & 0x00000001) != 0);
            }

            /**
             * <pre>
             * An expression to calculate a transform
             * </pre>
             *
             * <code>.lansavo.Expression transformation = 1;</code>
             * @return The transformation.
             */
            public io.lansavo.proto.Expression getTransformation() {
                // Reads from whichever holder is active and returns the Expression default
                // instance rather than null when unset.
                if (transformationBuilder_ == null) {
                    return transformation_ == null
                            ? io.lansavo.proto.Expression.getDefaultInstance()
                            : transformation_;
                } else {
                    return transformationBuilder_.getMessage();
                }
            }

            /**
             * <pre>
             * An expression to calculate a transform
             * </pre>
             *
             * <code>.lansavo.Expression transformation = 1;</code>
             */
            public Builder setTransformation(io.lansavo.proto.Expression value) {
                // Null is rejected in the plain-field branch before the field is marked present;
                // otherwise the value goes to the field builder.
                if (transformationBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    transformation_ = value;
                } else {
                    transformationBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000001;
                onChanged();
                return this;
            }

            /**
             * <pre>
             * An expression to calculate a transform
             * </pre>
             *
             * <code>.lansavo.Expression transformation = 1;</code>
             */
            public Builder setTransformation(
                    io.lansavo.proto.Expression.Builder builderForValue) {
                if (transformationBuilder_ == null) {
                    // The given builder is built immediately, so later edits to builderForValue do
                    // not reach this Builder.
                    transformation_ = builderForValue.build();
                } else {
                    transformationBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000001;
                onChanged();
                return this;
            }

            /**
             * <pre>
             * An expression to calculate a transform
             * </pre>
             *
             * <code>.lansavo.Expression transformation = 1;</code>
             */
            public Builder mergeTransformation(io.lansavo.proto.Expression value) {
                if (transformationBuilder_ == null) {
                    // Merges into the current expression only when it is set and is not the shared
                    // default instance, going through getTransformationBuilder so the stored
                    // immutable value itself is not altered; otherwise value simply replaces it.
                    if (((bitField0_ & 0x00000001) != 0) &&
                            transformation_ != null &&
                            transformation_ != io.lansavo.proto.Expression.getDefaultInstance()) {
                        getTransformationBuilder().mergeFrom(value);
                    } else {
                        transformation_ = value;
                    }
                } else {
                    transformationBuilder_.mergeFrom(value);
                }
                // The presence bit is set here only when a plain value ended up in
                // transformation_; in the field-builder path transformation_ is null at this
                // point.
                if (transformation_ != null) {
                    bitField0_ |= 0x00000001;
                    onChanged();
                }
                return this;
            }

            /**
             * <pre>
             * An expression to calculate a transform
             * </pre>
             *
             * <code>.lansavo.Expression transformation = 1;</code>
             */
            public Builder clearTransformation() {
                // Dropping the field builder detaches it, so a builder obtained earlier from
                // getTransformationBuilder no longer affects this one.
                bitField0_ = (bitField0_ & ~0x00000001);
                transformation_ = null;
                if (transformationBuilder_ != null) {
                    transformationBuilder_.dispose();
                    transformationBuilder_ = null;
                }
                onChanged();
                return this;
            }

            /**
             * <pre>
             * An expression to calculate a transform
             * </pre>
             *
             * <code>.lansavo.Expression transformation = 1;</code>
             */
            public io.lansavo.proto.Expression.Builder getTransformationBuilder() {
                // Marks the expression present before returning, so even an untouched returned
                // builder makes build produce an empty expression with hasTransformation true.
                bitField0_ |= 0x00000001;
                onChanged();
                return getTransformationFieldBuilder().getBuilder();
            }

            /**
             * <pre>
             * An expression to calculate a transform
             * </pre>
             *
             * <code>.lansavo.Expression transformation = 1;</code>
             */
            public io.lansavo.proto.ExpressionOrBuilder getTransformationOrBuilder() {
                if (transformationBuilder_ != null) {
                    return transformationBuilder_.getMessageOrBuilder();
                } else {
                    return transformation_ == null ? io.lansavo.proto.Expression.getDefaultInstance()
                            : transformation_;
                }
            }

            /**
             * <pre>
             * An expression to calculate a transform
             * </pre>
             *
             * <code>.lansavo.Expression transformation = 1;</code>
             */
            private com.google.protobuf.SingleFieldBuilderV3<io.lansavo.proto.Expression, io.lansavo.proto.Expression.Builder, io.lansavo.proto.ExpressionOrBuilder> getTransformationFieldBuilder() {
                if (transformationBuilder_ == null) {
                    // The new field builder is seeded with the current value, or the default
                    // instance when unset, and is given this Builder as its parent along with its
                    // clean state.
                    transformationBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<io.lansavo.proto.Expression, io.lansavo.proto.Expression.Builder, io.lansavo.proto.ExpressionOrBuilder>(getTransformation(),
                            getParentForChildren(),
                            isClean());
                    // From here the field builder is the only holder of the expression, which
                    // every accessor above checks for first.
                    transformation_ = null;
                }
                return transformationBuilder_;
            }

            /**
             * Builder copy of the column index; bit 0x2 records that it was set, even to 0.
             */
            private int columnTarget_;

            /**
             * <pre>
             * The index of the field to be changed
             * </pre>
             *
             * <code>int32 column_target = 2;</code>
             * @return The columnTarget.
             */
            @java.lang.Override
            public int getColumnTarget() {
                return columnTarget_;
            }

            /**
             * <pre>
             * The index of the field to be changed
             * </pre>
             *
             * <code>int32 column_target = 2;</code>
             * @param value The columnTarget to set.
             * @return This builder for chaining.
             */
            public Builder setColumnTarget(int value) {

                // Sets bit 0x2 even for 0, but buildPartial0 copies the value without a message
                // bit, so a column of 0 is still not written.
                columnTarget_ = value;
                bitField0_ |= 0x00000002;
                onChanged();
                return this;
            }

            /**
             * <pre>
             * The index of the field to be changed
             * </pre>
             *
             * <code>int32 column_target = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearColumnTarget() {
                // Clearing resets both the bit and the value to 0, matching a Builder that never
                // set the column.
                bitField0_ = (bitField0_ & ~0x00000002);
                columnTarget_ = 0;
                onChanged();
                return this;
            }

            @java.lang.Override
            public final Builder setUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                // Overrides only to return this Builder type for chaining; the behaviour is the
                // superclass's.
                return super.setUnknownFields(unknownFields);
            }

            @java.lang.Override
            public final Builder mergeUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            // @@protoc_insertion_point(builder_scope:lansavo.UpdateRel.TransformExpression)
        }

        // @@protoc_insertion_point(class_scope:lansavo.UpdateRel.TransformExpression)
        private static final io.lansavo.proto.UpdateRel.TransformExpression DEFAULT_INSTANCE;
        static {
            // Created once when the class loads and shared by all getDefaultInstance callers, so
            // the identity checks against it in mergeFrom and toBuilder are meaningful.
            DEFAULT_INSTANCE = new io.lansavo.proto.UpdateRel.TransformExpression();
        }

        public static io.lansavo.proto.UpdateRel.TransformExpression getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Parses by merging into a fresh Builder and returning buildPartial, so no initialization
         * check runs here; on failure the exception carries what had been read so far through
         * setUnfinishedMessage.
         */
        private static final com.google.protobuf.Parser<TransformExpression> PARSER = new com.google.protobuf.AbstractParser<TransformExpression>() {
            @java.lang.Override
            public TransformExpression parsePartialFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                Builder builder = newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (com.google.protobuf.UninitializedMessageException e) {
                    // An initialization failure is converted into the parse exception type so
                    // callers handle a single kind of error.
                    throw e.asInvalidProtocolBufferException()
                            .setUnfinishedMessage(builder.buildPartial());
                } catch (java.io.IOException e) {
                    // A plain IOException is wrapped so that this method's one declared exception
                    // type covers it.
                    throw new com.google.protobuf.InvalidProtocolBufferException(e)
                            .setUnfinishedMessage(builder.buildPartial());
                }
                return builder.buildPartial();
            }
        };

        public static com.google.protobuf.Parser<TransformExpression> parser() {
            return PARSER;
        }

        @java.lang.Override
        public com.google.protobuf.Parser<TransformExpression> getParserForType() {
            return PARSER;
        }

        @java.lang.Override
        public io.lansavo.proto.UpdateRel.TransformExpression getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Which one-of member is set: 0 for none, 1 for named_table; updateType_ holds a NamedTable
     * only when this is 1.
     */
    private int updateTypeCase_ = 0;
    private java.lang.Object updateType_;

    /**
     * The case numbers equal the field numbers of the one-of members, with 0 meaning that no
     * member is set.
     */
    public enum UpdateTypeCase
            implements
            com.google.protobuf.Internal.EnumLite,
            com.google.protobuf.AbstractMessageLite.InternalOneOfEnum {
        NAMED_TABLE(1),
        UPDATETYPE_NOT_SET(0);
        private final int value;

        private UpdateTypeCase(int value) {
            this.value = value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @java.lang.Deprecated
        public static UpdateTypeCase valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Returns null for any number other than 0 or 1; in this class updateTypeCase_ is only
         * ever set to those two values.
         */
        public static UpdateTypeCase forNumber(int value) {
            switch (value) {
                case 1:
                    return NAMED_TABLE;
                case 0:
                    return UPDATETYPE_NOT_SET;
                default:
                    return null;
            }
        }

        public int getNumber() {
            return this.value;
        }
    };

    public UpdateTypeCase
            getUpdateTypeCase() {
        return UpdateTypeCase.forNumber(
                updateTypeCase_);
    }

    public static final int NAMED_TABLE_FIELD_NUMBER = 1;

    /**
     * <pre>
     * A base table.
     * </pre>
     *
     * <code>.lansavo.NamedTable named_table = 1;</code>
     * @return Whether the namedTable field is set.
     */
    @java.lang.Override
    public boolean hasNamedTable() {
        // Presence of the base table comes from the one-of case, not from a bit in bitField0_.
        return updateTypeCase_ == 1;
    }

    /**
     * <pre>
     * A base table.
     * </pre>
     *
     * <code>.lansavo.NamedTable named_table = 1;</code>
     * @return The namedTable.
     */
    @java.lang.Override
    public io.lansavo.proto.NamedTable getNamedTable() {
        // Casts only after checking the case, so a message whose one-of is unset returns the
        // NamedTable default instance instead of null or a wrong type.
        if (updateTypeCase_ == 1) {
            return (io.lansavo.proto.NamedTable) updateType_;
        }
        return io.lansavo.proto.NamedTable.getDefaultInstance();
    }

    /**
     * <pre>
     * A base table.
     * </pre>
     *
     * <code>.lansavo.NamedTable named_table = 1;</code>
     */
    @java.lang.Override
    public io.lansavo.proto.NamedTableOrBuilder getNamedTableOrBuilder() {
        if (updateTypeCase_ == 1) {
            return (io.lansavo.proto.NamedTable) updateType_;
        }
        return io.lansavo.proto.NamedTable.getDefaultInstance();
    }

    /**
     * Message presence mask: bit 0x1 table_schema, 0x2 condition, 0x4 advanced_extension. The
     * Builder numbers these bits differently and buildPartial0 maps between them.
     */
    private int bitField0_;
    public static final int TABLE_SCHEMA_FIELD_NUMBER = 2;
    /**
     * Null when unset; getTableSchema and getTableSchemaOrBuilder substitute the NamedStruct
     * default instance.
     */
    private io.lansavo.proto.NamedStruct tableSchema_;

    /**
     * <pre>
     * The schema of the table
     * </pre>
     *
     * <code>.lansavo.NamedStruct table_schema = 2;</code>
     * @return Whether the tableSchema field is set.
     */
    @java.lang.Override
    public boolean hasTableSchema() {
        return ((bitField0_ & 0x00000001) != 0);
    }

    /**
     * <pre>
     * The schema of the table
     * </pre>
     *
     * <code>.lansavo.NamedStruct table_schema = 2;</code>
     * @return The tableSchema.
     */
    @java.lang.Override
    public io.lansavo.proto.NamedStruct getTableSchema() {
        return tableSchema_ == null ? io.lansavo.proto.NamedStruct.getDefaultInstance() : tableSchema_;
    }

    /**
     * <pre>
     * The schema of the table
     * </pre>
     *
     * <code>.lansavo.NamedStruct table_schema = 2;</code>
     */
    @java.lang.Override
    public io.lansavo.proto.NamedStructOrBuilder getTableSchemaOrBuilder() {
        return tableSchema_ == null ? io.lansavo.proto.NamedStruct.getDefaultInstance() : tableSchema_;
    }

    public static final int CONDITION_FIELD_NUMBER = 3;
    /**
     * Null when unset; the getters substitute the Expression default instance, so hasCondition is
     * the only way to tell whether a filter was given.
     */
    private io.lansavo.proto.Expression condition_;

    /**
     * <pre>
     * If specified, only rows matching the filter will be updated
     * </pre>
     *
     * <code>.lansavo.Expression condition = 3;</code>
     * @return Whether the condition field is set.
     */
    @java.lang.Override
    public boolean hasCondition() {
        return ((bitField0_ & 0x00000002) != 0);
    }

    /**
     * <pre>
     * If specified, only rows matching the filter will be updated
     * </pre>
     *
     * <code>.lansavo.Expression condition = 3;</code>
     * @return The condition.
     */
    @java.lang.Override
    public io.lansavo.proto.Expression getCondition() {
        return condition_ == null ? io.lansavo.proto.Expression.getDefaultInstance() : condition_;
    }

    /**
     * <pre>
     * If specified, only rows matching the filter will be updated
     * </pre>
     *
     * <code>.lansavo.Expression condition = 3;</code>
     */
    @java.lang.Override
    public io.lansavo.proto.ExpressionOrBuilder getConditionOrBuilder() {
        return condition_ == null ? io.lansavo.proto.Expression.getDefaultInstance() : condition_;
    }

    public static final int TRANSFORMATIONS_FIELD_NUMBER = 4;
    @SuppressWarnings("serial")
    private java.util.List<io.lansavo.proto.UpdateRel.TransformExpression> transformations_;

    /**
     * <pre>
     * The set of expressions used to update the field values.
     * </pre>
     *
     * <code>repeated .lansavo.UpdateRel.TransformExpression transformations = 4;</code>
     */
    @java.lang.Override
    public java.util.List<io.lansavo.proto.UpdateRel.TransformExpression> getTransformationsList() {
        // Returns the stored list itself without wrapping, since the Builder hands over a list it
        // no longer changes.
        return transformations_;
    }

    /**
     * <pre>
     * The set of expressions used to update the field values.
     * </pre>
     *
     * <code>repeated .lansavo.UpdateRel.TransformExpression transformations = 4;</code>
     */
    @java.lang.Override
    public java.util.List<? extends io.lansavo.proto.UpdateRel.TransformExpressionOrBuilder> getTransformationsOrBuilderList() {
        return transformations_;
    }

    /**
     * <pre>
     * The set of expressions used to update the field values.
     * </pre>
     *
     * <code>repeated .lansavo.UpdateRel.TransformExpression transformations = 4;</code>
     */
    @java.lang.Override
    public int getTransformationsCount() {
        return transformations_.size();
    }

    /**
     * <pre>
     * The set of expressions used to update the field values.
     * </pre>
     *
     * <code>repeated .lansavo.UpdateRel.TransformExpression transformations = 4;</code>
     */
    @java.lang.Override
    public io.lansavo.proto.UpdateRel.TransformExpression getTransformations(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to getTransformationsCount()
        // minus 1.
        return transformations_.get(index);
    }

    /**
     * <pre>
     * The set of expressions used to update the field values.
     * </pre>
     *
     * <code>repeated .lansavo.UpdateRel.TransformExpression transformations = 4;</code>
     */
    @java.lang.Override
    public io.lansavo.proto.UpdateRel.TransformExpressionOrBuilder getTransformationsOrBuilder(
            int index) {
        return transformations_.get(index);
    }

    public static final int ADVANCED_EXTENSION_FIELD_NUMBER = 5;
    private io.lansavo.proto.AdvancedExtension advancedExtension_;

    /**
     * <code>.lansavo.AdvancedExtension advanced_extension = 5;</code>
     * @return Whether the advancedExtension field is set.
     */
    @java.lang.Override
    public boolean hasAdvancedExtension() {
        return ((bitField0_ & 0x00000004) != 0);
    }

    /**
     * <code>.lansavo.AdvancedExtension advanced_extension = 5;</code>
     * @return The advancedExtension.
     */
    @java.lang.Override
    public io.lansavo.proto.AdvancedExtension getAdvancedExtension() {
        return advancedExtension_ == null ? io.lansavo.proto.AdvancedExtension.getDefaultInstance() : advancedExtension_;
    }

    /**
     * <code>.lansavo.AdvancedExtension advanced_extension = 5;</code>
     */
    @java.lang.Override
    public io.lansavo.proto.AdvancedExtensionOrBuilder getAdvancedExtensionOrBuilder() {
        return advancedExtension_ == null ? io.lansavo.proto.AdvancedExtension.getDefaultInstance() : advancedExtension_;
    }

    /**
     * Same cache scheme as in TransformExpression: -1 unknown, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;

    @java.lang.Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1)
            return true;
        if (isInitialized == 0)
            return false;

        // No field is required, so the first call caches 1 and every later call returns true at
        // once.
        memoizedIsInitialized = 1;
        return true;
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // Writes the one-of table first, then schema and condition, each transformation as its own
        // field-4 record in list order, then the extension, and finally unknown fields; an empty
        // list writes nothing.
        if (updateTypeCase_ == 1) {
            output.writeMessage(1, (io.lansavo.proto.NamedTable) updateType_);
        }
        if (((bitField0_ & 0x00000001) != 0)) {
            output.writeMessage(2, getTableSchema());
        }
        if (((bitField0_ & 0x00000002) != 0)) {
            output.writeMessage(3, getCondition());
        }
        for (int i = 0; i < transformations_.size(); i++) {
            output.writeMessage(4, transformations_.get(i));
        }
        if (((bitField0_ & 0x00000004) != 0)) {
            output.writeMessage(5, getAdvancedExtension());
        }
        getUnknownFields().writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1)
            return size;

        // Each nested message adds its tag byte, a varint length and its own size; an empty
        // TransformExpression in the list costs 2 bytes, tag 34 plus a length of 0.
        size = 0;
        if (updateTypeCase_ == 1) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(1, (io.lansavo.proto.NamedTable) updateType_);
        }
        if (((bitField0_ & 0x00000001) != 0)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(2, getTableSchema());
        }
        if (((bitField0_ & 0x00000002) != 0)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(3, getCondition());
        }
        for (int i = 0; i < transformations_.size(); i++) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(4, transformations_.get(i));
        }
        if (((bitField0_ & 0x00000004) != 0)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(5, getAdvancedExtension());
        }
        // Unknown fields read during parsing count toward the size, matching writeTo, which writes
        // them last.
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @java.lang.Override
    public boolean equals(final java.lang.Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof io.lansavo.proto.UpdateRel)) {
            return super.equals(obj);
        }
        io.lansavo.proto.UpdateRel other = (io.lansavo.proto.UpdateRel) obj;

        // Checks presence and value of each singular field, then the list in order, then the
        // one-of, and finally unknown fields; lists with the same elements in another order are
        // unequal.
        if (hasTableSchema() != other.hasTableSchema())
            return false;
        if (hasTableSchema()) {
            if (!getTableSchema()
                    .equals(other.getTableSchema()))
                return false;
        }
        if (hasCondition() != other.hasCondition())
            return false;
        if (hasCondition()) {
            if (!getCondition()
                    .equals(other.getCondition()))
                return false;
        }
        if (!getTransformationsList()
                .equals(other.getTransformationsList()))
            return false;
        if (hasAdvancedExtension() != other.hasAdvancedExtension())
            return false;
        if (hasAdvancedExtension()) {
            if (!getAdvancedExtension()
                    .equals(other.getAdvancedExtension()))
                return false;
        }
        // Comparing cases first means a message with case 1 and an empty table differs from one
        // with no case, even though getNamedTable returns equal default instances for both.
        if (!getUpdateTypeCase().equals(other.getUpdateTypeCase()))
            return false;
        switch (updateTypeCase_) {
            case 1:
                if (!getNamedTable()
                        .equals(other.getNamedTable()))
                    return false;
                break;
            case 0:
            default:
        }
        if (!getUnknownFields().equals(other.getUnknownFields()))
            return false;
        return true;
    }

    @java.lang.Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasTableSchema()) {
            hash = (37 * hash) + TABLE_SCHEMA_FIELD_NUMBER;
            hash = (53 * hash) + getTableSchema().hashCode();
        }
        if (hasCondition()) {
            hash = (37 * hash) + CONDITION_FIELD_NUMBER;
            hash = (53 * hash) + getCondition().hashCode();
        }
        // The list contributes only when non-empty, so an empty list leaves the hash as if the
        // field did not exist.
        if (getTransformationsCount() > 0) {
            hash = (37 * hash) + TRANSFORMATIONS_FIELD_NUMBER;
            hash = (53 * hash) + getTransformationsList().hashCode();
        }
        if (hasAdvancedExtension()) {
            hash = (37 * hash) + ADVANCED_EXTENSION_FIELD_NUMBER;
            hash = (53 * hash) + getAdvancedExtension().hashCode();
        }
        // The one-of table is mixed in only when case 1 is set, mirroring the presence checks for
        // the other message fields.
        switch (updateTypeCase_) {
            case 1:
                hash = (37 * hash) + NAMED_TABLE_FIELD_NUMBER;
                hash = (53 * hash) + getNamedTable().hashCode();
                break;
            case 0:
            default:
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static io.lansavo.proto.UpdateRel parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static io.lansavo.proto.UpdateRel parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static io.lansavo.proto.UpdateRel parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static io.lansavo.proto.UpdateRel parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static io.lansavo.proto.UpdateRel parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static io.lansavo.proto.UpdateRel parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static io.lansavo.proto.UpdateRel parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static io.lansavo.proto.UpdateRel parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Length-prefixed read for streams that carry several messages; returns null when the stream
     * is already at its end.
     */
    public static io.lansavo.proto.UpdateRel parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static io.lansavo.proto.UpdateRel parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static io.lansavo.proto.UpdateRel parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static io.lansavo.proto.UpdateRel parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @java.lang.Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(io.lansavo.proto.UpdateRel prototype) {
        // Merges prototype into a blank Builder; the prototype itself is left unchanged.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @java.lang.Override
    public Builder toBuilder() {
        // The default instance gets a blank Builder directly, since merging it would copy nothing.
        return this == DEFAULT_INSTANCE
                ? new Builder()
                : new Builder().mergeFrom(this);
    }

    @java.lang.Override
    protected Builder newBuilderForType(
            com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
        // The new Builder reports its changes to parent, so an enclosing builder learns that its
        // nested UpdateRel has changed.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Protobuf type {@code lansavo.UpdateRel}
     */
    public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder>
            implements
            // @@protoc_insertion_point(builder_implements:lansavo.UpdateRel)
            io.lansavo.proto.UpdateRelOrBuilder {
        public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
            return Algebra.internal_static_lansavo_UpdateRel_descriptor;
        }

        @java.lang.Override
        protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Algebra.internal_static_lansavo_UpdateRel_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            io.lansavo.proto.UpdateRel.class, io.lansavo.proto.UpdateRel.Builder.class);
        }

        // Construct using io.lansavo.proto.UpdateRel.newBuilder()
        private Builder() {
            // Field builders are created here only when the library flag asks for them; otherwise
            // each is created when first requested.
            maybeForceBuilderInitialization();
        }

        private Builder(
                com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            // The named_table builder is left out: getNamedTableFieldBuilder sets the one-of case
            // to 1, so calling it here would mark a table as present in every Builder.
            if (com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders) {
                getTableSchemaFieldBuilder();
                getConditionFieldBuilder();
                getTransformationsFieldBuilder();
                getAdvancedExtensionFieldBuilder();
            }
        }

        @java.lang.Override
        public Builder clear() {
            super.clear();
            bitField0_ = 0;
            // The named_table field builder is cleared but kept, while the other field builders
            // are disposed and dropped.
            if (namedTableBuilder_ != null) {
                namedTableBuilder_.clear();
            }
            tableSchema_ = null;
            if (tableSchemaBuilder_ != null) {
                tableSchemaBuilder_.dispose();
                tableSchemaBuilder_ = null;
            }
            condition_ = null;
            if (conditionBuilder_ != null) {
                conditionBuilder_.dispose();
                conditionBuilder_ = null;
            }
            // The list goes back to the shared empty list, or is emptied inside its field builder
            // when one exists, in which case transformations_ must stay null.
            if (transformationsBuilder_ == null) {
                transformations_ = java.util.Collections.emptyList();
            } else {
                transformations_ = null;
                transformationsBuilder_.clear();
            }
            // Dropping bit 0x8 marks the list as not owned, so the next edit copies before
            // writing.
            bitField0_ = (bitField0_ & ~0x00000008);
            advancedExtension_ = null;
            if (advancedExtensionBuilder_ != null) {
                advancedExtensionBuilder_.dispose();
                advancedExtensionBuilder_ = null;
            }
            // The one-of returns to no case, so hasNamedTable is false whatever the field builder
            // still holds.
            updateTypeCase_ = 0;
            updateType_ = null;
            return this;
        }

        @java.lang.Override
        public com.google.protobuf.Descriptors.Descriptor
                getDescriptorForType() {
            return Algebra.internal_static_lansavo_UpdateRel_descriptor;
        }

        @java.lang.Override
        public io.lansavo.proto.UpdateRel getDefaultInstanceForType() {
            return io.lansavo.proto.UpdateRel.getDefaultInstance();
        }

        @java.lang.Override
        public io.lansavo.proto.UpdateRel build() {
            io.lansavo.proto.UpdateRel result = buildPartial();
            // isInitialized on UpdateRel always returns true, so this check does not throw for
            // this type.
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @java.lang.Override
        public io.lansavo.proto.UpdateRel buildPartial() {
            // The repeated field is handled first, then singular fields when any bit is set, then
            // the one-of, and onBuilt records that this state has been built.
            io.lansavo.proto.UpdateRel result = new io.lansavo.proto.UpdateRel(this);
            buildPartialRepeatedFields(result);
            if (bitField0_ != 0) {
                buildPartial0(result);
            }
            buildPartialOneofs(result);
            onBuilt();
            return result;
        }

        private void buildPartialRepeatedFields(io.lansavo.proto.UpdateRel result) {
            // With bit 0x8 set, the Builder owns a mutable ArrayList, which is wrapped
            // unmodifiable and handed over; clearing the bit makes ensureTransformationsIsMutable
            // copy it before the next change, so the built message's list stays as built.
            if (transformationsBuilder_ == null) {
                if (((bitField0_ & 0x00000008) != 0)) {
                    transformations_ = java.util.Collections.unmodifiableList(transformations_);
                    bitField0_ = (bitField0_ & ~0x00000008);
                }
                result.transformations_ = transformations_;
            } else {
                // With a field builder active, transformations_ is null and the list comes from
                // building every element.
                result.transformations_ = transformationsBuilder_.build();
            }
        }

        /**
         * Builder bits 0x2, 0x4 and 0x10 become message bits 0x1, 0x2 and 0x4. For example, a
         * Builder with schema and extension set has mask 0x12 and gives a message mask of 0x5. Bit
         * 0x8 is list ownership and has no message counterpart.
         */
        private void buildPartial0(io.lansavo.proto.UpdateRel result) {
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000002) != 0)) {
                result.tableSchema_ = tableSchemaBuilder_ == null
                        ? tableSchema_
                        : tableSchemaBuilder_.build();
                to_bitField0_ |= 0x00000001;
            }
            if (((from_bitField0_ & 0x00000004) != 0)) {
                result.condition_ = conditionBuilder_ == null
                        ? condition_
                        : conditionBuilder_.build();
                to_bitField0_ |= 0x00000002;
            }
            if (((from_bitField0_ & 0x00000010) != 0)) {
                result.advancedExtension_ = advancedExtensionBuilder_ == null
                        ? advancedExtension_
                        : advancedExtensionBuilder_.build();
                to_bitField0_ |= 0x00000004;
            }
            result.bitField0_ |= to_bitField0_;
        }

        private void buildPartialOneofs(io.lansavo.proto.UpdateRel result) {
            // Case and value are copied first; if a field builder holds the table, its built
            // message replaces the null that updateType_ holds in that state.
            result.updateTypeCase_ = updateTypeCase_;
            result.updateType_ = this.updateType_;
            if (updateTypeCase_ == 1 &&
                    namedTableBuilder_ != null) {
                result.updateType_ = namedTableBuilder_.build();
            }
        }

        @java.lang.Override
        public Builder clone() {
            return super.clone();
        }

        @java.lang.Override
        public Builder setField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                java.lang.Object value) {
            return super.setField(field, value);
        }

        @java.lang.Override
        public Builder clearField(
                com.google.protobuf.Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @java.lang.Override
        public Builder clearOneof(
                com.google.protobuf.Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @java.lang.Override
        public Builder setRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                int index, java.lang.Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @java.lang.Override
        public Builder addRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                java.lang.Object value) {
            return super.addRepeatedField(field, value);
        }

        @java.lang.Override
        public Builder mergeFrom(com.google.protobuf.Message other) {
            // Uses the typed merge for an UpdateRel and the superclass's reflective merge,
            // matching fields by descriptor, for any other message.
            if (other instanceof io.lansavo.proto.UpdateRel) {
                return mergeFrom((io.lansavo.proto.UpdateRel) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(io.lansavo.proto.UpdateRel other) {
            // Merging the default instance changes nothing, so it returns at once by identity.
            if (other == io.lansavo.proto.UpdateRel.getDefaultInstance())
                return this;
            // Singular message fields are merged field by field into any existing value rather
            // than replacing it.
            if (other.hasTableSchema()) {
                mergeTableSchema(other.getTableSchema());
            }
            if (other.hasCondition()) {
                mergeCondition(other.getCondition());
            }
            if (transformationsBuilder_ == null) {
                if (!other.transformations_.isEmpty()) {
                    // An empty list here adopts the other message's list by reference instead of
                    // copying it; clearing bit 0x8 marks it not owned, so the first later edit
                    // copies it. For example, an empty Builder merging a message with 3
                    // transformations ends up holding that same 3-element list with no allocation.
                    if (transformations_.isEmpty()) {
                        transformations_ = other.transformations_;
                        bitField0_ = (bitField0_ & ~0x00000008);
                    } else {
                        // A non-empty list is made owned before appending, so the other message's
                        // list is only read.
                        ensureTransformationsIsMutable();
                        transformations_.addAll(other.transformations_);
                    }
                    onChanged();
                }
            } else {
                if (!other.transformations_.isEmpty()) {
                    // An empty field builder is discarded and the other list adopted by reference
                    // in the same way; if the library flag requires field builders, a new one is
                    // created around the adopted list.
                    if (transformationsBuilder_.isEmpty()) {
                        transformationsBuilder_.dispose();
                        transformationsBuilder_ = null;
                        transformations_ = other.transformations_;
                        bitField0_ = (bitField0_ & ~0x00000008);
                        transformationsBuilder_ = com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders
                                ? getTransformationsFieldBuilder()
                                : null;
                    } else {
                        // A non-empty field builder appends copies of every element of the other
                        // list in order.
                        transformationsBuilder_.addAllMessages(other.transformations_);
                    }
                }
            }
            if (other.hasAdvancedExtension()) {
                mergeAdvancedExtension(other.getAdvancedExtension());
            }
            // Only NAMED_TABLE merges; an unset case in other leaves this Builder's one-of as it
            // is.
            switch (other.getUpdateTypeCase()) {
                case NAMED_TABLE: {
                    mergeNamedTable(other.getNamedTable());
                    break;
                }
                case UPDATETYPE_NOT_SET: {
                    break;
                }
            }
            this.mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @java.lang.Override
        public final boolean isInitialized() {
            return true;
        }

        @java.lang.Override
        public Builder mergeFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            // The registry must be non-null even when no extensions are in use; null is rejected
            // before any input is read.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            try {
                boolean done = false;
                while (!done) {
                    // Tags are the field number times 8 plus wire type 2: 10, 18, 26, 34 and 42
                    // for fields 1 to 5; 0 means the input has ended.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            // getNamedTableFieldBuilder has already set case 1 and, if the case
                            // was different, seeded an empty table, so reading field 1 selects the
                            // one-of; a second field 1 merges into the first.
                            input.readMessage(
                                    getNamedTableFieldBuilder().getBuilder(),
                                    extensionRegistry);
                            updateTypeCase_ = 1;
                            break;
                        } // case 10
                        case 18: {
                            input.readMessage(
                                    getTableSchemaFieldBuilder().getBuilder(),
                                    extensionRegistry);
                            // Builder bit 0x2 is table_schema; the message uses 0x1 for the same
                            // field.
                            bitField0_ |= 0x00000002;
                            break;
                        } // case 18
                        case 26: {
                            input.readMessage(
                                    getConditionFieldBuilder().getBuilder(),
                                    extensionRegistry);
                            bitField0_ |= 0x00000004;
                            break;
                        } // case 26
                        case 34: {
                            // Each field-4 record is parsed on its own and appended, so repeated
                            // records add elements in stream order instead of merging.
                            io.lansavo.proto.UpdateRel.TransformExpression m = input.readMessage(
                                    io.lansavo.proto.UpdateRel.TransformExpression.parser(),
                                    extensionRegistry);
                            if (transformationsBuilder_ == null) {
                                ensureTransformationsIsMutable();
                                transformations_.add(m);
                            } else {
                                transformationsBuilder_.addMessage(m);
                            }
                            break;
                        } // case 34
                        case 42: {
                            input.readMessage(
                                    getAdvancedExtensionFieldBuilder().getBuilder(),
                                    extensionRegistry);
                            bitField0_ |= 0x00000010;
                            break;
                        } // case 42
                        default: {
                            // Unrecognised fields are kept in the unknown field set and later
                            // written by writeTo; a false return signals an end-group tag, which
                            // ends this message.
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true; // was an endgroup tag
                            }
                            break;
                        } // default:
                    } // switch (tag)
                } // while (!done)
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // unwrapIOException rethrows the original IOException when the parse error merely
                // wrapped one.
                throw e.unwrapIOException();
            } finally {
                // Runs even when parsing fails, so fields read before the error are still reported
                // to any parent builder.
                onChanged();
            } // finally
            return this;
        }

        /**
         * Builder copy of the one-of case; while namedTableBuilder_ exists, updateType_ stays null
         * and the table lives in the field builder.
         */
        private int updateTypeCase_ = 0;
        private java.lang.Object updateType_;

        public UpdateTypeCase
                getUpdateTypeCase() {
            return UpdateTypeCase.forNumber(
                    updateTypeCase_);
        }

        public Builder clearUpdateType() {
            // Clears the case and plain value but keeps any named_table field builder and its
            // contents; getNamedTable then returns the default instance because it checks the case
            // first.
            updateTypeCase_ = 0;
            updateType_ = null;
            onChanged();
            return this;
        }

        /**
         * Builder presence mask: 0x2 table_schema, 0x4 condition, 0x8 list ownership, 0x10
         * advanced_extension; bit 0x1 is unused because named_table presence is the one-of case.
         */
        private int bitField0_;

        /**
         * Created by getNamedTableFieldBuilder; it may outlive a cleared case and keep old
         * contents until setNamedTable, clearNamedTable or clear.
         */
        private com.google.protobuf.SingleFieldBuilderV3<io.lansavo.proto.NamedTable, io.lansavo.proto.NamedTable.Builder, io.lansavo.proto.NamedTableOrBuilder> namedTableBuilder_;

        /**
         * <pre>
         * A base table.
         * </pre>
         *
         * <code>.lansavo.NamedTable named_table = 1;</code>
         * @return Whether the namedTable field is set.
         */
        @java.lang.Override
        public boolean hasNamedTable() {
            return updateTypeCase_ == 1;
        }

        /**
         * <pre>
         * A base table.
         * </pre>
         *
         * <code>.lansavo.NamedTable named_table = 1;</code>
         * @return The namedTable.
         */
        @java.lang.Override
        public io.lansavo.proto.NamedTable getNamedTable() {
            // Both branches check the case before reading, so a field builder left over after
            // clearUpdateType does not make its contents visible.
            if (namedTableBuilder_ == null) {
                if (updateTypeCase_ == 1) {
                    return (io.lansavo.proto.NamedTable) updateType_;
                }
                return io.lansavo.proto.NamedTable.getDefaultInstance();
            } else {
                if (updateTypeCase_ == 1) {
                    return namedTableBuilder_.getMessage();
                }
                return io.lansavo.proto.NamedTable.getDefaultInstance();
            }
        }

        /**
         * <pre>
         * A base table.
         * </pre>
         *
         * <code>.lansavo.NamedTable named_table = 1;</code>
         */
        public Builder setNamedTable(io.lansavo.proto.NamedTable value) {
            // Null is rejected in the plain branch; in both branches the case is set to 1 after
            // the value is stored.
            if (namedTableBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                updateType_ = value;
                onChanged();
            } else {
                namedTableBuilder_.setMessage(value);
            }
            updateTypeCase_ = 1;
            return this;
        }

        /**
         * <pre>
         * A base table.
         * </pre>
         *
         * <code>.lansavo.NamedTable named_table = 1;</code>
         */
        public Builder setNamedTable(
                io.lansavo.proto.NamedTable.Builder builderForValue) {
            if (namedTableBuilder_ == null) {
                // The given builder is built immediately, so later edits to builderForValue do not
                // reach this Builder.
                updateType_ = builderForValue.build();
                onChanged();
            } else {
                namedTableBuilder_.setMessage(builderForValue.build());
            }
            updateTypeCase_ = 1;
            return this;
        }

        /**
         * <pre>
         * A base table.
         * </pre>
         *
         * <code>.lansavo.NamedTable named_table = 1;</code>
         */
        public Builder mergeNamedTable(io.lansavo.proto.NamedTable value) {
            if (namedTableBuilder_ == null) {
                // With no field builder, an existing non-default table is merged into a new copy
                // made with buildPartial, leaving the stored immutable instance untouched; if the
                // case is not 1 or the stored table is the default instance, value replaces it.
                if (updateTypeCase_ == 1 &&
                        updateType_ != io.lansavo.proto.NamedTable.getDefaultInstance()) {
                    updateType_ = io.lansavo.proto.NamedTable.newBuilder((io.lansavo.proto.NamedTable) updateType_)
                            .mergeFrom(value).buildPartial();
                } else {
                    updateType_ = value;
                }
                onChanged();
            } else {
                // With a field builder, the merge happens only when the case is 1; otherwise value
                // is set outright, so contents left in the field builder after clearUpdateType are
                // not merged in.
                if (updateTypeCase_ == 1) {
                    namedTableBuilder_.mergeFrom(value);
                } else {
                    namedTableBuilder_.setMessage(value);
                }
            }
            updateTypeCase_ = 1;
            return this;
        }

        /**
         * <pre>
         * A base table.
         * </pre>
         *
         * <code>.lansavo.NamedTable named_table = 1;</code>
         */
        public Builder clearNamedTable() {
            // Clears only when named_table is the active case, and in the field-builder path also
            // empties the field builder itself.
            if (namedTableBuilder_ == null) {
                if (updateTypeCase_ == 1) {
                    updateTypeCase_ = 0;
                    updateType_ = null;
                    onChanged();
                }
            } else {
                if (updateTypeCase_ == 1) {
                    updateTypeCase_ = 0;
                    updateType_ = null;
                }
                namedTableBuilder_.clear();
            }
            return this;
        }

        /**
         * <pre>
         * A base table.
         * </pre>
         *
         * <code>.lansavo.NamedTable named_table = 1;</code>
         */
        public io.lansavo.proto.NamedTable.Builder getNamedTableBuilder() {
            // Goes through getNamedTableFieldBuilder, which sets the case to 1, so just calling
            // this makes hasNamedTable true.
            return getNamedTableFieldBuilder().getBuilder();
        }

        /**
         * <pre>
         * A base table.
         * </pre>
         *
         * <code>.lansavo.NamedTable named_table = 1;</code>
         */
        @java.lang.Override
        public io.lansavo.proto.NamedTableOrBuilder getNamedTableOrBuilder() {
            // Both the field builder and the plain slot are consulted only when the case is 1;
            // otherwise the default instance is returned.
            if ((updateTypeCase_ == 1) && (namedTableBuilder_ != null)) {
                return namedTableBuilder_.getMessageOrBuilder();
            } else {
                if (updateTypeCase_ == 1) {
                    return (io.lansavo.proto.NamedTable) updateType_;
                }
                return io.lansavo.proto.NamedTable.getDefaultInstance();
            }
        }

        /**
         * <pre>
         * A base table.
         * </pre>
         *
         * <code>.lansavo.NamedTable named_table = 1;</code>
         */
        private com.google.protobuf.SingleFieldBuilderV3<io.lansavo.proto.NamedTable, io.lansavo.proto.NamedTable.Builder, io.lansavo.proto.NamedTableOrBuilder> getNamedTableFieldBuilder() {
            if (namedTableBuilder_ == null) {
                // If the case is not 1, the slot is seeded with the default instance so the new
                // field builder starts empty and the cast below never sees a stale or null value.
                if (!(updateTypeCase_ == 1)) {
                    updateType_ = io.lansavo.proto.NamedTable.getDefaultInstance();
                }
                namedTableBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<io.lansavo.proto.NamedTable, io.lansavo.proto.NamedTable.Builder, io.lansavo.proto.NamedTableOrBuilder>(
                        (io.lansavo.proto.NamedTable) updateType_,
                        getParentForChildren(),
                        isClean());
                // The field builder now holds the table, so the plain slot is nulled and
                // buildPartialOneofs takes the value from the field builder.
                updateType_ = null;
            }
            // Requesting the field builder always selects the named_table case, even when it
            // already existed.
            updateTypeCase_ = 1;
            onChanged();
            return namedTableBuilder_;
        }

        private io.lansavo.proto.NamedStruct tableSchema_;
        private com.google.protobuf.SingleFieldBuilderV3<io.lansavo.proto.NamedStruct, io.lansavo.proto.NamedStruct.Builder, io.lansavo.proto.NamedStructOrBuilder> tableSchemaBuilder_;

        /**
         * <pre>
         * The schema of the table
         * </pre>
         *
         * <code>.lansavo.NamedStruct table_schema = 2;</code>
         * @return Whether the tableSchema field is set.
         */
        public boolean hasTableSchema() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        /**
         * <pre>
         * The schema of the table
         * </pre>
         *
         * <code>.lansavo.NamedStruct table_schema = 2;</code>
         * @return The tableSchema.
         */
        public io.lansavo.proto.NamedStruct getTableSchema() {
            // Reads from whichever holder is active and returns the NamedStruct default instance
            // rather than null when unset.
            if (tableSchemaBuilder_ == null) {
                return tableSchema_ == null ? io.lansavo.proto.NamedStruct.getDefaultInstance() : tableSchema_;
            } else {
                return tableSchemaBuilder_.getMessage();
            }
        }

        /**
         * <pre>
         * The schema of the table
         * </pre>
         *
         * <code>.lansavo.NamedStruct table_schema = 2;</code>
         */
        public Builder setTableSchema(io.lansavo.proto.NamedStruct value) {
            if (tableSchemaBuilder_ == null) {
                // Null is rejected in the plain-field branch before the field is marked present
                // with bit 0x2.
                if (value == null) {
                    throw new NullPointerException();
                }
                tableSchema_ = value;
            } else {
                tableSchemaBuilder_.setMessage(value);
            }
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * The schema of the table
         * </pre>
         *
         * <code>.lansavo.NamedStruct table_schema = 2;</code>
         */
        public Builder setTableSchema(
                io.lansavo.proto.NamedStruct.Builder builderForValue) {
            if (tableSchemaBuilder_ == null) {
                // The given builder is built immediately, so later edits to builderForValue do not
                // reach this Builder.
                tableSchema_ = builderForValue.build();
            } else {
                tableSchemaBuilder_.setMessage(builderForValue.build());
            }
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * The schema of the table
         * </pre>
         *
         * <code>.lansavo.NamedStruct table_schema = 2;</code>
         */
        public Builder mergeTableSchema(io.lansavo.proto.NamedStruct value) {
            if (tableSchemaBuilder_ == null) {
                // Merges into the current schema only when it is set and is not the shared default
                // instance, going through getTableSchemaBuilder so the stored immutable value is
                // not altered; otherwise value replaces it.
                if (((bitField0_ & 0x00000002) != 0) &&
                        tableSchema_ != null &&
                        tableSchema_ != io.lansavo.proto.NamedStruct.getDefaultInstance()) {
                    getTableSchemaBuilder().mergeFrom(value);
                } else {
                    tableSchema_ = value;
                }
            } else {
                tableSchemaBuilder_.mergeFrom(value);
            }
            // The bit is set here only when a plain value ended up in tableSchema_; in the
            // field-builder path getTableSchemaBuilder has already set it.
            if (tableSchema_ != null) {
                bitField0_ |= 0x00000002;
                onChanged();
            }
            return this;
        }

        /**
         * <pre>
         * The schema of the table
         * </pre>
         *
         * <code>.lansavo.NamedStruct table_schema = 2;</code>
         */
        public Builder clearTableSchema() {
            // Dropping the field builder detaches it, so a builder obtained earlier from
            // getTableSchemaBuilder no longer affects this one.
            bitField0_ = (bitField0_ & ~0x00000002);
            tableSchema_ = null;
            if (tableSchemaBuilder_ != null) {
                tableSchemaBuilder_.dispose();
                tableSchemaBuilder_ = null;
            }
            onChanged();
            return this;
        }

        /**
         * <pre>
         * The schema of the table
         * </pre>
         *
         * <code>.lansavo.NamedStruct table_schema = 2;</code>
         */
        public io.lansavo.proto.NamedStruct.Builder getTableSchemaBuilder() {
            // Marks the schema present before returning, so an untouched returned builder still
            // makes build emit an empty schema with hasTableSchema true.
            bitField0_ |= 0x00000002;
            onChanged();
            return getTableSchemaFieldBuilder().getBuilder();
        }

        /**
         * <pre>
         * The schema of the table
         * </pre>
         *
         * <code>.lansavo.NamedStruct table_schema = 2;</code>
         */
        public io.lansavo.proto.NamedStructOrBuilder getTableSchemaOrBuilder() {
            if (tableSchemaBuilder_ != null) {
                return tableSchemaBuilder_.getMessageOrBuilder();
            } else {
                return tableSchema_ == null ? io.lansavo.proto.NamedStruct.getDefaultInstance() : tableSchema_;
            }
        }

        /**
         * <pre>
         * The schema of the table
         * </pre>
         *
         * <code>.lansavo.NamedStruct table_schema = 2;</code>
         */
        private com.google.protobuf.SingleFieldBuilderV3<io.lansavo.proto.NamedStruct, io.lansavo.proto.NamedStruct.Builder, io.lansavo.proto.NamedStructOrBuilder> getTableSchemaFieldBuilder() {
            if (tableSchemaBuilder_ == null) {
                // Seeds the new field builder with the current schema, or the default instance
                // when unset, and gives it this Builder as parent.
                tableSchemaBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<io.lansavo.proto.NamedStruct, io.lansavo.proto.NamedStruct.Builder, io.lansavo.proto.NamedStructOrBuilder>(getTableSchema(),
                        getParentForChildren(),
                        isClean());
                // From here the field builder is the only holder of the schema, which every
                // accessor above checks for first.
                tableSchema_ = null;
            }
            return tableSchemaBuilder_;
        }

        private io.lansavo.proto.Expression condition_;
        private com.google.protobuf.SingleFieldBuilderV3<io.lansavo.proto.Expression, io.lansavo.proto.Expression.Builder, io.lansavo.proto.ExpressionOrBuilder> conditionBuilder_;

        /**
         * <pre>
         * If specified, only rows matching the filter will be updated
         * </pre>
         *
         * <code>.lansavo.Expression condition = 3;</code>
         * @return Whether the condition field is set.
         */
        public boolean hasCondition() {
            return ((bitField0_ & 0x00000004) != 0);
        }

        /**
         * <pre>
         * If specified, only rows matching the filter will be updated
         * </pre>
         *
         * <code>.lansavo.Expression condition = 3;</code>
         * @return The condition.
         */
        public io.lansavo.proto.Expression getCondition() {
            // Reads from whichever holder is active and returns the Expression default instance
            // rather than null when unset.
            if (conditionBuilder_ == null) {
                return condition_ == null ? io.lansavo.proto.Expression.getDefaultInstance() : condition_;
            } else {
                return conditionBuilder_.getMessage();
            }
        }

        /**
         * <pre>
         * If specified, only rows matching the filter will be updated
         * </pre>
         *
         * <code>.lansavo.Expression condition = 3;</code>
         */
        public Builder setCondition(io.lansavo.proto.Expression value) {
            if (conditionBuilder_ == null) {
                // Null is rejected in the plain-field branch before the condition is marked
                // present with bit 0x4.
                if (value == null) {
                    throw new NullPointerException();
                }
                condition_ = value;
            } else {
                conditionBuilder_.setMessage(value);
            }
            bitField0_ |= 0x00000004;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * If specified, only rows matching the filter will be updated
         * </pre>
         *
         * <code>.lansavo.Expression condition = 3;</code>
         */
        public Builder setCondition(
                io.lansavo.proto.Expression.Builder builderForValue) {
            if (conditionBuilder_ == null) {
                condition_ = builderForValue.build();
            } else {
                conditionBuilder_.setMessage(builderForValue.build());
            }
            bitField0_ |= 0x00000004;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * If specified, only rows matching the filter will be updated
         * </pre>
         *
         * <code>.lansavo.Expression condition = 3;</code>
         */
        public Builder mergeCondition(io.lansavo.proto.Expression value) {
            if (conditionBuilder_ == null) {
                // Merges into the current condition only when it is set and is not the shared
                // default instance, going through getConditionBuilder so the stored immutable
                // value is not altered; otherwise value replaces it.
                if (((bitField0_ & 0x00000004) != 0) &&
                        condition_ != null &&
                        condition_ != io.lansavo.proto.Expression.getDefaultInstance()) {
                    getConditionBuilder().mergeFrom(value);
                } else {
                    condition_ = value;
                }
            } else {
                conditionBuilder_.mergeFrom(value);
            }
            if (condition_ != null) {
                bitField0_ |= 0x00000004;
                onChanged();
            }
            return this;
        }

        /**
         * <pre>
         * If specified, only rows matching the filter will be updated
         * </pre>
         *
         * <code>.lansavo.Expression condition = 3;</code>
         */
        public Builder clearCondition() {
            // Dropping the field builder detaches it, so a builder obtained earlier from
            // getConditionBuilder no longer affects this one.
            bitField0_ = (bitField0_ & ~0x00000004);
            condition_ = null;
            if (conditionBuilder_ != null) {
                conditionBuilder_.dispose();
                conditionBuilder_ = null;
            }
            onChanged();
            return this;
        }

        /**
         * <pre>
         * If specified, only rows matching the filter will be updated
         * </pre>
         *
         * <code>.lansavo.Expression condition = 3;</code>
         */
        public io.lansavo.proto.Expression.Builder getConditionBuilder() {
            // Marks the condition present before returning, so an untouched returned builder still
            // makes build emit an empty condition with hasCondition true.
            bitField0_ |= 0x00000004;
            onChanged();
            return getConditionFieldBuilder().getBuilder();
        }

        /**
         * <pre>
         * If specified, only rows matching the filter will be updated
         * </pre>
         *
         * <code>.lansavo.Expression condition = 3;</code>
         */
        public io.lansavo.proto.ExpressionOrBuilder getConditionOrBuilder() {
            if (conditionBuilder_ != null) {
                return conditionBuilder_.getMessageOrBuilder();
            } else {
                return condition_ == null ? io.lansavo.proto.Expression.getDefaultInstance() : condition_;
            }
        }

        /**
         * <pre>
         * If specified, only rows matching the filter will be updated
         * </pre>
         *
         * <code>.lansavo.Expression condition = 3;</code>
         */
        private com.google.protobuf.SingleFieldBuilderV3<io.lansavo.proto.Expression, io.lansavo.proto.Expression.Builder, io.lansavo.proto.ExpressionOrBuilder> getConditionFieldBuilder() {
            if (conditionBuilder_ == null) {
                // Seeds the new field builder with the current condition, or the default instance
                // when unset; the plain field is then nulled so only the field builder holds it.
                conditionBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<io.lansavo.proto.Expression, io.lansavo.proto.Expression.Builder, io.lansavo.proto.ExpressionOrBuilder>(getCondition(),
                        getParentForChildren(),
                        isClean());
                condition_ = null;
            }
            return conditionBuilder_;
        }

        /**
         * Starts as the shared immutable empty list; bit 0x8 tells whether this Builder owns a
         * mutable copy that may be changed in place.
         */
        private java.util.List<io.lansavo.proto.UpdateRel.TransformExpression> transformations_ = java.util.Collections.emptyList();

        private void ensureTransformationsIsMutable() {
            // Copy-on-write: the first change after construction, adoption in mergeFrom or a build
            // copies the list into a new ArrayList and sets bit 0x8, and later changes reuse that
            // copy. After buildPartial with n elements, the next add copies those n first, so the
            // built message's list is untouched.
            if (!((bitField0_ & 0x00000008) != 0)) {
                transformations_ = new java.util.ArrayList<io.lansavo.proto.UpdateRel.TransformExpression>(transformations_);
                bitField0_ |= 0x00000008;
            }
        }

        /**
         * Created by getTransformationsFieldBuilder; once it exists transformations_ is null and
         * every list operation goes through it.
         */
        private com.google.protobuf.RepeatedFieldBuilderV3<io.lansavo.proto.UpdateRel.TransformExpression, io.lansavo.proto.UpdateRel.TransformExpression.Builder, io.lansavo.proto.UpdateRel.TransformExpressionOrBuilder> transformationsBuilder_;

        /**
         * <pre>
         * The set of expressions used to update the field values.
         * </pre>
         *
         * <code>repeated .lansavo.UpdateRel.TransformExpression transformations = 4;</code>
         */
        public java.util.List<io.lansavo.proto.UpdateRel.TransformExpression> getTransformationsList() {
            if (transformationsBuilder_ == null) {
                // Wraps the current list object as a read-only view; an edit to that same object
                // shows through it, but an edit that first copies the list does not.
                return java.util.Collections.unmodifiableList(transformations_);
            } else {
                return transformationsBuilder_.getMessageList();
            }
        }

        /**
         * <pre>
         * The set of expressions used to update the field values.
         * </pre>
         *
         * <code>repeated .lansavo.UpdateRel.TransformExpression transformations = 4;</code>
         */
        public int getTransformationsCount() {
            if (transformationsBuilder_ == null) {
                return transformations_.size();
            } else {
                return transformationsBuilder_.getCount();
            }
        }

        /**
         * <pre>
         * The set of expressions used to update the field values.
         * </pre>
         *
         * <code>repeated .lansavo.UpdateRel.TransformExpression transformations = 4;</code>
         */
        public io.lansavo.proto.UpdateRel.TransformExpression getTransformations(int index) {
            if (transformationsBuilder_ == null) {
                return transformations_.get(index);
            } else {
                return transformationsBuilder_.getMessage(index);
            }
        }

        /**
         * <pre>
         * The set of expressions used to update the field values.
         * </pre>
         *
         * <code>repeated .lansavo.UpdateRel.TransformExpression transformations = 4;</code>
         */
        public Builder setTransformations(
                int index, io.lansavo.proto.UpdateRel.TransformExpression value) {
            if (transformationsBuilder_ == null) {
                // Null is rejected before the list is copied, so a failing call leaves ownership
                // unchanged; an index outside the list throws IndexOutOfBoundsException.
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureTransformationsIsMutable();
                transformations_.set(index, value);
                onChanged();
            } else {
                transformationsBuilder_.setMessage(index, value);
            }
            return this;
        }

        /**
         * <pre>
         * The set of expressions used to update the field values.
         * </pre>
         *
         * <code>repeated .lansavo.UpdateRel.TransformExpression transformations = 4;</code>
         */
        public Builder setTransformations(
                int index, io.lansavo.proto.UpdateRel.TransformExpression.Builder builderForValue) {
            if (transformationsBuilder_ == null) {
                ensureTransformationsIsMutable();
                transformations_.set(index, builderForValue.build());
                onChanged();
            } else {
                transformationsBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * <pre>
         * The set of expressions used to update the field values.
         * </pre>
         *
         * <code>repeated .lansavo.UpdateRel.TransformExpression transformations = 4;</code>
         */
        public Builder addTransformations(io.lansavo.proto.UpdateRel.TransformExpression value) {
            if (transformationsBuilder_ == null) {
                // Null is rejected before the list is made owned, so a failing call leaves the
                // Builder as it was.
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureTransformationsIsMutable();
                transformations_.add(value);
                onChanged();
            } else {
                transformationsBuilder_.addMessage(value);
            }
            return this;
        }

        /**
         * <pre>
         * The set of expressions used to update the field values.
         * </pre>
         *
         * <code>repeated .lansavo.UpdateRel.TransformExpression transformations = 4;</code>
         */
        public Builder addTransformations(
                int index, io.lansavo.proto.UpdateRel.TransformExpression value) {
            if (transformationsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureTransformationsIsMutable();
                // Inserts at index and shifts later elements up; an index above the current size
                // throws IndexOutOfBoundsException.
                transformations_.add(index, value);
                onChanged();
            } else {
                transformationsBuilder_.addMessage(index, value);
            }
            return this;
        }

        /**
         * <pre>
         * The set of expressions used to update the field values.
         * </pre>
         *
         * <code>repeated .lansavo.UpdateRel.TransformExpression transformations = 4;</code>
         */
        public Builder addTransformations(
                io.lansavo.proto.UpdateRel.TransformExpression.Builder builderForValue) {
            if (transformationsBuilder_ == null) {
                ensureTransformationsIsMutable();
                // The given builder is built immediately, so later edits to builderForValue do not
                // reach this list.
                transformations_.add(builderForValue.build());
                onChanged();
            } else {
                transformationsBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * <pre>
         * The set of expressions used to update the field values.
         * </pre>
         *
         * <code>repeated .lansavo.UpdateRel.TransformExpression transformations = 4;</code>
         */
        public Builder addTransformations(
                int index, io.lansavo.proto.UpdateRel.TransformExpression.Builder builderForValue) {
            if (transformationsBuilder_ == null) {
                ensureTransformationsIsMutable();
                transformations_.add(index, builderForValue.build());
                onChanged();
            } else {
                transformationsBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * <pre>
         * The set of expressions used to update the field values.
         * </pre>
         *
         * <code>repeated .lansavo.UpdateRel.TransformExpression transformations = 4;</code>
         */
        public Builder addAllTransformations(
                java.lang.Iterable<? extends io.lansavo.proto.UpdateRel.TransformExpression> values) {
            if (transformationsBuilder_ == null) {
                ensureTransformationsIsMutable();
                // Appends every element of values in iteration order to the owned copy through the
                // library's helper.
                com.google.protobuf.AbstractMessageLite.Builder.addAll(
                        values, transformations_);
                onChanged();
            } else {
                transformationsBuilder_.addAllMessages(values);
            }
            return this;
        }

        /**
         * <pre>
         * The set of expressions used to update the field values.
         * </pre>
         *
         * <code>repeated .lansavo.UpdateRel.TransformExpression transformations = 4;</code>
         */
        public Builder clearTransformations() {
            if (transformationsBuilder_ == null) {
                // Replaces the list with the shared empty one and drops ownership instead of
                // clearing in place, since a list not owned here may also be held by a built
                // message.
                transformations_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000008);
                onChanged();
            } else {
                transformationsBuilder_.clear();
            }
            return this;
        }

        /**
         * <pre>
         * The set of expressions used to update the field values.
         * </pre>
         *
         * <code>repeated .lansavo.UpdateRel.TransformExpression transformations = 4;</code>
         */
        public Builder removeTransformations(int index) {
            if (transformationsBuilder_ == null) {
                ensureTransformationsIsMutable();
                // The list is made owned first, so removing never alters a list a built message
                // also holds; an out-of-range index throws IndexOutOfBoundsException.
                transformations_.remove(index);
                onChanged();
            } else {
                transformationsBuilder_.remove(index);
            }
            return this;
        }

        /**
         * <pre>
         * The set of expressions used to update the field values.
         * </pre>
         *
         * <code>repeated .lansavo.UpdateRel.TransformExpression transformations = 4;</code>
         */
        public io.lansavo.proto.UpdateRel.TransformExpression.Builder getTransformationsBuilder(
                int index) {
            // Moves the list into the field builder for the rest of this Builder's life, so later
            // plain-list paths are no longer used.
            return getTransformationsFieldBuilder().getBuilder(index);
        }

        /**
         * <pre>
         * The set of expressions used to update the field values.
         * </pre>
         *
         * <code>repeated .lansavo.UpdateRel.TransformExpression transformations = 4;</code>
         */
        public io.lansavo.proto.UpdateRel.TransformExpressionOrBuilder getTransformationsOrBuilder(
                int index) {
            if (transformationsBuilder_ == null) {
                // Returns the stored element directly in the plain branch, or the field builder's
                // live view of that element.
                return transformations_.get(index);
            } else {
                return transformationsBuilder_.getMessageOrBuilder(index);
            }
        }

        /**
         * <pre>
         * The set of expressions used to update the field values.
         * </pre>
         *
         * <code>repeated .lansavo.UpdateRel.TransformExpression transformations = 4;</code>
         */
        public java.util.List<? extends io.lansavo.proto.UpdateRel.TransformExpressionOrBuilder> getTransformationsOrBuilderList() {
            if (transformationsBuilder_ != null) {
                // In the field-builder branch, elements being edited appear as their builders
                // rather than as built messages.
                return transformationsBuilder_.getMessageOrBuilderList();
            } else {
                return java.util.Collections.unmodifiableList(transformations_);
            }
        }

        /**
         * <pre>
         * The set of expressions used to update the field values.
         * </pre>
         *
         * <code>repeated .lansavo.UpdateRel.TransformExpression transformations = 4;</code>
         */
        public io.lansavo.proto.UpdateRel.TransformExpression.Builder addTransformationsBuilder() {
            // Appends an empty element and returns its builder; edits to that builder appear in
            // the list without a further set call.
            return getTransformationsFieldBuilder().addBuilder(
                    io.lansavo.proto.UpdateRel.TransformExpression.getDefaultInstance());
        }

        /**
         * <pre>
         * The set of expressions used to update the field values.
         * </pre>
         *
         * <code>repeated .lansavo.UpdateRel.TransformExpression transformations = 4;</code>
         */
        public io.lansavo.proto.UpdateRel.TransformExpression.Builder addTransformationsBuilder(
                int index) {
            return getTransformationsFieldBuilder().addBuilder(
                    index, io.lansavo.proto.UpdateRel.TransformExpression.getDefaultInstance());
        }

        /**
         * <pre>
         * The set of expressions used to update the field values.
         * </pre>
         *
         * <code>repeated .lansavo.UpdateRel.TransformExpression transformations = 4;</code>
         */
        public java.util.List<io.lansavo.proto.UpdateRel.TransformExpression.Builder>
                getTransformationsBuilderList() {
            // Forces the field builder into existence, so every element becomes editable through
            // its own builder.
            return getTransformationsFieldBuilder().getBuilderList();
        }

        private com.google.protobuf.RepeatedFieldBuilderV3<io.lansavo.proto.UpdateRel.TransformExpression, io.lansavo.proto.UpdateRel.TransformExpression.Builder, io.lansavo.proto.UpdateRel.TransformExpressionOrBuilder> getTransformationsFieldBuilder() {
            if (transformationsBuilder_ == null) {
                // Hands the current list and its ownership flag to the new repeated field builder,
                // which uses the flag to decide whether it may change that list in place.
                transformationsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<io.lansavo.proto.UpdateRel.TransformExpression, io.lansavo.proto.UpdateRel.TransformExpression.Builder, io.lansavo.proto.UpdateRel.TransformExpressionOrBuilder>(
                        transformations_,
                        ((bitField0_ & 0x00000008) != 0),
                        getParentForChildren(),
                        isClean());
                // The field builder now holds the elements, so the plain list is nulled and every
                // accessor checks for the field builder first.
                transformations_ = null;
            }
            return transformationsBuilder_;
        }

        private io.lansavo.proto.AdvancedExtension advancedExtension_;
        private com.google.protobuf.SingleFieldBuilderV3<io.lansavo.proto.AdvancedExtension, io.lansavo.proto.AdvancedExtension.Builder, io.lansavo.proto.AdvancedExtensionOrBuilder> advancedExtensionBuilder_;

        /**
         * <code>.lansavo.AdvancedExtension advanced_extension = 5;</code>
         * @return Whether the advancedExtension field is set.
         */
        public boolean hasAdvancedExtension() {
            return ((bitField0_ & 0x00000010) != 0);
        }

        /**
         * <code>.lansavo.AdvancedExtension advanced_extension = 5;</code>
         * @return The advancedExtension.
         */
        public io.lansavo.proto.AdvancedExtension getAdvancedExtension() {
            // Reads from whichever holder is active and returns the AdvancedExtension default
            // instance rather than null when unset.
            if (advancedExtensionBuilder_ == null) {
                return advancedExtension_ == null ? io.lansavo.proto.AdvancedExtension.getDefaultInstance() : advancedExtension_;
            } else {
                return advancedExtensionBuilder_.getMessage();
            }
        }

        /**
         * <code>.lansavo.AdvancedExtension advanced_extension = 5;</code>
         */
        public Builder setAdvancedExtension(io.lansavo.proto.AdvancedExtension value) {
            if (advancedExtensionBuilder_ == null) {
                // Null is rejected in the plain-field branch before the extension is marked
                // present with bit 0x10.
                if (value == null) {
                    throw new NullPointerException();
                }
                advancedExtension_ = value;
            } else {
                advancedExtensionBuilder_.setMessage(value);
            }
            bitField0_ |= 0x00000010;
            onChanged();
            return this;
        }

        /**
         * <code>.lansavo.AdvancedExtension advanced_extension = 5;</code>
         */
        public Builder setAdvancedExtension(
                io.lansavo.proto.AdvancedExtension.Builder builderForValue) {
            if (advancedExtensionBuilder_ == null) {
                // The given builder is built immediately, so later edits to builderForValue do not
                // reach this Builder.
                advancedExtension_ = builderForValue.build();
            } else {
                advancedExtensionBuilder_.setMessage(builderForValue.build());
            }
            bitField0_ |= 0x00000010;
            onChanged();
            return this;
        }

        /**
         * <code>.lansavo.AdvancedExtension advanced_extension = 5;</code>
         */
        public Builder mergeAdvancedExtension(io.lansavo.proto.AdvancedExtension value) {
            if (advancedExtensionBuilder_ == null) {
                // Merges into the current extension only when it is set and is not the shared
                // default instance, going through getAdvancedExtensionBuilder; otherwise value
                // replaces it.
                if (((bitField0_ & 0x00000010) != 0) &&
                        advancedExtension_ != null &&
                        advancedExtension_ != io.lansavo.proto.AdvancedExtension.getDefaultInstance()) {
                    getAdvancedExtensionBuilder().mergeFrom(value);
                } else {
                    advancedExtension_ = value;
                }
            } else {
                advancedExtensionBuilder_.mergeFrom(value);
            }
            // The bit is set here only when a plain value ended up in advancedExtension_; in the
            // field-builder path getAdvancedExtensionBuilder has already set it.
            if (advancedExtension_ != null) {
                bitField0_ |= 0x00000010;
                onChanged();
            }
            return this;
        }

        /**
         * <code>.lansavo.AdvancedExtension advanced_extension = 5;</code>
         */
        public Builder clearAdvancedExtension() {
            // Dropping the field builder detaches it, so a builder obtained earlier from
            // getAdvancedExtensionBuilder no longer affects this one.
            bitField0_ = (bitField0_ & ~0x00000010);
            advancedExtension_ = null;
            if (advancedExtensionBuilder_ != null) {
                advancedExtensionBuilder_.dispose();
                advancedExtensionBuilder_ = null;
            }
            onChanged();
            return this;
        }

        /**
         * <code>.lansavo.AdvancedExtension advanced_extension = 5;</code>
         */
        public io.lansavo.proto.AdvancedExtension.Builder getAdvancedExtensionBuilder() {
            // Marks the extension present before returning, so an untouched returned builder still
            // makes build emit an empty extension.
            bitField0_ |= 0x00000010;
            onChanged();
            return getAdvancedExtensionFieldBuilder().getBuilder();
        }

        /**
         * <code>.lansavo.AdvancedExtension advanced_extension = 5;</code>
         */
        public io.lansavo.proto.AdvancedExtensionOrBuilder getAdvancedExtensionOrBuilder() {
            if (advancedExtensionBuilder_ != null) {
                return advancedExtensionBuilder_.getMessageOrBuilder();
            } else {
                return advancedExtension_ == null ? io.lansavo.proto.AdvancedExtension.getDefaultInstance()
                        : advancedExtension_;
            }
        }

        /**
         * <code>.lansavo.AdvancedExtension advanced_extension = 5;</code>
         */
        private com.google.protobuf.SingleFieldBuilderV3<io.lansavo.proto.AdvancedExtension, io.lansavo.proto.AdvancedExtension.Builder, io.lansavo.proto.AdvancedExtensionOrBuilder> getAdvancedExtensionFieldBuilder() {
            if (advancedExtensionBuilder_ == null) {
                // Seeds the new field builder with the current extension, or the default instance
                // when unset, then nulls the plain field so only the field builder holds it.
                advancedExtensionBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<io.lansavo.proto.AdvancedExtension, io.lansavo.proto.AdvancedExtension.Builder, io.lansavo.proto.AdvancedExtensionOrBuilder>(
                        getAdvancedExtension(),
                        getParentForChildren(),
                        isClean());
                advancedExtension_ = null;
            }
            return advancedExtensionBuilder_;
        }

        @java.lang.Override
        public final Builder setUnknownFields(
                final com.google.protobuf.UnknownFieldSet unknownFields) {
            // Overrides only to return this Builder type for chaining; the behaviour is the
            // superclass's.
            return super.setUnknownFields(unknownFields);
        }

        @java.lang.Override
        public final Builder mergeUnknownFields(
                final com.google.protobuf.UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        // @@protoc_insertion_point(builder_scope:lansavo.UpdateRel)
    }

    // @@protoc_insertion_point(class_scope:lansavo.UpdateRel)
    private static final io.lansavo.proto.UpdateRel DEFAULT_INSTANCE;
    static {
        // Created once when the class loads and shared by every getDefaultInstance caller, so the
        // identity checks against it in mergeFrom and toBuilder are meaningful.
        DEFAULT_INSTANCE = new io.lansavo.proto.UpdateRel();
    }

    public static io.lansavo.proto.UpdateRel getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Parses by merging into a fresh Builder and returning buildPartial, so no initialization
     * check runs; on any failure the exception carries the part read so far through
     * setUnfinishedMessage.
     */
    private static final com.google.protobuf.Parser<UpdateRel> PARSER = new com.google.protobuf.AbstractParser<UpdateRel>() {
        @java.lang.Override
        public UpdateRel parsePartialFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            Builder builder = newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (com.google.protobuf.UninitializedMessageException e) {
                throw e.asInvalidProtocolBufferException()
                        .setUnfinishedMessage(builder.buildPartial());
            } catch (java.io.IOException e) {
                // A plain IOException is wrapped so that this method's one declared exception type
                // covers it.
                throw new com.google.protobuf.InvalidProtocolBufferException(e)
                        .setUnfinishedMessage(builder.buildPartial());
            }
            return builder.buildPartial();
        }
    };

    public static com.google.protobuf.Parser<UpdateRel> parser() {
        return PARSER;
    }

    @java.lang.Override
    public com.google.protobuf.Parser<UpdateRel> getParserForType() {
        return PARSER;
    }

    @java.lang.Override
    public io.lansavo.proto.UpdateRel getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Read-only view implemented by both TransformExpression and its Builder, so callers can read
     * an expression-and-column pair without knowing whether it has been built.
     */
    public interface TransformExpressionOrBuilder extends com.google.protobuf.MessageOrBuilder {
        boolean hasTransformation();

        io.lansavo.proto.Expression getTransformation();

        io.lansavo.proto.ExpressionOrBuilder getTransformationOrBuilder();

        int getColumnTarget();
    }

}
