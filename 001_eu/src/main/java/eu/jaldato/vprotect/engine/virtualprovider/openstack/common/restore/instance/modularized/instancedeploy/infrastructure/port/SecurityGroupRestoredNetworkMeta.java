package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.infrastructure.port;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.securitygroup.SecurityGroupDetails;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

/** What a restore task records for one restored network: the security groups its port is to carry. */
@Getter
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class SecurityGroupRestoredNetworkMeta {
    private List<SecurityGroupDetails> securityGroups = new ArrayList<>();
}
