package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.mapper;

import eu.jaldato.vprotect.engine.api.enums.VirtualMachineDiskType;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.flavor.FlavorResponse;

import io.swagger.client.model.DetailedInventoryAccessKey;

import org.openstack4j.model.compute.Flavor;

/** OpenStack records mapped to the node's models and to values of the server's inventory. */
public final class OpenStackMapper {

    private OpenStackMapper() {
    }

    /** The flavor's sizes as one line of text, as the scoped inventory sends it. */
    public static String toVmFlavorConfiguration(Flavor flavor) {
        return FlavorResponse.of(flavor).getConfiguration();
    }

    /** A key starting with the PEM certificate header is an X.509 certificate, anything else SSH. */
    public static DetailedInventoryAccessKey.TypeEnum fetchAccessKeyType(String publicKey) {
        if (publicKey.startsWith("-----BEGIN CERTIFICATE-----")) {
            return DetailedInventoryAccessKey.TypeEnum.X509_CERTIFICATE;
        }
        return DetailedInventoryAccessKey.TypeEnum.SSH;
    }

    /** Types the disk; a swap disk holds nothing to keep and is not backed up, every other kind is. */
    public static OpenstackVirtualMachineDisk setTypeAndSupport(OpenstackVirtualMachineDisk disk, VirtualMachineDiskType type) {
        disk.setType(type);
        disk.setSupported(type != VirtualMachineDiskType.OPENSTACK_SWAP);
        return disk;
    }
}
