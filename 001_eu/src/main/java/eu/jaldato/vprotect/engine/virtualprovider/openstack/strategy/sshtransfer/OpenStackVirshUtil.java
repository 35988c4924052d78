package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.sshtransfer;

import eu.jaldato.vprotect.engine.remote.ssh.connector.SshConnector;
import eu.jaldato.vprotect.engine.util.VirshExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The node's own metadata kept in a libvirt domain. */
final class OpenStackVirshUtil {
    /** The namespace of the node's metadata element in a domain. */
    static final String METADATA_URI = "http://vprotect.jaldato.eu/snapshots";
    private static final Pattern DISK_TAG = Pattern.compile("<disk>(.*?)</disk>");

    private OpenStackVirshUtil() {
    }

    /** The disk entries ("<disk>path</disk>") of the VM's metadata; none when it has no metadata. */
    static List<String> getDiskTagsFromMetadata(SshConnector ssh, String vmName) {
        List<String> tags = new ArrayList<>();
        Matcher matcher = DISK_TAG.matcher(VirshExecutor.of(ssh).metadata(vmName, METADATA_URI));
        while (matcher.find()) {
            tags.add(matcher.group(1));
        }
        return tags;
    }
}
