/*
 * Notification kinds covering onboarding, reservations, points, reports, and call or event
 * lifecycle.
 */
package com.live.common.enums;

public enum NotifyType {
    ON_BOARD,
    RESERVATION,
    POINT_HISTORY,
    REPORT,
    START_CALL,
    START_EVENT,
    CANCEL_EVENT,
    NEARLY_START_EVENT,
    NEARLY_START_CALL,
    CREATE_CALL,
    CREATE_EVENT,
}
