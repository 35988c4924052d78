package io.lansavo.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.SingleFieldBuilderV3;

/**
 * <pre>
 * A materialized list of expressions (including measures) that correspond to an
 * operated relation.
 * This is only used in the context of ExtendedExpression. It provides an output
 * column specification
 * on top of the underlying expressions that may be complex.
 * Note, these
 * expressions will not be dereferenced.
 * </pre>
 *
 * Protobuf type {@code lansavo.ExpressionReference}
 */
public final class ExpressionReference extends GeneratedMessageV3 implements ExpressionReferenceOrBuilder {
  private static final long serialVersionUID = 0L;
  // Use ExpressionReference.newBuilder() to construct.
  private ExpressionReference(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * The no-argument constructor builds the default instance and parsing shells, with an empty,
   * immutable name list.
   */
  private ExpressionReference() {
    outputNames_ =
        LazyStringArrayList.emptyList();
  }

  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new ExpressionReference();
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    return ExtendedExpressionOuterClass.internal_static_lansavo_ExpressionReference_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return ExtendedExpressionOuterClass.internal_static_lansavo_ExpressionReference_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            ExpressionReference.class, ExpressionReference.Builder.class);
  }

  private int exprTypeCase_ = 0;
  private Object exprType_;
  public enum ExprTypeCase
      implements com.google.protobuf.Internal.EnumLite,
      InternalOneOfEnum {
    EXPRESSION(1),
    MEASURE(2),
    EXPRTYPE_NOT_SET(0);
    private final int value;
    private ExprTypeCase(int value) {
      this.value = value;
    }
    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static ExprTypeCase valueOf(int value) {
      return forNumber(value);
    }

    public static ExprTypeCase forNumber(int value) {
      switch (value) {
        case 0: return EXPRTYPE_NOT_SET;
        case 1: return EXPRESSION;
        case 2: return MEASURE;
        // Unknown numbers map to null, not to EXPRTYPE_NOT_SET. Callers of forNumber must handle
        // that.
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  public ExprTypeCase
  getExprTypeCase() {
    return ExprTypeCase.forNumber(
        exprTypeCase_);
  }

  public static final int EXPRESSION_FIELD_NUMBER = 1;
  /**
   * <pre>
   * Non-Measure expression.
   * </pre>
   *
   * <code>.lansavo.Expression expression = 1;</code>
   * @return Whether the expression field is set.
   */
  @Override
  public boolean hasExpression() {
    return exprTypeCase_ == 1;
  }
  /**
   * <pre>
   * Non-Measure expression.
   * </pre>
   *
   * <code>.lansavo.Expression expression = 1;</code>
   * @return The expression.
   */
  @Override
  public Expression getExpression() {
    // Reading an unset or other oneof case returns the default instance, never null. Use
    // hasExpression to tell apart unset and set-to-default.
    if (exprTypeCase_ == 1) {
       return (Expression) exprType_;
    }
    return Expression.getDefaultInstance();
  }
  /**
   * <pre>
   * Non-Measure expression.
   * </pre>
   *
   * <code>.lansavo.Expression expression = 1;</code>
   */
  @Override
  public ExpressionOrBuilder getExpressionOrBuilder() {
    if (exprTypeCase_ == 1) {
       return (Expression) exprType_;
    }
    return Expression.getDefaultInstance();
  }

  public static final int MEASURE_FIELD_NUMBER = 2;
  /**
   * <pre>
   * Cannot be used along with non-measure expression.
   * </pre>
   *
   * <code>.lansavo.AggregateFunction measure = 2;</code>
   * @return Whether the measure field is set.
   */
  @Override
  public boolean hasMeasure() {
    return exprTypeCase_ == 2;
  }
  /**
   * <pre>
   * Cannot be used along with non-measure expression.
   * </pre>
   *
   * <code>.lansavo.AggregateFunction measure = 2;</code>
   * @return The measure.
   */
  @Override
  public AggregateFunction getMeasure() {
    // As with expression, a measure read while the case is not 2 returns the default instance, not
    // null.
    if (exprTypeCase_ == 2) {
       return (AggregateFunction) exprType_;
    }
    return AggregateFunction.getDefaultInstance();
  }
  /**
   * <pre>
   * Cannot be used along with non-measure expression.
   * </pre>
   *
   * <code>.lansavo.AggregateFunction measure = 2;</code>
   */
  @Override
  public AggregateFunctionOrBuilder getMeasureOrBuilder() {
    if (exprTypeCase_ == 2) {
       return (AggregateFunction) exprType_;
    }
    return AggregateFunction.getDefaultInstance();
  }

  public static final int OUTPUT_NAMES_FIELD_NUMBER = 3;
  @SuppressWarnings("serial")
  private LazyStringArrayList outputNames_ =
      LazyStringArrayList.emptyList();
  /**
   * <pre>
   * Used to specify the names of output fields that are mapped to the
   * different expressions. For simple expressions, this may be a single name.
   * For structured types, this represents a depth-first traversal of all
   * user-visible fields.
   * </pre>
   *
   * <code>repeated string output_names = 3;</code>
   * @return A list containing the outputNames.
   */
  public com.google.protobuf.ProtocolStringList
      getOutputNamesList() {
    return outputNames_;
  }
  /**
   * <pre>
   * Used to specify the names of output fields that are mapped to the
   * different expressions. For simple expressions, this may be a single name.
   * For structured types, this represents a depth-first traversal of all
   * user-visible fields.
   * </pre>
   *
   * <code>repeated string output_names = 3;</code>
   * @return The count of outputNames.
   */
  public int getOutputNamesCount() {
    return outputNames_.size();
  }
  /**
   * <pre>
   * Used to specify the names of output fields that are mapped to the
   * different expressions. For simple expressions, this may be a single name.
   * For structured types, this represents a depth-first traversal of all
   * user-visible fields.
   * </pre>
   *
   * <code>repeated string output_names = 3;</code>
   * @param index The index of the element to return.
   * @return The outputNames at the given index.
   */
  public String getOutputNames(int index) {
    return outputNames_.get(index);
  }
  /**
   * <pre>
   * Used to specify the names of output fields that are mapped to the
   * different expressions. For simple expressions, this may be a single name.
   * For structured types, this represents a depth-first traversal of all
   * user-visible fields.
   * </pre>
   *
   * <code>repeated string output_names = 3;</code>
   * @param index The index of the value to return.
   * @return The bytes of the outputNames at the given index.
   */
  public com.google.protobuf.ByteString
      getOutputNamesBytes(int index) {
    return outputNames_.getByteString(index);
  }

  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    // The result is cached in a byte: -1 means unknown, 0 false, 1 true. With no required fields,
    // the check always ends in true.
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Only the active oneof member is written, and fields go out in field-number order.
    if (exprTypeCase_ == 1) {
      output.writeMessage(1, (Expression) exprType_);
    }
    if (exprTypeCase_ == 2) {
      output.writeMessage(2, (AggregateFunction) exprType_);
    }
    for (int i = 0; i < outputNames_.size(); i++) {
      // getRaw returns either a String or a ByteString, so each name is encoded without forcing a
      // conversion.
      GeneratedMessageV3.writeString(output, 3, outputNames_.getRaw(i));
    }
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize starts at -1, meaning not yet computed. The cached value is only valid because
    // a built message never changes after construction.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (exprTypeCase_ == 1) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, (Expression) exprType_);
    }
    if (exprTypeCase_ == 2) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, (AggregateFunction) exprType_);
    }
    {
      int dataSize = 0;
      for (int i = 0; i < outputNames_.size(); i++) {
        dataSize += computeStringSizeNoTag(outputNames_.getRaw(i));
      }
      size += dataSize;
      // Each output name is written under field 3, whose tag fits in one byte, so this adds one
      // tag byte per name on top of the summed length-prefixed payloads. For example, names "a"
      // and "bc" give payloads of 2 and 3 bytes plus 2 tag bytes, 7 in all.
      size += 1 * getOutputNamesList().size();
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof ExpressionReference)) {
      return super.equals(obj);
    }
    ExpressionReference other = (ExpressionReference) obj;

    if (!getOutputNamesList()
        .equals(other.getOutputNamesList())) return false;
    // The case must match before the payloads are compared. Otherwise an unset oneof and one set
    // to the default Expression would compare equal, because both getters return the default
    // instance.
    if (!getExprTypeCase().equals(other.getExprTypeCase())) return false;
    switch (exprTypeCase_) {
      case 1:
        if (!getExpression()
            .equals(other.getExpression())) return false;
        break;
      case 2:
        if (!getMeasure()
            .equals(other.getMeasure())) return false;
        break;
      case 0:
      default:
    }
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Zero marks the hash as not yet computed. A message whose real hash is zero is recomputed on
    // every call, which is slower but still correct.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    // An empty name list adds nothing to the hash, so messages with no names hash the same as the
    // default instance. This matches equals, which treats two empty lists as equal.
    if (getOutputNamesCount() > 0) {
      hash = (37 * hash) + OUTPUT_NAMES_FIELD_NUMBER;
      hash = (53 * hash) + getOutputNamesList().hashCode();
    }
    switch (exprTypeCase_) {
      case 1:
        hash = (37 * hash) + EXPRESSION_FIELD_NUMBER;
        hash = (53 * hash) + getExpression().hashCode();
        break;
      case 2:
        hash = (37 * hash) + MEASURE_FIELD_NUMBER;
        hash = (53 * hash) + getMeasure().hashCode();
        break;
      case 0:
      default:
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static ExpressionReference parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ExpressionReference parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ExpressionReference parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ExpressionReference parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ExpressionReference parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ExpressionReference parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ExpressionReference parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ExpressionReference parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static ExpressionReference parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static ExpressionReference parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static ExpressionReference parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ExpressionReference parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(ExpressionReference prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance needs no merge, so it gets a fresh empty builder.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * <pre>
   * A materialized list of expressions (including measures) that correspond to an
   * operated relation.
   * This is only used in the context of ExtendedExpression. It provides an output column specification
   * on top of the underlying expressions that may be complex.
   * Note, these
   * expressions will not be dereferenced.
   * </pre>
   *
   * Protobuf type {@code lansavo.ExpressionReference}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      ExpressionReferenceOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return ExtendedExpressionOuterClass.internal_static_lansavo_ExpressionReference_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ExtendedExpressionOuterClass.internal_static_lansavo_ExpressionReference_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ExpressionReference.class, ExpressionReference.Builder.class);
    }

    // Construct using io.lansavo.proto.ExpressionReference.newBuilder()
    private Builder() {

    }

    private Builder(
        BuilderParent parent) {
      super(parent);

    }
    @Override
    public Builder clear() {
      super.clear();
      // Resetting the bits makes a later build leave the result's default empty name list in
      // place.
      bitField0_ = 0;
      if (expressionBuilder_ != null) {
        expressionBuilder_.clear();
      }
      if (measureBuilder_ != null) {
        measureBuilder_.clear();
      }
      outputNames_ =
          LazyStringArrayList.emptyList();
      exprTypeCase_ = 0;
      exprType_ = null;
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return ExtendedExpressionOuterClass.internal_static_lansavo_ExpressionReference_descriptor;
    }

    @Override
    public ExpressionReference getDefaultInstanceForType() {
      return ExpressionReference.getDefaultInstance();
    }

    @Override
    public ExpressionReference build() {
      ExpressionReference result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public ExpressionReference buildPartial() {
      ExpressionReference result = new ExpressionReference(this);
      if (bitField0_ != 0) { buildPartial0(result); }
      buildPartialOneofs(result);
      onBuilt();
      return result;
    }

    private void buildPartial0(ExpressionReference result) {
      int from_bitField0_ = bitField0_;
      // Bit 0x4 is set only once names have been touched through this builder. Without it the
      // result keeps the empty list assigned in its constructor.
      if (((from_bitField0_ & 0x00000004) != 0)) {
        // The list is frozen before it is shared with the result. A builder write after build then
        // copies the list rather than changing the built message.
        outputNames_.makeImmutable();
        result.outputNames_ = outputNames_;
      }
    }

    /**
     * The oneof is copied even when the bit field is zero. It is tracked by exprTypeCase_, not by
     * bitField0_.
     */
    private void buildPartialOneofs(ExpressionReference result) {
      result.exprTypeCase_ = exprTypeCase_;
      result.exprType_ = this.exprType_;
      // An active field builder holds the current value, and exprType_ was set to null when that
      // builder was created. The built message must therefore come from the builder.
      if (exprTypeCase_ == 1 &&
          expressionBuilder_ != null) {
        result.exprType_ = expressionBuilder_.build();
      }
      if (exprTypeCase_ == 2 &&
          measureBuilder_ != null) {
        result.exprType_ = measureBuilder_.build();
      }
    }

    @Override
    public Builder clone() {
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      if (other instanceof ExpressionReference) {
        return mergeFrom((ExpressionReference)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(ExpressionReference other) {
      // Merging the shared default instance is a no-op. This skips the work and avoids calling
      // onChanged for nothing.
      if (other == ExpressionReference.getDefaultInstance()) return this;
      if (!other.outputNames_.isEmpty()) {
        // When this builder has no names yet, it shares the other message's immutable list instead
        // of copying it. Any later write goes through ensureOutputNamesIsMutable, which copies the
        // list first.
        if (outputNames_.isEmpty()) {
          outputNames_ = other.outputNames_;
          bitField0_ |= 0x00000004;
        } else {
          ensureOutputNamesIsMutable();
          outputNames_.addAll(other.outputNames_);
        }
        onChanged();
      }
      // The oneof follows the incoming message. A set case in other replaces a different case
      // here, but merges with the same case. EXPRTYPE_NOT_SET leaves the current value alone.
      switch (other.getExprTypeCase()) {
        case EXPRESSION: {
          mergeExpression(other.getExpression());
          break;
        }
        case MEASURE: {
          mergeMeasure(other.getMeasure());
          break;
        }
        case EXPRTYPE_NOT_SET: {
          break;
        }
      }
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      // A null registry is rejected up front rather than part-way through nested message reads.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            // A tag of 0 means the end of input.
            case 0:
              done = true;
              break;
            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). The value is parsed into the field
            // builder, so a repeated occurrence merges into the earlier expression instead of
            // replacing it. The case is set after the read, so a failed read does not mark the
            // field as set.
            case 10: {
              input.readMessage(
                  getExpressionFieldBuilder().getBuilder(),
                  extensionRegistry);
              exprTypeCase_ = 1;
              break;
            } // case 10
            // Tag 18 is field 2 with wire type 2 (2 << 3 | 2). Reading a measure switches the
            // oneof to case 2. If both fields appear on the wire, the one read last wins.
            case 18: {
              input.readMessage(
                  getMeasureFieldBuilder().getBuilder(),
                  extensionRegistry);
              exprTypeCase_ = 2;
              break;
            } // case 18
            // Tag 26 is field 3 with wire type 2 (3 << 3 | 2). Each occurrence appends one name,
            // and invalid UTF-8 is rejected here with an exception.
            case 26: {
              String s = input.readStringRequireUtf8();
              ensureOutputNamesIsMutable();
              outputNames_.add(s);
              break;
            } // case 26
            // Fields this class does not know are kept as unknown fields, so they survive a
            // re-serialization. A false return from parseUnknownField marks an end-group tag and
            // stops the loop.
            default: {
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Parse errors that only wrap an underlying I/O failure are rethrown as that IOException.
        // Any other parse error propagates unchanged.
        throw e.unwrapIOException();
      } finally {
        // This runs even when parsing fails, so listeners still hear about a partially merged
        // state.
        onChanged();
      } // finally
      return this;
    }
    private int exprTypeCase_ = 0;
    private Object exprType_;
    public ExprTypeCase
        getExprTypeCase() {
      return ExprTypeCase.forNumber(
          exprTypeCase_);
    }

    public Builder clearExprType() {
      exprTypeCase_ = 0;
      exprType_ = null;
      onChanged();
      return this;
    }

    private int bitField0_;

    private SingleFieldBuilderV3<
        Expression, Expression.Builder, ExpressionOrBuilder> expressionBuilder_;
    /**
     * <pre>
     * Non-Measure expression.
     * </pre>
     *
     * <code>.lansavo.Expression expression = 1;</code>
     * @return Whether the expression field is set.
     */
    @Override
    public boolean hasExpression() {
      return exprTypeCase_ == 1;
    }
    /**
     * <pre>
     * Non-Measure expression.
     * </pre>
     *
     * <code>.lansavo.Expression expression = 1;</code>
     * @return The expression.
     */
    @Override
    public Expression getExpression() {
      // With a field builder present, the value is read from the builder. exprType_ is null on
      // that path, so it cannot be used.
      if (expressionBuilder_ == null) {
        if (exprTypeCase_ == 1) {
          return (Expression) exprType_;
        }
        return Expression.getDefaultInstance();
      } else {
        if (exprTypeCase_ == 1) {
          return expressionBuilder_.getMessage();
        }
        return Expression.getDefaultInstance();
      }
    }
    /**
     * <pre>
     * Non-Measure expression.
     * </pre>
     *
     * <code>.lansavo.Expression expression = 1;</code>
     */
    public Builder setExpression(Expression value) {
      // The null check lives only on this path. With a field builder, setMessage handles the null
      // argument itself.
      if (expressionBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        exprType_ = value;
        onChanged();
      } else {
        expressionBuilder_.setMessage(value);
      }
      exprTypeCase_ = 1;
      return this;
    }
    /**
     * <pre>
     * Non-Measure expression.
     * </pre>
     *
     * <code>.lansavo.Expression expression = 1;</code>
     */
    public Builder setExpression(
        Expression.Builder builderForValue) {
      if (expressionBuilder_ == null) {
        exprType_ = builderForValue.build();
        onChanged();
      } else {
        expressionBuilder_.setMessage(builderForValue.build());
      }
      exprTypeCase_ = 1;
      return this;
    }
    /**
     * <pre>
     * Non-Measure expression.
     * </pre>
     *
     * <code>.lansavo.Expression expression = 1;</code>
     */
    public Builder mergeExpression(Expression value) {
      if (expressionBuilder_ == null) {
        // A value is merged only into an existing non-default expression of the same case.
        // Otherwise the incoming value simply replaces the current one, and the shared default
        // instance is never used as a merge base.
        if (exprTypeCase_ == 1 &&
            exprType_ != Expression.getDefaultInstance()) {
          exprType_ = Expression.newBuilder((Expression) exprType_)
              .mergeFrom(value).buildPartial();
        } else {
          exprType_ = value;
        }
        onChanged();
      } else {
        if (exprTypeCase_ == 1) {
          expressionBuilder_.mergeFrom(value);
        } else {
          expressionBuilder_.setMessage(value);
        }
      }
      exprTypeCase_ = 1;
      return this;
    }
    /**
     * <pre>
     * Non-Measure expression.
     * </pre>
     *
     * <code>.lansavo.Expression expression = 1;</code>
     */
    public Builder clearExpression() {
      if (expressionBuilder_ == null) {
        if (exprTypeCase_ == 1) {
          exprTypeCase_ = 0;
          exprType_ = null;
          onChanged();
        }
      } else {
        // The field builder is cleared even when another case is active. It is kept for reuse, so
        // it must not carry stale content into a later getExpressionBuilder.
        if (exprTypeCase_ == 1) {
          exprTypeCase_ = 0;
          exprType_ = null;
        }
        expressionBuilder_.clear();
      }
      return this;
    }
    /**
     * <pre>
     * Non-Measure expression.
     * </pre>
     *
     * <code>.lansavo.Expression expression = 1;</code>
     */
    public Expression.Builder getExpressionBuilder() {
      return getExpressionFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Non-Measure expression.
     * </pre>
     *
     * <code>.lansavo.Expression expression = 1;</code>
     */
    @Override
    public ExpressionOrBuilder getExpressionOrBuilder() {
      // Once a field builder exists, this returns the live builder view. Changes made through it
      // are visible until build.
      if ((exprTypeCase_ == 1) && (expressionBuilder_ != null)) {
        return expressionBuilder_.getMessageOrBuilder();
      } else {
        if (exprTypeCase_ == 1) {
          return (Expression) exprType_;
        }
        return Expression.getDefaultInstance();
      }
    }
    /**
     * <pre>
     * Non-Measure expression.
     * </pre>
     *
     * <code>.lansavo.Expression expression = 1;</code>
     */
    private SingleFieldBuilderV3<
        Expression, Expression.Builder, ExpressionOrBuilder>
        getExpressionFieldBuilder() {
      // When the field builder is first created, it takes over exprType_, or a default instance if
      // another case was active. exprType_ is then nulled, so from this point on the builder alone
      // holds the expression value.
      if (expressionBuilder_ == null) {
        if (!(exprTypeCase_ == 1)) {
          exprType_ = Expression.getDefaultInstance();
        }
        expressionBuilder_ = new SingleFieldBuilderV3<
            Expression, Expression.Builder, ExpressionOrBuilder>(
                (Expression) exprType_,
                getParentForChildren(),
                isClean());
        exprType_ = null;
      }
      // Asking for the builder always makes expression the active case, even if nothing is written
      // to it. This discards any measure.
      exprTypeCase_ = 1;
      onChanged();
      return expressionBuilder_;
    }

    private SingleFieldBuilderV3<
        AggregateFunction, AggregateFunction.Builder, AggregateFunctionOrBuilder> measureBuilder_;
    /**
     * <pre>
     * Cannot be used along with non-measure expression.
     * </pre>
     *
     * <code>.lansavo.AggregateFunction measure = 2;</code>
     * @return Whether the measure field is set.
     */
    @Override
    public boolean hasMeasure() {
      return exprTypeCase_ == 2;
    }
    /**
     * <pre>
     * Cannot be used along with non-measure expression.
     * </pre>
     *
     * <code>.lansavo.AggregateFunction measure = 2;</code>
     * @return The measure.
     */
    @Override
    public AggregateFunction getMeasure() {
      if (measureBuilder_ == null) {
        if (exprTypeCase_ == 2) {
          return (AggregateFunction) exprType_;
        }
        return AggregateFunction.getDefaultInstance();
      } else {
        if (exprTypeCase_ == 2) {
          return measureBuilder_.getMessage();
        }
        return AggregateFunction.getDefaultInstance();
      }
    }
    /**
     * <pre>
     * Cannot be used along with non-measure expression.
     * </pre>
     *
     * <code>.lansavo.AggregateFunction measure = 2;</code>
     */
    public Builder setMeasure(AggregateFunction value) {
      if (measureBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        exprType_ = value;
        onChanged();
      } else {
        measureBuilder_.setMessage(value);
      }
      exprTypeCase_ = 2;
      return this;
    }
    /**
     * <pre>
     * Cannot be used along with non-measure expression.
     * </pre>
     *
     * <code>.lansavo.AggregateFunction measure = 2;</code>
     */
    public Builder setMeasure(
        AggregateFunction.Builder builderForValue) {
      if (measureBuilder_ == null) {
        exprType_ = builderForValue.build();
        onChanged();
      } else {
        measureBuilder_.setMessage(builderForValue.build());
      }
      exprTypeCase_ = 2;
      return this;
    }
    /**
     * <pre>
     * Cannot be used along with non-measure expression.
     * </pre>
     *
     * <code>.lansavo.AggregateFunction measure = 2;</code>
     */
    public Builder mergeMeasure(AggregateFunction value) {
      if (measureBuilder_ == null) {
        // The same rule as for expression: a merge is done only into an existing non-default
        // measure, and otherwise the value replaces what is there.
        if (exprTypeCase_ == 2 &&
            exprType_ != AggregateFunction.getDefaultInstance()) {
          exprType_ = AggregateFunction.newBuilder((AggregateFunction) exprType_)
              .mergeFrom(value).buildPartial();
        } else {
          exprType_ = value;
        }
        onChanged();
      } else {
        if (exprTypeCase_ == 2) {
          measureBuilder_.mergeFrom(value);
        } else {
          measureBuilder_.setMessage(value);
        }
      }
      exprTypeCase_ = 2;
      return this;
    }
    /**
     * <pre>
     * Cannot be used along with non-measure expression.
     * </pre>
     *
     * <code>.lansavo.AggregateFunction measure = 2;</code>
     */
    public Builder clearMeasure() {
      if (measureBuilder_ == null) {
        if (exprTypeCase_ == 2) {
          exprTypeCase_ = 0;
          exprType_ = null;
          onChanged();
        }
      } else {
        // The measure builder is reset for reuse even when expression currently owns the oneof.
        if (exprTypeCase_ == 2) {
          exprTypeCase_ = 0;
          exprType_ = null;
        }
        measureBuilder_.clear();
      }
      return this;
    }
    /**
     * <pre>
     * Cannot be used along with non-measure expression.
     * </pre>
     *
     * <code>.lansavo.AggregateFunction measure = 2;</code>
     */
    public AggregateFunction.Builder getMeasureBuilder() {
      return getMeasureFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Cannot be used along with non-measure expression.
     * </pre>
     *
     * <code>.lansavo.AggregateFunction measure = 2;</code>
     */
    @Override
    public AggregateFunctionOrBuilder getMeasureOrBuilder() {
      if ((exprTypeCase_ == 2) && (measureBuilder_ != null)) {
        return measureBuilder_.getMessageOrBuilder();
      } else {
        if (exprTypeCase_ == 2) {
          return (AggregateFunction) exprType_;
        }
        return AggregateFunction.getDefaultInstance();
      }
    }
    /**
     * <pre>
     * Cannot be used along with non-measure expression.
     * </pre>
     *
     * <code>.lansavo.AggregateFunction measure = 2;</code>
     */
    private SingleFieldBuilderV3<
        AggregateFunction, AggregateFunction.Builder, AggregateFunctionOrBuilder>
        getMeasureFieldBuilder() {
      // The measure field builder takes over exprType_ the same way, seeded with the default
      // instance when expression or no case was active.
      if (measureBuilder_ == null) {
        if (!(exprTypeCase_ == 2)) {
          exprType_ = AggregateFunction.getDefaultInstance();
        }
        measureBuilder_ = new SingleFieldBuilderV3<
            AggregateFunction, AggregateFunction.Builder, AggregateFunctionOrBuilder>(
                (AggregateFunction) exprType_,
                getParentForChildren(),
                isClean());
        exprType_ = null;
      }
      // Asking for the measure builder always makes measure the active case, which discards any
      // expression.
      exprTypeCase_ = 2;
      onChanged();
      return measureBuilder_;
    }

    private LazyStringArrayList outputNames_ =
        LazyStringArrayList.emptyList();
    /**
     * The copy happens only when the current list is shared or frozen, for example after
     * getOutputNamesList or after adopting another message's list. The bit is set on every call so
     * that buildPartial0 transfers the list.
     */
    private void ensureOutputNamesIsMutable() {
      if (!outputNames_.isModifiable()) {
        outputNames_ = new LazyStringArrayList(outputNames_);
      }
      bitField0_ |= 0x00000004;
    }
    /**
     * <pre>
     * Used to specify the names of output fields that are mapped to the
     * different expressions. For simple expressions, this may be a single name.
     * For structured types, this represents a depth-first traversal of all
     * user-visible fields.
     * </pre>
     *
     * <code>repeated string output_names = 3;</code>
     * @return A list containing the outputNames.
     */
    public com.google.protobuf.ProtocolStringList
        getOutputNamesList() {
      // Freezing the list stops callers from changing the builder through the returned list. The
      // next add or set pays for one copy.
      outputNames_.makeImmutable();
      return outputNames_;
    }
    /**
     * <pre>
     * Used to specify the names of output fields that are mapped to the
     * different expressions. For simple expressions, this may be a single name.
     * For structured types, this represents a depth-first traversal of all
     * user-visible fields.
     * </pre>
     *
     * <code>repeated string output_names = 3;</code>
     * @return The count of outputNames.
     */
    public int getOutputNamesCount() {
      return outputNames_.size();
    }
    /**
     * <pre>
     * Used to specify the names of output fields that are mapped to the
     * different expressions. For simple expressions, this may be a single name.
     * For structured types, this represents a depth-first traversal of all
     * user-visible fields.
     * </pre>
     *
     * <code>repeated string output_names = 3;</code>
     * @param index The index of the element to return.
     * @return The outputNames at the given index.
     */
    public String getOutputNames(int index) {
      return outputNames_.get(index);
    }
    /**
     * <pre>
     * Used to specify the names of output fields that are mapped to the
     * different expressions. For simple expressions, this may be a single name.
     * For structured types, this represents a depth-first traversal of all
     * user-visible fields.
     * </pre>
     *
     * <code>repeated string output_names = 3;</code>
     * @param index The index of the value to return.
     * @return The bytes of the outputNames at the given index.
     */
    public com.google.protobuf.ByteString
        getOutputNamesBytes(int index) {
      return outputNames_.getByteString(index);
    }
    /**
     * <pre>
     * Used to specify the names of output fields that are mapped to the
     * different expressions. For simple expressions, this may be a single name.
     * For structured types, this represents a depth-first traversal of all
     * user-visible fields.
     * </pre>
     *
     * <code>repeated string output_names = 3;</code>
     * @param index The index to set the value at.
     * @param value The outputNames to set.
     * @return This builder for chaining.
     */
    public Builder setOutputNames(
        int index, String value) {
      if (value == null) { throw new NullPointerException(); }
      ensureOutputNamesIsMutable();
      outputNames_.set(index, value);
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Used to specify the names of output fields that are mapped to the
     * different expressions. For simple expressions, this may be a single name.
     * For structured types, this represents a depth-first traversal of all
     * user-visible fields.
     * </pre>
     *
     * <code>repeated string output_names = 3;</code>
     * @param value The outputNames to add.
     * @return This builder for chaining.
     */
    public Builder addOutputNames(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      ensureOutputNamesIsMutable();
      outputNames_.add(value);
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Used to specify the names of output fields that are mapped to the
     * different expressions. For simple expressions, this may be a single name.
     * For structured types, this represents a depth-first traversal of all
     * user-visible fields.
     * </pre>
     *
     * <code>repeated string output_names = 3;</code>
     * @param values The outputNames to add.
     * @return This builder for chaining.
     */
    public Builder addAllOutputNames(
        Iterable<String> values) {
      ensureOutputNamesIsMutable();
      com.google.protobuf.AbstractMessageLite.Builder.addAll(
          values, outputNames_);
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Used to specify the names of output fields that are mapped to the
     * different expressions. For simple expressions, this may be a single name.
     * For structured types, this represents a depth-first traversal of all
     * user-visible fields.
     * </pre>
     *
     * <code>repeated string output_names = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearOutputNames() {
      outputNames_ =
          LazyStringArrayList.emptyList();
      // Clearing the bit makes buildPartial leave the result's empty default list in place.
      bitField0_ = (bitField0_ & ~0x00000004);
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Used to specify the names of output fields that are mapped to the
     * different expressions. For simple expressions, this may be a single name.
     * For structured types, this represents a depth-first traversal of all
     * user-visible fields.
     * </pre>
     *
     * <code>repeated string output_names = 3;</code>
     * @param value The bytes of the outputNames to add.
     * @return This builder for chaining.
     */
    public Builder addOutputNamesBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Bytes that are not valid UTF-8 are rejected here, so writeTo never emits a malformed
      // string field.
      checkByteStringIsUtf8(value);
      ensureOutputNamesIsMutable();
      outputNames_.add(value);
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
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

  }

  private static final ExpressionReference DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ExpressionReference();
  }

  public static ExpressionReference getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final com.google.protobuf.Parser<ExpressionReference>
      PARSER = new com.google.protobuf.AbstractParser<ExpressionReference>() {
    @Override
    public ExpressionReference parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // A failed parse still hands the caller whatever was read so far, attached to the
        // exception as the unfinished message.
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (com.google.protobuf.UninitializedMessageException e) {
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      // buildPartial is used because this message has no required fields, so there is nothing
      // extra for build() to check.
      return builder.buildPartial();
    }
  };

  public static com.google.protobuf.Parser<ExpressionReference> parser() {
    return PARSER;
  }

  @Override
  public com.google.protobuf.Parser<ExpressionReference> getParserForType() {
    return PARSER;
  }

  @Override
  public ExpressionReference getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
