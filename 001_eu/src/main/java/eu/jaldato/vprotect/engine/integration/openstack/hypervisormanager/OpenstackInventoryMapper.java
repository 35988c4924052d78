/*
 * Static conversions from OpenStack records into the shared inventory model: hypervisors,
 * clusters, projects, flavors and access keys. Clusters get the uuid "<managerGuid>-<name>", and a
 * hypervisor is linked to the cluster whose key is "<managerGuid>-<zone of its service>". So a
 * cluster is found only when its record name equals the service's zone. Flavor access is the one
 * step that calls the OpenStack API, and only for non-public flavors.
 */
package eu.jaldato.vprotect.engine.integration.openstack.hypervisormanager;

import eu.jaldato.vprotect.engine.api.domain.AccessKey;
import eu.jaldato.vprotect.engine.api.domain.Hypervisor;
import eu.jaldato.vprotect.engine.api.domain.HypervisorCluster;
import eu.jaldato.vprotect.engine.api.domain.Project;
import eu.jaldato.vprotect.engine.api.domain.VmFlavor;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.enums.HypervisorType;
import eu.jaldato.vprotect.engine.api.enums.StorageType;
import eu.jaldato.vprotect.engine.util.byteunit.DecimalByteUnitCalculator;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.client.OpenStackSdkClient;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackAuthenticationDomain;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackProject;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.HypervisorClusterRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.HypervisorResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackHypervisorManagerConfig;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.ServiceRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception.ServiceNotFoundException;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.keypair.OsKeyPair;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.mapper.OpenStackMapper;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.project.ProjectRecord;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.openstack4j.model.compute.Flavor;

final class OpenstackInventoryMapper {

    /**
     * Shared by cluster uuids and hypervisor cluster lookups. For example, guid "g1" and zone
     * "nova" give "g1-nova" in both places.
     */
    private static final String UUID_FORMAT = "%s-%s";

    private OpenstackInventoryMapper() {}

    /**
     * Throws ServiceNotFoundException when no service matches. Host, KVM type, root user, manager
     * and SSH key path are always set, but the storage type and cluster are set only when the zone
     * key is found in the map.
     */
    static Hypervisor toHypervisor(OpenstackHypervisorManagerConfig hvm, HypervisorResponse hypervisorResponse, Map<String, HypervisorCluster> hvClusterUuidToClusterMap, List<ServiceRecord> services) {
        ServiceRecord service = findService(hypervisorResponse, services);
        Hypervisor hv = new Hypervisor();
        hv.setHost(hypervisorResponse.host());
        hv.setType(HypervisorType.KVM);
        hv.setUser("root");
        hv.setHvManager(hvm.getNameAndGuid());
        hv.setSshKeyPath(hvm.getSshKeyPath());
        HypervisorCluster cluster = hvClusterUuidToClusterMap.get(String.format(UUID_FORMAT, hvm.getGuid(), service.zone()));
        if (cluster != null) {
            hv.setStorageType(StorageType.DEFAULT);
            hv.setCluster(cluster.getNameAndGuid());
        }
        return hv;
    }

    private static ServiceRecord findService(HypervisorResponse hypervisorResponse, List<ServiceRecord> services) {
        // Matches the service's externalId against the hypervisor's serviceExternalId and takes
        // the first hit.
        return services.stream()
                .filter(s -> s.externalId().equals(hypervisorResponse.serviceExternalId()))
                .findFirst()
                .orElseThrow(() -> new ServiceNotFoundException("Matching service for Hypervisor not found"));
    }

    static HypervisorCluster toHypervisorCluster(OpenstackHypervisorManagerConfig hypervisorManager, HypervisorClusterRecord clusterRecord) {
        HypervisorCluster cluster = new HypervisorCluster();
        cluster.setUuid(String.format(UUID_FORMAT, hypervisorManager.getGuid(), clusterRecord.name()));
        cluster.setName(clusterRecord.name());
        cluster.setHvManager(hypervisorManager.getNameAndGuid());
        return cluster;
    }

    /**
     * The project's domainExternalId must be present in the map. Otherwise get returns null and
     * the next lookup throws NullPointerException.
     */
    static Project toProject(OpenstackHypervisorManagerConfig hvManager, ProjectRecord project, Map<String, OpenstackAuthenticationDomain> authenticationDomains) {
        OpenstackAuthenticationDomain authenticationDomain = authenticationDomains.get(project.domainExternalId());
        return Project.builder()
                .uuid(project.externalId())
                .name(project.name())
                .sourceAuthenticationDomain(authenticationDomains.get(authenticationDomain.getDomainId()).getNameAndGuid())
                .active(project.enabled())
                .hvManager(hvManager.getNameAndGuid())
                .build();
    }

    /**
     * The uuid joins the flavor id and manager guid with ":", for example "42:g1". RAM is
     * converted from mebibytes and disk from gibibytes into bytes, and the flavor is always marked
     * present.
     */
    static VmFlavor toVmFlavor(OpenstackHypervisorManagerConfig hvManager, Flavor flavor, Map<String, OpenstackProject> projectUuidToProjectMap, OpenStackSdkClient client) {
        return VmFlavor.builder()
                .uuid(flavor.getId() +":"+hvManager.getGuid())
                .name(flavor.getName())
                .ram(DecimalByteUnitCalculator.MEBIBYTE.toBytes(flavor.getRam()))
                .vcpus(flavor.getVcpus())
                .totalDiskSpace(DecimalByteUnitCalculator.GIBIBYTE.toBytes(flavor.getDisk()))
                .hvManager(hvManager.getNameAndGuid())
                .shared(flavor.isPublic())
                .configuration(OpenStackMapper.toVmFlavorConfiguration(flavor))
                .projects(getAccessibleProjects(flavor, projectUuidToProjectMap, client))
                .present(true)
                .build();

    }

    private static Set<NameAndGuid> getAccessibleProjects(Flavor flavor, Map<String, OpenstackProject> projectUuidToProjectMap, OpenStackSdkClient client) {
        // Boolean.TRUE.equals treats a null isPublic as not public, so such flavors still query
        // the access list.
        if (Boolean.TRUE.equals(flavor.isPublic())) {
            return Collections.emptySet();
        }
        // Each access entry's tenant id is mapped to a known project. Tenants missing from the map
        // are dropped, and the set removes duplicates.
        return client.compute().flavors().listFlavorAccess(flavor.getId()).stream()
                .map(flavorAccess -> projectUuidToProjectMap.get(flavorAccess.getTenantId()))
                .filter(Objects::nonNull)
                .map(OpenstackProject::getNameAndGuid)
                .collect(Collectors.toSet());
    }

    /**
     * The key type is derived from the public key text. The authentication domain must be non-null
     * or getNameAndGuid throws NullPointerException.
     */
    static AccessKey toAccessKey(OpenstackHypervisorManagerConfig hvManager, OsKeyPair keyPair, OpenstackAuthenticationDomain authenticationDomain) {
        return AccessKey.builder()
                .name(keyPair.getName())
                .uuid(keyPair.getExternalId().toString())
                .userId(keyPair.getUserExternalId())
                .publicKey(keyPair.getPublicKey())
                .hvManager(hvManager.getNameAndGuid())
                .type(OpenStackMapper.fetchAccessKeyType(keyPair.getPublicKey()))
                .authenticationDomain(authenticationDomain.getNameAndGuid())
                .build();
    }
}
