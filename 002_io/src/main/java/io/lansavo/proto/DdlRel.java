package io.lansavo.proto;

/**
 * <pre>
 * A relation used to define a DDL operation on a table or view.
 * Defaults are represented as literals.
 * </pre>
 *
 * Protobuf type {@code lansavo.DdlRel}
 */
public final class DdlRel extends
    com.google.protobuf.GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:lansavo.DdlRel)
    DdlRelOrBuilder {
private static final long serialVersionUID = 0L;
  private int bitField0_;
  // Use DdlRel.newBuilder() to construct.
  private DdlRel(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * The enums start at 0, which is UNSPECIFIED for both. Message fields start at null, and readers
   * see them as default instances.
   */
  private DdlRel() {
    object_ = 0;
    op_ = 0;
  }

  @java.lang.Override
  @SuppressWarnings({"unused"})
  protected java.lang.Object newInstance(
      UnusedPrivateParameter unused) {
    return new DdlRel();
  }

  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return io.lansavo.proto.Algebra.internal_static_lansavo_DdlRel_descriptor;
  }

  @java.lang.Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return io.lansavo.proto.Algebra.internal_static_lansavo_DdlRel_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            io.lansavo.proto.DdlRel.class, io.lansavo.proto.DdlRel.Builder.class);
  }

  /**
   * <pre>
   * The table object on which to operate
   * </pre>
   *
   * Protobuf enum {@code lansavo.DdlRel.DdlObject}
   */
  public enum DdlObject
      implements com.google.protobuf.ProtocolMessageEnum {
    /**
     * <code>DDL_OBJECT_UNSPECIFIED = 0;</code>
     */
    DDL_OBJECT_UNSPECIFIED(0),
    /**
     * <pre>
     * a table
     * </pre>
     *
     * <code>DDL_OBJECT_TABLE = 1;</code>
     */
    DDL_OBJECT_TABLE(1),
    /**
     * <pre>
     * a view
     * </pre>
     *
     * <code>DDL_OBJECT_VIEW = 2;</code>
     */
    DDL_OBJECT_VIEW(2),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>DDL_OBJECT_UNSPECIFIED = 0;</code>
     */
    public static final int DDL_OBJECT_UNSPECIFIED_VALUE = 0;
    /**
     * <pre>
     * a table
     * </pre>
     *
     * <code>DDL_OBJECT_TABLE = 1;</code>
     */
    public static final int DDL_OBJECT_TABLE_VALUE = 1;
    /**
     * <pre>
     * a view
     * </pre>
     *
     * <code>DDL_OBJECT_VIEW = 2;</code>
     */
    public static final int DDL_OBJECT_VIEW_VALUE = 2;


    /**
     * UNRECOGNIZED has no wire number. Code that may hold it must use getObjectValue on the
     * message instead of calling this.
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
    public static DdlObject valueOf(int value) {
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static DdlObject forNumber(int value) {
      // Numbers outside 0 to 2 return null, not UNRECOGNIZED. Callers such as getObject turn that
      // null into UNRECOGNIZED themselves.
      switch (value) {
        case 0: return DDL_OBJECT_UNSPECIFIED;
        case 1: return DDL_OBJECT_TABLE;
        case 2: return DDL_OBJECT_VIEW;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<DdlObject>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        DdlObject> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<DdlObject>() {
            public DdlObject findValueByNumber(int number) {
              return DdlObject.forNumber(number);
            }
          };

    public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // UNRECOGNIZED has no entry in the descriptor, so it has no descriptor to return.
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalStateException(
            "Can't get the descriptor of an unrecognized enum value.");
      }
      // The lookup relies on the declaration order matching the descriptor's value order, with
      // UNRECOGNIZED last, so it never reaches this line.
      return getDescriptor().getValues().get(ordinal());
    }
    public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
      // This is index 0 because DdlObject is the first enum declared inside DdlRel. DdlOp, at
      // index 1, depends on the same order.
      return io.lansavo.proto.DdlRel.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * values() is cached once, because each call returns a new array copy.
     */
    private static final DdlObject[] VALUES = values();

    public static DdlObject valueOf(
        com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
      // This is an identity comparison: descriptors of another enum type are rejected even if
      // their values look similar.
      if (desc.getType() != getDescriptor()) {
        throw new java.lang.IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      // An index of -1 marks a value descriptor made for an unknown number, which maps to
      // UNRECOGNIZED.
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      return VALUES[desc.getIndex()];
    }

    private final int value;

    private DdlObject(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:lansavo.DdlRel.DdlObject)
  }

  /**
   * Protobuf enum {@code lansavo.DdlRel.DdlOp}
   */
  public enum DdlOp
      implements com.google.protobuf.ProtocolMessageEnum {
    /**
     * <code>DDL_OP_UNSPECIFIED = 0;</code>
     */
    DDL_OP_UNSPECIFIED(0),
    /**
     * <pre>
     * Create the table or view
     * </pre>
     *
     * <code>DDL_OP_CREATE = 1;</code>
     */
    DDL_OP_CREATE(1),
    /**
     * <pre>
     * Attempt to create, always replace if it already exists
     * </pre>
     *
     * <code>DDL_OP_CREATE_OR_REPLACE = 2;</code>
     */
    DDL_OP_CREATE_OR_REPLACE(2),
    /**
     * <pre>
     * Alter the table or view
     * </pre>
     *
     * <code>DDL_OP_ALTER = 3;</code>
     */
    DDL_OP_ALTER(3),
    /**
     * <pre>
     * Drop the table or view
     * </pre>
     *
     * <code>DDL_OP_DROP = 4;</code>
     */
    DDL_OP_DROP(4),
    /**
     * <pre>
     * Drop the table if it exists
     * </pre>
     *
     * <code>DDL_OP_DROP_IF_EXIST = 5;</code>
     */
    DDL_OP_DROP_IF_EXIST(5),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>DDL_OP_UNSPECIFIED = 0;</code>
     */
    public static final int DDL_OP_UNSPECIFIED_VALUE = 0;
    /**
     * <pre>
     * Create the table or view
     * </pre>
     *
     * <code>DDL_OP_CREATE = 1;</code>
     */
    public static final int DDL_OP_CREATE_VALUE = 1;
    /**
     * <pre>
     * Attempt to create, always replace if it already exists
     * </pre>
     *
     * <code>DDL_OP_CREATE_OR_REPLACE = 2;</code>
     */
    public static final int DDL_OP_CREATE_OR_REPLACE_VALUE = 2;
    /**
     * <pre>
     * Alter the table or view
     * </pre>
     *
     * <code>DDL_OP_ALTER = 3;</code>
     */
    public static final int DDL_OP_ALTER_VALUE = 3;
    /**
     * <pre>
     * Drop the table or view
     * </pre>
     *
     * <code>DDL_OP_DROP = 4;</code>
     */
    public static final int DDL_OP_DROP_VALUE = 4;
    /**
     * <pre>
     * Drop the table if it exists
     * </pre>
     *
     * <code>DDL_OP_DROP_IF_EXIST = 5;</code>
     */
    public static final int DDL_OP_DROP_IF_EXIST_VALUE = 5;


    /**
     * UNRECOGNIZED throws here, so setOp cannot store it; setOpValue accepts any raw number
     * instead.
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
    public static DdlOp valueOf(int value) {
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static DdlOp forNumber(int value) {
      // Numbers outside 0 to 5 give null. getOp maps that null to UNRECOGNIZED, and the raw number
      // stays in op_.
      switch (value) {
        case 0: return DDL_OP_UNSPECIFIED;
        case 1: return DDL_OP_CREATE;
        case 2: return DDL_OP_CREATE_OR_REPLACE;
        case 3: return DDL_OP_ALTER;
        case 4: return DDL_OP_DROP;
        case 5: return DDL_OP_DROP_IF_EXIST;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<DdlOp>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        DdlOp> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<DdlOp>() {
            public DdlOp findValueByNumber(int number) {
              return DdlOp.forNumber(number);
            }
          };

    public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalStateException(
            "Can't get the descriptor of an unrecognized enum value.");
      }
      // The ordinal matches the descriptor index only while the constants stay in wire order, with
      // UNRECOGNIZED last.
      return getDescriptor().getValues().get(ordinal());
    }
    public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
      // Index 1 is the second enum declared in DdlRel, after DdlObject.
      return io.lansavo.proto.DdlRel.getDescriptor().getEnumTypes().get(1);
    }

    /**
     * The constant array is cached to avoid the copy that values() makes on every call.
     */
    private static final DdlOp[] VALUES = values();

    public static DdlOp valueOf(
        com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
        throw new java.lang.IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      // A descriptor index of -1 stands for an unknown value and maps to UNRECOGNIZED.
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      return VALUES[desc.getIndex()];
    }

    private final int value;

    private DdlOp(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:lansavo.DdlRel.DdlOp)
  }

  /**
   * 0 means no member is set, 1 means named_object and 2 means extension_object. The numbers equal
   * the member field numbers. writeType_ holds the member object and is read only through a cast
   * chosen by this case.
   */
  private int writeTypeCase_ = 0;
  @SuppressWarnings("serial")
  private java.lang.Object writeType_;
  public enum WriteTypeCase
      implements com.google.protobuf.Internal.EnumLite,
          com.google.protobuf.AbstractMessageLite.InternalOneOfEnum {
    NAMED_OBJECT(1),
    EXTENSION_OBJECT(2),
    /**
     * The oneof's "not set" case is numbered 0, which no field uses.
     */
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
     * Numbers other than 0, 1 and 2 return null. This cannot happen for writeTypeCase_, which only
     * ever holds those values.
     */
    public static WriteTypeCase forNumber(int value) {
      switch (value) {
        case 1: return NAMED_OBJECT;
        case 2: return EXTENSION_OBJECT;
        case 0: return WRITETYPE_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  public WriteTypeCase
  getWriteTypeCase() {
    return WriteTypeCase.forNumber(
        writeTypeCase_);
  }

  public static final int NAMED_OBJECT_FIELD_NUMBER = 1;
  /**
   * <pre>
   * a protobuf struct representing a known named entity
   * </pre>
   *
   * <code>.lansavo.NamedObjectWrite named_object = 1;</code>
   * @return Whether the namedObject field is set.
   */
  @java.lang.Override
  public boolean hasNamedObject() {
    return writeTypeCase_ == 1;
  }
  /**
   * <pre>
   * a protobuf struct representing a known named entity
   * </pre>
   *
   * <code>.lansavo.NamedObjectWrite named_object = 1;</code>
   * @return The namedObject.
   */
  @java.lang.Override
  public io.lansavo.proto.NamedObjectWrite getNamedObject() {
    // The cast is valid only while the case is 1. Any other case returns the default instance
    // rather than null.
    if (writeTypeCase_ == 1) {
       return (io.lansavo.proto.NamedObjectWrite) writeType_;
    }
    // An absent member reads as the shared default instance, never null. Use hasNamedObject to
    // tell absent from empty.
    return io.lansavo.proto.NamedObjectWrite.getDefaultInstance();
  }
  /**
   * <pre>
   * a protobuf struct representing a known named entity
   * </pre>
   *
   * <code>.lansavo.NamedObjectWrite named_object = 1;</code>
   */
  @java.lang.Override
  public io.lansavo.proto.NamedObjectWriteOrBuilder getNamedObjectOrBuilder() {
    if (writeTypeCase_ == 1) {
       return (io.lansavo.proto.NamedObjectWrite) writeType_;
    }
    return io.lansavo.proto.NamedObjectWrite.getDefaultInstance();
  }

  public static final int EXTENSION_OBJECT_FIELD_NUMBER = 2;
  /**
   * <pre>
   * a custom object not covered by NamedObjectWrite
   * </pre>
   *
   * <code>.lansavo.ExtensionObject extension_object = 2;</code>
   * @return Whether the extensionObject field is set.
   */
  @java.lang.Override
  public boolean hasExtensionObject() {
    return writeTypeCase_ == 2;
  }
  /**
   * <pre>
   * a custom object not covered by NamedObjectWrite
   * </pre>
   *
   * <code>.lansavo.ExtensionObject extension_object = 2;</code>
   * @return The extensionObject.
   */
  @java.lang.Override
  public io.lansavo.proto.ExtensionObject getExtensionObject() {
    // writeType_ is cast only when case 2 is active; otherwise the default instance is returned.
    if (writeTypeCase_ == 2) {
       return (io.lansavo.proto.ExtensionObject) writeType_;
    }
    return io.lansavo.proto.ExtensionObject.getDefaultInstance();
  }
  /**
   * <pre>
   * a custom object not covered by NamedObjectWrite
   * </pre>
   *
   * <code>.lansavo.ExtensionObject extension_object = 2;</code>
   */
  @java.lang.Override
  public io.lansavo.proto.ExtensionObjectOrBuilder getExtensionObjectOrBuilder() {
    if (writeTypeCase_ == 2) {
       return (io.lansavo.proto.ExtensionObject) writeType_;
    }
    return io.lansavo.proto.ExtensionObject.getDefaultInstance();
  }

  public static final int TABLE_SCHEMA_FIELD_NUMBER = 3;
  private io.lansavo.proto.NamedStruct tableSchema_;
  /**
   * <pre>
   * the schema of the table
   * </pre>
   *
   * <code>.lansavo.NamedStruct table_schema = 3;</code>
   * @return Whether the tableSchema field is set.
   */
  @java.lang.Override
  public boolean hasTableSchema() {
    // Message bit 0x1 marks table_schema. This is the message layout, which differs from the
    // builder's 0x4.
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <pre>
   * the schema of the table
   * </pre>
   *
   * <code>.lansavo.NamedStruct table_schema = 3;</code>
   * @return The tableSchema.
   */
  @java.lang.Override
  public io.lansavo.proto.NamedStruct getTableSchema() {
    // An unset field returns the default instance, so callers never see null.
    return tableSchema_ == null ? io.lansavo.proto.NamedStruct.getDefaultInstance() : tableSchema_;
  }
  /**
   * <pre>
   * the schema of the table
   * </pre>
   *
   * <code>.lansavo.NamedStruct table_schema = 3;</code>
   */
  @java.lang.Override
  public io.lansavo.proto.NamedStructOrBuilder getTableSchemaOrBuilder() {
    return tableSchema_ == null ? io.lansavo.proto.NamedStruct.getDefaultInstance() : tableSchema_;
  }

  public static final int TABLE_DEFAULTS_FIELD_NUMBER = 4;
  private io.lansavo.proto.Expression.Literal.Struct tableDefaults_;
  /**
   * <pre>
   * field defaults as a literal struct
   * </pre>
   *
   * <code>.lansavo.Expression.Literal.Struct table_defaults = 4;</code>
   * @return Whether the tableDefaults field is set.
   */
  @java.lang.Override
  public boolean hasTableDefaults() {
    // Message bit 0x2 marks table_defaults (builder bit 0x8).
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <pre>
   * field defaults as a literal struct
   * </pre>
   *
   * <code>.lansavo.Expression.Literal.Struct table_defaults = 4;</code>
   * @return The tableDefaults.
   */
  @java.lang.Override
  public io.lansavo.proto.Expression.Literal.Struct getTableDefaults() {
    return tableDefaults_ == null ? io.lansavo.proto.Expression.Literal.Struct.getDefaultInstance() : tableDefaults_;
  }
  /**
   * <pre>
   * field defaults as a literal struct
   * </pre>
   *
   * <code>.lansavo.Expression.Literal.Struct table_defaults = 4;</code>
   */
  @java.lang.Override
  public io.lansavo.proto.Expression.Literal.StructOrBuilder getTableDefaultsOrBuilder() {
    return tableDefaults_ == null ? io.lansavo.proto.Expression.Literal.Struct.getDefaultInstance() : tableDefaults_;
  }

  public static final int OBJECT_FIELD_NUMBER = 5;
  private int object_ = 0;
  /**
   * <pre>
   * the object to operate on
   * </pre>
   *
   * <code>.lansavo.DdlRel.DdlObject object = 5;</code>
   * @return The enum numeric value on the wire for object.
   */
  @java.lang.Override public int getObjectValue() {
    return object_;
  }
  /**
   * <pre>
   * the object to operate on
   * </pre>
   *
   * <code>.lansavo.DdlRel.DdlObject object = 5;</code>
   * @return The object.
   */
  @java.lang.Override public io.lansavo.proto.DdlRel.DdlObject getObject() {
    // Wire numbers with no constant give null from forNumber, and this maps them to UNRECOGNIZED.
    // The raw number is still available from getObjectValue.
    io.lansavo.proto.DdlRel.DdlObject result = io.lansavo.proto.DdlRel.DdlObject.forNumber(object_);
    return result == null ? io.lansavo.proto.DdlRel.DdlObject.UNRECOGNIZED : result;
  }

  public static final int OP_FIELD_NUMBER = 6;
  private int op_ = 0;
  /**
   * <pre>
   * the operation of the DDL statement to perform
   * </pre>
   *
   * <code>.lansavo.DdlRel.DdlOp op = 6;</code>
   * @return The enum numeric value on the wire for op.
   */
  @java.lang.Override public int getOpValue() {
    return op_;
  }
  /**
   * <pre>
   * the operation of the DDL statement to perform
   * </pre>
   *
   * <code>.lansavo.DdlRel.DdlOp op = 6;</code>
   * @return The op.
   */
  @java.lang.Override public io.lansavo.proto.DdlRel.DdlOp getOp() {
    // An unknown op number is reported as UNRECOGNIZED here, but it is kept intact for getOpValue
    // and for re-serialization.
    io.lansavo.proto.DdlRel.DdlOp result = io.lansavo.proto.DdlRel.DdlOp.forNumber(op_);
    return result == null ? io.lansavo.proto.DdlRel.DdlOp.UNRECOGNIZED : result;
  }

  public static final int VIEW_DEFINITION_FIELD_NUMBER = 7;
  private io.lansavo.proto.Rel viewDefinition_;
  /**
   * <pre>
   * the relation to use in the CREATE VIEW statement
   * </pre>
   *
   * <code>.lansavo.Rel view_definition = 7;</code>
   * @return Whether the viewDefinition field is set.
   */
  @java.lang.Override
  public boolean hasViewDefinition() {
    // Message bit 0x4 marks view_definition (builder bit 0x40).
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <pre>
   * the relation to use in the CREATE VIEW statement
   * </pre>
   *
   * <code>.lansavo.Rel view_definition = 7;</code>
   * @return The viewDefinition.
   */
  @java.lang.Override
  public io.lansavo.proto.Rel getViewDefinition() {
    return viewDefinition_ == null ? io.lansavo.proto.Rel.getDefaultInstance() : viewDefinition_;
  }
  /**
   * <pre>
   * the relation to use in the CREATE VIEW statement
   * </pre>
   *
   * <code>.lansavo.Rel view_definition = 7;</code>
   */
  @java.lang.Override
  public io.lansavo.proto.RelOrBuilder getViewDefinitionOrBuilder() {
    return viewDefinition_ == null ? io.lansavo.proto.Rel.getDefaultInstance() : viewDefinition_;
  }

  public static final int COMMON_FIELD_NUMBER = 8;
  private io.lansavo.proto.RelCommon common_;
  /**
   * <pre>
   * common metadata about the operation
   * </pre>
   *
   * <code>.lansavo.RelCommon common = 8;</code>
   * @return Whether the common field is set.
   */
  @java.lang.Override
  public boolean hasCommon() {
    // Message bit 0x8 marks common (builder bit 0x80).
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * <pre>
   * common metadata about the operation
   * </pre>
   *
   * <code>.lansavo.RelCommon common = 8;</code>
   * @return The common.
   */
  @java.lang.Override
  public io.lansavo.proto.RelCommon getCommon() {
    return common_ == null ? io.lansavo.proto.RelCommon.getDefaultInstance() : common_;
  }
  /**
   * <pre>
   * common metadata about the operation
   * </pre>
   *
   * <code>.lansavo.RelCommon common = 8;</code>
   */
  @java.lang.Override
  public io.lansavo.proto.RelCommonOrBuilder getCommonOrBuilder() {
    return common_ == null ? io.lansavo.proto.RelCommon.getDefaultInstance() : common_;
  }

  public static final int ADVANCED_EXTENSION_FIELD_NUMBER = 9;
  private io.lansavo.proto.AdvancedExtension advancedExtension_;
  /**
   * <pre>
   * a place for advanced extensions
   * </pre>
   *
   * <code>.lansavo.AdvancedExtension advanced_extension = 9;</code>
   * @return Whether the advancedExtension field is set.
   */
  @java.lang.Override
  public boolean hasAdvancedExtension() {
    // Message bit 0x10 marks advanced_extension (builder bit 0x100).
    return ((bitField0_ & 0x00000010) != 0);
  }
  /**
   * <pre>
   * a place for advanced extensions
   * </pre>
   *
   * <code>.lansavo.AdvancedExtension advanced_extension = 9;</code>
   * @return The advancedExtension.
   */
  @java.lang.Override
  public io.lansavo.proto.AdvancedExtension getAdvancedExtension() {
    return advancedExtension_ == null ? io.lansavo.proto.AdvancedExtension.getDefaultInstance() : advancedExtension_;
  }
  /**
   * <pre>
   * a place for advanced extensions
   * </pre>
   *
   * <code>.lansavo.AdvancedExtension advanced_extension = 9;</code>
   */
  @java.lang.Override
  public io.lansavo.proto.AdvancedExtensionOrBuilder getAdvancedExtensionOrBuilder() {
    return advancedExtension_ == null ? io.lansavo.proto.AdvancedExtension.getDefaultInstance() : advancedExtension_;
  }

  /**
   * -1 means not yet checked, 0 means false and 1 means true. With no required fields, the check
   * always ends at true.
   */
  private byte memoizedIsInitialized = -1;
  @java.lang.Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // Nothing can fail this check, so the first call stores true.
    memoizedIsInitialized = 1;
    return true;
  }

  @java.lang.Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Fields are written in ascending field-number order, with the oneof first because it uses
    // numbers 1 and 2. Only the active oneof member is written.
    if (writeTypeCase_ == 1) {
      output.writeMessage(1, (io.lansavo.proto.NamedObjectWrite) writeType_);
    }
    if (writeTypeCase_ == 2) {
      output.writeMessage(2, (io.lansavo.proto.ExtensionObject) writeType_);
    }
    if (((bitField0_ & 0x00000001) != 0)) {
      output.writeMessage(3, getTableSchema());
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      output.writeMessage(4, getTableDefaults());
    }
    // Zero enums are omitted, because proto3 enums carry no presence. A reader cannot tell
    // UNSPECIFIED from absent.
    if (object_ != io.lansavo.proto.DdlRel.DdlObject.DDL_OBJECT_UNSPECIFIED.getNumber()) {
      output.writeEnum(5, object_);
    }
    if (op_ != io.lansavo.proto.DdlRel.DdlOp.DDL_OP_UNSPECIFIED.getNumber()) {
      output.writeEnum(6, op_);
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      output.writeMessage(7, getViewDefinition());
    }
    if (((bitField0_ & 0x00000008) != 0)) {
      output.writeMessage(8, getCommon());
    }
    if (((bitField0_ & 0x00000010) != 0)) {
      output.writeMessage(9, getAdvancedExtension());
    }
    // Unknown fields kept from parsing are written after the known ones, so data this version does
    // not understand still round-trips.
    getUnknownFields().writeTo(output);
  }

  @java.lang.Override
  public int getSerializedSize() {
    // The size is cached in memoizedSize, with -1 meaning not yet computed. This is valid only
    // because the message is immutable after it is built.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Each term mirrors a branch of writeTo. The two methods must stay in step, or length prefixes
    // will not match the bytes written.
    if (writeTypeCase_ == 1) {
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
    if (((bitField0_ & 0x00000002) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(4, getTableDefaults());
    }
    if (object_ != io.lansavo.proto.DdlRel.DdlObject.DDL_OBJECT_UNSPECIFIED.getNumber()) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(5, object_);
    }
    if (op_ != io.lansavo.proto.DdlRel.DdlOp.DDL_OP_UNSPECIFIED.getNumber()) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(6, op_);
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(7, getViewDefinition());
    }
    if (((bitField0_ & 0x00000008) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(8, getCommon());
    }
    if (((bitField0_ & 0x00000010) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(9, getAdvancedExtension());
    }
    // Unknown fields count toward the size because writeTo emits them.
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @java.lang.Override
  public boolean equals(final java.lang.Object obj) {
    if (obj == this) {
     return true;
    }
    // A non-DdlRel argument goes to the superclass comparison, which compares by descriptor and
    // field values.
    if (!(obj instanceof io.lansavo.proto.DdlRel)) {
      return super.equals(obj);
    }
    io.lansavo.proto.DdlRel other = (io.lansavo.proto.DdlRel) obj;

    // A present field and an absent one compare unequal even when the present one holds the
    // default value.
    if (hasTableSchema() != other.hasTableSchema()) return false;
    if (hasTableSchema()) {
      if (!getTableSchema()
          .equals(other.getTableSchema())) return false;
    }
    if (hasTableDefaults() != other.hasTableDefaults()) return false;
    if (hasTableDefaults()) {
      if (!getTableDefaults()
          .equals(other.getTableDefaults())) return false;
    }
    // Enums are compared as raw ints, so two different unrecognized numbers are still unequal.
    if (object_ != other.object_) return false;
    if (op_ != other.op_) return false;
    if (hasViewDefinition() != other.hasViewDefinition()) return false;
    if (hasViewDefinition()) {
      if (!getViewDefinition()
          .equals(other.getViewDefinition())) return false;
    }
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
    // The active oneof case must match before the member values are compared.
    if (!getWriteTypeCase().equals(other.getWriteTypeCase())) return false;
    switch (writeTypeCase_) {
      case 1:
        if (!getNamedObject()
            .equals(other.getNamedObject())) return false;
        break;
      case 2:
        if (!getExtensionObject()
            .equals(other.getExtensionObject())) return false;
        break;
      case 0:
      default:
    }
    // Unknown fields take part in equality, so messages that differ only in unknown data are
    // unequal.
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @java.lang.Override
  public int hashCode() {
    // A cached value of 0 counts as "not computed". A message whose hash really is 0 is recomputed
    // on every call, but still gives the same answer.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // The descriptor is mixed in first, so an equal set of field values in another message type
    // hashes differently.
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasTableSchema()) {
      // Each present field adds its field number with factor 37 and its value with factor 53. The
      // number keeps equal values in different fields from colliding.
      hash = (37 * hash) + TABLE_SCHEMA_FIELD_NUMBER;
      hash = (53 * hash) + getTableSchema().hashCode();
    }
    if (hasTableDefaults()) {
      hash = (37 * hash) + TABLE_DEFAULTS_FIELD_NUMBER;
      hash = (53 * hash) + getTableDefaults().hashCode();
    }
    // The enums are always mixed in, even when zero, just as equals always compares them.
    hash = (37 * hash) + OBJECT_FIELD_NUMBER;
    hash = (53 * hash) + object_;
    hash = (37 * hash) + OP_FIELD_NUMBER;
    hash = (53 * hash) + op_;
    if (hasViewDefinition()) {
      hash = (37 * hash) + VIEW_DEFINITION_FIELD_NUMBER;
      hash = (53 * hash) + getViewDefinition().hashCode();
    }
    if (hasCommon()) {
      hash = (37 * hash) + COMMON_FIELD_NUMBER;
      hash = (53 * hash) + getCommon().hashCode();
    }
    if (hasAdvancedExtension()) {
      hash = (37 * hash) + ADVANCED_EXTENSION_FIELD_NUMBER;
      hash = (53 * hash) + getAdvancedExtension().hashCode();
    }
    // Only the active oneof member contributes to the hash, tagged by its own field number.
    switch (writeTypeCase_) {
      case 1:
        hash = (37 * hash) + NAMED_OBJECT_FIELD_NUMBER;
        hash = (53 * hash) + getNamedObject().hashCode();
        break;
      case 2:
        hash = (37 * hash) + EXTENSION_OBJECT_FIELD_NUMBER;
        hash = (53 * hash) + getExtensionObject().hashCode();
        break;
      case 0:
      default:
    }
    // Unknown fields are part of the hash, which keeps it consistent with equals.
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static io.lansavo.proto.DdlRel parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static io.lansavo.proto.DdlRel parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static io.lansavo.proto.DdlRel parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static io.lansavo.proto.DdlRel parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static io.lansavo.proto.DdlRel parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static io.lansavo.proto.DdlRel parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static io.lansavo.proto.DdlRel parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    // The stream variants report read failures as IOException, not as protocol exceptions.
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static io.lansavo.proto.DdlRel parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static io.lansavo.proto.DdlRel parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    // The delimited form reads a varint length first, then exactly that many bytes, so several
    // messages can share one stream.
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static io.lansavo.proto.DdlRel parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static io.lansavo.proto.DdlRel parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static io.lansavo.proto.DdlRel parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @java.lang.Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // The builder is started from the default instance, which takes the cheap path in toBuilder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(io.lansavo.proto.DdlRel prototype) {
    // The prototype is merged into an empty builder, so only the fields it has set, and non-zero
    // enums, are copied.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @java.lang.Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so it skips mergeFrom.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @java.lang.Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * <pre>
   * A relation used to define a DDL operation on a table or view.
   * Defaults are represented as literals.
   * </pre>
   *
   * Protobuf type {@code lansavo.DdlRel}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:lansavo.DdlRel)
      io.lansavo.proto.DdlRelOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return io.lansavo.proto.Algebra.internal_static_lansavo_DdlRel_descriptor;
    }

    @java.lang.Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return io.lansavo.proto.Algebra.internal_static_lansavo_DdlRel_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              io.lansavo.proto.DdlRel.class, io.lansavo.proto.DdlRel.Builder.class);
    }

    // Construct using io.lansavo.proto.DdlRel.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * When the library's alwaysUseFieldBuilders flag is on, every field builder is created up
     * front. Values then always live in the builders and never in the plain fields.
     */
    private void maybeForceBuilderInitialization() {
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getTableSchemaFieldBuilder();
        getTableDefaultsFieldBuilder();
        getViewDefinitionFieldBuilder();
        getCommonFieldBuilder();
        getAdvancedExtensionFieldBuilder();
      }
    }
    @java.lang.Override
    public Builder clear() {
      // The field builders for the oneof are cleared but kept, while the field builders for the
      // other fields are disposed and dropped. Afterwards, writeTypeCase_ and writeType_ are reset
      // as well, so no member stays active.
      super.clear();
      bitField0_ = 0;
      if (namedObjectBuilder_ != null) {
        namedObjectBuilder_.clear();
      }
      if (extensionObjectBuilder_ != null) {
        extensionObjectBuilder_.clear();
      }
      tableSchema_ = null;
      if (tableSchemaBuilder_ != null) {
        tableSchemaBuilder_.dispose();
        tableSchemaBuilder_ = null;
      }
      tableDefaults_ = null;
      if (tableDefaultsBuilder_ != null) {
        tableDefaultsBuilder_.dispose();
        tableDefaultsBuilder_ = null;
      }
      object_ = 0;
      op_ = 0;
      viewDefinition_ = null;
      if (viewDefinitionBuilder_ != null) {
        viewDefinitionBuilder_.dispose();
        viewDefinitionBuilder_ = null;
      }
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
      // The oneof is reset after its field builders were cleared, which leaves the case at
      // WRITETYPE_NOT_SET.
      writeTypeCase_ = 0;
      writeType_ = null;
      return this;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return io.lansavo.proto.Algebra.internal_static_lansavo_DdlRel_descriptor;
    }

    @java.lang.Override
    public io.lansavo.proto.DdlRel getDefaultInstanceForType() {
      return io.lansavo.proto.DdlRel.getDefaultInstance();
    }

    @java.lang.Override
    public io.lansavo.proto.DdlRel build() {
      io.lansavo.proto.DdlRel result = buildPartial();
      // This never throws for this type, because isInitialized always returns true. No field is
      // required.
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @java.lang.Override
    public io.lansavo.proto.DdlRel buildPartial() {
      // The message constructor takes only the builder's unknown fields and state. The field
      // values are copied by the two helpers that follow.
      io.lansavo.proto.DdlRel result = new io.lansavo.proto.DdlRel(this);
      // buildPartial0 is skipped when no bit is set, which leaves every optional field of the
      // result at null or zero. The oneof is still copied because it does not use bitField0_.
      if (bitField0_ != 0) { buildPartial0(result); }
      buildPartialOneofs(result);
      // This marks the builder as built, so later edits copy on write instead of altering the
      // message just returned.
      onBuilt();
      return result;
    }

    /**
     * The builder and the message number their presence bits differently. In the builder, 0x1 and
     * 0x2 are never set by the shown code. 0x4 marks table_schema, 0x8 table_defaults, 0x10
     * object, 0x20 op, 0x40 view_definition, 0x80 common and 0x100 advanced_extension. In the
     * message, only the five message fields carry bits, packed as 0x1 to 0x10. This method
     * translates one layout into the other, so any new field needs a bit in both layouts and a
     * mapping line here.
     */
    private void buildPartial0(io.lansavo.proto.DdlRel result) {
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      // Builder bit 0x4 (table_schema) becomes message bit 0x1. If a field builder exists it holds
      // the live value and tableSchema_ is null, so the value must come from the builder.
      if (((from_bitField0_ & 0x00000004) != 0)) {
        result.tableSchema_ = tableSchemaBuilder_ == null
            ? tableSchema_
            : tableSchemaBuilder_.build();
        to_bitField0_ |= 0x00000001;
      }
      // Builder bit 0x8 (table_defaults) becomes message bit 0x2.
      if (((from_bitField0_ & 0x00000008) != 0)) {
        result.tableDefaults_ = tableDefaultsBuilder_ == null
            ? tableDefaults_
            : tableDefaultsBuilder_.build();
        to_bitField0_ |= 0x00000002;
      }
      // The enum fields carry no message presence bit. Only the value is copied, and the message
      // treats zero as "not set".
      if (((from_bitField0_ & 0x00000010) != 0)) {
        result.object_ = object_;
      }
      if (((from_bitField0_ & 0x00000020) != 0)) {
        result.op_ = op_;
      }
      // Builder bit 0x40 (view_definition) becomes message bit 0x4.
      if (((from_bitField0_ & 0x00000040) != 0)) {
        result.viewDefinition_ = viewDefinitionBuilder_ == null
            ? viewDefinition_
            : viewDefinitionBuilder_.build();
        to_bitField0_ |= 0x00000004;
      }
      // Builder bit 0x80 (common) becomes message bit 0x8.
      if (((from_bitField0_ & 0x00000080) != 0)) {
        result.common_ = commonBuilder_ == null
            ? common_
            : commonBuilder_.build();
        to_bitField0_ |= 0x00000008;
      }
      // Builder bit 0x100 (advanced_extension) becomes message bit 0x10.
      if (((from_bitField0_ & 0x00000100) != 0)) {
        result.advancedExtension_ = advancedExtensionBuilder_ == null
            ? advancedExtension_
            : advancedExtensionBuilder_.build();
        to_bitField0_ |= 0x00000010;
      }
      // The bits are OR-ed in rather than assigned, so the result keeps any bits it already holds.
      result.bitField0_ |= to_bitField0_;
    }

    /**
     * The oneof is copied outside the bit mask because its state lives in writeTypeCase_ and not
     * in bitField0_. The case number and the stored object are copied first. If a field builder
     * owns the active member, writeType_ is null on the builder side, and the built message
     * replaces it.
     */
    private void buildPartialOneofs(io.lansavo.proto.DdlRel result) {
      result.writeTypeCase_ = writeTypeCase_;
      result.writeType_ = this.writeType_;
      if (writeTypeCase_ == 1 &&
          namedObjectBuilder_ != null) {
        result.writeType_ = namedObjectBuilder_.build();
      }
      if (writeTypeCase_ == 2 &&
          extensionObjectBuilder_ != null) {
        result.writeType_ = extensionObjectBuilder_.build();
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
      // Other message types fall back to the descriptor-based merge in the superclass, which
      // matches fields by descriptor.
      if (other instanceof io.lansavo.proto.DdlRel) {
        return mergeFrom((io.lansavo.proto.DdlRel)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(io.lansavo.proto.DdlRel other) {
      // Merging the shared default instance changes nothing, so the method returns early. Unknown
      // fields are skipped too, since the default has none.
      if (other == io.lansavo.proto.DdlRel.getDefaultInstance()) return this;
      if (other.hasTableSchema()) {
        mergeTableSchema(other.getTableSchema());
      }
      if (other.hasTableDefaults()) {
        mergeTableDefaults(other.getTableDefaults());
      }
      // A zero enum counts as unset, so merging never overwrites a non-zero value here with
      // UNSPECIFIED.
      if (other.object_ != 0) {
        setObjectValue(other.getObjectValue());
      }
      if (other.op_ != 0) {
        setOpValue(other.getOpValue());
      }
      if (other.hasViewDefinition()) {
        mergeViewDefinition(other.getViewDefinition());
      }
      if (other.hasCommon()) {
        mergeCommon(other.getCommon());
      }
      if (other.hasAdvancedExtension()) {
        mergeAdvancedExtension(other.getAdvancedExtension());
      }
      // Merging a oneof member follows the single-member rule: a member of the other kind replaces
      // the current one instead of combining with it.
      switch (other.getWriteTypeCase()) {
        case NAMED_OBJECT: {
          mergeNamedObject(other.getNamedObject());
          break;
        }
        case EXTENSION_OBJECT: {
          mergeExtensionObject(other.getExtensionObject());
          break;
        }
        case WRITETYPE_NOT_SET: {
          break;
        }
      }
      // Unknown fields of both messages are combined, so neither side's unknown data is lost.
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
      // A null registry is rejected before anything is read, so the builder is never left
      // half-filled for that reason.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          // Each tag is (field number << 3) | wire type. For example, 10 = 1<<3 | 2 is a
          // length-delimited field 1, and 40 = 5<<3 | 0 is a varint field 5. Changing a field
          // number or type means changing its case label too.
          switch (tag) {
            // A tag of 0 means the input has ended cleanly.
            case 0:
              done = true;
              break;
            // Reading into the oneof builder first switches the case to named_object. It replaces
            // an extension_object that was read earlier, so the last oneof member on the wire
            // wins.
            case 10: {
              input.readMessage(
                  getNamedObjectFieldBuilder().getBuilder(),
                  extensionRegistry);
              // This is set again after the read, because getNamedObjectFieldBuilder already set
              // it but the value must stand even if the field builder existed beforehand.
              writeTypeCase_ = 1;
              break;
            } // case 10
            case 18: {
              input.readMessage(
                  getExtensionObjectFieldBuilder().getBuilder(),
                  extensionRegistry);
              // Setting this to 2 makes extension_object the active oneof member, displacing any
              // named_object.
              writeTypeCase_ = 2;
              break;
            } // case 18
            // A repeated table_schema on the wire is merged into the existing builder rather than
            // replacing it, because readMessage merges into the builder it is given.
            case 26: {
              input.readMessage(
                  getTableSchemaFieldBuilder().getBuilder(),
                  extensionRegistry);
              // These are builder-layout bits (0x4 and up), not the message layout used by the
              // message's has-methods.
              bitField0_ |= 0x00000004;
              break;
            } // case 26
            case 34: {
              input.readMessage(
                  getTableDefaultsFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000008;
              break;
            } // case 34
            // The enum is stored as a raw int even when it matches no known constant. getObject
            // then reports UNRECOGNIZED, while getObjectValue still returns the number read.
            case 40: {
              object_ = input.readEnum();
              bitField0_ |= 0x00000010;
              break;
            } // case 40
            // Unknown op numbers are kept as they are, the same way object_ is handled.
            case 48: {
              op_ = input.readEnum();
              bitField0_ |= 0x00000020;
              break;
            } // case 48
            case 58: {
              input.readMessage(
                  getViewDefinitionFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000040;
              break;
            } // case 58
            case 66: {
              input.readMessage(
                  getCommonFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000080;
              break;
            } // case 66
            case 74: {
              input.readMessage(
                  getAdvancedExtensionFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000100;
              break;
            } // case 74
            // Fields this version does not know are kept as unknown fields, so they are written
            // back out by writeTo and not lost.
            default: {
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                // A false result means an end-group tag closed this message, so reading stops
                // without consuming more input.
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // The parse exception is unwrapped so that a plain I/O failure reaches the caller as the
        // original IOException.
        throw e.unwrapIOException();
      } finally {
        // The change notice runs even when parsing fails, so a parent builder learns of the fields
        // already merged.
        onChanged();
      } // finally
      return this;
    }
    private int writeTypeCase_ = 0;
    private java.lang.Object writeType_;
    public WriteTypeCase
        getWriteTypeCase() {
      return WriteTypeCase.forNumber(
          writeTypeCase_);
    }

    public Builder clearWriteType() {
      writeTypeCase_ = 0;
      writeType_ = null;
      onChanged();
      return this;
    }

    private int bitField0_;

    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.NamedObjectWrite, io.lansavo.proto.NamedObjectWrite.Builder, io.lansavo.proto.NamedObjectWriteOrBuilder> namedObjectBuilder_;
    /**
     * <pre>
     * a protobuf struct representing a known named entity
     * </pre>
     *
     * <code>.lansavo.NamedObjectWrite named_object = 1;</code>
     * @return Whether the namedObject field is set.
     */
    @java.lang.Override
    public boolean hasNamedObject() {
      return writeTypeCase_ == 1;
    }
    /**
     * <pre>
     * a protobuf struct representing a known named entity
     * </pre>
     *
     * <code>.lansavo.NamedObjectWrite named_object = 1;</code>
     * @return The namedObject.
     */
    @java.lang.Override
    public io.lansavo.proto.NamedObjectWrite getNamedObject() {
      // When a field builder exists it owns the value, so writeType_ must not be read in that
      // branch.
      if (namedObjectBuilder_ == null) {
        if (writeTypeCase_ == 1) {
          return (io.lansavo.proto.NamedObjectWrite) writeType_;
        }
        return io.lansavo.proto.NamedObjectWrite.getDefaultInstance();
      } else {
        if (writeTypeCase_ == 1) {
          return namedObjectBuilder_.getMessage();
        }
        return io.lansavo.proto.NamedObjectWrite.getDefaultInstance();
      }
    }
    /**
     * <pre>
     * a protobuf struct representing a known named entity
     * </pre>
     *
     * <code>.lansavo.NamedObjectWrite named_object = 1;</code>
     */
    public Builder setNamedObject(io.lansavo.proto.NamedObjectWrite value) {
      // Without a field builder, null is rejected here. With one, the null check is left to
      // SingleFieldBuilderV3.setMessage.
      if (namedObjectBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        writeType_ = value;
        onChanged();
      } else {
        namedObjectBuilder_.setMessage(value);
      }
      // Setting this member always makes it the active case, replacing extension_object.
      writeTypeCase_ = 1;
      return this;
    }
    /**
     * <pre>
     * a protobuf struct representing a known named entity
     * </pre>
     *
     * <code>.lansavo.NamedObjectWrite named_object = 1;</code>
     */
    public Builder setNamedObject(
        io.lansavo.proto.NamedObjectWrite.Builder builderForValue) {
      // The given builder is built at this moment, so later changes to it do not reach this
      // message.
      if (namedObjectBuilder_ == null) {
        writeType_ = builderForValue.build();
        onChanged();
      } else {
        namedObjectBuilder_.setMessage(builderForValue.build());
      }
      writeTypeCase_ = 1;
      return this;
    }
    /**
     * <pre>
     * a protobuf struct representing a known named entity
     * </pre>
     *
     * <code>.lansavo.NamedObjectWrite named_object = 1;</code>
     */
    public Builder mergeNamedObject(io.lansavo.proto.NamedObjectWrite value) {
      // Without a field builder, a merge into an active non-default value builds a new merged
      // copy. Otherwise the argument simply becomes the value, replacing the other oneof member if
      // that one was active.
      if (namedObjectBuilder_ == null) {
        if (writeTypeCase_ == 1 &&
            writeType_ != io.lansavo.proto.NamedObjectWrite.getDefaultInstance()) {
          writeType_ = io.lansavo.proto.NamedObjectWrite.newBuilder((io.lansavo.proto.NamedObjectWrite) writeType_)
              .mergeFrom(value).buildPartial();
        } else {
          writeType_ = value;
        }
        onChanged();
      } else {
        // With a field builder, a merge happens only when this member is already active. Otherwise
        // the value is set outright, so nothing from the other member leaks in.
        if (writeTypeCase_ == 1) {
          namedObjectBuilder_.mergeFrom(value);
        } else {
          namedObjectBuilder_.setMessage(value);
        }
      }
      // After the merge, this member is always the active one.
      writeTypeCase_ = 1;
      return this;
    }
    /**
     * <pre>
     * a protobuf struct representing a known named entity
     * </pre>
     *
     * <code>.lansavo.NamedObjectWrite named_object = 1;</code>
     */
    public Builder clearNamedObject() {
      // Clearing affects the oneof only when this member is active, so clearing named_object while
      // extension_object is set leaves extension_object intact.
      if (namedObjectBuilder_ == null) {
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
        // The field builder is cleared but kept, so later edits through it reuse the same
        // instance.
        namedObjectBuilder_.clear();
      }
      return this;
    }
    /**
     * <pre>
     * a protobuf struct representing a known named entity
     * </pre>
     *
     * <code>.lansavo.NamedObjectWrite named_object = 1;</code>
     */
    public io.lansavo.proto.NamedObjectWrite.Builder getNamedObjectBuilder() {
      return getNamedObjectFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * a protobuf struct representing a known named entity
     * </pre>
     *
     * <code>.lansavo.NamedObjectWrite named_object = 1;</code>
     */
    @java.lang.Override
    public io.lansavo.proto.NamedObjectWriteOrBuilder getNamedObjectOrBuilder() {
      // The live builder view is returned only when this member is active. An inactive member
      // reads as the default instance even if a stale field builder exists.
      if ((writeTypeCase_ == 1) && (namedObjectBuilder_ != null)) {
        return namedObjectBuilder_.getMessageOrBuilder();
      } else {
        if (writeTypeCase_ == 1) {
          return (io.lansavo.proto.NamedObjectWrite) writeType_;
        }
        return io.lansavo.proto.NamedObjectWrite.getDefaultInstance();
      }
    }
    /**
     * <pre>
     * a protobuf struct representing a known named entity
     * </pre>
     *
     * <code>.lansavo.NamedObjectWrite named_object = 1;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.NamedObjectWrite, io.lansavo.proto.NamedObjectWrite.Builder, io.lansavo.proto.NamedObjectWriteOrBuilder> 
        getNamedObjectFieldBuilder() {
      // On first use, the oneof member moves from writeType_ into a field builder. If the other
      // member or none is active, the builder starts from the default instance, which discards the
      // other member.
      if (namedObjectBuilder_ == null) {
        if (!(writeTypeCase_ == 1)) {
          writeType_ = io.lansavo.proto.NamedObjectWrite.getDefaultInstance();
        }
        namedObjectBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            io.lansavo.proto.NamedObjectWrite, io.lansavo.proto.NamedObjectWrite.Builder, io.lansavo.proto.NamedObjectWriteOrBuilder>(
                (io.lansavo.proto.NamedObjectWrite) writeType_,
                getParentForChildren(),
                isClean());
        // From here on, the field builder alone holds the value. writeType_ stays null while this
        // member is active, and the getters read through the builder.
        writeType_ = null;
      }
      // Asking for the builder selects this member even if nothing is written into it. It will
      // then serialize as an empty message.
      writeTypeCase_ = 1;
      onChanged();
      return namedObjectBuilder_;
    }

    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.ExtensionObject, io.lansavo.proto.ExtensionObject.Builder, io.lansavo.proto.ExtensionObjectOrBuilder> extensionObjectBuilder_;
    /**
     * <pre>
     * a custom object not covered by NamedObjectWrite
     * </pre>
     *
     * <code>.lansavo.ExtensionObject extension_object = 2;</code>
     * @return Whether the extensionObject field is set.
     */
    @java.lang.Override
    public boolean hasExtensionObject() {
      return writeTypeCase_ == 2;
    }
    /**
     * <pre>
     * a custom object not covered by NamedObjectWrite
     * </pre>
     *
     * <code>.lansavo.ExtensionObject extension_object = 2;</code>
     * @return The extensionObject.
     */
    @java.lang.Override
    public io.lansavo.proto.ExtensionObject getExtensionObject() {
      if (extensionObjectBuilder_ == null) {
        if (writeTypeCase_ == 2) {
          return (io.lansavo.proto.ExtensionObject) writeType_;
        }
        return io.lansavo.proto.ExtensionObject.getDefaultInstance();
      } else {
        if (writeTypeCase_ == 2) {
          return extensionObjectBuilder_.getMessage();
        }
        return io.lansavo.proto.ExtensionObject.getDefaultInstance();
      }
    }
    /**
     * <pre>
     * a custom object not covered by NamedObjectWrite
     * </pre>
     *
     * <code>.lansavo.ExtensionObject extension_object = 2;</code>
     */
    public Builder setExtensionObject(io.lansavo.proto.ExtensionObject value) {
      if (extensionObjectBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        writeType_ = value;
        onChanged();
      } else {
        extensionObjectBuilder_.setMessage(value);
      }
      // Setting extension_object replaces named_object in the oneof.
      writeTypeCase_ = 2;
      return this;
    }
    /**
     * <pre>
     * a custom object not covered by NamedObjectWrite
     * </pre>
     *
     * <code>.lansavo.ExtensionObject extension_object = 2;</code>
     */
    public Builder setExtensionObject(
        io.lansavo.proto.ExtensionObject.Builder builderForValue) {
      if (extensionObjectBuilder_ == null) {
        writeType_ = builderForValue.build();
        onChanged();
      } else {
        extensionObjectBuilder_.setMessage(builderForValue.build());
      }
      writeTypeCase_ = 2;
      return this;
    }
    /**
     * <pre>
     * a custom object not covered by NamedObjectWrite
     * </pre>
     *
     * <code>.lansavo.ExtensionObject extension_object = 2;</code>
     */
    public Builder mergeExtensionObject(io.lansavo.proto.ExtensionObject value) {
      // This works like mergeNamedObject. Merging builds a new copy of an active non-default
      // value; otherwise the argument replaces whatever the oneof held.
      if (extensionObjectBuilder_ == null) {
        if (writeTypeCase_ == 2 &&
            writeType_ != io.lansavo.proto.ExtensionObject.getDefaultInstance()) {
          writeType_ = io.lansavo.proto.ExtensionObject.newBuilder((io.lansavo.proto.ExtensionObject) writeType_)
              .mergeFrom(value).buildPartial();
        } else {
          writeType_ = value;
        }
        onChanged();
      } else {
        if (writeTypeCase_ == 2) {
          extensionObjectBuilder_.mergeFrom(value);
        } else {
          extensionObjectBuilder_.setMessage(value);
        }
      }
      writeTypeCase_ = 2;
      return this;
    }
    /**
     * <pre>
     * a custom object not covered by NamedObjectWrite
     * </pre>
     *
     * <code>.lansavo.ExtensionObject extension_object = 2;</code>
     */
    public Builder clearExtensionObject() {
      // This only clears the oneof when extension_object is the active member.
      if (extensionObjectBuilder_ == null) {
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
        extensionObjectBuilder_.clear();
      }
      return this;
    }
    /**
     * <pre>
     * a custom object not covered by NamedObjectWrite
     * </pre>
     *
     * <code>.lansavo.ExtensionObject extension_object = 2;</code>
     */
    public io.lansavo.proto.ExtensionObject.Builder getExtensionObjectBuilder() {
      return getExtensionObjectFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * a custom object not covered by NamedObjectWrite
     * </pre>
     *
     * <code>.lansavo.ExtensionObject extension_object = 2;</code>
     */
    @java.lang.Override
    public io.lansavo.proto.ExtensionObjectOrBuilder getExtensionObjectOrBuilder() {
      if ((writeTypeCase_ == 2) && (extensionObjectBuilder_ != null)) {
        return extensionObjectBuilder_.getMessageOrBuilder();
      } else {
        if (writeTypeCase_ == 2) {
          return (io.lansavo.proto.ExtensionObject) writeType_;
        }
        return io.lansavo.proto.ExtensionObject.getDefaultInstance();
      }
    }
    /**
     * <pre>
     * a custom object not covered by NamedObjectWrite
     * </pre>
     *
     * <code>.lansavo.ExtensionObject extension_object = 2;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.ExtensionObject, io.lansavo.proto.ExtensionObject.Builder, io.lansavo.proto.ExtensionObjectOrBuilder> 
        getExtensionObjectFieldBuilder() {
      // This mirrors getNamedObjectFieldBuilder. Taking this builder makes extension_object the
      // active member and drops a named_object value.
      if (extensionObjectBuilder_ == null) {
        if (!(writeTypeCase_ == 2)) {
          writeType_ = io.lansavo.proto.ExtensionObject.getDefaultInstance();
        }
        extensionObjectBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            io.lansavo.proto.ExtensionObject, io.lansavo.proto.ExtensionObject.Builder, io.lansavo.proto.ExtensionObjectOrBuilder>(
                (io.lansavo.proto.ExtensionObject) writeType_,
                getParentForChildren(),
                isClean());
        // writeType_ is cleared because the field builder now owns the value.
        writeType_ = null;
      }
      // The case is switched to extension_object even if the caller only reads from the returned
      // builder.
      writeTypeCase_ = 2;
      onChanged();
      return extensionObjectBuilder_;
    }

    private io.lansavo.proto.NamedStruct tableSchema_;
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.NamedStruct, io.lansavo.proto.NamedStruct.Builder, io.lansavo.proto.NamedStructOrBuilder> tableSchemaBuilder_;
    /**
     * <pre>
     * the schema of the table
     * </pre>
     *
     * <code>.lansavo.NamedStruct table_schema = 3;</code>
     * @return Whether the tableSchema field is set.
     */
    public boolean hasTableSchema() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <pre>
     * the schema of the table
     * </pre>
     *
     * <code>.lansavo.NamedStruct table_schema = 3;</code>
     * @return The tableSchema.
     */
    public io.lansavo.proto.NamedStruct getTableSchema() {
      if (tableSchemaBuilder_ == null) {
        return tableSchema_ == null ? io.lansavo.proto.NamedStruct.getDefaultInstance() : tableSchema_;
      } else {
        return tableSchemaBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * the schema of the table
     * </pre>
     *
     * <code>.lansavo.NamedStruct table_schema = 3;</code>
     */
    public Builder setTableSchema(io.lansavo.proto.NamedStruct value) {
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
     * <pre>
     * the schema of the table
     * </pre>
     *
     * <code>.lansavo.NamedStruct table_schema = 3;</code>
     */
    public Builder setTableSchema(
        io.lansavo.proto.NamedStruct.Builder builderForValue) {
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
     * <pre>
     * the schema of the table
     * </pre>
     *
     * <code>.lansavo.NamedStruct table_schema = 3;</code>
     */
    public Builder mergeTableSchema(io.lansavo.proto.NamedStruct value) {
      if (tableSchemaBuilder_ == null) {
        // Merging only happens when a real, non-default value is already present. Otherwise the
        // argument replaces the field. This makes a merge into an unset field behave like a set.
        if (((bitField0_ & 0x00000004) != 0) &&
          tableSchema_ != null &&
          tableSchema_ != io.lansavo.proto.NamedStruct.getDefaultInstance()) {
          // The merge goes through the field builder, which takes over the value and nulls
          // tableSchema_.
          getTableSchemaBuilder().mergeFrom(value);
        } else {
          tableSchema_ = value;
        }
      } else {
        tableSchemaBuilder_.mergeFrom(value);
      }
      // After a merge through the field builder, tableSchema_ is null and this block is skipped.
      // That leaves bit 0x4 as it was: getTableSchemaBuilder already set it, or the builder path
      // had it set before.
      if (tableSchema_ != null) {
        bitField0_ |= 0x00000004;
        onChanged();
      }
      return this;
    }
    /**
     * <pre>
     * the schema of the table
     * </pre>
     *
     * <code>.lansavo.NamedStruct table_schema = 3;</code>
     */
    public Builder clearTableSchema() {
      // Both the bit and the value are dropped, and the field builder is disposed so it stops
      // reporting changes to this builder.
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
     * <pre>
     * the schema of the table
     * </pre>
     *
     * <code>.lansavo.NamedStruct table_schema = 3;</code>
     */
    public io.lansavo.proto.NamedStruct.Builder getTableSchemaBuilder() {
      // Asking for the builder marks the field present even if nothing is changed. An empty schema
      // will then be written.
      bitField0_ |= 0x00000004;
      onChanged();
      return getTableSchemaFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * the schema of the table
     * </pre>
     *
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
     * <pre>
     * the schema of the table
     * </pre>
     *
     * <code>.lansavo.NamedStruct table_schema = 3;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.NamedStruct, io.lansavo.proto.NamedStruct.Builder, io.lansavo.proto.NamedStructOrBuilder> 
        getTableSchemaFieldBuilder() {
      // The field builder is seeded with the current value, or with the default instance when
      // unset. From then on, tableSchema_ stays null and the builder holds the value.
      if (tableSchemaBuilder_ == null) {
        tableSchemaBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            io.lansavo.proto.NamedStruct, io.lansavo.proto.NamedStruct.Builder, io.lansavo.proto.NamedStructOrBuilder>(
                getTableSchema(),
                getParentForChildren(),
                isClean());
        tableSchema_ = null;
      }
      return tableSchemaBuilder_;
    }

    private io.lansavo.proto.Expression.Literal.Struct tableDefaults_;
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.Expression.Literal.Struct, io.lansavo.proto.Expression.Literal.Struct.Builder, io.lansavo.proto.Expression.Literal.StructOrBuilder> tableDefaultsBuilder_;
    /**
     * <pre>
     * field defaults as a literal struct
     * </pre>
     *
     * <code>.lansavo.Expression.Literal.Struct table_defaults = 4;</code>
     * @return Whether the tableDefaults field is set.
     */
    public boolean hasTableDefaults() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <pre>
     * field defaults as a literal struct
     * </pre>
     *
     * <code>.lansavo.Expression.Literal.Struct table_defaults = 4;</code>
     * @return The tableDefaults.
     */
    public io.lansavo.proto.Expression.Literal.Struct getTableDefaults() {
      if (tableDefaultsBuilder_ == null) {
        return tableDefaults_ == null ? io.lansavo.proto.Expression.Literal.Struct.getDefaultInstance() : tableDefaults_;
      } else {
        return tableDefaultsBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * field defaults as a literal struct
     * </pre>
     *
     * <code>.lansavo.Expression.Literal.Struct table_defaults = 4;</code>
     */
    public Builder setTableDefaults(io.lansavo.proto.Expression.Literal.Struct value) {
      if (tableDefaultsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        tableDefaults_ = value;
      } else {
        tableDefaultsBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000008;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * field defaults as a literal struct
     * </pre>
     *
     * <code>.lansavo.Expression.Literal.Struct table_defaults = 4;</code>
     */
    public Builder setTableDefaults(
        io.lansavo.proto.Expression.Literal.Struct.Builder builderForValue) {
      if (tableDefaultsBuilder_ == null) {
        tableDefaults_ = builderForValue.build();
      } else {
        tableDefaultsBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000008;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * field defaults as a literal struct
     * </pre>
     *
     * <code>.lansavo.Expression.Literal.Struct table_defaults = 4;</code>
     */
    public Builder mergeTableDefaults(io.lansavo.proto.Expression.Literal.Struct value) {
      if (tableDefaultsBuilder_ == null) {
        // This works like mergeTableSchema: it merges only into a present, non-default value, and
        // otherwise replaces it.
        if (((bitField0_ & 0x00000008) != 0) &&
          tableDefaults_ != null &&
          tableDefaults_ != io.lansavo.proto.Expression.Literal.Struct.getDefaultInstance()) {
          getTableDefaultsBuilder().mergeFrom(value);
        } else {
          tableDefaults_ = value;
        }
      } else {
        tableDefaultsBuilder_.mergeFrom(value);
      }
      // This is skipped after a builder merge, because tableDefaults_ is then null. The bit was
      // already set by getTableDefaultsBuilder.
      if (tableDefaults_ != null) {
        bitField0_ |= 0x00000008;
        onChanged();
      }
      return this;
    }
    /**
     * <pre>
     * field defaults as a literal struct
     * </pre>
     *
     * <code>.lansavo.Expression.Literal.Struct table_defaults = 4;</code>
     */
    public Builder clearTableDefaults() {
      bitField0_ = (bitField0_ & ~0x00000008);
      tableDefaults_ = null;
      if (tableDefaultsBuilder_ != null) {
        tableDefaultsBuilder_.dispose();
        tableDefaultsBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <pre>
     * field defaults as a literal struct
     * </pre>
     *
     * <code>.lansavo.Expression.Literal.Struct table_defaults = 4;</code>
     */
    public io.lansavo.proto.Expression.Literal.Struct.Builder getTableDefaultsBuilder() {
      // Calling this marks table_defaults present, so it will be written even if left empty.
      bitField0_ |= 0x00000008;
      onChanged();
      return getTableDefaultsFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * field defaults as a literal struct
     * </pre>
     *
     * <code>.lansavo.Expression.Literal.Struct table_defaults = 4;</code>
     */
    public io.lansavo.proto.Expression.Literal.StructOrBuilder getTableDefaultsOrBuilder() {
      if (tableDefaultsBuilder_ != null) {
        return tableDefaultsBuilder_.getMessageOrBuilder();
      } else {
        return tableDefaults_ == null ?
            io.lansavo.proto.Expression.Literal.Struct.getDefaultInstance() : tableDefaults_;
      }
    }
    /**
     * <pre>
     * field defaults as a literal struct
     * </pre>
     *
     * <code>.lansavo.Expression.Literal.Struct table_defaults = 4;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.Expression.Literal.Struct, io.lansavo.proto.Expression.Literal.Struct.Builder, io.lansavo.proto.Expression.Literal.StructOrBuilder> 
        getTableDefaultsFieldBuilder() {
      if (tableDefaultsBuilder_ == null) {
        tableDefaultsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            io.lansavo.proto.Expression.Literal.Struct, io.lansavo.proto.Expression.Literal.Struct.Builder, io.lansavo.proto.Expression.Literal.StructOrBuilder>(
                getTableDefaults(),
                getParentForChildren(),
                isClean());
        tableDefaults_ = null;
      }
      return tableDefaultsBuilder_;
    }

    private int object_ = 0;
    /**
     * <pre>
     * the object to operate on
     * </pre>
     *
     * <code>.lansavo.DdlRel.DdlObject object = 5;</code>
     * @return The enum numeric value on the wire for object.
     */
    @java.lang.Override public int getObjectValue() {
      return object_;
    }
    /**
     * <pre>
     * the object to operate on
     * </pre>
     *
     * <code>.lansavo.DdlRel.DdlObject object = 5;</code>
     * @param value The enum numeric value on the wire for object to set.
     * @return This builder for chaining.
     */
    public Builder setObjectValue(int value) {
      // Any int is accepted, including numbers with no DdlObject constant. getObject will then
      // report UNRECOGNIZED, and the number is still serialized.
      object_ = value;
      bitField0_ |= 0x00000010;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * the object to operate on
     * </pre>
     *
     * <code>.lansavo.DdlRel.DdlObject object = 5;</code>
     * @return The object.
     */
    @java.lang.Override
    public io.lansavo.proto.DdlRel.DdlObject getObject() {
      io.lansavo.proto.DdlRel.DdlObject result = io.lansavo.proto.DdlRel.DdlObject.forNumber(object_);
      return result == null ? io.lansavo.proto.DdlRel.DdlObject.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     * the object to operate on
     * </pre>
     *
     * <code>.lansavo.DdlRel.DdlObject object = 5;</code>
     * @param value The object to set.
     * @return This builder for chaining.
     */
    public Builder setObject(io.lansavo.proto.DdlRel.DdlObject value) {
      // UNRECOGNIZED is not rejected here, but its getNumber call throws IllegalArgumentException,
      // so it can never be stored.
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000010;
      object_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * the object to operate on
     * </pre>
     *
     * <code>.lansavo.DdlRel.DdlObject object = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearObject() {
      // The value resets to 0, which is DDL_OBJECT_UNSPECIFIED, and a zero enum is not written on
      // the wire.
      bitField0_ = (bitField0_ & ~0x00000010);
      object_ = 0;
      onChanged();
      return this;
    }

    private int op_ = 0;
    /**
     * <pre>
     * the operation of the DDL statement to perform
     * </pre>
     *
     * <code>.lansavo.DdlRel.DdlOp op = 6;</code>
     * @return The enum numeric value on the wire for op.
     */
    @java.lang.Override public int getOpValue() {
      return op_;
    }
    /**
     * <pre>
     * the operation of the DDL statement to perform
     * </pre>
     *
     * <code>.lansavo.DdlRel.DdlOp op = 6;</code>
     * @param value The enum numeric value on the wire for op to set.
     * @return This builder for chaining.
     */
    public Builder setOpValue(int value) {
      // Any int is stored as it is, so op numbers this version does not know still round-trip.
      op_ = value;
      bitField0_ |= 0x00000020;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * the operation of the DDL statement to perform
     * </pre>
     *
     * <code>.lansavo.DdlRel.DdlOp op = 6;</code>
     * @return The op.
     */
    @java.lang.Override
    public io.lansavo.proto.DdlRel.DdlOp getOp() {
      io.lansavo.proto.DdlRel.DdlOp result = io.lansavo.proto.DdlRel.DdlOp.forNumber(op_);
      return result == null ? io.lansavo.proto.DdlRel.DdlOp.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     * the operation of the DDL statement to perform
     * </pre>
     *
     * <code>.lansavo.DdlRel.DdlOp op = 6;</code>
     * @param value The op to set.
     * @return This builder for chaining.
     */
    public Builder setOp(io.lansavo.proto.DdlRel.DdlOp value) {
      // Passing UNRECOGNIZED fails inside getNumber before the bit is set, so the builder is left
      // unchanged.
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000020;
      op_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * the operation of the DDL statement to perform
     * </pre>
     *
     * <code>.lansavo.DdlRel.DdlOp op = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearOp() {
      bitField0_ = (bitField0_ & ~0x00000020);
      // The value resets to 0, which is DDL_OP_UNSPECIFIED and is not serialized.
      op_ = 0;
      onChanged();
      return this;
    }

    private io.lansavo.proto.Rel viewDefinition_;
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.Rel, io.lansavo.proto.Rel.Builder, io.lansavo.proto.RelOrBuilder> viewDefinitionBuilder_;
    /**
     * <pre>
     * the relation to use in the CREATE VIEW statement
     * </pre>
     *
     * <code>.lansavo.Rel view_definition = 7;</code>
     * @return Whether the viewDefinition field is set.
     */
    public boolean hasViewDefinition() {
      return ((bitField0_ & 0x00000040) != 0);
    }
    /**
     * <pre>
     * the relation to use in the CREATE VIEW statement
     * </pre>
     *
     * <code>.lansavo.Rel view_definition = 7;</code>
     * @return The viewDefinition.
     */
    public io.lansavo.proto.Rel getViewDefinition() {
      if (viewDefinitionBuilder_ == null) {
        return viewDefinition_ == null ? io.lansavo.proto.Rel.getDefaultInstance() : viewDefinition_;
      } else {
        return viewDefinitionBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * the relation to use in the CREATE VIEW statement
     * </pre>
     *
     * <code>.lansavo.Rel view_definition = 7;</code>
     */
    public Builder setViewDefinition(io.lansavo.proto.Rel value) {
      if (viewDefinitionBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        viewDefinition_ = value;
      } else {
        viewDefinitionBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000040;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * the relation to use in the CREATE VIEW statement
     * </pre>
     *
     * <code>.lansavo.Rel view_definition = 7;</code>
     */
    public Builder setViewDefinition(
        io.lansavo.proto.Rel.Builder builderForValue) {
      if (viewDefinitionBuilder_ == null) {
        viewDefinition_ = builderForValue.build();
      } else {
        viewDefinitionBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000040;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * the relation to use in the CREATE VIEW statement
     * </pre>
     *
     * <code>.lansavo.Rel view_definition = 7;</code>
     */
    public Builder mergeViewDefinition(io.lansavo.proto.Rel value) {
      if (viewDefinitionBuilder_ == null) {
        // view_definition merges only into a present, non-default value, and otherwise replaces
        // it.
        if (((bitField0_ & 0x00000040) != 0) &&
          viewDefinition_ != null &&
          viewDefinition_ != io.lansavo.proto.Rel.getDefaultInstance()) {
          getViewDefinitionBuilder().mergeFrom(value);
        } else {
          viewDefinition_ = value;
        }
      } else {
        viewDefinitionBuilder_.mergeFrom(value);
      }
      // After a builder merge, viewDefinition_ is null and bit 0x40 was already set by
      // getViewDefinitionBuilder.
      if (viewDefinition_ != null) {
        bitField0_ |= 0x00000040;
        onChanged();
      }
      return this;
    }
    /**
     * <pre>
     * the relation to use in the CREATE VIEW statement
     * </pre>
     *
     * <code>.lansavo.Rel view_definition = 7;</code>
     */
    public Builder clearViewDefinition() {
      bitField0_ = (bitField0_ & ~0x00000040);
      viewDefinition_ = null;
      if (viewDefinitionBuilder_ != null) {
        viewDefinitionBuilder_.dispose();
        viewDefinitionBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <pre>
     * the relation to use in the CREATE VIEW statement
     * </pre>
     *
     * <code>.lansavo.Rel view_definition = 7;</code>
     */
    public io.lansavo.proto.Rel.Builder getViewDefinitionBuilder() {
      // Obtaining the builder is enough to make view_definition present.
      bitField0_ |= 0x00000040;
      onChanged();
      return getViewDefinitionFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * the relation to use in the CREATE VIEW statement
     * </pre>
     *
     * <code>.lansavo.Rel view_definition = 7;</code>
     */
    public io.lansavo.proto.RelOrBuilder getViewDefinitionOrBuilder() {
      if (viewDefinitionBuilder_ != null) {
        return viewDefinitionBuilder_.getMessageOrBuilder();
      } else {
        return viewDefinition_ == null ?
            io.lansavo.proto.Rel.getDefaultInstance() : viewDefinition_;
      }
    }
    /**
     * <pre>
     * the relation to use in the CREATE VIEW statement
     * </pre>
     *
     * <code>.lansavo.Rel view_definition = 7;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.Rel, io.lansavo.proto.Rel.Builder, io.lansavo.proto.RelOrBuilder> 
        getViewDefinitionFieldBuilder() {
      if (viewDefinitionBuilder_ == null) {
        viewDefinitionBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            io.lansavo.proto.Rel, io.lansavo.proto.Rel.Builder, io.lansavo.proto.RelOrBuilder>(
                getViewDefinition(),
                getParentForChildren(),
                isClean());
        viewDefinition_ = null;
      }
      return viewDefinitionBuilder_;
    }

    private io.lansavo.proto.RelCommon common_;
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.RelCommon, io.lansavo.proto.RelCommon.Builder, io.lansavo.proto.RelCommonOrBuilder> commonBuilder_;
    /**
     * <pre>
     * common metadata about the operation
     * </pre>
     *
     * <code>.lansavo.RelCommon common = 8;</code>
     * @return Whether the common field is set.
     */
    public boolean hasCommon() {
      return ((bitField0_ & 0x00000080) != 0);
    }
    /**
     * <pre>
     * common metadata about the operation
     * </pre>
     *
     * <code>.lansavo.RelCommon common = 8;</code>
     * @return The common.
     */
    public io.lansavo.proto.RelCommon getCommon() {
      if (commonBuilder_ == null) {
        return common_ == null ? io.lansavo.proto.RelCommon.getDefaultInstance() : common_;
      } else {
        return commonBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * common metadata about the operation
     * </pre>
     *
     * <code>.lansavo.RelCommon common = 8;</code>
     */
    public Builder setCommon(io.lansavo.proto.RelCommon value) {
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
     * <pre>
     * common metadata about the operation
     * </pre>
     *
     * <code>.lansavo.RelCommon common = 8;</code>
     */
    public Builder setCommon(
        io.lansavo.proto.RelCommon.Builder builderForValue) {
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
     * <pre>
     * common metadata about the operation
     * </pre>
     *
     * <code>.lansavo.RelCommon common = 8;</code>
     */
    public Builder mergeCommon(io.lansavo.proto.RelCommon value) {
      if (commonBuilder_ == null) {
        // common merges only into a present, non-default value, and otherwise replaces it.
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
      // This is skipped after a builder merge; the bit is already set by getCommonBuilder.
      if (common_ != null) {
        bitField0_ |= 0x00000080;
        onChanged();
      }
      return this;
    }
    /**
     * <pre>
     * common metadata about the operation
     * </pre>
     *
     * <code>.lansavo.RelCommon common = 8;</code>
     */
    public Builder clearCommon() {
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
     * <pre>
     * common metadata about the operation
     * </pre>
     *
     * <code>.lansavo.RelCommon common = 8;</code>
     */
    public io.lansavo.proto.RelCommon.Builder getCommonBuilder() {
      // Obtaining the builder is enough to make common present.
      bitField0_ |= 0x00000080;
      onChanged();
      return getCommonFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * common metadata about the operation
     * </pre>
     *
     * <code>.lansavo.RelCommon common = 8;</code>
     */
    public io.lansavo.proto.RelCommonOrBuilder getCommonOrBuilder() {
      if (commonBuilder_ != null) {
        return commonBuilder_.getMessageOrBuilder();
      } else {
        return common_ == null ?
            io.lansavo.proto.RelCommon.getDefaultInstance() : common_;
      }
    }
    /**
     * <pre>
     * common metadata about the operation
     * </pre>
     *
     * <code>.lansavo.RelCommon common = 8;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.RelCommon, io.lansavo.proto.RelCommon.Builder, io.lansavo.proto.RelCommonOrBuilder> 
        getCommonFieldBuilder() {
      if (commonBuilder_ == null) {
        commonBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            io.lansavo.proto.RelCommon, io.lansavo.proto.RelCommon.Builder, io.lansavo.proto.RelCommonOrBuilder>(
                getCommon(),
                getParentForChildren(),
                isClean());
        common_ = null;
      }
      return commonBuilder_;
    }

    private io.lansavo.proto.AdvancedExtension advancedExtension_;
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.AdvancedExtension, io.lansavo.proto.AdvancedExtension.Builder, io.lansavo.proto.AdvancedExtensionOrBuilder> advancedExtensionBuilder_;
    /**
     * <pre>
     * a place for advanced extensions
     * </pre>
     *
     * <code>.lansavo.AdvancedExtension advanced_extension = 9;</code>
     * @return Whether the advancedExtension field is set.
     */
    public boolean hasAdvancedExtension() {
      return ((bitField0_ & 0x00000100) != 0);
    }
    /**
     * <pre>
     * a place for advanced extensions
     * </pre>
     *
     * <code>.lansavo.AdvancedExtension advanced_extension = 9;</code>
     * @return The advancedExtension.
     */
    public io.lansavo.proto.AdvancedExtension getAdvancedExtension() {
      if (advancedExtensionBuilder_ == null) {
        return advancedExtension_ == null ? io.lansavo.proto.AdvancedExtension.getDefaultInstance() : advancedExtension_;
      } else {
        return advancedExtensionBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * a place for advanced extensions
     * </pre>
     *
     * <code>.lansavo.AdvancedExtension advanced_extension = 9;</code>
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
     * <pre>
     * a place for advanced extensions
     * </pre>
     *
     * <code>.lansavo.AdvancedExtension advanced_extension = 9;</code>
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
    /**
     * <pre>
     * a place for advanced extensions
     * </pre>
     *
     * <code>.lansavo.AdvancedExtension advanced_extension = 9;</code>
     */
    public Builder mergeAdvancedExtension(io.lansavo.proto.AdvancedExtension value) {
      if (advancedExtensionBuilder_ == null) {
        // advanced_extension merges only into a present, non-default value, and otherwise replaces
        // it.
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
      // This is skipped after a builder merge; the bit is already set by
      // getAdvancedExtensionBuilder.
      if (advancedExtension_ != null) {
        bitField0_ |= 0x00000100;
        onChanged();
      }
      return this;
    }
    /**
     * <pre>
     * a place for advanced extensions
     * </pre>
     *
     * <code>.lansavo.AdvancedExtension advanced_extension = 9;</code>
     */
    public Builder clearAdvancedExtension() {
      bitField0_ = (bitField0_ & ~0x00000100);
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
     * a place for advanced extensions
     * </pre>
     *
     * <code>.lansavo.AdvancedExtension advanced_extension = 9;</code>
     */
    public io.lansavo.proto.AdvancedExtension.Builder getAdvancedExtensionBuilder() {
      // Obtaining the builder is enough to make advanced_extension present.
      bitField0_ |= 0x00000100;
      onChanged();
      return getAdvancedExtensionFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * a place for advanced extensions
     * </pre>
     *
     * <code>.lansavo.AdvancedExtension advanced_extension = 9;</code>
     */
    public io.lansavo.proto.AdvancedExtensionOrBuilder getAdvancedExtensionOrBuilder() {
      if (advancedExtensionBuilder_ != null) {
        return advancedExtensionBuilder_.getMessageOrBuilder();
      } else {
        return advancedExtension_ == null ?
            io.lansavo.proto.AdvancedExtension.getDefaultInstance() : advancedExtension_;
      }
    }
    /**
     * <pre>
     * a place for advanced extensions
     * </pre>
     *
     * <code>.lansavo.AdvancedExtension advanced_extension = 9;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.AdvancedExtension, io.lansavo.proto.AdvancedExtension.Builder, io.lansavo.proto.AdvancedExtensionOrBuilder> 
        getAdvancedExtensionFieldBuilder() {
      if (advancedExtensionBuilder_ == null) {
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
      return super.setUnknownFields(unknownFields);
    }

    @java.lang.Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:lansavo.DdlRel)
  }

  // @@protoc_insertion_point(class_scope:lansavo.DdlRel)
  private static final io.lansavo.proto.DdlRel DEFAULT_INSTANCE;
  static {
    // This instance is shared and serves as the value of every unset DdlRel field elsewhere. The
    // merge methods compare against it by identity.
    DEFAULT_INSTANCE = new io.lansavo.proto.DdlRel();
  }

  public static io.lansavo.proto.DdlRel getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final com.google.protobuf.Parser<DdlRel>
      PARSER = new com.google.protobuf.AbstractParser<DdlRel>() {
    @java.lang.Override
    public DdlRel parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Every parse goes through a fresh builder, so a failed parse never touches shared state.
      Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // The exception carries whatever was read before the failure, so callers can inspect the
        // partial message.
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (com.google.protobuf.UninitializedMessageException e) {
        // This path is never reached for this type, since nothing is required, but the failure is
        // still reported as a protocol error carrying the partial message.
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (java.io.IOException e) {
        // Plain I/O failures are wrapped so that every parse error reaches the caller as
        // InvalidProtocolBufferException.
        throw new com.google.protobuf.InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      // buildPartial is used because build would only repeat the initialization check, which
      // always passes here.
      return builder.buildPartial();
    }
  };

  public static com.google.protobuf.Parser<DdlRel> parser() {
    return PARSER;
  }

  @java.lang.Override
  public com.google.protobuf.Parser<DdlRel> getParserForType() {
    return PARSER;
  }

  @java.lang.Override
  public io.lansavo.proto.DdlRel getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
