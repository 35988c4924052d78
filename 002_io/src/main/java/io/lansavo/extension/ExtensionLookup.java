/*
 * Resolves an integer anchor reference against a given extension collection into a scalar, window
 * or aggregate function variant, or a type.
 */
package io.lansavo.extension;

/** Allows lookup of type and function references based on anchor values. */
public interface ExtensionLookup {
  SimpleExtension.ScalarFunctionVariant getScalarFunction(
      int reference, SimpleExtension.ExtensionCollection extensions);

  SimpleExtension.WindowFunctionVariant getWindowFunction(
      int reference, SimpleExtension.ExtensionCollection extensions);

  SimpleExtension.AggregateFunctionVariant getAggregateFunction(
      int reference, SimpleExtension.ExtensionCollection extensions);

  /**
   * Types are looked up through the same reference-plus-collection pair as the three function
   * kinds.
   */
  SimpleExtension.Type getType(int reference, SimpleExtension.ExtensionCollection extensions);
}
