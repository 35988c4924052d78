/*
 * Holds profile changes for one viewer, identified by viewerId.
 */
package com.live.controller.model.request;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.Size;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class UpdateViewerInfo {

    /**
     * Fails on null, empty or whitespace-only ids, and the message expression prints 'null' or
     * 'empty' depending on the checked value.
     */
    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String viewerId;

    @Size(max = 255, message = "Maximum length {fieldName} is {max} characters")
    private String name;

    private String receiptAddress;

    private Integer timezone;

    private String selfIntro;

    /**
     * Kept as a raw string, and this class checks no format for it.
     */
    private String dob;
    private String avatar;
}
