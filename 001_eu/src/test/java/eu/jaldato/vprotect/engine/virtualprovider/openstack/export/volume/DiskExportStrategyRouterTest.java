/*
 * Checks DiskExportStrategyRouter.perDisk, which is built from a CBT strategy, provider
 * strategies, a per-disk chooser and a predicate that answers true for every task and backup. Each
 * strategy is a proxy whose incremental export returns two files with no storage type, so any type
 * found on a file afterwards was stamped by the router. The test expects only the disk data file
 * to be stamped, and expects mergeFiles to go to the strategy whose underlyingStorageType equals
 * the files' type. A full file and an incremental file of different types must be refused with an
 * IllegalStateException.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.api.enums.UnderlyingStorageType;
import eu.jaldato.vprotect.engine.datamanager.DiskAttachmentExportStrategy;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Per-disk routing: a storage provider's strategy stamps its storage type on the disk files it
 * exports, and a merge goes to the strategy of that type, never across two types.
 */
class DiskExportStrategyRouterTest {
    /**
     * Names of the proxies whose mergeFiles ran, in call order.
     */
    private final List<String> merges = new ArrayList<>();

    /**
     * Each call to exportDiskIncremental builds new BackupFile objects, so stamping the files of
     * one export cannot change those of another.
     */
    private <T extends DiskAttachmentExportStrategy> T strategy(Class<T> type, String name, UnderlyingStorageType storageType) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> switch (method.getName()) {
            case "underlyingStorageType" -> storageType;
            case "exportDiskIncremental" -> List.of(file(BackupFileFormat.RAW_INC, null), file(BackupFileFormat.CBT_DISK_ATTACHMENT, null));
            // The Boolean from add is discarded, because a proxy's return value is ignored for a
            // void method.
            case "mergeFiles" -> merges.add(name);
            default -> null;
        }));
    }

    @Test
    void providerFilesCarryTheirStorageTypeAndMergeOnlyWithTheSameType() throws Exception {
        DiskAttachmentExportStrategy cbt = strategy(DiskAttachmentExportStrategy.class, "cbt", null);
        OpenstackStorageProviderDiskExportStrategy ceph = strategy(OpenstackStorageProviderDiskExportStrategy.class, "ceph", UnderlyingStorageType.CEPH);
        // Only disk "on-ceph" is routed to the CEPH strategy; every other disk goes to CBT.
        DiskExportStrategyRouter router = DiskExportStrategyRouter.perDisk(cbt, List.of(ceph),
                (vmGuid, diskUuid) -> diskUuid.equals("on-ceph") ? ceph : cbt, (task, backup) -> true);
        VirtualMachine vm = new VirtualMachine();
        vm.setGuid("vm1");

        List<BackupFile> cephFiles = router.exportDiskIncremental(vm, "on-ceph", "/dev/vdb", null, null, null);
        assertEquals(UnderlyingStorageType.CEPH, cephFiles.get(0).getUnderlyingStorageType());
        assertNull(cephFiles.get(1).getUnderlyingStorageType(), "the change map is no disk data");
        // A disk routed to CBT gets no storage type, because the CBT proxy's type is null.
        assertNull(router.exportDiskIncremental(vm, "plain", "/dev/vdc", null, null, null).get(0).getUnderlyingStorageType());

        // A CEPH full file and a CEPH incremental file are merged by the CEPH strategy.
        router.mergeFiles(file(BackupFileFormat.RAW, UnderlyingStorageType.CEPH), cephFiles.get(0), Map.of());
        // Two files with no type are merged by CBT.
        router.mergeFiles(file(BackupFileFormat.RAW, null), file(BackupFileFormat.RAW_INC, null), Map.of());
        assertEquals(List.of("ceph", "cbt"), merges);
        // A full file with no type and a CEPH incremental file: the message names the full file's
        // type first and the incremental file's type second.
        IllegalStateException mixed = assertThrows(IllegalStateException.class,
                () -> router.mergeFiles(file(BackupFileFormat.RAW, null), cephFiles.get(0), Map.of()));
        assertEquals("Mixed backup strategies detected for disk. Full backup storage type: null, incremental backup storage type: CEPH",
                mixed.getMessage());
    }

    private static BackupFile file(BackupFileFormat format, UnderlyingStorageType storageType) {
        // The path is "/staging/" plus the format name, for example "/staging/RAW"; every file
        // belongs to disk d1.
        BackupFile file = new BackupFile("/staging/" + format, format, true, new NameAndGuid("d1", "disk"));
        file.setUnderlyingStorageType(storageType);
        return file;
    }
}
