/*
 * Stand-in for a VMware host (vCenter) as 001_eu's VMware strategies reach it through yavijava. Not
 * vSphere: a small HTTP server answering only the vim25 SOAP calls the project makes, over VMs held
 * in files, plus the datastore file service. Layout of the data folder:
 *
 *   <data>/<datastore>/<vm folder>/<name>.vmx          one VM, managed object id "vm-<vm folder>";
 *                                                      its disks are the lines scsiC:U.fileName = "x.vmdk"
 *   <data>/<datastore>/<vm folder>/x.vmdk              a disk: a flat raw file
 *   <data>/<datastore>/<vm folder>/snapshots/<name>/   a snapshot: copies of the VM's disks when it was taken
 *
 * One data center "dc1" holds every datastore folder; one resource pool. Calls answered:
 * RetrieveServiceContent, Login (user and password given at start; anything else is refused with an
 * InvalidLogin fault), Logout, RetrieveProperties (VM config/snapshot, snapshot config, data center
 * name/datastore/vmFolder, datastore name, task info; a traversal from the root folder lists every
 * object of the asked type), QueryChangedDiskAreas (64 KiB blocks that differ between the snapshot
 * and the snapshot named by the change id; "*" = the snapshot's non-zero blocks), RegisterVM_Task,
 * CreateVirtualDisk_Task (a sparse file). Datastore files: GET/PUT /folder/<path>?dcPath=&dsName=.
 *
 * Start: java stubs.vsphere.VsphereStub <port> <data folder> <user> <password>
 */
package stubs.vsphere;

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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Serves vim25 SOAP calls over HTTP at /sdk and datastore file transfers at /folder/, both from a
 * folder tree on disk. soap parses the envelope, asks for a logged-in cookie on every call except
 * RetrieveServiceContent and Login, picks a handler by the call's element name, and wraps its
 * result, or a Fault, in a response envelope. Managed object ids are built from folder names
 * ("vm-<folder>", "datastore-<name>", "snapshot-<vm id>/<snapshot>") and turned back into paths on
 * each request, so the only state held between calls is the session keys and the task results.
 */
public class VsphereStub {
    private static final int BLOCK = 65536;
    private static final Pattern DISK_LINE = Pattern.compile("^scsi(\\d+):(\\d+)\\.fileName\\s*=\\s*\"(.+)\"");
    private final Path data;
    private final String user;
    private final String password;
    private final HttpServer server;
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> taskResults = new ConcurrentHashMap<>();
    private final AtomicInteger taskIds = new AtomicInteger();

    public VsphereStub(int port, Path data, String user, String password) throws IOException {
        this.data = data;
        this.user = user;
        this.password = password;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/sdk", this::soap);
        server.createContext("/folder/", this::folder);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        VsphereStub stub = new VsphereStub(Integer.parseInt(args[0]), Path.of(args[1]), args[2], args[3]);
        System.out.println("vSphere stand-in on http://127.0.0.1:" + stub.port() + "/sdk over " + args[1]);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // ---- SOAP ----

    private void soap(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String result;
        int status = 200;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document document = factory.newDocumentBuilder().parse(new java.io.ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8)));
            Element bodyElement = child(document.getDocumentElement(), "Body");
            Element call = firstChild(bodyElement);
            String name = call.getLocalName();
            if (!name.equals("RetrieveServiceContent") && !name.equals("Login") && !authenticated(exchange)) {
                throw new Fault("NotAuthenticated", "Not logged in");
            }
            result = switch (name) {
                case "RetrieveServiceContent" -> serviceContent();
                case "Login" -> login(exchange, call);
                // Logout keeps the session key in sessions, so the same cookie still works
                // afterwards, unlike vSphere, where Logout ends the session.
                case "Logout" -> "";
                case "RetrieveProperties" -> retrieveProperties(call);
                case "QueryChangedDiskAreas" -> changedAreas(call);
                case "RegisterVM_Task" -> task(registerVm(call));
                case "CreateVirtualDisk_Task" -> task(createDisk(call));
                default -> throw new Fault("NotSupported", "Call " + name + " is not served by this stand-in");
            };
            result = "<" + name + "Response xmlns=\"urn:vim25\">" + result + "</" + name + "Response>";
        } catch (Fault f) {
            status = 500;
            result = "<soapenv:Fault><faultcode>ServerFaultCode</faultcode><faultstring>" + esc(f.getMessage()) + "</faultstring><detail><"
                    + f.type + "Fault xmlns=\"urn:vim25\" xsi:type=\"" + f.type + "\"></" + f.type + "Fault></detail></soapenv:Fault>";
        } catch (Exception e) {
            status = 500;
            result = "<soapenv:Fault><faultcode>ServerFaultCode</faultcode><faultstring>" + esc(String.valueOf(e)) + "</faultstring></soapenv:Fault>";
        }
        String envelope = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenc=\"http://schemas.xmlsoap.org/soap/encoding/\""
                + " xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"><soapenv:Body>" + result + "</soapenv:Body></soapenv:Envelope>";
        send(exchange, status, "text/xml; charset=utf-8", envelope.getBytes(StandardCharsets.UTF_8));
    }

    private static final class Fault extends Exception {
        final String type;

        Fault(String type, String message) {
            super(message);
            this.type = type;
        }
    }

    private boolean authenticated(HttpExchange exchange) {
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        return cookie != null && sessions.keySet().stream().anyMatch(cookie::contains);
    }

    private static String serviceContent() {
        return "<returnval><rootFolder type=\"Folder\">group-d1</rootFolder><propertyCollector type=\"PropertyCollector\">propertyCollector</propertyCollector>"
                + "<about><name>vSphere stand-in</name><fullName>vSphere stand-in</fullName><vendor>stand-in</vendor><version>6.0.0</version><build>1</build>"
                + "<localeVersion>INTL</localeVersion><localeBuild>000</localeBuild><osType>linux-x64</osType><productLineId>vpx</productLineId>"
                + "<apiType>VirtualCenter</apiType><apiVersion>6.0</apiVersion></about>"
                + "<sessionManager type=\"SessionManager\">SessionManager</sessionManager><searchIndex type=\"SearchIndex\">SearchIndex</searchIndex>"
                + "<virtualDiskManager type=\"VirtualDiskManager\">virtualDiskManager</virtualDiskManager></returnval>";
    }

    private String login(HttpExchange exchange, Element call) throws Fault {
        if (!user.equals(text(call, "userName")) || !password.equals(text(call, "password"))) {
            throw new Fault("InvalidLogin", "Cannot complete login due to an incorrect user name or password.");
        }
        String key = UUID.randomUUID().toString();
        sessions.put(key, user);
        exchange.getResponseHeaders().add("Set-Cookie", "vmware_soap_session=\"" + key + "\"; Path=/; HttpOnly");
        return "<returnval><key>" + key + "</key><userName>" + esc(user) + "</userName><fullName>" + esc(user) + "</fullName>"
                + "<loginTime>2026-01-01T00:00:00Z</loginTime><lastActiveTime>2026-01-01T00:00:00Z</lastActiveTime><locale>en</locale><messageLocale>en</messageLocale>"
                + "<extensionSession>false</extensionSession><ipAddress>127.0.0.1</ipAddress><userAgent>java</userAgent><callCount>0</callCount></returnval>";
    }

    /** Every object asked for (a traversal from the root: every object of the asked types) with the asked properties. */
    private String retrieveProperties(Element call) throws Exception {
        StringBuilder out = new StringBuilder();
        for (Element spec : children(call, "specSet")) {
            for (Element propSet : children(spec, "propSet")) {
                String type = text(propSet, "type");
                List<String> paths = children(propSet, "pathSet").stream().map(Node::getTextContent).toList();
                for (Element objectSet : children(spec, "objectSet")) {
                    Element obj = child(objectSet, "obj");
                    // The contents of selectSet are never read: any objectSet that has one yields
                    // every object of the asked type, while vSphere follows the traversal spec
                    // step by step.
                    List<String> ids = children(objectSet, "selectSet").isEmpty() ? List.of(obj.getTextContent()) : all(type);
                    for (String id : ids) {
                        if (!type.equals(obj.getAttribute("type")) && children(objectSet, "selectSet").isEmpty()) {
                            continue;
                        }
                        out.append("<returnval><obj type=\"").append(type).append("\">").append(esc(id)).append("</obj>");
                        for (String path : paths) {
                            String value = property(type, id, path);
                            if (value != null) {
                                out.append("<propSet><name>").append(path).append("</name>").append(value).append("</propSet>");
                            }
                        }
                        out.append("</returnval>");
                    }
                }
            }
        }
        return out.toString();
    }

    private List<String> all(String type) throws IOException {
        return switch (type) {
            case "Datacenter" -> List.of("datacenter-1");
            case "ResourcePool" -> List.of("resgroup-1");
            case "Datastore" -> datastores().stream().map(d -> "datastore-" + d).toList();
            case "VirtualMachine" -> vms().stream().map(v -> "vm-" + v.getParent().getFileName()).toList();
            default -> List.of();
        };
    }

    private List<String> datastores() throws IOException {
        try (Stream<Path> list = Files.list(data)) {
            return list.filter(Files::isDirectory).map(p -> p.getFileName().toString()).sorted().toList();
        }
    }

    private List<Path> vms() throws IOException {
        List<Path> vmx = new ArrayList<>();
        for (String ds : datastores()) {
            try (Stream<Path> walk = Files.walk(data.resolve(ds), 2)) {
                walk.filter(p -> p.toString().endsWith(".vmx")).forEach(vmx::add);
            }
        }
        return vmx;
    }

    private Path vmx(String vmId) throws Exception {
        String folder = vmId.substring("vm-".length());
        return vms().stream().filter(p -> p.getParent().getFileName().toString().equals(folder)).findFirst()
                .orElseThrow(() -> new Fault("ManagedObjectNotFound", "No VM " + vmId));
    }

    private String property(String type, String id, String path) throws Exception {
        switch (type + "." + path) {
            case "Datacenter.name":
                return "<val xsi:type=\"xsd:string\">dc1</val>";
            case "Datacenter.vmFolder":
                return "<val type=\"Folder\" xsi:type=\"ManagedObjectReference\">group-v1</val>";
            case "Datacenter.datastore": {
                StringBuilder val = new StringBuilder("<val xsi:type=\"ArrayOfManagedObjectReference\">");
                for (String ds : datastores()) {
                    val.append("<ManagedObjectReference type=\"Datastore\" xsi:type=\"ManagedObjectReference\">datastore-").append(esc(ds)).append("</ManagedObjectReference>");
                }
                return val.append("</val>").toString();
            }
            case "Datastore.name":
                return "<val xsi:type=\"xsd:string\">" + esc(id.substring("datastore-".length())) + "</val>";
            case "ResourcePool.name":
                return "<val xsi:type=\"xsd:string\">Resources</val>";
            case "VirtualMachine.name":
                return "<val xsi:type=\"xsd:string\">" + esc(id.substring(3)) + "</val>";
            case "VirtualMachine.config":
                return "<val xsi:type=\"VirtualMachineConfigInfo\">" + config(vmx(id), null) + "</val>";
            case "VirtualMachine.snapshot":
                return snapshots(id);
            case "VirtualMachineSnapshot.config": {
                String[] parts = id.split("/", 2);
                return "<val xsi:type=\"VirtualMachineConfigInfo\">" + config(vmx(parts[0].substring("snapshot-".length())), parts[1]) + "</val>";
            }
            case "Task.info", "Task.info.state", "Task.info.error", "Task.info.result":
                return taskInfo(id, path);
            // A property path this stub does not know is silently left out of the answer, where
            // vSphere refuses such a RetrieveProperties call with an InvalidProperty fault.
            default:
                return null;
        }
    }

    private record Disk(int controller, int unit, String fileName, Path file) {
    }

    private List<Disk> disks(Path vmx) throws IOException {
        List<Disk> disks = new ArrayList<>();
        for (String line : Files.readAllLines(vmx)) {
            Matcher m = DISK_LINE.matcher(line.trim());
            if (m.find()) {
                disks.add(new Disk(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), m.group(3), vmx.getParent().resolve(m.group(3))));
            }
        }
        return disks;
    }

    private String datastorePath(Path file) {
        Path relative = data.relativize(file);
        return "[" + relative.getName(0) + "] " + relative.subpath(1, relative.getNameCount()).toString().replace('\\', '/');
    }

    /** The VM's configuration; for a snapshot, its disks' change ids are the snapshot's name. */
    private String config(Path vmx, String snapshot) throws IOException {
        String name = vmx.getParent().getFileName().toString();
        StringBuilder devices = new StringBuilder();
        int index = 0;
        for (Disk disk : disks(vmx)) {
            long capacity = Files.exists(disk.file) ? Files.size(disk.file) : 0;
            devices.append("<device xsi:type=\"VirtualDisk\"><key>").append(2000 + index).append("</key>")
                    .append("<deviceInfo><label>Hard disk ").append(index + 1).append("</label><summary>").append(capacity / 1024).append(" KB</summary></deviceInfo>")
                    .append("<backing xsi:type=\"VirtualDiskFlatVer2BackingInfo\"><fileName>").append(esc(datastorePath(disk.file))).append("</fileName>")
                    .append("<diskMode>persistent</diskMode><thinProvisioned>true</thinProvisioned>")
                    .append("<uuid>").append(UUID.nameUUIDFromBytes(datastorePath(disk.file).getBytes(StandardCharsets.UTF_8))).append("</uuid>")
                    .append(snapshot == null ? "" : "<changeId>" + esc(snapshot) + "</changeId>").append("</backing>")
                    .append("<controllerKey>").append(1000 + disk.controller).append("</controllerKey><unitNumber>").append(disk.unit).append("</unitNumber>")
                    .append("<capacityInKB>").append(capacity / 1024).append("</capacityInKB></device>");
            index++;
        }
        return "<changeVersion>1</changeVersion><modified>2026-01-01T00:00:00Z</modified><name>" + esc(name) + "</name><guestFullName>Other</guestFullName>"
                + "<version>vmx-11</version><uuid>" + UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)) + "</uuid><template>false</template>"
                + "<guestId>otherGuest</guestId><alternateGuestName></alternateGuestName>"
                + "<files><vmPathName>" + esc(datastorePath(vmx)) + "</vmPathName></files>"
                + "<hardware><numCPU>1</numCPU><memoryMB>512</memoryMB>" + devices + "</hardware>";
    }

    private String snapshots(String vmId) throws Exception {
        Path folder = vmx(vmId).getParent().resolve("snapshots");
        if (!Files.isDirectory(folder)) {
            return null;
        }
        StringBuilder val = new StringBuilder("<val xsi:type=\"VirtualMachineSnapshotInfo\">");
        try (Stream<Path> list = Files.list(folder)) {
            for (Path snapshot : list.sorted().toList()) {
                String name = snapshot.getFileName().toString();
                // Every snapshot folder is listed as a root snapshot with id 1 and no child list,
                // while vSphere nests snapshots under their parents and gives each one its own id.
                val.append("<rootSnapshotList><snapshot type=\"VirtualMachineSnapshot\">snapshot-").append(esc(vmId)).append("/").append(esc(name)).append("</snapshot>")
                        .append("<vm type=\"VirtualMachine\">").append(esc(vmId)).append("</vm><name>").append(esc(name)).append("</name><description></description>")
                        .append("<id>1</id><createTime>2026-01-01T00:00:00Z</createTime><state>poweredOff</state><quiesced>false</quiesced></rootSnapshotList>");
            }
        }
        return val.append("</val>").toString();
    }

    /** 64 KiB blocks of the disk that differ between the snapshot and the snapshot named by the change id. */
    private String changedAreas(Element call) throws Exception {
        String[] snapshot = text(call, "snapshot").split("/", 2);
        Path vmx = vmx(snapshot[0].substring("snapshot-".length()));
        Disk disk = disks(vmx).get(Integer.parseInt(text(call, "deviceKey")) - 2000);
        Path current = vmx.getParent().resolve("snapshots").resolve(snapshot[1]).resolve(disk.fileName);
        String changeId = text(call, "changeId");
        Path base = "*".equals(changeId) ? null : vmx.getParent().resolve("snapshots").resolve(changeId).resolve(disk.fileName);
        if (base != null && !Files.exists(base)) {
            throw new Fault("FileFault", "Unknown change id " + changeId);
        }
        long start = Long.parseLong(text(call, "startOffset"));
        StringBuilder areas = new StringBuilder();
        long length;
        try (RandomAccessFile now = new RandomAccessFile(current.toFile(), "r");
             RandomAccessFile before = base == null ? null : new RandomAccessFile(base.toFile(), "r")) {
            length = now.length() - start;
            byte[] a = new byte[BLOCK];
            byte[] b = new byte[BLOCK];
            for (long offset = start; offset < now.length(); offset += BLOCK) {
                int n = (int) Math.min(BLOCK, now.length() - offset);
                now.seek(offset);
                now.readFully(a, 0, n);
                boolean changed;
                if (before == null) {
                    changed = false;
                    for (int i = 0; i < n && !changed; i++) {
                        changed = a[i] != 0;
                    }
                } else {
                    Arrays.fill(b, (byte) 0);
                    if (offset < before.length()) {
                        before.seek(offset);
                        before.read(b, 0, n);
                    }
                    changed = !Arrays.equals(a, 0, n, b, 0, n);
                }
                if (changed) {
                    areas.append("<changedArea><start>").append(offset).append("</start><length>").append(n).append("</length></changedArea>");
                }
            }
        }
        return "<returnval><startOffset>" + start + "</startOffset><length>" + length + "</length>" + areas + "</returnval>";
    }

    /** The VM is there as soon as its .vmx is; registering names it by its folder. */
    private String registerVm(Element call) throws Exception {
        // Only the path argument is read. The name, pool, host and template arguments are ignored,
        // the VM takes its id from its folder, and registering the same file twice succeeds, where
        // vSphere refuses a VM that is already registered.
        String path = text(call, "path");
        Path file = fromDatastorePath(path);
        if (!Files.exists(file)) {
            throw new Fault("NotFound", "No file " + path);
        }
        return "vm-" + file.getParent().getFileName();
    }

    private String createDisk(Element call) throws Exception {
        Path file = fromDatastorePath(text(call, "name"));
        long capacityKb = Long.parseLong(text(child(call, "spec"), "capacityKb"));
        // A single flat file of the asked size is created, or an existing one is resized. The disk
        // type and adapter type in the spec are ignored, and no descriptor file is written, unlike
        // vSphere, which writes a descriptor and refuses a name that already exists.
        Files.createDirectories(file.getParent());
        try (RandomAccessFile disk = new RandomAccessFile(file.toFile(), "rw")) {
            disk.setLength(capacityKb * 1024);
        }
        return null;
    }

    /**
     * The work is done before the task reference is returned, and taskInfo always reports success
     * with no error, whereas a vSphere task can still be queued or running when first read and can
     * end in an error.
     */
    private String task(String result) {
        String id = "task-" + taskIds.incrementAndGet();
        taskResults.put(id, result == null ? "" : result);
        return "<returnval type=\"Task\">" + id + "</returnval>";
    }

    private String taskInfo(String id, String path) {
        String result = taskResults.getOrDefault(id, "");
        String resultXml = result.isEmpty() ? "" : "<result type=\"VirtualMachine\" xsi:type=\"ManagedObjectReference\">" + esc(result) + "</result>";
        return switch (path) {
            case "info.state" -> "<val xsi:type=\"TaskInfoState\">success</val>";
            case "info.error" -> null;
            case "info.result" -> result.isEmpty() ? null : "<val type=\"VirtualMachine\" xsi:type=\"ManagedObjectReference\">" + esc(result) + "</val>";
            default -> "<val xsi:type=\"TaskInfo\"><key>" + id + "</key><task type=\"Task\">" + id + "</task><descriptionId>task</descriptionId>"
                    + "<state>success</state><cancelled>false</cancelled><cancelable>false</cancelable>" + resultXml
                    + "<queueTime>2026-01-01T00:00:00Z</queueTime><eventChainId>1</eventChainId></val>";
        };
    }

    // ---- datastore files ----

    private void folder(HttpExchange exchange) throws IOException {
        if (!authenticated(exchange)) {
            send(exchange, 401, "text/plain", "Not logged in".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String query = exchange.getRequestURI().getRawQuery();
        String dsName = null;
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("dsName=")) {
                dsName = URLDecoder.decode(pair.substring(7), StandardCharsets.UTF_8);
            }
        }
        String path = exchange.getRequestURI().getPath().substring("/folder/".length());
        // dcPath is never read, so the same data folder answers for any data center name, while
        // vSphere uses dcPath to choose the data center whose datastore is meant.
        Path file = data.resolve(dsName).resolve(path).normalize();
        if (dsName == null || !file.startsWith(data)) {
            send(exchange, 400, "text/plain", "Bad path".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if ("PUT".equals(exchange.getRequestMethod())) {
            Files.createDirectories(file.getParent());
            try (InputStream in = exchange.getRequestBody()) {
                Files.copy(in, file, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
            send(exchange, 201, "text/plain", new byte[0]);
        } else if (Files.isRegularFile(file)) {
            send(exchange, 200, "application/octet-stream", Files.readAllBytes(file));
        } else {
            send(exchange, 404, "text/plain", "No such file".getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- helpers ----

    private Path fromDatastorePath(String datastorePath) {
        int end = datastorePath.indexOf(']');
        return data.resolve(datastorePath.substring(1, end)).resolve(datastorePath.substring(end + 1).trim());
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Element firstChild(Element parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element e) {
                return e;
            }
        }
        return null;
    }

    private static List<Element> children(Element parent, String name) {
        List<Element> list = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element e && name.equals(e.getLocalName())) {
                list.add(e);
            }
        }
        return list;
    }

    private static Element child(Element parent, String name) {
        List<Element> list = children(parent, name);
        return list.isEmpty() ? null : list.get(0);
    }

    private static String text(Element parent, String name) {
        Element e = child(parent, name);
        return e == null ? null : e.getTextContent();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
