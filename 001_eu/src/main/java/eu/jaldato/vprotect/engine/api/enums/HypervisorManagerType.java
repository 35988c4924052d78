package eu.jaldato.vprotect.engine.api.enums;

public enum HypervisorManagerType {
    OPENSTACK, VIRTUOZZO, PLATFORM9, VCENTER, RHV, OVIRT;

    public boolean isOpenstackBased() {
        return this == OPENSTACK || this == VIRTUOZZO || this == PLATFORM9;
    }
}
