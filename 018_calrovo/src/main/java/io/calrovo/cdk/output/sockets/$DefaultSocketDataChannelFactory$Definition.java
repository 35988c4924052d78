package io.calrovo.cdk.output.sockets;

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
 * Micronaut bean definition for {@link DefaultSocketDataChannelFactory}.
 */
@Generated(
    service = "io.micronaut.inject.BeanDefinitionReference"
)
public class $DefaultSocketDataChannelFactory$Definition extends AbstractInitializableBeanDefinitionAndReference {

    public static final AnnotationMetadata $ANNOTATION_METADATA = new DefaultAnnotationMetadata(
            Map.of("jakarta.inject.Singleton", Map.of()),
            Map.of("jakarta.inject.Scope", Map.of()),
            Map.of("jakarta.inject.Scope", Map.of()),
            Map.of("jakarta.inject.Singleton", Map.of()),
            Map.of("jakarta.inject.Scope", List.of("jakarta.inject.Singleton")),
            false, // isAbstract
            false // isAutomaticInjection
        );

    private static final Throwable $FAILURE;

    private static final MethodOrFieldReference $CONSTRUCTOR;

    private static final PrecalculatedInfo $INFO = new PrecalculatedInfo( Optional.of( "jakarta.inject.Singleton" ), false, false, true, false, false, false, false, false);

    static {
        MethodOrFieldReference constructor = null;
        Throwable failure = null;
        try {
            constructor = new AbstractInitializableBeanDefinition.MethodReference(DefaultSocketDataChannelFactory.class, "<init>",
                    new Argument[]{
                        Argument.of(byte[].class, "probePacket",
                            new DefaultAnnotationMetadata(Map.of("jakarta.annotation.Nonnull", Map.of()), Map.of(), Map.of(),
                                Map.of("jakarta.annotation.Nonnull", Map.of()), Map.of(), false, false), null)},
                    new DefaultAnnotationMetadata(Map.of("jakarta.annotation.Nonnull", Map.of()), Map.of(), Map.of(),
                        Map.of("jakarta.annotation.Nonnull", Map.of()), Map.of(), false, false));
        } catch (Throwable e) {
            failure = e;
        }
        $CONSTRUCTOR = constructor;
        $FAILURE = failure;
    }

    /**
     * @return The bean definition reference
     */
    @Override
    public BeanDefinition load() {
        return new $DefaultSocketDataChannelFactory$Definition();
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
        byte[] probePacket;
        probePacket = (byte[])super.getBeanForConstructorArgument(resolutionContext, context, 0, null);
        return new DefaultSocketDataChannelFactory(probePacket);
    }

    protected $DefaultSocketDataChannelFactory$Definition(Class beanType, MethodOrFieldReference constructor) {
        super((Class)beanType,constructor,$ANNOTATION_METADATA, null, null, null, null, null, $INFO, new Condition[0], new Condition[0], $FAILURE);

    }

    public $DefaultSocketDataChannelFactory$Definition() {
        this( DefaultSocketDataChannelFactory.class, $CONSTRUCTOR);
    }

}
