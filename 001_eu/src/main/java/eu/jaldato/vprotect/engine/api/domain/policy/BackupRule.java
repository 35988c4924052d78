/*
 * Holds one policy rule and the destinations it writes to, each paired with a role.
 * getBackupDestinationRoleType finds a destination's role by guid.
 */
package eu.jaldato.vprotect.engine.api.domain.policy;

import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.enums.BackupDestinationRoleType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.fasterxml.jackson.annotation.JsonIgnore;

import lombok.Data;

/** A backup rule of a policy and the destinations (with their roles) it writes to. */
@Data
public class BackupRule {
    private String guid;
    private String name;
    /**
     * Starts empty, so a lookup on a rule with no destinations throws IllegalArgumentException.
     */
    private List<RuleBackupDestination> ruleBackupDestinations = new ArrayList<>();

    @JsonIgnore
    public NameAndGuid getNameAndGuid() {
        return new NameAndGuid(guid, name);
    }

    public BackupDestinationRoleType getBackupDestinationRoleType(NameAndGuid backupDestination) {
        // Walks entries in list order and returns the first matching role; entries without a
        // destination are skipped, no match throws, and a null argument fails once an entry with a
        // destination is checked.
        return ruleBackupDestinations.stream()
                .filter(rbd -> rbd.getBackupDestination() != null
                        && Objects.equals(rbd.getBackupDestination().getGuid(), backupDestination.getGuid()))
                .map(RuleBackupDestination::getRoleType)
                .findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Backup destination " + backupDestination + " is not part of rule " + name));
    }

    @Data
    public static class RuleBackupDestination {
        private NameAndGuid backupDestination;
        private BackupDestinationRoleType roleType;
    }
}
