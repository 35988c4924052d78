package eu.jaldato.vprotect.engine.httpapi.filetransfer;

import java.util.List;

/** A file transfer run on its own thread; failures are collected for the caller to read after it ends. */
public interface FileTransfer extends Runnable {
    List<Exception> getExceptions();
}
