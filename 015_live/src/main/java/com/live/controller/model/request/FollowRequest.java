/*
 * Holds one follow or unfollow flag.
 */
package com.live.controller.model.request;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class FollowRequest {
    /**
     * Lombok generates isFollow() and setFollow(), so Jackson expects the JSON key follow here,
     * not isFollow.
     */
    private boolean isFollow;
}
