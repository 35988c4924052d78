package software.amazon.awssdk.crt;

import software.amazon.awssdk.crt.utils.PackageInfo;

/**
 * Describes the platform that the Java Crt stack runs on.
 *
 * All methods are no-op or default hooks that platform-specific subclasses
 * may override.
 */
public abstract class CrtPlatform {
    /**
     * Hook for platform-specific initialization; does nothing by default.
     */
    public void jvmInit() {}

    /**
     * Returns null by default, so callers must allow for no version being known.
     */
    public PackageInfo.Version getVersion() { return null; }

    /** Returns the OS identifier, taken from the "os.name" system property */
    public String getOSIdentifier() {
        // Either identifier may be null if the system property is not set.
        return System.getProperty("os.name");
    }

    /** Returns the architecture identifier, taken from the "os.arch" system property */
    public String getArchIdentifier() {
        return System.getProperty("os.arch");
    }

    /**
     * Defaults to doing nothing; subclasses can override this for one-time setup.
     */
    public void setupOnce() {}

    /**
     * Test hooks do nothing here; the context object is whatever a platform subclass expects.
     */
    public void testSetup(Object context) {}
    public void testTearDown(Object context) { }
}
