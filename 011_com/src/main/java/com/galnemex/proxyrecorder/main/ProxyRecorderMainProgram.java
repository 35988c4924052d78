/*
 * Starts the proxy recorder from the command line. It creates a stdout log whose level comes from
 * the first argument, or 8 without one, builds the main thread with that log, starts it, and
 * blocks until it finishes. Any Throwable from setup or from the join is printed, and main then
 * returns.
 */
package com.galnemex.proxyrecorder.main;

import com.galnemex.tools.logging.LogAdapterInterface;
import com.galnemex.tools.logging.StdoutLogAdapter;

public class ProxyRecorderMainProgram {

    public static void main(String[] args) {
        System.out.println("Proxy Recorder V1.2.1");
        // maxMemory is in bytes; integer division by 1024 * 1024 truncates, so 536,870,911 bytes
        // prints as 511 MB.
        System.out.println("Max. Memory = " + Runtime.getRuntime().maxMemory() / (1024L * 1024L) + " MB");
        
        try {
            int logLevel = 8;
            // Only the first argument is read; any further arguments are ignored.
            if (args.length > 0) logLevel = LogAdapterInterface.stringToLogLevel(args[0]);
            StdoutLogAdapter log = new StdoutLogAdapter();
            log.init(null);
            log.setLogLevel(logLevel);
    
            // proxy main thread
            ProxyRecorderMainThread mainThread = new ProxyRecorderMainThread(log);
            mainThread.getProxyRecorderContext();
            mainThread.start();

            // wait for the end of the mainThread
            mainThread.join();
        }
        catch (Throwable t) {
            t.printStackTrace();
        }                
    }
    
}
