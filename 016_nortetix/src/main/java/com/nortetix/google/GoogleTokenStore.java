/*
 * Mutable holder for an OAuth access token and refresh token pair. equals compares both tokens
 * with Objects.equals, so two stores with null tokens in the same places are equal.
 */
package com.nortetix.google;

import java.io.Serializable;
import java.util.Objects;

public class GoogleTokenStore implements Serializable
{
	private String accessToken;
	
	private String refreshToken;
	
	public GoogleTokenStore(String access, String refresh){
		this.accessToken = access;
		this.refreshToken = refresh;
	}
	
	public String getAccessToken(){
		return accessToken;
	}
	
	public String getRefreshToken(){
		return refreshToken;
	}

	public void setAccessToken(String access){
		this.accessToken = access;
	}
	
	public void setRefreshToken(String refresh){
		this.refreshToken = refresh;
	}
	
	public boolean equals(Object o){
		if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GoogleTokenStore account = (GoogleTokenStore)o;
        if (!Objects.equals(accessToken, account.getAccessToken())) return false;
        if (!Objects.equals(refreshToken, account.getRefreshToken())) return false;
        return true;
	}

}
