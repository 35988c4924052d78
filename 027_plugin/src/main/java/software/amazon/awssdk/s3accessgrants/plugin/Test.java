/*
 * Lists the objects of one fixed S3 bucket once and prints them, using an async client that signs
 * with the "default" profile's credentials and tags requests with a user-agent prefix.
 */
package software.amazon.awssdk.s3accessgrants.plugin;

import java.util.concurrent.ExecutionException;

import software.amazon.awssdk.auth.credentials.ProfileCredentialsProvider;
import software.amazon.awssdk.core.client.config.ClientOverrideConfiguration;
import software.amazon.awssdk.core.client.config.SdkAdvancedClientOption;
import software.amazon.awssdk.services.s3.S3AsyncClient;
import software.amazon.awssdk.services.s3.model.ListObjectsRequest;
import software.amazon.awssdk.services.s3.model.ListObjectsResponse;

public class Test {
    public static void main(String[] args) throws ExecutionException, InterruptedException {
        ProfileCredentialsProvider profileCredentialsProvider = ProfileCredentialsProvider.builder()
                .profileName("default")
                .build();
        // The prefix is prepended to the user-agent header of requests this client sends.
        ClientOverrideConfiguration.Builder overrideConfig = ClientOverrideConfiguration.builder().putAdvancedOption(SdkAdvancedClientOption.USER_AGENT_PREFIX, "sample-user");
        S3AsyncClient s3Client = S3AsyncClient.builder()
                .credentialsProvider(profileCredentialsProvider)
                .overrideConfiguration(overrideConfig.build())
                .build();
        ListObjectsRequest req = ListObjectsRequest.builder()
                .bucket("access-grants-emr-test-bucket")
                .build();
        // get() blocks until the async call finishes; a failed request surfaces as an
        // ExecutionException that main rethrows, and only the first page of keys is returned.
        ListObjectsResponse res = s3Client.listObjects(req).get();
        System.out.println(res.contents());
    }
}
