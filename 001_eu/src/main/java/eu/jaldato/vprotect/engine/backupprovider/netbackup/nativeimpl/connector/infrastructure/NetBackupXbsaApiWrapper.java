package eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure;

import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.operations.backup.NetBackupFileBackupOperation;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.operations.backup.NetBackupFileBackupRequest;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.operations.backup.NetBackupFileBackupResult;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.operations.backup.NetBackupFileBackupThreadsOperation;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.operations.backup.NetBackupFileTransfer;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.operations.config.NetBackupReadConfigOperation;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.operations.config.NetBackupReadConfigRequest;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.operations.config.NetBackupReadConfigResult;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.operations.query.NetBackupObjectInfo;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.operations.query.NetBackupObjectQueryOperation;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.operations.query.NetBackupObjectQueryRequest;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.operations.restore.NetBackupFileRestoreOperation;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.operations.restore.NetBackupFileRestoreRequest;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.operations.restore.NetBackupFileRestoreResult;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.operations.restore.NetBackupFileRestoreThreadsOperation;

import java.nio.file.Path;
import java.util.List;

/**
 * Facade for the NetBackup XBSA operations implemented by this module.
 */
public class NetBackupXbsaApiWrapper {
    /**
     * All five native-bound operations receive the same api instance from of();
     * readConfigOperation is the only one built without it.
     */
    private final NetBackupFileBackupOperation fileBackupOperation;
    private final NetBackupFileBackupThreadsOperation fileBackupThreadsOperation;
    private final NetBackupFileRestoreOperation fileRestoreOperation;
    private final NetBackupFileRestoreThreadsOperation fileRestoreThreadsOperation;
    private final NetBackupObjectQueryOperation objectQueryOperation;
    private final NetBackupReadConfigOperation readConfigOperation;
    /**
     * Kept so createTransfer can hand the same native API to each transfer it creates.
     */
    private final NetBackupXbsaApi api;

    /**
     * Backs up a single file to NetBackup.
     *
     * @param sourceFile     Local path of the file being backed up.
     * @param backupId       VProtect backup identifier.
     * @param backupFileId   VProtect backup-file identifier.
     * @param policy         NetBackup policy name.
     * @param schedule       NetBackup schedule name. May be blank.
     * @param clientName     Client name to use as BSA object owner.
     * @return Metadata and transfer statistics returned by NetBackup.
     */
    public NetBackupFileBackupResult backupFile(Path sourceFile, String backupId, String backupFileId, String policy, String schedule, String clientName) {
        // The request factory maps clientName to the BSA object owner and fills the remaining
        // fields with fixed defaults: application owner, resource type, description, object info
        // and an 8 MiB buffer. It rejects a blank policy or clientName before any native call is
        // made. A blank schedule is accepted and simply left out of the native environment.
        NetBackupFileBackupRequest request = NetBackupFileBackupRequest.of(
                sourceFile,
                backupId,
                backupFileId,
                policy,
                schedule,
                clientName
        );
        // The operation resolves sourceFile to an absolute, normalized path and fails before
        // opening a session if it is not a readable regular file.
        return fileBackupOperation.backup(request);
    }

    /**
     * Backs up a single file with multiple threads to NetBackup.
     *
     * @param sourceFile     Local path of the file being backed up.
     * @param backupId       VProtect backup identifier.
     * @param backupFileId   VProtect backup-file identifier.
     * @param policy         NetBackup policy name.
     * @param schedule       NetBackup schedule name. May be blank.
     * @param clientName     Client name to use as BSA object owner.
     * @return Metadata and transfer statistics returned by NetBackup.
     */
    public NetBackupFileBackupResult backupFileMultipleThreads(Path sourceFile, String backupId, String backupFileId, String policy, String schedule, String clientName) {
        // This builds the same request as backupFile, so both paths share the defaults and
        // validation. Only the operation that runs it differs.
        NetBackupFileBackupRequest request = NetBackupFileBackupRequest.of(
                sourceFile,
                backupId,
                backupFileId,
                policy,
                schedule,
                clientName
        );
        // Same request type as the single-threaded path; the result type is also the same, so
        // callers can switch between the two without other changes.
        return fileBackupThreadsOperation.backup(request);
    }

    /**
     * Restores a NetBackup object into a local destination file.
     *
     * @param destinationFile Final local path for the restored file.
     * @param backupId       VProtect backup identifier.
     * @param backupFileId   VProtect backup-file identifier.
     * @param objectPath      NetBackup object path used to identify the object.
     * @param clientName      NetBackup client name.
     * @return Metadata and transfer statistics returned by NetBackup.
     */
    public NetBackupFileRestoreResult restoreFile(Path destinationFile, String backupId, String backupFileId, String objectPath, String clientName) {
        // Restore takes no policy or schedule. The client name and object path identify what is
        // read back into destinationFile.
        NetBackupFileRestoreRequest request = NetBackupFileRestoreRequest.of(
                destinationFile,
                backupId,
                backupFileId,
                objectPath,
                clientName
        );
        // The single-threaded restore; restoreFileMultipleThreads builds an identical request and
        // only changes the operation.
        return fileRestoreOperation.restore(request);
    }

    /**
     * Restores a NetBackup object into a local destination file with multiple threads.
     *
     * @param destinationFile Final local path for the restored file.
     * @param backupId       VProtect backup identifier.
     * @param backupFileId   VProtect backup-file identifier.
     * @param objectPath      NetBackup object path used to identify the object.
     * @param clientName      NetBackup client name.
     * @return Metadata and transfer statistics returned by NetBackup.
     */
    public NetBackupFileRestoreResult restoreFileMultipleThreads(Path destinationFile, String backupId, String backupFileId, String objectPath, String clientName) {
        NetBackupFileRestoreRequest request = NetBackupFileRestoreRequest.of(
                destinationFile,
                backupId,
                backupFileId,
                objectPath,
                clientName
        );
        return fileRestoreThreadsOperation.restore(request);
    }

    /**
     * Lists NetBackup objects matching an object path.
     *
     * @param objectPath Object path used as NetBackup query name.
     * @param clientName NetBackup client name.
     * @return Object metadata returned by the native query operation.
     */
    public List<NetBackupObjectInfo> listObjects(String objectPath, String clientName) {
        // objectPath is passed through as the query name; this method applies no pattern handling
        // of its own.
        NetBackupObjectQueryRequest request = NetBackupObjectQueryRequest.of(
                objectPath,
                clientName
        );
        return objectQueryOperation.list(request);
    }

    /**
     * Reads the native NetBackup XBSA configuration from the supplied home directory.
     *
     * @param netBackupHomeDir NetBackup home directory.
     * @return Configuration metadata returned by the native operation.
     */
    public NetBackupReadConfigResult readConfig(String netBackupHomeDir) {
        // The home directory is passed through unchanged and resolved by the read-config
        // operation.
        NetBackupReadConfigRequest request = NetBackupReadConfigRequest.of(netBackupHomeDir);
        return readConfigOperation.readConfig(request);
    }

    /**
     * Creates a transfer object for a single-file backup.
     *
     * @param sourceFile Local path of the file being backed up.
     * @param clientName NetBackup client name.
     * @param policy     NetBackup policy name.
     * @param schedule   NetBackup schedule name. May be blank.
     * @param backupId   VProtect backup identifier.
     * @param backupFileId VProtect backup-file identifier.
     * @return Transfer object.
     */
    public NetBackupFileTransfer createTransfer(Path sourceFile, String clientName, String policy, String schedule,
                                                String backupId, String backupFileId) {
        // Unlike the other methods, this returns an object bound to the shared api rather than
        // running an operation immediately.
        return NetBackupFileTransfer.of(api, sourceFile, clientName, policy, schedule, backupId, backupFileId);
    }

    /**
     * Creates a new wrapper using the default native NetBackup XBSA API.
     *
     * @return New wrapper instance.
     */
    public static NetBackupXbsaApiWrapper of() {
        // Every call to of() goes through a fresh creator, so each wrapper owns its own api
        // instance.
        NetBackupXbsaApiCreator creator = NetBackupXbsaApiCreator.of();
        // Created once here and shared by every operation of this wrapper, including transfers
        // made later by createTransfer.
        NetBackupXbsaApi api = creator.create();
        NetBackupFileBackupOperation fileBackupOperation = NetBackupFileBackupOperation.of(api);
        NetBackupFileBackupThreadsOperation fileBackupThreadsOperation = NetBackupFileBackupThreadsOperation.of(api);
        NetBackupFileRestoreOperation fileRestoreOperation = NetBackupFileRestoreOperation.of(api);
        NetBackupFileRestoreThreadsOperation fileRestoreThreadsOperation = NetBackupFileRestoreThreadsOperation.of(api);
        NetBackupObjectQueryOperation objectQueryOperation = NetBackupObjectQueryOperation.of(api);
        // Built without the api, so reading configuration does not go through the shared api
        // instance.
        NetBackupReadConfigOperation readConfigOperation = NetBackupReadConfigOperation.of();
        return new NetBackupXbsaApiWrapper(
                fileBackupOperation,
                fileBackupThreadsOperation,
                fileRestoreOperation,
                fileRestoreThreadsOperation,
                objectQueryOperation,
                readConfigOperation,
                api
        );
    }

    /**
     * Private so that of() is the only way to build a wrapper. This keeps every operation bound to
     * the same api instance.
     */
    private NetBackupXbsaApiWrapper(NetBackupFileBackupOperation fileBackupOperation,
                                    NetBackupFileBackupThreadsOperation fileBackupThreadsOperation,
                                    NetBackupFileRestoreOperation fileRestoreOperation,
                                    NetBackupFileRestoreThreadsOperation fileRestoreThreadsOperation,
                                    NetBackupObjectQueryOperation objectQueryOperation,
                                    NetBackupReadConfigOperation readConfigOperation,
                                    NetBackupXbsaApi api) {
        this.fileBackupOperation = fileBackupOperation;
        this.fileBackupThreadsOperation = fileBackupThreadsOperation;
        this.fileRestoreOperation = fileRestoreOperation;
        this.fileRestoreThreadsOperation = fileRestoreThreadsOperation;
        this.objectQueryOperation = objectQueryOperation;
        this.readConfigOperation = readConfigOperation;
        this.api = api;
    }
}
