/*
 * Default SenderProvider: each call builds a new InventorySender from its four arguments and keeps
 * nothing between calls.
 */
package eu.jaldato.vprotect.engine.inventory.byscope.gateway.core;

import eu.jaldato.vprotect.engine.api.enums.TaskType;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.sender.InventorySender;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.sender.ServerConnector;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.synchronizer.Synchronizer;

public class SenderFactory implements SenderProvider {

    @Override
    public InventorySender get(ServerConnector connector, Synchronizer synchronizer, TaskType taskType, String task) {
        // Each new sender starts its own sent-step count at zero.
        return new InventorySender(connector, synchronizer, taskType, task);
    }
}
