/*
 * Builds the response view of an administrator. The constructor copies identity, role, status,
 * notification switches and creation date from an Admin entity and pairs them with a permission
 * list the caller supplies. Lombok adds getters, setters, an empty constructor and an all-field
 * constructor for other callers. The seven notification booleans carry @JsonProperty so their JSON
 * keys are the fixed is_send_ snake-case names.
 */
package com.live.controller.model.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.live.common.enums.AccessPermission;
import com.live.common.enums.AppStatus;
import com.live.common.enums.SystemRole;
import com.live.entity.mysql.Admin;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.Date;
import java.util.List;

@Setter
@NoArgsConstructor
@AllArgsConstructor
@Getter
public class AdminInfo {
    private String id;
    private String email;
    private String name;
    private String line;
    private SystemRole role;
    private AppStatus status;

    @JsonProperty("is_send_email_onboard")
    private boolean isSendEmailOnboard;
    @JsonProperty("is_send_email_distributor_created")
    private boolean isSendEmailDistributorCreated;
    @JsonProperty("is_send_email_reporting")
    private boolean isSendEmailReporting;
    @JsonProperty("is_send_line_onboard")
    private boolean isSendLineOnboard;
    @JsonProperty("is_send_line_distributor_created")
    private boolean isSendLineDistributorCreated;
    @JsonProperty("is_send_line_reporting")
    private boolean isSendLineReporting;

    @JsonProperty("is_send_email_order")
    private boolean isSendEmailOrder;

    private Date createdDate;

    /**
     * A null permission list is left out of the JSON entirely, so callers can omit it by passing
     * null; an empty list is still written as [].
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    List<AccessPermission> permissions;

    /**
     * Reads every field from admin, so a null admin throws NullPointerException at the first
     * getter; the permissions reference is stored as passed.
     */
    public AdminInfo(Admin admin, List<AccessPermission> permissions){
        this.id = admin.getId();
        this.email = admin.getEmail();
        this.name = admin.getName();
        this.line = admin.getLine();
        this.role = admin.getRole();
        this.status = admin.getStatus();
        this.isSendEmailOnboard = admin.isSendEmailOnboard();
        this.isSendEmailDistributorCreated = admin.isSendEmailDistributorCreated();
        this.isSendEmailReporting = admin.isSendEmailReporting();
        this.isSendLineOnboard = admin.isSendLineOnboard();
        this.isSendLineDistributorCreated = admin.isSendLineDistributorCreated();
        this.isSendLineReporting = admin.isSendLineReporting();
        this.isSendEmailOrder = admin.isSendEmailOrder();
        this.createdDate = admin.getCreatedDate();
        this.permissions = permissions;

    }
}
