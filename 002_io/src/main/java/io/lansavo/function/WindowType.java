/*
 * Empty class with no fields or methods, usable only as a marker type.
 */
package io.lansavo.function;

public class WindowType {}
