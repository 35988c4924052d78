/*
 * Describes sending a number of one gift to an event, both ids required.
 */
package com.live.controller.model.request;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class SentGiftEvent {
    @NotBlank( message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String giftId;

    @Min( value = 1, message = "Minimum {fieldName} is {value}")
    @Max( value = 1000, message = "Maximum {fieldName} is {value}")
    private int numberGift;

    @NotBlank( message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String eventId;
}
