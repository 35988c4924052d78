/*
 * Describes a named function option with string values, built through the Immutables-generated
 * ImmutableFunctionOption.
 */
package io.lansavo.expression;

import java.util.List;

import org.immutables.value.Value;

@Value.Immutable
public abstract class FunctionOption {

  public abstract String getName();

  public abstract List<String> values();

  public static ImmutableFunctionOption.Builder builder() {
    return ImmutableFunctionOption.builder();
  }
}
