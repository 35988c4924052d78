package com.hivemq.extensions.amazon.kinesis.ioc.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Dagger qualifier of the maintenance executor.
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface MaintenanceExecutor {
}
