package com.live.controller.model.response;

import com.live.entity.mysql.Report;

import lombok.Getter;
import lombok.Setter;

/**
 * A report with the name of the other party (viewer or streamer).
 */
@Setter
@Getter
public class ReportPage {
    private Report report;
    private String name;

    public ReportPage(Report report, String name) {
        this.report = report;
        this.name = name;
    }
}
