/*
 * Caller threads write requests one line at a time under the object's lock. A single reader thread
 * per socket matches replies to waiting callers by request id through the pending map. Once the
 * register flags a connection error, every send returns null without contacting the daemon. In
 * that case sendOrThrow does not throw, so callers must consult the register. stop marks the
 * sender stopped before closing the socket, so the reader's exit is not taken as a lost
 * connection. A register set before the first send is needed for connection losses to be recorded.
 */
package eu.jaldato.vprotect.engine.hypervisor.vmware.connector;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.vmware.vim25.DiskChangeExtent;
import com.vmware.vim25.ManagedObjectReference;

import eu.jaldato.vprotect.engine.api.domain.Hypervisor;
import eu.jaldato.vprotect.engine.api.domain.VirtualMachineDisk;
import eu.jaldato.vprotect.engine.hypervisor.vmware.ProgressMonitor;
import eu.jaldato.vprotect.engine.hypervisor.vmware.socket.VmwareServiceException;
import eu.jaldato.vprotect.engine.hypervisor.vmware.stateregister.StateRegister;
import eu.jaldato.vprotect.engine.hypervisor.vmware.strategy.threadcoordinator.ThreadCoordinator;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Client of the local VDDK connector daemon, the process that opens VMware disks through VixDiskLib
 * and moves their data to and from files on this node. One JSON object per line each way over TCP
 * (vprotect.vmware.connector.host, default localhost; vprotect.vmware.connector.port, default
 * 9321): a request {"id", "command", "connectionId", ...}, and for each request one reply
 * {"id", "status": "OK"|"ERROR", "message"}; a reply may carry "transferred" bytes for progress.
 * A broken connection marks the state register, and the strategy reconnects with a new sender;
 * an error reply is thrown by the send... methods and recorded in the thread coordinator by the
 * trySend... methods.
 */
public class ConnectorMessageSender {
    private static final Logger log = LogManager.getLogger(ConnectorMessageSender.class);
    private static final ObjectMapper MAPPER = new ObjectMapper();
    /**
     * A reply not received within this time is handled like a lost connection.
     */
    private static final long REPLY_TIMEOUT_HOURS = 24;
    private final String passwordForJob;
    private final ProgressMonitor monitor;
    private final ThreadCoordinator threadCoordinator;
    /**
     * Ids start at 1 because they come from incrementAndGet.
     */
    private final AtomicLong ids = new AtomicLong();
    /**
     * Futures of requests still awaiting a reply, keyed by id. The reader removes an entry when
     * its reply arrives; send or connectionLost removes it on failure.
     */
    private final Map<Long, CompletableFuture<JsonNode>> pending = new ConcurrentHashMap<>();
    /**
     * Volatile because the reader thread reads the register as well as the callers.
     */
    private volatile StateRegister register;
    private volatile Socket socket;
    /**
     * Lets the reader tell a deliberate close from a broken connection.
     */
    private volatile boolean stopped;

    public ConnectorMessageSender(String passwordForJob, ProgressMonitor monitor, ThreadCoordinator threadCoordinator) {
        this.passwordForJob = passwordForJob;
        this.monitor = monitor;
        this.threadCoordinator = threadCoordinator;
    }

    /**
     * With no register, a lost connection only fails the waiting futures and is not remembered.
     */
    public void setStateRegisterForDaemonClient(StateRegister register) {
        this.register = register;
    }

    /** Connects to the daemon and starts the thread that reads its replies. */
    public synchronized void startDeamonClient() {
        // Once a socket exists, later calls return here even if it is closed; send checks for a
        // closed socket itself.
        if (socket != null) {
            return;
        }
        try {
            socket = new Socket(System.getProperty("vprotect.vmware.connector.host", "localhost"),
                    Integer.getInteger("vprotect.vmware.connector.port", 9321));
        } catch (IOException e) {
            log.error("Cannot reach the VDDK connector daemon: {}", e.getMessage());
            // The socket stays null, and the register is marked, so later sends return null.
            connectionLost();
            return;
        }
        // The reader is bound to this socket, not to the field, which a later call could change.
        Socket current = socket;
        Thread reader = new Thread(() -> readReplies(current), "vddk-connector-replies");
        // A daemon thread does not keep the JVM alive at exit.
        reader.setDaemon(true);
        reader.start();
    }

    private void readReplies(Socket current) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(current.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                // A malformed line throws a JsonProcessingException, which is an IOException, so
                // it ends the reader like a broken stream.
                JsonNode reply = MAPPER.readTree(line);
                // Progress is counted from every reply that carries it, whether or not it
                // completes a request.
                if (reply.has("transferred")) {
                    monitor.addTransferred(reply.get("transferred").asLong());
                }
                // A reply without "id" yields 0, which is never issued, so such a line only
                // reports progress.
                CompletableFuture<JsonNode> future = pending.remove(reply.path("id").asLong());
                if (future != null) {
                    future.complete(reply);
                }
            }
        } catch (IOException e) {
            log.debug("Connector reply stream ended: {}", e.getMessage());
        }
        // The stream ended without stop being called, so the daemon side is treated as gone.
        if (!stopped) {
            connectionLost();
        }
    }

    private void connectionLost() {
        if (register != null) {
            register.setConnectionError(true);
        }
        // Waiting callers see their get fail and return null from send instead of waiting out the
        // timeout.
        pending.values().forEach(f -> f.completeExceptionally(new IOException("Connection with the VDDK connector daemon lost")));
        pending.clear();
    }

    public synchronized void stop() {
        // Set before closing so the reader, woken by the close, sees it.
        stopped = true;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                log.debug("Closing the connector socket: {}", e.getMessage());
            }
        }
    }

    private ObjectNode request(String command, String connectionUuid) {
        ObjectNode request = MAPPER.createObjectNode();
        request.put("command", command);
        request.put("connectionId", connectionUuid);
        return request;
    }

    /** Sends and waits for the reply; null when the connection is broken (the register says so). */
    private JsonNode send(ObjectNode request) {
        // After a connection error no request is sent again by this sender.
        if (register != null && register.isConnectionError()) {
            return null;
        }
        // Connects lazily on the first request.
        startDeamonClient();
        Socket current = socket;
        if (current == null || current.isClosed()) {
            connectionLost();
            return null;
        }
        // The future is registered before writing so that a fast reply is not lost.
        long id = ids.incrementAndGet();
        request.put("id", id);
        CompletableFuture<JsonNode> future = new CompletableFuture<>();
        pending.put(id, future);
        try {
            // The lock keeps lines from concurrent callers from interleaving. The wait below
            // happens outside it, so other requests can proceed meanwhile.
            synchronized (this) {
                OutputStream out = current.getOutputStream();
                out.write((MAPPER.writeValueAsString(request) + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
            // Blocks the calling thread for up to 24 hours.
            return future.get(REPLY_TIMEOUT_HOURS, TimeUnit.HOURS);
        } catch (InterruptedException e) {
            // The interrupt flag is restored before the exception leaves.
            Thread.currentThread().interrupt();
            throw new VmwareServiceException("Interrupted while waiting for the VDDK connector daemon", e);
        } catch (Exception e) {
            // A timeout, write failure or lost connection lands here. Every case marks the whole
            // connection lost, which also fails the other pending requests.
            log.error("{} failed: {}", request.get("command").asText(), e.getMessage());
            pending.remove(id);
            connectionLost();
            return null;
        }
    }

    private void sendOrThrow(ObjectNode request) {
        JsonNode reply = send(request);
        // A null reply passes silently. Any status other than "OK", including a missing one,
        // throws with the daemon's message.
        if (reply != null && !"OK".equals(reply.path("status").asText())) {
            throw new VmwareServiceException(request.get("command").asText() + " failed: " + reply.path("message").asText());
        }
    }

    private void trySend(ObjectNode request) {
        try {
            sendOrThrow(request);
        } catch (VmwareServiceException e) {
            // The failure is handed to the coordinator instead of thrown, so the caller goes on
            // with its next step.
            threadCoordinator.handleException(request.get("command").asText() + " failed", e);
        }
    }

    private ObjectNode accessRequest(String command, ManagedObjectReference vmMoRef, String sha1Thumbprint, Hypervisor hypervisor, String password, String connectionUuid) {
        ObjectNode request = request(command, connectionUuid);
        // Only the managed-object id is sent, not its type.
        request.put("vmMoRef", vmMoRef.getVal());
        request.put("host", hypervisor.getHost());
        request.put("thumbprint", sha1Thumbprint);
        request.put("password", password);
        return request;
    }

    public void sendRequestForPrepareForAccess(ManagedObjectReference vmMoRef, String sha1Thumbprint, Hypervisor hypervisor, String password, String connectionUuid) {
        sendOrThrow(accessRequest("PrepareForAccess", vmMoRef, sha1Thumbprint, hypervisor, password, connectionUuid));
    }

    public void trySendRequestForEndAccess(ManagedObjectReference vmMoRef, String sha1Thumbprint, Hypervisor hypervisor, String password, String connectionUuid) {
        trySend(accessRequest("EndAccess", vmMoRef, sha1Thumbprint, hypervisor, password, connectionUuid));
    }

    private ObjectNode connectRequest(boolean readOnly, String transportModes, ManagedObjectReference vmMoRef, ManagedObjectReference snapMoRef,
                                      Hypervisor hypervisor, String sha1Thumbprint, String connectionUuid, long totalCapacity) {
        // The connect request carries the password given at construction, not a per-call one.
        ObjectNode request = accessRequest("ConnectViaVixDiskLib", vmMoRef, sha1Thumbprint, hypervisor, passwordForJob, connectionUuid);
        request.put("readOnly", readOnly);
        request.put("transportModes", transportModes);
        // Without a snapshot the field is sent as JSON null.
        request.put("snapMoRef", snapMoRef == null ? null : snapMoRef.getVal());
        request.put("totalCapacity", totalCapacity);
        return request;
    }

    public void sendRequestForConnectViaVixDiskLib(boolean readOnly, String transportModes, ManagedObjectReference vmMoRef, ManagedObjectReference snapMoRef,
                                                   Hypervisor hypervisor, String sha1Thumbprint, String connectionUuid, long totalCapacity) {
        sendOrThrow(connectRequest(readOnly, transportModes, vmMoRef, snapMoRef, hypervisor, sha1Thumbprint, connectionUuid, totalCapacity));
    }

    public void trySendRequestForConnectViaVixDiskLib(boolean readOnly, String transportModes, ManagedObjectReference vmMoRef, ManagedObjectReference snapMoRef,
                                                      Hypervisor hypervisor, String sha1Thumbprint, String connectionUuid, long totalCapacity) {
        trySend(connectRequest(readOnly, transportModes, vmMoRef, snapMoRef, hypervisor, sha1Thumbprint, connectionUuid, totalCapacity));
    }

    public void sendRequestForDisconnectingViaVixDiskLib(String connectionUuid) {
        sendOrThrow(request("DisconnectViaVixDiskLib", connectionUuid));
    }

    public void trySendRequestForDisconnectingViaVixDiskLib(String connectionUuid) {
        trySend(request("DisconnectViaVixDiskLib", connectionUuid));
    }

    /** openFlags as VixDiskLib takes them: 4 read-only, 2 unbuffered (read-write). */
    public void sendRequestForOpenDiskHandler(Hypervisor hypervisor, String diskHandlerUuid, String connectionUuid, String diskPath, int openFlags) {
        // The handle id chosen here names the handle in the ReadDisk, WriteDisk and CloseDisk
        // requests that follow.
        ObjectNode request = request("OpenDisk", connectionUuid);
        request.put("diskHandle", diskHandlerUuid);
        request.put("diskPath", diskPath);
        request.put("openFlags", openFlags);
        sendOrThrow(request);
    }

    /**
     * Reads the opened disk into filePath: the whole disk when {@code full}, else only the given
     * extents, one after another.
     */
    public void trySendRequestForReadDisk(VirtualMachineDisk disk, String connectionUuid, String diskPath, int openFlags, String filePath,
                                          boolean full, Set<DiskChangeExtent> blocks) {
        ObjectNode request = request("ReadDisk", connectionUuid);
        // The disk's uuid is sent as the handle id.
        request.put("diskHandle", disk.getUuid());
        request.put("diskPath", diskPath);
        request.put("filePath", filePath);
        request.put("full", full);
        // The array is always sent, empty when blocks is null. Each extent is a [start, length]
        // pair, for example [[0,65536],[1048576,4096]].
        ArrayNode extents = request.putArray("blocks");
        if (blocks != null) {
            blocks.forEach(b -> extents.addArray().add(b.getStart()).add(b.getLength()));
        }
        // A failed read is recorded, not thrown, so the handle can still be closed afterwards.
        trySend(request);
    }

    public void sendRequestForWriteDisk(String diskHandlerUuid, String connectionUuid, String diskPath, String sourcePath) {
        ObjectNode request = request("WriteDisk", connectionUuid);
        request.put("diskHandle", diskHandlerUuid);
        request.put("diskPath", diskPath);
        request.put("filePath", sourcePath);
        sendOrThrow(request);
    }

    private ObjectNode closeRequest(String diskHandlerUuid, String connectionUuid) {
        ObjectNode request = request("CloseDisk", connectionUuid);
        request.put("diskHandle", diskHandlerUuid);
        return request;
    }

    public void sendRequestForCloseDiskHandler(Hypervisor hypervisor, String diskHandlerUuid, String connectionUuid) {
        sendOrThrow(closeRequest(diskHandlerUuid, connectionUuid));
    }

    /** Closes the handle in any case, then rethrows a failure recorded while the disk was read. */
    public void checkForErrorsAndSendRequestForCloseDiskHandler(Hypervisor hypervisor, String diskHandlerUuid, String connectionUuid) {
        // The close is sent first so the handle is released even when an earlier read failed; the
        // recorded failure is thrown only after.
        trySend(closeRequest(diskHandlerUuid, connectionUuid));
        threadCoordinator.throwPreviouslyHandledExceptionAsVmwareStrategyException();
    }

    public void sendRequestForProgressStatus(String connectionUuid) {
        // Failures are recorded, not thrown, so progress polling does not interrupt the caller.
        trySend(request("ProgressStatus", connectionUuid));
    }

    public void sendRequestForCancelTask(String connectionUuid) {
        // A failed cancel is recorded in the same way.
        trySend(request("CancelTask", connectionUuid));
    }
}
