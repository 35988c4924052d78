package io.calrovo.cdk.output;

import io.micronaut.context.AbstractInitializableBeanDefinition;
import io.micronaut.context.AbstractInitializableBeanDefinitionAndReference;
import io.micronaut.context.BeanContext;
import io.micronaut.context.BeanResolutionContext;
import io.micronaut.context.condition.Condition;
import io.micronaut.core.annotation.AnnotationClassValue;
import io.micronaut.core.annotation.AnnotationMetadata;
import io.micronaut.core.annotation.Generated;
import io.micronaut.inject.BeanDefinition;
import io.micronaut.inject.annotation.DefaultAnnotationMetadata;

import jakarta.inject.Singleton;

import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * $PrintStreamFactory$Definition
 */
@Generated(
    service = "io.micronaut.inject.BeanDefinitionReference"
)
public class $PrintStreamFactory$Definition extends AbstractInitializableBeanDefinitionAndReference {
  public static final AnnotationMetadata $ANNOTATION_METADATA = new DefaultAnnotationMetadata(
      // Declared annotations
      Map.of("io.micronaut.context.annotation.Factory", Map.of(), "jakarta.inject.Singleton", Map.of()),
      // Declared stereotypes
      Map.of("io.micronaut.context.annotation.DefaultScope", Map.of("value", loadSingletonClassValue())),
      // All stereotypes
      Map.of("io.micronaut.context.annotation.DefaultScope", Map.of("value", loadSingletonClassValue())),
      // All annotations
      Map.of("io.micronaut.context.annotation.Factory", Map.of(), "jakarta.inject.Singleton", Map.of()),
      // Annotations by stereotype
      Map.of("io.micronaut.context.annotation.DefaultScope", List.of("io.micronaut.context.annotation.Factory")),
      false, false);

  private static final Throwable $FAILURE;

  private static final AbstractInitializableBeanDefinition.MethodOrFieldReference $CONSTRUCTOR;

  static {
    Throwable failure = null;
    AbstractInitializableBeanDefinition.MethodOrFieldReference constructor = null;
    try {
      constructor = new AbstractInitializableBeanDefinition.MethodReference(
          // Declaring type
          PrintStreamFactory.class,
          // Method name
          "<init>",
          null,
          new DefaultAnnotationMetadata(
          // Declared annotations
          Map.of("jakarta.annotation.Nonnull", Map.of()),
          // Declared stereotypes
          Map.of(),
          // All stereotypes
          Map.of(),
          // All annotations
          Map.of("jakarta.annotation.Nonnull", Map.of()),
          // Annotations by stereotype
          Map.of(),
          false, false)
      );
    }
    catch(Throwable e) {
      failure = e;
    }
    $CONSTRUCTOR = constructor;
    $FAILURE = failure;
  }

  private static final AbstractInitializableBeanDefinition.PrecalculatedInfo $INFO = new AbstractInitializableBeanDefinition.PrecalculatedInfo(Optional.empty(), false, false, true, false, false, false, false, false);

  /**
   * The default constructor.
   */
  public $PrintStreamFactory$Definition() {
    this(PrintStreamFactory.class, $CONSTRUCTOR);
  }

  @Override
  public BeanDefinition load() {
    return new $PrintStreamFactory$Definition();
  }

  /**
   * Checks whether considering the given context and resolution context the
   * bean definition is enabled.
   *
   * @param beanContext The bean context
   * @return {@code true} if it is
   */
  @Override
  public boolean isEnabled(BeanContext beanContext) {
    return true;
  }

  /**
   * Checks whether considering the given context and resolution context the
   * bean definition is enabled.
   *
   * @param beanContext The bean context
   * @param resolutionContext resolution context
   * @return {@code true} if it is
   */
  @Override
  public boolean isEnabled(BeanContext beanContext, BeanResolutionContext resolutionContext) {
    return true;
  }

  @Override
  public Object instantiate(BeanResolutionContext resolutionContext, BeanContext context) {
    return new PrintStreamFactory();
    
  }

  /**
   * @param $BeanType The class (usually the same as beanType but not always, e.g. builder factory methods)
   * @param $Constructor The instantiation constructor
   */
  protected $PrintStreamFactory$Definition(Class $BeanType,
                                           AbstractInitializableBeanDefinition.MethodOrFieldReference $Constructor) {
    super($BeanType,
          $Constructor,
          $ANNOTATION_METADATA,
          null,
          null,
          null,
          null,
          null,
          $INFO,
          new Condition[0],
          new Condition[0],
          $FAILURE);
  }

  private static final AnnotationClassValue loadSingletonClassValue() {
    try {
          return new AnnotationClassValue<>(Singleton.class);
        }
        catch (Throwable $ex_0) {
          return new AnnotationClassValue<>("jakarta.inject.Singleton");
        }
  }
}
