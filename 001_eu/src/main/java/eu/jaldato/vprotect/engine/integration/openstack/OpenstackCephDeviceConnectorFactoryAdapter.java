/*
 * Adapts the node's command executor into connectors that map an RBD image to an NBD device and
 * unmap it again. Each create call returns a new connector that remembers the device path printed
 * by the map command. close then unmaps that path with the same user, keyring, config and command
 * form. connect must come first; closing an unconnected connector does nothing.
 */
package eu.jaldato.vprotect.engine.integration.openstack;

import eu.jaldato.vprotect.engine.cmdexecutor.ICommandExecutor;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.OpenstackCephDeviceConnector;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.OpenstackCephDeviceConnectorFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.OpenstackCommandExecutor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps RBD images as NBD devices on this node: {@code rbd-nbd map}, or with the device parameter
 * {@code rbd device map -t nbd}; closing unmaps the device the same way.
 */
public final class OpenstackCephDeviceConnectorFactoryAdapter implements OpenstackCephDeviceConnectorFactory {
    /**
     * The wrapper throws on any non-zero exit, so a failed map never assigns a device.
     */
    private final OpenstackCommandExecutor commands;

    private OpenstackCephDeviceConnectorFactoryAdapter(ICommandExecutor executor) {
        this.commands = OpenstackCommandExecutorAdapter.of(executor);
    }

    public static OpenstackCephDeviceConnectorFactoryAdapter of(ICommandExecutor executor) {
        return new OpenstackCephDeviceConnectorFactoryAdapter(executor);
    }

    @Override
    public OpenstackCephDeviceConnector create(String image, String user, File keyring, File config, boolean addDeviceParamInCommand) {
        return new OpenstackCephDeviceConnector() {
            // Null until connect succeeds and again after a successful close, so a second close
            // does not unmap twice.
            private String device;

            @Override
            public String connect() throws IOException {
                // Output is trimmed, so a trailing newline does not become part of the device
                // path.
                device = commands.exec(command(addDeviceParamInCommand, "map", image, user, keyring, config)).output().trim();
                return device;
            }

            @Override
            public void close() throws IOException {
                if (device != null) {
                    commands.exec(command(addDeviceParamInCommand, "unmap", device, user, keyring, config));
                    // Cleared only after unmap returns; if unmap throws, the device stays set and
                    // a later close tries again.
                    device = null;
                }
            }
        };
    }

    private static List<String> command(boolean deviceParam, String action, String target, String user, File keyring, File config) {
        // A mutable copy is needed because List.of is immutable and the arguments are appended.
        // For example, with deviceParam set, mapping pool/img gives: rbd device -t nbd map
        // pool/img --id user -k <keyring> -c <config>.
        List<String> command = new ArrayList<>(deviceParam ? List.of("rbd", "device", "-t", "nbd") : List.of("rbd-nbd"));
        // Absolute paths keep the command independent of the working directory.
        command.addAll(List.of(action, target, "--id", user, "-k", keyring.getAbsolutePath(), "-c", config.getAbsolutePath()));
        return command;
    }
}
