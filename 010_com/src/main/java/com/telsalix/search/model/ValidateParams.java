package com.telsalix.search.model;

import com.telsalix.search.configuration.SystemConfigurations;
import com.telsalix.search.configuration.Tenant;
import com.telsalix.search.exception.HSRequestException;

import io.javalin.http.Context;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * Reads and checks request parameters.
 */
public class ValidateParams {

	private static final String PREFIX = "com.telsalix.p4search";

	/**
	 * @return the tenant the request is for (the service has one)
	 */
	public static Tenant getTenant(Context ctx) {
		return SystemConfigurations.getTenant();
	}

	/**
	 * @return the {property} path parameter, a configuration key
	 */
	public static String getProperty(Context ctx) throws HSRequestException {
		String property = ctx.pathParam("property");
		if (!property.startsWith(PREFIX)) {
			throw new HSRequestException("hs.unknownKey^" + property);
		}
		return property;
	}

	/**
	 * @return the fileName query parameter, a plain file name
	 */
	public static String getFile(Context ctx) throws HSRequestException {
		String name = ctx.queryParam("fileName");
		if (StringUtils.isBlank(name) || name.contains("/") || name.contains("\\") || name.equals("..")) {
			throw new HSRequestException("hs.badFileName^" + name);
		}
		return name;
	}

	/**
	 * @return the first locale of the Accept-Language header, English without one
	 */
	public static Locale locale(Context ctx) {
		String lang = ctx.header("Accept-Language");
		if (StringUtils.isBlank(lang)) {
			return Locale.ENGLISH;
		}
		return Locale.forLanguageTag(lang.split("[,;]")[0].trim());
	}

	/**
	 * @param version build version such as 2021.3.2187544
	 * @return the product version, 2021.3
	 */
	public static String getProductVersion(String version) {
		int dot = version.lastIndexOf('.');
		return dot < 0 ? version : version.substring(0, dot);
	}

	/**
	 * @param version build version such as 2021.3.2187544
	 * @return the change, 2187544
	 */
	public static String getChangeVersion(String version) {
		return version.substring(version.lastIndexOf('.') + 1);
	}
}
