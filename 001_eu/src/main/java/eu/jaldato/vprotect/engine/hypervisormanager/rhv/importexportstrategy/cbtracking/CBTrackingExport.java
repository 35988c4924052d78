/*
 * Exports virtual machine disks from an oVirt/RHV host using changed-block tracking. It starts a
 * backup and waits for READY, finalizes it, and records the resulting checkpoint id for each disk
 * on the task. It reads extent ranges from the transfer endpoint: the zero context for full
 * backups and the dirty context for incremental ones. The ranges that carry data are fetched in
 * ranged HTTP chunks with retries and written into a staging file, and the file is then checked
 * for range count and size. The auth token and the cached HTTP clients are instance state, shared
 * between downloadBackup, the retry policy and getClient.
 */
package eu.jaldato.vprotect.engine.hypervisormanager.rhv.importexportstrategy.cbtracking;

import com.fasterxml.jackson.databind.ObjectMapper;

import dev.failsafe.Failsafe;
import dev.failsafe.RetryPolicy;

import eu.jaldato.vprotect.engine.api.RepositoryRegistry;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.Hypervisor;
import eu.jaldato.vprotect.engine.api.domain.HypervisorManager;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.VirtualMachineDisk;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.api.enums.BackupType;
import eu.jaldato.vprotect.engine.exception.CertificateCacheException;
import eu.jaldato.vprotect.engine.httpapi.ExternalRestApi;
import eu.jaldato.vprotect.engine.httpapi.performancemonitor.DataWriterPerformanceMonitor;
import eu.jaldato.vprotect.engine.httpapi.progressmonitor.ProgressMonitor;
import eu.jaldato.vprotect.engine.hypervisormanager.rhv.api.DefaultRhvApi;
import eu.jaldato.vprotect.engine.hypervisormanager.rhv.common.RhvOkHttpClientFactory;
import eu.jaldato.vprotect.engine.hypervisormanager.rhv.common.domain.DiskInfo;
import eu.jaldato.vprotect.engine.hypervisormanager.rhv.importexportstrategy.downloader.ChunkRangeCalculator;
import eu.jaldato.vprotect.engine.kernel.certificate.HttpsCertificateSource;
import eu.jaldato.vprotect.engine.kernel.certificate.legacy.CertificateHandlingWrapper;
import eu.jaldato.vprotect.engine.kernel.certificate.legacy.CertificateHandlingWrapperFactory;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import eu.jaldato.vprotect.engine.shared.stage.LegacyExportStagingPath;
import eu.jaldato.vprotect.engine.exception.TaskStateChangeException;
import eu.jaldato.vprotect.engine.util.FileUtil;
import eu.jaldato.vprotect.engine.util.RandomAccessFileUtil;
import eu.jaldato.vprotect.engine.util.TaskUtil;
import eu.jaldato.vprotect.engine.util.systemnotification.BackupSystemNotificationBuilder;
import eu.jaldato.vprotect.engine.virtualprovider.rhv.cbt.diskformatvalidator.core.DiskFormatValidator;

import featuretoggle.FeatureToggleDefinitions;

import io.swagger.client.model.SystemNotificationRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeoutException;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import okhttp3.OkHttpClient;

import org.apache.commons.io.FileExistsException;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.ovirt.engine.sdk4.builders.BackupBuilder;
import org.ovirt.engine.sdk4.types.Backup;
import org.ovirt.engine.sdk4.types.BackupPhase;
import org.ovirt.engine.sdk4.types.Disk;
import org.ovirt.engine.sdk4.types.Vm;

import static eu.jaldato.vprotect.engine.api.enums.BackupType.FULL;
import static eu.jaldato.vprotect.engine.api.enums.BackupType.INCREMENTAL;

public class CBTrackingExport {
    private final RepositoryRegistry repository;
    public static final String EXTENT_CONTEXT_ZERO = "/extents?context=zero";
    public static final String EXTENT_CONTEXT_DIRTY = "/extents?context=dirty";
    private static final String MISSING_CHECKPOINTID_ERROR = "CheckpointId is missing. Next backup will be full. Check if incremental backups are enabled on this host.";
    /**
     * Largest byte span requested in one HTTP Range call; each extent range is cut into chunks of
     * at most this size.
     */
    public static final int EXPORT_BLOCK_SIZE = 65_536_000;
    private static final long API_TIMEOUT_SEC = 600L;
    /**
     * Retry budget for a single chunk: up to 15 retries after the first attempt, 6 seconds apart,
     * so at most 16 requests and 90 seconds of delay per chunk.
     */
    private static final int RETRY_ATTEMPTS = 15;
    private static final long RETRY_INTERVAL = 6;

    protected static final Logger LOGGER = LogManager.getLogger();
    /**
     * Set at the start of downloadBackup and replaced in the retry policy's onRetry; the chunk
     * fetch lambda reads this field on each attempt, so a retry uses the refreshed token.
     */
    private String token;
    private final String vmId;
    private final DefaultRhvApi api;
    private final Task task;
    private final BackupType backupType;
    private final Supplier<CertificateHandlingWrapper> certificateHandlingSupplier;
    /**
     * Client for the legacy certificate path, built once per instance and reused for every chunk.
     */
    private OkHttpClient okHttpClient;
    /**
     * Client for the new certificate path; it is rebuilt whenever getClient is called with a URL
     * other than transferClientUrl.
     */
    private OkHttpClient transferClient;
    private String transferClientUrl;

    public CBTrackingExport(String vmId, DefaultRhvApi api, Task task, BackupType backupType) {
        this(vmId, api, task, backupType, CertificateHandlingWrapperFactory::createByCurrentReleaseToggle);
    }

    /**
     * Lets the certificate wrapper supplier be injected; the public constructor passes the factory
     * that picks the wrapper by release toggle.
     */
    CBTrackingExport(String vmId, DefaultRhvApi api, Task task, BackupType backupType, Supplier<CertificateHandlingWrapper> certificateHandlingSupplier) {
        this.vmId = vmId;
        this.api = api;
        this.task = task;
        this.backupType = backupType;
        this.certificateHandlingSupplier = certificateHandlingSupplier;
        repository = Registry.repo();
    }

    /**
     * Returns the Backup object produced by waitForBackupPhase, not the one returned by
     * startBackupWithRetries, so callers see the state observed at READY.
     */
    public Backup startBackup(BackupBuilder backupBuilder) throws InterruptedException, TimeoutException {
        final Backup backup = api.startBackupWithRetries(vmId, backupBuilder);
        return api.waitForBackupPhase(backup, BackupPhase.READY, vmId);
    }

    /**
     * If waiting for SUCCEEDED fails with a message containing "Not Found", the backup is treated
     * as already finalized and the method returns normally; any other exception is rethrown.
     */
    public void finalizeBackup(Backup backup) throws InterruptedException, TimeoutException {
        api.finalizeBackupWithRetries(vmId, backup);
        try {
            api.waitForBackupPhase(backup, BackupPhase.fromValue("succeeded"), vmId);
        } catch (Exception e) {
            if (StringUtils.contains(e.getMessage(), "Not Found")) {
                LOGGER.warn("Backup already finalized");
                return;
            }
            throw e;
        }
    }

    /**
     * The builder gets fromCheckpointId only when isBackupIncremental holds, so a FULL type or an
     * empty checkpoint id builds a request with no checkpoint base.
     */
    public BackupBuilder prepareBackupBuilder(List<Disk> notExcludedDisks, Vm vm, String checkpointId) {
        BackupBuilder backupBuilder = new BackupBuilder();
        backupBuilder.disks(notExcludedDisks);
        if (isBackupIncremental(checkpointId)) {
            backupBuilder.fromCheckpointId(checkpointId);
            LOGGER.info("Found {} checkpoint for this incremental backup", checkpointId);
        }
        backupBuilder.vm(vm);
        backupBuilder.creationDate(new Date());
        LOGGER.info("Created backupBuilder for backing up vm: {}", vm.id());
        return backupBuilder;
    }

    /**
     * A null checkpointId throws NullPointerException here; callers pass an empty string to mean
     * "no checkpoint".
     */
    public boolean isBackupIncremental(String checkpointId) {
        return backupType == INCREMENTAL && !checkpointId.isEmpty();
    }

    /**
     * Every disk in the list is mapped to the same checkpoint id, and the map is stored on the
     * task and persisted through updateCbtId.
     */
    public void updateCheckpointId(List<Disk> disks, Backup backup, VirtualMachine virtualMachine) {
        String newCheckpoint;
        // When the backup carries no toCheckpointId, an empty string is stored, so a later
        // isBackupIncremental check on it returns false.
        if (backup.toCheckpointIdPresent()) {
            newCheckpoint = backup.toCheckpointId();
            LOGGER.info("Updated checkpointId of virtual machine {} is: {}", virtualMachine.getGuid(), backup.toCheckpointId());
        } else {
            newCheckpoint = "";
            final List<VirtualMachineDisk> vmDiskList = repository.virtualMachineDisk().list(virtualMachine.getGuid());
            // The notification and the backup warning are raised only when the validator reports
            // the disk formats as supported; the log warning below is written in both cases.
            if (DiskFormatValidator.create().isSupported(vmDiskList, disks)) {
                repository.systemNotification().sendNotification(BackupSystemNotificationBuilder.builder()
                        .backupGuid(task.getBackup().getGuid())
                        .level(SystemNotificationRequest.LevelEnum.WARNING)
                        .notificationCode(SystemNotificationRequest.NotificationCodeEnum.NODE_BACKUP_CBT_MISSING_CHECKPOINTID)
                        .notificationCodeVersion(1)
                        .messageParameters(Map.of())
                        .build());
                repository.backup().addWarning(task.getBackup().getGuid(),
                        MISSING_CHECKPOINTID_ERROR);
            }
            LOGGER.warn(MISSING_CHECKPOINTID_ERROR);
        }
        // Collectors.toMap throws IllegalStateException if two disks share an id.
        Map<String, String> diskUuidToCbtId = disks.stream().collect(Collectors.toMap(Disk::id, disk -> newCheckpoint));
        task.setDiskUuidToCbtId(diskUuidToCbtId);
        repository.task().updateCbtId(task);
    }

    /**
     * Returns null when the repository has no disk for this uuid and VM. Otherwise the path is the
     * staging path plus the deduplicated disk name and ".raw" or ".raw.inc".
     */
    public BackupFile generateBackupFile(DiskInfo diskInfo, VirtualMachine vm) throws IOException {
        BackupFile newBackupFile = null;
        final String extension = getBackupFileExtension();
        final VirtualMachineDisk vmDisk = repository.virtualMachineDisk().getByUuidAndVm(diskInfo.getDisk().id(), vm.getGuid());
        if (vmDisk != null) {
            String outFilePath = new LegacyExportStagingPath(task, vm).filePath(diskInfo.getDeduplicatedName() + extension);
            newBackupFile = new BackupFile();
            newBackupFile.setPath(outFilePath);
            newBackupFile.setMountable(true);
            newBackupFile.setVmDisk(vmDisk.getNameAndGuid());
            // Excluded disks get an empty file on disk and the EXCLUDED_DISK format instead of a
            // raw format.
            if (vmDisk.isExcludedFromBackup()) {
                prepareExcludedBackupFile(newBackupFile, outFilePath, vm.getName());
            } else {
                newBackupFile.setFormat(getBackupFileFormat());
            }
        }
        return newBackupFile;
    }

    private BackupFileFormat getBackupFileFormat() {
        if (backupType == INCREMENTAL) {
            return BackupFileFormat.RAW_INC;
        } else {
            return BackupFileFormat.RAW;
        }
    }

    private BackupFile prepareExcludedBackupFile(BackupFile backupFile, String path, String vmDiskName) throws IOException {
        backupFile.setFormat(BackupFileFormat.EXCLUDED_DISK);
        FileUtil.createEmptyFile(path);
        LOGGER.debug("Disk {} excluded from backup - skipping", vmDiskName);
        return backupFile;
    }

    private String getBackupFileExtension() {
        if (backupType == INCREMENTAL) {
            return ".raw.inc";
        }
        return ".raw";
    }

    /**
     * When the toggle is on, a client bound to the hypervisor's certificate source is built for
     * this call. Otherwise the certificate wrapper is configured first and readRanges uses its own
     * connection.
     */
    public List<CBTrackingDiskRange> getDiskRangesInfo(String baseUrl, HypervisorManager hvm) {
        // May be null if baseUrl plus the extent suffix is malformed; the null is passed through
        // to readRanges.
        URL url = getExtentUrl(baseUrl);
        LOGGER.trace("Extent URL: {}", url);
        ObjectMapper objectMapper = new ObjectMapper();
        List<CBTrackingDiskRange> ranges;
        if (Registry.featureToggleClient().isEnabled(FeatureToggleDefinitions.NEW_CERTIFICATE_HANDLING_CONFIGURATION_REMAINING_PLATFORMS)) {
            Hypervisor hypervisor = getHypervisorFromUrl(hvm, baseUrl);
            HttpsCertificateSource certificateSource = HttpsCertificateSource.certSource(task, hypervisor, baseUrl);
            OkHttpClient client = Registry.httpClient().okHttpV3(certificateSource, API_TIMEOUT_SEC);
            ranges = api.readRanges(objectMapper, url, client);
        } else {
            setUpSSL(baseUrl, hvm);
            ranges = api.readRanges(objectMapper, url);
        }
        LOGGER.info("Found {} ranges", ranges.size());
        LOGGER.debug(ranges.toString());
        return ranges;
    }

    private void setUpSSL(String baseUrl, HypervisorManager hvm) {
        Hypervisor hypervisor = getHypervisorFromUrl(hvm, baseUrl);
        LOGGER.trace("Got hypervisor: {}", hypervisor);
        CertificateHandlingWrapper wrapper = certificateHandlingSupplier.get();
        LOGGER.trace("Configuring HttpsUrlConnection for baseUrl: {}", baseUrl);
        wrapper.configureHttpsURLConnection(hypervisor, baseUrl, task);
        LOGGER.trace("Finished configuration");
    }

    /**
     * The host part of baseUrl is matched against hypervisors of the given manager. A malformed
     * URL raises CBTrackingException, and an unknown host raises CertificateCacheException.
     */
    private Hypervisor getHypervisorFromUrl(HypervisorManager hvm, String baseUrl) {
        String host;
        try {
            host = new URL(baseUrl).getHost();
        } catch (MalformedURLException e) {
            throw new CBTrackingException(e, "Malformed URL for connecting to hypervisor: " + baseUrl);
        }
        return repository.hypervisor().get(host, hvm.getGuid()).orElseThrow(() -> new CertificateCacheException("Missing hypervisor for hvm " + hvm));
    }

    private URL getExtentUrl(String baseUrl) {

        LOGGER.trace("Getting extent URL for {}", baseUrl);
        try {
            if (backupType == FULL) {
                LOGGER.trace("For full backup");
                return new URL(baseUrl + EXTENT_CONTEXT_ZERO);
            } else {
                LOGGER.trace("For incremental backup");
                return new URL(baseUrl + EXTENT_CONTEXT_DIRTY);
            }
        } catch (MalformedURLException e) {
            LOGGER.error("Malformed url", e);
            return null;
        }
    }

    /**
     * The Range header uses inclusive byte offsets as HTTP specifies, for example start 0 and end
     * 65535999 give "bytes=0-65535999".
     */
    public ExternalRestApi createExternalRestApiWithRange(String authToken, String baseUrl, OkHttpClient client, long start, long end) {
        Map<String, String> requestHeaders = new TreeMap<>();
        requestHeaders.put("Authorization", authToken);
        requestHeaders.put("Range", "bytes=" + start + "-" + end);
        return new ExternalRestApi(baseUrl, requestHeaders, client, new ObjectMapper(), String.class);
    }


    /**
     * Called once per chunk attempt from getBytesFromDiskBlock, so caching keeps each chunk from
     * building a new client. The toggle is read on every call and selects which cache is used.
     */
    public OkHttpClient getClient(String transferUrl) {
        if (Registry.featureToggleClient().isDisabled(FeatureToggleDefinitions.NEW_CERTIFICATE_HANDLING_CONFIGURATION_REMAINING_PLATFORMS)) {
            if (okHttpClient == null) {
                okHttpClient = RhvOkHttpClientFactory.create(certificateHandlingSupplier.get(), task, API_TIMEOUT_SEC);
            }
            return okHttpClient;
        } else {
            if (transferClient == null || !transferUrl.equals(transferClientUrl)) {
                Hypervisor hypervisor = getHypervisorFromUrl(task.getHypervisorManager(), transferUrl);
                HttpsCertificateSource certificateSource = HttpsCertificateSource.certSource(task, hypervisor, transferUrl);
                transferClient = RhvOkHttpClientFactory.create((CertificateHandlingWrapper) null, task, API_TIMEOUT_SEC, certificateSource);
                transferClientUrl = transferUrl;
            }
            return transferClient;
        }
    }

    /**
     * Creates the target file, fetches a fresh token, then walks the ranges in order. Each
     * writable range is checked against the previous one and then downloaded. The file count and
     * size are validated in finally, even after a failure.
     */
    public void downloadBackup(BackupFile backupFile, String transferURL, List<CBTrackingDiskRange> diskRanges, ProgressMonitor vdpm, long totalSize) throws Exception {
        createFileForBackup(backupFile);
        token = api.getAuthToken();
        int downloadedRanges = 0;
        CBTrackingDiskRange prvsRange = null;
        long bytesToDownload = getLenghtOfRangesToDownload(diskRanges);
        // Scales downloaded bytes to the progress monitor's total. For example, totalSize 10 GiB
        // and 1 GiB of ranges give about 10 progress bytes per downloaded byte. The +1 avoids
        // division by zero when no range needs downloading.
        double byteValue = (double) totalSize / (bytesToDownload + 1);
        LOGGER.info("Started downloading {} ranges with total size {} bytes from {}", getCountOfRangesToDownload(diskRanges), bytesToDownload, transferURL);

        byte[] data = null;
        // Any exception inside this block, including IndexOutOfBoundsException from an empty range
        // list at the last-block check, is wrapped in CBTrackingException.
        try (RandomAccessFile raf = RandomAccessFileUtil.createReadWriteRaf(backupFile.getPath())) {
            LOGGER.debug("Prepared random access file");
            for (CBTrackingDiskRange range : diskRanges) {
                validateBlock(range, prvsRange);
                prvsRange = range;
                if (checkIfWriteBlock(range)) {
                    cutAndWriteDataToRandomAccessFile(transferURL, raf, range, data, vdpm, byteValue);
                    downloadedRanges++;
                }
            }
            // For full backups ending in a zero range, writes a single zero byte at the disk's
            // last offset so the file length reaches the full disk size, because zero ranges are
            // otherwise never written.
            validateLastBlock(diskRanges.get(diskRanges.size() - 1), raf);
        } catch (Exception e) {
            throw new CBTrackingException(e);
        } finally {
            validateDownloadedFile(backupFile, diskRanges, downloadedRanges);
        }
    }

    private void createFileForBackup(BackupFile backupFile) throws IOException {
        FileUtil.createEmptyFile(backupFile.getPath());
        validateFileForBackup(backupFile);
        LOGGER.info("Created empty file: {}", backupFile.getPath());
    }

    /**
     * Throws FileNotFoundException if the file is missing, and FileExistsException if it cannot be
     * both read and written.
     */
    private void validateFileForBackup(BackupFile backupFile) throws IOException {
        File file = new File(backupFile.getPath());
        if (!file.exists()) {
            throw new FileNotFoundException(String.format("File %s not found", backupFile.getPath()));
        }
        if (!file.canWrite() || !file.canRead()) {
            throw new FileExistsException(String.format("File %s has wrong permissions", backupFile.getPath()));
        }
    }

    /**
     * Compares the number of ranges written with the number that checkIfWriteBlock selects, and
     * the file length with getExpectedSize; either mismatch throws CBTrackingException.
     */
    private void validateDownloadedFile(BackupFile backupFile, List<CBTrackingDiskRange> diskRanges, int downloadedRanges) {
        long expectedSize = getExpectedSize(diskRanges);

        long actualSize = new File(backupFile.getPath()).length();
        long expectedRanges = getCountOfRangesToDownload(diskRanges);
        LOGGER.info("Downloaded {}/{} ranges with size {}/{} bytes of disk {}", downloadedRanges, expectedRanges, actualSize, expectedSize, backupFile.getVmDisk().getGuid());
        if (downloadedRanges != expectedRanges) {
            throw new CBTrackingException("Invalid ranges count");
        }
        if (actualSize != expectedSize) {
            throw new CBTrackingException("Invalid downloaded file size");
        }
        LOGGER.info("Successfully finished exporting disk");
    }

    /**
     * A full file is laid out at disk offsets, so its length is the sum of all ranges. For
     * example, ranges of 100 data and 50 zero bytes give 150. An incremental file holds only dirty
     * ranges back to back, so dirty ranges of 30 and 20 give 50.
     */
    private long getExpectedSize(List<CBTrackingDiskRange> diskRanges) {
        if (backupType == FULL) {
            return diskRanges.stream().mapToLong(CBTrackingDiskRange::getLength).sum();
        } else {
            return getLenghtOfRangesToDownload(diskRanges);
        }
    }

    /**
     * Positions the file for the range, fetches it chunk by chunk and reports each chunk's scaled
     * length to the progress monitor. The task state is checked once more than 10 seconds have
     * passed since the last check.
     */
    private void cutAndWriteDataToRandomAccessFile(String transferURL, RandomAccessFile raf, CBTrackingDiskRange range, byte[] data,
                                                   ProgressMonitor vdpm, double byteValue) throws IOException, TaskStateChangeException {
        LOGGER.debug("Downloading {} bytes starting on {}", range.getLength(), range.getStart());
        skipBytes(range, raf);
        long startTime = System.currentTimeMillis();
        ChunkRangeCalculator rangeCalculator = new ChunkRangeCalculator(range.getStart(), range.getLength(), EXPORT_BLOCK_SIZE);
        while (rangeCalculator.hasNext()) {
            ChunkRangeCalculator.Range chunk = rangeCalculator.next();
            writeData(transferURL, raf, chunk.start(), chunk.end(), data);
            vdpm.updateByteCount((long) (byteValue * chunk.length()));
            if (checkIfTaskHasBeenCancelledOrFailed(startTime)) {
                startTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * The assignment to the parameter data has no effect outside this method; each chunk's bytes
     * are written at the file's current position, which advances by the bytes written.
     */
    private void writeData(String transferURL, RandomAccessFile raf, long rangeStart, long rangeEnd, byte[] data) throws IOException {
        long finalRangeEnd = rangeEnd;
        data = Failsafe.with(getRetryPolicy(rangeStart, rangeEnd))
                .get(() -> getBytesFromDiskBlock(transferURL, token, rangeStart, finalRangeEnd));
        raf.write(data);
    }

    /**
     * Returns true only when the check actually ran, so the caller resets its timer. TaskUtil is
     * expected to throw TaskStateChangeException when the task was cancelled or failed.
     */
    private boolean checkIfTaskHasBeenCancelledOrFailed(long startTime) throws TaskStateChangeException {
        if (System.currentTimeMillis() - startTime > 10000) {
            TaskUtil.checkIfTaskCancelledOrFailed(task);
            return true;
        }
        return false;
    }

    /**
     * Any Exception is retried, while an Error aborts at once. Before each retry the token is
     * refreshed, so an expired token is replaced between attempts.
     */
    private RetryPolicy<Object> getRetryPolicy(long rangeStart, long rangeEnd) {
        return RetryPolicy.builder()
                .onFailedAttempt(e -> LOGGER.error("Attempt failed", e.getLastException()))
                .onRetry(e -> {
                    token = api.getAuthToken();
                    LOGGER.error("Failed to get bytes from range ({}, {}). Retrying. ({}/{})", rangeStart, rangeEnd, e.getAttemptCount(), RETRY_ATTEMPTS);
                })
                .onAbort(e -> LOGGER.error("Retrying aborted due to {}", e.getException()))
                .onRetriesExceeded(e -> LOGGER.error("Failed to get disk ranges, max retries exceeded"))
                .handle(Throwable.class)
                .abortOn(Error.class)
                .withDelay(Duration.ofSeconds(RETRY_INTERVAL))
                .withMaxRetries(RETRY_ATTEMPTS)
                .build();
    }

    private byte[] getBytesFromDiskBlock(String transferURL, String authToken, long rangeStart, long rangeEnd) throws Exception {
        ExternalRestApi externalRestApi = createExternalRestApiWithRange(authToken, getBaseUrl(transferURL), getClient(transferURL), rangeStart, rangeEnd);
        return (byte[]) externalRestApi.execGet("images/" + transferURL.substring(transferURL.lastIndexOf(47) + 1), byte[].class);
    }

    /**
     * Only full backups seek, so each range lands at its disk offset. Incremental data is appended
     * right after the previous dirty range.
     */
    private void skipBytes(CBTrackingDiskRange range, RandomAccessFile raf) throws IOException {
        if (backupType == FULL) {
            raf.seek(range.getStart());
        }
    }

    /**
     * For FULL backups whose last range is zero, a single zero byte is written at start + length -
     * 1; for example, start 100 and length 50 write at offset 149.
     */
    private void validateLastBlock(CBTrackingDiskRange lastBlock, RandomAccessFile raf) throws IOException {
        if (backupType == FULL && lastBlock.isZero()) {
            raf.seek(lastBlock.getStart() + lastBlock.getLength() - 1);
            raf.writeByte(0);
        }
    }

    /**
     * Ranges must be in ascending order without overlap. With a previous range at start 0 and
     * length 100, a next start of 50 throws and a next start of 100 passes.
     */
    private void validateBlock(CBTrackingDiskRange newBlock, CBTrackingDiskRange prvsRange) {
        if (prvsRange == null) {
            LOGGER.info("Started reading disk ranges");
        } else if (newBlock.getStart() < prvsRange.getStart() || (prvsRange.getStart() + prvsRange.getLength() > newBlock.getStart())) {
            throw new CBTrackingException("CBT offsets are invalid!");
        }
    }

    private long getLenghtOfRangesToDownload(List<CBTrackingDiskRange> diskRanges) {
        return diskRanges.stream().filter(this::checkIfWriteBlock).mapToLong(CBTrackingDiskRange::getLength).sum();
    }

    private long getCountOfRangesToDownload(List<CBTrackingDiskRange> diskRanges) {
        return diskRanges.stream().filter(this::checkIfWriteBlock).count();
    }

    /**
     * Selects the ranges that carry data: non-zero ranges for FULL and dirty ranges for
     * INCREMENTAL. Any other backup type selects none.
     */
    private boolean checkIfWriteBlock(CBTrackingDiskRange range) {
        return (backupType == FULL && !range.isZero()) || (backupType == INCREMENTAL && range.isDirty());
    }

    public String getBaseUrl(String transferURL) {
        String baseUrl = transferURL.substring(0, transferURL.lastIndexOf('/'));
        return baseUrl.substring(0, baseUrl.lastIndexOf('/'));
    }

    /**
     * Writes one character per 65,536-byte unit, '1' for dirty ranges and '0' for all others. For
     * example, a dirty range of 196,608 bytes adds "111". A range shorter than one unit adds
     * nothing, and leftover bytes of a longer range are dropped by integer division.
     */
    public BackupFile createAndGetCbtInfoBackupFile(List<CBTrackingDiskRange> diskRanges, String incPath, Disk disk, VirtualMachine vm) throws IOException {
        // If incPath does not contain ".raw.inc", the metadata path equals incPath.
        String metaFilePath = incPath.replace(".raw.inc", ".cbt");
        StringBuilder sb = new StringBuilder();
        for (CBTrackingDiskRange range : diskRanges) {
            long rangesCount = range.getLength() / 65536;
            if (range.isDirty()) {
                appendValuesToString(sb, '1', rangesCount);
            } else {
                appendValuesToString(sb, '0', rangesCount);
            }
        }
        FileUtils.writeStringToFile(new File(metaFilePath), sb.toString(), StandardCharsets.UTF_8);
        return getCbtInfoBackupFile(metaFilePath, disk, vm);
    }

    /**
     * Assumes the disk is registered for this VM; a null lookup result throws NullPointerException
     * at getNameAndGuid.
     */
    private BackupFile getCbtInfoBackupFile(String path, Disk disk, VirtualMachine vm) {
        VirtualMachineDisk vmDisk = repository.virtualMachineDisk().getByUuidAndVm(disk.id(), vm.getGuid());
        BackupFile file = new BackupFile();
        file.setPath(path);
        file.setFormat(BackupFileFormat.CBT_BASE64);
        file.setVmDisk(vmDisk.getNameAndGuid());
        return file;
    }

    private StringBuilder appendValuesToString(StringBuilder sb, char value, long count) {
        for (int i = 0; i < count; i++)
            sb.append(value);
        return sb;
    }

    /**
     * The monitor's total is the sum of the provisioned sizes of all given disks.
     */
    public ProgressMonitor prepareProgressMonitor(List<Disk> disks) {
        return new ProgressMonitor(disks.stream().mapToLong(Disk::provisionedSizeAsLong).sum(), task, new DataWriterPerformanceMonitor());
    }
}
