/*
 * Checks that ConfiguredPublishMapper turns one Kinesis record into one PUBLISH per configured
 * topic, in list order. It also checks that the default publish attributes leave the message
 * expiry unset.
 */
package com.hivemq.extensions.amazon.kinesis;

import com.google.common.collect.ImmutableList;
import com.hivemq.extension.sdk.api.services.publish.Publish;
import com.hivemq.platform.sdk.api.services.builders.publish.PlatformPublishBuilder;

import app.publish.ConfiguredPublishMapper;
import app.publish.PublishBuilderSource;
import hak.kinesis.KinesisToMqttMapping;
import hak.kinesis.PublishAttributes;

import org.junit.jupiter.api.Test;

import software.amazon.kinesis.retrieval.KinesisClientRecord;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ConfiguredPublishMapperTest {

    @Test
    void everyTopicGetsOnePublishAndTheUnsetExpiryIsNotPassedOn() {
        final var mapper = new ConfiguredPublishMapper(
                new KinesisToMqttMapping(ImmutableList.of("a/1", "a/2"), PublishAttributes.DEFAULT),
                new PublishBuilderSource() {
                    @Override
                    public PlatformPublishBuilder newPublishBuilder() {
                        return TestBroker.publishBuilder();
                    }
                });
        // The record carries only its data, so every other record field keeps its builder default.
        // null is passed as the third argument.
        final List<Publish> publishes = mapper.map("s", KinesisClientRecord.builder()
                .data(ByteBuffer.wrap("x".getBytes(StandardCharsets.UTF_8))).build(), null);
        // Mapping each PUBLISH to its topic checks both the count and the order in one comparison.
        assertEquals(List.of("a/1", "a/2"), publishes.stream().map(Publish::getTopic).toList());
        assertTrue(publishes.get(0).getMessageExpiryInterval().isEmpty());
    }
}
