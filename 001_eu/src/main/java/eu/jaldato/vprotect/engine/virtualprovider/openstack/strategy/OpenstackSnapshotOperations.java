package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy;

import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.ProtectedEntitySnapshot;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.task.exception.InsufficientSpaceException;

import java.io.IOException;

/** The hypervisor manager's snapshot handling (snapshot on OpenStack plus its server record), as strategies call it. */
public interface OpenstackSnapshotOperations {

    ProtectedEntitySnapshot create(VirtualMachine vm, Backup backup) throws InsufficientSpaceException, IOException;

    void remove(ProtectedEntitySnapshot snap, Backup backup);
}
