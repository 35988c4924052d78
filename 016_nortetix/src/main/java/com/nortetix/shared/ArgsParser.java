/*
 * Fills the static Arg-annotated fields of a class from command line words by reflection. It first
 * sorts those fields into flags keyed by longFlag and positional fields in the order
 * getDeclaredFields returns them. It then reads the words once, matching each to a flag or to the
 * next positional field and converting the text to the field's type. Every error throws
 * IllegalArgumentException with usage text built from the same fields. Arg fields that are not
 * static are ignored.
 */
package com.nortetix.shared;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Fills the static {@link Arg} fields of a class from command line arguments.
 */
public class ArgsParser {

	public void parse(Class<?> target, String[] args) {
		Map<String, Field> flags = new LinkedHashMap<>();
		List<Field> positional = new ArrayList<>();
		for (Field field : target.getDeclaredFields()) {
			Arg arg = field.getAnnotation(Arg.class);
			if (arg == null || !Modifier.isStatic(field.getModifiers())) {
				continue;
			}
			field.setAccessible(true);
			if (arg.longFlag().isEmpty()) {
				positional.add(field);
			} else {
				// If two fields share a longFlag, the later one replaces the earlier in the map,
				// so only that one is ever set.
				flags.put(arg.longFlag(), field);
			}
		}
		int position = 0;
		for (int i = 0; i < args.length; i++) {
			String each = args[i];
			// Lookup is exact, so "--name=value" matches no flag. A word equal to a flag name is
			// always taken as that flag, even where a positional value was expected.
			Field flagField = flags.get(each);
			if (flagField != null) {
				// A boolean flag takes no value: with a boolean "--verbose" and one positional
				// field, the words "--verbose x" set the flag to true and the positional field to
				// "x".
				if (flagField.getType() == boolean.class || flagField.getType() == Boolean.class) {
					set(flagField, "true");
				} else if (i + 1 < args.length) {
					set(flagField, args[++i]);
				} else {
					throw new IllegalArgumentException("Missing value after " + each + "\n" + usage(target, flags, positional));
				}
			} else if (each.startsWith("--")) {
				// Only unmatched words that start with "--" are rejected. Words with a single "-"
				// fall through to the positional fields.
				throw new IllegalArgumentException("Unknown option " + each + "\n" + usage(target, flags, positional));
			} else if (position < positional.size()) {
				set(positional.get(position++), each);
			} else {
				throw new IllegalArgumentException("Too many arguments: " + each + "\n" + usage(target, flags, positional));
			}
		}
		// Every positional field is required, and none has a default.
		if (position < positional.size()) {
			throw new IllegalArgumentException("Missing argument " + positional.get(position).getName() + "\n" + usage(target, flags, positional));
		}
	}

	/**
	 * Integer.valueOf and Long.valueOf throw NumberFormatException, which is an
	 * IllegalArgumentException, on bad text, but without the usage text. Boolean.valueOf gives
	 * false for anything other than "true" in any case.
	 */
	private static void set(Field field, String value) {
		Class<?> type = field.getType();
		Object converted;
		if (type == String.class) {
			converted = value;
		} else if (type == File.class) {
			converted = new File(value);
		} else if (type == boolean.class || type == Boolean.class) {
			converted = Boolean.valueOf(value);
		} else if (type == int.class || type == Integer.class) {
			converted = Integer.valueOf(value);
		} else if (type == long.class || type == Long.class) {
			converted = Long.valueOf(value);
		} else {
			throw new IllegalArgumentException("Unsupported argument type " + type.getName() + " for " + field.getName());
		}
		try {
			// The null receiver works because only static fields reach this point.
			field.set(null, converted);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String usage(Class<?> target, Map<String, Field> flags, List<Field> positional) {
		StringBuilder sb = new StringBuilder("Usage: ").append(target.getSimpleName());
		for (String flag : flags.keySet()) {
			sb.append(" [").append(flag).append("]");
		}
		for (Field field : positional) {
			sb.append(" <").append(field.getName()).append(">");
		}
		for (Map.Entry<String, Field> entry : flags.entrySet()) {
			sb.append("\n  ").append(entry.getKey()).append(": ").append(entry.getValue().getAnnotation(Arg.class).helpText());
		}
		for (Field field : positional) {
			sb.append("\n  ").append(field.getName()).append(": ").append(field.getAnnotation(Arg.class).helpText());
		}
		return sb.toString();
	}
}
