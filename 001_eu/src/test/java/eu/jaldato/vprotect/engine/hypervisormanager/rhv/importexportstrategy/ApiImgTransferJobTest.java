/*
 * Exercises ApiImgTransferImportExportStrategy against a local OvirtEngineStub that keeps each VM
 * as a folder of raw disk files under work/engine, with disk records served by a
 * VprotectServerStub. Export tests first snapshot a VM through the engine SDK and then change the
 * live files. They check that the staging files hold the snapshot-time bytes, that only eligible
 * disks come back, and that a template disk is written under its image id. Import tests write
 * random bytes into a zero-filled disk through image transfers, once directly and once with the
 * daemon host changed so that the proxy retry is taken.
 */
package eu.jaldato.vprotect.engine.hypervisormanager.rhv.importexportstrategy;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.HypervisorManager;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.dto.NameGuidAndType;
import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.api.enums.BackupType;
import eu.jaldato.vprotect.engine.api.enums.ProtectedEntityType;
import eu.jaldato.vprotect.engine.backupprovider.filesystem.FileSystemProgressMonitor;
import eu.jaldato.vprotect.engine.hypervisormanager.rhv.api.DefaultRhvApi;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.ovirt.engine.sdk4.Connection;
import org.ovirt.engine.sdk4.ConnectionBuilder;
import org.ovirt.engine.sdk4.builders.DiskBuilder;
import org.ovirt.engine.sdk4.builders.SnapshotBuilder;
import org.ovirt.engine.sdk4.types.Disk;
import org.ovirt.engine.sdk4.types.DiskStorageType;
import org.ovirt.engine.sdk4.types.Snapshot;

import stubs.ovirt.OvirtEngineStub;
import stubs.vprotect.VprotectServerStub;

/** Export of an RHV disk from a VM snapshot and import of a disk through image transfers, against the engine stand-in. */
class ApiImgTransferJobTest {
    /**
     * Sixteen 64 KiB blocks, 1,048,576 bytes, per disk.
     */
    private static final int SIZE = 16 * 65536;
    static VprotectServerStub server;
    static OvirtEngineStub engine;
    static ServerApi serverApi;
    @TempDir
    static Path work;

    @BeforeAll
    static void start() throws Exception {
        server = new VprotectServerStub().start(0);
        serverApi = new ServerApi("http://127.0.0.1:" + server.port() + "/api");
        Registry.use(serverApi);
        // The vm-1 folder must exist before the engine starts on the engine directory.
        Files.createDirectories(work.resolve("engine/vm-1"));
        engine = new OvirtEngineStub(work.resolve("engine"), "admin@internal", "secret").start(0);
        serverApi.put("/node/config", Map.of("generalSettings", Map.of("generalExportPath", work.resolve("staging").toString())), Map.class);
        // An empty map sets no feature toggles.
        serverApi.put("/feature-toggles", Map.of(), Map.class);
        // disk-1 is a plain record of vm-1, while disk-3 is marked excluded from backup; only
        // disk-1 should be exported.
        serverApi.put("/vm-disks/vmd-1", Map.of("name", "disk1", "uuid", "disk-1", "virtualMachine", Map.of("guid", "vm-1")), Map.class);
        serverApi.put("/vm-disks/vmd-3", Map.of("name", "disk3", "uuid", "disk-3", "excludedFromBackup", true, "virtualMachine", Map.of("guid", "vm-1")), Map.class);
    }

    @AfterAll
    static void stop() {
        engine.stop();
        server.stop();
    }

    private static Task task(String guid) {
        serverApi.put("/tasks/" + guid, Map.of("state", "RUNNING"), Map.class);
        Task task = new Task();
        task.setGuid(guid);
        task.setBackupType(BackupType.FULL);
        task.setProtectedEntity(new NameGuidAndType("vm-1", "vm-1", ProtectedEntityType.VM));
        // The strategy takes its manager from the task, so the manager URL must point at the
        // engine.
        HypervisorManager hvm = new HypervisorManager("engine", "hvm-1");
        hvm.setUrl(engine.apiUrl());
        task.setHypervisorManager(hvm);
        task.setBackup(new NameAndGuid("b-" + guid, "backup"));
        return task;
    }

    /**
     * Every strategy built here is for a full backup.
     */
    private static ApiImgTransferImportExportStrategy strategy(Task task, DefaultRhvApi api) {
        Backup backup = new Backup();
        backup.setType(BackupType.FULL);
        return new ApiImgTransferImportExportStrategy(task.getHypervisorManager(), backup, api, task);
    }

    /**
     * "vm-1" serves as guid, name and uuid, matching the engine folder and the server's disk
     * records.
     */
    private static VirtualMachine vm() {
        VirtualMachine vm = new VirtualMachine();
        vm.setGuid("vm-1");
        vm.setName("vm-1");
        vm.setUuid("vm-1");
        return vm;
    }

    @Test
    void exportWritesTheDisksImagesInTheSnapshot() throws Exception {
        byte[] atSnapshot = new byte[SIZE];
        new Random(2).nextBytes(atSnapshot);
        Path disk1 = work.resolve("engine/vm-1/disk-1.raw");
        Files.write(disk1, atSnapshot);
        Files.write(work.resolve("engine/vm-1/disk-3.raw"), new byte[SIZE]);
        // The host's part: snapshot the VM, after which it writes on.
        Snapshot snapshot;
        // The snapshot is taken over a separate SDK connection, closed before the export.
        try (Connection connection = ConnectionBuilder.connection().url(engine.apiUrl()).user("admin@internal").password("secret").build()) {
            snapshot = connection.systemService().vmsService().vmService("vm-1").snapshotsService().add()
                    .snapshot(new SnapshotBuilder().description("backup")).send().snapshot();
        }
        // Zeroing the live disk after the snapshot makes an export of current content differ from
        // atSnapshot.
        Files.write(disk1, new byte[SIZE]);

        DefaultRhvApi api = DefaultRhvApi.connect(engine.apiUrl(), "admin@internal", "secret");
        // Of the image disk, the LUN disk and the excluded disk-3, only disk-1 is expected to
        // produce a file.
        List<Disk> disks = List.of(
                new DiskBuilder().id("disk-1").name("disk1").storageType(DiskStorageType.IMAGE).provisionedSize(SIZE).build(),
                new DiskBuilder().id("lun-1").name("lun1").storageType(DiskStorageType.LUN).provisionedSize(SIZE).build(),
                new DiskBuilder().id("disk-3").name("disk3").storageType(DiskStorageType.IMAGE).provisionedSize(SIZE).build());
        Task task = task("t-img-export");
        List<BackupFile> files = strategy(task, api).exportDisks(vm(), disks, snapshot, null);

        assertEquals(1, files.size());
        assertEquals(BackupFileFormat.RAW, files.get(0).getFormat());
        assertEquals("vmd-1", files.get(0).getVmDisk().getGuid());
        // Staging path: <export path>/<vm guid>/<task guid>/<disk name>.raw.
        assertEquals(work.resolve("staging/vm-1/t-img-export/disk1.raw").toString(), files.get(0).getPath());
        assertArrayEquals(atSnapshot, Files.readAllBytes(Path.of(files.get(0).getPath())));
    }

    @Test
    void exportOfAVmFromATemplateWritesTheTemplateDiskUnderItsImageId() throws Exception {
        byte[] templateDisk = new byte[SIZE];
        new Random(4).nextBytes(templateDisk);
        byte[] vmDisk = new byte[SIZE];
        new Random(5).nextBytes(vmDisk);
        Files.createDirectories(work.resolve("engine/tpl-1"));
        Files.write(work.resolve("engine/tpl-1/tdisk-1.raw"), templateDisk);
        Files.createDirectories(work.resolve("engine/vm-t"));
        // The template file names tpl-1, which is how this engine stub ties vm-t to the template's
        // disks.
        Files.writeString(work.resolve("engine/vm-t/template"), "tpl-1");
        Files.write(work.resolve("engine/vm-t/disk-5.raw"), vmDisk);
        serverApi.put("/vm-disks/vmd-5", Map.of("name", "disk5", "uuid", "disk-5", "virtualMachine", Map.of("guid", "vm-t")), Map.class);
        VirtualMachine vm = vm();
        // Only guid and uuid change; the staging path below uses vm-t while the name stays vm-1.
        vm.setGuid("vm-t");
        vm.setUuid("vm-t");
        Snapshot snapshot;
        try (Connection connection = ConnectionBuilder.connection().url(engine.apiUrl()).user("admin@internal").password("secret").build()) {
            snapshot = connection.systemService().vmsService().vmService("vm-t").snapshotsService().add()
                    .snapshot(new SnapshotBuilder().description("backup")).send().snapshot();
        }

        DefaultRhvApi api = DefaultRhvApi.connect(engine.apiUrl(), "admin@internal", "secret");
        List<BackupFile> files = strategy(task("t-img-template"), api).exportDisks(vm,
                List.of(new DiskBuilder().id("disk-5").name("disk5").storageType(DiskStorageType.IMAGE).provisionedSize(SIZE).build()), snapshot, null);

        Path staging = work.resolve("staging/vm-t/t-img-template");
        // The returned list holds only the VM's own disk, even though the template disk is also
        // written to staging.
        assertEquals(List.of(staging.resolve("disk5.raw").toString()), files.stream().map(BackupFile::getPath).toList());
        assertArrayEquals(vmDisk, Files.readAllBytes(staging.resolve("disk5.raw")));
        // The template disk's file is named by the image id the API reports for vm-t's first
        // template disk.
        assertArrayEquals(templateDisk, Files.readAllBytes(staging.resolve(api.getTemplateDisks("vm-t").get(0).imageId())));
    }

    private static byte[] importInto(String diskId, String taskGuid) throws Exception {
        byte[] restored = new byte[SIZE];
        // Seed 3 gives both import tests the same bytes.
        new Random(3).nextBytes(restored);
        Path file = work.resolve("restored.raw");
        Files.write(file, restored);
        // The target disk starts zero-filled, so equal bytes afterwards prove the transfer wrote
        // them.
        Files.write(work.resolve("engine/vm-1/" + diskId + ".raw"), new byte[SIZE]);
        BackupFile backupFile = new BackupFile(file.toString(), BackupFileFormat.RAW);
        backupFile.setSize(SIZE);
        RestoredBackupFile restoredFile = new RestoredBackupFile(backupFile, file.toString());

        DefaultRhvApi api = DefaultRhvApi.connect(engine.apiUrl(), "admin@internal", "secret");
        // The restored file is mapped to the target disk id; the empty map and the null monitor
        // are passed as they are.
        strategy(task(taskGuid), api).importDisks(vm(), Map.of(restoredFile, new DiskBuilder().id(diskId).build()), List.of(restoredFile),
                Map.of(), (FileSystemProgressMonitor) null);
        return restored;
    }

    @Test
    void importWritesTheFileIntoTheDisk() throws Exception {
        byte[] restored = importInto("disk-2", "t-img-import");
        assertArrayEquals(restored, Files.readAllBytes(work.resolve("engine/vm-1/disk-2.raw")));
    }

    @Test
    void transferHostUnknownToTheManagerIsRetriedThroughTheProxy() throws Exception {
        // The image daemon's host is neither the manager's nor one of its hypervisors: the first
        // attempt fails, the retry goes to the proxy URL on the manager's host.
        engine.daemonHost("localhost");
        // try/finally puts the daemon host back, since the engine stub is shared by every test in
        // the class.
        try {
            byte[] restored = importInto("disk-4", "t-img-proxy");
            assertArrayEquals(restored, Files.readAllBytes(work.resolve("engine/vm-1/disk-4.raw")));
        } finally {
            engine.daemonHost("127.0.0.1");
        }
    }
}
