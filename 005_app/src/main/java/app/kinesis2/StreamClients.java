/*
 * Builds the Kinesis and DynamoDB async clients for one route and closes both together. The
 * constructor picks credentials from the route's profile, or from the default chain when there is
 * none. It applies the route's region to both builders and any endpoint overrides from
 * KinesisConfig to each, then builds the clients. A failure part way through closes whatever was
 * built before rethrowing, and close is guarded so it runs at most once.
 */
package app.kinesis2;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;

import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

import software.amazon.awssdk.auth.credentials.AwsCredentialsProvider;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.dynamodb.DynamoDbAsyncClient;
import software.amazon.awssdk.services.dynamodb.DynamoDbAsyncClientBuilder;
import software.amazon.awssdk.services.kinesis.KinesisAsyncClient;
import software.amazon.awssdk.services.kinesis.KinesisAsyncClientBuilder;
import software.amazon.kinesis.common.KinesisClientUtil;

import hak.kinesis.KinesisConfig;
import app.backoff.DefaultChainCredentialsProvider;
import app.backoff.ProfileChainCredentialsProvider;

/**
 * Builds and holds AWS clients required to consume a Kinesis stream.
 */
final class StreamClients implements AutoCloseable {

    /**
     * Makes close idempotent: a second call, or a call after the constructor's own failure
     * cleanup, does nothing.
     */
    private final @NotNull AtomicBoolean closed = new AtomicBoolean();

    private final @NotNull KinesisAsyncClient kinesisClient;

    private final @NotNull DynamoDbAsyncClient dynamoClient;

    @AssistedInject
    public StreamClients(final @Assisted @NotNull RouteConfig routeConfig,
                         final @NotNull KinesisConfig kinesisConfig) {

        // With a null profile on the route, both clients use the default credential chain.
        // Otherwise they use the named profile's chain, and the same provider instance is shared
        // by the two builders.
        try {
            // Credentials provider
            final AwsCredentialsProvider credentialsProvider = routeConfig.getProfile() == null
                    ? new DefaultChainCredentialsProvider()
                    : new ProfileChainCredentialsProvider(routeConfig.getProfile());

            // Builders for clients
            final KinesisAsyncClientBuilder kcb = KinesisAsyncClient.builder().credentialsProvider(credentialsProvider);
            // The two builders stay separate so that each can take its own endpoint override
            // below.
            final DynamoDbAsyncClientBuilder ddcb = DynamoDbAsyncClient.builder().credentialsProvider(credentialsProvider);

            // Region
            if (routeConfig.getRegion() != null) {
                // A null region leaves both builders on the SDK's own region resolution. A set one
                // is applied identically to Kinesis and DynamoDB.
                final Region region = Region.of(routeConfig.getRegion());
                kcb.region(region);
                ddcb.region(region);
            }

            // Kinesis endpoint override
            if (kinesisConfig.getKinesisEndpoint() != null) {
                kcb.endpointOverride(kinesisConfig.getKinesisEndpoint());
            }

            // DynamoDB endpoint override
            if (kinesisConfig.getDynamoEndpoint() != null) {
                ddcb.endpointOverride(kinesisConfig.getDynamoEndpoint());
            }

            // Build clients
            kinesisClient = KinesisClientUtil.createKinesisAsyncClient(kcb);
            // The Kinesis client is built through KinesisClientUtil instead of kcb.build(), while
            // DynamoDB uses a plain build.
            dynamoClient = ddcb.build();

        } catch (final Throwable t) {
            // On any failure the client fields can still be null, because the fields are final and
            // may not have been reached yet. close tolerates that.
            close();
            throw t;
        }
    }

    public @NotNull KinesisAsyncClient getKinesisClient() {
        return kinesisClient;
    }

    public @NotNull DynamoDbAsyncClient getDynamoClient() {
        return dynamoClient;
    }

    @Override
    public void close() {
        if (closed.compareAndSet(false, true)) {
            // The null checks exist because close can run from the constructor's catch block
            // before either field is assigned.
            if (dynamoClient != null) {
                dynamoClient.close();
            }
            if (kinesisClient != null) {
                kinesisClient.close();
            }
        }
    }
}
