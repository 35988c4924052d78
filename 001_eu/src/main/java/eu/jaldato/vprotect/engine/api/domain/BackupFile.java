package eu.jaldato.vprotect.engine.api.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/** One file of a backup (a disk image, metadata, ...) and the destinations holding it. */
@Data
@NoArgsConstructor
public class BackupFile {
    private String guid;
    private String path;
    private long size;
    private NameAndGuid backup;
    private NameAndGuid vmDisk;
    private NameAndGuid parentBackupFile;
    private Long backupTime;
    private String config;
    private String compressionType;
    private String format;
    private int encryption;
    private Long effectiveBackupSize;
    private Long effectiveSuccessfulObjects;
    private List<BackupFileLocation> locations = new ArrayList<>();

    public BackupFile(String path, long size) {
        this.path = path;
        this.size = size;
    }

    @JsonIgnore
    public NameAndGuid getNameAndGuid() {
        return new NameAndGuid(path, guid);
    }
}
