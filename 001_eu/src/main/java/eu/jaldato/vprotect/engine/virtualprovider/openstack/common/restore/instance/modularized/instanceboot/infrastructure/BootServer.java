package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instanceboot.infrastructure;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.floatingip.FloatingIps;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.server.ServerResponse;

import org.openstack4j.model.compute.ServerCreate;

/** Boots the server built for a restore and gives it the backed-up floating IPs. */
public interface BootServer {

    ServerResponse bootServer(FloatingIps floatingIPS, ServerCreate createdServer);
}
