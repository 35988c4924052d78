package io.calrovo.cdk.output.sockets;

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
public class $SocketDataChannelResourceHolder$Definition extends AbstractInitializableBeanDefinitionAndReference {
   public static final AnnotationMetadata $ANNOTATION_METADATA = new DefaultAnnotationMetadata(
      Map.of(
         "io.micronaut.context.annotation.Requirements",
         Map.of(
            "value",
            new AnnotationValue[]{
               new AnnotationValue(
                  "io.micronaut.context.annotation.Requires",
                  Map.of("property", "calrovo.connector.data-channel.medium", "value", "SOCKET"),
                  AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER
               )
            }
         ),
         "jakarta.inject.Singleton",
         Map.of()
      ),
      Map.of("jakarta.inject.Scope", Map.of()),
      Map.of("jakarta.inject.Scope", Map.of()),
      Map.of(
         "io.micronaut.context.annotation.Requirements",
         Map.of(
            "value",
            new AnnotationValue[]{
               new AnnotationValue(
                  "io.micronaut.context.annotation.Requires",
                  Map.of("property", "calrovo.connector.data-channel.medium", "value", "SOCKET"),
                  AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER
               )
            }
         ),
         "jakarta.inject.Singleton",
         Map.of()
      ),
      Map.of("jakarta.inject.Scope", List.of("jakarta.inject.Singleton")),
      false,
      false
   );
   private static final Throwable $FAILURE;
   private static final AbstractInitializableBeanDefinition.MethodOrFieldReference $CONSTRUCTOR;
   private static final PrecalculatedInfo $INFO;
   private static final Condition[] $PRE_CONDITIONS;
   private static final Condition[] $POST_CONDITIONS;

   @Override
   public BeanDefinition load() {
      return new $SocketDataChannelResourceHolder$Definition();
   }

   @Override
   public Object instantiate(BeanResolutionContext resolutionContext, BeanContext context) {
      return new SocketDataChannelResourceHolder(
         (List)super.getPropertyPlaceholderValueForConstructorArgument(
            resolutionContext, context, 0, "${calrovo.connector.data-channel.socket-paths}"
         ),
         (SocketDataChannelFactory)super.getBeanForConstructorArgument(resolutionContext, context, 1, null)
      );
   }

   protected $SocketDataChannelResourceHolder$Definition(Class beanType, AbstractInitializableBeanDefinition.MethodOrFieldReference constructor) {
      super(beanType, constructor, $ANNOTATION_METADATA, null, null, null, null, null, $INFO, $PRE_CONDITIONS, $POST_CONDITIONS, $FAILURE);
   }

   public $SocketDataChannelResourceHolder$Definition() {
      this(SocketDataChannelResourceHolder.class, $CONSTRUCTOR);
   }

   static {
      AbstractInitializableBeanDefinition.MethodOrFieldReference constructorReference;
      Throwable failure = null;
      try {
         constructorReference = new AbstractInitializableBeanDefinition.MethodReference(
            SocketDataChannelResourceHolder.class,
            "<init>",
            new Argument[]{
               Argument.of(
                  List.class,
                  "socketPaths",
                  new DefaultAnnotationMetadata(
                     Map.of(
                        "io.micronaut.context.annotation.Value",
                        Map.of("value", "${calrovo.connector.data-channel.socket-paths}"),
                        "jakarta.annotation.Nonnull",
                        Map.of()
                     ),
                     Map.of("jakarta.inject.Qualifier", Map.of()),
                     Map.of("jakarta.inject.Qualifier", Map.of()),
                     Map.of(
                        "io.micronaut.context.annotation.Value",
                        Map.of("value", "${calrovo.connector.data-channel.socket-paths}"),
                        "jakarta.annotation.Nonnull",
                        Map.of()
                     ),
                     Map.of("jakarta.inject.Qualifier", List.of("io.micronaut.context.annotation.Value")),
                     true,
                     false
                  ),
                  Argument.of(String.class, "E")
               ),
               Argument.of(
                  SocketDataChannelFactory.class,
                  "socketFactory",
                  new DefaultAnnotationMetadata(
                     Map.of("jakarta.annotation.Nonnull", Map.of()),
                     Map.of(),
                     Map.of(),
                     Map.of("jakarta.annotation.Nonnull", Map.of()),
                     Map.of(),
                     false,
                     false
                  ),
                  null
               )
            },
            new DefaultAnnotationMetadata(
               Map.of("jakarta.annotation.Nonnull", Map.of()), Map.of(), Map.of(), Map.of("jakarta.annotation.Nonnull", Map.of()), Map.of(), false, false
            )
         );
      } catch (Throwable e) {
         constructorReference = null;
         failure = e;
      }

      $CONSTRUCTOR = constructorReference;
      $FAILURE = failure;
      $INFO = new PrecalculatedInfo(Optional.of("jakarta.inject.Singleton"), false, false, true, false, false, false, false, false);
      $PRE_CONDITIONS = new Condition[]{
         new MatchesPropertyCondition("calrovo.connector.data-channel.medium", "SOCKET", null, MatchesPropertyCondition.Condition.EQUALS)
      };
      $POST_CONDITIONS = new Condition[0];
   }
}
