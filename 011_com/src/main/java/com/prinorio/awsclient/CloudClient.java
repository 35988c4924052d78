/*
 * Wraps the AWS SDK EC2 and CloudWatch clients for agent machines: finding agent images in every
 * region, launching and tagging an instance, finding or creating a shared security group, listing
 * tagged instances with their network byte counts, attaching elastic IPs and terminating
 * instances. Each public method opens its own short-lived Ec2Client through connectToAWS and
 * closes it with try-with-resources. The tags written by createEC2Instance are what
 * describeEC2Instances filters on and reads back. The image name markers checked in
 * createEC2Instance and populateAwsImagesDto select the same type names.
 */
package com.prinorio.awsclient;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Component;

import software.amazon.awssdk.core.exception.SdkClientException;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.cloudwatch.CloudWatchClient;
import software.amazon.awssdk.services.cloudwatch.model.CloudWatchException;
import software.amazon.awssdk.services.cloudwatch.model.Datapoint;
import software.amazon.awssdk.services.cloudwatch.model.Dimension;
import software.amazon.awssdk.services.cloudwatch.model.GetMetricStatisticsRequest;
import software.amazon.awssdk.services.cloudwatch.model.GetMetricStatisticsResponse;
import software.amazon.awssdk.services.ec2.Ec2Client;
import software.amazon.awssdk.services.ec2.model.AssociateAddressRequest;
import software.amazon.awssdk.services.ec2.model.AssociateAddressResponse;
import software.amazon.awssdk.services.ec2.model.AuthorizeSecurityGroupIngressRequest;
import software.amazon.awssdk.services.ec2.model.CreateSecurityGroupRequest;
import software.amazon.awssdk.services.ec2.model.CreateSecurityGroupResponse;
import software.amazon.awssdk.services.ec2.model.CreateTagsRequest;
import software.amazon.awssdk.services.ec2.model.DescribeAddressesResponse;
import software.amazon.awssdk.services.ec2.model.DescribeImagesRequest;
import software.amazon.awssdk.services.ec2.model.DescribeImagesResponse;
import software.amazon.awssdk.services.ec2.model.DescribeInstancesRequest;
import software.amazon.awssdk.services.ec2.model.DescribeInstancesResponse;
import software.amazon.awssdk.services.ec2.model.DescribeSecurityGroupsRequest;
import software.amazon.awssdk.services.ec2.model.DescribeSecurityGroupsResponse;
import software.amazon.awssdk.services.ec2.model.DescribeVpcsRequest;
import software.amazon.awssdk.services.ec2.model.DescribeVpcsResponse;
import software.amazon.awssdk.services.ec2.model.Ec2Exception;
import software.amazon.awssdk.services.ec2.model.Filter;
import software.amazon.awssdk.services.ec2.model.Image;
import software.amazon.awssdk.services.ec2.model.Instance;
import software.amazon.awssdk.services.ec2.model.InstanceStateChange;
import software.amazon.awssdk.services.ec2.model.IpPermission;
import software.amazon.awssdk.services.ec2.model.IpRange;
import software.amazon.awssdk.services.ec2.model.Reservation;
import software.amazon.awssdk.services.ec2.model.RunInstancesRequest;
import software.amazon.awssdk.services.ec2.model.RunInstancesResponse;
import software.amazon.awssdk.services.ec2.model.SecurityGroup;
import software.amazon.awssdk.services.ec2.model.ShutdownBehavior;
import software.amazon.awssdk.services.ec2.model.Tag;
import software.amazon.awssdk.services.ec2.model.TerminateInstancesRequest;
import software.amazon.awssdk.services.ec2.model.TerminateInstancesResponse;
import software.amazon.awssdk.services.ec2.model.Vpc;

@Component("cloudClient")
public class CloudClient {

	private static final Logger logger = LogManager.getLogger(CloudClient.class);
	/**
	 * Used both to look up the group by name and to create it, so a group created on the first
	 * call is found on later calls in the same region.
	 */
	private static final String SEC_GROUP_NAME = "Real Load Agent Security Group";
	/**
	 * Passed as the owners filter, so only images owned by this account value are listed.
	 */
	private static final String OWNERS = "YOUR_AMI_OWNER_ACCOUNT_ID";

	/**
	 * Returns one ImageDTO per matching image across every region the SDK knows. A region whose
	 * call fails is logged and skipped, so the list may be partial or empty rather than an
	 * exception being thrown.
	 */
	public List<ImageDTO> getAwsImages(final String AWS_ACCESS_KEY_ID, final String AWS_SECRET_ACCESS_KEY) {

		List<ImageDTO> resultList = new ArrayList<ImageDTO>();

		for (Region region : Region.regions()) {
			try (Ec2Client ec2 = this.connectToAWS(AWS_ACCESS_KEY_ID, AWS_SECRET_ACCESS_KEY, region.id())) {
				logger.debug("==== Region: " + region.toString() + "\n");
				DescribeImagesRequest request = DescribeImagesRequest.builder().owners(OWNERS).build();
				DescribeImagesResponse response = null;

				// Global pseudo-regions are skipped because they have no regional EC2 endpoint to
				// describe images from.
				if (!region.isGlobalRegion()) {
					try {
						response = ec2.describeImages(request);
					} catch (SdkClientException sce) {
						logger.error("A client side error such as wrong credentials occurs during describing images "
								+ region.id(), sce.getMessage());
					} catch (Ec2Exception e) {
						logger.error(
								"An unexpected error occurs during describing images for region " + region.id()
										+ " is globalRegion " + region.isGlobalRegion(),
								e.awsErrorDetails().errorMessage());
					}

					// Stays null when either exception was caught above, so that region adds
					// nothing.
					if (response != null) {
						for (Image image : response.images()) {
							logger.debug("Found Image with id: " + image.imageId() + ", description: " + image.name()
									+ " ");

							resultList.add(populateAwsImagesDto(region, image));
							logger.debug("");
						}
					}
				}
			}
		}

		return resultList;
	}

	/**
	 * Returns the ID of a VPC flagged is-default in the region, or null when the region has none.
	 * EC2 errors are logged and rethrown.
	 */
	public String getDefaultVPC(final String AWS_ACCESS_KEY_ID, final String AWS_SECRET_ACCESS_KEY,
			final String aWSRegionString) {
		String result = null;

		try (Ec2Client ec2 = this.connectToAWS(AWS_ACCESS_KEY_ID, AWS_SECRET_ACCESS_KEY, aWSRegionString)) {
			Filter filter = Filter.builder().name("is-default").values("true").build();
			DescribeVpcsRequest request = DescribeVpcsRequest.builder().filters(filter).build();
			DescribeVpcsResponse response = ec2.describeVpcs(request);

			for (Vpc vpc : response.vpcs()) {
				result = vpc.vpcId(); // the last default VPC found is used
			}
		} catch (Ec2Exception e) {
			logger.error(e.awsErrorDetails().errorMessage());
			throw e;
		}

		return result;
	}

	public void stopEC2Instance(final String AWS_ACCESS_KEY_ID, final String AWS_SECRET_ACCESS_KEY,
			final String instanceID, final String aWSRegionString) {

		try (Ec2Client ec2 = this.connectToAWS(AWS_ACCESS_KEY_ID, AWS_SECRET_ACCESS_KEY, aWSRegionString)) {
			terminateEC2Instance(ec2, instanceID);
		}
	}

	/**
	 * Launches one instance from the given AMI, fills the returned element with the new instance's
	 * ID, IPs and DNS name, then tags the instance. It returns the same object it was passed.
	 */
	public AWSInstanceElement createEC2Instance(final String AWS_ACCESS_KEY_ID, final String AWS_SECRET_ACCESS_KEY,
			AWSInstanceElement awsE) {

		try (Ec2Client ec2 = this.connectToAWS(AWS_ACCESS_KEY_ID, AWS_SECRET_ACCESS_KEY, awsE.getAwsRegion())) {

			DescribeImagesRequest request = DescribeImagesRequest.builder().imageIds(awsE.getImageAMIID()).build();
			DescribeImagesResponse imgResponse = null;
			imgResponse = ec2.describeImages(request);
			// Stay "none" if the image lookup returns no images. An image that matches no marker
			// becomes "Unknown" but keeps listenPort "none".
			String agentType = "none";
			String listenPort = "none";

			if (imgResponse != null) {
				// With several images, the values set for the last image win.
				for (Image image : imgResponse.images()) {
					logger.debug("Found Image with id: " + image.imageId() + ", description: " + image.name() + " ");

					if (image.name().contains("Real Load Agent AMI")) {
						agentType = "MeasuringAgent";
						// The ports 8080, 8082 and 8083 all fall inside the 8080 to 8083 ingress
						// range opened by createSecurityGroup.
						listenPort = "8080";
					} else if (image.name().contains("Real Load Cluster Controller AMI")) {
						agentType = "ClusterController";
						listenPort = "8083";
					} else if (image.name().contains("Real Load Remote Proxy Recorder AMI")) {
						agentType = "RemoteProxyRecorder";
						listenPort = "8082";
					} else {
						agentType = "Unknown";
					}
					logger.debug("");
				}
			}

			// The startup script writes the agent secret to a shell file, then schedules a
			// poweroff with at. For example, 30 minutes gives "at now + 30 minutes", and 0 or a
			// negative value falls back to 2880. Because shutdown behavior is TERMINATE below,
			// that poweroff terminates the instance rather than stopping it.
			String userData = "#!/bin/sh\n" + "echo \"AGENT_SECRET=" + awsE.getAgentSecret()
					+ "\" > /home/ec2-user/agent_secret.sh;";
			if (awsE.getAutoShutdownMinutes() > 0) {
				userData += "echo \"\nsudo poweroff\" | at now + " + awsE.getAutoShutdownMinutes() + " minutes";
			} else {
				userData += "echo \"\nsudo poweroff\" | at now + 2880 minutes"; // otherwise power off after 48 hours
			}
			// EC2 expects user data as Base64 text.
			String userDataB64 = new String(Base64.getEncoder().encode(userData.getBytes()), StandardCharsets.UTF_8);

			RunInstancesRequest runRequest = RunInstancesRequest.builder().imageId(awsE.getImageAMIID())
					.instanceType(awsE.getInstanceType()).maxCount(1).minCount(1).userData(userDataB64)
					.securityGroupIds(awsE.getSecurityGroup())
					.instanceInitiatedShutdownBehavior(ShutdownBehavior.TERMINATE).build();

			RunInstancesResponse response = ec2.runInstances(runRequest);
			// Only one instance is requested (min and max 1), so index 0 is the only entry.
			awsE.setInstanceId(response.instances().get(0).instanceId());
			awsE.setInstancePublicIP(response.instances().get(0).publicIpAddress());
			awsE.setInstancePrivateIP(response.instances().get(0).privateIpAddress());
			awsE.setInstancePublicFQDN(response.instances().get(0).publicDnsName());

			// The REAL_LOAD_AGENT=true tag is the filter describeEC2Instances uses, so an instance
			// whose tagging fails will not be listed. The other tags are parsed back into the
			// element there.
			ArrayList<Tag> instanceTags = new ArrayList<Tag>();
			Tag tag = Tag.builder().key("REAL_LOAD_AGENT").value("true").build();
			instanceTags.add(tag);

			tag = Tag.builder().key("REAL_LOAD_AGENT_LISTEN_PORT").value(listenPort).build();
			instanceTags.add(tag);

			tag = Tag.builder().key("REAL_LOAD_AGENT_TYPE").value(agentType).build();
			instanceTags.add(tag);

			tag = Tag.builder().key("REAL_LOAD_CUSTOMER_ID").value(awsE.getCustomerIdentifier()).build();
			instanceTags.add(tag);

			// Stores the raw setting, so 0 is recorded here even though the script above used the
			// 2880-minute fallback.
			tag = Tag.builder().key("REAL_LOAD_LIFETIME_MINUTES").value(awsE.getAutoShutdownMinutes().toString())
					.build();
			instanceTags.add(tag);

			CreateTagsRequest tagRequest = CreateTagsRequest.builder().resources(awsE.getInstanceId())
					.tags(instanceTags).build();

			try {
				ec2.createTags(tagRequest);
				logger.info("Successfully started EC2 Instance " + awsE.getInstanceId() + " based on AMI "
						+ awsE.getImageAMIID());

			} catch (Ec2Exception e) {
				logger.error(e.awsErrorDetails().errorMessage());
				throw e;
			}
		}

		return awsE;
	}

	/**
	 * Returns the ID of the named security group in the region. If the lookup by name fails, it
	 * creates the group in the default VPC and opens TCP 8080 to 8083 to every IPv4 address.
	 */
	public String createSecurityGroup(final String AWS_ACCESS_KEY_ID, final String AWS_SECRET_ACCESS_KEY,
			final String aWSRegionString) {

		try (Ec2Client ec2 = this.connectToAWS(AWS_ACCESS_KEY_ID, AWS_SECRET_ACCESS_KEY, aWSRegionString)) {

			String defaultVPC = null;
			// getDefaultVPC opens a second client of its own. A null result is passed on to the
			// create request as is.
			defaultVPC = getDefaultVPC(AWS_ACCESS_KEY_ID, AWS_SECRET_ACCESS_KEY, aWSRegionString);

			DescribeSecurityGroupsResponse response = null;

			try {
				DescribeSecurityGroupsRequest request = DescribeSecurityGroupsRequest.builder()
						.groupNames(SEC_GROUP_NAME).build();
				response = ec2.describeSecurityGroups(request);
			} catch (Ec2Exception e) {
				// the security group may not exist yet in the region
			}

			// A null response here means the lookup threw, which is taken to mean the group does
			// not exist yet.
			if (response == null) {

				CreateSecurityGroupRequest createRequest = CreateSecurityGroupRequest.builder()
						.groupName(SEC_GROUP_NAME).description(SEC_GROUP_NAME).vpcId(defaultVPC).build();

				CreateSecurityGroupResponse resp = ec2.createSecurityGroup(createRequest);
				IpRange ipRange = IpRange.builder().cidrIp("0.0.0.0/0").build();
				IpPermission ipPerm = IpPermission.builder().ipProtocol("tcp").toPort(8083).fromPort(8080)
						.ipRanges(ipRange).build();
				AuthorizeSecurityGroupIngressRequest authRequest = AuthorizeSecurityGroupIngressRequest.builder()
						.groupName(SEC_GROUP_NAME).ipPermissions(ipPerm).build();
				ec2.authorizeSecurityGroupIngress(authRequest);

				return resp.groupId();
			} else {
				// The lookup is by a single exact name, so the first entry is used.
				return response.securityGroups().get(0).groupId();
			}
		}
	}

	public DescribeAddressesResponse describeEC2ElasticAddresses(final String AWS_ACCESS_KEY_ID,
			final String AWS_SECRET_ACCESS_KEY, final String aWSRegionString) {

		DescribeAddressesResponse response = null;

		try (Ec2Client ec2 = this.connectToAWS(AWS_ACCESS_KEY_ID, AWS_SECRET_ACCESS_KEY, aWSRegionString)) {

			response = ec2.describeAddresses();

		} catch (Ec2Exception e) {
			throw e;
		}
		return response;
	}

	public AssociateAddressResponse associateElasticIPToInstance(final String AWS_ACCESS_KEY_ID,
			final String AWS_SECRET_ACCESS_KEY, final String aWSRegionString, final String instanceId,
			final String allocationId) {

		AssociateAddressResponse associateResponse = null;

		try (Ec2Client ec2 = this.connectToAWS(AWS_ACCESS_KEY_ID, AWS_SECRET_ACCESS_KEY, aWSRegionString)) {

			AssociateAddressRequest associateRequest = AssociateAddressRequest.builder().instanceId(instanceId)
					.allocationId(allocationId).build();

			associateResponse = ec2.associateAddress(associateRequest);

		} catch (Ec2Exception e) {
			throw e;
		}

		return associateResponse;
	}

	/**
	 * Lists every instance tagged REAL_LOAD_AGENT=true in the region, following pages until EC2
	 * returns no next token. Each element is filled from instance fields and tags, and then with
	 * CloudWatch byte totals.
	 */
	public ArrayList<AWSInstanceElement> describeEC2Instances(final String AWS_ACCESS_KEY_ID,
			final String AWS_SECRET_ACCESS_KEY, final String aWSRegionString) {

		try (Ec2Client ec2 = this.connectToAWS(AWS_ACCESS_KEY_ID, AWS_SECRET_ACCESS_KEY, aWSRegionString)) {
			String nextToken = null;
			ArrayList<AWSInstanceElement> instances = new ArrayList<AWSInstanceElement>();
			try {
				do {
					Filter tagFilter = Filter.builder().name("tag:REAL_LOAD_AGENT").values("true").build();

					// At most 100 results per page. A null nextToken on the first pass requests
					// the first page.
					DescribeInstancesRequest request = DescribeInstancesRequest.builder().maxResults(100)
							.filters(tagFilter).nextToken(nextToken).build();

					DescribeInstancesResponse response = ec2.describeInstances(request);

					for (Reservation reservation : response.reservations()) {
						for (Instance instance : reservation.instances()) {

							AWSInstanceElement e = new AWSInstanceElement();
							e.setInstanceId(instance.instanceId());
							e.setInstancePrivateFQDN(instance.privateDnsName());
							e.setInstancePrivateIP(instance.privateIpAddress());
							e.setInstancePublicFQDN(instance.publicDnsName());
							e.setInstancePublicIP(instance.publicIpAddress());
							e.setInstanceState(instance.state().nameAsString());
							e.setAwsRegion(aWSRegionString);
							e.setIsntanceLaunchTime(instance.launchTime());

							for (Tag t : instance.tags()) {
								if (t.key().equalsIgnoreCase("REAL_LOAD_AGENT_LISTEN_PORT")) {
									try {
										// A tag value that is not a number, such as "none" written
										// for an unknown image type, becomes port 0.
										e.setListenPort(Integer.parseInt(t.value()));
									} catch (NumberFormatException ex) {
										e.setListenPort(0);
									}
								}
								if (t.key().equalsIgnoreCase("REAL_LOAD_AGENT_TYPE")) {
									e.setInstanceType(t.value());
								}
								if (t.key().equalsIgnoreCase("REAL_LOAD_CUSTOMER_ID")) {
									e.setCustomerIdentifier(t.value());
								}
								if (t.key().equalsIgnoreCase("REAL_LOAD_LIFETIME_MINUTES")) {

									try {
										e.setAutoShutdownMinutes(Integer.parseInt(t.value()));
									} catch (NumberFormatException ex) {
										e.setAutoShutdownMinutes(0);
									}
								}
							}

							// Runs while connectToAWS has already set the credential system
							// properties, which the CloudWatch client built inside relies on.
							geRxTxBytes(e);

							instances.add(e);

						}
					}

					nextToken = response.nextToken();

				} while (nextToken != null);

				return instances;

			} catch (Ec2Exception e) {
				throw e;
			}
		}
	}

	/**
	 * Requests termination and logs each instance ID reported as terminating. EC2 errors are
	 * logged and rethrown to the caller.
	 */
	private void terminateEC2Instance(final Ec2Client ec2, final String instanceID) {
		try {
			TerminateInstancesRequest ti = TerminateInstancesRequest.builder().instanceIds(instanceID).build();

			TerminateInstancesResponse response = ec2.terminateInstances(ti);
			List<InstanceStateChange> list = response.terminatingInstances();
			for (int i = 0; i < list.size(); i++) {
				InstanceStateChange sc = list.get(i);
				logger.info("The ID of the terminated instance is " + sc.instanceId());
			}
		} catch (Ec2Exception e) {
			logger.info(e.awsErrorDetails().errorMessage());
			throw e;
		}
	}

	/**
	 * Credentials are placed in JVM-wide system properties, where the SDK default credentials
	 * chain picks them up. Any client built afterwards in the process, including the CloudWatch
	 * client in geRxTxBytes, uses the most recently set pair. Region.of accepts any string, so a
	 * bad region ID fails only when a call is made.
	 */
	private Ec2Client connectToAWS(final String AWS_ACCESS_KEY_ID, final String AWS_SECRET_ACCESS_KEY,
			final String aWSRegionString) {

		System.setProperty("aws.accessKeyId", AWS_ACCESS_KEY_ID);
		System.setProperty("aws.secretAccessKey", AWS_SECRET_ACCESS_KEY);
		Region awsRegion = Region.of(aWSRegionString);
		Ec2Client ec2 = Ec2Client.builder().region(awsRegion).build();

		return ec2;
	}

	/**
	 * Sets the element's sent and received byte counts from the EC2 NetworkOut and NetworkIn Sum
	 * statistics, measured from launch time until one minute from now. CloudWatch errors are only
	 * logged, leaving the counts unset.
	 */
	private void geRxTxBytes(AWSInstanceElement e) {

		Instant startDate;
		Instant endDate;

		Region region = Region.of(e.getAwsRegion());

		try {
			CloudWatchClient cw = CloudWatchClient.builder().region(region).build();

			startDate = e.getInstanceLaunchTime().truncatedTo(ChronoUnit.MILLIS);

			// The extra 60 seconds keeps the latest partial period inside the window.
			endDate = Instant.now().plusSeconds(60).truncatedTo(ChronoUnit.MILLIS);

			Dimension dim = Dimension.builder().name("InstanceId").value(e.getInstanceId()).build();

			// A period of 172800 seconds is 48 hours, matching the default 2880-minute lifetime,
			// so an instance on that default usually yields a single datapoint.
			GetMetricStatisticsRequest txStats = GetMetricStatisticsRequest.builder().metricName("NetworkOut")
					.namespace("AWS/EC2").dimensions(dim).period(172800).startTime(startDate).endTime(endDate)
					.statisticsWithStrings("Sum").build();

			GetMetricStatisticsRequest rxStats = GetMetricStatisticsRequest.builder().metricName("NetworkIn")
					.namespace("AWS/EC2").dimensions(dim).period(172800).startTime(startDate).endTime(endDate)
					.statisticsWithStrings("Sum").build();

			GetMetricStatisticsResponse txStatsResponse = cw.getMetricStatistics(txStats);
			GetMetricStatisticsResponse rxStatsResponse = cw.getMetricStatistics(rxStats);

			List<Datapoint> txDataPoints = txStatsResponse.datapoints();
			// Each datapoint overwrites the previous one, so with several datapoints only the last
			// sum in the list is kept, not a total.
			for (int i = 0; i < txDataPoints.size(); i++) {
				Datapoint item = txDataPoints.get(i);
				e.setTxBytes(item.sum().longValue());
			}

			List<Datapoint> rxDataPoints = rxStatsResponse.datapoints();
			for (int i = 0; i < rxDataPoints.size(); i++) {
				Datapoint item = rxDataPoints.get(i);
				e.setRxBytes(item.sum().longValue());
			}

			cw.close();

		} catch (CloudWatchException ex) {
			logger.error(ex);
		}
	}

	/**
	 * Builds the DTO for one image, taking the version from the name and the type from the same
	 * name markers used in createEC2Instance.
	 */
	private ImageDTO populateAwsImagesDto(Region region, Image image) {
		ImageDTO awsImage = new ImageDTO();
		awsImage.setImageId(image.imageId());
		awsImage.setImageName(image.name());
		awsImage.setRegion(region.toString());

		// version is taken from the last word of the image name
		awsImage.setImageVersion(image.name().substring(image.name().lastIndexOf(" ") + 1));

		if (awsImage.getImageName().contains("Real Load Agent AMI")) {
			awsImage.setImageType("MeasuringAgent");
		} else if (awsImage.getImageName().contains("Real Load Cluster Controller AMI")) {
			awsImage.setImageType("ClusterController");
		} else if (awsImage.getImageName().contains("Real Load Remote Proxy Recorder AMI")) {
			awsImage.setImageType("RemoteProxyRecorder");
		} else {
			awsImage.setImageType("Unknown");
		}
		return awsImage;
	}

}
