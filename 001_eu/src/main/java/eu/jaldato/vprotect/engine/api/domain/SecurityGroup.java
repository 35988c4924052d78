package eu.jaldato.vprotect.engine.api.domain;

import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.securitygroup.SecurityGroupRecord;

import lombok.Data;

/** Inventory record of a hypervisor manager as the server keeps it. */
@Data
public class SecurityGroup {
    private String guid;
    private String name;
    /** The group's id on the hypervisor manager. */
    private String uuid;
    private String description;
    private String projectUuid;
    private NameAndGuid hvManager;

    /** An OpenStack security group found on the given hypervisor manager. */
    public static SecurityGroup of(SecurityGroupRecord record, String hvManagerGuid) {
        SecurityGroup group = new SecurityGroup();
        group.setName(record.name());
        group.setUuid(record.externalId());
        group.setDescription(record.description());
        group.setProjectUuid(record.projectExternalId());
        group.setHvManager(new NameAndGuid(hvManagerGuid, null));
        return group;
    }
}
