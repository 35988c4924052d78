package io.calrovo.cdk;

import io.micronaut.context.AbstractInitializableBeanDefinition;
import io.micronaut.context.AbstractInitializableBeanDefinitionAndReference;
import io.micronaut.context.BeanContext;
import io.micronaut.context.BeanResolutionContext;
import io.micronaut.context.DefaultBeanContext;
import io.micronaut.context.condition.Condition;
import io.micronaut.context.conditions.MatchesEnvironmentCondition;
import io.micronaut.core.annotation.AnnotationClassValue;
import io.micronaut.core.annotation.AnnotationMetadata;
import io.micronaut.core.annotation.AnnotationValue;
import io.micronaut.core.annotation.Generated;
import io.micronaut.inject.BeanDefinition;
import io.micronaut.inject.annotation.AnnotationMetadataHierarchy;
import io.micronaut.inject.annotation.AnnotationMetadataSupport;
import io.micronaut.inject.annotation.DefaultAnnotationMetadata;

import jakarta.inject.Singleton;

import java.time.Clock;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Bean definition for the {@link Clock} produced by {@link ClockFactory#offset()},
 * active only in the "test" and "offset-clock" environments.
 */
@Generated(service = "io.micronaut.inject.BeanDefinitionReference")
public class $ClockFactory$Offset2$Definition
  extends AbstractInitializableBeanDefinitionAndReference {

  public static final AnnotationMetadata $ANNOTATION_METADATA = new AnnotationMetadataHierarchy(new AnnotationMetadata[] {
    new DefaultAnnotationMetadata(
      Map.of(
        "io.micronaut.context.annotation.Factory", Map.of(),
        "jakarta.inject.Singleton", Map.of()),
      Map.of(
        "io.micronaut.context.annotation.DefaultScope", Map.of("value", loadSingletonClassValue())),
      Map.of(
        "io.micronaut.context.annotation.DefaultScope", Map.of("value", loadSingletonClassValue())),
      Map.of(
        "io.micronaut.context.annotation.Factory", Map.of(),
        "jakarta.inject.Singleton", Map.of()),
      Map.of(
        "io.micronaut.context.annotation.DefaultScope", List.of("io.micronaut.context.annotation.Factory")),
      false,
      false
    ),
    new DefaultAnnotationMetadata(
      Map.of(
        "io.micronaut.context.annotation.Requirements", Map.of(
          "value", new AnnotationValue[] {
              new AnnotationValue("io.micronaut.context.annotation.Requires", Map.of(
                  "env", new String[] {"test"}),
                AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER),
              new AnnotationValue("io.micronaut.context.annotation.Requires", Map.of(
                  "env", new String[] {"offset-clock"}),
                AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)
        }
        ),
        "jakarta.annotation.Nonnull", Map.of(),
        "jakarta.inject.Singleton", Map.of()),
      Map.of("jakarta.inject.Scope", Map.of()),
      Map.of("jakarta.inject.Scope", Map.of()),
      Map.of(
        "io.micronaut.context.annotation.Requirements", Map.of(
          "value", new AnnotationValue[] {
              new AnnotationValue("io.micronaut.context.annotation.Requires", Map.of(
                  "env", new String[] {"test"}),
                AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER),
              new AnnotationValue("io.micronaut.context.annotation.Requires", Map.of(
                  "env", new String[] {"offset-clock"}),
                AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)
        }
        ),
        "jakarta.annotation.Nonnull", Map.of(),
        "jakarta.inject.Singleton", Map.of()),
      Map.of("jakarta.inject.Scope", List.of("jakarta.inject.Singleton")),
      false,
      false
    )
  });
  private static final Throwable FAILURE;
  private static final AbstractInitializableBeanDefinition.MethodOrFieldReference CONSTRUCTOR;
  private static final AbstractInitializableBeanDefinition.PrecalculatedInfo INFO = new AbstractInitializableBeanDefinition.PrecalculatedInfo(
    Optional.of("jakarta.inject.Singleton"),
    false,
    false,
    true,
    false,
    false,
    false,
    false,
    false
  );
  private static final Condition[] PRE_CONDITIONS;
  private static final Condition[] POST_CONDITIONS;

  static {
    AbstractInitializableBeanDefinition.MethodOrFieldReference constructor = null;
    Throwable failure = null;
    try {
      constructor = new AbstractInitializableBeanDefinition.MethodReference(ClockFactory.class, "offset",
          null,
          new DefaultAnnotationMetadata(
            Map.of(
              "io.micronaut.context.annotation.Factory", Map.of(),
              "io.micronaut.context.annotation.Requirements", Map.of(
                "value", new AnnotationValue[] {
                    new AnnotationValue("io.micronaut.context.annotation.Requires", Map.of(
                        "env", new String[] {"test"}),
                      AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER),
                    new AnnotationValue("io.micronaut.context.annotation.Requires", Map.of(
                        "env", new String[] {"offset-clock"}),
                      AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)
              }
              ),
              "jakarta.annotation.Nonnull", Map.of(),
              "jakarta.inject.Singleton", Map.of()
            ), Map.of(
              "io.micronaut.context.annotation.DefaultScope", Map.of(
                "value", loadSingletonClassValue()
              ),
              "jakarta.inject.Scope", Map.of()),
            Map.of(
              "io.micronaut.context.annotation.DefaultScope", Map.of(
                "value", loadSingletonClassValue()
              ),
              "jakarta.inject.Scope", Map.of()),
            Map.of(
              "io.micronaut.context.annotation.Factory", Map.of(),
              "io.micronaut.context.annotation.Requirements", Map.of(
                "value", new AnnotationValue[] {
                    new AnnotationValue("io.micronaut.context.annotation.Requires", Map.of(
                        "env", new String[] {"test"}),
                      AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER),
                    new AnnotationValue("io.micronaut.context.annotation.Requires", Map.of(
                        "env", new String[] {"offset-clock"}),
                      AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)
              }
              ),
              "jakarta.annotation.Nonnull", Map.of(),
              "jakarta.inject.Singleton", Map.of()
            ), Map.of(
              "io.micronaut.context.annotation.DefaultScope", List.of("io.micronaut.context.annotation.Factory"),
              "jakarta.inject.Scope", List.of("jakarta.inject.Singleton")),
            false,
            false
          )
      );
    } catch (Throwable e) {
      failure = e;
    }
    CONSTRUCTOR = constructor;
    FAILURE = failure;
    PRE_CONDITIONS =
      new Condition[] {
          new MatchesEnvironmentCondition(new String[] {"test"}),
          new MatchesEnvironmentCondition(new String[] {"offset-clock"})
      };
    POST_CONDITIONS = new Condition[0];
  }

  @Override
  public BeanDefinition load() {
    return new $ClockFactory$Offset2$Definition();
  }

  @Override
  public Object instantiate(BeanResolutionContext resolutionContext, BeanContext context) {
    final DefaultBeanContext ctx = (DefaultBeanContext) context;
    Clock returnedBean;
    ClockFactory clockFactory = ctx.getBean(resolutionContext,ClockFactory.class,null);
    resolutionContext.markDependentAsFactory();
    returnedBean = clockFactory.offset();
    return returnedBean;
  }

  protected $ClockFactory$Offset2$Definition(Class arg, final AbstractInitializableBeanDefinition.MethodOrFieldReference producingBean) {
    super(arg, producingBean,$ANNOTATION_METADATA,null,null,null,
      null,
      null,
      INFO,PRE_CONDITIONS,POST_CONDITIONS,FAILURE);
  }

  public $ClockFactory$Offset2$Definition() {
    this(Clock.class ,CONSTRUCTOR);
  }

  private static final AnnotationClassValue loadSingletonClassValue() {
    try {
      return new AnnotationClassValue<>(Singleton.class);
    } catch (Throwable e) {
      return new AnnotationClassValue<>("jakarta.inject.Singleton");
    }
  }
}
