package eu.jaldato.vprotect.engine.api.domain;

import lombok.Data;

/** A resource the node holds for a task (a volume attached to the node), by its id on the platform. */
@Data
public class AllocatedResource {
    private String guid;
    private String task;
    /** The resource's id on the platform (a volume id). */
    private String resource;
}
