/*
 * Builds the inventory's VirtualMachine list for one hypervisor manager by joining the servers
 * reported by OpenStack with the projects, flavors, clusters, access keys and hypervisors already
 * stored in the inventory repository. listVMs loads the stored records into lookup maps. Then,
 * depending on the scope setting, it either keeps only servers whose project belongs to the
 * authentication domain or takes all servers. The chosen servers replace the contents of
 * cachedRemoteVms and are converted one by one, and a server whose project is not in the inventory
 * is dropped with a warning. getCachedRemoteVms exposes the servers from the latest listVMs call.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.newinventory.virtualmachine;

import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.enums.HypervisorManagerType;
import eu.jaldato.vprotect.engine.util.byteunit.DecimalByteUnitCalculator;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackAccessKey;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackAuthenticationDomain;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackHypervisor;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackHypervisorCluster;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackProject;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVmFlavor;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.newinventory.InventoryRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.DomainRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackSettings;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OsVirtualMachine;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception.OpenStackException;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception.OpenstackCannotFetchDomainIdException;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.project.ProjectRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.token.TokenDomain;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.token.TokenRecord;
import eu.jaldato.vprotect.featuretoggle.client.usecase.ToggleClient;

import featuretoggle.FeatureToggleDefinitions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class OpenstackVirtualMachineFetcher {

      private static final Logger log = LogManager.getLogger(OpenstackVirtualMachineFetcher.class);
      private final OpenstackConnectorProvider openstackConnector;
      private final InventoryRepository inventoryRepository;
      private final HypervisorManagerType hvmType;
      private final VirtualMachineProvider virtualMachineProvider;
      private final ToggleClient toggleClient;
      private final OpenstackSettings settings;
      /**
       * Holds the servers from the latest listing. It is cleared and refilled on each listVMs
       * call, and the conversion streams over it.
       */
      private final List<OsVirtualMachine> cachedRemoteVms = new ArrayList<>();

      protected OpenstackVirtualMachineFetcher(OpenstackConnectorProvider connectorProvider, InventoryRepository inventoryRepository, HypervisorManagerType hvmType
            , VirtualMachineProvider virtualMachineProvider, ToggleClient toggleClient, OpenstackSettings settings) {
            this.openstackConnector = connectorProvider;
            this.inventoryRepository = inventoryRepository;
            this.hvmType = hvmType;
            this.virtualMachineProvider = virtualMachineProvider;
            this.toggleClient = toggleClient;
            this.settings = settings;
      }

      public List<VirtualMachine> listVMs(OpenstackAuthenticationDomain authenticationDomain, String hvmInternalId) {

            // Collectors.toMap throws IllegalStateException on a duplicate key. Two stored
            // projects, flavors, clusters or access keys that share a key therefore make the whole
            // listing fail.
            Map<String, OpenstackProject> projectUuidToProjectMap = inventoryRepository.listProjectByHvmInternalId(hvmInternalId)
                  .stream().collect(Collectors.toMap(OpenstackProject::getUuid, Function.identity()));
            // Flavors are keyed by the part of their uuid before the first colon, so "f1:abc"
            // becomes "f1", and a uuid without a colon is kept whole. Server flavor ids are later
            // looked up directly against this key.
            Map<String, OpenstackVmFlavor> flavorUuidToVmFlavorMap = inventoryRepository.listVmFlavorsByHvmInternalId(hvmInternalId)
                  .stream().collect(Collectors
                        .toMap(flavor -> StringUtils.substringBefore(flavor.getUuid(), ":"), Function.identity()));
            Map<String, OpenstackHypervisorCluster> clusterNameToCluster = inventoryRepository.listHvmClusterByHvmInternalId(hvmInternalId)
                  .stream().collect(Collectors.toMap(OpenstackHypervisorCluster::getName, Function.identity()));
            // The authentication domain is dereferenced here for its guid. A null domain therefore
            // fails at this lookup, before fetchDomainId's own null check is reached.
            Map<String, OpenstackAccessKey> accessKeyNameToAccessKey = inventoryRepository.listAccessKeysByHvmInternalId(hvmInternalId, authenticationDomain.getGuid()).stream()
                  .collect(Collectors.toMap(OpenstackAccessKey::getName, Function.identity()));

            // listHypervisors takes no hypervisor manager id; servers are matched to hypervisors
            // later by host address.
            List<OpenstackHypervisor> hvs = inventoryRepository.listHypervisors();

            if (settings.isScopeVmsToDomain()) {
                  return listVmsScopedToDomain(hvs, projectUuidToProjectMap, flavorUuidToVmFlavorMap, accessKeyNameToAccessKey,
                        clusterNameToCluster, authenticationDomain, hvmInternalId);
            }

            return listAllVms(hvs, projectUuidToProjectMap, flavorUuidToVmFlavorMap, accessKeyNameToAccessKey, clusterNameToCluster, hvmInternalId);
      }

      private List<VirtualMachine> listVmsScopedToDomain(List<OpenstackHypervisor> hvs, Map<String, OpenstackProject> projectUuidToProjectMap,
                                                         Map<String, OpenstackVmFlavor> flavorUuidToVmFlavorMap, Map<String, OpenstackAccessKey> accessKeyNameToAccessKey,
                                                         Map<String, OpenstackHypervisorCluster> clusterNameToCluster, OpenstackAuthenticationDomain authenticationDomain, String hvmInternalId) {
            // The domain is resolved first, so a missing or unknown domain fails before any server
            // is listed.
            String domainId = fetchDomainId(authenticationDomain);

            Set<String> domainProjects;
            // The project source depends on the auto-scan setting, the same setting that makes
            // HttpSdkVirtualMachineProvider request all tenants. In both cases only projects whose
            // domain external id equals domainId are kept, compared null-safely.
            if (!settings.isAutoScanAuthDomains()) {
                  domainProjects = openstackConnector.project().listAvailableProjects().stream()
                        .filter(project -> StringUtils.equals(project.domainExternalId(), domainId))
                        .map(ProjectRecord::externalId)
                        .collect(Collectors.toSet());
            } else {
                  domainProjects = openstackConnector.project().listHttp().stream()
                        .filter(project -> StringUtils.equals(project.domainExternalId(), domainId))
                        .map(ProjectRecord::externalId)
                        .collect(Collectors.toSet());
            }

            // Servers whose project is outside the domain are dropped before caching, so the cache
            // holds only servers of the domain.
            List<OsVirtualMachine> filteredServers = virtualMachineProvider.provide()
                  .stream()
                  .filter(server -> domainProjects.contains(server.getProjectExternalId()))
                  .toList();

            cacheRemoteVms(filteredServers);

            return cachedRemoteVms.stream()
                  .map(server -> toVirtualMachine(hvmInternalId
                        , server
                        , hvs
                        , projectUuidToProjectMap
                        , flavorUuidToVmFlavorMap
                        , accessKeyNameToAccessKey
                        , clusterNameToCluster))
                  .flatMap(Optional::stream)
                  .toList();
      }

      /**
       * Resolves the domain's external id. A stored id wins; otherwise the name is looked up
       * through the domain API, and if that call fails for any reason the token's domains are
       * searched. Example: the stored id is null, the API lookup throws, and the token domains
       * lack the name, so the token search yields an empty string and the blank check throws.
       */
      private String fetchDomainId(OpenstackAuthenticationDomain authenticationDomain) {
            if (authenticationDomain == null) {
                  throw new OpenStackException("Authentication Domain not provided.");
            }

            if (authenticationDomain.getDomainId() != null) {
                  return authenticationDomain.getDomainId();
            }

            log.debug("Fetching domain id for domain with name {}", authenticationDomain.getName());

            String domainId;
            try {
                  // orElseThrow in fetchDomainFromApi turns an empty result into an exception, so
                  // a name the API does not know also reaches the token fallback.
                  domainId = fetchDomainFromApi(authenticationDomain.getName()).getExternalId();
            } catch (Exception exception) {
                  log.warn("Cannot list domains from openstack API", exception);
                  domainId = fetchDomainIdFromToken(authenticationDomain.getName());
            }

            // An empty result from the token search, or a blank id from either source, ends here
            // as an exception.
            if (domainId.isBlank()) {
                  throw new OpenstackCannotFetchDomainIdException("Cannot fetch domain id");
            }

            log.debug("Fetched domain id '{}' by name '{}'", domainId, authenticationDomain.getName());

            return domainId;
      }

      /**
       * Returns the first token domain with exactly this name, or an empty string, which
       * fetchDomainId's blank check rejects.
       */
      private String fetchDomainIdFromToken(String domainName) {
            return fetchDomainsFromToken()
                  .stream()
                  .filter(domain -> domain.name().equals(domainName))
                  .findFirst()
                  .map(TokenDomain::externalId)
                  .orElse("");
      }

      /**
       * Collects up to three domains in a fixed order: the token's own, its user's and its
       * project's, skipping any that are null. A null token yields an empty list.
       */
      private List<TokenDomain> fetchDomainsFromToken() {
            List<TokenDomain> domains = new ArrayList<>();

            TokenRecord token = openstackConnector.getToken();
            if (token != null) {
                  addDomainIfNotNull(domains, token.domain());
                  if (token.user() != null) {
                        addDomainIfNotNull(domains, token.user().domain());
                  }
                  if (token.project() != null) {
                        addDomainIfNotNull(domains, token.project().domain());
                  }
            }

            return domains;
      }

      private void addDomainIfNotNull(List<TokenDomain> domains, TokenDomain domain) {
            if (domain != null) {
                  domains.add(domain);
            }
      }

      /**
       * Takes the first domain the API returns for the name, and throws NoSuchElementException
       * when none is returned.
       */
      private DomainRecord fetchDomainFromApi(String domainName) {
            return openstackConnector.domain().getByName(domainName)
                  .stream()
                  .findFirst()
                  .orElseThrow();
      }

      private List<VirtualMachine> listAllVms(List<OpenstackHypervisor> hvs, Map<String, OpenstackProject> projectUuidToProjectMap,
                                              Map<String, OpenstackVmFlavor> flavorUuidToVmFlavorMap, Map<String, OpenstackAccessKey> accessKeyNameToAccessKey,
                                              Map<String, OpenstackHypervisorCluster> clusterNameToCluster, String hvmInternalId) {
            // No domain filtering: every server the provider lists is cached and converted.
            List<OsVirtualMachine> allServers = virtualMachineProvider.provide();

            cacheRemoteVms(allServers);

            return cachedRemoteVms.stream()
                  .map(server -> toVirtualMachine(hvmInternalId
                        , server
                        , hvs
                        , projectUuidToProjectMap
                        , flavorUuidToVmFlavorMap
                        , accessKeyNameToAccessKey
                        , clusterNameToCluster))
                  .flatMap(Optional::stream)
                  .toList();
      }

      /**
       * Clears before adding, so the cache reflects only the latest listing and never an
       * accumulation of earlier ones.
       */
      private void cacheRemoteVms(List<OsVirtualMachine> servers) {
            cachedRemoteVms.clear();
            cachedRemoteVms.addAll(servers);
      }

      /**
       * Returns empty when the server's project is unknown, so an unmatched server vanishes from
       * the result instead of appearing without a project. Every other lookup below is optional
       * and leaves its field unset when nothing matches.
       */
      private Optional<VirtualMachine> toVirtualMachine(String hvmInternalId,
                                                        OsVirtualMachine osVm,
                                                        List<OpenstackHypervisor> hvs,
                                                        Map<String, OpenstackProject> projectUuidToProjectMap,
                                                        Map<String, OpenstackVmFlavor> flavorUuidToVmFlavorMap,
                                                        Map<String, OpenstackAccessKey> accessKeyNameToAccessKey,
                                                        Map<String, OpenstackHypervisorCluster> clusterNameToCluster) {

            VirtualMachine vm = new VirtualMachine();
            OpenstackProject project = getProject(osVm, projectUuidToProjectMap);
            if (project != null) {
                  vm.setProject(project.getNameAndGuid());
                  vm.setUuid(osVm.getExternalId());
                  vm.setPresent(true);
                  vm.setHypervisorManager(new NameAndGuid(hvmInternalId));
                  vm.setHvmType(hvmType);
                  vm.setName(osVm.getName());
                  vm.setTags(osVm.getTags());

                  // The availability zone name serves as the key into the clusters, which are
                  // mapped by name.
                  if (osVm.getAvailabilityZone() != null) {
                        Optional.ofNullable(clusterNameToCluster.get(osVm.getAvailabilityZone()))
                              .map(cluster -> new NameAndGuid(cluster.getGuid(), cluster.getName()))
                              .ifPresent(vm::setHvCluster);
                  }

                  // The rework path fills flavor vcpus, RAM, disk and name as well as the
                  // reference, while the legacy path sets only the flavor reference.
                  if (toggleClient.get(FeatureToggleDefinitions.OPENSTACK_FLAVOR_SYNCING_AND_MATCHING_REWORK).isEnabled()) {
                        applyFlavorWithRework(vm, osVm, flavorUuidToVmFlavorMap);
                  } else {
                        applyLegacyFlavor(vm, osVm, flavorUuidToVmFlavorMap);
                  }

                  if (osVm.getKeyPairName() != null) {
                        Optional.ofNullable(accessKeyNameToAccessKey.get(osVm.getKeyPairName()))
                              .map(accessKey -> new NameAndGuid(accessKey.getGuid(), accessKey.getName()))
                              .ifPresent(vm::setAccessKey);
                  }

                  // The hypervisor's host is compared with hvHostName when present and with the
                  // host otherwise. For example, hvHostName "node1.local" and host "node1" compare
                  // against "node1.local". A server without a host gets no hypervisor even if
                  // hvHostName is set.
                  if (osVm.getHost() != null) {
                        Optional.ofNullable(findHypervisorByAddress(hvs, Optional
                                    .ofNullable(osVm.getHvHostName())
                                    .orElse(osVm.getHost())))
                              .ifPresent(hv -> vm.setHypervisor(new NameAndGuid(hv.getGuid())));
                  }

                  return Optional.of(vm);
            } else {
                  log.warn("Cannot find project: {} for instance {}[ID: {}] . It will be skipped"
                        , osVm.getProjectExternalId()
                        , osVm.getName()
                        , osVm.getExternalId());
                  return Optional.empty();
            }
      }

      /**
       * Requires an exact, case-sensitive match on host. Returns null when no hypervisor matches,
       * which leaves the VM's hypervisor unset.
       */
      private OpenstackHypervisor findHypervisorByAddress(List<OpenstackHypervisor> hvList, String address) {
            return hvList.stream()
                  .filter(hv -> hv.getHost().equals(address))
                  .findFirst().orElse(null);
      }

      private OpenstackProject getProject(OsVirtualMachine server, Map<String, OpenstackProject> projectUuidToProjectMap) {
            return projectUuidToProjectMap.get(server.getProjectExternalId());
      }

      /**
       * There are three cases. A flavor found in the map supplies all flavor fields and the
       * reference. A server with no flavor id falls back to the flavor data carried on the server
       * itself. A flavor id missing from the map is only logged, leaving every flavor field unset.
       */
      private void applyFlavorWithRework(VirtualMachine vm, OsVirtualMachine osVm, Map<String, OpenstackVmFlavor> flavorMap) {
            String flavorExternalId = osVm.getFlavorExternalId();
            OpenstackVmFlavor flavor = flavorExternalId != null ? flavorMap.get(flavorExternalId) : null;

            if (flavor != null) {
                  vm.setFlavorVcpus(flavor.getVcpus());
                  vm.setFlavorRam(flavor.getRam());
                  vm.setFlavorDisk(flavor.getTotalDiskSpace());
                  vm.setFlavorName(flavor.getName());
                  vm.setVmFlavor(new NameAndGuid(flavor.getGuid(), flavor.getName()));
            } else if (flavorExternalId == null) {
                  applyInlineFlavorMetadata(vm, osVm);
            } else {
                  log.warn("Flavor with ID {} not found in flavor map. Skipping inline fallback.", flavorExternalId);
            }
      }

      /**
       * Sets only the flavor reference, and only when the server has a flavor id that is present
       * in the map.
       */
      private void applyLegacyFlavor(VirtualMachine vm, OsVirtualMachine osVm, Map<String, OpenstackVmFlavor> flavorMap) {
            Optional.ofNullable(osVm.getFlavorExternalId())
                  .map(flavorMap::get)
                  .map(flavor -> new NameAndGuid(flavor.getGuid(), flavor.getName()))
                  .ifPresent(vm::setVmFlavor);
      }

      /**
       * Uses the flavor details the server carries. Vcpus and name are copied as they are, even
       * when null, while RAM is converted to bytes as mebibytes and disk as gibibytes, each only
       * when present.
       */
      private void applyInlineFlavorMetadata(VirtualMachine vm, OsVirtualMachine osVm) {
            vm.setFlavorVcpus(osVm.getFlavorVcpus());
            Optional.ofNullable(osVm.getFlavorRam())
                  .map(DecimalByteUnitCalculator.MEBIBYTE::toBytes)
                  .ifPresent(vm::setFlavorRam);
            Optional.ofNullable(osVm.getFlavorDisk())
                  .map(DecimalByteUnitCalculator.GIBIBYTE::toBytes)
                  .ifPresent(vm::setFlavorDisk);
            vm.setFlavorName(osVm.getFlavorOriginalName());
      }

      /**
       * Same wiring as of, with the parameters in a different order.
       */
      static public OpenstackVirtualMachineFetcher forTests(OpenstackConnectorProvider connectorProvider, InventoryRepository inventoryRepository,
                                                            HypervisorManagerType hvmType, OpenstackSettings settings, ToggleClient toggleClient) {
            return new OpenstackVirtualMachineFetcher(connectorProvider, inventoryRepository , hvmType, new HttpSdkVirtualMachineProvider(connectorProvider, toggleClient, settings), toggleClient, settings);
      }

      static public OpenstackVirtualMachineFetcher of(OpenstackConnectorProvider connectorProvider, HypervisorManagerType hvmType, OpenstackSettings settings, InventoryRepository inventoryRepository, ToggleClient toggleClient) {
            return new OpenstackVirtualMachineFetcher(connectorProvider, inventoryRepository, hvmType, new HttpSdkVirtualMachineProvider(connectorProvider, toggleClient, settings), toggleClient, settings);
      }

      /**
       * Returns the internal list itself rather than a copy, so it changes on the next listVMs
       * call, and edits by the caller alter the cache.
       */
      public List<OsVirtualMachine> getCachedRemoteVms() {
            return cachedRemoteVms;
      }
}
