/*
 * Loads classes from one customization jar in isolation. The URLClassLoader parent is null, so
 * lookups try the bootstrap loader first and then findClass. findClass refuses the SDK service and
 * builder entry points and sends the shared API packages to the separate parentClassLoader, so
 * both sides see the same types. Any other class is read from the jar.
 */
package app.loader;

import com.google.common.collect.ImmutableSet;
import com.hivemq.extension.sdk.api.annotations.ThreadSafe;
import com.hivemq.extension.sdk.api.services.EnterpriseServices;
import com.hivemq.extension.sdk.api.services.Services;
import com.hivemq.extension.sdk.api.services.builder.Builders;
import com.hivemq.extension.sdk.api.services.builders.EnterpriseBuilders;
import com.hivemq.platform.sdk.api.services.PlatformServices;
import com.hivemq.platform.sdk.api.services.builders.PlatformBuilders;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.stream.Stream;

import org.jetbrains.annotations.NotNull;

@ThreadSafe
final class ExtensionClassLoader extends URLClassLoader {

  /**
   * classes are loaded from parentClassLoader separated by the full package name starting with
   */
  private static final ImmutableSet<String> parentLoadedPackagePrefixes = Stream.of("org.slf4j", "com.codahale.metrics",
          "com.hivemq.extension.sdk.api", "com.hivemq.extensions.amazon.kinesis.api")
          .map(packagePrefix -> packagePrefix + ".").collect(ImmutableSet.toImmutableSet());

  /**
   * SDK services / builders that can only be used by the extension itself and not the kinesis customization jar
   */
  private static final ImmutableSet<String> blockedSdkClassNames =
          Stream.of(Services.class, Builders.class, EnterpriseServices.class, EnterpriseBuilders.class,
                  PlatformServices.class, PlatformBuilders.class).map(Class::getName)
                  .collect(ImmutableSet.toImmutableSet());


  private final @NotNull ClassLoader parentClassLoader;

  public ExtensionClassLoader(
          final @NotNull Path file,
          final @NotNull ClassLoader classLoader) {
    // With a null parent, host application classes are reachable only through the explicit
    // delegation in findClass.
    super(buildName(file), toUrls(file), null);

    this.parentClassLoader = classLoader;
  }

  private static @NotNull String buildName(final @NotNull Path file) {
    return ExtensionClassLoader.class.getSimpleName() + "(" + file + ")";
  }

  private static URL @NotNull [] toUrls(final @NotNull Path file) {
    try {
      return new URL[]{file.toUri().toURL()};
    } catch (MalformedURLException e) {
      throw new IllegalArgumentException("Invalid path: " + file, e);
    }
  }

  @Override
  protected @NotNull Class<?> findClass(final @NotNull String name) throws ClassNotFoundException {

    // Checked first because Services, Builders and their Enterprise forms fall under the
    // com.hivemq.extension.sdk.api prefix and would otherwise be served by the parent.
    if (blockedSdkClassNames.contains(name)) {
      throw new ClassNotFoundException("HiveMQ Extension SDK services or builders can not be accessed from the" +
              " HiveMQ Amazon Kinesis Extension SDK");
    }

    if (isParentLoadedClass(name)) {
      try {
        return parentClassLoader.loadClass(name);
      } catch (ClassNotFoundException | NoClassDefFoundError ignored) {
        //load it in child classloader
      }
    }
    return super.findClass(name);
  }

  /**
   * Package-private so that ExtensionLoader can check that a requested supertype comes from a
   * shared package.
   */
  static boolean isParentLoadedClass(final @NotNull String name) {
    for (final String parentLoadedPackagePrefix : parentLoadedPackagePrefixes) {
      if (name.startsWith(parentLoadedPackagePrefix)) {
        return true;
      }
    }
    return false;
  }
}
