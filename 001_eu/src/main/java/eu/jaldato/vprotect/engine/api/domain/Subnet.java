package eu.jaldato.vprotect.engine.api.domain;

import lombok.Data;

/** A subnet of a network as the server keeps it. */
@Data
public class Subnet {
    /** The subnet's id on the hypervisor manager. */
    private String uuid;
    private String name;
    private String cidr;
    private String gatewayIp;
    private boolean dhcpEnabled;
    private String ipVersion;
}
