/*
 * Holds one user's account data, all set in a single constructor call: identity and names, two
 * email and SMS-phone pairs, a blocked flag, creation, last-login and expiry times, the last login
 * IP, and the price plan id with its title. Every field is private and is read only through
 * getters; no setter is declared, so the values read later are the ones passed at construction.
 */
package com.prinorio.desktop.model;

public class UserAccountInfo {
	// constructor parameters
	private long userId;
	private String nickname;
	private String firstName;
	private String lastName;
	private String primaryEmail;
	private String primarySMSPhone;
	private String secondaryEmail;
	private String secondarySMSPhone;
	private boolean accountBlocked;
	private long accountCreateTime;
	private long lastLoginTime;
	private String lastLoginIP;
	/**
	 * Kept apart from pricePlanTitle; nothing here checks that the id and the title belong to the
	 * same plan.
	 */
	private long pricePlanId;
	private long accountExpiresTime;
	private String pricePlanTitle;


	/**
	 * Arguments are assigned purely by position, and several neighbours share a type (four contact
	 * Strings, then the time longs around pricePlanId). A swapped argument therefore compiles and
	 * is stored under the wrong field without any check.
	 */
	public UserAccountInfo(long userId, String nickname, String firstName, String lastName, String primaryEmail, String primarySMSPhone,
			String secondaryEmail, String secondarySMSPhone, boolean accountBlocked, long accountCreateTime, long lastLoginTime,
			String lastLoginIP, long pricePlanId, long accountExpiresTime, String pricePlanTitle) {
		this.userId = userId;
		this.nickname = nickname;
		this.firstName = firstName;
		this.lastName = lastName;
		this.primaryEmail = primaryEmail;
		this.primarySMSPhone = primarySMSPhone;
		this.secondaryEmail = secondaryEmail;
		this.secondarySMSPhone = secondarySMSPhone;
		this.accountBlocked = accountBlocked;
		this.accountCreateTime = accountCreateTime;
		this.lastLoginTime = lastLoginTime;
		this.lastLoginIP = lastLoginIP;
		this.pricePlanId = pricePlanId;
		this.accountExpiresTime = accountExpiresTime;
		this.pricePlanTitle = pricePlanTitle;
	}


	public long getUserId() {
		return userId;
	}


	public String getNickname() {
		return nickname;
	}


	public String getFirstName() {
		return firstName;
	}


	public String getLastName() {
		return lastName;
	}


	public String getPrimaryEmail() {
		return primaryEmail;
	}


	public String getPrimarySMSPhone() {
		return primarySMSPhone;
	}


	public String getSecondaryEmail() {
		return secondaryEmail;
	}


	public String getSecondarySMSPhone() {
		return secondarySMSPhone;
	}


	public boolean isAccountBlocked() {
		return accountBlocked;
	}


	public long getAccountCreateTime() {
		return accountCreateTime;
	}


	public long getLastLoginTime() {
		return lastLoginTime;
	}


	public String getLastLoginIP() {
		return lastLoginIP;
	}


	public long getPricePlanId() {
		return pricePlanId;
	}


	public long getAccountExpiresTime() {
		return accountExpiresTime;
	}


	public String getPricePlanTitle() {
		return pricePlanTitle;
	}

}
