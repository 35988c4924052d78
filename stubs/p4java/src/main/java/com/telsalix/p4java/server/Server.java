// Stand-in for the Perforce client API's server connection (the real API is not served by any registry).
// Speaks the line protocol of the server stand-in stubs/p4d: one request line of URL-encoded, tab-separated
// fields "user ticket command args...", answered by result lines of URL-encoded "key=value" fields (or "!error")
// and an empty line.
package com.telsalix.p4java.server;

import com.telsalix.p4java.exception.AccessException;
import com.telsalix.p4java.exception.NullPointerError;
import com.telsalix.p4java.exception.P4JavaException;
import com.telsalix.p4java.server.callback.ICommandCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Server {

    /** Tickets from successful logins, by user@address (the client's ticket file). */
    private static final Map<String, String> TICKETS = new ConcurrentHashMap<>();

    private final String serverAddress;
    private final List<ICommandCallback> callbacks = new ArrayList<>();
    private Socket socket;
    private BufferedReader in;
    private PrintWriter out;
    private String userName;
    private String authTicket;

    /**
     * @param serverAddress host:port, optionally with a p4java:// or ssl: prefix
     */
    public Server(String serverAddress) {
        this.serverAddress = serverAddress.replaceFirst("^[a-z0-9]+:(//)?(?=.*:)", "");
    }

    public void connect() throws P4JavaException {
        int colon = serverAddress.lastIndexOf(':');
        try {
            socket = new Socket(serverAddress.substring(0, colon), Integer.parseInt(serverAddress.substring(colon + 1)));
            in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8));
        } catch (IOException | RuntimeException e) {
            throw new P4JavaException("Unable to connect to " + serverAddress + ": " + e.getMessage());
        }
        exec("info");
    }

    public void disconnect() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            // already gone
        }
        socket = null;
    }

    public boolean isConnected() {
        return socket != null && !socket.isClosed();
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setAuthTicket(String authTicket) {
        this.authTicket = authTicket;
    }

    public String getAuthTicket() {
        return authTicket;
    }

    /**
     * @return the ticket stored by an earlier login of this user to this server, or null
     */
    public String getAuthTicket(String user, String address) {
        return TICKETS.get(user + "@" + address);
    }

    public void registerCallback(ICommandCallback callback) {
        callbacks.add(callback);
    }

    /**
     * Log in with a password; on success the connection holds the new ticket.
     */
    public void login(String password) throws P4JavaException {
        try {
            Map<String, String> r = exec("login", password).get(0);
            authTicket = r.get("ticket");
            // The ticket is kept only in this static map, which every Server in the JVM shares and
            // which is lost when the JVM exits; p4java, by default, also writes it to the user's
            // tickets file.
            TICKETS.put(userName + "@" + serverAddress, authTicket);
        } catch (P4JavaException e) {
            throw new AccessException(e.getMessage());
        }
    }

    public String getLoginStatus() throws P4JavaException {
        try {
            return exec("login", "-s").get(0).get("status");
        } catch (P4JavaException e) {
            return e.getMessage();
        }
    }

    public List<Map<String, Object>> execMapCmdList(CmdSpec cmd, String[] args, Map<String, Object> inMap)
            throws P4JavaException {
        List<Map<String, Object>> maps = new ArrayList<>();
        // This stub ignores inMap, whereas p4java sends it to the server as the command's input.
        exec(cmd.toString(), args).forEach(m -> maps.add(new LinkedHashMap<>(m)));
        return maps;
    }

    private synchronized List<Map<String, String>> exec(String cmd, String... args) throws P4JavaException {
        if (!isConnected()) {
            throw new NullPointerError("Not connected to " + serverAddress);
        }
        callbacks.forEach(c -> c.issuingServerCommand(cmd));
        long start = System.currentTimeMillis();
        List<String> fields = new ArrayList<>(List.of(String.valueOf(userName), String.valueOf(authTicket), cmd));
        fields.addAll(List.of(args));
        List<String> encoded = fields.stream().map(f -> URLEncoder.encode(f, StandardCharsets.UTF_8)).toList();
        List<Map<String, String>> result = new ArrayList<>();
        String error = null;
        try {
            out.println(String.join("\t", encoded));
            out.flush();
            String line;
            while ((line = in.readLine()) != null && !line.isEmpty()) {
                if (line.startsWith("!")) {
                    error = URLDecoder.decode(line.substring(1), StandardCharsets.UTF_8);
                    continue;
                }
                Map<String, String> m = new LinkedHashMap<>();
                for (String kv : line.split("\t")) {
                    String[] p = kv.split("=", 2);
                    m.put(URLDecoder.decode(p[0], StandardCharsets.UTF_8), URLDecoder.decode(p[1], StandardCharsets.UTF_8));
                }
                result.add(m);
            }
        } catch (IOException e) {
            disconnect();
            throw new P4JavaException("Connection to " + serverAddress + " lost: " + e.getMessage());
        }
        long millis = System.currentTimeMillis() - start;
        callbacks.forEach(c -> c.completedServerCommand(cmd, millis));
        if (error != null) {
            throw new P4JavaException(error);
        }
        return result;
    }
}
