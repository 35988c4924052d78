/*
 * Turns the output of the host's vgs command into one LVM storage per volume group. It reads
 * either the JSON report or semicolon-separated lines, and both paths build each storage through
 * toStorage, which ties it to the hypervisor's host.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.sshtransfer;

import eu.jaldato.vprotect.engine.api.domain.HypervisorStorage;
import eu.jaldato.vprotect.engine.api.enums.UnderlyingStorageType;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackHypervisor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/** The volume groups of a host (vgs output) as its LVM storages. */
class OpenStackVgsOutputParser {
    private final OpenstackHypervisor hypervisor;
    private final String output;

    OpenStackVgsOutputParser(OpenstackHypervisor hypervisor, String output) {
        this.hypervisor = hypervisor;
        this.output = output;
    }

    /**
     * Reads report[0].vg[*].vg_name. Jackson's path() gives a missing node instead of null, so
     * output without that shape yields an empty list, and a group without vg_name gets an empty
     * name; text that is not JSON at all throws.
     */
    List<HypervisorStorage> parseVgsCmdOutput() throws IOException {
        List<HypervisorStorage> storages = new ArrayList<>();
        for (JsonNode vg : new ObjectMapper().readTree(output).path("report").path(0).path("vg")) {
            storages.add(toStorage(vg.path("vg_name").asText()));
        }
        return storages;
    }

    /** Lines of "VG;#PV;#LV;#SN;Attr;VSize;VFree". */
    List<HypervisorStorage> parseVgsWithoutJson(String text) {
        // Blank lines, including the one a trailing newline leaves, are dropped, and the returned
        // list is unmodifiable. A line with no ";" keeps the whole trimmed line as the name.
        return Arrays.stream(text.split("\n"))
                .map(String::trim)
                .filter(line -> !line.isEmpty())
                .map(line -> toStorage(line.split(";")[0]))
                .toList();
    }

    private HypervisorStorage toStorage(String vgName) {
        HypervisorStorage storage = new HypervisorStorage();
        storage.setName(vgName);
        // For example, host "compute1" and group "cinder-volumes" give "compute1:cinder-volumes",
        // so the same group name on two hosts gets different ids.
        storage.setUuid(hypervisor.getHost() + ":" + vgName);
        storage.setType(UnderlyingStorageType.LVM);
        return storage;
    }
}
