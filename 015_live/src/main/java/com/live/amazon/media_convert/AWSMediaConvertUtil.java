/*
 * Spring component that submits AWS MediaConvert jobs for uploaded videos and later reads their
 * progress back. The first createJob or getJob call builds one MediaConvertClient from AppConfig,
 * and both methods then share that client with its credentials provider, region, role and bucket.
 * createJob derives the S3 input and output paths from the uploaded file name and hands them to
 * CreateJob. getJob fetches the job through GetJob and rebuilds the playlist name, thumbnail
 * names, progress and status into a JobResponse. Neither method lets an exception escape.
 */
package com.live.amazon.media_convert;

import com.live.common.enums.VideoStatus;
import com.live.common.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

import javax.validation.constraints.NotNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import software.amazon.awssdk.auth.credentials.AwsBasicCredentials;
import software.amazon.awssdk.auth.credentials.AwsCredentials;
import software.amazon.awssdk.auth.credentials.AwsCredentialsProvider;
import software.amazon.awssdk.auth.credentials.StaticCredentialsProvider;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.mediaconvert.MediaConvertClient;
import software.amazon.awssdk.services.mediaconvert.model.Input;
import software.amazon.awssdk.services.mediaconvert.model.Job;
import software.amazon.awssdk.services.mediaconvert.model.JobSettings;
import software.amazon.awssdk.services.mediaconvert.model.Output;
import software.amazon.awssdk.services.mediaconvert.model.OutputGroup;
import software.amazon.awssdk.services.mediaconvert.model.OutputGroupType;

@Component
public class AWSMediaConvertUtil {

    private static final Logger log = LoggerFactory.getLogger(AWSMediaConvertUtil.class);

    @Autowired
    private AppConfig appConfig;

    /**
     * Stays null until setup succeeds; its null check is what decides whether setup runs again.
     */
    private MediaConvertClient mdClient;
    private AwsCredentialsProvider provider;

    private String accessKey = "";
    private String secretKey = "";
    private Region region = null;
    private String mcRoleARN = "";
    private String bucketName = "";

    /**
     * Runs only while mdClient is null. If any step throws, the error is logged and mdClient stays
     * null, so the next call retries the whole setup.
     */
    private void MediaConvertSetup() {
            if (mdClient == null) {
                try {
                    this.accessKey = appConfig.awsS3AccessKey;
                    this.secretKey = appConfig.awsS3SecretKey;
                    this.bucketName = appConfig.awsS3Bucket;
                    this.region = Region.of(appConfig.awsS3Region);
                    this.mcRoleARN = appConfig.awsMediaConvertRole;

                    AwsCredentials credentials = AwsBasicCredentials.create(this.accessKey, this.secretKey);
                    this.provider = StaticCredentialsProvider.create(credentials);

                    this.mdClient = MediaConvertClient.builder().credentialsProvider(this.provider).region(this.region).build();
                } catch (Exception e) {
                    log.error(e.getMessage());
                }
            }
    }

    /**
     * Returns whatever CreateJob returns, or null when any step throws, so callers must treat null
     * as failure.
     */
    public String createJob(@NotNull String fileNameOnS3) {
        try {
            this.MediaConvertSetup();
            log.info("Process create media convert job on Amazon");

            String s3Path = "s3://" + this.bucketName + "/";
            // Input is the bucket root, then UPLOAD, then VIDEO_INPUT, then the given name, e.g.
            // "clip.mp4" ends in VIDEO_INPUT + "/clip.mp4".
            String fileInput = s3Path + appConfig.UPLOAD + appConfig.VIDEO_INPUT + "/" + fileNameOnS3;

            int index = fileNameOnS3.lastIndexOf('.');
            // A name without a dot gives index -1, substring throws, and the catch below turns
            // that into a null result.
            String fileNameNoExt = fileNameOnS3.trim().substring(0, index); //Remove extension

            // For "clip.mp4", fileNameNoExt is "clip", so the outputs are HLS files prefixed
            // ".../clip/clip", MP4 files under ".../clip/mp4/", and thumbnails under ".../clip" +
            // VIDEO_OUTPUT_THUMB + "/".
            String outPath = s3Path + appConfig.UPLOAD + appConfig.VIDEO_OUTPUT + "/" + fileNameNoExt;
            String fileOutput = outPath + "/" + fileNameNoExt; // HLS
            String mp4Output = outPath + "/mp4/"; // MP4
            String thumbsOutput = outPath + appConfig.VIDEO_OUTPUT_THUMB + "/";

            log.info("Input file: " + fileInput);
            log.info("Output file: " + fileOutput);
            log.info("Output mp4: " + mp4Output);
            log.info("Output thumbs: " + thumbsOutput);

            String result = CreateJob.createMediaJob(this.mdClient, this.provider, this.mcRoleARN, this.region, fileInput, fileOutput, mp4Output, thumbsOutput);
            return result;
        } catch (Exception e) {
            log.error(e.getMessage());
        }

        return null;
    }

    /**
     * Returns null when no job comes back or the job has no output groups. When an exception
     * occurs, it returns a JobResponse with ERROR status and the exception message instead, so
     * callers must handle both outcomes.
     */
    public JobResponse getJob(String awsMediaConvertJobId) {

        this.MediaConvertSetup();

        try {
            log.info("Process get media convert job from Amazon for jobId= " + awsMediaConvertJobId);
            Job job = GetJob.getSpecificJob(this.mdClient, this.provider, this.region, awsMediaConvertJobId);
            if (job == null) return null;

            // Same input prefix that createJob builds, so removing it from the job's input path
            // leaves the uploaded file name.
            String InputPath = "s3://" + this.bucketName + "/" + appConfig.UPLOAD + appConfig.VIDEO_INPUT + "/";

            String file = "";
            String m3u8File = "";
            List<String> thumbs = new ArrayList<>();

            //Settings
            JobSettings js = job.settings();
            if (js.hasInputs()) {
                Input input = js.inputs().get(0);
                file = input.fileInput().trim().replace(InputPath, "");
                // Drops the extension, e.g. "clip.mp4" becomes "clip", the base for the playlist
                // and thumbnail names.
                file = file.substring(0, file.lastIndexOf("."));
            }

            if (!js.hasOutputGroups()) return null;

            // Only whether an HLS group exists matters here; the playlist name comes from the
            // input name, not from the group's settings.
            OutputGroup ogHSL = js.outputGroups().stream().filter(og -> OutputGroupType.HLS_GROUP_SETTINGS.equals(og.outputGroupSettings().type())).findFirst().orElse(null);
            if (ogHSL != null) {
                m3u8File = file + ".m3u8";
            }

            // The first file-group output is read as the thumbnail output. Its frame-capture
            // maxCaptures gives the count, e.g. 3 captures with extension "jpg" give
            // clip.0000000.jpg, clip.0000001.jpg and clip.0000002.jpg.
            OutputGroup ogThumb = js.outputGroups().stream().filter(og -> OutputGroupType.FILE_GROUP_SETTINGS.equals(og.outputGroupSettings().type())).findFirst().orElse(null);
            if (ogThumb != null && ogThumb.hasOutputs()) {
                Output output = ogThumb.outputs().get(0);
                String extension = output.extension();
                Integer number = output.videoDescription().codecSettings().frameCaptureSettings().maxCaptures();
                for (int i = 0; i < number; ++i) thumbs.add(file + ".000000" + i + "." + extension);
            }

            JobResponse jobResponse = new JobResponse();
            jobResponse.setPercent(job.jobPercentComplete());
            jobResponse.setFileName(m3u8File);
            jobResponse.setThumbs(thumbs);
            jobResponse.setFinishTime(job.timing().finishTime());

            // Job states not listed here leave the video status unset on the response.
            switch (job.status()) {
                case PROGRESSING:
                case SUBMITTED:
                    jobResponse.setVideoStatus(VideoStatus.PENDING);
                    break;
                case COMPLETE:
                    jobResponse.setVideoStatus(VideoStatus.ACTIVE);
                    break;
                case ERROR:
                    jobResponse.setVideoStatus(VideoStatus.ERROR);
                    jobResponse.setErrorMessage(job.errorMessage());
                    break;
            }

            return jobResponse;
        } catch (Exception e) {
            log.error(e.getMessage());
            JobResponse jobResponse = new JobResponse();
            jobResponse.setVideoStatus(VideoStatus.ERROR);
            jobResponse.setErrorMessage(e.getMessage());
            return jobResponse;
        }
    }

}
