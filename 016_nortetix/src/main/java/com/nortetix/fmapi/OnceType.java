package com.nortetix.fmapi;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;

/**
 * A schedule that runs once, at the given time.
 */
public class OnceType {

    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss", timezone = "UTC")
    private final Date startDate;

    public OnceType(Date startDate) {
        this.startDate = startDate;
    }

    public Date getStartDate() {
        return startDate;
    }
}
