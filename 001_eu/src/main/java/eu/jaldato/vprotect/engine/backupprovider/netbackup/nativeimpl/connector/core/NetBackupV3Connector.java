/*
 * Carries out NetBackup storage work for backup tasks through an XBSA API wrapper bound to one
 * NetBackup destination. Save, transfer and restore read the configuration again on each call to
 * get the client name, and save and transfer derive the policy name from the task before touching
 * files. Files are stored under the backup guid and file guid and restored to local paths built
 * from the backup's protected entity and snapshot time. Listing calls serve both the connectivity
 * check and the search for stored versions, and large saves feed their speed into the shared
 * TransferSpeedCache singleton.
 */
package eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.core;

import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.RestoredFile;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.backupdestinations.BackupDestination;
import eu.jaldato.vprotect.engine.api.domain.backupdestinations.NetBackupV2BackupDestination;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.core.exception.NetBackupV3ErrorCode;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.core.exception.NetBackupV3Exception;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.NetBackupXbsaApiWrapper;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.operations.backup.NetBackupFileTransfer;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.operations.config.NetBackupReadConfigResult;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.operations.query.NetBackupObjectInfo;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.infrastructure.progressmonitor.TransferSpeedCache;
import eu.jaldato.vprotect.engine.util.DateTimeUtil;
import eu.jaldato.vprotect.engine.util.byteunit.BinaryByteUnitCalculator;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class NetBackupV3Connector {

    private static final Logger log = LogManager.getLogger(NetBackupV3Connector.class);

    private final NetBackupXbsaApiWrapper apiWrapper;
    private final NetBackupV2BackupDestination backupDestination;

    /**
     * Read afresh on every call, so each save, transfer or restore uses the client name current
     * when it starts.
     */
    public NetBackupReadConfigResult readConfig() {
        return apiWrapper.readConfig(backupDestination.getNbHome());
    }

    public NetBackupV3SaveResult saveFile(BackupFile file, Task task) {
        return saveFiles(List.of(file), task);
    }

    /**
     * Sends the files one after another in list order with one policy, backup guid and client
     * name, then reports the wall time around the whole loop and the size summed from each file's
     * recorded size, not from bytes counted during transfer.
     */
    public NetBackupV3SaveResult saveFiles(List<BackupFile> files, Task task) {
        // Resolved first, so a task without a policy, or without a rule when one is required,
        // throws before any file is sent.
        String policyName = getPolicyNameAssignedToTask(task);
        String backupId = task.getBackup().getGuid();
        NetBackupReadConfigResult config = readConfig();

        OffsetDateTime startTime = OffsetDateTime.now();

        for (BackupFile file: files) {
            Path path = Paths.get(file.getPath(backupDestination));
            apiWrapper.backupFileMultipleThreads(path,
                    backupId,
                    file.getGuid(),
                    policyName,
                    "",
                    config.getClientName());
        }

        OffsetDateTime endTime = OffsetDateTime.now();
        long totalSize = files.stream().mapToLong(BackupFile::getSize).sum();

        NetBackupV3SaveResult result = NetBackupV3SaveResult.of(config.getClientName(),
                    startTime,
                    endTime,
                    totalSize
        );

        updateCache(result.getTotalSize(), result.getExecutionTimeInSeconds());
        return result;
    }

    /**
     * Prepares a single-file transfer with the same policy, client name and backup guid as
     * saveFiles, but with the caller's file id instead of a BackupFile guid and without timing or
     * speed tracking.
     */
    public NetBackupFileTransfer createTransfer(String sourceFile,String backupFileId, Task task) {
        Path sourceFilePath = Paths.get(sourceFile);
        String policy = getPolicyNameAssignedToTask(task);
        String backupId = task.getBackup().getGuid();
        NetBackupReadConfigResult config = readConfig();

        return apiWrapper.createTransfer(sourceFilePath,
                config.getClientName(),
                policy,
                "",
                backupId,
                backupFileId);
    }

    /**
     * Restores each chosen file to a computed local path and returns the files keyed by that path
     * as a string. Files are handled one at a time; a missing Backup or a duplicate target throws
     * mid-way, leaving earlier files on disk but not returned.
     */
    public Map<String, BackupFile> restoreFiles(List<BackupFile> backupFiles,
                                                String restorePath,
                                                Map<String, Backup> fileToBackupMap,
                                                List<RestoredFile> filesToRestore) {
        HashMap<String, BackupFile> restoredFiles = new HashMap<>();
        NetBackupReadConfigResult config = readConfig();
        Set<String> selectedFileIds = selectedFileIds(filesToRestore);
        // A null or empty filesToRestore means restore everything; otherwise only files whose guid
        // is selected pass, so a selection whose entries all lack a guid restores nothing.
        boolean selectedRestore = filesToRestore != null && !filesToRestore.isEmpty();

        backupFiles.stream()
                .filter(Objects::nonNull)
                .filter(file -> !selectedRestore || selectedFileIds.contains(file.getGuid()))
                .forEach(file -> {
                    Backup backup = requireBackup(fileToBackupMap, file);
                    String objectPath = file.getPath(backupDestination);
                    Path destinationPath = restoreDestination(restorePath, objectPath, backup, selectedRestore);
                    // A non-blank session id on the file is used as the NetBackup client name;
                    // otherwise the configured client name is used.
                    String clientName = StringUtils.defaultIfBlank(file.getSessionId(), config.getClientName());

                    apiWrapper.restoreFileMultipleThreads(destinationPath,
                                backup.getGuid(),
                                file.getGuid(),
                                objectPath,
                                clientName);

                    // Two files can share a target, e.g. a selected restore of disk0.raw from two
                    // backups resolves both to restorePath/disk0.raw; the second throws after its
                    // restore call has already run.
                    BackupFile previous = restoredFiles.putIfAbsent(destinationPath.toString(), file);
                    if (previous != null) {
                        throw new IllegalStateException("Duplicate restored file path detected: " + destinationPath);
                    }
                });

        return restoredFiles;
    }

    private Set<String> selectedFileIds(List<RestoredFile> filesToRestore) {
        if (filesToRestore == null || filesToRestore.isEmpty()) {
            return Set.of();
        }

        return filesToRestore.stream()
                .filter(Objects::nonNull)
                .map(RestoredFile::getBackupFile)
                .filter(Objects::nonNull)
                .map(BackupFile::getGuid)
                .filter(Objects::nonNull)
                .collect(Collectors.toSet());
    }

    private Backup requireBackup(Map<String, Backup> fileToBackupMap, BackupFile file) {
        Backup backup = fileToBackupMap.get(file.getGuid());
        if (backup == null) {
            throw new IllegalStateException("No Backup found for BackupFile guid: " + file.getGuid());
        }
        return backup;
    }

    /**
     * With restorePath /restore and object /a/b/disk0.raw: a backup lacking snapshot time or a
     * named protected entity gives /restore/<backup guid>/disk0.raw, a selected restore gives
     * /restore/disk0.raw, and a full restore gives /restore/<entity name>/<snapshot time formatted
     * by DateTimeUtil>/disk0.raw.
     */
    private Path restoreDestination(String restorePath, String objectPath, Backup backup, boolean selectedRestore) {
        // getFileName is null for a root path such as /, which has no name to restore under.
        Path fileName = Path.of(objectPath).getFileName();
        if (fileName == null) {
            throw new IllegalStateException("Backup file path has no file name: " + objectPath);
        }

        Path restoreRoot = Path.of(restorePath);
        if (backup.getSnapshotTime() == null
                || backup.getProtectedEntity() == null
                || StringUtils.isBlank(backup.getProtectedEntity().getName())) {
            return restoreRoot.resolve(backup.getGuid()).resolve(fileName);
        }

        if (selectedRestore) {
            return restoreRoot.resolve(fileName);
        }

        return restoreRoot
                .resolve(backup.getProtectedEntity().getName())
                .resolve(DateTimeUtil.dateToStringForDir(backup.getSnapshotTime()))
                .resolve(fileName);
    }

    /**
     * Lists a fresh random path for each client and ignores the result, so only whether the call
     * completes matters; if the wrapper throws for one client, later clients are not tried.
     */
    public void testConnection(List<String> clientNames, Task task) throws NetBackupV3Exception {
        for (String client : clientNames) {
            apiWrapper.listObjects("/.vprotect-connectivity-test-" + UUID.randomUUID(), client);
        }
    }


    /**
     * Collects NetBackup create times per stored object path, listing each parent directory once
     * per client and resolving paths with the supplied destination rather than the field. A path
     * found under two clients merges both clients' times into one list.
     */
    public Map<String, List<Date>> fetchRemoveFileVersions(List<BackupFile> backupFiles, BackupDestination backupDestination) {
        Map<String, Set<String>> pathsByClientName = groupPathsByClientName(backupFiles, backupDestination);
        OffsetDateTime firstBackupTime = findFirstBackupTime(backupFiles);
        HashMap<String, List<Date>> versionsByPath = new HashMap<>();

        pathsByClientName.forEach((clientName, directoryPaths) -> directoryPaths.forEach(directoryPath -> {
            List<NetBackupObjectInfo> objects = apiWrapper.listObjects(directoryPath, clientName);

            objects.stream()
                    .filter(object -> StringUtils.isNotEmpty(object.getObjectPath()))
                    .filter(object -> object.getCreateTime() != null)
                    .filter(object -> !object.getCreateTime().isBefore(firstBackupTime))
                    .forEach(object -> versionsByPath
                            .computeIfAbsent(object.getObjectPath(), unused -> new ArrayList<>())
                            .add(Date.from(object.getCreateTime().toInstant())));
        }));

        return versionsByPath;
    }

    /**
     * ONLY_POLICY_NAME gives the policy name alone; POLICY_NAME_RULE_NAME joins policy and rule
     * with a hyphen, e.g. gold and daily give gold-daily. A missing rule raises the same error
     * code as a missing policy.
     */
    public String getPolicyNameAssignedToTask(Task task) {
        NameAndGuid policy = task.getPolicyAssignedToTask().orElseThrow(() ->
                new NetBackupV3Exception(NetBackupV3ErrorCode.COULD_NOT_FIND_POLICY_ASSIGNED_TO_TASK));

        return switch (backupDestination.getPolicyNameParameter()) {
            case ONLY_POLICY_NAME -> policy.getName();
            case POLICY_NAME_RULE_NAME -> {
                String ruleName = task.getRuleNameAssignedToTask().orElseThrow(() ->
                        new NetBackupV3Exception(NetBackupV3ErrorCode.COULD_NOT_FIND_POLICY_ASSIGNED_TO_TASK));
                yield policy.getName() + "-" + ruleName;
            }
        };
    }

    /**
     * One day before the earliest recorded backup time T, so objects created 23 hours before T are
     * kept and 25 hours before are dropped; with no backup times the cutoff is twelve months
     * before now.
     */
    private OffsetDateTime findFirstBackupTime(List<BackupFile> backupFiles) {
        return backupFiles.stream()
                .map(BackupFile::getBackupTime)
                .filter(Objects::nonNull)
                .min(Comparator.naturalOrder())
                .map(backupTime -> backupTime.minusDays(1))
                .orElseGet(() -> OffsetDateTime.now().minusMonths(12));
    }

    /**
     * Maps each session id to the distinct parent directories of its files; files without a
     * session id, with an empty path, or with a parentless path such as a bare disk0.raw are
     * skipped.
     */
    private Map<String, Set<String>> groupPathsByClientName(List<BackupFile> backupFiles, BackupDestination backupDestination) {
        return backupFiles.stream()
                .filter(file -> file.getSessionId() != null)
                .filter(file -> StringUtils.isNotEmpty(file.getPath(backupDestination)))
                .map(file -> Map.entry(file.getSessionId(), Path.of(file.getPath(backupDestination)).getParent()))
                .filter(entry -> entry.getValue() != null)
                .collect(Collectors.groupingBy(Map.Entry::getKey, Collectors.mapping(entry -> entry.getValue().toString(), Collectors.toSet())));
    }

    /**
     * Skips results under 500 MiB or under 10 seconds; otherwise records bytes per second by
     * integer division, e.g. 1 GiB in 20 seconds gives 1073741824 / 20 = 53687091.
     */
    private static void updateCache(long totalSize, long executionTime) {
        if (totalSize < BinaryByteUnitCalculator.MEBIBYTE.toBytes(500) || executionTime < 10) {
            log.debug("Size or time are too small to update transfer speed");
            return;
        }
        TransferSpeedCache.getInstance().update(totalSize / executionTime);
    }

    /**
     * Builds a connector around a new wrapper from NetBackupXbsaApiWrapper.of(); the
     * package-private overload below takes the wrapper from the caller instead.
     */
    public static NetBackupV3Connector of(NetBackupV2BackupDestination backupDestination) {
        NetBackupXbsaApiWrapper apiWrapper = NetBackupXbsaApiWrapper.of();
        return new NetBackupV3Connector(apiWrapper, backupDestination);
    }

    static NetBackupV3Connector of(NetBackupXbsaApiWrapper apiWrapper, NetBackupV2BackupDestination backupDestination) {
        return new NetBackupV3Connector(apiWrapper, backupDestination);
    }

    private NetBackupV3Connector(NetBackupXbsaApiWrapper apiWrapper, NetBackupV2BackupDestination backupDestination) {
        this.apiWrapper = apiWrapper;
        this.backupDestination = backupDestination;
    }
}
