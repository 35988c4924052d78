/*
 * Holds the old password and a new password typed twice, and bean validation rejects each one when
 * it is null, empty or only whitespace.
 */
package com.live.controller.model.request;

import javax.validation.constraints.NotBlank;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class ChangePasswordRequest {
    /**
     * The message evaluates the validated value, so a null value reports "null" and an empty or
     * all-whitespace value reports "empty".
     */
    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String oldPass;
    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String newPassword;
    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String confirmPassword;
}
