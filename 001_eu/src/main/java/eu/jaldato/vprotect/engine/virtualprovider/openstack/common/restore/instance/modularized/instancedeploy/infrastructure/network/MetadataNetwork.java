package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.infrastructure.network;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.network.SubnetRecord;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** A network the backed-up server was on, with its subnets. */
@Getter
@AllArgsConstructor
public class MetadataNetwork {
    private final String networkExternalId;
    private final List<SubnetRecord> subnets;
}
