/*
 * Currency choices: JPY, ETH, and the RET, DCMC and TTT codes.
 */
package com.live.common.enums;

public enum CurrencyType {
    JPY,
    RET,
    DCMC,
    ETH,
    TTT
}
