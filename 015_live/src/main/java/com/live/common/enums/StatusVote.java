/*
 * Visibility of a vote: SHOW or HIDE.
 */
package com.live.common.enums;

public enum StatusVote {
    SHOW,
    HIDE
}
