package eu.jaldato.vprotect.engine.api.domain.protectedentities;

import lombok.Data;

/** An OS agent registered with the server. */
@Data
public class OSAgent {
    private String guid;
    private String name;
}
