package liquibase.resource.s3.client;

import java.net.URI;

import liquibase.SingletonObject;

import software.amazon.awssdk.services.s3.S3AsyncClient;
import software.amazon.awssdk.services.s3.S3Client;

/**
 * Builds the S3 clients for the s3:// path handler, resource accessor and project copier. Region
 * and credentials come from the SDK's default chains. An endpoint set with AWS_ENDPOINT_URL or the
 * system property aws.endpointUrl (a local S3, for example) is used with path-style addressing.
 */
public class S3ClientFactory implements SingletonObject {

    public S3Client getS3Client() {
        URI endpoint = endpointOverride();
        return endpoint == null ? S3Client.create()
                : S3Client.builder().endpointOverride(endpoint).forcePathStyle(true).build();
    }

    public S3AsyncClient getS3AsyncClient() {
        URI endpoint = endpointOverride();
        return endpoint == null ? S3AsyncClient.create()
                : S3AsyncClient.builder().endpointOverride(endpoint).forcePathStyle(true).build();
    }

    private static URI endpointOverride() {
        String endpoint = System.getProperty("aws.endpointUrl", System.getenv("AWS_ENDPOINT_URL"));
        return endpoint == null || endpoint.isBlank() ? null : URI.create(endpoint);
    }
}
