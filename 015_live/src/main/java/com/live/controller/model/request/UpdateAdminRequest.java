/*
 * Carries the fields sent to change an admin account: name, email, password hash, per-channel
 * notification flags and a list of access permissions. Lombok generates the accessors and both
 * constructors.
 */
package com.live.controller.model.request;

import com.live.common.enums.AccessPermission;

import java.util.List;

import javax.validation.constraints.Size;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/*
 * UpdateAdminRequest
 * @Size - name: max 64
 * */
@Setter
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class UpdateAdminRequest {

    @Size(max = 64, message = "Maximum length {fieldName} is {max} characters")
    private String name;

    private String email;

    private String passwordHash;

    private Boolean isSendEmailOnboard;

    private Boolean isSendEmailDistributorCreated;

    private Boolean isSendEmailReporting;

    private Boolean isSendLineOnboard;

    private Boolean isSendLineDistributorCreated;

    private Boolean isSendLineReporting;

    private Boolean isSendEmailOrder;

    /**
     * The all-args constructor takes its parameters in field declaration order, so moving a field
     * changes that constructor's signature.
     */
    private List<AccessPermission> permissions;
}
