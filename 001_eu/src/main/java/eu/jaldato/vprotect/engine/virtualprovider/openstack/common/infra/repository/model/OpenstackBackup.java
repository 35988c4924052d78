package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model;

import eu.jaldato.vprotect.engine.api.enums.BackupType;
import eu.jaldato.vprotect.engine.api.enums.VmExportImportMode;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/** A backup of an OpenStack VM, as far as the OpenStack layer reads it. */
@Getter
@Setter
@NoArgsConstructor
public class OpenstackBackup {
    private String guid;
    private BackupType type;
    private VmExportImportMode vmExportImportMode;
}
