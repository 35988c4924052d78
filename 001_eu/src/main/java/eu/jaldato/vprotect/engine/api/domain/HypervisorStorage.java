package eu.jaldato.vprotect.engine.api.domain;

import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.enums.UnderlyingStorageType;

import java.util.Set;

import lombok.Data;

/** A storage of a hypervisor (a VMware datastore) as the server keeps it. */
@Data
public class HypervisorStorage {
    private String guid;
    private String name;
    /** The storage's id on the hypervisor. */
    private String uuid;
    private UnderlyingStorageType type;
    private NameAndGuid hvManager;
    /** The clusters that reach the storage. */
    private Set<NameAndGuid> clusters;
}
