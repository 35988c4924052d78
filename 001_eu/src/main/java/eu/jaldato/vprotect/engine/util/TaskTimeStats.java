package eu.jaldato.vprotect.engine.util;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** The status text and duration reported when a task ends. */
@Getter
@AllArgsConstructor
public class TaskTimeStats {
    private final String taskTimeInfoMessage;
    private final long taskDurationTime;
}
