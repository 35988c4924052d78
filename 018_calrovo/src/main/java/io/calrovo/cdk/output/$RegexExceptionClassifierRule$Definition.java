package io.calrovo.cdk.output;

import io.micronaut.context.AbstractInitializableBeanDefinition;
import io.micronaut.context.AbstractInitializableBeanDefinitionAndReference;
import io.micronaut.context.BeanContext;
import io.micronaut.context.BeanResolutionContext;
import io.micronaut.context.condition.Condition;
import io.micronaut.core.annotation.AnnotationMetadata;
import io.micronaut.core.annotation.AnnotationValue;
import io.micronaut.core.annotation.Generated;
import io.micronaut.core.type.Argument;
import io.micronaut.inject.BeanDefinition;
import io.micronaut.inject.ParametrizedInstantiatableBeanDefinition;
import io.micronaut.inject.annotation.AnnotationMetadataSupport;
import io.micronaut.inject.annotation.DefaultAnnotationMetadata;

import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * $RegexExceptionClassifierRule$Definition.
 */
@Generated(
    service = "io.micronaut.inject.BeanDefinitionReference"
)
public class $RegexExceptionClassifierRule$Definition extends AbstractInitializableBeanDefinitionAndReference implements ParametrizedInstantiatableBeanDefinition {
  /**
   * @Generated
   */
  public static final AnnotationMetadata $ANNOTATION_METADATA = new DefaultAnnotationMetadata(

      Map.of("io.micronaut.context.annotation.ConfigurationReader", Map.of("prefix", "calrovo.connector.exception-classifiers.regex.rules[*]",
            "prefixCalculated", Boolean.valueOf(true)),
      "io.micronaut.context.annotation.EachProperty", Map.of("list", Boolean.valueOf(true),
            "value", "calrovo.connector.exception-classifiers.regex.rules")),

      Map.of("io.micronaut.context.annotation.ConfigurationReader", Map.of("prefix", "calrovo.connector.exception-classifiers.regex.rules"),
      "jakarta.inject.Scope", Map.of(),
      "jakarta.inject.Singleton", Map.of()),

      Map.of("io.micronaut.context.annotation.ConfigurationReader", Map.of("prefix", "calrovo.connector.exception-classifiers.regex.rules"),
      "jakarta.inject.Scope", Map.of(),
      "jakarta.inject.Singleton", Map.of()),

      Map.of("io.micronaut.context.annotation.ConfigurationReader", Map.of("prefix", "calrovo.connector.exception-classifiers.regex.rules[*]",
            "prefixCalculated", Boolean.valueOf(true)),
      "io.micronaut.context.annotation.EachProperty", Map.of("list", Boolean.valueOf(true),
            "value", "calrovo.connector.exception-classifiers.regex.rules")),

      Map.of("io.micronaut.context.annotation.ConfigurationReader", List.of("io.micronaut.context.annotation.EachProperty"),
      "jakarta.inject.Scope", List.of("jakarta.inject.Singleton"),
      "jakarta.inject.Singleton", List.of("io.micronaut.context.annotation.EachProperty")),
      false, false
  );

  private static final Throwable $FAILURE_CAUSE;

  /**
   * @Generated
   */
  private static final AbstractInitializableBeanDefinition.MethodOrFieldReference $CONSTRUCTOR;

  private static AbstractInitializableBeanDefinition.MethodReference[] $INJECTION_METHODS;

  private static final AbstractInitializableBeanDefinition.PrecalculatedInfo $INFO = new AbstractInitializableBeanDefinition.PrecalculatedInfo(Optional.of("jakarta.inject.Singleton"), false, true, true, false, true, false, false, false);

  /**
   * @Generated
   */
  @Override
  public BeanDefinition load() {
    return new $RegexExceptionClassifierRule$Definition();
  }

  /**
   * @Generated
   */
  @Override
  public boolean isEnabled(BeanContext $beanContext) {
    return true;
  }

  /**
   * @Generated
   */
  @Override
  public boolean isEnabled(BeanContext $beanContext, BeanResolutionContext $beanResolutionContext) {
    return true;
  }

  /**
   * @Generated
   */
  @Override
  protected Object doInstantiate(BeanResolutionContext $beanResolutionContext,
      BeanContext $beanContext, Map $requiredArgumentValues) {
    RegexExceptionClassifierRule $instance = new RegexExceptionClassifierRule(
        ((Number) $requiredArgumentValues.get("ordinal")).intValue());
    inject($beanResolutionContext, $beanContext, $instance);
    return $instance;
  }

  /**
   * @Generated
   */
  @Override
  public Object inject(BeanResolutionContext $beanResolutionContext, BeanContext $beanContext,
      Object bean) {
    RegexExceptionClassifierRule $instance = (RegexExceptionClassifierRule) bean;
    if (containsProperties($beanResolutionContext, $beanContext)) {
      if (containsPropertyValue($beanResolutionContext, $beanContext, "calrovo.connector.exception-classifiers.regex.rules[*].error") == true) {
        $instance.setError((RuleBasedExceptionClassifier.ErrorKind) getPropertyValueForSetter($beanResolutionContext, $beanContext, "setError", $INJECTION_METHODS[0].arguments[0], "calrovo.connector.exception-classifiers.regex.rules[*].error", null));
      }
      if (containsPropertyValue($beanResolutionContext, $beanContext, "calrovo.connector.exception-classifiers.regex.rules[*].pattern") == true) {
        $instance.setPattern((String) getPropertyValueForSetter($beanResolutionContext, $beanContext, "setPattern", $INJECTION_METHODS[1].arguments[0], "calrovo.connector.exception-classifiers.regex.rules[*].pattern", null));
      }
      if (containsPropertyValue($beanResolutionContext, $beanContext, "calrovo.connector.exception-classifiers.regex.rules[*].input-example") == true) {
        $instance.setInputExample((String) getPropertyValueForSetter($beanResolutionContext, $beanContext, "setInputExample", $INJECTION_METHODS[2].arguments[0], "calrovo.connector.exception-classifiers.regex.rules[*].input-example", null));
      }
      if (containsPropertyValue($beanResolutionContext, $beanContext, "calrovo.connector.exception-classifiers.regex.rules[*].group") == true) {
        $instance.setGroup((String) getPropertyValueForSetter($beanResolutionContext, $beanContext, "setGroup", $INJECTION_METHODS[3].arguments[0], "calrovo.connector.exception-classifiers.regex.rules[*].group", null));
      }
      if (containsPropertyValue($beanResolutionContext, $beanContext, "calrovo.connector.exception-classifiers.regex.rules[*].output") == true) {
        $instance.setOutput((String) getPropertyValueForSetter($beanResolutionContext, $beanContext, "setOutput", $INJECTION_METHODS[4].arguments[0], "calrovo.connector.exception-classifiers.regex.rules[*].output", null));
      }
      if (containsPropertiesValue($beanResolutionContext, $beanContext, "calrovo.connector.exception-classifiers.regex.rules[*].reference-links") == true) {
        $instance.setReferenceLinks((List) getPropertyValueForSetter($beanResolutionContext, $beanContext, "setReferenceLinks", $INJECTION_METHODS[5].arguments[0], "calrovo.connector.exception-classifiers.regex.rules[*].reference-links", null));
      }
    }
    return $instance;
  }

  /**
   * @Generated
   */
  protected $RegexExceptionClassifierRule$Definition(Class beanType,
      AbstractInitializableBeanDefinition.MethodOrFieldReference constructor) {
    super(beanType, constructor, $ANNOTATION_METADATA, $INJECTION_METHODS, null, null, null, null, $INFO, new Condition[0], new Condition[0], $FAILURE_CAUSE);
  }

  /**
   * @Generated
   */
  public $RegexExceptionClassifierRule$Definition() {
    this(RegexExceptionClassifierRule.class, $CONSTRUCTOR);
  }

  /**
   * @Generated
   */
  static {
    Throwable $failure = null;
    MethodOrFieldReference $constructor = null;
    try {
      $constructor = new AbstractInitializableBeanDefinition.MethodReference(RegexExceptionClassifierRule.class, "<init>", new Argument[]{Argument.of(int.class, "ordinal", new DefaultAnnotationMetadata(

      Map.of("io.micronaut.context.annotation.Parameter", Map.of(),
      "jakarta.annotation.Nonnull", Map.of()),

      Map.of("io.micronaut.core.bind.annotation.Bindable", Map.of(),
      "jakarta.inject.Qualifier", Map.of()),

      Map.of("io.micronaut.core.bind.annotation.Bindable", Map.of(),
      "jakarta.inject.Qualifier", Map.of()),

      Map.of("io.micronaut.context.annotation.Parameter", Map.of(),
      "jakarta.annotation.Nonnull", Map.of()),

      Map.of("io.micronaut.core.bind.annotation.Bindable", List.of("io.micronaut.context.annotation.Parameter"),
      "jakarta.inject.Qualifier", List.of("io.micronaut.context.annotation.Parameter")),
      false, false
      ), null)}, new DefaultAnnotationMetadata(

      Map.of("jakarta.annotation.Nonnull", Map.of()), Map.of(),
      Map.of(),
      Map.of("jakarta.annotation.Nonnull", Map.of()), Map.of(),
      false, false
      ));
      $INJECTION_METHODS = new AbstractInitializableBeanDefinition.MethodReference[]{new AbstractInitializableBeanDefinition.MethodReference(RegexExceptionClassifierRule.class, "setError", new Argument[]{
                Argument.of(

      RuleBasedExceptionClassifier.ErrorKind.class, "value", new DefaultAnnotationMetadata(

      Map.of("io.micronaut.context.annotation.PropertySource", Map.of("value", new AnnotationValue[]{

      new AnnotationValue("io.micronaut.context.annotation.Property", Map.of("name", "calrovo.connector.exception-classifiers.regex.rules[*].error"), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)
      }),
      "jakarta.annotation.Nonnull", Map.of()),

      Map.of(),
      Map.of(),
      Map.of("io.micronaut.context.annotation.PropertySource", Map.of("value", new AnnotationValue[]{

      new AnnotationValue("io.micronaut.context.annotation.Property", Map.of("name", "calrovo.connector.exception-classifiers.regex.rules[*].error"), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)
      }),
      "jakarta.annotation.Nonnull", Map.of()),

      Map.of(),
      false, false
      ), null)
            }, new DefaultAnnotationMetadata(

      Map.of("io.micronaut.context.annotation.PropertySource", Map.of("value", new AnnotationValue[]{

      new AnnotationValue("io.micronaut.context.annotation.Property", Map.of("name", "calrovo.connector.exception-classifiers.regex.rules[*].error"), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)
      }),
      "jakarta.annotation.Nonnull", Map.of()),

      Map.of(),
      Map.of(),
      Map.of("io.micronaut.context.annotation.PropertySource", Map.of("value", new AnnotationValue[]{

      new AnnotationValue("io.micronaut.context.annotation.Property", Map.of("name", "calrovo.connector.exception-classifiers.regex.rules[*].error"), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)
      }),
      "jakarta.annotation.Nonnull", Map.of()),

      Map.of(),
      false, false
      )), new AbstractInitializableBeanDefinition.MethodReference(RegexExceptionClassifierRule.class, "setPattern", new Argument[]{
                Argument.of(

      String.class, "value", new DefaultAnnotationMetadata(

      Map.of("io.micronaut.context.annotation.PropertySource", Map.of("value", new AnnotationValue[]{

      new AnnotationValue("io.micronaut.context.annotation.Property", Map.of("name", "calrovo.connector.exception-classifiers.regex.rules[*].pattern"), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)
      }),
      "jakarta.annotation.Nonnull", Map.of()),

      Map.of(),
      Map.of(),
      Map.of("io.micronaut.context.annotation.PropertySource", Map.of("value", new AnnotationValue[]{

      new AnnotationValue("io.micronaut.context.annotation.Property", Map.of("name", "calrovo.connector.exception-classifiers.regex.rules[*].pattern"), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)
      }),
      "jakarta.annotation.Nonnull", Map.of()),

      Map.of(),
      false, false
      ), null)
            }, new DefaultAnnotationMetadata(

      Map.of("io.micronaut.context.annotation.PropertySource", Map.of("value", new AnnotationValue[]{

      new AnnotationValue("io.micronaut.context.annotation.Property", Map.of("name", "calrovo.connector.exception-classifiers.regex.rules[*].pattern"), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)
      }),
      "jakarta.annotation.Nonnull", Map.of()),

      Map.of(),
      Map.of(),
      Map.of("io.micronaut.context.annotation.PropertySource", Map.of("value", new AnnotationValue[]{

      new AnnotationValue("io.micronaut.context.annotation.Property", Map.of("name", "calrovo.connector.exception-classifiers.regex.rules[*].pattern"), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)
      }),
      "jakarta.annotation.Nonnull", Map.of()),

      Map.of(),
      false, false
      )), new AbstractInitializableBeanDefinition.MethodReference(RegexExceptionClassifierRule.class, "setInputExample", new Argument[]{
                Argument.of(

      String.class, "value", new DefaultAnnotationMetadata(

      Map.of("io.micronaut.context.annotation.PropertySource", Map.of("value", new AnnotationValue[]{

      new AnnotationValue("io.micronaut.context.annotation.Property", Map.of("name", "calrovo.connector.exception-classifiers.regex.rules[*].input-example"), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)
      }),
      "jakarta.annotation.Nonnull", Map.of()),

      Map.of(),
      Map.of(),
      Map.of("io.micronaut.context.annotation.PropertySource", Map.of("value", new AnnotationValue[]{

      new AnnotationValue("io.micronaut.context.annotation.Property", Map.of("name", "calrovo.connector.exception-classifiers.regex.rules[*].input-example"), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)
      }),
      "jakarta.annotation.Nonnull", Map.of()),

      Map.of(),
      false, false
      ), null)
            }, new DefaultAnnotationMetadata(

      Map.of("io.micronaut.context.annotation.PropertySource", Map.of("value", new AnnotationValue[]{

      new AnnotationValue("io.micronaut.context.annotation.Property", Map.of("name", "calrovo.connector.exception-classifiers.regex.rules[*].input-example"), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)
      }),
      "jakarta.annotation.Nonnull", Map.of()),

      Map.of(),
      Map.of(),
      Map.of("io.micronaut.context.annotation.PropertySource", Map.of("value", new AnnotationValue[]{

      new AnnotationValue("io.micronaut.context.annotation.Property", Map.of("name", "calrovo.connector.exception-classifiers.regex.rules[*].input-example"), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)
      }),
      "jakarta.annotation.Nonnull", Map.of()),

      Map.of(),
      false, false
      )), new AbstractInitializableBeanDefinition.MethodReference(RegexExceptionClassifierRule.class, "setGroup", new Argument[]{
                Argument.of(

      String.class, "value", new DefaultAnnotationMetadata(

      Map.of("io.micronaut.context.annotation.PropertySource", Map.of("value", new AnnotationValue[]{

      new AnnotationValue("io.micronaut.context.annotation.Property", Map.of("name", "calrovo.connector.exception-classifiers.regex.rules[*].group"), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)
      }),
      "jakarta.annotation.Nullable", Map.of()),

      Map.of(),
      Map.of(),
      Map.of("io.micronaut.context.annotation.PropertySource", Map.of("value", new AnnotationValue[]{

      new AnnotationValue("io.micronaut.context.annotation.Property", Map.of("name", "calrovo.connector.exception-classifiers.regex.rules[*].group"), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)
      }),
      "jakarta.annotation.Nullable", Map.of()),

      Map.of(),
      false, false
      ), null)
            }, new DefaultAnnotationMetadata(

      Map.of("io.micronaut.context.annotation.PropertySource", Map.of("value", new AnnotationValue[]{

      new AnnotationValue("io.micronaut.context.annotation.Property", Map.of("name", "calrovo.connector.exception-classifiers.regex.rules[*].group"), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)
      }),
      "jakarta.annotation.Nullable", Map.of()),

      Map.of(),
      Map.of(),
      Map.of("io.micronaut.context.annotation.PropertySource", Map.of("value", new AnnotationValue[]{

      new AnnotationValue("io.micronaut.context.annotation.Property", Map.of("name", "calrovo.connector.exception-classifiers.regex.rules[*].group"), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)
      }),
      "jakarta.annotation.Nullable", Map.of()),

      Map.of(),
      false, false
      )), new AbstractInitializableBeanDefinition.MethodReference(RegexExceptionClassifierRule.class, "setOutput", new Argument[]{
                Argument.of(

      String.class, "value", new DefaultAnnotationMetadata(

      Map.of("io.micronaut.context.annotation.PropertySource", Map.of("value", new AnnotationValue[]{

      new AnnotationValue("io.micronaut.context.annotation.Property", Map.of("name", "calrovo.connector.exception-classifiers.regex.rules[*].output"), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)
      }),
      "jakarta.annotation.Nullable", Map.of()),

      Map.of(),
      Map.of(),
      Map.of("io.micronaut.context.annotation.PropertySource", Map.of("value", new AnnotationValue[]{

      new AnnotationValue("io.micronaut.context.annotation.Property", Map.of("name", "calrovo.connector.exception-classifiers.regex.rules[*].output"), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)
      }),
      "jakarta.annotation.Nullable", Map.of()),

      Map.of(),
      false, false
      ), null)
            }, new DefaultAnnotationMetadata(

      Map.of("io.micronaut.context.annotation.PropertySource", Map.of("value", new AnnotationValue[]{

      new AnnotationValue("io.micronaut.context.annotation.Property", Map.of("name", "calrovo.connector.exception-classifiers.regex.rules[*].output"), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)
      }),
      "jakarta.annotation.Nullable", Map.of()),

      Map.of(),
      Map.of(),
      Map.of("io.micronaut.context.annotation.PropertySource", Map.of("value", new AnnotationValue[]{

      new AnnotationValue("io.micronaut.context.annotation.Property", Map.of("name", "calrovo.connector.exception-classifiers.regex.rules[*].output"), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)
      }),
      "jakarta.annotation.Nullable", Map.of()),

      Map.of(),
      false, false
      )), new AbstractInitializableBeanDefinition.MethodReference(RegexExceptionClassifierRule.class, "setReferenceLinks", new Argument[]{
                Argument.of(

      List.class, "value", new DefaultAnnotationMetadata(

      Map.of("io.micronaut.context.annotation.PropertySource", Map.of("value", new AnnotationValue[]{

      new AnnotationValue("io.micronaut.context.annotation.Property", Map.of("name", "calrovo.connector.exception-classifiers.regex.rules[*].reference-links"), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)
      }),
      "jakarta.annotation.Nonnull", Map.of()),

      Map.of(),
      Map.of(),
      Map.of("io.micronaut.context.annotation.PropertySource", Map.of("value", new AnnotationValue[]{

      new AnnotationValue("io.micronaut.context.annotation.Property", Map.of("name", "calrovo.connector.exception-classifiers.regex.rules[*].reference-links"), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)
      }),
      "jakarta.annotation.Nonnull", Map.of()),

      Map.of(),
      false, false
      ), Argument.of(String.class, "E"))
            }, new DefaultAnnotationMetadata(

      Map.of("io.micronaut.context.annotation.PropertySource", Map.of("value", new AnnotationValue[]{

      new AnnotationValue("io.micronaut.context.annotation.Property", Map.of("name", "calrovo.connector.exception-classifiers.regex.rules[*].reference-links"), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)
      }),
      "jakarta.annotation.Nonnull", Map.of()),

      Map.of(),
      Map.of(),
      Map.of("io.micronaut.context.annotation.PropertySource", Map.of("value", new AnnotationValue[]{

      new AnnotationValue("io.micronaut.context.annotation.Property", Map.of("name", "calrovo.connector.exception-classifiers.regex.rules[*].reference-links"), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)
      }),
      "jakarta.annotation.Nonnull", Map.of()),

      Map.of(),
      false, false
      ))};
    } catch (Throwable e) {
      $failure = e;
      $INJECTION_METHODS = null;
    }
    $FAILURE_CAUSE = $failure;
    $CONSTRUCTOR = $constructor;
  }
}
