/*
 * Carries a report id and the status to set, with optional free text and event id.
 */
package com.live.controller.model.request;

import com.live.common.enums.ReportStatus;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class ReportRequest {

    /**
     * A space in the annotation is only formatting; the rule is the same as elsewhere.
     */
    @NotBlank( message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String id;

    @NotNull( message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private ReportStatus reportStatus;

    /**
     * otherReason and eventId are unvalidated and may be null.
     */
    private String otherReason;

    private String eventId;
}
