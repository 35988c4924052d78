package eu.jaldato.vprotect.engine.api.domain;

import lombok.Data;

/** A storage of a hypervisor (a VMware datastore) as the server keeps it. */
@Data
public class HypervisorStorage {
    private String guid;
    private String name;
    /** The storage's id on the hypervisor. */
    private String uuid;
}
