/*
 * Wraps the signed-in party's details: any of the admin, streamer or viewer parts plus system role
 * and fcmToken, with null fields dropped from the JSON.
 */
package com.live.controller.model.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.live.common.enums.SystemRole;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@AllArgsConstructor
@Setter
@Getter
@NoArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AuthInfoResponse {
    private AdminInfo admin;
    private StreamerResponse streamer;
    private ViewerRe viewer;

    private SystemRole systemRole;

    private String fcmToken;
}
