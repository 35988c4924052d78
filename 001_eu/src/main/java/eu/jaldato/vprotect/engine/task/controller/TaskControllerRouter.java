package eu.jaldato.vprotect.engine.task.controller;

import eu.jaldato.vprotect.engine.shared.registry.Registry;

import featuretoggle.FeatureToggleDefinitions;

/** Whether the node runs tasks through its new task manager implementation (feature toggle). */
public final class TaskControllerRouter {
    private final boolean enabled;

    private TaskControllerRouter(boolean enabled) {
        this.enabled = enabled;
    }

    public static TaskControllerRouter createProd() {
        return new TaskControllerRouter(Registry.featureToggleClient().isEnabled(FeatureToggleDefinitions.NEW_TASK_MANAGER_IMPLEMENTATION));
    }

    public boolean enabled() {
        return enabled;
    }
}
