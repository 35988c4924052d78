package com.nortetix.aws.lambda;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes how a Lambda handler class is deployed: its execution role, function name, description, timeout and memory.
 * Read at run time by deployment tooling; it has no effect on the handler itself.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Function {
	String role();

	String name();

	String description() default "";

	int timeoutSeconds() default 15;

	int memoryMegabytes() default 512;
}
