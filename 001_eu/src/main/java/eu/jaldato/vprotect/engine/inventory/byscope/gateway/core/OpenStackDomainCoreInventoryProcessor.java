/*
 * Runs an OpenStack inventory for an authentication domain step by step, sending each step's
 * result with a progress value to the synchronizer. It starts the first task, builds a
 * domain-level fetcher and sends an INITIALIZE marker, then runs the steps of the context's scope
 * and collects the projects returned by the PROJECTS step. For each project it builds a
 * project-scoped fetcher seeded with the domain data and runs the DOMAIN_PROJECT steps, looking
 * for the proxy VM by MAC address on the VMS step. A private-entities step and a DONE marker close
 * the run, and any failure marks every task FAILED and is rethrown.
 */
package eu.jaldato.vprotect.engine.inventory.byscope.gateway.core;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.enums.TaskState;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.DataFetcher;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.request.Inventory;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.response.InventoryContext;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.response.ScopeEnum;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.strategy.InventoryStrategy;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.strategy.StepType;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.strategy.StrategyFetcher;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.synchronizer.Synchronizer;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import eu.jaldato.vprotect.engine.task.TaskStarter;
import eu.jaldato.vprotect.engine.task.state.infrastructure.TaskValidator;
import eu.jaldato.vprotect.engine.util.ProtectedEntityUtil;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.core.DomainData;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.core.OpenstackScopedDataFetcherWithDomainData;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OsVirtualMachine;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception.OpenStackException;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.project.ProjectRecord;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;

import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Builder
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class OpenStackDomainCoreInventoryProcessor implements InventoryProcess {

    private static final Logger log = LogManager.getLogger(OpenStackDomainCoreInventoryProcessor.class);
    private final DataFetcherFactory dataFetcherProvider;
    private final Synchronizer synchronizer;
    /**
     * Used both for cancellation checks before each step and for reporting FAILED status.
     */
    private final TaskValidator taskValidator;
    /**
     * Shared by every step and mutated per project; updateInventory attaches this same object to
     * every inventory sent.
     */
    private final InventoryContext command;



    @Override
    public void run() {
        try {
            // Only the first task id is loaded and started; the other tasks are touched only by
            // cancellation checks and failure reporting.
            Task task = Registry.repo().task().get(command.getTasks().get(0));
            TaskStarter.startTask(task);
            log.info("Start {} synchronization for ids : {}", command.getScope().toString(), command.getExternalIds());
            var fetcher = dataFetcherProvider.getOpenstack(command, task);
            // INITIALIZE is sent only after the domain fetcher is built, so a failure while
            // building it reaches the synchronizer solely as task failure.
            initializeTask();
            var projectsToSync = processAuthDomainRelatedEntity(fetcher);
            processProjectRelatedEntities(projectsToSync, fetcher, task);
            finishTask();
        } catch (Exception e) {
            // Every exception, not only InterruptedException, sets the current thread's interrupt
            // flag before the failure is reported.
            Thread.currentThread().interrupt();
            ErrorLogger.printStackTrace(e);
            String message = "Failed to fetch inventory. " + e.getClass().getSimpleName() + " -> " + e.getMessage();
            // Each task in the context gets FAILED with a message made of the exception's simple
            // class name and its message.
            command.getTasks().forEach(task -> taskValidator.sendStatus(task, TaskState.FAILED, message, command.getTaskType()));
            // Rethrowing makes the wrapping FutureTask record the failure, so the success string
            // is never produced.
            throw new DataFetchException(message);
        }
    }

    private void processProjectRelatedEntities(List<ProjectRecord> projectsToSync, OpenstackScopedDataFetcherWithDomainData fetcher, Task task) throws InterruptedException, SocketException {
        // Domain-level steps are not counted; with 5 DOMAIN_PROJECT steps and 3 projects the total
        // is 5 * 3 + 1 = 16, where the single extra step is the closing private-entities step.
        int totalSteps = StrategyFetcher.get(ScopeEnum.DOMAIN_PROJECT).getSteps().size() * projectsToSync.size()
                + List.of(StepType.DOMAIN_PROJECTS_PRIVATE_ENTITIES).size();
        int completedSteps = 0;
        // Local MAC addresses are read once and reused for every project.
        Set<String> localMacAddresses = ProtectedEntityUtil.getLocalMacAddresses();
        for (ProjectRecord project : projectsToSync) {
            var dataFetcher = createDomainProjectFetcher(fetcher, project, task);
            // The running count is carried across projects so progress keeps rising instead of
            // restarting per project.
            completedSteps = processProjectSteps(completedSteps, dataFetcher, totalSteps, localMacAddresses, project.name());
        }
        // Runs even when no project was found; then the total is 1 and this step reports 1 of 1,
        // which is 100.
        postProcessDomainPrivateEntities(completedSteps, totalSteps);
    }

    private void postProcessDomainPrivateEntities(int completedSteps, int totalSteps) throws InterruptedException {
        // The increment only feeds the progress value; the caller's count is not updated.
        completedSteps++;
        // A null fetcher is passed because getInventoryDataForStep builds this step's inventory
        // without touching the fetcher.
        Inventory updatedInventory = processSingleStep(completedSteps, null, totalSteps,
                StepType.DOMAIN_PROJECTS_PRIVATE_ENTITIES
        );
        synchronizer.sendInventory(updatedInventory);
    }

    private int processProjectSteps(int completedSteps, OpenstackScopedDataFetcherWithDomainData dataFetcher,
                                     int totalSteps, Set<String> localMacAddresses, String projectName) throws InterruptedException {
        InventoryStrategy strategy = StrategyFetcher.get(ScopeEnum.DOMAIN_PROJECT);
        for (StepType step : strategy.getSteps()) {
            // Counted before the step runs, PREPARE included, so PREPARE moves progress even
            // though its inventory is never sent.
            completedSteps++;
            Inventory updatedInventory = processSingleStep(completedSteps, dataFetcher, totalSteps, step);
            if (step.equals(StepType.PREPARE)) {
                continue;
            }
            if (step.equals(StepType.VMS)){
                // Checked before the VMS inventory is sent, so finding several candidate proxy VMs
                // aborts the run before that project's VMs reach the synchronizer.
                updateProxyVmUuid(dataFetcher.getDetailedVms(), localMacAddresses, projectName);
            }
            synchronizer.sendInventory(updatedInventory);
        } return completedSteps;
    }

    private Inventory processSingleStep(int completedSteps, OpenstackScopedDataFetcherWithDomainData dataFetcher, int totalSteps, StepType step) {
        // isValid is called for every task id and its result is ignored, so a cancelled task can
        // stop the run only by an exception thrown from it.
        command.getTasks().forEach(this::checkIsCancelled);
        Inventory inventory = getInventoryDataForStep(step, dataFetcher);
        // For example step 4 of 16 gives 25.
        int currentProgress = calculateProgress(completedSteps, totalSteps);
        return updateInventory(inventory, currentProgress);
    }

    private static void updateProxyVmUuid(List<OsVirtualMachine> servers, Set<String> localMacAddresses, String projectName) {
        final Set<String> possibleVMs = servers.stream()
                .filter(server -> isMacAddressMatch(localMacAddresses, server))
                .map(OsVirtualMachine::getExternalId)
                .collect(Collectors.toSet());

        // More than one matching server in a project fails the whole run instead of picking one.
        if (possibleVMs.size() > 1) {
            throw new OpenStackException(String.format("Could not locate VM with Proxy VM (Node) - possible VMs: %s", possibleVMs));
        }

        // With no match nothing is written; the stored proxy VM uuid stays as it was.
        if (possibleVMs.isEmpty()) {
            log.debug("Proxy VM (Node) isn't located in project {}", projectName);
        } else {
            String newProxyVmUuid = possibleVMs.iterator().next();
            log.info("Proxy VM (Node) detected on VM: {} in project {}", newProxyVmUuid, projectName);
            // Each project with exactly one match overwrites the value, so the last such project
            // processed wins.
            Registry.repo().node().updateProxyVmUuid(newProxyVmUuid);
        }
    }

    private static boolean isMacAddressMatch(Set<String> localMacAddresses, OsVirtualMachine server) {
        return server.getMacAddress()
                .stream()
                .anyMatch(mac -> localMacAddresses.contains(mac.toUpperCase()));
    }

    private OpenstackScopedDataFetcherWithDomainData createDomainProjectFetcher(OpenstackScopedDataFetcherWithDomainData fetcher, ProjectRecord project,
                                                                                Task task) {
        // A copy narrowed to this one project and to DOMAIN_PROJECT scope; the original context
        // keeps its own scope and ids.
        var projectCommand = command.toBuilder()
                .externalIds(List.of(project.externalId()))
                .scope(ScopeEnum.DOMAIN_PROJECT)
                .build();
        // Set on the original context after the copy was built, so the inventories sent through
        // updateInventory carry the current project id.
        command.setCurrentProjectExternalId(project.externalId());
        var dataFetcher = dataFetcherProvider.getOpenstack(projectCommand, task);
        // The domain data from the domain fetcher is copied with its project list reduced to this
        // single project before being added to the new fetcher.
        DomainData domainDataWithTargetProject = fetcher.getDomainData().toBuilder().projectDetailedList(Set.of(project)).build();
        dataFetcher.addDomainData(domainDataWithTargetProject);
        return dataFetcher;
    }

    private List<ProjectRecord> processAuthDomainRelatedEntity(DataFetcher dataFetcher) throws InterruptedException {
        InventoryStrategy strategy = StrategyFetcher.get(command.getScope());
        log.info("Start synchronization domain-related entities steps: {}", strategy.getSteps());
        // Never changes, so every domain-level step is sent with progress 0.
        var progress = 0;
        var projectsExternalIds = new ArrayList<ProjectRecord>();
        for (StepType step : strategy.getSteps()) {
            command.getTasks().forEach(this::checkIsCancelled);
            Inventory inventory = getInventoryDataForStep(step, dataFetcher);
            Inventory updatedInventory = updateInventory(inventory, progress);

            switch (step) {
                // The PREPARE result is fetched but not sent.
                case PREPARE -> {}
                case PROJECTS -> {
                    List<ProjectRecord> projectExternalIds = inventory.getProjects();
                    // Accumulates the projects returned by each PROJECTS step; these drive the
                    // per-project loop.
                    projectsExternalIds.addAll(projectExternalIds);
                    log.debug("Projects external ids: {} are related to the domain: {} and will be synchronized at next steps", projectsExternalIds, command.getAuthenticationDomain().getName());
                    synchronizer.sendInventory(updatedInventory);
                } default -> {
                    synchronizer.sendInventory(updatedInventory);
                }
            }
        }return projectsExternalIds;
    }

    private void initializeTask() throws InterruptedException {
        synchronizer.sendInventory(Inventory.builder().isDone(false).command(command)
                .stepType(StepType.INITIALIZE).progress(0).build());
    }

    private int calculateProgress(int completedSteps, int totalSteps) {
        // EXPORT_SCOPE always reports 0, and a zero total reports 100 instead of dividing by zero.
        if (command.getScope().equals(ScopeEnum.EXPORT_SCOPE)) {
            return 0;
        }   else if (totalSteps == 0)
                return 100;
            double progressPercentage = (double) completedSteps / totalSteps * 100;
            // The cast truncates, so 1 of 3 steps gives 33, not 33.33.
            return (int) progressPercentage;
    }


    private void checkIsCancelled(String taskInternalId) {
        taskValidator.isValid(taskInternalId);
    }

    private Inventory updateInventory(Inventory inventory, int progress) {
        return inventory.toBuilder().progress(progress).command(command).build();
    }

    private void finishTask() throws InterruptedException {
        int progress = getProgressForFinish();
        synchronizer.sendInventory(Inventory.builder().isDone(true).command(command)
                .stepType(StepType.DONE).progress(progress).build());
    }

    private int getProgressForFinish() {
        // Mirrors calculateProgress: EXPORT_SCOPE finishes at 0, every other scope at 100.
        if (command.getScope().equals(ScopeEnum.EXPORT_SCOPE)) {
            return 0;
        } else return 100;
    }

    private Inventory getInventoryDataForStep(StepType step, DataFetcher dataFetcher) {
        // Only HYPERVISOR_VERSION and DOMAIN_PROJECTS_PRIVATE_ENTITIES build an inventory holding
        // just the step type without using the fetcher; every other listed step needs a non-null
        // fetcher.
        return switch (step) {
            case PREPARE -> dataFetcher.prepare();
            case VMS -> dataFetcher.getVms();
            case HV_CLUSTERS -> dataFetcher.getHypervisorClusters();
            case HYPERVISORS -> dataFetcher.getHypervisors();
            case PROJECTS -> dataFetcher.getProjects();
            case DOMAINS -> dataFetcher.getDomains();
            case FLAVORS -> dataFetcher.getFlavors();
            case KEYPAIRS -> dataFetcher.getKeyPairs();
            case NETWORKS -> dataFetcher.getNetworks();
            case NICS -> dataFetcher.getNics();
            case VM_DISKS -> dataFetcher.getVmDisks();
            case HYPERVISOR_VERSION -> Inventory.builder().stepType(StepType.HYPERVISOR_VERSION).build();
            case HV_STORAGES -> dataFetcher.getHvStorages();
            case SECURITY_GROUPS -> dataFetcher.getSecurityGroup();
            case DOMAIN_PROJECTS_PRIVATE_ENTITIES -> Inventory.builder().stepType(StepType.DOMAIN_PROJECTS_PRIVATE_ENTITIES).build();
            default -> throw new IllegalArgumentException("Invalid step: " + step);
        };
    }

    /**
     * Sets all four fields through the builder; taskValidator must be supplied because run uses it
     * for cancellation and failure status.
     */
    public static OpenStackDomainCoreInventoryProcessor of(DataFetcherFactory dataFetcherProvider, Synchronizer synchronizer,
                                                           InventoryContext command, TaskValidator taskValidator) {
        return OpenStackDomainCoreInventoryProcessor.builder().dataFetcherProvider(dataFetcherProvider).command(command)
                .synchronizer(synchronizer).taskValidator(taskValidator).build();
    }
}
