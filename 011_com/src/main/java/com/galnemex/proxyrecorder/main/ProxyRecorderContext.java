/*
 * Holds the shared runtime state of the proxy recorder. That state is the configuration read once
 * from properties in the constructor, the CA root certificate and private key, the client
 * connection queue, the front-end thread pool, the back-end server list, the unencrypted
 * connection pool, the statistics, and the current recorded session. Components receive this
 * object and read what they need through its getters. The front-end thread pool is injected after
 * construction through setProxyFrontEndThreadPool and must be set before switchToNewCaRoot runs.
 * Recording state changes, page breaks and session clears are reported to registered
 * RecordingListenerInterface instances while the listener list lock is held, and a listener that
 * throws is logged without stopping the others.
 */
package com.galnemex.proxyrecorder.main;

import com.galnemex.proxyrecorder.lib.CryptoLib;
import com.galnemex.proxyrecorder.lib.ReadX509CertificateFromPemFile;
import com.galnemex.proxyrecorder.product.ClientConnectionQueue;
import com.galnemex.proxyrecorder.product.ProxyBackEndServerList;
import com.galnemex.proxyrecorder.product.ProxyBackEndServerThread;
import com.galnemex.proxyrecorder.product.ProxyFrontEndThreadPool;
import com.galnemex.proxyrecorder.product.ProxyServerStatistic;
import com.galnemex.proxyrecorder.product.ProxyServerStatisticThread;
import com.galnemex.proxyrecorder.product.RecordHostWildcardFilter;
import com.galnemex.proxyrecorder.product.UnencryptedServerConnectionPool;
import com.galnemex.proxyrecorder.recording.AbstractRecordedElement;
import com.galnemex.proxyrecorder.recording.RecordedPageBreakElement;
import com.galnemex.proxyrecorder.recording.RecordedSession;
import com.galnemex.proxyrecorder.recording.RecordingListenerInterface;
import com.galnemex.tools.logging.LogAdapterInterface;

import java.io.File;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPrivateKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;

import javax.security.auth.x500.X500Principal;

public class ProxyRecorderContext {

    //-- This field defines the constants for ProxyRecorder
    public static final String ADD_PAGE_BREAK_POSITION_AT_START = "atStart";
    public static final String ADD_PAGE_BREAK_POSITION_AT_END = "atEnd";
    public static final String ADD_PAGE_BREAK_POSITION_BEFORE_ELEMENT = "beforeElement";
    public static final String ADD_PAGE_BREAK_POSITION_AFTER_ELEMENT = "afterElement";
    /**
     * The four values the five-argument addRecordedPageBreak accepts as pageBreakPosition; any
     * other string makes that method throw IllegalArgumentException before the session is touched.
     */
    public static final HashSet<String> ADD_PAGE_BREAK_POSITIONS_SET = new HashSet<String>(Arrays.asList(
                                      ADD_PAGE_BREAK_POSITION_AT_START,
                                      ADD_PAGE_BREAK_POSITION_AT_END,
                                      ADD_PAGE_BREAK_POSITION_BEFORE_ELEMENT,
                                      ADD_PAGE_BREAK_POSITION_AFTER_ELEMENT));

    /**
     * Default upper limit for recorded HTTP request content: 50 * 1024 * 1024 = 52,428,800 bytes.
     * It is copied into maxRecordHttpRequestContentSize at construction and can be changed later
     * through the setter.
     */
    public static final long MAX_RECORD_HTTP_REQUEST_CONTENT_SIZE_DEFAULT  = 50L * 1024L * 1024L;
    /**
     * Same 52,428,800-byte default, applied to recorded HTTP response content through
     * maxRecordHttpResponseContentSize.
     */
    public static final long MAX_RECORD_HTTP_RESPONSE_CONTENT_SIZE_DEFAULT = 50L * 1024L * 1024L;


    private final LogAdapterInterface               log;
    private final Properties                        proxyRecorderProperties;

    /**
     * Set by the constructor and replaced only by switchToNewCaRoot, which assigns this
     * certificate first and then the matching key.
     */
    private X509Certificate                         caRootX509Certificate;            // this value may be changed
    private RSAPrivateKey                           caRootPrivateKey;                 // this value may be changed
    /**
     * Fixed at construction; when true, the cache directory must exist, and switchToNewCaRoot
     * refuses to run.
     */
    private final boolean                           serverCertFileCacheEnabled;
    /**
     * Stays null unless the cache is enabled, so callers should check isServerCertFileCacheEnabled
     * before using it.
     */
    private File                                    serverCertFileCacheDirectory = null;

    private ProxyAuthenticationPamInterface         proxyAuthenticationPamInterface = null;
    private boolean                                 debugHttpHeaders;
    private volatile ClientConnectionQueue          clientConnectionQueue = new ClientConnectionQueue();
    /**
     * Package-visible and null until setProxyFrontEndThreadPool is called after the constructor
     * has returned.
     */
    ProxyFrontEndThreadPool                         proxyFrontEndThreadPool = null;
    private volatile ProxyBackEndServerList         proxyBackEndServerList;
    private final int                               proxyBackEndServerStartPortRange;
    private final int                               proxyBackEndServerEndPortRange;
    /**
     * Holds the last port handed out. It starts one below the range start so that the first call
     * to getNextProxyBackEndServerPort returns the start port itself.
     */
    private volatile int                            proxyBackEndServerPortCounter;
    private volatile UnencryptedServerConnectionPool unencryptedServerConnectionPool;
    
    private volatile ProxyServerStatistic           proxyServerStatistic;

    private final ProxyRecorderClientCertificateList proxyRecorderClientCertificateList = new ProxyRecorderClientCertificateList();

    private volatile boolean                        isRecording = false;
    private volatile RecordHostWildcardFilter       recordHostWildcardFilter = new RecordHostWildcardFilter("*");
    private volatile long                           maxRecordHttpRequestContentSize  = MAX_RECORD_HTTP_REQUEST_CONTENT_SIZE_DEFAULT;              
    private volatile long                           maxRecordHttpResponseContentSize = MAX_RECORD_HTTP_RESPONSE_CONTENT_SIZE_DEFAULT;              
    /**
     * Volatile because loadRecordedSession can swap the whole object while other threads are
     * recording into or reading it.
     */
    private volatile RecordedSession                recordedSession = new RecordedSession();
    /**
     * Guarded by its own monitor: register, deregister, copy and every notification loop
     * synchronize on it, so listeners are called one at a time while that lock is held.
     */
    private final ArrayList<RecordingListenerInterface> recordingListenerList = new ArrayList<RecordingListenerInterface>();
    


    /*
     * constructor
     */
    protected ProxyRecorderContext(LogAdapterInterface log, Properties proxyRecorderProperties, 
                                   X509Certificate caRootX509Certificate, RSAPrivateKey caRootPrivateKey) {
        this.log = log;
        this.proxyRecorderProperties = proxyRecorderProperties;
        this.caRootX509Certificate = caRootX509Certificate;
        this.caRootPrivateKey = caRootPrivateKey;

        // A missing key defaults to "false"; the value is trimmed and compared ignoring case, so "
        // TRUE " turns header debugging on.
        debugHttpHeaders = proxyRecorderProperties.getProperty("DebugHttpHeaders", "false").trim().equalsIgnoreCase("true");

        // create an empty proxy back end server list
        proxyBackEndServerList = new ProxyBackEndServerList(this);

        // local port range for the proxy back end servers
        proxyBackEndServerStartPortRange = Integer.parseInt(proxyRecorderProperties.getProperty("ProxyBackEndServerStartPortRange", "-1"));
        // A missing key yields -1 and fails this check, while a non-numeric value makes
        // Integer.parseInt throw NumberFormatException before the check is reached. An
        // out-of-range value is logged and terminates the JVM with status 1 instead of throwing.
        if ((proxyBackEndServerStartPortRange < 0) || (proxyBackEndServerStartPortRange >= 65536)) {
            log.message(10, "Invalid or absent value for ProxyBackEndServerStartPortRange in proxy recorder properties");
            System.exit(1);
        }
        // The end of the range is inclusive, as getNextProxyBackEndServerPort hands out this port
        // before wrapping; it gets the same 0..65535 validation and exit behaviour as the start.
        proxyBackEndServerEndPortRange = Integer.parseInt(proxyRecorderProperties.getProperty("ProxyBackEndServerEndPortRange", "-1"));
        if ((proxyBackEndServerEndPortRange < 0) || (proxyBackEndServerEndPortRange >= 65536)) {
            log.message(10, "Invalid or absent value for ProxyBackEndServerEndPortRange in proxy recorder properties");
            System.exit(1);
        }
        proxyBackEndServerPortCounter = proxyBackEndServerStartPortRange - 1;

        // cache (can be enabled or disabled)
        serverCertFileCacheEnabled = proxyRecorderProperties.getProperty("ServerCertFileCacheEnabled", "").trim().equalsIgnoreCase("true");
        if (serverCertFileCacheEnabled) {
            serverCertFileCacheDirectory = new File(proxyRecorderProperties.getProperty("ServerCertFileCacheDirectory", "").trim());
            // Both directory checks throw RuntimeException out of the constructor, unlike the port
            // checks, which end the process.
            if (serverCertFileCacheDirectory.exists() == false) throw new RuntimeException("Invalid ServerCertFileCacheDirectory in proxy recorder properties");
            if (serverCertFileCacheDirectory.isDirectory() == false) throw new RuntimeException("Invalid ServerCertFileCacheDirectory in proxy recorder properties");
        }

        // Like ProxyBackEndServerList above, this constructor receives this context before the
        // constructor has finished. It must therefore not rely on fields that are assigned later,
        // such as the statistic object on the next line.
        unencryptedServerConnectionPool = new UnencryptedServerConnectionPool(this);
        proxyServerStatistic = new ProxyServerStatistic();

        // A missing key gives -1; only a positive interval starts the dump thread, so 0 or any
        // negative value leaves statistics dumping off.
        int dumpProxyServerStatisticIntervalSeconds = Integer.parseInt(proxyRecorderProperties.getProperty("DumpProxyServerStatisticIntervalSeconds", "-1"));
        if (dumpProxyServerStatisticIntervalSeconds > 0) {
            ProxyServerStatisticThread proxyServerStatisticThread = new ProxyServerStatisticThread(this, dumpProxyServerStatisticIntervalSeconds);
            proxyServerStatisticThread.setName("Proxy Server Statistic");
            // Marked daemon so this thread does not keep the JVM alive once the non-daemon threads
            // have ended.
            proxyServerStatisticThread.setDaemon(true);
            proxyServerStatisticThread.start();
        }
    }
    
    
    /*
     * returns the interface to the message log
     */
    public LogAdapterInterface getLog() {
        return log;
    }
    
    
    /*
     * returns the proxy recorder Properties
     */
    public Properties getProxyRecorderProperties() {
        return proxyRecorderProperties;
    }

    
    /*
     * returns the CA root certificate 
     */
    public X509Certificate getCaRootX509Certificate() {
        return caRootX509Certificate;
    }
    
    
    /*
     * returns the CA root private key
     */
    public RSAPrivateKey getCaRootPrivateKey() {
        return caRootPrivateKey;
    }

    
    /*
     * returns the debugHttpHeaders flag
     */
    public boolean isDebugHttpHeaders() {
        return debugHttpHeaders;
    }

    
    /*
     * returns the client connection queue
     */
    public ClientConnectionQueue getClientConnectionQueue() {
        return clientConnectionQueue;
    }
    
    
    /*
     * sets the proxy front thread pool
     */
    protected void setProxyFrontEndThreadPool(ProxyFrontEndThreadPool proxyFrontEndThreadPool) {
        this.proxyFrontEndThreadPool = proxyFrontEndThreadPool;
    }

    /*
     * returns the proxy front end thread pool
     */
    public ProxyFrontEndThreadPool getProxyFrontEndThreadPool() {
        return proxyFrontEndThreadPool;
    }

    
    /*
     * returns the proxy back end server list
     */
    public ProxyBackEndServerList getProxyBackEndServerList() {
        return proxyBackEndServerList;
    }
    
    
    /*
     * returns the next proxy back end server port number
     */
    public int getNextProxyBackEndServerPort() {
        // A local copy read while the lock is held, so each caller returns the port its own
        // increment produced even if another thread advances the field before the return.
        int proxyBackEndServerPortCounter;
        synchronized(this) {
            this.proxyBackEndServerPortCounter += 1;
            // Wraps past the inclusive end. With start 30000 and end 30002, successive calls
            // return 30000, 30001, 30002, 30000.
            if (this.proxyBackEndServerPortCounter> proxyBackEndServerEndPortRange) this.proxyBackEndServerPortCounter = proxyBackEndServerStartPortRange;
            proxyBackEndServerPortCounter = this.proxyBackEndServerPortCounter;
        }
        return proxyBackEndServerPortCounter;
    }

    
    /*
     * returns isServerCertFileCacheEnabled()
     */
    public boolean isServerCertFileCacheEnabled() {
        return serverCertFileCacheEnabled;
    }

    
    /*
     * returns the serverCertFileCacheDirectory
     */
    public File getServerCertFileCacheDirectory() {
        return serverCertFileCacheDirectory;
    }
    

    /*
     * returns the reference to the ProxyAuthenticationPamInterface object
     */
    public ProxyAuthenticationPamInterface getProxyAuthenticationPamInterface() {
        return proxyAuthenticationPamInterface;
    }

    
    /* 
     * sets the reference to the ProxyAuthenticationPamInterface object
     */
    public void setProxyAuthenticationPamInterface(ProxyAuthenticationPamInterface proxyAuthenticationPamInterface) {
        this.proxyAuthenticationPamInterface = proxyAuthenticationPamInterface;
    }

    
    /*
     * returns the UnencryptedServerConnectionPool object
     */
    public UnencryptedServerConnectionPool getUnencryptedServerConnectionPool() {
        return unencryptedServerConnectionPool;
    }

    
    /*
     * returns the ProxyServerStatistic object
     */
    public ProxyServerStatistic getProxyServerStatistic() {
        return proxyServerStatistic;
    }

    
    /*
     * returns the maxRecordHttpRequestContentSize value
     */
    public long getMaxRecordHttpRequestContentSize() {
        return maxRecordHttpRequestContentSize;
    }
    
    
    /*
     * sets the maxRecordHttpRequestContentSize value
     */
    public void setMaxRecordHttpRequestContentSize(long maxRecordHttpRequestContentSize) {
        this.maxRecordHttpRequestContentSize = maxRecordHttpRequestContentSize;
    }

    
    /*
     * returns the maxRecordHttpResponseContentSize value
     */
    public long getMaxRecordHttpResponseContentSize() {
        return maxRecordHttpResponseContentSize;
    }
    
    
    /*
     * sets the maxRecordHttpResponseContentSize value
     */
    public void setMaxRecordHttpResponseContentSize(long maxRecordHttpResponseContentSize) {
        this.maxRecordHttpResponseContentSize = maxRecordHttpResponseContentSize;
    }

    
    /*
     * returns the recording state as true or false
     */
    public boolean isRecording() {
        return isRecording;
    }
    
    
    /*
     * sets the recording state to true or false
     */
    public void setRecordingState(boolean state) {
        // The old value is captured before the write so that only real transitions are reported:
        // false to true calls onRecordingStart, true to false calls onRecordingStop, and setting
        // the same state again notifies nobody.
        boolean oldRecordingState = isRecording; 
        isRecording = state;

        synchronized (recordingListenerList) {
            for (RecordingListenerInterface recordingListener : recordingListenerList) {
                try {
                    if ((state == true) && (oldRecordingState == false)) {
                        recordingListener.onRecordingStart(this);
                    }
                    if ((state == false) && (oldRecordingState == true)) {
                        recordingListener.onRecordingStop(this);
                    }
                }
                catch (Exception ex) {
                    // The listener's exception is logged at level 9 and swallowed, so the
                    // remaining listeners are still notified and the caller never sees the
                    // failure.
                    log.message(9, "Implementation error in RecordingListenerInterface", ex);
                }
            }                                            
        }
    }

    
    /*
     * returns the ProxyRecorderClientCertificateList object
     */
    public ProxyRecorderClientCertificateList getProxyRecorderClientCertificateList() {
        return proxyRecorderClientCertificateList;
    }

    
    /*
     * returns the RecordHostWildcardFilter object
     */
    public RecordHostWildcardFilter getRecordHostWildcardFilter() {
        return recordHostWildcardFilter;
    }

    
    /*
     * adds a new RecordedPageBreakElement to the end of the recorded session 
     */
    public void addRecordedPageBreak(String pageBreakDescription, int usersDelayMillis) {
        // The page break is appended at the end of the session. Because the element is complete as
        // soon as it is created, each listener then gets onRecordingStartedElement and
        // onRecordingCompletedElement back to back.
        RecordedPageBreakElement recordedPageBreakElement = new RecordedPageBreakElement(pageBreakDescription, usersDelayMillis);
        recordedSession.addElement(recordedPageBreakElement);

        synchronized (recordingListenerList) {
            for (RecordingListenerInterface recordingListener : recordingListenerList) {
                try {
                    recordingListener.onRecordingStartedElement(this, recordedPageBreakElement);
                    recordingListener.onRecordingCompletedElement(this, recordedPageBreakElement);
                }
                catch (Exception ex) {
                    log.message(9, "Implementation error in RecordingListenerInterface", ex);
                }
            }
        }
    }

    
    /*
     * adds a new RecordedPageBreakElement element to the list of recorded elements 
     */
    public RecordedPageBreakElement addRecordedPageBreak(String pageBreakDescription, 
                                                         int usersDelayMillis,
                                                         String pageBreakPosition,
                                                         long beforeAfterElementId,
                                                         boolean callRecordingListeners) {
        RecordedPageBreakElement recordedPageBreakElement = new RecordedPageBreakElement(pageBreakDescription, usersDelayMillis);
        // The switch is on a String, so a null pageBreakPosition throws NullPointerException.
        // beforeAfterElementId is read only by the beforeElement and afterElement cases and is
        // ignored for atStart and atEnd.
        switch (pageBreakPosition) {
            case ADD_PAGE_BREAK_POSITION_AT_START:
                recordedSession.addElementAtStart(recordedPageBreakElement);
                break;
            case ADD_PAGE_BREAK_POSITION_AT_END:
                recordedSession.addElement(recordedPageBreakElement);
                break;
            case ADD_PAGE_BREAK_POSITION_BEFORE_ELEMENT:
                recordedSession.addElementBefore(beforeAfterElementId, recordedPageBreakElement);
                break;
            case ADD_PAGE_BREAK_POSITION_AFTER_ELEMENT:
                recordedSession.addElementAfter(beforeAfterElementId, recordedPageBreakElement);
                break;
            default: throw new IllegalArgumentException("Invalid page break position");
        }                
        // When callRecordingListeners is false, the element is inserted without any listener being
        // told, but it is still returned to the caller.
        if (callRecordingListeners) {
            synchronized (recordingListenerList) {
                for (RecordingListenerInterface recordingListener : recordingListenerList) {
                    try {
                        recordingListener.onRecordingStartedElement(this, recordedPageBreakElement);
                        recordingListener.onRecordingCompletedElement(this, recordedPageBreakElement);
                    }
                    catch (Exception ex) {
                        log.message(9, "Implementation error in RecordingListenerInterface", ex);
                    }
                }
            }
        }

        return recordedPageBreakElement;
    }

    
    /*
     * removes the recorded element with specified element ID  
     */
    public void removeRecordedElement(long elementId) {
        recordedSession.removeElement(elementId);
    }

    
    /*
     * removes a RecordedPageBreak element with the specified element ID  
     */
    public void removeRecordedPageBreakElement(long pageBreakElementId, boolean inclusiveAllPageElements) {
        recordedSession.removePageBreakElement(pageBreakElementId, inclusiveAllPageElements);
    }

    
    /*
     * returns the recorded element with specified element ID  
     */
    public AbstractRecordedElement getRecordedElement(long elementId) {
        return recordedSession.getElement(elementId);
    }

    
    /*
     * returns the recorded session
     */
    public RecordedSession getRecordedSession() {
        return recordedSession;
    }

    
    /*
     * clears / re-initializes the recorded session
     */
    public void clearRecordedSession() {
        // Clears the existing session object in place, so any reference obtained earlier from
        // getRecordedSession sees it emptied; listeners are then told through onRecordingClear.
        recordedSession.clear();

        synchronized (recordingListenerList) {
            for (RecordingListenerInterface recordingListener : recordingListenerList) {
                try {
                    recordingListener.onRecordingClear(this);
                }
                catch (Exception ex) {
                    log.message(9, "Implementation error in RecordingListenerInterface", ex);
                }
            }
        }
    }
    
    
    /*
     * loads a recorded session
     */
    public void loadRecordedSession(RecordedSession recordedSession) {
        // Replaces the reference without notifying listeners, unlike clearRecordedSession.
        // References handed out earlier by getRecordedSession keep pointing at the previous
        // session.
        this.recordedSession = recordedSession;
    }


    /*
     * returns an copied ArrayList of the registered recordingListenerList
     */
    public List<RecordingListenerInterface> getRecordingListenerList() {
        List<RecordingListenerInterface> list;
        synchronized (recordingListenerList) {
            // The copy is made under the lock so the caller can iterate it afterwards without
            // holding the lock and without seeing later registrations or removals.
            list = new ArrayList<RecordingListenerInterface>(recordingListenerList);
        }
        return list;
    }


    /*
     * registers a recording listener
     */
    public void registerRecordingListener(RecordingListenerInterface recordingListener) {
        synchronized (recordingListenerList) {
            // There is no duplicate check: a listener added twice is notified twice per event and
            // needs two deregistrations to be removed.
            recordingListenerList.add(recordingListener);
        }
    }


    /*
     * deregister a recording listener
     */
    public void deregisterRecordingListener(RecordingListenerInterface recordingListener) {
        synchronized (recordingListenerList) {
            // ArrayList.remove drops only the first equal entry and returns false when there is
            // none, which is turned into a RuntimeException here.
            if (recordingListenerList.remove(recordingListener) == false) throw new RuntimeException("Recording listener was not registered");
        }
    }
    
    
    /*
     * switches to a new CA root certificate and private key,
     * after stopping all proxy back end servers and disconnecting all clients
     */
    public void switchToNewCaRoot(File caRootCertFile, File caRootPrivateKeyFile) throws Exception {
        // not supported if the server certificate file cache is enabled
        if (serverCertFileCacheEnabled) throw new Exception("Invalid operation: Server certificate file cache is enabled");

        // stop all proxy back end server threads
        for (ProxyBackEndServerThread proxyBackEndServerThread : proxyBackEndServerList.getServerList()) {
            // The servers are stopped, and then all clients are disconnected through
            // proxyFrontEndThreadPool, before the new files are read; that pool must already be
            // set, or the call throws NullPointerException. If either file then fails to load, the
            // exception is logged and rethrown. The servers stay stopped, and the previous
            // certificate and key remain in use.
            proxyBackEndServerThread.stopProxyBackEndServerByHousekeeping(); 
        }

        // disconnect all clients
        proxyFrontEndThreadPool.abortAndCloseAllClientConnections();
        
        
        // read new CA root certificate
        X509Certificate newCaRootX509Certificate;
        try {
            ReadX509CertificateFromPemFile caRootCertPemFile = new ReadX509CertificateFromPemFile(caRootCertFile);
            newCaRootX509Certificate = caRootCertPemFile.getX509Certificate();
        }
        catch (Exception ex) {
            log.message(10, "Failed to load CA root certificate", ex);
            // Rethrown unchanged so the caller sees the original cause; in that case the private
            // key file is never read.
            throw ex;
        }

        // read new CA root private key
        RSAPrivateKey newCaRootPrivateKey;
        try {
            newCaRootPrivateKey = CryptoLib.readPrivateKeyFromPKCS8PemFile(caRootPrivateKeyFile);
        }
        catch (Exception ex) {
            log.message(10, "Failed to load CA root private key", ex);
            throw ex;
        }
        
        // The subject distinguished name of the new certificate and the algorithm of the new key
        // are logged at level 7 before the switch.
        X500Principal x500Principal = newCaRootX509Certificate.getSubjectX500Principal();
        log.message(7, "CA root certificate loaded | " + x500Principal.toString());
        log.message(7, "CA root private key loaded | " + newCaRootPrivateKey.getAlgorithm());
        
        // set new CA root certificate and private key in context
        caRootX509Certificate = newCaRootX509Certificate;
        // The pair is assigned only after both files have loaded, so a failed load never leaves a
        // certificate from one file paired with an older key.
        caRootPrivateKey = newCaRootPrivateKey;
    }
    
    
}
