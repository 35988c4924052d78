package eu.jaldato.vprotect.engine.api.domain;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/** One file version picked for a restore. */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class RestoredFile {
    private BackupFile backupFile;
}
