/*
 * Wires a KinesisExtensionMain to in-memory consumer and publish services, a notification sink
 * that keeps message text, and a STARTER licence, so tests can drive the extension without a
 * running broker. A test calls start with a home folder, pushes PUBLISH packets through consume
 * into whichever consumer the extension registered, then inspects published and notifications and
 * calls stop. The SDK objects the extension reads are dynamic proxies that answer each method from
 * a map keyed by method name, built by proxy or publishBuilder. Shared state sits in concurrent
 * collections that service callbacks fill and test code reads.
 */
package com.hivemq.extensions.amazon.kinesis;

import com.codahale.metrics.MetricRegistry;
import com.hivemq.extension.sdk.api.async.Async;
import com.hivemq.extension.sdk.api.packets.general.Qos;
import com.hivemq.extension.sdk.api.packets.general.UserProperties;
import com.hivemq.extension.sdk.api.parameter.ExtensionInformation;
import com.hivemq.extension.sdk.api.parameter.ExtensionStartInput;
import com.hivemq.extension.sdk.api.parameter.ExtensionStartOutput;
import com.hivemq.extension.sdk.api.parameter.ExtensionStopInput;
import com.hivemq.extension.sdk.api.parameter.ExtensionStopOutput;
import com.hivemq.extension.sdk.api.services.admin.LicenseEdition;
import com.hivemq.extension.sdk.api.services.builder.PublishBuilder;
import com.hivemq.extension.sdk.api.services.consumer.ConsumerService;
import com.hivemq.extension.sdk.api.services.consumer.MessageConsumer;
import com.hivemq.extension.sdk.api.services.consumer.options.ConsumerOptions;
import com.hivemq.extension.sdk.api.services.consumer.parameter.ConsumerOutput;
import com.hivemq.extension.sdk.api.services.controlcenter.parameter.Notification;
import com.hivemq.extension.sdk.api.services.publish.Publish;
import com.hivemq.extension.sdk.api.services.publish.PublishService;
import com.hivemq.platform.sdk.api.services.builders.publish.PlatformPublishBuilder;
import com.hivemq.platform.sdk.api.services.licensing.PlatformLicenseInformation;
import com.hivemq.platform.sdk.api.services.packets.publish.PlatformPublishPacket;
import com.hivemq.platform.sdk.api.services.publish.PlatformPublish;

import app.consumer.ConsumerOptionsFactory;
import app.publish.PublishBuilderSource;

import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

/**
 * Test stand-in for the broker: in-memory services handed to the extension through its test constructor;
 * the licence is STARTER with default gates.
 */
final class TestBroker {

    /**
     * Keyed by consumer id; registerConsumer puts into both maps and removeConsumer removes from
     * both, so the two keep the same keys.
     */
    final Map<String, ConsumerOptions> consumerOptions = new ConcurrentHashMap<>();
    final Map<String, Supplier<MessageConsumer>> consumers = new ConcurrentHashMap<>();
    /**
     * Every Publish handed to publishService.publish, in call order.
     */
    final List<Publish> published = new CopyOnWriteArrayList<>();
    final List<String> notifications = new CopyOnWriteArrayList<>();
    final KinesisExtensionMain extension;
    /**
     * Holds the reason given to the start output's refusal callback, and stays null unless the
     * extension refuses.
     */
    String refused;

    TestBroker() {
        final ConsumerService consumerService = new ConsumerService() {
            @Override
            public CompletableFuture<Void> registerConsumer(final String id, final ConsumerOptions options,
                                                            final Supplier<MessageConsumer> supplier) {
                consumerOptions.put(id, options);
                consumers.put(id, supplier);
                // A completed future makes registration look finished as soon as the call returns.
                return CompletableFuture.completedFuture(null);
            }

            @Override
            public CompletableFuture<Void> removeConsumer(final String id) {
                consumerOptions.remove(id);
                consumers.remove(id);
                return CompletableFuture.completedFuture(null);
            }
        };
        final PublishService publishService = new PublishService() {
            @Override
            public CompletableFuture<Void> publish(final Publish publish) {
                published.add(publish);
                return CompletableFuture.completedFuture(null);
            }

            @Override
            public CompletableFuture<com.hivemq.extension.sdk.api.services.publish.PublishToClientResult> publishToClient(
                    final Publish publish, final String clientId) {
                throw new UnsupportedOperationException();
            }
        };
        final PlatformLicenseInformation starter = new PlatformLicenseInformation() {
            @Override
            public LicenseEdition getEdition() {
                return LicenseEdition.STARTER;
            }

            @Override
            public FeatureGates getExtensionFeatureGates() {
                // Every gate key answers with the default the caller passes, so the extension runs
                // on its own defaults.
                return (key, defaultValue) -> defaultValue;
            }
        };
        final PublishBuilderSource publishBuilders = new PublishBuilderSource() {
            @Override
            public PlatformPublishBuilder newPublishBuilder() {
                // Each call yields a new map-backed builder, so one publish's values never reach
                // another.
                return publishBuilder();
            }
        };
        // Notifications are reduced to their message string before they are stored.
        extension = new KinesisExtensionMain(new MetricRegistry(), consumerService,
                (Notification n) -> notifications.add(n.getMessage()), new ConsumerOptionsFactory(), publishService,
                publishBuilders, () -> null, () -> starter, callback -> {
        });
    }

    /** Starts the extension on the home folder; returns the refusal or null. */
    String start(final Path home) {
        // getExtensionHomeFolder answers with the folder as a File; other methods answer null, an
        // empty Optional, or the interface name for toString.
        final ExtensionInformation information = proxy(ExtensionInformation.class, Map.of("getExtensionHomeFolder", home.toFile()));
        final ExtensionStartInput input = proxy(ExtensionStartInput.class, Map.of("getExtensionInformation", information));
        final ExtensionStartOutput output = reason -> refused = reason;
        // refused is read straight after this call, so only a refusal reported during
        // extensionStart is returned.
        extension.extensionStart(input, output);
        return refused;
    }

    void stop() {
        extension.extensionStop(proxy(ExtensionStopInput.class, Map.of()), proxy(ExtensionStopOutput.class, Map.of()));
    }

    /** Hands one PUBLISH to the registered consumer and waits until it resumes or hands the message back. */
    boolean consume(final String topic, final String payload) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        final ConsumerOutput output = new ConsumerOutput() {
            @Override
            public Async<ConsumerOutput> async() {
                // resume returns void, so the proxy runs the Runnable and releases the latch.
                return proxy(Async.class, Map.of("resume", (Runnable) done::countDown));
            }

            @Override
            public void cancelConsumption() {
                // Cancelling also releases the latch, so either outcome ends the wait in consume.
                done.countDown();
            }
        };
        // QoS 1 with the payload as UTF-8 bytes; other packet getters answer null or an empty
        // Optional.
        final PlatformPublishPacket packet = proxy(PlatformPublishPacket.class, Map.of(
                "getTopic", topic, "getQos", Qos.AT_LEAST_ONCE,
                "getPayload", Optional.of(ByteBuffer.wrap(payload.getBytes(StandardCharsets.UTF_8)))));
        // Takes the first consumer the map iterates to, which is the only one when one is
        // registered; with none, next() throws NoSuchElementException.
        consumers.values().iterator().next().get().consume(() -> packet, output);
        // False when neither resume nor cancellation comes within 30 seconds.
        return done.await(30, TimeUnit.SECONDS);
    }

    static PlatformPublishBuilder publishBuilder() {
        final Map<String, Object> values = new ConcurrentHashMap<>();
        final List<String> userProperties = new CopyOnWriteArrayList<>();
        return (PlatformPublishBuilder) Proxy.newProxyInstance(TestBroker.class.getClassLoader(),
                new Class<?>[]{PlatformPublishBuilder.class}, (self, method, args) -> {
                    // Setter calls are recorded as the matching getter's answer, so topic("a/b")
                    // makes the built publish answer getTopic() with "a/b".
                    switch (method.getName()) {
                        case "build":
                            // User properties become "name=value" strings, and asList gets a copy
                            // taken at build time.
                            values.put("getUserProperties", proxy(UserProperties.class, Map.of("asList", List.copyOf(userProperties))));
                            // Map.copyOf snapshots the values, so later setter calls leave an
                            // already built publish unchanged.
                            return proxy(PlatformPublish.class, Map.copyOf(values));
                        case "userProperty":
                            userProperties.add(args[0] + "=" + args[1]);
                            return self;
                        case "messageExpiryInterval":
                            // The argument is wrapped in Optional.of, so a null expiry throws
                            // NullPointerException here.
                            values.put("getMessageExpiryInterval", Optional.of((Long) args[0]));
                            return self;
                        default:
                            // Ignores calls with no arguments, a null first argument, or a name
                            // starting with "from"; only the first argument is kept.
                            if (args != null && args[0] != null && !method.getName().startsWith("from")) {
                                // The setter name is capitalised and prefixed, e.g. payload
                                // becomes getPayload.
                                values.put("get" + Character.toUpperCase(method.getName().charAt(0)) + method.getName().substring(1),
                                        args[0]);
                            }
                            return self;
                    }
                });
    }

    /** An interface whose called methods answer from the map (a Runnable value is run). */
    @SuppressWarnings("unchecked")
    static <T> T proxy(final Class<T> type, final Map<String, Object> values) {
        return (T) Proxy.newProxyInstance(TestBroker.class.getClassLoader(), new Class<?>[]{type}, (self, method, args) -> {
            final Object value = values.get(method.getName());
            // A Runnable is run only for void methods; for any other return type it is returned as
            // the value.
            if (value instanceof Runnable runnable && method.getReturnType() == void.class) {
                runnable.run();
                return null;
            }
            // Wraps a plain value for Optional getters, so an unmapped Optional getter answers
            // Optional.empty() and a stored Optional passes through as is.
            if (method.getReturnType() == Optional.class && !(value instanceof Optional)) {
                return Optional.ofNullable(value);
            }
            // toString falls back to the interface's simple name; other unmapped methods answer
            // null.
            if (value == null && method.getName().equals("toString")) {
                return type.getSimpleName();
            }
            return value;
        });
    }
}
