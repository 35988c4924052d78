/*
 * Starts an OpenStack stub and a server stub, wires a project-scoped client once for the class,
 * and uses it to create a QCOW2 Glance image holding 300000 seeded random bytes. It also stores a
 * server disk record, d-img, that ties the image to vm1. Each test builds an ImageExporter through
 * exporter() with a backup type and a downloadImageFromGlance setting, exports the same VM and
 * checks the staged files. A full backup with the download reproduces the image bytes. With the
 * download switched off, or in an incremental backup, the export leaves empty files with other
 * formats and extensions.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.export;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.ObjectMapper;

import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.api.domain.AuthenticationDomain;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.HypervisorManager;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.api.enums.BackupType;
import eu.jaldato.vprotect.engine.api.enums.HypervisorManagerType;
import eu.jaldato.vprotect.engine.backupprovider.newbackupproviderfactory.configuration.NewBackupProviderFactoryRouter;
import eu.jaldato.vprotect.engine.datatransfer.destination.EngineDestinationRouter;
import eu.jaldato.vprotect.engine.integration.openstack.OpenstackDependencies;
import eu.jaldato.vprotect.engine.integration.openstack.OpenstackExportStagingPathAdapter;
import eu.jaldato.vprotect.engine.integration.openstack.OpenstackHypervisorManagerConfigMapper;
import eu.jaldato.vprotect.engine.kernel.certificate.legacy.CertificateHandlingWrapper;
import eu.jaldato.vprotect.engine.shared.registry.ProductionOpenstackDependencies;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import eu.jaldato.vprotect.engine.shared.registry.cmd.LocalCommandExecutor;
import eu.jaldato.vprotect.engine.shared.registry.io.ThreadOps;
import eu.jaldato.vprotect.engine.shared.sshconnector.SshConnectorRegistry;
import eu.jaldato.vprotect.engine.util.ScsiOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory.OpenStackApiFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackClientFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackInfra;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachine;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackSettings;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackTask;

import java.io.InputStream;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.openstack4j.api.Builders;
import org.openstack4j.model.common.Payloads;
import org.openstack4j.model.image.v2.ContainerFormat;
import org.openstack4j.model.image.v2.DiskFormat;
import org.openstack4j.model.image.v2.Image;

import stubs.openstack.OpenStackStub;
import stubs.vprotect.VprotectServerStub;

/**
 * Image export of a VM's Glance image disk as the OpenStack hypervisor manager runs it
 * (ImageExporter.create with the client registry's API factory and the task's staging folder)
 * against the OpenStack and server stand-ins.
 */
class ImageExportJobTest {

    /**
     * Static, so JUnit creates one folder for the class, and both tests stage into the same
     * staging/vm1/t1 directory.
     */
    @TempDir
    static Path work;
    static VprotectServerStub server;
    static OpenStackStub cloud;
    static ServerApi api;
    /**
     * Kept from start() so exporter() can build exporters on the already scoped client.
     */
    static OpenStackApiFactory apiFactory;
    static Task task;
    /**
     * Image content, filled in start() and compared byte for byte in the first test.
     */
    static byte[] data = new byte[300_000];
    static String imageId;

    @BeforeAll
    static void start() throws Exception {
        cloud = new OpenStackStub(Files.createDirectories(work.resolve("cloud"))).start(0);
        try (InputStream in = OpenStackStub.class.getResourceAsStream("/openstack-seed.json")) {
            cloud.seed(new ObjectMapper().readTree(in));
        }
        server = new VprotectServerStub().start(0);
        api = new ServerApi("http://127.0.0.1:" + server.port() + "/api");
        Registry.use(api);
        api.put("/feature-toggles", Map.of("new-certificate-handling-configuration-remaining-platforms", "ENABLED"), Map.class);
        // Staging root; exported files land under staging/vm1/t1 for this VM and task.
        api.put("/node/config", Map.of("generalSettings", Map.of("generalExportPath", work.resolve("staging").toString())), Map.class);
        api.put("/authentication-domains/ad-1", Map.of("name", "Default", "domainId", "default", "user", "admin",
                "defaultProjectName", "demo", "usedForAuthentication", true, "password", "secret", "hvManager", Map.of("guid", "hvm-1")), Map.class);
        // Kept in a static field because exporter() builds its staging path adapter from this same
        // task.
        task = task();
        OpenstackDependencies dependencies = ProductionOpenstackDependencies.create(task.getHypervisorManager(), task, Registry.repo(),
                Registry.featureToggleClient(), new CertificateHandlingWrapper(), FileSystems.getDefault()::getPath, new ThreadOps(),
                NewBackupProviderFactoryRouter.create().createByToggle(), new EngineDestinationRouter(), Registry.httpClient(),
                new ScsiOperations(work.resolve("scsi_host"), work.resolve("by-id"), Duration.ofSeconds(2), Duration.ofMillis(50)),
                new SshConnectorRegistry(), null, null, new LocalCommandExecutor());
        OpenstackInfra infra = dependencies.runtimeInfra();
        OpenstackClientFactory clients = OpenstackClientFactory.create(dependencies.certificateOperations(task.getHypervisorManager(), task),
                OpenstackHypervisorManagerConfigMapper.map(task.getHypervisorManager()),
                OpenstackTask.builder().guid(task.getGuid()).authenticationDomain(infra.authenticationDomainRepository().get("ad-1")).build(),
                dependencies.sdkClientFactory(), dependencies.connectorFactory(), infra);
        clients.scopeClientFromOnlyTask();
        apiFactory = clients.apiFactory();
        // web-1's image: a QCOW2 Glance image with data, and its disk record on the server
        new Random(5).nextBytes(data);
        // Created as QCOW2 in a bare container; the first test expects the staged file to have
        // format QCOW2 and extension .qcow2.
        Image image = clients.sdkClient().imagesV2().create(Builders.imageV2().name("cirros")
                .diskFormat(DiskFormat.QCOW2).containerFormat(ContainerFormat.BARE).build());
        imageId = image.getId();
        // The bytes are first written to cirros.qcow2 in the temp folder, and that file is then
        // uploaded as the image's data.
        clients.sdkClient().imagesV2().upload(imageId, Payloads.create(Files.write(work.resolve("cirros.qcow2"), data).toFile()), image);
        // Disk d-img of vm1 carries the image id as its uuid and the type OPENSTACK_GLANCE; the
        // first test expects the staged file to point back to this disk.
        api.put("/vm-disks/d-img", Map.of("name", "cirros", "uuid", imageId, "type", "OPENSTACK_GLANCE",
                "virtualMachine", Map.of("guid", "vm1")), Map.class);
    }

    @AfterAll
    static void stop() {
        server.stop();
        cloud.stop();
    }

    @Test
    void aFullBackupDownloadsTheImageIntoTheStagingFolder() throws Exception {
        List<BackupFile> files = exporter(BackupType.FULL, true).export(vm());

        // A VM with one image disk yields exactly one backup file.
        assertEquals(1, files.size());
        assertEquals(work.resolve("staging/vm1/t1/" + imageId + ".qcow2").toString(), files.get(0).getPath());
        assertEquals(BackupFileFormat.QCOW2, files.get(0).getFormat());
        assertEquals("d-img", files.get(0).getVmDisk().getGuid());
        // The recorded size equals the 300000 bytes uploaded.
        assertEquals(data.length, files.get(0).getSize());
        assertArrayEquals(data, Files.readAllBytes(Path.of(files.get(0).getPath())));
    }

    /** Without the Glance download, and in an incremental backup, no image data is written: an empty file stands for it. */
    @Test
    void withoutTheDownloadOrInAnIncrementalBackupTheImageLeavesAnEmptyFile() throws Exception {
        // A full backup with the download off gives an EXCLUDED_DISK file ending in .raw; an
        // incremental backup with the download on gives a RAW_INC file ending in .raw.inc.
        BackupFile excluded = exporter(BackupType.FULL, false).export(vm()).get(0);
        BackupFile marker = exporter(BackupType.INCREMENTAL, true).export(vm()).get(0);

        assertEquals(BackupFileFormat.EXCLUDED_DISK, excluded.getFormat());
        assertEquals(work.resolve("staging/vm1/t1/" + imageId + ".raw").toString(), excluded.getPath());
        assertEquals(BackupFileFormat.RAW_INC, marker.getFormat());
        assertEquals(work.resolve("staging/vm1/t1/" + imageId + ".raw.inc").toString(), marker.getPath());
        // File sizes can't be negative, so a sum of 0 means both files are empty.
        assertEquals(0, Files.size(Path.of(excluded.getPath())) + Files.size(Path.of(marker.getPath())));
    }

    /**
     * A new exporter for each call; the backup type comes from the argument, so the INCREMENTAL
     * case works with the same task whose own type is FULL.
     */
    private static ImageExporter exporter(BackupType type, boolean downloadImageFromGlance) {
        return ImageExporter.create(apiFactory, type, apiFactory.createImageApi(),
                OpenstackSettings.builder().downloadImageFromGlance(downloadImageFromGlance).build(), new OpenstackExportStagingPathAdapter(task));
    }

    /**
     * Only guid, name and uuid are set; guid vm1 matches the disk record's virtual machine and the
     * staging subfolder.
     */
    private static OpenstackVirtualMachine vm() {
        OpenstackVirtualMachine vm = new OpenstackVirtualMachine();
        vm.setGuid("vm1");
        vm.setName("web-1");
        vm.setUuid("a1b2c3d4-e5f6-4a7b-8c9d-0e1f2a3b4c50");
        return vm;
    }

    private static Task task() {
        HypervisorManager hvm = new HypervisorManager();
        hvm.setGuid("hvm-1");
        hvm.setName("cloud");
        hvm.setType(HypervisorManagerType.OPENSTACK);
        // Needs the cloud stub to be running, because identityUrl() carries the port it bound.
        hvm.setUrl(cloud.identityUrl());
        hvm.setRegion("RegionOne");
        AuthenticationDomain domain = new AuthenticationDomain();
        domain.setGuid("ad-1");
        domain.setName("Default");
        domain.setDomainId("default");
        domain.setUser("admin");
        domain.setDefaultProjectName("demo");
        domain.setUsedForAuthentication(true);
        domain.setHvManager(new NameAndGuid("hvm-1", "cloud"));
        Task task = new Task();
        // Guid t1 gives the staging subfolder; no protected entity, backup or export mode is set
        // on this task.
        task.setGuid("t1");
        task.setBackupType(BackupType.FULL);
        task.setHypervisorManager(hvm);
        task.setAuthenticationDomain(domain);
        return task;
    }
}
