/*
 * Finds one named class among the jars in a customization directory, giving each jar its own
 * ExtensionClassLoader, and instantiates the class through its public no-arg constructor.
 * loadSingle walks the jar list and closes each loader that yields nothing. It fails if the class
 * appears in no jar or in more than one. The single hit is returned as a LoadedInstance that owns
 * its loader and carries the jar's SHA-256 checksum.
 */
package app.loader;

import com.google.common.hash.Hashing;
import com.google.common.io.MoreFiles;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.nio.file.DirectoryStream;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("SameParameterValue")
public final class ExtensionLoader {

  private static final @NotNull Logger LOG = LoggerFactory.getLogger(ExtensionLoader.class);
  /**
   * The glob **.jar matches any path ending in .jar, at whatever directory depth.
   */
  private static final @NotNull PathMatcher JAR_MATCHER = FileSystems.getDefault().getPathMatcher("glob:**.jar");

  private final @NotNull Path directory;

  public ExtensionLoader(final @NotNull Path directory) {
    this.directory = directory;
  }


  public <T> @NotNull LoadedInstance<T> loadSingle(final @NotNull String className,
                                                   final @NotNull Class<T> superClass) {
    // The supertype must come from a shared package, so the cast in instantiate compares one Class
    // object on both sides. A type defined separately by a jar's loader would never match.
    if (!ExtensionClassLoader.isParentLoadedClass(superClass.getName())) {
      throw new IllegalArgumentException("Super class not supported: " + superClass.getName());
    }
    LoadedInstance<T> found = null;
    // The thread context loader becomes each jar loader's delegate for the shared API packages.
    final ClassLoader tccl = Thread.currentThread().getContextClassLoader();
    for (final Path file : listJarFiles()) {
      final ExtensionClassLoader classLoader;
      try {
        classLoader = new ExtensionClassLoader(file, tccl);
      } catch (final Exception e) {
        throw new IllegalStateException("Could not create classLoader from jar file: " + file, e);
      }
      final T instance;
      try {
        instance = instantiate(classLoader, className, superClass);
      } catch (RuntimeException | Error e) {
        closeQuietly(classLoader);
        if (found != null) {
          closeQuietly(found);
        }
        throw e;
      }
      // Scanning continues after the first hit only to detect duplicates. For example, with three
      // jars where the second and third both define the class, the third throws after both loaders
      // are closed.
      if (instance != null) {
        if (found == null) {
          found = new LoadedInstance<>(instance, classLoader, className, sha256Checksum(file));
        } else {
          closeQuietly(classLoader);
          closeQuietly(found);
          throw new IllegalStateException("Class found multiple times: " + className);
        }
      } else {
        closeQuietly(classLoader);
      }
    }
    // An empty directory, or one where no jar has the class, ends here.
    if (found == null) {
      throw new IllegalStateException("Class not found: " + className);
    }
    return found;
  }

  private @NotNull List<Path> listJarFiles() {
    final List<Path> jarFiles = new ArrayList<>();
    // The filter both selects regular .jar files and logs every entry it skips. A directory named
    // x.jar is skipped by the isRegularFile check.
    try (final DirectoryStream<Path> jarStream = Files.newDirectoryStream(directory, file -> {
      final boolean matched = JAR_MATCHER.matches(file) && Files.isRegularFile(file);
      if (matched) {
        LOG.debug("{}: Found possible kinesis extension customization jar {}",
                "HiveMQ Enterprise Extension for Amazon Kinesis", file);
      } else {
        LOG.debug("{}: Ignoring non jar file in customization folder {}",
                "HiveMQ Enterprise Extension for Amazon Kinesis", file);
      }
      return matched;
    })) {
      for (final Path path : jarStream) {
        jarFiles.add(path);
      }
    } catch (IOException e) {
      throw new IllegalStateException("Can not access directory: " + directory, e);
    }
    return jarFiles;
  }

  private static <T> @Nullable T instantiate(final @NotNull ExtensionClassLoader classLoader,
                                             final @NotNull String className, final @NotNull Class<T> superClass) {
    final Class<?> aClass;
    try {
      // Only a missing class counts as "not in this jar"; any other load failure aborts the whole
      // search.
      aClass = classLoader.loadClass(className);
    } catch (ClassNotFoundException | NoClassDefFoundError ignore) {
      return null; //Class not found
    } catch (Throwable e) {
      throw new IllegalStateException("Could not load class: " + className, e);
    }
    final Constructor<?> noArgConstructor;
    try {
      noArgConstructor = aClass.getConstructor();
    } catch (Throwable e) {
      throw new IllegalStateException("No public no-arg constructor found: " + className, e);
    }
    final Object instance;
    try {
      instance = noArgConstructor.newInstance();
    } catch (Throwable e) {
      throw new IllegalStateException("Could not create instance: " + className, e);
    }
    try {
      // cast throws ClassCastException when the instance lacks the supertype, and that exception
      // is wrapped here.
      return superClass.cast(instance);
    } catch (Throwable e) {
      throw new IllegalStateException("Has not the required super type: " + className, e);
    }
  }

  /**
   * Swallows close failures, so cleanup on an error path cannot replace the exception being
   * rethrown.
   */
  private static void closeQuietly(final @NotNull AutoCloseable autoCloseable) {
    try {
      autoCloseable.close();
    } catch (Throwable t) {
      LOG.warn("{}: Exception during close", "HiveMQ Enterprise Extension for Amazon Kinesis", t);
    }
  }

  private static @NotNull String sha256Checksum(final @NotNull Path path) {
    try {
      return MoreFiles.asByteSource(path).hash(Hashing.sha256()).toString();
    } catch (Throwable t) {
      LOG.warn("{}: Could not create checksum for '{}'. Fallback to UUID",
              "HiveMQ Enterprise Extension for Amazon Kinesis", path, t);
      // With a random UUID as the checksum, two loads of the same jar compare unequal in
      // LoadedInstance.equals.
      return UUID.randomUUID().toString();
    }
  }
}
