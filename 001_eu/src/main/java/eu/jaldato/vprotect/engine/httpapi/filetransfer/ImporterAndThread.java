package eu.jaldato.vprotect.engine.httpapi.filetransfer;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** An importer and the thread it ran on. */
@Getter
@AllArgsConstructor
public class ImporterAndThread {
    private final FileImporter importer;
    private final Thread thread;
}
