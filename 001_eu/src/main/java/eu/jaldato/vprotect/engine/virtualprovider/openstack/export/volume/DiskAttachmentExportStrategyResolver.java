/*
 * Chooses the disk export strategy for each VM disk from stored snapshot requirements. Disks with
 * no requirement, or whose requirement does not need snapshot-backed export, use the CBT strategy.
 * Otherwise the first storage-provider strategy matching the requirement's provider type is used.
 * Requirements are fetched once per VM GUID and cached in a map for the resolver's lifetime. Any
 * failure during resolution degrades to CBT instead of propagating.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume;

import eu.jaldato.vprotect.engine.api.domain.StorageProvider;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.enums.StorageProviderType;
import eu.jaldato.vprotect.engine.datamanager.DiskAttachmentExportStrategy;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackSnapshotRequirementRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.snapshot.requirement.model.DiskSnapshotRequirementDetailed;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.snapshot.requirement.model.SnapshotRequirementDetailed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

class DiskAttachmentExportStrategyResolver {

    private static final Logger log = LogManager.getLogger(DiskAttachmentExportStrategyResolver.class);

    private final OpenstackSnapshotRequirementRepository snapshotRequirementRepository;
    private final Task task;
    private final DiskAttachmentExportStrategy cbtExportStrategy;
    /**
     * Searched in list order, so when two strategies share a provider type the earlier one wins.
     */
    private final List<OpenstackStorageProviderDiskExportStrategy> storageProviderStrategies;

    /**
     * Outer key is the VM GUID and inner key the disk UUID. Filled lazily by
     * getSnapshotRequirement and never evicted, so later repository changes are not seen by this
     * instance.
     */
    private final Map<String, Map<String, SnapshotRequirementDetailed>> requirementsByVmGuid = new HashMap<>();

    public DiskAttachmentExportStrategyResolver(OpenstackSnapshotRequirementRepository snapshotRequirementRepository,
                                                Task task,
                                                DiskAttachmentExportStrategy cbtExportStrategy,
                                                List<OpenstackStorageProviderDiskExportStrategy> storageProviderStrategies) {
        this.snapshotRequirementRepository = snapshotRequirementRepository;
        this.task = task;
        this.cbtExportStrategy = cbtExportStrategy;
        this.storageProviderStrategies = storageProviderStrategies;
    }

    public DiskAttachmentExportStrategy resolve(String vmGuid, String diskUuid) {
        // Every exception, including repository failures and duplicate-key errors while building
        // the cache, ends in the CBT fallback.
        try {
            SnapshotRequirementDetailed snapshotRequirement = getSnapshotRequirement(vmGuid, diskUuid);
            if (snapshotRequirement == null) {
                log.debug("No disk export strategy requirement found for disk {}. Falling back to CBT strategy.", diskUuid);
                return cbtExportStrategy;
            }
            log.debug("Disk export strategy requirement for disk {}: {}", diskUuid, snapshotRequirement.log());

            if (!snapshotRequirement.requiresSnapshotBackedExport()) {
                return cbtExportStrategy;
            }

            return resolveExportStrategy(snapshotRequirement);
        } catch (Exception e) {
            log.warn("Could not resolve OpenStack disk export strategy for disk {}. Falling back to CBT strategy.", diskUuid, e);
            return cbtExportStrategy;
        }
    }

    /**
     * Returns null both when no requirement exists and when lookup fails, so callers cannot tell
     * these apart.
     */
    public SnapshotRequirementDetailed resolveRequirement(String vmGuid, String diskUuid) {
        try {
            return getSnapshotRequirement(vmGuid, diskUuid);
        } catch (Exception e) {
            log.warn("Could not resolve OpenStack disk snapshot requirement for disk {}.", diskUuid, e);
            return null;
        }
    }

    private DiskAttachmentExportStrategy resolveExportStrategy(SnapshotRequirementDetailed snapshotRequirement) {
        StorageProvider storageProvider = snapshotRequirement.storageProvider();
        // Side effect: the shared task records the storage provider before a matching strategy is
        // found. The task keeps it even when the lookup falls back to CBT.
        task.setStorageProvider(storageProvider);
        return findStrategy(storageProvider.getType())
                .orElseGet(() -> {
                    log.warn("No export strategy found for OpenStack storage provider type '{}'. Falling back to CBT export strategy.", storageProvider.getType());
                    return cbtExportStrategy;
                });
    }

    private SnapshotRequirementDetailed getSnapshotRequirement(String vmGuid, String diskUuid) {
        // If fetching throws, computeIfAbsent stores nothing, so the next call for that VM queries
        // the repository again. An unknown disk on an already cached VM returns null without
        // refetching.
        return requirementsByVmGuid
                .computeIfAbsent(vmGuid, this::fetchRequirementsByDiskGuid)
                .get(diskUuid);
    }

    private Map<String, SnapshotRequirementDetailed> fetchRequirementsByDiskGuid(String vmGuid) {
        // Collectors.toMap throws IllegalStateException if two requirements share a disk UUID,
        // which resolve and resolveRequirement turn into their fallbacks.
        return snapshotRequirementRepository.getDiskRequirements(vmGuid).stream()
                .collect(Collectors.toMap(DiskSnapshotRequirementDetailed::diskUuid, DiskSnapshotRequirementDetailed::snapshotRequirement));
    }

    /**
     * Compares provider types by identity, which suits enum constants. The cast turns each list
     * element into the strategy interface the caller returns.
     */
    private Optional<DiskAttachmentExportStrategy> findStrategy(StorageProviderType type) {
        return storageProviderStrategies.stream()
                .filter(strategy -> strategy.storageProviderType() == type)
                .map(DiskAttachmentExportStrategy.class::cast)
                .findFirst();
    }
}
