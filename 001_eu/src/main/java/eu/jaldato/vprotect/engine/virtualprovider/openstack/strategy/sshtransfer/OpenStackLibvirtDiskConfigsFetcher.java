/*
 * Reads an instance's libvirt domain over SSH by its UUID and wraps each of its disks in a proxy
 * that exposes only the serial and the destination path.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.sshtransfer;

import eu.jaldato.vprotect.engine.exception.ExternalAPIException;
import eu.jaldato.vprotect.engine.remote.ssh.connector.SshConnector;

import java.io.IOException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/** The disks of an instance as its compute host's libvirt describes them. */
public class OpenStackLibvirtDiskConfigsFetcher {

    public List<OpenStackLibvirtDiskConfigProxy> listVmDiskConfigProxys(String instanceUuid, SshConnector ssh)
            throws ParserConfigurationException, IOException, SAXException {
        // A new fetcher is made for each call, so the dumpxml error quoted below belongs to this
        // lookup.
        OpenStackLibvirtVmFetcher fetcher = new OpenStackLibvirtVmFetcher(true);
        // An instance for which the host has no domain fails with ExternalAPIException carrying
        // the virsh error.
        OpenStackLibvirtVM vm = fetcher.getLibvirtVMByUuid(instanceUuid, ssh)
                .orElseThrow(() -> new ExternalAPIException("No libvirt domain " + instanceUuid + ": " + fetcher.getVirshDumpXmlSshResult().getError()));
        // Every disk is wrapped, in the order the domain lists them, with no filtering by kind.
        return vm.getDisks().stream().map(OpenStackLibvirtDiskConfigProxy::new).toList();
    }
}
