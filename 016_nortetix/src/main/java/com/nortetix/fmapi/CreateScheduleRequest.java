package com.nortetix.fmapi;

import java.io.IOException;

/**
 * Creates a backup schedule; the parsed result is the schedule with the id the server gave it.
 */
public class CreateScheduleRequest extends AdminAPIRequest<Schedule> {

    private final Schedule schedule;

    public CreateScheduleRequest(Schedule schedule) {
        this.schedule = schedule;
    }

    @Override
    protected ExecuteResult<Schedule> _execute(AdminClient client) throws IOException {
        return defaultSend(client,
                "POST", "/schedules/backup",
                objectMapper.writeValueAsBytes(schedule),
                "Create schedule " + schedule.getName(),
                resultJson -> objectMapper.convertValue(resultJson.at("/response/schedule"), Schedule.class));
    }
}
