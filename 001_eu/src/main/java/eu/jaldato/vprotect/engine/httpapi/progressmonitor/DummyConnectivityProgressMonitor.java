package eu.jaldato.vprotect.engine.httpapi.progressmonitor;

import eu.jaldato.vprotect.engine.api.domain.Task;

import lombok.Getter;

/** Progress of a connectivity test that is not reported anywhere: only counts the steps done. */
@Getter
public class DummyConnectivityProgressMonitor {
    private final int steps;
    private final Task task;
    private int done;

    public DummyConnectivityProgressMonitor(int steps, Task task) {
        this.steps = steps;
        this.task = task;
    }

    public void step() {
        done = Math.min(steps, done + 1);
    }
}
