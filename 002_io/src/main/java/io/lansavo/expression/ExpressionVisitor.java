/*
 * Declares a typed visitor over expression nodes, with one visit overload for each expression
 * kind. An implementation gives a result for each node kind, and a traversal hands every node to
 * the overload for its own type. The context argument passes caller state through each call.
 */
package io.lansavo.expression;

import io.lansavo.util.VisitationContext;

/**
 * R is each visit's result, C is the caller's context and must extend VisitationContext, and E is
 * the exception any visit may throw. Adding an expression kind means adding an overload here, and
 * every implementation must then handle it because no defaults are given.
 */
public interface ExpressionVisitor<R, C extends VisitationContext, E extends Throwable> {
  R visit(Expression.NullLiteral expr, C context) throws E;

  R visit(Expression.BoolLiteral expr, C context) throws E;

  R visit(Expression.I8Literal expr, C context) throws E;

  R visit(Expression.I16Literal expr, C context) throws E;

  R visit(Expression.I32Literal expr, C context) throws E;

  R visit(Expression.I64Literal expr, C context) throws E;

  R visit(Expression.FP32Literal expr, C context) throws E;

  R visit(Expression.FP64Literal expr, C context) throws E;

  /**
   * StrLiteral, FixedCharLiteral and VarCharLiteral each have their own overload, so an
   * implementation must handle all three text forms.
   */
  R visit(Expression.StrLiteral expr, C context) throws E;

  R visit(Expression.BinaryLiteral expr, C context) throws E;

  R visit(Expression.TimeLiteral expr, C context) throws E;

  R visit(Expression.DateLiteral expr, C context) throws E;

  R visit(Expression.TimestampLiteral expr, C context) throws E;

  R visit(Expression.TimestampTZLiteral expr, C context) throws E;

  R visit(Expression.PrecisionTimestampLiteral expr, C context) throws E;

  R visit(Expression.PrecisionTimestampTZLiteral expr, C context) throws E;

  R visit(Expression.IntervalYearLiteral expr, C context) throws E;

  R visit(Expression.IntervalDayLiteral expr, C context) throws E;

  R visit(Expression.IntervalCompoundLiteral expr, C context) throws E;

  R visit(Expression.UUIDLiteral expr, C context) throws E;

  R visit(Expression.FixedCharLiteral expr, C context) throws E;

  R visit(Expression.VarCharLiteral expr, C context) throws E;

  R visit(Expression.FixedBinaryLiteral expr, C context) throws E;

  R visit(Expression.DecimalLiteral expr, C context) throws E;

  R visit(Expression.MapLiteral expr, C context) throws E;

  /**
   * Empty map literals have their own overload apart from MapLiteral, so code that handles maps
   * must cover both.
   */
  R visit(Expression.EmptyMapLiteral expr, C context) throws E;

  R visit(Expression.ListLiteral expr, C context) throws E;

  /**
   * Empty lists likewise go to this overload and never to the ListLiteral one.
   */
  R visit(Expression.EmptyListLiteral expr, C context) throws E;

  R visit(Expression.StructLiteral expr, C context) throws E;

  R visit(Expression.UserDefinedLiteral expr, C context) throws E;

  R visit(Expression.Switch expr, C context) throws E;

  R visit(Expression.IfThen expr, C context) throws E;

  R visit(Expression.ScalarFunctionInvocation expr, C context) throws E;

  R visit(Expression.WindowFunctionInvocation expr, C context) throws E;

  R visit(Expression.Cast expr, C context) throws E;

  R visit(Expression.SingleOrList expr, C context) throws E;

  R visit(Expression.MultiOrList expr, C context) throws E;

  /**
   * FieldReference is named on its own, not as a nested Expression type, unlike every other
   * overload here.
   */
  R visit(FieldReference expr, C context) throws E;

  R visit(Expression.SetPredicate expr, C context) throws E;

  R visit(Expression.ScalarSubquery expr, C context) throws E;

  R visit(Expression.InPredicate expr, C context) throws E;
}
