package eu.jaldato.vprotect.engine.api.domain.protectedentities;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.enums.ProtectedEntityType;

import lombok.Getter;
import lombok.Setter;

/** Something that is backed up: a virtual machine, an application, an OS agent's host, a cloud account. */
@Getter
@Setter
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "type",
        visible = true, defaultImpl = ProtectedEntity.class)
@JsonSubTypes({
        @JsonSubTypes.Type(value = VirtualMachine.class, name = "VM"),
        @JsonSubTypes.Type(value = OSProtectedEntity.class, name = "OS"),
        @JsonSubTypes.Type(value = CloudProtectedEntity.class, name = "CLOUD")
})
public class ProtectedEntity {
    private String guid;
    private String name;
    private ProtectedEntityType type;
    private boolean present = true;

    @JsonIgnore
    public NameAndGuid getNameAndGuid() {
        return new NameAndGuid(guid, name);
    }

    /** The folder the entity's exported files go under: named by its guid, or by its name. */
    public String getContainerName(boolean byGuid) {
        return byGuid ? guid : name;
    }

    @Override
    public String toString() {
        return (type == null ? "entity" : type.getName()) + " " + name + " (" + guid + ")";
    }
}
