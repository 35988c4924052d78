package eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.operations.backup;

import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.common.NetBackupValidations;

import java.nio.file.Path;

/**
 * Parameters required to back up a file object.
 */
public final class NetBackupFileBackupRequest {
    private final Path sourceFile;
    private final String backupId;
    private final String backupFileId;
    private final String policy;
    private final String schedule;
    private final String bsaObjectOwner;
    private final String appObjectOwner;
    private final String resourceType;
    private final String description;
    private final String objectInfo;
    private final int bufferSize;

    /**
     * Creates a backup request.
     *
     * @param sourceFile       Local source file. Required.
     * @param backupId         VProtect backup identifier.
     * @param backupFileId     VProtect backup-file identifier.
     * @param policy           NetBackup policy. Required.
     * @param schedule         NetBackup schedule. May be blank.
     * @param bsaObjectOwner   BSA object owner.
     * @param appObjectOwner   Application object owner.
     * @param resourceType     NetBackup resource type.
     * @param description      Object description.
     * @param objectInfo       Opaque object information.
     * @param bufferSize       Transfer buffer size in bytes.
     * @return Immutable backup request.
     */
    public static NetBackupFileBackupRequest of(
            Path sourceFile,
            String backupId,
            String backupFileId,
            String policy,
            String schedule,
            String bsaObjectOwner,
            String appObjectOwner,
            String resourceType,
            String description,
            String objectInfo,
            int bufferSize
    ) {
        // sourceFile, backupId, backupFileId and schedule are not checked here. The source file is
        // checked later by the backup operation, and a blank schedule is allowed.
        NetBackupValidations.requireNotBlank(policy, "policy");
        NetBackupValidations.requireNotBlank(bsaObjectOwner, "bsaObjectOwner");
        NetBackupValidations.requireNotBlank(appObjectOwner, "appObjectOwner");
        NetBackupValidations.requireNotBlank(resourceType, "resourceType");
        // description and objectInfo may be empty but not null, since both are written into native
        // strings.
        NetBackupValidations.requireNonNull(description, "description");
        NetBackupValidations.requireNonNull(objectInfo, "objectInfo");
        // Must be positive because it sizes both the Java and native transfer buffers.
        NetBackupValidations.requirePositive(bufferSize, "bufferSize");
        return new NetBackupFileBackupRequest(
                sourceFile,
                backupId,
                backupFileId,
                policy,
                schedule,
                bsaObjectOwner,
                appObjectOwner,
                resourceType,
                description,
                objectInfo,
                bufferSize
        );
    }

    /**
     * Creates a backup request using default values for the non-essential parameters.
     *
     * @param sourceFile       Local source file. Required.
     * @param backupId         VProtect backup identifier.
     * @param backupFileId     VProtect backup-file identifier.
     * @param policy           NetBackup policy. Required.
     * @param schedule         NetBackup schedule. May be blank.
     * @param clientName       Client name to use as BSA object owner.
     * @return Immutable backup request using default values for the remaining parameters.
     */
    public static NetBackupFileBackupRequest of(Path sourceFile,
                                                String backupId,
                                                String backupFileId,
                                                String policy,
                                                String schedule,
                                                String clientName) {
        // clientName becomes the BSA object owner; every other field uses a fixed default. The
        // buffer is 8 * 1024 * 1024 = 8388608 bytes per BSASendData call.
        return of(
                sourceFile,
                backupId,
                backupFileId,
                policy,
                schedule,
                clientName,
                "SBR Application",
                "File",
                "File backup",
                "File",
                8 * 1024 * 1024
        );
    }

    public Path getSourceFile() {
        return sourceFile;
    }

    public String getBackupId() {
        return backupId;
    }

    public String getBackupFileId() {
        return backupFileId;
    }

    public String getPolicy() {
        return policy;
    }

    public String getSchedule() {
        return schedule;
    }

    public String getBsaObjectOwner() {
        return bsaObjectOwner;
    }

    public String getAppObjectOwner() {
        return appObjectOwner;
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getDescription() {
        return description;
    }

    public String getObjectInfo() {
        return objectInfo;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    /**
     * Private so that every instance passes the validation in the full factory method.
     */
    private NetBackupFileBackupRequest(
            Path sourceFile,
            String backupId,
            String backupFileId,
            String policy,
            String schedule,
            String bsaObjectOwner,
            String appObjectOwner,
            String resourceType,
            String description,
            String objectInfo,
            int bufferSize
    ) {
        this.sourceFile = sourceFile;
        this.backupId = backupId;
        this.backupFileId = backupFileId;
        this.policy = policy;
        this.schedule = schedule;
        this.bsaObjectOwner = bsaObjectOwner;
        this.appObjectOwner = appObjectOwner;
        this.resourceType = resourceType;
        this.description = description;
        this.objectInfo = objectInfo;
        this.bufferSize = bufferSize;
    }
}
