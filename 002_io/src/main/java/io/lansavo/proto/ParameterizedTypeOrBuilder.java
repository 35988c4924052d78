package io.lansavo.proto;

import com.google.protobuf.MessageOrBuilder;

/** Protobuf interface {@code lansavo.ParameterizedType} */
public interface ParameterizedTypeOrBuilder
        extends
            // @@protoc_insertion_point(interface_extends:lansavo.ParameterizedType)
            MessageOrBuilder {

    /**
     * <code>.lansavo.Type.Boolean bool;</code>
     *
     * @return Whether the bool field is set.
     */
    boolean hasBool();
    /**
     * <code>.lansavo.Type.Boolean bool;</code>
     *
     * @return The bool.
     */
    io.lansavo.proto.Type.Boolean getBool();
    /** <code>.lansavo.Type.Boolean bool;</code> */
    io.lansavo.proto.Type.BooleanOrBuilder getBoolOrBuilder();

    /**
     * <code>.lansavo.Type.I8 i8;</code>
     *
     * @return Whether the i8 field is set.
     */
    boolean hasI8();
    /**
     * <code>.lansavo.Type.I8 i8;</code>
     *
     * @return The i8.
     */
    io.lansavo.proto.Type.I8 getI8();
    /** <code>.lansavo.Type.I8 i8;</code> */
    io.lansavo.proto.Type.I8OrBuilder getI8OrBuilder();

    /**
     * <code>.lansavo.Type.I16 i16;</code>
     *
     * @return Whether the i16 field is set.
     */
    boolean hasI16();
    /**
     * <code>.lansavo.Type.I16 i16;</code>
     *
     * @return The i16.
     */
    io.lansavo.proto.Type.I16 getI16();
    /** <code>.lansavo.Type.I16 i16;</code> */
    io.lansavo.proto.Type.I16OrBuilder getI16OrBuilder();

    /**
     * <code>.lansavo.Type.I32 i32;</code>
     *
     * @return Whether the i32 field is set.
     */
    boolean hasI32();
    /**
     * <code>.lansavo.Type.I32 i32;</code>
     *
     * @return The i32.
     */
    io.lansavo.proto.Type.I32 getI32();
    /** <code>.lansavo.Type.I32 i32;</code> */
    io.lansavo.proto.Type.I32OrBuilder getI32OrBuilder();

    /**
     * <code>.lansavo.Type.I64 i64;</code>
     *
     * @return Whether the i64 field is set.
     */
    boolean hasI64();
    /**
     * <code>.lansavo.Type.I64 i64;</code>
     *
     * @return The i64.
     */
    io.lansavo.proto.Type.I64 getI64();
    /** <code>.lansavo.Type.I64 i64;</code> */
    io.lansavo.proto.Type.I64OrBuilder getI64OrBuilder();

    /**
     * <code>.lansavo.Type.FP32 fp32;</code>
     *
     * @return Whether the fp32 field is set.
     */
    boolean hasFp32();
    /**
     * <code>.lansavo.Type.FP32 fp32;</code>
     *
     * @return The fp32.
     */
    io.lansavo.proto.Type.FP32 getFp32();
    /** <code>.lansavo.Type.FP32 fp32;</code> */
    io.lansavo.proto.Type.FP32OrBuilder getFp32OrBuilder();

    /**
     * <code>.lansavo.Type.FP64 fp64;</code>
     *
     * @return Whether the fp64 field is set.
     */
    boolean hasFp64();
    /**
     * <code>.lansavo.Type.FP64 fp64;</code>
     *
     * @return The fp64.
     */
    io.lansavo.proto.Type.FP64 getFp64();
    /** <code>.lansavo.Type.FP64 fp64;</code> */
    io.lansavo.proto.Type.FP64OrBuilder getFp64OrBuilder();

    /**
     * <code>.lansavo.Type.String string;</code>
     *
     * @return Whether the string field is set.
     */
    boolean hasString();
    /**
     * <code>.lansavo.Type.String string;</code>
     *
     * @return The string.
     */
    io.lansavo.proto.Type.String getString();
    /** <code>.lansavo.Type.String string;</code> */
    io.lansavo.proto.Type.StringOrBuilder getStringOrBuilder();

    /**
     * <code>.lansavo.Type.Binary binary;</code>
     *
     * @return Whether the binary field is set.
     */
    boolean hasBinary();
    /**
     * <code>.lansavo.Type.Binary binary;</code>
     *
     * @return The binary.
     */
    io.lansavo.proto.Type.Binary getBinary();
    /** <code>.lansavo.Type.Binary binary;</code> */
    io.lansavo.proto.Type.BinaryOrBuilder getBinaryOrBuilder();

    /**
     * <code>.lansavo.Type.Timestamp timestamp [deprecated = true];</code>
     *
     * @deprecated lansavo.ParameterizedType.timestamp is deprecated.
     * @return Whether the timestamp field is set.
     */
    @java.lang.Deprecated
    boolean hasTimestamp();
    /**
     * <code>.lansavo.Type.Timestamp timestamp [deprecated = true];</code>
     *
     * @deprecated lansavo.ParameterizedType.timestamp is deprecated.
     * @return The timestamp.
     */
    @java.lang.Deprecated
    io.lansavo.proto.Type.Timestamp getTimestamp();
    /**
     * <code>.lansavo.Type.Timestamp timestamp [deprecated = true];</code>
     */
    @java.lang.Deprecated
    io.lansavo.proto.Type.TimestampOrBuilder getTimestampOrBuilder();

    /**
     * <code>.lansavo.Type.Date date;</code>
     *
     * @return Whether the date field is set.
     */
    boolean hasDate();
    /**
     * <code>.lansavo.Type.Date date;</code>
     *
     * @return The date.
     */
    io.lansavo.proto.Type.Date getDate();
    /** <code>.lansavo.Type.Date date;</code> */
    io.lansavo.proto.Type.DateOrBuilder getDateOrBuilder();

    /**
     * <code>.lansavo.Type.Time time [deprecated = true];</code>
     *
     * @deprecated lansavo.ParameterizedType.time is deprecated.
     * @return Whether the time field is set.
     */
    @java.lang.Deprecated
    boolean hasTime();
    /**
     * <code>.lansavo.Type.Time time [deprecated = true];</code>
     *
     * @deprecated lansavo.ParameterizedType.time is deprecated.
     * @return The time.
     */
    @java.lang.Deprecated
    io.lansavo.proto.Type.Time_2 getTime();
    /** <code>.lansavo.Type.Time time [deprecated = true];</code> */
    @java.lang.Deprecated
    io.lansavo.proto.Type.TimeOrBuilder getTimeOrBuilder();

    /**
     * <code>.lansavo.Type.IntervalYear interval_year;</code>
     *
     * @return Whether the intervalYear field is set.
     */
    boolean hasIntervalYear();
    /**
     * <code>.lansavo.Type.IntervalYear interval_year;</code>
     *
     * @return The intervalYear.
     */
    io.lansavo.proto.Type.IntervalYear getIntervalYear();
    /**
     * <code>.lansavo.Type.IntervalYear interval_year;</code>
     */
    io.lansavo.proto.Type.IntervalYearOrBuilder getIntervalYearOrBuilder();

    /**
     * <code>.lansavo.ParameterizedType.ParameterizedIntervalDay interval_day;</code>
     *
     * @return Whether the intervalDay field is set.
     */
    boolean hasIntervalDay();
    /**
     * <code>.lansavo.ParameterizedType.ParameterizedIntervalDay interval_day;</code>
     *
     * @return The intervalDay.
     */
    io.lansavo.proto.ParameterizedType.ParameterizedIntervalDay getIntervalDay();
    /**
     * <code>.lansavo.ParameterizedType.ParameterizedIntervalDay interval_day;</code>
     */
    io.lansavo.proto.ParameterizedType.ParameterizedIntervalDayOrBuilder getIntervalDayOrBuilder();

    /**
     * <code>.lansavo.ParameterizedType.ParameterizedIntervalCompound interval_compound;</code>
     *
     * @return Whether the intervalCompound field is set.
     */
    boolean hasIntervalCompound();
    /**
     * <code>.lansavo.ParameterizedType.ParameterizedIntervalCompound interval_compound;</code>
     *
     * @return The intervalCompound.
     */
    io.lansavo.proto.ParameterizedType.ParameterizedIntervalCompound getIntervalCompound();
    /**
     * <code>.lansavo.ParameterizedType.ParameterizedIntervalCompound interval_compound;</code>
     */
    io.lansavo.proto.ParameterizedType.ParameterizedIntervalCompoundOrBuilder getIntervalCompoundOrBuilder();

    /**
     * <code>.lansavo.Type.TimestampTZ timestamp_tz [deprecated = true];</code>
     *
     * @deprecated lansavo.ParameterizedType.timestamp_tz is deprecated.
     * @return Whether the timestampTz field is set.
     */
    @java.lang.Deprecated
    boolean hasTimestampTz();
    /**
     * <code>.lansavo.Type.TimestampTZ timestamp_tz [deprecated = true];</code>
     *
     * @deprecated lansavo.ParameterizedType.timestamp_tz is deprecated.
     * @return The timestampTz.
     */
    @java.lang.Deprecated
    io.lansavo.proto.Type.TimestampTZ getTimestampTz();
    /**
     * <code>.lansavo.Type.TimestampTZ timestamp_tz [deprecated = true];</code>
     */
    @java.lang.Deprecated
    io.lansavo.proto.Type.TimestampTZOrBuilder getTimestampTzOrBuilder();

    /**
     * <code>.lansavo.Type.UUID uuid;</code>
     *
     * @return Whether the uuid field is set.
     */
    boolean hasUuid();
    /**
     * <code>.lansavo.Type.UUID uuid;</code>
     *
     * @return The uuid.
     */
    io.lansavo.proto.Type.UUID_2 getUuid();
    /** <code>.lansavo.Type.UUID uuid;</code> */
    io.lansavo.proto.Type.UUIDOrBuilder getUuidOrBuilder();

    /**
     * <code>.lansavo.ParameterizedType.ParameterizedFixedChar fixed_char;</code>
     *
     * @return Whether the fixedChar field is set.
     */
    boolean hasFixedChar();
    /**
     * <code>.lansavo.ParameterizedType.ParameterizedFixedChar fixed_char;</code>
     *
     * @return The fixedChar.
     */
    io.lansavo.proto.ParameterizedType.ParameterizedFixedChar getFixedChar();
    /**
     * <code>.lansavo.ParameterizedType.ParameterizedFixedChar fixed_char;</code>
     */
    io.lansavo.proto.ParameterizedType.ParameterizedFixedCharOrBuilder getFixedCharOrBuilder();

    /**
     * <code>.lansavo.ParameterizedType.ParameterizedVarChar varchar;</code>
     *
     * @return Whether the varchar field is set.
     */
    boolean hasVarchar();
    /**
     * <code>.lansavo.ParameterizedType.ParameterizedVarChar varchar;</code>
     *
     * @return The varchar.
     */
    io.lansavo.proto.ParameterizedType.ParameterizedVarChar getVarchar();
    /**
     * <code>.lansavo.ParameterizedType.ParameterizedVarChar varchar;</code>
     */
    io.lansavo.proto.ParameterizedType.ParameterizedVarCharOrBuilder getVarcharOrBuilder();

    /**
     * <code>.lansavo.ParameterizedType.ParameterizedFixedBinary fixed_binary;</code>
     *
     * @return Whether the fixedBinary field is set.
     */
    boolean hasFixedBinary();
    /**
     * <code>.lansavo.ParameterizedType.ParameterizedFixedBinary fixed_binary;</code>
     *
     * @return The fixedBinary.
     */
    io.lansavo.proto.ParameterizedType.ParameterizedFixedBinary getFixedBinary();
    /**
     * <code>.lansavo.ParameterizedType.ParameterizedFixedBinary fixed_binary;</code>
     */
    io.lansavo.proto.ParameterizedType.ParameterizedFixedBinaryOrBuilder getFixedBinaryOrBuilder();

    /**
     * <code>.lansavo.ParameterizedType.ParameterizedDecimal decimal;</code>
     *
     * @return Whether the decimal field is set.
     */
    boolean hasDecimal();
    /**
     * <code>.lansavo.ParameterizedType.ParameterizedDecimal decimal;</code>
     *
     * @return The decimal.
     */
    io.lansavo.proto.ParameterizedType.ParameterizedDecimal getDecimal();
    /**
     * <code>.lansavo.ParameterizedType.ParameterizedDecimal decimal;</code>
     */
    io.lansavo.proto.ParameterizedType.ParameterizedDecimalOrBuilder getDecimalOrBuilder();

    /**
     * <code>.lansavo.ParameterizedType.ParameterizedPrecisionTime precision_time;</code>
     *
     * @return Whether the precisionTime field is set.
     */
    boolean hasPrecisionTime();
    /**
     * <code>.lansavo.ParameterizedType.ParameterizedPrecisionTime precision_time;</code>
     *
     * @return The precisionTime.
     */
    io.lansavo.proto.ParameterizedType.ParameterizedPrecisionTime getPrecisionTime();
    /**
     * <code>.lansavo.ParameterizedType.ParameterizedPrecisionTime precision_time;</code>
     */
    io.lansavo.proto.ParameterizedType.ParameterizedPrecisionTimeOrBuilder getPrecisionTimeOrBuilder();

    /**
     * <code>.lansavo.ParameterizedType.ParameterizedPrecisionTimestamp precision_timestamp;</code>
     *
     * @return Whether the precisionTimestamp field is set.
     */
    boolean hasPrecisionTimestamp();
    /**
     * <code>.lansavo.ParameterizedType.ParameterizedPrecisionTimestamp precision_timestamp;</code>
     *
     * @return The precisionTimestamp.
     */
    io.lansavo.proto.ParameterizedType.ParameterizedPrecisionTimestamp getPrecisionTimestamp();
    /**
     * <code>.lansavo.ParameterizedType.ParameterizedPrecisionTimestamp precision_timestamp;</code>
     */
    io.lansavo.proto.ParameterizedType.ParameterizedPrecisionTimestampOrBuilder getPrecisionTimestampOrBuilder();

    /**
     * <code>.lansavo.ParameterizedType.ParameterizedPrecisionTimestampTZ precision_timestamp_tz;</code>
     *
     * @return Whether the precisionTimestampTz field is set.
     */
    boolean hasPrecisionTimestampTz();
    /**
     * <code>.lansavo.ParameterizedType.ParameterizedPrecisionTimestampTZ precision_timestamp_tz;</code>
     *
     * @return The precisionTimestampTz.
     */
    io.lansavo.proto.ParameterizedType.ParameterizedPrecisionTimestampTZ getPrecisionTimestampTz();
    /**
     * <code>.lansavo.ParameterizedType.ParameterizedPrecisionTimestampTZ precision_timestamp_tz;</code>
     */
    io.lansavo.proto.ParameterizedType.ParameterizedPrecisionTimestampTZOrBuilder getPrecisionTimestampTzOrBuilder();

    /**
     * <code>.lansavo.ParameterizedType.ParameterizedStruct struct;</code>
     *
     * @return Whether the struct field is set.
     */
    boolean hasStruct();
    /**
     * <code>.lansavo.ParameterizedType.ParameterizedStruct struct;</code>
     *
     * @return The struct.
     */
    io.lansavo.proto.ParameterizedType.ParameterizedStruct getStruct();
    /**
     * <code>.lansavo.ParameterizedType.ParameterizedStruct struct;</code>
     */
    io.lansavo.proto.ParameterizedType.ParameterizedStructOrBuilder getStructOrBuilder();

    /**
     * <code>.lansavo.ParameterizedType.ParameterizedList list;</code>
     *
     * @return Whether the list field is set.
     */
    boolean hasList();
    /**
     * <code>.lansavo.ParameterizedType.ParameterizedList list;</code>
     *
     * @return The list.
     */
    io.lansavo.proto.ParameterizedType.ParameterizedList getList();
    /**
     * <code>.lansavo.ParameterizedType.ParameterizedList list;</code>
     */
    io.lansavo.proto.ParameterizedType.ParameterizedListOrBuilder getListOrBuilder();

    /**
     * <code>.lansavo.ParameterizedType.ParameterizedMap map;</code>
     *
     * @return Whether the map field is set.
     */
    boolean hasMap();
    /**
     * <code>.lansavo.ParameterizedType.ParameterizedMap map;</code>
     *
     * @return The map.
     */
    io.lansavo.proto.ParameterizedType.ParameterizedMap getMap();
    /**
     * <code>.lansavo.ParameterizedType.ParameterizedMap map;</code>
     */
    io.lansavo.proto.ParameterizedType.ParameterizedMapOrBuilder getMapOrBuilder();

    /**
     * <code>.lansavo.ParameterizedType.ParameterizedUserDefined user_defined;</code>
     *
     * @return Whether the userDefined field is set.
     */
    boolean hasUserDefined();
    /**
     * <code>.lansavo.ParameterizedType.ParameterizedUserDefined user_defined;</code>
     *
     * @return The userDefined.
     */
    io.lansavo.proto.ParameterizedType.ParameterizedUserDefined getUserDefined();
    /**
     * <code>.lansavo.ParameterizedType.ParameterizedUserDefined user_defined;</code>
     */
    io.lansavo.proto.ParameterizedType.ParameterizedUserDefinedOrBuilder getUserDefinedOrBuilder();

    /**
     * <code>uint32 user_defined_pointer [deprecated = true];</code>
     *
     * @deprecated lansavo.ParameterizedType.user_defined_pointer is deprecated.
     * @return Whether the userDefinedPointer field is set.
     */
    @java.lang.Deprecated
    boolean hasUserDefinedPointer();
    /**
     * <code>uint32 user_defined_pointer [deprecated = true];</code>
     *
     * @deprecated lansavo.ParameterizedType.user_defined_pointer is deprecated.
     * @return The userDefinedPointer.
     */
    @java.lang.Deprecated
    int getUserDefinedPointer();

    /**
     * <code>.lansavo.ParameterizedType.TypeParameter type_parameter;</code>
     *
     * @return Whether the typeParameter field is set.
     */
    boolean hasTypeParameter();
    /**
     * <code>.lansavo.ParameterizedType.TypeParameter type_parameter;</code>
     *
     * @return The typeParameter.
     */
    io.lansavo.proto.ParameterizedType.TypeParameter getTypeParameter();
    /**
     * <code>.lansavo.ParameterizedType.TypeParameter type_parameter;</code>
     */
    io.lansavo.proto.ParameterizedType.TypeParameterOrBuilder getTypeParameterOrBuilder();

    public io.lansavo.proto.ParameterizedType.KindCase getKindCase();
}
