/*
 * Declares the contract for making SDK clients, either from credentials or from a ClientScope. A
 * ClientScope names the project to work in, through a project, a domain VM or an OpenStack VM
 * record.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory;

import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.client.OpenStackSdkClient;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackProject;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachine;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackCredentials;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception.OpenStackException;

public interface OpenStackSdkClientFactoryUseCase {

    OpenStackSdkClient createClient(ClientScope scope);

    OpenStackSdkClient createClient(OpenstackCredentials credentials) throws OpenStackException;

    /**
     * Built only through the scopeFrom factories and scopeDefaultFromTask, so each instance holds
     * at most one non-null source.
     */
    class ClientScope {
        private VirtualMachine vm;
        private OpenstackVirtualMachine openstackVm;
        private OpenstackProject project;

        /**
         * Tries the sources in a fixed order: project first, then the domain VM, then the
         * OpenStack VM record. A scope from scopeDefaultFromTask has none of them, so this throws
         * IllegalArgumentException. A caller holding such a scope must take the project from
         * somewhere else before calling this.
         */
        public String getProjectName() {
            if (project != null) {
                return project.getName();
            }
            if (vm != null) {
                return vm.getProjectName();
            }
            if (openstackVm != null) {
                return openstackVm.getProjectName();
            }
            throw new IllegalArgumentException("Cannot fetch project name from Task client scope");
        }

        public static ClientScope scopeFrom(OpenstackProject project) {
            return new ClientScope(null, null, project);
        }

        public static ClientScope scopeFrom(VirtualMachine vm) {
            return new ClientScope(vm, null, null);
        }

        public static ClientScope scopeFrom(OpenstackVirtualMachine vm) {
            return new ClientScope(null, vm, null);
        }

        /**
         * Leaves all three sources null, so getProjectName on this scope always throws.
         */
        public static ClientScope scopeDefaultFromTask() {
            return new ClientScope(null, null, null);
        }

        private ClientScope(VirtualMachine vm, OpenstackVirtualMachine openstackVm, OpenstackProject project) {
            this.vm = vm;
            this.openstackVm = openstackVm;
            this.project = project;
        }

        public VirtualMachine getVm() {
            return vm;
        }

        public OpenstackVirtualMachine getOpenstackVm() {
            return openstackVm;
        }

        public OpenstackProject getProject() {
            return project;
        }
    }

}
