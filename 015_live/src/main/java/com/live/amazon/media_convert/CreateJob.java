/*
 * Builds and submits one MediaConvert job that turns a single input file into three output groups,
 * and returns the new job's id. The passed client serves only to look up the account endpoint. A
 * second client, bound to that endpoint with the given credentials and region, submits the job.
 * The HLS and MP4 outputs share one H.264 video description, while the thumbnail group has its own
 * frame-capture description.
 */
package com.live.amazon.media_convert;

import java.net.URI;

import software.amazon.awssdk.auth.credentials.AwsCredentialsProvider;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.mediaconvert.MediaConvertClient;
import software.amazon.awssdk.services.mediaconvert.model.ContainerSettings;
import software.amazon.awssdk.services.mediaconvert.model.ContainerType;
import software.amazon.awssdk.services.mediaconvert.model.CreateJobRequest;
import software.amazon.awssdk.services.mediaconvert.model.DescribeEndpointsRequest;
import software.amazon.awssdk.services.mediaconvert.model.DescribeEndpointsResponse;
import software.amazon.awssdk.services.mediaconvert.model.FileGroupSettings;
import software.amazon.awssdk.services.mediaconvert.model.FrameCaptureSettings;
import software.amazon.awssdk.services.mediaconvert.model.H264RateControlMode;
import software.amazon.awssdk.services.mediaconvert.model.H264Settings;
import software.amazon.awssdk.services.mediaconvert.model.HlsGroupSettings;
import software.amazon.awssdk.services.mediaconvert.model.Input;
import software.amazon.awssdk.services.mediaconvert.model.JobSettings;
import software.amazon.awssdk.services.mediaconvert.model.Output;
import software.amazon.awssdk.services.mediaconvert.model.OutputGroup;
import software.amazon.awssdk.services.mediaconvert.model.OutputGroupSettings;
import software.amazon.awssdk.services.mediaconvert.model.OutputGroupType;
import software.amazon.awssdk.services.mediaconvert.model.VideoCodec;
import software.amazon.awssdk.services.mediaconvert.model.VideoCodecSettings;
import software.amazon.awssdk.services.mediaconvert.model.VideoDescription;

/**
 * Submits one conversion job: an HLS group written to hlsOutput (so the playlist is
 * hlsOutput + ".m3u8"), a frame-capture FILE group of THUMB_COUNT jpg thumbnails, then an MP4 FILE
 * group. AWSMediaConvertUtil.getJob reads the names back in that order.
 */
public class CreateJob {
    /**
     * Upper limit on frame captures. With one capture every 5 seconds (set below), the three
     * thumbnails come from about the first 15 seconds of the input.
     */
    private static final int THUMB_COUNT = 3;

    /**
     * mc only needs to answer describeEndpoints. roleArn is the role that MediaConvert uses for
     * the input and the destinations. Each destination is a prefix to which MediaConvert adds its
     * own names and extensions. The call returns once the job is queued, not when it finishes.
     */
    public static String createMediaJob(MediaConvertClient mc, AwsCredentialsProvider provider, String roleArn,
                                        Region region, String fileInput, String hlsOutput, String mp4Output,
                                        String thumbsOutput) {
        // The first endpoint returned is used. maxResults only limits the page size, and an empty
        // list would make get(0) throw IndexOutOfBoundsException.
        DescribeEndpointsResponse res = mc.describeEndpoints(DescribeEndpointsRequest.builder().maxResults(20).build());
        // A new client is built on each call, pointed at the endpoint found above, because job
        // requests are sent to that account endpoint.
        MediaConvertClient emc = MediaConvertClient.builder()
                .credentialsProvider(provider)
                .region(region)
                .endpointOverride(URI.create(res.endpoints().get(0).url()))
                .build();

        // With QVBR, the target quality drives the bitrate, capped at 5,000,000 bit/s (5 Mbit/s).
        // This one object is reused by both the HLS and the MP4 output.
        VideoDescription h264 = VideoDescription.builder()
                .codecSettings(VideoCodecSettings.builder().codec(VideoCodec.H_264)
                        .h264Settings(H264Settings.builder().rateControlMode(H264RateControlMode.QVBR).maxBitrate(5000000).build())
                        .build())
                .build();
        // Segments aim at 10 seconds, and a minSegmentLength of 0 sets no minimum. The empty
        // nameModifier adds no suffix to the output name.
        OutputGroup hls = OutputGroup.builder().name("HLS")
                .outputGroupSettings(OutputGroupSettings.builder().type(OutputGroupType.HLS_GROUP_SETTINGS)
                        .hlsGroupSettings(HlsGroupSettings.builder().destination(hlsOutput).segmentLength(10).minSegmentLength(0).build())
                        .build())
                .outputs(Output.builder().nameModifier("").containerSettings(ContainerSettings.builder().container(ContainerType.M3_U8).build())
                        .videoDescription(h264).build())
                .build();
        // The FRAME_CAPTURE codec in a RAW container writes separate jpg images. A framerate of
        // 1/5 means one capture every 5 seconds, and quality 80 is the JPEG quality.
        OutputGroup thumbs = OutputGroup.builder().name("Thumbnails")
                .outputGroupSettings(OutputGroupSettings.builder().type(OutputGroupType.FILE_GROUP_SETTINGS)
                        .fileGroupSettings(FileGroupSettings.builder().destination(thumbsOutput).build())
                        .build())
                .outputs(Output.builder().extension("jpg").containerSettings(ContainerSettings.builder().container(ContainerType.RAW).build())
                        .videoDescription(VideoDescription.builder()
                                .codecSettings(VideoCodecSettings.builder().codec(VideoCodec.FRAME_CAPTURE)
                                        .frameCaptureSettings(FrameCaptureSettings.builder().maxCaptures(THUMB_COUNT)
                                                .framerateNumerator(1).framerateDenominator(5).quality(80).build())
                                        .build())
                                .build())
                        .build())
                .build();
        // Written with the extension mp4 under mp4Output, using the same H.264 settings as the HLS
        // group.
        OutputGroup mp4 = OutputGroup.builder().name("MP4")
                .outputGroupSettings(OutputGroupSettings.builder().type(OutputGroupType.FILE_GROUP_SETTINGS)
                        .fileGroupSettings(FileGroupSettings.builder().destination(mp4Output).build())
                        .build())
                .outputs(Output.builder().extension("mp4").containerSettings(ContainerSettings.builder().container(ContainerType.MP4).build())
                        .videoDescription(h264).build())
                .build();

        // The order hls, thumbs, mp4 sets the order of the output group details in the job that is
        // read back later.
        JobSettings settings = JobSettings.builder()
                .inputs(Input.builder().fileInput(fileInput).build())
                .outputGroups(hls, thumbs, mp4)
                .build();
        // Only the id is returned; progress and output names have to be fetched from the job
        // later.
        return emc.createJob(CreateJobRequest.builder().role(roleArn).settings(settings).build()).job().id();
    }
}
