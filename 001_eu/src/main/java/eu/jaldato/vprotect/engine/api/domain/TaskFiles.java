package eu.jaldato.vprotect.engine.api.domain;

import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.enums.DiskAllocationFormat;

import lombok.Data;

/** A backup file an import task restores, and the local path it was restored to. */
@Data
public class TaskFiles {
    private NameAndGuid backupFile;
    private String path;
    /** The hypervisor storage the file is restored to. */
    private String storageId;
    /** The guid of the VM disk the file was backed up from. */
    private String originalDiskGuid;
    /** The name the restored disk is to take. */
    private String diskName;
    private DiskAllocationFormat diskAllocationFormat;
}
