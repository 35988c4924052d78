package com.live.controller.model.response;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Answer of LINE Notify's token and revoke endpoints.
 */
@Setter
@Getter
@NoArgsConstructor
public class LineTokenResponse {
    private int status;
    private String message;
    private String access_token;
}
