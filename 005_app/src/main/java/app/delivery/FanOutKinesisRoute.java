/*
 * Turns one MQTT publish into one Kinesis record per fan-out target, and every record carries the
 * same unchanged payload. publish builds an entry for each RouteTarget, taking its partition key
 * and optional explicit hash key from that target's step. It wraps each entry in a PendingRecord
 * whose supplier returns the target's own aggregator, which RouteFactory created beforehand. stop
 * halts those aggregators, while close only closes the Kinesis client, so both calls are needed to
 * release everything.
 */
package app.delivery;

import app.backoff.Utf8Truncator;
import app.consumer.Notifications;
import app.errors.ControlCenterException;
import app.forwarding.RecordEntry;
import com.hivemq.commons.batching.BatchAggregator;
import com.hivemq.platform.sdk.api.services.packets.publish.PlatformPublishPacket;

import selvovo.SelvoVo;
import selvovo.FixedSelvoVo;
import selvovo.RandomSelvoVo;

import hak.forwarding.Forwarding;
import hak.forwarding.ForwardingStep;

import partitionkey.FixedPartitionKey;
import partitionkey.MqttTopicPartitionKey;
import partitionkey.PartitionKey;
import partitionkey.RandomPartitionKey;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import org.jetbrains.annotations.NotNull;

import software.amazon.awssdk.core.SdkBytes;
import software.amazon.awssdk.services.kinesis.KinesisAsyncClient;
import software.amazon.awssdk.services.kinesis.model.PutRecordsRequestEntry;

/**
 * Forwards the payload of each publish unchanged to every target stream of the fan-out group.
 */
public class FanOutKinesisRoute extends BaseKinesisRoute {

    /**
     * A missing payload is replaced by this zero-length buffer, so it passes the size check and
     * yields records with empty data.
     */
    @NotNull
    private static final ByteBuffer EMPTY_PAYLOAD = ByteBuffer.allocate(0);

    @NotNull
    private static final ControlCenterException PAYLOAD_TOO_LARGE =
            new ControlCenterException("Amazon kinesis record size exceeded",
                    Notifications.requestTooLarge, null);

    @NotNull
    private final KinesisAsyncClient client;

    @NotNull
    private final List<RouteTarget> targets;


    /**
     * @param config  The configuration of the mqtt-to-kinesis-route.
     * @param client  The AWS Kinesis client.
     * @param targets The configured targets included in the fan-out group.
     */
    FanOutKinesisRoute(@NotNull final Forwarding config,
                       @NotNull final KinesisAsyncClient client,
                       @NotNull final List<RouteTarget> targets) {

        super(config);
        this.client = client;
        this.targets = targets;
    }

    @Override
    public @NotNull List<PendingRecord> publish(@NotNull final PlatformPublishPacket publish) {
        try {
            final var message = publish.getPayload().orElse(EMPTY_PAYLOAD);
            // Only sizes strictly above 1048576 are rejected: 1048576 bytes pass, 1048577 throw.
            // The check runs before any record is built, so either every target gets a record or
            // none does.
            if (message.remaining() > 1048576) {
                throw PAYLOAD_TOO_LARGE;
            }

            final var data = SdkBytes.fromByteBuffer(message);
            final List<PendingRecord> entries = new ArrayList<>(targets.size());
            // Produces one entry per target in list order; an empty target list gives an empty
            // result.
            for (final RouteTarget target : targets) {
                final PutRecordsRequestEntry.Builder builder = PutRecordsRequestEntry.builder()
                        .data(data)
                        .partitionKey(partitionKeyFor(
                                target.config.getSource(), publish.getTopic()));

                // Without a mapper no explicit hash key is set, and only the partition key decides
                // placement.
                if (target.config.getMapper() != null) {
                    builder.explicitHashKey(selvoVoFor(target.config.getMapper()));
                }

                final PendingRecord pendingRecord = new PendingRecord(
                        target.config.getName(),
                        builder.build(),
                        publish.getTraceContext(),
                        () -> target.aggregator);

                entries.add(pendingRecord);
            }

            return entries;

        } catch (final ControlCenterException cce) {
            throw cce;
        } catch (final Throwable t) {
            // Any other failure, including a ClassCastException from an unexpected key type in the
            // helpers below, is wrapped as processingFailed with the cause kept; the size
            // exception above passes through unwrapped.
            throw new ControlCenterException(
                    "Message processing failed due to an internal error",
                    Notifications.processingFailed, t);
        }
    }


    @NotNull
    private static String partitionKeyFor(@NotNull final PartitionKey key,
                                          @NotNull final String mqttTopic) {
        // RandomPartitionKey yields the decimal string of a random int, which may carry a minus
        // sign. MqttTopicPartitionKey uses the topic passed through truncateUtf8 with limit 256.
        // Every other key is cast to FixedPartitionKey.
        if (key instanceof RandomPartitionKey) {
            return Integer.toString(ThreadLocalRandom.current().nextInt());
        } else if (key instanceof MqttTopicPartitionKey) {
            return Utf8Truncator.truncateUtf8(mqttTopic, 256);
        } else {
            return ((FixedPartitionKey) key).getValue();
        }
    }

    @NotNull
    private static String selvoVoFor(@NotNull final SelvoVo key) {
        // RandomSelvoVo yields a uniformly random value from 0 to 2^128 - 1 as a decimal string of
        // up to 39 digits; any other value is cast to FixedSelvoVo.
        if (key instanceof RandomSelvoVo) {
            return new BigInteger(128, ThreadLocalRandom.current()).toString();
        } else {
            return ((FixedSelvoVo) key).getValue();
        }
    }


    @Override
    public void stop() {
        for (final RouteTarget target : targets) {
            target.aggregator.stop();
        }
    }

    @Override
    public void close() {
        client.close();
    }

    /**
     * Pairs one fan-out step with the aggregator that batches its records; the outer class reads
     * both private fields directly.
     */
    public static final class RouteTarget {

        @NotNull
        private final ForwardingStep config;

        @NotNull
        private final BatchAggregator<RecordEntry> aggregator;

        public RouteTarget(@NotNull final ForwardingStep config,
                           @NotNull final BatchAggregator<RecordEntry> aggregator) {
            this.config = config;
            this.aggregator = aggregator;
        }

    }
}
