/*
 * Carries option settings: an online flag, a notice of at most 200 characters and whether that
 * notice is published. A null notice passes validation.
 */
package com.live.controller.model.request;

import javax.validation.constraints.Size;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/*
 * UpdateOption
 * @Size - notice: max 200
 * */
@Setter
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class UpdateOption {

    private Boolean isOnline;

    @Size(max = 200, message = "Maximum length {fieldName} is {max} characters")
    private String notice;

    private Boolean isPublishNotice;
}
