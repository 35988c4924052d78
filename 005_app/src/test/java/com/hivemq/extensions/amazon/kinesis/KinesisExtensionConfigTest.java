/*
 * Drives the extension's start through TestBroker with a config.xml written into a temporary home.
 * The result is read from start's return value: null on success, otherwise the refusal text. Each
 * test writes its own file, and the broker is stopped after every test so no consumer carries
 * over.
 */
package com.hivemq.extensions.amazon.kinesis;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The configuration job through the extension's start: XML and schema, validation, the licence gate, hot
 * reload and the archive. Only MQTT to Kinesis routes are used; their start needs no AWS host.
 */
class KinesisExtensionConfigTest {

    /**
     * JUnit creates a new empty directory for each test, so files from one test never reach
     * another.
     */
    @TempDir
    Path home;

    private final TestBroker broker = new TestBroker();

    @AfterEach
    void stop() {
        broker.stop();
    }

    /**
     * Builds one route that sends to stream-a with a random partition key. A null region leaves
     * the <region> element out entirely.
     */
    static String route(final String id, final String filter, final String region) {
        return "<mqtt-to-kinesis-route><id>" + id + "</id>"
                + "<mqtt-topic-filters><mqtt-topic-filter>" + filter + "</mqtt-topic-filter></mqtt-topic-filters>"
                + (region == null ? "" : "<region>" + region + "</region>")
                + "<processor><mapping><kinesis-streams><kinesis-stream><name>stream-a</name>"
                + "<partition-key><random/></partition-key></kinesis-stream></kinesis-streams></mapping></processor>"
                + "</mqtt-to-kinesis-route>";
    }

    void write(final String mqttToKinesisRoutes) throws IOException {
        Files.createDirectories(home.resolve("conf"));
        // Each call overwrites the whole file, which the reload test uses to trigger a change.
        Files.writeString(home.resolve("conf/config.xml"), "<kinesis-extension><mqtt-to-kinesis-routes>"
                + mqttToKinesisRoutes + "</mqtt-to-kinesis-routes></kinesis-extension>");
    }

    @Test
    void startsWithinTheLicenceAndRegistersTheRouteConsumer() throws IOException {
        write(route("r1", "sensors/#", "us-east-1"));
        assertNull(broker.start(home));
        assertEquals(1, broker.consumerOptions.size());
        assertTrue(broker.consumerOptions.values().iterator().next().getTopicFilters().contains("sensors/#"));
    }

    @Test
    void starterLicenceRejectsASecondMapping() throws IOException {
        // Two routes exceed the licence, and the refusal must leave no consumer registered.
        write(route("r1", "a/#", null) + route("r2", "b/#", null));
        final String refused = broker.start(home);
        assertNotNull(refused);
        assertTrue(refused.contains("Exceeded HiveMQ license limit"), refused);
        assertTrue(broker.consumers.isEmpty());
    }

    @Test
    void invalidRouteIsRefusedWithEveryReason() throws IOException {
        // Three errors at once: a space in the id, an unknown region, and a # that is not the last
        // filter level. The refusal must report all three.
        write(route("bad id", "a/#/b", "moon-1"));
        final String refused = broker.start(home);
        assertNotNull(refused);
        assertTrue(refused.contains("forbidden characters"), refused);
        assertTrue(refused.contains("unknown <region>"), refused);
        assertTrue(refused.contains("invalid MQTT topic filter"), refused);
    }

    @Test
    void schemaViolationIsRefused() throws IOException {
        // The route has only an id and lacks its filters and processor, so start must refuse it.
        write("<mqtt-to-kinesis-route><id>r1</id></mqtt-to-kinesis-route>");
        assertNotNull(broker.start(home));
    }

    @Test
    void changedFileIsReloadedAndArchived() throws Exception {
        write(route("r1", "a/#", null));
        assertNull(broker.start(home));
        write(route("r1", "b/#", null));
        // Polls up to 100 times at 100 ms, about ten seconds, until the reloaded filter appears on
        // the single consumer.
        for (int i = 0; i < 100 && !broker.consumerOptions.values().iterator().next().getTopicFilters().contains("b/#"); i++) {
            TimeUnit.MILLISECONDS.sleep(100);
        }
        assertEquals(1, broker.consumerOptions.size());
        assertTrue(broker.consumerOptions.values().iterator().next().getTopicFilters().contains("b/#"));
        // One start and one reload are expected to leave two archive entries.
        try (var archived = Files.list(home.resolve("config-archive"))) {
            assertEquals(2, archived.count());
        }
    }
}
