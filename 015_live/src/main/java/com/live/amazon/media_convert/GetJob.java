/*
 * Fetches one MediaConvert job by id. It first asks the given client for the account's service
 * endpoints, then builds a second client with the same credentials and region pointed at the first
 * endpoint URL. The job is read through that second client.
 */
package com.live.amazon.media_convert;

import java.net.URI;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.amazon.awssdk.auth.credentials.AwsCredentialsProvider;
import software.amazon.awssdk.awscore.exception.AwsServiceException;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.mediaconvert.MediaConvertClient;
import software.amazon.awssdk.services.mediaconvert.model.DescribeEndpointsRequest;
import software.amazon.awssdk.services.mediaconvert.model.DescribeEndpointsResponse;
import software.amazon.awssdk.services.mediaconvert.model.GetJobRequest;
import software.amazon.awssdk.services.mediaconvert.model.GetJobResponse;
import software.amazon.awssdk.services.mediaconvert.model.Job;

public class GetJob {
    private static final Logger log = LoggerFactory.getLogger(GetJob.class);

    public static Job getSpecificJob(MediaConvertClient mc, AwsCredentialsProvider provider, Region region, String jobId) throws AwsServiceException {
        DescribeEndpointsResponse res = mc.describeEndpoints(
                DescribeEndpointsRequest.builder()
                        .maxResults(20)
                        .build());

        // With no endpoint returned, this throws AwsServiceException. AWSMediaConvertUtil.getJob
        // catches it and reports an ERROR response.
        if (res.endpoints().size() <= 0) {
            throw AwsServiceException.builder().message("Cannot find MediaConvert service endpoint URL!").build();
        }

        String endpointURL = res.endpoints().get(0).url();

        // A new client is built on every call; it is never closed or reused.
        MediaConvertClient emc = MediaConvertClient.builder()
                .credentialsProvider(provider)
                .region(region)
                .endpointOverride(URI.create(endpointURL))
                .build();
        GetJobRequest jobRequest = GetJobRequest.builder()
                .id(jobId)
                .build();
        GetJobResponse jobResponse = emc.getJob(jobRequest);

        return jobResponse.job();
    }
}
