package eu.jaldato.vprotect.engine.httpapi.filetransfer;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.backupprovider.filesystem.FileSystemProgressMonitor;
import eu.jaldato.vprotect.engine.kernel.certificate.HttpsCertificateSource;

import java.util.Map;

import lombok.Builder;
import lombok.Getter;

/** What one file transfer moves, where to, and how its HTTPS address is trusted. */
@Getter
@Builder
public class FileTransferSettings {
    private final String url;
    private final HttpsCertificateSource httpsCertificateSource;
    private final String filePath;
    private final Map<String, String> headers;
    private final Task task;
    private final FileSystemProgressMonitor fileSystemProgressMonitor;
}
