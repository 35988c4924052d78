package io.lansavo.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class TypeExpressions {

  static final Descriptors.Descriptor internal_static_lansavo_DerivationExpression_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_lansavo_DerivationExpression_fieldAccessorTable;
  static final Descriptors.Descriptor
      internal_static_lansavo_DerivationExpression_ExpressionFixedChar_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_lansavo_DerivationExpression_ExpressionFixedChar_fieldAccessorTable;
  static final Descriptors.Descriptor
      internal_static_lansavo_DerivationExpression_ExpressionVarChar_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_lansavo_DerivationExpression_ExpressionVarChar_fieldAccessorTable;
  static final Descriptors.Descriptor
      internal_static_lansavo_DerivationExpression_ExpressionFixedBinary_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_lansavo_DerivationExpression_ExpressionFixedBinary_fieldAccessorTable;
  static final Descriptors.Descriptor
      internal_static_lansavo_DerivationExpression_ExpressionDecimal_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_lansavo_DerivationExpression_ExpressionDecimal_fieldAccessorTable;
  static final Descriptors.Descriptor
      internal_static_lansavo_DerivationExpression_ExpressionPrecisionTime_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_lansavo_DerivationExpression_ExpressionPrecisionTime_fieldAccessorTable;
  static final Descriptors.Descriptor
      internal_static_lansavo_DerivationExpression_ExpressionPrecisionTimestamp_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_lansavo_DerivationExpression_ExpressionPrecisionTimestamp_fieldAccessorTable;
  static final Descriptors.Descriptor
      internal_static_lansavo_DerivationExpression_ExpressionIntervalDay_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_lansavo_DerivationExpression_ExpressionIntervalDay_fieldAccessorTable;
  static final Descriptors.Descriptor
      internal_static_lansavo_DerivationExpression_ExpressionIntervalCompound_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_lansavo_DerivationExpression_ExpressionIntervalCompound_fieldAccessorTable;
  static final Descriptors.Descriptor
      internal_static_lansavo_DerivationExpression_ExpressionPrecisionTimestampTZ_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_lansavo_DerivationExpression_ExpressionPrecisionTimestampTZ_fieldAccessorTable;
  static final Descriptors.Descriptor
      internal_static_lansavo_DerivationExpression_ExpressionStruct_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_lansavo_DerivationExpression_ExpressionStruct_fieldAccessorTable;
  static final Descriptors.Descriptor
      internal_static_lansavo_DerivationExpression_ExpressionNamedStruct_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_lansavo_DerivationExpression_ExpressionNamedStruct_fieldAccessorTable;
  static final Descriptors.Descriptor
      internal_static_lansavo_DerivationExpression_ExpressionList_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_lansavo_DerivationExpression_ExpressionList_fieldAccessorTable;
  static final Descriptors.Descriptor
      internal_static_lansavo_DerivationExpression_ExpressionMap_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_lansavo_DerivationExpression_ExpressionMap_fieldAccessorTable;
  static final Descriptors.Descriptor
      internal_static_lansavo_DerivationExpression_ExpressionUserDefined_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_lansavo_DerivationExpression_ExpressionUserDefined_fieldAccessorTable;
  static final Descriptors.Descriptor internal_static_lansavo_DerivationExpression_IfElse_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_lansavo_DerivationExpression_IfElse_fieldAccessorTable;
  static final Descriptors.Descriptor internal_static_lansavo_DerivationExpression_UnaryOp_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_lansavo_DerivationExpression_UnaryOp_fieldAccessorTable;
  static final Descriptors.Descriptor internal_static_lansavo_DerivationExpression_BinaryOp_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_lansavo_DerivationExpression_BinaryOp_fieldAccessorTable;
  static final Descriptors.Descriptor
      internal_static_lansavo_DerivationExpression_ReturnProgram_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_lansavo_DerivationExpression_ReturnProgram_fieldAccessorTable;
  static final Descriptors.Descriptor
      internal_static_lansavo_DerivationExpression_ReturnProgram_Assignment_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_lansavo_DerivationExpression_ReturnProgram_Assignment_fieldAccessorTable;
  private static Descriptors.FileDescriptor descriptor;

  static {
    String[] descriptorData = {
      "\n"
          + " substrait/type_expressions.proto\u0012\tsubstrait\u001a\u0014substrait/type.proto\"\u00f4)\n"
          + "\u0014DerivationExpression\u0012\'\n"
          + "\u0004bool\u0018\u0001 \u0001(\u000b2\u0017.substrait.Type.BooleanH\u0000\u0012 \n"
          + "\u0002i8\u0018\u0002 \u0001(\u000b2\u0012.substrait.Type.I8H\u0000\u0012\"\n"
          + "\u0003i16\u0018\u0003 \u0001(\u000b2\u0013.substrait.Type.I16H\u0000\u0012\"\n"
          + "\u0003i32\u0018\u0005 \u0001(\u000b2\u0013.substrait.Type.I32H\u0000\u0012\"\n"
          + "\u0003i64\u0018\u0007 \u0001(\u000b2\u0013.substrait.Type.I64H\u0000\u0012$\n"
          + "\u0004fp32\u0018\n"
          + " \u0001(\u000b2\u0014.substrait.Type.FP32H\u0000\u0012$\n"
          + "\u0004fp64\u0018\u000b \u0001(\u000b2\u0014.substrait.Type.FP64H\u0000\u0012(\n"
          + "\u0006string\u0018\f"
          + " \u0001(\u000b2\u0016.substrait.Type.StringH\u0000\u0012(\n"
          + "\u0006binary\u0018\r"
          + " \u0001(\u000b2\u0016.substrait.Type.BinaryH\u0000\u00122\n"
          + "\ttimestamp\u0018\u000e"
          + " \u0001(\u000b2\u0019.substrait.Type.TimestampB\u0002\u0018\u0001H\u0000\u0012$\n"
          + "\u0004date\u0018\u0010 \u0001(\u000b2\u0014.substrait.Type.DateH\u0000\u0012(\n"
          + "\u0004time\u0018\u0011"
          + " \u0001(\u000b2\u0014.substrait.Type.TimeB\u0002\u0018\u0001H\u0000\u00125\n\r"
          + "interval_year\u0018\u0013 \u0001(\u000b2\u001c.substrait.Type.IntervalYearH\u0000\u00127\n"
          + "\ftimestamp_tz\u0018\u001d"
          + " \u0001(\u000b2\u001b.substrait.Type.TimestampTZB\u0002\u0018\u0001H\u0000\u0012$\n"
          + "\u0004uuid\u0018  \u0001(\u000b2\u0014.substrait.Type.UUIDH\u0000\u0012M\n"
          + "\finterval_day\u0018\u0014 \u0001(\u000b25.substrait.DerivationExpression.ExpressionIntervalDayH\u0000\u0012W\n"
          + "\u0011interval_compound\u0018*"
          + " \u0001(\u000b2:.substrait.DerivationExpression.ExpressionIntervalCompoundH\u0000\u0012I\n\n"
          + "fixed_char\u0018\u0015"
          + " \u0001(\u000b23.substrait.DerivationExpression.ExpressionFixedCharH\u0000\u0012D\n"
          + "\u0007varchar\u0018\u0016"
          + " \u0001(\u000b21.substrait.DerivationExpression.ExpressionVarCharH\u0000\u0012M\n"
          + "\ffixed_binary\u0018\u0017 \u0001(\u000b25.substrait.DerivationExpression.ExpressionFixedBinaryH\u0000\u0012D\n"
          + "\u0007decimal\u0018\u0018"
          + " \u0001(\u000b21.substrait.DerivationExpression.ExpressionDecimalH\u0000\u0012Q\n"
          + "\u000eprecision_time\u0018+"
          + " \u0001(\u000b27.substrait.DerivationExpression.ExpressionPrecisionTimeH\u0000\u0012[\n"
          + "\u0013precision_timestamp\u0018("
          + " \u0001(\u000b2<.substrait.DerivationExpression.ExpressionPrecisionTimestampH\u0000\u0012`\n"
          + "\u0016precision_timestamp_tz\u0018)"
          + " \u0001(\u000b2>.substrait.DerivationExpression.ExpressionPrecisionTimestampTZH\u0000\u0012B\n"
          + "\u0006struct\u0018\u0019"
          + " \u0001(\u000b20.substrait.DerivationExpression.ExpressionStructH\u0000\u0012>\n"
          + "\u0004list\u0018\u001b"
          + " \u0001(\u000b2..substrait.DerivationExpression.ExpressionListH\u0000\u0012<\n"
          + "\u0003map\u0018\u001c"
          + " \u0001(\u000b2-.substrait.DerivationExpression.ExpressionMapH\u0000\u0012M\n"
          + "\fuser_defined\u0018\u001e \u0001(\u000b25.substrait.DerivationExpression.ExpressionUserDefinedH\u0000\u0012\"\n"
          + "\u0014user_defined_pointer\u0018\u001f"
          + " \u0001(\rB\u0002\u0018\u0001H\u0000\u0012\u001d\n"
          + "\u0013type_parameter_name\u0018!"
          + " \u0001(\tH\u0000\u0012 \n"
          + "\u0016integer_parameter_name\u0018\""
          + " \u0001(\tH\u0000\u0012\u0019\n"
          + "\u000finteger_literal\u0018# \u0001(\u0005H\u0000\u0012;\n"
          + "\bunary_op\u0018$"
          + " \u0001(\u000b2'.substrait.DerivationExpression.UnaryOpH\u0000\u0012=\n"
          + "\tbinary_op\u0018%"
          + " \u0001(\u000b2(.substrait.DerivationExpression.BinaryOpH\u0000\u00129\n"
          + "\u0007if_else\u0018&"
          + " \u0001(\u000b2&.substrait.DerivationExpression.IfElseH\u0000\u0012G\n"
          + "\u000ereturn_program\u0018'"
          + " \u0001(\u000b2-.substrait.DerivationExpression.ReturnProgramH\u0000\u001a\u0093\u0001\n"
          + "\u0013ExpressionFixedChar\u0012/\n"
          + "\u0006length\u0018\u0001"
          + " \u0001(\u000b2\u001f.substrait.DerivationExpression\u0012\u0019\n"
          + "\u0011variation_pointer\u0018\u0002 \u0001(\r\u00120\n"
          + "\u000bnullability\u0018\u0003"
          + " \u0001(\u000e2\u001b.substrait.Type.Nullability\u001a\u0091\u0001\n"
          + "\u0011ExpressionVarChar\u0012/\n"
          + "\u0006length\u0018\u0001"
          + " \u0001(\u000b2\u001f.substrait.DerivationExpression\u0012\u0019\n"
          + "\u0011variation_pointer\u0018\u0002 \u0001(\r\u00120\n"
          + "\u000bnullability\u0018\u0003"
          + " \u0001(\u000e2\u001b.substrait.Type.Nullability\u001a\u0095\u0001\n"
          + "\u0015ExpressionFixedBinary\u0012/\n"
          + "\u0006length\u0018\u0001"
          + " \u0001(\u000b2\u001f.substrait.DerivationExpression\u0012\u0019\n"
          + "\u0011variation_pointer\u0018\u0002 \u0001(\r\u00120\n"
          + "\u000bnullability\u0018\u0003"
          + " \u0001(\u000e2\u001b.substrait.Type.Nullability\u001a\u00c4\u0001\n"
          + "\u0011ExpressionDecimal\u0012.\n"
          + "\u0005scale\u0018\u0001"
          + " \u0001(\u000b2\u001f.substrait.DerivationExpression\u00122\n"
          + "\tprecision\u0018\u0002 \u0001(\u000b2\u001f.substrait.DerivationExpression\u0012\u0019\n"
          + "\u0011variation_pointer\u0018\u0003 \u0001(\r\u00120\n"
          + "\u000bnullability\u0018\u0004"
          + " \u0001(\u000e2\u001b.substrait.Type.Nullability\u001a\u009a\u0001\n"
          + "\u0017ExpressionPrecisionTime\u00122\n"
          + "\tprecision\u0018\u0001"
          + " \u0001(\u000b2\u001f.substrait.DerivationExpression\u0012\u0019\n"
          + "\u0011variation_pointer\u0018\u0002 \u0001(\r\u00120\n"
          + "\u000bnullability\u0018\u0003"
          + " \u0001(\u000e2\u001b.substrait.Type.Nullability\u001a\u009f\u0001\n"
          + "\u001cExpressionPrecisionTimestamp\u00122\n"
          + "\tprecision\u0018\u0001"
          + " \u0001(\u000b2\u001f.substrait.DerivationExpression\u0012\u0019\n"
          + "\u0011variation_pointer\u0018\u0002 \u0001(\r\u00120\n"
          + "\u000bnullability\u0018\u0003"
          + " \u0001(\u000e2\u001b.substrait.Type.Nullability\u001a\u0098\u0001\n"
          + "\u0015ExpressionIntervalDay\u00122\n"
          + "\tprecision\u0018\u0001"
          + " \u0001(\u000b2\u001f.substrait.DerivationExpression\u0012\u0019\n"
          + "\u0011variation_pointer\u0018\u0002 \u0001(\r\u00120\n"
          + "\u000bnullability\u0018\u0003"
          + " \u0001(\u000e2\u001b.substrait.Type.Nullability\u001a\u009d\u0001\n"
          + "\u001aExpressionIntervalCompound\u00122\n"
          + "\tprecision\u0018\u0001"
          + " \u0001(\u000b2\u001f.substrait.DerivationExpression\u0012\u0019\n"
          + "\u0011variation_pointer\u0018\u0002 \u0001(\r\u00120\n"
          + "\u000bnullability\u0018\u0003"
          + " \u0001(\u000e2\u001b.substrait.Type.Nullability\u001a\u00a1\u0001\n"
          + "\u001eExpressionPrecisionTimestampTZ\u00122\n"
          + "\tprecision\u0018\u0001"
          + " \u0001(\u000b2\u001f.substrait.DerivationExpression\u0012\u0019\n"
          + "\u0011variation_pointer\u0018\u0002 \u0001(\r\u00120\n"
          + "\u000bnullability\u0018\u0003"
          + " \u0001(\u000e2\u001b.substrait.Type.Nullability\u001a\u008f\u0001\n"
          + "\u0010ExpressionStruct\u0012.\n"
          + "\u0005types\u0018\u0001"
          + " \u0003(\u000b2\u001f.substrait.DerivationExpression\u0012\u0019\n"
          + "\u0011variation_pointer\u0018\u0002 \u0001(\r\u00120\n"
          + "\u000bnullability\u0018\u0003"
          + " \u0001(\u000e2\u001b.substrait.Type.Nullability\u001ah\n"
          + "\u0015ExpressionNamedStruct\u0012\r\n"
          + "\u0005names\u0018\u0001 \u0003(\t\u0012@\n"
          + "\u0006struct\u0018\u0002"
          + " \u0001(\u000b20.substrait.DerivationExpression.ExpressionStruct\u001a\u008c\u0001\n"
          + "\u000eExpressionList\u0012-\n"
          + "\u0004type\u0018\u0001 \u0001(\u000b2\u001f.substrait.DerivationExpression\u0012\u0019\n"
          + "\u0011variation_pointer\u0018\u0002 \u0001(\r\u00120\n"
          + "\u000bnullability\u0018\u0003"
          + " \u0001(\u000e2\u001b.substrait.Type.Nullability\u001a\u00ba\u0001\n\r"
          + "ExpressionMap\u0012,\n"
          + "\u0003key\u0018\u0001"
          + " \u0001(\u000b2\u001f.substrait.DerivationExpression\u0012.\n"
          + "\u0005value\u0018\u0002"
          + " \u0001(\u000b2\u001f.substrait.DerivationExpression\u0012\u0019\n"
          + "\u0011variation_pointer\u0018\u0003 \u0001(\r\u00120\n"
          + "\u000bnullability\u0018\u0004"
          + " \u0001(\u000e2\u001b.substrait.Type.Nullability\u001az\n"
          + "\u0015ExpressionUserDefined\u0012\u0014\n"
          + "\ftype_pointer\u0018\u0001 \u0001(\r\u0012\u0019\n"
          + "\u0011variation_pointer\u0018\u0002 \u0001(\r\u00120\n"
          + "\u000bnullability\u0018\u0003"
          + " \u0001(\u000e2\u001b.substrait.Type.Nullability\u001a\u00a9\u0001\n"
          + "\u0006IfElse\u00125\n"
          + "\fif_condition\u0018\u0001"
          + " \u0001(\u000b2\u001f.substrait.DerivationExpression\u00122\n"
          + "\tif_return\u0018\u0002 \u0001(\u000b2\u001f.substrait.DerivationExpression\u00124\n"
          + "\u000belse_return\u0018\u0003"
          + " \u0001(\u000b2\u001f.substrait.DerivationExpression\u001a\u00ca\u0001\n"
          + "\u0007UnaryOp\u0012D\n"
          + "\u0007op_type\u0018\u0001"
          + " \u0001(\u000e23.lansavo.DerivationExpression.UnaryOp.UnaryOpType\u0012,\n"
          + "\u0003arg\u0018\u0002"
          + " \u0001(\u000b2\u001f.substrait.DerivationExpression\"K\n"
          + "\u000bUnaryOpType\u0012\u001d\n"
          + "\u0019UNARY_OP_TYPE_UNSPECIFIED\u0010\u0000\u0012\u001d\n"
          + "\u0019UNARY_OP_TYPE_BOOLEAN_NOT\u0010\u0001\u001a\u00a0\u0004\n"
          + "\bBinaryOp\u0012F\n"
          + "\u0007op_type\u0018\u0001"
          + " \u0001(\u000e25.lansavo.DerivationExpression.BinaryOp.BinaryOpType\u0012-\n"
          + "\u0004arg1\u0018\u0002"
          + " \u0001(\u000b2\u001f.substrait.DerivationExpression\u0012-\n"
          + "\u0004arg2\u0018\u0003"
          + " \u0001(\u000b2\u001f.substrait.DerivationExpression\"\u00ed\u0002\n"
          + "\fBinaryOpType\u0012\u001e\n"
          + "\u001aBINARY_OP_TYPE_UNSPECIFIED\u0010"
          + "\u0000\u0012\u0017\n"
          + "\u0013BINARY_OP_TYPE_PLUS\u0010\u0001\u0012\u0018\n"
          + "\u0014BINARY_OP_TYPE_MINUS\u0010\u0002\u0012\u001b\n"
          + "\u0017BINARY_OP_TYPE_MULTIPLY\u0010\u0003\u0012\u0019\n"
          + "\u0015BINARY_OP_TYPE_DIVIDE\u0010\u0004\u0012\u0016\n"
          + "\u0012BINARY_OP_TYPE_MIN\u0010\u0005\u0012\u0016\n"
          + "\u0012BINARY_OP_TYPE_MAX\u0010\u0006\u0012\u001f\n"
          + "\u001bBINARY_OP_TYPE_GREATER_THAN\u0010\u0007\u0012\u001c\n"
          + "\u0018BINARY_OP_TYPE_LESS_THAN\u0010\b\u0012\u0016\n"
          + "\u0012BINARY_OP_TYPE_AND\u0010\t\u0012\u0015\n"
          + "\u0011BINARY_OP_TYPE_OR\u0010\n"
          + "\u0012\u0019\n"
          + "\u0015BINARY_OP_TYPE_EQUALS\u0010\u000b\u0012\u0019\n"
          + "\u0015BINARY_OP_TYPE_COVERS\u0010\f\u001a\u00ea\u0001\n\r"
          + "ReturnProgram\u0012M\n"
          + "\u000bassignments\u0018\u0001"
          + " \u0003(\u000b28.lansavo.DerivationExpression.ReturnProgram.Assignment\u00129\n"
          + "\u0010final_expression\u0018\u0002"
          + " \u0001(\u000b2\u001f.substrait.DerivationExpression\u001aO\n\n"
          + "Assignment\u0012\f\n"
          + "\u0004name\u0018\u0001 \u0001(\t\u00123\n"
          + "\n"
          + "expression\u0018\u0002"
          + " \u0001(\u000b2\u001f.substrait.DerivationExpressionB\u0006\n"
          + "\u0004kindBf\n"
          + "\u0012io.substrait.protoP\u0001Z9github.com/substrait-io/substrait-protobuf/go/substraitpb\u00aa\u0002\u0012Substrait.Protobufb\u0006proto3"
    };
    descriptor =
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
            descriptorData,
            new Descriptors.FileDescriptor[] {io.lansavo.proto.TypeOuterClass.getDescriptor()});
    internal_static_lansavo_DerivationExpression_descriptor = getDescriptor().getMessageTypes().get(0);
    internal_static_lansavo_DerivationExpression_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_lansavo_DerivationExpression_descriptor,
            new String[] {
              "Bool",
              "I8",
              "I16",
              "I32",
              "I64",
              "Fp32",
              "Fp64",
              "String",
              "Binary",
              "Timestamp",
              "Date",
              "Time",
              "IntervalYear",
              "TimestampTz",
              "Uuid",
              "IntervalDay",
              "IntervalCompound",
              "FixedChar",
              "Varchar",
              "FixedBinary",
              "Decimal",
              "PrecisionTime",
              "PrecisionTimestamp",
              "PrecisionTimestampTz",
              "Struct",
              "List",
              "Map",
              "UserDefined",
              "UserDefinedPointer",
              "TypeParameterName",
              "IntegerParameterName",
              "IntegerLiteral",
              "UnaryOp",
              "BinaryOp",
              "IfElse",
              "ReturnProgram",
              "Kind",
            });
    internal_static_lansavo_DerivationExpression_ExpressionFixedChar_descriptor =
        internal_static_lansavo_DerivationExpression_descriptor.getNestedTypes().get(0);
    internal_static_lansavo_DerivationExpression_ExpressionFixedChar_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_lansavo_DerivationExpression_ExpressionFixedChar_descriptor,
            new String[] {
              "Length", "VariationPointer", "Nullability",
            });
    internal_static_lansavo_DerivationExpression_ExpressionVarChar_descriptor =
        internal_static_lansavo_DerivationExpression_descriptor.getNestedTypes().get(1);
    internal_static_lansavo_DerivationExpression_ExpressionVarChar_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_lansavo_DerivationExpression_ExpressionVarChar_descriptor,
            new String[] {
              "Length", "VariationPointer", "Nullability",
            });
    internal_static_lansavo_DerivationExpression_ExpressionFixedBinary_descriptor =
        internal_static_lansavo_DerivationExpression_descriptor.getNestedTypes().get(2);
    internal_static_lansavo_DerivationExpression_ExpressionFixedBinary_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_lansavo_DerivationExpression_ExpressionFixedBinary_descriptor,
            new String[] {
              "Length", "VariationPointer", "Nullability",
            });
    internal_static_lansavo_DerivationExpression_ExpressionDecimal_descriptor =
        internal_static_lansavo_DerivationExpression_descriptor.getNestedTypes().get(3);
    internal_static_lansavo_DerivationExpression_ExpressionDecimal_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_lansavo_DerivationExpression_ExpressionDecimal_descriptor,
            new String[] {
              "Scale", "Precision", "VariationPointer", "Nullability",
            });
    internal_static_lansavo_DerivationExpression_ExpressionPrecisionTime_descriptor =
        internal_static_lansavo_DerivationExpression_descriptor.getNestedTypes().get(4);
    internal_static_lansavo_DerivationExpression_ExpressionPrecisionTime_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_lansavo_DerivationExpression_ExpressionPrecisionTime_descriptor,
            new String[] {
              "Precision", "VariationPointer", "Nullability",
            });
    internal_static_lansavo_DerivationExpression_ExpressionPrecisionTimestamp_descriptor =
        internal_static_lansavo_DerivationExpression_descriptor.getNestedTypes().get(5);
    internal_static_lansavo_DerivationExpression_ExpressionPrecisionTimestamp_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_lansavo_DerivationExpression_ExpressionPrecisionTimestamp_descriptor,
            new String[] {
              "Precision", "VariationPointer", "Nullability",
            });
    internal_static_lansavo_DerivationExpression_ExpressionIntervalDay_descriptor =
        internal_static_lansavo_DerivationExpression_descriptor.getNestedTypes().get(6);
    internal_static_lansavo_DerivationExpression_ExpressionIntervalDay_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_lansavo_DerivationExpression_ExpressionIntervalDay_descriptor,
            new String[] {
              "Precision", "VariationPointer", "Nullability",
            });
    internal_static_lansavo_DerivationExpression_ExpressionIntervalCompound_descriptor =
        internal_static_lansavo_DerivationExpression_descriptor.getNestedTypes().get(7);
    internal_static_lansavo_DerivationExpression_ExpressionIntervalCompound_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_lansavo_DerivationExpression_ExpressionIntervalCompound_descriptor,
            new String[] {
              "Precision", "VariationPointer", "Nullability",
            });
    internal_static_lansavo_DerivationExpression_ExpressionPrecisionTimestampTZ_descriptor =
        internal_static_lansavo_DerivationExpression_descriptor.getNestedTypes().get(8);
    internal_static_lansavo_DerivationExpression_ExpressionPrecisionTimestampTZ_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_lansavo_DerivationExpression_ExpressionPrecisionTimestampTZ_descriptor,
            new String[] {
              "Precision", "VariationPointer", "Nullability",
            });
    internal_static_lansavo_DerivationExpression_ExpressionStruct_descriptor =
        internal_static_lansavo_DerivationExpression_descriptor.getNestedTypes().get(9);
    internal_static_lansavo_DerivationExpression_ExpressionStruct_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_lansavo_DerivationExpression_ExpressionStruct_descriptor,
            new String[] {
              "Types", "VariationPointer", "Nullability",
            });
    internal_static_lansavo_DerivationExpression_ExpressionNamedStruct_descriptor =
        internal_static_lansavo_DerivationExpression_descriptor.getNestedTypes().get(10);
    internal_static_lansavo_DerivationExpression_ExpressionNamedStruct_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_lansavo_DerivationExpression_ExpressionNamedStruct_descriptor,
            new String[] {
              "Names", "Struct",
            });
    internal_static_lansavo_DerivationExpression_ExpressionList_descriptor =
        internal_static_lansavo_DerivationExpression_descriptor.getNestedTypes().get(11);
    internal_static_lansavo_DerivationExpression_ExpressionList_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_lansavo_DerivationExpression_ExpressionList_descriptor,
            new String[] {
              "Type", "VariationPointer", "Nullability",
            });
    internal_static_lansavo_DerivationExpression_ExpressionMap_descriptor =
        internal_static_lansavo_DerivationExpression_descriptor.getNestedTypes().get(12);
    internal_static_lansavo_DerivationExpression_ExpressionMap_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_lansavo_DerivationExpression_ExpressionMap_descriptor,
            new String[] {
              "Key", "Value", "VariationPointer", "Nullability",
            });
    internal_static_lansavo_DerivationExpression_ExpressionUserDefined_descriptor =
        internal_static_lansavo_DerivationExpression_descriptor.getNestedTypes().get(13);
    internal_static_lansavo_DerivationExpression_ExpressionUserDefined_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_lansavo_DerivationExpression_ExpressionUserDefined_descriptor,
            new String[] {
              "TypePointer", "VariationPointer", "Nullability",
            });
    internal_static_lansavo_DerivationExpression_IfElse_descriptor =
        internal_static_lansavo_DerivationExpression_descriptor.getNestedTypes().get(14);
    internal_static_lansavo_DerivationExpression_IfElse_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_lansavo_DerivationExpression_IfElse_descriptor,
            new String[] {
              "IfCondition", "IfReturn", "ElseReturn",
            });
    internal_static_lansavo_DerivationExpression_UnaryOp_descriptor =
        internal_static_lansavo_DerivationExpression_descriptor.getNestedTypes().get(15);
    internal_static_lansavo_DerivationExpression_UnaryOp_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_lansavo_DerivationExpression_UnaryOp_descriptor,
            new String[] {
              "OpType", "Arg",
            });
    internal_static_lansavo_DerivationExpression_BinaryOp_descriptor =
        internal_static_lansavo_DerivationExpression_descriptor.getNestedTypes().get(16);
    internal_static_lansavo_DerivationExpression_BinaryOp_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_lansavo_DerivationExpression_BinaryOp_descriptor,
            new String[] {
              "OpType", "Arg1", "Arg2",
            });
    internal_static_lansavo_DerivationExpression_ReturnProgram_descriptor =
        internal_static_lansavo_DerivationExpression_descriptor.getNestedTypes().get(17);
    internal_static_lansavo_DerivationExpression_ReturnProgram_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_lansavo_DerivationExpression_ReturnProgram_descriptor,
            new String[] {
              "Assignments", "FinalExpression",
            });
    internal_static_lansavo_DerivationExpression_ReturnProgram_Assignment_descriptor =
        internal_static_lansavo_DerivationExpression_ReturnProgram_descriptor.getNestedTypes().get(0);
    internal_static_lansavo_DerivationExpression_ReturnProgram_Assignment_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_lansavo_DerivationExpression_ReturnProgram_Assignment_descriptor,
            new String[] {
              "Name", "Expression",
            });
    io.lansavo.proto.TypeOuterClass.getDescriptor();
  }

  private TypeExpressions() {}

  public static void registerAllExtensions(ExtensionRegistryLite registry) {}

  public static void registerAllExtensions(ExtensionRegistry registry) {
    registerAllExtensions((ExtensionRegistryLite) registry);
  }

  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }
}
