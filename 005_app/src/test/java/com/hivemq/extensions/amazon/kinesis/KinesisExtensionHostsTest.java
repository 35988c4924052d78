/*
 * Runs both directions end to end. The setup starts a local Kinesis node process and a local
 * DynamoDB node process on free ports, writes a config.xml that points the extension's endpoints
 * at them, and starts one shared TestBroker. One test publishes over MQTT and reads the record
 * back from Kinesis; the other puts a record into Kinesis and waits for the resulting PUBLISH.
 * Both tests share the broker and the processes until the teardown.
 */
package com.hivemq.extensions.amazon.kinesis;

import com.hivemq.extension.sdk.api.packets.general.Qos;
import com.hivemq.extension.sdk.api.services.publish.Publish;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import software.amazon.awssdk.core.SdkBytes;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.kinesis.KinesisAsyncClient;
import software.amazon.awssdk.services.kinesis.model.GetRecordsResponse;
import software.amazon.awssdk.services.kinesis.model.Record;
import software.amazon.awssdk.services.kinesis.model.ShardIteratorType;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Both forwarding jobs against the local stand-ins: kinesalite (Kinesis) and dynalite (DynamoDB, KCL
 * leases), started here from stubs/ (their npm packages must be installed).
 */
class KinesisExtensionHostsTest {

    static Process kinesalite;
    static Process dynalite;
    /**
     * The test's own client, used to read back the forwarded record and to write the input record.
     */
    static KinesisAsyncClient kinesis;
    static final TestBroker broker = new TestBroker();

    @BeforeAll
    static void start() throws Exception {
        final int kinesisPort = freePort();
        final int dynamoPort = freePort();
        // The arguments declare out-stream and in-stream. The put test reads shardId-000000000001
        // of out-stream, so that stream must have a second shard.
        kinesalite = node("../stubs/kinesalite/server.js", String.valueOf(kinesisPort), "out-stream:2", "in-stream:1");
        // --createTableMs shortens dynalite's table creation delay, so the lease table becomes
        // usable quickly.
        dynalite = node("../stubs/dynalite/node_modules/dynalite/cli.js", "--port", String.valueOf(dynamoPort),
                "--createTableMs", "50");
        // Both ports must accept connections before any client is built; otherwise the first calls
        // would be refused.
        awaitPort(kinesisPort);
        awaitPort(dynamoPort);
        TimeUnit.SECONDS.sleep(1); // streams leave CREATING
        // Region us-east-1 matches the region of both routes in the configuration.
        kinesis = KinesisAsyncClient.builder().endpointOverride(URI.create("http://127.0.0.1:" + kinesisPort))
                .region(Region.US_EAST_1).build();

        final Path home = Files.createTempDirectory("kinesis-home");
        Files.createDirectories(home.resolve("conf"));
        // the MQTT to Kinesis route signs with a profile that only its own credentials file holds
        final Path credentials = Files.writeString(home.resolve("credentials"),
                "[bridge]\naws_access_key_id = bridge-key\naws_secret_access_key = bridge-secret\n");
        // %1$d, %2$d and %3$s take the Kinesis port, the DynamoDB port and the credentials path,
        // in the order given to formatted; both directions share the one Kinesis endpoint. Under
        // Kinesis rules, the fixed explicit hash key, not the topic partition key, decides the
        // shard. The two PT2S options are far shorter than the 30 s and one minute in
        // KinesisDefaults.
        Files.writeString(home.resolve("conf/config.xml"), """
                <kinesis-extension>
                  <aws-credential-profiles><aws-credential-profile>
                    <id>bridge</id><profile-name>bridge</profile-name><profile-file>%3$s</profile-file>
                  </aws-credential-profile></aws-credential-profiles>
                  <mqtt-to-kinesis-routes><mqtt-to-kinesis-route>
                    <id>to-kinesis</id>
                    <mqtt-topic-filters><mqtt-topic-filter>sensors/#</mqtt-topic-filter></mqtt-topic-filters>
                    <aws-credential-profile-id>bridge</aws-credential-profile-id>
                    <region>us-east-1</region>
                    <processor><mapping><kinesis-streams><kinesis-stream>
                      <name>out-stream</name>
                      <partition-key><mqtt-topic/></partition-key>
                      <explicit-hash-key><fixed><value>340282366920938463463374607431768211455</value></fixed></explicit-hash-key>
                    </kinesis-stream></kinesis-streams></mapping></processor>
                  </mqtt-to-kinesis-route></mqtt-to-kinesis-routes>
                  <kinesis-to-mqtt-routes><kinesis-to-mqtt-route>
                    <id>from-kinesis</id>
                    <kinesis-streams><kinesis-stream>
                      <name>in-stream</name>
                      <consumer-application-name>bridge-test</consumer-application-name>
                      <consumer-retrieval-mode><polling/></consumer-retrieval-mode>
                    </kinesis-stream></kinesis-streams>
                    <region>us-east-1</region>
                    <processor><mapping>
                      <mqtt-topics><mqtt-topic>out/t</mqtt-topic></mqtt-topics>
                      <mqtt-publish-fields>
                        <qos>2</qos><message-expiry-interval>60</message-expiry-interval>
                        <user-properties><user-property><name>source</name><value>kinesis</value></user-property></user-properties>
                      </mqtt-publish-fields>
                    </mapping></processor>
                  </kinesis-to-mqtt-route></kinesis-to-mqtt-routes>
                  <internal-options>
                    <internal-option><key>mqtt-to-kinesis.kinesis-endpoint</key><value>http://127.0.0.1:%1$d</value></internal-option>
                    <internal-option><key>kinesis-to-mqtt.kinesis-endpoint</key><value>http://127.0.0.1:%1$d</value></internal-option>
                    <internal-option><key>kinesis-to-mqtt.dynamodb-endpoint</key><value>http://127.0.0.1:%2$d</value></internal-option>
                    <internal-option><key>kinesis-to-mqtt.start-retry-interval</key><value>PT2S</value></internal-option>
                    <internal-option><key>kinesis-to-mqtt.shard-sync-interval</key><value>PT2S</value></internal-option>
                  </internal-options>
                </kinesis-extension>""".formatted(kinesisPort, dynamoPort, credentials));
        // A non-null result would be the refusal text, so this asserts that the whole
        // configuration was accepted.
        assertNull(broker.start(home));
    }

    @AfterAll
    static void stop() {
        // The broker stops before the processes are destroyed, so the extension shuts down while
        // its endpoints still answer.
        broker.stop();
        kinesalite.destroy();
        dynalite.destroy();
    }

    @Test
    void mqttPublishIsPutWithProfileCredentialsTopicPartitionKeyAndExplicitHashKey() throws Exception {
        // consume must report true before the stream is read.
        assertTrue(broker.consume("sensors/t2", "21.5"));
        // the topic alone would hash into the first shard; the explicit hash key (2^128-1) selects the last
        final String iterator = kinesis.getShardIterator(b -> b.streamName("out-stream").shardId("shardId-000000000001")
                .shardIteratorType(ShardIteratorType.TRIM_HORIZON)).get().shardIterator();
        // One getRecords call from TRIM_HORIZON reads the shard from its start. Exactly one record
        // shows the message was put once and landed in this shard.
        final GetRecordsResponse records = kinesis.getRecords(b -> b.shardIterator(iterator)).get();
        assertEquals(1, records.records().size());
        final Record record = records.records().get(0);
        // The mqtt-topic partition key puts the MQTT topic itself into the record's partition key.
        assertEquals("sensors/t2", record.partitionKey());
        assertEquals("21.5", record.data().asUtf8String());
        // The broker must have produced no notifications along the way; the assertion message
        // lists them if any exist.
        assertTrue(broker.notifications.isEmpty(), broker.notifications.toString());
    }

    @Test
    void streamRecordIsPublishedWithTheMappedFields() throws Exception {
        kinesis.putRecord(b -> b.streamName("in-stream").partitionKey("k").data(SdkBytes.fromUtf8String("hello"))).get();
        // Waits up to 120 one-second rounds, since the consumer must first take its lease and poll
        // the stream before anything is published.
        for (int i = 0; i < 120 && broker.published.isEmpty(); i++) {
            TimeUnit.SECONDS.sleep(1);
        }
        assertEquals(1, broker.published.size());
        final Publish publish = broker.published.get(0);
        assertEquals("out/t", publish.getTopic());
        // QoS 2 in the mapping is expected as EXACTLY_ONCE, and the expiry of 60 as 60 seconds.
        assertEquals(Qos.EXACTLY_ONCE, publish.getQos());
        assertEquals(60L, publish.getMessageExpiryInterval().orElseThrow());
        assertEquals(List.of("source=kinesis"), publish.getUserProperties().asList());
        assertEquals("hello", StandardCharsets.UTF_8.decode(publish.getPayload().orElseThrow()).toString());
    }

    static Process node(final String script, final String... args) throws IOException {
        // Fails fast with the install hint when the script is absent, rather than letting a
        // missing server surface later as a timeout.
        if (!new File(script).exists()) {
            throw new IllegalStateException(script + " missing: run npm ci in stubs/kinesalite and stubs/dynalite");
        }
        final List<String> command = new java.util.ArrayList<>(List.of("node", script));
        command.addAll(List.of(args));
        // Stderr is merged into stdout and discarded, so the child never blocks on a full, unread
        // pipe.
        return new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
    }

    static int freePort() throws IOException {
        // Port 0 lets the system choose a free port. The socket closes on return, leaving the
        // number for the child process to bind.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    static void awaitPort(final int port) throws InterruptedException {
        // Up to 100 attempts at 100 ms each, about ten seconds, before giving up with an
        // exception.
        for (int i = 0; i < 100; i++) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                return;
            } catch (final IOException e) {
                TimeUnit.MILLISECONDS.sleep(100);
            }
        }
        throw new IllegalStateException("port " + port + " not open");
    }
}
