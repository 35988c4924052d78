/*
 * Implements the processor factory by forwarding each create call, with its three arguments
 * unchanged, to a KinesisRecordProcessorFactoryProvider that adds the injected dependencies.
 */
package app.kinesis2;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.function.Supplier;

import app.publish.PublishMapper;
import hak.kinesis.PipelineStep;

@DaggerGenerated
public final class KinesisRecordProcessorFactoryImpl implements KinesisRecordProcessorFactory {
  private final KinesisRecordProcessorFactoryProvider provider;

  KinesisRecordProcessorFactoryImpl(KinesisRecordProcessorFactoryProvider provider) {
    this.provider = provider;
  }

  @Override
  public KinesisRecordProcessor create(String routeId, Supplier<PublishMapper> handlerSupplier,
      PipelineStep route) {
    return provider.create(routeId, handlerSupplier, route);
  }

  /**
   * Wraps one factory instance in an InstanceFactory, so every request for the factory returns
   * that same object.
   */
  public static Provider<KinesisRecordProcessorFactory> createFactory(
      KinesisRecordProcessorFactoryProvider provider) {
    return InstanceFactory.create(new KinesisRecordProcessorFactoryImpl(provider));
  }
}
