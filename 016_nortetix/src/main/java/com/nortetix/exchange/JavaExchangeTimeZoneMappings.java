package com.nortetix.exchange;

/**
 * Java time zones and the ids Exchange gives the same zones in its GetServerTimeZones list.
 */
public enum JavaExchangeTimeZoneMappings {
	UTC("UTC", "UTC");

	private final String javaId;
	private final String exchangeId;

	JavaExchangeTimeZoneMappings(String javaId, String exchangeId) {
		this.javaId = javaId;
		this.exchangeId = exchangeId;
	}

	public String getJavaId() {
		return javaId;
	}

	public String getExchangeId() {
		return exchangeId;
	}
}
