/*
 * Stand-in for an OpenStack cloud as the 001_eu node talks to it: Keystone v3 (password and token
 * authentication with a service catalog that points back at this server, projects, domains),
 * Nova v2.1 (servers, actions, volume attachments, interfaces, flavors, key pairs, hypervisors,
 * availability zones, services), Cinder v3 (volumes, snapshots, volume actions, types, transfers,
 * volume services, generic volume groups and group snapshots),
 * Glance v2 (images and their data) and Neutron v2.0 (networks, subnets, ports, security groups,
 * floating IPs; fixed and floating addresses are given out from the subnets' allocation pools).
 * Not OpenStack: one HTTP server over in-memory records, seeded from a JSON file.
 * Volume, snapshot and image data live in files under the data folder (volumes, with a Ceph pool
 * folder given, as RBD images of pool "volumes" the way stubs/ceph keeps them, and their snapshots
 * as RBD snapshots "snapshot-<id>" besides, as Cinder's RBD driver does); a volume attached to a
 * server gets a link <data>/attached/<server id>/<device name> to its data file, so the "proxy VM"
 * (the node) finds the attached disk there, and a link <data>/by-id/virtio-<first 20 characters of
 * the volume id> as a guest's /dev/disk/by-id shows a virtio disk by its serial. With a libvirt data
 * folder given (stubs/libvirt-host's LIBVIRT_STUB_DATA), a server it boots gets a libvirt domain
 * <instance name>.xml there as Nova defines it on the compute host: a Nova local disk is the file
 * instances/<server id>/disk (a copy of the image), a volume is the RBD image of a Ceph volume
 * type or else the volume's data file, each volume disk with the volume id as its serial.
 *
 * Addresses:  /identity/v3/..., /compute/v2.1/[{project id}/]..., /volume/v3/{project id}/...,
 *             /image/v2/..., /network/v2.0/...
 * Seed file:  {"domains":[...], "projects":[...], "users":[{"id","name","password","domain_id"}],
 *              "servers":[...], "flavors":[...], "volumes":[...], "snapshots":[...], "images":[...],
 *              "networks":[...], "subnets":[...], "ports":[...], "security_groups":[...],
 *              "keypairs":[...], "hypervisors":[...], "volume_types":[...],
 *              "volume_data":{"<volume id>":"text written at the start of the volume"}}
 *             Records are given as OpenStack returns them.
 *
 * Start: java stubs.openstack.OpenStackStub [port] [seed.json] [data folder] [Ceph data folder] [libvirt data folder]
 *        (defaults 5000, the seed on the class path, a temporary folder, none).
 */
package stubs.openstack;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class OpenStackStub {

    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final long GIB = 1024L * 1024 * 1024;
    /** Query parameters that page or shape a listing rather than filter it. */
    private static final Set<String> NOT_FILTERS = Set.of("limit", "marker", "all_tenants", "all_projects",
            "sort", "sort_key", "sort_dir", "fields", "detail", "with_count");

    private final Map<String, Map<String, ObjectNode>> store = new ConcurrentHashMap<>();
    private final Map<String, ObjectNode> tokens = new ConcurrentHashMap<>();
    private final Path dataDir;
    /** The Ceph stand-in's data folder the volumes live in as RBD images; null: in the data folder. */
    private Path cephData;
    /** The libvirt stand-in's data folder a booted server's domain is defined in; null: none. */
    private Path libvirtData;
    private HttpServer server;
    private String base;

    public OpenStackStub(Path dataDir) {
        this.dataDir = dataDir;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 5000;
        Path data = args.length > 2 ? Path.of(args[2]) : Files.createTempDirectory("openstack-stub");
        OpenStackStub stub = new OpenStackStub(data);
        if (args.length > 3) {
            stub.withCephPool(Path.of(args[3]));
        }
        if (args.length > 4) {
            stub.withLibvirtData(Path.of(args[4]));
        }
        stub.start(port);
        try (InputStream in = args.length > 1 ? Files.newInputStream(Path.of(args[1]))
                : OpenStackStub.class.getResourceAsStream("/openstack-seed.json")) {
            stub.seed(MAPPER.readTree(in));
        }
        System.out.println("OpenStack stand-in: Keystone at " + stub.identityUrl() + ", data in " + data);
    }

    /** Keeps the volumes as RBD images of pool "volumes" in the Ceph stand-in's data folder. */
    public OpenStackStub withCephPool(Path cephData) {
        this.cephData = cephData;
        return this;
    }

    /** Defines each server it boots as a libvirt domain in the libvirt stand-in's data folder. */
    public OpenStackStub withLibvirtData(Path libvirtData) {
        this.libvirtData = libvirtData;
        return this;
    }

    public OpenStackStub start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String identityUrl() {
        return base + "/identity/v3";
    }

    /** Loads records; volume data files are created (sparse) at the volume's size. */
    public void seed(JsonNode seed) throws IOException {
        for (Iterator<Map.Entry<String, JsonNode>> it = seed.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> e = it.next();
            if (e.getValue().isArray()) {
                for (JsonNode item : e.getValue()) {
                    put(e.getKey(), ((ObjectNode) item).deepCopy());
                }
            }
        }
        for (ObjectNode volume : all("volumes")) {
            if (!volume.has("encrypted")) {
                volume.put("encrypted", false);
            }
            Path file = dataFile("volumes", id(volume));
            if (!Files.exists(file)) {
                resize(file, volume.path("size").asLong(1) * GIB);
            }
        }
        JsonNode contents = seed.path("volume_data");
        for (Iterator<Map.Entry<String, JsonNode>> it = contents.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> e = it.next();
            try (RandomAccessFile f = new RandomAccessFile(dataFile("volumes", e.getKey()).toFile(), "rw")) {
                f.write(e.getValue().asText().getBytes(StandardCharsets.UTF_8));
            }
        }
        for (ObjectNode server : all("servers")) {
            refreshServerVolumes(id(server));
        }
    }

    public Map<String, ObjectNode> records(String kind) {
        return store.computeIfAbsent(kind, k -> new ConcurrentHashMap<>());
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            List<String> seg = new ArrayList<>();
            for (String s : path.split("/")) {
                if (!s.isEmpty()) {
                    seg.add(URLDecoder.decode(s, StandardCharsets.UTF_8));
                }
            }
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            String method = ex.getRequestMethod();
            if (seg.size() >= 2 && seg.get(0).equals("identity") && seg.get(1).equals("v3")) {
                identity(ex, method, seg.subList(2, seg.size()), query);
                return;
            }
            if (seg.isEmpty()) {
                send(ex, 404, error("no service"));
                return;
            }
            if (seg.size() <= 2 && method.equals("GET")) {
                versions(ex, seg.get(0));
                return;
            }
            ObjectNode token = tokens.get(String.valueOf(ex.getRequestHeaders().getFirst("X-Auth-Token")));
            if (token == null || Instant.parse(token.path("expires_at").asText()).isBefore(Instant.now())) {
                send(ex, 401, error("The request you have made requires authentication."));
                return;
            }
            List<String> rest = new ArrayList<>(seg.subList(2, seg.size()));
            String project = token.path("project").path("id").asText(null);
            if (!rest.isEmpty() && records("projects").containsKey(rest.get(0))) {
                project = rest.remove(0);
            }
            Reply r = switch (seg.get(0)) {
                case "compute" -> compute(method, rest, query, body(ex), project, token);
                case "volume" -> volume(method, rest, query, body(ex), project);
                case "image" -> image(ex, method, rest, query);
                case "network" -> network(method, rest, query, body(ex));
                default -> new Reply(404, error("no service " + seg.get(0)));
            };
            if (r != null) {
                send(ex, r.code, r.body);
            }
        } catch (NotFound e) {
            send(ex, 404, error(e.getMessage()));
        } catch (BadRequest e) {
            send(ex, 400, error(e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, error(String.valueOf(e)));
        }
    }

    private record Reply(int code, JsonNode body) {
    }

    private static class NotFound extends RuntimeException {
        NotFound(String what) {
            super(what + " could not be found.");
        }
    }

    private static class BadRequest extends RuntimeException {
        BadRequest(String message) {
            super(message);
        }
    }

    private void versions(HttpExchange ex, String service) throws IOException {
        ObjectNode v = MAPPER.createObjectNode();
        switch (service) {
            case "compute" -> v.put("id", "v2.1").put("version", "2.79").put("min_version", "2.1");
            case "volume" -> v.put("id", "v3.0").put("version", "3.60").put("min_version", "3.0");
            case "image" -> v.put("id", "v2.9");
            default -> v.put("id", "v2.0");
        }
        v.put("status", "CURRENT");
        ObjectNode doc = MAPPER.createObjectNode();
        doc.set("version", v);
        doc.putArray("versions").add(v.deepCopy());
        send(ex, 200, doc);
    }

    // ---------------------------------------------------------------- Keystone

    private void identity(HttpExchange ex, String method, List<String> p, Map<String, String> q) throws IOException {
        if (p.equals(List.of("auth", "tokens")) && method.equals("POST")) {
            ObjectNode token = issueToken(body(ex).path("auth"));
            if (token == null) {
                send(ex, 401, error("The request you have made requires authentication."));
                return;
            }
            String id = UUID.randomUUID().toString().replace("-", "");
            tokens.put(id, token);
            ex.getResponseHeaders().set("X-Subject-Token", id);
            send(ex, 201, wrap("token", token));
            return;
        }
        // Identity calls other than issuing a token accept an expired X-Auth-Token here, where
        // Keystone answers 401 once a token has expired.
        ObjectNode caller = tokens.get(String.valueOf(ex.getRequestHeaders().getFirst("X-Auth-Token")));
        if (caller == null) {
            send(ex, 401, error("The request you have made requires authentication."));
            return;
        }
        // Every method other than POST on auth/tokens reads the subject token here, so a DELETE
        // gets it back with 200 instead of revoking it with 204 as Keystone does.
        if (p.equals(List.of("auth", "tokens"))) {
            ObjectNode subject = tokens.get(String.valueOf(ex.getRequestHeaders().getFirst("X-Subject-Token")));
            send(ex, subject == null ? 404 : 200, subject == null ? error("token") : wrap("token", subject));
            return;
        }
        if (p.size() == 2 && p.get(0).equals("auth") && (p.get(1).equals("projects") || p.get(1).equals("domains"))) {
            // Keystone lists the projects or domains the user holds a role on; here they are those
            // of the user's own domain, since no role assignments are kept.
            String userDomain = caller.path("user").path("domain").path("id").asText();
            List<ObjectNode> list = all(p.get(1)).stream()
                    .filter(o -> p.get(1).equals("domains") ? id(o).equals(userDomain)
                            : o.path("domain_id").asText().equals(userDomain)).toList();
            send(ex, 200, listBody(p.get(1), list));
            return;
        }
        if (p.size() == 3 && p.get(0).equals("users") && p.get(2).equals("projects")) {
            // the projects a user has a role on: those of the user's domain (the stand-in keeps no role assignments)
            String userDomain = records("users").containsKey(p.get(1)) ? records("users").get(p.get(1)).path("domain_id").asText() : "";
            send(ex, 200, listBody("projects", all("projects").stream().filter(o -> o.path("domain_id").asText().equals(userDomain)).toList()));
            return;
        }
        if (p.isEmpty() || !Set.of("projects", "domains", "users").contains(p.get(0))) {
            send(ex, 404, error(String.join("/", p)));
            return;
        }
        String kind = p.get(0);
        // The method is not checked, so a POST, PATCH or DELETE on projects, domains or users is
        // answered as a read and changes nothing, where Keystone would create, update or delete.
        if (p.size() == 1) {
            send(ex, 200, listBody(kind, list(kind, q).stream().map(this::withoutSecrets).toList()));
        } else if (records(kind).containsKey(p.get(1))) {
            send(ex, 200, wrap(kind.substring(0, kind.length() - 1), withoutSecrets(records(kind).get(p.get(1)))));
        } else {
            send(ex, 404, error(p.get(1)));
        }
    }

    private ObjectNode withoutSecrets(ObjectNode o) {
        ObjectNode copy = o.deepCopy();
        copy.remove("password");
        return copy;
    }

    /** Checks the password or token identity and resolves the scope; null when refused. */
    private ObjectNode issueToken(JsonNode auth) {
        JsonNode identity = auth.path("identity");
        ObjectNode user;
        if (identity.has("token")) {
            // A token used to authenticate is not checked for expiry here, and the new token gets
            // a fresh hour, while Keystone refuses an expired token and gives a rescoped one the
            // original token's expiry.
            ObjectNode old = tokens.get(identity.path("token").path("id").asText());
            if (old == null) {
                return null;
            }
            user = records("users").get(old.path("user").path("id").asText());
        } else {
            JsonNode u = identity.path("password").path("user");
            String domainId = domainId(u.path("domain"));
            user = u.has("id") ? records("users").get(u.path("id").asText())
                    : all("users").stream().filter(x -> x.path("name").asText().equals(u.path("name").asText())
                    && x.path("domain_id").asText().equals(domainId)).findFirst().orElse(null);
            // Users and projects with enabled set to false are not refused here, unlike Keystone,
            // which issues no token for a disabled user or project.
            if (user == null || !user.path("password").asText().equals(u.path("password").asText())) {
                return null;
            }
        }
        if (user == null) {
            return null;
        }
        ObjectNode token = MAPPER.createObjectNode();
        token.putArray("methods").add(identity.has("token") ? "token" : "password");
        Instant now = Instant.now();
        token.put("issued_at", now.truncatedTo(ChronoUnit.SECONDS).toString());
        token.put("expires_at", now.plus(1, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS).toString());
        ObjectNode tu = token.putObject("user");
        tu.put("id", id(user)).put("name", user.path("name").asText());
        tu.set("domain", domainRef(user.path("domain_id").asText()));
        JsonNode scope = auth.path("scope");
        if (scope.has("project")) {
            JsonNode sp = scope.path("project");
            ObjectNode project = sp.has("id") ? records("projects").get(sp.path("id").asText())
                    : all("projects").stream().filter(x -> x.path("name").asText().equals(sp.path("name").asText())
                    && x.path("domain_id").asText().equals(domainId(sp.path("domain")))).findFirst().orElse(null);
            if (project == null) {
                return null;
            }
            ObjectNode tp = token.putObject("project");
            tp.put("id", id(project)).put("name", project.path("name").asText());
            tp.set("domain", domainRef(project.path("domain_id").asText()));
            token.set("catalog", catalog(id(project)));
        } else if (scope.has("domain")) {
            String domainId = domainId(scope.path("domain"));
            if (!records("domains").containsKey(domainId)) {
                return null;
            }
            token.set("domain", domainRef(domainId));
            token.set("catalog", catalog(null));
        }
        // Every token carries the admin role, whatever the user; Keystone puts in only the roles
        // assigned to the user on the scope, and an unscoped token gets none.
        token.putArray("roles").addObject().put("id", "admin").put("name", "admin");
        return token;
    }

    private String domainId(JsonNode ref) {
        if (ref.has("id")) {
            return ref.path("id").asText();
        }
        return all("domains").stream().filter(d -> d.path("name").asText().equals(ref.path("name").asText()))
                .map(this::id).findFirst().orElse("");
    }

    private ObjectNode domainRef(String domainId) {
        ObjectNode d = MAPPER.createObjectNode().put("id", domainId);
        ObjectNode stored = records("domains").get(domainId);
        d.put("name", stored == null ? domainId : stored.path("name").asText());
        return d;
    }

    private ArrayNode catalog(String projectId) {
        ArrayNode catalog = MAPPER.createArrayNode();
        String suffix = projectId == null ? "" : "/" + projectId;
        addService(catalog, "identity", "keystone", identityUrl());
        addService(catalog, "compute", "nova", base + "/compute/v2.1" + suffix);
        addService(catalog, "volumev3", "cinderv3", base + "/volume/v3" + suffix);
        addService(catalog, "block-storage", "cinder", base + "/volume/v3" + suffix);
        addService(catalog, "image", "glance", base + "/image");
        addService(catalog, "network", "neutron", base + "/network");
        return catalog;
    }

    private void addService(ArrayNode catalog, String type, String name, String url) {
        ObjectNode s = catalog.addObject().put("type", type).put("name", name).put("id", name);
        ArrayNode endpoints = s.putArray("endpoints");
        for (String iface : List.of("public", "internal", "admin")) {
            endpoints.addObject().put("id", name + "-" + iface).put("interface", iface)
                    .put("region", "RegionOne").put("region_id", "RegionOne").put("url", url);
        }
    }

    // ---------------------------------------------------------------- Nova

    private Reply compute(String m, List<String> p, Map<String, String> q, JsonNode body, String project,
                          ObjectNode token) throws IOException {
        String first = p.isEmpty() ? "" : p.get(0);
        switch (first) {
            case "servers":
                return servers(m, p, q, body, project);
            case "flavors":
                if (p.size() == 3 && p.get(2).equals("os-flavor-access")) {
                    ObjectNode f = get("flavors", p.get(1));
                    ArrayNode access = MAPPER.createArrayNode();
                    f.path("x_access").forEach(t -> access.addObject().put("flavor_id", id(f)).put("tenant_id", t.asText()));
                    return new Reply(200, MAPPER.createObjectNode().set("flavor_access", access));
                }
                // Only addTenantAccess is handled; a removeTenantAccess body adds an empty tenant
                // here, where Nova removes that tenant's access.
                if (p.size() == 3 && p.get(2).equals("action") && m.equals("POST")) {
                    ObjectNode f = get("flavors", p.get(1));
                    ArrayNode access = f.has("x_access") ? (ArrayNode) f.get("x_access") : f.putArray("x_access");
                    access.add(body.path("addTenantAccess").path("tenant").asText());
                    return compute("GET", List.of("flavors", p.get(1), "os-flavor-access"), q, body, project, token);
                }
                return crud("flavors", "flavor", m, p, q, body);
            case "os-keypairs":
                if (m.equals("POST")) {
                    ObjectNode k = (ObjectNode) body.path("keypair").deepCopy();
                    k.put("id", k.path("name").asText());
                    k.put("user_id", token.path("user").path("id").asText());
                    // The fingerprint is the hex of the key text's Java hash code, not the MD5
                    // fingerprint Nova computes, and without a public_key no key pair or private
                    // key is generated as older Nova microversions do.
                    k.put("fingerprint", Integer.toHexString(k.path("public_key").asText().hashCode()));
                    put("keypairs", k);
                    // as Nova answers a created key pair: without its (integer) database id
                    return new Reply(200, wrap("keypair", k.deepCopy().without("id")));
                }
                if (p.size() == 2 && m.equals("GET")) {
                    // one key pair by name, with its (integer) database id: its place among the key pairs
                    ObjectNode k = get("keypairs", p.get(1)).deepCopy();
                    k.put("id", all("keypairs").stream().map(this::id).toList().indexOf(p.get(1)) + 1);
                    return new Reply(200, wrap("keypair", k));
                }
                // Any request not handled above, a DELETE of one key pair included, lists all key
                // pairs here, where Nova would delete it.
                ArrayNode pairs = MAPPER.createArrayNode();
                // Nova lists key pairs without their (integer) database id
                all("keypairs").forEach(k -> pairs.addObject().set("keypair", k.deepCopy().without("id")));
                return new Reply(200, MAPPER.createObjectNode().set("keypairs", pairs));
            case "os-hypervisors":
                // Every address under os-hypervisors, a single hypervisor's or the detail list's,
                // returns the seeded records as a list, where Nova returns one hypervisor for an
                // id.
                return new Reply(200, listBody("hypervisors", all("hypervisors")));
            case "os-services":
                // one nova-compute service per hypervisor, with the id the hypervisor names as its service
                ArrayNode services = MAPPER.createArrayNode();
                // Nova also lists its scheduler and conductor services; only compute services
                // appear here.
                all("hypervisors").forEach(hv -> services.addObject()
                        .put("id", hv.path("service").path("id").asText(hv.path("hypervisor_hostname").asText()))
                        .put("binary", "nova-compute").put("host", hv.path("hypervisor_hostname").asText())
                        .put("zone", "nova").put("status", "enabled").put("state", "up"));
                return new Reply(200, MAPPER.createObjectNode().set("services", services));
            case "os-availability-zone":
                ArrayNode zones = MAPPER.createArrayNode();
                ObjectNode zone = zones.addObject().put("zoneName", "nova");
                zone.putObject("zoneState").put("available", true);
                ObjectNode zoneHosts = zone.putObject("hosts");
                hosts().forEach(h -> zoneHosts.putObject(h).putObject("nova-compute").put("available", true).put("active", true));
                return new Reply(200, MAPPER.createObjectNode().set("availabilityZoneInfo", zones));
            default:
                throw new NotFound("compute/" + String.join("/", p));
        }
    }

    private List<String> hosts() {
        return all("hypervisors").stream().map(h -> h.path("hypervisor_hostname").asText()).toList();
    }

    private Reply servers(String m, List<String> p, Map<String, String> q, JsonNode body, String project) throws IOException {
        if (p.size() == 1 && m.equals("POST")) {
            // The server is answered complete and already ACTIVE; Nova answers 202 with a short
            // body (id, links, adminPass) and builds it asynchronously from status BUILD.
            return new Reply(202, wrap("server", createServer(body.path("server"), project)));
        }
        // The plain list and the detail list both return whole records here; Nova's plain list
        // holds only id, name and links per server.
        if (p.size() <= 2 && m.equals("GET") && (p.size() == 1 || p.get(1).equals("detail"))) {
            List<ObjectNode> list = list("servers", q).stream()
                    .filter(s -> q.containsKey("all_tenants") || project == null
                            || s.path("tenant_id").asText().equals(project)).toList();
            return new Reply(200, listBody("servers", list));
        }
        String serverId = p.get(1);
        ObjectNode server = get("servers", serverId);
        if (p.size() == 2) {
            if (m.equals("DELETE")) {
                // Deletion is immediate here and ports keep their device_id; Nova deletes
                // asynchronously and also deletes the ports it created for the server.
                for (ObjectNode v : all("volumes")) {
                    detach(serverId, id(v));
                }
                records("servers").remove(serverId);
                if (libvirtData != null && server.has("OS-EXT-SRV-ATTR:instance_name")) {
                    Files.deleteIfExists(libvirtData.resolve(server.path("OS-EXT-SRV-ATTR:instance_name").asText() + ".xml"));
                }
                return new Reply(204, null);
            }
            if (m.equals("PUT")) {
                // Any field of the request is merged into the record; Nova's update takes only a
                // few fields such as name and rejects others.
                server.setAll((ObjectNode) body.path("server"));
            }
            return new Reply(200, wrap("server", server));
        }
        switch (p.get(2)) {
            case "action":
                return serverAction(server, body);
            case "os-volume_attachments":
                if (m.equals("POST")) {
                    JsonNode a = body.path("volumeAttachment");
                    return new Reply(200, wrap("volumeAttachment",
                            attach(serverId, a.path("volumeId").asText(), a.path("device").asText(null))));
                }
                if (m.equals("DELETE")) {
                    if (!records("volumes").containsKey(p.get(3)) || iterable(records("volumes").get(p.get(3)).path("attachments"))
                            .stream().noneMatch(a -> a.path("server_id").asText().equals(serverId))) {
                        throw new NotFound("volume attachment " + p.get(3));
                    }
                    detach(serverId, p.get(3));
                    return new Reply(202, null);
                }
                List<ObjectNode> attachments = new ArrayList<>();
                for (ObjectNode v : all("volumes")) {
                    for (JsonNode a : v.path("attachments")) {
                        if (a.path("server_id").asText().equals(serverId)) {
                            attachments.add(novaAttachment(serverId, id(v), a.path("device").asText()));
                        }
                    }
                }
                return new Reply(200, listBody("volumeAttachments", attachments));
            case "os-interface":
                // Only listing is served: a POST or DELETE here also lists, where Nova attaches or
                // detaches an interface.
                ArrayNode ifaces = MAPPER.createArrayNode();
                all("ports").stream().filter(port -> port.path("device_id").asText().equals(serverId)).forEach(port -> {
                    ObjectNode i = ifaces.addObject().put("port_id", id(port)).put("net_id", port.path("network_id").asText())
                            .put("mac_addr", port.path("mac_address").asText()).put("port_state", port.path("status").asText());
                    i.set("fixed_ips", port.path("fixed_ips"));
                });
                return new Reply(200, MAPPER.createObjectNode().set("interfaceAttachments", ifaces));
            case "metadata":
                ObjectNode md = server.has("metadata") ? (ObjectNode) server.get("metadata") : server.putObject("metadata");
                // Every method other than GET merges the given keys, so a PUT keeps keys it does
                // not name, while Nova's PUT replaces the whole metadata.
                if (!m.equals("GET")) {
                    md.setAll((ObjectNode) body.path("metadata"));
                }
                return new Reply(200, MAPPER.createObjectNode().set("metadata", md));
            case "tags":
                if (m.equals("PUT")) {
                    server.set("tags", body.path("tags"));
                }
                return new Reply(200, MAPPER.createObjectNode().set("tags", server.path("tags")));
            default:
                throw new NotFound("servers/" + String.join("/", p));
        }
    }

    private ObjectNode createServer(JsonNode req, String project) throws IOException {
        ObjectNode s = MAPPER.createObjectNode();
        String id = UUID.randomUUID().toString();
        s.put("id", id).put("name", req.path("name").asText()).put("status", "ACTIVE").put("tenant_id", project);
        s.putObject("flavor").put("id", req.path("flavorRef").asText());
        if (req.hasNonNull("imageRef") && !req.path("imageRef").asText().isEmpty()) {
            s.putObject("image").put("id", req.path("imageRef").asText());
        } else {
            s.put("image", "");
        }
        s.put("key_name", req.path("key_name").asText(null));
        s.set("metadata", req.has("metadata") ? req.get("metadata") : MAPPER.createObjectNode());
        s.set("security_groups", req.has("security_groups") ? req.get("security_groups") : MAPPER.createArrayNode());
        String az = req.path("availability_zone").asText("nova");
        // An "az:host" zone only loses its host part here and the server goes to the first
        // hypervisor, while Nova places it on the named host.
        s.put("OS-EXT-AZ:availability_zone", az.contains(":") ? az.substring(0, az.indexOf(':')) : az);
        String host = hosts().isEmpty() ? "compute-1" : hosts().get(0);
        s.put("OS-EXT-SRV-ATTR:host", host).put("OS-EXT-SRV-ATTR:hypervisor_hostname", host);
        // addresses stays empty even when ports are bound below; Nova fills it with the fixed IPs
        // of the server's ports per network.
        s.putObject("addresses");
        s.putArray("os-extended-volumes:volumes_attached");
        put("servers", s);
        char device = 'a';
        for (JsonNode bdm : req.path("block_device_mapping_v2")) {
            if (bdm.path("source_type").asText().equals("volume") && bdm.path("destination_type").asText("volume").equals("volume")) {
                attach(id, bdm.path("uuid").asText(), bdm.path("device_name").asText("/dev/vd" + device));
                device++;
            }
        }
        for (JsonNode net : req.path("networks")) {
            if (net.hasNonNull("port")) {
                ObjectNode port = get("ports", net.path("port").asText());
                port.put("device_id", id).put("device_owner", "compute:" + az).put("status", "ACTIVE");
            } else if (net.hasNonNull("uuid")) {
                // as Nova: a port of its own on a network given by id
                ObjectNode port = MAPPER.createObjectNode().put("id", UUID.randomUUID().toString()).put("name", "")
                        .put("network_id", net.path("uuid").asText()).put("device_id", id).put("device_owner", "compute:" + az)
                        .put("status", "ACTIVE").put("tenant_id", project).put("project_id", project)
                        .put("mac_address", String.format("fa:16:3e:%02x:%02x:%02x", (int) (Math.random() * 256),
                                (int) (Math.random() * 256), (int) (Math.random() * 256)));
                if (net.hasNonNull("fixed_ip")) {
                    port.putArray("fixed_ips").addObject().put("ip_address", net.path("fixed_ip").asText());
                }
                assignFixedIps(port);
                put("ports", port);
            }
        }
        if (libvirtData != null) {
            defineDomain(s);
        }
        return s;
    }

    /** Writes the server's libvirt domain as Nova defines it on the compute host. */
    private void defineDomain(ObjectNode s) throws IOException {
        int number = all("servers").stream().map(o -> o.path("OS-EXT-SRV-ATTR:instance_name").asText(""))
                .filter(n -> n.matches("instance-[0-9a-f]{8}")).mapToInt(n -> Integer.parseInt(n.substring(9), 16)).max().orElse(0) + 1;
        String name = String.format("instance-%08x", number);
        s.put("OS-EXT-SRV-ATTR:instance_name", name);
        StringBuilder disks = new StringBuilder();
        if (s.path("image").has("id")) {
            Path disk = libvirtData.resolve("instances").resolve(id(s)).resolve("disk");
            Files.createDirectories(disk.getParent());
            copySparse(dataFile("images", s.path("image").path("id").asText()), disk);
            disks.append(String.format("<disk type=\"file\" device=\"disk\"><driver name=\"qemu\" type=\"raw\"/><source file=\"%s\"/>"
                    + "<target dev=\"vda\" bus=\"virtio\"/></disk>%n", disk));
        }
        for (ObjectNode v : all("volumes")) {
            for (JsonNode a : v.path("attachments")) {
                if (!a.path("server_id").asText().equals(id(s))) {
                    continue;
                }
                String target = Path.of(a.path("device").asText()).getFileName().toString();
                String type = v.path("volume_type").asText();
                boolean rbd = cephData != null && all("volume_types").stream().anyMatch(t -> (t.path("name").asText().equals(type)
                        || id(t).equals(type)) && t.path("extra_specs").path("volume_backend_name").asText().equals("ceph"));
                disks.append(rbd
                        ? String.format("<disk type=\"network\" device=\"disk\"><driver name=\"qemu\" type=\"raw\"/><source protocol=\"rbd\" name=\"volumes/volume-%s\"/>", id(v))
                        : String.format("<disk type=\"file\" device=\"disk\"><driver name=\"qemu\" type=\"raw\"/><source file=\"%s\"/>", dataFile("volumes", id(v))));
                disks.append(String.format("<target dev=\"%s\" bus=\"virtio\"/><serial>%s</serial></disk>%n", target, id(v)));
            }
        }
        Files.createDirectories(libvirtData);
        Files.writeString(libvirtData.resolve(name + ".xml"), String.format(
                "<domain type=\"kvm\"><name>%s</name><uuid>%s</uuid><devices>%n%s</devices></domain>%n", name, id(s), disks));
    }

    private Reply serverAction(ObjectNode server, JsonNode body) throws IOException {
        // State changes take effect at once and without checking the current state, where Nova
        // moves servers asynchronously and answers 409 for an action the state does not allow.
        String action = body.fieldNames().hasNext() ? body.fieldNames().next() : "";
        switch (action) {
            case "os-stop" -> server.put("status", "SHUTOFF");
            case "os-start", "reboot", "unpause", "resume", "unshelve" -> server.put("status", "ACTIVE");
            case "pause" -> server.put("status", "PAUSED");
            case "suspend" -> server.put("status", "SUSPENDED");
            case "lock" -> server.put("locked", true);
            case "unlock" -> server.put("locked", false);
            case "addSecurityGroup" -> ((ArrayNode) server.withArray("security_groups")).addObject()
                    .put("name", body.path(action).path("name").asText());
            case "os-migrateLive" -> {
                // Without a host the server stays where it is here, while Nova lets the scheduler
                // pick another host.
                String host = body.path(action).path("host").asText(null);
                if (host != null && !host.equals("null")) {
                    server.put("OS-EXT-SRV-ATTR:host", host).put("OS-EXT-SRV-ATTR:hypervisor_hostname", host);
                }
            }
            case "createImage" -> {
                ObjectNode image = newImage(body.path(action).path("name").asText(), "raw");
                if (body.path(action).has("metadata")) {
                    image.setAll((ObjectNode) body.path(action).get("metadata"));
                }
                image.put("instance_uuid", id(server)).put("status", "active");
                // The image gets empty data here, not a snapshot of the server's disk as Nova
                // makes.
                Files.write(dataFile("images", id(image)), new byte[0]);
                return new Reply(202, MAPPER.createObjectNode().put("image_id", id(image)));
            }
            default -> throw new BadRequest("unsupported server action " + action);
        }
        return new Reply(202, null);
    }

    private ObjectNode attach(String serverId, String volumeId, String device) throws IOException {
        get("servers", serverId);
        ObjectNode volume = get("volumes", volumeId);
        boolean multiattach = volume.path("multiattach").asBoolean(false);
        if (volume.path("attachments").size() > 0 && !multiattach) {
            throw new BadRequest("Invalid volume: volume " + volumeId + " status must be available");
        }
        if (device == null || device.isEmpty() || device.equals("null") || deviceInUse(serverId, device)) {
            device = nextDevice(serverId);
        }
        ArrayNode attachments = volume.withArray("attachments");
        attachments.addObject().put("server_id", serverId).put("attachment_id", UUID.randomUUID().toString())
                .put("volume_id", volumeId).put("id", volumeId).put("device", device)
                .put("host_name", get("servers", serverId).path("OS-EXT-SRV-ATTR:host").asText());
        volume.put("status", "in-use");
        Path link = dataDir.resolve("attached").resolve(serverId).resolve(Path.of(device).getFileName().toString());
        Files.createDirectories(link.getParent());
        Files.deleteIfExists(link);
        Files.createSymbolicLink(link, dataFile("volumes", volumeId));
        Path byId = byIdLink(volumeId);
        Files.createDirectories(byId.getParent());
        Files.deleteIfExists(byId);
        Files.createSymbolicLink(byId, dataFile("volumes", volumeId));
        refreshServerVolumes(serverId);
        return novaAttachment(serverId, volumeId, device);
    }

    private void detach(String serverId, String volumeId) throws IOException {
        ObjectNode volume = records("volumes").get(volumeId);
        if (volume == null) {
            return;
        }
        ArrayNode attachments = volume.withArray("attachments");
        for (int i = attachments.size() - 1; i >= 0; i--) {
            if (attachments.get(i).path("server_id").asText().equals(serverId)) {
                String device = attachments.get(i).path("device").asText();
                Files.deleteIfExists(dataDir.resolve("attached").resolve(serverId).resolve(Path.of(device).getFileName().toString()));
                attachments.remove(i);
            }
        }
        volume.put("status", attachments.isEmpty() ? "available" : "in-use");
        if (attachments.isEmpty()) {
            Files.deleteIfExists(byIdLink(volumeId));
        }
        if (records("servers").containsKey(serverId)) {
            refreshServerVolumes(serverId);
        }
    }

    private Path byIdLink(String volumeId) {
        return dataDir.resolve("by-id").resolve("virtio-" + volumeId.substring(0, Math.min(20, volumeId.length())));
    }

    private boolean deviceInUse(String serverId, String device) {
        return all("volumes").stream().flatMap(v -> iterable(v.path("attachments")).stream())
                .anyMatch(a -> a.path("server_id").asText().equals(serverId) && a.path("device").asText().equals(device));
    }

    private String nextDevice(String serverId) {
        for (char c = 'a'; c <= 'z'; c++) {
            if (!deviceInUse(serverId, "/dev/vd" + c)) {
                return "/dev/vd" + c;
            }
        }
        throw new BadRequest("no free device on " + serverId);
    }

    private ObjectNode novaAttachment(String serverId, String volumeId, String device) {
        return MAPPER.createObjectNode().put("id", volumeId).put("volumeId", volumeId)
                .put("serverId", serverId).put("device", device);
    }

    private void refreshServerVolumes(String serverId) {
        ObjectNode server = records("servers").get(serverId);
        ArrayNode attached = server.putArray("os-extended-volumes:volumes_attached");
        for (ObjectNode v : all("volumes")) {
            for (JsonNode a : v.path("attachments")) {
                if (a.path("server_id").asText().equals(serverId)) {
                    attached.addObject().put("id", id(v)).put("delete_on_termination", false);
                }
            }
        }
    }

    // ---------------------------------------------------------------- Cinder

    private Reply volume(String m, List<String> p, Map<String, String> q, JsonNode body, String project) throws IOException {
        String first = p.isEmpty() ? "" : p.get(0);
        switch (first) {
            case "volumes":
                if (p.size() == 1 && m.equals("POST")) {
                    // The volume is answered as available at once, and one made from an image gets
                    // no volume_image_metadata; Cinder answers 202 with status creating and builds
                    // it asynchronously.
                    return new Reply(202, wrap("volume", createVolume(body.path("volume"), project)));
                }
                // As with servers, the plain volume list returns whole records, where Cinder's
                // holds only id, name and links.
                if (p.size() <= 2 && m.equals("GET") && (p.size() == 1 || p.get(1).equals("detail"))) {
                    List<ObjectNode> list = list("volumes", q).stream()
                            .filter(v -> q.containsKey("all_tenants") || project == null
                                    || v.path("os-vol-tenant-attr:tenant_id").asText(project).equals(project)).toList();
                    return new Reply(200, listBody("volumes", list));
                }
                if (p.size() == 3 && p.get(2).equals("action")) {
                    return volumeAction(get("volumes", p.get(1)), body, project);
                }
                // Snapshots of the volume do not stop its deletion here, while Cinder refuses to
                // delete a volume that still has snapshots unless cascade is asked for.
                if (p.size() == 2 && m.equals("DELETE")) {
                    ObjectNode v = get("volumes", p.get(1));
                    if (v.path("attachments").size() > 0) {
                        throw new BadRequest("Volume status must be available or error, but current status is: in-use");
                    }
                    records("volumes").remove(p.get(1));
                    Files.deleteIfExists(dataFile("volumes", p.get(1)));
                    if (cephData != null) {
                        Files.deleteIfExists(rbdMeta(p.get(1)));
                    }
                    return new Reply(202, null);
                }
                return crud("volumes", "volume", m, p, q, body);
            case "snapshots":
                if (p.size() == 1 && m.equals("POST")) {
                    // The snapshot is available at once here, where Cinder starts it with status
                    // creating.
                    JsonNode req = body.path("snapshot");
                    ObjectNode volume = get("volumes", req.path("volume_id").asText());
                    ObjectNode s = MAPPER.createObjectNode();
                    s.put("id", UUID.randomUUID().toString()).put("name", req.path("name").asText(null))
                            .put("description", req.path("description").asText(null))
                            .put("volume_id", id(volume)).put("size", volume.path("size").asLong())
                            .put("status", "available").put("created_at", Instant.now().toString())
                            .put("os-extended-snapshot-attributes:project_id", project);
                    s.set("metadata", req.has("metadata") ? req.get("metadata") : MAPPER.createObjectNode());
                    copySparse(dataFile("volumes", id(volume)), dataFile("snapshots", id(s)));
                    rbdSnapshot(id(volume), id(s), true);
                    put("snapshots", s);
                    return new Reply(202, wrap("snapshot", s));
                }
                if (p.size() == 2 && m.equals("DELETE")) {
                    rbdSnapshot(get("snapshots", p.get(1)).path("volume_id").asText(), p.get(1), false);
                    records("snapshots").remove(p.get(1));
                    Files.deleteIfExists(dataFile("snapshots", p.get(1)));
                    return new Reply(202, null);
                }
                return crud("snapshots", "snapshot", m, p, q, body);
            case "types":
                return crud("volume_types", "volume_type", m, p, q, body);
            case "os-services":
                // one cinder-volume service per storage backend the volume types name, on the first compute host
                ArrayNode volumeServices = MAPPER.createArrayNode();
                String volumeHost = hosts().isEmpty() ? "compute-1" : hosts().get(0);
                all("volume_types").stream().map(t -> t.path("extra_specs").path("volume_backend_name").asText(""))
                        .filter(backend -> !backend.isEmpty()).distinct()
                        .forEach(backend -> volumeServices.addObject().put("binary", "cinder-volume").put("host", volumeHost + "@" + backend)
                                .put("zone", "nova").put("status", "enabled").put("state", "up"));
                return new Reply(200, MAPPER.createObjectNode().set("services", volumeServices));
            case "group_types":
                return crud("group_types", "group_type", m, p, q, body);
            case "groups":
                return groups(m, p, q, body, project);
            case "group_snapshots":
                return groupSnapshots(m, p, q, body, project);
            case "os-volume-transfer":
                // Any request on the collection creates a transfer here, a GET included, and any
                // request on one transfer accepts it; Cinder lists transfers on GET and accepts
                // only by POST to {id}/accept.
                if (p.size() == 1) {
                    ObjectNode t = MAPPER.createObjectNode().put("id", UUID.randomUUID().toString())
                            .put("volume_id", body.path("transfer").path("volume_id").asText())
                            .put("auth_key", UUID.randomUUID().toString().substring(0, 16));
                    put("transfers", t);
                    return new Reply(202, wrap("transfer", t));
                }
                ObjectNode t = get("transfers", p.get(1));
                if (!t.path("auth_key").asText().equals(body.path("accept").path("auth_key").asText())) {
                    throw new BadRequest("Invalid auth key");
                }
                get("volumes", t.path("volume_id").asText()).put("os-vol-tenant-attr:tenant_id", project);
                records("transfers").remove(id(t));
                return new Reply(202, wrap("transfer", t));
            default:
                throw new NotFound("volume/" + String.join("/", p));
        }
    }

    /** Generic volume groups: volumes join and leave by id lists; a group with snapshots cannot be deleted. */
    private Reply groups(String m, List<String> p, Map<String, String> q, JsonNode body, String project) {
        if (p.size() == 1 && m.equals("POST")) {
            ObjectNode g = ((ObjectNode) body.path("group")).deepCopy();
            g.put("id", UUID.randomUUID().toString()).put("status", "available").put("project_id", project);
            g.putArray("volumes");
            put("groups", g);
            return new Reply(202, wrap("group", g));
        }
        if (p.size() == 2 && m.equals("PUT")) {
            ObjectNode g = get("groups", p.get(1));
            ArrayNode volumes = g.withArray("volumes");
            for (String id : body.path("group").path("add_volumes").asText("").split(",")) {
                if (!id.isBlank()) {
                    get("volumes", id).put("group_id", id(g));
                    volumes.add(id);
                }
            }
            for (String id : body.path("group").path("remove_volumes").asText("").split(",")) {
                for (int i = volumes.size() - 1; i >= 0; i--) {
                    if (volumes.get(i).asText().equals(id)) {
                        volumes.remove(i);
                        get("volumes", id).remove("group_id");
                    }
                }
            }
            return new Reply(202, null);
        }
        // The delete-volumes flag is ignored: the group goes and its volumes stay, while Cinder
        // refuses to delete a group holding volumes unless that flag is true.
        if (p.size() == 3 && p.get(2).equals("action") && body.has("delete")) {
            ObjectNode g = get("groups", p.get(1));
            if (all("group_snapshots").stream().anyMatch(gs -> gs.path("group_id").asText().equals(id(g)))) {
                throw new BadRequest("Cannot delete group " + id(g) + ": it has snapshots");
            }
            g.path("volumes").forEach(id -> get("volumes", id.asText()).remove("group_id"));
            records("groups").remove(id(g));
            return new Reply(202, null);
        }
        return crud("groups", "group", m, p, q, body);
    }

    /** A group snapshot takes one snapshot of each volume of its group, named as the group snapshot. */
    private Reply groupSnapshots(String m, List<String> p, Map<String, String> q, JsonNode body, String project) throws IOException {
        if (p.size() == 1 && m.equals("POST")) {
            JsonNode req = body.path("group_snapshot");
            ObjectNode g = get("groups", req.path("group_id").asText());
            ObjectNode gs = MAPPER.createObjectNode().put("id", UUID.randomUUID().toString()).put("name", req.path("name").asText(null))
                    .put("group_id", id(g)).put("group_type_id", g.path("group_type").asText()).put("status", "available")
                    .put("created_at", Instant.now().toString());
            for (JsonNode volumeId : g.path("volumes")) {
                ObjectNode volume = get("volumes", volumeId.asText());
                ObjectNode snapshot = MAPPER.createObjectNode().put("id", UUID.randomUUID().toString()).put("name", gs.path("name").asText(null))
                        .put("volume_id", id(volume)).put("size", volume.path("size").asLong()).put("status", "available")
                        .put("group_snapshot_id", id(gs)).put("created_at", Instant.now().toString())
                        .put("os-extended-snapshot-attributes:project_id", project);
                snapshot.putObject("metadata");
                copySparse(dataFile("volumes", id(volume)), dataFile("snapshots", id(snapshot)));
                rbdSnapshot(id(volume), id(snapshot), true);
                put("snapshots", snapshot);
            }
            put("group_snapshots", gs);
            return new Reply(202, wrap("group_snapshot", gs));
        }
        if (p.size() == 2 && m.equals("DELETE")) {
            ObjectNode gs = get("group_snapshots", p.get(1));
            for (ObjectNode snapshot : all("snapshots")) {
                if (snapshot.path("group_snapshot_id").asText().equals(id(gs))) {
                    rbdSnapshot(snapshot.path("volume_id").asText(), id(snapshot), false);
                    records("snapshots").remove(id(snapshot));
                    Files.deleteIfExists(dataFile("snapshots", id(snapshot)));
                }
            }
            records("group_snapshots").remove(id(gs));
            return new Reply(202, null);
        }
        return crud("group_snapshots", "group_snapshot", m, p, q, body);
    }

    private ObjectNode createVolume(JsonNode req, String project) throws IOException {
        ObjectNode v = MAPPER.createObjectNode();
        String id = UUID.randomUUID().toString();
        long size = req.path("size").asLong(1);
        v.put("id", id).put("name", req.path("name").asText(null)).put("description", req.path("description").asText(null))
                .put("size", size).put("status", "available").put("bootable", "false")
                .put("volume_type", req.path("volume_type").asText(defaultVolumeType()))
                .put("availability_zone", req.path("availability_zone").asText("nova"))
                .put("os-vol-tenant-attr:tenant_id", project).put("multiattach", req.path("multiattach").asBoolean(false))
                .put("encrypted", false)
                .put("created_at", Instant.now().toString());
        v.set("metadata", req.has("metadata") ? req.get("metadata") : MAPPER.createObjectNode());
        v.putArray("attachments");
        Path file = dataFile("volumes", id);
        if (req.hasNonNull("snapshot_id")) {
            v.put("snapshot_id", req.path("snapshot_id").asText());
            copySparse(dataFile("snapshots", id(get("snapshots", req.path("snapshot_id").asText()))), file);
        } else if (req.hasNonNull("source_volid")) {
            v.put("source_volid", req.path("source_volid").asText());
            copySparse(dataFile("volumes", id(get("volumes", req.path("source_volid").asText()))), file);
        } else if (req.hasNonNull("imageRef")) {
            copySparse(dataFile("images", id(get("images", req.path("imageRef").asText()))), file);
            v.put("bootable", "true");
        }
        resize(file, size * GIB);
        put("volumes", v);
        return v;
    }

    private String defaultVolumeType() {
        return all("volume_types").stream().map(t -> t.path("name").asText()).findFirst().orElse("__DEFAULT__");
    }

    private Reply volumeAction(ObjectNode volume, JsonNode body, String project) throws IOException {
        String action = body.fieldNames().hasNext() ? body.fieldNames().next() : "";
        JsonNode args = body.path(action);
        switch (action) {
            case "os-reset_status" -> volume.put("status", args.path("status").asText(volume.path("status").asText()));
            case "os-set_bootable" -> volume.put("bootable", String.valueOf(args.path("bootable").asBoolean()));
            case "os-update_readonly_flag" -> volume.withObject("metadata").put("readonly", String.valueOf(args.path("readonly").asBoolean()));
            case "os-set_image_metadata" -> volume.set("volume_image_metadata", args.path("metadata"));
            case "os-extend" -> {
                // Any new size is taken, smaller ones included, though the data file never
                // shrinks; Cinder refuses a new size not larger than the current one.
                volume.put("size", args.path("new_size").asLong());
                resize(dataFile("volumes", id(volume)), args.path("new_size").asLong() * GIB);
            }
            case "os-retype" -> volume.put("volume_type", args.path("new_type").asText());
            case "os-migrate_volume" -> volume.put("os-vol-host-attr:host", args.path("host").asText());
            case "os-attach" -> attach(args.path("instance_uuid").asText(), id(volume), args.path("mountpoint").asText(null));
            case "os-detach" -> {
                // Every attachment of the volume is detached, whatever attachment_id the request
                // names, where Cinder detaches only the named attachment.
                for (JsonNode a : iterable(volume.path("attachments"))) {
                    detach(a.path("server_id").asText(), id(volume));
                }
            }
            // These leave the status unchanged here, while Cinder moves the volume to attaching or
            // detaching and back.
            case "os-begin_detaching", "os-roll_detaching", "os-reserve", "os-unreserve" -> {
            }
            case "os-volume_upload_image" -> {
                ObjectNode image = newImage(args.path("image_name").asText(), args.path("disk_format").asText("raw"));
                copySparse(dataFile("volumes", id(volume)), dataFile("images", id(image)));
                image.put("status", "active").put("size", Files.size(dataFile("images", id(image))));
                ObjectNode r = MAPPER.createObjectNode().put("id", id(volume)).put("image_id", id(image))
                        .put("image_name", image.path("name").asText()).put("disk_format", image.path("disk_format").asText());
                return new Reply(202, wrap("os-volume_upload_image", r));
            }
            default -> throw new BadRequest("unsupported volume action " + action);
        }
        return new Reply(202, null);
    }

    // ---------------------------------------------------------------- Glance

    private Reply image(HttpExchange ex, String m, List<String> p, Map<String, String> q) throws IOException {
        if (p.isEmpty() || !p.get(0).equals("images")) {
            throw new NotFound("image/" + String.join("/", p));
        }
        if (p.size() == 1) {
            if (m.equals("POST")) {
                JsonNode req = body(ex);
                ObjectNode image = newImage(req.path("name").asText(), req.path("disk_format").asText("raw"));
                // Request fields are merged as given, status included; Glance refuses to set
                // reserved attributes such as status.
                image.setAll((ObjectNode) req);
                return new Reply(201, image);
            }
            // Every image is listed whatever its visibility and owner, while Glance hides other
            // projects' private images.
            return new Reply(200, listBody("images", list("images", q)));
        }
        ObjectNode image = get("images", p.get(1));
        if (p.size() == 3 && p.get(2).equals("file")) {
            Path file = dataFile("images", id(image));
            if (m.equals("PUT")) {
                try (InputStream in = ex.getRequestBody()) {
                    Files.copy(in, file, StandardCopyOption.REPLACE_EXISTING);
                }
                image.put("status", "active").put("size", Files.size(file));
                return new Reply(204, null);
            }
            if (!Files.exists(file)) {
                return new Reply(204, null);
            }
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
            ex.sendResponseHeaders(200, Files.size(file));
            try (OutputStream out = ex.getResponseBody()) {
                Files.copy(file, out);
            }
            return null;
        }
        // An image marked protected is deleted here too, while Glance refuses with 403.
        if (m.equals("DELETE")) {
            records("images").remove(id(image));
            Files.deleteIfExists(dataFile("images", id(image)));
            return new Reply(204, null);
        }
        if (m.equals("PATCH")) {
            for (JsonNode op : body(ex)) {
                // Any field may be patched, reserved ones such as id and status included, and each
                // path is taken as one top-level name; Glance forbids changing reserved
                // attributes.
                String field = op.path("path").asText().substring(1);
                if (op.path("op").asText().equals("remove")) {
                    image.remove(field);
                } else {
                    image.set(field, op.path("value"));
                }
            }
        }
        return new Reply(200, image);
    }

    private ObjectNode newImage(String name, String diskFormat) {
        ObjectNode image = MAPPER.createObjectNode();
        image.put("id", UUID.randomUUID().toString()).put("name", name).put("status", "queued")
                .put("disk_format", diskFormat).put("container_format", "bare").put("visibility", "private")
                .put("created_at", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
        put("images", image);
        return image;
    }

    // ---------------------------------------------------------------- Neutron

    private static final Map<String, String> NEUTRON = Map.of("networks", "network", "subnets", "subnet",
            "ports", "port", "security-groups", "security_group", "security-group-rules", "security_group_rule",
            "floatingips", "floatingip");

    private Reply network(String m, List<String> p, Map<String, String> q, JsonNode body) {
        String kind = p.isEmpty() ? "" : p.get(0);
        String single = NEUTRON.get(kind);
        if (single == null) {
            throw new NotFound("network/" + String.join("/", p));
        }
        String collection = kind.replace('-', '_');
        if (p.size() == 1 && m.equals("POST") && kind.equals("ports")) {
            ObjectNode port = (ObjectNode) body.path("port");
            if (!port.has("mac_address")) {
                port.put("mac_address", String.format("fa:16:3e:%02x:%02x:%02x", (int) (Math.random() * 256),
                        (int) (Math.random() * 256), (int) (Math.random() * 256)));
            }
            port.put("status", "DOWN");
            assignFixedIps(port);
        }
        if (p.size() == 1 && m.equals("POST") && kind.equals("floatingips")) {
            ObjectNode ip = (ObjectNode) body.path(single);
            if (!ip.hasNonNull("floating_ip_address")) {
                ObjectNode subnet = all("subnets").stream()
                        .filter(sn -> sn.path("network_id").asText().equals(ip.path("floating_network_id").asText()))
                        .findFirst().orElseThrow(() -> new BadRequest("no subnet on network " + ip.path("floating_network_id").asText()));
                ip.put("floating_ip_address", freeAddress(subnet));
            }
            ip.put("status", ip.hasNonNull("port_id") ? "ACTIVE" : "DOWN");
        }
        if (p.size() == 3 && p.get(2).equals("tags") && m.equals("PUT")) {
            ObjectNode tagged = get(collection, p.get(1));
            tagged.set("tags", body.path("tags"));
            return new Reply(200, MAPPER.createObjectNode().set("tags", tagged.path("tags")));
        }
        if (p.size() == 1 && m.equals("POST") && kind.equals("security-group-rules")) {
            ObjectNode rule = (ObjectNode) body.path(single);
            rule.put("id", UUID.randomUUID().toString());
            ArrayNode rules = get("security_groups", rule.path("security_group_id").asText()).withArray("security_group_rules");
            rules.add(rule);
            put("security_group_rules", rule);
            return new Reply(201, wrap(single, rule));
        }
        // New networks, subnets and security groups are stored as sent: Neutron's defaults, such
        // as a subnet's allocation pools and gateway from its CIDR or a security group's egress
        // rules, are not added.
        return crud(collection, single, m, p, q, body);
    }

    /** As Neutron: a port without fixed IPs gets one in its network's first subnet; a subnet named without address gets a free one. */
    private void assignFixedIps(ObjectNode port) {
        if (!port.has("fixed_ips") || port.path("fixed_ips").isEmpty()) {
            all("subnets").stream().filter(sn -> sn.path("network_id").asText().equals(port.path("network_id").asText()))
                    .findFirst().ifPresent(sn -> port.putArray("fixed_ips").addObject().put("subnet_id", id(sn)));
        }
        for (JsonNode fixedIp : port.path("fixed_ips")) {
            if (!fixedIp.hasNonNull("ip_address") && fixedIp.hasNonNull("subnet_id")) {
                ((ObjectNode) fixedIp).put("ip_address", freeAddress(get("subnets", fixedIp.path("subnet_id").asText())));
            }
        }
    }

    /** The first IPv4 address of the subnet's allocation pools that no port and no floating IP holds. */
    private String freeAddress(ObjectNode subnet) {
        Set<String> used = new java.util.HashSet<>();
        all("ports").forEach(port -> port.path("fixed_ips").forEach(ip -> used.add(ip.path("ip_address").asText())));
        all("floatingips").forEach(ip -> used.add(ip.path("floating_ip_address").asText()));
        used.add(subnet.path("gateway_ip").asText());
        for (JsonNode pool : subnet.path("allocation_pools")) {
            for (long a = ipv4(pool.path("start").asText()); a <= ipv4(pool.path("end").asText()); a++) {
                String address = (a >> 24 & 255) + "." + (a >> 16 & 255) + "." + (a >> 8 & 255) + "." + (a & 255);
                if (!used.contains(address)) {
                    return address;
                }
            }
        }
        throw new BadRequest("no free address in subnet " + id(subnet));
    }

    private static long ipv4(String address) {
        long value = 0;
        for (String part : address.split("\\.")) {
            value = value << 8 | Integer.parseInt(part);
        }
        return value;
    }

    // ---------------------------------------------------------------- generic records

    /** List, get, create, update (merge) and delete of one kind of record. */
    private Reply crud(String kind, String single, String m, List<String> p, Map<String, String> q, JsonNode body) {
        if (p.size() == 1 || (p.size() == 2 && p.get(1).equals("detail") && m.equals("GET"))) {
            if (m.equals("POST")) {
                ObjectNode o = ((ObjectNode) body.path(single)).deepCopy();
                if (!o.has("id")) {
                    o.put("id", UUID.randomUUID().toString());
                }
                put(kind, o);
                return new Reply(201, wrap(single, o));
            }
            return new Reply(200, listBody(kind, list(kind, q)));
        }
        ObjectNode o = get(kind, p.get(1));
        switch (m) {
            case "DELETE":
                // Nothing that depends on the record stops its deletion, so a network with ports
                // or a security group in use is removed, where Neutron answers 409.
                records(kind).remove(p.get(1));
                return new Reply(204, null);
            case "PUT":
                o.setAll((ObjectNode) body.path(single));
                return new Reply(200, wrap(single, o));
            default:
                return new Reply(200, wrap(single, o));
        }
    }

    private List<ObjectNode> list(String kind, Map<String, String> q) {
        // The id order applied below differs from Nova, Cinder and Glance, which by default list
        // by creation time, newest first.
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode o : all(kind)) {
            boolean match = true;
            for (Map.Entry<String, String> f : q.entrySet()) {
                if (NOT_FILTERS.contains(f.getKey()) || !o.has(f.getKey())) {
                    continue;
                }
                JsonNode v = o.get(f.getKey());
                // Filters match exactly here; Nova takes a server name filter as a regular
                // expression.
                match &= v.isValueNode() ? v.asText().equals(f.getValue()) : v.toString().contains(f.getValue());
            }
            if (match) {
                out.add(o);
            }
        }
        // Pages in id order: the records after the marker, at most limit of them.
        out.sort(java.util.Comparator.comparing(this::id));
        if (q.containsKey("marker")) {
            int at = out.stream().map(this::id).toList().indexOf(q.get("marker"));
            if (at < 0) {
                throw new BadRequest("marker " + q.get("marker") + " not found");
            }
            out = new ArrayList<>(out.subList(at + 1, out.size()));
        }
        if (q.containsKey("limit")) {
            out = new ArrayList<>(out.subList(0, Math.min(out.size(), Integer.parseInt(q.get("limit")))));
        }
        return out;
    }

    private List<ObjectNode> all(String kind) {
        return new ArrayList<>(records(kind).values());
    }

    private ObjectNode get(String kind, String id) {
        ObjectNode o = records(kind).get(id);
        if (o == null) {
            throw new NotFound(kind + " " + id);
        }
        return o;
    }

    private void put(String kind, ObjectNode o) {
        if (!o.has("id")) {
            o.put("id", UUID.randomUUID().toString());
        }
        Map<String, ObjectNode> map = records(kind);
        map.put(id(o), o);
    }

    private String id(JsonNode o) {
        return o.path("id").asText();
    }

    private Path dataFile(String kind, String id) throws IOException {
        if (cephData != null && kind.equals("volumes")) {
            Path image = cephData.resolve("volumes").resolve("volume-" + id + ".img");
            Files.createDirectories(image.getParent());
            if (!Files.exists(rbdMeta(id))) {
                Files.writeString(rbdMeta(id), "{\"snaps\": [], \"next_id\": 1}");
            }
            return image;
        }
        Path dir = dataDir.resolve(kind);
        Files.createDirectories(dir);
        return dir.resolve(id);
    }

    private Path rbdMeta(String volumeId) {
        return cephData.resolve("volumes").resolve("volume-" + volumeId + ".json");
    }

    /** With a Ceph pool, takes (or removes) the volume's RBD snapshot "snapshot-<snapshot id>". */
    private void rbdSnapshot(String volumeId, String snapshotId, boolean create) throws IOException {
        if (cephData == null || !Files.exists(rbdMeta(volumeId))) {
            return;
        }
        String name = "snapshot-" + snapshotId;
        Path snap = cephData.resolve("volumes").resolve("volume-" + volumeId + ".snap").resolve(name);
        ObjectNode meta = (ObjectNode) MAPPER.readTree(rbdMeta(volumeId).toFile());
        ArrayNode snaps = meta.withArray("snaps");
        if (create) {
            Files.createDirectories(snap.getParent());
            copySparse(dataFile("volumes", volumeId), snap);
            snaps.addObject().put("id", meta.path("next_id").asInt()).put("name", name).put("size", Files.size(snap));
            meta.put("next_id", meta.path("next_id").asInt() + 1);
        } else {
            Files.deleteIfExists(snap);
            for (int i = snaps.size() - 1; i >= 0; i--) {
                if (snaps.get(i).path("name").asText().equals(name)) {
                    snaps.remove(i);
                }
            }
        }
        MAPPER.writeValue(rbdMeta(volumeId).toFile(), meta);
    }

    /** Copies a data file leaving its zero blocks as holes, so that copies of mostly empty disks stay small. */
    private static void copySparse(Path from, Path to) throws IOException {
        byte[] block = new byte[1024 * 1024];
        try (RandomAccessFile in = new RandomAccessFile(from.toFile(), "r");
             RandomAccessFile out = new RandomAccessFile(to.toFile(), "rw")) {
            out.setLength(0);
            long position = 0;
            int n;
            while ((n = in.read(block)) > 0) {
                boolean zero = true;
                for (int i = 0; i < n && zero; i++) {
                    zero = block[i] == 0;
                }
                if (!zero) {
                    out.seek(position);
                    out.write(block, 0, n);
                }
                position += n;
            }
            out.setLength(position);
        }
    }

    private static void resize(Path file, long size) throws IOException {
        try (RandomAccessFile f = new RandomAccessFile(file.toFile(), "rw")) {
            if (f.length() < size) {
                f.setLength(size);
            }
        }
    }

    private static List<JsonNode> iterable(JsonNode array) {
        List<JsonNode> list = new ArrayList<>();
        array.forEach(list::add);
        return list;
    }

    private static ObjectNode wrap(String root, JsonNode value) {
        ObjectNode o = MAPPER.createObjectNode();
        o.set(root, value);
        return o;
    }

    private static ObjectNode listBody(String root, List<ObjectNode> items) {
        ObjectNode o = MAPPER.createObjectNode();
        o.putArray(root).addAll(items);
        return o;
    }

    private static ObjectNode error(String message) {
        // All services answer errors in this one shape; Nova and Cinder use the error kind as the
        // key (such as itemNotFound) and Neutron uses NeutronError.
        return wrap("error", MAPPER.createObjectNode().put("message", message));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw != null) {
            Arrays.stream(raw.split("&")).filter(s -> !s.isEmpty()).forEach(kv -> {
                int i = kv.indexOf('=');
                q.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                        i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            });
        }
        return q;
    }

    private static JsonNode body(HttpExchange ex) throws IOException {
        byte[] bytes = ex.getRequestBody().readAllBytes();
        return bytes.length == 0 ? MAPPER.createObjectNode() : MAPPER.readTree(bytes);
    }

    private static void send(HttpExchange ex, int code, JsonNode body) throws IOException {
        if (body == null) {
            ex.sendResponseHeaders(code, -1);
            ex.close();
            return;
        }
        byte[] bytes = MAPPER.writeValueAsBytes(body);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
