/*
 * Gives the node typed access to server records. Each accessor returns a new repository bound to
 * the one shared ServerApi, and each repository method maps to one or a few REST calls. Reads use
 * get or list. Writes send either a whole record or a small map built by fields that holds just
 * the keys being changed. Backup updates always strip nested locations from the body, and
 * backup-file updates strip them unless asked. Server error replies and transport failures surface
 * as APIErrorException from ServerApi.
 */
package eu.jaldato.vprotect.engine.api;

import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.CloudServiceProvider;
import eu.jaldato.vprotect.engine.api.domain.Hypervisor;
import eu.jaldato.vprotect.engine.api.domain.HypervisorStorage;
import eu.jaldato.vprotect.engine.api.domain.MountedBackup;
import eu.jaldato.vprotect.engine.api.domain.ProtectedEntitySnapshot;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.VirtualMachineDisk;
import eu.jaldato.vprotect.engine.api.domain.backupdestinations.BackupDestination;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.OSAgent;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.ProtectedEntity;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.enums.BackupType;
import eu.jaldato.vprotect.engine.api.enums.TaskState;
import eu.jaldato.vprotect.engine.backupprovider.IBackupProvider;

import io.swagger.client.model.BackupLocationRequest;
import io.swagger.client.model.SystemNotificationRequest;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import lombok.Data;

/**
 * The server's records as the node reads and writes them, one repository per kind, all over the
 * server's REST API ({@link ServerApi}).
 */
public class RepositoryRegistry {

    /**
     * The only state; every inner repository reaches it through the enclosing instance.
     */
    private final ServerApi api;

    public RepositoryRegistry(ServerApi api) {
        this.api = api;
    }

    public ServerApi api() {
        return api;
    }

    /**
     * Each call builds a fresh inner repository that holds nothing but its link to this registry,
     * so instances are interchangeable.
     */
    public BackupRepository backup() {
        return new BackupRepository();
    }

    public BackupFileRepository backupFile() {
        return new BackupFileRepository();
    }

    public BackupDestinationRepository backupDestination() {
        return new BackupDestinationRepository();
    }

    public BackupLocationRepository backupLocation() {
        return new BackupLocationRepository();
    }

    public ProtectedEntityRepository protectedEntity() {
        return new ProtectedEntityRepository();
    }

    public ProtectedEntitySnapshotRepository protectedEntitySnapshot() {
        return new ProtectedEntitySnapshotRepository();
    }

    public TaskRepository task() {
        return new TaskRepository();
    }

    /**
     * Unlike the others, this repository is a separate class and gets the ServerApi passed in.
     */
    public eu.jaldato.vprotect.engine.api.repository.HypervisorMgrRepository hypervisorManager() {
        return new eu.jaldato.vprotect.engine.api.repository.HypervisorMgrRepository(api);
    }

    public HypervisorRepository hypervisor() {
        return new HypervisorRepository();
    }

    public NodeRepository node() {
        return new NodeRepository();
    }

    public HypervisorStorageRepository hypervisorStorage() {
        return new HypervisorStorageRepository();
    }

    public VirtualMachineDiskRepository virtualMachineDisk() {
        return new VirtualMachineDiskRepository();
    }

    public MountedBackupRepository mountedBackup() {
        return new MountedBackupRepository();
    }

    public AllocatedResourceRepository allocatedResource() {
        return new AllocatedResourceRepository();
    }

    public SystemNotificationRepository systemNotification() {
        return new SystemNotificationRepository();
    }

    public CloudRepositories cloud() {
        return new CloudRepositories();
    }

    public OsRepositories os() {
        return new OsRepositories();
    }

    /**
     * Arguments alternate key, value, key, value, so keys must be Strings and the count even, or
     * the cast or index fails. LinkedHashMap keeps the given order in the JSON body. Null values
     * are kept, so fields("rate", null) sends rate as null.
     */
    private static Map<String, Object> fields(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    public class BackupRepository {
        public Backup get(String guid) {
            return api.get("/backups/" + guid, Backup.class);
        }

        /** Backup locations are left as they are: they change through {@link BackupLocationRepository}. */
        public Backup update(Backup backup) {
            // Converting to a map lets one key be dropped before sending; the remaining keys are
            // what MAPPER would write for the object itself.
            Map<String, Object> body = ServerApi.MAPPER.convertValue(backup, Map.class);
            // Dropped so that this PUT never carries location data.
            body.remove("backupLocations");
            return api.put("/backups/" + backup.getGuid(), body, Backup.class);
        }

        public void addWarning(String guid, String warning) {
            // Sends only the warning field; the reply is read as a plain map and discarded.
            api.put("/backups/" + guid, fields("warning", warning), Map.class);
        }

        public void setBackupType(String guid, BackupType type) {
            api.put("/backups/" + guid, fields("type", type), Backup.class);
        }

        /** The backup and its parents, newest first, down to the full backup the chain starts from. */
        public List<Backup> listBackupsForRoot(String guid) {
            // Example: C with parent B with parent A gives [C, B, A] after three GETs. The loop
            // ends when a backup has no parentBackup or when get returns null on an empty reply. A
            // record that does not exist throws instead.
            List<Backup> chain = new ArrayList<>();
            Backup backup = get(guid);
            while (backup != null) {
                chain.add(backup);
                backup = backup.getParentBackup() == null ? null : get(backup.getParentBackup().getGuid());
            }
            return chain;
        }

        public List<Backup> listProtectedEntityBackups(String backupPolicyGuid, String protectedEntityGuid) {
            // A HashMap rather than Map.of, so a null guid is allowed, and query then leaves that
            // parameter out.
            Map<String, String> query = new HashMap<>();
            query.put("protectedEntity", protectedEntityGuid);
            query.put("backupPolicy", backupPolicyGuid);
            return api.list("/backups" + ServerApi.query(query), Backup.class);
        }
    }

    public class BackupFileRepository {
        public BackupFile create(BackupFile backupFile, IBackupProvider backupProvider) {
            return api.post("/backup-files", backupFile, BackupFile.class);
        }

        public BackupFile create(BackupFile backupFile) {
            return api.post("/backup-files", backupFile, BackupFile.class);
        }

        public BackupFile get(String guid) {
            return api.get("/backup-files/" + guid, BackupFile.class);
        }

        public List<BackupFile> listBackupFiles(String backupGuid) {
            // Map.of rejects a null value, so backupGuid must not be null here.
            return api.list("/backup-files" + ServerApi.query(Map.of("backup", backupGuid)), BackupFile.class);
        }

        public BackupFile update(BackupFile backupFile) {
            // Leaves the server's locations untouched by dropping them from the body.
            return update(backupFile, false);
        }

        /** withLocations: also replace the file's destination locations on the server. */
        public BackupFile update(BackupFile backupFile, boolean withLocations) {
            Map<String, Object> body = ServerApi.MAPPER.convertValue(backupFile, Map.class);
            if (!withLocations) {
                body.remove("locations");
            }
            return api.put("/backup-files/" + backupFile.getGuid(), body, BackupFile.class);
        }
    }

    public class BackupDestinationRepository {
        public BackupDestination get(String guid) {
            return api.get("/backup-destinations/" + guid, BackupDestination.class);
        }

        public eu.jaldato.vprotect.engine.api.domain.backupdestinations.NetBackupV2BackupDestination getNetBackupV2BackupDestination(String guid) {
            return api.get("/backup-destinations/" + guid, eu.jaldato.vprotect.engine.api.domain.backupdestinations.NetBackupV2BackupDestination.class);
        }

        public List<BackupDestination> list() {
            return api.list("/backup-destinations", BackupDestination.class);
        }
    }

    public class BackupLocationRepository {
        public void updateStatus(String guid, BackupLocationRequest.BackupLocationStatusEnum status) {
            // The body holds only the status; Void.class makes send skip reading the reply.
            api.put("/backup-locations/" + guid + "/status", new BackupLocationRequest().status(status), Void.class);
        }
    }

    public class ProtectedEntityRepository {
        /**
         * Only the guid of the given reference is used.
         */
        public ProtectedEntity get(NameAndGuid protectedEntity) {
            return api.get("/protected-entities/" + protectedEntity.getGuid(), ProtectedEntity.class);
        }

        public void createSnapshotAssignment(String protectedEntityGuid, String backupRuleGuid, ProtectedEntitySnapshot snapshot) {
            // Links the snapshot to the entity and rule by guids alone; only the snapshot's guid
            // is sent, not the whole snapshot.
            api.post("/snapshot-assignments",
                    fields("protectedEntity", protectedEntityGuid, "backupRule", backupRuleGuid, "snapshot", snapshot.getGuid()),
                    Map.class);
        }

        public void updateBackupSize(ProtectedEntity protectedEntity, Task task, Backup backup) {
            // Stores the backup's size and the guid of the task that produced it on the entity.
            api.put("/protected-entities/" + protectedEntity.getGuid(),
                    fields("lastBackupSize", backup.getSize(), "lastBackupTask", task.getGuid()), Map.class);
        }
    }

    public class ProtectedEntitySnapshotRepository {
        public List<ProtectedEntitySnapshot> list(String protectedEntityGuid) {
            return api.list("/protected-entity-snapshots" + ServerApi.query(Map.of("protectedEntity", protectedEntityGuid)),
                    ProtectedEntitySnapshot.class);
        }
    }

    public class TaskRepository {
        public Task get(String guid) {
            return api.get("/tasks/" + guid, Task.class);
        }

        public Task start(Task task) {
            // Sends only the state RUNNING. The task passed in is left unchanged; the server's
            // updated copy is the return value.
            return api.put("/tasks/" + task.getGuid(), fields("state", TaskState.RUNNING), Task.class);
        }

        public void updateTransferTimeInfo(String guid, long transferStart, long transferEnd) {
            api.put("/tasks/" + guid, fields("transferStart", transferStart, "transferEnd", transferEnd), Task.class);
        }

        public void addTaskTransferRate(Task task, Long size, Long transferred, boolean isStart) {
            // Shortcut with no rate, the current time and the task's own operation type.
            addTaskTransferRate(task, size, transferred, null, new Timestamp(System.currentTimeMillis()), task.getOperationType(), isStart);
        }

        public void addTaskTransferRate(Task task, Long size, Long transferred, Long rate, Timestamp time, String operationType, boolean isStart) {
            // time goes out as epoch milliseconds from Timestamp.getTime.
            api.post("/task-transfer-rates", fields("task", task.getGuid(), "size", size, "transferred", transferred,
                    "rate", rate, "time", time.getTime(), "operationType", operationType, "start", isStart), Map.class);
        }

        public void addEmptyTaskTransferRate(Task task, String operationType, boolean isStart) {
            // Marks a start or end point with zero size and zero transferred at the current time.
            addTaskTransferRate(task, 0L, 0L, null, new Timestamp(System.currentTimeMillis()), operationType, isStart);
        }

        public Task updateBackupType(Task task, BackupType backupType) {
            return api.put("/tasks/" + task.getGuid(), fields("backupType", backupType), Task.class);
        }

        public void updateIncSnapRequired(Task task) {
            api.put("/tasks/" + task.getGuid(), fields("incSnapRequired", task.isIncSnapRequired()), Task.class);
        }

        /** Stores the checkpoint each disk's export ended at on the disk, under the task's backup rule. */
        public void updateCbtId(Task task) {
            // Without a backup rule, rule stays null and nothing is stored for any disk.
            String rule = task.getBackupRule().map(r -> r.getGuid()).orElse(null);
            // Each disk costs one list query, plus one PUT if the server knows the disk; unknown
            // disks are skipped.
            task.getDiskUuidToCbtId().forEach((diskUuid, cbtId) -> {
                VirtualMachineDisk disk = virtualMachineDisk().getByUuidAndVm(diskUuid, task.getProtectedEntity().getGuid());
                if (disk != null && rule != null) {
                    // Only this rule's entry is replaced. The PUT sends the whole map, so entries
                    // kept under other rules are sent back as read.
                    disk.getCbtIds().put(rule, cbtId);
                    api.put("/vm-disks/" + disk.getGuid(), fields("cbtIds", disk.getCbtIds()), Map.class);
                }
            });
        }

        public void updateProgress(Task task, long processed, long total) {
            // Both counts go in one PUT, so processed and total always arrive together.
            api.put("/tasks/" + task.getGuid(), fields("progressProcessed", processed, "progressTotal", total), Task.class);
        }
    }

    public class HypervisorRepository {
        public Optional<Hypervisor> get(String host, String hypervisorManagerGuid) {
            // Several matches give the first one and none gives an empty Optional. Both arguments
            // must be non-null for Map.of.
            return api.list("/hypervisors" + ServerApi.query(Map.of("host", host, "hvManager", hypervisorManagerGuid)), Hypervisor.class)
                    .stream().findFirst();
        }

        public Hypervisor getFromTask(Task task) {
            // Reads the hypervisor fresh from the server by the guid the task refers to.
            return api.get("/hypervisors/" + task.getHypervisor().getGuid(), Hypervisor.class);
        }
    }

    public class VirtualMachineDiskRepository {
        /** The disk with this hypervisor-side id on this VM, or null. */
        public VirtualMachineDisk getByUuidAndVm(String uuid, String vmGuid) {
            // Gives null rather than an empty Optional, which updateCbtId checks for.
            return api.list("/vm-disks" + ServerApi.query(Map.of("uuid", uuid, "virtualMachine", vmGuid)), VirtualMachineDisk.class)
                    .stream().findFirst().orElse(null);
        }

        public List<VirtualMachineDisk> list(String vmGuid) {
            return api.list("/vm-disks" + ServerApi.query(Map.of("virtualMachine", vmGuid)), VirtualMachineDisk.class);
        }

        public VirtualMachineDisk update(VirtualMachineDisk disk) {
            // Sends the whole disk record, including its cbtIds map.
            return api.put("/vm-disks/" + disk.getGuid(), disk, VirtualMachineDisk.class);
        }
    }

    public class HypervisorStorageRepository {
        /** The storage with this guid, or null. */
        public HypervisorStorage getByUuid(String guid) {
            // The null check comes first because Map.of would throw on a null value.
            return guid == null ? null : api.list("/hypervisor-storages" + ServerApi.query(Map.of("guid", guid)), HypervisorStorage.class)
                    .stream().findFirst().orElse(null);
        }
    }

    /** Backups mounted for instant restore. */
    public class MountedBackupRepository {
        public MountedBackup get(String guid) {
            return api.get("/mounted-backups/" + guid, MountedBackup.class);
        }

        public MountedBackup update(MountedBackup mountedBackup) {
            // Whole-record PUT; the returned object is the server's copy.
            return api.put("/mounted-backups/" + mountedBackup.getGuid(), mountedBackup, MountedBackup.class);
        }
    }

    /** Outside resources (image transfers, ...) a task holds, so that they can be released after a crash. */
    public class AllocatedResourceRepository {
        public void createOrUpdate(String resourceId, Task task) {
            // The id becomes a path segment without encoding, and calling again with the same id
            // addresses the same record.
            api.put("/allocated-resources/" + resourceId, fields("task", task.getGuid()), Map.class);
        }

        /** A resource held by this node (a disk opened through the VDDK connector); its id may hold any character. */
        public void createOrUpdateForNode(String resourceId, Task task) {
            // The id travels in the JSON body, where no URL encoding applies.
            api.post("/allocated-resources", fields("resource", resourceId, "task", task.getGuid()), Map.class);
        }
    }

    public class SystemNotificationRepository {
        public void sendNotification(SystemNotificationRequest request) {
            api.post("/system-notifications", request, Map.class);
        }
    }

    public class NodeRepository {
        public NodeConfig getConfig() {
            // The reply is mapped onto NodeConfig, and MAPPER ignores fields it does not declare.
            return api.get("/node/config", NodeConfig.class);
        }

        /** The VM the node runs in, as the OpenStack layer reads it back from /node/self. */
        public void updateProxyVmUuid(String proxyVmUuid) {
            // Map.of rejects null, so proxyVmUuid must be given.
            api.put("/node/self", Map.of("proxyVmUuid", proxyVmUuid), Map.class);
        }
    }

    public class CloudRepositories {
        public ServiceProviderRepository serviceProvider() {
            // Grouping accessor that returns a fresh repository each time.
            return new ServiceProviderRepository();
        }
    }

    public class ServiceProviderRepository {
        public CloudServiceProvider get(String guid) {
            return api.get("/cloud-service-providers/" + guid, CloudServiceProvider.class);
        }
    }

    public class OsRepositories {
        public OsAgentRepository agent() {
            return new OsAgentRepository();
        }
    }

    public class OsAgentRepository {
        public OSAgent get(String guid) {
            return api.get("/os-agents/" + guid, OSAgent.class);
        }
    }

    /** The node's configuration as the server keeps it. */
    @Data
    public static class NodeConfig {
        private GeneralSettings generalSettings;
    }

    @Data
    public static class GeneralSettings {
        /** Staging folder exports are written to. */
        private String generalExportPath;
    }
}
