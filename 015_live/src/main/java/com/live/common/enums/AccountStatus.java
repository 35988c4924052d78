/*
 * Two account states: BLOCK and UNBLOCK, the only values an account takes.
 */
package com.live.common.enums;

public enum AccountStatus {
    BLOCK,
    UNBLOCK;
}
