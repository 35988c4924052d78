package org.evritro.atlassian.amazons3.common.bl.impl;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.el.FunctionMapper;

import org.apache.commons.lang.StringUtils;

/**
 * Function mapper for EL expressions which keeps registered functions in a concurrent map.
 */
public class ELFunctionMapper extends FunctionMapper {
	/**
	 * The map key is "prefix:localName", or just localName when the prefix is blank.
	 */
	private final Map<String, Method> functions = new ConcurrentHashMap<String, Method>();

	/**
	 * Registers specified method in the function map.
	 * The key in the map is built from `prefix` and `localName`.
	 */
	public void register(String prefix, String localName, Class<?> owner, String methodName, Class<?>... methodParametersTypes) {
		String key = mapKey(prefix, localName);
		Method method = null;
		try {
			method = owner.getMethod(methodName, methodParametersTypes);
		} catch (NoSuchMethodException | SecurityException e) {
			throw new RuntimeException(e);
		}
		functions.put(key, method);
	}

	@Override
	public Method resolveFunction(String prefix, String localName) {
		return functions.get(mapKey(prefix, localName));
	}

	private String mapKey(String prefix, String localName) {
		// A null, empty or whitespace-only prefix gives the bare local name, so such functions
		// resolve without a prefix.
		return StringUtils.isBlank(prefix) ? localName : prefix + ":" + localName;
	}
}
