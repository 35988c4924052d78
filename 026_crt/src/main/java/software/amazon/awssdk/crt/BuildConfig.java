package software.amazon.awssdk.crt;

/**
 * Build system values exposed to Java.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "0.28.10";
    public static final String LIBRARY_PACKAGE_NAME = "software.amazon.awssdk.crt";
}
