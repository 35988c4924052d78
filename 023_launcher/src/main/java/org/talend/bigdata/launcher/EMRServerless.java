/*
 * Submits a Spark job to EMR Serverless. Deployer.submit starts creating or looking up the
 * application on a thread pool and uploads the main jar and every extra jar to S3 in parallel.
 * Once all of these finish, it starts the application, submits a job run, polls the run until it
 * ends, then stops the application. Each background step is a Runnable holding a one-count
 * CountDownLatch: its await blocks the submitting thread, and its result accessors throw unless
 * the latch was released and the step succeeded. Configuration supplies credentials, timeouts and
 * pool size, and Job names the jars, main class and S3 target.
 */
package org.talend.bigdata.launcher;

import java.io.File;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.immutables.value.Value;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.amazon.awssdk.auth.credentials.AwsSessionCredentials;
import software.amazon.awssdk.http.SdkHttpResponse;
import software.amazon.awssdk.http.urlconnection.UrlConnectionHttpClient;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.emrserverless.EmrServerlessClient;
import software.amazon.awssdk.services.emrserverless.model.AutoStartConfig;
import software.amazon.awssdk.services.emrserverless.model.CreateApplicationRequest;
import software.amazon.awssdk.services.emrserverless.model.CreateApplicationResponse;
import software.amazon.awssdk.services.emrserverless.model.GetJobRunResponse;
import software.amazon.awssdk.services.emrserverless.model.ImageConfigurationInput;
import software.amazon.awssdk.services.emrserverless.model.InitialCapacityConfig;
import software.amazon.awssdk.services.emrserverless.model.JobRunState;
import software.amazon.awssdk.services.emrserverless.model.MaximumAllowedResources;
import software.amazon.awssdk.services.emrserverless.model.NetworkConfiguration;
import software.amazon.awssdk.services.emrserverless.model.SparkSubmit;
import software.amazon.awssdk.services.emrserverless.model.StartApplicationResponse;
import software.amazon.awssdk.services.emrserverless.model.StartJobRunRequest;
import software.amazon.awssdk.services.emrserverless.model.StartJobRunResponse;
import software.amazon.awssdk.services.emrserverless.model.WorkerResourceConfig;
import software.amazon.awssdk.services.emrserverless.model.WorkerTypeSpecificationInput;
import software.amazon.awssdk.services.s3.S3AsyncClient;
import software.amazon.awssdk.transfer.s3.S3TransferManager;
import software.amazon.awssdk.transfer.s3.model.CompletedFileUpload;
import software.amazon.awssdk.transfer.s3.model.FileUpload;
import software.amazon.awssdk.transfer.s3.model.UploadFileRequest;
import software.amazon.awssdk.transfer.s3.progress.LoggingTransferListener;

@Value.Enclosing
public interface EMRServerless {

    Logger LOGGER = LoggerFactory.getLogger(EMRServerless.class);

    /**
     * Immutable holder of the application to run on and the configuration, with submit driving the
     * whole flow.
     */
    @Value.Immutable
    abstract class Deployer {

        abstract Application application();

        abstract Configuration configuration();

        /**
         * Returns the first comma-separated entry whose path contains the lower-cased job name.
         * Only the name is lower-cased, not the entries. For example, job "MyJob" with
         * "lib/a.jar,out/myjob_0_1.jar" gives out/myjob_0_1.jar. Throws a RuntimeException when no
         * entry matches.
         */
        public static File getMainJar(String jobName, String libJars) {
            String mainJar = Arrays
                    .stream(libJars.split(","))
                    .filter(jar -> jar.contains(jobName.toLowerCase()))
                    .findFirst().orElseThrow(() -> new RuntimeException("Unable to find the main jar for " + jobName + " in " + libJars));
            return new File(mainJar);
        }

        /**
         * Entries are not trimmed, so spaces around commas stay in the file names. An empty string
         * yields one File with an empty path.
         */
        public static List<File> jarsFrom(String libJars) {
            return Arrays.stream(libJars.split(",")).map(File::new).collect(Collectors.toList());
        }

        /**
         * Blocks until the job run ends. Throws if an upload, the deployment or the run fails, or
         * if an upload or deployment wait times out.
         */
        public void submit(Job job)  {
            // The EMR client below is given no region, so it resolves one from this system
            // property, which comes from the job's S3 region.
            System.setProperty("aws.region", job.s3Region().id().toLowerCase());
            // Deployment, every upload and the status poller share this pool. Tasks beyond
            // poolSize wait in its queue, and that waiting counts against the upload timeouts.
            ExecutorService executorService = Executors.newFixedThreadPool(configuration().poolSize());
            // The credentials lambda builds session credentials from the configuration each time
            // the SDK resolves them. Try-with-resources closes the client after the application
            // has been stopped.
            try (EmrServerlessClient client = EmrServerlessClient.builder()
                    .credentialsProvider(() -> AwsSessionCredentials.create(
                            configuration().credential().accessKey(),
                            configuration().credential().secretKey(),
                            configuration().credential().sessionToken()))
                    .httpClient(UrlConnectionHttpClient.builder()
                            .socketTimeout(configuration().socketTimeout())
                            .connectionTimeout(configuration().connectionTimeout())
                            .build())
                    .build()) {

                // Deployment is started before the uploads so that creating the application
                // overlaps with the transfers.
                DeployApplicationExecution deployApplicationExecution = deploy(client, executorService);
                List<PushJarOnS3Execution> jarUploadExecutions = job.jars().stream()
                        .map(jar -> new PushJarOnS3Execution(configuration(), job, jar.toPath()))
                        .collect(Collectors.toList());

                // The main jar is uploaded on its own because its URL becomes the Spark entry
                // point rather than part of spark.jars.
                PushJarOnS3Execution mainJarUploadExecution = new PushJarOnS3Execution(configuration(), job, job.mainJar().toPath());
                executorService.execute(mainJarUploadExecution);
                jarUploadExecutions.forEach(executorService::execute);

                // The waits run one after another, each with the full timeout. With three extra
                // jars and the one-minute default, uploads may take up to four minutes before the
                // five-minute deployment wait begins.
                mainJarUploadExecution.await(configuration().jarUploadTimeout());
                jarUploadExecutions.forEach(execution -> execution.await(configuration().jarUploadTimeout()));
                deployApplicationExecution.await(configuration().applicationDeploymentTimeout());

                // s3JarUrl throws for any upload that did not succeed, so one failed extra jar
                // aborts the submission here.
                List<String> s3Jars = jarUploadExecutions.stream().map(PushJarOnS3Execution::s3JarUrl).collect(Collectors.toList());

                // id() throws if application creation failed, so nothing is started in that case.
                StartApplicationResponse startApplicationResponse =
                        client.startApplication(b -> b.applicationId(deployApplicationExecution.id()));
                SdkHttpResponse startAppResponse = startApplicationResponse.sdkHttpResponse();

                // A non-successful start is only logged. The method then returns normally without
                // running or stopping anything.
                if (startAppResponse.isSuccessful()) {
                    try {
                        RunJobStatusViewer runJobViewer = runJob(client, job, deployApplicationExecution.id(), s3Jars, mainJarUploadExecution.s3JarUrl());
                        // The poller runs on a pool thread while this thread waits on it with no
                        // time limit.
                        executorService.execute(runJobViewer);
                        runJobViewer.await();
                        if (!runJobViewer.isSuccessful()) {
                            throw new RuntimeException("The job run has failed");
                        }
                    } finally {
                        // Stopping happens in finally, so it also follows a failed run or an
                        // exception. A failure to stop is only logged, so it does not hide the
                        // run's own outcome.
                        try {
                            client.stopApplication(b -> b.applicationId(deployApplicationExecution.id()));
                        } catch (Exception e) {
                            LOGGER.warn("The application has not bee stopped.");
                        }
                    }
                } else {
                    LOGGER.error("Start response error : " + startAppResponse.statusCode() + " " + startAppResponse.statusText());
                }
            }
        }

        /**
         * Builds the spark-submit parameters, starts the job run and returns a poller for it that
         * has not yet been started.
         */
        private RunJobStatusViewer runJob(EmrServerlessClient client, Job job, String applicationId, List<String> s3Jars, String mainJarUrl) {
            StringBuilder parameters = new StringBuilder();
            // For main class Main and uploaded jars U1 and U2, the result is "--class Main --conf
            // spark.jars=U1,U2 " with a trailing space.
            parameters.append("--class ").append(job.mainClass()).append(" ");
            parameters.append("--conf").append(" ");
            String jars = s3Jars.stream().map(Object::toString).collect(Collectors.joining(","));
            parameters.append("spark.jars=").append(jars).append(" ");
            StartJobRunRequest jobRunRequest = StartJobRunRequest.builder()
                    .name(job.mainJar().getName().replace(".jar", ""))
                    .applicationId(applicationId)
                    .executionRoleArn(configuration().executionRoleArn())
                    .jobDriver(jobDriver -> jobDriver.sparkSubmit(SparkSubmit.builder()
                            .entryPoint(mainJarUrl.toString())
                            .entryPointArguments("-calledByEMRServerless")
                            .sparkSubmitParameters(parameters.toString()).build())
                    )
                    .build();

            // A non-successful HTTP status is turned into an exception, so the caller only ever
            // gets a viewer for an accepted run.
            StartJobRunResponse run = client.startJobRun(jobRunRequest);
            if (!run.sdkHttpResponse().isSuccessful()) {
                throw new RuntimeException("Unable to run job");
            }

            LOGGER.info("Job was submit successfully. Job Id : " + run.jobRunId());

            return new RunJobStatusViewer(client, run);
        }


        /**
         * Runs the deployment on the pool and returns it at once; callers must call await before
         * reading id().
         */
        private DeployApplicationExecution deploy(EmrServerlessClient client, ExecutorService executorService) {
            DeployApplicationExecution application = new DeployApplicationExecution(client, application());
            executorService.execute(application);
            return application;
        }
    }

    /**
     * Settings for the EMR client, the upload tasks and every wait. Each defaulted value applies
     * when the builder leaves it unset.
     */
    @Value.Immutable
    interface Configuration {

        /**
         * Sent as the execution role of each job run.
         */
        String executionRoleArn();

        Credential credential();

        @Value.Default
        default Duration applicationDeploymentTimeout() {
            return Duration.ofMinutes(5);
        }

        @Value.Default
        default Duration socketTimeout() {
            return Duration.ofMinutes(1);
        }

        @Value.Default
        default Duration connectionTimeout() {
            return Duration.ofSeconds(5);
        }

        @Value.Default
        default Duration jarUploadTimeout() {
            return Duration.ofMinutes(1);
        }

        /**
         * Number of pool threads available to deployment, uploads and status polling together.
         */
        @Value.Default
        default int poolSize() {
            return 10;
        }
    }

    /**
     * Describes what to submit and where its jars go in S3.
     */
    @Value.Immutable
    interface Job {
        String mainClass();

        List<File> jars();

        File mainJar();

        /**
         * Used as a folder prefix: each jar lands at s3Key + "/" + file name in s3Bucket.
         */
        String s3Key();

        String s3Bucket();

        @Value.Default
        default Region s3Region() {
            return Region.US_EAST_1;
        }
    }

    class PushJarOnS3Execution implements Runnable {

        /**
         * 1,048,576 bytes, so the minimum part size below is 8,388,608 bytes.
         */
        private static final long MB = 1024L * 1024;

        private final CountDownLatch countDownLatch;
        private final Configuration configuration;
        private final Job job;
        private final Path jarPath;
        /**
         * url and succeeded are written before countDown, and countDown happens-before a returning
         * await, so readers see them after await.
         */
        private String url;
        private boolean succeeded;

        private PushJarOnS3Execution(Configuration configuration, Job job, Path jarPath) {
            this.configuration = configuration;
            this.job = job;
            this.jarPath = jarPath;
            this.countDownLatch = new CountDownLatch(1);
        }

        @Override
        public void run() {

            // A CRT-based async client is built for each upload, using the same session
            // credentials and the job's region.
            S3AsyncClient s3AsyncClient = S3AsyncClient.crtBuilder()
                    .credentialsProvider(() -> AwsSessionCredentials.create(
                            configuration.credential().accessKey(),
                            configuration.credential().secretKey(),
                            configuration.credential().sessionToken()))
                    .region(job.s3Region())
                    .targetThroughputInGbps(20.0)
                    .minimumPartSizeInBytes(8 * MB)
                    .build();
            try (S3TransferManager transferManager = S3TransferManager.builder()
                    .s3Client(s3AsyncClient)
                    .build()) {

                // With s3Key "jobs/run1" and file a.jar, the object key is "jobs/run1/a.jar".
                UploadFileRequest uploadFileRequest = UploadFileRequest.builder()
                        .putObjectRequest(b -> b
                                 .bucket(job.s3Bucket())
                                 .key(job.s3Key() + "/" + jarPath.getFileName()))
                        .addTransferListener(LoggingTransferListener.create())
                        .source(jarPath)
                        .build();

                FileUpload fileUpload = transferManager.uploadFile(uploadFileRequest);
                // join blocks this pool thread until the transfer ends. A failed transfer throws
                // here, before the latch is released, so the waiter sees a timeout instead.
                CompletedFileUpload uploadResult = fileUpload.completionFuture().join();
                SdkHttpResponse response = uploadResult.response().sdkHttpResponse();
                if (!response.isSuccessful()) {
                    LOGGER.error("Transfer to S3 error code " + response.statusCode() + ": " + response.statusText().orElse(" No message with status "));
                }
                // The URL is recorded even on an error status; s3JarUrl refuses to return it
                // unless succeeded is true.
                url = "s3://" + job.s3Bucket() + "/" + job.s3Key() + "/" + jarPath.getFileName();
                succeeded = response.isSuccessful();
                countDownLatch.countDown();
                LOGGER.info("Upload jar " + jarPath + " to " + url  +  " done");
            }
        }

        /**
         * Throws a RuntimeException when the latch is not released in time. An interrupt is also
         * wrapped in a RuntimeException.
         */
        public void await(Duration duration) {
            try {
                if (!countDownLatch.await(duration.toMillis(), TimeUnit.MILLISECONDS)) {
                    throw new RuntimeException("Timeout waiting application to deploy (  " + duration + ")");
                }
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }

        /**
         * Valid only after a completed, successful upload; otherwise it throws.
         */
        public String s3JarUrl() {
            if (countDownLatch.getCount() > 0 || !succeeded) {
                throw new RuntimeException("Unable to find the jar url.");
            }
            return url;
        }
    }

    /**
     * Polls a submitted job run until it reaches a terminal state, then releases its latch with
     * the outcome in successful.
     */
    class RunJobStatusViewer implements Runnable {

        private final EmrServerlessClient client;
        private final StartJobRunResponse runJob;

        private boolean successful;
        /**
         * Starts true so the loop polls at least once; any branch that ends polling clears it and
         * releases the latch.
         */
        private boolean pending = true;

        private final CountDownLatch countDownLatch;

        public RunJobStatusViewer(EmrServerlessClient client, StartJobRunResponse runJob) {
            this.client = client;
            this.runJob = runJob;
            this.countDownLatch = new CountDownLatch(1);
        }

        @Override
        public void run() {
            while (pending) {
                GetJobRunResponse jobRun =
                        client.getJobRun(builder -> builder.jobRunId(runJob.jobRunId()).applicationId(runJob.applicationId()));
                // Overwritten on every poll: HTTP success first, then refined by the run state
                // below.
                successful = jobRun.sdkHttpResponse().isSuccessful();

                if (successful) {
                    JobRunState state = jobRun.jobRun().state();
                    LOGGER.info("Job result is " + jobRun.sdkHttpResponse().statusText() + " with state " + jobRun.jobRun().state()
                            + "(" + jobRun.jobRun().stateDetails() + ")");
                    // CANCELLED and FAILED end polling as failure, SUCCESS ends it as success, and
                    // any other state keeps polling.
                    switch (state) {
                        case CANCELLED:
                        case FAILED: {
                            successful = false;
                            pending = false;
                            countDownLatch.countDown();
                            break;
                        }
                        case SUCCESS: {
                            successful = true;
                            pending = false;
                            countDownLatch.countDown();
                            break;
                        }
                        default: {
                            pending = true;
                            successful = false;
                            try {
                                // Waits two seconds between polls. An interrupt ends polling as a
                                // failure so the waiting thread is released.
                                Thread.sleep(2000);
                            } catch (InterruptedException e) {
                                pending = false;
                                successful = false;
                                countDownLatch.countDown();
                            }
                        }
                    }
                } else {
                    // A non-successful status on the lookup ends polling with successful still
                    // false.
                    pending = false;
                    LOGGER.error("Fail to get info from job " + jobRun.sdkHttpResponse().statusText());
                    countDownLatch.countDown();
                }

            }
        }

        /**
         * Waits with no timeout, so it returns only once polling has ended.
         */
        public void await() {
            try {
                countDownLatch.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }

        /**
         * Meaningful only after await, which also makes the poller thread's last write visible.
         */
        public boolean isSuccessful() {
            return successful;
        }

    }

    /**
     * Produces the id of the application to run on: it creates a new Spark application or takes
     * the id of an existing one. The latch is released after the id and outcome are stored.
     */
    class DeployApplicationExecution implements Runnable {

        private final EmrServerlessClient client;
        private final CountDownLatch countDownLatch;
        private final Application application;
        private boolean succeeded;
        private String id;

        DeployApplicationExecution(EmrServerlessClient client, Application application) {
            this.client = client;
            this.application = application;
            this.countDownLatch = new CountDownLatch(1);
        }

        /**
         * Only the two Application subtypes are handled.
         */
        @Override
        public void run() {
            if (application instanceof Application.ToBeCreated) {
                LOGGER.info("Create new application " + application);
                Application.ToBeCreated applicationToCreate = (Application.ToBeCreated) application;
                // The application type is always SPARK; architecture is added only when given.
                CreateApplicationRequest.Builder applicationRequestBuilder = CreateApplicationRequest.builder()
                        .name(applicationToCreate.name())
                        .releaseLabel(applicationToCreate.releaseLabel())
                        .type("SPARK");
                if (applicationToCreate.architecture().isPresent()) {
                    applicationRequestBuilder = applicationRequestBuilder.architecture(applicationToCreate.architecture().get());
                }

                if (applicationToCreate.drivers().isPresent()) {
                    // Sizes become strings with units, so driverCpu 2, driverMemory 4 and
                    // driverDisk 20 give "2 VCPU", "4 GB" and "20 GB". Any of these left unset
                    // makes getAsInt throw.
                    WorkerResourceConfig driversConfig = WorkerResourceConfig.builder()
                            .cpu(String.valueOf(applicationToCreate.driverCpu().getAsInt()) + " VCPU")
                            .memory(String.valueOf(applicationToCreate.driverMemory().getAsInt()) + " GB")
                            .disk(String.valueOf(applicationToCreate.driverDisk().getAsInt()) + " GB")
                            .build();
                    InitialCapacityConfig driversInitialCapacityConfig = InitialCapacityConfig.builder()
                            .workerConfiguration(driversConfig)
                            .workerCount(applicationToCreate.drivers().getAsLong())
                            .build();

                    WorkerResourceConfig workersConfig = WorkerResourceConfig.builder()
                            .cpu(String.valueOf(applicationToCreate.executorCpu().getAsInt()) + " VCPU")
                            .memory(String.valueOf(applicationToCreate.executorMemory().getAsInt()) + " GB")
                            .disk(String.valueOf(applicationToCreate.executorDisk().getAsInt()) + " GB")
                            .build();

                    InitialCapacityConfig workersInitialCapacityConfig = InitialCapacityConfig.builder()
                            .workerConfiguration(workersConfig)
                            .workerCount(applicationToCreate.executors().getAsLong())
                            .build();

                    // Initial capacity is keyed by the worker types "DRIVER" and "EXECUTOR".
                    Map<String, InitialCapacityConfig> initialCapacity = new HashMap<>();
                    initialCapacity.put("DRIVER", driversInitialCapacityConfig);
                    initialCapacity.put("EXECUTOR", workersInitialCapacityConfig);
                    applicationRequestBuilder = applicationRequestBuilder.initialCapacity(initialCapacity);
                }

                // maxCpu decides whether a maximum is sent, and maxMemory and maxDisk must then be
                // set as well.
                if (applicationToCreate.maxCpu().isPresent()) {
                    applicationRequestBuilder = applicationRequestBuilder.maximumCapacity(MaximumAllowedResources.builder()
                            .cpu(String.valueOf(applicationToCreate.maxCpu().getAsInt()) + " VCPU")
                            .memory(String.valueOf(applicationToCreate.maxMemory().getAsInt()) + " GB")
                            .disk(String.valueOf(applicationToCreate.maxDisk().getAsInt()) + " GB")
                            .build());
                }

                if (applicationToCreate.autoStart().isPresent()) {
                    applicationRequestBuilder = applicationRequestBuilder.autoStartConfiguration(AutoStartConfig.builder()
                            .enabled(applicationToCreate.autoStart().get())
                            .build());
                }

                // A common image applies to all workers. Otherwise, a drivers image sets per-type
                // images keyed "Driver" and "Executor", and an executors image given alone is
                // ignored.
                if (applicationToCreate.commonImageUri().isPresent()) {
                    applicationRequestBuilder = applicationRequestBuilder.imageConfiguration(ImageConfigurationInput.builder()
                            .imageUri(applicationToCreate.commonImageUri().get())
                            .build());
                } else if (applicationToCreate.driversImageUri().isPresent()) {
                    Map<String, WorkerTypeSpecificationInput> workerTypeSpecifications = new HashMap<>();
                    workerTypeSpecifications.put("Driver", WorkerTypeSpecificationInput.builder()
                            .imageConfiguration(ImageConfigurationInput.builder()
                                    .imageUri(applicationToCreate.driversImageUri().get())
                                    .build())
                            .build());
                    workerTypeSpecifications.put("Executor", WorkerTypeSpecificationInput.builder()
                            .imageConfiguration(ImageConfigurationInput.builder()
                                    .imageUri(applicationToCreate.executorsImageUri().get())
                                    .build())
                            .build());
                    applicationRequestBuilder = applicationRequestBuilder.workerTypeSpecifications(workerTypeSpecifications);
                }

                // Network settings are sent if either list is non-empty; the other list is then
                // sent empty.
                if (!applicationToCreate.subnetIds().isEmpty() || !applicationToCreate.securityGroupIds().isEmpty()) {
                    applicationRequestBuilder = applicationRequestBuilder.networkConfiguration(NetworkConfiguration.builder()
                            .subnetIds(applicationToCreate.subnetIds())
                            .securityGroupIds(applicationToCreate.securityGroupIds())
                            .build());
                }

                if (!applicationToCreate.tags().isEmpty()) {
                    applicationRequestBuilder = applicationRequestBuilder.tags(applicationToCreate.tags());
                }

                CreateApplicationResponse response = client.createApplication(applicationRequestBuilder.build());
                SdkHttpResponse sdkHttpResponse = response.sdkHttpResponse();
                if (!sdkHttpResponse.isSuccessful()) {
                    LOGGER.error("Error when create the application, with code " + sdkHttpResponse.statusCode()  + ": " + sdkHttpResponse.statusText().orElse(" No message with status "));
                }
                // The id is stored even when creation failed, but id() will not return it unless
                // succeeded is true.
                id =  response.applicationId();
                succeeded = sdkHttpResponse.isSuccessful();
            } else if (application instanceof Application.Referenced) {
                LOGGER.info("Use existing application " + application);
                id = ((Application.Referenced) application).id();
                succeeded = true;
            } else {
                // This throws on the pool thread before the latch is released, so the caller sees
                // only the deployment timeout.
                throw new RuntimeException("Unable to find a correct implementation of Application");
            }

            LOGGER.info("Application id : " + id);
            // Released last, after id and succeeded are set, so a returning await sees both.
            countDownLatch.countDown();
        }

        /**
         * Throws if the deployment has not finished or did not succeed.
         */
        public String id() {
            if (countDownLatch.getCount() > 0 || !succeeded) {
                throw new RuntimeException("Unable to find application id.");
            }
            return id;
        }

        /**
         * Throws a RuntimeException if the deployment is not done within the given duration. An
         * interrupt is also wrapped in a RuntimeException.
         */
        public void await(Duration duration) {
            try {
                if (!countDownLatch.await(duration.toMillis(), TimeUnit.MILLISECONDS)) {
                    throw new RuntimeException("Timeout waiting application to deploy (  " + duration + ")");
                }
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Key pair and session token that are combined into session credentials for both the EMR and
     * S3 clients.
     */
    @Value.Immutable
    interface Credential {
        String accessKey();
        String secretKey();
        String sessionToken();
    }
}
