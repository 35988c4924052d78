/*
 * Carries an access token and its expireTime back to the client. It can be built in one call with
 * both values, or empty and then filled through the setters, which leaves expireTime at 0 until
 * set.
 */
package com.live.controller.model.response;

public class LoginResponse {
    private String accessToken;
    private long expireTime;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public LoginResponse() {
    }

    public LoginResponse(String accessToken, long expireTime) {
        this.accessToken = accessToken;
        this.expireTime = expireTime;
    }
}
