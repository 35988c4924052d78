/*
 * Exposes the maintenance ScheduledExecutorService as a plain Executor by passing its provider's
 * value to KinesisModule.provideExecutor. The qualifier metadata matches the scheduled executor
 * factory's, so both refer to the maintenance pool.
 */
package app.factories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.hivemq.extensions.amazon.kinesis.ioc.annotation.MaintenanceExecutor")
@DaggerGenerated
public final class MaintenanceExecutorFactory implements Factory<Executor> {
  private final KinesisModule module;

  private final Provider<ScheduledExecutorService> executorProvider;

  public MaintenanceExecutorFactory(KinesisModule module,
      Provider<ScheduledExecutorService> executorProvider) {
    this.module = module;
    this.executorProvider = executorProvider;
  }

  @Override
  public Executor get() {
    return provideExecutor(module, executorProvider.get());
  }

  public static MaintenanceExecutorFactory create(KinesisModule module,
      Provider<ScheduledExecutorService> executorProvider) {
    return new MaintenanceExecutorFactory(module, executorProvider);
  }

  public static Executor provideExecutor(KinesisModule instance,
      ScheduledExecutorService executor) {
    // checkNotNullFromProvides throws if the module returns null, so a broken binding fails where
    // the executor is created.
    return Preconditions.checkNotNullFromProvides(instance.provideExecutor(executor));
  }
}
