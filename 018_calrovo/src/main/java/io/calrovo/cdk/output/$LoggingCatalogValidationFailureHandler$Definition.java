package io.calrovo.cdk.output;

import io.micronaut.context.AbstractInitializableBeanDefinition;
import io.micronaut.context.AbstractInitializableBeanDefinitionAndReference;
import io.micronaut.context.BeanContext;
import io.micronaut.context.BeanResolutionContext;
import io.micronaut.context.annotation.DefaultImplementation;
import io.micronaut.context.condition.Condition;
import io.micronaut.core.annotation.AnnotationClassValue;
import io.micronaut.core.annotation.AnnotationMetadata;
import io.micronaut.core.annotation.Generated;
import io.micronaut.core.type.Argument;
import io.micronaut.inject.BeanDefinition;
import io.micronaut.inject.annotation.DefaultAnnotationMetadata;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import kotlin.Unit;

/**
 * $LoggingCatalogValidationFailureHandler$Definition
 */
@Generated(
    service = "io.micronaut.inject.BeanDefinitionReference"
)
public class $LoggingCatalogValidationFailureHandler$Definition extends AbstractInitializableBeanDefinitionAndReference {
  public static final AnnotationMetadata $ANNOTATION_METADATA = new DefaultAnnotationMetadata(
      // Declared annotations
      Map.of("jakarta.inject.Singleton", Map.of()),
      // Declared stereotypes
      Map.of("jakarta.inject.Scope", Map.of()),
      // All stereotypes
      Map.of("jakarta.inject.Scope", Map.of()),
      // All annotations
      Map.of("io.micronaut.context.annotation.DefaultImplementation", Map.of("name", loadLoggingCatalogValidationFailureHandlerClassValue(), "value", loadLoggingCatalogValidationFailureHandlerClassValue()), "jakarta.inject.Singleton", Map.of()),
      // Annotations by stereotype
      Map.of("jakarta.inject.Scope", List.of("jakarta.inject.Singleton")),
      false, false);

  private static final Throwable $FAILURE;

  private static final AbstractInitializableBeanDefinition.MethodOrFieldReference $CONSTRUCTOR;

  private static Map $TYPE_ARGUMENTS;

  static {
    Throwable failure = null;
    AbstractInitializableBeanDefinition.MethodOrFieldReference constructor = null;
    try {
      constructor = new AbstractInitializableBeanDefinition.MethodReference(
          // Declaring type
          LoggingCatalogValidationFailureHandler.class,
          // Method name
          "<init>",
          new Argument[]{Argument.of(OutputConsumer.class,"outputConsumer",new DefaultAnnotationMetadata(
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
      $TYPE_ARGUMENTS = Map.of("io.calrovo.cdk.output.CatalogValidationFailureHandler", new Argument[]{}, "io.calrovo.cdk.output.LoggingCatalogValidationFailureHandler", new Argument[]{}, "java.util.function.Consumer", new Argument[]{Argument.of(CatalogValidationFailure.class,"T")});
    }
    catch(Throwable e) {
      failure = e;
      $TYPE_ARGUMENTS = null;
    }
    $CONSTRUCTOR = constructor;
    DefaultAnnotationMetadata.registerAnnotationDefaults(loadDefaultImplementationClassValue(), Map.of("value", loadUnitClassValue()));
    $FAILURE = failure;
  }

  private static final AbstractInitializableBeanDefinition.PrecalculatedInfo $INFO = new AbstractInitializableBeanDefinition.PrecalculatedInfo(Optional.of("jakarta.inject.Singleton"), false, false, true, false, false, false, false, false);

  /**
   * The default constructor.
   */
  public $LoggingCatalogValidationFailureHandler$Definition() {
    this(LoggingCatalogValidationFailureHandler.class, $CONSTRUCTOR);
  }

  @Override
  public BeanDefinition load() {
    return new $LoggingCatalogValidationFailureHandler$Definition();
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
    // 0: io.calrovo.cdk.output.OutputConsumer
    OutputConsumer outputConsumer = (OutputConsumer) super.getBeanForConstructorArgument(resolutionContext, context, 0, null);
    return new LoggingCatalogValidationFailureHandler(outputConsumer);
    
  }

  /**
   * @param $BeanType The class (usually the same as beanType but not always, e.g. builder factory methods)
   * @param $Constructor The instantiation constructor
   */
  protected $LoggingCatalogValidationFailureHandler$Definition(Class $BeanType,
                                                               AbstractInitializableBeanDefinition.MethodOrFieldReference $Constructor) {
    super($BeanType,
          $Constructor,
          $ANNOTATION_METADATA,
          null,
          null,
          null,
          null,
          $TYPE_ARGUMENTS,
          $INFO,
          new Condition[0],
          new Condition[0],
          $FAILURE);
  }

  private static final AnnotationClassValue loadLoggingCatalogValidationFailureHandlerClassValue() {
    try {
          return new AnnotationClassValue<>(LoggingCatalogValidationFailureHandler.class);
        }
        catch (Throwable $ex_0) {
          return new AnnotationClassValue<>("io.calrovo.cdk.output.LoggingCatalogValidationFailureHandler");
        }
  }

  private static final AnnotationClassValue loadDefaultImplementationClassValue() {
    try {
          return new AnnotationClassValue<>(DefaultImplementation.class);
        }
        catch (Throwable $ex_0) {
          return new AnnotationClassValue<>("io.micronaut.context.annotation.DefaultImplementation");
        }
  }

  private static final AnnotationClassValue loadUnitClassValue() {
    try {
          return new AnnotationClassValue<>(Unit.class);
        }
        catch (Throwable $ex_0) {
          return new AnnotationClassValue<>("kotlin.Unit");
        }
  }
}
