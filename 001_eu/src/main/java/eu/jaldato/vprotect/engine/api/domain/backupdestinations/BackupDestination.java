package eu.jaldato.vprotect.engine.api.domain.backupdestinations;

import com.fasterxml.jackson.annotation.JsonIgnore;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.enums.BackupDestinationType;

import lombok.Getter;
import lombok.Setter;

/** A place backups are stored in; for file-system types, path is the folder. */
@Getter
@Setter
public class BackupDestination extends NameAndGuid {
    private BackupDestinationType type;
    private boolean encryptionEnabled;
    private String path;
    /** Command run before the destination is used, e.g. a mount; null for none. */
    private java.util.List<String> preAccessCmd;
    /** Command run after the destination was used; null for none. */
    private java.util.List<String> postAccessCmd;

    @JsonIgnore
    public NameAndGuid getNameAndGuid() {
        return new NameAndGuid(getGuid(), getName());
    }
}
