// Example of the host's part for plug-in 003_org (Confluence cannot run here). It loads the plug-in the way
// the host does, from its descriptor and component index, in the stand-in host (stubs/confluence), serves the
// descriptor's <rest> package with Jersey 1 in embedded Tomcat 9, renders the <xhtml-macro>, runs the <xwork>
// admin actions, publishes the events the listener takes, and calls the REST resource's methods behind the
// licence filter. S3 is s3proxy at the endpoint given as first argument (default http://127.0.0.1:8081).
package stubs.confluence.host;

import com.atlassian.confluence.content.render.xhtml.ConversionContext;
import com.atlassian.confluence.core.ConfluenceActionSupport;
import com.atlassian.confluence.core.ContentEntityObject;
import com.atlassian.confluence.event.events.group.GroupRemoveEvent;
import com.atlassian.confluence.event.events.space.SpaceRemoveEvent;
import com.atlassian.confluence.event.events.user.UserRemoveEvent;
import com.atlassian.confluence.macro.Macro;
import com.atlassian.confluence.pages.Page;
import com.atlassian.confluence.renderer.PageContext;
import com.atlassian.confluence.spaces.Space;
import com.atlassian.confluence.user.AuthenticatedUserThreadLocal;
import com.atlassian.confluence.user.ConfluenceUser;
import com.atlassian.plugins.rest.common.multipart.FilePart;
import com.atlassian.sal.api.user.UserKey;
import com.sun.jersey.api.core.DefaultResourceConfig;
import com.sun.jersey.api.core.ResourceConfig;
import com.sun.jersey.spi.container.WebApplication;
import com.sun.jersey.spi.container.servlet.ServletContainer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.function.Consumer;

import javax.imageio.ImageIO;
import javax.ws.rs.core.Response;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.codehaus.jackson.jaxrs.JacksonJsonProvider;
import org.codehaus.jackson.map.ObjectMapper;
import org.w3c.dom.Element;

import org.evritro.atlassian.amazons3.common.ao.model.S3Bucket;
import org.evritro.atlassian.amazons3.common.ao.model.S3BucketPermission;
import org.evritro.atlassian.amazons3.common.bl.S3BucketService;
import org.evritro.atlassian.amazons3.common.bl.ThumbnailSize;
import org.evritro.atlassian.amazons3.common.bl.dto.S3ContentDto;
import org.evritro.atlassian.amazons3.common.bl.dto.S3FileDto;
import org.evritro.atlassian.amazons3.common.bl.order.OrderFieldEnum;
import org.evritro.atlassian.amazons3.common.bl.order.OrderTypeEnum;
import org.evritro.atlassian.amazons3.common.rest.S3ContentResource;
import org.evritro.confluence.amazons3.action.AbstractBucketAction;
import org.evritro.confluence.amazons3.action.AddBucketAction;
import org.evritro.confluence.amazons3.action.AddPermissionAction;
import org.evritro.confluence.amazons3.action.DeleteBucketAction;
import org.evritro.confluence.amazons3.action.DeletePermissionAction;
import org.evritro.confluence.amazons3.action.DeselectPermissionsAction;
import org.evritro.confluence.amazons3.action.EditBucketAction;
import org.evritro.confluence.amazons3.action.SelectPermissionsAction;
import org.evritro.confluence.amazons3.action.TogglePermissionAction;
import org.evritro.confluence.amazons3.action.ViewBucketsAction;

import software.amazon.awssdk.auth.credentials.AwsBasicCredentials;
import software.amazon.awssdk.auth.credentials.StaticCredentialsProvider;
import software.amazon.awssdk.http.crt.AwsCrtAsyncHttpClient;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.s3.S3AsyncClient;
import software.amazon.awssdk.services.s3.model.BucketVersioningStatus;

import stubs.confluence.StandInHost;

public class ConfluenceHostExample {

    private static final ObjectMapper JSON = new ObjectMapper();

    private final StandInHost host;
    private final ConfluenceUser admin;
    private final Page page;
    private final Space space;

    ConfluenceHostExample(File localHome) {
        host = new StandInHost(ConfluenceHostExample.class.getClassLoader(), "jdbc:hsqldb:mem:confluence", localHome);
        admin = host.directory.addUser("key-admin", "admin");
        host.directory.addUser("key-bob", "bob");
        host.directory.addGroup("staff", "key-bob");
        space = host.directory.addSpace(98305L, "DOC", "Documentation", "key-admin", "key-bob");
        page = host.directory.addPage(131073L, space);
        ConfluenceActionSupport.setI18n(ResourceBundle.getBundle(host.descriptorAttribute("resource", "location")));
        host.start();
    }

    public static void main(String[] args) throws Exception {
        String endpoint = args.length > 0 ? args[0] : "http://127.0.0.1:8081";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8090;
        File localHome = Files.createTempDirectory("confluence-home").toFile();
        ConfluenceHostExample example = new ConfluenceHostExample(localHome);
        AuthenticatedUserThreadLocal.set(example.admin);
        createBucket(endpoint, "docs");

        long bucketId = example.bucketAdmin(endpoint);
        example.permissionAdmin(bucketId);
        example.macro(bucketId);
        Tomcat tomcat = example.serveRest(port);
        example.restThroughHost(port, bucketId);
        example.contentJobs(bucketId);
        example.listener(bucketId);
        System.out.println("== audit log " + localHome + "/" + example.host.pluginKey + "/audit.log");
        example.host.plugin.stop();
        System.out.print(Files.readString(new File(localHome, example.host.pluginKey + "/audit.log").toPath()));
        System.exit(0);
    }

    /** Input for the run: the S3 bucket "docs" (kept if it exists), with versioning enabled where the S3 service offers it. */
    static void createBucket(String endpoint, String name) {
        try (S3AsyncClient s3 = S3AsyncClient.builder().endpointOverride(URI.create(endpoint)).region(Region.US_EAST_1)
                .credentialsProvider(StaticCredentialsProvider.create(AwsBasicCredentials.create("local-access-key", "local-secret-key")))
                .httpClientBuilder(AwsCrtAsyncHttpClient.builder()).build()) {
            s3.createBucket(b -> b.bucket(name)).exceptionally(e -> null).join();
            s3.putBucketVersioning(b -> b.bucket(name).versioningConfiguration(v -> v.status(BucketVersioningStatus.ENABLED)))
                    .exceptionally(e -> null).join();
        }
    }

    /** Add, list and edit a bucket with the admin actions; an add or edit runs the bucket's connection test. */
    long bucketAdmin(String endpoint) throws Exception {
        System.out.println("== bucket admin");
        action("addbucket", (AddBucketAction a) -> bucketForm(a, "Wrong keys", endpoint, "not-the-secret"));
        AddBucketAction added = action("addbucket", (AddBucketAction a) -> bucketForm(a, "Docs", endpoint, "local-secret-key"));
        long bucketId = added.getId();
        ViewBucketsAction view = action("viewbuckets", (ViewBucketsAction a) -> { });
        for (S3Bucket bucket : view.getBuckets()) {
            System.out.println("   bucket " + bucket.getId() + " " + bucket.getLabel() + " -> " + bucket.getName() + " at " + bucket.getEndpoint());
        }
        action("editbucket", (EditBucketAction a) -> {
            a.setId(bucketId);
            bucketForm(a, "Documents", endpoint, "local-secret-key");
        });
        return bucketId;
    }

    private static void bucketForm(AbstractBucketAction action, String label, String endpoint, String secretKey) {
        action.setLabel(label);
        action.setName("docs");
        action.setEndpoint(endpoint);
        action.setRegion("us-east-1");
        action.setAccessKey("local-access-key");
        action.setSecretKey(secretKey);
    }

    /** Grant, toggle, select, deselect and delete permissions with the admin actions. */
    void permissionAdmin(long bucketId) throws Exception {
        System.out.println("== permission admin");
        Long user = this.<AddPermissionAction>action("addpermission", a -> permission(a, bucketId, "user", "key-admin")).getPermissionId();
        action("selectpermissions", (SelectPermissionsAction a) -> { a.setId(bucketId); a.setPermissionId(user); });
        Long group = this.<AddPermissionAction>action("addpermission", a -> permission(a, bucketId, "GROUP", "staff")).getPermissionId();
        action("togglepermission", (TogglePermissionAction a) -> { a.setId(bucketId); a.setPermissionId(group); a.setPermissionType("view"); });
        action("addpermission", (AddPermissionAction a) -> permission(a, bucketId, "SPACE", "DOC"));
        action("addpermission", (AddPermissionAction a) -> permission(a, bucketId, "GROUP", "no-such-group"));
        Long bob = this.<AddPermissionAction>action("addpermission", a -> permission(a, bucketId, "USER", "key-bob")).getPermissionId();
        action("selectpermissions", (SelectPermissionsAction a) -> { a.setId(bucketId); a.setPermissionId(bob); });
        action("deselectpermissions", (DeselectPermissionsAction a) -> { a.setId(bucketId); a.setPermissionId(bob); });
        action("deletepermission", (DeletePermissionAction a) -> { a.setId(bucketId); a.setPermissionId(bob); });
        printPermissions(bucketId);
    }

    private static void permission(AddPermissionAction action, long bucketId, String entity, String value) {
        action.setId(bucketId);
        action.setPermissionEntity(entity);
        action.setValue(value);
    }

    void printPermissions(long bucketId) {
        EditBucketAction edit = (EditBucketAction) host.plugin.createAction(host.moduleClass("action", "editbucket"));
        edit.setId(bucketId);
        if (edit.getBucket() != null && List.of("USER", "GROUP", "SPACE").stream().allMatch(e -> edit.getPermissions(e).isEmpty())) {
            System.out.println("   (no permission rows)");
        }
        for (String entity : List.of("USER", "GROUP", "SPACE")) {
            for (S3BucketPermission p : edit.getPermissions(entity)) {
                System.out.println("   " + entity + " " + p.getValue() + " view=" + p.isView() + " create=" + p.isCreate()
                        + " rename=" + p.isRename() + " delete=" + p.isDelete());
            }
        }
    }

    /** Render the page macro on a page of space DOC, as the host's renderer does. */
    void macro(long bucketId) throws Exception {
        System.out.println("== macro");
        Macro macro = (Macro) host.plugin.create(host.moduleClass("xhtml-macro", "amazon-s3"));
        ConversionContext context = new ConversionContext() {
            @Override
            public PageContext getPageContext() {
                return new PageContext(page);
            }

            @Override
            public ContentEntityObject getEntity() {
                return page;
            }
        };
        System.out.println(macro.execute(Map.of("bucket", String.valueOf(bucketId), "title", "Docs"), "", context).trim());
    }

    /** Serve the descriptor's REST package at /rest/<path>/<version>, as the host's REST plug-in does. */
    Tomcat serveRest(int port) throws Exception {
        Element rest = host.descriptorElement("rest");
        ResourceConfig config = new DefaultResourceConfig();
        // Only these two classes from the descriptor's package are registered, together with the
        // multipart provider and Jackson added below, whereas the Atlassian REST plug-in scans the
        // whole package for @Path and @Provider classes.
        for (String name : List.of("S3ContentResource", "exception.RestExceptionMapper")) {
            config.getClasses().add(Class.forName(restPackage() + "." + name));
        }
        config.getClasses().add(MultipartFormParamProvider.class);
        config.getSingletons().add(new JacksonJsonProvider());
        config.getFeatures().put(ResourceConfig.FEATURE_DISABLE_WADL, true);
        ServletContainer jersey = new ServletContainer(config) {
            @Override
            protected void initiate(ResourceConfig resourceConfig, WebApplication webApplication) {
                webApplication.initiate(resourceConfig, new PluginComponentProviderFactory(host.plugin));
            }
        };
        Tomcat tomcat = new Tomcat();
        tomcat.setBaseDir(Files.createTempDirectory("tomcat").toString());
        tomcat.setPort(port);
        tomcat.getConnector();
        Context context = tomcat.addContext("", null);
        context.setParentClassLoader(ConfluenceHostExample.class.getClassLoader());
        String mapping = "/rest" + rest.getAttribute("path") + "/" + rest.getAttribute("version") + "/*";
        Tomcat.addServlet(context, "rest", jersey);
        context.addServletMappingDecoded(mapping, "rest");
        tomcat.start();
        System.out.println("== REST served at http://127.0.0.1:" + port + mapping);
        return tomcat;
    }

    /** A browser's call through the host: the licence filter answers first. */
    void restThroughHost(int port, long bucketId) throws Exception {
        HttpResponse<String> response = HttpClient.newHttpClient().send(HttpRequest.newBuilder(
                URI.create("http://127.0.0.1:" + port + "/rest/amazon-s3/1.0/buckets/" + bucketId + "/content?path=")).build(),
                HttpResponse.BodyHandlers.ofString());
        System.out.println("   GET buckets/" + bucketId + "/content -> " + response.statusCode() + " " + response.body());
    }

    /** The REST resource's methods behind the licence filter, built by the plug-in container as Jersey would. */
    void contentJobs(long bucketId) throws Exception {
        System.out.println("== content jobs (resource methods behind the licence filter)");
        S3ContentResource resource = (S3ContentResource) host.plugin.create(Class.forName(restPackage() + ".S3ContentResource"));
        Long target = page.getId();
        List<FilePart> targetId = List.of(FormFilePart.field("" + target));
        print("create folder reports", () -> resource.create(bucketId, fields(""), targetId, List.of(), fields("reports")));
        print("upload reports/q1.txt", () -> resource.create(bucketId, fields("reports/"), targetId,
                List.of(FormFilePart.file("q1.txt", "text/plain", "first quarter\n".getBytes(StandardCharsets.UTF_8))), List.of()));
        print("upload logo.png", () -> resource.create(bucketId, fields(""), targetId, List.of(FormFilePart.file("logo.png", "image/png", png())), List.of()));
        print("upload logo.png again (second version)", () -> resource.create(bucketId, fields(""), targetId, List.of(FormFilePart.file("logo.png", "image/png", png())), List.of()));
        print("list /", () -> resource.getContent(bucketId, "", OrderFieldEnum.NAME, OrderTypeEnum.ASC, false, target));
        print("list / by size, descending", () -> resource.getContent(bucketId, "", OrderFieldEnum.SIZE, OrderTypeEnum.DESC, false, target));
        print("tree reports/", () -> resource.getTree(bucketId, "reports/", false, target));
        print("object reports/q1.txt", () -> resource.getObject(bucketId, "reports/", "reports/q1.txt", target));
        print("download reports/q1.txt", () -> resource.download(bucketId, "reports/q1.txt", null, target));
        print("thumbnail logo.png", () -> resource.thumbnail(bucketId, "logo.png", ThumbnailSize.W50H50, target));
        print("rename reports/q1.txt -> q1-final.txt", () -> resource.renameObject(bucketId, fields("reports/q1.txt"), fields("reports/"), targetId, fields("q1-final.txt")));
        print("delete non-empty folder reports/", () -> resource.delete(bucketId, fields("reports/"), List.of(), targetId));
        print("delete reports/q1-final.txt", () -> resource.delete(bucketId, fields("reports/q1-final.txt"), List.of(), targetId));
        print("delete empty folder reports/", () -> resource.delete(bucketId, fields("reports/"), List.of(), targetId));
        print("list / with versions", () -> resource.getContent(bucketId, "", OrderFieldEnum.NAME, OrderTypeEnum.ASC, true, target));
        print("download logo.png, oldest version", () -> {
            S3FileDto logo = ((S3ContentDto) resource.getContent(bucketId, "", OrderFieldEnum.NAME, OrderTypeEnum.ASC, true, target).getEntity()).getFiles().get(0);
            return resource.download(bucketId, "logo.png", logo.getVersions().get(logo.getVersions().size() - 1).getVersionId(), target);
        });
        print("tree / with versions", () -> resource.getTree(bucketId, "logo.png", true, target));
        AuthenticatedUserThreadLocal.set(host.directory.getUserByKey(new UserKey("key-bob")));
        print("list / as bob (group staff: view)", () -> resource.getContent(bucketId, "", OrderFieldEnum.NAME, OrderTypeEnum.ASC, false, target));
        print("create folder as bob", () -> resource.create(bucketId, fields(""), targetId, List.of(), fields("bobs")));
        AuthenticatedUserThreadLocal.set(admin);
    }

    private static List<FilePart> fields(String value) {
        return List.of(FormFilePart.field(value));
    }

    private String restPackage() {
        return host.descriptorElement("rest").getElementsByTagName("package").item(0).getTextContent().trim();
    }

    /** Events the host publishes: bucket update (cache flush), space, group and user removal (permission clean-up). */
    void listener(long bucketId) throws Exception {
        System.out.println("== listener");
        S3BucketService buckets = host.plugin.component(S3BucketService.class);
        S3ContentResource resource = (S3ContentResource) host.plugin.create(Class.forName(restPackage() + ".S3ContentResource"));
        S3Bucket bucket = buckets.findById(bucketId);
        bucket.setSecretKey("changed-secret");
        buckets.update(bucket);
        print("list / after the bucket's secret key changed", () -> resource.getContent(bucketId, "", OrderFieldEnum.NAME, OrderTypeEnum.ASC, false, page.getId()));
        bucket.setSecretKey("local-secret-key");
        buckets.update(bucket);
        host.eventPublisher.publish(new SpaceRemoveEvent(space));
        host.eventPublisher.publish(new GroupRemoveEvent(() -> "staff"));
        host.eventPublisher.publish(new UserRemoveEvent(admin));
        System.out.println("   after removing space DOC, group staff and user admin:");
        printPermissions(bucketId);
        action("deletebucket", (DeleteBucketAction a) -> a.setId(bucketId));
        action("deletebucket", (DeleteBucketAction a) -> { a.setId(bucketId); a.setConfirmed(true); });
        System.out.println("   buckets left: " + this.<ViewBucketsAction>action("viewbuckets", a -> { }).getBuckets().size());
    }

    /** Runs an <xwork> action as the host does: build and autowire, set the request parameters, validate, execute. */
    @SuppressWarnings("unchecked")
    private <A extends ConfluenceActionSupport> A action(String name, Consumer<A> parameters) throws Exception {
        A action = (A) host.plugin.createAction(host.moduleClass("action", name));
        parameters.accept(action);
        action.validate();
        // Only validate and execute run here, so no interceptor checks isPermitted, unlike
        // Confluence's XWork stack, which refuses an action whose isPermitted is false before it
        // executes.
        String result = action.hasErrors() ? ConfluenceActionSupport.INPUT : action.execute();
        System.out.println("   " + name + " -> " + result + (action.hasErrors() ? " " + action.getActionErrors() + " " + action.getFieldErrors() : ""));
        return action;
    }

    interface Job {
        Response run() throws Exception;
    }

    private void print(String job, Job call) throws Exception {
        Response result;
        try {
            result = call.run();
        } catch (RuntimeException e) {
            System.out.println("   " + job + " -> " + e.getClass().getSimpleName() + ": " + e.getMessage());
            return;
        }
        Object entity = result.getEntity();
        String body;
        if (entity instanceof InputStream) {
            byte[] bytes = ((InputStream) entity).readAllBytes();
            body = bytes.length + " bytes" + (bytes.length > 0 && bytes[0] == (byte) 0x89 ? " (PNG)" : ": " + new String(bytes, StandardCharsets.UTF_8).trim());
        } else {
            body = entity == null ? "" : JSON.writeValueAsString(entity);
        }
        System.out.println("   " + job + " -> " + result.getStatus() + " " + body);
    }

    private static byte[] png() throws Exception {
        BufferedImage image = new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
