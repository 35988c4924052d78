package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.prepare;

import java.util.List;

/** A domain's own steps have no VMs; its projects do. */
public class DomainDummyOpenStackPreparator implements OpenstackPreparator {

    @Override
    public PrepareStepOutput prepare() {
        return PrepareStepOutput.of(List.of());
    }
}
