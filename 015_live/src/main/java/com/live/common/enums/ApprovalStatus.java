/*
 * Four approval states: active, pending, rejected, or waiting for approval.
 */
package com.live.common.enums;

public enum ApprovalStatus {
    ACTIVE,
    PENDING,
    REJECT,
    WAITING_FOR_APPROVAL
}
