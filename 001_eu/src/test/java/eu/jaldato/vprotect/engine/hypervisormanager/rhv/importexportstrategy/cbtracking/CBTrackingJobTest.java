/*
 * Drives CBTrackingImportExport against an oVirt engine and a vProtect server, each started on a
 * free loopback port, with the disk images kept as raw files in one class-wide temporary
 * directory. Setup seeds the server with node settings, a hypervisor and the disk record vmd-1,
 * then writes two 1 MiB images. The main test runs its steps in order: a full export, then an
 * incremental export after editing the image, then a merge of the incremental into the full file,
 * then an import of the result into the second disk. The other tests cover an excluded disk, a
 * chunked download and a refused login.
 */
package eu.jaldato.vprotect.engine.hypervisormanager.rhv.importexportstrategy.cbtracking;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.databind.JsonNode;
import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.HypervisorManager;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.policy.BackupRule;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.dto.NameGuidAndType;
import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.api.enums.BackupType;
import eu.jaldato.vprotect.engine.api.enums.ProtectedEntityType;
import eu.jaldato.vprotect.engine.backupprovider.filesystem.FileSystemProgressMonitor;
import eu.jaldato.vprotect.engine.httpapi.performancemonitor.DataWriterPerformanceMonitor;
import eu.jaldato.vprotect.engine.httpapi.progressmonitor.ProgressMonitor;
import eu.jaldato.vprotect.engine.hypervisormanager.rhv.api.DefaultRhvApi;
import eu.jaldato.vprotect.engine.hypervisormanager.rhv.importexportstrategy.downloader.ChunkApiDownloader;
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
import org.ovirt.engine.sdk4.builders.DiskBuilder;
import org.ovirt.engine.sdk4.types.Disk;
import org.ovirt.engine.sdk4.types.DiskFormat;

import stubs.ovirt.OvirtEngineStub;
import stubs.vprotect.VprotectServerStub;

/** Full and incremental changed-block export of an RHV disk, and its import, against the engine stand-in. */
class CBTrackingJobTest {
    /**
     * Sixteen 64 KiB blocks, 1,048,576 bytes; the block offsets, the 131072-byte incremental and
     * the 16-character bitmap below all assume this block size.
     */
    private static final int SIZE = 16 * 65536;
    /**
     * Started once and shared by every test, so server records and image contents written by one
     * test are still there for the next.
     */
    static VprotectServerStub server;
    static OvirtEngineStub engine;
    static ServerApi serverApi;
    /**
     * Static, so one directory serves the whole class: it holds the engine's image files, the
     * export path and the downloaded copy.
     */
    @TempDir
    static Path work;

    @BeforeAll
    static void start() throws Exception {
        // Port 0 lets the server choose a free port, and the API base URL is built from the port
        // it reports.
        server = new VprotectServerStub().start(0);
        serverApi = new ServerApi("http://127.0.0.1:" + server.port() + "/api");
        // Installs this client in the registry before any strategy is built, so the code under
        // test talks to this server.
        Registry.use(serverApi);
        // The tests find the engine's disks at engine/vm-1/<disk id>.raw, which is where the
        // exported and imported bytes are compared.
        Files.createDirectories(work.resolve("engine/vm-1"));
        byte[] disk = new byte[SIZE];
        // The fixed seed 1 gives the same image contents on every run.
        new Random(1).nextBytes(disk);
        // Blocks 4-7 stay zero, so the full backup has a zero extent in the middle.
        java.util.Arrays.fill(disk, 4 * 65536, 8 * 65536, (byte) 0);
        Files.write(work.resolve("engine/vm-1/disk-1.raw"), disk);
        // disk-2 starts all zero and is the import target of the main test.
        Files.write(work.resolve("engine/vm-1/disk-2.raw"), new byte[SIZE]);
        // The engine accepts these credentials; refusedLogIn connects with a different password.
        engine = new OvirtEngineStub(work.resolve("engine"), "admin@internal", "secret").start(0);

        // Points the node's general export path into the temporary directory.
        serverApi.put("/node/config", Map.of("generalSettings", Map.of("generalExportPath", work.resolve("staging").toString())), Map.class);
        serverApi.put("/feature-toggles", Map.of(), Map.class);
        // vmd-1 ties the engine disk id disk-1 to vm-1, and the full export stores its checkpoint
        // on this record.
        serverApi.put("/hypervisors/hv-1", Map.of("host", "127.0.0.1", "hvManager", Map.of("guid", "hvm-1")), Map.class);
        serverApi.put("/vm-disks/vmd-1", Map.of("name", "disk1", "uuid", "disk-1", "virtualMachine", Map.of("guid", "vm-1")), Map.class);
    }

    @AfterAll
    static void stop() {
        engine.stop();
        server.stop();
    }

    /**
     * Marks the task RUNNING on the server and builds the matching Task for vm-1 under hypervisor
     * manager hvm-1. The rule guid rule-1 is the key that the checkpoint is later read under in
     * cbtIds.
     */
    private static Task task(String guid, BackupType type) {
        serverApi.put("/tasks/" + guid, Map.of("state", "RUNNING"), Map.class);
        Task task = new Task();
        task.setGuid(guid);
        task.setBackupType(type);
        task.setProtectedEntity(new NameGuidAndType("vm-1", "vm-1", ProtectedEntityType.VM));
        task.setHypervisorManager(new HypervisorManager("engine", "hvm-1"));
        task.setBackup(new NameAndGuid("b-" + guid, "backup"));
        BackupRule rule = new BackupRule();
        rule.setGuid("rule-1");
        task.setBackupRule(rule);
        return task;
    }

    /**
     * Runs one export of disk-1 with a fresh task and a Backup of the given type. Each caller
     * passes its own task guid, so the server keeps a separate task record per export. The Disk
     * carries only its id, its name, the COW format and the provisioned size.
     */
    private static List<BackupFile> export(String taskGuid, BackupType type, DefaultRhvApi api) throws Exception {
        Task task = task(taskGuid, type);
        Backup backup = new Backup();
        backup.setType(type);
        VirtualMachine vm = new VirtualMachine();
        vm.setGuid("vm-1");
        vm.setName("vm-1");
        vm.setUuid("vm-1");
        Disk disk = new DiskBuilder().id("disk-1").name("disk1").format(DiskFormat.COW).provisionedSize(SIZE).build();
        // The rule is read back from the task, so it is the rule-1 set in task().
        return new CBTrackingImportExport(task.getHypervisorManager(), backup, api, task)
                .exportDisks(vm, List.of(disk), null, task.getBackupRule().get());
    }

    @Test
    void fullThenIncrementalExportMergeToTheDiskAndImport() throws Exception {
        // Each test opens its own engine session with the credentials the engine was started with.
        DefaultRhvApi api = DefaultRhvApi.connect(engine.apiUrl(), "admin@internal", "secret");
        Path diskFile = work.resolve("engine/vm-1/disk-1.raw");

        // A full export yields one RAW file, byte for byte the engine image, including the zero
        // blocks 4 to 7.
        List<BackupFile> full = export("t-full", BackupType.FULL, api);
        assertEquals(1, full.size());
        assertEquals(BackupFileFormat.RAW, full.get(0).getFormat());
        Path fullFile = Path.of(full.get(0).getPath());
        assertArrayEquals(Files.readAllBytes(diskFile), Files.readAllBytes(fullFile));
        JsonNode vmDisk = serverApi.get("/vm-disks/vmd-1", JsonNode.class);
        // The checkpoint is stored on the disk record under the rule guid; 36 characters is the
        // text length of a UUID.
        String checkpoint = vmDisk.path("cbtIds").path("rule-1").asText();
        assertEquals(36, checkpoint.length());

        // Change blocks 2 and 5 on the engine, then back up only those.
        byte[] changed = Files.readAllBytes(diskFile);
        // XOR with 1 changes this byte whatever its random value. Block 5 lay in the zeroed range,
        // so writing 7 there changes it too. Exactly two blocks differ afterwards.
        changed[2 * 65536 + 10] ^= 1;
        changed[5 * 65536] = 7;
        Files.write(diskFile, changed);
        // The incremental yields the changed data and then the bitmap of the blocks it came from.
        List<BackupFile> inc = export("t-inc", BackupType.INCREMENTAL, api);
        assertEquals(List.of(BackupFileFormat.RAW_INC, BackupFileFormat.CBT_BASE64), inc.stream().map(BackupFile::getFormat).toList());
        // Two changed blocks of 65536 bytes give 131072 bytes, so no unchanged block was written.
        assertEquals(2 * 65536, Files.size(Path.of(inc.get(0).getPath())));
        // One character per block, 16 in all; the 1s at indexes 2 and 5 mark the two edited
        // blocks.
        assertEquals("0010010000000000", Files.readString(Path.of(inc.get(1).getPath())));

        // mergeFiles finds the files by guid in the path map, so the two files get the guids used
        // as its keys.
        full.get(0).setGuid("bf-full");
        inc.get(0).setGuid("bf-inc");
        Task importTask = task("t-import", BackupType.FULL);
        // The incremental's blocks go into the full file itself, which must then equal the edited
        // image.
        new CBTrackingImportExport(importTask.getHypervisorManager(), new Backup(), api, importTask)
                .mergeFiles(full.get(0), inc.get(0), Map.of("bf-full", fullFile.toString(), "bf-inc", inc.get(0).getPath()));
        assertArrayEquals(changed, Files.readAllBytes(fullFile));

        // The merged full file is offered as a RAW restore of vmd-1 at the full disk size.
        BackupFile restored = new BackupFile(fullFile.toString(), BackupFileFormat.RAW);
        restored.setSize(SIZE);
        restored.setVmDisk(new NameAndGuid("vmd-1", "disk1"));
        RestoredBackupFile file = new RestoredBackupFile(restored, fullFile.toString());
        // The target carries only the id disk-2, so the import lands in disk-2.raw, which the
        // exports never touched.
        Disk target = new DiskBuilder().id("disk-2").build();
        VirtualMachine vm = new VirtualMachine();
        vm.setGuid("vm-1");
        // The cast gives the null progress monitor a fixed type for overload resolution.
        new CBTrackingImportExport(importTask.getHypervisorManager(), new Backup(), api, importTask)
                .importDisks(vm, Map.of(file, target), List.of(file), Map.of(), (FileSystemProgressMonitor) null);
        assertArrayEquals(changed, Files.readAllBytes(work.resolve("engine/vm-1/disk-2.raw")));
    }

    @Test
    void excludedDiskIsRecordedButNotDownloaded() throws Exception {
        // disk-3 is an all-zero image, registered as vmd-3 with excludedFromBackup set.
        Files.write(work.resolve("engine/vm-1/disk-3.raw"), new byte[SIZE]);
        serverApi.put("/vm-disks/vmd-3", Map.of("name", "disk3", "uuid", "disk-3", "excludedFromBackup", true, "virtualMachine", Map.of("guid", "vm-1")), Map.class);
        DefaultRhvApi api = DefaultRhvApi.connect(engine.apiUrl(), "admin@internal", "secret");
        Task task = task("t-excluded", BackupType.FULL);
        Backup backup = new Backup();
        backup.setType(BackupType.FULL);
        VirtualMachine vm = new VirtualMachine();
        vm.setGuid("vm-1");
        vm.setName("vm-1");
        vm.setUuid("vm-1");
        Disk excluded = new DiskBuilder().id("disk-3").name("disk3").format(DiskFormat.COW).provisionedSize(SIZE).build();
        CBTrackingImportExport strategy = new CBTrackingImportExport(task.getHypervisorManager(), backup, api, task);

        // With only the excluded disk given, the export returns an empty list.
        assertEquals(List.of(), strategy.exportDisks(vm, List.of(excluded), null, task.getBackupRule().get()));

        Disk included = new DiskBuilder().id("disk-1").name("disk1").format(DiskFormat.COW).provisionedSize(SIZE).build();
        // The same strategy is reused. The included disk and the excluded one yield RAW for disk-1
        // and then an EXCLUDED_DISK marker for disk-3.
        List<BackupFile> files = strategy.exportDisks(vm, List.of(included, excluded), null, task.getBackupRule().get());
        assertEquals(List.of(BackupFileFormat.RAW, BackupFileFormat.EXCLUDED_DISK), files.stream().map(BackupFile::getFormat).toList());
        // The marker is an empty file, so no bytes of disk-3 were downloaded.
        assertEquals(0, Files.size(Path.of(files.get(1).getPath())));
    }

    @Test
    void chunkedDownloadOfADisk() throws Exception {
        DefaultRhvApi api = DefaultRhvApi.connect(engine.apiUrl(), "admin@internal", "secret");
        Task task = task("t-chunks", BackupType.FULL);
        Path target = work.resolve("chunks.raw");
        Disk disk = new DiskBuilder().id("disk-1").build();
        // try-with-resources closes the engine's image transfer even when the download throws.
        try (var transfer = api.createDiskImageTransfer(disk, org.ovirt.engine.sdk4.types.ImageTransferDirection.DOWNLOAD)) {
            // The downloader fetches the transfer URL's content into the target file, with
            // progress sized to the whole disk.
            new ChunkApiDownloader(null, api, task).downloadImageToRandomAccessFile(transfer.getImageTransfer().transferUrl(),
                    new ProgressMonitor(SIZE, task, new DataWriterPerformanceMonitor()), target.toString());
        }
        // disk-1 is read when the assertion runs, so the check holds whether or not the main test
        // edited that image before this test.
        assertArrayEquals(Files.readAllBytes(work.resolve("engine/vm-1/disk-1.raw")), Files.readAllBytes(target));
    }

    @Test
    void refusedLogIn() {
        // The wrong password fails already at connect time, raised as the SDK's Error.
        assertThrows(org.ovirt.engine.sdk4.Error.class, () -> DefaultRhvApi.connect(engine.apiUrl(), "admin@internal", "wrong"));
    }
}
