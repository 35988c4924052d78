package io.calrovo.integrations.source.dynamodb;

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

@Generated(
  service = "io.micronaut.inject.BeanDefinitionReference"
)
public class $DynamoDbPartitionsCreatorFactorySupplier$Definition extends AbstractInitializableBeanDefinitionAndReference {
  public static final AnnotationMetadata $ANNOTATION_METADATA = new DefaultAnnotationMetadata(
    Map.of("jakarta.inject.Singleton", Map.of()),
    Map.of("jakarta.inject.Scope", Map.of()),
    Map.of("jakarta.inject.Scope", Map.of()),
    Map.of("jakarta.inject.Singleton", Map.of()),
    Map.of("jakarta.inject.Scope", List.of("jakarta.inject.Singleton")),
    false,
    false
  );

  private static final Throwable $FAILURE;

  private static final MethodOrFieldReference $CONSTRUCTOR;

  private static Map $TYPE_ARGUMENTS;

  private static final PrecalculatedInfo $INFO = new PrecalculatedInfo(Optional.of("jakarta.inject.Singleton"), false, false, true, false, false, false, false, false);

  @Override
  public BeanDefinition load() {
    return new $DynamoDbPartitionsCreatorFactorySupplier$Definition();
  }

  @Override
  public boolean isEnabled(BeanContext context) {
    return true;
  }

  @Override
  public boolean isEnabled(BeanContext context, BeanResolutionContext resolutionContext) {
    return true;
  }

  @Override
  public Object instantiate(BeanResolutionContext resolutionContext, BeanContext context) {
    DynamoDbPartitionsCreatorFactory arg0 = (DynamoDbPartitionsCreatorFactory) super.getBeanForConstructorArgument(resolutionContext, context, 0, null);
    DynamoDbPartitionsCreatorFactorySupplier $instance = new DynamoDbPartitionsCreatorFactorySupplier(arg0);
    return $instance;
  }

  protected $DynamoDbPartitionsCreatorFactorySupplier$Definition(Class beanType, MethodOrFieldReference constructor) {
    super(beanType, constructor, $ANNOTATION_METADATA, null, null, null, null, $TYPE_ARGUMENTS, $INFO, new Condition[0], new Condition[0], $FAILURE);
  }

  static {
    MethodOrFieldReference constructor = null;
    Throwable failure = null;
    try {
      // Load constructor
      // Constructor arguments for bean: [factory] on method: <init>
      constructor = new MethodReference(DynamoDbPartitionsCreatorFactorySupplier.class, "<init>", new Argument[]{Argument.of(DynamoDbPartitionsCreatorFactory.class,"factory", new DefaultAnnotationMetadata(
        Map.of("jakarta.annotation.Nonnull", Map.of()),
        Map.of(),
        Map.of(),
        Map.of("jakarta.annotation.Nonnull", Map.of()),
        Map.of(),
        false,
        false
      ), null)}, new DefaultAnnotationMetadata(
        Map.of("jakarta.annotation.Nonnull", Map.of()),
        Map.of(),
        Map.of(),
        Map.of("jakarta.annotation.Nonnull", Map.of()),
        Map.of(),
        false,
        false
      ));
      $TYPE_ARGUMENTS = Map.of("io.calrovo.cdk.read.PartitionsCreatorFactorySupplier", new Argument[]{Argument.of(DynamoDbPartitionsCreatorFactory.class,"T")}, "io.calrovo.integrations.source.dynamodb.DynamoDbPartitionsCreatorFactorySupplier", new Argument[]{}, "java.util.function.Supplier", new Argument[]{Argument.of(DynamoDbPartitionsCreatorFactory.class,"T")});
    } catch (Throwable e) {
      failure = e;
      $TYPE_ARGUMENTS = null;
    }
    $CONSTRUCTOR = constructor;
    $FAILURE = failure;
  }

  public $DynamoDbPartitionsCreatorFactorySupplier$Definition() {
    this(DynamoDbPartitionsCreatorFactorySupplier.class, $CONSTRUCTOR);
  }
}
