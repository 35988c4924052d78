/*
 * Checks that SLF4J logging, and a LegacyServiceProvider used directly, both resolve to the
 * SimpleLoggerFactory binding on the test class path. The provider's marker factory and MDC
 * adapter must be the basic and no-op helpers.
 */
package org.slf4j.impl;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;
import org.slf4j.helpers.BasicMarkerFactory;
import org.slf4j.helpers.NOPMDCAdapter;

class LegacyServiceProviderTest {

    @Test
    void loggingGoesThroughTheLegacyBinderOnTheClassPath() {
        // slf4j-simple 1.7 on the test class path brings the old static binders.
        LoggerFactory.getLogger(LegacyServiceProviderTest.class).info("logged through the legacy binder");
        // The class name of the active factory shows which binding LoggerFactory picked up.
        assertEquals("org.slf4j.impl.SimpleLoggerFactory", LoggerFactory.getILoggerFactory().getClass().getName());
    }

    @Test
    void eachServiceIsLookedUpOnItsOwn() {
        LegacyServiceProvider provider = new LegacyServiceProvider();
        provider.initialize();
        assertEquals("org.slf4j.impl.SimpleLoggerFactory", provider.getLoggerFactory().getClass().getName());
        assertInstanceOf(BasicMarkerFactory.class, provider.getMarkerFactory());
        assertInstanceOf(NOPMDCAdapter.class, provider.getMDCAdapter());
        // Only the prefix of toString() is fixed; the rest of the text is not checked.
        assertTrue(provider.toString().startsWith("LegacyServiceProvider["));
    }
}
