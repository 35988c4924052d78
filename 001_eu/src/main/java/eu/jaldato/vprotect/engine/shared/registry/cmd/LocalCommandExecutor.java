package eu.jaldato.vprotect.engine.shared.registry.cmd;

import eu.jaldato.vprotect.engine.cmdexecutor.CommandExecutor;

/** The node's own command line, as the registry hands it to the hypervisor layers. */
public class LocalCommandExecutor extends CommandExecutor {
}
