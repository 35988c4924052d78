package eu.jaldato.vprotect.engine.hypervisormanager.rhv.api;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import dev.failsafe.Failsafe;
import dev.failsafe.RetryPolicy;

import eu.jaldato.vprotect.engine.exception.ExternalAPIException;
import eu.jaldato.vprotect.engine.hypervisormanager.rhv.importexportstrategy.cbtracking.CBTrackingDiskRange;
import eu.jaldato.vprotect.engine.hypervisormanager.rhv.importexportstrategy.imageexporter.DefaultRhvApiImageTransfer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeoutException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.ovirt.engine.sdk4.Connection;
import org.ovirt.engine.sdk4.ConnectionBuilder;
import org.ovirt.engine.sdk4.builders.BackupBuilder;
import org.ovirt.engine.sdk4.builders.DiskSnapshotBuilder;
import org.ovirt.engine.sdk4.builders.ImageTransferBuilder;
import org.ovirt.engine.sdk4.services.ImageTransfersService;
import org.ovirt.engine.sdk4.services.VmBackupsService;
import org.ovirt.engine.sdk4.types.Backup;
import org.ovirt.engine.sdk4.types.BackupPhase;
import org.ovirt.engine.sdk4.types.Disk;
import org.ovirt.engine.sdk4.types.DiskAttachment;
import org.ovirt.engine.sdk4.types.DiskFormat;
import org.ovirt.engine.sdk4.types.ImageTransfer;
import org.ovirt.engine.sdk4.types.ImageTransferDirection;
import org.ovirt.engine.sdk4.types.Version;
import org.ovirt.engine.sdk4.types.Vm;

/**
 * The oVirt/RHV engine as the node uses it, over the engine's REST API (oVirt Java SDK 4): VMs,
 * backups with checkpoints, image transfers and their extents.
 */
public class DefaultRhvApi implements AutoCloseable {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final Duration POLL_INTERVAL = Duration.ofSeconds(1);
    private static final Duration PHASE_TIMEOUT = Duration.ofMinutes(10);
    private static final int RETRY_ATTEMPTS = 3;
    private final Connection connection;

    public DefaultRhvApi(Connection connection) {
        this.connection = connection;
    }

    /** Logs in to the engine at this API address (for example https://engine/ovirt-engine/api). */
    public static DefaultRhvApi connect(String url, String user, String password) {
        Connection connection = ConnectionBuilder.connection()
                .url(url)
                .user(user)
                .password(password)
                .build();
        // The SDK logs in lazily; asking for the token here makes a refused log-in fail at once.
        connection.authenticate();
        return new DefaultRhvApi(connection);
    }

    /** The engine's SSO token, sent as Authorization to the image-transfer endpoints. */
    public String getAuthToken() {
        return connection.authenticate();
    }

    public Vm getVm(String vmId) {
        return connection.systemService().vmsService().vmService(vmId).get().send().vm();
    }

    public Backup startBackupWithRetries(String vmId, BackupBuilder backupBuilder) {
        return Failsafe.with(retryPolicy("start backup of vm " + vmId))
                .get(() -> backups(vmId).add().backup(backupBuilder).send().backup());
    }

    public void finalizeBackupWithRetries(String vmId, Backup backup) {
        Failsafe.with(retryPolicy("finalize backup " + backup.id()))
                .run(() -> backups(vmId).backupService(backup.id()).finalize_().send());
    }

    /** Polls the backup until it reaches the phase; a phase this SDK does not know reads as null. */
    public Backup waitForBackupPhase(Backup backup, BackupPhase phase, String vmId) throws InterruptedException, TimeoutException {
        long deadline = System.currentTimeMillis() + PHASE_TIMEOUT.toMillis();
        while (true) {
            Backup current = backups(vmId).backupService(backup.id()).get().send().backup();
            if (Objects.equals(current.phase(), phase)) {
                return current;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new TimeoutException(String.format("Backup %s did not reach phase %s, it is %s", backup.id(), phase, current.phase()));
            }
            Thread.sleep(POLL_INTERVAL.toMillis());
        }
    }

    public DefaultRhvApiImageTransfer createDiskImageTransferFromBackup(Disk disk, ImageTransferDirection direction, Backup backup) throws InterruptedException, TimeoutException {
        return createImageTransfer(new ImageTransferBuilder().disk(disk).backup(backup).direction(direction).format(DiskFormat.RAW));
    }

    public DefaultRhvApiImageTransfer createDiskImageTransfer(Disk disk, ImageTransferDirection direction) throws InterruptedException, TimeoutException {
        return createImageTransfer(new ImageTransferBuilder().disk(disk).direction(direction).format(DiskFormat.RAW));
    }

    /** Closes the transfer after this many seconds without data. */
    public DefaultRhvApiImageTransfer createDiskImageTransfer(Disk disk, ImageTransferDirection direction, long inactivityTimeout) throws InterruptedException, TimeoutException {
        return createImageTransfer(new ImageTransferBuilder().disk(disk).direction(direction).format(DiskFormat.RAW).inactivityTimeout(inactivityTimeout));
    }

    /**
     * A transfer of the disk's image in a VM snapshot (the disk as {@link #getSnapshotDisks} gives
     * it), through the host the VM runs on when it runs. Not shallow: a download reads the whole
     * disk as it was at the snapshot, down to its template.
     */
    public <T extends Disk> DefaultRhvApiImageTransfer createSnapshotImageTransfer(T disk, ImageTransferDirection direction, long inactivityTimeout, String vmUuid) throws InterruptedException, TimeoutException {
        ImageTransferBuilder builder = new ImageTransferBuilder().snapshot(new DiskSnapshotBuilder().id(disk.imageId()))
                .direction(direction).format(DiskFormat.RAW).inactivityTimeout(inactivityTimeout);
        Vm vm = getVm(vmUuid);
        if (vm.hostPresent()) {
            builder.host(vm.host());
        }
        return createImageTransfer(builder);
    }

    /** The VM's disks as they were in the snapshot, each with the id of its image there. */
    public List<Disk> getSnapshotDisks(String vmId, String snapshotId) {
        return connection.systemService().vmsService().vmService(vmId).snapshotsService().snapshotService(snapshotId)
                .disksService().list().send().disks();
    }

    /** The disks of the template the VM was created from (the blank template has none). */
    public List<Disk> getTemplateDisks(String vmId) {
        Vm vm = getVm(vmId);
        if (!vm.templatePresent()) {
            return List.of();
        }
        return connection.systemService().templatesService().templateService(vm.template().id()).diskAttachmentsService()
                .list().follow("disk").send().attachments().stream().map(DiskAttachment::disk).toList();
    }

    public int getMajorVersion() {
        return engineVersion().major().intValue();
    }

    public int getMinorVersion() {
        return engineVersion().minor().intValue();
    }

    private Version engineVersion() {
        return connection.systemService().get().send().api().productInfo().version();
    }

    /** Creates the transfer and waits until the engine has it ready for data. */
    private DefaultRhvApiImageTransfer createImageTransfer(ImageTransferBuilder builder) throws InterruptedException, TimeoutException {
        ImageTransfer transfer = imageTransfers().add().imageTransfer(builder).send().imageTransfer();
        DefaultRhvApiImageTransfer handle = new DefaultRhvApiImageTransfer(imageTransfers().imageTransferService(transfer.id()), transfer);
        handle.waitUntilTransferring();
        LOGGER.info("Image transfer {} ready at {}", handle.getImageTransfer().id(), handle.getImageTransfer().transferUrl());
        return handle;
    }

    /** Reads the extents list of an image-transfer URL (".../extents?context=..."). */
    public List<CBTrackingDiskRange> readRanges(ObjectMapper objectMapper, URL url) {
        try {
            HttpURLConnection http = (HttpURLConnection) url.openConnection();
            http.setRequestProperty("Authorization", getAuthToken());
            if (http.getResponseCode() / 100 != 2) {
                throw new ExternalAPIException(String.format("GET %s answered %d", url, http.getResponseCode()));
            }
            try (InputStream in = http.getInputStream()) {
                return objectMapper.readValue(in, new TypeReference<List<CBTrackingDiskRange>>() { });
            }
        } catch (java.io.IOException e) {
            throw new ExternalAPIException(e, "Cannot read extents from " + url);
        }
    }

    public List<CBTrackingDiskRange> readRanges(ObjectMapper objectMapper, URL url, OkHttpClient client) {
        Request request = new Request.Builder().url(url).header("Authorization", getAuthToken()).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new ExternalAPIException(String.format("GET %s answered %d", url, response.code()));
            }
            return objectMapper.readValue(response.body().byteStream(), new TypeReference<List<CBTrackingDiskRange>>() { });
        } catch (java.io.IOException e) {
            throw new ExternalAPIException(e, "Cannot read extents from " + url);
        }
    }

    private VmBackupsService backups(String vmId) {
        return connection.systemService().vmsService().vmService(vmId).backupsService();
    }

    private ImageTransfersService imageTransfers() {
        return connection.systemService().imageTransfersService();
    }

    private RetryPolicy<Object> retryPolicy(String what) {
        return RetryPolicy.builder()
                .onRetry(e -> LOGGER.warn("Failed to {}, retrying ({}/{})", what, e.getAttemptCount(), RETRY_ATTEMPTS, e.getLastException()))
                .handle(org.ovirt.engine.sdk4.Error.class)
                .withDelay(Duration.ofSeconds(2))
                .withMaxRetries(RETRY_ATTEMPTS)
                .build();
    }

    @Override
    public void close() throws Exception {
        connection.close();
    }
}
