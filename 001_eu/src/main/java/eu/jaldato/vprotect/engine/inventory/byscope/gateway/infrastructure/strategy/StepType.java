package eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.strategy;

/** The steps of a scoped inventory, each sent to the server as one part. */
public enum StepType {
    INITIALIZE, PREPARE, DOMAINS, HV_CLUSTERS, HYPERVISORS, HYPERVISOR_VERSION, HV_STORAGES, PROJECTS, FLAVORS,
    KEYPAIRS, NETWORKS, SECURITY_GROUPS, VMS, NICS, VM_DISKS, DOMAIN_PROJECTS_PRIVATE_ENTITIES, DONE
}
