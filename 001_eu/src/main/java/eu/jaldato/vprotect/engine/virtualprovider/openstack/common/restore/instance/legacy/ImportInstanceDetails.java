/*
 * Pairs the server a legacy restore booted with the storage devices it was built from, so later
 * steps reach both through one value.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.legacy;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackStorageDevice;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.server.ServerResponse;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** The booted server and every device it was built from. */
@Getter
@AllArgsConstructor
public class ImportInstanceDetails {
    private final ServerResponse server;
    private final List<OpenstackStorageDevice> importedStorageDevices;
}
