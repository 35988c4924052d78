package eu.jaldato.vprotect.engine.task.connectivity.configuration;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.task.UnavailableTask;

/** Picks the connectivity test task; no connectivity test is part of this node build. */
public class ConnectivityTaskRouter {

    public static ConnectivityTaskRouter create() {
        return new ConnectivityTaskRouter();
    }

    public Runnable createByToggle(Task task) {
        return new UnavailableTask(task) {
            @Override
            public String getName() {
                return "connectivity-test";
            }
        };
    }
}
