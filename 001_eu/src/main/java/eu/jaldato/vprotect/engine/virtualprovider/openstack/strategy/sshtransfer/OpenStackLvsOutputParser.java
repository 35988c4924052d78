/*
 * Turns lvs output into OpenStackLv values and picks the LVM thin pools from them as
 * HypervisorStorage entries. parseLvs reads a JSON report and parseLvsWithoutJson reads
 * ";"-separated lines. Each mapping method parses with one of the two and hands the list to
 * toThinPools, which keys every pool by volume group and name.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.sshtransfer;

import eu.jaldato.vprotect.engine.api.domain.HypervisorStorage;
import eu.jaldato.vprotect.engine.api.enums.UnderlyingStorageType;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackHypervisor;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/** lvs output, as a JSON report or as ";"-separated lines (LV;VG;Attr;LSize;Pool;...). */
final class OpenStackLvsOutputParser {

    private OpenStackLvsOutputParser() {
    }

    static List<OpenStackLv> parseLvs(String output) {
        List<OpenStackLv> lvs = new ArrayList<>();
        try {
            // path never returns null, so output with no report or lv array yields an empty list,
            // and missing fields become "".
            for (JsonNode lv : new ObjectMapper().readTree(output).path("report").path(0).path("lv")) {
                lvs.add(new OpenStackLv(lv.path("lv_name").asText(), lv.path("vg_name").asText(),
                        lv.path("lv_attr").asText(), lv.path("pool_lv").asText()));
            }
        } catch (IOException e) {
            // Output that is not valid JSON fails as an unchecked exception.
            throw new UncheckedIOException(e);
        }
        return lvs;
    }

    static List<OpenStackLv> parseLvsWithoutJson(String output) {
        // The -1 limit keeps trailing empty fields. "lv1;vg0;Vwi-a-tz--;5.00g;pool0" gets pool
        // "pool0", and a line with fewer than five fields gets pool "". A line with fewer than
        // three fields throws.
        return Arrays.stream(output.split("\n"))
                .map(String::trim)
                .filter(line -> !line.isEmpty())
                .map(line -> line.split(";", -1))
                .map(c -> new OpenStackLv(c[0], c[1], c[2], c.length > 4 ? c[4] : ""))
                .toList();
    }

    /** The thin pools among the volumes: a pool's attributes begin with "t". */
    static List<HypervisorStorage> mapLvsToHvStorages(OpenstackHypervisor hypervisor, String output) {
        return toThinPools(hypervisor, parseLvs(output));
    }

    static List<HypervisorStorage> mapLvsToHvStoragesWithoutJson(OpenstackHypervisor hypervisor, String output) {
        return toThinPools(hypervisor, parseLvsWithoutJson(output));
    }

    private static List<HypervisorStorage> toThinPools(OpenstackHypervisor hypervisor, List<OpenStackLv> lvs) {
        return lvs.stream()
                .filter(lv -> lv.getAttributes().startsWith("t"))
                .map(lv -> {
                    HypervisorStorage storage = new HypervisorStorage();
                    storage.setName(lv.getVolumeGroup() + "/" + lv.getName());
                    // The host prefix separates pools of the same name on different hypervisors;
                    // for host "node1" and pool vg0/pool0, the uuid is "node1:vg0/pool0".
                    storage.setUuid(hypervisor.getHost() + ":" + lv.getVolumeGroup() + "/" + lv.getName());
                    storage.setType(UnderlyingStorageType.LVM_THIN);
                    return storage;
                })
                .toList();
    }
}
