package com.nortetix.mirror.config.server.http;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;
import java.util.Map;

/**
 * The handshake a FileMaker client (or the script on FileMaker Server) sends at the start of a sync,
 * read from JSON. Field names are the JSON names the worker script uses.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InitialRequest {
	/** What runs the worker script, from Get(ApplicationVersion) and Get(SystemPlatform). */
	public enum FileMakerType { pro, go, server, webDirect }

	public String sessionId;
	public String syncStartId;
	/** worker script version, e.g. "6.3308" */
	public String version;
	public String configurationId;
	public String configurationName;
	public String databaseId;
	public String databaseVersion;
	public String deviceId;
	public String clientName;
	public String machineName;
	public String clientIpAddress;
	public String macAddresses;
	/** Get(SystemPlatform): "3" is iOS */
	public String platform;
	/** Get(ApplicationVersion), e.g. "Pro 20.3.1", "Go 19.6", "Server 21.0.1" */
	public String applicationVersion;
	public Integer fmVersion;
	public String pingTime;
	public String username;
	public String password;
	public String passwordToken;
	public String usertoken;
	public String accountname;
	public String scriptName;
	/** FileMaker timestamp numbers (seconds) of the client clock, local and UTC */
	public String clientTime;
	public String clientTimeUTC;
	public String numericFormat;
	public String formatTime;
	public String lastSuccessfulSync;
	public String lastSuccessfulTimestamp;
	public String lastSyncWrite;
	public Long syncDataResetTimestamp;
	public String msRecordCreationDate;
	public String scriptCreationDate;
	public String dbDownloadDate;
	public String lastInsertTable;
	public List<OperationResponse> lastInsertResult;
	/** comma-separated table names (or "all") */
	public String didInsert;
	public String didUpdate;
	public String deferredFlush;
	public String hubTransactions;
	public String spokeTransactions;
	public Map<String, TableProperties> tables;

	@JsonIgnore
	public float getScriptVersionNumeric() {
		if (version == null || version.isBlank()) {
			return 0f;
		}
		try {
			return Float.parseFloat(version.trim());
		} catch (NumberFormatException e) {
			return 0f;
		}
	}

	@JsonIgnore
	public FileMakerType getFileMakerType() {
		String app = applicationVersion == null ? "" : applicationVersion.trim();
		if ("3".equals(platform) || app.startsWith("Go")) {
			return FileMakerType.go;
		} else if (app.startsWith("Server")) {
			return FileMakerType.server;
		} else if (app.startsWith("Web") || "4".equals(platform)) {
			return FileMakerType.webDirect;
		}
		return FileMakerType.pro;
	}

	/** True if the FileMaker version in applicationVersion is the given dotted version or later. */
	public boolean filemakerVersionIsAtLeast(String minimum) {
		if (applicationVersion == null) {
			return false;
		}
		String app = applicationVersion.trim();
		String number = app.substring(app.lastIndexOf(' ') + 1);
		String[] have = number.split("\\.");
		String[] want = minimum.split("\\.");
		for (int n = 0; n < want.length; n++) {
			int h = n < have.length ? leadingInt(have[n]) : 0;
			int w = leadingInt(want[n]);
			if (h != w) {
				return h > w;
			}
		}
		return true;
	}

	private static int leadingInt(String s) {
		int end = 0;
		while (end < s.length() && Character.isDigit(s.charAt(end))) end++;
		return end == 0 ? 0 : Integer.parseInt(s.substring(0, end));
	}

	@Override
	public String toString() {
		return "InitialRequest{sessionId=" + sessionId + ", version=" + version + ", configurationId=" + configurationId
				+ ", databaseId=" + databaseId + ", deviceId=" + deviceId + ", clientName=" + clientName
				+ ", applicationVersion=" + applicationVersion + ", platform=" + platform + ", username=" + username + "}";
	}
}
