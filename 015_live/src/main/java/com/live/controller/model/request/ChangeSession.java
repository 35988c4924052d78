/*
 * Carries a language and an FCM token to change on a session.
 */
package com.live.controller.model.request;

import com.live.common.enums.Language;

import lombok.Data;

@Data
public class ChangeSession {
    private Language language;
    private String fcmToken;
}
