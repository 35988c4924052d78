package eu.jaldato.vprotect.engine.task.upload;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.task.UnavailableTask;

/** The upload task; its work is not part of this node build (see {@link UnavailableTask}). */
public class UploadFilesTask extends UnavailableTask {
    public UploadFilesTask(Task task) {
        super(task);
    }

    @Override
    public String getName() {
        return "upload";
    }
}
