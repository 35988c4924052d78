package io.lansavo.type;

import io.lansavo.org.antlr.v4.runtime.tree.AbstractParseTreeVisitor;

/**
 * This class provides an empty implementation of {@link LansavoTypeVisitor}, which can be
 * extended to create a visitor which only needs to handle a subset of the available methods.
 *
 * @param <T> The return type of the visit operation. Use {@link Void} for operations with no return
 *     type.
 */
@SuppressWarnings("CheckReturnValue")
public class LansavoTypeBaseVisitor<T> extends AbstractParseTreeVisitor<T>
    implements LansavoTypeVisitor<T> {
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on {@code
   * ctx}.
   */
  @Override
  public T visitStart(LansavoTypeParser.StartContext ctx) {
    // visitChildren visits each child in order and, by ANTLR's default aggregateResult, keeps only
    // the last child's result. For a start rule that ends with an end-of-file token, that means
    // the default result comes from visiting that terminal. visitTerminal returns defaultResult(),
    // which is null. A subclass that wants the parsed type from the start rule should override
    // this method and visit the meaningful child explicitly instead of relying on this
    // fallthrough.
    return visitChildren(ctx);
  }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on {@code
   * ctx}.
   */
  @Override
  public T visitBoolean(LansavoTypeParser.BooleanContext ctx) {
    return visitChildren(ctx);
  }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on {@code
   * ctx}.
   */
  @Override
  public T visitI8(LansavoTypeParser.I8Context ctx) {
    return visitChildren(ctx);
  }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on {@code
   * ctx}.
   */
  @Override
  public T visitI16(LansavoTypeParser.I16Context ctx) {
    return visitChildren(ctx);
  }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on {@code
   * ctx}.
   */
  @Override
  public T visitI32(LansavoTypeParser.I32Context ctx) {
    return visitChildren(ctx);
  }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on {@code
   * ctx}.
   */
  @Override
  public T visitI64(LansavoTypeParser.I64Context ctx) {
    return visitChildren(ctx);
  }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on {@code
   * ctx}.
   */
  @Override
  public T visitFp32(LansavoTypeParser.Fp32Context ctx) {
    return visitChildren(ctx);
  }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on {@code
   * ctx}.
   */
  @Override
  public T visitFp64(LansavoTypeParser.Fp64Context ctx) {
    return visitChildren(ctx);
  }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on {@code
   * ctx}.
   */
  @Override
  public T visitString(LansavoTypeParser.StringContext ctx) {
    return visitChildren(ctx);
  }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on {@code
   * ctx}.
   */
  @Override
  public T visitBinary(LansavoTypeParser.BinaryContext ctx) {
    return visitChildren(ctx);
  }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on {@code
   * ctx}.
   */
  @Override
  public T visitTimestamp(LansavoTypeParser.TimestampContext ctx) {
    return visitChildren(ctx);
  }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on {@code
   * ctx}.
   */
  @Override
  public T visitTimestampTz(LansavoTypeParser.TimestampTzContext ctx) {
    return visitChildren(ctx);
  }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on {@code
   * ctx}.
   */
  @Override
  public T visitDate(LansavoTypeParser.DateContext ctx) {
    return visitChildren(ctx);
  }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on {@code
   * ctx}.
   */
  @Override
  public T visitTime(LansavoTypeParser.TimeContext ctx) {
    return visitChildren(ctx);
  }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on {@code
   * ctx}.
   */
  @Override
  public T visitIntervalYear(LansavoTypeParser.IntervalYearContext ctx) {
    return visitChildren(ctx);
  }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on {@code
   * ctx}.
   */
  @Override
  public T visitUuid(LansavoTypeParser.UuidContext ctx) {
    return visitChildren(ctx);
  }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on {@code
   * ctx}.
   */
  @Override
  public T visitUserDefined(LansavoTypeParser.UserDefinedContext ctx) {
    // With the default, the value returned here is whatever the last child visit produced, not a
    // combination of the name and any parameters. If the last child is a token, the result is
    // null. Overriding visitUserDefined is the only way to get a value that reflects the whole
    // node.
    return visitChildren(ctx);
  }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on {@code
   * ctx}.
   */
  @Override
  public T visitFixedChar(LansavoTypeParser.FixedCharContext ctx) {
    return visitChildren(ctx);
  }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on {@code
   * ctx}.
   */
  @Override
  public T visitVarChar(LansavoTypeParser.VarCharContext ctx) {
    return visitChildren(ctx);
  }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on {@code
   * ctx}.
   */
  @Override
  public T visitFixedBinary(LansavoTypeParser.FixedBinaryContext ctx) {
    return visitChildren(ctx);
  }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on {@code
   * ctx}.
   */
  @Override
  public T visitDecimal(LansavoTypeParser.DecimalContext ctx) {
    // Decimal carries parameters, but the default only passes on the last child's result. With two
    // parameters, for example, the first parameter's visit result is computed and then discarded.
    // The final token's result replaces it, so both parameters must be read explicitly in an
    // override.
    return visitChildren(ctx);
  }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on {@code
   * ctx}.
   */
  @Override
  public T visitIntervalDay(LansavoTypeParser.IntervalDayContext ctx) {
    return visitChildren(ctx);
  }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on {@code
   * ctx}.
   */
  @Override
  public T visitIntervalCompound(LansavoTypeParser.IntervalCompoundContext ctx) {
    return visitChildren(ctx);
  }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on {@code
   * ctx}.
   */
  @Override
  public T visitPrecisionTimestamp(LansavoTypeParser.PrecisionTimestampContext ctx) {
    return visitChildren(ctx);
  }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on {@code
   * ctx}.
   */
  @Override
  public T visitPrecisionTimestampTZ(LansavoTypeParser.PrecisionTimestampTZContext ctx) {
    return visitChildren(ctx);
  }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on {@code
   * ctx}.
   */
  @Override
  public T visitStruct(LansavoTypeParser.StructContext ctx) {
    // A struct may hold zero or more field types. With the default aggregation, every field is
    // visited, but only the result of the final child survives. For an empty struct, that is the
    // result of the closing token or null. Collecting the field types requires an override that
    // gathers each child's result.
    return visitChildren(ctx);
  }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on {@code
   * ctx}.
   */
  @Override
  public T visitNStruct(LansavoTypeParser.NStructContext ctx) {
    // Same rule as visitStruct: names and types are visited in order, but only the last child's
    // result is returned. Pairing names with types needs an override.
    return visitChildren(ctx);
  }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on {@code
   * ctx}.
   */
  @Override
  public T visitList(LansavoTypeParser.ListContext ctx) {
    // Only the last child's result is kept, so the element type is lost whenever a token follows
    // it.
    return visitChildren(ctx);
  }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on {@code
   * ctx}.
   */
  @Override
  public T visitMap(LansavoTypeParser.MapContext ctx) {
    // The key and value types are both visited, but the default returns at most one of them,
    // namely the last child's result.
    return visitChildren(ctx);
  }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on {@code
   * ctx}.
   */
  @Override
  public T visitNumericLiteral(LansavoTypeParser.NumericLiteralContext ctx) {
    return visitChildren(ctx);
  }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on {@code
   * ctx}.
   */
  @Override
  public T visitNumericParameterName(LansavoTypeParser.NumericParameterNameContext ctx) {
    return visitChildren(ctx);
  }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on {@code
   * ctx}.
   */
  @Override
  public T visitNumericExpression(LansavoTypeParser.NumericExpressionContext ctx) {
    return visitChildren(ctx);
  }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on {@code
   * ctx}.
   */
  @Override
  public T visitAnyType(LansavoTypeParser.AnyTypeContext ctx) {
    return visitChildren(ctx);
  }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on {@code
   * ctx}.
   */
  @Override
  public T visitType(LansavoTypeParser.TypeContext ctx) {
    // Returning visitChildren here means the result is the last child's. For a type node with a
    // trailing token, such as a nullability marker, that token's null result replaces the result
    // of the inner type.
    return visitChildren(ctx);
  }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on {@code
   * ctx}.
   */
  @Override
  public T visitIfExpr(LansavoTypeParser.IfExprContext ctx) {
    // All branches of a conditional are visited unconditionally by the default, so side effects in
    // overridden child visits happen for every branch, not just the selected one. The returned
    // value is only the final child's result.
    return visitChildren(ctx);
  }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on {@code
   * ctx}.
   */
  @Override
  public T visitTypeLiteral(LansavoTypeParser.TypeLiteralContext ctx) {
    return visitChildren(ctx);
  }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on {@code
   * ctx}.
   */
  @Override
  public T visitMultilineDefinition(LansavoTypeParser.MultilineDefinitionContext ctx) {
    return visitChildren(ctx);
  }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on {@code
   * ctx}.
   */
  @Override
  public T visitTernary(LansavoTypeParser.TernaryContext ctx) {
    // As with visitIfExpr, the default visits the condition and both alternatives eagerly and
    // returns only the last child's result. Evaluating just one branch requires an override that
    // chooses which child to visit.
    return visitChildren(ctx);
  }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on {@code
   * ctx}.
   */
  @Override
  public T visitBinaryExpr(LansavoTypeParser.BinaryExprContext ctx) {
    // Both operands and the operator token are visited, and only the last child's result is
    // returned. No arithmetic or comparison is performed unless a subclass overrides this.
    return visitChildren(ctx);
  }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on {@code
   * ctx}.
   */
  @Override
  public T visitTypeParam(LansavoTypeParser.TypeParamContext ctx) {
    return visitChildren(ctx);
  }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on {@code
   * ctx}.
   */
  @Override
  public T visitParenExpression(LansavoTypeParser.ParenExpressionContext ctx) {
    // The parentheses are terminals, so if the closing parenthesis is the last child, the default
    // returns null rather than the inner expression's value. Overriding this method to return the
    // inner expression's result is needed for the parentheses to be transparent.
    return visitChildren(ctx);
  }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on {@code
   * ctx}.
   */
  @Override
  public T visitFunctionCall(LansavoTypeParser.FunctionCallContext ctx) {
    // Arguments are visited in order, and all but the final child's result are discarded. A call
    // with no arguments yields only the token results, which default to null.
    return visitChildren(ctx);
  }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on {@code
   * ctx}.
   */
  @Override
  public T visitNotExpr(LansavoTypeParser.NotExprContext ctx) {
    // The operand is visited, but no negation is applied by default; the result is just the last
    // child's result.
    return visitChildren(ctx);
  }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on {@code
   * ctx}.
   */
  @Override
  public T visitLiteralNumber(LansavoTypeParser.LiteralNumberContext ctx) {
    // A numeric literal's text is not converted to a number here. The default returns
    // visitTerminal's result, null, for the token, so an override must parse the text to get a
    // value.
    return visitChildren(ctx);
  }
}
