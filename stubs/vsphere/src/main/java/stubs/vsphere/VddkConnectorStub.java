/*
 * Stand-in for the local VDDK connector daemon that 001_eu's ConnectorMessageSender talks to. Not
 * VixDiskLib: the disks are flat files under a data folder, a datastore path "[ds] folder/disk.vmdk"
 * being <data>/ds/folder/disk.vmdk (the same layout the vSphere stand-in serves). One JSON object per
 * line each way over TCP; each request {"id", "command", "connectionId", ...} gets one reply
 * {"id", "status": "OK"|"ERROR", "message"}; ProgressStatus replies carry "transferred" bytes.
 *
 *   PrepareForAccess / EndAccess        vmMoRef, host                  (accepted)
 *   ConnectViaVixDiskLib                host, vmMoRef, readOnly         opens a session for connectionId
 *   DisconnectViaVixDiskLib                                             ends it
 *   OpenDisk / CloseDisk                diskHandle, diskPath, openFlags a handle on the disk file
 *   ReadDisk                            diskHandle, filePath, full, blocks [[start, length]...]
 *                                       full: the whole disk into filePath; else the extents one after another
 *   WriteDisk                           diskHandle, filePath            the file's bytes into the disk from offset 0
 *   ProgressStatus / CancelTask
 *
 * Start: java stubs.vsphere.VddkConnectorStub <port> <data folder>
 */
package stubs.vsphere;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Serves the connector's line protocol from plain files: each accepted socket gets a reader
 * thread, and each request line gets its own worker thread, which writes its reply while holding a
 * lock on the socket's shared output stream. Sessions, open disk handles and per-connection byte
 * counters sit in concurrent maps that every client session shares.
 */
public class VddkConnectorStub {
    private static final ObjectMapper MAPPER = new ObjectMapper();
    private final Path data;
    private final ServerSocket server;
    private final Set<String> connections = ConcurrentHashMap.newKeySet();
    private final Map<String, Path> handles = new ConcurrentHashMap<>();
    private final Map<String, AtomicLong> transferred = new ConcurrentHashMap<>();

    public VddkConnectorStub(int port, Path data) throws IOException {
        this.data = data;
        this.server = new ServerSocket(port);
    }

    public static void main(String[] args) throws IOException {
        VddkConnectorStub stub = new VddkConnectorStub(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("VDDK connector stand-in on port " + stub.port() + " over " + stub.data);
        stub.serve();
    }

    public int port() {
        return server.getLocalPort();
    }

    public void serve() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                new Thread(() -> session(socket), "vddk-session").start();
            } catch (IOException e) {
                return;
            }
        }
    }

    public void close() throws IOException {
        server.close();
    }

    private void session(Socket socket) {
        try (socket; BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
            OutputStream out = socket.getOutputStream();
            String line;
            while ((line = in.readLine()) != null) {
                JsonNode request = MAPPER.readTree(line);
                // Each request runs on its own thread, so a progress request is answered while a read runs.
                new Thread(() -> {
                    ObjectNode reply = handle(request);
                    reply.put("id", request.path("id").asLong());
                    synchronized (out) {
                        try {
                            out.write((MAPPER.writeValueAsString(reply) + "\n").getBytes(StandardCharsets.UTF_8));
                            out.flush();
                        } catch (IOException ignored) {
                            // the client went away
                        }
                    }
                }).start();
            }
        } catch (IOException ignored) {
            // the client went away
        }
    }

    private ObjectNode handle(JsonNode request) {
        ObjectNode reply = MAPPER.createObjectNode();
        String connection = request.path("connectionId").asText();
        try {
            switch (request.path("command").asText()) {
                case "PrepareForAccess", "EndAccess", "CancelTask" -> { }
                case "ConnectViaVixDiskLib" -> {
                    if (request.path("host").asText().isEmpty()) {
                        throw new IOException("No host to connect to");
                    }
                    connections.add(connection);
                }
                case "DisconnectViaVixDiskLib" -> connections.remove(connection);
                case "OpenDisk" -> {
                    requireConnection(connection);
                    Path disk = diskFile(request.path("diskPath").asText());
                    if (!Files.isRegularFile(disk)) {
                        throw new IOException("No disk " + request.path("diskPath").asText());
                    }
                    handles.put(connection + "/" + request.path("diskHandle").asText(), disk);
                }
                case "CloseDisk" -> handles.remove(connection + "/" + request.path("diskHandle").asText());
                case "ReadDisk" -> read(connection, request);
                case "WriteDisk" -> write(connection, request);
                case "ProgressStatus" -> reply.put("transferred", transferred.computeIfAbsent(connection, c -> new AtomicLong()).getAndSet(0));
                default -> throw new IOException("Unknown command " + request.path("command").asText());
            }
            reply.put("status", "OK");
        } catch (IOException | RuntimeException e) {
            reply.put("status", "ERROR");
            reply.put("message", e.getMessage());
        }
        return reply;
    }

    private void requireConnection(String connection) throws IOException {
        if (!connections.contains(connection)) {
            throw new IOException("Not connected: " + connection);
        }
    }

    private Path handle(String connection, JsonNode request) throws IOException {
        Path disk = handles.get(connection + "/" + request.path("diskHandle").asText());
        if (disk == null) {
            throw new IOException("No open disk handle " + request.path("diskHandle").asText());
        }
        return disk;
    }

    /** "[ds1] vm/disk.vmdk" -> data/ds1/vm/disk.vmdk */
    Path diskFile(String datastorePath) {
        int end = datastorePath.indexOf(']');
        return data.resolve(datastorePath.substring(1, end)).resolve(datastorePath.substring(end + 1).trim());
    }

    private void read(String connection, JsonNode request) throws IOException {
        Path disk = handle(connection, request);
        Path target = Path.of(request.path("filePath").asText());
        Files.createDirectories(target.getParent());
        AtomicLong counter = transferred.computeIfAbsent(connection, c -> new AtomicLong());
        try (RandomAccessFile source = new RandomAccessFile(disk.toFile(), "r"); OutputStream out = Files.newOutputStream(target)) {
            if (request.path("full").asBoolean()) {
                copy(source, 0, source.length(), out, counter);
            } else {
                for (JsonNode extent : request.path("blocks")) {
                    copy(source, extent.get(0).asLong(), extent.get(1).asLong(), out, counter);
                }
            }
        }
    }

    private static void copy(RandomAccessFile source, long start, long length, OutputStream out, AtomicLong counter) throws IOException {
        byte[] buffer = new byte[65536];
        source.seek(start);
        long left = length;
        while (left > 0) {
            int n = source.read(buffer, 0, (int) Math.min(buffer.length, left));
            if (n < 0) {
                throw new IOException("Extent " + start + "+" + length + " lies beyond the end of the disk");
            }
            out.write(buffer, 0, n);
            left -= n;
            counter.addAndGet(n);
        }
    }

    /**
     * The readOnly and openFlags fields are never read, so this writes even through a handle
     * opened read-only, whereas VixDiskLib refuses writes to a disk opened with its read-only
     * flag.
     */
    private void write(String connection, JsonNode request) throws IOException {
        Path disk = handle(connection, request);
        AtomicLong counter = transferred.computeIfAbsent(connection, c -> new AtomicLong());
        try (InputStream in = Files.newInputStream(Path.of(request.path("filePath").asText()));
             RandomAccessFile target = new RandomAccessFile(disk.toFile(), "rw")) {
            byte[] buffer = new byte[65536];
            int n;
            while ((n = in.read(buffer)) > 0) {
                target.write(buffer, 0, n);
                counter.addAndGet(n);
            }
        }
    }
}
