package com.nortetix.mirror.config.server;

import com.nortetix.fm.FMDateUtils;
import com.nortetix.mirror.model.ColumnInfo;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * Turns the text values of the FileMaker worker script's record export into Java values: FileMaker date, time
 * and timestamp numbers (days / seconds since 1/1/0001) into SQL dates and times, numbers into BigDecimal.
 */
public class FmDataConverter {

	/**
	 * @param emptyIsNull an empty text in a non-text column is null
	 * @throws NumberFormatException a number, date or time that can't be read
	 */
	public Object convertFmStringToJavaType(String value, ColumnInfo column, String recordDescription, boolean emptyIsNull) {
		if (value == null || "?".equals(value)) {
			return null;
		}
		if (value.isEmpty() && (emptyIsNull || column.isNullable()) && (column.isNumber() || isDateType(column.getDataType()))) {
			return null;
		}
		try {
			switch (column.getDataType()) {
				case Types.TIMESTAMP:
					return new Timestamp(FMDateUtils.fmTimestampNumberToMilliseconds(new BigDecimal(value.trim()).longValue(), FmSqlRecords.fmsUsersTimeZone, null));
				case Types.DATE:
					return FMDateUtils.fmDateNumberToSqlDate(Integer.parseInt(value.trim()));
				case Types.TIME:
					return FMDateUtils.fmTimeNumberToSqlTime(Double.parseDouble(value.trim()));
				case Types.INTEGER:
					return Integer.valueOf(value.trim());
				default:
					if (column.isNumber()) {
						return new BigDecimal(value.trim());
					}
					return value;
			}
		} catch (NumberFormatException e) {
			NumberFormatException nfe = new NumberFormatException("Could not convert value '" + value + "' of column '" + column.getName() + "' for " + recordDescription);
			nfe.initCause(e);
			throw nfe;
		}
	}

	/**
	 * A FileMaker timestamp number (text or number) in Java milliseconds, moved by the clock difference.
	 * @return -1 for an empty value
	 * @throws NumberFormatException a value that is no number
	 */
	public long millisecondsForFileMakerTimestamp(Object fileMakerTimestamp, Long clockAdjustMilliseconds, String description) {
		if (fileMakerTimestamp == null || fileMakerTimestamp.toString().isEmpty() || "?".equals(fileMakerTimestamp)) {
			return -1;
		}
		String text = fileMakerTimestamp.toString().trim();
		try {
			long seconds = new BigDecimal(text).longValue();
			return FMDateUtils.fmTimestampNumberToMilliseconds(seconds, FmSqlRecords.fmsUsersTimeZone, clockAdjustMilliseconds);
		} catch (NumberFormatException e) {
			NumberFormatException nfe = new NumberFormatException("Could not convert value '" + text + "' to a timestamp for " + description);
			nfe.initCause(e);
			throw nfe;
		}
	}

	private static boolean isDateType(int type) {
		return type == Types.DATE || type == Types.TIME || type == Types.TIMESTAMP;
	}
}
