/*
 * Checks that SyncDumpFilter leaves JSON without a password unchanged and turns each password
 * value into one x per character, even when a value has no closing quote.
 */
package com.nortetix.mirror.config.server.http;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SyncDumpFilterTest {
    @Test
    void masksEveryPasswordWithItsLengthAndAnUnterminatedOneToTheEnd() {
        SyncDumpFilter filter = new SyncDumpFilter();
        assertEquals("{\"a\":1}", filter.processRequestContent("{\"a\":1}", null));
        assertEquals("[{\"password\":\"xx\"},{\"password\":\"xxxx\"}]",
                filter.processRequestContent("[{\"password\":\"ab\"},{\"password\":\"abcd\"}]", null));
        assertEquals("{\"password\":\"xxx", filter.processRequestContent("{\"password\":\"abc", null));
    }
}
