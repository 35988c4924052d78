/*
 * The loop in call pulls steps from the Synchronizer, turns each into an ordered map and passes it
 * to the ServerConnector, one step per message. A timeout or interruption while waiting, or a
 * failed send, ends the loop with that exception, and the connector is closed in every case. call
 * returns the sender itself, so whoever holds its future can read getSentSteps.
 */
package eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.sender;

import eu.jaldato.vprotect.engine.api.enums.TaskType;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.request.Inventory;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.request.InventoryMapper;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.response.InventoryContext;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.synchronizer.Synchronizer;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeoutException;

/**
 * The sending side of a scoped inventory: takes each step from the synchronizer, maps what it
 * found to the server's request models and sends it, until the DONE step (or no step within the
 * timeout).
 */
public class InventorySender implements Callable<InventorySender> {

    private final ServerConnector connector;
    private final Synchronizer synchronizer;
    private final TaskType taskType;
    private final String task;
    /**
     * Counts messages passed to the connector, including the final done step; a step whose send
     * throws is not counted.
     */
    private int sentSteps;

    public InventorySender(ServerConnector connector, Synchronizer synchronizer, TaskType taskType, String task) {
        this.connector = connector;
        this.synchronizer = synchronizer;
        this.taskType = taskType;
        this.task = task;
    }

    @Override
    public InventorySender call() throws InterruptedException, TimeoutException {
        try {
            Inventory inventory;
            do {
                // Throws TimeoutException when no step arrives within the synchronizer's timeout,
                // which ends the loop before a done step is seen.
                inventory = synchronizer.receiveInventory();
                connector.send(toMessage(inventory));
                sentSteps++;
            } while (!inventory.isDone());
        } finally {
            // Runs on success, timeout, interruption and send failure alike, so the connection is
            // closed whatever ends the loop.
            connector.close();
        }
        return this;
    }

    public int getSentSteps() {
        return sentSteps;
    }

    private Map<String, Object> toMessage(Inventory inventory) {
        InventoryContext command = inventory.getCommand();
        // A LinkedHashMap keeps keys in insertion order, so the message's fields are written out
        // in the order they are put below.
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("task", task);
        message.put("taskType", taskType);
        message.put("stepType", inventory.getStepType());
        message.put("progress", inventory.getProgress());
        message.put("done", inventory.isDone());
        message.put("scope", command.getScope());
        // Read from the command when this step is mapped; the field has a setter, so this is its
        // value at that moment.
        message.put("projectExternalId", command.getCurrentProjectExternalId());
        message.put("hvm", InventoryMapper.mapToHvmDTO(command));
        // Only the data field matching the step type is mapped. PREPARE, INITIALIZE,
        // HYPERVISOR_VERSION, DOMAIN_PROJECTS_PRIVATE_ENTITIES and DONE fall to default and send
        // null items. Security groups go unmapped, and NICs and disks are mapped without the
        // command.
        message.put("items", switch (inventory.getStepType()) {
            case DOMAINS -> InventoryMapper.toDomainsRequest(inventory.getDomains(), command);
            case HV_CLUSTERS -> InventoryMapper.toClustersRequest(inventory.getHypervisorClusters(), command);
            case HYPERVISORS -> InventoryMapper.toHypervisorsRequest(inventory.getHypervisors(), command);
            case HV_STORAGES -> InventoryMapper.toHypervisorStoragesRequest(inventory.getHypervisorStorages(), command);
            case PROJECTS -> InventoryMapper.toProjectRequest(inventory.getProjects(), command);
            case FLAVORS -> InventoryMapper.toVmFlavorRequest(inventory.getFlavors(), command);
            case KEYPAIRS -> InventoryMapper.toAccessKeyRequest(inventory.getKeypairs(), command);
            case NETWORKS -> InventoryMapper.toNetworkRequest(inventory.getNetworks(), command);
            case SECURITY_GROUPS -> inventory.getSecurityGroupRecords();
            case VMS -> InventoryMapper.toVmsRequest(inventory.getVms(), command);
            case NICS -> InventoryMapper.toNicCardRequest(inventory.getNetworkInterfaceCards());
            case VM_DISKS -> InventoryMapper.toVmDisksRequest(inventory.getVmDisks());
            default -> null;
        });
        return message;
    }
}
