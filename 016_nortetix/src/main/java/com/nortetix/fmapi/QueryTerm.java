package com.nortetix.fmapi;

/** One field criterion of a find request. */
public class QueryTerm {
	private final String fieldName;
	private final String value;

	public QueryTerm(String fieldName, String value) {
		this.fieldName = fieldName;
		this.value = value;
	}

	public String getFieldName() {
		return fieldName;
	}

	public String getValue() {
		return value;
	}
}
