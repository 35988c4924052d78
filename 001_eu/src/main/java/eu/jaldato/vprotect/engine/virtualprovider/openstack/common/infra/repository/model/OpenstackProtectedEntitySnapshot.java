/*
 * One snapshot of a protected entity: its server GUID, its uuid and the entity it belongs to.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model;

import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class OpenstackProtectedEntitySnapshot {
    private String guid;
    private String uuid;
    private NameAndGuid protectedEntity;
}
