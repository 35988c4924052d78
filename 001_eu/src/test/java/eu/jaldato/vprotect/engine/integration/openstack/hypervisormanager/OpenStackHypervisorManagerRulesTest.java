/*
 * Checks decisions of OpenStackHypervisorManager that need only local objects, so no OpenStack
 * endpoint is started. One manager is built in @BeforeAll from a HypervisorManager of type
 * OPENSTACK and a Task, with the Registry pointed at a server stub. The tests call the manager's
 * rules on hand-made Backup objects and paths, and also call the strategy factory directly with a
 * mode it has no strategy for.
 */
package eu.jaldato.vprotect.engine.integration.openstack.hypervisormanager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.HypervisorManager;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.api.enums.BackupType;
import eu.jaldato.vprotect.engine.api.enums.HypervisorManagerType;
import eu.jaldato.vprotect.engine.api.enums.VmExportImportMode;
import eu.jaldato.vprotect.engine.exception.InvalidExportImportModeException;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.composition.OpenStackExportImportStrategyFactory;

import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.vprotect.VprotectServerStub;

/** Rules the OpenStack manager decides without reaching OpenStack: incremental readiness, merges, the instant restore folder, modes. */
class OpenStackHypervisorManagerRulesTest {
    static VprotectServerStub server;
    /**
     * Shared by every test, which is safe only because none of them changes the manager.
     */
    static OpenStackHypervisorManager manager;

    @BeforeAll
    static void start() throws Exception {
        server = new VprotectServerStub().start(0);
        // The Registry is pointed at the server stub before Registry.openstack supplies the
        // manager's third argument.
        Registry.use(new ServerApi("http://127.0.0.1:" + server.port() + "/api"));
        HypervisorManager hvm = new HypervisorManager("cloud", "hvm-1");
        hvm.setType(HypervisorManagerType.OPENSTACK);
        Task task = new Task();
        task.setGuid("t-1");
        task.setHypervisorManager(hvm);
        manager = OpenStackHypervisorManager.createOpenstack(hvm, task, Registry.openstack(hvm, task));
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    /**
     * Sets only the type and the export mode; all other fields of the Backup keep their defaults.
     */
    private static Backup backup(BackupType type, VmExportImportMode mode) {
        Backup backup = new Backup();
        backup.setType(type);
        backup.setVmExportImportMode(mode);
        return backup;
    }

    @Test
    void noIncrementalWithoutAFormerBackupOrAfterTheModeChanged() {
        VirtualMachine vm = new VirtualMachine();
        Backup current = backup(BackupType.INCREMENTAL, VmExportImportMode.DISK_ATTACHMENT);

        // Two refusals: there is no earlier backup (null), and the earlier full one was made in
        // SSH_TRANSFER while the current one uses DISK_ATTACHMENT.
        assertFalse(manager.isReadyForIncremental(vm, current, null));
        assertFalse(manager.isReadyForIncremental(vm, current, backup(BackupType.FULL, VmExportImportMode.SSH_TRANSFER)));
    }

    @Test
    void onlyAChainOfOneFullBackupNeedsNoMerge() {
        // Modes are null here, so the answer rests on the chain alone: one FULL needs no merge,
        // and FULL followed by INCREMENTAL does.
        assertFalse(manager.isMergeRequired(List.of(backup(BackupType.FULL, null))));
        assertTrue(manager.isMergeRequired(List.of(backup(BackupType.FULL, null), backup(BackupType.INCREMENTAL, null))));
    }

    @Test
    void instantRestoreFolderSitsBesideTheMountedShare() {
        // The last path segment, "job1", is replaced by instant_restore, giving a folder beside it
        // on the same share; the third argument is null.
        assertEquals("/mnt/share/instant_restore", manager.getInstantRestorePath("/mnt/share/job1", "job1", null));
    }

    @Test
    void aModeWithoutStrategyIsRefused() {
        Task task = new Task();

        // Every argument but the task and the mode is null, and the call must still end with this
        // exception for INHERIT.
        InvalidExportImportModeException refused = assertThrows(InvalidExportImportModeException.class, () -> OpenStackExportImportStrategyFactory.create(
                null, null, null, task, VmExportImportMode.INHERIT, null, null, null, null, null));
        assertEquals("Invalid export import mode: INHERIT", refused.getMessage());
    }
}
