package eu.jaldato.vprotect.engine.task.backupdestinationsync.unmerge.core;

import eu.jaldato.vprotect.engine.service.mergereverser.DeltaDiskDifference;
import eu.jaldato.vprotect.engine.task.backupdestinationsync.task.infrastructure.RandomFileAccessor;
import eu.jaldato.vprotect.engine.task.backupdestinationsync.task.infrastructure.command.UnmergeCommand;
import eu.jaldato.vprotect.engine.task.backupdestinationsync.unmerge.usecase.UnmergeUseCase;

import java.io.IOException;

/**
 * Writes the changed ranges of the merged disk file into the incremental file at the same
 * offsets; the incremental file has the merged file's length and is sparse elsewhere.
 */
public class RangeUnmerger implements UnmergeUseCase {
    private static final int CHUNK = 4 * 1024 * 1024;

    @Override
    public void unmerge(UnmergeCommand command) throws IOException {
        try (RandomFileAccessor merged = command.getMergedFileAccessor();
             RandomFileAccessor destination = command.getDestinationFileAccessor()) {
            destination.setLength(merged.length());
            for (DeltaDiskDifference difference : command.getDifferences()) {
                long end = Math.min(difference.offset() + difference.length(), merged.length());
                for (long offset = difference.offset(); offset < end; offset += CHUNK) {
                    int length = (int) Math.min(CHUNK, end - offset);
                    destination.write(offset, merged.read(offset, length));
                }
            }
        }
    }
}
