/*
 * Three gender values: MALE, FEMALE and OTHER.
 */
package com.live.common.enums;

public enum Gender {
    MALE,
    FEMALE,
    OTHER
}
