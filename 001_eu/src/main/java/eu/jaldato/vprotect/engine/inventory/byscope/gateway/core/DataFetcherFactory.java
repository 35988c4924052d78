/*
 * Picks and builds the data fetcher for an inventory-by-scope run from the hypervisor manager type
 * held in the context. OpenStack and Virtuozzo contexts share the OpenStack scoped fetcher, Verge
 * contexts get a Verge fetcher, and any other type is rejected. On the OpenStack path without a
 * connector in the context, the stored hypervisor manager is reloaded and the fetcher gets
 * repositories, the SDK client factory, the mapped config and certificate operations from the
 * dependencies built for that manager and task.
 */
package eu.jaldato.vprotect.engine.inventory.byscope.gateway.core;

import eu.jaldato.vprotect.engine.api.domain.HypervisorManager;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.repository.HypervisorMgrRepository;
import eu.jaldato.vprotect.engine.integration.openstack.OpenstackDependencies;
import eu.jaldato.vprotect.engine.integration.openstack.OpenstackDependenciesFactory;
import eu.jaldato.vprotect.engine.integration.openstack.OpenstackHypervisorManagerConfigMapper;
import eu.jaldato.vprotect.engine.integration.openstack.OpenstackInventoryAuthenticationContextMapper;
import eu.jaldato.vprotect.engine.integration.openstack.OpenstackTaskMapper;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.DataFetcher;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.response.InventoryContext;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.OpenstackCertificateOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackInfra;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.core.OpenstackScopedDataFetcherWithDomainData;
import eu.jaldato.vprotect.engine.virtualprovider.verge.inventorybyscope.core.VergeDataFetcher;

public class DataFetcherFactory {

    private final OpenstackDependenciesFactory openstackDependenciesFactory;
    private final HypervisorMgrRepository hypervisorManagerRepository;

    /**
     * Passes Registry::openstack as the dependencies factory, so each create(hvm, task) call is
     * delegated to the registry, and takes the hypervisor manager repository from the registry.
     */
    public DataFetcherFactory() {
        this(Registry::openstack, Registry.repo().hypervisorManager());
    }

    public DataFetcherFactory(OpenstackDependenciesFactory openstackDependenciesFactory, HypervisorMgrRepository hypervisorManagerRepository) {
        this.openstackDependenciesFactory = openstackDependenciesFactory;
        this.hypervisorManagerRepository = hypervisorManagerRepository;
    }

    /**
     * The type is read from command.getHvm(); any type outside the three listed cases throws
     * IllegalArgumentException naming that type.
     */
    public DataFetcher get(InventoryContext command, Task task) {
        return switch (command.getHvm().getType()) {
            case OPENSTACK, VIRTUOZZO -> getOpenstack(command, task);
            case VERGE -> VergeDataFetcher.of(command);
            default -> throw
                    new IllegalArgumentException("Invalid virtual provider type: " + command.getHvm().getType());
        };
    }

    /**
     * Public because the domain processor also calls it directly, once for the domain context and
     * once per project with a narrowed copy of the context.
     */
    public OpenstackScopedDataFetcherWithDomainData getOpenstack(InventoryContext command, Task task) {
        if (command.getOpenstackConnector() == null) {
            // The manager is loaded by the context's internal id, and this stored entity, not the
            // context's copy, feeds both the dependencies and the mapped hypervisor config.
            HypervisorManager hvm = hypervisorManagerRepository.get(command.getHvm().getInternalId());
            OpenstackDependencies dependencies = openstackDependenciesFactory.create(hvm, task);
            OpenstackInfra runtimeInfra = dependencies.runtimeInfra();
            // Certificate operations are built per manager and task from the same dependencies
            // object that supplied the runtime infrastructure.
            OpenstackCertificateOperations certificateOperations = dependencies.certificateOperations(hvm, task);
            return OpenstackScopedDataFetcherWithDomainData.of(command, OpenstackTaskMapper.map(task),
                    OpenstackInventoryAuthenticationContextMapper.map(command.getAuthenticationDomain()),
                    runtimeInfra.authenticationDomainRepository(),
                    runtimeInfra.projectRepository(),
                    dependencies.sdkClientFactory(),
                    OpenstackHypervisorManagerConfigMapper.map(hvm),
                    certificateOperations);
        } else {
            // With a connector already present only the command, mapped task and authentication
            // context are passed; the two repositories, client factory, config and certificate
            // operations are all null.
            return OpenstackScopedDataFetcherWithDomainData.of(command, OpenstackTaskMapper.map(task),
                    OpenstackInventoryAuthenticationContextMapper.map(command.getAuthenticationDomain()),
                    null, null, null, null, null);
        }
    }
}
