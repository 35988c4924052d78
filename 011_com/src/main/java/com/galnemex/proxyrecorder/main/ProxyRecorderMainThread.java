/*
 * Sets up and runs a recording HTTP/HTTPS proxy from one thread. A constructor obtains a
 * Properties object, either read from a file named by a JVM system property or passed in.
 * initialize() then loads a CA root certificate and RSA private key, from PEM strings when given
 * or otherwise from file paths in the properties, and builds the ProxyRecorderContext that every
 * later step shares. run() creates a front-end thread pool, stores it in the context and starts a
 * daemon listener thread that also receives the pool, then either serves an interactive stdin menu
 * or sleeps in a loop. The menu reads and changes context state: the recording flag, host filter,
 * recorded session, CA root and client certificate list. A Throwable escaping run() is logged and
 * ends the JVM with exit code 1.
 */
package com.galnemex.proxyrecorder.main;

import com.galnemex.proxyrecorder.lib.CryptoLib;
import com.galnemex.proxyrecorder.lib.ReadX509CertificateFromInputStream;
import com.galnemex.proxyrecorder.lib.ReadX509CertificateFromPemFile;
import com.galnemex.proxyrecorder.product.HTTPRequestContent;
import com.galnemex.proxyrecorder.product.HTTPRequestHeader;
import com.galnemex.proxyrecorder.product.HTTPResponseContent;
import com.galnemex.proxyrecorder.product.HTTPResponseHeader;
import com.galnemex.proxyrecorder.product.ProxyBackEndServerThread;
import com.galnemex.proxyrecorder.product.ProxyFrontEndThreadPool;
import com.galnemex.proxyrecorder.product.ProxyListenerThread;
import com.galnemex.proxyrecorder.product.WebSocketFrame;
import com.galnemex.proxyrecorder.recording.AbstractRecordedElement;
import com.galnemex.proxyrecorder.recording.RecordedPageBreakElement;
import com.galnemex.proxyrecorder.recording.RecordedSession;
import com.galnemex.proxyrecorder.recording.RecordedUrlElement;
import com.galnemex.proxyrecorder.recording.RecordedWebSocketFrame;
import com.galnemex.tools.crypto.LoadPKCS12Certificate;
import com.galnemex.tools.logging.LogAdapterInterface;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPrivateKey;
import java.util.List;
import java.util.Properties;

import javax.security.auth.x500.X500Principal;

/**
 * Main thread object of the proxy recorder.
 * <p>
 * - Loads the configuration data from start parameter file
 *   or configuration object
 * - Starts the
 *     - Proxy Listener Thread
 *     - Proxy Front End Thread Pool
 * <p>
 * - It supports a command line interface for displaying the
 *   current recording and configuring the recording process.
 */
public class ProxyRecorderMainThread extends Thread {
    /**
     * Log adapter
     */
    private final LogAdapterInterface log;

    /**
     * Start parameter "ProxyRecorder.properties" file or configuration object
     */
    private Properties proxyRecorderProperties;

    /**
     * Configuration data and operating objects
     */
    private ProxyRecorderContext proxyRecorderContext = null;

    /**
     * Instead of the "CaRootCertFilePath" property, the CA root certificate
     * can be specified in the form of a PEM string.
     */
    private String caPubKey = null;

    /**
     * Instead of the "CaRootPrivateKeyFilePath" property, the CA root private key
     * can be specified in the form of a PEM string.
     */
    private String caPrivKey = null;

    //==============================================================================================

    public ProxyRecorderMainThread(LogAdapterInterface log)
            throws Exception {
        // Assigned first because initialize(), called at the end of each constructor, logs
        // failures and successes through this adapter.
        this.log = log;

        // Reads the file named by the system property before initialize(), which needs the
        // properties for the CA file paths; with caPubKey and caPrivKey left null, both CA parts
        // come from those paths.
        proxyRecorderProperties = loadProxyRecorderProperties();

        // Any exception from loading the CA parts propagates out of the constructor, so no
        // instance exists without a context.
        initialize();
    }

    /**
     * Uses the caller's Properties instance as given; caPubKey and caPrivKey stay null, so
     * initialize() reads the CA root certificate and key from the file paths in these properties.
     */
    public ProxyRecorderMainThread(LogAdapterInterface log, Properties proxyRecorderProperties)
            throws Exception {
        this.log = log;
        this.proxyRecorderProperties = proxyRecorderProperties;

        initialize();
    }


    /**
     * Supplies the CA root certificate and private key as PEM text. initialize() tests each string
     * for null separately, so a null one falls back to its file path property while the other is
     * still read from memory.
     */
    public ProxyRecorderMainThread(LogAdapterInterface log,
                                   Properties proxyRecorderProperties,
                                   String caPubKey,
                                   String caPrivKey)
            throws Exception {
            this.log = log;
            this.proxyRecorderProperties = proxyRecorderProperties;
            this.caPubKey = caPubKey;
            this.caPrivKey = caPrivKey;

            // Runs only after both PEM strings are stored, because initialize() checks them to
            // choose each source.
            initialize();
    }

    /**
     * Loads the certificate first, then the private key, and creates the context only when both
     * succeed. Each failure is logged at level 10 and rethrown unchanged, so the constructor fails
     * and proxyRecorderContext is never set to a half-built context; run() relies on this field
     * being set.
     */
    private void initialize()
            throws Exception {
        X509Certificate caRootX509Certificate = null;
        try {
            // Without a PEM string, the path comes from CaRootCertFilePath; a missing property
            // becomes an empty string rather than null, so new File is never handed null, which it
            // would reject with a NullPointerException.
            if (caPubKey == null) {
                ReadX509CertificateFromPemFile caRootCertPemFile = new ReadX509CertificateFromPemFile(new File(proxyRecorderProperties.getProperty("CaRootCertFilePath", "")));
                caRootX509Certificate = caRootCertPemFile.getX509Certificate();
            } else {
                // The PEM text is encoded as UTF-8 bytes and read from memory through the stream
                // variant of the certificate reader.
                ReadX509CertificateFromInputStream caRootCertPemFile = new ReadX509CertificateFromInputStream(new ByteArrayInputStream(caPubKey.getBytes(StandardCharsets.UTF_8)));
                caRootX509Certificate = caRootCertPemFile.getX509Certificate();
            }
        } catch (Exception ex) {
            log.message(10, "Failed to load CA root certificate", ex);
            // Rethrowing keeps construction from finishing without a certificate; the log call
            // only adds the message.
            throw ex;
        }
        // The subject distinguished name is logged at level 7 so the loaded root can be
        // identified.
        X500Principal x500Principal = caRootX509Certificate.getSubjectX500Principal();
        log.message(7, "CA root certificate loaded | " + x500Principal.toString());

        // -------

        RSAPrivateKey caRootPrivateKey = null;
        try {
            if (caPrivKey == null) {
                // Same fallback as the certificate: the CaRootPrivateKeyFilePath property, or an
                // empty path when absent, read through the file-based CryptoLib reader.
                caRootPrivateKey = CryptoLib.readPrivateKeyFromPKCS8PemFile(new File(proxyRecorderProperties.getProperty("CaRootPrivateKeyFilePath", "")));
            } else {
                // PEM text for the key is also encoded as UTF-8 and read from an in-memory stream.
                caRootPrivateKey = CryptoLib.readPrivateKeyFromInputStream(new ByteArrayInputStream(caPrivKey.getBytes(StandardCharsets.UTF_8)));
            }
        } catch (Exception ex) {
            log.message(10, "Failed to load CA root private key", ex);
            throw ex;
        }
        // getAlgorithm() on a Java RSA key gives the algorithm name, logged as a check that a key
        // object was produced.
        log.message(7, "CA root private key loaded | " + caRootPrivateKey.getAlgorithm());

        // -------

        proxyRecorderContext = new ProxyRecorderContext(log,
                proxyRecorderProperties,
                caRootX509Certificate,
                caRootPrivateKey);
    }

    /**
     * Returns the instance held by this thread, not a copy, so changes made by the caller are seen
     * here too.
     */
    public Properties getProxyRecorderProperties() {
        return proxyRecorderProperties;
    }

    /**
     * Set once by initialize() during construction and not replaced anywhere in this class.
     */
    public ProxyRecorderContext getProxyRecorderContext() {
        return proxyRecorderContext;
    }

    /**
     * Must only run on a fully constructed object, since every step uses the context. It builds
     * the pool, starts the listener, logs the port, then never returns normally: the loop has no
     * exit, and only console command 99 or a Throwable ends the process.
     */
    @Override public void run() {
        try {
            // ---------- create the proxy front end thread pool

            ProxyFrontEndThreadPool proxyFrontEndThreadPool = new ProxyFrontEndThreadPool(proxyRecorderContext, 8, 4, 8);
            // The pool is stored in the context before the listener starts, so code that reads it
            // from the context, such as the statistics display, finds it set.
            proxyRecorderContext.setProxyFrontEndThreadPool(proxyFrontEndThreadPool);

            // ---------- create and start the proxy listener thread

            ProxyListenerThread proxyListenerThread = new ProxyListenerThread(proxyRecorderContext, proxyFrontEndThreadPool);
            // A daemon thread does not by itself keep the JVM running; the endless loop below
            // stays in this thread instead.
            proxyListenerThread.setDaemon(true);
            proxyListenerThread.start();

            // ---------- display startup message

            log.message(8, "ProxyRecorder V1.2.1 started at port " + Integer.parseInt(proxyRecorderContext.getProxyRecorderProperties().getProperty("ProxyPort", "")));

            // ---------- process proxy recorder command line input

            boolean enableStdinConsole = proxyRecorderProperties.getProperty("EnableStdinConsole", "").trim().equalsIgnoreCase("true");
            // Only the text true, ignoring case and surrounding spaces, enables the console; a
            // missing EnableStdinConsole becomes an empty string and leaves it off.
            while (true) {
                if (enableStdinConsole) {
                    // The console method loops on its own and leaves only by exception or
                    // System.exit, so this outer loop normally calls it once.
                    processProxyRecorderConsoleInput();
                } else {
                    // Without a console the thread idles in 10-second sleeps; sleep is static, so
                    // it pauses the current thread whatever reference it is called on.
                    Thread.currentThread().sleep(10 * 1000l);
                }
            }
        } catch (Throwable tr) {
            // Reached by any error here, including a missing or non-numeric ProxyPort, which
            // Integer.parseInt in the startup message rejects with NumberFormatException.
            log.message(10, "Fatal error in ProxyRecorderMainThread - Process terminated", tr);
            // Exit code 1 stops the whole process, so the listener and pool threads end with it.
            System.exit(1);
        }
    }

    /**
     * Loads the configuration parameters from file
     * passed by the java startup option ${galnemexProxyRecorderProperties}
     *
     * @return Loaded the configuration parameters
     */
    private static Properties loadProxyRecorderProperties()
            throws IOException {
        // The path comes from a JVM system property set with -D on the command line; only the
        // no-argument-Properties constructor uses this method.
        String propertiesFile = System.getProperty("galnemexProxyRecorderProperties");
        if (propertiesFile == null) {
            System.out.println("Fatal error: Missing java startup argument -DdkfqsProxyRecorderProperties=<path to properties-file>");
            // A missing property exits with code 1 instead of throwing, so the constructor never
            // returns or throws for this case.
            System.exit(1);
        }
        File f = new File(propertiesFile);
        // Only existence is checked; a directory passes here and then fails in FileInputStream
        // with a FileNotFoundException, which propagates as an IOException.
        if (f.exists() == false) {
            System.out.println("Fatal error: Properties-file " + propertiesFile + " does not exists, set valid value with -DdkfqsProxyRecorderProperties=<path to properties-file>");
            System.exit(1);
        }
        Properties properties = new Properties();
        FileInputStream fin = new FileInputStream(f);
        // Properties.load reads the key=value text format from the byte stream using ISO 8859-1.
        properties.load(fin);
        // Closed right after loading, since Properties keeps no reference to the stream it read.
        fin.close();

        return properties;
    }

    /**
     * Stand alone mode: Displays a command line menu and reads the menu number entered with the keyboard
     */
    private void processProxyRecorderConsoleInput() throws IOException {
        // One reader wraps System.in for the whole session and is passed to the element dump, so
        // input it has buffered is never split across several readers.
        BufferedReader br = new BufferedReader(new InputStreamReader(System.in));
        // Each pass redraws the menu with live state, reads one line and runs one command; every
        // handled command ends with continue, so only unknown numbers reach the invalid-command
        // message at the end.
        while (true) {
            // ---------- display command line menu

            System.out.println();
            System.out.println("Proxy Recorder Console");
            System.out.println("======================");
            // Status lines are read from the context on every pass, so a changed state or new
            // element count appears when the menu is redrawn.
            System.out.println("Recording " + (proxyRecorderContext.isRecording() ? "Started" : "Stopped"));
            System.out.println("Record Host Filter = " + proxyRecorderContext.getRecordHostWildcardFilter().getHostFilter());
            System.out.println("Recorded Elements = " + proxyRecorderContext.getRecordedSession().getNumElements());
            System.out.println();
            System.out.println(" 1 = Set Record Host Filter");
            System.out.println(" 2 = Dump Recording");
            System.out.println(" 3 = Dump Recorded Element");
            System.out.println(" 4 = Clear Recording");
            System.out.println();
            System.out.println("10 = Start Recording");
            System.out.println("11 = Insert Page Break");
            System.out.println("12 = Stop Recording");
            System.out.println();
            System.out.println("20 = Save Recording to File");
            System.out.println("21 = Load Recording from File");
            System.out.println();
            System.out.println("30 = Switch to new CA Root");
            System.out.println();
            System.out.println("40 = List SSL/TLS Client Certificates");
            System.out.println("41 = Load SSL/TLS Client Certificate");
            System.out.println("42 = Remove SSL/TLS Client Certificate");
            System.out.println("43 = Test if a SSL/TLS Client Certificate match to Host:Port");
            System.out.println();
            System.out.println("98 = Display Proxy Recorder Statistic");
            System.out.println("99 = Terminate Proxy Recorder");
            System.out.println();
            System.out.print("> Enter Command Number | <return> = [display console menu] : ");

            // -1 matches no case, so non-numeric input falls through the switch to the
            // invalid-command message.
            int commandNumber = -1;
            try {
                // Input is trimmed before parsing, so ' 10 ' starts recording; an empty line only
                // redraws the menu.
                String commandInput = br.readLine().trim();
                if (commandInput.length() == 0) {
                    continue;
                }
                commandNumber = Integer.parseInt(commandInput);
            } catch (NumberFormatException nfExc) {
                // ignored -> invalid command number entered
            }
            // Numbers not listed as cases, including -1, leave the switch without a continue and
            // reach the message below.
            switch (commandNumber) {
                case 1: {
                    // ---------- enter record host filter

                    System.out.println("Enter list of hosts separated by ',' (commas). '*' and '?' wildcards are supported.");
                    System.out.println("An '!' (exclamation) in front of a host means 'exclude the host'.");
                    System.out.println("Example: *, !*.mozilla.*");
                    System.out.print("Enter Record Host Filter | <return> = '*': ");
                    // An empty answer becomes '*'; any other text is stored as typed after
                    // trimming, and its parsing into hosts and exclusions is left to the filter
                    // object.
                    String filterInput = br.readLine().trim();
                    if (filterInput.length() == 0) {
                        filterInput = "*";
                    }

                    // Replaces the filter on the object held by the context rather than creating a
                    // new filter object.
                    proxyRecorderContext.getRecordHostWildcardFilter().setHostFilter(filterInput);
                    continue;
                }
                // The dump numbers elements from 0, which is the index command 3 asks for.
                case 2: {
                    // ---------- dump recording

                    consoleDumpRecording();
                    continue;
                }
                case 3: {
                    // ---------- dump recorded element

                    consoleDumpRecordedElement(br);
                    continue;
                }
                // Clearing goes through the context method, while the dump commands read the
                // session object directly.
                case 4: {
                    // ---------- clear recording

                    proxyRecorderContext.clearRecordedSession();
                    continue;
                }
                // Commands 10 and 12 pass true and false to the same context setter.
                case 10: {
                    // ---------- start recording

                    proxyRecorderContext.setRecordingState(true);
                    continue;
                }
                case 11: {
                    // ---------- insert page break

                    // -- get page break description

                    System.out.print("Enter Page Break Description | <return> = [no description]: ");
                    // The description is trimmed and may be empty; it is passed on as is.
                    String pageBreakDescription = br.readLine().trim();

                    // -- get page break users delay

                    System.out.print("Enter User's Delay in Seconds | <return> = [3 seconds]: ");
                    String pageBreakDelaySeconds = br.readLine().trim();
                    // An empty delay means 3 seconds; input is whole seconds converted to
                    // milliseconds, so '5' gives 5000 and '1.5' is rejected as not an integer.
                    if (pageBreakDelaySeconds.length() == 0) {
                        pageBreakDelaySeconds = "3";
                    }
                    try {
                        int usersDelayMillis = Integer.parseInt(pageBreakDelaySeconds) * 1000;
                        // Negative input such as '-2' gives -2000 and is refused without recording
                        // a page break; zero is accepted.
                        if (usersDelayMillis < 0) {
                            System.out.println("*** invalid user's delay in seconds ***");
                            continue;
                        }

                        // -- record page break

                        proxyRecorderContext.addRecordedPageBreak(pageBreakDescription, usersDelayMillis);
                    } catch (NumberFormatException nex) {
                        // Non-numeric text also records nothing and returns to the menu.
                        System.out.println("*** invalid user's delay in seconds ***");
                        continue;
                    }
                    continue;
                }
                case 12: {
                    // ---------- stop recording

                    proxyRecorderContext.setRecordingState(false);
                    continue;
                }
                case 20: {
                    // ---------- save recording to file

                    System.out.print("Enter File Name | <return> = abort : ");
                    try {
                        // The file name is read inside the try, so an IOException while reading
                        // and any save failure are both handled by the catch below.
                        String fileName = br.readLine().trim();
                        if (fileName.length() == 0) {
                            continue;
                        }

                        // -- save recorded session to file

                        proxyRecorderContext.getRecordedSession().saveToJsonFile(new File(fileName));
                    } catch (Exception ex) {
                        // Failures do not end the console; the stack trace goes to standard error
                        // and the menu is shown again.
                        ex.printStackTrace();
                        continue;
                    }
                    continue;
                }
                case 21: {
                    // ---------- load recording from file

                    System.out.print("Enter File Name | <return> = abort : ");
                    try {
                        // An empty name aborts before any file is touched.
                        String fileName = br.readLine().trim();
                        if (fileName.length() == 0) {
                            continue;
                        }

                        // -- load recorded session from file

                        proxyRecorderContext.loadRecordedSession(RecordedSession.loadFromJsonFile(new File(fileName)));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        continue;
                    }
                    continue;
                }
                case 30: {
                    // ---------- switch to new CA root certificate

                    try {
                        // -- get CA root certificate file path

                        System.out.print("Enter CA Root Certificate File Path | <return> = abort : ");
                        // Both paths must be entered before anything changes; an empty answer at
                        // either prompt aborts and the switch method is not called.
                        String caRootCertFilePath = br.readLine().trim();
                        if (caRootCertFilePath.length() == 0) {
                            continue;
                        }

                        // -- get CA root certificate private key file path

                        System.out.print("Enter CA Root Private Key File Path | <return> = abort : ");
                        String caRootPrivateKeyFilePath = br.readLine().trim();
                        if (caRootPrivateKeyFilePath.length() == 0) {
                            continue;
                        }

                        // -- switch to new CA root certificate

                        proxyRecorderContext.switchToNewCaRoot(new File(caRootCertFilePath), new File(caRootPrivateKeyFilePath));
                    } catch (Exception ex) {
                        // Errors from reading input or from the switch are printed and the menu
                        // continues.
                        ex.printStackTrace();
                        continue;
                    }
                    continue;
                }

                case 40: {
                    // ---------- list SSL/TLS client certificates

                    System.out.println("[ --- vvv --- SSL/TLS Client Certificates --- vvv --- ]");
                    // Prints each entry returned by getAllClientCertificates with its ID, active
                    // flag, file name and the host:port it applies to.
                    for (ProxyRecorderClientCertificate clientCertificate : proxyRecorderContext.getProxyRecorderClientCertificateList().getAllClientCertificates()) {
                        String originalFileName = clientCertificate.getOriginalFileName();
                        // An empty file name is shown as '---' so the column is never blank.
                        if (originalFileName.length() == 0) {
                          originalFileName = "---";
                        }
                        System.out.println("ID = " + clientCertificate.getCertId()
                                 + ", active = " + clientCertificate.isActive()
                                 + ", file name = " + originalFileName
                                 + ", apply for host:port = " + clientCertificate.getApplyForHost() + ":" + clientCertificate.getApplyForPort());
                    }
                    System.out.println("[ --- ^^^ --- SSL/TLS Client Certificates --- ^^^ --- ]");
                    continue;
                }
                case 41: {
                    // ---------- load SSL/TLS client certificate

                    try {
                        // -- get client certificate file path

                        System.out.print("Enter SSL/TLS Client Certificate (PKCS#12) File Path | <return> = abort : ");
                        String clientCertFilePath = br.readLine().trim();
                        if (clientCertFilePath.length() == 0) {
                            continue;
                        }
                        System.out.print("Enter SSL/TLS Client Certificate Password : ");
                        // The password is read as a trimmed line; an empty password is passed on
                        // unchanged.
                        String clientCertFilePassword = br.readLine().trim();

                        File clientCertFile = new File(clientCertFilePath);
                        // Only a path that exists and is not a directory is loaded; anything else
                        // prints 'file not found' and adds nothing.
                        if ((clientCertFile.exists() == true) && (clientCertFile.isDirectory() == false)) {
                            // -- file exists

                            // -- load client certificate

                            LoadPKCS12Certificate loadPKCS12Certificate = null;
                            try {
                                // The file is loaded before host and port are asked, so a wrong
                                // password or a file without a private key stops the command early
                                // with nothing added.
                                loadPKCS12Certificate = new LoadPKCS12Certificate(clientCertFilePath, clientCertFilePassword);
                                // TLS client authentication needs the private key matching the
                                // certificate, so a file without one is refused.
                                if (loadPKCS12Certificate.containsPrivateKey() == false) {
                                    System.out.println("*** SSL/TLS Client Certificate contains no Private Key ***");
                                    continue;
                                }

                            } catch (Exception ex) {
                                System.out.println("*** Error Loading SSL/TLS Client Certificate: " + ex + " ***");
                                continue;
                            }
                            System.out.println("[SSL/TLS Client Certificate read]");

                            // -- get server host (DNS Name or IP Address) to which the certificate is applied

                            System.out.print("Enter Apply Certificate for 'Server Host' (DNS Name or IP Address) : ");
                            // The host has no default and must be entered, unlike the port.
                            String clientCertApplyForHost = br.readLine().trim();
                            if (clientCertApplyForHost.length() == 0) {
                                System.out.println("*** no DNS Name or IP Address entered ***");
                                continue;
                            }

                            // -- get server TCP port to which the client certificate is applied

                            System.out.print("Enter Apply Certificate for Server 'TCP Port' | <return> = 443 : ");
                            String clientCertApplyForPortStr = br.readLine().trim();
                            // 443, the standard HTTPS port, is used when the answer is empty.
                            int clientCertApplyForPort = 443;
                            if ( clientCertApplyForPortStr.length() > 0) {
                                try {
                                    clientCertApplyForPort = Integer.parseInt(clientCertApplyForPortStr);
                                    // Accepted range is 0 to 65535; for example 8443 passes, while
                                    // 70000 and -1 print an error and nothing is added.
                                    if ( (clientCertApplyForPort < 0) || (clientCertApplyForPort >= 65536)) {
                                        System.out.println("*** invalid Server TCP Port number ***");
                                        continue;
                                    }
                                } catch (NumberFormatException nex) {
                                    System.out.println("*** invalid Server TCP Port number ***");
                                    continue;
                                }
                            }

                            // -- add client certificate to client certificate list

                            ProxyRecorderClientCertificate proxyRecorderClientCertificate =
                                proxyRecorderContext.getProxyRecorderClientCertificateList().addClientCertificate(true,
                                                                                                                  loadPKCS12Certificate,
                                                                                                                  -1L,
                                                                                                                  clientCertFile.getName(),
                                                                                                                  "",
                                                                                                                  clientCertApplyForHost,
                                                                                                                  clientCertApplyForPort);
                            // The certificate was added as active for the entered host and port;
                            // the returned entry supplies the ID and values printed below.
                            System.out.println("[ --- vvv --- Loaded SSL/TLS Client Certificate --- vvv --- ]");
                            System.out.println("[Client Certificate added]");
                            System.out.println("Certificate ID = " + proxyRecorderClientCertificate.getCertId());
                            System.out.println("Apply for Host = " + proxyRecorderClientCertificate.getApplyForHost());
                            System.out.println("Apply for Port = " + proxyRecorderClientCertificate.getApplyForPort());
                            System.out.println("");
                            // The key store dump lines from the loaded PKCS#12 file follow the
                            // summary.
                            for (String certDumpLine: loadPKCS12Certificate.getKeyStoreDump()) {
                                System.out.println(certDumpLine);
                            }
                            System.out.println("[ --- ^^^ --- Loaded SSL/TLS Client Certificate --- ^^^ --- ]");

                        } else {
                            System.out.println("*** file not found ***");
                            continue;
                        }

                    } catch (Exception ex) {
                        // Covers an IOException from reading console lines and any failure while
                        // adding to the list; the console keeps running.
                        ex.printStackTrace();
                        continue;
                    }
                    continue;
                }
                case 42: {
                    // ---------- remove SSL/TLS client certificate

                    System.out.print("Enter SSL/TLS Client Certificate ID (* = remove all) | <return> = abort : ");
                    // '*' removes all certificates at once; anything else must parse as an integer
                    // ID.
                    String clientCertIdStr = br.readLine().trim();
                    if (clientCertIdStr.length() == 0) {
                        continue;
                    }

                    if (clientCertIdStr.equalsIgnoreCase("*")) {
                        proxyRecorderContext.getProxyRecorderClientCertificateList().removeAllClientCertificates();
                        System.out.println("[All Client Certificates removed]");
                    } else {
                        try {
                            int clientCertId = Integer.parseInt(clientCertIdStr);

                            // The boolean result tells whether the ID was removed; false prints
                            // the invalid-ID message.
                            if (proxyRecorderContext.getProxyRecorderClientCertificateList().removeClientCertificate(clientCertId) == true) {
                                System.out.println("[Client Certificate removed]");
                            } else {
                                System.out.println("*** invalid Client Certificate ID ***");
                                continue;
                            }

                        } catch (NumberFormatException nex) {
                            System.out.println("*** invalid Client Certificate ID ***");
                            continue;
                        }
                    }
                    continue;
                }
                case 43: {
                    // ---------- test if client certificates match to host:port

                    System.out.print("Enter Host (DNS Name or IP Address) | <return> = abort : ");
                    String clientCertMatchHost = br.readLine().trim();
                    if (clientCertMatchHost.length() == 0) {
                        continue;
                    }
                    System.out.print("Enter TCP Port | <return> = 443 : ");
                    String clientCertMatchPortStr = br.readLine().trim();
                    // 443 is used when the port answer is empty; otherwise the text must parse as
                    // an integer.
                    int clientCertMatchPort = 443;
                    if ( clientCertMatchPortStr.length() > 0) {
                        try {
                            clientCertMatchPort = Integer.parseInt(clientCertMatchPortStr);
                        } catch (NumberFormatException nex) {
                            System.out.println("*** invalid TCP Port ***");
                            continue;
                        }
                    }

                    // A null result means no entry matched the host and port; otherwise the
                    // matched entry's ID is printed.
                    ProxyRecorderClientCertificate proxyRecorderClientCertificate = proxyRecorderContext.getProxyRecorderClientCertificateList().getClientCertificate(clientCertMatchHost, clientCertMatchPort, true);
                    if (proxyRecorderClientCertificate == null) {
                        System.out.println("*** No matching Client Certificate ***");
                        continue;
                    } else {
                        System.out.println("[OK: Client Certificate ID " + proxyRecorderClientCertificate.getCertId() + " matches]");
                    }
                    continue;
                }

                case 98: {
                    // ---------- display proxy recorder statistic

                    consoleDisplayProxyRecorderStatistic();

                    continue;
                }
                // System.exit does not return, so this case needs no continue and ends the process
                // with code 0.
                case 99: {
                    // ---------- terminate proxy recorder

                    System.exit(0);
                }
            }
            // Reached only by numbers without a case, including -1 for non-numeric input.
            System.out.println("*** invalid command number ***");
        }
    }

    /**
     * Displays the current recording saved in the ProxyRecorderContext
     */
    private void consoleDumpRecording() {
        // Prints one summary line or more per element, numbered from 0 in list order, so the
        // numbers match the index command 3 accepts.
        RecordedSession recordedSession = this.proxyRecorderContext.getRecordedSession();

        System.out.println("# --- vvv --- Recorded Session [" + recordedSession.getNumElements() + "] --- vvv ---");

        // The counter is the position in getElementList(), the same list
        // consoleDumpRecordedElement reads with get(index).
        int elementCounter = 0;
        for (AbstractRecordedElement recordedElement : recordedSession.getElementList()) {
            StringBuilder sb = new StringBuilder();
            sb.append("# [");
            sb.append(elementCounter);
            sb.append("] ");
            // Type name first, then details by type; the switch has no default, so types other
            // than 0 and 1 print only the type name.
            sb.append(AbstractRecordedElement.elementTypeToString(recordedElement.getElementType()));
            sb.append(" ");
            switch (recordedElement.getElementType()) {
                // Type 0 is cast to a page break and described by its toString().
                case 0:   // page break element
                    RecordedPageBreakElement pageBreak = (RecordedPageBreakElement)recordedElement;
                    sb.append(pageBreak.toString());
                    break;
                // Type 1 is a URL element and prints two or three lines: the request, then the
                // response or '[no response]', then a WebSocket frame count when frames exist.
                case 1:   // URL element
                    RecordedUrlElement urlElement = (RecordedUrlElement)recordedElement;

                    // -- get target absolute URL
                    String protocol = urlElement.getProtocol();
                    String targetHost = urlElement.getTargetHost();
                    int targetPort = urlElement.getTargetPort();

                    // -- request
                    HTTPRequestHeader httpRequestHeader = urlElement.getHttpRequestHeader();
                    sb.append(httpRequestHeader.getHttpMethod());
                    sb.append(" ");
                    // The absolute URL is rebuilt from the element's stored protocol, host and
                    // port together with the request header.
                    sb.append(httpRequestHeader.reconstructAbsoluteUrl(protocol, targetHost, targetPort));
                    HTTPRequestContent httpRequestContent = urlElement.getHttpRequestContent();
                    // Body details print only when content exists and the header declares a body
                    // with Content-Length or Transfer-Encoding; for example a GET with neither
                    // header prints no bracket.
                    if ( (httpRequestContent != null)
                            && ( (httpRequestHeader.getHeaderField("Content-Length") != null) || (httpRequestHeader.getHeaderField("Transfer-Encoding") != null))) {

                        String contentTypeMimeType = httpRequestHeader.getContentTypeMineType();
                        long rawRequestContentLength = httpRequestContent.getRawRequestContentLength();

                        String contentEncoding = httpRequestHeader.getContentEncodingAlgorithm();
                        sb.append(" [");
                        if (contentTypeMimeType != null) {
                           sb.append(contentTypeMimeType);
                           sb.append(" ");
                        }
                        // The length is always in the bracket, e.g. ' [application/json 42 gzip]'
                        // with type and encoding, or ' [42]' with neither.
                        sb.append(rawRequestContentLength);
                        if (contentEncoding != null) {
                           sb.append(" ");
                           sb.append(contentEncoding);
                        }
                        sb.append("]");
                    }

                    // The request line is printed here and a new builder starts the indented
                    // response line.
                    System.out.println(sb.toString());
                    sb = new StringBuilder();
                    sb.append("#   ");

                    // -- response
                    HTTPResponseHeader httpResponseHeader = urlElement.getHttpResponseHeader();
                    // A null response header means nothing was received; only '[no response]' is
                    // added.
                    if (httpResponseHeader != null) {
                        sb.append(httpResponseHeader.getHttpStatusCode());
                        sb.append(" ");
                        sb.append(httpResponseHeader.getHttpStatusText());
                        HTTPResponseContent httpResponseContent = urlElement.getHttpResponseContent();

                        String contentTypeMimeType = httpResponseHeader.getContentTypeMineType();
                        // -1 marks an unknown length, kept when no response content object exists.
                        long rawResponseContentLength = -1;
                        if (httpResponseContent != null) {
                            rawResponseContentLength = httpResponseContent.getRawResponseContentLength();
                        }
                        // The bracket opens when a type or a length is known; encoding alone does
                        // not open it. For example text/html and 512 give ' [text/html 512]',
                        // length alone gives ' [512]'.
                        if (contentTypeMimeType != null || (rawResponseContentLength != -1)) {
                            sb.append(" [");
                            if (contentTypeMimeType != null) {
                               sb.append(contentTypeMimeType);
                               if (rawResponseContentLength != -1) {
                                   sb.append(" ");
                               }
                            }
                            if (rawResponseContentLength != -1) {
                                sb.append(rawResponseContentLength);
                            }
                            String contentEncoding = httpResponseHeader.getContentEncodingAlgorithm();
                            if (contentEncoding != null) {
                               sb.append(" ");
                               sb.append(contentEncoding);
                            }
                            sb.append("]");
                        }

                        // The end time defaults to header receive start plus header receive time
                        // and moves to the content's end when both content timestamps are set;
                        // e.g. request sent at 1000, content starting at 1100 for 50 ms gives 150
                        // ms.
                        long responseEndTimestamp = httpResponseHeader.getReceiveStartTimestamp() + httpResponseHeader.getReceiveTimeMillis();
                        if ( (httpResponseContent != null) && (httpResponseContent.getTransmitStartTimestamp() != -1) && (httpResponseContent.getTransmitTimeMillis() != -1) ) {
                            responseEndTimestamp = httpResponseContent.getTransmitStartTimestamp() + httpResponseContent.getTransmitTimeMillis();
                        }
                        sb.append(" ");
                        // The printed duration runs from the start of sending the request header
                        // to that end time.
                        sb.append(responseEndTimestamp - httpRequestHeader.getSendStartTimestamp());
                        sb.append(" ms");

                        // With recorded frames, the response line is printed now and the builder
                        // is replaced by a frame-count line, which the print after the switch
                        // outputs.
                        if (urlElement.getRecordedWebSocketFrameList().size() > 0) {
                            System.out.println(sb.toString());
                            sb = new StringBuilder();
                            sb.append("#   WebSocket: " + urlElement.getRecordedWebSocketFrameList().size() + " Frames");
                        }
                    } else {
                        sb.append("[no response]");
                    }
                    break;
            }

            // Prints the pending line of each element; for URL elements this is the response line
            // or the WebSocket count line.
            System.out.println(sb.toString());
            elementCounter++;
        }

        System.out.println("# --- ^^^ --- Recorded Session [" + recordedSession.getNumElements() + "] --- ^^^ ---");
    }

    /**
     * Displays the contents of a recorded element
     * <p>
     * - Requested element index entered with the keyboard
     *
     * @param br {@code BufferedReader} for reading the keyboard input
     */
    private void consoleDumpRecordedElement(BufferedReader br) {
        // Nothing is asked when the session is empty, since no index would be valid.
        RecordedSession recordedSession = this.proxyRecorderContext.getRecordedSession();
        int numSessionElements = recordedSession.getNumElements();
        if (numSessionElements == 0) {
            System.out.println("*** no elements recorded ***");
            return;
        }

        // The prompt shows the valid range, e.g. [0..4] for five elements.
        System.out.print("Enter Element Index [0.." + (numSessionElements -1) + "] | <return> = abort : ");
        int elementIndex = -1;
        try {
            String commandInput = br.readLine().trim();
            if (commandInput.length() == 0) {
                return;
            }
            // Non-numeric input or a read error leaves -1, which the range check below rejects.
            elementIndex = Integer.parseInt(commandInput);
        } catch (NumberFormatException | IOException nfExc) {
            // ignored -> invalid index entered
        }
        // Only 0 through count minus 1 pass, matching the numbers printed by the recording dump.
        if ( (elementIndex < 0) || (elementIndex > numSessionElements - 1) ) {
            System.out.println("*** invalid element index ***");
            return;
        }

        // -- get referenced element

        AbstractRecordedElement recordedElement = recordedSession.getElementList().get(elementIndex);

        // -- dump element content

        switch (recordedElement.getElementType()) {
            case 0:   // page break element
                RecordedPageBreakElement pageBreakElement = (RecordedPageBreakElement)recordedElement;
                // Page breaks print index, description and the user delay in milliseconds on one
                // line.
                System.out.println("# [" + elementIndex + "] Page Break '" + pageBreakElement.getDescription() + "' | " + pageBreakElement.getUsersDelayMillis() + " ms");
                break;
            case 1:   // URL element
                // ---------- get host

                RecordedUrlElement urlElement = (RecordedUrlElement)recordedElement;

                String protocol = urlElement.getProtocol();
                String targetHost = urlElement.getTargetHost();
                int targetPort = urlElement.getTargetPort();

                // ---------- get requested URL

                HTTPRequestHeader httpRequestHeader = urlElement.getHttpRequestHeader();
                // Prints the same method and absolute URL as the summary dump before the full
                // details.
                System.out.println("# [" + elementIndex + "] URL " + httpRequestHeader.getHttpMethod() + " " + httpRequestHeader.reconstructAbsoluteUrl(protocol, targetHost, targetPort));

                // ---------- dump request header

                System.out.println("# --- vvv --- HTTP Request Header --- vvv ---");
                // The raw first header line comes first, then each field as 'name: value', taken
                // from elements 0 and 1 of each array.
                System.out.println("# " + httpRequestHeader.getFirstHeaderLine());
                for (String[] requestHeaderField : httpRequestHeader.getHeaderFieldList()) {
                    System.out.println("# " + requestHeaderField[0] + ": " + requestHeaderField[1]);
                }

                System.out.println("# --- ^^^ --- HTTP Request Header --- ^^^ ---");

                // ---------- dump request content

                HTTPRequestContent httpRequestContent = urlElement.getHttpRequestContent();
                System.out.println("# --- vvv --- HTTP Request Content --- vvv ---");
                // A null content object prints a placeholder; content converting to an empty
                // string prints nothing between the markers.
                if (httpRequestContent == null) {
                    System.out.println("# [null / not sent / connection aborted]");
                } else {
                    try {
                        String content = httpRequestContent.getContentAsString();
                        if (content.length() > 0) {
                            System.out.println("# " + content);
                        }
                    } catch (Exception ex) {
                        // A conversion failure is printed and the dump continues with the
                        // response.
                        ex.printStackTrace();
                    }
                }

                System.out.println("# --- ^^^ --- HTTP Request Content --- ^^^ ---");

                // ---------- dump response header

                HTTPResponseHeader httpResponseHeader = urlElement.getHttpResponseHeader();
                System.out.println("# --- vvv --- HTTP Response Header --- vvv ---");
                // The response header is null when nothing was received, shown with the same
                // placeholder style as the request.
                if (httpResponseHeader == null) {
                    System.out.println("# [null / not received / connection aborted]");
                } else {
                    System.out.println("# " + httpResponseHeader.getFirstHeaderLine());
                    for (String[] responseHeaderField : httpResponseHeader.getHeaderFieldList()) {
                        System.out.println("# " + responseHeaderField[0] + ": " + responseHeaderField[1]);
                    }
                }

                System.out.println("# --- ^^^ --- HTTP Response Header --- ^^^ ---");

                // ---------- dump response content

                HTTPResponseContent httpResponseContent = urlElement.getHttpResponseContent();
                System.out.println("# --- vvv --- HTTP Response Content --- vvv ---");
                if (httpResponseContent == null) {
                    System.out.println("# [null / not received / connection aborted]");
                } else {
                    try {
                        String content = httpResponseContent.getContentAsString();
                        if (content.length() > 0) {
                            System.out.println("# " + content);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                System.out.println("# --- ^^^ --- HTTP Response Content --- ^^^ ---");

                // ---------- dump element performance metrics

                System.out.println("# --- vvv --- Performance Data --- vvv ---");

                // -- TCP Connect Time (Proxy-Server)

                long tcpConnectTime = urlElement.getTcpConnectTime();
                System.out.print("# TCP Connect Time to " + targetHost + ":" + targetPort + " = ");
                // -1 is the no-value marker; the text names keep-alive, where an existing
                // connection was reused and no new connect was timed.
                if (tcpConnectTime != -1) {
                    System.out.println(tcpConnectTime + " ms");
                } else {
                    System.out.println("[no value / keep-alive]");
                }

                // -- SSL Handshake Time (Proxy-Server)

                if (protocol.equalsIgnoreCase("https")) {
                    long sslHandshakeTime = urlElement.getSslHandshakeTime();
                    System.out.print("# SSL Handshake Time = ");
                    if (sslHandshakeTime != -1) {
                        System.out.println(sslHandshakeTime + " ms");
                    } else {
                        System.out.println("[no value / keep-alive]");
                    }
                }

                // -- HTTP Request Header Send Time (Proxy-Server)

                long httpRequestHeaderSendTime = httpRequestHeader.getSendTimeMillis();
                System.out.print("# HTTP Request Header Send Time = ");
                if (httpRequestHeaderSendTime != -1) {
                    System.out.println(httpRequestHeaderSendTime + " ms");
                } else {
                    System.out.println("[no value]");
                }

                // -- HTTP Request Content Send Time (Proxy-Server)

                if (httpRequestContent != null) {
                    System.out.print("# HTTP Request Content Send Time = ");
                    long httpRequestContentSendTime = httpRequestContent.getTransmitTimeMillis();
                    if (httpRequestContentSendTime != -1) {
                        System.out.println(httpRequestContentSendTime + " ms");
                    } else {
                        System.out.println("[no value]");
                    }
                }

                // -- HTTP Response Header Receive Time (Server-Proxy)

                if (httpResponseHeader != null) {
                    System.out.print("# HTTP Response Header Receive Time = ");
                    long httpResponseHeaderReceiveTime = httpResponseHeader.getReceiveTimeMillis();
                    if (httpResponseHeaderReceiveTime != -1) {
                        System.out.println(httpResponseHeaderReceiveTime + " ms");
                    } else {
                        System.out.println("[no value]");
                    }
                }

                // -- HTTP Response Content Receive Time (Server-Proxy)

                if (httpResponseContent != null) {
                    System.out.print("# HTTP Response Content Receive Time = ");
                    long httpResponseContentReceiveTime = httpResponseContent.getTransmitTimeMillis();
                    if (httpResponseContentReceiveTime != -1) {
                        System.out.println(httpResponseContentReceiveTime + " ms");
                    } else {
                        System.out.println("[no value]");
                    }
                }
                System.out.println("# --- ^^^ --- Performance Data --- ^^^ ---");

                // ---------- dump WebSocket frames

                if (urlElement.getRecordedWebSocketFrameList().size() > 0) {
                    System.out.println("# --- vvv --- WebSocket Frames --- ^^^ ---");
                    for (RecordedWebSocketFrame recordedWebSocketFrame : urlElement.getRecordedWebSocketFrameList()) {
                        if (recordedWebSocketFrame.isSend()) {
                             System.out.print("# SND --> ");
                        } else {
                             System.out.print("# RCV <-- ");
                        }
                        WebSocketFrame webSocketFrame = recordedWebSocketFrame.getWebSocketFrame();
                        System.out.print("Opcode = " + WebSocketFrame.opcodeToString(webSocketFrame.getOpcode()) + ", ");
                        System.out.print("Fin = " + webSocketFrame.isFin());
                        switch (webSocketFrame.getOpcode()) {
                            case 1:   // text frame
                                // WebSocket text frames carry UTF-8 by protocol rule, so the
                                // payload is decoded with that charset.
                                System.out.print(", Text = '" + new String(webSocketFrame.getPayload(), StandardCharsets.UTF_8) + "'");
                                break;
                            case 2:   // binary frame
                                System.out.print(", [" + webSocketFrame.getPayload().length + " bytes]");
                                break;
                        }
                        System.out.println();
                    }
                    System.out.println("# --- ^^^ --- WebSocket Frames --- ^^^ ---");
                }
                break;
            // Any type other than page break and URL prints an unsupported-type message.
            default:
                System.out.println("*** unsupported element type ***");
        }
    }

    /**
     * Displays the proxy recorder statistic
     */
    private void consoleDisplayProxyRecorderStatistic() {
        // -- display thread pool metrics

        System.out.println("# Front End Thread Pool Number of Idle / Busy Threads = " +
                proxyRecorderContext.getProxyFrontEndThreadPool().getNumIdleThreads() +
                " / " +
                proxyRecorderContext.getProxyFrontEndThreadPool().getNumBusyThreads());

        // -- display server statistics

        System.out.println("# Number of Current HTTP Connections = " + proxyRecorderContext.getProxyServerStatistic().getNumCurrentHTTPConnections());
        // Connection counts are read from the context's statistics object at the moment each line
        // is printed.
        System.out.println("# Number of Current HTTPS Connections = " + proxyRecorderContext.getProxyServerStatistic().getNumCurrentHTTPSConnections());
        System.out.println("# Number of Proxy Back End Server Bridges = " + proxyRecorderContext.getProxyServerStatistic().getNumProxyBackEndServerBridges());

        // -- display server list

        List<ProxyBackEndServerThread> proxyBackEndServerList = proxyRecorderContext.getProxyBackEndServerList().getServerList();
        // The server list size is shown in both the opening and closing marker lines.
        System.out.println("# --- vvv --- Proxy Backend Server List [" + proxyBackEndServerList.size() + "] --- vvv ---");
        for (ProxyBackEndServerThread backEndServer : proxyBackEndServerList) {
            StringBuilder sb = new StringBuilder();
            sb.append("# ");
            sb.append(backEndServer.getTargetServerName());
            sb.append("[");
            sb.append(backEndServer.getTargetServerIpAddress());
            sb.append("]:");
            sb.append(backEndServer.getTargetServerPort());
            // Each server line shows name, IP address in brackets, port and its current processor
            // thread count, labelled as HTTPS connections.
            sb.append(" | HTTPS Connections = " + backEndServer.getNumCurrentProcessorThreads());
            long inactiveSinceMillis = backEndServer.getInactiveSinceMillis();
            // -1 means no inactivity value; otherwise milliseconds are shown as whole seconds by
            // integer division, e.g. 125400 gives 125.
            if (inactiveSinceMillis != -1) {
                sb.append(" | Inactive since " + (inactiveSinceMillis / 1000) + " seconds");
            }
            System.out.println(sb.toString());
        }
        System.out.println("# --- ^^^ --- Proxy Backend Server List [" + proxyBackEndServerList.size() + "] --- ^^^ ---");
    }
}
