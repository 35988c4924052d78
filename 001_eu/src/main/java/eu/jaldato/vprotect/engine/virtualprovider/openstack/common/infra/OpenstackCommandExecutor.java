package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra;

import java.io.IOException;
import java.util.List;

/** Runs a command (rbd, ceph, qemu-img, ...) on this node; a command that fails throws. */
public interface OpenstackCommandExecutor {

    OpenstackCommandResult exec(List<String> command) throws IOException;
}
