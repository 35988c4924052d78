package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.mapper;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.flavor.FlavorResponse;

import io.swagger.client.model.DetailedInventoryAccessKey;

import org.openstack4j.model.compute.Flavor;

/** Values of the server's inventory derived from OpenStack records. */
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
}
