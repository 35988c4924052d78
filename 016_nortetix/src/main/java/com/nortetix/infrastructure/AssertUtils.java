package com.nortetix.infrastructure;

/** Whether the JVM runs with assertions on (-ea). */
public class AssertUtils {
    public static boolean isAssertionsEnabled() {
        boolean enabled = false;
        //noinspection AssertWithSideEffects,ConstantConditions
        assert enabled = true;
        return enabled;
    }
}
