/*
 * Report reasons: harassment, violent content, invalid behavior, or OTHER.
 */
package com.live.common.enums;

public enum ReportStatus {
    HARASSMENT_OR_BULLYING,
    CONTAINS_VIOLENT_CONTENT,
    INVALID_BEHAVIOR,
    OTHER
}
