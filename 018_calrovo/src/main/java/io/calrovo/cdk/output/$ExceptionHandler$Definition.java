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
 * $ExceptionHandler$Definition
 */
@Generated(
    service = "io.micronaut.inject.BeanDefinitionReference"
)
public class $ExceptionHandler$Definition extends AbstractInitializableBeanDefinitionAndReference {
  public static final AnnotationMetadata $ANNOTATION_METADATA = new DefaultAnnotationMetadata(
      // Declared annotations
      Map.of("jakarta.inject.Singleton", Map.of()),
      // Declared stereotypes
      Map.of("jakarta.inject.Scope", Map.of()),
      // All stereotypes
      Map.of("jakarta.inject.Scope", Map.of()),
      // All annotations
      Map.of("jakarta.inject.Singleton", Map.of()),
      // Annotations by stereotype
      Map.of("jakarta.inject.Scope", List.of("jakarta.inject.Singleton")),
      false, false);

  private static final Throwable $FAILURE;

  private static final AbstractInitializableBeanDefinition.MethodOrFieldReference $CONSTRUCTOR;

  static {
    Throwable failure = null;
    AbstractInitializableBeanDefinition.MethodOrFieldReference constructor = null;
    try {
      constructor = new AbstractInitializableBeanDefinition.MethodReference(
          // Declaring type
          ExceptionHandler.class,
          // Method name
          "<init>",
          new Argument[]{Argument.of(List.class,"classifiers",new DefaultAnnotationMetadata(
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
      , Argument.of(ExceptionClassifier.class,"E"))},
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

  private static final AbstractInitializableBeanDefinition.PrecalculatedInfo $INFO = new AbstractInitializableBeanDefinition.PrecalculatedInfo(Optional.of("jakarta.inject.Singleton"), false, false, true, false, false, false, false, false);

  /**
   * The default constructor.
   */
  public $ExceptionHandler$Definition() {
    this(ExceptionHandler.class, $CONSTRUCTOR);
  }

  @Override
  public BeanDefinition load() {
    return new $ExceptionHandler$Definition();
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
    AbstractInitializableBeanDefinition.MethodReference $ConstructorRef = (AbstractInitializableBeanDefinition.MethodReference) $CONSTRUCTOR;
    // 0: java.util.List
    List classifiers = (List) super.getBeansOfTypeForConstructorArgument(resolutionContext, context, 0, $ConstructorRef.arguments[0].getTypeParameters()[0], null);
    return new ExceptionHandler(classifiers);
    
  }

  /**
   * @param $BeanType The class (usually the same as beanType but not always, e.g. builder factory methods)
   * @param $Constructor The instantiation constructor
   */
  protected $ExceptionHandler$Definition(Class $BeanType,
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
