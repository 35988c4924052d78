package io.lansavo.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view shared by a FunctionArgument message and its builder. Enum, type and value are
 * alternatives within one arg_type oneof, so at most one has* method returns true.
 */
public interface FunctionArgumentOrBuilder extends
    MessageOrBuilder {

  /**
   * @return Whether the enum field is set.
   */
  boolean hasEnum();
  /**
   * @return The enum.
   */
  String getEnum();
  /**
   * @return The bytes for enum.
   */
  ByteString
      getEnumBytes();

  /**
   * @return Whether the type field is set.
   */
  boolean hasType();
  /**
   * @return The type.
   */
  io.lansavo.proto.Type getType();
  /**
   * Unlike getType, this accessor lets a builder hand back the nested builder without building a
   * message; callers must treat the result as read-only.
   */
  io.lansavo.proto.TypeOrBuilder getTypeOrBuilder();

  /**
   * @return Whether the value field is set.
   */
  boolean hasValue();
  /**
   * @return The value.
   */
  io.lansavo.proto.Expression getValue();
  /**
   * Same contract as getTypeOrBuilder, for the expression alternative of the oneof.
   */
  io.lansavo.proto.ExpressionOrBuilder getValueOrBuilder();

  /**
   * Reports which oneof member is set, or the not-set case when none is, so callers can switch
   * instead of probing each has* method.
   */
  FunctionArgument.ArgTypeCase getArgTypeCase();
}
