/*
 * Runs an instant restore through InstantRestoreFacade.mountShare against an OpenStackStub cloud
 * started by the class, and checks the volume and server it creates. start() makes the cloud's
 * by-id folder the node's disks-by-id path, through system properties and the ScsiOperations given
 * to the dependencies. It also seeds the VprotectServerStub with the MOUNT task, the node, the
 * project, the flavor and the disk record. Each test builds its own connector with
 * connector(task). That call also replaces the static dependencies and infra, so it must run
 * before anything reads them. The second test checks cleanOrphanedVolumes on volumes marked with
 * different mount ids.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.api.domain.AuthenticationDomain;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.HypervisorManager;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.TaskFiles;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.dto.NameGuidAndType;
import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.api.enums.HypervisorManagerType;
import eu.jaldato.vprotect.engine.api.enums.ProtectedEntityType;
import eu.jaldato.vprotect.engine.api.enums.TaskType;
import eu.jaldato.vprotect.engine.backupprovider.newbackupproviderfactory.configuration.NewBackupProviderFactoryRouter;
import eu.jaldato.vprotect.engine.datatransfer.destination.EngineDestinationRouter;
import eu.jaldato.vprotect.engine.integration.openstack.OpenstackDependencies;
import eu.jaldato.vprotect.engine.integration.openstack.OpenstackHypervisorManagerConfigMapper;
import eu.jaldato.vprotect.engine.kernel.certificate.legacy.CertificateHandlingWrapper;
import eu.jaldato.vprotect.engine.shared.registry.ProductionOpenstackDependencies;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import eu.jaldato.vprotect.engine.shared.registry.cmd.LocalCommandExecutor;
import eu.jaldato.vprotect.engine.shared.registry.io.ThreadOps;
import eu.jaldato.vprotect.engine.shared.sshconnector.SshConnectorRegistry;
import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;
import eu.jaldato.vprotect.engine.task.mount.strategy.instantrestorestrategy.instantrestore.InstantRestoreSettings;
import eu.jaldato.vprotect.engine.util.ScsiOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackClientFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackInfra;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackTask;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.volume.VolumeRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.resourcewaiter.ResourceWaiter;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.NameGuidAndExternalId;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.model.OpenstackRestoredNetwork;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.openstack4j.api.Builders;

import stubs.openstack.OpenStackStub;
import stubs.vprotect.VprotectServerStub;

/**
 * Instant restore of web-1's backup (InstantRestoreFacade.of, as the OpenStack hypervisor manager's
 * mountShare wires it) on an OpenStack stand-in of the test's own, whose data folder is the node's
 * disks by id: the disk file becomes a volume of the node's NFS storage type, marked with the
 * mount, and the restored server boots from it.
 */
class InstantRestoreJobTest {
    private static final String PROJECT = "8d1f9c9a2b6e4c1f9e1a5f0c7b3d2e10";
    private static final String PRIVATE_NET = "2f0b6d1e-3c4a-4b5d-8e9f-0a1b2c3d4e50";
    /**
     * Set as both the node's and the task's nfsStorageId; the created volume is expected to have
     * this type rather than the disk record's volumeType "ceph".
     */
    private static final String CEPH_TYPE = "6a3c2e0f-0b1d-4a55-9d8e-3f1c2b4a5d60";
    /**
     * The proxy VM uuid recorded for both node/self and nodes/n-1.
     */
    private static final String BACKUP_NODE = "e9f8a7b6-c5d4-4e3f-9a2b-1c0d9e8f7a60";
    private static final ObjectMapper MAPPER = new ObjectMapper();

    @TempDir
    static Path work;
    static VprotectServerStub server;
    static OpenStackStub cloud;
    static OpenstackDependencies dependencies;
    static OpenstackInfra infra;

    @BeforeAll
    static void start() throws Exception {
        // The cloud's data folder; its by-id subfolder also serves as the node's disks-by-id path.
        Path data = Files.createDirectories(work.resolve("cloud"));
        cloud = new OpenStackStub(data).start(0);
        try (InputStream in = OpenStackStub.class.getResourceAsStream("/openstack-seed.json")) {
            cloud.seed(MAPPER.readTree(in));
        }
        // These properties are cleared in stop() so that they do not reach other test classes
        // running in the same JVM.
        System.setProperty("vprotect.node.scsi.hosts.path", Files.createDirectories(work.resolve("scsi_host")).toString());
        System.setProperty("vprotect.node.disks.byid.path", data.resolve("by-id").toString());
        server = new VprotectServerStub().start(0);
        ServerApi api = new ServerApi("http://127.0.0.1:" + server.port() + "/api");
        Registry.use(api);
        api.put("/feature-toggles", Map.of("new-certificate-handling-configuration-remaining-platforms", "ENABLED",
                "openstack-refresh-token", "DISABLED", "security-group-restore", "DISABLED"), Map.class);
        api.put("/authentication-domains/ad-1", Map.of("name", "Default", "domainId", "default", "user", "admin",
                "defaultProjectName", "demo", "usedForAuthentication", true, "password", "secret", "hvManager", Map.of("guid", "hvm-1")), Map.class);
        // Matches the guid t4 and the type MOUNT of the task built by task().
        api.put("/tasks/t4", Map.of("type", "MOUNT", "state", "RUNNING"), Map.class);
        api.put("/node/self", Map.of("guid", "n-1", "proxyVmUuid", BACKUP_NODE), Map.class);
        api.put("/nodes/n-1", Map.of("proxyVmUuid", BACKUP_NODE, "nfsStorageId", CEPH_TYPE), Map.class);
        api.put("/projects/pr-1", Map.of("name", "demo", "uuid", PROJECT,
                "sourceAuthenticationDomain", Map.of("guid", "ad-1"), "hvManager", Map.of("guid", "hvm-1")), Map.class);
        api.put("/hypervisor-clusters/hc-1", Map.of("name", "nova", "uuid", "nova", "hvManager", Map.of("guid", "hvm-1")), Map.class);
        api.put("/vm-flavors/fl-1", Map.of("name", "m1.small", "uuid", "1:hvm-1", "ram", 1024L * 1024 * 1024, "vcpus", 1,
                "totalDiskSpace", 1024L * 1024 * 1024), Map.class);
        // The disk record that the raw backup file points to as d-1; its name is expected as the
        // new volume's name.
        api.put("/vm-disks/d-1", Map.of("name", "web-1-root", "uuid", "b0c1d2e3-f4a5-4b6c-8d7e-9f0a1b2c3d40", "size", 1024L * 1024 * 1024,
                "type", "OPENSTACK_CINDER", "volumeType", "ceph", "bootable", true, "devicePath", "/dev/vda"), Map.class);
    }

    @AfterAll
    static void stop() {
        System.clearProperty("vprotect.node.scsi.hosts.path");
        System.clearProperty("vprotect.node.disks.byid.path");
        server.stop();
        cloud.stop();
    }

    @Test
    void theBackupsDiskBecomesAMarkedVolumeOfTheNfsStorageTypeAndTheRestoredServerBootsFromIt() throws Exception {
        Task task = task();
        // Must come before the facade is built, because connector() assigns the dependencies and
        // infra that the call below reads.
        OpenstackConnectorProvider connector = connector(task);
        InstantRestoreSettings settings = settings();
        // Only the target network is given; the NIC, MAC, subnet and security groups are null.
        List<OpenstackRestoredNetwork> networks = List.of(new OpenstackRestoredNetwork(NameGuidAndExternalId.of("private", "net-1", PRIVATE_NET),
                null, null, null, null));

        InstantRestoreFacade.of(task, networks, connector, settings, dependencies.toggleClient(), infra.nodeRepository(),
                        infra.allocatedResourceRepository(), infra.dataTransferFactory(), infra.virtualMachineRepository(),
                        infra.virtualMachineDiskRepository(), infra.hypervisorStorageRepository(), infra.projectRepository(),
                        infra.vmFlavorRepository(), infra.hypervisorClusterRepository(), infra.accessKeyRepository(), infra.restoreJob(),
                        infra.systemNotification(), new ResourceWaiter(infra.threadOps()))
                .mountShare(settings, new NameAndGuid("pr-1", "demo"));

        // mountShare stores the restored server's id in settings, which is how the test finds the
        // server.
        String serverId = settings.getRestoredVmUuid();
        List<String> attached = connector.server().get(serverId).getAttachments().stream().map(a -> a.getVolumeExternalId()).toList();
        // Only the raw disk becomes a volume; the metadata file is expected to add no attachment.
        assertEquals(1, attached.size());
        VolumeRecord volume = connector.volume().get(attached.get(0));
        assertEquals("web-1-root", volume.name());
        assertEquals(CEPH_TYPE, volume.volumeType());
        // The volume is marked with the settings' mount id under this key; the second test relies
        // on the same key.
        assertEquals("mb-1", volume.metadata().get("instant-restore-mount-id"));
        // The volume file may be longer than the data written, so only the first 21 bytes, the
        // length of the written text, are compared.
        byte[] start = Arrays.copyOf(Files.readAllBytes(work.resolve("cloud/volumes/" + volume.externalId())), 21);
        assertEquals("web-1 root disk data\n", new String(start, StandardCharsets.UTF_8));
        assertEquals(1, settings.getFilesDestination().size());
        assertEquals(work.resolve("restored/web-1-root.raw").toString(), settings.getFilesDestination().get(0).getSourcePath());
        // The destination is the settings path followed by "/volume-" and the new volume's id.
        assertEquals("/mnt/instant_restore/volume-" + volume.externalId(), settings.getFilesDestination().get(0).getDestinationPath());
    }

    @Test
    void unmountingRemovesTheMountsVolumesNoLongerInUse() throws Exception {
        OpenstackConnectorProvider connector = connector(task());
        // getMetadata("mb-2") marks this volume for mount mb-2. The other volume below is marked
        // for mb-3 by hand with the same key, so only the mount id tells the two apart.
        String marked = connector.volume().create(Builders.volume().name("left").size(1).metadata(InstantRestoreSupport.getMetadata("mb-2")).build())
                .getExternalId();
        String other = connector.volume().create(Builders.volume().name("other").size(1).metadata(Map.of("instant-restore-mount-id", "mb-3")).build())
                .getExternalId();

        // Only volumes marked with mb-2 are expected to be removed, so the mb-3 volume must stay.
        new InstantRestoreSupport(connector).cleanOrphanedVolumes("mb-2", "web-1 mount");

        List<String> left = connector.volume().list().stream().map(VolumeRecord::externalId).toList();
        assertFalse(left.contains(marked));
        assertTrue(left.contains(other));
    }

    /** The client registry as the OpenStack hypervisor manager builds it, scoped to the task's domain. */
    private static OpenstackConnectorProvider connector(Task task) {
        // This reassigns the static dependencies and infra on every call, so each test works with
        // the objects of its latest call.
        dependencies = ProductionOpenstackDependencies.create(task.getHypervisorManager(), task, Registry.repo(),
                Registry.featureToggleClient(), new CertificateHandlingWrapper(), FileSystems.getDefault()::getPath, new ThreadOps(),
                NewBackupProviderFactoryRouter.create().createByToggle(), new EngineDestinationRouter(), Registry.httpClient(),
                new ScsiOperations(work.resolve("scsi_host"), work.resolve("cloud/by-id"), Duration.ofSeconds(2), Duration.ofMillis(50)),
                new SshConnectorRegistry(), null, null, new LocalCommandExecutor());
        infra = dependencies.runtimeInfra();
        OpenstackClientFactory clients = OpenstackClientFactory.create(dependencies.certificateOperations(task.getHypervisorManager(), task),
                OpenstackHypervisorManagerConfigMapper.map(task.getHypervisorManager()),
                OpenstackTask.builder().guid(task.getGuid()).authenticationDomain(infra.authenticationDomainRepository().get("ad-1")).build(),
                dependencies.sdkClientFactory(), dependencies.connectorFactory(), infra);
        // The client is scoped to the task before the connector is returned.
        clients.scopeClientFromOnlyTask();
        return clients.connector();
    }

    /** The restored backup: web-1's root disk (raw) and its instance file. */
    private static InstantRestoreSettings settings() throws Exception {
        // Writes the 21-byte disk text that the first test later finds at the start of the volume,
        // and an instance file that lists PRIVATE_NET and no security groups.
        Path restored = Files.createDirectories(work.resolve("restored"));
        Path disk = restored.resolve("web-1-root.raw");
        Files.writeString(disk, "web-1 root disk data\n");
        ObjectNode metadata = MAPPER.createObjectNode();
        metadata.putObject("instance").put("id", "a1b2c3d4-e5f6-4a7b-8c9d-0e1f2a3b4c50").put("name", "web-1")
                .put("OS-EXT-AZ:availability_zone", "nova");
        metadata.putArray("networks").addObject().put("id", PRIVATE_NET).put("name", "private");
        metadata.putArray("securityGroups");
        Path instance = restored.resolve("a1b2c3d4-e5f6-4a7b-8c9d-0e1f2a3b4c50.json");
        MAPPER.writeValue(instance.toFile(), metadata);
        InstantRestoreSettings settings = new InstantRestoreSettings();
        settings.setMountId("mb-1");
        settings.setPath("/mnt/instant_restore");
        // The raw file is tied to the disk record d-1; the VM_META_OPENSTACK file has no disk.
        // Both are paired with the paths written above.
        settings.setRestoredBackupFiles(List.of(new RestoredBackupFile(backupFile("bf-1", BackupFileFormat.RAW, new NameAndGuid("d-1", "web-1-root")),
                        disk.toString()),
                new RestoredBackupFile(backupFile("bf-2", BackupFileFormat.VM_META_OPENSTACK, null), instance.toString())));
        return settings;
    }

    private static BackupFile backupFile(String guid, BackupFileFormat format, NameAndGuid vmDisk) {
        BackupFile file = new BackupFile();
        file.setGuid(guid);
        file.setFormat(format);
        file.setVmDisk(vmDisk);
        return file;
    }

    /**
     * Builds a MOUNT task t4 that powers on after restore and whose nfsStorageId is CEPH_TYPE;
     * unlike the import test, the project is passed to mountShare instead of being set here. It
     * reads the cloud's URL, so it needs start() to have run.
     */
    private static Task task() {
        HypervisorManager hvm = new HypervisorManager();
        hvm.setGuid("hvm-1");
        hvm.setName("cloud");
        hvm.setType(HypervisorManagerType.OPENSTACK);
        hvm.setUrl(cloud.identityUrl());
        hvm.setRegion("RegionOne");
        AuthenticationDomain domain = new AuthenticationDomain();
        domain.setGuid("ad-1");
        domain.setName("Default");
        domain.setDomainId("default");
        domain.setUser("admin");
        domain.setDefaultProjectName("demo");
        domain.setUsedForAuthentication(true);
        domain.setHvManager(new NameAndGuid("hvm-1", "cloud"));
        Task task = new Task();
        task.setGuid("t4");
        task.setType(TaskType.MOUNT);
        task.setProtectedEntity(new NameGuidAndType("web-1", "vm1", ProtectedEntityType.VM));
        task.setHypervisorManager(hvm);
        task.setAuthenticationDomain(domain);
        task.setNode(new NameAndGuid("n-1", "node-1"));
        task.setNfsStorageId(CEPH_TYPE);
        task.setRestoredPeName("web-1-ir");
        task.setRestoreVmFlavor(new NameAndGuid("fl-1", "m1.small"));
        task.setPowerOnAfterRestore(true);
        // bf-1 has the disk name web-1-root; bf-2, the metadata file, has none.
        task.setTaskFiles(List.of(taskFile("bf-1", "web-1-root"), taskFile("bf-2", null)));
        return task;
    }

    private static TaskFiles taskFile(String backupFileGuid, String diskName) {
        TaskFiles file = new TaskFiles();
        // The same value is used as both arguments of NameAndGuid.
        file.setBackupFile(new NameAndGuid(backupFileGuid, backupFileGuid));
        file.setDiskName(diskName);
        return file;
    }
}
