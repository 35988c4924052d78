/*
 * Exports a virtual machine's disks from an oVirt/RHV manager through the image transfer API, and
 * uploads disk images back for restore. exportDisks picks the image disks, gathers their snapshot
 * chains and the VM's template disks, sizes one shared ProgressMonitor, then downloads each disk
 * in turn into the staging directory. Every download or upload opens a DefaultRhvApiImageTransfer,
 * puts its URL in the transferUrl field and runs the transfer under a Failsafe retry policy that
 * moves to the proxy URL after a failure. Certificate setup runs again on every attempt, so a
 * retry against the proxy host gets its own certificate source.
 */
package eu.jaldato.vprotect.engine.hypervisormanager.rhv.importexportstrategy;

import dev.failsafe.Failsafe;
import dev.failsafe.RetryPolicy;

import eu.jaldato.vprotect.engine.api.APIErrorException;
import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.Hypervisor;
import eu.jaldato.vprotect.engine.api.domain.HypervisorManager;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.backupprovider.filesystem.FileSystemProgressMonitor;
import eu.jaldato.vprotect.engine.exception.ExternalAPIException;
import eu.jaldato.vprotect.engine.httpapi.filetransfer.FileImporter;
import eu.jaldato.vprotect.engine.httpapi.filetransfer.FileTransfer;
import eu.jaldato.vprotect.engine.httpapi.filetransfer.FileTransferSettings;
import eu.jaldato.vprotect.engine.httpapi.performancemonitor.DataWriterPerformanceMonitor;
import eu.jaldato.vprotect.engine.httpapi.progressmonitor.ProgressMonitor;
import eu.jaldato.vprotect.engine.hypervisormanager.rhv.RhvUtil;
import eu.jaldato.vprotect.engine.hypervisormanager.rhv.api.DefaultRhvApi;
import eu.jaldato.vprotect.engine.hypervisormanager.rhv.common.domain.DiskInfo;
import eu.jaldato.vprotect.engine.hypervisormanager.rhv.importexportstrategy.downloader.ChunkApiDownloader;
import eu.jaldato.vprotect.engine.hypervisormanager.rhv.importexportstrategy.exception.ApiImgTransferException;
import eu.jaldato.vprotect.engine.hypervisormanager.rhv.importexportstrategy.imageexporter.DefaultRhvApiImageTransfer;
import eu.jaldato.vprotect.engine.kernel.certificate.HttpsCertificateSource;
import eu.jaldato.vprotect.engine.kernel.certificate.legacy.CertificateHandlingWrapper;
import eu.jaldato.vprotect.engine.kernel.certificate.legacy.CertificateHandlingWrapperFactory;
import eu.jaldato.vprotect.engine.remote.ssh.DefaultSshProgressMonitor;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import eu.jaldato.vprotect.engine.shared.stage.LegacyExportStagingPath;
import eu.jaldato.vprotect.engine.exception.TaskStateChangeException;
import eu.jaldato.vprotect.engine.util.TaskUtil;
import eu.jaldato.vprotect.engine.util.UrlUtil;

import featuretoggle.FeatureToggleDefinitions;

import eu.jaldato.vprotect.engine.api.domain.policy.BackupRule;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Supplier;

import org.ovirt.engine.sdk4.types.Disk;
import org.ovirt.engine.sdk4.types.ImageTransfer;
import org.ovirt.engine.sdk4.types.ImageTransferDirection;
import org.ovirt.engine.sdk4.types.Snapshot;

public class ApiImgTransferImportExportStrategy extends ImgTransferImportExportStrategy {

    /**
     * Header names for uploads; prepareUploadHeaders fills both so the whole file is sent as one
     * range.
     */
    private static final String CONTENT_LENGHT_HEADER = "Content-Length";
    private static final String CONTENT_RANGE_HEADER = "Content-Range";
    /**
     * Target of the current transfer attempt: set from transferUrl() at the start of each transfer
     * and changed to proxyUrl() by the retry policy. setUpSSLForTransferUrl, exportByChunk and
     * tryToImportImageWithNewThread all read it, so two transfers running at once on one instance
     * would overwrite each other's URL.
     */
    private String transferUrl;
    /**
     * Inactivity timeouts in seconds: 24 hours is 86400 and 1 hour is 3600; getInactivityTimeout
     * picks one by API version.
     */
    private static final long OLD_RHV_VERSION_INACTIVITY_TIMEOUT = TimeUnit.HOURS.toSeconds(24);
    private static final long INACTIVITY_TIMEOUT = TimeUnit.HOURS.toSeconds(1);
    /**
     * Stays null until legacyCertificateHandling first runs, and it is passed as is to
     * ChunkApiDownloader and FileImporter on every attempt.
     */
    private CertificateHandlingWrapper certificateHandlingWrapper;
    private final Supplier<CertificateHandlingWrapper> certificateHandlingSupplier;


    /**
     * Takes the certificate wrapper from CertificateHandlingWrapperFactory; the supplier runs only
     * when the wrapper is first needed.
     */
    ApiImgTransferImportExportStrategy(HypervisorManager hvm, Backup backup, DefaultRhvApi api, Task task) {
        this(hvm, backup, api, task, CertificateHandlingWrapperFactory::createByCurrentReleaseToggle);
    }

    /**
     * The supplier is called at most once, by legacyCertificateHandling, and only when the legacy
     * certificate path runs.
     */
    ApiImgTransferImportExportStrategy(HypervisorManager hvm, Backup backup, DefaultRhvApi api, Task task, Supplier<CertificateHandlingWrapper> certificateHandlingSupplier) {
        super(hvm, backup, api, task);
        this.certificateHandlingSupplier = certificateHandlingSupplier;
    }

    /**
     * Example: API 4.3 gives 86400 seconds and 4.4 gives 3600; any major version other than 4 also
     * gives 3600.
     */
    private long getInactivityTimeout() {
        return api.getMajorVersion() == 4 && api.getMinorVersion() < 4 ? OLD_RHV_VERSION_INACTIVITY_TIMEOUT : INACTIVITY_TIMEOUT;
    }

    @Override
    public List<BackupFile> exportDisks(VirtualMachine virtualMachine, List<Disk> disks, Snapshot snapshot, BackupRule backupRule) throws Exception {
        // One staging location per task and VM, used as the download directory for every disk.
        String downloadPath = new LegacyExportStagingPath(task, virtualMachine).filePath("");

        List<Disk> imageDisks = selectImageDisks(disks);
        List<DiskInfo> diskInfos = fetchDiskInfos(virtualMachine, imageDisks, snapshot);
        List<DiskInfo> templateDiskInfos = fetchTemplateDiskInfos(virtualMachine);
        // Template disk infos count toward the monitor's total size here; exportDiskSnapshots is
        // not passed them.
        ProgressMonitor vdpm = prepareProgressMonitor(diskInfos, templateDiskInfos);
        return exportDisks(diskInfos, downloadPath, vdpm, virtualMachine);
    }

    /**
     * Disks are exported one after another. Cancellation or failure is checked only after a disk
     * finishes, so a running disk export is not cut short by it, and a thrown exception discards
     * the files already gathered.
     */
    private List<BackupFile> exportDisks(List<DiskInfo> diskInfos, String downloadPath, ProgressMonitor vdpm, VirtualMachine virtualMachine) throws IOException, InterruptedException, TimeoutException, TaskStateChangeException {
        LinkedList<BackupFile> files = new LinkedList<>();
        for (DiskInfo diskInfo: diskInfos) {
            BackupFile backupFile = exportDisk(diskInfo, downloadPath, vdpm, virtualMachine);
            files.add(backupFile);
            TaskUtil.checkIfTaskCancelledOrFailed(task);
        }
        return files;
    }

    @Override
    protected List<BackupFile> exportImageChain(DiskInfo diskInfo, String downloadDir, ProgressMonitor vdpm) throws TaskStateChangeException, TimeoutException, InterruptedException, IOException {
        // downloadImage reads the download directory and progress monitor back out of this config.
        ImgTransferConfig transferConfig = ImgTransferConfig.builder()
                .downloadDir(downloadDir)
                .vdpm(vdpm)
                .build();
        return exportDiskSnapshots(diskInfo, transferConfig);
    }

    @Override
    protected void uploadImage(String filePath, long fileSize, DiskInfo diskInfo, FileSystemProgressMonitor fspm, DefaultSshProgressMonitor sshpm) throws InterruptedException, TimeoutException {
        // Try-with-resources closes the image transfer whether the upload succeeds or fails; the
        // catch only adds a log entry before rethrowing.
        try (DefaultRhvApiImageTransfer rhvApiImageTransfer = api.createDiskImageTransfer(diskInfo.getDisk(), ImageTransferDirection.UPLOAD)) {
            ImageTransfer imageTransfer = rhvApiImageTransfer.getImageTransfer();
            Map<String, String> headers = prepareUploadHeaders(fileSize);
            uploadImage(fspm, filePath, imageTransfer, headers);
        } catch (APIErrorException | InterruptedException | ExternalAPIException | TimeoutException e) {
            LOGGER.error("Failed to start image transfer", e);
            throw e;
        }
    }

    /**
     * Example: fileSize 1000 gives Content-Length "1000" and Content-Range "bytes 0-999/1000".
     */
    private Map<String, String> prepareUploadHeaders(final long fileSize) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(CONTENT_LENGHT_HEADER, String.valueOf(fileSize));
        headers.put(CONTENT_RANGE_HEADER, String.format("bytes 0-%d/%d", (fileSize - 1), fileSize));
        return headers;
    }

    @Override
    protected void exportTemplateDisk(String downloadPath, DiskInfo templateInfo, ProgressMonitor vdpm, final String snapUuid) throws InterruptedException, TimeoutException {
        Disk templateDisk = templateInfo.getDisk();
        // Template files are named by the disk's imageId, while downloadImage names files by the
        // disk or snapshot id.
        String targetPath = Paths.get(downloadPath, templateDisk.imageId()).toString();
        LOGGER.debug(String.format("Exporting template disk %s -> %s...", templateDisk.id(), targetPath));
        exportTemplateDiskByChunk(templateDisk, vdpm, targetPath, snapUuid);
    }

    private void exportTemplateDiskByChunk(Disk templateDisk, ProgressMonitor progressMonitor, String targetPath, String snapUuid) throws InterruptedException, TimeoutException{
        // The inactivity timeout is passed here but not for uploads, which use the API's default
        // transfer settings.
        try (DefaultRhvApiImageTransfer rhvImageTransfer = api.createDiskImageTransfer(templateDisk, ImageTransferDirection.DOWNLOAD, getInactivityTimeout())) {
            // The transfer id is recorded against the task before any data moves, so it stays on
            // record even if the download then fails.
            Registry.repo().allocatedResource().createOrUpdate(rhvImageTransfer.getImageTransfer().id(), task);
            exportImageOrTemplateDisk(rhvImageTransfer.getImageTransfer(), progressMonitor, targetPath);
        } catch (InterruptedException | ExternalAPIException | TimeoutException e) {
            LOGGER.error("Failed to export template disk");
            throw e;
        }
    }

    @Override
    protected <T extends Disk> String downloadImage(T diskOrDiskSnapshot, ImgTransferConfig transferConfig, boolean isTemplate, final String vmUuid) throws InterruptedException, TimeoutException{
        // The returned path is the file written, built from the download directory plus this id.
        String diskSnapId = diskOrDiskSnapshot.id();
        String targetPath = Paths.get(transferConfig.getDownloadDir(), diskSnapId).toString();
        LOGGER.debug(String.format("Downloading image %s to %s", diskSnapId, targetPath));
        exportImageByChunk(diskOrDiskSnapshot, transferConfig.getVdpm(), targetPath, vmUuid);
        return targetPath;
    }

    private <T extends Disk> void exportImageByChunk(T diskOrDiskSnapshot, ProgressMonitor progressMonitor, String targetPath, String vmUuid) throws InterruptedException, TimeoutException {
        // Snapshot downloads also pass the VM uuid and inactivity timeout when creating the
        // transfer.
        try (DefaultRhvApiImageTransfer rhvImageTransfer = api.createSnapshotImageTransfer(diskOrDiskSnapshot, ImageTransferDirection.DOWNLOAD, getInactivityTimeout(), vmUuid)) {
            Registry.repo().allocatedResource().createOrUpdate(rhvImageTransfer.getImageTransfer().id(), task);
            exportImageOrTemplateDisk(rhvImageTransfer.getImageTransfer(), progressMonitor, targetPath);

        } catch (InterruptedException | ExternalAPIException | APIErrorException | TimeoutException e) {
            LOGGER.error("Failed to export snapshot disk");
            throw e;
        }
    }

    private void exportImageOrTemplateDisk(ImageTransfer imageTransfer, ProgressMonitor progressMonitor, String targetPath) {
        // Each new transfer starts from its direct URL, even if an earlier transfer ended on the
        // proxy URL.
        transferUrl = imageTransfer.transferUrl();
        RetryPolicy<Object> retryPolicy = getRetryPolicy(imageTransfer);
        // Up to three attempts run: first the direct URL, then two on the proxy URL, 10 seconds
        // apart. If all fail, the last failure comes out of Failsafe.
        Failsafe.with(retryPolicy)
                .run(() -> exportByChunk(progressMonitor, targetPath));
    }

    private void exportByChunk(ProgressMonitor progressMonitor, String targetPath) {
        // Certificate setup is redone per attempt because the host may have changed to the proxy
        // host.
        HttpsCertificateSource certificateSource = setUpSSLForTransferUrl();
        // A fresh downloader is built for each attempt with the current certificate source, which
        // is null on the legacy path.
        ChunkApiDownloader chunkApiDownloader = new ChunkApiDownloader(certificateHandlingWrapper, api, task, certificateSource);
        chunkApiDownloader.downloadImageToRandomAccessFile(transferUrl, progressMonitor, targetPath);
    }

    private void uploadImage(FileSystemProgressMonitor fspm, String targetPath, ImageTransfer imageTransfer, Map<String,String> headers) {
        // Same URL and retry handling as downloads, but the attempt runs the upload through
        // tryToImportImageWithNewThread.
        transferUrl = imageTransfer.transferUrl();
        RetryPolicy<Object> retryPolicy = getRetryPolicy(imageTransfer);
        Failsafe.with(retryPolicy)
                .run(() -> tryToImportImageWithNewThread(fspm, targetPath, headers));
    }

    /**
     * Lazily creates the wrapper once and reuses it for later transfers on this instance.
     */
    private CertificateHandlingWrapper legacyCertificateHandling() {
        if (certificateHandlingWrapper == null) {
            certificateHandlingWrapper = certificateHandlingSupplier.get();
        }
        return certificateHandlingWrapper;
    }

    /**
     * Chooses whose certificate to trust from the transfer URL's host. If it matches the manager's
     * single source host, the manager is used; otherwise the hypervisor stored under that host and
     * the manager's guid is used, and a missing one fails the attempt. With the new handling
     * toggle on, a certificate source is returned; otherwise the legacy wrapper is prepared and
     * null is returned.
     */
    private HttpsCertificateSource setUpSSLForTransferUrl() {
        LOGGER.debug("Setting up SSL for transfer URL: {}", transferUrl);
        final String host = UrlUtil.getHost(transferUrl);
        final String hvmHost = task.getHypervisorManager().getSingleSourceHost().getHost();
        if (host.equals(hvmHost)) {
            if (Registry.featureToggleClient().isEnabled(FeatureToggleDefinitions.NEW_CERTIFICATE_HANDLING_CONFIGURATION_REMAINING_PLATFORMS)) {
                return HttpsCertificateSource.certSource(task, task.getHypervisorManager(), transferUrl);
            }
            legacyCertificateHandling().getOrCreateCertificateChain(task.getHypervisorManager(), transferUrl, task);
        } else {
            final Optional<Hypervisor> targetHypervisor = Registry.repo().hypervisor().get(host, task.getHypervisorManager().getGuid());
            if (targetHypervisor.isEmpty()) {
                // Thrown inside the Failsafe run, so it counts as a failed attempt and triggers a
                // retry on the proxy URL.
                throw new ApiImgTransferException(String.format("Couldn't get hypervisor with host %s", host));
            }
            if (Registry.featureToggleClient().isEnabled(FeatureToggleDefinitions.NEW_CERTIFICATE_HANDLING_CONFIGURATION_REMAINING_PLATFORMS)) {
                return HttpsCertificateSource.certSource(task, targetHypervisor.get(), transferUrl);
            }
            legacyCertificateHandling().getOrCreateCertificateChain(targetHypervisor.get(), transferUrl, task);
        }
        // Reached only on the legacy path, where the prepared wrapper, not a returned source,
        // carries the certificate chain.
        return null;
    }

    private void tryToImportImageWithNewThread(FileSystemProgressMonitor fspm, String targetPath, Map<String, String> headers) throws InterruptedException, IOException {
        LOGGER.info("Trying to import image to url: {}", transferUrl);
        HttpsCertificateSource certificateSource = setUpSSLForTransferUrl();
        FileTransferSettings settings = FileTransferSettings.builder()
                .url(transferUrl)
                .httpsCertificateSource(certificateSource)
                .filePath(targetPath)
                .headers(headers)
                .task(task)
                .fileSystemProgressMonitor(fspm)
                .build();
        // The importer gets the wrapper field directly, which is null unless the legacy path has
        // run.
        FileImporter importer = new FileImporter(settings, certificateHandlingWrapper);
        // The import gets its own named thread, but startThread joins it at once, so the call
        // still blocks until the upload ends.
        Thread thread = new Thread(importer, "rhv-image-import");
        startThread(importer, thread);
    }

    /**
     * FileTransfer gathers failures instead of throwing them; only the first is rethrown, wrapped
     * in IOException, so Failsafe sees the attempt as failed and retries.
     */
    private void startThread(FileTransfer fileTransfer, Thread thread) throws InterruptedException, IOException {
        thread.start();
        thread.join();
        if (!fileTransfer.getExceptions().isEmpty()) {
            throw new IOException(fileTransfer.getExceptions().get(0));
        }
    }

    /**
     * Handling Throwable makes every failure retryable. onFailedAttempt logs each failure, and
     * onRetry switches transferUrl to the proxy URL before each retry, so retries never go back to
     * the direct URL.
     */
    private RetryPolicy<Object> getRetryPolicy(ImageTransfer imageTransfer) {
        return RetryPolicy.builder()
                .onFailedAttempt(e -> LOGGER.error("Attempt failed. Changing url to proxyUrl. ", e.getLastException()))
                .onRetry(e -> transferUrl = imageTransfer.proxyUrl())
                .handle(Throwable.class)
                .withDelay(Duration.ofSeconds(10))
                .withMaxRetries(2)
                .build();
    }

    /**
     * Example: templates of 10 GiB and snapshot chains of 30 GiB give one 40 GiB total; the
     * monitor is shared across every disk so progress runs over the whole export.
     */
    private ProgressMonitor prepareProgressMonitor(List<DiskInfo> diskInfos, List<DiskInfo> templateInfos) {
        long templatesSize = RhvUtil.getDisksSize(templateInfos);
        long disksSize = RhvUtil.getDiskSnapshotsSize(diskInfos);
        long totalSize = templatesSize + disksSize;
        return new ProgressMonitor(totalSize, task, new DataWriterPerformanceMonitor());
    }
}
