/*
 * Drives CloudClient against one local AwsStubServer that both tests share: the server starts once
 * before all tests, and the AWS SDK clients are pointed at it through the aws.endpointUrl system
 * property. Both tests use fixed region names and the image list written at start, so their
 * outcome depends on that list.
 */
package com.prinorio.awsclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import software.amazon.awssdk.services.ec2.model.Ec2Exception;
import stubs.aws.AwsStubServer;

/**
 * Launching, listing and terminating a measuring agent instance through the EC2 stand-in.
 */
class CloudClientTest {

    static AwsStubServer aws;

    @BeforeAll
    static void start(@TempDir Path dir) throws Exception {
        // The image list offers ami-1 only in eu-west-1; the property that names the file is set
        // before the server starts.
        Path images = dir.resolve("images.json");
        Files.writeString(images, "[{\"region\":\"eu-west-1\",\"imageId\":\"ami-1\",\"imageName\":\"Agent AMI 4.0.10\"}]");
        System.setProperty("stubs.ec2.images", images.toString());
        // Port 0 makes the server take a free port, which port() reads back for the endpoint URL.
        aws = new AwsStubServer(0).start();
        System.setProperty("aws.endpointUrl", "http://127.0.0.1:" + aws.port());
    }

    @AfterAll
    static void stop() {
        aws.stop();
        System.clearProperty("aws.endpointUrl");
    }

    @Test
    void launchedAgentIsListedThenTerminated() {
        CloudClient cloud = new CloudClient();
        String group = cloud.createSecurityGroup("key", "secret", "eu-west-1");
        // the second launch reuses the group
        assertEquals(group, cloud.createSecurityGroup("key", "secret", "eu-west-1"));

        // The launch request sets every value that is later checked on the listed instance, so
        // matching values show they made the round trip through the server.
        AWSInstanceElement launch = new AWSInstanceElement();
        launch.setAwsRegion("eu-west-1");
        launch.setImageAMIID("ami-1");
        launch.setInstanceType("t3.micro");
        launch.setSecurityGroup(group);
        launch.setAgentSecret("s");
        launch.setAutoShutdownMinutes(60);
        launch.setCustomerIdentifier("c1");
        AWSInstanceElement launched = cloud.createEC2Instance("key", "secret", launch);

        List<AWSInstanceElement> listed = cloud.describeEC2Instances("key", "secret", "eu-west-1");
        assertEquals(1, listed.size());
        assertEquals(launched.getInstanceId(), listed.get(0).getInstanceId());
        assertEquals("running", listed.get(0).getInstanceState());
        assertEquals(60, listed.get(0).getAutoShutdownMinutes());
        assertEquals("c1", listed.get(0).getCustomerIdentifier());
        // CloudWatch NetworkOut/NetworkIn sums since launch (the stand-in's instance is this machine's loopback)
        assertTrue(listed.get(0).getTxBytes() > 0);
        assertTrue(listed.get(0).getRxBytes() > 0);

        // After termination the instance is still listed, now in the state terminated.
        cloud.stopEC2Instance("key", "secret", launched.getInstanceId(), "eu-west-1");
        assertEquals("terminated", cloud.describeEC2Instances("key", "secret", "eu-west-1").get(0).getInstanceState());
    }

    @Test
    void unknownImageIsRefused() {
        AWSInstanceElement launch = new AWSInstanceElement();
        // ami-1 is listed only for eu-west-1, so launching it in eu-west-2 makes the server answer
        // with an EC2 error, which surfaces as Ec2Exception.
        launch.setAwsRegion("eu-west-2");
        launch.setImageAMIID("ami-1");
        launch.setInstanceType("t3.micro");
        launch.setAgentSecret("s");
        launch.setAutoShutdownMinutes(0);
        assertThrows(Ec2Exception.class, () -> new CloudClient().createEC2Instance("key", "secret", launch));
    }
}
