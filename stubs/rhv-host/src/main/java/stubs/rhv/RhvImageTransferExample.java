/*
 * Example that does the part of the RHV hypervisor manager, which this build does not hold, for the
 * 001_eu node's image-transfer strategy (ApiImgTransferImportExportStrategy): it snapshots the VM
 * on the engine, hands the strategy a task, the VM, its engine disks and the snapshot the way the
 * manager would, removes the snapshot afterwards, and prints what comes back. The strategy's
 * constructors are package-private (the manager's strategy factory is not in this build either), so
 * the example builds it through reflection. The VM's disks are files in the engine stand-in's data
 * folder; after the snapshot the example writes to the disk, as the running VM would. The VM was
 * created from a template (tpl-img) whose disk is a file there too: its export lands beside the
 * VM's disk, named by its image id.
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
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.dto.NameGuidAndType;
import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.api.enums.BackupType;
import eu.jaldato.vprotect.engine.api.enums.ProtectedEntityType;
import eu.jaldato.vprotect.engine.hypervisormanager.rhv.api.DefaultRhvApi;
import eu.jaldato.vprotect.engine.hypervisormanager.rhv.importexportstrategy.ImportExportStrategy;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;

import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.ovirt.engine.sdk4.Connection;
import org.ovirt.engine.sdk4.ConnectionBuilder;
import org.ovirt.engine.sdk4.builders.DiskBuilder;
import org.ovirt.engine.sdk4.builders.SnapshotBuilder;
import org.ovirt.engine.sdk4.services.SnapshotsService;
import org.ovirt.engine.sdk4.types.Disk;
import org.ovirt.engine.sdk4.types.DiskStorageType;
import org.ovirt.engine.sdk4.types.Snapshot;

public final class RhvImageTransferExample {
    private static final int SIZE = 16 * 65536;
    private static final String STRATEGY = "eu.jaldato.vprotect.engine.hypervisormanager.rhv.importexportstrategy.ApiImgTransferImportExportStrategy";

    public static void main(String[] args) throws Exception {
        ServerApi server = new ServerApi(args[0]);
        Registry.use(server);
        String engineUrl = args[1];
        Path vmFolder = Files.createDirectories(Path.of(args[2], "vm-img"));
        String user = args[3];
        String password = args[4];
        Path work = Path.of(args[5]);

        byte[] data = new byte[SIZE];
        new Random().nextBytes(data);
        Files.write(vmFolder.resolve("img-disk-1.raw"), data);
        Files.write(vmFolder.resolve("img-disk-2.raw"), new byte[SIZE]);
        byte[] template = new byte[SIZE];
        new Random().nextBytes(template);
        Files.write(Files.createDirectories(Path.of(args[2], "tpl-img")).resolve("tpl-disk-1.raw"), template);
        Files.writeString(vmFolder.resolve("template"), "tpl-img");
        server.put("/node/config", Map.of("generalSettings", Map.of("generalExportPath", work.resolve("staging").toString())), Map.class);
        server.put("/vm-disks/vmd-img-1", Map.of("name", "system", "uuid", "img-disk-1", "virtualMachine", Map.of("guid", "vm-img")), Map.class);

        try {
            DefaultRhvApi.connect(engineUrl, user, password + "-wrong");
            System.out.println("log-in with a wrong password: accepted (unexpected)");
        } catch (org.ovirt.engine.sdk4.Error e) {
            System.out.println("log-in with a wrong password: refused: " + e.getMessage());
        }
        DefaultRhvApi api = DefaultRhvApi.connect(engineUrl, user, password);
        try (Connection connection = ConnectionBuilder.connection().url(engineUrl).user(user).password(password).build()) {
            SnapshotsService snapshots = connection.systemService().vmsService().vmService("vm-img").snapshotsService();
            Snapshot snapshot = snapshots.add().snapshot(new SnapshotBuilder().description("backup t-img-export")).send().snapshot();
            System.out.println("snapshot " + snapshot.id() + " taken");
            byte[] after = data.clone();
            after[3 * 65536] ^= 1;
            Files.write(vmFolder.resolve("img-disk-1.raw"), after);
            System.out.println("the VM wrote on after the snapshot");

            Task exportTask = task(server, engineUrl, "t-img-export");
            ImportExportStrategy strategy = strategy(exportTask, api);
            System.out.println("strategy: snapshot required " + strategy.isSnapshotRequired() + ", incremental supported " + strategy.isIncrementalSupported());
            List<Disk> disks = List.of(
                    new DiskBuilder().id("img-disk-1").name("system").storageType(DiskStorageType.IMAGE).provisionedSize(SIZE).build(),
                    new DiskBuilder().id("lun-1").name("direct-lun").storageType(DiskStorageType.LUN).provisionedSize(SIZE).build());
            List<BackupFile> files = strategy.exportDisks(vm(), disks, snapshot, null);
            System.out.println("full export:");
            for (BackupFile file : files) {
                System.out.println("  " + file.getFormat() + " " + file.getPath() + " (" + Files.size(Path.of(file.getPath())) + " bytes), disk " + file.getVmDisk().getGuid());
            }
            System.out.println("  same bytes as the disk at the snapshot: " + Arrays.equals(data, Files.readAllBytes(Path.of(files.get(0).getPath()))));
            Path templateFile = Path.of(files.get(0).getPath()).resolveSibling(api.getTemplateDisks("vm-img").get(0).imageId());
            System.out.println("  template disk tpl-disk-1: " + templateFile + " (" + Files.size(templateFile) + " bytes), same bytes as the template disk: "
                    + Arrays.equals(template, Files.readAllBytes(templateFile)));
            snapshots.snapshotService(snapshot.id()).remove().send();
            System.out.println("snapshot " + snapshot.id() + " removed");

            BackupFile restored = new BackupFile(files.get(0).getPath(), BackupFileFormat.RAW);
            restored.setSize(files.get(0).getSize());
            restored.setVmDisk(new NameAndGuid("vmd-img-1", "system"));
            RestoredBackupFile file = new RestoredBackupFile(restored, files.get(0).getPath());
            strategy(task(server, engineUrl, "t-img-import"), api)
                    .importDisks(vm(), Map.of(file, new DiskBuilder().id("img-disk-2").build()), List.of(file), Map.of(), null);
            System.out.println("imported into engine disk img-disk-2, equals the exported disk: "
                    + Arrays.equals(data, Files.readAllBytes(vmFolder.resolve("img-disk-2.raw"))));
        }
        api.close();
    }

    private static ImportExportStrategy strategy(Task task, DefaultRhvApi api) throws Exception {
        Backup backup = new Backup();
        backup.setType(BackupType.FULL);
        Constructor<?> constructor = Class.forName(STRATEGY).getDeclaredConstructor(HypervisorManager.class, Backup.class, DefaultRhvApi.class, Task.class);
        constructor.setAccessible(true);
        return (ImportExportStrategy) constructor.newInstance(task.getHypervisorManager(), backup, api, task);
    }

    private static Task task(ServerApi server, String engineUrl, String guid) {
        server.put("/tasks/" + guid, Map.of("state", "RUNNING"), Map.class);
        Task task = new Task();
        task.setGuid(guid);
        task.setBackupType(BackupType.FULL);
        task.setProtectedEntity(new NameGuidAndType("vm-img", "vm-img", ProtectedEntityType.VM));
        HypervisorManager hvm = new HypervisorManager("engine", "hvm-1");
        hvm.setUrl(engineUrl);
        task.setHypervisorManager(hvm);
        task.setBackup(new NameAndGuid("b-" + guid, "backup"));
        return task;
    }

    private static VirtualMachine vm() {
        VirtualMachine vm = new VirtualMachine();
        vm.setGuid("vm-img");
        vm.setName("vm-img");
        vm.setUuid("vm-img");
        return vm;
    }
}
