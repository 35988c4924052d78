package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.prepare;

/** Finds the VMs of an inventory's scope. */
public interface OpenstackPreparator {

    PrepareStepOutput prepare();
}
