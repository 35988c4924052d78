/*
 * Two bank account kinds: CHECKING and ORDINARY.
 */
package com.live.common.enums;

public enum BankAccountType {
    CHECKING,
    ORDINARY
}
