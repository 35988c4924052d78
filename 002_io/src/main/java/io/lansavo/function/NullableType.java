/*
 * Lets a type report whether it admits null values.
 */
package io.lansavo.function;

public interface NullableType {
  boolean nullable();
}
