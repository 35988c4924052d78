/*
 * Orchestrates NetBackup saves, restores, connection tests and version lookups. Each public call
 * reads the configuration afresh and hands it to a single-purpose operation object. A save runs
 * bpbackup through SaveFilesOperation with a keyword from NetBackupKeyword, then queries the
 * catalog for versions under the same tag and fails if any file has none. Only after that check
 * does it feed large, long transfers into the shared TransferSpeedCache. Restores pick a selective
 * or a full operation depending on whether specific versions were requested, and the policy name
 * sent to NetBackup is derived from the task according to policyNameParameter.
 */
package eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.core;

import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.RestoredFile;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.backupdestinations.BackupDestination;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.enums.NetBackupV2PolicyNameParameter;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.connector.NetBackupConnectorException;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.core.exception.NetBackupErrorCode;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.core.exception.NetBackupException;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.core.operation.FetchRemoteFileVersionsOperation;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.core.operation.GetFileVersionsForTagOperation;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.core.operation.ReadConfigOperation;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.core.operation.RestoreFilesOperation;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.core.operation.SaveFilesOperation;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.core.operation.SaveMkFifoFileOperation;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.core.operation.TestConnectionOperation;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.core.operation.config.NetBackupConfig;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.core.operation.config.RestoreOnlySelectedFilesOperation;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.infrastructure.command.bpbackup.NetBackupSaveResult;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.infrastructure.configreader.NetBackupConfigValues;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.infrastructure.progressmonitor.TransferSpeedCache;
import eu.jaldato.vprotect.engine.util.byteunit.BinaryByteUnitCalculator;

import java.nio.file.Path;
import java.time.YearMonth;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Connector responsible for orchestrating NetBackup operations.
 * This acts as the <b>Application Layer</b> entry point.
 * It maps Domain requests/concepts to specific Operations (UseCases) and aggregates results into Domain objects.
 */
public class NetBackupV2Connector {

    private static final Logger log = LogManager.getLogger(NetBackupV2Connector.class);

    /**
     * Root of the NetBackup install; config reading, catalog queries, connection tests and remote
     * version lookups all resolve against it.
     */
    private final String netBackupHomeDir;
    /**
     * Chooses how getPolicyNameAssignedToTask composes the name sent to NetBackup.
     */
    private final NetBackupV2PolicyNameParameter policyNameParameter;

    /**
     * Defaults to using the plain policy name.
     */
    public static NetBackupV2Connector of(String netBackupHomeDir) {
        return of(netBackupHomeDir, NetBackupV2PolicyNameParameter.ONLY_POLICY_NAME);
    }

    public static NetBackupV2Connector of(String netBackupHomeDir, NetBackupV2PolicyNameParameter policyNameParameter) {
        // A null parameter falls back to ONLY_POLICY_NAME, so a connector built here always has a
        // mode for the policy name switch.
        policyNameParameter = policyNameParameter == null ? NetBackupV2PolicyNameParameter.ONLY_POLICY_NAME : policyNameParameter;
        return new NetBackupV2Connector(netBackupHomeDir, policyNameParameter);
    }

    /**
     * Reads the NetBackup configuration.
     * Encapsulates the logic of {@link ReadConfigOperation} and mapping to {@link NetBackupConfig}.
     *
     * @return Configuration object.
     */
    public NetBackupConfig readConfig() {
        // Config is re-read on every call rather than cached, so each save, restore or fifo
        // operation sees the current values.
        ReadConfigOperation readConfigOperation = ReadConfigOperation.of(netBackupHomeDir);
        NetBackupConfigValues fileConfig = readConfigOperation.readConfig();
        // The progress log directory is taken from the bpcd whitelist path read from the config;
        // the home dir is copied through unchanged.
        return NetBackupConfig.builder()
                .progressLogDir(fileConfig.getBpcdWhitelistPath())
                .clientName(fileConfig.getClientName())
                .netBackupHomeDir(netBackupHomeDir)
                .build();
    }


    /**
     * Only constructs the operation; the caller must call start() on it before writing to the
     * fifo, and afterwards waitFor() and cleanup().
     */
    public SaveMkFifoFileOperation getSaveMkFifoOperation(String path, Task task) {
        NetBackupConfig config = this.readConfig();
        String policyName = getPolicyNameAssignedToTask(task);
        return new SaveMkFifoFileOperation(Path.of(path), config, policyName, task);
    }

    /**
     * Gets the policy name assigned to task
     * @param task task
     * @return policy name assigned to task
     */
    public String getPolicyNameAssignedToTask(Task task) {
        // A task with no assigned policy fails here with COULD_NOT_FIND_POLICY_ASSIGNED_TO_TASK
        // before any NetBackup command runs.
        NameAndGuid policy = task.getPolicyAssignedToTask()
                .orElseThrow(() ->
                        new NetBackupException(NetBackupErrorCode.COULD_NOT_FIND_POLICY_ASSIGNED_TO_TASK));
        // Example: policy Gold with rule Daily gives Gold under ONLY_POLICY_NAME and Gold-Daily
        // under POLICY_NAME_RULE_NAME. In the latter mode a missing rule name throws the same
        // error code as a missing policy. The switch expression has no default, so a new enum
        // constant will not compile until it is handled here.
        return switch (policyNameParameter) {
            case ONLY_POLICY_NAME -> policy.getName();
            case POLICY_NAME_RULE_NAME ->
                    policy.getName() + "-" + task.getRuleNameAssignedToTask()
                            .orElseThrow(() ->
                                    new NetBackupException(NetBackupErrorCode.COULD_NOT_FIND_POLICY_ASSIGNED_TO_TASK)
                            );
        };
    }

    public NetBackupSaveResult saveFile(String path, BackupFile file, Task task) {
        String policyName = getPolicyNameAssignedToTask(task);
        // Single-file save that uses the task's backup guid as the tag.
        return saveFiles(path, task.getBackup().getGuid(),policyName, List.of(file),task);
    }

    /**
     * Saves files to NetBackup using the backup command ({@code bpbackup}).
     * <p>
     * This operation delegates the actual execution to {@link SaveFilesOperation}.
     *
     * @param dirPath     Base directory containing the files.
     * @param backupTag   Tag for the backup (usually backup guid).
     * @param policyName  Name of the policy to use.
     * @param files       List of files to save.
     * @param task        Task context.
     * @return Result containing status and transfer size.
     */
    public NetBackupSaveResult saveFiles(String dirPath, String backupTag, String policyName, List<BackupFile> files, Task task) {
        NetBackupConfig config = this.readConfig();
        SaveFilesOperation saveFilesOperation = SaveFilesOperation.of(config, policyName, files,task);

        // bpbackup receives the full v1 keyword built from backupTag, while the catalog lookup
        // below searches by the bare backupTag.
        NetBackupSaveResult saveResult = saveFilesOperation.saveFiles(dirPath, NetBackupKeyword.forTask(task, backupTag));
        GetFileVersionsForTagOperation getFileVersionsForTag = GetFileVersionsForTagOperation.of(netBackupHomeDir, config.getClientName());

        // The catalog query passes the current YearMonth as its range.
        Map<String, List<Date>> fileMap = getFileVersionsForTag.fetchFileVersionsForRange(dirPath, backupTag, YearMonth.now());

        // Verification runs before the cache update, so a save with missing files throws and never
        // affects the transfer speed estimate.
        validateAllFilesHaveVersions(fileMap, files);
        updateCache(saveResult.getTotalSize(), saveResult.getExecutionTimeInSeconds());

        return saveResult;
    }

    /**
     * Restores files from NetBackup.
     * <p>
     * This method orchestrates the restore process by delegating to specific operations:
     * <ul>
     *     <li>{@link RestoreOnlySelectedFilesOperation}: For restoring specific versions of files.</li>
     *     <li>{@link RestoreFilesOperation}: For full restore of newest versions.</li>
     * </ul>
     * </p>
     *
     * @param backupFiles       List of files found in the backup catalog.
     * @param restorePath       Destination path for restore.
     * @param fileToBackupMap   Map linking file paths to their Backup objects.
     * @param filesToRestore    Optional list of specific file versions to restore.
     * @return Map of restored files paths to BackupFiles.
     */
    public Map<String, BackupFile> restoreFiles(List<BackupFile> backupFiles, String restorePath,
                                               Map<String, Backup> fileToBackupMap, List<RestoredFile> filesToRestore) {
        NetBackupConfig config = this.readConfig();
        // CollectionUtils treats null and empty lists alike as no selection, which sends the
        // restore down the full newest-version path.
        if (isRestoreOnlySelected(filesToRestore)) {
            RestoreOnlySelectedFilesOperation restoreOnlySelectedOperation = RestoreOnlySelectedFilesOperation.of(config);
            return restoreOnlySelectedOperation.restoreFiles(backupFiles, restorePath, fileToBackupMap, filesToRestore);
        } else {
            RestoreFilesOperation restoreFilesOperation = RestoreFilesOperation.of(config);
            return restoreFilesOperation.restoreFiles(backupFiles, restorePath, fileToBackupMap);
        }
    }

    private boolean isRestoreOnlySelected(List<RestoredFile> filesToRestore) {
        if(CollectionUtils.isNotEmpty(filesToRestore)) {
            return true;
        }
        return false;
    }

    public void testConnection(List<String> clientNames) throws NetBackupConnectorException {
        // The checked NetBackupConnectorException from the operation propagates to the caller
        // unchanged.
        TestConnectionOperation testConnectionOperation = TestConnectionOperation.of(netBackupHomeDir, clientNames);
        testConnectionOperation.testConnection();
    }

    public Map<String, List<Date>> fetchRemoveFileVersions(List<BackupFile> backupFiles,
                                                           BackupDestination backupDestination){
        // Unlike the other calls, no config is read here; the backup destination and home dir go
        // straight to the operation.
        FetchRemoteFileVersionsOperation operation = FetchRemoteFileVersionsOperation.of(backupDestination,netBackupHomeDir);
        return operation.fetchRemoteFileVersions(backupFiles);
    }

    /**
     * Validates that all saved files are present in NetBackup catalog.
     *
     */
    public void validateAllFilesHaveVersions(Map<String, List<Date>> versionsByPath, List<BackupFile> filesToBackup) {
        // A path counts as missing when it is absent from the map or maps to an empty list.
        // Example: files a and b with map {a:[date], b:[]} report only b. All missing paths are
        // gathered before throwing, and an empty file list never throws.
        List<String> missing = filesToBackup.stream()
                .map(BackupFile::getPath)
                .filter(path -> !versionsByPath.containsKey(path) || versionsByPath.get(path).isEmpty())
                .toList();
        if (!missing.isEmpty()) {
            throw new NetBackupException(
                    NetBackupErrorCode.MISSING_FILES_AFTER_SAVE,
                    "Missing versions for files: " + String.join(", ", missing)
            );
        }
    }

    private static void updateCache(long totalSize, long executionTime) {
        // Both floors must be met before a measurement is trusted: at least 10 seconds and at
        // least 500 mebibytes in bytes.
        long executionTimeThreshold = 10;
        long sizeThreshold = BinaryByteUnitCalculator.MEBIBYTE.toBytes(500);

        // Example: a 1 GiB save over 20 seconds records 1073741824 / 20 = 53687091 bytes per
        // second after integer division, while 400 MiB or 5 seconds is only logged. The time floor
        // also keeps the divisor above zero.
        if (totalSize >= sizeThreshold && executionTime >= executionTimeThreshold)
            TransferSpeedCache.getInstance().update(totalSize / executionTime);
        else
            log.debug("Size or time are too small to update transfer speed");
    }

    /**
     * Unlike of(), this constructor stores policyNameParameter as given, without the
     * ONLY_POLICY_NAME fallback.
     */
    public NetBackupV2Connector(String netBackupHomeDir, NetBackupV2PolicyNameParameter policyNameParameter) {
        this.netBackupHomeDir = netBackupHomeDir;
        this.policyNameParameter = policyNameParameter;
    }
}
