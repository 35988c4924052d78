package eu.jaldato.vprotect.engine.api.domain;

import lombok.Data;

/** A backup mounted for instant restore, with the VM restored from it. */
@Data
public class MountedBackup {
    private String guid;
    private String name;
    private String restoredVmUuid;
    private String sharedMountPath;
}
