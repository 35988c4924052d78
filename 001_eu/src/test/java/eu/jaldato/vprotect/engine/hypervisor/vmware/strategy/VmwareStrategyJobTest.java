/*
 * Runs the hypervisor export and import strategies against local stubs: a VprotectServerStub
 * reached through ServerApi, plus a VsphereStub and a VddkConnectorStub that both serve files
 * under work/data. start() wires these up once for the class through the Registry and system
 * properties, and every test shares the static connection, fetcher and server state. Each test
 * creates a VM folder with a .vmx and a disk file, registers its disk with the server, then runs
 * ExportStrategy or ImportStrategy and compares the files written against the bytes it put in. VM
 * names and task guids differ per test, so the shared state does not collide.
 */
package eu.jaldato.vprotect.engine.hypervisor.vmware.strategy;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.Hypervisor;
import eu.jaldato.vprotect.engine.api.domain.ProtectedEntitySnapshot;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.TaskFiles;
import eu.jaldato.vprotect.engine.api.domain.VirtualMachineDisk;
import eu.jaldato.vprotect.engine.api.domain.policy.BackupRule;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.api.dto.NameGuidAndType;
import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.api.enums.BackupType;
import eu.jaldato.vprotect.engine.api.enums.ProtectedEntityType;
import eu.jaldato.vprotect.engine.exception.ExternalAPIException;
import eu.jaldato.vprotect.engine.hypervisor.vmware.VmwareResourceFetcher;
import eu.jaldato.vprotect.engine.hypervisor.vmware.connection.Connection;
import eu.jaldato.vprotect.engine.hypervisor.vmware.socket.VmwareServiceException;
import eu.jaldato.vprotect.engine.hypervisor.vmware.stateregister.VmwareDiskWithBackingInfo;
import eu.jaldato.vprotect.engine.hypervisor.vmware.strategy.bootverifier.BootVerifier;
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

import stubs.vprotect.VprotectServerStub;
import stubs.vsphere.VddkConnectorStub;
import stubs.vsphere.VsphereStub;

/** Full and changed-block export of a VMware disk and its import, against the vSphere and VDDK connector stand-ins. */
class VmwareStrategyJobTest {
    /**
     * Eight 64 KiB blocks, 524,288 bytes, per test disk.
     */
    private static final int SIZE = 8 * 65536;
    static VprotectServerStub server;
    static VsphereStub vsphere;
    static VddkConnectorStub connector;
    static ServerApi serverApi;
    static Hypervisor hypervisor = new Hypervisor();
    static Connection connection;
    static VmwareResourceFetcher fetcher;
    @TempDir
    static Path work;

    @BeforeAll
    static void start() throws Exception {
        // Port 0 lets the server take a free port, read back with port().
        server = new VprotectServerStub().start(0);
        serverApi = new ServerApi("http://127.0.0.1:" + server.port() + "/api");
        // Registry.use routes every Registry.repo() call through this ServerApi, including the
        // disk updates done in vm().
        Registry.use(serverApi);
        // Exports are staged under the temp directory through this general export path.
        serverApi.put("/node/config", Map.of("generalSettings", Map.of("generalExportPath", work.resolve("staging").toString())), Map.class);
        // Storage "hs-1" is named "ds1" to match the data/ds1 folder; the import test points its
        // TaskFiles at this id.
        serverApi.put("/hypervisor-storages/hs-1", Map.of("guid", "hs-1", "name", "ds1"), Map.class);
        Files.createDirectories(work.resolve("data/ds1"));
        vsphere = new VsphereStub(0, work.resolve("data"), "admin", "secret");
        connector = new VddkConnectorStub(0, work.resolve("data"));
        // serve() runs on its own thread so that start() can go on.
        new Thread(connector::serve).start();
        // These properties are set before the Connection and fetcher are built, with the ports the
        // stubs actually took.
        System.setProperty("vprotect.vmware.scheme", "http");
        System.setProperty("vprotect.vmware.port", String.valueOf(vsphere.port()));
        System.setProperty("vprotect.vmware.connector.port", String.valueOf(connector.port()));
        hypervisor.setHost("127.0.0.1");
        connection = new Connection("127.0.0.1", "admin", "secret");
        fetcher = new VmwareResourceFetcher(connection);
    }

    @AfterAll
    static void stop() throws Exception {
        connector.close();
        vsphere.stop();
        server.stop();
    }

    /** A VM in the stand-in with one disk, known to the server as disk "vmd-<name>". */
    private static VirtualMachine vm(String name, byte[] disk) throws Exception {
        // The .vmx names disk1.vmdk on scsi0:0, which is the disk the fetcher reports.
        Path folder = Files.createDirectories(work.resolve("data/ds1").resolve(name));
        Files.writeString(folder.resolve(name + ".vmx"), "displayName = \"" + name + "\"\nscsi0:0.fileName = \"disk1.vmdk\"\n");
        // With a null disk the .vmx refers to a file that does not exist; the failing-export test
        // relies on this.
        if (disk != null) {
            Files.write(folder.resolve("disk1.vmdk"), disk);
        }
        VirtualMachine vm = new VirtualMachine();
        vm.setGuid(name);
        vm.setName(name);
        vm.setUuid("vm-" + name);
        // Every disk fetched gets the guid "vmd-<name>"; with the single disk these VMs have, that
        // guid is unique.
        for (VmwareDiskWithBackingInfo d : fetcher.fetchDisksWithBackingInfo(vm)) {
            d.getVirtualMachineDisk().setGuid("vmd-" + name);
            Registry.repo().virtualMachineDisk().update(d.getVirtualMachineDisk());
        }
        return vm;
    }

    /**
     * A snapshot copies the current disk into snapshots/<name>/disk1.vmdk, freezing its content;
     * Files.copy fails if that file exists, so each snapshot name is used once per VM.
     */
    private static void snapshot(VirtualMachine vm, String snapshot) throws Exception {
        Path folder = work.resolve("data/ds1").resolve(vm.getName());
        Files.createDirectories(folder.resolve("snapshots").resolve(snapshot));
        Files.copy(folder.resolve("disk1.vmdk"), folder.resolve("snapshots").resolve(snapshot).resolve("disk1.vmdk"));
    }

    private static Task task(String guid, BackupType type) {
        // The task is marked RUNNING on the server before the strategy sees it.
        serverApi.put("/tasks/" + guid, Map.of("state", "RUNNING"), Map.class);
        Task task = new Task();
        task.setGuid(guid);
        task.setBackupType(type);
        task.setProtectedEntity(new NameGuidAndType("vm", "vm", ProtectedEntityType.VM));
        BackupRule rule = new BackupRule();
        // The rule guid "rule-1" is the key of the change-id map that the incremental test fills
        // in.
        rule.setGuid("rule-1");
        task.setBackupRule(rule);
        return task;
    }

    private static Backup backup(BackupType type) {
        Backup backup = new Backup();
        backup.setType(type);
        return backup;
    }

    private static BackupFile file(List<BackupFile> files, BackupFileFormat format) {
        // orElseThrow makes a missing format fail the test.
        return files.stream().filter(f -> f.getFormat() == format).findFirst().orElseThrow();
    }

    private static List<BackupFile> exportFull(VirtualMachine vm, String taskGuid) {
        // init() must run before the export.
        ExportStrategy strategy = new ExportStrategy(hypervisor, task(taskGuid, BackupType.FULL), vm, fetcher, "secret", connection, new BootVerifier());
        strategy.init();
        return strategy.exportFull(backup(BackupType.FULL));
    }

    private static byte[] randomDisk() {
        byte[] disk = new byte[SIZE];
        // The fixed seed 1 makes every call return the same bytes.
        new Random(1).nextBytes(disk);
        return disk;
    }

    @Test
    void fullExportCopiesConfigurationAndEveryDisk() throws Exception {
        byte[] disk = randomDisk();
        List<BackupFile> files = exportFull(vm("full", disk), "t-full");

        assertArrayEquals(disk, Files.readAllBytes(Path.of(file(files, BackupFileFormat.RAW).getPath())));
        assertEquals("vmd-full", file(files, BackupFileFormat.RAW).getVmDisk().getGuid());
        // The lookup throws if no metadata file was written, and that is the check.
        file(files, BackupFileFormat.VM_META_VMWARE);
    }

    @Test
    void incrementalExportReadsOnlyTheBlocksChangedSinceTheRecordedChangeId() throws Exception {
        byte[] disk = randomDisk();
        VirtualMachine vm = vm("inc", disk);
        snapshot(vm, "snap-1");
        VirtualMachineDisk record = Registry.repo().virtualMachineDisk().list("inc").get(0);
        // Recording "snap-1" under "rule-1" makes the next export incremental from that snapshot.
        record.getCbtIds().put("rule-1", "snap-1");
        Registry.repo().virtualMachineDisk().update(record);
        // Offset 196,613 falls in block 3 (196,608 to 262,143), so exactly one block changes.
        disk[3 * 65536 + 5] ^= 1;
        Files.write(work.resolve("data/ds1/inc/disk1.vmdk"), disk);
        snapshot(vm, "snap-2");
        ProtectedEntitySnapshot snapshot = new ProtectedEntitySnapshot();
        snapshot.setUuid("snap-2");

        ExportStrategy strategy = new ExportStrategy(hypervisor, task("t-inc", BackupType.INCREMENTAL), vm, fetcher, "secret", connection, new BootVerifier());
        strategy.init();
        List<BackupFile> files = strategy.exportIncremental(snapshot, backup(BackupType.INCREMENTAL));
        strategy.close();

        // The change list names one range: start 196608, length 65536.
        assertEquals(3 * 65536 + " 65536\n", Files.readString(Path.of(file(files, BackupFileFormat.CBT_VMWARE).getPath())));
        // The incremental raw file holds only that block's 65,536 bytes.
        assertArrayEquals(java.util.Arrays.copyOfRange(disk, 3 * 65536, 4 * 65536),
                Files.readAllBytes(Path.of(file(files, BackupFileFormat.RAW_INC).getPath())));
    }

    @Test
    void importRegistersANewVmAndWritesItsDisk() throws Exception {
        byte[] disk = randomDisk();
        VirtualMachine vm = vm("source", disk);
        List<BackupFile> files = exportFull(vm, "t-src");
        Task task = task("t-import", BackupType.FULL);
        // The restored VM's uuid is expected as "vm-" plus this name, and its disk as
        // data/ds1/restored.
        task.setRestoredPeName("restored");
        TaskFiles taskFile = new TaskFiles();
        // "hs-1" resolves to the ds1 folder registered in start().
        taskFile.setStorageId("hs-1");
        task.setTaskFiles(List.of(taskFile));

        ImportStrategy strategy = new ImportStrategy(fetcher, "secret", connection, hypervisor, task, vm, true);
        strategy.init();
        strategy.importFull(vm, files.stream().map(f -> new RestoredBackupFile(f, f.getPath())).toList());
        strategy.close();

        // getVal() returns the new VM's reference as the stub reports it.
        assertEquals("vm-restored", strategy.getRestoredVm().getVal());
        assertArrayEquals(disk, Files.readAllBytes(work.resolve("data/ds1/restored/disk1.vmdk")));
    }

    @Test
    void wrongPasswordIsRefused() {
        // Logging in happens on getServiceInstance(), not in the constructor, so that call is what
        // throws.
        assertThrows(ExternalAPIException.class, () -> new Connection("127.0.0.1", "admin", "wrong").getServiceInstance());
    }

    @Test
    void aDiskTheConnectorCannotOpenFailsTheExport() throws Exception {
        // No disk file exists, so the connector cannot open the disk.
        VirtualMachine vm = vm("missing", null);

        assertThrows(VmwareServiceException.class, () -> exportFull(vm, "t-missing"));
    }
}
