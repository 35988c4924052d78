/*
 * Holds the parameters for one file restore as an immutable value. The full factory rejects a
 * blank object path or blank owner names and a non-positive buffer size. The destination, backupId
 * and backupFileId are stored unchecked; the restore operation rejects a null destination itself.
 * The short factory fills in defaults for a typical client restore.
 */
package eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.operations.restore;

import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.common.NetBackupValidations;

import java.nio.file.Path;

public final class NetBackupFileRestoreRequest {

    /**
     * The restore operation makes this absolute and normalized before use.
     */
    private final Path destinationFile;
    private final String backupId;
    private final String backupFileId;
    private final String objectPath;
    private final String bsaObjectOwner;
    private final String appObjectOwner;
    /**
     * Size in bytes of the native buffer allocated for each BSAGetData call, and the upper bound
     * on bytes accepted per block.
     */
    private final int bufferSize;
    /**
     * When false, an existing destination fails the restore; when true, it is replaced after the
     * data is fully received.
     */
    private final boolean overwriteExisting;

    public static NetBackupFileRestoreRequest of(
            Path destinationFile,
            String backupId,
            String backupFileId,
            String objectPath,
            String bsaObjectOwner,
            String appObjectOwner,
            int bufferSize,
            boolean overwriteExisting) {
        NetBackupValidations.requireNotBlank(objectPath, "objectPath");
        NetBackupValidations.requireNotBlank(bsaObjectOwner, "bsaObjectOwner");
        NetBackupValidations.requireNotBlank(appObjectOwner, "appObjectOwner");
        NetBackupValidations.requirePositive(bufferSize, "bufferSize");
        return new NetBackupFileRestoreRequest(
                destinationFile,
                backupId,
                backupFileId,
                objectPath,
                bsaObjectOwner,
                appObjectOwner,
                bufferSize,
                overwriteExisting);
    }

    /**
     * Uses clientName as the BSA object owner, a fixed application owner, an 8 * 1024 * 1024 =
     * 8388608-byte buffer and no overwrite, and still runs the full factory's validation.
     */
    public static NetBackupFileRestoreRequest of(
            Path destinationFile,
            String backupId,
            String backupFileId,
            String objectPath,
            String clientName) {
        return of(
                destinationFile,
                backupId,
                backupFileId,
                objectPath,
                clientName,
                "SBR Application",
                8 * 1024 * 1024,
                false);
    }

    public Path getDestinationFile() {
        return destinationFile;
    }

    public String getBackupId() {
        return backupId;
    }

    public String getBackupFileId() {
        return backupFileId;
    }

    public String getObjectPath() {
        return objectPath;
    }

    public String getBsaObjectOwner() {
        return bsaObjectOwner;
    }

    public String getAppObjectOwner() {
        return appObjectOwner;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public boolean isOverwriteExisting() {
        return overwriteExisting;
    }

    private NetBackupFileRestoreRequest(
            Path destinationFile,
            String backupId,
            String backupFileId,
            String objectPath,
            String bsaObjectOwner,
            String appObjectOwner,
            int bufferSize,
            boolean overwriteExisting) {
        this.destinationFile = destinationFile;
        this.backupId = backupId;
        this.backupFileId = backupFileId;
        this.objectPath = objectPath;
        this.bsaObjectOwner = bsaObjectOwner;
        this.appObjectOwner = appObjectOwner;
        this.bufferSize = bufferSize;
        this.overwriteExisting = overwriteExisting;
    }
}
