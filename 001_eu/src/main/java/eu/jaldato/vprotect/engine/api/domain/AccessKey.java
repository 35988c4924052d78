package eu.jaldato.vprotect.engine.api.domain;

import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;

import io.swagger.client.model.DetailedInventoryAccessKey;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/** Inventory record of a hypervisor manager as the server keeps it. */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class AccessKey {
    private String guid;
    private String name;
    /** The user the key pair belongs to on the hypervisor manager. */
    private String userId;
    private List<NameAndGuid> projects;
    /** The key pair's id in the hypervisor manager. */
    private String uuid;
    private String publicKey;
    private DetailedInventoryAccessKey.TypeEnum type;
    private NameAndGuid hvManager;
    private NameAndGuid authenticationDomain;
}
