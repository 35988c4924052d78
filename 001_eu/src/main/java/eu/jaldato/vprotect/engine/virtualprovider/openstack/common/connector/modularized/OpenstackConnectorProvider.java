/*
 * Defines one connector that gathers every OpenStack operation area the engine works with.
 * Thirteen accessors each return an operations object for one kind of resource, such as servers,
 * volumes, images or projects. The remaining methods make direct calls for services, hypervisors,
 * hosts and volumes, and manage the connector's token, session and project scope. Instances come
 * from ConnectorFactory.create, and OpenstackClientFactory keeps one of them as its current
 * connector, replacing it each time it switches client scope.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.client.OpenStackSdkClient;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.operations.ClusterOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.operations.DomainOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.operations.FlavorOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.operations.ImageOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.operations.KeyPairOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.operations.NetworkOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.operations.PortOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.operations.ProjectOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.operations.SecurityGroupOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.operations.ServerOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.operations.SnapshotOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.operations.VolumeOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.operations.VolumeTypeOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackProject;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.HostRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.HypervisorResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.ServiceRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.token.TokenRecord;

import java.util.List;
import java.util.Map;

import org.openstack4j.model.storage.block.Volume;

public interface OpenstackConnectorProvider {

    /**
     * Accessors from here to domain() each return an operations object for one resource type; the
     * methods after that are called on the connector itself.
     */
    FlavorOperations flavor();

    KeyPairOperations keyPair();

    PortOperations port();

    SecurityGroupOperations securityGroup();

    NetworkOperations network();

    VolumeOperations volume();

    VolumeTypeOperations volumeType();

    SnapshotOperations snapshot();

    ServerOperations server();

    ClusterOperations cluster();

    ImageOperations image();

    ProjectOperations project();

    DomainOperations domain();

    List<ServiceRecord> serviceList();

    List<HypervisorResponse> hypervisorList();

    /**
     * Exposes an OpenStackSdkClient, the same type OpenstackClientFactory passes to
     * ConnectorFactory.create when it builds a connector.
     */
    OpenStackSdkClient getClient();

    Volume getVolume(String id);

    /**
     * The filter is a flat map of string keys to string values, so each query condition is one key
     * and one value.
     */
    List<Volume> listVolumes(Map<String, String> query);

    /**
     * The project and the token string are passed separately; the caller supplies the token rather
     * than the connector taking it from getToken.
     */
    void authorizeToProject(OpenstackProject project, String token);

    List<HostRecord> listHosts();

    /**
     * Takes no arguments and returns nothing, so the target project is not chosen by the caller at
     * this point.
     */
    void refreshToTargetProject();

    String getHypervisorManagerInternalId();

    /**
     * Returns only a boolean, so callers learn whether the endpoint interface types are equal but
     * not what they are.
     */
    boolean isEndpointInterfaceTypeEqual();

    void refreshSession();

    TokenRecord getToken();
}
