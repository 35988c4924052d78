/*
 * Page filters: FOLLOWER, RECENT and BLOCK.
 */
package com.live.common.enums;

public enum StatusPage {
    FOLLOWER,
    RECENT,
    BLOCK
}
