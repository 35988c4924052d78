package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra;

/** The server's inventory VMs as the OpenStack inventory repository reads them. */
public interface OpenstackInventoryVirtualMachineProvider {
}
