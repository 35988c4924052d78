package eu.jaldato.vprotect.engine.api.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import eu.jaldato.vprotect.engine.api.domain.policy.BackupRule;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.dto.NameGuidAndType;
import eu.jaldato.vprotect.engine.api.enums.BackupType;
import eu.jaldato.vprotect.engine.api.enums.HypervisorManagerType;
import eu.jaldato.vprotect.engine.api.enums.SnapshotStrategy;
import eu.jaldato.vprotect.engine.api.enums.TaskState;
import eu.jaldato.vprotect.engine.api.enums.TaskType;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import lombok.Data;

/** A task as the server hands it to the node: what to do, on what, and where to store it. */
@Data
public class Task {
    private String guid;
    private TaskType type;
    private TaskState state;
    private String statusInfo;
    private int retryCount;
    private String operationType;
    private BackupType backupType;
    private boolean incSnapRequired;
    private boolean scanFileSystem;
    private boolean overwrite;
    private boolean powerOnAfterRestore;
    private NameAndGuid backup;
    private NameGuidAndType protectedEntity;
    private NameAndGuid backupDestination;
    /** The policy whose rule made this task; null when the task has none. */
    private NameAndGuid policy;
    private BackupLocation backupLocation;
    @JsonProperty("backupRule")
    private BackupRule backupRule;
    private WorkflowExecution workflowExecution;
    private HypervisorManagerType hypervisorManagerType;
    private HypervisorManager hypervisorManager;
    private Hypervisor hypervisor;
    private AuthenticationDomain authenticationDomain;
    private NameAndGuid project;
    private NameAndGuid cloudServiceProvider;
    @JsonProperty("osAgent")
    private NameAndGuid oSAgent;
    private OsTaskOptions osTaskOptions;
    private List<TaskFiles> taskFiles = new ArrayList<>();
    private List<SyncFile> filesToSynchronize = new ArrayList<>();
    private List<RestoredNetwork> restoredNetworks = new ArrayList<>();
    private String restorePath;
    private String restoredPeName;
    private String restoreClusterId;
    private String restoreStorageId;
    private String restoreHostId;
    /** Disk id -> checkpoint id the last export of each disk ended at. */
    private java.util.Map<String, String> diskUuidToCbtId;
    private StorageProvider storageProvider;
    /** How the VM snapshot the task exports from was taken; null when the per-volume API snapshots are meant. */
    private SnapshotStrategy snapshotStrategy;
    private boolean restoreToOriginalVolumeType;
    /** Creation times (epoch millis) of the certificates the user chose to trust on storage arrays the task reaches. */
    private java.util.Set<Long> trustedCertificateCreationTimesSet = new java.util.HashSet<>();
    /** What a restore applies and where it goes: the node's NFS storage, the restore job, target project, flavor and key pair. */
    private boolean restoreInstanceMetadata;
    private boolean restoreDisksMetadata;
    private boolean restorePortMetadata;
    private String nfsStorageId;
    private NameAndGuid node;
    private NameAndGuid restoreJob;
    /** The backup an instant restore mounts, unmounts or migrates. */
    private MountedBackup mountedBackup;
    private NameAndGuid restoreProject;
    private NameAndGuid restoreVmFlavor;
    private NameAndGuid restoreAccessKey;
    /** The Glance image the user chose for a restored server that has no boot image of its own. */
    private String imageRefForRestore;

    @JsonIgnore
    public String getRestoreJobInternalId() {
        return restoreJob == null ? null : restoreJob.getGuid();
    }

    @JsonIgnore
    public String getNodeInternalId() {
        return node == null ? null : node.getGuid();
    }

    @JsonIgnore
    public String getRestoreProjectInternalId() {
        return restoreProject == null ? null : restoreProject.getGuid();
    }

    @JsonIgnore
    public boolean hasAuthenticationDomain() {
        return authenticationDomain != null;
    }

    @JsonIgnore
    public String getAuthenticationDomainInternalId() {
        return authenticationDomain == null ? null : authenticationDomain.getGuid();
    }

    @JsonIgnore
    public String getProtectedEntityInternalId() {
        return protectedEntity == null ? null : protectedEntity.getGuid();
    }

    @JsonIgnore
    public Optional<BackupRule> getBackupRule() {
        return Optional.ofNullable(backupRule);
    }

    @JsonIgnore
    public Optional<NameAndGuid> getPolicyAssignedToTask() {
        return Optional.ofNullable(policy);
    }

    @JsonIgnore
    public Optional<String> getRuleNameAssignedToTask() {
        return getBackupRule().map(BackupRule::getName);
    }

    @JsonIgnore
    public NameAndGuid getOSAgent() {
        return oSAgent;
    }

    @JsonIgnore
    public List<BackupRule> getRules() {
        return backupRule == null ? List.of() : List.of(backupRule);
    }
}
