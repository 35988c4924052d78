/*
 * Holds four name fields and a priority, all required, with each name capped at 64 characters and
 * the priority limited to 1 through 99999.
 */
package com.live.controller.model.request;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import lombok.Data;

@Data
public class AddCategoryRequest {
    @Size(max = 64, message = "Maximum length {fieldName} is {max} characters")
    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String name;

    @Size(max = 64, message = "Maximum length {fieldName} is {max} characters")
    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String nameEn;

    @Size(max = 64, message = "Maximum length {fieldName} is {max} characters")
    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String nameKr;

    @Size(max = 64, message = "Maximum length {fieldName} is {max} characters")
    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String nameCn;
    
    @Min(1)
    @Max(99999)
    @NotNull(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private Integer priority;
    
}
