/*
 * Gathers an OpenStack inventory for one sync scope, one step at a time, and each public step
 * returns an Inventory tagged with its StepType. The static factory picks scope-specific fetchers,
 * filters and a preparator. It reuses a connector from the context or builds one from stored
 * credentials. prepare() fills the shared VM list and name sets that later steps read. The
 * cluster, hypervisor, key pair and flavor steps store their results in fields that later steps
 * consume, so order matters: clusters before hypervisors and storages, and prepare, key pairs,
 * flavors and hypervisors before VMs. Hypervisor, cluster and project data can move between
 * instances through DomainData.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.core;

import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.DataFetcher;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.request.Inventory;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.response.InventoryContext;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.response.ScopeEnum;
import eu.jaldato.vprotect.engine.inventory.kernel.exception.InventoryException;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.OpenstackCertificateOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory.OpenStackSdkClientFactoryUseCase;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnector;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.client.OpenStackSdkClient;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackAuthenticationDomainRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackProjectRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackProject;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.core.filter.project.DomainProjectFilter;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.core.filter.project.EmptyProjectFilter;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.core.filter.project.ProjectByIdProjectFilter;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.core.filter.project.ProjectFilter;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.core.filter.project.ProjectScopeProjectFilter;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.domain.DomainDataFetcher;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.domain.DomainFetcher;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.domain.SingleDomainDataFetcher;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.hvcluster.HypervisorClusterDataFetcher;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.hvcluster.HypervisorClusterFetcher;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.hypervisor.DefaultHypervisorDataFetcher;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.hypervisor.DomainHypervisorDataFetcher;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.hypervisor.HypervisorFetcher;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.hypervisorstorage.HvStorageDataFetcher;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.hypervisorstorage.HvStorageFetcher;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.keypair.DomainDummyKeyPairDataFetcher;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.keypair.ExportScopeDummyKeyPairFetcher;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.keypair.KeyPairFetcher;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.keypair.ProjectKeyPairDataFetcher;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.keypair.VmKeyPairDataFetcher;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.network.NetworkFetcher;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.network.ProjectNetworkDataFetcher;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.network.VmNetworkDataFetcher;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.networkinterfacecard.NetworkInterfaceCardFetcher;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.networkinterfacecard.NicDataFetcher;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.prepare.DomainDummyOpenStackPreparator;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.prepare.OpenstackPreparator;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.prepare.PrepareStepOutput;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.prepare.ProjectOpenStackPreparator;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.prepare.VmOpenstackPreparator;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.securitygroup.SecurityGroupFetcher;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.securitygroup.SecurityGroupFetcherFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.virtualmachine.VmDataFetcher;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.virtualmachine.VmFetcher;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.vmdisk.VmDiskDataFetcherForDiskAttachment;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.vmdisk.VmDiskFetcher;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.vmflavor.DomainDummyFlavorDataFetcher;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.vmflavor.ExportScopeDummyFlavorDataFetcher;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.vmflavor.FlavorDataFetcher;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.vmflavor.FlavorListSettings;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.vmflavor.ProjectFlavorDataFetcher;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.vmflavor.VmFlavorDataFetcher;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.Attachment;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.DomainRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.ExternalId;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.HvStorageRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.HypervisorClusterRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.HypervisorRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.NetworkInterfaceCardRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.NetworkRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackAuthenticationContext;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackCredentials;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackHypervisorManagerConfig;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackTask;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OsVirtualMachine;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.VirtualMachineRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.VmDiskDetails;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.flavor.FlavorResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.keypair.KeyPairRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.project.ProjectRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.securitygroup.SecurityGroupRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.type.StatusType;
import eu.jaldato.vprotect.featuretoggle.client.usecase.ToggleClient;

import io.swagger.client.model.DetailedInventorySecurityGroups;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.Builder;
import lombok.Getter;
import lombok.extern.log4j.Log4j2;
import org.apache.commons.lang3.NotImplementedException;
import org.jetbrains.annotations.NotNull;
import org.openstack4j.api.exceptions.ClientResponseException;
import org.openstack4j.api.types.Facing;
import org.openstack4j.model.common.Identifier;

import static eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.strategy.StepType.DOMAINS;
import static eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.strategy.StepType.FLAVORS;
import static eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.strategy.StepType.HV_CLUSTERS;
import static eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.strategy.StepType.HV_STORAGES;
import static eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.strategy.StepType.HYPERVISORS;
import static eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.strategy.StepType.KEYPAIRS;
import static eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.strategy.StepType.NETWORKS;
import static eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.strategy.StepType.NICS;
import static eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.strategy.StepType.PREPARE;
import static eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.strategy.StepType.PROJECTS;
import static eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.strategy.StepType.SECURITY_GROUPS;
import static eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.strategy.StepType.VMS;
import static eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.strategy.StepType.VM_DISKS;

/**
 * The collections below are final fields with initializers, so Lombok's builder leaves them out
 * and every instance, including one made by toBuilder, starts with empty state. The fetchers and
 * contexts are the builder's inputs, normally supplied by the static of method.
 */
@Log4j2
@Builder(toBuilder = true)
public class OpenstackScopedDataFetcherWithDomainData implements DataFetcher {
    public static final String SERVICE_PROJECT_DEFAULT_NAME = "service";

    /**
     * The steps that build a fetcher on demand (NICs, networks) use this connector directly, as do
     * the project and private-flavor access lookups.
     */
    private OpenstackConnectorProvider openstackConnector;
    private final NetworkFetcher networkFetcher;
    private final NetworkInterfaceCardFetcher nicFetcher;
    private final VmDiskFetcher vmDiskFetcher;
    private final HypervisorClusterFetcher hypervisorClusterFetcher;
    private final HypervisorFetcher hypervisorDataFetcher;
    private final KeyPairFetcher keyPairFetcher;
    private final FlavorDataFetcher flavorFetcher;
    private final DomainFetcher domainFetcher;
    private final HvStorageFetcher hvStorageFetcher;
    private final VmFetcher vmFetcher;
    private final SecurityGroupFetcher securityGroupFetcher;
    private final OpenstackPreparator preparator;

    /**
     * This holds the VMs that prepare and addDetailedVms append. The flavor, key pair, NIC, disk,
     * VM and VM-scope project steps all read it, and the getter exposes the live list.
     */
    @Getter
    private final List<OsVirtualMachine> detailedVms = new ArrayList<>();
    private final Set<String> vmsProjectsExternalIds = new HashSet<>();

    /**
     * A set, so calling getProjects again or importing DomainData does not repeat projects that
     * compare equal. getNetworks and getDomainData both read it.
     */
    private final Set<ProjectRecord> projectDetailedList = new HashSet<>();
    private final Set<String> vmsKeyPairNames = new HashSet<>();
    /**
     * Network names collected by prepare and passed to the network fetcher, which narrows what
     * getNetworks returns.
     */
    private final Set<String> networkNames = new HashSet<>();
    /**
     * Key pairs and flavors gathered by getKeyPairs and getFlavors. getVms needs them to enrich VM
     * records, so it sees empty sets if those steps have not run.
     */
    private final Set<KeyPairRecord> osKeyPairs = new HashSet<>();
    private final Set<FlavorResponse> osFlavor = new HashSet<>();
    /**
     * These are lists, so records that come from both a fetch step and addDomainData are kept
     * twice.
     */
    private final List<HypervisorRecord> osHypervisors = new ArrayList<>();
    private final List<HypervisorClusterRecord> osHvClusters = new ArrayList<>();
    private boolean flavorAccessForbidden;

    /**
     * A cluster whose name matches this, ignoring case, is dropped in getHypervisorClusters.
     */
    public static final String INTERNAL_CLUSTER = "internal";
    /**
     * Its scope drives every switch in this class. For project and authentication-domain scopes,
     * the first external id is the target project or domain.
     */
    private final InventoryContext context;
    /**
     * Supplies the domain id, user and default project name for credentials and the domain id for
     * the VM-scope project filter.
     */
    private final OpenstackAuthenticationContext authenticationContext;
    private final ToggleClient toggleClient;

    @Override
    public Inventory getHvStorages() {
        // Reads osHvClusters, so it returns storages only after getHypervisorClusters or
        // addDomainData has filled that list.
        List<HvStorageRecord> hvStorages = hvStorageFetcher.getData(osHvClusters, context.getHvm().getInternalId());
        return Inventory.builder()
                .stepType(HV_STORAGES)
                .hypervisorStorages(hvStorages)
                .build();
    }

    @Override
    public Inventory getSecurityGroup() {
        List<SecurityGroupRecord> securityGroups = securityGroupFetcher.getData(context);
        DetailedInventorySecurityGroups securityGroupData = new DetailedInventorySecurityGroups();

        // In project scope only groups of the target project are kept. For example, with external
        // ids ["p1"] and groups in p1 and p2, only the p1 groups remain and the p2 groups are
        // logged at debug level.
        if (context.getScope().isProjectScoped()) {
            List<SecurityGroupRecord> sgWithTargetProject = securityGroups.stream()
                    .filter(sg -> sg.projectExternalId().equals(context.getExternalIds().get(0)))
                    .toList();
            if (sgWithTargetProject.size() != securityGroups.size()) {
                List<SecurityGroupRecord> excludedSg = securityGroups.stream()
                        .filter(sg -> !sg.projectExternalId().equals(context.getExternalIds().get(0)))
                        .toList();
                log.debug("Found {} excluded from total SG list, excluded security groups: {}", excludedSg.size(), excludedSg);
            }
            securityGroups = sgWithTargetProject;
            // The response records the project id that the list was narrowed to, which other
            // scopes leave unset.
            securityGroupData.setTargetProjectExternalId(context.getExternalIds().get(0));
        }

        // Records are turned into the Swagger model in every scope, after any project filtering.
        securityGroupData.setSecurityGroups(securityGroups.stream()
                .map(SecurityGroupRecord::toDetailedInventoryGroup)
                .toList()
        );

        return Inventory.builder()
                .stepType(SECURITY_GROUPS)
                .securityGroupRecords(securityGroupData)
                .build();
    }

    @Override
    public Inventory getVms() {
        // The VM fetcher combines the prepared VMs with the clusters, hypervisors, key pairs and
        // flavors from earlier steps, so skipping any of those steps leaves that data missing.
        List<VirtualMachineRecord> updatedVms = vmFetcher.getData(detailedVms, context, osHvClusters, osHypervisors, osKeyPairs, osFlavor);
        // Same rule as the security groups: in project scope, VMs of other projects are dropped
        // and only logged.
        if (context.getScope().isProjectScoped()) {
            List<VirtualMachineRecord> vmWithTargetProject = updatedVms.stream()
                    .filter(vm -> vm.projectExternalId().equals(context.getExternalIds().get(0)))
                    .toList();
            if (vmWithTargetProject.size() != updatedVms.size()) {
                List<VirtualMachineRecord> excludedSg = updatedVms.stream()
                        .filter(vm -> !vm.projectExternalId().equals(context.getExternalIds().get(0)))
                        .toList();
                log.debug("Found {} excluded from total VN list, excluded virtual machines: {}", excludedSg.size(), excludedSg);
            }
            updatedVms = vmWithTargetProject;
        }
        return Inventory.builder()
                .stepType(VMS)
                .vms(updatedVms)
                .build();
    }

    @Override
    public Inventory getHypervisors() {
        // Hypervisors are looked up against the clusters already stored, then kept for getVms.
        List<HypervisorRecord> hypervisors = hypervisorDataFetcher.getData(osHvClusters);
        this.osHypervisors.addAll(hypervisors);
        return Inventory.builder()
                .stepType(HYPERVISORS)
                .hypervisors(hypervisors)
                .build();
    }

    @Override
    public Inventory getHypervisorClusters() {
        // The internal cluster is removed before storing, so neither the hypervisor nor the
        // storage step ever sees it.
        List<HypervisorClusterRecord> clusters = hypervisorClusterFetcher.getData().stream()
                .filter(this::ignoreInternalCluster)
                .toList();
        osHvClusters.addAll(clusters);
        return Inventory.builder()
                .stepType(HV_CLUSTERS)
                .hypervisorClusters(clusters)
                .build();
    }

    private boolean ignoreInternalCluster(HypervisorClusterRecord cluster) {
        // The constant is the receiver, so a null name compares unequal and the cluster is kept
        // instead of throwing.
        return !INTERNAL_CLUSTER.equalsIgnoreCase(cluster.name());
    }

    @Override
    public Inventory getNics() {
        // A new NIC fetcher is built on every call. A NIC survives only if its MAC equals a MAC of
        // some prepared VM, so with no prepared VMs the result is empty.
        List<NetworkInterfaceCardRecord> nics = new NicDataFetcher(openstackConnector).getData(detailedVms)
                .stream()
                .filter(nic -> detailedVms.stream()
                        .anyMatch(vm -> vm.getMacAddress().stream().anyMatch(macAddress -> macAddress.equals(nic.macAddress()))))
                .toList();
        return Inventory.builder()
                .stepType(NICS)
                .networkInterfaceCards(nics)
                .build();
    }

    @Override
    public Inventory getNetworks() {
        // Projects are loaded on demand when none are stored yet. If getProjects finds nothing,
        // this reloads on every call.
        if (projectDetailedList.isEmpty()) {
            getProjects();
        }

        List<NetworkRecord> networks = getNetworkDataFetcher().getData(projectDetailedList, networkNames);
        return Inventory.builder()
                .stepType(NETWORKS)
                .networks(networks)
                .build();
    }

    private NetworkFetcher getNetworkDataFetcher() {
        NetworkFetcher fetcher;
        // VM and export scopes get the VM-based fetcher. Both project scopes get a fetcher bound
        // to the first external id. Any other scope, such as AUTHENTICATION_DOMAIN, throws
        // NotImplementedException.
        switch (context.getScope()) {
            case VIRTUAL_MACHINE:
            case EXPORT_SCOPE:
                fetcher = new VmNetworkDataFetcher(openstackConnector);
                break;
            case PROJECT:
            case DOMAIN_PROJECT:
                fetcher = ProjectNetworkDataFetcher.of(openstackConnector, context.getExternalIds().get(0));
                break;
            default:
                throw new NotImplementedException("Network fetcher is not implemented for scope: " + context.getScope());
        }
        return fetcher;
    }

    @Override
    public Inventory getKeyPairs() {
        // Null VMs and VMs without a key pair are skipped, and the set removes repeated names
        // shared by several VMs.
        Set<String> vmsKeyPair = detailedVms.stream()
                .filter(Objects::nonNull)
                .map(OsVirtualMachine::getKeyPairName)
                .filter(Objects::nonNull)
                .collect(Collectors.toSet());

        List<KeyPairRecord> keyPairs = keyPairFetcher.getData(vmsKeyPair);
        // Stored so getVms can attach key pair details.
        this.osKeyPairs.addAll(keyPairs);
        return Inventory.builder()
                .stepType(KEYPAIRS)
                .keypairs(keyPairs)
                .build();
    }

    @Override
    public Inventory getDomains() {
        // Whether one domain or all domains come back depends on the fetcher the factory picked
        // for the scope.
        List<DomainRecord> domains = domainFetcher.getData();
        return Inventory.builder()
                .stepType(DOMAINS)
                .domains(domains)
                .build();
    }

    @Override
    public Inventory getFlavors() {
        // With no prepared VMs the step returns without flavors, never calls the flavor fetcher
        // and leaves osFlavor empty.
        if (detailedVms.isEmpty()) {
            return Inventory.builder()
                    .stepType(FLAVORS)
                    .build();
        }

        // Both the original flavor names and the flavor external ids of the VMs go to the scope
        // filter, which selects the flavors the VMs use.
        Set<String> vmsFlavorsName = detailedVms.stream()
                .map(OsVirtualMachine::getFlavorOriginalName)
                .filter(Objects::nonNull)
                .collect(Collectors.toSet());
        Set<String> vmsFlavorsExternalId = detailedVms.stream()
                .map(OsVirtualMachine::getFlavorExternalId)
                .filter(Objects::nonNull)
                .collect(Collectors.toSet());

        // Every flavor the scope's fetcher returns is loaded first, and only then narrowed by the
        // filter.
        List<FlavorResponse> targetFlavors = flavorFetcher.getData();
        List<FlavorResponse> filteredVmFlavors = getFlavorFilter(context.getScope())
                .get(targetFlavors, vmsFlavorsName, vmsFlavorsExternalId);


        // Access projects are filled in on each kept flavor before it is stored and returned.
        // Private flavors cost one API call each.
        filteredVmFlavors.forEach(this::updateFlavorAccessInformation);
        this.osFlavor.addAll(filteredVmFlavors);
        return Inventory.builder()
                .stepType(FLAVORS)
                .flavors(filteredVmFlavors)
                .build();
    }

    /**
     * A scope not listed here, reached while VMs are present, throws NotImplementedException.
     */
    private static VmFlavorFilter getFlavorFilter(ScopeEnum scope) {
        VmFlavorFilter filter;
        switch (scope) {
            case VIRTUAL_MACHINE:
                filter = VmFlavorScopeFilter.of();
                break;
            case EXPORT_SCOPE:
                filter = ExportScopeDummyFlavorFilter.of();
                break;
            case PROJECT:
            case DOMAIN_PROJECT:
                filter = ProjectFlavorScopeFilter.of();
                break;
            default:
                throw new NotImplementedException("Filter for scope " + scope + "isn't implemented");
        }
        return filter;
    }

    private void updateFlavorAccessInformation(FlavorResponse osFlavor) {
        // Public flavors need no project list and are left unchanged.
        if (osFlavor.getIsPublic()) {
            return;
        }
        try {
            List<String> osFlavorProjectsExternalIds = openstackConnector.flavor().listProjects(osFlavor.getExternalId());
            osFlavor.setAccessProjects(osFlavorProjectsExternalIds);
        } catch (ClientResponseException e) {
            // only a 403 Forbidden is tolerated; the flavor then gets an empty project list
            if (e.getStatus() != 403) {
                // Any status other than 403 reaches the caller and ends the flavor step.
                throw e;
            }
            // The VMs using the flavor go into the warning so the affected machines can be found.
            List<String> relatedVms = detailedVms.stream()
                    .filter(vm -> isUsingFlavor(vm, osFlavor))
                    .map(vm -> "name=%s, id=%s".formatted(vm.getName(), vm.getExternalId()))
                    .toList();
            log.warn("Cannot access private flavor project list, flavorId: {} setting for that flavor empty project list, related Vms: {}", osFlavor.getExternalId(), relatedVms);
            osFlavor.setAccessProjects(List.of());
        }
    }

    private boolean isUsingFlavor(OsVirtualMachine vm, FlavorResponse flavor) {
        // External ids win when both are present. For example, ids "f1" and "f2" give false even
        // if the names match. When either id is null, names decide, so a VM with no flavor id and
        // the name "m1.small" matches a flavor named "m1.small".
        if (vm.getFlavorExternalId() != null && flavor.getExternalId() != null) {
            return Objects.equals(vm.getFlavorExternalId(), flavor.getExternalId());
        }
        return Objects.equals(vm.getFlavorOriginalName(), flavor.getName());
    }

    @Override
    public Inventory prepare() {
        // The preparator was chosen by scope in the factory. Its output seeds all later steps.
        PrepareStepOutput output = preparator.prepare();
        List<OsVirtualMachine> virtualMachines = output.virtualMachines();
        // Only the exact PROJECT scope drops VMs in ERROR status. DOMAIN_PROJECT keeps them.
        if(context.getScope() == ScopeEnum.PROJECT) {
            virtualMachines = virtualMachines.stream().filter(vm -> vm.getStatus() != StatusType.ERROR).toList();
        }
        // Appends, so calling prepare twice repeats the VMs.
        detailedVms.addAll(virtualMachines);
        vmsProjectsExternalIds.addAll(output.vmsProjectsExternalIds());
        vmsKeyPairNames.addAll(output.vmsKeyPairNames());
        networkNames.addAll(output.networkNames());
        return Inventory.builder()
                .stepType(PREPARE)
                .command(prepareCommand(detailedVms))
                .build();
    }

    /**
     * Only VIRTUAL_MACHINE scope returns a command: the shared context itself, changed in place to
     * carry the first VM's project id. It needs at least one prepared VM, because get(0) on an
     * empty list throws IndexOutOfBoundsException. Other scopes return null.
     */
    private InventoryContext prepareCommand(List<OsVirtualMachine> detailedVms) {
        InventoryContext command = null;
        if (this.context.getScope() == ScopeEnum.VIRTUAL_MACHINE){
            command = this.context;
            command.setCurrentProjectExternalId(detailedVms.get(0).getProjectExternalId());
        }
        return command;
    }

    @Override
    public Inventory getProjects() {
        List<ProjectRecord> projects;
        // The authentication-domain scope lists the projects available to the credentials. Every
        // other scope uses the HTTP project listing.
        if (context.getScope() == ScopeEnum.AUTHENTICATION_DOMAIN) {
            projects = openstackConnector.project().listAvailableProjects();
        } else {
            projects = openstackConnector.project().listHttp();
        }
        // The scope's filter narrows the list before it is stored.
        projects = fetchFilter().filter(projects);
        // The step returns the whole accumulated set, including projects from earlier calls or
        // from DomainData, in the set's unspecified order.
        projectDetailedList.addAll(projects);
        return Inventory.builder()
                .stepType(PROJECTS)
                .projects(projectDetailedList.stream().toList())
                .build();
    }

    private ProjectFilter fetchFilter() {
        ProjectFilter filter;
        switch (context.getScope()) {
            case VIRTUAL_MACHINE:
                // This filter uses the prepared VMs, so in VM scope prepare must run before
                // getProjects for the VMs' projects to be matched.
                filter = DomainProjectFilter.of(authenticationContext.getDomainId(), detailedVms);
                break;
            case PROJECT:
                // Only PROJECT filters by id. DOMAIN_PROJECT and EXPORT_SCOPE fall through to the
                // empty filter.
                filter = ProjectByIdProjectFilter.of(context.getExternalIds().get(0));
                break;
            case AUTHENTICATION_DOMAIN:
                filter = ProjectScopeProjectFilter.of(context);
                break;
            default:
                filter = new EmptyProjectFilter();
        }
        return filter;
    }

    @Override
    public Inventory getVmDisks() {
        // Every attachment of every prepared VM adds its volume id. A volume attached to two VMs
        // appears twice.
        List<String> vmDiskExternalIds = detailedVms.stream()
                .flatMap(vm -> vm.getAttachments().stream()
                        .map(Attachment::volumeExternalId)
                        .map(ExternalId::value))
                .toList();
        // The fetcher gets the prepared VMs as well as the volume ids, together with the manager's
        // internal id.
        List<VmDiskDetails> disks = vmDiskFetcher.getData(vmDiskExternalIds, detailedVms, context.getHvm().getInternalId());
        return Inventory.builder()
                .stepType(VM_DISKS)
                .vmDisks(disks).build();
    }

    /**
     * Packs the hypervisors, clusters and projects gathered so far so another fetcher instance can
     * take them through addDomainData.
     */
    public DomainData getDomainData() {
        return new DomainData(osHypervisors, osHvClusters, projectDetailedList);
    }

    /**
     * Lets a fetcher reuse domain-level data from another instance. Clusters and hypervisors are
     * appended to lists, while projects go into the set.
     */
    public void addDomainData(DomainData domainData) {
        this.osHvClusters.addAll(domainData.osHvClusters());
        this.osHypervisors.addAll(domainData.osHypervisors());
        this.projectDetailedList.addAll(domainData.projectDetailedList());
    }

    /**
     * Builds a fetcher for the command's scope. Fetcher choice happens here, so a scope that any
     * of the switches below rejects fails at construction, not at the first step.
     */
    public static OpenstackScopedDataFetcherWithDomainData of(InventoryContext command,
                                                              OpenstackTask openstackTask,
                                                              OpenstackAuthenticationContext authenticationContext,
                                                              OpenstackAuthenticationDomainRepository authenticationDomainRepository,
                                                              OpenstackProjectRepository projectRepository,
                                                              OpenStackSdkClientFactoryUseCase sdkClientFactory,
                                                              OpenstackHypervisorManagerConfig hypervisorManagerConfig,
                                                              OpenstackCertificateOperations certificateOperations) {

        ToggleClient toggleClient = command.getToggleClient();
        OpenstackConnectorProvider connector;
        // A connector already carried by the command is reused. In that case the repository and
        // the SDK factory may be null.
        if (command.getOpenstackConnector() != null) {
            connector = command.getOpenstackConnector();
        } else {
            // These are needed only to build a new connector, so they are checked only on this
            // path.
            Objects.requireNonNull(authenticationDomainRepository, "OpenStack repository is required when connector is not provided");
            Objects.requireNonNull(sdkClientFactory, "OpenStack SDK factory is required when connector is not provided");
            OpenstackCredentials credentials = fetchCredentials(command, authenticationContext, authenticationDomainRepository);
            OpenStackSdkClient sdkClient = sdkClientFactory.createClient(credentials);
            // The new connector shares the task, config, certificate operations, toggles and
            // repositories passed in, around an SDK client that is authenticated with the
            // credentials above.
            connector = OpenstackConnector.create(
                    sdkClient,
                    openstackTask,
                    hypervisorManagerConfig,
                    certificateOperations,
                    toggleClient,
                    authenticationDomainRepository,
                    projectRepository);
        }
        // Each fetcher is created here with the same connector, so all steps talk to OpenStack
        // through one client.
        return OpenstackScopedDataFetcherWithDomainData.builder()
                .openstackConnector(connector)
                .vmDiskFetcher(VmDiskDataFetcherForDiskAttachment
                        .of(connector, command.getHvm().isDownloadImageFromGlance()))
                .hypervisorClusterFetcher(HypervisorClusterDataFetcher.of(connector, command.getHvm().getInternalId()))
                .hypervisorDataFetcher(fetchHypervisorFetcher(command, connector))
                .keyPairFetcher(getKeyPairFetcher(connector, command))
                .flavorFetcher(fetchVmFlavorFetcher(connector, command.getScope()))
                .domainFetcher(getDomainFetcher(connector, command))
                .hvStorageFetcher(HvStorageDataFetcher.of(connector))
                .vmFetcher(VmDataFetcher.of())
                .securityGroupFetcher(SecurityGroupFetcherFactory.get(command.getScope(), connector))
                .preparator(fetchPreparator(command, connector))
                .context(command)
                .authenticationContext(authenticationContext)
                .toggleClient(toggleClient)
                .build();
    }

    private static OpenstackCredentials fetchCredentials(InventoryContext command, OpenstackAuthenticationContext authenticationContext,
                                                         OpenstackAuthenticationDomainRepository authenticationDomainRepository) {
        // The project name and uuid get the same value, the target project id in project scopes.
        // Each call validates the command again.
        OpenstackProject project = new OpenstackProject();
        project.setName(getProjectName(command, authenticationContext));
        project.setUuid(getProjectName(command, authenticationContext));
        // Exactly one task is required: zero or two tasks throw IllegalStateException. This runs
        // after the project-scope validation, so an invalid external id list is reported first.
        if (command.getTasks().size() != 1) {
            throw new IllegalStateException("Command task size is different than expected");
        }
        return OpenstackCredentials.builder()
                .region(command.getHvm().getRegion())
                .domain(Identifier.byId(authenticationContext.getDomainId()))
                .url(command.getHvm().getUrl())
                .user(authenticationContext.getUser())
                .password(authenticationDomainRepository.getPassword(authenticationContext.getInternalId()))
                .interfaceType(Facing.valueOf(command.getHvm().getEndpointInterfaceType()))
                .project(project)
                .build();
    }

    private static HypervisorFetcher fetchHypervisorFetcher(InventoryContext command, OpenstackConnectorProvider connector) {
        // The authentication-domain scope has its own hypervisor fetcher. Every other scope uses
        // the default one.
        if (command.getScope() == ScopeEnum.AUTHENTICATION_DOMAIN) {
            return DomainHypervisorDataFetcher.of(connector, command.getHvm());
        }
        return DefaultHypervisorDataFetcher.of(connector, command.getHvm());
    }

    private static DomainFetcher getDomainFetcher(OpenstackConnectorProvider connector, InventoryContext context) {
        // In authentication-domain scope the first external id names the single domain to fetch.
        // Otherwise all domains are listed.
        if (context.getScope() == ScopeEnum.AUTHENTICATION_DOMAIN) {
            return SingleDomainDataFetcher.of(connector, context.getExternalIds().get(0));
        }
        return DomainDataFetcher.of(connector);
    }

    @NotNull
    private static KeyPairFetcher getKeyPairFetcher(OpenstackConnectorProvider connector, InventoryContext command) {
        KeyPairFetcher fetcher;
        // Export and authentication-domain scopes get dummy fetchers. Project scopes are bound to
        // the first external id, and any other scope throws NotImplementedException.
        switch (command.getScope()) {
            case VIRTUAL_MACHINE:
                fetcher = VmKeyPairDataFetcher.of(connector);
                break;
            case EXPORT_SCOPE:
                fetcher = new ExportScopeDummyKeyPairFetcher();
                break;
            case PROJECT:
            case DOMAIN_PROJECT:
                fetcher = ProjectKeyPairDataFetcher.of(connector, command.getExternalIds().get(0));
                break;
            case AUTHENTICATION_DOMAIN:
                fetcher = new DomainDummyKeyPairDataFetcher();
                break;
            default:
                throw new NotImplementedException("KeyPair fetcher is not implemented for scope: " + command.getScope());
        }
        return fetcher;
    }

    @NotNull
    private static FlavorDataFetcher fetchVmFlavorFetcher(OpenstackConnectorProvider connector, ScopeEnum scope) {
        FlavorDataFetcher fetcher;
        switch (scope) {
            case VIRTUAL_MACHINE:
                // In VM scope both private and public flavors are listed, so private flavors used
                // by the VMs can be matched.
                fetcher = VmFlavorDataFetcher.of(
                        connector, FlavorListSettings.builder()
                                .listPrivate(true)
                                .listPublic(true)
                                .build()
                );
                break;
            case EXPORT_SCOPE:
                fetcher = new ExportScopeDummyFlavorDataFetcher();
                break;
            case PROJECT:
            case DOMAIN_PROJECT:
                fetcher = ProjectFlavorDataFetcher.of(connector);
                break;
            case AUTHENTICATION_DOMAIN:
                fetcher = new DomainDummyFlavorDataFetcher();
                break;
            default:
                // Unlike the other switches, an unknown scope throws IllegalStateException here.
                throw new IllegalStateException("Unexpected value: " + scope);
        }
        return fetcher;
    }

    private static OpenstackPreparator fetchPreparator(InventoryContext context, OpenstackConnectorProvider openstackConnector) {
        OpenstackPreparator preparator;
        // VM and export scopes share one preparator, both project scopes share another, and the
        // authentication-domain scope gets a dummy.
        switch (context.getScope()) {
            case VIRTUAL_MACHINE:
            case EXPORT_SCOPE:
                preparator = new VmOpenstackPreparator(context, openstackConnector);
                break;
            case PROJECT:
            case DOMAIN_PROJECT:
                preparator = new ProjectOpenStackPreparator(context, openstackConnector);
                break;
            case AUTHENTICATION_DOMAIN:
                preparator = new DomainDummyOpenStackPreparator();
                break;
            default:
                throw new NotImplementedException("Scope Inventory Sync is not implemented for scope: " + context.getScope());
        }
        return preparator;
    }


    /**
     * Validates first, so a project-scoped command with more or fewer than one external id fails
     * before its first id is read.
     */
    private static String getProjectName(InventoryContext command, OpenstackAuthenticationContext authenticationContext) {
        validate(command);
        if (command.getScope().isProjectScoped()) {
            return command.getExternalIds().get(0);
        }

        // Outside project scopes the credentials use the authentication context's default project.
        return authenticationContext.getDefaultProjectName();
    }

    private static void validate(InventoryContext command) {
        InventorySyncCommandValidator.validate(command);
    }

    /**
     * Appends VMs from outside without the ERROR-status filter or the name sets that prepare
     * fills.
     */
    public void addDetailedVms(List<OsVirtualMachine> osVm) {
        detailedVms.addAll(osVm);
    }

    /**
     * Only PROJECT and DOMAIN_PROJECT are checked. Every other scope passes without checks.
     */
    private static class InventorySyncCommandValidator {
        public static void validate(InventoryContext command) {
            switch (command.getScope()) {
                case PROJECT:
                case DOMAIN_PROJECT:
                    validateProjectScopedInventory(command);
                    break;
                default:
            }
        }

        private static void validateProjectScopedInventory(InventoryContext command) {
            // Exactly one project per task: ["a","b"] throws InventoryException, and so does an
            // empty list, since 0 is not 1.
            if (command.getExternalIds().size() != 1) {
                throw new InventoryException("Node cannot sync multiple projects in single task, projects to sync: " + command.getExternalIds());
            }
        }
    }
}
