package com.nortetix.mirror.config.server;

/**
 * What one sync run did, as reported to CloudWatch / EventBridge and stored in the sync report (serialised to
 * JSON by its component names).
 */
public record SyncMetrics(
		String syncStartId,
		long startTime,
		String startDate,
		String endDate,
		long durationMilliseconds,
		String configurationName,
		String javaVersion,
		String osName,
		String companyName,
		Integer orderId,
		String maxReleaseDate,
		float serverVersion,
		int tableCount,
		int affectedNodesCount,
		boolean initialSync,
		long deletionScanCount,
		long scannedCount,
		long actualCount,
		long wastedScanCount,
		long wastedActualCount,
		long fullDeletionCount,
		long deletionMismatch,
		long hubObjectCount,
		long spokeObjectCount,
		long conflictCount,
		long activeSyncCount,
		Long syncDataSizeOnDisk,
		boolean recoveryMode,
		long hubReadingTime,
		long hubDeletingTime,
		long hubInsertingTime,
		long hubUpdatingTime,
		long hubScanTime,
		long spokeReadingTime,
		long spokeDeletingTime,
		long spokeInsertingTime,
		long spokeUpdatingTime,
		long spokeScanTime,
		long warningCount,
		int availableProcessors,
		long freeMemory,
		long maxMemory,
		long totalMemory,
		Database hubDatabase,
		Database spokeDatabase,
		Problem problem,
		ShortResult syncResult,
		String summary) {

	/** The outcome in one word. */
	public enum ShortResult { success, warning, conflict, error, userAborted }

	/** The failure or first warning of the run. */
	public record Problem(String message, String exceptionClass) {
	}

	/** What the run wrote to the hub or the spoke database. */
	public record Database(String type, int insertCount, int updateCount, int deleteCount, FileMakerInfo fileMakerInfo) {

		/** The FileMaker client or server that ran the sync, as its handshake described it. */
		public record FileMakerInfo(
				String databaseId,
				String clientName,
				String accountName,
				String scriptVersion,
				java.util.Date dbDownloadDate,
				String msRecordCreationDate,
				Integer fmVersion,
				String pingTime,
				String platform,
				String deviceId,
				long requestBytes,
				long responseBytes,
				long requestCount,
				long retryCount,
				long timeOffset) {
		}
	}
}
