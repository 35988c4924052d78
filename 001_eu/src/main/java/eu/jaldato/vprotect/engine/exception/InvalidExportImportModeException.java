package eu.jaldato.vprotect.engine.exception;

/** No export/import strategy for that export/import mode. */
public class InvalidExportImportModeException extends RuntimeException {

    public InvalidExportImportModeException(String message) {
        super(message);
    }
}
