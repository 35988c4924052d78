/*
 * Wraps the booted server's response in one immutable value, built only through the static of
 * factory.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.infrastructure;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.server.ServerResponse;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** The server a restore booted. */
@Getter
@AllArgsConstructor(staticName = "of")
public class ImportedInstance {
    private final ServerResponse server;
}
