package io.lansavo.type;

import io.lansavo.org.antlr.v4.runtime.tree.ParseTreeListener;

/**
 * This interface defines a complete listener for a parse tree produced by {@link
 * LansavoTypeParser}.
 */
@SuppressWarnings("CheckReturnValue")
public interface LansavoTypeListener extends ParseTreeListener {
  /**
   * Enter a {@link LansavoTypeParser.StartContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void enterStart(LansavoTypeParser.StartContext ctx);
  /**
   * Exit a {@link LansavoTypeParser.StartContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void exitStart(LansavoTypeParser.StartContext ctx);
  /**
   * Enter a {@link LansavoTypeParser.BooleanContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void enterBoolean(LansavoTypeParser.BooleanContext ctx);
  /**
   * Exit a {@link LansavoTypeParser.BooleanContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void exitBoolean(LansavoTypeParser.BooleanContext ctx);
  /**
   * Enter a {@link LansavoTypeParser.I8Context} parse tree.
   *
   * @param ctx the parse tree
   */
  void enterI8(LansavoTypeParser.I8Context ctx);
  /**
   * Exit a {@link LansavoTypeParser.I8Context} parse tree.
   *
   * @param ctx the parse tree
   */
  void exitI8(LansavoTypeParser.I8Context ctx);
  /**
   * Enter a {@link LansavoTypeParser.I16Context} parse tree.
   *
   * @param ctx the parse tree
   */
  void enterI16(LansavoTypeParser.I16Context ctx);
  /**
   * Exit a {@link LansavoTypeParser.I16Context} parse tree.
   *
   * @param ctx the parse tree
   */
  void exitI16(LansavoTypeParser.I16Context ctx);
  /**
   * Enter a {@link LansavoTypeParser.I32Context} parse tree.
   *
   * @param ctx the parse tree
   */
  void enterI32(LansavoTypeParser.I32Context ctx);
  /**
   * Exit a {@link LansavoTypeParser.I32Context} parse tree.
   *
   * @param ctx the parse tree
   */
  void exitI32(LansavoTypeParser.I32Context ctx);
  /**
   * Enter a {@link LansavoTypeParser.I64Context} parse tree.
   *
   * @param ctx the parse tree
   */
  void enterI64(LansavoTypeParser.I64Context ctx);
  /**
   * Exit a {@link LansavoTypeParser.I64Context} parse tree.
   *
   * @param ctx the parse tree
   */
  void exitI64(LansavoTypeParser.I64Context ctx);
  /**
   * Enter a {@link LansavoTypeParser.Fp32Context} parse tree.
   *
   * @param ctx the parse tree
   */
  void enterFp32(LansavoTypeParser.Fp32Context ctx);
  /**
   * Exit a {@link LansavoTypeParser.Fp32Context} parse tree.
   *
   * @param ctx the parse tree
   */
  void exitFp32(LansavoTypeParser.Fp32Context ctx);
  /**
   * Enter a {@link LansavoTypeParser.Fp64Context} parse tree.
   *
   * @param ctx the parse tree
   */
  void enterFp64(LansavoTypeParser.Fp64Context ctx);
  /**
   * Exit a {@link LansavoTypeParser.Fp64Context} parse tree.
   *
   * @param ctx the parse tree
   */
  void exitFp64(LansavoTypeParser.Fp64Context ctx);
  /**
   * Enter a {@link LansavoTypeParser.StringContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void enterString(LansavoTypeParser.StringContext ctx);
  /**
   * Exit a {@link LansavoTypeParser.StringContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void exitString(LansavoTypeParser.StringContext ctx);
  /**
   * Enter a {@link LansavoTypeParser.BinaryContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void enterBinary(LansavoTypeParser.BinaryContext ctx);
  /**
   * Exit a {@link LansavoTypeParser.BinaryContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void exitBinary(LansavoTypeParser.BinaryContext ctx);
  /**
   * Enter a {@link LansavoTypeParser.TimestampContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void enterTimestamp(LansavoTypeParser.TimestampContext ctx);
  /**
   * Exit a {@link LansavoTypeParser.TimestampContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void exitTimestamp(LansavoTypeParser.TimestampContext ctx);
  /**
   * Enter a {@link LansavoTypeParser.TimestampTzContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void enterTimestampTz(LansavoTypeParser.TimestampTzContext ctx);
  /**
   * Exit a {@link LansavoTypeParser.TimestampTzContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void exitTimestampTz(LansavoTypeParser.TimestampTzContext ctx);
  /**
   * Enter a {@link LansavoTypeParser.DateContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void enterDate(LansavoTypeParser.DateContext ctx);
  /**
   * Exit a {@link LansavoTypeParser.DateContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void exitDate(LansavoTypeParser.DateContext ctx);
  /**
   * Enter a {@link LansavoTypeParser.TimeContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void enterTime(LansavoTypeParser.TimeContext ctx);
  /**
   * Exit a {@link LansavoTypeParser.TimeContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void exitTime(LansavoTypeParser.TimeContext ctx);
  /**
   * Enter a {@link LansavoTypeParser.IntervalYearContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void enterIntervalYear(LansavoTypeParser.IntervalYearContext ctx);
  /**
   * Exit a {@link LansavoTypeParser.IntervalYearContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void exitIntervalYear(LansavoTypeParser.IntervalYearContext ctx);
  /**
   * Enter a {@link LansavoTypeParser.UuidContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void enterUuid(LansavoTypeParser.UuidContext ctx);
  /**
   * Exit a {@link LansavoTypeParser.UuidContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void exitUuid(LansavoTypeParser.UuidContext ctx);
  /**
   * Enter a {@link LansavoTypeParser.UserDefinedContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void enterUserDefined(LansavoTypeParser.UserDefinedContext ctx);
  /**
   * Exit a {@link LansavoTypeParser.UserDefinedContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void exitUserDefined(LansavoTypeParser.UserDefinedContext ctx);
  /**
   * Enter a {@link LansavoTypeParser.FixedCharContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void enterFixedChar(LansavoTypeParser.FixedCharContext ctx);
  /**
   * Exit a {@link LansavoTypeParser.FixedCharContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void exitFixedChar(LansavoTypeParser.FixedCharContext ctx);
  /**
   * Enter a {@link LansavoTypeParser.VarCharContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void enterVarChar(LansavoTypeParser.VarCharContext ctx);
  /**
   * Exit a {@link LansavoTypeParser.VarCharContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void exitVarChar(LansavoTypeParser.VarCharContext ctx);
  /**
   * Enter a {@link LansavoTypeParser.FixedBinaryContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void enterFixedBinary(LansavoTypeParser.FixedBinaryContext ctx);
  /**
   * Exit a {@link LansavoTypeParser.FixedBinaryContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void exitFixedBinary(LansavoTypeParser.FixedBinaryContext ctx);
  /**
   * Enter a {@link LansavoTypeParser.DecimalContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void enterDecimal(LansavoTypeParser.DecimalContext ctx);
  /**
   * Exit a {@link LansavoTypeParser.DecimalContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void exitDecimal(LansavoTypeParser.DecimalContext ctx);
  /**
   * Enter a {@link LansavoTypeParser.IntervalDayContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void enterIntervalDay(LansavoTypeParser.IntervalDayContext ctx);
  /**
   * Exit a {@link LansavoTypeParser.IntervalDayContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void exitIntervalDay(LansavoTypeParser.IntervalDayContext ctx);
  /**
   * Enter a {@link LansavoTypeParser.IntervalCompoundContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void enterIntervalCompound(LansavoTypeParser.IntervalCompoundContext ctx);
  /**
   * Exit a {@link LansavoTypeParser.IntervalCompoundContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void exitIntervalCompound(LansavoTypeParser.IntervalCompoundContext ctx);
  /**
   * Enter a {@link LansavoTypeParser.PrecisionTimestampContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void enterPrecisionTimestamp(LansavoTypeParser.PrecisionTimestampContext ctx);
  /**
   * Exit a {@link LansavoTypeParser.PrecisionTimestampContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void exitPrecisionTimestamp(LansavoTypeParser.PrecisionTimestampContext ctx);
  /**
   * Enter a {@link LansavoTypeParser.PrecisionTimestampTZContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void enterPrecisionTimestampTZ(LansavoTypeParser.PrecisionTimestampTZContext ctx);
  /**
   * Exit a {@link LansavoTypeParser.PrecisionTimestampTZContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void exitPrecisionTimestampTZ(LansavoTypeParser.PrecisionTimestampTZContext ctx);
  /**
   * Enter a {@link LansavoTypeParser.StructContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void enterStruct(LansavoTypeParser.StructContext ctx);
  /**
   * Exit a {@link LansavoTypeParser.StructContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void exitStruct(LansavoTypeParser.StructContext ctx);
  /**
   * Enter a {@link LansavoTypeParser.NStructContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void enterNStruct(LansavoTypeParser.NStructContext ctx);
  /**
   * Exit a {@link LansavoTypeParser.NStructContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void exitNStruct(LansavoTypeParser.NStructContext ctx);
  /**
   * Enter a {@link LansavoTypeParser.ListContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void enterList(LansavoTypeParser.ListContext ctx);
  /**
   * Exit a {@link LansavoTypeParser.ListContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void exitList(LansavoTypeParser.ListContext ctx);
  /**
   * Enter a {@link LansavoTypeParser.MapContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void enterMap(LansavoTypeParser.MapContext ctx);
  /**
   * Exit a {@link LansavoTypeParser.MapContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void exitMap(LansavoTypeParser.MapContext ctx);
  /**
   * Enter a {@link LansavoTypeParser.NumericLiteralContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void enterNumericLiteral(LansavoTypeParser.NumericLiteralContext ctx);
  /**
   * Exit a {@link LansavoTypeParser.NumericLiteralContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void exitNumericLiteral(LansavoTypeParser.NumericLiteralContext ctx);
  /**
   * Enter a {@link LansavoTypeParser.NumericParameterNameContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void enterNumericParameterName(LansavoTypeParser.NumericParameterNameContext ctx);
  /**
   * Exit a {@link LansavoTypeParser.NumericParameterNameContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void exitNumericParameterName(LansavoTypeParser.NumericParameterNameContext ctx);
  /**
   * Enter a {@link LansavoTypeParser.NumericExpressionContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void enterNumericExpression(LansavoTypeParser.NumericExpressionContext ctx);
  /**
   * Exit a {@link LansavoTypeParser.NumericExpressionContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void exitNumericExpression(LansavoTypeParser.NumericExpressionContext ctx);
  /**
   * Enter a {@link LansavoTypeParser.AnyTypeContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void enterAnyType(LansavoTypeParser.AnyTypeContext ctx);
  /**
   * Exit a {@link LansavoTypeParser.AnyTypeContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void exitAnyType(LansavoTypeParser.AnyTypeContext ctx);
  /**
   * Enter a {@link LansavoTypeParser.TypeContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void enterType(LansavoTypeParser.TypeContext ctx);
  /**
   * Exit a {@link LansavoTypeParser.TypeContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void exitType(LansavoTypeParser.TypeContext ctx);
  /**
   * Enter a {@link LansavoTypeParser.IfExprContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void enterIfExpr(LansavoTypeParser.IfExprContext ctx);
  /**
   * Exit a {@link LansavoTypeParser.IfExprContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void exitIfExpr(LansavoTypeParser.IfExprContext ctx);
  /**
   * Enter a {@link LansavoTypeParser.TypeLiteralContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void enterTypeLiteral(LansavoTypeParser.TypeLiteralContext ctx);
  /**
   * Exit a {@link LansavoTypeParser.TypeLiteralContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void exitTypeLiteral(LansavoTypeParser.TypeLiteralContext ctx);
  /**
   * Enter a {@link LansavoTypeParser.MultilineDefinitionContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void enterMultilineDefinition(LansavoTypeParser.MultilineDefinitionContext ctx);
  /**
   * Exit a {@link LansavoTypeParser.MultilineDefinitionContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void exitMultilineDefinition(LansavoTypeParser.MultilineDefinitionContext ctx);
  /**
   * Enter a {@link LansavoTypeParser.TernaryContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void enterTernary(LansavoTypeParser.TernaryContext ctx);
  /**
   * Exit a {@link LansavoTypeParser.TernaryContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void exitTernary(LansavoTypeParser.TernaryContext ctx);
  /**
   * Enter a {@link LansavoTypeParser.BinaryExprContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void enterBinaryExpr(LansavoTypeParser.BinaryExprContext ctx);
  /**
   * Exit a {@link LansavoTypeParser.BinaryExprContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void exitBinaryExpr(LansavoTypeParser.BinaryExprContext ctx);
  /**
   * Enter a {@link LansavoTypeParser.TypeParamContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void enterTypeParam(LansavoTypeParser.TypeParamContext ctx);
  /**
   * Exit a {@link LansavoTypeParser.TypeParamContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void exitTypeParam(LansavoTypeParser.TypeParamContext ctx);
  /**
   * Enter a {@link LansavoTypeParser.ParenExpressionContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void enterParenExpression(LansavoTypeParser.ParenExpressionContext ctx);
  /**
   * Exit a {@link LansavoTypeParser.ParenExpressionContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void exitParenExpression(LansavoTypeParser.ParenExpressionContext ctx);
  /**
   * Enter a {@link LansavoTypeParser.FunctionCallContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void enterFunctionCall(LansavoTypeParser.FunctionCallContext ctx);
  /**
   * Exit a {@link LansavoTypeParser.FunctionCallContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void exitFunctionCall(LansavoTypeParser.FunctionCallContext ctx);
  /**
   * Enter a {@link LansavoTypeParser.NotExprContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void enterNotExpr(LansavoTypeParser.NotExprContext ctx);
  /**
   * Exit a {@link LansavoTypeParser.NotExprContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void exitNotExpr(LansavoTypeParser.NotExprContext ctx);
  /**
   * Enter a {@link LansavoTypeParser.LiteralNumberContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void enterLiteralNumber(LansavoTypeParser.LiteralNumberContext ctx);
  /**
   * Exit a {@link LansavoTypeParser.LiteralNumberContext} parse tree.
   *
   * @param ctx the parse tree
   */
  void exitLiteralNumber(LansavoTypeParser.LiteralNumberContext ctx);
}
