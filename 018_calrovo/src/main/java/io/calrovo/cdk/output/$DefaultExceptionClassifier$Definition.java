package io.calrovo.cdk.output;

import io.micronaut.context.AbstractInitializableBeanDefinition;
import io.micronaut.context.AbstractInitializableBeanDefinitionAndReference;
import io.micronaut.context.BeanContext;
import io.micronaut.context.BeanResolutionContext;
import io.micronaut.context.condition.Condition;
import io.micronaut.core.annotation.AnnotationMetadata;
import io.micronaut.core.annotation.Generated;
import io.micronaut.core.type.Argument;
import io.micronaut.inject.BeanDefinition;
import io.micronaut.inject.annotation.DefaultAnnotationMetadata;

import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * $DefaultExceptionClassifier$Definition
 */
@Generated(
    service = "io.micronaut.inject.BeanDefinitionReference"
)
public class $DefaultExceptionClassifier$Definition extends AbstractInitializableBeanDefinitionAndReference {
  public static final AnnotationMetadata $ANNOTATION_METADATA = new DefaultAnnotationMetadata(
      // Declared annotations
      Map.of("io.micronaut.context.annotation.ConfigurationProperties", Map.of("value", "calrovo.connector.exception-classifiers.default"), "io.micronaut.context.annotation.ConfigurationReader", Map.of("prefix", "calrovo.connector.exception-classifiers.default", "prefixCalculated", true), "jakarta.inject.Singleton", Map.of()),
      // Declared stereotypes
      Map.of("io.micronaut.context.annotation.ConfigurationReader", Map.of("prefix", "calrovo.connector.exception-classifiers.default"), "jakarta.inject.Scope", Map.of(), "jakarta.inject.Singleton", Map.of()),
      // All stereotypes
      Map.of("io.micronaut.context.annotation.ConfigurationReader", Map.of("prefix", "calrovo.connector.exception-classifiers.default"), "jakarta.inject.Scope", Map.of(), "jakarta.inject.Singleton", Map.of()),
      // All annotations
      Map.of("io.micronaut.context.annotation.ConfigurationProperties", Map.of("value", "calrovo.connector.exception-classifiers.default"), "io.micronaut.context.annotation.ConfigurationReader", Map.of("prefix", "calrovo.connector.exception-classifiers.default", "prefixCalculated", true), "jakarta.inject.Singleton", Map.of()),
      // Annotations by stereotype
      Map.of("io.micronaut.context.annotation.ConfigurationReader", List.of("io.micronaut.context.annotation.ConfigurationProperties"), "jakarta.inject.Scope", List.of("jakarta.inject.Singleton"), "jakarta.inject.Singleton", List.of("io.micronaut.context.annotation.ConfigurationProperties")),
      false, false);

  private static final Throwable $FAILURE;

  private static final AbstractInitializableBeanDefinition.MethodOrFieldReference $CONSTRUCTOR;

  static {
    Throwable failure = null;
    AbstractInitializableBeanDefinition.MethodOrFieldReference constructor = null;
    try {
      constructor = new AbstractInitializableBeanDefinition.MethodReference(
          // Declaring type
          DefaultExceptionClassifier.class,
          // Method name
          "<init>",
          new Argument[]{Argument.of(int.class,"orderValue",new DefaultAnnotationMetadata(
          // Declared annotations
          Map.of("io.micronaut.context.annotation.Value", Map.of("value", "${calrovo.connector.exception-classifiers.default.order:1}"), "jakarta.annotation.Nonnull", Map.of()),
          // Declared stereotypes
          Map.of("jakarta.inject.Qualifier", Map.of()),
          // All stereotypes
          Map.of("jakarta.inject.Qualifier", Map.of()),
          // All annotations
          Map.of("io.micronaut.context.annotation.Value", Map.of("value", "${calrovo.connector.exception-classifiers.default.order:1}"), "jakarta.annotation.Nonnull", Map.of()),
          // Annotations by stereotype
          Map.of("jakarta.inject.Qualifier", List.of("io.micronaut.context.annotation.Value")),
          true, false)
      , null)},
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

  private static final AbstractInitializableBeanDefinition.PrecalculatedInfo $INFO = new AbstractInitializableBeanDefinition.PrecalculatedInfo(Optional.of("jakarta.inject.Singleton"), false, false, true, false, true, false, false, false);

  /**
   * The default constructor.
   */
  public $DefaultExceptionClassifier$Definition() {
    this(DefaultExceptionClassifier.class, $CONSTRUCTOR);
  }

  @Override
  public BeanDefinition load() {
    return new $DefaultExceptionClassifier$Definition();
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
    // 0: java.lang.Integer
    int orderValue = ((Number) super.getPropertyPlaceholderValueForConstructorArgument(resolutionContext, context, 0, "${calrovo.connector.exception-classifiers.default.order:1}")).intValue();
    return new DefaultExceptionClassifier(orderValue);
    
  }

  /**
   * @param $BeanType The class (usually the same as beanType but not always, e.g. builder factory methods)
   * @param $Constructor The instantiation constructor
   */
  protected $DefaultExceptionClassifier$Definition(Class $BeanType,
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
}
