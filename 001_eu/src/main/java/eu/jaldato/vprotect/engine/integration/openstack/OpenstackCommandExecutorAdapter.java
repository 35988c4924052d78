/*
 * Runs the OpenStack layer's commands through the node's executor and hands back only standard
 * output. Failure is signalled by an exception rather than a result field.
 */
package eu.jaldato.vprotect.engine.integration.openstack;

import eu.jaldato.vprotect.engine.cmdexecutor.ExecResult;
import eu.jaldato.vprotect.engine.cmdexecutor.ICommandExecutor;
import eu.jaldato.vprotect.engine.exception.ExternalAPIException;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.OpenstackCommandExecutor;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.OpenstackCommandResult;

import java.io.IOException;
import java.util.List;

/** The OpenStack layer's commands on the node's command line; a command that exits non-zero throws with its error output. */
public final class OpenstackCommandExecutorAdapter implements OpenstackCommandExecutor {
    private final ICommandExecutor executor;

    private OpenstackCommandExecutorAdapter(ICommandExecutor executor) {
        this.executor = executor;
    }

    public static OpenstackCommandExecutorAdapter of(ICommandExecutor executor) {
        return new OpenstackCommandExecutorAdapter(executor);
    }

    @Override
    public OpenstackCommandResult exec(List<String> command) throws IOException {
        ExecResult result = executor.exec(command);
        // Only exit code 0 counts as success; on any other code the output is discarded.
        if (result.getReturnCode() != 0) {
            // For example, rbd unmap /dev/nbd0 exiting with 1 gives "Command rbd unmap /dev/nbd0
            // exited with 1: <trimmed stderr>", and the exception also carries the code 1.
            throw new ExternalAPIException(String.format("Command %s exited with %d: %s",
                    String.join(" ", command), result.getReturnCode(), result.getError().trim()), result.getReturnCode());
        }
        // Output is passed through untrimmed; callers that need a clean value trim it themselves.
        return new OpenstackCommandResult(result.getOutput());
    }
}
