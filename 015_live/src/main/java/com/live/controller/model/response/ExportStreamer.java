/*
 * Flattens a Streamer entity into a row of display strings and numbers for export, with setters,
 * getters and an all-fields constructor from Lombok.
 */
package com.live.controller.model.response;

import com.live.entity.mysql.Streamer;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

@AllArgsConstructor
@Setter
@Getter
public class ExportStreamer {
    private String id;
    private String name;
    private String email;
    private String priority;
    private double point;
    private long numberFollower;
    private String approvalStatus;

    /**
     * Converts the priority and approval-status enums into readable labels and copies the other
     * fields directly. If an enum constant matches no case, its label stays the empty string. A
     * null enum makes the switch throw a NullPointerException.
     */
    public ExportStreamer(Streamer streamer){
        String priority = "";
        String approvalStatus = "";
        // The case labels are not in enum order, so a constant's position gives no guide to its
        // label.
        switch (streamer.getPriority()) {
            case HIGH:
                priority = "High";
                break;
            case NORMAL:
                priority = "Normal";
                break;
            case MEDIUM:
                priority = "Medium";
                break;
        }
        switch (streamer.getApprovalStatus()) {
            case ACTIVE:
                approvalStatus = "Active";
                break;
            case WAITING_FOR_APPROVAL:
                approvalStatus = "Waiting for approval";
                break;
            case PENDING:
                approvalStatus = "Pending";
                break;
            case REJECT:
                approvalStatus = "Reject";
                break;
        }

        this.id = streamer.getId();
        this.name = streamer.getName();
        this.email = streamer.getEmail();
        this.priority = priority;
        this.point = streamer.getPoint();
        this.numberFollower = streamer.getNumberFollower();
        this.approvalStatus = approvalStatus;
    }

}
