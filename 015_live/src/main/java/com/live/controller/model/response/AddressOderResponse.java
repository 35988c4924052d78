/*
 * Carries a postal address as four plain strings, with Lombok getters, setters, an empty
 * constructor and an all-field constructor.
 */
package com.live.controller.model.response;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@NoArgsConstructor
@AllArgsConstructor
@Getter
public class AddressOderResponse {

    private String postalCode;

    private String prefecture;

    private String address1;

    private String address2;

}
