package eu.jaldato.vprotect.engine.task.sync;

import lombok.Data;

/** A network interface card of a VM as the node reports it to the server. */
@Data
public class NetworkInterfaceCardInventoryRequest {
    private String nicUuid;
    private String nicName;
    private String macAddress;
    private String virtualMachineUuid;
    private String networkUuid;
}
