package com.galnemex.proxyrecorder.product;

import com.galnemex.proxyrecorder.lib.CryptoLib;
import com.galnemex.proxyrecorder.lib.GenerateX509ServerCertificate;
import com.galnemex.proxyrecorder.lib.Utils;
import com.galnemex.proxyrecorder.main.ProxyRecorderContext;
import com.galnemex.tools.logging.LogAdapterInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.BindException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSocket;

import org.apache.commons.validator.routines.InetAddressValidator;

/**
 * A thread that accepts client SSL connections to this back-end server and
 * processes them in a {@link ProxyBackEndServerProcessorThread}.
 */
public class ProxyBackEndServerThread extends Thread implements Comparable<ProxyBackEndServerThread>
{
    /** Timeout value is applied to every client socket before starting its processor thread. */
    private static final int READ_TIMEOUT_MILLIS = 1000 * 60 * 60;
    
    
    /** The password of the SSLServerSocket keystore. */
    private static final String KEYSTORE_PASSWORD = "aberaber";
    
    
    /** The SSL protocols enabled on the back-end server socket. */
    private static final String[] ENABLED_SSL_PROTOCOLS = new String[] { "TLSv1.1",
                                                                         "TLSv1.2" };
    
    
    /** The maximum number of attempts to bind the back-end server socket to a port. */
    private static final int MAX_BIND_TRIALS = 20;
    
    
    /** The ProxyRecorderContext to access references to other modules. */
    private final ProxyRecorderContext proxyRecorderContext;
    
    
    /** The logger instance for this object. */
    private final LogAdapterInterface log;
    
    
    /** The target server name as specified in the CONNECT attempt. */
    private final String targetServerName;
    
    
    /** The target server IP address that will be connected for each {@link ProxyBackEndServerProcessorThread}. */
    private final String targetServerIpAddress;
    
    
    /** The target server port as specified in the CONNECT attempt. */
    private final int targetServerPort;

    
    /**
     * The port of the local back-end server that forwards client connections to this proxy back-end server name
     * to the real back-end server (this is required because there is only one listener socket port to 
     * accept client connections on the ProxyFrontEndServer).
     */
    private int backendServerPort = -1;
    
    
    /**
     * SSL server socket to accept SSL connections from client over this back-end server.
     * This SSL server socket will finally be closed by the housekeeping {@link ProxyBackEndServerList}.
     */
    private SSLServerSocket backendSSLServerSocket = null;
    
    
    /** Timestamp of last activity on this ProxyBackEndServerThread. */
    private volatile long backEndServerLastActiveTimestamp = System.currentTimeMillis();
    
    
    /** An information that this back-end server was stopped by {@link ProxyBackEndServerList} housekeeping. */
    private volatile boolean backEndServerStoppedByHousekeeping = false;
    
    
    /** List of current {@link ProxyBackEndServerProcessorThread}s of this ProxyBackEndServerThread. */
    private volatile ArrayList<ProxyBackEndServerProcessorThread> backEndServerProcessorThreadList = new ArrayList<ProxyBackEndServerProcessorThread>();
    
    
    /** Counter to number the processor threads. */
    private final AtomicInteger processorThreadNameCounter = new AtomicInteger();
    
    
    /**
     * Constructor for {@link ProxyBackEndServerThread}.
     *
     * @param proxyRecorderContext The ProxyRecorderContext to access references to other modules.
     * @param targetServerName The target server name as specified in the CONNECT attempt.
     * @param targetServerPort The target server port as specified in the CONNECT attempt.
     * @throws UnknownHostException An UnknownHostException is thrown if the specified targetServerName cannot be resolved to a IPv4 address.
     */
    public ProxyBackEndServerThread(ProxyRecorderContext proxyRecorderContext,
                                    String targetServerName,
                                    int targetServerPort) throws UnknownHostException
    {
        this.proxyRecorderContext = proxyRecorderContext;
        log = proxyRecorderContext.getLog();
        this.targetServerName = targetServerName;
        this.targetServerPort = targetServerPort;
        
        InetAddressValidator validator = new InetAddressValidator();
        
        // An IPv4 literal is used as the address without a lookup. Any other name is resolved, and
        // that lookup may throw UnknownHostException from this constructor.
        if (validator.isValidInet4Address(targetServerName))
        {
            /* target server name is already a valid IP v4 address. */
            targetServerIpAddress = targetServerName;
        }
        else
        {
            /* target server name seems to be a domain name for HTTPS hosting => try to resolve it. */
            targetServerIpAddress = Utils.getIPV4AddressOfHost(targetServerName);
        }
    }
    
    
    /**
     * Initializes this new ProxyBackEndServerThread.
     * 
     * @throws ProxyBackEndServerException if this initialization failed for a blocking reason.
     */
    public void initialize() throws ProxyBackEndServerException
    {
        try
        {
            /* try to load the server key store from file. */
            SSLServerSocketFactory sslServerSocketFactory = null;
    
            if (proxyRecorderContext.isServerCertFileCacheEnabled())
            {
                // The cache file name is derived from both the target name and the resolved IPv4
                // address. If the same name resolves to a new address, a new certificate is
                // generated instead of reusing the old one.
                File serverKeystoreFile = new File(proxyRecorderContext.getServerCertFileCacheDirectory().getPath() + File.separator + CryptoLib.getKeystoreFileName(targetServerName, targetServerIpAddress));
                if (serverKeystoreFile.exists()) 
                {
                    sslServerSocketFactory = CryptoLib.getSSLServerSocketFactory(serverKeystoreFile, KEYSTORE_PASSWORD);
                    log.message(4, "Cert key store loaded from disk cache");
                }
            }
            
            // The factory is still null here in two cases: the cache is disabled, or no cache file
            // exists for this name and address. If loading an existing cache file throws, no new
            // certificate is generated; the exception propagates and ends initialize.
            if (sslServerSocketFactory == null)
            {
                /* generate a new server cert with IP and name of targetServerIpAddress, sign it with the CA root key and load it. */ 
                GenerateX509ServerCertificate generateX509ServerCertificate = new GenerateX509ServerCertificate();
                generateX509ServerCertificate.generateCertificate(targetServerName, 
                                                                  targetServerIpAddress, 
                                                                  proxyRecorderContext.getCaRootX509Certificate(), 
                                                                  proxyRecorderContext.getCaRootPrivateKey());
                // The keystore is built once and used twice, first for the socket factory and then
                // for the cache file. Storing it with KEYSTORE_PASSWORD lets the cache-load branch
                // open it again with the same password.
                KeyStore keyStore = generateX509ServerCertificate.getTransientKeyStore(KEYSTORE_PASSWORD, proxyRecorderContext.getCaRootX509Certificate());
                sslServerSocketFactory = CryptoLib.getSSLServerSocketFactory(keyStore, KEYSTORE_PASSWORD);

                /* write key store to file cache. */
                if (proxyRecorderContext.isServerCertFileCacheEnabled())
                {
                    File serverKeystoreFile = new File(proxyRecorderContext.getServerCertFileCacheDirectory().getPath() + File.separator + CryptoLib.getKeystoreFileName(targetServerName, targetServerIpAddress));
                    // try-with-resources closes the cache file even if store fails. A failure here
                    // still aborts initialize, because it is wrapped in the outer catch.
                    try (FileOutputStream fout = new FileOutputStream(serverKeystoreFile)) 
                    {
                        keyStore.store(fout, KEYSTORE_PASSWORD.toCharArray());
                        log.message(4, "Cert key store written to disk cache");
                    }
                }
            }
    
            /* open the back-end SSL server socket with this SSLServerSocketFactory. */
            int bindTrials = 0;
            // The loop ends in one of two ways: the socket is created and the break runs, or an
            // exception leaves it. A BindException is rethrown only once bindTrials exceeds
            // MAX_BIND_TRIALS, so up to 21 ports are tried. Any other IOException leaves the loop
            // on the first attempt.
            while (true)    // this loop will always be left either by a successful create of the SSLServerSocket or by a thrown IOException.
            {
                bindTrials++;
                try
                {
                    // A fresh port is drawn from the context on every attempt. If a failed attempt
                    // reused the same port, the next one would most likely fail to bind again.
                    backendServerPort = proxyRecorderContext.getNextProxyBackEndServerPort();
                    backendSSLServerSocket = (SSLServerSocket)sslServerSocketFactory.createServerSocket(backendServerPort);
                    backendSSLServerSocket.setEnabledProtocols(ENABLED_SSL_PROTOCOLS);
                    break;      // the SSLServerSocket was successfully created => leave loop. 
                }
                catch (BindException bex)
                {
                    if (bindTrials > MAX_BIND_TRIALS) throw bex;
                }
                
                // Pauses 20 ms between bind attempts. With 21 attempts, this adds at most about
                // 0.4 s before initialize gives up.
                Utils.sleepMillis(20);
            }
            
            /* everything worked well. */
            this.setDaemon(true);
            this.setName("HTTPS Proxy "+targetServerName+":"+targetServerPort);
            // start is called only after the server socket exists. run calls accept on
            // backendSSLServerSocket immediately, so starting earlier would hit a null socket.
            this.start();
            
            /* announce the availability of this proxy back-end server. */
            log.message(7, "Proxy backend server initialized for "+targetServerName+":"+targetServerPort+" | local server port: "+backendServerPort);
        }
        catch (Exception ex)
        {
            // Every failure is wrapped in ProxyBackEndServerException, including bind exhaustion,
            // certificate generation errors and cache file errors. Callers therefore need to
            // handle only this one type.
            throw new ProxyBackEndServerException("Proxy backend server initialization failed for "+targetServerName+":"+targetServerPort, ex);
        }
    }
    
    
    /**
     * @return Returns the port that this back-end server is listening on.
     */
    public int getBackendServerPort()
    {
        // Stays -1 until initialize has picked a port. If binding fails, it holds the last port
        // that was tried.
        return backendServerPort;
    }
    
    
    /**
     * @return Returns the target server name as specified in the CONNECT attempt.
     */
    public String getTargetServerName()
    {
        return targetServerName;
    }
    
    
    /**
     * @return Returns the target server IP address that will be connected for each {@link ProxyBackEndServerProcessorThread}.
     */
    public String getTargetServerIpAddress()
    {
        return targetServerIpAddress;
    }
    
    
    /**
     * @return Returns the target server port as specified in the CONNECT attempt.
     */
    public int getTargetServerPort()
    {
        return targetServerPort;
    }
    
    
    /**
     * The implementation of the method 'Thread.run'.
     * <p>
     * The back-end server accepts connections on the SSL server socket
     * from the client browser and each SSL client socket is processed in a
     * {@link ProxyBackEndServerProcessorThread}.
     */
    public void run()
    {
        log.message(7, "Proxy backend server ready");
        
        try
        {
            while(true)
            {
                try
                {
                    /* accept a new SSL client socket (throws IOException) */
                    SSLSocket backendSSLClientSocket;
                    try
                    {
                        // Blocks until a client connects. Closing the server socket from
                        // stopProxyBackEndServerByHousekeeping unblocks this call with a
                        // SocketException.
                        backendSSLClientSocket = (SSLSocket)backendSSLServerSocket.accept();           // blocked on BIO
                    }
                    catch (SocketException sex)             // the server socket was closed, e.g. by the housekeeping => shutdown
                    {
                        // Only a SocketException ends the accept loop. The finally block then uses
                        // backEndServerStoppedByHousekeeping to log the stop as either expected or
                        // unexpected.
                        break;
                    }
                    // Sets a one-hour read timeout (1000 * 60 * 60 = 3,600,000 ms). An idle client
                    // socket cannot block its processor thread for longer than that.
                    backendSSLClientSocket.setSoTimeout(READ_TIMEOUT_MILLIS);
                    BackendSSLClientConnection backendSSLClientConnection = new BackendSSLClientConnection(backendSSLClientSocket);
                    
                    /* initialize the processor thread and pass all required parameters from here */
                    ProxyBackEndServerProcessorThread backEndServerProcessorThread = new ProxyBackEndServerProcessorThread(proxyRecorderContext,
                                                                               this, 
                                                                               backendSSLClientConnection,
                                                                               targetServerName,
                                                                               targetServerIpAddress,
                                                                               targetServerPort);
                    backEndServerProcessorThread.setDaemon(true);
                    backEndServerProcessorThread.setName("HTTPS Proxy P-"+processorThreadNameCounter.getAndIncrement()+" "+targetServerName+":"+targetServerPort);
                    backEndServerProcessorThread.start();    // ProxyBackEndServerProcessorThread will register and unregister itself to this back-end server
                }
                catch (IOException iex)
                {
                    // Other IOExceptions affect only this one connection. They are logged and the
                    // loop keeps accepting.
                    log.message(9, "Failed to accept client connection", iex);
                }
            }
        }
        finally
        {
            if (!backEndServerStoppedByHousekeeping)
            {
                log.message(9, "Thread unexpectedly terminated");
            }
            else
            {
                log.message(7, "Thread normally terminated by housekeeping");
            }
        }
    }
    
    
    /**
     * Used by {@link ProxyBackEndServerProcessorThread} to connect and disconnect with this {@link ProxyBackEndServerThread}.
     *
     * @param processorThread The {@link ProxyBackEndServerProcessorThread} that wants to connect to this object.
     */
    protected void addProcessorThreadToList(ProxyBackEndServerProcessorThread processorThread)
    {
        synchronized(backEndServerProcessorThreadList)
        {
            // Registering and unregistering both update the activity timestamp under the list
            // lock. This keeps getInactiveSinceMillis measuring from the moment the last
            // connection ended.
            backEndServerLastActiveTimestamp = System.currentTimeMillis();
            backEndServerProcessorThreadList.add(processorThread);
        }
    }
    
    
    /**
     * Used by {@link ProxyBackEndServerProcessorThread} to connect and disconnect with this {@link ProxyBackEndServerThread}.
     *
     * @param processorThread The {@link ProxyBackEndServerProcessorThread} that wants to disconnect with this object.
     */
    protected void removeProcessorThreadFromList(ProxyBackEndServerProcessorThread processorThread)
    {
        synchronized(backEndServerProcessorThreadList)
        {
            backEndServerLastActiveTimestamp = System.currentTimeMillis();
            // A processor must be removed exactly once for each add. A missing entry is logged as
            // an internal error and otherwise ignored.
            if (!backEndServerProcessorThreadList.remove(processorThread)) 
            {
                log.message(9, "*** Internal Error: ProxyBackEndServerProcessorThread not in list ***");
            }
        }
    }
    
    
    /**
     * Number of current {@link ProxyBackEndServerProcessorThread}s of this back-end server.
     *
     * @return Returns the number of current {@link ProxyBackEndServerProcessorThread}s of this back-end server.
     */
    public int getNumCurrentProcessorThreads()
    {
        int sizeOfList;
        synchronized(backEndServerProcessorThreadList)
        {
            sizeOfList = backEndServerProcessorThreadList.size();
        }
        
        return sizeOfList;
    }
    
    
    /**
     * Updates the last activity timestamp.
     */
    protected void updateLastActiveTimestamp()
    {
        backEndServerLastActiveTimestamp = System.currentTimeMillis();
    }
    
    
    /**
     * Gets the last activity timestamp.
     * @return Returns the last activity timestamp.
     */
    public long getLastActiveTimestamp()
    {
        return backEndServerLastActiveTimestamp; 
    }
    
    
    /**
     * Determines whether this {@link ProxyBackEndServerThread} is inactive and since how many milliseconds.
     * 
     * @return Returns -1 if there are current connections on this {@link ProxyBackEndServerThread} or the number of 
     *         milliseconds since the last point in time that did not have current connections.
     */
    public long getInactiveSinceMillis()
    {
        // Returns -1 while any processor is registered. Otherwise it returns the time since the
        // last activity: for example, a timestamp of 10,000 with the clock at 70,000 gives 60,000.
        if (getNumCurrentProcessorThreads() != 0) return -1;
        return System.currentTimeMillis() - backEndServerLastActiveTimestamp; 
    }
    
    
    /**
     * Stops this {@link ProxyBackEndServerThread}.
     * <p>
     * The housekeeping {@link ProxyBackEndServerList} calls this method to force the termination of this back-end server.
     */
    public void stopProxyBackEndServerByHousekeeping()
    {
        // The flag is set before the socket is closed. That way, when run's finally block sees the
        // resulting SocketException, it already reads the stop as housekeeping.
        backEndServerStoppedByHousekeeping = true;
        try
        {
            backendSSLServerSocket.close();
        }
        catch (IOException ex)
        {
            // ignore
        }
    }


    /**
     * Instances are ordered by name, then address, both ignoring case, then by port. Two servers
     * for the same name, address and port compare as equal.
     */
    @Override
    public int compareTo(ProxyBackEndServerThread otherServerThread)
    {
        // compare the server names
        int compareServerName = this.targetServerName.compareToIgnoreCase(otherServerThread.targetServerName);
        if (compareServerName != 0) return compareServerName;
        // compare the IP addresses
        int compareServerIpAddress = this.targetServerIpAddress.compareToIgnoreCase(otherServerThread.targetServerIpAddress);
        if (compareServerIpAddress != 0) return compareServerIpAddress;
        
        // same name and IP address, so compare the port
        return Integer.compare(this.targetServerPort, otherServerThread.targetServerPort);
    }
    
}
