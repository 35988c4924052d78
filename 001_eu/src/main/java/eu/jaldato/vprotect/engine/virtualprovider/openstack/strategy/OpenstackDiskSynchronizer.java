package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy;

import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;

/** Brings the server's disk records of one VM in line with OpenStack. */
@FunctionalInterface
public interface OpenstackDiskSynchronizer {

    void sync(String vmGuid, String vmUuid, NameAndGuid vm);
}
