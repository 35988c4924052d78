package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.enums.UnderlyingStorageType;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/** A file of a backup: the disk it holds and the storage the disk lay on. */
@Getter
@Setter
@NoArgsConstructor
public class OpenstackBackupFile {
    private String guid;
    private String name;
    private NameAndGuid vmDisk;
    private UnderlyingStorageType underlyingStorageType;

    @JsonIgnore
    public NameAndGuid getNameAndGuid() {
        return new NameAndGuid(guid, name);
    }
}
