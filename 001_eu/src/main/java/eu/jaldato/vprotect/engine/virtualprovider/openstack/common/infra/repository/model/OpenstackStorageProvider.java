/*
 * A mutable record of a storage system behind volume types, with Lombok-generated accessors and a
 * no-argument constructor.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model;

import eu.jaldato.vprotect.engine.api.enums.StorageProviderType;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/** A storage system behind volume types (Ceph, Pure). */
@Getter
@Setter
@NoArgsConstructor
public class OpenstackStorageProvider {
    private String guid;
    /**
     * Tells which kind of storage system this provider is.
     */
    private StorageProviderType type;
    private String user;
    /**
     * Settings that apply only to a Ceph provider.
     */
    private OpenstackCephSettings cephSettings;
}
