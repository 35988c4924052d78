package eu.jaldato.vprotect.engine.task;

import eu.jaldato.vprotect.engine.api.domain.AuthenticationDomain;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;

/** Where an imported VM landed, for the inventory sync that follows the import. */
record VmImportContext(NameAndGuid hypervisorManager, AuthenticationDomain authenticationDomain, NameAndGuid project,
                       String hypervisorGuid, String clusterId, String taskGuid) {
}
