package com.live.controller.model.response;

/**
 * Pairs an application id with an RTM token so both can be returned together.
 */
public class RtmToken {
    private String appId;
    private String rtmToken;

    public RtmToken(String appId, String rtmToken) {
        this.appId = appId;
        this.rtmToken = rtmToken;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setRtmToken(String rtmToken) {
        this.rtmToken = rtmToken;
    }

    public String getAppId() {
        return appId;
    }

    public String getRtmToken() {
        return rtmToken;
    }
}
