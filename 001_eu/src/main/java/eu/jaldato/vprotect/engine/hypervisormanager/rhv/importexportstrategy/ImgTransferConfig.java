package eu.jaldato.vprotect.engine.hypervisormanager.rhv.importexportstrategy;

import eu.jaldato.vprotect.engine.httpapi.progressmonitor.ProgressMonitor;

import lombok.Builder;
import lombok.Getter;

/** Where the images of one disk's export are downloaded to, and the progress they count on. */
@Getter
@Builder
public class ImgTransferConfig {
    private final String downloadDir;
    private final ProgressMonitor vdpm;
}
