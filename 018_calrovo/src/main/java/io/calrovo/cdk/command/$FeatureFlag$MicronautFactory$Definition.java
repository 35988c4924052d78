package io.calrovo.cdk.command;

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

@Generated(
   service = {"io.micronaut.inject.BeanDefinitionReference"}
)
public class $FeatureFlag$MicronautFactory$Definition extends AbstractInitializableBeanDefinitionAndReference {
   public static final AnnotationMetadata $ANNOTATION_METADATA = new DefaultAnnotationMetadata(Map.of("io.micronaut.context.annotation.Factory", Map.of(), "jakarta.inject.Singleton", Map.of()), Map.of("io.micronaut.context.annotation.DefaultScope", Map.of("value", $singletonClassValue())), Map.of("io.micronaut.context.annotation.DefaultScope", Map.of("value", $singletonClassValue())), Map.of("io.micronaut.context.annotation.Factory", Map.of(), "jakarta.inject.Singleton", Map.of()), Map.of("io.micronaut.context.annotation.DefaultScope", List.of("io.micronaut.context.annotation.Factory")), false, false);
   private static final Throwable $FAILURE;
   private static final AbstractInitializableBeanDefinition.MethodOrFieldReference $CONSTRUCTOR;
   private static final AbstractInitializableBeanDefinition.PrecalculatedInfo $INFO;

   @Override
   public BeanDefinition load() {
      return new $FeatureFlag$MicronautFactory$Definition();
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
      return new FeatureFlag.MicronautFactory();
   }

   protected $FeatureFlag$MicronautFactory$Definition(Class beanType, MethodOrFieldReference constructor) {
      super(beanType, constructor, $ANNOTATION_METADATA, null, null, null, null, null, $INFO, new Condition[0], new Condition[0], $FAILURE);
   }

   public $FeatureFlag$MicronautFactory$Definition() {
      this(FeatureFlag.MicronautFactory.class, $CONSTRUCTOR);
   }

   static {
      Throwable error = null;
      AbstractInitializableBeanDefinition.MethodOrFieldReference constructor;
      try {
         constructor = new AbstractInitializableBeanDefinition.MethodReference(FeatureFlag.MicronautFactory.class, "<init>", null, new DefaultAnnotationMetadata(Map.of("jakarta.annotation.Nonnull", Map.of()), Map.of(), Map.of(), Map.of("jakarta.annotation.Nonnull", Map.of()), Map.of(), false, false));
      } catch (Throwable e) {
         constructor = null;
         error = e;
      }

      $CONSTRUCTOR = constructor;
      $FAILURE = (Throwable)error;
      $INFO = new AbstractInitializableBeanDefinition.PrecalculatedInfo((Optional)Optional.empty(), false, false, true, false, false, false, false, false);
   }

   private static final AnnotationClassValue $singletonClassValue() {
      try {
         return new AnnotationClassValue<>(Singleton.class);
      } catch (Throwable e) {
         return new AnnotationClassValue<>("jakarta.inject.Singleton");
      }
   }
}
