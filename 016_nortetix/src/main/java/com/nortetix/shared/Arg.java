package com.nortetix.shared;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a static field as a command line argument for {@link ArgsParser}. A field with a longFlag is set by
 * that flag (a boolean by the flag alone, other types by the value after it); a field without one is a
 * positional argument, filled in declaration order.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Arg {
	String helpText() default "";

	String longFlag() default "";
}
