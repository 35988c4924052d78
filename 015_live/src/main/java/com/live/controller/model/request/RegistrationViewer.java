/*
 * Collects a viewer's sign-up data, a smaller form than the streamer one, with email, password,
 * confirmation and name required.
 */
package com.live.controller.model.request;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.Size;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class RegistrationViewer {

    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String email;

    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    @Size(max = 64, message = "Maximum length {fieldName} is {max} characters")
    private String passwordHash;

    /**
     * Not compared with passwordHash here.
     */
    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    @Size(max = 64, message = "Maximum length {fieldName} is {max} characters")
    private String confirmPassword;

    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    @Size(max = 64, message = "Maximum length {fieldName} is {max} characters")
    private String name;

    /**
     * The remaining fields have no constraints; unlike the streamer form, selfIntro here has no
     * length limit.
     */
    private String dob;

    private String selfIntro;

    private String receiptAddress;

    private String avatar;
}
