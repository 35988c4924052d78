/*
 * Turns a Report row into a response that names the reporting party, with the name supplied by the
 * caller.
 */
package com.live.controller.model.response;

import com.live.common.enums.ReportStatus;
import com.live.common.enums.Type;
import com.live.entity.mysql.Report;
import lombok.Data;

@Data
public class ReportResponse {
    private String id;

    private String reporterId;

    private String reporterName;
    private ReportStatus reportStatus;

    private String otherReason;

    public ReportResponse(Report report,String reporterName){
        this.id=report.getId();
        // The reporter side depends on the report type: STREAMER takes streamerId and any other
        // type takes viewerId. A report with a null type throws here.
        this.reporterId= report.getType().equals(Type.STREAMER)? report.getStreamerId():report.getViewerId();
        this.reporterName=reporterName;
        this.reportStatus=report.getReportStatus();
        this.otherReason=report.getOtherReason();
    }

}
