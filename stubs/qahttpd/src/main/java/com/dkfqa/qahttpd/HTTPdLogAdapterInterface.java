// Stand-in for the log adapter interface of the private HTTP server library com.dkfqa.qahttpd:
// the server hands an implementation of it to the classes it hosts.
package com.dkfqa.qahttpd;

public interface HTTPdLogAdapterInterface {

    void message(int logLevel, String logMessage);

    void message(int logLevel, String logMessage, Throwable throwable);
}
