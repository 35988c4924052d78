package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** A server record (name, guid) together with its id in OpenStack. */
@Getter
@AllArgsConstructor
public class NameGuidAndExternalId {
    private final String name;
    private final String guid;
    private final String externalId;

    public static NameGuidAndExternalId of(String name, String guid, String externalId) {
        return new NameGuidAndExternalId(name, guid, externalId);
    }
}
