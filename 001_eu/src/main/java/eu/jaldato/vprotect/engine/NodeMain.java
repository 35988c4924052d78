package eu.jaldato.vprotect.engine;

import eu.jaldato.vprotect.engine.task.manager.TaskManager;

/**
 * Starts the backup node: the task manager polls the server (setting vprotect.server.url) for
 * queued tasks until the server asks the node to stop.
 */
public final class NodeMain {
    private NodeMain() {
    }

    public static void main(String[] args) {
        TaskManager.instance().initialize();
    }
}
