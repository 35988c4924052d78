package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/** How the node reaches a Ceph cluster: its keyring and its configuration file. */
@Getter
@Setter
@NoArgsConstructor
public class OpenstackCephSettings {
    private String cephAuthKey;
    private String cephConfiguration;
}
