/*
 * Kinds of hypervisor manager, each with a display label; isOpenstackBased groups OpenStack,
 * Virtuozzo and Platform9 together and is false for all others.
 */
package eu.jaldato.vprotect.engine.api.enums;

public enum HypervisorManagerType {
    OPENSTACK("OpenStack"), VIRTUOZZO("Virtuozzo"), PLATFORM9("Platform9"), VCENTER("vCenter"), RHV("RHV"), OVIRT("oVirt"), VERGE("Verge");

    private final String label;

    HypervisorManagerType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public boolean isOpenstackBased() {
        return this == OPENSTACK || this == VIRTUOZZO || this == PLATFORM9;
    }
}
