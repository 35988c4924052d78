/*
 * Builds the call that tells the server about a VM just imported. choose gives back one sync
 * function, and the function it returns is the same for every hypervisor manager type, with the
 * type only written into the request. Each call posts the VM's external id and name, together with
 * where the VmImportContext says it landed, to /imported-vms through the repository API. If the
 * inventory or its VM is null, nothing is sent.
 */
package eu.jaldato.vprotect.engine.task;

import eu.jaldato.vprotect.engine.api.enums.HypervisorManagerType;
import eu.jaldato.vprotect.engine.inventory.kernel.model.scope.InstanceScopedInventory;
import eu.jaldato.vprotect.engine.shared.registry.Registry;

import java.util.LinkedHashMap;
import java.util.Map;

/** Sends the inventory of an imported VM to the server, so it shows up without a full inventory sync. */
class VmImportInventorySyncRouter {

    interface VmImportInventorySync {
        void sync(InstanceScopedInventory inventory, VmImportContext context);
    }

    /**
     * Holds no state, so a new instance per use behaves like any other.
     */
    static VmImportInventorySyncRouter create() {
        return new VmImportInventorySyncRouter();
    }

    VmImportInventorySync choose(HypervisorManagerType type) {
        return (inventory, context) -> {
            // Without a VM there is nothing to register, so the function returns quietly.
            if (inventory == null || inventory.getVirtualMachine() == null) {
                return;
            }
            // A LinkedHashMap keeps the keys in the order they are put.
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("hypervisorManagerType", type);
            body.put("hypervisorManager", context.hypervisorManager());
            body.put("authenticationDomain", context.authenticationDomain());
            body.put("project", context.project());
            body.put("hypervisor", context.hypervisorGuid());
            body.put("cluster", context.clusterId());
            body.put("task", context.taskGuid());
            body.put("externalId", inventory.getVirtualMachine().getExternalId());
            body.put("name", inventory.getVirtualMachine().getName());
            // The response is read as a Map and discarded.
            Registry.repo().api().post("/imported-vms", body, Map.class);
        };
    }
}
