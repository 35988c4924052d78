/*
 * Checks how DiskAttachmentExportStrategyResolver picks a strategy for one disk of a VM from the
 * snapshot requirements a function returns for that VM. A requirement whose flag is true and whose
 * provider type matches a provider strategy gets that strategy. A false flag, a missing
 * requirement, a type with no strategy, a failed fetch or two requirements for one disk all fall
 * back to the CBT strategy. The test also expects the task's storage provider to be set whenever
 * the flag is true, requirements to be fetched once per VM, and failed fetches not to be
 * remembered.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import eu.jaldato.vprotect.engine.api.domain.StorageProvider;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.enums.StorageProviderType;
import eu.jaldato.vprotect.engine.datamanager.DiskAttachmentExportStrategy;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.snapshot.requirement.model.DiskSnapshotRequirementDetailed;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.snapshot.requirement.model.SnapshotRequirementDetailed;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

/** Which export strategy a disk gets from its snapshot requirement. */
class DiskAttachmentExportStrategyResolverTest {

    /**
     * Builds a dynamic proxy that answers storageProviderType with the given type and returns null
     * from every other method. equals and hashCode are answered by identity, because a null from
     * either would fail when unboxed to boolean or int.
     */
    private static <T> T strategy(Class<T> type, StorageProviderType providerType) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> switch (method.getName()) {
                    case "storageProviderType" -> providerType;
                    case "equals" -> proxy == args[0];
                    case "hashCode" -> System.identityHashCode(proxy);
                    default -> null;
                }));
    }

    private static StorageProvider provider(StorageProviderType type) {
        StorageProvider provider = new StorageProvider();
        // For example, PURE gives the guid "sp-PURE".
        provider.setGuid("sp-" + type);
        provider.setType(type);
        return provider;
    }

    /**
     * Its provider type is null, so it can never be matched to a provider and is only reached as
     * the fallback.
     */
    private final DiskAttachmentExportStrategy cbt = strategy(DiskAttachmentExportStrategy.class, null);
    private final OpenstackStorageProviderDiskExportStrategy ceph = strategy(OpenstackStorageProviderDiskExportStrategy.class, StorageProviderType.CEPH_RBD);
    private final OpenstackStorageProviderDiskExportStrategy pure = strategy(OpenstackStorageProviderDiskExportStrategy.class, StorageProviderType.PURE);

    @Test
    void aSnapshotBackedRequirementPicksItsProvidersStrategyOtherwiseCbt() {
        // Counts calls to the requirements function, so the test can see whether results were
        // reused.
        AtomicInteger fetches = new AtomicInteger();
        List<DiskSnapshotRequirementDetailed> requirements = List.of(
                new DiskSnapshotRequirementDetailed("d-pure", new SnapshotRequirementDetailed(true, provider(StorageProviderType.PURE))),
                new DiskSnapshotRequirementDetailed("d-plain", new SnapshotRequirementDetailed(false, provider(StorageProviderType.CEPH_RBD))),
                new DiskSnapshotRequirementDetailed("d-afs", new SnapshotRequirementDetailed(true, provider(StorageProviderType.AFS))));
        Task task = new Task();
        DiskAttachmentExportStrategyResolver resolver = new DiskAttachmentExportStrategyResolver(vmGuid -> {
            fetches.incrementAndGet();
            return requirements;
        }, task, cbt, List.of(ceph, pure));

        // The first resolve triggers the only fetch for vm-1; the later calls for vm-1 are
        // expected to reuse its list.
        assertSame(pure, resolver.resolve("vm-1", "d-pure"));
        // A selected provider strategy also leaves its provider on the task.
        assertEquals(StorageProviderType.PURE, task.getStorageProvider().getType());
        // The flag is false, so the CEPH_RBD provider on the requirement is ignored.
        assertSame(cbt, resolver.resolve("vm-1", "d-plain"));
        // d-none has no requirement in the list.
        assertSame(cbt, resolver.resolve("vm-1", "d-none"));
        // no strategy for the provider's type: CBT, but the task keeps the provider
        assertSame(cbt, resolver.resolve("vm-1", "d-afs"));
        assertEquals(StorageProviderType.AFS, task.getStorageProvider().getType());
        assertEquals(1, fetches.get(), "requirements are fetched once per VM");
    }

    @Test
    void failuresFallBackToCbtAndAreNotCached() {
        AtomicInteger fetches = new AtomicInteger();
        SnapshotRequirementDetailed pureRequirement = new SnapshotRequirementDetailed(true, provider(StorageProviderType.PURE));
        DiskAttachmentExportStrategyResolver resolver = new DiskAttachmentExportStrategyResolver(vmGuid -> {
            // Only the first fetch fails; every later call returns requirements.
            if (fetches.incrementAndGet() == 1) {
                throw new IllegalStateException("server down");
            }
            return vmGuid.equals("vm-dup")
                    ? List.of(new DiskSnapshotRequirementDetailed("d", pureRequirement), new DiskSnapshotRequirementDetailed("d", pureRequirement))
                    : List.of(new DiskSnapshotRequirementDetailed("d", pureRequirement));
        }, new Task(), cbt, List.of(ceph, pure));

        // The failed fetch yields CBT.
        assertSame(cbt, resolver.resolve("vm-1", "d"));
        // This second call fetches again and now finds the PURE requirement, which shows the
        // failure was not cached.
        assertSame(pure, resolver.resolve("vm-1", "d"));
        // Two requirements for disk "d" are treated as no usable requirement.
        assertSame(cbt, resolver.resolve("vm-dup", "d"), "two requirements for one disk");
        assertNull(resolver.resolveRequirement("vm-dup", "d"));
        // resolveRequirement hands back the requirement object itself, not a copy.
        assertSame(pureRequirement, resolver.resolveRequirement("vm-1", "d"));
    }
}
