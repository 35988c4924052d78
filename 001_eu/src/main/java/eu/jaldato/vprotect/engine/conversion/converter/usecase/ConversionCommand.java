package eu.jaldato.vprotect.engine.conversion.converter.usecase;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** The restored files of a VM that is to run on another platform than the one it was backed up from. */
@Getter
@AllArgsConstructor(staticName = "of")
public class ConversionCommand {
    private final List<RestoredBackupFile> restoredFiles;
    private final Task task;
}
