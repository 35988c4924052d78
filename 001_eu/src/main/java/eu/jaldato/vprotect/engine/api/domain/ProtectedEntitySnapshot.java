package eu.jaldato.vprotect.engine.api.domain;

import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;

import java.time.OffsetDateTime;

import lombok.Data;

/** A snapshot of a protected entity kept for incremental backups. */
@Data
public class ProtectedEntitySnapshot {
    private String guid;
    private String name;
    /** The snapshot's id on the hypervisor. */
    private String uuid;
    private OffsetDateTime snapshotTime;
    private NameAndGuid protectedEntity;
}
