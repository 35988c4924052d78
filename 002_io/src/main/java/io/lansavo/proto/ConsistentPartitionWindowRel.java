/*
 * Holds a window relation as a protobuf message: optional common metadata and input relation, a
 * list of window function definitions, partition expressions, sort fields and an optional
 * extension, with each window function described by the nested WindowRelFunction message. Both
 * message classes are immutable once built; a Builder collects values and buildPartial copies them
 * into a new instance, translating the builder's presence bits into the message's own bit layout.
 * Parsing runs through PARSER, which feeds a fresh Builder through mergeFrom(CodedInputStream) and
 * returns buildPartial, while writeTo and getSerializedSize walk the same fields in field-number
 * order and must stay in step. Repeated fields live in a plain list copied before its first
 * change, or in a RepeatedFieldBuilderV3 once nested builders are requested; single message fields
 * switch the same way to a SingleFieldBuilderV3.
 */
package io.lansavo.proto;

/**
 * Consistent partition window relation
 * Default ordering:
 * 1) partition exprs
 * 2) sort exprs
 * 3) windowFunctions
 * Default record/column separation:
 * 1) input cols
 * 2) partition exprs
 * 3) sort exprs
 * 4) windowFunctions
 * Column names are assigned in the same order
 * Number of output records is preserved (assuming partition expr output types match between backends)
 * Additional ordering and record/column separation can be specified via common.direct or common.emit
 * </pre>
 *
 * Protobuf type {@code lansavo.ConsistentPartitionWindowRel}
 */
public final class ConsistentPartitionWindowRel extends com.google.protobuf.GeneratedMessageV3
    implements
    // @@protoc_insertion_point(message_implements:lansavo.ConsistentPartitionWindowRel)
    ConsistentPartitionWindowRelOrBuilder {
/**
 * Java serialization version identifier for the outer message, held constant at zero.
 */
private static final long serialVersionUID = 0L;
  // Use ConsistentPartitionWindowRel.newBuilder() to construct.
  private ConsistentPartitionWindowRel(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    // The superclass takes over the builder's unknown fields; the declared fields are left at
    // their Java defaults here and are filled in afterwards by Builder.buildPartial, which writes
    // straight into the new object's private fields.
    super(builder);
  }
  /**
   * Used for DEFAULT_INSTANCE and for newInstance, so it must leave every field at its default
   * value; nothing is read from any input here.
   */
  private ConsistentPartitionWindowRel() {
    // The three repeated fields start as the shared immutable empty list rather than null, so the
    // list getters and the loops in writeTo, getSerializedSize and hashCode work on an empty
    // message without null checks.
    windowFunctions_ = java.util.Collections.emptyList();
    partitionExpressions_ = java.util.Collections.emptyList();
    sorts_ = java.util.Collections.emptyList();
  }

  /**
   * Hook the protobuf runtime calls when it needs a fresh empty instance of this type; the
   * parameter only exists to give the method a signature that ordinary callers cannot reach by
   * accident.
   */
  @java.lang.Override
  @SuppressWarnings({"unused"})
  protected java.lang.Object newInstance(
      UnusedPrivateParameter unused) {
    // Returns a new empty message, not DEFAULT_INSTANCE, because the caller may fill the returned
    // object's fields.
    return new ConsistentPartitionWindowRel();
  }

  /**
   * Schema descriptor for the outer message, kept in the Algebra class; equals, hashCode and
   * reflective field access all depend on it.
   */
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    // The descriptor object is static and shared, so every instance and every Builder of this type
    // reports the same schema.
    return io.lansavo.proto.Algebra.internal_static_lansavo_ConsistentPartitionWindowRel_descriptor;
  }

  /**
   * Table the runtime uses for reflective access such as getField or setField by FieldDescriptor;
   * it binds to this class and its Builder on first use.
   */
  @java.lang.Override
  protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    // ensureFieldAccessorsInitialized resolves the accessor methods lazily and returns the same
    // table on later calls, so the lookup cost is paid once.
    return io.lansavo.proto.Algebra.internal_static_lansavo_ConsistentPartitionWindowRel_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            io.lansavo.proto.ConsistentPartitionWindowRel.class, io.lansavo.proto.ConsistentPartitionWindowRel.Builder.class);
  }

  /**
   * Read-only view shared by WindowRelFunction and its Builder, so code that only inspects a
   * window function can take either one without first building a message.
   */
  public interface WindowRelFunctionOrBuilder extends
      // @@protoc_insertion_point(interface_extends:lansavo.ConsistentPartitionWindowRel.WindowRelFunction)
      com.google.protobuf.MessageOrBuilder {

    /**
     * <pre>
     * function_reference that references an advanced extension that defines the specific window function
     * </pre>
     *
     * <code>uint32 function_reference = 1;</code>
     * @return The functionReference.
     */
    int getFunctionReference();

    /**
     * <pre>
     * arguments to the function
     * </pre>
     *
     * <code>repeated .lansavo.FunctionArgument arguments = 9;</code>
     */
    java.util.List<io.lansavo.proto.FunctionArgument> 
        getArgumentsList();
    /**
     * <pre>
     * arguments to the function
     * </pre>
     *
     * <code>repeated .lansavo.FunctionArgument arguments = 9;</code>
     */
    io.lansavo.proto.FunctionArgument getArguments(int index);
    /**
     * <pre>
     * arguments to the function
     * </pre>
     *
     * <code>repeated .lansavo.FunctionArgument arguments = 9;</code>
     */
    int getArgumentsCount();
    /**
     * <pre>
     * arguments to the function
     * </pre>
     *
     * <code>repeated .lansavo.FunctionArgument arguments = 9;</code>
     */
    java.util.List<? extends io.lansavo.proto.FunctionArgumentOrBuilder> 
        getArgumentsOrBuilderList();
    /**
     * <pre>
     * arguments to the function
     * </pre>
     *
     * <code>repeated .lansavo.FunctionArgument arguments = 9;</code>
     */
    io.lansavo.proto.FunctionArgumentOrBuilder getArgumentsOrBuilder(
        int index);

    /**
     * <pre>
     * options particular to this function invocation
     * </pre>
     *
     * <code>repeated .lansavo.FunctionOption options = 11;</code>
     */
    java.util.List<io.lansavo.proto.FunctionOption> 
        getOptionsList();
    /**
     * <pre>
     * options particular to this function invocation
     * </pre>
     *
     * <code>repeated .lansavo.FunctionOption options = 11;</code>
     */
    io.lansavo.proto.FunctionOption getOptions(int index);
    /**
     * <pre>
     * options particular to this function invocation
     * </pre>
     *
     * <code>repeated .lansavo.FunctionOption options = 11;</code>
     */
    int getOptionsCount();
    /**
     * <pre>
     * options particular to this function invocation
     * </pre>
     *
     * <code>repeated .lansavo.FunctionOption options = 11;</code>
     */
    java.util.List<? extends io.lansavo.proto.FunctionOptionOrBuilder> 
        getOptionsOrBuilderList();
    /**
     * <pre>
     * options particular to this function invocation
     * </pre>
     *
     * <code>repeated .lansavo.FunctionOption options = 11;</code>
     */
    io.lansavo.proto.FunctionOptionOrBuilder getOptionsOrBuilder(
        int index);

    /**
     * <pre>
     * Required output type
     * </pre>
     *
     * <code>.lansavo.Type output_type = 7;</code>
     * @return Whether the outputType field is set.
     */
    boolean hasOutputType();
    /**
     * <pre>
     * Required output type
     * </pre>
     *
     * <code>.lansavo.Type output_type = 7;</code>
     * @return The outputType.
     */
    io.lansavo.proto.Type getOutputType();
    /**
     * <pre>
     * Required output type
     * </pre>
     *
     * <code>.lansavo.Type output_type = 7;</code>
     */
    io.lansavo.proto.TypeOrBuilder getOutputTypeOrBuilder();

    /**
     * <pre>
     * Aggregation phase.
     * </pre>
     *
     * <code>.lansavo.AggregationPhase phase = 6;</code>
     * @return The enum numeric value on the wire for phase.
     */
    int getPhaseValue();
    /**
     * <pre>
     * Aggregation phase.
     * </pre>
     *
     * <code>.lansavo.AggregationPhase phase = 6;</code>
     * @return The phase.
     */
    io.lansavo.proto.AggregationPhase getPhase();

    /**
     * <pre>
     * Invocation policy.
     * </pre>
     *
     * <code>.lansavo.AggregateFunction.AggregationInvocation invocation = 10;</code>
     * @return The enum numeric value on the wire for invocation.
     */
    int getInvocationValue();
    /**
     * <pre>
     * Invocation policy.
     * </pre>
     *
     * <code>.lansavo.AggregateFunction.AggregationInvocation invocation = 10;</code>
     * @return The invocation.
     */
    io.lansavo.proto.AggregateFunction.AggregationInvocation getInvocation();

    /**
     * <code>.lansavo.Expression.WindowFunction.Bound lower_bound = 5;</code>
     * @return Whether the lowerBound field is set.
     */
    boolean hasLowerBound();
    /**
     * <code>.lansavo.Expression.WindowFunction.Bound lower_bound = 5;</code>
     * @return The lowerBound.
     */
    io.lansavo.proto.Expression.WindowFunction.Bound getLowerBound();
    /**
     * <code>.lansavo.Expression.WindowFunction.Bound lower_bound = 5;</code>
     */
    io.lansavo.proto.Expression.WindowFunction.BoundOrBuilder getLowerBoundOrBuilder();

    /**
     * <code>.lansavo.Expression.WindowFunction.Bound upper_bound = 4;</code>
     * @return Whether the upperBound field is set.
     */
    boolean hasUpperBound();
    /**
     * <code>.lansavo.Expression.WindowFunction.Bound upper_bound = 4;</code>
     * @return The upperBound.
     */
    io.lansavo.proto.Expression.WindowFunction.Bound getUpperBound();
    /**
     * <code>.lansavo.Expression.WindowFunction.Bound upper_bound = 4;</code>
     */
    io.lansavo.proto.Expression.WindowFunction.BoundOrBuilder getUpperBoundOrBuilder();

    /**
     * <pre>
     * Bound refers to either ROWS, RANGE, or GROUPS
     * </pre>
     *
     * <code>.lansavo.Expression.WindowFunction.BoundsType bounds_type = 12;</code>
     * @return The enum numeric value on the wire for boundsType.
     */
    int getBoundsTypeValue();
    /**
     * <pre>
     * Bound refers to either ROWS, RANGE, or GROUPS
     * </pre>
     *
     * <code>.lansavo.Expression.WindowFunction.BoundsType bounds_type = 12;</code>
     * @return The boundsType.
     */
    io.lansavo.proto.Expression.WindowFunction.BoundsType getBoundsType();
  }
  /**
   * <pre>
   * A window function definition.
   * </pre>
   *
   * Protobuf type {@code lansavo.ConsistentPartitionWindowRel.WindowRelFunction}
   */
  public static final class WindowRelFunction extends
      com.google.protobuf.GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:lansavo.ConsistentPartitionWindowRel.WindowRelFunction)
      WindowRelFunctionOrBuilder {
  /**
   * Java serialization version identifier for the nested window function message, held constant at
   * zero.
   */
  private static final long serialVersionUID = 0L;
    // Use WindowRelFunction.newBuilder() to construct.
    private WindowRelFunction(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
      // As in the outer message, the superclass takes the builder's unknown fields and
      // buildPartial fills in the declared fields afterwards.
      super(builder);
    }
    /**
     * Used for DEFAULT_INSTANCE and newInstance; every field stays at the value that clear() in
     * the Builder also restores.
     */
    private WindowRelFunction() {
      // Repeated fields start as the shared empty list so getters and the serialization loops need
      // no null checks.
      arguments_ = java.util.Collections.emptyList();
      options_ = java.util.Collections.emptyList();
      // Enum fields are stored as raw ints; 0 is the value Builder.clear and the clear methods put
      // back.
      phase_ = 0;
      invocation_ = 0;
      boundsType_ = 0;
    }

    /**
     * Runtime hook for creating a fresh empty instance of the nested message.
     */
    @java.lang.Override
    @SuppressWarnings({"unused"})
    protected java.lang.Object newInstance(
        UnusedPrivateParameter unused) {
      // A new object is returned, never DEFAULT_INSTANCE, since the caller may fill its fields.
      return new WindowRelFunction();
    }

    /**
     * Schema descriptor of the nested window function message, held in the Algebra class and
     * shared by every instance and Builder.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return io.lansavo.proto.Algebra.internal_static_lansavo_ConsistentPartitionWindowRel_WindowRelFunction_descriptor;
    }

    /**
     * Reflective accessor table for the nested message, resolved on first use against
     * WindowRelFunction and its Builder.
     */
    @java.lang.Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return io.lansavo.proto.Algebra.internal_static_lansavo_ConsistentPartitionWindowRel_WindowRelFunction_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction.class, io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction.Builder.class);
    }

    /**
     * Presence bits for the optional message fields of a built WindowRelFunction: 0x1 output type,
     * 0x2 lower bound, 0x4 upper bound; buildPartial0 is the only place that sets them, and
     * scalar, enum and repeated fields have no bit here.
     */
    private int bitField0_;
    /**
     * Field number constants equal the numbers used on the wire and are mixed into hashCode; the
     * read switch in Builder.mergeFrom uses tags derived from them.
     */
    public static final int FUNCTION_REFERENCE_FIELD_NUMBER = 1;
    /**
     * Held in a Java int although the schema type is uint32, so wire values above
     * Integer.MAX_VALUE read back as negative numbers; 0 doubles as the unset value.
     */
    private int functionReference_ = 0;
    /**
     * <pre>
     * function_reference that references an advanced extension that defines the specific window function
     * </pre>
     *
     * <code>uint32 function_reference = 1;</code>
     * @return The functionReference.
     */
    @java.lang.Override
    public int getFunctionReference() {
      // Returns 0 both when the field was never set and when it was set to 0, since the built
      // message keeps no presence bit for this field.
      return functionReference_;
    }

    /**
     * Field number 9 on the wire; the list below keeps the arguments in the order they were added
     * or parsed.
     */
    public static final int ARGUMENTS_FIELD_NUMBER = 9;
    /**
     * Filled once by Builder.buildPartialRepeatedFields with a list wrapped as unmodifiable, the
     * shared empty list, or a list built by a RepeatedFieldBuilderV3; the message does not change
     * it after that.
     */
    @SuppressWarnings("serial")
    private java.util.List<io.lansavo.proto.FunctionArgument> arguments_;
    /**
     * <pre>
     * arguments to the function
     * </pre>
     *
     * <code>repeated .lansavo.FunctionArgument arguments = 9;</code>
     */
    @java.lang.Override
    public java.util.List<io.lansavo.proto.FunctionArgument> getArgumentsList() {
      // Returns the stored list itself without copying; it is unmodifiable, so a caller that tries
      // to change it gets an UnsupportedOperationException.
      return arguments_;
    }
    /**
     * <pre>
     * arguments to the function
     * </pre>
     *
     * <code>repeated .lansavo.FunctionArgument arguments = 9;</code>
     */
    @java.lang.Override
    public java.util.List<? extends io.lansavo.proto.FunctionArgumentOrBuilder> 
        getArgumentsOrBuilderList() {
      // The same list serves as the OrBuilder view because every FunctionArgument also implements
      // FunctionArgumentOrBuilder.
      return arguments_;
    }
    /**
     * <pre>
     * arguments to the function
     * </pre>
     *
     * <code>repeated .lansavo.FunctionArgument arguments = 9;</code>
     */
    @java.lang.Override
    public int getArgumentsCount() {
      // Count of arguments; 0 for a message built or parsed without any.
      return arguments_.size();
    }
    /**
     * <pre>
     * arguments to the function
     * </pre>
     *
     * <code>repeated .lansavo.FunctionArgument arguments = 9;</code>
     */
    @java.lang.Override
    public io.lansavo.proto.FunctionArgument getArguments(int index) {
      // Throws IndexOutOfBoundsException for an index outside 0 to getArgumentsCount() minus one,
      // as the underlying List does.
      return arguments_.get(index);
    }
    /**
     * <pre>
     * arguments to the function
     * </pre>
     *
     * <code>repeated .lansavo.FunctionArgument arguments = 9;</code>
     */
    @java.lang.Override
    public io.lansavo.proto.FunctionArgumentOrBuilder getArgumentsOrBuilder(
        int index) {
      // On a built message the element is itself the OrBuilder view, so no separate builder object
      // is involved.
      return arguments_.get(index);
    }

    /**
     * Field number 11 on the wire; options keep the order in which they were added or parsed.
     */
    public static final int OPTIONS_FIELD_NUMBER = 11;
    /**
     * Handed over by the builder in the same way as arguments_, and not changed by the message
     * after that.
     */
    @SuppressWarnings("serial")
    private java.util.List<io.lansavo.proto.FunctionOption> options_;
    /**
     * <pre>
     * options particular to this function invocation
     * </pre>
     *
     * <code>repeated .lansavo.FunctionOption options = 11;</code>
     */
    @java.lang.Override
    public java.util.List<io.lansavo.proto.FunctionOption> getOptionsList() {
      // Returns the stored unmodifiable list directly.
      return options_;
    }
    /**
     * <pre>
     * options particular to this function invocation
     * </pre>
     *
     * <code>repeated .lansavo.FunctionOption options = 11;</code>
     */
    @java.lang.Override
    public java.util.List<? extends io.lansavo.proto.FunctionOptionOrBuilder> 
        getOptionsOrBuilderList() {
      // The message list doubles as the OrBuilder list since FunctionOption implements
      // FunctionOptionOrBuilder.
      return options_;
    }
    /**
     * <pre>
     * options particular to this function invocation
     * </pre>
     *
     * <code>repeated .lansavo.FunctionOption options = 11;</code>
     */
    @java.lang.Override
    public int getOptionsCount() {
      // Count of options; 0 when none were set.
      return options_.size();
    }
    /**
     * <pre>
     * options particular to this function invocation
     * </pre>
     *
     * <code>repeated .lansavo.FunctionOption options = 11;</code>
     */
    @java.lang.Override
    public io.lansavo.proto.FunctionOption getOptions(int index) {
      // Index checks are those of the underlying List.
      return options_.get(index);
    }
    /**
     * <pre>
     * options particular to this function invocation
     * </pre>
     *
     * <code>repeated .lansavo.FunctionOption options = 11;</code>
     */
    @java.lang.Override
    public io.lansavo.proto.FunctionOptionOrBuilder getOptionsOrBuilder(
        int index) {
      // Returns the element itself as its OrBuilder view.
      return options_.get(index);
    }

    /**
     * Field number 7 on the wire for the output type.
     */
    public static final int OUTPUT_TYPE_FIELD_NUMBER = 7;
    /**
     * Null when the output type was never set; presence is read from bit 0x1 of bitField0_ rather
     * than from this reference.
     */
    private io.lansavo.proto.Type outputType_;
    /**
     * <pre>
     * Required output type
     * </pre>
     *
     * <code>.lansavo.Type output_type = 7;</code>
     * @return Whether the outputType field is set.
     */
    @java.lang.Override
    public boolean hasOutputType() {
      // Tests the presence bit, so an output type explicitly set to an empty Type still reports
      // true.
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <pre>
     * Required output type
     * </pre>
     *
     * <code>.lansavo.Type output_type = 7;</code>
     * @return The outputType.
     */
    @java.lang.Override
    public io.lansavo.proto.Type getOutputType() {
      // Falls back to Type's default instance when unset, so the getter does not return null; use
      // hasOutputType to tell an unset field from an empty one.
      return outputType_ == null ? io.lansavo.proto.Type.getDefaultInstance() : outputType_;
    }
    /**
     * <pre>
     * Required output type
     * </pre>
     *
     * <code>.lansavo.Type output_type = 7;</code>
     */
    @java.lang.Override
    public io.lansavo.proto.TypeOrBuilder getOutputTypeOrBuilder() {
      // Same fallback as getOutputType; on a built message the stored value is itself the
      // OrBuilder view.
      return outputType_ == null ? io.lansavo.proto.Type.getDefaultInstance() : outputType_;
    }

    /**
     * Field number 6 on the wire for the aggregation phase.
     */
    public static final int PHASE_FIELD_NUMBER = 6;
    /**
     * Stored as the raw enum number so values unknown to this schema survive a parse and
     * re-serialize unchanged.
     */
    private int phase_ = 0;
    /**
     * <pre>
     * Aggregation phase.
     * </pre>
     *
     * <code>.lansavo.AggregationPhase phase = 6;</code>
     * @return The enum numeric value on the wire for phase.
     */
    @java.lang.Override public int getPhaseValue() {
      // Raw number as read or set, including numbers that match no AggregationPhase constant.
      return phase_;
    }
    /**
     * <pre>
     * Aggregation phase.
     * </pre>
     *
     * <code>.lansavo.AggregationPhase phase = 6;</code>
     * @return The phase.
     */
    @java.lang.Override public io.lansavo.proto.AggregationPhase getPhase() {
      // forNumber yields null for a number with no matching constant.
      io.lansavo.proto.AggregationPhase result = io.lansavo.proto.AggregationPhase.forNumber(phase_);
      // That null case maps to UNRECOGNIZED, so callers get a non-null constant and can still
      // fetch the raw number through getPhaseValue.
      return result == null ? io.lansavo.proto.AggregationPhase.UNRECOGNIZED : result;
    }

    /**
     * Field number 10 on the wire for the invocation policy.
     */
    public static final int INVOCATION_FIELD_NUMBER = 10;
    /**
     * Raw enum number; unknown numbers are kept as they are.
     */
    private int invocation_ = 0;
    /**
     * <pre>
     * Invocation policy.
     * </pre>
     *
     * <code>.lansavo.AggregateFunction.AggregationInvocation invocation = 10;</code>
     * @return The enum numeric value on the wire for invocation.
     */
    @java.lang.Override public int getInvocationValue() {
      // Raw number, whether or not a constant matches it.
      return invocation_;
    }
    /**
     * <pre>
     * Invocation policy.
     * </pre>
     *
     * <code>.lansavo.AggregateFunction.AggregationInvocation invocation = 10;</code>
     * @return The invocation.
     */
    @java.lang.Override public io.lansavo.proto.AggregateFunction.AggregationInvocation getInvocation() {
      // Looks up the constant for the stored number.
      io.lansavo.proto.AggregateFunction.AggregationInvocation result = io.lansavo.proto.AggregateFunction.AggregationInvocation.forNumber(invocation_);
      // A number without a constant comes back as UNRECOGNIZED rather than null.
      return result == null ? io.lansavo.proto.AggregateFunction.AggregationInvocation.UNRECOGNIZED : result;
    }

    /**
     * Field number 5 on the wire for the lower bound.
     */
    public static final int LOWER_BOUND_FIELD_NUMBER = 5;
    /**
     * Null until set; presence lives in bit 0x2.
     */
    private io.lansavo.proto.Expression.WindowFunction.Bound lowerBound_;
    /**
     * <code>.lansavo.Expression.WindowFunction.Bound lower_bound = 5;</code>
     * @return Whether the lowerBound field is set.
     */
    @java.lang.Override
    public boolean hasLowerBound() {
      // Bit 0x2 is set only by buildPartial0 when the builder had a lower bound.
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>.lansavo.Expression.WindowFunction.Bound lower_bound = 5;</code>
     * @return The lowerBound.
     */
    @java.lang.Override
    public io.lansavo.proto.Expression.WindowFunction.Bound getLowerBound() {
      // Default Bound instance when unset, so callers can read its fields without a null check.
      return lowerBound_ == null ? io.lansavo.proto.Expression.WindowFunction.Bound.getDefaultInstance() : lowerBound_;
    }
    /**
     * <code>.lansavo.Expression.WindowFunction.Bound lower_bound = 5;</code>
     */
    @java.lang.Override
    public io.lansavo.proto.Expression.WindowFunction.BoundOrBuilder getLowerBoundOrBuilder() {
      // Same fallback; the built value doubles as its OrBuilder view.
      return lowerBound_ == null ? io.lansavo.proto.Expression.WindowFunction.Bound.getDefaultInstance() : lowerBound_;
    }

    /**
     * Field number 4 on the wire for the upper bound, numbered below the lower bound, which is why
     * it is written first.
     */
    public static final int UPPER_BOUND_FIELD_NUMBER = 4;
    /**
     * Null until set; presence lives in bit 0x4.
     */
    private io.lansavo.proto.Expression.WindowFunction.Bound upperBound_;
    /**
     * <code>.lansavo.Expression.WindowFunction.Bound upper_bound = 4;</code>
     * @return Whether the upperBound field is set.
     */
    @java.lang.Override
    public boolean hasUpperBound() {
      // Bit 0x4 is set only by buildPartial0 when the builder had an upper bound.
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>.lansavo.Expression.WindowFunction.Bound upper_bound = 4;</code>
     * @return The upperBound.
     */
    @java.lang.Override
    public io.lansavo.proto.Expression.WindowFunction.Bound getUpperBound() {
      // Default Bound instance when unset.
      return upperBound_ == null ? io.lansavo.proto.Expression.WindowFunction.Bound.getDefaultInstance() : upperBound_;
    }
    /**
     * <code>.lansavo.Expression.WindowFunction.Bound upper_bound = 4;</code>
     */
    @java.lang.Override
    public io.lansavo.proto.Expression.WindowFunction.BoundOrBuilder getUpperBoundOrBuilder() {
      // Same fallback as getUpperBound.
      return upperBound_ == null ? io.lansavo.proto.Expression.WindowFunction.Bound.getDefaultInstance() : upperBound_;
    }

    /**
     * Field number 12 on the wire for the bounds type.
     */
    public static final int BOUNDS_TYPE_FIELD_NUMBER = 12;
    /**
     * Raw enum number; unknown numbers are kept.
     */
    private int boundsType_ = 0;
    /**
     * <pre>
     * Bound refers to either ROWS, RANGE, or GROUPS
     * </pre>
     *
     * <code>.lansavo.Expression.WindowFunction.BoundsType bounds_type = 12;</code>
     * @return The enum numeric value on the wire for boundsType.
     */
    @java.lang.Override public int getBoundsTypeValue() {
      // Raw number, matching a BoundsType constant or not.
      return boundsType_;
    }
    /**
     * <pre>
     * Bound refers to either ROWS, RANGE, or GROUPS
     * </pre>
     *
     * <code>.lansavo.Expression.WindowFunction.BoundsType bounds_type = 12;</code>
     * @return The boundsType.
     */
    @java.lang.Override public io.lansavo.proto.Expression.WindowFunction.BoundsType getBoundsType() {
      // Looks up the BoundsType constant for the stored number.
      io.lansavo.proto.Expression.WindowFunction.BoundsType result = io.lansavo.proto.Expression.WindowFunction.BoundsType.forNumber(boundsType_);
      // Unmatched numbers come back as UNRECOGNIZED instead of null.
      return result == null ? io.lansavo.proto.Expression.WindowFunction.BoundsType.UNRECOGNIZED : result;
    }

    /**
     * Cached answer for isInitialized: -1 not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;
    @java.lang.Override
    public final boolean isInitialized() {
      // Reads the cache once so the checks below see one consistent value.
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      // Kept for the shared caching pattern; the code below only ever stores 1, so this branch is
      // not taken for this type.
      if (isInitialized == 0) return false;

      // The message has no required fields and no nested check is done, so the result is true and
      // is cached as 1.
      memoizedIsInitialized = 1;
      return true;
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Fields go out in ascending field-number order, 1, 4, 5, 6, 7, 9, 10, 11, 12, not in
      // declaration order; a functionReference of 0 is left off the wire entirely.
      if (functionReference_ != 0) {
        output.writeUInt32(1, functionReference_);
      }
      // Message fields are written only when their presence bit is set, so an unset bound costs no
      // bytes.
      if (((bitField0_ & 0x00000004) != 0)) {
        output.writeMessage(4, getUpperBound());
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        output.writeMessage(5, getLowerBound());
      }
      // An enum equal to its unspecified constant's number is skipped, like a zero scalar; any
      // other raw value, known or not, is written.
      if (phase_ != io.lansavo.proto.AggregationPhase.AGGREGATION_PHASE_UNSPECIFIED.getNumber()) {
        output.writeEnum(6, phase_);
      }
      if (((bitField0_ & 0x00000001) != 0)) {
        // The output type is written as a length-delimited nested message under field 7.
        output.writeMessage(7, getOutputType());
      }
      // Each argument becomes its own length-delimited entry tagged with field 9, in list order.
      for (int i = 0; i < arguments_.size(); i++) {
        output.writeMessage(9, arguments_.get(i));
      }
      if (invocation_ != io.lansavo.proto.AggregateFunction.AggregationInvocation.AGGREGATION_INVOCATION_UNSPECIFIED.getNumber()) {
        output.writeEnum(10, invocation_);
      }
      // Options follow the same one-entry-per-element scheme under field 11.
      for (int i = 0; i < options_.size(); i++) {
        output.writeMessage(11, options_.get(i));
      }
      if (boundsType_ != io.lansavo.proto.Expression.WindowFunction.BoundsType.BOUNDS_TYPE_UNSPECIFIED.getNumber()) {
        output.writeEnum(12, boundsType_);
      }
      // Unknown fields collected during parsing are written last, so data for fields this schema
      // does not know survives a round trip.
      getUnknownFields().writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      // memoizedSize of -1 means not computed; the message is immutable, so a computed size stays
      // valid.
      int size = memoizedSize;
      if (size != -1) return size;

      // Every branch below mirrors a branch of writeTo; if one side changes and the other does
      // not, length prefixes written by enclosing messages will not match the bytes actually
      // emitted.
      size = 0;
      if (functionReference_ != 0) {
        // computeUInt32Size counts the tag and the varint for field 1, skipped for 0 exactly as
        // writeTo skips it.
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(1, functionReference_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        // computeMessageSize counts the tag, the length prefix and the nested message's own
        // serialized size.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(4, getUpperBound());
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(5, getLowerBound());
      }
      if (phase_ != io.lansavo.proto.AggregationPhase.AGGREGATION_PHASE_UNSPECIFIED.getNumber()) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(6, phase_);
      }
      if (((bitField0_ & 0x00000001) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(7, getOutputType());
      }
      // Each repeated element carries its own tag and length, so the loop adds one
      // computeMessageSize per element.
      for (int i = 0; i < arguments_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(9, arguments_.get(i));
      }
      if (invocation_ != io.lansavo.proto.AggregateFunction.AggregationInvocation.AGGREGATION_INVOCATION_UNSPECIFIED.getNumber()) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(10, invocation_);
      }
      for (int i = 0; i < options_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(11, options_.get(i));
      }
      if (boundsType_ != io.lansavo.proto.Expression.WindowFunction.BoundsType.BOUNDS_TYPE_UNSPECIFIED.getNumber()) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(12, boundsType_);
      }
      // Unknown fields add their own encoded size, matching the final write in writeTo.
      size += getUnknownFields().getSerializedSize();
      // Cached for later calls and for nested serialization, which asks for the size before
      // writing.
      memoizedSize = size;
      return size;
    }

    @java.lang.Override
    public boolean equals(final java.lang.Object obj) {
      // Same object compares equal at once without walking the fields.
      if (obj == this) {
       return true;
      }
      // A different runtime type is handed to the superclass, which compares through the
      // descriptor.
      if (!(obj instanceof io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction)) {
        return super.equals(obj);
      }
      io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction other = (io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction) obj;

      // Scalar compared by value; with no presence bit, unset and 0 are equal.
      if (getFunctionReference()
          != other.getFunctionReference()) return false;
      // List equality is element-wise and order-sensitive, so the same arguments in another order
      // make the messages unequal.
      if (!getArgumentsList()
          .equals(other.getArgumentsList())) return false;
      if (!getOptionsList()
          .equals(other.getOptionsList())) return false;
      // Presence is compared first, so an output type set to an empty Type differs from an unset
      // one.
      if (hasOutputType() != other.hasOutputType()) return false;
      if (hasOutputType()) {
        if (!getOutputType()
            .equals(other.getOutputType())) return false;
      }
      // Enums compare by raw number, so two different unknown numbers are unequal even though both
      // read back as UNRECOGNIZED.
      if (phase_ != other.phase_) return false;
      if (invocation_ != other.invocation_) return false;
      // Lower bound follows the same presence-then-value rule as the output type.
      if (hasLowerBound() != other.hasLowerBound()) return false;
      if (hasLowerBound()) {
        if (!getLowerBound()
            .equals(other.getLowerBound())) return false;
      }
      if (hasUpperBound() != other.hasUpperBound()) return false;
      if (hasUpperBound()) {
        if (!getUpperBound()
            .equals(other.getUpperBound())) return false;
      }
      // Bounds type compared by raw number like the other enums.
      if (boundsType_ != other.boundsType_) return false;
      // Unknown fields take part, so two messages parsed from inputs with different unrecognized
      // data are not equal.
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @java.lang.Override
    public int hashCode() {
      // memoizedHashCode of 0 means not yet computed; a hash that happens to be 0 is recomputed on
      // every call, with the same result.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Seeds with 41 and the descriptor's hash, so equal-looking values in messages of different
      // types usually hash apart.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      // Each field mixes in its field number times 37, then its value times 53; scalars are
      // included even when 0, matching equals, which always compares them.
      hash = (37 * hash) + FUNCTION_REFERENCE_FIELD_NUMBER;
      hash = (53 * hash) + getFunctionReference();
      // Repeated fields contribute only when non-empty, so an empty list and an absent list hash
      // alike, as equals also treats them as equal.
      if (getArgumentsCount() > 0) {
        hash = (37 * hash) + ARGUMENTS_FIELD_NUMBER;
        hash = (53 * hash) + getArgumentsList().hashCode();
      }
      if (getOptionsCount() > 0) {
        hash = (37 * hash) + OPTIONS_FIELD_NUMBER;
        hash = (53 * hash) + getOptionsList().hashCode();
      }
      // Message fields contribute only when present, in step with the presence checks in equals.
      if (hasOutputType()) {
        hash = (37 * hash) + OUTPUT_TYPE_FIELD_NUMBER;
        hash = (53 * hash) + getOutputType().hashCode();
      }
      // Enums are hashed by raw number, matching equals.
      hash = (37 * hash) + PHASE_FIELD_NUMBER;
      hash = (53 * hash) + phase_;
      hash = (37 * hash) + INVOCATION_FIELD_NUMBER;
      hash = (53 * hash) + invocation_;
      if (hasLowerBound()) {
        hash = (37 * hash) + LOWER_BOUND_FIELD_NUMBER;
        hash = (53 * hash) + getLowerBound().hashCode();
      }
      if (hasUpperBound()) {
        hash = (37 * hash) + UPPER_BOUND_FIELD_NUMBER;
        hash = (53 * hash) + getUpperBound().hashCode();
      }
      hash = (37 * hash) + BOUNDS_TYPE_FIELD_NUMBER;
      hash = (53 * hash) + boundsType_;
      // Unknown fields are mixed in last with factor 29, consistent with equals comparing them.
      hash = (29 * hash) + getUnknownFields().hashCode();
      // Cached because the message is immutable.
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Parses a whole ByteBuffer as one message; malformed input raises
     * InvalidProtocolBufferException.
     */
    public static io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    /**
     * The extension registry lets nested messages resolve any extension fields they declare while
     * parsing.
     */
    public static io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Parses from a ByteString, which the library can read without copying into a separate array.
     */
    public static io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Parses a whole byte array as one message.
     */
    public static io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * parseWithIOException lets a read error from the stream surface as IOException instead of
     * being reported as a protocol error.
     */
    public static io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can share
     * one stream; at a clean end of stream before any prefix it returns null.
     */
    public static io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    /**
     * Delimited read that also resolves extensions through the given registry.
     */
    public static io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads from a CodedInputStream that the caller positions and owns; reading stops at the end
     * of input or at the stream's current limit.
     */
    public static io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Returns a fresh empty Builder, as reflective callers expect.
     */
    @java.lang.Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // Goes through toBuilder on the default instance, which returns an empty Builder without any
      // merge.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction prototype) {
      // Starts empty and merges the prototype; repeated lists are shared with the prototype until
      // the builder changes them, when they are copied first.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @java.lang.Override
    public Builder toBuilder() {
      // The default instance has nothing to copy, so the merge step is skipped for it.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
      // A builder with a parent is created when this message is edited as a nested field of an
      // outer builder, so changes reach the parent through onChanged.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * <pre>
     * A window function definition.
     * </pre>
     *
     * Protobuf type {@code lansavo.ConsistentPartitionWindowRel.WindowRelFunction}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:lansavo.ConsistentPartitionWindowRel.WindowRelFunction)
        io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunctionOrBuilder {
      /**
       * Builders report the same schema descriptor as the messages they build.
       */
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return io.lansavo.proto.Algebra.internal_static_lansavo_ConsistentPartitionWindowRel_WindowRelFunction_descriptor;
      }

      @java.lang.Override
      protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        // Builders use the same accessor table, bound to both the message and Builder classes.
        return io.lansavo.proto.Algebra.internal_static_lansavo_ConsistentPartitionWindowRel_WindowRelFunction_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction.class, io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction.Builder.class);
      }

      // Construct using io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction.newBuilder()
      private Builder() {
        // Reached through newBuilder and toBuilder; no parent is attached, so changes notify
        // nobody.
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
        // Registers the parent that onChanged will notify when this nested builder is modified.
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // When the library-wide alwaysUseFieldBuilders flag is on, every nested field builder is
        // created at once so all later access runs through them; otherwise they are made only when
        // a nested builder is first requested.
        if (com.google.protobuf.GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getArgumentsFieldBuilder();
          getOptionsFieldBuilder();
          getOutputTypeFieldBuilder();
          getLowerBoundFieldBuilder();
          getUpperBoundFieldBuilder();
        }
      }
      @java.lang.Override
      public Builder clear() {
        // The superclass part clears unknown fields; the rest resets every field to the state a
        // new Builder has.
        super.clear();
        // Drops all presence bits and all list-ownership bits in one step.
        bitField0_ = 0;
        functionReference_ = 0;
        // In plain-list mode the list goes back to the shared empty list; in field-builder mode
        // the field builder owns the elements, so it is cleared and the plain list stays null.
        if (argumentsBuilder_ == null) {
          arguments_ = java.util.Collections.emptyList();
        } else {
          arguments_ = null;
          argumentsBuilder_.clear();
        }
        // Leaves the arguments ownership bit clear, so the next add copies the empty list into a
        // fresh ArrayList.
        bitField0_ = (bitField0_ & ~0x00000002);
        if (optionsBuilder_ == null) {
          options_ = java.util.Collections.emptyList();
        } else {
          options_ = null;
          optionsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        // The nested value is dropped and any nested field builder is disposed, which detaches it
        // so later edits through an old reference no longer notify this builder.
        outputType_ = null;
        if (outputTypeBuilder_ != null) {
          outputTypeBuilder_.dispose();
          outputTypeBuilder_ = null;
        }
        // Enums return to raw value 0 and the scalar function reference to 0, matching the
        // defaults of a new message.
        phase_ = 0;
        invocation_ = 0;
        lowerBound_ = null;
        if (lowerBoundBuilder_ != null) {
          lowerBoundBuilder_.dispose();
          lowerBoundBuilder_ = null;
        }
        upperBound_ = null;
        if (upperBoundBuilder_ != null) {
          upperBoundBuilder_.dispose();
          upperBoundBuilder_ = null;
        }
        boundsType_ = 0;
        return this;
      }

      /**
       * Same descriptor as WindowRelFunction.getDescriptor.
       */
      @java.lang.Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return io.lansavo.proto.Algebra.internal_static_lansavo_ConsistentPartitionWindowRel_WindowRelFunction_descriptor;
      }

      @java.lang.Override
      public io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction getDefaultInstanceForType() {
        // Used by the runtime as the starting point for reflective merges.
        return io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction.getDefaultInstance();
      }

      @java.lang.Override
      public io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction build() {
        // Builds without checks first, then applies the initialization check.
        io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction result = buildPartial();
        // isInitialized is true for this type, so this branch does not throw here; the shape is
        // shared with types that have required fields.
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @java.lang.Override
      public io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction buildPartial() {
        // The new message takes the builder's unknown fields through its constructor; the declared
        // fields are copied in by the two helpers below.
        io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction result = new io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction(this);
        // Repeated fields are handed over first, whether or not any presence bit is set.
        buildPartialRepeatedFields(result);
        // When no bit is set every remaining field still holds the default the new object already
        // has, so the copy is skipped.
        if (bitField0_ != 0) { buildPartial0(result); }
        // onBuilt marks the builder clean, so the next change notifies its parent again.
        onBuilt();
        return result;
      }

      private void buildPartialRepeatedFields(io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction result) {
        // In plain-list mode the list itself is handed to the message.
        if (argumentsBuilder_ == null) {
          if (((bitField0_ & 0x00000002) != 0)) {
            // An owned list is wrapped as unmodifiable and the ownership bit cleared, so a later
            // change on this builder copies the list first instead of altering the one the message
            // now holds.
            arguments_ = java.util.Collections.unmodifiableList(arguments_);
            bitField0_ = (bitField0_ & ~0x00000002);
          }
          // An unowned list, such as the shared empty list or a list adopted from another message,
          // is handed over as it is.
          result.arguments_ = arguments_;
        } else {
          // In field-builder mode the field builder assembles the list from its elements.
          result.arguments_ = argumentsBuilder_.build();
        }
        if (optionsBuilder_ == null) {
          if (((bitField0_ & 0x00000004) != 0)) {
            options_ = java.util.Collections.unmodifiableList(options_);
            bitField0_ = (bitField0_ & ~0x00000004);
          }
          result.options_ = options_;
        } else {
          result.options_ = optionsBuilder_.build();
        }
      }

      private void buildPartial0(io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction result) {
        // Builder bits and message bits use different layouts, so they are translated here:
        // builder 0x8, 0x40 and 0x80 become message 0x1, 0x2 and 0x4.
        int from_bitField0_ = bitField0_;
        // The function reference is copied only when its builder bit is set; otherwise the new
        // message keeps 0.
        if (((from_bitField0_ & 0x00000001) != 0)) {
          result.functionReference_ = functionReference_;
        }
        // Collects the message-side presence bits; for example builder bits 0x48 (output type and
        // lower bound) give 0x3.
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000008) != 0)) {
          // In field-builder mode the nested builder builds the value; otherwise the stored
          // message is used directly.
          result.outputType_ = outputTypeBuilder_ == null
              ? outputType_
              : outputTypeBuilder_.build();
          to_bitField0_ |= 0x00000001;
        }
        // Enums are copied only when their builder bit says they were set or parsed.
        if (((from_bitField0_ & 0x00000010) != 0)) {
          result.phase_ = phase_;
        }
        if (((from_bitField0_ & 0x00000020) != 0)) {
          result.invocation_ = invocation_;
        }
        if (((from_bitField0_ & 0x00000040) != 0)) {
          result.lowerBound_ = lowerBoundBuilder_ == null
              ? lowerBound_
              : lowerBoundBuilder_.build();
          to_bitField0_ |= 0x00000002;
        }
        if (((from_bitField0_ & 0x00000080) != 0)) {
          result.upperBound_ = upperBoundBuilder_ == null
              ? upperBound_
              : upperBoundBuilder_.build();
          to_bitField0_ |= 0x00000004;
        }
        if (((from_bitField0_ & 0x00000100) != 0)) {
          result.boundsType_ = boundsType_;
        }
        // OR rather than assignment, so bits already on the result are kept.
        result.bitField0_ |= to_bitField0_;
      }

      @java.lang.Override
      public Builder clone() {
        // Delegates to the superclass clone, which copies the builder's current state into a new
        // Builder.
        return super.clone();
      }
      @java.lang.Override
      public Builder setField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          java.lang.Object value) {
        // Reflective setters delegate to the superclass, which reaches the typed setters through
        // the accessor table; the override only narrows the return type.
        return super.setField(field, value);
      }
      @java.lang.Override
      public Builder clearField(
          com.google.protobuf.Descriptors.FieldDescriptor field) {
        // Reflective clear, resolved through the accessor table.
        return super.clearField(field);
      }
      @java.lang.Override
      public Builder clearOneof(
          com.google.protobuf.Descriptors.OneofDescriptor oneof) {
        // No oneof is declared here, so this only forwards to the superclass.
        return super.clearOneof(oneof);
      }
      @java.lang.Override
      public Builder setRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          int index, java.lang.Object value) {
        // Reflective set at an index of a repeated field, handled by the superclass.
        return super.setRepeatedField(field, index, value);
      }
      @java.lang.Override
      public Builder addRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          java.lang.Object value) {
        // Reflective append to a repeated field, handled by the superclass.
        return super.addRepeatedField(field, value);
      }
      @java.lang.Override
      public Builder mergeFrom(com.google.protobuf.Message other) {
        // A message of the same type takes the typed merge below, which avoids reflection.
        if (other instanceof io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction) {
          return mergeFrom((io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction)other);
        } else {
          // Any other message is merged reflectively by the superclass, which rejects a message of
          // a different type with IllegalArgumentException.
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction other) {
        // Merging the default instance changes nothing, so it returns at once; the test is by
        // identity only.
        if (other == io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction.getDefaultInstance()) return this;
        // A scalar in the other message overwrites this one only when non-zero, so a 0 there
        // cannot reset a value here; for example 5 merged with 0 stays 5.
        if (other.getFunctionReference() != 0) {
          setFunctionReference(other.getFunctionReference());
        }
        if (argumentsBuilder_ == null) {
          // An empty list in the other message leaves this list untouched.
          if (!other.arguments_.isEmpty()) {
            // When this list is empty the other message's unmodifiable list is adopted without
            // copying, and the ownership bit is cleared so the first later change copies it.
            if (arguments_.isEmpty()) {
              arguments_ = other.arguments_;
              bitField0_ = (bitField0_ & ~0x00000002);
            } else {
              // Otherwise this list is made owned and the other message's arguments are appended;
              // for example [a] merged with [b, c] gives [a, b, c].
              ensureArgumentsIsMutable();
              arguments_.addAll(other.arguments_);
            }
            onChanged();
          }
        } else {
          if (!other.arguments_.isEmpty()) {
            // An empty field builder is discarded and the other list adopted directly, saving the
            // per-element wrappers.
            if (argumentsBuilder_.isEmpty()) {
              argumentsBuilder_.dispose();
              argumentsBuilder_ = null;
              arguments_ = other.arguments_;
              bitField0_ = (bitField0_ & ~0x00000002);
              // The field builder is recreated at once only under alwaysUseFieldBuilders;
              // otherwise plain-list mode resumes until a nested builder is requested.
              argumentsBuilder_ = 
                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getArgumentsFieldBuilder() : null;
            } else {
              // A non-empty field builder appends the other message's elements after its own.
              argumentsBuilder_.addAllMessages(other.arguments_);
            }
          }
        }
        if (optionsBuilder_ == null) {
          if (!other.options_.isEmpty()) {
            if (options_.isEmpty()) {
              options_ = other.options_;
              bitField0_ = (bitField0_ & ~0x00000004);
            } else {
              ensureOptionsIsMutable();
              options_.addAll(other.options_);
            }
            onChanged();
          }
        } else {
          if (!other.options_.isEmpty()) {
            if (optionsBuilder_.isEmpty()) {
              optionsBuilder_.dispose();
              optionsBuilder_ = null;
              options_ = other.options_;
              bitField0_ = (bitField0_ & ~0x00000004);
              optionsBuilder_ = 
                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getOptionsFieldBuilder() : null;
            } else {
              optionsBuilder_.addAllMessages(other.options_);
            }
          }
        }
        // Message fields are merged field by field into any existing value rather than replacing
        // it.
        if (other.hasOutputType()) {
          mergeOutputType(other.getOutputType());
        }
        // Enums follow the scalar rule: only a raw value other than 0 overwrites this one.
        if (other.phase_ != 0) {
          setPhaseValue(other.getPhaseValue());
        }
        if (other.invocation_ != 0) {
          setInvocationValue(other.getInvocationValue());
        }
        // Bounds are merged the same way as the output type.
        if (other.hasLowerBound()) {
          mergeLowerBound(other.getLowerBound());
        }
        if (other.hasUpperBound()) {
          mergeUpperBound(other.getUpperBound());
        }
        if (other.boundsType_ != 0) {
          setBoundsTypeValue(other.getBoundsTypeValue());
        }
        // Unknown fields from the other message are merged into this builder's set.
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      @java.lang.Override
      public final boolean isInitialized() {
        // A builder of this type is always ready to build, as the message has no required fields.
        return true;
      }

      @java.lang.Override
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        // A null registry is refused up front; pass ExtensionRegistryLite.getEmptyRegistry() to
        // parse without extensions.
        if (extensionRegistry == null) {
          throw new java.lang.NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            // Each tag is the field number shifted left by three bits, ORed with the wire type;
            // readTag returns 0 at the end of input or at the current limit.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                // Tag 0 ends the loop, which is how a nested message read stops at its length
                // limit.
                done = true;
                break;
              // Tag 8 is field 1 with wire type 0 (varint); the same field number with another
              // wire type falls to the default branch and is kept as an unknown field.
              case 8: {
                functionReference_ = input.readUInt32();
                // Marks the function reference as set so buildPartial0 copies it, even when the
                // parsed value is 0.
                bitField0_ |= 0x00000001;
                break;
              } // case 8
              // Tag 34 is field 4 with wire type 2 (length-delimited); readMessage merges into the
              // upper bound's field builder, so repeated occurrences in the input merge rather
              // than replace.
              case 34: {
                input.readMessage(
                    getUpperBoundFieldBuilder().getBuilder(),
                    extensionRegistry);
                // Builder bit 0x80 marks the upper bound present; buildPartial0 turns it into
                // message bit 0x4.
                bitField0_ |= 0x00000080;
                break;
              } // case 34
              // Tag 42 is field 5, length-delimited, read into the lower bound's field builder.
              case 42: {
                input.readMessage(
                    getLowerBoundFieldBuilder().getBuilder(),
                    extensionRegistry);
                bitField0_ |= 0x00000040;
                break;
              } // case 42
              // Tag 48 is field 6 as a varint; readEnum returns the raw number, which is stored
              // even if no AggregationPhase constant matches it.
              case 48: {
                phase_ = input.readEnum();
                bitField0_ |= 0x00000010;
                break;
              } // case 48
              // Tag 58 is field 7, length-delimited, merged into the output type's field builder.
              case 58: {
                input.readMessage(
                    getOutputTypeFieldBuilder().getBuilder(),
                    extensionRegistry);
                // Builder bit 0x8 records the output type; in the message it becomes bit 0x1.
                bitField0_ |= 0x00000008;
                break;
              } // case 58
              // Tag 74 is field 9; each occurrence parses one complete FunctionArgument and
              // appends it, so the input order of arguments is kept.
              case 74: {
                io.lansavo.proto.FunctionArgument m =
                    input.readMessage(
                        io.lansavo.proto.FunctionArgument.parser(),
                        extensionRegistry);
                // The parsed element goes into whichever storage is active: the owned plain list
                // or the field builder.
                if (argumentsBuilder_ == null) {
                  ensureArgumentsIsMutable();
                  arguments_.add(m);
                } else {
                  argumentsBuilder_.addMessage(m);
                }
                break;
              } // case 74
              // Tag 80 is field 10 as a varint, read as a raw invocation number.
              case 80: {
                invocation_ = input.readEnum();
                bitField0_ |= 0x00000020;
                break;
              } // case 80
              // Tag 90 is field 11; each occurrence appends one FunctionOption.
              case 90: {
                io.lansavo.proto.FunctionOption m =
                    input.readMessage(
                        io.lansavo.proto.FunctionOption.parser(),
                        extensionRegistry);
                if (optionsBuilder_ == null) {
                  ensureOptionsIsMutable();
                  options_.add(m);
                } else {
                  optionsBuilder_.addMessage(m);
                }
                break;
              } // case 90
              // Tag 96 is field 12 as a varint, read as a raw bounds type number.
              case 96: {
                boundsType_ = input.readEnum();
                bitField0_ |= 0x00000100;
                break;
              } // case 96
              default: {
                // Unrecognized tags are kept in the unknown field set; parseUnknownField returns
                // false only for an end-group tag, which ends this message.
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true; // was an endgroup tag
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // unwrapIOException rethrows the underlying IOException when the protocol error only
          // wrapped one, so stream failures reach the caller as IOException.
          throw e.unwrapIOException();
        } finally {
          // Runs on success and on failure, since fields read before an error have already changed
          // the builder and a parent must hear of it.
          onChanged();
        } // finally
        return this;
      }
      /**
       * Builder-side bits: 0x1 function reference, 0x2 arguments list owned, 0x4 options list
       * owned, 0x8 output type, 0x10 phase, 0x20 invocation, 0x40 lower bound, 0x80 upper bound,
       * 0x100 bounds type.
       */
      private int bitField0_;

      /**
       * Builder copy of the function reference; only carried into the message when bit 0x1 is set.
       */
      private int functionReference_ ;
      /**
       * <pre>
       * function_reference that references an advanced extension that defines the specific window function
       * </pre>
       *
       * <code>uint32 function_reference = 1;</code>
       * @return The functionReference.
       */
      @java.lang.Override
      public int getFunctionReference() {
        // Reads the builder's current value, 0 when never set.
        return functionReference_;
      }
      /**
       * <pre>
       * function_reference that references an advanced extension that defines the specific window function
       * </pre>
       *
       * <code>uint32 function_reference = 1;</code>
       * @param value The functionReference to set.
       * @return This builder for chaining.
       */
      public Builder setFunctionReference(int value) {

        // Any int is accepted; values meant as uint32 above Integer.MAX_VALUE are passed as
        // negative ints.
        functionReference_ = value;
        // The bit is set even for 0 so buildPartial0 copies the value; writeTo still leaves a 0
        // off the wire.
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * function_reference that references an advanced extension that defines the specific window function
       * </pre>
       *
       * <code>uint32 function_reference = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearFunctionReference() {
        // Clearing drops the bit and restores 0, so the next build leaves the message's default in
        // place.
        bitField0_ = (bitField0_ & ~0x00000001);
        functionReference_ = 0;
        onChanged();
        return this;
      }

      /**
       * Starts as the shared immutable empty list; bit 0x2 stays clear until the builder owns a
       * private copy.
       */
      private java.util.List<io.lansavo.proto.FunctionArgument> arguments_ =
        java.util.Collections.emptyList();
      private void ensureArgumentsIsMutable() {
        // Nothing happens when the list is already owned, so repeated calls are cheap.
        if (!((bitField0_ & 0x00000002) != 0)) {
          // Copies the current elements into a new ArrayList before the first change, so a list
          // shared with a built message or with another message is not altered.
          arguments_ = new java.util.ArrayList<io.lansavo.proto.FunctionArgument>(arguments_);
          bitField0_ |= 0x00000002;
         }
      }

      /**
       * Null in plain-list mode; once created it owns the elements and arguments_ is set to null.
       */
      private com.google.protobuf.RepeatedFieldBuilderV3<
          io.lansavo.proto.FunctionArgument, io.lansavo.proto.FunctionArgument.Builder, io.lansavo.proto.FunctionArgumentOrBuilder> argumentsBuilder_;

      /**
       * <pre>
       * arguments to the function
       * </pre>
       *
       * <code>repeated .lansavo.FunctionArgument arguments = 9;</code>
       */
      public java.util.List<io.lansavo.proto.FunctionArgument> getArgumentsList() {
        if (argumentsBuilder_ == null) {
          // An unmodifiable view over the builder's list; it reflects later changes made through
          // this builder.
          return java.util.Collections.unmodifiableList(arguments_);
        } else {
          // In field-builder mode the list comes from the field builder, which builds each element
          // as needed.
          return argumentsBuilder_.getMessageList();
        }
      }
      /**
       * <pre>
       * arguments to the function
       * </pre>
       *
       * <code>repeated .lansavo.FunctionArgument arguments = 9;</code>
       */
      public int getArgumentsCount() {
        if (argumentsBuilder_ == null) {
          // Size comes from whichever storage is active.
          return arguments_.size();
        } else {
          return argumentsBuilder_.getCount();
        }
      }
      /**
       * <pre>
       * arguments to the function
       * </pre>
       *
       * <code>repeated .lansavo.FunctionArgument arguments = 9;</code>
       */
      public io.lansavo.proto.FunctionArgument getArguments(int index) {
        if (argumentsBuilder_ == null) {
          // Index checks are those of the active storage.
          return arguments_.get(index);
        } else {
          return argumentsBuilder_.getMessage(index);
        }
      }
      /**
       * <pre>
       * arguments to the function
       * </pre>
       *
       * <code>repeated .lansavo.FunctionArgument arguments = 9;</code>
       */
      public Builder setArguments(
          int index, io.lansavo.proto.FunctionArgument value) {
        if (argumentsBuilder_ == null) {
          // Null is rejected here before the list is copied or changed.
          if (value == null) {
            throw new NullPointerException();
          }
          // The list is made owned before replacing the element, so a shared list stays untouched.
          ensureArgumentsIsMutable();
          // Replaces an existing element; an index outside the current list throws
          // IndexOutOfBoundsException.
          arguments_.set(index, value);
          onChanged();
        } else {
          // In field-builder mode the field builder replaces the element and takes care of parent
          // notification.
          argumentsBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <pre>
       * arguments to the function
       * </pre>
       *
       * <code>repeated .lansavo.FunctionArgument arguments = 9;</code>
       */
      public Builder setArguments(
          int index, io.lansavo.proto.FunctionArgument.Builder builderForValue) {
        if (argumentsBuilder_ == null) {
          ensureArgumentsIsMutable();
          // The passed builder is built now, so later changes to it do not reach this list.
          arguments_.set(index, builderForValue.build());
          onChanged();
        } else {
          argumentsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <pre>
       * arguments to the function
       * </pre>
       *
       * <code>repeated .lansavo.FunctionArgument arguments = 9;</code>
       */
      public Builder addArguments(io.lansavo.proto.FunctionArgument value) {
        if (argumentsBuilder_ == null) {
          // Null elements are rejected before anything changes.
          if (value == null) {
            throw new NullPointerException();
          }
          ensureArgumentsIsMutable();
          // Appends at the end, keeping insertion order.
          arguments_.add(value);
          onChanged();
        } else {
          argumentsBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <pre>
       * arguments to the function
       * </pre>
       *
       * <code>repeated .lansavo.FunctionArgument arguments = 9;</code>
       */
      public Builder addArguments(
          int index, io.lansavo.proto.FunctionArgument value) {
        if (argumentsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureArgumentsIsMutable();
          // Inserts at the index and shifts later elements right; an index equal to the size
          // appends.
          arguments_.add(index, value);
          onChanged();
        } else {
          argumentsBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <pre>
       * arguments to the function
       * </pre>
       *
       * <code>repeated .lansavo.FunctionArgument arguments = 9;</code>
       */
      public Builder addArguments(
          io.lansavo.proto.FunctionArgument.Builder builderForValue) {
        if (argumentsBuilder_ == null) {
          ensureArgumentsIsMutable();
          // Takes a snapshot of the passed builder's current state.
          arguments_.add(builderForValue.build());
          onChanged();
        } else {
          argumentsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <pre>
       * arguments to the function
       * </pre>
       *
       * <code>repeated .lansavo.FunctionArgument arguments = 9;</code>
       */
      public Builder addArguments(
          int index, io.lansavo.proto.FunctionArgument.Builder builderForValue) {
        if (argumentsBuilder_ == null) {
          ensureArgumentsIsMutable();
          // Snapshot inserted at the index, shifting later elements.
          arguments_.add(index, builderForValue.build());
          onChanged();
        } else {
          argumentsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <pre>
       * arguments to the function
       * </pre>
       *
       * <code>repeated .lansavo.FunctionArgument arguments = 9;</code>
       */
      public Builder addAllArguments(
          java.lang.Iterable<? extends io.lansavo.proto.FunctionArgument> values) {
        if (argumentsBuilder_ == null) {
          // The list is made owned before the bulk append.
          ensureArgumentsIsMutable();
          // Appends every element of the iterable in iteration order through the library's shared
          // addAll helper.
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, arguments_);
          onChanged();
        } else {
          // In field-builder mode the field builder appends all values itself.
          argumentsBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <pre>
       * arguments to the function
       * </pre>
       *
       * <code>repeated .lansavo.FunctionArgument arguments = 9;</code>
       */
      public Builder clearArguments() {
        if (argumentsBuilder_ == null) {
          // Switches back to the shared empty list and clears the ownership bit, dropping the old
          // list instead of emptying it, since that list may be shared.
          arguments_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
          onChanged();
        } else {
          // In field-builder mode the elements are cleared inside the field builder, which stays
          // in use.
          argumentsBuilder_.clear();
        }
        return this;
      }
      /**
       * <pre>
       * arguments to the function
       * </pre>
       *
       * <code>repeated .lansavo.FunctionArgument arguments = 9;</code>
       */
      public Builder removeArguments(int index) {
        if (argumentsBuilder_ == null) {
          // The list is made owned before removal.
          ensureArgumentsIsMutable();
          // Removes the element and shifts later ones left; a bad index throws
          // IndexOutOfBoundsException.
          arguments_.remove(index);
          onChanged();
        } else {
          argumentsBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <pre>
       * arguments to the function
       * </pre>
       *
       * <code>repeated .lansavo.FunctionArgument arguments = 9;</code>
       */
      public io.lansavo.proto.FunctionArgument.Builder getArgumentsBuilder(
          int index) {
        // Switches the field to field-builder mode for the rest of this builder's life; the
        // returned builder edits that element in place.
        return getArgumentsFieldBuilder().getBuilder(index);
      }
      /**
       * <pre>
       * arguments to the function
       * </pre>
       *
       * <code>repeated .lansavo.FunctionArgument arguments = 9;</code>
       */
      public io.lansavo.proto.FunctionArgumentOrBuilder getArgumentsOrBuilder(
          int index) {
        if (argumentsBuilder_ == null) {
          // In plain-list mode the stored message itself serves as the read-only view.
          return arguments_.get(index);  } else {
          // In field-builder mode the view may be the live element builder, so it shows edits made
          // after this call.
          return argumentsBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <pre>
       * arguments to the function
       * </pre>
       *
       * <code>repeated .lansavo.FunctionArgument arguments = 9;</code>
       */
      public java.util.List<? extends io.lansavo.proto.FunctionArgumentOrBuilder> 
           getArgumentsOrBuilderList() {
        if (argumentsBuilder_ != null) {
          // The field builder supplies a list of live views over its elements.
          return argumentsBuilder_.getMessageOrBuilderList();
        } else {
          // Without a field builder, the unmodifiable view of the plain list is returned.
          return java.util.Collections.unmodifiableList(arguments_);
        }
      }
      /**
       * <pre>
       * arguments to the function
       * </pre>
       *
       * <code>repeated .lansavo.FunctionArgument arguments = 9;</code>
       */
      public io.lansavo.proto.FunctionArgument.Builder addArgumentsBuilder() {
        // Appends an empty FunctionArgument and returns its builder; the element stays in the list
        // even if it is never edited.
        return getArgumentsFieldBuilder().addBuilder(
            io.lansavo.proto.FunctionArgument.getDefaultInstance());
      }
      /**
       * <pre>
       * arguments to the function
       * </pre>
       *
       * <code>repeated .lansavo.FunctionArgument arguments = 9;</code>
       */
      public io.lansavo.proto.FunctionArgument.Builder addArgumentsBuilder(
          int index) {
        // Inserts an empty element at the index and returns its builder, shifting later elements.
        return getArgumentsFieldBuilder().addBuilder(
            index, io.lansavo.proto.FunctionArgument.getDefaultInstance());
      }
      /**
       * <pre>
       * arguments to the function
       * </pre>
       *
       * <code>repeated .lansavo.FunctionArgument arguments = 9;</code>
       */
      public java.util.List<io.lansavo.proto.FunctionArgument.Builder> 
           getArgumentsBuilderList() {
        // Returns builders for all elements; editing them changes this builder's list.
        return getArgumentsFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilderV3<
          io.lansavo.proto.FunctionArgument, io.lansavo.proto.FunctionArgument.Builder, io.lansavo.proto.FunctionArgumentOrBuilder> 
          getArgumentsFieldBuilder() {
        // Created on first demand and reused afterwards.
        if (argumentsBuilder_ == null) {
          // The field builder receives the current list, whether this builder owns it (bit 0x2),
          // the parent for change notices and whether the builder is clean; with an unowned list
          // it copies before changing.
          argumentsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              io.lansavo.proto.FunctionArgument, io.lansavo.proto.FunctionArgument.Builder, io.lansavo.proto.FunctionArgumentOrBuilder>(
                  arguments_,
                  ((bitField0_ & 0x00000002) != 0),
                  getParentForChildren(),
                  isClean());
          // From here on the field builder holds the elements, so the plain list reference is
          // dropped and every access goes through argumentsBuilder_.
          arguments_ = null;
        }
        return argumentsBuilder_;
      }

      /**
       * Builder copy of the options, starting as the shared empty list; bit 0x4 marks a privately
       * owned copy.
       */
      private java.util.List<io.lansavo.proto.FunctionOption> options_ =
        java.util.Collections.emptyList();
      private void ensureOptionsIsMutable() {
        // A copy is made only while the list is not yet owned.
        if (!((bitField0_ & 0x00000004) != 0)) {
          // The copy keeps any list shared with a built message or another message unchanged.
          options_ = new java.util.ArrayList<io.lansavo.proto.FunctionOption>(options_);
          bitField0_ |= 0x00000004;
         }
      }

      /**
       * Null in plain-list mode; once created it owns the options and options_ is null.
       */
      private com.google.protobuf.RepeatedFieldBuilderV3<
          io.lansavo.proto.FunctionOption, io.lansavo.proto.FunctionOption.Builder, io.lansavo.proto.FunctionOptionOrBuilder> optionsBuilder_;

      /**
       * <pre>
       * options particular to this function invocation
       * </pre>
       *
       * <code>repeated .lansavo.FunctionOption options = 11;</code>
       */
      public java.util.List<io.lansavo.proto.FunctionOption> getOptionsList() {
        if (optionsBuilder_ == null) {
          // Unmodifiable view over the builder's options list.
          return java.util.Collections.unmodifiableList(options_);
        } else {
          // Field-builder mode builds the list from its element builders.
          return optionsBuilder_.getMessageList();
        }
      }
      /**
       * <pre>
       * options particular to this function invocation
       * </pre>
       *
       * <code>repeated .lansavo.FunctionOption options = 11;</code>
       */
      public int getOptionsCount() {
        if (optionsBuilder_ == null) {
          // Count from whichever storage is active.
          return options_.size();
        } else {
          return optionsBuilder_.getCount();
        }
      }
      /**
       * <pre>
       * options particular to this function invocation
       * </pre>
       *
       * <code>repeated .lansavo.FunctionOption options = 11;</code>
       */
      public io.lansavo.proto.FunctionOption getOptions(int index) {
        if (optionsBuilder_ == null) {
          // Element lookup in the active storage.
          return options_.get(index);
        } else {
          return optionsBuilder_.getMessage(index);
        }
      }
      /**
       * <pre>
       * options particular to this function invocation
       * </pre>
       *
       * <code>repeated .lansavo.FunctionOption options = 11;</code>
       */
      public Builder setOptions(
          int index, io.lansavo.proto.FunctionOption value) {
        if (optionsBuilder_ == null) {
          // Null rejected before the list is copied or changed.
          if (value == null) {
            throw new NullPointerException();
          }
          // Own the list before replacing an element.
          ensureOptionsIsMutable();
          options_.set(index, value);
          onChanged();
        } else {
          optionsBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <pre>
       * options particular to this function invocation
       * </pre>
       *
       * <code>repeated .lansavo.FunctionOption options = 11;</code>
       */
      public Builder setOptions(
          int index, io.lansavo.proto.FunctionOption.Builder builderForValue) {
        if (optionsBuilder_ == null) {
          ensureOptionsIsMutable();
          // The passed builder is built now; later changes to it are not seen.
          options_.set(index, builderForValue.build());
          onChanged();
        } else {
          optionsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <pre>
       * options particular to this function invocation
       * </pre>
       *
       * <code>repeated .lansavo.FunctionOption options = 11;</code>
       */
      public Builder addOptions(io.lansavo.proto.FunctionOption value) {
        if (optionsBuilder_ == null) {
          // Null elements are refused before any change.
          if (value == null) {
            throw new NullPointerException();
          }
          ensureOptionsIsMutable();
          // Appended at the end in insertion order.
          options_.add(value);
          onChanged();
        } else {
          optionsBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <pre>
       * options particular to this function invocation
       * </pre>
       *
       * <code>repeated .lansavo.FunctionOption options = 11;</code>
       */
      public Builder addOptions(
          int index, io.lansavo.proto.FunctionOption value) {
        if (optionsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureOptionsIsMutable();
          // Inserted at the index, shifting later options.
          options_.add(index, value);
          onChanged();
        } else {
          optionsBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <pre>
       * options particular to this function invocation
       * </pre>
       *
       * <code>repeated .lansavo.FunctionOption options = 11;</code>
       */
      public Builder addOptions(
          io.lansavo.proto.FunctionOption.Builder builderForValue) {
        if (optionsBuilder_ == null) {
          ensureOptionsIsMutable();
          // Snapshot of the passed builder appended.
          options_.add(builderForValue.build());
          onChanged();
        } else {
          optionsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <pre>
       * options particular to this function invocation
       * </pre>
       *
       * <code>repeated .lansavo.FunctionOption options = 11;</code>
       */
      public Builder addOptions(
          int index, io.lansavo.proto.FunctionOption.Builder builderForValue) {
        if (optionsBuilder_ == null) {
          ensureOptionsIsMutable();
          // Snapshot inserted at the index.
          options_.add(index, builderForValue.build());
          onChanged();
        } else {
          optionsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <pre>
       * options particular to this function invocation
       * </pre>
       *
       * <code>repeated .lansavo.FunctionOption options = 11;</code>
       */
      public Builder addAllOptions(
          java.lang.Iterable<? extends io.lansavo.proto.FunctionOption> values) {
        if (optionsBuilder_ == null) {
          // List made owned before the bulk append.
          ensureOptionsIsMutable();
          // Appends the values in iteration order through the library helper.
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, options_);
          onChanged();
        } else {
          optionsBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <pre>
       * options particular to this function invocation
       * </pre>
       *
       * <code>repeated .lansavo.FunctionOption options = 11;</code>
       */
      public Builder clearOptions() {
        if (optionsBuilder_ == null) {
          // Resets to the shared empty list and clears the ownership bit, leaving any shared list
          // alone.
          options_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000004);
          onChanged();
        } else {
          // Field-builder mode clears the elements in place.
          optionsBuilder_.clear();
        }
        return this;
      }
      /**
       * <pre>
       * options particular to this function invocation
       * </pre>
       *
       * <code>repeated .lansavo.FunctionOption options = 11;</code>
       */
      public Builder removeOptions(int index) {
        if (optionsBuilder_ == null) {
          // Own the list before removing from it.
          ensureOptionsIsMutable();
          // Later options shift left; a bad index throws.
          options_.remove(index);
          onChanged();
        } else {
          optionsBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <pre>
       * options particular to this function invocation
       * </pre>
       *
       * <code>repeated .lansavo.FunctionOption options = 11;</code>
       */
      public io.lansavo.proto.FunctionOption.Builder getOptionsBuilder(
          int index) {
        // Switches options to field-builder mode; the returned builder edits that element in
        // place.
        return getOptionsFieldBuilder().getBuilder(index);
      }
      /**
       * <pre>
       * options particular to this function invocation
       * </pre>
       *
       * <code>repeated .lansavo.FunctionOption options = 11;</code>
       */
      public io.lansavo.proto.FunctionOptionOrBuilder getOptionsOrBuilder(
          int index) {
        if (optionsBuilder_ == null) {
          // Plain-list mode returns the stored message as the view.
          return options_.get(index);  } else {
          // Field-builder mode may return a live element builder.
          return optionsBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <pre>
       * options particular to this function invocation
       * </pre>
       *
       * <code>repeated .lansavo.FunctionOption options = 11;</code>
       */
      public java.util.List<? extends io.lansavo.proto.FunctionOptionOrBuilder> 
           getOptionsOrBuilderList() {
        if (optionsBuilder_ != null) {
          // Live views over the field builder's elements.
          return optionsBuilder_.getMessageOrBuilderList();
        } else {
          // Plain-list mode returns the unmodifiable view.
          return java.util.Collections.unmodifiableList(options_);
        }
      }
      /**
       * <pre>
       * options particular to this function invocation
       * </pre>
       *
       * <code>repeated .lansavo.FunctionOption options = 11;</code>
       */
      public io.lansavo.proto.FunctionOption.Builder addOptionsBuilder() {
        // Appends an empty FunctionOption and returns its builder.
        return getOptionsFieldBuilder().addBuilder(
            io.lansavo.proto.FunctionOption.getDefaultInstance());
      }
      /**
       * <pre>
       * options particular to this function invocation
       * </pre>
       *
       * <code>repeated .lansavo.FunctionOption options = 11;</code>
       */
      public io.lansavo.proto.FunctionOption.Builder addOptionsBuilder(
          int index) {
        // Inserts an empty option at the index and returns its builder.
        return getOptionsFieldBuilder().addBuilder(
            index, io.lansavo.proto.FunctionOption.getDefaultInstance());
      }
      /**
       * <pre>
       * options particular to this function invocation
       * </pre>
       *
       * <code>repeated .lansavo.FunctionOption options = 11;</code>
       */
      public java.util.List<io.lansavo.proto.FunctionOption.Builder> 
           getOptionsBuilderList() {
        // Builders for every option; edits change this builder's list.
        return getOptionsFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilderV3<
          io.lansavo.proto.FunctionOption, io.lansavo.proto.FunctionOption.Builder, io.lansavo.proto.FunctionOptionOrBuilder> 
          getOptionsFieldBuilder() {
        // Made once and reused.
        if (optionsBuilder_ == null) {
          // Receives the current list and whether it is owned (bit 0x4), so an unowned list is
          // copied before any change.
          optionsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              io.lansavo.proto.FunctionOption, io.lansavo.proto.FunctionOption.Builder, io.lansavo.proto.FunctionOptionOrBuilder>(
                  options_,
                  ((bitField0_ & 0x00000004) != 0),
                  getParentForChildren(),
                  isClean());
          // The field builder now holds the options, so the plain list reference is dropped.
          options_ = null;
        }
        return optionsBuilder_;
      }

      /**
       * Holds the output type in plain mode; once outputTypeBuilder_ exists the value lives there
       * and this stays null.
       */
      private io.lansavo.proto.Type outputType_;
      private com.google.protobuf.SingleFieldBuilderV3<
          io.lansavo.proto.Type, io.lansavo.proto.Type.Builder, io.lansavo.proto.TypeOrBuilder> outputTypeBuilder_;
      /**
       * <pre>
       * Required output type
       * </pre>
       *
       * <code>.lansavo.Type output_type = 7;</code>
       * @return Whether the outputType field is set.
       */
      public boolean hasOutputType() {
        // Presence comes from builder bit 0x8, which build turns into message bit 0x1.
        return ((bitField0_ & 0x00000008) != 0);
      }
      /**
       * <pre>
       * Required output type
       * </pre>
       *
       * <code>.lansavo.Type output_type = 7;</code>
       * @return The outputType.
       */
      public io.lansavo.proto.Type getOutputType() {
        if (outputTypeBuilder_ == null) {
          // Unset reads as the default Type instance rather than null.
          return outputType_ == null ? io.lansavo.proto.Type.getDefaultInstance() : outputType_;
        } else {
          // In field-builder mode the nested builder supplies the current value.
          return outputTypeBuilder_.getMessage();
        }
      }
      /**
       * <pre>
       * Required output type
       * </pre>
       *
       * <code>.lansavo.Type output_type = 7;</code>
       */
      public Builder setOutputType(io.lansavo.proto.Type value) {
        if (outputTypeBuilder_ == null) {
          // Null is refused in plain mode before anything changes.
          if (value == null) {
            throw new NullPointerException();
          }
          // Replaces any earlier value wholesale; use mergeOutputType to combine fields instead.
          outputType_ = value;
        } else {
          outputTypeBuilder_.setMessage(value);
        }
        // Marks the field present, so it is copied by build and written by writeTo.
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * Required output type
       * </pre>
       *
       * <code>.lansavo.Type output_type = 7;</code>
       */
      public Builder setOutputType(
          io.lansavo.proto.Type.Builder builderForValue) {
        if (outputTypeBuilder_ == null) {
          // The passed builder is built now, so later changes to it are not seen.
          outputType_ = builderForValue.build();
        } else {
          outputTypeBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * Required output type
       * </pre>
       *
       * <code>.lansavo.Type output_type = 7;</code>
       */
      public Builder mergeOutputType(io.lansavo.proto.Type value) {
        if (outputTypeBuilder_ == null) {
          // Merges only into a real earlier value: the bit must be set and the stored value must
          // be neither null nor the default instance.
          if (((bitField0_ & 0x00000008) != 0) &&
            outputType_ != null &&
            outputType_ != io.lansavo.proto.Type.getDefaultInstance()) {
            // Merging goes through the nested builder, which switches this field to field-builder
            // mode and sets the presence bit itself.
            getOutputTypeBuilder().mergeFrom(value);
          } else {
            // With nothing worth keeping, the incoming value is stored as it is; for example
            // merging into an unset field simply stores the value.
            outputType_ = value;
          }
        } else {
          // In field-builder mode the nested builder merges the value field by field.
          outputTypeBuilder_.mergeFrom(value);
        }
        // In the replace branch the presence bit is set here when a value was stored.
        if (outputType_ != null) {
          bitField0_ |= 0x00000008;
          onChanged();
        }
        return this;
      }
      /**
       * <pre>
       * Required output type
       * </pre>
       *
       * <code>.lansavo.Type output_type = 7;</code>
       */
      public Builder clearOutputType() {
        // Clearing drops the bit, the stored value and any nested builder together.
        bitField0_ = (bitField0_ & ~0x00000008);
        outputType_ = null;
        if (outputTypeBuilder_ != null) {
          // Disposing detaches the nested builder from this parent, so edits through an old
          // reference no longer reach this builder.
          outputTypeBuilder_.dispose();
          outputTypeBuilder_ = null;
        }
        onChanged();
        return this;
      }
      /**
       * <pre>
       * Required output type
       * </pre>
       *
       * <code>.lansavo.Type output_type = 7;</code>
       */
      public io.lansavo.proto.Type.Builder getOutputTypeBuilder() {
        // Requesting the builder marks the output type present even if the caller never edits it.
        bitField0_ |= 0x00000008;
        onChanged();
        // The nested builder starts from the current value, or from the default Type when unset.
        return getOutputTypeFieldBuilder().getBuilder();
      }
      /**
       * <pre>
       * Required output type
       * </pre>
       *
       * <code>.lansavo.Type output_type = 7;</code>
       */
      public io.lansavo.proto.TypeOrBuilder getOutputTypeOrBuilder() {
        if (outputTypeBuilder_ != null) {
          // The view may be the live nested builder, so it reflects later edits.
          return outputTypeBuilder_.getMessageOrBuilder();
        } else {
          // Plain mode falls back to the default Type when unset.
          return outputType_ == null ?
              io.lansavo.proto.Type.getDefaultInstance() : outputType_;
        }
      }
      /**
       * <pre>
       * Required output type
       * </pre>
       *
       * <code>.lansavo.Type output_type = 7;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          io.lansavo.proto.Type, io.lansavo.proto.Type.Builder, io.lansavo.proto.TypeOrBuilder> 
          getOutputTypeFieldBuilder() {
        // Created once on first demand.
        if (outputTypeBuilder_ == null) {
          // Seeded with the current value, the parent for change notices and whether this builder
          // is clean.
          outputTypeBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              io.lansavo.proto.Type, io.lansavo.proto.Type.Builder, io.lansavo.proto.TypeOrBuilder>(
                  getOutputType(),
                  getParentForChildren(),
                  isClean());
          // The nested builder now owns the value, so the plain reference is dropped.
          outputType_ = null;
        }
        return outputTypeBuilder_;
      }

      /**
       * Builder copy of the raw phase number; carried into the message only when bit 0x10 is set.
       */
      private int phase_ = 0;
      /**
       * <pre>
       * Aggregation phase.
       * </pre>
       *
       * <code>.lansavo.AggregationPhase phase = 6;</code>
       * @return The enum numeric value on the wire for phase.
       */
      @java.lang.Override public int getPhaseValue() {
        // Raw number, including ones that match no constant.
        return phase_;
      }
      /**
       * <pre>
       * Aggregation phase.
       * </pre>
       *
       * <code>.lansavo.AggregationPhase phase = 6;</code>
       * @param value The enum numeric value on the wire for phase to set.
       * @return This builder for chaining.
       */
      public Builder setPhaseValue(int value) {
        // Any raw int is accepted, even one with no AggregationPhase constant; getPhase then
        // reports UNRECOGNIZED.
        phase_ = value;
        // Marks the phase set so buildPartial0 copies it, even for 0.
        bitField0_ |= 0x00000010;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * Aggregation phase.
       * </pre>
       *
       * <code>.lansavo.AggregationPhase phase = 6;</code>
       * @return The phase.
       */
      @java.lang.Override
      public io.lansavo.proto.AggregationPhase getPhase() {
        // Looks up the constant for the builder's raw number.
        io.lansavo.proto.AggregationPhase result = io.lansavo.proto.AggregationPhase.forNumber(phase_);
        // Unmatched numbers come back as UNRECOGNIZED instead of null.
        return result == null ? io.lansavo.proto.AggregationPhase.UNRECOGNIZED : result;
      }
      /**
       * <pre>
       * Aggregation phase.
       * </pre>
       *
       * <code>.lansavo.AggregationPhase phase = 6;</code>
       * @param value The phase to set.
       * @return This builder for chaining.
       */
      public Builder setPhase(io.lansavo.proto.AggregationPhase value) {
        if (value == null) {
          // Null is refused; UNRECOGNIZED has no wire number and its getNumber throws
          // IllegalArgumentException, so raw numbers go through setPhaseValue.
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000010;
        // Only the number is stored, so a later schema change in the enum's names does not alter
        // what is kept.
        phase_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <pre>
       * Aggregation phase.
       * </pre>
       *
       * <code>.lansavo.AggregationPhase phase = 6;</code>
       * @return This builder for chaining.
       */
      public Builder clearPhase() {
        // Clearing drops the bit and restores raw value 0.
        bitField0_ = (bitField0_ & ~0x00000010);
        phase_ = 0;
        onChanged();
        return this;
      }

      /**
       * Builder copy of the raw invocation number, copied to the message only when bit 0x20 is
       * set.
       */
      private int invocation_ = 0;
      /**
       * <pre>
       * Invocation policy.
       * </pre>
       *
       * <code>.lansavo.AggregateFunction.AggregationInvocation invocation = 10;</code>
       * @return The enum numeric value on the wire for invocation.
       */
      @java.lang.Override public int getInvocationValue() {
        // Raw invocation number as set or parsed.
        return invocation_;
      }
      /**
       * <pre>
       * Invocation policy.
       * </pre>
       *
       * <code>.lansavo.AggregateFunction.AggregationInvocation invocation = 10;</code>
       * @param value The enum numeric value on the wire for invocation to set.
       * @return This builder for chaining.
       */
      public Builder setInvocationValue(int value) {
        // Accepts any raw number; getInvocation maps unmatched ones to UNRECOGNIZED.
        invocation_ = value;
        // Sets bit 0x20 so the value reaches the built message.
        bitField0_ |= 0x00000020;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * Invocation policy.
       * </pre>
       *
       * <code>.lansavo.AggregateFunction.AggregationInvocation invocation = 10;</code>
       * @return The invocation.
       */
      @java.lang.Override
      public io.lansavo.proto.AggregateFunction.AggregationInvocation getInvocation() {
        // Constant lookup for the raw invocation number.
        io.lansavo.proto.AggregateFunction.AggregationInvocation result = io.lansavo.proto.AggregateFunction.AggregationInvocation.forNumber(invocation_);
        // UNRECOGNIZED stands in for numbers without a constant.
        return result == null ? io.lansavo.proto.AggregateFunction.AggregationInvocation.UNRECOGNIZED : result;
      }
      /**
       * <pre>
       * Invocation policy.
       * </pre>
       *
       * <code>.lansavo.AggregateFunction.AggregationInvocation invocation = 10;</code>
       * @param value The invocation to set.
       * @return This builder for chaining.
       */
      public Builder setInvocation(io.lansavo.proto.AggregateFunction.AggregationInvocation value) {
        if (value == null) {
          // Null refused; UNRECOGNIZED cannot be stored this way because its getNumber throws.
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000020;
        // Stores the constant's wire number.
        invocation_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <pre>
       * Invocation policy.
       * </pre>
       *
       * <code>.lansavo.AggregateFunction.AggregationInvocation invocation = 10;</code>
       * @return This builder for chaining.
       */
      public Builder clearInvocation() {
        // Drops bit 0x20 and restores raw value 0.
        bitField0_ = (bitField0_ & ~0x00000020);
        invocation_ = 0;
        onChanged();
        return this;
      }

      /**
       * Plain-mode storage for the lower bound; null once lowerBoundBuilder_ takes over.
       */
      private io.lansavo.proto.Expression.WindowFunction.Bound lowerBound_;
      private com.google.protobuf.SingleFieldBuilderV3<
          io.lansavo.proto.Expression.WindowFunction.Bound, io.lansavo.proto.Expression.WindowFunction.Bound.Builder, io.lansavo.proto.Expression.WindowFunction.BoundOrBuilder> lowerBoundBuilder_;
      /**
       * <code>.lansavo.Expression.WindowFunction.Bound lower_bound = 5;</code>
       * @return Whether the lowerBound field is set.
       */
      public boolean hasLowerBound() {
        // Presence comes from builder bit 0x40, which becomes message bit 0x2.
        return ((bitField0_ & 0x00000040) != 0);
      }
      /**
       * <code>.lansavo.Expression.WindowFunction.Bound lower_bound = 5;</code>
       * @return The lowerBound.
       */
      public io.lansavo.proto.Expression.WindowFunction.Bound getLowerBound() {
        if (lowerBoundBuilder_ == null) {
          // Unset reads as the default Bound instance.
          return lowerBound_ == null ? io.lansavo.proto.Expression.WindowFunction.Bound.getDefaultInstance() : lowerBound_;
        } else {
          // Field-builder mode returns the nested builder's current value.
          return lowerBoundBuilder_.getMessage();
        }
      }
      /**
       * <code>.lansavo.Expression.WindowFunction.Bound lower_bound = 5;</code>
       */
      public Builder setLowerBound(io.lansavo.proto.Expression.WindowFunction.Bound value) {
        if (lowerBoundBuilder_ == null) {
          // Null refused in plain mode.
          if (value == null) {
            throw new NullPointerException();
          }
          // Replaces any earlier lower bound wholesale.
          lowerBound_ = value;
        } else {
          lowerBoundBuilder_.setMessage(value);
        }
        // Marks the lower bound present for build and writeTo.
        bitField0_ |= 0x00000040;
        onChanged();
        return this;
      }
      /**
       * <code>.lansavo.Expression.WindowFunction.Bound lower_bound = 5;</code>
       */
      public Builder setLowerBound(
          io.lansavo.proto.Expression.WindowFunction.Bound.Builder builderForValue) {
        if (lowerBoundBuilder_ == null) {
          // The passed builder is built at this point.
          lowerBound_ = builderForValue.build();
        } else {
          lowerBoundBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000040;
        onChanged();
        return this;
      }
      /**
       * <code>.lansavo.Expression.WindowFunction.Bound lower_bound = 5;</code>
       */
      public Builder mergeLowerBound(io.lansavo.proto.Expression.WindowFunction.Bound value) {
        if (lowerBoundBuilder_ == null) {
          // Merges only into a real earlier value that is set, non-null and not the default
          // instance.
          if (((bitField0_ & 0x00000040) != 0) &&
            lowerBound_ != null &&
            lowerBound_ != io.lansavo.proto.Expression.WindowFunction.Bound.getDefaultInstance()) {
            // Goes through the nested builder, which also sets the presence bit.
            getLowerBoundBuilder().mergeFrom(value);
          } else {
            // Otherwise the incoming bound is stored as given.
            lowerBound_ = value;
          }
        } else {
          // Field-builder mode merges inside the nested builder.
          lowerBoundBuilder_.mergeFrom(value);
        }
        // Replace branch: the bit is set here when a value was stored.
        if (lowerBound_ != null) {
          bitField0_ |= 0x00000040;
          onChanged();
        }
        return this;
      }
      /**
       * <code>.lansavo.Expression.WindowFunction.Bound lower_bound = 5;</code>
       */
      public Builder clearLowerBound() {
        // Drops the bit, the value and any nested builder.
        bitField0_ = (bitField0_ & ~0x00000040);
        lowerBound_ = null;
        if (lowerBoundBuilder_ != null) {
          // Detaches the old nested builder from this parent.
          lowerBoundBuilder_.dispose();
          lowerBoundBuilder_ = null;
        }
        onChanged();
        return this;
      }
      /**
       * <code>.lansavo.Expression.WindowFunction.Bound lower_bound = 5;</code>
       */
      public io.lansavo.proto.Expression.WindowFunction.Bound.Builder getLowerBoundBuilder() {
        // Requesting the nested builder marks the lower bound present even without edits.
        bitField0_ |= 0x00000040;
        onChanged();
        // Starts from the current bound or the default Bound.
        return getLowerBoundFieldBuilder().getBuilder();
      }
      /**
       * <code>.lansavo.Expression.WindowFunction.Bound lower_bound = 5;</code>
       */
      public io.lansavo.proto.Expression.WindowFunction.BoundOrBuilder getLowerBoundOrBuilder() {
        if (lowerBoundBuilder_ != null) {
          // May return the live nested builder as the view.
          return lowerBoundBuilder_.getMessageOrBuilder();
        } else {
          // Plain mode falls back to the default Bound.
          return lowerBound_ == null ?
              io.lansavo.proto.Expression.WindowFunction.Bound.getDefaultInstance() : lowerBound_;
        }
      }
      /**
       * <code>.lansavo.Expression.WindowFunction.Bound lower_bound = 5;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          io.lansavo.proto.Expression.WindowFunction.Bound, io.lansavo.proto.Expression.WindowFunction.Bound.Builder, io.lansavo.proto.Expression.WindowFunction.BoundOrBuilder> 
          getLowerBoundFieldBuilder() {
        // Created once and reused.
        if (lowerBoundBuilder_ == null) {
          // Seeded with the current bound, the parent and the clean state.
          lowerBoundBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              io.lansavo.proto.Expression.WindowFunction.Bound, io.lansavo.proto.Expression.WindowFunction.Bound.Builder, io.lansavo.proto.Expression.WindowFunction.BoundOrBuilder>(
                  getLowerBound(),
                  getParentForChildren(),
                  isClean());
          // The nested builder owns the bound from now on.
          lowerBound_ = null;
        }
        return lowerBoundBuilder_;
      }

      /**
       * Plain-mode storage for the upper bound; null once upperBoundBuilder_ takes over.
       */
      private io.lansavo.proto.Expression.WindowFunction.Bound upperBound_;
      private com.google.protobuf.SingleFieldBuilderV3<
          io.lansavo.proto.Expression.WindowFunction.Bound, io.lansavo.proto.Expression.WindowFunction.Bound.Builder, io.lansavo.proto.Expression.WindowFunction.BoundOrBuilder> upperBoundBuilder_;
      /**
       * <code>.lansavo.Expression.WindowFunction.Bound upper_bound = 4;</code>
       * @return Whether the upperBound field is set.
       */
      public boolean hasUpperBound() {
        // Builder bit 0x80 marks the upper bound; it becomes message bit 0x4.
        return ((bitField0_ & 0x00000080) != 0);
      }
      /**
       * <code>.lansavo.Expression.WindowFunction.Bound upper_bound = 4;</code>
       * @return The upperBound.
       */
      public io.lansavo.proto.Expression.WindowFunction.Bound getUpperBound() {
        if (upperBoundBuilder_ == null) {
          // Unset reads as the default Bound.
          return upperBound_ == null ? io.lansavo.proto.Expression.WindowFunction.Bound.getDefaultInstance() : upperBound_;
        } else {
          // Field-builder mode returns the nested builder's value.
          return upperBoundBuilder_.getMessage();
        }
      }
      /**
       * <code>.lansavo.Expression.WindowFunction.Bound upper_bound = 4;</code>
       */
      public Builder setUpperBound(io.lansavo.proto.Expression.WindowFunction.Bound value) {
        if (upperBoundBuilder_ == null) {
          // Null refused in plain mode.
          if (value == null) {
            throw new NullPointerException();
          }
          // Replaces any earlier upper bound.
          upperBound_ = value;
        } else {
          upperBoundBuilder_.setMessage(value);
        }
        // Marks the upper bound present.
        bitField0_ |= 0x00000080;
        onChanged();
        return this;
      }
      /**
       * <code>.lansavo.Expression.WindowFunction.Bound upper_bound = 4;</code>
       */
      public Builder setUpperBound(
          io.lansavo.proto.Expression.WindowFunction.Bound.Builder builderForValue) {
        if (upperBoundBuilder_ == null) {
          // Built from the passed builder now.
          upperBound_ = builderForValue.build();
        } else {
          upperBoundBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000080;
        onChanged();
        return this;
      }
      /**
       * <code>.lansavo.Expression.WindowFunction.Bound upper_bound = 4;</code>
       */
      public Builder mergeUpperBound(io.lansavo.proto.Expression.WindowFunction.Bound value) {
        if (upperBoundBuilder_ == null) {
          // Merges only into a set, non-null, non-default earlier value.
          if (((bitField0_ & 0x00000080) != 0) &&
            upperBound_ != null &&
            upperBound_ != io.lansavo.proto.Expression.WindowFunction.Bound.getDefaultInstance()) {
            // The nested builder merges and sets the bit.
            getUpperBoundBuilder().mergeFrom(value);
          } else {
            // Otherwise the value is stored as given.
            upperBound_ = value;
          }
        } else {
          // Field-builder mode merges in place.
          upperBoundBuilder_.mergeFrom(value);
        }
        // Replace branch: bit set here when a value was stored.
        if (upperBound_ != null) {
          bitField0_ |= 0x00000080;
          onChanged();
        }
        return this;
      }
      /**
       * <code>.lansavo.Expression.WindowFunction.Bound upper_bound = 4;</code>
       */
      public Builder clearUpperBound() {
        // Drops the bit, the value and any nested builder.
        bitField0_ = (bitField0_ & ~0x00000080);
        upperBound_ = null;
        if (upperBoundBuilder_ != null) {
          // Detaches the old nested builder from this parent.
          upperBoundBuilder_.dispose();
          upperBoundBuilder_ = null;
        }
        onChanged();
        return this;
      }
      /**
       * <code>.lansavo.Expression.WindowFunction.Bound upper_bound = 4;</code>
       */
      public io.lansavo.proto.Expression.WindowFunction.Bound.Builder getUpperBoundBuilder() {
        // Marks the upper bound present as soon as its builder is requested.
        bitField0_ |= 0x00000080;
        onChanged();
        // Starts from the current bound or the default Bound.
        return getUpperBoundFieldBuilder().getBuilder();
      }
      /**
       * <code>.lansavo.Expression.WindowFunction.Bound upper_bound = 4;</code>
       */
      public io.lansavo.proto.Expression.WindowFunction.BoundOrBuilder getUpperBoundOrBuilder() {
        if (upperBoundBuilder_ != null) {
          // May return the live nested builder.
          return upperBoundBuilder_.getMessageOrBuilder();
        } else {
          // Plain mode falls back to the default Bound.
          return upperBound_ == null ?
              io.lansavo.proto.Expression.WindowFunction.Bound.getDefaultInstance() : upperBound_;
        }
      }
      /**
       * <code>.lansavo.Expression.WindowFunction.Bound upper_bound = 4;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          io.lansavo.proto.Expression.WindowFunction.Bound, io.lansavo.proto.Expression.WindowFunction.Bound.Builder, io.lansavo.proto.Expression.WindowFunction.BoundOrBuilder> 
          getUpperBoundFieldBuilder() {
        // Made once on first demand.
        if (upperBoundBuilder_ == null) {
          // Seeded with the current upper bound, parent and clean state.
          upperBoundBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              io.lansavo.proto.Expression.WindowFunction.Bound, io.lansavo.proto.Expression.WindowFunction.Bound.Builder, io.lansavo.proto.Expression.WindowFunction.BoundOrBuilder>(
                  getUpperBound(),
                  getParentForChildren(),
                  isClean());
          // Ownership passes to the nested builder.
          upperBound_ = null;
        }
        return upperBoundBuilder_;
      }

      /**
       * Builder copy of the raw bounds type number, copied to the message only when bit 0x100 is
       * set.
       */
      private int boundsType_ = 0;
      /**
       * <pre>
       * Bound refers to either ROWS, RANGE, or GROUPS
       * </pre>
       *
       * <code>.lansavo.Expression.WindowFunction.BoundsType bounds_type = 12;</code>
       * @return The enum numeric value on the wire for boundsType.
       */
      @java.lang.Override public int getBoundsTypeValue() {
        // Raw bounds type number.
        return boundsType_;
      }
      /**
       * <pre>
       * Bound refers to either ROWS, RANGE, or GROUPS
       * </pre>
       *
       * <code>.lansavo.Expression.WindowFunction.BoundsType bounds_type = 12;</code>
       * @param value The enum numeric value on the wire for boundsType to set.
       * @return This builder for chaining.
       */
      public Builder setBoundsTypeValue(int value) {
        // Any raw int accepted; getBoundsType maps unmatched numbers to UNRECOGNIZED.
        boundsType_ = value;
        // Bit 0x100 makes buildPartial0 copy the value.
        bitField0_ |= 0x00000100;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * Bound refers to either ROWS, RANGE, or GROUPS
       * </pre>
       *
       * <code>.lansavo.Expression.WindowFunction.BoundsType bounds_type = 12;</code>
       * @return The boundsType.
       */
      @java.lang.Override
      public io.lansavo.proto.Expression.WindowFunction.BoundsType getBoundsType() {
        // Constant lookup for the raw bounds type.
        io.lansavo.proto.Expression.WindowFunction.BoundsType result = io.lansavo.proto.Expression.WindowFunction.BoundsType.forNumber(boundsType_);
        // UNRECOGNIZED replaces a null lookup result.
        return result == null ? io.lansavo.proto.Expression.WindowFunction.BoundsType.UNRECOGNIZED : result;
      }
      /**
       * <pre>
       * Bound refers to either ROWS, RANGE, or GROUPS
       * </pre>
       *
       * <code>.lansavo.Expression.WindowFunction.BoundsType bounds_type = 12;</code>
       * @param value The boundsType to set.
       * @return This builder for chaining.
       */
      public Builder setBoundsType(io.lansavo.proto.Expression.WindowFunction.BoundsType value) {
        if (value == null) {
          // Null refused; UNRECOGNIZED's getNumber throws, so raw values go through
          // setBoundsTypeValue.
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000100;
        // Stores the constant's wire number.
        boundsType_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <pre>
       * Bound refers to either ROWS, RANGE, or GROUPS
       * </pre>
       *
       * <code>.lansavo.Expression.WindowFunction.BoundsType bounds_type = 12;</code>
       * @return This builder for chaining.
       */
      public Builder clearBoundsType() {
        // Drops bit 0x100 and restores raw value 0.
        bitField0_ = (bitField0_ & ~0x00000100);
        boundsType_ = 0;
        onChanged();
        return this;
      }
      @java.lang.Override
      public final Builder setUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        // Replaces the unknown field set; the override only narrows the return type and makes it
        // final.
        return super.setUnknownFields(unknownFields);
      }

      @java.lang.Override
      public final Builder mergeUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        // Merges into the unknown field set; called by the typed mergeFrom.
        return super.mergeUnknownFields(unknownFields);
      }


      // @@protoc_insertion_point(builder_scope:lansavo.ConsistentPartitionWindowRel.WindowRelFunction)
    }

    // @@protoc_insertion_point(class_scope:lansavo.ConsistentPartitionWindowRel.WindowRelFunction)
    private static final io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction DEFAULT_INSTANCE;
    static {
      // Built once when the class initializes; every field holds its default, and newBuilder,
      // toBuilder and the empty-merge shortcut compare against this object.
      DEFAULT_INSTANCE = new io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction();
    }

    public static io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction getDefaultInstance() {
      // Shared empty instance returned by the getters of enclosing messages when the field is
      // unset.
      return DEFAULT_INSTANCE;
    }

    private static final com.google.protobuf.Parser<WindowRelFunction>
        PARSER = new com.google.protobuf.AbstractParser<WindowRelFunction>() {
      @java.lang.Override
      public WindowRelFunction parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        // Each parse starts from a fresh empty Builder.
        Builder builder = newBuilder();
        try {
          // Reads until the end of input, an end-group tag or an error.
          builder.mergeFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // The partly read message is attached to the exception, so callers can inspect what was
          // read before the failure.
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (com.google.protobuf.UninitializedMessageException e) {
          // A missing-field failure is turned into a protocol error carrying the partial message.
          throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (java.io.IOException e) {
          // Any other IOException is wrapped the same way.
          throw new com.google.protobuf.InvalidProtocolBufferException(e)
              .setUnfinishedMessage(builder.buildPartial());
        }
        // buildPartial skips the initialization check, which cannot fail for this type anyway.
        return builder.buildPartial();
      }
    };

    public static com.google.protobuf.Parser<WindowRelFunction> parser() {
      // Static access to the shared parser, used when this message is read as a nested field.
      return PARSER;
    }

    @java.lang.Override
    public com.google.protobuf.Parser<WindowRelFunction> getParserForType() {
      // Same parser through the instance method the runtime calls.
      return PARSER;
    }

    @java.lang.Override
    public io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction getDefaultInstanceForType() {
      // The instance-level route to the shared empty message.
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Presence bits for the outer message's optional message fields: 0x1 common, 0x2 input, 0x4
   * advanced extension; set only by Builder.buildPartial0.
   */
  private int bitField0_;
  /**
   * Field number constants match the wire numbers and are mixed into hashCode.
   */
  public static final int COMMON_FIELD_NUMBER = 1;
  /**
   * Null when common metadata was never set; presence lives in bit 0x1.
   */
  private io.lansavo.proto.RelCommon common_;
  /**
   * <pre>
   * Common metadata fields (directMapping, emit)
   * </pre>
   *
   * <code>.lansavo.RelCommon common = 1;</code>
   * @return Whether the common field is set.
   */
  @java.lang.Override
  public boolean hasCommon() {
    // Bit test, so common set to an empty RelCommon still counts as present.
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <pre>
   * Common metadata fields (directMapping, emit)
   * </pre>
   *
   * <code>.lansavo.RelCommon common = 1;</code>
   * @return The common.
   */
  @java.lang.Override
  public io.lansavo.proto.RelCommon getCommon() {
    // Unset reads as the default RelCommon rather than null.
    return common_ == null ? io.lansavo.proto.RelCommon.getDefaultInstance() : common_;
  }
  /**
   * <pre>
   * Common metadata fields (directMapping, emit)
   * </pre>
   *
   * <code>.lansavo.RelCommon common = 1;</code>
   */
  @java.lang.Override
  public io.lansavo.proto.RelCommonOrBuilder getCommonOrBuilder() {
    // Same fallback; the stored message is its own OrBuilder view.
    return common_ == null ? io.lansavo.proto.RelCommon.getDefaultInstance() : common_;
  }

  /**
   * Field number 2 on the wire for the input relation.
   */
  public static final int INPUT_FIELD_NUMBER = 2;
  /**
   * Null when no input was set; presence lives in bit 0x2.
   */
  private io.lansavo.proto.Rel input_;
  /**
   * <pre>
   * Input relation
   * </pre>
   *
   * <code>.lansavo.Rel input = 2;</code>
   * @return Whether the input field is set.
   */
  @java.lang.Override
  public boolean hasInput() {
    // Reads bit 0x2, not the reference.
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <pre>
   * Input relation
   * </pre>
   *
   * <code>.lansavo.Rel input = 2;</code>
   * @return The input.
   */
  @java.lang.Override
  public io.lansavo.proto.Rel getInput() {
    // Default Rel instance when unset; use hasInput to tell an unset input from an empty one.
    return input_ == null ? io.lansavo.proto.Rel.getDefaultInstance() : input_;
  }
  /**
   * <pre>
   * Input relation
   * </pre>
   *
   * <code>.lansavo.Rel input = 2;</code>
   */
  @java.lang.Override
  public io.lansavo.proto.RelOrBuilder getInputOrBuilder() {
    // Same fallback as getInput.
    return input_ == null ? io.lansavo.proto.Rel.getDefaultInstance() : input_;
  }

  /**
   * Field number 3 on the wire; each element is one complete WindowRelFunction.
   */
  public static final int WINDOW_FUNCTIONS_FIELD_NUMBER = 3;
  /**
   * Filled once by Builder.buildPartialRepeatedFields with an unmodifiable or shared list; not
   * changed afterwards.
   */
  @SuppressWarnings("serial")
  private java.util.List<io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction> windowFunctions_;
  /**
   * <pre>
   * The function and output type
   * </pre>
   *
   * <code>repeated .lansavo.ConsistentPartitionWindowRel.WindowRelFunction window_functions = 3;</code>
   */
  @java.lang.Override
  public java.util.List<io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction> getWindowFunctionsList() {
    // Returns the stored list itself; changing it throws UnsupportedOperationException.
    return windowFunctions_;
  }
  /**
   * <pre>
   * The function and output type
   * </pre>
   *
   * <code>repeated .lansavo.ConsistentPartitionWindowRel.WindowRelFunction window_functions = 3;</code>
   */
  @java.lang.Override
  public java.util.List<? extends io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunctionOrBuilder> 
      getWindowFunctionsOrBuilderList() {
    // The message list doubles as the OrBuilder list.
    return windowFunctions_;
  }
  /**
   * <pre>
   * The function and output type
   * </pre>
   *
   * <code>repeated .lansavo.ConsistentPartitionWindowRel.WindowRelFunction window_functions = 3;</code>
   */
  @java.lang.Override
  public int getWindowFunctionsCount() {
    // 0 when no window functions were set.
    return windowFunctions_.size();
  }
  /**
   * <pre>
   * The function and output type
   * </pre>
   *
   * <code>repeated .lansavo.ConsistentPartitionWindowRel.WindowRelFunction window_functions = 3;</code>
   */
  @java.lang.Override
  public io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction getWindowFunctions(int index) {
    // Index checks are those of the underlying List.
    return windowFunctions_.get(index);
  }
  /**
   * <pre>
   * The function and output type
   * </pre>
   *
   * <code>repeated .lansavo.ConsistentPartitionWindowRel.WindowRelFunction window_functions = 3;</code>
   */
  @java.lang.Override
  public io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunctionOrBuilder getWindowFunctionsOrBuilder(
      int index) {
    // The element itself serves as its OrBuilder view.
    return windowFunctions_.get(index);
  }

  /**
   * Field number 4 on the wire for the partition expressions.
   */
  public static final int PARTITION_EXPRESSIONS_FIELD_NUMBER = 4;
  /**
   * Handed over by the builder the same way as windowFunctions_.
   */
  @SuppressWarnings("serial")
  private java.util.List<io.lansavo.proto.Expression> partitionExpressions_;
  /**
   * <pre>
   * key expressions
   * </pre>
   *
   * <code>repeated .lansavo.Expression partition_expressions = 4;</code>
   */
  @java.lang.Override
  public java.util.List<io.lansavo.proto.Expression> getPartitionExpressionsList() {
    // Stored unmodifiable list returned without copying.
    return partitionExpressions_;
  }
  /**
   * <pre>
   * key expressions
   * </pre>
   *
   * <code>repeated .lansavo.Expression partition_expressions = 4;</code>
   */
  @java.lang.Override
  public java.util.List<? extends io.lansavo.proto.ExpressionOrBuilder> 
      getPartitionExpressionsOrBuilderList() {
    // Same list viewed through ExpressionOrBuilder.
    return partitionExpressions_;
  }
  /**
   * <pre>
   * key expressions
   * </pre>
   *
   * <code>repeated .lansavo.Expression partition_expressions = 4;</code>
   */
  @java.lang.Override
  public int getPartitionExpressionsCount() {
    // 0 when no partition expressions were set.
    return partitionExpressions_.size();
  }
  /**
   * <pre>
   * key expressions
   * </pre>
   *
   * <code>repeated .lansavo.Expression partition_expressions = 4;</code>
   */
  @java.lang.Override
  public io.lansavo.proto.Expression getPartitionExpressions(int index) {
    // Index checks from the underlying List.
    return partitionExpressions_.get(index);
  }
  /**
   * <pre>
   * key expressions
   * </pre>
   *
   * <code>repeated .lansavo.Expression partition_expressions = 4;</code>
   */
  @java.lang.Override
  public io.lansavo.proto.ExpressionOrBuilder getPartitionExpressionsOrBuilder(
      int index) {
    // The element serves as its own view.
    return partitionExpressions_.get(index);
  }

  /**
   * Field number 5 on the wire for the sort fields.
   */
  public static final int SORTS_FIELD_NUMBER = 5;
  /**
   * Handed over by the builder like the other repeated fields.
   */
  @SuppressWarnings("serial")
  private java.util.List<io.lansavo.proto.SortField> sorts_;
  /**
   * <pre>
   * ordering expressions
   * </pre>
   *
   * <code>repeated .lansavo.SortField sorts = 5;</code>
   */
  @java.lang.Override
  public java.util.List<io.lansavo.proto.SortField> getSortsList() {
    // Stored unmodifiable list returned directly.
    return sorts_;
  }
  /**
   * <pre>
   * ordering expressions
   * </pre>
   *
   * <code>repeated .lansavo.SortField sorts = 5;</code>
   */
  @java.lang.Override
  public java.util.List<? extends io.lansavo.proto.SortFieldOrBuilder> 
      getSortsOrBuilderList() {
    // Same list viewed through SortFieldOrBuilder.
    return sorts_;
  }
  /**
   * <pre>
   * ordering expressions
   * </pre>
   *
   * <code>repeated .lansavo.SortField sorts = 5;</code>
   */
  @java.lang.Override
  public int getSortsCount() {
    // 0 when no sorts were set.
    return sorts_.size();
  }
  /**
   * <pre>
   * ordering expressions
   * </pre>
   *
   * <code>repeated .lansavo.SortField sorts = 5;</code>
   */
  @java.lang.Override
  public io.lansavo.proto.SortField getSorts(int index) {
    // Index checks from the underlying List.
    return sorts_.get(index);
  }
  /**
   * <pre>
   * ordering expressions
   * </pre>
   *
   * <code>repeated .lansavo.SortField sorts = 5;</code>
   */
  @java.lang.Override
  public io.lansavo.proto.SortFieldOrBuilder getSortsOrBuilder(
      int index) {
    // The element serves as its own view.
    return sorts_.get(index);
  }

  /**
   * Field number 10 on the wire, though its presence bit in the message is 0x4.
   */
  public static final int ADVANCED_EXTENSION_FIELD_NUMBER = 10;
  /**
   * Null when unset; presence lives in bit 0x4.
   */
  private io.lansavo.proto.AdvancedExtension advancedExtension_;
  /**
   * <pre>
   * non-standard, system-specific relations
   * </pre>
   *
   * <code>.lansavo.extensions.AdvancedExtension advanced_extension = 10;</code>
   * @return Whether the advancedExtension field is set.
   */
  @java.lang.Override
  public boolean hasAdvancedExtension() {
    // Bit 0x4 of the message corresponds to builder bit 0x20.
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <pre>
   * non-standard, system-specific relations
   * </pre>
   *
   * <code>.lansavo.extensions.AdvancedExtension advanced_extension = 10;</code>
   * @return The advancedExtension.
   */
  @java.lang.Override
  public io.lansavo.proto.AdvancedExtension getAdvancedExtension() {
    // Default AdvancedExtension when unset.
    return advancedExtension_ == null ? io.lansavo.proto.AdvancedExtension.getDefaultInstance() : advancedExtension_;
  }
  /**
   * <pre>
   * non-standard, system-specific relations
   * </pre>
   *
   * <code>.lansavo.extensions.AdvancedExtension advanced_extension = 10;</code>
   */
  @java.lang.Override
  public io.lansavo.proto.AdvancedExtensionOrBuilder getAdvancedExtensionOrBuilder() {
    // Same fallback as getAdvancedExtension.
    return advancedExtension_ == null ? io.lansavo.proto.AdvancedExtension.getDefaultInstance() : advancedExtension_;
  }

  /**
   * Cached isInitialized answer: -1 unknown, 0 false, 1 true.
   */
  private byte memoizedIsInitialized = -1;
  @java.lang.Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    // Kept for the shared caching pattern; only 1 is ever stored below.
    if (isInitialized == 0) return false;

    // No required fields and no nested checks, so the answer is cached as true.
    memoizedIsInitialized = 1;
    return true;
  }

  @java.lang.Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Fields go out in field-number order 1, 2, 3, 4, 5, 10; optional messages only when their bit
    // is set.
    if (((bitField0_ & 0x00000001) != 0)) {
      output.writeMessage(1, getCommon());
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      output.writeMessage(2, getInput());
    }
    // Each window function is written as its own length-delimited entry under field 3, in list
    // order.
    for (int i = 0; i < windowFunctions_.size(); i++) {
      output.writeMessage(3, windowFunctions_.get(i));
    }
    // Partition expressions follow under field 4, one entry each.
    for (int i = 0; i < partitionExpressions_.size(); i++) {
      output.writeMessage(4, partitionExpressions_.get(i));
    }
    // Sort fields follow under field 5.
    for (int i = 0; i < sorts_.size(); i++) {
      output.writeMessage(5, sorts_.get(i));
    }
    // The advanced extension is written last among known fields, under field 10.
    if (((bitField0_ & 0x00000004) != 0)) {
      output.writeMessage(10, getAdvancedExtension());
    }
    // Unknown fields are re-emitted after the known ones so they survive a round trip.
    getUnknownFields().writeTo(output);
  }

  @java.lang.Override
  public int getSerializedSize() {
    int size = memoizedSize;
    // -1 means not computed; the cached size stays valid since the message does not change.
    if (size != -1) return size;

    // Each branch mirrors one branch of writeTo, and both must change together.
    size = 0;
    if (((bitField0_ & 0x00000001) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, getCommon());
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, getInput());
    }
    // Adds tag, length prefix and nested size for every window function.
    for (int i = 0; i < windowFunctions_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(3, windowFunctions_.get(i));
    }
    for (int i = 0; i < partitionExpressions_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(4, partitionExpressions_.get(i));
    }
    for (int i = 0; i < sorts_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(5, sorts_.get(i));
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(10, getAdvancedExtension());
    }
    // Adds the encoded size of the unknown fields.
    size += getUnknownFields().getSerializedSize();
    // Cached for later calls and for enclosing messages, which ask for the size before writing.
    memoizedSize = size;
    return size;
  }

  @java.lang.Override
  public boolean equals(final java.lang.Object obj) {
    if (obj == this) {
     // Same object is equal without any field comparison.
     return true;
    }
    // A different runtime type is compared by the superclass through the descriptor.
    if (!(obj instanceof io.lansavo.proto.ConsistentPartitionWindowRel)) {
      return super.equals(obj);
    }
    io.lansavo.proto.ConsistentPartitionWindowRel other = (io.lansavo.proto.ConsistentPartitionWindowRel) obj;

    // Presence compared first, so an empty common block differs from none.
    if (hasCommon() != other.hasCommon()) return false;
    if (hasCommon()) {
      if (!getCommon()
          .equals(other.getCommon())) return false;
    }
    // The input relation follows the same presence-then-value rule.
    if (hasInput() != other.hasInput()) return false;
    if (hasInput()) {
      if (!getInput()
          .equals(other.getInput())) return false;
    }
    // Order-sensitive element-wise comparison of window functions.
    if (!getWindowFunctionsList()
        .equals(other.getWindowFunctionsList())) return false;
    // Partition expressions are compared in order too.
    if (!getPartitionExpressionsList()
        .equals(other.getPartitionExpressionsList())) return false;
    // Sorts compared in order.
    if (!getSortsList()
        .equals(other.getSortsList())) return false;
    // The advanced extension uses presence-then-value like the other message fields.
    if (hasAdvancedExtension() != other.hasAdvancedExtension()) return false;
    if (hasAdvancedExtension()) {
      if (!getAdvancedExtension()
          .equals(other.getAdvancedExtension())) return false;
    }
    // Unknown fields also decide equality.
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @java.lang.Override
  public int hashCode() {
    // 0 means not yet computed; a true hash of 0 is recomputed each call with the same result.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Seeded with 41 and the descriptor's hash, then each included field mixes in its number times
    // 37 and its value times 53.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    // Optional messages contribute only when present, matching equals.
    if (hasCommon()) {
      hash = (37 * hash) + COMMON_FIELD_NUMBER;
      hash = (53 * hash) + getCommon().hashCode();
    }
    if (hasInput()) {
      hash = (37 * hash) + INPUT_FIELD_NUMBER;
      hash = (53 * hash) + getInput().hashCode();
    }
    // Repeated fields contribute only when non-empty, so empty and absent hash alike, in step with
    // equals.
    if (getWindowFunctionsCount() > 0) {
      hash = (37 * hash) + WINDOW_FUNCTIONS_FIELD_NUMBER;
      hash = (53 * hash) + getWindowFunctionsList().hashCode();
    }
    if (getPartitionExpressionsCount() > 0) {
      hash = (37 * hash) + PARTITION_EXPRESSIONS_FIELD_NUMBER;
      hash = (53 * hash) + getPartitionExpressionsList().hashCode();
    }
    if (getSortsCount() > 0) {
      hash = (37 * hash) + SORTS_FIELD_NUMBER;
      hash = (53 * hash) + getSortsList().hashCode();
    }
    if (hasAdvancedExtension()) {
      hash = (37 * hash) + ADVANCED_EXTENSION_FIELD_NUMBER;
      hash = (53 * hash) + getAdvancedExtension().hashCode();
    }
    // Unknown fields are mixed in last with factor 29.
    hash = (29 * hash) + getUnknownFields().hashCode();
    // Cached because the message is immutable.
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Parses a whole ByteBuffer as one relation; malformed input raises
   * InvalidProtocolBufferException.
   */
  public static io.lansavo.proto.ConsistentPartitionWindowRel parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  /**
   * The registry lets nested messages resolve their extension fields.
   */
  public static io.lansavo.proto.ConsistentPartitionWindowRel parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Parses from a ByteString.
   */
  public static io.lansavo.proto.ConsistentPartitionWindowRel parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static io.lansavo.proto.ConsistentPartitionWindowRel parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Parses a whole byte array.
   */
  public static io.lansavo.proto.ConsistentPartitionWindowRel parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static io.lansavo.proto.ConsistentPartitionWindowRel parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Stream read errors surface as IOException through parseWithIOException.
   */
  public static io.lansavo.proto.ConsistentPartitionWindowRel parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static io.lansavo.proto.ConsistentPartitionWindowRel parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads one length-prefixed message so several can share a stream; returns null at a clean end
   * of stream.
   */
  public static io.lansavo.proto.ConsistentPartitionWindowRel parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static io.lansavo.proto.ConsistentPartitionWindowRel parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads from a caller-owned CodedInputStream up to its end or current limit.
   */
  public static io.lansavo.proto.ConsistentPartitionWindowRel parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static io.lansavo.proto.ConsistentPartitionWindowRel parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @java.lang.Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // The default instance's toBuilder yields an empty Builder without merging.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(io.lansavo.proto.ConsistentPartitionWindowRel prototype) {
    // Starts empty and merges the prototype; lists stay shared until first changed.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @java.lang.Override
  public Builder toBuilder() {
    // Only a non-default message needs its fields merged into the new Builder.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @java.lang.Override
  protected Builder newBuilderForType(
      com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
    // Used when this relation is edited as a nested field of an outer builder, so edits notify
    // that parent.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * <pre>
   * Consistent partition window relation
   * Default ordering:
   * 1) partition exprs
   * 2) sort exprs
   * 3) windowFunctions
   * Default record/column separation:
   * 1) input cols
   * 2) partition exprs
   * 3) sort exprs
   * 4) windowFunctions
   * Column names are assigned in the same order
   * Number of output records is preserved (assuming partition expr output types match between backends)
   * Additional ordering and record/column separation can be specified via common.direct or common.emit
   * </pre>
   *
   * Protobuf type {@code lansavo.ConsistentPartitionWindowRel}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:lansavo.ConsistentPartitionWindowRel)
      io.lansavo.proto.ConsistentPartitionWindowRelOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      // Builders report the same descriptor as the message.
      return io.lansavo.proto.Algebra.internal_static_lansavo_ConsistentPartitionWindowRel_descriptor;
    }

    @java.lang.Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Same accessor table as the message, bound to both classes.
      return io.lansavo.proto.Algebra.internal_static_lansavo_ConsistentPartitionWindowRel_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              io.lansavo.proto.ConsistentPartitionWindowRel.class, io.lansavo.proto.ConsistentPartitionWindowRel.Builder.class);
    }

    // Construct using io.lansavo.proto.ConsistentPartitionWindowRel.newBuilder()
    private Builder() {
      // A Builder made here has no parent, so changes notify nobody.
      maybeForceBuilderInitialization();
    }

    private Builder(
        com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
      // Registers the parent that onChanged notifies.
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      // Under the library-wide alwaysUseFieldBuilders flag, all six nested field builders are
      // created at once; otherwise each is made on first request.
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getCommonFieldBuilder();
        getInputFieldBuilder();
        getWindowFunctionsFieldBuilder();
        getPartitionExpressionsFieldBuilder();
        getSortsFieldBuilder();
        getAdvancedExtensionFieldBuilder();
      }
    }
    @java.lang.Override
    public Builder clear() {
      // The superclass clears unknown fields; the lines below reset the declared ones.
      super.clear();
      // Drops every presence and list-ownership bit at once.
      bitField0_ = 0;
      // Single message fields lose their value and any nested builder, which is disposed so it no
      // longer notifies this builder.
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
      // Repeated fields return to the shared empty list in plain mode, or are cleared inside their
      // field builder, which stays in use.
      if (windowFunctionsBuilder_ == null) {
        windowFunctions_ = java.util.Collections.emptyList();
      } else {
        windowFunctions_ = null;
        windowFunctionsBuilder_.clear();
      }
      // List-ownership bits are 0x4 window functions, 0x8 partition expressions, 0x10 sorts;
      // keeping them clear makes the next add copy into a new list.
      bitField0_ = (bitField0_ & ~0x00000004);
      if (partitionExpressionsBuilder_ == null) {
        partitionExpressions_ = java.util.Collections.emptyList();
      } else {
        partitionExpressions_ = null;
        partitionExpressionsBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00000008);
      if (sortsBuilder_ == null) {
        sorts_ = java.util.Collections.emptyList();
      } else {
        sorts_ = null;
        sortsBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00000010);
      // The advanced extension is reset like common and input.
      advancedExtension_ = null;
      if (advancedExtensionBuilder_ != null) {
        advancedExtensionBuilder_.dispose();
        advancedExtensionBuilder_ = null;
      }
      return this;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      // Same descriptor as ConsistentPartitionWindowRel.getDescriptor.
      return io.lansavo.proto.Algebra.internal_static_lansavo_ConsistentPartitionWindowRel_descriptor;
    }

    @java.lang.Override
    public io.lansavo.proto.ConsistentPartitionWindowRel getDefaultInstanceForType() {
      // Starting point for reflective merges.
      return io.lansavo.proto.ConsistentPartitionWindowRel.getDefaultInstance();
    }

    @java.lang.Override
    public io.lansavo.proto.ConsistentPartitionWindowRel build() {
      // Builds first, then applies the initialization check.
      io.lansavo.proto.ConsistentPartitionWindowRel result = buildPartial();
      // isInitialized is true for this type, so no exception is raised here.
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @java.lang.Override
    public io.lansavo.proto.ConsistentPartitionWindowRel buildPartial() {
      // The new message takes the unknown fields through its constructor; declared fields are
      // copied in below.
      io.lansavo.proto.ConsistentPartitionWindowRel result = new io.lansavo.proto.ConsistentPartitionWindowRel(this);
      // Repeated fields are handed over every time, independent of presence bits.
      buildPartialRepeatedFields(result);
      // With no bits set the optional fields already hold their defaults, so the copy is skipped.
      if (bitField0_ != 0) { buildPartial0(result); }
      // Marks the builder clean, so its next change notifies a parent again.
      onBuilt();
      return result;
    }

    private void buildPartialRepeatedFields(io.lansavo.proto.ConsistentPartitionWindowRel result) {
      if (windowFunctionsBuilder_ == null) {
        // An owned list is wrapped as unmodifiable and the ownership bit cleared, so a later
        // change on this builder copies first instead of altering the message's list.
        if (((bitField0_ & 0x00000004) != 0)) {
          windowFunctions_ = java.util.Collections.unmodifiableList(windowFunctions_);
          bitField0_ = (bitField0_ & ~0x00000004);
        }
        // An unowned list, empty or adopted from another message, is handed over unchanged.
        result.windowFunctions_ = windowFunctions_;
      } else {
        // Field-builder mode assembles the list from its element builders.
        result.windowFunctions_ = windowFunctionsBuilder_.build();
      }
      if (partitionExpressionsBuilder_ == null) {
        // Partition expressions are handed over under the same ownership rule, using bit 0x8.
        if (((bitField0_ & 0x00000008) != 0)) {
          partitionExpressions_ = java.util.Collections.unmodifiableList(partitionExpressions_);
          bitField0_ = (bitField0_ & ~0x00000008);
        }
        result.partitionExpressions_ = partitionExpressions_;
      } else {
        result.partitionExpressions_ = partitionExpressionsBuilder_.build();
      }
      if (sortsBuilder_ == null) {
        // Sorts follow the same rule with bit 0x10.
        if (((bitField0_ & 0x00000010) != 0)) {
          sorts_ = java.util.Collections.unmodifiableList(sorts_);
          bitField0_ = (bitField0_ & ~0x00000010);
        }
        result.sorts_ = sorts_;
      } else {
        result.sorts_ = sortsBuilder_.build();
      }
    }

    private void buildPartial0(io.lansavo.proto.ConsistentPartitionWindowRel result) {
      // Translates builder bits to message bits: 0x1 stays 0x1, 0x2 stays 0x2, and 0x20 becomes
      // 0x4; for example builder bits 0x21 give message bits 0x5.
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        // Takes the built nested value from the field builder when one exists, otherwise the
        // stored message.
        result.common_ = commonBuilder_ == null
            ? common_
            : commonBuilder_.build();
        to_bitField0_ |= 0x00000001;
      }
      if (((from_bitField0_ & 0x00000002) != 0)) {
        result.input_ = inputBuilder_ == null
            ? input_
            : inputBuilder_.build();
        to_bitField0_ |= 0x00000002;
      }
      if (((from_bitField0_ & 0x00000020) != 0)) {
        // The advanced extension moves from builder bit 0x20 to message bit 0x4.
        result.advancedExtension_ = advancedExtensionBuilder_ == null
            ? advancedExtension_
            : advancedExtensionBuilder_.build();
        to_bitField0_ |= 0x00000004;
      }
      // ORed in so bits already on the result are kept.
      result.bitField0_ |= to_bitField0_;
    }

    @java.lang.Override
    public Builder clone() {
      // Superclass clone copies the current builder state.
      return super.clone();
    }
    @java.lang.Override
    public Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        java.lang.Object value) {
      // Reflective setter, resolved through the accessor table.
      return super.setField(field, value);
    }
    @java.lang.Override
    public Builder clearField(
        com.google.protobuf.Descriptors.FieldDescriptor field) {
      // Reflective clear of one field.
      return super.clearField(field);
    }
    @java.lang.Override
    public Builder clearOneof(
        com.google.protobuf.Descriptors.OneofDescriptor oneof) {
      // No oneof is declared, so this only forwards.
      return super.clearOneof(oneof);
    }
    @java.lang.Override
    public Builder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        int index, java.lang.Object value) {
      // Reflective set at an index of a repeated field.
      return super.setRepeatedField(field, index, value);
    }
    @java.lang.Override
    public Builder addRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        java.lang.Object value) {
      // Reflective append to a repeated field.
      return super.addRepeatedField(field, value);
    }
    @java.lang.Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      // Same-type messages take the typed merge, which avoids reflection.
      if (other instanceof io.lansavo.proto.ConsistentPartitionWindowRel) {
        return mergeFrom((io.lansavo.proto.ConsistentPartitionWindowRel)other);
      } else {
        // Other messages are merged reflectively; a different message type is rejected with
        // IllegalArgumentException.
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(io.lansavo.proto.ConsistentPartitionWindowRel other) {
      // Merging the default instance is a no-op, detected by identity.
      if (other == io.lansavo.proto.ConsistentPartitionWindowRel.getDefaultInstance()) return this;
      // Common metadata is merged field by field into any existing value, not replaced.
      if (other.hasCommon()) {
        mergeCommon(other.getCommon());
      }
      // The input relation is merged the same way, so a partly filled input here is combined with
      // the other one.
      if (other.hasInput()) {
        mergeInput(other.getInput());
      }
      if (windowFunctionsBuilder_ == null) {
        // An empty list in the other message leaves this one as it is.
        if (!other.windowFunctions_.isEmpty()) {
          // An empty list here adopts the other message's unmodifiable list without copying; the
          // cleared ownership bit makes the first later change copy it.
          if (windowFunctions_.isEmpty()) {
            windowFunctions_ = other.windowFunctions_;
            bitField0_ = (bitField0_ & ~0x00000004);
          } else {
            // Otherwise this list is made owned and the other's window functions appended; for
            // example [f1] merged with [f2] gives [f1, f2].
            ensureWindowFunctionsIsMutable();
            windowFunctions_.addAll(other.windowFunctions_);
          }
          onChanged();
        }
      } else {
        if (!other.windowFunctions_.isEmpty()) {
          // An empty field builder is discarded in favour of the adopted list.
          if (windowFunctionsBuilder_.isEmpty()) {
            windowFunctionsBuilder_.dispose();
            windowFunctionsBuilder_ = null;
            windowFunctions_ = other.windowFunctions_;
            bitField0_ = (bitField0_ & ~0x00000004);
            // The field builder is remade at once only under alwaysUseFieldBuilders.
            windowFunctionsBuilder_ = 
              com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getWindowFunctionsFieldBuilder() : null;
          } else {
            // A non-empty field builder appends the other elements after its own.
            windowFunctionsBuilder_.addAllMessages(other.windowFunctions_);
          }
        }
      }
      // Partition expressions are merged by the same append rules.
      if (partitionExpressionsBuilder_ == null) {
        if (!other.partitionExpressions_.isEmpty()) {
          if (partitionExpressions_.isEmpty()) {
            partitionExpressions_ = other.partitionExpressions_;
            bitField0_ = (bitField0_ & ~0x00000008);
          } else {
            ensurePartitionExpressionsIsMutable();
            partitionExpressions_.addAll(other.partitionExpressions_);
          }
          onChanged();
        }
      } else {
        if (!other.partitionExpressions_.isEmpty()) {
          if (partitionExpressionsBuilder_.isEmpty()) {
            partitionExpressionsBuilder_.dispose();
            partitionExpressionsBuilder_ = null;
            partitionExpressions_ = other.partitionExpressions_;
            bitField0_ = (bitField0_ & ~0x00000008);
            partitionExpressionsBuilder_ = 
              com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getPartitionExpressionsFieldBuilder() : null;
          } else {
            partitionExpressionsBuilder_.addAllMessages(other.partitionExpressions_);
          }
        }
      }
      // Sorts are merged by the same append rules, so sort keys from the other message come after
      // these.
      if (sortsBuilder_ == null) {
        if (!other.sorts_.isEmpty()) {
          if (sorts_.isEmpty()) {
            sorts_ = other.sorts_;
            bitField0_ = (bitField0_ & ~0x00000010);
          } else {
            ensureSortsIsMutable();
            sorts_.addAll(other.sorts_);
          }
          onChanged();
        }
      } else {
        if (!other.sorts_.isEmpty()) {
          if (sortsBuilder_.isEmpty()) {
            sortsBuilder_.dispose();
            sortsBuilder_ = null;
            sorts_ = other.sorts_;
            bitField0_ = (bitField0_ & ~0x00000010);
            sortsBuilder_ = 
              com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getSortsFieldBuilder() : null;
          } else {
            sortsBuilder_.addAllMessages(other.sorts_);
          }
        }
      }
      // The advanced extension is merged recursively when the other message has one.
      if (other.hasAdvancedExtension()) {
        mergeAdvancedExtension(other.getAdvancedExtension());
      }
      // Unknown fields are combined with this builder's set.
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    @java.lang.Override
    public final boolean isInitialized() {
      // The builder is always ready to build since no field is required.
      return true;
    }

    @java.lang.Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      // A null registry is refused; ExtensionRegistryLite.getEmptyRegistry() parses without
      // extensions.
      if (extensionRegistry == null) {
        throw new java.lang.NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // Tags are field number times eight plus wire type; 0 marks the end of input or of the
          // current limit.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              // Ends the loop; for a nested read this is where the length limit is reached.
              done = true;
              break;
            // Tag 10 is field 1 with wire type 2; readMessage merges into the common field
            // builder, so repeated occurrences combine.
            case 10: {
              input.readMessage(
                  getCommonFieldBuilder().getBuilder(),
                  extensionRegistry);
              // Builder bit 0x1 marks common present.
              bitField0_ |= 0x00000001;
              break;
            } // case 10
            // Tag 18 is field 2, length-delimited, merged into the input relation's field builder.
            case 18: {
              input.readMessage(
                  getInputFieldBuilder().getBuilder(),
                  extensionRegistry);
              // Builder bit 0x2 marks the input present.
              bitField0_ |= 0x00000002;
              break;
            } // case 18
            // Tag 26 is field 3; each occurrence parses one full WindowRelFunction through its own
            // parser and appends it.
            case 26: {
              io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction m =
                  input.readMessage(
                      io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction.parser(),
                      extensionRegistry);
              // The element goes to the owned plain list or the field builder, whichever is
              // active.
              if (windowFunctionsBuilder_ == null) {
                ensureWindowFunctionsIsMutable();
                windowFunctions_.add(m);
              } else {
                windowFunctionsBuilder_.addMessage(m);
              }
              break;
            } // case 26
            // Tag 34 is field 4; each occurrence appends one partition Expression.
            case 34: {
              io.lansavo.proto.Expression m =
                  input.readMessage(
                      io.lansavo.proto.Expression.parser(),
                      extensionRegistry);
              if (partitionExpressionsBuilder_ == null) {
                ensurePartitionExpressionsIsMutable();
                partitionExpressions_.add(m);
              } else {
                partitionExpressionsBuilder_.addMessage(m);
              }
              break;
            } // case 34
            // Tag 42 is field 5; each occurrence appends one SortField, keeping input order.
            case 42: {
              io.lansavo.proto.SortField m =
                  input.readMessage(
                      io.lansavo.proto.SortField.parser(),
                      extensionRegistry);
              if (sortsBuilder_ == null) {
                ensureSortsIsMutable();
                sorts_.add(m);
              } else {
                sortsBuilder_.addMessage(m);
              }
              break;
            } // case 42
            // Tag 82 is field 10 with wire type 2, merged into the advanced extension's field
            // builder.
            case 82: {
              input.readMessage(
                  getAdvancedExtensionFieldBuilder().getBuilder(),
                  extensionRegistry);
              // Builder bit 0x20 marks the extension present; it becomes message bit 0x4.
              bitField0_ |= 0x00000020;
              break;
            } // case 82
            default: {
              // Unknown tags, including a known field number with an unexpected wire type, go to
              // the unknown field set; false means an end-group tag ended this message.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Stream failures wrapped in a protocol error are rethrown as their original IOException.
        throw e.unwrapIOException();
      } finally {
        // Runs even after an error, since fields read so far have already changed the builder.
        onChanged();
      } // finally
      return this;
    }
    /**
     * Builder-side bits: 0x1 common, 0x2 input, 0x4 window functions owned, 0x8 partition
     * expressions owned, 0x10 sorts owned, 0x20 advanced extension.
     */
    private int bitField0_;

    /**
     * Plain-mode storage for common; null once commonBuilder_ takes over.
     */
    private io.lansavo.proto.RelCommon common_;
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.RelCommon, io.lansavo.proto.RelCommon.Builder, io.lansavo.proto.RelCommonOrBuilder> commonBuilder_;
    /**
     * <pre>
     * Common metadata fields (directMapping, emit)
     * </pre>
     *
     * <code>.lansavo.RelCommon common = 1;</code>
     * @return Whether the common field is set.
     */
    public boolean hasCommon() {
      // Presence comes from builder bit 0x1.
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <pre>
     * Common metadata fields (directMapping, emit)
     * </pre>
     *
     * <code>.lansavo.RelCommon common = 1;</code>
     * @return The common.
     */
    public io.lansavo.proto.RelCommon getCommon() {
      if (commonBuilder_ == null) {
        // Unset reads as the default RelCommon.
        return common_ == null ? io.lansavo.proto.RelCommon.getDefaultInstance() : common_;
      } else {
        // Field-builder mode returns the nested builder's current value.
        return commonBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Common metadata fields (directMapping, emit)
     * </pre>
     *
     * <code>.lansavo.RelCommon common = 1;</code>
     */
    public Builder setCommon(io.lansavo.proto.RelCommon value) {
      if (commonBuilder_ == null) {
        // Null refused in plain mode before any change.
        if (value == null) {
          throw new NullPointerException();
        }
        // Replaces any earlier common block wholesale.
        common_ = value;
      } else {
        commonBuilder_.setMessage(value);
      }
      // Marks common present for build and writeTo.
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Common metadata fields (directMapping, emit)
     * </pre>
     *
     * <code>.lansavo.RelCommon common = 1;</code>
     */
    public Builder setCommon(
        io.lansavo.proto.RelCommon.Builder builderForValue) {
      if (commonBuilder_ == null) {
        // The passed builder is built now; later edits to it are not seen.
        common_ = builderForValue.build();
      } else {
        commonBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Common metadata fields (directMapping, emit)
     * </pre>
     *
     * <code>.lansavo.RelCommon common = 1;</code>
     */
    public Builder mergeCommon(io.lansavo.proto.RelCommon value) {
      if (commonBuilder_ == null) {
        // Merges only into a real earlier value that is set, non-null and not the default
        // instance.
        if (((bitField0_ & 0x00000001) != 0) &&
          common_ != null &&
          common_ != io.lansavo.proto.RelCommon.getDefaultInstance()) {
          // The nested builder does the merge and sets the presence bit itself.
          getCommonBuilder().mergeFrom(value);
        } else {
          // Otherwise the incoming value is stored as given.
          common_ = value;
        }
      } else {
        // Field-builder mode merges inside the nested builder.
        commonBuilder_.mergeFrom(value);
      }
      // Replace branch: the bit is set here when a value was stored.
      if (common_ != null) {
        bitField0_ |= 0x00000001;
        onChanged();
      }
      return this;
    }
    /**
     * <pre>
     * Common metadata fields (directMapping, emit)
     * </pre>
     *
     * <code>.lansavo.RelCommon common = 1;</code>
     */
    public Builder clearCommon() {
      // Drops the bit, the value and any nested builder.
      bitField0_ = (bitField0_ & ~0x00000001);
      common_ = null;
      if (commonBuilder_ != null) {
        // Detaches the old nested builder from this parent.
        commonBuilder_.dispose();
        commonBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Common metadata fields (directMapping, emit)
     * </pre>
     *
     * <code>.lansavo.RelCommon common = 1;</code>
     */
    public io.lansavo.proto.RelCommon.Builder getCommonBuilder() {
      // Requesting the nested builder marks common present even without edits.
      bitField0_ |= 0x00000001;
      onChanged();
      // Starts from the current value or the default RelCommon.
      return getCommonFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Common metadata fields (directMapping, emit)
     * </pre>
     *
     * <code>.lansavo.RelCommon common = 1;</code>
     */
    public io.lansavo.proto.RelCommonOrBuilder getCommonOrBuilder() {
      if (commonBuilder_ != null) {
        // May return the live nested builder as the view.
        return commonBuilder_.getMessageOrBuilder();
      } else {
        // Plain mode falls back to the default RelCommon.
        return common_ == null ?
            io.lansavo.proto.RelCommon.getDefaultInstance() : common_;
      }
    }
    /**
     * <pre>
     * Common metadata fields (directMapping, emit)
     * </pre>
     *
     * <code>.lansavo.RelCommon common = 1;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.RelCommon, io.lansavo.proto.RelCommon.Builder, io.lansavo.proto.RelCommonOrBuilder> 
        getCommonFieldBuilder() {
      // Created once on first demand.
      if (commonBuilder_ == null) {
        // Seeded with the current value, the parent and the clean state.
        commonBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            io.lansavo.proto.RelCommon, io.lansavo.proto.RelCommon.Builder, io.lansavo.proto.RelCommonOrBuilder>(
                getCommon(),
                getParentForChildren(),
                isClean());
        // The nested builder owns the value from here on.
        common_ = null;
      }
      return commonBuilder_;
    }

    /**
     * Plain-mode storage for the input relation; null once inputBuilder_ takes over.
     */
    private io.lansavo.proto.Rel input_;
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.Rel, io.lansavo.proto.Rel.Builder, io.lansavo.proto.RelOrBuilder> inputBuilder_;
    /**
     * <pre>
     * Input relation
     * </pre>
     *
     * <code>.lansavo.Rel input = 2;</code>
     * @return Whether the input field is set.
     */
    public boolean hasInput() {
      // Presence comes from builder bit 0x2.
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <pre>
     * Input relation
     * </pre>
     *
     * <code>.lansavo.Rel input = 2;</code>
     * @return The input.
     */
    public io.lansavo.proto.Rel getInput() {
      if (inputBuilder_ == null) {
        // Unset reads as the default Rel.
        return input_ == null ? io.lansavo.proto.Rel.getDefaultInstance() : input_;
      } else {
        // Field-builder mode returns the nested builder's value.
        return inputBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Input relation
     * </pre>
     *
     * <code>.lansavo.Rel input = 2;</code>
     */
    public Builder setInput(io.lansavo.proto.Rel value) {
      if (inputBuilder_ == null) {
        // Null refused in plain mode.
        if (value == null) {
          throw new NullPointerException();
        }
        // Replaces any earlier input wholesale; mergeInput combines instead.
        input_ = value;
      } else {
        inputBuilder_.setMessage(value);
      }
      // Marks the input present.
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Input relation
     * </pre>
     *
     * <code>.lansavo.Rel input = 2;</code>
     */
    public Builder setInput(
        io.lansavo.proto.Rel.Builder builderForValue) {
      if (inputBuilder_ == null) {
        // Built from the passed builder at this point.
        input_ = builderForValue.build();
      } else {
        inputBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Input relation
     * </pre>
     *
     * <code>.lansavo.Rel input = 2;</code>
     */
    public Builder mergeInput(io.lansavo.proto.Rel value) {
      if (inputBuilder_ == null) {
        // Merges only into a set, non-null, non-default earlier input.
        if (((bitField0_ & 0x00000002) != 0) &&
          input_ != null &&
          input_ != io.lansavo.proto.Rel.getDefaultInstance()) {
          // The nested builder merges and sets the bit.
          getInputBuilder().mergeFrom(value);
        } else {
          // Otherwise the input is stored as given.
          input_ = value;
        }
      } else {
        // Field-builder mode merges in place.
        inputBuilder_.mergeFrom(value);
      }
      // Replace branch: the bit is set here when a value was stored.
      if (input_ != null) {
        bitField0_ |= 0x00000002;
        onChanged();
      }
      return this;
    }
    /**
     * <pre>
     * Input relation
     * </pre>
     *
     * <code>.lansavo.Rel input = 2;</code>
     */
    public Builder clearInput() {
      // Drops the bit, the input and any nested builder.
      bitField0_ = (bitField0_ & ~0x00000002);
      input_ = null;
      if (inputBuilder_ != null) {
        // Detaches the old nested builder from this parent.
        inputBuilder_.dispose();
        inputBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Input relation
     * </pre>
     *
     * <code>.lansavo.Rel input = 2;</code>
     */
    public io.lansavo.proto.Rel.Builder getInputBuilder() {
      // Marks the input present as soon as its builder is requested.
      bitField0_ |= 0x00000002;
      onChanged();
      // Starts from the current input or the default Rel.
      return getInputFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Input relation
     * </pre>
     *
     * <code>.lansavo.Rel input = 2;</code>
     */
    public io.lansavo.proto.RelOrBuilder getInputOrBuilder() {
      if (inputBuilder_ != null) {
        // May return the live nested builder.
        return inputBuilder_.getMessageOrBuilder();
      } else {
        // Plain mode falls back to the default Rel.
        return input_ == null ?
            io.lansavo.proto.Rel.getDefaultInstance() : input_;
      }
    }
    /**
     * <pre>
     * Input relation
     * </pre>
     *
     * <code>.lansavo.Rel input = 2;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.Rel, io.lansavo.proto.Rel.Builder, io.lansavo.proto.RelOrBuilder> 
        getInputFieldBuilder() {
      // Made once and reused.
      if (inputBuilder_ == null) {
        // Seeded with the current input, the parent and the clean state.
        inputBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            io.lansavo.proto.Rel, io.lansavo.proto.Rel.Builder, io.lansavo.proto.RelOrBuilder>(
                getInput(),
                getParentForChildren(),
                isClean());
        // The nested builder owns the input from now on.
        input_ = null;
      }
      return inputBuilder_;
    }

    /**
     * Starts as the shared empty list; bit 0x4 marks a privately owned copy.
     */
    private java.util.List<io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction> windowFunctions_ =
      java.util.Collections.emptyList();
    private void ensureWindowFunctionsIsMutable() {
      // A copy is made only while the list is not yet owned.
      if (!((bitField0_ & 0x00000004) != 0)) {
        // Copying keeps a list shared with a built message or another message unchanged.
        windowFunctions_ = new java.util.ArrayList<io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction>(windowFunctions_);
        bitField0_ |= 0x00000004;
       }
    }

    /**
     * Null in plain-list mode; once created it owns the window functions and windowFunctions_ is
     * null.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
        io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction, io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction.Builder, io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunctionOrBuilder> windowFunctionsBuilder_;

    /**
     * <pre>
     * The function and output type
     * </pre>
     *
     * <code>repeated .lansavo.ConsistentPartitionWindowRel.WindowRelFunction window_functions = 3;</code>
     */
    public java.util.List<io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction> getWindowFunctionsList() {
      if (windowFunctionsBuilder_ == null) {
        // Unmodifiable view that reflects later changes through this builder.
        return java.util.Collections.unmodifiableList(windowFunctions_);
      } else {
        // Field-builder mode builds the list from its element builders.
        return windowFunctionsBuilder_.getMessageList();
      }
    }
    /**
     * <pre>
     * The function and output type
     * </pre>
     *
     * <code>repeated .lansavo.ConsistentPartitionWindowRel.WindowRelFunction window_functions = 3;</code>
     */
    public int getWindowFunctionsCount() {
      if (windowFunctionsBuilder_ == null) {
        // Count from whichever storage is active.
        return windowFunctions_.size();
      } else {
        return windowFunctionsBuilder_.getCount();
      }
    }
    /**
     * <pre>
     * The function and output type
     * </pre>
     *
     * <code>repeated .lansavo.ConsistentPartitionWindowRel.WindowRelFunction window_functions = 3;</code>
     */
    public io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction getWindowFunctions(int index) {
      if (windowFunctionsBuilder_ == null) {
        // Element lookup in the active storage.
        return windowFunctions_.get(index);
      } else {
        return windowFunctionsBuilder_.getMessage(index);
      }
    }
    /**
     * <pre>
     * The function and output type
     * </pre>
     *
     * <code>repeated .lansavo.ConsistentPartitionWindowRel.WindowRelFunction window_functions = 3;</code>
     */
    public Builder setWindowFunctions(
        int index, io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction value) {
      if (windowFunctionsBuilder_ == null) {
        // Null rejected before the list is copied or changed.
        if (value == null) {
          throw new NullPointerException();
        }
        // The list is owned before an element is replaced.
        ensureWindowFunctionsIsMutable();
        // An index outside the list throws IndexOutOfBoundsException.
        windowFunctions_.set(index, value);
        onChanged();
      } else {
        windowFunctionsBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * The function and output type
     * </pre>
     *
     * <code>repeated .lansavo.ConsistentPartitionWindowRel.WindowRelFunction window_functions = 3;</code>
     */
    public Builder setWindowFunctions(
        int index, io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction.Builder builderForValue) {
      if (windowFunctionsBuilder_ == null) {
        ensureWindowFunctionsIsMutable();
        // The passed builder is built now, taking a snapshot.
        windowFunctions_.set(index, builderForValue.build());
        onChanged();
      } else {
        windowFunctionsBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * The function and output type
     * </pre>
     *
     * <code>repeated .lansavo.ConsistentPartitionWindowRel.WindowRelFunction window_functions = 3;</code>
     */
    public Builder addWindowFunctions(io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction value) {
      if (windowFunctionsBuilder_ == null) {
        // Null elements refused before any change.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureWindowFunctionsIsMutable();
        // Appended at the end, keeping insertion order.
        windowFunctions_.add(value);
        onChanged();
      } else {
        windowFunctionsBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <pre>
     * The function and output type
     * </pre>
     *
     * <code>repeated .lansavo.ConsistentPartitionWindowRel.WindowRelFunction window_functions = 3;</code>
     */
    public Builder addWindowFunctions(
        int index, io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction value) {
      if (windowFunctionsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureWindowFunctionsIsMutable();
        // Inserted at the index, shifting later window functions.
        windowFunctions_.add(index, value);
        onChanged();
      } else {
        windowFunctionsBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * The function and output type
     * </pre>
     *
     * <code>repeated .lansavo.ConsistentPartitionWindowRel.WindowRelFunction window_functions = 3;</code>
     */
    public Builder addWindowFunctions(
        io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction.Builder builderForValue) {
      if (windowFunctionsBuilder_ == null) {
        ensureWindowFunctionsIsMutable();
        // Snapshot appended.
        windowFunctions_.add(builderForValue.build());
        onChanged();
      } else {
        windowFunctionsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * The function and output type
     * </pre>
     *
     * <code>repeated .lansavo.ConsistentPartitionWindowRel.WindowRelFunction window_functions = 3;</code>
     */
    public Builder addWindowFunctions(
        int index, io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction.Builder builderForValue) {
      if (windowFunctionsBuilder_ == null) {
        ensureWindowFunctionsIsMutable();
        // Snapshot inserted at the index.
        windowFunctions_.add(index, builderForValue.build());
        onChanged();
      } else {
        windowFunctionsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * The function and output type
     * </pre>
     *
     * <code>repeated .lansavo.ConsistentPartitionWindowRel.WindowRelFunction window_functions = 3;</code>
     */
    public Builder addAllWindowFunctions(
        java.lang.Iterable<? extends io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction> values) {
      if (windowFunctionsBuilder_ == null) {
        // List made owned before the bulk append.
        ensureWindowFunctionsIsMutable();
        // Appends the values in iteration order through the library helper.
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, windowFunctions_);
        onChanged();
      } else {
        windowFunctionsBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <pre>
     * The function and output type
     * </pre>
     *
     * <code>repeated .lansavo.ConsistentPartitionWindowRel.WindowRelFunction window_functions = 3;</code>
     */
    public Builder clearWindowFunctions() {
      if (windowFunctionsBuilder_ == null) {
        // Resets to the shared empty list and clears bit 0x4 instead of emptying a list that may
        // be shared.
        windowFunctions_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
        onChanged();
      } else {
        // Field-builder mode clears the elements in place.
        windowFunctionsBuilder_.clear();
      }
      return this;
    }
    /**
     * <pre>
     * The function and output type
     * </pre>
     *
     * <code>repeated .lansavo.ConsistentPartitionWindowRel.WindowRelFunction window_functions = 3;</code>
     */
    public Builder removeWindowFunctions(int index) {
      if (windowFunctionsBuilder_ == null) {
        // Own the list before removing from it.
        ensureWindowFunctionsIsMutable();
        // Later elements shift left; a bad index throws.
        windowFunctions_.remove(index);
        onChanged();
      } else {
        windowFunctionsBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <pre>
     * The function and output type
     * </pre>
     *
     * <code>repeated .lansavo.ConsistentPartitionWindowRel.WindowRelFunction window_functions = 3;</code>
     */
    public io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction.Builder getWindowFunctionsBuilder(
        int index) {
      // Switches window functions to field-builder mode; the returned builder edits that element
      // in place.
      return getWindowFunctionsFieldBuilder().getBuilder(index);
    }
    /**
     * <pre>
     * The function and output type
     * </pre>
     *
     * <code>repeated .lansavo.ConsistentPartitionWindowRel.WindowRelFunction window_functions = 3;</code>
     */
    public io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunctionOrBuilder getWindowFunctionsOrBuilder(
        int index) {
      if (windowFunctionsBuilder_ == null) {
        // Plain-list mode returns the stored message as the view.
        return windowFunctions_.get(index);  } else {
        // Field-builder mode may return a live element builder.
        return windowFunctionsBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <pre>
     * The function and output type
     * </pre>
     *
     * <code>repeated .lansavo.ConsistentPartitionWindowRel.WindowRelFunction window_functions = 3;</code>
     */
    public java.util.List<? extends io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunctionOrBuilder> 
         getWindowFunctionsOrBuilderList() {
      if (windowFunctionsBuilder_ != null) {
        // Live views over the field builder's elements.
        return windowFunctionsBuilder_.getMessageOrBuilderList();
      } else {
        // Plain-list mode returns the unmodifiable view.
        return java.util.Collections.unmodifiableList(windowFunctions_);
      }
    }
    /**
     * <pre>
     * The function and output type
     * </pre>
     *
     * <code>repeated .lansavo.ConsistentPartitionWindowRel.WindowRelFunction window_functions = 3;</code>
     */
    public io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction.Builder addWindowFunctionsBuilder() {
      // Appends an empty WindowRelFunction and returns its builder; the element stays even if
      // never edited.
      return getWindowFunctionsFieldBuilder().addBuilder(
          io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction.getDefaultInstance());
    }
    /**
     * <pre>
     * The function and output type
     * </pre>
     *
     * <code>repeated .lansavo.ConsistentPartitionWindowRel.WindowRelFunction window_functions = 3;</code>
     */
    public io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction.Builder addWindowFunctionsBuilder(
        int index) {
      // Inserts an empty window function at the index and returns its builder.
      return getWindowFunctionsFieldBuilder().addBuilder(
          index, io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction.getDefaultInstance());
    }
    /**
     * <pre>
     * The function and output type
     * </pre>
     *
     * <code>repeated .lansavo.ConsistentPartitionWindowRel.WindowRelFunction window_functions = 3;</code>
     */
    public java.util.List<io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction.Builder> 
         getWindowFunctionsBuilderList() {
      // Builders for every window function; edits change this builder's list.
      return getWindowFunctionsFieldBuilder().getBuilderList();
    }
    private com.google.protobuf.RepeatedFieldBuilderV3<
        io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction, io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction.Builder, io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunctionOrBuilder> 
        getWindowFunctionsFieldBuilder() {
      // Created on first demand and reused.
      if (windowFunctionsBuilder_ == null) {
        // Receives the current list and whether it is owned (bit 0x4), so an unowned list is
        // copied before any change.
        windowFunctionsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
            io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction, io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunction.Builder, io.lansavo.proto.ConsistentPartitionWindowRel.WindowRelFunctionOrBuilder>(
                windowFunctions_,
                ((bitField0_ & 0x00000004) != 0),
                getParentForChildren(),
                isClean());
        // The field builder holds the elements from now on.
        windowFunctions_ = null;
      }
      return windowFunctionsBuilder_;
    }

    /**
     * Starts as the shared empty list; bit 0x8 marks a privately owned copy.
     */
    private java.util.List<io.lansavo.proto.Expression> partitionExpressions_ =
      java.util.Collections.emptyList();
    private void ensurePartitionExpressionsIsMutable() {
      // Copies only while the list is not owned.
      if (!((bitField0_ & 0x00000008) != 0)) {
        // The copy protects a list shared with a built message or another message.
        partitionExpressions_ = new java.util.ArrayList<io.lansavo.proto.Expression>(partitionExpressions_);
        bitField0_ |= 0x00000008;
       }
    }

    /**
     * Null in plain-list mode; once created it owns the partition expressions.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
        io.lansavo.proto.Expression, io.lansavo.proto.Expression.Builder, io.lansavo.proto.ExpressionOrBuilder> partitionExpressionsBuilder_;

    /**
     * <pre>
     * key expressions
     * </pre>
     *
     * <code>repeated .lansavo.Expression partition_expressions = 4;</code>
     */
    public java.util.List<io.lansavo.proto.Expression> getPartitionExpressionsList() {
      if (partitionExpressionsBuilder_ == null) {
        // Unmodifiable view over the builder's list.
        return java.util.Collections.unmodifiableList(partitionExpressions_);
      } else {
        // Field-builder mode builds the list from its elements.
        return partitionExpressionsBuilder_.getMessageList();
      }
    }
    /**
     * <pre>
     * key expressions
     * </pre>
     *
     * <code>repeated .lansavo.Expression partition_expressions = 4;</code>
     */
    public int getPartitionExpressionsCount() {
      if (partitionExpressionsBuilder_ == null) {
        // Count from the active storage.
        return partitionExpressions_.size();
      } else {
        return partitionExpressionsBuilder_.getCount();
      }
    }
    /**
     * <pre>
     * key expressions
     * </pre>
     *
     * <code>repeated .lansavo.Expression partition_expressions = 4;</code>
     */
    public io.lansavo.proto.Expression getPartitionExpressions(int index) {
      if (partitionExpressionsBuilder_ == null) {
        // Element lookup in the active storage.
        return partitionExpressions_.get(index);
      } else {
        return partitionExpressionsBuilder_.getMessage(index);
      }
    }
    /**
     * <pre>
     * key expressions
     * </pre>
     *
     * <code>repeated .lansavo.Expression partition_expressions = 4;</code>
     */
    public Builder setPartitionExpressions(
        int index, io.lansavo.proto.Expression value) {
      if (partitionExpressionsBuilder_ == null) {
        // Null rejected before any change.
        if (value == null) {
          throw new NullPointerException();
        }
        // The list is owned before replacing an element.
        ensurePartitionExpressionsIsMutable();
        partitionExpressions_.set(index, value);
        onChanged();
      } else {
        partitionExpressionsBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * key expressions
     * </pre>
     *
     * <code>repeated .lansavo.Expression partition_expressions = 4;</code>
     */
    public Builder setPartitionExpressions(
        int index, io.lansavo.proto.Expression.Builder builderForValue) {
      if (partitionExpressionsBuilder_ == null) {
        ensurePartitionExpressionsIsMutable();
        // Snapshot of the passed builder stored at the index.
        partitionExpressions_.set(index, builderForValue.build());
        onChanged();
      } else {
        partitionExpressionsBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * key expressions
     * </pre>
     *
     * <code>repeated .lansavo.Expression partition_expressions = 4;</code>
     */
    public Builder addPartitionExpressions(io.lansavo.proto.Expression value) {
      if (partitionExpressionsBuilder_ == null) {
        // Null elements refused.
        if (value == null) {
          throw new NullPointerException();
        }
        ensurePartitionExpressionsIsMutable();
        // Appended at the end in insertion order.
        partitionExpressions_.add(value);
        onChanged();
      } else {
        partitionExpressionsBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <pre>
     * key expressions
     * </pre>
     *
     * <code>repeated .lansavo.Expression partition_expressions = 4;</code>
     */
    public Builder addPartitionExpressions(
        int index, io.lansavo.proto.Expression value) {
      if (partitionExpressionsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensurePartitionExpressionsIsMutable();
        // Inserted at the index, shifting later expressions.
        partitionExpressions_.add(index, value);
        onChanged();
      } else {
        partitionExpressionsBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * key expressions
     * </pre>
     *
     * <code>repeated .lansavo.Expression partition_expressions = 4;</code>
     */
    public Builder addPartitionExpressions(
        io.lansavo.proto.Expression.Builder builderForValue) {
      if (partitionExpressionsBuilder_ == null) {
        ensurePartitionExpressionsIsMutable();
        // Snapshot appended.
        partitionExpressions_.add(builderForValue.build());
        onChanged();
      } else {
        partitionExpressionsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * key expressions
     * </pre>
     *
     * <code>repeated .lansavo.Expression partition_expressions = 4;</code>
     */
    public Builder addPartitionExpressions(
        int index, io.lansavo.proto.Expression.Builder builderForValue) {
      if (partitionExpressionsBuilder_ == null) {
        ensurePartitionExpressionsIsMutable();
        // Snapshot inserted at the index.
        partitionExpressions_.add(index, builderForValue.build());
        onChanged();
      } else {
        partitionExpressionsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * key expressions
     * </pre>
     *
     * <code>repeated .lansavo.Expression partition_expressions = 4;</code>
     */
    public Builder addAllPartitionExpressions(
        java.lang.Iterable<? extends io.lansavo.proto.Expression> values) {
      if (partitionExpressionsBuilder_ == null) {
        // Owned before the bulk append.
        ensurePartitionExpressionsIsMutable();
        // Appends the values in iteration order.
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, partitionExpressions_);
        onChanged();
      } else {
        partitionExpressionsBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <pre>
     * key expressions
     * </pre>
     *
     * <code>repeated .lansavo.Expression partition_expressions = 4;</code>
     */
    public Builder clearPartitionExpressions() {
      if (partitionExpressionsBuilder_ == null) {
        // Back to the shared empty list with bit 0x8 cleared.
        partitionExpressions_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);
        onChanged();
      } else {
        // Field-builder mode clears in place.
        partitionExpressionsBuilder_.clear();
      }
      return this;
    }
    /**
     * <pre>
     * key expressions
     * </pre>
     *
     * <code>repeated .lansavo.Expression partition_expressions = 4;</code>
     */
    public Builder removePartitionExpressions(int index) {
      if (partitionExpressionsBuilder_ == null) {
        // Own the list before removal.
        ensurePartitionExpressionsIsMutable();
        // Later expressions shift left; a bad index throws.
        partitionExpressions_.remove(index);
        onChanged();
      } else {
        partitionExpressionsBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <pre>
     * key expressions
     * </pre>
     *
     * <code>repeated .lansavo.Expression partition_expressions = 4;</code>
     */
    public io.lansavo.proto.Expression.Builder getPartitionExpressionsBuilder(
        int index) {
      // Switches partition expressions to field-builder mode; the returned builder edits in place.
      return getPartitionExpressionsFieldBuilder().getBuilder(index);
    }
    /**
     * <pre>
     * key expressions
     * </pre>
     *
     * <code>repeated .lansavo.Expression partition_expressions = 4;</code>
     */
    public io.lansavo.proto.ExpressionOrBuilder getPartitionExpressionsOrBuilder(
        int index) {
      if (partitionExpressionsBuilder_ == null) {
        // Plain-list mode returns the stored message as the view.
        return partitionExpressions_.get(index);  } else {
        // Field-builder mode may return a live element builder.
        return partitionExpressionsBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <pre>
     * key expressions
     * </pre>
     *
     * <code>repeated .lansavo.Expression partition_expressions = 4;</code>
     */
    public java.util.List<? extends io.lansavo.proto.ExpressionOrBuilder> 
         getPartitionExpressionsOrBuilderList() {
      if (partitionExpressionsBuilder_ != null) {
        // Live views over the field builder's elements.
        return partitionExpressionsBuilder_.getMessageOrBuilderList();
      } else {
        // Plain-list mode returns the unmodifiable view.
        return java.util.Collections.unmodifiableList(partitionExpressions_);
      }
    }
    /**
     * <pre>
     * key expressions
     * </pre>
     *
     * <code>repeated .lansavo.Expression partition_expressions = 4;</code>
     */
    public io.lansavo.proto.Expression.Builder addPartitionExpressionsBuilder() {
      // Appends an empty Expression and returns its builder.
      return getPartitionExpressionsFieldBuilder().addBuilder(
          io.lansavo.proto.Expression.getDefaultInstance());
    }
    /**
     * <pre>
     * key expressions
     * </pre>
     *
     * <code>repeated .lansavo.Expression partition_expressions = 4;</code>
     */
    public io.lansavo.proto.Expression.Builder addPartitionExpressionsBuilder(
        int index) {
      // Inserts an empty Expression at the index and returns its builder.
      return getPartitionExpressionsFieldBuilder().addBuilder(
          index, io.lansavo.proto.Expression.getDefaultInstance());
    }
    /**
     * <pre>
     * key expressions
     * </pre>
     *
     * <code>repeated .lansavo.Expression partition_expressions = 4;</code>
     */
    public java.util.List<io.lansavo.proto.Expression.Builder> 
         getPartitionExpressionsBuilderList() {
      // Builders for every expression; edits change this builder's list.
      return getPartitionExpressionsFieldBuilder().getBuilderList();
    }
    private com.google.protobuf.RepeatedFieldBuilderV3<
        io.lansavo.proto.Expression, io.lansavo.proto.Expression.Builder, io.lansavo.proto.ExpressionOrBuilder> 
        getPartitionExpressionsFieldBuilder() {
      // Created once on first demand.
      if (partitionExpressionsBuilder_ == null) {
        // Receives the current list and whether it is owned (bit 0x8).
        partitionExpressionsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
            io.lansavo.proto.Expression, io.lansavo.proto.Expression.Builder, io.lansavo.proto.ExpressionOrBuilder>(
                partitionExpressions_,
                ((bitField0_ & 0x00000008) != 0),
                getParentForChildren(),
                isClean());
        // The field builder holds the expressions from now on.
        partitionExpressions_ = null;
      }
      return partitionExpressionsBuilder_;
    }

    /**
     * Starts as the shared empty list; bit 0x10 marks a privately owned copy.
     */
    private java.util.List<io.lansavo.proto.SortField> sorts_ =
      java.util.Collections.emptyList();
    private void ensureSortsIsMutable() {
      // Copies only while the list is not owned.
      if (!((bitField0_ & 0x00000010) != 0)) {
        // The copy protects a list shared with a built message or another message.
        sorts_ = new java.util.ArrayList<io.lansavo.proto.SortField>(sorts_);
        bitField0_ |= 0x00000010;
       }
    }

    /**
     * Null in plain-list mode; once created it owns the sort fields.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
        io.lansavo.proto.SortField, io.lansavo.proto.SortField.Builder, io.lansavo.proto.SortFieldOrBuilder> sortsBuilder_;

    /**
     * <pre>
     * ordering expressions
     * </pre>
     *
     * <code>repeated .lansavo.SortField sorts = 5;</code>
     */
    public java.util.List<io.lansavo.proto.SortField> getSortsList() {
      if (sortsBuilder_ == null) {
        // Unmodifiable view over the builder's sorts.
        return java.util.Collections.unmodifiableList(sorts_);
      } else {
        // Field-builder mode builds the list from its elements.
        return sortsBuilder_.getMessageList();
      }
    }
    /**
     * <pre>
     * ordering expressions
     * </pre>
     *
     * <code>repeated .lansavo.SortField sorts = 5;</code>
     */
    public int getSortsCount() {
      if (sortsBuilder_ == null) {
        // Count from the active storage.
        return sorts_.size();
      } else {
        return sortsBuilder_.getCount();
      }
    }
    /**
     * <pre>
     * ordering expressions
     * </pre>
     *
     * <code>repeated .lansavo.SortField sorts = 5;</code>
     */
    public io.lansavo.proto.SortField getSorts(int index) {
      if (sortsBuilder_ == null) {
        // Element lookup in the active storage.
        return sorts_.get(index);
      } else {
        return sortsBuilder_.getMessage(index);
      }
    }
    /**
     * <pre>
     * ordering expressions
     * </pre>
     *
     * <code>repeated .lansavo.SortField sorts = 5;</code>
     */
    public Builder setSorts(
        int index, io.lansavo.proto.SortField value) {
      if (sortsBuilder_ == null) {
        // Null rejected before any change.
        if (value == null) {
          throw new NullPointerException();
        }
        // The list is owned before replacing a sort field.
        ensureSortsIsMutable();
        sorts_.set(index, value);
        onChanged();
      } else {
        sortsBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * ordering expressions
     * </pre>
     *
     * <code>repeated .lansavo.SortField sorts = 5;</code>
     */
    public Builder setSorts(
        int index, io.lansavo.proto.SortField.Builder builderForValue) {
      if (sortsBuilder_ == null) {
        ensureSortsIsMutable();
        // Snapshot of the passed builder stored at the index.
        sorts_.set(index, builderForValue.build());
        onChanged();
      } else {
        sortsBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * ordering expressions
     * </pre>
     *
     * <code>repeated .lansavo.SortField sorts = 5;</code>
     */
    public Builder addSorts(io.lansavo.proto.SortField value) {
      if (sortsBuilder_ == null) {
        // Null elements refused.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureSortsIsMutable();
        // Appended at the end; list order is the order the sort keys are kept in.
        sorts_.add(value);
        onChanged();
      } else {
        sortsBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <pre>
     * ordering expressions
     * </pre>
     *
     * <code>repeated .lansavo.SortField sorts = 5;</code>
     */
    public Builder addSorts(
        int index, io.lansavo.proto.SortField value) {
      if (sortsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureSortsIsMutable();
        // Inserted at the index, shifting later sort fields.
        sorts_.add(index, value);
        onChanged();
      } else {
        sortsBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * ordering expressions
     * </pre>
     *
     * <code>repeated .lansavo.SortField sorts = 5;</code>
     */
    public Builder addSorts(
        io.lansavo.proto.SortField.Builder builderForValue) {
      if (sortsBuilder_ == null) {
        ensureSortsIsMutable();
        // Snapshot appended.
        sorts_.add(builderForValue.build());
        onChanged();
      } else {
        sortsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * ordering expressions
     * </pre>
     *
     * <code>repeated .lansavo.SortField sorts = 5;</code>
     */
    public Builder addSorts(
        int index, io.lansavo.proto.SortField.Builder builderForValue) {
      if (sortsBuilder_ == null) {
        ensureSortsIsMutable();
        // Snapshot inserted at the index.
        sorts_.add(index, builderForValue.build());
        onChanged();
      } else {
        sortsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * ordering expressions
     * </pre>
     *
     * <code>repeated .lansavo.SortField sorts = 5;</code>
     */
    public Builder addAllSorts(
        java.lang.Iterable<? extends io.lansavo.proto.SortField> values) {
      if (sortsBuilder_ == null) {
        // Owned before the bulk append.
        ensureSortsIsMutable();
        // Appends the values in iteration order.
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, sorts_);
        onChanged();
      } else {
        sortsBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <pre>
     * ordering expressions
     * </pre>
     *
     * <code>repeated .lansavo.SortField sorts = 5;</code>
     */
    public Builder clearSorts() {
      if (sortsBuilder_ == null) {
        // Back to the shared empty list with bit 0x10 cleared.
        sorts_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000010);
        onChanged();
      } else {
        // Field-builder mode clears in place.
        sortsBuilder_.clear();
      }
      return this;
    }
    /**
     * <pre>
     * ordering expressions
     * </pre>
     *
     * <code>repeated .lansavo.SortField sorts = 5;</code>
     */
    public Builder removeSorts(int index) {
      if (sortsBuilder_ == null) {
        // Own the list before removal.
        ensureSortsIsMutable();
        // Later sort fields shift left; a bad index throws.
        sorts_.remove(index);
        onChanged();
      } else {
        sortsBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <pre>
     * ordering expressions
     * </pre>
     *
     * <code>repeated .lansavo.SortField sorts = 5;</code>
     */
    public io.lansavo.proto.SortField.Builder getSortsBuilder(
        int index) {
      // Switches sorts to field-builder mode; the returned builder edits in place.
      return getSortsFieldBuilder().getBuilder(index);
    }
    /**
     * <pre>
     * ordering expressions
     * </pre>
     *
     * <code>repeated .lansavo.SortField sorts = 5;</code>
     */
    public io.lansavo.proto.SortFieldOrBuilder getSortsOrBuilder(
        int index) {
      if (sortsBuilder_ == null) {
        // Plain-list mode returns the stored message as the view.
        return sorts_.get(index);  } else {
        // Field-builder mode may return a live element builder.
        return sortsBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <pre>
     * ordering expressions
     * </pre>
     *
     * <code>repeated .lansavo.SortField sorts = 5;</code>
     */
    public java.util.List<? extends io.lansavo.proto.SortFieldOrBuilder> 
         getSortsOrBuilderList() {
      if (sortsBuilder_ != null) {
        // Live views over the field builder's elements.
        return sortsBuilder_.getMessageOrBuilderList();
      } else {
        // Plain-list mode returns the unmodifiable view.
        return java.util.Collections.unmodifiableList(sorts_);
      }
    }
    /**
     * <pre>
     * ordering expressions
     * </pre>
     *
     * <code>repeated .lansavo.SortField sorts = 5;</code>
     */
    public io.lansavo.proto.SortField.Builder addSortsBuilder() {
      // Appends an empty SortField and returns its builder.
      return getSortsFieldBuilder().addBuilder(
          io.lansavo.proto.SortField.getDefaultInstance());
    }
    /**
     * <pre>
     * ordering expressions
     * </pre>
     *
     * <code>repeated .lansavo.SortField sorts = 5;</code>
     */
    public io.lansavo.proto.SortField.Builder addSortsBuilder(
        int index) {
      // Inserts an empty SortField at the index and returns its builder.
      return getSortsFieldBuilder().addBuilder(
          index, io.lansavo.proto.SortField.getDefaultInstance());
    }
    /**
     * <pre>
     * ordering expressions
     * </pre>
     *
     * <code>repeated .lansavo.SortField sorts = 5;</code>
     */
    public java.util.List<io.lansavo.proto.SortField.Builder> 
         getSortsBuilderList() {
      // Builders for every sort field; edits change this builder's list.
      return getSortsFieldBuilder().getBuilderList();
    }
    private com.google.protobuf.RepeatedFieldBuilderV3<
        io.lansavo.proto.SortField, io.lansavo.proto.SortField.Builder, io.lansavo.proto.SortFieldOrBuilder> 
        getSortsFieldBuilder() {
      // Created once on first demand.
      if (sortsBuilder_ == null) {
        // Receives the current list and whether it is owned (bit 0x10).
        sortsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
            io.lansavo.proto.SortField, io.lansavo.proto.SortField.Builder, io.lansavo.proto.SortFieldOrBuilder>(
                sorts_,
                ((bitField0_ & 0x00000010) != 0),
                getParentForChildren(),
                isClean());
        // The field builder holds the sort fields from now on.
        sorts_ = null;
      }
      return sortsBuilder_;
    }

    /**
     * Plain-mode storage for the advanced extension; null once advancedExtensionBuilder_ takes
     * over.
     */
    private io.lansavo.proto.AdvancedExtension advancedExtension_;
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.AdvancedExtension, io.lansavo.proto.AdvancedExtension.Builder, io.lansavo.proto.AdvancedExtensionOrBuilder> advancedExtensionBuilder_;
    /**
     * <pre>
     * non-standard, system-specific relations
     * </pre>
     *
     * <code>.lansavo.extensions.AdvancedExtension advanced_extension = 10;</code>
     * @return Whether the advancedExtension field is set.
     */
    public boolean hasAdvancedExtension() {
      // Presence comes from builder bit 0x20, which becomes message bit 0x4.
      return ((bitField0_ & 0x00000020) != 0);
    }
    /**
     * <pre>
     * non-standard, system-specific relations
     * </pre>
     *
     * <code>.lansavo.extensions.AdvancedExtension advanced_extension = 10;</code>
     * @return The advancedExtension.
     */
    public io.lansavo.proto.AdvancedExtension getAdvancedExtension() {
      if (advancedExtensionBuilder_ == null) {
        // Unset reads as the default AdvancedExtension.
        return advancedExtension_ == null ? io.lansavo.proto.AdvancedExtension.getDefaultInstance() : advancedExtension_;
      } else {
        // Field-builder mode returns the nested builder's value.
        return advancedExtensionBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * non-standard, system-specific relations
     * </pre>
     *
     * <code>.lansavo.extensions.AdvancedExtension advanced_extension = 10;</code>
     */
    public Builder setAdvancedExtension(io.lansavo.proto.AdvancedExtension value) {
      if (advancedExtensionBuilder_ == null) {
        // Null refused in plain mode.
        if (value == null) {
          throw new NullPointerException();
        }
        // Replaces any earlier extension wholesale.
        advancedExtension_ = value;
      } else {
        advancedExtensionBuilder_.setMessage(value);
      }
      // Marks the extension present.
      bitField0_ |= 0x00000020;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * non-standard, system-specific relations
     * </pre>
     *
     * <code>.lansavo.extensions.AdvancedExtension advanced_extension = 10;</code>
     */
    public Builder setAdvancedExtension(
        io.lansavo.proto.AdvancedExtension.Builder builderForValue) {
      if (advancedExtensionBuilder_ == null) {
        // Built from the passed builder at this point.
        advancedExtension_ = builderForValue.build();
      } else {
        advancedExtensionBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000020;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * non-standard, system-specific relations
     * </pre>
     *
     * <code>.lansavo.extensions.AdvancedExtension advanced_extension = 10;</code>
     */
    public Builder mergeAdvancedExtension(io.lansavo.proto.AdvancedExtension value) {
      if (advancedExtensionBuilder_ == null) {
        // Merges only into a set, non-null, non-default earlier extension.
        if (((bitField0_ & 0x00000020) != 0) &&
          advancedExtension_ != null &&
          advancedExtension_ != io.lansavo.proto.AdvancedExtension.getDefaultInstance()) {
          // The nested builder merges and sets the bit.
          getAdvancedExtensionBuilder().mergeFrom(value);
        } else {
          // Otherwise the value is stored as given.
          advancedExtension_ = value;
        }
      } else {
        // Field-builder mode merges in place.
        advancedExtensionBuilder_.mergeFrom(value);
      }
      // Replace branch: the bit is set here when a value was stored.
      if (advancedExtension_ != null) {
        bitField0_ |= 0x00000020;
        onChanged();
      }
      return this;
    }
    /**
     * <pre>
     * non-standard, system-specific relations
     * </pre>
     *
     * <code>.lansavo.extensions.AdvancedExtension advanced_extension = 10;</code>
     */
    public Builder clearAdvancedExtension() {
      // Drops the bit, the extension and any nested builder.
      bitField0_ = (bitField0_ & ~0x00000020);
      advancedExtension_ = null;
      if (advancedExtensionBuilder_ != null) {
        // Detaches the old nested builder from this parent.
        advancedExtensionBuilder_.dispose();
        advancedExtensionBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <pre>
     * non-standard, system-specific relations
     * </pre>
     *
     * <code>.lansavo.extensions.AdvancedExtension advanced_extension = 10;</code>
     */
    public io.lansavo.proto.AdvancedExtension.Builder getAdvancedExtensionBuilder() {
      // Marks the extension present as soon as its builder is requested.
      bitField0_ |= 0x00000020;
      onChanged();
      // Starts from the current extension or the default instance.
      return getAdvancedExtensionFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * non-standard, system-specific relations
     * </pre>
     *
     * <code>.lansavo.extensions.AdvancedExtension advanced_extension = 10;</code>
     */
    public io.lansavo.proto.AdvancedExtensionOrBuilder getAdvancedExtensionOrBuilder() {
      if (advancedExtensionBuilder_ != null) {
        // May return the live nested builder.
        return advancedExtensionBuilder_.getMessageOrBuilder();
      } else {
        // Plain mode falls back to the default AdvancedExtension.
        return advancedExtension_ == null ?
            io.lansavo.proto.AdvancedExtension.getDefaultInstance() : advancedExtension_;
      }
    }
    /**
     * <pre>
     * non-standard, system-specific relations
     * </pre>
     *
     * <code>.lansavo.extensions.AdvancedExtension advanced_extension = 10;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.AdvancedExtension, io.lansavo.proto.AdvancedExtension.Builder, io.lansavo.proto.AdvancedExtensionOrBuilder> 
        getAdvancedExtensionFieldBuilder() {
      // Made once and reused.
      if (advancedExtensionBuilder_ == null) {
        // Seeded with the current extension, the parent and the clean state.
        advancedExtensionBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            io.lansavo.proto.AdvancedExtension, io.lansavo.proto.AdvancedExtension.Builder, io.lansavo.proto.AdvancedExtensionOrBuilder>(
                getAdvancedExtension(),
                getParentForChildren(),
                isClean());
        // The nested builder owns the extension from now on.
        advancedExtension_ = null;
      }
      return advancedExtensionBuilder_;
    }
    @java.lang.Override
    public final Builder setUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      // Replaces the unknown field set; final so the typed mergeFrom keeps relying on it.
      return super.setUnknownFields(unknownFields);
    }

    @java.lang.Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      // Merges into the unknown field set; the typed mergeFrom calls it for the other message's
      // unknown data.
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:lansavo.ConsistentPartitionWindowRel)
  }

  // @@protoc_insertion_point(class_scope:lansavo.ConsistentPartitionWindowRel)
  private static final io.lansavo.proto.ConsistentPartitionWindowRel DEFAULT_INSTANCE;
  static {
    // Built once when the class initializes, with every field at its default; newBuilder,
    // toBuilder and the empty-merge shortcut compare against this object by identity.
    DEFAULT_INSTANCE = new io.lansavo.proto.ConsistentPartitionWindowRel();
  }

  public static io.lansavo.proto.ConsistentPartitionWindowRel getDefaultInstance() {
    // Shared empty relation returned by enclosing messages' getters when the field is unset.
    return DEFAULT_INSTANCE;
  }

  private static final com.google.protobuf.Parser<ConsistentPartitionWindowRel>
      PARSER = new com.google.protobuf.AbstractParser<ConsistentPartitionWindowRel>() {
    @java.lang.Override
    public ConsistentPartitionWindowRel parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Every parse starts from a fresh empty Builder.
      Builder builder = newBuilder();
      try {
        // Reads until the end of input, an end-group tag or an error.
        builder.mergeFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // The partly read relation is attached to the exception for inspection.
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (com.google.protobuf.UninitializedMessageException e) {
        // A missing-field failure becomes a protocol error carrying the partial message.
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (java.io.IOException e) {
        // Any other IOException is wrapped the same way.
        throw new com.google.protobuf.InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      // buildPartial skips the initialization check, which cannot fail for this type.
      return builder.buildPartial();
    }
  };

  public static com.google.protobuf.Parser<ConsistentPartitionWindowRel> parser() {
    // Static access to the shared parser, used when this relation is read as a nested field.
    return PARSER;
  }

  @java.lang.Override
  public com.google.protobuf.Parser<ConsistentPartitionWindowRel> getParserForType() {
    // Same parser through the instance method the runtime calls.
    return PARSER;
  }

  @java.lang.Override
  public io.lansavo.proto.ConsistentPartitionWindowRel getDefaultInstanceForType() {
    // Instance-level route to the shared empty relation.
    return DEFAULT_INSTANCE;
  }

}
