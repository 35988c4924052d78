/*
 * Pairs a required event id with a numeric uid.
 */
package com.live.controller.model.request;

import javax.validation.constraints.NotBlank;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class UidRequest {
    @NotBlank( message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String eventId;

    /**
     * A primitive long with no constraint, so if never set it stays 0 and still passes validation.
     */
    private long uid;
}
