package eu.jaldato.vprotect.engine.task.domain;

import lombok.Builder;
import lombok.Getter;

/** Where on the target platform an import goes. */
@Getter
@Builder
public class ImportTargetProperties {
    private final String clusterId;
    private final String storageId;
    private final String targetVirtualProvider;
}
