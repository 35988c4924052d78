/*
 * Turns the delta file named by the command into the changed ranges, as offset and length pairs of
 * the kind RangeUnmerger copies from the merged disk file; reading can fail with an IOException.
 */
package eu.jaldato.vprotect.engine.task.backupdestinationsync.unmerge.usecase.deltadiskdifference;

import eu.jaldato.vprotect.engine.service.mergereverser.DeltaDiskDifference;
import eu.jaldato.vprotect.engine.task.backupdestinationsync.task.infrastructure.command.DeltaDiskDifferenceCommand;

import java.io.IOException;
import java.util.List;

/** Reads the changed ranges of a delta file. */
public interface ToDeltaDiskDifferenceUseCase {
    List<DeltaDiskDifference> map(DeltaDiskDifferenceCommand command) throws IOException;
}
