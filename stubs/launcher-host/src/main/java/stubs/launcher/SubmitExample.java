// Example standing in for the program (not here) that calls 023_launcher: it submits one Spark job to
// EMR Serverless through EMRServerless.Deployer, on a new application or on an existing one.
// Arguments: JOB_NAME MAIN_CLASS LIB_JARS(comma-separated) BUCKET S3_KEY [APPLICATION_ID]
// Settings (system properties): executionRoleArn, accessKey, secretKey, sessionToken, releaseLabel.
package stubs.launcher;

import org.talend.bigdata.launcher.EMRServerless;
import org.talend.bigdata.launcher.ImmutableApplication;
import org.talend.bigdata.launcher.ImmutableEMRServerless;

public final class SubmitExample {

    public static void main(String[] args) {
        try {
            submit(args);
        } catch (RuntimeException e) {
            System.err.println("failed: " + e.getMessage());
            System.exit(1);
        }
        // submit leaves its worker pool running, so the launcher ends the process itself
        System.exit(0);
    }

    private static void submit(String[] args) {
        String jobName = args[0];
        String libJars = args[2];
        EMRServerless.Job job = ImmutableEMRServerless.Job.builder()
                .mainClass(args[1])
                .mainJar(EMRServerless.Deployer.getMainJar(jobName, libJars))
                .jars(EMRServerless.Deployer.jarsFrom(libJars))
                .s3Bucket(args[3])
                .s3Key(args[4])
                .build();
        ImmutableEMRServerless.Deployer.builder()
                .application(args.length > 5
                        ? ImmutableApplication.Referenced.of(args[5])
                        : ImmutableApplication.ToBeCreated.builder().name(jobName)
                                .releaseLabel(System.getProperty("releaseLabel", "emr-7.5.0")).build())
                .configuration(ImmutableEMRServerless.Configuration.builder()
                        .executionRoleArn(System.getProperty("executionRoleArn"))
                        .credential(ImmutableEMRServerless.Credential.builder()
                                .accessKey(System.getProperty("accessKey", "local-access-key"))
                                .secretKey(System.getProperty("secretKey", "local-secret-key"))
                                .sessionToken(System.getProperty("sessionToken", "local-session"))
                                .build())
                        .build())
                .build()
                .submit(job);
        System.out.println("job " + jobName + " succeeded");
    }
}
