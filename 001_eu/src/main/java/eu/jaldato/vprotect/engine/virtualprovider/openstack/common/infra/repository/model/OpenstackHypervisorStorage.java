/*
 * Ties a volume type to its underlying storage kind and its pool.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model;

import eu.jaldato.vprotect.engine.api.enums.UnderlyingStorageType;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/** A volume type, with the storage pool behind it. */
@Getter
@Setter
@NoArgsConstructor
public class OpenstackHypervisorStorage {
    private String guid;
    private String name;
    private String uuid;
    /**
     * May be null; the Pure API provider checks it and its storage provider before use.
     */
    private OpenstackStoragePool storagePool;
    private UnderlyingStorageType type;
}
