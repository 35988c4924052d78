/*
 * Runs an EXPORT and an IMPORT task through TaskManager against VprotectServerStub, with the
 * PLATFORM9 source replaced by a dynamic proxy of IProtectedEntitySource. start() registers that
 * proxy and seeds a FILESYSTEM destination, a present VM and an 8192-byte FULL backup with one
 * PRIMARY location. Each test queues a task built by task(), polls it with runUntilDone and checks
 * what the server recorded. The proxy answers by method name: export returns one staged file tied
 * to disk-1, importFull returns an inventory holding VM ext-42, and any other method returns false
 * or null.
 */
package eu.jaldato.vprotect.engine.task.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.enums.HypervisorManagerType;
import eu.jaldato.vprotect.engine.inventory.kernel.model.items.hypervisor.InventoryHypervisor;
import eu.jaldato.vprotect.engine.inventory.kernel.model.items.virtualmachine.InventoryVirtualMachineDetails;
import eu.jaldato.vprotect.engine.inventory.kernel.model.scope.InstanceScopedInventory;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import eu.jaldato.vprotect.engine.task.interfaces.IProtectedEntitySource;
import eu.jaldato.vprotect.engine.task.interfaces.ProtectedEntitySourceFactory;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.vprotect.VprotectServerStub;

/**
 * EXPORT and IMPORT through the task manager with a hypervisor-side source that stages one disk
 * file (export) and reports one imported VM (import); the real sources belong to other parts.
 */
class ExportImportJobTest {

    static VprotectServerStub server;
    static ServerApi api;
    @TempDir
    static Path work;

    @BeforeAll
    static void start() throws Exception {
        server = new VprotectServerStub().start(0);
        api = new ServerApi("http://127.0.0.1:" + server.port() + "/api");
        Registry.use(api);
        // 8192 zero bytes staged in the temp folder; the backup size 8192 and the "8 KiB" status
        // text checked later match this length.
        Path staged = Files.write(work.resolve("vda.raw"), new byte[8192]);
        // The factory hands this proxy to PLATFORM9 tasks, which is why task() sets
        // hypervisorManagerType to PLATFORM9.
        ProtectedEntitySourceFactory.register(HypervisorManagerType.PLATFORM9, task -> (IProtectedEntitySource<?>) Proxy.newProxyInstance(
                IProtectedEntitySource.class.getClassLoader(), new Class<?>[]{IProtectedEntitySource.class},
                (proxy, method, args) -> switch (method.getName()) {
                    case "getTypeName" -> "fake hypervisor";
                    // Both checks answer true whatever the arguments.
                    case "isImportSupported", "isSourceTheSame" -> true;
                    case "export" -> {
                        // The file points at the staged path and is linked to VM disk disk-1, the
                        // guid the export test reads back from /backup-files.
                        BackupFile file = new BackupFile(staged.toString(), 0);
                        file.setVmDisk(new NameAndGuid("disk-1", "vda"));
                        yield List.of(file);
                    }
                    case "importFull" -> InstanceScopedInventory.builder().virtualMachine(InventoryVirtualMachineDetails.builder()
                            .externalId("ext-42").name("vm-restored").hypervisor(InventoryHypervisor.of("compute-1")).build()).build();
                    // Methods returning primitive boolean get false, because a null return from
                    // such a method would make the proxy throw NullPointerException; every other
                    // method gets null.
                    default -> method.getReturnType() == boolean.class ? false : null;
                }));
        api.put("/backup-destinations/bd-1", Map.of("name", "folder", "type", "FILESYSTEM", "path", work.toString()), Map.class);
        api.put("/protected-entities/vm-1", Map.of("name", "vm-1", "type", "VM", "present", true), Map.class);
        // The backup's location bl-1 on bd-1 is the same backupLocation that each task built by
        // task() carries.
        api.put("/backups/b-1", Map.of("type", "FULL", "protectedEntity", Map.of("guid", "vm-1"), "size", 8192,
                "backupLocations", List.of(Map.of("guid", "bl-1", "roleType", "PRIMARY", "backupDestination", Map.of("guid", "bd-1")))), Map.class);
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    /**
     * Each round calls synchronize, sleeps 100 ms and reads the task again, ending early once
     * doneAt is present. It returns the last read, which may still lack doneAt after 100 rounds.
     */
    private static JsonNode runUntilDone(String taskGuid) throws InterruptedException {
        JsonNode task = null;
        for (int i = 0; i < 100 && (task == null || !task.has("doneAt")); i++) {
            TaskManager.instance().synchronize();
            Thread.sleep(100);
            task = api.get("/tasks/" + taskGuid, JsonNode.class);
        }
        return task;
    }

    /**
     * Returns a mutable HashMap copy so the import test can add fields; the Map.of result alone
     * throws UnsupportedOperationException on put.
     */
    private static Map<String, Object> task(String type) {
        return new java.util.HashMap<>(Map.of("type", type, "state", "QUEUED", "backupType", "FULL",
                "protectedEntity", Map.of("guid", "vm-1", "type", "VM"), "backup", Map.of("guid", "b-1"),
                "backupDestination", Map.of("guid", "bd-1"), "hypervisorManagerType", "PLATFORM9",
                "backupLocation", Map.of("guid", "bl-1", "backupDestination", Map.of("guid", "bd-1"))));
    }

    @Test
    void exportRecordsTheStagedFilesOnTheBackup() throws Exception {
        // Both tests share the server state seeded once in start(), but each uses its own task
        // guid, so each polls only its own task.
        api.put("/tasks/t-export", task("EXPORT"), Map.class);

        JsonNode task = runUntilDone("t-export");

        assertEquals("FINISHED", task.get("state").asText(), task.toString());
        // The size in the status text is rendered as 8 KiB, that is 8192 bytes.
        assertEquals("Backup of Virtual Machine: vm-1 (size: 8 KiB) exported successfully.", task.get("statusInfo").asText());
        JsonNode backup = api.get("/backups/b-1", JsonNode.class);
        assertEquals(8192, backup.get("size").asLong());
        assertEquals(1, backup.get("fileCount").asInt());
        assertTrue(backup.hasNonNull("snapshotTime"));
        // Lists the files of backup b-1; exactly one, the file from the proxy's export, is
        // expected.
        JsonNode[] files = api.get("/backup-files?backup=b-1", JsonNode[].class);
        assertEquals(1, files.length);
        assertEquals("disk-1", files[0].at("/vmDisk/guid").asText());
    }

    @Test
    void importRunsThroughTheTargetAndSendsTheImportedVm() throws Exception {
        Map<String, Object> task = task("IMPORT");
        // The IMPORT task also carries a workflowExecution naming the protected entity, plus the
        // name to give the restored VM.
        task.put("workflowExecution", Map.of("guid", "we-1", "protectedEntity", Map.of("guid", "vm-1", "name", "vm-1", "type", "VM")));
        task.put("restoredPeName", "vm-restored");
        api.put("/tasks/t-import", task, Map.class);

        JsonNode done = runUntilDone("t-import");

        assertEquals("FINISHED", done.get("state").asText(), done.toString());
        // The imported VM recorded for this task must carry the externalId from importFull's
        // inventory.
        JsonNode[] imported = api.get("/imported-vms?task=t-import", JsonNode[].class);
        assertEquals("ext-42", imported[0].get("externalId").asText());
    }
}
