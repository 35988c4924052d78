/*
 * Plain stand-in for the HiveMQ Enterprise broker, which is not packaged and cannot run here. It does the
 * broker's part for the Amazon Kinesis extension of 005_app and no more: it fills the SDK's static service
 * holders with small in-memory services (consumer service, publish service, control center, health, licence,
 * publish builder), loads the extension's ExtensionMain from its service file through the no-argument
 * constructor, calls extensionStart with the extension home folder, hands the given MQTT PUBLISHes to the
 * consumers the extension registered, prints every PUBLISH the extension sends, and calls extensionStop.
 * The licence service always answers the most restrictive edition (STARTER, no extra feature gates).
 *
 * Usage: BrokerExample <extension home> <seconds to run> [topic=payload ...]
 */
package stubs.hivemq;

import com.codahale.metrics.MetricRegistry;
import com.hivemq.extension.sdk.api.ExtensionMain;
import com.hivemq.extension.sdk.api.async.Async;
import com.hivemq.extension.sdk.api.packets.general.Qos;
import com.hivemq.extension.sdk.api.packets.general.UserProperties;
import com.hivemq.extension.sdk.api.packets.general.UserProperty;
import com.hivemq.extension.sdk.api.packets.publish.PayloadFormatIndicator;
import com.hivemq.extension.sdk.api.packets.publish.PublishPacket;
import com.hivemq.extension.sdk.api.parameter.ExtensionInformation;
import com.hivemq.extension.sdk.api.parameter.ExtensionStartInput;
import com.hivemq.extension.sdk.api.parameter.ExtensionStartOutput;
import com.hivemq.extension.sdk.api.parameter.ExtensionStopInput;
import com.hivemq.extension.sdk.api.parameter.ExtensionStopOutput;
import com.hivemq.extension.sdk.api.services.EnterpriseServices;
import com.hivemq.extension.sdk.api.services.Services;
import com.hivemq.extension.sdk.api.services.admin.LicenseEdition;
import com.hivemq.extension.sdk.api.services.builder.PublishBuilder;
import com.hivemq.extension.sdk.api.services.consumer.ConsumerService;
import com.hivemq.extension.sdk.api.services.consumer.MessageConsumer;
import com.hivemq.extension.sdk.api.services.consumer.options.ConsumerOptions;
import com.hivemq.extension.sdk.api.services.consumer.parameter.ConsumerInput;
import com.hivemq.extension.sdk.api.services.consumer.parameter.ConsumerOutput;
import com.hivemq.extension.sdk.api.services.controlcenter.ControlCenterService;
import com.hivemq.extension.sdk.api.services.publish.Publish;
import com.hivemq.extension.sdk.api.services.publish.PublishService;
import com.hivemq.platform.sdk.api.services.PlatformServices;
import com.hivemq.platform.sdk.api.services.builders.PlatformBuilders;
import com.hivemq.platform.sdk.api.services.builders.publish.PlatformPublishBuilder;
import com.hivemq.platform.sdk.api.services.health.PlatformHealthService;
import com.hivemq.platform.sdk.api.services.health.api.HealthComponent;
import com.hivemq.platform.sdk.api.services.licensing.PlatformLicenseInformation;
import com.hivemq.platform.sdk.api.services.licensing.PlatformLicenseService;
import com.hivemq.platform.sdk.api.services.packets.publish.PlatformPublishPacket;
import com.hivemq.platform.sdk.api.services.publish.PlatformPublish;
import com.hivemq.platform.sdk.api.services.tracing.TracingService;

import io.opentelemetry.context.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.ServiceLoader;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

/**
 * Reflection writes the service and builder maps into the SDK's static holder fields before the
 * extension is loaded, so the extension's lookups find these in-memory objects. Interface values
 * such as packets, start inputs and built publishes are dynamic proxies that answer only the
 * getters listed in their maps. Command-line deliveries run one after another on the main thread,
 * and each waits for the consumer to resume or cancel.
 */
public final class BrokerExample {

    public static void main(final String[] args) throws Exception {
        final Path home = Path.of(args[0]).toAbsolutePath();
        final int seconds = Integer.parseInt(args[1]);

        final Consumers consumers = new Consumers();
        final List<Supplier<Map<String, HealthComponent>>> healthCallbacks = new ArrayList<>();
        final PublishService publishService = new PublishService() {
            @Override
            public CompletableFuture<Void> publish(final Publish publish) {
                System.out.println("BROKER PUBLISH " + describe(publish));
                // Completes at once and delivers to no subscriber, unlike the real broker, which
                // routes the message to matching subscriptions.
                return CompletableFuture.completedFuture(null);
            }

            @Override
            public CompletableFuture<com.hivemq.extension.sdk.api.services.publish.PublishToClientResult> publishToClient(
                    final Publish publish, final String clientId) {
                // The real PublishService sends the message to a single client; here the call
                // always throws.
                throw new UnsupportedOperationException("publishToClient");
            }
        };
        final ControlCenterService controlCenter = notification ->
                System.out.println("CONTROL CENTER [" + notification.getLevel() + "] " + notification.getMessage());
        final PlatformHealthService health = healthCallbacks::add;
        final PlatformLicenseInformation starter = new PlatformLicenseInformation() {
            @Override
            public LicenseEdition getEdition() {
                return LicenseEdition.STARTER;
            }

            @Override
            public FeatureGates getExtensionFeatureGates() {
                return (key, defaultValue) -> defaultValue;
            }
        };
        final PlatformLicenseService licence = () -> starter;
        final TracingService tracing = () -> null; // tracing is off in this broker

        final MetricRegistry metrics = new MetricRegistry();
        install(Services.class, "services", Map.of(
                MetricRegistry.class.getCanonicalName(), metrics,
                PublishService.class.getCanonicalName(), publishService));
        install(EnterpriseServices.class, "services", Map.of(
                ConsumerService.class.getName(), consumers,
                ControlCenterService.class.getName(), controlCenter));
        install(PlatformServices.class, "services", Map.of(
                TracingService.class.getName(), tracing,
                PlatformLicenseService.class.getName(), licence,
                PlatformHealthService.class.getName(), health));
        install(PlatformBuilders.class, "builders", Map.<String, Supplier<Object>>of(
                PlatformPublishBuilder.class.getName(), PublishBuilderImpl::new));

        final ExtensionMain extension = ServiceLoader.load(ExtensionMain.class).findFirst()
                .orElseThrow(() -> new IllegalStateException("no ExtensionMain in META-INF/services"));
        final String[] refused = new String[1];
        final ExtensionInformation information = proxy(ExtensionInformation.class, Map.of(
                "getExtensionHomeFolder", home.toFile(),
                "getId", "hivemq-amazon-kinesis-extension",
                "getName", "HiveMQ Enterprise Extension for Amazon Kinesis"));
        final ExtensionStartInput startInput = proxy(ExtensionStartInput.class, Map.of("getExtensionInformation", information));
        final ExtensionStartOutput startOutput = reason -> refused[0] = reason;

        extension.extensionStart(startInput, startOutput);
        if (refused[0] != null) {
            System.out.println("BROKER extension start refused: " + refused[0]);
            System.exit(1);
        }
        System.out.println("BROKER extension started, consumers: " + consumers.registered.keySet());

        for (int i = 2; i < args.length; i++) {
            final int split = args[i].indexOf('=');
            consumers.deliver(args[i].substring(0, split), args[i].substring(split + 1));
        }

        TimeUnit.SECONDS.sleep(seconds);
        for (final var callback : healthCallbacks) {
            System.out.println("BROKER health " + callback.get());
        }
        metrics.getCounters((name, metric) -> ((com.codahale.metrics.Counter) metric).getCount() != 0)
                .forEach((name, counter) -> System.out.println("BROKER metric " + name + " = " + counter.getCount()));
        extension.extensionStop(proxy(ExtensionStopInput.class, Map.of()), proxy(ExtensionStopOutput.class, Map.of()));
        System.out.println("BROKER extension stopped");
        System.exit(0);
    }

    /** The broker's shared-subscription consumers: each PUBLISH goes to one consumer whose filter matches. */
    static final class Consumers implements ConsumerService {
        final Map<String, Map.Entry<ConsumerOptions, Supplier<MessageConsumer>>> registered = new ConcurrentHashMap<>();

        @Override
        public CompletableFuture<Void> registerConsumer(final String consumerId, final ConsumerOptions options,
                                                        final Supplier<MessageConsumer> consumerSupplier) {
            registered.put(consumerId, Map.entry(options, consumerSupplier));
            return CompletableFuture.completedFuture(null);
        }

        @Override
        public CompletableFuture<Void> removeConsumer(final String consumerId) {
            registered.remove(consumerId);
            return CompletableFuture.completedFuture(null);
        }

        void deliver(final String topic, final String payload) throws InterruptedException {
            for (final var entry : registered.entrySet()) {
                if (entry.getValue().getKey().getTopicFilters().stream().anyMatch(filter -> matches(filter, topic))) {
                    final CountDownLatch done = new CountDownLatch(1);
                    final String[] outcome = {"consumed"};
                    final ConsumerOutput output = new ConsumerOutput() {
                        @Override
                        public Async<ConsumerOutput> async() {
                            final ConsumerOutput self = this;
                            return new Async<>() {
                                @Override
                                public void resume() {
                                    done.countDown();
                                }

                                @Override
                                public ConsumerOutput getOutput() {
                                    return self;
                                }

                                @Override
                                public Status getStatus() {
                                    return done.getCount() == 0 ? Status.DONE : Status.RUNNING;
                                }
                            };
                        }

                        @Override
                        public void cancelConsumption() {
                            outcome[0] = "handed back";
                            done.countDown();
                        }
                    };
                    final PublishPacket packet = packet(topic, payload);
                    final ConsumerInput input = () -> packet;
                    entry.getValue().getValue().get().consume(input, output);
                    final boolean finished = done.await(30, TimeUnit.SECONDS);
                    System.out.println("BROKER MQTT PUBLISH " + topic + " '" + payload + "' -> " + entry.getKey() + ": "
                            + (finished ? outcome[0] : "still pending"));
                    return;
                }
            }
            System.out.println("BROKER MQTT PUBLISH " + topic + " '" + payload + "' -> no consumer");
        }
    }

    /** MQTT topic filter match, with shared-subscription prefix, '+' and '#'. */
    static boolean matches(final String filter, final String topic) {
        String f = filter;
        if (f.startsWith("$share/")) {
            f = f.substring(f.indexOf('/', "$share/".length()) + 1);
        }
        final String[] fs = f.split("/", -1);
        final String[] ts = topic.split("/", -1);
        // Wildcards in the first level also match topic levels that begin with '$', while MQTT
        // keeps filters starting with '+' or '#' from matching such topics.
        for (int i = 0; i < fs.length; i++) {
            if (fs[i].equals("#")) {
                return true;
            }
            if (i >= ts.length || (!fs[i].equals("+") && !fs[i].equals(ts[i]))) {
                return false;
            }
        }
        return fs.length == ts.length;
    }

    static PublishPacket packet(final String topic, final String payload) {
        final Map<String, Object> values = new HashMap<>();
        values.put("getTopic", topic);
        // Every delivered packet has QoS 1, no retain or dup flag, no user properties and the
        // current time, whatever was given; a real broker takes these from the received PUBLISH.
        values.put("getQos", Qos.AT_LEAST_ONCE);
        values.put("getRetain", false);
        values.put("getDupFlag", false);
        values.put("getPayload", Optional.of(ByteBuffer.wrap(payload.getBytes(StandardCharsets.UTF_8)).asReadOnlyBuffer()));
        values.put("getContentType", Optional.empty());
        values.put("getResponseTopic", Optional.empty());
        values.put("getCorrelationData", Optional.empty());
        values.put("getMessageExpiryInterval", Optional.empty());
        values.put("getPayloadFormatIndicator", Optional.empty());
        values.put("getUserProperties", properties(List.of()));
        values.put("getTimestamp", System.currentTimeMillis());
        values.put("getTraceContext", null);
        return proxy(PlatformPublishPacket.class, values);
    }

    static UserProperties properties(final List<UserProperty> list) {
        return new UserProperties() {
            @Override
            public Optional<String> getFirst(final String name) {
                return list.stream().filter(p -> p.getName().equals(name)).map(UserProperty::getValue).findFirst();
            }

            @Override
            public List<String> getAllForName(final String name) {
                return list.stream().filter(p -> p.getName().equals(name)).map(UserProperty::getValue).toList();
            }

            @Override
            public List<UserProperty> asList() {
                return list;
            }

            @Override
            public boolean isEmpty() {
                return list.isEmpty();
            }

            @Override
            public String toString() {
                return list.stream().map(p -> p.getName() + "=" + p.getValue()).toList().toString();
            }
        };
    }

    static String describe(final Publish publish) {
        return "topic=" + publish.getTopic() + " qos=" + publish.getQos().getQosNumber() + " retain=" + publish.getRetain()
                + " expiry=" + publish.getMessageExpiryInterval().map(String::valueOf).orElse("-")
                + " userProperties=" + publish.getUserProperties()
                + " payload='" + publish.getPayload().map(b -> StandardCharsets.UTF_8.decode(b.duplicate()).toString()).orElse("") + "'";
    }

    /** An interface whose called getters answer from the map; any other call is reported. */
    @SuppressWarnings("unchecked")
    static <T> T proxy(final Class<T> type, final Map<String, Object> values) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, method, methodArgs) -> {
            if (method.getName().equals("toString")) {
                return type.getSimpleName() + values;
            }
            if (method.getName().equals("hashCode")) {
                return System.identityHashCode(self);
            }
            if (method.getName().equals("equals")) {
                return self == methodArgs[0];
            }
            // Real packet and parameter objects implement every interface method; here any getter
            // missing from the map throws UnsupportedOperationException.
            if (!values.containsKey(method.getName())) {
                throw new UnsupportedOperationException(type.getSimpleName() + "." + method.getName() + " is not offered by this broker stand-in");
            }
            return values.get(method.getName());
        });
    }

    static void install(final Class<?> holder, final String field, final Map<String, ?> values) throws Exception {
        final Field f = holder.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, values);
    }

    /** The broker's PUBLISH builder. */
    static final class PublishBuilderImpl implements PlatformPublishBuilder {
        private String topic;
        private Qos qos = Qos.AT_MOST_ONCE;
        private boolean retain;
        private ByteBuffer payload;
        private String contentType;
        private String responseTopic;
        private ByteBuffer correlationData;
        private PayloadFormatIndicator payloadFormatIndicator;
        private Long messageExpiryInterval;
        private final List<UserProperty> userProperties = new ArrayList<>();

        @Override
        public PlatformPublishBuilder traceContext(final Context traceContext) {
            // The trace context is ignored and is not carried into the built publish.
            return this;
        }

        @Override
        public PlatformPublishBuilder topic(final String topic) {
            this.topic = topic;
            return this;
        }

        @Override
        public PlatformPublishBuilder payload(final ByteBuffer payload) {
            this.payload = payload;
            return this;
        }

        @Override
        public PlatformPublishBuilder qos(final Qos qos) {
            this.qos = qos;
            return this;
        }

        @Override
        public PlatformPublishBuilder retain(final boolean retain) {
            this.retain = retain;
            return this;
        }

        @Override
        public PlatformPublishBuilder contentType(final String contentType) {
            this.contentType = contentType;
            return this;
        }

        @Override
        public PlatformPublishBuilder responseTopic(final String responseTopic) {
            this.responseTopic = responseTopic;
            return this;
        }

        @Override
        public PlatformPublishBuilder correlationData(final ByteBuffer correlationData) {
            this.correlationData = correlationData;
            return this;
        }

        @Override
        public PlatformPublishBuilder payloadFormatIndicator(final PayloadFormatIndicator indicator) {
            this.payloadFormatIndicator = indicator;
            return this;
        }

        @Override
        public PlatformPublishBuilder messageExpiryInterval(final long interval) {
            this.messageExpiryInterval = interval;
            return this;
        }

        @Override
        public PlatformPublishBuilder userProperty(final String name, final String value) {
            final String n = name;
            final String v = value;
            userProperties.add(new UserProperty() {
                @Override
                public String getName() {
                    return n;
                }

                @Override
                public String getValue() {
                    return v;
                }
            });
            return this;
        }

        @Override
        public PublishBuilder fromPublish(final PublishPacket publish) {
            // The real builder can copy an existing PUBLISH; here both fromPublish variants always
            // throw.
            throw new UnsupportedOperationException("fromPublish");
        }

        @Override
        public PublishBuilder fromPublish(final Publish publish) {
            throw new UnsupportedOperationException("fromPublish");
        }

        @Override
        public PlatformPublish build() {
            if (topic == null) {
                throw new IllegalStateException("topic must be set");
            }
            final Map<String, Object> values = new HashMap<>();
            values.put("getTopic", topic);
            values.put("getQos", qos);
            values.put("getRetain", retain);
            values.put("getPayload", Optional.ofNullable(payload));
            values.put("getContentType", Optional.ofNullable(contentType));
            values.put("getResponseTopic", Optional.ofNullable(responseTopic));
            values.put("getCorrelationData", Optional.ofNullable(correlationData));
            values.put("getPayloadFormatIndicator", Optional.ofNullable(payloadFormatIndicator));
            values.put("getMessageExpiryInterval", Optional.ofNullable(messageExpiryInterval));
            values.put("getUserProperties", properties(List.copyOf(userProperties)));
            return proxy(PlatformPublish.class, values);
        }
    }
}
