/*
 * Runs an export and then a snapshot cleanup task of vm-1 through TaskManager against an
 * OpenStackStub backed by a Ceph data directory and a VprotectServerStub. It then checks the
 * Cinder records, the RBD image's snapshot list and the server's snapshot records. The static
 * setup must run in this order: it wipes the Ceph directory, starts both stubs, sets the node
 * properties, registers the ServerApi and only then seeds through
 * OpenStackHypervisorManagerJobTest.seed. The export runs first so that its snapshot exists before
 * the group snapshot is seeded beside it.
 */
package eu.jaldato.vprotect.engine.integration.openstack.hypervisormanager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import eu.jaldato.vprotect.engine.task.manager.TaskManager;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.openstack.OpenStackStub;
import stubs.vprotect.VprotectServerStub;

/**
 * A SNAPSHOT_CLEANUP task of an OpenStack VM through the node's task manager: after an export (disk
 * attachment mode) left its Cinder snapshot of the VM's Ceph volume, and with a generic group
 * snapshot of that volume left behind, the task removes both, with their RBD snapshots, and marks
 * the server's snapshot record gone.
 */
class SnapshotCleanupJobTest {
    /**
     * Taken from OpenStackHypervisorManagerJobTest, so the group and snapshots seeded in the test
     * and the RBD file read at the end refer to the same volume as that class.
     */
    static final String VOLUME = OpenStackHypervisorManagerJobTest.VOLUME;

    @TempDir
    static Path work;
    static OpenStackStub cloud;
    static VprotectServerStub server;
    static ServerApi api;

    @BeforeAll
    static void start() throws Exception {
        // Removes Ceph data left by an earlier run, so the final snapshot check sees only this
        // run's images. CEPH_STUB_DATA must be set in the environment, since new File(null) throws
        // a NullPointerException.
        FileUtils.deleteDirectory(new File(System.getenv("CEPH_STUB_DATA")));
        Path cloudData = Files.createDirectories(work.resolve("cloud"));
        // start(0) takes any free port, and the same Ceph directory is read back at the end of the
        // test.
        cloud = new OpenStackStub(cloudData).withCephPool(Path.of(System.getenv("CEPH_STUB_DATA"))).start(0);
        try (InputStream in = OpenStackStub.class.getResourceAsStream("/openstack-seed.json")) {
            cloud.seed(new ObjectMapper().readTree(in));
        }
        server = new VprotectServerStub().start(0).startInventorySocket(0);
        // These properties point the inventory socket, temporary files, SCSI hosts and disk by-id
        // lookup at the stub and the temp directory. The by-id folder sits under the cloud data
        // folder.
        System.setProperty("vprotect.server.inventoryWsUrl", "ws://127.0.0.1:" + server.inventorySocketPort() + "/inventory/ws");
        System.setProperty("vprotect.node.tmp.path", work.resolve("tmp").toString());
        System.setProperty("vprotect.node.scsi.hosts.path", work.resolve("scsi_host").toString());
        System.setProperty("vprotect.node.disks.byid.path", cloudData.resolve("by-id").toString());
        api = new ServerApi("http://127.0.0.1:" + server.port() + "/api");
        // Registers the client with Registry before any task is queued and before the seed runs.
        Registry.use(api);
        OpenStackHypervisorManagerJobTest.seed(api, cloud.identityUrl(), work);
    }

    @AfterAll
    static void stop() {
        server.stop();
        cloud.stop();
    }

    /**
     * Polls up to 600 rounds, each letting TaskManager synchronize, sleeping 100 ms and re-reading
     * the task, so it waits about a minute at most. It stops once the task has a doneAt field;
     * otherwise it returns the last read, which may still lack doneAt, so callers check the state.
     */
    static JsonNode runUntilDone(String taskGuid) throws InterruptedException {
        JsonNode task = null;
        for (int i = 0; i < 600 && (task == null || !task.has("doneAt")); i++) {
            TaskManager.instance().synchronize();
            Thread.sleep(100);
            task = api.get("/tasks/" + taskGuid, JsonNode.class);
        }
        return task;
    }

    @Test
    void cleanupRemovesTheVmsLeftOverSnapshots() throws Exception {
        // The export must finish first, because its snapshot is the one the cleanup has to find.
        api.put("/tasks/t-export", OpenStackHypervisorManagerJobTest.task("EXPORT"), Map.class);
        assertEquals("FINISHED", runUntilDone("t-export").get("state").asText());
        assertFalse(cloud.records("snapshots").isEmpty(), "the export left no snapshot");
        // Adds a group holding the volume, a group snapshot of it and a member snapshot. The JSON
        // is written with single quotes, which replace turns into double quotes.
        cloud.seed(new ObjectMapper().readTree(("{'groups':[{'id':'grp-1','name':'web-1','status':'available','volumes':['" + VOLUME
                + "']}],'group_snapshots':[{'id':'gs-1','group_id':'grp-1','name':'web-1 generic','status':'available'}],"
                + "'snapshots':[{'id':'s-g1','name':'web-1 generic','volume_id':'" + VOLUME + "','group_snapshot_id':'gs-1',"
                + "'status':'available'}]}").replace('\'', '"')));

        api.put("/tasks/t-cleanup", OpenStackHypervisorManagerJobTest.task("SNAPSHOT_CLEANUP"), Map.class);
        JsonNode done = runUntilDone("t-cleanup");

        assertEquals("FINISHED", done.get("state").asText(), done.toString());
        // Empty maps mean every Cinder snapshot, group snapshot and group is gone, not only the
        // export's.
        assertEquals(Map.of(), cloud.records("snapshots"));
        assertEquals(Map.of(), cloud.records("group_snapshots"));
        assertEquals(Map.of(), cloud.records("groups"));
        // This is the volume's RBD image file in the Ceph directory; an empty snaps array means
        // its RBD snapshots were removed too.
        JsonNode rbd = new ObjectMapper().readTree(Path.of(System.getenv("CEPH_STUB_DATA"), "volumes", "volume-" + VOLUME + ".json").toFile());
        assertEquals(0, rbd.path("snaps").size(), rbd.toString());
        // Exactly one snapshot record for vm-1 must remain on the server. asBoolean(true) defaults
        // to true, so the check passes only when present is there and false.
        JsonNode[] records = api.get("/protected-entity-snapshots?protectedEntity=vm-1", JsonNode[].class);
        assertEquals(1, records.length);
        assertFalse(records[0].path("present").asBoolean(true), records[0].toString());
    }
}
