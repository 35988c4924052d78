/*
 * Represents one write step as an immutable protobuf message. It holds a target chosen through the
 * writeType oneof (a NamedObjectWrite or an ExtensionObject), four optional sub-messages (table
 * schema, input, common, advanced extension) and three enum settings (operation, create mode,
 * output mode). Messages are produced only by the nested Builder, which is filled through setters,
 * through mergeFrom of another message, or by mergeFrom reading tagged fields from a
 * CodedInputStream. buildPartial then copies the builder state into a new message. The message and
 * the builder keep separate presence bitmasks with different bit layouts, and buildPartial0
 * translates between them. writeTo, getSerializedSize, equals and hashCode all walk the same
 * fields; the first two emit them in field-number order and skip enums that are zero.
 */
package io.lansavo.proto;

/**
 * Protobuf type {@code lansavo.WriteRel}
 */
public final class WriteRel extends com.google.protobuf.GeneratedMessageV3
    implements
    // @@protoc_insertion_point(message_implements:lansavo.WriteRel)
    WriteRelOrBuilder {
private static final long serialVersionUID = 0L;
  /**
   * Presence bits for the four singular message fields of a built message: 0x1 tableSchema, 0x2
   * input, 0x4 common, 0x8 advancedExtension. Enum fields have no bit here; they count as absent
   * when their raw value is zero. The Builder uses a different layout, which buildPartial0
   * converts into this one.
   */
  private int bitField0_;
  // Use WriteRel.newBuilder() to construct.
  private WriteRel(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    // Only superclass state is taken from the builder here. Field values and presence bits are
    // copied afterwards by Builder.buildPartial0 and buildPartialOneofs, so a message made by this
    // constructor alone would have every field unset.
    super(builder);
  }
  /**
   * Called by newInstance and by the static initializer of DEFAULT_INSTANCE. Zero in each enum
   * field is the UNSPECIFIED value, so the default message serializes to no field bytes at all.
   */
  private WriteRel() {
    op_ = 0;
    createMode_ = 0;
    output_ = 0;
  }

  /**
   * Gives the protobuf runtime a fresh message with every field unset and every enum at zero.
   */
  @java.lang.Override
  @SuppressWarnings({"unused"})
  protected java.lang.Object newInstance(
      UnusedPrivateParameter unused) {
    return new WriteRel();
  }

  /**
   * The descriptor is read from the Algebra holder class. The nested enums find their own
   * descriptors through it by position in its enum list.
   */
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return io.lansavo.proto.Algebra.internal_static_lansavo_WriteRel_descriptor;
  }

  /**
   * Binds the reflection accessors that descriptor-based calls such as setField rely on. Binding
   * happens on first use and links descriptor fields to both this class and its Builder.
   */
  @java.lang.Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return io.lansavo.proto.Algebra.internal_static_lansavo_WriteRel_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            io.lansavo.proto.WriteRel.class, io.lansavo.proto.WriteRel.Builder.class);
  }

  /**
   * Protobuf enum {@code lansavo.WriteRel.WriteOp}
   */
  public enum WriteOp
      implements com.google.protobuf.ProtocolMessageEnum {
    /**
     * <code>WRITE_OP_UNSPECIFIED = 0;</code>
     */
    WRITE_OP_UNSPECIFIED(0),
    /**
     * <code>WRITE_OP_INSERT = 1;</code>
     */
    WRITE_OP_INSERT(1),
    /**
     * <code>WRITE_OP_DELETE = 2;</code>
     */
    WRITE_OP_DELETE(2),
    /**
     * <code>WRITE_OP_UPDATE = 3;</code>
     */
    WRITE_OP_UPDATE(3),
    /**
     * <code>WRITE_OP_CTAS = 4;</code>
     */
    WRITE_OP_CTAS(4),
    /**
     * UNRECOGNIZED stands for any wire number other than 0 to 4. It is declared last, so the five
     * named constants keep ordinals 0 to 4 that match their descriptor indices. Its -1 is never a
     * wire value, because getNumber throws for it.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>WRITE_OP_UNSPECIFIED = 0;</code>
     */
    public static final int WRITE_OP_UNSPECIFIED_VALUE = 0;
    /**
     * <code>WRITE_OP_INSERT = 1;</code>
     */
    public static final int WRITE_OP_INSERT_VALUE = 1;
    /**
     * <code>WRITE_OP_DELETE = 2;</code>
     */
    public static final int WRITE_OP_DELETE_VALUE = 2;
    /**
     * <code>WRITE_OP_UPDATE = 3;</code>
     */
    public static final int WRITE_OP_UPDATE_VALUE = 3;
    /**
     * <code>WRITE_OP_CTAS = 4;</code>
     */
    public static final int WRITE_OP_CTAS_VALUE = 4;


    /**
     * Returns the wire number of a named constant. For UNRECOGNIZED it throws
     * IllegalArgumentException, so code holding a parsed unknown number has to read it through
     * getOpValue instead.
     */
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static WriteOp valueOf(int value) {
      // Kept only as an alias; it returns exactly what forNumber returns, including null for
      // unknown numbers.
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static WriteOp forNumber(int value) {
      // Unknown numbers give null, not UNRECOGNIZED; the getOp getters turn that null into
      // UNRECOGNIZED. For example, forNumber(3) returns WRITE_OP_UPDATE, while forNumber(7) and
      // forNumber(-1) both return null.
      switch (value) {
        case 0: return WRITE_OP_UNSPECIFIED;
        case 1: return WRITE_OP_INSERT;
        case 2: return WRITE_OP_DELETE;
        case 3: return WRITE_OP_UPDATE;
        case 4: return WRITE_OP_CTAS;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<WriteOp>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Number-to-constant lookup handed to the protobuf runtime. It answers through forNumber, so
     * it also yields null for numbers outside 0 to 4.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
        WriteOp> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<WriteOp>() {
            public WriteOp findValueByNumber(int number) {
              return WriteOp.forNumber(number);
            }
          };

    public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // The position lookup below relies on each constant's ordinal equalling its index in the
      // descriptor's value list. For example, WRITE_OP_CTAS has ordinal 4 and takes entry 4.
      // UNRECOGNIZED has no entry and is rejected here.
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalStateException(
            "Can't get the descriptor of an unrecognized enum value.");
      }
      return getDescriptor().getValues().get(ordinal());
    }
    public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
      // Index 0 requires WriteOp to be the first enum declared inside the WriteRel descriptor.
      // CreateMode and OutputMode depend on positions 1 and 2 in the same way.
      return io.lansavo.proto.WriteRel.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Cached once because values() builds a new array on every call; valueOf(desc) indexes into
     * this copy.
     */
    private static final WriteOp[] VALUES = values();

    public static WriteOp valueOf(
        com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
      // A descriptor belonging to another enum type is refused, not mapped. Index -1 maps to
      // UNRECOGNIZED. Any other index is read straight from VALUES, so descriptor order and
      // declaration order must agree.
      if (desc.getType() != getDescriptor()) {
        throw new java.lang.IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      return VALUES[desc.getIndex()];
    }

    /**
     * Wire number fixed per constant at construction; UNRECOGNIZED holds -1.
     */
    private final int value;

    private WriteOp(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:lansavo.WriteRel.WriteOp)
  }

  /**
   * Protobuf enum {@code lansavo.WriteRel.CreateMode}
   */
  public enum CreateMode
      implements com.google.protobuf.ProtocolMessageEnum {
    /**
     * <code>CREATE_MODE_UNSPECIFIED = 0;</code>
     */
    CREATE_MODE_UNSPECIFIED(0),
    /**
     * <code>CREATE_MODE_APPEND_IF_EXISTS = 1;</code>
     */
    CREATE_MODE_APPEND_IF_EXISTS(1),
    /**
     * <code>CREATE_MODE_REPLACE_IF_EXISTS = 2;</code>
     */
    CREATE_MODE_REPLACE_IF_EXISTS(2),
    /**
     * <code>CREATE_MODE_IGNORE_IF_EXISTS = 3;</code>
     */
    CREATE_MODE_IGNORE_IF_EXISTS(3),
    /**
     * <code>CREATE_MODE_ERROR_IF_EXISTS = 4;</code>
     */
    CREATE_MODE_ERROR_IF_EXISTS(4),
    /**
     * As in WriteOp, UNRECOGNIZED covers every wire number other than 0 to 4. It is declared last
     * so that the five named modes keep ordinals equal to their descriptor indices.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>CREATE_MODE_UNSPECIFIED = 0;</code>
     */
    public static final int CREATE_MODE_UNSPECIFIED_VALUE = 0;
    /**
     * <code>CREATE_MODE_APPEND_IF_EXISTS = 1;</code>
     */
    public static final int CREATE_MODE_APPEND_IF_EXISTS_VALUE = 1;
    /**
     * <code>CREATE_MODE_REPLACE_IF_EXISTS = 2;</code>
     */
    public static final int CREATE_MODE_REPLACE_IF_EXISTS_VALUE = 2;
    /**
     * <code>CREATE_MODE_IGNORE_IF_EXISTS = 3;</code>
     */
    public static final int CREATE_MODE_IGNORE_IF_EXISTS_VALUE = 3;
    /**
     * <code>CREATE_MODE_ERROR_IF_EXISTS = 4;</code>
     */
    public static final int CREATE_MODE_ERROR_IF_EXISTS_VALUE = 4;


    /**
     * Returns 0 to 4 for the named modes; for example, CREATE_MODE_ERROR_IF_EXISTS gives 4. For
     * UNRECOGNIZED it throws, which makes setCreateMode(UNRECOGNIZED) fail.
     */
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static CreateMode valueOf(int value) {
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static CreateMode forNumber(int value) {
      // Maps 0 to 4 to constants. Any other number, say 9, returns null, which getCreateMode then
      // reports as UNRECOGNIZED.
      switch (value) {
        case 0: return CREATE_MODE_UNSPECIFIED;
        case 1: return CREATE_MODE_APPEND_IF_EXISTS;
        case 2: return CREATE_MODE_REPLACE_IF_EXISTS;
        case 3: return CREATE_MODE_IGNORE_IF_EXISTS;
        case 4: return CREATE_MODE_ERROR_IF_EXISTS;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<CreateMode>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Runtime lookup table backed by forNumber, with the same null result for unknown numbers.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
        CreateMode> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<CreateMode>() {
            public CreateMode findValueByNumber(int number) {
              return CreateMode.forNumber(number);
            }
          };

    public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalStateException(
            "Can't get the descriptor of an unrecognized enum value.");
      }
      // Uses the ordinal as the descriptor value index, which holds only because UNRECOGNIZED,
      // with no descriptor entry, is rejected first and is the last ordinal.
      return getDescriptor().getValues().get(ordinal());
    }
    public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
      // Position 1 in the message's enum list, so CreateMode must stay the second enum declared in
      // the WriteRel descriptor.
      return io.lansavo.proto.WriteRel.getDescriptor().getEnumTypes().get(1);
    }

    /**
     * Shared copy of values() used by valueOf(desc) to turn a descriptor index into a constant.
     */
    private static final CreateMode[] VALUES = values();

    public static CreateMode valueOf(
        com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
      // Same contract as WriteOp.valueOf(desc): a foreign type throws, index -1 gives
      // UNRECOGNIZED, and otherwise the index selects from VALUES.
      if (desc.getType() != getDescriptor()) {
        throw new java.lang.IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      return VALUES[desc.getIndex()];
    }

    /**
     * Wire number of this constant; -1 only for UNRECOGNIZED.
     */
    private final int value;

    private CreateMode(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:lansavo.WriteRel.CreateMode)
  }

  /**
   * Protobuf enum {@code lansavo.WriteRel.OutputMode}
   */
  public enum OutputMode
      implements com.google.protobuf.ProtocolMessageEnum {
    /**
     * <code>OUTPUT_MODE_UNSPECIFIED = 0;</code>
     */
    OUTPUT_MODE_UNSPECIFIED(0),
    /**
     * <code>OUTPUT_MODE_NO_OUTPUT = 1;</code>
     */
    OUTPUT_MODE_NO_OUTPUT(1),
    /**
     * <code>OUTPUT_MODE_MODIFIED_RECORDS = 2;</code>
     */
    OUTPUT_MODE_MODIFIED_RECORDS(2),
    /**
     * This enum has only three named values, so every wire number other than 0 to 2 maps to
     * UNRECOGNIZED, which sits at ordinal 3.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>OUTPUT_MODE_UNSPECIFIED = 0;</code>
     */
    public static final int OUTPUT_MODE_UNSPECIFIED_VALUE = 0;
    /**
     * <code>OUTPUT_MODE_NO_OUTPUT = 1;</code>
     */
    public static final int OUTPUT_MODE_NO_OUTPUT_VALUE = 1;
    /**
     * <code>OUTPUT_MODE_MODIFIED_RECORDS = 2;</code>
     */
    public static final int OUTPUT_MODE_MODIFIED_RECORDS_VALUE = 2;


    /**
     * Throws for UNRECOGNIZED. Otherwise it returns 0, 1 or 2, which is what setOutput stores into
     * output_.
     */
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static OutputMode valueOf(int value) {
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static OutputMode forNumber(int value) {
      // The range is narrower than in the other two enums. For example, 3 is a valid CreateMode
      // but forNumber(3) returns null here, and getOutput then gives UNRECOGNIZED.
      switch (value) {
        case 0: return OUTPUT_MODE_UNSPECIFIED;
        case 1: return OUTPUT_MODE_NO_OUTPUT;
        case 2: return OUTPUT_MODE_MODIFIED_RECORDS;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<OutputMode>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Runtime lookup delegating to forNumber, so numbers outside 0 to 2 give null.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
        OutputMode> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<OutputMode>() {
            public OutputMode findValueByNumber(int number) {
              return OutputMode.forNumber(number);
            }
          };

    public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // The ordinal is used as the descriptor index; UNRECOGNIZED is excluded first because it has
      // no descriptor entry.
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalStateException(
            "Can't get the descriptor of an unrecognized enum value.");
      }
      return getDescriptor().getValues().get(ordinal());
    }
    public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
      // Position 2 in the message's enum list, so OutputMode must remain the third enum in the
      // WriteRel descriptor.
      return io.lansavo.proto.WriteRel.getDescriptor().getEnumTypes().get(2);
    }

    /**
     * Cached copy of values() for descriptor-index lookup in valueOf(desc).
     */
    private static final OutputMode[] VALUES = values();

    public static OutputMode valueOf(
        com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
      // A descriptor of another enum type throws; index -1 gives UNRECOGNIZED; any other index
      // reads VALUES directly.
      if (desc.getType() != getDescriptor()) {
        throw new java.lang.IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      return VALUES[desc.getIndex()];
    }

    /**
     * Wire number of the constant, or -1 for UNRECOGNIZED.
     */
    private final int value;

    private OutputMode(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:lansavo.WriteRel.OutputMode)
  }

  /**
   * Which oneof member writeType_ holds: 0 none, 1 namedTable (a NamedObjectWrite), 2
   * extensionTable (an ExtensionObject). The case and the object must change together, because the
   * getters cast writeType_ according to the case.
   */
  private int writeTypeCase_ = 0;
  @SuppressWarnings("serial")
  private java.lang.Object writeType_;
  /**
   * Case numbers equal the field numbers of the oneof members, with 0 meaning no member set.
   */
  public enum WriteTypeCase
      implements com.google.protobuf.Internal.EnumLite,
          com.google.protobuf.AbstractMessageLite.InternalOneOfEnum {
    NAMED_TABLE(1),
    EXTENSION_TABLE(2),
    WRITETYPE_NOT_SET(0);
    private final int value;
    private WriteTypeCase(int value) {
      this.value = value;
    }
    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static WriteTypeCase valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Maps 0, 1 and 2 to cases. Any other number returns null, which the getWriteTypeCase methods
     * would pass on unchanged.
     */
    public static WriteTypeCase forNumber(int value) {
      switch (value) {
        case 1: return NAMED_TABLE;
        case 2: return EXTENSION_TABLE;
        case 0: return WRITETYPE_NOT_SET;
        default: return null;
      }
    }
    /**
     * Returns the stored case number, which for NAMED_TABLE and EXTENSION_TABLE is also the
     * member's field number.
     */
    public int getNumber() {
      return this.value;
    }
  };

  /**
   * writeTypeCase_ is only ever assigned 0, 1 or 2 in this class, so this lookup does not return
   * null.
   */
  public WriteTypeCase
  getWriteTypeCase() {
    return WriteTypeCase.forNumber(
        writeTypeCase_);
  }

  public static final int NAMED_TABLE_FIELD_NUMBER = 1;
  /**
   * <code>.lansavo.NamedObjectWrite named_table = 1;</code>
   * @return Whether the namedTable field is set.
   */
  @java.lang.Override
  public boolean hasNamedTable() {
    // Presence of a oneof member comes from the case number, not from bitField0_.
    return writeTypeCase_ == 1;
  }
  /**
   * <code>.lansavo.NamedObjectWrite named_table = 1;</code>
   * @return The namedTable.
   */
  @java.lang.Override
  public io.lansavo.proto.NamedObjectWrite getNamedTable() {
    // The cast is valid because case 1 is only set together with a NamedObjectWrite. When another
    // member or none is active, the shared default instance is returned, so only hasNamedTable can
    // tell "unset" apart from "empty".
    if (writeTypeCase_ == 1) {
       return (io.lansavo.proto.NamedObjectWrite) writeType_;
    }
    return io.lansavo.proto.NamedObjectWrite.getDefaultInstance();
  }
  /**
   * <code>.lansavo.NamedObjectWrite named_table = 1;</code>
   */
  @java.lang.Override
  public io.lansavo.proto.NamedObjectWriteOrBuilder getNamedTableOrBuilder() {
    // The message is immutable, so the OrBuilder view is the stored object itself, or the default
    // instance when namedTable is not the active member.
    if (writeTypeCase_ == 1) {
       return (io.lansavo.proto.NamedObjectWrite) writeType_;
    }
    return io.lansavo.proto.NamedObjectWrite.getDefaultInstance();
  }

  public static final int EXTENSION_TABLE_FIELD_NUMBER = 2;
  /**
   * <code>.lansavo.ExtensionObject extension_table = 2;</code>
   * @return Whether the extensionTable field is set.
   */
  @java.lang.Override
  public boolean hasExtensionTable() {
    // True only while extensionTable is the active oneof member; setting namedTable on a builder
    // turns this false.
    return writeTypeCase_ == 2;
  }
  /**
   * <code>.lansavo.ExtensionObject extension_table = 2;</code>
   * @return The extensionTable.
   */
  @java.lang.Override
  public io.lansavo.proto.ExtensionObject getExtensionTable() {
    // The cast relies on case 2 pairing with an ExtensionObject. Any other case yields
    // ExtensionObject's default instance rather than null.
    if (writeTypeCase_ == 2) {
       return (io.lansavo.proto.ExtensionObject) writeType_;
    }
    return io.lansavo.proto.ExtensionObject.getDefaultInstance();
  }
  /**
   * <code>.lansavo.ExtensionObject extension_table = 2;</code>
   */
  @java.lang.Override
  public io.lansavo.proto.ExtensionObjectOrBuilder getExtensionTableOrBuilder() {
    // Same object as getExtensionTable, typed as the read-only interface.
    if (writeTypeCase_ == 2) {
       return (io.lansavo.proto.ExtensionObject) writeType_;
    }
    return io.lansavo.proto.ExtensionObject.getDefaultInstance();
  }

  public static final int TABLE_SCHEMA_FIELD_NUMBER = 3;
  /**
   * Null when never set. The getters substitute NamedStruct's default instance, and presence is
   * read from bit 0x1, not from null-ness.
   */
  private io.lansavo.proto.NamedStruct tableSchema_;
  /**
   * <code>.lansavo.NamedStruct table_schema = 3;</code>
   * @return Whether the tableSchema field is set.
   */
  @java.lang.Override
  public boolean hasTableSchema() {
    // Bit 0x1 is raised only by buildPartial0, when the builder had its tableSchema bit 0x4 set.
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>.lansavo.NamedStruct table_schema = 3;</code>
   * @return The tableSchema.
   */
  @java.lang.Override
  public io.lansavo.proto.NamedStruct getTableSchema() {
    // A null field yields the shared default instance, so callers never receive null.
    return tableSchema_ == null ? io.lansavo.proto.NamedStruct.getDefaultInstance() : tableSchema_;
  }
  /**
   * <code>.lansavo.NamedStruct table_schema = 3;</code>
   */
  @java.lang.Override
  public io.lansavo.proto.NamedStructOrBuilder getTableSchemaOrBuilder() {
    return tableSchema_ == null ? io.lansavo.proto.NamedStruct.getDefaultInstance() : tableSchema_;
  }

  public static final int OP_FIELD_NUMBER = 4;
  /**
   * Raw wire number stored as an int, so numbers that WriteOp does not know survive a parse
   * followed by re-serialization.
   */
  private int op_ = 0;
  /**
   * <code>.lansavo.WriteRel.WriteOp op = 4;</code>
   * @return The enum numeric value on the wire for op.
   */
  @java.lang.Override public int getOpValue() {
    // Returns the raw number, including values outside 0 to 4 that getOp would report as
    // UNRECOGNIZED.
    return op_;
  }
  /**
   * <code>.lansavo.WriteRel.WriteOp op = 4;</code>
   * @return The op.
   */
  @java.lang.Override public io.lansavo.proto.WriteRel.WriteOp getOp() {
    // For example, op_ = 3 yields WRITE_OP_UPDATE, while op_ = 9 yields UNRECOGNIZED and
    // getOpValue still reports 9.
    io.lansavo.proto.WriteRel.WriteOp result = io.lansavo.proto.WriteRel.WriteOp.forNumber(op_);
    return result == null ? io.lansavo.proto.WriteRel.WriteOp.UNRECOGNIZED : result;
  }

  public static final int INPUT_FIELD_NUMBER = 5;
  /**
   * Null until a builder supplies it. Presence is tracked by bit 0x2 and absent reads return Rel's
   * default instance.
   */
  private io.lansavo.proto.Rel input_;
  /**
   * <code>.lansavo.Rel input = 5;</code>
   * @return Whether the input field is set.
   */
  @java.lang.Override
  public boolean hasInput() {
    // Bit 0x2 is raised in buildPartial0 from the builder's input bit 0x10.
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>.lansavo.Rel input = 5;</code>
   * @return The input.
   */
  @java.lang.Override
  public io.lansavo.proto.Rel getInput() {
    // Null is replaced by the default instance, so a caller cannot distinguish "unset" from
    // "empty" without hasInput.
    return input_ == null ? io.lansavo.proto.Rel.getDefaultInstance() : input_;
  }
  /**
   * <code>.lansavo.Rel input = 5;</code>
   */
  @java.lang.Override
  public io.lansavo.proto.RelOrBuilder getInputOrBuilder() {
    return input_ == null ? io.lansavo.proto.Rel.getDefaultInstance() : input_;
  }

  /**
   * Field number 8 even though the field is declared between input (5) and output (6). writeTo and
   * getSerializedSize still handle it after common (7).
   */
  public static final int CREATE_MODE_FIELD_NUMBER = 8;
  /**
   * Raw create-mode number, kept as an int so unknown values pass through unchanged.
   */
  private int createMode_ = 0;
  /**
   * <code>.lansavo.WriteRel.CreateMode create_mode = 8;</code>
   * @return The enum numeric value on the wire for createMode.
   */
  @java.lang.Override public int getCreateModeValue() {
    return createMode_;
  }
  /**
   * <code>.lansavo.WriteRel.CreateMode create_mode = 8;</code>
   * @return The createMode.
   */
  @java.lang.Override public io.lansavo.proto.WriteRel.CreateMode getCreateMode() {
    // Numbers outside 0 to 4 come back as UNRECOGNIZED; getCreateModeValue exposes the actual
    // number.
    io.lansavo.proto.WriteRel.CreateMode result = io.lansavo.proto.WriteRel.CreateMode.forNumber(createMode_);
    return result == null ? io.lansavo.proto.WriteRel.CreateMode.UNRECOGNIZED : result;
  }

  public static final int OUTPUT_FIELD_NUMBER = 6;
  /**
   * Raw output-mode number; a zero value is treated as absent when writing.
   */
  private int output_ = 0;
  /**
   * <code>.lansavo.WriteRel.OutputMode output = 6;</code>
   * @return The enum numeric value on the wire for output.
   */
  @java.lang.Override public int getOutputValue() {
    return output_;
  }
  /**
   * <code>.lansavo.WriteRel.OutputMode output = 6;</code>
   * @return The output.
   */
  @java.lang.Override public io.lansavo.proto.WriteRel.OutputMode getOutput() {
    // Because OutputMode only names 0 to 2, a stored 3 or higher reads here as UNRECOGNIZED.
    io.lansavo.proto.WriteRel.OutputMode result = io.lansavo.proto.WriteRel.OutputMode.forNumber(output_);
    return result == null ? io.lansavo.proto.WriteRel.OutputMode.UNRECOGNIZED : result;
  }

  public static final int COMMON_FIELD_NUMBER = 7;
  /**
   * Null until set through a builder; presence comes from bit 0x4 of the message's own layout.
   */
  private io.lansavo.proto.RelCommon common_;
  /**
   * <code>.lansavo.RelCommon common = 7;</code>
   * @return Whether the common field is set.
   */
  @java.lang.Override
  public boolean hasCommon() {
    // Bit 0x4 in the message means common, while bit 0x4 in the Builder means tableSchema;
    // buildPartial0 maps the builder's 0x80 to this bit.
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <code>.lansavo.RelCommon common = 7;</code>
   * @return The common.
   */
  @java.lang.Override
  public io.lansavo.proto.RelCommon getCommon() {
    // An absent value reads as RelCommon's default instance.
    return common_ == null ? io.lansavo.proto.RelCommon.getDefaultInstance() : common_;
  }
  /**
   * <code>.lansavo.RelCommon common = 7;</code>
   */
  @java.lang.Override
  public io.lansavo.proto.RelCommonOrBuilder getCommonOrBuilder() {
    return common_ == null ? io.lansavo.proto.RelCommon.getDefaultInstance() : common_;
  }

  public static final int ADVANCED_EXTENSION_FIELD_NUMBER = 9;
  /**
   * Null unless set; field number 9, the highest in this message, so it is written last among the
   * known fields.
   */
  private io.lansavo.proto.AdvancedExtension advancedExtension_;
  /**
   * @return Whether the advancedExtension field is set.
   */
  @java.lang.Override
  public boolean hasAdvancedExtension() {
    // Presence comes from bit 0x8 of the message layout, which buildPartial0 sets from the
    // builder's 0x100.
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * @return The advancedExtension.
   */
  @java.lang.Override
  public io.lansavo.proto.AdvancedExtension getAdvancedExtension() {
    // Falls back to AdvancedExtension's default instance when nothing was stored.
    return advancedExtension_ == null ? io.lansavo.proto.AdvancedExtension.getDefaultInstance() : advancedExtension_;
  }
  @java.lang.Override
  public io.lansavo.proto.AdvancedExtensionOrBuilder getAdvancedExtensionOrBuilder() {
    return advancedExtension_ == null ? io.lansavo.proto.AdvancedExtension.getDefaultInstance() : advancedExtension_;
  }

  /**
   * Cached result: -1 means not yet computed, 1 means true, 0 means false.
   */
  private byte memoizedIsInitialized = -1;
  @java.lang.Override
  public final boolean isInitialized() {
    // No field is checked in this message, so the first call stores 1 and every call returns true.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @java.lang.Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Fields are written in ascending field number, 1 through 9, followed by unknown fields. Oneof
    // members are written only for the active case, message fields only when their presence bit is
    // set, and enums only when non-zero.
    if (writeTypeCase_ == 1) {
      output.writeMessage(1, (io.lansavo.proto.NamedObjectWrite) writeType_);
    }
    if (writeTypeCase_ == 2) {
      output.writeMessage(2, (io.lansavo.proto.ExtensionObject) writeType_);
    }
    // The tag written is 26, that is field 3 shifted left three bits plus length-delimited wire
    // type 2. It is followed by the length and the nested bytes.
    if (((bitField0_ & 0x00000001) != 0)) {
      output.writeMessage(3, getTableSchema());
    }
    // A zero enum is omitted, so an explicit WRITE_OP_UNSPECIFIED and an unset op serialize to the
    // same bytes.
    if (op_ != io.lansavo.proto.WriteRel.WriteOp.WRITE_OP_UNSPECIFIED.getNumber()) {
      // The raw int is written, not the resolved constant, so an unrecognized number such as 9 is
      // written back as 9.
      output.writeEnum(4, op_);
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      output.writeMessage(5, getInput());
    }
    // Field 6 is written before create_mode even though create_mode is declared earlier, keeping
    // field-number order on the wire.
    if (output_ != io.lansavo.proto.WriteRel.OutputMode.OUTPUT_MODE_UNSPECIFIED.getNumber()) {
      output.writeEnum(6, output_);
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      output.writeMessage(7, getCommon());
    }
    // Written after common (7) because its field number is 8.
    if (createMode_ != io.lansavo.proto.WriteRel.CreateMode.CREATE_MODE_UNSPECIFIED.getNumber()) {
      output.writeEnum(8, createMode_);
    }
    if (((bitField0_ & 0x00000008) != 0)) {
      output.writeMessage(9, getAdvancedExtension());
    }
    // Unknown fields gathered while parsing are appended unchanged, so fields this class does not
    // know are kept on re-serialization.
    getUnknownFields().writeTo(output);
  }

  @java.lang.Override
  public int getSerializedSize() {
    // memoizedSize of -1 means not computed. Since the message is immutable, the first computed
    // size is reused for every later call.
    int size = memoizedSize;
    if (size != -1) return size;

    // Each condition below must match the corresponding one in writeTo. Otherwise the reported
    // size would disagree with the bytes written, and length prefixes computed from it would be
    // wrong.
    size = 0;
    if (writeTypeCase_ == 1) {
      // The result covers the one-byte tag (10 for field 1), the varint length and the nested
      // message's own serialized size.
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, (io.lansavo.proto.NamedObjectWrite) writeType_);
    }
    if (writeTypeCase_ == 2) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, (io.lansavo.proto.ExtensionObject) writeType_);
    }
    if (((bitField0_ & 0x00000001) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(3, getTableSchema());
    }
    // The result covers tag 32 plus the value as a varint. For example, op_ = 4 costs 2 bytes,
    // while a negative raw value would take a 10-byte varint.
    if (op_ != io.lansavo.proto.WriteRel.WriteOp.WRITE_OP_UNSPECIFIED.getNumber()) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(4, op_);
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(5, getInput());
    }
    // Skipped at zero, matching writeTo; output mode 2 would add 2 bytes (tag 48 plus value 2).
    if (output_ != io.lansavo.proto.WriteRel.OutputMode.OUTPUT_MODE_UNSPECIFIED.getNumber()) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(6, output_);
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(7, getCommon());
    }
    // Uses tag 64 (field 8, varint); a create mode of 3 adds 2 bytes.
    if (createMode_ != io.lansavo.proto.WriteRel.CreateMode.CREATE_MODE_UNSPECIFIED.getNumber()) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(8, createMode_);
    }
    if (((bitField0_ & 0x00000008) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(9, getAdvancedExtension());
    }
    // Unknown fields count toward the size because writeTo appends them.
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @java.lang.Override
  public boolean equals(final java.lang.Object obj) {
    // Identity check first, which makes comparing a message with itself constant time.
    if (obj == this) {
     return true;
    }
    // A non-WriteRel argument is not rejected outright; the superclass comparison decides instead.
    if (!(obj instanceof io.lansavo.proto.WriteRel)) {
      return super.equals(obj);
    }
    io.lansavo.proto.WriteRel other = (io.lansavo.proto.WriteRel) obj;

    // Presence is compared before values, so an unset schema and a set schema holding the default
    // value are unequal.
    if (hasTableSchema() != other.hasTableSchema()) return false;
    if (hasTableSchema()) {
      if (!getTableSchema()
          .equals(other.getTableSchema())) return false;
    }
    // Enums are compared as raw ints. Two unknown numbers, say 7 and 9, are unequal even though
    // both read as UNRECOGNIZED.
    if (op_ != other.op_) return false;
    if (hasInput() != other.hasInput()) return false;
    if (hasInput()) {
      if (!getInput()
          .equals(other.getInput())) return false;
    }
    if (createMode_ != other.createMode_) return false;
    if (output_ != other.output_) return false;
    if (hasCommon() != other.hasCommon()) return false;
    if (hasCommon()) {
      if (!getCommon()
          .equals(other.getCommon())) return false;
    }
    if (hasAdvancedExtension() != other.hasAdvancedExtension()) return false;
    if (hasAdvancedExtension()) {
      if (!getAdvancedExtension()
          .equals(other.getAdvancedExtension())) return false;
    }
    // The oneof case must match first; after that, only the active member is compared, and case 0
    // needs no further check.
    if (!getWriteTypeCase().equals(other.getWriteTypeCase())) return false;
    switch (writeTypeCase_) {
      case 1:
        if (!getNamedTable()
            .equals(other.getNamedTable())) return false;
        break;
      case 2:
        if (!getExtensionTable()
            .equals(other.getExtensionTable())) return false;
        break;
      case 0:
      default:
    }
    // Unknown fields take part too, so two messages with identical known fields but different
    // extra wire fields are unequal.
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @java.lang.Override
  public int hashCode() {
    // A memoized value of 0 means "not computed". A hash that truly came out as 0 would be
    // recomputed on each call but stay the same.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // The seed 41 is mixed with the descriptor's hash. Each present field then adds 37*hash plus
    // its field number, followed by 53*hash plus its value's hash.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasTableSchema()) {
      hash = (37 * hash) + TABLE_SCHEMA_FIELD_NUMBER;
      hash = (53 * hash) + getTableSchema().hashCode();
    }
    // Enum fields are mixed even when zero. This is consistent with equals, which compares them
    // unconditionally. For example, op_ = 0 still contributes 37*hash+4 and then 53*hash+0.
    hash = (37 * hash) + OP_FIELD_NUMBER;
    hash = (53 * hash) + op_;
    if (hasInput()) {
      hash = (37 * hash) + INPUT_FIELD_NUMBER;
      hash = (53 * hash) + getInput().hashCode();
    }
    hash = (37 * hash) + CREATE_MODE_FIELD_NUMBER;
    hash = (53 * hash) + createMode_;
    hash = (37 * hash) + OUTPUT_FIELD_NUMBER;
    hash = (53 * hash) + output_;
    if (hasCommon()) {
      hash = (37 * hash) + COMMON_FIELD_NUMBER;
      hash = (53 * hash) + getCommon().hashCode();
    }
    if (hasAdvancedExtension()) {
      hash = (37 * hash) + ADVANCED_EXTENSION_FIELD_NUMBER;
      hash = (53 * hash) + getAdvancedExtension().hashCode();
    }
    // The oneof member is mixed with its own field number, 1 or 2, so equal contents under
    // different members generally hash differently.
    switch (writeTypeCase_) {
      case 1:
        hash = (37 * hash) + NAMED_TABLE_FIELD_NUMBER;
        hash = (53 * hash) + getNamedTable().hashCode();
        break;
      case 2:
        hash = (37 * hash) + EXTENSION_TABLE_FIELD_NUMBER;
        hash = (53 * hash) + getExtensionTable().hashCode();
        break;
      case 0:
      default:
    }
    // Unknown fields are mixed last with multiplier 29, matching their role in equals.
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom variant hands the data to PARSER. The ByteBuffer, ByteString and byte-array
   * forms report malformed input as InvalidProtocolBufferException.
   */
  public static io.lansavo.proto.WriteRel parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static io.lansavo.proto.WriteRel parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static io.lansavo.proto.WriteRel parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static io.lansavo.proto.WriteRel parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static io.lansavo.proto.WriteRel parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static io.lansavo.proto.WriteRel parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Stream variants go through parseWithIOException, so I/O failures from the stream surface as
   * IOException.
   */
  public static io.lansavo.proto.WriteRel parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static io.lansavo.proto.WriteRel parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and then parses exactly that many bytes, which allows
   * several messages in one stream.
   */
  public static io.lansavo.proto.WriteRel parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static io.lansavo.proto.WriteRel parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Parses from an already positioned CodedInputStream; reading stops at end of input or at an
   * end-group tag.
   */
  public static io.lansavo.proto.WriteRel parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static io.lansavo.proto.WriteRel parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * A builder for this type is always a fresh empty one, independent of this instance's contents.
   */
  @java.lang.Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // DEFAULT_INSTANCE.toBuilder() takes the branch that creates an empty Builder without merging.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(io.lansavo.proto.WriteRel prototype) {
    // The prototype is merged onto an empty builder. Zero enums and unset sub-messages in the
    // prototype therefore stay unset in the result.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @java.lang.Override
  public Builder toBuilder() {
    // The default instance needs no merge. Any other message is copied in through
    // mergeFrom(WriteRel), which applies the same skip rules for zero enums and unset fields.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @java.lang.Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // Builder attached to a parent builder so that edits made here can be reported to that parent.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code lansavo.WriteRel}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:lansavo.WriteRel)
      io.lansavo.proto.WriteRelOrBuilder {
    /**
     * Same descriptor the message class returns; builder and message share one schema.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return io.lansavo.proto.Algebra.internal_static_lansavo_WriteRel_descriptor;
    }

    /**
     * Reflection accessors for the builder come from the same table as the message's, bound on
     * first use.
     */
    @java.lang.Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return io.lansavo.proto.Algebra.internal_static_lansavo_WriteRel_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              io.lansavo.proto.WriteRel.class, io.lansavo.proto.WriteRel.Builder.class);
    }

    // Construct using io.lansavo.proto.WriteRel.newBuilder()
    private Builder() {
      // Reached through newBuilder, toBuilder and the parser; sub-builders may be created at once
      // depending on a runtime flag.
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      // The parent given here is the one passed on to sub-builders through getParentForChildren.
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      // When the runtime flag is on, field builders for the four singular message fields are
      // created eagerly. Any plain values are moved into them. The two oneof members are not
      // forced.
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getTableSchemaFieldBuilder();
        getInputFieldBuilder();
        getCommonFieldBuilder();
        getAdvancedExtensionFieldBuilder();
      }
    }
    @java.lang.Override
    public Builder clear() {
      // Resets to the empty state. The four singular sub-builders are disposed and dropped, while
      // the oneof sub-builders are only cleared and kept for reuse, and the case returns to 0.
      super.clear();
      bitField0_ = 0;
      if (namedTableBuilder_ != null) {
        namedTableBuilder_.clear();
      }
      if (extensionTableBuilder_ != null) {
        extensionTableBuilder_.clear();
      }
      tableSchema_ = null;
      if (tableSchemaBuilder_ != null) {
        tableSchemaBuilder_.dispose();
        tableSchemaBuilder_ = null;
      }
      // Enum fields go back to 0, which is the UNSPECIFIED constant in each of the three enums.
      op_ = 0;
      input_ = null;
      if (inputBuilder_ != null) {
        inputBuilder_.dispose();
        inputBuilder_ = null;
      }
      createMode_ = 0;
      output_ = 0;
      common_ = null;
      if (commonBuilder_ != null) {
        commonBuilder_.dispose();
        commonBuilder_ = null;
      }
      advancedExtension_ = null;
      if (advancedExtensionBuilder_ != null) {
        advancedExtensionBuilder_.dispose();
        advancedExtensionBuilder_ = null;
      }
      // The oneof is reset after its sub-builders were cleared, leaving no active member.
      writeTypeCase_ = 0;
      writeType_ = null;
      return this;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return io.lansavo.proto.Algebra.internal_static_lansavo_WriteRel_descriptor;
    }

    @java.lang.Override
    public io.lansavo.proto.WriteRel getDefaultInstanceForType() {
      // The empty instance shared with the message class, with all fields unset.
      return io.lansavo.proto.WriteRel.getDefaultInstance();
    }

    @java.lang.Override
    public io.lansavo.proto.WriteRel build() {
      // The isInitialized check of the message always passes here, so build behaves like
      // buildPartial in practice.
      io.lansavo.proto.WriteRel result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @java.lang.Override
    public io.lansavo.proto.WriteRel buildPartial() {
      // A new message is created and then filled. The builder stays usable afterwards, and further
      // edits do not reach this result.
      io.lansavo.proto.WriteRel result = new io.lansavo.proto.WriteRel(this);
      // When no builder bit is set, buildPartial0 would copy nothing, so it is skipped and the
      // message keeps zero enums and null sub-messages.
      if (bitField0_ != 0) { buildPartial0(result); }
      // The oneof is copied regardless of the bitmask, because its presence lives in
      // writeTypeCase_, not in bitField0_.
      buildPartialOneofs(result);
      onBuilt();
      return result;
    }

    /**
     * Translates builder bits to message bits: 0x4 tableSchema becomes 0x1, 0x10 input becomes
     * 0x2, 0x80 common becomes 0x4, and 0x100 advancedExtension becomes 0x8. The enum bits 0x8,
     * 0x20 and 0x40 only copy values. For example, builder bits 0x94 yield message bits 0x7.
     */
    private void buildPartial0(io.lansavo.proto.WriteRel result) {
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000004) != 0)) {
        // A sub-builder, when it exists, owns the value (tableSchema_ was nulled when it was made)
        // and is built. Otherwise the plain reference is placed in the message.
        result.tableSchema_ = tableSchemaBuilder_ == null
            ? tableSchema_
            : tableSchemaBuilder_.build();
        to_bitField0_ |= 0x00000001;
      }
      if (((from_bitField0_ & 0x00000008) != 0)) {
        // The enum is copied only if marked in the builder; otherwise the message keeps its
        // initial 0.
        result.op_ = op_;
      }
      if (((from_bitField0_ & 0x00000010) != 0)) {
        // Input follows the same choice: a built sub-builder value if one exists, else the stored
        // reference.
        result.input_ = inputBuilder_ == null
            ? input_
            : inputBuilder_.build();
        to_bitField0_ |= 0x00000002;
      }
      if (((from_bitField0_ & 0x00000020) != 0)) {
        result.createMode_ = createMode_;
      }
      if (((from_bitField0_ & 0x00000040) != 0)) {
        result.output_ = output_;
      }
      if (((from_bitField0_ & 0x00000080) != 0)) {
        // Common follows the same choice, and its presence becomes message bit 0x4.
        result.common_ = commonBuilder_ == null
            ? common_
            : commonBuilder_.build();
        to_bitField0_ |= 0x00000004;
      }
      if (((from_bitField0_ & 0x00000100) != 0)) {
        // The advanced extension is handled like the others and becomes message bit 0x8.
        result.advancedExtension_ = advancedExtensionBuilder_ == null
            ? advancedExtension_
            : advancedExtensionBuilder_.build();
        to_bitField0_ |= 0x00000008;
      }
      // ORed into the result, whose bits start at 0, so exactly the translated bits end up set.
      result.bitField0_ |= to_bitField0_;
    }

    private void buildPartialOneofs(io.lansavo.proto.WriteRel result) {
      // Case and object are copied first. If a sub-builder exists for the active member,
      // writeType_ is null in the builder and the member's built message replaces it below.
      result.writeTypeCase_ = writeTypeCase_;
      result.writeType_ = this.writeType_;
      // A sub-builder for a non-active member is ignored, so stale content left in it never
      // reaches the message.
      if (writeTypeCase_ == 1 &&
          namedTableBuilder_ != null) {
        result.writeType_ = namedTableBuilder_.build();
      }
      if (writeTypeCase_ == 2 &&
          extensionTableBuilder_ != null) {
        result.writeType_ = extensionTableBuilder_.build();
      }
    }

    @java.lang.Override
    public Builder clone() {
      // Returns a builder with the same field state, produced by the superclass.
      return super.clone();
    }
    @java.lang.Override
    public Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        java.lang.Object value) {
      // Descriptor-based mutators delegate unchanged to the superclass; the overrides only narrow
      // the return type to this Builder for chaining.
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
      // A WriteRel goes through the typed merge below. Any other message type is merged by the
      // superclass through descriptors.
      if (other instanceof io.lansavo.proto.WriteRel) {
        return mergeFrom((io.lansavo.proto.WriteRel)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(io.lansavo.proto.WriteRel other) {
      // Identity comparison with the shared default instance; merging an empty message changes
      // nothing and skips onChanged.
      if (other == io.lansavo.proto.WriteRel.getDefaultInstance()) return this;
      if (other.hasTableSchema()) {
        mergeTableSchema(other.getTableSchema());
      }
      // Enums are copied only when non-zero, so a merge never resets an enum to UNSPECIFIED. For
      // example, with this op 1 and the other's op 0, op stays 1.
      if (other.op_ != 0) {
        setOpValue(other.getOpValue());
      }
      // Present sub-messages are merged field by field into any existing value rather than
      // replacing it.
      if (other.hasInput()) {
        mergeInput(other.getInput());
      }
      if (other.createMode_ != 0) {
        setCreateModeValue(other.getCreateModeValue());
      }
      if (other.output_ != 0) {
        setOutputValue(other.getOutputValue());
      }
      if (other.hasCommon()) {
        mergeCommon(other.getCommon());
      }
      if (other.hasAdvancedExtension()) {
        mergeAdvancedExtension(other.getAdvancedExtension());
      }
      // Only the other message's active member is merged. If this builder holds the other member,
      // the merge helper replaces it, because the oneof allows one member.
      switch (other.getWriteTypeCase()) {
        case NAMED_TABLE: {
          mergeNamedTable(other.getNamedTable());
          break;
        }
        case EXTENSION_TABLE: {
          mergeExtensionTable(other.getExtensionTable());
          break;
        }
        case WRITETYPE_NOT_SET: {
          break;
        }
      }
      // Unknown fields of both sides are combined, so extra wire fields from either are kept.
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    @java.lang.Override
    public final boolean isInitialized() {
      // The builder reports true unconditionally, matching the message, which checks no fields.
      return true;
    }

    @java.lang.Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      // A null registry is refused up front with NullPointerException, before any input is read.
      if (extensionRegistry == null) {
        throw new java.lang.NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // Each tag is the field number shifted left three bits plus the wire type. Tag 0 means
          // end of input and ends the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Tag 10 is field 1 with wire type 2. readMessage merges into the namedTable
            // sub-builder, so a repeated field 1 combines with earlier occurrences.
            case 10: {
              input.readMessage(
                  getNamedTableFieldBuilder().getBuilder(),
                  extensionRegistry);
              // The case is set to 1 after the read; getNamedTableFieldBuilder has already
              // switched to it, and this keeps it switched.
              writeTypeCase_ = 1;
              break;
            } // case 10
            // Tag 18 is field 2, length-delimited. Reading it activates extensionTable, and a
            // namedTable read earlier is no longer the active member.
            case 18: {
              input.readMessage(
                  getExtensionTableFieldBuilder().getBuilder(),
                  extensionRegistry);
              writeTypeCase_ = 2;
              break;
            } // case 18
            // Tag 26 is field 3. The builder bit for tableSchema is 0x4, unlike the message's 0x1.
            case 26: {
              input.readMessage(
                  getTableSchemaFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000004;
              break;
            } // case 26
            // Tag 32 is field 4 as a varint. The raw number is stored even when WriteOp does not
            // know it, and a later occurrence overwrites an earlier one.
            case 32: {
              op_ = input.readEnum();
              bitField0_ |= 0x00000008;
              break;
            } // case 32
            // Tag 42 is field 5, the input relation, merged into its sub-builder and marked by bit
            // 0x10.
            case 42: {
              input.readMessage(
                  getInputFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000010;
              break;
            } // case 42
            // Tag 48 is field 6 as a varint; output mode goes into output_ with builder bit 0x40.
            case 48: {
              output_ = input.readEnum();
              bitField0_ |= 0x00000040;
              break;
            } // case 48
            // Tag 58 is field 7; common is merged into its sub-builder and marked by bit 0x80.
            case 58: {
              input.readMessage(
                  getCommonFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000080;
              break;
            } // case 58
            // Tag 64 is field 8 as a varint; create mode is stored raw with builder bit 0x20.
            case 64: {
              createMode_ = input.readEnum();
              bitField0_ |= 0x00000020;
              break;
            } // case 64
            // Tag 74 is field 9; the advanced extension is merged into its sub-builder and marked
            // by bit 0x100.
            case 74: {
              input.readMessage(
                  getAdvancedExtensionFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000100;
              break;
            } // case 74
            default: {
              // Unrecognized tags are kept as unknown fields. A false result means an end-group
              // tag, which ends this message's loop.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // If the parse error wraps an underlying IOException, that IOException is thrown instead.
        throw e.unwrapIOException();
      } finally {
        // Runs even after a failure, so fields already read still mark the builder as changed.
        onChanged();
      } // finally
      return this;
    }
    /**
     * Builder copy of the oneof. While a sub-builder owns the active member, writeType_ is null
     * and the value lives in that sub-builder.
     */
    private int writeTypeCase_ = 0;
    private java.lang.Object writeType_;
    public WriteTypeCase
        getWriteTypeCase() {
      return WriteTypeCase.forNumber(
          writeTypeCase_);
    }

    public Builder clearWriteType() {
      // Only the case and the reference are reset. Any existing sub-builders stay in place with
      // their old content, but they are ignored while their case is inactive.
      writeTypeCase_ = 0;
      writeType_ = null;
      onChanged();
      return this;
    }

    /**
     * Builder presence bits: 0x4 tableSchema, 0x8 op, 0x10 input, 0x20 createMode, 0x40 output,
     * 0x80 common, 0x100 advancedExtension. buildPartial0 maps them onto the message layout.
     */
    private int bitField0_;

    /**
     * Created lazily by getNamedTableFieldBuilder. Once present, it holds the namedTable value
     * whenever case 1 is active.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.NamedObjectWrite, io.lansavo.proto.NamedObjectWrite.Builder, io.lansavo.proto.NamedObjectWriteOrBuilder> namedTableBuilder_;
    /**
     * <code>.lansavo.NamedObjectWrite named_table = 1;</code>
     * @return Whether the namedTable field is set.
     */
    @java.lang.Override
    public boolean hasNamedTable() {
      return writeTypeCase_ == 1;
    }
    /**
     * <code>.lansavo.NamedObjectWrite named_table = 1;</code>
     * @return The namedTable.
     */
    @java.lang.Override
    public io.lansavo.proto.NamedObjectWrite getNamedTable() {
      // The value is read from writeType_ when no sub-builder exists, else from the sub-builder.
      // Either path returns the default instance unless case 1 is active.
      if (namedTableBuilder_ == null) {
        if (writeTypeCase_ == 1) {
          return (io.lansavo.proto.NamedObjectWrite) writeType_;
        }
        return io.lansavo.proto.NamedObjectWrite.getDefaultInstance();
      } else {
        if (writeTypeCase_ == 1) {
          return namedTableBuilder_.getMessage();
        }
        return io.lansavo.proto.NamedObjectWrite.getDefaultInstance();
      }
    }
    /**
     * <code>.lansavo.NamedObjectWrite named_table = 1;</code>
     */
    public Builder setNamedTable(io.lansavo.proto.NamedObjectWrite value) {
      // Null is refused explicitly only on the plain path; on the sub-builder path the value goes
      // to setMessage. Either way the case becomes 1, replacing an active extensionTable.
      if (namedTableBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        writeType_ = value;
        onChanged();
      } else {
        namedTableBuilder_.setMessage(value);
      }
      writeTypeCase_ = 1;
      return this;
    }
    /**
     * <code>.lansavo.NamedObjectWrite named_table = 1;</code>
     */
    public Builder setNamedTable(
        io.lansavo.proto.NamedObjectWrite.Builder builderForValue) {
      // The given builder is built immediately, so later edits to it do not affect this field.
      if (namedTableBuilder_ == null) {
        writeType_ = builderForValue.build();
        onChanged();
      } else {
        namedTableBuilder_.setMessage(builderForValue.build());
      }
      writeTypeCase_ = 1;
      return this;
    }
    /**
     * <code>.lansavo.NamedObjectWrite named_table = 1;</code>
     */
    public Builder mergeNamedTable(io.lansavo.proto.NamedObjectWrite value) {
      if (namedTableBuilder_ == null) {
        // A non-default active namedTable is merged with the value into a new message. Otherwise
        // the value replaces what is there. For example, with extensionTable active, namedTable
        // simply takes over.
        if (writeTypeCase_ == 1 &&
            writeType_ != io.lansavo.proto.NamedObjectWrite.getDefaultInstance()) {
          writeType_ = io.lansavo.proto.NamedObjectWrite.newBuilder((io.lansavo.proto.NamedObjectWrite) writeType_)
              .mergeFrom(value).buildPartial();
        } else {
          writeType_ = value;
        }
        onChanged();
      } else {
        // Sub-builder path: merge when namedTable is already active, otherwise setMessage so stale
        // content in the sub-builder is discarded.
        if (writeTypeCase_ == 1) {
          namedTableBuilder_.mergeFrom(value);
        } else {
          namedTableBuilder_.setMessage(value);
        }
      }
      writeTypeCase_ = 1;
      return this;
    }
    /**
     * <code>.lansavo.NamedObjectWrite named_table = 1;</code>
     */
    public Builder clearNamedTable() {
      // Nothing changes unless namedTable is the active member. On the sub-builder path the
      // sub-builder itself is cleared in every case.
      if (namedTableBuilder_ == null) {
        if (writeTypeCase_ == 1) {
          writeTypeCase_ = 0;
          writeType_ = null;
          onChanged();
        }
      } else {
        if (writeTypeCase_ == 1) {
          writeTypeCase_ = 0;
          writeType_ = null;
        }
        namedTableBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.lansavo.NamedObjectWrite named_table = 1;</code>
     */
    public io.lansavo.proto.NamedObjectWrite.Builder getNamedTableBuilder() {
      // Obtaining the builder switches the oneof to namedTable even if the caller never edits it,
      // dropping an active extensionTable.
      return getNamedTableFieldBuilder().getBuilder();
    }
    /**
     * <code>.lansavo.NamedObjectWrite named_table = 1;</code>
     */
    @java.lang.Override
    public io.lansavo.proto.NamedObjectWriteOrBuilder getNamedTableOrBuilder() {
      // The sub-builder's live view is returned only when namedTable is active; otherwise it is
      // the stored message or the default instance.
      if ((writeTypeCase_ == 1) && (namedTableBuilder_ != null)) {
        return namedTableBuilder_.getMessageOrBuilder();
      } else {
        if (writeTypeCase_ == 1) {
          return (io.lansavo.proto.NamedObjectWrite) writeType_;
        }
        return io.lansavo.proto.NamedObjectWrite.getDefaultInstance();
      }
    }
    /**
     * <code>.lansavo.NamedObjectWrite named_table = 1;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.NamedObjectWrite, io.lansavo.proto.NamedObjectWrite.Builder, io.lansavo.proto.NamedObjectWriteOrBuilder> 
        getNamedTableFieldBuilder() {
      // When another member is active, the sub-builder is seeded with the default instance instead
      // of that member's object, which has a different type.
      if (namedTableBuilder_ == null) {
        if (!(writeTypeCase_ == 1)) {
          writeType_ = io.lansavo.proto.NamedObjectWrite.getDefaultInstance();
        }
        namedTableBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            io.lansavo.proto.NamedObjectWrite, io.lansavo.proto.NamedObjectWrite.Builder, io.lansavo.proto.NamedObjectWriteOrBuilder>(
                (io.lansavo.proto.NamedObjectWrite) writeType_,
                getParentForChildren(),
                isClean());
        // From here on the sub-builder owns the value, so the plain reference is dropped.
        writeType_ = null;
      }
      // Every call forces case 1, which is why merely fetching this field builder activates
      // namedTable.
      writeTypeCase_ = 1;
      onChanged();
      return namedTableBuilder_;
    }

    /**
     * Lazily created owner of the extensionTable value while case 2 is active; writeType_ is null
     * while it exists.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.ExtensionObject, io.lansavo.proto.ExtensionObject.Builder, io.lansavo.proto.ExtensionObjectOrBuilder> extensionTableBuilder_;
    /**
     * <code>.lansavo.ExtensionObject extension_table = 2;</code>
     * @return Whether the extensionTable field is set.
     */
    @java.lang.Override
    public boolean hasExtensionTable() {
      return writeTypeCase_ == 2;
    }
    /**
     * <code>.lansavo.ExtensionObject extension_table = 2;</code>
     * @return The extensionTable.
     */
    @java.lang.Override
    public io.lansavo.proto.ExtensionObject getExtensionTable() {
      // Two sources, the sub-builder or writeType_, each giving the default instance unless case 2
      // is active.
      if (extensionTableBuilder_ == null) {
        if (writeTypeCase_ == 2) {
          return (io.lansavo.proto.ExtensionObject) writeType_;
        }
        return io.lansavo.proto.ExtensionObject.getDefaultInstance();
      } else {
        if (writeTypeCase_ == 2) {
          return extensionTableBuilder_.getMessage();
        }
        return io.lansavo.proto.ExtensionObject.getDefaultInstance();
      }
    }
    /**
     * <code>.lansavo.ExtensionObject extension_table = 2;</code>
     */
    public Builder setExtensionTable(io.lansavo.proto.ExtensionObject value) {
      // Sets case 2 and thus deactivates namedTable; the explicit null check applies only when no
      // sub-builder exists.
      if (extensionTableBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        writeType_ = value;
        onChanged();
      } else {
        extensionTableBuilder_.setMessage(value);
      }
      writeTypeCase_ = 2;
      return this;
    }
    /**
     * <code>.lansavo.ExtensionObject extension_table = 2;</code>
     */
    public Builder setExtensionTable(
        io.lansavo.proto.ExtensionObject.Builder builderForValue) {
      // The passed builder is built once here; it is not linked to this field afterwards.
      if (extensionTableBuilder_ == null) {
        writeType_ = builderForValue.build();
        onChanged();
      } else {
        extensionTableBuilder_.setMessage(builderForValue.build());
      }
      writeTypeCase_ = 2;
      return this;
    }
    /**
     * <code>.lansavo.ExtensionObject extension_table = 2;</code>
     */
    public Builder mergeExtensionTable(io.lansavo.proto.ExtensionObject value) {
      if (extensionTableBuilder_ == null) {
        // A non-default active value is merged with the argument; any other state is replaced by
        // the argument, including an active namedTable.
        if (writeTypeCase_ == 2 &&
            writeType_ != io.lansavo.proto.ExtensionObject.getDefaultInstance()) {
          writeType_ = io.lansavo.proto.ExtensionObject.newBuilder((io.lansavo.proto.ExtensionObject) writeType_)
              .mergeFrom(value).buildPartial();
        } else {
          writeType_ = value;
        }
        onChanged();
      } else {
        // With a sub-builder, an active extensionTable is merged into; otherwise setMessage
        // overwrites leftover content.
        if (writeTypeCase_ == 2) {
          extensionTableBuilder_.mergeFrom(value);
        } else {
          extensionTableBuilder_.setMessage(value);
        }
      }
      writeTypeCase_ = 2;
      return this;
    }
    /**
     * <code>.lansavo.ExtensionObject extension_table = 2;</code>
     */
    public Builder clearExtensionTable() {
      // Clears only when extensionTable is active. An existing sub-builder is emptied even if
      // another member was active.
      if (extensionTableBuilder_ == null) {
        if (writeTypeCase_ == 2) {
          writeTypeCase_ = 0;
          writeType_ = null;
          onChanged();
        }
      } else {
        if (writeTypeCase_ == 2) {
          writeTypeCase_ = 0;
          writeType_ = null;
        }
        extensionTableBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.lansavo.ExtensionObject extension_table = 2;</code>
     */
    public io.lansavo.proto.ExtensionObject.Builder getExtensionTableBuilder() {
      // Has the side effect of making extensionTable the active member.
      return getExtensionTableFieldBuilder().getBuilder();
    }
    /**
     * <code>.lansavo.ExtensionObject extension_table = 2;</code>
     */
    @java.lang.Override
    public io.lansavo.proto.ExtensionObjectOrBuilder getExtensionTableOrBuilder() {
      // The live sub-builder view is used only when case 2 is active and a sub-builder exists.
      if ((writeTypeCase_ == 2) && (extensionTableBuilder_ != null)) {
        return extensionTableBuilder_.getMessageOrBuilder();
      } else {
        if (writeTypeCase_ == 2) {
          return (io.lansavo.proto.ExtensionObject) writeType_;
        }
        return io.lansavo.proto.ExtensionObject.getDefaultInstance();
      }
    }
    /**
     * <code>.lansavo.ExtensionObject extension_table = 2;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.ExtensionObject, io.lansavo.proto.ExtensionObject.Builder, io.lansavo.proto.ExtensionObjectOrBuilder> 
        getExtensionTableFieldBuilder() {
      if (extensionTableBuilder_ == null) {
        // Seeds from the default instance when case 2 is not active, so a NamedObjectWrite is
        // never cast to ExtensionObject.
        if (!(writeTypeCase_ == 2)) {
          writeType_ = io.lansavo.proto.ExtensionObject.getDefaultInstance();
        }
        extensionTableBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            io.lansavo.proto.ExtensionObject, io.lansavo.proto.ExtensionObject.Builder, io.lansavo.proto.ExtensionObjectOrBuilder>(
                (io.lansavo.proto.ExtensionObject) writeType_,
                getParentForChildren(),
                isClean());
        writeType_ = null;
      }
      // Forces case 2 on every call, including when the sub-builder already existed.
      writeTypeCase_ = 2;
      onChanged();
      return extensionTableBuilder_;
    }

    /**
     * Exactly one of tableSchema_ and tableSchemaBuilder_ carries the value. Once the sub-builder
     * is created, tableSchema_ is set to null.
     */
    private io.lansavo.proto.NamedStruct tableSchema_;
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.NamedStruct, io.lansavo.proto.NamedStruct.Builder, io.lansavo.proto.NamedStructOrBuilder> tableSchemaBuilder_;
    /**
     * <code>.lansavo.NamedStruct table_schema = 3;</code>
     * @return Whether the tableSchema field is set.
     */
    public boolean hasTableSchema() {
      // Reads builder bit 0x4, not the message's 0x1.
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>.lansavo.NamedStruct table_schema = 3;</code>
     * @return The tableSchema.
     */
    public io.lansavo.proto.NamedStruct getTableSchema() {
      // Reads from the sub-builder when one exists, otherwise from the stored reference or the
      // default instance.
      if (tableSchemaBuilder_ == null) {
        return tableSchema_ == null ? io.lansavo.proto.NamedStruct.getDefaultInstance() : tableSchema_;
      } else {
        return tableSchemaBuilder_.getMessage();
      }
    }
    /**
     * <code>.lansavo.NamedStruct table_schema = 3;</code>
     */
    public Builder setTableSchema(io.lansavo.proto.NamedStruct value) {
      // Stores the value and marks it present; with a sub-builder, the value replaces the
      // sub-builder's content.
      if (tableSchemaBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        tableSchema_ = value;
      } else {
        tableSchemaBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    /**
     * <code>.lansavo.NamedStruct table_schema = 3;</code>
     */
    public Builder setTableSchema(
        io.lansavo.proto.NamedStruct.Builder builderForValue) {
      // The argument builder is built now; the field keeps that snapshot.
      if (tableSchemaBuilder_ == null) {
        tableSchema_ = builderForValue.build();
      } else {
        tableSchemaBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    /**
     * <code>.lansavo.NamedStruct table_schema = 3;</code>
     */
    public Builder mergeTableSchema(io.lansavo.proto.NamedStruct value) {
      if (tableSchemaBuilder_ == null) {
        // Merges only into an existing, non-default value held as a plain reference. An unset or
        // default schema is simply replaced by the argument.
        if (((bitField0_ & 0x00000004) != 0) &&
          tableSchema_ != null &&
          tableSchema_ != io.lansavo.proto.NamedStruct.getDefaultInstance()) {
          // Going through getTableSchemaBuilder moves the current value into a new sub-builder and
          // nulls tableSchema_ before the merge.
          getTableSchemaBuilder().mergeFrom(value);
        } else {
          tableSchema_ = value;
        }
      } else {
        tableSchemaBuilder_.mergeFrom(value);
      }
      // The bit is raised here only when tableSchema_ still holds a plain value; the path through
      // getTableSchemaBuilder raised it itself.
      if (tableSchema_ != null) {
        bitField0_ |= 0x00000004;
        onChanged();
      }
      return this;
    }
    /**
     * <code>.lansavo.NamedStruct table_schema = 3;</code>
     */
    public Builder clearTableSchema() {
      // Drops presence, the value and any sub-builder, so a later read gives the default instance.
      bitField0_ = (bitField0_ & ~0x00000004);
      tableSchema_ = null;
      if (tableSchemaBuilder_ != null) {
        tableSchemaBuilder_.dispose();
        tableSchemaBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>.lansavo.NamedStruct table_schema = 3;</code>
     */
    public io.lansavo.proto.NamedStruct.Builder getTableSchemaBuilder() {
      // Marks the schema present before returning the builder, so an untouched returned builder
      // still serializes an empty schema.
      bitField0_ |= 0x00000004;
      onChanged();
      return getTableSchemaFieldBuilder().getBuilder();
    }
    /**
     * <code>.lansavo.NamedStruct table_schema = 3;</code>
     */
    public io.lansavo.proto.NamedStructOrBuilder getTableSchemaOrBuilder() {
      if (tableSchemaBuilder_ != null) {
        return tableSchemaBuilder_.getMessageOrBuilder();
      } else {
        return tableSchema_ == null ?
            io.lansavo.proto.NamedStruct.getDefaultInstance() : tableSchema_;
      }
    }
    /**
     * <code>.lansavo.NamedStruct table_schema = 3;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.NamedStruct, io.lansavo.proto.NamedStruct.Builder, io.lansavo.proto.NamedStructOrBuilder> 
        getTableSchemaFieldBuilder() {
      if (tableSchemaBuilder_ == null) {
        // The sub-builder starts from the current value, or the default instance when unset, and
        // the plain reference is cleared.
        tableSchemaBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            io.lansavo.proto.NamedStruct, io.lansavo.proto.NamedStruct.Builder, io.lansavo.proto.NamedStructOrBuilder>(
                getTableSchema(),
                getParentForChildren(),
                isClean());
        tableSchema_ = null;
      }
      return tableSchemaBuilder_;
    }

    /**
     * Builder copy of the raw op number; 0 means unspecified.
     */
    private int op_ = 0;
    /**
     * <code>.lansavo.WriteRel.WriteOp op = 4;</code>
     * @return The enum numeric value on the wire for op.
     */
    @java.lang.Override public int getOpValue() {
      return op_;
    }
    /**
     * <code>.lansavo.WriteRel.WriteOp op = 4;</code>
     * @param value The enum numeric value on the wire for op to set.
     * @return This builder for chaining.
     */
    public Builder setOpValue(int value) {
      // Any int is accepted without checking. For example, 42 is stored and later reads back as
      // UNRECOGNIZED while still being written as 42.
      op_ = value;
      bitField0_ |= 0x00000008;
      onChanged();
      return this;
    }
    /**
     * <code>.lansavo.WriteRel.WriteOp op = 4;</code>
     * @return The op.
     */
    @java.lang.Override
    public io.lansavo.proto.WriteRel.WriteOp getOp() {
      // Unknown stored numbers are reported as UNRECOGNIZED instead of null.
      io.lansavo.proto.WriteRel.WriteOp result = io.lansavo.proto.WriteRel.WriteOp.forNumber(op_);
      return result == null ? io.lansavo.proto.WriteRel.WriteOp.UNRECOGNIZED : result;
    }
    /**
     * <code>.lansavo.WriteRel.WriteOp op = 4;</code>
     * @param value The op to set.
     * @return This builder for chaining.
     */
    public Builder setOp(io.lansavo.proto.WriteRel.WriteOp value) {
      // Null throws NullPointerException. Passing UNRECOGNIZED throws from getNumber, so the named
      // constants are the only values that get stored through this setter.
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000008;
      op_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <code>.lansavo.WriteRel.WriteOp op = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearOp() {
      // Returns op to 0 and removes its bit, so buildPartial0 no longer copies it.
      bitField0_ = (bitField0_ & ~0x00000008);
      op_ = 0;
      onChanged();
      return this;
    }

    /**
     * The input relation is held either here or in inputBuilder_, never in both; creating the
     * sub-builder nulls this field.
     */
    private io.lansavo.proto.Rel input_;
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.Rel, io.lansavo.proto.Rel.Builder, io.lansavo.proto.RelOrBuilder> inputBuilder_;
    /**
     * <code>.lansavo.Rel input = 5;</code>
     * @return Whether the input field is set.
     */
    public boolean hasInput() {
      // Uses builder bit 0x10, which becomes message bit 0x2 on build.
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <code>.lansavo.Rel input = 5;</code>
     * @return The input.
     */
    public io.lansavo.proto.Rel getInput() {
      // Falls back to Rel's default instance when neither the sub-builder nor a stored value
      // exists.
      if (inputBuilder_ == null) {
        return input_ == null ? io.lansavo.proto.Rel.getDefaultInstance() : input_;
      } else {
        return inputBuilder_.getMessage();
      }
    }
    /**
     * <code>.lansavo.Rel input = 5;</code>
     */
    public Builder setInput(io.lansavo.proto.Rel value) {
      // The explicit null check happens only on the plain path; the field is then marked present.
      if (inputBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        input_ = value;
      } else {
        inputBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000010;
      onChanged();
      return this;
    }
    /**
     * <code>.lansavo.Rel input = 5;</code>
     */
    public Builder setInput(
        io.lansavo.proto.Rel.Builder builderForValue) {
      // The argument builder is built here, so later edits to it do not show up in this field.
      if (inputBuilder_ == null) {
        input_ = builderForValue.build();
      } else {
        inputBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000010;
      onChanged();
      return this;
    }
    /**
     * <code>.lansavo.Rel input = 5;</code>
     */
    public Builder mergeInput(io.lansavo.proto.Rel value) {
      if (inputBuilder_ == null) {
        // A present, non-default input is merged with the argument through a sub-builder;
        // otherwise the argument replaces it.
        if (((bitField0_ & 0x00000010) != 0) &&
          input_ != null &&
          input_ != io.lansavo.proto.Rel.getDefaultInstance()) {
          getInputBuilder().mergeFrom(value);
        } else {
          input_ = value;
        }
      } else {
        inputBuilder_.mergeFrom(value);
      }
      // Raises the bit for the plain-reference path; the merge-through-builder branch already
      // raised it in getInputBuilder.
      if (input_ != null) {
        bitField0_ |= 0x00000010;
        onChanged();
      }
      return this;
    }
    /**
     * <code>.lansavo.Rel input = 5;</code>
     */
    public Builder clearInput() {
      // Removes value, presence bit and sub-builder together.
      bitField0_ = (bitField0_ & ~0x00000010);
      input_ = null;
      if (inputBuilder_ != null) {
        inputBuilder_.dispose();
        inputBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>.lansavo.Rel input = 5;</code>
     */
    public io.lansavo.proto.Rel.Builder getInputBuilder() {
      // Marks input present as a side effect, even if the returned builder is left empty.
      bitField0_ |= 0x00000010;
      onChanged();
      return getInputFieldBuilder().getBuilder();
    }
    /**
     * <code>.lansavo.Rel input = 5;</code>
     */
    public io.lansavo.proto.RelOrBuilder getInputOrBuilder() {
      // The live sub-builder view takes priority when it exists.
      if (inputBuilder_ != null) {
        return inputBuilder_.getMessageOrBuilder();
      } else {
        return input_ == null ?
            io.lansavo.proto.Rel.getDefaultInstance() : input_;
      }
    }
    /**
     * <code>.lansavo.Rel input = 5;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.Rel, io.lansavo.proto.Rel.Builder, io.lansavo.proto.RelOrBuilder> 
        getInputFieldBuilder() {
      if (inputBuilder_ == null) {
        // Seeded with the current input or the default instance; afterwards input_ is null and the
        // sub-builder owns the value.
        inputBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            io.lansavo.proto.Rel, io.lansavo.proto.Rel.Builder, io.lansavo.proto.RelOrBuilder>(
                getInput(),
                getParentForChildren(),
                isClean());
        input_ = null;
      }
      return inputBuilder_;
    }

    /**
     * Builder copy of the raw create-mode number.
     */
    private int createMode_ = 0;
    /**
     * <code>.lansavo.WriteRel.CreateMode create_mode = 8;</code>
     * @return The enum numeric value on the wire for createMode.
     */
    @java.lang.Override public int getCreateModeValue() {
      return createMode_;
    }
    /**
     * <code>.lansavo.WriteRel.CreateMode create_mode = 8;</code>
     * @param value The enum numeric value on the wire for createMode to set.
     * @return This builder for chaining.
     */
    public Builder setCreateModeValue(int value) {
      // Accepts any number; for example, 7 is kept and later reported as UNRECOGNIZED by
      // getCreateMode.
      createMode_ = value;
      bitField0_ |= 0x00000020;
      onChanged();
      return this;
    }
    /**
     * <code>.lansavo.WriteRel.CreateMode create_mode = 8;</code>
     * @return The createMode.
     */
    @java.lang.Override
    public io.lansavo.proto.WriteRel.CreateMode getCreateMode() {
      // Numbers other than 0 to 4 read as UNRECOGNIZED.
      io.lansavo.proto.WriteRel.CreateMode result = io.lansavo.proto.WriteRel.CreateMode.forNumber(createMode_);
      return result == null ? io.lansavo.proto.WriteRel.CreateMode.UNRECOGNIZED : result;
    }
    /**
     * <code>.lansavo.WriteRel.CreateMode create_mode = 8;</code>
     * @param value The createMode to set.
     * @return This builder for chaining.
     */
    public Builder setCreateMode(io.lansavo.proto.WriteRel.CreateMode value) {
      // Only named constants can be stored this way; UNRECOGNIZED throws from getNumber.
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000020;
      createMode_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <code>.lansavo.WriteRel.CreateMode create_mode = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearCreateMode() {
      // Resets create mode to 0 and drops bit 0x20.
      bitField0_ = (bitField0_ & ~0x00000020);
      createMode_ = 0;
      onChanged();
      return this;
    }

    /**
     * Builder copy of the raw output-mode number.
     */
    private int output_ = 0;
    /**
     * <code>.lansavo.WriteRel.OutputMode output = 6;</code>
     * @return The enum numeric value on the wire for output.
     */
    @java.lang.Override public int getOutputValue() {
      return output_;
    }
    /**
     * <code>.lansavo.WriteRel.OutputMode output = 6;</code>
     * @param value The enum numeric value on the wire for output to set.
     * @return This builder for chaining.
     */
    public Builder setOutputValue(int value) {
      // Stores any int; values above 2 read back as UNRECOGNIZED.
      output_ = value;
      bitField0_ |= 0x00000040;
      onChanged();
      return this;
    }
    /**
     * <code>.lansavo.WriteRel.OutputMode output = 6;</code>
     * @return The output.
     */
    @java.lang.Override
    public io.lansavo.proto.WriteRel.OutputMode getOutput() {
      // Only 0, 1 and 2 map to named constants; anything else reads as UNRECOGNIZED.
      io.lansavo.proto.WriteRel.OutputMode result = io.lansavo.proto.WriteRel.OutputMode.forNumber(output_);
      return result == null ? io.lansavo.proto.WriteRel.OutputMode.UNRECOGNIZED : result;
    }
    /**
     * <code>.lansavo.WriteRel.OutputMode output = 6;</code>
     * @param value The output to set.
     * @return This builder for chaining.
     */
    public Builder setOutput(io.lansavo.proto.WriteRel.OutputMode value) {
      // Null is refused; UNRECOGNIZED throws when its number is requested.
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000040;
      output_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <code>.lansavo.WriteRel.OutputMode output = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearOutput() {
      // Back to 0 with bit 0x40 removed, so the built message omits output on the wire.
      bitField0_ = (bitField0_ & ~0x00000040);
      output_ = 0;
      onChanged();
      return this;
    }

    /**
     * Common settings are held here or in commonBuilder_; creating the sub-builder moves the value
     * there.
     */
    private io.lansavo.proto.RelCommon common_;
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.RelCommon, io.lansavo.proto.RelCommon.Builder, io.lansavo.proto.RelCommonOrBuilder> commonBuilder_;
    /**
     * <code>.lansavo.RelCommon common = 7;</code>
     * @return Whether the common field is set.
     */
    public boolean hasCommon() {
      // Builder bit 0x80, mapped to message bit 0x4 by buildPartial0.
      return ((bitField0_ & 0x00000080) != 0);
    }
    /**
     * <code>.lansavo.RelCommon common = 7;</code>
     * @return The common.
     */
    public io.lansavo.proto.RelCommon getCommon() {
      // Reads the sub-builder when present, otherwise the stored value or the default instance.
      if (commonBuilder_ == null) {
        return common_ == null ? io.lansavo.proto.RelCommon.getDefaultInstance() : common_;
      } else {
        return commonBuilder_.getMessage();
      }
    }
    /**
     * <code>.lansavo.RelCommon common = 7;</code>
     */
    public Builder setCommon(io.lansavo.proto.RelCommon value) {
      // Stores and marks present; the null check applies only without a sub-builder.
      if (commonBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        common_ = value;
      } else {
        commonBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000080;
      onChanged();
      return this;
    }
    /**
     * <code>.lansavo.RelCommon common = 7;</code>
     */
    public Builder setCommon(
        io.lansavo.proto.RelCommon.Builder builderForValue) {
      // The argument builder is built immediately and the result stored.
      if (commonBuilder_ == null) {
        common_ = builderForValue.build();
      } else {
        commonBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000080;
      onChanged();
      return this;
    }
    /**
     * <code>.lansavo.RelCommon common = 7;</code>
     */
    public Builder mergeCommon(io.lansavo.proto.RelCommon value) {
      if (commonBuilder_ == null) {
        // Existing non-default content is merged with the argument through a sub-builder;
        // otherwise the argument is stored as is.
        if (((bitField0_ & 0x00000080) != 0) &&
          common_ != null &&
          common_ != io.lansavo.proto.RelCommon.getDefaultInstance()) {
          getCommonBuilder().mergeFrom(value);
        } else {
          common_ = value;
        }
      } else {
        commonBuilder_.mergeFrom(value);
      }
      // Bit raised here only on the plain-reference path; getCommonBuilder raised it on the other
      // path.
      if (common_ != null) {
        bitField0_ |= 0x00000080;
        onChanged();
      }
      return this;
    }
    /**
     * <code>.lansavo.RelCommon common = 7;</code>
     */
    public Builder clearCommon() {
      // Removes common completely, including any sub-builder.
      bitField0_ = (bitField0_ & ~0x00000080);
      common_ = null;
      if (commonBuilder_ != null) {
        commonBuilder_.dispose();
        commonBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>.lansavo.RelCommon common = 7;</code>
     */
    public io.lansavo.proto.RelCommon.Builder getCommonBuilder() {
      // Marks common present as soon as its builder is requested.
      bitField0_ |= 0x00000080;
      onChanged();
      return getCommonFieldBuilder().getBuilder();
    }
    /**
     * <code>.lansavo.RelCommon common = 7;</code>
     */
    public io.lansavo.proto.RelCommonOrBuilder getCommonOrBuilder() {
      // Prefers the live sub-builder view over the stored message.
      if (commonBuilder_ != null) {
        return commonBuilder_.getMessageOrBuilder();
      } else {
        return common_ == null ?
            io.lansavo.proto.RelCommon.getDefaultInstance() : common_;
      }
    }
    /**
     * <code>.lansavo.RelCommon common = 7;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.RelCommon, io.lansavo.proto.RelCommon.Builder, io.lansavo.proto.RelCommonOrBuilder> 
        getCommonFieldBuilder() {
      if (commonBuilder_ == null) {
        // Seeded from getCommon, so an unset field starts as the default instance; common_ is then
        // cleared.
        commonBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            io.lansavo.proto.RelCommon, io.lansavo.proto.RelCommon.Builder, io.lansavo.proto.RelCommonOrBuilder>(
                getCommon(),
                getParentForChildren(),
                isClean());
        common_ = null;
      }
      return commonBuilder_;
    }

    /**
     * The advanced extension is kept here until a sub-builder takes it over, after which this is
     * null.
     */
    private io.lansavo.proto.AdvancedExtension advancedExtension_;
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.AdvancedExtension, io.lansavo.proto.AdvancedExtension.Builder, io.lansavo.proto.AdvancedExtensionOrBuilder> advancedExtensionBuilder_;
    /**
     * @return Whether the advancedExtension field is set.
     */
    public boolean hasAdvancedExtension() {
      // Builder bit 0x100, which buildPartial0 turns into message bit 0x8.
      return ((bitField0_ & 0x00000100) != 0);
    }
    /**
     * @return The advancedExtension.
     */
    public io.lansavo.proto.AdvancedExtension getAdvancedExtension() {
      // Chooses the sub-builder's message when present, else the stored value or the default
      // instance.
      if (advancedExtensionBuilder_ == null) {
        return advancedExtension_ == null ? io.lansavo.proto.AdvancedExtension.getDefaultInstance() : advancedExtension_;
      } else {
        return advancedExtensionBuilder_.getMessage();
      }
    }
    /**
     * The value replaces any existing advanced extension, and bit 0x100 marks it present.
     */
    public Builder setAdvancedExtension(io.lansavo.proto.AdvancedExtension value) {
      if (advancedExtensionBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        advancedExtension_ = value;
      } else {
        advancedExtensionBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000100;
      onChanged();
      return this;
    }
    /**
     * The given builder is built immediately; later changes to it are not seen here.
     */
    public Builder setAdvancedExtension(
        io.lansavo.proto.AdvancedExtension.Builder builderForValue) {
      if (advancedExtensionBuilder_ == null) {
        advancedExtension_ = builderForValue.build();
      } else {
        advancedExtensionBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000100;
      onChanged();
      return this;
    }
    public Builder mergeAdvancedExtension(io.lansavo.proto.AdvancedExtension value) {
      if (advancedExtensionBuilder_ == null) {
        // Merges into an existing non-default value through a sub-builder; otherwise the argument
        // becomes the value.
        if (((bitField0_ & 0x00000100) != 0) &&
          advancedExtension_ != null &&
          advancedExtension_ != io.lansavo.proto.AdvancedExtension.getDefaultInstance()) {
          getAdvancedExtensionBuilder().mergeFrom(value);
        } else {
          advancedExtension_ = value;
        }
      } else {
        advancedExtensionBuilder_.mergeFrom(value);
      }
      // Bit raised here for the plain path; the sub-builder path relies on
      // getAdvancedExtensionBuilder having raised it.
      if (advancedExtension_ != null) {
        bitField0_ |= 0x00000100;
        onChanged();
      }
      return this;
    }
    public Builder clearAdvancedExtension() {
      // Drops presence, value and sub-builder, so build no longer writes field 9.
      bitField0_ = (bitField0_ & ~0x00000100);
      advancedExtension_ = null;
      if (advancedExtensionBuilder_ != null) {
        advancedExtensionBuilder_.dispose();
        advancedExtensionBuilder_ = null;
      }
      onChanged();
      return this;
    }
    public io.lansavo.proto.AdvancedExtension.Builder getAdvancedExtensionBuilder() {
      // Requesting the builder marks the field present, even if nothing is then set on it.
      bitField0_ |= 0x00000100;
      onChanged();
      return getAdvancedExtensionFieldBuilder().getBuilder();
    }
    public io.lansavo.proto.AdvancedExtensionOrBuilder getAdvancedExtensionOrBuilder() {
      // The sub-builder's view wins when one exists.
      if (advancedExtensionBuilder_ != null) {
        return advancedExtensionBuilder_.getMessageOrBuilder();
      } else {
        return advancedExtension_ == null ?
            io.lansavo.proto.AdvancedExtension.getDefaultInstance() : advancedExtension_;
      }
    }
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.AdvancedExtension, io.lansavo.proto.AdvancedExtension.Builder, io.lansavo.proto.AdvancedExtensionOrBuilder> 
        getAdvancedExtensionFieldBuilder() {
      if (advancedExtensionBuilder_ == null) {
        // The new sub-builder is seeded with the current value or the default instance, and takes
        // ownership of it.
        advancedExtensionBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            io.lansavo.proto.AdvancedExtension, io.lansavo.proto.AdvancedExtension.Builder, io.lansavo.proto.AdvancedExtensionOrBuilder>(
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
      // Replaces unknown fields through the superclass; the override only fixes the return type.
      return super.setUnknownFields(unknownFields);
    }

    @java.lang.Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      // Combines unknown fields through the superclass, as done in mergeFrom(WriteRel).
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:lansavo.WriteRel)
  }

  // @@protoc_insertion_point(class_scope:lansavo.WriteRel)
  private static final io.lansavo.proto.WriteRel DEFAULT_INSTANCE;
  static {
    // Created with every field unset and every enum at 0; newBuilder, toBuilder and the parse
    // paths all start from this state.
    DEFAULT_INSTANCE = new io.lansavo.proto.WriteRel();
  }

  /**
   * Returns the single shared instance. Getters of other messages return it when this field is
   * unset, and mergeFrom compares against it by identity.
   */
  public static io.lansavo.proto.WriteRel getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final com.google.protobuf.Parser<WriteRel>
      PARSER = new com.google.protobuf.AbstractParser<WriteRel>() {
    @java.lang.Override
    public WriteRel parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Parsing fills a fresh builder. On every failure path the partially read message is
      // attached to the thrown exception so callers can inspect it.
      Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Malformed input is rethrown with the fields read so far attached as the unfinished
        // message.
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (com.google.protobuf.UninitializedMessageException e) {
        // Converted to an InvalidProtocolBufferException, so callers see one exception type for
        // parse problems.
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (java.io.IOException e) {
        // Plain I/O errors are wrapped into InvalidProtocolBufferException, again carrying the
        // partial message.
        throw new com.google.protobuf.InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      // Uses buildPartial rather than build; for this message both produce the same result because
      // no field is required.
      return builder.buildPartial();
    }
  };

  /**
   * Shared parser instance; the parseFrom methods and getParserForType all use it.
   */
  public static com.google.protobuf.Parser<WriteRel> parser() {
    return PARSER;
  }

  @java.lang.Override
  public com.google.protobuf.Parser<WriteRel> getParserForType() {
    // Gives runtime code a way to parse this type from an instance without naming the class.
    return PARSER;
  }

  @java.lang.Override
  public io.lansavo.proto.WriteRel getDefaultInstanceForType() {
    // Same shared empty instance as getDefaultInstance.
    return DEFAULT_INSTANCE;
  }

}
