/*
 * Runs OpenStack restores end to end against an OpenStackStub and a VprotectServerStub whose disk,
 * flavor, project and node records are written once in @BeforeAll. Each test writes a restored
 * disk file, and usually a metadata file, under the temporary directory, wraps them as
 * RestoredBackupFiles, and runs either DefaultImporter (through importer()) or the legacy
 * OpenstackImporter with wiring from wire(). Afterwards it reads the stub's records and on-disk
 * volume or image files to check names, types, flavor, project, attachments and byte content. The
 * empty-disk test instead checks that nothing is created.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.api.domain.AuthenticationDomain;
import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.HypervisorManager;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.TaskFiles;
import eu.jaldato.vprotect.engine.api.domain.WorkflowExecution;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.dto.NameGuidAndType;
import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.api.enums.BackupType;
import eu.jaldato.vprotect.engine.api.enums.EndpointInterfaceType;
import eu.jaldato.vprotect.engine.api.enums.HypervisorManagerType;
import eu.jaldato.vprotect.engine.api.enums.ProtectedEntityType;
import eu.jaldato.vprotect.engine.api.enums.TaskType;
import eu.jaldato.vprotect.engine.api.enums.VmExportImportMode;
import eu.jaldato.vprotect.engine.backupprovider.filesystem.FileSystemProgressMonitor;
import eu.jaldato.vprotect.engine.backupprovider.newbackupproviderfactory.configuration.NewBackupProviderFactoryRouter;
import eu.jaldato.vprotect.engine.datatransfer.destination.EngineDestinationRouter;
import eu.jaldato.vprotect.engine.integration.openstack.OpenstackDependencies;
import eu.jaldato.vprotect.engine.integration.openstack.OpenstackHypervisorManagerConfigMapper;
import eu.jaldato.vprotect.engine.inventory.kernel.model.items.vmdisk.InventoryVmDiskDetails;
import eu.jaldato.vprotect.engine.inventory.kernel.model.scope.InstanceScopedInventory;
import eu.jaldato.vprotect.engine.kernel.certificate.legacy.CertificateHandlingWrapper;
import eu.jaldato.vprotect.engine.shared.registry.ProductionOpenstackDependencies;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import eu.jaldato.vprotect.engine.shared.registry.cmd.LocalCommandExecutor;
import eu.jaldato.vprotect.engine.shared.registry.io.ThreadOps;
import eu.jaldato.vprotect.engine.shared.sshconnector.SshConnectorRegistry;
import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;
import eu.jaldato.vprotect.engine.util.ScsiOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackClientFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackInfra;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackHypervisorManagerConfig;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackTask;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.resourcewaiter.ResourceWaiter;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.legacy.OpenstackImportDetails;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.legacy.OpenstackImporter;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.post.sync.ImportResult;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.post.sync.OpenstackPostRestoreInventoryLoader;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.volume.deploy.ImportedVolume;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.composition.CinderVolumeImporterFactory;

import java.io.InputStream;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.openstack.OpenStackStub;
import stubs.vprotect.VprotectServerStub;

/**
 * OpenStack restores against the OpenStack stand-in, the new (modularized) one as the hypervisor
 * manager starts it (also for a VM converted from another platform) and the legacy one as the
 * disk-attachment orchestrator runs it: web-1's restored disk file becomes a Cinder volume filled
 * through the node's proxy VM (backup-node), and a server is built from the backed-up metadata and
 * booted from that volume.
 */
class OpenstackRestoreJobTest {
    /**
     * The uuid of the "p-demo" project record, expected as the booted server's tenant_id.
     */
    private static final String PROJECT = "8d1f9c9a2b6e4c1f9e1a5f0c7b3d2e10";
    /**
     * Set as the task file's storageId and expected back as the restored volume's volume_type.
     */
    private static final String CEPH_TYPE = "6a3c2e0f-0b1d-4a55-9d8e-3f1c2b4a5d60";
    /** web-1's metadata file as a full backup keeps it: the server and its network. */
    private static final String WEB_1_METADATA = """
            {"instance": {"id": "a1b2c3d4-e5f6-4a7b-8c9d-0e1f2a3b4c50", "name": "web-1", "flavor": {"id": "1"},
                          "OS-EXT-AZ:availability_zone": "nova"},
             "networks": [{"id": "2f0b6d1e-3c4a-4b5d-8e9f-0a1b2c3d4e50", "name": "private"}],
             "floatingIps": [], "securityGroups": [], "ports": []}
            """;

    /**
     * One directory per class. The stub's files live under cloud/, and each test writes its inputs
     * to its own subdirectory.
     */
    @TempDir
    static Path work;
    static VprotectServerStub server;
    static OpenStackStub cloud;

    @BeforeAll
    static void start() throws Exception {
        // The stub keeps volume contents at cloud/volumes/<id> and image contents at
        // cloud/images/<id>, and the tests read those files directly.
        cloud = new OpenStackStub(Files.createDirectories(work.resolve("cloud"))).start(0);
        try (InputStream in = OpenStackStub.class.getResourceAsStream("/openstack-seed.json")) {
            cloud.seed(new ObjectMapper().readTree(in));
        }
        // Points the node's SCSI host and disk by-id paths into the temporary directory. The by-id
        // path is the same one passed to ScsiOperations in wire(). Both properties are cleared in
        // stop().
        System.setProperty("vprotect.node.scsi.hosts.path", Files.createDirectories(work.resolve("scsi_host")).toString());
        System.setProperty("vprotect.node.disks.byid.path", work.resolve("cloud/by-id").toString());
        server = new VprotectServerStub().start(0);
        ServerApi api = new ServerApi("http://127.0.0.1:" + server.port() + "/api");
        Registry.use(api);
        api.put("/feature-toggles", Map.of("new-certificate-handling-configuration-remaining-platforms", "ENABLED"), Map.class);
        // Gives this node a proxy VM uuid, which the disk-attachment restores use.
        api.put("/node/self", Map.of("proxyVmUuid", "e9f8a7b6-c5d4-4e3f-9a2b-1c0d9e8f7a60"), Map.class);
        // The task record uses the same guid "t1" as task() and is stored in state RUNNING.
        api.put("/tasks/t1", Map.of("state", "RUNNING"), Map.class);
        api.put("/authentication-domains/ad-1", Map.of("name", "Default", "domainId", "default", "user", "admin",
                "defaultProjectName", "demo", "usedForAuthentication", true, "password", "secret", "hvManager", Map.of("guid", "hvm-1")), Map.class);
        // Its guid "p-demo" is the task's restore project, and its uuid is PROJECT.
        api.put("/projects/p-demo", Map.of("name", "demo", "uuid", PROJECT, "hvManager", Map.of("guid", "hvm-1"),
                "sourceAuthenticationDomain", Map.of("guid", "ad-1")), Map.class);
        api.put("/hypervisor-clusters/c-1", Map.of("name", "nova", "uuid", "nova", "hvManager", Map.of("guid", "hvm-1")), Map.class);
        // 20L << 30 = 21474836480 bytes, which is 20 GiB of disk space for flavor "1".
        api.put("/vm-flavors/fl-1", Map.of("name", "m1.small", "uuid", "1", "ram", 2048, "vcpus", 1, "totalDiskSpace", 20L << 30), Map.class);
        // 1L << 30 = 1073741824 bytes. The first test expects the restored volume file to be
        // exactly this long even though the disk file is only 3 MiB, so the volume is sized from
        // this record and not from the file.
        api.put("/vm-disks/d1", Map.of("name", "web-1-root", "uuid", "b0c1d2e3-f4a5-4b6c-8d7e-9f0a1b2c3d40", "size", 1L << 30,
                "type", "OPENSTACK_CINDER", "bootable", true, "devicePath", "/dev/vda", "fullDevicePath", "/dev/vda", "virtualMachine", Map.of("guid", "vm1")), Map.class);
        // The disk of the vCenter VM "vm-ware", with a SCSI device path; it is used by the
        // conversion test.
        api.put("/vm-disks/d3", Map.of("name", "app-1-disk", "uuid", "6000C291-aaaa-bbbb-cccc-000000000001", "size", 1L << 30,
                "devicePath", "scsi0:0", "virtualMachine", Map.of("guid", "vm-ware")), Map.class);
        // Of type OPENSTACK_NOVA, which the nova test expects to come back as an image instead of
        // a volume.
        api.put("/vm-disks/d4", Map.of("name", "web-1-disk", "uuid", "a1b2c3d4-e5f6-4a7b-8c9d-0e1f2a3b4c50_disk", "size", 1L << 30,
                "type", "OPENSTACK_NOVA", "bootable", true, "devicePath", "/dev/vda", "fullDevicePath", "/dev/vda",
                "virtualMachine", Map.of("guid", "vm1")), Map.class);
        // Size 0, which the last test expects to be refused before anything is created.
        api.put("/vm-disks/d2", Map.of("name", "web-1-empty", "uuid", "c0c1d2e3-f4a5-4b6c-8d7e-9f0a1b2c3d41", "size", 0,
                "type", "OPENSTACK_CINDER", "devicePath", "/dev/vdb", "virtualMachine", Map.of("guid", "vm1")), Map.class);
    }

    @AfterAll
    static void stop() {
        server.stop();
        cloud.stop();
        // The properties are JVM-wide, so they are cleared to keep them from leaking into other
        // test classes.
        System.clearProperty("vprotect.node.scsi.hosts.path");
        System.clearProperty("vprotect.node.disks.byid.path");
    }

    @Test
    void restoredVmComesBackAsAServerBootedFromItsFilledVolume() throws Exception {
        Task task = task();
        // 3 << 20 = 3145728 bytes. Seed 7 makes the content repeatable.
        byte[] data = new byte[3 << 20];
        new Random(7).nextBytes(data);
        Path restore = Files.createDirectories(work.resolve("restore"));
        Path disk = Files.write(restore.resolve("web-1-root.raw"), data);
        Path metadata = Files.writeString(restore.resolve("web-1.json"), WEB_1_METADATA);
        // Only the disk file is bound to a disk record ("d1"); the metadata file has none.
        List<RestoredBackupFile> restoredFiles = List.of(restored(disk, BackupFileFormat.RAW, "bf-1", "d1"),
                restored(metadata, BackupFileFormat.VM_META_OPENSTACK, "bf-2", null));

        // Only "bf-1" has a task file in task(), which supplies the disk name "restored-root" and
        // the storage id checked below.
        ImportContext context = importer(task).start(task.getProtectedEntity(), restoredFiles, task, List.of());

        ImportedVolume imported = context.getImportedVolumes().get(0);
        ObjectNode volume = cloud.records("volumes").get(imported.getVolumeExternalId());
        assertEquals("restored-root", volume.path("name").asText());
        assertEquals(CEPH_TYPE, volume.path("volume_type").asText());
        assertEquals("true", volume.path("bootable").asText());
        // The stub's file for the new volume holds the bytes written through the proxy VM.
        byte[] volumeData = Files.readAllBytes(work.resolve("cloud/volumes/" + imported.getVolumeExternalId()));
        assertEquals(1L << 30, volumeData.length);
        // A mismatch of -1 means the first 3145728 bytes equal the disk file. The rest of the 1
        // GiB volume is not compared.
        assertEquals(-1, Arrays.mismatch(data, 0, data.length, volumeData, 0, data.length));
        ObjectNode booted = cloud.records("servers").get(context.getInstanceExternalId());
        assertEquals("web-1", booted.path("name").asText());
        assertEquals("1", booted.path("flavor").path("id").asText());
        assertEquals(PROJECT, booted.path("tenant_id").asText());
        // The attachment is checked from both sides: the server lists the volume, and the volume
        // lists the server.
        assertEquals(imported.getVolumeExternalId(), booted.path("os-extended-volumes:volumes_attached").get(0).path("id").asText());
        assertEquals(context.getInstanceExternalId(), volume.path("attachments").get(0).path("server_id").asText());
    }

    @Test
    void legacyRestoreBootsTheServerFromItsVolumeAndLoadsItsInventory() throws Exception {
        Task task = task();
        Wiring wiring = wire(task);
        OpenstackInfra infra = wiring.infra();
        OpenstackClientFactory clients = wiring.clients();
        // 2 << 20 = 2097152 bytes, with seed 5.
        byte[] data = new byte[2 << 20];
        new Random(5).nextBytes(data);
        Path restore = Files.createDirectories(work.resolve("restore-legacy"));
        Path disk = Files.write(restore.resolve("web-1-root.raw"), data);
        Path metadata = Files.writeString(restore.resolve("web-1.json"), WEB_1_METADATA);
        List<RestoredBackupFile> restoredFiles = List.of(restored(disk, BackupFileFormat.RAW, "bf-1", "d1"),
                restored(metadata, BackupFileFormat.VM_META_OPENSTACK, "bf-2", null));
        Backup backup = new Backup();
        backup.setGuid("b-1");
        backup.setType(BackupType.FULL);
        // Progress is tracked over the two backup files of this restore.
        FileSystemProgressMonitor progress = new FileSystemProgressMonitor(restoredFiles.stream().map(RestoredBackupFile::getBackupFile).toList(), task);
        OpenstackHypervisorManagerConfig hvManager = OpenstackHypervisorManagerConfigMapper.map(task.getHypervisorManager());

        // As the disk-attachment orchestrator runs a legacy import.
        OpenstackImporter importer = new OpenstackImporter(OpenstackImportDetails.builder().client(clients.apiFactory().getClient())
                .task(task).backup(backup).restoredFiles(restoredFiles).fsProgressMonitor(progress).hvManager(hvManager)
                .apiFactory(clients.apiFactory()).openstackConnector(clients.connector()).build(),
                clients, infra.toggleClient(), infra.fileSystem(), infra.virtualMachineRepository(), infra.virtualMachineDiskRepository(),
                infra.projectRepository(), infra.vmFlavorRepository(), infra.hypervisorClusterRepository(), infra.accessKeyRepository(),
                infra.restoreJob(), infra.systemNotification(), List.of());
        // Two importers are passed: one that fills the volume through disk attachment, and one
        // that runs after the instance is created.
        ImportResult result = importer.importServerForRestore(
                CinderVolumeImporterFactory.createForDiskAttachement(clients.apiFactory(), task, importer.getImageImporter(), progress,
                        infra.toggleClient(), clients, infra, hvManager.getOpenStackSettings()),
                CinderVolumeImporterFactory.createDiskAttachmentImporterAfterInstanceCreation());
        // The inventory is loaded with the client rescoped to the restore project's record, read
        // from the project repository.
        clients.scopeClientFromProject(infra.projectRepository().get(task.getRestoreProjectInternalId()));
        InstanceScopedInventory inventory = OpenstackPostRestoreInventoryLoader.of(hvManager, clients.connector(),
                infra.hypervisorStorageRepository(), result).loadAll();

        // Unlike DefaultImporter's context, the legacy result carries the imported VM, and its
        // external id is the cloud server id.
        String serverId = result.getImportedVirtualMachine().getExternalId();
        ObjectNode booted = cloud.records("servers").get(serverId);
        assertEquals("web-1", booted.path("name").asText());
        assertEquals("1", booted.path("flavor").path("id").asText());
        String volumeId = booted.path("os-extended-volumes:volumes_attached").get(0).path("id").asText();
        byte[] volumeData = Files.readAllBytes(work.resolve("cloud/volumes/" + volumeId));
        assertEquals(-1, Arrays.mismatch(data, 0, data.length, volumeData, 0, data.length));
        assertEquals(serverId, inventory.getVirtualMachine().getExternalId());
        // The loaded inventory reports host "compute-1" for the new server.
        assertEquals("compute-1", inventory.getVirtualMachine().getHypervisor().getHost());
        // Only the restored volume is expected among the VM's disks.
        assertEquals(List.of(volumeId), inventory.getDisks().getVmDisks().stream().map(InventoryVmDiskDetails::getExternalId).toList());
        assertEquals(1, inventory.getVirtualMachine().getNetworkInterfaces().size());
    }

    @Test
    void aVcenterVmIsConvertedIntoAServerBootedFromItsDisk() throws Exception {
        Task task = task();
        // With no task files, no disk name or storage id is set for this restore.
        task.setTaskFiles(List.of());
        task.setHypervisorManagerType(HypervisorManagerType.OPENSTACK);
        VirtualMachine source = new VirtualMachine();
        source.setGuid("vm-ware");
        // The source VM is of type VCENTER, so the restore takes the converted-VM path.
        source.setHvmType(HypervisorManagerType.VCENTER);
        WorkflowExecution execution = new WorkflowExecution();
        execution.setProtectedEntity(source);
        task.setWorkflowExecution(execution);
        task.setProtectedEntity(new NameGuidAndType("app-1", "vm-ware", ProtectedEntityType.VM));
        byte[] data = new byte[1 << 20];
        new Random(3).nextBytes(data);
        Path restore = Files.createDirectories(work.resolve("restore-vmware"));
        Path raw = Files.write(restore.resolve("app-1-disk.img"), data);
        Path qcow2 = restore.resolve("app-1-disk.qcow2");
        // Needs qemu-img on the PATH and asserts exit code 0. The import gets a qcow2 file, yet
        // the volume is compared with the raw bytes, so the import must write the disk's raw
        // contents.
        assertEquals(0, new ProcessBuilder("qemu-img", "convert", "-f", "raw", "-O", "qcow2", raw.toString(), qcow2.toString())
                .inheritIO().start().waitFor());

        ImportContext context = importer(task).start(task.getProtectedEntity(),
                List.of(restored(qcow2, BackupFileFormat.QCOW2, "bf-4", "d3")), task, List.of());

        // No metadata file is given, and the server is expected to take the protected entity's
        // name "app-1".
        ObjectNode booted = cloud.records("servers").get(context.getInstanceExternalId());
        assertEquals("app-1", booted.path("name").asText());
        String volumeId = booted.path("os-extended-volumes:volumes_attached").get(0).path("id").asText();
        assertEquals(context.getImportedVolumes().get(0).getVolumeExternalId(), volumeId);
        byte[] volumeData = Files.readAllBytes(work.resolve("cloud/volumes/" + volumeId));
        assertEquals(-1, Arrays.mismatch(data, 0, data.length, volumeData, 0, data.length));
    }

    @Test
    void aNovaRootDiskComesBackAsAnImageTheServerBootsFrom() throws Exception {
        Task task = task();
        task.setTaskFiles(List.of());
        // 1 << 20 = 1048576 bytes, with seed 11.
        byte[] data = new byte[1 << 20];
        new Random(11).nextBytes(data);
        Path restore = Files.createDirectories(work.resolve("restore-nova"));
        Path disk = Files.write(restore.resolve("web-1-disk.raw"), data);
        Path metadata = Files.writeString(restore.resolve("web-1.json"), WEB_1_METADATA);

        ImportContext context = importer(task).start(task.getProtectedEntity(), List.of(restored(disk, BackupFileFormat.RAW, "bf-5", "d4"),
                restored(metadata, BackupFileFormat.VM_META_OPENSTACK, "bf-6", null)), task, List.of());

        ImportedVolume image = context.getImportedVolumes().get(0);
        // Disk record "d4" is of type OPENSTACK_NOVA, so the disk comes back as an image instead
        // of a volume.
        assertTrue(image.isNovaVolumeImage());
        assertEquals("active", cloud.records("images").get(image.getImageRef()).path("status").asText());
        // Files.mismatch returns -1 only when the two files have the same length and the same
        // bytes.
        assertEquals(-1, Files.mismatch(disk, work.resolve("cloud/images/" + image.getImageRef())));
        ObjectNode booted = cloud.records("servers").get(context.getInstanceExternalId());
        // The server boots from the image's id, not from a volume.
        assertEquals(image.getImageRef(), booted.path("image").path("id").asText());
    }

    @Test
    void aDiskOfNoSizeStopsTheRestoreBeforeAnyVolumeIsMade() throws Exception {
        Task task = task();
        task.setTaskFiles(List.of());
        Path empty = Files.write(Files.createDirectories(work.resolve("restore-empty")).resolve("web-1-empty.raw"), new byte[0]);
        // The volume count is taken before the restore, so the test can show that no volume was
        // created.
        int volumesBefore = cloud.records("volumes").size();

        IllegalArgumentException refused = assertThrows(IllegalArgumentException.class, () -> importer(task)
                .start(task.getProtectedEntity(), List.of(restored(empty, BackupFileFormat.RAW, "bf-3", "d2")), task, List.of()));

        // The message names the disk record's name "web-1-empty" and guid "d2", not the file name
        // "web-1-empty.raw" that restored() puts in the NameAndGuid.
        assertEquals("Found disk with size 0. Please provide a valid disk size. Disk ID: web-1-empty [d2]", refused.getMessage());
        assertEquals(volumesBefore, cloud.records("volumes").size());
    }

    /**
     * Builds a BackupFile with the given path, format and guid, and wraps it with the same path as
     * the restored location.
     */
    private static RestoredBackupFile restored(Path path, BackupFileFormat format, String guid, String diskGuid) {
        BackupFile backupFile = new BackupFile(path.toString(), format);
        backupFile.setGuid(guid);
        // A null diskGuid, as for metadata files, leaves the file bound to no disk record.
        // Otherwise the file name is used as the disk's name.
        if (diskGuid != null) {
            backupFile.setVmDisk(new NameAndGuid(diskGuid, path.getFileName().toString()));
        }
        return new RestoredBackupFile(backupFile, path.toString());
    }

    /** DefaultImporter as the hypervisor manager builds it for the task. */
    private static DefaultImporter importer(Task task) {
        // Each call builds fresh wiring, so every test gets its own client factory and
        // repositories.
        Wiring wiring = wire(task);
        OpenstackInfra infra = wiring.infra();
        // ResourceWaiter is built on the infra's ThreadOps.
        return DefaultImporter.of(task, wiring.clients().connector(), infra.toggleClient(), infra.dataTransferFactory(),
                infra.authenticationDomainRepository(), infra.virtualMachineRepository(), infra.virtualMachineDiskRepository(),
                infra.hypervisorStorageRepository(), infra.nodeRepository(), infra.projectRepository(), infra.vmFlavorRepository(),
                infra.hypervisorClusterRepository(), infra.accessKeyRepository(), infra.restoreJob(), infra.systemNotification(),
                infra.allocatedResourceRepository(), new ResourceWaiter(infra.threadOps()));
    }

    /** The OpenStack collaborators as the hypervisor manager wires them for the task, scoped to its restore project. */
    private static Wiring wire(Task task) {
        // The same production wiring as the inventory test, but with a 5-second duration and the
        // by-id path under cloud/ set in start().
        OpenstackDependencies dependencies = ProductionOpenstackDependencies.create(task.getHypervisorManager(), task, Registry.repo(),
                Registry.featureToggleClient(), new CertificateHandlingWrapper(), FileSystems.getDefault()::getPath, new ThreadOps(),
                NewBackupProviderFactoryRouter.create().createByToggle(), new EngineDestinationRouter(), Registry.httpClient(),
                new ScsiOperations(work.resolve("scsi_host"), work.resolve("cloud/by-id"), Duration.ofSeconds(5), Duration.ofMillis(50)),
                new SshConnectorRegistry(), null, null, new LocalCommandExecutor());
        OpenstackInfra infra = dependencies.runtimeInfra();
        // Unlike the inventory test, this OpenstackTask also carries the task's restore project.
        OpenstackClientFactory clients = OpenstackClientFactory.create(dependencies.certificateOperations(task.getHypervisorManager(), task),
                OpenstackHypervisorManagerConfigMapper.map(task.getHypervisorManager()),
                OpenstackTask.builder().guid(task.getGuid()).authenticationDomain(infra.authenticationDomainRepository().get("ad-1"))
                        .restoreProject(task.getRestoreProject()).build(),
                dependencies.sdkClientFactory(), dependencies.connectorFactory(), infra);
        // Scopes the client from the task before callers use the connector or the API factory.
        clients.scopeClientFromOnlyTask();
        return new Wiring(infra, clients);
    }

    /**
     * Returns both the infra and the client factory that wire() builds from the same dependencies.
     */
    private record Wiring(OpenstackInfra infra, OpenstackClientFactory clients) {
    }

    /**
     * The URL comes from the running cloud stub, so this needs start() to have run. The single
     * task file applies to backup file "bf-1" only, and the tests that restore other files clear
     * it first.
     */
    private static Task task() {
        HypervisorManager hvm = new HypervisorManager();
        hvm.setGuid("hvm-1");
        hvm.setName("cloud");
        hvm.setType(HypervisorManagerType.OPENSTACK);
        hvm.setUrl(cloud.identityUrl());
        hvm.setRegion("RegionOne");
        hvm.setEndpointInterfaceType(EndpointInterfaceType.PUBLIC);
        hvm.setVmExportImportMode(VmExportImportMode.DISK_ATTACHMENT);
        AuthenticationDomain domain = new AuthenticationDomain();
        domain.setGuid("ad-1");
        domain.setName("Default");
        domain.setDomainId("default");
        domain.setUser("admin");
        domain.setDefaultProjectName("demo");
        domain.setUsedForAuthentication(true);
        domain.setHvManager(new NameAndGuid("hvm-1", "cloud"));
        TaskFiles taskFile = new TaskFiles();
        taskFile.setBackupFile(new NameAndGuid("bf-1", "web-1-root.raw"));
        taskFile.setDiskName("restored-root");
        taskFile.setStorageId(CEPH_TYPE);
        Task task = new Task();
        task.setGuid("t1");
        task.setProtectedEntity(new NameGuidAndType("web-1", "vm1", ProtectedEntityType.VM));
        task.setHypervisorManager(hvm);
        task.setAuthenticationDomain(domain);
        task.setRestoreProject(new NameAndGuid("p-demo", "demo"));
        task.setRestoreVmFlavor(new NameAndGuid("fl-1", "m1.small"));
        task.setType(TaskType.RESTORE);
        task.setTaskFiles(List.of(taskFile));
        return task;
    }
}
