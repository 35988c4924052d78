/*
 * Defines the AggregateRel protobuf message, which carries an optional common part, an optional
 * input relation, repeated groupings, measures and grouping expressions, and an optional
 * extension, together with its nested Grouping and Measure messages. Each message has a mutable
 * Builder: setters fill it, buildPartial copies its fields into a new message, and writeTo
 * serializes that message using sizes that getSerializedSize caches. Parsing runs the other way,
 * with each PARSER filling a fresh Builder from a CodedInputStream and building it. Each Builder
 * keeps a bit mask for set singular fields and for repeated lists it owns, and buildPartial remaps
 * that mask onto the message's presence bits. A singular submessage or repeated list can move from
 * a plain field into a field builder, after which the plain field is nulled and all access goes
 * through the field builder.
 */
package io.lansavo.proto;

/** Protobuf type {@code lansavo.AggregateRel} */
public final class AggregateRel extends com.google.protobuf.GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:lansavo.AggregateRel)
    AggregateRelOrBuilder {
  private static final long serialVersionUID = 0L;
  /**
   * Presence bits for the singular fields of a built message: 0x1 common, 0x2 input and 0x4
   * advanced_extension. Builder.buildPartial0 fills them from the builder's own mask, where
   * advanced_extension sits at 0x20 instead.
   */
  private int bitField0_;

  // Use AggregateRel.newBuilder() to construct.
  private AggregateRel(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    // Copies no field values itself; Builder.buildPartial assigns every list and singular field
    // right after this returns, so until buildPartialRepeatedFields runs the three repeated lists
    // here are still null.
    super(builder);
  }

  /**
   * Builds the empty message behind DEFAULT_INSTANCE and newInstance. Setting the three repeated
   * lists to empty lists, rather than leaving them null, lets the getters, writeTo,
   * getSerializedSize and equals run on a message that no builder filled.
   */
  private AggregateRel() {
    groupings_ = java.util.Collections.emptyList();
    measures_ = java.util.Collections.emptyList();
    groupingExpressions_ = java.util.Collections.emptyList();
  }

  /**
   * Hands the base class a fresh AggregateRel made through the no-argument constructor, so its
   * repeated lists start empty rather than null.
   */
  @java.lang.Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(UnusedPrivateParameter unused) {
    return new AggregateRel();
  }

  /**
   * Returns the descriptor held in Algebra. hashCode folds this descriptor in before any field,
   * and Builder.getDescriptor returns the same object, so message and builder describe the same
   * type.
   */
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return io.lansavo.proto.Algebra.internal_static_lansavo_AggregateRel_descriptor;
  }

  /**
   * Binds reflective field access for this message and its Builder to the accessor table held in
   * Algebra, initializing that table on first use; the reflective Builder methods such as setField
   * and clearField rely on it.
   */
  @java.lang.Override
  protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return io.lansavo.proto.Algebra.internal_static_lansavo_AggregateRel_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            io.lansavo.proto.AggregateRel.class, io.lansavo.proto.AggregateRel.Builder.class);
  }

  /** Protobuf type {@code lansavo.AggregateRel.Grouping} */
  public static final class Grouping extends com.google.protobuf.GeneratedMessageV3
      implements
      // @@protoc_insertion_point(message_implements:lansavo.AggregateRel.Grouping)
      GroupingOrBuilder {
    /**
     * Grouping holds a deprecated list of Expression messages under field 1 and a list of unsigned
     * 32-bit integers under field 2, which it writes in packed form. Like the outer message it is
     * filled by its nested Builder or its PARSER, and it caches its encoded size and hash after
     * first use.
     */
    private static final long serialVersionUID = 0L;

    // Use Grouping.newBuilder() to construct.
    private Grouping(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }

    /**
     * Creates the empty Grouping kept as DEFAULT_INSTANCE; the grouping expressions get an empty
     * list here and the references an empty int list, so no reader of the default instance sees
     * null.
     */
    private Grouping() {
      groupingExpressions_ = java.util.Collections.emptyList();
      expressionReferences_ = emptyIntList();
    }

    @java.lang.Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(UnusedPrivateParameter unused) {
      return new Grouping();
    }

    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return io.lansavo.proto.Algebra
          .internal_static_lansavo_AggregateRel_Grouping_descriptor;
    }

    @java.lang.Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return io.lansavo.proto.Algebra
          .internal_static_lansavo_AggregateRel_Grouping_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              io.lansavo.proto.AggregateRel.Grouping.class,
              io.lansavo.proto.AggregateRel.Grouping.Builder.class);
    }

    /**
     * Field number 1, mixed into hashCode when grouping expressions are present. The wire tag 10
     * that mergeFrom matches is this number shifted left three bits plus wire type 2: (1 << 3) | 2
     * = 10.
     */
    public static final int GROUPING_EXPRESSIONS_FIELD_NUMBER = 1;

    /**
     * Receives the list from Builder.buildPartialRepeatedFields, which wraps a builder-owned list
     * as unmodifiable before handing it over, so the getters below return it without copying.
     */
    @SuppressWarnings("serial")
    private java.util.List<io.lansavo.proto.Expression> groupingExpressions_;

    /** <code>repeated .lansavo.Expression grouping_expressions = 1;</code> */
    @java.lang.Override
    @java.lang.Deprecated
    public java.util.List<io.lansavo.proto.Expression> getGroupingExpressionsList() {
      return groupingExpressions_;
    }
    /** <code>repeated .lansavo.Expression grouping_expressions = 1;</code> */
    @java.lang.Override
    @java.lang.Deprecated
    public java.util.List<? extends io.lansavo.proto.ExpressionOrBuilder>
        getGroupingExpressionsOrBuilderList() {
      return groupingExpressions_;
    }
    /** <code>repeated .lansavo.Expression grouping_expressions = 1;</code> */
    @java.lang.Override
    @java.lang.Deprecated
    public int getGroupingExpressionsCount() {
      return groupingExpressions_.size();
    }
    /** <code>repeated .lansavo.Expression grouping_expressions = 1;</code> */
    @java.lang.Override
    @java.lang.Deprecated
    public io.lansavo.proto.Expression getGroupingExpressions(int index) {
      // Index access goes straight to the list, so the list's own bounds check applies to an index
      // outside 0 to count minus one.
      return groupingExpressions_.get(index);
    }
    /** <code>repeated .lansavo.Expression grouping_expressions = 1;</code> */
    @java.lang.Override
    @java.lang.Deprecated
    public io.lansavo.proto.ExpressionOrBuilder getGroupingExpressionsOrBuilder(int index) {
      return groupingExpressions_.get(index);
    }

    /**
     * Field number 2. Values are parsed under tag 16 when sent one at a time as varints, (2 << 3)
     * | 0 = 16, and under tag 18 when packed into one length-delimited block, (2 << 3) | 2 = 18;
     * writeTo emits only the packed form.
     */
    public static final int EXPRESSION_REFERENCES_FIELD_NUMBER = 2;

    /**
     * Kept as a primitive int list; a uint32 above 2^31 - 1 comes back from
     * getExpressionReferences as a negative int with the same bit pattern, since Java has no
     * unsigned int type.
     */
    @SuppressWarnings("serial")
    private com.google.protobuf.Internal.IntList expressionReferences_ = emptyIntList();
    /**
     * <code>repeated uint32 expression_references = 2;</code>
     *
     * @return A list containing the expressionReferences.
     */
    @java.lang.Override
    public java.util.List<java.lang.Integer> getExpressionReferencesList() {
      return expressionReferences_;
    }
    /**
     * <code>repeated uint32 expression_references = 2;</code>
     *
     * @return The count of expressionReferences.
     */
    @java.lang.Override
    public int getExpressionReferencesCount() {
      return expressionReferences_.size();
    }
    /**
     * <code>repeated uint32 expression_references = 2;</code>
     *
     * @param index The index of the element to return.
     * @return The expressionReferences at the given index.
     */
    @java.lang.Override
    public int getExpressionReferences(int index) {
      return expressionReferences_.getInt(index);
    }

    /**
     * Byte length of the packed expression_references payload, without the tag and the length
     * prefix. getSerializedSize fills it and writeTo reads it for the length prefix, so it must be
     * computed before any write; -1 marks it as not yet computed.
     */
    private int expressionReferencesMemoizedSerializedSize = -1;

    /**
     * Cache for isInitialized: -1 means not yet checked, 1 initialized, 0 not initialized. This
     * message has no required fields, so the check below only ever stores 1.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * Reports whether all required fields are set. With nothing required, the first call stores 1
     * and every call returns true, which is why Builder.build never throws for a Grouping.
     */
    @java.lang.Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) {
        return true;
      }
      if (isInitialized == 0) {
        return false;
      }

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes each grouping expression as a length-delimited field 1 entry in list order, then all
     * references as one packed field 2 block, then any unknown fields kept from parsing.
     */
    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      // Called for its side effect of setting expressionReferencesMemoizedSerializedSize, which
      // the packed header below needs; without it the first write would use the initial value -1
      // as the length prefix.
      getSerializedSize();
      for (int i = 0; i < groupingExpressions_.size(); i++) {
        output.writeMessage(1, groupingExpressions_.get(i));
      }
      // An empty list writes nothing, not even a zero length, matching getSerializedSize, which
      // adds no header bytes then. For references [1, 300] this writes tag 18, length 3, and then
      // the varint bytes 0x01 and 0xAC 0x02.
      if (getExpressionReferencesList().size() > 0) {
        output.writeUInt32NoTag(18);
        output.writeUInt32NoTag(expressionReferencesMemoizedSerializedSize);
      }
      // Each value is a bare varint with no tag of its own, because the tag and the total length
      // were written once above.
      for (int i = 0; i < expressionReferences_.size(); i++) {
        output.writeUInt32NoTag(expressionReferences_.getInt(i));
      }
      getUnknownFields().writeTo(output);
    }

    /**
     * Computes the encoded size once and caches it in memoizedSize, where -1 means not yet
     * computed; the cache stays valid because nothing in this class changes a Grouping's fields
     * after building.
     */
    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      // Each Expression costs its tag byte, a varint length and its own encoded size, as
      // computeMessageSize counts them; a 5-byte expression costs 1 + 1 + 5 = 7 bytes.
      for (int i = 0; i < groupingExpressions_.size(); i++) {
        size +=
            com.google.protobuf.CodedOutputStream.computeMessageSize(1, groupingExpressions_.get(i));
      }
      {
        // dataSize sums the varint width of each reference: values below 128 take 1 byte, below
        // 16384 take 2, and so on up to 5 bytes, so [1, 300] gives 1 + 2 = 3.
        int dataSize = 0;
        for (int i = 0; i < expressionReferences_.size(); i++) {
          dataSize +=
              com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(
                  expressionReferences_.getInt(i));
        }
        size += dataSize;
        // A non-empty list adds one byte for tag 18 plus the varint width of dataSize; for [1,
        // 300] the field totals 3 + 1 + 1 = 5 bytes. An empty list adds nothing, matching writeTo.
        if (!getExpressionReferencesList().isEmpty()) {
          size += 1;
          size += com.google.protobuf.CodedOutputStream.computeInt32SizeNoTag(dataSize);
        }
        // Stored even when the list is empty, so writeTo finds 0 rather than -1; it is only read
        // when the list is non-empty.
        expressionReferencesMemoizedSerializedSize = dataSize;
      }
      // Unknown fields kept from parsing are counted last, the same place writeTo emits them.
      size += getUnknownFields().getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * Compares field by field: both lists must match element by element in order, and the unknown
     * fields must match too. An object of another class is handed to the base class comparison
     * rather than rejected outright.
     */
    @java.lang.Override
    public boolean equals(final Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof io.lansavo.proto.AggregateRel.Grouping)) {
        return super.equals(obj);
      }
      io.lansavo.proto.AggregateRel.Grouping other =
          (io.lansavo.proto.AggregateRel.Grouping) obj;

      if (!getGroupingExpressionsList().equals(other.getGroupingExpressionsList())) return false;
      if (!getExpressionReferencesList().equals(other.getExpressionReferencesList())) return false;
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    /**
     * Combines the descriptor, each non-empty list tagged with its field number, and the unknown
     * fields with fixed multipliers, skipping empty lists so equal Groupings hash alike. The
     * result is cached in memoizedHashCode, where 0 means not computed, so a hash that happens to
     * be 0 is recomputed on every call.
     */
    @java.lang.Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (getGroupingExpressionsCount() > 0) {
        hash = (37 * hash) + GROUPING_EXPRESSIONS_FIELD_NUMBER;
        hash = (53 * hash) + getGroupingExpressionsList().hashCode();
      }
      if (getExpressionReferencesCount() > 0) {
        hash = (37 * hash) + EXPRESSION_REFERENCES_FIELD_NUMBER;
        hash = (53 * hash) + getExpressionReferencesList().hashCode();
      }
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * The parseFrom overloads all delegate to PARSER; the buffer and byte-array ones report
     * malformed data as InvalidProtocolBufferException, while the stream ones go through
     * parseWithIOException so read failures surface as IOException.
     */
    public static io.lansavo.proto.AggregateRel.Grouping parseFrom(java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static io.lansavo.proto.AggregateRel.Grouping parseFrom(
        java.nio.ByteBuffer data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static io.lansavo.proto.AggregateRel.Grouping parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static io.lansavo.proto.AggregateRel.Grouping parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static io.lansavo.proto.AggregateRel.Grouping parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static io.lansavo.proto.AggregateRel.Grouping parseFrom(
        byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static io.lansavo.proto.AggregateRel.Grouping parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static io.lansavo.proto.AggregateRel.Grouping parseFrom(
        java.io.InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3.parseWithIOException(
          PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes as one Grouping, so several
     * messages can be read one after another from the same stream.
     */
    public static io.lansavo.proto.AggregateRel.Grouping parseDelimitedFrom(
        java.io.InputStream input) throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static io.lansavo.proto.AggregateRel.Grouping parseDelimitedFrom(
        java.io.InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(
          PARSER, input, extensionRegistry);
    }

    public static io.lansavo.proto.AggregateRel.Grouping parseFrom(
        com.google.protobuf.CodedInputStream input) throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static io.lansavo.proto.AggregateRel.Grouping parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3.parseWithIOException(
          PARSER, input, extensionRegistry);
    }

    @java.lang.Override
    public Builder newBuilderForType() {
      return newBuilder();
    }

    /**
     * Every new builder starts from DEFAULT_INSTANCE; toBuilder sees the default and skips the
     * merge, so this returns an empty Builder.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts empty and merges the prototype in, so the builder begins with the prototype's lists
     * and unknown fields.
     */
    public static Builder newBuilder(io.lansavo.proto.AggregateRel.Grouping prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * The default instance has nothing to merge, so it gets a plain new Builder; any other
     * Grouping is copied in through mergeFrom, which shares its lists until the builder first
     * edits them.
     */
    @java.lang.Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Creates a builder tied to a parent builder, used when this Grouping is edited in place as an
     * element inside an enclosing builder's field builder.
     */
    @java.lang.Override
    protected Builder newBuilderForType(BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /** Protobuf type {@code lansavo.AggregateRel.Grouping} */
    public static final class Builder
        extends com.google.protobuf.GeneratedMessageV3.Builder<Builder>
        implements
        // @@protoc_insertion_point(builder_implements:lansavo.AggregateRel.Grouping)
        io.lansavo.proto.AggregateRel.GroupingOrBuilder {
      /**
       * Builder collects a Grouping's fields before building. Its bitField0_ uses 0x1 to mean it
       * owns a private mutable grouping expression list and 0x2 to mean the references go into the
       * result. The grouping expressions live in groupingExpressions_ or, once
       * getGroupingExpressionsFieldBuilder has run, in groupingExpressionsBuilder_, never in both
       * at once.
       */
      public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
        return io.lansavo.proto.Algebra
            .internal_static_lansavo_AggregateRel_Grouping_descriptor;
      }

      @java.lang.Override
      protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return io.lansavo.proto.Algebra
            .internal_static_lansavo_AggregateRel_Grouping_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                io.lansavo.proto.AggregateRel.Grouping.class,
                io.lansavo.proto.AggregateRel.Grouping.Builder.class);
      }

      // Construct using io.lansavo.proto.AggregateRel.Grouping.newBuilder()
      private Builder() {}

      private Builder(BuilderParent parent) {
        super(parent);
      }

      /**
       * Resets to empty: a plain list is swapped for the empty list, while an active field builder
       * is kept but emptied and the plain list set to null, so only one store stays in use.
       * Clearing bit 0x1 makes the next edit allocate a fresh list.
       */
      @java.lang.Override
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        if (groupingExpressionsBuilder_ == null) {
          groupingExpressions_ = java.util.Collections.emptyList();
        } else {
          groupingExpressions_ = null;
          groupingExpressionsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        expressionReferences_ = emptyIntList();
        return this;
      }

      @java.lang.Override
      public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
        return io.lansavo.proto.Algebra
            .internal_static_lansavo_AggregateRel_Grouping_descriptor;
      }

      @java.lang.Override
      public io.lansavo.proto.AggregateRel.Grouping getDefaultInstanceForType() {
        return io.lansavo.proto.AggregateRel.Grouping.getDefaultInstance();
      }

      /**
       * Builds and then checks required fields; for Grouping the check always passes, so build
       * returns the same result as buildPartial.
       */
      @java.lang.Override
      public io.lansavo.proto.AggregateRel.Grouping build() {
        io.lansavo.proto.AggregateRel.Grouping result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Creates the message, moves the repeated fields into it, copies the flagged fields only
       * when some bit is still set, and signals onBuilt before returning.
       */
      @java.lang.Override
      public io.lansavo.proto.AggregateRel.Grouping buildPartial() {
        io.lansavo.proto.AggregateRel.Grouping result =
            new io.lansavo.proto.AggregateRel.Grouping(this);
        // Runs first and unconditionally because it also clears bit 0x1 after freezing the list;
        // if that was the only bit set, bitField0_ becomes 0 and buildPartial0 is skipped.
        buildPartialRepeatedFields(result);
        if (bitField0_ != 0) {
          buildPartial0(result);
        }
        onBuilt();
        return result;
      }

      /**
       * Freezes an owned list with unmodifiableList and clears bit 0x1, so the next edit copies it
       * through ensureGroupingExpressionsIsMutable instead of changing the list the new message
       * now holds. A list the builder does not own is already shared or empty and is passed on as
       * is.
       */
      private void buildPartialRepeatedFields(
          io.lansavo.proto.AggregateRel.Grouping result) {
        if (groupingExpressionsBuilder_ == null) {
          if (((bitField0_ & 0x00000001) != 0)) {
            groupingExpressions_ = java.util.Collections.unmodifiableList(groupingExpressions_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.groupingExpressions_ = groupingExpressions_;
        } else {
          result.groupingExpressions_ = groupingExpressionsBuilder_.build();
        }
      }

      /**
       * Copies the references only when bit 0x2 is set; makeImmutable marks the builder's list so
       * a later add copies it first. With the bit clear the result keeps the empty list from its
       * field initializer.
       */
      private void buildPartial0(io.lansavo.proto.AggregateRel.Grouping result) {
        int from_bitField0_ = bitField0_;
        if (((from_bitField0_ & 0x00000002) != 0)) {
          expressionReferences_.makeImmutable();
          result.expressionReferences_ = expressionReferences_;
        }
      }

      /**
       * These overrides call the base class unchanged and only narrow the return type to this
       * Builder, so reflective edits can be chained.
       */
      @java.lang.Override
      public Builder clone() {
        return super.clone();
      }

      @java.lang.Override
      public Builder setField(
          com.google.protobuf.Descriptors.FieldDescriptor field, Object value) {
        return super.setField(field, value);
      }

      @java.lang.Override
      public Builder clearField(com.google.protobuf.Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }

      @java.lang.Override
      public Builder clearOneof(com.google.protobuf.Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }

      @java.lang.Override
      public Builder setRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field, int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }

      @java.lang.Override
      public Builder addRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field, Object value) {
        return super.addRepeatedField(field, value);
      }

      /**
       * A Grouping goes to the typed merge below; any other message goes through the base class's
       * descriptor-driven merge.
       */
      @java.lang.Override
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof io.lansavo.proto.AggregateRel.Grouping) {
          return mergeFrom((io.lansavo.proto.AggregateRel.Grouping) other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Appends the other Grouping's lists to this builder's and merges its unknown fields;
       * merging the default instance returns at once since it adds nothing.
       */
      public Builder mergeFrom(io.lansavo.proto.AggregateRel.Grouping other) {
        if (other == io.lansavo.proto.AggregateRel.Grouping.getDefaultInstance()) return this;
        if (groupingExpressionsBuilder_ == null) {
          // An empty other list changes nothing. When this builder's list is empty it takes the
          // other message's list by reference and clears bit 0x1, so that shared list is copied
          // before any later edit; otherwise it makes its own list mutable and appends.
          if (!other.groupingExpressions_.isEmpty()) {
            if (groupingExpressions_.isEmpty()) {
              groupingExpressions_ = other.groupingExpressions_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              ensureGroupingExpressionsIsMutable();
              groupingExpressions_.addAll(other.groupingExpressions_);
            }
            onChanged();
          }
        } else {
          // With a field builder active, an empty one is disposed and replaced by the other list,
          // shared as above, and a new field builder is made at once only when
          // alwaysUseFieldBuilders is set. A non-empty field builder simply appends the messages.
          if (!other.groupingExpressions_.isEmpty()) {
            if (groupingExpressionsBuilder_.isEmpty()) {
              groupingExpressionsBuilder_.dispose();
              groupingExpressionsBuilder_ = null;
              groupingExpressions_ = other.groupingExpressions_;
              bitField0_ = (bitField0_ & ~0x00000001);
              groupingExpressionsBuilder_ =
                  com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders
                      ? getGroupingExpressionsFieldBuilder()
                      : null;
            } else {
              groupingExpressionsBuilder_.addAllMessages(other.groupingExpressions_);
            }
          }
        }
        // References follow the same share-or-append rule: an empty list takes the other list,
        // marks it immutable so an edit here copies it, and sets bit 0x2 so buildPartial0 copies
        // it into the result. Merging other [2, 3] into this [1] gives [1, 2, 3].
        if (!other.expressionReferences_.isEmpty()) {
          if (expressionReferences_.isEmpty()) {
            expressionReferences_ = other.expressionReferences_;
            expressionReferences_.makeImmutable();
            bitField0_ |= 0x00000002;
          } else {
            ensureExpressionReferencesIsMutable();
            expressionReferences_.addAll(other.expressionReferences_);
          }
          onChanged();
        }
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      /**
       * Always true because Grouping has no required fields.
       */
      @java.lang.Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Reads tag after tag until tag 0, which means the input ended, or an end-group tag. Parsed
       * values are appended to what the builder already holds, so parsing two inputs into one
       * builder concatenates their lists. A null registry is rejected before any reading.
       */
      @java.lang.Override
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Tag 10 is one Expression, parsed as a separate message and then appended to
              // whichever store of grouping expressions is active.
              case 10:
                {
                  io.lansavo.proto.Expression m =
                      input.readMessage(io.lansavo.proto.Expression.parser(), extensionRegistry);
                  if (groupingExpressionsBuilder_ == null) {
                    ensureGroupingExpressionsIsMutable();
                    groupingExpressions_.add(m);
                  } else {
                    groupingExpressionsBuilder_.addMessage(m);
                  }
                  break;
                } // case 10
              // Tag 16 carries a single reference as a plain varint; accepting it next to the
              // packed form lets input written either way parse to the same list.
              case 16:
                {
                  int v = input.readUInt32();
                  ensureExpressionReferencesIsMutable();
                  expressionReferences_.addInt(v);
                  break;
                } // case 16
              // Tag 18 is the packed form: the varint length sets a limit, values are read until
              // it is reached, and popLimit restores the outer limit. With length 3 and bytes 0x01
              // 0xAC 0x02 this appends 1 and 300.
              case 18:
                {
                  int length = input.readRawVarint32();
                  int limit = input.pushLimit(length);
                  ensureExpressionReferencesIsMutable();
                  while (input.getBytesUntilLimit() > 0) {
                    expressionReferences_.addInt(input.readUInt32());
                  }
                  input.popLimit(limit);
                  break;
                } // case 18
              // Any other tag is kept as an unknown field so it survives a round trip through
              // writeTo; parseUnknownField returns false only for an end-group tag, which ends the
              // loop.
              default:
                {
                  if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                    done = true; // was an endgroup tag
                  }
                  break;
                } // default:
            } // switch (tag)
          } // while (!done)
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // An IOException wrapped inside the protobuf exception is rethrown as itself, so callers
          // see the underlying read failure.
          throw e.unwrapIOException();
        } finally {
          // Runs even after a failed read, so the fields parsed before the failure still count as
          // a change of this builder.
          onChanged();
        } // finally
        return this;
      }

      /**
       * Bit 0x1: groupingExpressions_ is this builder's own mutable list. Bit 0x2: the expression
       * references are to be copied into the built message.
       */
      private int bitField0_;

      /**
       * Starts as the shared immutable empty list and is replaced by a private ArrayList only when
       * the first edit calls ensureGroupingExpressionsIsMutable.
       */
      private java.util.List<io.lansavo.proto.Expression> groupingExpressions_ =
          java.util.Collections.emptyList();

      /**
       * Copy-on-write guard: with bit 0x1 clear the current list may be empty, shared with a
       * message or frozen by buildPartial, so it is copied into a new ArrayList and the bit set;
       * later edits reuse that copy.
       */
      private void ensureGroupingExpressionsIsMutable() {
        if (!((bitField0_ & 0x00000001) != 0)) {
          groupingExpressions_ =
              new java.util.ArrayList<io.lansavo.proto.Expression>(groupingExpressions_);
          bitField0_ |= 0x00000001;
        }
      }

      /**
       * Created lazily by getGroupingExpressionsFieldBuilder when nested builders are requested;
       * while it is null every method works on the plain list instead.
       */
      private com.google.protobuf.RepeatedFieldBuilderV3<
              io.lansavo.proto.Expression,
              io.lansavo.proto.Expression.Builder,
              io.lansavo.proto.ExpressionOrBuilder>
          groupingExpressionsBuilder_;

      /** <code>repeated .lansavo.Expression grouping_expressions = 1;</code> */
      @java.lang.Deprecated
      public java.util.List<io.lansavo.proto.Expression> getGroupingExpressionsList() {
        // Returns a read-only view in the plain-list case so callers cannot edit around the
        // ownership bit; the view follows later edits only while the builder keeps editing the
        // same list.
        if (groupingExpressionsBuilder_ == null) {
          return java.util.Collections.unmodifiableList(groupingExpressions_);
        } else {
          return groupingExpressionsBuilder_.getMessageList();
        }
      }
      /** <code>repeated .lansavo.Expression grouping_expressions = 1;</code> */
      @java.lang.Deprecated
      public int getGroupingExpressionsCount() {
        if (groupingExpressionsBuilder_ == null) {
          return groupingExpressions_.size();
        } else {
          return groupingExpressionsBuilder_.getCount();
        }
      }
      /** <code>repeated .lansavo.Expression grouping_expressions = 1;</code> */
      @java.lang.Deprecated
      public io.lansavo.proto.Expression getGroupingExpressions(int index) {
        if (groupingExpressionsBuilder_ == null) {
          return groupingExpressions_.get(index);
        } else {
          return groupingExpressionsBuilder_.getMessage(index);
        }
      }
      /** <code>repeated .lansavo.Expression grouping_expressions = 1;</code> */
      @java.lang.Deprecated
      public Builder setGroupingExpressions(int index, io.lansavo.proto.Expression value) {
        // Replaces the element at index, which must already exist. In the plain-list case null is
        // rejected before any state changes, and the list is made mutable first so a shared list
        // is never altered.
        if (groupingExpressionsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureGroupingExpressionsIsMutable();
          groupingExpressions_.set(index, value);
          onChanged();
        } else {
          groupingExpressionsBuilder_.setMessage(index, value);
        }
        return this;
      }
      /** <code>repeated .lansavo.Expression grouping_expressions = 1;</code> */
      @java.lang.Deprecated
      public Builder setGroupingExpressions(
          int index, io.lansavo.proto.Expression.Builder builderForValue) {
        // Builds the passed builder right away, so later changes to that builder do not reach this
        // list.
        if (groupingExpressionsBuilder_ == null) {
          ensureGroupingExpressionsIsMutable();
          groupingExpressions_.set(index, builderForValue.build());
          onChanged();
        } else {
          groupingExpressionsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /** <code>repeated .lansavo.Expression grouping_expressions = 1;</code> */
      @java.lang.Deprecated
      public Builder addGroupingExpressions(io.lansavo.proto.Expression value) {
        // Appends one expression; in the plain-list case null is rejected before the list is made
        // mutable, so a failed call leaves the builder unchanged.
        if (groupingExpressionsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureGroupingExpressionsIsMutable();
          groupingExpressions_.add(value);
          onChanged();
        } else {
          groupingExpressionsBuilder_.addMessage(value);
        }
        return this;
      }
      /** <code>repeated .lansavo.Expression grouping_expressions = 1;</code> */
      @java.lang.Deprecated
      public Builder addGroupingExpressions(int index, io.lansavo.proto.Expression value) {
        // Inserts at index and shifts later elements right; in the plain-list case an index equal
        // to the current count appends.
        if (groupingExpressionsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureGroupingExpressionsIsMutable();
          groupingExpressions_.add(index, value);
          onChanged();
        } else {
          groupingExpressionsBuilder_.addMessage(index, value);
        }
        return this;
      }
      /** <code>repeated .lansavo.Expression grouping_expressions = 1;</code> */
      @java.lang.Deprecated
      public Builder addGroupingExpressions(
          io.lansavo.proto.Expression.Builder builderForValue) {
        if (groupingExpressionsBuilder_ == null) {
          ensureGroupingExpressionsIsMutable();
          groupingExpressions_.add(builderForValue.build());
          onChanged();
        } else {
          groupingExpressionsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /** <code>repeated .lansavo.Expression grouping_expressions = 1;</code> */
      @java.lang.Deprecated
      public Builder addGroupingExpressions(
          int index, io.lansavo.proto.Expression.Builder builderForValue) {
        if (groupingExpressionsBuilder_ == null) {
          ensureGroupingExpressionsIsMutable();
          groupingExpressions_.add(index, builderForValue.build());
          onChanged();
        } else {
          groupingExpressionsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /** <code>repeated .lansavo.Expression grouping_expressions = 1;</code> */
      @java.lang.Deprecated
      public Builder addAllGroupingExpressions(
          java.lang.Iterable<? extends io.lansavo.proto.Expression> values) {
        // Makes the list mutable first, then appends every value of the iterable in iteration
        // order.
        if (groupingExpressionsBuilder_ == null) {
          ensureGroupingExpressionsIsMutable();
          com.google.protobuf.AbstractMessageLite.Builder.addAll(values, groupingExpressions_);
          onChanged();
        } else {
          groupingExpressionsBuilder_.addAllMessages(values);
        }
        return this;
      }
      /** <code>repeated .lansavo.Expression grouping_expressions = 1;</code> */
      @java.lang.Deprecated
      public Builder clearGroupingExpressions() {
        // Drops the plain list for the shared empty list and clears bit 0x1 so the next add
        // allocates again; an active field builder is emptied instead of discarded.
        if (groupingExpressionsBuilder_ == null) {
          groupingExpressions_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
        } else {
          groupingExpressionsBuilder_.clear();
        }
        return this;
      }
      /** <code>repeated .lansavo.Expression grouping_expressions = 1;</code> */
      @java.lang.Deprecated
      public Builder removeGroupingExpressions(int index) {
        // Removes the element at index and shifts later ones left; the list is made mutable first
        // because it may be shared with a built message.
        if (groupingExpressionsBuilder_ == null) {
          ensureGroupingExpressionsIsMutable();
          groupingExpressions_.remove(index);
          onChanged();
        } else {
          groupingExpressionsBuilder_.remove(index);
        }
        return this;
      }
      /** <code>repeated .lansavo.Expression grouping_expressions = 1;</code> */
      @java.lang.Deprecated
      public io.lansavo.proto.Expression.Builder getGroupingExpressionsBuilder(int index) {
        // Moves storage into the field builder if needed and returns an editable builder for the
        // element at index; its edits appear in the next build.
        return getGroupingExpressionsFieldBuilder().getBuilder(index);
      }
      /** <code>repeated .lansavo.Expression grouping_expressions = 1;</code> */
      @java.lang.Deprecated
      public io.lansavo.proto.ExpressionOrBuilder getGroupingExpressionsOrBuilder(int index) {
        if (groupingExpressionsBuilder_ == null) {
          return groupingExpressions_.get(index);
        } else {
          return groupingExpressionsBuilder_.getMessageOrBuilder(index);
        }
      }
      /** <code>repeated .lansavo.Expression grouping_expressions = 1;</code> */
      @java.lang.Deprecated
      public java.util.List<? extends io.lansavo.proto.ExpressionOrBuilder>
          getGroupingExpressionsOrBuilderList() {
        if (groupingExpressionsBuilder_ != null) {
          return groupingExpressionsBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(groupingExpressions_);
        }
      }
      /** <code>repeated .lansavo.Expression grouping_expressions = 1;</code> */
      @java.lang.Deprecated
      public io.lansavo.proto.Expression.Builder addGroupingExpressionsBuilder() {
        // Appends a new element that starts as the default Expression and returns its builder;
        // this always moves storage into the field builder.
        return getGroupingExpressionsFieldBuilder()
            .addBuilder(io.lansavo.proto.Expression.getDefaultInstance());
      }
      /** <code>repeated .lansavo.Expression grouping_expressions = 1;</code> */
      @java.lang.Deprecated
      public io.lansavo.proto.Expression.Builder addGroupingExpressionsBuilder(int index) {
        return getGroupingExpressionsFieldBuilder()
            .addBuilder(index, io.lansavo.proto.Expression.getDefaultInstance());
      }
      /** <code>repeated .lansavo.Expression grouping_expressions = 1;</code> */
      @java.lang.Deprecated
      public java.util.List<io.lansavo.proto.Expression.Builder>
          getGroupingExpressionsBuilderList() {
        return getGroupingExpressionsFieldBuilder().getBuilderList();
      }

      /**
       * Creates the field builder on first call from the current list and bit 0x1, which tells it
       * whether that list may be edited in place, with this builder as parent. The plain list is
       * then set to null so nothing keeps using it.
       */
      private com.google.protobuf.RepeatedFieldBuilderV3<
              io.lansavo.proto.Expression,
              io.lansavo.proto.Expression.Builder,
              io.lansavo.proto.ExpressionOrBuilder>
          getGroupingExpressionsFieldBuilder() {
        if (groupingExpressionsBuilder_ == null) {
          groupingExpressionsBuilder_ =
              new com.google.protobuf.RepeatedFieldBuilderV3<
                  io.lansavo.proto.Expression,
                  io.lansavo.proto.Expression.Builder,
                  io.lansavo.proto.ExpressionOrBuilder>(
                  groupingExpressions_,
                  ((bitField0_ & 0x00000001) != 0),
                  getParentForChildren(),
                  isClean());
          groupingExpressions_ = null;
        }
        return groupingExpressionsBuilder_;
      }

      /**
       * Primitive list of references. Unlike the expression list, ownership is tracked by the
       * list's own modifiable flag, and bit 0x2 only says whether the references go into the built
       * message.
       */
      private com.google.protobuf.Internal.IntList expressionReferences_ = emptyIntList();

      /**
       * Copies the list when it is not modifiable, as after getExpressionReferencesList, mergeFrom
       * or buildPartial0 froze it, and then sets bit 0x2 in every case since the caller is about
       * to change values.
       */
      private void ensureExpressionReferencesIsMutable() {
        if (!expressionReferences_.isModifiable()) {
          expressionReferences_ = makeMutableCopy(expressionReferences_);
        }
        bitField0_ |= 0x00000002;
      }
      /**
       * <code>repeated uint32 expression_references = 2;</code>
       *
       * @return A list containing the expressionReferences.
       */
      public java.util.List<java.lang.Integer> getExpressionReferencesList() {
        // Freezes the list before returning it, so the caller's view cannot change under it; the
        // next edit copies it through ensureExpressionReferencesIsMutable.
        expressionReferences_.makeImmutable();
        return expressionReferences_;
      }
      /**
       * <code>repeated uint32 expression_references = 2;</code>
       *
       * @return The count of expressionReferences.
       */
      public int getExpressionReferencesCount() {
        return expressionReferences_.size();
      }
      /**
       * <code>repeated uint32 expression_references = 2;</code>
       *
       * @param index The index of the element to return.
       * @return The expressionReferences at the given index.
       */
      public int getExpressionReferences(int index) {
        return expressionReferences_.getInt(index);
      }
      /**
       * <code>repeated uint32 expression_references = 2;</code>
       *
       * @param index The index to set the value at.
       * @param value The expressionReferences to set.
       * @return This builder for chaining.
       */
      public Builder setExpressionReferences(int index, int value) {

        // Replaces the value at index, which must exist; the int is stored as is, so a uint32
        // above 2^31 - 1 has to be passed as its negative int bit pattern.
        ensureExpressionReferencesIsMutable();
        expressionReferences_.setInt(index, value);
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }
      /**
       * <code>repeated uint32 expression_references = 2;</code>
       *
       * @param value The expressionReferences to add.
       * @return This builder for chaining.
       */
      public Builder addExpressionReferences(int value) {

        // Appends one value after making the list mutable, so a list frozen by an earlier build or
        // getter is copied rather than changed.
        ensureExpressionReferencesIsMutable();
        expressionReferences_.addInt(value);
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }
      /**
       * <code>repeated uint32 expression_references = 2;</code>
       *
       * @param values The expressionReferences to add.
       * @return This builder for chaining.
       */
      public Builder addAllExpressionReferences(
          java.lang.Iterable<? extends java.lang.Integer> values) {
        // Appends every value of the iterable in order after making the list mutable.
        ensureExpressionReferencesIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(values, expressionReferences_);
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }
      /**
       * <code>repeated uint32 expression_references = 2;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearExpressionReferences() {
        // Swaps in a fresh empty list and clears bit 0x2, so a build after this leaves the result
        // with its own empty list.
        expressionReferences_ = emptyIntList();
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
        return this;
      }

      /**
       * Both overrides defer to the base class and only narrow the return type to this Builder for
       * chaining.
       */
      @java.lang.Override
      public final Builder setUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @java.lang.Override
      public final Builder mergeUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

      // @@protoc_insertion_point(builder_scope:lansavo.AggregateRel.Grouping)
    }

    // @@protoc_insertion_point(class_scope:lansavo.AggregateRel.Grouping)
    private static final io.lansavo.proto.AggregateRel.Grouping DEFAULT_INSTANCE;

    static {
      // Built once when Grouping is loaded, through the empty constructor; mergeFrom and toBuilder
      // compare against it by identity to skip work.
      DEFAULT_INSTANCE = new io.lansavo.proto.AggregateRel.Grouping();
    }

    public static io.lansavo.proto.AggregateRel.Grouping getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Parses by filling a new Builder and calling buildPartial, so no required-field check happens
     * here. On any failure the thrown exception carries the partly built message, and a plain
     * IOException or UninitializedMessageException is turned into an
     * InvalidProtocolBufferException.
     */
    private static final com.google.protobuf.Parser<Grouping> PARSER =
        new com.google.protobuf.AbstractParser<Grouping>() {
          @java.lang.Override
          public Grouping parsePartialFrom(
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
              throw new com.google.protobuf.InvalidProtocolBufferException(e)
                  .setUnfinishedMessage(builder.buildPartial());
            }
            return builder.buildPartial();
          }
        };

    /**
     * The same parser is used by the static parseFrom methods and by AggregateRel's builder for
     * each tag 26 entry.
     */
    public static com.google.protobuf.Parser<Grouping> parser() {
      return PARSER;
    }

    @java.lang.Override
    public com.google.protobuf.Parser<Grouping> getParserForType() {
      return PARSER;
    }

    @java.lang.Override
    public io.lansavo.proto.AggregateRel.Grouping getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }
  }

  /** Protobuf type {@code lansavo.AggregateRel.Measure} */
  public static final class Measure extends com.google.protobuf.GeneratedMessageV3
      implements
      // @@protoc_insertion_point(message_implements:lansavo.AggregateRel.Measure)
      MeasureOrBuilder {
    /**
     * Measure holds up to two optional submessages: an AggregateFunction under field 1 and an
     * Expression filter under field 2. Presence is tracked by bits, so a field set to its default
     * value still counts as present and is written.
     */
    private static final long serialVersionUID = 0L;

    // Use Measure.newBuilder() to construct.
    private Measure(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }

    /**
     * Leaves both fields null; the getters turn null into the type's default instance.
     */
    private Measure() {}

    @java.lang.Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(UnusedPrivateParameter unused) {
      return new Measure();
    }

    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return io.lansavo.proto.Algebra.internal_static_lansavo_AggregateRel_Measure_descriptor;
    }

    @java.lang.Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return io.lansavo.proto.Algebra
          .internal_static_lansavo_AggregateRel_Measure_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              io.lansavo.proto.AggregateRel.Measure.class,
              io.lansavo.proto.AggregateRel.Measure.Builder.class);
    }

    /**
     * Presence bits: 0x1 measure, 0x2 filter. The builder uses the same two positions, so
     * buildPartial0 copies them one to one.
     */
    private int bitField0_;
    public static final int MEASURE_FIELD_NUMBER = 1;
    private io.lansavo.proto.AggregateFunction measure_;
    /**
     * <code>.lansavo.AggregateFunction measure = 1;</code>
     *
     * @return Whether the measure field is set.
     */
    @java.lang.Override
    public boolean hasMeasure() {
      // Answers from the bit, not from measure_, so a measure explicitly set to the default
      // AggregateFunction still reports true.
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>.lansavo.AggregateFunction measure = 1;</code>
     *
     * @return The measure.
     */
    @java.lang.Override
    public io.lansavo.proto.AggregateFunction getMeasure() {
      // Never returns null: an unset measure reads as AggregateFunction's default instance, so
      // hasMeasure is needed to tell unset from default.
      return measure_ == null
          ? io.lansavo.proto.AggregateFunction.getDefaultInstance()
          : measure_;
    }
    /** <code>.lansavo.AggregateFunction measure = 1;</code> */
    @java.lang.Override
    public io.lansavo.proto.AggregateFunctionOrBuilder getMeasureOrBuilder() {
      return measure_ == null
          ? io.lansavo.proto.AggregateFunction.getDefaultInstance()
          : measure_;
    }

    public static final int FILTER_FIELD_NUMBER = 2;
    private io.lansavo.proto.Expression filter_;
    /**
     * <code>.lansavo.Expression filter = 2;</code>
     *
     * @return Whether the filter field is set.
     */
    @java.lang.Override
    public boolean hasFilter() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>.lansavo.Expression filter = 2;</code>
     *
     * @return The filter.
     */
    @java.lang.Override
    public io.lansavo.proto.Expression getFilter() {
      // Same null-to-default rule as getMeasure; hasFilter tells an absent filter from a default
      // one.
      return filter_ == null ? io.lansavo.proto.Expression.getDefaultInstance() : filter_;
    }
    /** <code>.lansavo.Expression filter = 2;</code> */
    @java.lang.Override
    public io.lansavo.proto.ExpressionOrBuilder getFilterOrBuilder() {
      return filter_ == null ? io.lansavo.proto.Expression.getDefaultInstance() : filter_;
    }

    /**
     * Same cache as in Grouping; with no required fields it only ever stores 1.
     */
    private byte memoizedIsInitialized = -1;

    @java.lang.Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) {
        return true;
      }
      if (isInitialized == 0) {
        return false;
      }

      memoizedIsInitialized = 1;
      return true;
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      // Only fields whose bit is set are written, measure before filter; an unset field
      // contributes no bytes.
      if (((bitField0_ & 0x00000001) != 0)) {
        output.writeMessage(1, getMeasure());
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        output.writeMessage(2, getFilter());
      }
      getUnknownFields().writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      // Caches the sum of each present field's tag, length prefix and body, plus unknown fields; a
      // 4-byte measure alone gives 1 + 1 + 4 = 6 bytes.
      int size = memoizedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if (((bitField0_ & 0x00000001) != 0)) {
        size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, getMeasure());
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, getFilter());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @java.lang.Override
    public boolean equals(final Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof io.lansavo.proto.AggregateRel.Measure)) {
        return super.equals(obj);
      }
      io.lansavo.proto.AggregateRel.Measure other =
          (io.lansavo.proto.AggregateRel.Measure) obj;

      // Presence must match first, and values are compared only when present, so an unset field
      // and one set to the default instance are unequal even though both getters return equal
      // defaults.
      if (hasMeasure() != other.hasMeasure()) return false;
      if (hasMeasure()) {
        if (!getMeasure().equals(other.getMeasure())) return false;
      }
      if (hasFilter() != other.hasFilter()) return false;
      if (hasFilter()) {
        if (!getFilter().equals(other.getFilter())) return false;
      }
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @java.lang.Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Mixes in each present field's number and then its value, following the same presence rules
      // as equals; cached in memoizedHashCode with 0 meaning not computed.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasMeasure()) {
        hash = (37 * hash) + MEASURE_FIELD_NUMBER;
        hash = (53 * hash) + getMeasure().hashCode();
      }
      if (hasFilter()) {
        hash = (37 * hash) + FILTER_FIELD_NUMBER;
        hash = (53 * hash) + getFilter().hashCode();
      }
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * All parseFrom and parseDelimitedFrom overloads delegate to PARSER in the same way as
     * Grouping's, with stream variants keeping read failures as IOException.
     */
    public static io.lansavo.proto.AggregateRel.Measure parseFrom(java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static io.lansavo.proto.AggregateRel.Measure parseFrom(
        java.nio.ByteBuffer data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static io.lansavo.proto.AggregateRel.Measure parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static io.lansavo.proto.AggregateRel.Measure parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static io.lansavo.proto.AggregateRel.Measure parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static io.lansavo.proto.AggregateRel.Measure parseFrom(
        byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static io.lansavo.proto.AggregateRel.Measure parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static io.lansavo.proto.AggregateRel.Measure parseFrom(
        java.io.InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3.parseWithIOException(
          PARSER, input, extensionRegistry);
    }

    public static io.lansavo.proto.AggregateRel.Measure parseDelimitedFrom(
        java.io.InputStream input) throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static io.lansavo.proto.AggregateRel.Measure parseDelimitedFrom(
        java.io.InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(
          PARSER, input, extensionRegistry);
    }

    public static io.lansavo.proto.AggregateRel.Measure parseFrom(
        com.google.protobuf.CodedInputStream input) throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static io.lansavo.proto.AggregateRel.Measure parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3.parseWithIOException(
          PARSER, input, extensionRegistry);
    }

    @java.lang.Override
    public Builder newBuilderForType() {
      return newBuilder();
    }

    /**
     * Returns an empty Builder, since toBuilder on the default instance skips the merge.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(io.lansavo.proto.AggregateRel.Measure prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @java.lang.Override
    public Builder toBuilder() {
      // A non-default message is copied through mergeFrom, which merges each present submessage
      // into the new builder.
      return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    @java.lang.Override
    protected Builder newBuilderForType(BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /** Protobuf type {@code lansavo.AggregateRel.Measure} */
    public static final class Builder
        extends com.google.protobuf.GeneratedMessageV3.Builder<Builder>
        implements
        // @@protoc_insertion_point(builder_implements:lansavo.AggregateRel.Measure)
        io.lansavo.proto.AggregateRel.MeasureOrBuilder {
      /**
       * Builder keeps each submessage either as a plain value in measure_ or filter_ or, after
       * getMeasureFieldBuilder or getFilterFieldBuilder, inside a SingleFieldBuilderV3 with the
       * plain value nulled. Bits 0x1 and 0x2 mark measure and filter as present.
       */
      public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
        return io.lansavo.proto.Algebra
            .internal_static_lansavo_AggregateRel_Measure_descriptor;
      }

      @java.lang.Override
      protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return io.lansavo.proto.Algebra
            .internal_static_lansavo_AggregateRel_Measure_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                io.lansavo.proto.AggregateRel.Measure.class,
                io.lansavo.proto.AggregateRel.Measure.Builder.class);
      }

      // Construct using io.lansavo.proto.AggregateRel.Measure.newBuilder()
      private Builder() {
        // Creates the field builders at once only when alwaysUseFieldBuilders is set; otherwise
        // they appear on the first nested edit.
        maybeForceBuilderInitialization();
      }

      private Builder(BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }

      /**
       * Calls the field-builder getters for their side effect of creating each field builder; it
       * sets no presence bits.
       */
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders) {
          getMeasureFieldBuilder();
          getFilterFieldBuilder();
        }
      }

      @java.lang.Override
      public Builder clear() {
        // Clears all bits and drops both values, disposing each field builder before dropping it,
        // so the next nested edit starts a new one.
        super.clear();
        bitField0_ = 0;
        measure_ = null;
        if (measureBuilder_ != null) {
          measureBuilder_.dispose();
          measureBuilder_ = null;
        }
        filter_ = null;
        if (filterBuilder_ != null) {
          filterBuilder_.dispose();
          filterBuilder_ = null;
        }
        return this;
      }

      @java.lang.Override
      public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
        return io.lansavo.proto.Algebra
            .internal_static_lansavo_AggregateRel_Measure_descriptor;
      }

      @java.lang.Override
      public io.lansavo.proto.AggregateRel.Measure getDefaultInstanceForType() {
        return io.lansavo.proto.AggregateRel.Measure.getDefaultInstance();
      }

      @java.lang.Override
      public io.lansavo.proto.AggregateRel.Measure build() {
        io.lansavo.proto.AggregateRel.Measure result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @java.lang.Override
      public io.lansavo.proto.AggregateRel.Measure buildPartial() {
        // Creates the message and copies present fields only when some bit is set; a builder with
        // nothing set yields a Measure with both fields null.
        io.lansavo.proto.AggregateRel.Measure result =
            new io.lansavo.proto.AggregateRel.Measure(this);
        if (bitField0_ != 0) {
          buildPartial0(result);
        }
        onBuilt();
        return result;
      }

      /**
       * Copies builder bits to message bits one to one. An active field builder is built into a
       * message here; otherwise the plain value is used. A field whose bit is clear stays null in
       * the result.
       */
      private void buildPartial0(io.lansavo.proto.AggregateRel.Measure result) {
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          result.measure_ = measureBuilder_ == null ? measure_ : measureBuilder_.build();
          to_bitField0_ |= 0x00000001;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          result.filter_ = filterBuilder_ == null ? filter_ : filterBuilder_.build();
          to_bitField0_ |= 0x00000002;
        }
        // OR-ed into the new message's bits, which start at 0, so builder bits 0x2 give a Measure
        // with only hasFilter true.
        result.bitField0_ |= to_bitField0_;
      }

      @java.lang.Override
      public Builder clone() {
        return super.clone();
      }

      @java.lang.Override
      public Builder setField(
          com.google.protobuf.Descriptors.FieldDescriptor field, Object value) {
        return super.setField(field, value);
      }

      @java.lang.Override
      public Builder clearField(com.google.protobuf.Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }

      @java.lang.Override
      public Builder clearOneof(com.google.protobuf.Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }

      @java.lang.Override
      public Builder setRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field, int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }

      @java.lang.Override
      public Builder addRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field, Object value) {
        return super.addRepeatedField(field, value);
      }

      @java.lang.Override
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof io.lansavo.proto.AggregateRel.Measure) {
          return mergeFrom((io.lansavo.proto.AggregateRel.Measure) other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Merges each present submessage of other into this builder's, then its unknown fields; the
       * default instance is skipped by identity.
       */
      public Builder mergeFrom(io.lansavo.proto.AggregateRel.Measure other) {
        if (other == io.lansavo.proto.AggregateRel.Measure.getDefaultInstance()) return this;
        if (other.hasMeasure()) {
          mergeMeasure(other.getMeasure());
        }
        if (other.hasFilter()) {
          mergeFilter(other.getFilter());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      @java.lang.Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Reads tags until 0 or an end-group tag. Each measure or filter tag is parsed straight into
       * the field's nested builder, so repeated occurrences of the same field merge into one
       * message instead of the last replacing the earlier.
       */
      @java.lang.Override
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10:
                {
                  // Reading into the nested builder also moves the measure into the field builder;
                  // the bit is set only after the read returns.
                  input.readMessage(getMeasureFieldBuilder().getBuilder(), extensionRegistry);
                  bitField0_ |= 0x00000001;
                  break;
                } // case 10
              case 18:
                {
                  input.readMessage(getFilterFieldBuilder().getBuilder(), extensionRegistry);
                  bitField0_ |= 0x00000002;
                  break;
                } // case 18
              default:
                {
                  if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                    done = true; // was an endgroup tag
                  }
                  break;
                } // default:
            } // switch (tag)
          } // while (!done)
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          throw e.unwrapIOException();
        } finally {
          onChanged();
        } // finally
        return this;
      }

      /**
       * Bit 0x1 marks measure as present and bit 0x2 marks filter; the built Measure uses the same
       * positions.
       */
      private int bitField0_;

      /**
       * Holds the measure while no field builder exists; getMeasureFieldBuilder sets it to null
       * when taking the value over.
       */
      private io.lansavo.proto.AggregateFunction measure_;
      private com.google.protobuf.SingleFieldBuilderV3<
              io.lansavo.proto.AggregateFunction,
              io.lansavo.proto.AggregateFunction.Builder,
              io.lansavo.proto.AggregateFunctionOrBuilder>
          measureBuilder_;
      /**
       * <code>.lansavo.AggregateFunction measure = 1;</code>
       *
       * @return Whether the measure field is set.
       */
      public boolean hasMeasure() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <code>.lansavo.AggregateFunction measure = 1;</code>
       *
       * @return The measure.
       */
      public io.lansavo.proto.AggregateFunction getMeasure() {
        // Reads the field builder's current message when one exists, otherwise the plain value or
        // the default instance.
        if (measureBuilder_ == null) {
          return measure_ == null
              ? io.lansavo.proto.AggregateFunction.getDefaultInstance()
              : measure_;
        } else {
          return measureBuilder_.getMessage();
        }
      }
      /** <code>.lansavo.AggregateFunction measure = 1;</code> */
      public Builder setMeasure(io.lansavo.proto.AggregateFunction value) {
        // Replaces the measure outright and marks it present; on the plain-value path null is
        // rejected before any state changes.
        if (measureBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          measure_ = value;
        } else {
          measureBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }
      /** <code>.lansavo.AggregateFunction measure = 1;</code> */
      public Builder setMeasure(io.lansavo.proto.AggregateFunction.Builder builderForValue) {
        // Builds the passed builder now, so later edits to it are not seen here.
        if (measureBuilder_ == null) {
          measure_ = builderForValue.build();
        } else {
          measureBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }
      /** <code>.lansavo.AggregateFunction measure = 1;</code> */
      public Builder mergeMeasure(io.lansavo.proto.AggregateFunction value) {
        // Merges rather than replaces when a non-default measure is already set: it moves to the
        // field builder and merges value into it. Otherwise value is stored itself, so with no
        // measure set mergeMeasure(m) keeps m, while with m1 set mergeMeasure(m2) lays m2's fields
        // over m1.
        if (measureBuilder_ == null) {
          if (((bitField0_ & 0x00000001) != 0)
              && measure_ != null
              && measure_ != io.lansavo.proto.AggregateFunction.getDefaultInstance()) {
            getMeasureBuilder().mergeFrom(value);
          } else {
            measure_ = value;
          }
        } else {
          measureBuilder_.mergeFrom(value);
        }
        if (measure_ != null) {
          bitField0_ |= 0x00000001;
          onChanged();
        }
        return this;
      }
      /** <code>.lansavo.AggregateFunction measure = 1;</code> */
      public Builder clearMeasure() {
        // Clears the bit and the value and disposes any field builder, so hasMeasure returns false
        // and getMeasure the default.
        bitField0_ = (bitField0_ & ~0x00000001);
        measure_ = null;
        if (measureBuilder_ != null) {
          measureBuilder_.dispose();
          measureBuilder_ = null;
        }
        onChanged();
        return this;
      }
      /** <code>.lansavo.AggregateFunction measure = 1;</code> */
      public io.lansavo.proto.AggregateFunction.Builder getMeasureBuilder() {
        // Marks the measure present before returning its nested builder, so merely asking for the
        // builder makes the field present and written even if nothing is edited.
        bitField0_ |= 0x00000001;
        onChanged();
        return getMeasureFieldBuilder().getBuilder();
      }
      /** <code>.lansavo.AggregateFunction measure = 1;</code> */
      public io.lansavo.proto.AggregateFunctionOrBuilder getMeasureOrBuilder() {
        // Avoids building: an active field builder returns its current message or builder view,
        // otherwise the plain value or default.
        if (measureBuilder_ != null) {
          return measureBuilder_.getMessageOrBuilder();
        } else {
          return measure_ == null
              ? io.lansavo.proto.AggregateFunction.getDefaultInstance()
              : measure_;
        }
      }
      /** <code>.lansavo.AggregateFunction measure = 1;</code> */
      private com.google.protobuf.SingleFieldBuilderV3<
              io.lansavo.proto.AggregateFunction,
              io.lansavo.proto.AggregateFunction.Builder,
              io.lansavo.proto.AggregateFunctionOrBuilder>
          getMeasureFieldBuilder() {
        // Creates the field builder once, seeded with the current measure or the default and with
        // this builder as parent; measure_ is then nulled so the field builder is the only store.
        if (measureBuilder_ == null) {
          measureBuilder_ =
              new com.google.protobuf.SingleFieldBuilderV3<
                  io.lansavo.proto.AggregateFunction,
                  io.lansavo.proto.AggregateFunction.Builder,
                  io.lansavo.proto.AggregateFunctionOrBuilder>(
                  getMeasure(), getParentForChildren(), isClean());
          measure_ = null;
        }
        return measureBuilder_;
      }

      /**
       * The filter repeats the measure pattern with an Expression: a plain value until
       * getFilterFieldBuilder moves it into filterBuilder_, with presence in bit 0x2.
       */
      private io.lansavo.proto.Expression filter_;
      private com.google.protobuf.SingleFieldBuilderV3<
              io.lansavo.proto.Expression,
              io.lansavo.proto.Expression.Builder,
              io.lansavo.proto.ExpressionOrBuilder>
          filterBuilder_;
      /**
       * <code>.lansavo.Expression filter = 2;</code>
       *
       * @return Whether the filter field is set.
       */
      public boolean hasFilter() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * <code>.lansavo.Expression filter = 2;</code>
       *
       * @return The filter.
       */
      public io.lansavo.proto.Expression getFilter() {
        if (filterBuilder_ == null) {
          return filter_ == null ? io.lansavo.proto.Expression.getDefaultInstance() : filter_;
        } else {
          return filterBuilder_.getMessage();
        }
      }
      /** <code>.lansavo.Expression filter = 2;</code> */
      public Builder setFilter(io.lansavo.proto.Expression value) {
        if (filterBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          filter_ = value;
        } else {
          filterBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }
      /** <code>.lansavo.Expression filter = 2;</code> */
      public Builder setFilter(io.lansavo.proto.Expression.Builder builderForValue) {
        if (filterBuilder_ == null) {
          filter_ = builderForValue.build();
        } else {
          filterBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }
      /** <code>.lansavo.Expression filter = 2;</code> */
      public Builder mergeFilter(io.lansavo.proto.Expression value) {
        // Same rule as mergeMeasure: merges into an existing non-default filter, otherwise stores
        // value itself.
        if (filterBuilder_ == null) {
          if (((bitField0_ & 0x00000002) != 0)
              && filter_ != null
              && filter_ != io.lansavo.proto.Expression.getDefaultInstance()) {
            getFilterBuilder().mergeFrom(value);
          } else {
            filter_ = value;
          }
        } else {
          filterBuilder_.mergeFrom(value);
        }
        if (filter_ != null) {
          bitField0_ |= 0x00000002;
          onChanged();
        }
        return this;
      }
      /** <code>.lansavo.Expression filter = 2;</code> */
      public Builder clearFilter() {
        bitField0_ = (bitField0_ & ~0x00000002);
        filter_ = null;
        if (filterBuilder_ != null) {
          filterBuilder_.dispose();
          filterBuilder_ = null;
        }
        onChanged();
        return this;
      }
      /** <code>.lansavo.Expression filter = 2;</code> */
      public io.lansavo.proto.Expression.Builder getFilterBuilder() {
        // As with getMeasureBuilder, requesting the nested builder marks the filter present.
        bitField0_ |= 0x00000002;
        onChanged();
        return getFilterFieldBuilder().getBuilder();
      }
      /** <code>.lansavo.Expression filter = 2;</code> */
      public io.lansavo.proto.ExpressionOrBuilder getFilterOrBuilder() {
        if (filterBuilder_ != null) {
          return filterBuilder_.getMessageOrBuilder();
        } else {
          return filter_ == null ? io.lansavo.proto.Expression.getDefaultInstance() : filter_;
        }
      }
      /** <code>.lansavo.Expression filter = 2;</code> */
      private com.google.protobuf.SingleFieldBuilderV3<
              io.lansavo.proto.Expression,
              io.lansavo.proto.Expression.Builder,
              io.lansavo.proto.ExpressionOrBuilder>
          getFilterFieldBuilder() {
        // Creates the filter's field builder once from the current filter or the default and then
        // nulls filter_, so the field builder is the only store.
        if (filterBuilder_ == null) {
          filterBuilder_ =
              new com.google.protobuf.SingleFieldBuilderV3<
                  io.lansavo.proto.Expression,
                  io.lansavo.proto.Expression.Builder,
                  io.lansavo.proto.ExpressionOrBuilder>(
                  getFilter(), getParentForChildren(), isClean());
          filter_ = null;
        }
        return filterBuilder_;
      }

      @java.lang.Override
      public final Builder setUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @java.lang.Override
      public final Builder mergeUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

      // @@protoc_insertion_point(builder_scope:lansavo.AggregateRel.Measure)
    }

    // @@protoc_insertion_point(class_scope:lansavo.AggregateRel.Measure)
    private static final io.lansavo.proto.AggregateRel.Measure DEFAULT_INSTANCE;

    static {
      // Single empty Measure created at class load; mergeFrom and toBuilder compare against it by
      // identity.
      DEFAULT_INSTANCE = new io.lansavo.proto.AggregateRel.Measure();
    }

    public static io.lansavo.proto.AggregateRel.Measure getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Same parse path as Grouping's parser: fill a new Builder, call buildPartial, and attach the
     * partial message to any exception.
     */
    private static final com.google.protobuf.Parser<Measure> PARSER =
        new com.google.protobuf.AbstractParser<Measure>() {
          @java.lang.Override
          public Measure parsePartialFrom(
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
              throw new com.google.protobuf.InvalidProtocolBufferException(e)
                  .setUnfinishedMessage(builder.buildPartial());
            }
            return builder.buildPartial();
          }
        };

    /**
     * Used by AggregateRel's builder for each tag 34 entry and by the static parse methods.
     */
    public static com.google.protobuf.Parser<Measure> parser() {
      return PARSER;
    }

    @java.lang.Override
    public com.google.protobuf.Parser<Measure> getParserForType() {
      return PARSER;
    }

    @java.lang.Override
    public io.lansavo.proto.AggregateRel.Measure getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }
  }

  /**
   * Field 1, read under tag (1 << 3) | 2 = 10; its presence is bit 0x1 in both message and
   * builder.
   */
  public static final int COMMON_FIELD_NUMBER = 1;
  private io.lansavo.proto.RelCommon common_;
  /**
   * <code>.lansavo.RelCommon common = 1;</code>
   *
   * @return Whether the common field is set.
   */
  @java.lang.Override
  public boolean hasCommon() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>.lansavo.RelCommon common = 1;</code>
   *
   * @return The common.
   */
  @java.lang.Override
  public io.lansavo.proto.RelCommon getCommon() {
    // Returns RelCommon's default instance when unset, never null; hasCommon tells the two cases
    // apart.
    return common_ == null ? io.lansavo.proto.RelCommon.getDefaultInstance() : common_;
  }
  /** <code>.lansavo.RelCommon common = 1;</code> */
  @java.lang.Override
  public io.lansavo.proto.RelCommonOrBuilder getCommonOrBuilder() {
    return common_ == null ? io.lansavo.proto.RelCommon.getDefaultInstance() : common_;
  }

  public static final int INPUT_FIELD_NUMBER = 2;
  /**
   * Field 2, read under tag 18; presence is bit 0x2 in both message and builder.
   */
  private io.lansavo.proto.Rel input_;
  /**
   *
   *
   * <pre>
   * Input from which data is sourced
   * </pre>
   *
   * <code>.lansavo.Rel input = 2;</code>
   *
   * @return Whether the input field is set.
   */
  @java.lang.Override
  public boolean hasInput() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   *
   *
   * <pre>
   * Input from which data is sourced
   * </pre>
   *
   * <code>.lansavo.Rel input = 2;</code>
   *
   * @return The input.
   */
  @java.lang.Override
  public io.lansavo.proto.Rel getInput() {
    return input_ == null ? io.lansavo.proto.Rel.getDefaultInstance() : input_;
  }
  /**
   *
   *
   * <pre>
   * Input from which data is sourced
   * </pre>
   *
   * <code>.lansavo.Rel input = 2;</code>
   */
  @java.lang.Override
  public io.lansavo.proto.RelOrBuilder getInputOrBuilder() {
    return input_ == null ? io.lansavo.proto.Rel.getDefaultInstance() : input_;
  }

  public static final int GROUPINGS_FIELD_NUMBER = 3;

  /**
   * Repeated field 3, read under tag 26; like every repeated field here it has no presence bit,
   * and an empty list means absent.
   */
  @SuppressWarnings("serial")
  private java.util.List<io.lansavo.proto.AggregateRel.Grouping> groupings_;
  /**
   * <code>repeated .lansavo.AggregateRel.Grouping groupings = 3;</code>
   */
  @java.lang.Override
  public java.util.List<io.lansavo.proto.AggregateRel.Grouping> getGroupingsList() {
    return groupings_;
  }
  /**
   * <code>repeated .lansavo.AggregateRel.Grouping groupings = 3;</code>
   */
  @java.lang.Override
  public java.util.List<? extends io.lansavo.proto.AggregateRel.GroupingOrBuilder>
      getGroupingsOrBuilderList() {
    return groupings_;
  }
  /**
   * <code>repeated .lansavo.AggregateRel.Grouping groupings = 3;</code>
   */
  @java.lang.Override
  public int getGroupingsCount() {
    return groupings_.size();
  }
  /**
   * <code>repeated .lansavo.AggregateRel.Grouping groupings = 3;</code>
   */
  @java.lang.Override
  public io.lansavo.proto.AggregateRel.Grouping getGroupings(int index) {
    return groupings_.get(index);
  }
  /**
   * <code>repeated .lansavo.AggregateRel.Grouping groupings = 3;</code>
   */
  @java.lang.Override
  public io.lansavo.proto.AggregateRel.GroupingOrBuilder getGroupingsOrBuilder(int index) {
    return groupings_.get(index);
  }

  public static final int MEASURES_FIELD_NUMBER = 4;

  /**
   * Repeated field 4, read under tag 34.
   */
  @SuppressWarnings("serial")
  private java.util.List<io.lansavo.proto.AggregateRel.Measure> measures_;
  /**
   * <code>repeated .lansavo.AggregateRel.Measure measures = 4;</code>
   */
  @java.lang.Override
  public java.util.List<io.lansavo.proto.AggregateRel.Measure> getMeasuresList() {
    return measures_;
  }
  /**
   * <code>repeated .lansavo.AggregateRel.Measure measures = 4;</code>
   */
  @java.lang.Override
  public java.util.List<? extends io.lansavo.proto.AggregateRel.MeasureOrBuilder>
      getMeasuresOrBuilderList() {
    return measures_;
  }
  /**
   * <code>repeated .lansavo.AggregateRel.Measure measures = 4;</code>
   */
  @java.lang.Override
  public int getMeasuresCount() {
    return measures_.size();
  }
  /**
   * <code>repeated .lansavo.AggregateRel.Measure measures = 4;</code>
   */
  @java.lang.Override
  public io.lansavo.proto.AggregateRel.Measure getMeasures(int index) {
    return measures_.get(index);
  }
  /**
   * <code>repeated .lansavo.AggregateRel.Measure measures = 4;</code>
   */
  @java.lang.Override
  public io.lansavo.proto.AggregateRel.MeasureOrBuilder getMeasuresOrBuilder(int index) {
    return measures_.get(index);
  }

  public static final int GROUPING_EXPRESSIONS_FIELD_NUMBER = 5;

  /**
   * Repeated field 5, read under tag 42; a list separate from the grouping_expressions field
   * inside each Grouping.
   */
  @SuppressWarnings("serial")
  private java.util.List<io.lansavo.proto.Expression> groupingExpressions_;
  /** <code>repeated .lansavo.Expression grouping_expressions = 5;</code> */
  @java.lang.Override
  public java.util.List<io.lansavo.proto.Expression> getGroupingExpressionsList() {
    return groupingExpressions_;
  }
  /** <code>repeated .lansavo.Expression grouping_expressions = 5;</code> */
  @java.lang.Override
  public java.util.List<? extends io.lansavo.proto.ExpressionOrBuilder>
      getGroupingExpressionsOrBuilderList() {
    return groupingExpressions_;
  }
  /** <code>repeated .lansavo.Expression grouping_expressions = 5;</code> */
  @java.lang.Override
  public int getGroupingExpressionsCount() {
    return groupingExpressions_.size();
  }
  /** <code>repeated .lansavo.Expression grouping_expressions = 5;</code> */
  @java.lang.Override
  public io.lansavo.proto.Expression getGroupingExpressions(int index) {
    return groupingExpressions_.get(index);
  }
  /** <code>repeated .lansavo.Expression grouping_expressions = 5;</code> */
  @java.lang.Override
  public io.lansavo.proto.ExpressionOrBuilder getGroupingExpressionsOrBuilder(int index) {
    return groupingExpressions_.get(index);
  }

  /**
   * Field 10, tag (10 << 3) | 2 = 82, still a single byte since it is under 128. Its bit is 0x4 in
   * the message but 0x20 in the builder, where 0x4 to 0x10 track list ownership.
   */
  public static final int ADVANCED_EXTENSION_FIELD_NUMBER = 10;
  private io.lansavo.proto.AdvancedExtension advancedExtension_;
  /**
   * <code>.lansavo.extensions.AdvancedExtension advanced_extension = 10;</code>
   *
   * @return Whether the advancedExtension field is set.
   */
  @java.lang.Override
  public boolean hasAdvancedExtension() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <code>.lansavo.extensions.AdvancedExtension advanced_extension = 10;</code>
   *
   * @return The advancedExtension.
   */
  @java.lang.Override
  public io.lansavo.proto.AdvancedExtension getAdvancedExtension() {
    return advancedExtension_ == null
        ? io.lansavo.proto.AdvancedExtension.getDefaultInstance()
        : advancedExtension_;
  }
  /** <code>.lansavo.extensions.AdvancedExtension advanced_extension = 10;</code> */
  @java.lang.Override
  public io.lansavo.proto.AdvancedExtensionOrBuilder getAdvancedExtensionOrBuilder() {
    return advancedExtension_ == null
        ? io.lansavo.proto.AdvancedExtension.getDefaultInstance()
        : advancedExtension_;
  }

  /**
   * Same initialization cache as the nested types; nothing is required, so it only ever stores 1.
   */
  private byte memoizedIsInitialized = -1;

  @java.lang.Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) {
      return true;
    }
    if (isInitialized == 0) {
      return false;
    }

    memoizedIsInitialized = 1;
    return true;
  }

  @java.lang.Override
  public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
    // Writes fields in field-number order: common and input if present, each grouping, each
    // measure, each grouping expression, the extension if present, and finally unknown fields.
    if (((bitField0_ & 0x00000001) != 0)) {
      output.writeMessage(1, getCommon());
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      output.writeMessage(2, getInput());
    }
    for (int i = 0; i < groupings_.size(); i++) {
      output.writeMessage(3, groupings_.get(i));
    }
    for (int i = 0; i < measures_.size(); i++) {
      output.writeMessage(4, measures_.get(i));
    }
    for (int i = 0; i < groupingExpressions_.size(); i++) {
      output.writeMessage(5, groupingExpressions_.get(i));
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      output.writeMessage(10, getAdvancedExtension());
    }
    getUnknownFields().writeTo(output);
  }

  @java.lang.Override
  public int getSerializedSize() {
    // Caches the total encoded size in memoizedSize, -1 meaning not computed. Each present message
    // adds tag, length prefix and body; an input of 200 bytes adds 1 + 2 + 200 = 203, since a
    // length of 200 needs a two-byte varint.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    if (((bitField0_ & 0x00000001) != 0)) {
      size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, getCommon());
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, getInput());
    }
    for (int i = 0; i < groupings_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, groupings_.get(i));
    }
    for (int i = 0; i < measures_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream.computeMessageSize(4, measures_.get(i));
    }
    for (int i = 0; i < groupingExpressions_.size(); i++) {
      size +=
          com.google.protobuf.CodedOutputStream.computeMessageSize(5, groupingExpressions_.get(i));
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      // Tag 82 of field 10 fits in one byte, so its overhead matches that of the lower fields.
      size += com.google.protobuf.CodedOutputStream.computeMessageSize(10, getAdvancedExtension());
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @java.lang.Override
  public boolean equals(final Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof io.lansavo.proto.AggregateRel)) {
      return super.equals(obj);
    }
    io.lansavo.proto.AggregateRel other = (io.lansavo.proto.AggregateRel) obj;

    // Singular fields need matching presence and, when present, equal values; the three lists must
    // match in length and order. An unset common and a common set to its default are therefore
    // unequal.
    if (hasCommon() != other.hasCommon()) return false;
    if (hasCommon()) {
      if (!getCommon().equals(other.getCommon())) return false;
    }
    if (hasInput() != other.hasInput()) return false;
    if (hasInput()) {
      if (!getInput().equals(other.getInput())) return false;
    }
    if (!getGroupingsList().equals(other.getGroupingsList())) return false;
    if (!getMeasuresList().equals(other.getMeasuresList())) return false;
    if (!getGroupingExpressionsList().equals(other.getGroupingExpressionsList())) return false;
    if (hasAdvancedExtension() != other.hasAdvancedExtension()) return false;
    if (hasAdvancedExtension()) {
      if (!getAdvancedExtension().equals(other.getAdvancedExtension())) return false;
    }
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @java.lang.Override
  public int hashCode() {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Each present singular field and each non-empty list adds its field number and then its value
    // hash, following the same presence rules as equals; 0 in memoizedHashCode means not yet
    // computed.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasCommon()) {
      hash = (37 * hash) + COMMON_FIELD_NUMBER;
      hash = (53 * hash) + getCommon().hashCode();
    }
    if (hasInput()) {
      hash = (37 * hash) + INPUT_FIELD_NUMBER;
      hash = (53 * hash) + getInput().hashCode();
    }
    if (getGroupingsCount() > 0) {
      hash = (37 * hash) + GROUPINGS_FIELD_NUMBER;
      hash = (53 * hash) + getGroupingsList().hashCode();
    }
    if (getMeasuresCount() > 0) {
      hash = (37 * hash) + MEASURES_FIELD_NUMBER;
      hash = (53 * hash) + getMeasuresList().hashCode();
    }
    if (getGroupingExpressionsCount() > 0) {
      hash = (37 * hash) + GROUPING_EXPRESSIONS_FIELD_NUMBER;
      hash = (53 * hash) + getGroupingExpressionsList().hashCode();
    }
    if (hasAdvancedExtension()) {
      hash = (37 * hash) + ADVANCED_EXTENSION_FIELD_NUMBER;
      hash = (53 * hash) + getAdvancedExtension().hashCode();
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * The parseFrom and parseDelimitedFrom overloads all delegate to PARSER; the stream ones use
   * parseWithIOException or parseDelimitedWithIOException so I/O failures stay IOException.
   */
  public static io.lansavo.proto.AggregateRel parseFrom(java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static io.lansavo.proto.AggregateRel parseFrom(
      java.nio.ByteBuffer data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static io.lansavo.proto.AggregateRel parseFrom(com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static io.lansavo.proto.AggregateRel parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static io.lansavo.proto.AggregateRel parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static io.lansavo.proto.AggregateRel parseFrom(
      byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static io.lansavo.proto.AggregateRel parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  public static io.lansavo.proto.AggregateRel parseFrom(
      java.io.InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3.parseWithIOException(
        PARSER, input, extensionRegistry);
  }

  public static io.lansavo.proto.AggregateRel parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }

  public static io.lansavo.proto.AggregateRel parseDelimitedFrom(
      java.io.InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(
        PARSER, input, extensionRegistry);
  }

  public static io.lansavo.proto.AggregateRel parseFrom(
      com.google.protobuf.CodedInputStream input) throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  public static io.lansavo.proto.AggregateRel parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3.parseWithIOException(
        PARSER, input, extensionRegistry);
  }

  @java.lang.Override
  public Builder newBuilderForType() {
    return newBuilder();
  }

  /**
   * Empty builder: toBuilder on DEFAULT_INSTANCE skips the merge.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  /**
   * Starts empty and merges the prototype, which for lists means sharing the prototype's lists
   * until the first edit.
   */
  public static Builder newBuilder(io.lansavo.proto.AggregateRel prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  @java.lang.Override
  public Builder toBuilder() {
    // Copies this message through mergeFrom, except for the default instance, which has nothing to
    // copy.
    return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
  }

  /**
   * Creates a builder tied to a parent builder, used when this message is edited in place inside
   * an enclosing builder.
   */
  @java.lang.Override
  protected Builder newBuilderForType(BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /** Protobuf type {@code lansavo.AggregateRel} */
  public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder>
      implements
      // @@protoc_insertion_point(builder_implements:lansavo.AggregateRel)
      io.lansavo.proto.AggregateRelOrBuilder {
    /**
     * Builder assembles an AggregateRel. Its bitField0_ holds presence for common 0x1, input 0x2
     * and advanced_extension 0x20, plus ownership of the groupings 0x4, measures 0x8 and grouping
     * expressions 0x10 lists; buildPartial turns this into the message's three presence bits.
     */
    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
      return io.lansavo.proto.Algebra.internal_static_lansavo_AggregateRel_descriptor;
    }

    @java.lang.Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return io.lansavo.proto.Algebra
          .internal_static_lansavo_AggregateRel_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              io.lansavo.proto.AggregateRel.class,
              io.lansavo.proto.AggregateRel.Builder.class);
    }

    // Construct using io.lansavo.proto.AggregateRel.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }

    /**
     * Calls every field-builder getter only when alwaysUseFieldBuilders is set, creating all six
     * nested builders up front without marking any field present.
     */
    private void maybeForceBuilderInitialization() {
      if (com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders) {
        getCommonFieldBuilder();
        getInputFieldBuilder();
        getGroupingsFieldBuilder();
        getMeasuresFieldBuilder();
        getGroupingExpressionsFieldBuilder();
        getAdvancedExtensionFieldBuilder();
      }
    }

    @java.lang.Override
    public Builder clear() {
      // Resets every field: singular values are nulled and their field builders disposed, lists
      // return to the empty list or an emptied field builder, and all bits end cleared.
      super.clear();
      bitField0_ = 0;
      common_ = null;
      if (commonBuilder_ != null) {
        commonBuilder_.dispose();
        commonBuilder_ = null;
      }
      input_ = null;
      if (inputBuilder_ != null) {
        inputBuilder_.dispose();
        inputBuilder_ = null;
      }
      if (groupingsBuilder_ == null) {
        groupings_ = java.util.Collections.emptyList();
      } else {
        groupings_ = null;
        groupingsBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00000004);
      if (measuresBuilder_ == null) {
        measures_ = java.util.Collections.emptyList();
      } else {
        measures_ = null;
        measuresBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00000008);
      if (groupingExpressionsBuilder_ == null) {
        groupingExpressions_ = java.util.Collections.emptyList();
      } else {
        groupingExpressions_ = null;
        groupingExpressionsBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00000010);
      advancedExtension_ = null;
      if (advancedExtensionBuilder_ != null) {
        advancedExtensionBuilder_.dispose();
        advancedExtensionBuilder_ = null;
      }
      return this;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
      return io.lansavo.proto.Algebra.internal_static_lansavo_AggregateRel_descriptor;
    }

    @java.lang.Override
    public io.lansavo.proto.AggregateRel getDefaultInstanceForType() {
      return io.lansavo.proto.AggregateRel.getDefaultInstance();
    }

    @java.lang.Override
    public io.lansavo.proto.AggregateRel build() {
      // Builds and checks required fields; AggregateRel's check always passes, so this never
      // throws an uninitialized-message exception.
      io.lansavo.proto.AggregateRel result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @java.lang.Override
    public io.lansavo.proto.AggregateRel buildPartial() {
      // The message constructor copies nothing, so the lists stay null until
      // buildPartialRepeatedFields assigns them on the next line.
      io.lansavo.proto.AggregateRel result = new io.lansavo.proto.AggregateRel(this);
      // Must run before the bit test: it clears the ownership bits 0x4, 0x8 and 0x10, so a builder
      // that only owned lists ends with bits 0 and skips buildPartial0.
      buildPartialRepeatedFields(result);
      if (bitField0_ != 0) {
        buildPartial0(result);
      }
      onBuilt();
      return result;
    }

    /**
     * For each list: an owned plain list is wrapped unmodifiable and its bit cleared, so the
     * builder copies before its next edit instead of changing the message's list; an unowned list
     * is already shared or empty; an active field builder builds its list.
     */
    private void buildPartialRepeatedFields(io.lansavo.proto.AggregateRel result) {
      if (groupingsBuilder_ == null) {
        if (((bitField0_ & 0x00000004) != 0)) {
          groupings_ = java.util.Collections.unmodifiableList(groupings_);
          bitField0_ = (bitField0_ & ~0x00000004);
        }
        result.groupings_ = groupings_;
      } else {
        result.groupings_ = groupingsBuilder_.build();
      }
      if (measuresBuilder_ == null) {
        if (((bitField0_ & 0x00000008) != 0)) {
          measures_ = java.util.Collections.unmodifiableList(measures_);
          bitField0_ = (bitField0_ & ~0x00000008);
        }
        result.measures_ = measures_;
      } else {
        result.measures_ = measuresBuilder_.build();
      }
      if (groupingExpressionsBuilder_ == null) {
        if (((bitField0_ & 0x00000010) != 0)) {
          groupingExpressions_ = java.util.Collections.unmodifiableList(groupingExpressions_);
          bitField0_ = (bitField0_ & ~0x00000010);
        }
        result.groupingExpressions_ = groupingExpressions_;
      } else {
        result.groupingExpressions_ = groupingExpressionsBuilder_.build();
      }
    }

    /**
     * Maps builder bits to message bits: 0x1 and 0x2 stay the same and 0x20 becomes 0x4. Builder
     * bits 0x23, with common, input and the extension set, give message bits 0x7. Ownership bits
     * are never copied.
     */
    private void buildPartial0(io.lansavo.proto.AggregateRel result) {
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        result.common_ = commonBuilder_ == null ? common_ : commonBuilder_.build();
        to_bitField0_ |= 0x00000001;
      }
      if (((from_bitField0_ & 0x00000002) != 0)) {
        result.input_ = inputBuilder_ == null ? input_ : inputBuilder_.build();
        to_bitField0_ |= 0x00000002;
      }
      if (((from_bitField0_ & 0x00000020) != 0)) {
        result.advancedExtension_ =
            advancedExtensionBuilder_ == null ? advancedExtension_ : advancedExtensionBuilder_.build();
        to_bitField0_ |= 0x00000004;
      }
      // OR-ed into the new message's bits, which start at 0.
      result.bitField0_ |= to_bitField0_;
    }

    @java.lang.Override
    public Builder clone() {
      return super.clone();
    }

    @java.lang.Override
    public Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field, Object value) {
      return super.setField(field, value);
    }

    @java.lang.Override
    public Builder clearField(com.google.protobuf.Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }

    @java.lang.Override
    public Builder clearOneof(com.google.protobuf.Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }

    @java.lang.Override
    public Builder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field, int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }

    @java.lang.Override
    public Builder addRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field, Object value) {
      return super.addRepeatedField(field, value);
    }

    /**
     * Typed merge for AggregateRel, the base class's descriptor-driven merge for any other
     * message.
     */
    @java.lang.Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      if (other instanceof io.lansavo.proto.AggregateRel) {
        return mergeFrom((io.lansavo.proto.AggregateRel) other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Merges every present singular field into this builder's value, appends the three lists, and
     * merges unknown fields; merging the default instance returns at once.
     */
    public Builder mergeFrom(io.lansavo.proto.AggregateRel other) {
      if (other == io.lansavo.proto.AggregateRel.getDefaultInstance()) return this;
      if (other.hasCommon()) {
        mergeCommon(other.getCommon());
      }
      if (other.hasInput()) {
        mergeInput(other.getInput());
      }
      // Share-or-append, as in Grouping: an empty plain list takes other's list by reference with
      // bit 0x4 cleared, so it is copied on the next edit; a non-empty one is made mutable and
      // extended. Two groupings here and three in other give five, in that order.
      if (groupingsBuilder_ == null) {
        if (!other.groupings_.isEmpty()) {
          if (groupings_.isEmpty()) {
            groupings_ = other.groupings_;
            bitField0_ = (bitField0_ & ~0x00000004);
          } else {
            ensureGroupingsIsMutable();
            groupings_.addAll(other.groupings_);
          }
          onChanged();
        }
      } else {
        // With a field builder: an empty one is disposed and replaced by other's shared list,
        // recreated at once only under alwaysUseFieldBuilders; a non-empty one appends the
        // messages.
        if (!other.groupings_.isEmpty()) {
          if (groupingsBuilder_.isEmpty()) {
            groupingsBuilder_.dispose();
            groupingsBuilder_ = null;
            groupings_ = other.groupings_;
            bitField0_ = (bitField0_ & ~0x00000004);
            groupingsBuilder_ =
                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders
                    ? getGroupingsFieldBuilder()
                    : null;
          } else {
            groupingsBuilder_.addAllMessages(other.groupings_);
          }
        }
      }
      // Measures, and grouping expressions after them, follow the same two cases with bits 0x8 and
      // 0x10.
      if (measuresBuilder_ == null) {
        if (!other.measures_.isEmpty()) {
          if (measures_.isEmpty()) {
            measures_ = other.measures_;
            bitField0_ = (bitField0_ & ~0x00000008);
          } else {
            ensureMeasuresIsMutable();
            measures_.addAll(other.measures_);
          }
          onChanged();
        }
      } else {
        if (!other.measures_.isEmpty()) {
          if (measuresBuilder_.isEmpty()) {
            measuresBuilder_.dispose();
            measuresBuilder_ = null;
            measures_ = other.measures_;
            bitField0_ = (bitField0_ & ~0x00000008);
            measuresBuilder_ =
                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders
                    ? getMeasuresFieldBuilder()
                    : null;
          } else {
            measuresBuilder_.addAllMessages(other.measures_);
          }
        }
      }
      if (groupingExpressionsBuilder_ == null) {
        if (!other.groupingExpressions_.isEmpty()) {
          if (groupingExpressions_.isEmpty()) {
            groupingExpressions_ = other.groupingExpressions_;
            bitField0_ = (bitField0_ & ~0x00000010);
          } else {
            ensureGroupingExpressionsIsMutable();
            groupingExpressions_.addAll(other.groupingExpressions_);
          }
          onChanged();
        }
      } else {
        if (!other.groupingExpressions_.isEmpty()) {
          if (groupingExpressionsBuilder_.isEmpty()) {
            groupingExpressionsBuilder_.dispose();
            groupingExpressionsBuilder_ = null;
            groupingExpressions_ = other.groupingExpressions_;
            bitField0_ = (bitField0_ & ~0x00000010);
            groupingExpressionsBuilder_ =
                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders
                    ? getGroupingExpressionsFieldBuilder()
                    : null;
          } else {
            groupingExpressionsBuilder_.addAllMessages(other.groupingExpressions_);
          }
        }
      }
      // The extension is merged into any existing one through mergeAdvancedExtension rather than
      // replacing it.
      if (other.hasAdvancedExtension()) {
        mergeAdvancedExtension(other.getAdvancedExtension());
      }
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    /**
     * Always true: AggregateRel has nothing that build must check.
     */
    @java.lang.Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Reads tags until 0 or an end-group tag, dispatching on the full tag, which is the field
     * number shifted left three bits plus wire type 2 for every known field here. Singular
     * submessages are merged into their nested builders; repeated entries are parsed as separate
     * messages and appended.
     */
    @java.lang.Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Tag 10: common, merged into the nested builder so a repeated occurrence merges
            // rather than replaces; the bit is set only after the read returns.
            case 10:
              {
                input.readMessage(getCommonFieldBuilder().getBuilder(), extensionRegistry);
                bitField0_ |= 0x00000001;
                break;
              } // case 10
            // Tag 18: input, merged the same way and marked with bit 0x2.
            case 18:
              {
                input.readMessage(getInputFieldBuilder().getBuilder(), extensionRegistry);
                bitField0_ |= 0x00000002;
                break;
              } // case 18
            // Tag 26: one Grouping, parsed whole by Grouping.parser and appended to whichever
            // store is active.
            case 26:
              {
                io.lansavo.proto.AggregateRel.Grouping m =
                    input.readMessage(
                        io.lansavo.proto.AggregateRel.Grouping.parser(), extensionRegistry);
                if (groupingsBuilder_ == null) {
                  ensureGroupingsIsMutable();
                  groupings_.add(m);
                } else {
                  groupingsBuilder_.addMessage(m);
                }
                break;
              } // case 26
            // Tag 34: one Measure, parsed whole and appended the same way.
            case 34:
              {
                io.lansavo.proto.AggregateRel.Measure m =
                    input.readMessage(
                        io.lansavo.proto.AggregateRel.Measure.parser(), extensionRegistry);
                if (measuresBuilder_ == null) {
                  ensureMeasuresIsMutable();
                  measures_.add(m);
                } else {
                  measuresBuilder_.addMessage(m);
                }
                break;
              } // case 34
            // Tag 42: one top-level grouping expression, appended to this message's field 5 list.
            case 42:
              {
                io.lansavo.proto.Expression m =
                    input.readMessage(io.lansavo.proto.Expression.parser(), extensionRegistry);
                if (groupingExpressionsBuilder_ == null) {
                  ensureGroupingExpressionsIsMutable();
                  groupingExpressions_.add(m);
                } else {
                  groupingExpressionsBuilder_.addMessage(m);
                }
                break;
              } // case 42
            // Tag 82: advanced_extension, field 10, which sets builder bit 0x20 rather than 0x4.
            case 82:
              {
                input.readMessage(getAdvancedExtensionFieldBuilder().getBuilder(), extensionRegistry);
                bitField0_ |= 0x00000020;
                break;
              } // case 82
            // Unknown tags are kept for round trips; parseUnknownField returns false only for an
            // end-group tag, which ends the loop.
            default:
              {
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true; // was an endgroup tag
                }
                break;
              } // default:
          } // switch (tag)
        } // while (!done)
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.unwrapIOException();
      } finally {
        // Runs even after a failed read, so fields parsed before the failure count as a change of
        // this builder.
        onChanged();
      } // finally
      return this;
    }

    private int bitField0_;

    /**
     * Holds common while no field builder exists; getCommonFieldBuilder nulls it when taking over.
     */
    private io.lansavo.proto.RelCommon common_;
    private com.google.protobuf.SingleFieldBuilderV3<
            io.lansavo.proto.RelCommon,
            io.lansavo.proto.RelCommon.Builder,
            io.lansavo.proto.RelCommonOrBuilder>
        commonBuilder_;
    /**
     * <code>.lansavo.RelCommon common = 1;</code>
     *
     * @return Whether the common field is set.
     */
    public boolean hasCommon() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>.lansavo.RelCommon common = 1;</code>
     *
     * @return The common.
     */
    public io.lansavo.proto.RelCommon getCommon() {
      // Reads the field builder's current message when one exists, otherwise the plain value or
      // RelCommon's default.
      if (commonBuilder_ == null) {
        return common_ == null ? io.lansavo.proto.RelCommon.getDefaultInstance() : common_;
      } else {
        return commonBuilder_.getMessage();
      }
    }
    /** <code>.lansavo.RelCommon common = 1;</code> */
    public Builder setCommon(io.lansavo.proto.RelCommon value) {
      // Replaces common outright and marks it present; on the plain-value path null is rejected
      // before any state changes.
      if (commonBuilder_ == null) {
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
    /** <code>.lansavo.RelCommon common = 1;</code> */
    public Builder setCommon(io.lansavo.proto.RelCommon.Builder builderForValue) {
      // Builds the passed builder now, so its later edits are not seen here.
      if (commonBuilder_ == null) {
        common_ = builderForValue.build();
      } else {
        commonBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /** <code>.lansavo.RelCommon common = 1;</code> */
    public Builder mergeCommon(io.lansavo.proto.RelCommon value) {
      // Merges into an existing non-default common through its nested builder; otherwise stores
      // value itself, so merging into an unset common simply adopts value.
      if (commonBuilder_ == null) {
        if (((bitField0_ & 0x00000001) != 0)
            && common_ != null
            && common_ != io.lansavo.proto.RelCommon.getDefaultInstance()) {
          getCommonBuilder().mergeFrom(value);
        } else {
          common_ = value;
        }
      } else {
        commonBuilder_.mergeFrom(value);
      }
      if (common_ != null) {
        bitField0_ |= 0x00000001;
        onChanged();
      }
      return this;
    }
    /** <code>.lansavo.RelCommon common = 1;</code> */
    public Builder clearCommon() {
      // Clears bit, value and any field builder, so hasCommon returns false and getCommon the
      // default.
      bitField0_ = (bitField0_ & ~0x00000001);
      common_ = null;
      if (commonBuilder_ != null) {
        commonBuilder_.dispose();
        commonBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /** <code>.lansavo.RelCommon common = 1;</code> */
    public io.lansavo.proto.RelCommon.Builder getCommonBuilder() {
      // Marks common present before returning its nested builder, so asking for the builder alone
      // makes the field present and written.
      bitField0_ |= 0x00000001;
      onChanged();
      return getCommonFieldBuilder().getBuilder();
    }
    /** <code>.lansavo.RelCommon common = 1;</code> */
    public io.lansavo.proto.RelCommonOrBuilder getCommonOrBuilder() {
      // Avoids building: an active field builder returns its current message or builder view,
      // otherwise the plain value or default.
      if (commonBuilder_ != null) {
        return commonBuilder_.getMessageOrBuilder();
      } else {
        return common_ == null ? io.lansavo.proto.RelCommon.getDefaultInstance() : common_;
      }
    }
    /** <code>.lansavo.RelCommon common = 1;</code> */
    private com.google.protobuf.SingleFieldBuilderV3<
            io.lansavo.proto.RelCommon,
            io.lansavo.proto.RelCommon.Builder,
            io.lansavo.proto.RelCommonOrBuilder>
        getCommonFieldBuilder() {
      // Creates the field builder once, seeded with the current common or the default and with
      // this builder as parent, then nulls common_ so the field builder is the only store.
      if (commonBuilder_ == null) {
        commonBuilder_ =
            new com.google.protobuf.SingleFieldBuilderV3<
                io.lansavo.proto.RelCommon,
                io.lansavo.proto.RelCommon.Builder,
                io.lansavo.proto.RelCommonOrBuilder>(
                getCommon(), getParentForChildren(), isClean());
        common_ = null;
      }
      return commonBuilder_;
    }

    /**
     * The input field follows the same plain-value-or-field-builder pattern as common, with
     * presence bit 0x2.
     */
    private io.lansavo.proto.Rel input_;
    private com.google.protobuf.SingleFieldBuilderV3<
            io.lansavo.proto.Rel,
            io.lansavo.proto.Rel.Builder,
            io.lansavo.proto.RelOrBuilder>
        inputBuilder_;
    /**
     *
     *
     * <pre>
     * Input from which data is sourced
     * </pre>
     *
     * <code>.lansavo.Rel input = 2;</code>
     *
     * @return Whether the input field is set.
     */
    public boolean hasInput() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     *
     *
     * <pre>
     * Input from which data is sourced
     * </pre>
     *
     * <code>.lansavo.Rel input = 2;</code>
     *
     * @return The input.
     */
    public io.lansavo.proto.Rel getInput() {
      // Field builder's current message when active, otherwise the plain input or Rel's default
      // instance.
      if (inputBuilder_ == null) {
        return input_ == null ? io.lansavo.proto.Rel.getDefaultInstance() : input_;
      } else {
        return inputBuilder_.getMessage();
      }
    }
    /**
     *
     *
     * <pre>
     * Input from which data is sourced
     * </pre>
     *
     * <code>.lansavo.Rel input = 2;</code>
     */
    public Builder setInput(io.lansavo.proto.Rel value) {
      // Replaces input outright and marks it present; on the plain-value path null is rejected
      // before any change.
      if (inputBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        input_ = value;
      } else {
        inputBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    /**
     *
     *
     * <pre>
     * Input from which data is sourced
     * </pre>
     *
     * <code>.lansavo.Rel input = 2;</code>
     */
    public Builder setInput(io.lansavo.proto.Rel.Builder builderForValue) {
      // Builds the passed builder now, so its later edits are not seen here.
      if (inputBuilder_ == null) {
        input_ = builderForValue.build();
      } else {
        inputBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    /**
     *
     *
     * <pre>
     * Input from which data is sourced
     * </pre>
     *
     * <code>.lansavo.Rel input = 2;</code>
     */
    public Builder mergeInput(io.lansavo.proto.Rel value) {
      // Merges into an existing non-default input through its nested builder, otherwise stores
      // value itself; merging into an unset input adopts value.
      if (inputBuilder_ == null) {
        if (((bitField0_ & 0x00000002) != 0)
            && input_ != null
            && input_ != io.lansavo.proto.Rel.getDefaultInstance()) {
          getInputBuilder().mergeFrom(value);
        } else {
          input_ = value;
        }
      } else {
        inputBuilder_.mergeFrom(value);
      }
      if (input_ != null) {
        bitField0_ |= 0x00000002;
        onChanged();
      }
      return this;
    }
    /**
     *
     *
     * <pre>
     * Input from which data is sourced
     * </pre>
     *
     * <code>.lansavo.Rel input = 2;</code>
     */
    public Builder clearInput() {
      // Clears the bit, the value and any field builder for input.
      bitField0_ = (bitField0_ & ~0x00000002);
      input_ = null;
      if (inputBuilder_ != null) {
        inputBuilder_.dispose();
        inputBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     *
     *
     * <pre>
     * Input from which data is sourced
     * </pre>
     *
     * <code>.lansavo.Rel input = 2;</code>
     */
    public io.lansavo.proto.Rel.Builder getInputBuilder() {
      // Marks input present before returning its nested builder, even if the caller never edits
      // it.
      bitField0_ |= 0x00000002;
      onChanged();
      return getInputFieldBuilder().getBuilder();
    }
    /**
     *
     *
     * <pre>
     * Input from which data is sourced
     * </pre>
     *
     * <code>.lansavo.Rel input = 2;</code>
     */
    public io.lansavo.proto.RelOrBuilder getInputOrBuilder() {
      if (inputBuilder_ != null) {
        return inputBuilder_.getMessageOrBuilder();
      } else {
        return input_ == null ? io.lansavo.proto.Rel.getDefaultInstance() : input_;
      }
    }
    /**
     *
     *
     * <pre>
     * Input from which data is sourced
     * </pre>
     *
     * <code>.lansavo.Rel input = 2;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
            io.lansavo.proto.Rel, io.lansavo.proto.Rel.Builder, io.lansavo.proto.RelOrBuilder>
        getInputFieldBuilder() {
      // Creates input's field builder once from the current value or default, then nulls input_.
      if (inputBuilder_ == null) {
        inputBuilder_ =
            new com.google.protobuf.SingleFieldBuilderV3<
                io.lansavo.proto.Rel,
                io.lansavo.proto.Rel.Builder,
                io.lansavo.proto.RelOrBuilder>(getInput(), getParentForChildren(), isClean());
        input_ = null;
      }
      return inputBuilder_;
    }

    /**
     * Starts as the shared empty list; bit 0x4 says whether it is this builder's own ArrayList.
     */
    private java.util.List<io.lansavo.proto.AggregateRel.Grouping> groupings_ =
        java.util.Collections.emptyList();

    /**
     * Copy-on-write guard for groupings: an unowned list, whether empty, shared or frozen by a
     * build, is copied into a new ArrayList and bit 0x4 set.
     */
    private void ensureGroupingsIsMutable() {
      if (!((bitField0_ & 0x00000004) != 0)) {
        groupings_ =
            new java.util.ArrayList<io.lansavo.proto.AggregateRel.Grouping>(groupings_);
        bitField0_ |= 0x00000004;
      }
    }

    /**
     * Created lazily by getGroupingsFieldBuilder; while null all groupings methods work on the
     * plain list.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
            io.lansavo.proto.AggregateRel.Grouping,
            io.lansavo.proto.AggregateRel.Grouping.Builder,
            io.lansavo.proto.AggregateRel.GroupingOrBuilder>
        groupingsBuilder_;

    /**
     * <code>repeated .lansavo.AggregateRel.Grouping groupings = 3;</code>
     */
    public java.util.List<io.lansavo.proto.AggregateRel.Grouping> getGroupingsList() {
      // Read-only view in the plain-list case, so edits must go through the methods that check
      // ownership.
      if (groupingsBuilder_ == null) {
        return java.util.Collections.unmodifiableList(groupings_);
      } else {
        return groupingsBuilder_.getMessageList();
      }
    }
    /**
     * <code>repeated .lansavo.AggregateRel.Grouping groupings = 3;</code>
     */
    public int getGroupingsCount() {
      if (groupingsBuilder_ == null) {
        return groupings_.size();
      } else {
        return groupingsBuilder_.getCount();
      }
    }
    /**
     * <code>repeated .lansavo.AggregateRel.Grouping groupings = 3;</code>
     */
    public io.lansavo.proto.AggregateRel.Grouping getGroupings(int index) {
      if (groupingsBuilder_ == null) {
        return groupings_.get(index);
      } else {
        return groupingsBuilder_.getMessage(index);
      }
    }
    /**
     * <code>repeated .lansavo.AggregateRel.Grouping groupings = 3;</code>
     */
    public Builder setGroupings(int index, io.lansavo.proto.AggregateRel.Grouping value) {
      // Replaces the grouping at an existing index; in the plain-list case null is rejected before
      // the list is copied or changed.
      if (groupingsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureGroupingsIsMutable();
        groupings_.set(index, value);
        onChanged();
      } else {
        groupingsBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .lansavo.AggregateRel.Grouping groupings = 3;</code>
     */
    public Builder setGroupings(
        int index, io.lansavo.proto.AggregateRel.Grouping.Builder builderForValue) {
      // Builds the passed Grouping builder now, so later edits to it do not reach this list.
      if (groupingsBuilder_ == null) {
        ensureGroupingsIsMutable();
        groupings_.set(index, builderForValue.build());
        onChanged();
      } else {
        groupingsBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .lansavo.AggregateRel.Grouping groupings = 3;</code>
     */
    public Builder addGroupings(io.lansavo.proto.AggregateRel.Grouping value) {
      // Appends one grouping; in the plain-list case null is rejected before any state changes.
      if (groupingsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureGroupingsIsMutable();
        groupings_.add(value);
        onChanged();
      } else {
        groupingsBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <code>repeated .lansavo.AggregateRel.Grouping groupings = 3;</code>
     */
    public Builder addGroupings(int index, io.lansavo.proto.AggregateRel.Grouping value) {
      if (groupingsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureGroupingsIsMutable();
        groupings_.add(index, value);
        onChanged();
      } else {
        groupingsBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .lansavo.AggregateRel.Grouping groupings = 3;</code>
     */
    public Builder addGroupings(io.lansavo.proto.AggregateRel.Grouping.Builder builderForValue) {
      if (groupingsBuilder_ == null) {
        ensureGroupingsIsMutable();
        groupings_.add(builderForValue.build());
        onChanged();
      } else {
        groupingsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .lansavo.AggregateRel.Grouping groupings = 3;</code>
     */
    public Builder addGroupings(
        int index, io.lansavo.proto.AggregateRel.Grouping.Builder builderForValue) {
      if (groupingsBuilder_ == null) {
        ensureGroupingsIsMutable();
        groupings_.add(index, builderForValue.build());
        onChanged();
      } else {
        groupingsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .lansavo.AggregateRel.Grouping groupings = 3;</code>
     */
    public Builder addAllGroupings(
        java.lang.Iterable<? extends io.lansavo.proto.AggregateRel.Grouping> values) {
      if (groupingsBuilder_ == null) {
        ensureGroupingsIsMutable();
        // Appends every grouping of the iterable in order after making the list mutable.
        com.google.protobuf.AbstractMessageLite.Builder.addAll(values, groupings_);
        onChanged();
      } else {
        groupingsBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <code>repeated .lansavo.AggregateRel.Grouping groupings = 3;</code>
     */
    public Builder clearGroupings() {
      // Replaces the plain list with the shared empty list and clears bit 0x4; an active field
      // builder is emptied instead.
      if (groupingsBuilder_ == null) {
        groupings_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
        onChanged();
      } else {
        groupingsBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>repeated .lansavo.AggregateRel.Grouping groupings = 3;</code>
     */
    public Builder removeGroupings(int index) {
      // Removes the grouping at index after making the list mutable, because the list may be
      // shared with a built message.
      if (groupingsBuilder_ == null) {
        ensureGroupingsIsMutable();
        groupings_.remove(index);
        onChanged();
      } else {
        groupingsBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <code>repeated .lansavo.AggregateRel.Grouping groupings = 3;</code>
     */
    public io.lansavo.proto.AggregateRel.Grouping.Builder getGroupingsBuilder(int index) {
      // Moves storage into the field builder if needed and returns an editable builder for the
      // grouping at index.
      return getGroupingsFieldBuilder().getBuilder(index);
    }
    /**
     * <code>repeated .lansavo.AggregateRel.Grouping groupings = 3;</code>
     */
    public io.lansavo.proto.AggregateRel.GroupingOrBuilder getGroupingsOrBuilder(int index) {
      if (groupingsBuilder_ == null) {
        return groupings_.get(index);
      } else {
        return groupingsBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <code>repeated .lansavo.AggregateRel.Grouping groupings = 3;</code>
     */
    public java.util.List<? extends io.lansavo.proto.AggregateRel.GroupingOrBuilder>
        getGroupingsOrBuilderList() {
      if (groupingsBuilder_ != null) {
        return groupingsBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(groupings_);
      }
    }
    /**
     * <code>repeated .lansavo.AggregateRel.Grouping groupings = 3;</code>
     */
    public io.lansavo.proto.AggregateRel.Grouping.Builder addGroupingsBuilder() {
      // Appends a default Grouping and returns its builder, moving storage into the field builder.
      return getGroupingsFieldBuilder()
          .addBuilder(io.lansavo.proto.AggregateRel.Grouping.getDefaultInstance());
    }
    /**
     * <code>repeated .lansavo.AggregateRel.Grouping groupings = 3;</code>
     */
    public io.lansavo.proto.AggregateRel.Grouping.Builder addGroupingsBuilder(int index) {
      return getGroupingsFieldBuilder()
          .addBuilder(index, io.lansavo.proto.AggregateRel.Grouping.getDefaultInstance());
    }
    /**
     * <code>repeated .lansavo.AggregateRel.Grouping groupings = 3;</code>
     */
    public java.util.List<io.lansavo.proto.AggregateRel.Grouping.Builder> getGroupingsBuilderList() {
      return getGroupingsFieldBuilder().getBuilderList();
    }
    /**
     * <code>repeated .lansavo.AggregateRel.Grouping groupings = 3;</code>
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
            io.lansavo.proto.AggregateRel.Grouping,
            io.lansavo.proto.AggregateRel.Grouping.Builder,
            io.lansavo.proto.AggregateRel.GroupingOrBuilder>
        getGroupingsFieldBuilder() {
      // Creates the groupings field builder once from the current list and bit 0x4, which says
      // whether it may edit that list in place, then nulls groupings_.
      if (groupingsBuilder_ == null) {
        groupingsBuilder_ =
            new com.google.protobuf.RepeatedFieldBuilderV3<
                io.lansavo.proto.AggregateRel.Grouping,
                io.lansavo.proto.AggregateRel.Grouping.Builder,
                io.lansavo.proto.AggregateRel.GroupingOrBuilder>(
                groupings_,
                ((bitField0_ & 0x00000004) != 0),
                getParentForChildren(),
                isClean());
        groupings_ = null;
      }
      return groupingsBuilder_;
    }

    /**
     * Starts as the shared empty list; bit 0x8 says whether it is this builder's own ArrayList.
     */
    private java.util.List<io.lansavo.proto.AggregateRel.Measure> measures_ =
        java.util.Collections.emptyList();

    /**
     * Copy-on-write guard for measures using bit 0x8, the same rule as for groupings.
     */
    private void ensureMeasuresIsMutable() {
      if (!((bitField0_ & 0x00000008) != 0)) {
        measures_ =
            new java.util.ArrayList<io.lansavo.proto.AggregateRel.Measure>(measures_);
        bitField0_ |= 0x00000008;
      }
    }

    private com.google.protobuf.RepeatedFieldBuilderV3<
            io.lansavo.proto.AggregateRel.Measure,
            io.lansavo.proto.AggregateRel.Measure.Builder,
            io.lansavo.proto.AggregateRel.MeasureOrBuilder>
        measuresBuilder_;

    /**
     * <code>repeated .lansavo.AggregateRel.Measure measures = 4;</code>
     */
    public java.util.List<io.lansavo.proto.AggregateRel.Measure> getMeasuresList() {
      if (measuresBuilder_ == null) {
        return java.util.Collections.unmodifiableList(measures_);
      } else {
        return measuresBuilder_.getMessageList();
      }
    }
    /**
     * <code>repeated .lansavo.AggregateRel.Measure measures = 4;</code>
     */
    public int getMeasuresCount() {
      if (measuresBuilder_ == null) {
        return measures_.size();
      } else {
        return measuresBuilder_.getCount();
      }
    }
    /**
     * <code>repeated .lansavo.AggregateRel.Measure measures = 4;</code>
     */
    public io.lansavo.proto.AggregateRel.Measure getMeasures(int index) {
      if (measuresBuilder_ == null) {
        return measures_.get(index);
      } else {
        return measuresBuilder_.getMessage(index);
      }
    }
    /**
     * <code>repeated .lansavo.AggregateRel.Measure measures = 4;</code>
     */
    public Builder setMeasures(int index, io.lansavo.proto.AggregateRel.Measure value) {
      // Replaces the measure at an existing index; null is rejected in the plain-list case before
      // any change.
      if (measuresBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureMeasuresIsMutable();
        measures_.set(index, value);
        onChanged();
      } else {
        measuresBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .lansavo.AggregateRel.Measure measures = 4;</code>
     */
    public Builder setMeasures(
        int index, io.lansavo.proto.AggregateRel.Measure.Builder builderForValue) {
      if (measuresBuilder_ == null) {
        ensureMeasuresIsMutable();
        measures_.set(index, builderForValue.build());
        onChanged();
      } else {
        measuresBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .lansavo.AggregateRel.Measure measures = 4;</code>
     */
    public Builder addMeasures(io.lansavo.proto.AggregateRel.Measure value) {
      // Appends one measure; in the plain-list case null is rejected before any change.
      if (measuresBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureMeasuresIsMutable();
        measures_.add(value);
        onChanged();
      } else {
        measuresBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <code>repeated .lansavo.AggregateRel.Measure measures = 4;</code>
     */
    public Builder addMeasures(int index, io.lansavo.proto.AggregateRel.Measure value) {
      if (measuresBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureMeasuresIsMutable();
        measures_.add(index, value);
        onChanged();
      } else {
        measuresBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .lansavo.AggregateRel.Measure measures = 4;</code>
     */
    public Builder addMeasures(io.lansavo.proto.AggregateRel.Measure.Builder builderForValue) {
      if (measuresBuilder_ == null) {
        ensureMeasuresIsMutable();
        measures_.add(builderForValue.build());
        onChanged();
      } else {
        measuresBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .lansavo.AggregateRel.Measure measures = 4;</code>
     */
    public Builder addMeasures(
        int index, io.lansavo.proto.AggregateRel.Measure.Builder builderForValue) {
      if (measuresBuilder_ == null) {
        ensureMeasuresIsMutable();
        measures_.add(index, builderForValue.build());
        onChanged();
      } else {
        measuresBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .lansavo.AggregateRel.Measure measures = 4;</code>
     */
    public Builder addAllMeasures(
        java.lang.Iterable<? extends io.lansavo.proto.AggregateRel.Measure> values) {
      // Appends every measure of the iterable in order after making the list mutable.
      if (measuresBuilder_ == null) {
        ensureMeasuresIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(values, measures_);
        onChanged();
      } else {
        measuresBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <code>repeated .lansavo.AggregateRel.Measure measures = 4;</code>
     */
    public Builder clearMeasures() {
      // Resets measures to the shared empty list and clears bit 0x8, or empties an active field
      // builder.
      if (measuresBuilder_ == null) {
        measures_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);
        onChanged();
      } else {
        measuresBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>repeated .lansavo.AggregateRel.Measure measures = 4;</code>
     */
    public Builder removeMeasures(int index) {
      if (measuresBuilder_ == null) {
        ensureMeasuresIsMutable();
        measures_.remove(index);
        onChanged();
      } else {
        measuresBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <code>repeated .lansavo.AggregateRel.Measure measures = 4;</code>
     */
    public io.lansavo.proto.AggregateRel.Measure.Builder getMeasuresBuilder(int index) {
      // Returns an editable builder for the measure at index, moving storage into the field
      // builder if needed.
      return getMeasuresFieldBuilder().getBuilder(index);
    }
    /**
     * <code>repeated .lansavo.AggregateRel.Measure measures = 4;</code>
     */
    public io.lansavo.proto.AggregateRel.MeasureOrBuilder getMeasuresOrBuilder(int index) {
      if (measuresBuilder_ == null) {
        return measures_.get(index);
      } else {
        return measuresBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <code>repeated .lansavo.AggregateRel.Measure measures = 4;</code>
     */
    public java.util.List<? extends io.lansavo.proto.AggregateRel.MeasureOrBuilder>
        getMeasuresOrBuilderList() {
      if (measuresBuilder_ != null) {
        return measuresBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(measures_);
      }
    }
    /**
     * <code>repeated .lansavo.AggregateRel.Measure measures = 4;</code>
     */
    public io.lansavo.proto.AggregateRel.Measure.Builder addMeasuresBuilder() {
      return getMeasuresFieldBuilder()
          .addBuilder(io.lansavo.proto.AggregateRel.Measure.getDefaultInstance());
    }
    /**
     * <code>repeated .lansavo.AggregateRel.Measure measures = 4;</code>
     */
    public io.lansavo.proto.AggregateRel.Measure.Builder addMeasuresBuilder(int index) {
      return getMeasuresFieldBuilder()
          .addBuilder(index, io.lansavo.proto.AggregateRel.Measure.getDefaultInstance());
    }
    /**
     * <code>repeated .lansavo.AggregateRel.Measure measures = 4;</code>
     */
    public java.util.List<io.lansavo.proto.AggregateRel.Measure.Builder>
        getMeasuresBuilderList() {
      return getMeasuresFieldBuilder().getBuilderList();
    }
    /**
     * <code>repeated .lansavo.AggregateRel.Measure measures = 4;</code>
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
            io.lansavo.proto.AggregateRel.Measure,
            io.lansavo.proto.AggregateRel.Measure.Builder,
            io.lansavo.proto.AggregateRel.MeasureOrBuilder>
        getMeasuresFieldBuilder() {
      // Creates the measures field builder once from the current list and bit 0x8, then nulls
      // measures_.
      if (measuresBuilder_ == null) {
        measuresBuilder_ =
            new com.google.protobuf.RepeatedFieldBuilderV3<
                io.lansavo.proto.AggregateRel.Measure,
                io.lansavo.proto.AggregateRel.Measure.Builder,
                io.lansavo.proto.AggregateRel.MeasureOrBuilder>(
                measures_,
                ((bitField0_ & 0x00000008) != 0),
                getParentForChildren(),
                isClean());
        measures_ = null;
      }
      return measuresBuilder_;
    }

    /**
     * Starts as the shared empty list; bit 0x10 says whether it is this builder's own ArrayList.
     */
    private java.util.List<io.lansavo.proto.Expression> groupingExpressions_ =
        java.util.Collections.emptyList();

    /**
     * Copy-on-write guard for the top-level grouping expressions using bit 0x10.
     */
    private void ensureGroupingExpressionsIsMutable() {
      if (!((bitField0_ & 0x00000010) != 0)) {
        groupingExpressions_ =
            new java.util.ArrayList<io.lansavo.proto.Expression>(groupingExpressions_);
        bitField0_ |= 0x00000010;
      }
    }

    private com.google.protobuf.RepeatedFieldBuilderV3<
            io.lansavo.proto.Expression,
            io.lansavo.proto.Expression.Builder,
            io.lansavo.proto.ExpressionOrBuilder>
        groupingExpressionsBuilder_;

    /** <code>repeated .lansavo.Expression grouping_expressions = 5;</code> */
    public java.util.List<io.lansavo.proto.Expression> getGroupingExpressionsList() {
      if (groupingExpressionsBuilder_ == null) {
        return java.util.Collections.unmodifiableList(groupingExpressions_);
      } else {
        return groupingExpressionsBuilder_.getMessageList();
      }
    }
    /** <code>repeated .lansavo.Expression grouping_expressions = 5;</code> */
    public int getGroupingExpressionsCount() {
      if (groupingExpressionsBuilder_ == null) {
        return groupingExpressions_.size();
      } else {
        return groupingExpressionsBuilder_.getCount();
      }
    }
    /** <code>repeated .lansavo.Expression grouping_expressions = 5;</code> */
    public io.lansavo.proto.Expression getGroupingExpressions(int index) {
      if (groupingExpressionsBuilder_ == null) {
        return groupingExpressions_.get(index);
      } else {
        return groupingExpressionsBuilder_.getMessage(index);
      }
    }
    /** <code>repeated .lansavo.Expression grouping_expressions = 5;</code> */
    public Builder setGroupingExpressions(int index, io.lansavo.proto.Expression value) {
      // Replaces the expression at an existing index; null is rejected in the plain-list case
      // before any change.
      if (groupingExpressionsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureGroupingExpressionsIsMutable();
        groupingExpressions_.set(index, value);
        onChanged();
      } else {
        groupingExpressionsBuilder_.setMessage(index, value);
      }
      return this;
    }
    /** <code>repeated .lansavo.Expression grouping_expressions = 5;</code> */
    public Builder setGroupingExpressions(
        int index, io.lansavo.proto.Expression.Builder builderForValue) {
      if (groupingExpressionsBuilder_ == null) {
        ensureGroupingExpressionsIsMutable();
        groupingExpressions_.set(index, builderForValue.build());
        onChanged();
      } else {
        groupingExpressionsBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /** <code>repeated .lansavo.Expression grouping_expressions = 5;</code> */
    public Builder addGroupingExpressions(io.lansavo.proto.Expression value) {
      // Appends one expression; in the plain-list case null is rejected before any change.
      if (groupingExpressionsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureGroupingExpressionsIsMutable();
        groupingExpressions_.add(value);
        onChanged();
      } else {
        groupingExpressionsBuilder_.addMessage(value);
      }
      return this;
    }
    /** <code>repeated .lansavo.Expression grouping_expressions = 5;</code> */
    public Builder addGroupingExpressions(int index, io.lansavo.proto.Expression value) {
      if (groupingExpressionsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureGroupingExpressionsIsMutable();
        groupingExpressions_.add(index, value);
        onChanged();
      } else {
        groupingExpressionsBuilder_.addMessage(index, value);
      }
      return this;
    }
    /** <code>repeated .lansavo.Expression grouping_expressions = 5;</code> */
    public Builder addGroupingExpressions(io.lansavo.proto.Expression.Builder builderForValue) {
      if (groupingExpressionsBuilder_ == null) {
        ensureGroupingExpressionsIsMutable();
        groupingExpressions_.add(builderForValue.build());
        onChanged();
      } else {
        groupingExpressionsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /** <code>repeated .lansavo.Expression grouping_expressions = 5;</code> */
    public Builder addGroupingExpressions(
        int index, io.lansavo.proto.Expression.Builder builderForValue) {
      if (groupingExpressionsBuilder_ == null) {
        ensureGroupingExpressionsIsMutable();
        groupingExpressions_.add(index, builderForValue.build());
        onChanged();
      } else {
        groupingExpressionsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /** <code>repeated .lansavo.Expression grouping_expressions = 5;</code> */
    public Builder addAllGroupingExpressions(
        java.lang.Iterable<? extends io.lansavo.proto.Expression> values) {
      if (groupingExpressionsBuilder_ == null) {
        ensureGroupingExpressionsIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(values, groupingExpressions_);
        onChanged();
      } else {
        groupingExpressionsBuilder_.addAllMessages(values);
      }
      return this;
    }
    /** <code>repeated .lansavo.Expression grouping_expressions = 5;</code> */
    public Builder clearGroupingExpressions() {
      // Resets to the shared empty list and clears bit 0x10, or empties an active field builder.
      if (groupingExpressionsBuilder_ == null) {
        groupingExpressions_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000010);
        onChanged();
      } else {
        groupingExpressionsBuilder_.clear();
      }
      return this;
    }
    /** <code>repeated .lansavo.Expression grouping_expressions = 5;</code> */
    public Builder removeGroupingExpressions(int index) {
      if (groupingExpressionsBuilder_ == null) {
        ensureGroupingExpressionsIsMutable();
        groupingExpressions_.remove(index);
        onChanged();
      } else {
        groupingExpressionsBuilder_.remove(index);
      }
      return this;
    }
    /** <code>repeated .lansavo.Expression grouping_expressions = 5;</code> */
    public io.lansavo.proto.Expression.Builder getGroupingExpressionsBuilder(int index) {
      // Returns an editable builder for the expression at index, moving storage into the field
      // builder if needed.
      return getGroupingExpressionsFieldBuilder().getBuilder(index);
    }
    /** <code>repeated .lansavo.Expression grouping_expressions = 5;</code> */
    public io.lansavo.proto.ExpressionOrBuilder getGroupingExpressionsOrBuilder(int index) {
      if (groupingExpressionsBuilder_ == null) {
        return groupingExpressions_.get(index);
      } else {
        return groupingExpressionsBuilder_.getMessageOrBuilder(index);
      }
    }
    /** <code>repeated .lansavo.Expression grouping_expressions = 5;</code> */
    public java.util.List<? extends io.lansavo.proto.ExpressionOrBuilder>
        getGroupingExpressionsOrBuilderList() {
      if (groupingExpressionsBuilder_ != null) {
        return groupingExpressionsBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(groupingExpressions_);
      }
    }
    /** <code>repeated .lansavo.Expression grouping_expressions = 5;</code> */
    public io.lansavo.proto.Expression.Builder addGroupingExpressionsBuilder() {
      return getGroupingExpressionsFieldBuilder()
          .addBuilder(io.lansavo.proto.Expression.getDefaultInstance());
    }
    /** <code>repeated .lansavo.Expression grouping_expressions = 5;</code> */
    public io.lansavo.proto.Expression.Builder addGroupingExpressionsBuilder(int index) {
      return getGroupingExpressionsFieldBuilder()
          .addBuilder(index, io.lansavo.proto.Expression.getDefaultInstance());
    }
    /** <code>repeated .lansavo.Expression grouping_expressions = 5;</code> */
    public java.util.List<io.lansavo.proto.Expression.Builder>
        getGroupingExpressionsBuilderList() {
      return getGroupingExpressionsFieldBuilder().getBuilderList();
    }
    /** <code>repeated .lansavo.Expression grouping_expressions = 5;</code> */
    private com.google.protobuf.RepeatedFieldBuilderV3<
            io.lansavo.proto.Expression,
            io.lansavo.proto.Expression.Builder,
            io.lansavo.proto.ExpressionOrBuilder>
        getGroupingExpressionsFieldBuilder() {
      // Creates the field builder once from the current list and bit 0x10, then nulls
      // groupingExpressions_.
      if (groupingExpressionsBuilder_ == null) {
        groupingExpressionsBuilder_ =
            new com.google.protobuf.RepeatedFieldBuilderV3<
                io.lansavo.proto.Expression,
                io.lansavo.proto.Expression.Builder,
                io.lansavo.proto.ExpressionOrBuilder>(
                groupingExpressions_,
                ((bitField0_ & 0x00000010) != 0),
                getParentForChildren(),
                isClean());
        groupingExpressions_ = null;
      }
      return groupingExpressionsBuilder_;
    }

    /**
     * Holds the extension while no field builder exists; presence is builder bit 0x20.
     */
    private io.lansavo.proto.AdvancedExtension advancedExtension_;
    private com.google.protobuf.SingleFieldBuilderV3<
            io.lansavo.proto.AdvancedExtension,
            io.lansavo.proto.AdvancedExtension.Builder,
            io.lansavo.proto.AdvancedExtensionOrBuilder>
        advancedExtensionBuilder_;
    /**
     * <code>.lansavo.extensions.AdvancedExtension advanced_extension = 10;</code>
     *
     * @return Whether the advancedExtension field is set.
     */
    public boolean hasAdvancedExtension() {
      // Uses bit 0x20 here, while the built message reports the same field through bit 0x4.
      return ((bitField0_ & 0x00000020) != 0);
    }
    /**
     * <code>.lansavo.extensions.AdvancedExtension advanced_extension = 10;</code>
     *
     * @return The advancedExtension.
     */
    public io.lansavo.proto.AdvancedExtension getAdvancedExtension() {
      if (advancedExtensionBuilder_ == null) {
        return advancedExtension_ == null
            ? io.lansavo.proto.AdvancedExtension.getDefaultInstance()
            : advancedExtension_;
      } else {
        return advancedExtensionBuilder_.getMessage();
      }
    }
    /** <code>.lansavo.extensions.AdvancedExtension advanced_extension = 10;</code> */
    public Builder setAdvancedExtension(io.lansavo.proto.AdvancedExtension value) {
      // Replaces the extension outright and sets bit 0x20; null is rejected on the plain-value
      // path before any change.
      if (advancedExtensionBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        advancedExtension_ = value;
      } else {
        advancedExtensionBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000020;
      onChanged();
      return this;
    }
    /** <code>.lansavo.extensions.AdvancedExtension advanced_extension = 10;</code> */
    public Builder setAdvancedExtension(
        io.lansavo.proto.AdvancedExtension.Builder builderForValue) {
      if (advancedExtensionBuilder_ == null) {
        advancedExtension_ = builderForValue.build();
      } else {
        advancedExtensionBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000020;
      onChanged();
      return this;
    }
    /** <code>.lansavo.extensions.AdvancedExtension advanced_extension = 10;</code> */
    public Builder mergeAdvancedExtension(io.lansavo.proto.AdvancedExtension value) {
      // Merges into an existing non-default extension through its nested builder, otherwise stores
      // value itself.
      if (advancedExtensionBuilder_ == null) {
        if (((bitField0_ & 0x00000020) != 0)
            && advancedExtension_ != null
            && advancedExtension_
                != io.lansavo.proto.AdvancedExtension.getDefaultInstance()) {
          getAdvancedExtensionBuilder().mergeFrom(value);
        } else {
          advancedExtension_ = value;
        }
      } else {
        advancedExtensionBuilder_.mergeFrom(value);
      }
      if (advancedExtension_ != null) {
        bitField0_ |= 0x00000020;
        onChanged();
      }
      return this;
    }
    /** <code>.lansavo.extensions.AdvancedExtension advanced_extension = 10;</code> */
    public Builder clearAdvancedExtension() {
      // Clears bit 0x20, the value and any field builder.
      bitField0_ = (bitField0_ & ~0x00000020);
      advancedExtension_ = null;
      if (advancedExtensionBuilder_ != null) {
        advancedExtensionBuilder_.dispose();
        advancedExtensionBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /** <code>.lansavo.extensions.AdvancedExtension advanced_extension = 10;</code> */
    public io.lansavo.proto.AdvancedExtension.Builder getAdvancedExtensionBuilder() {
      // Sets bit 0x20 before returning the nested builder, so requesting it alone makes the
      // extension present.
      bitField0_ |= 0x00000020;
      onChanged();
      return getAdvancedExtensionFieldBuilder().getBuilder();
    }
    /** <code>.lansavo.extensions.AdvancedExtension advanced_extension = 10;</code> */
    public io.lansavo.proto.AdvancedExtensionOrBuilder getAdvancedExtensionOrBuilder() {
      if (advancedExtensionBuilder_ != null) {
        return advancedExtensionBuilder_.getMessageOrBuilder();
      } else {
        return advancedExtension_ == null
            ? io.lansavo.proto.AdvancedExtension.getDefaultInstance()
            : advancedExtension_;
      }
    }
    /** <code>.lansavo.extensions.AdvancedExtension advanced_extension = 10;</code> */
    private com.google.protobuf.SingleFieldBuilderV3<
            io.lansavo.proto.AdvancedExtension,
            io.lansavo.proto.AdvancedExtension.Builder,
            io.lansavo.proto.AdvancedExtensionOrBuilder>
        getAdvancedExtensionFieldBuilder() {
      // Creates the extension's field builder once from the current value or default, then nulls
      // advancedExtension_.
      if (advancedExtensionBuilder_ == null) {
        advancedExtensionBuilder_ =
            new com.google.protobuf.SingleFieldBuilderV3<
                io.lansavo.proto.AdvancedExtension,
                io.lansavo.proto.AdvancedExtension.Builder,
                io.lansavo.proto.AdvancedExtensionOrBuilder>(
                getAdvancedExtension(), getParentForChildren(), isClean());
        advancedExtension_ = null;
      }
      return advancedExtensionBuilder_;
    }

    /**
     * Both overrides defer to the base class and only narrow the return type for chaining.
     */
    @java.lang.Override
    public final Builder setUnknownFields(final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @java.lang.Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

    // @@protoc_insertion_point(builder_scope:lansavo.AggregateRel)
  }

  // @@protoc_insertion_point(class_scope:lansavo.AggregateRel)
  private static final io.lansavo.proto.AggregateRel DEFAULT_INSTANCE;

  static {
    // Built once at class load through the empty constructor; mergeFrom and toBuilder compare
    // against it by identity.
    DEFAULT_INSTANCE = new io.lansavo.proto.AggregateRel();
  }

  public static io.lansavo.proto.AggregateRel getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Parses by filling a new Builder and calling buildPartial, so required fields are not checked
   * here; every failure is thrown as InvalidProtocolBufferException carrying the partly built
   * message.
   */
  private static final com.google.protobuf.Parser<AggregateRel> PARSER =
      new com.google.protobuf.AbstractParser<AggregateRel>() {
        @java.lang.Override
        public AggregateRel parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          Builder builder = newBuilder();
          try {
            builder.mergeFrom(input, extensionRegistry);
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(builder.buildPartial());
          } catch (com.google.protobuf.UninitializedMessageException e) {
            throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
          } catch (java.io.IOException e) {
            throw new com.google.protobuf.InvalidProtocolBufferException(e)
                .setUnfinishedMessage(builder.buildPartial());
          }
          return builder.buildPartial();
        }
      };

  /**
   * Shared parser used by the static parse methods and by any message that embeds AggregateRel.
   */
  public static com.google.protobuf.Parser<AggregateRel> parser() {
    return PARSER;
  }

  @java.lang.Override
  public com.google.protobuf.Parser<AggregateRel> getParserForType() {
    return PARSER;
  }

  @java.lang.Override
  public io.lansavo.proto.AggregateRel getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Read-only view implemented by both Grouping and Grouping.Builder, so code can inspect either
   * without building; the grouping expression methods carry the same deprecation as their
   * implementations.
   */
  public interface GroupingOrBuilder extends com.google.protobuf.MessageOrBuilder {
    @java.lang.Deprecated
    java.util.List<io.lansavo.proto.Expression> getGroupingExpressionsList();

    @java.lang.Deprecated
    io.lansavo.proto.Expression getGroupingExpressions(int index);

    @java.lang.Deprecated
    int getGroupingExpressionsCount();

    @java.lang.Deprecated
    java.util.List<? extends io.lansavo.proto.ExpressionOrBuilder>
        getGroupingExpressionsOrBuilderList();

    @java.lang.Deprecated
    io.lansavo.proto.ExpressionOrBuilder getGroupingExpressionsOrBuilder(int index);

    java.util.List<java.lang.Integer> getExpressionReferencesList();

    int getExpressionReferencesCount();

    int getExpressionReferences(int index);
  }

  /**
   * Read-only view implemented by both Measure and Measure.Builder; the has methods report
   * presence bits, while the get methods never return null.
   */
  public interface MeasureOrBuilder extends com.google.protobuf.MessageOrBuilder {
    boolean hasMeasure();

    io.lansavo.proto.AggregateFunction getMeasure();

    io.lansavo.proto.AggregateFunctionOrBuilder getMeasureOrBuilder();

    boolean hasFilter();

    io.lansavo.proto.Expression getFilter();

    io.lansavo.proto.ExpressionOrBuilder getFilterOrBuilder();
  }
}
