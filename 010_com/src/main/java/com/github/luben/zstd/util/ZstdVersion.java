/*
 * Exposes a single public constant holding a version label as a plain string.
 */
package com.github.luben.zstd.util;

public class ZstdVersion {
    public static final String VERSION = "1.5.7-14";
}
