package eu.jaldato.vprotect.engine.api.domain;

import lombok.Data;

/** A cloud service provider (M365 tenant) registered with the server. */
@Data
public class CloudServiceProvider {
    private String guid;
    private String name;
}
