/*
 * Point-history entry kinds: viewing, gifts, calls, extensions, Dale grants or purchases,
 * cancellations, event videos.
 */
package com.live.common.enums;

public enum TypePointHistory {
    VIEWER_LIVE_STREAMER,
    SENT_GIFT,
    CALL,
    EXTEND_TIME,
    ADMIN_GRAND_DALE,
    BUY_DALE,
    VIEWER_CANCEL_EVENT,
    VIEWER_CANCEL_CALL,
    STREAMER_CANCEL_EVENT,
    STREAMER_CANCEL_CALL,
    EVENT_VIDEO,
}
