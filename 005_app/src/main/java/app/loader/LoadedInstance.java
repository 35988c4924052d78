/*
 * Pairs an instantiated customization object with the class loader that defined it, its class name
 * and its jar checksum. Callers run code against the instance through runWithContextClassLoader
 * and release the jar through close. Equality depends only on the name and the checksum.
 */
package app.loader;

import java.io.IOException;
import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LoadedInstance<T> implements AutoCloseable {

  private final @NotNull T instance;
  private final @NotNull ExtensionClassLoader classLoader;
  private final @NotNull String name;
  private final @NotNull String checksum;

  LoadedInstance(
          final @NotNull T instance,
          final @NotNull ExtensionClassLoader classLoader,
          final @NotNull String name,
          final @NotNull String checksum) {
    this.instance = instance;
    this.classLoader = classLoader;
    this.name = name;
    this.checksum = checksum;
  }

  public void runWithContextClassLoader(final Consumer<T> action) {
    final ClassLoader tccl = Thread.currentThread().getContextClassLoader();
    try {
      // Swapping the context loader lets the instance's code find classes and resources in its own
      // jar. The finally block restores the previous loader even if the action throws.
      Thread.currentThread().setContextClassLoader(classLoader);
      action.accept(instance);
    } finally {
      Thread.currentThread().setContextClassLoader(tccl);
    }
  }

  public @NotNull String getName() {
    return name;
  }

  @Override
  public void close() throws IOException {
    classLoader.close();
  }

  @Override
  public boolean equals(final @Nullable Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    final LoadedInstance<?> that = (LoadedInstance<?>) o;
    // Two loads of the same class from byte-identical jars compare equal even though their loaders
    // differ.
    return name.equals(that.name) &&
            checksum.equals(that.checksum);
  }

  @Override
  public int hashCode() {
    return 31 * name.hashCode() + checksum.hashCode();
  }
}
