/*
 * Four language codes; Constant holds their lower-case search forms.
 */
package com.live.common.enums;

public enum Language {
    JA,
    EN,
    KO,
    ZH
}
