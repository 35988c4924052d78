/*
 * Sends DELETE to the schedule's route with no body through defaultSend; the parser returns null,
 * so a successful parse only means the server accepted the deletion.
 */
package com.nortetix.fmapi;

import java.io.IOException;

/**
 * Deletes a schedule.
 */
public class DeleteScheduleRequest extends AdminAPIRequest<Void> {

    private final String scheduleId;

    public DeleteScheduleRequest(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    @Override
    protected ExecuteResult<Void> _execute(AdminClient client) throws IOException {
        return defaultSend(client, "DELETE", "/schedules/" + scheduleId, null, "Delete schedule " + scheduleId, json -> null);
    }
}
