/*
 * States of a task; isCancelledOrFailed groups the two unsuccessful end states.
 */
package eu.jaldato.vprotect.engine.api.enums;

public enum TaskState {
    QUEUED, RUNNING, PAUSED, FINISHED, FAILED, CANCELLED;

    public boolean isCancelledOrFailed() {
        return this == CANCELLED || this == FAILED;
    }
}
