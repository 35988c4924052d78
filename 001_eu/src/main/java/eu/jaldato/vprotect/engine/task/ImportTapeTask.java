package eu.jaldato.vprotect.engine.task;

import eu.jaldato.vprotect.engine.api.domain.Task;

/** The import-tape task; its work is not part of this node build (see {@link UnavailableTask}). */
public class ImportTapeTask extends UnavailableTask {
    public ImportTapeTask(Task task) {
        super(task);
    }

    @Override
    public String getName() {
        return "import-tape";
    }
}
