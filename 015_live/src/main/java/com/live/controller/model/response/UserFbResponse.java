package com.live.controller.model.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * The Graph API's "me" object with the fields asked for.
 */
@Setter
@Getter
@NoArgsConstructor
public class UserFbResponse {
    private String id;
    private String email;
    @JsonProperty("first_name")
    private String firstName;
    @JsonProperty("last_name")
    private String lastName;
}
