/*
 * Holds a group name and a non-empty list of AddDaleItem entries.
 */
package com.live.controller.model.request;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.Size;

import lombok.Data;

@Data
public class AddDaleGroup {

    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    @Size(max = 64, message = "Maximum length {fieldName} is {max} characters")
    private String name;

    @NotEmpty(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    @Valid
    private List<AddDaleItem> daleItems;
}
