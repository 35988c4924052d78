/*
 * Holds the details of one AWS instance as a mutable bean: launch settings such as name, type,
 * image, security group and region, its addresses and state, and per-instance counters. Every
 * field is read and written through plain getters and setters with no checks, so callers may fill
 * it in any order. The one computed value is the uptime text, which reads the state and launch
 * time together, so both must be set before it is asked for.
 */
package com.prinorio.awsclient;

import java.time.Duration;
import java.time.Instant;

public class AWSInstanceElement {

	private String instanceName;
	private String instanceType;
	private String imageAMIID;
	private String securityGroup;
	private String agentSecret;
	private String awsRegion;
	private String instanceId;
	private String instancePublicIP;
	private String instancePrivateIP;
	private String instancePublicFQDN;
	private String instancePrivateFQDN;
	private String instanceState;
	private Instant instanceLaunchTime;
	/**
	 * Shutdown minutes, listen port and customer identifier start at 0, 0 and "none" rather than
	 * null, so their getters return a value even when no setter has run.
	 */
	private Integer autoShutdownMinutes = 0;
	private Integer listenPort = 0;
	private String customerIdentifier = "none";
	/**
	 * These byte counts start at zero. Their setters replace the value rather than add to it, so
	 * the caller supplies running totals.
	 */
	private long txBytes = 0;
	private long rxBytes = 0;
	
	public String getInstanceId() {
		return instanceId;
	}

	public void setInstanceId(String instanceId) {
		this.instanceId = instanceId;
	}

	public String getInstancePublicIP() {
		return instancePublicIP;
	}

	public void setInstancePublicIP(String instancePublicIP) {
		this.instancePublicIP = instancePublicIP;
	}

	public String getInstancePrivateIP() {
		return instancePrivateIP;
	}

	public void setInstancePrivateIP(String instancePrivateIP) {
		this.instancePrivateIP = instancePrivateIP;
	}

	public String getInstancePublicFQDN() {
		return instancePublicFQDN;
	}

	public void setInstancePublicFQDN(String instancePublicFQDN) {
		this.instancePublicFQDN = instancePublicFQDN;
	}

	public String getInstancePrivateFQDN() {
		return instancePrivateFQDN;
	}

	public void setInstancePrivateFQDN(String instancePrivateFQDN) {
		this.instancePrivateFQDN = instancePrivateFQDN;
	}

	public String getInstanceState() {
		return instanceState;
	}

	public void setInstanceState(String instanceState) {
		this.instanceState = instanceState;
	}

	public String getAwsRegion() {
		return awsRegion;
	}

	public void setAwsRegion(String awsRegion) {
		this.awsRegion = awsRegion;
	}

	public String getInstanceName() {
		return instanceName;
	}

	public void setInstanceName(String instanceName) {
		this.instanceName = instanceName;
	}

	public String getInstanceType() {
		return instanceType;
	}

	public void setInstanceType(String instanceType) {
		this.instanceType = instanceType;
	}

	public String getSecurityGroup() {
		return securityGroup;
	}

	public void setSecurityGroup(String securityGroup) {
		this.securityGroup = securityGroup;
	}

	public String getImageAMIID() {
		return imageAMIID;
	}

	public void setImageAMIID(String imageAMIID) {
		this.imageAMIID = imageAMIID;
	}

	public String getAgentSecret() {
		return agentSecret;
	}

	public void setAgentSecret(String secret) {
		this.agentSecret = secret;
	}
	
	public Instant getInstanceLaunchTime() {
		return this.instanceLaunchTime;
	}
	/**
	 * Builds an hours:minutes:seconds uptime from the launch time to the current clock. It returns
	 * an empty string for any state other than "running".
	 */
	public String getInstanceLaunchTimeAsString() {
		String hms = "";
		// The comparison is called on instanceState, so that field must be set first. The match is
		// exact and case-sensitive.
		if (instanceState.compareTo("running") == 0) { // only show if instance is running
			Instant now = Instant.now();
			Duration duration = Duration.between(this.instanceLaunchTime, now);
			// Hours are not wrapped at a day. A launch 26 hours, 5 minutes and 7 seconds ago gives
			// "26:05:07", while minutes and seconds are zero-padded to two digits.
			hms = String.format("%d:%02d:%02d", duration.toHours(), duration.toMinutesPart(), duration.toSecondsPart());
		}
		return hms;
	}

	public Integer getAutoShutdownMinutes() {
		return autoShutdownMinutes;
	}

	public void setAutoShutdownMinutes(Integer autoShutdownMinutes) {
		this.autoShutdownMinutes = autoShutdownMinutes;
	}

	/**
	 * This setter is the only writer of instanceLaunchTime, which the uptime text needs whenever
	 * the state is "running".
	 */
	public void setIsntanceLaunchTime(Instant isntanceLaunchTime) {
		this.instanceLaunchTime = isntanceLaunchTime;
	}

	public Integer getListenPort() {
		return listenPort;
	}

	public void setListenPort(Integer listenPort) {
		this.listenPort = listenPort;
	}

	public String getCustomerIdentifier() {
		return customerIdentifier;
	}

	public void setCustomerIdentifier(String customerIdentifier) {
		this.customerIdentifier = customerIdentifier;
	}

	public long getTxBytes() {
		return txBytes;
	}

	public void setTxBytes(long txBytes) {
		this.txBytes = txBytes;
	}

	public long getRxBytes() {
		return rxBytes;
	}

	public void setRxBytes(long rxBytes) {
		this.rxBytes = rxBytes;
	}

}
