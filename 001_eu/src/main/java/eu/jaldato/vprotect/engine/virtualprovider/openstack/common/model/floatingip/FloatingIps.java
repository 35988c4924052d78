package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.floatingip;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

/** The floating IPs a backed-up server had. */
public class FloatingIps {

    private final List<FloatingIpRecord> floatingIps;

    private FloatingIps(List<FloatingIpRecord> floatingIps) {
        this.floatingIps = floatingIps.stream().filter(Objects::nonNull).toList();
    }

    public static FloatingIps of(List<FloatingIpRecord> floatingIps) {
        return new FloatingIps(floatingIps);
    }

    public List<FloatingIpRecord> getFloatingIps() {
        return floatingIps;
    }

    public boolean isEmpty() {
        return floatingIps.isEmpty();
    }

    public Set<String> getFloatingIpAddresses() {
        return floatingIps.stream().map(FloatingIpRecord::floatingIpAddress).filter(Objects::nonNull).collect(Collectors.toSet());
    }

    /** The external network each floating IP was taken from, by the fixed IP it was bound to; the first one wins. */
    public Map<String, String> getFixedIpAddressToNetworkExternalId() {
        Map<String, String> networkByFixedIp = new HashMap<>();
        floatingIps.stream()
                .filter(ip -> ip.fixedIpAddress() != null)
                .forEach(ip -> networkByFixedIp.putIfAbsent(ip.fixedIpAddress(), ip.floatingNetworkId()));
        return networkByFixedIp;
    }
}
