package eu.jaldato.vprotect.engine.hypervisor.vmware.connection;

import eu.jaldato.vprotect.engine.exception.ExternalAPIException;

import com.vmware.vim25.mo.ServiceInstance;

import java.net.URL;

/**
 * A vim25 session with one vCenter or ESXi host (yavijava). The host is reached at
 * {@code <scheme>://<host>:<port>/sdk}; scheme and port come from the settings vprotect.vmware.scheme
 * (default https) and vprotect.vmware.port (default 443), so a stand-in on this machine can be used.
 */
public class Connection {
    private final String host;
    private final String user;
    private final String password;
    private ServiceInstance serviceInstance;

    public Connection(String host, String user, String password) {
        this.host = host;
        this.user = user;
        this.password = password;
    }

    public static String scheme() {
        return System.getProperty("vprotect.vmware.scheme", "https");
    }

    public static int port() {
        return Integer.getInteger("vprotect.vmware.port", 443);
    }

    public String getHost() {
        return host;
    }

    public String getUser() {
        return user;
    }

    /** http(s)://host:port, without a path. */
    public String baseUrl() {
        return scheme() + "://" + host + ":" + port();
    }

    /** Logs in on first use; a refused log-in is an ExternalAPIException. */
    public synchronized ServiceInstance getServiceInstance() {
        if (serviceInstance == null) {
            try {
                serviceInstance = new ServiceInstance(new URL(baseUrl() + "/sdk"), user, password, true);
            } catch (Exception e) {
                throw new ExternalAPIException(e, "Cannot log in to VMware host " + host + ": " + e.getMessage());
            }
        }
        return serviceInstance;
    }

    /** The vim25 session cookie, for the datastore file transfers over HTTP. */
    public String getSessionCookie() {
        return getServiceInstance().getServerConnection().getSessionStr();
    }

    public synchronized void disconnect() {
        if (serviceInstance != null) {
            serviceInstance.getServerConnection().logout();
            serviceInstance = null;
        }
    }
}
