/*
 * Comment kinds: a plain chat message or a gift.
 */
package com.live.common.enums;

public enum CommentType {
    CHAT,
    GIFT
}
