/*
 * Request body for creating a gift group together with its gift items; the name must be non-blank
 * and at most 64 characters, and at least one item is required.
 */
package com.live.controller.model.request;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.Size;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class AddGiftGroup {
    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    @Size(max = 64 , message = "Maximum length {fieldName} is {max} characters")
    private String name;

    @NotEmpty(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    @Valid
    private List<AddGiftItem> giftItems;
}
