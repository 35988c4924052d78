package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.NameGuidAndExternalId;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/** An OpenStack project (tenant) as the server keeps it. */
@Getter
@Setter
@NoArgsConstructor
public class OpenstackProject {
    private String guid;
    private String name;
    /** The project id in Keystone. */
    private String uuid;
    private NameAndGuid hvManager;
    /** The authentication domain the project was found through. */
    private NameAndGuid sourceAuthenticationDomain;

    @JsonIgnore
    public NameAndGuid getNameAndGuid() {
        return new NameAndGuid(guid, name);
    }

    @JsonIgnore
    public NameGuidAndExternalId getNameGuidAndExternalId() {
        return NameGuidAndExternalId.of(name, guid, uuid);
    }
}
