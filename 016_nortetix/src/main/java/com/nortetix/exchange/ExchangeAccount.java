package com.nortetix.exchange;

import com.nortetix.oauth.TokenStore;

import java.io.Serializable;

/**
 * The Exchange login of a sync configuration, stored as JSON inside {@link ExchangeProperties}: an OAuth token
 * store (Office 365) or a username and password, and for an on-premises server its host name, whether it is
 * reached over https, and the address of a shared mailbox whose calendar is offered as well.
 */
public class ExchangeAccount implements Serializable {

	private static final long serialVersionUID = 1L;

	private String username;
	private String password;
	private String host;
	private boolean ssl = true;
	private String sharedEmail;
	private TokenStore tokenStore;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/** host (no scheme, no port) of an on-premises Exchange server; empty for Office 365 */
	public String getHost() {
		return host;
	}

	public boolean isSsl() {
		return ssl;
	}

	public String getSharedEmail() {
		return sharedEmail;
	}

	public TokenStore getTokenStore() {
		return tokenStore;
	}

	public void setTokenStore(TokenStore tokenStore) {
		this.tokenStore = tokenStore;
	}
}
