package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model;

/** The node as the OpenStack layer reads it: the proxy VM it runs in and its NFS share for instant restore. */
public record OpenstackNode(String guid, String proxyVmUuid, String nfsStorageId) {

    public String getProxyVmUuid() {
        return proxyVmUuid;
    }
}
