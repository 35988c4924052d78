package eu.jaldato.vprotect.engine.api.domain;

import eu.jaldato.vprotect.engine.api.enums.StorageProviderType;

import lombok.Data;

/** A storage provider (Ceph, Pure ...) as the server names it. */
@Data
public class StorageProvider {
    private String guid;
    private String name;
    private StorageProviderType type;
}
