package eu.jaldato.vprotect.engine.api.dto;

import eu.jaldato.vprotect.engine.api.enums.ProtectedEntityType;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/** Reference to a protected entity that also carries the entity's type. */
@Getter
@Setter
@NoArgsConstructor
public class NameGuidAndType extends NameAndGuid {
    private ProtectedEntityType type;

    public NameGuidAndType(String name, String guid, ProtectedEntityType type) {
        super(guid, name);
        this.type = type;
    }
}
