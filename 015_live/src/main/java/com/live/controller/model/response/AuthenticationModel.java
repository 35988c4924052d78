/*
 * Puts a social login identity into one shape. Each provider constructor fills only its own id
 * field and copies name and email alongside.
 */
package com.live.controller.model.response;

import com.google.api.client.googleapis.auth.oauth2.GoogleIdToken;
import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class AuthenticationModel {
    private String facebookId;

    private String googleId;

    private String lineId;

    private String firstName;

    private String lastName;

    private String email;

    /**
     * Facebook path: lineId is never assigned here, so it stays null like googleId.
     */
    public AuthenticationModel(UserFbResponse userFbResponse){
        this.facebookId = userFbResponse.getId();
        this.googleId = null;
        this.firstName = userFbResponse.getFirstName();
        this.lastName = userFbResponse.getLastName();
        this.email = userFbResponse.getEmail();
    }

    /**
     * Google path: the subject claim becomes googleId; given_name and family_name are read from
     * the payload map and cast, so an absent claim gives null, and a non-string value throws
     * ClassCastException.
     */
    public AuthenticationModel(GoogleIdToken.Payload payload){
        this.facebookId = null;
        this.googleId = payload.getSubject();
        this.firstName = (String) payload.get("given_name");
        this.lastName = (String) payload.get("family_name");
        this.email = payload.getEmail();
    }

    public AuthenticationModel(){

    }

    /**
     * Takes six positional strings in field order, so two swapped ids still compile.
     */
    public AuthenticationModel(String facebookId, String googleId,String lineId, String firstName, String lastName, String email) {
        this.facebookId = facebookId;
        this.googleId = googleId;
        this.lineId = lineId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
    }
}
