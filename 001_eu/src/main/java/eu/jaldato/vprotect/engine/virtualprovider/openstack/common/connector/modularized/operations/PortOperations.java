/*
 * Port access in two models. Openstack4j ports and PortRecord serve for create, list, remove and
 * update. The raw PortDetailsResponse and PortUpdateRequest types serve for reading a device's
 * ports and sending partial updates.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.operations;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model.PortDetailsResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model.PortUpdateRequest;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.port.PortRecord;

import java.util.List;

import org.openstack4j.model.network.Port;
import org.openstack4j.model.network.options.PortListOptions;

public interface PortOperations {

    PortRecord create(Port port);

    List<PortRecord> list();

    void remove(String externalId);

    List<PortRecord> list(PortListOptions listOptions);

    void update(Port updatedPortWithTargetSecurityGroup);

    /**
     * For a server, the device id is the server's id.
     */
    List<PortDetailsResponse> detailsByDeviceId(String deviceId);

    void updateDetails(String portId, PortUpdateRequest portUpdateRequest);

    void updateTags(String portId, List<String> tags);
}
