/*
 * Returns the security groups attached to one virtual machine. The VM is fetched first, and if it
 * reports no security groups an empty list comes back without listing any groups. Otherwise every
 * group from the connector is listed and kept only when it belongs to the context's current
 * project and its name matches one of the VM's server security group entries.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.securitygroup;

import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.response.InventoryContext;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OsVirtualMachine;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.securitygroup.SecurityGroupRecord;

import java.util.List;

public class VmsSecurityGroupDataFetcher implements SecurityGroupFetcher {

      private final OpenstackConnectorProvider connector;

      public static SecurityGroupFetcher of(OpenstackConnectorProvider connector) {
            return new VmsSecurityGroupDataFetcher(connector);
      }

      @Override
      public List<SecurityGroupRecord> getData(InventoryContext command) {

            // Only the first external id is used, so the context must carry at least one.
            var vm = connector.server().get(command.getExternalIds().get(0));
            if (hasNotSG(vm)) {
                  return List.of();
            }

            List<SecurityGroupRecord> securityGroups = connector.securityGroup().list();
            // The project is matched by external id, while membership in the VM is matched by
            // group name only.
            return securityGroups.stream().filter(sg -> sg.projectExternalId().equals(command.getCurrentProjectExternalId()))
                  .filter(sgGroup -> vm.getServerSecurityGroupsResponse().stream().anyMatch(serverSgResponse -> serverSgResponse.getName().equals(sgGroup.name())))
                  .toList();
      }

      private static boolean hasNotSG(OsVirtualMachine vm) {
            return vm.getServerSecurityGroupsResponse() == null || vm.getServerSecurityGroupsResponse().isEmpty();
      }

      public VmsSecurityGroupDataFetcher(OpenstackConnectorProvider connector) {
            this.connector = connector;
      }

}
