/*
 * Example that does the part of the RHV hypervisor manager, which this build does not hold, for the
 * 001_eu node's changed-block strategy (CBTrackingImportExport): it hands the strategy a task, a
 * VM and its engine disk the way the manager would, and prints what comes back. The VM's disk is a
 * file in the engine stand-in's data folder; between the two backups the example writes to it, as
 * the running VM would.
 *
 * Needs the server stand-in (stubs/vprotect-server) and the engine stand-in (stubs/ovirt-engine)
 * running. Arguments: <server api url> <engine api url> <engine data folder> <user> <password> <work folder>
 */
package stubs.rhv;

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
import eu.jaldato.vprotect.engine.hypervisormanager.rhv.api.DefaultRhvApi;
import eu.jaldato.vprotect.engine.hypervisormanager.rhv.importexportstrategy.cbtracking.CBTrackingImportExport;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.ovirt.engine.sdk4.builders.DiskBuilder;
import org.ovirt.engine.sdk4.types.Disk;
import org.ovirt.engine.sdk4.types.DiskFormat;

public final class RhvHostExample {
    private static final int SIZE = 16 * 65536;

    public static void main(String[] args) throws Exception {
        ServerApi server = new ServerApi(args[0]);
        Registry.use(server);
        String engineUrl = args[1];
        Path vmFolder = Files.createDirectories(Path.of(args[2], "vm-1"));
        String user = args[3];
        String password = args[4];
        Path work = Path.of(args[5]);

        byte[] data = new byte[SIZE];
        new Random().nextBytes(data);
        Arrays.fill(data, 4 * 65536, 8 * 65536, (byte) 0);
        Files.write(vmFolder.resolve("disk-1.raw"), data);
        Files.write(vmFolder.resolve("disk-2.raw"), new byte[SIZE]);
        server.put("/node/config", Map.of("generalSettings", Map.of("generalExportPath", work.resolve("staging").toString())), Map.class);
        server.put("/hypervisors/hv-1", Map.of("host", "127.0.0.1", "hvManager", Map.of("guid", "hvm-1")), Map.class);
        server.put("/vm-disks/vmd-1", Map.of("name", "disk1", "uuid", "disk-1", "virtualMachine", Map.of("guid", "vm-1")), Map.class);

        try {
            DefaultRhvApi.connect(engineUrl, user, password + "-wrong");
            System.out.println("log-in with a wrong password: accepted (unexpected)");
        } catch (org.ovirt.engine.sdk4.Error e) {
            System.out.println("log-in with a wrong password: refused: " + e.getMessage());
        }
        DefaultRhvApi api = DefaultRhvApi.connect(engineUrl, user, password);

        List<BackupFile> full = export(server, api, "t-full", BackupType.FULL);
        print("full export", full);
        System.out.println("  same bytes as the disk: " + Arrays.equals(data, Files.readAllBytes(Path.of(full.get(0).getPath()))));

        data[2 * 65536 + 10] ^= 1;
        data[9 * 65536] = 7;
        Files.write(vmFolder.resolve("disk-1.raw"), data);
        List<BackupFile> inc = export(server, api, "t-inc", BackupType.INCREMENTAL);
        print("incremental export (blocks 2 and 9 changed)", inc);
        System.out.println("  change map: " + Files.readString(Path.of(inc.get(1).getPath())));

        Task importTask = task(server, "t-import", BackupType.FULL);
        CBTrackingImportExport strategy = new CBTrackingImportExport(importTask.getHypervisorManager(), new Backup(), api, importTask);
        full.get(0).setGuid("bf-full");
        inc.get(0).setGuid("bf-inc");
        strategy.mergeFiles(full.get(0), inc.get(0), Map.of("bf-full", full.get(0).getPath(), "bf-inc", inc.get(0).getPath()));
        System.out.println("merged full + incremental equals the changed disk: " + Arrays.equals(data, Files.readAllBytes(Path.of(full.get(0).getPath()))));

        BackupFile restored = new BackupFile(full.get(0).getPath(), BackupFileFormat.RAW);
        restored.setSize(SIZE);
        restored.setVmDisk(new NameAndGuid("vmd-1", "disk1"));
        RestoredBackupFile file = new RestoredBackupFile(restored, full.get(0).getPath());
        VirtualMachine vm = new VirtualMachine();
        vm.setGuid("vm-1");
        strategy.importDisks(vm, Map.of(file, new DiskBuilder().id("disk-2").build()), List.of(file), Map.of(), null);
        System.out.println("imported into engine disk disk-2, equals the changed disk: " + Arrays.equals(data, Files.readAllBytes(vmFolder.resolve("disk-2.raw"))));
        api.close();
    }

    private static Task task(ServerApi server, String guid, BackupType type) {
        server.put("/tasks/" + guid, Map.of("state", "RUNNING"), Map.class);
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

    private static List<BackupFile> export(ServerApi server, DefaultRhvApi api, String taskGuid, BackupType type) throws Exception {
        Task task = task(server, taskGuid, type);
        Backup backup = new Backup();
        backup.setType(type);
        VirtualMachine vm = new VirtualMachine();
        vm.setGuid("vm-1");
        vm.setName("vm-1");
        vm.setUuid("vm-1");
        Disk disk = new DiskBuilder().id("disk-1").name("disk1").format(DiskFormat.COW).provisionedSize(SIZE).build();
        return new CBTrackingImportExport(task.getHypervisorManager(), backup, api, task)
                .exportDisks(vm, List.of(disk), null, task.getBackupRule().get());
    }

    private static void print(String what, List<BackupFile> files) throws Exception {
        System.out.println(what + ":");
        for (BackupFile file : files) {
            System.out.println("  " + file.getFormat() + " " + file.getPath() + " (" + Files.size(Path.of(file.getPath())) + " bytes)");
        }
    }
}
