/*
 * Holds a card token and a card holder name, both required non-blank strings.
 */
package com.live.controller.model.request;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class AddCardRequest {

    @NotNull
    @NotBlank
    private String cardToken;

    @NotNull
    @NotBlank
    private String cardHolder;
}
