package eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.strategy;

import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.response.ScopeEnum;

import java.util.List;

import static eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.strategy.StepType.*;

/**
 * The steps of each scope. A step runs after the steps whose data it reads: PREPARE (the VMs)
 * first, clusters before hypervisors, storages and VMs, flavors and key pairs before VMs. A domain
 * run gets hypervisors, clusters and projects from its domain steps, so its per-project steps
 * leave them out.
 */
public final class StrategyFetcher {

    private static final List<StepType> FULL = List.of(PREPARE, HV_CLUSTERS, HYPERVISORS, HV_STORAGES, PROJECTS,
            FLAVORS, KEYPAIRS, NETWORKS, SECURITY_GROUPS, VMS, NICS, VM_DISKS);

    public static InventoryStrategy get(ScopeEnum scope) {
        return new InventoryStrategy(switch (scope) {
            case VIRTUAL_MACHINE, PROJECT -> FULL;
            case EXPORT_SCOPE -> List.of(PREPARE, HV_CLUSTERS, HYPERVISORS, PROJECTS, NETWORKS, VMS, NICS, VM_DISKS);
            case DOMAIN_PROJECT -> List.of(PREPARE, FLAVORS, KEYPAIRS, NETWORKS, SECURITY_GROUPS, VMS, NICS, VM_DISKS);
            case AUTHENTICATION_DOMAIN -> List.of(PREPARE, DOMAINS, HV_CLUSTERS, HYPERVISORS, HV_STORAGES, PROJECTS);
        });
    }

    private StrategyFetcher() {
    }
}
