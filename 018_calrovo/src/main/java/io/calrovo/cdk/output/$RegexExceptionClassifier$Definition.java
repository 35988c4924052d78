package io.calrovo.cdk.output;

import io.micronaut.context.AbstractInitializableBeanDefinition;
import io.micronaut.context.AbstractInitializableBeanDefinitionAndReference;
import io.micronaut.context.BeanContext;
import io.micronaut.context.BeanResolutionContext;
import io.micronaut.context.condition.Condition;
import io.micronaut.context.conditions.MatchesPropertyCondition;
import io.micronaut.core.annotation.AnnotationMetadata;
import io.micronaut.core.annotation.AnnotationValue;
import io.micronaut.core.annotation.Generated;
import io.micronaut.core.type.Argument;
import io.micronaut.inject.BeanDefinition;
import io.micronaut.inject.annotation.AnnotationMetadataSupport;
import io.micronaut.inject.annotation.DefaultAnnotationMetadata;

import java.util.List;
import java.util.Map;
import java.util.Optional;

@Generated(
    service = "io.micronaut.inject.BeanDefinitionReference"
)
public class $RegexExceptionClassifier$Definition extends AbstractInitializableBeanDefinitionAndReference {
  public static final AnnotationMetadata $ANNOTATION_METADATA = new DefaultAnnotationMetadata(
          Map.of("io.micronaut.context.annotation.Requirements", Map.of("value",
              new AnnotationValue[] {
                      new AnnotationValue("io.micronaut.context.annotation.Requires", Map.of("property",
                              "calrovo.connector.exception-classifiers.regex.rules"),
                          AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER) }),
              "jakarta.inject.Singleton", Map.of()),
          Map.of("jakarta.inject.Scope", Map.of()),
          Map.of("jakarta.inject.Scope", Map.of()),
          Map.of("io.micronaut.context.annotation.Requirements", Map.of("value",
              new AnnotationValue[] {
                      new AnnotationValue("io.micronaut.context.annotation.Requires", Map.of("property",
                              "calrovo.connector.exception-classifiers.regex.rules"),
                          AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER) }),
              "jakarta.inject.Singleton", Map.of()),
          Map.of("jakarta.inject.Scope",
              List.of("jakarta.inject.Singleton")), false, false);

  private static final Throwable $FAILURE;

  private static final AbstractInitializableBeanDefinition.MethodOrFieldReference $CONSTRUCTOR;

  private static Map $TYPE_ARGUMENTS;

  private static final AbstractInitializableBeanDefinition.PrecalculatedInfo $INFO = new AbstractInitializableBeanDefinition.PrecalculatedInfo(Optional.of("jakarta.inject.Singleton"), false, false, true, false, false, false, false, false);

  private static final Condition[] $PRE_CONDITIONS;

  private static final Condition[] $POST_CONDITIONS;

  @Override
  public BeanDefinition load() {
    return new $RegexExceptionClassifier$Definition();
  }

  @Override
  public Object instantiate(BeanResolutionContext resolutionContext, BeanContext context) {
    AbstractInitializableBeanDefinition.MethodReference constructorDef = (AbstractInitializableBeanDefinition.MethodReference) $CONSTRUCTOR;
    return new RegexExceptionClassifier(((Number) super.getPropertyPlaceholderValueForConstructorArgument(resolutionContext, context, 0, "${calrovo.connector.exception-classifiers.regex.order:10}")).intValue(), (List) super.getBeansOfTypeForConstructorArgument(resolutionContext, context, 1, constructorDef.arguments[1].getTypeParameters()[0], null));
  }

  protected $RegexExceptionClassifier$Definition(Class type,
      AbstractInitializableBeanDefinition.MethodOrFieldReference constructorRef) {
    super(type, constructorRef, $ANNOTATION_METADATA, null, null, null, null, $TYPE_ARGUMENTS, $INFO, $PRE_CONDITIONS, $POST_CONDITIONS, $FAILURE);
  }

  public $RegexExceptionClassifier$Definition() {
    this(RegexExceptionClassifier.class, $CONSTRUCTOR);
  }

  static {
    // The final fields are assigned once after the try, so a failure leaves the constructor reference null.
    Throwable failure = null;
    AbstractInitializableBeanDefinition.MethodOrFieldReference constructor = null;
    try {
      constructor = new AbstractInitializableBeanDefinition.MethodReference(RegexExceptionClassifier.class, "<init>", new Argument[] {Argument.of(int.class, "orderValue", new DefaultAnnotationMetadata(Map.of("io.micronaut.context.annotation.Value", Map.of("value",
          "${calrovo.connector.exception-classifiers.regex.order:10}"), "jakarta.annotation.Nonnull", Map.of()), Map.of("jakarta.inject.Qualifier", Map.of()), Map.of("jakarta.inject.Qualifier", Map.of()), Map.of("io.micronaut.context.annotation.Value", Map.of("value",
          "${calrovo.connector.exception-classifiers.regex.order:10}"), "jakarta.annotation.Nonnull", Map.of()), Map.of("jakarta.inject.Qualifier", List.of("io.micronaut.context.annotation.Value")), true, false), null), Argument.of(List.class, "rules", new DefaultAnnotationMetadata(Map.of("jakarta.annotation.Nonnull", Map.of()), Map.of(), Map.of(), Map.of("jakarta.annotation.Nonnull", Map.of()), Map.of(), false, false), Argument.of(RegexExceptionClassifierRule.class, "E"))}, new DefaultAnnotationMetadata(Map.of("jakarta.annotation.Nonnull", Map.of()), Map.of(), Map.of(), Map.of("jakarta.annotation.Nonnull", Map.of()), Map.of(), false, false));
      $TYPE_ARGUMENTS = Map.of("io.calrovo.cdk.output.ExceptionClassifier", new Argument[] {}, "io.calrovo.cdk.output.RegexExceptionClassifier", new Argument[] {}, "io.calrovo.cdk.output.RuleBasedExceptionClassifier", new Argument[] {Argument.of(RegexExceptionClassifierRule.class, "T")}, "io.micronaut.core.order.Ordered", new Argument[] {});
    } catch (Throwable e) {
      failure = e;
      $TYPE_ARGUMENTS = null;
    }
    $FAILURE = failure;
    $CONSTRUCTOR = constructor;
    $PRE_CONDITIONS = new Condition[] {new MatchesPropertyCondition("calrovo.connector.exception-classifiers.regex.rules", null, null, MatchesPropertyCondition.Condition.CONTAINS)};
    $POST_CONDITIONS = new Condition[0];
  }
}
