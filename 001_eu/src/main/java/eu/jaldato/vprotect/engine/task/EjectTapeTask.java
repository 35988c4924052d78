package eu.jaldato.vprotect.engine.task;

import eu.jaldato.vprotect.engine.api.domain.Task;

/** The eject-tape task; its work is not part of this node build (see {@link UnavailableTask}). */
public class EjectTapeTask extends UnavailableTask {
    public EjectTapeTask(Task task) {
        super(task);
    }

    @Override
    public String getName() {
        return "eject-tape";
    }
}
