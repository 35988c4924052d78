/*
 * A backup destination reduced to its server GUID and its destination type.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model;

import eu.jaldato.vprotect.engine.api.enums.BackupDestinationType;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class OpenstackBackupDestination {
    private String guid;
    private BackupDestinationType type;
}
