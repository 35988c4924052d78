package eu.jaldato.vprotect.engine.api.dto;

import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Reference to a server-side object: its guid and its display name. Two references are equal
 * when their guids are.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class NameAndGuid {
    private String guid;
    private String name;

    /** A reference by guid alone. */
    public NameAndGuid(String guid) {
        this.guid = guid;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NameAndGuid other && Objects.equals(guid, other.guid);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(guid);
    }

    @Override
    public String toString() {
        return name + " (" + guid + ")";
    }
}
