/*
 * Example that does the part of the VMware hypervisor manager, which this build does not hold, for
 * the 001_eu node's VMware strategies (ExportStrategy, ImportStrategy): it makes a VM in the vSphere
 * stand-in's data folder, syncs its disks to the server, takes the snapshots the manager would take,
 * hands the strategies a task, a VM and the host the way the manager would, and prints what comes
 * back. Between the two backups it writes to the VM's disk, as the running VM would.
 *
 * Needs the server stand-in (stubs/vprotect-server), the vSphere stand-in and the VDDK connector
 * stand-in (stubs/vsphere) running, and the settings vprotect.vmware.scheme=http,
 * vprotect.vmware.port=<vSphere stand-in port>, vprotect.vmware.connector.port=<connector port>.
 * Arguments: <server api url> <vSphere data folder> <user> <password> <work folder>
 */
package stubs.vmware;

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
import eu.jaldato.vprotect.engine.api.enums.BackupType;
import eu.jaldato.vprotect.engine.api.enums.ProtectedEntityType;
import eu.jaldato.vprotect.engine.hypervisor.vmware.VmwareResourceFetcher;
import eu.jaldato.vprotect.engine.hypervisor.vmware.connection.Connection;
import eu.jaldato.vprotect.engine.hypervisor.vmware.stateregister.VmwareDiskWithBackingInfo;
import eu.jaldato.vprotect.engine.hypervisor.vmware.strategy.ExportStrategy;
import eu.jaldato.vprotect.engine.hypervisor.vmware.strategy.ImportStrategy;
import eu.jaldato.vprotect.engine.hypervisor.vmware.strategy.bootverifier.BootVerifier;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class VmwareHostExample {
    private static final int SIZE = 16 * 65536;

    public static void main(String[] args) throws Exception {
        ServerApi server = new ServerApi(args[0]);
        Registry.use(server);
        Path datastore = Path.of(args[1], "ds1");
        String user = args[2];
        String password = args[3];
        Path work = Path.of(args[4]);
        Path vmFolder = Files.createDirectories(datastore.resolve("vm1"));

        byte[] data = new byte[SIZE];
        new Random().nextBytes(data);
        Arrays.fill(data, 4 * 65536, 8 * 65536, (byte) 0);
        data[510] = 0x55;
        data[511] = (byte) 0xAA;
        Files.write(vmFolder.resolve("disk1.vmdk"), data);
        Files.writeString(vmFolder.resolve("vm1.vmx"), "displayName = \"vm1\"\nuuid.bios = \"56 4d 00 01\"\nscsi0:0.fileName = \"disk1.vmdk\"\n");
        Files.write(vmFolder.resolve("vm1.nvram"), new byte[]{1, 2, 3, 4});
        server.put("/node/config", Map.of("generalSettings", Map.of("generalExportPath", work.resolve("staging").toString())), Map.class);
        server.put("/hypervisor-storages/hs-1", Map.of("guid", "hs-1", "name", "ds1", "uuid", "datastore-ds1"), Map.class);

        Hypervisor hypervisor = new Hypervisor();
        hypervisor.setGuid("hv-1");
        hypervisor.setHost("127.0.0.1");
        VirtualMachine vm = new VirtualMachine();
        vm.setGuid("vm-1");
        vm.setName("vm1");
        vm.setUuid("vm-vm1");

        try {
            new Connection(hypervisor.getHost(), user, password + "-wrong").getServiceInstance();
            System.out.println("log-in with a wrong password: accepted (unexpected)");
        } catch (RuntimeException e) {
            System.out.println("log-in with a wrong password: refused: " + e.getMessage());
        }
        Connection connection = new Connection(hypervisor.getHost(), user, password);
        VmwareResourceFetcher fetcher = new VmwareResourceFetcher(connection);

        // Inventory sync: the server learns the VM's disks.
        for (VmwareDiskWithBackingInfo disk : fetcher.fetchDisksWithBackingInfo(vm)) {
            VirtualMachineDisk record = disk.getVirtualMachineDisk();
            record.setGuid("vmd-" + record.getName().replace(' ', '-'));
            Registry.repo().virtualMachineDisk().update(record);
            System.out.println("disk " + record.getName() + " at " + record.getDevicePath() + " (" + record.getSize() + " bytes)");
        }

        snapshot(vmFolder, "snap-1");
        ExportStrategy full = new ExportStrategy(hypervisor, task(server, "t-full", BackupType.FULL), vm, fetcher, password, connection, new BootVerifier());
        full.init();
        List<BackupFile> fullFiles = full.exportFull(backup(BackupType.FULL));
        full.close();
        print("full export", fullFiles);
        BackupFile fullRaw = fullFiles.stream().filter(f -> f.getFormat().name().equals("RAW")).findFirst().orElseThrow();
        System.out.println("  same bytes as the disk: " + Arrays.equals(data, Files.readAllBytes(Path.of(fullRaw.getPath()))));
        System.out.println("  disk marked bootable on the server: " + Registry.repo().virtualMachineDisk().list("vm-1").get(0).isBootable());

        // The manager records the snapshot the full backup was taken from as the disk's change id.
        VirtualMachineDisk record = Registry.repo().virtualMachineDisk().list("vm-1").get(0);
        record.getCbtIds().put("rule-1", "snap-1");
        Registry.repo().virtualMachineDisk().update(record);
        data[2 * 65536 + 10] ^= 1;
        data[9 * 65536] = 7;
        Files.write(vmFolder.resolve("disk1.vmdk"), data);
        snapshot(vmFolder, "snap-2");
        ProtectedEntitySnapshot snap2 = new ProtectedEntitySnapshot();
        snap2.setUuid("snap-2");
        ExportStrategy inc = new ExportStrategy(hypervisor, task(server, "t-inc", BackupType.INCREMENTAL), vm, fetcher, password, connection, new BootVerifier());
        inc.init();
        List<BackupFile> incFiles = inc.exportIncremental(snap2, backup(BackupType.INCREMENTAL));
        inc.close();
        print("incremental export (blocks 2 and 9 changed)", incFiles);
        BackupFile map = incFiles.stream().filter(f -> f.getFormat().name().equals("CBT_VMWARE")).findFirst().orElseThrow();
        System.out.println("  change map: " + Files.readString(Path.of(map.getPath())).replace("\n", "; "));

        // Restore the full backup, merged with the incremental one, as a new VM.
        BackupFile incRaw = incFiles.stream().filter(f -> f.getFormat().name().equals("RAW_INC")).findFirst().orElseThrow();
        byte[] merged = Files.readAllBytes(Path.of(fullRaw.getPath()));
        byte[] changed = Files.readAllBytes(Path.of(incRaw.getPath()));
        int at = 0;
        for (String line : Files.readAllLines(Path.of(map.getPath()))) {
            String[] extent = line.split(" ");
            int length = Integer.parseInt(extent[1]);
            System.arraycopy(changed, at, merged, Integer.parseInt(extent[0]), length);
            at += length;
        }
        Path restoredDisk = work.resolve("restore/disk1.raw");
        Files.createDirectories(restoredDisk.getParent());
        Files.write(restoredDisk, merged);
        Task importTask = task(server, "t-import", BackupType.FULL);
        importTask.setRestoredPeName("vm1-restored");
        TaskFiles taskFile = new TaskFiles();
        taskFile.setStorageId("hs-1");
        importTask.setTaskFiles(List.of(taskFile));
        List<RestoredBackupFile> restored = new ArrayList<>();
        for (BackupFile file : fullFiles) {
            restored.add(new RestoredBackupFile(file, file == fullRaw ? restoredDisk.toString() : file.getPath()));
        }
        ImportStrategy importStrategy = new ImportStrategy(fetcher, password, connection, hypervisor, importTask, vm, true);
        importStrategy.init();
        importStrategy.importFull(vm, restored);
        importStrategy.close();
        Path restoredVmDisk = datastore.resolve("vm1-restored/disk1.vmdk");
        System.out.println("import registered " + importStrategy.getRestoredVm().getVal() + "; its disk equals the changed disk: "
                + Arrays.equals(data, Files.readAllBytes(restoredVmDisk)));
        System.out.println("  restored vmx: " + Files.readString(datastore.resolve("vm1-restored/vm1-restored.vmx")).replace("\n", "; "));
        connection.disconnect();
        System.exit(0);
    }

    private static void snapshot(Path vmFolder, String name) throws Exception {
        Path folder = Files.createDirectories(vmFolder.resolve("snapshots").resolve(name));
        Files.copy(vmFolder.resolve("disk1.vmdk"), folder.resolve("disk1.vmdk"), StandardCopyOption.REPLACE_EXISTING);
    }

    private static Task task(ServerApi server, String guid, BackupType type) {
        server.put("/tasks/" + guid, Map.of("state", "RUNNING"), Map.class);
        Task task = new Task();
        task.setGuid(guid);
        task.setBackupType(type);
        task.setProtectedEntity(new NameGuidAndType("vm1", "vm-1", ProtectedEntityType.VM));
        BackupRule rule = new BackupRule();
        rule.setGuid("rule-1");
        rule.setName("daily");
        task.setBackupRule(rule);
        return task;
    }

    private static Backup backup(BackupType type) {
        Backup backup = new Backup();
        backup.setType(type);
        return backup;
    }

    private static void print(String what, List<BackupFile> files) throws Exception {
        System.out.println(what + ":");
        for (BackupFile file : files) {
            System.out.println("  " + file.getFormat() + " " + file.getPath() + " (" + Files.size(Path.of(file.getPath())) + " bytes)");
        }
    }
}
