/*
 * Four ABO blood groups, with UNKNOWN first as ordinal 0.
 */
package com.live.common.enums;

public enum BloodType {
    UNKNOWN,
    A,
    B,
    AB,
    O,
}
